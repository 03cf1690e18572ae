/*
 * Writes generated content to a file in the workspace. save creates a missing file, creating
 * missing parent folders first, and replaces an existing file's contents only when the overwrite
 * flag is set. In both cases it then sets the file's JVE properties and returns true. Any
 * exception makes it return false.
 */
package com.ibm.hats.studio.codegen;

import com.ibm.hats.studio.rcp.RcpUtils;

import java.io.InputStream;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;

public class FileOutput extends Output {
	protected static final String Copyright =
		"© Copyright Example Software Co. 2007, 2013.";

	/**
	 * Handle to the target file, which need not exist yet.
	 */
	IFile file = null;

	public FileOutput(IProject project, String filePath) {
		super(filePath);
		file = project.getFile(filePath);
	}

	public FileOutput(IFile file) {
		super(file.getProjectRelativePath().toOSString());
		this.file = file;
	}
	
	public boolean isFileExist() {
		return file.exists();
	}

	public boolean isBeanInfoFile() {
		// Suffix match on the project-relative path, e.g. src/p/FooBeanInfo.java returns true.
		if (file.getProjectRelativePath().toString().endsWith("BeanInfo.java")) { //$NON-NLS-1$
			return true;
		}
		return false;
	}
		
	public IPath getFilePath() {
		return file.getProjectRelativePath();
	}

	@Override
	public boolean save(InputStream is, IProgressMonitor monitor) {
		try {
			if(file.exists()) {
				// With overwrite off, an existing file is left as it is, but save still sets its
				// properties and returns true.
				if(overwrite) {
					file.setContents(is, true, false, monitor);
				}
			} else {					
				if(!file.getParent().exists()) {	//If folder does not exist
					// The cast assumes the parent is a folder; a file at the project root has the
					// project as parent, which exists, so it never reaches this branch.
					if(!createFolder((IFolder) file.getParent(), file.getProject())) {	//Create it, return false if fails.
						return false;
					}
				}
				file.create(is, true, monitor);	//File does not exist, just create it.
			}
			
			RcpUtils.setJVEFileProperties(file);
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}
	
	/*
	* Helper method to create folder hierarchy. 
	*/
	public static boolean createFolder(IFolder folder, IProject project) {
		// Walks the folder's project-relative segments from the project root and creates each
		// missing one in turn, e.g. a/b/c creates a, then a/b, then a/b/c as needed; on failure it
		// returns false and leaves the folders already created.
		try {
			IPath path = folder.getProjectRelativePath();
			String[] segments = path.segments();
			IContainer parent = project;
			for(int i = 0; i < segments.length; i++) {
				IFolder next = parent.getFolder(new Path(segments[i]));
				if(!next.exists()) {
					next.create(true, true, null);
				}
				parent = next;
			}
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}

	}
}
