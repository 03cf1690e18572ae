/*
 * Edits three values of a ReceiveProperty: whether a received event overwrites every index of a
 * global variable or one index of a given type, and whether the variable is shared.
 * createDialogArea loads the property's current values into the controls. The radio buttons call
 * setEnableStates, which turns the index and type controls on or off. okPressed checks the input
 * through validateInput and the static validateType, writes the values back to the property and
 * closes. On a failed check it shows an error and leaves the dialog open.
 */
package com.ibm.hats.studio.dialogs;

import com.ibm.hats.portlet.pb.ReceiveProperty;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.StudioMsgDlg;
import com.ibm.hats.studio.misc.InfopopUtil;
import com.ibm.hats.studio.misc.IntegerVerifier;

import java.io.Serializable;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.search.SearchEngine;
import org.eclipse.jdt.ui.JavaUI;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.dialogs.SelectionDialog;

/**
 * This dialog sets how a received event overwrites a global variable:
 * all of its indexes, or a single index of a given type.
 */

public class ReceiveEventAdvancedDialog extends Dialog implements SelectionListener {

	public final static String Copyright = "© Copyright Example Vendor 2007, 2013."; 	//$NON-NLS-1$
	public static final String CLASSNAME = ReceiveEventAdvancedDialog.class.getName();

	/**
	 * The Java project of this workspace project is where validateType looks up the type name.
	 */
	private IProject project;
	/**
	 * okPressed writes its results directly into this object, so the caller sees the changes after
	 * OK.
	 */
	private ReceiveProperty action;
	
	
	private Button overwriteAllIndexButton;
	private Button overwriteSingleIndexButton;
	private Label indexLabel;
	private Text indexText;
	private Label typeLabel;
	private Text typeText;
	private Button browse;
	private Button sharedButton;


	/**
	 * Width hint for the index box. HORIZONTAL_INDENT indents the radio buttons, and twice its
	 * value (36) indents the index and type rows beneath them.
	 */
	private static final int INT_TEXT_WIDTH_HINT = 24;
	private static final int HORIZONTAL_INDENT = 18;

	public ReceiveEventAdvancedDialog(IProject project, Shell parentShell, ReceiveProperty action) {
		super(parentShell);

		this.action = action;		
		this.project = project;
	}
	
	public void configureShell(Shell newShell) {
		super.configureShell(newShell);
		newShell.setText(HatsPlugin.getString("SEND_GV_EVENT_ADV_DLG_TITLE")); //$NON-NLS-1$
	}

