// Stand-in for org.eclipse.jst.j2ee.internal.common.XMLResource (Eclipse WTP Java EE tools, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package org.eclipse.jst.j2ee.internal.common;

public class XMLResource {
    public void setID(Object a0, java.lang.String a1) { }
}
