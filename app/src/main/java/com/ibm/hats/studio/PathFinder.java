/*
 * Maps the integer resource-type codes declared here to the project-relative folder where each
 * kind of resource lives, to its file extension, and to whether it is Java source. The project
 * kind (HATS plug-in or legacy plug-in, EJB, or web) picks between the "src", "ejbModule" and "Web
 * Content" trees. Most folder getters are built from getWebInfFolder, getProfileFolder and
 * getEventFolder, so changing one of these moves every path derived from it.
 * getLocationForResource prefixes the chosen folder with the project name and wraps the result in
 * an Eclipse Path. The remaining methods return fixed paths under the install directory for
 * predefined templates, RCP parts and the schema.
 */
package com.ibm.hats.studio;

import com.ibm.hats.common.CommonConstants;
import com.ibm.hats.studio.misc.JavaUtils;

import java.io.File;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;

/**
 * PathFinder is responsible for 1. determining on what path the source for a give type of resource should  
 *    reside in a HATS project 2. finding the location for a given resource
 */
public class PathFinder implements StudioConstants, CommonConstants {

	public static final String Copyright = "\u00a9 Copyright Example Corp. 2007, 2013.";
    public static final String CLASS_NAME = PathFinder.class.getName();

	/**
	 * Resource-type codes passed as resourceType to the lookups below, numbered 1 to 25 without
	 * gaps; a new code also needs a case in getFolderForResourceType, and in isJavaResource or
	 * getFileExtensionForResourceType if it applies there.
	 */
	public final static  int TYPE_TRANSFORMATION = 1;
	public final static  int TYPE_TEMPLATE = 2;
    public final static int TYPE_MACRO_HANDLER = 3;
    public final static int TYPE_CAPTURED_SCREEN = 4;
	public final static int TYPE_JAVA_SOURCE = 5;
	public final static int TYPE_IMAGE = 6;
	public final static int TYPE_PROFILE = 7;
	public final static int TYPE_MACRO = 8;
	public final static int TYPE_EVENT = 9;
	public final static int TYPE_CONNECTION = 10;
	public final static int TYPE_APPLICATION_EVENT = 11;
	public final static int TYPE_SESSION_EVENT = 12;
	public final static int TYPE_SCREEN_RECOGNIZE_EVENT = 13;
	public final static int TYPE_LIB = 14;
	public final static int TYPE_VIEW = 15;
	public final static int TYPE_SCREEN_COMBINATION_EVENT = 16;
	public final static int TYPE_BUSINESS_LOGIC_SOURCE = 17;
	public final static int TYPE_WIDGET_SOURCE = 18;
	public final static int TYPE_COMPONENT_SOURCE = 19;
    public final static int TYPE_TRANSFORMATION_FRAGMENT = 20;
	public final static int TYPE_HOST_SIMULATION = 21; // host simulation
	public final static int TYPE_COMPOSITE = 22; // composite component
    public final static int TYPE_WSDL = 23;
	public final static int TYPE_PORTLET_SOURCE = 24; //portlet
	public final static int TYPE_JAXRS_RESOURCE_SOURCE = 25; //Jaxrs Resource
	
