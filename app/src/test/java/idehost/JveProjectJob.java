// Job for com.ibm.hats.jve.JveToolkitTest, run inside the Visual Editor plug-in com.ibm.hats.jve: makes the Java project
// A of a rich client in the workspace, its class path the rich-client runtime's classes in folder B, with the classes the
// Visual Editor edits: a transformation (demo/Main.java, an RcpTransformation) and a plain class (demo/Plain.java).
package idehost;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.function.BiFunction;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Path;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;

public class JveProjectJob implements BiFunction<String, String, String> {
    @Override
    public String apply(String name, String runtimeClasses) {
        try {
            IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(name);
            // create throws if a project of that name already exists.
            project.create(null);
            project.open(null);
            IProjectDescription d = project.getDescription();
            // The Java nature is the only nature, so JavaCore can treat the project as a Java
            // project.
            d.setNatureIds(new String[] { JavaCore.NATURE_ID });
            project.setDescription(d, null);
            IFolder pkg = project.getFolder("src/demo");
            // src must exist before src/demo, because creating a folder needs its parent.
            project.getFolder("src").create(true, true, null);
            pkg.create(true, true, null);
            // Main compiles only against the runtime classes in folder B, which come onto the
            // class path below.
            pkg.getFile("Main.java").create(source("package demo;\n\nimport com.ibm.hats.rcp.ui.transformations.RcpTransformation;\n\n"
                + "public class Main extends RcpTransformation {\n}\n"), true, null);
            pkg.getFile("Plain.java").create(source("package demo;\n\npublic class Plain {\n}\n"), true, null);
            IJavaProject javaProject = JavaCore.create(project);
            // The class path has src as the only source folder and folder B as a library; output
            // goes to bin.
            javaProject.setRawClasspath(new IClasspathEntry[] { JavaCore.newSourceEntry(project.getFullPath().append("src")),
                JavaCore.newLibraryEntry(new Path(runtimeClasses), null, null) }, project.getFullPath().append("bin"), null);
            return project.getLocation().toOSString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static ByteArrayInputStream source(String s) {
        return new ByteArrayInputStream(s.getBytes(StandardCharsets.UTF_8));
    }
}
