// Stand-in for org.eclipse.jst.javaee.core.DisplayName (outside IDE API, not on Maven Central): only the members this tree calls.
package org.eclipse.jst.javaee.core;

public class DisplayName {
    public void setValue(java.lang.String a0) { }
}
