/*
 * Shows a bean's input and output properties in two checkbox tables, where the user picks which
 * properties to keep and may type an alias for each, and hands the picks back to the wizard as
 * name-to-alias maps. createControl builds both tables, and initPage must run after it, because
 * initBeanProperties fills the viewers it creates. Each check toggle, button press or alias edit
 * changes the shared WSProperty objects and then calls verifyPageComplete. That call checks that
 * some output row is checked and that aliases are valid and unique, records an invalid type on
 * each offending property and shows a red error. The label provider paints flagged aliases yellow
 * on the next refresh, and the three getters read the same objects to build the results.
 */
package com.ibm.hats.studio.wizards.pages;

import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.melvoVio.WSProperty;
import com.ibm.hats.studio.melvoVio.WebServiceSupportFileProperties;
import com.ibm.hats.studio.misc.InfopopUtil;
import com.ibm.hats.studio.wizards.CreateRESTfulServiceWizard;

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

/**
 * Wizard page which allows users to choose bean input and output properties
 *
 */
public class CreateRESTfulChoosePropertiesPage extends HWizardPage implements SelectionListener, ModifyListener, TraverseListener {

	private static final String Copyright = "\u00a9 Copyright IBM Corp. 2007, 2013.";
	
	public static final String CLASS_NAME = "com.ibm.hats.studio.wizards.pages.CreateRESTfulChoosePropertiesPage";
	
	/**
	 * Update kinds for updateSelection; REFRESH changes no WSProperty and only copies each
	 * property's selection onto its checkbox.
	 */
	private static final int SELECTION_TYPE_REFRESH = 0;
	private static final int SELECTION_TYPE_SELECT_ALL = 1;
	private static final int SELECTION_TYPE_DESELECT_ALL = 2;
	private static final int SELECTION_TYPE_RESTORE_DEFAULT = 3;

	/**
	 * Message kinds for showMessage; DEFAULT clears the error, and every other kind sets
	 * errorState and shows its error text.
	 */
	private static final int VALIDATE_MESSAGE_DEFAULT = 0;
	private static final int VALIDATE_MESSAGE_OUTPUT_PROPERTIES_DESELECT_ALL = 1;
	private static final int VALIDATE_MESSAGE_ALIAS_NAME_JAVA_IDENTIFIER = 2;
	private static final int VALIDATE_MESSAGE_ALIAS_NAME_DUPLICATED = 3;
	
	/**
	 * Both fields are set again in createControl and in initPage from the owning wizard.
	 */
	CreateRESTfulServiceWizard wizard;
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
	 * Bean whose properties are loaded now; initPage compares it with the wizard's choice so that
	 * revisiting the page with the same bean keeps the user's checks and aliases.
	 */
	String beanName;

	boolean isChained;
	boolean isEJB; // EJB bean
	/**
	 * True after showMessage was last called with any kind other than VALIDATE_MESSAGE_DEFAULT.
	 */
	boolean errorState; // used for page message

	/**
	 * Both lists hold WSProperty objects and are replaced in initBeanProperties; the viewers get
	 * arrays of the same references, so edits made through a table change these list entries and
	 * the getters see them.
	 */
	ArrayList inputPropertiesList = new ArrayList();
	ArrayList outputPropertiesList = new ArrayList();
	
	public CreateRESTfulChoosePropertiesPage() {
		super("");
		setTitle(HatsPlugin.getString("Restful_choose_props_page_title"));
		setDescription(HatsPlugin.getString("Restful_choose_props_page_desc"));
	}

	/**
	 * Returns early when no wizard is attached or the selected bean has not changed; otherwise it
	 * reloads both tables and revalidates so the page completion state matches the new bean.
	 */
	public void initPage() {

		wizard = (CreateRESTfulServiceWizard)getWizard();
		if (wizard == null) {
			return;
		}
		
		project = wizard.getProject();

		if (beanName != null && beanName.equals(wizard.getSelectedIOName())) {
			return;
		}

		beanName = wizard.getSelectedIOName();
		
		// Get bean properties
		initBeanProperties();		

		verifyPageComplete();
	}

