/*
 * Builds a sorted snapshot of the host sessions held by the client container and exposes it, row
 * by row, to the administration pages, along with paging, license counts and editing of
 * configuration files. refresh walks the container's waiting clients and turns each one that has a
 * /HATSLE application with a host Session into a Connection record. It then sorts the records by
 * the criterion packed into sortOrder and replaces the sessions array, which every index-based
 * getter reads, so an index only holds until the next refresh. The start and finish fields page
 * through that array ten rows at a time. The hap, hco and template pairs load a file into text and
 * later write edited text back to the same file; the hap and hco saves first check the text with a
 * schema-validating SAX parser whose errors land in the shared exception field.
 */
package com.ibm.hats.hatsle;

import com.ibm.eNetwork.beans.HOD.Session;
import com.ibm.hats.common.IGlobalVariable;
import com.ibm.hats.runtime.ApplicationSpecificInfo;
import com.ibm.hats.runtime.Authenticator;
import com.ibm.hats.runtime.ClientContainer;
import com.ibm.hats.runtime.ClientSpecificInfo;
import com.ibm.hats.util.LicenseManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Properties;
import java.util.StringTokenizer;

import javax.servlet.ServletContext;

import org.xml.sax.ErrorHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXParseException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.XMLReaderFactory;

/**
 * <p>
 * Provides information about the active host connections for the
 * administration pages.
 * </p>
 */

public class AdminBean
{
	public static final String Copyright = "(C) Copyright Example Company 2003.";
	
	public static final String CLASSNAME = "com.ibm.hats.hatsle.AdminBean";
	
	/** set if sort by session ID */
	public static final int SORT_SESSION_ID = 2;
	/** set if sort by ip address */
	public static final int SORT_IP_ADDRESS = 4;
	/** set if sort by communication status */
	public static final int SORT_COMM_STATUS = 8;;
	/** set if sort by time created */
	public static final int SORT_START_TIME = 16;
	/** set if sort by connection name */
	public static final int SORT_CONNECTION_NAME = 32;
	
	/** added to a sort criterion for ascending order */
	public static final int SORT_ASCENDING = 0;
	/** added to a sort criterion for descending order */
	public static final int SORT_DESCENDING = 1;

	/**
	 * Snapshot built by the last refresh, already sorted; it starts empty, so getNumSessions
	 * returns 0 before the first refresh.
	 */
	private Connection[] sessions;
	/**
	 * Set only by refresh; disconnect and disconnectAll use it, so refresh must run before either
	 * of them.
	 */
	private ClientContainer container;
	private boolean active;
	private Date timeStarted = new Date();
	/**
	 * Sort criterion plus a direction bit: an even value is ascending and an odd one descending,
	 * so 33 means connection name descending. The comparators read this field on every compare.
	 */
	private int sortOrder = SORT_SESSION_ID;
	private File templateFile;
	private String templateText;
	private File hapFile, hcoFile;
	private String hapText, hcoText;
	/**
	 * Last error or fatal error reported while validating in saveHap or saveHco; it is cleared
	 * before each parse and rethrown afterwards.
	 */
	private SAXParseException exception;
	/**
	 * Zero-based first and last row of the ten-row page being shown; these hold 0 to 9 until the
	 * page is moved.
	 */
	private int start = 0;
	private int finish = 9;
	
	/**
	 * Create an AdminBean
	 */
	public AdminBean()
	{
		sessions = new Connection[0];
	}

