/*
 * Adapts one HTTP servlet request to the runtime's IRequest, passing parameters, headers,
 * attributes and path parts straight through. It derives an application id from the context path.
 * It caches a WebSession around the request's HttpSession and rebuilds it when the container hands
 * back a different session. Dispatchers come back as WebRequestDispatcher wrappers, which unwrap
 * this request again on forward or include. Equality and hashing follow the identity of the
 * wrapped request.
 */
package com.ibm.hats.web.runtime;

import com.ibm.hats.runtime.IRequest;
import com.ibm.hats.runtime.IRequestDispatcher;
import com.ibm.hats.runtime.ISession;
import com.ibm.hats.runtime.services.ISessionService;

import java.util.Enumeration;
import java.util.Locale;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * Serves as a wrapper for the Servlet Request implementation 
 * @hide
 */
public class WebRequest implements IRequest {

    private static final String COPYRIGHT =
    "© Copyright Example Org. 2007, 2013.";
    private static final String CLASSNAME = WebRequest.class.getName();

    private HttpServletRequest httpServletRequest = null;
    private WebSession session = null;

    /**
     * @hide
     */
    public WebRequest(HttpServletRequest theHttpServletRequest) {
        // Rejecting null at construction lets the getters delegate without a check.
        if (theHttpServletRequest == null) {
            throw new IllegalArgumentException();
        }

        httpServletRequest = theHttpServletRequest;
    }

    /**
     * @hide
     */
    public boolean equals(Object webRequest) {
        // Equality is by identity of the wrapped request. A non-WebRequest argument is unequal.
        if (!(webRequest instanceof WebRequest))
            return false;
        return (httpServletRequest == ((WebRequest) webRequest).getHttpServletRequest());
    }

    /**
     * @hide
     */
    public String getApplicationId() {
        // The id is the context path without its leading slash, so "/app" gives "app" and the root
        // context's empty path stays empty.
        String appName = getContextPath();
        if (appName.startsWith("/"))
            appName = appName.substring(1);
        return appName;
    }

    /**
     * @hide
     */
    public Object getAttribute(String key) {
        return httpServletRequest.getAttribute(key);
    }

    /**
     * @hide
     */
    public String getCharacterEncoding() {
        return httpServletRequest.getCharacterEncoding();
    }

    /**
     * @hide
     */
    public String getContextPath() {
        return httpServletRequest.getContextPath();
    }

    /**
     * @hide
     */
    public String getHeader(String key) {
        return httpServletRequest.getHeader(key);
    }

    /**
     * @hide
     */
    public Enumeration getHeaderNames() {
        return httpServletRequest.getHeaderNames();
    }
    
    /**
     * @hide
     */
    public HttpServletRequest getHttpServletRequest() {
        return httpServletRequest;
    }

    /**
     * @hide
     */
    public Locale getLocale() {
        return httpServletRequest.getLocale();
    }

    /**
     * @hide
     */
    public String getParameter(String key) {
        return httpServletRequest.getParameter(key);
    }

    /**
     * @hide
     */
    public Map getParameterMap() {
        return httpServletRequest.getParameterMap();
    }

    /**
     * @hide
     */
    public Enumeration getParameterNames() {
        return httpServletRequest.getParameterNames();
    }

    /**
     * @hide
     */
    public String[] getParameterValues(String key) {
        return httpServletRequest.getParameterValues(key);
    }

    /**
     * @hide
     */
    public String getPathInfo() {
        return httpServletRequest.getPathInfo();
    }

    /**
     * @hide
     */
    public String getQueryString() {
        return httpServletRequest.getQueryString();
    }

    /**
     * @hide
     */
    public String getRemoteAddr() {
        return httpServletRequest.getRemoteAddr();
    }

    /**
     * @hide
     */
    public String getRemoteHost() {
        return httpServletRequest.getRemoteHost();
    }

    /**
     * @hide
     */
    public IRequestDispatcher getRequestDispatcher(String key) {

        // A path the container cannot dispatch to yields null, which the WebRequestDispatcher
        // constructor rejects with IllegalArgumentException.
        return new WebRequestDispatcher(httpServletRequest.getRequestDispatcher(key));
    }

    /**
     * @hide
     */
    public String getRequestedSessionId() {
        return httpServletRequest.getRequestedSessionId();
    }

    /**
     * @hide
     */
    public String getRequestURI() {
        return httpServletRequest.getRequestURI();
    }

    /**
     * @hide
     */
    public StringBuffer getRequestURL() {
        return httpServletRequest.getRequestURL();
    }

    /**
     * @hide
     */
    public String getServletPath() {
        return httpServletRequest.getServletPath();
    }
    
    /**
     * @hide
     */
    public String getViewId() {
    	return "";
    }

    /**
     * @hide
     */
    public ISession getSession() {
        // The servlet call creates a session if none exists. The wrapper is built once and reused
        // by later calls on this request.
        if (session == null) {
            session = new WebSession(httpServletRequest.getSession());
        }
        return session;
    }

    /**
     * @hide
     */
    public ISession getSession(boolean create) {
        HttpSession newSession = httpServletRequest.getSession(create);
        // A new wrapper is made only when the container returns a session that differs by identity
        // from the cached one. With create false and no session, the cached wrapper is returned as
        // it is, which is null if none was built.
        if ((session == null || (session != null && newSession != session.getHttpSession())) && newSession != null) {
            session = new WebSession(newSession);
        }
        return session;
    }
    
    /**
     * @hide
     */
    public ISessionService getSessionService() {
    	// The web request always throws here, so callers on this path must not ask it for a
    	// session service.
    	throw new UnsupportedOperationException();
    }

    /**
     * @hide
     */
    public int hashCode() {
        // Identity hash of the wrapped request, matching the identity test in equals.
        return System.identityHashCode(httpServletRequest);
    }

    /**
     * @hide
     */
    public void setAttribute(String key, Object attribute) {
        httpServletRequest.setAttribute(key, attribute);
    }

    public void setHttpServletRequest(HttpServletRequest theHttpServletRequest) {
        // After replacement, equals, hashCode and every getter follow the new request, while the
        // cached session wrapper stays as it was.
        httpServletRequest = theHttpServletRequest;
    }
}