	/**
	 * Loads the bean's input and output properties into the tables
	 */
	public void initBeanProperties() {

		// Loads the property metadata for beanName from the project using this class's class
		// loader; the returned object supplies both property lists.
		WebServiceSupportFileProperties  beansProp = WebServiceSupportFileProperties.initBeanProperties(beanName, project, this.getClass().getClassLoader(), 1, null);

		//get Input Properties		 
		inputPropertiesList = beansProp.getInputProperties();
		
		inputViewer.setInput(inputPropertiesList.toArray());
		// Must follow setInput, because setInput creates the table items whose checkboxes are set
		// here from each property's current selection.
		updateSelection(inputViewer, CreateRESTfulChoosePropertiesPage.SELECTION_TYPE_REFRESH);
		inputViewer.refresh(true);
		
		//get Output Properties		
		outputPropertiesList = beansProp.getOutputProperties();

		// Same steps as for the input table; the output list feeds both getOutputProperties and
		// getOutputPromptProperties.
		outputViewer.setInput(outputPropertiesList.toArray());
		updateSelection(outputViewer, CreateRESTfulChoosePropertiesPage.SELECTION_TYPE_REFRESH);
		outputViewer.refresh(true);
	
	}

	public void setVisible(boolean visible) {
		super.setVisible(visible);
	}

