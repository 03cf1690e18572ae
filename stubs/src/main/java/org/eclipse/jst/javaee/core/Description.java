// Stand-in for org.eclipse.jst.javaee.core.Description (outside IDE API, not on Maven Central): only the members this tree calls.
package org.eclipse.jst.javaee.core;

public class Description {
    public void setValue(java.lang.String a0) { }
}
