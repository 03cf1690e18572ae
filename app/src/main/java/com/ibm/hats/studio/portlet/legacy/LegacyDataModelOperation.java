/*
 * Supplies the legacy-portlet versions of the steps the inherited portlet data model operation
 * uses: copying portlet files, building the JSP, template and transformation conversion
 * operations, and rewriting the web deployment descriptor. Each of these passes the same
 * "LEGACY_PORTLET" key, so the copied files and all conversions target one portlet kind. The
 * template step and the descriptor step also read boolean flags from the shared model field.
 */
package com.ibm.hats.studio.portlet.legacy;

import com.ibm.etools.portlet.wizard.ext.PortletDataModelUtil;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.portlet.JspConversionOperation;
import com.ibm.hats.studio.portlet.PortletDataModelOperation;
import com.ibm.hats.studio.portlet.PortletUtil;
import com.ibm.hats.studio.portlet.TemplateConversionOperation;
import com.ibm.hats.studio.portlet.TransformationConversionOperation;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

public class LegacyDataModelOperation extends PortletDataModelOperation {

	public static final String Copyright = "© Copyright IBM Corp. 2007, 2013."; //$NON-NLS-1$

	public LegacyDataModelOperation(IDataModel dataModel) {
		super(dataModel);
	}

	protected void copyPortletFiles(IProject project, IProgressMonitor monitor)
			throws IOException, CoreException {
		PortletUtil.copyPortletFiles(project,
				"LEGACY_PORTLET", monitor);
	}

	protected String getExecutionErrorMessage() {
		return HatsPlugin.getString("ERROR_ADDING_LEGACY_SPECS"); //$NON-NLS-1$
	}

	protected JspConversionOperation getJspConversionOperation(Vector files) {
		return new JspConversionOperation(files,
				"LEGACY_PORTLET");
	}

	protected TemplateConversionOperation getTemplateConversionOperation(
			Vector files) {
		// The CSS flag is read while the operation is being built. Changing that model property
		// later has no effect on an operation that was already returned.
		return new TemplateConversionOperation(files,
				"LEGACY_PORTLET",
				PortletDataModelUtil
						.getBooleanProperty(model,
								"PortletDataModelProperties.CONVERT_CSS"));
	}

	protected TransformationConversionOperation getTransformationConversionOperation(
			Vector files) {
		return new TransformationConversionOperation(files,
				"LEGACY_PORTLET");
	}

	protected void modifyWebDD(IProject project, IProgressMonitor monitor)
			throws CoreException, InvocationTargetException, InterruptedException {
		LegacyWebDDConversionOperation webDDConversionOp = new LegacyWebDDConversionOperation(
				project);

		// The descriptor's display name is set to the project name only when the conversion does
		// not start from a new project. Otherwise the display name is not set here.
		if (!PortletDataModelUtil.getBooleanProperty(model,
				"PortletDataModelProperties.CONVERT_FROM_NEW_PROJECT")) {
			webDDConversionOp.setDisplayName(project.getName());
		}
		webDDConversionOp.run(monitor);
	}
}
