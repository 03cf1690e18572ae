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

public class MRMessageSetIDImpl extends EObjectImpl implements MRMessageSetID {
	protected MRMessageSetIDImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return ((MSGCoreModelPackageImpl) MSGCoreModelPackageImpl.init()).getEClass("MRMessageSetID"); //$NON-NLS-1$
	}

	protected int repositoryId = 0;
	protected short messageSetId = 0;
	protected short level = 0;

	public int getRepositoryId() {
		return repositoryId;
	}

	public void setRepositoryId(int value) {
		int old = repositoryId;
		repositoryId = value;
		if (eNotificationRequired()) eNotify(new ENotificationImpl(this, Notification.SET, 0, old, value));
	}

	public short getMessageSetId() {
		return messageSetId;
	}

	public void setMessageSetId(short value) {
		short old = messageSetId;
		messageSetId = value;
		if (eNotificationRequired()) eNotify(new ENotificationImpl(this, Notification.SET, 1, old, value));
	}

	public short getLevel() {
		return level;
	}

	public void setLevel(short value) {
		short old = level;
		level = value;
		if (eNotificationRequired()) eNotify(new ENotificationImpl(this, Notification.SET, 2, old, value));
	}
}
