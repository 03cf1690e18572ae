package com.ibm.hats.studio.dialogs;

import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.misc.InfopopUtil;
import com.ibm.hats.studio.misc.IntegerVerifier;

import java.util.Locale;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * A dialog to display and configure the advanced extraction screen global variable attributes
 * It contains an index indiciating at which position of the current selected text(s)
 * to extract and a shared box to indicate whether or not it the globals variable is shared.
 */
public class GlobalVarRecoAdvDialog extends Dialog {
	
	private final static String Copyright = "\u00a9 Copyright IBM Corp. 2007, 2013.";
	
	// the fixed width for the index entry field.
	private static final int TEXT_WIDTH_HINT = 24;

	// Reco global variable is shared indicator
	private boolean isShared = false;
	
	// global variable index value
	private String index = "-1";
	
	// Dialog title
	private String title;
	
	// index label
	private Label indexLabel;
	
	// index text entry field
	private Text indexField;
	
	// shared button
	private Button sharedButton;

	/**
	 * GlobalVarRecoAdvDialog Constructor
	 * @param parent The parent <code>Shell</code> of this dialog.
	 * @param title The title of this dialog.
	 */
	public GlobalVarRecoAdvDialog(Shell parent, String title) {
		super(parent);
		this.title = title;
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.jface.window.Window#configureShell(org.eclipse.swt.widgets.Shell)
	 */
	public void configureShell(Shell newShell) {
		super.configureShell(newShell);
		newShell.setText(title);
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.jface.dialogs.Dialog#createDialogArea(org.eclipse.swt.widgets.Composite)
	 */
	public Control createDialogArea(Composite parent) {
		Composite composite = (Composite) super.createDialogArea(parent);
		
        GridLayout layout = new GridLayout();
		layout.marginHeight = 10;
        // Mirrored Arabic locales get a wider side margin; any locale string containing "ar"
        // matches.
        if( StudioFunctions.isMirroredHATS() && Locale.getDefault().toString().toLowerCase().indexOf("ar") != -1)
            layout.marginWidth = 30;
        else
		layout.marginWidth = 10;
		layout.numColumns = 2;
		layout.horizontalSpacing = 4;
		layout.verticalSpacing = 4;
		composite.setLayout(layout);
		composite.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_FILL));
		
		// Instructions
		Label descriptionLabel = new Label(composite, SWT.LEFT);
		descriptionLabel.setText(HatsPlugin.getString("GV_Reco_adv_attrib_text"));
		descriptionLabel.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));
		((GridData)descriptionLabel.getLayoutData()).horizontalSpan = 2;
		
		indexLabel = new Label(composite, SWT.LEFT);
		indexLabel.setText(HatsPlugin.getString("index_gv"));
		indexLabel.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING));
		
		indexField = new Text(composite, SWT.SINGLE | SWT.BORDER);
		// The verifier limits typed input to integers.
		indexField.addVerifyListener(new IntegerVerifier(false));
		GridData gridData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		gridData.widthHint = TEXT_WIDTH_HINT;
		indexField.setLayoutData(gridData);
		// An index of -1 means unset and leaves the field empty; a non-numeric index is ignored
		// the same way.
		try {
			int i = Integer.parseInt(index);
			if (i != -1) {
				indexField.setText(index);
			}
		} catch (NumberFormatException nfe) {}
		
        // create the shared button
        sharedButton = new Button(composite, SWT.CHECK);
		sharedButton.setText(HatsPlugin.getString("shared_gv"));
        gridData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
        gridData.horizontalSpan = 2;
        sharedButton.setLayoutData(gridData);
		sharedButton.setSelection(isShared);

		InfopopUtil.setHelp(indexField, "com.ibm.hats.doc.hats1470");
		InfopopUtil.setHelp(sharedButton, "com.ibm.hats.doc.hats0574");

		return composite;
	}
	
	/** setIndex
	 *  Sets the index value of this new Global Variable
	 * 
	 *  @param newIndex - The new index for this Global Variable
	 */
	public void setIndex(String newIndex) {
		// The value is stored unparsed; getIndex turns an unparsable value into -1.
		this.index = newIndex;
	}
	
	/** getIndex
	 *  Gets the index value of this Global Variable
	 * 
	 *  @return int returns a interger or -1 if not set.
	 */
	public int getIndex() {
		// An empty or non-numeric index, such as from a blank field after OK, returns -1.
		try {
			return Integer.parseInt(index);
		}
		catch (NumberFormatException nfe) {}
		return -1;
	}
	
	/** setShared
	 *  Sets the shared boolean value in that allows the GV associated in HATS to know if its shared between all apps.
	 * 
	 *  @param newShared - true (true) or (false)
	 */
	public void setShared(boolean newShared) {
		this.isShared = newShared;
	}
	
	/** getShared
	 *  Gets the shared boolean value.
	 * 
	 *  @return boolean returns true or false.
	 */
	public boolean getShared() {
		return this.isShared;
	}

	/**
     * Override Dialog.okPressed().  Called when the 'OK' button is pressed.
     * Always set the return code to OK and close the dialog.
     */
	public void okPressed() {
		// These widgets exist only after the dialog area is created, so OK must come from an open
		// dialog.
		isShared=sharedButton.getSelection();
		index=indexField.getText();
	    setReturnCode(OK);
	    close();
	}
}
