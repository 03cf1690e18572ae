// Stand-in for the toolkit's wizard pages that fill their component and widget lists (the rendering and global rule
// pages: new CWRegistry(project), getComponents, getAssociatedWidgets): run inside the toolkit bundle by
// idehost.ToolkitHost, it reads the component/widget registry of a project, or for "" the plug-in's predefined one.
package idehost;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;
import java.util.function.BiFunction;

import org.eclipse.core.resources.ResourcesPlugin;

import com.ibm.hats.studio.misc.CWRegistry;
import com.ibm.hats.studio.misc.ComponentInfo;
import com.ibm.hats.studio.misc.WidgetInfo;

public class ComponentWidgetJob implements BiFunction<String, String, String> {
    /** Answers the registry's components (class names, one a line), then "widgets" and the widgets of {@code component}. */
    public String apply(String name, String component) {
        CWRegistry registry;
        // An empty project name selects the plug-in's predefined registry, which is read from its
        // file before use. A project's registry is taken as the constructor leaves it.
        if (name.isEmpty()) {
            registry = new CWRegistry(false, true, true);
            registry.readFile(true);
        } else {
            registry = new CWRegistry(ResourcesPlugin.getWorkspace().getRoot().getProject(name));
        }
        List<String> lines = new ArrayList<>();
        // The registry's collections are raw, so each element is cast to the type the wizard pages
        // expect.
        for (Object c : registry.getComponents()) lines.add(((ComponentInfo) c).getClassName());
        lines.add("widgets");
        Vector widgets = registry.getAssociatedWidgets(component);
        // A component the registry does not know can answer null. Then "widgets" is the last line.
        if (widgets != null) for (Object w : widgets) lines.add(((WidgetInfo) w).getClassName());
        return String.join("\n", lines);
    }
}
