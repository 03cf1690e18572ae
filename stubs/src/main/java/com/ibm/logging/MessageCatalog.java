// Stand-in for the logging toolkit com.ibm.logging: MessageCatalog, message texts looked up by
// key in a resource bundle and filled in with java.text.MessageFormat.
package com.ibm.logging;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class MessageCatalog {
    private final String bundleName;
    private final Locale locale;
    private ResourceBundle bundle;
    private boolean loaded;

    public MessageCatalog(String bundleName) {
        this(bundleName, Locale.getDefault());
    }

    public MessageCatalog(String bundleName, Locale locale) {
        this.bundleName = bundleName;
        this.locale = locale == null ? Locale.getDefault() : locale;
    }

    private synchronized ResourceBundle bundle() {
        if (!loaded) {
            loaded = true;
            try {
                bundle = ResourceBundle.getBundle(bundleName, locale);
            } catch (MissingResourceException e) {
                bundle = null;
            }
        }
        return bundle;
    }

    /** The text of the key; the key itself when the bundle or key is missing. */
    public String getMessage(String key) {
        return getMessage(key, (Object[]) null);
    }

    public String getMessage(String key, Object[] parms) {
        if (key == null) return null;
        String pattern = key;
        ResourceBundle b = bundle();
        if (b != null) {
            try {
                pattern = b.getString(key);
            } catch (MissingResourceException e) {
                pattern = key;
            }
        }
        if (parms == null || parms.length == 0) return pattern;
        try {
            return new MessageFormat(pattern, locale).format(parms);
        } catch (IllegalArgumentException e) {
            StringBuilder sb = new StringBuilder(pattern);
            for (Object p : parms) sb.append(' ').append(p);
            return sb.toString();
        }
    }
}
