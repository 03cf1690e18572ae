// Stand-in for the WebFacing runtime (com.ibm.as400ad.webfacing), which serves 5250 applications
// of an IBM i server as web pages; that runtime and its server are not present here: WFSession, the data the runtime keeps while it builds one page, per thread.
package com.ibm.as400ad.webfacing.runtime.controller;

import java.util.HashMap;
import java.util.Map;

public final class WFSession {
    private static final ThreadLocal<Map<String, Object>> DATA = ThreadLocal.withInitial(HashMap::new);

    private WFSession() {}

    public static Object getSessionData(String name) { return DATA.get().get(name); }

    public static void setSessionData(String name, Object value) { DATA.get().put(name, value); }

    /** Drops the page's data once the page is built. */
    public static void clearSessionData() { DATA.remove(); }
}
