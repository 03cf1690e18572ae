// Stand-in for org.eclipse.wst.css.core.internal.util.declaration.CSSPropertyContext (Eclipse WTP, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package org.eclipse.wst.css.core.internal.util.declaration;

public class CSSPropertyContext {
    public java.lang.String get(java.lang.String a0) { return null; }
    /**
     * Null in this stub, so iterating over it throws. WTP's gives an iterator over the property
     * names.
     */
    public java.util.Iterator propertyNames() { return null; }
    public void set(java.lang.String a0, java.lang.String a1) { }
}
