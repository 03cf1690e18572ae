/*
 * Provides the editor page where a credential mapper specification (CredMapperSpec) gets its
 * network security plugin: no plugin, a custom class typed by the user, or one of the built-in
 * CMInterface classes found for the project. setWEL must run first, because it stores the spec and
 * calls setPluginDetails, and every event handler afterwards reads and writes that spec.
 * setPluginDetails fills the combo, the detail fields and the parameter table from the spec and
 * the current plugin. Edits from the combo, the class field, the add and remove buttons and the
 * in-place value cell are written back into the spec's parameters, and each one raises a WEL_EDIT
 * event to the registered property listeners.
 */
package com.ibm.hats.studio.editors.pages;

import com.ibm.eNetwork.security.sso.PasswordCipher;
import com.ibm.eNetwork.security.sso.cms.CMInterface;
import com.ibm.hats.common.wel.CmPluginSpec;
import com.ibm.hats.common.wel.CredMapperSpec;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.dialogs.AddPluginParameterDialog;
import com.ibm.hats.studio.editors.HEditorPage;
import com.ibm.hats.studio.editors.HEditorSection;
import com.ibm.hats.studio.editors.HMultiPageEditor;
import com.ibm.hats.studio.events.CSFileSelectionEvent;
import com.ibm.hats.studio.events.CSFileSelectionListener;
import com.ibm.hats.studio.misc.InfopopUtil;
import com.ibm.hats.util.HatsMsgs;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.core.runtime.ListenerList;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.jface.viewers.ColumnLayoutData;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.TableEditor;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;

/**
 * NWSecurityPage - This is the Java screen for NW Security.
 */
