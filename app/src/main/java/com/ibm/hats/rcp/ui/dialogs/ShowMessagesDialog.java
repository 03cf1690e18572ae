/*
 * Shows a list of messages in a resizable dialog with a single OK button, inside one read-only,
 * wrapping, scrollable text area. Throwables are rendered as full stack traces through
 * Util.getStackTrace, and other objects by their toString followed by a blank line. The title is
 * applied in create, once the shell exists.
 */
package com.ibm.hats.rcp.ui.dialogs;

import com.ibm.hats.util.Util;

import java.util.Iterator;
import java.util.List;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * Displays messages to the user.
 */
public class ShowMessagesDialog extends Dialog 
{
    
    private static final String COPYRIGHT = 
        "\u00a9 Copyright IBM Corp. 2007, 2011.";
    
    private String title;
    private List messages;
    private Text textField;
    public ShowMessagesDialog(Shell parentShell, String title, List messages)
    {
        super(parentShell);
        
        this.title = title;
        this.messages = messages;
        
        // Adds resize, minimize and maximize to the default shell style so long traces can be read
        // in a larger window.
        setShellStyle(getShellStyle() | SWT.RESIZE | SWT.MIN | SWT.MAX);
    }
    
    /* (non-Javadoc)
     * @see org.eclipse.jface.window.Window#create()
     */
    public void create() {
        super.create();
        // Set the title if a title is specified
        if (this.title != null && getShell() != null) {
            getShell().setText(this.title);
        }
    }
    
    
    
    
    /* (non-Javadoc)
     * @see org.eclipse.jface.dialogs.Dialog#createButtonsForButtonBar(org.eclipse.swt.widgets.Composite)
     */
    protected void createButtonsForButtonBar(Composite parent) {
        createButton(parent, IDialogConstants.OK_ID, IDialogConstants.OK_LABEL, true);
    }
    
    /* (non-Javadoc)
     * @see org.eclipse.jface.dialogs.Dialog#createDialogArea(org.eclipse.swt.widgets.Composite)
     */
    protected Control createDialogArea(Composite parent) {
        Composite composite = (Composite)super.createDialogArea(parent);
        
        // FILL_BOTH on both the dialog area and the text lets the text grow with the shell; the
        // hints below set only its starting size of 620 by 380 pixels.
        GridData data = new GridData(GridData.FILL_BOTH);
        composite.setLayoutData(data);
        
        int textFieldHints = SWT.BORDER |
        SWT.V_SCROLL |
        SWT.H_SCROLL |
        SWT.WRAP;
        
        this.textField = new Text(composite, textFieldHints);
        data = new GridData(GridData.FILL_BOTH);
        data.widthHint = 620;
        data.heightHint = 380;
        this.textField.setLayoutData(data);
        
        this.textField.setEditable(false);
        
        String newText = null;
        String lineSep = System.getProperty("line.separator");
        // messages must not be null, since its iterator is taken directly; entries are appended in
        // list order.
        for (Iterator iter = this.messages.iterator(); iter.hasNext();) {
            Object o = iter.next();
            if (o instanceof Throwable) {
                Throwable t = (Throwable) o;
                this.textField.getCharCount();
                newText = Util.getStackTrace(t) + lineSep;
                this.textField.append(newText);
            } else if (o == null) {
                // A null entry appears as the text null followed by a single line separator,
                // without the blank line that other objects get.
                newText = o + lineSep;
                this.textField.append(newText);
            } else {
                newText = o.toString() + lineSep + lineSep;
                this.textField.append(newText);
            }
            
        }
        
        return composite;
    }
    
    
    
    
}
