package com.ibm.hats.rcp.transform.beaninfo;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Simple helper wrapper providing localized messages.
 */
public class BeanInfoMessages {

    private static final String COPYRIGHT = "© Copyright Sample Vendor 2007, 2008."; //$NON-NLS-1$
    private static final String BUNDLE_NAME = "com.ibm.hats.rcp.transform.beaninfo.beaninfo"; //$NON-NLS-1$
    /**
     * The bundle loads once when the class initializes; if it is missing, the first use of this
     * class fails.
     */
    private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle(BUNDLE_NAME);

    private BeanInfoMessages() {
        // static access only
    }

    /**
     * Gets the string in the current resourceBundle associated with key.
     * 
     * @param key The key associated with the string to retrieve
     * @return the corresponding string
     */
    public static String getString(String key) {
        try {
            return RESOURCE_BUNDLE.getString(key);
        } catch (MissingResourceException e) {
            // A missing key yields the key wrapped in '!' marks, e.g. "!LINK!", instead of an
            // exception, so absent translations show up in the UI.
            return '!' + key + '!';
        }
    }
}
