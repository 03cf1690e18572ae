// Stand-in for org.eclipse.wst.sse.ui.StructuredTextEditor (Eclipse WTP, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package org.eclipse.wst.sse.ui;

public class StructuredTextEditor extends org.eclipse.ui.texteditor.AbstractTextEditor {
    public org.eclipse.jface.text.ITextViewer getTextViewer() { return null; }
}
