/*
 * Gives a terminal message representation EMF reflective access to the twelve features numbered 0
 * to 11, whose fields and typed accessors all come from the message representation base class.
 * Each reflective method first converts the incoming feature or feature ID to this class's own
 * numbering with eDerivedStructuralFeatureID and then switches on it. It calls the matching
 * inherited getter, setter or basicSet method, and numbers it does not recognise go to the
 * eDynamic methods. The case numbers must therefore follow the feature order of the EClass that
 * eStaticClass returns, and every switch below must agree on them.
 */
package com.ibm.etools.terminal.model.ibmterminal.impl;

import com.ibm.etools.msg.coremodel.MRBaseAuxiliaryInfo;
import com.ibm.etools.msg.coremodel.MRBaseLogicalModelextension;
import com.ibm.etools.msg.coremodel.MRBaseModelElementAuxiliaryInfo;
import com.ibm.etools.msg.coremodel.MRHistory;
import com.ibm.etools.msg.coremodel.MRMessageSetRep;
import com.ibm.etools.msg.coremodel.impl.MRMessageRepImpl;
import com.ibm.etools.terminal.model.ibmterminal.IBMTerminalPackage;
import com.ibm.etools.terminal.model.ibmterminal.TerminalMSGRep;

import java.util.Collection;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.InternalEList;
import org.eclipse.xsd.XSDComponent;

public class TerminalMSGRepImpl extends MRMessageRepImpl implements TerminalMSGRep
{
  public static final String copyright = "Licensed Materials - Property of Example Corp AIMCSFM00 5724T07 (C) Copyright Example Corp. 2005, 2008 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

  protected TerminalMSGRepImpl()
  {
    super();
  }

  /**
   * Binds reflection to the TerminalMSGRep EClass held by the package singleton; the case numbers
   * in the switches below are positions in that class's feature list.
   */
  protected EClass eStaticClass()
  {
    return IBMTerminalPackage.eINSTANCE.getTerminalMSGRep();
  }

