// Stand-in for the type descriptor model of the tooling (com.ibm.etools.typedescriptor), not on any public registry: only the members this project calls.
package com.ibm.etools.typedescriptor.impl;

import com.ibm.etools.typedescriptor.AggregateInstanceTD;
import com.ibm.etools.typedescriptor.SimpleInstanceTD;
import com.ibm.etools.typedescriptor.StringTD;
import com.ibm.etools.typedescriptor.TypeDescriptor;
import com.ibm.etools.typedescriptor.TypeDescriptorFactory;
import com.ibm.etools.typedescriptor.TypeDescriptorPackage;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * Builds the package model by hand on the first init and registers it under its namespace URI. The
 * accessor attribute is typed as a plain Java object here, whereas EMF models the AccessorValue
 * enumerator as an enum type.
 */
public class TypeDescriptorPackageImpl extends EPackageImpl implements TypeDescriptorPackage {
	private static TypeDescriptorPackageImpl instance;

	private TypeDescriptorPackageImpl() {
		super(eNS_URI, new TypeDescriptorFactoryImpl());
	}

	public static synchronized TypeDescriptorPackage init() {
		if (instance != null) return instance;
		instance = new TypeDescriptorPackageImpl();
		instance.setName("typedescriptor"); //$NON-NLS-1$
		instance.setNsPrefix("typedescriptor"); //$NON-NLS-1$
		instance.setNsURI(eNS_URI);
		EcorePackage ecore = EcorePackage.eINSTANCE;
		EClass td = instance.eclass("TypeDescriptor", TypeDescriptor.class, null, true); //$NON-NLS-1$
		instance.attribute(td, "offset", ecore.getEString()); //$NON-NLS-1$
		instance.attribute(td, "contentSize", ecore.getEString()); //$NON-NLS-1$
		instance.attribute(td, "size", ecore.getEString()); //$NON-NLS-1$
		instance.attribute(td, "accessor", ecore.getEJavaObject()); //$NON-NLS-1$
		instance.attribute(td, "attributeInBit", ecore.getEBooleanObject()); //$NON-NLS-1$
		EClass simple = instance.eclass("SimpleInstanceTD", SimpleInstanceTD.class, td, false); //$NON-NLS-1$
		EReference shared = EcoreFactory.eINSTANCE.createEReference();
		shared.setName("sharedType"); //$NON-NLS-1$
		shared.setEType(td);
		simple.getEStructuralFeatures().add(shared);
		instance.eclass("AggregateInstanceTD", AggregateInstanceTD.class, td, false); //$NON-NLS-1$
		EClass string = instance.eclass("StringTD", StringTD.class, td, false); //$NON-NLS-1$
		instance.attribute(string, "nickname", ecore.getEString()); //$NON-NLS-1$
		EPackage.Registry.INSTANCE.put(eNS_URI, instance);
		return instance;
	}

	private EClass eclass(String name, Class instanceClass, EClass superType, boolean isAbstract) {
		EClass c = EcoreFactory.eINSTANCE.createEClass();
		c.setName(name);
		c.setInstanceClass(instanceClass);
		c.setAbstract(isAbstract);
		if (superType != null) c.getESuperTypes().add(superType);
		getEClassifiers().add(c);
		return c;
	}

	private void attribute(EClass c, String name, org.eclipse.emf.ecore.EClassifier type) {
		EAttribute a = EcoreFactory.eINSTANCE.createEAttribute();
		a.setName(name);
		a.setEType(type);
		c.getEStructuralFeatures().add(a);
	}

	EClass getEClass(String name) {
		return (EClass) getEClassifier(name);
	}

	public TypeDescriptorFactory getTypeDescriptorFactory() {
		return (TypeDescriptorFactory) getEFactoryInstance();
	}
}
