/*
 * Builds a panel that turns the fields of a captured host screen into a batch of extract actions,
 * one per checked field. When the context has a host screen, the constructor places a screen
 * preview beside a checkbox table; each row wraps one screen field of positive length in an
 * ExtractableField holding its editable name, variable names and include flag. Those include flags
 * on the viewer's input array hold the check state: check events, select all and deselect all
 * write them, and updateTableCheckboxes pushes them back into the viewer after each refresh.
 * Selecting a row highlights its field on the preview, and committing a selection on the preview
 * selects the matching row. getActionModels later builds one extract model per checked visible
 * row, copying the handler and global variable options into each.
 */
package com.ibm.hats.vme.composites.macroActions;

import com.ibm.eNetwork.beans.HOD.MacroActionExtract;
import com.ibm.hats.common.HatsBIDIServices;
import com.ibm.hats.common.HostScreen;
import com.ibm.hats.common.MacroExtractInfo;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.composites.HostScreenComposite;
import com.ibm.hats.studio.composites.SelectArtifactComposite;
import com.ibm.hats.studio.events.HostScreenListener;
import com.ibm.hats.studio.events.HostScreenMouseEvent;
import com.ibm.hats.studio.events.HostScreenSelectionEvent;
import com.ibm.hats.studio.misc.HScrolledComposite;
import com.ibm.hats.studio.misc.InfopopUtil;
import com.ibm.hats.transform.TransformationFunctions;
import com.ibm.hats.vme.Messages;
import com.ibm.hats.vme.misc.MacroActionContextInfo;
import com.ibm.hats.vme.misc.MacroActionUtils;
import com.ibm.hats.vme.model.MacroActionModel;
import com.ibm.hats.vme.model.MacroExtractActionModel;
import com.ibm.hats.vme.model.MacroExtractAllActionModel;
import com.ibm.hats.vme.model.MacroModelFactory;
import com.ibm.hsr.screen.HsrScreenField;
import com.ibm.hsr.screen.IScreenFieldList;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.CheckboxTableViewer;
import org.eclipse.jface.viewers.ICellModifier;
import org.eclipse.jface.viewers.ICheckStateListener;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;

/**
 * Composite for the extract all action.
 */