	/**
	 * Retrieves the location (without a package name) for a given resource type.
	 * @param project
	 * @param resourceType
	 * @return String representation of resource location
	 */	
	public static String getFolderForResourceType(IProject project, int resourceType) {
		String ret = null;
		// Only the listed codes have a folder. TYPE_VIEW, TYPE_COMPOSITE,
		// TYPE_TRANSFORMATION_FRAGMENT, TYPE_PORTLET_SOURCE and TYPE_JAXRS_RESOURCE_SOURCE fall to
		// the default and throw.
		switch (resourceType) {
			case TYPE_BUSINESS_LOGIC_SOURCE:
			case TYPE_WIDGET_SOURCE:
			case TYPE_COMPONENT_SOURCE:
			case TYPE_JAVA_SOURCE:
				// All four Java source kinds share one source root; the package part of the path
				// is added by getLocationForResource, not here.
				ret = getSourceFolder(project);
				break;	
			case TYPE_TRANSFORMATION:
				ret = getTransformationFolder(project);
				break;					
			case TYPE_TEMPLATE:
				ret = getTemplateFolder(project);
				break;					
			case TYPE_MACRO_HANDLER:
				ret = getMacroHandlerFolder(project);
				break;					
			case TYPE_CAPTURED_SCREEN:
				ret = getCapturedScreenFolder();
				break;	
			case TYPE_IMAGE:
				ret = getImageFolder(project);
				break;	
			case TYPE_PROFILE:
				ret = getProfileFolder(project);
				break;	
			case TYPE_MACRO:
				ret = getMacroFolder(project);
				break;	
			case TYPE_EVENT:
				ret = getEventFolder(project);
				break;	
			case TYPE_CONNECTION:
				ret = getConnectionFolder(project);
				break;	
			case TYPE_HOST_SIMULATION:
				ret = getHostSimulationFolder(project);
				break;	
			case TYPE_APPLICATION_EVENT:
				ret = getApplicationEventFolder(project);
				break;	
			case TYPE_SESSION_EVENT:
				ret = getSessionEventFolder(project);
				break;							
			case TYPE_SCREEN_RECOGNIZE_EVENT:
				ret = getScreenRecognizeEventFolder(project);
				break;	
			case TYPE_LIB:
				ret = getLibFolder(project);
				break;	
			case TYPE_SCREEN_COMBINATION_EVENT:
				ret = getScreenCombinationEventFolder(project);
				break;	
            case TYPE_WSDL:
            	ret = getWsdlFolder(project);
            	break;
			default:
				// Unknown codes fail fast here rather than returning null, so callers never
				// receive a null folder from this method.
				throw new IllegalArgumentException();
			}
			return ret;
	}
	

	/** 
	 * Retrieves the file extension for a given resource type.
	 *  
	 * @param project
	 * @param resourceType
	 * @return the file extension, or null if there is none
	 */
	public static String getFileExtensionForResourceType(IProject project, int resourceType) {
		String ret = null;
		// The Java check comes first, so in a plug-in project transformations, templates and macro
		// handlers get "java" and never reach the "jsp" branch below.
		if (isJavaResource(project, resourceType)) {
			ret = "java";
		} else {
			if (resourceType == TYPE_CAPTURED_SCREEN)
			{
				ret = "hsc";
			}
			else if (resourceType == TYPE_APPLICATION_EVENT ||
						resourceType == TYPE_SCREEN_RECOGNIZE_EVENT || 
						resourceType == TYPE_EVENT ||
						resourceType == TYPE_SESSION_EVENT ||
						resourceType == TYPE_SCREEN_COMBINATION_EVENT ) 
			{
				ret = "evnt";
			}
			else if (resourceType == TYPE_CONNECTION) {
				ret = "hco";
			}
			else if (resourceType == TYPE_MACRO) {
				ret = "hma";
			}
			else if (resourceType == TYPE_HOST_SIMULATION) {
				ret = "hhs";
			}	
            else if (resourceType == TYPE_WSDL) {
                ret = "wsdl";
            }	
			else if (!StudioFunctions.isPluginProject(project)) {
				if (resourceType == TYPE_TRANSFORMATION) {
					ret = "jsp";
				} else if (resourceType == TYPE_TEMPLATE) {
					ret = "jsp";				
				} else if (resourceType == TYPE_MACRO_HANDLER) {
					ret = "jsp";				
				}
			}
		}
		
		return ret;
	}


	/**
	 * Determines if a given resource type is a java resource
	 * @param project
	 * @param resourceType
	 * @return boolean indication
	 */
	public static boolean isJavaResource(IProject project, int resourceType) {
		boolean ret = false;
	
		// These six codes are Java in every project, even when project is null.
		if (resourceType == TYPE_JAVA_SOURCE ||
			resourceType == TYPE_BUSINESS_LOGIC_SOURCE || 
			resourceType == TYPE_WIDGET_SOURCE || 
			resourceType == TYPE_COMPONENT_SOURCE
			|| resourceType == TYPE_PORTLET_SOURCE || resourceType == TYPE_JAXRS_RESOURCE_SOURCE
			) {
			ret = true;
		} else if (project != null && StudioFunctions.isPluginProject(project)) {
			// some files are java file in a plug-in projects
			if (resourceType == TYPE_TRANSFORMATION ||
				resourceType == TYPE_TEMPLATE ||
				resourceType == TYPE_MACRO_HANDLER ||
				resourceType == TYPE_VIEW ||
				resourceType == TYPE_COMPOSITE ||
				resourceType == TYPE_IMAGE) {
					ret = true;
				}
		}
		return ret;
	}	
	
