// Stand-in for org.eclipse.wst.sse.ui.StructuredTextEditor (Eclipse WTP, not on Maven Central): only the members this tree calls; a text editor (the platform's, with the document provider the registry gives its input) whose viewer is its source viewer
package org.eclipse.wst.sse.ui;

public class StructuredTextEditor extends org.eclipse.ui.editors.text.TextEditor {
    public org.eclipse.jface.text.ITextViewer getTextViewer() { return getSourceViewer(); }
}
