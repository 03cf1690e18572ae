// Stand-in for the legacy portal portlet API org.apache.jetspeed.portlet (the pre-JSR-168 API that a
// portal server provides; no registry serves it): PortletURI, a URI that points back to the portlet, with an action and parameters.
package org.apache.jetspeed.portlet;

public interface PortletURI {
    void addAction(String actionString);

    void addParameter(String name, String value);

    String toString();
}
