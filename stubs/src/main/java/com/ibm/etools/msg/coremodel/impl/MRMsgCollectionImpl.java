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

public class MRMsgCollectionImpl extends EObjectImpl implements MRMsgCollection {
	protected MRMsgCollectionImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return ((MSGCoreModelPackageImpl) MSGCoreModelPackageImpl.init()).getEClass("MRMsgCollection"); //$NON-NLS-1$
	}

	protected XSDSchema xsdSchema = null;
	protected EList mrMessage = null;
	protected EList mrObject = null;

	public XSDSchema getXSDSchema() {
		return xsdSchema;
	}

	public void setXSDSchema(XSDSchema value) {
		XSDSchema old = xsdSchema;
		xsdSchema = value;
		if (eNotificationRequired()) eNotify(new ENotificationImpl(this, Notification.SET, 0, old, value));
	}

	public EList getMRMessage() {
		if (mrMessage == null) mrMessage = new EObjectContainmentEList(MRMessage.class, this, 1);
		return mrMessage;
	}

	public EList getMrObject() {
		if (mrObject == null) mrObject = new EObjectContainmentEList(MRBase.class, this, 2);
		return mrObject;
	}
}
