/*
 * Builds and validates the first page of the RESTful service wizard, where the user names the
 * generated class, picks an IO bean from the project, enters a URI suffix under the fixed /rest/
 * prefix, chooses an HTTP method and adds a description. createControl lays out the widgets and
 * fills the combos through initPage. On first display, setVisible stores the wizard and sizes the
 * shell from the properties page. Each edit of the name or URI field and each combo selection runs
 * verifyPageComplete, which checks in a fixed order and stops at the first failure; the wizard
 * reads the choices back through the getters.
 */
package com.ibm.hats.studio.wizards.pages;

import com.ibm.hats.common.RestMappingHandler;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.StudioConstants;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.events.TabOrderListener;
import com.ibm.hats.studio.misc.InfopopUtil;
import com.ibm.hats.studio.wizards.CreateRESTfulServiceWizard;
import com.ibm.hats.studio.wizards.HWizardDialog;

import java.util.Enumeration;
import java.util.Vector;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jdt.core.JavaConventions;
import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * This class creates the UI objects in the first wizard page.
 * 
 * @see HWizardPage
 */
public class CreateRESTfulServiceClassPage extends HWizardPage implements SelectionListener, ModifyListener, StudioConstants
{
	public static final String CLASS_NAME = CreateRESTfulServiceClassPage.class.getName();

	/**
	 * Assigned the first time the page becomes visible; verifyPageComplete reads it for the
	 * mapping handler and its validity.
	 */
	CreateRESTfulServiceWizard wizard;

	/**
	 * Guards setVisible so the shell resize and initial focus happen only on the first showing,
	 * not each time the user returns to the page.
	 */
	boolean initialized = false;
	Combo ioField;

	Text nameField;

	Combo methodField;
	Text uriField;

	Text descriptionText;

	Button overwrite;

	/**
	 * Any one of these characters, including the hyphen and the space, makes a URI suffix invalid;
	 * '/', '.' and '_' are not listed, so "orders/list_v2" passes while "order-list" fails.
	 */
	public static String sIllegalURIChars="\\:;,*?\"=<>[]{}`~@#%^&|- ";
	/**
	 * Shown in a disabled field in front of the suffix; it is never part of the text that
	 * getURISuffix returns.
	 */
	public static String RESTFUL_URI_PREFIX="/rest/";
	/**
	 * Constructs a new CreateRESTfulServiceClassPage.
	 *
	 */
	public CreateRESTfulServiceClassPage() {
		super(""); //$NON-NLS-1$
		setTitle(HatsPlugin.getString("Restful_wrapper_page_title")); //$NON-NLS-1$
		setDescription(HatsPlugin.getString("Restful_wrapper_page_desc")); //$NON-NLS-1$
	}

	/*
	 * @see DialogPage#createControl(Composite)
	 */
	@Override
	public void createControl(Composite composite)
	{
		// Create the top level composite for the page
		Composite grandComposite = new Composite(composite, SWT.NONE);		
		// The 20-pixel vertical spacing separates the field block, the separator and the options
		// group.
		GridLayout compositeLayout = new GridLayout();
		compositeLayout.verticalSpacing=20;	
		grandComposite.setLayout(compositeLayout);
		GridData compositeGridData = new GridData(GridData.GRAB_HORIZONTAL
				| GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_FILL
				| GridData.GRAB_VERTICAL);
		grandComposite.setLayoutData(compositeGridData);

		// Create our fields
		createFields(grandComposite);

		// Create the separator
		createSeparator(grandComposite);

		// Create overwrite button
		createOptionsGroup(grandComposite);

		// Set a TabOrderListener on the fields so
		// tabbing works properly
		WizardDialog dialog = (WizardDialog) this.getWizard().getContainer();		
		// Only an HWizardDialog exposes its Cancel, Finish and Next buttons, so the custom tab
		// chain joining them with the IO combo, name field and overwrite check box is built only
		// for that container.
		if (dialog instanceof HWizardDialog) {
			Button cancelBtn = ((HWizardDialog)dialog).getCancelBtn();
			Button finishBtn = ((HWizardDialog)dialog).getFinishBtn();
			Button nextBtn =  ((HWizardDialog)dialog).getNextBtn();
			TabOrderListener tabListener = new TabOrderListener();
			tabListener.addNode(cancelBtn, ioField, finishBtn);
			tabListener.addNode(finishBtn, cancelBtn, nextBtn);
			tabListener.addNode(nextBtn, finishBtn, overwrite);
			tabListener.addNode(ioField, nameField, cancelBtn);
		}

		// The control is set before initPage fills the combos.
		setControl(grandComposite);

		// init the IO and method fields
		initPage();
		makeAccessible(nameField);
		// Filling the combos programmatically fires no SWT selection events, so the page stays
		// incomplete until the user edits a field or picks an item.
		setPageComplete(false);			
	}
	
