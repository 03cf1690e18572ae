/*
 * Adapts a servlet context to the runtime's IContext, so runtime code can read attributes, init
 * parameters, resources and real paths, get dispatchers and write logs without the servlet API.
 * Each call delegates straight to the wrapped context, which is fixed at construction. Dispatchers
 * and sibling contexts come back as new wrappers, so a null from the container surfaces as
 * IllegalArgumentException from their constructors.
 */
package com.ibm.hats.web.runtime;

import com.ibm.hats.runtime.IContext;
import com.ibm.hats.runtime.IRequestDispatcher;

import java.io.InputStream;
import java.util.Enumeration;

import javax.servlet.ServletContext;

/**
 * Serves as a wrapper for the ServletContext 
 * @hide
 */
public class WebContext implements IContext {
    private static final String COPYRIGHT =
    "© Copyright Example Org. 2007, 2013.";
    
    private static final String CLASSNAME = WebContext.class.getName();
    
	private ServletContext servletContext = null;
	
	/**
	 * @hide
	 */
	public WebContext(ServletContext theServletContext) {
		// Rejecting null here lets every other method call the wrapped context without a check.
		if (theServletContext == null) {
			throw new IllegalArgumentException();
		}
		
		servletContext = theServletContext;
	}
	
	/**
	 * @hide
	 */
	public boolean equals(Object webContext) {
		if (!(webContext instanceof WebContext)) {
			return false;
		}
		WebContext w = (WebContext) webContext;		
		ServletContext s = w.getServletContext(); 
		if (s == null || this.servletContext == null) {
			return false;
		}		
		// Unlike the other wrappers, equality uses the servlet context's own equals, and hashCode
		// below uses its hashCode, so the two stay consistent.
		return servletContext.equals(s);
	}

	/**
	 * @hide
	 */
	public Object getAttribute(String name) {
		return servletContext.getAttribute(name);
	}
	
	/**
	 * @hide
	 */
	public Enumeration getAttributeNames() {
		return servletContext.getAttributeNames();
	}

	/**
	 * @hide
	 */
	public String getContextName() {
		return servletContext.getServletContextName();
	}
	
	/**
	 * @hide
	 */
	public String getInitParameter(String name) {
		return servletContext.getInitParameter(name);
	}

	/**
	 * @hide
	 */
	public Enumeration getInitParameterNames() {
		return servletContext.getInitParameterNames();
	}
	
	/**
	 * @hide
	 */
	public String getRealPath(String path) {
		return servletContext.getRealPath(path);
	}
	
	/**
	 * @hide
	 */
	public IRequestDispatcher getRequestDispatcher(String path) {
		// The servlet API returns null for a path it cannot dispatch to, and the
		// WebRequestDispatcher constructor then throws IllegalArgumentException.
		return new WebRequestDispatcher(servletContext.getRequestDispatcher(path));
	}
	
	/**
	 * @hide
	 */
	public InputStream getResourceAsStream(String resource) {
		return servletContext.getResourceAsStream(resource);
	}
	
	/**
	 * @hide
	 */
	public InputStream getResourceAsStream(String[] resources) {
		if (resources == null)
			return null;
		InputStream is = null;
		// Tries the names in order and stops at the first one that opens, so later names are never
		// opened. For {"/a", "/b"} with only /b present, the /b stream is returned. An empty
		// array, or no name that opens, yields null.
		for (int i = 0;  i < resources.length && is == null; i++) {
			is = servletContext.getResourceAsStream(resources[i]);
		}
		return is;

	}
	
	/**
	 * @hide
	 */
	public ServletContext getServletContext() {
		return servletContext;
	}
	
	/**
	 * @hide
	 */
	public WebContext getContext(String contextRoot) {
		// The servlet API gives null for an unknown or inaccessible context root, which the
		// constructor turns into IllegalArgumentException. Each call builds a new wrapper.
		return new WebContext(servletContext.getContext(contextRoot));
	}
	
	/**
	 * @hide
	 */
	public int hashCode() {
		if (servletContext == null) {
			return 0;
		}		
		return servletContext.hashCode();
	}
	
	/**
	 * @hide
	 */
	public void log(String message) {
		servletContext.log(message);
	}
	
	/**
	 * @hide
	 */
	public void log(String message, Throwable throwable) {
		servletContext.log(message, throwable);
	}
	
	/**
	 * @hide
	 */
	public void removeAttribute(String name) {
		servletContext.removeAttribute(name);
	}
	
	/**
	 * @hide
	 */
	public void setAttribute(String name, Object value) {
		servletContext.setAttribute(name, value);
	}
	
	
}