public class MacroActionExtractAllComposite extends AbstractMacroActionComposite implements SelectionListener,
		HostScreenListener, ISelectionChangedListener, ICheckStateListener {
	
	/**
	 * Preview of the host screen; stays null when the context has no host screen, which is why the
	 * label provider checks it before reading bidi settings.
	 */
	private HostScreenComposite hostScreenComposite;
	
	/**
	 * When checked, getActionModels marks every extract to be handled by the artifact chosen in
	 * selectHandlerComposite, and updateEnableStates enables that picker only while this is
	 * checked.
	 */
	private Button showHandlerOption;
	private SelectArtifactComposite selectHandlerComposite;
	private Button saveAsGlobalVariableOption, saveAsMacroVariableOption;
	/**
	 * Its input is always the ExtractableField[] built by createExtractables; several methods cast
	 * getInput() back to that array type, so any new input must keep it.
	 */
	private CheckboxTableViewer fieldTableViewer;
	/**
	 * The global variable column sits at index 5; updateTableColumns blanks its header while
	 * saving as a global variable is off.
	 */
	private TableColumn globalVariableColumn, macroVariableColumn;
	/**
	 * Read by FieldTableFilter.select each time the viewer refreshes, so toggling either one must
	 * be followed by a refresh.
	 */
	private Button excludeEmptyOption, excludeInputOption;
	private Label statusLabel;
	/**
	 * When checked, editing the name or a variable name in the table copies the same value into
	 * the other two; it is enabled only while saving as a global variable.
	 */
	private Button syncPromptGvNameCheckbox;
	private Button selectAllButton, deselectAllButton;
	
	/**
	 * Column property keys handed to the cell modifier; PROP_NAME and PROP_GLOBAL_VARIABLE sit at
	 * positions 0 and 5 of the viewer's column properties, matching the label provider's indexes.
	 */
	private static final String PROP_NAME = "name";
	private static final String PROP_GLOBAL_VARIABLE = "globalVariable";
	private static final String PROP_MACRO_VARIABLE = "macroVariable";
	
	/**
	 * Uses two grid columns (preview plus controls) when a host screen exists and one otherwise;
	 * every widget below is created only with a host screen, so without one the panel is empty and
	 * the widget fields remain null.
	 */
	public MacroActionExtractAllComposite(Composite parent, MacroActionContextInfo contextInfo) {
		super(parent, contextInfo);
		GridLayout layout = new GridLayout(contextInfo.getHostScreen() != null ? 2 : 1, false);
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		setLayout(layout);
		GridData data = new GridData();
		setLayoutData(data);
		
		if (getHostScreen()!=null) {
			HScrolledComposite sc = new HScrolledComposite(this, SWT.H_SCROLL | SWT.V_SCROLL);
			sc.setLayout(new GridLayout());
			GridData gridData= new GridData(GridData.FILL_BOTH);
			gridData.horizontalAlignment = GridData.BEGINNING;
			gridData.verticalAlignment   = GridData.BEGINNING;
			sc.setLayoutData (gridData);
			sc.setBackground (getBackground());
			// Font size 8, selection allowed, copy menu items and highlight menu entries on, start
			// wizard items off, per the parameter names of the subclass constructor below.
			hostScreenComposite = new CustomHostScreenComposite(sc, getHostScreen(), true, 8, true, false, true);
			hostScreenComposite.setHostScreen(getHostScreen());

			sc.setContent(hostScreenComposite);
			hostScreenComposite.setLayout(new GridLayout());
			gridData= new GridData(GridData.FILL_BOTH);
			gridData.horizontalAlignment = GridData.HORIZONTAL_ALIGN_FILL;
			gridData.verticalAlignment = GridData.VERTICAL_ALIGN_FILL;
			hostScreenComposite.setLayoutData(gridData);
			// Registering here routes preview selections to selectionCommitted, which selects the
			// matching table row.
			hostScreenComposite.addHostScreenListener(this);

			Composite c = new Composite(this, SWT.NONE);
			layout = new GridLayout(1, false);
			layout.marginHeight = 0;
			c.setLayout(layout);
			GridData gd = new GridData(GridData.VERTICAL_ALIGN_BEGINNING);
			c.setLayoutData(gd);
			
			Group g  = new Group(c, SWT.NONE);
			g.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
			g.setLayout(new GridLayout(2, false));
			g.setText(Messages.getString("MacroActionPromptComposite.handlerGroup"));
			showHandlerOption = new Button(g, SWT.CHECK);
			showHandlerOption.setText(Messages.getString("MacroActionMultipleExtractsComposite.showHandler"));
			showHandlerOption.addSelectionListener(this);
			data = new GridData();
			data.horizontalSpan = 2;
			showHandlerOption.setLayoutData(data);
			InfopopUtil.setHelp(showHandlerOption, "com.ibm.hats.doc.hats0541");
			
			selectHandlerComposite = new SelectArtifactComposite(g, getProject(),
					new SelectArtifactComposite.WebMacroHandlerProvider(), 
					"com.ibm.hats.rcp.ui.macroHandlers.RcpMacroHandler");
			data = new GridData(GridData.FILL_HORIZONTAL);
			data.horizontalIndent = 18;
			data.horizontalSpan = 2;
			selectHandlerComposite.setLayoutData(data);
			selectHandlerComposite.setLabel(HatsPlugin.getString("MACRO_INFO_HANDLER"));
			
			saveAsGlobalVariableOption = new Button(g, SWT.CHECK);
			saveAsGlobalVariableOption.setText(HatsPlugin.getString("MACRO_INFO_SAVE_AS_VARIABLE"));
			saveAsGlobalVariableOption.addSelectionListener(this);
			data = new GridData();
			data.horizontalSpan = 2;
			saveAsGlobalVariableOption.setLayoutData(data);
			InfopopUtil.setHelp(saveAsGlobalVariableOption, "com.ibm.hats.doc.hats5459");

			// The first label is an empty spacer above the instructions text.
			Label label = new Label(c, SWT.NONE);		
			label = new Label(c, SWT.NONE);
			label.setText(Messages.getString("MacroActionMultipleExtractsComposite.instructions"));

			// Three listeners: selection changes highlight the field on the preview, check changes
			// update the include flags, and SWT table selection, which also fires when a check box
			// is clicked, reaches widgetSelected so the status count and validation refresh.
			fieldTableViewer = CheckboxTableViewer.newCheckList(c, SWT.BORDER | SWT.FULL_SELECTION);
			Table fieldTable = fieldTableViewer.getTable();
			fieldTable.setHeaderVisible(true);
			fieldTable.setLinesVisible(true);
			fieldTableViewer.addSelectionChangedListener(this);
			fieldTableViewer.addCheckStateListener(this);
			fieldTableViewer.getTable().addSelectionListener(this);
			
			TableColumn nameColumn = new TableColumn(fieldTable, SWT.NONE);
			nameColumn.setWidth(110);
			nameColumn.setText(Messages.getString("MacroActionMultiplePromptsComposite.nameColumn"));
			
			TableColumn rowColumn = new TableColumn(fieldTable, SWT.NONE);
			rowColumn.setWidth(65);
			rowColumn.setText(Messages.getString("MacroActionMultiplePromptsComposite.rowColumn"));

			TableColumn columnColumn = new TableColumn(fieldTable, SWT.NONE);
			columnColumn.setWidth(65);
			columnColumn.setText(Messages.getString("MacroActionMultiplePromptsComposite.colColumn"));

			TableColumn lengthColumn = new TableColumn(fieldTable, SWT.NONE);
			lengthColumn.setWidth(65);
			lengthColumn.setText(Messages.getString("MacroActionMultipleExtractsComposite.lengthColumn"));

			TableColumn currentValueColumn = new TableColumn(fieldTable, SWT.NONE);
			currentValueColumn.setWidth(170);
			currentValueColumn.setText(Messages.getString("MacroActionMultipleExtractsComposite.currentValColumn"));
			
			globalVariableColumn = new TableColumn(fieldTable, SWT.NONE);
			globalVariableColumn.setWidth(150);
			globalVariableColumn.setText(Messages.getString("MacroActionMultipleExtractsComposite.gvColumn"));

			// Sized to the six columns; only indexes 0 (name) and 5 (global variable) get editors,
			// the rest stay null so row, column, length and current value cannot be edited.
			CellEditor[] cellEditors = new CellEditor[fieldTableViewer.getTable().getColumnCount()];
			cellEditors[0] = new TextCellEditor(fieldTable);
			cellEditors[5] = new TextCellEditor(fieldTable);

			// Property names by column position; the cell modifier receives these strings, so
			// their order must match the columns above.
			fieldTableViewer.setColumnProperties(new String[] { PROP_NAME, 
					"row", "column", "length", "currentValue", PROP_GLOBAL_VARIABLE });
			fieldTableViewer.setCellEditors(cellEditors);
			fieldTableViewer.setCellModifier(new FieldTableCellModifier());
			
			data = new GridData();
			data.widthHint = 635;
			data.heightHint = 200;
			fieldTable.setLayoutData(data);
			fieldTableViewer.setLabelProvider(new FieldTableLabelProvider());
			fieldTableViewer.setContentProvider(new FieldTableContentProvider());
			fieldTableViewer.addFilter(new FieldTableFilter());

			Group filtersGroup = new Group(c, SWT.NONE);
			filtersGroup.setText(Messages.getString("MacroActionMultipleExtractsComposite.filterGroup"));
			filtersGroup.setLayout(new GridLayout(3, false));
			filtersGroup.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
			excludeEmptyOption = new Button(filtersGroup, SWT.CHECK);
			excludeEmptyOption.setText(Messages.getString("MacroActionMultipleExtractsComposite.excludeNonEmpty"));
			excludeEmptyOption.addSelectionListener(this);
			InfopopUtil.setHelp(excludeEmptyOption, "com.ibm.hats.doc.hats5457");
			excludeInputOption = new Button(filtersGroup, SWT.CHECK);
			excludeInputOption.setText(Messages.getString("MacroActionMultipleExtractsComposite.excludeInput"));
			excludeInputOption.addSelectionListener(this);
			InfopopUtil.setHelp(excludeInputOption, "com.ibm.hats.doc.hats5458");
			statusLabel = new Label(filtersGroup, SWT.NONE);
			statusLabel.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_END | GridData.FILL_HORIZONTAL));
			
			Composite buttonComposite = new Composite(c, SWT.NONE);
			GridLayout gridLayout = new GridLayout(2, false);
			gridLayout.marginWidth = 0;
			gridLayout.marginHeight = 0;
			buttonComposite.setLayout(gridLayout);
			buttonComposite.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_END | GridData.FILL_HORIZONTAL));
			selectAllButton = new Button(buttonComposite, SWT.PUSH);
			selectAllButton.setText(HatsPlugin.getString("Host_keypad_select_all_button"));
			selectAllButton.addSelectionListener(this);
			deselectAllButton = new Button(buttonComposite, SWT.PUSH);
			deselectAllButton.setText(HatsPlugin.getString("Host_keypad_deselect_all_button"));
			deselectAllButton.addSelectionListener(this);
			
			syncPromptGvNameCheckbox = new Button(c, SWT.CHECK);
			syncPromptGvNameCheckbox.setText(Messages.getString("MacroActionExtractAllComposite.syncExtractAndGV"));
			syncPromptGvNameCheckbox.setSelection(true);
			InfopopUtil.setHelp(syncPromptGvNameCheckbox, "com.ibm.hats.doc.hats5451");

			// Sets the input first, then applies the include flags, all true at creation, so every
			// row starts checked.
			fieldTableViewer.setInput(createExtractables());
			updateTableCheckboxes();
		}
	}
	
	/**
	 * Walks the table's items rather than the input array, so rows hidden by the filters are
	 * skipped even if their include flag is true. Each checked row becomes a continuous
	 * MacroActionExtract spanning its field, e.g. a field from row 3 col 10 to row 3 col 29 gives
	 * srow 3, scol 10, erow 3, ecol 29. The action name is formatted by formatMacroString when
	 * variables are in use, while the extract info keeps the raw name. With nothing checked the
	 * array is empty.
	 */
	public MacroActionModel[] getActionModels() {
		List models = new ArrayList();
		TableItem[] items = fieldTableViewer.getTable().getItems();
		for (int i=0; i<items.length; i++) {
			if (!items[i].getChecked()) continue;
			ExtractableField extractable = (ExtractableField) items[i].getData();
			MacroActionExtract mae = (MacroActionExtract) MacroActionUtils.createMacroAction(MacroActionExtract.class, contextInfo);
			mae.setSRow(extractable.field.getStartRow());
			mae.setSCol(extractable.field.getStartCol());
			mae.setERow(extractable.field.getEndRow());
			mae.setECol(extractable.field.getEndCol());
			mae.setContinuous(true);
			mae.setName(isUseVariables() ? MacroActionUtils.formatMacroString(extractable.name) : extractable.name);
			MacroExtractActionModel model = (MacroExtractActionModel) MacroModelFactory.getInstance().createMacroActionModel(mae);
			MacroExtractInfo mei = new MacroExtractInfo();
			mei.setName(extractable.name);
			if (showHandlerOption.getSelection()) {
				mei.setHandleWithJSP(true);
				mei.setHandler(selectHandlerComposite.getSelectedArtifact());
			}
			// The variable is saved as non-shared and named after the row's global variable value,
			// which may differ from the extract name when sync was off while editing.
			if (saveAsGlobalVariableOption.getSelection()) {
				mei.setSaveAsVariable(true);
				mei.setShared(false);
				mei.setVariableName(extractable.globalVariableValue); 
			}
			model.setExtractInfo(mei);
			models.add(model);
		}
		return (MacroActionModel[]) models.toArray(new MacroActionModel[models.size()]);
	}

	/**
	 * A missing extract info falls back to MacroExtractInfo.buildDefault(). The options are only
	 * switched on here, never off, so they keep their widget defaults otherwise. Validation runs
	 * silently, then enable states, the status count and the columns are refreshed;
	 * updateTableColumns also re-applies the check marks.
	 */
	public void init(MacroActionModel actionModel) {
		MacroExtractAllActionModel model = (MacroExtractAllActionModel) actionModel;
		MacroExtractInfo mei = model.getExtractInfo() != null ? model.getExtractInfo() : MacroExtractInfo.buildDefault();
		if (mei.getSaveAsVariable()) {
			saveAsGlobalVariableOption.setSelection(true);
		}
		if (mei.getHandleWithJSP()) {
			showHandlerOption.setSelection(true);
			if (mei.getHandler()!=null) {
				selectHandlerComposite.setSelectedArtifact(mei.getHandler());
			}
		}
		validate(false);
		updateEnableStates();
		updateStatusLabel();
		updateTableColumns();
	}
	/**
	 * An empty table is an error shown even when the caller asked for silence, because
	 * showErrorMessages is forced true; a table with rows but none checked is an error shown only
	 * on request. When the table was never built, error stays null and the panel counts as
	 * complete.
	 */
	public void validate(boolean showErrorMessages) {
		String error = null;
		String warning = null;
		
		if (fieldTableViewer!=null) {
			int numChecked = calcNumChecked();
			if (fieldTableViewer.getTable().getItemCount() == 0) {
				error = Messages.getString("MacroActionPromptAllComposite.noInputFields");
				showErrorMessages = true;
			} else if (numChecked == 0) {
				error = Messages.getString("MacroActionPromptAllComposite.mustIncludeOneOrMore");
			}
		} 
		
		if (showErrorMessages) {
			setErrorMessage(error);
		}
		setComplete(error == null);
	}
	
	/**
	 * getCheckedElements covers only rows currently in the table, so filtered-out rows are not
	 * counted even if their include flag is set.
	 */
	private int calcNumChecked() {
		if (fieldTableViewer!=null) {
			return fieldTableViewer.getCheckedElements().length;
		}
		return 0;
	}
	
	public void widgetDefaultSelected(SelectionEvent event) {
	}
	/**
	 * Option toggles only refresh the columns. Select all and deselect all set the flag on every
	 * input element, hidden ones included, then re-apply checks. Filter toggles refresh the viewer
	 * so rows appear or vanish, then re-apply checks, since rows shown again need their marks
	 * restored. Every path ends by validating with messages, updating the status count and the
	 * enable states.
	 */
	public void widgetSelected(SelectionEvent event) {
		if (event.getSource()==showHandlerOption || 
			event.getSource()==saveAsGlobalVariableOption || 
			event.getSource()==saveAsMacroVariableOption) {
			updateTableColumns();
		} else if (event.getSource()==selectAllButton) {
			ExtractableField[] extractables = (ExtractableField[]) fieldTableViewer.getInput();
			for (int i=0; i<extractables.length; i++) {
				extractables[i].include = true;
			}
			updateTableCheckboxes();
		} else if (event.getSource()==deselectAllButton) {
			ExtractableField[] extractables = (ExtractableField[]) fieldTableViewer.getInput();
			for (int i=0; i<extractables.length; i++) {
				extractables[i].include = false;
			}
			updateTableCheckboxes();
		}
		if (event.getSource()==excludeEmptyOption || event.getSource()==excludeInputOption) {
			fieldTableViewer.refresh(true);
			updateTableCheckboxes();
		}
		validate(true);
		updateStatusLabel();
		updateEnableStates();
	}
	public void mouseMoved(HostScreenMouseEvent event) {
	}	
	public void selectionChanged(HostScreenSelectionEvent event) {
	}
	/**
	 * Picks the first visible row whose field bounds contain the selection start, testing rows and
	 * columns separately; e.g. start row 5 col 12 matches a field spanning row 5 cols 10 to 29.
	 */
	public void selectionCommitted(HostScreenSelectionEvent event) {
		if (event==null) return;
		int row = event.startRow;
		int col = event.startCol;
		TableItem[] items = fieldTableViewer.getTable().getItems();
		for (int i=0; i<items.length; i++) {
			ExtractableField extractable = (ExtractableField) items[i].getData();
			if (row >= extractable.field.getStartRow() && row <= extractable.field.getEndRow()) {
				if (col >= extractable.field.getStartCol() && col <= extractable.field.getEndCol()) {
					// The listener is detached while selecting the row so selectionChanged does
					// not push the field's full bounds back onto the preview and replace the
					// user's selection.
					fieldTableViewer.removeSelectionChangedListener(this);
					fieldTableViewer.setSelection(new StructuredSelection(extractable), true);
					fieldTableViewer.addSelectionChangedListener(this);
					break;
				}
			}
		}
	}
	/**
	 * Fields of length zero are skipped; without a host screen the result is an empty array.
	 */
	protected ExtractableField[] createExtractables() {
		List ret = new ArrayList();
		HostScreen hostScreen = getHostScreen();
		if(hostScreen!=null){
			IScreenFieldList fieldList = hostScreen.getFieldList();
			for (int i=0; i<fieldList.getFieldCount(); i++) {
				HsrScreenField hsrField = fieldList.getField(i);
				if (hsrField.getLength()>0) {
					ExtractableField extractable = new ExtractableField(hsrField);
					ret.add(extractable);
				}
			}
		}
		return (ExtractableField[]) ret.toArray(new ExtractableField[ret.size()]);
	}
	
	protected void updateEnableStates() {
		selectHandlerComposite.setEnabled(showHandlerOption.getSelection());
		syncPromptGvNameCheckbox.setEnabled(saveAsGlobalVariableOption.getSelection());
	}

	/**
	 * Shows the number of visible rows and of checked visible rows, both passed as strings to the
	 * message.
	 */
	protected void updateStatusLabel() {
		statusLabel.setText(Messages.getString("MacroActionMultipleExtractsComposite.status", 
				new String[] {fieldTableViewer.getTable().getItemCount()+"", calcNumChecked()+""}));
	}

	/**
	 * Refreshing with label updates makes column 5 show or blank its values as the global variable
	 * option changes.
	 */
	protected void updateTableColumns() {
		globalVariableColumn.setText(saveAsGlobalVariableOption.getSelection()?Messages.getString("MacroActionMultipleExtractsComposite.gvColumn"):"");
		fieldTableViewer.refresh(true);
		updateTableCheckboxes();
	}
	
	/**
	 * setCheckedElements replaces every check mark, so the include flags fully decide which rows
	 * end up checked.
	 */
	protected void updateTableCheckboxes() {
		ExtractableField[] extractables = (ExtractableField[]) fieldTableViewer.getInput();
		List checked = new ArrayList();
		for (int i=0; i<extractables.length; i++) {
			if (extractables[i].include) {
				checked.add(extractables[i]);
			}
		}
		fieldTableViewer.setCheckedElements(checked.toArray());
	}
	
	/**
	 * Preview subclass whose createScreenImage passes false and the negation of getEnabled() to
	 * the two-argument form, so redraws follow the composite's enabled state.
	 */
	private static class CustomHostScreenComposite extends HostScreenComposite {
		public CustomHostScreenComposite(Composite parent, HostScreen hostScreen, boolean allowSelection, int fontSize, boolean showCopyMenuItems, boolean showStartWizardMenuItems, boolean addHiliteToMenu) {
			super(parent, hostScreen, allowSelection, fontSize, showCopyMenuItems, showStartWizardMenuItems, addHiliteToMenu);
		}
		public void createScreenImage() {
			createScreenImage(false, !getEnabled());
		}		
	}
	
	/**
	 * Returns the input as is; the input must be an Object[], which the ExtractableField[] from
	 * createExtractables satisfies.
	 */
	protected class FieldTableContentProvider implements IStructuredContentProvider {
		public Object[] getElements(Object obj) {
			return (Object[]) obj;
		}
		
		public void dispose() {
		}
		
		public void inputChanged(Viewer viewer, Object obj, Object obj1) {
		}
	}
	
	protected class FieldTableLabelProvider implements ITableLabelProvider {
		public Image getColumnImage(Object obj, int i) {
			return null;
		}
		
		/**
		 * Column indexes follow the constructor's order: name, start row, start col, length,
		 * current value, global variable. For column 4 on a bidi screen the field text is
		 * converted from visual to logical order and reversed on right-to-left screens before
		 * right trimming. Column 5 is blank while saving as a global variable is off. Anything
		 * that is not an ExtractableField yields null.
		 */
		public String getColumnText(Object obj, int i) {
			if (obj instanceof ExtractableField) {
				ExtractableField extractable = (ExtractableField) obj;
				if (i==0) return extractable.name;
				if (i==1) return extractable.field.getStartRow() + "";
				if (i==2) return extractable.field.getStartCol() + "";
				if (i==3) return extractable.field.getLength() + "";
				if (i==4) {
					if (hostScreenComposite!=null && hostScreenComposite.getHostScreen().isBidi()) {
						String fs = extractable.field.getFieldString();
						HatsBIDIServices hbServ = new HatsBIDIServices();
						fs = hbServ.convertVisualToLogical(fs, true, true);
						if (hostScreenComposite.getHostScreen().isRTLScreen()){
							StringBuffer sb = new StringBuffer(fs);
							fs = sb.reverse().toString();
						}
						return TransformationFunctions.rightTrimString(fs);
					}else{
						return TransformationFunctions.rightTrimString(extractable.field.getFieldString());
					}
				}
				if (i==5) return saveAsGlobalVariableOption.getSelection()?extractable.globalVariableValue:"";
			}
			return null;
		}
		
		public void addListener(ILabelProviderListener ilabelproviderlistener) {
		}
		
		public void dispose() {
		}
		
		/**
		 * Returning false means label changes are not picked up from property updates; modify and
		 * the option handlers call refresh(true) instead.
		 */
		public boolean isLabelProperty(Object obj, String s) {
			return false;
		}
		
		public void removeListener(ILabelProviderListener ilabelproviderlistener) {
		}
	}
	
	protected class FieldTableCellModifier implements ICellModifier {
		/**
		 * The name is always editable, the global variable only while saving as a global variable
		 * is on.
		 */
		public boolean canModify(Object obj, String property) {
			return property!=null && (property.equals(PROP_NAME) 
					|| (property.equals(PROP_GLOBAL_VARIABLE) && saveAsGlobalVariableOption.getSelection())
					|| property.equals(PROP_MACRO_VARIABLE));
		}
		
		public Object getValue(Object obj, String property) {
			if (property!=null) {
				if (property.equals(PROP_NAME)) {
					return ((ExtractableField)obj).name;
				} else if (property.equals(PROP_GLOBAL_VARIABLE)) {
					return ((ExtractableField)obj).globalVariableValue;
				} else if (property.equals(PROP_MACRO_VARIABLE)) {
					return ((ExtractableField)obj).macroVariableValue;
				}
			}
			return null;
		}
		
		/**
		 * Unlike getValue, which receives the element, this receives the TableItem, so the element
		 * is read from getData(). When the resulting name already exists as an extract in the
		 * macro model, a warning replaces any error and validation is skipped; otherwise
		 * validation runs with messages. The check always uses the name, so editing a variable
		 * with sync off tests the unchanged name.
		 */
		public void modify(Object obj, String property, Object value) {
			String warning = null;
			ExtractableField extractable = (ExtractableField) ((TableItem) obj).getData();
			if (property.equals(PROP_NAME)) {
				extractable.name = (String) value;
				if (syncPromptGvNameCheckbox.getSelection()) {
					extractable.globalVariableValue = (String) value;
					extractable.macroVariableValue = (String) value;
				}
			} else if (property.equals(PROP_GLOBAL_VARIABLE)){
				extractable.globalVariableValue = (String) value;
				if (syncPromptGvNameCheckbox.getSelection()) {
					extractable.name = (String) value;
					extractable.macroVariableValue = (String) value;
				}
			} else if (property.equals(PROP_MACRO_VARIABLE)){
				extractable.macroVariableValue = (String) value;
				if (syncPromptGvNameCheckbox.getSelection()) {
					extractable.name = (String) value;
					extractable.globalVariableValue = (String) value;
				}
			}
			if (contextInfo.getMacroModel().getExtractInfo(extractable.name)!=null) {
				setErrorMessage(null);
				warning = Messages.getString("MacroActionExtractComposite.extractAlreadyExists");
				setWarningMessage(warning);
			}
			fieldTableViewer.refresh(true);
			updateTableCheckboxes();
			if (warning==null) {
				validate(true);
			}
		}
	}

	protected class FieldTableFilter extends ViewerFilter {
		public Object[] filter(Viewer viewer, Object parent, Object[] elements) {
			return super.filter(viewer, parent, elements);
		}
		
		public boolean isFilterProperty(Object element, String property) {
			return super.isFilterProperty(element, property);
		}
		
		/**
		 * With both filters on, an unprotected input field is hidden by the second clause, and a
		 * protected field containing only blanks is hidden by the first. Elements that are not
		 * ExtractableField are never shown.
		 */
		public boolean select(Viewer viewer, Object obj, Object data) {
			if (data instanceof ExtractableField) {
				ExtractableField extractable = (ExtractableField) data;
				// hide empty protected fields and/or unprotected (input) fields, depending on the filter options
				return 	(!excludeEmptyOption.getSelection() || !extractable.field.getFieldString().trim().equals("") || !extractable.field.isProtected())
						&&
						(!excludeInputOption.getSelection() || extractable.field.isProtected());
			}
			return false;
		}
	}

	/**
	 * One table row: the wrapped screen field, its editable name and variable names, and the
	 * include flag that drives its check mark.
	 */
	protected class ExtractableField {
		private HsrScreenField field;
		private String name;
		private String globalVariableValue;
		private String macroVariableValue;
		private boolean include;
		/**
		 * The default name joins the field's start position and length, e.g. start position 82 and
		 * length 10 give in_82_10; both variable names start equal to it and the row starts
		 * included.
		 */
		public ExtractableField(HsrScreenField field) {
			this.field = field;
			String newName = "in_" + field.getStartPosition() + "_" + field.getLength();
			this.name = generateUniqueName(newName);
			this.globalVariableValue = this.name;
			this.macroVariableValue = this.name;
			this.include = true;
		}
		/**
		 * Appends _1, _2 and so on until no extract of that name exists in the macro model, e.g.
		 * in_82_10 taken gives in_82_10_1. Only the macro model is checked, not other rows of this
		 * table.
		 */
		private String generateUniqueName(String name) {
			String uniqueName = name;
			int duplicate = 1;
			while (contextInfo.getMacroModel().getExtractInfo(uniqueName)!=null) {
				uniqueName = name + "_" + duplicate;
				duplicate++;
			}
			return uniqueName;
		}
	}
	/**
	 * Asks only when more than one row is checked and returns the user's answer; with zero or one
	 * checked it returns true without a dialog.
	 */
	public boolean handleConfirmation() {
		String message = null;
		int num = calcNumChecked();
		if (num>1) {
			message = Messages.getString("MacroActionMultipleExtractsComposite.createConfirm", new String[] {num+""}) + " " + Messages.getString("MacroActionMultiplePromptsComposite.sure");
		}
		if (message!=null) {
			return MessageDialog.openQuestion(getShell(), Messages.getString("MacroActionUtils.multipleExtractsActionTitle2"), message);
		}
		return true;
	}
	/**
	 * Highlights the bounds of the first selected field on the preview; empty selections are
	 * ignored.
	 */
	public void selectionChanged(SelectionChangedEvent event) {
		if (event.getSelection() instanceof IStructuredSelection && !event.getSelection().isEmpty()) {
			IStructuredSelection ss = (IStructuredSelection) event.getSelection();
			ExtractableField extractable = (ExtractableField) ss.getFirstElement();
			hostScreenComposite.setSelection(
					extractable.field.getStartRow(), extractable.field.getStartCol(), 
					extractable.field.getEndRow(), extractable.field.getEndCol());
		}
	}
	
	/**
	 * Records the new check state in the include flag so later refreshes re-apply it, then
	 * revalidates with messages.
	 */
	public void checkStateChanged(CheckStateChangedEvent event) {
		if (event.getElement() instanceof ExtractableField) {
			((ExtractableField)event.getElement()).include = event.getChecked();
		}
		validate(true);
	}

}
