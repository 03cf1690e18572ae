/*
 * Static helpers that let studio code query and change Eclipse workspace projects and server
 * runtimes through the faceted-project and virtual-component APIs. Runtime lookups scan
 * RuntimeManager's set and classify each runtime either by its "id" property or by the type and
 * version of its first runtime component; the support checks and the default EAR name build on
 * that classification. Facet helpers wrap ProjectFacetsManager and turn most failures into false,
 * empty or "unknown.version" results instead of exceptions. The rest run data-model operations,
 * rename components, copy folders and store an application definition as a project resource. Every
 * method is static and no state is shared between calls.
 */
package com.ibm.hats.wtp;

import com.ibm.etools.struts.strutsconfig.StrutsConfigFileCreator;
import com.ibm.hats.common.Application;
import com.ibm.hats.common.CommonFunctions;
import com.ibm.hats.common.ResourceLoader;
import com.ibm.hats.common.connmgr.HodPoolSpec;
import com.ibm.hats.studio.PathFinder;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.StudioResourceProvider;
import com.ibm.hats.wtp.operations.UpdateDisplayNameDataModelProvider;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Set;
import java.util.Vector;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.jst.javaee.web.Servlet;
import org.eclipse.jst.javaee.web.WebApp;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.internal.StructureEdit;
import org.eclipse.wst.common.componentcore.internal.WorkbenchComponent;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.componentcore.resources.IVirtualReference;
import org.eclipse.wst.common.frameworks.datamodel.DataModelFactory;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.IProjectFacet;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntime;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntimeComponent;
import org.eclipse.wst.common.project.facet.core.runtime.RuntimeManager;
import org.eclipse.wst.common.project.facet.core.runtime.internal.BridgedRuntime;
import org.eclipse.wst.server.core.internal.facets.FacetUtil;
import org.eclipse.wst.web.internal.operation.WebProjectPropertiesUpdateDataModelProvider;
import org.w3c.dom.Document;

/**
 * Raw collection types are used throughout, so unchecked warnings are suppressed for the whole
 * class.
 */
@SuppressWarnings("unchecked")
public class J2eeUtils {

    protected final static String COPYRIGHT = "© Copyright IBM Corp. 2007, 2013.";
    
    /**
     * Linear scan returning the first runtime whose "id" property equals targetServer, or null
     * when none does. A null targetServer never matches, because equals(null) is false, so it also
     * yields null.
     */
    public static IRuntime getRuntime(String targetServer){
        Set runtimes = RuntimeManager.getRuntimes();
        for(Iterator iterator = runtimes.iterator(); iterator.hasNext();)
        {
            IRuntime runtime = (IRuntime)iterator.next();
        	String runtimeId = null;
        	// Null entries are skipped; runtimeId stays null for them and the equals test is never
        	// reached.
        	if (runtime!=null) runtimeId = getRuntimeId(runtime);
        	if (runtimeId!=null && runtimeId.equals(targetServer)) return runtime;        	
        }
        return null;
    }
        
    /**
     * Returns the project's primary facet runtime, or null when the project is not faceted, has no
     * primary runtime, or the facet framework throws.
     */
    public static IRuntime getRuntime(IProject project){
        IFacetedProject facetedProject;
        try {
            facetedProject = ProjectFacetsManager.create(project);
            if (facetedProject == null) return null;
            return facetedProject.getPrimaryRuntime();
        } catch (CoreException e) {
        	return null;
        }
    }
    
    /**
     * Gives "" rather than null when the project has no runtime, so callers can call equals on the
     * result directly.
     */
    public static String getRuntimeId(IProject project) {
    	IRuntime runtime = getRuntime(project);
    	if (runtime==null) return "";
    	return getRuntimeId(runtime);
    }
            
    /**
     * Replaces the project's targeted runtimes with a one-element set. A null project or a null
     * runtime counts as success and changes nothing; false only means the facet framework threw.
     */
    public static boolean setRuntime(IFacetedProject facetedProject, IRuntime runtime, IProgressMonitor progressmonitor)
    {       
        try {
            if (facetedProject == null) return true;
            if (runtime != null) {
                // The set holds only this runtime, so any runtimes targeted before are dropped,
                // not added to.
                HashSet<IRuntime> runtimes = new HashSet(1);
                runtimes.add(runtime);
                facetedProject.setTargetedRuntimes(runtimes, progressmonitor);
            }
            return true;
        } catch (CoreException e) {
            e.printStackTrace();
            return false;
        }
    }
   
   public static boolean setRuntime(IProject project, IRuntime runtime, IProgressMonitor progressmonitor)
   {       
       try {
           // Any CoreException from wrapping the project as a faceted project is reported as
           // false, the same as a failure inside the other overload.
           return setRuntime(ProjectFacetsManager.create(project),runtime,progressmonitor);
       } catch (CoreException e) {
           e.printStackTrace();
           return false;
       }
   }

    public static IRuntime[] getAllInstalledRuntime() {
        Set runtimes = RuntimeManager.getRuntimes(); 
         // The typed array has one slot per installed runtime; an empty set gives an empty array.
         return (IRuntime []) runtimes.toArray(new IRuntime[runtimes.size()]);
    }