	public static String getTransformationFolder(IProject project) {
		// Both current and legacy HATS plug-in projects keep transformations under "src", where
		// they are Java classes.
		if (StudioFunctions.isHatsPluginProject(project) || StudioFunctions.isLegacyHatsPluginProject(project)) {
			return "src";
		} else {
			return getWebTransformationFolder();
		}
	}
	
	public static String getTemplateFolder(IProject project) {
			if (StudioFunctions.isHatsPluginProject(project) || StudioFunctions.isLegacyHatsPluginProject(project)) {
				return "src";
			} else  {
				return getWebTemplateFolder();
			}		
	}


	public static String getMacroHandlerFolder(IProject project) {
		if (StudioFunctions.isHatsPluginProject(project) || StudioFunctions.isLegacyHatsPluginProject(project)) {
			return "src";
		} else  {
			return getWebMacroHandlerFolder();
		}		
	}

	public static String getCapturedScreenFolder() {
			return "screens";
	}
	
	public static String getSourceFolder(IProject project) {
		// This test uses isPluginProject, while the other folder getters test isHatsPluginProject,
		// so the two checks may differ for some plug-in projects.
		if (StudioFunctions.isPluginProject(project) || StudioFunctions.isLegacyHatsPluginProject(project)) {
			return "src";
		} else if (StudioFunctions.isEjbProject(project)) {
			return "ejbModule";
		} else {
			return "Java Source";
		}
	}

	public static String getImageFolder(IProject project) {
		if (StudioFunctions.isHatsPluginProject(project) || StudioFunctions.isLegacyHatsPluginProject(project)) {
			// For a web project the result is "Web Content/common/images", with File.separator
			// between the parts.
			return "src"+File.separator+"images";
		} else {
			return getCommonFolder()+File.separator+"images";
		}
	}

	public static String getProfileFolder(IProject project) {
		// Web projects keep profiles under WEB-INF, giving "Web Content/WEB-INF/profiles"; plug-in
		// projects use a top-level "profiles" folder.
		if (! StudioFunctions.isHatsPluginProject(project) && ! StudioFunctions.isLegacyHatsPluginProject(project)) {
			return  getWebInfFolder()	+ File.separator + "profiles";
		} else {
			return  "profiles";
		}
	}
	
	public static String getMacroFolder(IProject project) {
		// EJB projects bypass the profile folder completely; a web project gets "Web
		// Content/WEB-INF/profiles/macros" and a plug-in project "profiles/macros".
		if (StudioFunctions.isEjbProject(project)) {
			return "ejbModule"
					+ File.separator + "macros";			
		} else {
			return getProfileFolder(project) + File.separator + "macros";			
		}
	}
	
	public static String getEventFolder(IProject project) {
    	// Unlike macros and connections, events have no EJB branch and always sit under the
    	// profile folder.
    	return getProfileFolder(project) + File.separator + "events";
	}
	
	public static String getConnectionFolder(IProject project) {
		if (StudioFunctions.isEjbProject(project)) {
			return "ejbModule"
					+ File.separator + "connections";		
		} else {
			return getProfileFolder(project) + File.separator + "connections";	
		}
	}
	
	public static String getHostSimulationFolder(IProject project) {
        		
		// Same EJB-or-profile split as macros and connections, so all three move together when
		// getProfileFolder changes.
		if (StudioFunctions.isEjbProject(project)) {
			// this is the folder for the ejb projects
			return "ejbModule"
					+ File.separator + "hostsimulations";			
		} else {
			return getProfileFolder(project) + File.separator + "hostsimulations";	
		}
	}
	
	
	public static String getApplicationEventFolder(IProject project) {
	    // Event subfolders build on getEventFolder, for example "Web
	    // Content/WEB-INF/profiles/events/application" in a web project.
	    return getEventFolder(project) + File.separator + "application";		
	}
	
	public static String getSessionEventFolder(IProject project) {
	    return getEventFolder(project) + File.separator + "application";		
	}

	
	public static String getScreenRecognizeEventFolder(IProject project) {
	    return getEventFolder(project) + File.separator + "screencustomizations";		
	}
	
