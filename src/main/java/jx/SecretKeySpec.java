/*
 * Key holding raw key bytes, by reference, and an algorithm name.
 */
package jx;

public class SecretKeySpec implements Key {
    byte[] k;
    String alg;

    public SecretKeySpec(byte[] key, String algorithm) {
        k = key;
        alg = algorithm;
    }
}
