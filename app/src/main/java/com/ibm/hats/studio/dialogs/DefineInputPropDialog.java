/*
 * Shows a modal dialog in which the user chooses how one input field is rendered: its leading
 * text, a control type picked from a tree of categories, settings for that control in a stacked
 * panel, and whether to store the value as a global variable. The constructor copies the starting
 * state from an IOPropDefinedInfo. The setters for disabled style, BIDI, visual mode, Dojo dijits
 * and screen direction must run before the dialog opens, because createDialogArea reads them while
 * building widgets. After the widgets are built, initFields fills them. Selecting a tree node
 * swaps the visible configuration panel. okPressed copies the choices into result fields that the
 * getters return after the dialog closes. Static helpers add, drop or reorder BIDI direction
 * markers in strings and vectors.
 */
package com.ibm.hats.studio.dialogs;

import com.ibm.hats.common.HatsBIDIServices;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.melvoVio.IOPropDefinedInfo;
import com.ibm.hats.studio.misc.CaptionValueObject;
import com.ibm.hats.studio.misc.InfopopUtil;
import com.ibm.hats.studio.misc.VisualText;

import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StackLayout;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.Widget;

/**
 * The dialog listens only to the two direction radio buttons, which createControlType registers
 * with it.
 */
public class DefineInputPropDialog extends Dialog implements SelectionListener {

    public static final String Copyright = "© Copyright IBM Corp. 2007, 2013."; //$NON-NLS-1$

    public static final String CLASS_NAME = DefineInputPropDialog.class.getName();

    /**
     * Passed to StudioFunctions to list global variables when the get-from-global-variable panel
     * is first shown empty.
     */
    IProject project;

    /**
     * Holds the leading text; it is a VisualText in every mode so the visual and logical BIDI
     * paths can share one field, and okPressed reads it.
     */
    VisualText labelField;

    /**
     * The tree entries below are created in getTreeInput; initFields uses them as the objects to
     * select in the tree viewer.
     */
    IOPropertyWidget editBox;

    IOPropertyWidget radioButtonList;

    IOPropertyWidget checkBox;

    IOPropertyWidget listBox;

    IOPropertyWidget passwordBox;

    /**
     * The Dojo entries stay null unless showDojoDijits was set before the dialog area was created.
     */
    IOPropertyWidget dojoEditBox;

    IOPropertyWidget dojoRadioButtonList;

    IOPropertyWidget dojoCheckBox;

    IOPropertyWidget dojoComboBox;

    IOPropertyWidget dojoPasswordBox;

    IOPropertyWidget setFromGV;

    IOPropertyWidget doNotRender;

    /**
     * Null when disableStore2GV is set, which is why every use of it checks that flag first.
     */
    Button store2GV;

    /**
     * Both direction buttons exist only when isBIDI was set before the dialog opened.
     */
    Button RTL_scr;

    Button LTR_scr;

    /**
     * True means right-to-left. It starts from inputPropInfo and changes through the direction
     * buttons or setScrnDir; createMiddleGroup forces it to false when isBIDI is false.
     */
    private boolean CtrlDir = false;

    private boolean ScrnDir = false;

    /**
     * These BIDI flags default to false and take effect only if set before the dialog area is
     * built.
     */
    private boolean isBIDI = false;

    private boolean isBidiVisual = false;

    private boolean isArabic = false;

    private HatsBIDIServices hatsBidi;

    /**
     * okPressed wraps a visual label as LRO + text + PDF, and initFields strips that exact pair to
     * recognise and undo it.
     */
    public static String LRO = "\u202D"; // Left to Right Override character //$NON-NLS-1$

    public static String LRE = "\u202A"; // Left to Right Embedding character //$NON-NLS-1$

    public static String RLE = "\u202B"; // Right to Left Embedding character //$NON-NLS-1$

    public static String PDF = "\u202C"; // Pop Directional Formatting character //$NON-NLS-1$

    /**
     * Read by getTreeInput, so changing it after the dialog is open has no effect on the tree.
     */
    private boolean showDojoDijits = false;

    /**
     * setControlConfig and initFields choose its topControl; stackComposite.layout() must follow
     * for the change to appear.
     */
    StackLayout stackLayout;

    Composite stackComposite;

    Tree widgetTree;

    TreeViewer widgetTreeViewer;

    /**
     * The radio list and list box use separate TableConfigComposite instances, so each keeps its
     * own list while the user switches between them.
     */
    TableConfigComposite radioListConfig;

    TableConfigComposite listBoxConfig;

    ComboBoxConfigComposite comboBoxConfig;

    NoConfigComposite noConfig;

    CheckboxConfigComposite checkboxConfig;

    GetFromGVConfigComposite getFromGVConfig;

    /**
     * The result fields from here to store2GVBoolean are assigned only in okPressed, so after
     * Cancel the getters return their defaults.
     */
    String label;

    int controlType;

    boolean isDojo;

    String dojoRequires;

    String controlTypeNls;

    /**
     * Holds the list for types 1, 3 and 7, a single check value for 2, a single variable name for
     * 9, a copy of the original config for 0 and 4, and stays empty for -1.
     */
    Vector controlConfig;

