package com.ibm.etools.terminal.model.ibmterminal.impl;

import com.ibm.etools.terminal.model.ibmterminal.IBMTerminalPackage;
import com.ibm.etools.terminal.model.ibmterminal.TerminalInputFields;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Input Fields</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.ibm.etools.terminal.model.ibmterminal.impl.TerminalInputFieldsImpl#getCount <em>Count</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public class TerminalInputFieldsImpl extends TerminalRecoDescImpl
		implements TerminalInputFields
{
	public final static String copyright = "Licensed Materials - Property of Acme Systems " //$NON-NLS-1$
			+ "AIMCSFM00 5724T07 " //$NON-NLS-1$
			+ "(C) Copyright Acme Systems Inc. 2005, 2008 All Rights Reserved. " //$NON-NLS-1$
			+ "US Government Users Restricted Rights - " //$NON-NLS-1$
			+ "Use, duplication or disclosure restricted by " //$NON-NLS-1$
			+ "GSA ADP Schedule Contract with Acme Systems Inc."; //$NON-NLS-1$

	/**
	 * The default value of the '{@link #getCount() <em>Count</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getCount()
	 * @generated
	 * @ordered
	 */
	protected static final Integer COUNT_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getCount() <em>Count</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getCount()
	 * @generated
	 * @ordered
	 */
	protected Integer count = COUNT_EDEFAULT;

	protected TerminalInputFieldsImpl()
	{
		super();
	}

	protected EClass eStaticClass()
	{
		return IBMTerminalPackage.eINSTANCE.getTerminalInputFields();
	}

	public Integer getCount()
	{
		return count;
	}

	public void setCount(Integer newCount)
	{
		Integer oldCount = count;
		count = newCount;
		hashCode = 0;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldCount, count));
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case 0 :
				return getInvertMatch();
			case 1 :
				return getOptional();
			case 2 :
				return getCount();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case 0 :
				setInvertMatch((Boolean)newValue);
				return;
			case 1 :
				setOptional((Boolean)newValue);
				return;
			case 2 :
				setCount((Integer)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case 0 :
				setInvertMatch(INVERT_MATCH_EDEFAULT);
				return;
			case 1 :
				setOptional(OPTIONAL_EDEFAULT);
				return;
			case 2 :
				setCount(COUNT_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case 0 :
				return INVERT_MATCH_EDEFAULT == null ? invertMatch != null : !INVERT_MATCH_EDEFAULT.equals(invertMatch);
			case 1 :
				return OPTIONAL_EDEFAULT == null ? optional != null : !OPTIONAL_EDEFAULT.equals(optional);
			case 2 :
				return COUNT_EDEFAULT == null ? count != null : !COUNT_EDEFAULT.equals(count);
		}
		return eDynamicIsSet(eFeature);
	}

	public String toString()
	{
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (Count: ");
		result.append(count);
		result.append(')');
		return result.toString();
	}

	public boolean equals(Object object)
	{
		if (object == this)
		{
			return true;
		}
		boolean rc = false;
		if (super.equals(object) && object instanceof TerminalInputFields)
		{
			TerminalInputFields inFields = (TerminalInputFields)object;
			rc = inFields.getCount() == null ? getCount() == null : inFields.getCount().equals(getCount());
		}
		return rc;
	}

	private int getHC(Object o)
	{
		return o == null ? 0 : o.hashCode();
	}

	public int hashCode()
	{
		// computed once and cached in the inherited hashCode field
		int hash = hashCode;
		if (hash == 0)
		{
			hash = super.hashCode() + getHC(count);
			hashCode = hash;
		}
		return hash;
	}

} // TerminalInputFieldsImpl
