/*
 * A modal dialog where the user picks or types a global variable name and chooses whether it is
 * shown as static text or prompted for. Every choice is collected into one InsertVariableInfo.
 * createDialogArea builds the widgets and reads the code page of the project's default host
 * connection to decide whether the host is bidi; a bidi host gets one extra check box.
 * widgetSelected keeps the enabled state of the sub options in step with the chosen radio button
 * and copies each change into the shared InsertVariableInfo. okPressed stores the name and closes
 * only when the combo is not empty. Callers then read the results through the getters, or get them
 * wrapped in a GlobalVariableFactory from getInsertVariableInfo.
 */
package com.ibm.hats.studio.dialogs;

import com.ibm.hats.common.Application;
import com.ibm.hats.common.connmgr.HodPoolSpec;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.HatsResourceCache;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.misc.InfopopUtil;
import com.ibm.hats.studio.misc.InsertVariableInfo;
import com.ibm.hats.studio.pdext.factories.GlobalVariableFactory;

import java.util.Collections;
import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

public class InsertVariableTagDialog extends Dialog implements
        SelectionListener {
    public static final String Copyright = "© Copyright IBM Corp. 2007, 2013."; //$NON-NLS-1$
    public static final String CLASS_NAME = "com.ibm.hats.studio.dialogs.InsertVariableTagDialog"; //$NON-NLS-1$
    /**
     * Shown as the shell title in configureShell.
     */
    private String title;
    /**
     * Used to find the application, its default connection and the global variable names;
     * getInsertVariableInfo uses it again after the dialog closes.
     */
    private IProject project;

    /**
     * The combo is editable, so a name can be typed as well as picked from the list; its text is
     * read only in okPressed.
     */
    private Combo variableCombo;

    /**
     * Opens InsertVariableTagAdvancedDialog; it is enabled only while the static-text option is
     * chosen.
     */
    private Button advancedButton;

    private Label instructionLabel;

    // widget indicating variables will be rendered as static text
    private Button radioGlobalsAsStatic;

    // widget indicating user will be prompted with variable value
    private Button radioPromptForGV;

    // sub widget of prompted
    private Button checkSetInitialValue;

    // another sub widget of 'prompt' to make the dudding thing a password
    // field.
    // default is no.
    private Button checkMakePasswordField;

    // sub widget of prompted. if enabled, a record element with value opposite
    // to screen will be created.
    private Button checkIsOppositeToScreenField;

    // a boolean var indicating if the hidden variable tag is created for
    // bidi host.
    private boolean isBidi = false;

    /**
     * Single holder of every option the user sets. Widget events and the advanced dialog write
     * into it, and all result getters read from it.
     */
    private InsertVariableInfo insertVariableInfo;

    /**
     * Construct a new InsertVariableTagDialog.
     */
    public InsertVariableTagDialog(Shell parent, String title, IProject project) {
        super(parent);

        this.title = title;
        this.project = project;
        // Created in the constructor so the advanced dialog and the getters always have an object
        // to read, even before the dialog area is built.
        insertVariableInfo = new InsertVariableInfo();
    }

    /**
     * @see Dialog#configureShell
     */
    public void configureShell(Shell newShell) {
        super.configureShell(newShell);
        newShell.setText(title);
        newShell.setImage(HatsPlugin
                .getImage("images/insertGlobalVariable.gif")); //$NON-NLS-1$
    }

    /*
     * (non-Javadoc) Method declared on Dialog.
     */
    public Control createDialogArea(Composite parent) {
        Composite composite = (Composite) super.createDialogArea(parent);
        Label lHorizontalRule;
        // It's used as a work area holder.
        GridData gridData;
        Label nameLabel;
        Vector variables;
        GridData data;

        // The code page comes from the application's default host connection; with no connection,
        // 37 is used, which is not one of the bidi values below. A code page string that is not a
        // decimal number makes parseInt throw, and the dialog area is not built.
        Application app = HatsResourceCache.getApplication(project);
        String connectionName = app.getDefaultHostConnectionName();
        HodPoolSpec defaultConnection = ((HodPoolSpec) HatsPlugin.getDefault()
                .getResourceLoader().getConnection(app.getName(),
                        connectionName));
        int codepage = defaultConnection != null ? Integer.parseInt(
                defaultConnection.getCodePage(), 10) : 37;
        // Only these three code pages mark the host as bidi; for example, a connection code page
        // of "424" parses to 424 and sets isBidi. This must happen before the options are built,
        // because isBidi decides whether checkIsOppositeToScreenField is created.
        if (codepage == 420 || codepage == 424 || codepage == 803) {
            setIsBidi(true);
        }
        // Outer three-column grid: full-width rows span 3, and the name row uses one column for
        // the label and two for the combo.
        GridLayout layout = new GridLayout();
        layout.numColumns = 3;
        layout.makeColumnsEqualWidth = false;
        composite.setLayout(layout);

        instructionLabel = new Label(composite, SWT.WRAP);
        instructionLabel.setText(HatsPlugin
                .getString("INSERT_VAR_TAG_DIALOG_INSTRUCTIONS")); //$NON-NLS-1$
        gridData = new GridData();
        gridData.horizontalSpan = 3;
        // The width hint makes the wrapping label break into lines instead of stretching the
        // dialog to the text's full length.
        gridData.widthHint = 300;
        instructionLabel.setLayoutData(gridData);

        // Create the horizontal rule.
        lHorizontalRule = new Label(composite, SWT.HORIZONTAL);
        gridData = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
        gridData.horizontalSpan = 3;
        lHorizontalRule.setLayoutData(gridData);

        // Create a label for editField
        nameLabel = new Label(composite, SWT.HORIZONTAL);
        nameLabel.setText(HatsPlugin.getString("INSERT_VAR_TAG_DIALOG_GV_NAME")); //$NON-NLS-1$

        // Create a combo for the global variable list
        variableCombo = new Combo(composite, SWT.DROP_DOWN);
        // Names are sorted by their natural order before being added, so the list is alphabetical.
        // A null result leaves the list empty, but a name can still be typed.
        variables = StudioFunctions.getAllGlobalVariables(project);
        if (variables != null) {
            Collections.sort(variables);
            for (int i = 0; i < variables.size(); i++) {
                variableCombo
                        .add(variables.get(i).toString());
            }
        }
        data = new GridData(GridData.FILL_HORIZONTAL);
        data.horizontalSpan = 2;
        variableCombo.setLayoutData(data);

        InfopopUtil.setHelp(variableCombo, "com.ibm.hats.doc.hats1801"); //$NON-NLS-1$

        GridData insertGridDatab = new GridData();
        insertGridDatab.horizontalSpan = 3;
        // A blank label spanning all three columns acts as a spacer row.
        Label skipLine = new Label(composite, SWT.HORIZONTAL);
        skipLine.setText(" "); //$NON-NLS-1$
        skipLine.setLayoutData(insertGridDatab);


        GridData insertGridData = new GridData();
        insertGridData.horizontalSpan = 3;
        Label selectHowToDisplay = new Label(composite, SWT.HORIZONTAL);
        selectHowToDisplay.setText(HatsPlugin
                .getString("INSERT_VAR_TAG_DIALOG_SELECT_HOW_TO_DISPLAY")); //$NON-NLS-1$
        selectHowToDisplay.setLayoutData(insertGridData);

        // let's create a new composite with a grid layout to hold the display options.
        Composite optionsComposite = new Composite(composite, SWT.NONE);
        GridLayout ocLayout = new GridLayout();
        ocLayout.numColumns = 3;
        gridData = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
        gridData.horizontalSpan = 3;
        optionsComposite.setLayout(ocLayout);
        optionsComposite.setLayoutData(gridData);

        // Create 1st radio button row: GlobalVariablesInStaticText
        GridData insertGridData2 = new GridData();
        insertGridData2.horizontalSpan = 2;
        insertGridData2.horizontalIndent = 19;

        GridData insertGridData3 = new GridData();
        insertGridData3.horizontalSpan = 3;
        insertGridData3.horizontalIndent = 19;

        radioGlobalsAsStatic = new Button(optionsComposite, SWT.RADIO | SWT.LEFT);
        radioGlobalsAsStatic.setLayoutData(insertGridData2);
        InfopopUtil.setHelp(radioGlobalsAsStatic,
                "com.ibm.hats.doc.hats1816"); //$NON-NLS-1$

        advancedButton = new Button(optionsComposite, SWT.PUSH
                | SWT.CENTER);
        advancedButton.setText(HatsPlugin
                .getString("Insert_action_advanced_button"));
        advancedButton.addSelectionListener(this);
        // let advanedButton have minimum spaces as possible.
        GridData gd = new GridData();
        advancedButton.setLayoutData(gd);
        InfopopUtil.setHelp(advancedButton, "com.ibm.hats.doc.hats1802"); //$NON-NLS-1$

        // Create 2nd radio button row: PromptForGlobalVariable
        radioPromptForGV = new Button(optionsComposite, SWT.RADIO | SWT.LEFT);

        // Both radios share this listener, and widgetSelected tells them apart by event source.
        radioGlobalsAsStatic.addSelectionListener(this);
        radioPromptForGV.addSelectionListener(this);

        String globalsAsStaticLabel = HatsPlugin
                .getString("INSERT_VAR_TAG_DIALOG_DISPLAY_STATIC");
        String promptForGVLabel = HatsPlugin
                .getString("INSERT_VAR_TAG_DIALOG_DISPLAY_PROMPT");


        radioGlobalsAsStatic.setText(globalsAsStaticLabel);
        radioPromptForGV.setText(promptForGVLabel);

        radioPromptForGV.setLayoutData(insertGridData3);
        InfopopUtil.setHelp(radioPromptForGV, "com.ibm.hats.doc.hats1817"); //$NON-NLS-1$

        // let's add sub options under 'Prompt'. this is a hierarchical option, so let's give ident.				
        checkSetInitialValue = new Button(optionsComposite, SWT.CHECK | SWT.LEFT);
        checkMakePasswordField = new Button(optionsComposite, SWT.CHECK | SWT.LEFT);

        // An indent of 38, against 19 for the radios, shows these boxes as sub options of the
        // prompt choice.
        GridData insertGridData4 = new GridData();
        insertGridData4.horizontalSpan = 3;
        insertGridData4.horizontalIndent = 38;

        GridData insertGridData5 = new GridData();
        insertGridData5.horizontalSpan = 3;
        insertGridData5.horizontalIndent = 38;

        checkSetInitialValue.setText(HatsPlugin
                .getString("INSERT_VAR_TAG_DIALOG_SET_INITIAL_VALUE"));
        checkMakePasswordField.setText(HatsPlugin
                .getString("INSERT_VAR_TAG_DIALOG_MARK_PASSWORD_FIELD"));
        checkSetInitialValue.setLayoutData(insertGridData4);
        checkMakePasswordField.setLayoutData(insertGridData5);

        checkSetInitialValue.addSelectionListener(this); // add listener
        checkMakePasswordField.addSelectionListener(this); // add listener

        InfopopUtil.setHelp(checkSetInitialValue,
                "com.ibm.hats.doc.hats1818"); //$NON-NLS-1$
        InfopopUtil.setHelp(checkMakePasswordField,
                "com.ibm.hats.doc.hats1819"); //$NON-NLS-1$

        // add a sub check option that allows user to create a record
        // element with display opposite to screen
        if (isBidi) {
            // Created only on bidi hosts, so the field is null otherwise and every use in
            // widgetSelected is guarded by isBidi. It starts disabled because static text is the
            // default.
            checkIsOppositeToScreenField = new Button(optionsComposite,
                    SWT.CHECK | SWT.LEFT);

            checkIsOppositeToScreenField.setText(HatsPlugin
                    .getString("Widget_oriented_opposite")); //$NON-NLS-1$

            GridData insertGridData6 = new GridData();
            insertGridData6.horizontalSpan = 3;
            insertGridData6.horizontalIndent = 38;
            checkIsOppositeToScreenField.setLayoutData(insertGridData6);

            checkIsOppositeToScreenField.addSelectionListener(this); // add listener

            checkIsOppositeToScreenField.setEnabled(false);
        }

        GridData check1Grid = new GridData(GridData.FILL_HORIZONTAL);
        check1Grid.horizontalSpan = 2;

        /** now let's initialize UI controls */
        // 'static' is the default display option.
        radioGlobalsAsStatic.setSelection(true);

        checkSetInitialValue.setSelection(true);
        checkMakePasswordField.setSelection(false);

        // initial setting of sub options enabling.
        checkSetInitialValue.setEnabled(false);
        checkMakePasswordField.setEnabled(false);

        return composite;
    }

    /**
     * Creates the OK Cancel button bar.
     */
    protected void createButtonsForButtonBar(Composite parent) {
        super.createButtonsForButtonBar(parent);
    }

    public void okPressed() {
        // An empty name shows an error and leaves the dialog open. A non-empty name, even one
        // typed and not in the list, is stored as the variable name and the dialog closes with OK.
        if (variableCombo.getText().length() != 0) {
            insertVariableInfo.setName(variableCombo.getText());
            setReturnCode(OK);
            close();            
        } else {
            MessageDialog.openError(getShell(), HatsPlugin
                    .getString("Insert_action_invalid_title"), HatsPlugin.getString("INSERT_VAR_TAG_DIALOG_NAME_ERROR")); //$NON-NLS-1$ //$NON-NLS-2$
        }
        
    }

    public void widgetSelected(SelectionEvent event) {
        if (event.getSource() == advancedButton) {
            // The advanced dialog starts from the current index, separator and sharing settings.
            // They are copied back only when it returns OK, so cancelling keeps the earlier
            // values.
            InsertVariableTagAdvancedDialog dialog = new InsertVariableTagAdvancedDialog(
                    getShell(), HatsPlugin
                            .getString("Insert_action_fill_group"),
                    insertVariableInfo.isIndexed(), insertVariableInfo
                            .useAllIndices(), insertVariableInfo.getSeparator(),
                    insertVariableInfo.getIndex(), insertVariableInfo.isShared());

            if (dialog.open() == OK) {
                insertVariableInfo.setIsIndexed(dialog.getVariableIsIndexed());
                insertVariableInfo.setUseAllIndices(dialog.getUseAllIndices());
                insertVariableInfo.setSeparator(dialog.getSeparator());
                insertVariableInfo.setIndex(dialog.getIndex());
                insertVariableInfo.setIsShared(dialog.isShared());
            }
        } else if (event.getSource() == radioGlobalsAsStatic) {
            // following item for bidi only
            if (isBidi) {
                checkIsOppositeToScreenField.setEnabled(false); // disable the add bidi record option.
            }
            // Static text: the prompt sub options are switched off and the advanced settings
            // become reachable.
            checkSetInitialValue.setEnabled(false);
            checkMakePasswordField.setEnabled(false);
            advancedButton.setEnabled(true); // enable advanced button

            // The prompt flag is read from the prompt radio's own selection rather than set to a
            // constant, so the stored value always follows that radio's state.
            insertVariableInfo.setPromptForGV(radioPromptForGV.getSelection());
        } else if (event.getSource() == radioPromptForGV) {
            // following one item for bidi only
            if (isBidi) {
                checkIsOppositeToScreenField.setEnabled(true); // enable the add bidi record option.
            }
            // Prompt mode is the reverse: the sub options are on and the advanced button is off.
            checkSetInitialValue.setEnabled(true);
            checkMakePasswordField.setEnabled(true);
            advancedButton.setEnabled(false); // disable advanced button

            insertVariableInfo.setPromptForGV(radioPromptForGV.getSelection());
        } else if (event.getSource() == checkSetInitialValue) {
            // Each check box writes its state straight into the shared info as it toggles.
            insertVariableInfo.setSetInitialValue(checkSetInitialValue.getSelection());
        } else if (event.getSource() == checkMakePasswordField) {
            insertVariableInfo.setMakePasswordField(checkMakePasswordField.getSelection());
        } else if (event.getSource() == checkIsOppositeToScreenField) {
            // Matches only on bidi hosts; elsewhere the field is null, and no event source equals
            // null.
            insertVariableInfo.setCheckIsOppositeToScreenField(checkIsOppositeToScreenField.getSelection());
        }       


    }

    public void widgetDefaultSelected(SelectionEvent event) {
        // Unused
    }

    public GlobalVariableFactory getInsertVariableInfo() {
        // Repeats the code page lookup from createDialogArea instead of reading isBidi. For
        // example, code page 803 gives a factory with setBiDi called, while a missing connection
        // falls back to 37 and gives a plain factory. Both branches wrap the same
        // InsertVariableInfo.
        Application app = HatsResourceCache.getApplication(project);
        String connectionName = app.getDefaultHostConnectionName();
        HodPoolSpec defaultConnection = ((HodPoolSpec) HatsPlugin.getDefault()
                .getResourceLoader().getConnection(app.getName(),
                        connectionName));
        int codepage = defaultConnection != null ? Integer.parseInt(
                defaultConnection.getCodePage(), 10) : 37;
        if (codepage == 420 || codepage == 424 || codepage == 803) {
            GlobalVariableFactory gvf =  new GlobalVariableFactory(insertVariableInfo);            
            gvf.setBiDi();
            return gvf;
        } else {            
            return new GlobalVariableFactory(insertVariableInfo);
        }
        
    }

    /**
     * The name is filled in only by a successful okPressed; the other getters reflect widget
     * changes as they happen.
     */
    public String getVariableName() {
        return insertVariableInfo.getName();
    }

    public boolean getVariableIsIndexed() {
        return insertVariableInfo.isIndexed();
    }

    public boolean getUseAllIndices() {
        return insertVariableInfo.useAllIndices();
    }
    public boolean isShared() {
        return insertVariableInfo.isShared();
    }
    
    // Bidi related property
    public boolean isOppositeToScreenField() {
        return insertVariableInfo.isCheckIsOppositeToScreenField();
    }

    public boolean isPromptForGV() {
        return insertVariableInfo.promptForGV();
    }

    /**
     * On a bidi host a variable shown as static text (not prompted for) is rendered as a visual
     * string, as the tag factory does for bidi pages.
     */
    public boolean isVisualGV() {
        return isBidi && !insertVariableInfo.promptForGV();
    }

    public boolean isInitialValueFromGV() {
        return insertVariableInfo.isSetInitialValue();
    }

    public String getSeparator() {
        return insertVariableInfo.getSeparator();
    }

    public int getIndex() {
        return insertVariableInfo.getIndex();
    }
    
    public boolean isPasswordField() {
        return insertVariableInfo.isMakePasswordField();
    }

    public boolean getIsBidi() {
        return isBidi;
    }

    /**
     * Has an effect on the widgets only if called before createDialogArea. createDialogArea sets
     * the flag to true for bidi code pages but never resets it to false.
     */
    public void setIsBidi(boolean isBidi) {
        this.isBidi = isBidi;
    }

}