    boolean store2GVBoolean;

    /*
     * the disableGetFromGV determines if the "get from global variable" control
     * is offered in the widget tree
     */
    boolean disableGetFromGV;

    /*
     * the disableStore2GV determine if it is allowed to store to  global variable
     */
    boolean disableStore2GV;

    /*
     * the disableCheckBox determine if the checkBox widget type should not be displayed in the tree
     */
    boolean disableCheckBox;

    /*
     * remembers that "Store as global variable" was checked before the
     * "get from global variable" control was selected, so the check can be
     * restored when another control is selected again
     */
    boolean needToRecheckSettingGV = false;

    /**
     * Supplies the initial label, control type, config and storeAsGV flag; widgetSelected also
     * reorders it in place in logical BIDI mode.
     */
    IOPropDefinedInfo inputPropInfo;

    /**
     * Only copies state here; no widgets exist until the dialog opens and createDialogArea runs.
     */
    public DefineInputPropDialog(Shell parent,
            IOPropDefinedInfo inputPropInfo, IProject project) {
        super(parent);
        this.project = project;
        disableGetFromGV = false;
        disableStore2GV = false;
        this.inputPropInfo = inputPropInfo;
        this.CtrlDir = inputPropInfo.CtrlDir;
        this.ScrnDir = inputPropInfo.ScrnDir;
        hatsBidi = new HatsBIDIServices();
        this.isDojo = inputPropInfo.isDojo;
        this.dojoRequires = inputPropInfo.dojoRequires;

    }

    // style bits: 0x40 hides "get from global variable", 0x80 hides
    // "store as global variable", 0x100 hides the check box control
    public void setDisabledStyle(int style) {
        // Each bit is tested on its own, so for example 0xC0 hides both global-variable options
        // but keeps the check box; call this before opening, since getTreeInput and
        // createBottomGroup read the flags.
        if ((style & 0x40) == 0x40) {
            disableGetFromGV = true;
        } else {
            disableGetFromGV = false;
        }
        if ((style & 0x80) == 0x80) {
            disableStore2GV = true;
        } else {
            disableStore2GV = false;
        }
        if ((style & 0x100) == 0x100) {
            disableCheckBox = true;
        } else {
            disableCheckBox = false;
        }
    }

    public void configureShell(Shell newShell) {
        super.configureShell(newShell);
        // Sets the localized window title.
        newShell.setText(HatsPlugin.getString("Define_input_prop_title"));
    }

    /**
     * Creates contents of the dialog .
     * @param parent
     * @return dialog area
     */
    public Control createDialogArea(Composite parent) {
        // The order is needed: the middle group creates the tree and config panels that initFields
        // selects and fills, and the bottom group creates store2GV, which initFields may check.
        Composite composite = (Composite) super.createDialogArea(parent);
        GridLayout layout = new GridLayout();
        composite.setLayout(layout);
        composite.setLayoutData(new GridData(GridData.FILL_BOTH));

        // Instructions: Create the instruction label . 
        Label label = new Label(composite, SWT.LEFT | SWT.WRAP);
        GridData gridData = new GridData();
        gridData.widthHint = 450;
        label.setLayoutData(gridData);
        label.setText(HatsPlugin.getString("Define_input_prop_dlg_inst"));

        // Create the top of the dialog. It includes: 
        // - Leading text editable field

        createTopGroup(composite);

        createMiddleGroup(composite);
        createBottomGroup(composite);

        // widen the instruction label to fit the computed width of the composite
        Point p = composite.computeSize(-1, -1, true);
        // computeSize(-1, -1) gives the preferred width; for example, 620 yields a hint of 590,
        // which replaces 450, while anything under 480 leaves 450 in place.
        int newWidthHint = p.x - 30;
        if (gridData.widthHint < newWidthHint) {
            gridData.widthHint = newWidthHint;
        }

        // Runs last because it needs the label field, the tree, the stacked panels and the store
        // check box.
        initFields();
        return composite;
    }

    protected void createTopGroup(Composite parent) {

        Composite composite = new Composite(parent, SWT.NONE);
        GridLayout layout = new GridLayout();
        layout.numColumns = 2;
        composite.setLayout(layout);
        composite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

        // Leading text component 
        Label label = new Label(composite, SWT.LEAD);
        label.setText(HatsPlugin.getString("Leading_text"));

        // In visual BIDI mode the field keeps a left-to-right widget orientation and is reversed
        // by CtrlDir; in logical BIDI mode its orientation follows CtrlDir directly.
        if (isBIDI && isBidiVisual) {
            labelField = new VisualText(composite, SWT.BORDER
                    | SWT.LEFT_TO_RIGHT);
            // Arabic uses code page 420, and any other visual BIDI language uses 424.
            labelField.setCodePage(isArabic ? 420 : 424);
            labelField.setFieldReverse(CtrlDir, null);
        } else {
            labelField = new VisualText(composite, SWT.BORDER);
            if (isBIDI) {
                labelField.setOrientation(CtrlDir ? SWT.RIGHT_TO_LEFT
                        : SWT.LEFT_TO_RIGHT);
            }

        }
        labelField.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        InfopopUtil.setHelp(labelField, "com.ibm.hats.doc.hats3406");

    }

