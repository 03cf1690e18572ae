/*
 * Builds a modal dialog for inserting a tabbed folder tag into the open page, and keeps a live
 * preview of it. One shared TabbedFolder model backs the dialog: the tab-count combo, the per-tab
 * setting panels, the size fields and the outline colour button each write into it, and every
 * accepted change calls verifyComplete and then preview. The preview is a temporary HTML file that
 * wraps the generated markup with stub scripts and is shown in the embedded preview browser. OK
 * generates the final source into content. Full-page preview instead inserts the tag into a copy
 * of the caller's document and renders it with the project template.
 */
package com.ibm.hats.studio.dialogs;

import com.ibm.hats.common.CommonFunctions;
import com.ibm.hats.common.HostScreen;
import com.ibm.hats.common.ResourceProvider;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.PathFinder;
import com.ibm.hats.studio.StudioConstants;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.composites.PreviewComposite;
import com.ibm.hats.studio.composites.TabSettingComposite;
import com.ibm.hats.studio.dhtmlcontrol.HTMLColorFormatException;
import com.ibm.hats.studio.dhtmlcontrol.TabElement;
import com.ibm.hats.studio.dhtmlcontrol.TabbedFolder;
import com.ibm.hats.studio.misc.ColorButton;
import com.ibm.hats.studio.misc.HRegistryManager;
import com.ibm.hats.studio.misc.InfopopUtil;
import com.ibm.hats.studio.misc.IntegerVerifier;
import com.ibm.hats.studio.misc.TransformationCapturedScreenReg;
import com.ibm.hats.studio.pdext.factories.TabbedFolderFactory;
import com.ibm.hats.studio.preview.PreviewProcessor;
import com.ibm.hats.studio.preview.PreviewUtilities;

import java.io.File;
import java.io.FileOutputStream;
import java.io.StringWriter;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.Document;
import org.eclipse.jface.text.FindReplaceDocumentAdapter;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.IRegion;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CLabel;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Widget;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.IWorkbenchPage;

/**
 * The dialog listens to its own widgets: it is the selection listener for the tab-count combo, the
 * tab folder, the defaults checkbox and the full-page button, and the property listener for the
 * colour button, so widgetSelected and propertyChange tell sources apart by comparing identities.
 */
public class InsertTabbedFolderDialog extends Dialog implements SelectionListener, StudioConstants, IPropertyChangeListener {

    public static final String Copyright = "© Copyright IBM Corp. 2007, 2013."; //$NON-NLS-1$	

    public final static String CLASS_NAME = "com.ibm.hats.studio.dialogs.InsertTabbedFolderDialog"; //$NON-NLS-1$

    /**
     * Combo entries for the tab count; each entry's index is the count minus one, so a model with
     * 3 tabs selects index 2.
     */
    private static final String[] numTabs = { "1", "2", "3", "4", "5", "6", "7", "8", "9", "10" }; //$NON-NLS-1$ //$NON-NLS-10$ //$NON-NLS-11$

    /**
     * The widget shows one TabItem per tab in tabFolderData, and the code keeps the item count
     * equal to the model's tab count.
     */
    TabFolder tabFolderWidget;

    /**
     * Single model behind every control, the preview and the generated tag; setters from the
     * listeners, saveData and the tab panels all write into this one object.
     */
    TabbedFolder tabFolderData;

    Combo numberOfTabs;

    Text tabHeight;

    Text folderWidth;

    Text folderHeight;

    Button useProjectDefaults;

    ColorButton folderOutlineColor;

    Label tabHeightLabel;

    Label folderWidthLabel;

    Label folderHeightLabel;

    Label folderOutlineColorLabel;

    IFile transformationFile;

    /**
     * Generated tag source, empty until okPressed fills it; callers read it through getContent
     * after the dialog closes.
     */
    String content;

    PreviewComposite previewComposite;

    Button previewToggle;

    /**
     * Replaced in createPreviewTempDir by the java.io.tmpdir system property.
     */
    String tempDir = new String(""); //$NON-NLS-1$

    /**
     * Preview HTML file, which each preview call rewrites; it stays null if the constructor never
     * reached createPreviewTempDir's assignment, and preview then does nothing.
     */
    File tempFile;

    /**
     * The three verifiers are built with a lower bound of 1 and the matching MAX_ constant as
     * upper bound; the MIN_ limits are enforced separately by verifyComplete, which disables OK
     * instead of rejecting input.
     */
    IntegerVerifier tabHeightInputVerifier;

    IntegerVerifier panelWidthInputVerifier;

    IntegerVerifier panelHeightInputVerifier;

    /**
     * Smallest accepted values, checked in verifyComplete; useProjectDefaults also uses them to
     * build its default sizes.
     */
    public static final int MIN_TAB_HEIGHT = 30;

    public static final int MIN_PANEL_WIDTH = 200;

    public static final int MIN_PANEL_HEIGHT = 400;

    /**
     * Upper bounds passed to the input verifiers in the constructor.
     */
    public static final int MAX_TAB_HEIGHT = 300;

    public static final int MAX_PANEL_WIDTH = 800;

    public static final int MAX_PANEL_HEIGHT = 900;

    /**
     * Null until createButtonsForButtonBar runs, which JFace does after createDialogArea, so
     * enableOkBtn ignores calls made while the dialog area is being built.
     */
    Button okBtn;

