/*
 * Edits the settings of one macro prompt in a modal dialog. The constructor resolves the project's
 * host connection and its local user pool from the given connection file. The dialog area shows
 * the prompt name read-only, a default-value field, and a MacroPromptInfoComposite that receives
 * the prompt, project, pool and connection. Selection and property-change events from the
 * composite keep the default-value field in step with it. OK accepts the edits only after the
 * composite's validation returns no messages.
 */
package com.ibm.hats.studio.dialogs;

import com.ibm.hats.common.MacroPromptInfo;
import com.ibm.hats.common.ResourceLoader;
import com.ibm.hats.common.ResourceProvider;
import com.ibm.hats.common.connmgr.HodPoolSpec;
import com.ibm.hats.common.connmgr.LocalUserPool;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.composites.MacroPromptInfoComposite;
import com.ibm.hats.studio.misc.InfopopUtil;

import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class MacroPromptInfoDialog extends Dialog
	implements FocusListener, SelectionListener, IPropertyChangeListener {
	
	private static final String Copyright = "\u00a9 Copyright Example Corp. 2007, 2013.";
	
	/**
	 * Holds the prompt being edited; okPressed replaces it with the object the composite builds,
	 * so callers read the result through getMacroPromptInfo after the dialog closes.
	 */
	private MacroPromptInfo promptInfo;
	private IProject project;
	/**
	 * Stays unset when the constructor fails before reaching it, and is passed to the composite as
	 * it is.
	 */
	private LocalUserPool lup;
	private HodPoolSpec myConnection;
	
	private Text nameText;
	private Text promptValueText;
	
	private MacroPromptInfoComposite promptInfoComposite;
		
	public MacroPromptInfoDialog(Shell parent, MacroPromptInfo promptInfo, IProject project, IFile connectionFile){
		super(parent);
		this.promptInfo = promptInfo;
		this.project = project;
		myConnection = null;	
		try {
			
			String myConnectionName = "";
			// EJB and plug-in projects drop three leading path segments instead of five before the
			// name is looked up, so their connection files sit at a shallower depth.
			if (StudioFunctions.isEjbProject(project) || StudioFunctions.isPluginProject(project)) {
				myConnectionName = connectionFile.getFullPath().removeFirstSegments(3).toString();
			} else {
			myConnectionName = connectionFile.getFullPath().removeFirstSegments(5).toString();
			}
			// cut the name off at the first ".", dropping the file extension
			myConnectionName = myConnectionName.substring(0, myConnectionName.indexOf("."));
			// The lookup name is the path up to its first ".", e.g. "main.hco" gives "main"; a
			// name with no "." makes substring throw, so the catch below leaves myConnection null
			// and lup unset.
			ResourceLoader resLoader = HatsPlugin.getDefault().getResourceLoader();
			myConnection = (HodPoolSpec)resLoader.getConnection(project.getName(), myConnectionName);
			ResourceProvider.getDocumentFromStream(connectionFile.getContents());
			//retrieves local user pool from the hod connection if there is one
			lup = myConnection.getLocalUserPool();
	    
		} catch (Exception e) {
			// A failure while resolving the connection is only printed; construction still
			// completes and the dialog opens with whatever fields were set before the failure.
			e.printStackTrace();
		}	
	}
	
	public void configureShell(Shell newShell){
		super.configureShell(newShell);
		newShell.setText(HatsPlugin.getString("MACRO_PROMPT_INFO_DIALOG"));
	}
	
	public Control createDialogArea(Composite parent){
		final Composite composite = (Composite)super.createDialogArea(parent);
		final GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		layout.makeColumnsEqualWidth = false;
		composite.setLayout(layout);
    
    createLabel(composite, HatsPlugin.getString("MACRO_PROMPT_INFO_PROMPT"));
    // The name is shown but cannot be edited here; setMacroPromptInfo is the only other place that
    // writes this field.
    nameText = new Text(composite, SWT.BORDER | SWT.READ_ONLY);
    nameText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
    if(promptInfo != null){
    	if(promptInfo.getName()!=null)
    	nameText.setText(promptInfo.getName());
    }
    
    createLabel(composite, HatsPlugin.getString("INSERT_MACRO_PROMPT_DEFAULT_VALUE"));
    // An "rtl" orientation on the prompt, compared case-insensitively, gives a right-to-left
    // field; otherwise a mirrored studio forces left-to-right, and the default direction is used
    // in all other cases.
    if (promptInfo != null && promptInfo.getScreenOrientation() != null
    		&& promptInfo.getScreenOrientation().equalsIgnoreCase("rtl")) //$NON-NLS-1$
    	promptValueText = new Text(composite, SWT.SINGLE | SWT.BORDER | SWT.RIGHT_TO_LEFT);
    else	// LTR
    	if (StudioFunctions.isMirroredHATS())
    		promptValueText = new Text(composite, SWT.SINGLE | SWT.BORDER | SWT.LEFT_TO_RIGHT);
    	else
    		promptValueText = new Text(composite, SWT.SINGLE | SWT.BORDER);
    GridData data = new GridData(GridData.FILL_HORIZONTAL);
    promptValueText.setLayoutData(data);
    // Gaining focus selects all of the field's text, through focusGained.
    promptValueText.addFocusListener(this);
    InfopopUtil.setHelp(promptValueText, "com.ibm.hats.doc.hats0562");
    if(promptInfo != null){
    	if(promptInfo.getDefaultValue()!=null)
    		promptValueText.setText(promptInfo.getDefaultValue());
    }
    
  
    // Must exist before the enablement check below, because that check reads the composite's two
    // insert options.
    promptInfoComposite = new MacroPromptInfoComposite(composite, promptInfo, project, lup, myConnection);
    data = new GridData(GridData.FILL_HORIZONTAL);
    data.horizontalSpan = 2;
    promptInfoComposite.setLayoutData(data);
    promptInfoComposite.addSelectionListener(this);
    promptInfoComposite.addPropertyChangeListener(this);
    
    // The default value can be typed only when it comes from neither a user-list property nor an
    // insert-from string; either option disables the field.
    promptValueText.setEnabled(!promptInfoComposite.isInsertFromUserListProperty() && !promptInfoComposite.isInsertFromString());
		return composite;
	}	
	
	private Label createLabel(Composite parent, String caption){
		final Label l = new Label(parent, SWT.HORIZONTAL);
		l.setText(caption);
		return l;
	}
		
	public void okPressed(){
		// always validate before updating the object
		Vector msgs = promptInfoComposite.validate();
		// validate returns one message per problem, so an empty vector means the edits are
		// accepted.
		if (msgs.size()==0) {  // valid
			// The prompt object now comes from the composite, and the default value typed in this
			// dialog is set on it before the dialog closes.
			promptInfo = promptInfoComposite.getMacroPromptInfo();
			promptInfo.setDefaultValue(promptValueText.getText());
			if (!promptInfoComposite.isInsertFromString())
				promptInfo.setStringValue("");  // remove any previously saved string if "Insert from.." not checked
			setReturnCode(Dialog.OK);
			close(); 
		} else {
			// Messages are joined one per line, e.g. messages A and B give "A\nB\n", and shown in
			// a warning titled with the dialog title; the dialog stays open so the input can be
			// corrected.
			String message = "";
			for (int i=0;i<msgs.size();i++) {
				message += msgs.get(i) + "\n";
			}
			
			MessageDialog.openWarning(getShell(), getShell().getText(), message);		
		}
	}
	
	public MacroPromptInfo getMacroPromptInfo(){
		return promptInfo;
	}
	
	/**
	 * Can be called before or after the dialog area exists; the composite and name field are
	 * updated only once they have been created. A null argument is replaced with an empty
	 * MacroPromptInfo so the getters below can be called on it.
	 */
	public void setMacroPromptInfo(MacroPromptInfo newPromptInfo){
		promptInfo = newPromptInfo;
		if(promptInfo==null)
			promptInfo = new MacroPromptInfo();
		if(promptInfoComposite!=null){
			promptInfoComposite.setMacroPromptInfo(promptInfo);
		}
		if(nameText!=null){
			if(promptInfo.getName() != null){
				nameText.setText(promptInfo.getName());
			} else {
				nameText.setText("");
			}
		}
		if(promptInfo.getDefaultValue()!=null){
			promptValueText.setText(promptInfo.getDefaultValue());
			promptValueText.setEnabled(!promptInfoComposite.isInsertFromUserListProperty() && !promptInfoComposite.isInsertFromString());
		}			
	}
	
	public void focusGained(FocusEvent event) {
		if(event.getSource() instanceof Text){
			Text t = (Text)event.getSource();
			t.selectAll();
		}
	}
	
	public void focusLost(FocusEvent event) {
		
	}
	/**
	 * @see org.eclipse.swt.events.SelectionListener#widgetDefaultSelected(org.eclipse.swt.events.SelectionEvent)
	 */
	public void widgetDefaultSelected(SelectionEvent e) {

	}
	
	/**
	 * @see org.eclipse.swt.events.SelectionListener#widgetSelected(org.eclipse.swt.events.SelectionEvent)
	 */
	public void widgetSelected(SelectionEvent e) {
		// The promptInfoComposite button being pressed, either checked or unchecked
		// An empty insert-from string is seeded with the current default value
		if (promptInfoComposite.isInsertFromString()) {
			// This branch is checked first, so when both options are on, the insert-from string is
			// handled and the user-list value is not copied into the default field.
			String s = promptInfoComposite.getInsertFromString();
			if ( (s==null) || ((s!=null)&&(s.equals(""))) ) {
				promptInfoComposite.setInsertFromString(promptValueText.getText());
			}
		} else if (promptInfoComposite.isInsertFromUserListProperty()) {
			// A non-null user-list property value overwrites the default-value text; a null value
			// leaves the field unchanged.
			String userPropValue = promptInfoComposite.getInsertUserPropertyValue();
			if (userPropValue!=null) {
				promptValueText.setText(userPropValue); // set the new default value
			}
		}
		// Make the default textbox enabled or disabled based on the 2 settings
		promptValueText.setEnabled(!promptInfoComposite.isInsertFromUserListProperty() && !promptInfoComposite.isInsertFromString());
	}


	/**
	 * Reacts only to the composite's DEFAULT_CHANGED property, copying its new value, cast to
	 * String, into the default-value field; all other properties are ignored.
	 */
	public void propertyChange(PropertyChangeEvent e) {
		if (e.getProperty().equals(MacroPromptInfoComposite.DEFAULT_CHANGED)) {
			promptValueText.setText((String)e.getNewValue());
		}
	}
	
}
