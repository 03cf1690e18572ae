// Stand-in for com.ibm.etools.sfm.language.bidi.BidiTools of the service-flow tooling (not on any public registry): only the members this project calls.
package com.ibm.etools.sfm.language.bidi;

import com.ibm.etools.msg.coremodel.MRMessageSet;
import com.ibm.etools.msg.coremodel.utilities.MRMessageSetHelper;
import com.ibm.etools.msg.coremodel.utilities.resource.MSGResourceSetHelperFactory;
import com.ibm.etools.sfm.language.model.bidi.FieldOrientationEnum;
import com.ibm.etools.sfm.language.model.bidi.SetBidiAttributesEnum;
import com.ibm.etools.sfm.language.model.bidi.TextOrientationEnum;
import com.ibm.etools.sfm.language.model.bidi.TextTypeEnum;
import com.ibm.icu.text.Bidi;
import com.ibm.icu.text.BidiTransform;

import org.eclipse.core.resources.IFile;

/**
 * BiDi text conversions between the visual order of host screens and the "smart" logical
 * order (left-to-right base, right-to-left runs kept in logical order) of the tooling.
 */
public class BidiTools {
	public static final TextTypeEnum ETEXT_TYPE_DEFAULT = TextTypeEnum.DEFAULT_LITERAL;
	public static final TextTypeEnum ETEXT_TYPE_LOGICAL = TextTypeEnum.LOGICAL_LITERAL;
	public static final TextTypeEnum ETEXT_TYPE_VISUAL = TextTypeEnum.VISUAL_LITERAL;
	public static final TextOrientationEnum ETEXT_ORIENT_DEFAULT = TextOrientationEnum.DEFAULT_LITERAL;
	public static final TextOrientationEnum ETEXT_ORIENT_LTR = TextOrientationEnum.LTR_LITERAL;
	public static final TextOrientationEnum ETEXT_ORIENT_RTL = TextOrientationEnum.RTL_LITERAL;
	public static final FieldOrientationEnum EFIELD_ORIENT_DEFAULT = FieldOrientationEnum.DEFAULT_LITERAL;
	public static final SetBidiAttributesEnum ESET_ATTRS_DEFAULT = SetBidiAttributesEnum.DEFAULT_MESSAGE_ATTRIBUTES_LITERAL;
	public static final SetBidiAttributesEnum ESET_ATTRS_RECEIVE = SetBidiAttributesEnum.RECEIVE_MESSAGE_ATTRIBUTES_LITERAL;
	public static final SetBidiAttributesEnum ESET_ATTRS_REPLY = SetBidiAttributesEnum.REPLY_MESSAGE_ATTRIBITES_LITERAL;

	/** Bits of a message's BiDi attributes, as the message file factory reads them. */
	public static final int ATTR_RECEIVE = 0x02;
	public static final int ATTR_REPLY = 0x04;
	public static final int ATTR_LOGICAL = 0x08;
	public static final int ATTR_RTL = 0x10;
	public static final int ATTR_SYMMETRIC_SWAPPING = 0x20;
	public static final int ATTR_NUMERIC_SWAPPING = 0x40;

	private BidiTools() {
	}

	/** The text type of a name (DEFAULT for null or unknown names). */
	public static TextTypeEnum getETextType(String name) {
		TextTypeEnum e = TextTypeEnum.get(name);
		return e != null ? e : ETEXT_TYPE_DEFAULT;
	}

	public static TextOrientationEnum getETextOrientation(String name) {
		TextOrientationEnum e = TextOrientationEnum.get(name);
		return e != null ? e : ETEXT_ORIENT_DEFAULT;
	}

	public static FieldOrientationEnum getEFieldOrientation(String name) {
		FieldOrientationEnum e = FieldOrientationEnum.get(name);
		return e != null ? e : EFIELD_ORIENT_DEFAULT;
	}

	/**
	 * The default BiDi attribute bits of a receive (0) or reply (1) message: its attribute set,
	 * logical text, and symmetric swapping.
	 */
	public static int getDefaultFormattingInt(int kind) {
		return (kind == 1 ? ATTR_REPLY : ATTR_RECEIVE) | ATTR_LOGICAL | ATTR_SYMMETRIC_SWAPPING;
	}

	/** The message set of a message definition file, or null. */
	public static MRMessageSet getMessageSet(IFile file) {
		if (file == null) return null;
		return new MRMessageSetHelper(file, MSGResourceSetHelperFactory.getResourceSetHelper(file)).getMessageSet();
	}

	/** Logical (LTR base) text in visual order, without directional marks. */
	public static String transformSmartLogicalToVisualWithoutMarker(String logical) {
		if (logical == null || logical.length() == 0) return logical;
		return new BidiTransform().transform(logical, Bidi.LTR, BidiTransform.Order.LOGICAL,
				Bidi.LTR, BidiTransform.Order.VISUAL, BidiTransform.Mirroring.OFF, 0);
	}

	/** Visual (LTR base) text in logical order. */
	public static String transformVisualToSmartLogical(String visual) {
		if (visual == null || visual.length() == 0) return visual;
		return new BidiTransform().transform(visual, Bidi.LTR, BidiTransform.Order.VISUAL,
				Bidi.LTR, BidiTransform.Order.LOGICAL, BidiTransform.Mirroring.OFF, 0);
	}
}