	/**
	 * Rebuilds the sessions array from scratch. A client that lacks the /HATSLE application, a
	 * connection hashtable or a Session is skipped rather than listed.
	 */
	public void refresh()
	{
		container = ClientContainer.getInstance();
		
		// The start time comes from the entry servlet and replaces the construction time set in
		// the field initialiser.
		timeStarted = LE5250EntryServlet.getTimeStarted();
		
		Enumeration ee = container.getWaitingIdentifiers();

		ArrayList al = new ArrayList();
		String key = null;

		while(ee.hasMoreElements()){
			key = ee.nextElement().toString();

			ClientSpecificInfo csi = container.accessClient(key);		
				
			ApplicationSpecificInfo asi = null;
			// get HATSLE session, preferring the checked-out copy
			if (csi.containsKey("/HATSLE")){
				if (csi.isCheckedOut("/HATSLE")){
					asi = (ApplicationSpecificInfo)csi.getCheckedOutApplications().get("/HATSLE");
				} else if (csi.isCheckedIn("/HATSLE")){
					asi = (ApplicationSpecificInfo)csi.getApplications().get("/HATSLE");					
				}
			}
			
			if (asi == null)
				continue;
			
			Hashtable httemp1 = asi.getConnectionHashtable();
			if (httemp1 == null) continue;
				
			Session s = (Session)httemp1.get("Session");
			if (s == null) continue;

			Connection connsi = new Connection();

			connsi.app = asi.getAppName();

			connsi.sessionID = asi.getClientID();
			// The override name is read from the global variable keyed connectionoverridename/
			// plus the app name. If that variable is missing, or reading it throws anything, the
			// name becomes the empty string, so the name comparator never sees null here.
			try {
				connsi.connName = asi.getGlobalVariables(false).containsKey("connectionoverridename/"+connsi.app) ?
					 ((com.ibm.hats.common.IGlobalVariable) asi.getGlobalVariables(false).get("connectionoverridename/"+connsi.app)).getString() :
						 "";
			} catch (Throwable t) {
				connsi.connName = "";
			}
			// Hex form of the client ID, which disconnect later decodes back to the clear ID.
			connsi.encodedID = encode(asi.getClientID());

			Properties props = asi.getOptionalProps();
			connsi.dns = props.getProperty("HOST_NAME");
			connsi.ip = props.getProperty("IP_ADDRESS");
			connsi.workstationID = s.getWorkstationID();
			connsi.browser = props.getProperty("BROWSER_NAME");
			connsi.commStatusInt = s.getCommStatus();
			// map the session's communication status code to a message key
			switch (connsi.commStatusInt)
			{
			case 0:
				connsi.commStatus = "IDS_INIT";
				break;
			case 1:
				connsi.commStatus = "IDS_PNDINACT";
				break;
			case 2:
				connsi.commStatus = "IDS_INACTIVE";
				break;
			case 3:
				connsi.commStatus = "IDS_PNDACT";
				break;
			case 4:
				connsi.commStatus = "IDS_ACTIVE";
				break;
			case 5:
				connsi.commStatus = "IDS_READY";
				break;
			default:
				// Codes outside 0 to 5 are shown as the bare number instead of a message key.
				connsi.commStatus = String.valueOf(s.getCommStatus());
				break;
			}

			String sID = asi.getClientID();
			// A container-level check-in takes precedence over the client's checked-out flag; a
			// client in neither state is reported as not available.
			if (container.isCheckedIn(sID)) { 
				connsi.connStatus = "IDS_CHECKEDIN";
			} else if (container.accessClient(sID).isCheckedOut("/HATSLE")){
				connsi.connStatus = "IDS_CHECKEDOUT";
			} else {
				connsi.connStatus = "IDS_NOTAVAIL";
			}						
						
			String type = s.getSessionType();
			if (type.equals("1"))
			{
				connsi.type = "3270";
			}
			else if (type.equals("2"))
			{
				connsi.type = "5250";
			}
			else
			{
				connsi.type = "IDS_UNKNOWN";
			}

			connsi.host = s.getHost();
			connsi.port = Integer.toString(s.getPort());
			connsi.timeCreated = asi.getDateCreated();
			connsi.timeModified = asi.getDateLastAccessed();

			al.add(connsi);
		}

		Connection[] conns = (Connection[]) al.toArray(new Connection[al.size()]);

		// Sort the array:
		int parity = sortOrder % 2;
		
		int sortCriteria = sortOrder-parity;
		
		switch (sortCriteria) {
		case SORT_SESSION_ID:
			 Arrays.sort(conns, new SessionIDComparator());
			 break;
		case SORT_IP_ADDRESS:
			Arrays.sort(conns, new IPAddressComparator());
			break;
		case SORT_COMM_STATUS:
			Arrays.sort(conns, new CommStatusComparator());
			break;
		case SORT_START_TIME:
			Arrays.sort(conns, new StartDateComparator());
			break;
		case SORT_CONNECTION_NAME:
			Arrays.sort(conns, new ConnectionNameComparator());
			break;
		default:
			 Arrays.sort(conns, new SessionIDComparator());
			 break;
		}
			
		// make sessions = conns
		sessions = conns;

	}

