// Stand-in for the message-set core model (com.ibm.etools.msg.coremodel) of the message-set tooling, not on any public registry: only the members this project calls.
package com.ibm.etools.msg.coremodel.impl;

import com.ibm.etools.msg.coremodel.*;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.EObjectResolvingEList;
import org.eclipse.xsd.XSDSchema;

public class MRMessageSetImpl extends MRBaseImpl implements MRMessageSet {
	protected MRMessageSetImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return ((MSGCoreModelPackageImpl) MSGCoreModelPackageImpl.init()).getEClass("MRMessageSet"); //$NON-NLS-1$
	}

	protected EList mrMessageSetID = null;
	protected MRMessageSetID currentMessageSetId = null;
	protected EList mrMessageSetRep = null;
	protected MRMessageSetRep defaultRep = null;
	protected boolean namespacesEnabled = false;
	protected String msetVersionNo = null;

	public EList getMRMessageSetID() {
		if (mrMessageSetID == null) mrMessageSetID = new EObjectContainmentEList(MRMessageSetID.class, this, 8);
		return mrMessageSetID;
	}

	public MRMessageSetID getCurrentMessageSetId() {
		return currentMessageSetId;
	}

	public void setCurrentMessageSetId(MRMessageSetID value) {
		MRMessageSetID old = currentMessageSetId;
		currentMessageSetId = value;
		if (eNotificationRequired()) eNotify(new ENotificationImpl(this, Notification.SET, 9, old, value));
	}

	public EList getMRMessageSetRep() {
		if (mrMessageSetRep == null) mrMessageSetRep = new EObjectContainmentEList(MRMessageSetRep.class, this, 10);
		return mrMessageSetRep;
	}

	public MRMessageSetRep getDefaultRep() {
		return defaultRep;
	}

	public void setDefaultRep(MRMessageSetRep value) {
		MRMessageSetRep old = defaultRep;
		defaultRep = value;
		if (eNotificationRequired()) eNotify(new ENotificationImpl(this, Notification.SET, 11, old, value));
	}

	public boolean isNamespacesEnabled() {
		return namespacesEnabled;
	}

	public void setNamespacesEnabled(boolean value) {
		boolean old = namespacesEnabled;
		namespacesEnabled = value;
		if (eNotificationRequired()) eNotify(new ENotificationImpl(this, Notification.SET, 12, old, value));
	}

	public String getMsetVersionNo() {
		return msetVersionNo;
	}

	public void setMsetVersionNo(String value) {
		String old = msetVersionNo;
		msetVersionNo = value;
		if (eNotificationRequired()) eNotify(new ENotificationImpl(this, Notification.SET, 13, old, value));
	}
}
