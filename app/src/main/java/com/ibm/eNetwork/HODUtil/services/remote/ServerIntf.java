package com.ibm.eNetwork.HODUtil.services.remote;

import java.lang.reflect.Method;

/**
 * The server side registry the remote object protocol works against: the objects created for
 * clients, by id, the classes clients may create, and the methods they may call.
 */
public interface ServerIntf {

	/** The object registered under rid, or null. */
	public Object getObject(int rid);

	/** Registers object and returns its id. */
	public int putObject(Object object);

	/** Forgets the object registered under rid. */
	public void removeObject(int rid);

	/** True when clients may create instances of className. */
	public boolean isClassAllowed(String className);

	/** The published method methodName of className, or null when it is not published. */
	public Method getMethod(String className, String methodName);
}
