/*
 * Builds a scrollable preference page of checkboxes, a font-size combo and four color buttons,
 * loads them from the plug-in's preference store and writes them back on Apply or OK.
 * createContents lays out the widgets, then retrieveValues copies stored values into both the
 * widgets and a set of cached boolean fields. Widget edits reach widgetSelected or propertyChange,
 * which only set the shared isDirty flag, and performApply and performOk call storeValues only
 * while that flag is set. storeValues writes the controls, compares new values with the cached
 * copies to decide whether to refresh project views or reset tip keys, then updates the cache. An
 * optional license checkbox keeps its value in a separate enablement store and is guarded by null
 * checks wherever it is used.
 */
package com.ibm.hats.studio.perspective.preferences;

import com.ibm.etools.terminal.beans.Screen;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.StudioConstants;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.misc.ColorButton;
import com.ibm.hats.studio.misc.HScrolledComposite;
import com.ibm.hats.studio.misc.InfopopUtil;
import com.ibm.hats.studio.views.HatsProjectView;
import com.ibm.hats.studio.views.ejb.EjbProjectView;
import com.ibm.wdht.enablement.EnablementPlugin;
import com.ibm.wdht.enablement.ui.EnablementUiUtils;

import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.swt.SWT;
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
import org.eclipse.swt.widgets.Widget;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;

/**
 * Preference page used to modify the display options for the HATS Perspective
 * in the Workbench.
 */
