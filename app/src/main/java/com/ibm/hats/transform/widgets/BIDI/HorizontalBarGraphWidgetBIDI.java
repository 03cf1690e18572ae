/*
 * Draws a horizontal bar graph as an image tag and adapts its labels and values for bidirectional
 * screens. drawHTML reads the orientation and code-page options into fields, builds a
 * HorizontalBarGraph over this widget, paints it to a JPG file and emits an img tag pointing at
 * that file. The label, value and convertBidi overrides read those fields, so they rely on
 * drawHTML having set them. Labels get a direction override mark, optional symmetric or numeric
 * swapping and, on code page 420, the Arabic data exchange; Arabic-Indic digits in values are read
 * as ASCII digits.
 */
package com.ibm.hats.transform.widgets.BIDI;

import com.ibm.hats.transform.context.StudioContextAttributes;
import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.transform.graph.HorizontalBarGraph;
import com.ibm.hats.transform.html.BIDI.HTMLElementBIDIFactory;
import com.ibm.hats.transform.widgets.HTMLWidgetUtilities;
import com.ibm.hats.transform.widgets.HorizontalBarGraphWidget;
import com.ibm.hsr.screen.HsrBidiServices;

import java.io.File;
import java.util.Properties;

public class HorizontalBarGraphWidgetBIDI extends HorizontalBarGraphWidget {
  private static final String CLASSNAME = "com.ibm.hats.transform.widgets.BIDI.HorizontalBarGraphWidgetBIDI"; //$NON-NLS-1$

  private int codepage;
  private String screenOrientation;
  private String dirMarker; 
  
  private boolean isSymmetricSwapping;
  private boolean isNumericSwapping;
  private String arabicOrientation;
  private String dir;
  
  public HorizontalBarGraphWidgetBIDI(ComponentElement[] element,
			   Properties properties) {
    super(element, properties);
  }

  public StringBuffer drawHTML() {
	boolean inStudio = false;
	if (contextAttributes instanceof StudioContextAttributes) {
	  inStudio = ((StudioContextAttributes) contextAttributes).isInStudio();
	}
	// The studio preview reads "screen_orientation"; outside the studio "runtimeRTL" is used
	// instead.
	if (inStudio) {
	  screenOrientation = (String)
	  getContextAttribute("screen_orientation"); //$NON-NLS-1$
	}
	else {
	  screenOrientation = new String(((String)
	  getContextAttribute("runtimeRTL")));	   //$NON-NLS-1$
	}
	// U+202E (right-to-left override) for "rtl", otherwise U+202D (left-to-right override); it is
	// prepended to every data set label, every data point label and event text.
	dirMarker = screenOrientation.equals("rtl") ? "\u202E" : "\u202D";  //$NON-NLS-1$   //$NON-NLS-2$
	  
	codepage = contextAttributes.getCodePage();
	if (codepage == 420) {
  	  isSymmetricSwapping = ((Boolean) getContextAttribute(
		     "symmetricSwapping")).booleanValue(); //$NON-NLS-1$
	  isNumericSwapping = ((Boolean) getContextAttribute(
		     "numericSwapping")).booleanValue(); //$NON-NLS-1$

      arabicOrientation = (String)
		  getContextAttribute(
			  "arabicOrientation"); //$NON-NLS-1$
	  // dir only feeds the Arabic exchange of the data set labels and is the opposite of the
	  // screen orientation when "dirText" is set, so "ltr" becomes "rtl".
	  if (settings.containsKey("dirText")) { //$NON-NLS-1$
		dir = screenOrientation.equals("ltr") ? "rtl" : "ltr";  //$NON-NLS-1$  //$NON-NLS-2$
	  } else {
		dir = screenOrientation;
	  }	  
	}
	StringBuffer html = new StringBuffer();
	HorizontalBarGraph hbar = new HorizontalBarGraph(this, settings);

	// With numeric swapping on code page 420 the graph gets the orientation with "swap" appended,
	// for example "rtl" becomes "rtlswap".
	if (codepage == 420 && isNumericSwapping) {
	  hbar.setScreenOrientation(screenOrientation + "swap"); //$NON-NLS-1$
	} else {
	  hbar.setScreenOrientation(screenOrientation);
	}
	
	File file = hbar.paintJPG("HorizontalBarGraph"); //$NON-NLS-1$
	
    String path = getVirtualImagePathName();
    String altText = getAlternateText();
    StringBuffer imgSrc = new StringBuffer();
    String alt = ""; //$NON-NLS-1$
    if (altText != null)
      alt = "alt=\"" + getAlternateText() + "\""; //$NON-NLS-1$ //$NON-NLS-2$
    // Without a virtual image path the tag gets an empty src; otherwise src is the path, the
    // platform file separator and the painted file's name. The alt attribute is left out when
    // there is no alternate text.
    if (path == null) {
		imgSrc.append("<img" //$NON-NLS-1$
		  + " src=\"" + "" + "\" " + alt + " />"); //$NON-NLS-1$   //$NON-NLS-2$   //$NON-NLS-3$
    } else {
      imgSrc.append("<img" //$NON-NLS-1$
          + " src=\"" + path + File.separator + file.getName() + "\" " //$NON-NLS-1$  //$NON-NLS-2$
          + alt
          + " />"); //$NON-NLS-1$
    }
    html.append(imgSrc);
	return html;
  }
  
