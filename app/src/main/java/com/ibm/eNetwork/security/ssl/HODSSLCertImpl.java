/*
 * Wraps one SSLCert, which may be null, and renders its subject and issuer name parts, digests,
 * key details, validity, serial number and encoding as strings or arrays. Most public getters hand
 * the wrapped certificate to a protected static helper of the same name, so the same formatting
 * works on any SSLCert, and most helpers return null for a null certificate. Subject parts are
 * looked up by numeric id through getSubjectNameComponent. matches parses a "KEY=value, ..."
 * criteria string with findFieldID and compares each value with the certificate's matching part.
 * write encodes through getBytes and passes the bytes to HODSSLImpl.write.
 */
package com.ibm.eNetwork.security.ssl;

import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.security.intf.HODSSLCertIntf;
import com.ibm.hod5sslight.SSLCert;
import com.ibm.hod5sslight.SSLName;

import java.util.Date;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

class HODSSLCertImpl implements HODSSLCertIntf {
    /**
     * When null, most getters return null; getFullName returns an empty string instead.
     */
    protected SSLCert sslCert = null; 

    protected HODSSLCertImpl(SSLCert cert) {
	sslCert = cert; 
    }

    protected HODSSLCertImpl() {
	sslCert = null; 
    }
    
    /**
     * Any argument that is not an SSLCert, null included, clears the wrapped certificate.
     */
    public void setCert(Object obj) {
	if (obj instanceof SSLCert) sslCert = (SSLCert)obj;
	else sslCert = null;
    }

    /**
     * Upper-case digits indexed by a nibble value, used for the colon-separated hex strings below.
     */
    private static final char[] hex = { '0','1','2','3','4','5','6','7','8','9',
					'A','B','C','D','E','F' };
    
    /**
     * Keys accepted in matches criteria; an index here selects the id at the same index in
     * nameInts. Lookup is exact and case-sensitive, and EMAIL and E give the same id.
     */
    private static final String[] nameComps = { "SERIAL", "CN", "EMAIL",
						"E", "TITLE", "OU", "O",
						"L", "C" };
    // name component ids, in the same order as nameComps
    private static final int[] nameInts = { 316534,
					    316532,
					    -863829813,
					    -863829813,
					    316541,
					    316540,
					    316539,
					    316536,
					    316535 };

    /**
     * Returns the first part found in the order CN, OU, O, L, C, or null if none is present.
     */
    protected static String getSubject(SSLCert sslCert) {
        String subject = null;
  
	if ((subject = getName(sslCert)) == null) {
	  if ((subject = getOrganizationalUnit(sslCert)) == null) {
	    if ((subject = getOrganization(sslCert)) == null) {
	      if ((subject = getLocation(sslCert)) == null) {
		subject = getCountry(sslCert);
	      } 
	    }
	  }
	}
	return subject;
    }

    public String getSubject() {
	return getSubject(sslCert);
    }

    /**
     * Joins the present parts as KEY="value" with ", " between them, e.g. CN="Host", O="Org",
     * SERIAL="0A:1B". Values are not escaped. SERIAL is added whenever the certificate is
     * non-null, because getSerialNumber then yields a string, possibly empty.
     */
    protected static String getFullName(SSLCert sslCert) {
	String fullName = "";
  
        boolean first = true;
	String tmp = null;

	if ((tmp = getName(sslCert)) != null) {
	    // The first flag puts a separator only before the second and later entries; the other
	    // blocks repeat this.
	    if (!first) {
		fullName = fullName.concat(", ");
	    }
	    else {
		first = false;
	    }

	  fullName = 
		fullName.concat("CN=\"" + tmp + "\""); 
	}

	if ((tmp = getOrganizationalUnit(sslCert)) != null) {
	    if (!first) {
		fullName = fullName.concat(", ");
	    }
	    else {
		first = false;
	    }
	    
	    fullName = 
		fullName.concat("OU=\"" + tmp + "\""); 
	}

	if ((tmp = getOrganization(sslCert)) != null) {
	    if (!first) {
		fullName = fullName.concat(", ");
	    }
	    else {
		first = false;
	    }

	    fullName = 
		fullName.concat("O=\"" + tmp + "\"");
	}	  

	if ((tmp = getLocation(sslCert)) != null) {
	    if (!first) {
		fullName = fullName.concat(", ");
	    }
	    else {
		first = false;
	    }

	    fullName = 
		fullName.concat("L=\"" + tmp + "\"");
	}

	if ((tmp = getCountry(sslCert)) != null) {
	    if (!first) {
		fullName = fullName.concat(", ");
	    }
	    else {
		first = false;
	    }

	    fullName = 
		fullName.concat("C=\"" + tmp + "\"");
	}

	if ((tmp = getSerialNumber(sslCert)) != null) {
	    if (!first) {
		fullName = fullName.concat(", ");
	    }
	    else {
		first = false;
	    }

	    fullName = 
		fullName.concat("SERIAL=\"" + tmp + "\"");
	}
        
        return fullName;
    }
    
    
    public String getFullName() {
	return getFullName(sslCert);
    }

