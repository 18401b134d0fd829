/*
 * UTF-8 Charset constant built from its name.
 */
package jx;

public class StandardCharsets {
    public static final Charset UTF_8 = new Charset("UTF-8");
}
