/*
 * Hosts the control of a BlockScreenRegionPropertyEditor in a modal JFace dialog titled for
 * editing a screen region. The OK button follows the editor: it starts in a state based on
 * getValue, and each property change event from the editor re-enables it only when
 * isSelectedRegionValid is true. The listener is removed when the OK button is disposed.
 */
package com.ibm.hats.studio.jve;

import com.ibm.hats.studio.HatsPlugin;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

class BlockScreenRegionPropertyDialogEditor extends Dialog 
{
	private BlockScreenRegionPropertyEditor propertyEditor;
	private PropertyChangeListener changeListener;

    public BlockScreenRegionPropertyDialogEditor(Shell shell, BlockScreenRegionPropertyEditor propertyEditor)
    {
        super(shell);
        this.propertyEditor = propertyEditor;
    }

    protected void configureShell(Shell shell)
    {
        super.configureShell(shell);
        shell.setText(HatsPlugin.getString("EDIT_SCREEN_REGION"));
    }
    
    protected Control createDialogArea(Composite parent)
    {
		// The editor's control fills the whole dialog area and grows with the dialog.
		Composite composite = new Composite(parent, SWT.NONE);
		composite.setLayout(new GridLayout());

		Control control = propertyEditor.createControl(composite, SWT.NONE);
		GridData gd = new GridData();
		gd.grabExcessHorizontalSpace = true;
		gd.grabExcessVerticalSpace = true;
		gd.horizontalAlignment = GridData.FILL;
		gd.verticalAlignment = GridData.FILL;
		control.setLayoutData(gd);
		
		applyDialogFont(composite);
		
        return composite;
    }
    
    protected void createButtonsForButtonBar(Composite parent)
    {
        super.createButtonsForButtonBar(parent);
        // OK is disabled first, then the listener below and the last line of this method set its
        // real state.
        final Button okButton  = getButton(OK);
        okButton.setEnabled(false);
        changeListener = new PropertyChangeListener() {
        	public void propertyChange(PropertyChangeEvent evt) {
        		okButton.setEnabled(propertyEditor.isSelectedRegionValid());
        	}
        };
        propertyEditor.addPropertyChangeListener(changeListener);
        // Removing the listener on dispose stops the editor's later change events from touching a
        // button that no longer exists.
        okButton.addDisposeListener(new DisposeListener() {
        	public void widgetDisposed(DisposeEvent e) {
        		if (propertyEditor!=null)
        			propertyEditor.removePropertyChangeListener(changeListener);
        	}
        });
        // The first state depends only on whether the editor yields a value; from the first change
        // on, the range check decides.
        okButton.setEnabled(propertyEditor.getValue()!=null);
    }
    
    
}
