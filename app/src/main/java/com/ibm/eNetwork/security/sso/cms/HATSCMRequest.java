/*
 * Extends CMRequest with a ServletContext slot; both constructors only delegate to CMRequest, so
 * the context stays null until setServletContext is called.
 */
package com.ibm.eNetwork.security.sso.cms;

import com.ibm.eNetwork.security.sso.CMRequest;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;

public class HATSCMRequest extends CMRequest {
	private ServletContext servletContext;

	public HATSCMRequest() {
		super();
	}

	
	public HATSCMRequest(String userID,
                      String applID,
                      String hostAddr,
                      int port,
                      HttpServletRequest request) {
		super(userID, applID, hostAddr, port, request);
	}

	public ServletContext getServletContext() {
		return servletContext;
	}

	public void setServletContext(ServletContext context) {
		servletContext = context;
	}
	
}
