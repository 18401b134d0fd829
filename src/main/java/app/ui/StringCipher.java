/*
 * Encrypts a UTF-8 string with a GCM cipher and returns Base64 text of the 12-byte IV followed by
 * the ciphertext. The cipher transformation, key text, digest name and key algorithm name all come
 * from decoding slices of the shared short table through getStringTable. Each call to encrypt
 * draws a fresh random IV and derives a 16-byte key from a digest of the decoded key text. It then
 * initialises the cipher, finishes it over the plaintext bytes and packs the result.
 */
package app.ui;

import jx.Cipher;
import jx.GCMParameterSpec;
import jx.SecretKeySpec;
import jx.SecureRandom;

public final class StringCipher {

    /**
     * Encoded character data; each name encrypt needs is decoded from its own slice, so entries
     * must not be reordered or resized without changing the offsets passed below.
     */
    private static final short[] stringTable = {1031, 1112, 1114, 1090, 1093, 1093,
            1093, 1058, 1108, 1058, 1026, 1063, 1097, 1062, 1097, 1063, 1028,
            1060, 1108, 1060, 1095, 1095, 1095, 1065, 1086, 1062, 1085, 1065,
            1062, 1074, 1078, 1069, 1088, 1100, 1102, 1090, 1045, 1046, 1052,
            1040, 1047, 1099, 1096, 1053, 1053, 1027, 1027, 1027, 1027, 1027,
            775, 771, 789, 873, 769, 773, 779, 873, 776, 809, 790, 807, 802,
            802, 815, 808, 801, 1485, 1426, 1424, 1416, 1423, 1423, 1423, 1512,
            1438, 1512, 1480, 1517, 1411, 1516, 1411, 1517, 1486, 1518, 1438,
            1518, 1421, 1421, 1421, 1507, 1524, 1516, 1527, 1507, 1516, 1528,
            1532, 1511, 1418, 1414, 1412, 1416, 1503, 1500, 1494, 1498, 1501,
            1409, 1410, 1495, 1495, 1481, 1481, 1481, 1481, 1481, 2746, 2721,
            2728, 2756, 2779, 2780, 2783, 1393, 1397, 1379};

    public static String encrypt(String plainText) {
        byte[] iv = null;
        if (engine.data.DataAccess.hashKey() < 0) {
            // A new random 12-byte IV per call means the same plaintext encrypts to different
            // output each time.
            iv = new byte[12];
            engine.core.system.Platform.fillRandomBytes(new SecureRandom(), iv);
        }
        SecretKeySpec key = null;
        if (engine.util.Utils.getHashKey() < 0) {
            byte[] keyStr = engine.data.DataAccess.getBytes(engine.world.view.Renderer.decodeChars(getStringTable(), 67, 50, 1459),
                    engine.world.state.StateAccess.getUtf8Charset());
            // The key is the first 16 bytes of the digest of the decoded key text, so it is the
            // same on every call.
            key = new SecretKeySpec(engine.world.view.Screen.copyOf16(engine.util.Utils.digestBytes(
                    engine.ui.Drawing.getDigest(engine.world.scene.Scenes.readXorChars(getStringTable(), 117, 7, 2793)), keyStr), 16), engine.ui.Drawing.decodeChars(getStringTable(), 124, 3, 1328));
        }
        Cipher c = Game.getCipherInstance(engine.world.state.StateAccess.decodeString(getStringTable(), 50, 17, 838));
        // The GCM spec uses a 128-bit tag, so the ciphertext comes out 16 bytes longer than the
        // plaintext.
        Game.initCipher(c, 1, key, new GCMParameterSpec(128, iv));
        byte[] encrypted = engine.util.Utils.cipherFinal(c, engine.data.DataAccess.getBytes(plainText, engine.world.state.StateAccess.getUtf8Charset()));
        // output is the IV followed by the ciphertext
        byte[] combined = new byte[iv.length + encrypted.length];
        engine.world.view.Renderer.safeArrayCopy(iv, 0, combined, 0, iv.length);
        engine.world.view.Renderer.safeArrayCopy(encrypted, 0, combined, iv.length, encrypted.length);
        // For a 5-byte plaintext, 21 cipher bytes plus the 12-byte IV give 33 bytes, which Base64
        // turns into 44 characters.
        return engine.world.view.Renderer.encodeBase64(engine.text.Texts.getEncoder(), combined);
    }

    private static short[] getStringTable() {
        // Returns the table only when WorldState.stateKey() is negative, otherwise null.
        return engine.world.state.WorldState.stateKey() < 0 ? stringTable : null;
    }

    static {
        engine.world.scene.Scenes.readXorChars(getStringTable(), 0, 50, 1145);
    }
}
