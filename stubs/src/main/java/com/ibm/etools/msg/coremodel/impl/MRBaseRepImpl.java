// Stand-in for the message-set core model (com.ibm.etools.msg.coremodel) of the message-set tooling, not on any public registry: only the members this project calls.
package com.ibm.etools.msg.coremodel.impl;

import com.ibm.etools.msg.coremodel.MRBaseRep;
import com.ibm.etools.msg.coremodel.MRMessageSetRep;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/** Adds messageSetDefaultRep (10) and messageSetDefaults (11) to the MRBase features. */
public abstract class MRBaseRepImpl extends MRBaseModelElementImpl implements MRBaseRep {
	protected static final String MESSAGE_SET_DEFAULT_REP_EDEFAULT = null;
	protected String messageSetDefaultRep = MESSAGE_SET_DEFAULT_REP_EDEFAULT;
	protected MRMessageSetRep messageSetDefaults = null;

	protected MRBaseRepImpl() {
		super();
	}

	public String getMessageSetDefaultRep() {
		return messageSetDefaultRep;
	}

	public void setMessageSetDefaultRep(String newValue) {
		String old = messageSetDefaultRep;
		messageSetDefaultRep = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 10, old, messageSetDefaultRep));
	}

	public MRMessageSetRep getMessageSetDefaults() {
		if (messageSetDefaults != null && messageSetDefaults.eIsProxy()) {
			MRMessageSetRep old = messageSetDefaults;
			messageSetDefaults = (MRMessageSetRep) eResolveProxy((InternalEObject) messageSetDefaults);
			if (messageSetDefaults != old && eNotificationRequired())
				eNotify(new ENotificationImpl(this, Notification.RESOLVE, 11, old, messageSetDefaults));
		}
		return messageSetDefaults;
	}

	public MRMessageSetRep basicGetMessageSetDefaults() {
		return messageSetDefaults;
	}

	public void setMessageSetDefaults(MRMessageSetRep newValue) {
		MRMessageSetRep old = messageSetDefaults;
		messageSetDefaults = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 11, old, messageSetDefaults));
	}
}
