/*
 * Lets the user edit a JAX-RS resource: a URI suffix typed after a fixed "/rest/" prefix, plus a
 * table of its methods. createControl builds the widgets and tab order, then initPage loads the
 * method list and suffix from the wizard's original model. Row i of the table always shows element
 * i of the methods list, and the selected row drives the preview and the Edit/Remove buttons. Add
 * and Edit open a nested NewJAXRSMethodWizard and rebuild the table when it returns OK, while
 * Remove deletes the same index from both. Button and table selections and suffix edits rerun
 * verifyPageComplete, which needs a legal, non-empty suffix and at least one method.
 */
package com.ibm.hats.studio.wizards.pages;

import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.StudioConstants;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.events.TabOrderListener;
import com.ibm.hats.studio.misc.HatsJAXRSMethod;
import com.ibm.hats.studio.misc.HatsJAXRSModel;
import com.ibm.hats.studio.misc.InfopopUtil;
import com.ibm.hats.studio.misc.JAXRSMethod;
import com.ibm.hats.studio.wizards.HWizardDialog;
import com.ibm.hats.studio.wizards.NewJAXRSMethodWizard;
import com.ibm.hats.studio.wizards.UpdateJAXRESTfulServiceWizard;

import java.util.ArrayList;
import java.util.Iterator;

import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.ColumnLayoutData;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StyleRange;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Widget;
import org.eclipse.ui.IWorkbench;

