// Stand-in for org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument (Eclipse WTP, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package org.eclipse.wst.xml.core.internal.provisional.document;

public interface IDOMDocument extends org.w3c.dom.Document {
    /**
     * Gives null here; the real document returns the model that owns it.
     */
    default org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel getModel() { return null; }
}
