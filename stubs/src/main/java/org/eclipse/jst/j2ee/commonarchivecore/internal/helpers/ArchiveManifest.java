// Stand-in for org.eclipse.jst.j2ee.commonarchivecore.internal.helpers.ArchiveManifest (Eclipse WTP Java EE tools, not on Maven Central): only the members this tree calls; a jar manifest whose class path is set and written out
package org.eclipse.jst.j2ee.commonarchivecore.internal.helpers;

public class ArchiveManifest extends java.util.jar.Manifest {
    public void setClassPath(java.lang.String classPath) { getMainAttributes().put(java.util.jar.Attributes.Name.CLASS_PATH, classPath); }
    // java.util.jar.Manifest.write already splits lines longer than 72 bytes
    public java.lang.Object writeSplittingClasspath(Object out) throws java.io.IOException { write((java.io.OutputStream) out); return null; }
}
