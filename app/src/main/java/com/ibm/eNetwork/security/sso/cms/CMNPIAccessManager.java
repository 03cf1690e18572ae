package com.ibm.eNetwork.security.sso.cms;

import com.ibm.eNetwork.security.sso.CMRequest;
import com.ibm.eNetwork.security.sso.CMResponse;
import com.ibm.eNetwork.security.sso.SSOConstants;

import java.util.Properties;

import javax.servlet.http.HttpServletRequest;

/**
 * Network security plug-in for a web application behind the access manager's reverse proxy: the
 * proxy authenticates the user and passes the user's ID on to the application in an HTTP header
 * of each request (iv-user unless configured otherwise). The credential mapper hands the plug-in
 * the HTTP request (HATSCMRequest) and takes the ID it answers as the user's network ID.
 */
public class CMNPIAccessManager implements CMInterface
{
   private static final String className = "com.ibm.eNetwork.security.sso.cms.CMNPIAccessManager";

   private static final String USER_HEADER = "CMNPI_ACCESS_MANAGER_USER_HEADER";
   private static final String TRACE_LEVEL = "CMNPI_ACCESS_MANAGER_TRACE_LEVEL";

   /** The header in which the access manager passes the user's ID. */
   private static final String DEFAULT_USER_HEADER = "iv-user";
   private static final int DEFAULT_TRACE_LEVEL = 0;

   private String userHeader = DEFAULT_USER_HEADER;
   private int traceLevel = DEFAULT_TRACE_LEVEL;

   /**
    * The mapper calls a network security plug-in with the ID "", while the runtime's WEL
    * configuration stores the plug-in's parameters under the mapper's network security key
    * (CMPINetworkSecurity): a parameter is read under the ID, or that key, as prefix, then
    * without prefix.
    */
   public int Init(Properties pInit, String id)
   {
      // Parameters are read under this prefix first, then under the bare name, so one setting can
      // serve every ID.
      String prefix = (id == null || id.equals("")) ? CredMapper.CMS_INIT_NETWORK_SECURITY_CLASS_NAME_TAG : id;
      String header = getProperty(pInit, prefix, USER_HEADER);
      // getProperty has already turned a blank value into null, so a header set to spaces falls
      // back to iv-user.
      userHeader = (header == null) ? DEFAULT_USER_HEADER : header.trim();
      String traceStr = getProperty(pInit, prefix, TRACE_LEVEL);
      try
      {
         // A non-numeric trace level makes Init fail with SSO_INVALID_PARAMETER, but userHeader
         // stays set to the value read above.
         traceLevel = (traceStr == null) ? DEFAULT_TRACE_LEVEL : Integer.parseInt(traceStr.trim());
      }
      catch (NumberFormatException e)
      {
         return SSOConstants.SSO_INVALID_PARAMETER;
      }
      // Level 1 traces Init and logs a missing ID; level 2 also traces each ID returned.
      if (traceLevel >= 1)
         Ras.traceEntry(className, "Init", new String[] {USER_HEADER + " = " + userHeader, "id = " + id});
      return SSOConstants.SSO_SUCCESS;
   }

   public void Destroy()
   {
   }

   /**
    * @return the user's network ID from the configured header of the request's HTTP request, or
    *         the status SSO_CMR_LOCAL_USERID_NOT_AVAILABLE when there is no request or the header
    *         is missing or blank
    */
   public CMResponse CMSGetUserCredentials(CMRequest req)
   {
      HttpServletRequest hsr = (req == null) ? null : req.getHttpRequestObject();
      String userID = (hsr == null) ? null : hsr.getHeader(userHeader);
      CMResponse resp = new CMResponse();
      // A header holding only blanks counts as missing, so the mapper never gets an empty ID.
      if (userID == null || userID.trim().equals(""))
      {
         if (traceLevel >= 1)
            Ras.logMessage(2, className, "CMSGetUserCredentials", "PARAMETER_EMPTY", userHeader);
         resp.setStatus(SSOConstants.SSO_CMR_LOCAL_USERID_NOT_AVAILABLE);
         return resp;
      }
      // The ID is trimmed, so " U1 " becomes "U1", and the same trimmed value is traced below.
      resp.setID(userID.trim());
      resp.setStatus(SSOConstants.SSO_CMR_SUCCESS);
      if (traceLevel >= 2)
         Ras.traceExit(className, "CMSGetUserCredentials", "Network ID = " + userID.trim());
      return resp;
   }

   /** A non-blank value under prefix + name, else under the bare name; null when neither is set. */
   private static String getProperty(Properties p, String prefix, String name)
   {
      String value = p.getProperty(prefix + name);
      // A blank prefixed value falls back to the bare name: with prefix "P", "P"+name = " " and
      // name = "x" gives "x".
      if (value == null || value.trim().equals(""))
         value = p.getProperty(name);
      // The value is returned untrimmed, so callers trim it themselves.
      return (value == null || value.trim().equals("")) ? null : value;
   }

   public String getName()
   {
      return WELMsgs.genMsg("CMNPI_ACCESS_MANAGER_ID");
   }

   public String getDescription()
   {
      return WELMsgs.genMsg("CMNPI_ACCESS_MANAGER_DESC");
   }

   public String getAuthor()
   {
      return "IBM Corporation";
   }

   /**
    * getParameters hands out this shared array itself, so a caller that changes it changes it for
    * every instance.
    */
   private static final String[] strParms = new String[] {USER_HEADER, TRACE_LEVEL};

   public String[] getParameters()
   {
      return strParms;
   }

   public Properties getParameterInfo(String strParm)
   {
      Properties p = new Properties();
      if (USER_HEADER.equals(strParm))
      {
         // Both parameters are optional, and their defaults are given as strings.
         p.put("cmiRequired", "false");
         p.put("cmiDefaultValue", DEFAULT_USER_HEADER);
      }
      else if (TRACE_LEVEL.equals(strParm))
      {
         p.put("cmiRequired", "false");
         p.put("cmiDefaultValue", Integer.toString(DEFAULT_TRACE_LEVEL));
      }
      // An unknown parameter name yields an empty Properties.
      return p;
   }
}
