/*
 * Renames one module's entries inside an EAR project by editing the XML files under that EAR. The
 * constructor turns the old and new project names into module URIs with a .war or .jar suffix.
 * execute then updates META-INF/application.xml, META-INF/.modulemaps and the EAR's .project file,
 * in that order. It stops after the first step when application.xml had no match, and finally
 * refreshes the EAR.
 */
package com.ibm.hats.wtp.actions;

import com.ibm.hats.common.ResourceProvider;
import com.ibm.hats.studio.StudioFunctions;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.ui.actions.WorkspaceModifyOperation;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class RenameModuleInEarAction extends WorkspaceModifyOperation {
	
    private static final String COPYRIGHT =
        "\u00a9 Copyright IBM Corp. 2007, 2013."; //$NON-NLS-1$

	public static final String CLASS_NAME = "com.ibm.hats.studio.j2ee.RenameModuleInEar"; //$NON-NLS-1$

	// Needs to be in module URI format: <project_name>.<war/jar>
	IProject earProj;
	/**
	 * The new URI, for example "Shop2.war". It stays null for a project that is neither HATS nor
	 * EJB.
	 */
	String newProjName;
	String moduleUri;
	
	/**
	 * For example, a HATS project "Shop" renamed to "Shop2" gives "Shop.war" and "Shop2.war". An
	 * EJB project gives ".jar" names instead.
	 */
	public RenameModuleInEarAction(IProject proj, IProject earProj, String newName) {
                
		if (StudioFunctions.isHatsProject(proj)) {
			moduleUri = proj.getName() + ".war";
			newProjName = newName + ".war";
		} else if (StudioFunctions.isEjbProject(proj)) {
			moduleUri = proj.getName() + ".jar";
			newProjName = newName + ".jar";				
		}
		this.earProj = earProj;

	}


	protected void execute(IProgressMonitor monitor) {

		// Skips URIs never set for unsupported projects, and a name that is unchanged, for example
		// "Shop.war" starting with "Shop.war".
		if ( (moduleUri == null) || (earProj == null) || (newProjName == null) || (moduleUri.startsWith(newProjName))) {
		    return;
		}
			// Three units of work, one for each file edited below.
			monitor.beginTask("", 3); //$NON-NLS-1$
			try {
				boolean success = fixApplication(new SubProgressMonitor(monitor, 1));
				// When application.xml held no match, the module map and .project are left
				// untouched.
				if (!success)
					return;
				fixModuleMap(new SubProgressMonitor(monitor, 1));
				fixProject(new SubProgressMonitor(monitor, 1));
				// Refreshes the EAR so the workspace sees the rewritten files.
				earProj.refreshLocal(IResource.DEPTH_INFINITE, monitor);
			} catch (CoreException e) {
				e.printStackTrace();
			} finally {
				monitor.done();
			}
	}

	private boolean isWebModule() {
		return moduleUri.endsWith(".war"); //$NON-NLS-1$
	}

	private boolean isEjbModule() {
		return moduleUri.endsWith(".jar"); //$NON-NLS-1$
	}

	/**
	 * A missing application.xml throws a CoreException. Any other parse or write failure returns
	 * false, which stops the later steps. The file is only rewritten when something changed.
	 */
	private boolean fixApplication(IProgressMonitor monitor) throws CoreException {
		IFile file = earProj.getFile("/META-INF/application.xml"); //$NON-NLS-1$
		if (file != null && file.exists()) {
			try {
				boolean dirty = false;
				Document doc = ResourceProvider.getDocumentFromStream(file.getContents());
				if (isWebModule()) {
					dirty = fixApplicationForWebMod(doc);
				} else if (isEjbModule()) {
					dirty = fixApplicationForEjbMod(doc);
				}
				if (dirty) {
					file.setContents(ResourceProvider.getStreamFromDocument(doc), true, true, monitor);
				}
				return dirty;
			} catch (CoreException ce) {
				throw ce;
			} catch (Exception e) {
			}
			return false;
		} else {
			throw new CoreException(new Status(IStatus.ERROR, "application.xml not exist", 0, "", null));
		}
	}

	/**
	 * Replaces the text of the first <ejb> element equal to the old URI. No match returns false.
	 */
	private boolean fixApplicationForEjbMod(Document doc) throws CoreException {
		NodeList nl = doc.getElementsByTagName("ejb"); //$NON-NLS-1$
		for (int i = 0; i < nl.getLength(); i++) {
			Node n = nl.item(i).getFirstChild();
			if (n.getNodeValue().equals(moduleUri)) {
				n.setNodeValue(newProjName);
				return true;
			}
		}
		return false;
	}

	/**
	 * Replaces the matching web-uri, then the context root equal to the old base name, for example
	 * "Shop" becoming "Shop2". The result is true once the web-uri matched, whether or not a
	 * context root did.
	 */
	private boolean fixApplicationForWebMod(Document doc) throws CoreException {
		NodeList nl = doc.getElementsByTagName("web-uri"); //$NON-NLS-1$
		boolean found = false;
		for (int i = 0; i < nl.getLength(); i++) {
			Node n = nl.item(i).getFirstChild();
			if (n.getNodeValue().equals(moduleUri)) {
				found = true;
				n.setNodeValue(newProjName);
				break;
			}
		}
		if (!found) {
			return false;
		}
		// Strips the suffix at the last dot: "Shop.war" becomes "Shop".
		String oldName = moduleUri.substring(0,  moduleUri.lastIndexOf(".")); //$NON-NLS-1$
		String newName = newProjName.substring(0, newProjName.lastIndexOf(".")); //$NON-NLS-1$
		nl = doc.getElementsByTagName("context-root"); //$NON-NLS-1$
		for (int i = 0; i < nl.getLength(); i++) {
			Node n = nl.item(i).getFirstChild();
			if (n.getNodeValue().equals(oldName)) {
				n.setNodeValue(newName);
				return true;
			}
		}
		return found;
	}

	/**
	 * Renames the projectName attribute on the first matching mappings element. The file is
	 * written back even when nothing matched. Failures other than CoreException are dropped
	 * silently.
	 */
	private void fixModuleMap(IProgressMonitor monitor) throws CoreException {
		try {
			String oldName = moduleUri.substring(0,  moduleUri.lastIndexOf(".")); //$NON-NLS-1$
			String newName = newProjName.substring(0, newProjName.lastIndexOf(".")); //$NON-NLS-1$
			IFile file = earProj.getFile("/META-INF/.modulemaps"); //$NON-NLS-1$
			Document doc = ResourceProvider.getDocumentFromStream(file.getContents());
			NodeList nl = doc.getElementsByTagName("mappings"); //$NON-NLS-1$
			for (int j = 0; j < nl.getLength(); j++) {
				Element e = (Element)nl.item(j);
				if (e.getAttribute("projectName").equals(oldName)) { //$NON-NLS-1$
					e.setAttribute("projectName",newName); //$NON-NLS-1$
					break;
				}
			}
			file.setContents(ResourceProvider.getStreamFromDocument(doc), true, true, monitor);
			return;
		} catch (CoreException ce) {
			throw ce;
		} catch (Exception e) {
		}
	}

	/**
	 * Updates the first project element whose text is the old base name, such as a project
	 * reference in the EAR's .project. The file is written back whether or not anything matched.
	 */
	private void fixProject(IProgressMonitor monitor) throws CoreException {
		try {
			String oldName = moduleUri.substring(0,  moduleUri.lastIndexOf(".")); //$NON-NLS-1$
			String newName = newProjName.substring(0, newProjName.lastIndexOf(".")); //$NON-NLS-1$
			IFile file = earProj.getFile(".project"); //$NON-NLS-1$
			Document doc = ResourceProvider.getDocumentFromStream(file.getContents());
			NodeList nl = doc.getElementsByTagName("project"); //$NON-NLS-1$
			for (int j = 0; j < nl.getLength(); j++) {
				Node n = nl.item(j).getFirstChild();
				if (n.getNodeValue().equals(oldName)) {
					n.setNodeValue(newName);
					break;
				}
			}
			file.setContents(ResourceProvider.getStreamFromDocument(doc), true, true, monitor);
			return;
		} catch (CoreException ce) {
			throw ce;
		} catch (Exception e) {
		}
	}

}
