package com.ibm.hats.util;

import com.ibm.hats.common.HatsException;

import java.util.Random;

/**
 * Returns number of licenses configured for Hats  
 */
public class LicenseReader implements HatsConstants
{
    private static final String
		className = "com.ibm.hats.util.LicenseReader",
	    ClassName = className;
	/**
	 * Holds the wrapped copy made by setKeyBuffer. Its bytes are zeroed before it is replaced or
	 * dropped.
	 */
	private transient byte[] keyBuffer = null;

	private LicenseReader() {
		cachedString = blankedCache;
	}

	private static LicenseReader sm_instance = null;

	/**
	 * Creates the single instance on the first call; later calls return that same object.
	 */
	public static LicenseReader getInstance() {
		if (sm_instance == null) {
			sm_instance = new LicenseReader();
		}
		return (sm_instance);
	}

    
    public static final String blankedCache="";
    
    public static final int DEFAULT_LICENSES = 2;
    private static int licensesInt = DEFAULT_LICENSES;
    /**
     * Shared by all callers. licensesInt is the count decoded from cachedString, so getLicenses
     * always updates both together.
     */
    private static String cachedString = blankedCache;
    
    
    /**
     * A null string returns DEFAULT_LICENSES and leaves the cache untouched.
     */
    public int getLicenses(String intString)
    {
    	if (intString != null) {
	        if(intString.equals(cachedString))
	        {
	            return licensesInt;
	        }
	        //if it fails, it returns DEFAULT_LICENSES, and that's what we'll cache - 
	        // so that we don't continue to log the bad string.
	        //Only the last string is cached.
	        licensesInt = unobfuscateInt(intString);
	        cachedString = intString;
	        return licensesInt;
    	} else {
    		return DEFAULT_LICENSES;
    	}
    }
    
    /**
     * Only the cached string is cleared, so the next getLicenses call decodes and logs again.
     * licensesInt keeps its last value.
     */
    public static void reset() {
        cachedString = blankedCache;
    }
    
    /**
     * Base64-decodes, unwraps and parses the UTF-8 text as a decimal int. Any failure logs one
     * message and gives DEFAULT_LICENSES.
     */
    private int unobfuscateInt(String licenses)
    {
    	int licensesInt = DEFAULT_LICENSES;
    	byte[] licensesByteArray = null;
        try {
        	if (licenses != null && licenses.length() > 0) {
	            licensesByteArray = Base64.decode(licenses);
	            setKeyBuffer(licensesByteArray, CRYPT_WEAK);
	            // A null result makes the String constructor throw, which lands in the outer
	            // catch. This happens for buffers under 12 bytes or too short for their padding.
	            licensesByteArray = getKeyFromBuffer(licensesByteArray); 
	            
	            String licensesString = (new String(licensesByteArray, "UTF-8"));
	            
	            try {
	            	licensesInt = Integer.parseInt(licensesString);
		            
	            } catch(NumberFormatException nfe) {
	   	         Ras.logMessage(4L, this, "getLicenses",
	   	      	        "LICENSES_HARD_LIMIT_KEY_CORRUPT");
	   	         licensesInt = DEFAULT_LICENSES;
	            }
        	} else {
   	        	 Ras.logMessage(4L, this, "getLicenses",
   	     	        "LICENSES_HARD_LIMIT_KEY_MISSING");
   	        	licensesInt = DEFAULT_LICENSES;
        	}
       	} catch(Exception something) {
   	         Ras.logMessage(4L, this, "getLicenses",
   	      	        "LICENSES_HARD_LIMIT_KEY_ERROR");
   	         licensesInt = DEFAULT_LICENSES;
        }
		return licensesInt;
    }
    
    private static void log(HatsException e, String method, String which,
			long severity) {
		Ras.logMessage(severity, className, method, "UNEXPECTED_ERROR", which,
				Util.getStackTrace(e));
	}

	private static void logThrow(HatsException e, String method, String which,
			long severity) throws HatsException {
		log(e, method, which, severity);
		throw e;
	}
	/**
	 * Strengths provided for the keyBuffer: NONE, WEAK and STRONG
	 */
	public static final int CRYPT_NONE = 0;

	/**
	 * WEAK & STRONG do the same wrapping of the buffer. 
	 */ 
	public static final int CRYPT_WEAK = 1;

	public static final int CRYPT_STRONG = 2;

	private transient static Random sr = new Random();

	/**
	 * Predefined bit masks, selected by mask number 0-3.
	 */
	private static final int[][] masks = {
			{ 0x00 },
			{ 0x00 },
			{ 0x00 },
			{ 0x00 }
	};

