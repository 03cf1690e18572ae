// Stand-in for the IDE's Web service wizard (the workbench is not on Maven Central whole): run inside the toolkit
// bundle by idehost.ToolkitHost, it runs the toolkit's generator on a compiled Integration Object of a project as the
// wizard's Finish does, with the prompt "name" and the extract "greeting" selected and their aliases empty, the
// selections read from a properties file as the wizard keeps them (name= and greeting=): the Web service's input and
// output property classes <Object>Aliases_<Object>_{Input,Output}_Properties.
package idehost;

import java.io.StringReader;
import java.util.Properties;
import java.util.function.BiFunction;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.NullProgressMonitor;

import com.ibm.hats.studio.PathFinder;
import com.ibm.hats.studio.HostAccess.AdvancedIOGen.AdvancedIOGen;
import com.ibm.hats.studio.HostAccess.beangen.Planter;

public class IOAliasJob implements BiFunction<String, String, String> {
    /** Generates the Web service classes of Integration Object {@code io} of project {@code name}; answers the source folder. */
    public String apply(String name, String io) {
        try {
            NullProgressMonitor monitor = new NullProgressMonitor();
            IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(name);
            // Syncs the workspace with the disk first, so class files compiled outside the
            // workbench are visible to the generator.
            project.refreshLocal(IResource.DEPTH_INFINITE, monitor);
            Planter planter = new Planter(null);
            // Overwrite-all is set on the planter so that repeated runs write into the same source
            // folder.
            planter.setOverwriteAll(true);
            Properties in = new Properties(), out = new Properties();
            // Properties.load turns "name=" into key "name" with an empty value: the prompt is
            // selected and its alias is empty.
            in.load(new StringReader("name=\n"));
            out.load(new StringReader("greeting=\n"));
            // The second argument prefixes the output classes: io "Hello" gives
            // HelloAliases_Hello_Input_Properties and HelloAliases_Hello_Output_Properties.
            new AdvancedIOGen(null, planter).process(io, io + "Aliases", in, out, null, project, monitor, null, null);
            return project.getFolder(PathFinder.getSourceFolder(project)).getLocation().toOSString();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
