/*
 * Shows a centered, dark-gray message on a white panel, starting with the no-screen-capture text
 * from the message bundle. Mouse listeners added to the panel are also added to the label, and
 * setMessage swaps the text and lays the panel out again so the centering fits the new length.
 */
package com.ibm.hats.vme.composites;

import com.ibm.hats.vme.Messages;
import com.ibm.hats.vme.misc.CenteringLayout;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.MouseListener;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

public class NoAssociatedScreenComposite extends Composite 
{
    protected Label noScreenAssociatedLabel;

    public NoAssociatedScreenComposite(Composite parent, int style)
    {
        super(parent, style);      
        
        setLayout(new CenteringLayout());
        setBackground(parent.getDisplay().getSystemColor(SWT.COLOR_WHITE));
        
        noScreenAssociatedLabel = new Label(this, SWT.CENTER);
        noScreenAssociatedLabel.setText(Messages.getString("GeneralScreenPropertiesPage.no_screen_capture")); //$NON-NLS-1$
        noScreenAssociatedLabel.setForeground(parent.getDisplay().getSystemColor(SWT.COLOR_DARK_GRAY));
        noScreenAssociatedLabel.setBackground(parent.getDisplay().getSystemColor(SWT.COLOR_WHITE));
        
        layout(true);
    }

    public void addMouseListener(MouseListener listener)
    {
        super.addMouseListener(listener);
        // Without this, clicks that land on the label would not reach a listener added to the
        // panel.
        noScreenAssociatedLabel.addMouseListener(listener);
    }
    
    public void setMessage(String message)
    {
        noScreenAssociatedLabel.setText(message);
        // A new layout pass recenters the label after its preferred size changes with the new
        // text.
        layout(true);
    }    
}
