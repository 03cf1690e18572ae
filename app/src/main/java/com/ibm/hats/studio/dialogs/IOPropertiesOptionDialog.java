package com.ibm.hats.studio.dialogs;

import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.melvoVio.WSProperty;
import com.ibm.hats.studio.melvoVio.WebServiceSupportFileProperties;
import com.ibm.hats.studio.misc.InfopopUtil;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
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
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.events.TraverseEvent;
import org.eclipse.swt.events.TraverseListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Widget;

/**
 * A dialog that shows the choose properties options table.
 */
public class IOPropertiesOptionDialog extends Dialog implements SelectionListener,	TraverseListener {

	private static final String Copyright = 
		"\u00a9 Copyright Example Vendor 2007, 2013."; //$NON-NLS-1$

	private static final int SELECTION_TYPE_REFRESH = 0;
	private static final int SELECTION_TYPE_SELECT_ALL = 1;
	private static final int SELECTION_TYPE_DESELECT_ALL = 2;
	private static final int SELECTION_TYPE_RESTORE_DEFAULT = 3;

	private static final int VALIDATE_MESSAGE_DEFAULT = 0;
	private static final int VALIDATE_MESSAGE_OUTPUT_PROPERTIES_DESELECT_ALL = 1;
	private static final int VALIDATE_MESSAGE_ALIAS_NAME_JAVA_IDENTIFIER = 2;
	private static final int VALIDATE_MESSAGE_ALIAS_NAME_DUPLICATED = 3;

	Button selectAllBtn;
	Button selectAllBtn2;
	Button deselectAllBtn;
	Button deselectAllBtn2;
	Button defaultBtn;
	Button defaultBtn2;
	private Label messagelabel;
	TableViewer inputViewer;
	TableViewer outputViewer;
	Table inputTable;
	Table outputTable;
	String beanName;
	IProject project;
	boolean isChained;
	boolean isEJB;

	boolean errorState;

	ArrayList inputPropertiesList = new ArrayList();
	ArrayList outputPropertiesList = new ArrayList();

	/**
	 * Works on clones of the bean's input and output properties, so edits made in the dialog never
	 * touch the caller's lists; a null bean or a null list leaves the matching table empty.
	 */
	public IOPropertiesOptionDialog(Shell parentShell, IProject project, String beanName, WebServiceSupportFileProperties beanProperties) {
		super(parentShell);
		this.beanName = beanName;
		this.project = project;
		if ((beanProperties != null) && (beanProperties.getInputProperties() != null)) {
			ArrayList inputProperties = beanProperties.getInputProperties();
			for (int i = 0; i < inputProperties.size(); i++) {
				inputPropertiesList.add(((WSProperty) inputProperties.get(i)).clone());
			}
		}
		if ((beanProperties != null) && (beanProperties.getOutputProperties() != null)) {
			ArrayList outputProperties = beanProperties.getOutputProperties();
			for (int i = 0; i < outputProperties.size(); i++) {
				outputPropertiesList.add(((WSProperty) outputProperties.get(i)).clone());
			}
		}
	}

	public void configureShell(Shell newShell) {
		super.configureShell(newShell);
		newShell.setText(HatsPlugin.getString("Choose_properties_dialog_title")); //$NON-NLS-1$
	}

	/**Create this dialog's drawing area.
	 *
	 * @param parent a composite of widgets which will be the parent of the new instance (cannot be null)
	 * @return the new control
	 *
	 */
	public Control createDialogArea(Composite parent) {
		Composite composite = (Composite) super.createDialogArea(parent);
		createGUI(composite);
		return composite;
	}

