package com.ibm.hats.transform.widgets.BIDI;

import com.ibm.hats.transform.TransformationFunctions;
import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.transform.html.BIDI.HTMLElementBIDIFactory;
import com.ibm.hats.transform.html.HTMLElement;
import com.ibm.hats.transform.widgets.SLDropdownWidget;

import java.util.List;
import java.util.Properties;

/**
 * This is an implementation for a SLDropdownWidget.
 */
public class SLDropdownWidgetBIDI extends SLDropdownWidget
{
	private static final String Copyright = "(C) Copyright Example Vendor 2003.";

	private String dirMarker;

	private int codepage;

	private boolean isSymmetricSwapping;

	private boolean isNumericSwapping;

	private String arabicOrientation;

	private String dir;

	private String dirAttribute = "";

	/**
	 * Constructor to create an instance of this class
	 * 
	 * @param componentElements
	 *            The componentElements with which this widget is associated
	 * @param settings
	 *            The properties (if any) associated with this widget
	 */
	public SLDropdownWidgetBIDI(ComponentElement[] componentElements, Properties settings)
	{
		super(componentElements, settings);
	}

	/**
	 * This method determines whether or not the table tags should be produced
	 * for the DROPDOWN, this method is overwritten in this class so it will
	 * return true, as we want the direction inserted into the table tag
	 * 
	 * @return boolean- flag- to determine if the table tags should be produced
	 */
	protected boolean renderTable(List list)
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
	 * This method is responsible for producing a dropdown which may be rendered
	 * ltr, rtl, numerically swapped, or symmetrically swapped
	 * 
	 * @return StringBuffer- The dropdown
	 */
	public StringBuffer drawHTML()
	{
		String screenOrientation;
		boolean inStudio = TransformationFunctions.isInStudio(contextAttributes);

		if (inStudio)
		{
			screenOrientation = (String) getContextAttribute("screen_orientation");
		}
		else
		{
			screenOrientation = (String) getContextAttribute("runtimeRTL");
		}
		
		// The screen orientation must be present in the context, or equals throws. RTL gets U+202E
		// and anything else gets U+202D.
		dirMarker = screenOrientation.equals("rtl") ? "\u202E" : "\u202D";
		codepage = ((Integer) getContextAttributes().get("codepage")).intValue();
		// Arabic settings and dir are read only for codepage 420; convertBidi uses them only in
		// that case.
		if (codepage == 420)
		{
			isSymmetricSwapping = ((Boolean) getContextAttribute("symmetricSwapping"))
					.booleanValue();
			isNumericSwapping = ((Boolean) getContextAttribute("numericSwapping"))
					.booleanValue();
			arabicOrientation = (String) getContextAttribute("arabicOrientation");
			if (settings.containsKey("dirText"))
			{
				dir = screenOrientation.equals("ltr") ? "rtl" : "ltr";
			}
			else
				dir = screenOrientation;
		}
		// XOR: exactly one of "dir" and "dirWidget" flips the table direction to the opposite of
		// the screen. Both or neither keep the screen direction.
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
		// The fields must be set before rendering, since super.drawHTML() calls back into
		// insertDir and convertBidi.
		return super.drawHTML();
	}

	/**
	 * This method swaps the text and adds the corresponding Unicode
	 * marker to the table data key/value pairs in the Dropdown
	 * 
	 * @return String The converted text
	 */
	public String convertBidi(String in)
	{
		String ret;
		if (in == null)
		{
			return null;
		}
		StringBuffer out = new StringBuffer(in);
		// The text is reversed before the Arabic conversion, so ArabicDataExchange sees the
		// reversed order.
		if (settings.containsKey("dirText"))
		{
			out = out.reverse();
		}
		if (codepage == 420)
		{
			// Symmetric swapping is passed as the inverse of the setting, and only when dir is
			// "rtl".
			ret = HTMLElementBIDIFactory.ArabicDataExchange(out.toString(), dir.equals("ltr"), arabicOrientation,
					(dir.equals("rtl") && !isSymmetricSwapping), (dir.equals("rtl") && isNumericSwapping));
		}
		else
			ret = out.toString();
		return new StringBuffer().append(dirMarker).append(ret).toString();
	}
}
