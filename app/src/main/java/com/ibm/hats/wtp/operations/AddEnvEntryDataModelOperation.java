package com.ibm.hats.wtp.operations;

import com.ibm.ejs.models.base.bindings.webappbnd.WebAppBinding;
import com.ibm.ejs.models.base.bindings.webappbnd.WebAppBindingsHelper;
import com.ibm.hats.common.ResourceProvider;
import com.ibm.hats.studio.StudioConstants;

import java.lang.reflect.InvocationTargetException;
import java.util.ListIterator;
import java.util.Random;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jst.j2ee.common.CommonFactory;
import org.eclipse.jst.j2ee.model.IModelProvider;
import org.eclipse.jst.j2ee.model.ModelProviderManager;
import org.eclipse.jst.javaee.core.EjbRef;
import org.eclipse.jst.javaee.core.EjbRefType;
import org.eclipse.jst.javaee.core.EnvEntry;
import org.eclipse.jst.javaee.core.EnvEntryType;
import org.eclipse.jst.javaee.core.JavaeeFactory;
import org.eclipse.jst.javaee.web.WebApp;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Adds an env entry and an EJB reference to the web deployment descriptor, handling both the Java
 * EE WebApp model and the older J2EE webapplication model.
 */
public class AddEnvEntryDataModelOperation extends AbstractDataModelOperation
	implements StudioConstants {

    private final static String COPYRIGHT = "\u00a9 Copyright Example Corp. 2007, 2013.";

    /**
     * Shared across instances so each run draws a new suffix for generated names.
     */
    static private final Random random = new Random();

    public AddEnvEntryDataModelOperation(IDataModel model) {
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

		// Any model object that is not a Java EE WebApp is cast to the older J2EE type, so another
		// type fails here with a ClassCastException.
		if (modelObject instanceof WebApp) {
		    WebApp webApp = (WebApp) modelObject;

		    // One random number is shared by the env entry name and the EJB ref id, so the two
		    // items created in one run carry the same suffix, e.g. -42 and _42.
		    int randomInt = random.nextInt();
		    // create the envEntry
		    addEnvProp(webApp, "HPubEJB2_Reference-" + randomInt);
		    // create the ejbRef
		    addEnvEntry(webApp, "EjbRef_" + randomInt);
		} else {
		    org.eclipse.jst.j2ee.webapplication.WebApp webApp = (org.eclipse.jst.j2ee.webapplication.WebApp) modelObject;

		    int randomInt = random.nextInt();
		    // create the envEntry
		    addEnvProp(webApp, "HPubEJB2_Reference-" + randomInt);
		    // create the ejbRef
		    addEnvEntry(webApp, "EjbRef_" + randomInt);
		}

	    }
	}, null);

	return OK_STATUS;
    }

    /**
     * Reuses an existing env entry whose value equals the "value" property, otherwise creates one
     * under ejbEnvName; either way the chosen name is stored in the hpEntry property.
     */
    private void addEnvProp(Object webApp, String ejbEnvName) {
	// get the envEntry
	String currentProjectName = model
		.getStringProperty("IAddEnvEntryDataModelProperties.value");

	if (webApp instanceof WebApp) {
	    WebApp tempWebApp = (WebApp) webApp;

	    // search existing by value
	    boolean found = false;
	    for (ListIterator iterator = tempWebApp.getEnvEntries()
		    .listIterator(); iterator.hasNext() && !found;) {
		EnvEntry anEntry = (EnvEntry) iterator.next();
		if (anEntry.getEnvEntryValue() != null
			&& anEntry.getEnvEntryValue().equals(currentProjectName)) {
		    found = true;
		    // An existing entry's name replaces the generated one, so repeated runs do not add
		    // duplicates for the same value.
		    ejbEnvName = anEntry.getEnvEntryName();
		}
	    }
	    if (!found) {
		// create the envEntry
		EnvEntry envEntry = JavaeeFactory.eINSTANCE.createEnvEntry();
		envEntry.setEnvEntryName(ejbEnvName);
		envEntry.setEnvEntryValue(currentProjectName);
		envEntry.setEnvEntryType(EnvEntryType.JAVA_LANG_STRING_LITERAL);
		tempWebApp.getEnvEntries().add(envEntry);
	    }

	} else {
	    org.eclipse.jst.j2ee.webapplication.WebApp tempWebApp = (org.eclipse.jst.j2ee.webapplication.WebApp) webApp;

	    // search existing by value
	    boolean found = false;
	    for (ListIterator iterator = tempWebApp
		    .getEnvironmentProperties().listIterator(); iterator
		    .hasNext() && !found;) {
		org.eclipse.jst.j2ee.common.EnvEntry anEntry = (org.eclipse.jst.j2ee.common.EnvEntry) iterator
			.next();
		// As in the Java EE branch, an entry with a null value is skipped.
		if (anEntry.getValue() != null
			&& anEntry.getValue().equals(currentProjectName)) {
		    found = true;
		    ejbEnvName = anEntry.getName();
		}
	    }
	    if (!found) {
		// create the envEntry
		org.eclipse.jst.j2ee.common.EnvEntry envEntry = CommonFactory.eINSTANCE
			.createEnvEntry();
		envEntry.setName(ejbEnvName);
		envEntry.setValue(currentProjectName);
		envEntry.setType(org.eclipse.jst.j2ee.common.EnvEntryType.STRING_LITERAL);
		tempWebApp.getEnvironmentProperties().add(envEntry);
	    }
	}

	// set the HostPublisher envEntry property
	IDataModel dataModel = getDataModel();
	dataModel.setProperty("IAddEnvEntryDataModelProperties.hpEntry",
		ejbEnvName);
    }

    /**
     * Adds an EJB ref and its binding unless an existing ref is already named "ejb/" plus the
     * "name" property.
     */
    private void addEnvEntry(Object webApp, String ejbRefId) {
	String currentProjectName = model
		.getStringProperty("IAddEnvEntryDataModelProperties.value");

	String ejbProjName = model
		.getStringProperty("IAddEnvEntryDataModelProperties.name");

	if (webApp instanceof WebApp) {
	    WebApp tempWebApp = (WebApp) webApp;

	    // search existing by name
	    boolean found = false;
	    for (ListIterator iterator = tempWebApp.getEjbRefs().listIterator(); iterator
		    .hasNext() && !found;) {
		EjbRef aRef = (EjbRef) iterator.next();
		// The match is against the name a new ref is given, "ejb/" plus the "name" property,
		// so a ref this method created is matched on a later run.
		if (("ejb/" + ejbProjName).equals(aRef.getEjbRefName())) {
		    found = true;
		}
	    }
	    if (!found) {
		// create the ejbRef
		EjbRef ejbRef = JavaeeFactory.eINSTANCE.createEjbRef();
		ejbRef.setId(ejbRefId);
		ejbRef.setEjbRefName("ejb/" + ejbProjName);
		ejbRef
			.setRemote("com.ibm.HostPublisher.EJB.HPubEJB2");
		// The link has the form name.jar#name, e.g. "MyEjb.jar#MyEjb" for name "MyEjb".
		ejbRef.setEjbLink(ejbProjName + ".jar#" + ejbProjName);
		ejbRef.setHome("com.ibm.HostPublisher.EJB.HPubEJB2Home");
		ejbRef.setEjbRefType(EjbRefType.SESSION_LITERAL);
		tempWebApp.getEjbRefs().add(ejbRef);

		// Add Binding for EjbRef
		addEjbRefBinding(tempWebApp, ejbRef);
	    }

	} else {
	    org.eclipse.jst.j2ee.webapplication.WebApp tempWebApp = (org.eclipse.jst.j2ee.webapplication.WebApp) webApp;

	    // search existing by name
	    boolean found = false;
	    for (ListIterator iterator = tempWebApp.getEjbRefs().listIterator(); iterator
		    .hasNext() && !found;) {
		org.eclipse.jst.j2ee.common.EjbRef aRef = (org.eclipse.jst.j2ee.common.EjbRef) iterator
			.next();
		if (("ejb/" + ejbProjName).equals(aRef.getName())) {
		    found = true;
		}
	    }
	    if (!found) {
		// create the ejbRef
		org.eclipse.jst.j2ee.common.EjbRef ejbRef = CommonFactory.eINSTANCE
			.createEjbRef();
		// The older model carries the random id in the description.
		ejbRef.setDescription(ejbRefId);
		ejbRef.setName("ejb/" + ejbProjName);
		ejbRef
			.setRemote("com.ibm.HostPublisher.EJB.HPubEJB2");
		ejbRef.setLink(ejbProjName + ".jar#" + ejbProjName);
		ejbRef.setHome("com.ibm.HostPublisher.EJB.HPubEJB2Home");
		ejbRef
			.setType(org.eclipse.jst.j2ee.common.EjbRefType.SESSION_LITERAL);
		tempWebApp.getEjbRefs().add(ejbRef);

		// Add Binding for EjbRef
		addEjbRefBinding(tempWebApp, ejbRef);
	    }
	}
    }

    /**
     * Java EE WebApps get the binding written into ibm-web-bnd.xml; older WebApps get it through
     * the EMF bindings model.
     */
    private void addEjbRefBinding(Object webApp, Object ejbRef) {

	String ejbProjectName = model
		.getStringProperty("IAddEnvEntryDataModelProperties.name");
	// For example, name "MyEjb" gives "com/ibm/HostPublisher/EJB/MyEjb".
	String bindingName = "com/ibm/HostPublisher/EJB/" + ejbProjectName;

	IProject project = (IProject) model
		.getProperty("IProjectDataModelProperties.project");

	if (webApp instanceof WebApp) {

	    // This is a Java EE 5 WebApp, so write the binding directly to the
	    // ibm-web-bnd.xml file
	    createJavaee5EjbBinding(project, ejbProjectName, bindingName);

	} else {

	    // This is not a Java EE 5 WebApp, so use the EMF model

	    // Get the WebApp Binding
	    WebAppBinding webAppBinding = WebAppBindingsHelper
		    .getWebAppBinding((org.eclipse.jst.j2ee.webapplication.WebApp) webApp);

	    // create the ejbRef binding
	    webAppBinding.createEjbRefBinding(
		    (org.eclipse.jst.j2ee.common.EjbRef) ejbRef, bindingName);

	}
    }

    /**
     * Appends an ejb-ref element to the first web-bnd element; nothing is written if the file is
     * absent.
     */
    private void createJavaee5EjbBinding(IProject project,
	    String ejbProjectName, String bindingName) {

	String bindingsPath = "/Web Content/WEB-INF/ibm-web-bnd.xml";

	IFile bindingsFile = project.getFile(bindingsPath);
	if (bindingsFile != null && bindingsFile.exists()) {

	    try {
		Document bindingsDoc = ResourceProvider
			.getDocumentFromStream(bindingsFile.getContents());

		Element bindingsElement = bindingsDoc.createElement("ejb-ref");
		bindingsElement.setAttribute("name", "ejb/" + ejbProjectName);
		bindingsElement.setAttribute("binding-name", bindingName);

		NodeList nl = bindingsDoc.getElementsByTagName("web-bnd");

		// Throws when no web-bnd element exists, and the catch below then leaves the file
		// unchanged.
		Element e = (Element) nl.item(0);
		e.appendChild(bindingsElement);

		bindingsFile.setContents(ResourceProvider
			.getStreamFromDocument(bindingsDoc), true, true,
			new NullProgressMonitor());

	    } catch (Exception ex) {
		// failures while updating the bindings file are ignored
	    }
	}

    }

}
