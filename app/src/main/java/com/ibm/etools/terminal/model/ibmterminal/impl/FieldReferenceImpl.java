/*
 * Implements a field reference: a position reference extended with two nullable strings, ref and
 * pattern, at feature IDs 0 and 1. The reflective methods handle only those two IDs and pass any
 * other ID to the dynamic fallback. The setters reset the hashCode cache, which is an inherited
 * field, before sending an EMF SET notification. Both equals and hashCode combine the inherited
 * result with pattern and ref, so two references match only when the inherited part and both
 * strings match.
 */
package com.ibm.etools.terminal.model.ibmterminal.impl;

import com.ibm.etools.terminal.model.ibmterminal.FieldReference;
import com.ibm.etools.terminal.model.ibmterminal.IBMTerminalPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

public class FieldReferenceImpl extends PositionReferenceImpl implements FieldReference {
	public static final String copyright = "Licensed Materials - Property of IBM AIMCSFM00 5724T07 (C) Copyright IBM Corp. 2005, 2008 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	/**
	 * Both defaults are null, so eIsSet reports a string as set exactly when it is non-null, and
	 * eUnset puts null back.
	 */
	protected static final String REF_EDEFAULT = null;
	protected String ref = REF_EDEFAULT;
	protected static final String PATTERN_EDEFAULT = null;
	protected String pattern = PATTERN_EDEFAULT;

	protected FieldReferenceImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return IBMTerminalPackage.eINSTANCE.getFieldReference();
	}

	public String getRef() {
		return ref;
	}

	public void setRef(String newRef) {
		String oldRef = ref;
		ref = newRef;
		// Clearing the inherited cache makes the next hashCode call include the new ref.
		hashCode = 0;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldRef, ref));
	}

	public String getPattern() {
		return pattern;
	}

	public void setPattern(String newPattern) {
		String oldPattern = pattern;
		pattern = newPattern;
		hashCode = 0;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldPattern, pattern));
	}

	/**
	 * Only IDs 0 and 1 are handled here. resolve has no effect on these plain strings and is only
	 * passed on to eDynamicGet.
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				return getRef();
			case 1 :
				return getPattern();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				setRef((String) newValue);
				return;
			case 1 :
				setPattern((String) newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				setRef(REF_EDEFAULT);
				return;
			case 1 :
				setPattern(PATTERN_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				return REF_EDEFAULT == null ? ref != null : !REF_EDEFAULT.equals(ref);
			case 1 :
				return PATTERN_EDEFAULT == null ? pattern != null : !PATTERN_EDEFAULT.equals(pattern);
		}
		return eDynamicIsSet(eFeature);
	}

	public String toString() {
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (ref: "); //$NON-NLS-1$
		result.append(ref);
		result.append(", pattern: "); //$NON-NLS-1$
		result.append(pattern);
		result.append(')');
		return result.toString();
	}

	/**
	 * The inherited equals must hold first. Then pattern and ref are compared, with null equal
	 * only to null. For example, two references with equal inherited parts, both patterns null and
	 * both refs "A" are equal.
	 */
	public boolean equals(Object object) {
		if (object == this) {
			return true;
		}
		
		boolean rc = false;
		if (super.equals(object) && object instanceof FieldReference) {
			FieldReference fr = (FieldReference) object;
			rc = fr.getPattern() == null ? getPattern() == null : fr.getPattern().equals(getPattern());
			rc &= fr.getRef() == null ? getRef() == null : fr.getRef().equals(getRef());
		}
		return rc;	
	}
	
	/**
	 * Null-tolerant hash: a null value contributes 0 to the sum.
	 */
	private int getHC(Object o) {
		return o == null ? 0 : o.hashCode();
	}
	
	public int hashCode() {
		int hash = hashCode;
		if (hash == 0) {
			// setRef and setPattern reset the cache; a sum of zero is recomputed each call.
			hash = super.hashCode() + getHC(pattern) + getHC(ref);
			hashCode = hash;
		}
		return hash;
	}
	

}
//FieldReferenceImpl
