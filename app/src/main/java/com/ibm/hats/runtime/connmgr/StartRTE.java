/*
 * WebSphere custom service whose initialize does nothing and whose shutdown calls
 * Runtime.shutdown(0), then prints a timestamped success line to standard output.
 */
package com.ibm.hats.runtime.connmgr;

import com.ibm.hats.util.HatsConstants;
import com.ibm.websphere.runtime.CustomService;

import java.util.Date;
import java.util.Properties;

/**
 * Custom service that shuts the runtime down when the service is shut down
 *
 */
public class StartRTE implements CustomService, HatsConstants {

    private static final String Copyright = "© Copyright Sample Holdings 2007, 2011.";
    private static final String className = "com.ibm.hats.runtime.connmgr.StartRTE";

    public void initialize(Properties configProperties) throws Exception {
        final String methodName = "initialize";
    }

    public void shutdown() throws Exception {
        String methodName = "terminate";
        // Every Throwable is caught and dropped, so shutdown never throws, and the line prints
        // only if Runtime.shutdown returns normally.
        try {
            Runtime.shutdown(0);
            System.out.println("\n" + new Date().toString() + ": INFO - "
                    + className + " " + methodName
                    + ", HostPublisher shut down successfully");
        } catch (Throwable t) {
        }
    }
}
