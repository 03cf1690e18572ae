// Stand-in for AePlugin (com.ibm.etools.iseries.ae), the plug-in of the IBM i application
// extension tools, not present here: it gives the tools' texts by key and the folder of the
// system screens project template. Without its message files, a text is its key; the template
// folder is the "ProjectTemplateSystemScreens" folder under the working directory.
package com.ibm.etools.iseries.ae;

import java.io.File;

public final class AePlugin {
    private static final AePlugin PLUGIN = new AePlugin();

    private AePlugin() {}

    public static AePlugin getDefault() { return PLUGIN; }

    public static String getResourceString(String key) { return key; }

    public String getProjectTemplateSystemScreensLocation() {
        return new File(System.getProperty("user.dir"), "ProjectTemplateSystemScreens").getAbsolutePath();
    }
}
