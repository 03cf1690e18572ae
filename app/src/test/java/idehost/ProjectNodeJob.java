// Stand-in for the toolkit's projects view showing a project (the view is not run headless): run inside the toolkit
// bundle by idehost.ToolkitHost, it builds the view's node of a project, whose folder nodes set up their folders
// (the macros folder node copies the plug-in's macro schema into the project's macros folder).
package idehost;

import java.util.function.BiFunction;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;

import com.ibm.hats.studio.views.nodes.HatsProjectNode;

public class ProjectNodeJob implements BiFunction<String, String, String> {
    /** Builds the node of project {@code name}; answers the workspace path of its macros folder. */
    public String apply(String name, String unused) {
        IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(name);
        // The node is built for what its folder nodes do to the project; only the macros folder's
        // path is read back.
        HatsProjectNode node = new HatsProjectNode(project);
        return node.getMacroNode().getFolder().getFullPath().toString();
    }
}
