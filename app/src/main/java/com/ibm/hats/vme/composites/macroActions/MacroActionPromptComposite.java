/*
 * Builds the editor panel for a macro prompt action: an optional selectable host screen beside a
 * form for the prompt name, default value, password flag, variable assignment, field clearing,
 * insert position, host-key translation and a prompt-handler group. init copies an existing
 * MacroActionPrompt and its MacroPromptInfo into the widgets while validation is suppressed. The
 * listener methods keep the row and column boxes and the screen selection in step, recompute
 * enablement and re-run validate. validate sets completion and the error or warning message.
 * getActionModels reads the widgets back into a new MacroActionPrompt wrapped in a
 * MacroPromptActionModel. When init flips the host screen's right-to-left flag to match the
 * prompt, it records the earlier direction so resetContextInfoHSDir can put it back.
 */
package com.ibm.hats.vme.composites.macroActions;

import com.ibm.eNetwork.ECL.macrovariable.MacroVariables;
import com.ibm.eNetwork.ECL.macrovariable.SmartMacroVariable;
import com.ibm.eNetwork.ECL.macrovariable.intf.MacroValueIntf;
import com.ibm.eNetwork.beans.HOD.MacroAction;
import com.ibm.eNetwork.beans.HOD.MacroActionPrompt;
import com.ibm.hats.common.Application;
import com.ibm.hats.common.HostScreen;
import com.ibm.hats.common.MacroPromptInfo;
import com.ibm.hats.common.ResourceLoader;
import com.ibm.hats.common.connmgr.HodConnSpec;
import com.ibm.hats.common.connmgr.HodPoolSpec;
import com.ibm.hats.common.connmgr.LocalUserPool;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.HatsResourceCache;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.composites.HostScreenComposite;
import com.ibm.hats.studio.composites.MacroPromptInfoComposite;
import com.ibm.hats.studio.composites.bidi.MacroHostScreenOrientationBidiEnablementComposite;
import com.ibm.hats.studio.events.HostScreenListener;
import com.ibm.hats.studio.events.HostScreenMouseEvent;
import com.ibm.hats.studio.events.HostScreenSelectionEvent;
import com.ibm.hats.studio.misc.HScrolledComposite;
import com.ibm.hats.studio.misc.InfopopUtil;
import com.ibm.hats.studio.misc.SWTWidgetGen;
import com.ibm.hats.vme.Messages;
import com.ibm.hats.vme.misc.CursorPositionVerifier;
import com.ibm.hats.vme.misc.MacroActionContextInfo;
import com.ibm.hats.vme.misc.MacroActionUtils;
import com.ibm.hats.vme.model.MacroActionModel;
import com.ibm.hats.vme.model.MacroModel;
import com.ibm.hats.vme.model.MacroModelFactory;
import com.ibm.hats.vme.model.MacroPromptActionModel;
import com.ibm.hsr.screen.HsrScreenField;
import com.ibm.hsr.screen.IScreenFieldList;

import java.util.Enumeration;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jdt.core.JavaConventions;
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
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * The class is its own listener for selection, modify, focus and host-screen events on many
 * widgets, so each handler below tells the sources apart by comparing event.getSource() with the
 * fields.
 */
