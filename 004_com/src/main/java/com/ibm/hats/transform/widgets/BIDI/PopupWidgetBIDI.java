package com.ibm.hats.transform.widgets.BIDI;

import com.ibm.hats.transform.TransformationFunctions;
import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.transform.html.BIDI.HTMLElementBIDIFactory;
import com.ibm.hats.transform.html.HTMLElement;
import com.ibm.hats.transform.renderers.HTMLRenderer;
import com.ibm.hats.transform.widgets.HTMLWidgetUtilities;
import com.ibm.hats.transform.widgets.PopupWidget;

import java.util.Properties;

/**
 * BIDI version of the PopupWidget class
 */
public class PopupWidgetBIDI extends PopupWidget implements HTMLRenderer
{
	private static final String Copyright = "(C) Copyright IBM Corp. 2003.";

	// BIDI: String used to anchor directionality
	private String dirMarker;
	// codepage
	private int codepage;
	// symmetric swapping
	private boolean isSymmetricSwapping;
	// numeric swapping for arabic
	private boolean isNumericSwapping;
	// arabic orientation
	private String arabicOrientation;
	// direction of text ( ltr, rtl )
	private String dir;
	// String that will be added to table elements
	private String dirAttribute = "ltr";
	// Screen orientation
	private String screenOrientation;

	/**
	 * Constructor for PopupWidgetBIDI.
	 * @param componentElements
	 * @param settings
	 */
	public PopupWidgetBIDI(ComponentElement[] componentElements, Properties settings)
	{
		super(componentElements, settings);
	}

	/**
	 * Get whether the table should be created.
	 * @return <code>true</code> if the table should be created, <code>false</code>otherwise.
	 */
	protected boolean renderTable()
	{
		return true;
	}

	/**
	 * Insert the dir attribute into a table element.
	 * @param tableElement
	 */
	public void insertDir(HTMLElement tableElement)
	{
		// Defaults to "ltr" until drawHTML computes the value.
		tableElement.setDir(dirAttribute);
	}

	/**
	 * Render a popup widget in HTML.
	 * @return drawn widget as a StringBuffer.
	 */
	public StringBuffer drawHTML()
	{
		boolean inStudio = TransformationFunctions.isInStudio(contextAttributes);
		if (inStudio)
			screenOrientation = (String) getContextAttribute("screen_orientation");
		else
			screenOrientation = (String) getContextAttribute("runtimeRTL");
		// Throws NullPointerException if the chosen orientation attribute is missing.
		dirMarker = (screenOrientation.equals("rtl")) ? "\u202e" : "\u202d";

		codepage = ((Integer) getContextAttributes().get("codepage")).intValue();
		if (codepage == 420)
		{
			isSymmetricSwapping = ((Boolean) getContextAttribute("symmetricSwapping")).booleanValue();
			isNumericSwapping = ((Boolean) getContextAttribute("numericSwapping")).booleanValue();
			arabicOrientation = (String) getContextAttribute("arabicOrientation");

			if (settings.containsKey("dirText"))
				dir = (screenOrientation.equals("ltr")) ? "rtl" : "ltr";
			else
				dir = screenOrientation;
		}

		// XOR means exactly one of "dir" or "dirWidget" sets the table direction opposite to the
		// screen.
		if (settings.containsKey("dir") ^ settings.containsKey("dirWidget"))
		{
			dirAttribute = (screenOrientation.equals("rtl")) ? "ltr" : "rtl";
		}
		else
		{
			if (screenOrientation.equals("rtl"))
			{
				dirAttribute = "rtl";
			}
			else
			{
				dirAttribute = "ltr";
			}
		}
		// super.drawHTML calls back into insertDir and convertBidi, which read the fields set
		// above.
		return super.drawHTML();
	}

	/**
	 * Converts bidirectional text as specified by the user properties to the specified screen orientation.
	 * @param in
	 * @return converted text
	 */
	public String convertBidi(String in)
	{
		// Null input returns null without a marker.
		if (in == null)
			return null;

		StringBuffer out;
		if (codepage == 420)
		{
			// The fourth argument is "dirText" together with symmetric swapping, the same as in
			// the input widget.
			String ret = HTMLElementBIDIFactory.ArabicDataExchange(
				in,
				dir.equals("ltr") ? true : false,
				arabicOrientation,
				(settings.containsKey("dirText") && isSymmetricSwapping) ? true : false,
				dir.equals("rtl") && isNumericSwapping);
			out = new StringBuffer(ret);
		}
		else
		{
			out = new StringBuffer(in);
		}

		if (settings.containsKey("dirText"))
		{
			out.reverse();
		}

		// Symmetric swapping for non-Arabic code pages runs after any reversal, whenever the
		// screen is rtl.
		if (codepage != 420 && screenOrientation.equals("rtl"))
			HTMLWidgetUtilities.doSymSwap(out);

		return new StringBuffer().append(dirMarker).append(out.toString()).toString();
	}
}
