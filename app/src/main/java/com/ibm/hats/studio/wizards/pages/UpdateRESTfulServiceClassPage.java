/*
 * Shows an existing RESTful service for editing: its class name and IO name are read-only, while
 * the URI suffix, HTTP method and description can be changed. createControl builds the widgets and
 * wires the dialog's tab order, then initPage fills them from the wizard's service and from the
 * service class loaded out of the project. Each URI edit or combo selection reruns
 * verifyPageComplete, which sets the error message and decides whether the page is complete.
 * setVisible resizes the shell once on first display, and public getters read the current widget
 * values back.
 */
package com.ibm.hats.studio.wizards.pages;

import com.ibm.hats.common.RestMappingHandler;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.StudioConstants;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.events.TabOrderListener;
import com.ibm.hats.studio.misc.InfopopUtil;
import com.ibm.hats.studio.wizards.HWizardDialog;
import com.ibm.hats.studio.wizards.UpdateRESTfulServiceWizard;

import java.lang.reflect.Method;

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

public class UpdateRESTfulServiceClassPage extends HWizardPage implements SelectionListener, ModifyListener, StudioConstants{
	private static final String Copyright = "© Copyright Example Corp. 2007, 2013.";

	public static final String CLASS_NAME = CreateRESTfulServiceClassPage.class.getName();
	/**
	 * Any one of these characters makes validateURISuffix reject the whole suffix; it includes the
	 * space and the hyphen but not the slash, so "orders/list" passes and "orders-list" fails.
	 */
	public static String sIllegalURIChars = "\\:;,*?\"=<>[]{}`~@#%^&|- ";
	/**
	 * Shown only in a disabled box in front of the suffix field, so it is never part of uriField's
	 * text, the validation or getURISuffix.
	 */
	public static String RESTFUL_URI_PREFIX = "/rest/";
	
	/**
	 * verifyPageComplete dereferences this field, so it must be assigned by initPage before any
	 * listener fires.
	 */
	UpdateRESTfulServiceWizard wizard;

	/**
	 * Guards the one-time shell resize and focus in setVisible.
	 */
	boolean initialized = false;

	Combo ioField;
	Text nameField;
	Combo methodField;
	Text uriField;
	Text descriptionText;
    
	Button overwrite;

	public UpdateRESTfulServiceClassPage() {
		super("");
		setTitle(HatsPlugin.getString("Update_restful_wrapper_page_title"));
		setDescription(HatsPlugin.getString("Restful_wrapper_page_desc"));
	}

	
    /**
     * Contractual override.
     * 
     */
	public void createControl(Composite composite)
	{
		Composite grandComposite = new Composite(composite, SWT.NONE);
		GridLayout compositeLayout = new GridLayout();
		compositeLayout.verticalSpacing = 20;
		grandComposite.setLayout(compositeLayout);
		GridData compositeGridData = new GridData(GridData.FILL_BOTH);
		grandComposite.setLayoutData(compositeGridData);

		createFields(grandComposite);
        createSeparator(grandComposite);
        createOptionsGroup(grandComposite);

		
        // When the container is an HWizardDialog, its Cancel, Finish and Next buttons are
        // registered with the page's overwrite check box, IO combo and name field, so keyboard
        // tabbing moves between the dialog buttons and this page's widgets.
        WizardDialog dialog = (WizardDialog)getWizard().getContainer();
        if(dialog instanceof HWizardDialog){
       		Button cancelBtn =((HWizardDialog)dialog).getCancelBtn();
       	    Button finishBtn =((HWizardDialog)dialog).getFinishBtn();
       	    Button nextBtn= ((HWizardDialog)dialog).getNextBtn();
           	
       	    TabOrderListener tabListener = new TabOrderListener();
        	tabListener.addNode(cancelBtn,ioField,finishBtn);
        	tabListener.addNode(finishBtn, cancelBtn, nextBtn);
            tabListener.addNode(nextBtn, finishBtn, overwrite);
            tabListener.addNode(ioField, nameField, cancelBtn);
        }
        
		// The control is set before initPage fills the fields; completion is first forced false
		// and then recomputed from the loaded values.
		setControl(grandComposite);
		initPage();
		makeAccessible(nameField);
		setPageComplete(false);
		verifyPageComplete();
	}

