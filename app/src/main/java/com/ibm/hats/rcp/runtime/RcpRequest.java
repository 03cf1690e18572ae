package com.ibm.hats.rcp.runtime;

import com.ibm.hats.runtime.IContext;
import com.ibm.hats.runtime.IRequest;
import com.ibm.hats.runtime.IRequestDispatcher;
import com.ibm.hats.runtime.ISession;
import com.ibm.hats.runtime.services.ISessionService;
import com.ibm.hats.util.CheckParms;
import com.ibm.hats.util.InvalidArgumentException;
import com.ibm.hats.util.Ras;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

public class RcpRequest implements IRequest {
	private static final String COPYRIGHT = "\u00A9 Copyright Sample Systems 2007, 2010."; //$NON-NLS-1$
	private static final String CLASSNAME = RcpRequest.class.getName();
    
	private static final String LS = System.getProperty("line.separator"); //$NON-NLS-1$

	/**
	 * This creates an empty attribute table.  Attributes can be set by
	 * request consumers.
	 */
	private Hashtable attributes = null;

	/**
	 * The parameters supplied to this Request.
	 */
	private Map parameters = null;

	/**
	 * This is the HATS session associated with this Request.  This session is
	 * supplied during construction.
	 */
	private ISession session;

	/** The IRequestSessionService associated with the host */
	private ISessionService sessionService = null;
	
	/**
	 * Constructor.
	 * 
	 * @param theSession The <em>non-null</em> HATS Session.
	 * @param theSessionService The <em>non-null</em> service associated with the host.
	 * @param theParms The <em>non-null</em> parameters to use.
	 * 
	 * @exception IllegalArgumentException Thrown if the session,
	 * service or parms is <code>null</code>.
	 */
	public RcpRequest(
		ISession theSession,
		ISessionService theSessionService,
		Map theParms
		) {
		String methodName = CLASSNAME;

		try {
			CheckParms.checkForNullParms(
				theSession,
				theSessionService,
				theParms
			);
		} catch(InvalidArgumentException invalidArgEx) {
			Ras.logExceptionMessage(
				CLASSNAME,
				methodName,
				1,
				invalidArgEx
			);
			// Callers see a bare IllegalArgumentException; the cause is only in the log.
			throw new IllegalArgumentException();
		}

		this.session = theSession;
		this.sessionService = theSessionService;
		this.parameters = theParms;	     
		// Attributes always start empty, while the parameter map is the caller's own, so changes
		// through setParameter are seen by its owner.
		this.attributes = new Hashtable();
	}

	/**
	 * Get the application identifier associated with this request.
	 * IRequest delegates to context path.
	 * @return the application ID 
	 */
	public String getApplicationId() {
		return getContextPath();
	}

	/**
	 * Returns the value of the named attribute as an Object, or null if
	 * no attribute of the given name exists. 
	 * 
	 * @param name name of the attribute
	 * @return the value of the attribute, or null if not defined.
	 */
	public Object getAttribute(String name) {
		return attributes.get(name);
	}

	
	/**
	 * Returns an Enumeration containing the names of the attributes available to this request.
	 * This method returns an empty Enumeration if the request has no attributes available to it.
	 *
	 * @return Enumeration of the names of the attributes available to this request.
	 */
	public Enumeration getAttributeNames() {

		return attributes.keys();
	}


	/**
	 * Returns the name of the character encoding used in the body of this request.
	 * This implementation always returns an empty string.
	 * @return an empty String
	 */
	public String getCharacterEncoding() {
		return "";
	}

	/**
	 * This should return the host's context.
	 * 
	 * @return The context name, or an empty string if there is no context.
	 */
	public String getContextPath() {
		// Get the context name out of the active context
		IContext context = session.getContext();
		// Empty string rather than null when the session has no context, so getApplicationId never
		// returns null from here.
		String name = "";

		if (null != context) {
			name = context.getContextName();
		}

		return name;
	}

	public String getHeader(String key) {
		// Headers are not supported
		return "";
	}

	public Enumeration getHeaderNames() {
		// Headers are not supported
		return new Vector().elements();
	}

