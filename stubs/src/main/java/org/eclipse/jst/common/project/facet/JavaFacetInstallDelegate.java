// Stand-in for org.eclipse.jst.common.project.facet.JavaFacetInstallDelegate (Eclipse WTP Java tools, not on Maven
// Central): installing the jst.java facet makes the project a Java project: the Java nature, its source folder and
// output folder (IJavaFacetInstallDataModelProperties.SOURCE_FOLDER_NAME and DEFAULT_OUTPUT_FOLDER_NAME of the config,
// else src and bin) and a class path of that source folder and the JRE.
package org.eclipse.jst.common.project.facet;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.project.facet.core.IDelegate;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;

public class JavaFacetInstallDelegate implements IDelegate {
    public void execute(IProject project, IProjectFacetVersion fv, Object config, IProgressMonitor monitor) throws CoreException {
        IDataModel model = config instanceof IDataModel ? (IDataModel) config : null;
        String source = model == null ? "" : model.getStringProperty("IJavaFacetInstallDataModelProperties.SOURCE_FOLDER_NAME");
        String output = model == null ? "" : model.getStringProperty("IJavaFacetInstallDataModelProperties.DEFAULT_OUTPUT_FOLDER_NAME");
        IProjectDescription description = project.getDescription();
        if (!description.hasNature(JavaCore.NATURE_ID)) {
            String[] natures = description.getNatureIds();
            String[] more = java.util.Arrays.copyOf(natures, natures.length + 1);
            more[natures.length] = JavaCore.NATURE_ID;
            description.setNatureIds(more);
            project.setDescription(description, monitor);
        }
        IFolder src = project.getFolder(source.isEmpty() ? "src" : source);
        IFolder bin = project.getFolder(output.isEmpty() ? "bin" : output);
        create(src, monitor);
        create(bin, monitor);
        JavaCore.create(project).setRawClasspath(new IClasspathEntry[] { JavaCore.newSourceEntry(src.getFullPath()),
            JavaCore.newContainerEntry(new Path("org.eclipse.jdt.launching.JRE_CONTAINER")) }, bin.getFullPath(), monitor);
    }

    private static void create(IContainer folder, IProgressMonitor monitor) throws CoreException {
        if (folder.exists() || !(folder instanceof IFolder)) return;
        create(folder.getParent(), monitor);
        ((IFolder) folder).create(true, true, monitor);
    }
}
