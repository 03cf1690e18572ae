/*
 * Supplies only a user ID, taken from the portal's HTTP request, for a host connection request.
 * Init stores the prefix, and this class takes no configuration parameters. CMSGetUserCredentials
 * requires the request to be an EncapsulatingHttpServletRequest, takes getRemoteUser and falls
 * back to the "RemoteUser" request attribute. It returns status 0 with the ID, or status 8 when
 * the request is missing, is of the wrong type, or names no user.
 */
package com.ibm.hats.common.wel;

import com.ibm.eNetwork.security.sso.CMRequest;
import com.ibm.eNetwork.security.sso.CMResponse;
import com.ibm.eNetwork.security.sso.cms.CMInterface;
import com.ibm.eNetwork.security.sso.cms.WELCMSMsgs;
import com.ibm.hats.portlet.runtime.EncapsulatingHttpServletRequest;
import com.ibm.hats.util.Ras;

import java.util.Properties;

import javax.servlet.http.HttpServletRequest;

/**
 *  Retrieves user information.
 */
public class StandardPortletNS implements CMInterface {
	public static final String Copyright = "\u00a9 Copyright IBM Corp. 2007, 2011.";
	
	public static final String CLASSNAME = "com.ibm.hats.common.wel.StandardPortletNS";

	/**
	 * Holds the prefix passed to Init.
	 */
	private String id = null;
	
	/**
	 * Empty, so there are no configuration parameters to supply.
	 */
	private static String[] params = new String[] {  };

	public int Init(java.util.Properties props, String prefix) {
		id = prefix;
		return 0;
	}

	public void Destroy() {
	}

	public CMResponse CMSGetUserCredentials(CMRequest cmreq) {
		final String methodName = "CMSGetUserCredentials";
		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME, methodName, cmreq);
		}

		CMResponse response = new CMResponse();
		String userID = null;
		
		HttpServletRequest hsr = cmreq.getHttpRequestObject();
		

		if (hsr == null) {
			response.setStatus(8);
			if (Ras.anyTracing) {
				Ras.traceExit(CLASSNAME, methodName, response);
			}
			return response;
		}

		// A plain servlet request, without the portlet wrapper, is logged and fails with status 8.
		if (!(hsr instanceof EncapsulatingHttpServletRequest)) 
		{
			Ras.logMessage(4L, CLASSNAME, methodName,
			 		2, "WEL_CHECK_PLUGIN", CLASSNAME);
			response.setStatus(8);
			if (Ras.anyTracing) {
				Ras.traceExit(CLASSNAME, methodName, response);
			}
			return response;
		}
		if (Ras.anyTracing) {
			Ras.trace(CLASSNAME, methodName, "StandardPortletNS: hsr is "+ hsr.toString());
		}
		
		// The container's user comes first; for example, if getRemoteUser is null and the
		// "RemoteUser" attribute is "user1", the ID becomes "user1".
		userID = hsr.getRemoteUser();
		if (userID==null) {
			userID =(String)hsr.getAttribute("RemoteUser");
			if (userID==null) {
				if (Ras.anyTracing) {
					Ras.trace(CLASSNAME, methodName, "StandardPortletNS: userID is null");
				}
				response.setStatus(8);
				if (Ras.anyTracing) {
					Ras.traceExit(CLASSNAME, methodName, response);
				}
				return response;				
			}
		}
		// Only the ID is set here; no password is ever supplied.
		response.setID(userID);
		if (Ras.anyTracing) {
			Ras.trace(CLASSNAME, methodName, "StandardPortletNS: userID: <"+userID+">");
		}
		
		response.setStatus(0);
		if (Ras.anyTracing) {
			Ras.traceExit(CLASSNAME, methodName, response);
		}
	
		return (response);

	}

	public String getName() {
		return WELCMSMsgs.genMsg("PORTAL_NS_ID");
	}

	public String getDescription() {
		return WELCMSMsgs.genMsg("PORTAL_NS_DESC");
	}

	public String getAuthor() {
		return "IBM Corporation";
	}

	public String[] getParameters() {
		return params;
	}

	/**
	 * Always empty, since there are no parameters to describe.
	 */
	public Properties getParameterInfo(String paramName) {
		Properties p = new Properties();

		return p;
	}

	public static void main(String[] args) {
	}

}
