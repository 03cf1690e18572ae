/*
 * Wizard page that lists the input and output properties of the bean chosen earlier in the RESTful
 * service update wizard. The user ticks which properties to include and can give each one an
 * alias; the choices are handed back as Properties maps. initPage loads the bean's WSProperty
 * lists through WebServiceSupportFileProperties and feeds them as arrays to two check-box
 * TableViewers built in createControl, so createControl must run first. Each WSProperty object is
 * shared by the model list and its table row: check clicks, the Select All, Deselect All and
 * Default buttons, and alias cell edits all write into it and then call verifyPageComplete. That
 * method re-validates everything, flags bad aliases on the WSProperty for yellow highlighting,
 * shows the matching message and sets page completeness.
 */
package com.ibm.hats.studio.wizards.pages;

import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.melvoVio.WSProperty;
import com.ibm.hats.studio.melvoVio.WebServiceSupportFileProperties;
import com.ibm.hats.studio.misc.InfopopUtil;
import com.ibm.hats.studio.wizards.UpdateRESTfulServiceWizard;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Properties;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ICellModifier;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.ITableColorProvider;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.events.TraverseEvent;
import org.eclipse.swt.events.TraverseListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Widget;

public class UpdateRESTfulChoosePropertiesPage extends HWizardPage
		implements SelectionListener, ModifyListener, TraverseListener {

	private static final String Copyright = "\u00a9 Copyright Sample Software Ltd. 2007, 2013.";

	public static final String CLASS_NAME = "com.ibm.hats.studio.wizards.pages.UpdateRESTfulChoosePropertiesPage";

	/**
	 * Modes for updateSelection. REFRESH leaves each WSProperty's selection as it is and only
	 * copies it onto the row check box; the other modes change the model first.
	 */
	private static final int SELECTION_TYPE_REFRESH = 0;

	private static final int SELECTION_TYPE_SELECT_ALL = 1;

	private static final int SELECTION_TYPE_DESELECT_ALL = 2;

	private static final int SELECTION_TYPE_RESTORE_DEFAULT = 3;

	/**
	 * Message kinds for showMessage. DEFAULT clears the error and restores the normal description;
	 * every other value shows an error text.
	 */
	private static final int VALIDATE_MESSAGE_DEFAULT = 0;

	private static final int VALIDATE_MESSAGE_OUTPUT_PROPERTIES_DESELECT_ALL = 1;

	private static final int VALIDATE_MESSAGE_ALIAS_NAME_JAVA_IDENTIFIER = 2;

	private static final int VALIDATE_MESSAGE_ALIAS_NAME_DUPLICATED = 3;

	UpdateRESTfulServiceWizard wizard;

	IProject project = null;

	Composite composite;

	Button selectAllBtn;

	Button selectAllBtn2;

	Button deselectAllBtn;

	Button deselectAllBtn2;

	Button defaultBtn;

	Button defaultBtn2;

	TableViewer inputViewer;

	TableViewer outputViewer;

	Table inputTable;

	Table outputTable;

	Label name;

	/**
	 * Bean whose properties are shown. initPage compares it with the wizard's current choice so
	 * that it skips reloading, and so keeps the user's edits, when the same bean is revisited.
	 */
	String beanName;

	boolean isChained;

	boolean isEJB;

	/**
	 * Set by showMessage to true whenever the last message shown was an error rather than the
	 * default description.
	 */
	boolean errorState;

	// Stores the input and output properties of the selected bean.
	ArrayList inputPropertiesList = new ArrayList();

	ArrayList outputPropertiesList = new ArrayList();

	public UpdateRESTfulChoosePropertiesPage() {
		super("");
		setTitle(HatsPlugin.getString("Restful_choose_props_page_title")); //$NON-NLS-1$
		setDescription(HatsPlugin.getString("Restful_choose_props_page_desc")); //$NON-NLS-1$
	}

	/**
	 * Called when the page is about to be used. It returns early if the page has no wizard yet, or
	 * if the bean chosen in the wizard is unchanged, so ticks and aliases survive going back and
	 * forth. Choosing a different bean reloads both tables from scratch and discards earlier
	 * edits. It relies on the viewers made in createControl.
	 */
	public void initPage() {
		wizard = (UpdateRESTfulServiceWizard) getWizard();
		if (wizard == null)
			return;
		project = wizard.getProject();
		if (beanName != null && beanName.equals(wizard.getSelectedIOName())) {
			return;
		}
		beanName = wizard.getSelectedIOName();
		initBeanProperties();
		verifyPageComplete();
	}

	/**
	 * Loads the bean's properties and binds them to both viewers. An alias equal to its property's
	 * name is blanked, so the table shows an empty alias cell and validateAliasName does not count
	 * that property as clashing with its own name. For example, property custId with alias custId
	 * is kept with an empty alias. Each viewer gets a new array, but it holds the same WSProperty
	 * objects, so edits made through the table reach the list.
	 */
	public void initBeanProperties() {
		WebServiceSupportFileProperties beansProp = WebServiceSupportFileProperties
				.initBeanProperties(beanName, project, getClass()
						.getClassLoader(), 1, wizard.getRestfulServicesClassName());

		inputPropertiesList = beansProp.getInputProperties();
		for (Iterator iterator = inputPropertiesList.iterator(); iterator
				.hasNext();) {
			WSProperty wsp = (WSProperty) iterator.next();
			if (wsp.getName().equals(wsp.getAlias()))
				wsp.setAlias("");
		}
		inputViewer.setInput(inputPropertiesList.toArray());
		// REFRESH mode only sets each row's check box from the selection the loaded property
		// already carries, so the table shows the bean's initial choices.
		updateSelection(inputViewer, SELECTION_TYPE_REFRESH);
		inputViewer.refresh(true);

		outputPropertiesList = beansProp.getOutputProperties();
		for (Iterator iterator = outputPropertiesList.iterator(); iterator
				.hasNext();) {
			WSProperty wsp = (WSProperty) iterator.next();
			if (wsp.getName().equals(wsp.getAlias()))
				wsp.setAlias("");
		}
		outputViewer.setInput(outputPropertiesList.toArray());
		updateSelection(outputViewer, SELECTION_TYPE_REFRESH);
		outputViewer.refresh(true);
	}

	public void setVisible(boolean visible) {
		super.setVisible(visible);
	}

	/**
	 * Builds two matching groups, input then output. Each has a two-column check table (property
	 * name, editable alias) and a column of Select All, Deselect All and Default buttons, and this
	 * page listens to every table and button. The page starts incomplete and only becomes complete
	 * when verifyPageComplete runs from initPage or a user action.
	 */
	public void createControl(Composite parent) {
		wizard = (UpdateRESTfulServiceWizard) getWizard();
		composite = new Composite(parent, SWT.NONE);

		GridLayout layout = new GridLayout();
		composite.setLayout(layout);

		GridData layoutData = new GridData(GridData.FILL_HORIZONTAL
				| GridData.VERTICAL_ALIGN_FILL | GridData.GRAB_HORIZONTAL
				| GridData.GRAB_VERTICAL);
		composite.setLayoutData(layoutData);

		project = wizard.getProject();

		// Input properties
		Group group = new Group(composite, SWT.SHADOW_IN);
		group.setText(HatsPlugin
				.getString("Choose_properties_group_input_properties"));
		group.setLayout(new GridLayout(2, false));

		// table
		inputViewer = new TableViewer(group, SWT.CHECK | SWT.BORDER
				| SWT.FULL_SELECTION);
		inputTable = inputViewer.getTable();
		inputTable.setHeaderVisible(true);
		inputTable.setLinesVisible(true);
		inputTable.addSelectionListener(this);
		inputTable.addTraverseListener(this);
		InfopopUtil.setHelp(inputTable, "com.ibm.hats.doc.hats3613");

		// size of table
		GridData data = new GridData();
		data.widthHint = 400;
		data.heightHint = 200;

		inputTable.setLayoutData(data);

		// table column
		TableColumn inputCol1 = new TableColumn(inputTable, SWT.NONE);
		inputCol1.setWidth(200);
		inputCol1.setText(HatsPlugin
				.getString("Choose_properties_column_property"));
		TableColumn inputCol2 = new TableColumn(inputTable, SWT.NONE);
		inputCol2.setWidth(200);
		inputCol2.setText(HatsPlugin
				.getString("Choose_properties_column_alias"));

		// Slot 0 stays null, so only the alias column gets a text editor and the property name
		// column cannot be edited.
		CellEditor[] cellEditors = new CellEditor[2];
		cellEditors[1] = new TextCellEditor(inputTable);

		// These names are what PropertiesCellModifier receives as the property argument, so they
		// must match its "property" and "alias" checks.
		inputViewer.setColumnProperties(new String[] { "property", "alias" });
		inputViewer.setCellEditors(cellEditors);
		inputViewer.setCellModifier(new PropertiesCellModifier(inputViewer));
		inputViewer.setLabelProvider(new PropertiesTableLabelProvider());
		inputViewer.setContentProvider(new PropertiesTableContentProvider());

		// buttons
		Composite btnComposite = new Composite(group, SWT.NONE);
		btnComposite.setLayout(new GridLayout(1, false));
		btnComposite.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_BEGINNING));
		selectAllBtn = new Button(btnComposite, SWT.PUSH);
		selectAllBtn.setText(HatsPlugin
				.getString("Choose_properties_button_input_select_all"));
		selectAllBtn.addSelectionListener(this);
		InfopopUtil.setHelp(selectAllBtn, "com.ibm.hats.doc.hats3605");

		deselectAllBtn = new Button(btnComposite, SWT.PUSH);
		deselectAllBtn.setText(HatsPlugin
				.getString("Choose_properties_button_input_deselect_all"));
		deselectAllBtn.addSelectionListener(this);
		InfopopUtil.setHelp(deselectAllBtn, "com.ibm.hats.doc.hats3605");

		defaultBtn = new Button(btnComposite, SWT.PUSH);
		defaultBtn.setText(HatsPlugin
				.getString("Choose_properties_button_input_default"));
		defaultBtn.addSelectionListener(this);
		InfopopUtil.setHelp(defaultBtn, "com.ibm.hats.doc.hats3614");

		// Output properties
		Group group2 = new Group(composite, SWT.SHADOW_IN);
		group2.setText(HatsPlugin
				.getString("Choose_properties_group_output_properties"));
		group2.setLayout(new GridLayout(2, false));

		// table
		outputViewer = new TableViewer(group2, SWT.CHECK | SWT.BORDER
				| SWT.FULL_SELECTION);
		outputTable = outputViewer.getTable();
		outputTable.setHeaderVisible(true);
		outputTable.setLinesVisible(true);
		outputTable.addSelectionListener(this);
		InfopopUtil.setHelp(outputTable, "com.ibm.hats.doc.hats3613");

		// size of table
		data = new GridData();
		data.widthHint = 400;
		data.heightHint = 200;

		outputTable.setLayoutData(data);

		// table column
		TableColumn outputCol1 = new TableColumn(outputTable, SWT.NONE);
		outputCol1.setWidth(200);
		outputCol1.setText(HatsPlugin
				.getString("Choose_properties_column_property"));
		TableColumn outputCol2 = new TableColumn(outputTable, SWT.NONE);
		outputCol2.setWidth(200);
		outputCol2.setText(HatsPlugin
				.getString("Choose_properties_column_alias"));

		CellEditor[] cellEditors2 = new CellEditor[2];
		cellEditors2[1] = new TextCellEditor(outputTable);

		outputViewer.setColumnProperties(new String[] { "property", "alias" });
		outputViewer.setCellEditors(cellEditors2);
		outputViewer.setCellModifier(new PropertiesCellModifier(outputViewer));
		outputViewer.setLabelProvider(new PropertiesTableLabelProvider());
		outputViewer.setContentProvider(new PropertiesTableContentProvider());

		// buttons
		Composite btnComposite2 = new Composite(group2, SWT.NONE);
		btnComposite2.setLayout(new GridLayout(1, false));
		btnComposite2.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_BEGINNING));
		selectAllBtn2 = new Button(btnComposite2, SWT.PUSH);
		selectAllBtn2.setText(HatsPlugin
				.getString("Choose_properties_button_output_select_all"));
		selectAllBtn2.addSelectionListener(this);
		InfopopUtil.setHelp(selectAllBtn2, "com.ibm.hats.doc.hats3605");

		deselectAllBtn2 = new Button(btnComposite2, SWT.PUSH);
		deselectAllBtn2.setText(HatsPlugin
				.getString("Choose_properties_button_output_deselect_all"));
		deselectAllBtn2.addSelectionListener(this);
		InfopopUtil.setHelp(deselectAllBtn2, "com.ibm.hats.doc.hats3605");

		defaultBtn2 = new Button(btnComposite2, SWT.PUSH);
		defaultBtn2.setText(HatsPlugin
				.getString("Choose_properties_button_output_default"));
		defaultBtn2.addSelectionListener(this);
		InfopopUtil.setHelp(defaultBtn2, "com.ibm.hats.doc.hats3614");

		setControl(composite);
		setPageComplete(false);
	}

	protected void createSeparator(Composite parent) {
		Label label = new Label(parent, SWT.HORIZONTAL | SWT.SEPARATOR);
		label.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
	}

	public void widgetDefaultSelected(SelectionEvent event) {

	}

	/**
	 * Handles check clicks in either table and the six buttons. For a table event, the row's
	 * checked state is compared with the WSProperty selection; they differ only when the check box
	 * was toggled. A plain row click therefore changes nothing, but it still re-shows the error
	 * for a flagged alias, so the user sees why that row is yellow.
	 */
	public void widgetSelected(SelectionEvent event) {
		Widget widget = event.widget;
		if (widget.equals(inputTable) || widget.equals(outputTable)) {

			if (event.item instanceof TableItem) {
				WSProperty wsp = (WSProperty) ((TableItem) event.item)
						.getData();
				// Copy the toggled check into the model before validating, since validateAliasName
				// and the get...Properties methods read getSelection rather than the table.
				if (wsp.getSelection() != ((TableItem) event.item).getChecked()) {
					wsp.setSelection(((TableItem) event.item).getChecked());
					verifyPageComplete();
					if (widget.equals(inputTable))
						inputViewer.refresh(true);
					if (widget.equals(outputTable))
						outputViewer.refresh(true);
				}
				// invalidType 1 marks an alias that is not a Java identifier and 2 marks a
				// duplicate, as set by validateAliasName.
				if (wsp.getInvalidType() == 1)
					showMessage(VALIDATE_MESSAGE_ALIAS_NAME_JAVA_IDENTIFIER);
				if (wsp.getInvalidType() == 2)
					showMessage(VALIDATE_MESSAGE_ALIAS_NAME_DUPLICATED);
			}
		} else if (widget.equals(selectAllBtn)
				|| widget.equals(deselectAllBtn) || widget.equals(defaultBtn)) {
			// Input buttons change the model and the check boxes, then re-validate and refresh so
			// the alias highlighting follows the new selection.
			if (widget.equals(selectAllBtn))
				updateSelection(inputViewer, SELECTION_TYPE_SELECT_ALL);
			else if (widget.equals(deselectAllBtn))
				updateSelection(inputViewer, SELECTION_TYPE_DESELECT_ALL);
			else if (widget.equals(defaultBtn))
				updateSelection(inputViewer, SELECTION_TYPE_RESTORE_DEFAULT);
			verifyPageComplete();
			inputViewer.refresh(true);
		} else if (widget.equals(selectAllBtn2)
				|| widget.equals(deselectAllBtn2)
				|| widget.equals(defaultBtn2)) {
			// At least one output row must stay checked, so Deselect All here always leaves the
			// page incomplete with the deselect-all error.
			if (widget.equals(selectAllBtn2)) {
				updateSelection(outputViewer, SELECTION_TYPE_SELECT_ALL);
				verifyPageComplete();
			} else if (widget.equals(deselectAllBtn2)) {
				updateSelection(outputViewer, SELECTION_TYPE_DESELECT_ALL);
				verifyPageComplete();
			} else if (widget.equals(defaultBtn2)) {
				updateSelection(outputViewer, SELECTION_TYPE_RESTORE_DEFAULT);
				verifyPageComplete();
			}
		}
	}

	/**
	 * Walks the table rows, so it touches exactly what the viewer shows. SELECT_ALL and
	 * DESELECT_ALL force every row, and RESTORE_DEFAULT copies isDefaultSelection back. Any other
	 * mode leaves the model alone. In every case the row check box is then set from the model, so
	 * the two agree.
	 */
	private void updateSelection(TableViewer viewer, int updateType) {
		TableItem[] items = viewer.getTable().getItems();
		for (int i = 0; i < items.length; i++) {
			WSProperty wsp = (WSProperty) items[i].getData();
			if (updateType == SELECTION_TYPE_SELECT_ALL)
				wsp.setSelection(true);
			else if (updateType == SELECTION_TYPE_DESELECT_ALL)
				wsp.setSelection(false);
			else if (updateType == SELECTION_TYPE_RESTORE_DEFAULT)
				wsp.setSelection(wsp.isDefaultSelection());
			items[i].setChecked(wsp.getSelection());
		}
	}

	public void modifyText(ModifyEvent event) {
		verifyPageComplete();
	}

	/**
	 * Checks run in order and stop at the first failure: output selection, then input aliases,
	 * then output aliases. A failed check shows its message and the later lists are not re-flagged
	 * in that call. Within one alias check, a duplicate message can replace an identifier message,
	 * because showMessage runs for each failure and the last call wins. The default description
	 * comes back only when everything passes.
	 */
	protected void verifyPageComplete() {
		// at least one output property must be selected and all alias names
		// must be valid
		boolean isValid = validateOutputSelection();
		if (isValid)
			isValid = validateAliasName(inputPropertiesList);
		if (isValid)
			isValid = validateAliasName(outputPropertiesList);

		if (isValid)
			showMessage(VALIDATE_MESSAGE_DEFAULT);
		setPageComplete(isValid);
	}

	/**
	 * Maps each selected input property name to its alias. Unselected rows are left out, and an
	 * alias blanked in initBeanProperties appears as an empty string.
	 */
	public Properties getInputProperties() {

		Properties inputProperties = new Properties();

		for (Iterator iterator = inputPropertiesList.iterator(); iterator
				.hasNext();) {
			WSProperty wsp = (WSProperty) iterator.next();
			if (!wsp.getSelection())
				continue;

			inputProperties.put(wsp.getName(), wsp.getAlias());
		}
		return inputProperties;
	}

	/**
	 * Works like getInputProperties for the output list, but takes only rows whose getPropertyType
	 * is non-zero. Type 0 rows go to getOutputPromptProperties instead, so each selected output
	 * property goes into one of the two maps.
	 */
	public Properties getOutputProperties() {

		Properties outputProperties = new Properties();

		for (Iterator iterator = outputPropertiesList.iterator(); iterator
				.hasNext();) {
			WSProperty wsp = (WSProperty) iterator.next();
			if (!wsp.getSelection())
				continue;

			if (wsp.getPropertyType() != 0) {
				outputProperties.put(wsp.getName(), wsp.getAlias());
			}
		}
		return outputProperties;
	}

	public Properties getOutputPromptProperties() {
		Properties outputPromptProperties = new Properties();

		for (Iterator iterator = outputPropertiesList.iterator(); iterator
				.hasNext();) {
			WSProperty wsp = (WSProperty) iterator.next();
			if (!wsp.getSelection())
				continue;

			if (wsp.getPropertyType() == 0) {
				outputPromptProperties.put(wsp.getName(), wsp.getAlias());
			}
		}
		return outputPromptProperties;
	}

	/**
	 * -1 is SWT.DEFAULT for both hints, so this returns the composite's preferred size with no
	 * width or height limit.
	 */
	public Point getCompositeSize() {
		return composite.computeSize(-1, -1);
	}

	public void keyTraversed(TraverseEvent e) {
	}

	/**
	 * Reads the check boxes of the output table rather than the model, so it depends on
	 * updateSelection and widgetSelected keeping them in step. An empty output table also fails.
	 */
	private boolean validateOutputSelection() {
		boolean isValid = false;
		TableItem[] items = outputTable.getItems();
		for (int i = 0; i < items.length; i++) {
			if (items[i].getChecked()) {
				isValid = true;
				break;
			}
		}
		if (!isValid)
			showMessage(VALIDATE_MESSAGE_OUTPUT_PROPERTIES_DESELECT_ALL);
		return isValid;
	}

	/**
	 * Validates the aliases of one list and records the outcome on each WSProperty: 0 valid, 1 not
	 * a Java identifier, 2 duplicated. Empty aliases and unselected rows always count as valid.
	 * The first pass checks identifiers, the second counts names and aliases ignoring case, and
	 * the third flags any alias counted more than once.
	 */
	private boolean validateAliasName(ArrayList properties) {
		boolean isValid = true;
		String errMsg = ""; //$NON-NLS-1$

		Iterator iterator = properties.iterator();
		while (iterator.hasNext()) {
			WSProperty wsp = (WSProperty) iterator.next();

			// first, we need to assure it is a valid JAVA identifier
			if (!wsp.getAlias().equals("") && wsp.getSelection()) {

				boolean isValidJavaIdentifier = StudioFunctions
						.isValidJavaIdentifier(wsp.getAlias());

				if (!isValidJavaIdentifier) {
					isValid = false;
					showMessage(VALIDATE_MESSAGE_ALIAS_NAME_JAVA_IDENTIFIER);
					wsp.setInvalidType(1);
				} else {
					wsp.setInvalidType(0);
				}
			} else {
				wsp.setInvalidType(0);
			}
		}

		// second, we need to verify if the existing alias names have been
		// duplicated
		Hashtable nameTable = new Hashtable();
		iterator = properties.iterator();
		while (iterator.hasNext()) {
			WSProperty wsp = (WSProperty) iterator.next();
			if (wsp.getSelection())
				nameTable.put(wsp.getName().toLowerCase(), new Integer(2));

			if (!wsp.getAlias().equals("") && wsp.getSelection()) {
				if (nameTable.containsKey(wsp.getAlias().toLowerCase())) {
					int count = ((Integer) nameTable
							.get(wsp.getAlias().toLowerCase())).intValue();
					nameTable.put(wsp.getAlias().toLowerCase(), new Integer(
							count + 1));
				} else {
					nameTable.put(wsp.getAlias().toLowerCase(), new Integer(1));
				}
			}
		}

		iterator = properties.iterator();
		while (iterator.hasNext()) {
			WSProperty wsp = (WSProperty) iterator.next();
			if (!wsp.getAlias().equals("") && wsp.getSelection()) {
				// The lookup cannot miss, because the second pass stored every selected non-empty
				// alias under the same lowercase key.
				int count = ((Integer) nameTable.get(wsp.getAlias()
						.toLowerCase())).intValue();
				boolean isDuplicated = count > 1;
				// An identifier error from the first pass takes precedence. A row that is both
				// invalid and duplicated keeps invalidType 1, yet it still makes the list invalid.
				if (isDuplicated
						&& wsp.getInvalidType() == 0)
					wsp
							.setInvalidType(2);
				if (isDuplicated) {
					isValid = false;
					showMessage(VALIDATE_MESSAGE_ALIAS_NAME_DUPLICATED);
				}
			} else {
				wsp.setInvalidType(0);
			}
		}

		return isValid;
	}

	/**
	 * Shows the normal page description for DEFAULT and the matching error text otherwise. The
	 * description is looked up first as the fallback text, and errorState records whether an error
	 * is now shown.
	 */
	private void showMessage(int messageType) {
		String messageText = HatsPlugin.getString("Choose_properties_desc");
		Color messageColor = getShell().getDisplay().getSystemColor(
				messageType == 0 ? 2 : 3);

		errorState = messageType != 0;

		if (messageType == VALIDATE_MESSAGE_OUTPUT_PROPERTIES_DESELECT_ALL)
			messageText = HatsPlugin
					.getString("Choose_properties_error_message_deselect_all");
		else if (messageType == VALIDATE_MESSAGE_ALIAS_NAME_JAVA_IDENTIFIER)
			messageText = HatsPlugin
					.getString("Choose_properties_error_message_java_identifier");
		else if (messageType == VALIDATE_MESSAGE_ALIAS_NAME_DUPLICATED)
			messageText = HatsPlugin
					.getString("Choose_properties_error_message_duplicated_alias_name");

		// DEFAULT calls the two-argument setErrorMessage with nulls; every error kind passes its
		// text to the one-argument form.
		if (messageType == VALIDATE_MESSAGE_DEFAULT)
			setErrorMessage(null, null);
		else
			setErrorMessage(messageText);
	}

	/**
	 * Shows the name in column 0 and the alias in column 1. The alias cell is painted yellow while
	 * validateAliasName has the row flagged, and the refresh calls after each validation are what
	 * update the colour.
	 */
	protected class PropertiesTableLabelProvider implements
			ITableLabelProvider, ITableColorProvider {

		public Image getColumnImage(Object element, int columnIndex) {
			return null;
		}

		public String getColumnText(Object element, int columnIndex) {
			String colText = null;

			// Any other column or element type gets null text.
			if (element instanceof WSProperty) {
				WSProperty wsp = (WSProperty) element;
				if (columnIndex == 0)
					colText = wsp.getName();
				else if (columnIndex == 1)
					colText = wsp.getAlias();
			}

			return colText;
		}

		public void addListener(ILabelProviderListener listener) {

		}

		public void dispose() {

		}

		public boolean isLabelProperty(Object element, String property) {
			return false;
		}

		public void removeListener(ILabelProviderListener listener) {

		}

		public Color getBackground(Object element, int columnIndex) {
			WSProperty wsp = (WSProperty) element;
			if (columnIndex == 1
					&& wsp.getInvalidType() != 0) {
				return getShell().getDisplay().getSystemColor(
						SWT.COLOR_YELLOW);
			}

			return null;
		}

		public Color getForeground(Object element, int columnIndex) {
			return null;
		}
	}

	protected class PropertiesTableContentProvider implements
			IStructuredContentProvider {

		/**
		 * The viewer input is the Object[] built in initBeanProperties, so it is returned as it
		 * is.
		 */
		public Object[] getElements(Object inputElement) {
			return (Object[]) inputElement;
		}

		public void dispose() {

		}

		public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {

		}
	}

	/**
	 * Alias editing for one viewer. Only selected rows can be edited, and only in the alias
	 * column, so unticking a row also locks its alias.
	 */
	protected class PropertiesCellModifier implements ICellModifier {

		TableViewer viewer;

		public PropertiesCellModifier(TableViewer viewer) {
			this.viewer = viewer;
		}

		public boolean canModify(Object element, String property) {
			return property != null && ((WSProperty) element).getSelection()
					&& property.equals("alias");
		}

		public Object getValue(Object element, String property) {
			if (property != null) {
				if (property.equals("property"))
					return ((WSProperty) element).getName();
				if (property.equals("alias"))
					return ((WSProperty) element).getAlias();
			}
			return null;
		}

		public void modify(Object element, String property, Object newValue) {

			// JFace passes the TableItem here, while canModify and getValue get the WSProperty
			// itself, so the model object is read from the item's data.
			WSProperty wsp = (WSProperty) ((TableItem) element).getData();

			// Only a changed alias triggers re-validation and a refresh. The refresh updates the
			// text and highlight of every row, since one edit can create or clear duplicates on
			// other rows.
			if (property.equals("alias")
					&& !wsp.getAlias().equals(newValue)) {
				wsp.setAlias((String) newValue);
				verifyPageComplete();
				viewer.refresh(true);
			}
		}

	}
}