    /**
     * Editor document and caret offset supplied by the caller through the setters; fullPagePreview
     * reads both, so setDocument must be called before that button is used.
     */
    IDocument document;

    int cursorPosition;

    Button fullPagePreview;

    /**
     * Both are set by initializeProjectAndHostScreen from the active editor and stay null when
     * there is no editor or no readable captured screen; they are passed on to PreviewProcessor.
     */
    IProject project;

    HostScreen hostScreen;

    /**
     * Prepares everything that does not need widgets: the model with its default tabs, the preview
     * folder and script copy, the input verifiers, and the project and host screen looked up from
     * the active editor.
     */
    public InsertTabbedFolderDialog(Shell parent) {
        super(parent);
        // System modal with only a title and border, so the shell has no resize or close trim of
        // its own.
        setShellStyle(SWT.TITLE | SWT.BORDER | SWT.SYSTEM_MODAL);
        content = new String(""); //$NON-NLS-1$
        tabFolderData = new TabbedFolder();
        // Runs before any widget exists, because building the widgets already triggers preview
        // calls that write to tempFile.
        createPreviewTempDir();

        tabHeightInputVerifier = new IntegerVerifier(1, MAX_TAB_HEIGHT);
        panelWidthInputVerifier = new IntegerVerifier(1, MAX_PANEL_WIDTH);
        panelHeightInputVerifier = new IntegerVerifier(1, MAX_PANEL_HEIGHT);

        initializeProjectAndHostScreen();
    }

    /**
     * configure the dialog shell
     */
    protected void configureShell(Shell newShell) {
        super.configureShell(newShell);
        // Set the title bar
        newShell.setText(HatsPlugin.getString("Tab_folder_title")); //$NON-NLS-1$
    }

    /**
     * Add buttons to the dialog 
     */
    protected void createButtonsForButtonBar(Composite parent) {
        // The OK button is kept so verifyComplete can disable it while a size entry is below its
        // minimum.
        okBtn = createButton(parent, IDialogConstants.OK_ID, IDialogConstants.OK_LABEL, true);
        createButton(parent, IDialogConstants.CANCEL_ID, IDialogConstants.CANCEL_LABEL, false);
    }

    /*
     * Build the main dialog
     */
    public Control createDialogArea(Composite parent) {
        // create composite for entire dialog area
        Composite composite = new Composite(parent, SWT.NULL);
        GridLayout layout = new GridLayout();
        layout.numColumns = 2;
        composite.setLayout(layout);

        // show the deprecation warning
        CLabel warningLabel = new CLabel(composite, SWT.NULL);
        warningLabel.setText(HatsPlugin.getString("Tab_folder_deprecated")); //$NON-NLS-1$
        warningLabel.setImage(HatsPlugin.getImage("images/warning.gif")); //$NON-NLS-1$
        GridData gd = new GridData();
        gd.horizontalSpan = 2;
        warningLabel.setLayoutData(gd);

        // Create input area composite
        createInputArea(composite);

        // Create preview area composite
        createPreviewArea(composite);

        // Renders the initial preview once the preview composite exists; earlier preview calls
        // made while the input area was built had no composite to navigate.
        preview();

        return composite;
    }

    /*
     * Create controls of input area (left side)
	  */
    public Control createInputArea(Composite parent) {
        // Two equal columns; the tab settings, separator and advanced group each span both, so
        // only the tab-count label and combo share a row.
        Composite composite = new Composite(parent, SWT.NULL);
        GridLayout layout = new GridLayout();
        layout.numColumns = 2;
        layout.makeColumnsEqualWidth = true;
        composite.setLayout(layout);
        GridData gridData = new GridData(GridData.FILL_BOTH);
        composite.setLayoutData(gridData);

        createLabel(composite, HatsPlugin.getString("Num_tabs")); //$NON-NLS-1$
        // Starts the combo on the model's current tab count, using the index equal to the count
        // minus one.
        numberOfTabs = createCombo(composite, numTabs, tabFolderData.getNumberOfTabs() - 1);
        InfopopUtil.setHelp(numberOfTabs, "com.ibm.hats.doc.hats1601"); //$NON-NLS-1$

        createTabSettingWidget(composite);

        createLineSeparator(composite, 2);

        createFolderSettingWidget(composite);

        return composite;
    }

    /**
     * Create the widget for tab settings
     */
    private void createTabSettingWidget(Composite parent) {
        Composite tabFolderComposite = new Composite(parent, SWT.NULL);
        GridLayout layout = new GridLayout();
        tabFolderComposite.setLayout(layout);
        GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
        gridData.horizontalSpan = 2;
        tabFolderComposite.setLayoutData(gridData);

        tabFolderWidget = new TabFolder(tabFolderComposite, SWT.NULL);
        tabFolderWidget.addSelectionListener(this);

        // One TabItem and one TabSettingComposite per tab already in the model; each composite
        // edits its own TabElement and gets this dialog as a back-reference.
        int numTabs = tabFolderData.getNumberOfTabs();
        for (int i = 0; i < numTabs; i++) {
            TabItem item = new TabItem(tabFolderWidget, SWT.NULL);
            item.setText(tabFolderData.getTabElement(i).getLabel());
            TabSettingComposite tabSettingComposite = new TabSettingComposite(tabFolderWidget, tabFolderData.getTabElement(i), this);
            item.setControl(tabSettingComposite);
        }

        // Opens on the first tab, matching the model's active folder, which widgetSelected changes
        // when the user picks another tab.
        tabFolderWidget.setSelection(0);
    }

