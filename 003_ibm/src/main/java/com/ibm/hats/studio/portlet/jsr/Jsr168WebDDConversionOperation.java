/*
 * Extends the web deployment descriptor conversion so that, after the base conversion, a portlet
 * tag library entry is added by building a data model and running it as an operation.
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

	public static final String Copyright = "\u00a9 Copyright IBM Corp. 2007, 2008.";

	public Jsr168WebDDConversionOperation(IProject project){
		super(project);
	}

	/**
	 * Hook run after the conversion; the WebApp argument is ignored and only the monitor is passed
	 * on.
	 */
	protected void postExecute(WebApp webApp, IProgressMonitor monitor) throws CoreException, InvocationTargetException, InterruptedException {
		addPortletTld(monitor);
	}
		
	protected void addPortletTld(IProgressMonitor monitor) throws CoreException {
		AddTagLibDataModelProvider provider = new AddTagLibDataModelProvider();
		IDataModel dataModel = provider.createDataModel();
		// Hands the operation the artifactEdit field held by the superclass.
		dataModel.setProperty("IProjectDataModelProperties.artifactEdit", artifactEdit);
		// The URI that JSPs use for the tag library; the next property gives where its descriptor
		// sits in the web module.
		dataModel.setProperty("IAddTagLibDataModelProperties.uri", "http://java.sun.com/portlet"); //$NON-NLS-1$
		dataModel.setProperty("IAddTagLibDataModelProperties.location", "/WEB-INF/tld/std-portlet.tld"); //$NON-NLS-1$
		J2eeUtils.runOperation(dataModel, monitor);
	}	
	
}
