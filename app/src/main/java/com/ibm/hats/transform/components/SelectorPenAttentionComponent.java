package com.ibm.hats.transform.components;

import com.ibm.hats.common.CommonFunctions;
import com.ibm.hats.common.HostScreen;
import com.ibm.hats.common.HostScreenField;
import com.ibm.hats.common.SelectorField;
import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.transform.elements.FieldComponentElement;
import com.ibm.hats.transform.elements.SelectorAttentionComponentElement;
import com.ibm.hats.transform.regions.BlockScreenRegion;
import com.ibm.hats.transform.regions.LinearScreenRegion;
import com.ibm.hats.util.Ras;
import com.ibm.hsr.screen.HsrScreen;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 *
 * This class extends SelectorPenComponent and is the component for recognizing selector fields
 * that will cause attention keys.
 * <p>
 * Currently this includes "Good Morning" type fields.  Fields on the screen that use selectors that
 * transmit an attention key (enter or cursor select).  The purpose of the component is to do the
 * recognition and processing of these fields and generate corresponding ComponentElements.
 * <p>
 * Configuration of the component is controlled via the use of a configuration Properties object.
 * <p>
 * The Properties instance may include a name of "consumeFieldRemainder" with a value of either "true"
 * or "false".  This value should only be specified when using a <code>recognize(BlockScreenRegion region,
 * Properties properties)</code> method is used.
 * <p>
 * If consumeFieldRemainder is set to true, then the consumed region will consume the entire field
 * and the caption is the field text, without the selector character when the element starts at the
 * start of the field.  If it is set to false, then only the single position will be consumed with
 * the first character of the field as caption.
 * <p>
 *
 */
public class SelectorPenAttentionComponent extends SelectorPenComponent {
	private static final String Copyright = "\u00a9 Copyright Sample Software 2007, 2011.";

	/** This is the actual class name used for client tracing purposes */
	public static final String CLASSNAME = "com.ibm.hats.transform.components.SelectorPenAttentionComponent";

    /** Default configuration values. */
    public static Properties defaults = new Properties();
    static {
    	// Set the default property values.
    	defaults.setProperty("consumeFieldRemainder","true");
    }

	/**
	 * This constructor allows the Component to have direct access to the HostScreen instance to be
	 * dealt with.
	 *
	 * @param screen  the instance of HostScreen being dealt with.
	 */
	public SelectorPenAttentionComponent(HsrScreen screen) {
		super(screen);
	}

