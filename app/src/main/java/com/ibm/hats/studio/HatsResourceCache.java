/*
 * Keeps loaded HATS resources in one static table keyed by workspace resource so repeated lookups
 * skip reloading. Each getter reads the table through getCachedContents, which returns an entry
 * only while the resource's local timestamp matches the stored one. On a miss or a stale entry the
 * getter loads the object and stores it with createCachedResoruce. Objects that fail to load are
 * not cached and the getter returns null. Entries leave the table only by being overwritten or by
 * a store with null contents.
 */
package com.ibm.hats.studio;

import com.ibm.hats.common.Application;
import com.ibm.hats.common.HMacro;
import com.ibm.hats.common.HostScreen;
import com.ibm.hats.common.ResourceLoader;
import com.ibm.hats.common.ResourceProvider;
import com.ibm.hats.studio.misc.CWRegistry;
import com.ibm.hats.studio.misc.HRegistryManager;
import com.ibm.hats.studio.misc.TransformationCapturedScreenReg;

import java.util.Hashtable;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;

public abstract class HatsResourceCache
{
	public static final String Copyright = "\u00a9 Copyright Example Corp. 2007, 2013.";
	public static final String CLASS_NAME = "com.ibm.hats.studio.HatsResourceCache";
	/**
	 * Static, so entries are shared by all callers for the life of the class; being a Hashtable,
	 * each single get, put or remove is synchronized.
	 */
	private static final Hashtable cachedResources = new Hashtable(); // key is IResource, value is CachedResource

	public static class CachedResource
	{
		private Object contents;
		/**
		 * Local timestamp of the resource when the contents were stored; a later edit changes the
		 * resource's timestamp and makes the entry stale.
		 */
		private long timestamp;

		public CachedResource(Object contents, long timestamp)
		{
			this.contents = contents;
			this.timestamp = timestamp;
		}
	}

	public static Application getApplication(IProject project)
	{
		if (project != null)
		{
			// application.hap is used only as the cache key and timestamp source; the Application
			// itself comes from the resource loader.
			IResource hapFile = project.getFolder(PathFinder.getProfileFolder(project)).getFile("application.hap");
			Application app = (Application)getCachedContents(hapFile);
			if (app == null) // hasn't got cached already
			{
				ResourceLoader loader = HatsPlugin.getDefault().getResourceLoader();

				boolean loadEvents = true;
				if (StudioFunctions.isEjbProject(project)) loadEvents = false; // events are not loaded for EJB projects
				app = loader.getApplication(project.getName(), loadEvents, false);

				// If application.hap does not exist, nothing is stored and the loader runs again
				// on every call.
				createCachedResoruce(hapFile, app);
			}
			return app;
		}
		return null;
	}

	public static HostScreen getHostScreen(IFile file)
	{
		if (file != null && file.exists())
		{
			HostScreen hs = (HostScreen)getCachedContents(file);
			if (hs == null) // hasn't got cached already
			{
				try
				{
					// A parse failure is swallowed, leaving hs null and nothing cached, so the
					// next call tries again.
					hs = new HostScreen(ResourceProvider.getDocumentFromStream(file.getContents()));
					createCachedResoruce(file, hs);
				}
				catch (Exception ex)
				{
				}
			}
			return hs;
		}

		return null;
	}

	public static CWRegistry getComponentWidgetRegistry(IProject project)
	{
		if (project != null && project.isOpen())
		{
			// ComponentWidget.xml serves as cache key and timestamp source, while the registry
			// itself is built from the project.
			IFile regFile = project.getFile("ComponentWidget.xml");
			CWRegistry reg = (CWRegistry)getCachedContents(regFile);
			if (reg == null) // hasn't got cached already
			{
				try
				{
					reg = new CWRegistry(project, false, true, true);
					createCachedResoruce(regFile, reg);
				}
				catch (Exception ex)
				{
				}
			}
			return reg;
		}

		return null;
	}

	public static TransformationCapturedScreenReg getTransformationCapturedScreenRegistry(IProject project)
	{
		if (project != null && project.isOpen())
		{
			IFile regFile = project.getFile(HRegistryManager.getTCSFile());
			TransformationCapturedScreenReg reg = (TransformationCapturedScreenReg)getCachedContents(regFile);
			if (reg == null) // hasn't got cached already
			{
				try
				{
					reg = new TransformationCapturedScreenReg(regFile);
					createCachedResoruce(regFile, reg);
				}
				catch (Exception ex)
				{
				}
			}
			return reg;
		}

		return null;
	}

	public static HMacro getMacro(IFile file)
	{
		if (file != null && file.exists())
		{
			HMacro macro = (HMacro)getCachedContents(file);
			if (macro == null) // hasn't got cached already
			{
				try
				{
					macro = new HMacro(ResourceProvider.getDocumentFromStream(file.getContents()));
					createCachedResoruce(file, macro);
				}
				catch (Exception ex)
				{
				}
			}
			return macro;
		}

		return null;
	}

	private static CachedResource getCachedResource(IResource resource)
	{
		if (resource != null)
		{
			return (CachedResource)cachedResources.get(resource);
		}
		else return null;
	}

	/**
	 * Creates or removes a CachedResource for the given IResource.
	 * If contents is null, remove previous cached contents.
	 */
	private static CachedResource createCachedResoruce(IResource resource, Object contents)
	{
		// Resources that do not exist are neither stored nor removed, and null is returned.
		if (resource != null && resource.exists())
		{
			CachedResource cr = null;
			// Null contents drop any earlier entry for the resource.
			if (contents == null) cachedResources.remove(resource);
			else
			{
				cr = new CachedResource(contents, resource.getLocalTimeStamp());
				cachedResources.put(resource, cr);
			}
			return cr;
		}

		return null;
	}

	private static Object getCachedContents(IResource resource)
	{
		if (resource == null) return null;

		Object contents = null;
		CachedResource cr = getCachedResource(resource);
		// Example: contents stored with timestamp 1000, then the file is saved and reports 1005;
		// the mismatch returns null, so the caller reloads and overwrites the entry.
		if (cr != null && cr.timestamp == resource.getLocalTimeStamp())
		{
			contents = cr.contents;
		}
		return contents;
	}
}
