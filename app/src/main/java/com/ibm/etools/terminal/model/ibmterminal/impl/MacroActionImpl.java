package com.ibm.etools.terminal.model.ibmterminal.impl;

import com.ibm.etools.terminal.model.ibmterminal.IBMTerminalPackage;
import com.ibm.etools.terminal.model.ibmterminal.MacroAction;
import com.ibm.etools.terminal.model.ibmterminal.PositionReference;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Macro Action</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.terminal.model.ibmterminal.impl.MacroActionImpl#getPositionReference <em>Position Reference</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public class MacroActionImpl extends EObjectImpl implements MacroAction
{
  /** Copyright Info. */
  public static final String copyright =
    "Licensed Materials - Property of IBM " +
    "AIMCSFM00 5724T07 " +
    "(C) Copyright IBM Corp. 2005, 2008 All Rights Reserved. " +
    "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

  /**
   * The cached value of the '{@link #getPositionReference() <em>Position Reference</em>}' containment reference.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #getPositionReference()
   * @generated
   * @ordered
   */
  protected PositionReference positionReference = null;

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  protected MacroActionImpl()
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
    return IBMTerminalPackage.eINSTANCE.getMacroAction();
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public PositionReference getPositionReference()
  {
    return positionReference;
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public NotificationChain basicSetPositionReference(PositionReference newPositionReference, NotificationChain msgs)
  {
    PositionReference oldPositionReference = positionReference;
    positionReference = newPositionReference;
    hashCode = 0;
    if (eNotificationRequired())
    {
      ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 0, oldPositionReference, newPositionReference);
      if (msgs == null) msgs = notification; else msgs.add(notification);
    }
    return msgs;
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public void setPositionReference(PositionReference newPositionReference)
  {
    if (newPositionReference != positionReference)
    {
      NotificationChain msgs = null;
      if (positionReference != null)
        msgs = ((InternalEObject)positionReference).eInverseRemove(this, -1, null, msgs);
      if (newPositionReference != null)
        msgs = ((InternalEObject)newPositionReference).eInverseAdd(this, -1, null, msgs);
      msgs = basicSetPositionReference(newPositionReference, msgs);
      if (msgs != null) msgs.dispatch();
    }
    else if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 0, newPositionReference, newPositionReference));
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs)
  {
    if (featureID >= 0)
    {
      switch (eDerivedStructuralFeatureID(featureID, baseClass))
      {
        case 0:
          return basicSetPositionReference(null, msgs);
        default:
          return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
      }
    }
    return eBasicSetContainer(null, featureID, msgs);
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
        return getPositionReference();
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
        setPositionReference((PositionReference)newValue);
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
        setPositionReference((PositionReference)null);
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
        return positionReference != null;
    }
    return eDynamicIsSet(eFeature);
  }

  /**
   * Hashcode
   * @generated NOT
   */
  protected int hashCode = 0;

  /**
   * Equals test.
   *
   * @generated NOT
   */
  public boolean equals(Object object)
  {
    //  Check for reference equality.
    if (object == this) 
    {
      return true;
    }

    boolean rc;
    if (!(object instanceof MacroAction))
    {
      rc = false;
    }
    else
    {
      MacroAction mao = (MacroAction)object;
      rc = mao.getPositionReference() == null 
                ? getPositionReference() == null
                : mao.getPositionReference().equals(getPositionReference());
    }   

    return rc;
  }

  /**
   * Hashcode.
   *
   * @param ao 
   *          The object to hashcode.
   * @return Returns the hashcode as an integer.
   * @generated NOT
   */
  private int getHC(Object ao)
  {
    return ao == null ? 0 : ao.hashCode();
  }

  public int hashCode()
  {
      return getHC(getPositionReference());
  }
} //MacroActionImpl
