/*
 * Creates a servlet and its URL mappings in the web deployment descriptor of the project held in
 * the data model. It reads the name, class, display name, description, startup order, init
 * parameters, ID and URL patterns from IAddServletDataModelProperties keys. The work runs in a
 * runnable passed to the model provider's modify call and branches on whether the model object is
 * a Java EE WebApp or the older J2EE web application. Both branches build the servlet, add it to
 * the web app and then add one mapping per URL pattern. They differ in how they store the text
 * fields, the class name and the ID.
 */
package com.ibm.hats.wtp.operations;

import java.lang.reflect.InvocationTargetException;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jst.j2ee.common.CommonFactory;
import org.eclipse.jst.j2ee.internal.common.XMLResource;
import org.eclipse.jst.j2ee.model.IModelProvider;
import org.eclipse.jst.j2ee.model.ModelProviderManager;
import org.eclipse.jst.j2ee.webapplication.ServletType;
import org.eclipse.jst.j2ee.webapplication.WebapplicationFactory;
import org.eclipse.jst.javaee.core.Description;
import org.eclipse.jst.javaee.core.DisplayName;
import org.eclipse.jst.javaee.core.JavaeeFactory;
import org.eclipse.jst.javaee.core.ParamValue;
import org.eclipse.jst.javaee.core.UrlPatternType;
import org.eclipse.jst.javaee.web.Servlet;
import org.eclipse.jst.javaee.web.ServletMapping;
import org.eclipse.jst.javaee.web.WebApp;
import org.eclipse.jst.javaee.web.WebFactory;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

public class AddServletDataModelOperation extends AbstractDataModelOperation {
	private static final String COPYRIGHT = "\u00a9 Copyright Example Corp. 2007, 2013.";

	public AddServletDataModelOperation(IDataModel model) {
		super(model);
	}

