package com.ibm.HostPublisher.MelvoVio;

import com.ibm.hats.util.Ras;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.Date;
import java.util.Enumeration;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.servlet.http.HttpServletRequest;

public class HPubErrorsToLog {
	
	/**
	 * Entries pile up for the life of this object. Nothing here clears them, so each log or trace
	 * call re-emits every line added since the object was created.
	 */
	String[] straryLogThese=new String[100];
	/**
	 * Holds the index of the last filled slot, so -1 means no entries yet. Every loop reads up to
	 * and including this index, not the array length.
	 */
	int intLogCount=-1;
		
	private static final String Copyright =
		"© Copyright Example Corp. 2007, 2011.";
	
	/**
	 * The bundle is always loaded for Locale.US, so labels and message keys follow that bundle
	 * whatever the request locale. A missing key throws MissingResourceException.
	 */
	ResourceBundle res=ResourceBundle.getBundle("com.ibm.HostPublisher.MelvoVio.HPub_Resources",Locale.US);

	private static final String MASKED_VALUE="********";

	private static boolean isCredentialHeader(String stringHeaderName)
	{
		return "Authorization".equalsIgnoreCase(stringHeaderName)
				|| "Proxy-Authorization".equalsIgnoreCase(stringHeaderName)
				|| "Cookie".equalsIgnoreCase(stringHeaderName);
	}

	/**
	 * This is declared void, so it is an ordinary method and not a constructor. The time stamp is
	 * added only when a caller invokes it.
	 */
	public void HPubErrorsToLog()
	{
		// Initialize for error logging
		// Post the message for issue and time stamp
		Date dateTimeStamp=new Date();
		stringToLog(dateTimeStamp.toString());	
	}
		
	public void handleException(Exception oException,
			HttpServletRequest oHttpServletRequest, String stringBeanName,
			String stringCallingObject, String stringCallingMethod, boolean booleanTracingOn)
	{
		// Only the exception's toString goes into the description. This overload takes no message
		// key.
		String stringMessage=new String(oException.toString());
		
		// First add bean name
		if (stringBeanName!=null) concatAndAddStrings(res.getString("Bean_Name"),stringBeanName);
		
		// Now add incoming serlvet request information
		addHttpServletRequestInformation(oHttpServletRequest);
		
		// Now add the class
		concatAndAddStrings(res.getString("Object_Name"),stringCallingObject);

		// Now add the method
		concatAndAddStrings(res.getString("Method_Name"),stringCallingMethod);
	
		// Add one more line
		concatAndAddStrings(res.getString("Exception_Description"),
				stringMessage);

		// Add stack trace
		String stringStackTrace=getStackTrace(oException);
		// getStackTrace returns null only for a null throwable. A null exception fails earlier, at
		// the toString call above.
		if (stringStackTrace!=null) stringToLog(stringStackTrace);
		
		// Now log
		log(4L,
				stringCallingObject,stringCallingMethod);
		
		if (booleanTracingOn)
				putToTrace(stringCallingObject);
		
	}

	public void handleException(Exception oException,
			HttpServletRequest oHttpServletRequest, String stringBeanName,
			String stringCallingObject, String stringCallingMethod, String stringMessageKey, boolean booleanTracingOn)
	{
		// Get the message text.
		String stringMessage=res.getString(stringMessageKey.toString());
		
		// First add bean name
		if (stringBeanName!=null) concatAndAddStrings(res.getString("Bean_Name"),stringBeanName);
		
		// Now add incoming serlvet request information
		addHttpServletRequestInformation(oHttpServletRequest);
		
		// Now add the class
		concatAndAddStrings(res.getString("Object_Name"),stringCallingObject);

		// Now add the method
		concatAndAddStrings(res.getString("Method_Name"),stringCallingMethod);
	
		// Add one more line
		concatAndAddStrings(res.getString("Exception_Description"),
				stringMessage);
		
		// Add the Java error text
		stringToLog(oException.toString());

		// Add stack trace
		String stringStackTrace=getStackTrace(oException);
		if (stringStackTrace!=null) stringToLog(stringStackTrace);
		
		// Now log
		log(4L,
				stringCallingObject,stringCallingMethod);
		
		if (booleanTracingOn)
				putToTrace(stringCallingObject);
		
	}