	public Locale getLocale() {
		return Locale.getDefault();      
	}

	public String getParameter(String name) {
		String vals[] = null;
		if(null != name) {
			// Values must be String arrays; any other stored type fails here with
			// ClassCastException. Only the first value is returned, and null is returned for a
			// null name, missing key or empty array.
			vals = (String[]) parameters.get(name);
		}

		String strRet = null;

		if(vals != null && vals.length > 0) {
			strRet = vals[0];
		}

		return strRet;
	}

	public Map getParameterMap() {
		return parameters;
	}

	public Enumeration getParameterNames() {
		Set theKeySet = parameters.keySet();
		return Collections.enumeration(theKeySet);
	}

	public String[] getParameterValues(String name) {
		// A null name yields an array holding one empty string, but an unknown name yields null,
		// which the caller must check.
		String vals[] = {""};

		if(null != name) {
			vals = (String[]) parameters.get(name);
		}

		return vals;
	}

	public String getPathInfo() {
		return "";
	} 

	public String getQueryString() {
		return "";
	}

	public String getRemoteAddr() {
		String localHostIP = "127.0.0.1";

		// We want to get the IP address of the local machine,
		// falling back to the loopback address if it cannot be resolved
		try {
			InetAddress i = InetAddress.getLocalHost();
			localHostIP = i.getHostAddress();
		} catch(java.net.UnknownHostException ex) {
			// Keep the loopback address
		}

		// We return the local host address, as we are really of no
		// use on other machines
		return localHostIP;
	} 

	public IRequestDispatcher getRequestDispatcher(String key) {
		// Make sure this is not supported
		throw new UnsupportedOperationException();      
	}

	public String getRequestedSessionId() {
		return session.getId();
	} 

	public String getRequestURI() {
		// Request URI's are not really used in hats
		return "";
	} 
	
	public StringBuffer getRequestURL() {
		// Request URL's are not really used in hats
		return new StringBuffer();
	} 

	public String getServletPath() {
		// Request URL's are not really used in hats
		return "";
	} 

	public ISession getSession() {
		return session;
	} 

	/**
	 * The create flag is ignored; the single session given at construction is always returned.
	 */
	public ISession getSession(boolean create) {
		return session;
	} 

	public ISessionService getSessionService() {
		return sessionService;
	}
		
	public String getViewId() {
		return sessionService.getViewId();
	}
	
	public void removeAttribute(String name) {
		// Remove the named attribute
		if(null != name) {
			// A null name is ignored, since Hashtable.remove would throw on it.
			attributes.remove(name);
		}
	} 

	public void setAttribute(String key, Object attribute){
		// Hashtable rejects null keys and values, so both are checked first and turned into
		// IllegalArgumentException.
		if(null != key && null != attribute) {
			attributes.put(key, attribute);
		} else {
			throw new IllegalArgumentException();
		}
	}

	public Object setParameter(String name, Object value) {
		if(null == name || null == value) {
			throw new IllegalArgumentException();
		}

		// setParameter accepts any Object, yet the getters cast to String[], so a non-array value
		// breaks getParameter, getParameterValues and toString.
		return parameters.put(name,value);
	}
	
	public String toString() {
		StringBuffer buffer = new StringBuffer();
		if (attributes != null) {
			buffer.append("Attributes: " + attributes + LS); //$NON-NLS-1$
		}

		if (parameters != null) {
			buffer.append("Parameters:" + LS); //$NON-NLS-1$
			Enumeration e = getParameterNames();
			while ( e.hasMoreElements()) {
				String key = (String)e.nextElement();
				buffer.append(" " + key + " = "); //$NON-NLS-2$
				// For a key whose value is null, getParameterValues returns null and this loop
				// throws a NullPointerException.
				String vals[] = getParameterValues(key);
				for (int i = 0; i < vals.length; i++) {
					buffer.append(vals[i]);
					if (i < vals.length-1) {
						buffer.append(", "); //$NON-NLS-1$
					}
				}
				buffer.append(LS);
			}	
		}
		return buffer.toString();
	}
	
}
