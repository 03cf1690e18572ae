/*
 * Gathers caller identity and host credentials into one `Serializable` object. Auth type, remote
 * user and remote address come from an `HttpServletRequest`, and the user ID and password come
 * from arguments. The two shorter constructors delegate to the first with nulls, so a missing
 * request leaves the three header fields null.
 */
package com.ibm.hats.runtime.connmgr;

import com.ibm.hats.util.Util;

import java.io.Serializable;

import javax.servlet.http.HttpServletRequest;

public class AuthInfo implements Serializable
{
	private static final String Copyright = "(C) Copyright Example Corp. 2003.";

	// header
	String authType = null;
	String remoteUser = null;
	String remoteAddr = null;

	// host creds
	String userId = null;
	byte[] obfuscatedPw = null;



	public AuthInfo(HttpServletRequest req, String inUserId, String inPassword)
	{
		// header
		if (req != null)
		{
			authType = req.getAuthType();
			remoteUser = req.getRemoteUser();
			remoteAddr = req.getRemoteAddr();
		}

		// host creds
		userId = inUserId;
		obfuscatedPw = Util.obfuscateString(inPassword);

	}

	public AuthInfo(HttpServletRequest req)
	{
		this(req, null, null);
	}

	public AuthInfo(String inUserId, String inPassword)
	{
		this(null, inUserId, inPassword);
	}

	public String getAuthType()
	{
		return authType;
	}

	public String getRemoteUser()
	{
		return remoteUser;
	}

	public String getRemoteAddr()
	{
		return remoteAddr;
	}

	public String getUserId()
	{
		return userId;
	}

	public byte[] getObfuscatedPw()
	{
		return obfuscatedPw;
	}

}