	@Override
	public void setVisible(boolean visible)
	{			
		super.setVisible(visible);
		if (visible && !initialized)
		{						
			wizard = (CreateRESTfulServiceWizard)getWizard();
			CreateRESTfulChoosePropertiesPage ioPage = wizard.getIOPage();
			Point ioPageSize = ioPage.getCompositeSize();
			// The shell takes the properties page size plus a margin; a 500 by 400 composite gives
			// a 600 by 600 shell.
			getShell().setSize(ioPageSize.x+100, ioPageSize.y+200);
			initialized = true;
			nameField.setFocus();	
		}
	}
	
	
	/**
	 * Creates the options group specifying if we will overwrite resources
	 * 
	 * @param parent Composite - the parent composite
	 */
	protected void createOptionsGroup(Composite parent) {
		Composite composite = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		composite.setLayout(layout);
		composite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		Label label = new Label(composite, SWT.LEFT);
        label.setText(HatsPlugin.getString("Options")); //$NON-NLS-1$


		// Checked by default; isOverwrite reports its state to the wizard.
		overwrite =
			new Button(composite, SWT.CHECK);
		InfopopUtil.setHelp(overwrite, "com.ibm.hats.doc.hats3603");
        overwrite.setText(HatsPlugin.getString("Overwrite_resources")); //$NON-NLS-1$
		
		// Default to overwrite possible resources
		overwrite.setSelection(true);
		InfopopUtil.setHelp(overwrite, "com.ibm.hats.doc.hats5506");
	}

    protected void createSeparator(Composite parent) 
    {
        Label label = new Label(parent, SWT.SEPARATOR | SWT.HORIZONTAL);
        label.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
    }
	
	/**
	 * Checks run in this order: mapping handler validity, class name, empty URI, illegal URI
	 * characters, then the suffix and method pair against the handler. Each failure sets a
	 * message, marks the page incomplete and returns.
	 */
	protected void verifyPageComplete() {
		// A bad mapping file blocks the page whatever the fields contain.
		if(!wizard.isValidateHandler()){
			setErrorMessage(HatsPlugin.getString("Restful_error_message_invaild_restful_mapping_file"));
			setPageComplete(false);
			return;
		}
        // Check that the class name field contains a valid name
        IStatus status =
            JavaConventions.validateJavaTypeName(nameField.getText());

        // Warnings block the page as well as errors, so a name that JDT only warns about, such as
        // one starting with a lower-case letter, is rejected.
        if (status.getSeverity() == IStatus.ERROR || status.getSeverity() == IStatus.WARNING) {
            setErrorMessage(status.getMessage(), nameField);
            setPageComplete(false);
            return;
        }

		HatsPlugin.getWorkspace().getRoot();
		
		// must set the error message to null so that error returned will get
		// set properly
		setErrorMessage(null, null);		
		// A suffix made only of spaces counts as empty here, so it gets the empty-URI message
		// rather than the illegal-characters one.
		if(uriField.getText().trim().equals("")) //$NON-NLS-1$
		{
			if (StudioFunctions.isMirroredHATS())
			{
				// With mirrored HATS, a Unicode right-to-left embedding mark is prepended so the
				// message displays right to left.
				setErrorMessage("\u202b" + HatsPlugin.getString("Restful_error_message_empty_uri_data"),uriField);
			}
			else
			{
				setErrorMessage(HatsPlugin.getString("Restful_error_message_empty_uri_data"),uriField);
			}
			setPageComplete(false);
			return;
		}
		
		// Reached only with non-blank text; any space inside it still fails because space is in
		// the illegal set.
		if(!validateURISuffix(uriField.getText())){
			setErrorMessage(HatsPlugin.getString("Restful_error_message_invaild_uri_data"),uriField);
			setPageComplete(false);
			return;
		}
		RestMappingHandler restMappingHandler = wizard.getRESTfulMappingHandler();
		if(restMappingHandler!=null){
			// Passes the raw suffix and the selected method name; a false result blocks the page.
			// The check is skipped when the wizard has no handler.
			if(!restMappingHandler.checkDataType(uriField.getText(), methodField.getItem(methodField.getSelectionIndex()))){
				setErrorMessage(HatsPlugin.getString("Restful_error_message_duplicated_suffix_and_method"),uriField);
				setPageComplete(false);
				return;		
			}
		}
		setPageComplete(true);		
	}

	/**
	 * Returns false for blank input or for the first character found in sIllegalURIChars. For
	 * example, "cust/info" returns true, and "cust info" returns false at the space.
	 */
	public boolean validateURISuffix(String uri){
		
		if(uri.trim().equals("")){ //$NON-NLS-1$
			return false;
		}
		
		boolean isValidate = true;
		char[] chars = uri.toCharArray();
		// Leaves the loop at the first illegal character, since one is enough to reject the
		// suffix.
		for (int i = 0; i < chars.length; i++) {		
			if(sIllegalURIChars.indexOf(String.valueOf(chars[i]))>-1){
				isValidate = false;
				break;
			}
		}	
		return isValidate;
	}

