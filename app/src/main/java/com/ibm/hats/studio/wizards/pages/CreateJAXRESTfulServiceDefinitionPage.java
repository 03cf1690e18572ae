/*
 * Wizard page for defining a REST resource: the user types a URI suffix after a fixed "/rest/"
 * prefix and builds a list of JAX-RS resource methods. The methods appear in a five-column table
 * with a read-only signature preview below it. Add and Edit open a nested NewJAXRSMethodWizard
 * dialog, and Remove deletes the selected entry. The methods list and the table rows are kept
 * index-aligned: rebuildMethodTable regenerates every row from the list, and the table's selection
 * index is used to look up list entries. Selection and text events end in verifyPageComplete,
 * which marks the page complete only with a legal, non-blank suffix and at least one table row.
 */
package com.ibm.hats.studio.wizards.pages;

import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.StudioConstants;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.events.TabOrderListener;
import com.ibm.hats.studio.misc.HatsJAXRSMethod;
import com.ibm.hats.studio.misc.InfopopUtil;
import com.ibm.hats.studio.misc.JAXRSMethod;
import com.ibm.hats.studio.wizards.CreateJAXRESTfulServiceWizard;
import com.ibm.hats.studio.wizards.HWizardDialog;
import com.ibm.hats.studio.wizards.NewJAXRSMethodWizard;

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

/**
 * The page registers itself as the selection, modify and mouse listener on its own widgets, so
 * widgetSelected, modifyText and mouseDoubleClick tell sources apart by comparing the event's
 * widget.
 */
public class CreateJAXRESTfulServiceDefinitionPage extends HWizardPage implements SelectionListener, ModifyListener, MouseListener, StudioConstants {

	private static final String Copyright = "\u00a9 Copyright IBM Corp. 2007, 2013.";
	public static final String CLASS_NAME = CreateJAXRESTfulServiceDefinitionPage.class.getName();

	/**
	 * Characters that may not appear in the URI suffix
	 */
	public static  String sIllegalURIChars = "\\:;,*?\"=<>[]{}`~@#%^&|- ";
	/**
	 * Shown in the disabled field before the suffix and prepended when a method's URI is built, so
	 * a suffix of "orders" yields "/rest/orders/".
	 */
	public static  String RESTFUL_URI_PREFIX="/rest/";
	private static final int TABLE_WIDTH = 600;
	private static final int TABLE_HEIGHT = 150;

	
	/**
	 * Modes handed to maintainJAXRSMethod; an Edit-mode test is also passed to the nested wizard
	 * as a boolean.
	 */
	private static final int METHOD_ADD = 0;
	private static final int METHOD_EDIT = 1;
	private static final int METHOD_REMOVE = 2;
	
	Composite composite;
	/**
	 * Set on the first visible display so the shell resize and the initial focus happen once per
	 * page.
	 */
	boolean initialized = false;
	Text uriField;
	StyledText methodSignatureText;
	Table table;
	private Button addButton, editButton, removeButton;

	/**
	 * Raw list of HatsJAXRSMethod objects where entry i backs table row i; every add, edit and
	 * remove must keep the two in step.
	 */
	private ArrayList methods = new ArrayList();
	


