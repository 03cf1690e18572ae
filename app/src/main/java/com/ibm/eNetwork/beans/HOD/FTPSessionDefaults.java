/*
 * Supplies the default settings for an FTP session as a Properties table of string keys and string
 * values, built afresh by the static defaults method on each call. The class cannot be
 * instantiated. The int constants give the numeric defaults, which are written into the table as
 * decimal strings.
 */
package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.ECL.ECLSession;

import java.util.Properties;

/**
 *
 * FTPSessionDefaults provides default values to the session
 *
 */
class FTPSessionDefaults
{

	/**
	 * 21 is the standard FTP control port.
	 */
	final public static int FTP_DEFAULT_PORT   = 21;
	/**
	 * This and the next two are stored through Integer.toString, so 60000 becomes the string
	 * "60000" in the table.
	 */
	final public static int FTP_DEFAULT_TIMEOUT = 60000;
	final public static int FTP_DEFAULT_DELAY   = 1000;
	final public static int FTP_DEFAULT_RETRIES = 5;

	/**
	 * Returns a new table on every call, so a caller can change its copy without affecting later
	 * calls. Keys are case-sensitive and must be read with exactly the spelling used here;
	 * Properties extends Hashtable, so later puts of null keys or values throw
	 * NullPointerException.
	 */
	static Properties defaults()
	{
		Properties props=new Properties();

		props.put("host", "");
		props.put("port", Integer.toString(FTP_DEFAULT_PORT));
		props.put("anonymousLogin", "false");
		props.put("emailAddress", "");
		props.put("userid", "");
		props.put("password", "");
		props.put("account", "");
		props.put("autoConnect", "true");
		props.put("enableSocks", "false");
		props.put("socksHost", "");
		// 1080 is the well-known SOCKS port; proxyServerPort below uses the same default.
		props.put("socksPort", "1080");
		// A Windows drive root is the default local starting folder.
		props.put("localHome", "C:\\");
		props.put("remoteHome", "");
		props.put("opr", "PROMPT");
		props.put("defaultTransferMode", "AUTO");
		props.put("hostType", "AUTO");
		props.put("confirmDelete", "true");
		props.put("sessionName", "");
		props.put("DisplaySessionName", "");
		props.put("sessionBusy", "false");
		props.put("promptForPassword", "false");
		// Comma-separated extension list with no dots or spaces.
		props.put("asciiTypes", "txt,html,htm,readme,script,bat,ini,log,text,list,mbr");
		props.put("autoReconnect", "true");
		props.put("timeout", Integer.toString(FTP_DEFAULT_TIMEOUT));
		props.put("delay", Integer.toString(FTP_DEFAULT_DELAY));
		props.put("retries", Integer.toString(FTP_DEFAULT_RETRIES));
		props.put("quote", "");
		props.put("sessionID", "");
		props.put("xferType", "true");
		props.put("UTF8Language", "default-lang");
		props.put("tranferLists", "");
		props.put("transferListError", "PROMPT");
		props.put("BIDIreorder", "false");
		props.put("showRemoteHome", "true");
		props.put("dataConnectionMode", "AUTOMOTIC");
		// The SSL and security defaults come from ECLSession constants, so they follow whatever
		// that class defines.
		props.put("SSL",ECLSession.SESSION_SSL_DEFAULT);
		props.put("SecurityProtocol","SESSION_PROTOCOL_TLS");
		
		props.put("SSLServerAuthentication", ECLSession.SESSION_SSL_SERVER_AUTHENTICATION_DEFAULT);
		props.put("SSLBrowserKeyringAdded", ECLSession.SESSION_SSL_BROWSER_KEYRING_ADDED_DEFAULT);
		props.put("SSLCertificateProvided", ECLSession.SESSION_SSL_CERTIFICATE_PROVIDED_DEFAULT);
		props.put("SSLCertificateSource", "SESSION_SSL_CERTIFICATE_IN_URL");
		props.put("SSLCertificateURL", "");
		props.put("SSLCertificatePassword", "");
		props.put("SSLCertificateName", "");
		props.put("SSLCertificatePromptHowOften", "SESSION_SSL_CERTIFICATE_PROMPT_FIRST_CONNECT");
		props.put("SSLCertificatePromptBeforeConnect", ECLSession.SESSION_SSL_CERTIFICATE_PROMPT_BEFORE_CONNECT_DEFAULT);
		props.put("SSLCertificateHash", "");

		// proxy
		props.put("proxyType", "SESSION_PROXY_BROWSER_DEFAULT");

		// proxy - type
		props.put("SESSION_PROXY_BROWSER_DEFAULT", "SESSION_PROXY_BROWSER_DEFAULT");
		// Each proxy type name maps to itself, so looking up a type name returns the same string.
		props.put("SESSION_PROXY_SOCKS_V5_THEN_V4", "SESSION_PROXY_SOCKS_V5_THEN_V4");
		props.put("SESSION_PROXY_SOCKS_V4", "SESSION_PROXY_SOCKS_V4");
		props.put("SESSION_PROXY_SOCKS_V5", "SESSION_PROXY_SOCKS_V5");
		props.put("SESSION_PROXY_HTTP", "SESSION_PROXY_HTTP");

		// authentication method
		props.put("SESSION_PROXY_AUTHEN_NONE", "SESSION_PROXY_AUTHEN_NONE");
		props.put("SESSION_PROXY_AUTHEN_CLEAR_TEXT", "SESSION_PROXY_AUTHEN_CLEAR_TEXT");
		props.put("SESSION_PROXY_AUTHEN_BASIC", "SESSION_PROXY_AUTHEN_BASIC");

		props.put("proxyServerName", "");
		props.put("proxyUserID", "");
		props.put("proxyUserPassword", "");
		// Uses one of the authentication names listed just above.
		props.put("proxyAuthenMethod", "SESSION_PROXY_AUTHEN_NONE");
		props.put("proxyServerPort", "1080");

		props.put("ssoEnabled",ECLSession.SESSION_SSO_ENABLED_DEFAULT);
		props.put("ssoCMServer","");
		props.put("ssoUserIdentityType","ssoNetworkID");

		// enable/disable public key authentication
		props.put("useSSHPublicKeyAuthentication", ECLSession.SESSION_USE_SSH_PUBLIC_KEY_AUTHENTICATION_DEFAULT);
		
		// public key authentication key store path 
		props.put("keyStoreFilePath", "");
		
		// public key authentication key store password 
		props.put("keyStorePassword", "");
		
		// public key authentication public key alias 
		props.put("SSHPublicKeyAlias", "mykey");
		
		// public key authentication public key alias password 
		props.put("SSHPublicKeyAliasPassword", "");
		
		return props;
	}

	/**
	 * Private, so the class is used only through its static members.
	 */
	private FTPSessionDefaults()
	{
	}
}
