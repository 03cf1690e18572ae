/*
 * Modal, resizable dialog that wraps a ScreenSelectionComposite so the user can pick one of a
 * project's screens from thumbnails, starting at defaultSelection. The dialog listens to the
 * composite's thumbnails. A default selection (such as a double-click) confirms as if OK were
 * pressed, while a plain selection is left to the composite. After the dialog closes, getSelection
 * reads the chosen item's id back from the composite.
 */
package com.ibm.hats.vme.dialog;

import com.ibm.hats.vme.Messages;
import com.ibm.hats.vme.composites.ScreenSelectionComposite;
import com.ibm.hats.vme.thumbnails.IThumbnailListener;
import com.ibm.hats.vme.thumbnails.ThumbnailItem;
import com.ibm.hats.vme.thumbnails.ThumbnailsComposite;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

public class ScreenSelectionDialog extends Dialog implements IThumbnailListener
{
	private IProject project;
	private ScreenSelectionComposite screenSelectionComposite;
	private String defaultSelection;
	
	/**
	 * @param parentShell
	 */
	public ScreenSelectionDialog(Shell parentShell, IProject project, String defaultSelection)
	{
		super(parentShell);
		this.project = project;
		this.defaultSelection = defaultSelection;
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.jface.dialogs.Dialog#createDialogArea(org.eclipse.swt.widgets.Composite)
	 */
	@Override
	protected Control createDialogArea(Composite parent)
	{
		Composite composite = (Composite) super.createDialogArea(parent);
		// The FillLayout holder lets the selection composite fill the grid cell, and FILL_BOTH
		// lets it grow with the resizable shell.
		Composite holder = new Composite(composite, SWT.NULL);
		holder.setLayout(new FillLayout());
		holder.setLayoutData(new GridData(GridData.FILL_BOTH));

		screenSelectionComposite = new ScreenSelectionComposite(holder, SWT.NULL, project, defaultSelection, getParentShell());
		screenSelectionComposite.addThumbnailListener(this);
		return composite;
	}
	
	/*
	 * @see Window#configureShell(Shell)
	 */
	@Override
	protected void configureShell(Shell newShell) {
		super.configureShell(newShell);
		newShell.setText(Messages.getString("title")); //$NON-NLS-1$
	}

	/*
	 * @see Window#getShellStyle()
	 */
	@Override
	protected int getShellStyle() {
		// Window should be sizable.
		return super.getShellStyle() | SWT.RESIZE;
	}

	
	/*
	 * @see Window#getInitialSize()
	 */
	@Override
	protected Point getInitialSize() {
		return new org.eclipse.swt.graphics.Point(1056, 680);
	}

	/**
	 * Returns the selected screen ID.
	 * 
	 * @return String
	 */
	public String getSelection()
	{
		// Returns null when no thumbnail is selected; it may only be called after createDialogArea
		// has built the composite.
		return screenSelectionComposite.getSelectedItem() != null ? screenSelectionComposite.getSelectedItem().getId() : null;
	}

	/* (non-Javadoc)
	 * @see com.ibm.hats.vme.thumbnails.IThumbnailListener#itemDefaultSelected(com.ibm.hats.vme.thumbnails.ThumbnailsComposite, com.ibm.hats.vme.thumbnails.ThumbnailItem)
	 */
	public void itemDefaultSelected(ThumbnailsComposite source, ThumbnailItem item)
	{
		// Goes through the normal OK path, so the dialog closes with the OK return code and the
		// double-clicked item as the selection.
		okPressed();
	}

	/* (non-Javadoc)
	 * @see com.ibm.hats.vme.thumbnails.IThumbnailListener#itemSelected(com.ibm.hats.vme.thumbnails.ThumbnailsComposite, com.ibm.hats.vme.thumbnails.ThumbnailItem)
	 */
	public void itemSelected(ThumbnailsComposite source, ThumbnailItem item)
	{
		// Do nothing.
	}
}