    /**
     * Returns null for anything that is not an SSLCert.
     */
    public String getFullName(Object obj) {
	if (obj instanceof SSLCert) {
	    return getFullName((SSLCert)obj);
	}
	else return null;
    }

    protected static String getName(SSLCert sslCert) {
	return getSubjectNameComponent(sslCert,
				       316532);
    }

    /**
     * Only the first occurrence (index 0) of a part is returned.
     */
    protected static String getSubjectNameComponent(SSLCert sslCert,
						    int compId) { 
	String result = null;
	SSLName name = null;

	if (sslCert != null) {
	    // the serial number is taken from the certificate, not the subject name
	    if (compId == 316534) {
		result = getSerialNumber(sslCert);
	    }
	    else {
		if ((name = sslCert.subjectName()) != null) {
		    result = name.getComponent(compId, 0);
		}
	    }      
	}

	return result;
    }

    /**
     * Unlike the subject lookup, no id is treated specially; every id goes to the issuer name.
     */
    protected static String getIssuerNameComponent(SSLCert sslCert,
						   int compId) { 
	String result = null;
	SSLName name = null;

	if (sslCert != null) {
	    if ((name = sslCert.issuerName()) != null) {
		result = name.getComponent(compId, 0);
	    }     
	}

	return result;
    }

    /**
     * Returns null only when nothing is wrapped; otherwise it always returns a new wrapper around
     * whatever signerCertificate() gives.
     */
    public HODSSLCertIntf getIssuerCertificate() {
	HODSSLCertImpl cert = null;
	if (sslCert != null) {
	    cert = new HODSSLCertImpl(sslCert.signerCertificate());
	}
	
	return (HODSSLCertIntf)cert;
    }

    public String getName() {
	return getName(sslCert);
    }

    protected static String getOrganization(SSLCert sslCert) {
	return getSubjectNameComponent(sslCert,
				       316539);
    }

    public String getOrganization() {
	return getOrganization(sslCert);
    }

    protected static String getOrganizationalUnit(SSLCert sslCert) {
	return getSubjectNameComponent(sslCert,
				       316540);
    }

    public String getOrganizationalUnit() {
	return getOrganizationalUnit(sslCert);
    }

    protected static String getLocation(SSLCert sslCert) {
	return getSubjectNameComponent(sslCert,
				       316536);
    }

    public String getLocation() {
	return getLocation(sslCert);
    }

    protected static String getCountry(SSLCert sslCert) {
	return getSubjectNameComponent(sslCert,
				       316535);
    }

    public String getCountry() {
	return getCountry(sslCert);
    }

    // first available of CN, OU, O, L, C in the issuer name
    protected static String getIssuer(SSLCert sslCert) {
	String issuer = null;
	if ((issuer = 
	     getIssuerNameComponent(sslCert, 
				    316532)) == null) {
	    if ((issuer = 
		 getIssuerNameComponent(sslCert, 
					316540)) == null) {
		if ((issuer = 
		     getIssuerNameComponent(sslCert, 
					    316539)) == null) {
		    if ((issuer = 
			 getIssuerNameComponent(sslCert, 
						316536)) == null) {
			issuer = getIssuerNameComponent(sslCert, 
							316535);
		    }
		}
	    }
	}

	return issuer;
    }

    public String getIssuer() {
	return getIssuer(sslCert);
    }

