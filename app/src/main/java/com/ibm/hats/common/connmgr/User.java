package com.ibm.hats.common.connmgr;

import com.ibm.hats.common.HatsException;
import com.ibm.hats.util.Base64;
import com.ibm.hats.util.HatsMsgs;
import com.ibm.hats.util.Ras;
import com.ibm.hats.util.Util;

import java.io.UnsupportedEncodingException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * User is an identity or container for properties that can be checked out from
 * the User Pool.
 * 
 */
public class User {
	private static final String Copyright = "\u00a9 Copyright Example Corp. 2007, 2011.";

	private static final String ClassName = "com.ibm.hats.common.connmgr.User";
	
	/** User is free for the taking. */
	public static final int Free = 0;
	/** this is a fake value, only used in string-to-int conversions.  Used in the LocalUserPool xml file.*/
	public static final String strFree = "Free";
	
	/** User is locked, typically because it is no longer synchronized with it source. */
	public static final int Locked = 1;
	/** this is a fake value, only used in string-to-int conversions.  Used in the LocalUserPool xml file.*/
	public static final String strLocked = "Locked";
	
	/** User is in the process of being used. */
	public static final int InUse = 2;
	/** this is a fake value, only used in string-to-int conversions.  Used in the LocalUserPool xml file.*/
	public static final String strInUse = "InUse";
	
	/** User is in transition to something else. */
	public static final int Pending = 3;
	/** this is a fake value, only used in string-to-int conversions.  Used in the LocalUserPool xml file.*/
	public static final String strPending = "Pending";

	/** the guaranteed name of the User key property */
	public static final String KEY_KEY = "$key_key";
	/** the guaranteed name of the User description property */
	public static final String KEY_DESCRIPTION = "$key_description";
	/** the guaranteed name of the property that contains how to describe encryption of other props */
	public static final String KEY_DIGEST = "$key_digest";
	
	/** inheritance from storing the username in the id field */
	public static final String KEY_NAME = "_userid";
	
	/** inheritance from storing the password in the password field */
	public static final String KEY_PASSWORD = "_password";

	/**
	 * @return HatsMsgs object from RuntimeUtil.getMsgs();
	 */
	public static HatsMsgs getMsgs() {
		return RuntimeUtil.getMsgs();
	}
	
	/**
	 * This handles a throwable by throwing it up, logging it to the log file,
	 * and writing it to the console.
	 * @param exc throwable type
	 * @param method current method name
	 * @param probe unique probe type string or number
	 * @param severity the severity of the event
	 * @param traceMsg message to trace, if non-null
	 * @throws UsrException for any non-null exception type.
	 */
	private static void logThrow(UsrException exc, String method, String probe, long severity, String traceMsg) throws UsrException {
		String st;
		if (null != exc)
			st = Util.getStackTrace(exc);
		else
			st = "";
		// write msg to log
		Ras.logMessage(severity, ClassName, method, "UNEXPECTED_ERROR", probe, st);
		// write msg to console
		System.out.println(ClassName+" "+method+" "+getMsgs().get("UNEXPECTED_ERROR", probe, st));
		// trace message
		if (null != traceMsg)
			Ras.trace(ClassName, method, traceMsg);
		// throw exception
		if (null != exc)
			throw exc;
	}
	
	/**
	 * This handles a throwable by throwing it up, logging it to the log file,
	 * and writing it to the console.
	 * @param exc throwable type
	 * @param method current method name
	 * @param probe unique probe type string or number
	 * @param severity the severity of the event
	 * @param traceMsg message to trace, if non-null
	 * @throws WrongUserStateException for any non-null exception type.
	 */
	private static void logThrow(WrongUserStateException exc, String method, String probe, long severity, String traceMsg) 
		throws WrongUserStateException {
			String st;
			if (null != exc)
				st = Util.getStackTrace(exc);
			else
				st = "";
			// write msg to log
			Ras.logMessage(severity, ClassName, method, "UNEXPECTED_ERROR", probe, st);
			// write msg to console
			System.out.println(ClassName+" "+method+" "+getMsgs().get("UNEXPECTED_ERROR", probe, st));
			// trace message
			if (null != traceMsg)
				Ras.trace(ClassName, method, traceMsg);
			// throw exception
			if (null != exc)
				throw exc;
	}
	
