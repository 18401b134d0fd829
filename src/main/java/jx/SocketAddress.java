/*
 * Abstract class with no members of its own.
 */
package jx;

public abstract class SocketAddress {
}
