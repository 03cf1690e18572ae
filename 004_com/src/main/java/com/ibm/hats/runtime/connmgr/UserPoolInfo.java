/*
 * Holds the name, password flag and user names of one user pool, and carries out the pool's
 * operations along one of two routes chosen by callerIsRemote. When it is false, statistics,
 * password changes, persistence and user state are served from the in-process LocalUserPool,
 * either directly or through static helpers on AdminInterfaceImpl. When it is true, each call is
 * forwarded to rteAdmin with userPoolName as the key. On the remote route any exception from
 * rteAdmin is rethrown as an RteException carrying only its message, and a null rteAdmin is logged
 * as an internal error and thrown as an RteException. Because userPool is transient, a
 * deserialized copy holds no local pool, so it can serve these operations only once callerIsRemote
 * is true and rteAdmin is set.
 */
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
 * Describes a user pool and forwards its operations either to the local pool
 * or, for remote callers, to the runtime admin interface.
 * 
 */
public class UserPoolInfo implements HatsConstants, UserPoolInterface, Serializable
{
    private static final String Copyright = "\u00a9 Copyright Example Corp. 2007, 2011.";
    private static final String CLASSNAME = "com.ibm.hats.runtime.connmgr.UserPoolInfo";

    /**
     * Sent as the pool key on every rteAdmin call on the remote route.
     */
    private String userPoolName;
    private boolean passwordNeeded;
    /**
     * Stored as given and returned by getUserNames without copying.
     */
    private String[] userNames;
    /**
     * Not serialized, and used only when callerIsRemote is false.
     */
    private transient LocalUserPool userPool;
    /**
     * Public and read on each call, so setting it switches getUserPoolStats, changePassword,
     * persist and getUserState between the local pool and rteAdmin; the constructor sets it to
     * false.
     */
    public boolean callerIsRemote; //Default is false
    /**
     * Consulted only on the remote route, where a null value makes every call fail with
     * RteException.
     */
    public AdminInterface rteAdmin = null;

    public UserPoolInfo(String userPoolName, boolean passwordNeeded, String[] userNames,
                        LocalUserPool userPool, AdminInterface rteAdmin)
    {
        final String METHOD = "UserPoolInfo";
        if (Ras.anyTracing)
            Ras.traceEntry(CLASSNAME, METHOD);

        this.userPoolName = userPoolName;
        this.passwordNeeded = passwordNeeded;
        this.userNames = userNames;
        this.userPool = userPool;
        this.rteAdmin = rteAdmin;
        this.callerIsRemote = false;

        if (Ras.anyTracing)
            Ras.traceExit(CLASSNAME, METHOD);
    }

    /*
     * Methods that implement the UserPoolInterface interface.
     */
    public String getPoolName()
    {
        return userPoolName;
    }

    /**
     * Lets the admin interface be supplied or replaced after construction, which the remote route
     * needs if null was passed to the constructor.
     */
    public void setRteAdmin(AdminInterface rteAdmin)
    {
        this.rteAdmin = rteAdmin;
    }

    public boolean passwordNeeded()
    {
        return passwordNeeded;
    }

    public String[] getUserNames()
    {
        final String METHOD = "getUserNames";
        if (Ras.anyTracing)
            Ras.traceEntry(CLASSNAME, METHOD);

        if (Ras.anyTracing)
            Ras.traceExit(CLASSNAME, METHOD, userNames);

        // The caller receives the stored array itself, so any change made to it is seen by this
        // object.
        return userNames;
    }

    public UserPoolStats getUserPoolStats() throws RteException
    {
        UserPoolStats ret = null;
        
        final String METHOD = "getUserPoolStats";
        if (Ras.anyTracing)
            Ras.traceEntry(CLASSNAME, METHOD);

        if (!this.callerIsRemote)
        {
            // On the local route, the AdminInterfaceImpl helper builds the statistics from this
            // instance's LocalUserPool.
            ret = AdminInterfaceImpl.getUserPoolStatsHelper(userPool);
        }
        else
        {
            if (rteAdmin != null)
            {
                try
                {
                    ret = rteAdmin.getUserPoolStats(userPoolName);
                }
                catch (Exception e)
                {
                    // Only the message survives; the original exception type and stack trace are
                    // dropped.
                    throw new RteException(e.getMessage());
                }
            }
            else //RteAdmin == null
            {
                // The missing admin interface is written to the log as well as reported to the
                // caller by the exception below.
                Ras.logMessage(4L, CLASSNAME, METHOD,
                               1, RuntimeUtil.getMsgs(),
                               "INTERNAL_ERROR_UNEXPECTED_PARAM_OR_RESULT",
                               "rteAdmin==null");

                throw new RteException(RteMsgs.genMsg("INTERNAL_ERROR_UNEXPECTED_PARAM_OR_RESULT",
                                                      "rteAdmin==null"));
            }
        }

        if (Ras.anyTracing)
            Ras.traceExit(CLASSNAME, METHOD, ret);

        return ret;
    }