	// this is our own random - returns NOT an equal distribution 
	private static final int rnd(int lower, int upper) {
		// Computed in long so upper - lower cannot overflow int.
		long rge = (long) upper - lower;
		int answer;
		do {
			answer = sr.nextInt();
			if (lower >= 0 && (answer < 0)) {
				// Negating Integer.MIN_VALUE leaves it negative; the loop condition retries such
				// results.
				answer = -answer;
			}
			answer = (int) ((answer % (rge + 1)) + lower);
		} while (((answer < lower) || (answer > upper)));
		return answer;
	}

	private final byte[] obfuscateBuffer(byte[] inBuff, int strength) {
		if (null == inBuff
				|| (CRYPT_WEAK != strength && CRYPT_STRONG != strength)) {
			return null;
		}
		if (inBuff.length < 1) {
			return null;
		}

		// pick a random mask and a random amount of padding
		int maskNo = rnd(0, 3);
		int xtra = rnd(0, 7);
		// The layout is 11 header bytes, xtra filler bytes, the data, then xtra more filler. A
		// 5-byte input with xtra 3 gives 22 bytes, with the data at 14 to 18.
		int len = 11 + inBuff.length + xtra + xtra;
		byte[] outBuff = new byte[len];
		sr.nextBytes(outBuff);
		// we set a single byte here to identify our xtra 
		int off = (int) outBuff[1] & 0x07;

		byte algo = (CRYPT_STRONG == strength) ? (byte) -119 : (byte) -0x7F;

		// now lets take the inBuff and make outBuff with extra stuff
		outBuff[2 + off] = (byte) (algo | ((byte) xtra << 4) | ((byte) maskNo << 1));

		System.arraycopy(inBuff, 0, outBuff, (11 + xtra), inBuff.length);
		// so, now we will apply a mask to the data 
		int[] iarray = masks[maskNo];
		int iarrayLen = iarray.length;
		// The mask index uses the absolute position in outBuff. getKeyFromBuffer must use the same
		// positions to undo it.
		for (int i = 11 + xtra; i < len; i++) {
			outBuff[i] ^= iarray[i % iarrayLen];
		}

		return outBuff;
	}

	/**
	 * Wipes any previous buffer and stores an obfuscated copy of keyBuff.
	 * 
	 * @param keyBuff  unobfuscated buffer
	 * @param strength NONE, WEAK, STRONG
	 */
	private final void setKeyBuffer(byte[] keyBuff, int strength) {
		if (null != keyBuffer) { // wipe the previous buffer
			int i = keyBuffer.length;
			while (i > 0) {
				keyBuffer[--i] = '\0';
			}

			keyBuffer = null;
		}
		if (null == keyBuff || 
				(CRYPT_WEAK != strength && CRYPT_STRONG != strength)) {
			return;
		}
		if (keyBuff.length < 1)
			return;

		keyBuffer = obfuscateBuffer(keyBuff, strength);
	}

	/**
	 * Unobfuscate buffer
	 * @param b obfuscated buffer
	 * @return the unmasked data, or null if the buffer is not valid
	 */
	private final static byte[] getKeyFromBuffer(byte[] b) {
		if (null == b)
			return null;

		int len = b.length;
		if (len < 12)
			return null;

		int xtra = getXtra(b);
		int maskNo = getMaskNo(b);

		// For example, 22 bytes with xtra 3 give 22 - 6 - 11 = 5 data bytes.
		len = len - (xtra + xtra) - 11; // subtract what we added
		if (len < 1 || xtra < 0 || xtra > 7 || maskNo < 0 || maskNo > 3)
			return null;
		int i, j;
		j = 0;
		byte[] b2 = new byte[len];
		System.arraycopy(b, (11 + xtra), b2, 0, len);
		// so, now we will apply a mask to the data 
		int[] iarray = masks[maskNo];
		int iarrayLen = iarray.length;
		for (i = 11 + xtra; i < (len + 11 + xtra); i++) {
			b2[j++] ^= iarray[i % iarrayLen];
		}

		return b2;
	}

	// fetch xtra byte count for this string
	private final static int getXtra(byte[] b) {
		// Reads bits 4-6 of the header byte, which is located via the low three bits of byte 1.
		// getMaskNo reads bits 1-2 of the same byte.
		int xtra = (int) b[(int) (b[1] & 0x7) + 2] >> 4 & 0x07;
		return xtra;
	}

	// fetch mask number for this string
	private final static int getMaskNo(byte[] b) {
		int maskNo = ((int) b[(int) (b[1] & 0x7) + 2] & 0x06) >> 1;
		return maskNo;
	}

}
