package com.ibm.etools.terminal.model.ibmterminal.impl;

import com.ibm.etools.terminal.model.ibmterminal.IBMTerminalPackage;
import com.ibm.etools.terminal.model.ibmterminal.PresentationReference;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>Presentation Reference</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.ibm.etools.terminal.model.ibmterminal.impl.PresentationReferenceImpl#getRow <em>Row</em>}</li>
 *   <li>{@link com.ibm.etools.terminal.model.ibmterminal.impl.PresentationReferenceImpl#getCol <em>Col</em>}</li>
 *   <li>{@link com.ibm.etools.terminal.model.ibmterminal.impl.PresentationReferenceImpl#getLength <em>Length</em>}</li>
 * </ul>
 */
public class PresentationReferenceImpl extends PositionReferenceImpl implements PresentationReference {
	/**
	 * Licence text exposed as a public constant; nothing in these classes reads it.
	 */
	public static final String copyright =
		  "Licensed Materials - Property of Northwind Ltd. " + "AIMCSFM00 5724T07 (C) Copyright Northwind Ltd. 2005, 2008 All Rights Reserved. " +
		  "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule " +
		  "Contract with Northwind Ltd.";

	/**
	 * The default value of the '{@link #getRow() <em>Row</em>}' attribute.
	 * @see #getRow()
	 */
	protected static final Integer ROW_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getRow() <em>Row</em>}' attribute.
	 * @see #getRow()
	 */
	protected Integer row = ROW_EDEFAULT;

	/**
	 * The default value of the '{@link #getCol() <em>Col</em>}' attribute.
	 * @see #getCol()
	 */
	protected static final Integer COL_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getCol() <em>Col</em>}' attribute.
	 * @see #getCol()
	 */
	protected Integer col = COL_EDEFAULT;

	/**
	 * The default value of the '{@link #getLength() <em>Length</em>}' attribute.
	 * @see #getLength()
	 */
	protected static final Integer LENGTH_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getLength() <em>Length</em>}' attribute.
	 * @see #getLength()
	 */
	protected Integer length = LENGTH_EDEFAULT;

	/**
	 * Protected so instances come from the package factory rather than direct construction.
	 */
	protected PresentationReferenceImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return IBMTerminalPackage.eINSTANCE.getPresentationReference();
	}

	/**
	 * Null means the row was never set, because ROW_EDEFAULT is null.
	 */
	@Override
	public Integer getRow() {
		return row;
	}

	/**
	 * The feature id 0 in the notification must match case 0 in eGet, eSet, eUnset and eIsSet.
	 */
	@Override
	public void setRow(Integer newRow) {
		Integer oldRow = row;
		row = newRow;
		hashCode = 0;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldRow, row));
	}

	@Override
	public Integer getCol() {
		return col;
	}

	@Override
	public void setCol(Integer newCol) {
		Integer oldCol = col;
		col = newCol;
		hashCode = 0;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldCol, col));
	}

	@Override
	public Integer getLength() {
		return length;
	}

	@Override
	public void setLength(Integer newLength) {
		Integer oldLength = length;
		length = newLength;
		hashCode = 0;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldLength, length));
	}

	/**
	 * Ids 0 to 2 are row, col and length in that order. Any other id falls through to the dynamic
	 * handlers.
	 */
	@Override
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return getRow();
			case 1:
				return getCol();
			case 2:
				return getLength();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * The casts throw ClassCastException for a value that is not an Integer. Null is accepted and
	 * clears the value.
	 */
	@Override
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setRow((Integer)newValue);
				return;
			case 1:
				setCol((Integer)newValue);
				return;
			case 2:
				setLength((Integer)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * Unsetting goes through the setters, so listeners see a SET back to null.
	 */
	@Override
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setRow(ROW_EDEFAULT);
				return;
			case 1:
				setCol(COL_EDEFAULT);
				return;
			case 2:
				setLength(LENGTH_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * With null defaults, a feature counts as set only while it holds a non-null value. Setting it
	 * back to null makes it unset again.
	 */
	@Override
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return ROW_EDEFAULT == null ? row != null : !ROW_EDEFAULT.equals(row);
			case 1:
				return COL_EDEFAULT == null ? col != null : !COL_EDEFAULT.equals(col);
			case 2:
				return LENGTH_EDEFAULT == null ? length != null : !LENGTH_EDEFAULT.equals(length);
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * A proxy prints only the inherited form, so it skips the fields that may not be loaded yet.
	 */
	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (row: "); //$NON-NLS-1$
		result.append(row);
		result.append(", col: "); //$NON-NLS-1$
		result.append(col);
		result.append(", length: "); //$NON-NLS-1$
		result.append(length);
		result.append(')');
		return result.toString();
	}

	/**
	 * Equality adds row, col and length to the inherited comparison. Two nulls compare equal, and
	 * a null never equals a value.
	 */
	@Override
	public boolean equals(Object object) {
		if (object == this) return true;
		boolean rc = false;
		if (super.equals(object) && (object instanceof PresentationReference)) {
			PresentationReference pr = (PresentationReference) object;
			rc = (pr.getCol() == null ? getCol() == null : pr.getCol().equals(getCol()));
			rc &= (pr.getLength() == null ? getLength() == null : pr.getLength().equals(getLength()));
			rc &= (pr.getRow() == null ? getRow() == null : pr.getRow().equals(getRow()));
		}
		return rc;
	}

	/**
	 * Null contributes 0, so an unset field adds nothing to the hash.
	 */
	private int getHC(Object o) {
		return (o == null) ? 0 : o.hashCode();
	}

	/**
	 * The hash is computed once and stored in the inherited hashCode field. After that it is
	 * reused until that field is 0; the setters clear it so the next call recomputes. A sum of
	 * exactly 0 is recomputed on every call. Example: inherited 10, col 3, length 5, row null
	 * gives 10+3+5+0 = 18.
	 */
	@Override
	public int hashCode() {
		int hash = hashCode;
		if (hash == 0) {
			hash = super.hashCode()
					+ getHC(col)
					+ getHC(length)
					+ getHC(row);
			hashCode = hash;
		}
		return hash;
	}

} //PresentationReferenceImpl
