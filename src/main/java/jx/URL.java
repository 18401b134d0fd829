/*
 * Holds a URL string; openConnection builds a new HttpURLConnection each time it is called.
 */
package jx;

public class URL {
    String s;

    public URL(String s) {
        this.s = s;
    }

    public URLConnection openConnection() {
        return new HttpURLConnection(s);
    }

    public String toString() {
        return s;
    }
}
