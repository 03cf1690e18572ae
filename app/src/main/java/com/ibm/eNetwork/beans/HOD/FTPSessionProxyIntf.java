/*
 * Declares the contract for an object that holds an FTP session's proxy settings, on top of
 * HODProxyIntf. It covers the session, a properties table, the proxy server, type, credentials and
 * authentication method, a session label and a SOCKS v4 user ID.
 */
package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.eNetwork.proxy.HODProxyIntf;

import java.util.Properties;

/** 
 * Basic interface for an FTP session's proxy settings,
 * implemented by FTPSessionProxyImpl.
 */

public interface FTPSessionProxyIntf extends HODProxyIntf
{
	/**
	 * Takes Object; FTPSessionProxyImpl casts it to ECLSession.
	 */
	public abstract void setSession(Object o);
	public abstract ECLSession getECLSession();
	/**
	 * In FTPSessionProxyImpl, the proxy accessors below need this table to be set first.
	 */
	public abstract void setProperties(Properties properties);
	public abstract Properties getProperties();
	public abstract String getProxyServerPort();
	public abstract void setProxyServerPort(String port);
	public abstract String getProxyServerName();
	public abstract void setProxyServerName(String name);
	public abstract String getProxyType();
	public abstract void setProxyType(String type);
	public abstract String getProxyUserID();
	public abstract void setProxyUserID(String uID);
	public abstract String getProxyUserPassword();
	public abstract void setProxyUserPassword(String pwd);
	public abstract String getProxyAuthenMethod();
	public abstract void setProxyAuthenMethod(String method);

	public abstract String getSessionLabel();
	public abstract void setSessionLabel(String sl);

	public abstract String getSocksV4UserID();
	public abstract void setSocksV4UserID(String userID);
}
