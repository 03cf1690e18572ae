// Stand-in for the DB2 tools Swing widget library (com.ibm.db2.tools.common), as far as the SQL
// assist panels use it: CommonImageRepository, loads images from the class path.
package com.ibm.db2.tools.common;

import java.net.URL;
import javax.swing.ImageIcon;

public final class CommonImageRepository {
    private CommonImageRepository() {}

    /** The image at the class path location, or null when there is none. */
    public static ImageIcon loadImage(String path) {
        ClassLoader cl = Thread.currentThread().getContextClassLoader();
        if (cl == null) cl = CommonImageRepository.class.getClassLoader();
        String p = path.startsWith("/") ? path.substring(1) : path;
        URL url = cl.getResource(p);
        return url == null ? null : new ImageIcon(url);
    }
}
