/*
 * Draws a vertical bar graph as an image, with bidirectional handling of its labels and values.
 * drawHTML stores the orientation, a direction marker, the codepage and, for codepage 420, the
 * swap settings and text dir in fields. It then gives this widget and its settings to
 * VerticalBarGraph, paints the image and returns an img tag for it. The label, value and
 * convertBidi overrides read those fields, so their results depend on drawHTML having set them
 * first. For codepage 420, value digits are mapped to ASCII before parsing, and labels go through
 * the Arabic exchange or number swap.
 */
package com.ibm.hats.transform.widgets.BIDI;

import com.ibm.hats.transform.context.StudioContextAttributes;
import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.transform.graph.VerticalBarGraph;
import com.ibm.hats.transform.html.BIDI.HTMLElementBIDIFactory;
import com.ibm.hats.transform.widgets.HTMLWidgetUtilities;
import com.ibm.hats.transform.widgets.VerticalBarGraphWidget;
import com.ibm.hsr.screen.HsrBidiServices;

import java.io.File;
import java.util.Properties;

/**
 * Vertical Bar Graph Widget BIDI
 *
 */public class VerticalBarGraphWidgetBIDI extends VerticalBarGraphWidget {

     private int codepage;

     /**
      * Both are set by drawHTML; dirMarker is the override mark put in front of every data set and
      * data point label.
      */
     private String screenOrientation, dirMarker;

     //the swap settings and arabic orientation from the contextAttributes
     private boolean isSymmetricSwapping;

     private boolean isNumericSwapping;

     private String arabicOrientation;

     /**
      * Assigned only for codepage 420 and read only on that path.
      */
     private String dir;

     /**
      * Constructs a new VerticalBarGraphWidgetBIDI object.
      *
      * @param element
      *            The array of
      *            com.ibm.hats.transform.elements.ComponentElement objects
      * @param properties
      *            The Properties object to be used by the widget
      */
     public VerticalBarGraphWidgetBIDI(ComponentElement[] element,
               Properties properties) {
          super(element, properties);
     }

     /**
      * Paints the bar graph image for the current orientation and returns an
      * img tag referring to it.
      *
      * @return The representation of the element in HTML
      */
     public StringBuffer drawHTML() {
          boolean inStudio = false;
          if ((contextAttributes instanceof StudioContextAttributes)
                    && ((StudioContextAttributes) contextAttributes).isInStudio()) {
               inStudio = true;
          }

          // Studio previews use screen_orientation, while everything else uses runtimeRTL; either
          // way the value must be a non-null string.
          if (inStudio)
               screenOrientation = (String) getContextAttribute("screen_orientation");
          else
               screenOrientation = new String(
                         (String) getContextAttribute("runtimeRTL"));
          // Only rtl selects the right-to-left override mark; any other orientation gives the
          // left-to-right override mark.
          dirMarker = screenOrientation.equals("rtl") ? "\u202e" : "\u202d";
          // get the codepage for the host data transformation
          codepage = contextAttributes.getCodePage();

          // get the swap settings and arabic orientation from the contextAttributes
          if (codepage == 420) {
               isSymmetricSwapping = ((Boolean) getContextAttribute("symmetricSwapping"))
                         .booleanValue();
               isNumericSwapping = ((Boolean) getContextAttribute("numericSwapping"))
                         .booleanValue();
               arabicOrientation = (String) getContextAttribute("arabicOrientation");
               // Arabic swapping
               if (settings.containsKey("dirText")) {
                    // Example: an rtl screen with dirText gives dir ltr, and without dirText dir
                    // stays rtl.
                    dir = screenOrientation.equals("ltr") ? "rtl" : "ltr";
               } else
                    dir = screenOrientation;
          }

          StringBuffer sb = new StringBuffer();

          VerticalBarGraph bargraph = new VerticalBarGraph(this, settings);

          if ((codepage == 420) && isNumericSwapping) {
               // With numeric swapping on codepage 420, the orientation passed to the graph gets a
               // swap suffix, so rtl becomes rtlswap; otherwise the plain orientation is passed.
               bargraph.setScreenOrientation(screenOrientation + "swap");
          } else {
               bargraph.setScreenOrientation(screenOrientation);
          }

          //	Paint the jpegs and get the url
          File imageFile = bargraph.paintJPG("VerticalBarGraph");
          String virtualImagePathName = getVirtualImagePathName();

          String alt = getAlternateText();
          String altTag = "";
          // With no alternate text the alt attribute is left out, and the tag carries only the
          // src.
          if (alt != null) {
               altTag = "alt=\"" + getAlternateText() + "\"";
          }
          // Without a virtual image path the src is empty; otherwise it is that path, the platform
          // file separator and the painted file's name joined.
          String URLString = (virtualImagePathName != null ? virtualImagePathName
                    + File.separator + imageFile.getName()
                    : "");
          sb.append("<img src=\"" + URLString + "\" ");
          sb.append(altTag).append(" />");

          return sb;

     }

     public String[] getDataSetLabels() {
          String[] dataSetLabels = super.getDataSetLabels();
          // Labels are rewritten in place in the array that the superclass returned, and that same
          // array is returned.
          for (int i = 0; i < dataSetLabels.length; i++) {
               if (settings.containsKey("dirText")) {
                    StringBuffer labelBidi = new StringBuffer(dataSetLabels[i]);
                    // doSymSwap is used only outside codepage 420 and only on an rtl screen; for
                    // 420, swapping is left to the Arabic exchange below.
                    if ((codepage != 420) && (screenOrientation.equals("rtl"))) {
                         HTMLWidgetUtilities.doSymSwap(labelBidi);
                    }
                    dataSetLabels[i] = labelBidi.toString();
               }
               // The marker is added before the Arabic exchange, so for codepage 420 the exchange
               // gets the marked label. The dropdown and radio widgets instead add the marker
               // after the exchange.
               dataSetLabels[i] = dirMarker + dataSetLabels[i];
               if (codepage == 420) {
                    dataSetLabels[i] = HTMLElementBIDIFactory
                              .ArabicDataExchange(dataSetLabels[i], dir.equals("ltr"),
                                        arabicOrientation,
                                        dir.equals("rtl") && !isSymmetricSwapping, dir
                                                  .equals("rtl")
                                                  && isNumericSwapping, settings
                                                  .containsKey("dirText"), contextAttributes);
               }
          }
          return dataSetLabels;
     }

     protected double convertToValue(String value) {
          if (codepage == 420) {
               char[] valueChars = value.toCharArray();
               for (int i = 0; i < valueChars.length; i++) {
                    // Arabic-Indic digits to ASCII digits
                    if ((valueChars[i] >= 0x0660) && (valueChars[i] <= 0x0669)) {
                         // Each char from 0x0660 to 0x0669 is shifted down by 0x0630, so 0x0663
                         // becomes 0x0033, the digit 3. Other chars, such as separators, are left
                         // as they are.
                         valueChars[i] = (char) (valueChars[i] - 0x0630);
                    }
               }
               value = new String(valueChars);
          }
          // For codepages other than 420 the value reaches the inherited parse unchanged.
          return super.convertToValue(value);
     }

     public String[] getDataPointLabels() {
          String[] dataPointLabels = super.getDataPointLabels();
          for (int i = 0; i < dataPointLabels.length; i++) {
               dataPointLabels[i] = dirMarker + dataPointLabels[i];
               // Point labels get numSwap only with codepage 420 and numeric swapping. The marker
               // is added first, so numSwap sees it at the front.
               if ((codepage == 420) && isNumericSwapping) {
                    dataPointLabels[i] = HTMLElementBIDIFactory
                              .numSwap(dataPointLabels[i]);
               }
          }
          return dataPointLabels;
     }
     /**
        Translates the contents of a string: plain text gets the direction
        marker, other text is converted from visual to logical order.
        @param s String
        @param plainText boolean
        @return String
    */
     public String convertBidi(String s, boolean plainText) {
          // Plain text only gets the marker, with no swapping or reordering.
          if (plainText){
               return dirMarker + s;
          }
          else {
               HsrBidiServices services = contextAttributes.getHsrBidiServices();
               // When the context offers no bidi services, non-plain text comes back unchanged and
               // without the marker.
               if (services != null) {
                    return services.convertVisualToLogical(s, true, true);
               }
          }
          return s;
     }

}
