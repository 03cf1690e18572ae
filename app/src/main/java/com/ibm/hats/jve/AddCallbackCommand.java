/*
 * Wraps, as one editor command, adding a widgetSelected callback to a widget bean. execute
 * resolves the SelectionListener class in the edit domain's resource set, then finds the model
 * class's event for that listener and its event set decorator. It looks up
 * widgetSelected(SelectionEvent) and attaches that method as a callback on the model.
 */
package com.ibm.hats.jve;

import java.util.ArrayList;

import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.jem.internal.beaninfo.BeanEvent;
import org.eclipse.jem.internal.beaninfo.EventSetDecorator;
import org.eclipse.jem.internal.beaninfo.core.Utilities;
import org.eclipse.jem.internal.instantiation.base.IJavaObjectInstance;
import org.eclipse.jem.java.JavaClass;
import org.eclipse.jem.java.Method;
import org.eclipse.ve.internal.cde.core.EditDomain;
import org.eclipse.ve.internal.cde.emf.EMFEditDomainHelper;
import org.eclipse.ve.internal.java.core.JavaBeanEventUtilities;
import org.eclipse.ve.internal.propertysheet.common.commands.CommandWrapper;

class AddCallbackCommand extends CommandWrapper {

	/* The name of the method represented by the added callback */
	private static final String	WIDGET_SELECTED_METHOD_NAME = "widgetSelected"; //$NON-NLS-1$
	/* The fully-qualified name of the argument for the callback method */
	private static final String	SELECTION_EVENT_CLASS_NAME = "org.eclipse.swt.events.SelectionEvent"; //$NON-NLS-1$
	/* The fully-qualified name of the interface for which the callback is defined. */
	private static final String	SELECTION_LISTENER_CLASS_NAME = "org.eclipse.swt.events.SelectionListener"; //$NON-NLS-1$
	
	// Model
	private IJavaObjectInstance				model;
	private ResourceSet				resourceSet;

	protected EditDomain			domain;

	/**
	 * Constructor for AddCallbackCommand.
	 */
	public AddCallbackCommand(EditDomain domain, IJavaObjectInstance model) {
		super();
		this.domain = domain;
		this.model = model;
		// The resource set is taken once here and later used to resolve the listener class by
		// name.
		resourceSet = EMFEditDomainHelper.getResourceSet(domain);
	}

	public void execute() {

		JavaClass ownerClass = null;
		JavaClass listener = null;
		
		// The model's EMF class is cast to JavaClass, so the model must be an instance of a Java
		// bean class.
		ownerClass = (JavaClass) model.eClass();
		listener = Utilities.getJavaClass(SELECTION_LISTENER_CLASS_NAME,resourceSet);
		BeanEvent beanEvent = JavaBeanEventUtilities.getEvent(ownerClass, listener, null);
		EventSetDecorator evSetDecorator = Utilities.getEventSetDecorator(beanEvent);
		ArrayList argTypes = new ArrayList();
		// The parameter type is given by fully qualified name so the lookup matches the single
		// SelectionEvent parameter.
		argTypes.add(SELECTION_EVENT_CLASS_NAME);
		Method callbackMethod = listener.getMethod(WIDGET_SELECTED_METHOD_NAME, argTypes);
		JavaBeanEventUtilities.addCallback(model, evSetDecorator, callbackMethod);
	}

	protected boolean prepare() {
		// Reports the command as ready without checking anything beforehand.
		return true;
	}
}