	/**
	 * Builds two identical groups, each with a two-column checkbox table and three buttons; every
	 * table and button reports to widgetSelected on this page.
	 */
	public void createControl(Composite parent) {
		
		wizard = (CreateRESTfulServiceWizard)getWizard();
		
		composite = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		composite.setLayout(layout);
		GridData layoutData = new GridData(GridData.GRAB_HORIZONTAL | GridData.GRAB_VERTICAL | GridData.FILL_BOTH);
		composite.setLayoutData(layoutData);

		project = wizard.getProject();

		Group group = new Group(composite, SWT.SHADOW_IN);
		group.setText(HatsPlugin.getString("Choose_properties_group_input_properties"));
		group.setLayout(new GridLayout(2, false));

		// SWT.CHECK puts a checkbox on each row; toggling it raises a selection event whose item
		// carries the row's WSProperty.
		inputViewer = new TableViewer(group, SWT.CHECK | SWT.FULL_SELECTION | SWT.BORDER);
		inputTable = inputViewer.getTable();
		inputTable.setHeaderVisible(true);
		inputTable.setLinesVisible(true);
		inputTable.addSelectionListener(this);
		inputTable.addTraverseListener(this);
		InfopopUtil.setHelp(inputTable, "com.ibm.hats.doc.hats3613");
		
		GridData data = new GridData();
		data.widthHint = 400;
		data.heightHint = 200;
		inputTable.setLayoutData(data);

		TableColumn inputCol1 = new TableColumn(inputTable, SWT.NONE);
		inputCol1.setWidth(200);
		inputCol1.setText(HatsPlugin.getString("Choose_properties_column_property"));

		TableColumn inputCol2 = new TableColumn(inputTable, SWT.NONE);
		inputCol2.setWidth(200);
		inputCol2.setText(HatsPlugin.getString("Choose_properties_column_alias"));

		// Only column 1 gets an editor; the null entry for column 0 keeps property names
		// read-only.
		CellEditor[] cellEditors = new CellEditor[2];
		cellEditors[1] = new TextCellEditor(inputTable);

		// These names must match the strings the cell modifier tests, since JFace passes them as
		// the property argument.
		inputViewer.setColumnProperties(new String[] {"property", "alias"});
		inputViewer.setCellEditors(cellEditors);

		inputViewer.setCellModifier(new PropertiesCellModifier(inputViewer));
		inputViewer.setLabelProvider(new PropertiesTableLabelProvider());
		inputViewer.setContentProvider(new PropertiesTableContentProvider());

		Composite btnComposite = new Composite(group, SWT.NONE);
		btnComposite.setLayout(new GridLayout(1, false));
		btnComposite.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_BEGINNING));

		selectAllBtn = new Button(btnComposite, SWT.PUSH);
		selectAllBtn.setText(HatsPlugin.getString("Choose_properties_button_input_select_all"));
		selectAllBtn.addSelectionListener(this);
		InfopopUtil.setHelp(selectAllBtn, "com.ibm.hats.doc.hats3605");

		deselectAllBtn = new Button(btnComposite, SWT.PUSH);
		deselectAllBtn.setText(HatsPlugin.getString("Choose_properties_button_input_deselect_all"));
		deselectAllBtn.addSelectionListener(this);
		InfopopUtil.setHelp(deselectAllBtn, "com.ibm.hats.doc.hats3605");

		defaultBtn = new Button(btnComposite, SWT.PUSH);
		defaultBtn.setText(HatsPlugin.getString("Choose_properties_button_input_default"));
		defaultBtn.addSelectionListener(this);
		InfopopUtil.setHelp(defaultBtn, "com.ibm.hats.doc.hats3614");


		Group group2 = new Group(composite, SWT.SHADOW_IN);
		group2.setText(HatsPlugin.getString("Choose_properties_group_output_properties"));
		group2.setLayout(new GridLayout(2, false));

		outputViewer = new TableViewer(group2, SWT.CHECK | SWT.FULL_SELECTION | SWT.BORDER);
		outputTable = outputViewer.getTable();
		outputTable.setHeaderVisible(true);
		outputTable.setLinesVisible(true);
		outputTable.addSelectionListener(this);
		InfopopUtil.setHelp(outputTable, "com.ibm.hats.doc.hats3613");

		data = new GridData();
		data.widthHint = 400;
		data.heightHint = 200;
		outputTable.setLayoutData(data);

		TableColumn outputCol1 = new TableColumn(outputTable, SWT.NONE);
		outputCol1.setWidth(200);
		outputCol1.setText(HatsPlugin.getString("Choose_properties_column_property"));

		TableColumn outputCol2 = new TableColumn(outputTable, SWT.NONE);
		outputCol2.setWidth(200);
		outputCol2.setText(HatsPlugin.getString("Choose_properties_column_alias"));

		CellEditor[] cellEditors2 = new CellEditor[2];
		cellEditors2[1] = new TextCellEditor(outputTable);

		outputViewer.setColumnProperties(new String[] {"property", "alias"});
		outputViewer.setCellEditors(cellEditors2);

		outputViewer.setCellModifier(new PropertiesCellModifier(outputViewer));
		outputViewer.setLabelProvider(new PropertiesTableLabelProvider());
		outputViewer.setContentProvider(new PropertiesTableContentProvider());

		Composite btnComposite2 = new Composite(group2, SWT.NONE);
		btnComposite2.setLayout(new GridLayout(1, false));
		btnComposite2.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_BEGINNING));

		selectAllBtn2 = new Button(btnComposite2, SWT.PUSH);
		selectAllBtn2.setText(HatsPlugin.getString("Choose_properties_button_output_select_all"));
		selectAllBtn2.addSelectionListener(this);
		InfopopUtil.setHelp(selectAllBtn2, "com.ibm.hats.doc.hats3605");

		deselectAllBtn2 = new Button(btnComposite2, SWT.PUSH);
		deselectAllBtn2.setText(HatsPlugin.getString("Choose_properties_button_output_deselect_all"));
		deselectAllBtn2.addSelectionListener(this);
		InfopopUtil.setHelp(deselectAllBtn2, "com.ibm.hats.doc.hats3605");

		defaultBtn2 = new Button(btnComposite2, SWT.PUSH);
		defaultBtn2.setText(HatsPlugin.getString("Choose_properties_button_output_default"));
		defaultBtn2.addSelectionListener(this);
		InfopopUtil.setHelp(defaultBtn2, "com.ibm.hats.doc.hats3614");


		setControl(composite);

		// The page stays incomplete until initPage loads a bean and verifyPageComplete runs.
		setPageComplete(false);
	}

	protected void createSeparator(Composite parent) {
		Label label = new Label(parent, SWT.SEPARATOR | SWT.HORIZONTAL);
		label.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
    }

	public void widgetDefaultSelected(SelectionEvent event) {

	}

	/**
	 * Handles both tables and all six buttons; each button branch updates one table's model and
	 * checkboxes and then revalidates.
	 */
	public void widgetSelected(SelectionEvent event) {
		Widget widget = event.widget;

		if (widget.equals(inputTable) || widget.equals(outputTable)) {
			if (event.item instanceof TableItem) {

				WSProperty wsp = (WSProperty)((TableItem)event.item).getData();
				// A row event can be a plain row selection or a checkbox toggle; only a mismatch
				// between model and checkbox means the user toggled, so only then is the model
				// synced and the page revalidated.
				if (!(wsp.getSelection() == (((TableItem)event.item).getChecked()))) {

					wsp.setSelection(((TableItem)event.item).getChecked());
					// Validation runs before the refresh so that the refresh repaints the invalid
					// types it has just set.
					verifyPageComplete();

					if (widget.equals(inputTable)) {
						inputViewer.refresh(true);
					}
					if (widget.equals(outputTable)) {
						outputViewer.refresh(true);
					}
				}

				// invalid type 1: alias is not a java identifier
				if (wsp.getInvalidType() == 1) {
					showMessage(VALIDATE_MESSAGE_ALIAS_NAME_JAVA_IDENTIFIER);
				}

				// invalid type 2: alias is duplicated
				if (wsp.getInvalidType() == 2) {
					showMessage(VALIDATE_MESSAGE_ALIAS_NAME_DUPLICATED);
				}
			}
		} else if (widget.equals(selectAllBtn)) {
			updateSelection(inputViewer, SELECTION_TYPE_SELECT_ALL);
			verifyPageComplete();
			inputViewer.refresh(true);
		} else if (widget.equals(selectAllBtn2)) {
			updateSelection(outputViewer, SELECTION_TYPE_SELECT_ALL);		
			verifyPageComplete();
		} else if (widget.equals(deselectAllBtn)) {
			updateSelection(inputViewer, SELECTION_TYPE_DESELECT_ALL);				
			verifyPageComplete();
			inputViewer.refresh(true);
		} else if (widget.equals(deselectAllBtn2)) {
			updateSelection(outputViewer, SELECTION_TYPE_DESELECT_ALL);		
			verifyPageComplete();
		} else if (widget.equals(defaultBtn)) {
			updateSelection(inputViewer, SELECTION_TYPE_RESTORE_DEFAULT);	
			verifyPageComplete();
			inputViewer.refresh(true);
		} else if (widget.equals(defaultBtn2)) {
			updateSelection(outputViewer, SELECTION_TYPE_RESTORE_DEFAULT);	
			verifyPageComplete();
		}
	}

	/**
	 * Applies the update to each row's WSProperty and then copies the result to the checkbox; for
	 * example, RESTORE_DEFAULT on a row whose default is true and current selection false checks
	 * it again.
	 */
	private void updateSelection(TableViewer viewer, int updateType) {

		TableItem[] items = viewer.getTable().getItems();

		for (int i = 0; i < items.length; i++) {

			WSProperty wsp = (WSProperty)items[i].getData();

			if (updateType == SELECTION_TYPE_SELECT_ALL) {
				wsp.setSelection(true);
			} else if (updateType == SELECTION_TYPE_DESELECT_ALL) {
				wsp.setSelection(false);
			} else if (updateType == SELECTION_TYPE_RESTORE_DEFAULT) {
				wsp.setSelection(wsp.isDefaultSelection());
			}

			items[i].setChecked(wsp.getSelection());
		}
	}

	public void modifyText(ModifyEvent event) {
		verifyPageComplete();
	}

	/**
	 * The checks are chained, so after the first failure the later ones are skipped; for example,
	 * with no output row checked, the alias flags from the last run stay as they were.
	 */
	protected void verifyPageComplete() {
		boolean isValid = validateOutputSelection();
		if (isValid) {
			isValid = validateAliasName(inputPropertiesList);
		}
		if (isValid) {
			isValid = validateAliasName(outputPropertiesList);
		}
		if (isValid) {
			showMessage(VALIDATE_MESSAGE_DEFAULT);
		}

		setPageComplete(isValid);
	}

	/**
	 * Keys are property names and values are aliases, taken only from checked rows; an empty alias
	 * is kept as an empty value.
	 */
	public Properties getInputProperties() {

		Properties inputProperties = new Properties();

		Iterator iterator = inputPropertiesList.iterator();

		while (iterator.hasNext()) {
			
			WSProperty wsp = (WSProperty)iterator.next();

			if (wsp.getSelection()) {
				inputProperties.put(wsp.getName(), wsp.getAlias());		
			}
		}

		return inputProperties;
	}

	public Properties getOutputProperties() {

		Properties outputProperties = new Properties();

		Iterator iterator = outputPropertiesList.iterator();

		while (iterator.hasNext()) {

			WSProperty wsp = (WSProperty)iterator.next();

			// property type 0 marks a prompt property
			if ((wsp.getSelection()) && (wsp.getPropertyType() != 0)) {	
				outputProperties.put(wsp.getName(), wsp.getAlias());			
			}
		}

		return outputProperties;
	}

	public Properties getOutputPromptProperties() {

		Properties outputPromptProperties = new Properties();

		Iterator iterator = outputPropertiesList.iterator();

		while (iterator.hasNext()) {

			WSProperty wsp = (WSProperty)iterator.next();

			if ((wsp.getSelection()) && (wsp.getPropertyType() == 0)) {	
				outputPromptProperties.put(wsp.getName(), wsp.getAlias());			
			}
		}

		return outputPromptProperties;
	}
	
	public Point getCompositeSize() {

		return composite.computeSize(SWT.DEFAULT, SWT.DEFAULT);
	}

	public void keyTraversed(TraverseEvent e) {
	}

	/**
	 * Check if at least one bean output property was selected
	 *
	 * @return true if at least one bean output property was selected
	 */
	private boolean validateOutputSelection() {

		// Reads the checkboxes, not the WSProperty selections, so it relies on updateSelection and
		// widgetSelected keeping the two in step.
		boolean isValid = false;

		TableItem[] items = outputTable.getItems();		
		for (int i = 0; i < items.length; i++) {
			if (items[i].getChecked()) {
				isValid = true;
				break;
			}
		}

		if (!isValid) {
			showMessage(VALIDATE_MESSAGE_OUTPUT_PROPERTIES_DESELECT_ALL);
		}

		return isValid;
	}

	/**
	 * Check if the input alias name was a java identifier
	 * Check if the input alias name was duplicated 
	 *
	 * @return true if it's a java identifier or empty and not duplicated
	 */
	private boolean validateAliasName(ArrayList properties) {

		boolean isValid = true;
		String errMsg = "";

		boolean isJavaIdentifier = true;

		Iterator iterator = properties.iterator();
		while (iterator.hasNext()) {

			WSProperty wsp = (WSProperty)iterator.next();

			// Rows that are unchecked or have an empty alias are never invalid, and their flag is
			// cleared.
			if (!wsp.getAlias().equals("") && wsp.getSelection()) {
				
				isJavaIdentifier = StudioFunctions.isValidJavaIdentifier(wsp.getAlias());

				if (!isJavaIdentifier) {
					isValid = false;
					showMessage(VALIDATE_MESSAGE_ALIAS_NAME_JAVA_IDENTIFIER);	
					wsp.setInvalidType(1);
					// A type 1 row skips the reset below, so its flag survives into the duplicate
					// pass.
					continue;
				}			
				
				wsp.setInvalidType(0);			
			} else {
				wsp.setInvalidType(0);	
			}
		}

		
		// Selected property names count as already used; aliases add one per use
		Hashtable nameTable = new Hashtable();  
		iterator = properties.iterator(); 

		while (iterator.hasNext()) {
			
			WSProperty wsp = (WSProperty)iterator.next();

			if (wsp.getSelection()) {	
				// Each checked row's lowercased name is stored with a count of 2, so any alias
				// equal to a checked name counts as a duplicate; for example, name "id" with alias
				// "ID" gives 2 then 3.
				nameTable.put(wsp.getName().toLowerCase(), new Integer(2));	
			}
			
			if (!wsp.getAlias().equals("") && wsp.getSelection()) {

				if (nameTable.containsKey(wsp.getAlias().toLowerCase())) {
					
					int count = ((Integer)nameTable.get(wsp.getAlias().toLowerCase())).intValue();

					// Every further use of the same lowercased alias adds one; for example, two
					// rows aliased "x" give 1 and then 2, so both rows are flagged.
					nameTable.put(wsp.getAlias().toLowerCase(), new Integer(count+1));

				} else {
					nameTable.put(wsp.getAlias().toLowerCase(), new Integer(1));
				}
			}
		}

		iterator = properties.iterator(); 

		while (iterator.hasNext()) {
			
			WSProperty wsp = (WSProperty)iterator.next();
			
			if (!wsp.getAlias().equals("") && wsp.getSelection()) {
				
				// The lookup always finds the key, because the pass above added every alias that
				// meets the same condition.
				int count = ((Integer)nameTable.get(wsp.getAlias().toLowerCase())).intValue();

				boolean isDuplicated = (count > 1);

				// A row already flagged as type 1 keeps that flag and is not changed to type 2,
				// but the list is still marked invalid.
				if (isDuplicated && wsp.getInvalidType() == 0) {
					wsp.setInvalidType(2);
				}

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
	 * Clears the page error for the default kind and otherwise shows the text for the given kind;
	 * an unknown kind falls back to the page description text.
	 */
	private void showMessage(int messageType) {

		String messageText = HatsPlugin.getString("Choose_properties_desc");
		Color foregroundColor = getShell().getDisplay().getSystemColor(VALIDATE_MESSAGE_DEFAULT == messageType ? SWT.COLOR_BLACK : SWT.COLOR_RED);

		errorState = VALIDATE_MESSAGE_DEFAULT != messageType;

		if (messageType == VALIDATE_MESSAGE_OUTPUT_PROPERTIES_DESELECT_ALL) {
			messageText = HatsPlugin.getString("Choose_properties_error_message_deselect_all");
		} else if (messageType == VALIDATE_MESSAGE_ALIAS_NAME_JAVA_IDENTIFIER) {
			messageText = HatsPlugin.getString("Choose_properties_error_message_java_identifier");
		} else if (messageType == VALIDATE_MESSAGE_ALIAS_NAME_DUPLICATED) {
			messageText = HatsPlugin.getString("Choose_properties_error_message_duplicated_alias_name");
		}
		
		if (messageType == VALIDATE_MESSAGE_DEFAULT) {
			setErrorMessage(null, null);
		} else {
			setErrorMessage(messageText);
		}
	}
	
/* ********************************** */
/* Table column editor                */
/* ********************************** */
	
	protected class PropertiesCellModifier implements ICellModifier {

		/**
		 * Viewer that owns the edited rows; it is refreshed after each alias change so the row
		 * colors are updated.
		 */
		TableViewer viewer;

		public PropertiesCellModifier(TableViewer viewer) {
			this.viewer = viewer;
		}

		/**
		 * Only the alias column of a checked row can be edited, so unchecking a row locks its
		 * alias.
		 */
		public boolean canModify(Object element, String property) {
			return (property != null) && ((WSProperty)element).getSelection() && ((property.equals("alias")));
		}

		public Object getValue(Object element, String property) {

			if (property != null) {
				if (property.equals("property")) {
					return ((WSProperty)element).getName();
				} else if (property.equals("alias")) {
					return ((WSProperty)element).getAlias();
				}
			}

			return null;
		}

		/**
		 * JFace passes the TableItem here rather than the model element, so the WSProperty is read
		 * from the item's data.
		 */
		public void modify(Object element, String property, Object value) {

			WSProperty wsp = (WSProperty)((TableItem)element).getData();

			if (property.equals("alias")) {
				// Skips validation and refresh when the editor closes with the alias unchanged.
				if (!wsp.getAlias().equals(value)) {

					wsp.setAlias((String)value);		

					CreateRESTfulChoosePropertiesPage.this.verifyPageComplete();

					viewer.refresh(true);
				}
			}
		}
	}

	/**
	 * Shows name and alias in columns 0 and 1 and colors invalid aliases.
	 */
	protected class PropertiesTableLabelProvider implements ITableLabelProvider, ITableColorProvider {

		public Image getColumnImage(Object element, int columnIndex) {
			return null;
		}

		public String getColumnText(Object element, int columnIndex) {

			if (element instanceof WSProperty) {
				
				WSProperty wsp = ((WSProperty)element);

				if (columnIndex == 0) {
					return wsp.getName();
				} else if (columnIndex == 1) {
					return wsp.getAlias();
				}
			}

			return null;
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

			// Assumes every element is a WSProperty, which holds because the content provider
			// returns the property arrays.
			WSProperty wsp = ((WSProperty)element);

			// highlight invalid alias names
			if ((columnIndex == 1) && (wsp.getInvalidType() != 0)) {
				return getShell().getDisplay().getSystemColor(SWT.COLOR_YELLOW);
			}
			
			return null;
		}

		public Color getForeground(Object element, int columnIndex) {

			return null;
		}
	}

	protected class PropertiesTableContentProvider implements IStructuredContentProvider {

		public Object[] getElements(Object inputElement) {
			// The input is always the array from setInput, so the content provider hands it back
			// as it is.
			return (Object[]) inputElement;
		}
		
		public void dispose() {
		}
		
		public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		}
	}

}