    /**
     * Renders the MD5 digest as colon-separated hex pairs. Masking after the shift drops sign
     * extension: for (byte)0xA0, >> 4 gives -6, and & 0x0F gives 10, so the pair is "A0".
     */
    protected static String getFingerPrint(SSLCert sslCert) {
	String fingerPrint = null;
	if (sslCert != null) {
	    fingerPrint = "";
	    byte[] fp = sslCert.fingerprint(SSLCert.MD5); 
	    for (int i = 0;i < fp.length;i++) {
		if (i > 0) {
		    fingerPrint += ":";
		}
		fingerPrint += hex[(fp[i] >> 4) & 0x0F]; 
		fingerPrint += hex[fp[i] & 0x0F];
	  
	    }
	}
	return fingerPrint;
    }
    
    public String getFingerPrint() {
	return getFingerPrint(sslCert);
    }

    /**
     * Same formatting as getFingerPrint, over the SHA1 digest.
     */
    protected static String getSHAFingerPrint(SSLCert sslCert) {
	String fingerPrint = null;
	if (sslCert != null) {
	    fingerPrint = "";
	    byte[] fp = sslCert.fingerprint(SSLCert.SHA1); 
	    for (int i = 0;i < fp.length;i++) {
		if (i > 0) {
		    fingerPrint += ":";
		}
		fingerPrint += hex[(fp[i] >> 4) & 0x0F]; 
		fingerPrint += hex[fp[i] & 0x0F];
	  
	    }
	}
	return fingerPrint;
    }

    
    public String getSHAFingerPrint() {
	return getSHAFingerPrint(sslCert);
    }

    /**
     * Gives "ALG/length", e.g. "RSA/2048". Algorithm codes other than 0 and 1 leave the name
     * empty, giving "/2048".
     */
    protected static String getKeyInfo(SSLCert sslCert) {
	String keyInfo = null;
	if (sslCert != null) {
	    keyInfo = "";
	    switch (sslCert.keyAlgorithm()) {
	    case 0:
		keyInfo += "DSA";
		break;
	    case 1:
		keyInfo += "RSA";
		break;
	    default:
	    }

	    keyInfo = keyInfo + "/" + sslCert.keyLength();
	}
	
	return keyInfo;
    }

    public String  getKeyInfo() {
	return getKeyInfo(sslCert);
    }
	
    /**
     * Hands back the array from validity() as is.
     */
    protected static Date[] getValidity(SSLCert sslCert) {
	Date[] dates = null;
	if (sslCert != null) {
	    dates = sslCert.validity();
	}
	
	return dates;
    }

    public Date[] getValidity() {
	return getValidity(sslCert);
    }

    /**
     * Same colon-separated hex format as the fingerprints; an empty serial gives "" rather than
     * null.
     */
    protected static String getSerialNumber(SSLCert sslCert) {
	String serialNumber = null;
	if (sslCert != null) {
	    byte[] sn = sslCert.serialNumber();

	    serialNumber = "";
	    for (int i = 0; i < sn.length; ++i) {
	      if (i > 0) {
		serialNumber += ":";
	      }
	      serialNumber += hex[(sn[i] >> 4) & 0x0F]; 
	      serialNumber += hex[sn[i] & 0x0F];
	    }
	}
	 
	return serialNumber;
    }

    public String getSerialNumber() {
	return getSerialNumber(sslCert);
    }
    
    /**
     * Any type other than 1 returns the raw encoding; a null certificate gives null for every
     * type.
     */
    public byte[] getBytes(int type) {
	byte[] bytes = null;

	if (sslCert != null) {
	    bytes = sslCert.encode();
	}

	// type 1 wraps the encoded certificate in transport armor
	if (bytes != null && type == 1) {
	    bytes = HODSSLX509Util.addTransportArmor("CERTIFICATE",
						     bytes).getBytes();
	}

	return bytes;
    }

