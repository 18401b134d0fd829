/*
 * Declares no methods, so implementing it only tags a type as a key.
 */
package jx;

public interface Key {}
