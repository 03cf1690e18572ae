// Stand-in for Finish of the toolkit's new-project wizard with the rich client deployment (the wizard's pages are not
// driven here): run inside the toolkit bundle by idehost.ToolkitHost in workbench mode, it takes the plug-in's default
// rich client application (as the wizard's model loads it), a main connection to 127.0.0.1 on the given port and the
// plug-in data the wizard's project page gives (id = name, version 1.0.0, the Eclipse target), and runs the toolkit's
// own rich client project creation on the display thread, as the wizard's container does.
package idehost;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BiFunction;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.swt.widgets.Display;

import com.ibm.hats.common.Application;
import com.ibm.hats.common.connmgr.HodPoolSpec;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.rcp.RcpUtils;
import com.ibm.hats.studio.rcp.codegen.NewRcpProject;
import com.ibm.hats.studio.rcp.codegen.PluginFieldData;
import com.ibm.hats.studio.wizards.model.NewProjectModel;

public class NewRcpProjectJob implements BiFunction<String, String, String> {
    /** Creates rich client project {@code name} in folder {@code folderAndPort} ("FOLDER:PORT"); answers its location. */
    public String apply(String name, String folderAndPort) {
        // lastIndexOf keeps a colon inside the folder, so "C:\ws:2323" gives folder "C:\ws" and
        // port 2323. With no colon at all, substring(0, -1) throws here, before the display thread
        // is used.
        int colon = folderAndPort.lastIndexOf(':');
        String folder = folderAndPort.substring(0, colon);
        AtomicReference<Object> result = new AtomicReference<>();
        // syncExec blocks until the runnable ends. Its outcome is passed back through result: a
        // location or a Throwable.
        Display.getDefault().syncExec(() -> {
            try {
                NewProjectModel model = new NewProjectModel();
                model.setDefault();
                HodPoolSpec connection = (HodPoolSpec) model.getData(NewProjectModel.CONNECTION_FIELD);
                connection.setHostName("127.0.0.1");
                // A port that is not a number fails here with NumberFormatException, which is
                // caught below and rethrown to the caller.
                connection.setPort(Integer.parseInt(folderAndPort.substring(colon + 1)));
                connection.setSessionType("1");
                // Only a handle; the project need not exist yet.
                IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(name);

                PluginFieldData pluginData = RcpUtils.generateDefaultPluginData();
                pluginData.setDoGenerateClass(true);
                pluginData.setClassname(StudioFunctions.generateValidClassName(name) + "Plugin");
                pluginData.setValue("ICopyPredefinedDataModelProperties.application",
                    (Application) model.getData(NewProjectModel.RCP_APPLICATION_FIELD));
                pluginData.setValue("ICopyPredefinedDataModelProperties.mainConnection", connection);
                pluginData.setValue("keyProjectDescription", "made by the toolkit host");
                pluginData.setValue("transformation_package", StudioFunctions.getDefaultPackageNameForResource(name, 1));
                pluginData.setValue("composite_package", StudioFunctions.getDefaultPackageNameForResource(name, 22));
                pluginData.setVersion("1.0.0");
                pluginData.setId(name);
                pluginData.setName(name);
                pluginData.setTargetPlatform("ECLIPSE");
                pluginData.setTargetPlatformVersion("3.4");

                NewRcpProject cmd = new NewRcpProject(pluginData, project, new Path(folder), null, null);
                cmd.create(new NullProgressMonitor());
                result.set(project.getLocation().toOSString());
            } catch (Throwable e) {
                result.set(e);
            }
        });
        // result holds either the location or the failure, never both.
        if (result.get() instanceof Throwable) throw new RuntimeException((Throwable) result.get());
        return (String) result.get();
    }
}
