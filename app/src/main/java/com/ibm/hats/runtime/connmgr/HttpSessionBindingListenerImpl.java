package com.ibm.hats.runtime.connmgr;

import com.ibm.hats.util.HatsConstants;
import com.ibm.hats.util.Ras;

import java.io.Serializable;

import javax.servlet.http.HttpSessionBindingEvent;
import javax.servlet.http.HttpSessionBindingListener;

/**
 * Marker bound into a web session; when the session drops it, the connection stored under its key
 * is removed and discarded.
 */
public class HttpSessionBindingListenerImpl implements HttpSessionBindingListener, HatsConstants, Serializable
{
    private static final String Copyright = "(C) Copyright IBM Corp. 2003.";
    private static final String ClassName = "com.ibm.hats.runtime.connmgr.HttpSessionBindingListenerImpl";
    private String myStringValue = null;


    /**
     * Marker object bound to a web session; its string value is the key of the
     * associated Conn in the connection table
     *
     */

    HttpSessionBindingListenerImpl(String theStringValue) {
	// Copies the key; a null argument throws NullPointerException here.
	myStringValue = new String (theStringValue);
    }

    /**
     * return a String that identifies this object
     *
     * @return String the String that identifies this object
     *
     */

    public String toString() {
	// This value is the key used for connTable, so it must not change after construction.
	return myStringValue;
    }



    /**
     * Method that is run when our Object is bound to an HttpSession
     *
     */

    public void valueBound(HttpSessionBindingEvent event) {

	// Every Throwable is swallowed so that session container callbacks never fail because of this
	// listener.
	try {
	    if (Ras.anyTracing) Ras.traceEntry(ClassName, "valueBound", event);
	    // nothing to do on bind
	    if (Ras.anyTracing) Ras.traceExit(ClassName, "valueBound");
	}catch (Throwable t) {}
    }



    /**
     * Method that is run when our Object is unbound from an HttpSession
     *
     */

    public void valueUnbound(HttpSessionBindingEvent event) {
	try {
	    if (Ras.anyTracing) Ras.traceEntry(ClassName, "valueUnbound", event);
	    if(null != event) {
		String theName=event.getName();
		if (null != theName) {
		    String theBrowserKey=this.toString();
		    if (null != ConnMgr.connTable) {
			// Removing the entry first means a second unbind with the same key finds nothing and
			// does not discard the Conn twice.
			Conn theConn=(Conn)ConnMgr.connTable.remove(theBrowserKey);
			if (null != theConn) {
			    // the Conn was removed from the connTable
			    if (Ras.anyTracing) Ras.trace(ClassName, "valueUnbound", "Removed "+theBrowserKey+" object from connTable.");
			    // remember the web session on the Conn
			    theConn.setWebsession(event.getSession());
			    // The Conn is discarded only when a pool manager exists; otherwise it is only
			    // removed from the table.
			    PoolMgr thePoolMgr=ConnMgr.getPoolManager();
			    if (null != thePoolMgr) {
				// inform the Pool Manager that this Conn is gone
				thePoolMgr.discardConn(theConn, null, null);
			    }
			}
		    }
		}
	    }
	    if (Ras.anyTracing) Ras.traceExit(ClassName, "valueUnbound");
	}catch (Throwable t) {}
    }

}
