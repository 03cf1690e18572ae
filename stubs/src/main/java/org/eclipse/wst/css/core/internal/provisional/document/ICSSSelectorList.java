// Stand-in for org.eclipse.wst.css.core.internal.provisional.document.ICSSSelectorList (Eclipse WTP, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package org.eclipse.wst.css.core.internal.provisional.document;

public interface ICSSSelectorList {
    default int getLength() { return 0; }
    default org.eclipse.wst.css.core.internal.provisional.document.ICSSSelector getSelector(int a0) { return null; }
}
