package com.ibm.hats.transform.widgets.BIDI;

import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.transform.elements.FunctionKeyComponentElement;
import com.ibm.hats.transform.elements.ListItemComponentElement;
import com.ibm.hats.transform.html.BIDI.HTMLElementBIDIFactory;
import com.ibm.hats.transform.html.HTMLElement;
import com.ibm.hats.transform.html.LinkElement;
import com.ibm.hats.transform.widgets.HTMLWidgetUtilities;
import com.ibm.hats.transform.widgets.LinkWidget;

import java.util.Properties;

/**
 * BIDI version of the LinkWidget class
 */
public class LinkWidgetBIDI extends LinkWidget
{
	private static final String Copyright = "(C) Copyright IBM Corp. 2003.";

	/*========================================================================
	 * Begin of Member Definitions
	 *========================================================================*/
	// HTMLElmentBIDIFactory used to create link elements.
	private HTMLElementBIDIFactory htmlElementBIDIFactory = null;
	// BIDI: Screen orientation (ltr, rtl, ltrswap, rtlswap)
	private String screenOrientation;
	// BIDI: Symmetric Swapping (true or false)
	private boolean isSymmetricSwapping;
	// BIDI: Numeric Swapping (true or false)
	private boolean isNumericSwapping;
	// BIDI: Arabic Exchange Orientation ("pp" or "bidi")
	private String arabicOrientation = null;

	// BIDI: to know if the screen is runtime or not
	private String runtimertl = null;
	/**
	 * Once set to true, isruntime is never reset, so the instance keeps treating later draws as
	 * runtime.
	 */
	private boolean isruntime = false;
	// BIDI: for dir labels in BIDI or Hebrew screen
	private String dirText = null;
	/*========================================================================
	 * End of Member Definitions
	 *========================================================================*/

	/*========================================================================
	 * Begin of Constructors
	 *========================================================================*/
	/**
	 * Constructor for LinkWidgetBIDI.
	 * @param componentElement
	 * @param settings
	 */
	public LinkWidgetBIDI(ComponentElement[] componentElement, Properties settings)
	{
		super(componentElement, settings);
	}
	/*========================================================================
	 * End of Constructors
	 *========================================================================*/

	/*========================================================================
	 * Begin of Public Methods
	 *========================================================================*/
	public StringBuffer drawHTML()
	{
			//BIDI: HTMLElementBIDIFactory
		htmlElementBIDIFactory = new HTMLElementBIDIFactory(contextAttributes, settings);
		// The code page and swap flags are required and are unboxed without null checks.
		codepage = ((Integer) contextAttributes.get("codepage")).intValue(); //BIDI: code page for bidirectional conversion
		screenOrientation = new String((String) contextAttributes.get("screen_orientation")); //BIDI: screen orientation
		isSymmetricSwapping = ((Boolean) contextAttributes.get("symmetricSwapping")).booleanValue(); // BIDI: ST-language code
		isNumericSwapping = ((Boolean) contextAttributes.get("numericSwapping")).booleanValue();
		if (contextAttributes.get("arabicOrientation") != null)
		{
			arabicOrientation = new String((String) contextAttributes.get("arabicOrientation"));
		}
		//Determine is it screen runtime or not?

		if (contextAttributes.get("runtimeRTL") != null)
			runtimertl = new String((String) contextAttributes.get("runtimeRTL"));
		// A non-empty "runtimeRTL" means runtime, and its value replaces the screen orientation as
		// the page direction.
		if ((runtimertl != null) && (!runtimertl.equals("")))
		{
			isruntime = true;
		}
		//For Runtime get the page direction instead of the screen direction
		dir = new String("");
		if (isruntime)
		{
			dir = new String(runtimertl);
		}
		else
		{
			dir = new String(screenOrientation);
		}
		//the output dir will be done in proper order ONLY INSIDE of THIS method
		if (settings.containsKey("dirText"))
		{
			//if hebrew in a ltr screen, or english or arabic in a rtl screen then rendering here with opposite dir as to modify in super
			dirText = (dir.equals("ltr")) ? "rtl" : "ltr";
		}
		else
		{
			//Hebrew in the rtl screen
			dirText = new String(dir);
		}
		// Exactly one of "dir" or "dirWidget" flips dir; both or neither leave it unchanged.
		if (settings.containsKey("dir") ^ settings.containsKey("dirWidget"))
		{
			dir = (dir.equals("ltr")) ? "rtl" : "ltr";
		}
		// The fields must be set before the superclass draws, because it calls back into drawItem.
		return super.drawHTML();
	}
	/*========================================================================
	 * End of Public Methods
	 *========================================================================*/

