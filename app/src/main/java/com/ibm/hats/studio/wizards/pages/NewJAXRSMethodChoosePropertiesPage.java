/*
 * Wizard page where the user picks which input and output properties of the selected integration
 * object a JAX-RS method uses, and gives each an optional alias. initPage fills two checkbox
 * tables with the object's properties, leaving out bidi properties; it restores the choices of the
 * method being edited or starts fresh from the bean's property file. Both tables show the same
 * WSProperty objects that inputPropertiesList and outputPropertiesList hold, so checking a row or
 * editing an alias changes those lists directly. Each change runs verifyPageComplete, which needs
 * at least one checked output and valid, unduplicated aliases, and it marks bad alias cells and
 * sets the page message. The wizard reads the result as name-to-alias maps through the three
 * getters. createControl must run before initPage, because initialisation feeds the viewers it
 * builds.
 */
package com.ibm.hats.studio.wizards.pages;

import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.events.TabOrderListener;
import com.ibm.hats.studio.melvoVio.IOConstants;
import com.ibm.hats.studio.melvoVio.WSProperty;
import com.ibm.hats.studio.melvoVio.WebServiceSupportFileProperties;
import com.ibm.hats.studio.misc.HatsJAXRSMethod;
import com.ibm.hats.studio.misc.InfopopUtil;
import com.ibm.hats.studio.wizards.HWizardDialog;
import com.ibm.hats.studio.wizards.NewJAXRSMethodWizard;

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
import org.eclipse.jface.wizard.WizardDialog;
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

