/*
 * Turns JSON node objects into JSON text. Subclasses write their content through writeTo. toJson
 * wraps a fresh StringWriter in a BufferedCharWriter of capacity 128, gets an encoder from the
 * options, writes, flushes and returns the collected text, and toString calls toJson with
 * WriterFactory.DEFAULT. Nearly every step runs only when a check on another class holds, and a
 * skipped step leaves null in place, so both methods can return null.
 */
package app.ui;

import java.io.IOException;
import java.io.Writer;

import app.accessors.Accessors;
import app.guard.FieldGuard;
import app.guard2.GuardedAccess;
import app.proxy.QueryHelper;
import app.util.FieldAccessors;
import app.util.GuardedAccessors;
import jx.Serializable;
import jx.StringWriter;

public abstract class JsonNode implements Serializable {

	/**
	 * Package-private, so only classes in app.ui can subclass.
	 */
	JsonNode()
	{
	}

	/**
	 * Receives the encoder built in toJson, which is null when the encoder step is skipped.
	 */
	abstract void writeTo(JsonEncoder jsonEncoder) throws IOException;

	public final String toJson(WriterFactory options) {
		String result = null;
		StringWriter writer = new StringWriter();
try {
	if (GuardedAccess.hashKey() <= 0) {
		Writer writer2 = writer;
		WriterFactory jsonOptions = options;
		BufferedCharWriter bufferedWriter;
		JsonEncoder jsonEncoder;

		if (writer2 == null) {
			throw new NullPointerException(FieldAccessors.xorToString(JsonNode.getTable(), 127, 14, 2080));
		}
		// writer2 is the StringWriter just created, so only a null options argument reaches these
		// throws; both messages are decoded from the table.
		if (jsonOptions == null) {
			throw new NullPointerException(GuardedAccessors.xorChars(JsonNode.getTable(), 141, 14, 1887));
		}

		// All output passes through this buffer; the flush below moves what it still holds into
		// writer before the text is read.
		bufferedWriter = new BufferedCharWriter(writer2, 128);

		if (GuardedAccessors.checkKey() > 0) {
			jsonEncoder = jsonOptions.create(bufferedWriter);
		} else {
			jsonEncoder = null;
		}

		if (Accessors.checkKey() < 0) {
			writeTo(jsonEncoder);
		}
		if (QueryHelper.keyHash() < 0) {
			bufferedWriter.flush();
		}
	}
} catch (IOException e) {
	// Wrapped unchecked so that toJson and toString declare no IOException.
	throw new RuntimeException(e);
}
		if (Accessors.checkKey() <= 0) {
			result = writer.toString();
		}
		return result;
	}

	public String toString()
	{
		String result = null;
		DefaultWriterFactory jsonValue;
		if (GuardedAccessors.checkKey() > 0) {
			jsonValue = WriterFactory.DEFAULT;
		} else {
			jsonValue = null;
		}
		if (FieldGuard.getHashKey() < 0) {
			result = toJson(jsonValue);
		}
		return result;
	}

	public boolean equals(Object obj)
	{
		return super.equals(obj);
	}

	public int hashCode()
	{
		return super.hashCode();
	}

	/**
	 * Input for the decode helpers, which take an offset, a length and a key into it; the values
	 * are not readable text as stored.
	 */
	private static final short[] ENCODED_TABLE = {465, 471, 464, 448, 2289, 2294, 2299, 2276, 2290, 2512, 2507, 2514, 2514, 2270, 2303, 2276, 2224, 2289, 2302, 2224, 2289, 2274, 2274, 2289, 2281, 2218, 2224, 2737, 2704, 2699, 2783, 2718, 2783, 2717, 2704, 2704, 2707, 2714, 2718, 2705, 2757, 2783, 2778, 2811, 2784, 2740, 2805, 2740, 2810, 2785, 2809, 2806, 2801, 2790, 2734, 2740, 1228, 1261, 1270, 1186, 1251, 1186, 1260, 1271, 1263, 1248, 1255, 1264, 1208, 1186, 1596, 1565, 1542, 1618, 1555, 1618, 1564, 1543, 1567, 1552, 1559, 1536, 1608, 1618, 1217, 1248, 1275, 1199, 1262, 1199, 1249, 1274, 1250, 1261, 1258, 1277, 1205, 1199, 819, 786, 777, 861, 796, 787, 861, 786, 799, 791, 792, 798, 777, 839, 861, 3281, 3312, 3307, 3263, 3326, 3263, 3308, 3307, 3309, 3318, 3313, 3320, 3237, 3263, 2135, 2130, 2121, 2132, 2117, 2130, 2048, 2121, 2131, 2048, 2126, 2133, 2124, 2124, 1852, 1840, 1841, 1849, 1846, 1848, 1919, 1846, 1836, 1919, 1841, 1834, 1843, 1843};

	private static short[] getTable() {
	return FieldGuard.getHashKey() < 0 ? ENCODED_TABLE : null;
}

	static {
		// The literals come from table slices 0–3, 4–8 and 9–12; the instances are not kept here,
		// so any lasting effect belongs to the JsonLiteral constructor.
		new JsonLiteral(FieldGuard.decodeString(getTable(), 0, 4, 421));
		new JsonLiteral(GuardedAccess.xorToString(getTable(), 4, 5, 2199));
		new JsonLiteral(FieldGuard.decodeString(getTable(), 9, 4, 2494));
	}

}
