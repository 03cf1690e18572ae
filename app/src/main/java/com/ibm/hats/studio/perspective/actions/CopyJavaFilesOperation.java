/*
 * Copies Java source files into a destination container and names the Java package from that
 * container's location. copyResources first makes sure the package folder exists, then copies each
 * file with a lowercase "java" extension as a compilation unit. Files that would clash with an
 * existing workspace member get a path from getNewPath.
 */
package com.ibm.hats.studio.perspective.actions;

import com.ibm.hats.studio.PathFinder;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.misc.JavaUtils;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.swt.widgets.Shell;

/**
 * Copies Java files between packages.
 * 
 */
public class CopyJavaFilesOperation extends AbstractCopyResourcesOperation {

	public static final String DEFAULT_JAVA_PACKAGE = ""; //$NON-NLS-1$

	public CopyJavaFilesOperation(Shell shell) {

		super(shell);
	}

	protected void copyResources(IResource[] resources,
			IContainer destinationContainer, IProgressMonitor monitor)
			throws CoreException {

		// A null container or a non-plugin project yields the default package.
		String packageName = getPackage(destinationContainer);
		// If the package folder cannot be created, the whole batch is abandoned and nothing is
		// copied.
		if (!JavaUtils.createFolder(destinationContainer.getProject(),
				packageName, monitor)) {
			return;
		}

		IJavaElement containerElement = JavaCore.create(destinationContainer);

		for (int i = 0; i < resources.length; i++) {
			IResource res = resources[i];
			// The extension match is case-sensitive, so "Foo.JAVA" is skipped, along with folders
			// and other files.
			if (res.getType() == IResource.FILE
					&& "java".equals(res.getFileExtension())) {
				copyJavaFile((IFile) res, containerElement, monitor);
			}
		}
	}

	private void copyJavaFile(IFile file, IJavaElement containerElement,
			IProgressMonitor monitor) throws CoreException {

		ICompilationUnit sourceCU = JavaCore.createCompilationUnitFrom(file);
		IPath newPath = containerElement.getPath().append(file.getName());
		// The new path is only requested when something already occupies the target, so a free
		// name keeps the source file name.
		if (file.getWorkspace().getRoot().findMember(newPath) != null) {
			newPath = getNewPath(newPath, file.getWorkspace());
		}
		IFile resource = file.getWorkspace().getRoot().getFile(newPath);
		ICompilationUnit destinationCU = JavaCore
				.createCompilationUnitFrom(resource);
		// The copy goes through the Java model rather than a plain resource copy, and the forced
		// flag lets it proceed over an existing unit.
		sourceCU.copy(destinationCU.getParent(), destinationCU, destinationCU
				.getElementName(), true, monitor);
	}

	private String getPackage(IContainer container) {
		if (container == null || (!StudioFunctions.isPluginProject(container.getProject())))
			return DEFAULT_JAVA_PACKAGE;
		IProject project = container.getProject();
		IPath srcFolderPath = project.getFolder(
					PathFinder.getSourceFolder(project)).getFullPath();
		// A container outside the project's source folder gets the default package rather than a
		// partial path.
		if (!srcFolderPath.isPrefixOf(container.getFullPath()))
			return DEFAULT_JAVA_PACKAGE;
		// For example, source folder /P/src and container /P/src/com/x remove two segments,
		// leaving com/x for JavaUtils to convert.
		IPath packagePath = container.getFullPath().removeFirstSegments(
					srcFolderPath.segmentCount());
		return JavaUtils.convertPath2JavaPackage(packagePath);
	}

	protected String getUniqueName(IResource resource) {
		String filename = StudioFunctions.generateUniqueFilename(
				resource.getName(), (IFolder) resource.getParent());
		// Only the last dot is cut, so "Foo1.java" gives "Foo1" and a name with no dot is returned
		// whole.
		int index = filename.lastIndexOf("."); //$NON-NLS-1$
		if (index == -1) {
			return filename;
		}

		return filename.substring(0, index);
	}
}
