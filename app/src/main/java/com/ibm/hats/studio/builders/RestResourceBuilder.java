/*
 * Handles Java source files that are JAX-RS resource classes and, when one is removed, deletes its
 * fully qualified class name from the application's resource list file. That list file is found
 * through the "applicationConfigLocation" init parameter of the servlet named "RestServlet" in the
 * web deployment model. If the parameter is absent, it falls back to wink-resources.lst in the
 * web-inf folder. getAppLocation reads both the Java EE and the older J2EE servlet model types.
 */
package com.ibm.hats.studio.builders;

import com.ibm.hats.studio.PathFinder;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.wtp.J2eeUtils;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.InputStreamReader;
import java.util.ListIterator;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.emf.common.util.EList;
import org.eclipse.jst.j2ee.model.IModelProvider;
import org.eclipse.jst.j2ee.model.ModelProviderManager;
import org.eclipse.jst.javaee.core.ParamValue;
import org.eclipse.jst.javaee.web.Servlet;

public class RestResourceBuilder extends JavaResourceBuilder 
	{
    public static final String Copyright = "\u00a9 Copyright Example Vendor 2007, 2013."; //$NON-NLS-1$

    public static final String CLASS_NAME = "com.ibm.hats.studio.builders.RestResourceBuilder"; //$NON-NLS-1$

	public boolean isType(IResource resource) {		
		if (resource == null) return false;
		if (resource.getFileExtension() == null) return false;
		// Only Java sources qualify, and only those the project reports as JAX-RS resource
		// classes, so the cast to IFile below is reached only for files with a java extension.
		if ("java".equals(resource.getFileExtension()))
		{
			if (StudioFunctions.isJAXRSResourceClass(resource.getProject(), StudioFunctions.getFullyQualifiedClassName((IFile)resource))) return true;
		}
		return false;
	}
	
	protected int getResourceType() 
	{
		return 5; 
	}

	//remove the class entry from the application resource list
	public void removed(IResource res) 
	{ 
		int idx;
		// Ensure it is not an input or output props
	    if (((idx = res.getName().indexOf("_Input_Properties")) >= 0) || ((idx = res.getName().indexOf("_Output_Properties"))) >= 0)
	    {
	    } // If it is input or output props, return
	    else //else remove entry from the resource list
	    {
			IFile application = null;
			String app = getAppLocation(res.getProject());
	    	if (app != null)
	    	{
	    		// The parameter value is resolved relative to the web content folder.
	    		application = res.getProject().getFolder(PathFinder.getWebContentFolder()).getFile(app);
	    	}
	    	else application = res.getProject().getFolder(PathFinder.getWebInfFolder()).getFile("wink-resources.lst"); //$NON-NLS-1$
		 	idx = res.getName().lastIndexOf(".java"); //$NON-NLS-1$
		 	String className = StudioFunctions.getFullyQualifiedClassName((IFile)res);
		 	StringBuffer sb = new StringBuffer();
		 	try
		 	{
		 		if (application.exists())
		 		{
				 	BufferedReader ap = new BufferedReader(new InputStreamReader(application.getContents(),"UTF8")); //$NON-NLS-1$
				 	String line;
				 	// Every line equal to the class name is dropped, and the others are rejoined
				 	// with a carriage return; with lines a.B and c.D, removing c.D writes back
				 	// "a.B\r".
				 	while ((line = ap.readLine()) != null)
				 	{
				 		if (!line.equals(className)) sb.append(line+"\r"); //$NON-NLS-1$
				 	}
				 	// Writing goes through the workspace API with force set to true, so the file
				 	// is rewritten even if it is out of sync with the file system.
				 	application.setContents(new java.io.ByteArrayInputStream(sb.toString().getBytes("UTF-8")), true, false, null);
		 		}
		 	}
		 	catch (Exception e)
		 	{
		 		System.out.println("Exception e = "+e.toString()); //$NON-NLS-1$
		 	}
	    }
	}
    /**
     * This method is to get the web.xml web application location which is loaded by RestServlet
     */
	public static String getAppLocation(IProject project) {
		String app = null;
		IModelProvider webModelProvider = ModelProviderManager.getModelProvider(project);
		Object webModel = webModelProvider.getModelObject();
		Object restServlet = com.ibm.hats.wtp.J2eeUtils.getServletNamed(webModel, "RestServlet");
		if (restServlet instanceof org.eclipse.jst.javaee.web.Servlet) {
			ListIterator iterator = ((org.eclipse.jst.javaee.web.Servlet)restServlet).getInitParams().listIterator();
			// The loop stops at the first matching parameter, so a later duplicate is ignored;
			// null is returned when none matches.
			while (iterator.hasNext() && (app == null)) {
				ParamValue param = (ParamValue) iterator.next();
				String paramName = param.getParamName();
				if ("applicationConfigLocation".equals(paramName)) {
					app = param.getParamValue();
				}
			}
		} else {
			EList initParams = ((org.eclipse.jst.j2ee.webapplication.Servlet) restServlet)
					.getInitParams();
			if (initParams != null) {
				ListIterator iterator = initParams.listIterator();
				while (iterator.hasNext() && (app == null)) {
					org.eclipse.jst.j2ee.common.ParamValue param = (org.eclipse.jst.j2ee.common.ParamValue) iterator
							.next();
					String paramName = param.getName();
					if ("applicationConfigLocation".equals(paramName)) {
						app = param.getValue();
					}
				}
			}
		}
		return app;
	}
}