	/**
	 * @seeorg.eclipse.jface.dialogs.Dialog#createDialogArea(org.eclipse.swt.
	 *         widgets.Composite)
	 */
	public Control createDialogArea(Composite parent) {
		// A stored index of -1 means the whole variable is overwritten. The value is read here and
		// used only after all widgets exist.
		int index = action.getVarIndex();		

		Composite composite = (Composite) super.createDialogArea(parent);
		Group group = new Group(composite, SWT.NONE);
		group.setText(HatsPlugin.getString("Extract_action_overwrite_group")); //$NON-NLS-1$
		GridData gridData = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		gridData.grabExcessHorizontalSpace = false;
		group.setLayoutData(gridData);
		GridLayout layout = new GridLayout();
		// The three columns hold a label, a text field and, on the type row, the Browse button.
		layout.numColumns = 3;
		layout.makeColumnsEqualWidth = false;
		group.setLayout(layout);
		
		Label lText = new Label(group, SWT.WRAP);
		lText.setText(HatsPlugin.getString("RECEIVE_GV_EVENT_ADV_DLG_INSTRUCTIONS")); //$NON-NLS-1$
		gridData = new GridData();
		gridData.horizontalSpan = 3;
		gridData.widthHint = 400;
		lText.setLayoutData(gridData);

		Label lHorizontalRule = new Label(group, SWT.HORIZONTAL);
		gridData = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		gridData.horizontalSpan = 2;
		lHorizontalRule.setLayoutData(gridData);

		// Option 1
		overwriteAllIndexButton = new Button(group, SWT.RADIO | SWT.LEFT);
		overwriteAllIndexButton.setText(HatsPlugin.getString("RECEIVE_GV_EVENT_ADV_DLG_OVERWRITE_ALL")); //$NON-NLS-1$
		gridData = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		gridData.horizontalIndent = HORIZONTAL_INDENT;
		gridData.horizontalSpan = 3;
		overwriteAllIndexButton.setLayoutData(gridData);
		overwriteAllIndexButton.addSelectionListener(this);

		// Option 2
		overwriteSingleIndexButton = new Button(group, SWT.RADIO | SWT.LEFT);
		overwriteSingleIndexButton.setText(HatsPlugin.getString("RECEIVE_GV_EVENT_ADV_DLG_OVERWRITE_SINGLE")); //$NON-NLS-1$
		gridData = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		gridData.horizontalSpan = 3;
		gridData.horizontalIndent = HORIZONTAL_INDENT;
		overwriteSingleIndexButton.setLayoutData(gridData);
		overwriteSingleIndexButton.addSelectionListener(this);

		// Index of the individual index
		indexLabel = new Label(group, SWT.NONE);
		indexLabel.setText(HatsPlugin.getString("GVSELECT_INDEX")); //$NON-NLS-1$
		gridData = new GridData();
		gridData.horizontalIndent = HORIZONTAL_INDENT * 2;
		indexLabel.setLayoutData(gridData);
		indexText = new Text(group, SWT.SINGLE | SWT.BORDER);
		gridData = new GridData();
		gridData.widthHint = INT_TEXT_WIDTH_HINT;
		// Spanning two columns lets the index row fill the same three cells that the type row
		// fills with its label, field and button.
		gridData.horizontalSpan = 2;
		indexText.setLayoutData(gridData);
		indexText.addVerifyListener(new IntegerVerifier(0, Integer.MAX_VALUE));
		
		// Type of the individual index
		typeLabel = new Label(group, SWT.NONE);
		typeLabel.setText(HatsPlugin.getString("RECEIVE_GV_EVENT_ADV_DLG_TYPE")); //$NON-NLS-1$
		gridData = new GridData();
		gridData.horizontalIndent = HORIZONTAL_INDENT * 2;
		typeLabel.setLayoutData(gridData);
		typeText = new Text(group, SWT.SINGLE | SWT.BORDER);
		gridData = new GridData();
		gridData.widthHint = 200;
		typeText.setLayoutData(gridData);
		
		browse = new Button(group, SWT.PUSH);
		browse.setText(HatsPlugin.getString("SEND_GV_EVENT_ADV_DLG_BROWSE")); //$NON-NLS-1$				
		browse.addSelectionListener(new SelectionAdapter () {
			public void widgetSelected(SelectionEvent event) {
				try {
					// Opens the JDT type chooser over the whole workspace with multiple selection
					// off. Only the first result is used, and only if it is an IType.
					SelectionDialog dialog = JavaUI.createTypeDialog(getShell(), 
							new ProgressMonitorDialog(getShell()),							
							SearchEngine.createWorkspaceScope(), 
							512, 
							false);
					dialog.setTitle(HatsPlugin.getString("SEND_GV_OPEN_TYPE_DLG_TITLE")); //$NON-NLS-1$
					dialog.setMessage(HatsPlugin.getString("SEND_GV_OPEN_TYPE_DLG_DESC")); //$NON-NLS-1$
					if(dialog.open() == SelectionDialog.OK){
						Object [] types = dialog.getResult();
						if(types != null && types.length>0 && types[0] instanceof IType){
							typeText.setText(((IType)types[0]).getFullyQualifiedName());
						} 
					}
				} catch (Exception e) {
					// Any failure here is only printed, and the type field keeps its previous
					// text.
					e.printStackTrace();
				}				
			}
		});	
		
		// The spacer and the shared checkbox are placed in the dialog area itself, outside the
		// group.
		Label spacer = new Label(composite, SWT.LEFT);
		spacer.setLayoutData(new GridData());

		sharedButton = new Button(composite, SWT.CHECK);
		sharedButton.setText(HatsPlugin.getString("shared_gv")); //$NON-NLS-1$
		sharedButton.setSelection(action.isVarShared());

		gridData = new GridData(SWT.SHADOW_NONE);
		gridData.horizontalSpan = 2;
		sharedButton.setLayoutData(gridData);

		if (index == -1 ) {
			overwriteAllIndexButton.setSelection(true);	
			// Both fields are filled even in all-indexes mode, so switching to single mode shows
			// usable defaults. okPressed ignores them unless single mode is selected.
			indexText.setText("0"); //$NON-NLS-1$			
			typeText.setText("java.lang.String");
		} else {	
			overwriteSingleIndexButton.setSelection(true);
			indexText.setText(index+"");	 //$NON-NLS-1$
			typeText.setText(action.getType());
		}

		// This runs after the initial radio selection, so the fields open enabled or disabled to
		// match the loaded mode.
		setEnableStates();
		setInfopops();
		
		return composite;
	}

	protected void createButtonsForButtonBar(Composite parent) {
		super.createButtonsForButtonBar(parent);
	}


