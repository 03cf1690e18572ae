/*
 * Describes a block of terminal text as a match rule: two nullable flags plus two lists of
 * contained children, position references and terminal strings, on top of the inherited
 * invert-match and optional flags. The lists are created lazily, and every reflective get, set,
 * unset and isSet call maps feature IDs 0 to 5 onto the same fields. Equality ignores the order of
 * list elements, and the hash sums element hashes so it agrees with that. Unlike the
 * single-reference classes, the hash is rebuilt on every call, so setters do not need to clear a
 * cache.
 */
package com.ibm.etools.terminal.model.ibmterminal.impl;

import com.ibm.etools.terminal.model.ibmterminal.IBMTerminalPackage;
import com.ibm.etools.terminal.model.ibmterminal.PositionReference;
import com.ibm.etools.terminal.model.ibmterminal.TerminalBlock;
import com.ibm.etools.terminal.model.ibmterminal.TerminalString;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * An implementation of the model object '<em><b>Terminal Block</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.ibm.etools.terminal.model.ibmterminal.impl.TerminalBlockImpl#getExactCase <em>Exact Case</em>}</li>
 *   <li>{@link com.ibm.etools.terminal.model.ibmterminal.impl.TerminalBlockImpl#getNegate <em>Negate</em>}</li>
 *   <li>{@link com.ibm.etools.terminal.model.ibmterminal.impl.TerminalBlockImpl#getPositionReference <em>Position Reference</em>}</li>
 *   <li>{@link com.ibm.etools.terminal.model.ibmterminal.impl.TerminalBlockImpl#getTerminalString <em>Terminal String</em>}</li>
 * </ul>
 */
public class TerminalBlockImpl extends TerminalRecoDescImpl implements TerminalBlock {
	public static final String copyright =
		  "Licensed Materials - Property of Northwind Ltd. " + "AIMCSFM00 5724T07 (C) Copyright Northwind Ltd. 2005, 2008 All Rights Reserved. " +
		  "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule " +
		  "Contract with Northwind Ltd.";

	/**
	 * The default value of the '{@link #getExactCase() <em>Exact Case</em>}' attribute.
	 * @see #getExactCase()
	 */
	protected static final Boolean EXACT_CASE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getExactCase() <em>Exact Case</em>}' attribute.
	 * @see #getExactCase()
	 */
	protected Boolean exactCase = EXACT_CASE_EDEFAULT;

	/**
	 * The default value of the '{@link #getNegate() <em>Negate</em>}' attribute.
	 * @see #getNegate()
	 */
	protected static final Boolean NEGATE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getNegate() <em>Negate</em>}' attribute.
	 * @see #getNegate()
	 */
	protected Boolean negate = NEGATE_EDEFAULT;

	/**
	 * The cached value of the '{@link #getPositionReference() <em>Position Reference</em>}' containment reference list.
	 * @see #getPositionReference()
	 */
	protected EList positionReference = null;

	/**
	 * The cached value of the '{@link #getTerminalString() <em>Terminal String</em>}' containment reference list.
	 * @see #getTerminalString()
	 */
	protected EList terminalString = null;

	protected TerminalBlockImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return IBMTerminalPackage.eINSTANCE.getTerminalBlock();
	}

	@Override
	public Boolean getExactCase() {
		return exactCase;
	}

	@Override
	public void setExactCase(Boolean newExactCase) {
		Boolean oldExactCase = exactCase;
		exactCase = newExactCase;
		// No cache reset is needed here because hashCode rebuilds its value on each call.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldExactCase, exactCase));
	}

	@Override
	public Boolean getNegate() {
		return negate;
	}

	@Override
	public void setNegate(Boolean newNegate) {
		Boolean oldNegate = negate;
		negate = newNegate;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldNegate, negate));
	}

	@Override
	public EList getPositionReference() {
		if (positionReference == null) {
			// Created on first access, so an untouched block keeps a null field. As a containment
			// list with feature ID 4, adding an element makes this block its container and removes
			// it from any earlier one.
			positionReference = new EObjectContainmentEList(PositionReference.class, this, 4);
		}
		return positionReference;
	}

	@Override
	public EList getTerminalString() {
		if (terminalString == null) {
			// Same lazy rule as the position list, for TerminalString children under feature ID 5.
			terminalString = new EObjectContainmentEList(TerminalString.class, this, 5);
		}
		return terminalString;
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			// When a contained child leaves, it is dropped from whichever list holds it;
			// basicRemove skips the inverse call back into that child.
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 4:
					return ((InternalEList)getPositionReference()).basicRemove(otherEnd, msgs);
				case 5:
					return ((InternalEList)getTerminalString()).basicRemove(otherEnd, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	@Override
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		// Both list cases return the live list, creating it if needed, so a caller may edit it
		// directly.
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return getInvertMatch();
			case 1:
				return getOptional();
			case 2:
				return getExactCase();
			case 3:
				return getNegate();
			case 4:
				return getPositionReference();
			case 5:
				return getTerminalString();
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
				setExactCase((Boolean)newValue);
				return;
			case 3:
				setNegate((Boolean)newValue);
				return;
			case 4:
				// List features are replaced wholesale: clear releases every current child, then
				// addAll adopts each element of the given collection, which must be a Collection
				// or the cast fails.
				getPositionReference().clear();
				getPositionReference().addAll((Collection)newValue);
				return;
			case 5:
				getTerminalString().clear();
				getTerminalString().addAll((Collection)newValue);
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
				setExactCase(EXACT_CASE_EDEFAULT);
				return;
			case 3:
				setNegate(NEGATE_EDEFAULT);
				return;
			case 4:
				// Unset empties the list rather than nulling it, so eIsSet then reports false.
				getPositionReference().clear();
				return;
			case 5:
				getTerminalString().clear();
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
				return EXACT_CASE_EDEFAULT == null ? exactCase != null : !EXACT_CASE_EDEFAULT.equals(exactCase);
			case 3:
				return NEGATE_EDEFAULT == null ? negate != null : !NEGATE_EDEFAULT.equals(negate);
			case 4:
				// A list counts as set only once created and non-empty; reading the fields keeps
				// this check from creating them.
				return positionReference != null && !positionReference.isEmpty();
			case 5:
				return terminalString != null && !terminalString.isEmpty();
		}
		return eDynamicIsSet(eFeature);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		// Only the two flags are printed; list contents are left out.
		result.append(" (exactCase: "); //$NON-NLS-1$
		result.append(exactCase);
		result.append(", negate: "); //$NON-NLS-1$
		result.append(negate);
		result.append(')');
		return result.toString();
	}

	@Override
	public boolean equals(Object object) {
		if (object == this) return true;
		boolean rc = false;
		// Order is ignored: each list pair matches when sizes agree and the other block's list
		// contains every element of this one by equals. Because the getters are used, comparing
		// also creates empty lists on both blocks.
		if (super.equals(object) && (object instanceof TerminalBlock)) {
			TerminalBlock block = (TerminalBlock) object;
			rc = (block.getExactCase() == null
						? getExactCase() == null
						: block.getExactCase().equals(getExactCase()));
			rc &= (block.getNegate() == null
						? getNegate() == null
						: block.getNegate().equals(getNegate()));
			// Example: this block holds references [a, b] and the other [b, a]; sizes 2 and 2
			// agree and containsAll is true, so this part passes.
			rc &= (block.getPositionReference().size() ==
					getPositionReference().size());
			rc &= block.getPositionReference().containsAll(getPositionReference());
			rc &= (block.getTerminalString().size() ==
					getTerminalString().size());
			rc &= block.getTerminalString().containsAll(getTerminalString());
		}
		return rc;
	}

	private int getHC(Object o) {
		return (o == null) ? 0 : o.hashCode();
	}

	/**
	 * The list elements are summed, so order does not affect the hash, which matches equals. The
	 * lists are read as fields so hashing never creates them. The result is recomputed on every
	 * call, because the flags and lists can change after the block has been hashed.
	 */
	@Override
	public int hashCode() {
		hashCode = 0;
		int hash = 0;
		if (hash == 0) {
			hash = super.hashCode()
					+ getHC(exactCase)
					+ getHC(negate);
			// Each element's hash is added in turn. Example: inherited 7, both flags null adding
			// 0, references hashing 3 and 4, no strings: 7 + 0 + 0 + 3 + 4 = 14.
			if (positionReference != null) {
				for (int i = 0; i < positionReference.size(); i++) {
					hash += getHC(positionReference.get(i));
				}
			}
			if (terminalString != null) {
				for (int i = 0; i < terminalString.size(); i++) {
					hash += getHC(terminalString.get(i));
				}
			}
			hashCode = hash;
		}
		return hash;
	}
} //TerminalBlockImpl