	/**
	 * Returns the minimum size for the specified label given the possible text values.
	 * @param label - label to calculate
	 * @param text - possible text values
	 * @return Point - minimum size for the label
	 */
	public static Point getLabelSize(Label label, String[] text) {
		// Measures every candidate message at the fixed 500 pixel wrap width and keeps the
		// largest, so the label is tall enough for whichever message is shown later; the label is
		// left holding the last text tried.
		Point maxSize = label.computeSize(500, SWT.DEFAULT);
		for (int i = 0; i < text.length; i++) {
			label.setText(text[i]);
			Point p = label.computeSize(500, SWT.DEFAULT);
			if (maxSize == null) {
				maxSize = p;
			} else if (p.x > maxSize.x || p.y > maxSize.y) {
				maxSize = p;
			}
		}
		return maxSize;
	}

	public void createGUI(Composite parent) {
		GridLayout layout = new GridLayout(1, false);
		parent.setLayout(layout);

		Composite messageComposite = new Composite(parent, SWT.NONE);
		GridLayout mLayout = new GridLayout();
		messageComposite.setLayout(mLayout);
		Label nameLabel = new Label(messageComposite, 1);
		nameLabel.setText(HatsPlugin.getString("Choose_properties_bean_name") + " " + beanName);
		nameLabel.setBackground(parent.getBackground());
		// Create message label
		messagelabel = new Label(messageComposite, SWT.LEFT | SWT.WRAP);
		GridData gridData = new GridData();
		String[] possibleText = new String[] {
				HatsPlugin.getString("Choose_properties_desc"),											//$NON-NLS-1$
				HatsPlugin.getString("Choose_properties_error_message_deselect_all"),					//$NON-NLS-1$
				HatsPlugin.getString("Choose_properties_error_message_java_identifier"),				//$NON-NLS-1$
				HatsPlugin.getString("Choose_properties_error_message_duplicated_alias_name")			//$NON-NLS-1$
		};
		// Sized before showMessage sets the real text, because getLabelSize overwrites the label's
		// text while measuring.
		Point labelSize = getLabelSize(messagelabel, possibleText);
		// Must match the 500 pixel width used in getLabelSize, otherwise the wrapped height
		// computed there no longer fits.
		gridData.widthHint = 500;
		gridData.heightHint = labelSize.y;
		messagelabel.setLayoutData(gridData);
		showMessage(VALIDATE_MESSAGE_DEFAULT);
		FontData fontArray[] = parent.getDisplay().getSystemFont().getFontData();
		FontData defaultFontData = fontArray[0];
		// Uses the system font's face at 8 points; the height was measured with the earlier font,
		// so the smaller font keeps the text within it.
		messagelabel.setFont(new Font(parent.getDisplay(), defaultFontData.getName(), 8, SWT.NORMAL));

		Group group = new Group(parent, SWT.SHADOW_IN);
		group.setText(HatsPlugin.getString("Choose_properties_group_input_properties"));
		group.setLayout(new GridLayout(2, false));
		// Create the table element
		inputViewer = new TableViewer(group, SWT.CHECK | SWT.FULL_SELECTION | SWT.BORDER);
		inputTable = inputViewer.getTable();
		inputTable.setHeaderVisible(true);
		inputTable.setLinesVisible(true);
		inputTable.addSelectionListener(this);
		inputTable.addTraverseListener(this);
		InfopopUtil.setHelp(inputTable, "com.ibm.hats.doc.hats3613"); //$NON-NLS-1$

		GridData data = new GridData();
		data.widthHint = 400;
		data.heightHint = 200;
		inputTable.setLayoutData(data);

		// 2 columns: property, alias
		TableColumn sColumn = new TableColumn(inputTable, SWT.NONE);
		sColumn.setWidth(200);
		sColumn.setText(HatsPlugin.getString("Choose_properties_column_property"));

		sColumn = new TableColumn(inputTable, SWT.NONE);
		sColumn.setWidth(200);
		sColumn.setText(HatsPlugin.getString("Choose_properties_column_alias"));

		CellEditor[] cellEditors = new CellEditor[2];

		// Only the alias column is editable (free form text)
		cellEditors[1] = new TextCellEditor(inputTable);

		// Assign the cell editors to the viewer
		inputViewer.setColumnProperties(new String[] { "property", "alias" });
		// Column 0 has no editor, so the property name is never editable; the array positions
		// follow the column order given just above.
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
		InfopopUtil.setHelp(selectAllBtn, "com.ibm.hats.doc.hats3605"); //$NON-NLS-1$
		deselectAllBtn = new Button(btnComposite, SWT.PUSH);
		deselectAllBtn.setText(HatsPlugin.getString("Choose_properties_button_input_deselect_all"));
		deselectAllBtn.addSelectionListener(this);
		InfopopUtil.setHelp(deselectAllBtn, "com.ibm.hats.doc.hats3605"); //$NON-NLS-1$
		defaultBtn = new Button(btnComposite, SWT.PUSH);
		defaultBtn.setText(HatsPlugin.getString("Choose_properties_button_input_default"));
		defaultBtn.addSelectionListener(this);
		InfopopUtil.setHelp(defaultBtn, "com.ibm.hats.doc.hats3614"); //$NON-NLS-1$

		Group group2 = new Group(parent, SWT.SHADOW_IN);
		group2.setText(HatsPlugin.getString("Choose_properties_group_output_properties"));
		group2.setLayout(new GridLayout(2, false));
		// Create the table element
		outputViewer = new TableViewer(group2, SWT.CHECK | SWT.FULL_SELECTION | SWT.BORDER);
		outputTable = outputViewer.getTable();
		outputTable.setHeaderVisible(true);
		outputTable.setLinesVisible(true);
		outputTable.addSelectionListener(this);
		InfopopUtil.setHelp(outputTable, "com.ibm.hats.doc.hats3613"); //$NON-NLS-1$

		data = new GridData();
		data.widthHint = 400;
		data.heightHint = 200;
		outputTable.setLayoutData(data);

		// 2 columns: property, alias
		sColumn = new TableColumn(outputTable, SWT.NONE);
		sColumn.setWidth(200);
		sColumn.setText(HatsPlugin.getString("Choose_properties_column_property"));

		sColumn = new TableColumn(outputTable, SWT.NONE);
		sColumn.setWidth(200);
		sColumn.setText(HatsPlugin.getString("Choose_properties_column_alias"));

		CellEditor[] cellEditors2 = new CellEditor[2];

		// Only the alias column is editable (free form text)
		cellEditors2[1] = new TextCellEditor(outputTable);

		// Assign the cell editors to the viewer
		outputViewer.setColumnProperties(new String[] { "property", "alias" });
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
		InfopopUtil.setHelp(selectAllBtn2, "com.ibm.hats.doc.hats3605"); //$NON-NLS-1$
		deselectAllBtn2 = new Button(btnComposite2, SWT.PUSH);
		deselectAllBtn2.setText(HatsPlugin.getString("Choose_properties_button_output_deselect_all"));
		deselectAllBtn2.addSelectionListener(this);
		InfopopUtil.setHelp(deselectAllBtn2, "com.ibm.hats.doc.hats3605"); //$NON-NLS-1$
		defaultBtn2 = new Button(btnComposite2, SWT.PUSH);
		defaultBtn2.setText(HatsPlugin.getString("Choose_properties_button_output_default"));
		defaultBtn2.addSelectionListener(this);
		InfopopUtil.setHelp(defaultBtn2, "com.ibm.hats.doc.hats3614"); //$NON-NLS-1$

		// Load input properties table.
		inputViewer.setInput(inputPropertiesList.toArray());
		// REFRESH changes no selection; it only copies each property's selection onto its row's
		// checkbox.
		updateSelection(inputViewer, SELECTION_TYPE_REFRESH);
		inputViewer.refresh(true);

		// Load output properties table.
		outputViewer.setInput(outputPropertiesList.toArray());
		updateSelection(outputViewer, SELECTION_TYPE_REFRESH);
		outputViewer.refresh(true);
	}

