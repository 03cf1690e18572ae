package com.ibm.etools.terminal.model.ibmterminal.impl;

import com.ibm.etools.terminal.model.ibmterminal.IBMTerminalPackage;
import com.ibm.etools.terminal.model.ibmterminal.PositionReference;
import com.ibm.etools.terminal.model.ibmterminal.TerminalText;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * <!-- begin-user-doc --><!-- end-user-doc -->
 * An implementation of the model object '<em><b>Text</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.terminal.model.ibmterminal.impl.TerminalTextImpl#getNegate <em>Negate</em>}</li>
 *   <li>{@link com.ibm.etools.terminal.model.ibmterminal.impl.TerminalTextImpl#getExactCase <em>Exact Case</em>}</li>
 *   <li>{@link com.ibm.etools.terminal.model.ibmterminal.impl.TerminalTextImpl#getWrap <em>Wrap</em>}</li>
 *   <li>{@link com.ibm.etools.terminal.model.ibmterminal.impl.TerminalTextImpl#getValue <em>Value</em>}</li>
 *   <li>{@link com.ibm.etools.terminal.model.ibmterminal.impl.TerminalTextImpl#getPositionReference <em>Position Reference</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public class TerminalTextImpl extends TerminalRecoDescImpl implements TerminalText {
	/** 
	 * The copyright statement
	 */
	public static final String copyright = "Licensed Materials - Property of IBM AIMCSFM00 5724T07 (C) Copyright IBM Corp. 2005, 2008 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * The default value of the '{@link #getNegate() <em>Negate</em>}' attribute.
	 * <!-- begin-user-doc --><!-- end-user-doc -->
	 * @see #getNegate()
	 * @generated
	 * @ordered
	 */
	protected static final Boolean NEGATE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getNegate() <em>Negate</em>}' attribute.
	 * <!-- begin-user-doc --><!-- end-user-doc -->
	 * @see #getNegate()
	 * @generated
	 * @ordered
	 */
	protected Boolean negate = NEGATE_EDEFAULT;

	/**
	 * The default value of the '{@link #getExactCase() <em>Exact Case</em>}' attribute.
	 * <!-- begin-user-doc --><!-- end-user-doc -->
	 * @see #getExactCase()
	 * @generated
	 * @ordered
	 */
	protected static final Boolean EXACT_CASE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getExactCase() <em>Exact Case</em>}' attribute.
	 * <!-- begin-user-doc --><!-- end-user-doc -->
	 * @see #getExactCase()
	 * @generated
	 * @ordered
	 */
	protected Boolean exactCase = EXACT_CASE_EDEFAULT;

	/**
	 * The default value of the '{@link #getWrap() <em>Wrap</em>}' attribute.
	 * <!-- begin-user-doc --><!-- end-user-doc -->
	 * @see #getWrap()
	 * @generated
	 * @ordered
	 */
	protected static final String WRAP_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getWrap() <em>Wrap</em>}' attribute.
	 * <!-- begin-user-doc --><!-- end-user-doc -->
	 * @see #getWrap()
	 * @generated
	 * @ordered
	 */
	protected String wrap = WRAP_EDEFAULT;

	/**
	 * The default value of the '{@link #getValue() <em>Value</em>}' attribute.
	 * <!-- begin-user-doc --><!-- end-user-doc -->
	 * @see #getValue()
	 * @generated
	 * @ordered
	 */
	protected static final String VALUE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getValue() <em>Value</em>}' attribute.
	 * <!-- begin-user-doc --><!-- end-user-doc -->
	 * @see #getValue()
	 * @generated
	 * @ordered
	 */
	protected String value = VALUE_EDEFAULT;

	/**
	 * The cached value of the '{@link #getPositionReference() <em>Position Reference</em>}' containment reference.
	 * <!-- begin-user-doc --><!-- end-user-doc -->
	 * @see #getPositionReference()
	 * @generated
	 * @ordered
	 */
	protected PositionReference positionReference = null;

	protected TerminalTextImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return IBMTerminalPackage.eINSTANCE.getTerminalText();
	}

	public Boolean getNegate() {
		return negate;
	}

	public void setNegate(Boolean newNegate) {
		Boolean oldNegate = negate;
		negate = newNegate;
		hashCode = 0;
		if (eNotificationRequired())
			eNotify(
				new ENotificationImpl(
					this,
					Notification.SET,
					2,
					oldNegate,
					negate));
	}

	public Boolean getExactCase() {
		return exactCase;
	}

	public void setExactCase(Boolean newExactCase) {
		Boolean oldExactCase = exactCase;
		exactCase = newExactCase;
		hashCode = 0;
		if (eNotificationRequired())
			eNotify(
				new ENotificationImpl(
					this,
					Notification.SET,
					3,
					oldExactCase,
					exactCase));
	}

	public String getWrap() {
		return wrap;
	}

	public void setWrap(String newWrap) {
		String oldWrap = wrap;
		wrap = newWrap;
		hashCode = 0;
		if (eNotificationRequired())
			eNotify(
				new ENotificationImpl(this, Notification.SET, 4, oldWrap, wrap));
	}

	public String getValue() {
		return value;
	}

	public void setValue(String newValue) {
		String oldValue = value;
		value = newValue;
		hashCode = 0;
		if (eNotificationRequired())
			eNotify(
				new ENotificationImpl(
					this,
					Notification.SET,
					5,
					oldValue,
					value));
	}

	public PositionReference getPositionReference() {
		return positionReference;
	}

	public NotificationChain basicSetPositionReference(
		PositionReference newPositionReference,
		NotificationChain msgs) {
		PositionReference oldPositionReference = positionReference;
		positionReference = newPositionReference;
		hashCode = 0;
		if (eNotificationRequired()) {
			ENotificationImpl notification =
				new ENotificationImpl(
					this,
					Notification.SET,
					6,
					oldPositionReference,
					newPositionReference);
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	public void setPositionReference(PositionReference newPositionReference) {
		if (newPositionReference != positionReference) {
			NotificationChain msgs = null;
			// -7 is the opposite-side id of the position reference containment (feature 6)
			if (positionReference != null)
				msgs =
					((InternalEObject) positionReference).eInverseRemove(
						this,
						-7,
						null,
						msgs);
			if (newPositionReference != null)
				msgs =
					((InternalEObject) newPositionReference).eInverseAdd(
						this,
						-7,
						null,
						msgs);
			msgs = basicSetPositionReference(newPositionReference, msgs);
			if (msgs != null)
				msgs.dispatch();
		} else if (eNotificationRequired())
			eNotify(
				new ENotificationImpl(
					this,
					Notification.SET,
					6,
					newPositionReference,
					newPositionReference));
	}

	public NotificationChain eInverseRemove(
		InternalEObject otherEnd,
		int featureID,
		Class baseClass,
		NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 6 :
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
				return getNegate();
			case 3 :
				return getExactCase();
			case 4 :
				return getWrap();
			case 5 :
				return getValue();
			case 6 :
				return getPositionReference();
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
				setNegate((Boolean) newValue);
				return;
			case 3 :
				setExactCase((Boolean) newValue);
				return;
			case 4 :
				setWrap((String) newValue);
				return;
			case 5 :
				setValue((String) newValue);
				return;
			case 6 :
				setPositionReference((PositionReference) newValue);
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
				setNegate(NEGATE_EDEFAULT);
				return;
			case 3 :
				setExactCase(EXACT_CASE_EDEFAULT);
				return;
			case 4 :
				setWrap(WRAP_EDEFAULT);
				return;
			case 5 :
				setValue(VALUE_EDEFAULT);
				return;
			case 6 :
				setPositionReference((PositionReference) null);
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				return INVERT_MATCH_EDEFAULT == null
					? invertMatch != null
					: !INVERT_MATCH_EDEFAULT.equals(invertMatch);
			case 1 :
				return OPTIONAL_EDEFAULT == null ? optional != null : !OPTIONAL_EDEFAULT.equals(optional);
			case 2 :
				return NEGATE_EDEFAULT == null ? negate != null : !NEGATE_EDEFAULT.equals(negate);
			case 3 :
				return EXACT_CASE_EDEFAULT == null ? exactCase != null : !EXACT_CASE_EDEFAULT.equals(exactCase);
			case 4 :
				return WRAP_EDEFAULT == null ? wrap != null : !WRAP_EDEFAULT.equals(wrap);
			case 5 :
				return VALUE_EDEFAULT == null ? value != null : !VALUE_EDEFAULT.equals(value);
			case 6 :
				return positionReference != null;
		}
		return eDynamicIsSet(eFeature);
	}

	public String toString() {
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (negate: ");
		result.append(negate);
		result.append(", exactCase: ");
		result.append(exactCase);
		result.append(", wrap: ");
		result.append(wrap);
		result.append(", value: ");
		result.append(value);
		result.append(')');
		return result.toString();
	}

	public boolean equals(Object object) {
		if (object == this)
			return true;
		boolean rc = false;
		if (super.equals(object) && object instanceof TerminalText) {
			TerminalText text = (TerminalText) object;
			rc = (null == text.getExactCase() ? null == getExactCase() : (text.getExactCase().equals(getExactCase())));
			rc &= (null == text.getNegate() ? null == getNegate() : (text.getNegate().equals(getNegate())));
			rc &=
				(null == text.getPositionReference()
					? null == getPositionReference()
					: (text.getPositionReference().equals(getPositionReference())));
			rc &= (null == text.getValue() ? null == getValue() : (text.getValue().equals(getValue())));
			rc &= (null == text.getWrap() ? null == getWrap() : (text.getWrap().equals(getWrap())));
		}
		return rc;
	}

	private int getHC(Object obj) {
		return (null == obj) ? 0 : obj.hashCode();
	}

	public int hashCode() {
		int hash = hashCode;
		if (0 == hash) {
			hash = super.hashCode() + getHC(exactCase) + getHC(negate);
			hash += getHC(positionReference) + getHC(value);
			hash += getHC(wrap);
			hashCode = hash;
		}
		return hash;
	}

} //TerminalTextImpl
