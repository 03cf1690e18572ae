// Stand-in for org.eclipse.wst.sse.ui.StructuredTextEditor (outside IDE API, not on Maven Central): only the members this tree calls.
package org.eclipse.wst.sse.ui;

public class StructuredTextEditor extends org.eclipse.ui.texteditor.AbstractTextEditor {
    public org.eclipse.jface.text.ITextViewer getTextViewer() { return null; }
}
