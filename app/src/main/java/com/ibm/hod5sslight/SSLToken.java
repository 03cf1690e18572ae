package com.ibm.hod5sslight;

import java.math.BigInteger;

/**
  * Transport Layer Security credentials.
 *<br><br>
 * Interface object for maintaining/obtaining local security objects, certificates, public and
 * private keys.
 * A key ring is established in a token object.  Functions are available to access
 * and maintain the object collection by application use.
 * <p>
 *
 * <pre>
 * //--- SSLToken object examples:
 *
 * SSLToken myKeyRing = new SSLToken ();
 *
 * byte[] random = SSLToken.getRandom (32);
 * SSLCert myCert = myKeyRing.generateKeyPair (1, 1024, null, "label");
 *
 *   SSLCert cert [] = myKeyRing.getPrivateCertificates (null,0,0,alg,true);
 *   myCert = myKeyRing.getPrivateCertificate (alg,true,true);
 *
 *   // Import certificates into key ring.
 *
 *   SSLCert cert = new SSLCert (buf, "labelCert");
 *   myKeyRing.add (cert, "labelCert");
 *
 * </pre>
 */

public class SSLToken {

	/**
	 * Returns base unchanged while curSize is below its length; otherwise it returns a copy grown
	 * by growSize. For example, curSize 4 with a length-4 array and growSize 4 gives a length-8
	 * copy.
	 */
	static final Object [] extend ( Object [] base, int curSize, int growSize )
		{
		if ( base == null)
			return new Object [growSize];	// Create a new vector

		// Grow vector
		if ( curSize >= base.length)
			System.arraycopy ( base, 0,
							( base= new Object [curSize + growSize]), 0, curSize);

		return base;
		}

	final SSLCert append ( SSLCert cert )
		{
		// Extend key-ring
		if ( nCerts >= certs.length)
			{
			// The key ring grows in steps of 32 entries once the starting 8 slots are full.
			SSLCert nb []= new SSLCert [nCerts + 32];
			System.arraycopy ( certs, 0, nb, 0, nCerts);
			certs	= nb;
			}

		certs [nCerts++]	= cert;		  // Add cert into key-ring

		// Propogate X.509 superior chain; bare key pairs (type 5) have none
		if ( cert.type != 5)
			{
			updateSigners ( cert );
			// Clearing auth makes getAcceptedIssuers rebuild its cached list on the next call.
			auth= null;		  // Authorities possibly changed
			}

		return cert;
		}

	final void updateSigners ( SSLCert cert )
		{
		if ( cert.type == 5)		// Bare key pair
			return;

		SSLCert tmp;
		// Tries every entry as a possible issuer or subject of cert, so that signer links are made
		// whichever of the two was added first.
		for ( int i = nCerts; --i >= 0; )
			if (( tmp= certs[i]).type != 5
				&& (tmp.signer != null || !cert.validates(tmp,false))
				&& cert.signer == null)  // Issuer has not validated this particular cert.
				{
				tmp.validates (cert,false);	// Validate/correlate superior for post-CA cert's
				}
		}

	/**
	 * Accepts only an entry owned by this token; a null or foreign entry throws code 1.
	 */
	final SSLCert ckC ( SSLCert c )
		{
		if ( c != null && c.token == this)
			return c;

		throw new SSLRuntimeException ( 1 );
		}

	/**
	 * Generate random data in a byte [] array.
	 * @param length the number of random bytes to generate.
	 * @return byte[] generated random data.
	 */
	public static byte [] getRandom ( int length )
		{
		byte [] rand	= new byte [length];
		CL.random ( rand, 0, length);
		return rand;
		}

	SSLCert []	certs	= new SSLCert [8];	// Key ring entries

	int			nCerts;		// Numb certs in key ring

	byte []		auth;		// Cached accepted issuer list

	String    	tokenPassword;		// Password returned by handlePassword

	/**
	 * Retrieve the key ring entries whose flags match any of the given bits.
	 * @param flags flag bits to match, or SSLToken.ALL for every entry.
	 * @return matching entries.
	 */
	public SSLCert [] getKeyRing ( int flags)
	throws SSLRuntimeException
	{
		// Two passes: the first only counts matches into limit, then the array is allocated and
		// the second pass fills it. With nCerts 0 an empty array is returned.
		SSLCert	rt []=null;
		int limit = 0, offset = 0;

		while ( true )
			{
			if ( offset == nCerts)	// Finished with filter?
				{
				if ( rt == null)	// Making up return list on next pass
					{
					rt = new SSLCert [limit];
					limit = offset = 0;
					continue;
					}
				else				// Done
					return rt;
				}

			// Next signature in key-ring

			if ( flags == SSLToken.ALL        // Matched SSLCert.<content-bit> settings
			 	 || (certs[offset].flags & flags) != 0)
				{				   
				if ( rt != null)	// Apply filtered signature into return array
					rt [limit]= certs [offset];

				limit++;			// Increment returns
				}

			offset++;

			}

	}		 // End getKeyRing()

