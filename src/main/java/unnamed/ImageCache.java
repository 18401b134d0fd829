package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.util.Enumeration;

import javax.microedition.lcdui.Image;

import main.AppContext;
import main.BitWriter;
import main.StateAccessors;

public final class ImageCache {
    static {
        Platform.initModule(44);
    }

    private static final short[] table = {
            '\u07e9', '\u07a1', '\u07c8', '\u07ec', '\u07e6', '\u07c3', '\u07f8',
            '\u07cf', '\u07e0', '\u07ec', '\u07e4', '\u0368', '\u034c', '\u0346',
            '\u0363', '\u0358', '\u036f', '\u0340', '\u034c', '\u0344', '\u037e',
            '\u02da', '\u02d1', '\u02dc', '\u02da', '\u02d2', '\u02fd', '\u02dc',
            '\u02d5', '\u02f1', '\u02d8', '\u02ca', '\u02d1', '\u0c52', '\u0c76',
            '\u0c7c', '\u0c59', '\u0c62', '\u0c55', '\u0c7a', '\u0c76', '\u0c7e',
            '\u0c44'
    };
    public static SettingsStore store;

    static {
        if (StateAccessors.hashKey() > 0)
            store = new SettingsStore(
                    StateAccessors.buildPath(
                            table(),
                            0,
                            11,
                            1921));
    }


    private static ImageCell loadImage(String type) {
        byte[] img = BitWriter.readBytesOf(
                StateAccessors.buildPathText(
                        GameAccessor.appendString(
                                GameAccessor.appendString(
                                        new StringBuffer(
                                                AppContext.getBase(
                                                        AppContext.getRoot())),
                                        AppContext.buildText(
                                                table(),
                                                '\u000b',
                                                '\n',
                                                '\u0321')
                                ),
                                type
                        )
                )
        );

        ImageCell ic;
        if (img == null)
            ic = null;
        else
            try {
                ic = new ImageCell();
                ic.flags = (byte) img[0];
                // the first byte holds the flags, the image data follows it
                ic.image = BitWriter.readCount() >= 0 ?
                        Image.createImage(img, 1, img.length - 1) :
                        null;
            } catch (Exception ignored) {
                ic = null;
            }
        return ic;
    }

    public static ImageCell getImage(String type, SettingsStore completeImages) {
        ImageCell ic = (ImageCell) StateAccessors.getValue(
                completeImages,
                ErrorLog.valueOfString(type));
        if (ic == null) {
            ic = new ImageCell();
            ImageCell stdIc = Platform.getCount() > 0 ?
                    loadImage(type) :
                    null;
            if (stdIc != null) {
                ic.image = Platform.getImage(stdIc);
                ic.flags = StateAccessors.getFlags(stdIc);
            }
            StateAccessors.putValue(completeImages, ErrorLog.valueOfString(type), ic);
        }

        ic.timestamp = Platform.nowMillis() / 1000;
        final Image ii = Platform.getImage(ic);
        if (ii == null) {
            ic.index = ArrayUtil.lengthOf(ic) - 1;
            if (ArrayUtil.lengthOf(ic) <= 0) {
                PacketBuffer request = null;
                Connection con = AppContext.getConnection();
                try {
                    request = new PacketBuffer(
                            (byte) 'B');
                    AppContext.sendText(
                            Platform.buildRequest(
                                    request),
                            type
                    );
                    ErrorLog.writeBuffer(
                            AppContext.getLimit() >= 0 ?
                                    con.context :
                                    null,
                            request
                    );
                } catch (Exception ex) {
                    ErrorLog.printThrowable(ex);
                } finally {
                    AppContext.closeBuffer(request);
                }

                ic.index = 200;
            }
        }

        return ic;
    }

    public static void evictStale(SettingsStore completeImages) {
        BoundedVector toRemove = new BoundedVector(StateAccessors.buildPath(table(),
                '\u0015', '\f', '\u02b9'));
        Enumeration e = Platform.getCount() > 0 ? completeImages.keys() : null;
        while (ErrorLog.getGateHash() < 0 && e.hasMoreElements()) {
            String picName = Platform.getCount() > 0 ? (String) e.nextElement() : null;
            ImageCell ic = (ImageCell) StateAccessors.getValue(completeImages, picName);
            long nowSec = Platform.nowMillis() / 1000;
            if (nowSec
                    - (ArrayUtil.sizeOrZero() <= 0 ? ic.timestamp : 0) > 600L)
                Platform.addElementTo(toRemove, picName);
        }
        for (int i = 0; i < GameAccessor.vectorSize(toRemove); i++)
            ErrorLog.addToVector(
                    completeImages,
                    (String) ArrayUtil.elementAt(toRemove, i));
    }

    public static void saveData(String pic, byte action, byte[] add) {
        String addr = StateAccessors.buildPathText(
                GameAccessor.appendString(
                        GameAccessor.appendString(
                                new StringBuffer(
                                        AppContext.getBase(AppContext.getRoot())),
                                BitWriter.buildPath(
                                        table(),
                                        33,
                                        10,
                                        3099)
                        ), pic));
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        DataOutputStream d = new DataOutputStream(b);
        try {
            BitWriter.writeByte(d, action);
            for (int i = 0; i < add.length; i++)
                BitWriter.writeByte(d, add[i]);
            AppContext.saveBytes(addr, ErrorLog.toByteArray2(b));
            StateAccessors.closeStream(d);
        } catch (Exception ex) {
            ErrorLog.printThrowable(ex);
        }
    }

    public static void putImage(String type, Image image, byte flags) {
        StateAccessors.putValue(
                StateAccessors.getCacheTable(),
                ErrorLog.valueOfString(type),
                new ImageCell(image, flags));
    }

    private static short[] table() {
        return AppContext.getLimit() > 0 ? table : null;
    }
}