public class PerspectivePage
  extends PreferencePage
  implements IWorkbenchPreferencePage, StudioConstants, SelectionListener, IPropertyChangeListener {

  public static final String Copyright =
    "© Copyright IBM Corp. 2007, 2013.";

  public static final String CLASS_NAME = "com.ibm.hats.studio.perspective.preferences.PerspectivePage";

  /**
   * Checkbox widgets, one per boolean preference; createButton makes this page the selection
   * listener of each, so widgetSelected tells them apart by identity.
   */
  Button hideFileExt;
  Button displayTransformation;
  Button displayEvent;
  Button displayTemplate;
  Button displayMacro;
  Button displayCapturedScreen;
  Button displayBLogic;
  Button displayCommon;
  Button displayConnection;
  Button displayMacroEvent;
  Button displayTips;
  Button displayMigrationWarning;
  Button macroPromptAll;
  Button showDisplayTerminal;
  Button showExtractHiddenField;
  Button showQualifiedName;
  Button showIncompatibleJREWarning;
  /**
   * Created only when StudioFunctions.isInteropAvailable() is false and null otherwise, which is
   * why each use checks for null. Its value lives in the enablement plug-in's store, not in this
   * page's store.
   */
  Button performLicenseSettingsCheck;
  Button displayNameWarning;

  /**
   * Values last read from or written to the store. storeValues compares widget state against these
   * to pick which project-view refreshes to run, then overwrites them, so a second save with no
   * edits triggers no refresh.
   */
  boolean hideFileExtValue;
  boolean displayTransformationValue;
  boolean displayEventValue;
  boolean displayTemplateValue;
  boolean displayMacroValue;
  boolean displayCapturedScreenValue;
  boolean displayBLogicValue;
  boolean displayCommonValue;
  boolean displayConnectionValue;
  boolean displayMacroEventValue;
  boolean displayTipsValue;
  boolean termFixedFontValue;
  boolean displayMigrationWarningValue;
  boolean macroPromptAllValue;
  boolean showDisplayTerminalValue;
  boolean showExtractHiddenFieldValue;
  boolean showQualifiedNameValue;
  boolean showIncompatibleJREWarningValue;
  boolean performLicenseSettingsCheckValue;
  boolean displayNameWarningValue;
  /**
   * Set by widget edits and by Restore Defaults; performApply and performOk skip storing while it
   * is false.
   */
  boolean isDirty;
  /**
   * Holds the combo's selection index, not a font size.
   */
  int termFixedFontSizeValue;

  Button termFixedFont;
  Label termFixedFontSizeLabel;
  Combo termFixedFontSizeCombo;
  ColorButton inputFieldColorButton;
  ColorButton protectedFieldColorButton;
  ColorButton patternMatchColorButton;
  ColorButton hiddenFieldColorButton;
  /**
   * Kept so setInfopops can attach page-level help to the container passed in.
   */
  Composite parent;

  public PerspectivePage() {
  }

  /*
   * @see PreferencePage#createContents(Composite)
   */
  protected Control createContents(Composite parent) {    
    this.parent = parent;
    // The content goes inside a scrolling composite so the page can scroll when the dialog is
    // smaller than the widgets' preferred size.
    HScrolledComposite scrolledComposite = new HScrolledComposite(parent, SWT.V_SCROLL | SWT.H_SCROLL);
    Composite composite = new Composite(scrolledComposite, SWT.NONE);
    scrolledComposite.setContent(composite);

    GridLayout layout = new GridLayout();
    layout.marginHeight = 0;
    layout.marginWidth = 0;
    composite.setLayout(layout);
    GridData data = new GridData();
    data.verticalAlignment = GridData.FILL;
    data.horizontalAlignment = GridData.FILL;
    composite.setLayoutData(data);
    hideFileExt = createButton(composite, HatsPlugin.getString("hideFileExtPref"), SWT.CHECK, 1);
    displayTips = createButton(composite, HatsPlugin.getString("displayTipsPref"), SWT.CHECK, 1);
    displayMigrationWarning = createButton(composite, HatsPlugin.getString("displayMigrationWarningPref"), SWT.CHECK, 1);
    showDisplayTerminal = createButton(composite, HatsPlugin.getString("showDisplayTerminalPref"), SWT.CHECK, 1);
    showExtractHiddenField = createButton(composite, HatsPlugin.getString("showExtractHiddenFieldPref"), SWT.CHECK, 1);
    showQualifiedName = createButton(composite, HatsPlugin.getString("showQualifiedNamePref"), SWT.CHECK, 1);
    showIncompatibleJREWarning = createButton(composite, HatsPlugin.getString("showIncompatibleJREWarningPref"), SWT.CHECK, 1);
    // The license checkbox, when present, sits after the general checkboxes and before the spacer.
    // It is made by EnablementUiUtils rather than createButton, so its selection listener is added
    // here by hand.
    if (!StudioFunctions.isInteropAvailable()) {
    	performLicenseSettingsCheck= EnablementUiUtils.createLicenseSettingsCheckbox(composite);    	
    	performLicenseSettingsCheck.addSelectionListener(this);
    }
    createHorizontalSpace(composite);
    // The filter group has two columns: the caption label spans both and each checkbox takes one
    // cell, so the nine filters flow two per row.
    Composite treeFilterGroup = createGroup(composite, HatsPlugin.getString("selectionFilterPref"), 2);
    createLabel(treeFilterGroup,
      HatsPlugin.getString("displayMenuPref"),
      2);
    displayTransformation = createButton(treeFilterGroup, HatsPlugin.getString("displayTransformationMenuPref"), SWT.CHECK, 1);
    displayEvent = createButton(treeFilterGroup, HatsPlugin.getString("displayEventMenuPref"), SWT.CHECK, 1);
    displayMacro = createButton(treeFilterGroup, HatsPlugin.getString("displayMacroMenuPref"), SWT.CHECK, 1);
    displayTemplate = createButton(treeFilterGroup, HatsPlugin.getString("displayTemplateMenuPref"), SWT.CHECK, 1);
    displayCapturedScreen = createButton(treeFilterGroup, HatsPlugin.getString("displayCapturedScreenMenuPref"), SWT.CHECK, 1);
    displayBLogic = createButton(treeFilterGroup, HatsPlugin.getString("displayBLogicMenuPref"), SWT.CHECK, 1);
    displayCommon = createButton(treeFilterGroup, HatsPlugin.getString("displayCommonMenuPref"), SWT.CHECK, 1);
    displayConnection = createButton(treeFilterGroup, HatsPlugin.getString("displayConnectionMenuPref"), SWT.CHECK, 1);
    displayMacroEvent = createButton(treeFilterGroup, HatsPlugin.getString("displayMacroEventMenuPref"), SWT.CHECK, 1);
    // In the terminal group the checkboxes span both columns while the font-size label and combo
    // share one row; the 18-pixel indent sets the label in under its checkbox.
    Composite terminalPrefs = createGroup(composite, HatsPlugin.getString("terminalPreferences"), 2);
    macroPromptAll = createButton(terminalPrefs, HatsPlugin.getString("macroPromptAll"), SWT.CHECK, 2);
    displayNameWarning = createButton(terminalPrefs, HatsPlugin.getString("displayNameWarning"), SWT.CHECK, 2);
    termFixedFont = createButton(terminalPrefs, HatsPlugin.getString("terminalFixedFont"), SWT.CHECK, 2);
    termFixedFontSizeLabel = createLabel(terminalPrefs, HatsPlugin.getString("terminalFixedFontSize"), 1, 18);
    // The stored preference is an index into the list returned by Screen.listFontSizes, so
    // changing that list changes which entry a stored index selects.
    termFixedFontSizeCombo = createCombo(terminalPrefs, Screen.listFontSizes("037"), 75, 1);
    // Each color row is a label in the first column and a ColorButton in the second; the page
    // listens for property changes on each button to catch color edits.
    Composite capturePrefs = createGroup(composite, HatsPlugin.getString("screenCaptureHilitePreferences"), 2);
    createLabel(capturePrefs,
      HatsPlugin.getString("hiliteColorForInputFields"),
      1);
    inputFieldColorButton = new ColorButton(capturePrefs);
    inputFieldColorButton.addPropertyChangeListener(this);
    createLabel(capturePrefs,
      HatsPlugin.getString("hiliteColorForProtectedFields"),
      1);
    protectedFieldColorButton = new ColorButton(capturePrefs);
    protectedFieldColorButton.addPropertyChangeListener(this);
    createLabel(capturePrefs,
      HatsPlugin.getString("hiliteColorForHiddenFields"),
      1);
    hiddenFieldColorButton = new ColorButton(capturePrefs);
    hiddenFieldColorButton.addPropertyChangeListener(this);
    createLabel(capturePrefs,
      HatsPlugin.getString("hiliteColorForPatternMatch"),
      1);
    patternMatchColorButton = new ColorButton(capturePrefs);
    patternMatchColorButton.addPropertyChangeListener(this);
    // Must run after every widget exists, since it sets selections on all of them and enables the
    // combo from the fixed-font checkbox.
    retrieveValues();
    // Cleared after loading so the page opens with no pending edits, whatever the loading steps
    // did to the flag.
    isDirty = false;
    setInfopops();
    // Gives the content its preferred size (SWT.DEFAULT is -1) so the scrolling container has a
    // fixed extent to scroll over.
    composite.setSize(composite.computeSize(-1, -1));
    return scrolledComposite;
  }

  /**
   * Creates Group widgets
   */
  private Group createGroup(Composite parent, String label, int numCols) {

    // The group spans numCols cells of its parent, fills horizontally, and lays out its own
    // children in numCols columns.
    Group group = new Group(parent, SWT.SHADOW_NONE);
    group.setText(label);
    GridLayout layout = new GridLayout();
    layout.numColumns = numCols;
    group.setLayout(layout);
    GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
    gridData.horizontalSpan = numCols;
    group.setLayoutData(gridData);
    return group;
  }

  /**
   * Creates some horizontal space on a row of a grid layout.
   */
  private void createHorizontalSpace(Composite parent) {
    // An empty label fills one grid cell, which shows as a blank row in the one-column main
    // layout.
    createLabel(parent, "", 1);
  }

  /**
   * Creates a label widget
   */
  private Label createLabel(Composite parent, String name, int numCells) {
      return createLabel(parent, name, numCells, 0);
  }
  
  /**
   * The indent is applied in pixels through horizontalIndent; the three-argument form passes 0.
   */
  private Label createLabel(Composite parent, String name, int numCells, int indent) {
      Label label = new Label(parent, SWT.LEFT);
      label.setText(name);
      GridData gridData = new GridData();
      gridData.horizontalSpan = numCells;
      gridData.horizontalIndent = indent;
      label.setLayoutData(gridData);
      return label;
  }

  /**
   * Creates a Button widget
   */
  private Button createButton(Composite parent, String name, int style, int numCells) {
    // SWT.LEFT is combined with the caller's style, so buttons made here are left-aligned.
    int newStyle = (SWT.LEFT | style);
    Button button = new Button(parent, newStyle);
    button.setText(name);
    GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
    gridData.horizontalSpan = numCells;
    button.setLayoutData(gridData);
    // Buttons made here report to this page, so a new button must also be added to the identity
    // check in widgetSelected or its edits will not mark the page dirty.
    button.addSelectionListener(this);
    return button;
  }

  /**
   * Creates a Combo widget
   */
  private Combo createCombo(Composite parent, String[] list, int width, int numCells) {
    // Read-only drop-down: the user can only pick listed items, so getSelectionIndex returns a
    // valid index or -1 when nothing is selected.
    Combo combo = new Combo(parent, SWT.DROP_DOWN | SWT.READ_ONLY);
    // A null list leaves the combo empty with no selection.
    if (list != null) {
      for (int i = 0; i < list.length; i++)
        combo.add(list[i]);
    }
    // Selects the first item as a starting point; retrieveValues later selects the stored index.
    if (combo.getItemCount() > 0)
      combo.select(0);
    GridData gridData = new GridData();
    gridData.horizontalSpan = numCells;
    // Passing -1 keeps the combo's natural width.
    if (width != -1)
      gridData.widthHint = width;
    combo.setLayoutData(gridData);
    combo.addSelectionListener(this);
    return combo;
  }

  /**
   * Setup infopop help
   */
  private void setInfopops() {
    // Attaches context help IDs. The nine tree-filter checkboxes share one ID, and the page
    // container gets its own so help works anywhere on the page; the license checkbox gets none
    // here.
    InfopopUtil.setHelp(hideFileExt, "com.ibm.hats.doc.hats0901");
    InfopopUtil.setHelp(displayTips, "com.ibm.hats.doc.hats0902");
    InfopopUtil.setHelp(displayMigrationWarning, "com.ibm.hats.doc.hats0913");
    InfopopUtil.setHelp(macroPromptAll, "com.ibm.hats.doc.hats0920");
    InfopopUtil.setHelp(displayNameWarning, "com.ibm.hats.doc.hats0939");
    InfopopUtil.setHelp(showDisplayTerminal, "com.ibm.hats.doc.hats0915");
    InfopopUtil.setHelp(showExtractHiddenField, "com.ibm.hats.doc.hats0926");
    InfopopUtil.setHelp(displayTransformation, "com.ibm.hats.doc.hats0903");
    InfopopUtil.setHelp(showQualifiedName, "com.ibm.hats.doc.hats0929");
    InfopopUtil.setHelp(showIncompatibleJREWarning, "com.ibm.hats.doc.hats0930");
    InfopopUtil.setHelp(displayEvent, "com.ibm.hats.doc.hats0903");
    InfopopUtil.setHelp(displayMacro, "com.ibm.hats.doc.hats0903");
    InfopopUtil.setHelp(displayTemplate, "com.ibm.hats.doc.hats0903");
    InfopopUtil.setHelp(displayCapturedScreen, "com.ibm.hats.doc.hats0903");
    InfopopUtil.setHelp(displayBLogic, "com.ibm.hats.doc.hats0903");
    InfopopUtil.setHelp(displayCommon, "com.ibm.hats.doc.hats0903");
    InfopopUtil.setHelp(displayConnection, "com.ibm.hats.doc.hats0903");
    InfopopUtil.setHelp(displayMacroEvent, "com.ibm.hats.doc.hats0903");
    InfopopUtil.setHelp(termFixedFont, "com.ibm.hats.doc.hats0904");
    InfopopUtil.setHelp(termFixedFontSizeCombo, "com.ibm.hats.doc.hats0905");
    InfopopUtil.setHelp(inputFieldColorButton, "com.ibm.hats.doc.hats0909");
    InfopopUtil.setHelp(hiddenFieldColorButton, "com.ibm.hats.doc.hats0925");
    InfopopUtil.setHelp(protectedFieldColorButton, "com.ibm.hats.doc.hats0910");
    InfopopUtil.setHelp(patternMatchColorButton, "com.ibm.hats.doc.hats0911");
    InfopopUtil.setHelp(parent, "com.ibm.hats.doc.hats0914");
  }

  /* (non-Javadoc)
   * @see org.eclipse.ui.IWorkbenchPreferencePage#init(org.eclipse.ui.IWorkbench)
   */
  public void init(IWorkbench workbench) {
  }

  /**
   * Makes getPreferenceStore return the plug-in's store, which initializeDefaults, retrieveValues
   * and storeValues all read or write.
   */
  protected IPreferenceStore doGetPreferenceStore() {
    return HatsPlugin.getDefault().getPreferenceStore();
  }

  /**
   * Sets the controls to the default values of the preference store.
   */
  private void initializeDefaults() {
    // Only sets widgets; nothing reaches the store until storeValues runs on Apply or OK. The
    // font-size combo is not touched here.
    IPreferenceStore store = getPreferenceStore();
    hideFileExt.setSelection(store.getDefaultBoolean("HIDE_FILE_EXT_PREF"));
    displayTransformation.setSelection(store.getDefaultBoolean("DISPLAY_TRANSFORMATION_PREF"));
    displayEvent.setSelection(store.getDefaultBoolean("DISPLAY_EVENT_PREF"));
    displayTemplate.setSelection(store.getDefaultBoolean("DISPLAY_TEMPLATE_PREF"));
    showExtractHiddenField.setSelection(store.getDefaultBoolean("SHOW_EXTRACT_HIDDEN_FIELD_PREF"));
    displayMacro.setSelection(store.getDefaultBoolean("DISPLAY_MACRO_PREF"));
    displayCapturedScreen.setSelection(store.getDefaultBoolean("DISPLAY_CAPTURED_SCREEN_PREF"));
    // The business-logic checkbox uses the key DISPLAY_SOURCE, and the same key appears in
    // retrieveValues and storeValues, so all three must change together.
    displayBLogic.setSelection(store.getDefaultBoolean("DISPLAY_SOURCE"));
    displayCommon.setSelection(store.getDefaultBoolean("DISPLAY_COMMON_PREF"));
    displayConnection.setSelection(store.getDefaultBoolean("DISPLAY_CONNECTION_PREF"));
    displayMacroEvent.setSelection(store.getDefaultBoolean("DISPLAY_MACRO_EVENT_PREF"));
    showQualifiedName.setSelection(store.getDefaultBoolean("SHOW_QUALIFIED_CLASS_NAME_PREF"));
    showIncompatibleJREWarning.setSelection(store.getDefaultBoolean("SHOW_INCOMPATIBLE_JRE_WARNING_PREF"));
    displayTips.setSelection(store.getDefaultBoolean("DISPLAY_TIPS_PREF"));
    displayMigrationWarning.setSelection(store.getDefaultBoolean("DISPLAY_MIGRATION_WARNING_PREF"));
    macroPromptAll.setSelection(store.getDefaultBoolean("MACRO_PROMPT_ALL_PREF"));
    displayNameWarning.setSelection(store.getDefaultBoolean("DISPLAY_NAME_WARNING_PREF"));
    showDisplayTerminal.setSelection(store.getDefaultBoolean("SHOW_DISPLAY_TERMINAL_PREF"));
    termFixedFont.setSelection(store.getDefaultBoolean("TERMINAL_FIXED_FONT_PREF"));
    // Color defaults are fixed RGB strings put straight into the buttons rather than read from
    // store defaults.
    inputFieldColorButton.setRGBString("#0080ff");
    protectedFieldColorButton.setRGBString("#550000");
    hiddenFieldColorButton.setRGBString("#555555");
    patternMatchColorButton.setRGBString("#009600");
    // The license default comes from the enablement plug-in's store and applies only when the
    // checkbox was created.
    if (performLicenseSettingsCheck != null) {
    	IPreferenceStore enablementStore = EnablementPlugin.getDefault().getPreferenceStore();
    	performLicenseSettingsCheck.setSelection(enablementStore.getDefaultBoolean("performStartupLicenseCheck")); 
    }
  }

  /**
   * Initializes state from the preference store.
   */
  private void retrieveValues() {
    // Reads each value into its cached field first, then pushes the cached fields into the
    // widgets, so cache and display start out equal.
    IPreferenceStore store = getPreferenceStore();
    hideFileExtValue = store.getBoolean("HIDE_FILE_EXT_PREF");
    displayTransformationValue = store.getBoolean("DISPLAY_TRANSFORMATION_PREF");
    displayEventValue = store.getBoolean("DISPLAY_EVENT_PREF");
    displayTemplateValue = store.getBoolean("DISPLAY_TEMPLATE_PREF");
    displayMacroValue = store.getBoolean("DISPLAY_MACRO_PREF");
    displayCapturedScreenValue = store.getBoolean("DISPLAY_CAPTURED_SCREEN_PREF");
    displayBLogicValue = store.getBoolean("DISPLAY_SOURCE");
    displayCommonValue = store.getBoolean("DISPLAY_COMMON_PREF");
    displayConnectionValue = store.getBoolean("DISPLAY_CONNECTION_PREF");
    displayMacroEventValue = store.getBoolean("DISPLAY_MACRO_EVENT_PREF");
    showQualifiedNameValue = store.getBoolean("SHOW_QUALIFIED_CLASS_NAME_PREF");
    showIncompatibleJREWarningValue = store.getBoolean("SHOW_INCOMPATIBLE_JRE_WARNING_PREF");
    displayTipsValue = store.getBoolean("DISPLAY_TIPS_PREF");
    displayMigrationWarningValue = store.getBoolean("DISPLAY_MIGRATION_WARNING_PREF");
    macroPromptAllValue = store.getBoolean("MACRO_PROMPT_ALL_PREF");
    displayNameWarningValue = store.getBoolean("DISPLAY_NAME_WARNING_PREF");
    showDisplayTerminalValue = store.getBoolean("SHOW_DISPLAY_TERMINAL_PREF");
    termFixedFontValue = store.getBoolean("TERMINAL_FIXED_FONT_PREF");
    termFixedFontSizeValue = store.getInt("TERMINAL_FIXED_FONT_SIZE_PREF");
    showExtractHiddenFieldValue = store.getBoolean("SHOW_EXTRACT_HIDDEN_FIELD_PREF");
    hideFileExt.setSelection(hideFileExtValue);
    displayTransformation.setSelection(displayTransformationValue);
    displayEvent.setSelection(displayEventValue);
    displayTemplate.setSelection(displayTemplateValue);
    displayMacro.setSelection(displayMacroValue);
    displayCapturedScreen.setSelection(displayCapturedScreenValue);
    displayBLogic.setSelection(displayBLogicValue);
    displayCommon.setSelection(displayCommonValue);
    displayConnection.setSelection(displayConnectionValue);
    displayMacroEvent.setSelection(displayMacroEventValue);
    showQualifiedName.setSelection(showQualifiedNameValue);
    showIncompatibleJREWarning.setSelection(showIncompatibleJREWarningValue);
    displayTips.setSelection(displayTipsValue);
    displayMigrationWarning.setSelection(displayMigrationWarningValue);
    macroPromptAll.setSelection(macroPromptAllValue);
    displayNameWarning.setSelection(displayNameWarningValue);
    showDisplayTerminal.setSelection(showDisplayTerminalValue);
    termFixedFont.setSelection(termFixedFontValue);
    // Example: a stored value of 2 selects the third list entry. SWT's Combo.select ignores an
    // out-of-range index, leaving the earlier selection in place.
    termFixedFontSizeCombo.select(termFixedFontSizeValue);
    // The size combo and its label are enabled only while the fixed-font checkbox is on;
    // widgetSelected keeps the same rule during editing.
    termFixedFontSizeCombo.setEnabled(termFixedFontValue);
    termFixedFontSizeLabel.setEnabled(termFixedFontSizeCombo.getEnabled());
    // Colors have no cached fields; storeValues writes them on each save without comparing.
    inputFieldColorButton.setRGBString(store.getString("HIGHLIGHT_INPUT_FIELD_COLOR_PREF"));
    protectedFieldColorButton.setRGBString(store.getString("HIGHLIGHT_PROTECTED_FIELD_COLOR_PREF"));
    hiddenFieldColorButton.setRGBString(store.getString("HIGHLIGHT_HIDDEN_FIELD_COLOR_PREF"));
    patternMatchColorButton.setRGBString(store.getString("HIGHLIGHT_PATTERN_MATCH_COLOR_PREF"));
    showExtractHiddenField.setSelection(showExtractHiddenFieldValue);
    if (performLicenseSettingsCheck != null) {
    	IPreferenceStore enablementStore = EnablementPlugin.getDefault().getPreferenceStore();
    	performLicenseSettingsCheckValue = enablementStore.getBoolean("performStartupLicenseCheck");
    	performLicenseSettingsCheck.setSelection(performLicenseSettingsCheckValue);
    }
  }

  /**
   * Stores current values in the preference store.
   */
  private void storeValues() {
    // Reads widget states first so the comparisons below run against the cached values from before
    // this save.
    IPreferenceStore store = getPreferenceStore();
    boolean hideFileExtCurrValue = hideFileExt.getSelection();
    boolean displayTipsCurrValue = displayTips.getSelection();
    boolean displayMigrationWarningCurrValue = displayMigrationWarning.getSelection();
    boolean macroPromptAllCurrValue = macroPromptAll.getSelection();
    boolean displayNameWarningCurrValue = displayNameWarning.getSelection();
    boolean showDisplayTerminalCurrValue = showDisplayTerminal.getSelection();
    boolean showExtractHiddenFieldCurrValue = showExtractHiddenField.getSelection();
    boolean displayTransformationCurrValue = displayTransformation.getSelection();
    boolean displayEventCurrValue = displayEvent.getSelection();
    boolean displayTemplateCurrValue = displayTemplate.getSelection();
    boolean displayMacroCurrValue = displayMacro.getSelection();
    boolean displayCapturedScreenCurrValue = displayCapturedScreen.getSelection();
    boolean displayBLogicCurrValue = displayBLogic.getSelection();
    boolean displayCommonCurrValue = displayCommon.getSelection();
    boolean displayConnectionCurrValue = displayConnection.getSelection();
    boolean displayMacroEventCurrValue = displayMacroEvent.getSelection();
    boolean showQualifiedNameCurrValue = showQualifiedName.getSelection();
    boolean showIncompatibleJREWarningCurrValue = showIncompatibleJREWarning.getSelection();
    store.setValue("HIDE_FILE_EXT_PREF", hideFileExtCurrValue);
    store.setValue("DISPLAY_TIPS_PREF", displayTipsCurrValue);
    store.setValue("DISPLAY_MIGRATION_WARNING_PREF", displayMigrationWarningCurrValue);
    store.setValue("MACRO_PROMPT_ALL_PREF", macroPromptAllCurrValue);
    store.setValue("DISPLAY_NAME_WARNING_PREF", displayNameWarningCurrValue);
    store.setValue("SHOW_DISPLAY_TERMINAL_PREF", showDisplayTerminalCurrValue);
    store.setValue("SHOW_EXTRACT_HIDDEN_FIELD_PREF", showExtractHiddenFieldCurrValue);
    store.setValue("DISPLAY_TRANSFORMATION_PREF", displayTransformationCurrValue);
    store.setValue("DISPLAY_EVENT_PREF", displayEventCurrValue);
    store.setValue("DISPLAY_TEMPLATE_PREF", displayTemplateCurrValue);
    store.setValue("DISPLAY_MACRO_PREF", displayMacroCurrValue);
    store.setValue("DISPLAY_CAPTURED_SCREEN_PREF", displayCapturedScreenCurrValue);
    store.setValue("DISPLAY_SOURCE", displayBLogicCurrValue);
    store.setValue("DISPLAY_COMMON_PREF", displayCommonCurrValue);
    store.setValue("DISPLAY_CONNECTION_PREF", displayConnectionCurrValue);
    store.setValue("DISPLAY_MACRO_EVENT_PREF", displayMacroEventCurrValue);
    store.setValue("TERMINAL_FIXED_FONT_PREF", termFixedFont.getSelection());
    // Saves the index, so -1 is written when the combo has no selection.
    store.setValue("TERMINAL_FIXED_FONT_SIZE_PREF", termFixedFontSizeCombo.getSelectionIndex());
    store.setValue("HIGHLIGHT_INPUT_FIELD_COLOR_PREF", inputFieldColorButton.getRGBString());
    store.setValue("HIGHLIGHT_PROTECTED_FIELD_COLOR_PREF", protectedFieldColorButton.getRGBString());
    store.setValue("HIGHLIGHT_HIDDEN_FIELD_COLOR_PREF", hiddenFieldColorButton.getRGBString());
    store.setValue("HIGHLIGHT_PATTERN_MATCH_COLOR_PREF", patternMatchColorButton.getRGBString());
    store.setValue("SHOW_QUALIFIED_CLASS_NAME_PREF", showQualifiedNameCurrValue);
    store.setValue("SHOW_INCOMPATIBLE_JRE_WARNING_PREF", showIncompatibleJREWarningCurrValue);

    // update the project tree with new naming
    if (hideFileExtCurrValue != hideFileExtValue) {
      updateProjectTreeFileExt();
    }

    // only refilter project tree if new filter values applied
    if (displayTransformationCurrValue != displayTransformationValue
      || displayEventCurrValue != displayEventValue
      || displayTemplateCurrValue != displayTemplateValue
      || displayMacroCurrValue != displayMacroValue
      || displayCapturedScreenCurrValue != displayCapturedScreenValue
      || displayBLogicCurrValue != displayBLogicValue
      || displayCommonCurrValue != displayCommonValue
      || displayConnectionCurrValue != displayConnectionValue
      || displayMacroEventCurrValue != displayMacroEventValue) {
      updateProjectTreeFilter();
    }

    // Only on the change from off to on is every key in TIPS_KEYS set to true, so tips dismissed
    // one by one show again; turning tips off leaves those keys as they are.
    if (displayTipsCurrValue != displayTipsValue && displayTipsCurrValue == true) {
      String[] keyNames = TIPS_KEYS;
      for (int i = 0; i < keyNames.length; i++) {
        store.setValue(keyNames[i], true);
      }
    }

    // A change to the qualified-name option updates StudioFunctions and relabels the project
    // views; nothing runs when it is unchanged.
    if (showQualifiedNameCurrValue != showQualifiedNameValue) {
      toggleDisplayFullyQualifiedName(showQualifiedNameCurrValue);
    }
    // Writes to the enablement store, not this page's store, and updates the cached license value.
    if (performLicenseSettingsCheck != null) {
    	IPreferenceStore enablementStore = EnablementPlugin.getDefault().getPreferenceStore();
    	enablementStore.setValue("performStartupLicenseCheck", performLicenseSettingsCheck.getSelection());
    	performLicenseSettingsCheckValue = performLicenseSettingsCheck.getSelection();
    }
    // save current values for next time
    hideFileExtValue = hideFileExtCurrValue;
    // The cache update must follow the comparisons above; moving it earlier would make every value
    // look unchanged and skip the refreshes.
    displayTipsValue = displayTipsCurrValue;
    displayMigrationWarningValue = displayMigrationWarningCurrValue;
    macroPromptAllValue = macroPromptAllCurrValue;
    displayNameWarningValue = displayNameWarningCurrValue;
    showDisplayTerminalValue = showDisplayTerminalCurrValue;
    displayTransformationValue = displayTransformationCurrValue;
    displayEventValue = displayEventCurrValue;
    displayTemplateValue = displayTemplateCurrValue;
    displayMacroValue = displayMacroCurrValue;
    displayCapturedScreenValue = displayCapturedScreenCurrValue;
    displayBLogicValue = displayBLogicCurrValue;
    displayCommonValue = displayCommonCurrValue;
    displayConnectionValue = displayConnectionCurrValue;
    displayMacroEventValue = displayMacroEventCurrValue;
    showExtractHiddenFieldValue = showExtractHiddenFieldCurrValue;
    showQualifiedNameValue = showQualifiedNameCurrValue;
    showIncompatibleJREWarningValue = showIncompatibleJREWarningCurrValue;
  }

  @Override
  protected void performDefaults() {
    // The base class's default handling runs first, then the page's own widgets are reset.
    super.performDefaults();
    initializeDefaults();
    // Marked dirty so the defaults reach the store on the next Apply or OK; without it they would
    // only be shown.
    isDirty = true;
  }

  /**
   * Stores pending edits and returns true so the dialog can close; the dirty flag is not cleared
   * here.
   */
  public boolean performOk() {
    if (isDirty) {
      storeValues();
    }
    return true;
  }

  /**
   * Clears the flag after storing, so a repeated Apply with no new edits writes nothing.
   */
  protected void performApply() {
    if (isDirty) {
      storeValues();
      isDirty = false;
    }
  }

  private void updateProjectTreeFilter() {
    // refilter the project tree
    HatsProjectView projView = HatsPlugin.getHatsProjectView();
    // Refiltering is skipped when no project view is returned.
    if (projView != null) {
      projView.reFilterProjectTree();
    }
  }
  /**
   * Resets the label providers of both the project view and the EJB project view, skipping either
   * one that is not returned, so labels are redrawn with the new extension setting.
   */
  private void updateProjectTreeFileExt() {
    // reset the label providers of the project views
    HatsProjectView projView = HatsPlugin.getHatsProjectView();
    if (projView != null) {
      projView.resetLabelProvider();
    }
    EjbProjectView ejbView = HatsPlugin.getEjbProjectView();
    if (ejbView != null) {
      ejbView.resetLabelProvider();
    }
  }
  
  private void toggleDisplayFullyQualifiedName(boolean showFullyQualifiedName) {
    // The new setting is placed in StudioFunctions before the label providers are reset, so
    // relabeling runs with the value already in place.
    StudioFunctions.setShowFullyQualifiedNamePref(showFullyQualifiedName);
    updateProjectTreeFileExt();
  }

  /* (non-Javadoc)
   * @see org.eclipse.swt.events.SelectionListener#widgetDefaultSelected(org.eclipse.swt.events.SelectionEvent)
   */
  public void widgetDefaultSelected(SelectionEvent event) {
  }

  /* (non-Javadoc)
   * @see org.eclipse.swt.events.SelectionListener#widgetSelected(org.eclipse.swt.events.SelectionEvent)
   */
  public void widgetSelected(SelectionEvent event) {
    // The buttons and the combo share this listener, so the source is matched by identity; a null
    // performLicenseSettingsCheck never matches a real widget.
    Widget w = event.widget;
    if (w == hideFileExt
      || w == displayTransformation
      || w == displayEvent
      || w == displayTemplate
      || w == displayMacro
      || w == displayCapturedScreen
      || w == displayBLogic
      || w == displayCommon
      || w == displayConnection
      || w == displayMacroEvent
      || w == displayTips
      || w == displayMigrationWarning
      || w == macroPromptAll
      || w == displayNameWarning
      || w == showDisplayTerminal
      || w == termFixedFont
      || w == termFixedFontSizeCombo
      || w == showExtractHiddenField
      || w == showQualifiedName
      || w == showIncompatibleJREWarning
      || w == performLicenseSettingsCheck) {
      isDirty = true;
      // With fixed font off, the size combo and its label are greyed out, yet storeValues still
      // writes the combo's index.
      if (w == termFixedFont) {
        termFixedFontSizeCombo.setEnabled(termFixedFont.getSelection());
        termFixedFontSizeLabel.setEnabled(termFixedFontSizeCombo.getEnabled());
      }
    }
  }

  public void propertyChange(PropertyChangeEvent event) {
    Object o = event.getSource();
    // Each ColorButton reports color changes as property change events; any of the four marks the
    // page dirty and other sources are ignored.
    if (o == inputFieldColorButton || o == protectedFieldColorButton || o == hiddenFieldColorButton || o == patternMatchColorButton ) {
      isDirty = true;
    }
  }
}
