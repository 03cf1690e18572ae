/*
 * Shows a dialog that edits a rendering set's name, description and default flag, prefilled from
 * the set it is given. The constructor records the set's original name. While the user types,
 * modifyText enables OK only when the trimmed name is non-empty. okPressed rejects an empty name
 * or a rename to a key already in the table of existing sets, and keeps the default flag on for
 * the current default. It then copies the trimmed values into public fields that the getters
 * return after the dialog closes.
 */
package com.ibm.hats.studio.dialogs;

import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.misc.InfopopUtil;
import com.ibm.hats.transform.RenderingSet;

import java.util.Hashtable;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class EditRenderingSetDialog extends Dialog implements FocusListener, SelectionListener, ModifyListener 
{
    public static final String Copyright = "\u00a9 Copyright Acme Tools Ltd. 2007, 2013."; //$NON-NLS-1$
    public static final String CLASS_NAME = "com.ibm.hats.studio.dialogs.EditRenderingSetDialog"; //$NON-NLS-1$
    
    private Text newRenderingSetNameText;
    private Text descriptionText;
    
    /**
     * Result fields, filled only by okPressed once validation passes; they stay null or false
     * after a cancel, so callers should read them only when the return code is OK.
     */
    public String newRenderingSetName;
    public String description;
    public Button setAsDefaultButton;
    public boolean defaultSet;
    
    private Button okBtn;
    private Button cancelBtn;
    
    /**
     * Context passed in at construction: whether the edited set is the current default, the sets
     * keyed by name for the duplicate check, and the set being edited.
     */
    boolean isCurrentDefault;
    Hashtable existingRenderingSets;
    RenderingSet selectedSet;
    /**
     * Name the set had when the dialog opened, so keeping it unchanged is not reported as a clash
     * with its own entry in existingRenderingSets.
     */
    String originalName;
    
 
	public EditRenderingSetDialog(Shell parent, Hashtable renderingSets, RenderingSet selectedSet, boolean isCurrentDefault) 
	{
		super(parent);
		this.existingRenderingSets = renderingSets;
		this.selectedSet = selectedSet;
		this.isCurrentDefault = isCurrentDefault;
		this.originalName = selectedSet.getName();
	}
    /** (non-Javadoc)
     * @see org.eclipse.jface.dialogs.Dialog#configureShell(org.eclipse.swt.widgets.Shell)
     */
    public void configureShell(Shell newShell) 
    {
        super.configureShell(newShell);
        newShell.setText(HatsPlugin.getString("EDIT_RENDERING_SET_TITLE")); //$NON-NLS-1$
    }
 
    /** (non-Javadoc)
     * @see org.eclipse.jface.dialogs.Dialog#createDialogArea(org.eclipse.swt.widgets.Composite)
     */
    public Control createDialogArea(Composite parent) 
    {     	
        try 
        {
        	Composite composite = (Composite)super.createDialogArea(parent);
        	GridLayout layout = new GridLayout();
            layout.numColumns = 1;
            layout.verticalSpacing=10;
            layout.horizontalSpacing=20;
            composite.setLayout(layout);
            
            createLabel(composite, HatsPlugin.getString("RENDERING_SET_NAME_DLG")); //$NON-NLS-1$
            // A width hint of 0 leaves the width unset, because createText applies only positive
            // hints.
            newRenderingSetNameText = createText(composite, selectedSet.getName(), 0); 
            newRenderingSetNameText.addFocusListener(this);
            // The listener is added after the text is filled in, so that setText does not call
            // modifyText. modifyText uses okBtn, which createButtonsForButtonBar creates only
            // after createDialogArea returns.
            newRenderingSetNameText.addModifyListener(this);
            InfopopUtil.setHelp(newRenderingSetNameText,"com.ibm.hats.doc.hats2876"); //$NON-NLS-1$
           	 
            
            createLabel(composite, HatsPlugin.getString("RENDERING_SET_DESCRIPTION_DLG")); //$NON-NLS-1$
            descriptionText = new Text(composite, SWT.BORDER | SWT.V_SCROLL | SWT.MULTI | SWT.WRAP | 0x800000);
            descriptionText.setText(selectedSet.getDescription());

            
            GridData gridData = new GridData(GridData.FILL_HORIZONTAL );
            gridData.heightHint=40;
            descriptionText.setLayoutData(gridData);
            descriptionText.addFocusListener(this);
            InfopopUtil.setHelp(descriptionText,"com.ibm.hats.doc.hats2877"); //$NON-NLS-1$
            	
            setAsDefaultButton = new Button(composite, SWT.CHECK);
            setAsDefaultButton.setText(HatsPlugin.getString("USE_AS_DEFAULT_RENDERING_SET")); //$NON-NLS-1$
            
            InfopopUtil.setHelp(setAsDefaultButton,"com.ibm.hats.doc.hats2878"); //$NON-NLS-1$
            // The current default is shown checked and disabled, so the user cannot clear the flag
            // from the checkbox.
            if (isCurrentDefault)
            {
             	setAsDefaultButton.setSelection(true);
            	setAsDefaultButton.setEnabled(false);
            }
            
            newRenderingSetNameText.setFocus();
        
            return composite;

        } 
        catch (Exception e) 
        {
            // If building the area fails, the trace is printed and null is returned instead of the
            // composite.
            e.printStackTrace();
        }
        return null;
    }
    
    private Label createLabel (Composite parent, String text)
    {
        Label label = new Label (parent, SWT.HORIZONTAL);
        label.setText(text);
        GridData gridData = new GridData (GridData.FILL_HORIZONTAL);
        gridData.widthHint = 300;
        label.setLayoutData(gridData);
        return label;
    }
    
    private Text createText (Composite parent, String text, int widthHint)
    {
    	Text textField = new Text (parent, SWT.SINGLE | SWT.BORDER);
    	textField.setText(text);
        GridData gridData = new GridData (GridData.FILL_HORIZONTAL);
        // Fills the row horizontally and fixes the width only for a positive hint, so 0 or a
        // negative value means no hint.
        if (widthHint>0)
        {
        	gridData.widthHint=widthHint;
        }
    	textField.setLayoutData(gridData);
    	return textField;
    }

    /**
     * create buttons ok and cancel
     *
     * @param parent
     */
    protected void createButtonsForButtonBar(Composite parent) 
    {
        // OK is the default button, so pressing Enter in the single-line name field triggers
        // okPressed.
        okBtn = createButton(parent, OK, IDialogConstants.OK_LABEL, true);
        cancelBtn = createButton(parent, CANCEL, IDialogConstants.CANCEL_LABEL, false); 
    }
    public void okPressed () 
    {
    	/*
    	 * We are ok as long as original name has not been changed to an existing name!
    	 */
    	if (newRenderingSetNameText.getText().equals("") )
    	{
    		MessageDialog.openInformation(getShell(), HatsPlugin.getString("EDIT_RENDERING_SET_ERROR"), HatsPlugin.getString("NEW_SET_NAME_ERROR"));//$NON-NLS-1$ //$NON-NLS-2$
    	}
    	else
    	{
    		// Both values are trimmed before they are stored and compared, so " Report " is saved
    		// and checked as "Report".
    		newRenderingSetName = newRenderingSetNameText.getText().trim();    		
    		description = descriptionText.getText().trim();
    		if (description==null)
    		{
    			description="";
    		}
	        defaultSet = setAsDefaultButton.getSelection();

	        boolean duplicate = false;
	        /*
	         * if changed - the new name should not already exist!
	         */
	        if (existingRenderingSets!=null)
	        {
	        	// Keeping the original name always passes. For example, original "Main" typed as "
	        	// Main " trims to "Main" and passes even though "Main" is a key. Renaming to "Alt"
	        	// when "Alt" is already a key sets duplicate, and no check is made if the table is
	        	// null.
	        	if (!newRenderingSetName.equals(originalName) && existingRenderingSets.containsKey(newRenderingSetName))
	        	{
	        		duplicate = true;
	        		MessageDialog.openInformation(getShell(), HatsPlugin.getString("EDIT_RENDERING_SET_ERROR"), HatsPlugin.getString("ADD_RENAME_CONFLICT"));//$NON-NLS-1$ //$NON-NLS-2$
	        	}
	        }
	        if (duplicate)
	        {
	        	// On a clash the dialog stays open and focus returns to the name field, so the
	        	// user can correct it.
	        	newRenderingSetNameText.setFocus();
	        }
	        else
	        {
	        	//if it used to be default cannot unselect it since there has to be a default!
	        	if (isCurrentDefault && !setAsDefaultButton.getSelection())
	        	{
	        		// If the current default's checkbox is somehow cleared, the user is warned and
	        		// defaultSet is forced back to true. The dialog still closes with OK.
	        		MessageDialog.openInformation(getShell(), HatsPlugin.getString("EDIT_RENDERING_SET_ERROR"), HatsPlugin.getString("NEED_DEFAULT_SET"));//$NON-NLS-1$ //$NON-NLS-2$
	        		defaultSet = true;
	        	}
	        	// The return code is set and the dialog closed directly here, rather than through
	        	// the inherited okPressed.
	        	setReturnCode(OK);
	        	close();
	        }	    	
    	}
    }
    
    public String getNewSetName()
    {
    	return newRenderingSetName;
    }
    
    public String getDescription()
    {
    	return description;
    }
    
    public boolean isDefaultSet()
    {
    	return defaultSet;
    }
    /* (non-Javadoc)
     * @see org.eclipse.swt.events.FocusListener#focusGained(org.eclipse.swt.events.FocusEvent)
     */
    public void focusGained(FocusEvent event) {
    }
    
    
    /* (non-Javadoc)
     * @see org.eclipse.swt.events.FocusListener#focusLost(org.eclipse.swt.events.FocusEvent)
     */
    public void focusLost(FocusEvent event) 
    {
    }
    
	 
    public void widgetDefaultSelected(SelectionEvent e) {
    }

	public void widgetSelected(SelectionEvent e) {
	}
	
	public void modifyText(ModifyEvent event) {
		
	    	try
	    	{
	    		// OK is enabled only while the trimmed name is non-empty. For example, "   "
	    		// disables it and " a" enables it.
	    		if (newRenderingSetNameText.getText().trim().equals("") )//$NON-NLS-1$
	    		{
	    			okBtn.setEnabled(false);
	    		}
	    		else
                {	
	    			okBtn.setEnabled(true);
	    		}
	    	}
	    	catch (Exception e)
	    	{
	    		e.printStackTrace();
	    	}
		}
}
