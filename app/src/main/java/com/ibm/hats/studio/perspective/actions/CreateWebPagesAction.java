/*
 * Provides the shared enable-and-run logic for actions that create pages, web services and REST
 * wrappers from a Java class in the studio view. updateSelection runs on each selection change,
 * keeps the selected source file in a field, and decides enablement from the class's package and,
 * for create actions, from whether the class is an integration object. run then turns that stored
 * file into an eight-entry selection list through introspectJavaFile and hands it to the
 * subclass's openWizard. The update actions tested by instanceof are enabled only for their own
 * generated wrapper or resource classes.
 */
package com.ibm.hats.studio.perspective.actions;

import com.ibm.hats.studio.StudioConstants;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.melvoVio.HpIOCache;
import com.ibm.hats.studio.melvoVio.HpIOInfo;
import com.ibm.hats.studio.views.nodes.SourceFileNode;

import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.ui.actions.SelectionListenerAction;

/**
 * The base class for the different Create Pages actions.
 * 
 */
public abstract class CreateWebPagesAction extends SelectionListenerAction
		implements StudioConstants {
	public static final String Copyright = "\u00a9 Copyright IBM Corp. 2007, 2013.";
	public static final String CLASS_NAME = "com.ibm.hats.studio.perspective.actions.CreateWebPagesAction";
	/**
	 * Set by updateSelection and read by run; it stays null until a source file node has been
	 * selected.
	 */
	private IFile theJavaFile;

	
	public CreateWebPagesAction(String pageTitle) {
		super(pageTitle);
	}

	public void run() {
		// Check if an integration Object selection has been made
		if (theJavaFile == null) {
			return;
		}

		IStructuredSelection currentSelection = introspectJavaFile(theJavaFile);

		// A null list means the class is outside the MelvoVio package or introspection threw, and
		// then no wizard opens.
		if (currentSelection != null) {
			openWizard(currentSelection);
		}
	}

	protected abstract void openWizard(IStructuredSelection sel);

	protected boolean updateSelection(IStructuredSelection s) {

		boolean enableAction = false;

		if (!super.updateSelection(s))
			return false;

		Object element = s.getFirstElement();

		/*
		 * Only source file nodes are considered
		 */
		if (element instanceof SourceFileNode) {
			
			// The file is stored before any package test, so it holds the last selected source
			// file even when the action ends up disabled.
			theJavaFile = ((SourceFileNode) element).getFile();
			String packageName = StudioFunctions.getFullyQualifiedClassName(theJavaFile);

			/* BEGIN WEBSERVICES/RESTFUL/JAX RS LOGIC */
			if (packageName.startsWith("MelvoVio.") && !(this instanceof UpdateWebServicesSupportAction)
					&& !(this instanceof UpdateRestfulWrapperAction) && !(this instanceof UpdateJAXRESTfulServiceAction)) {
				boolean iSAnIO = isSelectionAnIO(((SourceFileNode) element).getFile()); 
				// Web service, RESTful and JAX-RS creation accept any MelvoVio class; the
				// other create actions need a real integration object with a pool name.
				if (this instanceof CreateWebServicesSupportAction
						|| this instanceof CreateRestfulWrapperAction || this instanceof CreateJAXRESTfulServiceAction || iSAnIO) {
					enableAction = true;
				} else {
					// BaseI/O is not selected
					enableAction = false;
				}
			/* END WEBSERVICES/RESTFUL/JAX RS LOGIC */

			} else if (packageName.startsWith("webserviceclasses.")) {
				// Only the web services update action is enabled here, and only for a class
				// implementing WSInfo.
				boolean isWSWrapper = StudioFunctions.isImplementor(theJavaFile, "com.ibm.HostPublisher.MelvoVio.WSInfo");
				if (isWSWrapper && this instanceof UpdateWebServicesSupportAction) {
					enableAction = true;
				}
			} else if (packageName.startsWith("restfulserviceclasses.") && this instanceof UpdateRestfulWrapperAction) {
				boolean isRestfulWrapper = StudioFunctions.isImplementor(theJavaFile, "com.ibm.hats.rest.RestWrapper");
				if (isRestfulWrapper) {
					enableAction = true;
				}
			}
			else if (StudioFunctions.isJAXRSResourceClass(theJavaFile.getProject(), packageName)
					&& this instanceof UpdateJAXRESTfulServiceAction) {
				boolean isJAXRSResource = StudioFunctions.isImplementor(theJavaFile, "com.ibm.hats.rest.RestResource");
				if (isJAXRSResource) {
					enableAction = true;
				}
			}
		}

		return enableAction;
	}
	
	/**
	 * A class counts as an integration object when it is in the MelvoVio package and has
	 * a non-empty pool name.
	 */
	private boolean isSelectionAnIO(IFile javaFile) {
		boolean isIO = false;
		String packageName = StudioFunctions
				.getFullyQualifiedClassName(javaFile);
		if (packageName.startsWith("MelvoVio.")) {
			HpIOInfo ioInfo = HpIOCache.getIOInfo(javaFile);
			if (ioInfo == null) {
				ioInfo = new HpIOInfo(packageName, javaFile.getProject(), false);
			}
			// A class passes when its pool name differs from the empty string. The info built here
			// uses false as its third argument and is not added to the cache.
			if (!"".equals(ioInfo.getPoolName())) {
				isIO = true;
			}
		}
		return isIO;

	}

	protected IStructuredSelection introspectJavaFile(IFile javaFile) {
		Vector v = new Vector();
		String beanName = StudioFunctions.getClassName(javaFile);
		String packageName = StudioFunctions
				.getFullyQualifiedClassName(javaFile);

		try {
			if (!packageName.startsWith("MelvoVio.")) {
				return null;
			}
			// A cached info is reused; otherwise one is built with true as its third argument and
			// cached, so later calls for the same file skip the rebuild.
			HpIOInfo ioInfo = HpIOCache.getIOInfo(javaFile);
			if (ioInfo == null) {
				ioInfo = new HpIOInfo(packageName, javaFile.getProject(), true);
				HpIOCache.add(javaFile, ioInfo);
			}
			// The order is fixed because subclasses read by position: 0 input and 1 output
			// property info, 2 bean name, 3 package name, 4 pool name, 5 project, 6 version as
			// Float, 7 first-in-chain flag.
			v.add(ioInfo.getInputPropDefinedInfo());
			v.add(ioInfo.getOutputPropDefinedInfo());
			v.add(beanName);
			v.add(packageName);
			v.add(ioInfo.getPoolName());
			v.add(javaFile.getProject());
			v.add(new Float(ioInfo.getIOVersion()));
			v.add(ioInfo.isFirstInChain());
			return new StructuredSelection(v);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

}
