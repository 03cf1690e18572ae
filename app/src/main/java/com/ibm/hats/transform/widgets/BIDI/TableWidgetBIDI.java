package com.ibm.hats.transform.widgets.BIDI;

import com.ibm.hats.transform.context.StudioContextAttributes;
import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.transform.html.BIDI.HTMLElementBIDIFactory;
import com.ibm.hats.transform.widgets.TableWidget;

import java.util.Properties;

/**
 * Table Widget BIDI
 * 
 * 
 */public class TableWidgetBIDI extends TableWidget {
     private static final String CLASSNAME = "com.ibm.hats.transform.widgets.BIDI.TableWidgetBIDI";

     private HTMLElementBIDIFactory htmlElementFactory;

     private String screenOrientation;

     private String runtimertl = null;

     private boolean isruntime = false;

     /**
      * Constructs a new TableWidgetBIDI object.
      * 
      * @param element
      *            The array of
      *            com.ibm.hats.transform.elements.ComponentElement objects
      * @param properties
      *            The Properties object to be used by the widget
      */
     public TableWidgetBIDI(ComponentElement[] element, Properties properties) {
          super(element, properties);

     }

     /**
      * Sets up the BIDI orientation and swapping settings, then draws the
      * HTML of the table widget.
      * 
      * @return The representation of the element in HTML
      */
     public StringBuffer drawHTML() {
          // All attributes are read regardless of codepage; a missing swap flag or
          // screen_orientation throws here.
          codepage = contextAttributes.getCodePage();
          // get the orientation from the contextAttributes
          screenOrientation = new String((String) contextAttributes
                    .get("screen_orientation"));
          isSymmetricSwapping = ((Boolean) contextAttributes
                    .get("symmetricSwapping")).booleanValue();
          isNumericSwapping = ((Boolean) contextAttributes
                    .get("numericSwapping")).booleanValue();

          if (contextAttributes.get("arabicOrientation") != null)
               arabicOrientation = new String((String) contextAttributes
                         .get("arabicOrientation"));

          runtimertl = contextAttributes.getRuntimeTextOrientation();

          // The runtime orientation is used only when scripting is on and the widget is outside
          // the studio.
          if (!(contextAttributes.isScriptingDisabled()
                    || ((contextAttributes instanceof StudioContextAttributes) && ((StudioContextAttributes) contextAttributes)
                              .isInStudio())))
               isruntime = true;

          dir = new String("");
          if (isruntime == true)
               dir = new String(runtimertl);
          else
               dir = new String(screenOrientation);

          // Everything except "ltr" maps to rtl.
          ScreenOrient = dir.equals("ltr") ? "ltr" : "rtl";
          if (settings.containsKey("dirText")) {// put attribute dir for the text
               dirText = dir.equals("ltr") ? "rtl" : "ltr";
          } else
               dirText = new String(dir);

          // Flipped after dirText is computed, so dirWidget changes only the widget direction, not
          // the text.
          if (settings.containsKey("dirWidget")) { // dir attribute
               // for the widgets like
               // (span/div)
               dir = dir.equals("ltr") ? "rtl" : "ltr";
          }
          return super.drawHTML();
     }

}
