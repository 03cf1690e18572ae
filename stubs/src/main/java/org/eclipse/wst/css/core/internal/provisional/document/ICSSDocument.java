// Stand-in for org.eclipse.wst.css.core.internal.provisional.document.ICSSDocument (Eclipse WTP, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package org.eclipse.wst.css.core.internal.provisional.document;

public interface ICSSDocument extends org.eclipse.wst.css.core.internal.provisional.document.ICSSNode {
    default org.eclipse.wst.css.core.internal.provisional.document.ICSSNodeList getChildNodes() { return null; }
}
