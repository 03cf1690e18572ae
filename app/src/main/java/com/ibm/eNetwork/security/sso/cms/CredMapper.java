package com.ibm.eNetwork.security.sso.cms;

import com.ibm.eNetwork.HOD.common.PasswordCipher;
import com.ibm.eNetwork.security.sso.CMResponse;
import com.ibm.eNetwork.security.sso.SSOConstants;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class CredMapper extends HttpServlet
{
	private CMInterface securityIntf;
	private Properties	 initValues;
	
	Vector vCMs;
	
	private static final String className = "com.ibm.eNetwork.security.sso.cms.CredMapper";
		
	public static final String CMS_INIT_NETWORK_SECURITY_CLASS_NAME_TAG = "CMPINetworkSecurity";	
	public static final String CMS_INIT_CREDENTIAL_MAPPERS_TAG = "CMPICredentialMappers";
		
	public static final String TRACE_LEVEL = "CMPI_CMS_TRACE_LEVEL"; 
	
	public static final String CMS_XML_DECL = "<?xml version=\"1.0\"?>";
	public static final String CMS_XML_CREDOBJ_START = "<hod-sso-credential version=\"1.0\" >";
	public static final String CMS_XML_CREDOBJ_END = "</hod-sso-credential>";
	public static final String CMS_XML_USERID_START = "<userid>";
	public static final String CMS_XML_USERID_END = "</userid>";
	public static final String CMS_XML_PASSWORD_START = "<password>";
	public static final String CMS_XML_PASSWORD_END = "</password>";
	public static final String CMS_XML_STATUS_START = "<status>";
	public static final String CMS_XML_STATUS_END = "</status>";
		
	
	private String networkSecurityClassName;
	private String credentialMappersList;
	private static int  traceLevel;
	private ServletContext context;
	
	// host mask match types
	static final int HMM_NO_WILDCARD = 0;
	static final int HMM_STARTS_WITH = 1;
	static final int HMM_ENDS_WITH = 2;
	static final int HMM_STARTSANDENDS_WITH = 3;
	static final int HMM_CONTAINS = 4;
	static final int HMM_ANYTHING = 5;
	
	public void initialize(Properties initValues)
	{
		vCMs = new Vector();
				
		// Get and set trace/logging level.
		String traceStr = initValues.getProperty(TRACE_LEVEL, "0");
		String logFile = initValues.getProperty("CMPI_TRACE_LOG_FILE", "HODWEL.log");
		
		if (traceStr != null)
		{
			// A non-numeric trace level throws NumberFormatException out of initialize. traceLevel
			// is static, so every instance of this servlet shares the last value set.
			traceLevel = Integer.parseInt(traceStr);
		}	
				  
		// set logging implementation
		if (traceLevel > 0 && Ras.hasNoImplementations())
		{
			Ras.addRasImplementation(new ConsoleRas(logFile));
		}
		    
		
		if (traceLevel >= 1)
		{
			String parameters = "";
		 
			boolean firstParm = true;
			String key;
			String value;
			Enumeration  e = initValues.keys();
		
			while(e.hasMoreElements()){
				key = (String)e.nextElement();			
				value = initValues.getProperty(key);
				if(firstParm){ 
					// Any key containing "password", ignoring case, has its value masked before
					// the initialization values are traced.
					parameters += "  "+key+" = "+(key.toLowerCase().indexOf("password") == -1 ? value : "********");
					firstParm = false;
				}else if(key.toLowerCase().indexOf("password") == -1){
					parameters += ",\n\t  "+key+" = "+ value;
				}else
					parameters += ",\n\t  "+key+" = "+ "********";
			}
			
			Ras.traceEntry(className, "initialize", new String[] { "initValue = {\n\t" + parameters + "\n\t}" });
		}
		
		networkSecurityClassName = (String)initValues.get(CMS_INIT_NETWORK_SECURITY_CLASS_NAME_TAG);
		credentialMappersList = (String)initValues.get(CMS_INIT_CREDENTIAL_MAPPERS_TAG);

		if (traceLevel >= 2)
		{
			Ras.logMessage(0, className, "initialize",
							"Network Security Class = " + networkSecurityClassName);
			Ras.logMessage(0, className, "initialize",
							"Credential Mapper List = " + credentialMappersList);
		}
		
		if (networkSecurityClassName == null)
		{
			if (traceLevel >= 1)
			{
				Ras.logMessage(1, className, "initialize", "CM_NO_NETWORK_SEC_PLUGIN");
			}
		}
		else
		{
			Class classObject;
            
			try
			{
				classObject = Class.forName(networkSecurityClassName);
				securityIntf = (CMInterface) classObject.newInstance();
									
				securityIntf.Init(initValues, "");					
			}
			catch (Throwable tex)
			{
				// When the network security plug-in fails to load or initialize, performGet falls
				// back to the localid request parameter.
				securityIntf = null;
				logException(tex, className, "initialize");
			}
		}
		
		/*
		 ------------------------------------------------------------
		 Parse the list of CredentialMappers.  Each name found is a key
		 to a value set which has key/value pairs that outline a 
		 CredentialMapper plugin instance.  Format:
		 
		 key1 = valueClassName, | delimited AuthType names, |delimited HostMask names
		   <each token may be surrounded by spaces>
		 Example:
		 CMPICredentialMappers = PSDKMap, PSDKMap2
		 PSDKMap = HATSPSDKCredentialMapper,Applet|OEMHTTPApplet,*
		 PSDKMap2 = HATSPSDKCredentialMapper,Applet2,*

		 Entries not in this format are logged and skipped, processing continues.
		 ------------------------------------------------------------		
		*/
		if (credentialMappersList != null)
		{
			StringTokenizer tokValues = new StringTokenizer(credentialMappersList, ",");
		
			// step through the names of the plugins listed in the 
			// CredentialMappersList tag
			while (tokValues.hasMoreTokens())
			{
				String cmToken = (tokValues.nextToken()).trim();
				String cmConfig = (String) initValues.get(cmToken);
				if (cmConfig != null)
				{
					int i = 0;
					String cmClass = "";
					int cmAuthType = 0;
					String cmHostMask = "";
					cmObject cmo  = null;
					StringTokenizer tokConfig = new StringTokenizer(cmConfig, ",");
		
					// read the values listed in the specified CM config
					while (tokConfig.hasMoreTokens())
					{
						// Tokens are positional: class, auth types, host mask. Extra tokens are
						// ignored. Missing ones keep the defaults "" and 0, so an entry with no
						// auth types ends up with auth type 0.
						switch (i)
						{
							case 0:
								cmClass = (tokConfig.nextToken()).trim();
								break;
							case 1:
								cmAuthType = parseAuthTypeConfig((tokConfig.nextToken()).trim());
								break;
							case 2:
								cmHostMask = (tokConfig.nextToken()).trim();
								break;
							default:
								break;
						}	
						
						i++;
					}

					// create the cmObject to be added to the 
					// collection from these values. This object will 
					// instantiate and initialize itself.
					
					cmo = new cmObject(cmToken, cmClass, cmAuthType, cmHostMask);
					if (cmo != null)
					{
						// Bring the cmObject online with the specified 
						// initValues. If successfully initialized, add it
						// to our collection
						
						int status = cmo.init(initValues);
						// Only plug-ins whose init returned 0 are kept. Their cmIntf was set
						// before Init ran, so findCM and destroy can call it without a null check.
						if (status == 0)
						{
							vCMs.addElement(cmo);
						}
						else
						{
							if (traceLevel >= 1)
							{
								Ras.logMessage(2, className, "initialize", 
											"CM_PLUGIN_INIT_FAILED", cmToken);
							}
						}
					}
					else
					{
						if (traceLevel >= 1)
						{
							Ras.logMessage(2, className, "initialize", 
										"CM_PLUGIN_OBJECT_ERROR", cmToken);
						}
					}	
				}
				else
				{
					if (traceLevel >= 1)
					{
						Ras.logMessage(2, className, "initialize", 
									"CM_PLUGIN_CONFIG_NOT_FOUND", cmToken);
					}
				}
			}
		}
		else
		{
			if (traceLevel >= 1)
			{
				Ras.logMessage(2, className, "initialize",
							"NO_CREDENTIAL_MAPPER");
			}
		}
		
		if (traceLevel >= 1)
		{
			Ras.traceExit(className, "initialize");
		}
	}
	
	public void init(ServletConfig config)
	{
		// get the configuration properties from web.xml and
		// set in Properties object to be passed to CM plugin(s)
		Enumeration initTags = config.getInitParameterNames();
		initValues = new Properties();
		String tag;

		while (initTags.hasMoreElements())
		{
			tag = (String) initTags.nextElement();
			initValues.put(tag, config.getInitParameter(tag));
		}
		
		initialize(initValues);
	}
	
	public void destroy()
	{
		if (securityIntf != null)
		{
			securityIntf.Destroy();
		}
		
		if (vCMs != null)
		{
			cmObject cm;
			
			for (int i=0; i<vCMs.size(); i++)
			{
				cm = (cmObject)vCMs.elementAt(i);
				if (cm != null)
				{
					cm.getCMInterfaceObject().Destroy();
				}
			}
		}
	}
	
	/**
	 * Processes a servlet get request. Get parameters in the request (if any) are passed to CMS 
	 * plug-in instances to obtain virtual credentials.
	 * 
	 * @param req Request from the client to process.
	 * @param resp Response to write the output for the client to use.
	 */
	public void doGet(HttpServletRequest req, HttpServletResponse resp)
					throws ServletException, IOException
	{
		String strResponse;
		
		// get the request parameters, if any, into a Properties object
		// to be sent to the CM plugin(s)
		Enumeration paramTags = req.getParameterNames();
		Properties reqParams = new Properties();
		String tag;
		String[] values;

		while (paramTags.hasMoreElements())
		{
			tag = (String) paramTags.nextElement();
			
			values = req.getParameterValues(tag);
			
			// Only the first value of a multi-valued parameter is passed on.
			if (values != null)
			{
				// assume no multi-values
				reqParams.put(tag, values[0]);
			}
		}
		
		strResponse = performGet(req, reqParams);	
						 
		// send response
		resp.setContentType("text/html");
		// Credentials are returned in the body, so the response is marked not to be cached.
		resp.setHeader("Pragma","no-cache");
		ServletOutputStream out = resp.getOutputStream();
		
		out.println(strResponse);
	}

 	public String performGet(HttpServletRequest req, Properties reqParams)
	{
		String localid;
		
		if (traceLevel >= 1)
		{
			Ras.traceEntry(className, "performGet", 
							new String[] {"HttpServletRequest = " + req.toString(), 
										  "Request Params     = " + reqParams.toString()});
		}
		
		CMResponse responseObj = null;
		HATSCMRequest requestObj = null;
		CMInterface cm;
	
		localid = (String) reqParams.get("localid");
		
		String operation = (String) reqParams.get("operation");
		
		// **************************************************************	
		// Get an ID for the local user.
		// If no Network Security Plugin provided, use localid from request.
		// **************************************************************		
				
		if (securityIntf != null)
		{
			// With a network security plug-in present, the user ID comes only from that plug-in,
			// and any localid in the request is only logged.
			if (localid != null)
			{
				if (traceLevel >= 1)
				{
					Ras.logMessage(1, className, "performGet", 
							"CM_LOCAL_ID_IGNORED", localid);
				}
			}
			
			// Get local user ID
			requestObj = new HATSCMRequest();
			requestObj.setHttpRequestObject(req);
			requestObj.setServletContext(context);
				
			responseObj = securityIntf.CMSGetUserCredentials(requestObj);
		}
		else
		{
			responseObj = new CMResponse();
			
			if (localid != null)
			{
				responseObj.setID(localid);
			}
			else
			{
				if (traceLevel >= 1)
				{
					Ras.logMessage(1, className, "performGet", "CM_NO_LOCAL_ID");
				}
			}
		}
		
		// **************************************************************
		// Find a CM plugin based on request parameters.
		// **************************************************************

		cm = findCM(reqParams);
		
		if (cm != null)
		{
			// found a CM plugin instance to use
			
			 // calling the cm with the CMRequest object passed in						
			requestObj = new HATSCMRequest();
			requestObj.setHttpRequestObject(req);
			requestObj.setServletContext(context);
			// The local user ID obtained above is passed to the credential mapper. Everything the
			// mapper returns replaces responseObj, including status.
			requestObj.setID((String) responseObj.getID());
			requestObj.setHostApplID((String) reqParams.get("appid"));
			requestObj.setHostDestination((String) reqParams.get("destination"));
			
			if (traceLevel >= 2)
			{
				Ras.logMessage(0, className, "performGet", 
							   "CMRequest = " + requestObj.toString());						   							   										
			}
			
	        responseObj = cm.CMSGetUserCredentials(requestObj);
		}
		else 
		{
			responseObj = new CMResponse();
			// no credential mapper found
			responseObj.setStatus(2);
			String strAuthType = (String) reqParams.get("authtype");
			if (strAuthType == null)
				strAuthType = "";
			
			if (traceLevel >= 1)
			{	
				Ras.logMessage(2, className, "performGet", 
						"NO_CM_FOUND_FOR_AUTHTYPE", strAuthType);	
			}																
		}
			
		if (traceLevel >= 1)
		{
			Ras.traceExit(className, "performGet", "Response = " + responseObj.toString());
		}
		return (createResponse(responseObj));
  	
	}

	public CMInterface findCM(Properties reqParams)
	{
		//search a Credential Mapper based on the authtype and destination
		//first: check authtype
		//second: if more than one authtype match, check destination vs hostmask
		CMInterface cm = null;
		String strDestination = (String) reqParams.get("destination");
		String strAppid = (String) reqParams.get("appid");
		String strAuthType = (String) reqParams.get("authtype");
		
		if (traceLevel >= 1)
			Ras.traceEntry(className, "findCM", new String[]{"Destination = " + strDestination,
													 "Appl ID     = " + strAppid,
													 "Auth Type   = " + strAuthType});
		if (strDestination == null)
			strDestination = "";
		if (strAppid == null)
			strAppid = "";
		
		int authType = 0;
		
		if (strAuthType != null)
		{
			authType = SSOConstants.getAuthTypeIntFromString(strAuthType);
		}
		
		int cmCount = vCMs.size();
		int authMatchCount = 0;
		// authMatches holds indexes into vCMs in configuration order, so when several plug-ins
		// match, the earlier one listed in CMPICredentialMappers wins.
		int[] authMatches = new int[cmCount];		
		cmObject cmo;
		for (int i=0; i<cmCount; i++)
		{
			cmo = (cmObject) vCMs.elementAt(i);
			if (cmo != null) 
			{
				// Plug-in auth types are bitmasks, so a plug-in configured as
				// "Applet|OEMHTTPApplet" matches a request for either type. With no authtype
				// parameter, authType stays 0 and no plug-in can match.
				if ((cmo.getAuthType() & authType) != 0)
				{
					authMatches[authMatchCount] = i;
					authMatchCount++;
				}
			}
		}
		
		if (authMatchCount > 0)
		{
			if (authMatchCount == 1)
			{
				cmo = (cmObject) vCMs.elementAt(authMatches[0]);
			}
			else
			{
				// More than one authtype match- loop across the
				// potential match cmObjects and find the first match found 
				// using destination. If no hostmask match found using dest,
				// 'settle' for the first authtype match.
				
				cmo = null;
				// Takes the first auth-type match whose host mask accepts the destination. If none
				// does, the first auth-type match is used, so one configured with "*" should be
				// listed last to act as a fallback.
				for (int i = 0; i < authMatchCount; i++)
				{
					cmo = (cmObject) vCMs.elementAt(authMatches[i]);
					if (isHostMaskMatch(cmo.getHostMask(), strDestination))
					{
						break;
					}
					else
					{
						cmo = null;
					}
				}
				
				if (cmo == null) // no hostmask match with dest- get first authtype match
				{
					cmo = (cmObject) vCMs.elementAt(authMatches[0]);
				}
			}
			
			if (cmo != null)
			{
				cm = cmo.getCMInterfaceObject();
					
				if (traceLevel >= 2)
				{				
					Ras.logMessage(0, className, "findCM", 
								"CM_PLUGIN_FOUND", new String[] 
								{cmo.getID(), SSOConstants.getAuthTypeStringFromInt(cmo.getAuthType()), 
								 cmo.getHostMask()});  
				}						
			}
		}
			
		return cm;
	}
	
	/** 
	 * Returns true if dest string is a match to HostMask which has been
	 * broken into sub-masks of type ALL, STARTS_WITH, ENDS_WITH, 
	 * STARTS_AND_ENDS,
	 * CONTAINS. NO_WILDCARD is handled here for convenience.
	 * Each sub-mask should be separated by a '|' char.
	 */
	private boolean isHostMaskMatch(String hostMask, String dest)
	{
		boolean bRet = false;
		// Sub-masks are ORed: bRet is only ever set to true, so one matching sub-mask is enough
		// and later ones cannot undo it.
		StringTokenizer hostMaskTok = new StringTokenizer(hostMask, "|");

		while (hostMaskTok.hasMoreTokens()) 
		{
			hostMask = (hostMaskTok.nextToken()).trim();
				
			int type = HMM_NO_WILDCARD;
			String str1 = "";
			String str2 = "";
			int firstPos;
			
			// Classify the host mask type
			if (hostMask == null || (firstPos = hostMask.indexOf('*')) < 0)
			{
				// not a match
			}
			else
			{
				hostMask = hostMask.toUpperCase();
				// dest is upper-cased in place, so later sub-masks compare against the upper-cased
				// value. The plain-text branch below uses equalsIgnoreCase, so this does not
				// affect it.
				dest = dest.toUpperCase();

				int maskLen = hostMask.length();
				// Classification by the position of the first '*': "*" matches anything; "*ab*" is
				// contains; "*ab" is ends-with; "ab*" is starts-with; "a*b" splits at the first
				// '*'.
				if (hostMask.length() == 1) // all wildcard
				{
					type = HMM_ANYTHING;
				}
				else if (firstPos == 0) // * is first in mask
				{
					if (hostMask.endsWith("*"))
					{
						type = HMM_CONTAINS;
						// For "**", maskLen is 2 and str1 stays "", and indexOf("") is 0, so it
						// matches any destination.
						if ( maskLen > 2)
						{
							str1 = hostMask.substring(1, maskLen - 1);
						}
					}
					else 
					{
						type = HMM_ENDS_WITH;
						str1 = hostMask.substring(1);
					}
				}
				else // * is anywhere but first
				{
					if (hostMask.endsWith("*"))
					{
						type = HMM_STARTS_WITH;
						str1 = hostMask.substring(0, maskLen-1);
					}
					else  // * is interior to mask
					{
						type = HMM_STARTSANDENDS_WITH;
						str1 = hostMask.substring(0, firstPos);
						str2 = hostMask.substring(firstPos+1, maskLen);
					}
				}
         	
				// Verify the destination with the mask given its type
				switch(type) 
				{
					case HMM_NO_WILDCARD:
						if (str1.equals(dest))
						{
							bRet = true;
						}
						break;
							
					case HMM_STARTS_WITH : 
						if (str1.length() <= dest.length() && 
							str1.equals(dest.substring(0, str1.length()))
							)
						{
							bRet = true;
						}
						break;
                
					case HMM_ENDS_WITH : 
						// The strict '>' means the destination must be longer than the suffix:
						// "*.COM" does not match ".COM" but does match "X.COM". Starts-with uses
						// '<=' and does accept an exact match.
						if (dest.length() > str1.length() &&
							str1.equals(dest.substring(dest.length() - str1.length(), dest.length()))
							)
						{
							bRet = true;
						}
						break;
                
					case HMM_STARTSANDENDS_WITH : 
						if (str1.length() <= dest.length() && 
							str1.equals(dest.substring(0, str1.length())) &&
							dest.length() > str2.length() &&
							str2.equals(dest.substring(dest.length() - str2.length(), dest.length()))
							)
						{
							bRet = true;
						}
						break;

					case HMM_CONTAINS :
						if (dest.indexOf(str1) >= 0)
						{
							bRet = true;
						}
						break;
                
					case HMM_ANYTHING :
						bRet = true;
						break;
                    
					default :
						break;
				}	

			}
		
			// if no wildcard is indicated in HostMask, just do a String.equalsIgnoreCase on it and dest
			if (hostMask != null)
			{
				// Masks without any '*' skip the classification above and are matched here as a
				// whole, ignoring case.
				if (hostMask.indexOf('*') < 0)
				{					
					if (hostMask.equalsIgnoreCase(dest))
					{
						bRet = true;
					}		
				}
			}
		}
			
		return (bRet);
	}	
	
	/* 
	* Creates the XML response returned to the client.
	*
	* @param ro Response returned by the CMInterface impl
	* @return the response in an xml string
	*/
	private String createResponse(CMResponse ro)
	{
		String strResponse = CMS_XML_DECL;
		Object hostIDObj = ro.getID();
		Object hostPWObj = ro.getPassword();
		String hostID; 
		String hostPW;
		
		// A missing ID or password is sent as the encryption of an empty string, so the XML always
		// contains both elements.
		if (hostIDObj == null)
		{
			hostID = "";
		}
		else 
		{
			hostID = hostIDObj.toString();
		}
		
		if (hostPWObj == null)
		{
			hostPW = "";
		}
		else 
		{
			hostPW = hostPWObj.toString();
		}

		strResponse += CMS_XML_CREDOBJ_START;
		strResponse += CMS_XML_USERID_START + PasswordCipher.encrypt(hostID) + CMS_XML_USERID_END;
		strResponse += CMS_XML_PASSWORD_START + PasswordCipher.encrypt(hostPW) + CMS_XML_PASSWORD_END;
		strResponse += CMS_XML_STATUS_START + ro.getStatus() + CMS_XML_STATUS_END;
		strResponse += CMS_XML_CREDOBJ_END;
		
		return (strResponse);
	}
	
	/* 
	* Parses a string listing SSO Auth Types separated by | chars. The numeric
	* constants used by SSOConstants to represent the known auth protocols are added
	* together in an int and returned.
	*
	* @return a bitmask int of the Auth Protocol representation if any 
	* valid tokens were found; 
	* 0 if no valid tokens were found
	* in the string
	*/
	private int parseAuthTypeConfig(String str)
	{
		int retValue = 0;
		
		StringTokenizer tokAuthTypes = new StringTokenizer(str, "|");
		String strAuthType;
		int authType;
				
		while (tokAuthTypes.hasMoreTokens())
		{
			strAuthType = (tokAuthTypes.nextToken()).trim();
			authType = SSOConstants.getAuthTypeIntFromString(strAuthType);
			
			if (authType >= 0)
			{				
				// Values are added together, so the result is a proper bitmask only when each
				// listed name appears once and maps to its own bit. Negative results are treated
				// as unknown names and skipped, and zero adds nothing.
				retValue += authType;
			}
			else
			{
				// invalid authType string
				if (traceLevel >= 1)
				{
					Ras.logMessage(2, className, "parseAuthTypeConfig", 
							"INVALID_AUTH_TYPE", strAuthType);
				}
			}
		}
		
		return retValue;
	}
	
	/**
	 * Static, so one locator is shared by all plug-in instances in this class loader. The last
	 * call to setPluginResourceLocator wins.
	 */
	private static PluginResourceLocator pluginResourceLocator = null;
	/**
	 * A Plugin may need to access resources located in the plugin jar (like properties
	 * files, images etc.) through a locator.
	 * The locator instance is singular to all instances of CMS plugins so it should only be
	 * used to access resources in the plugin jar containing the CMS implementation itself-
	 * many plugins coming from the same jar should 'share' it but be certain that your resources
	 * will not be found with a locator like the HATSPluginResourceLocator if the resources
	 * are in other jars.
	 */
	public static void setPluginResourceLocator(PluginResourceLocator prp)
	{
		pluginResourceLocator = prp;
	}
	
	public static PluginResourceLocator getPluginResourceLocator()
	{
		return pluginResourceLocator;
	}
	
	/**
	 * Creates a message log entry and an error trace with stack trace
	 *
	 * @param exception the Throwable to log ( use t.getMessage() to get your java API loaded message text)
	 * @param loggingClassName the String name of the current class
	 * @param loggingMethodName the calling method in which the exception occured
	 */
	public static void logException(Throwable exception, String loggingClassName, String loggingMethodName)
	{
		logException(exception, loggingClassName, loggingMethodName, "");		
	}
	
	/**
	 * Creates a message log entry and an error trace with stack trace
	 *
	 * @param exception the Throwable to log ( use t.getMessage() to get your java API loaded message text)
	 * @param loggingClassName the String name of the current class
	 * @param loggingMethodName the calling method in which the exception occured
	 * @param msgKey Optional message key (from CMS message properties file) to use for message content
	 */
	public static void logException(Throwable exception, String loggingClassName, String loggingMethodName, String msgKey)
	{
		if (traceLevel >= 1)
		{								
			String messageParms[] =	{ exception.getMessage(), exception.toString() };
			// An empty msgKey selects the generic "EXCEPTION" message. The stack trace is only
			// written at trace level 3 or above.
			if (msgKey.equals(""))
				Ras.logMessage(2, loggingClassName, loggingMethodName, "EXCEPTION", messageParms);
			else
				Ras.logMessage(2, loggingClassName, loggingMethodName, msgKey, messageParms);
		}
		
		if (traceLevel >= 3)
			Ras.traceException(exception, loggingClassName, loggingMethodName);		
	}	
	
	/*
		Class:						cmObject
		Description:				Manages all data about a specific CM plugin instance
	*/
	private class cmObject
	{
		final String objectName = "cmObject";
						
		private CMInterface cmIntf;
		private String id;
		private String className;		
		private int authType;
		private String hostMask;
		
		/*
			Method:					cmObject
			Direction:				IN/OUT
			Description:			Construct from constants
		*/
		public  cmObject(String id, String className, int authType, String hostMask)
		{												
			this.id = id;						
			this.className = className;
			this.authType = authType;
			this.hostMask = hostMask;
			
			cmIntf = null;
		}
			
		public CMInterface getCMInterfaceObject()
		{
			return cmIntf;
		}
			
		public int getAuthType()
		{
			return authType;
		}
			
		public String getHostMask()
		{
			return hostMask;
		}
		
		public String getID()
		{
			return id;
		}
		
		/*
			Method:					init
			Direction:				IN
			Description:			Loads the CM class given in className and inits it
		*/
		public int init(Properties initValues)
		{	
			if (traceLevel >= 2)
			{														
				Ras.traceEntry(objectName, "init", 
							new String[] { "Plug-in Name = " + id, 
										   "Class Name   = " + className,
										   "Auth Type    = " + SSOConstants.getAuthTypeStringFromInt(authType),
										   "Host Mask    = " + hostMask});
			}
			
			// status is replaced by the plug-in's Init result, or by the failure
			// status if an exception is caught.
			int status = 0;
			
			// An auth type of 0 never matches in findCM. status is overwritten by the plug-in's
			// Init result below, so such a plug-in can still be loaded and kept while never being
			// selected.
			if (authType == 0)
			{
				// a type for this CM should be set in the init list- but won't hurt to load it anyway
				if (traceLevel >= 1)
				{
					Ras.logMessage(2, objectName, "init", "NO_AUTHTYPE_FOR_CM", id);
				}
				
				// bad configuration
				status = 1;
			}
			
			try
			{						
				Class classObject = Class.forName(className);
				cmIntf = (CMInterface) classObject.newInstance();
				
				// The returned value is also used as an index into SSOConstants.initMessageKeys
				// when tracing at level 2 or above, so it must fall within that array.
				status = cmIntf.Init(initValues, id);
			}
			catch (Throwable tex)
			{								
				cmIntf = null;
				
				// init failed
				status = 2;
				logException(tex, objectName, "init");
			}
			
			if (traceLevel >= 2)
			{
				Ras.traceExit(objectName, "init", 
						SSOConstants.initMessageKeys[status]); 
			}
			
			return status;
		}
	}

		
	/**
	 * The context stored here is handed to every HATSCMRequest built in performGet. Until this is
	 * called, they receive null.
	 */
	public void setContext(ServletContext context) {
		
		this.context = context;
	}
	
}
