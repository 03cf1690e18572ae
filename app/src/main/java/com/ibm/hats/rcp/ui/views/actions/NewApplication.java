/*
 * A view action that opens NewProfileWizard in a modal dialog and refreshes the hosting
 * ApplicationsView after it closes. It can be triggered as a plain JFace action through run() or
 * as a view action delegate through run(IAction), and both paths need init to have supplied the
 * view first.
 */
package com.ibm.hats.rcp.ui.views.actions;

import com.ibm.hats.rcp.ui.views.ApplicationsView;
import com.ibm.hats.rcp.ui.wizards.NewProfileWizard;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IViewActionDelegate;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.plugin.AbstractUIPlugin;

public class NewApplication extends Action implements IViewActionDelegate {
	 
	private static final String COPYRIGHT = "\u00a9 Copyright Sample Company 2007.";
	 
	private IViewPart view;
	
	public NewApplication() {
		super();
		setId("new profile action");
		setText("New Profile...");
		setImageDescriptor(AbstractUIPlugin.imageDescriptorFromPlugin("com.ibm.hac", "/images/new_appclientproject_wiz.gif"));
	}

	public void init(IViewPart view) {
		this.view = view;
	}

	/**
	 * Lets the action be used directly in menus or toolbars; the IAction argument is not used.
	 */
	public void run() {
		run(null);
	}
	
	public void run(IAction action) {
		Shell shell = view.getViewSite().getShell();
		NewProfileWizard wizard = new NewProfileWizard();
		WizardDialog dialog = new WizardDialog(shell, wizard);
		// Static default image for windows created afterwards, rebuilt as a new Image on each run.
		WizardDialog.setDefaultImage(new Image(shell.getDisplay(), AbstractUIPlugin.imageDescriptorFromPlugin("com.ibm.hac", "/images/new_appclientproject_wiz.gif").getImageData()));
		// Blocks until the wizard closes, finished or cancelled, before the view is refreshed.
		dialog.open();
		((ApplicationsView)view).refresh();
	}

	public void selectionChanged(IAction action, ISelection selection) {
	}

}
