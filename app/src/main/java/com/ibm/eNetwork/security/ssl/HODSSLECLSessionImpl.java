package com.ibm.eNetwork.security.ssl;

import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.eNetwork.ECL.Transport;
import com.ibm.eNetwork.security.intf.HODSSLIntf;
import com.ibm.eNetwork.security.intf.HODSSLSessionIntf;

import java.util.Properties;

/**
 Helper class to provide security interface to old ECL (telnet) sessions 
**/
public class HODSSLECLSessionImpl
		implements HODSSLSessionIntf
{
	/**
	 * setSession must be called before any other accessor. Every getter and setter delegates to
	 * this session and throws NullPointerException while it is null.
	 */
	private ECLSession eclSession = null;
	private HODSSLIntf hodSSLIntf = null;
	private java.util.Properties properties = null;

	/**
	 Supplies the ECLSession that this class reads and updates the
	 security settings of.
	**/
	public void setSession(Object obj)
	{
		// obj must be an ECLSession, or this cast throws ClassCastException.
		eclSession = (ECLSession) obj;
	}

	/**
	 Stores the properties for this session.
	**/
	public void setProperties(Properties props)
	{
		properties = props;
	}

	/**
	 Set the reference to the HODSSLIntf class that is associated with this class 
	**/
	public void setHODSSLIntf(HODSSLIntf value)
	{
		hodSSLIntf = value;
	}

	public HODSSLIntf getHODSSLIntf()
	{
		return hodSSLIntf;
	}

	/**
	 Mutator and accessor methods for host specified 
	**/
	public String getHost()
	{
		return eclSession.GetHost();
	}

	public void setHost(String pHost)
	{
		eclSession.SetHost(pHost);
	}

	/**
	 * Returns the current host passed through Transport.randomize, not the stored host itself.
	 */
	public String getRandomizeHost()
	{
		return Transport.randomize(eclSession.GetHost());
	}

	/** 
	 Accessor and mutator functions for port specified 
	**/
	public int getPort()
	{
		return eclSession.GetPort();
	}

	public void setPort(int p)
	{
		eclSession.SetPort(p);
	}

	/**
	   Accessor function for session label
	**/
	public String getLabel()
	{
		return eclSession.GetLabel();
	}

	/**
	 Accessor for whether the session uses SSL 
	**/
	public boolean getSSL()
	{
		return eclSession.getSSL();
	}

	/**
	 Mutator and accessor for session security protocol 
	**/
	public String getSecurityProtocol()
	{
		return eclSession.getSecurityProtocol();
	}

	/**
	 * @return the TLS version the session asks for ("TLSv1", "TLSv1.1" or "TLSv1.2"), from its
	 *         SESSION_TLS_PROTOCOL_VERSION property, or null when any version is accepted
	 */
	public String getTLSProtocolVersion()
	{
		return eclSession.getProperties().getProperty("SESSION_TLS_PROTOCOL_VERSION");
	}

	public void setSecurityProtocol(String p)
	{
		eclSession.setSecurityProtocol(p);
	}

	public boolean getServerAuth()
	{
		return eclSession.getServerAuth();
	}

	/**
	 Mutator and accessor for certificate provided flag 
	**/
	public boolean getCertificateProvided()
	{
		return eclSession.getCertificateProvided();
	}

	public void setCertificateProvided(boolean value)
	{
		eclSession.setCertificateProvided(value);
	}

	/**
	 * The Admin flags are read-only here. This class has no setter for them, so they can only
	 * change through the ECLSession.
	 */
	public boolean getCertificateProvidedAdmin()
	{
		return eclSession.getCertificateProvidedAdmin();
	}

	/**
	 Mutator and accessor for certificate source 
	**/
	public String getCertificateSource()
	{
		return eclSession.getCertificateSource();
	}

	public void setCertificateSource(String source)
	{
		eclSession.setCertificateSource(source);
	}

	public boolean getCertificateSourceAdmin()
	{
		return eclSession.getCertificateSourceAdmin();
	}

	/**
	 Mutator and accessor for certificate url 
	**/
	public String getCertificateURL()
	{
		return eclSession.getCertificateURL();
	}

	public void setCertificateURL(String value)
	{
		eclSession.setCertificateURL(value);
	}

	public boolean getCertificateURLAdmin()
	{
		return eclSession.getCertificateURLAdmin();
	}

	/**
	 Mutator and accessor for certificate password 
	**/
	public String getCertificatePassword()
	{
		return eclSession.getCertificatePassword();
	}

	public void setCertificatePassword(String value)
	{
		eclSession.setCertificatePassword(value);
	}

	/**
	 Mutator and accessor for certificate name 
	**/
	public String getCertificateName()
	{
		return eclSession.getCertificateName();
	}

	public void setCertificateName(String value)
	{
		eclSession.setCertificateName(value);
	}

	public boolean getCertificateNameAdmin()
	{
		return eclSession.getCertificateNameAdmin();
	}

	/**
	 Mutator and accessor for certificate prompt 
	**/
	public String getCertificatePromptHowOften()
	{
		return eclSession.getCertificatePromptHowOften();
	}

	public void setCertificatePromptHowOften(String value)
	{
		eclSession.setCertificatePromptHowOften(value);
	}

	public boolean getCertificatePromptHowOftenAdmin()
	{
		return eclSession.getCertificatePromptHowOftenAdmin();
	}

	/**
	 Mutator and accessor for certificate prompt before connect 
	**/
	public boolean getCertificatePromptBeforeConnect()
	{
		return eclSession.getCertificatePromptBeforeConnect();
	}

	public void setCertificatePromptBeforeConnect(boolean value)
	{
		eclSession.setCertificatePromptBeforeConnect(value);
	}

	public boolean getCertificatePromptBeforeConnectAdmin()
	{
		return eclSession.getCertificatePromptBeforeConnectAdmin();
	}

	/**
	 Mutator and accessor for certificate hash 
	**/
	public String getCertificateHash()
	{
		return eclSession.getCertificateHash();
	}

	public void setCertificateHash(String value)
	{
		eclSession.setCertificateHash(value);
	}

	/** 
	 Mutator and accessor for certificate Prompted 
	**/
	public boolean getCertificatePrompted()
	{
		return eclSession.getCertificatePrompted();
	}

	public void setCertificatePrompted(boolean value)
	{
		eclSession.setCertificatePrompted(value);
	}

	public boolean getignoreWellKnownTrustedCAsOption()
	{
		return eclSession.getignoreWellKnownTrustedCAsOption();
	}

	public boolean getBrowserKeyringAdded()
	{
		return eclSession.getBrowserKeyringAdded();
	}

	/**
	 * @return the ECL session this object describes
	 */
	public ECLSession getSession()
	{
		return eclSession;
	}

	public String getCryptoModule()
	{
		return eclSession.getCryptoModule();
	}

	public void setCryptoModule(String module)
	{
		eclSession.setCryptoModule(module);
	}

	public String getCryptoLabel()
	{
		return eclSession.getCryptoLabel();
	}

	public void setCryptoLabel(String label)
	{
		eclSession.setCryptoLabel(label);
	}

	public String getCryptoPwd()
	{
		return eclSession.getCryptoPwd();
	}

	public void setCryptoPwd(String pwd)
	{
		eclSession.setCryptoPwd(pwd);
	}

	public String getTrustedSignerPath()
	{
		return eclSession.GetTrustedSignerPath();
	}

	public ClassLoader getCustomizedCAsClassLoader()
	{
		return eclSession.GetCustomizedCAsClassLoader();
	}

	/**
	 * The callback flag is passed through unchanged to the session.
	 */
	public void setCommStatus(int status, boolean callback)
	{
		eclSession.SetCommStatus(status, callback);
	}

	public void setCommError(ECLErr err)
	{
		eclSession.SetCommError(err);
	}
}
