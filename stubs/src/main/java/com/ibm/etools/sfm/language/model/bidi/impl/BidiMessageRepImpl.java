// Stand-in for the BiDi language model of the service-flow tooling (com.ibm.etools.sfm.language.model.bidi), not on any public registry: only the members this project calls.
package com.ibm.etools.sfm.language.model.bidi.impl;

import com.ibm.etools.msg.coremodel.impl.MRMessageRepImpl;
import com.ibm.etools.sfm.language.model.bidi.BidiMessageRep;
import com.ibm.etools.sfm.language.model.bidi.SetBidiAttributesEnum;
import com.ibm.etools.sfm.language.model.bidi.TextOrientationEnum;
import com.ibm.etools.sfm.language.model.bidi.TextTypeEnum;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/** BiDi message properties; unset text type and orientation are null (the tool's defaults apply). */
public class BidiMessageRepImpl extends MRMessageRepImpl implements BidiMessageRep {
	protected TextTypeEnum textType = null;
	protected TextOrientationEnum textOrientation = null;
	protected boolean symmetricSwapping = false;
	protected boolean numericSwapping = false;
	protected SetBidiAttributesEnum setBidiAttributes = SetBidiAttributesEnum.DEFAULT_MESSAGE_ATTRIBUTES_LITERAL;

	public BidiMessageRepImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return BidiPackageImpl.init().getEClass("BidiMessageRep"); //$NON-NLS-1$
	}

	private void changed(int id, Object old, Object value) {
		if (eNotificationRequired()) eNotify(new ENotificationImpl(this, Notification.SET, id, old, value));
	}

	public TextTypeEnum getTextType() {
		return textType;
	}

	public void setTextType(TextTypeEnum value) {
		Object old = textType;
		textType = value;
		changed(12, old, value);
	}

	public TextOrientationEnum getTextOrientation() {
		return textOrientation;
	}

	public void setTextOrientation(TextOrientationEnum value) {
		Object old = textOrientation;
		textOrientation = value;
		changed(13, old, value);
	}

	public boolean isSymmetricSwapping() {
		return symmetricSwapping;
	}

	public void setSymmetricSwapping(boolean value) {
		boolean old = symmetricSwapping;
		symmetricSwapping = value;
		changed(14, Boolean.valueOf(old), Boolean.valueOf(value));
	}

	public boolean isNumericSwapping() {
		return numericSwapping;
	}

	public void setNumericSwapping(boolean value) {
		boolean old = numericSwapping;
		numericSwapping = value;
		changed(15, Boolean.valueOf(old), Boolean.valueOf(value));
	}

	public SetBidiAttributesEnum getSetBidiAttributes() {
		return setBidiAttributes;
	}

	public void setSetBidiAttributes(SetBidiAttributesEnum value) {
		Object old = setBidiAttributes;
		setBidiAttributes = value;
		changed(16, old, value);
	}
}
