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

public class MRGlobalElementImpl extends MRBaseModelElementImpl implements MRGlobalElement {
	protected MRGlobalElementImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return ((MSGCoreModelPackageImpl) MSGCoreModelPackageImpl.init()).getEClass("MRGlobalElement"); //$NON-NLS-1$
	}

	protected EList mrInclusionRep = null;

	public EList getMRInclusionRep() {
		if (mrInclusionRep == null) mrInclusionRep = new EObjectContainmentEList(MRInclusionRep.class, this, 10);
		return mrInclusionRep;
	}
}
