// Stand-in for com.ibm.etools.webedit.vct.CustomTagVisualizer (IDE tooling plug-in, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package com.ibm.etools.webedit.vct;

public class CustomTagVisualizer {
    public void createCustomAttributeView(org.eclipse.swt.widgets.Composite a0) throws com.ibm.etools.webedit.vct.NoCustomAttributeViewException { }
    public void disposeCustomAttributeView() { }
    public com.ibm.etools.webedit.vct.VisualizerReturnCode doEnd(com.ibm.etools.webedit.vct.Context a0) { return null; }
    public com.ibm.etools.webedit.vct.VisualizerReturnCode doStart(com.ibm.etools.webedit.vct.Context a0) { return null; }
    public com.ibm.etools.webedit.vct.VisualizerReturnCode handleEvent(com.ibm.etools.webedit.vct.Context a0) { return null; }
    public boolean isReadOnlyVisual() { return false; }
    public void updateCustomAttributeView(org.w3c.dom.Node a0) { }
    public boolean useCustomAttributeView() { return false; }
}
