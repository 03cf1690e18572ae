/*
 * Builds preset Eclipse WTP data models that describe additions to a single web project: servlets
 * with URL mappings and init parameters, filters and filter mappings, a context parameter, tag
 * library references, a form login setup, an admin security constraint, manifest jar lists and
 * Java classpath variable entries. Each getter creates a new provider, asks it for a fresh
 * IDataModel, fills in fixed values and puts the constructor's project on the model it returns.
 * Calls share nothing except that project reference, so they can be made in any order. Nothing is
 * executed here; the models are only returned. Several models refer to each other by name: filter
 * mappings name filters and servlets built by other getters, so renaming one side means renaming
 * the other.
 */
package com.ibm.hats.wtp.operations;

import java.util.ArrayList;
import java.util.Properties;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.Path;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jst.j2ee.webapplication.HTTPMethodTypeEnum;
import org.eclipse.wst.common.frameworks.datamodel.DataModelFactory;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

public class DefaultDataModelProviderFactory {
    private static final String COPYRIGHT = "\u00a9 Copyright Example Vendor 2007, 2013."; //$NON-NLS-1$

    /**
     * Project put on every returned model under the literal key
     * IProjectDataModelProperties.project. It is stored exactly as passed in, and no null check is
     * made anywhere in this class.
     */
    private IProject project;
    
    /**
     * The reference is kept for the factory's lifetime, so working on a different project needs a
     * new factory.
     */
    public DefaultDataModelProviderFactory(IProject p){
    	project = p;
    }
    
    /**
     * Entry servlet model, mapped to /entry. It is the only servlet in this class that sets
     * loadOnStartup and a load order, here 1. Its name EntryServlet is the servlet name that
     * getCompressionFilterMappingDataModels attaches the compression filter to.
     */
    public final IDataModel getEntryServletDataModel() {
        AddServletDataModelProvider defaultProvider = new AddServletDataModelProvider();
        IDataModel dataModel = defaultProvider.createDataModel();
        // The ids Servlet_1 to Servlet_6 used by the servlet getters are all distinct. A new
        // servlet getter should choose an unused id so that no two models share one.
        dataModel.setStringProperty(
        		IAddServletDataModelProperties.id, 
                "Servlet_1"); //$NON-NLS-1$
        dataModel.setStringProperty(IAddServletDataModelProperties.name,
                "EntryServlet"); //$NON-NLS-1$
        dataModel.setStringProperty(
                IAddServletDataModelProperties.displayName, "entry"); //$NON-NLS-1$
        dataModel.setStringProperty(
        		IAddServletDataModelProperties.className,
                "com.ibm.hats.runtime.EntryServlet"); //$NON-NLS-1$
        dataModel.setBooleanProperty(
        		IAddServletDataModelProperties.loadOnStartup,true);
        dataModel.setIntProperty(
        		IAddServletDataModelProperties.loadOrder, 1);
        
        // The project key is a literal string, not a constant, so it must be spelled exactly as
        // IProjectDataModelProperties.project in every getter.
        dataModel.setProperty("IProjectDataModelProperties.project", project); //$NON-NLS-1$
        // The urlMappings key expects a List of Strings. Each servlet in this class gets a list
        // with one element.
        ArrayList<String> list = new ArrayList<String>();
        list.add("/entry");
        dataModel.setProperty(
        		IAddServletDataModelProperties.urlMappings, list);
        
        return dataModel;
    }

    /**
     * Admin servlet model mapped to /hatsadmin/admin. The same path is listed as protected in
     * getSecurityConstraintDataModel. No startup loading is set, so the provider's default
     * applies.
     */
    public final IDataModel getAdminServletDataModel() {
        AddServletDataModelProvider defaultProvider = new AddServletDataModelProvider();
        IDataModel dataModel = defaultProvider.createDataModel();
        dataModel.setStringProperty(
        		IAddServletDataModelProperties.id, 
                "Servlet_2"); //$NON-NLS-1$
        dataModel.setStringProperty(IAddServletDataModelProperties.name,
                "HATSAdminServlet"); //$NON-NLS-1$
        dataModel.setStringProperty(
                IAddServletDataModelProperties.displayName, "HATSAdminServlet"); //$NON-NLS-1$
        dataModel.setStringProperty(
        		IAddServletDataModelProperties.className,
                "com.ibm.hats.runtime.admin.HATSAdminServlet"); //$NON-NLS-1$
        
        dataModel.setProperty("IProjectDataModelProperties.project", project); //$NON-NLS-1$
        ArrayList<String> list = new ArrayList<String>();
        list.add("/hatsadmin/admin");
        dataModel.setProperty(
        		IAddServletDataModelProperties.urlMappings, list);
        
        return dataModel;
    }
    
