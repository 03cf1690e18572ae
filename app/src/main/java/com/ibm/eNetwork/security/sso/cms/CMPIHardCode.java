package com.ibm.eNetwork.security.sso.cms;

import com.ibm.eNetwork.security.sso.CMRequest;
import com.ibm.eNetwork.security.sso.CMResponse;
import com.ibm.eNetwork.security.sso.SSOConstants;

import java.util.Properties;

/**
 * The built-in test credential mapper plug-in: the credentials configured in its parameters
 * (the user ID, password and status of com.ibm.hats.common.wel.CMPIHardCode), answered only for
 * the network user, host application ID and host address configured, where these are set. A
 * request for another user, application or host is refused with the mapper's status for it.
 */
public class CMPIHardCode extends com.ibm.hats.common.wel.CMPIHardCode
{
   private static final String KEY_NETWORK_ID = "CMPI_HARD_CODE_NETWORK_ID";
   private static final String KEY_APPL_ID = "CMPI_HARD_CODE_APPL_ID";
   private static final String KEY_HOST_ADDR = "CMPI_HARD_CODE_HOST_ADDR";

   private static final String[] ownParms = {KEY_NETWORK_ID, KEY_APPL_ID, KEY_HOST_ADDR};

   private String networkID;
   private String applID;
   private String hostAddr;

   public int Init(Properties p, String id)
   {
      networkID = getProperty(p, id, KEY_NETWORK_ID);
      applID = getProperty(p, id, KEY_APPL_ID);
      hostAddr = getProperty(p, id, KEY_HOST_ADDR);
      return super.Init(p, id);
   }

   /**
    * @return the configured credentials, or a response with no credentials and the status
    *         SSO_CMR_INVALID_WEB_ID, SSO_CMR_INVALID_APPL_ID or SSO_CMR_INVALID_SERVER_ADDR when
    *         the request's network ID, host application ID or host destination is not the one
    *         configured (compared without case and surrounding blanks)
    */
   public CMResponse CMSGetUserCredentials(CMRequest req)
   {
      int status = SSOConstants.SSO_CMR_SUCCESS;
      if (!matches(networkID, req.getID()))
         status = SSOConstants.SSO_CMR_INVALID_WEB_ID;
      else if (!matches(applID, req.getHostApplID()))
         status = SSOConstants.SSO_CMR_INVALID_APPL_ID;
      else if (!matches(hostAddr, req.getHostDestination()))
         status = SSOConstants.SSO_CMR_INVALID_SERVER_ADDR;
      if (status != SSOConstants.SSO_CMR_SUCCESS)
         return new CMResponse(null, null, status);
      return super.CMSGetUserCredentials(req);
   }

   /** An unset criterion matches any value. */
   private static boolean matches(String configured, String requested)
   {
      return configured == null || (requested != null && configured.trim().equalsIgnoreCase(requested.trim()));
   }

   /** A non-blank value under the plug-in's ID as prefix, else under the bare name, else null. */
   private static String getProperty(Properties p, String id, String name)
   {
      String value = p.getProperty(id + name);
      if (value == null || value.trim().equals(""))
         value = p.getProperty(name);
      return (value == null || value.trim().equals("")) ? null : value;
   }

   public String[] getParameters()
   {
      String[] parms = super.getParameters();
      String[] all = new String[parms.length + ownParms.length];
      System.arraycopy(parms, 0, all, 0, parms.length);
      System.arraycopy(ownParms, 0, all, parms.length, ownParms.length);
      return all;
   }

   public Properties getParameterInfo(String strParm)
   {
      for (int i = 0; i < ownParms.length; i++)
      {
         if (ownParms[i].equals(strParm))
         {
            Properties p = new Properties();
            p.put("cmiRequired", "false");
            return p;
         }
      }
      return super.getParameterInfo(strParm);
   }
}
