// Stand-in for com.ibm.etools.webedit.common.editdomain.HTMLEditDomain (IDE tooling plug-in, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package com.ibm.etools.webedit.common.editdomain;

public class HTMLEditDomain extends com.ibm.etools.webedit.editor.HTMLEditor {
    public org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel getActiveModel() { return null; }
    public java.lang.Object getDesignPart() { return null; }
    public org.eclipse.swt.widgets.Shell getDialogParent() { return null; }
    public org.eclipse.ui.IWorkbenchPartSite getPartSite() { return null; }
    public com.ibm.etools.webedit.selection.HTMLSelectionMediator getSelectionMediator() { return null; }
    public org.eclipse.swt.custom.StyledText getTextWidget() { return null; }
    public void setActivePageType(int a0) { }
}
