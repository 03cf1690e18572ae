// Stand-in for org.eclipse.jst.javaee.core.DisplayName (Eclipse WTP Java EE tools, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package org.eclipse.jst.javaee.core;

public class DisplayName {
    public void setValue(java.lang.String a0) { }
}
