// Stand-in for the message-set core model (com.ibm.etools.msg.coremodel) of the message-set tooling, not on any public registry: only the members this project calls.
package com.ibm.etools.msg.coremodel.impl;

import com.ibm.etools.msg.coremodel.MRBase;
import com.ibm.etools.msg.coremodel.MRBaseAuxiliaryInfo;
import com.ibm.etools.msg.coremodel.MRBaseLogicalModelextension;
import com.ibm.etools.msg.coremodel.MRHistory;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENamedElementImpl;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.xsd.XSDComponent;

/**
 * Features, in feature-ID order: eAnnotations (0) and name (1) from ENamedElement, then
 * description (2), alternateDescription (3), schemaObject (4), mrBaseAuxiliaryInfo (5),
 * changeHistory (6), logicalModelExtension (7); MRBaseModelElementImpl adds schemaRules (8) and
 * mrBaseModelElementAuxiliaryInfo (9).
 */
public abstract class MRBaseImpl extends ENamedElementImpl implements MRBase {
	protected static final String DESCRIPTION_EDEFAULT = null;
	protected String description = DESCRIPTION_EDEFAULT;
	protected EList alternateDescription = null;
	protected XSDComponent schemaObject = null;
	protected MRBaseAuxiliaryInfo mrBaseAuxiliaryInfo = null;
	protected MRHistory changeHistory = null;
	protected MRBaseLogicalModelextension logicalModelExtension = null;

	protected MRBaseImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return MSGCoreModelPackageImpl.init().getMRBase();
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String newDescription) {
		String old = description;
		description = newDescription;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, old, description));
	}

	public EList getAlternateDescription() {
		if (alternateDescription == null)
			alternateDescription = new EObjectContainmentEList(EObject.class, this, 3);
		return alternateDescription;
	}

	public XSDComponent getSchemaObject() {
		if (schemaObject != null && schemaObject.eIsProxy()) {
			XSDComponent old = schemaObject;
			schemaObject = (XSDComponent) eResolveProxy((InternalEObject) schemaObject);
			if (schemaObject != old && eNotificationRequired())
				eNotify(new ENotificationImpl(this, Notification.RESOLVE, 4, old, schemaObject));
		}
		return schemaObject;
	}

	public XSDComponent basicGetSchemaObject() {
		return schemaObject;
	}

	public void setSchemaObject(XSDComponent newSchemaObject) {
		XSDComponent old = schemaObject;
		schemaObject = newSchemaObject;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, old, schemaObject));
	}

	/** Sets a single containment feature and moves the new child under this object. */
	protected NotificationChain basicSetContained(int featureID, EObject oldValue, EObject newValue, NotificationChain msgs) {
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, featureID, oldValue, newValue);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	protected void setContained(int featureID, EObject oldValue, EObject newValue) {
		if (newValue != oldValue) {
			NotificationChain msgs = null;
			if (oldValue != null)
				msgs = ((InternalEObject) oldValue).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - featureID, null, msgs);
			if (newValue != null)
				msgs = ((InternalEObject) newValue).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - featureID, null, msgs);
			msgs = basicSetFeature(featureID, newValue, msgs);
			if (msgs != null) msgs.dispatch();
		} else if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, featureID, newValue, newValue));
		}
	}

	protected NotificationChain basicSetFeature(int featureID, EObject newValue, NotificationChain msgs) {
		switch (featureID) {
			case 5: return basicSetMRBaseAuxiliaryInfo((MRBaseAuxiliaryInfo) newValue, msgs);
			case 6: return basicSetChangeHistory((MRHistory) newValue, msgs);
			case 7: return basicSetLogicalModelExtension((MRBaseLogicalModelextension) newValue, msgs);
			default: return basicSetContained(featureID, null, newValue, msgs);
		}
	}

	public MRBaseAuxiliaryInfo getMRBaseAuxiliaryInfo() {
		return mrBaseAuxiliaryInfo;
	}

	public NotificationChain basicSetMRBaseAuxiliaryInfo(MRBaseAuxiliaryInfo newValue, NotificationChain msgs) {
		MRBaseAuxiliaryInfo old = mrBaseAuxiliaryInfo;
		mrBaseAuxiliaryInfo = newValue;
		return basicSetContained(5, old, newValue, msgs);
	}

	public void setMRBaseAuxiliaryInfo(MRBaseAuxiliaryInfo newValue) {
		setContained(5, mrBaseAuxiliaryInfo, newValue);
	}

	public MRHistory getChangeHistory() {
		return changeHistory;
	}

	public NotificationChain basicSetChangeHistory(MRHistory newValue, NotificationChain msgs) {
		MRHistory old = changeHistory;
		changeHistory = newValue;
		return basicSetContained(6, old, newValue, msgs);
	}

	public void setChangeHistory(MRHistory newValue) {
		setContained(6, changeHistory, newValue);
	}

	public MRBaseLogicalModelextension getLogicalModelExtension() {
		return logicalModelExtension;
	}

	public NotificationChain basicSetLogicalModelExtension(MRBaseLogicalModelextension newValue, NotificationChain msgs) {
		MRBaseLogicalModelextension old = logicalModelExtension;
		logicalModelExtension = newValue;
		return basicSetContained(7, old, newValue, msgs);
	}

	public void setLogicalModelExtension(MRBaseLogicalModelextension newValue) {
		setContained(7, logicalModelExtension, newValue);
	}

}
