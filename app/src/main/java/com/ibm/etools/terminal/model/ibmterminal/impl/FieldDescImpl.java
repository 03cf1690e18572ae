/*
 * Implements the model object for a terminal field description. It holds four nullable attributes,
 * the bidirectional, position, hidden and protected values, on top of the features it inherits.
 * The reflective methods eGet, eSet, eUnset and eIsSet map feature IDs 0 to 11 to inherited
 * accessors and IDs 12 to 15 to this class's own getters and setters. Each of those setters sends
 * an EMF SET notification using the same ID. Each setter also zeroes the cached hashCode field, so
 * the next hashCode call recomputes it from the four attributes, which are the same four that
 * equals compares.
 */
package com.ibm.etools.terminal.model.ibmterminal.impl;

import com.ibm.etools.msg.coremodel.MRBaseAuxiliaryInfo;
import com.ibm.etools.msg.coremodel.MRBaseLogicalModelextension;
import com.ibm.etools.msg.coremodel.MRBaseModelElementAuxiliaryInfo;
import com.ibm.etools.msg.coremodel.MRHistory;
import com.ibm.etools.msg.coremodel.MRMessageSetRep;
import com.ibm.etools.msg.coremodel.impl.MRInclusionRepImpl;
import com.ibm.etools.terminal.model.ibmterminal.FieldDesc;
import com.ibm.etools.terminal.model.ibmterminal.IBMTerminalPackage;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.InternalEList;
import org.eclipse.xsd.XSDComponent;

/**
 * Feature IDs used in every switch below come from eDerivedStructuralFeatureID, which numbers
 * features against this class's metaclass.
 */
public class FieldDescImpl extends MRInclusionRepImpl implements FieldDesc {
	public static final String copyright = "Licensed Materials - Property of IBM AIMCSFM00 5724T07 (C) Copyright IBM Corp. 2005, 2008 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	/**
	 * All four attribute defaults are null, so a new instance reports each of them as unset, and
	 * eUnset puts null back.
	 */
	protected static final Boolean FIELD_BI_DI_EDEFAULT = null;
	protected Boolean fieldBiDi = FIELD_BI_DI_EDEFAULT;
	protected static final Integer FIELD_POSITION_EDEFAULT = null;
	protected Integer fieldPosition = FIELD_POSITION_EDEFAULT;
	protected static final Boolean FIELD_HIDDEN_EDEFAULT = null;
	protected Boolean fieldHidden = FIELD_HIDDEN_EDEFAULT;
	protected static final Boolean FIELD_PROTECTED_EDEFAULT = null;
	protected Boolean fieldProtected = FIELD_PROTECTED_EDEFAULT;

	/**
	 * Protected, so only code in this package or in subclasses can call it directly.
	 */
	protected FieldDescImpl() {
		super();
	}

	/**
	 * The metaclass returned here decides how eDerivedStructuralFeatureID numbers features, so the
	 * IDs 12 to 15 used below depend on it.
	 */
	protected EClass eStaticClass() {
		return IBMTerminalPackage.eINSTANCE.getFieldDesc();
	}

	public Boolean getFieldBiDi() {
		return fieldBiDi;
	}

	public void setFieldBiDi(Boolean newFieldBiDi) {
		Boolean oldFieldBiDi = fieldBiDi;
		fieldBiDi = newFieldBiDi;
		// The cache is cleared before listeners are notified, so a listener that calls hashCode
		// during the notification already sees a hash that includes the new value.
		hashCode = 0;
		// The notification is only built when adapters are attached. The 12 must match this
		// attribute's case in eGet and eSet, and both the old and new values may be null.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 12, oldFieldBiDi, fieldBiDi));
	}

	public Integer getFieldPosition() {
		return fieldPosition;
	}