	protected IStatus performExecute(IProgressMonitor monitor)
		throws ExecutionException, CoreException, InvocationTargetException {
		
		final IProject project = (IProject)model.getProperty("IProjectDataModelProperties.project");

		IModelProvider webModel = ModelProviderManager.getModelProvider(project);

		webModel.modify(new Runnable() {
			public void run() {

				IModelProvider writableModel = ModelProviderManager.getModelProvider(project);
				Object modelObject = writableModel.getModelObject();
				if (modelObject instanceof WebApp) {
				
					Servlet servlet = WebFactory.eINSTANCE.createServlet();
	
					servlet.setServletName(model.getStringProperty("IAddServletDataModelProperties.name"));
	
					String temp = model.getStringProperty("IAddServletDataModelProperties.displayName");
					// Blank values are skipped: a display name of "   " trims to length zero and
					// adds no DisplayName element, so the descriptor gets none rather than an
					// empty one.
					if (temp != null && temp.trim().length() > 0) {
						DisplayName displayName = JavaeeFactory.eINSTANCE.createDisplayName();
						displayName.setValue(temp);
						servlet.getDisplayNames().add(displayName);
					}
	
					temp = model.getStringProperty("IAddServletDataModelProperties.description");
					if (temp != null && temp.trim().length() > 0) {
						Description description = JavaeeFactory.eINSTANCE.createDescription();
						description.setValue(temp);
						servlet.getDescriptions().add(description);
					}
	
					// The load order is written only when loadOnStartup is true, so with the
					// provider defaults (false and -1) the servlet gets no load-on-startup value.
					// The property is cast to Integer, so it must hold an Integer.
					if (model.getBooleanProperty("IAddServletDataModelProperties.loadOnStartup")) {
						servlet.setLoadOnStartup((Integer)model.getProperty("IAddServletDataModelProperties.loadOrder"));
					}
	
					servlet.setServletClass(model.getStringProperty("IAddServletDataModelProperties.className"));
	
					Properties initParams = (Properties)model.getProperty("IAddServletDataModelProperties.initParams");
					if (initParams != null) {
						// Each key of the Properties object becomes one init-param. Their order
						// follows the Properties enumeration, which need not match the order in
						// which the entries were put.
						Enumeration keys = initParams.keys();
						while (keys.hasMoreElements()) {
							String name = (String)keys.nextElement();
							String value = (String)initParams.get(name);
	
							ParamValue paramValue = JavaeeFactory.eINSTANCE.createParamValue();
							paramValue.setParamName(name);
							paramValue.setParamValue(value);
							servlet.getInitParams().add(paramValue);
						}
					}
					
					servlet.setId(model.getStringProperty("IAddServletDataModelProperties.id"));
					
					// The servlet is added to the web app before its mappings are built, and each
					// mapping refers to it only by servlet name.
					WebApp webApp = (WebApp)modelObject;
					webApp.getServlets().add(servlet);
	
					// Builds one ServletMapping per URL string. A list holding "/a" and "/b"
					// yields two mappings with one pattern each, and an empty list (the provider
					// default) yields none.
					List urlMappings = (List)model.getProperty("IAddServletDataModelProperties.urlMappings");
					if (urlMappings != null) {
						Iterator iterator = urlMappings.iterator();
						while (iterator.hasNext()) {
							String urlMapping = (String)iterator.next();
							ServletMapping mapping = WebFactory.eINSTANCE.createServletMapping();
							mapping.setServletName(servlet.getServletName());
	
							UrlPatternType urlPatternType = JavaeeFactory.eINSTANCE.createUrlPatternType();
							urlPatternType.setValue(urlMapping);
							mapping.getUrlPatterns().add(urlPatternType);
	
							webApp.getServletMappings().add(mapping);
						}
					}
				} else {
					// In the J2EE branch the display name and description are set directly, with
					// no blank check, so an empty string is stored as given.
					org.eclipse.jst.j2ee.webapplication.Servlet servlet = WebapplicationFactory.eINSTANCE.createServlet();
					
					servlet.setDisplayName(model.getStringProperty("IAddServletDataModelProperties.displayName"));
					servlet.setServletName(model.getStringProperty("IAddServletDataModelProperties.name"));
					servlet.setDescription(model.getStringProperty("IAddServletDataModelProperties.description"));
			
					if (model.getBooleanProperty("IAddServletDataModelProperties.loadOnStartup")) {
						servlet.setLoadOnStartup((Integer)model.getProperty("IAddServletDataModelProperties.loadOrder"));
					}
			
					// The class name is carried by a ServletType set as the servlet's web type,
					// not by a field on the servlet itself.
					ServletType servletType = WebapplicationFactory.eINSTANCE.createServletType();
					servletType.setClassName(model.getStringProperty("IAddServletDataModelProperties.className"));
					servlet.setWebType(servletType);
			
					Properties initParams = (Properties)model.getProperty("IAddServletDataModelProperties.initParams");
					if (initParams != null) {
						Enumeration keys = initParams.keys();
						while (keys.hasMoreElements()) {
							String name = (String) keys.nextElement();
							String value = (String) initParams.get(name);
			
							org.eclipse.jst.j2ee.common.ParamValue paramValue = CommonFactory.eINSTANCE.createParamValue();
							paramValue.setName(name);
							paramValue.setValue(value);
							servlet.getInitParams().add(paramValue);
						}
					}

					org.eclipse.jst.j2ee.webapplication.WebApp webApp = (org.eclipse.jst.j2ee.webapplication.WebApp) modelObject;
					webApp.getServlets().add(servlet);

					// The servlet must already be in the web app here: eResource() returns the
					// resource of the containing object, and a servlet that is not yet attached
					// has none. The ID is then recorded on that XML resource, not on the servlet.
					XMLResource aResource = (XMLResource) servlet.eResource();
					aResource.setID(servlet, model.getStringProperty("IAddServletDataModelProperties.id"));
					List urlMappings = (List)model.getProperty("IAddServletDataModelProperties.urlMappings");
					if (urlMappings != null) {
						Iterator iterator = urlMappings.iterator();
						while (iterator.hasNext()) {
							String urlMapping = (String)iterator.next();
							org.eclipse.jst.j2ee.webapplication.ServletMapping mapping = WebapplicationFactory.eINSTANCE.createServletMapping();
							// Mappings in this model hold both a reference to the servlet object
							// and its name.
							mapping.setServlet(servlet);
							mapping.setName(servlet.getServletName());
							
							mapping.setUrlPattern(urlMapping);
	
							webApp.getServletMappings().add(mapping);
						}
					}
				}
			}
		},
		null);

		// OK status is returned whichever branch ran.
		return OK_STATUS;
	}

}