    /**
     * Contractual override.
     * 
     */
	public void setVisible(boolean visible)
	{
		super.setVisible(visible);
		// Runs only on the first show; the size comes from the IO page's composite, so a 500x400
		// composite gives a 600x600 shell.
		if (visible && !initialized)
		{
			wizard = (UpdateRESTfulServiceWizard) getWizard();
			UpdateRESTfulChoosePropertiesPage ioPage = wizard.getIOPage();
			Point ioPageSize = ioPage.getCompositeSize();
			getShell().setSize(ioPageSize.x + 100, ioPageSize.y + 200);
			initialized = true;
			nameField.setFocus();
		}
	}

    /**
     * Creates group of widgets for "Options".
     * @param parent
     *            parent composite.
     */
    protected void createOptionsGroup(Composite parent) {
        Composite composite = new Composite(parent, SWT.NONE);
        GridLayout layout = new GridLayout();
        composite.setLayout(layout);
        composite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        Label label = new Label(composite, SWT.LEFT);
        label.setText(HatsPlugin.getString("Options"));
        overwrite = new Button(composite, SWT.CHECK);
        InfopopUtil.setHelp(overwrite,"com.ibm.hats.doc.hats3603");
        overwrite.setText(HatsPlugin.getString("Overwrite_resources"));
        overwrite.setSelection(true);
        InfopopUtil.setHelp(overwrite,"com.ibm.hats.doc.hats5506");
    }
    
    /**
     * Creates the separator <code>Label</code> between "Fields" and "Options"
     * groups.
     * @param parent
     *            parent composite.
     */
    protected void createSeparator(Composite parent) {
        Label label = new Label(parent, SWT.SEPARATOR | SWT.HORIZONTAL);
        label.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
    }
	
    /**
     * Checks run in a fixed order (valid mapping handler, non-blank URI, no illegal characters, no
     * duplicate suffix and method), and the first failure sets its message, marks the page
     * incomplete and stops.
     */
    protected void verifyPageComplete()
    {
   		if (!wizard.isValidateHandler()){
			setErrorMessage(HatsPlugin.getString("Restful_error_message_invaild_restful_mapping_file"));
			setPageComplete(false);
			return;
   		}		
    	
        HatsPlugin.getWorkspace().getRoot();
        // Clears the previous error so that a value which now passes shows no stale message.
        setErrorMessage(null,null);  
        if (uriField.getText().trim().equals("")){  
			// In mirrored mode the message is prefixed with the Unicode right-to-left embedding
			// character so it displays right to left.
			if (StudioFunctions.isMirroredHATS()){       
				setErrorMessage("\u202b"+HatsPlugin.getString("Restful_error_message_empty_uri_data"),uriField);  
    		}else{    
    			setErrorMessage(HatsPlugin.getString("Restful_error_message_empty_uri_data"),uriField);  
    		} 		
			setPageComplete(false);
            return;
        }    

		if (!validateURISuffix(uriField.getText())){
			setErrorMessage(HatsPlugin.getString("Restful_error_message_invaild_uri_data"),uriField);
			setPageComplete(false);
			return;
		}   
			
		RestMappingHandler.Service restfulService = wizard.getRestfulService();
		RestMappingHandler restMappingHandler = wizard.getRESTfulMappingHandler();
		// The duplicate check is skipped while the URI and method still equal the service being
		// edited, so the service is not reported as clashing with itself. Example: editing
		// "orders" with GET and leaving both unchanged skips it; switching to POST calls
		// checkDataType("orders", "POST"), and a false result is reported as a duplicate. The
		// method comparison here is case-sensitive.
		if (restMappingHandler != null && methodField.getSelectionIndex() > -1 && 
				( restfulService == null || !restfulService.uri.equals(uriField.getText()) 
						|| !restfulService.httpMethod.equals(methodField.getItem(methodField.getSelectionIndex()))) ){  
			if (!restMappingHandler.checkDataType(uriField.getText(), methodField.getItem(methodField.getSelectionIndex())))
			{
				setErrorMessage(HatsPlugin.getString("Restful_error_message_duplicated_suffix_and_method"),uriField);
				setPageComplete(false);
				return;
			}
		}
		
        setPageComplete(true);
    }

