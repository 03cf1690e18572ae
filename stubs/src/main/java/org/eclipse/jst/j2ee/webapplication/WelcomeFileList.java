// Stand-in for org.eclipse.jst.j2ee.webapplication.WelcomeFileList (outside IDE API, not on Maven Central): only the members this tree calls.
package org.eclipse.jst.j2ee.webapplication;

public class WelcomeFileList {
    public java.lang.Object addFileNamed(java.lang.String a0) { return null; }
    public org.eclipse.emf.common.util.EList getFile() { return null; }
}
