/*
 * Adds bidi handling to the horizontal bar graph widget. Labels gain direction markers, and
 * Arabic-Indic digits in the data are read as ASCII digits. setContextAttributes must run first:
 * it fills in the orientation, code page, marker and, on code page 420, the swapping flags and
 * exchange direction that the other methods read. The label getters convert labels through the
 * private convertBidi and skip arrays whose first label already carries a marker.
 */
package com.ibm.hats.rcp.transform.widgets.BIDI;

import com.ibm.hats.rcp.transform.SwtBiDiFactory;
import com.ibm.hats.rcp.transform.widgets.SwtHorizontalBarGraphWidget;
import com.ibm.hats.transform.context.ContextAttributes;
import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.transform.graph.Graph;
import com.ibm.hats.transform.graph.HorizontalBarGraph;
import com.ibm.hats.transform.widgets.HTMLWidgetUtilities;

import java.util.Properties;

/**
 * BIDI-enabled SWT Widget class
 */

public class SwtHorizontalBarGraphWidgetBIDI extends SwtHorizontalBarGraphWidget {
  
  private static final String COPYRIGHT = "© Copyright IBM Corp. 2007, 2011."; //$NON-NLS-1$
  

  /**
   * Null until setContextAttributes sets it to RLO for an rtl screen or LRO otherwise.
   */
  protected String dirMarker; 
  protected int codepage;
  protected boolean isSymmetricSwapping;
  protected boolean isNumericSwapping;
  protected String arabicOrientation = "ltr";
  protected String screenOrientation = "ltr";
  protected String dir = "ltr"; // text direction used for Arabic data exchange
  private static final String LRO = "\u202d\u200e";
  private static final String RLO = "\u202e\u200f";

  
  public SwtHorizontalBarGraphWidgetBIDI(ComponentElement[] componentElements, Properties settings) {
    super(componentElements, settings);
  }

  protected Graph createGraph() {
    HorizontalBarGraph hbg = new HorizontalBarGraph(this, getSettings());
    // Numeric swapping on code page 420 is passed to the graph as a suffix, so an rtl screen
    // becomes "rtlswap".
    if (codepage == 420 &&  isNumericSwapping)
      hbg.setScreenOrientation(screenOrientation + "swap");
    else
      hbg.setScreenOrientation(screenOrientation);
    return hbg;
  }
  
  protected double convertToValue(String rawData) {
    if (codepage == 420) {  
      // map Arabic-Indic digits to ASCII digits
      char[] ch = rawData.toCharArray();
      for (int i = 0; i < ch.length; i++) {
	if (ch[i] >= '\u0660' && ch[i] <= '\u0669')
	  ch[i] -= 1584;
      }
      rawData = new String(ch);
    }
    return super.convertToValue(rawData);
  }
  
  /**
   * Only the first label is tested. If it contains the marker anywhere, the whole array is
   * returned unconverted.
   */
  public String[] getDataPointLabels(){
    String[] bidiLabels = super.getDataPointLabels();
    // don't try to convert something converted
    if (bidiLabels != null && bidiLabels.length > 0 && bidiLabels[0].indexOf(dirMarker) < 0) {
      for (int i = 0; i < bidiLabels.length; i++) {
	bidiLabels[i] = convertBidi(bidiLabels[i]);
      }
    }
    return bidiLabels;
  }
  
  /**
   * A label counts as converted here if it starts with the marker or ends with LRO, the suffix
   * that the public convertBidi appends.
   */
  public String[] getDataSetLabels(){
    String[] bidiLabels = super.getDataSetLabels();
    // don't try to convert something converted
    if (bidiLabels != null && bidiLabels.length > 0 && !bidiLabels[0].startsWith(dirMarker) &&
	!bidiLabels[0].endsWith(LRO)) {
      for (int i = 0; i < bidiLabels.length; i++) {
	bidiLabels[i] = convertBidi(bidiLabels[i]);
      }
    }
    return bidiLabels;
  }	
  /**
   * Without reordering the suffix is always LRO, whatever the screen orientation.
   */
  public String convertBidi(String caption,boolean disableReordering)
  {
      if (disableReordering)  // prefix the direction marker
	  return dirMarker + caption;
      else
	  return caption + LRO;
  }
  private String convertBidi(String in) {
    // never attempt to reverse bidi of captions
    in = HTMLWidgetUtilities.convertBidi(in, contextAttributes, true, dirMarker, settings,
                                         screenOrientation, codepage);
    // The exchange direction comes from dir. For example, dir "rtl" with numeric swapping on
    // passes true for the numeric argument.
    if(codepage == 420){
      in = SwtBiDiFactory.ArabicDataExchange(in, dir.equals("ltr"),
						arabicOrientation, dir.equals("rtl") && !isSymmetricSwapping,
						dir.equals("rtl") && isNumericSwapping,
						settings.containsKey("dirText"), contextAttributes);
    }
    return in;
  }

        
  public void setContextAttributes(ContextAttributes contextAttributes) {
    super.setContextAttributes(contextAttributes);
    if (contextAttributes != null) {
      screenOrientation = contextAttributes.getRuntimeTextOrientation();
      codepage = contextAttributes.getCodePage();
      dirMarker = screenOrientation.equals("rtl") ?
	RLO : LRO;
      if (codepage == 420) {
	isSymmetricSwapping = ((Boolean)getContextAttribute("symmetricSwapping")).booleanValue();
	isNumericSwapping = ((Boolean)getContextAttribute("numericSwapping")).booleanValue();
	arabicOrientation = (String)getContextAttribute("arabicOrientation");
	// With dirText the exchange direction is the opposite of the screen. Off code page 420, dir
	// keeps its earlier value, which is "ltr" at first.
	if (settings.containsKey("dirText")) {
	  dir = screenOrientation.equals("rtl") ?
	    "ltr" :
	    "rtl";
	} else {
	  dir = screenOrientation;
	}
      }
    }
  }
}
