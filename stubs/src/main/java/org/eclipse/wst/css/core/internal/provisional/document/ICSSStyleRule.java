// Stand-in for org.eclipse.wst.css.core.internal.provisional.document.ICSSStyleRule (Eclipse WTP, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package org.eclipse.wst.css.core.internal.provisional.document;

public interface ICSSStyleRule {
    default java.lang.String getCssText() { return null; }
    default org.eclipse.wst.css.core.internal.provisional.document.ICSSSelectorList getSelectors() { return null; }
    default void setCssText(java.lang.String a0) { }
}
