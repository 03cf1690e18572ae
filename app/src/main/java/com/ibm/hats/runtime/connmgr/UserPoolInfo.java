package com.ibm.hats.runtime.connmgr;

import com.ibm.hats.common.HatsException;
import com.ibm.hats.common.connmgr.LocalUserPool;
import com.ibm.hats.common.connmgr.RuntimeUtil;
import com.ibm.hats.runtime.admin.AdminInterface;
import com.ibm.hats.runtime.admin.AdminInterfaceImpl;
import com.ibm.hats.util.HatsConstants;
import com.ibm.hats.util.Ras;

import java.io.IOException;
import java.io.Serializable;

/**
 * This class holds the information corresponding to a user pool. This
 * class forms an interface to the LocalUserPool class which holds the actual
 * implementation, and to the AdminInterface that represents the
 * remote admin interface for a user pool.
 * If the caller is remote (not in the same JVM) then the LocalUserPool object
 * is not available, since it is transient.
 * For non-remote access, the methods in this class simply invoke the 
 * corresponding method in the LocalUserPool class.
 * For remote access, the methods in this class invoke the corresponding 
 * method in the AdminInterface object using the rteAdmin reference.
 */
public class UserPoolInfo implements HatsConstants, UserPoolInterface, Serializable{
	private static final String CLASSNAME = "com.ibm.hats.runtime.connmgr.UserPoolInfo";
	
	// Pool name.
	private String userPoolName;
	
	// Whether or not a password is needed to get a connection object from this pool.
	private boolean passwordNeeded;
	
	// Array of names of users known to this pool.
	private String[] userNames;

	// The local user pool. In the remote access case - this will be transient and
    // hence will be null.
	private transient LocalUserPool userPool;
    
    // Indicates whether the caller is in the same JVM or is remote.
    public boolean callerIsRemote;
    
    // RTE administration interface - in the remote access case it is set via the
    // setter below.
    public AdminInterface rteAdmin = null;

	/**
	 * Constructor - entry parameters are as follows:
	 * userPoolName - the name of the user pool
	 * passNeeded - indicates whether or not a password is needed for getting
	 *              a connection object from this pool
	 * userNames - array of names of users known to this pool
	 * thePool - the local (real) user pool object
     * theRteAdmin - RTE administration interface
	 */
	public UserPoolInfo(String userPoolName, boolean passNeeded, String[] userNames,
                        LocalUserPool thePool, AdminInterface theRteAdmin) {
		if (Ras.anyTracing){
			Ras.traceEntry(CLASSNAME, "UserPoolInfo");
		}
		this.userPoolName = userPoolName;
		this.passwordNeeded = passNeeded;
		this.userNames = userNames;
		this.userPool = thePool;
        this.rteAdmin = theRteAdmin;
        // Java deserialization does not run this constructor. A deserialized copy keeps false and
        // has a null userPool, so a remote holder must set callerIsRemote to true and call
        // setRteAdmin before use.
        this.callerIsRemote = false;
        
		if (Ras.anyTracing){
			Ras.traceExit(CLASSNAME, "UserPoolInfo");
		}
	}
	
	/**
	 * Return the name of the user pool this information corresponds to.
	 *
	 * @return String name of user pool
	 */
	public String getPoolName() {
		return userPoolName;
	}

    /**
     * Sets the RTE administration interface. This is expected to be required
     * in the remote access case only. Note that this method is not part
     * of UserPoolInterface.
     * @param theRteAdmin
     */
    public void setRteAdmin(AdminInterface theRteAdmin){
        this.rteAdmin = theRteAdmin;
    }
	
	/**
	 * Returns whether or not a password is needed to get a connection from this user pool.
	 *
	 * @return boolean True if a password is needed.
	 */
	
	public boolean passwordNeeded() {
		return passwordNeeded;
	}

