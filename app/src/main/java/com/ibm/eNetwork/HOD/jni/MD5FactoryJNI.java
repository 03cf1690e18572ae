package com.ibm.eNetwork.HOD.jni;

import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import com.ms.security.PermissionID;
import com.ms.security.PolicyEngine;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.lang.reflect.Method;

/**
 * Computes MD5 checksums of streams after enabling the browser permissions needed
 * under Internet Explorer or Netscape.
 * 
 */
public class MD5FactoryJNI
{
   /**
    * The size of the buffer used to do the make work.
    */
   private static final int BUFFER_SIZE = 4096;

   /**
    * The string used to represent an unknown MD5 checksum.
    */
   private static final String UNKNOWN_MD5_STRING = "00000000000000000000000000000000";

   /**
    * The length of a MD5 checksum in bytes.
    */
   private static final int MD5_LENGTH = 16;

	/**
	 * Main method to determine what type of permissions that we need to enable.
	 *
	 * @param file The stream to read to determine the MD5 checksum from.
	 *
	 * @return The MD5 checksum built from the InputStream.
	 */
	public static String makeMD5(BufferedInputStream file)
	{
		// Only the exact value "IE" takes the Internet Explorer path. Every other value, including
		// "NS", goes to makeMD5_other.
		if (BaseEnvironment.getUseSecurityManager().equals("IE"))
			return makeMD5_IE(file);
		else
			return makeMD5_other(file);
	}

	/**
	 * Method to actually make a MD5 checksum under Internet Explorer and build the
   *    checksum from the InputStream.
	 *
	 * @return The MD5 checksum built from the InputStream.
	 */
	private static String makeMD5_IE(BufferedInputStream file)
	{
		// Failures are not thrown to the caller. Any exception, including a denied permission,
		// returns the unknown checksum string.
		String result = UNKNOWN_MD5_STRING;
	
		try
		{
			// need to add permissions to do the Environment Property read
			PolicyEngine.revertPermission(PermissionID.PROPERTY);
			// PROPERTY is asserted here so that the user.name read in makeMD5_work is allowed.
			PolicyEngine.assertPermission(PermissionID.PROPERTY);
			result = makeMD5_work(file);
		}
		catch (Exception e)
		{
			result = UNKNOWN_MD5_STRING;
		}
		
		return result;
	}

	/**
	 * Method to actually make an MD5 checksum under non-Internet Explorer and build the
   *    checksum from the InputStream.
	 *
	 * @return The MD5 checksum built from the InputStream.
	 */
	private static String makeMD5_other(BufferedInputStream file)
	{
		String result = UNKNOWN_MD5_STRING;

		try
		{
			// need to add permissions to do the Environment Property read
			if (BaseEnvironment.getUseSecurityManager().equals("NS"))
			{
				// Reflection keeps netscape.security out of the compile-time classpath. If the
				// class is absent, ClassNotFoundException lands in the catch and the unknown
				// string is returned.
				Class c = Class.forName("netscape.security.PrivilegeManager");
				Class[] args = { "".getClass() };
				
				Method m = c.getMethod("revertPrivilege", args);
				Object[] p = { "UniversalPropertyRead" };
				// Both methods are static, so Method.invoke ignores the target argument c.
				m.invoke(c, p);
				m = c.getMethod("enablePrivilege", args);
				m.invoke(c, p);
			}
			
			result = makeMD5_work(file);
		}
		catch (Exception e)
		{
			result = UNKNOWN_MD5_STRING;
		}
		
		return result;
	}