	/**
	 *
	 * This method allows a Component to analyze the fields on the screen to see if it represents
	 * something this Component understands.  If the recognition was successful, an array of
	 * ComponentElement instances will be returned which represent the host characteristics discovered.
	 * The implementation of this method has been given the responsibility of actually building the
	 * ComponentElement instances.
	 * <p>
	 *
	 * @param region  the BlockScreenRegion to use in recognizing elements on the host screen
	 * @param settings  the Properties object which represents any configuration
	 *     setting that may be needed.
	 * @return  the array of ComponentElement instances that are recognized by this Component.
	 *     Null is returned if this component did not recognize anything.
	 */
	public ComponentElement[] recognize(BlockScreenRegion region, Properties settings) {
		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME,"recognize",region,settings);
		}

		ComponentElement[] ceArray = null;

		try {
			// Only 3270 HostScreen instances with pen selectable fields are processed; anything
			// else returns null at once.
			if(!hostScreen.is3270Screen() ||
					!(hostScreen instanceof HostScreen) || !((HostScreen) hostScreen).containsPenSelectableFields()) {
				if (Ras.anyTracing) {
					Ras.traceExit(CLASSNAME,"recognize","Is not 3270, is HSR, or no pen selectable fields so return null");
				}
				return null;
			}

			ceArray = findSelectorPenAttentionFields(region, settings);

		} catch (Throwable t) {
			// Exceptions are traced and swallowed, so the caller gets null rather than a partial
			// array.
			Ras.traceException(CLASSNAME,"recognize",1, t, "Exception in recognize");
		}

		if (Ras.anyTracing) {
			Ras.traceExit(CLASSNAME,"recognize",(ceArray == null ? "null" : "" + ceArray.length + " elements"));
		}

		return ceArray;
	}

	/**
	 *
	 * Recognition of linear regions is not supported by this component.
	 *
	 * @param region  the LinearScreenRegion to use in recognizing elements on the host screen
	 * @param settings  the Properties object which represents any configuration
	 *     setting that may be needed.
	 * @return  never returns normally.
	 *
	 * @exception IllegalArgumentException  always, since this method is not implemented.
	 */
	public ComponentElement[] recognize(LinearScreenRegion region, Properties settings) {
		throw new IllegalArgumentException("recognize method not implemented for component " + CLASSNAME);
	}

	/**
	 *
	 * This method will recognize the selector fields for pen attention processing.  Technically,
	 * this method recognizes the selector fields, then filters each field to determine if it is
	 * a "good morning" type of selector field.  If a field is a "good morning" type of a field it
	 * will create the associated SelectorAttentionComponentElement instance.
	 *
	 * @param region  the BlockScreenRegion workspace.
	 * @param settings  the optional Properties instance to use in configuring the processing of
	 *     recognition.
	 *
	 * @return  an array of SelectorAttentionComponentElement instances or null if no attention processing
	 *     is to occur.
	 */
	protected ComponentElement[] findSelectorPenAttentionFields(BlockScreenRegion region, Properties settings) {

		if (!(hostScreen instanceof HostScreen)) {
			return null;
		}

		List ret = null;

		FieldComponentElement[] fcea = findSelectorFields(region);
		if (fcea != null) {

			// A missing consumeFieldRemainder setting counts as true, matching the static
			// defaults.
			boolean consumeFieldRemainder = CommonFunctions.getSettingProperty_boolean(settings, "consumeFieldRemainder", true);

			for (int i = 0; i < fcea.length; i++) {
				FieldComponentElement fce = fcea[i];
				HostScreenField field = (HostScreenField) hostScreen.getFieldAssociatedWithPos(fce.getStartPos());
				// Fields that are blank after trimming or hidden are skipped, so the substring
				// calls below always see at least one non-space character.
				if (field != null  && !fce.getText().trim().equals("") && !fce.isHidden()) {

					// pentype is indexed by the field's index, so it must hold an entry for every
					// field on the screen.
					SelectorField sf = ((HostScreen)hostScreen).pentype[field.GetIndex()];

					// Only enter and cursor select attention fields are handled here.
					if (sf == SelectorField.ENTER_ATTN || sf == SelectorField.CURSEL_ATTN) {
						if (ret == null) {
							ret = new ArrayList();
						}

						// Create a SelectorAttentionComponentElement
						SelectorAttentionComponentElement ace = null;
						if (consumeFieldRemainder) {  // use the remainder of text after first character

							String caption = fce.getText();

							if(fce.getText().length() > 0) {
								// The leading selector character is stripped only when the element
								// starts at the field start; an element starting inside the field
								// keeps its full text as caption. For example, text "xNext" at the
								// field start gives caption "Next".
								if (fce.getStartPos() == field.GetStart()) {
									caption = fce.getText().substring(1, fce.getText().length());
								}else {
									caption = fce.getText();
								}
							}

							ace = new SelectorAttentionComponentElement(caption, fce.getText(), fce.getStartPos(), sf);

							// The consumed region should be the length of the field.
							LinearScreenRegion lsr = (LinearScreenRegion) (Object) fce.getConsumedRegion();
							BlockScreenRegion bsr = new BlockScreenRegion(lsr.startRow, lsr.startCol, lsr.endRow, lsr.endCol);
							ace.setConsumedRegion(bsr);

						} else {
							// The consumed region should only be the single position character of
							// the field.
							LinearScreenRegion lsr = (LinearScreenRegion) (Object) fce.getConsumedRegion();
							// The end column is set to the start column, so across several rows
							// this covers one column, not one cell.
							BlockScreenRegion bsr = new BlockScreenRegion(lsr.startRow, lsr.startCol, lsr.endRow, lsr.startCol);
							ace = new SelectorAttentionComponentElement(fce.getText().substring(0,1), fce.getText().substring(0,1), fce.getStartPos(), sf);
							ace.setConsumedRegion(bsr);
						}
						ret.add(ace);
					}
				}
			}
		}
		// When no field qualified, null is returned rather than an empty array.
		if (ret != null) {
			return (ComponentElement[]) ret.toArray(new ComponentElement[ret.size()]);
		} else {
			return null;
		}
	}
}
