/*
 * Defines a selection-driven action whose only behaviour is its enablement check; run does
 * nothing. The action turns on for a file with the extension "wsdl". It also turns on for a source
 * file in a package under "webserviceclasses." that StudioFunctions.isImplementor reports against
 * the named WSInfo type.
 */
package com.ibm.hats.studio.perspective.actions;

import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.views.nodes.FileNode;
import com.ibm.hats.studio.views.nodes.SourceFileNode;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.actions.SelectionListenerAction;

public class WebServicesAction extends SelectionListenerAction {
	
	public static final String Copyright = "\u00a9 Copyright IBM Corp. 2007, 2013."; //$NON-NLS-1$

	public static final String CLASS_NAME = "com.ibm.hats.studio.perspective.actions.WebServicesAction"; //$NON-NLS-1$

	
	public WebServicesAction() {
		super(""); //$NON-NLS-1$
	}

	public void run() {
	}

	protected boolean updateSelection(IStructuredSelection s) {
		// Starts disabled; each branch below can only switch it on.
		boolean enableAction = false;
		if (!super.updateSelection(s)) {
			return false;
		}
		Object element = s.getFirstElement();
		if (element instanceof SourceFileNode) {
			IFile theFile = ((SourceFileNode) element).getFile();
			// The extension check uses equals, so it is case-sensitive and "WSDL" does not match.
			String ext = theFile.getFileExtension();
			if (ext.equals("wsdl"))  //$NON-NLS-1$
				enableAction = true;
			else {
				// Non-WSDL source files are judged by the qualified class name first, then by the
				// isImplementor check.
				String packageName = StudioFunctions.getFullyQualifiedClassName(theFile);
				// authoritative source to see if a resource is a webservices class is the package name
				if (packageName.startsWith("webserviceclasses.")) { //$NON-NLS-1$
					if(StudioFunctions.isImplementor(theFile, "com.ibm.HostPublisher.MelvoVio.WSInfo")) //$NON-NLS-1$
						enableAction = true;
				}
			}	
		} else if (element instanceof IResource) {
			// for the wsdl file
			IFile file = ((FileNode) element).getFile();
			String ext = file.getFileExtension();
			if (ext.equals("wsdl")) //$NON-NLS-1$
				enableAction = true;
		}

		return enableAction;
	}
}