	/**
	 * Method to actually make the MD5 string from the input stream passed to the method.
   *
	 * @param file The InputStream to read the characters from to make the MD5 checksum.
	 *
	 * @return The MD5 checksum built from the InputStream.
	 */
	private static String makeMD5_work(BufferedInputStream file)
	{

      String result = UNKNOWN_MD5_STRING;

      boolean done = false;

		try
		{
			// This property read tests whether the privileges just enabled work. A failure returns
			// the unknown string before any input is read.
			System.getProperty("user.name");
		}
		catch (Exception e)
		{
         result = UNKNOWN_MD5_STRING;
			return result;
		}

		// BUFFER_SIZE is 64 blocks of 64 bytes. A full buffer is therefore whole MD5 blocks, and
		// the state-only util11 call drops nothing.
		byte[] input = new byte[BUFFER_SIZE];
		byte[] output = new byte[MD5_LENGTH];
      int seed = 0;

      int read = 0;
		int[] intBin = md5Init(null);

		try
		{
			// fillBuffer returns -1 only when the stream ends with nothing read. A full 4096 means
			// more data may follow.
			while ((read = fillBuffer(file, input)) >= 0)
         {
            seed += read;
            // A short fill means end of stream, so this chunk is padded and the digest is written
            // to output.
            if (read < BUFFER_SIZE)
            {
               util11(intBin, input, 0, read,
                     output, 0);
               done = true;
            }
            else
            {
               // For a full buffer only the state is updated. inoutparam[4] adds 4096 toward the
               // final message length.
               util11(intBin, input, 0, read,
                     null, 0);
            }
         }
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
      // This is reached when the length is an exact multiple of 4096, including an empty stream.
      // It pads with no data bytes, and a null buffer is never read because the byte count is 0.
      if (!done)
         util11(intBin, null, 0, 0,
                  output, 0);

		result = toHexString(output);

		return result;
	}

	/**
	 * Reads until buf is full, because a single read may return fewer bytes. It returns the bytes
	 * filled, which is short only at end of stream, or -1 if nothing was left.
	 */
	private static int fillBuffer(BufferedInputStream file, byte[] buf) throws IOException
	{
		int off = 0;
		while (off < buf.length)
		{
			int n = file.read(buf, off, buf.length - off);
			if (n < 0)
				break;
			off += n;
		}
		return (off == 0 && buf.length > 0) ? -1 : off;
	}

  /**
	* Static method used to convert a byte array to an uppercase hexadecimal string.
	*
	* @param buff The byte array to convert, such as an MD5 checksum.
	*
	* @return A String of two uppercase hexadecimal digits per byte.
	*/
  public static String toHexString(byte[] buff)
  {
	String output = "";

	for (int i = 0; i < buff.length; i++)
	{
		// Integer.toHexString sign-extends negative bytes: (byte)0xAB gives "ffffffab", and its
		// last two characters give "ab".
		String one = Integer.toHexString(buff[i]);

		if (one.length() > 2)
         one = one.substring(one.length() - 2, one.length());
		// Single digits are padded, e.g. 0x05 becomes "05". A 16-byte digest always yields 32
		// characters.
		if (one.length() == 1)
		   one = "0" + one;

		one = one.toUpperCase();

		output = output + one;
	}

	return output;
  }

 /**
  * numBytes must be at least 1 because the loop body runs once before the test. It is called with
  * 1 to 3 here.
  */
 private static int readLittleEndianBytes(byte[] b, int offset,
   int numBytes)
{
   int result = 0;
   do
   {
      numBytes--;
      // Reads from the highest byte down, so the bytes 0x61 0x62 give 0x6261.
      result |= (b[offset + numBytes] & 0xff) << (numBytes * 8);
   } while (numBytes > 0);
   return result;
}

 private static int readLittleEndianInt(byte[] b, int offset)
{
   int i0 = b[offset] & 0xff;
   int  i1 = (b[offset + 1] & 0xff) << 8;
   int  i2 = (b[offset + 2] & 0xff) << 16;
   // The top byte needs no mask, because shifting left by 24 pushes the sign-extension bits out of
   // the int.
   int  i3 = (b[offset + 3] << 24);

   return i0 | i1 | i2 | i3;
}

 /**
  * Unsigned shifts plus the byte cast keep exactly the low 8 bits of each position.
  */
 private static void writeLittleEndianInt(int intval, byte[] b, int offset)
{
   b[offset    ] = (byte)intval;
   b[offset + 1] = (byte)(intval>>> 8);
   b[offset + 2] = (byte)(intval>>>16);
   b[offset + 3] = (byte)(intval>>>24);
}

 private static void writeLittleEndianShort(int intval, byte[] b, int offset)
{
   b[offset    ] = (byte)intval;
   b[offset + 1] = (byte)(intval>>> 8);
}

 /**
  * One MD5 step: a + f(b,c,d) + word + constant, rotated left, then added to b. F picks c where b
  * is set and d elsewhere.
  */
 private static int md5RoundF(int a, int b, int c, int d, int s, int r1, int r2, int k)
{
   int f = (b & c) | ((~b) & d);
   int sum = a + f + s + k;
   // This is a rotate left by r1 only when r1 + r2 == 32, which every call keeps (7/25, 12/20, and
   // so on).
   int result = (sum << r1) | (sum >>> r2);
   result = result + b;
   return result;
}

 private static int md5RoundG(int a, int b, int c, int d, int s, int r1, int r2, int k)
{
   // G picks b where d is set and c elsewhere.
   int g = (b & d) | (c & (~d));
   int sum = a + g + s + k;
   int result = (sum << r1) | (sum >>> r2);
   result = result + b;
   return result;
}

 private static int md5RoundH(int a, int b, int c, int d, int s, int r1, int r2, int k)
{
   int h = b ^ c ^ d;
   int sum = a + h + s + k;
   int result = (sum << r1) | (sum >>> r2);
   result = result + b;
   return result;
}

 private static int md5RoundI(int a, int b, int c, int d, int s, int r1, int r2, int k)
{
   // Order matters: c ^ (b | ~d), not (c | ~d) ^ b.
   int i = c ^ (b | ~d);
   int sum = a + i + s + k;
   int result = (sum << r1) | (sum >>> r2);
   result = result + b;
   return result;
}

 /**
  * Slot 4 holds the byte count accumulated over state-only util11 calls. The final call adds it to
  * the total length.
  */
 private static int[] md5Init(int[] inoutparam)
{
   if (inoutparam == null)
      inoutparam = new int[5];

   inoutparam[0] = 0x67452301; // MD5 "A"
   inoutparam[1] = 0xefcdab89; // MD5 "B"
   inoutparam[2] = 0x98badcfe; // MD5 "C"
   inoutparam[3] = 0x10325476; // MD5 "D"
   inoutparam[4] = 0x00000000; // MD5 length counter
   return inoutparam;
}

/**
 * Runs the MD5 compression over part of a buffer. Without a digest array the state in
 * inoutparam is updated and a trailing partial block is ignored; with one, the input is
 * padded and the final digest is written to digestArray at digOffset.
 */
public static void util11(int[] inoutparam, byte[] buffer,
   int bufOffset, int amountOfInputStream, byte[] digestArray,
   int digOffset)
{
   int a, b, c, d;
   int i, j;
   boolean padded, finishFlag;
   int[] x;

   if (inoutparam != null) // continue from a previous state
   {
      a = inoutparam[0]; // MD5 "A"
      b = inoutparam[1]; // MD5 "B"
      c = inoutparam[2]; // MD5 "C"
      d = inoutparam[3]; // MD5 "D"
   }
   else // start from the initial state
   {
      a = 0x67452301; // MD5 "A"
      b = 0xefcdab89; // MD5 "B"
      c = 0x98badcfe; // MD5 "C"
      d = 0x10325476; // MD5 "D"
   }
   // j counts whole 4-byte words. The 1 to 3 trailing bytes are read only while padding, and never
   // in state-only calls.
   j = amountOfInputStream / 4;
   x = new int[16];
   padded = false;
   finishFlag = false;
   do // Process one block of 16 words per pass.
   {
      i = 0;
      // Fewer than 16 words means the input ran out during this pass.
      while (i < 16 && j > 0)
      {
         // Words are in little-endian order.
         x[i++] = readLittleEndianInt(buffer, bufOffset);
         j--;
         bufOffset += 4;
      }
      if (i < 16) // Input used up.
      {
         // A state-only call stops here without padding and saves the state below.
         if (digestArray == null)
            break;
         if (!padded)
         {
            // The remaining bytes followed by the 0x80 padding byte.
            int rest = amountOfInputStream % 4;
            // The 0x80 marker follows the last data byte. For example, rest 2 with bytes 0x61 0x62
            // gives 0x00806261.
            x[i++] = rest != 0
                  ? readLittleEndianBytes(buffer, bufOffset, rest) | 0x80 << rest * 8
                  : 0x80;
            // x is reused between passes, so slot 15 must be cleared of the previous block's word.
            // With the marker in slot 14 or 15 there is no room for the length, so another pass
            // runs.
            if (i == 15)
               x[15] = 0;
            padded = true;
         }
         if (i <= 14)
         {
            // Zeros to finish padding.
            while (i < 14)
               x[i++] = 0;

            // The total length is the earlier calls' bytes plus this call's bytes. For example,
            // 4096 + 10 = 4106 bytes gives x[14] = 32848 bits.
            if (inoutparam != null)
               amountOfInputStream = amountOfInputStream + inoutparam[4];
            // Message length in bits.
            x[14] = amountOfInputStream << 3;
            // This is the high word of the bit length. Because the byte count is an int, only 3
            // bits can appear here, and lengths wrap at 2^32 bytes.
            x[15] = (amountOfInputStream >>> 29);
            finishFlag = true;
         }
      }

      // Kept for the feed-forward addition after the four rounds.
      int orig_a = a;
      int orig_b = b;
      int orig_c = c;
      int orig_d = d;

      /* ROUND 1 */
      a = md5RoundF(a, b, c, d, x[0], 7, 25, -680876936);
      d = md5RoundF(d, a, b, c, x[1], 12, 20, -389564586);
      c = md5RoundF(c, d, a, b, x[2], 17, 15, 606105819);
      b = md5RoundF(b, c, d, a, x[3], 22, 10, -1044525330);
      a = md5RoundF(a, b, c, d, x[4], 7, 25, -176418897);
      d = md5RoundF(d, a, b, c, x[5], 12, 20, 1200080426);
      c = md5RoundF(c, d, a, b, x[6], 17, 15, -1473231341);
      b = md5RoundF(b, c, d, a, x[7], 22, 10, -45705983);
      a = md5RoundF(a, b, c, d, x[8], 7, 25, 1770035416);
      d = md5RoundF(d, a, b, c, x[9], 12, 20, -1958414417);
      c = md5RoundF(c, d, a, b, x[10], 17, 15, -42063);
      b = md5RoundF(b, c, d, a, x[11], 22, 10, -1990404162);
      a = md5RoundF(a, b, c, d, x[12], 7, 25, 1804603682);
      d = md5RoundF(d, a, b, c, x[13], 12, 20, -40341101);
      c = md5RoundF(c, d, a, b, x[14], 17, 15, -1502002290);
      b = md5RoundF(b, c, d, a, x[15], 22, 10, 1236535329);

      /* ROUND 2 */
      a = md5RoundG(a, b, c, d, x[1], 5, 27, -165796510);
      d = md5RoundG(d, a, b, c, x[6], 9, 23, -1069501632);
      c = md5RoundG(c, d, a, b, x[11], 14, 18, 643717713);
      b = md5RoundG(b, c, d, a, x[0], 20, 12, -373897302);
      a = md5RoundG(a, b, c, d, x[5], 5, 27, -701558691);
      d = md5RoundG(d, a, b, c, x[10], 9, 23, 38016083);
      c = md5RoundG(c, d, a, b, x[15], 14, 18, -660478335);
      b = md5RoundG(b, c, d, a, x[4], 20, 12, -405537848);
      a = md5RoundG(a, b, c, d, x[9], 5, 27, 568446438);
      d = md5RoundG(d, a, b, c, x[14], 9, 23, -1019803690);
      c = md5RoundG(c, d, a, b, x[3], 14, 18, -187363961);
      b = md5RoundG(b, c, d, a, x[8], 20, 12, 1163531501);
      a = md5RoundG(a, b, c, d, x[13], 5, 27, -1444681467);
      d = md5RoundG(d, a, b, c, x[2], 9, 23, -51403784);
      c = md5RoundG(c, d, a, b, x[7], 14, 18, 1735328473);
      b = md5RoundG(b, c, d, a, x[12], 20, 12, -1926607734);

      /* ROUND 3 */
      a = md5RoundH(a, b, c, d, x[5], 4, 28, -378558);
      d = md5RoundH(d, a, b, c, x[8], 11, 21, -2022574463);
      c = md5RoundH(c, d, a, b, x[11], 16, 16, 1839030562);
      b = md5RoundH(b, c, d, a, x[14], 23, 9, -35309556);
      a = md5RoundH(a, b, c, d, x[1], 4, 28, -1530992060);
      d = md5RoundH(d, a, b, c, x[4], 11, 21, 1272893353);
      c = md5RoundH(c, d, a, b, x[7], 16, 16, -155497632);
      b = md5RoundH(b, c, d, a, x[10], 23, 9, -1094730640);
      a = md5RoundH(a, b, c, d, x[13], 4, 28, 681279174);
      d = md5RoundH(d, a, b, c, x[0], 11, 21, -358537222);
      c = md5RoundH(c, d, a, b, x[3], 16, 16, -722521979);
      b = md5RoundH(b, c, d, a, x[6], 23, 9, 76029189);
      a = md5RoundH(a, b, c, d, x[9], 4, 28, -640364487);
      d = md5RoundH(d, a, b, c, x[12], 11, 21, -421815835);
      c = md5RoundH(c, d, a, b, x[15], 16, 16, 530742520);
      b = md5RoundH(b, c, d, a, x[2], 23, 9, -995338651);

      /* ROUND 4 */
      a = md5RoundI(a, b, c, d, x[0], 6, 26, -198630844);
      d = md5RoundI(d, a, b, c, x[7], 10, 22, 1126891415);
      c = md5RoundI(c, d, a, b, x[14], 15, 17, -1416354905);
      b = md5RoundI(b, c, d, a, x[5], 21, 11, -57434055);
      a = md5RoundI(a, b, c, d, x[12], 6, 26, 1700485571);
      d = md5RoundI(d, a, b, c, x[3], 10, 22, -1894986606);
      c = md5RoundI(c, d, a, b, x[10], 15, 17, -1051523);
      b = md5RoundI(b, c, d, a, x[1], 21, 11, -2054922799);
      a = md5RoundI(a, b, c, d, x[8], 6, 26, 1873313359);
      d = md5RoundI(d, a, b, c, x[15], 10, 22, -30611744);
      c = md5RoundI(c, d, a, b, x[6], 15, 17, -1560198380);
      b = md5RoundI(b, c, d, a, x[13], 21, 11, 1309151649);
      a = md5RoundI(a, b, c, d, x[4], 6, 26, -145523070);
      d = md5RoundI(d, a, b, c, x[11], 10, 22, -1120210379);
      c = md5RoundI(c, d, a, b, x[2], 15, 17, 718787259);
      b = md5RoundI(b, c, d, a, x[9], 21, 11, -343485551);

      a += orig_a;
      b += orig_b;
      c += orig_c;
      d += orig_d;

 } while (!finishFlag);
 // A state-only call needs a non-null inoutparam. The finalizing branch leaves inoutparam
 // unchanged.
 if (digestArray == null) // Save the state for the next part.
  {
   inoutparam[0] = a;
   inoutparam[1] = b;
   inoutparam[2] = c;
   inoutparam[3] = d;
   // This adds the byte count passed in, including any trailing bytes that were not hashed.
   inoutparam[4] += amountOfInputStream;
 }
 else // Write out the final digest.
 {
   {
      // digestArray must have 16 bytes free from digOffset. Each word is written little-endian.
      writeLittleEndianInt(a, digestArray, digOffset);
      writeLittleEndianInt(b, digestArray, digOffset + 4);
      writeLittleEndianInt(c, digestArray, digOffset + 8);
      writeLittleEndianInt(d, digestArray, digOffset + 12);
   }
 }
}
}