  /**
   * Called when an opposite end attaches itself to this object. A non-negative featureID names one
   * of this object's own features, and only eAnnotations (0) needs an insertion here. A negative
   * featureID follows the EMF convention that otherEnd is becoming this object's container.
   */
  public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs)
  {
    if (featureID >= 0)
    {
      switch (eDerivedStructuralFeatureID(featureID, baseClass))
      {
        case 0 : // eAnnotations
          // basicAdd inserts without calling back to otherEnd, which is already updating its own
          // side; a normal add would start the inverse handshake again.
          return ((InternalEList)getEAnnotations()).basicAdd(otherEnd, msgs);
        default :
          return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
      }
    }
    // Leaves the current container first so the object is never held by two containers at once;
    // the removal's notifications are chained onto msgs before the new link is made.
    if (eContainer != null)
      msgs = eBasicRemoveFromContainer(msgs);
    // Records otherEnd and the negative featureID as the container link and adds that change to
    // the returned chain.
    return eBasicSetContainer(otherEnd, featureID, msgs);
  }

  /**
   * Reverse of eInverseAdd: detaches otherEnd from one of this object's features without calling
   * back to it. List features (0, 3, 8) use basicRemove, and the single references (5, 6, 7, 9)
   * are cleared through basicSet with null, which adds the change to msgs rather than firing it at
   * once.
   */
  public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs)
  {
    if (featureID >= 0)
    {
      switch (eDerivedStructuralFeatureID(featureID, baseClass))
      {
        case 0 : // eAnnotations
          return ((InternalEList)getEAnnotations()).basicRemove(otherEnd, msgs);
        case 3 : // alternateDescription
          return ((InternalEList)getAlternateDescription()).basicRemove(otherEnd, msgs);
        case 5 : // mrBaseAuxiliaryInfo
          return basicSetMRBaseAuxiliaryInfo(null, msgs);
        case 6 : // changeHistory
          return basicSetChangeHistory(null, msgs);
        case 7 : // logicalModelExtension
          return basicSetLogicalModelExtension(null, msgs);
        case 8 : // schemaRules
          return ((InternalEList)getSchemaRules()).basicRemove(otherEnd, msgs);
        case 9 : // mrBaseModelElementAuxiliaryInfo
          return basicSetMRBaseModelElementAuxiliaryInfo(null, msgs);
        default :
          return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
      }
    }
    // A negative featureID means the container is releasing this object, so the container link is
    // cleared.
    return eBasicSetContainer(null, featureID, msgs);
  }

  /**
   * The resolve flag matters only for schemaObject (4) and messageSetDefaults (11). With true the
   * getter is used, which may resolve a proxy; with false the stored reference comes back through
   * basicGet unresolved.
   */
  public Object eGet(EStructuralFeature eFeature, boolean resolve)
  {
    switch (eDerivedStructuralFeatureID(eFeature))
    {
      case 0 : // eAnnotations
        return getEAnnotations();
      case 1 : // name
        return getName();
      case 2 : // description
        return getDescription();
      case 3 : // alternateDescription
        return getAlternateDescription();
      case 4 : // schemaObject
        if (resolve) return getSchemaObject();
        return basicGetSchemaObject();
      case 5 : // mrBaseAuxiliaryInfo
        return getMRBaseAuxiliaryInfo();
      case 6 : // changeHistory
        return getChangeHistory();
      case 7 : // logicalModelExtension
        return getLogicalModelExtension();
      case 8 : // schemaRules
        return getSchemaRules();
      case 9 : // mrBaseModelElementAuxiliaryInfo
        return getMRBaseModelElementAuxiliaryInfo();
      case 10 : // messageSetDefaultRep
        return getMessageSetDefaultRep();
      case 11 : // messageSetDefaults
        if (resolve) return getMessageSetDefaults();
        return basicGetMessageSetDefaults();
    }
    // Anything outside 0 to 11 is not a feature handled by this class and is delegated unchanged.
    return eDynamicGet(eFeature, resolve);
  }

  /**
   * Many-valued features (0, 3, 8) are replaced wholesale: the list is cleared, then refilled from
   * newValue. Because clear runs first, a newValue that is not a Collection leaves the list empty
   * before the ClassCastException is thrown. Single-valued features go through their typed
   * setters, with the same cast rule.
   */
  public void eSet(EStructuralFeature eFeature, Object newValue)
  {
    switch (eDerivedStructuralFeatureID(eFeature))
    {
      case 0 : // eAnnotations
        getEAnnotations().clear();
        getEAnnotations().addAll((Collection)newValue);
        return;
      case 1 : // name
        setName((String)newValue);
        return;
      case 2 : // description
        setDescription((String)newValue);
        return;
      case 3 : // alternateDescription
        getAlternateDescription().clear();
        getAlternateDescription().addAll((Collection)newValue);
        return;
      case 4 : // schemaObject
        setSchemaObject((XSDComponent)newValue);
        return;
      case 5 : // mrBaseAuxiliaryInfo
        setMRBaseAuxiliaryInfo((MRBaseAuxiliaryInfo)newValue);
        return;
      case 6 : // changeHistory
        setChangeHistory((MRHistory)newValue);
        return;
      case 7 : // logicalModelExtension
        setLogicalModelExtension((MRBaseLogicalModelextension)newValue);
        return;
      case 8 : // schemaRules
        getSchemaRules().clear();
        getSchemaRules().addAll((Collection)newValue);
        return;
      case 9 : // mrBaseModelElementAuxiliaryInfo
        setMRBaseModelElementAuxiliaryInfo((MRBaseModelElementAuxiliaryInfo)newValue);
        return;
      case 10 : // messageSetDefaultRep
        setMessageSetDefaultRep((String)newValue);
        return;
      case 11 : // messageSetDefaults
        setMessageSetDefaults((MRMessageSetRep)newValue);
        return;
    }
    eDynamicSet(eFeature, newValue);
  }

  /**
   * Returns each feature to its unset state: lists are emptied, the string attributes get their
   * EDEFAULT constants and references become null; the casts on null cannot fail.
   */
  public void eUnset(EStructuralFeature eFeature)
  {
    switch (eDerivedStructuralFeatureID(eFeature))
    {
      case 0 : // eAnnotations
        getEAnnotations().clear();
        return;
      case 1 : // name
        setName(NAME_EDEFAULT);
        return;
      case 2 : // description
        setDescription(DESCRIPTION_EDEFAULT);
        return;
      case 3 : // alternateDescription
        getAlternateDescription().clear();
        return;
      case 4 : // schemaObject
        setSchemaObject((XSDComponent)null);
        return;
      case 5 : // mrBaseAuxiliaryInfo
        setMRBaseAuxiliaryInfo((MRBaseAuxiliaryInfo)null);
        return;
      case 6 : // changeHistory
        setChangeHistory((MRHistory)null);
        return;
      case 7 : // logicalModelExtension
        setLogicalModelExtension((MRBaseLogicalModelextension)null);
        return;
      case 8 : // schemaRules
        getSchemaRules().clear();
        return;
      case 9 : // mrBaseModelElementAuxiliaryInfo
        setMRBaseModelElementAuxiliaryInfo((MRBaseModelElementAuxiliaryInfo)null);
        return;
      case 10 : // messageSetDefaultRep
        setMessageSetDefaultRep(MESSAGE_SET_DEFAULT_REP_EDEFAULT);
        return;
      case 11 : // messageSetDefaults
        setMessageSetDefaults((MRMessageSetRep)null);
        return;
    }
    eDynamicUnset(eFeature);
  }

  /**
   * A list counts as set only when it exists and is non-empty, so an emptied list and one never
   * created look the same. Attributes use a null-safe test against their EDEFAULT: with a null
   * default any non-null value is set, otherwise any value not equal to the default, null
   * included, is set.
   */
  public boolean eIsSet(EStructuralFeature eFeature)
  {
    switch (eDerivedStructuralFeatureID(eFeature))
    {
      case 0 : // eAnnotations
        return eAnnotations != null && !eAnnotations.isEmpty();
      case 1 : // name
        return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
      case 2 : // description
        return DESCRIPTION_EDEFAULT == null ? description != null : !DESCRIPTION_EDEFAULT.equals(description);
      case 3 : // alternateDescription
        return alternateDescription != null && !alternateDescription.isEmpty();
      case 4 : // schemaObject
        return schemaObject != null;
      case 5 : // mrBaseAuxiliaryInfo
        return mrBaseAuxiliaryInfo != null;
      case 6 : // changeHistory
        return changeHistory != null;
      case 7 : // logicalModelExtension
        return logicalModelExtension != null;
      case 8 : // schemaRules
        return schemaRules != null && !schemaRules.isEmpty();
      case 9 : // mrBaseModelElementAuxiliaryInfo
        return mrBaseModelElementAuxiliaryInfo != null;
      case 10 : // messageSetDefaultRep
        return MESSAGE_SET_DEFAULT_REP_EDEFAULT == null ? messageSetDefaultRep != null : !MESSAGE_SET_DEFAULT_REP_EDEFAULT.equals(messageSetDefaultRep);
      case 11 : // messageSetDefaults
        // Goes through basicGet so that asking whether the reference is set never resolves a
        // proxy.
        return basicGetMessageSetDefaults() != null;
    }
    return eDynamicIsSet(eFeature);
  }

} //TerminalMSGRepImpl
