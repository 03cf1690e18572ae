/*
 * Fills in the JSR286 parts of the portlet data model operation: the portlet file copy, the error
 * message key, and factories for the JSP, template and transformation conversion operations. Each
 * of these is built with the same JSR286_PORTLET type string. The template converter also reads
 * the CONVERT_CSS boolean from the data model, so that choice passes from the model into template
 * conversion.
 */
package com.ibm.hats.studio.portlet.jsr;

import com.ibm.etools.portlet.wizard.ext.PortletDataModelUtil;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.portlet.JspConversionOperation;
import com.ibm.hats.studio.portlet.PortletUtil;
import com.ibm.hats.studio.portlet.TemplateConversionOperation;
import com.ibm.hats.studio.portlet.TransformationConversionOperation;

import java.io.IOException;
import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

public class Jsr286DataModelOperation extends JsrStandardDataModelOperation {
	public static final String Copyright = "\u00a9 Copyright IBM Corp. 2007, 2013.";
	public Jsr286DataModelOperation(IDataModel model) {
		super(model);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.hats.studio.portlet.PortletDataModelOperation#copyPortletFiles(org.eclipse.core.resources.IProject,
	 *      org.eclipse.core.runtime.IProgressMonitor)
	 */
	protected void copyPortletFiles(IProject project, IProgressMonitor monitor)
			throws IOException, CoreException {
		// Copies the portlet files selected by the JSR286_PORTLET type into the project, reporting
		// progress to the given monitor.
		PortletUtil.copyPortletFiles(project, "JSR286_PORTLET",
				monitor);
	}

	protected String getExecutionErrorMessage() {
		// Looks up the localized message, by key, that reports a failure of this operation.
		return HatsPlugin.getString("ERROR_ADDING_JSR286_SPECS");
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.hats.studio.portlet.PortletDataModelOperation#getJspConversionOperation(java.util.Vector)
	 */
	protected JspConversionOperation getJspConversionOperation(Vector jspFiles) {
		// Plain JSP conversion for the given files, using the same JSR286_PORTLET type string as
		// the template and transformation converters.
		JspConversionOperation jspConvert = new JspConversionOperation(jspFiles,
				"JSR286_PORTLET");
		return jspConvert;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.hats.studio.portlet.PortletDataModelOperation#getTemplateConversionOperation(java.util.Vector)
	 */
	protected TemplateConversionOperation getTemplateConversionOperation(
			Vector templateHtmlFiles) {
		// The third argument is the CONVERT_CSS flag as read from the model when this converter is
		// created.
		TemplateConversionOperation templateConvert = new TemplateConversionOperation(
				templateHtmlFiles, "JSR286_PORTLET",
				PortletDataModelUtil
						.getBooleanProperty(
								model,
								"PortletDataModelProperties.CONVERT_CSS"));

		return templateConvert;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.hats.studio.portlet.PortletDataModelOperation#getTransformationConversionOperation(java.util.Vector)
	 */
	protected TransformationConversionOperation getTransformationConversionOperation(
			Vector transformationHtmlFiles) {
		// Transformation files get the converter that separates the lxgw and kbs script bodies
		// after the standard JSP conversion.
		TransformationConversionOperation transformationOperation = new TransformationConversionOperation(
				transformationHtmlFiles, "JSR286_PORTLET");
		return transformationOperation;
	}
}
