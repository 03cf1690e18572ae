package com.ibm.hats.portlet.runtime;

import com.ibm.hats.runtime.IRequest;
import com.ibm.hats.web.runtime.WebRequest;
import com.ibm.wps.pe.pc.std.core.PortletUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.Principal;
import java.util.Enumeration;
import java.util.Locale;
import java.util.Map;

import javax.portlet.ActionRequest;
import javax.portlet.PortalContext;
import javax.portlet.PortletMode;
import javax.portlet.PortletPreferences;
import javax.portlet.PortletRequest;
import javax.portlet.PortletSession;
import javax.portlet.WindowState;
import javax.servlet.RequestDispatcher;
import javax.servlet.ServletInputStream;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * <p>
 * The EncapsulatingHttpServletRequest class implements the HttpServletRequest and PortletRequest interfaces.
 * It will extract the internal java servlet request if necessary when the target request is of
 * a type that contains an internal HttpServletRequest/PortletRequest.
 * </p>
 * <p>
 * It basically saves the internal HttpServletRequest/PortletRequest when the passed-in request is
 * a WebRequest/JsrStandardPortletRequest
 * </p>
 */
public class EncapsulatingHttpServletRequest
    implements HttpServletRequest, PortletRequest {

    // Copyright
    public static final String Copyright =
            "\u00A9 Copyright Example Vendor 2007, 2013.";
    /**
     * The name of this class displayed to console and logs.
     */
    public final static String CLASS_NAME =
            "com.ibm.hats.portlet.runtime.EncapsulatingHttpServletRequest";

    /**
     * The private IRequest reference to be encapsulated.
     */
    private IRequest iRequest = null;
    
    /**
     * The private WebRequest reference to be encapsulated.
     */
    private WebRequest wRequest = null;

    /**
     * The private JsrStandardPortletRequest reference to be encapsulated.
     */
    private JsrStandardPortletRequest jRequest = null;
    
    /**
     * The private PortletRequest reference to be encapsulated.
     */
    private PortletRequest portletRequest = null;

    /**
     * The private HttpServletRequest reference to be encapsulated.
     */
    private HttpServletRequest servletRequest = null;

    /**
     * Default Constructor
     */
    public EncapsulatingHttpServletRequest() {
        // Leaves every reference null, so each delegating method falls through to its default
        // (null, false, 0 or no-op) until nothing is wrapped.
        super();
    }
    
    /**
     * Constructor
     */
    public EncapsulatingHttpServletRequest(IRequest iReq) {
        // Only the IRequest is kept; no servlet or portlet request is derived from it, so all
        // request methods here return their defaults.
        super();
        this.iRequest = iReq;
    }

    /**
     * Constructor
     */
    public EncapsulatingHttpServletRequest(WebRequest wReq) {
        // Chaining to the HttpServletRequest constructor first fills servletRequest; iRequest and
        // wRequest are set afterwards because that constructor does not touch them.
        this(wReq.getHttpServletRequest());
        this.iRequest = wReq;
        this.wRequest = wReq;
    }

    /**
     * Constructor
     */
    public EncapsulatingHttpServletRequest(JsrStandardPortletRequest j168Req) {
        // Chains to the PortletRequest constructor so both portletRequest and its extracted
        // servletRequest are filled before the wrapper references are stored.
        this(j168Req.getPortletRequest());
        this.iRequest = j168Req;
        this.jRequest = j168Req;
    }

    /**
     * Constructor
     */
    public EncapsulatingHttpServletRequest(PortletRequest pReq) {
        super();
        this.portletRequest = pReq;
        // May leave servletRequest null when extraction fails, so servlet-only methods such as
        // getHeader then return their defaults even though a portlet request is present.
        this.servletRequest = EncapsulatingHttpServletRequest.portletRequestToHttpServletRequest(
                    portletRequest);
    }

    /**
     * Constructor
     */
    public EncapsulatingHttpServletRequest(HttpServletRequest hsReq) {
        super();
        this.servletRequest = hsReq; 
    }

    /**
     * Extracts the internal HttpServletRequest of the given PortletRequest.
     *
     * @return the internal HttpServletRequest, or null if it cannot be obtained
     */
    protected static HttpServletRequest portletRequestToHttpServletRequest(PortletRequest pReq) {
        // Any Throwable from the portal utility, including a null or foreign request type, is
        // swallowed and reported as a null result.
        HttpServletRequest internalServletRequest = null;
        try {
            internalServletRequest = PortletUtils.getInternalRequest(pReq).getHttpServletRequest();
        }
        catch (Throwable t) {
            // Ignore
        }
        return internalServletRequest;
    }

    /**
     * @return  the PortletRequest reference
     */

    public PortletRequest getPortletRequest() {
        return portletRequest;
    }

    /**
     * @return  the HttpServletRequest reference
     */

    public HttpServletRequest getHttpServletRequest() {
        return servletRequest;
    }
    
    /**
     * @return the IRequest reference
     */
    public IRequest getIRequest() {
        return iRequest;
    }

    /**
     * @return the WebRequest reference
     */
    public WebRequest getWebRequest() {
        return wRequest;
    }

    /**
     * @return the JsrStandardPortletRequest reference
     */
    public JsrStandardPortletRequest getJsr168PortletRequest() {
        return jRequest;
    }
   
    /**
     * The getAuthType method returns the authentication type used in the session.
     * @return a String object indicating the authentication type. If the
     * request was not authenticated, the method returns null.
     */
    public String getAuthType() {
        
        // Most read methods follow one order: the portlet request wins when present, the servlet
        // request is the fallback, and null, false or 0 is returned when neither exists.
        if (null != portletRequest) {
            return portletRequest.getAuthType();
        }
        else if (null != servletRequest) {
            return servletRequest.getAuthType();
        }            
            
        return null;
    }
    

    /**
     * The getContextPath method returns the portion of the request URI.
     * The portion of the request URI that indicates the context of the request.
     * The context means the context part of the URI.
     *
     * @return a String object specifying the context
     */
    public String getContextPath() {

        if (null != portletRequest) {
            return portletRequest.getContextPath();
        }
        else if (null != servletRequest) {
            return servletRequest.getContextPath();
        }

        return null;
    }

    /**
     * Returns true if the communication channel used for the request is on a
     * secure environment.
     *
     * @return a boolean value of true if the channel is secure, or false if it is not secure
     */
    public boolean isSecure() {

        if (null != portletRequest) {
            return portletRequest.isSecure();
        }
        else if (null != servletRequest) {
            return servletRequest.isSecure();
        }            
            
        return false;
    }

    /**
     * The removeAttribute method removes the object which is bounded to the given name from the request.
     */
    public void removeAttribute(String name) {
        
        // Unlike the readers, writers apply to both requests so an attribute stays consistent
        // whichever view a later reader goes through.
        if (null != portletRequest) {
            portletRequest.removeAttribute(name);
        }

        if (null != servletRequest) {
            servletRequest.removeAttribute(name);
        }
    }

    /**
     * The setAttribute method stores an attribute in the request.
     *
     * @param name a String specifying the name of the attribute to be set
     * @param o an Object specifying the attribute to be set
     */
    public void setAttribute(String name, Object o) {
        
        // Passing a null value goes straight to both underlying requests; how they treat it is up
        // to them.
        if (null != portletRequest) {
            portletRequest.setAttribute(name, o);
        }
        
        if (null != servletRequest) {
            servletRequest.setAttribute(name, o);
        }
    }

    /**
     * The isUserInRole method indicates whether the authenticated user is
     * included in the given logical role.
     *
     * @param role the role name
     * @return true if the user's role name matches the given name, or false if not
     */
    public boolean isUserInRole(String role) {

        if (null != portletRequest) {
            return portletRequest.isUserInRole(role);
        }
        else if (null != servletRequest) {
            return servletRequest.isUserInRole(role);
        }
            
        return false;
    }

    /**
     * The getAttribute method returns the value of the named object.null is returned if
     * the object name does not exist.
     *
     * @param name a String specifying the name of the object to be retrieved
     * @return an Object containing the content of the attribute.
     */
    public Object getAttribute(String name) {
        
        if (null != portletRequest) {
            return portletRequest.getAttribute(name);
        }
        else if (null != servletRequest) {
            return servletRequest.getAttribute(name);
        }
            
        return null;
    }
    
    /**
     * Enumeration along all the attribute names.
     */
    public Enumeration getAttributeNames() {

        if (null != portletRequest) {
            return portletRequest.getAttributeNames();
        }
        else if (null != servletRequest) {
            return servletRequest.getAttributeNames();
        }
            
        return null;
    }

    /**
     * Get the user id. It can be used by all kinds of authentications.
     * return null if the user is not authenticated.
     */
    public String getRemoteUser() {

        if (null != portletRequest) {
            return portletRequest.getRemoteUser();
        }
        else if (null != servletRequest) {
            return servletRequest.getRemoteUser();
        }
            
        return null;
    }

    /**
     * Get the session ID specified by the client.
     */
    public String getRequestedSessionId() {

        if (null != portletRequest) {
            return portletRequest.getRequestedSessionId();
        }
        else if (null != servletRequest) {
            return servletRequest.getRequestedSessionId();
        }
            
        return null;
    }
    
    /**
     * Get the identity of the current user. 
     * Returns null if the user is not authenticated.
     */
    public Principal getUserPrincipal() {
   
        if (null != portletRequest) {
            return portletRequest.getUserPrincipal();
        }
        else if (null != servletRequest) {
            return servletRequest.getUserPrincipal();
        }
            
        return null;
    }
    
    /**
     * The getLocale method returns the preferred locale in which the client will accept content. 
     */
    public Locale getLocale () {

        if (null != portletRequest) {
            return portletRequest.getLocale();
        }
        else if (null != servletRequest) {
            return servletRequest.getLocale();
        }
            
        return null;
    }
    
    
    /**
     * The getLocales method returns all the preferred locales in which the client will accept content. 
     */
    public Enumeration getLocales () {
  
        if (null != portletRequest) {
            return portletRequest.getLocales();
        }
        else if (null != servletRequest) {
            return servletRequest.getLocales();
        }
            
        return null;
    }

    /**
     * getParameter 
     * Get the values of the given parameter name.
     *
     * @param    name            the name of the parameter
     * @return   String value of the parameter
     */
    public String getParameter(String name) {
        

        if (null != portletRequest) {
            return portletRequest.getParameter(name);
        }
        else if (null != servletRequest) {
            return servletRequest.getParameter(name);
        }
            
        return null;
    }
    
    /**
     * getParameterMap 
     *
     * @return    a map of the parameters
     */
    public Map getParameterMap() {
        
        if (null != portletRequest) {
            return portletRequest.getParameterMap();
        }
        else if (null != servletRequest) {
            return servletRequest.getParameterMap();
        }
            
        return null;
        
    }

    /**
     * getParameterNames 
     *
     * @return    an enumeration type of names of the parameters
     */
    public Enumeration getParameterNames() {
        
        if (null != portletRequest) {
            return portletRequest.getParameterNames();
        }
        else if (null != servletRequest) {
            return servletRequest.getParameterNames();
        }
            
        return null;
    }

    /**
     * getParameterValues 
     * Get the values of the given parameter name.
     *
     *
     * @param    name            the name of the parameter
     * @return   String[] multiple values of the parameter
     */
    public String[] getParameterValues(String name) {
        
        if (null != portletRequest) {
            return portletRequest.getParameterValues(name);
        }
        else if (null != servletRequest) {
            return servletRequest.getParameterValues(name);
        }
        
        return null;
    }    
    

    /**
     * The getScheme method returns the scheme of the URL used in this request
     *
     * @return a String containing the name of scheme
     */
    public String getScheme() {

        if (null != portletRequest) {
            return portletRequest.getScheme();
        }
        else if (null != servletRequest) {
            return servletRequest.getScheme();
        }
            
        return null;
    }

    /**
     * The getServerName method returns the host name on the server which has received the request.
     *
     * @return a String specifying the name of the server
     */
    public String getServerName() {
     
        if (null != portletRequest) {
            return portletRequest.getServerName();
        }
        else if (null != servletRequest) {
            return servletRequest.getServerName();
        }
            
        return null;
    }

    /**
     * The getServerPort method returns the port number on the server which has received the request. 
     */
    public int getServerPort() {
        
        if (null != portletRequest) {
            return portletRequest.getServerPort();
        }
        else if (null != servletRequest) {
            return servletRequest.getServerPort();
        }

        // 0 rather than -1 is the fallback here, so callers cannot tell a missing request from an
        // unknown port by sign.
        return 0;
    }

    /**
     * The getCharacterEncoding method returns the name of the character encoding used in the body of this request.
     *
     * @return a String specifying the character encoding, or null if the request does not specify a character encoding
     */
    public String getCharacterEncoding() {
     
        // Body-related data exists only on an ActionRequest; other portlet request kinds skip to
        // the servlet request instead of failing.
        if (null != portletRequest && portletRequest instanceof ActionRequest) {
            return ((ActionRequest)portletRequest).getCharacterEncoding();
        }
        else if (null != servletRequest) {
            return servletRequest.getCharacterEncoding();
        }
        
        return null;
    }

    /**
     * The getContentLength method returns the length, in bytes, of the request body and made available by the input stream, or -1.
     * In a HTTP servlet, -1 indicates that the content length is not known.(equivalent to getIntHeader("Content-Length")).
     *
     * @return an integer containing the length of the request body or -1 if the length is not known
     */
    public int getContentLength() {

        if (null != portletRequest && portletRequest instanceof ActionRequest) {
            return ((ActionRequest)portletRequest).getContentLength();
        }
        else if (null != servletRequest) {
            return servletRequest.getContentLength();
        }

        // Returns 0, not the -1 "unknown length" value the javadoc describes, when neither request
        // is available.
        return 0;
    }

    /**
     * The getContentType method returns the MIME type of the body of the request, or null if the type is not known.
     * (equivalent to getHeader("Content-Type") in HTTP servlets).
     *
     * @return a String containing the name of the MIME type of the request, or null if the type is not known.
     */
    public String getContentType() {
        
        if (null != portletRequest && portletRequest instanceof ActionRequest) {
            return ((ActionRequest)portletRequest).getContentType();
        }
        else if (null != servletRequest) {
            return servletRequest.getContentType();
        }
            
        return null;
    }

    /**
     * The getReader method returns the BufferReader that is used for reading the request body.
     *
     * @return a BufferReader that can be used to read the input stream as character data
     */
    public BufferedReader getReader() throws IOException {

        if (null != portletRequest && portletRequest instanceof ActionRequest) {
            return ((ActionRequest)portletRequest).getReader();
        }
        else if (null != servletRequest) {
            return servletRequest.getReader();
        }

        return null;
    }

    /**
     * The setCharacterEncoding method overrides the characters used in the body of this request.
     * This method must be called prior to reading request parameters or reading input using
     * getReader();
     *
     */
    public void setCharacterEncoding(String charsetValue)
            throws UnsupportedEncodingException {
        // Set on both so the encoding applies whichever request later reads the body; it must
        // happen before parameters or the body are read.
        if (null != portletRequest && portletRequest instanceof ActionRequest) {
            ((ActionRequest)portletRequest).setCharacterEncoding(charsetValue);
        }
        
        if (null != servletRequest) {
            servletRequest.setCharacterEncoding(charsetValue);        
        }
    }
    
    /**
     * Cookies come only from the servlet request, even when a portlet request is wrapped.
     */
    public Cookie[] getCookies() {
        if (null != servletRequest) {
            return servletRequest.getCookies();
        }
        return null;
    }
    
    /**
     * Portlet-only methods return null or false when only a servlet request is wrapped.
     */
    public PortalContext getPortalContext() {

        if (null != portletRequest) {
            return portletRequest.getPortalContext();
        }

        return null;
    }
    
    public PortletMode getPortletMode() {

        if (null != portletRequest) {
            return portletRequest.getPortletMode();
        }

        return null;
    }
    
    public PortletSession getPortletSession() {

        if (null != portletRequest) {
            return portletRequest.getPortletSession();
        }

        return null;
    }

    public PortletSession getPortletSession(boolean create) {

        if (null != portletRequest) {
            return portletRequest.getPortletSession(create);
        }

        return null;
    }

    public PortletPreferences getPreferences() {

        if (null != portletRequest) {
            return portletRequest.getPreferences();
        }

        return null;
    }

    public Enumeration getProperties(String name) {

        if (null != portletRequest) {
            return portletRequest.getProperties(name);
        }

        return null;
    }

    public String getProperty(String name) {

        if (null != portletRequest) {
            return portletRequest.getProperty(name);
        }

        return null;
    }

    public Enumeration getPropertyNames() {

        if (null != portletRequest) {
            return portletRequest.getPropertyNames();
        }

        return null;
    }

    public String getResponseContentType() {

        if (null != portletRequest) {
            return portletRequest.getResponseContentType();
        }

        return null;
    }

    public Enumeration getResponseContentTypes() {

        if (null != portletRequest) {
            return portletRequest.getResponseContentTypes();
        }

        return null;
    }

    public WindowState getWindowState() {

        if (null != portletRequest) {
            return portletRequest.getWindowState();
        }

        return null;
    }

    public boolean isPortletModeAllowed(PortletMode mode) {

        if (null != portletRequest) {
            return portletRequest.isPortletModeAllowed(mode);
        }

        return false;
    }

    public boolean isWindowStateAllowed(WindowState state) {

        if (null != portletRequest) {
            return portletRequest.isWindowStateAllowed(state);
        }

        return false;
    }

    /**
     * Header and session methods use only the servlet request, since PortletRequest has no
     * equivalents; 0 is returned for dates and int headers when absent.
     */
    public long getDateHeader(String name) {
        
        if (null != servletRequest) {
            return servletRequest.getDateHeader(name);
        }

        return 0;
    }

    public String getHeader(String name) {

        if (null != servletRequest) {
            return servletRequest.getHeader(name);
        }

        return null;
    }

    public Enumeration getHeaderNames() {

        if (null != servletRequest) {
            return servletRequest.getHeaderNames();
        }

        return null;
    }

    public Enumeration getHeaders(String name) {

        if (null != servletRequest) {
            return servletRequest.getHeaders(name);
        }

        return null;
    }
    
    public int getIntHeader(String name) {
        
        if (null != servletRequest) {
            return servletRequest.getIntHeader(name);
        }

        return 0;
    }

    public String getMethod() {
        
        if (null != servletRequest) {
            return servletRequest.getMethod();
        }

        return null;
    }

    public String getPathInfo() {
        
        if (null != servletRequest) {
            return servletRequest.getPathInfo();
        }

        return null;
    }

    public String getPathTranslated() {
        
        if (null != servletRequest) {
            return servletRequest.getPathTranslated();
        }

        return null;
    }

    public String getQueryString() {
        
        if (null != servletRequest) {
            return servletRequest.getQueryString();
        }

        return null;
    }

    public String getRequestURI() {
        
        if (null != servletRequest) {
            return servletRequest.getRequestURI();
        }

        return null;
    }

    public StringBuffer getRequestURL() {
        
        if (null != servletRequest) {
            return servletRequest.getRequestURL();
        }

        return null;
    }

    public String getServletPath() {
        
        if (null != servletRequest) {
            return servletRequest.getServletPath();
        }

        return null;
    }

    public HttpSession getSession() {
        
       if (null != servletRequest) {
            return servletRequest.getSession();
        }

        return null;
    }

    public HttpSession getSession(boolean create) {
        
       if (null != servletRequest) {
            return servletRequest.getSession(create);
        }

        return null;
    }

    public boolean isRequestedSessionIdFromCookie() {

        if (null != servletRequest) {
            return servletRequest.isRequestedSessionIdFromCookie();
        }

        return false;
    }

    public boolean isRequestedSessionIdFromURL() {

        if (null != servletRequest) {
            return servletRequest.isRequestedSessionIdFromURL();
        }

        return false;
    }

    public boolean isRequestedSessionIdFromUrl() {
   
        if (null != servletRequest) {
            return servletRequest.isRequestedSessionIdFromUrl();
        }

        return false;
    }

    public boolean isRequestedSessionIdValid() {
        
        if (null != servletRequest) {
            return servletRequest.isRequestedSessionIdValid();
        }

        return false;
    }

    public ServletInputStream getInputStream() throws IOException {

        if (null != servletRequest) {
            return servletRequest.getInputStream();
        }
        
        return null;
    }

    public String getLocalAddr() {

        if (null != servletRequest) {
            return servletRequest.getLocalAddr();
        }
        
        return null;
    }

    public String getLocalName() {

        if (null != servletRequest) {
            return servletRequest.getLocalName();
        }
        
        return null;
    }

    public int getLocalPort() {

        if (null != servletRequest) {
            return servletRequest.getLocalPort();
        }
        
        return 0;
    }

    public String getProtocol() {

        if (null != servletRequest) {
            return servletRequest.getProtocol();
        }
        
        return null;
    }

    public String getRealPath(String path) {

        if (null != servletRequest) {
            return servletRequest.getRealPath(path);
        }
        
        return null;
    }

    public String getRemoteAddr() {

        if (null != servletRequest) {
            return servletRequest.getRemoteAddr();
        }
        
        return null;
    }

    public String getRemoteHost() {

        if (null != servletRequest) {
            return servletRequest.getRemoteHost();
        }
        
        return null;
    }

    public int getRemotePort() {

        if (null != servletRequest) {
            return servletRequest.getRemotePort();
        }
        
        return 0;
    }

    public RequestDispatcher getRequestDispatcher(String path) {

        if (null != servletRequest) {
            return servletRequest.getRequestDispatcher(path);
        }
        
        return null;
    }


    /**
     * These portlet methods always return null here, regardless of what is wrapped.
     */
    public Map getPrivateParameterMap() {
        return null;
    }

    public Map getPublicParameterMap() {
        return null;
    }

    public String getWindowID() {
        return null;
    }

    /**
     * The Servlet 3.0/3.1 methods go to the servlet request; with none wrapped they return null,
     * false or -1, and the ones that act (async, login, upgrade) throw IllegalStateException.
     */
    public javax.servlet.ServletContext getServletContext() {
        return (null != servletRequest) ? servletRequest.getServletContext() : null;
    }

    public javax.servlet.AsyncContext startAsync() {
        return servlet().startAsync();
    }

    public javax.servlet.AsyncContext startAsync(javax.servlet.ServletRequest request, javax.servlet.ServletResponse response) {
        return servlet().startAsync(request, response);
    }

    public boolean isAsyncStarted() {
        return (null != servletRequest) && servletRequest.isAsyncStarted();
    }

    public boolean isAsyncSupported() {
        return (null != servletRequest) && servletRequest.isAsyncSupported();
    }

    public javax.servlet.AsyncContext getAsyncContext() {
        return servlet().getAsyncContext();
    }

    public javax.servlet.DispatcherType getDispatcherType() {
        return (null != servletRequest) ? servletRequest.getDispatcherType() : javax.servlet.DispatcherType.REQUEST;
    }

    public long getContentLengthLong() {
        return (null != servletRequest) ? servletRequest.getContentLengthLong() : getContentLength();
    }

    public boolean authenticate(javax.servlet.http.HttpServletResponse response) throws IOException, javax.servlet.ServletException {
        return servlet().authenticate(response);
    }

    public void login(String username, String password) throws javax.servlet.ServletException {
        servlet().login(username, password);
    }

    public void logout() throws javax.servlet.ServletException {
        servlet().logout();
    }

    public java.util.Collection<javax.servlet.http.Part> getParts() throws IOException, javax.servlet.ServletException {
        return (null != servletRequest) ? servletRequest.getParts() : new java.util.ArrayList<javax.servlet.http.Part>();
    }

    public javax.servlet.http.Part getPart(String name) throws IOException, javax.servlet.ServletException {
        return (null != servletRequest) ? servletRequest.getPart(name) : null;
    }

    public String changeSessionId() {
        return servlet().changeSessionId();
    }

    public <T extends javax.servlet.http.HttpUpgradeHandler> T upgrade(Class<T> handlerClass) throws IOException, javax.servlet.ServletException {
        return servlet().upgrade(handlerClass);
    }

    private HttpServletRequest servlet() {
        if (null == servletRequest) {
            throw new IllegalStateException("No servlet request is wrapped");
        }
        return servletRequest;
    }

}