    /**
     * Form login configuration whose login page and error page both sit under /hatsadmin, the area
     * guarded by getSecurityConstraintDataModel. Its keys are literal strings in the
     * InterfaceName.field form, not constants.
     */
    public final IDataModel getAdminLoginConfigDataModel(){
        AddLoginConfigDataModelProvider defaultProvider = new AddLoginConfigDataModelProvider();
    	IDataModel dataModel = defaultProvider.createDataModel();
    	
        dataModel.setProperty("IProjectDataModelProperties.project", project); //$NON-NLS-1$
   	
    	dataModel.setStringProperty(
        		"ILoginConfigDataModelProperties.formLoginPage", //$NON-NLS-1$
        		"/hatsadmin/login.jsp");
    	dataModel.setStringProperty(
    			"ILoginConfigDataModelProperties.formErrorPage", //$NON-NLS-1$
        		"/hatsadmin/login_error.jsp");
    	
    	return dataModel;
    }

    /**
     * Calendar servlet model with id Servlet_3, mapped to /calendar. Like the other servlets here
     * except the entry servlet, it sets no startup loading.
     */
    public final IDataModel getCalendarServletDataModel() {
        AddServletDataModelProvider defaultProvider = new AddServletDataModelProvider();
        IDataModel dataModel = defaultProvider.createDataModel();
        dataModel.setStringProperty(
        		IAddServletDataModelProperties.id, 
                "Servlet_3"); //$NON-NLS-1$
        dataModel.setStringProperty(IAddServletDataModelProperties.name,
                "CalendarServlet"); //$NON-NLS-1$
        dataModel.setStringProperty(
                IAddServletDataModelProperties.displayName, "CalendarServlet"); //$NON-NLS-1$
        dataModel.setStringProperty(
        		IAddServletDataModelProperties.className,
                "com.ibm.hats.runtime.CalendarServlet"); //$NON-NLS-1$
        
        dataModel.setProperty("IProjectDataModelProperties.project", project); //$NON-NLS-1$
        ArrayList<String> list = new ArrayList<String>();
        list.add("/calendar");
        dataModel.setProperty(
        		IAddServletDataModelProperties.urlMappings, list);
        
        return dataModel;
    }

    /**
     * Servlet model with id Servlet_4, mapped to /asynch. It uses the same pattern as the calendar
     * servlet: id, name, display name, class, project and a single URL mapping.
     */
    public final IDataModel getAsynchPageServletDataModel() {
        AddServletDataModelProvider defaultProvider = new AddServletDataModelProvider();
        IDataModel dataModel = defaultProvider.createDataModel();
        dataModel.setStringProperty(
        		IAddServletDataModelProperties.id, 
                "Servlet_4"); //$NON-NLS-1$
        dataModel.setStringProperty(IAddServletDataModelProperties.name,
                "AsynchPageServlet"); //$NON-NLS-1$
        dataModel.setStringProperty(
                IAddServletDataModelProperties.displayName, "AsynchPageServlet"); //$NON-NLS-1$
        dataModel.setStringProperty(
        		IAddServletDataModelProperties.className,
                "com.ibm.hats.runtime.AsynchPageServlet"); //$NON-NLS-1$
        
        dataModel.setProperty("IProjectDataModelProperties.project", project); //$NON-NLS-1$
        ArrayList<String> list = new ArrayList<String>();
        list.add("/asynch");
        dataModel.setProperty(
        		IAddServletDataModelProperties.urlMappings, list);
        
        return dataModel;
    }