    /**
     * A suffix that is blank after trimming fails; otherwise the first illegal character fails it.
     * Trimming is used only for the blank test, so " orders" fails because the space is illegal.
     */
    public boolean validateURISuffix(String uri){
        if (uri.trim().equals(""))
            return false;

        boolean isValidate = true;
        char[] chars = uri.toCharArray();
        for (int i=0 ;i<chars.length;i++){
			if (sIllegalURIChars.indexOf(String.valueOf(chars[i]))>-1){
				isValidate = false;
				break;
			}
        }
        return isValidate;
    }
    
	private Label createLabel(Composite parent, String text)
	{
		Label label = new Label(parent, SWT.LEFT);
		label.setLayoutData(new GridData());
		label.setText(text);
		return label;
	}

	/**
	 * The label takes the first of the three grid columns and the read-only combo spans the other
	 * two. The page listens for selections, so choosing an item reruns verification.
	 */
	private Combo createCombo(Composite parent, String text) {
		Label label = new Label(parent, SWT.LEFT);
		label.setText(text);

		Combo combo = new Combo(parent, SWT.DROP_DOWN | SWT.BORDER | SWT.READ_ONLY);
		GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 2;
		gridData.horizontalIndent = 5;
		combo.setLayoutData(gridData);
		combo.addSelectionListener(this);

		return combo;
	}

	/**
	 * nameField passes false because it is disabled and never edited.
	 */
	private Text createText(Composite parent, String text, boolean addModifyListener) {
		Label label = new Label(parent, SWT.LEFT);
		label.setText(text);

		Text textField = new Text(parent, SWT.BORDER);
		GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 2;
		gridData.horizontalIndent = 5;
		textField.setLayoutData(gridData);
		if (addModifyListener) {
			textField.addModifyListener(this);
		}

		return textField;
	}


