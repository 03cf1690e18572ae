/*
 * Session-binding listener whose name string is the key of a connection in ConnMgr.connTable. When
 * the listener is unbound from its HTTP session, valueUnbound removes that entry and discards the
 * connection through the pool manager. valueBound only traces. Every Throwable thrown in either
 * callback is caught and dropped, so the container never sees a failure.
 */
package com.ibm.hats.runtime.connmgr;

import com.ibm.hats.util.HatsConstants;
import com.ibm.hats.util.Ras;
import com.ibm.hats.web.runtime.WebSession;

import java.io.Serializable;

import javax.servlet.http.HttpSessionBindingEvent;
import javax.servlet.http.HttpSessionBindingListener;

public class HttpSessionBindingListenerImpl implements HttpSessionBindingListener, HatsConstants, Serializable
{
    
    private static final String Copyright = "\u00a9 Copyright Sample Vendor 2007, 2011."; //$NON-NLS-1$
	private static final String ClassName = "com.ibm.hats.runtime.connmgr.HttpSessionBindingListenerImpl"; //$NON-NLS-1$
	private String myStringValue = null;

	HttpSessionBindingListenerImpl(String name) {
		// The name is copied into a new String and later serves as the connTable key, so a null
		// name throws NullPointerException here.
		myStringValue = new String(name);
	}

	public String toString() { return myStringValue; }

	public void valueBound(HttpSessionBindingEvent event) {

		try
		{
			if (Ras.anyTracing) Ras.traceEntry(ClassName, "valueBound", event); //$NON-NLS-1$
			if (Ras.anyTracing) Ras.traceExit(ClassName, "valueBound"); //$NON-NLS-1$
		}
		catch (Throwable t)
		{
		}
	}

	public void valueUnbound(HttpSessionBindingEvent event) {
		try
		{
			if (Ras.anyTracing) Ras.traceEntry(ClassName, "valueUnbound", event); //$NON-NLS-1$

			if (null != event)
			{
				String theName = event.getName();
				if (null != theName)
				{
					// The key is the name given to the constructor, not the event's attribute
					// name; the event name is only checked for null.
					String theBrowserKey = this.toString();
					if (null != ConnMgr.connTable)
					{
						// remove returns null when no entry exists, so a repeated unbind for the
						// same key does nothing further.
						Conn theConn = (Conn)(ConnMgr.connTable.remove(theBrowserKey));
						if (null != theConn)
						{
							if (Ras.anyTracing) Ras.trace(ClassName, "valueUnbound", "Removed " + theBrowserKey + " object from connTable."); //$NON-NLS-1$ //$NON-NLS-2$
							// The connection is given a WebSession wrapping the ending HTTP
							// session before it is discarded; the discard call passes null for its
							// other two arguments.
							theConn.setSession(new WebSession(event.getSession()));
							PoolMgr thePoolMgr = ConnMgr.getPoolManager();
							if (null != thePoolMgr)
							{
								thePoolMgr.discardConn(theConn, null, null);
							}

						}
					}
				}
			}

			if (Ras.anyTracing) Ras.traceExit(ClassName, "valueUnbound"); //$NON-NLS-1$
		}
		catch (Throwable t)
		{
		}
	}
}