	/*========================================================================
	 * Begin of Inherited Methods
	 *========================================================================*/

	/**
	 * Draw an item.
	 * @param fkce function key element.
	 * @param buffer output buffer to which the item will be printed.
	 */
	protected void drawItem(FunctionKeyComponentElement fkce, StringBuffer buffer)
	{
		// The factory comes from the latest drawHTML; calling drawItem before drawHTML throws
		// NullPointerException.
		LinkElement element = htmlElementBIDIFactory.createLink(fkce);
		String BIDItext = null;
		//BIDI: switch caption type
		if (captionType.equalsIgnoreCase("BOTH"))
			BIDItext = new String(fkce.getFullCaption().trim());
		else if (captionType.equalsIgnoreCase("TOKEN"))
			BIDItext = new String(fkce.getItem());
		else
			BIDItext = new String(fkce.getCaption().trim());

		// BIDI: symmetric swapping
		if (codepage == 420)
			BIDItext = HTMLElementBIDIFactory.ArabicDataExchange(BIDItext, dirText.equals("ltr") ? true : false, arabicOrientation, (dirText.equals("rtl") && !isSymmetricSwapping) ? true : false, dirText.equals("rtl") && isNumericSwapping);

		// Code pages 424 and 803 get symmetric swapping only when the text direction is rtl;
		// Arabic handles it inside ArabicDataExchange.
		if (codepage == 424 || (codepage == 803))
		{
			if (dirText.equals("rtl"))
			{
				StringBuffer temp = new StringBuffer(BIDItext);
				HTMLWidgetUtilities.doSymSwap(temp);
				BIDItext = temp.toString();
			}
		}

		element.setContent(BIDItext);
		// The bdo wraps the link so the converted text is shown in dirText order; start and end
		// tags must stay nested as written.
		HTMLElement bdoElement = new HTMLElement("bdo");

		bdoElement.setAttribute("dir", dirText);
		bdoElement.render(buffer);
		element.render(buffer);
		element.renderEndTag(buffer);
		bdoElement.renderEndTag(buffer);
	}

	/**
	 * Draw an item.
	 * @param lice list item element.
	 * @param buffer output buffer to which the item will be printed.
	 */
	protected void drawItem(ListItemComponentElement lice, StringBuffer buffer)
	{
		// Same pipeline as the function key variant, but the default caption comes from the
		// description.
		LinkElement element = htmlElementBIDIFactory.createLink(lice);
		String BIDItext = null;
		//BIDI: switch caption type
		if (captionType.equalsIgnoreCase("BOTH"))
			BIDItext = new String(lice.getFullCaption().trim());
		else if (captionType.equalsIgnoreCase("TOKEN"))
			BIDItext = new String(lice.getItem());
		else
			BIDItext = new String(lice.getDescription().trim());

		// BIDI: symmetric swapping
		if (codepage == 420)
			BIDItext = HTMLElementBIDIFactory.ArabicDataExchange(BIDItext, dirText.equals("ltr") ? true : false, arabicOrientation, (dirText.equals("rtl") && !isSymmetricSwapping) ? true : false, dirText.equals("rtl") && isNumericSwapping);

		// Symmetric swapping for code pages 424 and 803 in rtl text, matching the function key
		// item.
		if (codepage == 424 || (codepage == 803))
		{
			if (dirText.equals("rtl"))
			{
				StringBuffer temp = new StringBuffer(BIDItext);
				HTMLWidgetUtilities.doSymSwap(temp);
				BIDItext = temp.toString();
			}
		}

		element.setContent(BIDItext);
		// The bdo start tag is rendered before the link and closed after it.
		HTMLElement bdoElement = new HTMLElement("bdo");
		bdoElement.setAttribute("dir", dirText);
		bdoElement.render(buffer);
		element.render(buffer);
		element.renderEndTag(buffer);
		bdoElement.renderEndTag(buffer);
	}

}
