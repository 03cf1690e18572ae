package com.ibm.eNetwork.HOD.common;

/** A partial implementation of the String class whose conversions
 * between bytes and characters use the HOD codepage converters.
 */
public final class StringX
{
	static final String copyright = "Licensed Materials - Property of IBM\n" +
		"5648-D70\n" +
		"(C)Copyright IBM Corp. 1996, 2002.  All Rights Reserved\n" +
		"US Government Users Restricted Rights - Use, duplication\n" +
		"or disclosure restricted by GSA ADP Schedule Contract with\n" +
		"IBM Corp.\n\n";

	/**
	 * The characters live in value[offset, offset+count). offset is never set in this class, so it
	 * stays 0.
	 */
	private char value[];
	private int offset;
	private int count;

	/**
	 * Constructs a new StringX from a byte array given a codepage.
	 * If the codepage is wrong, this constructor may return bad results.
	 *
	 * @param value the array containing the bytes from which to construct the StringX
	 * @param cp the codepage from which to convert the string.
	 */
	public StringX(byte value[], String cp) throws HODUnsupportedCodepageException
	{
		this(value, 0, value.length, cp);
	}

	/**
	 * Constructs a new StringX from a subset of a byte array.
	 * If the codepage is wrong, this constructor may return bad results.
	 *
	 * @param value the array containing the bytes from which to construct the StringX
	 * @param offset the start of the region in bytes
	 * @param length the length of the region in bytes
	 * @param cp the codepage from which to convert the StringX.
	 */
	public StringX(byte value[], int offset, int length, String cp) throws HODUnsupportedCodepageException
	{
		this(value, offset, length, HODByteToCharConverter.getConverter(cp));
	}

	StringX(byte value[], int offset, int length, HODByteToCharConverter converter)
	{
		// Buffer sized for the worst case. For example, 10 bytes with at most 2 chars per byte
		// gives 20 chars, which is then trimmed down to the real count.
		int len = (converter.getMaxCharsPerByte() * length);
		this.value = new char [len];
		try {
			// count is the number of chars written by convert. flush then appends any chars still
			// held back, starting at nextCharIndex.
			count = converter.convert(value, offset, offset + length, this.value, 0, len);
			count += converter.flush(this.value, converter.nextCharIndex(), len);
		}
		catch (HODCharConversionException e) {
			// conversion failed; keep what was converted so far
			count = converter.nextCharIndex();
		}

		// The array is trimmed so that value.length equals count; this keeps the array used by
		// toCharArray and getChars exact.
		if (count < len) {
			char val[] = new char [count];
			System.arraycopy(this.value, 0, val, 0, count);
			this.value = val;
		}
	}

	/**
	 * @return a copy of the String as an array of bytes using the
	 * specified codepage.
	 *
	 * @param cp the codepage
	 */
	public byte[] getBytes(String cp) throws HODUnsupportedCodepageException
	{
		return getBytes(HODCharToByteConverter.getConverter(cp));
	}

	public byte[] getBytes(HODCharToByteConverter converter)
	{
		// The converter is reset first, so state left over from an earlier use cannot change this
		// output.
		converter.reset();
		// Worst-case byte buffer, for example 5 chars at up to 3 bytes per char gives 15 bytes,
		// trimmed to c afterwards.
		int len = (converter.getMaxBytesPerChar() * count);
		byte ba[] = new byte[len];
		int c = 0;

		try {
			c = converter.convert(value, offset, offset + count, ba, 0, len);
			c += converter.flush(ba, converter.nextByteIndex(), len);
		}
		catch (HODCharConversionException e) {
			// conversion failed; keep what was converted so far
			c = converter.nextByteIndex();
		}

		if (c < len) {
			byte b[] = new byte[c];
			System.arraycopy(ba, 0, b, 0, c);
			return b;
		}
		else
			return ba;
	}

	/**
	 * Constructs a new StringX from a String.
	 *
	 * @param value the UTF-16 characters
	 */
	public StringX(String value)
	{
		count = value.length();
		this.value = new char[count];
		value.getChars(0, count, this.value, 0);
	}

	/**
	 * Constructs a new StringX from an array of UTF-16 characters.
	 *
	 * @param value the UTF-16 characters to copy from
	 */
	public StringX(char value[])
	{
		count = value.length;
		this.value = new char[count];
		System.arraycopy(value, 0, this.value, 0, count);
	}

	/**
	 * Constructs a new StringX from a sub-array of characters in UTF-16.
	 *
	 * @param value the array to copy from
	 * @param offset the start of the region in value
	 * @param count the length of the array to copy
	 */
	public StringX(char value[], int offset, int count)
	{
		this.value = new char[count];
		this.count = count;
		// A bad offset or count throws from arraycopy; there is no separate check.
		System.arraycopy (value, offset, this.value, 0, count);
	}

	/**
	 * @return the length of the StringX
	 */
	public int length()
	{
	    return count;
	}

	/**
	 * Returns the character at a specific index in the StringX
	 *
	 * @param index the index that identifies the character
	 *
	 * @throws StringIndexOutOfBoundsException if <code>index</code> is an
	 * illegal index.
	 * @see StringIndexOutOfBoundsException
	 */
	public char charAt(int index)
	{
		// The check is done against count rather than the array length, so the check stays right
		// even if offset is not 0.
		if ((index < 0) || (index >= count))
			throw new StringIndexOutOfBoundsException(index);
		return value[index + offset];
	}

	/**
	 * @return a copy of the StringX as an array of characters.
	 */
	public char[] toCharArray()
	{
		int n = length();
		char[] result = new char[n];
		getChars(0, n, result, 0);
		return result;
	}

	/**
	 * Copies characters from the StringX into a destination character array.
	 * Index i (where i is <code>srcBegin <= i < srcEnd</code>) of the
	 * StringX is copied to index i - srcBegin of the destination array.
	 *
	 * @param srcBegin beginning index (inclusive)
	 * @param srcEnd end index (exclusive)
	 * @param dst the destination array
	 * @param dstBegin start copying at index dstBegin
	 *
	 * @throws StringIndexOutOfBoundsException if <code>srcBegin</code>
	 * is less than zero, <code>srcEnd</code> is
	 * greater than the length of the StringX, or <code>srcBegin</code>
	 * is greater than srcEnd.
	 *
	 * @see StringIndexOutOfBoundsException
	 */
	public void getChars(int srcBegin, int srcEnd, char dst[], int dstBegin)
	{
	    if (srcBegin < 0) {
		throw new StringIndexOutOfBoundsException(srcBegin);
	    }
	    if (srcEnd > count) {
		throw new StringIndexOutOfBoundsException(srcEnd);
	    }
	    // The exception carries the negative length as its index value.
	    if (srcBegin > srcEnd) {
		throw new StringIndexOutOfBoundsException(srcEnd - srcBegin);
	    }
	    System.arraycopy(value, offset + srcBegin, dst, dstBegin,
			     srcEnd - srcBegin);
	}
}
