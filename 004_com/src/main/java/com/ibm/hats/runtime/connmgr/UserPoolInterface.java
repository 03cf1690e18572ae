/*
 * Declares the operations a user pool offers: its name, whether a password is needed, its user
 * names, statistics, password change, persistence and per-user state. UserPoolInfo implements it
 * by routing each call to a local pool or a remote admin interface.
 */
package com.ibm.hats.runtime.connmgr;

import com.ibm.hats.common.HatsException;

import java.io.IOException;

/**
 * Operations available on a user pool.
 */
public interface UserPoolInterface
{
    static final String Copyright = "\u00a9 Copyright Example Corp. 2007, 2011.";

    String  getPoolName();
    boolean passwordNeeded();
    UserPoolStats getUserPoolStats() throws RteException;
    void changePassword(String userKey, String newPassword,
                        byte[] passDigest, AuthInfo authInfo) 
      throws RteException, HatsException;
    void persist() throws RteException, IOException;
    String[]getUserNames() throws RteException;
    int getUserState(String userID) throws RteException;
}
