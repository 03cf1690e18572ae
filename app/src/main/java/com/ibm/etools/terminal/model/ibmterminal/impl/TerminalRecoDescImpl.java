package com.ibm.etools.terminal.model.ibmterminal.impl;

import com.ibm.etools.terminal.model.ibmterminal.IBMTerminalPackage;
import com.ibm.etools.terminal.model.ibmterminal.TerminalRecoDesc;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Reco Desc</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.terminal.model.ibmterminal.impl.TerminalRecoDescImpl#getInvertMatch <em>Invert Match</em>}</li>
 *   <li>{@link com.ibm.etools.terminal.model.ibmterminal.impl.TerminalRecoDescImpl#getOptional <em>Optional</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public class TerminalRecoDescImpl extends EObjectImpl implements TerminalRecoDesc
{
	/**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
	 * @generated
	 */
	public final static String copyright = 
 	  "Licensed Materials - Property of Example Vendor AIMCSFM00 5724T07 (C) Copyright Example Vendor 2005, 2008 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$
	/**
	 * The default value of the '{@link #getInvertMatch() <em>Invert Match</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getInvertMatch()
	 * @generated
	 * @ordered
	 */
	protected static final Boolean INVERT_MATCH_EDEFAULT = new Boolean(false);

	/**
	 * The cached value of the '{@link #getInvertMatch() <em>Invert Match</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getInvertMatch()
	 * @generated
	 * @ordered
	 */
	protected Boolean invertMatch = INVERT_MATCH_EDEFAULT;

	/**
	 * The default value of the '{@link #getOptional() <em>Optional</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getOptional()
	 * @generated
	 * @ordered
	 */
	protected static final Boolean OPTIONAL_EDEFAULT = new Boolean(false);

	/**
	 * The cached value of the '{@link #getOptional() <em>Optional</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getOptional()
	 * @generated
	 * @ordered
	 */
	protected Boolean optional = OPTIONAL_EDEFAULT;

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected TerminalRecoDescImpl()
	{
		super();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected EClass eStaticClass()
	{
		return IBMTerminalPackage.eINSTANCE.getTerminalRecoDesc();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public Boolean getInvertMatch()
	{
		return invertMatch;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setInvertMatch(Boolean newInvertMatch)
	{
		Boolean oldInvertMatch = invertMatch;
		invertMatch = newInvertMatch;
		hashCode = 0;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldInvertMatch, invertMatch));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public Boolean getOptional()
	{
		return optional;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setOptional(Boolean newOptional)
	{
		Boolean oldOptional = optional;
		optional = newOptional;
		hashCode = 0;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldOptional, optional));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case 0:
				return getInvertMatch();
			case 1:
				return getOptional();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case 0:
				setInvertMatch((Boolean)newValue);
				return;
			case 1:
				setOptional((Boolean)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void eUnset(EStructuralFeature eFeature)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case 0:
				setInvertMatch(INVERT_MATCH_EDEFAULT);
				return;
			case 1:
				setOptional(OPTIONAL_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public boolean eIsSet(EStructuralFeature eFeature)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case 0:
				return INVERT_MATCH_EDEFAULT == null ? invertMatch != null : !INVERT_MATCH_EDEFAULT.equals(invertMatch);
			case 1:
				return OPTIONAL_EDEFAULT == null ? optional != null : !OPTIONAL_EDEFAULT.equals(optional);
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String toString()
	{
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (invertMatch: "); //$NON-NLS-1$
		result.append(invertMatch);
		result.append(", optional: "); //$NON-NLS-1$
		result.append(optional);
		result.append(')');
		return result.toString();
	}

  /**
   * <!-- begin-user-doc -->
   * Implemented contract defined in <code>java.lang.Object</code>
   * @param object the object to compare against
   * @return <code>true</code> if the object is equal to the specified object; 
   *      otherwise <code>false</code>
   * <!-- end-user-doc -->
   * @see java.lang.Object#equals(java.lang.Object)
   * @generated
   */
  public boolean equals(Object object) {
    if (object == this)
      return true;
    boolean rc = false;
    if (object instanceof TerminalRecoDesc) {
      TerminalRecoDesc desc = (TerminalRecoDesc)object;
      rc = desc.getInvertMatch() == null ? getInvertMatch() == null : desc.getInvertMatch().equals(getInvertMatch());
      rc &= desc.getOptional() == null ? getOptional() == null : desc.getOptional().equals(getOptional());
    }
    return rc;
  }

  protected int hashCode = 0;

  private int getHC(Object o) {
    return o == null ? 0 : o.hashCode();
  }

  public int hashCode() {
    int hash = hashCode;
    if (hash == 0) {
      hash = getHC(invertMatch)+getHC(optional);
      hashCode = hash;
    }
    return hash;
  }

} //TerminalRecoDescImpl
