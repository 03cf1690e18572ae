/*
 * Builds a preference page that edits trace, message-log and simulation-recording settings kept in
 * the runtime config properties file, and lets the user view, clear or bundle the resulting output
 * files. createContents builds check boxes and text fields through createCheckbox and createText,
 * which tag each control with its property name and values via setData and register it in a list;
 * init then fills those controls from loadProperties. Check-box toggles are recorded in
 * changedProperties by widgetSelected, while text edits run validatePage to enable or disable the
 * page. On OK, saveProperties merges the toggled check-box values and every text field into the
 * loaded file contents and writes them back. The control lists and field references are set only
 * by createContents, so init, performDefaults, validatePage and saveProperties depend on it having
 * run first.
 */
package com.ibm.hats.rcp.ui.preferences;

import com.ibm.hats.common.CommonFunctions;
import com.ibm.hats.rcp.ui.RcpUiPlugin;
import com.ibm.hats.rcp.ui.RcpUiUtils;
import com.ibm.hats.rcp.ui.dialogs.ShowMessagesDialog;
import com.ibm.hats.rcp.ui.misc.IntegerVerifier;
import com.ibm.hats.rcp.ui.wizards.GatherInfoBundleWizard;
import com.ibm.hats.util.Ras;
import com.ibm.hats.util.RuntimeConfig;

import java.io.BufferedOutputStream;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.jface.wizard.IWizard;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.program.Program;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;

/**
 * TroubleshootingPage.java<br>
 * The preferences page for configuring trace levels and displaying trace and
 * message outputs.
 */

