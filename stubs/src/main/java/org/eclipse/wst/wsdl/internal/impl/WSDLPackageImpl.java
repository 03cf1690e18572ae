// Stand-in for the Eclipse WST WSDL EMF model (org.eclipse.wst.wsdl), not on Maven Central: only the members this project calls; the WSDL parts are kept by WSDL4J objects.
package org.eclipse.wst.wsdl.internal.impl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.impl.EPackageImpl;
import org.eclipse.wst.wsdl.Definition;
import org.eclipse.wst.wsdl.Message;
import org.eclipse.wst.wsdl.Part;
import org.eclipse.wst.wsdl.Types;
import org.eclipse.wst.wsdl.WSDLFactory;
import org.eclipse.wst.wsdl.XSDSchemaExtensibilityElement;
import org.eclipse.wst.wsdl.Operation;
import org.eclipse.wst.wsdl.WSDLPackage;

/** Holds the WSDL classes that other models refer to (Operation and Message). */
public class WSDLPackageImpl extends EPackageImpl implements WSDLPackage {
	private static WSDLPackageImpl instance;

	private EClass operation, message;

	private WSDLPackageImpl() {
		super(eNS_URI, new WSDLFactoryImpl());
	}

	public static synchronized WSDLPackage init() {
		if (instance != null) return instance;
		Object registered = EPackage.Registry.INSTANCE.get(eNS_URI);
		if (registered instanceof WSDLPackageImpl) return instance = (WSDLPackageImpl) registered;
		instance = new WSDLPackageImpl();
		instance.setName(eNAME);
		instance.setNsPrefix(eNS_PREFIX);
		instance.setNsURI(eNS_URI);
		// Operation and Message stay abstract and carry no features here, and the factory cannot
		// create them, unlike the Eclipse WST model, where both are concrete classes with
		// attributes and references.
		instance.operation = instance.eclass("Operation", Operation.class); //$NON-NLS-1$
		instance.message = instance.eclass("Message", Message.class); //$NON-NLS-1$
		instance.eclass("Definition", Definition.class).setAbstract(false); //$NON-NLS-1$
		instance.eclass("Types", Types.class).setAbstract(false); //$NON-NLS-1$
		instance.eclass("Part", Part.class).setAbstract(false); //$NON-NLS-1$
		instance.eclass("XSDSchemaExtensibilityElement", XSDSchemaExtensibilityElement.class).setAbstract(false); //$NON-NLS-1$
		EPackage.Registry.INSTANCE.put(eNS_URI, instance);
		return instance;
	}

	private EClass eclass(String name, Class instanceClass) {
		EClass c = EcoreFactory.eINSTANCE.createEClass();
		c.setName(name);
		c.setInstanceClass(instanceClass);
		c.setInterface(true);
		c.setAbstract(true);
		getEClassifiers().add(c);
		return c;
	}

	public EClass getOperation() { return operation; }
	public EClass getMessage() { return message; }

	public EClass getEClass(String name) {
		return (EClass) getEClassifier(name);
	}

	public WSDLFactory getWSDLFactory() {
		return (WSDLFactory) getEFactoryInstance();
	}
}
