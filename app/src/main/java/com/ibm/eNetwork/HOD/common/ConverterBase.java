package com.ibm.eNetwork.HOD.common;

// Code page converter base class for HOD.
public class ConverterBase implements ConverterInterface {
   protected String codepage;

   public void fakeConstructor(String base_cp) {
		// keep the first three characters of the code page name
		codepage = base_cp.substring(0,3);
   }

   // Converts a single-byte code to unicode point.
   public short convSB2UNI(short sbcd) {
	   return '?';
   }
   // Converts a unicode point to single-byte.
   // The return type is short to avoid the sign  problem.
   // A single-byte code is stored in the low-order byte.

   public short convUNI2SB(short uncd) {
	   return '?';
   }
   // Converts a double-byte sequence to unicode point.
   // The return type is short to avoid the sign  problem.
   // A double-byte sequence should be given as a byte array of two-byte length.

   public short convDB2UNI(byte[] dbcd) {
	   return '?';
   }
   // Converts a unicode code point to double-byte.
   // The return type is byte array to avoid the sign  problem.

   public byte[] convUNI2DB(short uncd) {
	   return new byte[] {'?'};
   }

   public String[] listPCCodePage() {
	   return new String[1];
   }
   // Returns available PC codepage names.
   // The number of the returned elements is exactly the number of
   // the contained code pages. If no code page is available, the
   // returned array's length should be zero.

   public void setPCCodePage(String pccp) {
   }
   // Sets PC code page name.
   // If the number of available code pages at PC side is greater
   // than 1, user(application) can select the desired code page by
   // calling this method.

   public void setAltViewCodePage(String altcp) {
   }
   // this method supports multiple codepages per session

   public String getPCCodePage() {
	   return("  ");
   }
   // Gets PC code page name.
   public void setPCFileType(boolean vm) {
   }

   // file type
   public void setPCFileOrientation(boolean lr)
   {
   }
   // file orientation (left/right)  for p2h

   public void setHostFileOrientation(boolean lr)
   {
   }
   // file orientation (left/right)  for h2p viewing

   public void setLamAlefExpand(boolean ltor) {
   }
   public void setLamAlefCompress(boolean ltor) {
   }

   public void setSymSwap(boolean val) {
   }

   public void setRoundTrip(boolean val) {
   }

   public void setNumerals(String numRouteStr) {
   }

   public void convBuffH2P(byte[] sbByteBuffer, int start, int bfrlngth) {
   }
   // in place HOST to PC

   public void convBuffP2H(byte[] sbByteBuffer, int start, int bfrlngth) {
   }
   // in place PC to HOST

   public byte[] convBuffChar2Byte(char[] sbByteBuffer, int offset, int length) {
	   return new byte[length];
   }
   // Converts unicode characters to bytes.

   public char[] convBuffByte2Char(byte[] sbByteBuffer, int offset, int length) {
	   return new char[length];
   }

   public void setJapanJISOrder(boolean value) {
   }

   public void setJapanIBMSelected(boolean value) {
   }

	public void convGB2UNI(byte[] abyInputGBStream,
						   int iInputStart,
						   int iInputLen,
						   char[] achOutputBuffer,
						   int iOutputStart,
						   int iOutputLen) {
	}

	public int convUNI2GB(char[] achOutputGBStream,
						  int iInputStart,
						  int iInputLen,
						  byte[] abyOutputBuffer,
						  int iOutputStart,
						  int iOutputLen) {
		return 0;
	}
}
