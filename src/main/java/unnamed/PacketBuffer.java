package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Used in either write mode (type-only constructor) or read mode (type plus data). The no-arg
 * constructor leaves all four streams null.
 */
public final class PacketBuffer {
   public byte typeCode;
   private ByteArrayOutputStream writeBuffer = null;
   private DataOutputStream writer = null;
   private ByteArrayInputStream readBuffer = null;
   private DataInputStream reader = null;

   public PacketBuffer() {
   }

   public PacketBuffer(byte type) {
      this.typeCode = type;
      // 1024 is only the starting capacity, and the buffer grows as bytes are written.
      this.writeBuffer = new ByteArrayOutputStream(1024);
      this.writer = new DataOutputStream(getWriteBuffer(this));
   }

   public PacketBuffer(byte type, byte[] data) {
      this.typeCode = type;
      this.readBuffer = new ByteArrayInputStream(data);
      this.reader = new DataInputStream(getReadBuffer(this));
   }

   /**
    * Returns the reader only when hashKey is non-negative and null otherwise. The other three
    * getters apply their own checks the same way.
    */
   public static DataInputStream getReader(PacketBuffer packet) {
      DataInputStream stream = null;
      if(main.StateAccessors.hashKey() >= 0) {
         stream = packet.reader;
      }

      return stream;
   }

   private static ByteArrayInputStream getReadBuffer(PacketBuffer packet) {
      ByteArrayInputStream stream = null;
      if(GameAccessor.readFlag() < 0) {
         stream = packet.readBuffer;
      }

      return stream;
   }

   public static DataOutputStream getWriter(PacketBuffer packet) {
      DataOutputStream stream = null;
      if(ErrorLog.getGateHash() < 0) {
         stream = packet.writer;
      }

      return stream;
   }

   public static ByteArrayOutputStream getWriteBuffer(PacketBuffer packet) {
      ByteArrayOutputStream stream = null;
      if(GuardedAccessors.guardedHashCode() >= 0) {
         stream = packet.writeBuffer;
      }

      return stream;
   }

   /**
    * In write mode the reader is null, and that null is what reaches readInt.
    */
   public final int readValue() {
      return main.BitWriter.readInt(getReader(this));
   }

   public final DataInputStream getInputStream() {
      return getReader(this);
   }

   /**
    * Both streams are null-checked because each mode sets only one. An IOException is swallowed.
    */
   public final void close() {
      try {
         if(getReader(this) != null) {
            main.BitWriter.closeStream(getReader(this));
         }

         if(getWriter(this) != null) {
            main.StateAccessors.flushStream(getWriter(this));
         }
      } catch (IOException e) {
         ;
      }

   }
}
