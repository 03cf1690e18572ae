// Stand-in for org.eclipse.jst.j2ee.commonarchivecore.internal.helpers.ArchiveManifest (Eclipse WTP Java EE tools, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package org.eclipse.jst.j2ee.commonarchivecore.internal.helpers;

public class ArchiveManifest {
    public void setClassPath(java.lang.String a0) { }
    public java.lang.Object writeSplittingClasspath(Object a0) { return null; }
}