    /**
     * Servlet model with id Servlet_5, mapped to /SpreadsheetGenerator. The display name repeats
     * the servlet name.
     */
    public final IDataModel getSpreadsheetGeneratorServletDataModel() {
        AddServletDataModelProvider defaultProvider = new AddServletDataModelProvider();
        IDataModel dataModel = defaultProvider.createDataModel();
        dataModel.setStringProperty(
        		IAddServletDataModelProperties.id, 
                "Servlet_5"); //$NON-NLS-1$
        dataModel.setStringProperty(IAddServletDataModelProperties.name,
                "SpreadsheetGeneratorServlet"); //$NON-NLS-1$
        dataModel.setStringProperty(
                IAddServletDataModelProperties.displayName, "SpreadsheetGeneratorServlet"); //$NON-NLS-1$
        dataModel.setStringProperty(
        		IAddServletDataModelProperties.className,
                "com.ibm.hats.runtime.SpreadsheetGeneratorServlet"); //$NON-NLS-1$
        
        dataModel.setProperty("IProjectDataModelProperties.project", project); //$NON-NLS-1$
        ArrayList<String> list = new ArrayList<String>();
        list.add("/SpreadsheetGenerator");
        dataModel.setProperty(
        		IAddServletDataModelProperties.urlMappings, list);
        
        return dataModel;
    }
    
    public final IDataModel getRestServletDataModel() {
        AddServletDataModelProvider defaultProvider = new AddServletDataModelProvider();
        IDataModel dataModel = defaultProvider.createDataModel();
        dataModel.setStringProperty(
        		IAddServletDataModelProperties.id, 
                "Servlet_6"); //$NON-NLS-1$
        dataModel.setStringProperty(IAddServletDataModelProperties.name,
                "RestServlet"); //$NON-NLS-1$
        dataModel.setStringProperty(
                IAddServletDataModelProperties.displayName, "RestServlet"); //$NON-NLS-1$
        dataModel.setStringProperty(
        		IAddServletDataModelProperties.className,
                "com.ibm.websphere.jaxrs.server.IBMRestServlet"); //$NON-NLS-1$
        
        dataModel.setProperty("IProjectDataModelProperties.project", project); //$NON-NLS-1$
        ArrayList<String> list = new ArrayList<String>();
        list.add("/rest/*");
        dataModel.setProperty(IAddServletDataModelProperties.urlMappings, list);
        
        // Init parameters go into a java.util.Properties, as the initParams key documents.
        // applicationConfigLocation points the servlet at a resource list file inside WEB-INF.
        Properties p = new Properties();
        p.put("applicationConfigLocation", "/WEB-INF/wink-resources.lst");
        dataModel.setProperty(IAddServletDataModelProperties.initParams, p);
        
        return dataModel;
    }

    /**
     * Definition of the session filter named RestSessionFilter. The mapping model from
     * getFilterMappingRestServletDataModels refers to it by that exact name. Unlike the servlet
     * models, it sets no id.
     */
    public final IDataModel getFilterRestServletDataModel() {
        AddFilterDataModelProvider defaultProvider = new AddFilterDataModelProvider();
        IDataModel dataModel = defaultProvider.createDataModel();
        dataModel.setStringProperty(IAddFilterDataModelProperties.name,
                "RestSessionFilter"); //$NON-NLS-1$
        dataModel.setStringProperty(
                IAddFilterDataModelProperties.displayName, "RestSessionFilter"); //$NON-NLS-1$
        dataModel.setStringProperty(IAddFilterDataModelProperties.className,
                "com.ibm.hats.rest.RestSessionFilter"); //$NON-NLS-1$
        dataModel.setStringProperty(
        		IAddFilterDataModelProperties.description,
                "This filter will just create an HTTP Session"); //$NON-NLS-1$
        
        dataModel.setProperty("IProjectDataModelProperties.project", project); //$NON-NLS-1$
        
        return dataModel;
    }

    /**
     * Returns a single mapping model that attaches RestSessionFilter by URL pattern only. No
     * servletName is set.
     */
    public final IDataModel getFilterMappingRestServletDataModels() {
        AddFilterMappingDataModelProvider defaultProvider = new AddFilterMappingDataModelProvider();
        IDataModel dataModel = defaultProvider.createDataModel();
        dataModel.setStringProperty(
        		IAddFilterMappingDataModelProperties.filterName, 
                "RestSessionFilter"); //$NON-NLS-1$
        dataModel.setStringProperty(
                IAddFilterMappingDataModelProperties.urlPattern,
                "/rest/*"); //$NON-NLS-1$
        
        dataModel.setProperty("IProjectDataModelProperties.project", project); //$NON-NLS-1$
        
        return dataModel;
    }    
    