    // Input property group
    protected void createMiddleGroup(Composite parent) {
        // Lays out two columns: the control tree on the left and the configuration group on the
        // right.
        Composite composite = new Composite(parent, SWT.NONE);
        GridLayout layout = new GridLayout();
        layout.numColumns = 2;
        layout.marginWidth = 0;
        composite.setLayout(layout);
        composite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

        // tree of widget names

        Composite leftComposite = new Composite(composite, SWT.NONE);
        GridLayout leftLayout = new GridLayout();
        leftComposite.setLayout(leftLayout);
        GridData leftGridData = new GridData();
        leftComposite.setLayoutData(leftGridData);

        Label label = new Label(leftComposite, SWT.LEAD);
        label.setText(HatsPlugin.getString("Input_control"));

        // Widget control group
        Tree tree = new Tree(leftComposite, SWT.SINGLE | SWT.H_SCROLL
                | SWT.V_SCROLL | SWT.BORDER);
        widgetTreeViewer = new TreeViewer(tree);
        widgetTreeViewer
                .setContentProvider(new IOPropertyWidgetTreeContentProvider());
        widgetTreeViewer
                .setLabelProvider(new IOPropertyWidgetTreeLabelProvider());
        widgetTreeViewer.setInput(getTreeInput());
        widgetTreeViewer.expandAll();
        // Keeps the OK button in step with the tree: a category node disables OK and shows the
        // empty panel, and a control node enables OK and shows that control's panel, which is what
        // okPressed expects when it casts the first selected element.
        widgetTreeViewer.addSelectionChangedListener(new ISelectionChangedListener(){
            public void selectionChanged(SelectionChangedEvent event) {
                if ( event.getSelection().isEmpty() )
                {
                    return;
                }
                if ( event.getSelection() instanceof IStructuredSelection )
                {
                    IStructuredSelection selection = (IStructuredSelection)event.getSelection();
                    if ( selection != null )
                    {
                        // May be null because initFields selects a node while the dialog area is
                        // still being built, before JFace creates the button bar.
                        Button okButton = getButton( IDialogConstants.OK_ID );
                        Object item = selection.getFirstElement();
                            if ( item instanceof IOPropertyWidgetCategory )
                            {
                                if ( okButton!= null)
                                {
                                  okButton.setEnabled(false);
                                }
                                // Type 0 falls through to noConfig in setControlConfig, so
                                // choosing a category shows no settings.
                                setControlConfig(0);
                            }
                            else if ( item instanceof IOPropertyWidget )
                            {
                                IOPropertyWidget selectedWidget = (IOPropertyWidget)item;
                                if ( okButton != null )
                                {
                                    okButton.setEnabled(true);                                    
                                }
                                setControlConfig(selectedWidget.getType());                                
                            }
                    }
                }
            }
        });
        InfopopUtil.setHelp(tree, "com.ibm.hats.doc.hats3434");

        Group rightComposite = new Group(composite, SWT.NONE);
        GridLayout stackLayout = new GridLayout();
        rightComposite.setLayout(stackLayout);
        GridData stackGridData = new GridData(GridData.FILL_BOTH);
        rightComposite.setLayoutData(stackGridData);
        rightComposite.setText(HatsPlugin.getString("Control_configuration"));

        // All configuration panels share this composite; the StackLayout shows only one of them at
        // a time.
        stackComposite = new Composite(rightComposite, SWT.NONE);
        this.stackLayout = new StackLayout();
        this.stackLayout.marginWidth = 0;
        this.stackLayout.marginHeight = 0;
        stackComposite.setLayout(this.stackLayout);
        stackComposite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

        // in case not BIDI, ignore bidi, visual and ctrlDir
        // so convey to all created configuration composites:
        if (!isBIDI) {
            // Clearing these flags here means every configuration panel built below, and later
            // calls to getCtrlDir, see non-BIDI values.
            isArabic = isBidiVisual = CtrlDir = false;
        }

        // For the control setting group. One of this is visible depending on
        // the selected control.
        radioListConfig = new TableConfigComposite(stackComposite, isBIDI,
                isBidiVisual, isArabic, CtrlDir);
        listBoxConfig = new TableConfigComposite(stackComposite, isBIDI,
                isBidiVisual, isArabic, CtrlDir);
        comboBoxConfig = new ComboBoxConfigComposite(stackComposite, isBIDI,
                isBidiVisual, isArabic, CtrlDir);
        checkboxConfig = new CheckboxConfigComposite(stackComposite, isBIDI,
                isBidiVisual, isArabic, CtrlDir);
        getFromGVConfig = new GetFromGVConfigComposite(stackComposite);
        noConfig = new NoConfigComposite(stackComposite);
    }

