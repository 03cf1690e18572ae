package com.ibm.hats.rcp.ui.actions;

import com.ibm.hats.rcp.ui.print.Rcp3270PrintViewController;
import com.ibm.hats.rcp.ui.views.PrintJobsViewElement;

import java.util.Iterator;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.actions.SelectionProviderAction;

/**
 * Action that opens the print job behind each selected print jobs view element through the shared
 * print view controller.
 */
public class OpenPrintJobAction extends SelectionProviderAction {

	private static final String COPYRIGHT = "\u00a9 Copyright Example Vendor 2007, 2011.";
	private static final String CLASSNAME = OpenPrintJobAction.class.getName();
 
	private Rcp3270PrintViewController viewController;
 
	public OpenPrintJobAction(String openString, ISelectionProvider selectionProvider, Rcp3270PrintViewController viewController) {
		super(selectionProvider, openString);


		this.viewController = viewController;
	}
 
	/**
	 * Opens every selected element in turn, so a multi-selection opens several jobs; elements of
	 * other types are skipped silently.
	 */
	public void run() {
 		
		// Get selection from the view, which may be null at the start
		ISelection selection = getSelection();
 
		// Make sure the selection is not null before we start
		if ((selection != null) && (selection instanceof IStructuredSelection)) {
			IStructuredSelection ss = (IStructuredSelection)selection;
			// Iterate through the loop of elements.
			for(Iterator i = ss.iterator(); i.hasNext();) {       
			    // Get the next selected element from the selection
			    Object o = i.next();
			    if (o instanceof PrintJobsViewElement) {
			    	 PrintJobsViewElement pjve = (PrintJobsViewElement) o;
			    	 viewController.openPrintJob(pjve.getPrintJob());
			    }
			}
		}
		 
		 
	}
	
	/**
	 * Enables the action only when every selected job has status 2 or 4; one job with any other
	 * status disables it for the whole selection.
	 */
	public void selectionChanged(IStructuredSelection selection) {
		boolean enabled = true;
		if (selection.getFirstElement() != null) {
			Iterator i = selection.iterator();
			while (enabled && i.hasNext()) {
				// The cast assumes the provider only ever yields PrintJobsViewElement; any other
				// element type throws ClassCastException here, unlike run(), which checks the
				// type.
				PrintJobsViewElement pjve = (PrintJobsViewElement) i.next();
				int status = pjve.getPrintJob().getStatus();   
				// Only jobs with status 2 or 4 can be opened
				if (status != 2 && status != 4) {
					enabled = false;
				}
			}   
		} else {
			enabled = false;  // Unenable if no selection
		}
		setEnabled(enabled);
	}
}