	public static String getScreenCombinationEventFolder(IProject project) {
	    return getEventFolder(project) + File.separator + "screencombinations";		
	}

	/**
	 * get the base resource folder for a projet
	 */
	public static String getProjectResourceBaseFolder(IProject project) {
		// first find out project type
		if (StudioFunctions.isEjbProject(project)) {
			// This base is the shared prefix of the macro, connection and host simulation folders
			// for each project kind.
			return "ejbModule";
		} else {
			return getProfileFolder(project);
		}
	}
	
	public static String getLibFolder(IProject project) {
		if (StudioFunctions.isHatsPluginProject(project) || StudioFunctions.isLegacyHatsPluginProject(project)) {
			return "lib";
		} else {
			return getWebLibFolder();
		}
	}
			
	
	public static String getWebTransformationFolder() {
		return "Web Content" + File.separator + "transformations";
	}
	
	public static String getWebEventFolder() {
		// Gives the same path as getEventFolder for a non-plug-in project, but takes no project
		// and so never checks the plug-in cases.
		return getWebInfFolder() + File.separator + "profiles" + File.separator + "events";
	}
	
    public static String getWsdlFolder(IProject project) {
        // The project argument is not consulted; the WSDL folder is always under WEB-INF.
        return getWebInfFolder() + File.separator + "wsdl";
    }	
	
	public static String getWebScreenRecoEventFolder() {
		return getWebEventFolder() + File.separator + "screencustomizations";
		
	}
	public static String getWebTemplateFolder() {
		return "Web Content" + File.separator + "templates";
	}
	
	public static String getBMSMapsFolder() {
		return "bmsmaps";
	}
	public static String getCommonFolder() {
		return "Web Content" + File.separator + "common";
	}
		
	public static String getCommonStylesheetFolder() {
		return getCommonFolder() + File.separator + "stylesheets";
	}
	
	public static String getWebInfFolder() {
		return "Web Content" + File.separator + "WEB-INF";
	}

	public static String getWebContentFolder() {
		return "Web Content";
	}
    public static String getTransformationFragmentFolder(IProject project) {
        // Same plug-in split as transformations, but TYPE_TRANSFORMATION_FRAGMENT has no case in
        // getFolderForResourceType, so this getter must be called directly.
        if (StudioFunctions.isHatsPluginProject(project) || StudioFunctions.isLegacyHatsPluginProject(project)) {
            return "src";
        } else {
            return getWebTransformationFragmentFolder();
        }
    }

    public static String getWebTransformationFragmentFolder() {
        return "Web Content" + File.separator + "transformationFragments";
    }
	
	public static String getClassFolder() {
		return getWebInfFolder() + File.separator + "classes";
	}
	
    public static String getEjbClassFolder() {
            return "build" + File.separator + "classes";
    }
	
	public static String getStrutsFolder() {
		return "Web Content" + File.separator + "struts";
	}
	
	public static String getJSFFolder() {
		return "Web Content" + File.separator + "jsf";
	}
	
	public static String getIOJspFolder() {
		return "Web Content" + File.separator + "iojsp";
	}	
	
	public static String getAdminFolder() {
		return "Web Content" + File.separator + "hatsadmin";
	}
	
	public static String getWebProfileFolder() {
		return getWebInfFolder() + File.separator + "profiles";	 
	}
		
	public static String getWebLibFolder() {
		return getWebInfFolder() + File.separator + "lib";		
	}
	
	public static String getWebMacroHandlerFolder() {
		return "Web Content" + File.separator + "macroHandlers";		
	}
	
	public static String getEjbIOFolder() {
		// Unlike the other getters, this path is joined with a literal '/' instead of
		// File.separator.
		return "ejbModule/MelvoVio";	
	}
	
	public static String getEjbModuleFolder() {
		return "ejbModule";
	}
	
	public static String getEjbImportedClassFolder() {
    	return "imported_classes";
	}
	
	public static String getPredefinedWebTemplateFolder(String locale) {
		// With locale "en" the result is the install directory followed by
		// "predefined/projects/en/new/Web Content/templates", mixing '/' and File.separator.
		return HatsPlugin.getInstallLocalDir() + "predefined/projects" + File.separator+ locale + File.separator+"new" + File.separator
			+ getWebTemplateFolder();
	}

