// Stand-in for org.eclipse.wst.css.core.internal.provisional.document.ICSSDocument (outside IDE API, not on Maven Central): only the members this tree calls.
package org.eclipse.wst.css.core.internal.provisional.document;

public interface ICSSDocument extends org.eclipse.wst.css.core.internal.provisional.document.ICSSNode {
    default org.eclipse.wst.css.core.internal.provisional.document.ICSSNodeList getChildNodes() { return null; }
}
