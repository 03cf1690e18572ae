/*
 * Opens a preview dialog for a thumbnail whose data is a host screen. When a preview is requested,
 * the handler builds a PreviewDialog parented to the thumbnail composite's shell and opens it. The
 * dialog keeps the screen, titles its shell, fills its client area with a HostScreenComposite that
 * stretches with the window, and offers a single OK button.
 */
package com.ibm.hats.vme.misc;

import com.ibm.hats.common.HostScreen;
import com.ibm.hats.studio.composites.HostScreenComposite;
import com.ibm.hats.vme.Messages;
import com.ibm.hats.vme.thumbnails.IPreviewHandler;
import com.ibm.hats.vme.thumbnails.ThumbnailItem;
import com.ibm.hats.vme.thumbnails.ThumbnailsComposite;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

public class HostScreenPreviewHandler implements IPreviewHandler {
    private static final String COPYRIGHT = "© Copyright Example Vendor 2007, 2013.";
    
    public HostScreenPreviewHandler() {
    }
    
    /* (non-Javadoc)
     * @see com.ibm.hats.vme.thumbnails.IPreviewHandler#handlePreview(com.ibm.hats.vme.thumbnails.ThumbnailsComposite, com.ibm.hats.vme.thumbnails.ThumbnailItem)
     */
    public void handlePreview(ThumbnailsComposite thumbnailComposite, ThumbnailItem thumbnailItem) {
        // The item's data is cast straight to HostScreen, so any item routed to this handler must
        // carry a HostScreen or a ClassCastException is thrown here.
        PreviewDialog dialog = new PreviewDialog(thumbnailComposite.getShell(), (HostScreen)thumbnailItem.getData());
        dialog.open();
    }
    
    public static class PreviewDialog extends Dialog {

        private HostScreen hostScreen;
        
        public PreviewDialog(Shell parentShell, HostScreen hostScreen) {
            super(parentShell);
            this.hostScreen = hostScreen;
        }

        /* (non-Javadoc)
         * @see org.eclipse.jface.window.Window#configureShell(org.eclipse.swt.widgets.Shell)
         */
        protected void configureShell(Shell newShell) {
            super.configureShell(newShell);
            newShell.setSize(800, 600);
            newShell.setText(Messages.getString("HostScreenPreviewHandler.dialogTitle")); //$NON-NLS-1$
        }
        
        /* (non-Javadoc)
         * @see org.eclipse.jface.dialogs.Dialog#createDialogArea(org.eclipse.swt.widgets.Composite)
         */
        protected Control createDialogArea(Composite parent) {
            Composite c = (Composite)super.createDialogArea(parent);
            HostScreenComposite hsc = new HostScreenComposite(c,hostScreen, false, -1, false, false, false, false);
            // Fill plus grab in both directions makes the screen composite take all spare space in
            // the dialog area and follow the shell as it is resized.
            GridData gridData = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_FILL | 
                    GridData.GRAB_HORIZONTAL | GridData.GRAB_VERTICAL);
            hsc.setLayoutData(gridData);
            return c;
        }
        
        /* (non-Javadoc)
         * @see org.eclipse.jface.dialogs.Dialog#createButtonsForButtonBar(org.eclipse.swt.widgets.Composite)
         */
        protected void createButtonsForButtonBar(Composite parent) {
            // OK is the only button and is the default, so pressing Enter closes the dialog as
            // well.
            createButton(parent, OK, IDialogConstants.OK_LABEL, true);
        }
        
        /* (non-Javadoc)
         * @see org.eclipse.jface.window.Window#getShellStyle()
         */
        protected int getShellStyle() {
            // A fixed style is returned, so any shell style set through the base class, such as a
            // modality flag, has no effect; RESIZE lets the user enlarge the preview.
            return SWT.BORDER | SWT.CLOSE | SWT.RESIZE;
        }
        
        
    }

}
