/*
 * Edits a web project's deployment descriptor as a workspace operation. execute asks the project's
 * model provider to run a modification that does three things: it sets the display name to the
 * project name, removes the servlet named EntryServlet with its mappings, and removes every filter
 * and filter mapping named CompressionFilter. Two model shapes are handled: the Java EE WebApp,
 * and, for any other model object, the older webapplication WebApp. After the modification call
 * returns, postExecute runs as a hook that subclasses may override; here it does nothing.
 */
package com.ibm.hats.studio.portlet;

import com.ibm.hats.wtp.J2eeUtils;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.util.EList;
import org.eclipse.jst.j2ee.model.IModelProvider;
import org.eclipse.jst.j2ee.model.ModelProviderManager;
import org.eclipse.jst.javaee.core.DisplayName;
import org.eclipse.jst.javaee.core.JavaeeFactory;
import org.eclipse.jst.javaee.web.Filter;
import org.eclipse.jst.javaee.web.FilterMapping;
import org.eclipse.jst.javaee.web.Servlet;
import org.eclipse.jst.javaee.web.ServletMapping;
import org.eclipse.jst.javaee.web.WebApp;
import org.eclipse.ui.actions.WorkspaceModifyOperation;

public class WebDDConversionOperation extends WorkspaceModifyOperation {
	public static final String Copyright = "\u00a9 Copyright IBM Corp. 2007, 2013.";
	protected IProject project;
	protected String displayName;

	public WebDDConversionOperation(IProject project) {
		super();
		this.project = project;
	}

	protected void execute(IProgressMonitor monitor) throws CoreException,
			InvocationTargetException, InterruptedException {

		IModelProvider webModel = ModelProviderManager.getModelProvider(project);

		// All descriptor edits happen inside this Runnable, which the provider runs as its
		// modification; null is passed as the second argument.
		webModel.modify(new Runnable() {

			public void run() {

				// The provider is fetched again inside the Runnable, and its model object is the
				// one edited.
				IModelProvider writableModel = ModelProviderManager
						.getModelProvider(project);
				Object modelObject = writableModel.getModelObject();
				if (modelObject instanceof WebApp) {
					WebApp webApp = (WebApp) modelObject;
					// update display name
					DisplayName displayName = null;
					// The first existing display name element is reused if the list has one;
					// otherwise a new element is created. Either way its value becomes the project
					// name.
					List displayNames = webApp.getDisplayNames();

					if (!displayNames.isEmpty()) {
						displayName = (DisplayName) displayNames.get(0);
					} else {
						displayName = JavaeeFactory.eINSTANCE
								.createDisplayName();
					}
					displayName.setValue(project.getName());
					webApp.getDisplayNames().add(displayName);

					Servlet servlet = (Servlet) J2eeUtils.getServletNamed(webApp,
							"EntryServlet");
					// remove EntryServlet
					if (servlet != null) {
						// Mappings are removed through the ListIterator so the list can shrink
						// while it is walked. Every mapping whose servlet name equals
						// EntryServlet's is dropped before the servlet itself is removed.
						ListIterator iterator = webApp.getServletMappings()
								.listIterator();
						while (iterator.hasNext()) {
							ServletMapping servletMapping = (ServletMapping) iterator
									.next();
							// Null entries in the mapping list are skipped.
							if (servletMapping != null
									&& servletMapping.getServletName()
											.equals(servlet.getServletName())) {
								iterator.remove();
							}
						}
						webApp.getServlets().remove(servlet);
					}

					// remove filter/filtermapping
					ListIterator iterator = webApp.getFilterMappings()
							.listIterator();
					// Filter mappings are matched on the filter name they hold and removed in
					// place through the iterator; the filters themselves are removed in the second
					// loop below.
					while (iterator.hasNext()) {
						FilterMapping fMapping = (FilterMapping) iterator
								.next();
						if (fMapping.getFilterName().equals("CompressionFilter")) {
							iterator.remove();
						}
					}

					iterator = webApp.getFilters().listIterator();
					while (iterator.hasNext()) {
						Filter filter = (Filter) iterator.next();
						if (filter.getFilterName().equals("CompressionFilter")) {
							iterator.remove();
						}
					}
				} else {
					// Any model object that is not a Java EE WebApp is cast to the older
					// webapplication WebApp. That API offers setDisplayName, getServletNamed and
					// getServletMapping directly.
					org.eclipse.jst.j2ee.webapplication.WebApp webApp = (org.eclipse.jst.j2ee.webapplication.WebApp) modelObject;

					webApp.setDisplayName(project.getName());
					// remove EntryServlet
					org.eclipse.jst.j2ee.webapplication.Servlet servlet = webApp
							.getServletNamed("EntryServlet");
					if (servlet != null) {
						// getServletMapping returns a single mapping for the servlet, so this
						// branch removes at most that one mapping before removing the servlet.
						org.eclipse.jst.j2ee.webapplication.ServletMapping servletMapping = webApp
								.getServletMapping(servlet);
						if (servletMapping != null) {
							webApp.getServletMappings().remove(servletMapping);
						}
						webApp.getServlets().remove(servlet);
					}

					// Matches are collected while iterating and then removed with removeAll after
					// the loop. The same list is cleared and reused for the filters. Mappings are
					// matched through mapping.getFilter().getName(), the filter each mapping
					// refers to.
					List removingList = new ArrayList();
					EList filterMappings = webApp.getFilterMappings();
					Iterator it = filterMappings.iterator();
					while (it.hasNext()) {
						org.eclipse.jst.j2ee.webapplication.FilterMapping mapping = (org.eclipse.jst.j2ee.webapplication.FilterMapping) it
								.next();
						if (mapping.getFilter().getName().equals(
								"CompressionFilter")) {
							removingList.add(mapping);
						}
					}
					filterMappings.removeAll(removingList);
					removingList.clear();

					EList filters = webApp.getFilters();
					it = filters.iterator();
					while (it.hasNext()) {
						org.eclipse.jst.j2ee.webapplication.Filter filter = (org.eclipse.jst.j2ee.webapplication.Filter) it
								.next();
						if (filter.getName().equals("CompressionFilter")) {
							removingList.add(filter);
						}
					}
					filters.removeAll(removingList);
				}
			}
		}, null);

		// Called after modify returns, as the last step of execute.
		postExecute();
	}

	public void setDisplayName(String name) {
		this.displayName = name;
	}

	/**
	 * Empty hook; subclasses override it to add work after the descriptor edits.
	 */
	protected void postExecute() {
	}
}
