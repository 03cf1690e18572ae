/*
 * Aid key input in the macro model: it adds no fields of its own and reuses the position reference
 * (feature 0) and string value (feature 1) inherited from MacroInputImpl. The reflective methods
 * route those two feature numbers to the inherited accessors, and equality and hashing defer to
 * the superclass apart from a type check.
 */
package com.ibm.etools.terminal.model.ibmterminal.impl;

import com.ibm.etools.terminal.model.ibmterminal.IBMTerminalPackage;
import com.ibm.etools.terminal.model.ibmterminal.MacroAidkeyInput;
import com.ibm.etools.terminal.model.ibmterminal.PositionReference;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;

public class MacroAidkeyInputImpl extends MacroInputImpl implements MacroAidkeyInput {
	public static final String copyright =
		"Licensed Materials - Property of IBM "
			+ "AIMCSFM00 5724T07 "
			+ "(C) Copyright IBM Corp. 2005, 2008 "
			+ "All Rights Reserved. "
			+ "US Government Users Restricted Rights - "
			+ "Use, duplication or disclosure restricted by "
			+ "GSA ADP Schedule Contract with IBM Corp.";

	protected MacroAidkeyInputImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return IBMTerminalPackage.eINSTANCE.getMacroAidkeyInput();
	}

	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		// Detaching through feature 0 clears the contained position reference without notifying it
		// back; a negative id means this object's own container is releasing it.
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 0:
					return basicSetPositionReference(null, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		else {
			return eBasicSetContainer(null, featureID, msgs);
		}
	}

	/**
	 * resolve is not consulted because neither feature here goes through proxy resolution; unknown
	 * numbers go to the dynamic store.
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return getPositionReference();
			case 1:
				return getValue();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setPositionReference((PositionReference)newValue);
				return;
			case 1:
				setValue((String)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setPositionReference((PositionReference)null);
				return;
			case 1:
				setValue(VALUE_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * The position reference counts as set when non-null, the value when it differs from
	 * VALUE_EDEFAULT, compared with equals unless that default is null.
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return positionReference != null;
			case 1:
				return VALUE_EDEFAULT == null ? value != null : !VALUE_EDEFAULT.equals(value);
		}
		return eDynamicIsSet(eFeature);
	}

	public boolean equals(Object object) {
		if (object == this) {
			return true;
		}
		boolean rc = false;
		// Requires both the superclass field match and that the other object is a
		// MacroAidkeyInput.
		if (super.equals(object) && object instanceof MacroAidkeyInput) {
			rc = true;
		}
		return rc;
	}

	/**
	 * Uses the cached superclass hash, with 0 meaning not computed yet. The setters clear it, so the
	 * value is refreshed after changes.
	 */
	public int hashCode() {
		int hash = hashCode;
		// A hash that computes to 0 looks the same as one not yet computed, so it is recalculated
		// on each call.
		if (hash == 0) {
			hash = super.hashCode();
			hashCode = hash;
		}
		return hash;
	}
}
