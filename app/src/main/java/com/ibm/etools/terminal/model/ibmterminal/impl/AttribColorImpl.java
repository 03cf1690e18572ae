package com.ibm.etools.terminal.model.ibmterminal.impl;

import com.ibm.etools.terminal.model.ibmterminal.AttribColor;
import com.ibm.etools.terminal.model.ibmterminal.IBMTerminalPackage;
import com.ibm.etools.terminal.model.ibmterminal.PositionReference;
import com.ibm.etools.terminal.model.ibmterminal.RecoColorType;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * 
 * An implementation of the model object '<em><b>Attrib Color</b></em>'.
 *
 * <!-- begin-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.terminal.model.ibmterminal.impl.AttribColorImpl#getColor <em>Color</em>}</li>
 * </ul>
 * </p>
 * <!-- end-user-doc -->
 * @generated
 */
public class AttribColorImpl extends TerminalAttribImpl implements AttribColor {
	public static final String copyright = "Licensed Materials - Property of Example Corp. AIMCSFM00 5724T07 (C) Copyright Example Corp. 2005, 2008 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	/**
	 * The default value of the '{@link #getColor() <em>Color</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getColor()
	 * @generated
	 * @ordered
	 */
	protected static final RecoColorType COLOR_EDEFAULT = RecoColorType.BLANK_LITERAL;

	/**
	 * The cached value of the '{@link #getColor() <em>Color</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getColor()
	 * @generated
	 * @ordered
	 */
	protected RecoColorType color = COLOR_EDEFAULT;

	protected AttribColorImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return IBMTerminalPackage.eINSTANCE.getAttribColor();
	}

	public RecoColorType getColor() {
		return color;
	}

	public void setColor(RecoColorType newColor) {
		RecoColorType oldColor = color;
		color = newColor == null ? COLOR_EDEFAULT : newColor;
		hashCode = 0;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldColor, color));
	}

	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 2:
					return basicSetPositionReference(null, msgs);
			}
			return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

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

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setInvertMatch(INVERT_MATCH_EDEFAULT);
				return;
			case 1:
				setOptional(OPTIONAL_EDEFAULT);
				return;
			case 2:
				setPositionReference((PositionReference)null);
				return;
			case 3:
				setColor(COLOR_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return INVERT_MATCH_EDEFAULT == null ? invertMatch != null : !INVERT_MATCH_EDEFAULT.equals(invertMatch);
			case 1:
				return OPTIONAL_EDEFAULT == null ? optional != null : !OPTIONAL_EDEFAULT.equals(optional);
			case 2:
				return positionReference != null;
			case 3:
				return color != COLOR_EDEFAULT;
		}
		return eDynamicIsSet(eFeature);
	}

	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (color: "); //$NON-NLS-1$
		result.append(color);
		result.append(')');
		return result.toString();
	}
	
	public boolean equals(Object object) {
		if (object == this) return true;
		boolean rc = false;
		if (super.equals(object) && object instanceof AttribColor) {
			AttribColor attribColor = (AttribColor) object;
			rc = attribColor.getColor() == null ? 
					this.getColor() == null : 
						attribColor.getColor().equals(this.getColor());
		}
		return rc;
	}

	public int hashCode() {
		int hash = hashCode;
		if (0 == hash) {
			hash = super.hashCode() +
			(color == null ? 0 : color.hashCode());
			hashCode = hash;
		}
		return hash;
	}

} //AttribColorImpl
