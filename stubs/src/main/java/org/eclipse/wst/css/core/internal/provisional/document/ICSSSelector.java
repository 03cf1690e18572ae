// Stand-in for org.eclipse.wst.css.core.internal.provisional.document.ICSSSelector (Eclipse WTP, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package org.eclipse.wst.css.core.internal.provisional.document;

public interface ICSSSelector {
    default java.lang.String getString() { return null; }
}