    /**
     * Create the widget for folder settings
     */
    private void createFolderSettingWidget(Composite parent) {
        Group group = new Group(parent, SWT.NULL);
        group.setText(HatsPlugin.getString("Folder_advanced_options")); //$NON-NLS-1$
        GridLayout layout = new GridLayout();
        layout.numColumns = 3;
        group.setLayout(layout);
        GridData gridData = new GridData(GridData.FILL_BOTH);
        gridData.horizontalSpan = 2;
        group.setLayoutData(gridData);

        // Spans all three columns of the group; each dimension row below uses label, text and a
        // blank filler label to fill the same three columns.
        useProjectDefaults = createCheckbox(group, HatsPlugin.getString("Use_project_defaults"), 3); //$NON-NLS-1$
        useProjectDefaults.addSelectionListener(this);
        InfopopUtil.setHelp(useProjectDefaults, "com.ibm.hats.doc.hats1621"); //$NON-NLS-1$

        String pixelString = "(" + HatsPlugin.getString("Pixels") + ")"; //$NON-NLS-1$ //$NON-NLS-12$ //$NON-NLS-13$
        tabHeightLabel = createLabel(group, HatsPlugin.getString("Tab_height") + pixelString); //$NON-NLS-1$
        // Starts from the model's value, but useProjectDefaults below overwrites these fields
        // straight away.
        tabHeight = createDimensionText(group, String.valueOf(tabFolderData.getTabHeight()));
        tabHeight.addVerifyListener(tabHeightInputVerifier);
        InfopopUtil.setHelp(tabHeight, "com.ibm.hats.doc.hats1622"); //$NON-NLS-1$

        folderWidthLabel = createLabel(group, HatsPlugin.getString("Folder_width") + pixelString); //$NON-NLS-1$
        folderWidth = createDimensionText(group, String.valueOf(tabFolderData.getFolderWidth()));
        folderWidth.addVerifyListener(panelWidthInputVerifier);
        InfopopUtil.setHelp(folderWidth, "com.ibm.hats.doc.hats1623"); //$NON-NLS-1$

        folderHeightLabel = createLabel(group, HatsPlugin.getString("Folder_height") + pixelString); //$NON-NLS-1$
        folderHeight = createDimensionText(group, String.valueOf(tabFolderData.getFolderHeight()));
        folderHeight.addVerifyListener(panelHeightInputVerifier);
        InfopopUtil.setHelp(folderHeight, "com.ibm.hats.doc.hats1624"); //$NON-NLS-1$

        String tempLabel = HatsPlugin.getString("Folder_outline_color"); //$NON-NLS-1$
        folderOutlineColorLabel = createLabel(group, tempLabel);
        folderOutlineColor = createColorButton(group, 2);
        // Starts with the model's colour string before useProjectDefaults overwrites it with
        // black.
        folderOutlineColor.setRGBString(tabFolderData.getOutlineColor());
        InfopopUtil.setHelp(folderOutlineColor, "com.ibm.hats.doc.hats1625"); //$NON-NLS-1$

        // Starts the dialog on project defaults: the checkbox is ticked, the fields hold the
        // default values, and the advanced controls are greyed out until the box is cleared.
        useProjectDefaults();
        setAdvancedControlEnabled(false);
    }

    /**
     * Create the preview area
     */
    private Composite createPreviewArea(Composite parent) {
        Composite composite = new Composite(parent, SWT.NONE);
        composite.setLayout(new GridLayout());

        GridData gridData = new GridData();
        composite.setLayoutData(gridData);

        // Create "Preview" label
        Label label = new Label(composite, SWT.CENTER);
        label.setText(HatsPlugin.getString("Preview_option_label"));
        label.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

        // Create preview window
        previewComposite = new PreviewComposite(composite, SWT.NONE);
        // GridLayout with 0 pixel margin
        GridLayout previewAreaLayout = new GridLayout();
        previewAreaLayout.marginHeight = 0;
        previewAreaLayout.marginWidth = 0;
        previewAreaLayout.horizontalSpacing = 0;
        previewAreaLayout.verticalSpacing = 0;
        previewComposite.setLayout(previewAreaLayout);
        gridData = new GridData(GridData.FILL_HORIZONTAL);
        // Fixed size hints keep the embedded browser at about 350 by 380 pixels whatever the
        // generated folder size is.
        gridData.heightHint = 380;
        gridData.widthHint = 350;
        previewComposite.setLayoutData(gridData);
        previewComposite.setBackground(composite.getDisplay().getSystemColor(SWT.COLOR_WHITE));
        previewComposite.silent(false);

        // Add a label to fill the space
        new Label(composite, SWT.NONE);

        // Create full page preview button
        fullPagePreview = new Button(composite, SWT.PUSH);
        gridData = new GridData(GridData.FILL_HORIZONTAL);
        gridData.horizontalAlignment = GridData.CENTER;
        fullPagePreview.setLayoutData(gridData);
        fullPagePreview.setText(HatsPlugin.getString("Full_page_preview_label"));
        fullPagePreview.setToolTipText(HatsPlugin.getString("Full_page_preview_tooltip"));
        fullPagePreview.addSelectionListener(this);
        InfopopUtil.setHelp(fullPagePreview, "com.ibm.hats.doc.hats1517");

        return composite;
    }

