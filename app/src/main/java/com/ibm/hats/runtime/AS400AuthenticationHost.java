package com.ibm.hats.runtime;

import com.ibm.as400.access.AS400;
import com.ibm.as400.access.User;

import javax.servlet.ServletConfig;

/**
 * An implementation of Authenticator which authenticates users given AS/400
 * user name and password.
 */
public class AS400AuthenticationHost implements Authenticator {

	private static final String Copyright = "(C) Copyright IBM Corp. 2003.";		
	
	public static final java.lang.String CLASSNAME = "com.ibm.hats.runtime.AS400AuthenticationHost";

	//AS400 special authority to match
    public static final String SECADM_AUTHORITY = "*SECADM";
    
    //tags to load from web.xml for authentication host information
    public static final String PARAM_AS400_AUTHENTICATION_HOST_NAME = "AS400AuthenticationHostName";
    public static final String PARAM_AS400_AUTHENTICATION_USER_NAME = "AS400AuthenticationUserName";
    public static final String PARAM_AS400_AUTHENTICATION_PASSWORD = "AS400AuthenticationPassword";
    
    private AS400 machine;
    
    /**
     * Create an AS400AuthenticationHost, no hostName, defaults to
     * the underlying server's current host name
     */
    public AS400AuthenticationHost()
    {
    	this(null, null, null);
    }
    
    /**
     * Create an AS400AuthenticationHost for the given host
     */
    public AS400AuthenticationHost(String hostName) {
        this(hostName, null, null);
    }

	/**
	 * Create an AS400AuthenticationHost for the given host, username, and password.
	 */
	public AS400AuthenticationHost(String hostName, String userName, String password)
	{
		super();
		// With no host name, the user name and password are ignored and the local system is used;
		// with a host but no user, any password is ignored.
		if (hostName == null)
		{
			machine = new AS400();
		}
		else
		{
			if (userName == null)
			{
				machine = new AS400(hostName);
			}
			else
			{
				machine = new AS400(hostName, userName, password);
			}
		}
		// A failure to turn off GUI prompting is only printed, so construction still succeeds.
		try
		{
			//we cannot perform any GUI functions as we will be being used server-side
			machine.setGuiAvailable(false);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

    //@see com.ibm.hats.runtime.Authenticator#isValidLogin(java.lang.String, java.lang.String)
	public boolean isValidLogin(String userName, String password)
	{
		try
		{
			// Any error, such as a bad host or a communication failure, is reported as an invalid
			// login rather than thrown.
			return machine.validateSignon(userName, password);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return false;
		}
	}

    public boolean isValidUserName(String userName) {
        //any user name is accepted
        return true;
    }

	public boolean hasSECADM(String userName) {
		return hasSECADM(machine, userName);
	}

	/**
	 * Returns false when the user cannot be retrieved, so a lookup failure looks the same as
	 * lacking the authority.
	 */
	public static boolean hasSECADM(AS400 machine, String userName) {
		//now retrieve the user
		try
		{
			User user = new User(machine, userName);
			String [] authorities = user.getSpecialAuthority();
			for (int i = 0; i < authorities.length; i++)
			{
				// Exact, case-sensitive match against "*SECADM".
				if (authorities[i].equals(SECADM_AUTHORITY))
				{
					return true;
				}
			}
			//we didn't find *SECADM
			return false;
		}
		catch (Exception e2)
		{
			e2.printStackTrace();
			return false;
		}
	}

    public String getDescription() {
        return machine.getSystemName();
    }

	public AS400 getMachine()
	{
		return machine;
	}
	

	
	/**
	 * Any init parameter may be absent; null values choose the matching constructor branch above.
	 */
	public static AS400AuthenticationHost initNewFromServletConfig(ServletConfig config)
	{
		String hostName = config.getServletContext().getInitParameter(PARAM_AS400_AUTHENTICATION_HOST_NAME);
		String userName = config.getServletContext().getInitParameter(PARAM_AS400_AUTHENTICATION_USER_NAME);
		String password = config.getServletContext().getInitParameter(PARAM_AS400_AUTHENTICATION_PASSWORD);
		return new AS400AuthenticationHost(hostName, userName, password);
	}
}
