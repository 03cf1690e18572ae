package com.ibm.hats.studio.fixutility;

import com.ibm.hats.studio.PathFinder;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jst.j2ee.model.IModelProvider;
import org.eclipse.jst.j2ee.model.ModelProviderManager;
import org.eclipse.jst.j2ee.webapplication.TagLibRef;
import org.eclipse.jst.javaee.jsp.JspConfig;
import org.eclipse.jst.javaee.jsp.TagLib;
import org.eclipse.jst.javaee.web.Servlet;
import org.eclipse.jst.javaee.web.ServletMapping;
import org.eclipse.jst.javaee.web.WebApp;
import org.eclipse.ui.actions.WorkspaceModifyOperation;

/**
 * Runs as a workspace modification, so all file deletions and descriptor edits happen inside one
 * workspace operation.
 */
public class RemoveStrutsArtifactsOperation extends WorkspaceModifyOperation {	
	
	private static final String Copyright = "\u00a9 Copyright Example Corp. 2007, 2013."; //$NON-NLS-1$
	
	private IProject project;
	
	// List of files in WEB-INF directory that  need to be removed.
	public static String[] strutsFiles =          { "struts-bean.tld",
													"struts-config.xml",
													"struts-html.tld",
													"struts-logic.tld",
													"struts-nested.tld",
													"struts-template.tld",
													"struts-tiles.tld",
													"lib/commons-beanutils.jar",
													"lib/commons-collections.jar",
													"lib/commons-digester.jar",
													"lib/commons-fileupload.jar",
													"lib/commons-lang.jar",
													"lib/commons-logging.jar",
													"lib/commons-validator.jar",
													"lib/jakarta-oro.jar",
													"lib/struts.jar"
												  };
	
	
	/**
	 * Matched exactly and case-sensitively against the taglib URI from the descriptor. A URI
	 * without the "/WEB-INF/" prefix is not recognised.
	 */
	public static List strutsTagLibList = new ArrayList();
	static {
		strutsTagLibList.add("/WEB-INF/struts-bean.tld"); //$NON-NLS-1$
		strutsTagLibList.add("/WEB-INF/struts-html.tld"); //$NON-NLS-1$
		strutsTagLibList.add("/WEB-INF/struts-logic.tld"); //$NON-NLS-1$
		strutsTagLibList.add("/WEB-INF/struts-nested.tld"); //$NON-NLS-1$
		strutsTagLibList.add("/WEB-INF/struts-template.tld"); //$NON-NLS-1$
		strutsTagLibList.add("/WEB-INF/struts-tiles.tld"); //$NON-NLS-1$
	}

	
	public RemoveStrutsArtifactsOperation(IProject project) {
		this.project = project;
	}
	
