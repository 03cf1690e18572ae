package com.ibm.hats.common.wel;

import com.ibm.eNetwork.security.sso.CMRequest;
import com.ibm.eNetwork.security.sso.CMResponse;
import com.ibm.eNetwork.security.sso.cms.CMInterface;
import com.ibm.eNetwork.security.sso.cms.HATSCMRequest;
import com.ibm.eNetwork.security.sso.cms.WELMsgs;
import com.ibm.wps.portletservice.credentialvault.CredentialSlotConfig;
import com.ibm.wps.portletservice.credentialvault.CredentialVaultService;
import com.ibm.wps.portletservice.credentialvault.credentials.UserPasswordPassiveCredential;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.Properties;

import org.apache.jetspeed.portlet.PortletContext;
import org.apache.jetspeed.portlet.PortletData;
import org.apache.jetspeed.portlet.PortletException;
import org.apache.jetspeed.portlet.PortletRequest;

/**
   HATS CMPI or IFS which retrieves id and password from credential vault
*/
public class CredentialVaultCM implements CMInterface {
    private static final String Copyright = "(C) Copyright Example Corp. 2003.";
    
    public static final int SECRET_PORTLET_PRIVATE_SLOT = 0;
    public static final int SECRET_SHARED_SLOT = 1;
    public static final int SECRET_ADMINISTRATIVE_SLOT = 2;
    public static final int SECRET_SYSTEM_SLOT = 3;
    
    private static final String KEY_VAULTID = "SLOT_ID";
    private static final String KEY_SLOTTYPE = "SLOT_TYPE";
    
    private String vaultID = null;
    private int slotType;
    private String myID = null;
    /**
     * The parameter names are suffixed keys: Init reads them as id plus the name, for example id
     * "p1." gives "p1.SLOT_ID".
     */
    private static String params[] = {KEY_VAULTID,KEY_SLOTTYPE};

    /**
     * Cached on first use by CMSGetUserCredentials. It is not synchronized, so concurrent first
     * calls may load it more than once, with the same result.
     */
    static Class credentialVaultServiceClass;
    
    /**
     * This Init will get plugin parameters from the given properties.
     * 
     * @param props
     *            properties for plugin
     * @param id
     *            plugin specific id for parameter retrieval
     * @return status of initialization
     */
    public int Init(Properties props, String id)
    {
        myID=id;
        // A missing slot id falls back to a fixed name instead of failing, and Init always reports
        // 0.
        vaultID= props.getProperty(id+KEY_VAULTID);
        if (vaultID==null) {
            vaultID="notinprops";
        }
        try {
            // A missing or non-numeric slot type throws here, and both cases fall back to the
            // administrative slot.
            slotType = Integer.parseInt(props.getProperty(id+KEY_SLOTTYPE));
        } catch (Exception e) {
            slotType = SECRET_ADMINISTRATIVE_SLOT;
        }
        return 0;
    }

    /**
     * Called when the plugin is no longer needed.
     */
    public void Destroy()
    {
        // nothing interesting to do here.
    }

    /**
     * This method will return the userid and password of user for a given
     * service controller connection request.
     * 
     * @param cmreq
     *            Users CMRequest object to use for authenticating the users
     *            credentials.
     * @return Users user credentials encapsulated in a CMResponse object.
     */
    public CMResponse CMSGetUserCredentials(CMRequest cmreq)
    {
    	PortletContext context=null;
    	PortletRequest portletRequest = null;
    	CMResponse response = new CMResponse();

    	// Requests that are not HATS requests, and null or wrong-typed objects, all end with
    	// status 8 instead of an exception.
    	try {
    		HATSCMRequest hcmreq = (HATSCMRequest)cmreq;
    		context =(PortletContext) hcmreq.getServletContext();
    		portletRequest = (PortletRequest)cmreq.getHttpRequestObject();
    	} catch (Exception e) {
    		e.printStackTrace();
    		response.setStatus(8);
    		return response;
    	}
    	if (portletRequest==null) {
    		response.setStatus(8);
    		return response;
    	}
    	if (context==null) {
    		response.setStatus(8);
    		return response;
    	}
    	CredentialVaultService cvs = null;
    	try {
			cvs =
				(CredentialVaultService)context.getService(
						credentialVaultServiceClass != null
							? credentialVaultServiceClass
							: (credentialVaultServiceClass = loadClass("com.ibm.wps.portletservice.credentialvault.CredentialVaultService")));
    	} catch (Exception e) {
    		e.printStackTrace();
			response.setStatus(8);
    		return response;
     	}
    	
    	String slotID= vaultID;
		String host = cmreq.getHostDestination();
		String application = cmreq.getHostApplID();
		{
		    // Spaces inside each part become underscores, so the single spaces added below are the
		    // only separators. For example vault "HATS", host "my host", application "CICS" gives
		    // "HATS my_host CICS".
		    slotID = slotID.replace(' ','_');
		    if (host!=null) host = host.replace(' ','_');
		    if (application!=null) application = application.replace(' ','_');
		}
		// A missing host or application still leaves its separator, so null host and application
		// give "HATS  " with two trailing spaces.
		String uniqueSlotID = slotID+" "+ (host != null?host:"")
				+' '+ (application != null?application:"");
    	
		UserPasswordPassiveCredential cred = null;
		try
		{
		    // getSlotId may return null when no slot matches. That null goes into getCredential,
		    // and any failure there gives status 8.
		    String slotId = getSlotId(portletRequest,cvs,uniqueSlotID,slotType);
			cred = (UserPasswordPassiveCredential)
			cvs.getCredential(slotId,"UserPasswordPassive",
			new Hashtable(),portletRequest);
		} catch (Exception e) {
			e.printStackTrace();
			response.setStatus(8);
    		return response;
		}
    	response.setID(cred.getUserId());
		// The password characters are copied into a new String for the response.
		response.setPassword(new String(cred.getPassword()));
		response.setStatus(0);
		return response;    	
    }
    
