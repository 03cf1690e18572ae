/*
 * Provides the shared state and helpers for single sign-on credential lookups: the session, host
 * application ID, auth type and last error text. Concrete subclasses supply getUserCredentials.
 * parseReturnedCredentials turns an XML reply into a CMResponse through the nested parser, which
 * decrypts the user ID and password, reads the status, and writes parse messages back into the
 * owning connection's errorString. getErrorStringFromInt turns an error number into localized
 * message text.
 */
package com.ibm.hats.common.wel;

import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.PasswordCipher;
import com.ibm.eNetwork.security.sso.CMResponse;
import com.ibm.eNetwork.security.sso.SSOConstants;
import com.ibm.hats.util.Ras;
import com.ibm.xml.b2b.hod.B2BNanoParserBase;

import java.util.Hashtable;

public abstract class SSOConnection  {


    private static final String Copyright = "(C) Copyright Example Vendor 2003.";
    public static final String CLASSNAME 
        = "com.ibm.hats.common.wel.SSOConnection";

    /**
     * The parser compares element names against these constants ignoring case, so "USERID" and
     * "userid" are treated the same.
     */
    static String SSOCONN_XMLRESPONSE_CREDENTIAL_NODE = "hod-sso-credential";
    static String SSOCONN_XMLRESPONSE_USERID_NODE = "userid";
    static String SSOCONN_XMLRESPONSE_PASSWORD_NODE = "password";
    static String SSOCONN_XMLRESPONSE_STATUS_NODE = "status";

    protected ECLSession session = null;
    public void setECLSession(ECLSession sess) { session = sess; }    
    public ECLSession getECLSession() { return session; }


    private String hostApplID;
    public void setHostApplID(String str) { hostApplID = str; }
    public String getHostApplID() { return hostApplID; }

    private int authType = -1;
    public void setAuthType(int val) { authType = val; }
    public int getAuthType() { return authType; }

    /**
     * Parser warnings, errors and fatal errors all overwrite this, so it holds only the most
     * recent message.
     */
    private String errorString = "";
    public void setErrorString(String str) { errorString = str; }
    public String getErrorString() { return errorString; }

    public SSOConnection(ECLSession sess) {
        setECLSession(sess);
    }

    public SSOConnection(ECLSession sess, String hostApplID) {
        this(sess);
        setHostApplID(hostApplID);
    }

    public abstract CMResponse getUserCredentials();

    static public String getErrorStringFromInt(int error) {
        return getErrorStringFromInt(error, null);
    }

    static public String getErrorStringFromInt(int error, String message) {
        String msgKey = "";
        // Numbers at or beyond the key table's length fall back to the key at index 1. For
        // example, with a table of length 20, error 25 uses messageKeys[1].
        msgKey = SSOConstants.messageKeys[error < SSOConstants.messageKeys.length ? error : 1];

        // Without a caller message, the error number itself is passed as the message's
        // substitution argument.
        if (message == null)
            return 
                ((BaseEnvironment)Environment.createEnvironment()).
            getMessage("hod", msgKey, new String[] {String.valueOf(error)} );
        else
            return 
                ((BaseEnvironment)Environment.createEnvironment()).
                getMessage("hod", msgKey, message );
    }


    /**
     * User ID and password are copied only when the parser reports status 0. Any other status
     * yields a response with null ID and password, carrying that status.
     */
    protected CMResponse parseReturnedCredentials( String credMapperResult) {
        int status = 11;
        CMResponse respObject = null;

        // The parser works through the whole document inside its constructor, so its status and
        // values are ready as soon as it returns.
        SSOXMLParser xmlP = new SSOXMLParser(this, credMapperResult);
        status = xmlP.getStatus();

        if (status == 0) {
            respObject = new CMResponse(xmlP.userid, xmlP.password, status);
        }
        if (respObject == null) {
            respObject = new CMResponse(null, null, status);
        }

        if (Ras.anyTracing) Ras.traceExit(CLASSNAME, "parseReturnedCredentials", respObject);

        return respObject; 
    }


    static class SSOXMLParser  extends B2BNanoParserBase {
        private int status;
        private boolean bParsingCredentials;
        private boolean bFoundUserId;
        private boolean bFoundUserPw;
        private boolean bFoundStatus;
        private boolean duplicateEntry;
        private final SSOConnection outer;

        /**
         * A repeated userid, password or status element overrides every parsed status. The result
         * is 17 even when the status element said 0.
         */
        public int getStatus() { 
            if (!duplicateEntry)
                return status; 
            else
                return 17;
        }

        public String userid;
        public String password;

        /**
         * userid and password start empty, so a reply lacking those elements with status 0 gives
         * empty strings rather than nulls.
         */
        public SSOXMLParser(SSOConnection outer, String doc) {
            this.outer = outer;
            status = 0;
            bParsingCredentials = false;
            duplicateEntry = false;
            bFoundStatus = false;
            bFoundUserPw = false;
            bFoundUserId = false;
            userid = "";
            password = "";
            this.parse(doc);
        }

        protected void startElement(String name, Hashtable ht) {
            // Saving starts only for elements opened after the credential element. The credential
            // element's own start is not saved because the flag is set after this check.
            if (bParsingCredentials) super.startSavingCharacters();
            if (name.equalsIgnoreCase(SSOCONN_XMLRESPONSE_CREDENTIAL_NODE)) {
                bParsingCredentials = true;
                return;
            }
        }

        protected void endElement(String name) {
            if (name.equalsIgnoreCase(SSOCONN_XMLRESPONSE_CREDENTIAL_NODE)) {
                bParsingCredentials = false;
            }
            // Only the first occurrence is kept. Later ones set duplicateEntry without overwriting
            // the stored value.
            if (name.equalsIgnoreCase(SSOCONN_XMLRESPONSE_USERID_NODE)) {
                if (!bFoundUserId) {
                    userid = PasswordCipher.decrypt(super.finishSavingCharacters());
                    bFoundUserId = true;
                } else
                    duplicateEntry = true;
            }
            if (name.equalsIgnoreCase(SSOCONN_XMLRESPONSE_PASSWORD_NODE)) {
                if (!bFoundUserPw) {
                    password = PasswordCipher.decrypt(super.finishSavingCharacters());
                    bFoundUserPw = true;
                } else
                    duplicateEntry = true;
            }
            if (name.equalsIgnoreCase(SSOCONN_XMLRESPONSE_STATUS_NODE)) {
                if (!bFoundStatus) {
                    // Non-numeric status text makes Integer.valueOf throw NumberFormatException,
                    // which propagates out of endElement.
                    status = Integer.valueOf(super.finishSavingCharacters()).intValue();
                    bFoundStatus = true;
                } else
                    duplicateEntry = true;
            }
        }

        protected void warning(String message) {
            outer.setErrorString(message);
        }

        protected void error(String message) {
            outer.setErrorString(message);
        }

        protected void fatalError(String message) {
            outer.setErrorString(message);
            // Status 15 is reported by getStatus unless a duplicate entry was also seen.
            status = 15;
        }
    }

}
