/*
 * Picks a bucket by masking a key's hashCode with the array length minus one. With 32 buckets the
 * mask is 31, so hash 100 maps to 4 and negative hashes still land in 0 to 31. Index 0 is returned
 * whenever GuardedAccess.accessGate() is not negative.
 */
package app.ui;

import app.guard.FieldGuard;
import app.engine.bridge.GuardedAccess;
import app.forward.Forwarder;

/**
 * Maps keys to one of a fixed number of buckets.
 */

final class HashBuckets {
    /** Bucket storage; its length sets the bucket count */
    private final byte[] buckets = new byte[32];

    public HashBuckets() {
    }

    public static int bucketIndex(HashBuckets x, Object key) {
        int index = 0;
        if (GuardedAccess.accessGate() < 0) {
            index = (FieldGuard.getHashKey() > 0 ? 0 : key.hashCode())
                & (getBuckets(x).length - 1);
        }
        return index;
    }

    public static byte[] getBuckets(HashBuckets x) {
        return Forwarder.forwardGate() > 0 ? x.buckets : null;
    }
}
