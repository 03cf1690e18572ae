package com.ibm.hats.studio;

import com.ibm.hats.common.CommonConstants;
import com.ibm.hats.common.HMacro;
import com.ibm.hats.common.ResourceProvider;

import java.io.InputStream;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResourceStatus;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.dialogs.MessageDialog;
import org.w3c.dom.Document;

/**
 * Reads and writes resources as workspace files under the project's resource base folder.
 */
public class StudioResourceProvider extends ResourceProvider implements CommonConstants {

	private static final String Copyright = "\u00a9 Copyright Example Corp. 2007, 2013.";

	/** 
	 * Retrieves an <tt>HMacro</tt> for the given application and the specified macro name.
	 * @param applicationName The application name to get the macro from.
	 * @param macroName The name of the macro to retrieve.
     * @return Requested macro. null is returned if the macroName is null of the macro does not exist.
	 * @throws Exception Exception thrown if there is a problem retrieving the macro.
	 */
	public HMacro getMacro(String applicationName, String macroName) throws Exception {
		HMacro macro = null;

		// Return null if the macroName is null
		if (macroName != null) {
			Document doc;
			String extension = ".hma";
			String macroFilename = macroName;
			String shortName = macroName;
			
			// Add file extension if it doesn't exist.
			if (macroName.endsWith(extension)) {
				shortName = macroName.substring(0, macroName.lastIndexOf(extension));
				macroFilename = macroName;
			}
			else {
				shortName = macroName;
				macroFilename = macroName.concat(extension);
			}

			// Build resource name with macro
			String resourceName = "macros/".concat(macroFilename);
			doc = getResource(applicationName, resourceName);
			// A missing or unreadable macro file yields null instead of an exception.
			if (doc == null) {
				return null;
			}

			macro = new HMacro(doc);
			// A name stored in the document is kept. The short name is used only when the document
			// has none.
			if (macro != null && macro.getName() == null) {
				macro.setName(shortName);
			}
		}

		return macro;
	}


	/**
	 * @see com.ibm.hats.common.ResourceProvider#getResource
	 */
	public Document getResource(String applicationName, String resource) {
		Document doc  = null;
		IFile file = getFile(applicationName, resource, false);
		if (file != null && file.exists()) {
			try {
				InputStream inputStream = file.getContents();
				if (inputStream != null) {
				doc = getDocumentFromStream(inputStream);
				}
				inputStream.close();
			} catch (CoreException e) {
				// NLS message if status code is resource is out of sync 
				String helpMessage = null;
				// Only an out-of-sync resource gets the resync hint, which is appended after a
				// blank line.
				if (e.getStatus().getCode() == IResourceStatus.OUT_OF_SYNC_LOCAL) {
					helpMessage = HatsPlugin.getString("resyncMessage");
				}
				MessageDialog.openError(HatsPlugin.getDefault().getWorkbench().getActiveWorkbenchWindow().getShell(),
					HatsPlugin.getString("openResourceErrorTitle", file.getName()),
					e.getMessage()+(helpMessage!=null?"\n\n"+helpMessage:""));
			} catch (Exception e) {
			    System.out.println("Get resource: "+e);
			}
		} else {
		// The "NO-PROJECT-NAME" application suppresses the missing-resource log line.
		if (!applicationName.equals("NO-PROJECT-NAME"))
			System.out.println(HatsPlugin.getString("missingResource", file.getFullPath()));	
		}
		return doc;
	}


	/**
	 * @see com.ibm.hats.common.ResourceProvider#getResourceAsString(java.lang.String, java.lang.String)
	 */
	public String getResourceAsString(String applicationName, String resourceName) {
		return null;
	}


	/**
	 * @see com.ibm.hats.common.ResourceProvider#listResources(java.lang.String, java.lang.String, java.lang.String)
	 */
	public String[] listResources(String applicationName, String resourcePath, String fileMask) {
		return null;
	}



	/**
	 * @see com.ibm.hats.common.ResourceProvider#putResource
	 */
	public int putResource(String applicationName, String resourceName, Document doc) {
		// Returns 0 on success and -1 when there is no file or any write step fails.
		int ret = -1;
		IFile file = getFile(applicationName, resourceName, true);

		if (file != null) {
			try {	
				InputStream input = getStreamFromDocument(doc);
				// Force true writes even when the workspace is out of sync with the file system.
				// Existing files are replaced without keeping local history.
				if (file.exists())
					file.setContents(input, true, false, null);
				else
					file.create(input, true, null);
				input.close();
				ret = 0;
			}
			catch (Exception e) {
			    System.out.println("Put resource: "+e);
			}
		}
		return ret;
	}


	/**
	 * @see com.ibm.hats.common.ResourceProvider#putHostSimulation(java.lang.String, java.lang.String, org.w3c.dom.Document)
	 */
	public int putHostSimulation(String applicationName, String simulationName, org.w3c.dom.Document simulation) {
		return 0;
	}

	
	
	public static IFile getFile(String applicationName, String resource) {
		return getFile(applicationName, resource, false);
	}
	
	
	/**
	 * Get IFile object for a resource of a project, optionally creating the missing folders. 
	 * @param applicationName The project name
	 * @param resource The resource to compute path to
	 * @param createFolders Whether missing folders on the path are created
	 */
	
	public static IFile getFile(String applicationName, String resource, boolean createFolders) {	

		IFile file = null;

		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(applicationName);

		IFolder folder=null;
		// Backslashes become '/' so that Path splits Windows-style names into segments. Example:
		// "macros\a.hma" yields the folder segments base…/macros and the file segment a.hma.
		Path p = new Path((PathFinder.getProjectResourceBaseFolder(project)+"/"+resource).replace('\\','/'));
		// Every segment except the last is a folder nested in the previous one, and the last
		// segment is the file.
		for (int i=0; i<p.segmentCount()-1;i++) {
			if (folder==null) {
				folder = project.getFolder(p.segment(i));
			} else {	
			 	folder = folder.getFolder(p.segment(i));
			}
			// we need to create a resource 
			if (!folder.exists() && createFolders) {
				try {
					folder.create(true, true, null);
				}
				catch (Exception ex) {
					System.out.println("cannot create folder:"+ex);
				}
			}
		}
		// the file lies directly in the project when the path has no folder part
		if (folder!=null) {
			file = folder.getFile(p.lastSegment());
		}else {
			file = project.getFile(p.lastSegment());
		}
		return file;
	}
	

}
