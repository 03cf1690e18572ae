package com.ibm.hats.rcp.runtime;

import com.ibm.hats.runtime.IContext;
import com.ibm.hats.runtime.ISession;

/**
 * A wrapper around an ISession. The methods are simply relayed to the ISession.
 * 
 */
public class RcpSession implements ISession {

	/**
	 * Delegating ISession that adds an IContext. Both are required and fixed at construction.
	 */
	private static final String COPYRIGHT = "\u00a9 Copyright IBM Corp. 2007, 2010.";

	private static final String CLASSNAME = RcpSession.class.getName();

	/** The baseSession that this Session delegates requests to. */
	private ISession baseSession = null;

	/**
	 * The context that we are in, held alongside the base session.
	 */
	private IContext context = null;

	public RcpSession(final ISession theBaseSession, final IContext theContext) {
		if ((null == theBaseSession) || (null == theContext)) {
			throw new IllegalArgumentException();
		}
		baseSession = theBaseSession;
		context = theContext;
	}

	/**
	 * Get the specified attribute for this Session. If the desired object is not found, then
	 * <code>null</code> is returned.
	 * 
	 * @throws IllegalArgumentException
	 *             When name param was <code>null</code>.
	 */
	public Object getAttribute(final String name) {
		if (null == name) {
			throw new IllegalArgumentException();
		}
		return baseSession.getAttribute(name);
	}

	/**
	 * Gets the <code>IContext</code> associated with this <code>RcpSession</code>.
	 * 
	 * @return The <code>IContext</code>.
	 */
	public IContext getContext() {
		return context;
	}

	/**
	 * Gets the <code>RcpSession</code> ID.
	 * 
	 * @return The session ID.
	 */
	public String getId() {
		return baseSession.getId();
	}

	/**
	 * Removes the desired attribute from the session.
	 * 
	 * @throws IllegalArgumentException
	 *             When the name parameter is <code>null</code>.
	 */
	public void removeAttribute(final String name) {
		if (null == name) {
			throw new IllegalArgumentException();
		}
		baseSession.removeAttribute(name);
	}

	/**
	 * Set an attribute for this session. If the attribute already exists, it will be replaced with the
	 * specified value. Neither the name nor the value parameters may be <code>null</code>.
	 * 
	 * @throws IllegalArgumentException
	 *             When the name and/or the value parameters are <code>null</code>.
	 */
	public void setAttribute(final String name, final Object value) {
		// Unlike the base contract might allow, null values are rejected here; use removeAttribute
		// to clear an attribute.
		if ((null == name) || (null == value)) {
			throw new IllegalArgumentException();
		}
		baseSession.setAttribute(name, value);
	}
}