	public void widgetDefaultSelected(SelectionEvent evt) {
	}

	public void widgetSelected(SelectionEvent evt) {
		Widget widget = evt.widget;
		// Selected a property in either table.
		if (widget.equals(inputTable) || widget.equals(outputTable)) {
			// Sync the property with the checkbox state
			if (evt.item instanceof TableItem) {
				// Copies the checkbox state into the property only when they differ, so a plain
				// row selection does not trigger validation or a refresh.
				WSProperty wsp = (WSProperty) ((TableItem) evt.item).getData();
				if (wsp.getSelection() != ((TableItem) evt.item).getChecked()) {
					wsp.setSelection(((TableItem) evt.item).getChecked());
					validate();
					if (widget.equals(inputTable)) {
						inputViewer.refresh(true);
					}
					if (widget.equals(outputTable)) {
						outputViewer.refresh(true);
					}
				}
				// Shows the row's own alias error again after a click, because validate may have
				// replaced the message with another one.
				if (wsp.getInvalidType() == 1) {
					showMessage(VALIDATE_MESSAGE_ALIAS_NAME_JAVA_IDENTIFIER);
				}
				if (wsp.getInvalidType() == 2) {
					showMessage(VALIDATE_MESSAGE_ALIAS_NAME_DUPLICATED);
				}
			}
		} else if (widget.equals(selectAllBtn)) {
			updateSelection(inputViewer, SELECTION_TYPE_SELECT_ALL);
			validate();
			inputViewer.refresh(true);
		} else if (widget.equals(selectAllBtn2)) {
			updateSelection(outputViewer, SELECTION_TYPE_SELECT_ALL);
			validate();
		} else if (widget.equals(deselectAllBtn)) {
			updateSelection(inputViewer, SELECTION_TYPE_DESELECT_ALL);
			validate();
			inputViewer.refresh(true);
		} else if (widget.equals(deselectAllBtn2)) {
			updateSelection(outputViewer, SELECTION_TYPE_DESELECT_ALL);
			validate();
		} else if (widget.equals(defaultBtn)) {
			updateSelection(inputViewer, SELECTION_TYPE_RESTORE_DEFAULT);
			validate();
			inputViewer.refresh(true);
		} else if (widget.equals(defaultBtn2)) {
			updateSelection(outputViewer, SELECTION_TYPE_RESTORE_DEFAULT);
			validate();
		} 
	}

