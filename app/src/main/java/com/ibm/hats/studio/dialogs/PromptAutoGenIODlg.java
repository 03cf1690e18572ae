/*
 * A yes/no question dialog that adds a separator and a "do not show" checkbox below the message.
 * Toggling the checkbox updates a flag through this class's own selection listener. The caller
 * opens the dialog and then reads both the pressed button and isDoNotShow().
 */
package com.ibm.hats.studio.dialogs;

import com.ibm.hats.studio.HatsPlugin;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

public class PromptAutoGenIODlg extends MessageDialog implements SelectionListener{
	private static final String Copyright = "© Copyright Example Vendor 2007, 2013."; 	//$NON-NLS-1$
	
	Button doNotDisplayAgain;
	/**
	 * Stays false unless the user ticks the checkbox. It keeps its value after the dialog closes,
	 * so callers can read it once open() has returned.
	 */
	boolean doNotShow = false;		
	
	public PromptAutoGenIODlg(Shell parentShell) {		
		// Button labels map to return codes by position: Yes is 0 and No is 1, and the last
		// argument makes 0 the default.
		super(parentShell, 
			HatsPlugin.getString("Auto_generate_io"), //$NON-NLS-1$
			null, // accept the default window icon			
			HatsPlugin.getString("Prompt_auto_generate_io"),  //$NON-NLS-1$
			MessageDialog.QUESTION,
			new String[] {IDialogConstants.YES_LABEL, IDialogConstants.NO_LABEL},
			0); // 'YES' is the default answer		
	}
	
	protected Control createCustomArea(Composite parent) {						 					
		//This is actually a simple separator
		Label separator = new Label( parent, SWT.SEPARATOR | SWT.HORIZONTAL );
		separator.setLayoutData( new GridData( GridData.FILL_HORIZONTAL ) );
		
		doNotDisplayAgain = new Button( parent, SWT.CHECK );
		doNotDisplayAgain.setText(HatsPlugin.getString("Do_not_show")); //$NON-NLS-1$
		doNotDisplayAgain.addSelectionListener(this);		 
		return doNotDisplayAgain;
	}
	
	public void widgetSelected(SelectionEvent event) {
		// Only the checkbox registers this listener, and the identity check keeps any other widget
		// from changing the flag.
		if(event.widget == doNotDisplayAgain){
			doNotShow = doNotDisplayAgain.getSelection();											
		}
	}

	public void widgetDefaultSelected(SelectionEvent event) {		
		
	}
	
	public boolean isDoNotShow(){
		return this.doNotShow;
	}
}
