// Stand-in for the legacy portal portlet API org.apache.jetspeed.portlet (the pre-JSR-168 API that a
// portal server provides; no registry serves it): UnavailableException, a portlet that cannot serve (now or at all).
package org.apache.jetspeed.portlet;

public class UnavailableException extends PortletException {
    private static final long serialVersionUID = 1L;

    public UnavailableException(String text) { super(text); }
}
