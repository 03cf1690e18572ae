/*
 * Adds one servlet filter to the project's web deployment descriptor, built from the data model's
 * name, class name, display name and description. The change runs inside the model provider's
 * modify call, where the runnable reopens the provider to get the model root and branches on its
 * type. A Java EE WebApp root gets a javaee Filter, and any other root is treated as the older
 * J2EE WebApp. No search for an existing filter of the same name is made, so running twice with
 * the same name adds two filters.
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
import org.eclipse.jst.javaee.core.Description;
import org.eclipse.jst.javaee.core.DisplayName;
import org.eclipse.jst.javaee.core.JavaeeFactory;
import org.eclipse.jst.javaee.web.Filter;
import org.eclipse.jst.javaee.web.WebApp;
import org.eclipse.jst.javaee.web.WebFactory;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

public class AddFilterDataModelOperation extends AbstractDataModelOperation {

    private final static String COPYRIGHT = "\u00a9 Copyright Example Corp. 2007, 2013.";

    public AddFilterDataModelOperation(IDataModel model) {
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
		// The root is either the newer javaee WebApp or the older J2EE WebApp, and each needs its
		// own factory and setters.
		Object modelObject = writableModel.getModelObject();

		if (modelObject instanceof WebApp) {

		    // create the filter
		    Filter filter = WebFactory.eINSTANCE.createFilter();
		    filter
			    .setFilterName(model
				    .getStringProperty("IAddFilterDataModelProperties.name"));
		    filter.setFilterClass(model
			    .getStringProperty("IAddFilterDataModelProperties.className"));
		    String temp = model
			    .getStringProperty("IAddFilterDataModelProperties.displayName");
		    // In the Java EE model the display name is a list element, so a null or
		    // whitespace-only value such as "  " adds no DisplayName at all.
		    if (temp != null && temp.trim().length() > 0) {
			DisplayName displayName = JavaeeFactory.eINSTANCE
				.createDisplayName();
			displayName.setValue(temp);
			filter.getDisplayNames().add(displayName);
		    }
		    temp = model
			    .getStringProperty("IAddFilterDataModelProperties.description");
		    // The description follows the same rule, so the provider's default of "" leaves the
		    // filter with no Description element.
		    if (temp != null && temp.trim().length() > 0) {
			Description description = JavaeeFactory.eINSTANCE
				.createDescription();
			description.setValue(temp);
			filter.getDescriptions().add(description);
		    }

		    // add to the model
		    WebApp webApp = (WebApp) modelObject;
		    webApp.getFilters().add(filter);
		} else {
		    // create the filter
		    org.eclipse.jst.j2ee.webapplication.Filter filter = WebapplicationFactory.eINSTANCE
			    .createFilter();
		    filter
			    .setName(model
				    .getStringProperty("IAddFilterDataModelProperties.name"));
		    // Here the values are passed straight through without a blank check, so an empty
		    // description is stored as an empty string.
		    filter
			    .setDisplayName(model
				    .getStringProperty("IAddFilterDataModelProperties.displayName"));
		    filter
			    .setDescription(model
				    .getStringProperty("IAddFilterDataModelProperties.description"));
		    filter
			    .setFilterClassName(model
				    .getStringProperty("IAddFilterDataModelProperties.className"));

		    // add to the model
		    org.eclipse.jst.j2ee.webapplication.WebApp webApp = (org.eclipse.jst.j2ee.webapplication.WebApp) modelObject;
		    // Any root that is not a javaee WebApp is cast to the J2EE type, and a root of a third
		    // type would throw ClassCastException inside the runnable.
		    webApp.getFilters().add(filter);
		}

	    }
	}, null);

	// OK is returned whichever branch ran.
	return OK_STATUS;
    }

}
