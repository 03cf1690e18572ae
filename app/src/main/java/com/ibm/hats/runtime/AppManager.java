/*
 * Caches loaded Application objects in one shared map keyed by application name, so repeated
 * lookups of a name return the same instance. Each lookup first drops a single leading slash from
 * the name. The first two overloads load the application on a cache miss through a ResourceLoader
 * built from a RuntimeResourceProvider, attach that loader to it and store it. The third overload
 * only reads the cache. Every lookup runs synchronized on the singleton, so concurrent first
 * requests for one name cause a single load.
 */
package com.ibm.hats.runtime;

import com.ibm.hats.common.Application;
import com.ibm.hats.common.ResourceLoader;
import com.ibm.hats.util.Ras;

import java.util.Hashtable;

/**
 * The Application Manager will manage Application instances in memory.
 * Using this we will always get the same instance of application. For each unique
 * application name only one instance will be handed out. Application instances
 * are currently cached in memory and should only be accessed for read access only.
 */
public class AppManager extends Hashtable {
	public static final String Copyright = "© Copyright Example Vendor 2007, 2013.";
	public static final String CLASSNAME = "com.ibm.hats.runtime.AppManager";

	/**
	 * Created eagerly and handed out by getInstance, so every caller shares one cache.
	 */
	static private AppManager myInstance = new AppManager();

	static public AppManager getInstance() {
		return myInstance;
	}

	/**
	 * On a miss the resource provider comes from the given context; a failed load is logged and
	 * not cached, so it returns null and the next call tries to load again.
	 */
	public synchronized Application getApplication(String appName,
			IContext cntx) {
		boolean traceOn = Ras.anyTracing;
		if (traceOn)
			Ras.traceEntry(CLASSNAME, "getApplication", appName, cntx);
		// Only one slash is removed: "/MyApp" and "MyApp" share an entry, but "//MyApp" is looked
		// up as "/MyApp". A null name throws NullPointerException here.
		if (appName.startsWith("/"))
			appName = appName.substring(1); // get rid of starting /
		Application app = (Application) get(appName);
		if (null == app) {
			if (traceOn)
				Ras.trace(524288L, CLASSNAME, "getApplication", "Cache miss. Loading app " + appName +"...");
			ResourceLoader loader = new ResourceLoader(RuntimeResourceProvider.getInstance(cntx));
			app = loader.getApplication(appName, true, false);
			if (app == null) {
				Ras.logMessage(4L, CLASSNAME, "getApplication", 1, "CANNOT_LOAD_APP", appName);
			} else {
				// The loader is attached before the put, so any caller that later gets the cached
				// instance finds it with its loader already set.
				app.setResourceLoader(loader);
				put(appName, app);
				if (traceOn)
					Ras.trace(524288L, CLASSNAME, "getApplication", "Loading app " + appName +" suceeded.");				
			}
		} else if (traceOn)
			Ras.trace(524288L, CLASSNAME, "getApplication", "Cache hit.");
		if (traceOn)
			Ras.traceExit(CLASSNAME, "getApplication", app == null? "null" : app.toString());
		return app;
	}
	
	/**
	 * Same flow as the context overload, but the provider is resolved from an arbitrary object
	 * reference; the entry trace records only that reference, not the name.
	 */
	public synchronized Application getApplication(String appName, Object objRef) {
		boolean traceOn = Ras.anyTracing;
		if (traceOn)
			Ras.traceEntry(CLASSNAME, "getApplication", objRef);
		if (appName.startsWith("/"))
			appName = appName.substring(1); // get rid of starting /
		Application app = (Application) get(appName);
		if (null == app) {
			if (traceOn)
				Ras.trace(524288L, CLASSNAME, "getApplication", "Cache miss. Loading app " + appName +"...");
			ResourceLoader loader = new ResourceLoader(RuntimeResourceProvider.getInstance(objRef));
			app = loader.getApplication(appName, true, false);
			if (app == null) {
				Ras.logMessage(4L, CLASSNAME, "getApplication", 1, "CANNOT_LOAD_APP", appName);
			} else {
				app.setResourceLoader(loader);
				put(appName, app);
				if (traceOn)
					Ras.trace(524288L, CLASSNAME, "getApplication", "Loading app " + appName +" suceeded.");				
			}
		} else if (traceOn)
			Ras.trace(524288L, CLASSNAME, "getApplication", "Cache hit.");
		if (traceOn)
			Ras.traceExit(CLASSNAME, "getApplication", app == null? "null" : app.toString());
		return app;
	}

	/**
	 * Never loads: it returns null for any name that no loading overload (or a direct put on this
	 * Hashtable) has stored yet.
	 */
	public synchronized Application getApplication(String appName) {
		boolean traceOn = Ras.anyTracing;
		if (traceOn)
			Ras.traceEntry(CLASSNAME, "getApplication", appName);
		if (appName.startsWith("/"))
			appName = appName.substring(1); // get rid of starting /
		Application app = (Application) get(appName);
		if (traceOn)
			Ras.traceExit(CLASSNAME, "getApplication", app == null? "null" : app.toString());
		return app;
	}
}