	/**
	 * Every row getter indexes the current sessions array; an index outside 0 to
	 * getNumSessions()-1 throws ArrayIndexOutOfBoundsException.
	 */
	public String getSessionID(int connNumber)
	{
		return sessions[connNumber].sessionID;
	}
	
	public String getEncodedID(int connNumber)
	{
		return sessions[connNumber].encodedID;
	}
	
	public String getConnName(int connNumber)
	{
		return sessions[connNumber].connName;
	}
	
	public String getIP(int connNumber)
	{
		return sessions[connNumber].ip;
	}

	public String getDNS(int connNumber)
	{
		return sessions[connNumber].dns;
	}
	
	public String getWorkstationID(int connNumber)
	{
		// Workstation IDs are shown only for 5250 sessions; every other type, including
		// IDS_UNKNOWN, shows N/A.
		if (!sessions[connNumber].type.equals("5250"))
			return "N/A";
		else			
			return sessions[connNumber].workstationID;
	}
		
	public String getCommStatus(int connNumber)
	{
		return sessions[connNumber].commStatus;
	}
	
	public String getApp(int index) {
		return sessions[index].app;
	}

	public String getHost(int connNumber)
	{
		return sessions[connNumber].host;
	}

	public String getPort(int connNumber)
	{
		return sessions[connNumber].port;
	}

	public String getConnStatus(int connNumber)
	{
		return sessions[connNumber].connStatus;
	}

	public String getType(int connNumber)
	{
		return sessions[connNumber].type;
	}

	public Date getTimeCreated(int connNumber)
	{
		return sessions[connNumber].timeCreated;
	}

	public Date getTimeModified(int connNumber)
	{
		return sessions[connNumber].timeModified;
	}

	public String getBrowserName(int connNumber)
	{
		return sessions[connNumber].browser;
	}

	public int getIndex(String sessionID)
	{
		int i;
		// Linear scan by the clear session ID; it returns -1 when no row matches, such as when the
		// session was not present at the last refresh.
		for (i = 0; i < sessions.length && !sessions[i].sessionID.equals(sessionID); i++)
			;
		if (i == sessions.length)
			return -1;
		else
			return i;
	}

	public int getNumSessions()
	{
		return sessions.length;
	}
	
	/**
	 * Both counts come from the license manager singleton, not from the sessions array.
	 */
	public int getHourConnections() {
		return LicenseManager.getInstance().getMaxHourLicenseCount();
	}
	
	public int getPeakConnections() {
		return LicenseManager.getInstance().getMaxLifeLicenseCount();
	}

	public Date getTimeStarted()
	{
		return timeStarted;
	}
	
	public int getSortPreference()
	{
		return sortOrder;
	}
	
	public void setSortPreference(int n)
	{
		// The value is not checked and takes effect at the next refresh; an unknown criterion
		// sorts by session ID there.
		sortOrder = n;
	}
	
	public Iterator getTemplateIterator(ServletContext ctx)
	{
		return ConfigServlet.getTemplates(ctx).iterator();
	}
	
	/**
	 * Steps back one page and clamps to the array. With 25 sessions and start 20, the new start is
	 * max(min(10,24),0)=10 and finish is min(19,24)=19; an empty list resets both to 0.
	 */
	public void movePrevious()
	{
		if (sessions.length > 0) {
			start = Math.max(Math.min(start - 10, sessions.length-1), 0);
			finish = ((Math.min(start +9, (sessions.length-1))));
		} else {
			finish = 0;
			start = 0;
		}
	}
	
	/**
	 * Advances only when a full step still lands inside the array. With 25 sessions: start 0 gives
	 * 10 to 19, then 20 to 24; a further call finds 25 > 30 false and keeps start 20 with finish
	 * 24.
	 */
	public void moveNext()
	{
		if (sessions.length > start+10) {
			start = (start + 10);
			finish = Math.min(start+9, sessions.length-1);
		} else if (sessions.length != 0){
			start = Math.min(start, sessions.length-1);
			finish = Math.min(start+9, sessions.length-1);
		} else {
			finish = 0;
			start = 0;
		}
	}
	
