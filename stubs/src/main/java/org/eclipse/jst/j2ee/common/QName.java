// Stand-in for org.eclipse.jst.j2ee.common.QName (outside IDE API, not on Maven Central): only the members this tree calls.
package org.eclipse.jst.j2ee.common;

public class QName {
    public java.lang.String getCombinedQName() { return null; }
}
