/*
 * Opens a socket connection to the host and port given to the constructor and keeps it for the
 * instance, which then opens data streams on it or closes it. An IOException is handed to
 * ValueAccessors.reportError instead of being thrown. The stream methods then return null. Each
 * static helper acts only when its mode or capability check passes, and otherwise returns null or
 * does nothing.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.io.Connection;
import javax.microedition.io.Connector;
import javax.microedition.io.InputConnection;
import javax.microedition.io.OutputConnection;
import javax.microedition.io.SocketConnection;

import main.ObjectAccessors;
import main.ObjectAccessors2;
import main.ValueAccessors;

public final class SocketHelper {
  private static final short[] stringTable = {278,266,262,270,256,273,351,330,330,3253};
  private SocketConnection socket;
  public SocketHelper(String serverName, int portNo){
    try{
      // address = encoded prefix + host + encoded separator + port
      Connection rawConnection = openConnection(ObjectAccessors.bufferToString(ObjectAccessors.appendInt(ValueAccessors.append(ValueAccessors.append(new StringBuffer(Application.decode(getStringTable(), 0, 9, 357)), serverName), TextDecoder.decode(getStringTable(), 9, 1, 3215)), portNo)));
      // Casting a null from openConnection leaves socket null.
      socket = (SocketConnection)rawConnection;
    }
    catch(IOException exception){
      // After a failed open the helper still exists, with socket left null.
      ValueAccessors.reportError(exception);
    }
  }

  public static short[] getStringTable(){
    // The table is handed out only while ObjectAccessors2 reports a negative mode.
    return (ObjectAccessors2.getMode() < 0) ? stringTable : null;
  }

  public static Connection openConnection(Object spec) throws IOException {
    // With no positive capability, nothing is opened and null comes back.
    return (Capabilities.isAvailable() > 0 ? Connector.open((String)spec) : null);
  }

  public static void closeConnection(Object input) throws IOException {
    if (ObjectAccessors.canClose() > 0)
      ((Connection)input).close();
  }

  public static DataOutputStream openOutput(Object input) throws IOException {
    // Opens the stream only while Application reports a negative mode.
    return (Application.getMode() < 0 ? ((OutputConnection)input).openDataOutputStream() : null);
  }

  public static DataInputStream openInput (Object input) throws IOException {
    // A mode of zero or below opens the stream, so zero counts as enabled here.
    return (ValueAccessors.getMode() <= 0 ? ((InputConnection)input).openDataInputStream() : null);
  }

  public final void close(){
    try{
      closeConnection(SocketHelper.getSocket(this));
    }
    catch(IOException excp){
      ValueAccessors.reportError(excp);
    }
  }

  public final DataOutputStream openOutput(){
    try{
      return openOutput(getSocket(this));
    }
    catch(IOException excp){
      ValueAccessors.reportError(excp);
    }
    // Callers must check for null, since errors never propagate.
    return null;
  }

  public final DataInputStream openInput(){
    try {
      return openInput (getSocket(this));
    }
    catch (IOException excp){
      ValueAccessors.reportError(excp);
    }
    return null;
  }

  public static SocketConnection getSocket(Object input) {
    // A positive mode yields null; the argument must be a SocketHelper or the cast throws.
    return (ObjectAccessors2.getMode() > 0 ? null : ((SocketHelper)input).socket);
  }
}