	/**
	 * Add a copy of a certificate to the key ring.  An equal certificate already
	 * in the ring is returned as is; a certificate whose public key matches a stored
	 * key pair replaces that key pair as a private certificate.
	 * @param c cert object to add.
	 * @param label nick-name of the new key ring entry.
	 * @return key ring entry for the certificate.
	 * @exception SSLRuntimeException if c is null or already belongs to this token.
	 */
	public SSLCert add ( SSLCert c, String label)
	throws SSLRuntimeException
	{
		return add ( c, label, false);	 // Add public key as well
	}

	/**
	 * Pair a certificate with a private key held in the key ring.
	 * @param c certificate to pair.
	 * @param label nick-name of the new key ring entry.
	 * @return the private certificate entry, or null if no private key matches.
	 */
	public SSLCert generatePrivateCertificate ( SSLCert c, String label)
	{
		return add ( c, label, true);	 // Add private key
	}

	synchronized SSLCert add ( SSLCert c, String label, boolean isPrivate)
	throws SSLRuntimeException
	{
		// Entries already owned by this token cannot be added a second time.
		if ( c== null || c.token == this)
			throw new SSLRuntimeException ( 1 );

    	// Match verbatim by hash
	    for ( int i = nCerts; --i>=0; )
	    	if ( c.equals ( certs[i]))
			{
		  	 	// An equal entry that is not a private certificate (type 2) does not satisfy a
		  	 	// private request.
		  	 	if ( isPrivate &&
		   			 certs[i].type != 2)	// Not a private certificate
		   			return null;
		    return ( certs [i]);
		    }

    // Match a public certificate to a stored key pair
	if ( c.type == 0)
			{
			// The public key component compared depends on the algorithm: index 0 when alg is not
			// zero, index 3 otherwise.
			int d= (c.alg != 0) ? 0:3;	 // Public key component to compare
			for ( int i = nCerts; ; )
				if ( --i < 0)
					break;					 // So close...
		  	   	else if (( certs[i]).type == 5
		  				 && c.alg == (certs[i]).alg
		  				 && ( c.pubKey[d].equals ( (certs[i]).pubKey[d])))
		  		   	{
		  		  	// The matching key pair is replaced in place by a private certificate that
		  		  	// keeps its private key; the old entry loses its owner.
		  		  	SSLCert old= certs[i];
		  		  	SSLCert nc= certs[i] =			  // Substitution
		  			  		new SSLCert (c.x509,null,
		  			  						label != null ? label : old.label());
		  		  	nc.token= this;		  // Belongs to SSL key-token now!
		  			nc.privKey= old.privKey;
		  			nc.type= 2;			  // Private certificate
		  			nc.flags= SSLToken.PRIVATE;
		  			updateSigners ( nc);
		  			old.token= null;
		  			return nc;
		  			}
			}

	if ( isPrivate) // Do not add pub key type
		return null;

	// New signature into token
	byte v [] = c.encode ( );

	// Promote to current cert type
	SSLCert nc;
	int type;
    // Key pairs and private certificates carry their private key into the new entry, which is
    // added as a copy owned by this token.
    if (( type= c.type) == 5 ||
		 type == 2) // Compose private cert/key together
			(nc= new SSLCert ( v, c.encodePrivateKey(), label))
						.flags= ( type == 5) ? SSLToken.KEY_PAIR : SSLToken.PRIVATE;
	else
		(nc= new SSLCert ( v, label))
						.flags= 0;

		nc.token	= this;

		return append ( nc );
	}

	/**
	 * Delete the element specified out of the key-token, and clear it as the signer
	 * of the remaining entries.
	 * @param cert certificate to remove from the key ring.
	 */
	public synchronized void delete ( SSLCert cert)
	throws SSLRuntimeException
	{
		ckC( cert);			 // Acknowledge association in given token

		SSLCert one;
		for ( int i= nCerts; --i>=0; )
			if (( one= certs[i]) == cert)
				{
				one.token= null;
				one.signer= null;
				// Entries after i move down one slot; the loop runs downward, so shifted entries
				// have already been checked for a signer link.
				System.arraycopy ( certs, i+1, certs, i, --nCerts - i);
				continue;
				}
		    else if (one.signer == cert)
				one.signer= null;
	}

	/**
	 * Return the flags of a key ring entry.
	 * @param cert entry of this token.
	 * @exception SSLRuntimeException(1) if cert does not belong to this token.
	 * @return flags value of the entry.
	 */
	public int getFlags ( SSLCert cert)
		throws SSLRuntimeException
		{
		return ckC(cert).flags;
		}

