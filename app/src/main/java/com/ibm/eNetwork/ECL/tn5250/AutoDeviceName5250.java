package com.ibm.eNetwork.ECL.tn5250;

import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import com.ms.security.PermissionID;
import com.ms.security.PolicyEngine;

import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.StringTokenizer;

/**
 * This class handles device names computed automatically by means of prefixes and suffixes.
 * 
 */

public class AutoDeviceName5250 {

	// Pass reference to session class
	private ECLSession session;

	// Static class variables
	static final int DEVICE_NAME_MAXLEN = 10;
	/**
	 * The collision id is written in base 36: digits, then A to Z.
	 */
	static final int modulo = 36;

	// Substitutable Character Keywords
	static final char sessionIDSymbol = '*';
	static final char sessionTypeSymbol = '%';
	static final char collisionAvoidanceIDSymbol = '=';
	static final char trimRightSymbol = '+';
	static final char clientNamingPrefixSymbol = '&';

	static final char printerSession = 'P';
	static final char displaySession = 'S';
	static final String substitutionSymbols = "*%=+";

	// Keyword for client id substitution
	static final String computerNameKey = "COMPN";
	static final String userNameKey = "USERN";
	static final String[] clientNamingKeywords = { computerNameKey, userNameKey };

	// Instance data
	int sessionType = 2;
	char sessionID = 'A';
	int collisionAvoidanceID = 0;
	int startID = 0;
	int thisdigit = 0;
	double randomSeed = Math.random();
	/**
	 * Random starting points for two- and three-character collision ids. 1295 is 36^2-1 and 46655
	 * is 36^3-1.
	 */
	int randomStart2 = new Double(randomSeed * 1295.0).intValue();
	int randomStart3 = new Double(randomSeed * 46655.0).intValue();
	private String sessionName = "";
	private String outDeviceId = "";
	private boolean notSeeded = true;

	private static final String SECURITY_MGR_NS = "NS"; // either Abstractions or Standard Navigator
	private static final String SECURITY_MGR_IE = "IE"; // Explorer
	private static final String SECURITY_MGR_NO = "NO"; // None;
	private static String useSecurityManager = null;

	/**
	 * Constructor
	 */
	public AutoDeviceName5250() {
		// Defaults used in command line mode
	}

	/**
	 * Constructor passing a session object but doesn't call setDeviceName(). Used the session type and session name to assist in
	 * creating the autoDevice name
	 */
	public AutoDeviceName5250(ECLSession s) {
		session = s;
		sessionType = session.getSessionType();
		sessionName = session.getSessionName();
		int len;
		if (sessionName != null) {
			len = sessionName.length();
			if (len > 0)
				sessionID = sessionName.charAt(len - 1);
		}
	}

