/*
 * postExecute makes two edits to the project's web deployment descriptor. The first gives the
 * servlet named "action" the ID "StrutsServlet". The second makes sure the servlet named
 * "EntryPortlet" is mapped to the "entry" URL pattern and loads on startup with order 1. Each edit
 * runs inside the model provider's modify call, fetches the model again there, and branches on
 * whether the servlet is a Java EE object or an older J2EE webapplication object. If the servlet
 * is missing, that edit returns without changes.
 */
package com.ibm.hats.studio.portlet.legacy;

import com.ibm.hats.studio.portlet.WebDDConversionOperation;
import com.ibm.hats.wtp.J2eeUtils;

import java.util.ListIterator;

import org.eclipse.core.resources.IProject;
import org.eclipse.jst.j2ee.internal.common.XMLResource;
import org.eclipse.jst.j2ee.model.IModelProvider;
import org.eclipse.jst.j2ee.model.ModelProviderManager;
import org.eclipse.jst.javaee.core.JavaeeFactory;
import org.eclipse.jst.javaee.core.UrlPatternType;
import org.eclipse.jst.javaee.web.Servlet;
import org.eclipse.jst.javaee.web.ServletMapping;
import org.eclipse.jst.javaee.web.WebApp;

public class LegacyWebDDConversionOperation extends WebDDConversionOperation {

	public static final String Copyright = "© Copyright IBM Corp. 2007, 2013."; //$NON-NLS-1$

	public LegacyWebDDConversionOperation(IProject project) {
		super(project);
	}

	protected void postExecute() {
		addStrutsServletID();
		fixEntryPortletMapping();
	}

	protected void addStrutsServletID() {
		IModelProvider webModel = ModelProviderManager
				.getModelProvider(project);

		webModel.modify(new Runnable() {
			public void run() {
				IModelProvider writableModel = ModelProviderManager
						.getModelProvider(project);

				Object modelObject = writableModel.getModelObject();

				Object servlet = J2eeUtils.getServletNamed(modelObject,
						"action");

				if (servlet == null)
					return;

				// A Java EE servlet carries its ID directly. In the older model, the ID is set
				// through the XML resource that contains the servlet.
				if (servlet instanceof Servlet) {
					((Servlet) servlet)
							.setId("StrutsServlet");

				} else {
					XMLResource aResource = ((XMLResource) ((org.eclipse.jst.j2ee.webapplication.Servlet) servlet)
							.eResource());
					aResource
							.setID(
									((org.eclipse.jst.j2ee.webapplication.Servlet) servlet),
									"StrutsServlet");
				}
			}
		}, null);
	}

	protected void fixEntryPortletMapping() {
		IModelProvider webModel = ModelProviderManager
				.getModelProvider(project);

		webModel.modify(new Runnable() {
			public void run() {
				IModelProvider writableModel = ModelProviderManager
						.getModelProvider(project);

				Object modelObject = writableModel.getModelObject(); // Get
																		// webApp
																		// model

				Object entryPortlet = J2eeUtils.getServletNamed(modelObject,
						"EntryPortlet");

				if (entryPortlet == null)
					return;

				if (entryPortlet instanceof Servlet) {

					Servlet tempEntryPortlet = (Servlet) entryPortlet;

					ServletMapping entryPortletMapping = null;
					// The loop stops at the first mapping whose servlet name matches, so any later
					// mapping for the same servlet is left untouched.
					ListIterator iterator = (((WebApp) modelObject)
							.getServletMappings()).listIterator();
					while (iterator.hasNext() && entryPortletMapping == null) {
						ServletMapping mapping = (ServletMapping) iterator
								.next();
						if (mapping.getServletName().equals(
								tempEntryPortlet.getServletName())) {
							entryPortletMapping = mapping;
						}
					}
					if (entryPortletMapping != null) {
						iterator = entryPortletMapping.getUrlPatterns()
								.listIterator(); // EList of URLPatterns
						// "entry" is added only when no existing pattern equals it exactly.
						// Running the fix twice therefore adds no duplicate, and the other
						// patterns are kept.
						boolean found = false;
						while (iterator.hasNext() && !found) {
							UrlPatternType patternType = (UrlPatternType) iterator
									.next();
							found = ("entry"
									.equals(patternType.getValue())) ? true
									: false;
						}

						if (!found) {
							UrlPatternType newPatternType = JavaeeFactory.eINSTANCE
									.createUrlPatternType();
							newPatternType
									.setValue("entry");
							entryPortletMapping.getUrlPatterns().add(
									newPatternType);
						}
					}
					// Fix load-on-statup
					Integer loadOnStartup = tempEntryPortlet
							.getLoadOnStartup();
					// A missing or different startup order, for example 0 or 5, is replaced by 1.
					if (loadOnStartup == null
							|| loadOnStartup.intValue() != 1) {
						tempEntryPortlet
								.setLoadOnStartup(new Integer(
										1));
					}
				} else {
					org.eclipse.jst.j2ee.webapplication.Servlet tempEntryPortlet = (org.eclipse.jst.j2ee.webapplication.Servlet) entryPortlet;
					// Fix servlet-mapping
					org.eclipse.jst.j2ee.webapplication.ServletMapping mapping = (((org.eclipse.jst.j2ee.webapplication.WebApp) modelObject)
							.getServletMapping(tempEntryPortlet));
					if (mapping != null
							&& mapping.getUrlPattern().indexOf(
									"entry") == -1)
						mapping
								.setUrlPattern("entry");

					// Fix load-on-statup
					Integer loadOnStartup = tempEntryPortlet
							.getLoadOnStartup();
					if (loadOnStartup == null
							|| loadOnStartup.intValue() != 1) {
						tempEntryPortlet
								.setLoadOnStartup(new Integer(
										1));
					}
				}
			}
		}, null);
	}
}