public class NewJAXRSMethodChoosePropertiesPage extends HWizardPage
	implements SelectionListener, ModifyListener, TraverseListener {
	private static final String Copyright = "© Copyright IBM Corp. 2007, 2013.";

	public static final String CLASS_NAME = "com.ibm.hats.studio.wizards.pages.CreateJAXRESTfulChoosePropertiesPage"; //$NON-NLS-1$

	// Types of selection updates
	private static final int SELECTION_TYPE_REFRESH = 0;
	/**
	 * updateSelection changes the model only for select-all, deselect-all and restore-default; any
	 * other value, such as refresh, just copies each property's current selection onto its check
	 * box.
	 */
	private static final int SELECTION_TYPE_SELECT_ALL = 1;
	private static final int SELECTION_TYPE_DESELECT_ALL = 2;
	private static final int SELECTION_TYPE_RESTORE_DEFAULT = 3;
	private static final int SELECTION_TYPE_RESET = 4;
	
	// constants for message types
	private static final int VALIDATE_MESSAGE_DEFAULT = 0;
	/**
	 * showMessage maps each non-default type to its own localized error text; the default type
	 * clears the error instead.
	 */
	private static final int VALIDATE_MESSAGE_OUTPUT_PROPERTIES_DESELECT_ALL = 1;
	private static final int VALIDATE_MESSAGE_ALIAS_NAME_JAVA_IDENTIFIER = 2;
	private static final int VALIDATE_MESSAGE_ALIAS_NAME_DUPLICATED = 3;
	
	/**
	 * Set in createControl and again in initPage; most handlers call it without a null check, so
	 * they rely on the page being inside this wizard.
	 */
	NewJAXRSMethodWizard wizard = null;
	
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
	 * Integration object name whose properties fill the tables, taken from the wizard in initPage.
	 */
	String beanName;
	boolean isChained;
	boolean isEJB;

	/**
	 * True after showMessage has shown any error type, false after it has shown the default
	 * message.
	 */
	boolean errorState;

	/**
	 * Lists of WSProperty; the viewers get array snapshots of these lists, but the elements are
	 * the same objects, so selection and alias edits made through the tables show up here.
	 */
	ArrayList inputPropertiesList = new ArrayList();
	ArrayList outputPropertiesList = new ArrayList();
	
	/**
	 * Guards initPage so the tables are rebuilt only when the wizard resets this flag through
	 * setIsInitNeeded, for example after a different integration object is chosen.
	 */
	boolean initNeeded = true;

	/**
	 * Constructor.
	 */
	public NewJAXRSMethodChoosePropertiesPage() {
		super("");
		setTitle(HatsPlugin.getString("Restful_choose_props_page_title")); //$NON-NLS-1$
		setDescription(HatsPlugin.getString("Restful_choose_props_page_desc")); //$NON-NLS-1$
	}

	/**
	 * Runs once per reset of initNeeded and returns early, leaving the flag set, while the page
	 * has no wizard yet.
	 */
	public void initPage() {
		if (!initNeeded)
			return;
		wizard = (NewJAXRSMethodWizard) getWizard();
		if (wizard == null)
			return;
		project = wizard.getProject();
		beanName = wizard.getSelectedIOName();
		
		// Saved choices are restored only when editing and the selected object is the one the
		// method already uses; picking another object in edit mode starts from the bean defaults.
		if(wizard.isEditMode() && beanName.equals(wizard.getMethod().getIOName())) {
			restoreBeanProperties();
		} else {
		  initBeanProperties();
		}
		
		initNeeded = false;
	}
	
	public void setIsInitNeeded(boolean isInitNeeded) {
		initNeeded = isInitNeeded;
	}

	/**
	 * Reloads the bean's properties, then marks as selected exactly those whose names are keys of
	 * the edited method's saved input or output Properties, and takes each alias from the value
	 * saved under that key.
	 */
	public void restoreBeanProperties() {
		HatsJAXRSMethod origMethod = wizard.getMethod();
		Properties origInputProp = origMethod.getInputProperties();
		String beanName = wizard.getSelectedIOName();
		WebServiceSupportFileProperties beansProp = WebServiceSupportFileProperties
		.initBeanProperties(beanName, project,
				getClass().getClassLoader(), 1, null);
		inputPropertiesList = beansProp.getInputProperties();
		// For a bidi method the filtering below works on a shallow copy of the returned list, so
		// the removals do not change the list held by beansProp; the WSProperty elements are still
		// shared.
		if(origMethod.isBidi()) {
			inputPropertiesList = (ArrayList) beansProp.getInputProperties().clone();
		}
		// The index advances only when nothing was removed, so back-to-back bidi entries are all
		// caught: with [a, bidi1, bidi2, b], removing bidi1 at index 1 moves bidi2 to index 1,
		// which is then checked again.
		for(int i=0; i<inputPropertiesList.size();) {
			if(((WSProperty)inputPropertiesList.get(i)).isBidiProperty()) {
				inputPropertiesList.remove(i);
			} else {
				i++;
			}
		}
    	Iterator it = inputPropertiesList.iterator();
	    while(it.hasNext()) {
	    	WSProperty wsp = (WSProperty)it.next();
	    	// Clearing first means a property absent from the saved Properties ends up unchecked,
	    	// whatever its default selection is.
	    	wsp.setSelection(false);
	    	if(origInputProp.containsKey(wsp.getName())) {
	    		wsp.setSelection(true);
	    		wsp.setAlias(origInputProp.getProperty(wsp.getName()));
	    	}
	    }
		inputViewer.setInput(inputPropertiesList.toArray());
		// Must follow setInput, since it walks the table items the viewer has just created and
		// sets their check boxes from the restored selections.
		updateSelection(inputViewer, SELECTION_TYPE_REFRESH);
		inputViewer.refresh(true);
		
		Properties origOutputProp = origMethod.getOutputProperties();
		outputPropertiesList = beansProp.getOutputProperties();
		if(origMethod.isBidi()) {
			outputPropertiesList = (ArrayList) beansProp.getOutputProperties().clone();
		}
		// Same bidi-removal loop as for the inputs, applied to the output list.
		for(int i=0; i<outputPropertiesList.size();) {
			if(((WSProperty)outputPropertiesList.get(i)).isBidiProperty()) {
				outputPropertiesList.remove(i);
			} else {
				i++;
			}
		}
		it = outputPropertiesList.iterator();
	    while(it.hasNext()) {
	    	WSProperty wsp = (WSProperty)it.next();
	    	wsp.setSelection(false);
	    	if(origOutputProp.containsKey(wsp.getName())) {
	    		wsp.setSelection(true);
	    		wsp.setAlias(origOutputProp.getProperty(wsp.getName()));
	    	}
	    }
		outputViewer.setInput(outputPropertiesList.toArray());
		updateSelection(outputViewer, SELECTION_TYPE_REFRESH);
		outputViewer.refresh(true);
	
	}
	
	/**
	 * Fresh start for a newly selected object: properties keep whatever selection the bean file
	 * gives them, and the check boxes are synced to that.
	 */
	public void initBeanProperties() {
		// retrieve the bean properties from Bean information file
		WebServiceSupportFileProperties beansProp = WebServiceSupportFileProperties
				.initBeanProperties(beanName, project,
						getClass().getClassLoader(), 1, null);

		// input properties
		inputPropertiesList = beansProp.getInputProperties();
		// Only the input list is copied when the wizard is bidi; the output list below is always
		// filtered in the list returned by getOutputProperties.
		if(wizard.isBidi()) {
			inputPropertiesList = (ArrayList) beansProp.getInputProperties().clone();
		}
		for(int i=0; i<inputPropertiesList.size();) {
			if(((WSProperty)inputPropertiesList.get(i)).isBidiProperty()) {
				inputPropertiesList.remove(i);
			} else {
				i++;
			}
		}
		inputViewer.setInput(inputPropertiesList.toArray());
		updateSelection(inputViewer, SELECTION_TYPE_REFRESH);
		inputViewer.refresh(true);

		// output properties
		outputPropertiesList = beansProp.getOutputProperties();
		for(int i=0; i<outputPropertiesList.size();) {
			if(((WSProperty)outputPropertiesList.get(i)).isBidiProperty()) {
				outputPropertiesList.remove(i);
			} else {
				i++;
			}
		}
		outputViewer.setInput(outputPropertiesList.toArray());
		updateSelection(outputViewer, SELECTION_TYPE_REFRESH);
		outputViewer.refresh(true);
	}

	/**
	 * Checks the page again each time it is shown or hidden, so the wizard buttons and message
	 * reflect any state changed on other pages.
	 */
	public void setVisible(boolean visible) {
		super.setVisible(visible);
		verifyPageComplete();
	}
	
	/**
	 * @see org.eclipse.jface.dialogs.IDialogPage#createControl(Composite)
	 */
	public void createControl(Composite parent) {
		// Builds two matching groups, each a checkbox table with property and alias columns plus
		// select-all, deselect-all and default buttons; the tables stay empty until initPage sets
		// their input.
		wizard = (NewJAXRSMethodWizard) getWizard();

		composite = new Composite(parent, SWT.NULL);
		GridLayout layout = new GridLayout();
		composite.setLayout(layout);
		GridData layoutData = new GridData(GridData.FILL_BOTH);
		composite.setLayoutData(layoutData);

		project = wizard.getProject();

		// input properties group
		Group group = new Group(composite, SWT.SHADOW_IN);
		group.setText(HatsPlugin
				.getString("Choose_properties_group_input_properties"));
		group.setLayout(new GridLayout(2, false));

		inputViewer = new TableViewer(group, SWT.FULL_SELECTION | SWT.CHECK
				| SWT.BORDER);
		inputTable = inputViewer.getTable();
		inputTable.setHeaderVisible(true);
		inputTable.setLinesVisible(true);
		inputTable.addSelectionListener(this);
		inputTable.addTraverseListener(this);
		InfopopUtil.setHelp(inputTable, "com.ibm.hats.doc.hats5521"); //$NON-NLS-1$

		GridData data = new GridData();
		data.widthHint = 400;
		data.heightHint = 200;
		inputTable.setLayoutData(data);

		// Create columns
		TableColumn inputCol1 = new TableColumn(inputTable, SWT.NONE);
		inputCol1.setWidth(200);
		inputCol1.setText(HatsPlugin
				.getString("Choose_properties_column_property"));
		TableColumn inputCol2 = new TableColumn(inputTable, SWT.NONE);
		inputCol2.setWidth(200);
		inputCol2.setText(HatsPlugin.getString("Choose_properties_column_alias"));

		// Slot 0 stays null, so only the alias column gets a text editor and property names cannot
		// be edited.
		CellEditor[] cellEditors = new CellEditor[2];
		cellEditors[1] = new TextCellEditor(inputTable);
		// These column property names are the strings PropertiesCellModifier compares against to
		// tell the alias column from the name column.
		inputViewer.setColumnProperties(new String[] { "property", "alias" }); //$NON-NLS-1$ //$NON-NLS-2$
		inputViewer.setCellEditors(cellEditors);
		inputViewer.setCellModifier(new PropertiesCellModifier(inputViewer));
		inputViewer.setLabelProvider(new PropertiesTableLabelProvider());
		inputViewer.setContentProvider(new PropertiesTableContentProvider());

		// create buttons
		Composite btnComposite = new Composite(group, SWT.NONE);
		btnComposite.setLayout(new GridLayout(1, false));
		btnComposite.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING));

		selectAllBtn = new Button(btnComposite, SWT.PUSH);
		selectAllBtn.setText(HatsPlugin
				.getString("Choose_properties_button_input_select_all"));
		selectAllBtn.addSelectionListener(this);
		InfopopUtil.setHelp(selectAllBtn, "com.ibm.hats.doc.hats5522"); //$NON-NLS-1$

		deselectAllBtn = new Button(btnComposite, SWT.PUSH);
		deselectAllBtn.setText(HatsPlugin
				.getString("Choose_properties_button_input_deselect_all"));
		deselectAllBtn.addSelectionListener(this);
		InfopopUtil.setHelp(deselectAllBtn, "com.ibm.hats.doc.hats5522"); //$NON-NLS-1$

		defaultBtn = new Button(btnComposite, SWT.PUSH);
		defaultBtn.setText(HatsPlugin
				.getString("Choose_properties_button_input_default"));
		defaultBtn.addSelectionListener(this);
		InfopopUtil.setHelp(defaultBtn, "com.ibm.hats.doc.hats5523"); //$NON-NLS-1$

		// output properties group

		Group group2 = new Group(composite, SWT.SHADOW_IN);
		group2.setText(HatsPlugin
				.getString("Choose_properties_group_output_properties"));
		group2.setLayout(new GridLayout(2, false));

		outputViewer = new TableViewer(group2, SWT.FULL_SELECTION | SWT.CHECK
				| SWT.BORDER);
		outputTable = outputViewer.getTable();
		outputTable.setHeaderVisible(true);
		outputTable.setLinesVisible(true);
		outputTable.addSelectionListener(this);
		InfopopUtil.setHelp(outputTable, "com.ibm.hats.doc.hats5521"); //$NON-NLS-1$

		data = new GridData();
		data.widthHint = 400;
		data.heightHint = 200;
		outputTable.setLayoutData(data);

		// Create columns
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
		outputViewer.setColumnProperties(new String[] { "property", "alias" }); //$NON-NLS-1$ //$NON-NLS-2$
		outputViewer.setCellEditors(cellEditors2);
		outputViewer.setCellModifier(new PropertiesCellModifier(outputViewer));
		outputViewer.setLabelProvider(new PropertiesTableLabelProvider());
		outputViewer.setContentProvider(new PropertiesTableContentProvider());

		// create buttons
		Composite btnComposite2 = new Composite(group2, SWT.NONE);
		btnComposite2.setLayout(new GridLayout(1, false));
		btnComposite2.setLayoutData(new GridData(
				GridData.HORIZONTAL_ALIGN_BEGINNING));

		selectAllBtn2 = new Button(btnComposite2, SWT.PUSH);
		selectAllBtn2.setText(HatsPlugin
				.getString("Choose_properties_button_output_select_all"));
		selectAllBtn2.addSelectionListener(this);
		InfopopUtil.setHelp(selectAllBtn2, "com.ibm.hats.doc.hats5522"); //$NON-NLS-1$

		deselectAllBtn2 = new Button(btnComposite2, SWT.PUSH);
		deselectAllBtn2.setText(HatsPlugin
				.getString("Choose_properties_button_output_deselect_all"));
		deselectAllBtn2.addSelectionListener(this);
		InfopopUtil.setHelp(deselectAllBtn2, "com.ibm.hats.doc.hats5522"); //$NON-NLS-1$

		defaultBtn2 = new Button(btnComposite2, SWT.PUSH);
		defaultBtn2.setText(HatsPlugin
				.getString("Choose_properties_button_output_default"));
		defaultBtn2.addSelectionListener(this);
		InfopopUtil.setHelp(defaultBtn2, "com.ibm.hats.doc.hats5523"); //$NON-NLS-1$

		// Custom tab order between the tables, page buttons and dialog buttons is set only when
		// the container is an HWizardDialog, because the dialog's button getters come from that
		// class.
		WizardDialog dialog = (WizardDialog)getWizard().getContainer();
		if (dialog instanceof HWizardDialog){
			Button cancelBtn = ((HWizardDialog)dialog).getCancelBtn();
			Button finishBtn = ((HWizardDialog)dialog).getFinishBtn();
			Button nextBtn = ((HWizardDialog)dialog).getNextBtn();
			Button backBtn = ((HWizardDialog)dialog).getBackBtn();

			TabOrderListener tabListener = new TabOrderListener();
			tabListener.addNode(inputTable, selectAllBtn, cancelBtn);
			tabListener.addNode(defaultBtn2, backBtn, deselectAllBtn2);
			tabListener.addNode(backBtn, nextBtn, defaultBtn2);
			tabListener.addNode(nextBtn, finishBtn, backBtn);
			tabListener.addNode(finishBtn, cancelBtn, nextBtn);
			tabListener.addNode(cancelBtn, inputTable, finishBtn);
		}
		setControl(composite);
	}

	protected void createSeparator(Composite parent) {
		Label label = new Label(parent, SWT.HORIZONTAL | SWT.SEPARATOR);
		label.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
	}

	// SelectionListener methods

	public void widgetDefaultSelected(SelectionEvent event) {

	}

	/**
	 * A click on a table row syncs the clicked property's selection from its check box; only
	 * input-side changes, from the table or the input buttons, refresh the input viewer and notify
	 * the wizard through ioPropertiesChanged.
	 */
	public void widgetSelected(SelectionEvent event) {
		Widget source = event.widget;
		if (source.equals(inputTable) || source.equals(outputTable)) {
			if (event.item instanceof TableItem) {
				WSProperty wsp = (WSProperty) ((TableItem) event.item).getData();
				// Row selection without a check-box change leaves the model alone and skips
				// validation.
				if (wsp.getSelection() != ((TableItem) event.item).getChecked()) {
					wsp.setSelection(((TableItem) event.item).getChecked());
					verifyPageComplete();
					if (source.equals(inputTable)){
						inputViewer.refresh(true);
						wizard.ioPropertiesChanged();
					}
					// Output changes only refresh the viewer; no wizard notification is made for
					// the output side.
					if (source.equals(outputTable))
						outputViewer.refresh(true);
				}
				// Report the alias error of the item even when its check state is unchanged.
				if (wsp.getInvalidType() == alias_name_java_identifier_invalid_type)
					showMessage(VALIDATE_MESSAGE_ALIAS_NAME_JAVA_IDENTIFIER);
				// Runs after verifyPageComplete, so this message replaces whatever that validation
				// showed last.
				if (wsp.getInvalidType() == alias_name_duplicated_invalid_type)
					showMessage(VALIDATE_MESSAGE_ALIAS_NAME_DUPLICATED);
			}
			return;
		}
		if (source.equals(selectAllBtn)) {
			updateSelection(inputViewer, SELECTION_TYPE_SELECT_ALL);
			verifyPageComplete();
			inputViewer.refresh(true);
			wizard.ioPropertiesChanged();
		} else if (source.equals(selectAllBtn2)) {
			updateSelection(outputViewer, SELECTION_TYPE_SELECT_ALL);
			verifyPageComplete();
		} else if (source.equals(deselectAllBtn)) {
			updateSelection(inputViewer, SELECTION_TYPE_DESELECT_ALL);
			verifyPageComplete();
			inputViewer.refresh(true);
			wizard.ioPropertiesChanged();
		} else if (source.equals(deselectAllBtn2)) {
			updateSelection(outputViewer, SELECTION_TYPE_DESELECT_ALL);
			verifyPageComplete();
		} else if (source.equals(defaultBtn)) {
			updateSelection(inputViewer, SELECTION_TYPE_RESTORE_DEFAULT);
			verifyPageComplete();
			inputViewer.refresh(true);
			wizard.ioPropertiesChanged();
		} else if (source.equals(defaultBtn2)) {
			updateSelection(outputViewer, SELECTION_TYPE_RESTORE_DEFAULT);
			verifyPageComplete();
		}
	}

	/**
	 * Walks the table items rather than the lists; each item's data is the WSProperty the viewer
	 * created it for, so the table order decides the order of changes.
	 */
	private void updateSelection(TableViewer viewer, int updateType) {
		TableItem[] items = viewer.getTable().getItems();
		for (int i = 0; i < items.length; i++) {
			WSProperty wsp = (WSProperty) items[i].getData();
			if (updateType == SELECTION_TYPE_SELECT_ALL) { // select all
				wsp.setSelection(true);
			} else if (updateType == SELECTION_TYPE_DESELECT_ALL) { // deselect all
				wsp.setSelection(false);
			} else if (updateType == SELECTION_TYPE_RESTORE_DEFAULT) { // default
				wsp.setSelection(wsp.isDefaultSelection());
			}
			// Runs for every update type, so even refresh leaves each check box equal to the model
			// selection.
			items[i].setChecked(wsp.getSelection());
		}
	}

	// ModifyListener method

	public void modifyText(ModifyEvent event) {
		verifyPageComplete();
	}

	/**
	 * Indicates whether the page is complete.
	 */
	protected void verifyPageComplete() {
		// With no integration object chosen there is nothing to validate and the page counts as
		// complete.
		if (wizard.getSelectedIOName().equals("")) {
			// no integration object selected, nothing to validate
			setPageComplete(true);
			return;
		}
		// Checks stop at the first failure, so each failing check leaves its own error message;
		// the default message is shown only when all three pass.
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
	 * Maps each selected input property name to its alias, which may be the empty string when none
	 * was entered.
	 */
	public Properties getInputProperties() {
		Properties inputProperties = new Properties();
		Iterator it = inputPropertiesList.iterator();
		while (it.hasNext()) {
			WSProperty wsp = (WSProperty) it.next();
			if (wsp.getSelection())
				inputProperties.put(wsp.getName(), wsp.getAlias());
		}
		// When the wizard is bidi and the bidi setting is changed, every name in
		// IOConstants.BidiIOProperties is added mapped to itself, putting back the bidi properties
		// that were filtered out of the table.
		if(wizard.isBidi() && wizard.isChangeBidi()) {
			for(int i=0; i<IOConstants.BidiIOProperties.length; i++) {
				inputProperties.put(IOConstants.BidiIOProperties[i], IOConstants.BidiIOProperties[i]);
			}
		}
		return inputProperties;
	}

	public Properties getOutputProperties() {
		Properties outputProperties = new Properties();
		Iterator it = outputPropertiesList.iterator();
		while (it.hasNext()) {
			WSProperty wsp = (WSProperty) it.next();
			if (wsp.getSelection())
				outputProperties.put(wsp.getName(), wsp.getAlias());
		}
		return outputProperties;
	}

	/**
	 * Like getOutputProperties, but keeps only selected properties whose getPropertyType returns
	 * 0.
	 */
	public Properties getOutputPromptProperties() {
		Properties outputPromptProperties = new Properties();
		Iterator it = outputPropertiesList.iterator();
		while (it.hasNext()) {
			WSProperty wsp = (WSProperty) it.next();
			if (wsp.getSelection()
					&& wsp.getPropertyType() == 0)
				outputPromptProperties.put(wsp.getName(), wsp.getAlias());
		}
		return outputPromptProperties;
	}

	/**
	 * Preferred size of the whole page, computed with no width or height limit.
	 */
	public Point getCompositeSize() {
		return composite.computeSize(SWT.DEFAULT, SWT.DEFAULT);
	}

	/**
	 * Shows the name in column 0 and the alias in column 1, and paints the alias cell yellow while
	 * validateAliasName has flagged that property.
	 */
	protected class PropertiesTableLabelProvider implements ITableLabelProvider, ITableColorProvider {
		public Image getColumnImage(Object element, int columnIndex) {
			return null;
		}

		public String getColumnText(Object element, int columnIndex) {
			if (element instanceof WSProperty) {
				WSProperty wsp = (WSProperty) element;
				if (columnIndex == 0)
					return wsp.getName();
				else if (columnIndex == 1) {
					return wsp.getAlias();
				}
			}
			return null;
		}

		public void addListener(ILabelProviderListener listener) {

		}

		public void dispose() {

		}

		public boolean isLabelProperty(Object arg0, String arg1) {
			return false;
		}

		public void removeListener(ILabelProviderListener arg0) {

		}

		public Color getBackground(Object element, int columnIndex) {
			// The cast assumes every element is a WSProperty, which holds because the viewers are
			// only given arrays built from the property lists.
			WSProperty wsp = (WSProperty) element;

			if (columnIndex != 1)
				return null;

			if (wsp.getInvalidType() != alias_name_valid_type)
				return NewJAXRSMethodChoosePropertiesPage.this.getShell().getDisplay()
						.getSystemColor(SWT.COLOR_YELLOW);
			else
				return null;
		}

		public Color getForeground(Object element, int columnIndex) {
			return null;
		}
	}

	/**
	 * The viewer input is already the Object array built from a property list, so it is returned
	 * as the element list unchanged.
	 */
	protected class PropertiesTableContentProvider implements IStructuredContentProvider {

		/*
		 * (non-Javadoc)
		 * 
		 * @see org.eclipse.jface.viewers.IStructuredContentProvider#getElements(java.lang.Object)
		 */
		public Object[] getElements(Object arg0) {
			return (Object[]) arg0;
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see org.eclipse.jface.viewers.IContentProvider#dispose()
		 */
		public void dispose() {

		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see org.eclipse.jface.viewers.IContentProvider#inputChanged(org.eclipse.jface.viewers.Viewer,
		 *      java.lang.Object, java.lang.Object)
		 */
		public void inputChanged(Viewer arg0, Object arg1, Object arg2) {

		}
	}

	/**
	 * Keeps alias edits for one viewer; the stored viewer is refreshed after each change so the
	 * alias text and its highlight update.
	 */
	protected class PropertiesCellModifier implements ICellModifier {

		TableViewer viewer;

		public PropertiesCellModifier(TableViewer viewer) {
			this.viewer = viewer;
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see org.eclipse.jface.viewers.ICellModifier#canModify(java.lang.Object,
		 *      java.lang.String)
		 */
		public boolean canModify(Object element, String property) {
			if (property == null)
				return false;
			WSProperty wsp = (WSProperty) element;
			// An alias can be edited only while its property is checked; the name column is never
			// editable.
			return ((wsp.getSelection()) && property.equals("alias"));
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see org.eclipse.jface.viewers.ICellModifier#getValue(java.lang.Object,
		 *      java.lang.String)
		 */
		public Object getValue(Object element, String property) {
			if (property == null)
				return null;
			if (property.equals("property")) {
				return ((WSProperty) element).getName();
			} else if (property.equals("alias")) {
				return ((WSProperty) element).getAlias();
			}
			return null;
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see org.eclipse.jface.viewers.ICellModifier#modify(java.lang.Object,
		 *      java.lang.String, java.lang.Object)
		 */
		public void modify(Object element, String property, Object value) {
			// The element passed to modify is the TableItem, not the WSProperty, so the property
			// is fetched from the item's data.
			WSProperty wsp = (WSProperty) ((TableItem) element).getData();
			// Saving an unchanged alias does nothing, so no extra validation or wizard
			// notification happens.
			if (property.equals("alias") && (!wsp.getAlias().equals(value))) {
				wsp.setAlias((String) value);
				verifyPageComplete();
				this.viewer.refresh(true);
				wizard.ioPropertiesChanged();
			}
		}
	}

	// TraverseListener
	public void keyTraversed(TraverseEvent e) {
	}

	/**
	 * Reads the check boxes of the output table rather than the model, and needs at least one
	 * checked row; an empty table fails and shows the deselect-all error.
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

		if (!isValid) {
			showMessage(VALIDATE_MESSAGE_OUTPUT_PROPERTIES_DESELECT_ALL);
		}

		return isValid;
	}

	/**
	 * Values kept on each WSProperty by validateAliasName; any non-zero value turns the alias cell
	 * yellow, and widgetSelected chooses its message from it.
	 */
	private static final int alias_name_valid_type = 0;
	private static final int alias_name_java_identifier_invalid_type = 1;
	private static final int alias_name_duplicated_invalid_type = 2;

	/**
	 * Returns false when any selected, non-empty alias is not a Java identifier or clashes with
	 * another name, and marks each property's invalid type. Unselected properties and empty
	 * aliases always count as valid.
	 */
	private boolean validateAliasName(ArrayList properties) {
		boolean isValid = true;
		String errMsg = "";

		// Validate alias name
		Iterator itProperties = properties.iterator();
		while (itProperties.hasNext()) {
			WSProperty wsp = (WSProperty) itProperties.next();
			if (wsp.getAlias().equals("")
					|| !wsp.getSelection()) {
				wsp.setInvalidType(alias_name_valid_type);
				continue;
			}
			boolean isValidJavaIdentifier = StudioFunctions
					.isValidJavaIdentifier(wsp.getAlias());
			if (!isValidJavaIdentifier) {
				isValid = false;
				showMessage(VALIDATE_MESSAGE_ALIAS_NAME_JAVA_IDENTIFIER);
				wsp.setInvalidType(alias_name_java_identifier_invalid_type);
				continue;
			}
			wsp.setInvalidType(alias_name_valid_type);
		}

		// Validate duplicated alias name
		Hashtable nameTable = new Hashtable();
		itProperties = properties.iterator();
		while (itProperties.hasNext()) {
			WSProperty wsp = (WSProperty) itProperties.next();
			if(wsp.getSelection())
			  nameTable.put(wsp.getName().toLowerCase(),new Integer(2));
			if (wsp.getAlias().equals("") || !wsp.getSelection()) //$NON-NLS-1$
				continue;
			if (nameTable.containsKey(wsp.getAlias().toLowerCase())) {
				int count = ((Integer)nameTable.get(wsp.getAlias().toLowerCase())).intValue();
				nameTable.put(wsp.getAlias().toLowerCase(),new Integer(count+1));
			} else {
				// Two selected properties with aliases x and X give a count of 2 for x, so both
				// get flagged below; a lone alias keeps count 1 and passes.
				nameTable.put(wsp.getAlias().toLowerCase(),new Integer(1));
			}
		}

		itProperties = properties.iterator();
		while (itProperties.hasNext()) {
			WSProperty wsp = (WSProperty) itProperties.next();
			if (wsp.getAlias().equals("") || !wsp.getSelection()) { //$NON-NLS-1$
				wsp.setInvalidType(alias_name_valid_type);
				continue;
			}
  		    // The lookup cannot miss, because every selected property with a non-empty alias was
  		    // counted in the pass above.
  		    int count = ((Integer) nameTable.get(wsp.getAlias().toLowerCase())).intValue();
  		    boolean isDuplicated = count > 1 ;
			// An identifier error set in the first pass is kept over the duplicate mark, though
			// the duplicate message still becomes the one shown.
			if (isDuplicated && (wsp.getInvalidType() == alias_name_valid_type))
				wsp.setInvalidType(alias_name_duplicated_invalid_type);
			if (isDuplicated) {
				isValid = false;
				showMessage(VALIDATE_MESSAGE_ALIAS_NAME_DUPLICATED);
			}
		}

		return isValid;
	}

	/**
	 * Later calls overwrite earlier ones, so when several checks fail the last message shown wins;
	 * the default type clears the error through the two-argument setErrorMessage.
	 */
	private void showMessage(int messageType) {
		String messageText = HatsPlugin.getString("Choose_properties_desc"); //$NON-NLS-1$
		
		Color color = messageType == VALIDATE_MESSAGE_DEFAULT ? getShell()
				.getDisplay().getSystemColor(SWT.COLOR_BLACK) : getShell()
				.getDisplay().getSystemColor(SWT.COLOR_RED);
		
		errorState = messageType != VALIDATE_MESSAGE_DEFAULT;

		if (messageType == VALIDATE_MESSAGE_OUTPUT_PROPERTIES_DESELECT_ALL)
			messageText = HatsPlugin.getString("Choose_properties_error_message_deselect_all"); //$NON-NLS-1$
		else if (messageType == VALIDATE_MESSAGE_ALIAS_NAME_JAVA_IDENTIFIER)
			messageText = HatsPlugin.getString("Choose_properties_error_message_java_identifier"); //$NON-NLS-1$
		else if (messageType == VALIDATE_MESSAGE_ALIAS_NAME_DUPLICATED)
			messageText = HatsPlugin.getString("Choose_properties_error_message_duplicated_alias_name"); //$NON-NLS-1$

		if (messageType == VALIDATE_MESSAGE_DEFAULT)
			setErrorMessage(null, null);
		else
			setErrorMessage(messageText);
	}

}
