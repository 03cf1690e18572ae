/*
 * A view action that prompts for a workstation ID in a text dialog, then opens
 * ImportHODProfileWizard in a modal dialog and refreshes the hosting view once it closes. init
 * must be called before run, and the view must be an ApplicationsView for the final cast.
 */
package com.ibm.hats.rcp.ui.views.actions;

import com.ibm.hats.rcp.ui.views.ApplicationsView;
import com.ibm.hats.rcp.ui.wizards.ImportHODProfileWizard;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.InputDialog;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IViewActionDelegate;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.plugin.AbstractUIPlugin;

public class ImportHODProfileAction extends Action implements IViewActionDelegate {
	
	private static final String COPYRIGHT = "\u00a9 Copyright Sample Company 2007.";
	 
	/**
	 * Set by init and used by run for the shell and for the refresh.
	 */
	private IViewPart view;
	
	/**
	 * Only this constructor sets the id and label; the others leave them to the caller.
	 */
	public ImportHODProfileAction() {
		super();
		setId("importHOd");
		setText("Import Profile...");
	}

	public ImportHODProfileAction(String text) {
		super(text);
	}

	public ImportHODProfileAction(String text,
			ImageDescriptor image) {
		super(text, image);
	}

	public ImportHODProfileAction(String text, int style) {
		super(text, style);
	}

	public void init(IViewPart view) {
		this.view = view;
	}

	public void run(IAction action) {
		Shell shell = view.getViewSite().getShell();
		InputDialog inputDialog = new InputDialog(shell, "Workstation ID", "Please enter your workstation ID:", "USER01", null);
		// The dialog blocks until dismissed, so the wizard opens only afterwards, whether the user
		// confirmed or cancelled.
		inputDialog.open();
		ImportHODProfileWizard wizard = new ImportHODProfileWizard();
		WizardDialog dialog = new WizardDialog(shell, wizard);
		// setDefaultImage is static, so the image becomes the default for windows created
		// afterwards, not just this dialog; a new Image is built on every run.
		WizardDialog.setDefaultImage(new Image(shell.getDisplay(), AbstractUIPlugin.imageDescriptorFromPlugin("com.ibm.hac", "/images/import_war_wiz.gif").getImageData()));
		// open blocks until the wizard closes, so the refresh that follows sees whatever the
		// wizard stored.
		dialog.open();
		((ApplicationsView)view).refresh();
	}

	/**
	 * Left empty: the action does not depend on the view's selection.
	 */
	public void selectionChanged(IAction action, ISelection selection) {
	}

}
