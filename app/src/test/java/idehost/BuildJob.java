// Stand-in for the IDE's "Build project" command (the workbench is not on Maven Central whole): run inside the
// toolkit bundle by idehost.ToolkitHost, it refreshes a project, gives it the toolkit's nature (as the toolkit's facet
// install does, through its own nature operation), builds it with the builders the nature brings and lists the problem
// markers.
package idehost;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiFunction;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IncrementalProjectBuilder;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

import com.ibm.hats.wtp.operations.AddProjectNatureDataModelProvider;

public class BuildJob implements BiFunction<String, String, String> {
    /** Builds project {@code name} after giving it nature {@code nature}; answers its builders and its problems (errors marked), one a line. */
    public String apply(String name, String nature) {
        try {
            NullProgressMonitor monitor = new NullProgressMonitor();
            IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(name);
            // The nature goes on before the build because the builders come with it. A build run
            // first would not run the toolkit's builders.
            project.refreshLocal(IResource.DEPTH_INFINITE, monitor);    // the project's files as they are on disk
            IDataModel model = new AddProjectNatureDataModelProvider().createDataModel();
            model.setStringProperty("IProjectNatureDataModelProperties.id", nature);
            model.setProperty("IProjectDataModelProperties.project", project);
            model.getDefaultOperation().execute(monitor, null);
            project.build(IncrementalProjectBuilder.FULL_BUILD, monitor);
            List<String> lines = new ArrayList<>();
            for (org.eclipse.core.resources.ICommand c : project.getDescription().getBuildSpec())
                lines.add("builder " + c.getBuilderName());
            // This takes problem markers of every subtype, on the project and all its members. A
            // marker with no severity counts as 0 and is not marked as an error.
            for (IMarker m : project.findMarkers(IMarker.PROBLEM, true, IResource.DEPTH_INFINITE))
                lines.add((m.getAttribute(IMarker.SEVERITY, 0) == IMarker.SEVERITY_ERROR ? "error " : "") + m.getType() + " "
                    + m.getResource().getProjectRelativePath() + ": " + m.getAttribute(IMarker.MESSAGE, ""));
            return String.join("\n", lines);
        } catch (Exception e) {
            // BiFunction.apply cannot throw checked exceptions, so each one goes out wrapped.
            throw new RuntimeException(e);
        }
    }
}
