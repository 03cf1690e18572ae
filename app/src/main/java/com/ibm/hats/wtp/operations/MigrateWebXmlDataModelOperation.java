/*
 * Migrates a web project's deployment descriptor model in place. performExecute reads the project
 * and target version from the data model, then edits the web app inside a modify call on the
 * project's model provider. The edit always sets the display name to the project name, and only
 * for version "5" also repairs servlet settings through fixLoadOnStartup and fixParmValue. Both
 * helpers branch on whether they get a Java EE WebApp or the older J2EE WebApp, so one edit serves
 * both kinds of model.
 */
package com.ibm.hats.wtp.operations;

import com.ibm.hats.wtp.J2eeUtils;

import java.lang.reflect.InvocationTargetException;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.common.util.EList;
import org.eclipse.jst.j2ee.model.IModelProvider;
import org.eclipse.jst.j2ee.model.ModelProviderManager;
import org.eclipse.jst.j2ee.webapplication.InitParam;
import org.eclipse.jst.javaee.core.DisplayName;
import org.eclipse.jst.javaee.core.JavaeeFactory;
import org.eclipse.jst.javaee.core.ParamValue;
import org.eclipse.jst.javaee.web.Servlet;
import org.eclipse.jst.javaee.web.WebApp;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

public class MigrateWebXmlDataModelOperation extends AbstractDataModelOperation {

	private final static String COPYRIGHT = "© Copyright Sample Vendor 2007, 2013."; //$NON-NLS-1$        

	public MigrateWebXmlDataModelOperation(IDataModel model) {
		super(model);
	}

	/**
	 * Returns OK_STATUS once modify returns; the version is compared literally, so the provider's
	 * default "current" skips the servlet repairs.
	 */
	protected IStatus performExecute(IProgressMonitor monitor)
			throws ExecutionException, CoreException,
			InvocationTargetException {

		final IProject project = (IProject) model
				.getProperty(IProjectDataModelProperties.project);
		final String version = model
				.getStringProperty(IMigrateWebXmlDataModelProperties.version);
		IModelProvider webModel = ModelProviderManager
				.getModelProvider(project);
		webModel.modify(new Runnable() {
			public void run() {
				// The edits go to the model object taken from a provider fetched again, inside the
				// runnable, for the same project.
				IModelProvider writableModel = ModelProviderManager.getModelProvider(project);
				Object modelObject = writableModel.getModelObject();
				if (modelObject instanceof WebApp) {
					WebApp webApp = (WebApp) modelObject;
					List displayNames = webApp.getDisplayNames();
					// With no display name element, one is created holding the project name;
					// otherwise only the first entry is overwritten and any others stay as they
					// are.
					if (displayNames.isEmpty()) {
						DisplayName displayName = JavaeeFactory.eINSTANCE
								.createDisplayName();
						displayName.setValue(project.getName());
						displayNames.add(displayName);
					} else {
						DisplayName displayName = (DisplayName) displayNames
								.get(0);
						displayName.setValue(project.getName());
					}
					// For version "5" only: a startup value of -1 on either entry servlet becomes
					// 1, and the action servlet's struts config parameter gains a leading slash.
					if (version.equals("5")) { //$NON-NLS-1$
						fixLoadOnStartup(webApp, "EntryServlet"); //$NON-NLS-1$
						fixLoadOnStartup(webApp, "EntryPortlet"); //$NON-NLS-1$
						fixParmValue(webApp, "action", "config", "WEB-INF/struts-config.xml", "/WEB-INF/struts-config.xml"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
					}
				} else {
					// Any model object that is not a Java EE WebApp is cast to the J2EE WebApp and
					// gets the same edits through its own accessors.
					org.eclipse.jst.j2ee.webapplication.WebApp webApp = (org.eclipse.jst.j2ee.webapplication.WebApp) modelObject;
					webApp.setDisplayName(project.getName());
					if (version.equals("5")) { //$NON-NLS-1$
						fixLoadOnStartup(webApp, "EntryServlet"); //$NON-NLS-1$
						fixLoadOnStartup(webApp, "EntryPortlet"); //$NON-NLS-1$
						fixParmValue(webApp, "action", "config", "WEB-INF/struts-config.xml", "/WEB-INF/struts-config.xml"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
					}
				}
			}
		}, null);
		return OK_STATUS;
	}

	/**
	 * Sets load-on-startup to 1 only when the named servlet exists and its value is exactly -1;
	 * for example, -1 becomes 1, while null, 0 or 5 stay unchanged.
	 */
	private void fixLoadOnStartup(Object webApp, String servletName) {
		if (webApp instanceof WebApp) {
			Servlet theServlet = (Servlet) J2eeUtils.getServletNamed(webApp,
					servletName);
			if (theServlet != null) {
				Integer loadOnStartup = theServlet
						.getLoadOnStartup();
				if (loadOnStartup != null && loadOnStartup.intValue() == -1) {
					theServlet.setLoadOnStartup(new Integer(1));
				}
			}
		} else {
			org.eclipse.jst.j2ee.webapplication.Servlet theServlet = ((org.eclipse.jst.j2ee.webapplication.WebApp) webApp)
					.getServletNamed(servletName);
			if (theServlet != null) {
				Integer loadOnStartup = theServlet.getLoadOnStartup();
				if (loadOnStartup != null && loadOnStartup.intValue() == -1) {
					theServlet.setLoadOnStartup(new Integer(1));
				}
			}
		}
	}

	/**
	 * Replaces the value of the named init parameter of the named servlet
	 * with newValue when its current value equals oldValue.
	 */
	private void fixParmValue(Object webApp, String servletName, String paramName, String oldValue,
			String newValue) {
		if (webApp instanceof WebApp) {
			WebApp tempWebApp = (WebApp) webApp;
			Servlet theServlet = (Servlet) J2eeUtils.getServletNamed(
					tempWebApp, servletName);
			if (theServlet != null) {
				List params = theServlet.getInitParams();
				boolean foundParam = false;
				// The loop stops after the first parameter whose name and value both match, so at
				// most one is rewritten; a value already equal to newValue fails the oldValue test
				// and is left alone.
				for (Iterator i = params.iterator(); !foundParam
						&& i.hasNext();) {
					ParamValue aParam = (ParamValue) i.next();
					if (aParam.getParamName().equals(paramName)
							&& aParam.getParamValue().equals(oldValue)) {
						aParam.setParamValue(newValue);
						// After the rewrite, the servlet is removed from the app's servlet list
						// and added again, which places it last.
						tempWebApp.getServlets().remove(theServlet);
						tempWebApp.getServlets().add(theServlet);
						foundParam = true;
					}
				}
			}
		} else {
			org.eclipse.jst.j2ee.webapplication.WebApp tempWebApp = (org.eclipse.jst.j2ee.webapplication.WebApp) webApp;
			org.eclipse.jst.j2ee.webapplication.Servlet theServlet = tempWebApp
					.getServletNamed(servletName);
			if (theServlet != null) {
				EList params = theServlet.getParams();
				boolean foundParam = false;
				for (Iterator i = params.iterator(); !foundParam
						&& i.hasNext();) {
					InitParam aParam = (InitParam) i.next();
					if (aParam.getParamName().equals(paramName)
							&& aParam.getParamValue().equals(oldValue)) {
						aParam.setParamValue(newValue);
						tempWebApp.getServlets().remove(theServlet);
						tempWebApp.getServlets().add(theServlet);
						foundParam = true;
					}

				}
			}
		}

	}

}