    /**
     * Returns the name of the plugin
     * 
     * @return plugin name
     */
    public String getName()
    {
        return WELMsgs.genMsg("PORTAL_CVCM_ID");
    }

    /**
     * Returns the description of the plugin
     * 
     * @return plugin description
     */
    public String getDescription()
    {
        return WELMsgs.genMsg("PORTAL_CVCM_DESC2");
    }

    /**
     * Returns the author of the plugin
     * 
     * @return plugin author
     */
    public String getAuthor()
    {
        return "Example Corporation";
    }

    /**
     * Returns the list of parameters required for the plugin
     *
     * @return plugin parameters
     */
    public String[] getParameters()
    {
        return params;
    }

    /**
     * Returns details about a plugin parameter: whether it is
     * required and its default value. Unknown parameters yield
     * empty properties.
     *
     * @param param	name of the parameter for which to return the parameter info
     *
     * @return information about the plugin parameter
     */
   public Properties getParameterInfo(String param)
   {
	   Properties p = new Properties();
	   if (KEY_VAULTID.equals(param)) {
	       p.put("cmiRequired","true");
	       p.put("cmiDefaultValue","HATS");
	       
	   }
	   if (KEY_SLOTTYPE.equals(param)) {
	       p.put("cmiRequired","true");
	       p.put("cmiDefaultValue","2");
	       
	   }
	   return p;
   }
   
   public static void main(String[] args) {}

   /**
    * Convenience method for determining what slot uid to use to access the requested
    * credential slot.
    * @param slotName the slot name built from the configured vaultID, host and application.
    * @param slotType one of <code>SECRET_PORTLET_PRIVATE_SLOT</code>, <code>SECRET_SHARED_SLOT</code>,
    * <code>SECRET_ADMINISTRATIVE_SLOT</code>, or <code>SECRET_SYSTEM_SLOT</code>.
    */
   private String 
   getSlotId(PortletRequest portletRequest,
               CredentialVaultService cvs,
               String slotName,
               int slotType)
       throws PortletException
   {
   	String slotId = null;
       // Types 2 and 3 and any unknown value use the built slot name directly as the slot id.
       switch (slotType) {
       case SECRET_PORTLET_PRIVATE_SLOT:
           /* the slotName is the name of a portlet data attribute holding the slot id */
           PortletData data = portletRequest.getData();
           slotId = (String) data.getAttribute(slotName);
           break;
       case SECRET_SHARED_SLOT:
           /* find the accessible slot whose resource name starts with slotName */
           Iterator it =
               cvs.getAccessibleSlots(portletRequest);
           while (it.hasNext()) {
               CredentialSlotConfig config = (CredentialSlotConfig) it.next();
               // The first accessible slot whose resource name has this prefix wins, so a slot
               // whose name merely extends the built name can also match.
               if (config.getResourceName().startsWith(slotName)) {
               	slotId = config.getSlotId();
                   break;
               }
           }
           break;
       case SECRET_ADMINISTRATIVE_SLOT:
       case SECRET_SYSTEM_SLOT:
       default:
           slotId = slotName;
       }
       return slotId;
   }
   /**
    * Turns a checked ClassNotFoundException into an unchecked error. The caller catches it as an
    * Exception and it reaches the caller as a NoClassDefFoundError.
    */
   static Class loadClass(String className)
   {
       try {
           return Class.forName(className);
       } catch (ClassNotFoundException e) {
           throw new NoClassDefFoundError(e.getMessage());
       }
   }
}
