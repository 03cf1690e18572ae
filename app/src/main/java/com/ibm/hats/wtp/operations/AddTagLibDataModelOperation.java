package com.ibm.hats.wtp.operations;

import java.lang.reflect.InvocationTargetException;
import java.util.List;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jst.j2ee.jsp.JSPConfig;
import org.eclipse.jst.j2ee.jsp.TagLibRefType;
import org.eclipse.jst.j2ee.model.IModelProvider;
import org.eclipse.jst.j2ee.model.ModelProviderManager;
import org.eclipse.jst.javaee.jsp.JspConfig;
import org.eclipse.jst.javaee.jsp.JspFactory;
import org.eclipse.jst.javaee.jsp.TagLib;
import org.eclipse.jst.javaee.web.WebApp;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

/**
 * Operation that will add the desired jsp tag library to this web
 * application.
 * 
 */
public class AddTagLibDataModelOperation extends AbstractDataModelOperation {
	private static final String COPYRIGHT = "\u00A9 Copyright IBM Corp. 2007, 2013."; //$NON-NLS-1$

	/**
	 * Constructs the add tag library operation.
	 * 
	 * @param dataModel -
	 *            data model this operation should use
	 */
	public AddTagLibDataModelOperation(IDataModel dataModel) {
		super(dataModel);
	}

	/**
	 * Adds the tag library to the web application's deployment descriptor.
	 * 
	 * @param monitor -
	 *            monitor that reflects the progress of the operation
	 * @exception ExecutionException
	 * @exception CoreException
	 * @exception InvocationTargetException
	 * @return IStatus of the result
	 */
	protected IStatus performExecute(IProgressMonitor monitor)
			throws ExecutionException, CoreException, InvocationTargetException {
		final IProject project = (IProject) model
				.getProperty("IProjectDataModelProperties.project");

		IModelProvider webModel = ModelProviderManager.getModelProvider(project);
		// The edit is done inside modify so the change goes through the provider's write path; the
		// model is fetched again inside the runnable so the writable instance is used.
		webModel.modify(new Runnable() {
			public void run() {
				// first get the web module
				IModelProvider writableModel = ModelProviderManager
						.getModelProvider(project);
				Object modelObject = writableModel.getModelObject();
				// Java EE descriptors use the javaee WebApp; anything else is cast to the older
				// J2EE WebApp, so another model type fails with a ClassCastException.
				if (modelObject instanceof WebApp) {
					// create the tag lib element
					TagLib tagLib = JspFactory.eINSTANCE.createTagLib();
					tagLib
							.setTaglibLocation(model
									.getStringProperty("IAddTagLibDataModelProperties.location"));
					tagLib.setTaglibUri(model
							.getStringProperty("IAddTagLibDataModelProperties.uri"));

					WebApp webApp = (WebApp) modelObject;
					List jspConfigs = webApp.getJspConfigs();
					JspConfig jspConfig = null;
					// A jsp-config element is created only when none exists; otherwise the tag
					// library is added to the first one, and further configs are left alone.
					if (jspConfigs.isEmpty()) {
						jspConfig = JspFactory.eINSTANCE.createJspConfig();
						jspConfigs.add(jspConfig);
					} else {
						jspConfig = (JspConfig) jspConfigs.get(0);
					}
					// No duplicate check is made, so running this twice with the same uri adds a
					// second entry.
					jspConfig.getTagLibs().add(tagLib);
				} else {
					// create the tag lib element
					TagLibRefType tagLib = org.eclipse.jst.j2ee.jsp.JspFactory.eINSTANCE
							.createTagLibRefType();
					tagLib
							.setTaglibLocation(model
									.getStringProperty("IAddTagLibDataModelProperties.location"));
					tagLib
							.setTaglibURI(model
									.getStringProperty("IAddTagLibDataModelProperties.uri"));

					org.eclipse.jst.j2ee.webapplication.WebApp webApp = (org.eclipse.jst.j2ee.webapplication.WebApp) modelObject;
					// The J2EE model holds a single jsp-config, created on demand before the tag
					// library is added.
					if (webApp.getJspConfig() == null) {
						JSPConfig jspConfig = org.eclipse.jst.j2ee.jsp.JspFactory.eINSTANCE
								.createJSPConfig();
						webApp.setJspConfig(jspConfig);
					}
					webApp.getJspConfig().getTagLibs().add(tagLib);
				}
			}
		}, null);
		// The status is OK even when the model could not be changed, since modify's outcome is not
		// checked.
		return OK_STATUS;
	}
}
