/*
 * Records what the application profile file depends on: its template, its application and session
 * event files, its screen-recognize or combination event files, its default connection file and
 * the fragment file of each enabled global rendering rule. Each is resolved to a project resource
 * through PathFinder folders and added to the shared HatsDependencies. fullBuild locates the
 * profile, rebuilds its dependencies, runs the broken-link check against them and then clears the
 * profile's validation markers.
 */
package com.ibm.hats.studio.builders;

import com.ibm.hats.common.Application;
import com.ibm.hats.common.events.HEvent;
import com.ibm.hats.common.events.HEventList;
import com.ibm.hats.studio.HatsBuilder;
import com.ibm.hats.studio.HatsDependencies;
import com.ibm.hats.studio.HatsResourceCache;
import com.ibm.hats.studio.PathFinder;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.transform.RenderingRule;
import com.ibm.hats.transform.RenderingRuleSet;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;

public class ApplicationBuilder extends ResourceSpecificBuilder {

    private static final String Copyright = "\u00a9 Copyright Example Vendor 2007, 2013."; //$NON-NLS-1$
    
    /**
     * The dependency store written by buildDependencies and read by the broken-link check; the
     * no-argument constructor leaves it null, and both buildDependencies and fullBuild dereference
     * it.
     */
    private HatsDependencies deps;

    public ApplicationBuilder(HatsDependencies dependencies) {
        deps = dependencies;
    }

    public ApplicationBuilder() {
        this(null);
    }

    public void changed(IResource res) {
        // A change to the profile updates the owning project's resource change file.
        StudioFunctions.updateResourceChangeFile(res.getProject());
    }

    public boolean isType(IResource resource) {
        if (!super.isType(resource))
            return false;
        // Matching ignores case, so Application.HAP also qualifies, but only after the base class
        // accepts the resource.
        return resource.getName().equalsIgnoreCase("application.hap"); //$NON-NLS-1$
    }

    public void buildDependencies(IResource res) {
        // Old dependencies are cleared first so a rebuild replaces rather than accumulates them;
        // if the application can't be loaded, the profile is left with none.
        deps.clearDependees(res);

        Application app = HatsResourceCache.getApplication(res.getProject());
        if (app == null) {
            System.out.println("app could not be loaded");
            return;
        }

        // First dependencies on HATS specific items
        // Template file
        IResource defaultTemplate = PathFinder.getTemplateFile(res.getProject(), app.getTemplate());
        deps.addDependency(res, defaultTemplate);
        // Events, first app events
        IResource event = null;
        IFolder appEvents = res.getProject().getFolder(PathFinder.getApplicationEventFolder(res.getProject()));
        event = getEvent(appEvents, app.getErrorEvent());
        deps.addDependency(res, event);
        event = getEvent(appEvents, app.getStartEvent());
        deps.addDependency(res, event);
        event = getEvent(appEvents, app.getStopEvent());
        deps.addDependency(res, event);
        IFolder conEvents = res.getProject().getFolder(PathFinder.getSessionEventFolder(res.getProject()));
        event = getEvent(conEvents, app.getConnectEvent());
        deps.addDependency(res, event);
        event = getEvent(conEvents, app.getDisconnectEvent());
        deps.addDependency(res, event);
        event = getEvent(conEvents, app.getUnmatchedScreenEvent());
        deps.addDependency(res, event);
        event = getEvent(conEvents, app.getBlankScreenEvent());
        deps.addDependency(res, event);
        HEventList eventList = app.getScreenRecognizeEventList();
        for (int i = 0; i < eventList.size(); i++) {
            HEvent he = (HEvent) eventList.elementAt(i);
            IFolder srEvents = null;
            // Events of type screenRecognize resolve in the screen-recognize folder; every other
            // type resolves in the screen-combination folder.
            if (he.getType().equals("screenRecognize")) //$NON-NLS-1$
                srEvents = res.getProject().getFolder(PathFinder.getScreenRecognizeEventFolder(res.getProject()));
            else
                srEvents = res.getProject().getFolder(PathFinder.getScreenCombinationEventFolder(res.getProject()));
            event = getEvent(srEvents, he);
            deps.addDependency(res, event);
        }
        // dependency on hco file
        String hcoName = app.getDefaultHostConnectionName();
        IResource hco = getConnection(res, hcoName);
        deps.addDependency(res, hco);
        
        // Transformation fragments
        RenderingRuleSet ruleSet = app.getGlobalRulesSet();
        for(int i = 0; i < ruleSet.size(); i++) {
        	RenderingRule r = (RenderingRule) ruleSet.get(i);
        	// Only enabled global rules add a dependency on their fragment file in the
        	// transformation fragment folder.
        	if(r.isEnabled()) {
        		String fragName = r.getTransformationFragment();
        		IResource fragment = res.getProject().getFolder(PathFinder.getTransformationFragmentFolder(res.getProject())).getFile(fragName);
        		deps.addDependency(res, fragment);
        	}
        }
    }

    /*
     * Return the event represented by the hevent in the appropriate folder
     */
    private IResource getEvent(IFolder f, HEvent event) {
        // The event's type stands in for a missing name; for example, a name of start resolves to
        // start.evnt in folder f.
        String name = event.getName();
        if (name == null) {
            name = event.getType();
        }
        name += "."; //$NON-NLS-1$
        name += "evnt"; //$NON-NLS-1$
        return f.getFile(name);
    }

    /*
     * Return the default connection
     */
    private IResource getConnection(IResource app, String name) {
        // A null name gives null.hco through string concatenation.
        name += "."; //$NON-NLS-1$
        name += "hco"; //$NON-NLS-1$
        return app.getProject().getFolder(PathFinder.getConnectionFolder(app.getProject())).getFile(name);
    }
    
    /*
     * Return the host simulation file with the given name
     */
    private IResource getHostSimulation(IResource app, String name) {
        name += "."; //$NON-NLS-1$
        name += "hhs"; //$NON-NLS-1$
        return app.getProject().getFolder(PathFinder.getHostSimulationFolder(app.getProject())).getFile(name);
    }

    public void validate(IResource res) {
        try {
            // Only clears old validation markers; a CoreException is printed and not rethrown.
            HatsBuilder.deleteValidationMarkers(res);
        } catch (CoreException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the dependencies of the application profile and checks them for broken links.
     */
    public void fullBuild(IProject project) {
        IResource hapFile = project.getFolder(PathFinder.getProfileFolder(project)).getFile(
                "application.hap"); //$NON-NLS-1$
        // Dependencies are built before the broken-link check because the check reads them from
        // deps.
        buildDependencies(hapFile);
        HatsBuilder.checkForBrokenLinks(hapFile, deps);
        validate(hapFile);
    }
}
