package com.ibm.hats.studio.wizards.operations;

import com.ibm.hats.studio.PathFinder;
import com.ibm.hats.studio.StudioFunctions;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;

//
//<title>
//This class is used to create the transformation file for a web application
//
//<description>
//This class is used to create the trasnformation file for a web application
//
public class NewWebTransformationOperation extends AbstractNewTransformationOperation {
	
	public NewWebTransformationOperation(IFile destination, String content, IFile screenCapture) {
		super(destination, content, screenCapture);
	}

	public String getTransformationFileExtension() {
		// Makes an extension-less destination become a JSP file.
		return "jsp"; //$NON-NLS-1$
	}
	
	// Make sure links point back to the common folder
	private String remapLinks(){
		
		IPath path = destination.getParent().getProjectRelativePath();
		IPath transforms = destination.getProject().getFolder(PathFinder.getTransformationFolder(destination.getProject())).getProjectRelativePath();
		
		// A file directly in the transformation folder keeps its "../common" links unchanged.
		if(path.equals(transforms)){
			return content;
		}
		
		int counter = 0;
		// Counts how many folders deep the file sits below the transformation folder; the parent
		// is assumed to lie inside that folder, otherwise this loop would never reach it.
		while(!path.equals(transforms)){
			counter += 1;
			path = path.removeLastSegments(1);
		}
		
		String base = "../common"; //$NON-NLS-1$
		
		// One "../" is added per level, so a file two folders deep gets "../../../common".
		for(int i = 0; i < counter; i++){
			base = "../" + base; //$NON-NLS-1$
		}
		
		return StudioFunctions.replaceString(content, "../common", base); //$NON-NLS-1$
	}	
	
	/**
	 * Runs before the content is written, so the written file holds the remapped links.
	 */
	public void preExecute(IProgressMonitor monitor){
		content = remapLinks();
	}	
}