	/**
	 * Removes the Struts files from WEB-INF and the Struts servlet, servlet mapping and
	 * tag library entries from the deployment descriptor.
	 */
	protected void execute(IProgressMonitor monitor) throws CoreException, InvocationTargetException, InterruptedException {
		// This handles the deletion of Struts files and archives in the WEB-INF directory.
		removeStrutsFiles(monitor);
		
		// This handles removal of configuration instances found in the deploymentDescriptor file
		// that point to struts.
		IModelProvider webModel = ModelProviderManager.getModelProvider(project);
		webModel.modify(new Runnable(){
			public void run() {
				// Get the web application model
				IModelProvider writableModel = ModelProviderManager.getModelProvider(project);
				Object webApp = writableModel.getModelObject();
				
				// Java EE web application model.
				if(webApp instanceof WebApp) {
					
					// Remove servlet.
					ListIterator iterator = ((WebApp)webApp).getServlets().listIterator();
					while(iterator.hasNext()){
						Servlet servlet = (Servlet)iterator.next();
						String servletName = servlet.getServletName();
						// Only a servlet named exactly "action" is removed. Removing through the
						// iterator avoids a ConcurrentModificationException.
						if(servletName.equals("action")) { //$NON-NLS-1$
							iterator.remove();
						}
					}
					
					// Remove servlet mapping
					iterator = ((WebApp)webApp).getServletMappings().listIterator();
					while(iterator.hasNext()){
						ServletMapping servletMapping = (ServletMapping)iterator.next();
						String servletName = servletMapping.getServletName();
						if(servletName.equals("action")) { //$NON-NLS-1$
							iterator.remove();
						}
					}
					
					// Loop through JSP configurations.  Each configuration could have a list.  Check to 
					// see if the TagLib has a struts one or not and remove it.
					ListIterator jspConfigIterator = ((WebApp)webApp).getJspConfigs().listIterator();
					// Only taglib entries are removed. The jsp-config elements themselves stay,
					// even when they end up empty.
					while(jspConfigIterator.hasNext()){
						JspConfig jspConfig = (JspConfig)jspConfigIterator.next();
						ListIterator tagLibIterator = jspConfig.getTagLibs().listIterator();
						while(tagLibIterator.hasNext()) {
							TagLib taglib = (TagLib)tagLibIterator.next();
							if(isStrutsTagLib(taglib.getTaglibUri())){
								tagLibIterator.remove();
							}
						}
					}	
				
					// J2EE web application model.
				} else { 
					// Remove servlet.
					ListIterator iterator = ((org.eclipse.jst.j2ee.webapplication.WebApp)webApp).getServlets().listIterator();
					while(iterator.hasNext()){
						org.eclipse.jst.j2ee.webapplication.Servlet servlet = (org.eclipse.jst.j2ee.webapplication.Servlet)iterator.next();
						String servletName = servlet.getServletName();
						if(servletName.equals("action")) { //$NON-NLS-1$
							iterator.remove();
						}
					}
					
					// Remove servlet mapping
					iterator = ((org.eclipse.jst.j2ee.webapplication.WebApp)webApp).getServletMappings().listIterator();
					while(iterator.hasNext()){
						org.eclipse.jst.j2ee.webapplication.ServletMapping servletMapping = (org.eclipse.jst.j2ee.webapplication.ServletMapping)iterator.next();
						// In the J2EE model a mapping holds the servlet object, so its name is
						// read through getServlet().
						String servletName = servletMapping.getServlet().getServletName();
						if(servletName.equals("action")) { //$NON-NLS-1$
							iterator.remove();
						}
					}
					
					// Remove TagLib.  Check to see if the TagLib has a struts one or not and remove it.
					iterator = ((org.eclipse.jst.j2ee.webapplication.WebApp)webApp).getTagLibs().listIterator();
					while(iterator.hasNext()){
						TagLibRef tagLibRef = (TagLibRef)iterator.next();
						if(isStrutsTagLib(tagLibRef.getTaglibURI())){
							iterator.remove();
						}
					}
				}
			}
		}, null);
	}
	
	// This method checks the tagLib list with the list of available struts tag libs and 
	// returns boolean value.
	private boolean isStrutsTagLib(String tagLib) {
		return strutsTagLibList.contains(tagLib);
	}
	
	// This method removes files that match the names in the strutsFiles array.
	private void removeStrutsFiles(IProgressMonitor monitor) {
				
		for (int i = 0; i < strutsFiles.length; i++) {
			// The path is made of the WEB-INF folder, a separator and the entry, so "lib/" entries
			// resolve inside WEB-INF/lib.
			IFile fileToDelete = project.getFile((PathFinder.getWebInfFolder() + File.separator + strutsFiles[i]));
			// A counter of 1 allows one retry. A failure on the retry is ignored, and the loop
			// goes on with the next file.
			deleteResource(fileToDelete, monitor,1);
		}
	}
	
	/**
	 * Resources that do not exist are skipped. Passing true forces deletion even when the resource
	 * is out of sync with the file system.
	 */
	private void deleteResource(IResource resource, IProgressMonitor monitor, int counterLeft) {
		try {
			if( resource.exists() )
				resource.delete(true, monitor);
		} catch (Exception  e) {
			if( counterLeft > 0 ) {
				deleteResource( resource, monitor, counterLeft-1);
			}
		}
	}
}