public class MacroActionPromptComposite extends AbstractMacroActionComposite
		implements HostScreenListener, SelectionListener, ModifyListener,
		FocusListener {

	private static final String COPYRIGHT = "\u00A9 Copyright IBM Corp. 2007, 2013."; //$NON-NLS-1$

	private HostScreenComposite hostScreenComposite;
	private Text nameText;
	private Text defaultValueText;
	private Button passwordCheckbox;
	private Button saveToMacroVariableCheckbox;
	private Label macroVariableLabel;
	private Combo macroVariableDropdown;
	private Button dontWriteVariableCheckbox;
	private Button useCurrentLocationCheckbox;
	private Label rowLabel;
	private Text rowText;
	private Label columnLabel;
	private Text columnText;
	private Button clearFieldCheckbox;
	private MacroPromptInfoComposite handlerComposite;
	private Button translateCheckbox;
	private Button moveCursorCheckbox;
	/**
	 * Set true by init while widgets are filled, so the modify events fired by setText do not run
	 * validate on a half-loaded form; it is reset in a finally block.
	 */
	private boolean skipValidation = false;
	/**
	 * Prompt name loaded by init; modifyText warns about a duplicate name only when the text
	 * differs from this, so reopening an existing prompt does not flag its own name.
	 */
	private String originalName;
	/**
	 * Source of existing prompt infos, used for the duplicate-name warning and for loading handler
	 * settings when the name field loses focus.
	 */
	private MacroModel macroModel;
	/**
	 * Created only when isBidiEnabled is true, so every use is guarded by a null check.
	 */
	MacroHostScreenOrientationBidiEnablementComposite promptBidiHostScreenOrientation;
	/**
	 * "rtl" or "ltr" direction the host screen had before init overrode it; it stays null when no
	 * override happened.
	 */
	private String originalHSDir = null;
	
	/**
	 * Builds every widget once; nothing is filled here, which is left to init.
	 */
	public MacroActionPromptComposite(Composite parent, MacroActionContextInfo contextInfo) {
		super(parent, contextInfo);

		this.macroModel = contextInfo.getMacroModel();

		// Two columns when a host screen is available (screen on the left, form on the right),
		// otherwise the form alone.
		GridLayout layout = new GridLayout(contextInfo.getHostScreen() != null ? 2 : 1, false);
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		this.setLayout(layout);
		GridData data = new GridData();
		this.setLayoutData(data);
		
		if (getHostScreen() != null) {
			// show screen
			HScrolledComposite scroll = new HScrolledComposite(this, SWT.H_SCROLL | SWT.V_SCROLL);
			scroll.setLayout(new GridLayout());
			GridData gridData = new GridData(GridData.FILL_BOTH);
			gridData.horizontalAlignment = GridData.BEGINNING;
			gridData.verticalAlignment = GridData.BEGINNING;
			scroll.setLayoutData(gridData);
			scroll.setBackground(this.getBackground());
			
			// Selection allowed, font size 8, copy and hilite menu items on, start-wizard items
			// off; the subclass below redraws according to its enabled state.
			hostScreenComposite = new CustomHostScreenComposite(scroll, this.getHostScreen(), true, 8, true, false, true);
			hostScreenComposite.setHostScreen(this.getHostScreen());
			hostScreenComposite.setSelectionRectangular(false);
			scroll.setContent(hostScreenComposite);
			hostScreenComposite.setLayout(new GridLayout());
			gridData = new GridData(GridData.FILL_BOTH);
			gridData.horizontalAlignment = GridData.HORIZONTAL_ALIGN_FILL;
			gridData.verticalAlignment = GridData.VERTICAL_ALIGN_FILL;
			hostScreenComposite.setLayoutData(gridData);
	    	
			// start by using the first unprotected field on the screen to show user where to hilite
	        IScreenFieldList fields = this.getHostScreen().getFieldList();
	        // Preselects the start cell of the first unprotected field as a one-cell selection;
	        // with no unprotected field nothing is selected.
	        if (fields != null) {
		    	int count = fields.getFieldCount();
		    	for (int i = 0; i < count; i++) {
		    		HsrScreenField field = fields.getField(i);
		    		if (!field.isProtected()) {
		    			hostScreenComposite.setSelection(field.getStartRow(), field.getStartCol(), field.getStartRow(), field.getStartCol());
		    			break;
		    		}
		    	}
	        }
	        
			// Registered only after the preselection; selectionChanged writes to the row and
			// column boxes, which are created further down.
			hostScreenComposite.addHostScreenListener(this);
			
		}

		// Separate scroller for the form so it scrolls independently of the host screen.
		HScrolledComposite scroll = new HScrolledComposite(this, SWT.H_SCROLL | SWT.V_SCROLL);

		GridData scrollData = new GridData(GridData.FILL_BOTH);
		scrollData.horizontalAlignment = GridData.BEGINNING;
		scrollData.verticalAlignment = GridData.BEGINNING;
		scroll.setLayoutData(scrollData);
		scroll.setBackground(this.getBackground());

		Composite container = new Composite(scroll, SWT.NONE);
		layout = new GridLayout(2, false);
		layout.marginHeight = 0;
		container.setLayout(layout);
		container.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_BEGINNING));

		Label label = new Label(container, SWT.NONE);
		label.setText(Messages.getString("MacroActionPromptComposite.nameField")); //$NON-NLS-1$
		nameText = new Text(container, SWT.BORDER);
		nameText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		nameText.addFocusListener(this);
		nameText.addModifyListener(this);
		InfopopUtil.setHelp(nameText, "com.ibm.hats.doc.hats5431"); //$NON-NLS-1$

		label = new Label(container, SWT.NONE);
		label.setText(Messages.getString("MacroActionPromptComposite.defaultValueField")); //$NON-NLS-1$
		defaultValueText = new Text(container, SWT.BORDER);
		defaultValueText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		defaultValueText.addFocusListener(this);
		InfopopUtil.setHelp(defaultValueText, "com.ibm.hats.doc.hats5432"); //$NON-NLS-1$

		passwordCheckbox = new Button(container, SWT.CHECK);
		passwordCheckbox
				.setText(Messages.getString("MacroActionPromptComposite.passwordProtectCheckbox")); //$NON-NLS-1$
		data = new GridData();
		data.horizontalSpan = 2;
		passwordCheckbox.setLayoutData(data);
		InfopopUtil.setHelp(passwordCheckbox, "com.ibm.hats.doc.hats5433"); //$NON-NLS-1$

		// The variable widgets exist only in this mode; otherwise saveToMacroVariableCheckbox,
		// macroVariableDropdown and dontWriteVariableCheckbox stay null, and the later methods
		// test saveToMacroVariableCheckbox for null before touching any of them.
		if (isUseVariables()) {
			// add option to set value to variable
			saveToMacroVariableCheckbox = new Button(container, SWT.CHECK);
			saveToMacroVariableCheckbox
					.setText(Messages.getString("MacroActionPromptComposite.saveToVariableCheckbox")); //$NON-NLS-1$
			data = new GridData();
			data.horizontalSpan = 2;
			saveToMacroVariableCheckbox.setLayoutData(data);
			saveToMacroVariableCheckbox.addSelectionListener(this);
			InfopopUtil.setHelp(saveToMacroVariableCheckbox,
					"com.ibm.hats.doc.hats5434"); //$NON-NLS-1$

			// drop-down with defined variables
			macroVariableLabel = new Label(container, SWT.NONE);
			macroVariableLabel
					.setText(Messages.getString("MacroActionPromptComposite.variableField")); //$NON-NLS-1$
			data = new GridData();
			data.horizontalIndent = 18;
			macroVariableLabel.setLayoutData(data);
			macroVariableDropdown = new Combo(container, SWT.READ_ONLY);
			macroVariableDropdown.setLayoutData(new GridData(
					GridData.FILL_HORIZONTAL));
			macroVariableDropdown.addSelectionListener(this);
			InfopopUtil.setHelp(macroVariableDropdown,
					"com.ibm.hats.doc.hats5435"); //$NON-NLS-1$

			dontWriteVariableCheckbox = new Button(container, SWT.CHECK);
			dontWriteVariableCheckbox
					.setText(Messages.getString("MacroActionPromptComposite.doNotInsertCheckbox")); //$NON-NLS-1$
			data = new GridData();
			data.horizontalSpan = 2;
			data.horizontalIndent = 18;
			dontWriteVariableCheckbox.setLayoutData(data);
			dontWriteVariableCheckbox.addSelectionListener(this);
			InfopopUtil
					.setHelp(dontWriteVariableCheckbox, "com.ibm.hats.doc.hats5436"); //$NON-NLS-1$
		}

		clearFieldCheckbox = new Button(container, SWT.CHECK);
		clearFieldCheckbox
				.setText(Messages.getString("MacroActionPromptComposite.clearFieldCheckbox")); //$NON-NLS-1$
		data = new GridData();
		data.horizontalSpan = 2;
		clearFieldCheckbox.setLayoutData(data);
		InfopopUtil.setHelp(clearFieldCheckbox, "com.ibm.hats.doc.hats5437"); //$NON-NLS-1$

		useCurrentLocationCheckbox = new Button(container, SWT.CHECK);
		useCurrentLocationCheckbox
				.setText(Messages.getString("MacroActionPromptComposite.insertAtCursor")); //$NON-NLS-1$
		data = new GridData();
		data.horizontalSpan = 2;
		useCurrentLocationCheckbox.setLayoutData(data);
		useCurrentLocationCheckbox.addSelectionListener(this);
		InfopopUtil
				.setHelp(useCurrentLocationCheckbox, "com.ibm.hats.doc.hats5438"); //$NON-NLS-1$

		// Four-column strip holding row label, row box, column label and column box on one line.
		Composite cursor = new Composite(container, SWT.NONE);
		cursor.setBackground(container.getBackground());
		GridLayout cursorLayout = new GridLayout();
		cursorLayout.numColumns = 4;
		cursor.setLayout(cursorLayout);
		GridData gridData = new GridData(GridData.FILL_BOTH);
		gridData.horizontalSpan = 2;
		cursor.setLayoutData(gridData);

		// cursor row and column text boxes
		rowLabel = new Label(cursor, SWT.NONE);
		rowLabel.setText(Messages.getString("MacroActionPromptComposite.rowField")); //$NON-NLS-1$
		data = new GridData();
		data.horizontalIndent = 18;
		rowLabel.setLayoutData(data);
		rowText = new Text(cursor, SWT.BORDER);
		data = new GridData();
		data.widthHint = 30;
		rowText.setLayoutData(data);
		// Screens keystrokes for the row box with bounds 1 and 40 (columns use 1 and 132); the
		// full check, including $-prefixed smart variables, is done in validate.
		rowText.addVerifyListener(new CursorPositionVerifier(1, 40));
		rowText.addModifyListener(this);
		InfopopUtil.setHelp(rowText, "com.ibm.hats.doc.hats5439"); //$NON-NLS-1$

		columnLabel = new Label(cursor, SWT.NONE);
		columnLabel.setText(Messages.getString("MacroActionPromptComposite.columnField")); //$NON-NLS-1$
		data = new GridData();
		columnLabel.setLayoutData(data);
		columnText = new Text(cursor, SWT.BORDER);
		data = new GridData();
		data.widthHint = 30;
		columnText.setLayoutData(data);
		columnText.addVerifyListener(new CursorPositionVerifier(1, 132));
		columnText.addModifyListener(this);
		InfopopUtil.setHelp(columnText, "com.ibm.hats.doc.hats5439"); //$NON-NLS-1$

		// add check boxes
		translateCheckbox = new Button(container, SWT.CHECK);
		translateCheckbox
				.setText(Messages.getString("MacroActionPromptComposite.translateHostKeys")); //$NON-NLS-1$
		data = new GridData();
		data.horizontalSpan = 2;
		translateCheckbox.setLayoutData(data);
		translateCheckbox.addSelectionListener(this);
		InfopopUtil.setHelp(translateCheckbox, "com.ibm.hats.doc.hats5440"); //$NON-NLS-1$

		moveCursorCheckbox = new Button(container, SWT.CHECK);
		moveCursorCheckbox.setText(Messages
				.getString("MacroActionPromptComposite.moveToEnd")); //$NON-NLS-1$
		data = new GridData();
		data.horizontalSpan = 2;
		data.horizontalIndent = 18;
		moveCursorCheckbox.setLayoutData(data);
		InfopopUtil.setHelp(moveCursorCheckbox, "com.ibm.hats.doc.hats5441"); //$NON-NLS-1$

		Group g = new Group(container, SWT.NONE);
		g.setLayout(new GridLayout(1, false));
		g
				.setText(Messages
						.getString("MacroActionPromptComposite.handlerGroup")); //$NON-NLS-1$
		data = new GridData();
		data.horizontalSpan = 2;
		g.setLayoutData(data);
		label = new Label(g, SWT.NONE);
		label
				.setText(Messages
						.getString("MacroActionPromptComposite.handleGroupMessage")); //$NON-NLS-1$

		// The application supplies the default host connection passed to the handler composite.
		Application app = HatsResourceCache.getApplication(getProject());
		LocalUserPool lup = null;
		
		// get user list profiles/properties
		ResourceLoader resLoader = HatsPlugin.getDefault().getResourceLoader();
		HodPoolSpec myConnection = (HodPoolSpec)resLoader.getConnection(getProject().getName(), contextInfo.getMacroModel().getHatsMacro().getDefaultConnection());
		// If the connection lookup returns null or the pool call throws, the exception is
		// swallowed and the handler composite is built with a null user pool.
		try {
			lup = myConnection.getLocalUserPool();
		} catch (Exception e) {
			// do nothing
		}

		handlerComposite = new MacroPromptInfoComposite(g, new MacroPromptInfo(), getProject(), lup, app.getDefaultHostConnection());
		data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		data.horizontalSpan = 2;
		handlerComposite.setLayoutData(data);
		handlerComposite.addSelectionListener(this);
		
		// The bidi orientation group is added only when the macro's connection uses a bidi code
		// page.
		if (isBidiEnabled()) {
			g = createEnableBidiDataTransformation(container);
			data = new GridData(GridData.FILL_HORIZONTAL);
			data.horizontalSpan = 2;
			g.setLayoutData(data);
		}

		// The scrolled content has no layout-driven size, so it is sized to its preferred extent
		// before being set as content.
		container.setSize(container.computeSize(SWT.DEFAULT, SWT.DEFAULT));

		scroll.setContent(container);
	}
	
	// Checks whether the connection associated with this macro uses a bidi code page
	private boolean isBidiEnabled(){
		boolean bidi = false;
		Application app = HatsResourceCache.getApplication(getProject());
		if (app != null && contextInfo != null){
			try{
				String connName = contextInfo.getMacroModel().getHatsMacro().getAssociatedConnections().get(0).toString();
				if (connName != null){
					IFile file = StudioFunctions.getConnectionFile(getProject(), connName);
					if (file != null && file.exists())
						bidi = com.ibm.hats.studio.composites.bidi.MacroHostScreenOrientationBidiEnablementComposite.isCodepageBiDi(((HodConnSpec)app.getConnection(connName).getConnSpec()).getCodePage());
					else if (app.getDefaultHostConnection() != null)
						bidi = MacroHostScreenOrientationBidiEnablementComposite.isCodepageBiDi(app.getDefaultHostConnection().getCodePage());
				}
			}
			catch(Exception e){/*draw nothing*/}
		}
		return bidi;
	}
	/**
	 * Also stores the orientation composite in promptBidiHostScreenOrientation, which init and
	 * getActionModels test to detect bidi mode.
	 */
	private Group createEnableBidiDataTransformation(Composite c){
		Group group = SWTWidgetGen.createGroup(c, Messages.getString("EnableBidiPromptOrientationComposite.GroupName"), 1 , new GridData(GridData.FILL_HORIZONTAL));

		promptBidiHostScreenOrientation = new MacroHostScreenOrientationBidiEnablementComposite(group);
		return group;
	}
	
	/**
	 * Called from init; each variable whose raw name does not begin with $HML (any case) is listed
	 * under its GUI form, and the variable object is attached to the combo keyed by its raw name.
	 */
	private void fillMacroVariables() {
		MacroVariables vars = contextInfo.getVariables();
		Enumeration e = vars.elements();
		while (e.hasMoreElements()) {
			MacroValueIntf mvi = (MacroValueIntf) e.nextElement();
			// filter $HML vars from the macro drop down list
			if (!mvi.getRaw().toUpperCase().startsWith("$HML")) {
				macroVariableDropdown.add(MacroActionUtils.adjustVarNameForGUI(mvi.getRaw()));
				macroVariableDropdown.setData(mvi.getRaw(), mvi);
			}
		}
	}

	public void widgetDefaultSelected(SelectionEvent event) {
	}

	/**
	 * Unchecking insert-at-cursor while both boxes are empty prefills them from the host cursor,
	 * e.g. cursor at row 5, column 10 gives "5" and "10", which in turn fire modifyText and move
	 * the screen selection. Handler-group changes copy the user-list property name and value into
	 * the name and default boxes.
	 */
	public void widgetSelected(SelectionEvent event) {
		if (event.getSource() == useCurrentLocationCheckbox) {
			if (!useCurrentLocationCheckbox.getSelection()) {
				if (hostScreenComposite != null && getHostScreen() != null
						&& rowText.getText().trim().equals("") //$NON-NLS-1$
						&& columnText.getText().trim().equals("")) { //$NON-NLS-1$
					// turning off insert at location check box and no
					// hilite yet - pre-populate with cursor row
					// and cursor col
					int row = getHostScreen().getCursorRow();
					int col = getHostScreen().getCursorCol();
					if (row > 0 && col > 0) {
						rowText.setText(row + ""); //$NON-NLS-1$
						columnText.setText(col + ""); //$NON-NLS-1$
					}
				}
			}
			validate(true);
		// check for handler pre population
		} else if (event.getSource() == handlerComposite
						.getSetToUserListButton()
				|| event.getSource() == handlerComposite
						.getUserListProfileCombo()
				|| event.getSource() == handlerComposite
						.getUserListPropertyCombo()) {
			String userPropName = handlerComposite.getInsertUserPropertyName();
			if (userPropName != null) {
				nameText.setText(userPropName);
			}
			String userPropValue = handlerComposite
					.getInsertUserPropertyValue();
			if (userPropValue != null) {
				defaultValueText.setText(userPropValue);
			}
		}

		// Enablement is recomputed for every selection, and updateEnableStates ends with its own
		// validate call.
		updateEnableStates();

		if (event.getSource() == saveToMacroVariableCheckbox
				|| event.getSource() == macroVariableDropdown
				|| event.getSource() == dontWriteVariableCheckbox) {
			validate(true);
		}
	}
	
	/**
	 * Lets the bidi orientation control flip the default-value box between right-to-left and
	 * left-to-right.
	 */
	public void setDefaultValueOreintaion(boolean isRtl){
		if(isRtl)
			defaultValueText.setOrientation(SWT.RIGHT_TO_LEFT);
		else
			defaultValueText.setOrientation(SWT.LEFT_TO_RIGHT);
		
	}

	/**
	 * Chains the dependencies: checking "do not insert" disables clear-field and insert-at-cursor,
	 * which in turn disables the row and column widgets; validate and getActionModels then skip
	 * the position entirely. A user-list handler disables both name and default boxes; an
	 * insert-from-string handler disables only the default box.
	 */
	protected void updateEnableStates() {
		if (hostScreenComposite != null) {
			hostScreenComposite.setEnabled(!useCurrentLocationCheckbox
					.getSelection());
		}
		// Host-key translation and move-cursor-to-end are exclusive: checking translate disables
		// the move-cursor checkbox.
		moveCursorCheckbox.setEnabled(!translateCheckbox.getSelection());

		if (saveToMacroVariableCheckbox != null) {
			macroVariableLabel.setEnabled(saveToMacroVariableCheckbox
					.getSelection());
			macroVariableDropdown.setEnabled(saveToMacroVariableCheckbox
					.getSelection());
			dontWriteVariableCheckbox.setEnabled(saveToMacroVariableCheckbox
					.getSelection());
			clearFieldCheckbox.setEnabled(!dontWriteVariableCheckbox
					.getSelection());
			useCurrentLocationCheckbox.setEnabled(!dontWriteVariableCheckbox
					.getSelection());
		}

		rowLabel.setEnabled(useCurrentLocationCheckbox.getEnabled()
				&& !useCurrentLocationCheckbox.getSelection());
		rowText.setEnabled(useCurrentLocationCheckbox.getEnabled()
				&& !useCurrentLocationCheckbox.getSelection());
		columnLabel.setEnabled(useCurrentLocationCheckbox.getEnabled()
				&& !useCurrentLocationCheckbox.getSelection());
		columnText.setEnabled(useCurrentLocationCheckbox.getEnabled()
				&& !useCurrentLocationCheckbox.getSelection());
		// if handler set to user list, disable default value text box
		defaultValueText.setEnabled(!handlerComposite.isInsertFromUserListProperty() && !handlerComposite.isInsertFromString());
		nameText.setEnabled(!handlerComposite.isInsertFromUserListProperty());

		validate(true);
	}

	// save data on OK
	@Override
	public MacroActionModel[] getActionModels() {
		MacroActionPrompt map = (MacroActionPrompt) MacroActionUtils.createMacroAction(
				MacroActionPrompt.class, contextInfo);
		// With an insert-from-string handler, that string replaces the default value box before it
		// is read, so the saved default matches the handler.
		if (handlerComposite.isInsertFromString()) {
			defaultValueText.setText(handlerComposite.getInsertFromString());
		}
		// In variable mode the name and default pass through formatMacroString; the prompt info
		// below gets the unformatted name.
		map.setName(isUseVariables() ? MacroActionUtils.formatMacroString(nameText.getText()) : nameText.getText());
		map.setDefault(isUseVariables() ? MacroActionUtils.formatMacroString(defaultValueText.getText()) : defaultValueText.getText());
		map.setEncrypted(passwordCheckbox.getSelection());
		// A disabled clear-field box (because "do not insert" is checked) saves false whatever its
		// check state.
		map.setClearField(clearFieldCheckbox.getEnabled() && clearFieldCheckbox.getSelection());

		if (useCurrentLocationCheckbox.getEnabled()
				&& !useCurrentLocationCheckbox.getSelection()) {
			if (rowText.getText().startsWith("$")) {
				map.setRow(new SmartMacroVariable(rowText.getText()));
			} else {
				map.setRow(Integer.parseInt(rowText.getText()));
			}
			if (columnText.getText().startsWith("$")) {
				map.setColumn(new SmartMacroVariable(columnText.getText()));
			} else {
				map.setColumn(Integer.parseInt(columnText.getText()));
			}
		}

		map.setTranslateHostKeys(translateCheckbox.getSelection());
		map.setMoveCursor(moveCursorCheckbox.getSelection());
		if(promptBidiHostScreenOrientation != null)
			map.setScreenOrientation(promptBidiHostScreenOrientation.getScreenOrientation());
		
		MacroPromptActionModel model = (MacroPromptActionModel) MacroModelFactory
				.getInstance().createMacroActionModel(map);
		// The handler composite's prompt info is renamed to the current name and, in bidi mode,
		// given the chosen orientation and inherit flag before being attached to the model.
		MacroPromptInfo mpi = handlerComposite.getMacroPromptInfo();
		
		mpi.setName(nameText.getText());
	
		
		if(promptBidiHostScreenOrientation != null){
			mpi.setScreenOrientation(promptBidiHostScreenOrientation.getScreenOrientation());
			mpi.setInheritGUI(promptBidiHostScreenOrientation.getInheritGUI());
		}
		model.setPromptInfo(mpi);

		// Unchecking the save-to-variable box clears any earlier assignment by writing an empty
		// variable name and turning update-only off.
		if (saveToMacroVariableCheckbox != null) {
			if (saveToMacroVariableCheckbox.getSelection()) {
				map
						.setAssignToVar(MacroVariables
								.adjustNameFromGUI(macroVariableDropdown
										.getText()));
				map.setVariableUpdateOnly(dontWriteVariableCheckbox
						.getSelection());
			} else {
				map.setAssignToVar("");
				map.setVariableUpdateOnly(false);
			}
		}

		return new MacroActionModel[] { model };
	}

	/**
	 * Validates first, then mirrors a complete row and column entry onto the screen; a smart
	 * variable contributes 0 for its coordinate, and unparsable numbers are ignored.
	 */
	public void modifyText(ModifyEvent event) {
		validate(true);

		if (hostScreenComposite != null
				&& (event.getSource() == rowText || event.getSource() == columnText)) {
			// NB if this is called, hilite row and column
			if (!rowText.getText().trim().equals("") //$NON-NLS-1$
					&& !columnText.getText().trim().equals("")) { //$NON-NLS-1$
				try {
					int row = 0;
					int col = 0;
					if (!rowText.getText().startsWith("$")) {
						row = Integer.parseInt(rowText.getText());
					}
					if (!columnText.getText().startsWith("$")) {
						col = Integer.parseInt(columnText.getText());
					}
					// The host-screen listener is detached around setSelection so the resulting
					// selectionChanged does not rewrite the boxes being typed in.
					hostScreenComposite.removeHostScreenListener(this);
					hostScreenComposite.setSelection(row, col, row, col);
					hostScreenComposite.addHostScreenListener(this);
				} catch (Exception e) {
				}
			}
		}
		String warning = null;
		if (event.getSource() == nameText) {
			// if the name changes to one already used by another prompt, provide a message
			if (originalName == null || !originalName.equals(nameText.getText())) {
				if (macroModel.getPromptInfo(nameText.getText()) != null) {
					setErrorMessage(null);
					warning = Messages
							.getString("MacroActionPromptComposite.promptAlreadyExists"); //$NON-NLS-1$
					setWarningMessage(warning);
				}
			}
			if (warning == null) {
				validate(true);
			}
		}
	}

	public void mouseMoved(HostScreenMouseEvent event) {
	}

	/**
	 * Handles hostscreen events. Each time a new selection is made on the
	 * screen, the corresponding row and column are filled in.
	 */
	public void selectionChanged(HostScreenSelectionEvent event) {
		rowText.removeModifyListener(this);
		rowText.setText(hostScreenComposite.getStartRow() + ""); //$NON-NLS-1$
		rowText.addModifyListener(this);
		columnText.removeModifyListener(this);
		
		// mirror the column, counting from the right side of the screen
		if ( (isBidi() && isRTLScreen() && !StudioFunctions.isMirroredHATS()) || (!isRTLScreen() & StudioFunctions.isMirroredHATS()) ){
			int sizeCols = hostScreenComposite.getHostScreen().GetSizeCols();
			int startCol = hostScreenComposite.getStartCol();
			int rtlCol = sizeCols - startCol + 1;
			columnText.setText(rtlCol + ""); //$NON-NLS-1$
			hostScreenComposite.getHostScreen().SetCursorCol(rtlCol);
		}
		else
			columnText.setText(hostScreenComposite.getStartCol() + ""); //$NON-NLS-1$
		columnText.addModifyListener(this);

		validate(true);
	}

	public void selectionCommitted(HostScreenSelectionEvent event) {
	}

	@Override
	public void init(MacroActionModel actionModel) {
		try {
			skipValidation = true;
			MacroAction action = actionModel.getHodMacroAction();

			if (action instanceof MacroActionPrompt) {

				MacroActionPrompt map = (MacroActionPrompt) action;
				MacroPromptActionModel promptActionModel = (MacroPromptActionModel) actionModel;

				nameText.setText(map.getName() != null ? map.getName() : ""); //$NON-NLS-1$
				
				// Taken after the null-to-empty conversion, so a missing name is remembered as the
				// empty string.
				originalName = nameText.getText();
				
				defaultValueText.setText(map.getDefault() != null ? map
						.getDefault() : ""); //$NON-NLS-1$
				passwordCheckbox.setSelection(map.isEncrypted());
				clearFieldCheckbox.setSelection(map.isClearField());
				// Works on a copy of the stored prompt info, so handler edits do not touch the
				// model's object until getActionModels attaches a new one.
				MacroPromptInfo mpi = (MacroPromptInfo) promptActionModel.getPromptInfo().clone();
				if(mpi == null)
					mpi = MacroPromptInfo.buildDefault();
				
				
				// When a bidi prompt's stored direction differs from the captured screen's, a new
				// host screen composite is built under the same scroller, the host screen's
				// right-to-left flag is set to the prompt's value, and the old direction is kept
				// in originalHSDir for resetContextInfoHSDir.
				if(mpi.getIsBIDI() && null != contextInfo && null != contextInfo.getHostScreen() && mpi.getIsRTLScreenValue() != contextInfo.getHostScreen().isRTLScreen()){
					Composite parentComposite = hostScreenComposite.getParent();
					originalHSDir = contextInfo.getHostScreen().isRTLScreen() ? "rtl" : "ltr";
					hostScreenComposite = new CustomHostScreenComposite(parentComposite, this.contextInfo.getHostScreen(), true, 8, true, false, true);
					contextInfo.getHostScreen().SetisRTLScreen(mpi.getIsRTLScreenValue());
					hostScreenComposite.setHostScreen(this.contextInfo.getHostScreen());
					((HScrolledComposite)parentComposite).setContent( hostScreenComposite);
					hostScreenComposite.setLayout(new GridLayout());
					hostScreenComposite.addHostScreenListener(this);
				}

				// A row or column starting with "$" is a smart variable and is shown as raw text.
				// A numeric value is kept in row or col and is shown in its box only when it is
				// greater than 0.
				int row = 0;
				int col = 0;
				if (!map.getRowRaw().startsWith("$")) {
					row = map.getRow();
					if (row > 0) {
						rowText.setText(row + ""); //$NON-NLS-1$
					}
				} else {
					rowText.setText(map.getRowRaw() + "");
				}
				if (!map.getColumnRaw().startsWith("$")) {
					col = map.getColumn();
					if (col > 0) {
						columnText.setText(col + ""); //$NON-NLS-1$
					}
				} else {
					columnText.setText(map.getColumnRaw() + "");
				}
				// Chooses insert-at-cursor: both boxes empty selects it, a smart variable in
				// either box clears it, and otherwise it is selected only when both numbers are 0
				// or below. Example: row 5, column 0 shows "5" and an empty column, leaves the box
				// unchecked and selects cell (5, 0).
				boolean useCurrentLocation = false;
				String rowTextValue = rowText.getText().trim();
				String colTextValue = columnText.getText().trim();
				if (rowTextValue.equals("") && colTextValue.equals("")) {
					useCurrentLocation = true;
				} else if (rowTextValue.startsWith("$")
						|| colTextValue.startsWith("$")) {
					useCurrentLocation = false;
				} else {
					if (row <= 0 && col <= 0) {
						useCurrentLocation = true;
					}
				}
				if (useCurrentLocation) {
					useCurrentLocationCheckbox.setSelection(true);
				} else {
					useCurrentLocationCheckbox.setSelection(false);
					if (hostScreenComposite != null) {
						hostScreenComposite.setSelection(row, col, row, col);
					}
				}


				translateCheckbox.setSelection(map.isTranslateHostKeys());
				moveCursorCheckbox.setSelection(map.isMoveCursor());
				// Runs only for a prompt marked bidi when the bidi group exists; the capture
				// orientation stays at the no-capture value when no host screen is present.
				if (promptBidiHostScreenOrientation != null) {
					String captureOrientation = MacroHostScreenOrientationBidiEnablementComposite.NO_SCREEN_CAPTURE_ASSOCIATED;
					String promptOrientation;
					if(mpi.getIsBIDI()){
						if (getHostScreen() != null) {
							if (getHostScreen().isRTLScreen()) {
								captureOrientation = "rtl";
							}else {
								captureOrientation = "ltr";
							}
						}
					// A stored orientation string wins; an empty or missing one falls back to the
					// prompt's right-to-left flag.
					if (mpi.getScreenOrientation() != null && !"".equals(mpi.getScreenOrientation())){
						promptOrientation = mpi.getScreenOrientation();
					}
					else{
						promptOrientation = mpi.getIsRTLScreenValue() ? "rtl" : "ltr";
					}
					promptBidiHostScreenOrientation.setInheritGUI(mpi.getInheritGUI());
					promptBidiHostScreenOrientation.initHostBidiScreenOrientationFields(captureOrientation, promptOrientation);

					if (promptOrientation.equalsIgnoreCase("rtl")) {
						defaultValueText.setOrientation(SWT.RIGHT_TO_LEFT);
						if(handlerComposite != null)
							handlerComposite.setInsertFromStringOrientation(true);
						}
					else
						defaultValueText.setOrientation(SWT.LEFT_TO_RIGHT);
				}
			  }
				handlerComposite.setMacroPromptInfo(mpi);
				// The variable list is filled here rather than in the constructor; a stored
				// variable absent from the list leaves nothing selected, which validate then
				// reports as an error while saving is checked.
				if (saveToMacroVariableCheckbox != null) {
					saveToMacroVariableCheckbox.setSelection(map.isAssignToVar());
					dontWriteVariableCheckbox.setSelection(map
							.isVariableUpdateOnly());
					if (macroVariableDropdown != null) {
						fillMacroVariables();
						int index = macroVariableDropdown
								.indexOf(MacroActionUtils
										.adjustVarNameForGUI(map
												.getAssignToVar()));
						if (index != -1) {
							macroVariableDropdown.select(index);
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
	
	/**
	 * Host screen view whose image is redrawn with the inverse of its enabled state, so the screen
	 * looks different while updateEnableStates has it disabled because insert-at-cursor is
	 * checked.
	 */
	private static class CustomHostScreenComposite extends HostScreenComposite
	{
		public CustomHostScreenComposite(Composite parent, HostScreen hostScreen, boolean allowSelection, int fontSize,
				boolean showCopyMenuItems, boolean showStartWizardMenuItems, boolean addHiliteToMenu) 
		{
			super(parent, hostScreen, allowSelection, fontSize, showCopyMenuItems, showStartWizardMenuItems, addHiliteToMenu);
		}

		@Override
		public void createScreenImage() {
			this.createScreenImage(false, !getEnabled());
		}
	}

	@Override
	public void validate(boolean showErrorMessages) {
		if (skipValidation) {
			return;
		}

		String error = null;
		String warning = null;

		if (nameText.getText().trim().equals("")) {
			error = Messages
					.getString("MacroActionPromptComposite.nameRequired"); //$NON-NLS-1$
		} else if (Character.isUpperCase(nameText.getText().charAt(0))) {
			warning = HatsPlugin.getString("PromptExtractNameWarning");
		} else {
			IStatus status = JavaConventions.validateIdentifier(nameText.getText());
			if (status.getSeverity() == IStatus.ERROR) {
				warning = HatsPlugin.getString("PromptExtractNameWarning");
			}
		}

		// The position is checked only when the row and column widgets are in effect; an unclosed
		// smart variable is reported before the general position check.
		if (error == null && useCurrentLocationCheckbox.isEnabled()
				&& !useCurrentLocationCheckbox.getSelection()) {
			String rowTextValue = rowText.getText().trim();
			String colTextValue = columnText.getText().trim();
			// first check for a smart variable missing its closing $
			if (CursorPositionVerifier
					.openVariable(new String[] { rowTextValue, colTextValue })) {
				error = Messages
						.getString("MacroActionMouseClickComposite.supplyEndingDollar");
			} else {
				if (!CursorPositionVerifier
						.validCursorPositions(new String[] { rowTextValue,
								colTextValue })) {
					error = Messages
							.getString("MacroActionPromptComposite.invalidRowColumn"); //$NON-NLS-1$
				} else {
					// The protected-field warning needs a host screen and two numeric values; it
					// is appended after any name warning on a new line.
					if (getHostScreen() != null && !rowTextValue.startsWith("$") && !colTextValue.startsWith("$")) {
						int row = Integer.parseInt(rowTextValue);
						int col = Integer.parseInt(colTextValue);
						HsrScreenField field = getHostScreen()
								.getFieldAtPos(row, col);
						if (field != null && field.isProtected()) {
							warning = (warning != null ? warning + "\n" : "")
									+ Messages
											.getString("MacroActionPromptComposite.protectedFieldMessage"); //$NON-NLS-1$
						}
					}
				}
			}
		}

		// Saving to a variable needs both a non-empty list and a selection.
		if (error == null
				&& saveToMacroVariableCheckbox != null
				&& saveToMacroVariableCheckbox.getSelection()) {
			if (macroVariableDropdown.getItemCount() == 0) {
				error = Messages
						.getString("MacroActionVariableUpdateComposite.noVars"); //$NON-NLS-1$
			} else if (macroVariableDropdown.getText().equals("")) {
				error = Messages
						.getString("MacroActionVariableUpdateComposite.noVarSelected"); //$NON-NLS-1$
			}
		}
		
		setComplete(error == null);
		
		if (showErrorMessages) {
			setErrorMessage(null);
			setWarningMessage(null);

			if (error != null) {
				setErrorMessage(error);
			}

			// A warning is shown only when there is no error, since both share the one message
			// area.
			if (warning != null && error == null) {
				setWarningMessage(warning);
			}
		}
	}

	/**
	 * Selecting all text on focus lets the user overwrite the name or default value in one step.
	 */
	public void focusGained(FocusEvent event) {
		if (event.getSource() instanceof Text) {
			((Text) event.getSource()).selectAll();
		}
	}

	/**
	 * Leaving the name box with a name that matches an existing prompt loads a copy of that
	 * prompt's handler settings, so editing them here leaves the model's copy unchanged.
	 */
	public void focusLost(FocusEvent event) {
		if (event.getSource() == nameText) {
			// check if the name exists; if so, load the information
			MacroPromptInfo mpi = macroModel.getPromptInfo(nameText.getText());
			if (mpi != null) {
				mpi = (MacroPromptInfo) mpi.clone(); // might change this object
				handlerComposite.setMacroPromptInfo(mpi);
				updateEnableStates();
			}
		}
	}

	/**
	 * Null unless init replaced the host screen direction.
	 */
	public String getOriginalHSDir(){
		return originalHSDir;
	}
	@Override
	public void resetContextInfoHSDir(){
		if(isBidi() && null != contextInfo && null != contextInfo.getHostScreen() && null != originalHSDir)
			 contextInfo.getHostScreen().SetisRTLScreen(originalHSDir.equalsIgnoreCase("rtl") ? true : false);
	}

	
}