	/**
	 * Set the flags of a key ring entry.
	 * @param cert entry of this token.
	 * @param flags new flag setting.
	 * @exception SSLRuntimeException(1) if cert does not belong to this token.
	 */
	public void setFlags ( SSLCert cert, int flags)
		throws SSLRuntimeException
		{
		ckC(cert).flags = flags;
		}

	/**
	 * Set the label of a key ring entry.
	 * @param cert entry of this token.
	 * @param label cert/key object external name.
	 * @exception SSLRuntimeException(1) if cert does not belong to this token.
	 */
	public void setLabel ( SSLCert cert, String label)
		throws SSLRuntimeException
		{
		ckC(cert).label = label;
		}							  

	/* Placeholder, returns no random data.
	 */
	public byte [] random ( int x)
		{
		return null;							 // unimplemented here
	    }

	/**
	 * Generate an RSA key pair and keep it in the token.
	 * @param alg 1 for RSA; other values are rejected.
	 * @param bits key length in bits, a positive multiple of 8.
	 * @param exp public exponent: null or {0x01,0x00,0x01} for 65537, {3} for 3.
	 * @param label nick-name for the new entry.
	 * @exception SSLRuntimeException(1) for unsupported parameters.
	 */
	public synchronized SSLCert generateKeyPair (int alg,int bits,byte [] exp,String label)
	{
	BigInteger	key []	= null;
	BigInteger	pubKey []	= null;

	SSLCert c;

	// Only RSA with a whole-byte key length and an exponent of 3 or 65537 is accepted; anything
	// else leaves key null and throws code 1.
	if ( alg == 1 &&
		 bits > 0 && bits % 8 == 0 &&
		 (exp == null ||
			( exp.length == 1 && exp[0] == 3) || (exp.length == 3 &&
										CL.msbf ( exp, 0, 3) == 65537)))
		{
		// Generate RSA pub/priv table
		key= CL.rsaKey ( bits/8, true, exp == null || exp.length == 3);

		(pubKey= new BigInteger [2]) [0]= key[0];	// Public exponent, modulus
		// The public key holds key[0] and key[2] of the generated table, per the comment above.
		pubKey [1]= key[2];	 						// for public key certificate data
		}

	if ( key == null)
		throw new SSLRuntimeException ( 1 );

	// Append generated public + private keys
	c= new SSLCert ( pubKey, key, label);
	c.token= this;
	c.flags= SSLToken.KEY_PAIR;

	return append ( c );
	}

	/**
	 * Check whether a certificate is trusted: it equals a PEER entry or is
	 * validated by a CA entry of this token.
	 * @param cert certificate to verify.
	 * @param max unused.
	 * @return true if the certificate is trusted.
	 */
	public synchronized boolean verify ( SSLCert cert, boolean max)
	{
		SSLCert sCert;  // Match from super signature

		for ( int i = 0; i < nCerts; i++)
			{
			sCert= certs [i];

			if (( sCert.flags & SSLToken.PEER) != 0 && cert.equals ( sCert))
				return true;

			// Does super sign sub
			if (( sCert.flags & SSLToken.CA) != 0)
				try
				{
				// An exception while checking a signature counts as not validated, and the loop
				// goes on to the next entry.
				if ( sCert.validates ( cert, false))
					return true;
				}
				catch ( Exception ce)
				{ /* exception in this usage indicates failure */
				}
			}

	return false;
	}

