package com.ibm.hats.common;

import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

/**
 * Bean information class that prevents automatic introspection of
 * bean properties by reporting none.
 */
public class StringablePropertiesBeanInfo extends SimpleBeanInfo {

    /**
     * An empty array rather than null means no properties, which stops the default reflective
     * discovery.
     */
    @Override
	public PropertyDescriptor[] getPropertyDescriptors() {
        return new PropertyDescriptor[] {};
    }
    
}
