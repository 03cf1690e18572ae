package com.ibm.hats.transform.components;

import com.ibm.hats.common.CommonFunctions;
import com.ibm.hats.common.HostScreen;
import com.ibm.hats.common.HostScreenField;
import com.ibm.hats.common.SelectorField;
import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.transform.elements.FieldComponentElement;
import com.ibm.hats.transform.elements.SelectorSelectionComponentElement;
import com.ibm.hats.transform.regions.BlockScreenRegion;
import com.ibm.hats.transform.regions.LinearScreenRegion;
import com.ibm.hats.util.Ras;
import com.ibm.hsr.screen.HsrScreen;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * <p>This class extends SelectorPenComponent
 * and is the component for recognizing selector fields that are for choice selection.</p>
 *
 */
public class SelectorPenSelectionComponent extends SelectorPenComponent {
	private static final String Copyright = "\u00a9 Copyright Sample Software 2007, 2011.";

	/** This is the actual class name used in tracing */
	public static final String CLASSNAME = "com.ibm.hats.transform.components.SelectorPenSelectionComponent";

    /** Default configuration values. */
    public static Properties defaults = new Properties();
    static {
    	// Set the default property values.
    	defaults.setProperty("consumeFieldRemainder","true");
    }

	/**
	 * This constructor allows the Component to have direct access to the HostScreen instance to be dealt with.
	 * @param  screen  the instance of HostScreen being dealt with.
	 */
	public SelectorPenSelectionComponent(HsrScreen screen) {
		super(screen);
	}

	/**
	 * <p>This method allows a Component to analyze the fields on the screen to see if it represents something this Component understands.
	 * An array of ComponentElement instances will be returned which represent the host characteristics discovered.</p>
	 * <p>Example of properties is: "consumeFieldRemainder"</p>
	 *
	 * @param region  the BlockScreenRegion to use in recognizing elements on the host screen
	 * @param settings  the Properties object which represents any configuration setting that may be needed.
	 * @return  the array of ComponentElement instances that are recognized by this Component, or null if nothing was recognized.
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
					Ras.traceExit(CLASSNAME,"recognize","Not 3270 or no pen selectable fields so returns null");
				}
				return null;
			}

			ceArray = findSelectorPenSelectionFields(region, settings);

		} catch (Throwable t) {
			Ras.traceException(CLASSNAME,"recognize",1, t, "Exception in recognize");
		}

		if (Ras.anyTracing) {
			Ras.traceExit(CLASSNAME,"recognize",(ceArray == null ? "null" : "" + ceArray.length + " elements"));
		}

		return ceArray;
	}

	/**
	 * <p>Recognition of linear regions is not supported by this component.</p>
	 *
	 * @param region   The LinearScreenRegion to use in recognizing elements on the host screen.
	 * @param settings  The Properties object which represents any configuration setting that may be needed.
	 * @return         Never returns normally.
	 * @exception      IllegalArgumentException  always, since this method is not implemented.
	 */
	public ComponentElement[] recognize(LinearScreenRegion region, Properties settings) {
		throw new IllegalArgumentException("recognize method not implemented for component " + CLASSNAME);
	}

   /**
     * Returns the default configuration values for this component.
     *
      * @param   iPageNumber  current page number for multi-pages form.
     * @return The default configuration values.
     */
    public Properties getDefaultValues(int iPageNumber) {
		// The shared static Properties is returned directly, so a caller that changes it changes
		// the defaults for every instance.
		return defaults;
	}

	/**
	 * This method will recognize the selector fields for choice selection processing.
     * Technically, this method recognizes the seleector fields, then filters each field to determine if it is
     * an actionable field, then it will create the associated SelectorSelectionComponentElement instance.
     *
     *
     * @param  region  the BlockScreenRegion workspace.
	 * @param  settings  the optional Properties instance to use in configuring the processing of recognition.
	 *
	 * @return  an array of SelectorSelectionComponentElement instances or null if no choice selection processing is to occur.
	 */
	protected ComponentElement[] findSelectorPenSelectionFields(BlockScreenRegion region, Properties settings) {

		List ret = null;

		if (!(hostScreen instanceof HostScreen)) {
			return null;
		}

		FieldComponentElement[] fcea = findSelectorFields(region);
		if (fcea != null) {

			boolean consumeFieldRemainder = CommonFunctions.getSettingProperty_boolean(settings, "consumeFieldRemainder", true);

			for (int i = 0; i < fcea.length; i++) {
				FieldComponentElement fce = fcea[i];
				HostScreenField field = (HostScreenField) hostScreen.getFieldAssociatedWithPos(fce.getStartPos());
				if (field != null  && !fce.getText().trim().equals("") && !fce.isHidden()) {

					SelectorField sf = ((HostScreen)hostScreen).pentype[field.GetIndex()];

					// A null pentype entry, or a selector type outside SELECTORS, produces no
					// element for that field.
					if (sf != null && SelectorField.SELECTORS.contains(sf)) {
						if (ret == null) {
							ret = new ArrayList();
						}

						// Get the SelectorSelectionComponentElement
						SelectorSelectionComponentElement ssce =
							new SelectorSelectionComponentElement("" + sf.getDesignatorCharacter(), fce.getStartPos(), 1, fce.isHidden(), sf);

						// We assume all selection characters/fields will
						// be one field position wide.
						if (consumeFieldRemainder) {  // use the remainder of text after first character
							// The first character is dropped as the selector; a one-character
							// field gives an empty caption. For example, text "xOption" gives
							// caption "Option".
							String caption = (fce.getText().length() > 1) ? fce.getText().substring(1, fce.getText().length()) : "";
							ssce.setCaption(caption);
							// The consumed region represents the entire field.
							LinearScreenRegion lsr = (LinearScreenRegion) (Object) fce.getConsumedRegion();
							BlockScreenRegion bsr = new BlockScreenRegion(lsr.startRow, lsr.startCol, lsr.endRow, lsr.endCol);
							ssce.setConsumedRegion(bsr);
						} else {
							ssce.setCaption("");
							// Only use a single position as the consumed region
							LinearScreenRegion lsr = (LinearScreenRegion) (Object) fce.getConsumedRegion();
							// Only the start column is used as the end column, so the element
							// claims just the selector position on each row it spans.
							BlockScreenRegion bsr = new BlockScreenRegion(lsr.startRow, lsr.startCol, lsr.endRow, lsr.startCol);
							ssce.setConsumedRegion(bsr);
						}

						ret.add(ssce);
					}
				}
			}
		}
		if (ret != null) {
			return (ComponentElement[]) ret.toArray(new ComponentElement[ret.size()]);
		} else {
			return null;
		}
	}
}
