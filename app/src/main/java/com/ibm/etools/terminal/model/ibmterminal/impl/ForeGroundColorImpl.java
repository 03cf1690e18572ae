/*
 * Implements a foreground colour element that adds a primitive light flag, at feature ID 4, to the
 * inherited colour attributes. The reflective switches cover the parent's IDs 0 to 3 (invertMatch,
 * optional, positionReference, color) plus light. eInverseRemove clears the position reference at
 * ID 2 when the other side detaches it. setLight clears the cached hash before notifying, and
 * equals and hashCode each extend the inherited result with light.
 */
package com.ibm.etools.terminal.model.ibmterminal.impl;

import com.ibm.etools.terminal.model.ibmterminal.ForeGroundColor;
import com.ibm.etools.terminal.model.ibmterminal.IBMTerminalPackage;
import com.ibm.etools.terminal.model.ibmterminal.PositionReference;
import com.ibm.etools.terminal.model.ibmterminal.RecoColorType;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

public class ForeGroundColorImpl extends AttribColorImpl implements ForeGroundColor {
	public static final String copyright = "Licensed Materials - Property of IBM AIMCSFM00 5724T07 (C) Copyright IBM Corp. 2005, 2008 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	/**
	 * This is a primitive with default false, so it can never be null and counts as set only when
	 * true.
	 */
	protected static final boolean LIGHT_EDEFAULT = false;
	protected boolean light = LIGHT_EDEFAULT;

	protected ForeGroundColorImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return IBMTerminalPackage.eINSTANCE.getForeGroundColor();
	}

	public boolean isLight() {
		return light;
	}

	public void setLight(boolean newLight) {
		boolean oldLight = light;
		light = newLight;
		hashCode = 0;
		// The old and new values are passed as primitives, so listeners get boolean values rather
		// than boxed ones.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldLight, light));
	}

	/**
	 * Only ID 2 has its own inverse handling. The reference is cleared through the basic setter so
	 * that its notification joins msgs. Other non-negative IDs go to the dynamic handler, and
	 * negative IDs clear the container.
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 2 :
					return basicSetPositionReference(null, msgs);
				default :
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				return getInvertMatch();
			case 1 :
				return getOptional();
			case 2 :
				return getPositionReference();
			case 3 :
				return getColor();
			case 4 :
				// The value is boxed into the shared Boolean constants because eGet returns
				// Object.
				return isLight() ? Boolean.TRUE : Boolean.FALSE;
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				setInvertMatch((Boolean) newValue);
				return;
			case 1 :
				setOptional((Boolean) newValue);
				return;
			case 2 :
				setPositionReference((PositionReference) newValue);
				return;
			case 3 :
				setColor((RecoColorType) newValue);
				return;
			case 4 :
				// newValue is unboxed here, so a null value throws NullPointerException, since the
				// primitive field cannot hold null.
				setLight((Boolean) newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				setInvertMatch(INVERT_MATCH_EDEFAULT);
				return;
			case 1 :
				setOptional(OPTIONAL_EDEFAULT);
				return;
			case 2 :
				setPositionReference((PositionReference) null);
				return;
			case 3 :
				setColor(COLOR_EDEFAULT);
				return;
			case 4 :
				setLight(LIGHT_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				return INVERT_MATCH_EDEFAULT == null ? invertMatch != null : !INVERT_MATCH_EDEFAULT.equals(invertMatch);
			case 1 :
				return OPTIONAL_EDEFAULT == null ? optional != null : !OPTIONAL_EDEFAULT.equals(optional);
			case 2 :
				return positionReference != null;
			case 3 :
				// color is compared by identity with its default, not with equals.
				return color != COLOR_EDEFAULT;
			case 4 :
				return light != LIGHT_EDEFAULT;
		}
		return eDynamicIsSet(eFeature);
	}

	public String toString() {
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (light: "); //$NON-NLS-1$
		result.append(light);
		result.append(')');
		return result.toString();
	}

	
	/**
	 * The result is true only when the inherited equals holds and the other object is a
	 * ForeGroundColor with the same light value. Null fails the instanceof test.
	 */
	public boolean equals(Object object) {
		boolean rc = false;
		if (super.equals(object) && object instanceof ForeGroundColor) {
			ForeGroundColor fgColor = (ForeGroundColor) object;
			if ( fgColor.isLight() == light) {
				rc = true;
			}
		}
		return rc;
	}
	
	private int getHC(Object o) {
		return o == null ? 0 : o.hashCode();
	}
	
	/**
	 * Cached in the inherited field; Boolean hashes are fixed non-zero values (1231 for true, 1237
	 * for false), so the sum is rarely zero, and setLight clears the cache.
	 */
	public int hashCode() {
		int hash = hashCode;
		if (hash == 0) {
			// The Boolean wrapper is created only to take its hash, which is the same as the hash
			// of the shared constant. The wrapper is not kept.
			hash = super.hashCode() + new Boolean(light).hashCode();
			hashCode = hash;
		}
		return hash;
	}


} //ForeGroundColorImpl
