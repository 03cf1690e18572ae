/*
 * Adds a tree-view context action that makes the selected template the project's default template.
 * updateSelection accepts only an ITemplateFileNode as the first selected element and stores it in
 * templateFileNode. run uses that node to find the project and skips projects whose editor is
 * dirty. It then runs a workspace operation that writes the template name into the project's
 * Application through the ResourceLoader, inside a progress dialog on the display thread, and
 * afterwards refreshes the default-template decorator.
 */
package com.ibm.hats.studio.perspective.actions;

import com.ibm.hats.common.Application;
import com.ibm.hats.common.ResourceLoader;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.views.ProjectTreeView;
import com.ibm.hats.studio.views.nodes.ITemplateFileNode;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.actions.SelectionListenerAction;
import org.eclipse.ui.actions.WorkspaceModifyOperation;
import org.eclipse.ui.internal.WorkbenchPlugin;
import org.eclipse.ui.internal.decorators.DecoratorManager;

public class SetAsDefaultTemplateAction extends SelectionListenerAction {

	public static final String Copyright = "\u00a9 Copyright IBM Corp. 2007, 2013."; //$NON-NLS-1$

	public static final String CLASS_NAME = "com.ibm.hats.studio.perspective.actions.SetAdDefaultTemplateAction"; //$NON-NLS-1$

	/**
	 * Last accepted template node; run does nothing while it is null, and a later rejected
	 * selection leaves it unchanged.
	 */
	ITemplateFileNode templateFileNode;

	ProjectTreeView viewer;
	
	
	public SetAsDefaultTemplateAction() {
		this(null);
	}

	public SetAsDefaultTemplateAction(ProjectTreeView viewer) {
	
		super(HatsPlugin.getString("Set_as_default_template_menu_item")); //$NON-NLS-1$
		setImageDescriptor(HatsPlugin.createImageDescriptor("images/template.gif")); //$NON-NLS-1$
	
		this.viewer = viewer;
	}
	
	public void run() {
		// Guards against run being called before any template node has been accepted.
		if (templateFileNode == null) {
			return;
		}

		// The project of the node's getUnderlineResource result is used for the dirty-editor
		// check.
		IProject project = templateFileNode.getUnderlineResource().getProject();
		
		if(StudioFunctions.isProjectEditorDirty(project.getName()))
			return;

		WorkspaceModifyOperation op = new WorkspaceModifyOperation() {

			protected void execute(IProgressMonitor monitor) {

				try {
					monitor.beginTask("", 5); //$NON-NLS-1$

					String templateName = templateFileNode.getTemplateName();
					
					monitor.worked(1);

					IProject project = templateFileNode.getUnderlineResource().getProject();
					
					ResourceLoader loader = HatsPlugin.getDefault().getResourceLoader();
					Application app = loader.getApplication(project.getName(), false, true);

					String currentTemplate = app.getTemplate();
					// Called on templateName, so a null current template simply counts as
					// different and gets replaced.
					if (templateName.equals(currentTemplate)) {
						// specified template has been the default already
						monitor.done();
						return;
					}

					monitor.worked(1);

					// Only the in-memory Application changes here; putApplication below stores it.
					app.setTemplate(templateName);

					// save app back
					loader.putApplication(project.getName(), app);

					monitor.done();
				} catch (Exception e) {
					// Errors are printed and swallowed; a failure before putApplication leaves the
					// stored settings as they were.
					e.printStackTrace();
				}
			}
		};

		Shell shell = HatsPlugin.getPluginWorkbench()
				.getActiveWorkbenchWindow().getShell();
		if (shell == null) return;
		
		final ProgressMonitorDialog dialog = new ProgressMonitorDialog(shell);

		shell.getDisplay().syncExec(new Runnable() {
			public void run() {
				try {
					// fork=false runs the operation on the UI thread itself, and cancel is
					// disabled.
					dialog.run(false, false, op);
					DecoratorManager manager = WorkbenchPlugin.getDefault()
							.getDecoratorManager();
					manager.update("com.ibm.hats.studio.views.DefaultTemplateDecorator");
					
				} catch (Exception e) {
					// Resets the view's label provider on failure if a view was supplied,
					// otherwise just prints.
					if (viewer != null)
						viewer.resetLabelProvider();
					else
						e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Enables the action for any template node without loading project settings, and records the
	 * node for run.
	 */
	protected boolean updateSelection(IStructuredSelection s) {

		if (!super.updateSelection(s)) {
			return false;
		}

		Object element = s.getFirstElement();
		if (element == null) {
			return false;
		}

		if (!(element instanceof ITemplateFileNode)) {
			return false;
		}
		templateFileNode = (ITemplateFileNode) element;

		return true;
	}

}
