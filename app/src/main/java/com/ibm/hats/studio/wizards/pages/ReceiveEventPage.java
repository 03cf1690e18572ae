package com.ibm.hats.studio.wizards.pages;

import com.ibm.hats.portlet.pb.ReceiveProperty;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.dialogs.ReceiveEventAdvancedDialog;
import com.ibm.hats.studio.misc.InfopopUtil;
import com.ibm.hats.wtp.operations.PortletEventController;

import java.util.Iterator;
import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * Create a page for adding or editing a receive event bound to a global variable.
 * 
 */
public class ReceiveEventPage extends WizardPage {

	public static final String COPYRIGHT = "© Copyright IBM Corp. 2007, 2013."; //$NON-NLS-1$
	public static final String CLASSNAME = ReceiveEventPage.class.getName();

	private ReceiveProperty property;
	
	private IProject project;
	
	private PortletEventController eventController;
	
	private String originalEventName;
	
	private Text nameText; 
	private Combo variableNameCombo;
	private Button advancedButton;
	private Button bidiCheckbox =null;
	/**
	 * Constructor.
	 * 
	 * @param project
	 */
	public ReceiveEventPage(IProject project, PortletEventController controller) {
		this(null, project, controller);
	}
	
	/**
	 * Constructor.
	 * 
	 * @param property
	 * @param project
	 */
	public ReceiveEventPage(ReceiveProperty property, IProject project, PortletEventController controller) {
		super(""); //$NON-NLS-1$

		eventController = controller;
		
		setDescription(HatsPlugin.getString("RECEIVE_EVENT_PAGE_DESC")); //$NON-NLS-1$

		// Add mode: a new property with no variable index, not shared, and of type
		// java.util.ArrayList. Edit mode keeps the given property and remembers its name for the
		// clash check.
		if (property == null) {
			setTitle(HatsPlugin.getString("ADD_RECEIVE_EVENT_PAGE_TITLE")); //$NON-NLS-1$
			this.property = new ReceiveProperty();
			this.property.setVarIndex(-1);
			this.property.setVarShared(false);
			this.property.setType("java.util.ArrayList"); //$NON-NLS-1$
		} else {
			setTitle(HatsPlugin.getString("EDIT_RECEIVE_EVENT_PAGE_TITLE")); //$NON-NLS-1$
			this.property = property;
			this.originalEventName = property.getName();
		}

		this.project = project;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.dialogs.IDialogPage#createControl(org.eclipse.swt.widgets.Composite)
	 */
	public void createControl(Composite parent) {

		Composite composite = new Composite(parent, SWT.NONE);
		composite.setLayout(new GridLayout(3, false));
		composite.setLayoutData(new GridData(GridData.FILL_BOTH));

		// Create the name field
		Label label = new Label(composite, SWT.LEFT);
		label.setText(HatsPlugin.getString("EVENT_NAME")); //$NON-NLS-1$
		
		nameText = new Text(composite, SWT.BORDER);

		GridData gridData = new GridData();
		gridData.widthHint = 200;
		gridData.horizontalSpan = 2;
		nameText.setLayoutData(gridData);

		// property is never null after the constructor; the check only guards against a missing
		// name.
		if (property != null && property.getName() != null) {
			nameText.setText(property.getName());
		}
		nameText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent event) {
				verifyPageComplete(true);
			}
		});

		label = new Label(composite, SWT.LEFT);
		label.setText(HatsPlugin.getString("GV_reco_gv_label")); //$NON-NLS-1$
		
		
		variableNameCombo = new Combo(composite, SWT.DROP_DOWN);

		gridData = new GridData();
		gridData.widthHint = 200;
		variableNameCombo.setLayoutData(gridData);

		// Fill the combo
		if (project != null) {
			Vector gvList = StudioFunctions.getAllGlobalVariables(project);
			Iterator iterator = gvList.iterator();
			while (iterator.hasNext()) {
				variableNameCombo.add(iterator.next().toString());
			}
		}

		// The name is located in the combo
		if (property != null && property.getVarName() != null) {
			String gv = property.getVarName();
			if (gv.length() > 0) {
				int count = variableNameCombo.getItemCount();
				for (int i = 0; i < count; i++) {
					if (variableNameCombo.getItem(i).equals(gv)) {
						variableNameCombo.select(i);
						break;
					}
				}
				
				// The name is not located in the combo
				if (variableNameCombo.getSelectionIndex() == -1) {
					variableNameCombo.setText(gv);
				}
			}
		}
		
		variableNameCombo.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent event) {
				verifyPageComplete(true);
			}
		});

		
		advancedButton = new Button(composite, SWT.PUSH);
		advancedButton.setText(HatsPlugin.getString("SEND_RECEIVE_GV_ADV_BUTTON")); //$NON-NLS-1$
		advancedButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent event) {
				// The advanced dialog works on the same property instance, so its changes are kept
				// even if the name fields are later edited.
				ReceiveEventAdvancedDialog dlg = 
					new ReceiveEventAdvancedDialog(
							project, 
							getShell(), 
							property);
				dlg.open();				
			}
		});	
		// The checkbox exists only for bidi default connections. Where it is absent,
		// getBidiConversion returns false.
		if(StudioFunctions.isBidiDefaultConnection(project)){
			bidiCheckbox = new Button(composite, SWT.CHECK);
			InfopopUtil.setHelp(bidiCheckbox, "com.ibm.hats.doc.hats4796");
			bidiCheckbox.setText(HatsPlugin.getString("Convert_from_logical_Bidi_layout"));
			if(this.property!=null)
				bidiCheckbox.setSelection(this.property.getBidiConversion());
		}
		// Add Infopops
		InfopopUtil.setHelp(nameText, "com.ibm.hats.doc.hats4781"); // reco_name //$NON-NLS-1$
		InfopopUtil.setHelp(variableNameCombo, "com.ibm.hats.doc.hats4783"); // reco_gv_label //$NON-NLS-1$
		InfopopUtil.setHelp(advancedButton, "com.ibm.hats.doc.hats4785"); // reco_gv_adv_button //$NON-NLS-1$
		
		
		setControl(composite);
		// Runs without showing a message, so a fresh page starts incomplete but without an error
		// on screen.
		verifyPageComplete(false);	
	}

	private boolean eventNameAvailableForUse (String name) {
		
		boolean rc = true;
		
		// if the event name has changed, then see if there is a clash
		if (eventController != null && !name.equals(originalEventName)) {
		    rc = eventController.eventNameAvailableForUse(name);
		}
		
		// return the answer
		return(rc);
	}
	
	/**
	 * Checks for a valid name entry by the user.
	 * 
	 * @return	a status object with code OK if the field contains a valid name.
	 * 			same status but with text message if any errors.
	 */
	protected IStatus validateInput() {

		// Check the event name
		String eventName = nameText.getText().trim();
		// The name is trimmed first, so a name of only spaces counts as empty.
		if(eventName.equals("")){ //$NON-NLS-1$
			return StudioFunctions.generateErrorStatus(HatsPlugin.getString("SEND_GV_EVENT_NAME_INVALID")); //$NON-NLS-1$
		}
		try{
			StudioFunctions.validateReceivePropertyname(new StringBuffer(eventName));
		}catch(Exception e){
			return StudioFunctions.generateErrorStatus(e.getMessage());
		}
		
  		if(!eventNameAvailableForUse(eventName)){
   			return StudioFunctions.generateErrorStatus(HatsPlugin.getString("SEND_GV_EVENT_NAME_USED")); //$NON-NLS-1$
  		}
		
		// Check the global variable name
		if("".equals(variableNameCombo.getText().trim())){ //$NON-NLS-1$
			return StudioFunctions.generateErrorStatus(HatsPlugin.getString("SEND_GV_VAR_NAME_INVALID")); //$NON-NLS-1$
		}
		
		return Status.OK_STATUS;
	}


	/**
	 * Checks for a complete page and changes the state of this page
	 * accordingly.  The event name and global variable fields are
	 * checked when doing this.
	 * 
	 * @param displayMessage display status message if true else do not
	 */
	protected void verifyPageComplete(boolean displayMessage) {
		IStatus status = validateInput();
		if (status.isOK()) {
			setErrorMessage(null);
			setPageComplete(true);
		} else {
			// The page is always marked incomplete on failure; displayMessage only controls
			// whether the reason is shown.
			if (displayMessage) {
				setErrorMessage(status.getMessage());
			} else {
				setErrorMessage(null);
			}
			setPageComplete(false);
		}
	}
	
	
	
	/**
	 * Returns the receive property
	 */
	public ReceiveProperty getProperty() {
		// Field values are copied into the property only here, trimmed, so callers must read the
		// property through this method rather than keeping the instance.
		property.setName(nameText.getText().trim());
		property.setVarName(variableNameCombo.getText().trim());		
		property.setBidiConversion(getBidiConversion());
		return property;
	}
    public boolean getBidiConversion(){
		if(bidiCheckbox!=null)
			return bidiCheckbox.getSelection();		
		return false;
	}
	
	
}