	/*
	 * Ensure that the values for index and type are valid.
	 */
	protected IStatus validateInput() {
		IStatus status = Status.OK_STATUS;

		// All-indexes mode always passes, whatever the fields contain.
		if (overwriteSingleIndexButton.getSelection()) {
			// An empty index fails before the type is checked, so only one error message is shown
			// at a time.
			if (indexText.getText().equals("")) { //$NON-NLS-1$
				status = StudioFunctions
						.generateErrorStatus(HatsPlugin
								.getString("Indexed_var_invalid_text")); //$NON-NLS-1$
			} else {
				status = validateType(project, this.typeText.getText());				
			}
		}
		
		return status;
	}
	
	public static IStatus validateType(IProject project, String _type){
		// A null or empty type name fails with the SEND_GV_TYPE_EMPTY message.
		if(_type != null && _type.length()>0){			
			IJavaElement [] els = new IJavaElement[1];
			els[0] = JavaCore.create(project);				
			String type = _type;								
			try {
				// A single trailing "[]" is removed, so "java.lang.String[]" is checked as
				// "java.lang.String".
				if(type.endsWith("[]")){ //$NON-NLS-1$
					type = type.substring(0,type.length() - 2);
				} 

				//check if type exists				
				IType iType = els[0].getJavaProject().findType(type);
				// A name that the project's Java model cannot resolve fails with
				// SEND_GV_TYPE_NOT_EXIST.
				if(iType != null){
					//now check if it's serializable
					Class clazz = Class.forName(type);
					if(Serializable.class.isAssignableFrom(clazz)){
						return Status.OK_STATUS;
					} 													
					return StudioFunctions.generateErrorStatus(HatsPlugin.getString("SEND_GV_TYPE_NOT_SERIALIZABLE", type));							
				} 	

				return StudioFunctions.generateErrorStatus(HatsPlugin.getString("SEND_GV_TYPE_NOT_EXIST", type));
			} catch (Exception e) {				
				// Any exception during lookup or loading is printed, and the type is then accepted
				// with an OK status.
				e.printStackTrace();
			}
			return Status.OK_STATUS;
		}		
		return StudioFunctions.generateErrorStatus(HatsPlugin.getString("SEND_GV_TYPE_EMPTY"));
	}
	
	public void okPressed() {
		IStatus status = validateInput();
		if (status.isOK()) {
			// For example, index "3" with type "java.lang.String" stores varIndex 3 and that type.
			if (overwriteSingleIndexButton.getSelection()) {
				action.setVarIndex(Integer.parseInt(indexText.getText()));
				action.setType(typeText.getText());
			} else {
				// The -1 marker is what createDialogArea reads back as all-indexes mode.
				action.setVarIndex(-1);
				action.setType("java.util.ArrayList");			
			}			

			action.setVarShared(sharedButton.getSelection());
			// The dialog closes only on valid input. Otherwise an error box appears and the user's
			// entries stay in place.
			setReturnCode(OK);
			close();
		} else {
			StudioMsgDlg.openError(getShell(), HatsPlugin
					.getString("Extract_action_invalid_title"), status //$NON-NLS-1$
					.getMessage());
		}
	}

	public void widgetSelected(SelectionEvent e) {
		// Both radio buttons use this listener, so either choice refreshes the enabled states.
		setEnableStates();
	}

	public void widgetDefaultSelected(SelectionEvent e) {
	}

	/*
	 * Set the states of the 'disabled' fields
	 */
	private void setEnableStates() {
		// The index label, index field, type label, type field and Browse button are enabled only
		// in single-index mode.
		boolean checked = overwriteSingleIndexButton.getSelection();
		indexLabel.setEnabled(checked);
		indexText.setEnabled(checked);
		typeLabel.setEnabled(checked);
		typeText.setEnabled(checked);
		browse.setEnabled(checked);
	}

	private void setInfopops() {
		InfopopUtil.setHelp(overwriteAllIndexButton, "com.ibm.hats.doc.hats4786"); //$NON-NLS-1$
		InfopopUtil.setHelp(overwriteSingleIndexButton, "com.ibm.hats.doc.hats4787"); //$NON-NLS-1$
		InfopopUtil.setHelp(indexText, "com.ibm.hats.doc.hats4788"); //$NON-NLS-1$
		// The type field and the Browse button share the same help ID.
		InfopopUtil.setHelp(typeText, "com.ibm.hats.doc.hats4782"); //$NON-NLS-1$
		InfopopUtil.setHelp(browse, "com.ibm.hats.doc.hats4782"); //$NON-NLS-1$
		InfopopUtil.setHelp(sharedButton, "com.ibm.hats.doc.hats4789"); //$NON-NLS-1$
	}
}
