// Stand-in for the legacy portal portlet API org.apache.jetspeed.portlet (the pre-JSR-168 API that a
// portal server provides; no registry serves it): PortletException.
package org.apache.jetspeed.portlet;

import javax.servlet.ServletException;

public class PortletException extends ServletException {
    private static final long serialVersionUID = 1L;

    public PortletException() { super(); }

    public PortletException(String text) { super(text); }

    public PortletException(String text, Throwable cause) { super(text, cause); }

    public PortletException(Throwable cause) { super(cause); }
}
