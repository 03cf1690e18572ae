package com.ibm.eNetwork.HOD.common;

import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Enumeration;
import java.util.Properties;

/**
 * Bookmarks of the emulator's page: an address of the page that carries parameters in its query,
 * so that opening the bookmark starts with them. {@link #getURLParameters} reads the parameters of
 * the page the environment was opened with (or of the page set with {@link #setBookmarkPage});
 * with bookmarking off (standalone clients) there are none. {@link #getBookmark} makes the
 * address for parameters.
 */
public class BookmarkSupport {

    private final BaseEnvironment env;
    /**
     * On by default. When off, the page address gives no parameters.
     */
    private boolean bookmarking = true;
    private String bookmarkPage;
    private boolean isBookmark;

    public BookmarkSupport(BaseEnvironment env) {
        this.env = env;
    }

    public BaseEnvironment getEnvironment() {
        return env;
    }

    /** Whether parameters are taken from the page address. */
    public void setBookmarking(boolean on) {
        bookmarking = on;
    }

    public boolean isBookmarking() {
        return bookmarking;
    }

    /**
     * Sets the page whose address holds the parameters (instead of the environment's document
     * base), and whether it is a bookmark.
     */
    public void setBookmarkPage(String page, boolean bookmark) {
        bookmarkPage = page;
        isBookmark = bookmark;
    }

    public String getBookmarkPage() {
        return bookmarkPage;
    }

    /** Whether the page was opened from a bookmark. */
    public boolean isBookmark() {
        // Any non-empty query counts, even with bookmarking off.
        if (isBookmark)
            return true;
        String q = query();
        return q != null && q.length() > 0;
    }

    /** The parameters in the query of the page address (none with bookmarking off). */
    public Properties getURLParameters() {
        Properties p = new Properties();
        if (!bookmarking)
            return p;
        String q = query();
        if (q == null || q.length() == 0)
            return p;
        // A name without '=' gets an empty value, names that decode to empty are dropped, and a
        // repeated name keeps its last value.
        java.util.StringTokenizer st = new java.util.StringTokenizer(q, "&");
        while (st.hasMoreTokens()) {
            String pair = st.nextToken();
            if (pair.length() == 0)
                continue;
            int eq = pair.indexOf('=');
            String name = decode(eq < 0 ? pair : pair.substring(0, eq));
            String value = eq < 0 ? "" : decode(pair.substring(eq + 1));
            if (name.length() > 0)
                p.put(name, value);
        }
        return p;
    }

    private String query() {
        // A page set with setBookmarkPage takes precedence over the document base.
        String page = bookmarkPage;
        if (page == null) {
            URL base = (env != null) ? env.getDocumentBase() : null;
            if (base == null)
                return null;
            page = base.toExternalForm();
        }
        // The fragment is cut first, so a '?' inside it is not taken as the query: "p.html#a?b"
        // has no query.
        int h = page.indexOf('#');
        if (h >= 0)
            page = page.substring(0, h);
        int q = page.indexOf('?');
        return (q < 0) ? null : page.substring(q + 1);
    }

    private static String decode(String s) {
        try {
            // '+' decodes to a space. A malformed escape such as "%zz" makes the decoder throw,
            // and then the raw text is kept.
            return java.net.URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    /** The page's address with the parameters as its query, or null when the page is unknown. */
    public String getBookmark(Properties parameters) {
        // Always built from the document base, never from the bookmark page.
        URL base = (env != null) ? env.getDocumentBase() : null;
        if (base == null)
            return null;
        String s = base.toExternalForm();
        // Any query and fragment are dropped: "page.html?a=1#top" becomes "page.html".
        int q = s.indexOf('?');
        if (q >= 0)
            s = s.substring(0, q);
        int h = s.indexOf('#');
        if (h >= 0)
            s = s.substring(0, h);
        if (parameters == null || parameters.isEmpty())
            return s;
        StringBuffer sb = new StringBuffer(s);
        char sep = '?';
        // Names come in hash order, so the order of parameters in the address is not fixed. Each
        // name and value is encoded.
        for (Enumeration e = parameters.propertyNames(); e.hasMoreElements();) {
            String name = (String) e.nextElement();
            sb.append(sep).append(encode(name)).append('=').append(encode(parameters.getProperty(name)));
            sep = '&';
        }
        return sb.toString();
    }

    private static String encode(String s) {
        try {
            // null becomes an empty value, so the pair is written as "name=".
            return URLEncoder.encode(s == null ? "" : s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return s;
        }
    }
}
