package com.ibm.eNetwork.security.ssl;

import com.ibm.hod5sslight.ASN1;
import com.ibm.hod5sslight.CL3;
import com.ibm.hod5sslight.SSLCert;
import com.ibm.hod5sslight.SSLPKCS12Token;
import com.ibm.hod5sslight.SSLRuntimeException;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;

public class SSLightToken extends SSLPKCS12Token
{

    //  MAC keying material

    private static final byte[] Pad1 = new byte[0x40];
    private static final byte[] Pad2 = new byte[0x40];
    /**
     * Both pads are 64 bytes, but mac copies only the 48 after its 16-byte key.
     */
    static
    {
	for (int n = 0 ; n < 0x40 ; n++)
	{
	    Pad1[n] = 0x36;
	    Pad2[n] = 0x5C;
	}
    }
    


    //  Open an SSLight file

    public final void openSSLight(byte[] buf, String password)
	throws SSLRuntimeException
    {
	SSLCert localcert = null;

	try
	{
	    //  Decode the header

	    int len = buf.length;		//  Length of value

	    //  A leading 0xFE marks an archive with labelled private keys; strip it
	    boolean privateKeys = (buf[0] == (byte)0xFE);
	    if (privateKeys)
	    {
		len--;
		byte[] stripped = new byte[len];
		System.arraycopy(buf,1,stripped,0,len);
		buf = stripped;
	    }

	    CL3 cipher = null;

	    int format = buf[0] & 0x7F;	//  Format byte without the encryption bit
	    int ptr;			//  Pointer into 'buf'

	    // Equal only when the 0x80 encryption bit is clear.
	    if (buf[0] == format)
	    {		//  Not encrypted; scan list of keys and certs
		// Walks records with ordinal 0..5 and a two-byte length (3 header bytes). If they end
		// exactly on the last byte, byte 0 is the format; otherwise the buffer is read as format 0
		// from offset 0.
		int quickTest = 1;
		while (quickTest != buf.length - 1)
		{
		    if (buf[quickTest] < 0 || buf[quickTest] > 5) break;
		    int nlen = 3 + msbf2(buf,quickTest+1);
		    if (nlen < 0 || quickTest+nlen >= buf.length) break;
		    quickTest += nlen;
		}
		if (quickTest == buf.length - 1)
		{
		    ptr = 1;
		}
		else
		{
		    format = 0;
		    ptr = 0;
		}
	    }
	    else
	    {
		//  Generate a MAC key and make sure the archive is
		//  not tampered with

		byte[] macKey = new byte[0x10];
		// The MAC key comes from the 16-byte salt at buf[1] and the password. The last 16 bytes
		// are the MAC, so len excludes them from parsing.
		if (password != null)	//  If password
		{
		    mac(buf,1,getBytes(password),0,password.length(),macKey,0);
		    len -= 0x10;
		    byte[] macData = new byte[0x10];
		    mac(macKey,0,buf,0,len,macData,0);

		    // A mismatch only clears password; encrypted keys are then imported under the rule
		    // below, and 0xFF throws error 3.
		    if (!cmp(macData,0,buf,len,0x10)) // If not authentic
			password = null;
		}

		//  The RC4 cipher is keyed from the MAC key

		cipher = CL3.rc4Key(macKey,0,0x10);
		// Records start after the format byte and the 16-byte salt.
		ptr = 1 + 16;
	    }

	    //  If there's a structure, decode it ...

	    int ord, nlen;

	    do{

		//  Get ordinal

		ord = (buf[ptr++] & 0xFF); //  Returns 0 ... 0xFF, not -0x80 ... 0x7F

		//  0, 1 = single certificate
		//  2, 5 = certificate chain followed by private key values
		//  3, 4 = skipped records
		//  0xFF = end of blob

		if (ord == 0xFF)
		{
		    //  Encrypted keys without a valid password
		    if (cipher != null && password == null) throw new SSLRuntimeException(3);
		    // This is the only normal exit; every other path ends in error 2.
		    return;
		}

		if (ord <= 2 || ord == 5)
		{
		    String key = null;

		    // With the 0xFE marker, each key record starts with tag 0x0C and a two-byte-length
		    // UTF-8 label.
		    if (privateKeys)
		    {
			if (buf[ptr] != 0x0C) throw new SSLRuntimeException(2);
			try
			{
			    key = new String(buf,ptr+3,(nlen = msbf2(buf,ptr+1)),"UTF8");
			    ptr += 3 + nlen;
			}
			catch (UnsupportedEncodingException _idc) {}
		    }

		    int cnt;
		    BigInteger[] certkey = null;

		    // Ordinals 0 and 1 carry one certificate; 2 and 5 carry the chain, then the key
		    // values.
		    for (int ext = 0 ; ext < (ord < 2 ? 1 : 2) ; ext++)
		    {
			if (ord == 5 && privateKeys)
			{
			    if (ext == 0) cnt = 1;
			    else cnt = buf[ptr++];
			}
			else cnt = ord < 2 ? 1 : buf[ptr++];

			if (ext != 0) certkey = new BigInteger[cnt];

			for (int idx = 0 ; idx < cnt ; idx++)
			{
			    //  Take label

			    if (format == 1 && ext == 0)
			    {
				// Format 1 prefixes each certificate with a label; zero length keeps any label
				// already read.
				nlen = msbf2(buf,ptr);
				if (nlen != 0)
				{
				    try
				    { key = new String(buf,ptr+2,nlen,"8859_1"); }
				    catch (Throwable t)
				    { key = new String(buf,ptr+2,nlen); }
				}
				ptr += nlen + 2;
			    }

			    nlen = msbf2(buf,ptr);

			    if (nlen != 0)
			    {
				byte[] cert = new byte[nlen];
				System.arraycopy(buf,ptr+2,cert,0,nlen);

				if (ext == 0)
				{
				    SSLCert sslc = new SSLCert(cert,key);
				    // The first certificate is the one the key values belong to.
				    if (idx == 0) localcert = sslc;
				}
				else
				{
				    if (cipher != null)
				    {
					CL3.rc4(cipher,cert,0,cert,0,nlen);
					// Undoes the encoder, which mixed the last byte into the first before
					// encrypting.
					cert[0] ^= cert[nlen-1];
				    }
				    // Zero-length values stay null; the encoder omits values derivable from the
				    // certificate.
				    certkey[idx] = new BigInteger(1,cert);
				}
			    }
			    ptr += nlen + 2;
			    key = null;
			}
		    }

		    if (certkey != null)
		    {
			if (certkey.length == 4) //  Four values leave slot 3 empty
			{
			    BigInteger[] remapped = new BigInteger[5];
			    remapped[0] = certkey[0];
			    remapped[1] = certkey[1];
			    remapped[2] = certkey[2];
			    remapped[4] = certkey[3];
			    certkey = remapped;
			}

			// The encoder never writes value 0, so it is rebuilt from localcert's public key.
			if (certkey[0] == null) //  Take missing public values from the certificate
			{
			    ASN1[] asn1 = new ASN1[4];
			    byte[] certData = localcert.encodePublicKey();

			    if (localcert.keyAlgorithm() == 1)
			    {
				ASN1.scan("30(30:03(0030(02[0&i]02[1&i])))",certData,0,certData.length,asn1);
				certkey[0] = (BigInteger)asn1[0].obj;
				if (certkey.length == 8)
				{
				    certkey[2] = (BigInteger)asn1[1].obj; // Exponent

				    // d = e^-1 mod (p-1)(q-1) from slots 2, 3 and 4: e=3, p=5, q=11 gives 27.
				    if (certkey[1] == null)
				    {
					//  Derive it from the exponent and the primes

					certkey[1] = certkey[2].modInverse(certkey[3].subtract(BigInteger.valueOf(1)).multiply(certkey[4].subtract(BigInteger.valueOf(1))));
				    }
				}
			    }
			    else
			    {
				ASN1.scan("30(30(06:30(02[0&i]02[1&i]02[2&i]))03(0002[3&i]))",certData,0,certData.length,asn1);
				for (int n = 0 ; n < 4 ; n++) certkey[n] = (BigInteger)asn1[n].obj;
			    }

			}

			byte[] encoded = CL3.encodeKeyMaterial(certkey);
			localcert = new SSLCert(localcert.encodePublicKey(),encoded,localcert.label());
		    }

		    //  Import certificate; if this key is supposed to be encrypted and it can't
		    //  be then only import it when it is flagged 1 or 2

		    if (cipher == null
			|| password != null
			|| (privateKeys && (getFlags(localcert) == 1
					  || getFlags(localcert) == 2)))
		    {
			localcert = add(localcert,localcert.label());
			// This mapping is the inverse of the type mapping in encodeSSLight.
			setFlags(localcert,(ord == 0 ? 1 :
					       ord == 1 ? 2 :
					       ord == 2 ? 4 :
					       ord == 5 ? 8 : 0));
		    }
		}
		else
		{
		    // Ordinals 6..0xFE end the scan and fall through to error 2.
		    if (ord > 4) break;

		    //  Skip the record
		    if (format == 1) ptr += 2 + msbf2(buf,ptr);
		    ptr += msbf2(buf,ptr) + 2;
		    ptr += msbf2(buf,ptr) + 2;
		    msbf2(buf,ptr);
		    ptr += 10;
		}
	    } while (ptr < len);
	}

	catch (SSLRuntimeException x) { throw x; }
	catch (Throwable t) {}

	throw new SSLRuntimeException(2);
    }




