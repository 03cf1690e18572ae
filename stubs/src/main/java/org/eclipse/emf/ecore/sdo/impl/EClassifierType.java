/*
 * Stand-in piece of the EMF SDO component (org.eclipse.emf.ecore.sdo), which no Maven repository serves:
 * an EMF classifier seen as an SDO Type. Needs commonj.sdo and org.eclipse.emf.ecore on the class path.
 */
package org.eclipse.emf.ecore.sdo.impl;

import commonj.sdo.Property;
import commonj.sdo.Type;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.sdo.util.SDOUtil;

/**
 * Wraps an EMF classifier as an SDO Type and answers name, URI, instance class, properties and
 * base types from that classifier, adapting features and supertypes through SDOUtil. A classifier
 * that is not an EClass counts as a data type with no properties. isOpen and isSequenced are fixed
 * at false, aliases and instance properties are always empty, and get always returns null.
 */
public class EClassifierType implements Type {

	private final EClassifier classifier;

	public EClassifierType(EClassifier classifier) {
		this.classifier = classifier;
	}

	public EClassifier getEClassifier() {
		return classifier;
	}

	public String getName() {
		return classifier.getName();
	}

	public String getURI() {
		return classifier.getEPackage() == null ? null : classifier.getEPackage().getNsURI();
	}

	public Class getInstanceClass() {
		return classifier.getInstanceClass();
	}

	public boolean isInstance(Object object) {
		return classifier.isInstance(object);
	}

	public List getProperties() {
		return adapt(classifier instanceof EClass ? ((EClass) classifier).getEAllStructuralFeatures() : Collections.EMPTY_LIST);
	}

	public Property getProperty(String propertyName) {
		if (!(classifier instanceof EClass))
			return null;
		EStructuralFeature f = ((EClass) classifier).getEStructuralFeature(propertyName);
		return f == null ? null : SDOUtil.adaptProperty(f);
	}

	public boolean isDataType() {
		return !(classifier instanceof EClass);
	}

	public boolean isOpen() {
		return false;
	}

	public boolean isSequenced() {
		return false;
	}

	public boolean isAbstract() {
		return classifier instanceof EClass && ((EClass) classifier).isAbstract();
	}

	public List getBaseTypes() {
		List ret = new ArrayList();
		if (classifier instanceof EClass) {
			for (Iterator it = ((EClass) classifier).getESuperTypes().iterator(); it.hasNext();)
				ret.add(SDOUtil.adaptType((EClassifier) it.next()));
		}
		return ret;
	}

	public List getDeclaredProperties() {
		return adapt(classifier instanceof EClass ? ((EClass) classifier).getEStructuralFeatures() : Collections.EMPTY_LIST);
	}

	public List getAliasNames() {
		return Collections.EMPTY_LIST;
	}

	public List getInstanceProperties() {
		return Collections.EMPTY_LIST;
	}

	public Object get(Property property) {
		return null;
	}

	public boolean equals(Object o) {
		return o instanceof EClassifierType && ((EClassifierType) o).classifier == classifier;
	}

	public int hashCode() {
		return classifier.hashCode();
	}

	public String toString() {
		return getURI() + "#" + getName(); //$NON-NLS-1$
	}

	private static List adapt(List features) {
		List ret = new ArrayList(features.size());
		for (Iterator it = features.iterator(); it.hasNext();)
			ret.add(SDOUtil.adaptProperty((EStructuralFeature) it.next()));
		return ret;
	}
}
