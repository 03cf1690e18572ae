// Stand-in for the IDE's "Create Integration Object" follow-up (the workbench is not on Maven Central whole): run
// inside the toolkit bundle by idehost.ToolkitHost, it runs the toolkit's Integration Object generator (AdvancedIOGen)
// on a compiled Integration Object of a project as CreateIOFromMacro and MacroBuilder do in an EJB project: the
// properties, helper and access bean sources land in the project's Java source folder.
package idehost;

import java.util.function.BiFunction;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.NullProgressMonitor;

import com.ibm.hats.studio.PathFinder;
import com.ibm.hats.studio.HostAccess.AdvancedIOGen.AdvancedIOGen;
import com.ibm.hats.studio.HostAccess.beangen.Planter;

public class IOGenJob implements BiFunction<String, String, String> {
    /** Generates the support classes of Integration Object {@code io} of project {@code name}; answers the source folder. */
    public String apply(String name, String io) {
        try {
            NullProgressMonitor monitor = new NullProgressMonitor();
            IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(name);
            project.refreshLocal(IResource.DEPTH_INFINITE, monitor);
            Planter planter = new Planter(null);
            planter.setOverwriteAll(true);
            new AdvancedIOGen(null, planter).process(io, project, monitor, project, "HPubEJB2_Reference");
            return project.getFolder(PathFinder.getSourceFolder(project)).getLocation().toOSString();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
