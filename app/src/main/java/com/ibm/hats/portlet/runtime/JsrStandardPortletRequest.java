/*
 * Adapts a JSR portlet request to the runtime's IRequest interface, so callers read parameters,
 * attributes, headers and the session through one API. Parameters come in two layers: a Properties
 * set through setParamOverrides takes precedence over the portlet request's own parameters in
 * every parameter getter. Both constructors mark the wrapped request with an "inPortal" attribute
 * and an attribute named by the jsrApi argument. The session wrapper is cached on this object, and
 * dispatchers come from the portlet context wrapped in JsrStandardPortletRequestDispatcher.
 */
package com.ibm.hats.portlet.runtime;

import com.ibm.hats.runtime.IRequest;
import com.ibm.hats.runtime.IRequestDispatcher;
import com.ibm.hats.runtime.ISession;
import com.ibm.hats.runtime.services.ISessionService;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.Vector;

import javax.portlet.ActionRequest;
import javax.portlet.PortletRequest;
import javax.portlet.PortletSession;

public class JsrStandardPortletRequest implements IRequest {
	public static final String Copyright = "© Copyright Sample Vendor 2007, 2013."; //$NON-NLS-1$
	
	public static final String CLASS_NAME = "com.ibm.hats.portlet.runtime.JsrStandardPortletRequest"; //$NON-NLS-1$

	protected PortletRequest portletRequest;

	private String viewId;

	/**
	 * Cached session wrapper; getSession(boolean) rebuilds it when the underlying session object
	 * changes.
	 */
	private JsrStandardPortletSession jsrPortletSession;
	
	/**
	 * Parameter overrides, never null; emptied and refilled as a whole by setParamOverrides.
	 */
	private Properties paramOverrides;

	/**
	 * The view id starts as "" and is replaced by the session attribute "portletNamespace" when
	 * that attribute is set; getPortletSession() here creates a session if none exists.
	 */
	public JsrStandardPortletRequest(PortletRequest aPortletRequest,String jsrApi) {
		this(aPortletRequest, "",jsrApi);

		String aViewId = (String) portletRequest.getPortletSession()
				.getAttribute("portletNamespace");
		if (aViewId != null) {
			viewId = aViewId;
		}
	}

	/**
	 * A null request is rejected; jsrApi is used as an attribute name whose value is set to
	 * "true".
	 */
	public JsrStandardPortletRequest(PortletRequest aPortletRequest,
			String aViewId,String jsrApi) {
		if (aPortletRequest == null)
			throw new IllegalArgumentException();
		portletRequest = aPortletRequest;
		viewId = aViewId;
		paramOverrides = new Properties();
		portletRequest.setAttribute("inPortal", "true");
		portletRequest.setAttribute(jsrApi, "true");
	}

	public PortletRequest getPortletRequest() {
		return portletRequest;
	}

	/**
	 * Strips one leading slash from the context path, e.g. "/myapp" gives "myapp".
	 */
	public String getApplicationId() {
		String appName;
		appName = getContextPath();
		if (appName.startsWith("/")) { //$NON-NLS-1$
			appName = appName.substring(1);
		}
		return appName;
	}

	public Object getAttribute(String key) {
		return portletRequest.getAttribute(key);
	}

	/**
	 * Only ActionRequest exposes an encoding in this API, so render requests yield "".
	 */
	public String getCharacterEncoding() {
		if (isActionRequest()) {
			return ((ActionRequest) portletRequest).getCharacterEncoding();
		}
		return ""; //$NON-NLS-1$
	}

	public String getContextPath() {
		return portletRequest.getContextPath();
	}

	/**
	 * Headers map onto portlet request properties.
	 */
	public String getHeader(String key) {
		return portletRequest.getProperty(key);
	}

	public Enumeration getHeaderNames() {
		return portletRequest.getPropertyNames();
	}

	public Locale getLocale() {
		return portletRequest.getLocale();
	}

	/**
	 * An override hides the request's value, e.g. override page=2 over request page=1 returns "2".
	 */
	public String getParameter(String name) {
		String param = paramOverrides.getProperty(name);
		if (param == null)
			param = portletRequest.getParameter(name);
		return param;
	}

