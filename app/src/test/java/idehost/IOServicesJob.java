// Stand-in for the IDE's Web service, RESTful service and JAX-RS resource wizards (the workbench is not on Maven
// Central whole): run inside the toolkit bundle by idehost.ToolkitHost, it runs the toolkit's generators on a compiled
// Integration Object of a project with the selections those wizards pass on Finish: the Web service class
// <Object>Service (put together from the generator's snippets as the wizard does, all properties), the RESTful service
// restfulserviceclasses.<Object>Rest and the JAX-RS resource rest.<Object>Resource (GET with the prompt "name" as a
// query parameter; the prompt in, the extract "greeting" out).
package idehost;

import java.io.ByteArrayInputStream;
import java.util.Properties;
import java.util.function.BiFunction;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.NullProgressMonitor;

import com.ibm.hats.studio.PathFinder;
import com.ibm.hats.studio.HostAccess.AdvancedIOGen.AdvancedIOGen;
import com.ibm.hats.studio.HostAccess.AdvancedIOGen.AdvancedJAXRSRESTfulGen;
import com.ibm.hats.studio.HostAccess.AdvancedIOGen.AdvancedRESTfulGen;
import com.ibm.hats.studio.HostAccess.beangen.Planter;
import com.ibm.hats.studio.misc.HatsJAXRSMethod;
import com.ibm.hats.studio.misc.HatsJAXRSModel;

public class IOServicesJob implements BiFunction<String, String, String> {
    /** Generates the services of Integration Object {@code io} of project {@code name}; answers the source folder. */
    public String apply(String name, String io) {
        try {
            NullProgressMonitor monitor = new NullProgressMonitor();
            IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(name);
            project.refreshLocal(IResource.DEPTH_INFINITE, monitor);
            String src = PathFinder.getSourceFolder(project);
            Planter planter = new Planter(null);
            planter.setOverwriteAll(true);

            String ws = io + "Service";
            // This opens the class but leaves its body open; the snippets are appended and the
            // closing brace comes at the end of the next step.
            String code = "package webserviceclasses;\nimport MelvoVio.*;\nimport com.ibm.HostPublisher.MelvoVio.*;\n\n"
                + "public class " + ws + "  implements WSInfo { \npublic " + ws + "()  {            } \n";
            // Only the first snippet in the list the generator answers is put into the class.
            code += new AdvancedIOGen(null, planter).process(io, ws, null, null, null, project, monitor, null, null).get(0);
            // The nested-bean getters are appended, then "}" closes the class opened above.
            code += "\n\n" + new AdvancedIOGen(null, planter).generateGetNestedBeans(new String[] { io }) + "}";
            // Written as UTF-8 into webserviceclasses, the folder that matches the package
            // declared above.
            planter.write2File(new ByteArrayInputStream(code.getBytes("UTF-8")), project.getFolder(src + "/webserviceclasses"),
                ws + ".java", monitor, null);

            // "none" stays empty so that nothing is passed for the generator's middle set of
            // properties.
            Properties in = new Properties(), none = new Properties(), out = new Properties();
            // The key is the prompt's name and the empty value is an empty alias, the same shape
            // the wizard keeps.
            in.setProperty("name", "");
            out.setProperty("greeting", "");
            new AdvancedRESTfulGen(null, planter).process(io + "Rest", io, in, none, out, project, monitor, null);

            HatsJAXRSModel model = new HatsJAXRSModel();
            model.setPackageName("rest");
            model.setResourceName(io + "Resource");
            // The URIs and the method name are lower-cased: io "Hello" gives the URI suffix
            // "hello", path "/hello" and method "hello".
            model.setURISuffix(io.toLowerCase());
            HatsJAXRSMethod method = new HatsJAXRSMethod("GET", "/" + io.toLowerCase());
            method.setURISuffix("");
            method.setName(io.toLowerCase());
            method.setIOName(io);
            // With io "Hello" this is rest.HelloResource_hello_Input_Properties; the output class
            // follows the same pattern.
            method.setInputClassName("rest." + io + "Resource_" + method.getName() + "_Input_Properties");
            method.setOutputClassName("rest." + io + "Resource_" + method.getName() + "_Output_Properties");
            method.setReturnType(method.getOutputClassName());
            method.setProduces(HatsJAXRSMethod.DEFAULT_PRODUCES);
            method.setIsCustomMethod(false);
            // These are the same prompt and extract selections the RESTful service was given
            // above.
            method.setInputProperties(in);
            method.setOutputProperties(out);
            // The prompt "name" comes in as a String query parameter that is also called "name".
            method.addMethodParameter("QueryParam", "name", "", "java.lang.String", "name");
            model.addMethod(method);
            try {
                new AdvancedJAXRSRESTfulGen(null, planter).process(model, project, monitor, null);
            } catch (Exception e) {
                // as the wizard does: printed (a project without a web module model fails to register the resource in
                // the web application's resource list, after the sources are written)
                e.printStackTrace();
            }
            // Answers the OS path of the source folder, which holds all three generated services.
            return project.getFolder(src).getLocation().toOSString();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
