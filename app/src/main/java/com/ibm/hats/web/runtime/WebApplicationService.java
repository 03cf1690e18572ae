/*
 * Supplies the per-application service for the web runtime. WebServiceManager builds it once per
 * application id from the loaded Application, the service parameters and itself as owner, and
 * caches it. The service keeps the config and context drawn from those parameters so later callers
 * read them without resolving them again.
 */
package com.ibm.hats.web.runtime;

import com.ibm.hats.common.Application;
import com.ibm.hats.runtime.IConfig;
import com.ibm.hats.runtime.IContext;
import com.ibm.hats.runtime.services.AbstractApplicationService;
import com.ibm.hats.runtime.services.AppServiceParms;
import com.ibm.hats.runtime.services.IServiceManager;

/**
 * @hide Represents a Application Service for the Web implemenation 
 */
public class WebApplicationService extends AbstractApplicationService {
    private static final String COPYRIGHT =
        "© Copyright Example Org. 2007, 2013.";

    private static final String CLASSNAME = WebApplicationService.class.getName();
    private Application application;
    private IConfig config;
    private IContext context;

    /**
     * Private, so code outside the class must supply an application and its parameters.
     */
    private WebApplicationService() {
    }

    public WebApplicationService(
            Application theApplication,
            AppServiceParms theAppServiceParms,
            IServiceManager theServiceManager) {
        super(theServiceManager);
        this.application = theApplication;
        // The parameters must be non-null and return a non-null config, because the next line
        // reads its context straight away.
        this.config = theAppServiceParms.getConfig();
        this.context = config.getContext();
    }

    public String getApplicationId() {
        return this.application.getName();
    }

    public IConfig getConfig() {
        return config;
    }

    public IContext getContext() {
        return context;
    }
 }
