/*
 * Pairs an Application with an id and an Eclipse configuration element, and makes it usable by
 * Eclipse UI through IAdaptable. getAdapter answers only for IWorkbenchAdapter, returning an
 * adapter that labels the object with the wrapped application's name. getName and getDescription
 * also read through the wrapped Application, so they need a non-null one.
 */
package com.ibm.hats.rcp.runtime;

import com.ibm.hats.common.Application;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.model.IWorkbenchAdapter;

public class RcpApplication implements IAdaptable {
	private static final String COPYRIGHT = "© Copyright Example Corp. 2007, 2010."; //$NON-NLS-1$

	protected String id;
	protected IConfigurationElement configElement;
	protected Application application;

	public RcpApplication(Application app, String id, IConfigurationElement configElement) {
		super();
		this.application = app;
		this.id = id;
		this.configElement = configElement;
	}

	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}

	public Object getAdapter(Class c) {
		// The IWorkbenchAdapter class is resolved by name once and cached in
		// workbenchAdapterClass; a new adapter is built on every matching call, and any other
		// requested class gets null.
		if (c.equals((workbenchAdapterClass == null)?(workbenchAdapterClass = loadClass("org.eclipse.ui.model.IWorkbenchAdapter")):workbenchAdapterClass  )) { //$NON-NLS-1$
			return new IWorkbenchAdapter() {
				public Object[] getChildren(Object o) {
					return null;
				}

				public ImageDescriptor getImageDescriptor(Object object) {
					return null;
				}

				// Only RcpApplication instances get a label, and it is their application's name;
				// anything else is labelled with an empty string.
				public String getLabel(Object o) {
					if (o instanceof RcpApplication) {
						RcpApplication rcpApp = (RcpApplication) o;
						return rcpApp.getApplication().getName();
					}
					return ""; //$NON-NLS-1$
				}

				public Object getParent(Object o) {
					return null;
				}
			};
		}
		return null;
	}

	public IConfigurationElement getConfigElement() {
		return configElement;
	}
	public void setConfigElement(IConfigurationElement configElement) {
		this.configElement = configElement;
	}

	public Application getApplication() {
		return application;
	}
	public void setApplication(Application application) {
		this.application = application;
	}

	public String getName(){
		return application.getName();
	}

	public String getDescription(){
		return application.getDescription();
	}

	/**
	 * Filled lazily by the first getAdapter call and reused after that.
	 */
	static Class workbenchAdapterClass;
	
	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			// The ClassNotFoundException becomes the cause of an unchecked NoClassDefFoundError,
			// so callers need not handle a checked exception.
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
		}
	}

}
