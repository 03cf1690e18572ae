// Stand-in for the portal server's JSR-168 portlet service API (com.ibm.portal.portlet.service), which the
// portal provides through JNDI: CredentialVaultService, keeps user ids and passwords in slots for portlets.
package com.ibm.portal.portlet.service.credentialvault;

import java.util.Iterator;
import java.util.Map;
import javax.portlet.PortletRequest;

public interface CredentialVaultService {
    /** The credential of the type (such as "UserPasswordPassive") kept in the slot. */
    Object getCredential(String slotId, String type, Map config, PortletRequest request)
        throws CredentialVaultException;

    void setCredentialSecretUserPassword(String slotId, String userId, char[] password, PortletRequest request)
        throws CredentialVaultException;

    /** The CredentialSlotConfig of each slot the request's user may read. */
    Iterator getAccessibleSlots(PortletRequest request) throws CredentialVaultException;
}
