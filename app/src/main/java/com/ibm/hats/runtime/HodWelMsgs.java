/*
 * Loads localized message text for the WELMsgs component from a fixed resource path by passing
 * path, component and locale to HatsMsgs; the no-argument constructor uses that component and
 * HatsMsgs' default locale.
 */
package com.ibm.hats.runtime;

import com.ibm.hats.util.HatsConstants;
import com.ibm.hats.util.HatsMsgs;

import java.util.Locale;

/**
 * Class <code>HodWelMsgs</code> read Message resources from properties text file.
 */
class HodWelMsgs extends HatsMsgs implements HatsConstants {

    private final static String C = "(C) Copyright IBM Corp. 2003.";
    private final static String RESOURCE_PATH = "com/ibm/eNetwork/security/sso/cms/msgs/";
    private final static String DEFAULT_COMPONENT = "WELMsgs";
    /**
     * Same bundle as the path and component above, in dotted form.
     */
    public final static String DEFAULT_MESSAGE_FILE_NAME = "com.ibm.eNetwork.security.sso.cms.msgs.WELMsgs";

    public HodWelMsgs() {
        this(DEFAULT_COMPONENT, HatsMsgs.getDefaultLocale());
    }
    
    public HodWelMsgs(String component, Locale locale) {
        super(RESOURCE_PATH, component, locale);
    }

}
