package com.ibm.hats.rcp.transform.context;

import com.ibm.hats.common.DBCSSettings;
import com.ibm.hats.common.HostScreen;
import com.ibm.hats.common.TransformInfo;
import com.ibm.hats.rcp.runtime.sdo.HostScreenDataModelManager;
import com.ibm.hats.rcp.transform.RcpPathInfo;
import com.ibm.hats.rcp.ui.misc.DefaultControlStyleProvider;
import com.ibm.hats.rcp.ui.templates.RcpTemplate;
import com.ibm.hats.runtime.BundleClassLoaderProvider;
import com.ibm.hats.runtime.IContext;
import com.ibm.hats.runtime.ISession;
import com.ibm.hats.runtime.services.ISessionService;
import com.ibm.hats.transform.PathInfo;
import com.ibm.hats.transform.context.ContextAttributeBuilder;
import com.ibm.hats.transform.context.ContextAttributes;
import com.ibm.hsr.screen.HsrScreen;

import java.util.Properties;

/**
 * Builds the RCP flavour of the context attributes and caches the result in rcpContext, so later
 * calls to getContextAttributes return the same object instead of rebuilding it.
 */
public class RcpContextAttributeBuilder extends ContextAttributeBuilder {

    /**
     * Constant containing the copyright.
     */
    private static final String COPYRIGHT = "© Copyright IBM Corp. 2007, 2013."; //$NON-NLS-1$

    /**
     * Cached ContextAttributes object.
     */
    protected RcpContextAttributes rcpContext = null;

    /**
     * The DBCSSettings object for the current application.
     */
    protected DBCSSettings dbcsSettingsObj = null;

    /**
     * PathInfo object.
     */
    protected PathInfo pathInfoObj = null;

    /**
     * Handle to the current session service
     */
    protected ISessionService sessionService = null;
    
    /**
     * Handle to the outer transformation object copied here as a convenience.
     */
    protected TransformInfo transformInfo = null;
    
    /**
     * Handle to the RCP template. May be null in non-RCP cases.
     */
    protected RcpTemplate rcpTemplate = null;

    protected ISession session = null;

    protected IContext context = null;
    
    public RcpContextAttributeBuilder(ISessionService sessionSrv,
            TransformInfo transformInfo) 
    {
        // No template and no explicit host screen; with a null screen the host screen comes from
        // transformInfo.
        this(sessionSrv, transformInfo, null, null);
    }

    public RcpContextAttributeBuilder(ISessionService sessionSrv,
            TransformInfo transformInfo, RcpTemplate rcpTemplate) 
    {
        this(sessionSrv, transformInfo, rcpTemplate, null);
    }
    
    /**
     * Primary constructor.
     * 
     * @param sessionSrv Handle to the session service
     * @param transformInfo The TransformInfo object
     * @param rcpTemplate The RCP template. May be null.
     * @param hostscreen A host screen; when null, the host screen of the
     *            TransformInfo is used
     *  
     */
    public RcpContextAttributeBuilder(ISessionService sessionSrv,
            TransformInfo transformInfo, RcpTemplate rcpTemplate, 
            HsrScreen hostscreen) 
    {
        // Fields inherited from the superclass are reset here, and the codepage starts at 37.
        super();
        
        hatsBidiObj = null;
        pathInfoObj = null;
        hsrLogger = null;
        codepage = 37;
        sessionService = sessionSrv;
        this.rcpTemplate = rcpTemplate;
        this.transformInfo = transformInfo;
        
        // With a null session service, session and context stay null; they are still stored under
        // "session" and "context" later.
        if (sessionSrv != null) {
            
            String clientId = sessionSrv.getClientId();
            // Assumes the client service and the session both exist for this client and
            // application; a missing one ends in a NullPointerException here.
            session = sessionSrv.getServiceManager().getClientService(clientId) 
                            .getSession(sessionSrv.getApplicationId());
            context = session.getContext();
        }

        // A non-null hostscreen argument is used as is; otherwise hostScreen is taken from
        // transformInfo when one was passed.
        if (hostscreen != null) {
            hostScreen = (HostScreen) hostscreen;
        } else if (transformInfo != null) {
            hostScreen = transformInfo.getHostScreen();
        }
    }

    /**
     * Always builds a fresh object and replaces the cached one, so a direct call discards anything
     * earlier callers added to the previous instance.
     */
    public ContextAttributes buildContextAttributes() {

        // The superclass fills the common attributes into this same object first, so everything
        // put after this point overrides any matching key the superclass set.
        rcpContext = new RcpContextAttributes();

        // Common context attributes built in the super class
        super.buildContextAttributes(rcpContext);
        
        if (sessionService != null) {

            rcpContext.setSessionService(sessionService);
            rcpContext.setApplication(sessionService.getApplication());

            // Set the class loader
            BundleClassLoaderProvider ldrp = new
                                    BundleClassLoaderProvider(sessionService.getApplicationId());
                            rcpContext.setClassLoader(ldrp.getClassLoader());

            // Set the host screen data model manager
            HostScreenDataModelManager hsdmm = new
                            HostScreenDataModelManager(sessionService.getHostScreenDataAccessService());
            rcpContext.setHostScreenDataModelManager(hsdmm);

            // Any failure while reading the DBCS settings, including a missing properties entry or
            // a wrong type, is swallowed; the defaults are used further down.
            try {

                if (sessionService.getApplication() != null) {

                    dbcsSettingsObj = new DBCSSettings((Properties) sessionService
                                    .getApplication().getDefaultSettings().get("com.ibm.hats.common.DBCSSettings"));
                }
            } 
            catch (Exception e) {}
        }

        rcpContext.put("session", session);
        rcpContext.put("context", context);
        if (transformInfo != null) {
            rcpContext.put("transformInfo", transformInfo);
            rcpContext.put("globalVariables", transformInfo.getGlobalVariables());
            rcpContext.put("sharedGlobalVariables", 
                            transformInfo.getSharedGlobalVariables());
            rcpContext.put("classSettings", transformInfo.getClassProperties());
            
            rcpContext.setRenderingRulesEngine(transformInfo.getRenderingRulesEngine());
        }
        
        // Without a template no color mapper or form toolkit provider is set, so those getters
        // return null in that case.
        if ( rcpTemplate == null ) {
            // No template ---> use default provider
            rcpContext.setControlStyleProvider(DefaultControlStyleProvider.getInstance());
        }
        else {
            // RCP template ---> use that as the provider
            rcpContext.setControlStyleProvider(rcpTemplate);
            rcpContext.setColorMapper(rcpTemplate.getColorMapper());
            
            // Add rcpTemplate as an iFormToolkitProvier
            rcpContext.setFormToolkitProvider(rcpTemplate);
            
        }
        
        // Also covers a null session service or a failed read above; the context always ends up
        // with non-null DBCS settings.
        if (dbcsSettingsObj == null) {
            
            dbcsSettingsObj = new DBCSSettings();
        }
        rcpContext.setDBCSSettings(dbcsSettingsObj);
        
        // Always disable scripting
        rcpContext.setScriptingDisabled(true);
        
        // Set last because the path info is built from the context, which is complete only at this
        // point.
        rcpContext.setPathInfo(new RcpPathInfo(rcpContext));
                
        return rcpContext;
    }

    public ContextAttributes getContextAttributes() {
        
        // Builds lazily on the first call and reuses the result afterwards.
        return rcpContext == null ? buildContextAttributes() : rcpContext;
    }
    
}