	public void handleException(Exception oException,
			HttpServletRequest oHttpServletRequest, String stringBeanName,
			String stringCallingObject, String stringCallingMethod, String stringMessageKey, String stringVariableValue, boolean booleanTracingOn)
	{
		// Get the message text.
		// This message text has a variable return value added to it.
		String stringMessage=res.getString(stringMessageKey.toString());
		
		// First add bean name
		if (stringBeanName!=null) concatAndAddStrings(res.getString("Bean_Name"),stringBeanName);
		
		// Now add incoming serlvet request information
		addHttpServletRequestInformation(oHttpServletRequest);
		
		// Now add the class
		concatAndAddStrings(res.getString("Object_Name"),stringCallingObject);

		// Now add the method
		concatAndAddStrings(res.getString("Method_Name"),stringCallingMethod);
	
		// Add one more line
		// This message concats the returned value.
		concatAndAddStrings(res.getString("Exception_Description"),
				stringMessage,stringVariableValue);
		
		// Add the Java error text
		stringToLog(oException.toString());

		// Add stack trace
		String stringStackTrace=getStackTrace(oException);
		if (stringStackTrace!=null) stringToLog(stringStackTrace);
		
		// Now log
		log(4L,
				stringCallingObject,stringCallingMethod);
		
		if (booleanTracingOn)
				putToTrace(stringCallingObject);
		
	}

	public void handleSQLException(Exception oException,
			HttpServletRequest oHttpServletRequest, String stringBeanName,
			String stringCallingObject, String stringCallingMethod, String stringMessageKey, boolean booleanTracingOn)
	{
		// Get the message text.
		String stringMessage=res.getString(stringMessageKey.toString());
		
		// First add bean name
		if (stringBeanName!=null) concatAndAddStrings(res.getString("Bean_Name"),stringBeanName);
		
		// Now add incoming serlvet request information
		addHttpServletRequestInformation(oHttpServletRequest);
		
		// Now add the class
		concatAndAddStrings(res.getString("Object_Name"),stringCallingObject);

		// Now add the method
		concatAndAddStrings(res.getString("Method_Name"),stringCallingMethod);
	
		// Add one more line
		concatAndAddStrings(res.getString("Exception_Description"),
				stringMessage);
		
		// Add the SQL error text
		concatAndAddStrings(res.getString("SQL_Error_Class"),oException.getClass().getName());
		concatAndAddStrings(res.getString("SQL_Error_Message"),oException.getLocalizedMessage());
		// This cast throws ClassCastException unless the exception is an SQLException. Callers
		// must pass only SQL exceptions to this method.
		concatAndAddStrings(res.getString("SQL_State"),((SQLException)oException).getSQLState());
		// The vendor code is an int, so it is boxed to get text. A driver that sets no code gives
		// "0" here.
		concatAndAddStrings(res.getString("Vendor_Code"),new Integer(((SQLException)oException).getErrorCode()).toString());

		// Add stack trace
		String stringStackTrace=getStackTrace(oException);
		if (stringStackTrace!=null) stringToLog(stringStackTrace);
		
		// Now log
		log(4L,
				stringCallingObject,stringCallingMethod);
		
		if (booleanTracingOn)
				putToTrace(stringCallingObject);
		
	}

