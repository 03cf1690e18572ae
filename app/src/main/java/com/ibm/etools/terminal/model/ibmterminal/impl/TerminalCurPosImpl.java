/*
 * Holds one optional contained position reference beside the inherited invert-match and optional
 * flags, served to reflective access as feature IDs 0 to 2. Replacing the reference detaches the
 * old child, attaches the new one, stores the field and then dispatches every queued notification
 * at once. Equality adds the reference to the superclass comparison, and the hash is rebuilt on
 * each call rather than cached.
 */
package com.ibm.etools.terminal.model.ibmterminal.impl;

import com.ibm.etools.terminal.model.ibmterminal.IBMTerminalPackage;
import com.ibm.etools.terminal.model.ibmterminal.PositionReference;
import com.ibm.etools.terminal.model.ibmterminal.TerminalCurPos;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>Terminal Cur Pos</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.ibm.etools.terminal.model.ibmterminal.impl.TerminalCurPosImpl#getPositionReference <em>Position Reference</em>}</li>
 * </ul>
 */
public class TerminalCurPosImpl extends TerminalRecoDescImpl implements TerminalCurPos {
	public static final String copyright =
		  "Licensed Materials - Property of Northwind Ltd. " + "AIMCSFM00 5724T07 (C) Copyright Northwind Ltd. 2005, 2008 All Rights Reserved. " +
		  "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule " +
		  "Contract with Northwind Ltd.";

	/**
	 * The cached value of the '{@link #getPositionReference() <em>Position Reference</em>}' containment reference.
	 * @see #getPositionReference()
	 */
	protected PositionReference positionReference = null;

	protected TerminalCurPosImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return IBMTerminalPackage.eINSTANCE.getTerminalCurPos();
	}

	@Override
	public PositionReference getPositionReference() {
		return positionReference;
	}

	/**
	 * Stores the child and queues a SET but leaves container links alone; setPositionReference and
	 * eInverseRemove handle that side. No hash cache exists to clear, since hashCode recomputes
	 * each time.
	 */
	public NotificationChain basicSetPositionReference(PositionReference newPositionReference, NotificationChain msgs) {
		PositionReference oldPositionReference = positionReference;
		positionReference = newPositionReference;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 2, oldPositionReference, newPositionReference);
			// The first notification starts the chain; later ones join it.
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	@Override
	public void setPositionReference(PositionReference newPositionReference) {
		// Compares by identity: setting the same object again only sends a SET with identical old
		// and new values and changes no container.
		if (newPositionReference != positionReference) {
			NotificationChain msgs = null;
			if (positionReference != null)
				msgs = ((InternalEObject)positionReference).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 2, null, msgs);
			if (newPositionReference != null)
				msgs = ((InternalEObject)newPositionReference).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 2, null, msgs);
			msgs = basicSetPositionReference(newPositionReference, msgs);
			// Dispatch waits until both ends are consistent.
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, newPositionReference, newPositionReference));
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		// Non-negative IDs mean a child of this object is leaving, so only the field is cleared;
		// negative IDs concern this object's own container.
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 2:
					return basicSetPositionReference(null, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	@Override
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		// IDs 0 and 1 come from the superclass; anything unmatched goes to dynamic storage.
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return getInvertMatch();
			case 1:
				return getOptional();
			case 2:
				return getPositionReference();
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
				setPositionReference((PositionReference)null);
				return;
		}
		eDynamicUnset(eFeature);
	}

	@Override
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return INVERT_MATCH_EDEFAULT == null ? invertMatch != null : !INVERT_MATCH_EDEFAULT.equals(invertMatch);
			case 1:
				return OPTIONAL_EDEFAULT == null ? optional != null : !OPTIONAL_EDEFAULT.equals(optional);
			case 2:
				// The reference counts as set whenever non-null.
				return positionReference != null;
		}
		return eDynamicIsSet(eFeature);
	}

	@Override
	public boolean equals(Object object) {
		if (object == this) return true;
		boolean rc = false;
		// After the superclass agrees, two null references match; otherwise the other reference's
		// equals decides.
		if (super.equals(object) && (object instanceof TerminalCurPos)) {
			TerminalCurPos pos = (TerminalCurPos) object;
			rc = (pos.getPositionReference() == null
					? getPositionReference() == null
					: pos.getPositionReference().equals(getPositionReference()));
		}
		return rc;
	}

	private int getHC(Object o) {
		return (o == null) ? 0 : o.hashCode();
	}

	/**
	 * The hash is computed on each call, so it follows the current position reference.
	 */
	@Override
	public int hashCode() {
		// Example: inherited hash 12 with a reference hashing 5 gives 17; with no reference it
		// stays 12.
		int hash = super.hashCode()
				+ getHC(positionReference);
		return hash;
	}

} //TerminalCurPosImpl
