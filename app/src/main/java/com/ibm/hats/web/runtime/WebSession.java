/*
 * Adapts an HTTP session to the runtime's ISession. It delegates attribute reads and writes and
 * the id to the wrapped session, and lazily builds a WebContext for the session's servlet context.
 * Equality and hashing follow the identity of the wrapped session, the same identity test
 * WebRequest uses to spot a changed session.
 */
package com.ibm.hats.web.runtime;

import com.ibm.hats.runtime.IContext;
import com.ibm.hats.runtime.ISession;

import javax.servlet.http.HttpSession;

/**
 * Serves as a wrapper for the Servlet Session implementation
 * @hide 
 */
public class WebSession implements ISession {

	private static final String COPYRIGHT =
		"© Copyright Example Org. 2007, 2013.";

	private static final String CLASSNAME = WebSession.class.getName();

	private WebContext context;
	private HttpSession httpSession;

	/**
	 * @hide
	 */	
	public WebSession(HttpSession session) {
		super();

		// Rejecting null lets each method delegate without a check.
		if (session == null) {
			throw new IllegalArgumentException();
		}
		this.httpSession = session;
	}

	/**
	 * @hide
	 */	
	public boolean equals(Object webSession) {
		// Equality is by identity of the wrapped HttpSession. A non-WebSession argument is unequal.
		if (!(webSession instanceof WebSession))
			return false;
		return (
			httpSession == ((WebSession) webSession).getHttpSession());
	}

	/**
	 * @hide
	 */
	public Object getAttribute(String name) {
		// Per the servlet API, calls on an invalidated session throw IllegalStateException.
		return httpSession.getAttribute(name);
	}

	/**
	 * @hide
	 */
	public IContext getContext() {
		if (context == null) {
			// Built on first use and cached, so later calls return the same wrapper.
			context = new WebContext(httpSession.getServletContext());
		}

		return context;
	}

	/**
	 * @hide
	 */
	public HttpSession getHttpSession() {
		return httpSession;
	}

	/**
	 * @hide
	 */
	public String getId() {
		return httpSession.getId();
	}

	/**
	 * @hide
	 */
	public int hashCode() {
		return System.identityHashCode(httpSession);
	}

	public void putValue(String name, Object value) {
		// Uses the servlet API's older method for storing a value, which setAttribute supersedes.
		httpSession.putValue(name, value);
	}

	/**
	 * @hide
	 */
	public void removeAttribute(String name) {
		httpSession.removeAttribute(name);
	}

	/**
	 * @hide
	 */
	public void setAttribute(String name, Object value) {
		httpSession.setAttribute(name, value);
	}
}
