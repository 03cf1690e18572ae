// Stand-in for the portal server's internal com.ibm.wps.pe.pc.std.core: PortletUtils, reaches
// the servlet request under a JSR-168 portlet request. Here that is the request itself when it
// is a servlet request too, else what its getHttpServletRequest() method gives, if it has one.
package com.ibm.wps.pe.pc.std.core;

import java.lang.reflect.Method;
import javax.portlet.PortletRequest;
import javax.servlet.http.HttpServletRequest;

public final class PortletUtils {
    private PortletUtils() {}

    /** The portal's internal view of a portlet request. */
    public interface InternalRequest {
        HttpServletRequest getHttpServletRequest();
    }

    public static InternalRequest getInternalRequest(PortletRequest request) {
        if (request == null) throw new IllegalArgumentException("request");
        return () -> {
            if (request instanceof HttpServletRequest) return (HttpServletRequest) request;
            try {
                Method m = request.getClass().getMethod("getHttpServletRequest");
                Object o = m.invoke(request);
                return o instanceof HttpServletRequest ? (HttpServletRequest) o : null;
            } catch (ReflectiveOperationException e) {
                return null;
            }
        };
    }
}
