/*
 * Gives a terminal message set representation EMF reflective access to the ten features numbered 0
 * to 9, whose fields and typed accessors come from the message set representation base class. Each
 * reflective method maps the feature or feature ID to this class's numbering with
 * eDerivedStructuralFeatureID, switches on it and calls the matching inherited accessor, and
 * unknown numbers fall through to the eDynamic methods. Unlike TerminalMSGRepImpl it has no
 * message set default features, so its switches stop at 9. Every switch must keep the feature
 * order of the EClass returned by eStaticClass.
 */
package com.ibm.etools.terminal.model.ibmterminal.impl;

import com.ibm.etools.msg.coremodel.MRBaseAuxiliaryInfo;
import com.ibm.etools.msg.coremodel.MRBaseLogicalModelextension;
import com.ibm.etools.msg.coremodel.MRBaseModelElementAuxiliaryInfo;
import com.ibm.etools.msg.coremodel.MRHistory;
import com.ibm.etools.msg.coremodel.impl.MRMessageSetRepImpl;
import com.ibm.etools.terminal.model.ibmterminal.IBMTerminalPackage;
import com.ibm.etools.terminal.model.ibmterminal.TerminalMSGSetRep;

import java.util.Collection;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.InternalEList;
import org.eclipse.xsd.XSDComponent;

public class TerminalMSGSetRepImpl extends MRMessageSetRepImpl implements TerminalMSGSetRep
{
  public static final String copyright = "Licensed Materials - Property of Example Corp AIMCSFM00 5724T07 (C) Copyright Example Corp. 2005, 2008 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

  protected TerminalMSGSetRepImpl()
  {
    super();
  }

  /**
   * Binds reflection to the TerminalMSGSetRep EClass of the package singleton; the switches below
   * number features in that class's order.
   */
  protected EClass eStaticClass()
  {
    return IBMTerminalPackage.eINSTANCE.getTerminalMSGSetRep();
  }

  /**
   * Non-negative featureID: an opposite end is joining one of this object's own features, and only
   * the eAnnotations list (0) takes an inverse insertion here. Negative featureID: otherEnd is
   * becoming the container.
   */
  public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs)
  {
    if (featureID >= 0)
    {
      switch (eDerivedStructuralFeatureID(featureID, baseClass))
      {
        case 0 : // eAnnotations
          // basicAdd skips the inverse call back to otherEnd, which is already doing its half of
          // the update.
          return ((InternalEList)getEAnnotations()).basicAdd(otherEnd, msgs);
        default :
          return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
      }
    }
    // Detaches from any current container before linking the new one, with the removal's
    // notifications chained into msgs, so the object never has two containers.
    if (eContainer != null)
      msgs = eBasicRemoveFromContainer(msgs);
    return eBasicSetContainer(otherEnd, featureID, msgs);
  }

  /**
   * Detaches otherEnd without calling back to it. Lists (0, 3, 8) drop the element with
   * basicRemove, and single references (5, 6, 7, 9) are set to null by basicSet, which queues the
   * notification on msgs.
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
   * Only schemaObject (4) looks at resolve: true returns it through the resolving getter, false
   * returns the stored reference without resolving a proxy.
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
    }
    // Numbers outside 0 to 9 are not features handled by this class and are delegated as they are.
    return eDynamicGet(eFeature, resolve);
  }

  /**
   * Lists (0, 3, 8) are cleared and then refilled from newValue. A value that is not a Collection
   * fails its cast only after the clear, leaving the list empty. Other features are cast to their
   * type and passed to their setters.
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
    }
    eDynamicSet(eFeature, newValue);
  }

  /**
   * Lists are emptied, name and description return to their EDEFAULT constants, and references are
   * set to null.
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
    }
    eDynamicUnset(eFeature);
  }

  /**
   * Lists count as set only when present and non-empty. name and description are compared with
   * their EDEFAULT in a null-safe way, and references are set when non-null.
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
    }
    return eDynamicIsSet(eFeature);
  }

} //TerminalMSGSetRepImpl
