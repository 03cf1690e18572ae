package com.ibm.hats.portlet.cv;

import com.ibm.hats.common.connmgr.RuntimeUtil;
import com.ibm.hats.util.Ras;
import com.ibm.portal.portlet.service.PortletServiceHome;
import com.ibm.portal.portlet.service.credentialvault.CredentialSlotConfig;
import com.ibm.portal.portlet.service.credentialvault.CredentialVaultException;
import com.ibm.portal.portlet.service.credentialvault.CredentialVaultService;
import com.ibm.portal.portlet.service.credentialvault.credentials.UserPasswordPassiveCredential;

import java.util.HashMap;
import java.util.Iterator;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.portlet.ActionRequest;
import javax.portlet.PortletException;
import javax.portlet.PortletPreferences;
import javax.portlet.PortletRequest;
import javax.portlet.RenderRequest;

/**
 * This utility class helps to center all credential vault's operations on end user credentials.
 * 
 * It allows the Portlet to easily read, and set user credentials in the vault.
 */

public class CredentialVaultHelper {

	public static final String Copyright = "© Copyright IBM Corp. 2007, 2013."; //$NON-NLS-1$

	public static final String CLASSNAME = "com.ibm.hats.portlet.cv.CredentialVaultHelper";
	
	public static final int SECRET_PORTLET_PRIVATE_SLOT = 0;
	public static final int SECRET_SHARED_SLOT = 1;
	public static final int SECRET_ADMINISTRATIVE_SLOT = 2;
	public static final int SECRET_SYSTEM_SLOT = 3;
	
	/**
	 * Set once by the private constructor; when the lookup fails it stays null, and every public
	 * instance method then throws PortletException instead of reaching the vault.
	 */
	private static CredentialVaultService vaultService = null;
	private static CredentialVaultHelper instance; 

	/**
	 * The instance is created lazily with no synchronization, so two threads calling this first
	 * may each construct a helper and repeat the service lookup.
	 */
	public static CredentialVaultHelper getInstance() {
		if (instance == null)
			instance = new CredentialVaultHelper();
		return instance;
	}
	
	/**
	 * Stores credential for given portlet and slot ID in credential vault.
	 * 
	 * @param slotId The slot identifier.
	 * @param credential The credential object containing a user name and password.
	 * @param portletRequest The portlet request or portlet for which the credential is set.
	 * @exception PortletException
	 */
	public void setCredential(String slotId, UserPasswordCredential credential,
			PortletRequest portletRequest) throws PortletException {
		final String methodName = "setCredential"; //$NON-NLS-1$

		if (Ras.anyTracing) 
			Ras.traceEntry(CLASSNAME, methodName, slotId, credential, portletRequest);

		if (vaultService == null) {
			Ras.logMessage(4L, CLASSNAME, methodName, 2, "WEL_USER_CREDENTIAL_FAILED");
			if (Ras.anyTracing) 
				Ras.traceExit(CLASSNAME, methodName);
			throw new PortletException(RuntimeUtil.getMsgs().get("WEL_USER_CREDENTIAL_FAILED"));
		}

		if (portletRequest instanceof ActionRequest) {
			if (Ras.anyTracing) 
				Ras.trace(CLASSNAME, methodName, 
						"CredentialVaultHelper.setCredential() is called. Portlet request is an ActionRequest::" + portletRequest.toString());
		}
		else if (portletRequest instanceof RenderRequest) {
			if (Ras.anyTracing) 
				Ras.trace(CLASSNAME, methodName, 
						"CredentialVaultHelper.setCredential() is called. Portlet request is a RenderRequest::" + portletRequest.toString());
		}

		// store credentials
		try {
			// A null credential or null password fails here with a NullPointerException, not with
			// PortletException, since only CredentialVaultException is caught.
			char[] pwChar = credential.getPassword().toCharArray();
			vaultService.setCredentialSecretUserPassword(slotId, credential.getUser(),
					pwChar, portletRequest);
		} catch (CredentialVaultException e) {
			if (Ras.anyTracing) 
				Ras.traceException(CLASSNAME, methodName, 2, e, "Setting the credential secret user password failed.");
			if (Ras.anyTracing) 
				Ras.traceExit(CLASSNAME, methodName);
			throw new PortletException(RuntimeUtil.getMsgs().get(
					"UNEXPECTED_EXCEPTION", e.getMessage()));
		}
		if (Ras.anyTracing) 
			Ras.traceExit(CLASSNAME, methodName);
	}
	
