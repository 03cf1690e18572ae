/*
 * Loads the localized strings from the messages bundle into this class's public static fields when
 * the class initializes.
 */
package com.ibm.hats.check.shellshare.wdsc;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {
    private static final String BUNDLE_NAME = "com.ibm.hats.check.shellshare.wdsc.messages";//$NON-NLS-1$

	public static String Shellsharing_Install_Text_WDSC;
    static {
        NLS.initializeMessages(BUNDLE_NAME, Messages.class);
    }

    private Messages() {
    }
}
