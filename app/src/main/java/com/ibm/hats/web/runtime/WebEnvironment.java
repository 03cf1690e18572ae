/*
 * Describes the web runtime environment: its class loader, a fixed environment type and whether
 * the JVM runs in debug mode. The debug flag is worked out once, at construction.
 */
package com.ibm.hats.web.runtime;

import com.ibm.hats.runtime.connmgr.WebsphereUtil;
import com.ibm.hats.runtime.services.AbstractEnvironment;

import java.lang.management.ManagementFactory;

/**
 * @see AbstractEnvironment
 * @hide Represents an environment for the Web implemenation 
 */
public class WebEnvironment extends AbstractEnvironment {

    private static final String COPYRIGHT =
        "© Copyright Example Org. 2007, 2013.";

    private static final String CLASSNAME = WebEnvironment.class.getName();

    private boolean debug;

    public WebEnvironment() {
        this.calculateIsDebug();
    }

    public ClassLoader getClassLoader(String name) {
        // Ignores the name and returns the loader of this class.
        return this.getClass().getClassLoader();
    }

    public final int getEnvironmentType() {
        // web environment type
        return 10;
    }

    public final boolean isDebug() {
        return this.debug;
    }

    private void calculateIsDebug() {
        // When isWASEnv is false, debug means the JVM argument list names a jdwp agent or contains
        // -Xdebug in any letter case. Because the list's toString starts with "[", a match always
        // has an index above 0. Otherwise the was.debug.mode system property decides, and it
        // counts as true only when set to "true", ignoring case.
        if (!WebsphereUtil.isWASEnv()) {
            this.debug = (ManagementFactory.getRuntimeMXBean().getInputArguments().toString().indexOf("-agentlib:jdwp") > 0
                || ManagementFactory.getRuntimeMXBean().getInputArguments().toString().toLowerCase().indexOf("-xdebug") > 0);
        } else {
            this.debug = Boolean.getBoolean("was.debug.mode");
        }
    }
}
