/*
 * Keeps the Converter3252 tables and conversions, passing both buffer conversions straight to the
 * superclass, and adds convBuffP2H, which rewrites a byte range in place through convUNI2SB; the
 * three orientation flags are only stored by their setters here.
 */
package com.ibm.eNetwork.HOD.common;

// BIDI variant of Converter3252.
public class Converter3252BIDI extends Converter3252 {

	private boolean bVisualImplicit = true;
	private boolean bPCLeftToRight = true;
	private boolean bHostLeftToRight = true;

	// Fake Constructor
	public void fakeConstructor(String cp)
	{
		super.fakeConstructor(cp);
	}

	public byte[] convBuffChar2Byte(char[] sbByteBuffer, int offset, int length) {
		return super.convBuffChar2Byte(sbByteBuffer, offset, length);
	}

	public char[] convBuffByte2Char(byte[] sbByteBuffer, int offset, int length) {
		return super.convBuffByte2Char(sbByteBuffer, offset, length);
	}

	public void setPCFileType(boolean set) {
		bVisualImplicit = set;
	}
	public void setPCFileOrientation(boolean set) {
		bPCLeftToRight = set;
	}
	public void setHostFileOrientation(boolean set) {
		bHostLeftToRight = set;
	}

	public void convBuffP2H(byte[] sbByteBuffer, int offset, int length) {
		// Each byte is sign-extended to short before lookup, so 0xE1 arrives as -31, and the short
		// result is truncated back to one byte.
		for (int i = offset; i < offset + length; i++)
			sbByteBuffer[i] = (byte) convUNI2SB((short)sbByteBuffer[i]);
	}
}
