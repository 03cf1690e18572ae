// Stand-in for org.eclipse.jst.j2ee.webapplication.WelcomeFile (outside IDE API, not on Maven Central): only the members this tree calls.
package org.eclipse.jst.j2ee.webapplication;

public class WelcomeFile {
    public org.eclipse.jst.j2ee.webapplication.WelcomeFile getWelcomeFile() { return null; }
}