    public void changePassword(String userKey, String newPassword, byte[] passDigest,
                               AuthInfo authInfo)  throws RteException, HatsException
    {
        final String METHOD = "changePassword";
        if (Ras.anyTracing)
            Ras.traceEntry(CLASSNAME, METHOD);

        if (!this.callerIsRemote)
        {
            // On the local route the helper applies the change to this instance's pool, and
            // whatever it throws reaches the caller unwrapped, since no try surrounds it.
            AdminInterfaceImpl.changePasswordHelper(userPool,
                                                    userKey,
                                                    newPassword,
                                                    passDigest,
                                                    authInfo);
        }
        else
        {
            if (rteAdmin != null)
            {
                try
                {
                    // The remote route sends the same arguments preceded by the pool name, and any
                    // exception from this call is converted to RteException by the catch below.
                    rteAdmin.changePassword(userPoolName,
                                            userKey,
                                            newPassword,
                                            passDigest,
                                            authInfo);
                }
                catch (Exception e)
                {
                    throw new RteException(e.getMessage());
                }
            }
            else //RteAdmin == null
            {
                Ras.logMessage(4L, CLASSNAME, METHOD,
                               2, RuntimeUtil.getMsgs(),
                               "INTERNAL_ERROR_UNEXPECTED_PARAM_OR_RESULT",
                               "rteAdmin==null");

                throw new RteException(RteMsgs.genMsg("INTERNAL_ERROR_UNEXPECTED_PARAM_OR_RESULT",
                                                      "rteAdmin==null"));
            }
        }

        if (Ras.anyTracing)
            Ras.traceExit(CLASSNAME, METHOD);
    }

    public void persist() throws RteException, IOException
    {
        final String METHOD = "persistUserPool";
        if (Ras.anyTracing)
            Ras.traceEntry(CLASSNAME, METHOD);

        if (!this.callerIsRemote)
        {
            // On the local route the pool is persisted through the LocalUserPool object itself,
            // not through an AdminInterfaceImpl helper.
            userPool.persist(null);
        }
        else
        {
            if (rteAdmin != null)
            {
                try
                {
                    rteAdmin.persistUserPool(userPoolName);
                }
                catch (Exception e)
                {
                    throw new RteException(e.getMessage());
                }
            }
            else //rteAdmin == null
            {
                Ras.logMessage(4L, CLASSNAME, "persist",
                               3, RuntimeUtil.getMsgs(), 
                               "INTERNAL_ERROR_UNEXPECTED_PARAM_OR_RESULT",
                               "rteAdmin==null");

                throw new RteException(RteMsgs.genMsg("INTERNAL_ERROR_UNEXPECTED_PARAM_OR_RESULT",
                                                      "rteAdmin==null"));
            }
        }

        if (Ras.anyTracing)
            Ras.traceExit(CLASSNAME, METHOD);
    }

    public int getUserState(String userID) throws RteException
    {
        final String METHOD = "getUserState";
        if (Ras.anyTracing)
            Ras.traceEntry(CLASSNAME, METHOD);

        // Each branch returns or throws from inside the if, so this method records a trace entry
        // but never a trace exit.
        if (!this.callerIsRemote)
        {
            return userPool.getUserState(userID);
        }
        else
        {
            if (rteAdmin != null)
            {
                try
                {
                    return rteAdmin.getUserState(userPoolName, userID);
                }
                catch (Exception e)
                {
                    throw new RteException(e.getMessage());
                }
            }
            else //rteAdmin == null
            {
                Ras.logMessage(4L, CLASSNAME, METHOD,
                               4, RuntimeUtil.getMsgs(), 
                               "INTERNAL_ERROR_UNEXPECTED_PARAM_OR_RESULT",
                               "rteAdmin==null");

                throw new RteException(RteMsgs.genMsg("INTERNAL_ERROR_UNEXPECTED_PARAM_OR_RESULT",
                                                      "rteAdmin==null"));
            }
        }
    }

}
