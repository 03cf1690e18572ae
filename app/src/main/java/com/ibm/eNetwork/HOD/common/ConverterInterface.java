package com.ibm.eNetwork.HOD.common;

/**
 * Code page converter interface for HOD.
 */

public interface ConverterInterface {
   public void fakeConstructor(String base_cp);
   // Converts a single-byte code to unicode point.
   // The return type is short to avoid the sign  problem.
   // A single-byte code is stored in the low-order byte.
   public short convSB2UNI(short sbcd);
   //	Converts a unicode point to single-byte.
   // The return type is short to avoid the sign  problem.
   // A single-byte code is stored in the low-order byte.
   public short convUNI2SB(short uncd);
   // Converts a double-byte sequence to unicode point.
   // The return type is short to avoid the sign  problem.
   // A double-byte sequence should be given as a byte array of two-byte length.
   public short convDB2UNI(byte[] dbcd);
   // Converts a unicode code point to double-byte.
   // The return type is byte array to avoid the sign  problem.
   public byte[] convUNI2DB(short uncd);
   // PC code page stuff
   // Returns available PC codepage names.
   // The number of the returned elements is exactly the number of
   // the contained code pages. If no code page is available, the
   // returned array's length should be zero.
   public String[] listPCCodePage();
   // Sets PC code page name.
   // If the number of available code pages at PC side is greater
   // than 1, user(application) can select the desired code page by
   // calling this method.
   public void setPCCodePage(String s);
   public void setAltViewCodePage(String altcp);
   public String getPCCodePage();
   public void setPCFileType(boolean vm);
   public void setPCFileOrientation(boolean lr);
   public void setHostFileOrientation(boolean lr);
   public void setLamAlefExpand(boolean ltor);
   public void setLamAlefCompress(boolean ltor);
   public void setSymSwap(boolean val);
   public void setRoundTrip(boolean val);
   public void setNumerals(String numRouteStr);
   // in place HOST to PC
   public void convBuffH2P(byte[] sbByteBuffer, int start, int bfrlngth);

   // in place PC to HOST
   public void convBuffP2H(byte[] sbByteBuffer, int start, int bfrlngth);
   // Converts a range of unicode characters to bytes.
   public byte[] convBuffChar2Byte(char[] sbByteBuffer, int offset, int len);
   // Converts a range of bytes to unicode characters.
   public char[] convBuffByte2Char(byte[] sbByteBuffer, int offset, int len);
        public void setJapanJISOrder(boolean value);
        public void setJapanIBMSelected(boolean value);
	public void convGB2UNI(byte[] abyInputGBStream,
						   int iInputStart,
						   int iInputLen,
						   char[] achOutputBuffer,
						   int iOutputStart,
						   int iOutputLen);
	public int convUNI2GB(char[] achOutputGBStream,
						  int iInputStart,
						  int iInputLen,
						  byte[] abyOutputBuffer,
						  int iOutputStart,
						  int iOutputLen);
}