	private void createFields(Composite composite)
	{
		Composite parent = new Composite(composite, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.numColumns = 3;
		layout.verticalSpacing = 20;
		parent.setLayout(layout);
		GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
		parent.setLayoutData(gridData);

		nameField = createText(parent, HatsPlugin.getString("Restful_wrapper_page_class_name_label"), false);
		nameField.setEnabled(false);
		InfopopUtil.setHelp(nameField,"com.ibm.hats.doc.hats5502");

		ioField = createCombo(parent, HatsPlugin.getString("Restful_wrapper_page_io_label"));
		ioField.setEnabled(false);
		InfopopUtil.setHelp(ioField,"com.ibm.hats.doc.hats5501");

		Label label = new Label(parent, SWT.LEFT);
		label.setText(HatsPlugin.getString("Restful_wrapper_page_url_label"));

		// The URI row uses 12 equal-width columns: the prefix box takes one and the suffix field
		// takes 11.
		Composite uriComposite = new Composite(parent,SWT.NONE);
		GridLayout uriLayout = new GridLayout();
		uriLayout.numColumns = 12;
		uriLayout.horizontalSpacing = 0;
		uriLayout.verticalSpacing = 20;
		uriLayout.makeColumnsEqualWidth = true;				
		uriLayout.marginLeft = 0;
		uriLayout.marginRight = 0;
		uriComposite.setLayout(uriLayout);
		GridData uriCompositeGridData = new GridData(GridData.FILL_HORIZONTAL);
		uriCompositeGridData.horizontalSpan = 2;
		uriComposite.setLayoutData(uriCompositeGridData);
		
		// fixed, read-only prefix shown in front of the editable URI suffix
		Text resturiField = new Text(uriComposite, SWT.LEFT | SWT.BORDER);
		GridData restUriGridData = new GridData(GridData.FILL_HORIZONTAL);
		resturiField.setLayoutData(restUriGridData);
		resturiField.setEnabled(false);
		resturiField.setText(RESTFUL_URI_PREFIX);
		
		uriField = new Text(uriComposite, SWT.LEFT | SWT.BORDER);
		GridData uriFieldGridData = new GridData(GridData.FILL_HORIZONTAL);
		uriFieldGridData.horizontalSpan = 11;
		uriField.setLayoutData(uriFieldGridData);
		uriField.addModifyListener(this);

		InfopopUtil.setHelp(uriField,"com.ibm.hats.doc.hats5503");

		methodField = createCombo(parent, HatsPlugin.getString("Restful_wrapper_page_method_label"));
		InfopopUtil.setHelp(methodField,"com.ibm.hats.doc.hats5504");

		//description
		Label descriptionLabel = createLabel(parent, HatsPlugin.getString("RENDERING_ITEM_DESCRIPTION"));
		descriptionLabel.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_BEGINNING));
		descriptionText = new Text(parent, SWT.MULTI | SWT.WRAP 
				| SWT.V_SCROLL| SWT.BORDER | (1 << 23));
		GridData descData = new GridData(GridData.FILL_HORIZONTAL);
		descData.heightHint = 75;
		descData.widthHint  = 300;
		descData.horizontalIndent = 5;
		descriptionText.setLayoutData(descData);
		InfopopUtil.setHelp(descriptionText,"com.ibm.hats.doc.hats5505");
		
	}

	private void initPage()
	{
		// This must come before uriField.setText below, because that call fires modifyText and
		// verifyPageComplete uses the wizard.
		wizard = (UpdateRESTfulServiceWizard) getWizard();

		ioField.removeAll();
		String restfulServicesClassName = wizard.getRestfulServicesClassName();
		nameField.setText(restfulServicesClassName);

		if (wizard.getProject() != null) {
			String ioName = "";
			try {
				// load the generated service class from the project to read its IO name
				String restfulServiceClass = "restfulserviceclasses" + "." + restfulServicesClassName;
				// The class is named "restfulserviceclasses." plus the class name and is loaded
				// through a project class loader. It is created with its no-argument constructor,
				// and the result of getIO_name becomes the combo's only item. Any exception is
				// printed, and the combo is then left empty with no selection.
				Class serviceClass = Class
						.forName(restfulServiceClass, true, StudioFunctions
								.createProjectClassLoader(wizard.getProject(), this
										.getClass().getClassLoader()));
				if (serviceClass != null) {
					Object obj = serviceClass.newInstance();

					Method method = serviceClass.getMethod("getIO_name");
					if (method != null) {
						ioName = (String) method.invoke(obj);
						ioField.add(ioName);
						ioField.select(0);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// The four methods are fixed and GET is the default; the stored method replaces it only
		// when it matches an item.
		methodField.removeAll();
		methodField.add("GET");
		methodField.add("POST");
		methodField.add("PUT");
		methodField.add("DELETE");
		methodField.select(0);
		

		RestMappingHandler.Service restfulService = wizard.getRestfulService();
		// With no existing service, the URI and description stay empty, so verification reports an
		// empty URI.
		if (restfulService == null) {
			return;
		}

		// uri
		uriField.setText(restfulService.uri);
		//description
		descriptionText.setText(restfulService.desc);
		
		// The stored method is matched ignoring case, so "post" selects POST; if nothing matches,
		// GET stays selected.
		for (int i = 0; i < methodField.getItemCount(); i++) {
			if (methodField.getItem(i).equalsIgnoreCase(restfulService.httpMethod)) {
				methodField.select(i);
				break;
			}
		}
	}

    /**
     * Contractual override.
     * 
     */
    public void widgetDefaultSelected(SelectionEvent event) {
    }
    
    /**
     * Contractual override.
     * 
     */
    public void widgetSelected(SelectionEvent event) {
        // A selection in either combo revalidates the page.
        verifyPageComplete();
    }

    /**
     * Contractual override.
     * 
     */
    public void checkStateChanged(CheckStateChangedEvent event) {
        verifyPageComplete();
    }
    
 		
    /**
     * Contractual override.
     * 
     */
    public void modifyText(ModifyEvent event) {
		// Each keystroke in the URI field revalidates the page.
		verifyPageComplete();
   	}
    
    public boolean isOverwrite() {
        // The box starts checked in createOptionsGroup.
        return overwrite.getSelection();
    }
 
    public String getSelectedIOName() {
        // ioField holds at most the single IO name that initPage added and selected.
        return ioField.getItem(ioField.getSelectionIndex());
    }
    
    public String getRESTfulServicesClassName() {
        return nameField.getText();
    }
    
    public String getHTTPMethod() {
        // initPage always selects an item, so the index is valid after the page has been built.
        return methodField.getItem(methodField.getSelectionIndex());
    }

    public String getURISuffix() {
        // Returns the raw suffix, untrimmed and without the "/rest/" prefix.
        return uriField.getText();
    }
    
    public String getDescriptionText(){
    	return descriptionText.getText();
    }
    
}
