/*
 * Holds an FTP session's proxy settings in a caller-supplied Properties table and exposes them
 * through typed getters and setters, along with the ECLSession object and a session label.
 * setProperties must come before any proxy getter or setter, because they all read or write that
 * table directly and a null table throws NullPointerException. Getters fall back to a placeholder
 * string when a key is missing. Setters write straight into the same table, so every holder of it
 * sees the changes.
 */
package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.ECL.ECLSession;

import java.util.Properties;

public class FTPSessionProxyImpl implements FTPSessionProxyIntf
{
	private ECLSession eclSession = null;
	private Properties properties = null;
	/**
	 * When true, each method prints its name and value to standard output; passwords are masked.
	 */
	private boolean trace = false;
	private String sessLabel = null;

	public FTPSessionProxyImpl()
	{

	}

	/**
	 * Casts to ECLSession, so any other object type throws ClassCastException; null is accepted.
	 */
	public void setSession(Object o)
	{
		if (trace)
		{
			System.out.println("FTPSessionProxyImpl.setSession(): ...");
		}
		eclSession = (ECLSession)o;
	}

	public void setProperties(Properties prop)
	{
		if (trace)
		{
			System.out.println("FTPSessionProxyImpl.setProperties(): properties="+prop);
		}
		// Stores the reference, not a copy, so later setters change the caller's table.
		properties = prop;
	}

	public Properties getProperties()
	{
		if (trace)
		{
			System.out.println("FTPSessionProxyImpl.getProperties(): properties="+properties);
		}
		return properties;
	}

	public String getSessionLabel()
	{
		if (trace)
		{
			System.out.println("FTPSessionProxyImpl.getSessionLabel(): sessionLabel="+sessLabel);
		}
		return sessLabel;
	}

	public void setSessionLabel(String sl)
	{
		if (trace)
		{
			System.out.println("FTPSessionProxyImpl.setSessionLabel(): sessionLabel="+sl);
		}
		sessLabel = sl;
	}

	public ECLSession getECLSession()
	{
		if (trace)
		{
			System.out.println("FTPSessionProxyImpl.getECLSession(): ...");
		}
		return eclSession;
	}

	public String getProxyServerPort()
	{
		// Returns the stored port, or the placeholder text SESSION_PROXY_SRV_HOST_PORT when the
		// key is absent; a table built from FTPSessionDefaults holds "1080" here.
		String port =  properties.getProperty("proxyServerPort","SESSION_PROXY_SRV_HOST_PORT");

		if (trace)
		{
			System.out.println("FTPSessionProxyImpl.getProxyServerPort(): port="+port);
		}

		return port;
	}

	public void setProxyServerPort(String port)
	{
		if (trace)
		{
			System.out.println("FTPSessionProxyImpl.setProxyServerPort(): port="+port);
		}

		// Properties.put rejects null, so a null port throws NullPointerException; the same holds
		// for every setter below.
		properties.put("proxyServerPort", port);
	}

	public String getProxyServerName()
	{
		String tmp = properties.getProperty("proxyServerName","SESSION_PROXY_SRV_HOST_NAME");

		if (trace)
		{
			System.out.println("FTPSessionProxyImpl.getProxyServerName(): hostName="+tmp);
		}

		return tmp;
	}

	public void setProxyServerName(String name)
	{
		if (trace)
		{
			System.out.println("FTPSessionProxyImpl.setProxyServerName(): hostName="+name);
		}

		properties.put("proxyServerName", name);
	}

	public String getProxyType()
	{
		String tmp = properties.getProperty("proxyType", "SESSION_PROXY_TYPE");

		if (trace)
		{
			System.out.println("FTPSessionProxyImpl.getProxyType(): proxyType="+tmp);
		}

		return tmp;
	}

	public void setProxyType(String type)
	{
		if (trace)
		{
			System.out.println("FTPSessionProxyImpl.setProxytype(): proxyType="+type);
		}

		properties.put("proxyType", type);
	}

	public String getProxyUserID()
	{
		String proxyUserID = properties.getProperty("proxyUserID", "SESSION_PROXY_SOCKS_USERSID");

		if (trace)
		{
			System.out.println("FTPSessionProxyImpl.getProxyUserID(): UserID="+proxyUserID);
		}

		return proxyUserID;
	}

	public void setProxyUserID(String uID)
	{
		if (trace)
		{
			System.out.println("FTPSessionProxyImpl.setProxyUserID(): UserID="+uID);
		}

		properties.put("proxyUserID", uID);
	}

	public String getProxyUserPassword()
	{
		String pwd = properties.getProperty("proxyUserPassword", "SESSION_PROXY_SOCKS_PASSWORD");

		if (trace)
		{
			// The password itself is never printed.
			System.out.println("FTPSessionProxyImpl.getProxyUserPassword(): password=********");
		}

		return pwd;
	}

	public void setProxyUserPassword(String pwd)
	{
		if (trace)
		{
			System.out.println("FTPSessionProxyImpl.setProxyUserPassword(): password=********");
		}

		properties.put("proxyUserPassword", pwd);
	}

	public String getProxyAuthenMethod()
	{
		String method = properties.getProperty("proxyAuthenMethod", "SESSION_PROXY_AUTHEN_METHOD");

		if (trace)
		{
			System.out.println("FTPSessionProxyImpl.getProxyAuthenMethod(): authMethod="+method);
		}

		return method;
	}

	public void setProxyAuthenMethod(String method)
	{
		if (trace)
		{
			System.out.println("FTPSessionProxyImpl.setProxyAuthenMethod(): authMethod="+method);
		}

		properties.put("proxyAuthenMethod", method);
	}

	public String getSocksV4UserID()
	{
		// FTPSessionDefaults does not set this key, so a table built only from those defaults
		// yields the empty string here.
		String userID = properties.getProperty("SESSION_SOCKS_V4_USERSID", "");

		if (trace)
		{
			System.out.println("FTPSessionProxyImpl.getSocksV4Userid(): socksid="+userID);
		}
		return userID;
	}

	public void setSocksV4UserID(String userID)
	{
		if (trace)
		{
			System.out.println("FTPSessionProxyImpl.setSocksV4Userid(): socksid="+userID);
		}
		properties.put("SESSION_SOCKS_V4_USERSID", userID);
	}

}
