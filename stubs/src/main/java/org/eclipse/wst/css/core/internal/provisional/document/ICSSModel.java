// Stand-in for org.eclipse.wst.css.core.internal.provisional.document.ICSSModel (outside IDE API, not on Maven Central): only the members this tree calls.
package org.eclipse.wst.css.core.internal.provisional.document;

public interface ICSSModel {
    default org.eclipse.wst.css.core.internal.provisional.document.ICSSDocument getDocument() { return null; }
}
