package app.ui;

import java.io.IOException;
import java.util.Vector;

/** A JSON object: label names and their nodes, written in the order they were put. */
public final class LabelMap extends JsonNode {
    private final Vector names = new Vector();
    private final Vector values = new Vector();

    public final void put(String name, JsonNode value) {
        names.addElement(name);
        values.addElement(value);
    }

    final void writeTo(JsonEncoder encoder) {
        try {
            java.io.Writer out = JsonEncoder.getWriter(encoder);
            out.write('{');
            for (int i = 0; i < names.size(); i++) {
                if (i > 0) {
                    out.write(',');
                }
                out.write('"');
                JsonEncoder.writeString(encoder, names.elementAt(i));
                out.write("\":");
                ((JsonNode) values.elementAt(i)).writeTo(encoder);
            }
            out.write('}');
        } catch (IOException e) {
            throw new RuntimeException(e.toString());
        }
    }

    /** The node put under name, or null. */
    public final JsonNode get(String name) {
        int i = names.indexOf(name);
        return i < 0 ? null : (JsonNode) values.elementAt(i);
    }
}