    /**
     * create a label
     */
    private Label createLabel(Composite parent, String txt) {
        Label label = new Label(parent, SWT.LEFT);
        label.setLayoutData(new GridData());
        label.setText(txt);
        return label;
    }

    /**
     * create a dimension text
     */
    private Text createDimensionText(Composite parent, String txt) {
        // Shared builder for the three size fields; one listener, told apart by widget identity,
        // copies a field into the model and refreshes the preview only when all three fields pass
        // verifyComplete.
        Text text = new Text(parent, SWT.LEFT | SWT.BORDER);
        GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
        text.setLayoutData(gridData);
        text.setText(txt);
        // Added after setText, so the starting value does not fire it; later changes, including
        // those from useProjectDefaults, do.
        text.addModifyListener(new ModifyListener() {

            public void modifyText(ModifyEvent event) {
                Widget w = event.widget;
                if (w == tabHeight) {
                    // get the tab height
                    if (verifyComplete()) {
                        tabFolderData.setTabHeight(tabHeight.getText());
                        preview();
                    }
                } else if (w == folderWidth) {
                    if (verifyComplete()) {
                        tabFolderData.setFolderWidth(folderWidth.getText());
                        preview();
                    }
                } else if (w == folderHeight) {
                    if (verifyComplete()) {
                        tabFolderData.setFolderHeight(folderHeight.getText());
                        preview();
                    }
                }
            }
        });
        // Blank label fills the third grid column after the text field so the next label starts a
        // new row.
        createLabel(parent, ""); //$NON-NLS-1$
        return text;
    }

    /**
     * create a combo box
     */
    private Combo createCombo(Composite parent, String[] items, int selectIndex) {
        // Read-only, so the text is always one of the items and the Integer.parseInt calls on it
        // receive a listed number.
        Combo combo = new Combo(parent, SWT.DROP_DOWN | SWT.READ_ONLY | SWT.BORDER);
        GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
        combo.setLayoutData(gridData);
        combo.addSelectionListener(this);
        for (int i = 0; i < items.length; i++) {
            combo.add(items[i]);
        }
        combo.select(selectIndex);
        return combo;
    }

    /**
     * create a color button
     */
    private ColorButton createColorButton(Composite parent, int hSpan) {
        ColorButton btn = new ColorButton(parent);
        GridData gridData = new GridData();
        gridData.horizontalSpan = hSpan;
        btn.setLayoutData(gridData);

        // The button reports colour changes as property events, which propertyChange handles.
        btn.addPropertyChangeListener(this);
        return btn;
    }

    /**
     * create a check box
     */
    private Button createCheckbox(Composite parent, String text, int hSpan) {
        Button btn = new Button(parent, SWT.CHECK);
        GridData gridData = new GridData();
        gridData.horizontalSpan = hSpan;
        btn.setLayoutData(gridData);
        btn.setText(text);
        return btn;
    }

    /**
     * create a line separator
     */
    private void createLineSeparator(Composite parent, int hSpan) {
        Label label = new Label(parent, SWT.HORIZONTAL);
        GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
        gridData.horizontalSpan = hSpan;
        label.setLayoutData(gridData);
    }

    /**
     * Called when the ok button is pressed
     */
    protected void okPressed() {
        // Copies the fields into the model first, then forces the first tab active so the inserted
        // markup opens on tab one whatever tab the preview was showing.
        saveData();
        // set the active folder to be 0
        tabFolderData.setActiveFolder(0);
        // generate tag
        content = tabFolderData.generateSource();

        super.okPressed();
    }

    /**
     * Save the data displayed on the screen
     */
    protected void saveData() {
        // Each null check lets this run before the matching widget exists. Sizes are stored as
        // their text; verifyComplete is not consulted here.
        if (numberOfTabs != null)
            tabFolderData.setNumberOfTabs(Integer.parseInt(numberOfTabs.getText()));
        if (tabHeight != null)
            tabFolderData.setTabHeight(tabHeight.getText());
        if (folderWidth != null)
            tabFolderData.setFolderWidth(folderWidth.getText());
        if (folderHeight != null)
            tabFolderData.setFolderHeight(folderHeight.getText());

        // On a colour the model rejects, the trace is printed and the outline keeps its earlier
        // value.
        try {
            if (folderOutlineColor != null)
                tabFolderData.setOutlineColor(folderOutlineColor.getRGBString());
        } catch (HTMLColorFormatException e) {
            e.printStackTrace();
        }

    }

    /*
     * see org.eclipse.swt.events.SelectionListener#widgetDefaultSelected(org.eclipse.swt.events.SelectionEvent)
     */
    public void widgetDefaultSelected(SelectionEvent event) {

    }