	public void handleSQLException(Exception oException,
			HttpServletRequest oHttpServletRequest, String stringBeanName,
			String stringCallingObject, String stringCallingMethod, String stringMessageKey, String stringVariableValue, boolean booleanTracingOn)
	{
		// Get the message text.
		// This message text has a variable return value added to it.
		String stringMessage=res.getString(stringMessageKey.toString());
		
		// First add bean name
		if (stringBeanName!=null) concatAndAddStrings(res.getString("Bean_Name"),stringBeanName);
		
		// Now add incoming serlvet request information
		addHttpServletRequestInformation(oHttpServletRequest);
		
		// Now add the class
		concatAndAddStrings(res.getString("Object_Name"),stringCallingObject);

		// Now add the method
		concatAndAddStrings(res.getString("Method_Name"),stringCallingMethod);
	
		// Add one more line
		// This message concats the returned value.
		concatAndAddStrings(res.getString("Exception_Description"),
				stringMessage,stringVariableValue);
		
		// Add the SQL error text
		concatAndAddStrings(res.getString("SQL_Error_Class"),oException.getClass().getName());
		concatAndAddStrings(res.getString("SQL_Error_Message"),oException.getLocalizedMessage());
		// As above, this needs an SQLException. The class name, message and state lines before it
		// have already been added when a bad cast throws.
		concatAndAddStrings(res.getString("SQL_State"),((SQLException)oException).getSQLState());
		concatAndAddStrings(res.getString("Vendor_Code"),new Integer(((SQLException)oException).getErrorCode()).toString());

		// Add stack trace
		String stringStackTrace=getStackTrace(oException);
		if (stringStackTrace!=null) stringToLog(stringStackTrace);
		
		// Now log
		log(4L,
				stringCallingObject,stringCallingMethod);
		
		if (booleanTracingOn)
				putToTrace(stringCallingObject);
		
	}

	/**
	 * Only builds entries and optionally traces them. A later log call is needed to send them to
	 * Ras.
	 */
	public void handleMessage(String stringBeanName,
			String stringCallingObject, String stringCallingMethod,String stringMessageKey,
			boolean booleanTracingOn)
	{
		// Only builds the log entries; does not write them to the log
		
		if (stringBeanName!=null)
			concatAndAddStrings(res.getString("Bean_Name"),stringBeanName);
		
		// The bean line is optional, but the object and method lines are always attempted. A null
		// name just yields the bare label.
		concatAndAddStrings(res.getString("Object_Name"),stringCallingObject);	
		concatAndAddStrings(res.getString("Method_Name"),stringCallingMethod);
		
		// Get the message text.
		String stringMessage=res.getString(stringMessageKey.toString());
		
		// Add the message
		concatAndAddStrings(res.getString("Message"),stringMessage);

		// And optionally to write to the trace
		if (booleanTracingOn)
				putToTrace(stringCallingObject);
	
	}

	public void handleMessage(HttpServletRequest oHttpServletRequest, String stringBeanName,
			String stringCallingObject, String stringCallingMethod,String stringMessageKey,
			boolean booleanTracingOn)
	{
		// Builds the log entries with the request information and writes them to the log
		
		if (stringBeanName!=null)
			concatAndAddStrings(res.getString("Bean_Name"),stringBeanName);
		
		addHttpServletRequestInformation(oHttpServletRequest);
		
		concatAndAddStrings(res.getString("Object_Name"),stringCallingObject);	
		concatAndAddStrings(res.getString("Method_Name"),stringCallingMethod);
		
		// Get the message text.
		String stringMessage=res.getString(stringMessageKey.toString());
		
		// Add the message
		concatAndAddStrings(res.getString("Message"),stringMessage);

		// Now log
		log(4L,
				stringCallingObject,stringCallingMethod);
			
		if (booleanTracingOn)
				putToTrace(stringCallingObject);
		
	}

