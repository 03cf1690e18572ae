package com.ibm.hats.transform.widgets.BIDI;

import com.ibm.hats.transform.TransformationFunctions;
import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.transform.html.BIDI.HTMLElementBIDIFactory;
import com.ibm.hats.transform.html.HTMLElement;
import com.ibm.hats.transform.widgets.HTMLWidgetUtilities;
import com.ibm.hats.transform.widgets.InputWidget;

import java.util.Properties;

/**
 * Represents a BIDI Input widget renderer. 
 */
public class InputWidgetBIDI extends InputWidget
{
	private static final String Copyright = "(C) Copyright IBM Corp. 2003.";
	
	// BIDI: HTMLElementBIDIFactory
	private HTMLElementBIDIFactory htmlFactory;
	// BIDI: String that will be added to table elements.
	private String dirAttribute = "";
	// BIDI: LRM or RLM
	private String dirMarker;
	// BIDI: ltr, rtl
	private String screenOrientation;
	// BIDI: inStudio
	private String inStudio;
	// BIDI: codepage
	private int codepage;
	// BIDI: symmetric swapping
	private boolean isSymmetricSwapping;
	// BIDI: numeric swapping
	private boolean isNumericSwapping;
	// BIDI: arabic orientation
	private String arabicOrientation;
	// BIDI: direction
	private String dir;

/*========================================================================
 * Begin of Constructors
 *========================================================================*/
	/**
	 * Create the BIDI input widget.
	 * @param componentElements
	 * @param settings
	 */
	public InputWidgetBIDI(ComponentElement[] componentElements, Properties settings)
	{
		super(componentElements, settings);

	}
/*========================================================================
 * End of Constructors
 *========================================================================*/

/*========================================================================
 * Begin of Abstract Method Implementation
 *========================================================================*/
 	/**
 	 * Get whether the table should be created.
 	 * @return <code>true</code> if the table should be created, <code>false</code>otherwise.
 	 */
	protected boolean renderTable()
	{
		return true;
	}
/*========================================================================
 * End of Abstract Method Implementation
 *========================================================================*/

/*========================================================================
 * Begin of Public Methods
 *========================================================================*/
	/**
	 * Renders the input widget in HTML.
	 * @return drawn widget.
	 */
	public StringBuffer drawHTML()
	{
		boolean inStudio = TransformationFunctions.isInStudio(contextAttributes);
		if (inStudio)
			screenOrientation = (String) getContextAttribute("screen_orientation");
		else
			screenOrientation = (String) getContextAttribute("runtimeRTL");
		dirMarker = (screenOrientation.equals("rtl")) ? "\u202e" : "\u202d";
		Integer cp = ((Integer) getContextAttribute("codepage"));
		// If the code page attribute is missing, 37 is used so the non-Arabic paths run.
		codepage = (cp != null) ? cp.intValue() : 37;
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
		// XOR means exactly one of "dir" or "dirWidget" flips the table direction against the
		// screen; both or neither keep the screen direction.
		if (settings.containsKey("dir") ^ settings.containsKey("dirWidget"))
		{
			if (screenOrientation.equals("rtl"))
				dirAttribute = "ltr";
			else
				dirAttribute = "rtl";
		}
		else if (screenOrientation.equals("rtl"))
		{
			dirAttribute = "rtl";
		}
		else
		{
			dirAttribute = "ltr";
		}

		// The fields must be set before super.drawHTML, which calls back into insertDir and
		// convertBidi.
		return super.drawHTML();
	}
 		
	/**
	 * Insert the dir attribute into a table element.
	 * @param tableElement
	 */
	public void insertDir(HTMLElement tableElement)
	{
		// This uses the value computed in the most recent drawHTML; before the first draw it is an
		// empty string.
		tableElement.setDir(dirAttribute);
	}

	/**
	 * Converts bidirectional text as specified by the user properties to the specified screen orientation.
	 * @param in
	 * @return converted text
	 */
	public String convertBidi(String in)
	{
		// Null input returns null with no direction marker added.
		if (in == null)
			return null;

		// JPDA-BIDI BEGIN: convert arabic digits
		StringBuffer out;
		if (codepage == 420)
		{
			// Unlike the graph widgets, the fourth argument here is dirText together with
			// symmetric swapping, not rtl without swapping.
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

		// Reversal happens after the Arabic exchange but before the symmetric swap, and that order
		// decides which characters get mirrored.
		if (settings.containsKey("dirText"))
		{
			out.reverse();
		}

		// Symmetric swapping for non-Arabic text depends only on the screen being rtl, not on
		// "dirText".
		if (codepage != 420 && screenOrientation.equals("rtl"))
			HTMLWidgetUtilities.doSymSwap(out);

		return new StringBuffer().append(dirMarker).append(out.toString()).toString();
	}
/*========================================================================
 * End of Public Methods
 *========================================================================*/

}
