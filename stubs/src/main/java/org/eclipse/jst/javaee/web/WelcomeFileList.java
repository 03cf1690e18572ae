// Stand-in for org.eclipse.jst.javaee.web.WelcomeFileList (outside IDE API, not on Maven Central): only the members this tree calls.
package org.eclipse.jst.javaee.web;

public class WelcomeFileList {
    public java.lang.Object addFileNamed(java.lang.String a0) { return null; }
    public org.eclipse.emf.common.util.EList getFile() { return null; }
    public org.eclipse.emf.common.util.EList getWelcomeFiles() { return null; }
}
