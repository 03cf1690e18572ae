// Stand-in for com.ibm.etools.webtools.dojo.core.DojoSettings (outside IDE API, not on Maven Central): only the members this tree calls.
package com.ibm.etools.webtools.dojo.core;

public class DojoSettings {
    public static java.lang.String getDijitCSS(org.eclipse.core.resources.IProject a0) { return null; }
    public static java.lang.String getDojoCSS(org.eclipse.core.resources.IProject a0) { return null; }
    public static java.lang.String getDojoLoaderJS(org.eclipse.core.resources.IProject a0) { return null; }
    public static java.lang.Object getDojoRoot(org.eclipse.core.resources.IProject a0) { return null; }
    public static com.ibm.etools.webtools.dojo.core.DojoVersion getDojoVersion(org.eclipse.core.resources.IProject a0) { return null; }
    public static java.lang.String getThemeCSS(org.eclipse.core.resources.IProject a0) { return null; }
}
