/*
 * Wraps the parent link widget: it chooses a dir attribute and writes a HATSLINK style with a
 * forced direction, then applies optional caption reversal before delegating. draw sets the
 * orientation and textOpposite that modifyCaption reads, so draw must run first, and textOpposite
 * is never cleared once set.
 */
package com.ibm.hats.widget.BIDI;

import com.ibm.hats.common.ComponentElementPool;
import com.ibm.hats.widget.LinkWidget;

import java.io.PrintWriter;
import java.util.Properties;

/**
 * <br>Link widget that applies the screen direction to its links and captions.
*/
public class LinkWidgetBIDI  extends LinkWidget{
	private static final String Copyright ="(C" + ") Copyright Example Vendor 2003.";
	
	private boolean textOpposite = false; 
	private boolean bComponentOrient;

	public void draw(PrintWriter outputWriter, ComponentElementPool hostComponentData, Properties settings){ 
		String runtimeScreenOrient = hostComponentData.getRuntimertl();

		if (runtimeScreenOrient == null) 
			bComponentOrient = hostComponentData.getbIsScreenRTL();
		else
			bComponentOrient = runtimeScreenOrient.equals("rtl"); // We are on the run time

		String dirAttr;
		// When exactly one of dir and dirWidget is present, the attribute gets the direction
		// opposite the orientation. Otherwise a design-time screen gets its own direction, and at
		// runtime no attribute is passed.
		if (settings.containsKey("dir") ^ settings.containsKey("dirWidget")) {
			dirAttr = bComponentOrient ? "ltr" : "rtl";
			dirAttr = " dir=\"" + dirAttr +"\" ";
			put_dirAttribute(dirAttr);
		} else if (runtimeScreenOrient == null) {
			dirAttr = bComponentOrient ? "rtl" : "ltr";
			dirAttr = " dir=\"" + dirAttr +"\" ";
			put_dirAttribute(dirAttr);
		}

		// Captions are reversed when exactly one of dir and dirText is present.
		if (settings.containsKey("dir") ^ settings.containsKey("dirText"))
			textOpposite  = true;

		StringBuffer screen = new StringBuffer();
		
		// bidi-override makes link text lay out strictly in the given direction.
		if (bComponentOrient)
			screen.append("<STYLE type=\"text/css\"> \n" + 
					"  .HATSLINK {direction: rtl; unicode-bidi: bidi-override}\n" + " </STYLE> \n");
		else
			screen.append("<STYLE type=\"text/css\"> \n" + 
					"  .HATSLINK {direction: ltr; unicode-bidi: bidi-override}\n" + " </STYLE> \n");
		
		outputWriter.print(screen.toString());
		// For code page 420 the orientation is cleared after the style is written, so
		// modifyCaption skips symmetric swapping.
		if (hostComponentData.getsCodePage().equals("420")) {
			bComponentOrient = false;
		} 

	    super.draw(outputWriter, hostComponentData, settings); 
	}

	/**
	 * A right-to-left orientation swaps symmetric characters first; the parent's result is then
	 * reversed when textOpposite is set.
	 */
	public String modifyCaption(String original, String delimiter) {
		if (bComponentOrient) 
			original = doSymSwap(original);		
		if (textOpposite) {
			StringBuffer lineReversed = new StringBuffer(super.modifyCaption(original, delimiter));
			lineReversed.reverse();
			return lineReversed.toString();
		} else
			return super.modifyCaption(original, delimiter);		
	}
}
