package com.ibm.hats.transform.widgets.BIDI;

import com.ibm.hats.common.CommonFunctions;
import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.transform.elements.TextComponentElement;
import com.ibm.hats.transform.html.BIDI.HTMLElementBIDIFactory;
import com.ibm.hats.transform.html.HTMLElement;
import com.ibm.hats.transform.html.HTMLElementFactory;
import com.ibm.hats.transform.widgets.HTMLWidgetUtilities;
import com.ibm.hats.transform.widgets.LabelWidget;

import java.util.Properties;

/**
 * BIDI version of the LabelWidget class
 */
public class LabelWidgetBIDI extends LabelWidget
{
	private static final String Copyright = "(C) Copyright IBM Corp. 2003.";

	/**
	 * Constant used to indicate whether or not whitespace should be trimmed. False by default.
	 */
	public final static String PROPERTY_TRIM = "trim";

	/*========================================================================
	 * Begin of Member Definitions
	 *========================================================================*/
	// BIDI: HTMLElementFactory
	private HTMLElementFactory htmlFactory = null;
	// BIDI: Screen Orientation, such as "ltr", "rtl", ect
	private String screenOrientation;
	// BIDI: Symmetric Swapping for Arabic (true or false)
	private boolean isSymmetricSwapping;
	// BIDI: Numeric Swapping for Arabic (true or false)
	private boolean isNumericSwapping;
	// BIDI: Arabic Exchange Orientation ("pp" or "bidi")
	private String arabicOrientation = null;

	// BIDI: To know if the screen is a runtime or not
	private String runtimertl = null;
	private boolean isruntime = false;
	private String dir = null;

	/*========================================================================
	 * End of Member Definitions
	 *========================================================================*/

	/*========================================================================
	 * Begin of Constructors
	 *========================================================================*/
	/**
	 * Create the BIDI label widget.
	 * @param componentElements component elements
	 * @param settings
	 */
	public LabelWidgetBIDI(ComponentElement[] componentElements, Properties settings)
	{
		super(componentElements, settings);
		// Null settings leave trim, styleClass and style at their superclass values.
		if (settings != null)
		{
			trim = CommonFunctions.getSettingProperty_boolean(settings, PROPERTY_TRIM, false);
			styleClass = settings.getProperty(HTMLWidgetUtilities.getStyleClassPropertyName("label"));
			style = settings.getProperty("style");
		}
	}

	/*========================================================================
	 * Begin of Public Methods
	 *========================================================================*/
	 /**
	  * Render the widget in HTML.
	  * @return drawn widget.
	  */
	public StringBuffer drawHTML()
	{
		htmlFactory = HTMLElementFactory.newInstance(contextAttributes, settings); //BIDI: HTMLElementFactory
		// BIDI: read screen orientation
		codepage = ((Integer) contextAttributes.get("codepage")).intValue();
		screenOrientation = new String((String) contextAttributes.get("screen_orientation"));
		isSymmetricSwapping = ((Boolean) contextAttributes.get("symmetricSwapping")).booleanValue();
		isNumericSwapping = ((Boolean) contextAttributes.get("numericSwapping")).booleanValue();
		if (contextAttributes.get("arabicOrientation") != null)
		{
			arabicOrientation = new String((String) contextAttributes.get("arabicOrientation"));
		}

		// Determine is it screen runtime or not?
		if (contextAttributes.get("runtimeRTL") != null)
			runtimertl = new String((String) contextAttributes.get("runtimeRTL"));
		// An empty "runtimeRTL" counts as not runtime, so the studio screen orientation is used.
		if ((runtimertl != null) && (!runtimertl.equals("")))
		{
			isruntime = true;
		}
		// For Runtime get the page direction instead of the screen direction

		dir = new String("");
		if (isruntime)
		{
			dir = new String(runtimertl);
		}
		else
		{
			dir = new String(screenOrientation);
		}

		// "dirText" flips the direction: any value other than "ltr", e.g. "rtl", becomes "ltr".
		if (settings.containsKey("dirText"))
		{
			dir = (dir.equals("ltr")) ? "rtl" : "ltr";
		}
		// dirWidget is copied from the final direction so that the superclass renders with it.
		dirWidget = new String(dir);
		return super.drawHTML();
	}
	/*========================================================================
	 * End of Public Methods
	 *========================================================================*/

	protected void drawSelection(TextComponentElement tce, StringBuffer buffer)
	{

		// BIDI: symmetric swapping
		String line = tce.getText();
		if (codepage == 420)
			line = HTMLElementBIDIFactory.ArabicDataExchange(line, dir.equals("ltr") ? true : false, arabicOrientation, (dir.equals("rtl") && !isSymmetricSwapping) ? true : false, dir.equals("rtl") && isNumericSwapping);

		// Symmetric swapping is applied for code pages 424 and 803 only when the direction is rtl.
		if (codepage == 424 || (codepage == 803))
		{
			if (dir.equals("rtl"))
			{
				StringBuffer temp = new StringBuffer(line);
				HTMLWidgetUtilities.doSymSwap(temp);
				line = temp.toString();
			}
		}

		// The text is wrapped in a bdo element with an explicit dir, which fixes its visual order
		// regardless of the surrounding text.
		HTMLElement bdoElement = new HTMLElement("bdo");
		bdoElement.setAttribute("dir", dir);
		bdoElement.render(buffer);

		// A new element carrying the converted text is passed, so tce itself is left unchanged.
		super.drawSelection(new TextComponentElement(line), buffer);

		bdoElement.renderEndTag(buffer);
	}

}
