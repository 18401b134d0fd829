/*
 * Marker interface with no methods.
 */
package jx;

public interface Serializable {
}