    //  Package keys

    public synchronized byte[] encodeSSLight(String password, int flags)
    {
	byte[] macKey = null;
	CL3 cipher = null;
	int alloc = 10240;
	// An ArrayIndexOutOfBoundsException restarts encoding with double the buffer (10240, 20480,
	// ...) and a fresh salt.
	while (true)
	{
	    try
	    {
		//  Set up buffer in the optimistic assumption that everything
		//  will fit, and if it doesn't then retry with a larger one

		byte[] ret	= new byte[alloc];
		int aptr 	= 0;
		ret[aptr++] 	= (byte)flags;

		//  Key for an encrypted stream

		int tlen;

		if (password == null || (tlen = password.length()) <= 0)
		{
		    // With no password and flags 0 there is no header byte, which the reader detects as
		    // format 0.
		    if (flags == 0) aptr = 0;
		    else aptr = 1;
		}
		else
		{
		    //  Make a 16-byte salt
		    CL3.rng(null,ret,aptr,0x10);
		    aptr += 0x10;

		    //  Derive the MAC key from salt and password
		    mac(ret,1,getBytes(password),0,tlen,macKey = new byte[0x10],0);

		    //  Initialize the RC4 cipher
		    cipher = CL3.rc4Key(macKey,0,0x10);
		    // The top bit tells the reader the archive is encrypted.
		    ret[0] |= 0x80;
		}

		alloc *= 2;

		//  Export chains

		SSLCert[] certs = getKeyRing(-1);
		for (int ndx = 0 ; ndx < certs.length ; ndx++)
		{
		    SSLCert cert = certs[ndx];

		    int atrb = getFlags(cert);
		    int type = atrb == 1 ? 0 :
				atrb == 2 ? 1 :
				atrb == 4 ? 2 :
				atrb == 8 ? 5 : -1;

		    if (type == -1) continue;

		    SSLCert scan = cert;
		    ret[aptr++] = (byte)type;
		    // Chain records reserve a count byte, incremented for each certificate written.
		    int sigchain = type < 2 ? 0 : aptr++;
		    int chain = 0;

		    for (;;)
		    {

			// Labels are written only when flags > 0; a null label is written as length 0.
			if (flags > 0)
			{
			    String label;
			    byte[] key;
			    int nlen = 0;

			    if ((label = scan.label()) != null)
			    {
				nlen = (key = getBytes(label)).length;

				System.arraycopy(key,0,ret,aptr+2,nlen);
				msbf2(nlen,ret,aptr);
			    }

			    aptr += nlen + 2;
			}

			tlen = scan.encode().length;
			msbf2(tlen,ret,aptr);
			System.arraycopy(scan.encode(),0,ret,aptr+2,tlen);
			aptr += 2 + tlen;

			chain++;

			if (type >= 2)
			{
			    ret[sigchain]++;
			    // The chain ends at a self-signed certificate or one with no signer.
			    if (scan.signerCertificate() != scan)
			    {
				SSLCert next = scan.signerCertificate();
				if (next != null)
				{
				    scan = next;
				    continue;
				}
			    }
			    if (type >= 2)
			    {
				ASN1[] asn1 = new ASN1[9];
				byte[] certData = cert.encodePrivateKey();

				int cnt;
				if (cert.keyAlgorithm() == 1)
				{
				    ASN1.scan("30(02:30:04(30(02[0]02[1&i]02[2&i]02[3&i]02[4&i]02[5&i]02[6&i]02[7&i]02[8&i]))*)",certData,0,certData.length,asn1);
				    cnt = 8;
				}
				else
				{
				    ASN1.scan("30(02:30(06:30(02[5&i]02[6&i]02[7&i]))04(02[8&i]))",certData,0,certData.length,asn1);
				    cnt = 4;
				}

				ret[aptr++] = (byte)cnt;
				BigInteger[] certkey = new BigInteger[cnt];

				while (cnt > 0)
				{
				    cnt--;
				    // Takes the last values scanned: asn1[1..8] for 8, asn1[5..8] for 4.
				    certkey[cnt] = (BigInteger)asn1[cnt + 9 - certkey.length].obj;
				}

				for (int exportKeys = 0 ; exportKeys < certkey.length ; exportKeys++)
				{
				    int loplen;
				    if ((cert.keyAlgorithm() != 0 && (exportKeys == 0 || exportKeys == 2 || (exportKeys == 1 && certkey.length == 8)))
					|| (cert.keyAlgorithm() == 0 && exportKeys != 3))
					    loplen = 0; //  Save those bytes!
				    else loplen = certkey[exportKeys].bitLength() / 8 + 1;
				    // bitLength/8+1 matches toByteArray's length including the sign byte, so a
				    // 1024-bit value takes 129 bytes.
				    msbf2(loplen,ret,aptr);
				    aptr += 2;
				    if (loplen != 0)
				    {
					System.arraycopy(certkey[exportKeys].toByteArray(),0,ret,aptr,loplen);
					if (cipher != null)
					{
					    ret[aptr] ^= ret[aptr+loplen-1]; //  Mix the last byte into the first
					    CL3.rc4(cipher,ret,aptr,ret,aptr,loplen);
					}

					aptr += loplen;
				    }
				}
			    }
			    break;
			}
			else break;
		    }
		}

		// The 0xFF terminator is where the reader returns.
		ret[aptr++] = (byte)0xFF;

		if (macKey != null)
		{
		    // The MAC covers everything from the flags byte through the terminator and is appended
		    // after it.
		    mac(macKey,0,ret,0,aptr,ret,aptr);
		    aptr += 0x10;
		}

		byte[] ok = new byte[aptr];
		System.arraycopy(ret,0,ok,0,aptr);
		return ok;
	    }
	    catch (ArrayIndexOutOfBoundsException e) { }
	}
    }