    /**
     * Filters every installed runtime through isSupportedWasRuntime; order follows the iteration
     * order of the runtime set.
     */
    public static IRuntime[] getSupportedWasRuntimes() {
        Vector wasRuntimes = new Vector();
        Set runtimes = RuntimeManager.getRuntimes();      
        for(Iterator iterator = runtimes.iterator(); iterator.hasNext();)
        {
            IRuntime runtime = (IRuntime)iterator.next();
            if(isSupportedWasRuntime(runtime))
            	wasRuntimes.add(runtime);
        }
        return  (IRuntime []) wasRuntimes.toArray(new IRuntime[wasRuntimes.size()]);
    }

    public static IRuntime[] getSupportedPortalRuntimes() {
        Vector portalRuntimes = new Vector();
        Set runtimes = RuntimeManager.getRuntimes();      
        for(Iterator iterator = runtimes.iterator(); iterator.hasNext();)
        {
            IRuntime runtime = (IRuntime)iterator.next();
            if(isSupportedPortalRuntime(runtime))
            	portalRuntimes.add(runtime);
        }
        return  (IRuntime []) portalRuntimes.toArray(new IRuntime[portalRuntimes.size()]);
    }

	/**
	 * Keeps supported portal runtimes whose major version equals that of wasRuntimeVersion.
	 * Example: a portal runtime at "8.0" with wasRuntimeVersion "8.5" gives 8 == 8 and is kept.
	 */
	public static IRuntime[] getSupportedPortalRuntimes(String wasRuntimeVersion){
		Vector portalRuntimes = new Vector();
		Set runtimes = RuntimeManager.getRuntimes();
		for(Iterator iterator = runtimes.iterator(); iterator.hasNext();){
			IRuntime runtime = (IRuntime)iterator.next();
			if(isSupportedPortalRuntime(runtime) && isMatchMajorVersion(getRuntimeVersion(runtime), wasRuntimeVersion))
				portalRuntimes.add(runtime);
		}
		return  (IRuntime []) portalRuntimes.toArray(new IRuntime[portalRuntimes.size()]);
	}

    /**
     * Matching is on the "id" property, lower-cased, containing the substring, unlike
     * isGeronimoRuntime, which checks the component type id. A missing id becomes "" and never
     * matches.
     */
    public static IRuntime[] getSupportedGeronimoRuntimes() {
        Vector geronimoRuntimes = new Vector();
        Set runtimes = RuntimeManager.getRuntimes();      
        for(Iterator iterator = runtimes.iterator(); iterator.hasNext();)
        {
            IRuntime runtime = (IRuntime)iterator.next();
            if (runtime != null) {
                String runtimeId = runtime.getProperty("id");
                if (runtimeId == null) runtimeId = "";
                if (runtimeId.toLowerCase().contains("geronimo"))
                    geronimoRuntimes.add(runtime);
            }
        }
        return  (IRuntime []) geronimoRuntimes.toArray(new IRuntime[geronimoRuntimes.size()]);
    }
    
    /**
     * Case-insensitive substring test on the given name or id; target must be non-null.
     */
    public static boolean isTargetGeronimo(String target) {
        return (target.toLowerCase().contains("geronimo"));
    }

    /**
     * Same substring test as the list above on the lower-cased "id" property, with a different
     * substring; runtimes without an id are left out.
     */
    public static IRuntime[] getSupportedWebLogicRuntimes() {
        Vector jbossRuntimes = new Vector();
        Set runtimes = RuntimeManager.getRuntimes();      
        for(Iterator iterator = runtimes.iterator(); iterator.hasNext();)
        {
            IRuntime runtime = (IRuntime)iterator.next();
            if (runtime != null) {
                String runtimeId = runtime.getProperty("id");
                if (runtimeId == null) runtimeId = "";
                if (runtimeId.toLowerCase().contains("weblogic"))
                	jbossRuntimes.add(runtime);
            }
        }
        return  (IRuntime []) jbossRuntimes.toArray(new IRuntime[jbossRuntimes.size()]);
    }
    
    public static boolean isTargetWebLogic(String target) {
        return (target.toLowerCase().contains("weblogic"));
    }

    public static boolean isTargetLiberty(String target) {
    	return (target.toLowerCase().contains("liberty"));
    }

    
    /**
     * Exact, case-sensitive comparison against a fixed list of five accepted ids; anything else,
     * including other spellings of the same server, returns false.
     */
    public static boolean isSupportedWasRuntimeId(String targetServerId)
    {
        	return (targetServerId.equals("was.base.v61") ||
                    targetServerId.equals("was.base.v7") ||
                    targetServerId.equals("was.base.v8") ||
                    targetServerId.equals("was.base.v85") ||
                    targetServerId.equals("WebSphere Application Server V8.5 Liberty Profile"));
    }
    
    /**
     * Decides support in order: an empty id is rejected, one explicitly excluded id is rejected, a
     * listed id is accepted, and otherwise the runtime must pass isWasRuntime with a version
     * string that sorts at or above "6.1".
     */
    public static boolean isSupportedWasRuntime(IRuntime runtime) { 
    	if (runtime == null) return false;
        boolean isSupported = false;
  
        String targetServerId = getRuntimeId(runtime);
        if ("".equals(targetServerId)) return false;
        if(targetServerId.equals("was.base.v6"))
            isSupported = false;
        else if(isSupportedWasRuntimeId(targetServerId))
            isSupported = true;
        else if(isWasRuntime(runtime) && getRuntimeVersion(runtime).compareTo("6.1") >= 0)
            isSupported = true;
        return isSupported;
    }

