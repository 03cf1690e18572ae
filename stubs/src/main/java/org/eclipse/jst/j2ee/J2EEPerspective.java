// Stand-in for org.eclipse.jst.j2ee.J2EEPerspective (outside IDE API, not on Maven Central): only the members this tree calls.
package org.eclipse.jst.j2ee;

public class J2EEPerspective {
}