	public CreateJAXRESTfulServiceDefinitionPage() {
		super("");

		setTitle(HatsPlugin.getString("JAXRS_wizard_resource_definition_page_title"));
		setDescription(HatsPlugin.getString("JAXRS_wizard_resource_definition_page_desc"));
	}
	/**
	 * Create the fields on the page
	 */
	public void createControl(Composite composite) {

		Composite grandComposite = new Composite(composite, SWT.NONE);
		GridLayout compositeLayout = new GridLayout();
		compositeLayout.verticalSpacing = 20;
		grandComposite.setLayout(compositeLayout);
		GridData compositeGridData = new GridData(GridData.FILL_BOTH);
		grandComposite.setLayoutData(compositeGridData);
		createFields(grandComposite);	
		
		// Custom tab order is wired only when the container is an HWizardDialog, because the
		// dialog buttons come from its getters.
		WizardDialog dialog = (WizardDialog)getWizard().getContainer();
		if (dialog instanceof HWizardDialog){
			Button cancelBtn = ( (HWizardDialog)dialog).getCancelBtn();
			Button finishBtn = ( (HWizardDialog)dialog).getFinishBtn();
			Button nextBtn = ( (HWizardDialog)dialog).getNextBtn();
			Button backBtn = ( (HWizardDialog)dialog).getBackBtn();
			TabOrderListener tabListener = new TabOrderListener();
			// Each call pairs a widget with two neighbours; taken together the calls chain the URI
			// field, table, Remove, Back, Next, Finish, Cancel and back to the URI field.
			tabListener.addNode(uriField, table, cancelBtn);
			tabListener.addNode(removeButton, backBtn, editButton);
			tabListener.addNode(backBtn, nextBtn, removeButton);
			tabListener.addNode(nextBtn, finishBtn, backBtn);
			tabListener.addNode(finishBtn, cancelBtn, nextBtn);
			tabListener.addNode(cancelBtn, uriField, finishBtn);
		}

		setControl(grandComposite);
		// The page starts incomplete because the URI field is still empty, and buttons start in
		// the state that an empty suffix gives.
		initPage();
		setPageComplete(false);
	}

	public void setVisible(boolean visible) {
		super.setVisible(visible);
		if (visible && !initialized) {
			// Widens the shell to 750 pixels while keeping its current height, only on the first
			// display.
			getShell().setSize(750, getShell().getSize().y);
			uriField.setFocus();
			initialized = true;
		}
	}

	protected void createSeparator(Composite parent) {
		Label label = new Label(parent, SWT.HORIZONTAL | SWT.SEPARATOR);
		label.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
	}

	protected void verifyPageComplete() {
		HatsPlugin.getWorkspace().getRoot();

		// Clears the previous message first; the checks then run in order and stop at the first
		// failure, so only one error shows at a time.
		setErrorMessage(null, null);

		// don't allow finish without a uriSuffix
		if (uriField.getText().trim().equals("")) {
			// For mirrored builds the message is prefixed with the Unicode right-to-left embedding
			// character so it renders right to left.
			if (StudioFunctions.isMirroredHATS()){
				setErrorMessage("\u202b"+HatsPlugin.getString("Restful_error_message_empty_uri_data"), uriField);
			}else{
				setErrorMessage(HatsPlugin.getString("Restful_error_message_empty_uri_data"), uriField);
			}
			setPageComplete(false);
			return;
		}

		// don't allow finish with invalid  uriSuffix
		if (!validateURISuffix(uriField.getText())) {
			setErrorMessage(HatsPlugin.getString("Restful_error_message_invaild_uri_data"), uriField);
			setPageComplete(false);
			return;
		}

		// don't allow an empty list of JAXRS resource methods
		if (table!=null && 
				table.getItemCount() == 0) {
			// Reached only with a valid suffix, so an empty method list is reported only after the
			// URI is acceptable.
			setErrorMessage(HatsPlugin.getString("JAXRS_wizard_resource_definition_method_list_empty"), table);
			setPageComplete(false);
			return;
		}



		setPageComplete(true);
	}



