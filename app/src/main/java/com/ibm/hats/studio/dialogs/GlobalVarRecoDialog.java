package com.ibm.hats.studio.dialogs;

import com.ibm.eNetwork.ECL.ECLScreenDesc;
import com.ibm.eNetwork.ECL.VariableException;
import com.ibm.eNetwork.ECL.macrovariable.MacroVariables;
import com.ibm.eNetwork.ECL.screenreco.ECLSDCustom;
import com.ibm.hats.common.Application;
import com.ibm.hats.common.connmgr.HodPoolSpec;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.HatsResourceCache;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.composites.GlobalVarRecoComposite;

import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

/**
 * A dialog containing a global variable recognition composite for editing or creating an ECLSDCustom.
 * The dialog contains a variables dropdown,
 * which is useful for concatenated strings or regular expressions.
 *
 */

public class GlobalVarRecoDialog extends Dialog {
    
    private final static String Copyright = "\u00a9 Copyright IBM Corp. 2007, 2013.";

	/** EDIT - Requests this dialog display the dialog box to edit an existing variable.*/
    public static int EDIT = 0;
    /** ADD - Requests this dialog display the dialog box to add a variable.*/
    public static int ADD  = 1;
    
    // Whether or not this dialog box is being used for ADD or EDIT
    // By default its an EDIT mode.
    private int iMode = EDIT;
    
    // The currently selected custom screen descriptor.
    private ECLSDCustom myScreenDescriptor = null; 
    
    // The screen description being modified by this dialog.
    private ECLScreenDesc myScreenDesc = null;
    // the current project context for this dialog.
    private IProject project; 
    // The dialog's main content, a global variable reco composite.
    private GlobalVarRecoComposite myComposite;
    // the title for this dialog.
	private String title;
    
	/** 
	 * GlobalVarRecoDialog Constructor.
	 * 
	 * @param parent <code>Shell</code>
	 * @param title <code>String</code>
	 * @param p <code>IProject</code>
	 * @param newScreenDesc <code>ECLScreenDesc</code>
	 * 
	 * @see com.ibm.eNetwork.ECL.ECLScreenDesc
	 */
	public GlobalVarRecoDialog(Shell parent,
            				   String title, IProject p,
            				   ECLScreenDesc newScreenDesc) {
		this(parent, title, p, newScreenDesc, null);
	}
	
	/** 
	 * GlobalVarRecoDialog Constructor.
	 * 
	 * @param parent <code>Shell</code>
	 * @param title <code>String</code>
	 * @param p <code>IProject</code>
	 * @param newScreenDesc <code>ECLScreenDesc</code>
	 * @param newScreenDescriptor <code>ECLSDCustom</code>
	 * 
	 * @see com.ibm.eNetwork.ECL.ECLScreenDesc
	 * @see com.ibm.eNetwork.ECL.screenreco.ECLSDCustom
	 */
	public GlobalVarRecoDialog(Shell parent,
							   String title, IProject p,
							   ECLScreenDesc newScreenDesc,
							   ECLSDCustom newScreenDescriptor) {
		super(parent);
		this.title = title;
		this.project = p;
		this.myScreenDesc = newScreenDesc;
		this.myScreenDescriptor = newScreenDescriptor;
	}
	
	/** 
	 * setMode
	 * Sets the mode to edit or add so that this dialog will know whether to add a new ECLSDCustom
	 * to the passed ECLScreenDesc or if it should edit a ECLSDCustom that has already been
	 * added to the passed ECLScreenDesc.
	 * 
	 * @param i - STATIC INTS provided (EDIT = 0, ADD = 1)
	 * 
	 */
	public void setMode(int i) {
		// Any value other than EDIT or ADD is treated as ADD.
		if (i == EDIT)
			this.iMode = EDIT;
		else if (i == ADD)
			this.iMode = ADD;
		else
			this.iMode = ADD;
	}
	
