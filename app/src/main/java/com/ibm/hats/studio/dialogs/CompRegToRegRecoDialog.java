package com.ibm.hats.studio.dialogs;

import com.ibm.eNetwork.ECL.ECLScreenDesc;
import com.ibm.eNetwork.ECL.VariableException;
import com.ibm.eNetwork.ECL.macrovariable.MacroVariables;
import com.ibm.eNetwork.ECL.screenreco.ECLSDCustom;
import com.ibm.hats.common.HostScreen;
import com.ibm.hats.studio.composites.CompRegToRegRecoComposite;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

/**
 * A dialog in which the user can specify information for a screen recognition
 * descriptor using a comparison between registers
 */
public class CompRegToRegRecoDialog extends Dialog {

    private static final String Copyright = "\u00a9 Copyright IBM Corp. 2007, 2013.";

    /** Mode constants */
    public static int EDIT = 0;
    public static int ADD = 1;

    /** Mode of operation */
    private int iMode = EDIT;

    /** The screen descriptor being edited */
    private ECLSDCustom myScreenDescriptor = null;

    /** Used when ADD is the mode */
    private ECLScreenDesc myScreenDesc = null;

    /** A HostScreen instance */
    private HostScreen myHostScreen;

    /** The Composite that manages all of the design-time widgets */
    private CompRegToRegRecoComposite myComposite;

    private String title;

    /**
     * Constructor. Dialog should be launched if the user is adding a new descriptor
     * @param newScreenDesc		ECLScreenDesc in which an ECLSDCustom instance will be added
     * 							upon completion of the dialog
     * @param newHostScreen		The host screen used for retrieving host data
     */
    public CompRegToRegRecoDialog(Shell parent, String title,
    	ECLScreenDesc newScreenDesc, HostScreen newHostScreen) {
        this(parent, title, newScreenDesc, newHostScreen, null);
    }

    /**
     * Constructor. Dialog should be launched if the user is editing an existing descriptor
     * @param newScreenDesc		ECLScreenDesc in which the ECLSDCustom instance is contained
     * @param newHostScreen		The host screen used for retrieving host data
     * @param newScreenDescriptor	The descriptor being edited
     */
    public CompRegToRegRecoDialog(Shell parent, String title,
    	ECLScreenDesc newScreenDesc, HostScreen newHostScreen, ECLSDCustom newScreenDescriptor) {
        super(parent);
        this.title = title;
        myScreenDesc = newScreenDesc;
        myHostScreen = newHostScreen;
        myScreenDescriptor = newScreenDescriptor;
    }

    /************************************************************************
     ****** Accessors
     ************************************************************************/

    /**
     * Used to set either ADD or EDIT for this dialog
     * @param mode	Can be either ADD or EDIT (defaults to ADD)
     */
    public void setMode(int mode) {
        // Any value other than EDIT or ADD falls back to ADD.
        if (mode == EDIT) {
            iMode = EDIT;
        } else if (mode == ADD) {
            iMode = ADD;
        } else // only defined for modes of EDIT and ADD
        {
            iMode = ADD;
        }
    }

    /**
     * @return int 	Returns the mode of this dialog
     */
    public int getMode() {
        return iMode;
    }

    /* (non-Javadoc)
     * @see org.eclipse.jface.window.Window#configureShell(Shell)
     */
    public void configureShell(Shell newShell) {
        super.configureShell(newShell);
        newShell.setText(title);
    }

    /* (non-Javadoc)
     * @see org.eclipse.jface.dialogs.Dialog#createDialogArea(Composite)
     */
    public Control createDialogArea(Composite parent) {
        Composite composite = (Composite) super.createDialogArea(parent);

        GridLayout layout = new GridLayout();
        layout.marginHeight = 0;
        layout.marginWidth = 0;
        layout.numColumns = 1;
        layout.horizontalSpacing = 0;
        layout.verticalSpacing = 0;
        composite.setLayout(layout);
        composite.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_FILL));

        // Without a host screen the composite is given code page 37 as its default.
        myComposite = new CompRegToRegRecoComposite(composite, SWT.NONE, myHostScreen != null?myHostScreen.GetCodePage():37);
        myComposite.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_FILL));
        myComposite.setHostScreen(myHostScreen);
        // The mode is set before createDialogArea runs, so setMode must be called before the
        // dialog opens to have an effect here.
        if(iMode == EDIT)
        	myComposite.setEditMode(iMode);
        myComposite.setScreenDescriptor(myScreenDescriptor);

        return composite;
    }

    /* (non-Javadoc)
     * @see org.eclipse.jface.dialogs.Dialog#okPressed()
     */
    public void okPressed() {
        if (myComposite.isInputValid()) {
            if (iMode == EDIT) {
                finalizeEdit();
            } else if (iMode == ADD) {
                finalizeAdd();
            }
            setReturnCode(OK);
            close();
        }
    }

    /**
     * Finishes an edit, modifying myScreenDescriptor with user inputs
     */
    private void finalizeEdit() {
    	try {
            // If the ID is rejected with a VariableException, it is converted for variables and
            // set again; a second failure is not caught.
            myScreenDescriptor.SetID(myComposite.getECLSDCustomID());
    	}
    	catch(VariableException ex) {
    		myScreenDescriptor.SetID(MacroVariables.doConvertForVars(myComposite.getECLSDCustomID()));
    	}
        myScreenDescriptor.SetInvertMatch(myComposite.isInvert());
        myScreenDescriptor.SetOptional(myComposite.isOptional());
    }

    /**
     * Finishes an add, constructing a new ECLSDCustom and adding it to myScreenDesc
     */
    private void finalizeAdd() {
        // The invert and optional flags are set before the ID, so they are in place whatever path
        // adds the descriptor.
        ECLSDCustom eclsd = new ECLSDCustom();
        eclsd.SetInvertMatch(myComposite.isInvert());
        eclsd.SetOptional(myComposite.isOptional());
        try {
        	eclsd.SetID(myComposite.getECLSDCustomID());
        	// The descriptor is added only after its ID is set, on either the normal or the
        	// converted path.
        	myScreenDesc.AddDescriptor(eclsd);
        }
        catch(VariableException ex) {
    		eclsd.SetID(MacroVariables.doConvertForVars(myComposite.getECLSDCustomID()));
        	myScreenDesc.AddDescriptor(eclsd);
        }
    }
}
