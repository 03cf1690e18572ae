/*
 * Stand-in for org.eclipse.emf.ecore.sdo.util.SDOUtil of the EMF SDO component (org.eclipse.emf.ecore.sdo),
 * which no Maven repository serves. Only the members the project calls, and the adapters from EMF
 * classifiers and features to SDO types and properties.
 * Needs commonj.sdo and org.eclipse.emf.ecore on the class path.
 */
package org.eclipse.emf.ecore.sdo.util;

import commonj.sdo.Property;
import commonj.sdo.Type;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.sdo.EDataObject;
import org.eclipse.emf.ecore.sdo.impl.DynamicEDataObjectImpl;
import org.eclipse.emf.ecore.sdo.impl.EClassifierType;
import org.eclipse.emf.ecore.sdo.impl.EStructuralFeatureProperty;

public final class SDOUtil {

	private SDOUtil() {
	}

	/**
	 * Creates an instance of the class through its package's factory; the package is expected to
	 * use DynamicEDataObjectImpl.FactoryImpl (or another factory that makes EDataObjects). A
	 * package without such a factory still gets a DynamicEDataObjectImpl.
	 */
	public static EDataObject create(EClass eClass) {
		EObject o = null;
		if (eClass.getEPackage() != null && eClass.getEPackage().getEFactoryInstance() != null) {
			o = eClass.getEPackage().getEFactoryInstance().create(eClass);
		}
		if (!(o instanceof EDataObject)) {
			o = new DynamicEDataObjectImpl(eClass);
		}
		return (EDataObject) o;
	}

	public static Type adaptType(EClassifier eClassifier) {
		return eClassifier == null ? null : new EClassifierType(eClassifier);
	}

	public static Property adaptProperty(EStructuralFeature eStructuralFeature) {
		return eStructuralFeature == null ? null : new EStructuralFeatureProperty(eStructuralFeature);
	}
}
