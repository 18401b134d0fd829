/*
 * Connection type with no members of its own.
 */
package jx;

public class URLConnection {
}
