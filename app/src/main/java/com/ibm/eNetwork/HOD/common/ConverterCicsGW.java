package com.ibm.eNetwork.HOD.common;

/**
* Code page conversions for the CicsGW protocol, supporting SBCS as well as
* DBCS conversions.
*/
public class ConverterCicsGW extends ConverterBase
{
  // Copyright
	static final String copyright = "Licensed Materials - Property of Acme" +
	"\n5648-D70" +
	"\n(C)Copyright Acme Corp. 1997, 2002.  All Rights Reserved" +
	"\nUS Government Users Restricted Rights - Use, duplication" +
	"\nor disclosure restricted by GSA ADP Schedule Contract with" +
	"\nAcme Corp.\n\n";

private String codepage;
private short[] sb2uni_tbl;
private boolean IsConverterAvail;

protected static final char DBDUP = (char)0xE01C;
protected static final char DBFM  = (char)0xE01E;


/**
*<PRE>
*  -------------------------
*  FUNCTION:  ConverterCicsGW
*  -------------------------
*  Constructor for the ConverterCicsGW Class.
*
* </PRE>
*/
public ConverterCicsGW()
	{
	sb2uni_tbl = new short [256];
	IsConverterAvail = true;
	// initialization of 256 byte-to-unicode table
	}

/**
*<PRE>
*  -------------------------
*  FUNCTION:  fakeConstructor
*  -------------------------
*  fake constructor with a codepage name; builds the byte-to-unicode table.
*
*  @param     cp    Codepage passed
*
* </PRE>
*/

public void fakeConstructor(String cp)
	{
	codepage = cp;

	for (int i = 0; i < 256; i++)
		{
		try
		{
		sb2uni_tbl[i] = reqSB2UNI((short)i);
		} catch (HODUnsupportedCodepageException e) {	IsConverterAvail = false;
		}
		if (!IsConverterAvail)
			break;
		}
	}

/**
*<PRE>
*  ---------------------------
*  FUNCTION:  convSB2UNI
*  ---------------------------
*  Translate an incoming SB byte to UNICODE
*
*  @param     sbcd   Ascii or Single Byte Coded Character
*
*
* </PRE>
*/

public short convSB2UNI(short sbcd)
{
	if (IsConverterAvail)
		return(sb2uni_tbl[sbcd]);
	else
	// return sbcd if not convertible
		return sbcd;
}

/**
*<PRE>
*  ---------------------------
*  FUNCTION:  convUNI2SB
*  ---------------------------
*  Translate an incoming UNICODE to SBCS
*
*  @param     uncd   Unicode value
*
* </PRE>
*/

public short convUNI2SB(short uncd)
{
	byte[] bytes = new byte[1];
	char [] tmp = new char[1];
	short sbCode;
	StringX mystring;
	if (IsConverterAvail)
	{
		tmp[0] = (char) uncd;
		mystring = new StringX(tmp);
		try
		{
			bytes = mystring.getBytes(codepage);
		} catch (HODUnsupportedCodepageException e)
		{
			mystring = new StringX("@");
			System.out.println("Unsupported Converter : " + codepage);
		}
		sbCode = (short) bytes[0];
	} else
		sbCode = uncd;
	if(sbCode < 0)
		sbCode += 256;
	return (sbCode);
}

/**
*<PRE>
*  ---------------------------
*  FUNCTION:  convDB2UNI
*  ---------------------------
*  Translate an incoming DB Sequence to UNICODE
*
*  @param     dbcd     (ddbb) : dd  -> high order byte,
*						bb -> low order
*
*
*  @return UniCode value
*
* </PRE>
*/
 public short convDB2UNI(byte[] dbcd)
{
  byte [] rawseq = new byte[3];
  StringX mystring;
  short uncd;

  if ((dbcd[0] == 0x00) && (dbcd[1] == 0x00))
  	 return(0);
  else
  // Not rereferencable
  if (((dbcd[0] == 0x00) && (dbcd[1] == 0x0c)) ||
	  ((dbcd[0] == 0x00) && (dbcd[1] == 0x0d)) ||
	  ((dbcd[0] == 0x00) && (dbcd[1] == 0x15)) ||
	  ((dbcd[0] == 0x00) && (dbcd[1] == 0x19))    )
  	  return((short)dbcd[1]);
  else
  if ((dbcd[0] == 0x00) && (dbcd[1] == 0x1c))
	  return((short)0xe01c);
  else
  if ((dbcd[0] == 0x00) && (dbcd[1] == 0x1e))
	  return((short)0xe01e);

  rawseq[0] = dbcd[0];
  rawseq[1] = dbcd[1];

  try {
	mystring = new StringX(rawseq, codepage);
  } catch (HODUnsupportedCodepageException e) {
	// return at sign if not convertible
	mystring = new StringX("@");
	System.out.println("Unsupported Converter : " + codepage);
  }

try{
  uncd = (short)mystring.charAt(0);
  } catch (StringIndexOutOfBoundsException e)
  {
  uncd = (short)'@';
  System.out.println(" DB2UNI - Unsupported Converter : " + codepage);
  }

return(uncd);
}

/**
*<PRE>
*  ---------------------------
*  FUNCTION:  reqSB2UNI
*  ---------------------------
*  used to translate a single byte value into unicode
*
*  @param     sbcd   Single Byte value to convert
*
* </PRE>
*/

public short reqSB2UNI(short sbcd) throws HODUnsupportedCodepageException
{
short uncd = 0;
byte [] by = new byte[1];
by[0] = (byte)sbcd;
StringX mystring;

// shift-out and shift-in are returned unchanged
if (sbcd == 0x000e || sbcd == 0x000f)
  uncd = sbcd;
else
  {
  try {
	  mystring = new StringX(by, codepage);
	  } catch (HODUnsupportedCodepageException e) {
		mystring = new StringX("@");
		System.out.println("Unsupported Converter : " + codepage);
		throw e;
		}

try{
  uncd = (short)mystring.charAt(0);
  } catch (StringIndexOutOfBoundsException e)
  {
  uncd = (short)'@';
  }

  }
     return (uncd);
}

/**
*<PRE>
*  ---------------------------
*  FUNCTION:  convUNI2DB
*  ---------------------------
*  Translate an incoming UNICODE to DB Sequence
*
*  @param     uncd   Unicode
*
* </PRE>
*/
 public byte[] convUNI2DB(short uncd)
{
  byte[] dbcdbck = new byte[2];
  byte [] rawseq = new byte[3];
  int len;
  StringX mystring;
  char [] tmp = new char[1];

  dbcdbck[0] = '@';
  dbcdbck[1] = '@';

  if (uncd == (short)0xe01c){
	dbcdbck[0] = 0x00;
	dbcdbck[1] = 0x1c;
	return(dbcdbck);
	} 
	
  if (uncd == (short)0xe01e)
  { 
  dbcdbck[0] = 0x00;
  dbcdbck[1] = 0x1e;
  return(dbcdbck);
 }  

  tmp[0] = (char) uncd;
	mystring = new StringX(tmp);
	try{
	rawseq = mystring.getBytes(codepage);
	} catch (HODUnsupportedCodepageException e)
	{
	System.out.println("CodePage not supported");
	}

	len = rawseq.length;
	if (len < 2)
	System.out.println(" UNI2DB - Singlebyte processed: " + codepage);

	for (int i = 0; i < len && i < dbcdbck.length; i++)
		{
		dbcdbck[i] = rawseq[i];
		if(dbcdbck[i] < 0)
			dbcdbck[i] += 256;
		}
  return( dbcdbck);
}
}
