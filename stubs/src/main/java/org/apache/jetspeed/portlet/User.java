// Stand-in for the legacy portal portlet API org.apache.jetspeed.portlet (the pre-JSR-168 API that a
// portal server provides; no registry serves it): User, the portal user of a request.
package org.apache.jetspeed.portlet;

public interface User {
    String getUserID();
}
