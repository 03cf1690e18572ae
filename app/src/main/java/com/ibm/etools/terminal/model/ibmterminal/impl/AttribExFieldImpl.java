package com.ibm.etools.terminal.model.ibmterminal.impl;

import com.ibm.etools.terminal.model.ibmterminal.AttribExField;
import com.ibm.etools.terminal.model.ibmterminal.IBMTerminalPackage;
import com.ibm.etools.terminal.model.ibmterminal.PositionReference;
import com.ibm.etools.terminal.model.ibmterminal.RecoHighlightType;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * 
 * An implementation of the model object '<em><b>Attrib Ex Field</b></em>'.
 *
 * <!-- begin-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.terminal.model.ibmterminal.impl.AttribExFieldImpl#isDoubleByte <em>Double Byte</em>}</li>
 *   <li>{@link com.ibm.etools.terminal.model.ibmterminal.impl.AttribExFieldImpl#getHighlight <em>Highlight</em>}</li>
 * </ul>
 * </p>
 * <!-- end-user-doc -->
 * @generated
 */
public class AttribExFieldImpl extends TerminalAttribImpl implements AttribExField {
	public static final String copyright = "Licensed Materials - Property of Example Corp. AIMCSFM00 5724T07 (C) Copyright Example Corp. 2005, 2008 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	/**
	 * The default value of the '{@link #isDoubleByte() <em>Double Byte</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isDoubleByte()
	 * @generated
	 * @ordered
	 */
	protected static final boolean DOUBLE_BYTE_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isDoubleByte() <em>Double Byte</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isDoubleByte()
	 * @generated
	 * @ordered
	 */
	protected boolean doubleByte = DOUBLE_BYTE_EDEFAULT;

	/**
	 * The default value of the '{@link #getHighlight() <em>Highlight</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getHighlight()
	 * @generated
	 * @ordered
	 */
	protected static final RecoHighlightType HIGHLIGHT_EDEFAULT = RecoHighlightType.NORMAL_LITERAL;

	/**
	 * The cached value of the '{@link #getHighlight() <em>Highlight</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getHighlight()
	 * @generated
	 * @ordered
	 */
	protected RecoHighlightType highlight = HIGHLIGHT_EDEFAULT;

	protected AttribExFieldImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return IBMTerminalPackage.eINSTANCE.getAttribExField();
	}

	public boolean isDoubleByte() {
		return doubleByte;
	}

	public void setDoubleByte(boolean newDoubleByte) {
		boolean oldDoubleByte = doubleByte;
		doubleByte = newDoubleByte;
		hashCode = 0;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldDoubleByte, doubleByte));
	}

	public RecoHighlightType getHighlight() {
		return highlight;
	}

	public void setHighlight(RecoHighlightType newHighlight) {
		RecoHighlightType oldHighlight = highlight;
		highlight = newHighlight == null ? HIGHLIGHT_EDEFAULT : newHighlight;
		hashCode = 0;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldHighlight, highlight));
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
				return isDoubleByte() ? Boolean.TRUE : Boolean.FALSE;
			case 4:
				return getHighlight();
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
				setDoubleByte(((Boolean)newValue).booleanValue());
				return;
			case 4:
				setHighlight((RecoHighlightType)newValue);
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
				setDoubleByte(DOUBLE_BYTE_EDEFAULT);
				return;
			case 4:
				setHighlight(HIGHLIGHT_EDEFAULT);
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
				return doubleByte != DOUBLE_BYTE_EDEFAULT;
			case 4:
				return highlight != HIGHLIGHT_EDEFAULT;
		}
		return eDynamicIsSet(eFeature);
	}

	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (doubleByte: "); //$NON-NLS-1$
		result.append(doubleByte);
		result.append(", highlight: "); //$NON-NLS-1$
		result.append(highlight);
		result.append(')');
		return result.toString();
	}
	
	public boolean equals(Object object) {
		if (object == this) return true;
		boolean rc = false;
		if (super.equals(object) && object instanceof AttribExField) {
			AttribExField field = (AttribExField) object;
			rc = field.getHighlight() == null ? 
					this.getHighlight() == null : 
						field.getHighlight().equals(this.getHighlight());
			rc &= field.isDoubleByte() == this.isDoubleByte();
		}
		return rc;
	}

	private int getHC(Object o) {
		return o == null ? 0 : o.hashCode();
	}

	public int hashCode() {
		int hash = hashCode;
		if (0 == hash) {
			hash = super.hashCode() +
			   getHC(highlight) +
			   (new Boolean(doubleByte)).hashCode();
			hashCode = hash;
		}
		return hash;
	}

} //AttribExFieldImpl