    // control types: 0 edit box, 1 radio list, 2 check box, 3 list box,
    // 4 password field, 7 combo box, 9 get from global variable, -1 do not render
    private IOPropertyWidgetCategory getTreeInput() {
        // The root holds the HTML category, then the Dojo category if enabled, then Other, in tree
        // order.
        IOPropertyWidgetCategory root = new IOPropertyWidgetCategory();

        IOPropertyWidgetCategory html = new IOPropertyWidgetCategory(HatsPlugin.getString("HTML_category"), IOPropertyWidgetCategory.TYPE_HTML);
        // okPressed sets isDojo from whether the selected entry's getRequires returns null; unlike
        // the Dojo entries below, these entries are created without a dojo.require statement.
        this.editBox = new IOPropertyWidget(
                HatsPlugin.getString("Edit_box_control"),
                0);
        this.radioButtonList = new IOPropertyWidget(
                HatsPlugin.getString("Radio_list_control"),
                1);
        this.checkBox = new IOPropertyWidget(
                HatsPlugin.getString("Check_box_control"),
                2);
        this.listBox = new IOPropertyWidget(
                HatsPlugin.getString("List_box_control"),
                3);
        this.passwordBox = new IOPropertyWidget(
                HatsPlugin.getString("Password_field_control"),
                4);

        html.addWidget(this.editBox);
        html.addWidget(this.radioButtonList);
        // disableCheckBox removes the check box from both categories but still creates the entry
        // object.
        if (!this.disableCheckBox) {
            html.addWidget(this.checkBox);
        }
        html.addWidget(this.listBox);
        html.addWidget(this.passwordBox);

        IOPropertyWidgetCategory dijits = null;
        if (showDojoDijits) {
            dijits = new IOPropertyWidgetCategory(HatsPlugin.getString("Dojo_category"), IOPropertyWidgetCategory.TYPE_DOJO);

            this.dojoEditBox = new IOPropertyWidget(
                    HatsPlugin.getString("Text_box_control"),
                    0,
                    "dojo.require(\"dijit.form.TextBox\");"); //$NON-NLS-1$
            this.dojoRadioButtonList = new IOPropertyWidget(
                    HatsPlugin.getString("Radio_list_control"),
                    1,
                    "dojo.require(\"dijit.form.CheckBox\");"); //$NON-NLS-1$
            this.dojoCheckBox = new IOPropertyWidget(HatsPlugin
                    .getString("Check_box_control"),
                    2,
                    "dojo.require(\"dijit.form.CheckBox\");"); //$NON-NLS-1$
            // Type 7 appears only in the Dojo category, which is why initFields selects
            // dojoComboBox for it.
            this.dojoComboBox = new IOPropertyWidget(
                    HatsPlugin.getString("Combo_box_control"),
                    7,
                    "dojo.require(\"dijit.form.ComboBox\");"); //$NON-NLS-1$
            this.dojoPasswordBox = new IOPropertyWidget(
                    HatsPlugin.getString("Password_field_control"),
                    4,
                    "dojo.require(\"dijit.form.TextBox\");"); //$NON-NLS-1$

            dijits.addWidget(this.dojoEditBox);
            dijits.addWidget(this.dojoRadioButtonList);
            if (!this.disableCheckBox) {
                dijits.addWidget(this.dojoCheckBox);
            }
            dijits.addWidget(this.dojoComboBox);
            dijits.addWidget(this.dojoPasswordBox);
        }

        IOPropertyWidgetCategory other = new IOPropertyWidgetCategory(HatsPlugin.getString("Other_category"), IOPropertyWidgetCategory.TYPE_OTHER);

        this.setFromGV = new IOPropertyWidget(
                HatsPlugin.getString("Get_from_gv_control"),
                9);
        this.doNotRender = new IOPropertyWidget(
                HatsPlugin.getString("Do_not_render"),
                -1);

        // The entry is always created, but it joins the tree only when global-variable input is
        // allowed.
        if (!this.disableGetFromGV) {
            other.addWidget(this.setFromGV);
        }

        other.addWidget(this.doNotRender);

        root.addCategory(html);

        if (dijits != null) {
            root.addCategory(dijits);
        }

        root.addCategory(other);

        return root;
    }

    protected void createBottomGroup(Composite parent) {
        Composite composite = new Composite(parent, SWT.NONE);
        GridLayout layout = new GridLayout();
        layout.numColumns = 1;
        composite.setLayout(layout);

        // The check box is created only when storing is allowed; all later access depends on this
        // same flag.
        if (!this.disableStore2GV) {
            this.store2GV = new Button(composite, SWT.CHECK);
            this.store2GV.setText(HatsPlugin.getString("Store_as_gv"));
            this.store2GV.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
            InfopopUtil.setHelp(this.store2GV, "com.ibm.hats.doc.hats3419");
        }
        if (isBIDI) {
            // The direction panel is added directly to the dialog area below the bottom group,
            // with three columns: a label and the two radio buttons.
            Composite bidi_panel = new Composite(parent, 1024);
            GridLayout layout1 = new GridLayout();
            layout1.numColumns = 3;
            bidi_panel.setLayout(layout1);
            Label bidi_label = new Label(bidi_panel, SWT.LEAD);
            bidi_label.setText(HatsPlugin.getString("Input_Control_Orientation"));

            LTR_scr = this.createControlType(bidi_panel, HatsPlugin
                    .getString("LTR_Direction"));
            InfopopUtil.setHelp(LTR_scr, "com.ibm.hats.doc.hats3430");
            RTL_scr = this.createControlType(bidi_panel, HatsPlugin
                    .getString("RTL_Direction"));
            InfopopUtil.setHelp(RTL_scr, "com.ibm.hats.doc.hats3430");

            // The buttons start out matching CtrlDir, so widgetSelected sees a change only when
            // the user picks the other button.
            LTR_scr.setSelection(!CtrlDir);
            RTL_scr.setSelection(CtrlDir);

        }
    }

