package com.ibm.eNetwork.security.sso;

import com.ibm.xml.b2b.hod.B2BNanoParserBase;

import java.util.Hashtable;
import java.util.Locale;

/**
 *  SSOConnection
 *
 *  HOD Overview: <br>
 *   The SSOConnection class is an abstract class for creating an SSOConnection
 *  which is used in the process of single-signon.   When getUserCredentials is
 *  called, an SSO CM is contacted and the credentials for the given target host
 *  are retrieved.  The subclasses of SSOConnection contain implementations for
 *  connecting to different SSO CM solutions.<p>
 *  
 *  Terms:
 *  <dl>   <dt><b>SSO</b>
 *         <dd><b>S</b>ingle <b>S</b>ign-<b>O</b>n<p>
 *         <dt><b>SSO CM</b>
 *         <dd><b>S</b>ingle <b>S</b>ign-<b>O</b>n<b> C</b>redential <b>M</b>anagement<p>
 *         <dt><b>SSO Request</b>
 *         <dd>An instance of a class which connects to a SSO CM to obtain credentials for a single-signon dialog.<p>
 *  </dl>
 *
 *  These request classes are used by single-signon dialogs to get the credentials
 *  needed to perform a single-signon login.
 *
 */
public abstract class SSOConnection
{
    public static final String CLASSNAME = "com.ibm.eNetwork.security.sso.SSOConnection";

    /**
    * The xml declaration
    */
    protected static String SSOCONN_XMLDECL_START  = "<?";
    protected static String SSOCONN_XMLDECL_END    = "?>";

    protected static String SSOCONN_XMLRESPONSE_CREDENTIAL_NODE  = "hod-sso-credential";
    protected static String SSOCONN_XMLRESPONSE_USERID_NODE      = "userid";
    protected static String SSOCONN_XMLRESPONSE_PASSWORD_NODE    = "password";
    protected static String SSOCONN_XMLRESPONSE_STATUS_NODE      = "status";

    // member variables
    protected String errorString = "";

    // methods
	
    /**
     *  Returns a string which describes why the last error occured
     *
     *  @return String - Text describing the error which occured
     */                            
    public String getErrorString()
    {
        return errorString;
    }

    /**
    * Allows a caller to get the string associated with a particular status code.
    */
    public String getErrorStringFromInt(int val)
    {
        return getErrorStringFromInt(val, null);
    }

    /**
     * Retrieves a string given the status code
     *
     * @param code
     * @param arg
     */
    public String getErrorStringFromInt(int code, String arg)
    {
        String value = "";
        // Unknown codes fall back to the message for code 1
        int index = code < SSOConstants.messageKeys.length ? code : 1;
        String messageKey = SSOConstants.messageKeys[index];

        if(arg == null)
        {
            value = WELMsgs.genMsg( messageKey, new String[] {String.valueOf(code)} );
        }
        else
        {
            value = WELMsgs.genMsg(messageKey, arg);
        }

        return(value);
    }

    /**
     * Sets the locale for obtaining error messages and debug messages.
     * @param loc The Locale that will be used.
     */
    public static void setCurrentLocale(Locale loc)
    {
         WELMsgs.setCurrentLocale(loc);
    }

    /**
     * @return The locale used for errro messages and debug messages.
     */
    public static Locale getCurrentLocale()
    {
        return WELMsgs.getCurrentLocale();
    }

    /**
     * abstract method to get the user credentials from the SSO Server.
     */
    public abstract CMResponse getUserCredentials();

    protected CMResponse parseReturnedCredentials(String xmlDoc)
    {
        if (Ras.anyTracing)
            Ras.traceEntry(CLASSNAME, "parseReturnedCredentials");

	    int status = 11;
	    CMResponse ret = null;
	
	    SSOXMLParser parser = new SSOXMLParser(this, xmlDoc);
	    status = parser.getStatus();
	    
	    if(status == 0)
	    {
	        String username = parser.userid;
	        String password = parser.password;
	        
	        ret = new CMResponse(username, password, status);
	    }
	    
	    if (ret == null)
	        ret = new CMResponse(null, null, status);
	
	    if (Ras.anyTracing)
            Ras.traceExit(CLASSNAME, "parseReturnedCredentials", ret); 

	    return ret;
    }

    //Inner class used to parse the credentials returned by the SSO Server.
    static class SSOXMLParser extends B2BNanoParserBase
    {
        private int status;
        private boolean bParsingCredentials;
        private boolean bFoundUserId;
        private boolean bFoundUserPw;
        private boolean bFoundStatus;
        private boolean duplicateEntry;

        // Should contain the user id/password we retrieved
        public String userid;
        public String password;

        // Connection that receives parser error messages
        private final SSOConnection outer;
 
        public SSOXMLParser(SSOConnection parent, String xmlDoc)
        {
            super();
            this.outer = parent;
            this.status = 0;
            this.bParsingCredentials=false;
            this.duplicateEntry=false;
            this.bFoundStatus=false;
            this.bFoundUserPw=false;
            this.bFoundUserId=false;
            this.userid="";
            this.password="";
	        parse(xmlDoc);
        }

        public int getStatus()
        {
            return duplicateEntry ? 17 : status;
        }

        // Override B2BNanoParserBase methods

        /** Called by the parser when an element starts. */
        protected void startElement (String elementName, Hashtable attributes)
        {
            if (bParsingCredentials)
                startSavingCharacters();

            if (elementName.equalsIgnoreCase(SSOConnection.SSOCONN_XMLRESPONSE_CREDENTIAL_NODE))
                bParsingCredentials = true;
        }

        /** Called by the parser when an element has ended. */
        protected void endElement (String elementName)
        {
            if (elementName.equalsIgnoreCase(SSOCONN_XMLRESPONSE_CREDENTIAL_NODE))
                bParsingCredentials = false;

            if (elementName.equalsIgnoreCase(SSOConnection.SSOCONN_XMLRESPONSE_USERID_NODE))
            {
                if (! bFoundUserId)
                {
                    this.userid = PasswordCipher.decrypt(finishSavingCharacters());
                    bFoundUserId = true;
                }
                else
                    duplicateEntry = true; // can only have one
            }

            if (elementName.equalsIgnoreCase(SSOConnection.SSOCONN_XMLRESPONSE_PASSWORD_NODE))
            {
                if (! bFoundUserPw)
                {
                    this.password = PasswordCipher.decrypt(finishSavingCharacters());
                    bFoundUserPw = true;
                }
                else
                    duplicateEntry = true; // can only have one
            }


            if (elementName.equalsIgnoreCase(SSOConnection.SSOCONN_XMLRESPONSE_STATUS_NODE))
            {
                if (! bFoundStatus)
                {
                    String c = finishSavingCharacters();
                    this.status = Integer.valueOf(c).intValue();
                    bFoundStatus = true;
                }
                else
                    duplicateEntry = true; // can only have one
            }
        }

	    /** Called by the parser when a warning occurs. */
        protected void warning(String message)
        {
            outer.errorString = message;
        }

        /** Called by the parser when an error occurs. */
        protected void error(String message)
        {
            outer.errorString = message;
        }

	    /** Called by the parser when a fatal error stops parsing. */
        protected void fatalError(String message)
        {
            outer.errorString = message;
	        // a fatal error (parsing error) overrides whatever status we had before
	        this.status = 15;
        }
    }
             
}
