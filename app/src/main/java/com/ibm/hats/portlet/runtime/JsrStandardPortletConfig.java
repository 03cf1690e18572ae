package com.ibm.hats.portlet.runtime;

import com.ibm.hats.runtime.IConfig;
import com.ibm.hats.runtime.IContext;

import java.util.Enumeration;

import javax.portlet.PortletConfig;

/**
 * <p>
 * An implementation of IConfig that wraps a javax.portlet.PortletConfig.  
 * </p>
 */
public class JsrStandardPortletConfig
    implements IConfig {

    // Copyright
    public static final String Copyright = "\u00A9 Copyright Example Vendor 2007, 2013.";
    
    /**
     * The javax.portlet.PortletConfig wrapped by this interface.
     */
    private PortletConfig portletConfig = null;
    
    /**
     * The javax.portlet.PortletContext wrapped by this interface.  
     * It is assigned by getContext on first use.
     */    
    private JsrStandardPortletContext jsrPortletContext = null;
    
    /**
     * Constructor; the given PortletConfig must not be null.
     */
    public JsrStandardPortletConfig(PortletConfig aPortletConfig) {
        // Rejected here so every later method can dereference portletConfig without a null check.
        if (aPortletConfig == null) {
            throw new IllegalArgumentException();
        }
        portletConfig = aPortletConfig;
    }
    
    /**
     * @return the PortletConfig wrapped by this interface
     */
    public PortletConfig getPortletConfig() {
        return portletConfig;
    }    
    
    /**
     * @see IConfig#getContext
     */
    public IContext getContext() {
        // Created lazily and cached, so repeated calls return the same wrapper instance; not
        // synchronized, so concurrent first calls may build two.
        if (jsrPortletContext == null)  {
            jsrPortletContext = new JsrStandardPortletContext(portletConfig.getPortletContext());
        }
        return jsrPortletContext;
    }
    
    /**
     * @see IConfig#getInitParameter
     */
    public String getInitParameter(String name) {
        return portletConfig.getInitParameter(name);
    }

    /**
     * @see IConfig#getInitParameterNames
     */
    public Enumeration getInitParameterNames() {
        return portletConfig.getInitParameterNames();
    }
    
    /**
     * @see IConfig#getName
     */
    public String getName() {
        return portletConfig.getPortletName();
    }

    /**
     * Extends IConfig#equals()
     */
    public boolean equals(Object jsrPortletConfig) {
        // Equality is identity of the wrapped PortletConfig, not equals(), so two wrappers match
        // only when they share one config object.
        if (!(jsrPortletConfig instanceof JsrStandardPortletConfig)) {
            return false;
        }
        return (this.portletConfig == ((JsrStandardPortletConfig) jsrPortletConfig).getPortletConfig());
    }
    
    /**
     * Extends IConfig#hashCode()
     */
    public int hashCode() {
        // Consistent with equals because identical configs yield the same hash; portletConfig is
        // never null after construction.
        return portletConfig.hashCode();
    }    
}
