/*
 * Stores the objects that RCP rendering needs in the inherited ContextAttributes map, each under a
 * fixed string key. Every setter puts its value under one key and the matching getter reads that
 * key and casts it back to the setter's type. A value stored under the same key with some other
 * type makes the getter throw ClassCastException. RcpContextAttributeBuilder fills one of these
 * per build, and the widgets that receive it read the entries back through these accessors.
 */
package com.ibm.hats.rcp.transform.context;

import com.ibm.hats.common.Application;
import com.ibm.hats.common.TransformInfo;
import com.ibm.hats.rcp.runtime.sdo.HostScreenDataModelManager;
import com.ibm.hats.rcp.runtime.sdo.MacroPromptDataModelManager;
import com.ibm.hats.rcp.ui.misc.AutoAdvanceHandler;
import com.ibm.hats.rcp.ui.misc.FieldInfoHandler;
import com.ibm.hats.rcp.ui.misc.IControlStyleProvider;
import com.ibm.hats.rcp.ui.misc.IFormToolkitProvider;
import com.ibm.hats.rcp.ui.misc.IToolbarDisplayInfo;
import com.ibm.hats.rcp.ui.misc.MenuManagerProvider;
import com.ibm.hats.rcp.ui.templates.IColorMapper;
import com.ibm.hats.rcp.ui.templates.RcpTemplate;
import com.ibm.hats.rcp.ui.views.ITransformationView;
import com.ibm.hats.runtime.services.ISessionService;
import com.ibm.hats.transform.context.ContextAttributes;

/**
 * Keys are plain strings, so a raw put under the same name, such as "session" or "context" from
 * the builder, shares the map with these typed accessors.
 */
public class RcpContextAttributes extends ContextAttributes {

    /**
     * Constant containing the copyright.
     */
    private static final String COPYRIGHT = "© Copyright IBM Corp. 2007, 2013."; //$NON-NLS-1$

    /**
     * Key for the session service; the builder sets it only when it was given a non-null service.
     */
    public static final String ATTR_SESSION_SERVICE = "sessionService"; //$NON-NLS-1$

    public static final String ATTR_APPLICATION = "application"; //$NON-NLS-1$

    /**
     * Read back by getHostScreenDataModelManager and cast to HostScreenDataModelManager.
     */
    public static final String ATTR_HOST_SCREEN_DATA_MODEL_MANAGER =
                    "hostScreenDataModelManager"; //$NON-NLS-1$

    public static final String ATTR_MACRO_PROMPT_DATA_MODEL_MANAGER =
                    "macroPromptDataModelManager"; //$NON-NLS-1$

    /**
     * The builder sets a color mapper only when it has an RCP template, so getColorMapper has
     * nothing stored under this key otherwise.
     */
    public static final String ATTR_COLOR_MAPPER = "colorMapper"; //$NON-NLS-1$

    /**
     * The builder always sets this key, to either the template or DefaultControlStyleProvider's
     * instance.
     */
    public static final String ATTR_CONTROL_STYLE_PROVIDER = "controlStyleProvider";  //$NON-NLS-1$

    public static final String ATTR_FORM_TOOLKIT_PROVIDER = "formToolkitProvider";  //$NON-NLS-1$

    /**
     * Holds an RcpTemplate; the getter casts to that class, not to an interface.
     */
    public static final String ATTR_TEMPLATE = "template"; //$NON-NLS-1$
    
    public static final String ATTR_AUTO_ADVANCE_HANDLER = "autoAdvanceHandler"; //$NON-NLS-1$

    public static final String ATTR_FIELD_INFO_HANDLER = "fieldInfoHandler"; //$NON-NLS-1$

    public static final String ATTR_TOOLBAR_MANAGER = "toolbarManager"; //$NON-NLS-1$

    public static final String ATTR_TOOLBAR_DISPLAY_INFO = "toolbarDisplayInfo"; //$NON-NLS-1$

    /**
     * Read back through getTransformationView as an ITransformationView.
     */
    public static final String ATTR_TRANSFORMATION_VIEW = "transformationView"; //$NON-NLS-1$

    /** Provider for custom menu manager */
    public static final String ATTR_MENU_MANAGER_PROVIDER = "menuManagerProvider"; //$NON-NLS-1$

    /** Handle to main toolbar */
    public static final String ATTR_MAIN_TOOLBAR = "mainToolbar"; //$NON-NLS-1$

    /** Handle to outer transformation object. */
    public static final String ATTR_TRANSFORMATION = "transformation"; //$NON-NLS-1$

    public RcpContextAttributes() {

        super();
    }

    public HostScreenDataModelManager getHostScreenDataModelManager() {

        // The cast happens on read, so a value of another type put under this key fails here, not
        // in the setter.
        return (HostScreenDataModelManager) get(ATTR_HOST_SCREEN_DATA_MODEL_MANAGER);
    }

