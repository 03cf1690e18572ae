package com.ibm.hats.vme.composites.macroActions;

import com.ibm.eNetwork.ECL.macrovariable.MacroVariables;
import com.ibm.eNetwork.ECL.macrovariable.SmartMacroVariable;
import com.ibm.eNetwork.ECL.macrovariable.intf.MacroValueIntf;
import com.ibm.eNetwork.beans.HOD.MacroAction;
import com.ibm.eNetwork.beans.HOD.MacroActionExtract;
import com.ibm.hats.common.Application;
import com.ibm.hats.common.ColumnExtractInfo;
import com.ibm.hats.common.CommonFunctions;
import com.ibm.hats.common.HostScreen;
import com.ibm.hats.common.MacroExtractInfo;
import com.ibm.hats.common.connmgr.HodConnSpec;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.HatsResourceCache;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.composites.HostScreenComposite;
import com.ibm.hats.studio.composites.MacroExtractInfoComposite;
import com.ibm.hats.studio.composites.bidi.MacroHostScreenOrientationBidiEnablementComposite;
import com.ibm.hats.studio.events.HostScreenListener;
import com.ibm.hats.studio.events.HostScreenMouseEvent;
import com.ibm.hats.studio.events.HostScreenSelectionEvent;
import com.ibm.hats.studio.misc.HScrolledComposite;
import com.ibm.hats.studio.misc.InfopopUtil;
import com.ibm.hats.studio.misc.SWTWidgetGen;
import com.ibm.hats.studio.wizards.MacroExtractWizard;
import com.ibm.hats.studio.wizards.pages.InsertMacroExtractTablePage;
import com.ibm.hats.util.Util;
import com.ibm.hats.vme.Messages;
import com.ibm.hats.vme.misc.CursorPositionVerifier;
import com.ibm.hats.vme.misc.MacroActionContextInfo;
import com.ibm.hats.vme.misc.MacroActionUtils;
import com.ibm.hats.vme.model.MacroActionModel;
import com.ibm.hats.vme.model.MacroExtractActionModel;
import com.ibm.hats.vme.model.MacroModel;
import com.ibm.hats.vme.model.MacroModelFactory;

import java.util.Enumeration;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jdt.core.JavaConventions;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.wizard.IWizard;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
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
import org.eclipse.swt.widgets.Text;