	/**
	 * Creates a user from a properties object.
	 * @param userValues
	 * @param levels
	 * @throws UsrException if the userValues are bad
	 */
	public User(Properties userValues, Hashtable levels) throws UsrException {
		if (Ras.anyTracing) Ras.traceEntry(ClassName, "User", userValues, levels);
		
		if ( (null == userValues) || (!userValues.containsKey(KEY_KEY)) )
			logThrow(new UsrException("<localuserpool>: key"), "User", "10", 4L, "userValues missing KEY_KEY");
		
		if (null == levels)
			logThrow(new UsrException("<userconfig> <schema>"), "User", "20", 4L, "levels parm is null");
		
		// ensure _userid matches key name
		if (userValues.containsKey(KEY_NAME) ) {
			// _userid in properties.  check value vs. key
			String name = userValues.getProperty(KEY_NAME);
			String key =  userValues.getProperty(KEY_KEY);
			if (!name.equals(key))
				logThrow(new UsrException("<localuserpool>:key != _userid"), "User", "30", 4L, "User key "+key+" must equal User name "+name);
		}
		state = Locked;
		myProperties = (Properties) userValues.clone();
		if ( myProperties.containsKey(KEY_DIGEST)) {
			// this user has a digest and a stream
			poolDigest = Base64.decode(myProperties.getProperty(KEY_DIGEST));
			encLevel = getEncLevelFromDigest(poolDigest);
			myProperties.remove(KEY_DIGEST);
		}
		else {
			poolDigest = null;
			encLevel = User.Free;
		}
		if ( !myProperties.containsKey(KEY_NAME) )
			// populate name field with key name
			myProperties.put(KEY_NAME, new String(myProperties.getProperty(KEY_KEY)));
		
		if (null == levels) {
			// no schema was supplied: build the encryption levels from the user properties
			Vector schema = LocalUserPool.buildSchemaFromUserProperties(userValues, encLevel);
			encryptionLevels = new Hashtable(schema.size());
			for (int i=0; i<schema.size(); i++) {
				Properties p = (Properties)schema.elementAt(i);
				Integer eLevel = Integer.valueOf(p.getProperty("encrypt"),10);
				encryptionLevels.put(p.getProperty("name"), eLevel);
			}
		}
		else {
			encryptionLevels = new Hashtable(levels.size());
			Enumeration e = levels.keys();
			while (e.hasMoreElements()) {
				String pName = (String)e.nextElement();
				encryptionLevels.put(new String(pName), new Integer( ((Integer)levels.get(pName)).intValue() ) );
			}
		}
		if (Ras.anyTracing) Ras.traceExit(ClassName, "User", toString());
	}
	
	private int state = Locked ;
	private boolean isPooled;
	private int encLevel ;
	private byte[] poolDigest ;
	private Properties myProperties;
	private Hashtable encryptionLevels;
	private int useCount = 0 ;
	
	public void incrementUsageCounter() { useCount++ ; }
	public void decrementUsageCounter() { if (useCount>0) useCount-- ; }
	public int getUsageCounter() { return useCount ; }
	public String getName() { return myProperties.getProperty(KEY_NAME); }
	public Properties getProperties() { return myProperties ; }

	/**
	 * @return the user's password
	 * @throws UsrException if details of unencrypting password are wrong
	 * 
	 * @see #getValue(String) .
	 */
	public String getPassword() throws UsrException {
		return getValue(KEY_PASSWORD);
	}
	/** Get the state of the user. */
	public int getState() { return state ; }
	public boolean isFree() { return (state == Free); }
	/** @return true if pooled, false otherwise */
	public boolean isPooled() { return isPooled; }
	/** @return true if pooled, false otherwise */
	public boolean getIsPooled() { return isPooled; }
	/** Get the encryption level of the user's values. */
	public int getEncLevel() { return encLevel ; }
	/**
	 * Get the encryption level of a property.
	 * @param propName name of property 
	 */
	public int getEncLevel(String propName) { 
		Integer propLevel = (Integer)encryptionLevels.get(propName); 
		if (null == propLevel)
			return (getEncLevel());
		else
			return (propLevel.intValue()); 
	}

