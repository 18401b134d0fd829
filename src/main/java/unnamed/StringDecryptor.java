package unnamed;

import main.ObjectAccessors;
import main.ValueAccessors;

// Decodes an encoded string by XOR-ing it with a key taken from the short table.
public final class StringDecryptor
{
    public static String decrypt(String encodedValue)
    {
        try
        {
            byte[] payload = ObjectAccessors.toBytes(encodedValue, Crypto.getKey());
            // The key is built from 38 table entries starting at index 0, using 2788, and is
            // encoded the same way as the payload.
            byte[] keyBytes = ObjectAccessors.toBytes(ByteDecoder.toKey(getShortTable(), 0, 38, 2788), Crypto.getKey());
            byte[] result = new byte[payload.length];

            for (int i = 0; i < payload.length; i++)
            {
                // The key repeats cyclically over the payload. The 5 is added after the XOR, and
                // the cast wraps the result into a signed byte.
                result[i] = (byte)((payload[i] ^ keyBytes[i % keyBytes.length]) + 5);
            }

            return Crypto.transform(ValueAccessors.reverse(new StringBuilder(ByteDecoder.decode(ByteDecoder.getSeed(), result))));
        }
        catch (Exception ignored)
        {
            // Any failure during decoding, including a null table, returns null instead of
            // throwing.
            return null;
        }
    }

    public static short[] getShortTable()
    {
        // The table is returned only when the mode is positive. Otherwise null is returned and
        // decrypt ends with null.
        return ObjectAccessors.getMode() > 0 ? shortTable2 : null;
    }

    private static final short[] shortTable2 = { 2743, 2721, 2727, 2742, 2721, 2736, 2747, 2740, 2742, 2733, 2738, 2725, 2736, 2721, 2761, 2720, 2737, 2729, 2740, 2689, 2716, 2708, 2699, 2710, 2704, 2743, 2721, 2728, 2721, 2727, 2736, 2743, 2737, 2727, 2727, 2721, 2743, 2743 };

}
