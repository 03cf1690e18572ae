// Stand-in for the portal server's internal com.ibm.wps.pe.pc.std.core: PortletUtils, reaches
// the servlet request under a JSR-168 portlet request. Here that is the request itself when it
// is a servlet request too, else what its getHttpServletRequest() method gives, if it has one,
// else the servlet request of the container's request context that the request holds as an
// attribute (Apache Pluto keeps it under "org.apache.pluto.container.PortletRequestContext").
package com.ibm.wps.pe.pc.std.core;

import java.lang.reflect.Method;
import javax.portlet.PortletRequest;
import javax.servlet.http.HttpServletRequest;

public final class PortletUtils {
    private static final String REQUEST_CONTEXT = "org.apache.pluto.container.PortletRequestContext";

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
                Object context = request.getAttribute(REQUEST_CONTEXT);
                try {
                    Object o = context == null ? null : context.getClass().getMethod("getServletRequest").invoke(context);
                    return o instanceof HttpServletRequest ? (HttpServletRequest) o : null;
                } catch (ReflectiveOperationException e2) {
                    return null;
                }
            }
        };
    }
}