	/**
	 * Compute an autoDeviceName based on the provided device name.
	 * 
	 */
	public String getAutoDeviceName(String newName) {
		// If auto device request fails at some point then the input string is returned
		StringBuffer outDeviceId = new StringBuffer();
		int buffLen = 0;
		int collisionAvoidanceCount = 0;
		boolean isClientNaming = false;
		boolean substituteSpaceWithMinus = false;
		// The device name is set to the template first, so it is left in place on any early
		// return.
		if (session != null)
			session.SetDeviceName(newName);

		// Count the substitution symbols and the collision avoidance symbols in newName
		for (StringTokenizer st = new StringTokenizer(newName, substitutionSymbols, true); st.hasMoreTokens();) {
			String nextToken = st.nextToken();
			if (nextToken.charAt(0) == collisionAvoidanceIDSymbol)
				collisionAvoidanceCount++;
			if (substitutionSymbols.indexOf(nextToken) != -1)
				buffLen++;
		}
		if (newName.indexOf(clientNamingPrefixSymbol) != -1)
			isClientNaming = true;
		else
			isClientNaming = false;

		if (buffLen == 0 && !isClientNaming)
			// This is not an automatically computed device name
			return newName;

		if (notSeeded == true) {
			// One '=' starts from id 0. Two or three use a random start. When the id later comes
			// back round to startID, every id has been tried and the call fails.
			if (collisionAvoidanceCount < 2)
				collisionAvoidanceID = 0;
			else if (collisionAvoidanceCount < 3)
				startID = collisionAvoidanceID = randomStart2;
			else
				startID = collisionAvoidanceID = randomStart3;
			notSeeded = false;
		} else if (startID == collisionAvoidanceID) {
			session.SetCommStatus(8, false);
			System.out.println("Unable to automatically increment Device Name " + newName);
			return newName;
		}

		int localCollisionID = collisionAvoidanceID;
		boolean lookfornewdigit = true;
		//
		// Replace any generating characters in newname with data from the socket and session index
		//
		int i;
		for (i = 0; i < newName.length(); i++) {
			if (outDeviceId.length() >= DEVICE_NAME_MAXLEN)
				break;
			if ((newName.charAt(i) == sessionTypeSymbol)) {
				buffLen--;
				if (sessionType == 6)
					outDeviceId.append(printerSession);
				else
					outDeviceId.append(displaySession);
			} else if ((newName.charAt(i) == sessionIDSymbol)) {
				buffLen--;
				outDeviceId.append(sessionID);
			} else if (newName.charAt(i) == collisionAvoidanceIDSymbol) {
				buffLen--;
				if (lookfornewdigit == false) {
					thisdigit = 0;
				} else if (localCollisionID < modulo)
				{
					collisionAvoidanceID++;
					thisdigit = localCollisionID;
					lookfornewdigit = false;
				} else if (buffLen != 0) {
					// Takes the low base-36 digit. For example, 75 gives digit 3, and 2 remains
					// for the next '='.
					thisdigit = localCollisionID - (localCollisionID / modulo) * modulo;
					localCollisionID = (localCollisionID / modulo);
				} else if (startID > 1) {
					thisdigit = modulo - 1; // Warp back to the start;
					collisionAvoidanceID = 1;
				} else {
					// This is a failure, as no length left for autoIncrement and all id's have been used
					session.SetCommStatus(8, false);
					System.out.println("Unable to automatically increment Device Name " + newName);
					return newName;
				}
				if (thisdigit < 10)
					outDeviceId.append((char) (thisdigit - 1 + '1'));
				else
					outDeviceId.append((char) (thisdigit - 10 + 'A'));

			}

			else if (newName.charAt(i) == trimRightSymbol) {
				buffLen--;
				substituteSpaceWithMinus = true;
			}
			// Check for client naming keywords to replace with client name
			else if (newName.charAt(i) == clientNamingPrefixSymbol) {
				boolean nameFound = false;
				for (int nameIndex = 0; nameIndex < clientNamingKeywords.length && !nameFound; nameIndex++) {
					int keywordLen = clientNamingKeywords[nameIndex].length();
					String thisKey = null;
					if (i + 1 + keywordLen <= newName.length())
						thisKey = newName.substring(i + 1, i + 1 + keywordLen);
					if (thisKey != null)
						nameFound = thisKey.equalsIgnoreCase(clientNamingKeywords[nameIndex]);
					if (nameFound == true) {
						// Get the client ID: computer name or user name
						int max_len = DEVICE_NAME_MAXLEN - i - buffLen;
						// One more character is allowed when trimming right
						if (substituteSpaceWithMinus)
							max_len++;
						String clientId = null;

						clientId = getClientID(clientNamingKeywords[nameIndex]);

						if (clientId == null) {
							session.SetCommStatus(9, false);
							System.out.println("Unable to get the local " + clientNamingKeywords[nameIndex] + " name");
							return newName;
						}

						// Keep the rightmost characters of a too long client name, unless trimming right
						if (clientId.length() > max_len && !substituteSpaceWithMinus)
							clientId = clientId.substring(clientId.length() - max_len);
						if (clientId.length() < max_len)
							max_len = clientId.length();
						outDeviceId.append(clientId.substring(0, max_len));
						i += keywordLen;
					}
				}
				if (!nameFound) {
					session.SetCommStatus(9, false);
					System.out.println("Unable to get the local " + newName.substring(i + 1) + " name");
				}

			} // end if on &
			else {
				// Plain characters are dropped whenever the template contains '&'.
				if (isClientNaming == false) {
					outDeviceId.append(newName.charAt(i));
				}
			}
		}
		//
		// This is a success. Return value of outDeviceId
		//
		if (session != null)
			session.SetDeviceName(outDeviceId.toString());
		if (collisionAvoidanceID == -1) {
			session.SetCommStatus(10, false);
			System.out.println("Device Name " + outDeviceId.toString() + " invalid or in use on the Telnet server");
		}
		// Set to -1 if first attempt failed so that next attempt with basename is performed
		if (collisionAvoidanceID == 0)
			collisionAvoidanceID = -1;
		return outDeviceId.toString();
	} // end getAutoDeviceName

	public String getClientID(String key) {
		String outString = null;
		if (key.equalsIgnoreCase(computerNameKey)) {
			try {
				InetAddress inetAddress;
				inetAddress = InetAddress.getLocalHost();
				String candidate = inetAddress.getHostName();
				int firstdot = candidate.indexOf(".");
				// A fully qualified host name is cut to its first label.
				if (firstdot > 0) // The return name is a full qualified name
				{
					candidate = candidate.substring(0, firstdot);

				}
				outString = candidate;
			} catch (UnknownHostException e) {
				System.out.println("Local host unknown!");
			}
		} else if (key.equalsIgnoreCase(userNameKey)) {
			if (BaseEnvironment.getUseSecurityManager().equals(SECURITY_MGR_IE)) {
				outString = getClientID_IE();
			} else {
				// Netscape code is complicated by the need for forName and method.invoke
				outString = getClientID_other();
			}
		}
		return outString;
	}

	private String getClientID_IE() {
		// Get the principal and set ID accordingly.
		try {
			PolicyEngine.assertPermission(PermissionID.PROPERTY);
			return System.getProperty("user.name");
		} catch (Exception e) {}

		// Any failure gives an empty string, not null, so the caller's null check does not fire.
		return "";

	}

	private String getClientID_other() {
		// Get the principal and set ID accordingly.
		try {
			// If Netscape, need to get Netscape privilege
			if (BaseEnvironment.getUseSecurityManager().equals(SECURITY_MGR_NS)) {
				Method method;
				Class c = Class.forName("netscape.security.PrivilegeManager");
				Class[] dataTypes = new Class[1];
				dataTypes[0] = "".getClass();
				method = c.getMethod("enablePrivilege", dataTypes);
				Object[] arguments = new Object[1];
				arguments[0] = "UniversalPropertyRead";
				// Reflection avoids a compile-time dependency on the browser privilege class.
				method.invoke(c, arguments);
			}
			return System.getProperty("user.name");
		} catch (Exception e) {
		}

		return "";

	}

	// *****************************************************
	// *                                                   *
	// *          M A I N   P R O G R A M                  *
	// *                                                   *     
	// *****************************************************

	public static void main(String args[]) {

		// The no-argument constructor leaves session null, so no session device name is set.
		String argument = args[0];

		AutoDeviceName5250 autoDeviceName = new AutoDeviceName5250();
		String deviceName = null;

		deviceName = autoDeviceName.getAutoDeviceName(argument);
		System.out.println("Generated autoDevice name " + deviceName);

		return;
	}

}
