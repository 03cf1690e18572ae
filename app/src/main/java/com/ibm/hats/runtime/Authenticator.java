package com.ibm.hats.runtime;

/**
 * Login check contract: a user name can be vetted alone with isValidUserName, or checked with a
 * password through isValidLogin.
 */
public interface Authenticator {
	
	public static final String Copyright = "\u00a9 Copyright IBM Corp. 2007, 2013.";


	/**
	 * Method used to determine if UserName can be used to login
	 * with this authenticator
	 * 
	 * @param userName
	 * @return true if username is valid, false otherwise
	 */
	public boolean isValidUserName(String userName);

	/**
	 * Checks the given username/password.
	 * 
	 * @param userName
	 * @param password
	 * @return boolean true if user is successfully authenticated
	 */
	public boolean isValidLogin(String userName, String password);
	
	/**
	 * Get a description from the Authenticator class
	 * @return description
	 */
	public String getDescription();
	
}