    public static boolean isSupportedPortalRuntimeId(String targetServerId)
    {
        return (targetServerId.equals("wps.base.v61") ||
                targetServerId.equals("wps.base.v70") ||
                targetServerId.equals("wps.base.v80"));       
    }
    
    /**
     * Same decision order as isSupportedWasRuntime, using the portal id list, the excluded portal
     * id and isPortalRuntime, with the same string comparison against "6.1".
     */
    public static boolean isSupportedPortalRuntime(IRuntime runtime) { 
    	if (runtime == null) return false;
        boolean isSupported = false;
  
        String targetServerId = getRuntimeId(runtime);
        if ("".equals(targetServerId)) return false;
        if(targetServerId.equals("wps.base.v60"))
            isSupported = false;
        else if(isSupportedPortalRuntimeId(targetServerId))
            isSupported = true;
        else if(isPortalRuntime(runtime) && getRuntimeVersion(runtime).compareTo("6.1") >= 0)
            isSupported = true;
        return isSupported;
    }

    /**
     * Resolves the id to an installed runtime first, so an id with no installed runtime is
     * unsupported even when it appears in the id list.
     */
    public static boolean isSupportedPortalServer(String targetServerId) {
    	IRuntime runtime = getRuntime(targetServerId);
    	if (runtime == null) return false;
        return isSupportedPortalRuntime(runtime);
    }
    public static boolean isSupportedWasServer(String targetServerId) {
    	IRuntime runtime = getRuntime(targetServerId);
    	if (runtime == null) return false;
        return isSupportedWasRuntime(runtime);
    }
    /**
     * Only the first runtime component is inspected, and the runtime is expected to have at least
     * one; its component type id must equal the fixed id exactly.
     */
    public static boolean isWasRuntime(IRuntime runtime) {
    	if (runtime == null) return false;
    	IRuntimeComponent runtimeComponent = (IRuntimeComponent)runtime.getRuntimeComponents().get(0);
    	return runtimeComponent.getRuntimeComponentType().getId().equals("com.ibm.ws.ast.st.runtime");        
   } 
    /**
     * Same first-component test as isWasRuntime, with a different exact component type id.
     */
    public static boolean isLibertyRuntime(IRuntime runtime) {
    	if (runtime == null) return false;
    	IRuntimeComponent runtimeComponent = (IRuntimeComponent)runtime.getRuntimeComponents().get(0);
    	return runtimeComponent.getRuntimeComponentType().getId().equals("com.ibm.ws.st.runtime");        
    }
    /**
     * Uses a prefix match on the first component's type id, so any type id starting with this
     * prefix is accepted.
     */
    public static boolean isGeronimoRuntime(IRuntime runtime) {
    	if (runtime == null) return false;
    	IRuntimeComponent runtimeComponent = (IRuntimeComponent)runtime.getRuntimeComponents().get(0);
    	return runtimeComponent.getRuntimeComponentType().getId().startsWith("org.apache.geronimo.runtime");        
    }
    /**
     * Prefix match on the first component's type id, like isGeronimoRuntime.
     */
    public static boolean isWebLogicRuntime(IRuntime runtime) {
    	if (runtime == null) return false;
    	IRuntimeComponent runtimeComponent = (IRuntimeComponent)runtime.getRuntimeComponents().get(0);
    	return runtimeComponent.getRuntimeComponentType().getId().startsWith("com.bea.weblogic");        
    }
    /**
     * Exact match of the first component's type id against the portal component type.
     */
    public static boolean isPortalRuntime(IRuntime runtime) {
    	if (runtime == null) return false;
        IRuntimeComponent runtimeComponent = (IRuntimeComponent)runtime.getRuntimeComponents().get(0);
        return runtimeComponent.getRuntimeComponentType().getId().equals("com.ibm.etools.portal.runtime");        
   } 
	/**
	 * Compares only the integer part of each version after parsing it as a double. Example: "8.0"
	 * and "8.5" both become 8 and match. A string that is not a plain number, such as "8.5.1", or
	 * a null, makes parsing throw, which is printed and gives false.
	 */
	public static boolean isMatchMajorVersion(String version1,String version2){
		try{
			int version1Int = Double.valueOf(version1).intValue();
			int version2Int = Double.valueOf(version2).intValue();
			
			return (version1Int==version2Int);
		}catch(Exception e){
			e.printStackTrace();
			return false;
		}
	}
  
    /**
     * Returns the runtime's "id" property, with "" for a null runtime or a missing property, so
     * callers never see null.
     */
    public static String getRuntimeId(IRuntime runtime) {
        String runtimeId = "";
        if(runtime != null) {
            runtimeId = runtime.getProperty("id");
            if(runtimeId == null)
                runtimeId = "";
        }
        return runtimeId;
    }
  
    /**
     * Same null handling as getRuntimeId, reading the "name" property instead.
     */
    public static String getRuntimeName(IRuntime runtime) {
        String runtimeName = "";
        if(runtime != null){
            runtimeName = runtime.getProperty("name");
            if(runtimeName == null)
            	runtimeName = "";
        }
        return runtimeName;
    }

    /**
     * Version string of the first runtime component. A null runtime, an empty component list or
     * any other exception yields "0.0", which never equals the concrete versions tested elsewhere
     * and sorts below "6.1".
     */
    public static String getRuntimeVersion(IRuntime runtime)
    {
        try{            
            IRuntimeComponent runtimeComponent = (IRuntimeComponent)runtime.getRuntimeComponents().get(0);
            return runtimeComponent.getRuntimeComponentVersion().getVersionString();
        }catch(Exception e){
            return "0.0";
        }
    }

