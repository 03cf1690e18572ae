package com.ibm.hats.runtime;

import javax.servlet.ServletConfig;

/**
 * A minimal TN <code>Authenticator</code>. It only checks that a user name and
 * password are given; the host name, user name and password passed to the
 * constructors are not used.
 */
public class TNAuthenticationHost implements Authenticator {
	private static final String Copyright = "(C) Copyright IBM Corp. 2003.";

    /**
     * Classname constant
     */
    public static final String CLASSNAME = "com.ibm.hats.runtime.TNAuthenticationHost";
    
    // These are the names of the params retrievable from the web.xml file from the ServletContext object
    public static final String PARAM_TN_AUTHENTICATION_HOST_NAME = "AS400AuthenticationHostName";
    public static final String PARAM_TN_AUTHENTICATION_USER_NAME = "AS400AuthenticationUserName";
    public static final String PARAM_TN_AUTHENTICATION_PASSWORD = "AS400AuthenticationPassword";  
    
	public TNAuthenticationHost() {
		this(null, null, null);
	}
	
	public TNAuthenticationHost(String hostName) {
		this(hostName, null, null);
	}
	

	public TNAuthenticationHost(String hostName, String userName, String password) {
		super();
	}

	/**
	 * Method isValidLogin.
	 * @param username
	 * @param password
	 * @return boolean
	 * @see com.ibm.hats.runtime.Authenticator#isValidLogin(String, String)
	 */
	public boolean isValidLogin(String username, String password) {
		// Only null is rejected, so an empty user name or password still counts as a valid login,
		// and no host is contacted.
		try {
			// Simply check that username and password are not null
			if(username != null && password != null)
				return true;
			else
				return false;
		} catch(Exception cause) {
			cause.printStackTrace();
			return false;
		}
	}

	/* (non-Javadoc)
	 * @see com.ibm.hats.runtime.Authenticator#isValidUserName(java.lang.String)
	 */
	public boolean isValidUserName(String username) {
		// Not implemented as yet
		return true;
	}

	/* (non-Javadoc)
	 * @see com.ibm.hats.runtime.Authenticator#hasSECADM(java.lang.String)
	 */
	public boolean hasSECADM(String username) {
		// Not implemented as yet
		return false;
	}

	/* (non-Javadoc)
	 * @see com.ibm.hats.runtime.Authenticator#getDescription()
	 */
	public String getDescription() {
		return "";
	}

	/**
	 * Creates a new instance of this class using the configuration
	 * information specified in a <code>ServletConfig</code> object
	 * 
	 * @param config the ServletConfig
	 * 
	 * @return the configured instance
	 */
	public static TNAuthenticationHost initNewFromServletConfig(ServletConfig config) {
		// These are read from the ServletContext, so they are the web application's context
		// parameters, not this servlet's own init parameters; a parameter that is absent yields
		// null.
		String hostName = config.getServletContext().
			getInitParameter(PARAM_TN_AUTHENTICATION_HOST_NAME);
		String userName = config.getServletContext().
			getInitParameter(PARAM_TN_AUTHENTICATION_USER_NAME);
		String password = config.getServletContext().
			getInitParameter(PARAM_TN_AUTHENTICATION_PASSWORD);
        
		// The three values are passed on, but the constructor keeps none of them, so the instance
		// behaves the same whatever the configuration holds.
		return new TNAuthenticationHost(hostName, userName, password);
	}
}
