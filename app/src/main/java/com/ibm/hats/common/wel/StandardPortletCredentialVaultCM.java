/*
 * Looks up a user ID and password in the portal credential vault for a host connection request.
 * Init reads the vault ID and slot type from prefixed properties, falling back to defaults when
 * they are absent. CMSGetUserCredentials takes the portlet request out of an
 * EncapsulatingHttpServletRequest, builds a slot name from the vault ID, host destination and host
 * application ID, resolves that name to a slot ID and reads the credential from it. Init has to
 * run first, because the fields it sets feed the slot lookup. Status 8 marks failure and status 0
 * marks a credential that was found.
 */
package com.ibm.hats.common.wel;

import com.ibm.eNetwork.security.sso.CMRequest;
import com.ibm.eNetwork.security.sso.CMResponse;
import com.ibm.eNetwork.security.sso.cms.CMInterface;
import com.ibm.eNetwork.security.sso.cms.WELCMSMsgs;
import com.ibm.hats.common.connmgr.RuntimeUtil;
import com.ibm.hats.portlet.cv.CredentialVaultHelper;
import com.ibm.hats.portlet.cv.UserPasswordCredential;
import com.ibm.hats.portlet.runtime.EncapsulatingHttpServletRequest;
import com.ibm.hats.util.Ras;
import com.ibm.wps.pe.util.ThreadAttributesManager;

import java.util.Properties;

import javax.portlet.PortletRequest;
import javax.servlet.http.HttpServletRequest;

public class StandardPortletCredentialVaultCM implements CMInterface {
	public static final String Copyright = "\u00a9 Copyright IBM Corp. 2007, 2011.";

	public static final String CLASSNAME = "com.ibm.hats.common.wel.StandardPortletCredentialVaultCM";

	/**
	 * Set by Init from the prefixed SLOT_ID property, or to a fixed fallback string when that
	 * property is missing.
	 */
	private String vaultID = null;

	/**
	 * Set by Init and passed to getSlotId; it is 2 when the property is missing or is not an
	 * integer.
	 */
	private int slotType;
	
	private static final String KEY_VAULTID = "SLOT_ID";

	private static final String KEY_SLOTTYPE = "SLOT_TYPE";
	
	/**
	 * Property names that Init looks up after the caller's prefix; getParameterInfo describes each
	 * of them.
	 */
	private static String[] params = new String[] { KEY_VAULTID, KEY_SLOTTYPE };