	public static String getPredefinedRcpTemplateFolder() {
		return HatsPlugin.getInstallLocalDir() + "predefined/rcp/templates";
	}
	
	public static String getPredefinedRcpTransformationFolder() {
		return HatsPlugin.getInstallLocalDir() + "predefined/rcp/transformations";
	}
	
	public static String getPredefinedRcpMacroHandlersFolder() {
		return HatsPlugin.getInstallLocalDir() + "predefined/rcp/macroHandlers";	
	}

	public static String getPredefinedPortletTemplateFolder(String locale) {
		// Same layout as the web template folder, but under the "portlet" project skeleton instead
		// of "new".
		return HatsPlugin.getInstallLocalDir() + "predefined/projects" + File.separator+ locale + File.separator+"portlet" + File.separator
			+ getWebTemplateFolder();
	}
	
	public static String getPredefinedRcpViewFolder() {
		return HatsPlugin.getInstallLocalDir() + "predefined/rcp/views";	
	}
	
	public static String getPredefinedRcpApplicationFolder() {
		return HatsPlugin.getInstallLocalDir() + "predefined/rcp/application";	
	}
	
	public static String getPredefinedRcpPerspectiveFolder() {
		return HatsPlugin.getInstallLocalDir() + "predefined/rcp/perspectives";	
	}
	
	public static String getPredefinedRcpCompositeFolder() {
		return HatsPlugin.getInstallLocalDir() + "predefined/rcp/composites";
	}
	
	public static String getPredefinedRcpImageFolder() {
		return HatsPlugin.getInstallLocalDir() + "predefined/rcp/images";
	}
	
	public static IFile getTemplateFile(IProject project, String templateName) {
		// Plug-in templates are Java classes, so the name is resolved through JavaUtils; otherwise
		// it is a file directly inside the web templates folder.
		if (StudioFunctions.isPluginProject(project)) {
			return JavaUtils.getJavaFile(project, templateName);
		} else {
			return project.getFolder(getWebTemplateFolder()).getFile(templateName);
		}
	}

    
	public static IFile getTransformationFile(IProject project, String transformationName) {
		// Same split as getTemplateFile, but resolved against the transformations folder for web
		// projects.
		if (StudioFunctions.isPluginProject(project)) {
			return JavaUtils.getJavaFile(project, transformationName);
		} else {
			return project.getFolder(getWebTransformationFolder()).getFile(transformationName);
		}
	}
    
	/**
	 * Retrieves the path of the resource location for a given resource type.
	 * @param project
	 * @param resourceType
	 * @return IPath representation of resource location
	 */	
	public static IPath getLocationForResource(IProject project, int resourceType) {		
		// For Java types the default package for the type becomes the path under the source root;
		// other types pass "" and get just their folder.
		if (isJavaResource(project, resourceType)) {
			return getLocationForResource(project, resourceType, StudioFunctions.getDefaultPackageNameForResource(resourceType));
		} else {
			return getLocationForResource(project, resourceType, "");
		}	
	}
	
	/**
	 * Retrieves the path of the resource location for a given resource type and given package.
	 * @param project
	 * @param resourceType
	 * @return IPath representation of resource location
	 */	
	public static IPath getLocationForResource(IProject project, int resourceType, String additionalPath) {
		IPath ret;
		String path;
		
		if (isJavaResource(project, resourceType)) {
			// Dots in the package become slashes: project "Demo", a web project and package "a.b"
			// give "Demo/Java Source/a/b".
			path =  project.getName() + "/" +  getSourceFolder(project) + "/" + additionalPath.replace('.','/');
		} else {			
			// For non-Java types additionalPath is ignored, and getFolderForResourceType throws
			// for codes it does not handle.
			path = project.getName() + "/" + getFolderForResourceType(project, resourceType);
		}
		// The string can contain both '/' and File.separator, since the folder getters use
		// File.separator.
		ret = new Path(path);
		return  ret;
	}


	public static String getSchemaFolder() {		
		// Unlike the project folders, this and the predefined paths are absolute locations under
		// the product install directory, not project-relative.
		return HatsPlugin.getInstallLocalDir() + "schema";
	}
	
	
}
