/*
 * Opens a socket through the javax.microedition.io Connector for a host and port, and hands out
 * data streams over it. The constructor builds the connection string from a decoded prefix, the
 * host, a decoded separator and the port. Each static helper takes its connection as Object, casts
 * it, and first checks a status value from BufferUtils, CharDecoder or CommUtils, returning null
 * or doing nothing when that check fails. Instance methods pass any IOException to
 * CommUtils.handleCommException, so callers get null, never an exception.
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

public final class SocketWrapper {

    private SocketConnection socket;
    /**
     * Indexes 0–8 feed the connection prefix and index 9 the separator.
     */
    private static final short[] codes = {2515, 2511, 2499, 2507, 2501, 2516, 2458, 2447, 2447, 3210};

    public SocketWrapper(String host, int port) {
        try {
            // connection string: encoded prefix, host, encoded separator, port
            socket = (SocketConnection) openConnection(
                    BufferUtils.asString(IntAppender.append(main.TextBuilder.append(main.TextBuilder.append(
                            new StringBuffer(TextDecoder.decodeText(getCodes(), 0, 9, 2464)), host),
                            CharDecoder.decodeChars(getCodes(), 9, 1, 3248)), port))
            );
        } catch (IOException e) {
            // After a failure, socket stays null.
            CommUtils.handleCommException(e);
        }
    }

    public static Connection openConnection(Object SocketIO) throws IOException {
        
        // Connector.open runs only when the status is positive; otherwise null is returned and
        // socket stays null.
        if(BufferUtils.status() > 0)
            return Connector.open((String) SocketIO);
        return null;
    }
    public static void closeConnection(Object SocketIO) throws IOException {
        
        if(BufferUtils.status() > 0){
            ((Connection) SocketIO).close();	
        }
    }

    

    public static DataOutputStream openOutputStream(Object SocketIO) throws IOException {
        return CharDecoder.checkState() > 0 ? ((OutputConnection) SocketIO).openDataOutputStream() : null;
    }

    public static DataInputStream openInputStream(Object SocketIO) throws IOException {
        // This gate is >= 0, unlike the > 0 checks elsewhere, so a status of zero still opens the
        // stream.
        if(BufferUtils.status() >= 0)
            return ((InputConnection) SocketIO).openDataInputStream();
        return null;
    }
        
    public static short[] getCodes(){
        // Codes come back only for a negative status code; otherwise the decoders receive null.
        return CommUtils.statusCode() < 0 ? codes : null;
    }
        
    public static SocketConnection getSocket(Object socketWrapper) {
        // Reads the private field through a cast; a non-positive state yields null.
        return CharDecoder.checkState() > 0 ? ((SocketWrapper) socketWrapper).socket : null;
    }
    public final void close2() {
        try{
            closeConnection(getSocket(this));
        }catch(IOException e){
            CommUtils.handleCommException(e);
        }
    }
       
    
    
    public final DataOutputStream openOutputStream() {
        try {
            return openOutputStream(getSocket(this));
        } catch (IOException e) {
            CommUtils.handleCommException(e);
            // Null tells the caller the stream could not be opened.
            return null;
        }
    }

    public final DataInputStream openInputStream(){
        try{
            return openInputStream(getSocket(this));
        }catch(IOException e){
            CommUtils.handleCommException(e);
            return null;
        }
    }
}
