// Stand-in for the message-set core model (com.ibm.etools.msg.coremodel) of the message-set tooling, not on any public registry: only the members this project calls.
package com.ibm.etools.msg.coremodel.resource.mxsd;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.ENamedElement;

/**
 * Names model objects in schema app-info: the default name of a class or feature is its
 * model name, and the name written to the app-info ("forward") is the same name, so reading
 * ("backward") maps it back unchanged.
 */
public class MXSDNamingService {
	private static final MXSDNamingService INSTANCE = new MXSDNamingService();

	protected MXSDNamingService() {
	}

	public static MXSDNamingService getInstance() {
		return INSTANCE;
	}

	/** A feature's or class's name, an object's class name, or the string itself. */
	public String getDefaultName(Object object) {
		if (object == null) return null;
		if (object instanceof String) return (String) object;
		if (object instanceof ENamedElement) return ((ENamedElement) object).getName();
		if (object instanceof EObject) return ((EObject) object).eClass().getName();
		return object.getClass().getName();
	}

	public String getMappedNameForward(Object object) {
		return getDefaultName(object);
	}

	public String getMappedNameBackward(String name) {
		return name;
	}
}