public class NWSecurityPage extends HEditorPage
        implements CSFileSelectionListener, SelectionListener, ModifyListener, IPropertyChangeListener, FocusListener {
    public static final String Copyright = "© Copyright IBM Corp. 2007, 2013.";
    public static final String CLASS_NAME = "com.ibm.hats.studio.editors.pages.NWSecurityPage";

    /**
     * The spec being edited, set by setWEL; every handler assumes it is already set.
     */
    private CredMapperSpec myWEL;
    /**
     * Parameters of the current plugin, taken from the spec or created empty, and written back to
     * the spec with setParameters after each add, remove or value change.
     */
    private Properties parameters;
    /**
     * Maps the display name of each built-in plugin to an instance of it; the combo entry text is
     * looked up here when the user picks a type.
     */
    private java.util.Hashtable builtInDetails = new Hashtable();
    /**
     * Instance of the current plugin, used for its name, description, author and the per-parameter
     * info (cmiRequired, cmiEncrypted); null when no plugin is chosen.
     */
    private CMInterface pluginDetails;
    /**
     * Class name whose last load failed, so setClassName does not retry it and show the error
     * again when both Enter and focus loss reach it; emptied on a successful load.
     */
    private String lastErrorClassName = "";
    private IProject project;

    private static final int TEXT_HEIGHT_HINT = 50;
    private static final int TEXT_WIDTH_HINT = 375;
    private static final int TABLE_WIDTH = 350;
    private static final int TABLE_HEIGHT = 170;
    private static final int COL_WEIGHT_NAME = 50;
    private static final int COL_WEIGHT_VALUE = 50;

    /**
     * Property name of every change event this page raises; the old and new values are both the
     * same spec object.
     */
    public static final String WEL_EDIT = "WEL_Changed";
    private HEditorSection pluginSection;
    private Combo typeCombo;
    private Text classText;
    private Text nameText;
    private Text descriptionText;
    private Text authorText;
    private HEditorSection initializationSection;
    /**
     * Places valueText over column 1 of the selected row so the value can be edited in place.
     */
    private TableEditor valueEditor;
    private Table parameterTable;
    /**
     * Editor control for the value cell; refreshParameterTable disposes it, and each path that
     * needs it again creates a new one with the same modify, focus and selection listeners.
     */
    private Text valueText;
    private Button addParmButton;
    private Button removeParmButton;
    /**
     * Created on the first addPropertyChangeListener call, so it stays null until someone
     * registers.
     */
    private ListenerList listeners;
    private ResourceBundle hodResourceBundle = ResourceBundle.getBundle("com.ibm.eNetwork.msgs.hod",
                                                                       HatsMsgs.getDefaultLocale());
    /**
     * Chooses flat button styles when the page sits inside an editor.
     */
    private boolean inEditor = true;

    /**
     * NWSecurityPage constructor.
     * 
     * @param parentEditor
     * @param title
     * @param description
     * @param project
     */
    public NWSecurityPage(HMultiPageEditor parentEditor, String title, String description, IProject project) {
        // Passes 1 as the last argument to the base page.
        super(parentEditor, title, description, 1);

        // Computed before the sections are built, because the add and remove buttons read it for
        // their style.
        inEditor = StudioFunctions.isCompositeInEditor(this);
        this.project = project;
        // Builds the plugin section before the parameter section, so both appear in that order on
        // the page.
        createPluginSection();
        createInitializationSection();
        // Runs after both sections exist, so the setBackground override can color them too.
        this.setBackground(getParentEditor().getBackground());
    }

    /**
     * Any exception while building is only printed, which can leave later widgets of this section
     * uncreated.
     */
    private void createPluginSection() {
        try {
            pluginSection = new HEditorSection(this, HatsPlugin.getString("WEL_Select"),
                                               HatsPlugin.getString("WEL_Select_NW"));
            Composite contentArea = pluginSection.getContentArea();
            GridLayout layout = new GridLayout();
            layout.numColumns = 2;
            layout.verticalSpacing = 10;
            layout.horizontalSpacing = 10;
            layout.makeColumnsEqualWidth = false;
            contentArea.setLayout(layout);
            contentArea.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
            Label typeLabel = new Label(contentArea, SWT.LEAD);
            typeLabel.setText(HatsPlugin.getString("WEL_Plugin_type"));
            typeLabel.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));
            // The combo always begins with the "no plugin" and "custom" entries, in that order,
            // and the built-in names follow.
            String[] list = new String[] { HatsPlugin.getString("WEL_Plugin_null"),
                                           HatsPlugin.getString("WEL_Plugin_custom") };
            // Combo width is 375 + 20 = 395 pixels.
            typeCombo = createCombo(contentArea, list, TEXT_WIDTH_HINT + 20, 1);
            // get the list of available CM plugins
            List builtIns = StudioFunctions.getNSBuiltInChoices(project);
            // Built-in classes are loaded through a class loader built for the project's library
            // directory, with this class's loader as its parent.
            ClassLoader cl = StudioFunctions.createLibDirClassLoader(project,
                                                                    this.getClass().getClassLoader());
            for (int i = 0; i < builtIns.size(); i++) {
                String classNameIn = (String) builtIns.get(i);
                try {
                    // A class that fails to load or instantiate is printed and skipped, so it gets
                    // no combo entry.
                    CMInterface plugin = (CMInterface) Class.forName(classNameIn, true, cl).newInstance();
                    typeCombo.add(plugin.getName());
                    // When two built-ins report the same name, the combo shows both entries but
                    // the map keeps only the later instance.
                    builtInDetails.put(plugin.getName(), plugin);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            typeCombo.addSelectionListener(this);
            InfopopUtil.setHelp(typeCombo, "com.ibm.hats.doc.hats2428");
            Label classLabel = new Label(contentArea, SWT.LEAD);
            classLabel.setText(HatsPlugin.getString("WEL_Plugin_class"));
            classLabel.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_BEGINNING));
            // Stays editable, and is enabled only for the custom type; Enter and focus loss both
            // hand its text to setClassName.
            classText = createText(contentArea, "", TEXT_WIDTH_HINT + 30, 1, false);
            classText.addFocusListener(this);
            classText.addSelectionListener(this);
            InfopopUtil.setHelp(classText, "com.ibm.hats.doc.hats2429");
            Label nameLabel = new Label(contentArea, SWT.LEAD);
            nameLabel.setText(HatsPlugin.getString("WEL_Plugin_name"));
            nameLabel.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_BEGINNING));
            // Name, description and author come from the plugin and cannot be edited here.
            nameText = createText(contentArea, "", TEXT_WIDTH_HINT + 30, 1, true);
            Label descriptionLabel = new Label(contentArea, SWT.LEAD);
            descriptionLabel.setText(HatsPlugin.getString("WEL_Plugin_description"));
            descriptionLabel.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_BEGINNING));
            // Description box is 50 − 10 = 40 pixels high and 375 + 15 = 390 pixels wide, and it
            // wraps and scrolls vertically.
            descriptionText = new Text(contentArea, SWT.READ_ONLY | SWT.BORDER | SWT.MULTI | SWT.V_SCROLL | SWT.WRAP);
            GridData descData = new GridData();
            descData.heightHint = TEXT_HEIGHT_HINT - 10;
            descData.widthHint = TEXT_WIDTH_HINT + 15;
            descData.horizontalSpan = 1;
            descriptionText.setLayoutData(descData);
            Label authorLabel = new Label(contentArea, SWT.LEAD);
            authorLabel.setText(HatsPlugin.getString("WEL_Plugin_author"));
            authorLabel.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_BEGINNING));
            authorText = createText(contentArea, "", TEXT_WIDTH_HINT + 30, 1, true);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * As in the plugin section, an exception here is only printed.
     */
    private void createInitializationSection() {
        try {
            initializationSection = new HEditorSection(this, HatsPlugin.getString("WEL_Initialization"),
                                                       HatsPlugin.getString("WEL_Initialization_parms"));
            Composite contentArea = initializationSection.getContentArea();
            GridLayout layout = new GridLayout();
            layout.numColumns = 2;
            layout.verticalSpacing = 10;
            layout.horizontalSpacing = 10;
            layout.makeColumnsEqualWidth = false;
            contentArea.setLayout(layout);
            contentArea.setLayoutData(new GridData());
            Label selectLabel = new Label(contentArea, SWT.HORIZONTAL);
            selectLabel.setText(HatsPlugin.getString("WEL_Select_parm"));
            GridData gridDataL = new GridData();
            gridDataL.horizontalSpan = 2;
            selectLabel.setLayoutData(gridDataL);
            // FULL_SELECTION lets a click anywhere in a row select the whole row; widgetSelected
            // then opens the value editor for that row.
            parameterTable = new Table(contentArea, SWT.BORDER | SWT.V_SCROLL | SWT.H_SCROLL | SWT.FULL_SELECTION);
            parameterTable.addSelectionListener(this);
            GridData gridDataTable = new GridData(GridData.VERTICAL_ALIGN_FILL
                                                  | GridData.HORIZONTAL_ALIGN_FILL);
            gridDataTable.heightHint = TABLE_HEIGHT;
            gridDataTable.widthHint = TABLE_WIDTH;
            parameterTable.setLayoutData(gridDataTable);
            initTableLayout();
            // Only column 1 (value) is ever edited; parameter names in column 0 are fixed.
            valueEditor = new TableEditor(parameterTable);
            // Child of the table so the TableEditor can position it over a cell.
            valueText = new Text(parameterTable, SWT.NONE);
            valueText.addSelectionListener(this);
            valueText.addModifyListener(this);
            valueText.addFocusListener(this);
            valueEditor.horizontalAlignment = SWT.LEFT;
            valueEditor.grabHorizontal = true;
            // The value editor is at least 50 pixels wide and grows to fill the cell.
            valueEditor.minimumWidth = COL_WEIGHT_VALUE;
            parameterTable.addSelectionListener(this);
            Composite buttonComposite = new Composite(contentArea, SWT.NONE);
            buttonComposite.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING
                                                       | GridData.VERTICAL_ALIGN_BEGINNING));
            GridLayout buttonLayout = new GridLayout();
            buttonLayout.marginHeight = 0;
            buttonLayout.numColumns = 1;
            buttonLayout.verticalSpacing = 5;
            buttonComposite.setLayout(buttonLayout);
            buttonComposite.setBackground(this.getBackground());
            // Both buttons share one help topic.
            addParmButton = new Button(buttonComposite, SWT.CENTER | SWT.PUSH | (inEditor ? SWT.FLAT : SWT.NONE));
            addParmButton.setText(HatsPlugin.getString("WEL_Plugin_addParm"));
            addParmButton.addSelectionListener(this);
            addParmButton.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));
            InfopopUtil.setHelp(addParmButton, "com.ibm.hats.doc.hats0126");

            removeParmButton = new Button(buttonComposite, SWT.CENTER | SWT.PUSH | (inEditor ? SWT.FLAT : SWT.NONE));
            removeParmButton.setText(HatsPlugin.getString("WEL_Plugin_removeParm"));
            removeParmButton.addSelectionListener(this);
            removeParmButton.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));
            InfopopUtil.setHelp(removeParmButton, "com.ibm.hats.doc.hats0126");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the background of this page and of its editor sections.
     * 
     * @param c
     *            org.eclipse.swt.graphics.Color
     */
    @Override
    public void setBackground(Color c) {
        // Only children that are HEditorSection get the color; other direct children keep their
        // own background.
        super.setBackground(c);
        Control[] children = getChildren();
        for (int i = 0; i < children.length; i++) {
            if (children[i] instanceof HEditorSection) {
                children[i].setBackground(c);
                continue;
            }
        }
    }

    /**
     * setWEL - set our WEL object and load the data.
     */
    public void setWEL(CredMapperSpec wel) {
        // Every later handler depends on this field being set here.
        myWEL = wel;

        myWEL.getNsPluginSpec();

        // A null plugin spec shows the "no plugin" entry and clears the fields and table.
        if (myWEL.getNsPluginSpec() == null) {
            setPluginDetails("");
        } else {
            // Uses the same project library class loader as the built-in list, so custom classes
            // in the project's libraries can load.
            ClassLoader cl = StudioFunctions.createLibDirClassLoader(project,
                                                                     this.getClass().getClassLoader());
            String classNameIn = myWEL.getNsPluginSpec().getPluginClassname();

            try {
                // The loaded instance becomes pluginDetails before setPluginDetails runs, because
                // that method reads it for the name, description and parameter info.
                pluginDetails = (CMInterface) Class.forName(classNameIn, true, cl).newInstance();
                setPluginDetails(pluginDetails.getName());
            } catch (Exception ex) {
                // When the class cannot be loaded, the page shows "no plugin", while the spec
                // itself is left as it was.
                setPluginDetails("");
                System.out.println("error loading class for " + classNameIn);
                ex.printStackTrace();
            }
        }
    }

    /**
     * Each listener added here gets every WEL_EDIT event from firePropertyChangeEvent.
     */
    public void addPropertyChangeListener(IPropertyChangeListener l) {

        if (listeners == null) {
            listeners = new ListenerList();
        }

        listeners.add(l);
    }

    /**
     * CSFileSelectionListener implementation
     * 
     * @param event
     *            com.ibm.hats.studio.events.CSFileSelectionEvent
     */
    public void fileChanged(CSFileSelectionEvent event) {

    }

    /**
     * SelectionListener implementation (Selection)
     * 
     * @param event
     *            org.eclipse.swt.events.SelectionEvent
     */
    public void widgetSelected(SelectionEvent event) {

        // Choosing a type replaces the spec's plugin at once, and the new spec starts from the
        // plugin's own state through the CmPluginSpec constructor.
        if (event.getSource() == typeCombo) {
            String selectedType = typeCombo.getText();
            // "No plugin" removes the spec's plugin and the current plugin instance.
            if (selectedType.equals(HatsPlugin.getString("WEL_Plugin_null"))) {
                myWEL.setNsPluginSpec(null);
                pluginDetails = null;
            } else {
                // Choosing "custom" normally finds no built-in with that name, so the spec is set
                // to null and setPluginDetails clears the fields and enables the class field for
                // typing.
                pluginDetails = (CMInterface) builtInDetails.get(selectedType);
                if (pluginDetails != null) {
                    CmPluginSpec newSpec = new CmPluginSpec(pluginDetails, 1);
                    myWEL.setNsPluginSpec(newSpec);
                } else {
                    myWEL.setNsPluginSpec(null);
                }
            }
            // The combo text is passed as the plugin name; for a built-in it matches an entry and
            // fills the page from pluginDetails.
            setPluginDetails(typeCombo.getText());
            setEnabledFields(typeCombo.getText());
            // Raised for every type change, even when the same entry is chosen again.
            firePropertyChangeEvent(new PropertyChangeEvent(this, WEL_EDIT, myWEL, myWEL));

        } else if (event.getSource() == addParmButton) {
            addParmPressed();
        } else if (event.getSource() == removeParmButton) {
            removeParmPressed();
        } else if (event.getSource() == parameterTable) {
            try {
                // getSelectionIndex returns -1 when no row is selected, and then nothing is
                // opened.
                int index = parameterTable.getSelectionIndex();
                if (index != -1) {
                    TableItem item = parameterTable.getItem(index);
                    Properties p = pluginDetails.getParameterInfo(item.getText(0));
                    String value = p.getProperty("cmiRequired");
                    // A parameter whose info marks cmiRequired as "true" cannot be removed.
                    removeParmButton.setEnabled(!value.equals("true"));
                    // Rebuilt here because every table refresh disposes the editor control.
                    if (valueText.isDisposed()) {
                        valueText = new Text(parameterTable, SWT.NONE);
                        valueText.addModifyListener(this);
                        valueText.addFocusListener(this);
                        valueText.addSelectionListener(this);
                    }

                    // Attaches the editor to the value column of the chosen row.
                    valueEditor.setEditor(valueText, item, 1);
                    // The modify listener is detached while the cell text is copied in, so filling
                    // the editor does not count as a user change.
                    valueText.removeModifyListener(this);
                    valueText.setText(item.getText(1));
                    valueText.addModifyListener(this);
                    valueText.selectAll();
                    valueText.setFocus();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * SelectionListener (Defaults) implementation
     * 
     * @param event
     *            org.eclipse.swt.events.SelectionEvent
     */
    public void widgetDefaultSelected(SelectionEvent event) {

        // Enter in the value cell or in the class field commits it, as losing focus does in
        // focusLost.
        if (event.getSource() == valueText) {
            setValueText();
        } else if (event.getSource() == classText) {
            setClassName();
        }
    }

    /**
     * ModifyListener implementation (Modify)
     * 
     * @param event
     *            org.eclipse.swt.events.ModifyEvent
     */
    public void modifyText(ModifyEvent event) {

    }

    /**
     * Calls each registered listener in turn, on the caller's thread; with no listeners registered
     * nothing happens.
     */
    private void firePropertyChangeEvent(PropertyChangeEvent e) {

        if (listeners != null) {
            // getListeners returns an array, so the loop runs over that array rather than over the
            // live list.
            Object[] array = listeners.getListeners();

            for (int i = 0; i < array.length; i++) {
                ((IPropertyChangeListener) array[i]).propertyChange(e);
            }
        }
    }

    /**
     * IPropertyChangeListener implementation
     * 
     * @param e
     *            org.eclipse.jface.util.PropertyChangeEvent
     */
    public void propertyChange(PropertyChangeEvent e) {

    }

    /**
     * Creates a combo with no initial items.
     */
    private Combo createCombo(Composite parent, int width, int numCells) {
        return createCombo(parent, null, width, numCells);
    }

    /**
     * createCombo - common utility method to create a Combo.
     * 
     * @param parent
     * @param list
     * @param width
     * @param numCells
     */
    private Combo createCombo(Composite parent, String[] list, int width, int numCells) {

        // READ_ONLY limits the combo to its listed entries, so its text is always one of them.
        Combo combo = new Combo(parent, SWT.DROP_DOWN | SWT.READ_ONLY);

        if (list != null) {
            for (int i = 0; i < list.length; i++) {
                combo.add(list[i]);
            }
        }

        GridData gridData = new GridData();
        gridData.horizontalSpan = numCells;

        // A width of -1 sets no width hint, so the layout sizes the combo.
        if (width != -1) {
            gridData.widthHint = width;
        }

        combo.setLayoutData(gridData);
        return combo;
    }

    /**
     * Selects the first item whose text equals val; with no match no item is selected by this
     * method.
     */
    private void setComboValue(Combo combo, String val) {

        combo.clearSelection();

        for (int i = 0; i < combo.getItemCount(); i++) {
            if (combo.getItem(i).equals(val)) {
                combo.select(i);
                break;
            }
        }
    }

    /**
     * createText - common utility method for creating a text field.
     * 
     * @param parent
     * @param text
     * @param width
     * @param numCells
     * @param readOnly
     */
    private Text createText(Composite parent, String text, int width, int numCells, boolean readOnly) {

        // readOnly chooses whether SWT.READ_ONLY is added; both kinds are single-line, bordered
        // and scroll horizontally.
        Text textField;

        if (readOnly) {
            textField = new Text(parent, SWT.READ_ONLY | SWT.BORDER | SWT.SINGLE | SWT.H_SCROLL);
        } else {
            textField = new Text(parent, SWT.BORDER | SWT.SINGLE | SWT.H_SCROLL);
        }

        textField.setText(text);
        GridData gridData = new GridData();
        gridData.widthHint = width;
        gridData.horizontalSpan = numCells;
        textField.setLayoutData(gridData);
        return textField;
    }

    /**
     * initTableLayout - layout the table initially.
     */
    private void initTableLayout() {

        // TableLayout splits the table width by column weight; both weights are 50, so at the
        // 350-pixel hint each column gets about half.
        TableLayout layout = new TableLayout();
        parameterTable.setLinesVisible(true);
        parameterTable.setHeaderVisible(true);
        parameterTable.setLayout(layout);

        TableColumn column1 = new TableColumn(parameterTable, SWT.NONE);
        column1.setText(HatsPlugin.getString("WEL_Name"));
        // The true flag lets the user resize the column.
        ColumnLayoutData cld1 = new ColumnWeightData(COL_WEIGHT_NAME, true);
        layout.addColumnData(cld1);

        TableColumn column2 = new TableColumn(parameterTable, SWT.NONE);
        column2.setText(HatsPlugin.getString("WEL_Value"));
        ColumnLayoutData cld2 = new ColumnWeightData(COL_WEIGHT_VALUE, true);
        layout.addColumnData(cld2);
    }

    /**
     * setEnabledFields - set the various fields enabled/disabled on this page.
     */
    private void setEnabledFields(String pluginType) {

        // The remove button needs a plugin type other than "no plugin" and a selected row; for
        // example, the custom type with no row selected leaves it disabled.
        boolean enableButtonFlag = !pluginType.equals(HatsPlugin.getString("WEL_Plugin_null"));
        removeParmButton.setEnabled(enableButtonFlag && (parameterTable.getSelectionCount() != 0));
        // Only the custom type lets the class name be typed; built-in types show their class
        // read-only.
        classText.setEnabled(pluginType.equals(HatsPlugin.getString("WEL_Plugin_custom")));
    }

    /**
     * FocusListener implementation
     * 
     * @param event
     *            org.eclipse.swt.events.FocusEvent
     */
    public void focusLost(FocusEvent event) {

        // Leaving the value cell or the class field commits its text, so a change is kept without
        // pressing Enter.
        if (event.getSource() == valueText) {
            setValueText();
        } else if (event.getSource() == classText) {
            setClassName();
        }
    }

    public void focusGained(FocusEvent event) {

        // Selects the whole value when the cell gets focus, so typing replaces it.
        if (event.getSource() == valueText) {
            valueText.selectAll();
        }
    }

    /**
     * refreshParameterTable - refresh our parameter table in the Java NW Security page.
     * 
     * @param parameters
     *            java.util.Properties
     * @param plugin
     *            com.ibm.eNetwork.security.sso.cms.CMInterface
     */
    private void refreshParameterTable(Properties parameters, CMInterface plugin) {

        // The editor control sits over a row that is about to be removed, so it is disposed;
        // selection paths recreate it when it is needed again.
        if (!valueText.isDisposed()) {
            valueText.dispose();
        }

        // The table is rebuilt from the given parameters every time, and any row selection is
        // lost.
        parameterTable.removeAll();
        String nextParameter;
        String value;
        String encrypt;
        Vector definedParameters = new Vector();

        Vector parameterList = new Vector();
        // Only the keys of the Properties are collected here; values are read per key below.
        Enumeration e = parameters.keys();

        while (e.hasMoreElements()) {
            String parmKey = (String) e.nextElement();
            parameterList.addElement(parmKey);
        }

        // Rows appear in the order returned by StudioFunctions.sortStringVector.
        parameterList = StudioFunctions.sortStringVector(parameterList);

        for (int i = 0; i < parameterList.size(); i++) {
            nextParameter = (String) parameterList.elementAt(i);
            value = parameters.getProperty(nextParameter);
            // Callers pass a null plugin only together with empty Properties, so this loop never
            // runs without a plugin.
            Properties p = plugin.getParameterInfo(nextParameter);

            // Only parameters that the plugin describes get a row and count as defined; any other
            // parameter raises an error dialog and gets no row.
            if ((p != null) && (!p.isEmpty())) {
                definedParameters.addElement(nextParameter);
                TableItem t = new TableItem(parameterTable, SWT.NONE);
                t.setText(0, nextParameter);
                encrypt = p.getProperty("cmiEncrypted");

                // Encrypted values are decrypted only to count their characters; the cell shows
                // one asterisk per character, so a three-character secret shows as "***".
                if ((encrypt != null) && encrypt.equals("true")) {
                    String testValue = PasswordCipher.decrypt(value);
                    String asterisks = "";

                    for (int ii = 0; ii < testValue.length(); ii++) {
                        asterisks += "*";
                    }

                    t.setText(1, asterisks);
                } else {
                    t.setText(1, value);
                }
            } else {
                // One dialog opens for each stored parameter that the plugin has no info for.
                MessageDialog.openError(getShell(),
                                        HatsPlugin.getString("WEL_Plugin_error_title"),
                                        HatsPlugin.getString("WEL_parminfo_missing", nextParameter));
            }
        }

        // Set when the plugin declares a parameter that has no row yet; the loop stops at the
        // first such parameter.
        boolean moreFound = false;

        if (plugin != null) {
            String[] parms = plugin.getParameters();

            if (parms != null) {
                int i = 0;

                // For example, with declared parameters {a, b} and only a in the table, b is found
                // and adding stays possible.
                while ((i < parms.length) && !moreFound) {
                    String parm = parms[i++];

                    if (!definedParameters.contains(parm)) {
                        moreFound = true;
                    }
                }
            }
        }

        // Adding is enabled only while the plugin has undefined parameters left, so a null plugin
        // or one with every parameter defined disables it.
        addParmButton.setEnabled(moreFound);
        removeParmButton.setEnabled(false);
    }

    /**
     * selectParameterInTable - finds passed in parameter name in the table and selects it.
     * 
     * @param parmToFind
     *            java.lang.String
     */
    private void selectParameterInTable(String parmToFind) {

        // Searches rows from the top and stops at the first name that matches.
        int row = parameterTable.getItemCount();
        boolean found = false;

        // A programmatic select raises no selection event, so the remove button state is not
        // updated here.
        for (int j = 0; (j < row) && !found; j++) {
            TableItem item = parameterTable.getItem(j);

            if (item.getText(0).equals(parmToFind)) {
                found = true;
                parameterTable.select(j);

                // Recreated with the same three listeners as in widgetSelected, because refreshes
                // dispose it.
                if (valueText.isDisposed()) {
                    valueText = new Text(parameterTable, SWT.NONE);
                    valueText.addModifyListener(this);
                    valueText.addFocusListener(this);
                    valueText.addSelectionListener(this);
                }

                valueEditor.setEditor(valueText, item, 1);
                valueText.removeModifyListener(this);
                valueText.setText(item.getText(1));
                valueText.addModifyListener(this);
                valueText.selectAll();
                valueText.setFocus();
            }
        }
    }

    /**
     * addParmPressed - handle the addition of a new parameter.
     */
    private void addParmPressed() {

        // the dialog gets only the names of the parameters already defined
        Enumeration keys = parameters.keys();
        // Every stored key is passed, including ones the plugin has no info for.
        Vector definedParameters = new Vector();

        while (keys.hasMoreElements()) {
            String parmName = (String) keys.nextElement();
            definedParameters.add(parmName);
        }

        // The dialog is given the current plugin and the class name typed in the class field.
        AddPluginParameterDialog dialog = new AddPluginParameterDialog(getShell(),
                                                                       HatsPlugin.getString("WEL_add_plugin_parameter_title"),
                                                                       definedParameters, pluginDetails, classText.getText());

        // A cancelled dialog leaves the parameters unchanged.
        if (dialog.open() == Window.OK) {
            String[] parmsToAdd = dialog.getParametersAdded();
            String value = dialog.getParameterValue();

            // Every parameter chosen in one dialog gets the same value; each is encrypted on its
            // own, based on that parameter's cmiEncrypted flag.
            for (int i = 0; i < parmsToAdd.length; i++) {
                String newValue = value;
                // The dialog offers only parameters of pluginDetails, so each chosen name is
                // expected to have info here.
                Properties p = pluginDetails.getParameterInfo(parmsToAdd[i]);
                String encrypt = p.getProperty("cmiEncrypted");

                if ((encrypt != null) && encrypt.equals("true")) {
                    newValue = PasswordCipher.encrypt(newValue);
                }

                parameters.put(parmsToAdd[i], newValue);
            }

            // Writes the updated Properties back to the spec before the table is rebuilt from
            // them.
            myWEL.getNsPluginSpec().setParameters(parameters);
            refreshParameterTable(parameters, pluginDetails);
        }

        // The change event is raised whether or not the dialog was confirmed.
        firePropertyChangeEvent(new PropertyChangeEvent(this, WEL_EDIT, myWEL, myWEL));
    }

    /**
     * resetCustomClassFields - reset the custom plugin fields on this page.
     */
    private void resetCustomClassFields() {

        // Clears the plugin instance and gives the page a new empty parameter set, leaving the
        // spec itself to the caller.
        pluginDetails = null;
        nameText.setText("");
        authorText.setText("");
        descriptionText.setText("");
        parameters = new Properties();
        refreshParameterTable(parameters, pluginDetails);
    }

    /**
     * removeParmPressed - handle the remove of a parameter.
     */
    private void removeParmPressed() {

        // Does nothing when no row is selected.
        int index = parameterTable.getSelectionIndex();

        if (index != -1) {
            TableItem item = parameterTable.getItem(index);
            String currentParameter = item.getText(0);
            parameters.remove(currentParameter);
            parameterTable.remove(index);
            // The spec receives the reduced parameters, and the table is then rebuilt from them,
            // which also disables the remove button again.
            myWEL.getNsPluginSpec().setParameters(parameters);
            refreshParameterTable(parameters, pluginDetails);

            // now select the first item in the table (if exists)

            if (parameterTable.getItemCount() > 0) {
                // Reopens the value editor on the new first row, so the user can keep editing
                // without clicking.
                item = parameterTable.getItem(0);
                selectParameterInTable(item.getText(0));
            }
        }
    }

    /**
     * setClassName - we ensure that the class name entered is a viable class. If so, we create a
     * CmInterface plugin and fetch all of its parameters. Else, we don't support it.
     */
    private void setClassName() {

        // The class name is loaded through the project library class loader, as the built-in
        // plugins are.
        ClassLoader cl = StudioFunctions.createLibDirClassLoader(project,
                                                                 this.getClass().getClassLoader());
        String classNameIn = classText.getText();
        String currentClassName = "";
        CmPluginSpec nsSpec = myWEL.getNsPluginSpec();

        if (nsSpec != null) {
            currentClassName = nsSpec.getPluginClassname();
        }

        // Typing back the class the spec already holds does nothing; with no spec, an empty field
        // matches "" and also does nothing.
        if (!classNameIn.equals(currentClassName)) {
            // A name that just failed is skipped until a different name is tried or a load
            // succeeds.
            if (!classNameIn.equals(lastErrorClassName)) {
                try {
                    pluginDetails = (CMInterface) Class.forName(classNameIn, true, cl).newInstance();
                    CmPluginSpec newSpec = new CmPluginSpec(pluginDetails, 1);
                    myWEL.setNsPluginSpec(newSpec);
                    // A successful load clears the failure memory, so a later failing name is
                    // reported again.
                    lastErrorClassName = "";
                    setPluginDetails(pluginDetails.getName());
                } catch (ClassNotFoundException e1) {
                    // remember the failing name so the same error is not reported again
                    lastErrorClassName = classNameIn;
                    MessageDialog.openError(getShell(), HatsPlugin.getString("WEL_Plugin_error_title"),
                                            HatsPlugin.getString("WEL_Plugin_classNotFound", classNameIn));
                    // On any failure the spec loses its plugin and the page clears the custom
                    // fields and the table, but the combo still shows "custom".
                    myWEL.setNsPluginSpec(null);
                    resetCustomClassFields();
                } catch (InstantiationException e2) {
                    lastErrorClassName = classNameIn;
                    MessageDialog.openError(getShell(), HatsPlugin.getString("WEL_Plugin_error_title"),
                                            HatsPlugin.getString("WEL_Plugin_instantiationError", classNameIn));
                    myWEL.setNsPluginSpec(null);
                    resetCustomClassFields();
                } catch (Exception e3) {
                    lastErrorClassName = classNameIn;
                    System.out.println("unknown error in class");
                    e3.printStackTrace();
                    myWEL.setNsPluginSpec(null);
                    resetCustomClassFields();
                }

                // Raised after each load attempt, whether it succeeded or failed, but not for
                // skipped names.
                firePropertyChangeEvent(new PropertyChangeEvent(this, WEL_EDIT, myWEL, myWEL));
            }
        }
    }

    /**
     * Commits the text of the value cell to the selected row, the parameters and the spec.
     */
    private void setValueText() {

        // With no selected row the typed text is discarded.
        int index = parameterTable.getSelectionIndex();

        if (index != -1) {
            TableItem item = parameterTable.getItem(index);
            String currentValue = item.getText(1);
            String newValue = valueText.getText();

            // Encrypted cells show asterisks, so leaving them untouched compares equal and keeps
            // the stored encrypted value; only new text replaces it.
            if (!currentValue.equals(newValue)) {
                Properties p = pluginDetails.getParameterInfo(item.getText(0));
                String encrypt = p.getProperty("cmiEncrypted");

                // The row shows one asterisk per typed character, while the parameters store the
                // encrypted text.
                if ((encrypt != null) && encrypt.equals("true")) {
                    String asterisks = "";

                    for (int i = 0; i < newValue.length(); i++) {
                        asterisks += "*";
                    }

                    newValue = PasswordCipher.encrypt(newValue);
                    item.setText(1, asterisks);
                } else {
                    item.setText(1, newValue);
                }

                // The key is the parameter name in column 0 of the row being edited.
                parameters.put(item.getText(0), newValue);
                myWEL.getNsPluginSpec().setParameters(parameters);
                firePropertyChangeEvent(new PropertyChangeEvent(this, WEL_EDIT, myWEL, myWEL));
            }
        }
    }

    /**
     * setPluginDetails - show the various NW plugin details.
     */
    private void setPluginDetails(String pluginName) {

        // Read before any branch, because both the custom and the built-in paths take their
        // parameters from the spec.
        CmPluginSpec pluginSpec = myWEL.getNsPluginSpec();

        // An empty name, null, or the "no plugin" entry text all lead to the "no plugin" branch at
        // the end.
        if ((pluginName != null) && !pluginName.equals("")
            && !pluginName.equals(HatsPlugin.getString("WEL_Plugin_null"))) {

            // indexOf returns -1 when the name is not a combo entry; for example, a custom class
            // whose plugin name is not a built-in name is shown as "custom".
            int typeIndex = typeCombo.indexOf(pluginName);

            // The "custom" entry text itself also takes this branch, so choosing "custom" in the
            // combo comes here as well.
            if ((typeIndex == -1) || pluginName.equals(HatsPlugin.getString("WEL_Plugin_custom"))) {
                typeIndex = typeCombo.indexOf(HatsPlugin.getString("WEL_Plugin_custom"));

                // Fields are filled only when the spec has a plugin with a non-empty class name
                // and an instance is loaded; otherwise everything is cleared so a class can be
                // typed.
                if ((pluginSpec != null) && (pluginDetails != null)
                    && !pluginSpec.getPluginClassname().equals("")) {
                    classText.setText(pluginSpec.getPluginClassname());
                    // A custom plugin keeps the parameters stored in its spec, as a built-in one
                    // does in the branch below.
                    parameters = pluginSpec.getParameters();
                    // Rebuilding the table also sets the add and remove button states.
                    refreshParameterTable(parameters, pluginDetails);
                    nameText.setText(pluginDetails.getName());
                    descriptionText.setText(pluginDetails.getDescription());
                    authorText.setText(pluginDetails.getAuthor());
                } else {
                    classText.setText("");
                    nameText.setText("");
                    authorText.setText("");
                    descriptionText.setText("");
                    parameters = new Properties();
                    refreshParameterTable(parameters, pluginDetails);
                }
            } else {
                // A built-in plugin shows its display name and the runtime class name of its
                // instance, which setWEL or the combo handler must have set.
                nameText.setText(pluginName);
                classText.setText(pluginDetails.getClass().getName());
                descriptionText.setText(pluginDetails.getDescription());
                authorText.setText(pluginDetails.getAuthor());
                // A built-in chosen without a spec gets an empty parameter set.
                parameters = (pluginSpec != null) ? pluginSpec.getParameters() : new Properties();
                refreshParameterTable(parameters, pluginDetails);
            }

            // Selects "custom" or the matching built-in, depending on the branch above.
            typeCombo.select(typeIndex);
        } else {
            // Clears every field, the parameters and the plugin instance, so no stale plugin stays
            // after the "no plugin" type is shown.
            typeCombo.select(typeCombo.indexOf(HatsPlugin.getString("WEL_Plugin_null")));
            nameText.setText("");
            classText.setText("");
            authorText.setText("");
            descriptionText.setText("");
            parameters = new Properties();
            pluginDetails = null;
            refreshParameterTable(parameters, pluginDetails);
        }

        // Called on every path, so the class field and the remove button always match the type the
        // combo ends up showing.
        setEnabledFields(typeCombo.getText());
    }
}
