package com.ibm.etools.terminal.model.ibmterminal.impl;

import com.ibm.etools.terminal.model.ibmterminal.AreaReference;
import com.ibm.etools.terminal.model.ibmterminal.IBMTerminalPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * 
 * An implementation of the model object '<em><b>Area Reference</b></em>'.
 *
 * <!-- begin-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.terminal.model.ibmterminal.impl.AreaReferenceImpl#getStartRow <em>Start Row</em>}</li>
 *   <li>{@link com.ibm.etools.terminal.model.ibmterminal.impl.AreaReferenceImpl#getStartColumn <em>Start Column</em>}</li>
 *   <li>{@link com.ibm.etools.terminal.model.ibmterminal.impl.AreaReferenceImpl#getEndRow <em>End Row</em>}</li>
 *   <li>{@link com.ibm.etools.terminal.model.ibmterminal.impl.AreaReferenceImpl#getEndColumn <em>End Column</em>}</li>
 * </ul>
 * </p>
 * <!-- end-user-doc -->
 * @generated
 */
public class AreaReferenceImpl extends PositionReferenceImpl implements AreaReference {
	public static final String copyright = "Licensed Materials - Property of Example Corp. AIMCSFM00 5724T07 (C) Copyright Example Corp. 2005, 2008 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	/**
	 * The default value of the '{@link #getStartRow() <em>Start Row</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getStartRow()
	 * @generated
	 * @ordered
	 */
	protected static final Integer START_ROW_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getStartRow() <em>Start Row</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getStartRow()
	 * @generated
	 * @ordered
	 */
	protected Integer startRow = START_ROW_EDEFAULT;

	/**
	 * The default value of the '{@link #getStartColumn() <em>Start Column</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getStartColumn()
	 * @generated
	 * @ordered
	 */
	protected static final Integer START_COLUMN_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getStartColumn() <em>Start Column</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getStartColumn()
	 * @generated
	 * @ordered
	 */
	protected Integer startColumn = START_COLUMN_EDEFAULT;

	/**
	 * The default value of the '{@link #getEndRow() <em>End Row</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getEndRow()
	 * @generated
	 * @ordered
	 */
	protected static final Integer END_ROW_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getEndRow() <em>End Row</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getEndRow()
	 * @generated
	 * @ordered
	 */
	protected Integer endRow = END_ROW_EDEFAULT;

	/**
	 * The default value of the '{@link #getEndColumn() <em>End Column</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getEndColumn()
	 * @generated
	 * @ordered
	 */
	protected static final Integer END_COLUMN_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getEndColumn() <em>End Column</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getEndColumn()
	 * @generated
	 * @ordered
	 */
	protected Integer endColumn = END_COLUMN_EDEFAULT;

	protected AreaReferenceImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return IBMTerminalPackage.eINSTANCE.getAreaReference();
	}

	public Integer getStartRow() {
		return startRow;
	}

	public void setStartRow(Integer newStartRow) {
		Integer oldStartRow = startRow;
		startRow = newStartRow;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldStartRow, startRow));
	}

	public Integer getStartColumn() {
		return startColumn;
	}

	public void setStartColumn(Integer newStartColumn) {
		Integer oldStartColumn = startColumn;
		startColumn = newStartColumn;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldStartColumn, startColumn));
	}

	public Integer getEndRow() {
		return endRow;
	}

	public void setEndRow(Integer newEndRow) {
		Integer oldEndRow = endRow;
		endRow = newEndRow;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldEndRow, endRow));
	}

	public Integer getEndColumn() {
		return endColumn;
	}

	public void setEndColumn(Integer newEndColumn) {
		Integer oldEndColumn = endColumn;
		endColumn = newEndColumn;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldEndColumn, endColumn));
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return getStartRow();
			case 1:
				return getStartColumn();
			case 2:
				return getEndRow();
			case 3:
				return getEndColumn();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setStartRow((Integer)newValue);
				return;
			case 1:
				setStartColumn((Integer)newValue);
				return;
			case 2:
				setEndRow((Integer)newValue);
				return;
			case 3:
				setEndColumn((Integer)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setStartRow(START_ROW_EDEFAULT);
				return;
			case 1:
				setStartColumn(START_COLUMN_EDEFAULT);
				return;
			case 2:
				setEndRow(END_ROW_EDEFAULT);
				return;
			case 3:
				setEndColumn(END_COLUMN_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return START_ROW_EDEFAULT == null ? startRow != null : !START_ROW_EDEFAULT.equals(startRow);
			case 1:
				return START_COLUMN_EDEFAULT == null ? startColumn != null : !START_COLUMN_EDEFAULT.equals(startColumn);
			case 2:
				return END_ROW_EDEFAULT == null ? endRow != null : !END_ROW_EDEFAULT.equals(endRow);
			case 3:
				return END_COLUMN_EDEFAULT == null ? endColumn != null : !END_COLUMN_EDEFAULT.equals(endColumn);
		}
		return eDynamicIsSet(eFeature);
	}

	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (startRow: "); //$NON-NLS-1$
		result.append(startRow);
		result.append(", startColumn: "); //$NON-NLS-1$
		result.append(startColumn);
		result.append(", endRow: "); //$NON-NLS-1$
		result.append(endRow);
		result.append(", endColumn: "); //$NON-NLS-1$
		result.append(endColumn);
		result.append(')');
		return result.toString();
	}

} // AreaReferenceImpl
