/*
 * Adapts a terminal-emulation session to the SSL session interface, so SSL code can read and
 * update a connection's host, port, protocol and certificate settings. setSession must be called
 * first. Every SSL accessor below casts the stored session to ECLConnection and forwards the call,
 * so before setSession it throws NullPointerException, and with a session that is not an
 * ECLConnection it throws ClassCastException.
 */
package com.ibm.eNetwork.security.ssl;

import com.ibm.eNetwork.ECL.ECLConnection;
import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.eNetwork.ECL.Transport;
import com.ibm.eNetwork.security.intf.HODSSLIntf;
import com.ibm.eNetwork.security.intf.HODSSLSessionIntf;

import java.util.Properties;

public class HODSSLECLSessionImpl implements HODSSLSessionIntf{
	/**
	 * Set only by setSession and read by every delegating method below, so replacing it sends all
	 * later calls to the new connection.
	 */
	private ECLSession eclSession = null;
	private HODSSLIntf hodSSLIntf = null;
	private Properties props = null;
	
	/**
	 * Takes Object to match the interface. An argument that is not an ECLSession fails here with
	 * ClassCastException, while null passes the cast and clears the session.
	 */
	public void setSession(Object session){
		eclSession = (ECLSession)session;
	}
	
	public ECLSession getSession(){
		return eclSession;	
	}
	
	public void setProperties(Properties p){
		props = p;	
	}
	
	/**
	 * Held and handed back by getHODSSLIntf; this class does not call it.
	 */
	public void setHODSSLIntf(HODSSLIntf s){
		hodSSLIntf = s;	
	}
	
	public HODSSLIntf getHODSSLIntf(){
		return hodSSLIntf;	
	}
	//HOD SSL Methods
	public String getHost(){
		// Nothing is cached in this class, so each getter asks the connection again and reflects
		// changes made to it elsewhere.
		return ((ECLConnection)eclSession).GetHost();
	}
	
	public String getRandomizeHost(){
		// Same host as getHost, but passed through Transport.randomize before it is returned.
		return Transport.randomize(((ECLConnection)eclSession).GetHost());
	}
	
	public int getPort(){
		return ((ECLConnection)eclSession).GetPort();	
	}
	
	public String getLabel(){
		return((ECLConnection)eclSession).GetLabel();
	}
	
	public boolean getSSL(){
		return((ECLConnection)eclSession).getSSL();
	}
	
	public String getSecurityProtocol(){
		return((ECLConnection)eclSession).getSecurityProtocol();	
	}
	
	public void setSecurityProtocol(String securityProtocol){
		((ECLConnection)eclSession).setSecurityProtocol(securityProtocol);	
	}
	
	/**
	 * Each Admin getter reads a separate flag from the connection for its setting; this class only
	 * forwards those flags and offers no setters for them.
	 */
	public boolean getServerAuth(){
		return((ECLConnection)eclSession).getServerAuth();		
	}
	
	public boolean getCertificateProvided(){
		return((ECLConnection)eclSession).getCertificateProvided();		
	}
	
	public void setCertificateProvided(boolean certificateProvided){
		((ECLConnection)eclSession).setCertificateProvided(certificateProvided);
	}
	
	public boolean getCertificateProvidedAdmin(){
		return((ECLConnection)eclSession).getCertificateProvidedAdmin();	
	}
	
	public String getCertificateSource(){
		return((ECLConnection)eclSession).getCertificateSource();	
	}
	
	public void setCertificateSource(String certificateSource){
		((ECLConnection)eclSession).setCertificateSource(certificateSource);
	}
	
	public boolean getCertificateSourceAdmin(){
		return((ECLConnection)eclSession).getCertificateSourceAdmin();	
	}
	
	public String getCertificateURL(){
		return((ECLConnection)eclSession).getCertificateURL();	
	}
	
	public void setCertificateURL(String certificateURL){
		((ECLConnection)eclSession).setCertificateURL(certificateURL);
	}
	
	public boolean getCertificateURLAdmin(){
		return((ECLConnection)eclSession).getCertificateURLAdmin();	
	}
	
	/**
	 * The password is returned as the connection holds it, and setCertificatePassword overwrites
	 * the connection's value directly.
	 */
	public String getCertificatePassword(){
		return((ECLConnection)eclSession).getCertificatePassword();	
	}
	
	public void setCertificatePassword(String certificatePassword){
		((ECLConnection)eclSession).setCertificatePassword(certificatePassword);
	}
	
	public String getCertificateName(){
		return((ECLConnection)eclSession).getCertificateName();	
	}
	
	public void setCertificateName(String certificateLabel){
		((ECLConnection)eclSession).setCertificateName(certificateLabel);
	}
	
	public boolean getCertificateNameAdmin(){
		return((ECLConnection)eclSession).getCertificateNameAdmin();	
	}
	
	public String getCertificatePromptHowOften(){
		return((ECLConnection)eclSession).getCertificatePromptHowOften();	
	}
	
	public void setCertificatePromptHowOften(String certificatePromptHowOften){
		((ECLConnection)eclSession).setCertificatePromptHowOften(certificatePromptHowOften);
	}
	
	public boolean getCertificatePromptHowOftenAdmin(){
		return((ECLConnection)eclSession).getCertificatePromptHowOftenAdmin();	
	}
	
	public boolean getCertificatePromptBeforeConnect(){
		return((ECLConnection)eclSession).getCertificatePromptBeforeConnect();
	}
	
	public void setCertificatePromptBeforeConnect(boolean pbc){
		((ECLConnection)eclSession).setCertificatePromptBeforeConnect(pbc);
	}
	
	public boolean getCertificatePromptBeforeConnectAdmin(){
		return((ECLConnection)eclSession).getCertificatePromptBeforeConnectAdmin();	
	}
	
	public String getCertificateHash(){
		return((ECLConnection)eclSession).getCertificateHash();	
	}
	
	public void setCertificateHash(String h){
		((ECLConnection)eclSession).setCertificateHash(h);
	}
	
	public boolean getCertificatePrompted(){
		return((ECLConnection)eclSession).getCertificatePrompted();	
	}
	
	public void setCertificatePrompted(boolean certificatePrompted){
		((ECLConnection)eclSession).setCertificatePrompted(certificatePrompted);
	}
	
	public boolean getignoreWellKnownTrustedCAsOption(){
		return((ECLConnection)eclSession).getignoreWellKnownTrustedCAsOption();	
	}
	
	public boolean getBrowserKeyringAdded(){
		return((ECLConnection)eclSession).getBrowserKeyringAdded();	
	}

	/**
	 * Passes the status code and restartable flag unchanged to SetCommStatus, so SSL code reports
	 * connection state through the session.
	 */
	public void setCommStatus(int status, boolean restartable){
		((ECLConnection)eclSession).SetCommStatus(status, restartable);		
	}
	
	/**
	 * Hands the error object to the connection's SetCommError.
	 */
	public void setCommError(ECLErr eclError){
		((ECLConnection)eclSession).SetCommError(eclError);		
	}
	
}