	/** 
	 * getMode
	 * Gets the mode of EDIT or ADD
	 * 
	 * @return - returns the mode 1 - add and 0 for edit.
	 * 		
	 */
	public int getMode() {
		return this.iMode;
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.jface.window.Window#configureShell(org.eclipse.swt.widgets.Shell)
	 */
	public void configureShell(Shell newShell)
	{
		super.configureShell(newShell);
		newShell.setText(title);
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.jface.dialogs.Dialog#createDialogArea(org.eclipse.swt.widgets.Composite)
	 */
	public Control createDialogArea(Composite parent)
	{
		Composite composite = (Composite) super.createDialogArea(parent);
		
        GridLayout layout = new GridLayout();
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		layout.numColumns = 1;
		layout.horizontalSpacing = 0;
		layout.verticalSpacing = 0;
		composite.setLayout(layout);
		composite.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_FILL));
		
		// Codepage 37 is used when the project has no application or no default connection.
		int codepage = 37;
		Application application = HatsResourceCache.getApplication(project);
        if (application != null) {
        	String connectionName = application.getDefaultHostConnectionName();
        	HodPoolSpec defaultConnection = (HodPoolSpec)HatsPlugin.getDefault().getResourceLoader().getConnection(application.getName(), connectionName);
        	if (defaultConnection != null) {
        		// The connection's codepage must be a decimal string; otherwise, parseInt throws
        		// out of dialog creation.
        		codepage = Integer.parseInt(defaultConnection.getCodePage(),10);
        	}
        }
        
		myComposite = new GlobalVarRecoComposite(composite, SWT.NONE, codepage);
		myComposite.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_FILL));
		
		// Every global variable in the project is offered so that descriptors can reference them.
		myComposite.setGlobalVariableArray(convertToStringArray(StudioFunctions.getAllGlobalVariables(project)));
		
		// A null descriptor is passed straight through in ADD mode.
		myComposite.setScreenDescriptor(myScreenDescriptor);
		
		return composite;
	}

	/**
     * Utility function to convert a vector to a string[].
     * @param v Vector
     * @return String[] from Vector v
     */
    private static String[] convertToStringArray(Vector v) {
        int iSize = v.size();
        String[] s = new String[iSize];
        
        for (int i=0;i<iSize;i++) {
            s[i]=(String)v.elementAt(i);
        }
        
        return s;    
    }
    
	/** 
	 * Actions taken when ok button is pressed.
	 */
	public void okPressed() {		
		// An invalid input keeps the dialog open, and no descriptor is changed.
		if (myComposite.isInputValid()) {
			if (iMode == EDIT)
				finalizeEdit();
			else if (iMode == ADD)
				finalizeAdd();
			
			setReturnCode(OK);
			close();
		}
	}
	
	// Finalizes the ECLSDCustom when the mode is EDIT
	private void finalizeEdit() {
		try {
			// If SetID rejects the text with VariableException, the ID is converted by
			// MacroVariables.doConvertForVars and set again.
			this.myScreenDescriptor.SetID(myComposite.getECLSDCustomID());
		} catch (VariableException ex) {
			// The retry happens inside the catch, so a second VariableException propagates out of
			// okPressed.
			this.myScreenDescriptor.SetID(MacroVariables.doConvertForVars(myComposite.getECLSDCustomID()));
		}
		// EDIT mode changes the existing descriptor in place and needs a non-null descriptor.
		this.myScreenDescriptor.SetInvertMatch(myComposite.isInvert());
		this.myScreenDescriptor.SetOptional(myComposite.isOptional());
	}
	
	// Finalizes the ECLSDCustom when the mode is ADD
	private void finalizeAdd() {
		// Invert and optional are set before the ID, so the new descriptor has them whichever
		// SetID path is taken.
		ECLSDCustom eclsd = new ECLSDCustom();
		eclsd.SetInvertMatch(myComposite.isInvert());
		eclsd.SetOptional(myComposite.isOptional());
		try {
			eclsd.SetID(myComposite.getECLSDCustomID());
	        // The descriptor is added only after its ID is accepted, and it is added once on
	        // either path.
	        this.myScreenDesc.AddDescriptor(eclsd);
		} catch (VariableException ex) {
			eclsd.SetID(MacroVariables.doConvertForVars(myComposite.getECLSDCustomID()));
	        this.myScreenDesc.AddDescriptor(eclsd);
		}
	}
}