	public void handleMessage(HttpServletRequest oHttpServletRequest, String stringBeanName,
			String stringCallingObject, String stringCallingMethod,String stringMessageKey,String stringVariableValue,
			boolean booleanTracingOn)
	{
		// Builds the log entries with the request information and writes them to the log
		
		if (stringBeanName!=null)
			concatAndAddStrings(res.getString("Bean_Name"),stringBeanName);
		
		addHttpServletRequestInformation(oHttpServletRequest);
		
		concatAndAddStrings(res.getString("Object_Name"),stringCallingObject);	
		concatAndAddStrings(res.getString("Method_Name"),stringCallingMethod);
		
		// Get the message text.
		String stringMessage=res.getString(stringMessageKey.toString());
		
		// Add the message
		concatAndAddStrings(res.getString("Message"),stringMessage,stringVariableValue);

		// Now log
		log(4L,
				stringCallingObject,stringCallingMethod);
			
		if (booleanTracingOn)
				putToTrace(stringCallingObject);
		
	}

	/**
	 * As the other request-free overload, this builds entries without logging them.
	 */
	public void handleMessage(String stringBeanName,
			String stringCallingObject, String stringCallingMethod,String stringMessageKey,String stringVariableValue,
			boolean booleanTracingOn)
	{
		// Only builds the log entries; does not write them to the log
		
		if (stringBeanName!=null)
			concatAndAddStrings(res.getString("Bean_Name"),stringBeanName);
		
		concatAndAddStrings(res.getString("Object_Name"),stringCallingObject);	
		concatAndAddStrings(res.getString("Method_Name"),stringCallingMethod);
		
		// Get the message text.
		String stringMessage=res.getString(stringMessageKey.toString());
		
		// Add the message
		concatAndAddStrings(res.getString("Message"),stringMessage,stringVariableValue);

		// And optionally to write to the trace
		if (booleanTracingOn)
				putToTrace(stringCallingObject);
	
	}


	public void addHttpServletRequestInformation(HttpServletRequest oHttpServletRequest)
	{
		// Handle information from the servlet incoming request data
		String stringHeader=null;
		Enumeration oEnum=null;
		
		// A null request adds nothing, so the message overloads can pass null and still log.
		if (oHttpServletRequest==null)
				return;
		
		// Log the input servlet request information if it exists
		concatAndAddStrings(res.getString("Servlet_Path"),oHttpServletRequest.getServletPath());
		
		concatAndAddStrings(res.getString("Path_Info"),oHttpServletRequest.getPathInfo());
		
		concatAndAddStrings(res.getString("Query_String"),oHttpServletRequest.getQueryString());
		
		// This labels the line with the Remote_User key but records the client address, not a user
		// name.
		concatAndAddStrings(res.getString("Remote_User"),oHttpServletRequest.getRemoteAddr());

		try	{
			// The session id itself is never written, only a mask showing one was requested. When
			// there is none, the null leaves the bare label, because concatAndAddStrings drops
			// null parts.
			concatAndAddStrings(res.getString("Requested_Session_Id"),
					oHttpServletRequest.getRequestedSessionId()!=null ? MASKED_VALUE : null);
		} catch (Throwable t) {
			// Ignore failures reading the session id
		}
		
		// Incoming headers in request
		oEnum=oHttpServletRequest.getHeaderNames();
		// Some containers may return null here instead of an empty enumeration, so both cases end
		// with no header lines.
		if (oEnum!=null) {
			while (oEnum.hasMoreElements())	{
				stringHeader=(String)oEnum.nextElement();
				concatAndAddStrings(res.getString("Header_Key"),stringHeader);
				// Credential-bearing headers are matched without regard to case, and their values
				// are replaced by the mask. Every other header value is logged as received.
				if (isCredentialHeader(stringHeader))
					concatAndAddStrings(res.getString("Header_Value"),MASKED_VALUE);
				else
					concatAndAddStrings(res.getString("Header_Value"),oHttpServletRequest.getHeader(stringHeader));
			}
		}
		
	}
	
	/**
	 * Writes the full printed trace, including causes, into a string instead of standard error.
	 */
	public String getStackTrace(Throwable e)
	{
		  if (null == e) return null;
		  StringWriter sw = new StringWriter();
		  PrintWriter pw = new PrintWriter(sw);
		  e.printStackTrace(pw);
		  return sw.toString();
	}