	private Label createLabel(Composite parent, String text) {
		Label label = new Label(parent, SWT.LEFT);
		label.setLayoutData(new GridData());

		label.setText(text);
		return label;
	}
	private void createFields(final Composite parent) {

		// setup the composite and layout
		composite = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		
		layout.numColumns = 3;
		layout.verticalSpacing = 20;
		composite.setLayout(layout);
		GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
		composite.setLayoutData(gridData);
	
		

		// URL/URI entry fields
		Label label = new Label(composite, SWT.LEFT);
		label.setText(HatsPlugin.getString("Restful_wrapper_page_url_label"));

		// Create a Composite(uriComposite) to contain widgets(resturiField and uriField) for inputting URI 
		
		Composite uriComposite = new Composite(composite, SWT.NONE);
		GridLayout  uriLayout = new GridLayout();
		// Twelve equal-width columns with no spacing: the prefix field takes one and uriField
		// spans the other eleven, so the prefix gets one twelfth of the row.
		uriLayout.numColumns = 12;
		uriLayout.horizontalSpacing=0;
		uriLayout.verticalSpacing = 20;
		uriLayout.makeColumnsEqualWidth = true;
		uriLayout.marginLeft=0;
		uriLayout.marginRight=0;
		uriComposite.setLayout(uriLayout);
		GridData uriCompositeGridData = new GridData(GridData.FILL_HORIZONTAL);		
		uriComposite.setLayoutData(uriCompositeGridData);
		
		/*
		 * Create a disabled Text field(resturiField) showing the URI prefix.
		 * resturiField takes one of the 12 columns of the GridLayout,
		 * uriField takes the other 11.
		 */
		Text resturiField = new Text(uriComposite,SWT.BORDER | SWT.LEFT);
		GridData resturiFieldData = new GridData(GridData.FILL_HORIZONTAL);
		resturiField.setLayoutData(resturiFieldData);
		// The prefix is display-only; getURISuffix returns just the user's part without it.
		resturiField.setEnabled(false);
		resturiField.setText(RESTFUL_URI_PREFIX);
		/*
		 * Create a Text field(uriField) for user to input URI
		 */
		uriField = new Text(uriComposite, SWT.BORDER | SWT.LEFT);
		GridData uriFieldData = new GridData(GridData.FILL_HORIZONTAL);
		uriFieldData.horizontalSpan = 11;
		uriField.setLayoutData(uriFieldData);
		// Every keystroke calls modifyText, which revalidates the page and the button states.
		uriField.addModifyListener(this);
		InfopopUtil.setHelp(uriField, "com.ibm.hats.doc.hats5542");
		Group group = new Group(composite, SWT.SHADOW_IN);
		group.setText(HatsPlugin.getString("JAXRS_wizard_resource_definition_group_methods"));
		GridLayout groupLayout = new GridLayout(2, false);
		group.setLayout(groupLayout);
		GridData groupGridData = new GridData(GridData.FILL_HORIZONTAL);
		// The methods group spans all three columns of the parent layout so it sits on its own
		// row.
		groupGridData.horizontalSpan = 3;
		group.setLayoutData(groupGridData);


		/*
		 * adjust the layout so the buttons line up with the top of the table 
		 */
		Composite tempComposite = new Composite(group, SWT.NONE);
		GridData gridDataTemp = new GridData(GridData.VERTICAL_ALIGN_BEGINNING);
		gridDataTemp.grabExcessHorizontalSpace=false;
		tempComposite.setLayoutData(gridDataTemp);
		GridLayout tempLayout = new GridLayout();
		tempLayout.marginHeight = 0;
		tempLayout.marginWidth = 0;
		tempLayout.numColumns = 2;
		tempLayout.makeColumnsEqualWidth = false;
		tempLayout.verticalSpacing = 4;
		tempLayout.horizontalSpacing = 4;
		tempComposite.setLayout(tempLayout);
		tempComposite.setBackground(composite.getBackground());			

		table = new Table(tempComposite, SWT.BORDER | SWT.FULL_SELECTION | SWT.V_SCROLL | SWT.H_SCROLL);
		// Selection refreshes buttons and preview, and a double-click on a row opens the edit
		// dialog.
		table.addSelectionListener(this);
		table.addMouseListener(this);

		
		GridData gridDataTable = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_FILL);

		gridDataTable.heightHint = TABLE_HEIGHT;
		gridDataTable.widthHint = TABLE_WIDTH;
		gridDataTable.grabExcessHorizontalSpace=true;
		table.setLayoutData(gridDataTable);
		
		
		
		initTableLayout();
		
