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

public class MRMessageImpl extends MRBaseModelElementImpl implements MRMessage {
	protected MRMessageImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return ((MSGCoreModelPackageImpl) MSGCoreModelPackageImpl.init()).getEClass("MRMessage"); //$NON-NLS-1$
	}

	protected MRGlobalElement messageDefinition = null;
	protected EList mrMessageRep = null;

	public MRGlobalElement getMessageDefinition() {
		return messageDefinition;
	}

	public void setMessageDefinition(MRGlobalElement value) {
		MRGlobalElement old = messageDefinition;
		messageDefinition = value;
		if (eNotificationRequired()) eNotify(new ENotificationImpl(this, Notification.SET, 10, old, value));
	}

	public EList getMRMessageRep() {
		if (mrMessageRep == null) mrMessageRep = new EObjectContainmentEList(MRMessageRep.class, this, 11);
		return mrMessageRep;
	}
}
