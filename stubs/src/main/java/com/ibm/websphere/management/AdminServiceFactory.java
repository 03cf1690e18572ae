// Stand-in for the application server's admin API (com.ibm.websphere.management):
// AdminServiceFactory, gives the MBean factory of this JVM's platform MBean server.
package com.ibm.websphere.management;

import java.lang.management.ManagementFactory;

public final class AdminServiceFactory {
    private static MBeanFactory factory;

    private AdminServiceFactory() {}

    public static synchronized MBeanFactory getMBeanFactory() {
        if (factory == null) factory = new MBeanFactory(ManagementFactory.getPlatformMBeanServer());
        return factory;
    }
}
