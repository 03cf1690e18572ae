/*
 * Reads SFTP message fields in order from a byte array, with ind as a cursor that each getter
 * moves past what it read. Integers and longs are big-endian, and strings are a 4-byte length
 * followed by that many bytes. The static helpers convert 64-bit values to and from 8 bytes in the
 * same order.
 */
package com.ibm.eNetwork.security.ssh;

//
// Class for buffer from/to SFTP server.
//
public class SftpBuffer {
    private byte[] buf;
    private int ind;

    static long getLong(byte[] data, int offset)
    {
	// Masking each byte with 0xFF stops sign extension from filling the upper bits. Example: bytes
	// 00 00 00 00 00 00 01 00 give 256.
	long longVal = ((long)(data[offset+0]&0xFF) << 56 |
			(long)(data[offset+1]&0xFF) << 48 |
			(long)(data[offset+2]&0xFF) << 40 |
			(long)(data[offset+3]&0xFF) << 32 |
			(long)(data[offset+4]&0xFF) << 24 |
			(long)(data[offset+5]&0xFF) << 16 |
			(long)(data[offset+6]&0xFF) << 8  |
			(long)(data[offset+7]&0xFF));
	return longVal;
    }

    static byte[] getLongBytes(long val) {
	byte[] buf = new byte[8];

	// The top byte needs no mask, since the cast to byte keeps only its low 8 bits.
	buf[0] = (byte)(val >> 56);
	buf[1] = (byte)((val >> 48) & 0xFF);
	buf[2] = (byte)((val >> 40) & 0xFF);
	buf[3] = (byte)((val >> 32) & 0xFF);
	buf[4] = (byte)((val >> 24) & 0xFF);
	buf[5] = (byte)((val >> 16) & 0xFF);
	buf[6] = (byte)((val >> 8) & 0xFF);
	buf[7] = (byte)((val) & 0xFF);
	return buf;
    }

    /**
     * Bit flags in an attribute block, each telling whether its field is present.
     */
    public static final int SSH_FILEXFER_ATTR_SIZE          = 0x00000001;
    public static final int SSH_FILEXFER_ATTR_UIDGID        = 0x00000002;
    public static final int SSH_FILEXFER_ATTR_PERMISSIONS   = 0x00000004;
    public static final int SSH_FILEXFER_ATTR_ACMODTIME     = 0x00000008;
    public static final int SSH_FILEXFER_ATTR_EXTENDED      = 0x80000000;


    public  SftpBuffer(byte[] buf){
	this.buf = buf; 
	ind = 0;
    }

    /**
     * Reading past the end of the array throws ArrayIndexOutOfBoundsException.
     */
    public byte getByte() {
	return buf[ind++];
    }

    public int getInt()
    {
      byte[] buf=this.buf;
      int i = SSH.getInt(buf, ind);
      ind+=4;
      return i;
    }

  public long getLong() {
      long l = getLong(buf, ind);
      ind += 8;
      return l;
  }
          
  public int getLength()
    {
      return buf.length-ind;
    }

  public String getString() 
    {
      // Decodes with the platform default charset.
      byte[] foo = getBuffer(getInt());
      return new String(foo);
    }

  public byte[] getStringBytes() 
    {
      return getBuffer(getInt());
    }

    // skips over the attribute fields; their values are not kept
    public void getAttribute(SftpFile p) {
	// Fields must be consumed in this fixed order. Example: flags 0x0000000D consume size (8
	// bytes), permissions (4) and the two times (8), 20 bytes after the flags.
	int flags = getInt();
	int exten = 0;
	
	if ((flags & SSH_FILEXFER_ATTR_SIZE) != 0)
	    getLong();
	if ((flags & SSH_FILEXFER_ATTR_UIDGID) != 0) {
	    getInt();
	    getInt();
	}
	if ((flags & SSH_FILEXFER_ATTR_PERMISSIONS) != 0) {
	    getInt();
	}
	if ((flags & SSH_FILEXFER_ATTR_ACMODTIME) != 0) {
	    getInt();
	    getInt();
	}
	if ((flags & SSH_FILEXFER_ATTR_EXTENDED) != 0) {
	    exten = getInt();
	}
	    
	// extended pairs are skipped
	int i=0;
	while (i<exten) {
	    getString();
	    getString();
	    i++;
	}
    }
    
    private byte[] getBuffer(int i) 
    {
      // A negative length throws NegativeArraySizeException, and one longer than what is left
      // throws on the copy.
      byte[] foo=new byte[i];
      System.arraycopy(buf, ind, foo, 0, i);
      ind+=i;
      return foo;
    }
    
    
}