	/**
	 * Overrides are added last so they replace request entries with the same name; values from the
	 * request are String[] while override values are single Strings.
	 */
	public Map getParameterMap() {
		Map paramMap = new HashMap();
		paramMap.putAll(portletRequest.getParameterMap());
		paramMap.putAll(paramOverrides);
		return paramMap;
	}

	/**
	 * Request names come first in their original order, then override names not already present,
	 * so no name appears twice.
	 */
	public Enumeration getParameterNames() {
		Vector vector = new Vector(10);
		Enumeration requestEnumer = portletRequest.getParameterNames();
		while (requestEnumer.hasMoreElements()) {
			vector.add(requestEnumer.nextElement());
		}
		Enumeration overrideEnumer = paramOverrides.keys();
		while (overrideEnumer.hasMoreElements()) {
			String next = (String)overrideEnumer.nextElement();
			if (!vector.contains(next)) {
				vector.add(next);
			}
		}
		return vector.elements();
	}

	/**
	 * An override is returned as a one-element array, hiding all request values for that name.
	 */
	public String[] getParameterValues(String name) {
		String override = (String)paramOverrides.get(name);
		String[] values = override == null ? null : new String[] {override};
		if (values == null) {
			values = portletRequest.getParameterValues(name);
		}
		return values;		
	}

	public String getPathInfo() {
		return ""; //$NON-NLS-1$
	}

	public String getQueryString() {
		return null;
	}

	public String getRemoteAddr() {
		return ""; //$NON-NLS-1$
	}

	public IRequestDispatcher getRequestDispatcher(String path) {
		return new JsrStandardPortletRequestDispatcher(portletRequest.getPortletSession().getPortletContext().getRequestDispatcher(path));
	}

	/**
	 * Requires the request attribute "submitFormURI" to be present; its toString() is the URI.
	 */
	public String getRequestURI() {
		return getAttribute("submitFormURI").toString(); //$NON-NLS-1$
	}

	public StringBuffer getRequestURL() {
		return new StringBuffer(getAttribute("submitFormURI").toString()); //$NON-NLS-1$
	}

	public String getRequestedSessionId() {
		return portletRequest.getPortletSession().getId();
	}

	/**
	 * Returns the context path, the same value as getContextPath.
	 */
	public String getServletPath() {
		return portletRequest.getContextPath();
	}

	/**
	 * The wrapper is rebuilt when the portlet session differs by identity from the cached one, so
	 * a new session is never served through a stale wrapper.
	 */
	public ISession getSession(boolean create) {
		PortletSession newSession = portletRequest.getPortletSession(create);
		if (jsrPortletSession == null || (jsrPortletSession != null && newSession != jsrPortletSession.getPortletSession()) )
			jsrPortletSession = new JsrStandardPortletSession(newSession);
		return jsrPortletSession;
	}

	/**
	 * Reuses any cached wrapper without checking whether the session has changed.
	 */
	public ISession getSession() {
		if (jsrPortletSession == null)
			jsrPortletSession = new JsrStandardPortletSession(portletRequest.getPortletSession());
		return jsrPortletSession;
	}

	public ISessionService getSessionService() {
		throw new UnsupportedOperationException();
	}

	public String getViewId() {
		return viewId;
	}

	public void setAttribute(String key, Object value) {
		portletRequest.setAttribute(key, value);
	}
	
	public boolean isActionRequest() {
		return portletRequest instanceof ActionRequest;
	}
	
	public boolean equals(Object aJsrPortletRequest) {
		// Equality is identity of the wrapped request; any argument that is not a
		// JsrStandardPortletRequest is unequal.
		if (!(aJsrPortletRequest instanceof JsrStandardPortletRequest))
			return false;
		return portletRequest == ((JsrStandardPortletRequest)aJsrPortletRequest).getPortletRequest();
	}
	
	/**
	 * Matches equals, which compares the wrapped requests by identity.
	 */
	public int hashCode() {
		return portletRequest.hashCode();
	}
	
	/**
	 * Replaces all previous overrides; passing null just clears them.
	 */
	public void setParamOverrides(Properties paramOverrides) {
		this.paramOverrides.clear();
		if (paramOverrides != null)
			this.paramOverrides.putAll(paramOverrides);
	}
	
	public String getRemoteUser() {
		return portletRequest.getRemoteUser();
	}
}
