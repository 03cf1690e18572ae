// Stand-in for com.ibm.etools.webedit.common.utils.ActionUtil (IDE tooling plug-in, not on Maven Central): only the members this tree calls; paired properties and lists are stored, other queries answer empty
package com.ibm.etools.webedit.common.utils;

public class ActionUtil {
    public static org.eclipse.ui.IEditorPart getActiveEditorPart() { return null; }
    public static com.ibm.etools.webedit.common.editdomain.HTMLEditDomain getActiveHTMLEditDomain() { return null; }
}