	private Label createLabel(Composite parent, String text) {
		Label label = new Label(parent, SWT.LEFT);
		label.setLayoutData(new GridData());
		label.setText(text);
		return label;
	}

	private Combo createCombo(Composite parent, String text) {
		Label label = new Label(parent, SWT.LEFT);
		label.setText(text);

		// Read-only, so the value can only be an item the page added; selections run
		// verifyPageComplete through widgetSelected.
		Combo combo = new Combo(parent, SWT.BORDER | SWT.DROP_DOWN | SWT.READ_ONLY);
		GridData gridData = new GridData(GridData.GRAB_HORIZONTAL | GridData.HORIZONTAL_ALIGN_FILL);
		// The label takes the first of the three grid columns and the control spans the other two.
		gridData.horizontalSpan = 2;
		gridData.horizontalIndent=5;
		combo.setLayoutData(gridData);
		combo.addSelectionListener(this);
		return combo;
	}

	private Text createText(Composite parent, String text) {
		Label label = new Label(parent, SWT.LEFT);
		label.setText(text);

		// The modify listener makes every keystroke run verifyPageComplete.
		Text textField = new Text(parent, SWT.BORDER);
		GridData gridData = new GridData(GridData.GRAB_HORIZONTAL | GridData.HORIZONTAL_ALIGN_FILL);
		gridData.horizontalSpan = 2;
		gridData.horizontalIndent=5;
		textField.setLayoutData(gridData);
		textField.addModifyListener(this);
		return textField;
	}

