/*
 * Presents the connection protocol as one choice of plain socket ("0"), TLS ("1"), SSL ("2") or
 * SSH ("3") and maps it to and from the SSL and SecurityProtocol properties and their Admin flags.
 * The superclass is built from a one-entry placeholder list under the property name "protocol",
 * and the constructor then loads the real list. The list depends on actionWord: "7" gives the FTP
 * set with SSH, "3" gives the telnet set plus SSH, and any other value gives telnet without SSH.
 * setProperties derives the choice from SSL and SecurityProtocol, and getProperties writes both
 * back from it.
 */
package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.HOD.common.Environment;

import java.util.Properties;

public class DataChoiceProtocol extends DataChoice {

    private boolean isFTP;
    /**
     * Static placeholder shared by all instances, replaced by the loadList call at the end of the
     * constructor.
     */
    private static Properties dummyProp = new Properties();
    static {
        dummyProp.put("", "0"); //so that not null
    }

    static String DUMMY_PROPERTY_NAME = "protocol";

    /**
     * Every code is an integer string, so the sort requested in the constructor compares them as
     * integers.
     */
    final static String PLAIN_SOCKET = "0";
    final static String TLS = "1";
    final static String SSL_ONLY = "2";
    final static String SSH = "3";

    final static String PORT_DEFAULT_TELNET = "23";
    final static String PORT_DEFAULT_FTP = "21";

    final static String PORT_DEFAULT_TELNET_SSL = "992";
    final static String PORT_DEFAULT_TELNET_TLS = "992";
    final static String PORT_DEFAULT_FTP_SSL = "21";
    final static String PORT_DEFAULT_FTP_TLS = "21";

    final static String PORT_DEFAULT_SSH = "22";

    public DataChoiceProtocol(String actionWord, String key, Environment env) {
        super(key, DataChoiceProtocol.DUMMY_PROPERTY_NAME, dummyProp, true, false, env);
        // Kept for getSecurityProtocol, which names the plain-socket case FTP or TELNET from it.
        isFTP = "7".equals(actionWord);

        Properties choiceProp = new Properties();
        if (isFTP) {
            choiceProp.put(env.nls("KEY_FTP"), PLAIN_SOCKET);
            choiceProp.put(env.nls("KEY_PROTOCOL_FTP_SSL"), SSL_ONLY);
            choiceProp.put(env.nls("KEY_PROTOCOL_FTP_TLS"), TLS);
            choiceProp.put(env.nls("KEY_SSH"), SSH);
        } else {
            choiceProp.put(env.nls("KEY_PROTOCOL_TELNET"),  PLAIN_SOCKET);
            choiceProp.put(env.nls("KEY_PROTOCOL_TELNET_SSL"), SSL_ONLY);
            choiceProp.put(env.nls("KEY_PROTOCOL_TELNET_TLS"), TLS);

            // SSH is offered for a non-FTP session only when actionWord is "3".
            if ("3".equals(actionWord)) {
                choiceProp.put(env.nls("KEY_SSH"), SSH);
            }
        }

        loadList(choiceProp);
    }