    /*
     * see org.eclipse.swt.events.SelectionListener#widgetSelected(org.eclipse.swt.events.SelectionEvent)
     */
    public void widgetSelected(SelectionEvent event) {
        // Dispatches on the source widget: tab-count changes rebuild the tab items, a tab click
        // sets the active folder, the defaults checkbox resets and greys the size controls, and
        // the full-page button renders the whole page.
        Widget w = event.widget;
        if (w == numberOfTabs) {
            // Reads the new count from the selected item, so picking index 4 gives 5 tabs.
            int num = Integer.parseInt(numberOfTabs.getItem(numberOfTabs.getSelectionIndex()));
            int curNum = tabFolderWidget.getItemCount();
            int diff = num - curNum;
            // Shrinking: with 5 tabs and 3 chosen, diff is 2 and items 4 then 3 are removed from
            // the widget and the model, last first, so lower indices stay valid while deleting.
            if (diff < 0) {
                diff *= -1;
                for (int i = 1; i <= diff; i++) {
                    TabItem item = tabFolderWidget.getItem(curNum - i);
                    if (item != null)
                        item.dispose();
                    tabFolderData.deleteTab(curNum - i);
                }
            } else {
                // Growing: with 2 tabs and 4 chosen, items are created for indices 2 and 3,
                // labelled with the localized tab word followed by 3 and 4.
                for (int i = 0; i < diff; i++) {
                    TabItem item = new TabItem(tabFolderWidget, SWT.NULL);
                    TabElement element = new TabElement();
                    element.setLabel(HatsPlugin.getString("Tab_element_label") + " " + String.valueOf(i + 1 + curNum)); //$NON-NLS-1$ //$NON-NLS-3$
                    // If the model already holds an element at that index, it is reused with its
                    // own label; only indices past the model's end get the new labelled element
                    // appended.
                    if (i + curNum < tabFolderData.getNumberOfTabs()) {
                        element = tabFolderData.getTabElement(i + curNum);
                    } else {
                        tabFolderData.addTab(element);
                    }
                    item.setText(element.getLabel());
                    TabSettingComposite tabSettingComposite = new TabSettingComposite(tabFolderWidget, element, this);
                    item.setControl(tabSettingComposite);
                }
            }
            // The preview is refreshed only if the size fields are valid; otherwise verifyComplete
            // has already shown its error page.
            if (verifyComplete())
                preview();
        } else if (w == tabFolderWidget) {
            // Only affects the preview; okPressed resets the active folder to 0 before generating
            // the final tag.
            tabFolderData.setActiveFolder(tabFolderWidget.getSelectionIndex());
            preview();
        } else if (w == useProjectDefaults) {
            // Ticking the box reapplies the defaults, whose text changes also refresh the preview
            // through the modify listeners; clearing it only re-enables the controls and keeps
            // their values.
            if (useProjectDefaults.getSelection()) {
                useProjectDefaults();
                // disable the advanced options
                setAdvancedControlEnabled(false);
            } else {
                // enable the advanced options
                setAdvancedControlEnabled(true);
            }
            // Refreshes regardless of whether the size fields are valid.
            preview();
        } else if (w == fullPagePreview) {
            fullPagePreview();
        }
    }

    /**
     * create a temp dir for preview
     */
    private void createPreviewTempDir() {
        // The folder is created as a child of the java.io.tmpdir path, whether or not that
        // property ends with a separator.
        tempDir = System.getProperty("java.io.tmpdir"); //$NON-NLS-1$
        // create a directory under temp dir
        File file = new File(tempDir, "hatsTabbedFolderPreview"); //$NON-NLS-1$
        // The folder is reused between dialogs; mkdir is only tried when it is missing, and its
        // result is not checked.
        if (!file.exists()) {
            file.mkdir();
        }

        // copy TabbedFolder.js from the install directory
        String src = HatsPlugin.getInstallLocalDir() + File.separator + "predefined/projects/new" + File.separator + PathFinder.getCommonFolder() //$NON-NLS-1$
                + File.separator + "TabbedFolder.js"; //$NON-NLS-1$
        String des = file.getAbsolutePath() + File.separator + "TabbedFolder.js"; //$NON-NLS-1$
        // The preview page loads TabbedFolder.js by a relative SRC, so the script is copied next
        // to the HTML file in this folder.
        CommonFunctions.copyFile(src, des);

        // Only the file object is made here; the file itself is written by each preview call.
        tempFile = new File(file.getAbsolutePath() + File.separator + "tabbedFolderPreview.html"); //$NON-NLS-1$
        // Removes the preview file when the JVM exits; the folder and the script copy are left in
        // place.
        tempFile.deleteOnExit();
    }

    /**
     * preview the html page
     */
    public void preview() {
        preview(false, ""); //$NON-NLS-1$
    }

