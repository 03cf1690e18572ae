/*
 * Chooses the dir attribute for a text input from the screen or runtime direction and two
 * settings, stores it with put_dirAttribute, then delegates rendering to the base draw.
 */
package com.ibm.hats.widget.BIDI;

import com.ibm.hats.common.ComponentElementPool;
import com.ibm.hats.widget.TextInputWidget;

import java.io.PrintWriter;
import java.util.Properties;

public class TextInputWidgetBIDI extends TextInputWidget
	{
		private static final String Copyright = "(C) Copyright Example Corp. 2003.";

		/**
		 * Generator Method
		 * 
		 * @param outputWriter
		 *            - Print writer
		 * @param hostComponentData
		 *            - the host component data object
		 * @param settings
		 *            - the properties object
		 */

		public void draw(
		                 PrintWriter outputWriter,
		                 ComponentElementPool hostComponentData,
		                 Properties settings)
			{
			
				// A non-null runtime direction takes priority over the screen flag; any value
				// other than "rtl", including an empty string, counts as LTR.
				String runtimeScreenOrient = hostComponentData.getRuntimertl();
				boolean bScreenOrient;
				if ( runtimeScreenOrient == null ) {
					bScreenOrient = hostComponentData.getbIsScreenRTL();
				} else{
					bScreenOrient = runtimeScreenOrient.equals("rtl");
				}

				String dirAttr;
				// Exactly one of dir or dirWidget flips the direction to the opposite of the
				// screen; both or neither keep it, e.g. an RTL screen with only dirWidget gets
				// dir="ltr".
				if (settings.containsKey("dir") ^ settings.containsKey("dirWidget"))
				{
					dirAttr = bScreenOrient ? "ltr" : "rtl";
					dirAttr = " dir=\"" + dirAttr + "\" ";
					put_dirAttribute(dirAttr);
				}
				else
				{
					dirAttr = bScreenOrient ? "rtl" : "ltr";
					dirAttr = " dir=\"" + dirAttr + "\" ";
					put_dirAttribute(dirAttr);
				}

				// The attribute is stored before this call, so it is already in place whenever the
				// base draw runs.
				super.draw(outputWriter, hostComponentData, settings);

			}

	} //End of TextInputWidgetBIDI
