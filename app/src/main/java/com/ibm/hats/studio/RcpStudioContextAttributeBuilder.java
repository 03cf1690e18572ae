/*
 * Adds RCP-specific entries for plugin projects after the base studio builder has filled the
 * context. The template serves as both control style provider and form toolkit provider, and it
 * also supplies the color mapper; when there is no template, singleton defaults take its place.
 * The path info is replaced last.
 */
package com.ibm.hats.studio;

import com.ibm.hats.common.Application;
import com.ibm.hats.common.HostScreen;
import com.ibm.hats.rcp.transform.RcpPathInfo;
import com.ibm.hats.rcp.ui.misc.DefaultControlStyleProvider;
import com.ibm.hats.rcp.ui.misc.ToolbarDisplayInfo;
import com.ibm.hats.rcp.ui.templates.RcpTemplate;
import com.ibm.hats.rcp.ui.templates.WhiteBackgroundColorMapper;
import com.ibm.hats.rcp.ui.views.ToolBarSettings;
import com.ibm.hats.transform.context.ContextAttributes;

import org.eclipse.core.resources.IProject;

/**
 * Builds studio context attributes for RCP projects.
 */
public class RcpStudioContextAttributeBuilder extends StudioContextAttributeBuilder {

    /**
     * Optional; when null, each provider entry falls back to a default instance, while the
     * "template" entry is stored as null.
     */
    protected RcpTemplate rcpTemplate;
    
    public RcpStudioContextAttributeBuilder(IProject project, HostScreen hatsScreen, RcpTemplate template) {
        // Passes a null application so the base constructor resolves it from the project.
        this(null, hatsScreen, project, template);
    }

    public RcpStudioContextAttributeBuilder(Application app, HostScreen hatsScreen, IProject project, RcpTemplate template) {
        super(app, hatsScreen, project);
        rcpTemplate = template;
    }

    protected void buildContextAttributes(ContextAttributes contextAttributes) {
        super.buildContextAttributes(contextAttributes);                
        
        contextAttributes.put("controlStyleProvider", rcpTemplate != null ? rcpTemplate : DefaultControlStyleProvider.getInstance());
        contextAttributes.put("colorMapper", rcpTemplate != null ? rcpTemplate.getColorMapper() : WhiteBackgroundColorMapper.getInstance());
        contextAttributes.put("formToolkitProvider", rcpTemplate != null ? rcpTemplate : DefaultControlStyleProvider.getInstance());
        contextAttributes.put("template", rcpTemplate);
        contextAttributes.put("application", app);
        // Built from the application's default settings that are stored under the ToolBarSettings
        // class name.
        contextAttributes.put("toolbarDisplayInfo", new ToolbarDisplayInfo(app.getDefaultSettings(ToolBarSettings.class.getName())));
        // Set after every put above so that RcpPathInfo sees the finished attributes; it overrides
        // any path info the base class set.
        contextAttributes.setPathInfo(new RcpPathInfo(contextAttributes));
        
    }

}
