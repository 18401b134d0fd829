/*
 * Loads a sprite description from a stream, a byte array or a resource. The description has frames
 * (rectangles with an id), layers (lists of placed parts that name a frame by a byte) and a
 * trailing list of shorts. drawFrame then paints one layer's parts from the sheet image. Every
 * reader fills frames first, then layers, then indices, and while reading it measures the first
 * layer's extent into offsetX and offsetY. The static helpers hand out codes, frames and layers
 * only when counters held in other classes pass a check, and return null otherwise, so both the
 * readers and drawFrame depend on those counters.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.InputStream;

import javax.microedition.lcdui.Image;

import main.ObjectAccessors;
import main.ObjectAccessors2;
import main.ObjectAccessors3;
import main.ValueAccessors;

public final class SpriteSheetLoader {

    /**
     * Encoded text table. The decode helpers read slices of it by start, length and key to build
     * the count and error messages, and it is reached only through getCodes.
     */
    private static final short[] codes = {2433, 2473, 2461, 2446, 2434, 2442, 2511, 2444, 2432, 2458, 2433, 2459, 2511,
            2514, 2511, 2816, 2830, 2830, 2830, 2830, 2830, 2830, 2830, 2830, 2830, 2830, 2830, 2830, 2830, 2830, 2830,
            2830, 2830, 2830, 2830, 2830, 2830, 2830, 2830, 2830, 2830, 2830, 2830, 2830, 2830, 2830, 2830, 2830, 2830,
            2830, 2830, 2830, 2830, 2830, 2830, 2830, 2830, 2830, 2830, 2830, 2830, 2830, 2830, 2830, 2830, 2830, 2830,
            2830, 2830, 2830, 2830, 2830, 2830, 2830, 2830, 2807, 2784, 2784, 2813, 2784, 2706, 2803, 2790, 2706, 2807,
            2804, 2804, 2807, 2801, 2790, 2806, 2803, 2790, 2803, 2706, 2743, 2822, 2249, 1849};
    public Image sheet;
    /**
     * Trailing short values read after the layers, sized by the short count that comes just before
     * them.
     */
    public short[] indices;
    public int height, cursor = 0;
    /**
     * Width and height of the box that spans the first layer's parts and the origin, set while
     * reading. Both stay 0 if the first layer has no parts.
     */
    public int offsetX, offsetY;
    /**
     * Rectangles in the sheet, each with an id, x, y, width and height.
     */
    private Frame[] frames;
    /**
     * Each layer holds three parallel arrays of equal length: x placement (codes), y placement
     * (indices) and a frame byte (values).
     */
    private Layer[] layers;

    /**
     * Reads the compact format, where each frame field is one byte, so positions and sizes fit in
     * -128..127. Counts are read signed, so a negative count throws NegativeArraySizeException,
     * which the catch reports like any other read failure. Arrays already assigned keep their
     * partial contents.
     */
    private void readFrom(DataInputStream stream) {
        try {
            byte loop = ValueAccessors.readByte(stream);
            this.frames = new Frame[loop];
            for (int i = 0; i < loop; i++) {
                // Elements are stored through getFrames, so if its guard returns null the first
                // store throws and ends the read.
                getFrames(this)[i] = new Frame();
                getFrames(this)[i].id = ValueAccessors.readByte(stream);
                getFrames(this)[i].x = ValueAccessors.readByte(stream);
                getFrames(this)[i].y = ValueAccessors.readByte(stream);
                getFrames(this)[i].width = ValueAccessors.readByte(stream);
                getFrames(this)[i].height = ValueAccessors.readByte(stream);
            }
            // The layer count is a signed 16-bit value, and each layer then starts with its own
            // one-byte part count.
            short layerCount = StreamReader.readShort(stream);
            this.layers = new Layer[layerCount];
            // Min and max both start at 0, so the box always includes the origin. Example: a part
            // at x -4 using a frame of width 8 and a part at x 10 using a frame of width 6 give
            // minX -4, maxX 16 and offsetX 20.
            int maxY = 0, maxX = 0;
            short minY = 0, minX = 0;
            for (int i = 0; i < layerCount; i++) {
                getLayers(this)[i] = new Layer();
                byte size = ValueAccessors.readByte(stream);
                getLayers(this)[i].codes = new short[size];
                getLayers(this)[i].indices = new short[size];
                getLayers(this)[i].values = new byte[size];
                for (int j = 0; j < size; j++) {
                    // Each part is stored as an x short, then a y short, then a frame byte.
                    ObjectAccessors2.codesOf(getLayers(this)[i])[j] = StreamReader.readShort(stream);
                    CastTypeA.indicesOf(getLayers(this)[i])[j] = StreamReader.readShort(stream);
                    ValueAccessors.valuesOf(getLayers(this)[i])[j] = ValueAccessors.readByte(stream);
                    // the bounds are taken from the first layer only
                    if (i == 0) {
                        if (minX > ObjectAccessors2.codesOf(getLayers(this)[i])[j]) {
                            minX = ObjectAccessors2.codesOf(getLayers(this)[i])[j];
                        }
                        if (minY > CastTypeA.indicesOf(getLayers(this)[i])[j]) {
                            minY = CastTypeA.indicesOf(getLayers(this)[i])[j];
                        }
                        // The part's frame byte is used here as a position in frames, while
                        // drawFrame matches it against frame ids. A byte outside the array throws
                        // and ends the read in the catch.
                        if (maxX < ObjectAccessors2.codesOf(getLayers(this)[i])[j] + ValueAccessors.widthOf(getFrames(this)[ValueAccessors.valuesOf(getLayers(this)[i])[j]])) {
                            maxX = ObjectAccessors2.codesOf(getLayers(this)[i])[j] + ValueAccessors.widthOf(getFrames(this)[ValueAccessors.valuesOf(getLayers(this)[i])[j]]);
                        }
                        if (maxY < CastTypeA.indicesOf(getLayers(this)[i])[j] + CastTypeA.heightOf(getFrames(this)[ValueAccessors.valuesOf(getLayers(this)[i])[j]])) {
                            maxY = CastTypeA.indicesOf(getLayers(this)[i])[j] + CastTypeA.heightOf(getFrames(this)[ValueAccessors.valuesOf(getLayers(this)[i])[j]]);
                        }
                        // Recomputed after every part of the first layer, so the last write holds
                        // the full extent.
                        offsetX = maxX - minX;
                        offsetY = maxY - minY;
                    }
                }
            }
            short indexCount = StreamReader.readShort(stream);
            // builds a message that is not used further
            ValueAccessors.append(ObjectAccessors.append(new StringBuffer(StreamReader.decode(getCodes(), 0, 15, 2543)), indexCount),
                    ObjectAccessors.decode(getCodes(), 15, 60, 2848));
            this.indices = new short[indexCount];
            for (int i = 0; i < indexCount; i++) {
                StreamReader.indicesOf(this)[i] = StreamReader.readShort(stream);
            }
        } catch (Exception e) {
            // The failure goes to the reporter, and the loader keeps whatever was read up to that
            // point.
            ValueAccessors.reportError(e);
        }
    }

    /**
     * Shared entry for the file and byte-array readers. The read runs only when
     * ObjectAccessors.getCount() is zero or more; otherwise the loader is left unchanged.
     */
    public static void readInto(Object object, Object object2) {
        if (ObjectAccessors.getCount() >= 0) {
            ((SpriteSheetLoader) object).readFrom((DataInputStream) object2);
        }
    }

    /**
     * Returns the message table when ObjectAccessors.getCount() is positive and null otherwise, so
     * every decode call made here depends on that counter.
     */
    public static short[] getCodes() {
        short[] result = null;
        if (ObjectAccessors.getCount() > 0) {
            result = codes;
        }
        return result;
    }

    /**
     * Returns layers only while ObjectAccessors3.getCount() is negative. Otherwise it returns
     * null, which makes drawFrame return early.
     */
    public static Layer[] getLayers(Object object) {
        Layer[] result = null;
        if (ObjectAccessors3.getCount() < 0) {
            result = ((SpriteSheetLoader) object).layers;
        }
        return result;
    }

    /**
     * Forwards to drawRegion only while Guard.getCount() is negative. The eight ints pass through
     * in the order drawFrame supplies them: frame x, y, width and height, a mode number, target x,
     * target y and a final value.
     */
    public static void paintInto(Object object, Object object2, int arg3, int arg4, int arg5, int arg6, int arg7, int arg8, int arg9, int arg10) {
        if (Guard.getCount() < 0) {
            ((Painter) object).drawRegion((Image) object2, arg3,
                    arg4,
                    arg5,
                    arg6,
                    arg7,
                    arg8,
                    arg9, arg10);
        }
    }

    /**
     * Returns frames only while ObjectAccessors.getCount() is positive, and null otherwise.
     */
    public static Frame[] getFrames(Object object) {
        Frame[] result = null;
        if (ObjectAccessors.getCount() > 0) {
            result = ((SpriteSheetLoader) object).frames;
        }
        return result;
    }

    /**
     * Paints each part of the chosen layer at its placement relative to the given origin.
     * layerIndex is not range-checked, so an out-of-range value throws
     * ArrayIndexOutOfBoundsException to the caller. Only exceptions from painting a single part
     * are caught, and the loop then moves on to the next part.
     */
    public final void drawFrame(Painter graphics, int layerIndex, int offsetX, int offsetY, int flip, int phase) {
        if (getLayers(this) == null || getLayers(this).length == 0) {
            return;
        }
        Layer layer = getLayers(this)[layerIndex];

        for (int k = 0; k < ObjectAccessors2.codesOf(layer).length; k++) {
            byte codeId = ValueAccessors.valuesOf(layer)[k];
            Frame codeFrame = null;
            // Linear search by id. If no frame has the part's id, codeFrame stays null and is
            // still passed on to the paint call.
            for (int l = 0; l < getFrames(this).length; l++) {
                if (CastTypeA.idOf(getFrames(this)[l]) == codeId) {
                    codeFrame = getFrames(this)[l];
                    break;
                }
            }
            try {
                // flip picks one of four draw variants, and any other value draws nothing for the
                // part. In this variant the placement is added and phase is ignored.
                if (flip == -1) {
                    paintInto(graphics, ValueAccessors.sheetOf(this), StreamReader.xOf(codeFrame), StreamReader.yOf(codeFrame)
                            , ValueAccessors.widthOf(codeFrame), CastTypeA.heightOf(codeFrame), 0
                            , offsetX + ObjectAccessors2.codesOf(layer)[k], offsetY + CastTypeA.indicesOf(layer)[k], 0);
                }
                // For phase 1, 2 or 3 the part is raised by CastTypeA.offset(); phase 0, or 4 and
                // above, draws at the base height. Example: phase 2 with y placement 10 and origin
                // 50 draws at 60 minus the offset.
                if (flip == 0) {
                    paintInto(graphics, ValueAccessors.sheetOf(this), StreamReader.xOf(codeFrame), StreamReader.yOf(codeFrame)
                            , ValueAccessors.widthOf(codeFrame), CastTypeA.heightOf(codeFrame), 0, offsetX + ObjectAccessors2.codesOf(layer)[k]
                            , offsetY + CastTypeA.indicesOf(layer)[k] - ((phase < 4 && phase > 0) ? CastTypeA.offset() : 0), 0);
                }
                // mirrored drawing
                if (flip == 1) {
                    // The x placement is subtracted from the origin instead of added, so parts are
                    // laid out leftward. The mode number and the final value differ from the
                    // unmirrored variants.
                    paintInto(graphics, ValueAccessors.sheetOf(this), StreamReader.xOf(codeFrame), StreamReader.yOf(codeFrame)
                            , ValueAccessors.widthOf(codeFrame), CastTypeA.heightOf(codeFrame), 2, offsetX - ObjectAccessors2.codesOf(layer)[k]
                            , offsetY + CastTypeA.indicesOf(layer)[k] - ((phase < 4 && phase > 0) ? CastTypeA.offset() : 0)
                            , ObjectAccessors3.getDescription());
                }
                // Uses the same leftward placement and phase shift as flip 1, with another mode
                // number and a final value taken from ObjectAccessors3.getAnchor().
                if (flip == 2) {
                    paintInto(graphics, ValueAccessors.sheetOf(this), StreamReader.xOf(codeFrame), StreamReader.yOf(codeFrame)
                            , ValueAccessors.widthOf(codeFrame), CastTypeA.heightOf(codeFrame), 7, offsetX - ObjectAccessors2.codesOf(layer)[k]
                            , offsetY + CastTypeA.indicesOf(layer)[k] - ((phase < 4 && phase > 0) ? CastTypeA.offset() : 0)
                            , ObjectAccessors3.getAnchor());
                }
            } catch (Exception exception) {
                // Logs the loader's description followed by the frame's x, y, width and height,
                // each preceded by a one-entry slice of the table.
                ObjectAccessors.logError(StreamReader.getTag(),
                        ObjectAccessors.asString(
                                ObjectAccessors.append(ValueAccessors.append(
                                        ObjectAccessors.append(ValueAccessors.append(
                                                ObjectAccessors.append(ValueAccessors.append(
                                                        ObjectAccessors.append(ValueAccessors.append(
                                                                ObjectAccessors.append(new StringBuffer(ObjectAccessors.decode(getCodes(), 75, 20, 2738)),
                                                                        ObjectAccessors3.describe(this)),
                                                                StreamReader.decode(getCodes(), 95, 1, 2711)),
                                                                StreamReader.xOf(codeFrame)),
                                                        ObjectAccessors.decode(getCodes(), 96, 1, 2858)),
                                                        StreamReader.yOf(codeFrame)),
                                                Guard.decode(getCodes(), 97, 1, 2277)),
                                                ValueAccessors.widthOf(codeFrame)),
                                        ObjectAccessors2.decode(getCodes(), 98, 1, 1813)),
                                        CastTypeA.heightOf(codeFrame))));
            }
        }
    }

    /**
     * Opens the named resource, and returns with the loader unchanged if opening fails. The stream
     * is closed after the read whether or not the read throws, and a failing close is ignored.
     */
    public final void readFrom(String fileName) {
        DataInputStream stream;
        try {
            InputStream in = ObjectAccessors.openResource(fileName);
            stream = new DataInputStream(in);
        } catch (Exception exception) {
            return;
        }
        try {
            readInto(this, stream);
        } finally {
            try {
                stream.close();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Reads the compact format from memory through the same gated path the file reader uses.
     */
    public final void readFrom(byte bytea[]) {
        readInto(this, new DataInputStream(new ByteArrayInputStream(bytea)));
    }

    /**
     * Reads the wide format. Frame width and height come from ObjectAccessors2.readValue cast to
     * short; x and y do too when version is 1, while any other version reads them as plain shorts.
     * The layer and index sections match the compact format. Every exception is swallowed, leaving
     * arrays already assigned partly filled.
     */
    public final void readFrom(byte bytea[], byte version) {
        DataInputStream stream = new DataInputStream(new ByteArrayInputStream(bytea));
        try {
            byte loop = ValueAccessors.readByte(stream);
            this.frames = new Frame[loop];
            for (int i = 0; i < loop; i++) {
                getFrames(this)[i] = new Frame();
                getFrames(this)[i].id = ValueAccessors.readByte(stream);
                if (version == 1) {
                    getFrames(this)[i].x = (short) ObjectAccessors2.readValue(stream);
                    getFrames(this)[i].y = (short) ObjectAccessors2.readValue(stream);
                } else {
                    getFrames(this)[i].x = StreamReader.readShort(stream);
                    getFrames(this)[i].y = StreamReader.readShort(stream);
                }
                getFrames(this)[i].width = (short) ObjectAccessors2.readValue(stream);
                getFrames(this)[i].height = (short) ObjectAccessors2.readValue(stream);
            }

            // The layer count sizes the array directly, so a negative value throws and ends the
            // read.
            this.layers = new Layer[StreamReader.readShort(stream)];
            int maxY = 0, maxX = 0;
            short minY = 0, minX = 0;
            for (int i = 0; i < getLayers(this).length; i++) {
                getLayers(this)[i] = new Layer();
                byte codeCount = ValueAccessors.readByte(stream);
                getLayers(this)[i].codes = new short[codeCount];
                getLayers(this)[i].indices = new short[codeCount];
                getLayers(this)[i].values = new byte[codeCount];

                for (int j = 0; j < codeCount; j++) {
                    ObjectAccessors2.codesOf(getLayers(this)[i])[j] = StreamReader.readShort(stream);
                    CastTypeA.indicesOf(getLayers(this)[i])[j] = StreamReader.readShort(stream);
                    ValueAccessors.valuesOf(getLayers(this)[i])[j] = ValueAccessors.readByte(stream);
                    // the bounds are taken from the first layer only
                    if (i == 0) {
                        if (minX > ObjectAccessors2.codesOf(getLayers(this)[i])[j]) {
                            minX = ObjectAccessors2.codesOf(getLayers(this)[i])[j];
                        }
                        if (minY > CastTypeA.indicesOf(getLayers(this)[i])[j]) {
                            minY = CastTypeA.indicesOf(getLayers(this)[i])[j];
                        }
                        if (maxX < ObjectAccessors2.codesOf(getLayers(this)[i])[j] + ValueAccessors.widthOf(getFrames(this)[ValueAccessors.valuesOf(getLayers(this)[i])[j]])) {
                            maxX = ObjectAccessors2.codesOf(getLayers(this)[i])[j] + ValueAccessors.widthOf(getFrames(this)[ValueAccessors.valuesOf(getLayers(this)[i])[j]]);
                        }
                        if (maxY < CastTypeA.indicesOf(getLayers(this)[i])[j] + CastTypeA.heightOf(getFrames(this)[ValueAccessors.valuesOf(getLayers(this)[i])[j]])) {
                            maxY = CastTypeA.indicesOf(getLayers(this)[i])[j] + CastTypeA.heightOf(getFrames(this)[ValueAccessors.valuesOf(getLayers(this)[i])[j]]);
                        }
                        offsetX = maxX - minX;
                        offsetY = maxY - minY;
                    }
                }
            }
            this.indices = new short[StreamReader.readShort(stream)];
            for (int i = 0; i < StreamReader.indicesOf(this).length; i++) {
                StreamReader.indicesOf(this)[i] = StreamReader.readShort(stream);
            }
        } catch (Exception exception) {
            // malformed data is ignored
        }
    }

    /**
     * Reads the wide format from a named resource, always reading x and y through readValue, as
     * version 1 of the byte-array reader does.
     */
    public final void readFromResource(String fileName) {
        InputStream in = null;
        try {
            in = ObjectAccessors.openResource(fileName);
            DataInputStream stream = new DataInputStream(in);
            byte loop = ValueAccessors.readByte(stream);
            this.frames = new Frame[loop];
            for (int i = 0; i < loop; i++) {
                getFrames(this)[i] = new Frame();
                getFrames(this)[i].id = ValueAccessors.readByte(stream);
                getFrames(this)[i].x = (short) ObjectAccessors2.readValue(stream);
                getFrames(this)[i].y = (short) ObjectAccessors2.readValue(stream);
                getFrames(this)[i].width = (short) ObjectAccessors2.readValue(stream);
                getFrames(this)[i].height = (short) ObjectAccessors2.readValue(stream);
            }

            this.layers = new Layer[StreamReader.readShort(stream)];
            int maxY = 0, maxX = 0;
            short minY = 0, minX = 0;
            for (int i = 0; i < getLayers(this).length; i++) {
                getLayers(this)[i] = new Layer();
                byte codeCount = ValueAccessors.readByte(stream);
                getLayers(this)[i].codes = new short[codeCount];
                getLayers(this)[i].indices = new short[codeCount];
                getLayers(this)[i].values = new byte[codeCount];

                for (int j = 0; j < codeCount; j++) {
                    ObjectAccessors2.codesOf(getLayers(this)[i])[j] = StreamReader.readShort(stream);
                    CastTypeA.indicesOf(getLayers(this)[i])[j] = StreamReader.readShort(stream);
                    ValueAccessors.valuesOf(getLayers(this)[i])[j] = ValueAccessors.readByte(stream);
                    // the bounds are taken from the first layer only
                    if (i == 0) {
                        if (minX > ObjectAccessors2.codesOf(getLayers(this)[i])[j]) {
                            minX = ObjectAccessors2.codesOf(getLayers(this)[i])[j];
                        }
                        if (minY > CastTypeA.indicesOf(getLayers(this)[i])[j]) {
                            minY = CastTypeA.indicesOf(getLayers(this)[i])[j];
                        }
                        if (maxX < ObjectAccessors2.codesOf(getLayers(this)[i])[j] + ValueAccessors.widthOf(getFrames(this)[ValueAccessors.valuesOf(getLayers(this)[i])[j]])) {
                            maxX = ObjectAccessors2.codesOf(getLayers(this)[i])[j] + ValueAccessors.widthOf(getFrames(this)[ValueAccessors.valuesOf(getLayers(this)[i])[j]]);
                        }
                        if (maxY < CastTypeA.indicesOf(getLayers(this)[i])[j] + CastTypeA.heightOf(getFrames(this)[ValueAccessors.valuesOf(getLayers(this)[i])[j]])) {
                            maxY = CastTypeA.indicesOf(getLayers(this)[i])[j] + CastTypeA.heightOf(getFrames(this)[ValueAccessors.valuesOf(getLayers(this)[i])[j]]);
                        }
                        offsetX = maxX - minX;
                        offsetY = maxY - minY;
                    }
                }
            }
            this.indices = new short[StreamReader.readShort(stream)];
            for (int i = 0; i < StreamReader.indicesOf(this).length; i++) {
                StreamReader.indicesOf(this)[i] = StreamReader.readShort(stream);
            }
        } catch (Exception exception) {
            // missing or malformed data is ignored
        } finally {
            // in stays null when openResource throws, so there is nothing to close in that case.
            if (in != null) {
                try {
                    in.close();
                } catch (Exception e) {
                }
            }
        }
    }

}
