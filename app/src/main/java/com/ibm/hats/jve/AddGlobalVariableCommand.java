/*
 * Fills in the properties of a newly added global-variable bean from the user's choices in an
 * insert-variable dialog, as the setAttributes step that AddKeyCommand.execute calls. The dialog
 * opens only when a current editing file with a project is found; otherwise the defaults declared
 * at the top of setAttributes are written. Each property is queued through setStructuralFeature
 * and the display style through setStyle, so nothing changes until the base class runs the built
 * command.
 */
package com.ibm.hats.jve;

import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.dialogs.InsertVariableTagDialog;
import com.ibm.hats.studio.pdext.PDExtUtil;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.jem.internal.instantiation.base.IJavaObjectInstance;
import org.eclipse.jface.window.Window;
import org.eclipse.ve.internal.cde.core.EditDomain;
import org.eclipse.ve.internal.java.core.BeanUtilities;

class AddGlobalVariableCommand extends AddKeyCommand {

    /**
     * Feature names of the model's class; GLOBAL_VARIABLE_NAME and SEPARATOR also serve as the
     * default string values written when no dialog is shown.
     */
    private static final String INDEX = "index";
    private static final String GLOBAL_VARIABLE_INDEXED = "globalVariableIndexed";
    private static final String GLOBAL_VARIABLE_NAME = "globalVariableName";
    private static final String VISUAL_STATIC_GLOBAL_VARIABLE = "visualStaticGlobalVariable";
    private static final String INITIAL_VALUE_FROM_GLOBAL_VARIABLE = "initialValueFromGlobalVariable";
    private static final String PASSWORD_FIELD = "passwordField";
    private static final String SEPARATOR = "separator";
    private static final String SHARED = "shared";
    private static final String USE_ALL_INDICES = "useAllIndices";

    public AddGlobalVariableCommand(EditDomain domain, IJavaObjectInstance model, PreservePreferenceCommand changeBeanPromptingPreferenceCommand) {
        super(domain, model, changeBeanPromptingPreferenceCommand);
    }

    protected void setAttributes() {
        String globalVariableName = GLOBAL_VARIABLE_NAME;
        boolean visualStaticGlobalVariable = false;
        boolean initialValueFromGlobalVariable = false;
        boolean passwordField = false;
        boolean globalVariableIndexed = false;
        boolean useAllIndices = false;
        String separator = SEPARATOR;
        int index = 0;
        boolean shared = false;
        boolean displayAsLabel = true;

        // Without a current editing file or its project the dialog is skipped and every default
        // above is kept, e.g. name "globalVariableName", index 0, not shared.
        IFile file = PDExtUtil.getCurrentEditingFile();
        if (file != null) {
            IProject project = file.getProject();
            if (project != null) {
                InsertVariableTagDialog dlg = new InsertVariableTagDialog(domain.getEditorPart().getSite().getShell(), HatsPlugin.getString("INSERT_VAR_TAG_DIALOG_TITLE"), project);
                if (dlg.open() == Window.OK) {
                    globalVariableName = dlg.getVariableName();

                    initialValueFromGlobalVariable = dlg.isInitialValueFromGV();
                    // The visual static flag is read only for bidirectional setups; otherwise it
                    // stays false and is not written below.
                    if (dlg.getIsBidi()) {
                        visualStaticGlobalVariable = dlg.isVisualGV();
                    }
                    passwordField = dlg.isPasswordField();

                    globalVariableIndexed = dlg.getVariableIsIndexed();
                    useAllIndices = dlg.getUseAllIndices();
                    separator = dlg.getSeparator();
                    index = dlg.getIndex();
                    shared = dlg.isShared();
                    // The prompt choice sets displayAsLabel, which decides the style value passed
                    // to setStyle below.
                    displayAsLabel = dlg.isPromptForGV();
                }
                else
                {
                    // Cancelling aborts the whole add: the exception leaves setAttributes before
                    // any feature is queued, so AddKeyCommand.execute never runs the builder's
                    // command.
                    throw new CancelOperationException();
                }
            }
        }

        // 536870912 selects the TEXT style, 268435456 the LABEL style
        setStyle(displayAsLabel ? 536870912 : 268435456);

        // globalVariableName
        setStructuralFeature(GLOBAL_VARIABLE_NAME, BeanUtilities.createStringInitString(globalVariableName));

        // visualStaticGlobalVariable
        if (visualStaticGlobalVariable) { // non-default
            // Written only when true, leaving the feature unset in the default case.
            setStructuralFeature(VISUAL_STATIC_GLOBAL_VARIABLE, Boolean.toString(visualStaticGlobalVariable));
        }

        // initialValueFromGlobalVariable
        setStructuralFeature(INITIAL_VALUE_FROM_GLOBAL_VARIABLE, Boolean.toString(initialValueFromGlobalVariable));

        // passwordField
        setStructuralFeature(PASSWORD_FIELD, Boolean.toString(passwordField));

        // globalVariableIndexed
        setStructuralFeature(GLOBAL_VARIABLE_INDEXED, Boolean.toString(globalVariableIndexed));

        // useAllIndices
        setStructuralFeature(USE_ALL_INDICES, Boolean.toString(useAllIndices));

        // separator
        setStructuralFeature(SEPARATOR, BeanUtilities.createStringInitString(separator));

        // index
        setStructuralFeature(INDEX, Integer.toString(index));

        // shared
        setStructuralFeature(SHARED, Boolean.toString(shared));
    }
}
