/*
 * Keeps a static list of images and writes an image's id, followed by the contents of a freshly
 * opened source's copy stream, through a writer built with a fixed byte code. An image joins the
 * list only after that write finishes without an exception. Lookups scan the list from the start
 * and stop at the first match.
 */
package unnamed;

public final class ClanImage {

    public static void writeImage(ClanImage image) {
        ClanImage thisImage = image;
        ImageSource sourceCopy = ImageSource.open();
        // The byte cast keeps only the low eight bits, so an id of 300 is written as 44.
        byte imageIdByte = (byte) thisImage.imageId;
        ImageWriter writer = null;
        try {
            writer = new ImageWriter((byte) -62);
            ImageWriter imageWriter = writer;
            imageWriter.stream().writeByte(imageIdByte);
            sourceCopy.copyStream.writeTo(writer);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        } finally {
            writer.close();
        }
        // Reached only when writing succeeded, so unwritten images do not
        // enter the cache.
        imageCache.addElement(thisImage);
    }

    public static ClanImage findImage(short id) {
        for (int i = 0; i < imageCache.size(); i++) {
            ClanImage imgCandidate;
            // The short argument widens to int before comparison, so only ids within the short
            // range can ever match.
            if ((imgCandidate = (ClanImage) imageCache.elementAt(i)).imageId == id) {
                return imgCandidate;
            }
        }
        // Null means no cached image has this id, which includes an empty cache.
        return null;
    }

    public static boolean containsImage(int id) {
        for (int i = 0; i < imageCache.size(); i++) {
            if (((ClanImage) imageCache.elementAt(i)).imageId == id) {
                return true;
            }
        }
        return false;
    }

    public int imageId;
    public String imageName;
    public short[] imageData;
    public int imageWidth;
    public int imageHeight;
    public static NamedVector imageCache;
    public static ClanImageFactory factory;

    static {
        imageCache = new NamedVector("vClanImage");
        factory = new ClanImageFactory();
    }
}