public class MacroActionExtractComposite extends AbstractMacroActionComposite implements HostScreenListener,
		SelectionListener, ModifyListener, FocusListener {

	private static final String COPYRIGHT = "\u00a9 Copyright Example Software 2007, 2013.";

	/** Composite responsible for displaying the host screen. */
	private HostScreenComposite hostScreenComposite;

	/** Textfield for the extraction's name. */
	private Text nameText;

	/** Textfields for the beginning coordinates of the extraction. */
	private Text srowText;
	private Text scolText;

	/** Textfields for the ending coordinates of the extraction. */
	private Text erowText;
	private Text ecolText;

	/** Radio button indicating that the extracted text should be a string. */
	private Button extractAsStringRadio;

	/** Radio button indicating that the extracted text should be a string list. */
	private Button extractAsStringListRadio;

	/** Radio button indicating that the extracted text should be a table. */
	private Button extractAsTableRadio;

	/** Button to define the table columns */
	private Button defineTableButton;

	/** Portion of the composite for user to specify handler options. */
	private MacroExtractInfoComposite extractInfoComposite;

	/** Checkbox used to set the assign to variable parameter */
	private Button saveToMacroVariableCheckbox;
	
	private Label macroVariableLabel;


	private Combo macroVariableDropdown;
	
	/** Checkbox used to set the continuous extraction option */
	private Button continuousExtractCheckbox;

	/** Checkbox used to set the unwrap parameter */
	private Button unwrapCheckbox;

	public static final String[] PLANE_DESCRIPTIONS = {Messages.getString("MacroActionExtractComposite.textPlane"),
			Messages.getString("MacroActionExtractComposite.colorPlane"),
			Messages.getString("MacroActionExtractComposite.fieldPlane"),
			Messages.getString("MacroActionExtractComposite.exFieldPlane"),
			Messages.getString("MacroActionExtractComposite.dbcsPlane"),
			Messages.getString("MacroActionExtractComposite.gridPlane") };

	/**
	 * The entries must stay index-aligned with PLANE_DESCRIPTIONS, because the combo's selection
	 * index is used directly into this array.
	 */
	public static final String[] PLANE_TYPES = { "TEXT_PLANE", "COLOR_PLANE", "FIELD_PLANE", "EXFIELD_PLANE",
			"DBCS_PLANE", "GRID_PLANE" };

	private Combo planeCombo;
	
	private boolean skipValidation = false;

	private String originalName;
	private MacroModel macroModel;
	
	private MacroHostScreenOrientationBidiEnablementComposite extractBidiHostScreenOrientation;
	private String originalHSDir = null;

	public MacroActionExtractComposite(Composite parent, MacroActionContextInfo contextInfo) {
		super(parent, contextInfo);
		
		this.macroModel = contextInfo.getMacroModel();
		
		// The host screen takes a second column only when a screen is available. Without one, all
		// controls sit in a single column.
		GridLayout layout = new GridLayout(contextInfo.getHostScreen() != null ? 2 : 1, false);
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		setLayout(layout);

		GridData data = new GridData();
		setLayoutData(data);

		if (contextInfo.getHostScreen() != null) {

			// Add the Host Screen.
			HScrolledComposite sc = new HScrolledComposite(this, SWT.H_SCROLL | SWT.V_SCROLL);
			sc.setLayout(new GridLayout());
			GridData gridData = new GridData(GridData.FILL_BOTH);
			gridData.horizontalAlignment = GridData.BEGINNING;
			gridData.verticalAlignment = GridData.BEGINNING;
			sc.setLayoutData(gridData);
			sc.setBackground(getBackground());

			this.hostScreenComposite = new CustomHostScreenComposite(sc, contextInfo.getHostScreen(), true, 8, true,
					false, true);
			
			this.hostScreenComposite.setHostScreen(contextInfo.getHostScreen());
			sc.setContent(this.hostScreenComposite);

			hostScreenComposite.setLayout(new GridLayout());
			gridData = new GridData(GridData.FILL_BOTH);
			gridData.horizontalAlignment = GridData.HORIZONTAL_ALIGN_FILL;
			gridData.verticalAlignment = GridData.VERTICAL_ALIGN_FILL;
			hostScreenComposite.setLayoutData(gridData);
			hostScreenComposite.addHostScreenListener(this);
		}

		// Create a composite for additional components to be placed into.

		Composite c = new Composite(this, SWT.NULL);
		layout = new GridLayout(2, false);
		c.setLayout(layout);
		c.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_BEGINNING));

		// Add the widget for the extraction's name.

		Label label = new Label(c, SWT.NULL);
		label.setText(Messages.getString("MacroActionExtractComposite.nameField"));

		nameText = new Text(c, SWT.BORDER);
		nameText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		nameText.addModifyListener(this);
		nameText.addFocusListener(this);

		InfopopUtil.setHelp(nameText, "com.ibm.hats.doc.hats0551"); //$NON-NLS-1$

		Group group = createPositionGroup(c);

		data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan = 2;
		group.setLayoutData(data);

		group = createFormatGroup(c);

		data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan = 2;
		group.setLayoutData(data);

		group = createHandlerGroup(c);

		data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan = 2;
		group.setLayoutData(data);
		
		group = createAdvancedGroup(c);

		data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan = 2;
		group.setLayoutData(data);
		
		if(isBidiEnabled()){
			
			 group = createEnableBidiDataTransformation(c);
			 data = new GridData(GridData.FILL_HORIZONTAL);
			 data.horizontalSpan  = 2;
			 group.setLayoutData(data);
			 
		}

	}

	/*
	 * Returns whether the macro's associated connection (or the default connection) uses a bidi code page.
	 */
	private boolean isBidiEnabled() {
		boolean bidi= false;
		Application app= HatsResourceCache.getApplication(getProject());
		if (app!=null && contextInfo!=null) {
			try {
				// Only the first associated connection is used. Any failure, including a missing
				// connection, leaves bidi as false.
				String connName= (contextInfo.getMacroModel().getHatsMacro().getAssociatedConnections().get(0).toString());
				if (connName!=null){
					// Determine the code page from the connection file, if it exists, or use default code page
					IFile file= StudioFunctions.getConnectionFile(getProject(), connName); // check for existence
					// The connection file's code page is used if the file exists. Otherwise the
					// application's default host connection decides.
					if (file !=null && file.exists()) {
						bidi= MacroHostScreenOrientationBidiEnablementComposite.isCodepageBiDi(((HodConnSpec)app.getConnection(connName).getConnSpec()).getCodePage());
					} 
					else if (app.getDefaultHostConnection() != null) {
						bidi=MacroHostScreenOrientationBidiEnablementComposite.isCodepageBiDi(app.getDefaultHostConnection().getCodePage()); 
					}
				}
			} catch (Exception e) {}
		}
		return bidi;
	}
	
	/**
	 * Create the bidi host screen orientation panel. 
	 *
	 * @param c
	 * @return Group
	 */
	private Group createEnableBidiDataTransformation(Composite c){
		Group group;
		group= SWTWidgetGen.createGroup(c, Messages.getString("EnableBidiExtractOrientationComposite.GroupName"), 1, new GridData(GridData.FILL_HORIZONTAL));
		extractBidiHostScreenOrientation = new MacroHostScreenOrientationBidiEnablementComposite(group);
		return group;
	}

	/**
	 * Creates a group for specifying the position of the extraction text. The following widgets are created:
	 * <ul>
	 * <li>a text field for the starting row coordinate of the extraction</li>
	 * <li>a text field for the starting column coordinate of the extraction</li>
	 * <li>a text field for the ending row coordinate of the extraction</li>
	 * <li>a text field for the ending column coordinate of the extraction</li>
	 * </ul>
	 * 
	 * @param parent
	 *            composite used to define the control used for this step of the creation wizard
	 */
	protected Group createPositionGroup(Composite parent) {

		// Create a group for the extract information.
		Group group = SWTWidgetGen.createGroup(parent, HatsPlugin.getString("Region"), 4, new GridData(
				GridData.FILL_HORIZONTAL));
		
		SWTWidgetGen.createLabel(group, HatsPlugin.getString("INSERT_MACRO_EXTRACT_START_ROW"));
		srowText = SWTWidgetGen.createText(group, 50);		
		srowText.addModifyListener(this);
		srowText.addFocusListener(this);
		srowText.addVerifyListener(new CursorPositionVerifier(-1, CommonFunctions.getMaxSupportedRows()));

		SWTWidgetGen.createLabel(group, HatsPlugin.getString("INSERT_MACRO_EXTRACT_END_ROW"));
		erowText = SWTWidgetGen.createText(group, 50);		
		erowText.addModifyListener(this);
		erowText.addFocusListener(this);
		erowText.addVerifyListener(new CursorPositionVerifier(-1, CommonFunctions.getMaxSupportedRows()));

		SWTWidgetGen.createLabel(group, HatsPlugin.getString("INSERT_MACRO_EXTRACT_START_COL"));
		scolText = SWTWidgetGen.createText(group, 50);		
		scolText.addModifyListener(this);
		scolText.addFocusListener(this);
		scolText.addVerifyListener(new CursorPositionVerifier(-1, CommonFunctions.getMaxSupportedCols()));

		SWTWidgetGen.createLabel(group, Messages.getString("MacroActionExtractComposite.endColumn"));
		ecolText = SWTWidgetGen.createText(group, 50);		
		ecolText.addModifyListener(this);
		ecolText.addFocusListener(this);
		ecolText.addVerifyListener(new CursorPositionVerifier(-1, CommonFunctions.getMaxSupportedCols()));
		
		InfopopUtil.setHelp(srowText, "com.ibm.hats.doc.hats0552"); //$NON-NLS-1$
		InfopopUtil.setHelp(erowText, "com.ibm.hats.doc.hats0552"); //$NON-NLS-1$
		InfopopUtil.setHelp(scolText, "com.ibm.hats.doc.hats0552"); //$NON-NLS-1$
		InfopopUtil.setHelp(ecolText, "com.ibm.hats.doc.hats0552"); //$NON-NLS-1$
		
		return group;
	}

	/**
	 * Creates the group for specifying the extraction's format. String, string_list, or table are the possible
	 * content formats.
	 * 
	 * @param parent
	 *            composite used to define the control used for this step of the creation wizard
	 */
	protected Group createFormatGroup(Composite parent) {

		// Create the group for the extraction format.

		Group group = SWTWidgetGen.createGroup(parent, HatsPlugin.getString("Extract_format_group"), 2, new GridData(
				GridData.FILL_HORIZONTAL));

		// Create the radio for a string result.

		extractAsStringRadio = SWTWidgetGen.createRadio(group, HatsPlugin.getString("Extract_as_string"));
		GridData data = new GridData();
		data.horizontalSpan = 2;
		extractAsStringRadio.setLayoutData(data);
		extractAsStringRadio.addSelectionListener(this);

		// Create the radio for a string list result.

		extractAsStringListRadio = SWTWidgetGen.createRadio(group,
				HatsPlugin.getString("Extract_action_indexed_button"));
		data = new GridData();
		data.horizontalSpan = 2;
		extractAsStringListRadio.setLayoutData(data);
		extractAsStringListRadio.addSelectionListener(this);
		
		extractAsTableRadio = SWTWidgetGen.createRadio(group, HatsPlugin.getString("Extract_as_table"));
		data = new GridData(GridData.FILL_HORIZONTAL);
		extractAsTableRadio.setLayoutData(data);
		extractAsTableRadio.addSelectionListener(this);
		
		// Create the button for defining the table columns.
		defineTableButton = new Button(group, SWT.NONE);
		defineTableButton.setText(Messages.getString("MacroActionExtractComposite.defineButton"));
		defineTableButton.addSelectionListener(this);
		defineTableButton.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_END));
		
		InfopopUtil.setHelp(extractAsStringRadio, "com.ibm.hats.doc.hats0546"); //$NON-NLS-1$
		InfopopUtil.setHelp(extractAsStringListRadio, "com.ibm.hats.doc.hats0547"); //$NON-NLS-1$
		InfopopUtil.setHelp(extractAsTableRadio, "com.ibm.hats.doc.hats0548"); //$NON-NLS-1$

		return group;
	}


	/**
	 * Creates the group for handling the extracted data: the extract info controls and, when macro variables are
	 * in use, controls for assigning the result to a macro variable.
	 * 
	 * @param parent
	 *            composite used to define the control used for this step of the creation wizard
	 */
	protected Group createHandlerGroup(Composite parent) {
		Group group = SWTWidgetGen.createGroup(parent, Messages.getString("MacroActionPromptComposite.handlerGroup"), 1,
				new GridData(GridData.FILL_HORIZONTAL));

		extractInfoComposite = new MacroExtractInfoComposite(group, new MacroExtractInfo(), contextInfo.getProject());
		extractInfoComposite.getSaveAsVariableButton().addSelectionListener(this);
		extractInfoComposite.getVariableCombo().addModifyListener(this);
		extractInfoComposite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		if (contextInfo.isUseVariables()) {
			saveToMacroVariableCheckbox = new Button(extractInfoComposite, SWT.CHECK);
			saveToMacroVariableCheckbox.setText(Messages.getString("MacroActionExtractComposite.saveAsMacroVariable")); //$NON-NLS-1$
			GridData data = new GridData();
			data.horizontalSpan = 2;
			saveToMacroVariableCheckbox.setLayoutData(data);
			saveToMacroVariableCheckbox.addSelectionListener(this);
			InfopopUtil.setHelp(saveToMacroVariableCheckbox, "com.ibm.hats.doc.hats5403");

			// Add a label and input field to set the name of the variable to assign if the macro variable check box is
			// selected.
			macroVariableLabel = new Label(extractInfoComposite, SWT.NULL);
			macroVariableLabel.setText(Messages.getString("MacroActionExtractComposite.variableField"));
			data = new GridData();
			data.horizontalIndent = 18;
			macroVariableLabel.setLayoutData(data);

			// Add the combobox for selecting from available macro variables.
			macroVariableDropdown = new Combo(extractInfoComposite, SWT.READ_ONLY);
			data = new GridData(GridData.FILL_HORIZONTAL);
			data.horizontalSpan = 1;
			macroVariableDropdown.setLayoutData(data);
			macroVariableDropdown.addSelectionListener(this);
			InfopopUtil.setHelp(macroVariableDropdown, "com.ibm.hats.doc.hats5403"); //$NON-NLS-1$
		}
		return group;
	}
	
	/**
	 * Creates a group for advanced options for this extraction.
	 * <ul>
	 * <li> check box indicating whether the extraction is continuous,</li>
	 * <li> check box indicating whether line wrapped text should be unwrapped.</li>
	 * <li> combo-box indicating which plane to extract.</li>
	 * </ul>
	 * 
	 * @param parent
	 *            composite used to define the control used for this step of the creation wizard
	 */
	protected Group createAdvancedGroup(Composite parent) {
		Group group = SWTWidgetGen.createGroup(parent, Messages.getString("MacroActionExtractComposite.advancedGroup"), 2);

		// Add check box for selecting continuous extraction
		continuousExtractCheckbox = new Button(group, SWT.CHECK);
		continuousExtractCheckbox.setText(Messages.getString("MacroActionExtractComposite.continuosExtract"));
		GridData data = new GridData();
		data.horizontalSpan = 2;
		continuousExtractCheckbox.setLayoutData(data);
		InfopopUtil.setHelp(continuousExtractCheckbox, "com.ibm.hats.doc.hats5443");

		// Add check box for unwrapping line wrapped text
		unwrapCheckbox = new Button(group, SWT.CHECK);
		unwrapCheckbox.setText(Messages.getString("MacroActionExtractComposite.unwrap"));
		data = new GridData();
		data.horizontalSpan = 2;
		unwrapCheckbox.setLayoutData(data);
		InfopopUtil.setHelp(unwrapCheckbox, "com.ibm.hats.doc.hats5444");

		// Add combo box for selecting which plane to extract from
		Label label = new Label(group, SWT.NULL);
		label.setText(Messages.getString("MacroActionExtractComposite.planesToExtract"));
		data = new GridData();
		label.setLayoutData(data);
		planeCombo = new Combo(group, SWT.DROP_DOWN | SWT.READ_ONLY);
		planeCombo.setItems(PLANE_DESCRIPTIONS);
		planeCombo.addSelectionListener(this);
		InfopopUtil.setHelp(planeCombo, "com.ibm.hats.doc.hats5445");

		return group;
	}

	/**
	 * Required implementation for widget selection events.
	 */
	public void widgetDefaultSelected(SelectionEvent e) {
	}

	public void widgetSelected(SelectionEvent event) {

		// Defining columns needs a captured screen to select text from, so the warning stops the
		// wizard when none exists.
		if (event.getSource() == defineTableButton) {
			if (contextInfo.getHostScreen() == null) {
				MessageDialog.openWarning(getShell(), Messages.getString("MacroActionExtractComposite.defineTableTitle"),
						Messages.getString("MacroActionExtractComposite.defineTableNoScreensMessage")); //$NON-NLS-1$
				return;
			}
			wiz = new DefineExtractColumnsWizard(extractInfoComposite.getMacroExtractInfo(), contextInfo.getProject(),
					contextInfo.getHostScreen());
			DefineExtractColumnsWizardDialog dialog = new DefineExtractColumnsWizardDialog(getShell(), wiz);
			dialog.open();
		}else if (event.getSource() == extractInfoComposite.getSaveAsVariableButton()) {
			validate(true);
		}else if (event.getSource() == saveToMacroVariableCheckbox || event.getSource() == macroVariableDropdown) {
			validate(true);
		} 

		updateEnableStates();
	}

	protected void updateEnableStates() {
		// Controls for saving results in macro variable are enabled for text plane only
		if (PLANE_TYPES[planeCombo.getSelectionIndex()].equals("TEXT_PLANE")) {

			extractInfoComposite.getShowHandlerButton().setEnabled(true);
			extractInfoComposite.getArtifactComposite().setEnabled(extractInfoComposite.getShowHandlerButton().getSelection());

			extractAsTableRadio.setEnabled(true);

			if (saveToMacroVariableCheckbox != null) {
				saveToMacroVariableCheckbox.setEnabled(true);
				macroVariableLabel.setEnabled(saveToMacroVariableCheckbox.getSelection());
				macroVariableDropdown.setEnabled(saveToMacroVariableCheckbox.getSelection());
			}
		} else {
			// Non-text planes cannot be handled, saved to a variable, or extracted as a table. A
			// table choice falls back to a string, and the variable checkbox is cleared.
			extractInfoComposite.setHandlerDisabled();
			
			extractAsTableRadio.setEnabled(false);
            if (extractAsTableRadio.getSelection())
            {
            	extractAsTableRadio.setSelection(false);
            	extractAsStringRadio.setSelection(true);
            }

			if (saveToMacroVariableCheckbox != null) {
				saveToMacroVariableCheckbox.setSelection(false);
				saveToMacroVariableCheckbox.setEnabled(false);
				macroVariableLabel.setEnabled(false);
				macroVariableDropdown.setEnabled(false);
			}
		}

		defineTableButton.setEnabled(extractAsTableRadio.getSelection());

		if (saveToMacroVariableCheckbox != null) {
			macroVariableLabel.setEnabled(saveToMacroVariableCheckbox.getSelection());
			macroVariableDropdown.setEnabled(saveToMacroVariableCheckbox.getSelection());
		}

		validate(true);
	}

	public MacroActionModel[] getActionModels() {
		MacroActionExtract action = (MacroActionExtract) MacroActionUtils.createMacroAction(MacroActionExtract.class, contextInfo);
		action.setName(isUseVariables()?MacroActionUtils.formatMacroString(this.nameText.getText()):this.nameText.getText());
		
		String text = this.srowText.getText();
		// A "$" prefix makes the coordinate a macro variable. Otherwise the text must parse as an
		// integer, and validate is expected to have rejected anything else before this is called.
		if (text.startsWith("$")) {
			action.setSRow(new SmartMacroVariable(text));
		}
		else {
			action.setSRow(Integer.parseInt(text));
		}
		text = this.erowText.getText();
		if (text.startsWith("$")) {
			action.setERow(new SmartMacroVariable(text));
		}
		else {
			action.setERow(Integer.parseInt(text));
		}
		text = this.scolText.getText();
		if (text.startsWith("$")) {
			action.setSCol(new SmartMacroVariable(text));
		}
		else {
			action.setSCol(Integer.parseInt(text));
		}
		text = this.ecolText.getText();
		if (text.startsWith("$")) {
			action.setECol(new SmartMacroVariable(text));
		}
		else {
			action.setECol(Integer.parseInt(text));
		}
		//Added bidi host screen orientation data
		if(extractBidiHostScreenOrientation != null){
           action.setScreenOrientation(extractBidiHostScreenOrientation.getScreenOrientation());
		}

		// May need to update columns if table type has changed.
		MacroExtractInfo mei = extractInfoComposite.getMacroExtractInfo();
		if (extractAsStringListRadio.getSelection()) {
			mei.setVariableIndexed(true);
			mei.setColumnList(new Vector());
		} else if (extractAsStringRadio.getSelection()) {
			mei.setVariableIndexed(false);
			mei.setColumnList(new Vector());
		} else if (extractAsTableRadio.getSelection()) {
			mei.setVariableIndexed(false);
			// When no column wizard was used, or the column list is empty, default columns are
			// built from the table page without opening a dialog.
			if (null == wiz || mei.getColumnList().isEmpty()) {
				wiz = new DefineExtractColumnsWizard(extractInfoComposite.getMacroExtractInfo(), contextInfo.getProject(),
						contextInfo.getHostScreen());
				wiz.createDefaults(this);
			}
		}

		// Set the name of the variable that extraction data should be assigned to by the macro.
		if (saveToMacroVariableCheckbox != null && saveToMacroVariableCheckbox.getSelection()) {
			action.setAssignToVar(MacroVariables.adjustNameFromGUI(this.macroVariableDropdown.getText()));
		}
		
		// Set the values entered on the advanced section of the component
		action.setContinuous(continuousExtractCheckbox.getSelection());
		action.setUnwrap(unwrapCheckbox.getSelection());
		String[] selectedPlane = new String[1];
		selectedPlane[0] = PLANE_TYPES[planeCombo.getSelectionIndex()];
		action.setPlaneType(selectedPlane);
		
		// The name is set on the extract info after the model is created. The info then takes the
		// plane chosen on the action.
		MacroExtractActionModel extractModel = (MacroExtractActionModel)MacroModelFactory.getInstance().createMacroActionModel(action);
		mei.setName(nameText.getText());

		mei.setWhichPlane(action.getPlaneType());
		
		if(extractBidiHostScreenOrientation != null){
			mei.setScreenOrientation(extractBidiHostScreenOrientation.getScreenOrientation());
            mei.setInheritGUI(extractBidiHostScreenOrientation.getInheritGUI());
		}
		
		extractModel.setExtractInfo(mei);
		return new MacroActionModel[] { extractModel };
	}

	public void modifyText(ModifyEvent event) {
		String warning = null;
		if (hostScreenComposite != null
				&& (event.getSource() == srowText || event.getSource() == scolText
						|| event.getSource() == erowText || event.getSource() == ecolText)) {
			// Any non-numeric coordinate, including a "$" variable or an empty field, fails
			// parsing. The host screen selection is then cleared instead of drawn.
			int srow = -1;
			int scol = -1;
			int erow = -1;
			int ecol = -1;

			boolean setSelection = true;
			try {
				srow = Integer.parseInt(srowText.getText());
				scol = Integer.parseInt(scolText.getText());
				erow = Integer.parseInt(erowText.getText());
				ecol = Integer.parseInt(ecolText.getText());
			} catch (Exception ex) {
				setSelection = false;
			}

			// Show the typed region on the host screen, or clear it if the coordinates are not all numbers,
			// without triggering this composite's selection listener.
			hostScreenComposite.removeHostScreenListener(this);
			if (setSelection) {
				hostScreenComposite.setSelection(srow, scol, erow, ecol);
			} else {
				hostScreenComposite.clearSelection();
			}
			hostScreenComposite.addHostScreenListener(this);
		}
		if (event.getSource() == nameText) {
			// The duplicate-name warning applies only when the name differs from the one loaded by
			// init. If it fires, validation is skipped so the warning is not cleared.
			if (originalName == null || !originalName.equals(nameText.getText())) {
				if (macroModel.getExtractInfo(nameText.getText()) != null) {
					setErrorMessage(null);
					warning = Messages.getString("MacroActionExtractComposite.extractAlreadyExists");
					setWarningMessage(warning);
				}
			}
			if (warning == null) {
				validate(true);
			}
		}

		else {
			validate(true);
		}

	}

	public void mouseMoved(HostScreenMouseEvent event) {
	}

	public void selectionChanged(HostScreenSelectionEvent event) {
		if (event != null) {
			// Each text field's modify listener is removed during programmatic updates. This stops
			// modifyText from pushing the selection straight back to the host screen.
			srowText.removeModifyListener(this);
			srowText.setText(hostScreenComposite.getStartRow() + ""); //$NON-NLS-1$
			srowText.addModifyListener(this);
			scolText.removeModifyListener(this);
			if (isBidi()
					&& ((!StudioFunctions.isMirroredHATS() && isRTLScreen()) || (StudioFunctions.isMirroredHATS() && !isRTLScreen()))) {
				int sizecols = hostScreenComposite.getHostScreen().GetSizeCols();
				// On a screen drawn mirrored relative to the studio, the selection's right edge
				// becomes the start column: start = cols - endCol + 1. For example, with 80
				// columns and a selection ending at column 80, the start column is 1.
				int startCol = sizecols - hostScreenComposite.getEndCol() + 1;
				scolText.setText(startCol + ""); //$NON-NLS-1$
			} else
				scolText.setText(hostScreenComposite.getStartCol() + ""); //$NON-NLS-1$
			scolText.addModifyListener(this);
			erowText.removeModifyListener(this);
			erowText.setText(hostScreenComposite.getEndRow() + ""); //$NON-NLS-1$
			erowText.addModifyListener(this);
			ecolText.removeModifyListener(this);
			if (isBidi()
					&& ((!StudioFunctions.isMirroredHATS() && isRTLScreen()) || (StudioFunctions.isMirroredHATS() && !isRTLScreen()))) {
				int sizecols = hostScreenComposite.getHostScreen().GetSizeCols();
				// This is the mirror of the start-column case: end = cols - startCol + 1. For
				// example, with 80 columns and a selection starting at column 1, the end column is
				// 80.
				int endCol = sizecols - hostScreenComposite.getStartCol() + 1;
				ecolText.setText(endCol + ""); //$NON-NLS-1$
			} else
				ecolText.setText(hostScreenComposite.getEndCol() + ""); //$NON-NLS-1$
			ecolText.addModifyListener(this);

			// User selected coordinates - clear the columns
			extractInfoComposite.getMacroExtractInfo().setColumnList(new Vector());

		} else {
			// Selection changed to "no selection" - clear the coordinate text boxes
			srowText.removeModifyListener(this);
			scolText.removeModifyListener(this);
			erowText.removeModifyListener(this);
			ecolText.removeModifyListener(this);

			srowText.setText("");
			scolText.setText("");
			erowText.setText("");
			ecolText.setText("");

			srowText.addModifyListener(this);
			scolText.addModifyListener(this);
			erowText.addModifyListener(this);
			ecolText.addModifyListener(this);
		}
		validate(true);
	}

	public void selectionCommitted(HostScreenSelectionEvent event) {
	}

	/*
	 * @see com.ibm.hats.vme.composites.macroActions.AbstractMacroActionComposite#init(com.ibm.hats.vme.model.MacroActionModel)
	 */
	public void init(MacroActionModel actionModel) {
		try {
			// While fields are being filled, validation is suppressed. It runs once, through
			// updateEnableStates, after the finally block resets the flag, even if initialization
			// failed partway.
			skipValidation = true;
			MacroAction action = actionModel.getHodMacroAction();
			if (action instanceof MacroActionExtract) {
				if (actionModel instanceof MacroExtractActionModel) {
					MacroActionExtract mae = (MacroActionExtract) action;
					MacroExtractActionModel extractActionModel = (MacroExtractActionModel) actionModel;
					nameText.setText(mae.getName() != null ? mae.getName() : "");
					originalName = nameText.getText();
					// Get extract info.
					MacroExtractInfo mei = extractActionModel.getExtractInfo();
					if (mei != null) {
						mei = (MacroExtractInfo) mei.clone();
					}
					if (mei == null) {
						mei = MacroExtractInfo.buildDefault();
					}
					// Use the captured screen orientation to redraw the hostscreen panel.
					// Check if direction saved in macro action is different than the direction of the captured
					// screen.
					if (mei.getIsBIDI() && null != contextInfo && null != contextInfo.getHostScreen() && mei.getIsRTLScreenValue() != contextInfo.getHostScreen().isRTLScreen()) {
						Composite parentComposite = hostScreenComposite.getParent();
						originalHSDir = contextInfo.getHostScreen().isRTLScreen() ? "rtl" : "ltr";
						hostScreenComposite = new CustomHostScreenComposite(parentComposite, contextInfo.getHostScreen(), true, 8, true, false, true);
						contextInfo.getHostScreen().SetisRTLScreen(mei.getIsRTLScreenValue());
						hostScreenComposite.setHostScreen(contextInfo.getHostScreen());
						((HScrolledComposite)parentComposite).setContent(hostScreenComposite);
						hostScreenComposite.setLayout(new GridLayout());
						hostScreenComposite.addHostScreenListener(this);
					}

					srowText.setText(mae.getSRowRaw() + "");
					scolText.setText(mae.getSColRaw() + "");
					erowText.setText(mae.getERowRaw() + "");
					ecolText.setText(mae.getEColRaw() + "");

					if (hostScreenComposite != null) {
						// The listener is detached while the selection is set programmatically, so
						// selectionChanged does not rewrite the text fields and empty the column
						// list.
						hostScreenComposite.removeHostScreenListener(this);
						// A "$" prefix marks a macro variable coordinate. Such a region cannot be
						// drawn on the screen, so the selection is cleared instead of set.
						if (srowText.getText().startsWith("$") || scolText.getText().startsWith("$") || erowText.getText().startsWith("$")
								|| ecolText.getText().startsWith("$")) {
							hostScreenComposite.clearSelection();
						} else {
							hostScreenComposite.setSelection(mae.getSRow(), mae.getSCol(), mae.getERow(), mae.getECol());

						}
						hostScreenComposite.addHostScreenListener(this);
					}


					// Initialize bidi enablement info if any
					if(extractBidiHostScreenOrientation != null){
						String captureOrientation = MacroHostScreenOrientationBidiEnablementComposite.NO_SCREEN_CAPTURE_ASSOCIATED;
						String extractOrientation;
						//If capture BIDI, use direction from capture
						if (mei.getIsBIDI()){
							if (getHostScreen() != null) {
								if(getHostScreen().isRTLScreen()){
									captureOrientation = "rtl";																						
								} else {
									captureOrientation = "ltr";
								}
							} 
							// Use the screen orientation saved with the extract if there is one, otherwise derive it
							// from the RTL flag of the MacroExtractInfo object
							if (mei.getScreenOrientation() != null && !mei.getScreenOrientation().equals("")){
								extractOrientation = mei.getScreenOrientation();
							} else {
								extractOrientation = mei.getIsRTLScreenValue()?"rtl":"ltr";	
							}	
							extractBidiHostScreenOrientation.setInheritGUI(mei.getInheritGUI());
							extractBidiHostScreenOrientation.initHostBidiScreenOrientationFields(captureOrientation, extractOrientation);
						}
					}

					Vector columns = mei.getColumnList();
					if (columns != null && columns.size() > 0) {
						extractAsStringRadio.setSelection(false);
						extractAsStringListRadio.setSelection(false);
						extractAsTableRadio.setSelection(true);
					} else {
						if (mei.getVariableIndexed()) {
							extractAsStringRadio.setSelection(false);
							extractAsStringListRadio.setSelection(true);
							extractAsTableRadio.setSelection(false);
						} else {
							extractAsStringRadio.setSelection(true);
							extractAsStringListRadio.setSelection(false);
							extractAsTableRadio.setSelection(false);
						}
					}
					extractInfoComposite.setMacroExtractInfo(mei);
					if (saveToMacroVariableCheckbox != null) {
						saveToMacroVariableCheckbox.setSelection(mae.isAssignToVar());
						if (macroVariableDropdown != null) {
							fillMacroVariables();
							// If the stored variable is not in the dropdown, nothing is selected.
							// validate then reports that no variable is chosen.
							int index = macroVariableDropdown.indexOf(MacroActionUtils.adjustVarNameForGUI(mae.getAssignToVar()));
							if (index != -1) {
								macroVariableDropdown.select(index);
							}
						}
					}
					continuousExtractCheckbox.setSelection(mae.isContinuous());
					unwrapCheckbox.setSelection(mae.isUnwrap());
					String[] selectedPlanes = mae.getPlaneTypeArray();
					// The combo shows the last stored plane type that matches PLANE_TYPES. Unknown
					// types are ignored and leave the current selection.
					for (int i = 0; i < selectedPlanes.length; i++) {
						for (int j = 0; j < PLANE_TYPES.length; j++) {
							if (selectedPlanes[i].equals(PLANE_TYPES[j])) {
								planeCombo.select(j);
								break;
							}
						}
					}
				}
			}
		} catch (Exception ex) {
		} finally {
			skipValidation = false;
		}
		updateEnableStates();
	}
	
	private void fillMacroVariables() {
		MacroVariables vars = contextInfo.getVariables();
		Enumeration e = vars.elements();
		while (e.hasMoreElements()) {
			MacroValueIntf mvi = (MacroValueIntf) e.nextElement();
			// Variables whose names start with $HML, in any case, are kept out of the dropdown.
			if (!mvi.getRaw().toUpperCase().startsWith("$HML")) {
				macroVariableDropdown.add(MacroActionUtils.adjustVarNameForGUI(mvi.getRaw()));
				macroVariableDropdown.setData(mvi.getRaw(), mvi);
			}
		}
	}	

	/**
	 * Extension so we can draw differently when defining macros than when playing back macros.
	 */
	private static class CustomHostScreenComposite extends HostScreenComposite {

		public CustomHostScreenComposite(Composite parent, HostScreen hostScreen, boolean allowSelection, int fontSize,
				boolean showCopyMenuItems, boolean showStartWizardMenuItems, boolean addHiliteToMenu) {
			super(parent, hostScreen, allowSelection, fontSize, showCopyMenuItems, showStartWizardMenuItems,
					addHiliteToMenu);
		}

		public void createScreenImage() {
			// The screen is drawn dimmed whenever the composite is disabled.
			createScreenImage(false, !getEnabled());
		}

	}

	public void validate(boolean showErrorMessages) {
		if (skipValidation) return;
		String error = null;
		String warning = null;
		if (this.nameText.getText().trim().equals("")) {
			error = Messages.getString("MacroActionExtractComposite.nameRequiredMessage");
		} else {
			// An uppercase first letter or an invalid Java identifier produces only a warning, so
			// the action can still be completed.
			if (Character.isUpperCase(nameText.getText().charAt(0))) {
				warning = HatsPlugin.getString("PromptExtractNameWarning");
			} else {
				// check for other warnings
				IStatus status = JavaConventions.validateIdentifier(nameText.getText());
				if (status.getSeverity() == IStatus.ERROR) {
					warning = HatsPlugin.getString("PromptExtractNameWarning");
				}
			}
		}

		String srowTextValue = srowText.getText().trim();
		String scolTextValue = scolText.getText().trim();
		String erowTextValue = erowText.getText().trim();
		String ecolTextValue = ecolText.getText().trim();

		if (error == null) {
			if (srowTextValue.equals("") || scolTextValue.equals("") || erowTextValue.equals("")
					|| ecolTextValue.equals("")) {
				error = Messages.getString("MacroActionExtractComposite.selectValidRegion");
			}
		}
		
		// Reject a macro variable entered without its closing $ character
		if (error == null) {
			// A variable opened with "$" but not closed is reported before the general range
			// check, giving a more specific message.
			if (CursorPositionVerifier.openVariable(new String[]{srowTextValue, scolTextValue, erowTextValue,
                    ecolTextValue})) {
        		error = Messages.getString("MacroActionMouseClickComposite.supplyEndingDollar");
   			}
		}

		if (error == null) {
			if (CursorPositionVerifier.validCursorPositions(new String[]{srowTextValue, scolTextValue,
                    erowTextValue, ecolTextValue})) {
				// OK
			} else {
				error = Messages.getString("MacroActionExtractComposite.selectValidRegion");
			}
		}

		if (error == null) {
			if (extractInfoComposite.getVariableCombo().getText().trim().equals("")
					&& extractInfoComposite.getSaveAsVariableButton().getSelection()) {
				error = Messages.getString("MacroActionExtractComposite.7");
			}
		}
		if (error == null && saveToMacroVariableCheckbox != null && saveToMacroVariableCheckbox.getSelection()) {
			if (macroVariableDropdown.getText().equals("")) {
				error = Messages.getString("MacroActionVariableUpdateComposite.noVarSelected");
			}
		}


		// Completion depends only on errors. Warnings never block completion and are shown only
		// when no error exists.
		setComplete(error == null);
		if (showErrorMessages) {
			setErrorMessage(null);
			setWarningMessage(null);
			if (error != null) {
				setErrorMessage(error);
			}
			if (warning != null && error == null) {
				setWarningMessage(warning);
			}
		}
	}

	public void focusGained(FocusEvent event) {
		if (event.getSource() instanceof Text) {
			Text t = (Text) event.getSource();
			t.selectAll();
		}
	}

	/**
	 * If the name matches an existing extract, a copy of its settings is loaded. Edits here
	 * therefore do not change the stored one.
	 */
	public void focusLost(FocusEvent event) {
		MacroExtractInfo mei = null;
		if (event.getSource() == nameText) {
			mei = macroModel.getExtractInfo(nameText.getText());
			if (mei != null) {
				mei = (MacroExtractInfo) mei.clone();
				extractInfoComposite.setMacroExtractInfo(mei);
				updateEnableStates();
			}
		}
	}

	private DefineExtractColumnsWizard wiz;
	private class DefineExtractColumnsWizardDialog extends WizardDialog {
		public DefineExtractColumnsWizardDialog(Shell parentShell, IWizard newWizard) {
			super(parentShell, newWizard);
		}

		protected Control createContents(Composite parent) {
			Control c = super.createContents(parent);
			// The table page is reset when first shown and on every later page change, so it
			// reflects the current selection.
			if (getCurrentPage() instanceof InsertMacroExtractTablePage) {
				((InsertMacroExtractTablePage) getCurrentPage()).reset();
			}

			return c;
		}

		public void showPage(IWizardPage page) {
			super.showPage(page);
			if (page instanceof InsertMacroExtractTablePage) {
				((InsertMacroExtractTablePage) page).reset();
			}

		}
	}

	private class DefineExtractColumnsWizard extends MacroExtractWizard {
		private InsertMacroExtractTablePage page;
		private HostScreen hostScreen;

		public DefineExtractColumnsWizard(MacroExtractInfo extractInfo, IProject project, HostScreen hostScreen) {
			super(extractInfo, project, null);
			setWindowTitle(Messages.getString("MacroActionExtractComposite.defineTableTitle")); //$NON-NLS-1$
			this.hostScreen = hostScreen;
		}

		public void addPages() {
			page = new InsertMacroExtractTablePage();
			addPage(page);
		}

		/**
		 * This builds the page against the given composite without a dialog, so default columns
		 * can be computed silently.
		 */
		public void createDefaults(Composite comp) {
			addPages();
			page.createControl(comp);
			page.reset();
			getExtractInfo().setColumnList(page.getColumnInfos());
		}

		public HostScreen getCurrentHostScreen() {
			return hostScreen;
		}

		public String[] getSelectedText() {
			if (hostScreenComposite != null) {
				String[] textArray = hostScreenComposite.getSelectionTextAsArray();
				if (hostScreen != null && hostScreen.isDBCSSession()) {
					String codepageString = Integer.toString(hostScreen.GetCodePage());
					boolean isAccentedCharacter = hostScreen.isAccentedCharacter();
					// pad each entry to the length of the first one
					for (int i = 0; i < textArray.length; i++) {
						textArray[i] = Util.getDBCSDoubledString(textArray[i], codepageString, isAccentedCharacter);
						// Doubling DBCS characters can change each row's length. Rows are padded
						// toward the first row's length so the table columns line up. When diff is
						// zero or negative, nothing is added.
						int diff = textArray[0].length() - textArray[i].length();
						if (diff == 1) { // adjust by adding trailing spaces
							textArray[i] = textArray[i] + " ";
						} else if (diff == 2) { // adjust by padding leading and trailing spaces
							// When the row is two characters short, it is padded on both sides
							// rather than only at the end.
							textArray[i] = " " + textArray[i] + " ";
						} else
						// adjust by adding some trailing spaces to the number indicated by diff
						{
							for (int j = 0; j < diff; j++)
								textArray[i] = textArray[i] + " ";
						}
					}
				}
				return textArray;
			} else
				return new String[] { "", "" };
		}

		public boolean performFinish() {
			
			// fix the order of the panes, if needed
			MacroExtractInfo extractInfo = getExtractInfo();
			extractInfo.setColumnList(page.getColumnInfos());
			// For bidi VT screens in visual mode whose cursor direction differs from the saved one,
			// the column widths have to be reversed here.
			if (getCurrentHostScreen() != null
					&& getCurrentHostScreen().isBidi()
					&& getCurrentHostScreen().isVT()
					&& !getCurrentHostScreen().isVTLogical() 
					&& getCurrentHostScreen().isRTLCursorDirection() ^ getCurrentHostScreen().isRTLCursorDirectionSaved()){
				// When the cursor direction differs from the saved one on a visual-mode bidi VT
				// screen, the column widths are mirrored. Only the dx values move, and each column
				// object stays at its index. For example, widths 3,5,8 become 8,5,3.
				Vector vSaved = page.getColumnInfos();
				// The widths are copied into a separate array first, because swapping in place
				// would overwrite entries before they were read.
				int[] aSavedInt = new int[vSaved.size()];
				int len = vSaved.size();
				for (int index = 0; index < len; index++) {
					aSavedInt[index] = ((ColumnExtractInfo) vSaved.elementAt(len-1-index)).dx;
				}
				for (int index = 0; index < len; index++) {
					((ColumnExtractInfo) vSaved.elementAt(index)).dx = aSavedInt[index];
				}
				extractInfo.setColumnList(vSaved);
			}
			return true;
		}
	}

	/**
	 * @return the originalHSDir
	 */
	public String getOriginalHSDir() {
		return originalHSDir;
	}

	/**
	 * This method resets the isRTLScreen of the context's host screen to its original value.
	 */
	public void resetContextInfoHSDir() {
		// The restore applies only to bidi, and only when init recorded an original direction.
		if (this.isBidi()) {
			if (null != contextInfo && null != contextInfo.getHostScreen() && null != originalHSDir){
				contextInfo.getHostScreen().SetisRTLScreen(originalHSDir.equalsIgnoreCase("rtl"));
			}
		}
	}

}
