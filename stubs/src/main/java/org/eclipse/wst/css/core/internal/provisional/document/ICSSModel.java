// Stand-in for org.eclipse.wst.css.core.internal.provisional.document.ICSSModel (Eclipse WTP, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package org.eclipse.wst.css.core.internal.provisional.document;

public interface ICSSModel {
    default org.eclipse.wst.css.core.internal.provisional.document.ICSSDocument getDocument() { return null; }
}
