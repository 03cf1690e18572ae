// Stand-in for org.eclipse.jst.j2ee.webapplication.WelcomeFileList (Eclipse WTP Java EE tools, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package org.eclipse.jst.j2ee.webapplication;

public class WelcomeFileList {
    private final org.eclipse.emf.common.util.EList fFile = new org.eclipse.emf.common.util.BasicEList();
    /**
     * Adds nothing and returns null; WTP adds the file to getFile.
     */
    public java.lang.Object addFileNamed(java.lang.String a0) { return null; }
    public org.eclipse.emf.common.util.EList getFile() { return fFile; }
}
