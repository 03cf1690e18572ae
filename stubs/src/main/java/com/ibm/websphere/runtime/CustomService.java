// Stand-in for the application server's runtime API (com.ibm.websphere.runtime): CustomService,
// a service the server starts with its configuration properties and stops at shutdown.
package com.ibm.websphere.runtime;

import java.util.Properties;

public interface CustomService {
    void initialize(Properties configProperties) throws Exception;

    void shutdown() throws Exception;
}
