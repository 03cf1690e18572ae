// Stand-in for org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument (outside IDE API, not on Maven Central): only the members this tree calls.
package org.eclipse.wst.xml.core.internal.provisional.document;

public interface IDOMDocument extends org.w3c.dom.Document {
    default org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel getModel() { return null; }
}
