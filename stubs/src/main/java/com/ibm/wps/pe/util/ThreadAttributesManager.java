// Stand-in for the portal server's internal com.ibm.wps.pe.util: ThreadAttributesManager, the
// attributes the portal keeps for the thread that renders a portlet. Outside the portal no
// such attributes exist, so every lookup finds none.
package com.ibm.wps.pe.util;

public final class ThreadAttributesManager {
    private ThreadAttributesManager() {}

    public static Object getAttribute(String name) {
        return null;
    }
}