	public CMResponse CMSGetUserCredentials(CMRequest cmreq) {
		final String methodName = "CMSGetUserCredentials";
		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME, methodName, cmreq);
		}
		CMResponse response = new CMResponse();

		HttpServletRequest hsr = cmreq.getHttpRequestObject();
		// With no HTTP request there is nothing to read the portlet request from, so the method
		// fails with status 8.
		if (hsr == null) {
			response.setStatus(8);
			return response;
		}
		
		PortletRequest portalRequest = null;
 		// Only this wrapper carries a portlet request; any other request type leaves portalRequest
 		// null and fails below.
 		if (hsr instanceof EncapsulatingHttpServletRequest) 
		{
			portalRequest = ((EncapsulatingHttpServletRequest) hsr).getPortletRequest();
		}
 		
		if (portalRequest == null) {
			Ras.logMessage(4L, CLASSNAME, methodName,
			 		2, "WEL_CHECK_PLUGIN", CLASSNAME);
			response.setStatus(8);
			if (Ras.anyTracing) {
				Ras.traceExit(CLASSNAME, methodName, response);
			}
			return response;
		}

	    try{
			if (Ras.anyTracing) {
				Ras.trace(CLASSNAME, methodName, "cmreq.getID(): <"
				 + cmreq.getID()+">");
			}

			if (Ras.anyTracing) {
				Ras.trace(CLASSNAME, methodName,
				  "com.ibm.wps.pe.util.ThreadAttributesManager.getAttribute"+
				 "(\"com.ibm.wps.pe.pc.waspc.util.InternalPortletData\")"+
				  ThreadAttributesManager.
				  getAttribute(
				  "com.ibm.wps.pe.pc.waspc.util.InternalPortletData"));
			}
			// The slot name combines the vault ID with the host destination and application ID, so
			// each host and application pair under one vault resolves to its own slot.
			String slotName = 
				CredentialVaultHelper.generateSlotName(
								vaultID,
								cmreq.getHostDestination(),
								cmreq.getHostApplID());
			String slotId = 
				CredentialVaultHelper.getInstance().getSlotId(
						portalRequest, slotName, slotType);
			if (Ras.anyTracing) {
				Ras.trace(CLASSNAME, methodName, "before GetCredential ... slotName <"
				 + slotName + "> slotId <" + slotId +">");
			}
			UserPasswordCredential up = CredentialVaultHelper.getInstance().getCredential(slotId, portalRequest);
			if (Ras.anyTracing) {
				Ras.trace(CLASSNAME, methodName, "after GetCredential ...");
			}
			// When no credential comes back, neither an ID nor a password is set, and the status
			// keeps the value CMResponse was created with.
			if (up != null) {
				response.setID(up.getUser());
				response.setPassword(up.getPassword());
				response.setStatus(0);
				if (Ras.anyTracing) {
					Ras.trace(CLASSNAME, methodName, "user <" + up.getUser() 
					 + "> password "+ (null == up.getPassword() ? "is null" : "exists")+".");
				}				
			}
			else {
				if (Ras.anyTracing) {
				   Ras.trace(CLASSNAME, methodName, "credential is NULL!");
				}
			} //if up null
		} catch (Exception e) {
			if (Ras.anyTracing) {
				Ras.traceException(CLASSNAME, methodName, 2, e,
						"Setting the credential information failed.");
			}
			if (Ras.anyTracing) {
				Ras.logMessage(
				 		4L,
				 		CLASSNAME,
				 		methodName,
				 		2,
				 		RuntimeUtil.getMsgs(),
				 		"UNEXPECTED_EXCEPTION",
				 		e);
			}
			// Any exception during the slot or credential lookup ends as status 8.
			response.setStatus(8);
 	    } catch (NoClassDefFoundError ncdfe) {
 		// this is ok -- will happen in WAS; we'll return no userID and trust WAS
 	    	if (Ras.anyTracing) {
 	    		Ras.trace(CLASSNAME, methodName, "in non-WebSpherePortal environment, WebSpherePortal specific code not found.  Continuing under premise that we are running in WAS.");
 	    	}
 	    }
		

		if (Ras.anyTracing) {
			Ras.traceExit(CLASSNAME, methodName, response);
		}
		return (response);
	}

	public void Destroy() {
	}

	public int Init(java.util.Properties props, String prefix) {
		// Keys are built as prefix plus name; for example, prefix "cm1." reads "cm1.SLOT_ID".
		vaultID = props.getProperty(prefix + KEY_VAULTID);

		if (vaultID==null) {
			vaultID = "notinprops";
		}
		
		try {
			// parseInt throws on a null or non-numeric value, and the catch turns that into 2; for
			// example, "abc" gives a slot type of 2.
			slotType = Integer.parseInt(props.getProperty(prefix + KEY_SLOTTYPE));
		} catch (Exception e) {
			slotType = 2;
		}

		// Returns 0 on every path, including when defaults were used.
		return 0;
	}

	public String getAuthor() {
		return "IBM Corporation";
	}

	public String getDescription() {
		return WELCMSMsgs.genMsg("PORTAL_CVCM_DESC2");
	}

	public String getName() {
		return WELCMSMsgs.genMsg("PORTAL_CVCM_ID");
	}

	/**
	 * Both parameters are reported as required, with defaults "HATS" and "2"; any other name
	 * yields an empty Properties.
	 */
	public Properties getParameterInfo(String paramName) {
		Properties p = new Properties();
		if (KEY_VAULTID.equals(paramName)) {
			p.put("cmiRequired", "true");
			p.put("cmiDefaultValue", "HATS");
		}
		if (KEY_SLOTTYPE.equals(paramName)) {
			p.put("cmiRequired", "true");
			p.put("cmiDefaultValue", "2");
		}
		return p;
	}

	public String[] getParameters() {
		return params;
	}



}
