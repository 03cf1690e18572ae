package com.ibm.eNetwork.HODUtil.services.licUseMgmt;

/**
 * A license-use check held by a session while it is open (created by
 * LicenseClientMgr.instance, either a HODLicenseContext that checks in through the directory or
 * a LUM license context). The session calls terminate when it ends, so that the check-in stops
 * once the last session using it is gone.
 */
public interface HODLicense
{
    /**
     * Ends the use of the license by one session.
     * @param isHod true for a host session, false for a database access session
     */
    public void terminate(boolean isHod);
}
