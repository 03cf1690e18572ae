// Stand-in for org.eclipse.jst.javaee.core.Description (Eclipse WTP Java EE tools, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package org.eclipse.jst.javaee.core;

public class Description {
    public void setValue(java.lang.String a0) { }
}
