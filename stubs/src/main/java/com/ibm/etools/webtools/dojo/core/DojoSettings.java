// Stand-in for com.ibm.etools.webtools.dojo.core.DojoSettings (IDE tooling plug-in, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package com.ibm.etools.webtools.dojo.core;

public class DojoSettings {
    public static java.lang.String getDijitCSS(org.eclipse.core.resources.IProject a0) { return null; }
    public static java.lang.String getDojoCSS(org.eclipse.core.resources.IProject a0) { return null; }
    public static java.lang.String getDojoLoaderJS(org.eclipse.core.resources.IProject a0) { return null; }
    public static java.lang.Object getDojoRoot(org.eclipse.core.resources.IProject a0) { return null; }
    public static com.ibm.etools.webtools.dojo.core.DojoVersion getDojoVersion(org.eclipse.core.resources.IProject a0) { return null; }
    public static java.lang.String getThemeCSS(org.eclipse.core.resources.IProject a0) { return null; }
}
