package com.ibm.eNetwork.HOD.common;

import java.util.Hashtable;

// This class converts through a 256 entry byte-to-unicode table.
public class Converter3252 extends ConverterBase {
	// Copyright
	static final String copyright = "Licensed Materials - Property of Acme" +
	"\n5648-D70" +
	"\n(C)Copyright Acme Corp. 1996, 2002.  All Rights Reserved" +
	"\nUS Government Users Restricted Rights - Use, duplication" +
	"\nor disclosure restricted by GSA ADP Schedule Contract with" +
	"\nAcme Corp.\n\n";

	protected String codepage;
	protected HODCharToByteConverter ctbConverter;


	// An one-one relationship between single byte values and unicode
	// points.
	private short[] sb2uni_tbl = null;
	static Hashtable converterTables = new Hashtable();

	// The same kind of table for an alternative view code page
	private short[] altview_sb2uni_tbl = null;

	// Valid Converter available ?
	private boolean IsConverterAvail = true;
	private boolean altview = false;

	// Fake Constructor
	public void fakeConstructor(String cp) {
		codepage = cp;
		try {
		ctbConverter = HODCharToByteConverter.getConverter(cp);
		} catch (HODUnsupportedCodepageException e) {
			IsConverterAvail = false;
			System.out.println("Converter3252.fakeConstructor : no matched Converter!!");
		}

		initSB2UNITable(codepage);
	}

	public void setAltViewCodePage(String cp) {
		if(cp.equals(codepage))
			altview = false;
		else
			altview = true;

		initSB2UNITable(cp);
		}

	public synchronized void initSB2UNITable(String cp) {

		boolean useAltView = false;

		if (cp.equals(codepage)) {
			// See if the table already exists
			if (sb2uni_tbl != null)
				return;
			sb2uni_tbl = (short []) converterTables.get(cp);
			// If I've already got this in the hashtable, that's
			// all I have to do.
			if (sb2uni_tbl != null)
				return;
		} else {
			useAltView = true;
			// See if the table already exists
			if (altview_sb2uni_tbl != null)
				return;
			altview_sb2uni_tbl = (short []) converterTables.get(cp);
			// If I've already got this in the hashtable, that's
			// all I have to do.
			if (altview_sb2uni_tbl != null)
				return;
		}

		short [] sb2uni = new short[256];
		HODByteToCharConverter converter = null;


		// Not in the hashtable, make a converter and create
		// the index table.
		try {
			converter = HODByteToCharConverter.getConverter(cp);
		} catch (HODUnsupportedCodepageException e) {
			IsConverterAvail = false;
			System.out.println("Converter3252.fakeConstructor : no matched Converter!!");
			return;
		}

		for (int i = 0; i < 256; i++)  {
			sb2uni[i] = reqSB2UNI(converter,(short)i);

			if (!IsConverterAvail)
				return;
		}

		// The alternative view keeps its own table.
		if (useAltView)
			altview_sb2uni_tbl = sb2uni;
		else
			sb2uni_tbl = sb2uni;

		converterTables.put(cp, sb2uni);
	}

	public short convSB2UNI(short sbCode) {
		if (IsConverterAvail) {
			if (altview)
				return altview_sb2uni_tbl[sbCode];
			else
				return sb2uni_tbl[sbCode];
		}
		else
			// return '?' if not convertible
			return '?';
	}

	public short convUNI2SB(short uniCode) {
		short sbCode;
		if (IsConverterAvail) {
			char [] tmp = new char[1];
			tmp[0] = (char) uniCode;
			byte[] bytes = new StringX(tmp).getBytes(ctbConverter);
				// A shift-out (0x0e) lead byte for any other character
				// is mapped to 0xfe.
				if (uniCode != 0x000e && bytes[0] == 0x0e) {
					sbCode = (short) 0xfe;
				} else {
					sbCode = (short) bytes[0];
				}
		} else {
			// return '?' if not convertible
			sbCode = '?';
		}
		if (sbCode < 0)
			sbCode += 256;
		return sbCode;
	}

