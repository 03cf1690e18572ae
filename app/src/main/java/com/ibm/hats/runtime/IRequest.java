/*
 * Request abstraction the runtime codes against instead of a servlet request: HostConnection reads
 * it to find an existing connection label and uses the application id as the HOD profile name,
 * while IOGV reads the session id and parameters to set global variables.
 */
package com.ibm.hats.runtime;

import com.ibm.hats.runtime.services.ISessionService;

import java.util.Enumeration;
import java.util.Locale;
import java.util.Map;

public interface IRequest {

	String Copyright = "© Copyright Example Corp. 2007, 2013.";  //$NON-NLS-1$
	String CLASSNAME = IRequest.class.getName();
	
	String getApplicationId();

	/**
	 * HostConnection checks this before getParameter for hats_existing_conn_label, so an attribute
	 * set on the request overrides a submitted parameter.
	 */
	Object getAttribute(String name);

	String getCharacterEncoding();
	
	String getContextPath();

	String getHeader(String name);

	Enumeration getHeaderNames();
	
	Locale getLocale();

	String getParameter(String name);
	
	Map getParameterMap();

	Enumeration getParameterNames();

	String[] getParameterValues(String name);

	String getPathInfo();
	
    String getQueryString();   

	String getRemoteAddr();

	/**
	 * @param path
	 * @return IRequestDispatcher
	 */
	IRequestDispatcher getRequestDispatcher(String path);
    
	/**
	 * @return String
	 */
	String getRequestedSessionId();
	
    String getRequestURI();
    
    StringBuffer getRequestURL();

    String getServletPath();
    
    ISession getSession();
    
    ISession getSession(boolean create);
    
    ISessionService getSessionService();    
    
    /**
     * gets view id
     */
    String getViewId();
    
    void setAttribute(String name, Object value); 
}