	/**
	 * Null parts are skipped. When both are null, nothing is added at all, so no empty line
	 * appears.
	 */
	public void concatAndAddStrings(String string1, String string2)
	{
		
		StringBuffer stringbufferToAdd=null;
		
		if (string1!=null)	{
			stringbufferToAdd=new StringBuffer(string1);
			if (string2!=null) // Only add string2 if not null
				stringbufferToAdd.append(string2);
		} else if  (string2!=null) {
			// First string is null
		   stringbufferToAdd=new StringBuffer(string2);
		}
		
		if (stringbufferToAdd!=null)
			stringToLog(stringbufferToAdd.toString());
	
	}

	/**
	 * Any null argument is skipped while the others keep their order. For example ("A:", null,
	 * "x") adds "A:x", and three nulls add nothing.
	 */
	public void concatAndAddStrings(String string1, String string2, String string3)
	{
		// Concatenates the non-null strings and adds the result to the log
		
		StringBuffer stringbufferToAdd=null;
		
		if (string1!=null)
		{
			stringbufferToAdd=new StringBuffer(string1);
			if (string2!=null) // Only add string2 if not null
				stringbufferToAdd.append(string2);
			if (string3!=null) // Only add string3 if not null
				stringbufferToAdd.append(string3);			
		} 
		else if (string2!=null)
		{
			// First string is null and second string is not null
			stringbufferToAdd=new StringBuffer(string2);
			if (string3!=null) // Only add string3 if not null
				stringbufferToAdd.append(string3);			
		} 
		// First and second string is null
		else if  (string3!=null)
		{
			// Only add string3 if not null
			stringbufferToAdd=new StringBuffer(string3);
		}
		
		if (stringbufferToAdd!=null)
			stringToLog(stringbufferToAdd.toString());
		
	}


	public void stringToLog(String stringToAdd)
	{
		// Adds the strng to the log
		if (stringToAdd!=null)	{
			// Grow the log when it is full
			if (intLogCount+1>=straryLogThese.length)
				straryLogThese=Arrays.copyOf(straryLogThese,straryLogThese.length*2);
			intLogCount++;
			straryLogThese[intLogCount]=stringToAdd;
		}
	}

	/**
	 * Prints every entry to standard output, then sends them all to Ras with type 1 and blank
	 * object and method names.
	 */
	public void log()
	{
		// log errors
		
		int intIndex=0;

		// Print the entries to the local output
		for (intIndex=0;intIndex<=intLogCount;intIndex++)
			System.out.println(straryLogThese[intIndex]);
		
		// This calls the three-argument overload, which reads the same entries a second time.
		log(1L," "," ");

	}

	/**
	 * Joins all entries with a newline after each one, so two entries "a" and "b" become "a\nb\n",
	 * sent as one Ras message.
	 */
	public void log(long longMessageType,String stringCallingObject, String stringCallingMethod)
	{
		StringBuffer stringbufferMessage=new StringBuffer();
		int intIndex=0;
		for (intIndex=0;intIndex<=intLogCount;intIndex++)
		{
			stringbufferMessage.append(straryLogThese[intIndex]);
			stringbufferMessage.append("\n");
		}

		// Log that to the Ras facility
		Ras.logUnkeyedMessage(
				longMessageType,stringCallingObject,stringCallingMethod,stringbufferMessage.toString());
		
	}

	/**
	 * Traces each entry as its own Ras call, unlike log, which sends a single joined message.
	 */
	public void putToTrace(String stringCallingObject)
	{
		int intIndex=0;
		for (intIndex=0;intIndex<=intLogCount;intIndex++)
		{
			// Every stored entry is non-null because stringToLog rejects null. This check only
			// guards slots at or below the count.
			if (straryLogThese[intIndex]!=null) // just make sure element has something
				Ras.trace(stringCallingObject," ",straryLogThese[intIndex]);
		}
	}

}