    /**
     * @return Returns the isBIDI.
     */
    public boolean isBIDI() {
        return isBIDI;
    }

    /**
     * @param isBIDI
     *            The isBIDI to set.
     */
    public void setBIDI(boolean isBIDI) {
        this.isBIDI = isBIDI;
    }

    /**
     * @return Returns the isBidiVisual.
     */
    public boolean isBidiVisual() {
        return isBidiVisual;
    }

    /**
     * @param isBidiVisual
     *            The isBidiVisual to set.
     */
    public void setBidiVisual(boolean isBidiVisual, boolean isArabic) {
        this.isBidiVisual = isBidiVisual;
        this.isArabic = isArabic;
    }

    /**
     * Adds a BIDI marker (LRO when visual, otherwise RLE or LRE by direction) to the
     * beginning of all String or CaptionValueObject elements in input vector.
     * @param input list
     * @return input list with markers added.
     */
    public static Vector prependMarkers(Vector input, boolean isVisual,
            boolean dir) {
        CaptionValueObject data;
        // Visual text always gets LRO; logical text gets RLE when dir is true (right-to-left) and
        // LRE otherwise. For example, "abc" with isVisual false and dir true becomes RLE + "abc".
        String marker = (isVisual ? LRO : (dir ? RLE : LRE));
        for (int i = 0; i < input.size(); i++) {
            Object o = input.elementAt(i);
            if (o instanceof CaptionValueObject) {
                data = (CaptionValueObject) o;
                // Skips strings that already start with any of the three markers, so repeated
                // calls add at most one marker; CaptionValueObject elements are changed in place,
                // and other element types are left alone.
                if (!startsWithMarker(data.caption)) {
                    data.caption = marker + data.caption;
                }
                if (!startsWithMarker(data.value)) {
                    data.value = marker + data.value;
                }
                input.setElementAt(data, i);
            }
            if (o instanceof String) {
                String str = (String) o;
                if (!startsWithMarker(str)) {
                    input.setElementAt(marker + str, i);
                }
            }
        }
        return input;
    }

    /**
     * Removes BIDI markers from beginning of all String or CaptionValueObject elements in input vector.
     * @param input list
     * @return input list with markers dropped.
     */
    public static Vector dropMarkers(Vector input) {
        // Removes exactly one leading character, which is enough because each marker is a single
        // character; a second stacked marker would remain.
        CaptionValueObject data;
        for (int i = 0; i < input.size(); i++) {
            Object o = input.elementAt(i);
            if (o instanceof CaptionValueObject) {
                data = (CaptionValueObject) o;
                if (startsWithMarker(data.caption)) {
                    data.caption = data.caption.substring(1);
                }
                if (startsWithMarker(data.value)) {
                    data.value = data.value.substring(1);
                }
                input.setElementAt(data, i);
            }
            if (o instanceof String) {
                String str = (String) o;
                if (startsWithMarker(str)) {
                    input.setElementAt(str.substring(1), i);
                }
            }
        }
        return input;
    }

    /**
     * Returns true when string is starting with a BIDI marker.
     * @param s string starting with marker or not.
     * @return true for HATS bidi markers, false when not using.
     */
    public static boolean startsWithMarker(String s) {
        // PDF is not counted as a leading marker. s must not be null, or startsWith throws a
        // NullPointerException.
        return s.startsWith(LRE) || s.startsWith(RLE) || s.startsWith(LRO);
    }

    /**
     * Reorders a string for the given control direction (true for right to left).
     * @param str string to reorder
     * @return reordered string
     */
    public static String bidiReorderDir(String str, boolean dir) {
        // Passes the string through a logical-to-visual conversion and back to logical, with the
        // boolean arguments chosen by dir; each call builds its own HatsBIDIServices.
        HatsBIDIServices hatsBidi = new HatsBIDIServices();
        if (dir) {
            str = hatsBidi.convertLogicalToVisual(str, true, true);
            str = hatsBidi.convertVisualToLogical(str, true, false);
        } else {
            str = hatsBidi.convertLogicalToVisual(str, false, true);
            str = hatsBidi.convertVisualToLogical(str, true, true);
        }
        return str;
    }

