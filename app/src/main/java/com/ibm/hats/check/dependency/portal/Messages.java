package com.ibm.hats.check.dependency.portal;

import org.eclipse.osgi.util.NLS;

/**
 * Translatable strings for this plug-in
 */
public class Messages extends NLS {
	private static final String BUNDLE_NAME = "com.ibm.hats.check.dependency.portal.messages";

    public static String Shellsharing_Install_Text_Portal;
    public static String Shellsharing_Install_Text_Portal2;
    
    static {
        // Fills the public static String fields whose names match keys in the messages bundle; a
        // field with no matching key does not get that key's text.
        NLS.initializeMessages(BUNDLE_NAME, Messages.class);
    }

    private Messages() {
        // File should not be instantiated
    }
}
