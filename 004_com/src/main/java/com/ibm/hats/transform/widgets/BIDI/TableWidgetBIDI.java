package com.ibm.hats.transform.widgets.BIDI;

import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.transform.html.BIDI.HTMLElementBIDIFactory;
import com.ibm.hats.transform.widgets.TableWidget;

import java.util.Properties;

/**
 * This is an implementation for a TableWidget.
 */
public class TableWidgetBIDI extends TableWidget
{
	private static final String Copyright = "(C) Copyright Example Vendor 2003.";

	private HTMLElementBIDIFactory htmlElementFactory;

	private String screenOrientation;

	private String runtimertl = null;

	private boolean isruntime = false;

	/**
	 * Constructor to create an instance of this class
	 * 
	 * @param componentElement
	 *            The componentElements with which this widget is associated
	 * @param settings
	 *            The properties (if any) associated with this widget
	 */
	public TableWidgetBIDI(ComponentElement[] componentElement, Properties settings)
	{
		super(componentElement, settings);
	}
	
	/**
	 * This method reads the BIDI context attributes and sets the directions
	 * before drawing the widget
	 * @return StringBuffer  
	 */
	public StringBuffer drawHTML()
	{

		// Codepage, screen_orientation and both swapping flags must be present, or the casts and
		// unboxing throw.
		codepage = ((Integer) contextAttributes.get("codepage")).intValue();
		screenOrientation = new String((String) contextAttributes.get("screen_orientation"));
		isSymmetricSwapping = ((Boolean) contextAttributes.get("symmetricSwapping"))
				.booleanValue();
		isNumericSwapping = ((Boolean) contextAttributes.get("numericSwapping")).booleanValue();
		if (contextAttributes.get("arabicOrientation") != null)
		{
			arabicOrientation = new String((String) contextAttributes.get("arabicOrientation"));
		}
		if (contextAttributes.get("runtimeRTL") != null)
		{
			runtimertl = new String((String) contextAttributes.get("runtimeRTL"));
		}
		// runtimertl and isruntime persist across calls and are never cleared. An empty runtimeRTL
		// falls back to screen_orientation.
		if (runtimertl != null && !runtimertl.equals(""))
		{
			isruntime = true;
		}

		dir = new String("");
		if (isruntime)
		{
			dir = new String(runtimertl);
		}
		else
		{
			dir = new String(screenOrientation);
		}
		// dirText is derived before the dirWidget flip, so the two settings act independently on
		// text and on widget direction.
		if (settings.containsKey("dirText"))
		{
			dirText = dir.equals("ltr") ? "rtl" : "ltr";
		}
		else
		{
			dirText = new String(dir);
		}
		if (settings.containsKey("dirWidget"))
		{
			dir = dir.equals("ltr") ? "rtl" : "ltr";
		}
		return super.drawHTML();
	}
}
