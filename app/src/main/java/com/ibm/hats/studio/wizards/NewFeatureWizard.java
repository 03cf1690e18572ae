/*
 * Creates a feature project from one wizard page. The page is seeded with the plug-ins found in
 * the workbench selection and, when available, a default feature name; performFinish then runs a
 * creation operation using the page's project, location, feature data and chosen plug-ins, plus
 * three fixed plug-in IDs. The selection stored by init is read only when the page controls are
 * built.
 */
package com.ibm.hats.studio.wizards;

import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.rcp.RcpUtils;
import com.ibm.hats.studio.rcp.codegen.NewFeatureCreationOperation;
import com.ibm.hats.studio.wizards.pages.NewFeatureWizardPage;

import java.lang.reflect.InvocationTargetException;
import java.util.Iterator;
import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.pde.core.plugin.IPluginBase;
import org.eclipse.pde.core.plugin.IPluginModelBase;
import org.eclipse.pde.internal.ui.PDEPluginImages;
import org.eclipse.pde.internal.ui.wizards.feature.FeatureData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IWorkbench;

public class NewFeatureWizard extends HWizard {
	public static final String COPYRIGHT = "© Copyright IBM Corp. 2007, 2013."; //$NON-NLS-1$

	protected NewFeatureWizardPage page1;
	protected IProject project;
	protected IStructuredSelection selection;

	/**
	 * Shared zero-length array returned when nothing is selected, so callers always get an array
	 * rather than null.
	 */
	private static final IPluginBase[] EMPTY_PLUGINS = new IPluginBase[0];

	public NewFeatureWizard() {
		// what is the title
		setWindowTitle(HatsPlugin.getString("NEW_FEATURE_WIZARD_TITLE")); //$NON-NLS-1$
		// what image to display for the wizard
		setDefaultPageImageDescriptor(PDEPluginImages.DESC_NEWFTRPRJ_WIZ);
		// needs a Monitor
		setNeedsProgressMonitor(true);
	}

	public void addPages() {
		page1 = new NewFeatureWizardPage();
		addPage(page1);
	}

	public void createPageControls(Composite pageContainer) {
		super.createPageControls(pageContainer);
		// Runs after the superclass has built the page controls, so page1 can be seeded with the
		// selected plug-ins.
		page1.setSelectedPlugins(getInitialSelectedPlugins());
		FeatureData initialFeatureData = null;
		String defaultFeatureName = "hostaccess"; //$NON-NLS-1$
		// The default id and name are proposed only when no workspace project already has that
		// name; otherwise null is passed and the page gets no initial feature data.
		if (!ResourcesPlugin.getWorkspace().getRoot().getProject(
				defaultFeatureName).exists()) {
			initialFeatureData = new FeatureData();
			initialFeatureData.id = defaultFeatureName;
			initialFeatureData.name = defaultFeatureName;
		}
		page1.setFeatureFieldData(initialFeatureData);
	}

	public void init(IWorkbench workbench, IStructuredSelection selection) {
		// Only stores the arguments; the selection is used later, when the page controls are
		// built.
		this.workbench = workbench;
		this.selection = selection;
	}

	public boolean performFinish() {
		// Kept so getGeneratedFeatureProject can return it after Finish; before that it returns
		// null.
		project = page1.getProject();

		//create feature which is an internal operation that creates the feature.
		NewFeatureCreationOperation op = new NewFeatureCreationOperation(
				page1.getProject(), page1.getLocationPath(), page1
						.getFeatureFieldData(), page1.getSelectedPlugins(),
				new String[] { "com.ibm.hats.core", "com.ibm.hsrendering", "com.ibm.iseries.wfcommon" });//$NON-NLS-1$  //$NON-NLS-2$  //$NON-NLS-3$

		//run operation
		try {
			// The operation runs in the UI thread and cannot be canceled; a failure is reported
			// and Finish returns false so the wizard stays open.
			getContainer().run(false, false, op);
		} catch (Exception e) {
			e.printStackTrace();
			// Unwraps an InvocationTargetException so the dialog shows the underlying cause rather
			// than the wrapper.
			MessageDialog.openError(getShell(), getWindowTitle(), String.valueOf(e instanceof InvocationTargetException ? ((InvocationTargetException) e).getTargetException() : e));
			return false;
		}

		return true;
	}

	public IProject getGeneratedFeatureProject() {
		return project;
	}

	/**
	 * Keeps only selected IProject elements that RcpUtils resolves to a workspace plug-in model.
	 * For example, a selection of two projects and a file, where one project is a plug-in, yields
	 * a one-element array.
	 */
	private IPluginBase[] getInitialSelectedPlugins() {
		if (selection == null || selection.isEmpty())
			return EMPTY_PLUGINS;
		Vector list = new Vector();
		for (Iterator iter = selection.iterator(); iter.hasNext();) {
			Object element = iter.next();
			if (element instanceof IProject) {
				IPluginModelBase modelBase = RcpUtils
						.getWorkspacePlugin(((IProject) element).getName());
				if (modelBase != null)
					list.add(modelBase.getPluginBase());
			}
		}
		IPluginBase[] plugins = new IPluginBase[list.size()];
		list.toArray(plugins);
		return plugins;
	}
}