	private void createFields(Composite composite)
	{
		Composite parent = new Composite(composite, SWT.NONE);
		GridLayout layout = new GridLayout();
		// Three columns: a label, then a control spanning two columns on each row.
		layout.numColumns = 3;		
		layout.verticalSpacing=20;
		parent.setLayout(layout);
		GridData gridData = new GridData(GridData.GRAB_HORIZONTAL | GridData.HORIZONTAL_ALIGN_FILL);
		parent.setLayoutData(gridData);		
	
		// Class name
		nameField = createText(parent, HatsPlugin.getString("Restful_wrapper_page_class_name_label")); //$NON-NLS-1$
		InfopopUtil.setHelp(nameField, "com.ibm.hats.doc.hats5502");

		// IO name
		ioField = createCombo(parent, HatsPlugin.getString("Restful_wrapper_page_io_label")); //$NON-NLS-1$
		InfopopUtil.setHelp(ioField, "com.ibm.hats.doc.hats5501");
		
		//URI
		Label uriLabel = new Label(parent, SWT.LEFT);
		uriLabel.setText(HatsPlugin.getString("Restful_wrapper_page_url_label")); //$NON-NLS-1$
		
		Composite uriComposite = new Composite(parent, SWT.NONE);
		GridLayout uriLayout = new GridLayout();
		// Twelve equal columns: the prefix field takes one and uriField takes eleven, so the
		// suffix gets most of the width.
		uriLayout.numColumns = 12;
		uriLayout.horizontalSpacing=0;
		uriLayout.verticalSpacing=20;
		uriLayout.makeColumnsEqualWidth=true;
		uriLayout.marginLeft=0;
		uriLayout.marginRight=0;
		uriComposite.setLayout(uriLayout);
		GridData uriCompositeGridData = new GridData(GridData.GRAB_HORIZONTAL
				| GridData.HORIZONTAL_ALIGN_FILL);
		uriCompositeGridData.horizontalSpan = 2;
		uriComposite.setLayoutData(uriCompositeGridData);
		
		Text resturiField = new Text(uriComposite, SWT.LEFT | SWT.BORDER);
		GridData resturiGridData = new GridData(GridData.GRAB_HORIZONTAL | GridData.HORIZONTAL_ALIGN_FILL);
		resturiField.setLayoutData(resturiGridData);
		// Disabled, so the user cannot change the /rest/ prefix and only types the suffix.
		resturiField.setEnabled(false);
		resturiField.setText(RESTFUL_URI_PREFIX);

		uriField = new Text(uriComposite, SWT.LEFT | SWT.BORDER);
		GridData uriFieldGridData = new GridData(GridData.GRAB_HORIZONTAL | GridData.HORIZONTAL_ALIGN_FILL);
		uriFieldGridData.horizontalSpan = 11;
		uriField.setLayoutData(uriFieldGridData);
		uriField.addModifyListener(this);
		InfopopUtil.setHelp(uriField, "com.ibm.hats.doc.hats5503");

		// HTTP method
		methodField = createCombo(parent, HatsPlugin.getString("Restful_wrapper_page_method_label"));
		InfopopUtil.setHelp(methodField, "com.ibm.hats.doc.hats5504");


		// Description
		Label descriptionLabel = createLabel(parent, HatsPlugin.getString("RENDERING_ITEM_DESCRIPTION")); //$NON-NLS-1$
		descriptionLabel.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_BEGINNING));

		// Has no listener, so the description never affects whether the page is complete.
		descriptionText = new Text(parent, SWT.MULTI | SWT.WRAP | SWT.V_SCROLL | SWT.BORDER | SWT.FLAT);
		GridData descData = new GridData(
			GridData.GRAB_HORIZONTAL | GridData.HORIZONTAL_ALIGN_FILL);
		descData.heightHint = 75;
		descData.widthHint = 300;
		descData.horizontalIndent = 5;
		descriptionText.setLayoutData(descData);
		InfopopUtil.setHelp(descriptionText, "com.ibm.hats.doc.hats5505");

	}

	/**
	 * Fills the IO combo with the project's names, then selects the wizard's bean name if it is
	 * listed and the first entry otherwise. It then lists the four HTTP methods with GET selected.
	 */
	private void initPage()
	{
		CreateRESTfulServiceWizard wizard = (CreateRESTfulServiceWizard)getWizard();

		// Clearing first keeps a repeated call from adding each name twice.
		ioField.removeAll();
		String beanName = wizard.getBeanName();
		if (wizard.getProject() != null) 
		{
			// Without a project the combo stays empty, and select(0) selects nothing.
			Vector IOVector = StudioFunctions.getMelvoVioFiles(wizard.getProject());
			Enumeration enumIONames = IOVector.elements();
			int defaultSelection = 0;
			while (enumIONames.hasMoreElements()) 
			{
				// Names ending in BeanInfo are dropped. A name ending in _Properties or _Helper is
				// dropped only when that marker first occurs after index 0, so "Foo_Helper" is
				// skipped but a bare "_Helper" is kept.
				String ioName = (String) enumIONames.nextElement();
				// Skip BeanInfo, _Properties and _Helper classes
				if ((!ioName.endsWith("BeanInfo")) &&
					((!ioName.endsWith("_Properties")) || (ioName.indexOf("_Properties") <= 0)) && 
					((!ioName.endsWith("_Helper")) || (ioName.indexOf("_Helper") <= 0)))
				{
					ioField.add(ioName);
					
				}
				
					
			}
		}
		// Select the IO passed in, otherwise the first one
		if (beanName != null && ioField.indexOf(beanName) >= 0)
			ioField.select(ioField.indexOf(beanName));	

		else
			ioField.select(0);	

		
		// The item order fixes the indexes used by getHTTPMethod; index 0, GET, is the default.
		methodField.removeAll();

		methodField.add("GET");
		methodField.add("POST");
		methodField.add("PUT");
		methodField.add("DELETE");
		methodField.select(0);
	}


	/**
	 * @see SelectionListener#widgetDefaultSelected(SelectionEvent)
	 */
	public void widgetDefaultSelected(SelectionEvent e)
	{
	}

	/**
	 * @see SelectionListener#widgetSelected(SelectionEvent)
	 */
	public void widgetSelected(SelectionEvent e)
	{
		// Any combo selection, of IO or method, runs the full page validation.
		verifyPageComplete();
	}


	/**
	 * Notification that the state of a CheckboxTreeViewer has changed.
	 * @param event org.eclipse.jface.viewers.CheckStateChangedEvent
	 */
	public void checkStateChanged(CheckStateChangedEvent event) {
		// Runs the same validation as text and combo events.
		verifyPageComplete();
	}

	/**
	 * Process text modification events
	 * 
	 * @param e modification event
	 */
	public void modifyText(ModifyEvent e) {
		verifyPageComplete();
	}

	/**
	 * Returns the value of the overwrite button
	 *
	 * @return true if existing resources should be overwritten
	 */
	public boolean isOverwrite() {
		// True keeps the default of overwriting existing resources.
		return overwrite.getSelection();
	}
	public String getSelectedIOName(){
		// Reads the selected item by index, so it depends on initPage having selected an entry.
		return ioField.getItem(ioField.getSelectionIndex());
	}
	public String getRESTfulServicesClassName(){
		return nameField.getText();
	}
	public String getHTTPMethod() {
		// Returns one of GET, POST, PUT or DELETE, as added in initPage.
		return methodField.getItem(methodField.getSelectionIndex());
	}
	public String getURISuffix() {
		// Returns the suffix exactly as typed, untrimmed and without the /rest/ prefix.
		return uriField.getText();
	}
	public String getDescriptionText() {
		return descriptionText.getText();
	}

}
