package com.ibm.hats.studio.perspective.actions;

import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.StudioConstants;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.views.nodes.EjbIOFileNode;
import com.ibm.hats.studio.wizards.ExportEJBAccessBeanWizard;
import com.ibm.hats.studio.wizards.HWizardDialog;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.actions.SelectionListenerAction;

public class ExportAccessBeanAction extends SelectionListenerAction
		implements StudioConstants {
	private static final String Copyright = "\u00a9 Copyright Sample Software 2007, 2013.";

	IFile ioClassFile;
	Shell shell;

	/**
	 * Constructor for an action that will export an EJB Access Bean
	 * 
	 * @param shell shell
	 */
	public ExportAccessBeanAction(Shell shell) {
		super(HatsPlugin.getString("Export_access_bean_menu"));
		this.shell = shell;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.action.Action#run()
	 */
	public void run() {
		// With no shell from the constructor, the active workbench window's shell is used; if
		// there is none, nothing opens.
		if (shell == null) {
			shell = (HatsPlugin.getPluginWorkbench().getActiveWorkbenchWindow()
					.getShell());
			if (shell == null)
				return;
		}
		openWizard(ioClassFile);
	}

	/**
	 * Creates ExportEJBAccessBeanWizard and starts WizardDialog with the
	 * selected integration object class file.
	 * 
	 * @param ioClassFile the integration object class file
	 */
	private void openWizard(IFile ioClassFile) {
		ExportEJBAccessBeanWizard wizard = new ExportEJBAccessBeanWizard();
		IWorkbench wb = HatsPlugin.getPluginWorkbench();
		wizard.init(wb, ioClassFile);
		HWizardDialog dialog = new HWizardDialog(shell, wizard);
		dialog.open();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.ui.actions.SelectionListenerAction#updateSelection(org.eclipse.jface.viewers.IStructuredSelection)
	 */
	protected boolean updateSelection(IStructuredSelection newSelection) {
		if (super.updateSelection(newSelection) == false)
			return false;
		// Only the first element is examined; the rest of a multi-selection is ignored.
		Object element = newSelection.getFirstElement();
		if (element instanceof EjbIOFileNode) {
			ioClassFile = ((EjbIOFileNode) element).getFile();
			String shortClassName = StudioFunctions.getClassName(ioClassFile);
			String packageName = StudioFunctions.getFullyQualifiedClassName(ioClassFile);
			// Disabled for classes outside the MelvoVio package, and for classes whose
			// name ends in "_Access" after at least one other character, which marks an access
			// bean that has already been generated.
			if ((packageName.startsWith("MelvoVio.") == false) ||
					((packageName.startsWith("MelvoVio.") == true) &&
							(shortClassName.endsWith("_Access") == true) &&
							(shortClassName.indexOf("_Access") > 0)))
			 return false;
			return true;
		}
		return false;
	}
}
