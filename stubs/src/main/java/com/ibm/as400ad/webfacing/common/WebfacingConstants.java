// Stand-in for the WebFacing runtime (com.ibm.as400ad.webfacing), which serves 5250 applications
// of an IBM i server as web pages; that runtime and its server are not present here: WebfacingConstants, shared constants, the runtime's message texts, and a string helper.
// Without the runtime's message files, a message is its key.
package com.ibm.as400ad.webfacing.common;

import java.util.Collections;
import java.util.Enumeration;
import java.util.ResourceBundle;

public final class WebfacingConstants {
    public static final String UTF = "UTF-8";

    /** Prefix of the runtime's versioned JavaScript names. */
    public static final String JS_VERSIONED_PREFIX = "c_i_e_i_w_" + Version.JSVersion + "_";

    /** The runtime's messages, by key (WF0149 ...); a key without a text gives itself. */
    public static final ResourceBundle RUNTIME_MRI_BUNDLE = new ResourceBundle() {
        protected Object handleGetObject(String key) {
            return key;
        }

        public Enumeration<String> getKeys() {
            return Collections.emptyEnumeration();
        }
    };

    /**
     * A character outside ASCII, put in a page so that the form posted back tells whether it came
     * in UTF-8 (its bytes are then C3 A4) or in another encoding.
     */
    public static final char UTF8_CHECK_CHAR = '\u00e4';

    private WebfacingConstants() {}

    /** The text with every occurrence of target replaced. */
    public static String replaceSubstring(String text, String target, String replacement) {
        if (text == null || target == null || target.isEmpty()) return text;
        return text.replace(target, replacement == null ? "" : replacement);
    }
}
