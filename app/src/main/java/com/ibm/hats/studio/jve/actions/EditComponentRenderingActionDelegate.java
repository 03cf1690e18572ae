/*
 * Object action on a single selected edit part in the visual editor. selectionChanged enables it
 * only for a one-element selection and remembers that element, and setActivePart remembers the
 * workbench part. run shows a question dialog on that part's shell and then reads the edit part's
 * model.
 */
package com.ibm.hats.studio.jve.actions;

import org.eclipse.gef.EditPart;
import org.eclipse.jem.internal.instantiation.base.IJavaObjectInstance;
import org.eclipse.jem.java.JavaClass;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.actions.ActionDelegate;

public class EditComponentRenderingActionDelegate extends ActionDelegate implements
		IObjectActionDelegate {

	private IWorkbenchPart part;
	private EditPart editPart;
	
	public void setActivePart(IAction arg0, IWorkbenchPart part) {
		this.part = part;
	}

	@Override
	public void run(IAction arg0) {
		// Relies on setActivePart and a one-element selection having been seen first; otherwise
		// part or editPart is null.
		MessageDialog.openQuestion(part.getSite().getShell(), "Hey!", "Testtest");
		final IJavaObjectInstance component = (IJavaObjectInstance) editPart
				.getModel();
		JavaClass modelType = (JavaClass) component.eClass();
		}

	public void selectionChanged(IAction action, ISelection selection) {
		// A disabled action is enabled again here; the selection size below then decides
		// its final state.
		if (!action.isEnabled()) {
			action.setEnabled(true);
		}
		IStructuredSelection ss = (IStructuredSelection) selection;
		if (ss.size() != 1) {
			action.setEnabled(false);
		} else {
			action.setEnabled(true);
			editPart = (EditPart) ss.getFirstElement();
			
		}		
	}


}
