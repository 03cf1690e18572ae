/*
 * Presents a wizard page where the user defines one JAX-RS method: HTTP method and IO name (both
 * fixed from the wizard), method name, URI suffix, return type, consumes and produces media types,
 * a table of method parameters, and a read-only signature preview. The wizard's HatsJAXRSMethod is
 * the shared model: initPage copies it into the widgets, and updateMethodModel copies the widgets
 * back into it. Modify, selection and double-click events all lead to verifyPageComplete, which
 * runs its checks in order and only when every check passes refreshes the model and preview
 * through resetMethodPreview. createControl must run before initPage or any listener, because
 * those use the widget fields it fills.
 */
package com.ibm.hats.studio.wizards.pages;

import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.StudioConstants;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.dialogs.DefineJAXRSMethodParameterDialog;
import com.ibm.hats.studio.events.TabOrderListener;
import com.ibm.hats.studio.melvoVio.IOConstants;
import com.ibm.hats.studio.melvoVio.WSProperty;
import com.ibm.hats.studio.misc.HatsJAXRSMethod;
import com.ibm.hats.studio.misc.InfopopUtil;
import com.ibm.hats.studio.misc.JAXRSMethod;
import com.ibm.hats.studio.wizards.HWizardDialog;
import com.ibm.hats.studio.wizards.NewJAXRSMethodWizard;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Properties;
import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.search.IJavaSearchScope;
import org.eclipse.jdt.core.search.SearchEngine;
import org.eclipse.jdt.ui.JavaUI;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.ColumnLayoutData;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.TableLayout;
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
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Widget;
import org.eclipse.ui.dialogs.SelectionDialog;

/**
 * 
 * Wizard page for defining JAX-RS method
 *
 */