	/**
	 * Return an array of names of users known to this user pool.
	 *
	 * @return String[] array of names of users known to this user pool
	 *
	 */
	public String[] getUserNames() {
		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME, "getUserNames");
		}

		if (Ras.anyTracing) {
			Ras.traceExit(CLASSNAME, "getUserNames", userNames);
		}
		// Returns the stored array itself, not a copy. It is null if the constructor was given
		// null.
		return userNames;
	}
    
    /**
     * Get statistics for this user pool.
     * @return UserPoolStats object containing stats for this user pool
     * @throws RteException The exception is never actually thrown in the local-access case,
     * it is part of the interface to allow for remote access.
     */
    public UserPoolStats getUserPoolStats() throws RteException {
        UserPoolStats poolStats = null;
        
        if (Ras.anyTracing) {
            Ras.traceEntry(CLASSNAME, "getUserPoolStats");
        }
        
        // The local path needs userPool, which is null after deserialization. The remote path
        // needs rteAdmin.
        if (!callerIsRemote){
            poolStats = AdminInterfaceImpl.getUserPoolStatsHelper(this.userPool);
        }
        else {
            // A missing admin interface is both logged and thrown, so it shows in the log even if
            // the caller swallows the exception.
            if (rteAdmin == null){
                Ras.logMessage(4L, CLASSNAME, "getUserPoolStats", 1, RuntimeUtil.getMsgs(),
                    "INTERNAL_ERROR_UNEXPECTED_PARAM_OR_RESULT", 
                    "rteAdmin==null");
                throw new RteException(RteMsgs.genMsg(
                    "INTERNAL_ERROR_UNEXPECTED_PARAM_OR_RESULT", "rteAdmin==null"));
            }
            
            try{
                poolStats = rteAdmin.getUserPoolStats(this.userPoolName);
            }
            catch (Exception e){
                // Only the message is kept. The original exception type, cause and stack trace are
                // lost.
                throw new RteException(e.getMessage());
            }
        }
        
        if (Ras.anyTracing) {
            Ras.traceExit(CLASSNAME, "getUserPoolStats", poolStats);
        }
        
        return poolStats;
    }

	/**
	 * Changes the password for the specified user to newPassword.
	 *
	 * @param userKey String key indicating which user to change password for.
	 * @param newPassword String new password to set
	 *
	 * @throws RteException  	if the remote admin interface is missing or the remote
	 *                          call fails.
	 */
	public void changePassword(String userKey, String newPassword, byte[] userPasswordDigest,
                                            AuthInfo authInfo) 
           throws RteException, HatsException {
		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME, "changePassword");
		}

        // A HatsException from the local helper reaches the caller as is. On the remote path every
        // exception, HatsException included, becomes an RteException.
        if (!callerIsRemote){
            AdminInterfaceImpl.changePasswordHelper(userPool, userKey, newPassword,
                    userPasswordDigest, authInfo);
        }
		else {
            if (rteAdmin == null){
                Ras.logMessage(4L, CLASSNAME, "changePassword", 2, RuntimeUtil.getMsgs(),
                    "INTERNAL_ERROR_UNEXPECTED_PARAM_OR_RESULT", 
                    "rteAdmin==null");
                throw new RteException(RteMsgs.genMsg(
                    "INTERNAL_ERROR_UNEXPECTED_PARAM_OR_RESULT", "rteAdmin==null"));
            }
            
            try{
                rteAdmin.changePassword(this.userPoolName, userKey, newPassword, userPasswordDigest, authInfo);
            }
            catch (Exception e){
                throw new RteException(e.getMessage());
            }
        }

		if (Ras.anyTracing) {
			Ras.traceExit(CLASSNAME, "changePassword");
		}
	}

	/**
	 * Updates information about this user pool in the configuration data.
	 *
	 * @throws RteException  if the remote admin interface is missing or the remote
	 *                       call fails.
	 * @throws IOException
	 */
	public void persist() throws RteException, IOException {
		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME, "persistUserPool");
		}

		if (!callerIsRemote) {
			// Only this local path can pass an IOException through. The remote path wraps every
			// failure, IOException included, in RteException.
			userPool.persist(null);
		} else {
            if (rteAdmin == null){
                Ras.logMessage(4L, CLASSNAME, "persist", 3, RuntimeUtil.getMsgs(),
                    "INTERNAL_ERROR_UNEXPECTED_PARAM_OR_RESULT", 
                    "rteAdmin==null");
                throw new RteException(RteMsgs.genMsg(
                    "INTERNAL_ERROR_UNEXPECTED_PARAM_OR_RESULT", "rteAdmin==null"));
            }
            
            try{
                rteAdmin.persistUserPool(this.userPoolName);
            }
            catch (Exception e){
                throw new RteException(e.getMessage());
            }
                    
		}
		if (Ras.anyTracing) {
			Ras.traceExit(CLASSNAME, "persistUserPool");
		}
	}
    
    /**
     * Gets the state of the specified user.
     *
     * @param userName String user name for which state is to be retrieved.
     *
     * @return int the state of the user.
     *
     * @throws RteException  	if the remote admin interface is missing or the remote
     *                          call fails.
     */
    public int getUserState(String userName) throws RteException {
        if (Ras.anyTracing) {
            Ras.traceEntry(CLASSNAME, "getUserState");
        }
        
        int state;
        
        if (!callerIsRemote){
            // A null userPool here throws NullPointerException rather than RteException.
            state = userPool.getUserState(userName);
        }
        else{
            if (rteAdmin == null){
                Ras.logMessage(4L, CLASSNAME, "getUserState", 4, RuntimeUtil.getMsgs(),
                "INTERNAL_ERROR_UNEXPECTED_PARAM_OR_RESULT", 
                "rteAdmin==null");
                throw new RteException(RteMsgs.genMsg(
                "INTERNAL_ERROR_UNEXPECTED_PARAM_OR_RESULT", "rteAdmin==null"));
            }
            
            try{
                // The returned int comes from the admin interface and is passed through unchanged.
                state = rteAdmin.getUserState(this.userPoolName, userName);
            }
            catch (Exception e){
                throw new RteException(e.getMessage());
            }
        
        }

        return state;        
    }
}