    /**
     * Context parameter showStudioRuntimeMessages with the value "true". Values are passed as
     * strings, not booleans, and no description is set.
     */
    public final IDataModel getRuntimeContextParamDataModel() {
        AddContextParamDataModelProvider defaultProvider = new AddContextParamDataModelProvider();
        IDataModel dataModel = defaultProvider.createDataModel();
        dataModel.setStringProperty(IAddContextParamDataModelProperties.name,
                "showStudioRuntimeMessages"); //$NON-NLS-1$
        dataModel.setStringProperty(IAddContextParamDataModelProperties.value,
                "true"); //$NON-NLS-1$
        
        dataModel.setProperty("IProjectDataModelProperties.project", project); //$NON-NLS-1$
        
        return dataModel;
    }

    /**
     * Compression filter definition. Its name must match the filterName of all three models from
     * getCompressionFilterMappingDataModels. Unlike the REST filter, it sets no display name.
     */
    public final IDataModel getCompressionFilterDataModel() {
        AddFilterDataModelProvider defaultProvider = new AddFilterDataModelProvider();
        IDataModel dataModel = defaultProvider.createDataModel();
        dataModel.setStringProperty(IAddFilterDataModelProperties.name,
                "CompressionFilter"); //$NON-NLS-1$
        dataModel.setStringProperty(
                IAddFilterDataModelProperties.description,
                "Provides compression for output from HATS entry servlet"); //$NON-NLS-1$
        dataModel.setStringProperty(IAddFilterDataModelProperties.className,
                "com.ibm.hats.runtime.filters.CompressionFilter"); //$NON-NLS-1$
        
        dataModel.setProperty("IProjectDataModelProperties.project", project); //$NON-NLS-1$
        
        return dataModel;
    }

    /**
     * Returns three mappings for the same filter. Index 0 maps by the servlet name EntryServlet,
     * index 1 by the URL pattern / and index 2 by /index.jsp. Each model gets its own provider
     * instance, so no provider object is shared between them.
     */
    public final IDataModel[] getCompressionFilterMappingDataModels() {
        IDataModel[] models = new IDataModel[3];

        AddFilterMappingDataModelProvider defaultProvider = new AddFilterMappingDataModelProvider();
        models[0] = defaultProvider.createDataModel();
        models[0].setStringProperty(
        		IAddFilterMappingDataModelProperties.filterName, 
                "CompressionFilter"); //$NON-NLS-1$
        // Mapping by servlet name ties the filter to the model from getEntryServletDataModel
        // rather than to a URL. This entry goes stale if that servlet is renamed.
        models[0].setStringProperty(
                IAddFilterMappingDataModelProperties.servletName,
                "EntryServlet"); //$NON-NLS-1$
        models[0].setProperty("IProjectDataModelProperties.project", project); //$NON-NLS-1$
        
        defaultProvider = new AddFilterMappingDataModelProvider();
        // Unlike model 0, this model is created through DataModelFactory.createDataModel with the
        // provider, not through the provider's own createDataModel.
        models[1] = DataModelFactory.createDataModel(defaultProvider);
        models[1].setStringProperty(
        		IAddFilterMappingDataModelProperties.filterName, "CompressionFilter"); //$NON-NLS-1$
        models[1].setStringProperty(
                IAddFilterMappingDataModelProperties.urlPattern, "/"); //$NON-NLS-1$
        models[1].setProperty("IProjectDataModelProperties.project", project); //$NON-NLS-1$
        
        defaultProvider = new AddFilterMappingDataModelProvider();
        models[2] = DataModelFactory.createDataModel(defaultProvider);
        models[2].setStringProperty(
        		IAddFilterMappingDataModelProperties.filterName, 
                "CompressionFilter"); //$NON-NLS-1$
        models[2].setStringProperty(
                IAddFilterMappingDataModelProperties.urlPattern,
                "/index.jsp"); //$NON-NLS-1$
        models[2].setProperty("IProjectDataModelProperties.project", project); //$NON-NLS-1$
        
        return models;
    }