    //  Convert String to byte[]

    private static final byte[] getBytes(String t)
    {
	// ISO-8859-1 gives one byte per char, matching the password.length() callers pass.
	try { return t.getBytes("8859_1"); }
	catch (Throwable ouch) { return t.getBytes(); }
    }


    //  Generate MAC signature for SSLight file

    private static final void mac(byte[] userKey, int kOff, byte[] msg, int mOff, int mLen, byte[] dest, int dOff)
    {

//  md5 of key + pad1 + message, then md5 of key + pad2 + first digest

	byte[] digest    = new byte[0x40 + (mLen < 0x10 ? 0x10 : mLen)];

	// The buffer is key (16), pad (48), then the message. Messages shorter than 16 bytes are
	// zero-padded, and the first hash covers that padding too.
	System.arraycopy(userKey,kOff,digest,0,0x10);
	System.arraycopy(Pad1,0,digest,0x10,0x30);

	System.arraycopy(msg,mOff,digest,0x40,mLen);
	// The first digest overwrites the start of the message, so the second hash covers key, Pad2
	// and digest: 0x50 bytes.
	CL3.md5(null,digest,0,digest.length,digest,0x40);

	System.arraycopy(Pad2,0,digest,0x10,0x30);
	CL3.md5(null,digest,0,0x50,dest,dOff);
    }



    //  Compare
    private static final boolean cmp(byte[] n, int on, byte[] d, int od, int len)
    {
	while (--len >= 0) if (n[on+len] != d[od+len]) return false;
	return true;
    }


    //  Write MSB-first WORD to array

    private static final void msbf2(int val, byte[] buf, int ptr)
    {
	// Only the low 16 bits are stored, so 0x10001 writes 00 01.
	buf[ptr] 	= (byte)(val >>> 8);
	buf[ptr+1] 	= (byte)val;
    }


    //  Read MSB-first WORD from array

    private static final int msbf2(byte[] buf, int ptr)
    {
	// Always 0..65535.
	int val = (buf[ptr] & 0xFF) << 8;
	return val | (buf[ptr+1] & 0xFF);
    }
}