	/**
	 * Retrieves credential for given portlet and slot ID from credential vault.
	 * 
	 * See javadoc of setCredential() for method parameters. 
	 * 
	 * @return Returns user credential object.
	 * @exception PortletException
	 */
	public UserPasswordCredential getCredential(String slotId,
			PortletRequest portletRequest) throws PortletException {
		final String methodName = "getCredential"; //$NON-NLS-1$

		if (Ras.anyTracing) 
			Ras.traceEntry(CLASSNAME, methodName, slotId, portletRequest);

		if (vaultService == null) {
			Ras.logMessage(4L, CLASSNAME, methodName, 2, "WEL_USER_CREDENTIAL_FAILED");
			if (Ras.anyTracing) 
				Ras.traceExit(CLASSNAME, methodName);
			throw new PortletException(RuntimeUtil.getMsgs().get("WEL_USER_CREDENTIAL_FAILED"));
		}

		if (portletRequest instanceof ActionRequest) {
			if (Ras.anyTracing) 
				Ras.trace(CLASSNAME, methodName, 
						"CredentialVaultHelper.getCredential() is called ... portlet request is an ActionRequest\n"
						+ portletRequest.toString());
		}
		else if (portletRequest instanceof RenderRequest) {
			if (Ras.anyTracing) 
				Ras.trace(CLASSNAME, methodName, 
						"CredentialVaultHelper.getCredential() is called ... portlet request is a RenderRequest\n"
						+ portletRequest.toString());
		}

		// retrieve credentials
		UserPasswordCredential credential = null;
		try {
			// The cast assumes the vault returns this type for the "UserPasswordPassive" request;
			// a null result gives a null credential rather than an exception.
			UserPasswordPassiveCredential uppc = (UserPasswordPassiveCredential) vaultService.getCredential(slotId,
					"UserPasswordPassive", new HashMap(), portletRequest);
			if (uppc != null) {
				credential = new UserPasswordCredential(uppc.getUserId(),
						String.valueOf(uppc.getPassword()));
			}
		} catch (CredentialVaultException e) {
			if (Ras.anyTracing) 
				Ras.traceException(CLASSNAME, methodName, 2, e, "User and password retrieval from vaultservice failed.");
			if (Ras.anyTracing) 
				Ras.traceExit(CLASSNAME, methodName);
			throw new PortletException(RuntimeUtil.getMsgs().get(
					"UNEXPECTED_EXCEPTION", e.getMessage()));
		}
		if (Ras.anyTracing) 
			Ras.traceExit(CLASSNAME, methodName, credential);
		// Null means the slot held no credential, so callers must check for it.
		return credential;
	}
	
	private CredentialVaultHelper() {
		initCredentialVaultService();
	}
	
	/**
	 * Any failure during JNDI lookup or service creation is logged and swallowed, so construction
	 * never fails; the outcome shows only through vaultService being null.
	 */
	private void initCredentialVaultService() {
		final String methodName = "initCredentialVaultService"; //$NON-NLS-1$

		if (Ras.anyTracing) 
			Ras.traceEntry(CLASSNAME, methodName);
		
		// Initialize vault service
		try {
			Context ctx = new InitialContext();
			PortletServiceHome cvsHome = (PortletServiceHome) ctx.lookup("portletservice/com.ibm.portal.portlet.service.credentialvault.CredentialVaultService");
			vaultService = (CredentialVaultService) cvsHome
					.getPortletService(CredentialVaultService.class);
		} catch (Exception e) {
			if (Ras.anyTracing) 
				Ras.traceException(CLASSNAME, methodName, 2, e, "Initialization of Credential Vault service failed.");
			Ras.logMessage(4L, CLASSNAME, methodName, 2, 
					"UNEXPECTED_EXCEPTION",  e);
			vaultService = null;
		}
		if (Ras.anyTracing) 
			Ras.traceExit(CLASSNAME, methodName);
	}
	
