// Stand-in for org.eclipse.jst.j2ee.internal.common.XMLResource (Eclipse WTP Java EE tools, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package org.eclipse.jst.j2ee.internal.common;

public class XMLResource {
    private final java.util.Map<Object, java.lang.String> fIds = new java.util.WeakHashMap<>();
    /** Gives the object the id (its id attribute in the written document). */
    public void setID(Object a0, java.lang.String a1) { fIds.put(a0, a1); }
    public java.lang.String getID(Object a0) { return fIds.get(a0); }
}
