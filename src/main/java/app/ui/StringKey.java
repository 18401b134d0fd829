/*
 * Holds a non-null string as a JSON string value. writeTo surrounds the encoder's rendering of the
 * text with quote characters, while equals and hashCode depend only on the stored value.
 */
package app.ui;

import app.guard.FieldGuard;
import app.auto.GatedCalls;
import app.engine.bridge.ObjectAccess;
import app.util.FieldAccessors;
import app.forward.Forwarder;

/**
 * JSON node holding a string value, written between double quotes.
 */

final class StringKey extends JsonNode {
    private static final short[] codes = new short[]{571, 572, 570, 545, 550, 559,
        616, 545, 571, 616, 550, 573, 548, 548};

    private final String value;

    StringKey(String value) {
        if (value == null) {
            // A null value is rejected at construction with a NullPointerException whose message
            // is decoded from codes.
            throw new NullPointerException(FieldAccessors.xorToString(getCodes(), 0, 14, 584));
        } else {
            this.value = value;
        }
    }

    private static short[] getCodes() {
        return main.FieldGuards.hashConstant() >= 0 ? null : codes;
    }

    private static String getValue(StringKey key) {
        return main.FieldGuards.hashConstant() >= 0 ? key.value : null;
    }

    final void writeTo(JsonEncoder encoder) {
        String value = getValue(this);
        if (GatedCalls.callGate() <= 0) {
            // Character 34 is the double quote. For the value abc, the writer receives a quote,
            // then whatever JsonEncoder.writeString emits for abc, then a closing quote. Nothing
            // at all is written when GatedCalls.callGate() is positive.
            FieldAccessors.writeChar(JsonEncoder.getWriter(encoder), 34);
            JsonEncoder.writeString(encoder, value);
            FieldAccessors.writeChar(JsonEncoder.getWriter(encoder), 34);
        }
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other != null && ObjectAccess.classOf(this) == ObjectAccess.classOf(other)) {
            StringKey key = (StringKey)other;
            return FieldGuard.equal(getValue(this), getValue(key));
        } else {
            return false;
        }
    }

    public final int hashCode() {
        // Hashes the same value that equals compares, which keeps hashCode consistent with equals.
        return Forwarder.hashOf(getValue(this));
    }
}
