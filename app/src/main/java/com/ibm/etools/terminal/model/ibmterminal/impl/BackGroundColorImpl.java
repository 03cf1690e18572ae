/*
 * Background color attribute in the terminal model, with no fields of its own beyond those of the
 * color attribute it extends. EMF's reflective calls map a feature to an index from 0 to 3 (invert
 * match, optional, position reference, color), and each switch routes that index to the typed
 * accessor, passing any other feature to the dynamic handlers.
 */
package com.ibm.etools.terminal.model.ibmterminal.impl;

import com.ibm.etools.terminal.model.ibmterminal.BackGroundColor;
import com.ibm.etools.terminal.model.ibmterminal.IBMTerminalPackage;
import com.ibm.etools.terminal.model.ibmterminal.PositionReference;
import com.ibm.etools.terminal.model.ibmterminal.RecoColorType;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Back Ground Color</b></em>'.
 * <!-- end-user-doc -->
 */
public class BackGroundColorImpl extends AttribColorImpl implements BackGroundColor {
	public static final String copyright = "Licensed Materials - Property of Example AIMCSFM00 5724T07 (C) Copyright Example Corp. 2005, 2008 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	protected BackGroundColorImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		// Binds instances to the background color class in the package registry, so feature
		// indexes are resolved against that class's feature list.
		return IBMTerminalPackage.eINSTANCE.getBackGroundColor();
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		// A non-negative ID names one of this object's own features; only the position reference
		// at index 2 is cleared here, and its notification is added to msgs instead of being sent
		// at once.
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 2:
					return basicSetPositionReference(null, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		// A negative ID refers to the containing object, so this object is detached from its
		// container.
		return eBasicSetContainer(null, featureID, msgs);
	}

	@Override
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return getInvertMatch();
			case 1:
				return getOptional();
			case 2:
				return getPositionReference();
			case 3:
				return getColor();
		}
		return eDynamicGet(eFeature, resolve);
	}

	@Override
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setInvertMatch((Boolean)newValue);
				return;
			case 1:
				setOptional((Boolean)newValue);
				return;
			case 2:
				setPositionReference((PositionReference)newValue);
				return;
			case 3:
				setColor((RecoColorType)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	@Override
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setInvertMatch(INVERT_MATCH_EDEFAULT);
				return;
			case 1:
				setOptional(OPTIONAL_EDEFAULT);
				return;
			case 2:
				// Unsetting the position reference stores null, which matches the null test eIsSet
				// uses for it.
				setPositionReference((PositionReference)null);
				return;
			case 3:
				setColor(COLOR_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	@Override
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				// Handles a null default: with a null default any non-null value counts as set;
				// otherwise equals decides.
				return INVERT_MATCH_EDEFAULT == null ? invertMatch != null : !INVERT_MATCH_EDEFAULT.equals(invertMatch);
			case 1:
				return OPTIONAL_EDEFAULT == null ? optional != null : !OPTIONAL_EDEFAULT.equals(optional);
			case 2:
				return positionReference != null;
			case 3:
				// Compared by identity, so the color counts as set whenever it is a different
				// object from the default.
				return color != COLOR_EDEFAULT;
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * <!-- begin-user-doc --> Compares 2 instances. <!-- end-user-doc -->
	 */
	@Override
	public boolean equals(Object object) {
		if (object == this) {
			return true;
		}

		boolean rc = false;

		// The parent comparison must hold and the other object must also be a background color, so
		// this returns false for a plain color attribute even with the same values.
		if (super.equals(object) && object instanceof BackGroundColor) {
			rc = true;
		}

		return rc;
	}

	/**
	 * <!-- begin-user-doc --> Hashcode for this instance. <!-- end-user-doc -->
	 */
	@Override
	public int hashCode() {
		int hash = hashCode;

		// Zero marks the cache as empty, so a parent hash that is itself zero is worked out again
		// on every call.
		if (hash == 0) {
			hash = super.hashCode();
			hashCode = hash;
		}

		return hash;
	}

} //BackGroundColorImpl