	public short convDB2UNI(byte[] dbCode) {
		short uniCode;
		byte [] rawseq = new byte[3];
		StringX mystring;

		if (dbCode[0] == 0x00 && dbCode[1] == 0x00) {
			return(0);
		} else
		/* Not rereferencable */
		if (dbCode[0] == 0x00 && dbCode[1] == 0x0c ||
			dbCode[0] == 0x00 && dbCode[1] == 0x0d ||
			dbCode[0] == 0x00 && dbCode[1] == 0x15 ||
			dbCode[0] == 0x00 && dbCode[1] == 0x19)  {
			return((short)dbCode[1]);
		} else
		if (dbCode[1] == 0x40)  {
			return(0x3000);
		} else
		if (dbCode[0] == 0x0e)  {
			return((short)0xfffd);
		}

		// shift-out followed by the double-byte sequence
		rawseq[0] = 0x0e;
		rawseq[1] = dbCode[0];
		rawseq[2] = dbCode[1];
		try {
			mystring = new StringX(rawseq, codepage);
		} catch (HODUnsupportedCodepageException e) {
			// return at sign if not convertible
			mystring = new StringX("@");
			System.out.println("Unsupported Converter : " + codepage);
		}

		uniCode = (short)mystring.charAt(0);

		return(uniCode);
	}

	// single byte to unicode through the given converter;
	// shift-out and shift-in are returned unchanged
	public short reqSB2UNI( HODByteToCharConverter converter,short sbCode) {
		short uniCode = 0;
		byte [] bytes = new byte[1];
		bytes[0] = (byte)sbCode;
		StringX mystring;

		if (sbCode == 0x000e || sbCode == 0x000f) {
			uniCode = sbCode;
		} else {
			mystring = new StringX(bytes, 0, bytes.length, converter);
			uniCode = (short)mystring.charAt(0);
		}
		return (uniCode);
	}

	public short reqSB2UNI(String cpname, short sbCode) throws HODUnsupportedCodepageException {
		short uniCode = 0;
		byte [] bytes = new byte[1];
		bytes[0] = (byte)sbCode;
		StringX mystring;
		if (sbCode == 0x000e || sbCode == 0x000f) {
			uniCode = sbCode;
		} else {
			try {
			mystring = new StringX(bytes, cpname);
			} catch (HODUnsupportedCodepageException e) {
				mystring = new StringX("@");
				System.out.println("Unsupported Converter : " + codepage);
				throw e;
			}
			uniCode = (short)mystring.charAt(0);
		}
		return (uniCode);
	}


  public byte[] convUNI2DB(short uniCode) {
		byte[] dbCodeBck = new byte[2];
		byte[] dbCode = new byte[3];
		StringX mystring;
		char [] tmp = new char[1];
		tmp[0] = (char) uniCode;
		mystring = new StringX(tmp);
		dbCode = mystring.getBytes(ctbConverter);
		if (dbCode[0] == 0x0e) {
			for (int i = 0; i < 2; i++) {
				dbCodeBck[i] = dbCode[i+1];
				if(dbCodeBck[i] < 0)
					dbCodeBck[i] += 256;
			}
		} else {
		  dbCodeBck[0] = dbCode[0];
		  if(dbCodeBck[0] < 0)
			dbCodeBck[0] = (byte) (dbCodeBck[0] + 256);
		  dbCodeBck[1] = 0x00;
		}
		return( dbCodeBck);
	}

	public byte[] convBuffChar2Byte(char[] sbByteBuffer, int offset, int length) {
		byte[] retval;
		if (IsConverterAvail) {
			retval = new StringX(sbByteBuffer, offset, length).getBytes(ctbConverter);
		} else {
			System.out.println("Converter3252 : convBuffChar2Byte => Converter not available");
			retval = new byte[length];
		}
		for (int i = 0; i < retval.length; i++)
			if (retval[i] < 0)
				retval[i] += 256;
		return retval;
	}

	public char[] convBuffByte2Char(byte[] sbByteBuffer, int offset, int length) {
		StringX mystring;
		try {
			mystring = new StringX(sbByteBuffer, offset, length, codepage);
		} catch (HODUnsupportedCodepageException e) {
			// return at sign if not convertible
			mystring = new StringX("@");
			System.out.println("Unsupported Converter : " + codepage);
		}
		return(mystring.toCharArray());
	}

	public String getCharacterEncoding() {
		return (ctbConverter == null) ? null :
			ctbConverter.getCharacterEncoding();
	}
}
