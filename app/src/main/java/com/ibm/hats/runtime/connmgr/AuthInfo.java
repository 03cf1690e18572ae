package com.ibm.hats.runtime.connmgr;

import com.ibm.hats.util.Util;

import java.io.Serializable;

import javax.servlet.http.HttpServletRequest;

/**
 * Contains authorization information for an HTTP request.
 * 
 */
public class AuthInfo implements Serializable
{
  private final static String Copyright = "© Copyright Example Vendor 2007, 2013.";

  String authType = null, remoteUser = null, remoteAddr = null,
         userId = null;

  byte[] obfuscatedPw = null;


  /**
   * Creates an AuthInfo object that contains authorization information for 
   * the given HTTP request.
   * 
   * @param req The HTTP request from which this AuthInfo object will be created.
   * @param userId The user ID to be used for authorization.
   * @param password The password to be used for authorization.
   * 
   */
  public AuthInfo(HttpServletRequest req, String userId, String password)
  {
    // With no request, the auth type, remote user and address stay null.
    if (req != null)
    {
      authType    = req.getAuthType();
      remoteUser  = req.getRemoteUser();
      remoteAddr  = req.getRemoteAddr();
    }

    this.userId = userId ;
    obfuscatedPw = Util.obfuscateString(password);  
	}

	/**
	 * Request-only identity; userId is null and the password is passed as null.
	 */
	public AuthInfo(HttpServletRequest req)
	{
		this(req, null , null);
    }

	public AuthInfo(String userId, String password)
	{
      this( null , userId , password );
	}


    /** 
	 * Gets the user ID set in this AuthInfo.
	 * @return The user ID set in this AuthInfo.
	 */
	public String getUserId() 
    { 
		return userId; 
	}


    /** 
	 * Gets the password in obfuscated form for use in authorization.
	 * @return The password in obfuscated form for use in authorization.
	 */
	public byte[] getObfuscatedPw()
	{ 
		return obfuscatedPw; 
	}


    /** 
	 * Gets the authorization type, as returned from the HTTP request. 
	 * @return The authorization type, as returned from the HTTP request. 
	 */
	public String getAuthType() 
    { 
        return authType; 
    }


    /** 
     * 
     * Gets the user ID of the user that made the HTTP request. 
	 * @return The user ID of the user that made the HTTP request. 
     */
	public String getRemoteUser() 
    { 
		return remoteUser; 
	}


    /** 
	 * Gets the IP address of the host from which the HTTP request was sent.
	 * @return The IP address of the host from which the HTTP request was sent.
	 */
	public String getRemoteAddr() 
    { 
		return remoteAddr; 
	}
  
    
}