    public void setHostScreenDataModelManager(HostScreenDataModelManager dm) {

        put(ATTR_HOST_SCREEN_DATA_MODEL_MANAGER, dm);
    }

    public MacroPromptDataModelManager getMacroPromptDataModelManager() {
        return (MacroPromptDataModelManager) get(ATTR_MACRO_PROMPT_DATA_MODEL_MANAGER);
    }

    /**
     * Setter under its own spelling; it writes the same key that getMacroPromptDataModelManager
     * reads.
     */
    public void setMacroPromptDatalModelManager(MacroPromptDataModelManager dm) {
        put(ATTR_MACRO_PROMPT_DATA_MODEL_MANAGER, dm);
    }

    public IColorMapper getColorMapper() {

        return (IColorMapper) get(ATTR_COLOR_MAPPER);
    }

    public void setColorMapper(IColorMapper mapper) {

        put(ATTR_COLOR_MAPPER, mapper);
    }

    public IControlStyleProvider getControlStyleProvider() {

        // The builder puts either an RcpTemplate or the default provider here, so callers should
        // rely only on IControlStyleProvider.
        return (IControlStyleProvider) get(ATTR_CONTROL_STYLE_PROVIDER);
    }

    public void setControlStyleProvider(IControlStyleProvider csp) {

        put(ATTR_CONTROL_STYLE_PROVIDER, csp);
    }

    public ISessionService getSessionService() {

        return (ISessionService) get(ATTR_SESSION_SERVICE);
    }

    public void setSessionService(ISessionService ss) {

        put(ATTR_SESSION_SERVICE, ss);
    }

    public AutoAdvanceHandler getAutoAdvanceHandler() {

        return (AutoAdvanceHandler) get(ATTR_AUTO_ADVANCE_HANDLER);
    }

    public void setAutoAdvanceHandler(AutoAdvanceHandler aad) {

        put(ATTR_AUTO_ADVANCE_HANDLER, aad);
    }

    public ITransformationView getTransformationView() {

        return (ITransformationView) get(ATTR_TRANSFORMATION_VIEW);
    }

    public void setTransformationView(ITransformationView tv) {

        put(ATTR_TRANSFORMATION_VIEW, tv);
    }

    public Application getApplication() {

        return (Application) get(ATTR_APPLICATION);
    }

    public void setApplication(Application application) {

        put(ATTR_APPLICATION, application);
    }

    public FieldInfoHandler getFieldInfoHandler() {

        return (FieldInfoHandler) get(ATTR_FIELD_INFO_HANDLER);
    }

    public void setFieldInfoHandler(FieldInfoHandler fih) {

        put(ATTR_FIELD_INFO_HANDLER, fih);
    }

    public MenuManagerProvider getMenuManagerProvider() {

        return (MenuManagerProvider) get(ATTR_MENU_MANAGER_PROVIDER);
    }

    public void setMenuManagerProvider(MenuManagerProvider mmp) {

        put(ATTR_MENU_MANAGER_PROVIDER, mmp);
    }

    /**
     * The builder stores the RcpTemplate itself here when one is present, so this provider and the
     * control style provider are then the same object.
     */
    public IFormToolkitProvider getFormToolkitProvider() {

        return (IFormToolkitProvider) get(ATTR_FORM_TOOLKIT_PROVIDER);
    }

    public void setFormToolkitProvider(IFormToolkitProvider formToolkitProvider) {

        put(ATTR_FORM_TOOLKIT_PROVIDER, formToolkitProvider);
    }

    /**
     * Fetches the {@link TransformInfo} property.
     * 
     * @return The {@link TransformInfo} property.
     */
    public TransformInfo getTransformInfo() {
        // Uses the literal key "transformInfo", the same one RcpContextAttributeBuilder puts
        // directly, so this getter sees the builder's value.
        return (TransformInfo) get("transformInfo");
    }

    /**
     * Sets the {@link TransformInfo} property.
     * 
     * @param transformInfo The value to store.
     */
    public void setTransformInfo(TransformInfo transformInfo) {
        // Writes the same literal key that getTransformInfo reads, replacing any value the builder
        // stored there.
        put("transformInfo", transformInfo);
    }
    
    /**
     * Fetches the template property.
     * 
     * @return The template property.
     */
    public RcpTemplate getTemplate() {
        return (RcpTemplate) get(ATTR_TEMPLATE);
    }

    /**
     * Sets the template property. May be null in non-RCP cases.
     * 
     * @param template The value to store.
     */
    public void setTemplate(RcpTemplate template) {
        put(ATTR_TEMPLATE, template);
    }
    
    public IToolbarDisplayInfo getToolbarDisplayInfo() {

        return (IToolbarDisplayInfo) get(ATTR_TOOLBAR_DISPLAY_INFO);
    }

    public void setToolbarDisplayInfo(IToolbarDisplayInfo newDisplayInfo) {

        put(ATTR_TOOLBAR_DISPLAY_INFO, newDisplayInfo);
    }
}
