// Stand-in for org.eclipse.wst.css.core.internal.provisional.document.ICSSSelectorList (outside IDE API, not on Maven Central): only the members this tree calls.
package org.eclipse.wst.css.core.internal.provisional.document;

public interface ICSSSelectorList {
    default int getLength() { return 0; }
    default org.eclipse.wst.css.core.internal.provisional.document.ICSSSelector getSelector(int a0) { return null; }
}
