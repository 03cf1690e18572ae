// Stand-in for org.eclipse.jst.j2ee.internal.common.XMLResource (outside IDE API, not on Maven Central): only the members this tree calls.
package org.eclipse.jst.j2ee.internal.common;

public class XMLResource {
    public void setID(Object a0, java.lang.String a1) { }
}
