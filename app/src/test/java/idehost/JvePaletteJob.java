// Job for com.ibm.hats.jve.JveToolkitTest, run inside the Visual Editor plug-in com.ibm.hats.jve: lays out the palette
// drawers the Visual Editor offers a Java class (SWT, Swing, AWT, the rich client's host keys), lets the VE contributor
// the plug-in declares for projects that require plug-in A modify the list, and answers the first entry of each drawer
// that stays.
package idehost;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiFunction;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.Platform;
import org.eclipse.ve.internal.cde.palette.Container;
import org.eclipse.ve.internal.cde.palette.EMFCreationToolEntry;
import org.eclipse.ve.internal.cde.palette.SelectionCreationToolEntry;
import org.eclipse.ve.internal.java.codegen.editorpart.IVEContributor1;

public class JvePaletteJob implements BiFunction<String, String, String> {
    @Override
    public String apply(String plugin, String unused) {
        try {
            List<Object> drawers = new ArrayList<>();
            // Each drawer has one entry, so its first entry identifies it in the answer.
            drawers.add(drawer("java:/org.eclipse.swt.widgets#Button"));
            drawers.add(drawer("java:/javax.swing#JButton"));
            drawers.add(drawer("java:/java.awt#Label"));
            // The Swing containers drawer starts with a selection entry instead of a creation
            // entry, which is why the answer handles both kinds.
            Container swingContainers = new Container();
            SelectionCreationToolEntry choose = new SelectionCreationToolEntry();
            choose.setSelectorClassName("org.eclipse.ve.internal.jfc.core.BeanSelector:swing");
            swingContainers.getChildren().add(choose);
            drawers.add(swingContainers);
            drawers.add(drawer("java:/com.ibm.hats.rcp.transform#HostKey"));
            // Each matching contributor may drop, reorder or change drawers in this list.
            for (IConfigurationElement e : contributors(plugin))
                ((IVEContributor1) e.createExecutableExtension("class")).modifyPaletteCatsList(drawers);
            StringBuilder kept = new StringBuilder();
            for (Object d : drawers) {
                // Assumes every drawer that remains still has at least one entry.
                Object first = ((Container) d).getChildren().get(0);
                // The answer looks like
                // "java:/org.eclipse.swt.widgets#Button,java:/javax.swing#JButton,...".
                kept.append(kept.length() == 0 ? "" : ",").append(first instanceof EMFCreationToolEntry
                    ? ((EMFCreationToolEntry) first).getCreationClassURI() : ((SelectionCreationToolEntry) first).getSelectorClassName());
            }
            return kept.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static Container drawer(String creationClassURI) {
        Container c = new Container();
        EMFCreationToolEntry entry = new EMFCreationToolEntry();
        entry.setCreationClassURI(creationClassURI);
        c.getChildren().add(entry);
        return c;
    }

    /** The Visual Editor contributors the plug-in declares for projects that require {@code plugin}. */
    static List<IConfigurationElement> contributors(String plugin) {
        List<IConfigurationElement> found = new ArrayList<>();
        // Only extensions declared by com.ibm.hats.jve for the VE contributors point, with a
        // plugin attribute equal to the argument.
        for (IExtension x : Platform.getExtensionRegistry().getExtensions("com.ibm.hats.jve"))
            if (x.getExtensionPointUniqueIdentifier().equals("org.eclipse.ve.java.core.contributors"))
                for (IConfigurationElement e : x.getConfigurationElements())
                    if (plugin.equals(e.getAttribute("plugin"))) found.add(e);
        return found;
    }
}
