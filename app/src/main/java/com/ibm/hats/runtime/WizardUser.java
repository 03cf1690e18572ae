/*
 * Keeps a wizard user's servlet context, session, user name and remote host, and asks
 * RuntimeFunctions to unregister it once it is unbound from a session. Two users are equal when
 * user name, remote address and session all match.
 */
package com.ibm.hats.runtime;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;
import javax.servlet.http.HttpSessionBindingEvent;
import javax.servlet.http.HttpSessionBindingListener;

public class WizardUser implements HttpSessionBindingListener {
	private static final String Copyright = "(C) Copyright IBM Corp. 2003.";
	private ServletContext context;
	private HttpSession session;
	private String userName;
	private String remoteAddress;

	/**
	 * getSession(true) creates the session if needed, so the later getSession() call returns that
	 * same session when reading the user name.
	 */
	public WizardUser(ServletContext context, HttpServletRequest request) {
		this(context, request.getSession(true), RuntimeFunctions
				.getUserNameFromSession(request.getSession()), request
				.getRemoteHost());
	}

	public WizardUser(ServletContext context, HttpSession session,
			String userName, String remoteAddress) {
		this.context = context;
		this.session = session;
		this.userName = userName;
		this.remoteAddress = remoteAddress;
	}

	public void valueBound(HttpSessionBindingEvent event) {
    }

	public void valueUnbound(HttpSessionBindingEvent event) {
		// Called by the container when this object is removed as a session attribute or its
		// session ends.
		RuntimeFunctions.unregisterWizardUser(this);
    }

	public String getUserName() {
		return userName;
	}

	public String getRemoteAddress() {
		return remoteAddress;
	}

	public ServletContext getServletContext() {
		return context;
	}

	public HttpSession getHttpSession() {
		return session;
	}

	public boolean equals(Object o) {
		boolean ret = false;

		try {
			WizardUser wu = (WizardUser) o;

			// A null or non-WizardUser argument, or a null field, throws here; the trace is
			// printed and false is returned.
			ret = wu.getUserName().equals(this.getUserName())
					&& wu.getRemoteAddress().equals(this.getRemoteAddress())
					&& wu.getHttpSession().equals(this.getHttpSession());
		} catch (Exception e) {
			e.printStackTrace();
		}

		return ret;

	}

	public String toString() {
		return new StringBuffer().append(getUserName()).append(" ").append(
				getRemoteAddress()).append(" ").append(session.getId())
				.toString();
	}
}