public class TroubleshootingPage extends PreferencePage implements SelectionListener,
        ModifyListener, IWorkbenchPreferencePage {
    private static final String COPYRIGHT = "© Copyright IBM Corp. 2007, 2013."; //$NON-NLS-1$

    public static final String CLASSNAME = TroubleshootingPage.class.getName();

    /**
     * Key under which createCheckbox and createText store the config property name on a control;
     * widgetSelected uses its presence to tell property check boxes from the action buttons, which
     * carry none.
     */
    public static final String DATA_PROPERTY_NAME = "propertyName"; //$NON-NLS-1$

    /**
     * Key for the string written to the property when the check box is checked, for example "7"
     * for the trace levels or "1" for the display terminal and simulation recording.
     */
    public static final String DATA_ENABLED_VALUE = "enabledValue"; //$NON-NLS-1$

    /**
     * Key for the string written when the check box is unchecked; every check box created in
     * createContents passes "0".
     */
    public static final String DATA_DISABLED_VALUE = "disabledValue"; //$NON-NLS-1$

    /**
     * Key for the text a field shows when its property is absent from the file and after Restore
     * Defaults.
     */
    public static final String DATA_DEFAULT_VALUE = "defaultValue"; //$NON-NLS-1$

    /**
     * Filled lazily by createCheckbox, so it stays null until createContents has built the first
     * check box; init, performDefaults and findCheckbox iterate it and need that to have happened.
     */
    private List propertyCheckboxControls; // listing of the controls that are
                                           // intended to be used to set
                                           // property-related values

    private List propertyTextControls; // listing of the controls that are
                                       // used to set
    // property-related values

    private List changedProperties = new ArrayList(); // tracks changed
                                                      // properties

    private Text traceFileField;

    /**
     * The size and count fields hold free text; validatePage only checks that the trace and
     * messages ones are not blank, and saveProperties writes whatever text they contain.
     */
    private Text traceMaxFileSizeField;

    private Text traceMaxNumFilesField;

    private Text messagesFileField;

    private Text messagesMaxFileSizeField;

    private Text messagesMaxNumFilesField;

    /**
     * Backs maxSimulationFiles on the simulation tab, with a default of "10".
     */
    private Text simulationMaxNumFilesField;

    /**
     * The view, clear and gather buttons carry no property-name data, so widgetSelected records no
     * change for them and instead dispatches by comparing the event source with these fields.
     */
    private Button viewTraceButton;

    private Button clearTraceButton;

    private Button viewMessagesButton;

    private Button clearMessagesButton;

    private Button gatherButton;

    /**
     * Create the content for the page.
     * 
     * @param parent
     * @return
     */
    public Control createContents(Composite parent) {
        // Two equal-width columns: the seven trace check boxes take one cell each and so pair up
        // across rows, while spacers, the two single check boxes, the tab folder and the gather
        // button span both columns.
        Composite composite = new Composite(parent, SWT.NONE);
        GridLayout layout = new GridLayout(2, true);
        composite.setLayout(layout);

        // Each trace check box writes "7" when checked and "0" when cleared; init shows any stored
        // value above zero as checked, so a stored "3" also appears checked but is only rewritten
        // if the box is toggled.
        createCheckbox(composite, RcpUiPlugin.getString("ENABLE_RUNTIME_TRACING"),
                "trace.RUNTIME", "7", "0", "rcp0801"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        createCheckbox(composite, RcpUiPlugin.getString("ENABLE_COMPONENT_TRACING"),
                "trace.RUNTIME.COMPONENT", "7", "0",
                "rcp0802"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

        createCheckbox(composite, RcpUiPlugin.getString("ENABLE_WIDGET_TRACING"),
                "trace.RUNTIME.WIDGET", "7", "0", "rcp0803"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        createCheckbox(composite, RcpUiPlugin.getString("ENABLE_UTIL_TRACING"), "trace.UTIL", "7",
                "0", "rcp0804"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

        createCheckbox(composite, RcpUiPlugin.getString("ENABLE_ACTION_TRACING"),
                "trace.RUNTIME.ACTION", "7", "0", "rcp0805"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        createCheckbox(composite, RcpUiPlugin.getString("ENABLE_MACRO_TRACING"),
                "trace.HOD.MACRO", "7", "0", "rcp0806"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        createCheckbox(composite, RcpUiPlugin.getString("ENABLE_HOD_TRACING"), "trace.HOD", "7",
                "0", "rcp0807"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

        // Empty label spanning both columns acts as a vertical spacer; the same pattern separates
        // each later section.
        Label label = new Label(composite, SWT.HORIZONTAL);
        GridData gridData = new GridData();
        gridData.horizontalSpan = 2;
        label.setLayoutData(gridData);

        // Unlike the trace boxes this one writes "1" when checked, and its layout data spans both
        // columns so it sits alone on its row.
        Button displayCheckbox = createCheckbox(composite,
                RcpUiPlugin.getString("SHOW_DISPLAY_TERMINAL"), "trace.HOD.DISPLAYTERMINAL", "1", //$NON-NLS-2$
                "0", "rcp0808"); //$NON-NLS-1$
        gridData = new GridData();
        gridData.horizontalSpan = 2;
        displayCheckbox.setLayoutData(gridData);

        label = new Label(composite, SWT.HORIZONTAL);
        gridData = new GridData();
        gridData.horizontalSpan = 2;
        label.setLayoutData(gridData);

        // Also writes "1" or "0" and spans both columns, like the display-terminal box above.
        Button simulationCheckbox = createCheckbox(composite,
                RcpUiPlugin.getString("ENABLE_HOST_SIMULATION_RECORDING"), "recordSimulationTrace", //$NON-NLS-2$
                "1", "0", "rcp0818"); //$NON-NLS-1$
        gridData = new GridData();
        gridData.horizontalSpan = 2;
        simulationCheckbox.setLayoutData(gridData);

        label = new Label(composite, SWT.HORIZONTAL);
        gridData = new GridData();
        gridData.horizontalSpan = 2;
        label.setLayoutData(gridData);

        // FILL_HORIZONTAL lets the tabs stretch across both columns; each create*Group call below
        // adds one TabItem, giving the order trace, messages, simulation.
        TabFolder folder = new TabFolder(composite, SWT.NONE);
        gridData = new GridData(GridData.FILL_HORIZONTAL);
        gridData.horizontalSpan = 2;
        folder.setLayoutData(gridData);

        // These calls assign the text-field and button fields that validatePage and widgetSelected
        // read, so they must run before init.
        this.createTraceGroup(folder);
        this.createMessagesGroup(folder);
        this.createSimulationGroup(folder);

        label = new Label(composite, SWT.HORIZONTAL);
        gridData = new GridData();
        gridData.horizontalSpan = 2;
        label.setLayoutData(gridData);

        // '>Gather...' button
        gatherButton = new Button(composite, SWT.PUSH);
        gatherButton.setText(RcpUiPlugin.getString("GATHER_BUTTON")); //$NON-NLS-1$
        gatherButton.addSelectionListener(this);
        gridData = new GridData();
        gridData.horizontalSpan = 2;
        // convertHorizontalDLUsToPixels scales 61 dialog units by the dialog font, so the button
        // width follows the font size.
        gridData.widthHint = convertHorizontalDLUsToPixels(61);
        gatherButton.setLayoutData(gridData);
        RcpUiUtils.setInfopopHelp(gatherButton, "rcp0812"); //$NON-NLS-1$

        // init must follow all control creation because it walks both control lists and its
        // setText calls fire modifyText, which makes validatePage read every text field.
        init();
        RcpUiUtils.setInfopopHelp(parent, "com.ibm.hats.rcp.doc.rcp0800"); //$NON-NLS-1$
        return composite;
    }

    /**
     * Create a check box with the given caption text.
     * 
     * @param parent the parent Composite.
     * @param caption the text for the check box.
     * @param propertyName the property name associated with this check box.
     * @param enabledValue the value to use for the property is the check box
     *            is checked.
     * @param disabledValue the value to use for the property is the check box
     *            is unchecked.
     * @param helpId the id to be used for help on the check box.
     * @return
     */
    protected Button createCheckbox(Composite parent, String caption, String propertyName,
            String enabledValue, String disabledValue, String helpId) {
        // Storing the property name and both values on the widget lets later code map the control
        // back to its config entry without a separate table.
        Button checkbox;
        checkbox = new Button(parent, SWT.CHECK);
        checkbox.setText(caption);
        checkbox.setData(DATA_PROPERTY_NAME, propertyName);
        checkbox.setData(DATA_ENABLED_VALUE, enabledValue);
        checkbox.setData(DATA_DISABLED_VALUE, disabledValue);
        // Lazy creation means the first call made by createContents allocates the list shared by
        // every later check box.
        if (propertyCheckboxControls == null) {
            propertyCheckboxControls = new ArrayList();
        }
        propertyCheckboxControls.add(checkbox);

        RcpUiUtils.setInfopopHelp(checkbox, helpId);
        // The page itself listens, so a toggle lands in widgetSelected, which adds the property
        // name to changedProperties.
        checkbox.addSelectionListener(this);
        return checkbox;
    }

    /**
     * Creates a bordered field tagged with its property name and default; the field is left empty
     * here because init later fills it from the file or from that default.
     */
    protected Text createText(Composite parent, String propertyName, String defaultValue,
            String helpId) {
        Text text = new Text(parent, SWT.BORDER);
        text.setData(DATA_DEFAULT_VALUE, defaultValue);
        text.setData(DATA_PROPERTY_NAME, propertyName);

        if (propertyTextControls == null) {
            propertyTextControls = new ArrayList();
        }
        propertyTextControls.add(text);
        RcpUiUtils.setInfopopHelp(text, helpId);
        // Every edit, including setText from init and performDefaults, calls modifyText and so
        // revalidates the whole page.
        text.addModifyListener(this);
        return text;
    }

    protected void performDefaults() {
        // Clears earlier toggles first, so the list ends up holding exactly the check-box names
        // added below.
        resetChangeHistory();

        Iterator it = propertyCheckboxControls.iterator();
        while (it.hasNext()) {
            Button checkbox = (Button) it.next();
            String propertyName = (String) checkbox.getData(DATA_PROPERTY_NAME);
            if (propertyName != null) {
                // Every check box is cleared and marked changed, so the next save writes each
                // one's disabled value "0" even if it was already unchecked.
                checkbox.setSelection(false);
                changedProperties.add(propertyName);
            }
        }
        Iterator textIt = propertyTextControls.iterator();
        while (textIt.hasNext()) {
            Text t = (Text) textIt.next();
            String propertyName = (String) t.getData(DATA_PROPERTY_NAME);
            String propertyDefaultValue = (String) t.getData(DATA_DEFAULT_VALUE);
            // Restores the default stored by createText, such as "trace.txt", "10240" or "5"; text
            // fields need no change tracking because saveProperties writes all of them anyway.
            t.setText(propertyDefaultValue);
        }
        // Runs validation once more after all fields are reset, so the error message reflects the
        // final state.
        validatePage();
        super.performDefaults();
    }

    public boolean performOk() {
        // Passes on whatever saveProperties reports, which is true even when writing the file
        // fails, so the dialog closes in either case.
        return saveProperties();
    }

    protected Composite createTraceGroup(Composite parent) {
        // The cast requires parent to be a TabFolder; the composite created next becomes the tab's
        // content.
        TabItem item = new TabItem((TabFolder) parent, SWT.NONE);
        item.setText(RcpUiPlugin.getString("TRACE_OUTPUT")); //$NON-NLS-1$
        Composite composite = new Composite(parent, SWT.NONE);
        item.setControl(composite);

        // Three columns: label, field, and a trailing cell used by the size field's "in KB" label;
        // the other fields span two cells to fill the row.
        GridLayout layout = new GridLayout(3, false);
        composite.setLayout(layout);

        GridData gridData;
        Label label = new Label(composite, SWT.HORIZONTAL);
        label.setText(RcpUiPlugin.getString("FILE_NAME_FIELD")); //$NON-NLS-1$
        traceFileField = createText(composite, "traceFile", "trace.txt", //$NON-NLS-1$
                "rcp0809");
        gridData = new GridData();
        gridData.widthHint = 80;
        gridData.horizontalSpan = 2;
        traceFileField.setLayoutData(gridData);

        label = new Label(composite, SWT.HORIZONTAL);
        label.setText(RcpUiPlugin.getString("MAX_FILE_SIZE_FIELD")); //$NON-NLS-1$
        // Default size 10240 KB; the verifier here is built from a boolean only, while the
        // file-count fields pass the MIN_NUM_FILES to MAX_NUM_FILES range.
        traceMaxFileSizeField = createText(composite, "maxTraceFileSize", String.valueOf(10240), //$NON-NLS-1$
                "rcp0810");
        gridData = new GridData();
        gridData.widthHint = 80;
        gridData.horizontalSpan = 1;
        traceMaxFileSizeField.setLayoutData(gridData);
        traceMaxFileSizeField.addVerifyListener(new IntegerVerifier(false));
        label = new Label(composite, SWT.HORIZONTAL);
        label.setText(RcpUiPlugin.getString("IN_KB_TEXT")); //$NON-NLS-1$
        gridData = new GridData();
        label.setLayoutData(gridData);

        label = new Label(composite, SWT.HORIZONTAL);
        label.setText(RcpUiPlugin.getString("MAX_NUM_FILES_FIELD")); //$NON-NLS-1$
        traceMaxNumFilesField = createText(composite, "maxTraceFiles", String.valueOf(5), //$NON-NLS-1$
                "rcp0811");
        gridData = new GridData();
        gridData.widthHint = 80;
        gridData.horizontalSpan = 2;
        traceMaxNumFilesField.setLayoutData(gridData);
        traceMaxNumFilesField.addVerifyListener(new IntegerVerifier(MIN_NUM_FILES, MAX_NUM_FILES));

        // Blank label spanning all three columns separates the fields from the buttons.
        label = new Label(composite, SWT.NONE);
        gridData = new GridData();
        gridData.horizontalSpan = 3;
        label.setLayoutData(gridData);

        // Nested two-column composite with zero margins keeps the view and clear buttons side by
        // side, aligned with the tab's left edge.
        Composite buttonComposite = new Composite(composite, SWT.NONE);
        layout = new GridLayout(2, false);
        layout.marginWidth = 0;
        layout.marginHeight = 0;
        buttonComposite.setLayout(layout);
        gridData = new GridData();
        gridData.horizontalSpan = 3;
        buttonComposite.setLayoutData(gridData);

        // '>View log' button
        viewTraceButton = new Button(buttonComposite, SWT.PUSH);
        viewTraceButton.setText(RcpUiPlugin.getString("VIEW_LOG_BUTTON"));
        gridData = new GridData();
        gridData.widthHint = convertHorizontalDLUsToPixels(61);
        viewTraceButton.setLayoutData(gridData);
        viewTraceButton.addSelectionListener(this);

        // '>Clear log' button
        clearTraceButton = new Button(buttonComposite, SWT.PUSH);
        clearTraceButton.setText(RcpUiPlugin.getString("CLEAR_LOG_BUTTON"));
        clearTraceButton.addSelectionListener(this);
        gridData = new GridData();
        gridData.widthHint = convertHorizontalDLUsToPixels(61);
        clearTraceButton.setLayoutData(gridData);
        return composite;
    }

    /**
     * Builds the messages tab with the same layout as the trace tab, for the logFile,
     * maxLogFileSize and maxLogFiles properties, defaulting to "messages.txt", 512 KB and 2 files.
     */
    protected Composite createMessagesGroup(Composite parent) {
        TabItem item = new TabItem((TabFolder) parent, SWT.NONE);
        item.setText(RcpUiPlugin.getString("LOG_OUTPUT")); //$NON-NLS-1$
        Composite composite = new Composite(parent, SWT.NONE);
        item.setControl(composite);

        GridLayout layout = new GridLayout(3, false);
        composite.setLayout(layout);

        GridData gridData;
        Label label = new Label(composite, SWT.HORIZONTAL);
        label.setText(RcpUiPlugin.getString("FILE_NAME_FIELD")); //$NON-NLS-1$
        messagesFileField = createText(composite, "logFile", "messages.txt", //$NON-NLS-1$
                "rcp0809");
        gridData = new GridData();
        gridData.widthHint = 80;
        gridData.horizontalSpan = 2;
        messagesFileField.setLayoutData(gridData);

        label = new Label(composite, SWT.HORIZONTAL);
        label.setText(RcpUiPlugin.getString("MAX_FILE_SIZE_FIELD")); //$NON-NLS-1$
        messagesMaxFileSizeField = createText(composite, "maxLogFileSize", String.valueOf(512), //$NON-NLS-1$
                "rcp0810");
        gridData = new GridData();
        gridData.widthHint = 80;
        messagesMaxFileSizeField.setLayoutData(gridData);
        messagesMaxFileSizeField.addVerifyListener(new IntegerVerifier(false));
        label = new Label(composite, SWT.HORIZONTAL);
        label.setText(RcpUiPlugin.getString("IN_KB_TEXT")); //$NON-NLS-1$
        gridData = new GridData();
        label.setLayoutData(gridData);

        label = new Label(composite, SWT.HORIZONTAL);
        label.setText(RcpUiPlugin.getString("MAX_NUM_FILES_FIELD")); //$NON-NLS-1$
        messagesMaxNumFilesField = createText(composite, "maxLogFiles", String.valueOf(2), //$NON-NLS-1$
                "rcp0811");
        gridData = new GridData();
        gridData.widthHint = 80;
        gridData.horizontalSpan = 2;
        messagesMaxNumFilesField.setLayoutData(gridData);
        messagesMaxNumFilesField.addVerifyListener(new IntegerVerifier(MIN_NUM_FILES, MAX_NUM_FILES));

        label = new Label(composite, SWT.NONE);
        gridData = new GridData();
        gridData.horizontalSpan = 3;
        label.setLayoutData(gridData);

        Composite buttonComposite = new Composite(composite, SWT.NONE);
        layout = new GridLayout(2, false);
        layout.marginWidth = 0;
        layout.marginHeight = 0;
        buttonComposite.setLayout(layout);
        gridData = new GridData();
        gridData.horizontalSpan = 3;
        buttonComposite.setLayoutData(gridData);

        // '>View log' button
        viewMessagesButton = new Button(buttonComposite, SWT.PUSH);
        viewMessagesButton.setText(RcpUiPlugin.getString("VIEW_LOG_BUTTON"));
        gridData = new GridData();
        gridData.widthHint = 61;
        viewMessagesButton.setLayoutData(gridData);
        viewMessagesButton.addSelectionListener(this);

        // '>Clear log' button
        clearMessagesButton = new Button(buttonComposite, SWT.PUSH);
        clearMessagesButton.setText(RcpUiPlugin.getString("CLEAR_LOG_BUTTON"));
        clearMessagesButton.addSelectionListener(this);
        gridData = new GridData();
        gridData.widthHint = 61;
        clearMessagesButton.setLayoutData(gridData);
        return composite;
    }

    /**
     * Only a file-count field lives on this tab; its default "10" is shown when maxSimulationFiles
     * is absent from the file.
     */
    protected Composite createSimulationGroup(Composite parent) {
        TabItem item = new TabItem((TabFolder) parent, SWT.NONE);
        item.setText(RcpUiPlugin.getString("SIMULATION_OUTPUT")); //$NON-NLS-1$
        Composite composite = new Composite(parent, SWT.NONE);
        item.setControl(composite);

        GridLayout layout = new GridLayout(3, false);
        composite.setLayout(layout);

        GridData gridData;
        Label label = new Label(composite, SWT.HORIZONTAL);
        label.setText(RcpUiPlugin.getString("MAX_NUM_FILES_FIELD")); //$NON-NLS-1$
        simulationMaxNumFilesField = createText(composite, "maxSimulationFiles", "10", //$NON-NLS-1$
                "rcp0811");
        gridData = new GridData();
        gridData.widthHint = 80;
        gridData.horizontalSpan = 2;
        simulationMaxNumFilesField.setLayoutData(gridData);
        simulationMaxNumFilesField.addVerifyListener(new IntegerVerifier(MIN_NUM_FILES, MAX_NUM_FILES));

        return composite;
    }

    /**
     * Required by SelectionListener; a default selection does nothing on this page.
     */
    public void widgetDefaultSelected(SelectionEvent e) {
    }

    /**
     * One listener serves both check-box toggles and the action buttons: first any control
     * carrying a property name is recorded, then the source is compared by identity against each
     * button field.
     */
    public void widgetSelected(SelectionEvent e) {
        if (e.getSource() instanceof Control) {
            Object obj = ((Control) e.getSource()).getData(DATA_PROPERTY_NAME);
            if (obj != null && obj instanceof String) {
                // Names are kept once each, so toggling a box on and off leaves one entry, and
                // saveProperties then writes its current state.
                if (changedProperties.contains(obj) == false) {
                    changedProperties.add(obj);
                }
            }
        }

        if (e.getSource() == this.viewTraceButton) {
            // Looks in the RAS log directory for numbered files built from the trace file name; a
            // null result means a blank name and an empty array means none were found, and both
            // get the same information dialog.
            File[] files = getActualFiles(traceFileField.getText(), new File(Ras.getRASLogDirectory()));
            if (files == null || files.length == 0) {
                MessageDialog.openInformation(getShell(), RcpUiPlugin.getString("VIEW_TITLE"), RcpUiPlugin.getString("NO_TRACE_FILES_MESSAGE")); //$NON-NLS-1$ //$NON-NLS-2$
            } else {
                String tempFileNamePrefix = traceFileField.getText();
                // The temp-file prefix is the part before the first dot, so "trace.txt" gives
                // "trace"; a result shorter than three characters, such as "t" from "t.txt", falls
                // back to "trace" because File.createTempFile rejects prefixes under three
                // characters.
                if (tempFileNamePrefix.indexOf(".") != -1) //$NON-NLS-1$
                    tempFileNamePrefix = tempFileNamePrefix.substring(0, tempFileNamePrefix.indexOf(".")); //$NON-NLS-1$
                if (tempFileNamePrefix.trim().equals("") || tempFileNamePrefix.length() < 3) //$NON-NLS-1$
                    tempFileNamePrefix = "trace"; //$NON-NLS-1$
                showCombinedFiles(files, tempFileNamePrefix, "txt"); //$NON-NLS-1$
            }
        } else if (e.getSource() == this.clearTraceButton) {
            if (MessageDialog.openQuestion(getShell(), RcpUiPlugin.getString("CLEAR_TITLE"), //$NON-NLS-1$
                    RcpUiPlugin.getString("CONFIRM_CLEAR_TRACES"))) { //$NON-NLS-1$
                // When the field names the trace file the runtime currently uses, Ras is asked to
                // clear it before the numbered files are deleted.
                if (Ras.getTraceFile().equals(traceFileField.getText())) {
                    // A trace file in effect is being cleared...clear contents
                    Ras.clearTraceFile();
                }
                // Deletes each numbered file found; the boolean from delete is not checked, and an
                // exception on one file shows an error naming it while the loop continues with the
                // rest.
                File[] files = getActualFiles(traceFileField.getText(), new File(Ras.getRASLogDirectory()));
                if (files != null && files.length > 0) {
                    for (int i = 0; i < files.length; i++) {
                        try {
                            if (files[i].exists()) {
                                files[i].delete();
                            }
                        } catch (Exception ex) {
                            MessageDialog.openError(getShell(), RcpUiPlugin.getString("CLEAR_TITLE"), //$NON-NLS-1$
                                    RcpUiPlugin.getString("CLEAR_PROBLEM_MESSAGE", files[i] //$NON-NLS-1$
                                            .getName()));
                        }
                    }
                }
            }
        } else if (e.getSource() == this.viewMessagesButton) {
            // Mirrors the trace view, with "messages" as the fallback prefix for names shorter
            // than three characters before the dot.
            File[] files = getActualFiles(messagesFileField.getText(), new File(Ras.getRASLogDirectory()));
            if (files == null || files.length == 0) {
                MessageDialog.openInformation(getShell(), RcpUiPlugin.getString("VIEW_TITLE"), RcpUiPlugin.getString("NO_MESSAGES_FILES_MESSAGE")); //$NON-NLS-1$ //$NON-NLS-2$
            } else {
                String tempFileNamePrefix = messagesFileField.getText();
                if (tempFileNamePrefix.indexOf(".") != -1) //$NON-NLS-1$
                    tempFileNamePrefix = tempFileNamePrefix.substring(0, tempFileNamePrefix.indexOf(".")); //$NON-NLS-1$
                if (tempFileNamePrefix.trim().equals("") || tempFileNamePrefix.length() < 3) //$NON-NLS-1$
                    tempFileNamePrefix = "messages"; //$NON-NLS-1$
                showCombinedFiles(files, tempFileNamePrefix, "txt"); //$NON-NLS-1$
            }
        } else if (e.getSource() == this.clearMessagesButton) {
            if (MessageDialog.openQuestion(getShell(), RcpUiPlugin.getString("CLEAR_TITLE"), //$NON-NLS-1$
                    RcpUiPlugin.getString("CONFIRM_CLEAR_MESSAGES"))) { //$NON-NLS-1$
                // Same handling as the trace clear, keyed on the log file the runtime currently
                // uses.
                if (Ras.getLogFile().equals(messagesFileField.getText())) {
                    // A messages file in effect is being cleared...clear
                    // contents
                    Ras.clearLogFile();
                }
                File[] files = getActualFiles(messagesFileField.getText(), new File(Ras.getRASLogDirectory()));
                if (files != null && files.length > 0) {
                    for (int i = 0; i < files.length; i++) {
                        try {
                            if (files[i].exists()) {
                                files[i].delete();
                            }
                        } catch (Exception ex) {
                            MessageDialog.openError(getShell(), RcpUiPlugin.getString("CLEAR_TITLE"), //$NON-NLS-1$
                                    RcpUiPlugin.getString("CLEAR_PROBLEM_MESSAGE", files[i] //$NON-NLS-1$
                                            .getName()));
                        }
                    }
                }
            }
        } else if (e.getSource() == gatherButton) {
            // The wizard dialog is created first so its shell exists, then sized to 660 pixels
            // wide while keeping the height the shell computes for its contents.
            IWizard wizard = new GatherInfoBundleWizard();
            WizardDialog dialog = new WizardDialog(getShell(), wizard);
            dialog.create();
            Point p = dialog.getShell().computeSize(SWT.DEFAULT, SWT.DEFAULT);
            dialog.getShell().setSize(new Point(660, p.y));
            dialog.open();
        }
    }

    protected void init() {
        // Fills every registered control from the config file and then clears the change list, so
        // loading values is not mistaken for user changes.
        Properties props = loadProperties();

        Iterator it = propertyCheckboxControls.iterator();
        while (it.hasNext()) {
            Button checkbox = (Button) it.next();
            String propertyName = (String) checkbox.getData(DATA_PROPERTY_NAME);
            if (propertyName != null) {
                // -1 is passed as the fallback; only a result above zero checks the box, so "7" or
                // "1" checks it and "0" clears it.
                int value = CommonFunctions.getSettingProperty_int(props, propertyName,
                        -1);
                checkbox.setSelection(value > 0);
            }
        }

        Iterator textIt = propertyTextControls.iterator();
        while (textIt.hasNext()) {
            Text t = (Text) textIt.next();
            String propertyName = (String) t.getData(DATA_PROPERTY_NAME);
            if (propertyName != null) {
                // Falls back to the default stored on the field when the key is absent, so a file
                // without these keys shows "trace.txt", "10240" and so on.
                String value = props.getProperty(propertyName, (String) t
                        .getData(DATA_DEFAULT_VALUE));
                t.setText(value);
            }
        }
        resetChangeHistory();
    }

    /**
     * Update the config.properties file from the values given on the page.
     * 
     * @return boolean true if the save completed successfully.
     */
    protected boolean saveProperties() {
        // Collects only this page's new values; they are merged over the file contents further
        // down.
        Properties props = new Properties();

        // Only check boxes toggled since the last load, save or restore are written, each with its
        // enabled or disabled string, so a checked trace box gives "7".
        if (changedProperties != null && changedProperties.size() > 0) {
            Iterator it = changedProperties.iterator();
            while (it.hasNext()) {
                String propertyName = (String) it.next();
                Button checkbox = findCheckbox(propertyName);
                String newValue = (checkbox != null && checkbox.getSelection()) ? (String) checkbox
                        .getData(DATA_ENABLED_VALUE)
                        : (String) checkbox.getData(DATA_DISABLED_VALUE);
                props.setProperty(propertyName, newValue);
            }
        }

        // Text fields are written on every save whether or not they changed, since text edits are
        // not tracked in changedProperties.
        Iterator it = propertyTextControls.iterator();
        while (it.hasNext()) {
            Text text = (Text) it.next();
            String propertyName = (String) text.getData(DATA_PROPERTY_NAME);
            if (propertyName != null) {
                props.setProperty(propertyName, text.getText());
            }
        }
        // Re-reading the file and overlaying this page's values keeps every other key already in
        // the file, including entries the page does not show.
        Properties runtimeProps = loadProperties();
        runtimeProps.putAll(props);
        try {
            File propsFile = getPropertiesFile();
            if (propsFile.exists() == false) {
                propsFile.createNewFile();
            }
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(propsFile));
            // Properties.store rewrites the whole file in escaped key=value form, with key order
            // following the Properties table rather than the original file.
            runtimeProps.store(bos, null);
            bos.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Clearing the list means a later save writes only toggles made after this one.
        resetChangeHistory();
        return true;
    }

    /**
     * Return the check box that corresponds to the given property name.
     * 
     * @param propertyName
     * @return
     */
    private Button findCheckbox(String propertyName) {
        // checkbox is reset to null after each non-matching entry, so a null name or a name with
        // no box yields null rather than the last box visited; with duplicate names the first
        // match wins.
        Button checkbox = null;
        if (propertyName != null) {
            Iterator it = propertyCheckboxControls.iterator();
            while (it.hasNext()) {
                checkbox = (Button) it.next();
                if (propertyName.equals(checkbox.getData(TroubleshootingPage.DATA_PROPERTY_NAME))) {
                    break;
                } else {
                    checkbox = null;
                }
            }
        }
        return checkbox;
    }

    public void modifyText(ModifyEvent e) {
        // Any text change revalidates all fields, not just the edited one.
        validatePage();
    }

    protected void resetChangeHistory() {
        // A new list replaces the old one rather than clearing it in place.
        changedProperties = new ArrayList();
    }

    /**
     * Bounds passed to IntegerVerifier for the three file-count fields.
     */
    private static final int MIN_NUM_FILES = 1;

    private static final int MAX_NUM_FILES = 999;

    /**
     * Maps a template name to the numbered files beside it: the name is split at its first dot and
     * the numbers 1 to 99 are placed before the suffix.
     */
    private File[] getActualFiles(String templateFilename, File baseDirectory) {
        if (templateFilename != null && !templateFilename.trim().equals("")) { //$NON-NLS-1$
            List ret = new ArrayList();
            String prefix = ""; //$NON-NLS-1$
            String suffix = ""; //$NON-NLS-1$
            // For "trace.txt" the candidates are trace1.txt to trace99.txt; for "a.b.txt" the
            // split gives "a" and ".b.txt", so a1.b.txt and so on; a name with no dot gets no
            // suffix.
            int index = templateFilename.indexOf("."); //$NON-NLS-1$
            if (index == -1) {
                prefix = templateFilename;
            } else {
                prefix = templateFilename.substring(0, index);
                suffix = templateFilename.substring(index);
            }
            for (int i = 1; i <= 99; i++) {
                String fullPath = new StringBuffer().append(baseDirectory).append(File.separator).append(prefix).append(i).append(suffix).toString().trim();
                File file = new File(fullPath);
                // Only existing readable files are kept, in ascending number order, so gaps such
                // as a missing trace2.txt are simply skipped.
                if (file.exists() && file.canRead()) {
                    ret.add(file);
                }
            }
            return (File[]) ret.toArray(new File[ret.size()]);
        }
        // null for a null or blank template, distinct from the empty array returned when nothing
        // matched.
        return null;
    }

    /**
     * Given an array of files, concatenate their contents into a temporary file
     * and open it with the associated program. If the file can not be shown
     * that way, then display in a dialog.
     * 
     * @return boolean
     */
    private boolean showCombinedFiles(File[] files, String prefix, String extension) {

        // Stays false only when an exception escapes the steps below.
        boolean ret = false;
        try {
            StringBuffer buffer = new StringBuffer(4096);
            // Reads from the last array element to the first, so with files numbered 1 to 3 the
            // text of file 3 comes first; null results from readTextFile are skipped.
            for (int i = files.length - 1; i >= 0; i--) {
                String fileText = CommonFunctions.readTextFile(files[i]);
                if (fileText != null) {
                    buffer.append(fileText);
                }
            }
            // createTempFile needs a prefix of at least three characters, which the callers
            // ensure; deleteOnExit removes the file when the JVM exits.
            File tempFile = File.createTempFile(prefix, new StringBuffer().append(".").append(extension).toString()); //$NON-NLS-1$
            tempFile.deleteOnExit();
            BufferedWriter bw = new BufferedWriter(new FileWriter(tempFile));
            bw.write(buffer.toString());
            bw.close();
            // Program.launch opens the file with the platform's associated program and returns
            // false when nothing could be launched.
            boolean launchRet = Program.launch(tempFile.getAbsolutePath());

            if (!launchRet) {
                /*
                 * Put up a dialog so the user can see the contents.
                 */
                List list = new ArrayList();
                // The fallback dialog receives the combined text as a single list element.
                list.add(buffer.toString());

                // The wait cursor covers only dialog creation and is cleared before open.
                getShell().setCursor(
                        getControl().getDisplay().getSystemCursor(
                                SWT.CURSOR_WAIT));
                ShowMessagesDialog dialog = new ShowMessagesDialog(getShell(),
                        RcpUiPlugin.getString("VIEW_TITLE"),
                        list);
                dialog.create();
                getShell().setCursor(null);
                dialog.open();
            }

            // Reaching here counts as success whether the text opened externally or in the dialog.
            ret = true;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return ret;
    }

    /**
     * Required by IWorkbenchPreferencePage; values are loaded by the no-argument init that
     * createContents calls.
     */
    public void init(IWorkbench workbench) {
    }

    /**
     * Checks in a fixed order and shows only the first problem: trace file name, then messages
     * file name or a messages name equal to the trace name, then a blank trace size or count, then
     * a blank messages size or count.
     */
    protected void validatePage() {
        boolean valid = true;
        if (isValidFileName(traceFileField.getText()) == false) {
            setErrorMessage(RcpUiPlugin.getString("INVALID_TRACE_FILENAME_MESSAGE")); //$NON-NLS-1$
            valid = false;
        } else if (isValidFileName(messagesFileField.getText()) == false || // no
                                                                            // good
                   traceFileField.getText().equals(messagesFileField.getText())) { // both
                                                                                  // refer
                                                                                  // to
                                                                                  // same
                                                                                  // file
            setErrorMessage(RcpUiPlugin.getString("INVALID_MESSAGES_FILENAME_MESSAGE")); //$NON-NLS-1$
            valid = false;
        } else if (traceMaxFileSizeField.getText().trim().equals("") || traceMaxNumFilesField.getText().trim().equals("")) { //$NON-NLS-1$ //$NON-NLS-2$
            setErrorMessage(RcpUiPlugin.getString("VALUE_REQUIRED")); //$NON-NLS-1$
            valid = false;
        } else if (messagesMaxFileSizeField.getText().trim().equals("") || messagesMaxNumFilesField.getText().trim().equals("")) { //$NON-NLS-1$ //$NON-NLS-2$
            setErrorMessage(RcpUiPlugin.getString("VALUE_REQUIRED")); //$NON-NLS-1$
            valid = false;
        } else {
            setErrorMessage(null);
        }
        // setValid(false) disables OK until a later edit passes every check.
        setValid(valid);
    }

    private boolean isValidFileName(String filename) {
        // Rejects null, blank and any character other than a letter, digit or dot, so "trace1.txt"
        // passes but "my_trace.txt" or "my trace.txt" fails; Character.isLetter also accepts
        // non-ASCII letters.
        boolean valid = true;
        if (filename == null || filename.trim().equals("")) { //$NON-NLS-1$
            valid = false;
        } else {
            // Allow alpha-numeric characters plus "."
            char[] chars = filename.toCharArray();
            for (int i = 0; i < chars.length; i++) {
                if (!Character.isLetter(chars[i]) && !Character.isDigit(chars[i]) && chars[i] != '.') {
                    valid = false;
                    break;
                }
            }
        }
        return valid;
    }

    protected Properties loadProperties() {
        // Returns an empty Properties object when the file is null, missing, unreadable or fails
        // to load, so callers fall back to the defaults stored on the controls.
        Properties props = new Properties();
        File propsFile = getPropertiesFile();
        if (propsFile != null && propsFile.exists() && propsFile.canRead()) {
            try {
                props.load(new FileInputStream(propsFile));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return props;
    }

    protected File getPropertiesFile() {
        // Both loading and saving obtain the file here, so overriding this method redirects both.
        return RuntimeConfig.getConfigPropertiesFile();
    }
}
