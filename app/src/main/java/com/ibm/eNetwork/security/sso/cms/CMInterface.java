package com.ibm.eNetwork.security.sso.cms;

import java.util.Properties;

import com.ibm.eNetwork.security.sso.CMRequest;
import com.ibm.eNetwork.security.sso.CMResponse;

/**
 * A credential mapper plug-in (or network security plug-in) of the credential mapper
 * (CredMapper). The mapper loads the class by name, calls Init with its configuration and the
 * plug-in's ID (the prefix of its own properties), asks it for credentials with
 * CMSGetUserCredentials and calls Destroy at the end. The other methods describe the plug-in
 * to the configuration tools.
 */
public interface CMInterface
{
    /**
     * Brings the plug-in online.
     * @param p  the configuration of the credential mapper
     * @param id the plug-in's ID, the prefix of its properties ("" for the network security plug-in)
     * @return 0 on success, otherwise an index into SSOConstants.initMessageKeys
     */
    public int Init(Properties p, String id);

    /** Releases what the plug-in holds. */
    public void Destroy();

    /** @return the credentials for the request; the status 0 means success. */
    public CMResponse CMSGetUserCredentials(CMRequest req);

    /** @return the display name of the plug-in. */
    public String getName();

    /** @return a short description of the plug-in. */
    public String getDescription();

    /** @return the author of the plug-in. */
    public String getAuthor();

    /** @return the names of the properties the plug-in reads. */
    public String[] getParameters();

    /**
     * @return information on one property: "cmiRequired" ("true"/"false") and
     *         "cmiDefaultValue", both Strings
     */
    public Properties getParameterInfo(String strParm);
}
