package com.ibm.hats.studio.perspective.actions;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.IWorkbenchWindowActionDelegate;

/**
 * This action delegate will invoke the <code>GatherInfoBundleWizard</code>
 * when Information Bundle menu item is selected.
 */
public class HGatherInfoBundleActionDelegate implements IWorkbenchWindowActionDelegate {
	/**
	 * Window menu delegate that runs HGatherInfoBundleAction on each invocation.
	 */
	public static final String Copyright = "\u00a9 Copyright Example Corp. 2007, 2013.";

	public static final String CLASS_NAME = "com.ibm.hats.studio.perspective.actions.HGatherInfoBundlerActionDelegate";

	private IWorkbenchWindow window;

	private ISelection selection;

	public void dispose() {
	}

	/**
	 * @see IWorkbenchWindowActionDelegate#init
	 */
	public void init(IWorkbenchWindow window) {
		this.window = window;
	}

	/**
	 * @see IActionDelegate#run
	 */
	public void run(IAction action) {
		// Delegate to HGatherInfoBundleAction, which opens the Information Bundle wizard.
		HGatherInfoBundleAction act = new HGatherInfoBundleAction();
		// Action state is not checked; a new action is built for each run.
		act.run();
	}

	public void selectionChanged(IAction action, ISelection selection) {
		// Stored only; run does not read it.
		this.selection = selection;
	}

}
