package com.ibm.hats.studio.dialogs;

import com.ibm.eNetwork.ECL.ECLScreenDesc;
import com.ibm.eNetwork.ECL.screenreco.ECLSDAttrib;
import com.ibm.hats.common.HostScreen;
import com.ibm.hats.studio.composites.ColorScreenRecoComposite;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * A dialog in which the user can specify information for a color screen recognition
 * descriptor
 */
public class ColorScreenRecoDialog extends Dialog implements ModifyListener {

    public static final String Copyright = "\u00a9 Copyright IBM Corp. 2007, 2013.";

    /** Class name */
    public static final String CLASS_NAME =
        "com.ibm.hats.studio.dialogs.ColorScreenRecoDialog"; //$NON-NLS-1$

    /** Mode constants */
    public static int EDIT = 0;
    public static int ADD = 1;

    /** Mode of operation */
    private int iMode = EDIT;

    /** The screen descriptor being edited */
    private ECLSDAttrib myScreenDescriptor = null;

    /** Used when ADD is the mode */
    private ECLScreenDesc myScreenDesc = null;

    /** A HostScreen instance */
    private HostScreen myHostScreen;

    /** The Composite that manages all of the design-time widgets */
    private ColorScreenRecoComposite myComposite;

    /** The Ok button of the dialog */
    private Button okButton;

    /** The Row widget */
    private Text rowField;

    /** The Column widget */
    private Text colField;

    private String title;

    /**
     * Constructor. Dialog should be launched if the user is adding a new descriptor
     * @param newScreenDesc		ECLScreenDesc in which an ECLSDAttrib instance will be added
     * 							upon completion of the dialog
     * @param newHostScreen		The host screen used for retrieving host data
     */
    public ColorScreenRecoDialog(Shell parent, String title,
    	ECLScreenDesc newScreenDesc, HostScreen newHostScreen) {
        this(parent, title, newScreenDesc, newHostScreen, null);
        iMode = ADD;
    }

    /**
     * Constructor. Dialog should be launched if the user is editing an existing descriptor
     * @param newScreenDesc		ECLScreenDesc in which the ECLSDAttrib instance is contained
     * @param newHostScreen		The host screen used for retrieving host data
     * @param newScreenDescriptor	The descriptor being edited
     */
    public ColorScreenRecoDialog(Shell parent, String title,
    	ECLScreenDesc newScreenDesc, HostScreen newHostScreen, ECLSDAttrib newScreenDescriptor) {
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

        // The composite is given the host screen and descriptor right after construction; in ADD
        // mode the descriptor is null.
        myComposite = new ColorScreenRecoComposite(composite, SWT.NONE);
        myComposite.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_FILL));
        myComposite.setHostScreen(myHostScreen);
        myComposite.setScreenDescriptor(myScreenDescriptor);

        // Row and column edits re-check whether OK may be enabled after every keystroke.
        rowField = myComposite.getRowField();
        rowField.addModifyListener(this);
        colField = myComposite.getColField();
        colField.addModifyListener(this);

        return composite;
    }

    /* (non-Javadoc)
     * @see org.eclipse.jface.dialogs.Dialog#createButtonBar(Composite)
     */
    public Control createButtonBar(Composite parent) {
        Composite composite = (Composite) super.createButtonBar(parent);
        // The OK button exists only once the button bar is built, so the initial enabled state is
        // set here rather than in createDialogArea.
        okButton = getButton(IDialogConstants.OK_ID);
        enableOkButton();
        return composite;
    }

    /* (non-Javadoc)
     * @see org.eclipse.jface.dialogs.Dialog#okPressed()
     */
    public void okPressed() {
        // When the input is invalid the dialog stays open and nothing is written to any
        // descriptor.
        if (myComposite.isInputValid()) {
            if (iMode == EDIT) {
                finalizeEdit();
            } else if (iMode == ADD) {
                finalizeAdd();
            }
            // The return code is set and the dialog closed directly instead of calling
            // super.okPressed.
            setReturnCode(OK);
            close();
        }
    }

    /**
     * Finishes an edit, modifying myScreenDescriptor with user inputs
     */
    private void finalizeEdit() {
        // In EDIT mode the existing descriptor is changed in place, so the caller's ECLScreenDesc
        // sees the new values without a new add.
        myScreenDescriptor.SetAttrib(myComposite.getColorHexValue());
        myScreenDescriptor.SetRow(myComposite.getRow());
        myScreenDescriptor.SetCol(myComposite.getCol());
        myScreenDescriptor.SetInvertMatch(myComposite.isInvert());
        myScreenDescriptor.SetOptional(myComposite.isOptional());
    }

    /**
     * Finishes an add, constructing a new ECLSDAttrib and adding it to myScreenDesc
     */
    private void finalizeAdd() {
        // The invert flag is passed to the constructor and then set again explicitly; the meaning
        // of the literal 2 is not stated here.
        ECLSDAttrib eclsd =
            new ECLSDAttrib(myComposite.getColorHexValue(), myComposite.getRow(),
                            myComposite.getCol(), 2,
                            myComposite.isInvert());
        eclsd.SetInvertMatch(myComposite.isInvert());
        eclsd.SetOptional(myComposite.isOptional());
        // In ADD mode myScreenDesc must be non-null, since the new descriptor is appended to it.
        myScreenDesc.AddDescriptor(eclsd);
    }

    /* (non-Javadoc)
     * @see org.eclipse.swt.events.ModifyListener#modifyText(ModifyEvent)
     */
    public void modifyText(ModifyEvent e) {
        enableOkButton();
    }

    /**
     * Enables the Ok button if both row and column are non-empty
     */
    private void enableOkButton() {
        // Modify events can arrive while the dialog area is built, before createButtonBar has
        // stored the OK button.
        if (okButton == null) {
            return;
        }

        // Only emptiness is checked here; whether the numbers are valid is left to isInputValid
        // when OK is pressed.
        if (!rowField.getText().equals("") && !colField.getText().equals("")) //$NON-NLS-1$ //$NON-NLS-2$
        {
            okButton.setEnabled(true);
        } else {
            okButton.setEnabled(false);
        }
    }
}
