package game;

/** Turns texts into bytes. */
public class Codec {
    /** The UTF-8 bytes of the text. */
    public static byte[] encode(String text) {
        try {
            return text.getBytes("UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            return text.getBytes();
        }
    }
}
