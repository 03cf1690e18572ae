// Stand-in for the type descriptor model of the tooling (com.ibm.etools.typedescriptor), not on any public registry: only the members this project calls.
package com.ibm.etools.typedescriptor;

import com.ibm.etools.typedescriptor.impl.TypeDescriptorPackageImpl;

import org.eclipse.emf.ecore.EPackage;

public interface TypeDescriptorPackage extends EPackage {
	String eNS_URI = "http:///com/ibm/etools/typedescriptor.ecore"; //$NON-NLS-1$
	TypeDescriptorPackage eINSTANCE = TypeDescriptorPackageImpl.init();

	TypeDescriptorFactory getTypeDescriptorFactory();
}
