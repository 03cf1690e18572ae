// Stand-in for org.eclipse.wst.css.core.internal.provisional.document.ICSSNode (Eclipse WTP, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package org.eclipse.wst.css.core.internal.provisional.document;

public interface ICSSNode {
    short STYLERULE_NODE = (short) 4;
    default short getNodeType() { return 0; }
}
