// Stand-in for the portal server's legacy portlet service API (com.ibm.wps.portletservice), which the
// portal hands out through the legacy PortletContext.getService: CredentialVaultService, keeps user ids and passwords in slots for portlets.
package com.ibm.wps.portletservice.credentialvault;

import java.util.Iterator;
import java.util.Map;
import org.apache.jetspeed.portlet.PortletException;
import org.apache.jetspeed.portlet.PortletRequest;

public interface CredentialVaultService {
    /** The credential of the type (such as "UserPasswordPassive") kept in the slot. */
    Object getCredential(String slotId, String type, Map config, PortletRequest request) throws PortletException;

    /** The CredentialSlotConfig of each slot the request's user may read. */
    Iterator getAccessibleSlots(PortletRequest request) throws PortletException;
}