    public void setProperties(Properties env) {
        String isSSLAdmin = env.getProperty("SSLAdmin");
        boolean isSSLProtoAdmin = new Boolean(isSSLAdmin).booleanValue();

        String isSecurtypAdmin = env.getProperty("SecurityProtocolAdmin");
        boolean isSecurtypProtoAdmin = new Boolean(isSecurtypAdmin).booleanValue();

        // Either admin flag becomes one "protocolAdmin" entry in the caller's Properties;
        // getProperties reads that key back to set both admin properties.
        if (isSSLProtoAdmin || isSecurtypProtoAdmin) {
             env.put(DUMMY_PROPERTY_NAME + "Admin", new Boolean(true).toString());
        }

        /******************************************

            Protocol  - SSL - SecurityProtocol
        0 TCP           false   SESSION_PROTOCOL_TELNET / SESSION_PROTOCOL_FTP
        1 TLS           true    SESSION_PROTOCOL_TLS
        2 SSL           true    SESSION_PROTOCOL_SSL
        3 SSH           false   SESSION_PROTOCOL_SSH
         *******************************************/

        super.setProperties(env);
        // Example: SSL "true" with SecurityProtocol "SESSION_PROTOCOL_TLS" selects "1", and SSL
        // "true" with anything else, including a missing value, selects "2". SSL false selects "3"
        // for SESSION_PROTOCOL_SSH and "0" otherwise. If "3" is not in the list, setValue falls
        // back to the first item.
        boolean isSSL = new Boolean(env.getProperty("SSL")).booleanValue();

        String secuPrtlVal = env.getProperty("SecurityProtocol");

        String strVal;
        if (isSSL) { //SSL && TLS
            strVal = "SESSION_PROTOCOL_TLS".equals(secuPrtlVal) ? TLS : SSL_ONLY;
        } else { //TCP && SSH
            strVal = "SESSION_PROTOCOL_SSH".equals(secuPrtlVal) ? SSH : PLAIN_SOCKET;
        }
        setValue(strVal);
    }

    public Properties getProperties() {
        Properties p = super.getProperties();
        String val = p.getProperty(DUMMY_PROPERTY_NAME);
        // The value the superclass saved under the placeholder name is consumed here so "protocol"
        // is never persisted.
        p.remove(DUMMY_PROPERTY_NAME);

        String isAdmin = p.getProperty(DUMMY_PROPERTY_NAME + "Admin");
        boolean bAdmin = new Boolean(isAdmin).booleanValue();
        p.remove(DUMMY_PROPERTY_NAME + "Admin");

        if (bAdmin) {
            p.put("SSLAdmin", new Boolean(true).toString());
            p.put("SecurityProtocolAdmin", new Boolean(true).toString());
        } else {
            // Unlike DataChoicePrintTo, the admin keys are written as "false" here, not removed.
            p.put("SSLAdmin", "false");
            p.put("SecurityProtocolAdmin", "false");
        }

        // Example: "2" writes SSL=true and SESSION_PROTOCOL_SSL, "1" writes SSL=true and
        // SESSION_PROTOCOL_TLS, and "0" in an FTP session writes SSL=false and
        // SESSION_PROTOCOL_FTP.
        boolean isSSL = isSSL(val);
        p.put("SSL", String.valueOf(isSSL));
        p.put("SecurityProtocol", getSecurityProtocol(val));

        return p;
    }

    public boolean isSSL() {
        String val = this.getValue();
        return isSSL(val);
    }
    /**
     * SSL and TLS both count as SSL here, matching the SSL=true rows that setProperties reads.
     */
    static boolean isSSL(String val) {
        boolean bSSL = SSL_ONLY.equals(val);
        boolean bTLS = TLS.equals(val);
        return (bSSL || bTLS);
    }

    public boolean isSSH() {
        return isSSH(this.getValue());
    }
    static boolean isSSH(String val) {
        return SSH.equals(val);
    }

    private String getSecurityProtocol() {
        return getSecurityProtocol(this.getValue());
    }
    /**
     * An instance method, unlike isSSL and isSSH, because the plain-socket name depends on isFTP.
     */
    String getSecurityProtocol(String val) {
        String securityprotoc;

        if (SSL_ONLY.equals(val)) {
            securityprotoc = "SESSION_PROTOCOL_SSL";
        } else if (TLS.equals(val)) {
            securityprotoc = "SESSION_PROTOCOL_TLS";
        } else if (SSH.equals(val)) {
            securityprotoc = "SESSION_PROTOCOL_SSH";
        } else { //plain socket
            securityprotoc = isFTP ? "SESSION_PROTOCOL_FTP" : "SESSION_PROTOCOL_TELNET";
        }
        return securityprotoc;
    }
}