    /**
     * Two tag library references that share the location /WEB-INF/tld/hats.tld but use different
     * URIs: a short one and a WEB-INF classes path. Pages can therefore use either URI and reach
     * the same descriptor.
     */
    public final IDataModel[] getTagLibDataModels() {
        IDataModel[] models = new IDataModel[2];
        
        AddTagLibDataModelProvider tagLibProvider = new AddTagLibDataModelProvider();
        models[0] = tagLibProvider.createDataModel();
        models[0].setStringProperty(IAddTagLibDataModelProperties.uri,
                "hats.tld"); //$NON-NLS-1$
        models[0].setStringProperty(IAddTagLibDataModelProperties.location,
                "/WEB-INF/tld/hats.tld"); //$NON-NLS-1$
        models[0].setProperty("IProjectDataModelProperties.project", project); //$NON-NLS-1$
        
        tagLibProvider = new AddTagLibDataModelProvider();
        models[1] = tagLibProvider.createDataModel();
        models[1].setStringProperty(IAddTagLibDataModelProperties.uri,
                "/WEB-INF/classes/tld/hats.tld"); //$NON-NLS-1$
        models[1].setStringProperty(IAddTagLibDataModelProperties.location,
                "/WEB-INF/tld/hats.tld"); //$NON-NLS-1$
        models[1].setProperty("IProjectDataModelProperties.project", project); //$NON-NLS-1$
        
        return models;
    }

    /**
     * Admin security constraint built from three nested models made by the same provider: a web
     * resource collection, an auth constraint and a user data constraint. Each is attached to the
     * parent under its own literal key. Only the parent receives the project.
     */
    public final IDataModel getSecurityConstraintDataModel() {

        AddSecurityConstraintDataModelProvider defaultProvider = new AddSecurityConstraintDataModelProvider();
        IDataModel dataModel = defaultProvider.createDataModel();
        dataModel
                .setStringProperty(
                        "ISecurityConstraintDataModelProperties.displayName", //$NON-NLS-1$
                        "Admin Security Constraint"); //$NON-NLS-1$

        IDataModel nestedModel = defaultProvider.createWebResourceCollectionDataModel();
        nestedModel.setStringProperty(
                "IWebResourceCollectionDataModelProperties.name", //$NON-NLS-1$
                "HATSAdmin Protected Area"); //$NON-NLS-1$
        ArrayList<String> list = new ArrayList<String>();
        list.add("/hatsadmin/admin");
        list.add("/hatsadmin/admin.jsp");
        // Protects the admin servlet path and admin.jsp. Only GET, POST, PUT and DELETE are
        // listed, so this collection covers only those HTTP methods.
        nestedModel.setProperty("IWebResourceCollectionDataModelProperties.urlPatterns", list); //$NON-NLS-1$
        ArrayList<HTTPMethodTypeEnum> methodTypes = new ArrayList<HTTPMethodTypeEnum>();
        methodTypes.add(HTTPMethodTypeEnum.GET_LITERAL);
        methodTypes.add(HTTPMethodTypeEnum.POST_LITERAL);
        methodTypes.add(HTTPMethodTypeEnum.PUT_LITERAL);
        methodTypes.add(HTTPMethodTypeEnum.DELETE_LITERAL);
        nestedModel.setProperty("IWebResourceCollectionDataModelProperties.httpMethods", methodTypes); //$NON-NLS-1$
        // The nestedModel variable is reused for each nested model, so each one must be attached
        // to the parent before the variable is reassigned. The attachment is the only thing that
        // keeps it.
        dataModel.setProperty("ISecurityConstraintDataModelProperties.webResourceCollection", nestedModel); //$NON-NLS-1$

        nestedModel = defaultProvider.createAuthConstraintDataModel();
        nestedModel.setStringProperty(
                IAuthConstraintDataModelProperties.description,"HATS Admin:+:"); //$NON-NLS-1$
        // Users in any one of these three roles are granted access by this auth constraint.
        ArrayList<String> roleNames = new ArrayList<String>();
        roleNames.add("HATSAdministrator");
        roleNames.add("HATSOperator");
        roleNames.add("HATSMonitor");
        nestedModel.setProperty(IAuthConstraintDataModelProperties.roleNames, roleNames);
        dataModel.setProperty("ISecurityConstraintDataModelProperties.authConstraint", nestedModel); //$NON-NLS-1$

        // transportGuarantee is passed as the int value 0, not as a string or an enum.
        nestedModel = defaultProvider.createUserDataConstraintDataModel();
        nestedModel.setIntProperty(
                "IUserDataConstraintDataModelProperties.transportGuarantee",0); //$NON-NLS-1$
        dataModel.setProperty("ISecurityConstraintDataModelProperties.userDataConstraint",nestedModel); //$NON-NLS-1$

        dataModel.setProperty("IProjectDataModelProperties.project", project); //$NON-NLS-1$
        
        return dataModel;
    }

