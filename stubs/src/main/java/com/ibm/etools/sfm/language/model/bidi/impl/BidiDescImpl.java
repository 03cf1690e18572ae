// Stand-in for the BiDi language model of the service-flow tooling (com.ibm.etools.sfm.language.model.bidi), not on any public registry: only the members this project calls.
package com.ibm.etools.sfm.language.model.bidi.impl;

import com.ibm.etools.msg.coremodel.impl.MRInclusionRepImpl;
import com.ibm.etools.sfm.language.model.bidi.BidiDesc;
import com.ibm.etools.sfm.language.model.bidi.FieldOrientationEnum;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

public class BidiDescImpl extends MRInclusionRepImpl implements BidiDesc {
	protected FieldOrientationEnum textOrientation = null;

	public BidiDescImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return BidiPackageImpl.init().getEClass("BidiDesc"); //$NON-NLS-1$
	}

	public FieldOrientationEnum getTextOrientation() {
		return textOrientation;
	}

	public void setTextOrientation(FieldOrientationEnum value) {
		FieldOrientationEnum old = textOrientation;
		textOrientation = value;
		if (eNotificationRequired()) eNotify(new ENotificationImpl(this, Notification.SET, 12, old, value));
	}
}
