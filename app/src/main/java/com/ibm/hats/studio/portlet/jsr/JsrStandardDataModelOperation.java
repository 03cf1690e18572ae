/*
 * Shared steps that the JSR portlet data model operations use to adapt a web project. These steps
 * edit the web deployment descriptor, delete web content files and admin artifacts, and strip the
 * resource bundle from the portlet named in the data model. Bundle removal opens the portlet
 * artifact model for writing, finds the portlet by name, and clears its bundle and supported
 * locales. It then deletes the bundle's package folder and, in a finally block, saves and disposes
 * the artifact edit. Deletes of single files and folders are best effort: their exceptions are
 * caught and dropped.
 */
package com.ibm.hats.studio.portlet.jsr;

import com.ibm.etools.portal.model.app10.PortletType;
import com.ibm.etools.portlet.PortletArtifactEdit;
import com.ibm.etools.portlet.wizard.ext.PortletDataModelUtil;
import com.ibm.hats.studio.PathFinder;
import com.ibm.hats.studio.misc.JavaUtils;
import com.ibm.hats.studio.portlet.PortletDataModelOperation;
import com.ibm.hats.wtp.J2eeUtils;
import com.ibm.hats.wtp.operations.RemoveAdminDataModelProvider;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

public abstract class JsrStandardDataModelOperation extends
		PortletDataModelOperation {
	public static final String Copyright = "\u00a9 Copyright IBM Corp. 2007, 2013.";

	public JsrStandardDataModelOperation(IDataModel model) {
		super(model);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.hats.studio.portlet.PortletDataModelOperation#modifyWebDD(org.eclipse.core.resources.IProject,
	 *      org.eclipse.core.runtime.IProgressMonitor)
	 */
	protected void modifyWebDD(IProject project, IProgressMonitor monitor)
			throws CoreException, InvocationTargetException,
			InterruptedException {
		JsrStandardWebDDConversionOperation webDDConversionOp = new JsrStandardWebDDConversionOperation(
				project);
		// The display name is set on the conversion only when CONVERT_FROM_NEW_PROJECT is false in
		// the model.
		if (!PortletDataModelUtil.getBooleanProperty(model,
				"PortletDataModelProperties.CONVERT_FROM_NEW_PROJECT")) {
			webDDConversionOp.setDisplayName(project.getName());
		}
		webDDConversionOp.run(monitor);

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.hats.studio.portlet.PortletDataModelOperation#removeUnusedFiles(org.eclipse.core.resources.IProject,
	 *      org.eclipse.core.runtime.IProgressMonitor)
	 */
	protected void removeUnusedFiles(IProject project, IProgressMonitor monitor)
			throws Exception {
		// Web content files are deleted before the admin removal runs. Failures on single files
		// are swallowed there, while a CoreException from the admin step reaches the caller.
		deleteUnusedFiles(project, monitor);
		removeAdminFiles(project, monitor);
	}

	private void removeAdminFiles(IProject project, IProgressMonitor monitor)
			throws CoreException {
		RemoveAdminDataModelProvider removeAdminDataModelProvider = new RemoveAdminDataModelProvider();
		// A fresh data model is created from the admin removal provider, pointed at this project
		// and run through J2eeUtils. This local model hides the inherited model field within the
		// method.
		IDataModel model = removeAdminDataModelProvider.createDataModel();
		model.setProperty("IProjectDataModelProperties.project", project);
		J2eeUtils.runOperation(model, monitor);
	}

	protected void removeBundleResources(IProject project,
			IProgressMonitor monitor) {
		PortletArtifactEdit portletArtifactEdit = null;

		try {

			// The artifact edit is opened for writing, so the finally block below saves and
			// disposes it whether or not the lookup succeeds.
			IVirtualComponent vc = ComponentCore.createComponent(project);
			portletArtifactEdit = PortletArtifactEdit
					.getPortletArtifactEditForWrite(vc);

			String portletName = PortletDataModelUtil
					.getStringProperty(
							model,
							"IPortletAPIExtensionDataModelProperties.PORTLET_NAME");
			// When no portlet carries the PORTLET_NAME value, the result is null and the portlet
			// model is left untouched.
			PortletType portlet = findPortlet(portletArtifactEdit, portletName);
			if (portlet != null) {
				if (portlet.getResourceBundle() != null) {
					// The bundle reference and the supported locales are cleared together, and
					// only when the bundle element has a value. The package folder below is
					// deleted whenever a bundle element exists.
					if (portlet.getResourceBundle().getValue() != null) {
						portlet.setResourceBundle(null);
						portlet.getSupportedLocale().clear();
					}
					// delete the java bundle too
					String bundlePath = PortletDataModelUtil
							.getStringProperty(
									model,
									"IPortletAPIExtensionDataModelProperties.javaResourcePkg");
					// The folder to delete is the javaResourcePkg property value, resolved
					// relative to the project's Java source folder.
					IFolder javaSourceFolder = JavaUtils
							.getSourceFolder(project);

					deleteFolderIgnoreErrors(javaSourceFolder, bundlePath,
							monitor);

				}
			}
		} finally {
			// saveIfNecessary runs before dispose, so changes made to the portlet are written
			// before the edit is released.
			if (portletArtifactEdit != null) {
				portletArtifactEdit.saveIfNecessary(monitor);
				portletArtifactEdit.dispose();
			}
		}

	}

	/**
	 * Force-deletes the named sub folder. Any exception, including one for a missing folder, is
	 * caught and ignored, so bundle cleanup does not stop the operation.
	 */
	private void deleteFolderIgnoreErrors(IFolder parentFolder,
			String subFolderName, IProgressMonitor monitor) {
		try {
			IFolder subFolder = parentFolder.getFolder(subFolderName);
			subFolder.delete(true, monitor);
		} catch (Exception e) {
		}

	}

	/**
	 * File names resolved relative to the web content folder; each is deleted separately.
	 */
	private static final String[] UNUSED_FILES = { "checkTerm.jsp",
			"HATSApplet.cab", "HATSApplet.jar", "hiddenFrame.jsp", "index.jsp",
			"login_error.jsp", "login.jsp" };

	/*
	 * Deletes the web content files not used by JSR portlets, ignoring
	 * failures.
	 */
	private void deleteUnusedFiles(IProject project, IProgressMonitor monitor) {

		IFolder webContentFolder = project.getFolder(PathFinder
				.getWebContentFolder());
		for (int i = 0; i < UNUSED_FILES.length; i++) {
			IFile checkTermFile = webContentFolder.getFile(UNUSED_FILES[i]);
			try {
				// Forced delete without keeping local history. A failure on one file is caught and
				// ignored, so the loop goes on to the next name.
				checkTermFile.delete(true, false, monitor);
			} catch (Exception e) {
			}
		}
	}

	private PortletType findPortlet(PortletArtifactEdit portletArtifactEdit,
			String portletName) {
		// Linear scan over the app model's portlet objects. It returns the first portlet whose
		// name value equals portletName, or null when none does; a null portletName matches
		// nothing.
		Object[] portlets = portletArtifactEdit.getPortletAppModel()
				.getPortletObjects();
		for (int i = 0; i < portlets.length; i++) {
			PortletType next = (PortletType) portlets[i];
			if (next.getPortletName().getValue().equals(portletName)) {
				return next;
			}
		}

		return null;
	}

}
