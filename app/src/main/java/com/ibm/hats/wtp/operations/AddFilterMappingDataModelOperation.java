/*
 * Adds one filter mapping to the project's web deployment descriptor, tying a filter name to a
 * servlet name, a URL pattern or both. The edit runs inside the model provider's modify runnable,
 * which reopens the provider for the model root and branches on its type. For a Java EE WebApp the
 * mapping stores the filter name as text and is always added, even if no such filter exists. For
 * the older J2EE model the filter must first be found by name, and when it is not found nothing is
 * added, though OK is still returned.
 */
package com.ibm.hats.wtp.operations;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jst.j2ee.model.IModelProvider;
import org.eclipse.jst.j2ee.model.ModelProviderManager;
import org.eclipse.jst.j2ee.webapplication.WebapplicationFactory;
import org.eclipse.jst.javaee.core.JavaeeFactory;
import org.eclipse.jst.javaee.core.UrlPatternType;
import org.eclipse.jst.javaee.web.FilterMapping;
import org.eclipse.jst.javaee.web.WebApp;
import org.eclipse.jst.javaee.web.WebFactory;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

public class AddFilterMappingDataModelOperation extends
	AbstractDataModelOperation {

    private final static String COPYRIGHT = "\u00a9 Copyright Example Corp. 2007, 2013.";

    public AddFilterMappingDataModelOperation(IDataModel model) {
	super(model);
    }

    protected IStatus performExecute(IProgressMonitor monitor)
	    throws ExecutionException, CoreException, InvocationTargetException {
	final IProject project = (IProject) model
		.getProperty("IProjectDataModelProperties.project");

	IModelProvider webModel = ModelProviderManager
		.getModelProvider(project);

	// apply the updates through the model provider
	webModel.modify(new Runnable() {
	    public void run() {
		// open the model root
		IModelProvider writableModel = ModelProviderManager
			.getModelProvider(project);
		Object modelObject = writableModel.getModelObject();

		if (modelObject instanceof WebApp) {

		    // create the filterMapping
		    FilterMapping filterMapping = WebFactory.eINSTANCE
			    .createFilterMapping();
		    String servletName = model
			    .getStringProperty("IAddFilterMappingDataModelProperties.servletName");
		    // A null or whitespace-only servlet name is left out. If the URL pattern is blank too,
		    // the mapping names only its filter.
		    if (servletName != null && servletName.trim().length() > 0)
			filterMapping.getServletNames().add(servletName);
		    String urlPattern = model
			    .getStringProperty("IAddFilterMappingDataModelProperties.urlPattern");
		    if (urlPattern != null && urlPattern.trim().length() > 0) {
			// Java EE URL patterns are list entries wrapped in UrlPatternType objects, not plain
			// strings.
			UrlPatternType urlPatternType = JavaeeFactory.eINSTANCE
				.createUrlPatternType();
			urlPatternType.setValue(urlPattern);
			filterMapping.getUrlPatterns().add(urlPatternType);
		    }
		    filterMapping
			    .setFilterName(model
				    .getStringProperty("IAddFilterMappingDataModelProperties.filterName"));

		    // add to the model
		    WebApp webApp = (WebApp) modelObject;
		    webApp.getFilterMappings().add(filterMapping);
		} else {
		    // add to the model
		    org.eclipse.jst.j2ee.webapplication.WebApp webApp = (org.eclipse.jst.j2ee.webapplication.WebApp) modelObject;

		    // The J2EE mapping refers to the Filter object itself, so the filter is looked up by
		    // name first.
		    org.eclipse.jst.j2ee.webapplication.Filter filter = webApp
			    .getFilterNamed(model
				    .getStringProperty("IAddFilterMappingDataModelProperties.filterName"));
		    // A null lookup means no filter has that name, and the runnable then ends without
		    // changing the model.
		    if (filter != null) {

			// create the filterMapping
			org.eclipse.jst.j2ee.webapplication.FilterMapping filterMapping = WebapplicationFactory.eINSTANCE
				.createFilterMapping();
			String servletName = model
				.getStringProperty("IAddFilterMappingDataModelProperties.servletName");
			// In this model the servlet name and URL pattern are single values, not lists, and
			// blanks are skipped as in the Java EE branch.
			if (servletName != null && servletName.trim().length() > 0)
			    filterMapping.setServletName(servletName);
			String urlPattern = model
				.getStringProperty("IAddFilterMappingDataModelProperties.urlPattern");
			if (urlPattern != null && urlPattern.trim().length() > 0)
			    filterMapping.setUrlPattern(urlPattern);
			// The filter link is set on the mapping before the mapping is added to the web app.
			filterMapping.setFilter(filter);

			webApp.getFilterMappings().add(filterMapping);
		    }
		}
	    }
	}, null);

	// OK is returned even when the J2EE branch added nothing.
	return OK_STATUS;
    }

}
