/*
 * Edits one REST mapping: a wrapper class from the project's RESTful service wrapper files, a URI
 * suffix shown after a fixed "/rest/" prefix, an HTTP method and a description. initFields seeds
 * the fields from the constructor arguments. Each URI edit or combo pick is checked for illegal
 * characters and against every existing mapping through RestMappingHandler.checkDataType.
 * showMessage turns the outcome into a message and an OK button state, and keepMessageType carries
 * that state between checks and into button-bar creation. On a valid OK the values are copied to
 * fields that the getters read after the dialog closes.
 */
package com.ibm.hats.studio.dialogs;

import com.ibm.hats.common.RestMappingHandler;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.StudioConstants;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.misc.InfopopUtil;

import java.util.Enumeration;
import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.events.TraverseEvent;
import org.eclipse.swt.events.TraverseListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class RestfulMappingDialog extends Dialog implements 
									SelectionListener, ModifyListener, TraverseListener, 
									StudioConstants {
	private static final String Copyright = "\u00a9 Copyright IBM Corp. 2007, 2013.";
	/**
	 * validateURLSuffix rejects these characters anywhere in the suffix. The list has backslash,
	 * hyphen, period and space but no forward slash, so "orders/list" passes.
	 */
	public static String sIllegalURIChars = "\\:;,*?\"=<>[]{}`~@#%^&|-. ";//$NON-NLS-1$

	private IProject project;
	private Label messagelabel;
	private RestMappingHandler restMappingHandler;
	
	Combo classField;
	Combo methodField;
	Text uriField;
	Text descriptionText;
	
	/**
	 * These are the constructor inputs used to seed the fields; OK overwrites them with the
	 * entered values. classData is set only at OK.
	 */
	String beanName = null;
	String classData = null;
	String uriData = null;
	String methodData = null;
	String descriptionData = null;
	
	/**
	 * 0 is normal information, 1 a duplicated suffix and method, and 2 an invalid URI.
	 */
	int keepMessageType = 0;   //Normal Information 
	
	public RestfulMappingDialog(Shell arg0, IProject project, 
								RestMappingHandler restMappingHandler,
								String ioName, String uri,
								String methodType, String desc) {
		super(arg0);
		this.project = project;
		this.restMappingHandler = restMappingHandler;
		this.beanName = ioName;
		this.uriData = uri;
		this.methodData = methodType;
		this.descriptionData = desc;
	}
	
	public void configureShell(Shell newShell){
		super.configureShell(newShell);
		newShell.setText(HatsPlugin.getString("Restful_service_mapping_page_title"));
	}

	public Control createDialogArea(Composite parent){
		Composite composite = (Composite) super.createDialogArea(parent);
		createGUI(composite);
		initFields();
		return composite;
	}

	protected void createButtonsForButtonBar(Composite parent){
		super.createButtonsForButtonBar(parent);
		// The button bar is built after the dialog area, so the OK state worked out during
		// initFields could not be applied then; it is applied here once the button exists.
		setOkEnabled(keepMessageType == 0);
	}

	private void setOkEnabled(boolean enabled){
		Button okButton = getButton(IDialogConstants.OK_ID);
		if (okButton != null)
			okButton.setEnabled(enabled);
	}

	
	public void createGUI(Composite parent){
		// add the message label
		Composite messageComposite = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		messageComposite.setLayout(layout);
		messagelabel = new Label(messageComposite, SWT.LEFT | SWT.WRAP);
		GridData gd = new GridData();
		gd.widthHint = 500;
		gd.heightHint = 30;
		messagelabel.setLayoutData(gd);
		messagelabel.setText(HatsPlugin.getString("Create_restful_wrapper_dialog_title"));
		
		//add the restful mapping information
		Composite composite = new Composite(parent, SWT.NONE);
		layout = new GridLayout();
		layout.numColumns = 3;
		layout.verticalSpacing = 20;

		composite.setLayout(layout);
		GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
		composite.setLayoutData(gridData);

		classField = createCombo(composite, HatsPlugin.getString("Restful_wrapper_page_class_name_label"));
		InfopopUtil.setHelp(classField, "com.ibm.hats.doc.hats5514");
		Label label = new Label(composite, SWT.LEFT);
		label.setText(HatsPlugin.getString("Restful_wrapper_page_url_label"));
		
		Composite URLComposite = new Composite(composite, SWT.NONE);
		GridLayout urlLayout = new GridLayout();
		// Twelve equal-width columns: the fixed "/rest/" prefix takes one and the URI field spans
		// the other eleven.
		urlLayout.numColumns = 12;
		urlLayout.horizontalSpacing = 0;
		urlLayout.verticalSpacing = 20;
		urlLayout.makeColumnsEqualWidth = true;
		urlLayout.marginLeft = 0;
		urlLayout.marginRight = 0;
		URLComposite.setLayout(urlLayout);
		GridData URLcompositeData = new GridData(GridData.FILL_HORIZONTAL);
		URLcompositeData.horizontalSpan = 2;
		URLComposite.setLayoutData(URLcompositeData);

		Text resturlField = new Text(URLComposite, SWT.BORDER | SWT.LEFT);
		GridData gridDataLabel = new GridData(GridData.FILL_HORIZONTAL);
		resturlField.setLayoutData(gridDataLabel);
		// The prefix is display-only and is not part of uriData.
		resturlField.setEditable(false);
		resturlField.setText("/rest/");
		resturlField.setEnabled(false);
		resturlField.setOrientation(SWT.LEFT_TO_RIGHT);
		
		uriField = new Text(URLComposite, SWT.BORDER | SWT.LEFT);
		uriField.setOrientation(SWT.LEFT_TO_RIGHT);
		GridData uriGridData = new GridData(GridData.FILL_HORIZONTAL);
		uriGridData.horizontalSpan = 11;
		uriField.setLayoutData(uriGridData);
		InfopopUtil.setHelp(uriField, "com.ibm.hats.doc.hats5515");	
		// Only the URI field gets a ModifyListener; the read-only combos report changes through
		// widgetSelected.
		uriField.addModifyListener(this);

		methodField = createCombo(composite, HatsPlugin.getString("Restful_wrapper_page_method_label"));
		InfopopUtil.setHelp(methodField, "com.ibm.hats.doc.hats5516");
		Label descriptionLabel = createLabel(composite, HatsPlugin.getString("RENDERING_ITEM_DESCRIPTION"));
		GridData gridData1 = new GridData(GridData.VERTICAL_ALIGN_BEGINNING);
		descriptionLabel.setLayoutData(gridData1);

		// add the description
		descriptionText = new Text(parent, SWT.BORDER | SWT.MULTI | SWT.V_SCROLL | SWT.WRAP | SWT.FLAT);
		GridData gridData2 = new GridData(GridData.FILL_HORIZONTAL);
		gridData2.heightHint = 75;
		gridData2.widthHint = 300;
		gridData2.horizontalIndent = 5;
		descriptionText.setLayoutData(gridData2);

		InfopopUtil.setHelp(descriptionText, "com.ibm.hats.doc.hats5517");
	}
	
	private void initFields(){
		// The class list is rebuilt from the project's wrapper files; with no project it stays
		// empty.
		classField.removeAll();
		if(project!= null){
			Vector	restVector = StudioFunctions.getRESTfulServiceWrapperFiles(project);
			Enumeration enumRestNames  = restVector.elements();
			while(enumRestNames.hasMoreElements()){
				String restName = (String) enumRestNames.nextElement();
				classField.add(restName);			
			}
		}

		// Falls back to the first entry when beanName is null or not among the wrapper files.
		if(beanName!=null){
			if(classField.indexOf(beanName)>=0)
				classField.select(classField.indexOf(beanName));			
			else
				classField.select(0);
		}
		else
			classField.select(0);
		
		// This setText fires modifyText before the method combo is filled and before the OK button
		// exists.
		if(uriData!=null)
			uriField.setText(uriData);

		
		methodField.removeAll();
		// A fixed list of methods; a methodData outside these four falls back to GET.
		methodField.add("GET");
		methodField.add("POST");
		methodField.add("PUT");
		methodField.add("DELETE");
		
		if(methodData!=null){
			if(methodField.indexOf(methodData)>=0)
				methodField.select(methodField.indexOf(methodData));
			else
				methodField.select(0);
		}
		else 
			methodField.select(0);
		
		if(descriptionData!=null)
			descriptionText.setText(descriptionData);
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
		// READ_ONLY limits the text to list entries, so getText always returns one of them.
		Combo combo = new Combo(parent, SWT.DROP_DOWN | SWT.BORDER | SWT.READ_ONLY);
		GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 2;
		gridData.horizontalIndent = 5;
		combo.setLayoutData(gridData);
		combo.addSelectionListener(this);
		return combo;
	}
	
	public void widgetDefaultSelected(SelectionEvent arg0) {
	}

	public void widgetSelected(SelectionEvent event) {
		// If both URI and method equal the constructor values, the mapping is unchanged; no check
		// runs and the current message stays.
		if (uriData.equals(uriField.getText()) && methodData.equals(methodField.getText()))
		// There was no change to view info. Just return
			return;
		// An empty URI skips the character check and goes on to the duplicate check; validate
		// rejects it later on OK.
		if(uriField.getText().length()!=0&&!validateURLSuffix(uriField.getText())){
			showMessage(2);
			return;
		}
		// Stops at the first mapping index for which checkDataType returns false and shows message
		// 1. If every index passes, the last call leaves message 0, and with an empty map nothing
		// changes.
		for(int i=0; i<restMappingHandler.getRestMap().size(); i++)
			if (!restMappingHandler.checkDataType(i, uriField.getText(),methodField.getText())){
				showMessage(1);
				break;
			}else
				showMessage(0);
	}

	public void keyTraversed(TraverseEvent e) {

	}
	
	public void okPressed(){
		// Values are copied only when validation passes, so after a failed OK the getters still
		// return the constructor values.
		if(validate()){
			classData = classField.getText();
			uriData = uriField.getText();
			methodData = methodField.getText();
			descriptionData = descriptionText.getText();
			super.okPressed();
		}else
			MessageDialog.openError(getShell(), 
					HatsPlugin.getString("USERPROFILE_DIALOG_ERROR"),
					HatsPlugin.getString("Restful_error_message_empty_uri_data"));
	}

	private boolean validate(){
		boolean isValid = true;
		// Valid only if OK is still enabled, meaning no error message is showing, and the URI is
		// non-empty.
		isValid = (getButton(IDialogConstants.OK_ID).getEnabled() && uriField.getText().length() != 0);
		return isValid;
	}
	
	private void showMessage(final int messageType){
		// A repeated type returns at once, so the per-mapping loops in the listeners change the
		// label and the button only when the state changes.
		if (messageType == keepMessageType)
			return;
		
		keepMessageType = messageType;
		// Black for normal information, red for both error types.
		Color messageColor = getShell().getDisplay().
								  getSystemColor((messageType == 0 ? SWT.COLOR_BLACK : SWT.COLOR_RED));
		String messageText = "";
		if(messageType == 1){
			messageText = HatsPlugin.getString("Restful_error_message_duplicated_suffix_and_method");
			setOkEnabled(false);
		}else if(messageType == 2){
			messageText = HatsPlugin.getString("Restful_error_message_invaild_uri_data");
			setOkEnabled(false);		
		}else{
			messageText = HatsPlugin.getString("Create_restful_wrapper_dialog_title");			
			setOkEnabled(true);
		}
			
		messagelabel.setText(messageText);
		messagelabel.setForeground(messageColor);
	}
	
	public String getClassData() {
		return classData;
	}

	public String getMethodData() {
		return methodData;
	}

	public String getUrlData() {
		return uriData;
	}

	public String getDescriptionData() {
		return descriptionData;
	}

	public void modifyText(ModifyEvent arg0) {
		// Going back to the original URI and method clears any earlier error, because the mapping
		// being edited would otherwise match itself.
		if (uriData.equals(uriField.getText()) && methodData.equals(methodField.getText())) {
			// There was no change to view info. Restore the normal message and return
			showMessage(0);
			return;
		}
		// A suffix containing an illegal character shows message 2 and skips the duplicate check.
		if(uriField.getText()!=""&&!validateURLSuffix(uriField.getText())){
			showMessage(2);
			return;
		}
		// Resetting to 0 first lets an earlier error clear even when there are no existing
		// mappings to loop over.
		showMessage(0);
		for(int i=0; i<restMappingHandler.getRestMap().size(); i++)
			if (!restMappingHandler.checkDataType(i, uriField.getText(),methodField.getText())){
				showMessage(1);
				break;
			}else
				showMessage(0);
	}
	/**
	 * Blank input is invalid. Otherwise the first character found in sIllegalURIChars fails the
	 * suffix: "orders.list" and "my orders" fail, while "orders/list" passes.
	 */
	public boolean validateURLSuffix(String url) {
		if(url.trim().equals(""))
			return false;
		boolean isValidate = true;
		char[] chars = url.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			if(sIllegalURIChars.indexOf(String.valueOf(chars[i]))>-1){
				isValidate = false;
				break;
			}			
		}
		return isValidate;
	}

}
