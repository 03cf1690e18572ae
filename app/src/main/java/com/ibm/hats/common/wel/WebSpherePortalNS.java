package com.ibm.hats.common.wel;

import com.ibm.eNetwork.security.sso.CMRequest;
import com.ibm.eNetwork.security.sso.CMResponse;
import com.ibm.eNetwork.security.sso.cms.CMInterface;
import com.ibm.eNetwork.security.sso.cms.WELMsgs;

import java.util.Properties;

import org.apache.jetspeed.portlet.PortletRequest;

/**
 * Credential Mapper implementation used with portlet technology.
 * It reads the user id from the attributes of the request and
 * returns it as the host-system credential.
 */
public class WebSpherePortalNS
        implements CMInterface {

    private static final String Copyright     = "(C) Copyright Example Vendor 2003.";
    private              String myID          = null;
  
    /**
     * Stores the given id.
     */
    public int Init( Properties props
                   , String     id
                   ) {
        // The properties are ignored and initialisation always reports 0.
        myID  = id;
        return 0;
    }



    /**
     * Nothing to release.
     */
    public void Destroy() {
    }

    /**
     * Returns the user id found in the "userID" attribute of the portlet
     * request, or a failure status when the request or the attribute
     * is missing.
     */
    public CMResponse CMSGetUserCredentials(CMRequest cmreq) {
        // Status 8 is returned for every failure: a wrong request type, a missing request or a
        // missing attribute.
        CMResponse response = new CMResponse();
        PortletRequest  portletRequest;

        // A request that is not a PortletRequest throws ClassCastException, caught here.
        try {
            // The request object is used as a PortletRequest so the user id can be read from its attributes
            portletRequest = (PortletRequest) cmreq.getHttpRequestObject();
        } catch (Exception e) {
            e.printStackTrace();
            response.setStatus(8);
            return response;
        }
        if (portletRequest == null) {
            response.setStatus(8);
            return response;
        }

        // Read the user id from the request attributes
        String userID = (String)portletRequest.getAttribute("userID");
        if (userID == null) {
            response.setStatus(8);
            return response;
        }

        // Only the id is set; no password is returned.
        response.setID(userID);
        response.setStatus(0);

        return response;
    }

    /**
     * Returns a language sensitive name for this credential mapper.
     */
    public String getName() {
        return WELMsgs.genMsg("PORTAL_NS_ID");
    }

    public String getDescription() {
        return WELMsgs.genMsg("PORTAL_NS_DESC");
    }

    public String getAuthor() {
        return "Example Vendor";
    }

    //if there are no configurable parameters pass back an empty array
    private static String[] params = new String[0];
    public String[] getParameters() {
        return params;
    }

    // This is not needed, however if the params list above was not empty, getParameterInfo() would need to be implemented.
    public Properties getParameterInfo(String param) {
        Properties p = new Properties();
        return p;
    }

    public static void main(String args[]) {
        
    }

}