	public void setFieldPosition(Integer newFieldPosition) {
		// Same sequence as setFieldBiDi, with feature ID 13.
		Integer oldFieldPosition = fieldPosition;
		fieldPosition = newFieldPosition;
		hashCode = 0;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 13, oldFieldPosition, fieldPosition));
	}

	public Boolean getFieldHidden() {
		return fieldHidden;
	}

	public void setFieldHidden(Boolean newFieldHidden) {
		// Same sequence as setFieldBiDi, with feature ID 14.
		Boolean oldFieldHidden = fieldHidden;
		fieldHidden = newFieldHidden;
		hashCode = 0;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 14, oldFieldHidden, fieldHidden));
	}

	public Boolean getFieldProtected() {
		return fieldProtected;
	}

	public void setFieldProtected(Boolean newFieldProtected) {
		// Same sequence as setFieldBiDi, with feature ID 15.
		Boolean oldFieldProtected = fieldProtected;
		fieldProtected = newFieldProtected;
		hashCode = 0;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 15, oldFieldProtected, fieldProtected));
	}

	/**
	 * EMF calls this when the opposite side of a bidirectional reference adds this object. For a
	 * non-negative ID, feature 0 adds otherEnd straight to the annotation list without another
	 * inverse call, and any other ID goes to the dynamic handler. A negative ID refers to a
	 * containment slot in the new container.
	 */
	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 0 :
					return ((InternalEList) getEAnnotations()).basicAdd(otherEnd, msgs);
				default :
					return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
			}
		}
		// The object is detached from its current container before being attached to the new one,
		// so it never sits in two containers. The removal notifications are chained onto msgs.
		if (eContainer != null)
			msgs = eBasicRemoveFromContainer(msgs);
		return eBasicSetContainer(otherEnd, featureID, msgs);
	}

	/**
	 * This is the removal counterpart. List features 0, 3 and 8 drop otherEnd from their list.
	 * Single references 5, 6, 7 and 9 are cleared through basic setters that add their
	 * notification to msgs instead of sending it. A negative ID clears the container.
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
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
				default :
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	/**
	 * resolve only matters for the two plain references, IDs 4 and 11. When it is true, the normal
	 * getter resolves proxies; when it is false, the basicGet form returns the stored reference
	 * unresolved. Unknown IDs fall through to dynamic lookup.
	 */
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
			// The own attributes are returned as boxed objects and may be null.
			case 12 :
				return getFieldBiDi();
			case 13 :
				return getFieldPosition();
			case 14 :
				return getFieldHidden();
			case 15 :
				return getFieldProtected();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * Many-valued features 0, 3 and 8 expect a Collection. Single-valued features are cast to
	 * their type, so a value of the wrong type throws ClassCastException.
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				// Clearing before addAll makes the list hold exactly the given elements rather
				// than a union with the old ones.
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
				setFieldBiDi((Boolean) newValue);
				return;
			case 13 :
				setFieldPosition((Integer) newValue);
				return;
			case 14 :
				setFieldHidden((Boolean) newValue);
				return;
			case 15 :
				setFieldProtected((Boolean) newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * Every reset goes through the setters or list operations, so notifications and the hash reset
	 * still happen. Lists end empty, references end null, and the four own attributes end at their
	 * null defaults.
	 */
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
				setFieldBiDi(FIELD_BI_DI_EDEFAULT);
				return;
			case 13 :
				setFieldPosition(FIELD_POSITION_EDEFAULT);
				return;
			case 14 :
				setFieldHidden(FIELD_HIDDEN_EDEFAULT);
				return;
			case 15 :
				setFieldProtected(FIELD_PROTECTED_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * A feature counts as set when it differs from its default: a list when it is non-empty, a
	 * reference when it is non-null. For IDs 12 to 15 the default is null, so set means non-null.
	 * ID 11 is checked without resolving a proxy.
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				return eAnnotations != null && !eAnnotations.isEmpty();
			case 1 :
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case 2 :
				return DESCRIPTION_EDEFAULT == null ? description != null : !DESCRIPTION_EDEFAULT.equals(description);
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
				return MESSAGE_SET_DEFAULT_REP_EDEFAULT == null ? messageSetDefaultRep != null : !MESSAGE_SET_DEFAULT_REP_EDEFAULT.equals(messageSetDefaultRep);
			case 11 :
				return basicGetMessageSetDefaults() != null;
			case 12 :
				return FIELD_BI_DI_EDEFAULT == null ? fieldBiDi != null : !FIELD_BI_DI_EDEFAULT.equals(fieldBiDi);
			case 13 :
				return FIELD_POSITION_EDEFAULT == null ? fieldPosition != null : !FIELD_POSITION_EDEFAULT.equals(fieldPosition);
			case 14 :
				return FIELD_HIDDEN_EDEFAULT == null ? fieldHidden != null : !FIELD_HIDDEN_EDEFAULT.equals(fieldHidden);
			case 15 :
				return FIELD_PROTECTED_EDEFAULT == null ? fieldProtected != null : !FIELD_PROTECTED_EDEFAULT.equals(fieldProtected);
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * Proxies print only the inherited form. Otherwise the four attributes are appended, for
	 * example " (fieldBiDi: true, fieldPosition: 3, fieldHidden: null, fieldProtected: false)".
	 */
	public String toString() {
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (fieldBiDi: "); //$NON-NLS-1$
		result.append(fieldBiDi);
		result.append(", fieldPosition: "); //$NON-NLS-1$
		result.append(fieldPosition);
		result.append(", fieldHidden: "); //$NON-NLS-1$
		result.append(fieldHidden);
		result.append(", fieldProtected: "); //$NON-NLS-1$
		result.append(fieldProtected);
		result.append(')');
		return result.toString();
	}
	

	/**
	 * Only the four field attributes are compared, read through the other object's getters.
	 * Inherited features such as the name are ignored. Null and anything that is not a FieldDesc
	 * give false.
	 */
	public boolean equals(Object object) {
		if (object == this) {
			return true;
		}
		
		boolean rc = false;
		if (object instanceof FieldDesc) {
			FieldDesc desc = (FieldDesc) object;
			// Each pair matches when both values are null or when equals holds. For example, null
			// against null is true and null against TRUE is false.
			rc = desc.getFieldBiDi() != null ? desc.getFieldBiDi().equals(fieldBiDi) : fieldBiDi == null;
			rc &=  desc.getFieldHidden() != null ? desc.getFieldHidden().equals(fieldHidden) : fieldHidden == null;
			rc &=  desc.getFieldPosition() != null ? desc.getFieldPosition().equals(fieldPosition) : fieldPosition == null;
			rc &=  desc.getFieldProtected() != null ? desc.getFieldProtected().equals(fieldProtected) : fieldProtected == null;
		}
		return rc;
	}
	
	/**
	 * Zero means the hash has not been computed yet. Every setter in this class resets it.
	 */
	protected int hashCode = 0;
	/* (non-Javadoc)
	 * @see java.lang.Object#hashCode()
	 */
	public int hashCode() {
		// The setters clear the cache, so a changed attribute is reflected on the next call;
		// avoid mutating instances held in hash-based collections.
		int hash = hashCode;
		// Addition is order-free, so hidden TRUE with protected FALSE hashes the same as the
		// reverse, while equals still tells them apart. Example: fieldBiDi TRUE (1231) and
		// fieldPosition 5, others null, gives 1236.
		if (hash == 0) {
			hash += fieldBiDi == null ? 0 : fieldBiDi.hashCode();
			hash += fieldHidden == null ? 0 : fieldHidden.hashCode();
			hash += fieldPosition == null ? 0 : fieldPosition.hashCode();
			hash += fieldProtected == null ? 0 : fieldProtected.hashCode();
			// A large position can overflow the int sum, which simply wraps. A sum that happens to
			// be zero is stored but recomputed on every call.
			hashCode = hash;
		}
		return hash;
	}

}
//FieldDescImpl
