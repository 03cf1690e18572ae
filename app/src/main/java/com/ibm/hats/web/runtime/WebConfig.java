package com.ibm.hats.web.runtime;

import com.ibm.hats.runtime.IConfig;
import com.ibm.hats.runtime.IContext;

import java.util.Enumeration;

import javax.servlet.ServletConfig;

/**
 * Serves as a common wrapper for the ServletConfig 
 * @hide
 */
public class WebConfig implements IConfig {
	
    private static final String COPYRIGHT =
    "© Copyright Example Org. 2007, 2013.";
    
    private static final String CLASSNAME = WebConfig.class.getName();
    
	private WebContext context = null;
	
	private ServletConfig servletConfig = null;
	
	/**
	 * @hide
	 */
	public WebConfig(ServletConfig theServletConfig) {
		if (theServletConfig == null) {
			throw new IllegalArgumentException();
		}
		
		servletConfig = theServletConfig;
	}
	
	/**
	 * @hide
	 */
	public boolean equals(Object webConfig) {
		// Equality is by identity of the wrapped ServletConfig. An object that is not a
		// WebConfig, or null, is unequal.
		if (!(webConfig instanceof WebConfig))
			return false;
		return (servletConfig == ((WebConfig) webConfig).getServletConfig());
	}
	
	/**
	 * @hide
	 */
	public IContext getContext() {
		if (context == null) {
			// The context wrapper is built lazily on first use and then reused, so repeated calls
			// return the same WebContext.
			context = new WebContext(servletConfig.getServletContext());
		}
		
		return context;
	}

	/**
	 * @hide
	 */
	public String getInitParameter(String name) {
		return servletConfig.getInitParameter(name);
	}
	
	/**
	 * @hide
	 */
	public Enumeration getInitParameterNames() {
		return servletConfig.getInitParameterNames();
	}
	
	/**
	 * @hide
	 */
	public String getName() {
		return servletConfig.getServletName();
	}
	
	/**
	 * @hide
	 */
	public ServletConfig getServletConfig() {
		return servletConfig;
	}
		
	public int hashCode() {
		// The hash is the identity hash of the wrapped config, matching equals, so two
		// equal wrappers hash the same.
		return System.identityHashCode(servletConfig);
	}
}
