/*
 * Stand-in piece of the EMF SDO component (org.eclipse.emf.ecore.sdo), which no Maven repository serves:
 * an EMF structural feature seen as an SDO Property. Needs commonj.sdo and org.eclipse.emf.ecore on the
 * class path.
 */
package org.eclipse.emf.ecore.sdo.impl;

import commonj.sdo.Property;
import commonj.sdo.Type;

import java.util.Collections;
import java.util.List;

import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.sdo.util.SDOUtil;

public class EStructuralFeatureProperty implements Property {

	private final EStructuralFeature feature;

	public EStructuralFeatureProperty(EStructuralFeature feature) {
		this.feature = feature;
	}

	public EStructuralFeature getEStructuralFeature() {
		return feature;
	}

	public String getName() {
		return feature.getName();
	}

	public Type getType() {
		return feature.getEType() == null ? null : SDOUtil.adaptType(feature.getEType());
	}

	public boolean isMany() {
		return feature.isMany();
	}

	public boolean isContainment() {
		return feature instanceof EReference && ((EReference) feature).isContainment();
	}

	public Type getContainingType() {
		return feature.getEContainingClass() == null ? null : SDOUtil.adaptType(feature.getEContainingClass());
	}

	public Object getDefault() {
		return feature.getDefaultValue();
	}

	public boolean isReadOnly() {
		return !feature.isChangeable();
	}

	public Property getOpposite() {
		if (feature instanceof EReference && ((EReference) feature).getEOpposite() != null)
			return SDOUtil.adaptProperty(((EReference) feature).getEOpposite());
		return null;
	}

	public List getAliasNames() {
		return Collections.EMPTY_LIST;
	}

	public boolean isNullable() {
		Class c = feature.getEType() == null ? null : feature.getEType().getInstanceClass();
		return feature.isUnsettable() || c == null || !c.isPrimitive();
	}

	public boolean isOpenContent() {
		return false;
	}

	public List getInstanceProperties() {
		return Collections.EMPTY_LIST;
	}

	public Object get(Property property) {
		return null;
	}

	public boolean equals(Object o) {
		return o instanceof EStructuralFeatureProperty && ((EStructuralFeatureProperty) o).feature == feature;
	}

	public int hashCode() {
		return feature.hashCode();
	}

	public String toString() {
		return getName();
	}
}
