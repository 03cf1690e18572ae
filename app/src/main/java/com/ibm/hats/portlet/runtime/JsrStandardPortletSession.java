/*
 * Adapts a javax.portlet PortletSession to the ISession interface. Attribute and id calls pass
 * straight through to the wrapped session, the context wrapper is built on first use, and equality
 * follows the identity of the wrapped session.
 */
package com.ibm.hats.portlet.runtime;

import com.ibm.hats.runtime.IContext;
import com.ibm.hats.runtime.ISession;

import javax.portlet.PortletSession;

/**
 * HATS Portlet implementation of ISession. It represents 
 * a client session connecting to a HATS Portlet application.
 *
 */

public class JsrStandardPortletSession implements ISession {

	public final static String Copyright = "\u00a9 Copyright Example Vendor 2007, 2013."; 
	private JsrStandardPortletContext jsrPortletContext;
	private PortletSession portletSession;

	public JsrStandardPortletSession(PortletSession aPortletSession) throws IllegalArgumentException {
		// A null session is rejected here, so no other method needs to check portletSession.
		if (aPortletSession == null) {
			throw new IllegalArgumentException();
		}
		portletSession = aPortletSession;
	}
	
	@Override
	public Object getAttribute(String name) {
		return portletSession.getAttribute(name);
	}

	@Override
	public IContext getContext() {
		// The context wrapper is built on the first call and reused after that.
		if (jsrPortletContext == null) {
			jsrPortletContext = new JsrStandardPortletContext(portletSession.getPortletContext());
		}
		return jsrPortletContext;
	}

	public PortletSession getPortletSession() {
		return portletSession;
	}
	
	@Override
	public String getId() {
		return portletSession.getId();
	}

	@Override
	public void removeAttribute(String name) {
		portletSession.removeAttribute(name);
	}

	@Override
	public void setAttribute(String name, Object value) {
		portletSession.setAttribute(name, value);
	}

	@Override
	public boolean equals(Object jsrPortletSession) {
		// Two wrappers are equal only when they hold the same PortletSession object, not merely
		// one with the same id; a null argument fails the instanceof test and gives false.
		// hashCode uses the wrapped session's hash to match this.
		if (!(jsrPortletSession instanceof JsrStandardPortletSession))
			return false;
		return this.portletSession == ((JsrStandardPortletSession) jsrPortletSession).getPortletSession();
	}
	
	@Override
	public int hashCode() {
		return this.portletSession.hashCode();
	}

}
