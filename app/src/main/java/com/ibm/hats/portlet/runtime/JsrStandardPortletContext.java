package com.ibm.hats.portlet.runtime;

import com.ibm.hats.runtime.IContext;
import com.ibm.hats.runtime.IRequestDispatcher;

import java.io.InputStream;
import java.util.Enumeration;

import javax.portlet.PortletContext;

/**
 * 
 * <p>
 * An implementation of IContext that wraps a javax.portlet.PortletContext.
 * </p>
 */
public class JsrStandardPortletContext
    implements IContext {

    // Copyright
    public static final String Copyright = "\u00A9 Copyright Example Vendor 2007, 2013.";
    
    /**
     * The javax.portlet.PortletContext wrapped by this interface.  
     */    
    private PortletContext portletContext;
    
    /**
     * JsrStandardPortletContext constructor
     */
    public JsrStandardPortletContext(PortletContext aPortletContext) {
        // Null is accepted here, unlike the config wrapper; equals and hashCode guard for it, but
        // the delegating methods would throw.
        portletContext = aPortletContext;
    }
    
    /**
     * @return the PortletContext wrapped by this interface
     */
    public PortletContext getPortletContext() {
        return portletContext;
    }
    
    /**
     * @see IContext#getAttribute
     */
    public Object getAttribute(String name) {
        return portletContext.getAttribute(name);
    }

    /**
     * IContext#getAttributeNames
     */
    public Enumeration getAttributeNames() {
        return portletContext.getAttributeNames();
    }
    
    /**
     * IContext#getContextName
     */
    public String getContextName() {
        return portletContext.getPortletContextName();
    }

    /**
     * IContext#getInitParameter
     */
    public String getInitParameter(String name) {
        return portletContext.getInitParameter(name);
    }

    /**
     * IContext#getInitParameterNames
     */
    public Enumeration getInitParameterNames() {
        return portletContext.getInitParameterNames();
    }

    /**
     * IContext#getRealPath
     */
    public String getRealPath(String path) {
        return portletContext.getRealPath(path);
    }

    /**
     * IContext#getRequestDispatcher
     */
    public IRequestDispatcher getRequestDispatcher(String path) {
        // A new dispatcher wrapper is built on every call, even when the portlet context returns
        // null for the path.
        return new JsrStandardPortletRequestDispatcher(portletContext.getRequestDispatcher(path));
    }

    /**
     * IContext#getResourceAsStream
     */
    public InputStream getResourceAsStream(String resource) {
        return portletContext.getResourceAsStream(resource);
    }

    /**
     * IContext#getResourceAsStream
     */
    public InputStream getResourceAsStream(String[] resources) {
        // A null array gives null, the same result as when no resource is found.
        if (resources == null) {
            return null;
        }
        InputStream is = null;
        // Tries the names in order and stops at the first that opens, so earlier entries take
        // priority; an empty array yields null.
        for (int i = 0; i < resources.length && is == null; i++) {
            is = portletContext.getResourceAsStream(resources[i]);
        }
        return is;
    }

    /**
     * IContext#log
     */
    public void log(String msg) {
      portletContext.log(msg);
    }
    
    /**
     * IContext#log
     */
    public void log(String msg, Throwable throwable) {
        portletContext.log(msg, throwable);
    }

    /**
     * IContext#removeAttribute
     */
    public void removeAttribute(String name) {
        portletContext.removeAttribute(name);
    }

    /**
     * IContext#setAttribute
     */
    public void setAttribute(String name, Object value) {
        portletContext.setAttribute(name, value);
    }

    /**
     * Extends IContext#equals()
     */
    public boolean equals(Object aJsrPortletContext) {

        // Declared for later use.
        PortletContext aPortletContext;

        // The passed-in object is of an incorrect type (and we want a match
        // be of the same type).
        if (!(aJsrPortletContext instanceof JsrStandardPortletContext)) { 
            // Subclasses of this type also pass the check, so equality is only symmetric between
            // wrappers that compare contexts the same way.
            return false;
        }

        // If the passed-in object is of a correct type, then obtain a pointer.
        aPortletContext = ((JsrStandardPortletContext) aJsrPortletContext).getPortletContext();

        // If either object is null, then the passed-in object can't be equal
        // to this object.
        if (aPortletContext == null || this.portletContext == null) {
            // Two wrappers around null contexts are never equal, not even a wrapper compared with
            // itself.
            return false;
        }

        // Compare the objects.         
        return portletContext.equals(aPortletContext);
    }

    /**
     * Extends IContext#hashCode()
     */
    public int hashCode() {
        // A null context hashes to 0, which matches equals never treating null contexts as equal.
        return (portletContext == null) ? 0 : portletContext.hashCode();
    }


}
