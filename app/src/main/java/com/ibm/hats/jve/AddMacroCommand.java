/*
 * Adds a macro bean whose caption and macro name come from an insert-macro dialog. execute first
 * checks that the current project has macros; if so it hands over to AddKeyCommand.execute, which
 * calls setAttributes, and otherwise it shows an error and cancels. setAttributes queues the style
 * (button or link), the text and the macro name.
 */
package com.ibm.hats.jve;

import com.ibm.hats.common.HMacro;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.StudioMsgDlg;
import com.ibm.hats.studio.dialogs.InsertMacroButtonDialog;
import com.ibm.hats.studio.misc.MacroInsertInfo;
import com.ibm.hats.studio.pdext.PDExtUtil;

import java.util.ListIterator;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.jem.internal.instantiation.base.IJavaObjectInstance;
import org.eclipse.jface.window.Window;
import org.eclipse.ve.internal.cde.core.EditDomain;
import org.eclipse.ve.internal.java.core.BeanUtilities;

class AddMacroCommand extends AddKeyCommand {
    private static final String MACRO_NAME = "macroName"; //$NON-NLS-1$
    private static final String TEXT = "text"; //$NON-NLS-1$
    private static final String DEFAULT_MACRO_NAME = MACRO_NAME;
    private static final String DEFAULT_TEXT_STRING = TEXT;

    public AddMacroCommand(EditDomain domain, IJavaObjectInstance model, PreservePreferenceCommand changeBeanPromptingPreferenceCommand) {
        super(domain, model, changeBeanPromptingPreferenceCommand);
    }

    protected void setAttributes() {
        // Defaults kept when there is no editing file, project or macro, or when the dialog
        // returns no macro: text "text", macro name "macroName", button style.
        String text = TEXT;
        String macroName = MACRO_NAME;
        boolean displayAsButton = true;
        
        IFile file = PDExtUtil.getCurrentEditingFile();

        if (file != null) {
            IProject project = file.getProject();
            if (project != null) {
                Vector macros = StudioFunctions.getMacros(project);
                // Re-checks for macros so the dialog opens only when there is something to pick.
                if ((macros != null) && (macros.size() > 0)) {
                    // Will set values inside dialog
                    InsertMacroButtonDialog dlg = new InsertMacroButtonDialog(domain.getEditorPart().getSite().getShell(), project, true);
                    if (dlg.open() == Window.OK) {
                        MacroInsertInfo macroInsertInfo = dlg.getMacroInsertInto();
                        // 0 means displayed as a button
                        displayAsButton = (macroInsertInfo.getDisplayedAs() == 0);
                        ListIterator iterator = macroInsertInfo.getMacros();
                        // Only the first selected macro is used; any further macros in the
                        // iterator are ignored.
                        if (iterator.hasNext()) {
                            HMacro macro = (HMacro) iterator.next();
                            macroName = macro.getName();
                            text = macro.getDescription();
                            // An empty description falls back to the macro name as the caption.
                            if (text.length() == 0) {
                                text = macroName;
                            }
                        }
                    }
                    else
                    {
                        // Cancelling aborts before any property is queued.
                        throw new CancelOperationException();
                    }
                }
            }

        }
        
        // 1073741824 selects the BUTTON style, Integer.MIN_VALUE the LINK style
        setStyle(displayAsButton  ? 1073741824 : Integer.MIN_VALUE);
        // Set Text
        setStructuralFeature(TEXT, BeanUtilities.createStringInitString(convertText(text, displayAsButton)));
        // Set Macro name
        setStructuralFeature(MACRO_NAME, BeanUtilities.createStringInitString(macroName));
    }

    public void execute() {
        IFile file = PDExtUtil.getCurrentEditingFile();

        if (file != null) {
            IProject project = file.getProject();
            if (project != null) {
                Vector macros = StudioFunctions.getMacros(project);
                // With at least one macro the normal add flow runs and returns; every other path
                // falls through to the error dialog.
                if (macros.size() > 0) {
                    super.execute();
                    return;
                }
            }
        }

        // Inform user that there are no macros
        StudioMsgDlg.openError(domain.getEditorPart().getEditorSite().getShell(), HatsPlugin.getString("Insert_macro_cmd"), HatsPlugin.getString("Insert_macro_error"));
        // Thrown after the message so the add is abandoned without running the base command.
        throw new CancelOperationException();
    }
}
