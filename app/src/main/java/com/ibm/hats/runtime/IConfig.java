package com.ibm.hats.runtime;

import java.util.Enumeration;

/**
 * Read-only configuration view: a name, a shared context and init parameters.
 */
public interface IConfig {
    String Copyright = "© Copyright Example Corp. 2007, 2013.";  //$NON-NLS-1$

    /**
     * Gets the config's name
     * @return the kind of config being used
     */
    public String getName();
    
    /**
     * Gets Context. The context can be used to store application level attributes
     * @return Context
     */
    public IContext getContext();
 
    /**
     * Gets init parameter value.
     * @return init parameter value
     */
    public String getInitParameter(String paramName);    

    /**
     * Gets init parameter names
     * @return init parameter names
     */
    public Enumeration getInitParameterNames();    
}