	/**
	 * Generates slot object name based on it's ID, hostname and session (Terminal) name.
	 * @param vaultId
	 * @param hostDestination
	 * @param hostAppId
	 * @return String representing slot name.
	 */
	public static String generateSlotName(final String vaultId, final String hostDestination, final String hostAppId) {
		// Each present part has spaces turned into underscores and is followed by one space, so
		// spaces separate only the parts, e.g. ("my vault", "host1", "app") gives "my_vault host1
		// app".
		StringBuffer slotName = new StringBuffer();
		if (vaultId != null)
			slotName.append(vaultId.replace(' ', '_')).append(' ');
		if (hostDestination != null)
			slotName.append(hostDestination.replace(' ', '_')).append(' ');
		if (hostAppId != null)
			slotName.append(hostAppId.replace(' ', '_'));
		// The trim removes the trailing separator left when hostAppId is null; with all three null
		// the result is an empty string.
		return slotName.toString().trim();
	}
	
	/**
	 * @param portletRequest, render or action request
	 * @param slotName, slot object name
	 * @param slotType, type of slot credential. SECRET_PORTLET_PRIVATE_SLOT and SECRET_SHARED_SLOT are looked up; any other value returns slotName itself
	 * @return the slot ID, or null if none is found
	 * @throws PortletException 
	 */
	public String getSlotId(PortletRequest portletRequest,
			String slotName, int slotType) throws PortletException {
		final String methodName = "getSlotId"; //$NON-NLS-1$
		if (Ras.anyTracing) 
			Ras.traceEntry(CLASSNAME, methodName, portletRequest, slotName, new Integer(slotType));

		if (vaultService == null) {
			Ras.logMessage(4L, CLASSNAME, methodName, 2, "WEL_USER_CREDENTIAL_FAILED");
			if (Ras.anyTracing) 
				Ras.traceExit(CLASSNAME, methodName);
			throw new PortletException(RuntimeUtil.getMsgs().get("WEL_USER_CREDENTIAL_FAILED"));
		}

		String slotId = null;
		switch (slotType) {
		case SECRET_PORTLET_PRIVATE_SLOT: //private user credential slot. the slot ID is stored in the portlet preferences under the key .slot.<userid>.<slotname>
			// The key contains the remote user, so each user has their own preference entry; with
			// no authenticated user the key holds "null" in that position.
			PortletPreferences prefs = portletRequest.getPreferences();
			String prefsKey = ".slot." + portletRequest.getRemoteUser() + "." + slotName;
			slotId = prefs.getValue(prefsKey, null);
			break;
			
		case SECRET_SHARED_SLOT: // shared user credential slot. credentials are stored in specific slots
			try {
				// retrieves the credential slots the user has access to
				for (Iterator it = vaultService.getAccessibleSlots(portletRequest); it.hasNext();) {
					CredentialSlotConfig config = (CredentialSlotConfig)it.next();

					// the slot resource name is matched by its prefix
					if (config.getResourceName().startsWith(slotName)) {
						slotId = config.getSlotId();
						break;
					}
				}
			} catch(CredentialVaultException e) {
				if (Ras.anyTracing) 
					Ras.traceException(CLASSNAME, methodName, 2, e, "slot config error");
				if (Ras.anyTracing) 
					Ras.traceExit(CLASSNAME, methodName);;		
				throw new PortletException(RuntimeUtil.getMsgs().get(
						"UNEXPECTED_EXCEPTION", e.getMessage()));
			}
			break;
			
		// Administrative, system and any unknown slot types use the slot name directly as the slot
		// ID, without consulting the vault.
		default: slotId = slotName;
		}

		if (Ras.anyTracing) 
			Ras.traceExit(CLASSNAME, methodName, slotId);
		return slotId;
		
	}
	
}
