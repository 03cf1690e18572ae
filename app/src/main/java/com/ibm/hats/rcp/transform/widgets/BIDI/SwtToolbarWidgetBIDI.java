/*
 * Draws a menu toolbar with bidirectional support and converts its item captions. drawSwt first
 * copies the orientation and code page, plus the Arabic swapping options for code page 420, from
 * the context attributes into fields. It then draws using the orientation from controlOrientation.
 * convertBidi reads those fields, so it depends on drawSwt having run first; before that,
 * dirMarker is empty, screenOrientation is null and codePage is 0.
 */
package com.ibm.hats.rcp.transform.widgets.BIDI;

import com.ibm.hats.rcp.transform.SwtBiDiFactory;
import com.ibm.hats.rcp.transform.SwtElementFactory;
import com.ibm.hats.rcp.transform.widgets.SwtToolbarWidget;
import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.transform.widgets.HTMLWidgetUtilities;

import java.util.Properties;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * Implements redrawing of a menu on the workstation as a toolbar.
 */
public class SwtToolbarWidgetBIDI extends SwtToolbarWidget {
		
	   private static final String COPYRIGHT = "© Copyright Sample Software Co. 2007, 2011."; //$NON-NLS-1$
		
	   protected String dirMarker = ""; //$NON-NLS-1$

	   protected String screenOrientation; 
	   protected int codePage;
	   protected boolean isSymmetricSwapping;
	   protected boolean isNumericSwapping;
	   protected String arabicOrientation;
	   protected boolean isTextOrientationRtl;
	   
	   /**
	    * SwtToolbarWidgetBIDI constructor.
	    * 
	    * @param componentElements The instance of ComponentElement in the current
	    *        conversational state.
	    */
	   public SwtToolbarWidgetBIDI(ComponentElement[] componentElements,
	         Properties settings) {
	      super(componentElements, settings);
	   }

	   /**
	    * Implements creation of the widget on the workstation.
	    * 
	    * @param parent
	    *            The composite in which to create the widget.
	    */
	   public Control[] drawSwt(Composite parent) {
	      if (getContextAttributes() != null) {
	         screenOrientation = getContextAttributes().getRuntimeTextOrientation();
	         codePage = contextAttributes.getCodePage();
	         isBIDI = SwtElementFactory.isBiDi(codePage);
	   	     boolean isRtl = screenOrientation
	   		  .equals("rtl");
	   	     // isTextOrientationRtl starts as the screen orientation but may be inverted below.
	   	     // The local isRtl keeps the screen value for choosing the marker.
	   	     this.isTextOrientationRtl = isRtl;
	   	     isRtlScreen = isRtl;
	   	     if(codePage == 420)
	   	     {
	   	    	 isSymmetricSwapping = ((Boolean)getContextAttribute("symmetricSwapping")).booleanValue();
	   	    	 isNumericSwapping = ((Boolean)getContextAttribute("numericSwapping")).booleanValue();
	   		     arabicOrientation = (String)getContextAttribute("arabicOrientation");
	   		     
	   		     // For Arabic, "dirText" inverts the text direction: on an "ltr" screen
	   		     // isTextOrientationRtl becomes true, and on "rtl" it becomes false.
	   		     if (settings.containsKey("dirText"))
	   		    	isTextOrientationRtl = screenOrientation.equals("ltr");
	   	     }
	   	     
	   	     // The marker follows the screen orientation, not the dirText override.
	   	     dirMarker = isRtl ? "\u202e\u200f" : "\u202d\u200e";
	      }
	      
	      // Without context attributes, the fields keep their earlier values and
	      // controlOrientation returns 0.
	      return super.drawSwt(parent, controlOrientation());
	   }

	   public String convertBidi(String in, boolean disableReordering)
	   {
		   if (in == null) return null;
	   
	      in = HTMLWidgetUtilities.convertBidi(in, contextAttributes, disableReordering,dirMarker,settings,screenOrientation,codePage);
	      
	      // The Arabic exchange uses the possibly inverted isTextOrientationRtl, so "dirText"
	      // changes which swaps apply.
	      if(codePage == 420)
	         in = SwtBiDiFactory.ArabicDataExchange(in, !isTextOrientationRtl, arabicOrientation, isTextOrientationRtl && !isSymmetricSwapping, isTextOrientationRtl && isNumericSwapping, settings.containsKey("dirText"), contextAttributes);

	      return in;
	   }
	   
	   /**
	    * Returns 0 (no orientation style) unless the code page is bidi and context attributes
	    * exist. Otherwise the orientation comes from the screen and is flipped when exactly one of
	    * "dir" and "dirWidget" is set. For example, an rtl screen with only "dir" gives
	    * LEFT_TO_RIGHT, while with both keys it stays RIGHT_TO_LEFT.
	    */
	   public int controlOrientation() {
			int orientation = 0;
			
			if (isBIDI && contextAttributes != null){
				boolean isRtl = contextAttributes.getRuntimeTextOrientation().equals("rtl");
				orientation = isRtl ? SWT.RIGHT_TO_LEFT : SWT.LEFT_TO_RIGHT;
				if (getSettings().containsKey(
						"dir") ^ getSettings().containsKey("dirWidget"))
					orientation = orientation == SWT.RIGHT_TO_LEFT ? SWT.LEFT_TO_RIGHT : SWT.RIGHT_TO_LEFT;
			}
			return orientation;
		}

}
