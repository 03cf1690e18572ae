package com.ibm.hats.runtime;

/**
 * ISession is an interface that can represent an HTTPsession or a Portlet Session 
 */
public interface ISession {
	public static final String COPYRIGHT = "\u00a9 Copyright Example Vendor 2007, 2013.";
	/**
	 * Returns the identifier of the wrapped HTTP or portlet session.
	 */
	public String getId();
	public IContext getContext();
	public Object getAttribute(String name);
	public void setAttribute(String name, Object value);
	public void removeAttribute(String name);
}
