package com.ibm.hats.transform.widgets.BIDI;

import com.ibm.hats.transform.TransformationFunctions;
import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.transform.html.BIDI.HTMLElementBIDIFactory;
import com.ibm.hats.transform.html.HTMLElement;
import com.ibm.hats.transform.widgets.HTMLWidgetUtilities;
import com.ibm.hats.transform.widgets.RadioButtonWidget;

import java.util.Properties;

/**
 * This is an implementation for a RadioButtonWidget.
 */
public class RadioButtonWidgetBIDI extends RadioButtonWidget
{
	private static final String Copyright = "(C) Copyright Example Vendor 2003.";

	private String dirMarker;

	private int codepage;

	private boolean isSymmetricSwapping;

	private boolean isNumericSwapping;

	private String arabicOrientation;

	private String dir;

	private String dirAttribute = "";
	private String screenOrientation;

	/**
	 * Constructor to create an instance of this class
	 * 
	 * @param componentElements
	 *            The componentElements with which this widget is associated
	 * @param settings
	 *            The properties (if any) associated with this widget
	 */
	public RadioButtonWidgetBIDI(ComponentElement[] componentElements, Properties settings)
	{
		super(componentElements, settings);
	}

	/**
	 * This method determines whether or not the table tags should be produced
	 * for the group of radio buttons, this method is overwritten in this class
	 * so it will return true, as we want the direction inserted into the table
	 * tag
	 * 
	 * @return boolean- flag- to determine if the table tags should be produced
	 */
	protected boolean renderTable()
	{
		return true;
	}

	/**
	 * This method is used to add the dir attribute to the table
	 * 
	 * @param tableElement
	 *            Element representing the elements that belong in the table
	 */
	public void insertDir(HTMLElement tableElement)
	{
		tableElement.setDir(this.dirAttribute);
	}

	/**
	 * This method is responsible for producing a RadioButton group which may be
	 * rendered ltr, rtl, swapped, numerically swapped, or symmetrically swapped
	 * 
	 * @return StringBuffer- The RadioButton group
	 */
	public StringBuffer drawHTML()
	{
		boolean inStudio = TransformationFunctions.isInStudio(contextAttributes);

		if (inStudio)
		{
			screenOrientation = (String) getContextAttribute("screen_orientation");
		}
		else
		{
			screenOrientation = (String) getContextAttribute("runtimeRTL");
		}
		
		// The screen orientation must already be set in the context; a missing attribute makes
		// equals throw here. RTL text gets U+202E (right-to-left override), anything else gets
		// U+202D (left-to-right override).
		dirMarker = screenOrientation.equals("rtl") ? "\u202E" : "\u202D";
		codepage = ((Integer) getContextAttributes().get("codepage")).intValue();
		// Only codepage 420 reads the Arabic swapping options and sets dir; on other codepages
		// those fields keep their earlier values and convertBidi never reads them.
		if (codepage == 420)
		{
			isSymmetricSwapping = ((Boolean) getContextAttribute("symmetricSwapping"))
					.booleanValue();
			isNumericSwapping = ((Boolean) getContextAttribute("numericSwapping"))
					.booleanValue();
			arabicOrientation = (String) getContextAttribute("arabicOrientation");
			if (settings.containsKey("dirText"))
			{
				// With dirText the text is reversed later, so it is shaped for the opposite
				// direction: an "ltr" screen gives dir "rtl" and vice versa.
				dir = screenOrientation.equals("ltr") ? "rtl" : "ltr";
			}
			else
				dir = screenOrientation;
		}
		// XOR: exactly one of "dir" and "dirWidget" flips the table direction. Setting both
		// cancels out, so the table follows the screen, as it does when neither is set.
		if (settings.containsKey("dir") ^ settings.containsKey("dirWidget"))
		{
			dirAttribute = screenOrientation.equals("rtl") ? "ltr" : "rtl";
		}
		else
		{
			if (screenOrientation.equals("rtl"))
				dirAttribute = "rtl";
			else
				dirAttribute = "ltr";
		}
		// The fields set above must be in place before super.drawHTML(), because rendering calls
		// back into insertDir and convertBidi.
		return super.drawHTML();
	}

	/**
	 * This method formats the given text according to the current codepage
	 * and direction, swapping, etc. It adds a BIDI unicode marker to the
	 * beginning of it
	 * 
	 * @param in
	 *            The text to convert
	 * @return The converted text
	 */
	public String convertBidi(String in)
	{
		if (in == null)
		{
			return null;
		}
		StringBuffer out;

		// Arabic conversion runs on the original order here, before any reversal, unlike the
		// single-line variants, which reverse first.
		if (codepage == 420)
		{
			String ret = HTMLElementBIDIFactory.ArabicDataExchange(in, dir.equals("ltr"), arabicOrientation,
					settings.containsKey("dirText") && isSymmetricSwapping, (dir.equals("rtl") && isNumericSwapping));
			out = new StringBuffer(ret);
		}
		else
			out = new StringBuffer(in);
		// Non-Arabic RTL text has symmetric characters such as brackets mirrored; codepage 420
		// leaves this to ArabicDataExchange.
		if (codepage != 420 && screenOrientation.equals("rtl"))
		{
			HTMLWidgetUtilities.doSymSwap(out);
		}
		if (settings.containsKey("dirText"))
		{
			out = out.reverse();
		}
		// The marker is prepended after the reversal, so it always comes first. For example, "ab"
		// with dirText on an RTL screen becomes U+202E followed by "ba".
		return new StringBuffer().append(dirMarker).append(out.toString()).toString();
	}
}