    /**
     * Reorders all elements in a (mix) Vector of CaptionValueObject and/or Strings
     * for the given control direction.
     * @param input list
     * @return input list with all elements reordered
     */
    public static Vector bidiReorderDir(Vector input, boolean dir) {
        // Applies the string version to both fields of each CaptionValueObject and to plain
        // Strings, replacing them in the same vector, which is returned.
        CaptionValueObject data;
        for (int i = 0; i < input.size(); i++) {
            Object o = input.elementAt(i);
            if (o instanceof CaptionValueObject) {
                data = (CaptionValueObject) o;
                data.caption = bidiReorderDir(data.caption, dir);
                data.value = bidiReorderDir(data.value, dir);
                input.setElementAt(data, i);
            }
            if (o instanceof String) {
                String str = (String) o;
                str = bidiReorderDir(str, dir);
                input.setElementAt(str, i);
            }
        }
        return input;
    }

    private Button createControlType(Composite composite, String text) {
        // Registers this dialog as the listener, so widgetSelected receives the events from these
        // buttons.
        Button button = new Button(composite, SWT.RADIO);
        button.setText(text);
        GridData gridData = new GridData();
        button.setLayoutData(gridData);
        button.addSelectionListener(this);
        return button;
    }

    /**
     * Types 1, 2, 3, 7 and 9 have their own panels; every other value, including 0, 4, -1 and the
     * 0 passed for a category, shows the empty panel.
     */
    private void setControlConfig(int controlType) {
        if (controlType == 1) {
            this.stackLayout.topControl = radioListConfig;
        } else if (controlType == 2) {
            this.stackLayout.topControl = checkboxConfig;
        } else if (controlType == 3) {
            this.stackLayout.topControl = listBoxConfig;
        } else if (controlType == 7) {
            this.stackLayout.topControl = comboBoxConfig;
        } else if (controlType == 9) {
            this.stackLayout.topControl = getFromGVConfig;
            // The variable list is loaded from the project only the first time the panel is shown
            // empty, not on every selection.
            if (getFromGVConfig.isGVListEmpty()) {
                Vector v = StudioFunctions.getAllGlobalVariables(project);
                getFromGVConfig.fillGVList(v);
            }
        } else {
            this.stackLayout.topControl = noConfig;
        }
        // enable or disable the label text and the "Store as variable" check box
        this.enableControls(controlType);
        this.stackComposite.layout();
        if (controlType == 2
                && isBidiVisual && checkboxConfig != null) {
            // In visual mode, reapplies the reversal and orientation to the check value field each
            // time that panel is shown, using the current CtrlDir.
            checkboxConfig.checkValue.setFieldReverse(CtrlDir, null);
            checkboxConfig.checkValue.setVisualOrientation(CtrlDir ? SWT.RIGHT_TO_LEFT
                    : SWT.LEFT_TO_RIGHT);
        }
    }

    private void initFields() {
        String label = inputPropInfo.label;
        // Detects the LRO...PDF wrapping that okPressed adds in visual mode; for example, LRO +
        // "abc" + PDF becomes "abc" with wasVisual true.
        boolean wasVisual = label.startsWith(LRO);
        if (wasVisual) {
            label = label.substring(LRO.length());
            if (label.endsWith(PDF)) {
                label = label.substring(0, label.length() - PDF.length());
            }
        }
        // Converts only when the saved form and the current mode differ; without BIDI the markers
        // are still stripped but the text is not converted.
        if (isBIDI) {
            // convert the label to the text mode of the field
            if (isBidiVisual && !wasVisual) {
                label = hatsBidi.convertLogicalToVisual(label, true, true);
            }
            if (!isBidiVisual && wasVisual) {
                label = hatsBidi.convertVisualToLogical(label, true, true);
            }
        }

        labelField.setText(label);
        Object selection = null;
        // Select the widget and configuration matching the control type
        if (inputPropInfo.controlType == 0) {
            selection = editBox;
            if (inputPropInfo.isDojo) {
                selection = dojoEditBox;
            }
            stackLayout.topControl = noConfig;
        } else if (inputPropInfo.controlType == 1) {
            selection = radioButtonList;
            if (inputPropInfo.isDojo) {
                selection = dojoRadioButtonList;
            }
            // Set the controlValues
            radioListConfig.setList(inputPropInfo.controlConfig);
            stackLayout.topControl = radioListConfig;
        } else if (inputPropInfo.controlType == 2) {
            selection = checkBox;
            if (inputPropInfo.isDojo) {
                selection = dojoCheckBox;
            }

            // Expects controlConfig to hold at least one String, the check value.
            checkboxConfig
                    .setCheckValue((String) inputPropInfo.controlConfig
                            .elementAt(0));
            stackLayout.topControl = checkboxConfig;
        } else if (inputPropInfo.controlType == 3) {
            selection = listBox;
            listBoxConfig.setList(inputPropInfo.controlConfig);
            stackLayout.topControl = listBoxConfig;
        }
        else if (inputPropInfo.controlType == 7) {
            selection = dojoComboBox;
            comboBoxConfig.setList(inputPropInfo.controlConfig);
            stackLayout.topControl = comboBoxConfig;
        }
        else if (inputPropInfo.controlType == 4) {
            selection = passwordBox;
            if (inputPropInfo.isDojo) {
                selection = dojoPasswordBox;
            }
            stackLayout.topControl = noConfig;
        } else if (inputPropInfo.controlType == 9) {
            selection = setFromGV;
            // A control that reads from a global variable cannot also store one, so the store
            // check box is disabled.
            if (!disableStore2GV) {
                store2GV.setEnabled(false);
            }
            if (inputPropInfo.controlConfig != null
                    && inputPropInfo.controlConfig.size() > 0) {
                getFromGVConfig
                        .setGV((String) inputPropInfo.controlConfig.elementAt(0));
            }
            if (getFromGVConfig.isGVListEmpty()) {
                Vector v = StudioFunctions.getAllGlobalVariables(project);
                getFromGVConfig.fillGVList(v);
            }
            stackLayout.topControl = getFromGVConfig;
        } else if (inputPropInfo.controlType == -1) {
            selection = doNotRender;
            stackLayout.topControl = noConfig;
        } else {
            stackLayout.topControl = noConfig;
        }
        
        if ( selection != null )
        {
            // Selecting the entry fires the tree listener, which runs setControlConfig and
            // enableControls; the OK button does not exist yet at this point.
            widgetTreeViewer.setSelection(new StructuredSelection(selection), true );
        }
        
        // set the store to gv button
        if (!disableStore2GV && inputPropInfo.storeAsGV) {
            store2GV.setSelection(true);
        }

        // Needed so the topControl chosen above is shown.
        stackComposite.layout();
    }

