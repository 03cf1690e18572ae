// Stand-in for com.ibm.etools.webedit.editor.HTMLEditor (IDE tooling plug-in, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package com.ibm.etools.webedit.editor;

public class HTMLEditor {
    public int getActivePageType() { return 0; }
    public org.w3c.dom.Node getCaretNode() { return null; }
    public int getCaretOffset() { return 0; }
    public org.w3c.dom.Document getDOMDocument() { return null; }
    public org.eclipse.jface.text.IDocument getDocument() { return null; }
    public org.eclipse.ui.IEditorPart getEditorPart() { return null; }
    public org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel getModel() { return null; }
    public java.util.List getSelectedNodes() { return new java.util.ArrayList(); }
}