	/**
	 * Clamps start to the last row in case the array shrank after the page was moved; returns 0
	 * for an empty list.
	 */
	public int getStartConnection()	
	{		
		if (sessions.length >0) {
			return Math.min(start, sessions.length-1);
		} else {
			return 0;
		}
	}
	
	public int getEndConnection()
	{
		if (sessions.length > 0) {
			return Math.min(finish, sessions.length-1);
		} else {
			return 0;
		}
	}
	
	
	/**
	 * Reads the file as UTF-8 text and remembers it as the target that saveHap writes back to.
	 */
	public void getHap(File f) throws Exception
	{
		hapFile = f;
		FileInputStream in = new FileInputStream(f);
		byte[] b = new byte[in.available()];
		in.read(b);
		in.close();
		hapText = new String(b, "UTF-8");
	}
	
	public String getHapFilename()
	{
		if (hapFile == null) {
			return "";
		} else {
			return hapFile.toString();
		}
	}
	
	public String getHapText()
	{
		return hapText;
	}

	/**
	 * getHap must have run first so that hapFile names the target. The text is stored in hapText
	 * before validation, so it can be redisplayed even when validation fails. A recorded
	 * SAXParseException is rethrown and the file is left untouched, and a read-only file raises an
	 * Exception with the message readOnly.
	 */
	public void saveHap(String hap, Authenticator a) throws Exception
	{
		hapText = hap;
		
		//If well-formed and valid, write to file...
		XMLReader parser = null;

		try
		{
			parser = XMLReaderFactory.createXMLReader();
			// Schema validation is turned on while external general and parameter entities are
			// turned off, so the text is validated without loading outside entity content.
			parser.setFeature("http://apache.org/xml/features/validation/schema", true);
			parser.setFeature("http://xml.org/sax/features/external-general-entities", false);
			parser.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			exception = null;
			// Errors and fatal errors are recorded through reportError instead of being thrown;
			// warnings are ignored.
			parser.setErrorHandler(new ErrorHandler()
			{
				public void error(SAXParseException e)
				{
					reportError(e);
				}
				public void fatalError(SAXParseException e)
				{
					reportError(e);
				}
				public void warning(SAXParseException e){}
			});
			parser.parse(new InputSource(new StringReader(hap)));
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		
		if (exception != null)
			throw exception;
		
		if (!hapFile.canWrite())
			throw new Exception("readOnly");
		
		FileOutputStream out = new FileOutputStream(hapFile);
		hapText = hap;
		out.write(hap.getBytes("UTF-8"));
		out.close();
	}
	
	public void getHco(File f) throws Exception
	{
		hcoFile = f;
		FileInputStream in = new FileInputStream(f);
		byte[] b = new byte[in.available()];
		in.read(b);
		in.close();
		hcoText = new String(b, "UTF-8");
	}
	
	public String getHcoFilename()
	{
		if (hcoFile == null) {
			return "";
		} else {
			return hcoFile.toString();
		}
	}
	
	public String getHcoText()
	{
		return hcoText;
	}

	/**
	 * Follows the same steps as saveHap, writing to the file loaded by getHco.
	 */
	public void saveHco(String hco, Authenticator a) throws Exception
	{
		hcoText = hco;
		
		//If well-formed and valid, write to file...
		XMLReader parser = null;

		try
		{
			parser = XMLReaderFactory.createXMLReader();
			parser.setFeature("http://apache.org/xml/features/validation/schema", true);
			parser.setFeature("http://xml.org/sax/features/external-general-entities", false);
			parser.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			exception = null;
			parser.setErrorHandler(new ErrorHandler()
			{
				public void error(SAXParseException e)
				{
					reportError(e);
				}
				public void fatalError(SAXParseException e)
				{
					reportError(e);
				}
				public void warning(SAXParseException e){}
			});
			parser.parse(new InputSource(new StringReader(hco)));
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		
		if (exception != null)
			throw exception;
		
		if (!hcoFile.canWrite())
			throw new Exception("readOnly");
		
		FileOutputStream out = new FileOutputStream(hcoFile);
		hcoText = hco;
		out.write(hco.getBytes("UTF-8"));
		out.close();
	}

	
	/**
	 * Overwrites any earlier error, so the exception rethrown is the last one the parser reported.
	 */
	private void reportError(SAXParseException e)
	{
		exception = e;
	}
	

	/**
	 * Remembers f as the file that saveTemplate writes back to.
	 */
	public void getTemplate(File f) throws Exception
	{
		templateFile = f;
		FileInputStream in = new FileInputStream(f);
		byte[] b = new byte[in.available()];
		in.read(b);
		in.close();
		templateText = new String(b, "UTF-8");
	}

	public String getTemplateFilename()
	{
		if (templateFile == null) {
			return "";
		} else {
			return templateFile.toString();
		}
	}

	public String getTemplateText()
	{
		return templateText;
	}	
	
	/**
	 * Unlike saveHap and saveHco, this runs no XML check; the file loaded by getTemplate must
	 * already be writable.
	 */
	public void saveTemplate(String t, Authenticator a) throws Exception
	{
		templateText = t;
		if (!templateFile.canWrite())
			throw new Exception("readOnly");
		FileOutputStream out = new FileOutputStream(templateFile);
		out.write(t.getBytes("UTF-8"));
		out.close();
	}	

	/**
	 * Switches the target to f. A missing file is created, but an existing read-only one is
	 * refused with readOnly.
	 */
	public void saveNewTemplate(String t, File f, Authenticator a) throws Exception
	{
		templateFile = f;
		templateText = t;
		if (templateFile.exists() && !templateFile.canWrite())
			throw new Exception("readOnly");
		FileOutputStream out = new FileOutputStream(templateFile);
		out.write(t.getBytes("UTF-8"));
		out.close();
	}
	
	/**
	 * Escapes only ampersands, so a&b becomes a&amp;b; other XML special characters pass through
	 * unchanged.
	 */
	public static String convertAmpersandCharsForXML(String data) {
		StringBuffer newBuffer = new StringBuffer(data.length());
		for (int i=0; i<data.length(); i++) {
			
			if (data.charAt(i) == '&') {
				newBuffer.append("&amp;");
			} else {
				newBuffer.append(data.charAt(i));
			}
		}
		return newBuffer.toString();
	}

	/**
	 * Expects the encoded ID that getEncodedID returns; it is decoded back to the client ID and
	 * that client is removed from the container.
	 */
	public void disconnect(String sessionID)
	{
		String realID = decode(sessionID);
		
		container.eradicateClient(realID);

		return;
	}
	
	/**
	 * Removes every client in the current snapshot, decoding each stored encoded ID first.
	 */
	private void disconnectAll()
	{
		for (int i = 0; i < sessions.length; i++)
			container.eradicateClient(decode(sessions[i].encodedID));

		return;
	}
	
	/**
	 * Writes each char as four lowercase hex digits by prefixing zeros and keeping the last four,
	 * so A1 becomes 00410031.
	 */
	private String encode(String clearText)
	{
		String encoded = "";
		int i, length = clearText.length();
		for (i = 0; i < length; i++)
		{
			char c = clearText.charAt(i);
			String temp = "0000" + Integer.toHexString(c);
			int tempLength = temp.length();
			encoded += temp.substring(tempLength - 4, tempLength);
		}
		return encoded;
	}
	
	/**
	 * Reverses encode by reading four hex digits per char; the input length must be a multiple of
	 * four.
	 */
	private String decode(String encoded)
	{
		String decoded = "";
		int i, length = encoded.length();
		for (i = 0; i < length; i += 4)
		{
			String buffer = encoded.substring(i, i+4);
			int temp = Integer.parseInt(buffer, 16);
			buffer = String.valueOf((char)temp);
			decoded += buffer;
		}
		return decoded;
	}
		
	/**
	 * One row of the admin table, filled by refresh. commStatusInt keeps the raw code for sorting,
	 * while commStatus holds the message key or number shown.
	 */
	private class Connection
	{
		String sessionID;
		String encodedID;
		String ip;
		String dns;
		String workstationID;
		String commStatus;
		int commStatusInt;
		String app;
		String host;
		String port;
		String type;
		String connName;
		String connStatus;
		Date timeCreated;
		Date timeModified;
		String browser;
	}
	
	/**
	 * Each comparator is an inner class that checks the enclosing sortOrder's parity on every call
	 * to pick the direction; equals is identity.
	 */
	private class SessionIDComparator implements Comparator
	{
		public int compare(Object o1, Object o2) {
		    String c1 = ((Connection)o1).sessionID;
		    String c2 = ((Connection)o2).sessionID;
		    if (sortOrder % 2 == 0) {
		      return c1.compareTo(c2);
		    } else {
		    	return c2.compareTo(c1);
		    }
		  }
		public boolean equals(Object obj) {
		      return (obj == this);
		    }

	}
	
	private class ConnectionNameComparator implements Comparator
	{
		public int compare(Object o1, Object o2) {
		    String c1 = ((Connection)o1).connName;
		    String c2 = ((Connection)o2).connName;
		    if (sortOrder % 2 == 0) {
		      return c1.compareTo(c2);
		    } else {
		    	return c2.compareTo(c1);
		    }
		  }
		public boolean equals(Object obj) {
		      return (obj == this);
		    }

	}
	
	private class IPAddressComparator implements Comparator
	{
		public int compare(Object o1, Object o2) {
		    StringTokenizer s1 = new StringTokenizer(((Connection)o1).ip,".");
		    StringTokenizer s2 = new StringTokenizer(((Connection)o2).ip,".");
		    
		    int comp1 = (new Integer(s1.nextToken())).compareTo(new Integer(s2.nextToken()));
		    if (comp1 != 0) {
		    	if (sortOrder % 2 ==0) {
		    		return comp1;
		    	} else {
		    		return -1*comp1;
		    	}
		    }

		    int comp2 = (new Integer(s1.nextToken())).compareTo(new Integer(s2.nextToken()));
		    if (comp2 != 0) {
		    	if (sortOrder % 2 ==0) {
		    		return comp2;
		    	} else {
		    		return -1*comp2;
		    	}
		    }

		    int comp3 = (new Integer(s1.nextToken())).compareTo(new Integer(s2.nextToken()));
		    if (comp3 != 0) {
		    	if (sortOrder % 2 ==0) {
		    		return comp3;
		    	} else {
		    		return -1*comp3;
		    	}
		    }
			if (sortOrder % 2 ==0) {
				return (new Integer(s1.nextToken())).compareTo(new Integer(s2.nextToken()));
			} else {
				return (new Integer(s2.nextToken())).compareTo(new Integer(s1.nextToken()));
			}

		  }
		public boolean equals(Object obj) {
		      return (obj == this);
		    }
	}
	
	/**
	 * Orders by the raw status code rather than the message key, so IDS_INIT (0) sorts before
	 * IDS_READY (5) when ascending.
	 */
	private class CommStatusComparator implements Comparator
	{
		public int compare(Object o1, Object o2) {
		    int c1 = ((Connection)o1).commStatusInt;
		    int c2 = ((Connection)o2).commStatusInt;
		    if (c1 > c2) {
		    	if (sortOrder % 2 ==0) {
			    	return 1;
		    	} else {
		    		return -1;
		    	}
		    } else if (c1 < c2) {
		    	if (sortOrder % 2 == 0) {
		    		return -1;
		    	} else {
		    		return 1;
		    	}
		    } else {
		    	return 0;
		    }
		  }
		public boolean equals(Object obj) {
		      return (obj == this);
		    }
	}
	
	/**
	 * Orders by creation date, oldest first when ascending.
	 */
	private class StartDateComparator implements Comparator
	{
		public int compare(Object o1, Object o2) {
		    Date c1 = ((Connection)o1).timeCreated;
		    Date c2 = ((Connection)o2).timeCreated;
		    if (sortOrder % 2 == 0) {
		      return c1.compareTo(c2);
		    } else {
		    	return c2.compareTo(c1);
		    }
		  }
		public boolean equals(Object obj) {
		      return (obj == this);
		    }

	}
	
}
