// Stand-in for the IDE's "Create Integration Object" action (the workbench is not on Maven Central whole): run inside
// the toolkit bundle by idehost.ToolkitHost, it makes the Integration Object of a macro of a project as
// CreateIOFromMacro's operation does (the object and its bean information from the toolkit's IO templates), compiles
// them into the project's class folder (the Java builder's part, here with the system compiler) and runs the
// toolkit's Integration Object generator (AdvancedIOGen) on the object as CreateIOFromMacro and MacroBuilder do in an
// EJB project: the properties, helper and access bean sources land in the project's Java source folder.
package idehost;

import java.io.File;
import java.util.function.BiFunction;

import javax.tools.ToolProvider;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.NullProgressMonitor;

import com.ibm.hats.studio.PathFinder;
import com.ibm.hats.studio.HostAccess.AdvancedIOGen.AdvancedIOGen;
import com.ibm.hats.studio.HostAccess.beangen.Planter;
import com.ibm.hats.studio.codegen.FileOutput;
import com.ibm.hats.studio.perspective.actions.CreateIOFromMacro;

public class IOGenJob implements BiFunction<String, String, String> {
    /** Makes the Integration Object of macro {@code macro} of project {@code name} and its support classes; answers the source folder. */
    public String apply(String name, String macro) {
        try {
            NullProgressMonitor monitor = new NullProgressMonitor();
            IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(name);
            // Refreshes before reading the macro so a .hma file written straight to disk is found.
            project.refreshLocal(IResource.DEPTH_INFINITE, monitor);
            FileOutput io = CreateIOFromMacro.createIO(null,
                CreateIOFromMacro.getHMacroFromFile(project.getFile(PathFinder.getMacroFolder(project) + "/" + macro + ".hma")),
                project, null, monitor);
            // The object's name is the generated file's last segment without its extension, e.g.
            // ".../MelvoVio/Hello.java" gives "Hello".
            String ioName = io.getFilePath().removeFileExtension().lastSegment();

            File src = project.getFolder(PathFinder.getSourceFolder(project)).getLocation().toFile();
            File classes = project.getFolder(PathFinder.getClassFolder()).getLocation().toFile();
            classes.mkdirs();
            // Under Maven Surefire the test class path is in surefire.test.class.path; otherwise
            // the JVM's own class path is used.
            String cp = System.getProperty("surefire.test.class.path", System.getProperty("java.class.path"));
            // Only the object and its BeanInfo are compiled, both from the MelvoVio package
            // folder; -proc:none skips annotation processing, and any nonzero exit code means a
            // compile error.
            if (ToolProvider.getSystemJavaCompiler().run(null, null, null, "-nowarn", "-proc:none", "-encoding", "UTF-8", "-cp", cp,
                    "-d", classes.getPath(), new File(src, "MelvoVio/" + ioName + ".java").getPath(),
                    new File(src, "MelvoVio/" + ioName + "BeanInfo.java").getPath()) != 0)
                throw new IllegalStateException("the Integration Object " + ioName + " does not compile");
            // Refreshes again so the class files javac just wrote outside the workspace are seen
            // by the generator.
            project.refreshLocal(IResource.DEPTH_INFINITE, monitor);

            Planter planter = new Planter(null);
            planter.setOverwriteAll(true);
            new AdvancedIOGen(null, planter).process(ioName, project, monitor, project, "HPubEJB2_Reference");
            return src.getPath();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