	/** Get Enumeration of the keys (property names) of this User */
	public Enumeration getKeys() { return( myProperties.propertyNames() ) ; }
	/**
	 * Get the value of a property, i.e. a property's value.  If the property is 
	 * encrypted, return the decrypted value.
	 * @param keyName name of property 
	 * @return value of property, decrypted if necessary; null if the property is missing
	 * @throws UsrException if details of unencrypting password are wrong
	 */
	public String getValue(String keyName) throws UsrException {
		String propValue = myProperties.getProperty(keyName);
		if (null == propValue)
			return propValue;
		// special "keys" never have their values decrypted
		if ( keyName.equals(KEY_KEY) || keyName.equals(KEY_NAME) )
			return(propValue);

		// try to get a key stream.  If successful, decrypt the password
		if ( (User.Locked != getEncLevel(keyName)) ) {
			// unencrypted field or there is no digest
			return(propValue);
		}
		// encrypted field and there is a digest.  decrypt it
		byte[] propBytes = Base64.decode(propValue);
		byte[] rndKey = getKeyFromBuffer(poolDigest);	// match w/encrypt mechanism
		byte[] uname = Util.digest(myProperties.getProperty(KEY_KEY));
		if (null == uname) {
			uname = new byte[20];
			int i = uname.length;
			while (i-- > 0)
				uname[i] = 0;
		}
		byte[][] digestInput = { rndKey, uname };
		byte[] keyBytes = Util.digest(digestInput);
		// unencrypt it
		crypt(keyBytes,20, uname,4, propBytes, false,getEncLevel(keyName));
		byte[] unpadded = null;
		try {
			unpadded = Util.unpadPKCS5(propBytes);
		}
		catch (HatsException h) {
			// incorrect encryption
			logThrow(new UsrException(getMsgs().get("SECURITY_CORRUPT_DATA", myProperties.getProperty(KEY_KEY), keyName, "")),"getValue", "10", 4L, null);
		}
		String retValue = null;
		try {
    		retValue = new String(unpadded, "UTF8");
		}
		catch (UnsupportedEncodingException uee) {
			logThrow(new UsrException(uee.toString()), "getValue", "20", 4L, null);
		}
		return (retValue);
	}
	/**
	 * Reset the entire property table.
	 * @param inP table of properties
	 * @param inLev associated encryption levels, digest removed from inP before adding to this user
	 */
	void resetProperties(Properties inP, Hashtable inLev) throws UsrException {
		// update encryption table, if there even is one
		if (inP.containsKey(KEY_DIGEST)) {
			poolDigest = Base64.decode(inP.getProperty(KEY_DIGEST));
			encLevel = getEncLevelFromDigest(poolDigest);
			inP.remove(KEY_DIGEST);				// dont want to store in User
		}
		else {
			poolDigest = null;
			encLevel = User.Free;
		}
		// add items to property table
		String pName = null;
		String pValue = null;
		Enumeration e = inP.propertyNames();
		while (e.hasMoreElements()) {
			pName = (String)e.nextElement();
			pValue = inP.getProperty(pName);
			myProperties.put(pName, pValue);	// this will silently overwrite a property
		}
		// update encryption levels
		encryptionLevels = new Hashtable(inLev.size());
		Enumeration e1 = inLev.keys();
		while (e1.hasMoreElements()) {
			pName = (String)e1.nextElement();
			encryptionLevels.put(new String(pName), new Integer( ((Integer)inLev.get(pName)).intValue() ) );
		}
	}
	/**
	 * Set the User name, which is the key for the User.
	 * @param n new value, must not be null
	 */
	protected void setName(String n) throws WrongUserStateException {
		if (state == Locked)
			myProperties.put(KEY_NAME, new String(n));
		else
			// must be in Locked state
			logThrow(new WrongUserStateException(), "setName", "10", 4L, getName()+" not in Locked state");
	}
	protected void setPassword(String p) throws WrongUserStateException {
		if (state == Locked)
			myProperties.put(KEY_PASSWORD, new String(p));
		else
			// must be in Locked state
			logThrow(new WrongUserStateException(), "setPassword", "10", 4L, getName()+" not in Locked state");
	}
	protected void resetPassword(String p) {
		// not dependent on state
		myProperties.put(KEY_PASSWORD, new String(p));
	}
	protected void setState(int s) throws WrongUserStateException {
		switch (s) {
			case Free:
			case Locked:
			case InUse:
			case Pending:
				break;
			default:
				logThrow(new WrongUserStateException(), "setState", "10", 4L, "illegal state "+s);	
		}
		switch (state) {
			case Free:
				if (s == Pending)
					logThrow(new WrongUserStateException(), "setState", "20", 4L, getName()+" cannot go from Free to Pending");
				else
					break;
			case Locked:
				if (s == Free)
					break;
				else
					logThrow(new WrongUserStateException(), "setState", "40", 4L, getName()+" is Locked");	
			case InUse:
				if (s == Locked)
					logThrow(new WrongUserStateException(), "setState", "30", 4L, getName()+" cannot go from InUse to Locked");
				else
					break;
			default:
				break;
		}
		state = s;
	}
	void setIsPooled(boolean newValue) { isPooled = newValue; }
	/**
	 * Prevents new sessions from using the user.
	 */
	synchronized public void lockUser() {
		switch (state) {
			case Free:
				state = Locked;
				break;
			case InUse:
				state = Pending;
				break;
			case Locked:
				// leave state as is
				break;
			case Pending:
				// leave state as is
				break;
			default:
		}
	}

