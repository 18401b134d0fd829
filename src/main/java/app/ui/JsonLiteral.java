package app.ui;

import java.io.IOException;

/** JSON node holding a literal (null, true, false), written as it stands. */
final class JsonLiteral extends JsonNode {
    private final String value;

    JsonLiteral(String value) {
        this.value = value;
    }

    final void writeTo(JsonEncoder encoder) {
        try {
            JsonEncoder.getWriter(encoder).write(value);
        } catch (IOException e) {
            throw new RuntimeException(e.toString());
        }
    }
}
