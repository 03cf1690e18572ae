// Run on a rich-client project as Host Access > Run does, without its dialog: run inside the toolkit bundle by
// idehost.ToolkitHost, it takes the launch configuration the action finds or makes for the project and launches it.
package idehost;

import java.util.function.BiFunction;

import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.debug.core.ILaunch;
import org.eclipse.debug.core.ILaunchManager;
import org.eclipse.debug.core.model.IProcess;

import com.ibm.hats.studio.perspective.actions.RunWorkbenchActionDelegate;

public class RcpRunJob extends RunWorkbenchActionDelegate implements BiFunction<String, String, String> {
    /**
     * Launches project {@code name}'s rich client; answers what the client printed once it printed {@code text} (or
     * ended, or two minutes passed), and stops it.
     */
    public String apply(String name, String text) {
        try {
            getLaunchConfigurationType(ResourcesPlugin.getWorkspace().getRoot().getProject(name));
            ILaunch launch = findExistingLaunchConfiguration(ResourcesPlugin.getWorkspace().getRoot().getProject(name))
                .launch(ILaunchManager.RUN_MODE, null);
            // (what the process prints, as the console view gets it)
            StringBuffer printed = new StringBuffer();
            // The listeners run on the stream monitors' threads while this thread reads, hence a
            // StringBuffer.
            for (IProcess p : launch.getProcesses()) {
                p.getStreamsProxy().getOutputStreamMonitor().addListener((t, m) -> printed.append(t));
                p.getStreamsProxy().getErrorStreamMonitor().addListener((t, m) -> printed.append(t));
            }
            // Two minutes. The loop polls every half second until the text shows, time runs out or
            // the client ends.
            long end = System.currentTimeMillis() + 120000;
            while (printed.indexOf(text) < 0 && System.currentTimeMillis() < end && !launch.isTerminated())
                Thread.sleep(500);
            // Read before terminate, so the answer tells whether the client ended by itself.
            String out = printed.toString();
            boolean ended = launch.isTerminated();
            launch.terminate();
            if (out.contains(text)) return out;
            // The log of the launched client's workspace, a folder beside this workspace's root,
            // read as UTF-8.
            java.io.File log = new java.io.File(ResourcesPlugin.getWorkspace().getRoot().getLocation().toFile(), "../runtime-hostaccess/.metadata/.log");
            return "processes " + launch.getProcesses().length + (ended ? ", ended" : "") + ":\n" + out
                + (log.isFile() ? new String(java.nio.file.Files.readAllBytes(log.toPath()), "UTF-8") : "");
        } catch (Exception e) {
            // apply cannot throw checked exceptions, so they go out wrapped.
            throw new RuntimeException(e);
        }
    }
}