	/**
	 * String representation of user state  
	 * @param s integers (0,1,2,3) representing states Free, Locked, InUse, Pending
	 */
	private String stateToString(int s) {
		String r1 = "";
		switch (s) {
			case Free:
				r1 = strFree;
				break;
			case Locked:
				r1 = strLocked;
				break;
			case InUse:
				r1 = strInUse;
				break;
			case Pending:
				r1 = strPending;
				break;
			default:
				r1 = "***ILLEGAL STATE*** ("+s+")";
				break;
		}
		return r1;
	}
	/** not-localized. */
	public String toString() {
		StringBuffer bfr = new StringBuffer("{");
		bfr.append("_userid="+getName()); 
		bfr.append(", state="+stateToString(state)); 
		bfr.append(", count="+getUsageCounter()); 
		bfr.append(", pooled="+isPooled()+"}");
		return(bfr.toString());
	}
	/** not-localized. */
	public String toXml() {
		StringBuffer bfr = new StringBuffer();
		bfr.append("  <entry key=\""+Util.quoteXmlMetachars(myProperties.getProperty("$key_key"))+"\">\n");
        Enumeration propNames = myProperties.propertyNames();
        String propName = "";
        String propValue = "";
        while (propNames.hasMoreElements()) {
            propName = (String) propNames.nextElement();
            if (propName.equals("$key_key"))
                continue;
            
            propValue = myProperties.getProperty(propName);
            bfr.append("    <property name=\""+Util.quoteXmlMetachars(propName)+"\" value=\""+Util.quoteXmlMetachars(myProperties.getProperty(propName))+"\"/>\n");
        }
		bfr.append("  </entry>\n");
		return(bfr.toString());
	}
    
    public void updateXML(Document doc, Element parentElement) {
        Element userSettings = doc.createElement("entry");
        userSettings.setAttribute("key",myProperties.getProperty("$key_key"));
        Enumeration propNames = myProperties.propertyNames();
        String propName, propValue;
        while (propNames.hasMoreElements()) {
            propName = (String) propNames.nextElement();
            if (propName.equals("$key_key")) 
                continue;
            Element elem = doc.createElement("property");
            propValue = myProperties.getProperty(propName);
            elem.setAttribute("name", propName);
            elem.setAttribute("value",propValue);
            userSettings.appendChild(elem);
        }
        parentElement.appendChild(userSettings);

    }