    /**
     * preview
     * @param displayErrorMsg
     * @param msg
     */
    public void preview(boolean displayErrorMsg, String msg) {
        // Writes a complete HTML page to tempFile: either the folder markup with the scripts it
        // needs, or a bold error message, and then points the preview browser at the file.
        if (tempFile == null)
            return;
        try {
            // create a temp file for preview
            FileOutputStream fos = new FileOutputStream(tempFile);
            // Builds the whole page in memory first, so the bytes are written to the file in one
            // step.
            StringWriter sw = new StringWriter();
            sw.write("<HTML>\n<HEAD><TITLE>HATS Preview</TITLE>\n"); //$NON-NLS-1$
            sw.write("<META http-equiv=\"Content-Type\" content=\"text/html;charset=utf-8\">"); //$NON-NLS-1$
            sw.write("</HEAD>\n"); //$NON-NLS-1$
            sw.write("<BODY ondragstart=\"window.event.returnValue=false\" oncontextmenu=\"window.event.returnValue=false\" onselectstart=\"event.returnValue=false\">\n"); //$NON-NLS-1$

            // Normal path; the error path below skips the scripts and the model entirely.
            if (!displayErrorMsg) {
                // important defaults so TabbedFolder.js works properly
                sw.write("<SCRIPT type=\"text/javascript\"> var brwsapname = navigator.appName;" //$NON-NLS-1$
                        + "var brwsusragent = navigator.userAgent;" //$NON-NLS-1$
                        + "var isLinux = false;" //$NON-NLS-1$
                        + "var NN = false; " //$NON-NLS-1$
                        + "var MAC = false; " //$NON-NLS-1$
                        + "var NNCOMPAT = false;" //$NON-NLS-1$
                        + "var OPERA = false;" //$NON-NLS-1$
                        + "var MOZILLA = false;" //$NON-NLS-1$
                        + "var KONQUEROR = false;" //$NON-NLS-1$
                        + "var SAFARI = false;" //$NON-NLS-1$
                        + "var isIE = false;" //$NON-NLS-1$
                        + "var isNS4 = false;" //$NON-NLS-1$
                        + "var isIE4 = false;" //$NON-NLS-1$
                        + "var isIE5 = false;" //$NON-NLS-1$
                        + "var isNS6 = false;" //$NON-NLS-1$
                        + "var isOtherBrowser = false;" //$NON-NLS-1$
                        + "var portletID='hatsportletid';" //$NON-NLS-1$
                        + "var activeID='default';" //$NON-NLS-1$
                        + "var formID='HATSForm';" //$NON-NLS-1$
                        + "var hatsForm;" //$NON-NLS-1$
                        + "function getBrowserAppName(){return brwsapname;} function getBrowserUserAgent(){return brwsusragent;} " //$NON-NLS-1$
                        + "</SCRIPT>"); //$NON-NLS-1$ //$NON-NLS-1$
                // Empty functions for global handlers, so any reference to them from the generated
                // markup or the script resolves without the runtime that normally supplies them.
                sw.write("<SCRIPT type=\"text/javascript\">function ms(input1, input2){} " //$NON-NLS-1$
                        + "function popup(input){} " //$NON-NLS-1$
                        + "function setFocus(obj,portlet_ID) {} " //$NON-NLS-1$
                        + "function keyDown(event) {} " //$NON-NLS-1$
                        + "function keyPress(event) {} " //$NON-NLS-1$
                        + "function keyUp(event) {} " //$NON-NLS-1$
                        + "function handleSelect(event) {} " //$NON-NLS-1$
                        + "function mouseLeave(obj) {} " //$NON-NLS-1$
                        + "function mouseUp(event) {} " //$NON-NLS-1$				
                        + " function checkInput(obj) {} " //$NON-NLS-1$				
                        + "function mouseDown(event) {} " //$NON-NLS-1$
                        + "function mouseDblClick() {} " //$NON-NLS-1$
                        + "function killFocus(obj) {} " //$NON-NLS-1$
                        + "function setCursorPosition(arg1,arg2) {} " //$NON-NLS-1$				
                        + "function close(arg1) {} " //$NON-NLS-1$
                        + "function setSubfileCheckboxAndSend(choice,key,formId){}" //$NON-NLS-1$				
                        + " </SCRIPT> "); //$NON-NLS-1$

                // Loads the copied script and calls its initialiser with the stub portlet id also
                // set in the globals above.
                sw.write("<SCRIPT TYPE=\"text/javascript\" LANGUAGE=\"javascript\" SRC=\"TabbedFolder.js\"></SCRIPT>\n"); //$NON-NLS-1$
                sw.write("<SCRIPT TYPE=\"text/javascript\" LANGUAGE=\"javascript\">HTInfoInit(null,false,null,\"hatsportletid\");</SCRIPT>\n"); //$NON-NLS-1$

                // save the data to tabFolderData
                saveData();
                // The true flag asks the model for its preview form of the markup; okPressed and
                // fullPagePreview call generateSource with no argument.
                sw.write(tabFolderData.generateSource(true));
            } else {
                sw.write("<B>"); //$NON-NLS-1$
                // On mirrored installs the message is wrapped in a right-to-left, right-aligned
                // block.
                if (StudioFunctions.isMirroredHATS()) {
                    sw.write("<div dir=\"rtl\" align=\"right\">" + msg + "</div>");
                } else {
                    sw.write(msg);
                }
                sw.write("</B>"); //$NON-NLS-1$
            }
            sw.write("\n</BODY>\n</HTML>"); //$NON-NLS-1$
            // Encoded as UTF-8 to match the charset declared in the META tag.
            fos.write(sw.toString().getBytes("UTF-8")); //$NON-NLS-1$			

            fos.close();

            // Null while the input area is still being built, so those early calls only write the
            // file. The focused control is passed in before navigating, for the preview
            // composite's restoreFocus.
            if (previewComposite != null) {
                previewComposite.restoreFocus(findControlWithFocus(getShell()));
                previewComposite.navigate(tempFile.getAbsolutePath());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * use project default options
     */
    public void useProjectDefaults() {

        // Ticks the checkbox if needed, so calling this from code also marks the dialog as using
        // defaults.
        if (!useProjectDefaults.getSelection()) {
            useProjectDefaults.setSelection(true);
        }
        // Defaults are black, a 30-pixel tab height, a width of 200 + 200 = 400 pixels and a
        // height of 400 pixels; each setText fires the modify listener, which stores the value and
        // refreshes the preview.
        folderOutlineColor.setRGBString("#000000"); //$NON-NLS-1$
        tabHeight.setText(String.valueOf(MIN_TAB_HEIGHT));
        folderWidth.setText(String.valueOf(MIN_PANEL_WIDTH + 200));
        folderHeight.setText(String.valueOf(MIN_PANEL_HEIGHT));
    }

    /**
     * set control enabled/disabled
     */
    public void setAdvancedControlEnabled(boolean enabled) {
        // Enables or disables the four size and colour labels together with their inputs; the
        // checkbox itself stays enabled.
        tabHeightLabel.setEnabled(enabled);
        folderWidthLabel.setEnabled(enabled);
        folderHeightLabel.setEnabled(enabled);
        folderOutlineColorLabel.setEnabled(enabled);
        tabHeight.setEnabled(enabled);
        folderWidth.setEnabled(enabled);
        folderHeight.setEnabled(enabled);
        folderOutlineColor.setEnabled(enabled);
    }

    /**
     * verifyComplete does real time verification of what the user entered
     * on the screen.  It returns TRUE if the user entered the correct values
     * it returns FALSE if there is an error detected
     */
    public boolean verifyComplete() {
        String msg;
        if (tabHeight == null)
            return (false);

        // verify the tab height entry
        int i = StudioFunctions.getIntFromStr(tabHeight.getText());
        // Checks run in order (tab height, then width, then height) and stop at the first failure,
        // so only one error is shown. For example a tab height of 25 fails the 30 minimum before
        // width is looked at.
        if (i < MIN_TAB_HEIGHT) {
            msg = HatsPlugin.getString("Tab_height_input_error", new Integer(MIN_TAB_HEIGHT)); //$NON-NLS-1$
            preview(true, msg);
            enableOkBtn(false);
            return false;
        }

        // verify the folder width  entry
        i = StudioFunctions.getIntFromStr(folderWidth.getText());
        if (i < MIN_PANEL_WIDTH) {
            msg = HatsPlugin.getString("Folder_width_input_error", new Integer(MIN_PANEL_WIDTH)); //$NON-NLS-1$
            preview(true, msg);
            enableOkBtn(false);
            return false;
        }

        // verify the folder height  entry
        i = StudioFunctions.getIntFromStr(folderHeight.getText());
        if (i < MIN_PANEL_HEIGHT) {
            msg = HatsPlugin.getString("Folder_height_input_error", new Integer(MIN_PANEL_HEIGHT)); //$NON-NLS-1$
            preview(true, msg);
            enableOkBtn(false);
            return false;
        }
        // All three sizes met their minimums.
        enableOkBtn(true);
        return true;
    }

    /**
     * set the ok button enabled
     */
    protected void enableOkBtn(boolean enabled) {
        // Calls made before the button bar exists are ignored.
        if (okBtn == null)
            return;
        okBtn.setEnabled(enabled);
    }

    /**
     * Preview the whole page 
     */
    private void fullPagePreview() {
        // get a copy of the original document
        IDocument oriDoc = getDocument();
        // Works on a copy of the editor text so the real document is not changed by the preview.
        IDocument doc = new Document(oriDoc.get());

        // get the old position of the cursor
        int pos = getCursorPosition();

        // generate tag
        saveData();
        String tag = tabFolderData.generateSource();

        // The position is clamped into the form body; on a bad offset the trace is printed and the
        // copy is rendered without the tag.
        try {
            // validate the inserting position
            pos = validateInsertingPosition(doc);
            // insert the tag into the copy
            doc.replace(pos, 0, tag);
        } catch (BadLocationException e) {
            e.printStackTrace();
        }

        // Either argument may be null when there was no active editor or no readable captured
        // screen.
        PreviewProcessor previewProcessor = new PreviewProcessor(project, hostScreen);

        // get the template file
        IFile templateFile = PreviewUtilities.getTemplateFile(project, transformationFile);

        // get the parent path of the template file and transormation file
        String templateParentPath = null;
        String transformationParentPath = null;
        // Both paths stay null when the file is missing.
        if (templateFile != null)
            templateParentPath = templateFile.getParent().getLocation().toOSString();
        if (transformationFile != null)
            transformationParentPath = transformationFile.getParent().getLocation().toOSString();

        // Renders the template around the edited page copy, resolving relative references from
        // each file's folder, and opens the result over this dialog's shell.
        previewProcessor.run(StudioFunctions.getContentFromFile(templateFile), templateParentPath, doc.get(), transformationParentPath);
        previewProcessor.preview(getShell());
    }

    /**
     * Get the project name and hostscreen reg for preview purpose
     */
    private void initializeProjectAndHostScreen() {

        // get the active workbench page
        IWorkbenchPage page = HatsPlugin.getPluginWorkbench().getActiveWorkbenchWindow().getActivePage();
        // get the active editor
        IEditorPart editor = page.getActiveEditor();
        // Without an active editor, the transformation file, project and host screen all stay
        // null.
        if (editor == null)
            return;
        // get the transformation file
        IFileEditorInput eInput = (IFileEditorInput) (editor.getEditorInput());
        // Assumes the active editor's input is file-based; its file is the transformation being
        // edited.
        transformationFile = eInput.getFile();

        // get the project
        project = transformationFile.getProject();

        // get the captured screen file
        IFile csFile = null;
        // Looks up which captured screen the project registry links to this transformation.
        TransformationCapturedScreenReg reg = HRegistryManager.getTransformationCapturedScreenRegistry(project);
        if (reg != null) {
            String csFilename = reg.getCapturedScreen(transformationFile);
            if (csFilename != null) {
                IPath iPath = new Path(csFilename);
                csFile = project.getFile(iPath);
                if (csFile == null || !csFile.exists()) {
                    // the captured screen (eg. hostPU/PCOM.hcs) may be corrupted, meaning the first segment "hostPU"
                    // is misnamed, for some user, it may also be called "hostNL" or other arbitrary names
                    // try to ignore this part
                    IPath tempPath = iPath.removeFirstSegments(1);
                    // Second try: the same path with its first segment dropped, relative to the
                    // project.
                    if (tempPath != null)
                        csFile = project.getFile(tempPath);
                    // Last try: the registry string read as a path from the workspace root.
                    if (csFile == null || !csFile.exists()) {
                        // try relative to the workspace
                        csFile = HatsPlugin.getWorkspace().getRoot().getFile(new Path(csFilename));
                    }
                }
            }
        }

        // Parses the captured screen XML into the HostScreen that PreviewProcessor renders with.
        if (csFile != null) {
            try {
                // create the hostScreen
                org.w3c.dom.Document doc = ResourceProvider.getDocumentFromStream(csFile.getContents());
                hostScreen = new HostScreen(doc);
            } catch (Exception e) {
                // Any read or parse failure leaves the full-page preview without a host screen.
                hostScreen = null;
            }
        }
    }

    //
    // Accessors
    //

    public void setDocument(IDocument document) {
        // Editor document into which the tag is inserted during full-page preview.
        this.document = document;
    }

    /**
     * Caret offset in the editor document, used as the preferred insertion point.
     */
    public void setCursorPosition(int pos) {
        cursorPosition = pos;
    }

    /**
     * Shared model, which TabSettingComposite instances and callers can reach.
     */
    public TabbedFolder getTabFolderData() {
        return tabFolderData;
    }

    public TabFolder getTabFolderWidget() {
        return tabFolderWidget;
    }

    /**
     * Empty unless OK was pressed.
     */
    public String getContent() {
        return content;
    }

    /**
     * Parsed live from the width field, so it reflects unsaved edits; the field must already
     * exist.
     */
    public int getFolderWidth() {
        return StudioFunctions.getIntFromStr(folderWidth.getText());
    }

    public IDocument getDocument() {
        return document;
    }

    public int getCursorPosition() {
        return cursorPosition;
    }

    /* (non-Javadoc)
     * @see org.eclipse.jface.util.IPropertyChangeListener#propertyChange(org.eclipse.jface.util.PropertyChangeEvent)
     */
    public void propertyChange(PropertyChangeEvent event) {
        // Assumes the event source is a Control.
        Control c = (Control) event.getSource();
        if (c == folderOutlineColor) {
            try {
                tabFolderData.setOutlineColor(folderOutlineColor.getRGBString());
            } catch (HTMLColorFormatException e) {
                e.printStackTrace();
                // On a rejected colour string the preview is left as it was.
                return;
            }
        }
        // Any property event, not only colour ones, rechecks the sizes and refreshes the preview.
        if (verifyComplete())
            preview();
    }

    /**
     * Find the focus within the widget hierarchy starting from the given
     * composite.
     */
    private Control findControlWithFocus(Composite comp) {
        // Depth-first search: a composite's children are searched before the composite itself is
        // tested, and the first focused control found wins; returns null when nothing under comp
        // has focus.
        Control children[] = comp.getChildren();
        for (int i = 0; i < children.length; i++) {
            Control c = children[i];
            if (c instanceof Composite) {
                Control tmp = findControlWithFocus((Composite) c);
                if (tmp != null)
                    return tmp;
            }
            if (c.isFocusControl()) {
                return c;
            }
        }
        return null;
    }

    /**
     * get the factory object
     */
    public TabbedFolderFactory getContentFactory() {
        // Each call wraps the same shared model in a new factory.
        return new TabbedFolderFactory(tabFolderData);
    }

    /**
     * validate the the inserting position
     */
    protected int validateInsertingPosition(IDocument doc) {
        // Returns an offset inside the first form element of doc: the caret if it lies inside,
        // otherwise the spot right after the opening tag. When either tag is missing, the caret is
        // returned unchanged.
        int pos = cursorPosition;

        FindReplaceDocumentAdapter frda = new FindReplaceDocumentAdapter(doc);
        try {
            // find the start position
            IRegion sReg = frda.find(0, "<HATS:Form>", true, false, false, false); //$NON-NLS-1$
            // The search is forward, case-sensitive and not a regular expression.
            if (sReg == null)
                return cursorPosition;
            // 11 is the length of the opening tag, so this is the first offset after it.
            int sRegIndex = sReg.getOffset() + 11;
            // find the end position
            IRegion eReg = frda.find(sRegIndex, "</HATS:Form>", true, false, false, false); //$NON-NLS-1$
            if (eReg == null)
                return cursorPosition;
            int eRegIndex = eReg.getOffset();
            // With the opening tag at 100 (body starts at 111) and the closing tag at 500, caret
            // 50 or 500 gives 111, and caret 300 is kept. A caret equal to the closing tag's
            // offset is moved to the start of the body.
            if (cursorPosition < sRegIndex || cursorPosition >= eRegIndex)
                return sRegIndex;
            else
                return cursorPosition;
        } catch (BadLocationException e) {
            e.printStackTrace();
            // A bad search offset falls back to the raw caret.
            return cursorPosition;
        }
    }
}
