/*
 * Writes JSON tokens to one Writer. Small helpers emit single punctuation characters, and
 * writeString copies a string while replacing characters that JSON or JavaScript cannot hold
 * literally with escape sequences. Every write fetches its destination through getWriter, which
 * returns out only when its check holds and null otherwise.
 */
package app.ui;

import java.io.Writer;

import app.auto.GatedCalls;
import app.guard.FieldGuard;
import app.guard2.GuardedAccess;
import app.util.FieldAccessors;
import app.util.GuardedAccessors;
import main.FieldGuards;

class JsonEncoder {
 /**
  * Set once in the constructor and shared by every write helper.
  */
 protected final Writer out;

 JsonEncoder(Writer writer)
 {
  out = writer;
 }

 /**
  * The helpers write the character codes 44 comma, 123 opening brace, 125 closing brace and 58
  * colon.
  */
 protected void writeComma()
 {
  FieldAccessors.writeSingle(getWriter(this), 44);
 }

 protected void writeObjectStart()
 {
  FieldAccessors.writeSingle(getWriter(this), 123);
 }

 protected void writeObjectEnd()
 {
  FieldAccessors.writeSingle(getWriter(this), 125);
 }

 protected void writeColon()
 {
  FieldAccessors.writeSingle(getWriter(this), 58);
 }

 private static final char[] BACKSLASH = {'\\', '\\'};

 private static final char[] ESCAPE_QUOTE = {'\\', '"'};

 private static final char[] ESCAPE_LF = {'\\', 'n'};
 private static final char[] ESCAPE_CR = {'\\', 'r'};
 private static final char[] ESCAPE_TAB = {'\\', 't'};
 /**
  * U+2028 and U+2029 are legal inside JSON strings but end a line in JavaScript source, so they
  * are escaped as well.
  */
 private static final char[] ESCAPE_LINE_SEPARATOR = {'\\', 'u', '2', '0', '2', '8'};
 private static final char[] ESCAPE_PARAGRAPH_SEPARATOR = {'\\', 'u', '2', '0', '2', '9'};

 private static final char[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

 // Writes the string, escaping quotes, backslashes, control characters and U+2028/U+2029.
 public static void writeString(JsonEncoder jsonEncoder, Object obj)
 {
  // start marks the first character not yet written. On an escape, the plain run from start up to
  // i is written, then the replacement, and start moves past i; the tail is written after the
  // loop. For a"b: at i=1 the encoder writes a and then \", start becomes 2, and the final chunk
  // writes b.
  if (GatedCalls.hashKey() <= 0) {
   String toEncode;
   int length;
   int i;
   char c;
   char[] replacement;
   // An argument that is not a String fails this cast with ClassCastException.
   toEncode = (String) obj;
   length = Game.stringLength(toEncode);
   int start = 0;
   for (i = 0; i < length; i++) {
    c = Game.charAtIndex(toEncode, i);
    if (FieldGuards.checkKey() < 0) {
     // Comparing against backslash first splits the range, so each character meets only the tests
     // that could match it.
     if (c > '\\') {
      if (c >= '\u2028') {
       if (c <= '\u2029') {
        if (c == '\u2028') {
         replacement = FieldAccessors.checkKey() < 0 ? ESCAPE_LINE_SEPARATOR : null;
        } else {
         replacement = FieldGuard.getHashKey() < 0 ? ESCAPE_PARAGRAPH_SEPARATOR : null;
        }
       } else {
        replacement = null;
       }
      } else {
       replacement = null;
      }
     } else if (c == '\\') {
      replacement = FieldAccessors.checkKey() < 0 ? BACKSLASH : null;
     } else if (c > '"') {
      replacement = null;
     } else if (c == '"') {
      replacement = FieldGuards.checkKey() < 0 ? ESCAPE_QUOTE : null;
     } else if (c > '\u001f') {
      replacement = null;
     } else {
      if (c == '\n') {
       replacement = GuardedAccessors.checkKey() >= 0 ? ESCAPE_LF : null;
      } else if (c == '\r') {
       replacement = Game.checkKey() <= 0 ? ESCAPE_CR : null;
      } else if (c == '\t') {
       replacement = GuardedAccessors.checkKey() >= 0 ? ESCAPE_TAB : null;
      } else {
       char thisReplacement[];
       thisReplacement = new char[6];
       thisReplacement[0] = '\\';
       thisReplacement[1] = 'u';
       thisReplacement[2] = '0';
       thisReplacement[3] = '0';
       thisReplacement[4] = hexDigits()[c >> 4 & 0xf];
       thisReplacement[5] = hexDigits()[c & 0xf];
       replacement = thisReplacement;
      }
     }
    } else {
     replacement = null;
    }
    if (replacement != null) {
     // The run is empty when two escapes are adjacent, and writeChunk then gets length zero.
     GuardedAccessors.writeChunk(getWriter(jsonEncoder), toEncode, start, i - start);
     FieldAccessors.writeChars(getWriter(jsonEncoder), replacement);
     start = i + 1;
    }
   }
   GuardedAccessors.writeChunk(getWriter(jsonEncoder), toEncode, start, length - start);
  }
 }

 private static char[] hexDigits() {
  return GatedCalls.hashKey() <= 0 ? HEX_DIGITS : null;
 }

 public static Writer getWriter(JsonEncoder encoder) {
  return GuardedAccess.hashKey() < 0 ? encoder.out : null;
 }

}