    /**
     * Jar names for the web module's manifest classpath. They are bare file names, not paths, and
     * are passed in the order they are added to the list.
     */
    public final IDataModel getManifestPathDataModel() {
    	
    	// use UpdateManifestDataModelProvider provider service
        UpdateManifestDataModelProvider provider = new UpdateManifestDataModelProvider();
        IDataModel dataModel = provider.createDataModel();
    	
    	// Eleven jars. The EJB variant below lists the same names except bidibean.jar, in a
    	// different order, so a jar added here may also need adding there.
    	ArrayList<String> finalClasspaths = new ArrayList<String>();
    	finalClasspaths.add("HatsService.jar");
    	finalClasspaths.add("bidibean.jar");
    	finalClasspaths.add("habeansnlv2.jar");
    	finalClasspaths.add("WFCommon.jar");

        finalClasspaths.add("hasslite.jar");
        finalClasspaths.add("hatscommon.jar");
        finalClasspaths.add("hatsruntime.jar");
        finalClasspaths.add("hodwel.jar");
        finalClasspaths.add("ibmjlog.jar");
        finalClasspaths.add("hsrendering.jar");
        finalClasspaths.add("hostsim.jar");
    	
        dataModel.setProperty("IManifestDataModelProperties.classpaths", finalClasspaths); //$NON-NLS-1$
        dataModel.setProperty("IProjectDataModelProperties.project", project); //$NON-NLS-1$

        return dataModel;
    }

    /**
     * Same manifest update for an EJB module, with ten jars. HatsService.jar is listed first, and
     * bidibean.jar is left out.
     */
    public final IDataModel getEjbManifestPathDataModel() {

        // use UpdateManifestDataModelProvider provider service
        UpdateManifestDataModelProvider provider = new UpdateManifestDataModelProvider();
        IDataModel dataModel = provider.createDataModel();
        
        ArrayList<String> finalClasspaths = new ArrayList<String>();

        finalClasspaths.add("HatsService.jar");

        finalClasspaths.add("hatsruntime.jar");
        finalClasspaths.add("hatscommon.jar");
        finalClasspaths.add("habeansnlv2.jar");
        finalClasspaths.add("WFCommon.jar");
        finalClasspaths.add("hasslite.jar");
        finalClasspaths.add("hodwel.jar");
        finalClasspaths.add("ibmjlog.jar");
        finalClasspaths.add("hsrendering.jar");
        finalClasspaths.add("hostsim.jar");

        dataModel.setProperty("IManifestDataModelProperties.classpaths", finalClasspaths); //$NON-NLS-1$
        dataModel.setProperty("IProjectDataModelProperties.project", project); //$NON-NLS-1$

        return dataModel;
    }
    
