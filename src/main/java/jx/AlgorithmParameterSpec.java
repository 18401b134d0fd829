/*
 * Marker type accepted by Cipher.init, which casts it to GCMParameterSpec.
 */
package jx;

public interface AlgorithmParameterSpec{}
