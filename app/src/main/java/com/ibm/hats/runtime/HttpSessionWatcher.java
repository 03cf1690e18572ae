package com.ibm.hats.runtime;

import com.ibm.hats.util.Ras;

import java.io.File;
import java.io.Serializable;

import javax.servlet.http.HttpSessionBindingEvent;
import javax.servlet.http.HttpSessionBindingListener;

/*
 * Removes the session's temp directory when the session is unbound.
 */
public class HttpSessionWatcher implements Serializable, HttpSessionBindingListener {
	
	private static final String Copyright = "© Copyright Example Corp. 2007, 2013."; //$NON-NLS-1$

	private final static String CLASSNAME = HttpSessionWatcher.class.getName();
	
	/**
	 * Session attribute name under which the watcher is bound; addToISession uses it to bind at
	 * most one instance.
	 */
	public final static String ATTR_BINDING_LISTENER = "hatsHttpSessionBindingListener";
	
	/**
	 * Prefixed as-is to the temp path, so a non-empty root needs its own trailing separator.
	 */
	String root = ""; //$NON-NLS-1$

	
	public HttpSessionWatcher(){
	}

	public HttpSessionWatcher(String root){
		this.root = root;
	}
	
    public void valueBound(HttpSessionBindingEvent event) {
        if(Ras.anyTracing)
            Ras.traceEntry(CLASSNAME, "valueBound"); //$NON-NLS-1$
    	EntryServlet.valueBound(event);
    }
    public void valueUnbound(HttpSessionBindingEvent event) {
        if(Ras.anyTracing)
            Ras.traceEntry(CLASSNAME, "valueUnbound"); //$NON-NLS-1$
        
        //  clean up temp directory to get rid of images
        
        // get root dir and path to temp files
        String relativePath = event.getSession().getId();
        // Uses a backslash separator, so the path is built for that file-system convention.
        relativePath = "temp\\" + relativePath; //$NON-NLS-1$
        File d = new File(root + relativePath);
        // Listed before the existence check; the array is only read once the directory is known to
        // exist.
        File[] l = d.listFiles();
        
        // if exists, delete all files and the directory
        if (d.exists()) {
            for (int i = 0; i < l.length; i++) {
                l[i].delete();
            }
            d.delete();
        }   
        
        EntryServlet.valueUnbound(event);
    }

    /**
     * Does nothing if any listener is already bound under the name, so an existing one is not
     * replaced.
     */
    public void addToISession(ISession isession) {
        if (isession.getAttribute(ATTR_BINDING_LISTENER) == null){
            isession.setAttribute(ATTR_BINDING_LISTENER, this);
        }
    }

    public void removeFromISession(ISession isession) {
        isession.removeAttribute(ATTR_BINDING_LISTENER);
    }

}
