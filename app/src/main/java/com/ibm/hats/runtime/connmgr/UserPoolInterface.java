package com.ibm.hats.runtime.connmgr;

import com.ibm.hats.common.HatsException;

import java.io.IOException;

/**
 * The interface implemented by the UserPoolInfo class.
 */

public interface UserPoolInterface {
    
    
    /**
     * Return the name of the user pool this information corresponds to.
     * 
     * @return String name of user pool
     */
    public String getPoolName();
    
    /**
     * Returns whether or not a password is needed to get a connection from this user pool.
     * 
     * @return boolean True if a password is needed.
     */
    
    public boolean passwordNeeded();
    
    /**
     * Get statistics for this user pool.
     * @return UserPoolStats object containing stats for this user pool
     * @throws RteException 
     */
    public UserPoolStats getUserPoolStats() throws RteException;
    
    /**
     * Changes the password for the specified user to newPassword.
     * 
     * @param userName - user to change password for
     * @param newPassword - new password 
     * @param userPasswordDigest - Digest to be used in case the 'save password' option was specified.
     * @param authInfo - Authentication information supplied - if any.
     *
     * @throws RteException
     * @throws HatsException
     */
    public void changePassword(String userName, String newPassword,
                    byte[] userPasswordDigest, AuthInfo authInfo) 
        throws RteException, HatsException;

    /**
      * Updates information about this user pool in the configuration data 
      * 
      * @throws RteException if an exception occurs while
      *                                 attempting to access the configuration data.
      * @throws IOException
      */
     public void persist() throws RteException, IOException;

    /**
	 * Return an array of names of users known to this user pool.
	 * 
	 * @return String[] array of names of users known to this user pool
	 * 
	 */
    public String[] getUserNames() throws RteException;
    
    /**
     * Gets the state of the specified user.
     * 
     * @param userName String user name for which state is to be retrieved.
     *  
     * @return int the state of the user.
     *
     * @throws RteException
     */
    public int getUserState(String userName) throws RteException;
        
    
}