	public void keyTraversed(TraverseEvent e) {
	}

	/**
	 * Every row's checkbox is reset from its property, so REFRESH (or any unknown type) simply
	 * syncs the table with the model.
	 */
	private void updateSelection(TableViewer viewer, int updateType) {
		TableItem[] items = viewer.getTable().getItems();
		for (int i = 0; i < items.length; i++) {
			WSProperty wsp = (WSProperty) items[i].getData();
			if (updateType == SELECTION_TYPE_SELECT_ALL) {
				wsp.setSelection(true);
			} else if (updateType == SELECTION_TYPE_DESELECT_ALL) {
				wsp.setSelection(false);
			} else if (updateType == SELECTION_TYPE_RESTORE_DEFAULT){
				wsp.setSelection(wsp.isDefaultSelection());
			}
			items[i].setChecked(wsp.getSelection());
		}
	}
	
	public void okPressed() {
		// OK may be pressed by keyboard even while disabled, so validation runs again before
		// closing.
		if (validate()){
			super.okPressed();
		} else {
			MessageDialog.openError(getShell(), HatsPlugin.getString("USERPROFILE_DIALOG_ERROR"), //$NON-NLS-1$
					HatsPlugin.getString("Choose_properties_error_message_invalid_value"));
		}
	}

	// Validates the output properties selection and the alias names
	private boolean validate() {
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

		// getButton returns the OK button only after the button bar exists; this method is first
		// called by user actions, after the dialog is built.
		getButton(IDialogConstants.OK_ID).setEnabled(isValid);
		return isValid;
	}

	// Validates if there are any output properties selected 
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