    public void widgetDefaultSelected(SelectionEvent event) {
    }

    /**
     * Returns early when the clicked button matches the current direction, so only a real change
     * reorders text.
     */
    public void widgetSelected(SelectionEvent event) {
        Widget w = event.widget;
        if (w == LTR_scr) {
            if (!CtrlDir)
                return; // no change
            CtrlDir = false;
        } else if (w == RTL_scr) {
            if (CtrlDir)
                return; // no change
            CtrlDir = true;
        }

        // In visual mode the text stays as typed: only direction flags, field reversal and
        // orientation change.
        if (isBIDI && (w == LTR_scr || w == RTL_scr)) {
            if (isBidiVisual) {
                if (this.checkboxConfig != null) {
                    checkboxConfig.CtrlDir = CtrlDir;
                    checkboxConfig.checkValue.setFieldReverse(CtrlDir, null);
                    checkboxConfig.checkValue
                            .setVisualOrientation(CtrlDir ? SWT.RIGHT_TO_LEFT
                                    : SWT.LEFT_TO_RIGHT);
                }
                if (this.comboBoxConfig != null) {
                    comboBoxConfig.CtrlDir = CtrlDir;
                }
                if (this.radioListConfig != null) {
                    radioListConfig.CtrlDir = CtrlDir;
                }
                if (this.listBoxConfig != null) {
                    listBoxConfig.CtrlDir = CtrlDir;
                }

                labelField.setFieldReverse(CtrlDir, null);
                labelField.setOrientation(SWT.NONE);
                labelField.setVisualOrientation(CtrlDir ? SWT.RIGHT_TO_LEFT
                        : SWT.LEFT_TO_RIGHT);

            } else { // logical text

                // In logical mode the stored info, the list panels, the label and the check value
                // are all reordered or reoriented for the new direction.
                labelField.setOrientation(CtrlDir ? SWT.RIGHT_TO_LEFT
                        : SWT.LEFT_TO_RIGHT);
                inputPropInfo.bidiReorderDir(CtrlDir);

                if (this.checkboxConfig != null) {
                    checkboxConfig.checkValue
                            .setOrientation(CtrlDir ? SWT.RIGHT_TO_LEFT
                                    : SWT.LEFT_TO_RIGHT);
                }

                if (this.comboBoxConfig != null) {
                    comboBoxConfig.setOrientation(CtrlDir);
                }
                if (this.radioListConfig != null) {
                    radioListConfig.setOrientation(CtrlDir);
                }
                if (this.listBoxConfig != null) {
                    listBoxConfig.setOrientation(CtrlDir);
                }

                String str = labelField.getText();
                str = bidiReorderDir(str, CtrlDir);
                labelField.setText(str);

                if (this.checkboxConfig != null) {
                    str = checkboxConfig.checkValue.getText();
                    str = bidiReorderDir(str, CtrlDir);
                    checkboxConfig.checkValue.setText(str);
                }
            } // logical text

        }

    }

    /**
     * For type 9, remembers whether storing was checked, then clears and disables it and disables
     * the label. For any other type, it re-enables storing and restores that check, while -1
     * disables only the label. Example: storing is checked and the user picks 9, so the flag is
     * set and the box is cleared; picking 1 then re-checks the box and resets the flag.
     */
    private void enableControls(int controlType) {
        if (controlType == 9) {
            if (!disableStore2GV) {
                if (this.store2GV.getSelection()) {
                    this.needToRecheckSettingGV = true;
                }
                this.store2GV.setSelection(false);
                this.store2GV.setEnabled(false);
            }
            this.labelField.setEnabled(false);
        } else {
            boolean enable = true;
            if (controlType == -1) {
                enable = false;
            }
            this.labelField.setEnabled(enable);
            if (!disableStore2GV) {
                this.store2GV.setEnabled(true);
                if (needToRecheckSettingGV) {
                    this.store2GV.setSelection(true);
                }
                this.needToRecheckSettingGV = false;
            }
        }
    }

