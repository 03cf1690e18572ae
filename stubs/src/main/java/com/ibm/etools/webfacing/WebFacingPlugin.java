// Stand-in for the WebFacing development tools' extension API (com.ibm.etools.webfacing), into which
// other plug-ins add project actions and property pages: WebFacingPlugin, the tools' plug-in, which knows a WebFacing project's folders: the web
// content in WebContent and the Java sources in JavaSource.
package com.ibm.etools.webfacing;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;

public final class WebFacingPlugin {
    private static final WebFacingPlugin PLUGIN = new WebFacingPlugin();

    private WebFacingPlugin() {}

    public static WebFacingPlugin getPlugin() { return PLUGIN; }

    public IFolder getWebContentFolder(IProject project) { return project.getFolder("WebContent"); }

    public IFolder getJavaSourceFolder(IProject project) { return project.getFolder("JavaSource"); }
}