    /**
     * True only when some version of the facet is installed; a non-faceted project or any
     * exception from the facet framework gives false.
     */
    public static boolean hasFacet(IProject project, String facetId) {
        try {
            IFacetedProject facetedProject = ProjectFacetsManager.create(project);
            if (facetedProject == null) return false;
            IProjectFacet facet = ProjectFacetsManager.getProjectFacet(facetId);
            if (facetedProject.hasProjectFacet(facet))
                return true;
        } catch (Exception e) {
            return false;
        }
        return false;
    }

    /**
     * True only when the exact named version is installed; a version string the facet does not
     * define gives a null version and so false.
     */
    public static boolean hasFacetVersion(IProject project, String facetId, String version) {
        try {
            IFacetedProject facetedProject = ProjectFacetsManager.create(project);
            if (facetedProject == null) return false;
            IProjectFacet facet = ProjectFacetsManager.getProjectFacet(facetId);
            IProjectFacetVersion facetVersion = facet.getVersion(version);
            if (facetVersion != null && facetedProject.hasProjectFacet(facetVersion))
                return true;
        } catch (Exception e) {
            return false;
        }
        return false;
    }

    /**
     * Changes the installed facet from oldVersionStr to newVersionStr, and only when oldVersionStr
     * is what is installed; otherwise nothing happens. Failures are printed and not reported to
     * the caller.
     */
    public static void replaceFacetVersion(IProject project, String facetId, 
        String oldVersionStr, String newVersionStr, IProgressMonitor progressmonitor)
    {
        try
        {
            IFacetedProject facetedProject = ProjectFacetsManager.create(project);
            if(facetedProject != null){
                IProjectFacet facet = ProjectFacetsManager.getProjectFacet(facetId);
                IProjectFacetVersion oldVersion = facet.getVersion(oldVersionStr);
                if (facetedProject.hasProjectFacet(oldVersion)) {
                    IProjectFacetVersion newVersion = facet.getVersion(newVersionStr);
                    // A VERSION_CHANGE action carries the target version and no configuration
                    // object; modify applies it as one change set.
                    IFacetedProject.Action action = new IFacetedProject.Action(org.eclipse.wst.common.project.facet.core.IFacetedProject.Action.Type.VERSION_CHANGE, newVersion, null);
                    facetedProject.modify(Collections.singleton(action), progressmonitor);
                }
            }
        }
		catch(Exception e) {
			e.printStackTrace();
            }
    }
        
    /**
     * Installs the given version only when no version of the facet is present yet. Returns true
     * when it installs, when it skips, and when the project is not faceted; false only when an
     * exception is thrown.
     */
    public static boolean installFacet(IProject project, IProjectFacet facet,
            IProjectFacetVersion facetVersion, IProgressMonitor progressmonitor) {
        boolean rc = true;
        try 
        {
            IFacetedProject facetedProject = ProjectFacetsManager.create(project);
            if (facetedProject != null)
            {
	            if (!facetedProject.hasProjectFacet(facet))
	                facetedProject.installProjectFacet(facetVersion, null, progressmonitor);
            }
        } catch (Exception e) {
            e.printStackTrace();
            rc = false;
        }
        return rc;
    }

