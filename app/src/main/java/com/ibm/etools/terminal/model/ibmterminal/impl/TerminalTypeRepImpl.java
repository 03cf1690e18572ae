package com.ibm.etools.terminal.model.ibmterminal.impl;

import com.ibm.etools.msg.coremodel.MRBaseAuxiliaryInfo;
import com.ibm.etools.msg.coremodel.MRBaseLogicalModelextension;
import com.ibm.etools.msg.coremodel.MRBaseModelElementAuxiliaryInfo;
import com.ibm.etools.msg.coremodel.MRHistory;
import com.ibm.etools.msg.coremodel.MRMessageSetRep;
import com.ibm.etools.terminal.model.ibmterminal.IBMTerminalPackage;
import com.ibm.etools.terminal.model.ibmterminal.TerminalRecoDesc;
import com.ibm.etools.terminal.model.ibmterminal.TerminalTypeRep;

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
import org.eclipse.xsd.XSDComponent;

/**
 * <!-- begin-user-doc --><!-- end-user-doc -->
 * An implementation of the model object '<em><b>Type Rep</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.terminal.model.ibmterminal.impl.TerminalTypeRepImpl#getUuid <em>Uuid</em>}</li>
 *   <li>{@link com.ibm.etools.terminal.model.ibmterminal.impl.TerminalTypeRepImpl#getTerminalRecoDesc <em>Terminal Reco Desc</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public class TerminalTypeRepImpl extends TerminalStructureRepImpl implements TerminalTypeRep {
	/** 
	 * The copyright statement
	 */
	public static final String copyright = "Licensed Materials - Property of IBM AIMCSFM00 5724T07 (C) Copyright IBM Corp. 2005, 2008 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * The default value of the '{@link #getUuid() <em>Uuid</em>}' attribute.
	 * <!-- begin-user-doc --><!-- end-user-doc -->
	 * @see #getUuid()
	 * @generated
	 * @ordered
	 */
	protected static final String UUID_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getUuid() <em>Uuid</em>}' attribute.
	 * <!-- begin-user-doc --><!-- end-user-doc -->
	 * @see #getUuid()
	 * @generated
	 * @ordered
	 */
	protected String uuid = UUID_EDEFAULT;

	/**
	 * The cached value of the '{@link #getTerminalRecoDesc() <em>Terminal Reco Desc</em>}' containment reference list.
	 * <!-- begin-user-doc --><!-- end-user-doc -->
	 * @see #getTerminalRecoDesc()
	 * @generated
	 * @ordered
	 */
	protected EList terminalRecoDesc = null;

	protected TerminalTypeRepImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return IBMTerminalPackage.eINSTANCE.getTerminalTypeRep();
	}

	public String getUuid() {
		return uuid;
	}

	public void setUuid(String newUuid) {
		String oldUuid = uuid;
		uuid = newUuid;
		if (eNotificationRequired())
			eNotify(
				new ENotificationImpl(
					this,
					Notification.SET,
					12,
					oldUuid,
					uuid));
	}

	public EList getTerminalRecoDesc() {
		if (terminalRecoDesc == null) {
			terminalRecoDesc =
				new EObjectContainmentEList(TerminalRecoDesc.class, this, 13);
		}
		return terminalRecoDesc;
	}

	public NotificationChain eInverseAdd(
		InternalEObject otherEnd,
		int featureID,
		Class baseClass,
		NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 0 :
					return ((InternalEList) getEAnnotations()).basicAdd(otherEnd, msgs);
				default :
					return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
			}
		}
		if (eContainer != null)
			msgs = eBasicRemoveFromContainer(msgs);
		return eBasicSetContainer(otherEnd, featureID, msgs);
	}

	public NotificationChain eInverseRemove(
		InternalEObject otherEnd,
		int featureID,
		Class baseClass,
		NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 0 :
					return ((InternalEList) getEAnnotations()).basicRemove(otherEnd, msgs);
				case 3 :
					return ((InternalEList) getAlternateDescription()).basicRemove(otherEnd, msgs);
				case 5 :
					return basicSetMRBaseAuxiliaryInfo(null, msgs);
				case 6 :
					return basicSetChangeHistory(null, msgs);
				case 7 :
					return basicSetLogicalModelExtension(null, msgs);
				case 8 :
					return ((InternalEList) getSchemaRules()).basicRemove(otherEnd, msgs);
				case 9 :
					return basicSetMRBaseModelElementAuxiliaryInfo(null, msgs);
				case 13 :
					return ((InternalEList) getTerminalRecoDesc()).basicRemove(otherEnd, msgs);
				default :
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				return getEAnnotations();
			case 1 :
				return getName();
			case 2 :
				return getDescription();
			case 3 :
				return getAlternateDescription();
			case 4 :
				if (resolve)
					return getSchemaObject();
				return basicGetSchemaObject();
			case 5 :
				return getMRBaseAuxiliaryInfo();
			case 6 :
				return getChangeHistory();
			case 7 :
				return getLogicalModelExtension();
			case 8 :
				return getSchemaRules();
			case 9 :
				return getMRBaseModelElementAuxiliaryInfo();
			case 10 :
				return getMessageSetDefaultRep();
			case 11 :
				if (resolve)
					return getMessageSetDefaults();
				return basicGetMessageSetDefaults();
			case 12 :
				return getUuid();
			case 13 :
				return getTerminalRecoDesc();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				getEAnnotations().clear();
				getEAnnotations().addAll((Collection) newValue);
				return;
			case 1 :
				setName((String) newValue);
				return;
			case 2 :
				setDescription((String) newValue);
				return;
			case 3 :
				getAlternateDescription().clear();
				getAlternateDescription().addAll((Collection) newValue);
				return;
			case 4 :
				setSchemaObject((XSDComponent) newValue);
				return;
			case 5 :
				setMRBaseAuxiliaryInfo((MRBaseAuxiliaryInfo) newValue);
				return;
			case 6 :
				setChangeHistory((MRHistory) newValue);
				return;
			case 7 :
				setLogicalModelExtension((MRBaseLogicalModelextension) newValue);
				return;
			case 8 :
				getSchemaRules().clear();
				getSchemaRules().addAll((Collection) newValue);
				return;
			case 9 :
				setMRBaseModelElementAuxiliaryInfo((MRBaseModelElementAuxiliaryInfo) newValue);
				return;
			case 10 :
				setMessageSetDefaultRep((String) newValue);
				return;
			case 11 :
				setMessageSetDefaults((MRMessageSetRep) newValue);
				return;
			case 12 :
				setUuid((String) newValue);
				return;
			case 13 :
				getTerminalRecoDesc().clear();
				getTerminalRecoDesc().addAll((Collection) newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				getEAnnotations().clear();
				return;
			case 1 :
				setName(NAME_EDEFAULT);
				return;
			case 2 :
				setDescription(DESCRIPTION_EDEFAULT);
				return;
			case 3 :
				getAlternateDescription().clear();
				return;
			case 4 :
				setSchemaObject((XSDComponent) null);
				return;
			case 5 :
				setMRBaseAuxiliaryInfo((MRBaseAuxiliaryInfo) null);
				return;
			case 6 :
				setChangeHistory((MRHistory) null);
				return;
			case 7 :
				setLogicalModelExtension((MRBaseLogicalModelextension) null);
				return;
			case 8 :
				getSchemaRules().clear();
				return;
			case 9 :
				setMRBaseModelElementAuxiliaryInfo((MRBaseModelElementAuxiliaryInfo) null);
				return;
			case 10 :
				setMessageSetDefaultRep(MESSAGE_SET_DEFAULT_REP_EDEFAULT);
				return;
			case 11 :
				setMessageSetDefaults((MRMessageSetRep) null);
				return;
			case 12 :
				setUuid(UUID_EDEFAULT);
				return;
			case 13 :
				getTerminalRecoDesc().clear();
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				return eAnnotations != null && !eAnnotations.isEmpty();
			case 1 :
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case 2 :
				return DESCRIPTION_EDEFAULT == null
					? description != null
					: !DESCRIPTION_EDEFAULT.equals(description);
			case 3 :
				return alternateDescription != null && !alternateDescription.isEmpty();
			case 4 :
				return schemaObject != null;
			case 5 :
				return mrBaseAuxiliaryInfo != null;
			case 6 :
				return changeHistory != null;
			case 7 :
				return logicalModelExtension != null;
			case 8 :
				return schemaRules != null && !schemaRules.isEmpty();
			case 9 :
				return mrBaseModelElementAuxiliaryInfo != null;
			case 10 :
				return MESSAGE_SET_DEFAULT_REP_EDEFAULT == null
					? messageSetDefaultRep != null
					: !MESSAGE_SET_DEFAULT_REP_EDEFAULT.equals(messageSetDefaultRep);
			case 11 :
				return basicGetMessageSetDefaults() != null;
			case 12 :
				return UUID_EDEFAULT == null ? uuid != null : !UUID_EDEFAULT.equals(uuid);
			case 13 :
				return terminalRecoDesc != null && !terminalRecoDesc.isEmpty();
		}
		return eDynamicIsSet(eFeature);
	}

	public String toString() {
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (uuid: ");
		result.append(uuid);
		result.append(')');
		return result.toString();
	}

} //TerminalTypeRepImpl
