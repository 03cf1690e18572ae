package com.ibm.hats.runtime;

import java.io.InputStream;
import java.util.Enumeration;

/**
 * Application-level services shared by requests: resources, dispatch, logging, init parameters and
 * attributes.
 */
public interface IContext {
    String COPYRIGHT = "© Copyright Example Corp. 2007, 2013.";   //$NON-NLS-1$
        
    /**  
     * gets InputStream.
     * @return InputStream
     */
    
    public InputStream getResourceAsStream(String path);

    /**
     * Overload taking several paths to search instead of one.
     */
    public InputStream getResourceAsStream(String[] additionalPaths);
    
    
    /**  
     * IRequestDispatch.
     * @return IRequestDispatcher
     */
    public IRequestDispatcher getRequestDispatcher(String path);

    
    /**
     * log
     * @param msg
     */
    public void log(String msg);
    
    /**
     * log
     * @param msg
     * @param t
     */
    public void log(String msg, Throwable t);
    
    
    /**
     * get real path
     * @param path
     * @return String
     */
    public String getRealPath(String path);
    
    
    /**
     * get parameter
     * @param paramName
     */
    public String getInitParameter(String paramName);

    /**
     * get parameter names
     */
    public Enumeration getInitParameterNames();
    
    /**
     * get attribute
     * @param aName
     */
    public Object getAttribute(String aName);

    /**
     * get attribute names
     */
    public Enumeration getAttributeNames();    

    
    /**
     * set attribute
     * @param attName
     * @param value
     */
    public void setAttribute(String attName, Object value);

    
    /**
     * remove attribute
     * @param aName
     */
    public void removeAttribute(String aName);
    
    /**
     * Gets unique context name.
     */
    public String getContextName();    
}
