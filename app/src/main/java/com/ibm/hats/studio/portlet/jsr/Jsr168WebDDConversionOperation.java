/*
 * Adds the JSR 168 portlet tag library to a web project as the post-execution step of a deployment
 * descriptor conversion. postExecute delegates to addPortletTld, which builds a tag-library data
 * model naming the project, the portlet URI and the TLD location. It then hands the model to
 * J2eeUtils to run.
 */
package com.ibm.hats.studio.portlet.jsr;

import com.ibm.hats.studio.portlet.WebDDConversionOperation;
import com.ibm.hats.wtp.J2eeUtils;
import com.ibm.hats.wtp.operations.AddTagLibDataModelProvider;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jst.j2ee.webapplication.WebApp;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

public class Jsr168WebDDConversionOperation extends WebDDConversionOperation {

    public final static String Copyright = "\u00a9 Copyright IBM Corp. 2007, 2008.";  //$NON-NLS-1$
	
	public Jsr168WebDDConversionOperation(IProject project) {
		super(project);
	}
	
	
	/**
	 * Any CoreException from adding the tag library propagates out of this hook.
	 */
	protected void postExecute(WebApp webApp, IProgressMonitor monitor) throws CoreException, InvocationTargetException, InterruptedException{
		addPortletTld(monitor);
	}

	protected void addPortletTld(IProgressMonitor monitor) throws CoreException{
		AddTagLibDataModelProvider provider = new AddTagLibDataModelProvider();
		IDataModel dataModel = provider.createDataModel();
		// Passes the inherited project, so the tag library lands in the same descriptor being
		// converted.
		dataModel.setProperty("IProjectDataModelProperties.project", project); //$NON-NLS-1$
		// The portlet namespace URI that JSPs declare is mapped to the TLD path set on the next
		// line.
		dataModel.setProperty("IAddTagLibDataModelProperties.uri", "http://java.sun.com/portlet"); //$NON-NLS-1$ //$NON-NLS-2$
		dataModel.setProperty("IAddTagLibDataModelProperties.location", "/WEB-INF/tld/std-portlet.tld"); //$NON-NLS-1$ //$NON-NLS-2$
		// Passes the caller's monitor through, so the operation shares the conversion's progress
		// reporting.
		J2eeUtils.runOperation(dataModel, monitor);
	}
	
}
