/*
 * Holds a charset name for name() to return; it does no encoding.
 */
package jx;

public class Charset {
    String charsetName;

    Charset(String charsetName) {
        this.charsetName = charsetName;
    }

    public String name() {
        return charsetName;
    }
}
