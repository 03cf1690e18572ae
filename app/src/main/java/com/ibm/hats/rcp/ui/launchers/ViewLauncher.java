/*
 * Opens the workbench view that belongs to a runtime application. launch scans every application
 * the runtime service lists and, for each one whose id matches, reads its viewId. It then checks
 * whether that view allows multiple instances, stores init info for the view through RcpUiUtils
 * before showing it, and opens it on the page passed to the constructor.
 */
package com.ibm.hats.rcp.ui.launchers;

import com.ibm.hats.rcp.runtime.RcpApplication;
import com.ibm.hats.rcp.runtime.RcpRuntimePlugin;
import com.ibm.hats.rcp.runtime.RcpRuntimeUtils;
import com.ibm.hats.rcp.ui.IViewInitInfo;
import com.ibm.hats.rcp.ui.RcpUiUtils;
import com.ibm.hats.rcp.ui.ViewInitInfo;

import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.ui.IWorkbenchPage;

/**
 * Launcher for HATS RCP applications running in an Eclipse Workbench View.
 */
public class ViewLauncher implements IApplicationLauncher {
	
	private static final String COPYRIGHT = "\u00a9 Copyright Sample Vendor 2007, 2013."; //$NON-NLS-1$
	protected IWorkbenchPage workbenchPage;
	protected IViewInitInfo viewInitInfo;
	
	/**
	 * ctor
	 * 
	 * @param workbenchPage
	 */
	public ViewLauncher(IWorkbenchPage workbenchPage) {
		this(workbenchPage, null);
	}

	/**
	 * ctor
	 * 
	 * @param workbenchPage
	 * @param viewInitInfo
	 */
	public ViewLauncher(IWorkbenchPage workbenchPage, IViewInitInfo viewInitInfo) {
		this.workbenchPage = workbenchPage;
		this.viewInitInfo = viewInitInfo;
	}
	
	/* (non-Javadoc)
	 * 
	 * @see
	 * com.ibm.hats.rcp.ui.launchers.IApplicationLauncher#launch(java.lang.String)
	 */
	public Object launch(String applicationId) {
		Object ret = null;
		
		// check param
		if (applicationId == null) {
			// Without this check a null id would match nothing and launch would quietly return
			// null.
			throw new NullPointerException();
		}
		
		// get all applications
		List applications = RcpRuntimePlugin.getDefault().getServiceManager().getRuntimeService().getApplications();
		if (applications != null) {
			
			// go through each application
			Iterator it = applications.iterator();
			while (it.hasNext()) {
				
				RcpApplication rcpApp = (RcpApplication)it.next();
				
				// if the argument applicationId and the one from 
				// the hats rcp application match, get the view info. 
				if (rcpApp.getId().equals(applicationId)) {
					String viewId = rcpApp.getConfigElement().getAttribute("viewId"); //$NON-NLS-1$
					IConfigurationElement viewElement = RcpRuntimeUtils.getConfigurationElementForViewId(viewId);
					// Stays true only when no configuration element exists for the view; a present
					// element with a missing attribute gives false.
					boolean allowMultiple = true;
					if (viewElement != null) {
						allowMultiple = (new Boolean(viewElement.getAttribute(
								"allowMultiple"))).booleanValue(); //$NON-NLS-1$
					}
					// Each launch of a multi-instance view gets a random secondary id from 0 to
					// 2147483646, so it opens as a separate instance.
					String secondaryViewId = allowMultiple ? 
							String.valueOf((int)(Math.random()*Integer.MAX_VALUE)) : null;
					
					IViewInitInfo vii = null;
					if (viewInitInfo != null) {
						vii = viewInitInfo;
					} else {
						// When the constructor got no init info, each matching application gets a
						// new ViewInitInfo(true).
						vii = new ViewInitInfo(true);
					}
					RcpUiUtils.setViewInitInfo(viewId, secondaryViewId, vii);
					try {
						if (allowMultiple) {
							ret = workbenchPage.showView(viewId, secondaryViewId, IWorkbenchPage.VIEW_ACTIVATE);
						} else {
							ret = workbenchPage.showView(viewId);	
						}
					} catch (Exception nfe) {
						// showView failures are printed and swallowed, so ret keeps its earlier
						// value.
						nfe.printStackTrace();
					}
				}
				
			}
		}
		
		// If several applications match, this is the last view shown.
		return ret;
	}
	
}