	//--------------------------------------------------------------------------------------
	// XOR masks used to recover the key held in the pool digest (placeholder values)
    private final static int[][] masks = new int[][] {
    	new int[56],
    	new int[52],
    	new int[55],
    	new int[54]
    };
    
    private static final void crypt(byte[] a, int lenA, byte[] b, int lenB, 
			byte[] data, boolean enc, int level) {
		// only level 1 values are XOR-encrypted
		if (1 != level)
			return;
		if ( (null == data) || ( 0 != data.length%8 ) || (0 == lenA) )
			// must be multiple of 8 bytes
			// lenA == 0 means binary key has been zeroed out
			return;
		// concatenate the two digests, a and b, to make XOR stream
		byte[] rawKey = new byte[lenA+lenB];
		System.arraycopy(a, 0, rawKey, 0, lenA);
		if (lenB > 0)
			// otherwise this is a null
			System.arraycopy(b, 0, rawKey, lenA, lenB);
		int rkLen = rawKey.length;
		int i = data.length;
		while (i-- > 0) {
			
			data[i] ^= rawKey[i%rkLen];
		}
		// erase key material here
		i = rawKey.length;
		while (i-- > 0)
			rawKey[i] = 0;
		rawKey = null;
		// done.
	}
	
	private final  byte[] getKeyFromBuffer(byte[] b) {
		if (null == b)
			return(null);
		int len = b.length;
		if (len < 12)
			return(null);
		int offset = getKeyOffset(b);
		int maskIndex = getMaskIndex(b);
		// offset is max of 7, some padding is ALWAYS left
		// key material starts after the 11-byte header plus the offset
		len = len - offset - offset - 11;
		if ( (len < 1) || (offset < 0) || (offset > 7) || (maskIndex < 0) || (maskIndex > 3) )
			return(null);
		int j = 0;
		byte[] key = new byte[len];
		// mask out
		System.arraycopy(b, 11+offset, key, 0, len);
		int[] iarray = masks[maskIndex];
		int iarrayLen = iarray.length;
		for (int i=11+offset; i<len+11+offset; i++)
			key[j++] ^= (byte)iarray[i%iarrayLen];
		return(key);
	}
	private static final  int getEncLevelFromDigest(byte[] b) {
		if (null == b)
			return(Free);
		if (b.length < 12)
			return(Free);
		int mark = (int)b[(b[1]&7) + 2 ] & 0x89;
		if (0x89==mark)
			return(InUse);	// not currently used
		else if (0x81==mark)
			return(Locked);
		else
			return(Free);
	}
	private static final  int getKeyOffset(byte[] b) {
		int offset = (b[(b[1]&7)+2] >> 4) & 7;
		return (offset);
	}
	private static final  int getMaskIndex(byte[] b) {
		int index = (b[(b[1]&7)+2] & 6) >> 1;
		return (index);
	}
	
	/**
	 * Compares two byte arrays and throws an exception if they are not equal.  
	 * If exactly one of 'a' or 'b' is null, they are found to be not-equal;
	 * if both are null, they are found to be equal.
	 * @param a
	 * @param b
	 * @param msg This message will be added to error messages 
	 * @throws RuntimeException if array lengths are not equal, or if the values
	 * of any pair of elements (i.e. a[x] and b[x]) are not equal
	 */
	static void areEqual(byte[] a, byte[] b, String msg) throws RuntimeException {
		if (null == a && null == b)
			return;
		if (null == a)
			throw (new RuntimeException(msg+": a is null"));
		if (null == b)
			throw (new RuntimeException(msg+": b is null"));
		if (a.length != b.length)
			throw (new RuntimeException(msg+": a.length != b.length\na=["+Util.byteArrayToString(a)+"]\nb=["+Util.byteArrayToString(b)+"]"));
		for (int i = a.length -1; i >= 0; i--)
			if (a[i] != b[i])
				throw (new RuntimeException(msg+": a["+i+"] != b["+i+"]\na=["+Util.byteArrayToString(a)+"]\nb=["+Util.byteArrayToString(b)+"]"));
	}
}