public class UpdateJAXRESTfulServiceDefinitionPage extends HWizardPage
		implements SelectionListener, ModifyListener, MouseListener, StudioConstants {
	public static final String CLASS_NAME = UpdateJAXRESTfulServiceDefinitionPage.class.getName();
	/**
	 * validateURISuffix rejects a suffix containing any one of these characters, among them space,
	 * hyphen, backslash and double quote; '/' is absent, so "orders/list" passes while "my-orders"
	 * fails on the hyphen.
	 */
	public static String sIllegalURIChars = "\\:;,*?\"=<>[]{}`~@#%^&|- ";
	/**
	 * Shown in the disabled field before the suffix, and joined to the suffix with a trailing
	 * slash for method URIs: suffix "orders" gives "/rest/orders/".
	 */
	public static String RESTFUL_URI_PREFIX = "/rest/";
	private final static int TABLE_WIDTH = 600;
	private final static int TABLE_HEIGHT = 150;
	/**
	 * widgetSelected passes the literals 0, 1 and 2 rather than these names, so their values must
	 * not change.
	 */
	private final static int METHOD_ADD = 0;
	private final static int METHOD_EDIT = 1;
	private final static int METHOD_REMOVE = 2;
	Composite composite;
	/**
	 * Set on the first visible pass, so the shell widening and initial focus in setVisible happen
	 * once only.
	 */
	boolean initialized = false;
	// Widgets
	Text uriField;
	StyledText methodSignatureText;
	Table table;
	private Button addButton;
	private Button editButton;
	private Button removeButton;
	/**
	 * Kept index-aligned with the table rows; initPage replaces it with the list returned by the
	 * model.
	 */
	private ArrayList methods = new ArrayList();

	public UpdateJAXRESTfulServiceDefinitionPage() {
		super("");
		setTitle(HatsPlugin.getString("JAXRS_wizard_resource_definition_page_title"));
		setDescription(HatsPlugin.getString("JAXRS_wizard_resource_definition_page_desc"));
	}

	// Lays out page
	public void createControl(Composite parent) {

		Composite grandComposite = new Composite(parent, SWT.NONE);
		GridLayout compositeLayout = new GridLayout();
		compositeLayout.verticalSpacing = 20;
		grandComposite.setLayout(compositeLayout);
		GridData compositeGridData = new GridData(GridData.FILL_BOTH);
		grandComposite.setLayoutData(compositeGridData);
		createFields(grandComposite);

		// Add listeners for intelligent tab order
		// Note that the table must first be created
		WizardDialog dialog = (WizardDialog) getWizard().getContainer();
		// Only HWizardDialog exposes the Back, Next, Finish and Cancel buttons, so tab order is
		// wired only for that container.
		if (dialog instanceof HWizardDialog) {
			Button cancelBtn = ((HWizardDialog) dialog).getCancelBtn();
			Button finishBtn = ((HWizardDialog) dialog).getFinishBtn();
			Button nextBtn = ((HWizardDialog) dialog).getNextBtn();
			Button backBtn = ((HWizardDialog) dialog).getBackBtn();

			TabOrderListener tabListener = new TabOrderListener();
			// The triples form a ring: each widget's second argument is one whose own entry names
			// it last, e.g. backBtn is followed by nextBtn, whose entry lists backBtn third, and
			// cancelBtn leads back to uriField.
			tabListener.addNode(uriField, table, cancelBtn);
			tabListener.addNode(removeButton, backBtn, editButton);
			tabListener.addNode(backBtn, nextBtn, removeButton);
			tabListener.addNode(nextBtn, finishBtn, backBtn);
			tabListener.addNode(finishBtn, cancelBtn, nextBtn);
			tabListener.addNode(cancelBtn, uriField, finishBtn);

		}

		// Lock the page
		setControl(grandComposite);
		// Setting the suffix text inside initPage fires modifyText and so validation; the
		// setPageComplete(false) that follows still leaves the page incomplete until the next edit
		// or selection.
		initPage();
		setPageComplete(false);
	}

	public void setVisible(boolean visible) {
		super.setVisible(visible);
		if (visible && !initialized) {
			// Widen the shell once the fields are created so the composite
			// fits without a scroll bar.
			getShell().setSize(750, getShell().getSize().y);

			uriField.setFocus();
			initialized = true;
		}
	}

	protected void createSeparator(Composite parent) {
		Label label = new Label(parent, SWT.SEPARATOR | SWT.HORIZONTAL);
		label.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
	}

	protected void verifyPageComplete() {
		HatsPlugin.getWorkspace().getRoot();
		setErrorMessage(null, null);

		// Must tell user that URI cannot be empty
		if (uriField.getText().trim().equals("")) {
			if (StudioFunctions.isMirroredHATS()) {
				// U+202B is the Unicode right-to-left embedding mark, so the message lays out
				// right to left in mirrored builds.
				setErrorMessage("\u202b"
						+ HatsPlugin.getString("Restful_error_message_empty_uri_data"), uriField);
			} else {
				setErrorMessage(HatsPlugin.getString("Restful_error_message_empty_uri_data"), uriField);
			}

			setPageComplete(false);
			return;
		}

		// Must tell user that URI contains illegal characters
		if (!validateURISuffix(uriField.getText())) {
			setErrorMessage(HatsPlugin.getString("Restful_error_message_invaild_uri_data"), uriField);

			setPageComplete(false);
			return;
		}

		// No rows means no methods, which also blocks completion.
		if (table != null && table.getItemCount() == 0) {
			setErrorMessage(HatsPlugin.getString("JAXRS_wizard_resource_definition_method_list_empty"), table);

			setPageComplete(false);
			return;
		}

		// None of the above. Done!
		setPageComplete(true);
	}

	/**
	 * The suffix must not be empty and must not contain illegal URI characters
	 */
	public boolean validateURISuffix(String uri) {
		// Whitespace-only counts as empty; otherwise the raw text is scanned, so " orders" fails
		// on its leading space.
		if (uri.trim().equals(""))
			return false;
		boolean isValidate = true;
		char[] chars = uri.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			// Stops at the first illegal character found.
			if (sIllegalURIChars.indexOf(String.valueOf(chars[i])) > -1) {
				isValidate = false;
				break;
			}
		}
		return isValidate;
	}

	// Utility for creating labels
	private Label createLabel(Composite parent, String text) {
		Label label = new Label(parent, SWT.LEFT);
		label.setLayoutData(new GridData());
		label.setText(text);
		return label;
	}

	// Create the fields in the center of the wizard
	private void createFields(Composite parent) {
		// Create 3 column composite
		composite = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.numColumns = 3;
		layout.verticalSpacing = 20;
		composite.setLayout(layout);
		GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
		composite.setLayoutData(gridData);

		// Create the label
		Label label = new Label(composite, SWT.LEFT);
		label.setText(HatsPlugin.getString("Restful_wrapper_page_url_label"));
		// Create the text field
		Composite uriComposite = new Composite(composite, SWT.NONE);
		GridLayout layout2 = new GridLayout();
		// Twelve equal columns: the prefix field takes one and uriField spans the other eleven, so
		// the prefix gets a twelfth of the row.
		layout2.numColumns = 12;
		layout2.horizontalSpacing = 0;
		layout2.verticalSpacing = 20;
		layout2.makeColumnsEqualWidth = true;
		layout2.marginLeft= 0;
		layout2.marginRight= 0;
		uriComposite.setLayout(layout2);
		GridData gridData2 = new GridData(GridData.FILL_HORIZONTAL);
		uriComposite.setLayoutData(gridData2);
		Text resturiField = new Text(uriComposite, SWT.BORDER | SWT.LEFT);
		GridData gridData4 = new GridData(GridData.FILL_HORIZONTAL);
		resturiField.setLayoutData(gridData4);
		// Display only; getURISuffix returns just uriField's text, never the prefix.
		resturiField.setEnabled(false);
		resturiField.setText(RESTFUL_URI_PREFIX);
		uriField = new Text(uriComposite, SWT.BORDER | SWT.LEFT);
		GridData gridData3 = new GridData(GridData.FILL_HORIZONTAL);
		gridData3.horizontalSpan = 11;
		uriField.setLayoutData(gridData3);
		uriField.addModifyListener(this);
		InfopopUtil.setHelp(uriField, "com.ibm.hats.doc.hats5542");
		
		// Add correspond method table
		Group group = new Group(composite, SWT.SHADOW_IN);
		group.setText(HatsPlugin.getString("JAXRS_wizard_resource_definition_group_methods"));
		group.setLayout(new GridLayout(2, false));
		GridData groupGridData = new GridData(GridData.FILL_HORIZONTAL);
		groupGridData.horizontalSpan = 3;
		group.setLayoutData(groupGridData);
		Composite tempComposite = new Composite(group, SWT.NONE);
		GridData gridDataTemp = new GridData(GridData.VERTICAL_ALIGN_BEGINNING);
		gridDataTemp.grabExcessHorizontalSpace = false;
		tempComposite.setLayoutData(gridDataTemp);

		// Easier to work with GridLayout.
		GridLayout tempLayout = new GridLayout();
		tempLayout.marginHeight = 0;
		tempLayout.marginWidth = 0;
		tempLayout.numColumns = 2;
		tempLayout.makeColumnsEqualWidth = false;
		tempLayout.verticalSpacing = 4;
		tempLayout.horizontalSpacing = 4;

		tempComposite.setLayout(tempLayout);
		tempComposite.setBackground(composite.getBackground());

		// Create table
		table = new Table(tempComposite, SWT.BORDER | SWT.H_SCROLL | SWT.V_SCROLL | SWT.FULL_SELECTION);
		table.addSelectionListener(this);
		table.addMouseListener(this);

		GridData gridDataTable = new GridData(
				GridData.VERTICAL_ALIGN_FILL | GridData.HORIZONTAL_ALIGN_FILL);
		gridDataTable.heightHint = TABLE_HEIGHT;
		gridDataTable.widthHint = TABLE_WIDTH;
		gridDataTable.grabExcessHorizontalSpace = true;
		table.setLayoutData(gridDataTable);
		initTableLayout();

		// Add button
		Composite buttonComposite = new Composite(tempComposite, SWT.NONE);
		buttonComposite.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING | GridData.VERTICAL_ALIGN_BEGINNING));
		GridLayout buttonLayout = new GridLayout();
		buttonLayout.verticalSpacing = 5;
		buttonLayout.marginHeight = 0;
		buttonLayout.numColumns = 1;
		buttonLayout.verticalSpacing = 4;
		buttonComposite.setLayout(buttonLayout);
		buttonComposite.setBackground(composite.getBackground());
		addButton = new Button(buttonComposite, SWT.PUSH);
		addButton.setText(HatsPlugin.getString("Add_action_button"));
		addButton.addSelectionListener(this);
		addButton.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));
		InfopopUtil.setHelp(addButton, "com.ibm.hats.doc.hats5526");
		addButton.setEnabled(true);
		editButton = new Button(buttonComposite, SWT.PUSH);
		editButton.setText(HatsPlugin.getString("Edit_action_button"));
		editButton.addSelectionListener(this);
		editButton.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));
		InfopopUtil.setHelp(editButton, "com.ibm.hats.doc.hats5527");
		editButton.setEnabled(false);
		removeButton = new Button(buttonComposite, SWT.PUSH);
		removeButton.setText(HatsPlugin.getString("Remove_action_button"));
		removeButton.addSelectionListener(this);
		removeButton.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));
		InfopopUtil.setHelp(removeButton, "com.ibm.hats.doc.hats5528");
		removeButton.setEnabled(false);

		// Be able to preview information for each method here
		Composite previewComposite = new Composite(composite, SWT.NONE);
		GridLayout previewLayout = new GridLayout();
		previewComposite.setLayout(previewLayout);
		GridData previewData = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.GRAB_HORIZONTAL);
		previewData.horizontalSpan = 4;
		previewComposite.setLayoutData(previewData);

		createLabel(previewComposite, HatsPlugin.getString("JAXRS_define_method_page_method_signature_preview"));
		methodSignatureText = new StyledText(previewComposite, SWT.BORDER | SWT.MULTI | SWT.V_SCROLL | SWT.H_SCROLL);
		GridData descData = new GridData(GridData.FILL_HORIZONTAL);
		descData.heightHint = 100;
		descData.widthHint = 300;
		methodSignatureText.setLayoutData(descData);
		methodSignatureText.setEditable(false);
		methodSignatureText.setBackground(parent.getBackground());
		resetMethodPreview();
	}

	private void initTableLayout() {
		try {
			TableLayout layout = new TableLayout();

			table.setLinesVisible(true);
			table.setHeaderVisible(true);
			table.setLayout(layout);

			// Column of method name
			TableColumn column0 = new TableColumn(table, SWT.NONE);
			column0.setText(HatsPlugin.getString("JAXRS_wizard_resource_definition_method_column_name"));
			// Weights 100, 80, 160, 160 and 100 sum to 600, the width hint, so at that width each
			// column gets its weight in pixels; the column order must match the indices 0 to 4
			// used in rebuildMethodTable.
			ColumnLayoutData cLayout = new ColumnWeightData(100, true);
			layout.addColumnData(cLayout);

			// Column of HTTP method
			TableColumn column1 = new TableColumn(table, SWT.NONE);
			column1.setText(HatsPlugin.getString("JAXRS_define_method_page_column_parameter_method"));
			cLayout = new ColumnWeightData(80, true);
			layout.addColumnData(cLayout);

			// Column of consumes
			TableColumn column2 = new TableColumn(table, SWT.NONE);
			column2.setText(HatsPlugin.getString("JAXRS_wizard_resource_definition_method_column_consumes"));
			cLayout = new ColumnWeightData(160, true);
			layout.addColumnData(cLayout);

			// Column of produces
			TableColumn column3 = new TableColumn(table, SWT.NONE);
			column3.setText(HatsPlugin.getString("JAXRS_wizard_resource_definition_method_column_produces"));
			cLayout = new ColumnWeightData(160, true);
			layout.addColumnData(cLayout);

			// Column of io
			TableColumn column4 = new TableColumn(table, SWT.NONE);
			column4.setText(HatsPlugin.getString("JAXRS_define_method_page_column_parameter_io"));
			cLayout = new ColumnWeightData(100, true);
			layout.addColumnData(cLayout);

			// Update the new visual state of the table
			table.redraw();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	// Populate wizard from the original model
	public void initPage() {
		UpdateJAXRESTfulServiceWizard wizard = (UpdateJAXRESTfulServiceWizard) getWizard();
		HatsJAXRSModel originalModel = wizard.getOriginalModel();
		// Later add, edit and remove calls act on this list object.
		methods = originalModel.getMethods();
		rebuildMethodTable();
		// Fires modifyText, which validates the page and resets the buttons.
		uriField.setText(originalModel.getURISuffix());
		resetButtonState();

	}

	/**
	 * Enables the buttons based on the URI suffix and the table selection.
	 */
	public void resetButtonState() {

		// An invalid suffix disables Add as well, since new method URIs are built from the suffix.
		if (!validateURISuffix(uriField.getText())) {
			addButton.setEnabled(false);
			editButton.setEnabled(false);
			removeButton.setEnabled(false);
		} else {
			int index = table.getSelectionIndex();
			boolean enable = table.getSelectionIndex() > -1;
			addButton.setEnabled(true);
			editButton.setEnabled(enable);
			removeButton.setEnabled(enable);
		}
	}

	/**
	 * Clears table of all selections. Adds all methods back in.
	 * 
	 */
	public void rebuildMethodTable() {

		// Clear all methods first
		table.removeAll();

		// Build Table
		Iterator iterator = methods.iterator();
		while (iterator.hasNext()) {

			HatsJAXRSMethod method = (HatsJAXRSMethod) iterator.next();
			TableItem item = new TableItem(table, SWT.NONE);
			item.setText(0, method.getName());
			item.setText(1, method.getHttpMethod());
			item.setText(2, method.getConsumes());
			item.setText(3, method.getProduces());
			item.setText(4, method.getIOName());
		}

		// Always show first JAXRS method
		if (methods.size() > 0) {
			// Selection returns to row 0 after every rebuild, even after editing a later row.
			table.setSelection(0);
			resetButtonState();
			resetMethodPreview();
		}
	}

	private void resetMethodPreview() {
		StyleRange styleRange1;
		methodSignatureText.setText("");
		int index = table.getSelectionIndex();
		if (index > -1) {
			// Relies on the table row index matching the list index.
			HatsJAXRSMethod method = (HatsJAXRSMethod) methods.get(index);
			String preview = method.toString(false);
			methodSignatureText.setText(preview);

			styleRange1 = new StyleRange();
			styleRange1.start = 0;
			styleRange1.length = preview.length();

			FontData fontData = methodSignatureText.getFont().getFontData()[0];
			// The preview is set in the widget's own font face but always at size 11.
			styleRange1.font = new Font(methodSignatureText.getDisplay(), fontData.getName(), 11, SWT.NORMAL);
			styleRange1.background = methodSignatureText.getBackground();
			methodSignatureText.setStyleRange(styleRange1);
			methodSignatureText.redraw();
		}

	}

	public void maintainJAXRSMethod(int mode) {

		// Returns -1 when no row is selected; the Edit and Remove buttons are enabled only while a
		// row is selected.
		int index = table.getSelectionIndex();

		if (mode == METHOD_REMOVE) {
			// Removing the same index from list and table keeps them aligned; buttons and preview
			// then follow whatever selection the table reports.
			methods.remove(index);
			table.remove(index);
			resetButtonState();
			resetMethodPreview();
			return;
		}

		HatsJAXRSMethod method = null;
		// With suffix "orders" a new method starts as a GET on "/rest/orders/".
		String uri = RESTFUL_URI_PREFIX + uriField.getText() + "/";
		String excludeMethod = "";
		if (mode == METHOD_ADD) {
			method = new HatsJAXRSMethod("GET", uri);

		} else if (mode == METHOD_EDIT) {
			method = (HatsJAXRSMethod) methods.get(index);
			// Set on the stored object itself before the dialog opens, so the list entry carries
			// the current suffix whether or not the dialog is confirmed.
			method.setURI(RESTFUL_URI_PREFIX + uriField.getText() + "/");
			// Leaves the edited method's own name out of the name list given to the nested wizard.
			excludeMethod = method.getName();
		}

		UpdateJAXRESTfulServiceWizard wizard = (UpdateJAXRESTfulServiceWizard) getWizard();
		NewJAXRSMethodWizard newMethodWizard = new NewJAXRSMethodWizard(wizard.getProject(), method,
				wizard.getPackageName(), wizard.getResourceName(), getMethodNames(excludeMethod), mode == METHOD_EDIT, "");

		IWorkbench wb = HatsPlugin.getPluginWorkbench();
		Shell sh = wb.getActiveWorkbenchWindow().getShell();
		HWizardDialog dialog = new HWizardDialog(sh, newMethodWizard);
		// On Cancel the list and table stay as they were.
		if (dialog.open() == Window.OK) {
			if (mode == METHOD_ADD) {
				methods.add(newMethodWizard.getMethod());
			} else if (mode == METHOD_EDIT) {
				// The entry at the same index is replaced by the object the nested wizard returns.
				methods.set(index, newMethodWizard.getMethod());
			}
			rebuildMethodTable();
		}

	}

	// Required by SelectionListener
	public void widgetDefaultSelected(SelectionEvent event) {
	}

	/*
	 * Add, Edit and Remove buttons maintain the method list. Selecting a method in
	 * the table updates the button states and the method preview.
	 */
	public void widgetSelected(SelectionEvent event) {
		Widget e = event.widget;

		// 0, 1 and 2 are METHOD_ADD, METHOD_EDIT and METHOD_REMOVE.
		if (e.equals(addButton)) {
			maintainJAXRSMethod(0);

		} else if (e.equals(editButton)) {
			maintainJAXRSMethod(1);
		} else if (e.equals(removeButton)) {
			maintainJAXRSMethod(2);
		} else if (e.equals(table)) {
			resetButtonState();
			resetMethodPreview();
		}
		// Runs after every branch, so a method added or removed is reflected in page completion at
		// once.
		verifyPageComplete();
	}

	/**
	 * Returns whether any of the methods is a custom method.
	 */
	public boolean isCustomMethodExisting() {
		boolean isCustomMethodExisting = false;
		// Stops at the first custom method; an empty list gives false.
		for (Iterator iterator = methods.iterator(); iterator.hasNext();) {
			JAXRSMethod method = (JAXRSMethod) iterator.next();
			if (method.isCustomMethod()) {
				isCustomMethodExisting = true;
				break;
			}
		}
		return isCustomMethodExisting;
	}

	public void checkStateChanged(CheckStateChangedEvent event) {
		verifyPageComplete();
	}

	// Revalidate when the URI suffix changes
	public void modifyText(ModifyEvent event) {
		// Validation runs before the button update, and both read the current suffix text.
		verifyPageComplete();
		resetButtonState();
	}

	// Double-clicking a table item edits that method
	public void mouseDoubleClick(MouseEvent e) {
		Object object = e.getSource();

		if (object.equals(table)) {
			// getItem returns null when the click falls below the last row, so double-clicking
			// empty space does nothing; the edit itself uses the table's selected index, not this
			// item.
			TableItem item = table.getItem(new Point(e.x, e.y));
			if (item != null) {
				maintainJAXRSMethod(1);
			}
		}
	}

	public void mouseDown(MouseEvent event) {
	}

	public String getURISuffix() {
		// The suffix alone, without the "/rest/" prefix.
		return uriField.getText();
	}

	public ArrayList getMethods() {
		// Returns the page's own list, not a copy.
		return methods;
	}

	private String[] getMethodNames(String excludeMethod) {
		// A null list yields an empty array.
		if (methods == null)
			return new String[0];

		ArrayList methodNames = new ArrayList();

		for (int i = 0; i < methods.size(); i++) {
			JAXRSMethod method = (JAXRSMethod) methods.get(i);
			// In add mode excludeMethod is empty, so every named method is listed; in edit mode
			// every method sharing the excluded name is left out, duplicates included.
			if (!method.getName().equals(excludeMethod)) {
				methodNames.add(method.getName());
			}
		}
		return (String[]) methodNames.toArray(new String[0]);
	}

	@Override
	public void mouseUp(MouseEvent e) {
	}
}