public class NewJAXRSMethodPage extends HWizardPage implements SelectionListener,
		ModifyListener, MouseListener, StudioConstants {

	private static final String Copyright = "\u00a9 Copyright IBM Corp. 2007, 2013.";
	public static final String CLASS_NAME = NewJAXRSMethodPage.class.getName();
	
	/**
	 * Characters rejected by validateURISuffix; the set ends with a space, so a blank inside the
	 * suffix is also refused.
	 */
	public static String sIllegalURIChars = "\\:;,*?\"=<>[]`~@#%^&|- ";
	public static String RESTFUL_URI_PREFIX = "/rest/";
	/**
	 * First entry of the IO combo, standing for no IO selection; updateMethodModel compares the
	 * wizard's selected IO name against it to decide whether to clear all IO data on the method.
	 */
	public static String DEFAULT_IO_VALUE ="";
	
	private static final int TABLE_WIDTH = 500;
	private static final int TABLE_HEIGHT = 150;
	
	/**
	 * Modes for maintainJAXRSMethodParameter; mouseDoubleClick passes the literal 1, which matches
	 * METHOD_PARAM_EDIT.
	 */
	private static final int METHOD_PARAM_ADD = 0;
	private static final int METHOD_PARAM_EDIT = 1;
	private static final int METHOD_PARAM_REMOVE = 2;
	
	Composite composite;
	IProject project = null;
	boolean initialized = false;
	Combo ioField;
	Combo methodField;
	Combo consumesField; 
	Combo producesField; 
	Text methodNameField;
	Text returnTypeField;
	Text uriField;
	Text resturiField;
	StyledText methodSignatureText;
	/**
	 * Created lazily by resetMethodPreview and released in dispose, since this page owns it.
	 */
	private Font previewFont;
	Table table;
	private Button addButton;
	private Button editButton;
	private Button removeButton;
	private Button classBrowseBtn;
	
	/**
	 * Guards initPage so it loads the model into the widgets once; later showings keep the user's
	 * edits unless setIsInitNeeded(true) is called.
	 */
	boolean initNeeded = true;
	
	/**
	 * Constructor
	 */
	public NewJAXRSMethodPage() {
		// The page is registered with an empty name; title and description come from the plugin's
		// resource strings.
		super(""); //$NON-NLS-1$
		
		setTitle(HatsPlugin.getString("JAXRS_define_method_page_title")); //$NON-NLS-1$
		setDescription(HatsPlugin.getString("JAXRS_define_method_page_desc")); //$NON-NLS-1$
	}
	
	
	/**
	 * @see IDialogPage#createControl(Composite)
	 */
	public void createControl(Composite container) {		
		// Root composite holds a single column, with 20 pixels between the field area and anything
		// after it.
		Composite grandComposite = new Composite(container, SWT.NONE);
        GridLayout compositeLayout = new GridLayout();
        compositeLayout.verticalSpacing = 20;
		grandComposite.setLayout(compositeLayout);
		
		GridData compositeGridData = new GridData(GridData.FILL_BOTH);
		grandComposite.setLayoutData(compositeGridData);
		
		createFields(grandComposite);
		
		// Custom tab traversal is registered only when the container is an HWizardDialog, because
		// only that dialog exposes its Back, Next, Finish and Cancel buttons to this page.
		WizardDialog dialog = (WizardDialog)getWizard().getContainer();
		if(dialog instanceof HWizardDialog){
			Button cancelBtn = ((HWizardDialog)dialog).getCancelBtn();
			Button finishBtn = ((HWizardDialog)dialog).getFinishBtn();
			Button nextBtn = ((HWizardDialog)dialog).getNextBtn();
			Button backBtn = ((HWizardDialog)dialog).getBackBtn();
			TabOrderListener tabListener = new TabOrderListener();
			tabListener.addNode(methodNameField, uriField, cancelBtn);
			tabListener.addNode(removeButton, backBtn, editButton);
			tabListener.addNode(backBtn, nextBtn, removeButton);
			tabListener.addNode(nextBtn, finishBtn, backBtn);
			tabListener.addNode(finishBtn, cancelBtn, nextBtn);
			tabListener.addNode(cancelBtn, methodNameField, finishBtn);
		}

		// The page starts incomplete; it is first validated when it becomes visible.
		setControl(grandComposite);
		setPageComplete(false);
	}
	

	/**
	 * Each time the page is shown, focus goes to the method name and validation runs again, so the
	 * error message and completeness match the current widget contents.
	 */
	public void setVisible(boolean visible){
		super.setVisible(visible);
		if(visible){
			methodNameField.setFocus();
			initialized = true;
			verifyPageComplete();
		}
	}

	/**
	 * creates a separator
	 * @param parent
	 */
	protected void createSeparator(Composite parent) {
		Label label = new Label(parent, SWT.SEPARATOR | SWT.HORIZONTAL);
		label.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
	}
	
	/**
	 * Verify if page is filled with valid information
	 *
	 */
	protected void verifyPageComplete (){
		// The first failing check sets an error on the offending widget, marks the page incomplete
		// and returns, so only one message shows at a time and later checks are skipped.
		NewJAXRSMethodWizard wizard = (NewJAXRSMethodWizard)getWizard();
		HatsJAXRSMethod method = wizard.getMethod();
		
		HatsPlugin.getWorkspace().getRoot();
		// Update wizard status
		setErrorMessage(null, null);
		wizard.setChangeBidi(true);
		method.setChangeBidi(true);
		if (methodNameField.getText().trim().equals("")){ //$NON-NLS-1$
           setErrorMessage(HatsPlugin.getString("JAXRS_define_method_page_empty_method_name"), methodNameField); //$NON-NLS-1$
           setPageComplete(false);
           return;
       }
		// Uniqueness of the name is decided by the wizard, not by this page.
		if (!wizard.validateMethodName(methodNameField.getText())){ 
			setErrorMessage(HatsPlugin.getString("JAXRS_define_method_page_method_name_exist"), methodNameField);  //$NON-NLS-1$
			setPageComplete(false);
			return;
		}
		// A blank suffix is allowed and skips the character check; a non-blank one must pass
		// validateURISuffix.
		if (!uriField.getText().trim().equals("")) //$NON-NLS-1$
			if (!validateURISuffix(uriField.getText())){
				setErrorMessage(HatsPlugin.getString("JAXRS_define_method_error_message_invaild_uri_data"), uriField); //$NON-NLS-1$
				setPageComplete(false);
				return;
			}
		if (returnTypeField.getText().trim().equals("")){ //$NON-NLS-1$
	           setErrorMessage(HatsPlugin.getString("JAXRS_define_method_page_empty_return_type"), returnTypeField); //$NON-NLS-1$
	           setPageComplete(false);
	           return;
	       }
		// Consumes is required only for POST and PUT; a value typed into the editable combo counts
		// as filled even with no list item selected.
		if (("POST".equals(wizard.getSelectedHttpMethod()) ||
			"PUT".equals(wizard.getSelectedHttpMethod())) && //$NON-NLS-1$
            consumesField.getSelectionIndex()==-1&& 
            consumesField.getText().trim().equals("")){   //$NON-NLS-1$
			setErrorMessage(HatsPlugin.getString("JAXRS_define_method_page_empty_consumes"), consumesField);  //$NON-NLS-1$
			setPageComplete(false);	
            return;
        }
		// Produces is required for every HTTP method, with the same typed-text rule as consumes.
		if (producesField.getSelectionIndex()==-1&& 
				producesField.getText().trim().equals("")){   //$NON-NLS-1$
			setErrorMessage(HatsPlugin.getString("JAXRS_define_method_page_empty_produces"), producesField);  //$NON-NLS-1$
			setPageComplete(false);		
	           return;
	       }
		// The model and preview are refreshed only after all checks pass, so an invalid entry
		// never reaches the method object through this path.
		resetMethodPreview();
		setPageComplete(true);
	}
	
	/**
	 * Scans each character against sIllegalURIChars and stops at the first hit. Example:
	 * "orders/list" passes because the slash is not in the set, while "my-orders" fails on the
	 * hyphen; an empty string passes.
	 */
	public boolean validateURISuffix(String uri){
		boolean isValidate = true;
		char[] chars = uri.toCharArray();
		for (int i= 0 ; i < chars.length; i++){
			if (sIllegalURIChars.indexOf(String.valueOf(chars[i])) <0 )
				continue;
			else{
				isValidate = false;
				break;
			}
		}
		return isValidate;
	}
	
	private Label createLabel (Composite parent, String text) {
		Label label = new Label (parent, SWT.LEFT);
		label.setLayoutData (new GridData ());
		label.setText (text);
		return label;
	}

	/**
	 * Adds an optional label then a combo to a two-column grid. Read-only combos get no modify
	 * listener because they cannot be typed into; their changes arrive through the selection
	 * listener, whose handler also validates.
	 */
	private Combo createCombo (Composite parent, String text, int horizontalSpan, boolean readOnly) {
		if (!text.trim().equals("")){  //$NON-NLS-1$
			Label label = new Label (parent , SWT.LEFT);
			label.setText(text);
		}
		Combo combo = new Combo (parent, SWT.DROP_DOWN | SWT.BORDER | (readOnly?SWT.READ_ONLY :0));
		GridData gridData = new GridData (GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = horizontalSpan;
		gridData.horizontalIndent = 5;
		combo.setLayoutData (gridData);
		combo.addSelectionListener(this);
		if (!readOnly)
			combo.addModifyListener(this);
		return combo;
	}
	
	/**
	 * Adds a label and a bordered text field as one row of the two-column grid; every edit
	 * triggers modifyText.
	 */
	private Text createText (Composite parent, String text) {
		Label label = new Label (parent, SWT.LEFT);
		label.setText(text);
		
		Text textField = new Text(parent, SWT.BORDER);
		GridData gridData = new GridData (GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 1;
		gridData.horizontalIndent = 5;
		textField.setLayoutData (gridData);
		textField.addModifyListener(this);
		return textField;
	}
	
	private void createFields (Composite parent) {
		// Two-column grid pairing each label with its field, filled row by row in the order the
		// widgets are created.
		composite = new Composite(parent,SWT.NONE);
		GridLayout layout = new GridLayout ();
	    layout.numColumns = 2;
		composite.setLayout(layout);
	    GridData gridData = new GridData (GridData.FILL_HORIZONTAL);
	    composite.setLayoutData(gridData);
	    
	    methodField = createCombo(composite, HatsPlugin.getString("Restful_wrapper_page_method_label"), 1, true);
	    InfopopUtil.setHelp(methodField, "com.ibm.hats.doc.hats5504"); //$NON-NLS-1$
	    // The fixed list of HTTP methods; initPage later selects the wizard's choice
	    // case-insensitively and disables the combo.
	    methodField.removeAll();
	    methodField.add("GET"); //$NON-NLS-1$
	    methodField.add("POST"); //$NON-NLS-1$
	    methodField.add("PUT"); //$NON-NLS-1$
	    methodField.add("DELETE"); //$NON-NLS-1$
	    
	    ioField = createCombo(composite, HatsPlugin.getString("Restful_wrapper_page_io_label"), 1, true);
	    
	    methodNameField = createText(composite, HatsPlugin.getString("JAXRS_define_method_page_method_name")); //$NON-NLS-1$
	    InfopopUtil.setHelp(methodNameField, "com.ibm.hats.doc.hats5529"); //$NON-NLS-1$

	    Label label = new Label (composite, SWT.LEFT);
	    label.setText(HatsPlugin.getString("Restful_wrapper_page_url_label")); //$NON-NLS-1$
	  
	    // The URI row shows a non-editable prefix taken from the model next to the editable
	    // suffix, so only the suffix is validated and stored by this page.
	    Composite uriComposite = new Composite(composite,SWT.NONE); 
		GridLayout uriLayout = new GridLayout ();
		uriLayout.numColumns = 2;
		uriLayout.horizontalSpacing = 0;
		uriLayout.marginLeft = 0;
		uriComposite.setLayout(uriLayout);
	    GridData uriCompositeGridData = new GridData (GridData.FILL_HORIZONTAL);
	    uriComposite.setLayoutData(uriCompositeGridData);
	    
	    // The prefix field has no modify listener, since only initPage writes it.
	    resturiField = new Text (uriComposite, SWT.BORDER | SWT.LEFT);
	    GridData resturiGridData = new GridData (GridData.FILL_HORIZONTAL);
	    resturiGridData.grabExcessHorizontalSpace = false;
	    resturiGridData.widthHint = 100;
	    resturiField.setLayoutData(resturiGridData);
	    resturiField.setEditable(false);
	    
	    uriField = new Text (uriComposite, SWT.BORDER | SWT.LEFT);
	    GridData uriFieldGridData = new GridData (GridData.FILL_HORIZONTAL);
	    uriField.setLayoutData(uriFieldGridData);
	    uriField.addModifyListener(this);
	    InfopopUtil.setHelp(uriField, "com.ibm.hats.doc.hats5525"); //$NON-NLS-1$
	    
	    
	    Label rtLabel = new Label (composite, SWT.LEFT);
	    rtLabel.setText(HatsPlugin.getString("JAXRS_define_method_page_method_return_type")); //$NON-NLS-1$
	    
	    Composite rtComposite = new Composite(composite,SWT.NONE); 
		GridLayout rtLayout = new GridLayout ();
		rtLayout.numColumns = 2;
		rtLayout.horizontalSpacing = 0;
		rtLayout.marginLeft = 0;
		rtComposite.setLayout(rtLayout);
	    GridData rtGridData = new GridData (GridData.FILL_HORIZONTAL);
	    rtComposite.setLayoutData(rtGridData);
	    
	    returnTypeField = new Text (rtComposite, SWT.BORDER | SWT.LEFT);
	    GridData returnTypeGridData = new GridData (GridData.FILL_HORIZONTAL);
	    returnTypeField.setLayoutData(returnTypeGridData);
	    returnTypeField.addModifyListener(this);
	    InfopopUtil.setHelp(returnTypeField, "com.ibm.hats.doc.hats5530"); //$NON-NLS-1$

	    classBrowseBtn = new Button(rtComposite, SWT.PUSH);
	    classBrowseBtn.setLayoutData(new GridData());
	    classBrowseBtn.setText(HatsPlugin.getString("Execute_action_browse_button")); //$NON-NLS-1$
	    classBrowseBtn.addSelectionListener(new SelectionListener() {
	      public void widgetDefaultSelected(SelectionEvent event) {
	      }

	      // Opens a workspace-wide Java type chooser, seeded with the current return type text as
	      // the filter.
	      public void widgetSelected(SelectionEvent event) {
	        ProgressMonitorDialog progressmonitordialog = new ProgressMonitorDialog(getShell());
	        try
	        {
	          IJavaSearchScope scope = SearchEngine.createWorkspaceScope();
	          
	          SelectionDialog selectiondialog = JavaUI.createTypeDialog(NewJAXRSMethodPage.this.getShell(), 
	        	  progressmonitordialog, scope, 2, false, returnTypeField.getText());
	          selectiondialog.setTitle(HatsPlugin.getString("Class_selection_title")); //$NON-NLS-1$
	          selectiondialog.setMessage(HatsPlugin.getString("JAXRS_select_java_type_dialog_desc")); //$NON-NLS-1$
	          // Zero is the dialog's OK code; the first selected type's fully qualified name
	          // replaces the return type, which fires the field's modify listener and so
	          // revalidates.
	          if (selectiondialog.open() == 0) {
	            Object[] selectedObj = selectiondialog.getResult();
	            if ((selectedObj != null) && (selectedObj.length > 0)) {
	              IType itype = (IType)selectedObj[0];
	              returnTypeField.setText(itype.getFullyQualifiedName());
	            }
	          }
	        } catch (JavaModelException e) {
	          e.printStackTrace();
	        }
	      }
	    });
	    InfopopUtil.setHelp(classBrowseBtn, "com.ibm.hats.doc.hats5530"); //$NON-NLS-1$
	    consumesField = createCombo(composite, HatsPlugin.getString("JAXRS_define_method_page_method_consumes"), 1, false); //$NON-NLS-1$
	    InfopopUtil.setHelp(consumesField, "com.ibm.hats.doc.hats5531"); //$NON-NLS-1$
	    
	    
	    producesField =  createCombo(composite, HatsPlugin.getString("JAXRS_define_method_page_method_produces"), 1, false); //$NON-NLS-1$
	    InfopopUtil.setHelp(producesField, "com.ibm.hats.doc.hats5532"); //$NON-NLS-1$
		
	    // Empty label fills the left grid cell so the parameter group starts in the right column
	    // position.
	    createLabel(composite, "");  //$NON-NLS-1$
		Group group = new Group(composite, SWT.SHADOW_IN);
		group.setText(HatsPlugin.getString("JAXRS_define_method_page_method_parameters")); //$NON-NLS-1$
		
		group.setLayout(new GridLayout (2, false));
		GridData groupGridData = new GridData (GridData.FILL_HORIZONTAL);
		groupGridData.horizontalSpan = 4;
		group.setLayoutData(groupGridData);
		
		Composite tempComposite = new Composite(group, SWT.NONE);
		GridData gridDataTemp= new GridData(GridData.VERTICAL_ALIGN_BEGINNING);
		gridDataTemp.grabExcessHorizontalSpace = false;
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
	    
	    // Selection on the table enables Edit and Remove; double-click edits the selected
	    // parameter.
	    table = new Table(tempComposite, SWT.FULL_SELECTION | SWT.BORDER | SWT.V_SCROLL | SWT.H_SCROLL);
	    table.addSelectionListener(this);
	    table.addMouseListener(this);
	    GridData gridDataTable = new GridData(GridData.VERTICAL_ALIGN_FILL | GridData.HORIZONTAL_ALIGN_FILL);
	    gridDataTable.heightHint = TABLE_HEIGHT;
	    gridDataTable.widthHint = TABLE_WIDTH;
	    gridDataTable.grabExcessHorizontalSpace = true;
	    table.setLayoutData(gridDataTable);
	    // Columns must be created in the same order that rebuildMethodTable writes item texts 0 to
	    // 4.
	    initTableLayout();
	    
	    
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
		addButton.setText(HatsPlugin.getString("Add_action_button")); //$NON-NLS-1$
		addButton.addSelectionListener(this);
		addButton.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));
	    InfopopUtil.setHelp(addButton, "com.ibm.hats.doc.hats5539"); //$NON-NLS-1$
		addButton.setEnabled(true);
		
		editButton = new Button(buttonComposite, SWT.PUSH);
		editButton.setText(HatsPlugin.getString("Edit_action_button")); //$NON-NLS-1$
		editButton.addSelectionListener(this);
		editButton.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));
		InfopopUtil.setHelp(editButton, "com.ibm.hats.doc.hats5540"); //$NON-NLS-1$
		// Edit and Remove start disabled because no row is selected yet; resetButtonState keeps
		// them in step with the selection.
		editButton.setEnabled(false);
		
	    removeButton = new Button(buttonComposite,SWT.PUSH);
	    removeButton.setText(HatsPlugin.getString("Remove_action_button")); //$NON-NLS-1$
	    removeButton.addSelectionListener(this);
	    removeButton.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));
	    InfopopUtil.setHelp(removeButton, "com.ibm.hats.doc.hats5541"); //$NON-NLS-1$
		removeButton.setEnabled(false);
		
	    Composite previewComposite = new Composite(composite,SWT.NONE);
		previewComposite.setLayout(new GridLayout ());
	    GridData previewData = new GridData (GridData.FILL_HORIZONTAL);
	    previewData.horizontalSpan = 4;
	    previewComposite.setLayoutData(previewData);
		
		createLabel(previewComposite,HatsPlugin.getString("JAXRS_define_method_page_method_signature_preview")); //$NON-NLS-1$
	    // Read-only preview of the generated signature, given the parent's background so it reads
	    // as display text rather than input.
	    methodSignatureText = new StyledText(previewComposite, SWT.MULTI|SWT.BORDER|SWT.V_SCROLL|SWT.H_SCROLL);
	    GridData descData = new GridData(GridData.FILL_HORIZONTAL);
	    descData.heightHint = 100;
	    descData.widthHint = 300;
	    methodSignatureText.setLayoutData(descData);
	    methodSignatureText.setEditable(false);
	    methodSignatureText.setBackground(parent.getBackground());
	}
	
	/**
	 * Builds five columns of equal weight 100, so they share the table width equally and resize
	 * together.
	 */
	private void initTableLayout(){
		
		TableColumn column = null;
		ColumnLayoutData cLayout = null;
		
		try{
			TableLayout layout = new TableLayout();
			table.setLinesVisible(true);
			table.setHeaderVisible(true);
			table.setLayout(layout);
			
			column = new TableColumn(table, SWT.NONE);
			column.setText(HatsPlugin.getString("JAXRS_define_method_page_column_parameter_type")); //$NON-NLS-1$
			cLayout = new ColumnWeightData(100, true);
			layout.addColumnData(cLayout);
		
			column = new TableColumn(table, SWT.NONE);
			column.setText(HatsPlugin.getString("JAXRS_define_method_page_column_parameter_name")); //$NON-NLS-1$
			cLayout = new ColumnWeightData(100, true);
			layout.addColumnData(cLayout);
						
			
			column = new TableColumn(table, SWT.NONE);
			column.setText(HatsPlugin.getString("JAXRS_define_method_page_column_default_value")); //$NON-NLS-1$
			cLayout = new ColumnWeightData(100, true);
			layout.addColumnData(cLayout);
			
			column = new TableColumn(table, SWT.NONE);
			column.setText(HatsPlugin.getString("JAXRS_define_method_page_column_type")); //$NON-NLS-1$
			cLayout = new ColumnWeightData(100, true);
			layout.addColumnData(cLayout);
			
			column = new TableColumn(table, SWT.NONE);
			column.setText(HatsPlugin.getString("JAXRS_define_method_page_column_name")); //$NON-NLS-1$
			cLayout = new ColumnWeightData(100, true);
			layout.addColumnData(cLayout);
			
		} catch (Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * Turned off by initPage while it writes the name and URI fields, so those programmatic edits
	 * do not run validation and push half-loaded widget values back into the model.
	 */
	boolean enableModifyEvent = true;
	public void setIsInitNeeded (boolean initNeeded){
		this.initNeeded = initNeeded;
	}

	/**
	 * Loads the model into the widgets and locks the HTTP method and IO combos. It must run after
	 * createControl and returns at once once initNeeded is false.
	 */
	public void initPage(){
		if (!initNeeded)
			return;
		NewJAXRSMethodWizard wizard = (NewJAXRSMethodWizard)getWizard();
		HatsJAXRSMethod method = wizard.getMethod();
		// Add the bidi query parameters if they are not there yet
		if(wizard.isBidi() && !WSProperty.isBidiMethodParamList(method.getMethodParameters())){
			JAXRSMethod.MethodParameter methodParam = method.newMethodParameterInstances("QueryParam", "hPromptReordering", "Logical", "java.lang.String", "hPromptReordering");
			method.addMethodParameter(methodParam);
			methodParam = method.newMethodParameterInstances("QueryParam", "hExtractReordering", "Logical", "java.lang.String", "hExtractReordering");
			method.addMethodParameter(methodParam);
			methodParam = method.newMethodParameterInstances("QueryParam", "hPromptRTLTextOrientation", "false", "java.lang.String", "hPromptRTLTextOrientation");
			method.addMethodParameter(methodParam);
			methodParam = method.newMethodParameterInstances("QueryParam", "hExtractRTLTextOrientation", "false", "java.lang.String", "hExtractRTLTextOrientation");
			method.addMethodParameter(methodParam);
			methodParam = method.newMethodParameterInstances("QueryParam", "hPreventBidiRoundTrip", "false", "java.lang.String", "hPreventBidiRoundTrip");
			method.addMethodParameter(methodParam);
		}
		// Picks the combo entry matching the wizard's HTTP method ignoring case; if none matches,
		// nothing is selected.
		for ( int i =0; i<methodField.getItemCount(); i++){
			if (methodField.getItem(i).equalsIgnoreCase(wizard.getSelectedHttpMethod())) {
				methodField.select(i);
				break;
			}
		}
		methodField.setEnabled(false);
		
	    // The IO combo is rebuilt with the no-IO entry first, then the project's IO names.
	    ioField.removeAll();
	    ioField.add(DEFAULT_IO_VALUE);
		String selectedIOName = wizard.getSelectedIOName();
		project = wizard.getProject();
		if (project!=null){
			Vector  IOVector =StudioFunctions.getMelvoVioFiles(project);
			Enumeration enumIONames = IOVector.elements();
			while (enumIONames.hasMoreElements()){
				String ioName= (String)enumIONames.nextElement();
				// Helper names are skipped: anything ending in "BeanInfo", and names ending in
				// "_Properties" or "_Helper" where that text does not start the name. Example:
				// "Order_Properties" is skipped, but "_Properties" alone is kept because indexOf
				// returns 0.
				if (ioName.endsWith("BeanInfo") || (ioName.endsWith("_Properties") && ioName.indexOf("_Properties")>0) || (ioName.endsWith("_Helper") && ioName.indexOf("_Helper")>0)) //$NON-NLS-1$ //$NON-NLS-2$
					continue;
				ioField.add(ioName);
			}
		}
		// A missing or empty selected name, or one matching the first entry, selects the no-IO
		// entry; otherwise the matching position is selected.
		if (selectedIOName==null || selectedIOName.equals("") || ioField.indexOf(selectedIOName)==0) //$NON-NLS-1$
			ioField.select(0);
		else {
			ioField.select(ioField.indexOf(selectedIOName));
		}
		ioField.setEnabled(false);
		
		enableModifyEvent = false;
		methodNameField.setText(method.getName());
		resturiField.setText(method.getURI());
		uriField.setText(method.getURISuffix());
		enableModifyEvent = true;
		// Written after events are re-enabled, so this assignment can run validation.
		returnTypeField.setText(method.getReturnType());
		
		
		consumesField.removeAll();
		// GET and DELETE take no request body, so consumes is disabled and left empty;
		// verifyPageComplete does not require it for them.
		if ("GET".equals(wizard.getSelectedHttpMethod()) || //$NON-NLS-1$
			"DELETE".equals(wizard.getSelectedHttpMethod())){ //$NON-NLS-1$
			consumesField.setEnabled(false);
		} else {
			consumesField.setEnabled(true);
			// A stored value that is blank or equal to the default is not listed twice; a custom
			// stored value is placed first so select(0) keeps it over the default.
			if (!method.getConsumes().trim().equals("") && !JAXRSMethod.getDefaultConsumes().equals(method.getConsumes())) //$NON-NLS-1$
				consumesField.add(method.getConsumes());
			consumesField.add(JAXRSMethod.getDefaultConsumes());
			consumesField.select(0);
		}
		
		producesField.removeAll();
		// Same rule as consumes: a custom stored produces value goes first and is selected, else
		// the default is selected.
		if (!method.getProduces().trim().equals("") && !JAXRSMethod.getDefaultProduces().equals(method.getProduces())) //$NON-NLS-1$
			producesField.add(method.getProduces());
		producesField.add(JAXRSMethod.getDefaultProduces());
		producesField.select(0);

		rebuildMethodTable();
		resetButtonState();
		resetMethodPreview();
		
		// Cleared last so that a failure part way through leaves initialization to be retried on
		// the next call.
		initNeeded = false;
	}
	
	/**
	 * Writes the widgets into the model first, then shows the model's signature text with the
	 * whole range styled in the preview font and the widget's own background.
	 */
	private void resetMethodPreview(){
		NewJAXRSMethodWizard wizard = (NewJAXRSMethodWizard)getWizard();
		HatsJAXRSMethod method = wizard.getMethod();
		updateMethodModel();
		String preview = method.toString(false);
		methodSignatureText.setText(preview);
		StyleRange styleRange1 = new StyleRange();
		styleRange1.start = 0;
		styleRange1.length = preview.length();
		FontData fontData = methodSignatureText.getFont().getFontData()[0];
		// The preview Font is created once at a fixed 11 points, in the face of the widget's
		// current font, and reused on every refresh.
		if (previewFont == null)
			previewFont = new Font(methodSignatureText.getDisplay(), fontData.getName(), 11, SWT.NORMAL);
		styleRange1.font = previewFont;
		styleRange1.background = methodSignatureText.getBackground();
		methodSignatureText.setStyleRange(styleRange1);
		methodSignatureText.redraw();
	}
	
	/**
	 * Frees the font this page created before the base class disposes the rest of the page.
	 */
	public void dispose(){
		if (previewFont != null && !previewFont.isDisposed())
			previewFont.dispose();
		previewFont = null;
		super.dispose();
	}
	
	/**
	 * Edit and Remove are enabled only while a table row is selected.
	 */
	public void resetButtonState(){
		table.getSelectionIndex();
		boolean enable = (table.getSelectionIndex() > -1);
		editButton.setEnabled(enable);	
		removeButton.setEnabled(enable);
	}
	
	
	/**
	 * Clears and refills the table from the model's parameter list in list order. When rows exist
	 * the first is selected, which makes Edit and Remove act on it.
	 */
	public void rebuildMethodTable(){
		NewJAXRSMethodWizard wizard = (NewJAXRSMethodWizard)getWizard();
		HatsJAXRSMethod method = wizard.getMethod();
		table.removeAll();
		ArrayList methodParams = method.getMethodParameters();
		Iterator iterator = methodParams.iterator();
		while(iterator.hasNext()){
			JAXRSMethod.MethodParameter methodParam = (JAXRSMethod.MethodParameter)iterator.next();
			TableItem item = new TableItem(table, SWT.NONE);
			item.setText(0, methodParam.getParameterType());
			item.setText(1, methodParam.getParameterName());
			item.setText(2, methodParam.getDefaultValue());
			item.setText(3, methodParam.getType());
			item.setText(4, methodParam.getName());
		}
		if (table.getItemCount()>0){
			table.select(0);
			resetButtonState();
		}
	}

	public void widgetDefaultSelected(SelectionEvent event) {
	}
	
	/**
	 * Routes the Add, Edit and Remove buttons and table selection; every selection event,
	 * including read-only combo changes, ends with a validation pass.
	 */
	public void widgetSelected(SelectionEvent event) {
		Widget e = event.widget;
		if (e.equals(addButton)){
			maintainJAXRSMethodParameter(METHOD_PARAM_ADD);
		} else if (e.equals(editButton)){
			maintainJAXRSMethodParameter(METHOD_PARAM_EDIT);
		} else if (e.equals(removeButton)){
			maintainJAXRSMethodParameter(METHOD_PARAM_REMOVE);
		} else if (e.equals(table)){
			resetButtonState();
			resetMethodPreview();
		}
		verifyPageComplete();
	}
	
	/**
	 * Handles Add, Edit and Remove on the parameter list. Remove acts on the selected row at once;
	 * Add and Edit open the parameter dialog and change the model only when it is confirmed with
	 * OK.
	 */
	public void maintainJAXRSMethodParameter(int mode){
		JAXRSMethod.MethodParameter methodParam;
		
		NewJAXRSMethodWizard wizard = (NewJAXRSMethodWizard)getWizard();
		HatsJAXRSMethod method = wizard.getMethod();
		
		int index = table.getSelectionIndex();
		ArrayList methodParams = method.getMethodParameters();
		
		// Removes the same index from the list returned by getMethodParameters and from the table,
		// keeping rows and list positions aligned without a rebuild.
		if (mode == METHOD_PARAM_REMOVE){
			methodParams.remove(index);
			table.remove(index);
			resetButtonState();
			return;
		}
		methodParam = null;
		if (mode == METHOD_PARAM_ADD){
			// A new parameter defaults to an Entity parameter typed with the method's input class
			// name, or left untyped for a custom method.
			String inputPropertiesName = method.isCustomMethod()?"":method.getInputClassName();
			methodParam = method.newMethodParameterInstances("Entity", "", "", inputPropertiesName, "");
		} else if (mode == METHOD_PARAM_EDIT)
			methodParam = (JAXRSMethod.MethodParameter)methodParams.get(index);
		{
		    DefineJAXRSMethodParameterDialog dialog = new DefineJAXRSMethodParameterDialog(getShell(), project, methodParam);
		    // Cancelling the dialog leaves the model and table unchanged.
		    if (dialog.open() == Dialog.OK) {
		    	if (mode == METHOD_PARAM_ADD){
		    		method.addMethodParameter(dialog.getMethodParameter());
		    	} else if (mode == METHOD_PARAM_EDIT){
		    		// The edited parameter replaces the old one at the same position, so table row
		    		// order is preserved.
		    		method.setMethodParameterAt(index,dialog.getMethodParameter());
		    		methodParam = (JAXRSMethod.MethodParameter)methodParams.get(index);
		    	}
		    	// The table is rebuilt from the model, which also reselects the first row.
		    	rebuildMethodTable();
		    	
		    	verifyPageComplete();
		    }
		}
	}


   
	public void checkStateChanged(CheckStateChangedEvent event) {
		verifyPageComplete();
	}

	/**
	 * Suppressed while initPage loads the name and URI fields, see enableModifyEvent.
	 */
	public void modifyText(ModifyEvent event) {
	    if (enableModifyEvent)verifyPageComplete();
	}
	
	/**
	 * Copies every widget value into the wizard's method. It reads the HTTP method through the
	 * combo's selection index, so a selection must exist, which initPage ensures.
	 */
	public void updateMethodModel(){
		NewJAXRSMethodWizard wizard = (NewJAXRSMethodWizard)getWizard();
		HatsJAXRSMethod method = wizard.getMethod();
		method.setHttpMethod(methodField.getItem(methodField.getSelectionIndex()));
		String selectIOName = wizard.getSelectedIOName();
		// When the wizard's IO name equals the no-IO entry, all IO names, properties and class
		// names are cleared; a null IO name does not match and goes to the other branch.
		if (DEFAULT_IO_VALUE.equals(selectIOName)) {
			method.setIOName("");
			method.setInputProperties(null);
			method.setOutputProperties(null);
			method.setInputClassName("");
			method.setOutputClassName("");
		} else {
			method.setIOName(selectIOName);
			if( wizard.isBidi() ) {
				Properties properties = wizard.getInputProperties();
				// For a bidi wizard each bidi IO property name is added to the Properties returned
				// by the wizard, mapped to itself, before they are set as input properties.
				for( int i=0;i<IOConstants.BidiIOProperties.length;i++ ) {
					properties.put(IOConstants.BidiIOProperties[i], IOConstants.BidiIOProperties[i]);
				}
				method.setInputProperties(properties);
			} else {
				method.setInputProperties(wizard.getInputProperties());
			}
			method.setOutputProperties(wizard.getOutputProperties());
		}
		method.setName(methodNameField.getText());
		// A selection index of -1 means the user typed a value, so the combo text is stored;
		// otherwise the selected list item is stored.
		if (consumesField.getSelectionIndex()==-1) 	method.setConsumes(consumesField.getText());
		else method.setConsumes(consumesField.getItem(consumesField.getSelectionIndex()));
		if (producesField.getSelectionIndex()==-1) method.setProduces(producesField.getText());
		else method.setProduces(producesField.getItem(producesField.getSelectionIndex()));
		method.setReturnType(returnTypeField.getText());
		method.setURISuffix(uriField.getText());
		// A return type in the "restfulserviceclasses" package is also recorded as the output
		// class name.
		if (returnTypeField.getText().startsWith("restfulserviceclasses")) //$NON-NLS-1$
			method.setOutputClassName(returnTypeField.getText());
		// For POST and PUT the first Entity parameter whose type is in the "restfulserviceclasses"
		// package becomes the input class name; later matches are ignored.
		if ("POST".equals(wizard.getSelectedHttpMethod()) || //$NON-NLS-1$
			"PUT".equals(wizard.getSelectedHttpMethod())){ //$NON-NLS-1$
			ArrayList methodParams = method.getMethodParameters();
			Iterator iterator = methodParams.iterator();
			while(iterator.hasNext()){
				JAXRSMethod.MethodParameter methodParam = (JAXRSMethod.MethodParameter)iterator.next();
				if (methodParam.getParameterType().equals("Entity") &&  //$NON-NLS-1$
						methodParam.getType().startsWith("restfulserviceclasses")){ //$NON-NLS-1$
					method.setInputClassName(methodParam.getType());
					break;
				}
			}
		}
 		
	}
	
	/**
	 * A double-click only acts when it lands on a table item, and then edits the selected row.
	 */
	public void mouseDoubleClick(MouseEvent e) {
		// when click table and highlight in table, this action is 'Edit.'
		if ((e.getSource().equals(table)) && (table.getItem(new Point(e.x, e.y)) != null)) {
			maintainJAXRSMethodParameter(1);
		}
	}

	public void mouseDown(MouseEvent e) {
	}

	public void mouseUp(MouseEvent e) {
	}
}
