/*
 * Builds an editor page that stacks a flat toolbar above a host screen preview in a one-column
 * grid. The toolbar's single push item is handled by the page itself, which opens a merge wizard
 * on the file behind the owning editor. The preview composite is built from the editor's host
 * screen. Both widgets are created once, in the constructor, so the owning editor and its input
 * must be ready before the page is constructed.
 */
package com.ibm.hats.studio.editors.pages;

import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.StudioConstants;
import com.ibm.hats.studio.composites.HostScreenComposite;
import com.ibm.hats.studio.editors.BMSScreenEditor;
import com.ibm.hats.studio.wizards.BMSMergeWizard;

import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.PlatformUI;

public class BMSScreenPage extends Composite implements StudioConstants, SelectionListener {

	public static final String Copyright = "\u00a9 Copyright IBM Corp. 2007, 2013.";
	public static final String CLASS_NAME = "com.ibm.hats.studio.editors.pages.BMSScreenPage";

	// the host screen composite
	private HostScreenComposite screenComposite;
	/**
	 * Owning editor; supplies the parent container, the file-backed editor input and the host
	 * screen.
	 */
	private BMSScreenEditor parentEditor;
	private ToolItem itemGenScreenCapture;
	/**
	 * Replaced by a new wizard on every toolbar click.
	 */
	private BMSMergeWizard mergeWizard;

	public BMSScreenPage (BMSScreenEditor p) {
		super (p.getContainer(), SWT.NONE);
		parentEditor = p;
		GridLayout gl = new GridLayout();
		setLayout (gl);
		// FILL_BOTH with both grabs makes the page take all the space the editor container offers.
		GridData gd = new GridData (GridData.GRAB_HORIZONTAL | GridData.GRAB_VERTICAL | GridData.FILL_BOTH);
		setLayoutData(gd);
		// The toolbar is created first, so the one-column layout places it above the screen area.
		createToolBar(this);
		createScreenArea(this);
	}

	private void createToolBar(Composite parent){
		ToolBar toolbar = new ToolBar(parent, SWT.FLAT);
		itemGenScreenCapture = new ToolItem(toolbar, SWT.PUSH);
		itemGenScreenCapture.setImage(HatsPlugin.getImage("images/capturedScreenFile.gif")); //$NON-NLS-1$
		itemGenScreenCapture.setToolTipText(HatsPlugin.getString("Generate_screen_capture_menu_item")); //$NON-NLS-1$
		itemGenScreenCapture.addSelectionListener(this);
	}

	public void widgetSelected(SelectionEvent e) {
		// The editor input must be an IFileEditorInput, otherwise this cast throws
		// ClassCastException.
		mergeWizard = new BMSMergeWizard(((IFileEditorInput) parentEditor.getEditorInput()).getFile());
		// The dialog is parented to the active workbench window's shell, and the return code of
		// open() is not used.
		WizardDialog wd = new WizardDialog(
				PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(),
				mergeWizard);
		wd.open();
	}

	public void widgetDefaultSelected(SelectionEvent e) {}

	/**
	 * Create the section of the page with a composite displaying the editor's host screen.
	 */
	public void createScreenArea(Composite parent) {
		((IFileEditorInput) parentEditor.getEditorInput()).getFile();
		try {

			screenComposite = new HostScreenComposite(parent, parentEditor.getHostScreen(), false, -1, true, true, true);
			// The preview fills the remaining space below the toolbar.
			GridData gd = new GridData (GridData.GRAB_HORIZONTAL | GridData.GRAB_VERTICAL | GridData.FILL_BOTH);
			screenComposite.setLayoutData(gd);
		} catch (Exception e) {
			e.printStackTrace();
			screenComposite = new HostScreenComposite(parent, parentEditor.getHostScreen(), false, -1, true, true, true);
		}
	}

	/**
	 * @return the HostScreenComposite for this page
	 */
	public HostScreenComposite getHostScreenComposite(){
		return screenComposite;
	}


}
