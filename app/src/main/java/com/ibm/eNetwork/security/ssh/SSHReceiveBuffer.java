/*
 * Collects raw bytes read from an SSH connection and hands back one complete packet at a time.
 * buffer holds decrypted plaintext in [0, offsetDecrypted) and ciphertext still waiting in
 * [offsetDecrypted, offsetReceived). Until setCipher is called, every received byte counts as
 * decrypted. getSSHPacket first runs decryptPacket, then returns either a "SSH-" version line or a
 * length-prefixed packet with its MAC, and shifts the remaining bytes to the front. add and
 * getSSHPacket synchronize on the instance.
 */
package com.ibm.eNetwork.security.ssh;

class SSHReceiveBuffer
{
    private static final int INITIAL_BUFFER_SIZE      = 16*1024;
    private static final int BUFFER_SIZE_INCREASE     =  4*1024;
    private static final int LENGTH_BYTES             = 8;
    private static final int MAC_BYTES                = 20;
    private static final int INT_BYTES                = 4;

    private static final int STATE_NORMAL             = 0;
    private static final int STATE_WAITING_LENGTH_BYTES = 1;
    private static final int STATE_WAITING_DATA_BYTES   = 2;
    private static final int STATE_WAITING_MAC_BYTES    = 3;

    private byte buffer[]         = new byte[INITIAL_BUFFER_SIZE];
    private int offsetReceived    = 0;
    private int offsetDecrypted   = 0;

    private int         state               = 0;
    private SSHCipher   cipher              = null;
    private int         packetSize;
    private boolean     waitingData         = false;
    private int         savedLength;

    SSHReceiveBuffer()
    {
    }


    /**
     * length is the offset to read from in stuff. Example of growth: a 16384-byte buffer holding
     * 16000 bytes that receives 1000 more grows to 16384+1000+4096 = 21480.
     */
    synchronized void add(byte[] stuff, int length, int byteSize)
    {
        if (offsetReceived+byteSize > buffer.length)
        {
          byte newBuffer[] =
                  new byte[buffer.length+byteSize+BUFFER_SIZE_INCREASE];
          System.arraycopy(buffer, 0, newBuffer, 0, offsetReceived);
          buffer = newBuffer;
        }
        System.arraycopy(stuff, length, buffer, offsetReceived, byteSize);
        offsetReceived += byteSize;
    }

    void setCipher(SSHCipher cipher)
    {
      this.cipher = cipher;
      // packetSize is the unit decryptPacket decrypts first to read a packet's length field, and
      // the minimum that requireMinimum demands.
      packetSize = cipher.getPacketSize();
    }

    /**
     * If there's an SSH packet available, get it to be parsed.
     * Return <code>null</code> when there is no packet available. Use
     * <code>requireMinimum</code> to specify that at least one cipher
     * block of decrypted data must be available.
     */
    synchronized byte[] getSSHPacket(boolean requireMinimum)
    {
      decryptPacket();
      if ((offsetDecrypted == 0) ||
          (requireMinimum && (offsetDecrypted < packetSize)))
            return null;

      byte[] packet = null;
      int packetLength = 0;

      if (isSSHVersionString()) {
          packet = getSSHVersionString();
          if (packet == null)
              return null;
          packetLength = packet.length;
      } else {
          byte[] plain = buffer;
          // The length field leaves out its own 4 bytes and the MAC. Example: a field of 28 with a
          // cipher gives 28+20+8-4 = 52 bytes to take.
          packetLength = SSH.getInt(plain, 0);
          packetLength = (cipher == null)?
                          packetLength + LENGTH_BYTES - INT_BYTES:
                          packetLength + MAC_BYTES + LENGTH_BYTES - INT_BYTES;
          if (offsetDecrypted < packetLength)
              return null;

          packet = new byte[packetLength];
          System.arraycopy(plain, 0, packet, 0, packetLength);
      }

      // Both offsets drop by the same amount, so the boundary between plaintext and ciphertext
      // keeps its place after the shift.
      offsetReceived -= packetLength;
      offsetDecrypted -= packetLength;
      System.arraycopy(buffer, packetLength, buffer, 0, offsetReceived);

      return packet;
    }

    private boolean isSSHVersionString() {
        return ((offsetReceived >= 4) &&
                (buffer[0] == 'S') &&
                (buffer[1] == 'S') &&
                (buffer[2] == 'H') &&
                (buffer[3] == '-'));
    }

    private byte[] getSSHVersionString() {
        int index = 0;
        // Returns the line including its '\n', or null when no newline has arrived yet, so the
        // caller waits for more bytes.
        while ((index <= offsetReceived) && (buffer[index] != '\n'))
          index++;
        if (index > offsetReceived)
            return null;
        byte[] string = new byte[index + 1];
        System.arraycopy(buffer, 0, string, 0, index + 1);
        return string;
    }

    /**
     * Decrypts at most one packet per call: first one block to learn the length, then the rest of
     * the packet, then the MAC copied as it is.
     */
    private void decryptPacket() {
        if (cipher == null) {
            offsetDecrypted = offsetReceived;
            return;
        }

        if ((offsetReceived == offsetDecrypted))
            return;

        byte[] buff, remain;
        int newOffset = 0;
        int size = offsetDecrypted;
        int sizeRemain = offsetReceived - offsetDecrypted;
        int len = 0;
        remain = new byte[sizeRemain];

        if (sizeRemain > 0) {
            if (waitingData) {
               len = savedLength;
               waitingData = false;
            }
            else {
               // Less than one block of ciphertext cannot be decrypted, so nothing changes until
               // more arrives.
               if (sizeRemain < packetSize)
                   return;
               buff = cipher.decrypt(buffer, size, packetSize);
               System.arraycopy(buff, 0, remain, newOffset, packetSize);
               sizeRemain -= packetSize;
               newOffset += packetSize;
               size += packetSize;
               // len is what remains after the first block. Example: block 16 and length field 28
               // give 4+28 = 32 encrypted bytes, so len = 28-4-8 = 16.
               len = SSH.getInt(buff, 0) - INT_BYTES -
                     (packetSize - LENGTH_BYTES);
            }

            // The first block is still written back below, advancing offsetDecrypted, and the next
            // call resumes with savedLength and skips that block.
            if (sizeRemain < (len + MAC_BYTES)) {
               // keep the first block decrypted and wait for the rest
               waitingData = true;
               savedLength = len;
            }
            else {
               if (len > 0) {
                  buff = cipher.decrypt(buffer, size, len);
                  System.arraycopy(buff, 0, remain, newOffset, len);
                  sizeRemain -= len;
                  newOffset  += len;
                  size       += len;
               }

               // The MAC is not encrypted, so it is moved into place without decrypting.
               System.arraycopy(buffer, size, remain, newOffset, MAC_BYTES);
               sizeRemain -= MAC_BYTES;
               newOffset  += MAC_BYTES;
               size       += MAC_BYTES;
            }
        }

        if (newOffset != 0) {
           // Overwrites the ciphertext in place with plaintext, so both kinds of data share one
           // buffer.
           System.arraycopy(remain, 0, buffer, offsetDecrypted, newOffset);
           offsetDecrypted += newOffset;
        }

    }
}
