/*
 * Builds the context attributes used to render host screens inside the studio. The constructors
 * resolve whichever of application and workspace project is missing from the other.
 * buildContextAttributes picks the context type by project kind, then fills in the base values,
 * studio mode, disabled scripting, paths, a project class loader, DBCS settings, class settings
 * and text replacements. getContextAttributes caches the result in studioContext.
 */
package com.ibm.hats.studio;

import com.ibm.hats.common.Application;
import com.ibm.hats.common.DBCSSettings;
import com.ibm.hats.common.HostScreen;
import com.ibm.hats.transform.PathInfo;
import com.ibm.hats.transform.TransformationFunctions;
import com.ibm.hats.transform.context.ContextAttributeBuilder;
import com.ibm.hats.transform.context.ContextAttributes;
import com.ibm.hats.transform.context.StudioContextAttributes;

import java.io.File;
import java.util.Properties;

import org.eclipse.core.resources.IProject;

public class StudioContextAttributeBuilder extends ContextAttributeBuilder {

    /**
     * Last context built; getContextAttributes returns it instead of rebuilding.
     */
    protected StudioContextAttributes studioContext = null;
    protected DBCSSettings dbcsSettingsObj = null;
    protected PathInfo pathInfoObj = null;
    
    protected Application app;
    protected IProject project;

    public StudioContextAttributeBuilder(Application app, HostScreen hatsScreen) {
        // The project is found in the workspace root by the application's name.
        this(app, hatsScreen, HatsPlugin.getWorkspace().getRoot().getProject(app.getName()));
    }

    public StudioContextAttributeBuilder(IProject project, HostScreen hatsScreen) {
        // The application is looked up in the resource cache for the project.
        this(HatsResourceCache.getApplication(project), hatsScreen, project);
    }

    public StudioContextAttributeBuilder(Application app, HostScreen hatsScreen, IProject project) {
        hatsBidiObj = null;
        hsrLogger = null;
        // Codepage fixed at 37; bidi and logger are left null.
        codepage = 37;
        hostScreen = hatsScreen;
        
        this.app = app;
        this.project = project;
        // Derive whichever of project or application was not supplied
        if(this.project == null && app != null)
            this.project = HatsPlugin.getWorkspace().getRoot().getProject(app.getName());
        else if(this.app == null && project != null)
            this.app = HatsResourceCache.getApplication(project);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.hats.transform.context.ContextAttributeBuilder#buildContextAttributes()
     */
    public ContextAttributes buildContextAttributes() {
        StudioContextAttributes sc = null;
        // Plugin projects get the RCP subtype, which RcpStudioContextAttributeBuilder then fills
        // further.
        if (StudioFunctions.isPluginProject(project))
            sc = new RcpStudioContextAttributes();
        else
            sc = new StudioContextAttributes();
        buildContextAttributes(sc);
        return sc;
    }
    
    protected void buildContextAttributes(ContextAttributes contextAttributes) {
        // Only studio contexts are accepted, since the steps below call their setters.
        if (!(contextAttributes instanceof StudioContextAttributes)) throw new IllegalArgumentException();
        // Cached before the base class fills it, so later getContextAttributes calls return this
        // same object.
        studioContext = (StudioContextAttributes) contextAttributes;
        
        super.buildContextAttributes(studioContext);  
        
        // Initialize values for the context
        studioContext.setIsInStudio(true);
        // Scripts should not be executed in Studio
        studioContext.setScriptingDisabled(true);
        File studioTemp = new File(StudioConstants.TRANSFORM_TEMPORARY_PATH);
        studioContext.setStudioTemporaryPath(studioTemp);
        if (project != null) {
            // Plugin projects get the project folder plus a trailing "/"; other projects get the
            // web content folder appended after the "/".
            studioContext.setStudioProjectPath(StudioFunctions.getProjectFolder(project) + 
                    "/" + (StudioFunctions.isPluginProject(project) ? "" : PathFinder.getWebContentFolder()));
            // Lets the context load classes from the project, using this class's loader as the
            // supplied loader.
            studioContext.setClassLoader(StudioFunctions.createProjectClassLoader(project, this.getClass().getClassLoader()));
        }
        // Set only when derived and non-null, so an earlier path info is kept otherwise.
        pathInfoObj = TransformationFunctions.getPathInfo(studioContext);
        if(pathInfoObj != null)
            studioContext.setPathInfo(pathInfoObj);

        //DBCS settings		
        try {
        	// Any exception here, such as a settings entry that is not Properties, is swallowed;
        	// the null check below then falls back to defaults.
        	if (app!=null)
            dbcsSettingsObj = new DBCSSettings(
            		(Properties) app.getDefaultSettings().get(DBCSSettings.class.getName()));
        } catch (Exception e) {
            //do nothing here, this exception 
            //should not cause the process to end
        }
        //Just in case, if Transformer can't get the DBCSSettings from app,
        //simply use the default settings.
        if(dbcsSettingsObj == null)
            dbcsSettingsObj = new DBCSSettings();
        // dbcsSettingsObj is non-null here in every case, because of the fallback just above.
        studioContext.setDBCSSettings(dbcsSettingsObj);
        //add classSettings to context
        if (app != null)
            studioContext.put("classSettings", app.getDefaultSettings());
        
        // predefinedTextReplacements
        if (app != null && app.getTextReplacementList() != null){
        	// Replacements are set only when the application has a list.
        	studioContext.setTextReplacements(app.getTextReplacementList());
        } 
    }

    public ContextAttributes getContextAttributes() {
        if (studioContext == null) {
            // First call builds the context; later calls return the cached one unchanged.
            return buildContextAttributes();
        }
        return studioContext;
    }
}