    /**
     * Build path additions as classpath variable entries. The first path segment names a variable
     * such as HATS_CORE_PLUGINDIR and the rest is a path under it, so an entry resolves only once
     * that variable is defined in the workspace.
     */
    public final IDataModel getClasspathDataModel() {
    	
        AddClasspathDataModelProvider provider = new AddClasspathDataModelProvider();
        IDataModel dataModel = provider.createDataModel();
        
        ArrayList<IClasspathEntry> classpathEntryList = new ArrayList<IClasspathEntry>();
        // The two null arguments are the source attachment path and its root, so no sources are
        // attached to any of these entries.
        classpathEntryList.add(JavaCore.newVariableEntry(
        		new Path("HATS_CORE_PLUGINDIR/lib/hatsruntime.jar"),null, null)); //$NON-NLS-1$
        classpathEntryList.add(JavaCore.newVariableEntry(
        		new Path("HATS_CORE_PLUGINDIR/lib/hatscommon.jar"),null, null)); //$NON-NLS-1$
        classpathEntryList.add(JavaCore.newVariableEntry(
        		new Path("HOD_BEAN_PLUGINDIR/habeansnlv2.jar"),null, null)); //$NON-NLS-1$
        classpathEntryList.add(JavaCore.newVariableEntry(
        		new Path("HATS_CORE_PLUGINDIR/lib/hodwel.jar"),null, null)); //$NON-NLS-1$
        classpathEntryList.add(JavaCore.newVariableEntry(
        		new Path("HATS_CORE_PLUGINDIR/lib/bidibean.jar"),null, null)); //$NON-NLS-1$
        classpathEntryList.add(JavaCore.newVariableEntry(
        		new Path("HATS_CORE_PLUGINDIR/lib/ibmjlog.jar"),null, null)); //$NON-NLS-1$
        classpathEntryList.add(JavaCore.newVariableEntry(
        		new Path("HSR_PLUGINDIR/hsrendering.jar"),null, null)); //$NON-NLS-1$
        classpathEntryList.add(JavaCore.newVariableEntry(
        		new Path("HOSTSIM_PLUGINDIR/hostsim.jar"),null, null)); //$NON-NLS-1$
        classpathEntryList.add(JavaCore.newVariableEntry(
        		new Path("WFCOMMON_PLUGINDIR/runtime/WFCommon.jar"),null, null)); //$NON-NLS-1$
        // The classpaths property takes an IClasspathEntry[], not a List, so the nine entries are
        // copied into an array of exactly that size.
        IClasspathEntry[] classPaths = new IClasspathEntry[classpathEntryList.size()];
        classpathEntryList.toArray(classPaths);
        dataModel.setProperty(IClasspathDataModelProperties.classpaths, classPaths);
        dataModel.setProperty("IProjectDataModelProperties.project", project); //$NON-NLS-1$
        
        return dataModel;
    }

    /**
     * Portlet servlet model. Its id, name and display name are all StrutsPortletServlet rather
     * than a Servlet_n id. It sets the project first, then the other properties.
     */
    public final IDataModel getStrutsPortletServletDataModel() {
        AddServletDataModelProvider defaultProvider = new AddServletDataModelProvider();
        IDataModel dataModel = defaultProvider.createDataModel();
        dataModel.setProperty("IProjectDataModelProperties.project", project); //$NON-NLS-1$
        dataModel.setStringProperty(
        		IAddServletDataModelProperties.id, 
                "StrutsPortletServlet"); //$NON-NLS-1$
        dataModel.setStringProperty(
        		IAddServletDataModelProperties.className,
                "com.ibm.wps.portlets.struts.WpsStrutsPortlet"); //$NON-NLS-1$
        dataModel.setStringProperty(
                IAddServletDataModelProperties.displayName, "StrutsPortletServlet"); //$NON-NLS-1$
        dataModel.setStringProperty(IAddServletDataModelProperties.name,
                "StrutsPortletServlet"); //$NON-NLS-1$
        ArrayList<String> urlMappingsList = new ArrayList<String>();
        urlMappingsList.add("StrutsPortletServlet/*");
        dataModel.setProperty(IAddServletDataModelProperties.urlMappings,
                urlMappingsList);
        
        // Eight init parameters: the config file, the *.do action mapping, two search path orders,
        // and labels for the edit, configure, help and view modes. Properties is a Hashtable, so
        // it keeps no insertion order.
        Properties initProperties = new Properties();
        initProperties.put("config", "/WEB-INF/struts-config.xml");
        initProperties.put("struts-servlet-mapping", "*.do");
        initProperties.put("ModuleSearchPath", "markupName, mode, locale");
        initProperties.put("IncludesSearchPath", "manufacturer, model, version");
        initProperties.put("EditModeLabel", "edit");
        initProperties.put("ConfigureModeLabel", "configure");
        initProperties.put("HelpModeLabel", "help");
        initProperties.put("ViewModeLabel", "view");
        
         
        dataModel.setProperty(IAddServletDataModelProperties.initParams, initProperties);
        return dataModel;
    }
}
