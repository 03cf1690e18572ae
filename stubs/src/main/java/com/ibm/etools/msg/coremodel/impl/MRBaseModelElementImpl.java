// Stand-in for the message-set core model (com.ibm.etools.msg.coremodel) of the message-set tooling, not on any public registry: only the members this project calls.
package com.ibm.etools.msg.coremodel.impl;

import com.ibm.etools.msg.coremodel.MRBaseModelElement;
import com.ibm.etools.msg.coremodel.MRBaseModelElementAuxiliaryInfo;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;

/** Adds schemaRules (8) and mrBaseModelElementAuxiliaryInfo (9) to the MRBase features. */
public abstract class MRBaseModelElementImpl extends MRBaseImpl implements MRBaseModelElement {
	protected EList schemaRules = null;
	protected MRBaseModelElementAuxiliaryInfo mrBaseModelElementAuxiliaryInfo = null;

	protected MRBaseModelElementImpl() {
		super();
	}

	protected NotificationChain basicSetFeature(int featureID, EObject newValue, NotificationChain msgs) {
		if (featureID == 9) return basicSetMRBaseModelElementAuxiliaryInfo((MRBaseModelElementAuxiliaryInfo) newValue, msgs);
		return super.basicSetFeature(featureID, newValue, msgs);
	}

	public EList getSchemaRules() {
		if (schemaRules == null)
			schemaRules = new EObjectContainmentEList(EObject.class, this, 8);
		return schemaRules;
	}

	public MRBaseModelElementAuxiliaryInfo getMRBaseModelElementAuxiliaryInfo() {
		return mrBaseModelElementAuxiliaryInfo;
	}

	public NotificationChain basicSetMRBaseModelElementAuxiliaryInfo(MRBaseModelElementAuxiliaryInfo newValue, NotificationChain msgs) {
		MRBaseModelElementAuxiliaryInfo old = mrBaseModelElementAuxiliaryInfo;
		mrBaseModelElementAuxiliaryInfo = newValue;
		return basicSetContained(9, old, newValue, msgs);
	}

	public void setMRBaseModelElementAuxiliaryInfo(MRBaseModelElementAuxiliaryInfo newValue) {
		setContained(9, mrBaseModelElementAuxiliaryInfo, newValue);
	}
}