	// Validates the alias names of the given properties
	private boolean validateAliasName(ArrayList properties) {
		boolean isValid = true;
		String errMsg = "";
		Iterator iterator = properties.iterator();
		while (iterator.hasNext()) {
			WSProperty wsp = (WSProperty) iterator.next();
			// Alias with empty string will be ignored.
			if (!wsp.getAlias().equals("") && wsp.getSelection()) {
				// Alias must be a Java identifier.
				boolean isValidJavaIdentifier = StudioFunctions.isValidJavaIdentifier(wsp.getAlias());
				if (!isValidJavaIdentifier){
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

		// Alias name must be unique.
		Hashtable nameTable = new Hashtable();
		Iterator nameIterator = properties.iterator();
		while (nameIterator.hasNext()) {
			WSProperty wsp = (WSProperty) nameIterator.next();
			if (wsp.getSelection()) {
				// Names of selected properties are always taken
				nameTable.put(wsp.getName().toLowerCase(), new Integer(2));
			}
			if (!wsp.getAlias().equals("") && wsp.getSelection()) {
				// Put all active alias into a hash table and count duplicated alias name.
				if (nameTable.containsKey(wsp.getAlias().toLowerCase())) {
					int count = ((Integer)nameTable.get(wsp.getAlias().toLowerCase())).intValue();
					nameTable.put(wsp.getAlias().toLowerCase(), new Integer(++count));
				} else {
					nameTable.put(wsp.getAlias().toLowerCase(), new Integer(1));
				}
			}
		}
		Iterator aliasIterator = properties.iterator();
		while (aliasIterator.hasNext()) {
			WSProperty wsp = (WSProperty) aliasIterator.next();
			if (!wsp.getAlias().equals("") && wsp.getSelection()) {
				// Never null here: every selected non-empty alias was added in the loop above.
				int count = ((Integer)nameTable.get(wsp.getAlias().toLowerCase())).intValue();
				boolean isDuplicated = (count > 1);
				// An alias error set in the first loop (type 1) is kept, so it is not overwritten
				// by a duplicate.
				if (isDuplicated && wsp.getInvalidType() == 0) {
					// Mark the alias as duplicated unless it already has another error.
					wsp.setInvalidType(2);
				}
				// If the alias duplicates with any active property, we shouldn't show 'OK' button as enabled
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
	
	// Shows the status message on the top of the dialog.
	private void showMessage(int messageType) {
		// Any type other than the three error codes falls back to the default text in black.
		String messageText = HatsPlugin.getString("Choose_properties_desc");
		int colorNum = (messageType == VALIDATE_MESSAGE_DEFAULT) ? SWT.COLOR_BLACK : SWT.COLOR_RED;
		Color messageColor = getShell().getDisplay().getSystemColor(colorNum); 
		
		// Set on every call, so it only tells whether the latest message was an error.
		errorState = messageType != VALIDATE_MESSAGE_DEFAULT;
			
		if (messageType == VALIDATE_MESSAGE_OUTPUT_PROPERTIES_DESELECT_ALL) { 
			messageText = HatsPlugin.getString("Choose_properties_error_message_deselect_all");
		} else if (messageType == VALIDATE_MESSAGE_ALIAS_NAME_JAVA_IDENTIFIER) { 
			messageText = HatsPlugin.getString("Choose_properties_error_message_java_identifier");
		} else if (messageType == VALIDATE_MESSAGE_ALIAS_NAME_DUPLICATED) { 
			messageText = HatsPlugin.getString("Choose_properties_error_message_duplicated_alias_name");
		}
		messagelabel.setText(messageText);
		messagelabel.setForeground(messageColor);
	}

	/**
	 * Returns every property, not only the selected ones; callers must check getSelection on each.
	 */
	public ArrayList getSelectedInputProperties() {
		return inputPropertiesList;
	}

	public ArrayList getSelectedOutputProperties() {
		return outputPropertiesList;
	}

	/**
	 * This class provides the content for the table. Since the content
	 * is never changed in this application, most of the methods are
	 * left empty.
	 */
	protected class PropertiesTableContentProvider implements
	IStructuredContentProvider {

		public Object[] getElements(Object obj) {
			// We assume that obj is an array and return it as is.
			return (Object[]) obj;
		}

		public void dispose() {
			// Since the content does not change in this application,
			// we do not have to free any allocated resources.
		}

		public void inputChanged(Viewer viewer, Object oldObj, Object newObj) {
			// Since the content does not change in this application,
			// we do not have to do anything here.
		}
	}

	/**
	 * This class provides the labels and colors for the table.
	 */
	protected class PropertiesTableLabelProvider implements ITableLabelProvider, ITableColorProvider {

		public Image getColumnImage(Object obj, int col) {
			return null; // no images required for display
		}

		public String getColumnText(Object obj, int col) {
			if (obj instanceof WSProperty) {
				WSProperty wsp = (WSProperty) obj;
				if (col == 0) { // Property name column
					return wsp.getName();
				}
				// Alias column
				if (col == 1) {
					return wsp.getAlias();
				}
			}
			return null;
		}

		public void addListener(ILabelProviderListener arg0) {
			// Since contents do not change during dialog lifecycle,
			// this is left empty.
		}

		public void dispose() {
			// This is left empty since it does not create
			// any images or other non-memory resources.
		}

		public boolean isLabelProperty(Object arg0, String arg1) {
			// In this application, we always display every aspect of
			// each element so we can ignore the parameters and return
			// false.
			return false;
		}

		public void removeListener(ILabelProviderListener arg0) {
			// Since contents do not change during dialog lifecycle,
			// this is left empty.
		}

		public Color getBackground(Object obj, int columnIndex) {
			Color color = null;
			// The cast fails for any element that is not a WSProperty; the tables hold only these.
			WSProperty wsp = (WSProperty) obj;
			// Highlight invalid aliases
			if (columnIndex == 1 && wsp.getInvalidType() != 0) {
				color = getShell().getDisplay().getSystemColor(SWT.COLOR_YELLOW);
			}
			return color;
		}

		public Color getForeground(Object element, int columnIndex) {
			return null;
		}
	}

	/**
	 * This is the class that is consulted to see what is "modifiable" 
	 * (=components in the area), and it also incorporates and applies
	 * changes. Only the alias column is modifiable.
	 */
	protected class PropertiesCellModifier implements ICellModifier {

		TableViewer viewer;

		public PropertiesCellModifier(TableViewer viewer) {
			this.viewer = viewer;
		}

		// This method verifies if the current column element
		// is modifiable. Only the alias of a selected property can be modified.
		public boolean canModify(Object element, String property) {
			// Unchecking a row blocks editing of its alias but keeps the alias text; validation
			// ignores the alias while it is unchecked.
			return property != null && ((WSProperty) element).getSelection() && property.equals("alias");
		}

		// This method returns the current value of the cell
		// upon activation of the cell editor.
		public Object getValue(Object element, String property) {
			if (property != null) {
				if (property.equals("property")) {
					return ((WSProperty) element).getName();
				}
				if (property.equals("alias")) {
					return ((WSProperty) element).getAlias();
				}
			}
			return null;
		}

		// This method applies the changes made to the cell
		// and updates the table viewer to reflect the updated values.
		public void modify(Object element, String property, Object value) {
			// JFace hands modify the TableItem, not the model element that canModify and getValue
			// receive.
			TableItem ti = (TableItem) element;
			WSProperty wsp = (WSProperty) ti.getData();
			if (property.equals("alias")) {
				// Validates and refreshes only on a real change, so closing the editor without
				// edits does nothing.
				if (!wsp.getAlias().equals(value)) {
					wsp.setAlias((String) value);
					validate();
					viewer.refresh(true);
				}
			}
		}
	}
}
