/*
 * Supplies the class loader of an OSGi bundle by loading the bundle's activator class through the
 * Eclipse Platform and returning that class's loader. The activator class name is given directly
 * or read from the bundle manifest.
 */
package com.ibm.hats.runtime;

import org.eclipse.core.runtime.Platform;

public class BundleClassLoaderProvider implements IClassLoaderProvider {

    private String bundleId;
    private String bundleActivatorClassName;

    public BundleClassLoaderProvider(String bundleId) {
        this(bundleId, null);
    }

    public BundleClassLoaderProvider(String bundleId, String bundleActivatorClassName) {
        this.bundleId = bundleId;
        // A null name makes the constructor read the Bundle-Activator header from the installed
        // bundle's manifest.
        if (bundleActivatorClassName == null) {
            // get the bundle activator name from the manifest of the bundle
            this.bundleActivatorClassName = Platform.getBundle(bundleId).getHeaders().get("Bundle-Activator");
        } else {
            this.bundleActivatorClassName = bundleActivatorClassName;            
        }
    }

    /**
     * Returns null when any step throws an Exception, such as a missing Platform class or an
     * activator class that cannot be loaded.
     */
    public ClassLoader getClassLoader() {
        ClassLoader ret = null;
        try{
    		Class clazz = Class.forName("org.eclipse.core.runtime.Platform");
        	clazz = Platform.getBundle(bundleId).loadClass(bundleActivatorClassName);
    	    ret = clazz.getClassLoader();
        }
        catch(Exception e) {
        }
        return ret;
    }
}
