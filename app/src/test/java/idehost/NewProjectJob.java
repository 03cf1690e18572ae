// Stand-in for the IDE's "New project" menu entry (the workbench is not on Maven Central whole): run inside the
// toolkit bundle by idehost.ToolkitHost, it creates a workspace project in a folder and runs the toolkit's own
// project-content operation on it (the plug-in's default application and a main connection to 127.0.0.1:2323), as the
// toolkit's new-project wizard does on Finish.
package idehost;

import java.util.function.BiFunction;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

import com.ibm.hats.common.connmgr.HodPoolSpec;
import com.ibm.hats.wtp.operations.CopyPredefinedDataModelProvider;

/**
 * apply cannot throw checked exceptions, so any failure comes back as a RuntimeException with the
 * cause inside.
 */
public class NewProjectJob implements BiFunction<String, String, String> {
    /** Creates project {@code name} in folder {@code folder}/{@code name}; answers the project's location. */
    public String apply(String name, String folder) {
        try {
            NullProgressMonitor monitor = new NullProgressMonitor();
            IWorkspace ws = ResourcesPlugin.getWorkspace();
            IProject project = ws.getRoot().getProject(name);
            // An existing project is reused. Only its creation is skipped; the content operation
            // below runs again. Example: folder "/tmp/ws" and name "demo" give location
            // "/tmp/ws/demo".
            if (!project.exists()) {
                IProjectDescription desc = ws.newProjectDescription(name);
                desc.setLocation(new Path(folder).append(name));
                project.create(desc, monitor);
            }
            // Also needed for a project that exists but is closed.
            project.open(monitor);

            HodPoolSpec connection = new HodPoolSpec("main");
            connection.setHostName("127.0.0.1");
            connection.setPort(2323);
            connection.setSessionType("1");
            IDataModel model = new CopyPredefinedDataModelProvider().createDataModel();
            model.setProperty("IProjectDataModelProperties.project", project);
            model.setProperty("ICopyPredefinedDataModelProperties.mainConnection", connection);
            model.setProperty("ICopyPredefinedDataModelProperties.projectDescription", "made by the toolkit host");
            model.getDefaultOperation().execute(monitor, null);
            // getLocation gives the project's folder in the file system, with the platform's
            // separators.
            return project.getLocation().toOSString();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
