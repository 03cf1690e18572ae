// Stand-in for the IDE's File > New > WebFacing portlet project (the workbench is not on Maven Central whole): run inside
// the WebFacing portal bundle (through idehost.ToolkitHost), it makes the facets the bundle's plugin.xml declares known
// (as the faceted project framework does from the plug-ins' extensions), makes the data model the wizard makes (the wizard
// itself needs a display), types the project's name and folder into it and runs its operation, as the wizard's Finish does.
package com.ibm.etools.webfacing.portal;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;
import java.util.function.BiFunction;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.ContributorFactoryOSGi;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Platform;
import org.eclipse.wst.common.frameworks.datamodel.DataModelFactory;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;

import com.ibm.etools.webfacing.portal.facet.WebFacingPortletProjectCreationDataModelProvider;

/**
 * Implements a JDK interface so the test, whose own copy of this class comes from another class
 * loader, can call the copy loaded in the portal bundle through BiFunction.
 */
public class NewPortletProjectJob implements BiFunction<String, String, String> {
    /** Makes the facet versions the plug-in's plugin.xml declares known to the faceted project framework. */
    static void defineFacets() {
        // Only extensions the portal bundle itself contributes are read, so facets declared by
        // other bundles are not registered here.
        for (IExtension x : Platform.getExtensionRegistry().getExtensions(
                ContributorFactoryOSGi.createContributor(WebFacingPortalPlugin.getPlugin().getBundle())))
            for (IConfigurationElement e : x.getConfigurationElements())
                if (e.getName().equals("project-facet-version"))
                    ProjectFacetsManager.registerProjectFacet(e.getAttribute("facet"), null, e.getAttribute("version"));
    }

    /** Creates portlet project {@code name} in {@code folder}; answers its location, natures and facets, or the error. */
    public String apply(String name, String folder) {
        try {
            // The facets must be known before the provider builds its model, which refers to them.
            defineFacets();
            IDataModel model = DataModelFactory.createDataModel(new WebFacingPortletProjectCreationDataModelProvider());
            // Property names are plain strings, so they must match the provider's names exactly;
            // nothing checks them at compile time.
            model.setProperty("IFacetDataModelProperties.FACET_PROJECT_NAME", name);
            model.setProperty("IProjectCreationPropertiesNew.USER_DEFINED_LOCATION", folder);
            // A failed status is answered as "error: " plus its message, not thrown; the test
            // compares these strings exactly.
            IStatus status = model.getDefaultOperation().execute(new NullProgressMonitor(), null);
            if (!status.isOK()) return "error: " + status.getMessage();

            IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(name);
            List<String> lines = new ArrayList<>();
            lines.add(project.getLocation().toOSString());
            lines.add("natures " + String.join(",", project.getDescription().getNatureIds()));
            // Sorted so the facet line reads the same on every run, whatever order the framework
            // reports.
            TreeSet<String> facets = new TreeSet<>();
            for (Object v : ProjectFacetsManager.create(project).getProjectFacets()) facets.add(v.toString());
            lines.add("facets " + String.join(",", facets));
            return String.join("\n", lines);
        } catch (Exception e) {
            // apply cannot throw checked exceptions, so any failure other than a refused status
            // reaches the caller wrapped.
            throw new RuntimeException(e);
        }
    }
}