		Composite buttonComposite = new Composite(tempComposite, SWT.NONE);
		buttonComposite.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_BEGINNING | GridData.HORIZONTAL_ALIGN_BEGINNING));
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
		// Edit and Remove start disabled because no row is selected yet; resetButtonState enables
		// them once a row is chosen.
		editButton.setEnabled(false);

		removeButton = new Button(buttonComposite, SWT.PUSH);
		removeButton.setText(HatsPlugin.getString("Remove_action_button"));
		removeButton.addSelectionListener(this);
		removeButton.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));
		InfopopUtil.setHelp(removeButton, "com.ibm.hats.doc.hats5528");
		removeButton.setEnabled(false);
		// preview
		Composite previewComposite = new Composite(composite, SWT.NONE);
		previewComposite.setLayout(new GridLayout());
		GridData previewData = new GridData(GridData.FILL_HORIZONTAL);
		previewData.horizontalSpan = 4;
		previewComposite.setLayoutData(previewData);
		createLabel(previewComposite, HatsPlugin.getString("JAXRS_define_method_page_method_signature_preview"));
		methodSignatureText = new StyledText(previewComposite, SWT.BORDER|SWT.MULTI|SWT.V_SCROLL|SWT.H_SCROLL);
		GridData descData = new GridData(GridData.FILL_HORIZONTAL);
		descData.heightHint = 100;
		descData.widthHint = 300;
		methodSignatureText.setLayoutData(descData);
		// Read-only preview whose background matches the parent; it is filled from the selected
		// method.
		methodSignatureText.setEditable(false);
		methodSignatureText.setBackground(parent.getBackground());
		// With no selection this just clears the preview text.
		resetMethodPreview();
		
	}
	/**
	 * Builds the five columns in the order name, HTTP method, consumes, produces and I/O, matching
	 * the indices 0 to 4 used in rebuildMethodTable. Weights 100, 80, 160, 160 and 100 sum to 600,
	 * so at the 600-pixel width hint the consumes column gets 160/600 of the width, about 160
	 * pixels.
	 */
	private void initTableLayout() {
		try {
			TableLayout layout = new TableLayout();
			TableColumn col;
			table.setLinesVisible(true);
			table.setHeaderVisible(true);        
	  	  
			table.setLayout(layout);
			
			col = new TableColumn(table, SWT.NONE);
			col.setText(HatsPlugin.getString("JAXRS_wizard_resource_definition_method_column_name"));
			ColumnLayoutData cLayout = new ColumnWeightData(100, true);
			layout.addColumnData(cLayout);
			
			col = new TableColumn(table, SWT.NONE);
			col.setText(HatsPlugin.getString("JAXRS_define_method_page_column_parameter_method"));
			cLayout = new ColumnWeightData(80, true);
			layout.addColumnData(cLayout);
	  	  
			col = new TableColumn(table, SWT.NONE);
			col.setText(HatsPlugin.getString("JAXRS_wizard_resource_definition_method_column_consumes"));
			cLayout = new ColumnWeightData(160, true);
			layout.addColumnData(cLayout);
	  	  
			col = new TableColumn(table, SWT.NONE);
			col.setText(HatsPlugin.getString("JAXRS_wizard_resource_definition_method_column_produces"));
			cLayout = new ColumnWeightData(160, true);
			layout.addColumnData(cLayout);
	
			col = new TableColumn(table, SWT.NONE);
			col.setText(HatsPlugin.getString("JAXRS_define_method_page_column_parameter_io"));
			cLayout = new ColumnWeightData(100, true);
			layout.addColumnData(cLayout);

			table.redraw();

		}catch(Exception e){
			e.printStackTrace();
		}
	}

	public void initPage() {
		CreateJAXRESTfulServiceWizard wizard = (CreateJAXRESTfulServiceWizard) getWizard();		

		// Sets the initial button states from the still-empty URI field, which disables all three
		// buttons.
		resetButtonState();
	}



	/**
	 * With an invalid suffix all buttons are disabled, so no method can be added or edited under a
	 * bad URI. Otherwise Add is enabled and Edit/Remove only when a row is selected (index -1
	 * means none).
	 */
	public void resetButtonState() {
		if (!validateURISuffix(uriField.getText())) {
			addButton.setEnabled(false);
			editButton.setEnabled(false);
			removeButton.setEnabled(false);
		}else {
			table.getSelectionIndex();
			boolean enable = table.getSelectionIndex() > -1;
			addButton.setEnabled(true);
			editButton.setEnabled(enable);
			removeButton.setEnabled(enable);
		}

	}

	/**
	 * Recreates every row from the methods list, then selects row 0, so after an add or edit the
	 * first method is selected rather than the one just changed. For an empty list the buttons and
	 * preview are left as they were.
	 */
	public void rebuildMethodTable() {
		table.removeAll();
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
		if (methods.size() > 0) {
			table.setSelection(0);
			resetButtonState();
			resetMethodPreview();
		}
	}

	/**
	 * Clears the preview and, if a row is selected, shows that method's toString(false) text using
	 * the row index to fetch the method from the list.
	 */
	private void resetMethodPreview() {
		methodSignatureText.setText("");
		int index = table.getSelectionIndex();
		if (index > -1) {
			JAXRSMethod method = (JAXRSMethod) methods.get(index);
			String preview = method.toString(false);
			methodSignatureText.setText(preview);
			StyleRange styleRange = new StyleRange();
			styleRange.start = 0;
			styleRange.length = preview.length();
			FontData fontData = methodSignatureText.getFont().getFontData()[0];
			// Uses the face of the widget's current font but fixes the size at 11 points for the
			// whole preview text.
			styleRange.font = new Font(methodSignatureText.getDisplay(), fontData.getName(), 11, SWT.NORMAL);
			styleRange.background = methodSignatureText.getBackground();
			methodSignatureText.setStyleRange(styleRange);
	
			methodSignatureText.redraw();
		}
	}

	/**
	 * Remove uses the selected index directly and relies on Remove being enabled only with a
	 * selection. Add and Edit open a modal method wizard and change the list only when it closes
	 * with OK.
	 */
	public void maintainJAXRSMethod(int mode) {
		int index = table.getSelectionIndex();
		if (mode == METHOD_REMOVE) {
			methods.remove(index);
			// Removes the same index from list and table to keep them aligned; the follow-up calls
			// then read whatever selection the table has left.
			table.remove(index);
			resetButtonState();
			resetMethodPreview();
			return;
		} 


		HatsJAXRSMethod method = null;
		
		// Built from the current suffix, e.g. "orders" gives "/rest/orders/".
		String uri = RESTFUL_URI_PREFIX+uriField.getText()+"/";
		String excludeMethod = "";
		if (mode == METHOD_ADD) { 
			method = new HatsJAXRSMethod("GET", uri);
		}
		else if (mode == METHOD_EDIT) {
			// The stored method's URI is updated before the dialog opens, so it follows the
			// current suffix even if the dialog is cancelled.
			method = (HatsJAXRSMethod) methods.get(index);
			method.setURI(uri);	
			// The method's own name is left out of the name list given to the nested wizard, so
			// keeping its current name is not treated as a clash.
			excludeMethod = method.getName();
		}
		
		CreateJAXRESTfulServiceWizard wizard = (CreateJAXRESTfulServiceWizard) getWizard();
		// The nested wizard gets the project, package, resource class and bean name from the
		// parent wizard, plus the other method names and whether this is an edit.
		NewJAXRSMethodWizard newMethodWizard = new NewJAXRSMethodWizard(wizard.getProject(), method, wizard.getPackageName(), wizard.getResourceClassName(), getMethodNames(excludeMethod), mode == METHOD_EDIT, wizard.getBeanName());
		IWorkbench wb = HatsPlugin.getPluginWorkbench();
		Shell sh = wb.getActiveWorkbenchWindow().getShell();
		HWizardDialog dialog = new HWizardDialog(sh, newMethodWizard);

		if (dialog.open() == Window.OK) {
			if (mode == METHOD_ADD) {
				methods.add(newMethodWizard.getMethod());
			} else if (mode == METHOD_EDIT) {
				// The edit result replaces the entry at the same index, keeping list order and
				// table order matched.
				methods.set(index, newMethodWizard.getMethod());				
			}
			rebuildMethodTable();
		}
	}

	public void widgetDefaultSelected(SelectionEvent event) {
	}

	/**
	 * Whatever the source, verifyPageComplete runs afterwards, so removing the last method makes
	 * the page incomplete again.
	 */
	public void widgetSelected(SelectionEvent event) {
		Widget e = event.widget;
		if (e.equals(addButton)) {
			maintainJAXRSMethod(METHOD_ADD);
		}
		else if (e.equals(editButton)) {
			maintainJAXRSMethod(METHOD_EDIT);
		}
		else if (e.equals(removeButton)) {
			maintainJAXRSMethod(METHOD_REMOVE);
		}
		else if (e.equals(table)) {
			resetButtonState();
			resetMethodPreview();
		}
		
		verifyPageComplete();
	}
	/**
	 * Scans the list and stops at the first method whose isCustomMethod is true; an empty list
	 * gives false.
	 */
	public boolean isCustomMethodExisting() {
		boolean isCustomMethodExisting = false;
		Iterator iterator = methods.iterator();
		while (iterator.hasNext()) {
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
	 /**
	  * Revalidates first, then updates buttons so they follow the new suffix immediately.
	  */
	 public void modifyText(ModifyEvent event) {
		 
			verifyPageComplete();	
			resetButtonState();
	}
	 
	public void mouseDoubleClick(MouseEvent e) {
		if (e.getSource().equals(table)) {
			// A double-click on empty table space finds no item at the click point and is ignored;
			// otherwise it runs the same path as the Edit button.
			boolean enabled = table.getItem(new Point(e.x, e.y)) != null; 
			if (enabled) {
				maintainJAXRSMethod(METHOD_EDIT);
			}
		}
	}    

	public void mouseDown(MouseEvent event) {
	}

	public void mouseUp(MouseEvent event) {
	}

	public String getURISuffix() {
		return uriField.getText();
	}


	/**
	 * Returns the live list the page edits, not a copy.
	 */
	public ArrayList getMethods() {
		return methods;
	}
	
	private String[] getMethodNames(String excludeMethod) {
		if (methods == null) {
			return new String[0];
		}
    	ArrayList methodNames = new ArrayList();
    	for (int i=0; i<methods.size(); i++) {
    		JAXRSMethod method = (JAXRSMethod) methods.get(i);
    		// Compares names by equality, so in add mode the empty exclude string removes nothing
    		// unless a method's name is empty.
    		if (!method.getName().equals(excludeMethod)) {
    			methodNames.add(method.getName());
    		}
    	} 
    	return (String[]) methodNames.toArray(new String[]{});	
	}
	/**
	 * Returns false if the URI suffix is blank or contains an illegal character.
	 */
	public boolean validateURISuffix(String uri) {
		// require a uriField value
		if (uri.trim().equals("")) {
			// Trimming is used only for the blank check, so " orders" passes it but then fails on
			// the space.
			return false;
		}
		boolean isValidate = true;
		char [] chars = uri.toCharArray();
		for(int i=0;i<chars.length;i++){
			// Rejects the suffix at the first character found in sIllegalURIChars: "orders/list"
			// is valid because '/' is not in the set, while "order-list" fails on the hyphen.
			if(CreateJAXRESTfulServiceDefinitionPage.sIllegalURIChars.indexOf(String.valueOf(chars[i]))>-1){
				isValidate = false;
				break;
			}
		}
		return isValidate;    	
	}
}//end of class
