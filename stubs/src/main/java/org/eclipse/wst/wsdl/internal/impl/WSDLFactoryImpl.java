// Stand-in for the Eclipse WST WSDL EMF model (org.eclipse.wst.wsdl), not on Maven Central: only the members this project calls; the WSDL parts are kept by WSDL4J objects.
package org.eclipse.wst.wsdl.internal.impl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.wst.wsdl.Definition;
import org.eclipse.wst.wsdl.Part;
import org.eclipse.wst.wsdl.Types;
import org.eclipse.wst.wsdl.WSDLFactory;
import org.eclipse.wst.wsdl.XSDSchemaExtensibilityElement;

public class WSDLFactoryImpl extends EFactoryImpl implements WSDLFactory {
	public WSDLFactoryImpl() {
		super();
	}

	public EObject create(EClass eClass) {
		String name = eClass.getName();
		if ("Definition".equals(name)) return createDefinition(); //$NON-NLS-1$
		if ("Types".equals(name)) return createTypes(); //$NON-NLS-1$
		if ("Part".equals(name)) return createPart(); //$NON-NLS-1$
		if ("XSDSchemaExtensibilityElement".equals(name)) return createXSDSchemaExtensibilityElement(); //$NON-NLS-1$
		// Message, Operation and the other WSDL classes end here, unlike WST, whose factory
		// creates them all.
		throw new IllegalArgumentException("The class '" + name + "' is not a valid classifier"); //$NON-NLS-1$ //$NON-NLS-2$
	}

	public Definition createDefinition() {
		return new DefinitionImpl();
	}

	public Types createTypes() {
		return new TypesImpl();
	}

	public Part createPart() {
		return new PartImpl();
	}

	public XSDSchemaExtensibilityElement createXSDSchemaExtensibilityElement() {
		return new XSDSchemaExtensibilityElementImpl();
	}
}
