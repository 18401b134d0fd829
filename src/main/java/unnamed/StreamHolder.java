/*
 * Holds a tag byte together with either an in-memory writer or an in-memory reader, depending on
 * the constructor used. The writer collects typed values into a growable buffer that toByteArray
 * returns. The reader decodes values from a given array. closeStreams releases whichever stream
 * exists.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class StreamHolder {
  
  private ByteArrayOutputStream byteOut = null;
  private DataOutputStream dataOut = null;
  private ByteArrayInputStream byteIn = null;
  private DataInputStream dataIn = null;
  
  public byte tag;
  
  public StreamHolder() {}
  
  /**
   * In write mode, 1024 bytes is only the buffer's starting capacity; the buffer grows as needed.
   */
  public StreamHolder(byte paramByte)
  {
    tag = paramByte;
    byteOut = new ByteArrayOutputStream(1024);
    dataOut = new DataOutputStream(byteOut);
  }
  
  public StreamHolder(byte paramByte, byte[] paramArrayOfByte)
  {
    tag = paramByte;
    byteIn = new ByteArrayInputStream(paramArrayOfByte);
    dataIn = new DataInputStream(byteIn);
  }
  
  public final byte[] toByteArray()
  {
    return byteOut.toByteArray();
  }
  
  public final long readLong()
    throws IOException
  {
    return dataIn.readLong();
  }
  
  public final DataInputStream getDataIn()
  {
    return dataIn;
  }
  
  public final DataOutputStream getDataOut()
  {
    return dataOut;
  }
  
  /**
   * Closes the reader first, and swallows any IOException.
   */
  public final void closeStreams()
  {
    try
    {
      if (dataIn != null) {
        dataIn.close();
      }
      if (dataOut == null) {
        return;
      }
      dataOut.close();
    }
    catch (IOException localIOException)
    {
      // closing errors are ignored
    }
  }
}
