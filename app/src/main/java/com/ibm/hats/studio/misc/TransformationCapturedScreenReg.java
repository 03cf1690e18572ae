/*
 * Maintains a properties file that maps a transformation file's project-relative path to the
 * project-relative path of its captured screen. The constructor loads the file, creating it empty
 * if it does not exist. Lookups, adds, renames and migration then work on the in-memory
 * Properties, and nothing reaches disk until saveRegistry is called. In plugin projects each add
 * or rename also records the screen in JveEditingInfoProvider and saves that at once.
 */
package com.ibm.hats.studio.misc;

import com.ibm.hats.rcp.ui.jve.JveEditingInfo;
import com.ibm.hats.rcp.ui.jve.JveEditingInfoProvider;
import com.ibm.hats.studio.StudioFunctions;

import java.io.ByteArrayInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.Properties;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IProgressMonitor;

/**This class keeps track of the association between a
 *transformation file and a captured screen file in a
 *property file.
 */
public class TransformationCapturedScreenReg {
	public static final String Copyright = "\u00a9 Copyright IBM Corp. 2007, 2013.";

	public static final String CLASS_NAME = "com.ibm.hats.studio.misc.TransformationCapturedScreenReg";

	Properties reg;
	IFile file;
	private boolean loadFailed;

	/**
	 * TransformationCapturedScreenReg constructor.
	 */
	public TransformationCapturedScreenReg(IFile file) {
		super();
		reg = new Properties();
		try {
			this.file = file;
			// A missing registry file is created empty so that the load below and later saves have
			// a workspace file to work with.
			if (!file.exists()) {
				InputStream is =
					new ByteArrayInputStream(new String("").getBytes());
				file.create(is, true, (IProgressMonitor) null);
			}
			reg.load(file.getContents());
		} catch (Exception e) {
			// A failed load leaves the map empty; this flag makes saveRegistry skip writing, so
			// the empty map never overwrites the file.
			loadFailed = true;
			e.printStackTrace();
		}
	}

	public void renameScreenCapture(
		IFile oldCaptureScreen,
		IFile newCaptureScreen) {
		Enumeration enumer = reg.keys();
		while (enumer.hasMoreElements()) {
			String transformation = enumer.nextElement().toString();
			String captureScreen =
				reg.getProperty(transformation);

			// Only values change here: every transformation pointing at the old screen path is
			// repointed to the new one, and the keys stay as they are.
			if ((captureScreen != null)
				&& captureScreen.equals(
					oldCaptureScreen.getProjectRelativePath().toString())) {
				internalAddEntry(transformation,
					newCaptureScreen.getProjectRelativePath().toString());
			}
		}
	}

	public void renameTransformation(
		IFile oldTransformation,
		IFile newTransformation) {
		Enumeration enumer = reg.keys();
		while (enumer.hasMoreElements()) {
			String transformation = enumer.nextElement().toString();
			String captureScreen =
				reg.getProperty(transformation);

			if (transformation.equals(
				oldTransformation.getProjectRelativePath().toString())) {
				// The old key is dropped and its screen re-added under the new path, so the
				// transformation keeps its captured screen.
				reg.remove(transformation);
				internalAddEntry(newTransformation.getProjectRelativePath().toString(),
					captureScreen);
			}
		}
	}

	/**
	 * given an iFile to a transformation file, returns the project-relative
	 * path of the associated screen capture file.
	 */
	public String getCapturedScreen(IFile transformation) {
		return reg.getProperty(
			transformation.getProjectRelativePath().toString());
	}

	/**
	 * The key must be a project-relative path string as stored; the result is null when no entry
	 * exists.
	 */
	public String getCapturedScreen(String transformation) {
		return reg.getProperty(transformation);
	}

	public void addEntry(IFile transformation, IFile capturedScreen) {
		internalAddEntry(transformation.getProjectRelativePath().toString(),
			capturedScreen.getProjectRelativePath().toString());
	}

	public void saveRegistry() {
		saveRegistry(null);
	}

	public void saveRegistry(IProgressMonitor monitor) {
		if (loadFailed)
			return;
		try {
			OutputStream os =
				new FileOutputStream(file.getLocation().toOSString());
			reg.store(os, "Transformation and Captured Screen Linkage");
			os.close();
			file.refreshLocal(IResource.DEPTH_INFINITE, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void migrateRegistry() {
		boolean saveRegistry = false;
		Enumeration e = reg.propertyNames();
		while (e.hasMoreElements()) {
			String element = (String) e.nextElement();
			if (element.startsWith("webApplication/")) {
				// The substring starts at the first slash, so webApplication/a.jsp becomes Web
				// Content/a.jsp with the same value.
				String newElement =
					"Web Content" + element.substring(element.indexOf("/"));
				String value = reg.getProperty(element);
				reg.setProperty(newElement, value);
				reg.remove(element);
				saveRegistry = true;
			}
		}
		// The file is rewritten only when at least one key was renamed.
		if (saveRegistry)
			saveRegistry();
	}

	protected boolean isRcpProject() {
		// Plugin projects are detected from the registry file's own project; the result is false
		// when no file was given.
		if (file != null
			&& StudioFunctions.isHatsPluginProject(file.getProject()))
			return true;
		return false;
	}

	public Enumeration transformations() {
		return reg.keys();
	}

	protected void internalAddEntry(
		String transformationPath,
		String screenCapturePath) {
		reg.setProperty(transformationPath, screenCapturePath);

		if (isRcpProject()) {
			JveEditingInfo jveEditingInfo =
				new JveEditingInfo(
					file
						.getWorkspace()
						.getRoot()
						.getLocation()
						.toOSString(),
					file.getProject().getName(),
					screenCapturePath);
			JveEditingInfoProvider jveEditingInfoProvider =
				JveEditingInfoProvider.instance();
			// The JVE entry is keyed by the transformation path converted with JavaUtils and is
			// saved on every call, independently of saveRegistry.
			jveEditingInfoProvider.putJveEditingInfo(
				JavaUtils.convertFilePath2FullyQualifiedName(transformationPath),
				jveEditingInfo);
			jveEditingInfoProvider.saveInfo();

		}
	}
}
