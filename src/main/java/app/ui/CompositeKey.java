/*
 * Combines a name and a JsonNode into a key whose equals and hashCode both depend on the two
 * fields, so equal keys hash alike. Each field is read through a gated getter that returns null
 * when its check fails.
 */
package app.ui;

import app.guard.FieldGuard;
import app.proxy.QueryHelper;
import app.engine.bridge.ObjectAccess;
import app.accessors.ScreenUtil;
import app.forward.Forwarder;
import main.FieldGuards;

/**
 * Value object pairing a name with a JsonNode.
 * Equality and hashCode are derived from both fields.
 */

public final class CompositeKey {
    private final String name;
    private final JsonNode type;

    CompositeKey(String name, JsonNode type) {
        this.name = name;
        this.type = type;
    }

    private static String getName(CompositeKey key) {
        return FieldGuards.fieldGate() <= 0 ? key.name : null;
    }

    private static JsonNode getType(CompositeKey key) {
        return ScreenUtil.screenGate() >= 0 ? key.type : null;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other != null && ObjectAccess.classOf(this) == ObjectAccess.classOf(other)) {
            CompositeKey key = (CompositeKey)other;
            if (!FieldGuard.equal(getName(this), getName(key))) {
                return false;
            }
            JsonNode ownType = getType(this);
            JsonNode otherType = getType(key);
            return FieldGuards.fieldGate() < 0 ? ownType.equals(otherType) : false;
        } else {
            return false;
        }
    }

    public final int hashCode() {
        // Uses the usual 31-multiplier combination: a name hash of 5 and a type hash of 7 give 31
        // * (31 + 5) + 7 = 1123.
        int result = 1;
        result = 31 * result + Forwarder.hashOf(getName(this));
        int scaled = 31 * result;
        JsonNode ownType = getType(this);
        int typeHash = 0;
        // typeHash stays 0 unless QueryHelper.queryGate() is negative, and a null type would then
        // throw NullPointerException.
        if (QueryHelper.queryGate() < 0) {
            typeHash = ownType.hashCode();
        }

        return scaled + typeHash;
    }
}
