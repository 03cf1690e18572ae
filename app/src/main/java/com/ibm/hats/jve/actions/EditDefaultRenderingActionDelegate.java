/*
 * Context-menu action delegate that keeps the active workbench part and one selected GEF edit
 * part. The workbench supplies both through setActivePart and selectionChanged before it calls
 * run. Run shows a question dialog on the part's shell, then takes the edit part's model as a JEM
 * Java object instance and its JavaClass.
 */
package com.ibm.hats.jve.actions;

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

public class EditDefaultRenderingActionDelegate extends ActionDelegate implements IObjectActionDelegate {
	   public static final String COPYRIGHT = "© Copyright IBM Corp. 2007, 2008."; //$NON-NLS-1$
	   public static final String CLASSNAME = EditDefaultRenderingActionDelegate.class.getName();
	    private IWorkbenchPart part;
	    private EditPart editPart;
	
	public EditDefaultRenderingActionDelegate() {
	}

	@Override
	public void setActivePart(IAction action, IWorkbenchPart part) {
		this.part = part;
	}
	
	@Override
	public void run(IAction action) {
		MessageDialog.openQuestion(part.getSite().getShell(), "Hey!", "Testtest");

		// The cast needs the edit part's model to be an IJavaObjectInstance. Its eClass is the
		// JavaClass that describes the component's type.
		IJavaObjectInstance component = (IJavaObjectInstance)editPart.getModel();
		JavaClass modelType = (JavaClass)component.eClass();
	}
	
	@Override
	public void selectionChanged(IAction action, ISelection selection) {
		// While the action is disabled, selection changes are ignored entirely.
		if (!action.isEnabled())
			return;
		
		IStructuredSelection ss = (IStructuredSelection) selection;
		// Exactly one selected element enables the action. Any other count disables it and keeps
		// the previously stored editPart.
		if (ss.size() != 1) {
			action.setEnabled(false);
		} else {
			action.setEnabled(true);
			// The selected element must be an EditPart, or this cast fails with
			// ClassCastException.
			editPart = (EditPart) ss.getFirstElement();
		}
		
		
	}
	

}