	/**
	 * Find the private certificates for an algorithm, optionally filtered by a list
	 * of issuer names.  Each list element is a two-byte length followed by an encoded
	 * name; a certificate matches when an issuer in its signer chain equals one of
	 * the names.  A non-null list of length zero matches no certificate.
	 * @param issuers encoded issuer name list, or null for no filtering.
	 * @param off offset of the list in issuers.
	 * @param len length of the list.
	 * @param alg algorithm of the certificates.
	 * @param priv unused.
	 * @return matching certificates or null.
	 * @exception SSLRuntimeException(2) for a malformed issuer list.
	 */
	public synchronized SSLCert [] getPrivateCertificates (
									byte [] issuers, int off, int len,
									int alg, boolean priv)
	{
		SSLCert cert; int common, nameLen;

		// Algorithm common names
		Object v []=null; int vsize = 0;

	for ( int i = 0; i < nCerts; i++)
		if ((( cert= certs [i]).flags & SSLToken.PRIVATE) != 0
			&& cert.alg == alg)
			{
				alg_test: {

				// X.500 name filter on authority list
				if ( issuers != null)
					{
					if ( len != 0)
						for ( common= 0; ; )
							{
							// Each name is a two-byte big-endian length followed by that many
							// bytes, read from off+common.
							nameLen= CL.msbf2 ( issuers, off+common);
							common += 2;

							if ( len - common >= nameLen && nameLen > 0)
								{
								// Match issuer at any level of the signer chain
								for ( SSLCert top= cert; ; )
									{
									if ( nameLen == top.issL &&
										CL.cmp ( top.x509,top.iss,issuers,off+common,nameLen))
										break alg_test;

									// The chain walk stops at a self-signed entry or at a missing
									// signer.
									if ( top.signer == top || (top= top.signer) == null)
										break;
									}

								// Advance to the next name in filter
								if (( common += nameLen) + 5 < len)
									continue;
								}

							if ( common != len)
								throw new SSLRuntimeException ( 2 );

							break;
							}

					// Only a certificate whose chain matched a name skips this line and is
					// collected.
					continue;		// No issuer matched
					}
				}

				// Extend out size for multiple matching entries >4
				(v= extend ( v, vsize, 4)) [vsize++]= cert;
				}

	// Copy private keys, certs: correlation for authority filtered
	SSLCert vec []= null;
	if ( v != null)
		{
		System.arraycopy ( v, 0, vec= new SSLCert [vsize], 0, vsize);
		}

	return vec;
	}

	/**
	 * Find the first private certificate for an algorithm.
	 * @param alg algorithm of the certificate.
	 * @param priv unused.
	 * @param auth unused.
	 * @return Cert object or null.
	 */
	public synchronized SSLCert getPrivateCertificate ( int alg, boolean priv, boolean auth)
	{
		SSLCert cert;
		for ( int i = 0; i < nCerts; i++)
			// SSL privates
			if ((( cert=certs [i]).flags & SSLToken.PRIVATE) != 0
				&& cert.alg == alg)
				return cert;

	return null;
	}

	/**
	 * Return the distinct accepted issuer names: subjects of CA entries and issuers
	 * of PEER entries, each as a two-byte length followed by the encoded name.
	 * The result is cached until a certificate is appended.
	 * @return byte [] or null if none.
	 */
	public synchronized byte [] getAcceptedIssuers ()
	{
		if ( auth != null)
			return auth;

		byte [] buf= null;

		// By X.500 walk chain for collapsing certs
		SSLCert cert;
		int mask= SSLToken.CA, len, off, limit= 0, i, entry;
		for ( int offset= 0; offset < nCerts; )
		{
			if ((( cert=certs[offset]).flags & mask) != 0)
				{
				// CA entries add their subject name and PEER entries their issuer name.
				off= mask == SSLToken.CA ? cert.sub:cert.iss;
				len= mask == SSLToken.CA ? cert.subL:cert.issL;

				// Skip names already in the list
				for ( i = 0; i < limit
					&& ((entry= CL.msbf2 ( buf, i)) != len || !CL.cmp ( buf,2+i, cert.x509,off, len)); )
					i += 2 + entry;

				// Distinct name separate list
				if ( i == limit)
					{
					if ( buf == null || buf.length - limit < len + 2)	// Grow the list
						{
						byte b []= buf;
						// The buffer grows with 256 bytes of room beyond the new name.
						buf= new byte [limit + len + 256];
						if ( b != null)
							System.arraycopy ( b, 0, buf, 0, limit);
						}

					// Length of Authority name
					CL.msbf2 ( len, buf, limit);

					System.arraycopy(cert.x509,off,buf,2+limit,len);

					limit += 2 + len;
					}
				}

			// Check each entry as CA, then as PEER, before moving on
			if (( mask= mask == SSLToken.PEER ? SSLToken.CA:SSLToken.PEER) == SSLToken.CA)
				offset++;
			}

		// Arragne return buffer result unit
		if ( buf != null)
			System.arraycopy ( buf, 0, buf= new byte [limit], 0, limit);

		auth= buf;		// Cache return result

		return buf;
	}

	protected String handlePassword ( Object cc, boolean read)
		{
		return tokenPassword;
		}

	/**
	 * Key ring entry flag.
	 */
	public static final int CA= 0x01;	  // Trusted certificate authority
	/**
	 * Key ring entry flag.
	 */
	public static final int PEER= 0x02;	  // Trusted peer certificate
	/**
	 * Key ring entry flag.
	 */
	public static final int PRIVATE= 0x04;  // Certificate with private key
	/**
	 * Key ring entry flag.
	 */
	public static final int KEY_PAIR= 0x08;  // Generated public/private key pair
	/**
	 * Key ring entry flag.
	 */
	public static final int ADDRESSBOOK= 0x10; // Address book entry
	/**
	 * Key ring entry flag.
	 */
	public static final int ALL= -1;			// Matches every entry

	}		 // End SSLToken
