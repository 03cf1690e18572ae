// Stand-in for org.eclipse.jst.j2ee.internal.common.XMLResource (Eclipse WTP Java EE tools, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package org.eclipse.jst.j2ee.internal.common;

public class XMLResource {
    private final java.util.Map<Object, java.lang.String> fIds = new java.util.WeakHashMap<>();
    /** Gives the object the id (its id attribute in the written document). */
    public void setID(Object object, java.lang.String id) { fIds.put(object, id); }
    public java.lang.String getID(Object object) { return fIds.get(object); }
}