  public String[] getDataSetLabels() {
	String[] datasetLabels = super.getDataSetLabels();
	for (int i = 0; i < datasetLabels.length; i++) {
      // Symmetric swapping is done here only when "dirText" is set, the code page is not 420 and
      // the screen is right-to-left; on code page 420 the Arabic exchange below handles swapping.
      if (settings.containsKey("dirText")) { //$NON-NLS-1$
		StringBuffer bufLabel = new StringBuffer(datasetLabels[i]);
		if (codepage != 420) {
		  if (screenOrientation.equals("rtl")) { //$NON-NLS-1$
			HTMLWidgetUtilities.doSymSwap(bufLabel);
		  }
		}
		datasetLabels[i] = bufLabel.toString();
      }
      // The mark is added before the Arabic exchange, so the exchange receives it as part of the
      // label.
      datasetLabels[i] = dirMarker + datasetLabels[i];
	  
	  if (codepage == 420) {
		datasetLabels[i] = HTMLElementBIDIFactory.ArabicDataExchange(
							datasetLabels[i], dir.equals("ltr"), arabicOrientation, //$NON-NLS-1$
							dir.equals("rtl") && !isSymmetricSwapping, //$NON-NLS-1$
							dir.equals("rtl") && isNumericSwapping, //$NON-NLS-1$
							settings.containsKey("dirText"), //$NON-NLS-1$
							contextAttributes);
	  }	
    }	
	return datasetLabels;
  }   
	
  protected double convertToValue(String value)
  {
    double returnValue = 0;

    if (codepage == 420) {
      char[] arr = value.toCharArray();
      // Characters 1632 to 1641 shift down by 1584 into 48 to 57; for example 1635 becomes 51, the
      // character '3', so super.convertToValue parses plain digits, and other characters pass
      // unchanged.
      for (int i = 0; i < arr.length; i++)
      {
        // map Arabic-Indic digits to ASCII digits
        if ((int)arr[i] >= 1632 && (int)arr[i] <= 1641)
          arr[i] -= 1584;
      }
      value = new String(arr);
    }
    returnValue = super.convertToValue(value);

	return returnValue;
  }	
  public String[] getDataPointLabels() {
  	String [] dataPointLabels = super.getDataPointLabels();
	for (int i = 0; i < dataPointLabels.length; i++) {
      // Data point labels get only the mark and, on code page 420 with numeric swapping, numSwap;
      // unlike data set labels they are never symmetric-swapped or Arabic-exchanged.
      dataPointLabels[i] = dirMarker + dataPointLabels[i];
	  if (codepage == 420) {
		if (isNumericSwapping)
		  dataPointLabels[i] = HTMLElementBIDIFactory.numSwap(dataPointLabels[i]);
	  }
	}	   
	return dataPointLabels;
  }
  public String convertBidi(String data, boolean isEvent) {
	// Event text only gets the direction mark; other text is converted from visual to logical
	// order when the context supplies HsrBidiServices, and is returned unchanged when it does not.
	if (isEvent) {
      return (dirMarker + data);
	} else {
	  HsrBidiServices bidi = contextAttributes.getHsrBidiServices();
	  if (bidi != null) {
		return bidi.convertVisualToLogical(data, true, true);
	  }
      return data;
	}
  }
}