    protected void okPressed() {
        label = labelField.getText();

        if (isBIDI && isBidiVisual) {
            // Visual labels are saved wrapped in LRO...PDF, which initFields later recognises and
            // strips.
            label = LRO + label + PDF; // add begin and end markers
        }
        // Starts empty so types that add a single value (2 and 9) do not keep an earlier result.
        controlConfig = new Vector();
        IOPropertyWidget selectedWidget = null;
        IStructuredSelection selection = (IStructuredSelection)widgetTreeViewer.getSelection();
        if ( selection != null )
        {
            // Relies on the tree listener, which enables OK only when a control entry is selected.
            selectedWidget = (IOPropertyWidget)selection.getFirstElement();
        }
        if (selectedWidget != null) {
            controlType = selectedWidget.getType();
            dojoRequires = selectedWidget.getRequires();
            // Only the Dojo entries carry a require statement, so this tells the Dojo and HTML
            // variants of the same type apart.
            if (dojoRequires != null) {
                isDojo = true;
            } else {
                isDojo = false;
            }
            switch (controlType) {
            case -1:
                controlTypeNls = HatsPlugin.getString("Undefined_control");
                break;
            case 0:
                if (isDojo) {
                    controlTypeNls = HatsPlugin.getString("Dojo_edit_box_control");
                } else {
                    controlTypeNls = HatsPlugin.getString("Edit_box_control");
                }
                // Types 0 and 4 have no configuration panel, so the original config is carried
                // over as a copy that does not share the vector with inputPropInfo.
                controlConfig = (Vector) inputPropInfo.controlConfig.clone();
                break;
            case 1:
                if (isDojo) {
                    controlTypeNls = HatsPlugin.getString("Dojo_radio_list_control");
                } else {
                    controlTypeNls = HatsPlugin.getString("Radio_list_control");
                }
                controlConfig = radioListConfig.getList();
                break;
            case 2:
                if (isDojo) {
                    controlTypeNls = HatsPlugin.getString("Dojo_check_box_control");
                } else {
                    controlTypeNls = HatsPlugin.getString("Check_box_control");
                }
                // Types 2 and 9 produce a one-element config, matching what initFields reads back
                // with elementAt(0).
                controlConfig.add(checkboxConfig.getCheckValue());
                break;
            case 3:
                controlTypeNls = HatsPlugin.getString("List_box_control");
                controlConfig = listBoxConfig.getList();
                break;
            case 4:
                if (isDojo) {
                    controlTypeNls = HatsPlugin.getString("Dojo_password_field_control");
                } else {
                    controlTypeNls = HatsPlugin.getString("Password_field_control");
                }
                controlConfig = (Vector) inputPropInfo.controlConfig.clone();
                break;
            case 7:
                controlTypeNls = HatsPlugin.getString("Dojo_combo_box_control");
                controlConfig = comboBoxConfig.getList();
                break;
            case 9:
                controlTypeNls = HatsPlugin.getString("Get_from_gv_control");
                controlConfig.add(getFromGVConfig.getGV());
                break;
            default:
                break;
            }

        }
        // When storing is disabled the check box was never created, so the result is forced to
        // false.
        if (disableStore2GV) {
            store2GVBoolean = false;
        } else {
            store2GVBoolean = store2GV.getSelection();
        }
        // Closes the dialog with the OK return code after all result fields are set.
        super.okPressed();
    }

    /**
     * The getters from here on return values captured by okPressed; before OK, or after Cancel,
     * they return field defaults.
     */
    public String getLabel() {
        return label;
    }

    public int getControlType() {
        return controlType;
    }

    public String getDojoRequires() {
        return dojoRequires;
    }

    public boolean isDojo() {
        return isDojo;
    }

    public String getControlTypeNls() {
        return controlTypeNls;
    }

    public Vector getControlConfig() {
        return controlConfig;
    }

    public boolean isStore2GV() {
        return store2GVBoolean;
    }

    public boolean getScrnDir() {
        return ScrnDir;
    }

    public void setScrnDir(boolean sd) {
        // Also resets the control direction to the screen direction. If the label field already
        // exists in BIDI mode, it is updated at once; otherwise the value takes effect when the
        // widgets are built.
        ScrnDir = sd;
        CtrlDir = ScrnDir;
        if (labelField != null && isBIDI) {
            if (isBidiVisual) {
                labelField.setFieldReverse(true, labelField);
            } else {
                labelField.setOrientation(CtrlDir ? SWT.RIGHT_TO_LEFT
                        : SWT.LEFT_TO_RIGHT);
            }
        }
    }

    public boolean getCtrlDir() {
        return CtrlDir;
    }

    public void setShowDojoDijits(boolean show) {
        // Must be called before the dialog opens, since the tree is built only once in
        // getTreeInput.
        showDojoDijits = show;
    }

    public boolean getShowDojoDijits() {
        return showDojoDijits;
    }

}