    /**
     * Null or empty criteria match any certificate. A field whose part is missing, or whose value
     * differs, fails the match. For CN="Host A", O=Org the first value runs from after "CN=" up to
     * the O key: "Host A", is trimmed, loses its comma and then its quotes, giving Host A.
     */
    public boolean matches(String criteria) {
	if(criteria == null || criteria.equals(""))
	    return true;     
	
	String rest = criteria;
	    
	// Layout: [0] index into nameComps, [1] start of the key, [2] last key character, [3] first
	// non-space after '='.
	int[] fieldInfo = findFieldID(criteria, 0);

	while(fieldInfo != null) {              
	    String tmpField;
	    String field;

	    // The next key's start bounds the current value; without a next key the value runs to the
	    // end.
	    int[] nextFieldInfo = findFieldID(criteria,
					      fieldInfo[3]);

	    if(nextFieldInfo != null) {
		field = rest.substring(fieldInfo[3],
				       nextFieldInfo[1]);
	    }
	    else {
		field = rest.substring(fieldInfo[3]);
	    }
	    
	    if(field != null)
                field = field.trim();

            // The comma is stripped before the quotes so that "x", reduces to x.
            if(field != null && !field.equals("") &&
               field.endsWith(",")) {
                field = field.substring(0,
                                        field.length() -1);
            }

	    if(field != null && !field.equals("") &&
               field.startsWith("\"") &&
               field.endsWith("\"")) {
		field = field.substring(1,
					field.length() -1);
	    }
	    
            tmpField = getSubjectNameComponent(sslCert,
					       nameInts[fieldInfo[0]]);
            
	    if(tmpField == null || tmpField.equals(""))
		return false;

	    tmpField = tmpField.toUpperCase();
	    StringTokenizer fieldTok = new StringTokenizer(field); 
			
	    StringTokenizer tmpTok = new StringTokenizer(tmpField);
	    // Values are split on whitespace, and the token counts must match before tokens are
	    // compared.
	    if(fieldTok.countTokens() != tmpTok.countTokens())
		return false;
	    
	    // The loop stops on the first token pair that differs, which fails the match. When every
	    // pair is equal, the tokens run out and the caught exception ends the loop, meaning a
	    // match.
	    try {
		String sf = fieldTok.nextToken();
		String tmpf = tmpTok.nextToken();

		while(sf.equalsIgnoreCase(tmpf)) {
		    sf = fieldTok.nextToken();
		    tmpf = tmpTok.nextToken();
                    
		}	
		if(!sf.equalsIgnoreCase(tmpf)) 
		    return false;
		    
	    }catch (NoSuchElementException e) {}           
		
	    // Scans from the same offset as nextFieldInfo, so it finds the same next field.
	    fieldInfo = findFieldID(criteria,
				    fieldInfo[3]);
	}

        return true;
    }


    /**
     * If the offset falls on a quote, scanning jumps to the closing quote, so an '=' inside a
     * quoted value is not read as a key. The key is the run of letters just before '=', after
     * skipping whitespace. Null is returned when no '=' follows or the key is unknown; this ends
     * the loop in matches, so later fields are not checked.
     */
    private int[] findFieldID(String str,
			      int offset) {
	if(str == null || str.equals("")) 
	    return null;

	int start = offset; 
	
	if(start < str.length() && str.charAt(start) == '"') {
	    start++;
	    while(start < str.length()) {
		if(str.charAt(start) == '"') {
		    break;
		}
		start++;
	    }
	    
	}
	
	int switchIndex = str.indexOf('=', start);
	
	if(switchIndex == -1) 
	    return null;
	
	
	int end = switchIndex;
	
	end--;
	while(end >= 0) {

	    if(!Character.isWhitespace(str.charAt(end)))
		break;

	    end--;
	}

	int tmpEnd = end;
	while(end >= 0) {
	    if(!Character.isLetter(str.charAt(end)))
		break;

	    end--;
	}
	
	end++;
	int compID = whichNameComp(str.substring(end, tmpEnd +1));
	
	if(compID == -1) 
	    return null;
	
	
	int tmpStart = switchIndex +1;
	
	while(tmpStart < str.length()) {
	    if(!Character.isWhitespace(str.charAt(tmpStart)))
		break;

	    tmpStart++;
	}

	int[] temp = new int[4];
	temp[0] = compID;
	temp[1] = end;
	temp[2] = tmpEnd;
	temp[3] = tmpStart;

	return temp;
    }

    /**
     * Searches backwards; if nothing matches the loop leaves i at -1, which findFieldID treats as
     * unknown.
     */
    private int whichNameComp(String tmp) {	

	int i = nameComps.length - 1;
	while(i >= 0) {

	    if(nameComps[i].equals(tmp))
		break;
	    
	    i--;
	}
	
	return i;
    }
    
    /**
     * The encoding value is passed to getBytes as its type; when there are no bytes, nothing is
     * written and the result is false.
     */
    public boolean write(String filename, 
		     int encoding, boolean addSignature) throws ECLErr {
		boolean ret = false;
		byte[] bytes = getBytes(encoding);
		
		if(bytes != null) {

		    ret = HODSSLImpl.write(filename,
						bytes, addSignature);
		}
		
		return ret; 
    }

    SSLCert getSSLCert() {
	return sslCert;
    }
}