    /**
     * Installs the newest facet version the given runtime supports, without checking whether the
     * facet is already installed. Unlike the other overload, a non-faceted project gives false.
     */
    public static boolean installFacet(IProject project, String facetId, IRuntime runtime,
        IProgressMonitor progressMonitor) {
        try {
            IFacetedProject facetedProject = ProjectFacetsManager.create(project);
            if (facetedProject == null) return false;
            IProjectFacet facet = ProjectFacetsManager.getProjectFacet(facetId);
            facetedProject.installProjectFacet(facet.getLatestSupportedVersion(runtime), null, progressMonitor);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Removes whichever version is installed. A project without the facet still gives true; false
     * means the project is not faceted or an exception was thrown.
     */
    public static boolean uninstallFacet(IProject project, String facetId, IProgressMonitor progressMonitor)
    {
        try {
            IFacetedProject facetedProject = ProjectFacetsManager.create(project);
            if (facetedProject == null) return false;
            IProjectFacet facet = ProjectFacetsManager.getProjectFacet(facetId);
            if (facetedProject.hasProjectFacet(facet))
            	facetedProject.uninstallProjectFacet(facetedProject.getInstalledVersion(facet), null, progressMonitor);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * The project-type checks below all reduce to hasFacet with a fixed facet id, so they share
     * its false-on-error behaviour.
     */
    public static boolean isEarProject(IProject project)
    {
        return hasFacet(project, "jst.ear");
    }

    public static boolean isWebProject(IProject project)
    {
        return hasFacet(project, "jst.web");
    }
    
    public static boolean isHatsWebProject(IProject project) {
        return hasFacet(project, "web.hats");
    }

    public static boolean isHatsMobileProject(IProject project)  {
        return hasFacet(project, "web.hats.mobile");
    }

    public static boolean isEjbProject(IProject project)
    {
        return hasFacet(project, "jst.ejb");
    } 

    public static boolean hasJsfFacet(IProject project)
    {    
        return hasFacet(project, "jsf.base");
    } 

    /**
     * Returns the installed version string of the portlet facet, or the sentinel "unknown.version"
     * when the project is not faceted, lacks the facet, or any exception occurs.
     */
    public static String getJsrPortletVersion(IProject project)
    {
        String version = "unknown.version";
        IFacetedProject facetedProject;
        try
        {
            facetedProject = ProjectFacetsManager.create(project);
            if(facetedProject != null){
                IProjectFacet facet = ProjectFacetsManager.getProjectFacet("jsr.base");
                if(facetedProject.hasProjectFacet(facet))
                {
                    IProjectFacetVersion facetVersion = facetedProject.getInstalledVersion(facet);
                    version = facetVersion.getVersionString();
                }
            }
        }
        catch(Exception e) { }
        return version;
    }

    /**
     * Exact string match on "1.0"; the sentinel or any other version gives false.
     */
    public static boolean isJsr168PortletProject(IProject project)
    {
        String version = getJsrPortletVersion(project);
        if ("1.0".equals(version)) return true;
        return false;
    }

    /**
     * Exact string match on "2.0" against the installed portlet facet version.
     */
    public static boolean isJsr286PortletProject(IProject project)
    {
        String version = getJsrPortletVersion(project);
        if ("2.0".equals(version)) return true;
        return false;
    }

    public static boolean isJsrPortletProject(IProject project)
    {
        return hasFacet(project, "jsr.base");
    }

    public static boolean isLegacyPortletProject(IProject project)
    {
        return hasFacet(project, "ibmportlet.base");
    }

	    // JSR 286 is supported by every portal runtime except version 6.0
	    public static boolean isJsr286Supported(IRuntime runtime)
	    {
	      // Runtimes whose first component is not of the portal type stay false.
	      boolean isSupported = false;
	      if (runtime == null) return false;
	      IRuntimeComponent runtimeComponent= (IRuntimeComponent)runtime.getRuntimeComponents().get(0);
	      String id = runtimeComponent.getRuntimeComponentType().getId();
	      if("com.ibm.etools.portal.runtime".equals(id))
	      {
	        String version = runtimeComponent.getRuntimeComponentVersion().getVersionString();
	        // Only the exact string "6.0" is excluded; a version such as "6.0.1" would count as
	        // supported.
	        if(!"6.0".equals(version))
	          isSupported = true;
	      }      
	      return isSupported;
	    }
	    
	    /**
	     * Returns true for every argument, null included.
	     */
	    public static boolean isLegacySupported(IRuntime runtime)
	    {
	      return true;
	    }

    /**
     * Collects projects of components that reference this project's component and carry the EAR
     * facet. A project with no virtual component gives an empty list, never null.
     */
    public static List getReferencingEarProjectList(IProject project) {
        List earProjects = new ArrayList();
        IVirtualComponent component = ComponentCore.createComponent(project);
        if(component != null){
            IVirtualComponent refComponents[] = component.getReferencingComponents();
            for(int i = 0; i < refComponents.length; i++) {
                IProject tempProject = refComponents[i].getProject();        
                if(isEarProject(tempProject))
                	earProjects.add(tempProject);
            }
        }
        return earProjects;
    }
    
    /**
     * Get all the Ear projects that this project is a module of.
     */
    public static IProject[] getReferencingEarProjects(IProject project){
        List earProjects = getReferencingEarProjectList(project);
        return (IProject[]) earProjects.toArray(new IProject[earProjects.size()]);
    }
    
    /**
     * Walks the references of the given component, normally an EAR, and keeps the referenced
     * projects that carry the web facet checked by isHatsWebProject. The project must have a
     * virtual component.
     */
    public static IProject[] getHatsModulesInEar(IProject project) {
        Vector hatsProjects = new Vector();
        IVirtualComponent component = ComponentCore.createComponent(project);
        IVirtualReference refs[] = component.getReferences();
        for(int i = 0; i < refs.length; i++) {
            IProject tempProject = refs[i].getReferencedComponent().getProject();        
            if(isHatsWebProject(tempProject))
            	hatsProjects.add(tempProject);
        }
        return (IProject[]) hatsProjects.toArray(new IProject[hatsProjects.size()]);
    }
    
    /* Close the streams, ignoring any errors */
    public static void closeStream(InputStream is) {
        try { if (is != null) is.close(); }
        catch (IOException e) {}
    }
    public static void closeStream(OutputStream os) {
        try { if (os != null) os.close(); }
        catch (IOException e) {}
    }
    
    /**
     * Delegates with an empty exclusion list, so every file is copied.
     */
    public static void copyFolder(String src, String des) throws InvocationTargetException {
    	copyFolder(src, des, new Vector());
    }
    /**
     * Wraps any exception from the copy into InvocationTargetException, so callers deal with a
     * single checked type.
     */
    public static void copyFolder(String src, String des, Vector excludingFiles) throws InvocationTargetException {
    	try {
    		CommonFunctions.copyFolder(src, des, excludingFiles);
    	} catch (Exception e) {
    		throw new InvocationTargetException(e);
    	}
    }
    /**
     * Copies files from source to destination, descending into subfolders only when recursive is
     * true. Both folders must already exist, or a wrapped FileNotFoundException is thrown. The
     * filter is applied to files only; subfolders are always entered when recursing.
     */
    public static void copyFolder(String source, String destination, boolean recursive, FilenameFilter filter) throws InvocationTargetException {
        File sourceFile = new File(source);
        File destinationFile = new File(destination);
        if (!sourceFile.isDirectory()) {
        	throw new InvocationTargetException(new FileNotFoundException(source));
        }
        if (!destinationFile.isDirectory()) {
        	throw new InvocationTargetException(new FileNotFoundException(destination));
        }
        String [] sources = sourceFile.list();
        for (int i=0; i<sources.length; i++) {
        	File s = new File(source, sources[i]);
            if (s.isDirectory()) {
                if (recursive) {
                	File newdir = new File(destination, sources[i]);
                    // The subfolder is created before the recursive call, because that call
                    // rejects a destination that is not an existing directory. The result of mkdir
                    // is not checked, so a folder that already exists is reused.
                    newdir.mkdir();
                	File srcdir = new File(source,sources[i]);
                    copyFolder(srcdir.getPath(), newdir.getPath(), recursive, filter);
                }
            }
            else {
                // The filter receives the source folder and the bare file name, matching
                // FilenameFilter's contract.
                if (filter == null || filter.accept(sourceFile, sources[i])) {
                	CommonFunctions.copyFile(new File(source, sources[i]).getAbsolutePath(), new File(destination, sources[i]).getAbsolutePath());
                }
            }
        }
    }
    
    /**
     * Fills in an application definition for a new project and stores it as the "application.hap"
     * resource. A null application does nothing; project must be non-null. The "main" connection
     * is removed only when no connection is given and no default was asked for.
     */
    public static void saveNewApp_MainConn(Application application, IProject project, String projectDescription, HodPoolSpec mainConnection, boolean isCreateDefaultMainConnection) {
        if(application == null)
            return;
        if(mainConnection == null && !isCreateDefaultMainConnection)
        	application.removeConnection("main");
        // Name and description are set before serialising, so the stored document carries the
        // project name.
        application.setName(project.getName());
        application.setDescription(projectDescription);
    
        //Set the first connection
        if(mainConnection != null) {
            // Session type "2" has single logon turned off before the connection is registered.
            if(mainConnection.getSessionType().equals("2"))
                mainConnection.getHodConnSpec().setSingleLogon(false);
            // The connection is registered under the project's name, not under "main".
            application.getResourceLoader().putConnection(project.getName(), mainConnection);
        }
        // The application is turned into a string so labels can be translated, then reparsed from
        // UTF-8 bytes into a Document before storing. Any failure here is printed and the resource
        // is not written.
        String hapContents = ResourceLoader.convertDocumentToString(application.toDocument());
        hapContents = StudioFunctions.translateLabels(hapContents);
        try {
            Document tempDoc = StudioResourceProvider.getDocumentFromStream(new ByteArrayInputStream(hapContents.getBytes("UTF-8")));
            StudioResourceProvider srp = new StudioResourceProvider();
            srp.putResource(project.getName(), "application.hap", tempDoc);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

	/**
	 * Runs the models in array order, each with a one-unit sub-monitor of the parent, so the
	 * caller should have begun a task with at least models.length units. The first failing model
	 * raises CoreException and the rest are not run.
	 */
	public static void runOperations(IDataModel[] models, IProgressMonitor monitor) throws CoreException { 
	    for (int i=0; i<models.length; i++) {
	    	runOperation(models[i], new SubProgressMonitor(monitor,1));
	    }
	}

	/**
	 * Executes the model's default operation with a null info adapter and converts both failure
	 * paths into CoreException.
	 */
	public static void runOperation(IDataModel model, IProgressMonitor monitor) throws CoreException
    { 
        // Starting from OK means a null status from execute is treated as success.
        IStatus status = Status.OK_STATUS;
        try 
        { 
        	status = model.getDefaultOperation().execute(monitor, null);
        }
        catch (ExecutionException e)
        { 
            // The ExecutionException is passed on as the cause of an error status. An error
            // status returned by execute() without throwing is raised as well.
            throw new CoreException(new Status(IStatus.ERROR, J2eeUtils.class.getPackage().getName(), IStatus.ERROR, String.valueOf(e.getMessage()), e)); 
        }
        if (status != null && status.getSeverity() == IStatus.ERROR)
            throw new CoreException(status);
    }
	
	/**
	 * Convenience overload that runs without a progress monitor.
	 */
	public static void updateContextRoot(IProject project,String newContextRoot) throws CoreException{
		updateContextRoot(project, newContextRoot, null);
	}
	public static void updateDisplayName(IProject project, String newDisplayName) throws CoreException{
		updateDisplayName(project, newDisplayName, null);
	}

	public static void updateContextRoot(IProject project,
			String newContextRoot, IProgressMonitor monitor) throws CoreException {
		// The property keys are given as literal strings and must match the names the provider
		// declares, or the settings are not applied.
		IDataModel model = DataModelFactory.createDataModel(new WebProjectPropertiesUpdateDataModelProvider());

		model.setProperty("IWebProjectPropertiesUpdateDataModelProperties.PROJECT", project);
		model.setStringProperty("IWebProjectPropertiesUpdateDataModelProperties.CONTEXT_ROOT", newContextRoot);
        runOperation(model, monitor);
	}

	public static void updateDisplayName(IProject project, String newDisplayName,
			IProgressMonitor monitor) throws CoreException {
		// Same pattern as updateContextRoot, using this package's display-name provider and its
		// property keys.
		IDataModel model = new UpdateDisplayNameDataModelProvider().createDataModel();
		model.setProperty("IProjectDataModelProperties.project", project);
		model.setStringProperty("IDisplayNameDataModelProperties.displayName", newDisplayName);
        runOperation(model, monitor);
	}
	
	/**
	 * Update the module/deploy name for a web project.
	 * @param webProject the web project; nothing is done if null
	 * @param newDeployName deploy name being set
	 * @param monitor IProgressMonitor used for the save operation
	 */
	public static void setWebDeployName(IProject webProject, String newDeployName, IProgressMonitor monitor){
		// Opens the component structure for writing, renames the component, and saves. A null
		// project or a missing component does nothing.
		StructureEdit core = null;
		try {
			if(webProject != null) {
				core = StructureEdit.getStructureEditForWrite(webProject);
				if(core != null && core.getComponent()!=null){
					WorkbenchComponent component = core.getComponent();
					component.setName(newDeployName);
				}
			}
		}
		finally {
			// Saving and disposing run in finally, so the write handle is released even if
			// renaming throws.
			if(core != null){
				core.saveIfNecessary(monitor);
				core.dispose();
			}
		}
	}

	/**
	 * Picks a default EAR project name from the runtime's kind and version. Kinds are tested in a
	 * fixed order, and once a kind matches, an unknown version falls through to the default
	 * instead of trying the other kinds. Example: a runtime passing isWasRuntime with version
	 * "7.0" gives "HATS_EAR7", while the same kind at "9.0" gives "HATS_EAR".
	 */
	public static String getDefaultEarProjectName(IRuntime runtime) {
		if(runtime!=null){
	        if(isWasRuntime(runtime)){
	        	String version = getRuntimeVersion(runtime);
	        	if(version.equals("5.1")){
	        		return "HATS_EAR51";
	        	}
	        	else if(version.equals("6.0")){
	        		return "HATS_EAR6";
	        	}
	        	else if(version.equals("6.1")){
	        		return "HATS_EAR61";
	        	}
	        	else if(version.equals("7.0")){
	        		return "HATS_EAR7";
	        	}
	        	else if(version.equals("8.0")){
	        		return "HATS_EAR8";
	        	}
	        	else if(version.equals("8.5")){
	        		return "HATS_EAR85";
	        	}
	        }
	        else if(isPortalRuntime(runtime)){
	        	String version = getRuntimeVersion(runtime);
	        	if(version.equals("5.1")){
	        		return "WPS51_EAR";
	        	}
	        	else if(version.equals("6.0")){
	        		return "WPS6_EAR";
	        	}
	        	else if(version.equals("6.1")){
	        		return "WPS61_EAR";
	        	}
	        	else if(version.equals("7.0")){
	        		return "WPS7_EAR";
	        	}
	        	else if(version.equals("8.0")){
	        		return "WPS8_EAR";
	        	}
	        }
	        else if(isLibertyRuntime(runtime)){
	        	String version = getRuntimeVersion(runtime);
	        	if(version.equals("8.5")){
	        		return "HATS_LIB85_EAR";
	        	}
	        }
	        else if(isGeronimoRuntime(runtime)){
	        	String version = getRuntimeVersion(runtime);
	        	if(version.equals("2.1")){
	        		return "HATS_GER21_EAR";
	        	}
	        	else if(version.equals("2.2")){
	        		return "HATS_GER22_EAR";
	        	}
	        	else if(version.equals("3.0")){
	        		return "HATS_GER30_EAR";
	        	}
	        }
	        else if(isWebLogicRuntime(runtime)){
	        	String version = getRuntimeVersion(runtime);
	        	// Any version string beginning with "12." matches, unlike the exact comparisons
	        	// used for the other kinds.
	        	if(version.startsWith("12.")){
	        		return "HATS_WL12_EAR";
	        	}
	        }
		}
		// Returned for a null runtime, an unrecognised kind and an unlisted version alike.
		return "HATS_EAR";//default
	}

	/**
	 * Resolves filename against the workspace folder behind the component's root. The result is a
	 * file handle that may not exist on disk; a project without a virtual component gives null.
	 */
	public static IFile getFileFromEarContent(IProject project, String filename){
        IVirtualComponent component = ComponentCore.createComponent(project);
        if(component == null)
            return null;
	    return component.getRootFolder().getUnderlyingFolder().getFile(new Path(filename));
	}
	
	public static String getWebModuleVersion(IProject project){
		return getModuleVersion(project,"jst.web");
	}
	
	/**
	 * Returns the installed version of the facet, or "unknown.version" when the project is not
	 * faceted, the facet is not installed, or an exception occurs.
	 */
	public static String getModuleVersion(IProject project,String facetId){
		try {
			IFacetedProject facetedProject = ProjectFacetsManager.create(project);
			if (facetedProject == null) return "unknown.version";
			IProjectFacet facet = ProjectFacetsManager.getProjectFacet(facetId);
			IProjectFacetVersion facetVersion = facetedProject.getInstalledVersion(facet);
			if(facetVersion==null){
				return "unknown.version";
			}
			return facetVersion.getVersionString();
		} catch (Exception e) {
			return "unknown.version";
		}
	}

	/**
	 * Reads the newest version the facet framework defines for the id, independent of any project;
	 * errors give "unknown.version".
	 */
	public static String getLatestVersion(String facetId){
		try {
			IProjectFacet facet = ProjectFacetsManager.getProjectFacet(facetId);
			IProjectFacetVersion facetVersion = facet.getLatestVersion();
			return facetVersion.getVersionString();
		} catch (Exception e) {
			return "unknown.version";
		}
	}

	/**
	 * Returns the first installed runtime that matches the given default id, directly or through
	 * the version mapping below, or null when none does.
	 */
	public static IRuntime getRuntimeFromDefaultName(String defaultTargetServerId){
		IRuntime[] runtimes = getAllInstalledRuntime();
		for(int i=0;i<runtimes.length;i++){
			if(isMatchDefaultTargetServerId(runtimes[i], defaultTargetServerId)){
				return runtimes[i];
			}
		}
		return null;
	}
	
	/**
	 * An exact id match wins first. Otherwise each known default id is matched by kind and exact
	 * version. Example: a runtime with any id, passing isWasRuntime at version "6.1", matches
	 * "was.base.v61".
	 */
	private static boolean isMatchDefaultTargetServerId(IRuntime runtime,String defaultTargetServerId){
		if(getRuntimeId(runtime).equals(defaultTargetServerId)){
			return true;
		}
		else if(defaultTargetServerId.equals("was.base.v61") &&
		    	isWasRuntime(runtime) &&
		    	getRuntimeVersion(runtime).equals("6.1")){
			return true;
		}
		else if(defaultTargetServerId.equals("was.base.v7") &&
		    	isWasRuntime(runtime) &&
	    		getRuntimeVersion(runtime).equals("7.0")){
			return true;
		}
		else if(defaultTargetServerId.equals("was.base.v8") &&
		    	isWasRuntime(runtime) &&
			    getRuntimeVersion(runtime).equals("8.0")){
			return true;
		}
		else if(defaultTargetServerId.equals("was.base.v85") &&
			    isWasRuntime(runtime) &&
				getRuntimeVersion(runtime).equals("8.5")){
			return true;
		}
		else if(defaultTargetServerId.equals("wps.base.v61") &&
		        isPortalRuntime(runtime) &&
		        getRuntimeVersion(runtime).equals("6.1")){
			return true;
		}
		else if(defaultTargetServerId.equals("wps.base.v70") &&
		        isPortalRuntime(runtime) &&
			    getRuntimeVersion(runtime).equals("7.0")){
			return true;
		}
		else if(defaultTargetServerId.equals("wps.base.v80") &&
		        isPortalRuntime(runtime) &&
	            getRuntimeVersion(runtime).equals("8.0")){
			return true;
		}
		else{
			return false;
		}
	}
	
	/**
	 * Same root-folder resolution as getFileFromEarContent, but answers whether the file exists;
	 * no virtual component gives false.
	 */
	public static boolean doesFileExistInEar(IProject project, String filename){
        IVirtualComponent component = ComponentCore.createComponent(project);
        if(component == null)
            return false;
	    return component.getRootFolder().getUnderlyingFolder().exists(new Path(filename));
	}
	
	/**
	 * Writes a new struts-config.xml into the web project's WEB-INF folder as given by PathFinder.
	 * A CoreException is swallowed, so the caller cannot tell whether the file was written.
	 */
	public static void createStrutsConfigFile(IProject project, IProgressMonitor monitor){
		try{
			IFile file = project.getFile(PathFinder.getWebInfFolder()+"/struts-config.xml");
			StrutsConfigFileCreator scfCreator = new StrutsConfigFileCreator(1);
			scfCreator.writeTo(file, monitor);
		}
		catch(CoreException e){
		}
	}

    /**
     * Accepts either web-app model. For the Java EE model it scans the servlets and returns the
     * first whose name equals name, or null; any other object is cast to the older J2EE model,
     * which does the lookup itself. name must be non-null.
     */
    public static Object getServletNamed(Object webApp, String name){
        if(webApp instanceof WebApp) {
        	ListIterator iterator = ((WebApp)webApp).getServlets().listIterator();
        	while (iterator.hasNext()) {
                Servlet servlet = (Servlet)iterator.next();
                if(name.equals(servlet.getServletName()))
                    	return servlet;
            }
            return null;
        } else {
        	return ((org.eclipse.jst.j2ee.webapplication.WebApp)webApp).getServletNamed(name);
        }
    }
    
    /**
     * Converts the project's primary facet runtime into a server-core runtime, but only when it is
     * a BridgedRuntime; otherwise the result is null. A CoreException is rethrown unchecked.
     */
    public static org.eclipse.wst.server.core.IRuntime getTargetRuntime(IProject project) {
        org.eclipse.wst.server.core.IRuntime targetRuntime = null;
        IFacetedProject fproj;
        try {
            fproj = ProjectFacetsManager.create(project);
            Object oTargetRuntime = fproj.getPrimaryRuntime();
            if (oTargetRuntime != null && oTargetRuntime instanceof BridgedRuntime) {
                BridgedRuntime br = (BridgedRuntime) oTargetRuntime;
                if (br != null)
                    targetRuntime = FacetUtil.getRuntime(br);
            }
        } catch (CoreException e) {
            throw new RuntimeException(e);
        }
        return targetRuntime;
    }

    /**
     * Reads a public static String constant by reflection, so this code does not depend on that
     * class at compile time. If the class or field is absent, or any other exception occurs, the
     * result is null.
     */
    public static String getWeb20MobileFEPID(){
    	String web20MobileFepId = null;
    	 Field f = null;
    	try {
			Class c = Class.forName("com.ibm.ast.ws.jaxrs.internal.project.facet.IJAXRSConstants");
			f = c.getField("WEB20MOBILEFEP_ID");
			if (null != f) {
				// A null target is passed to get because the field is static.
				web20MobileFepId = (String)f.get(null);
			}
    	} catch (Exception e) {  
			web20MobileFepId = null;
    	}
		return web20MobileFepId;
    }    
   

}
