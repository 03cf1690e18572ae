package com.ibm.hats.transform.widgets;

import com.ibm.hats.common.CommonFunctions;
import com.ibm.hats.common.HCustomProperty;
import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.transform.elements.TextComponentElement;
import com.ibm.hats.transform.html.HTMLElement;
import com.ibm.hats.transform.html.HTMLElementFactory;
import com.ibm.hats.transform.renderers.HTMLRenderer;

import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 *
 * This widget displays all of the text.
 * <BR>Property:  trim
 * <BR>Values:  true | false
 * <BR>Default Value: true
 * <BR>@hats.trim@ Trims leading and trailing white space from text.
 * <BR>
 * <BR>Property:  styleClass
 * <BR>Values:  user specified style class
 * <BR>@hats.styleClass@ Adds a style class to all labels.  Specify the style class name only.  For example, if you have a style class in CSS like .myClass, you should use myClass.
 * <BR>
 * <BR>Property:  style
 * <BR>Values:  user specified style
 * <BR>Default Value: N/A
 * <BR>@hats.style@ Adds inline CSS to all labels.  Specify font-style, text color, and so on, for each label.
 * <BR>
 */

public class LabelWidget extends Widget implements HTMLRenderer
{
	private static final String Copyright = "(C) Copyright IBM Corp. 2003.";

  private HTMLElementFactory htmlElementFactory = null;
  public static final String PROPERTY_TRIM = "trim";

  /**
   * One shared defaults table for all instances; getDefaultValues hands out this same object, so
   * changes made through it affect every label widget.
   */
  protected static Properties defaults = new Properties();
  static
  {
    defaults.put(PROPERTY_TRIM, "true");
    defaults.put(HTMLWidgetUtilities.getStyleClassPropertyName("label"), HTMLWidgetUtilities.getDefaultElementStyle("label"));
    defaults.put("style", "");
  }

  protected boolean trim;
  protected String style ;
  protected String styleClass ;

  protected int codepage = 31;
  private boolean isBIDI = false;
  protected String dirWidget = null;

  /**
   * LabelWidget constructor
   */
  public LabelWidget(ComponentElement[] componentElements, Properties settings)
  {
    super(componentElements, settings);
    // With null settings, trim stays false and both style fields stay null, so the spans get no
    // class or inline style.
    if (settings != null) 
    {
      trim = CommonFunctions.getSettingProperty_boolean(settings, PROPERTY_TRIM, true);
      styleClass = settings.getProperty(HTMLWidgetUtilities.getStyleClassPropertyName("label"));
      style = settings.getProperty("style");
    }
  }


  /**
   * @see com.ibm.hats.transform.renderers.HTMLRenderer#drawHTML()
   */
  public StringBuffer drawHTML()
  {
    // An empty or null element array yields an empty buffer and skips factory setup entirely.
    if (componentElements != null && componentElements.length != 0) 
    {
      htmlElementFactory = HTMLElementFactory.newInstance(contextAttributes, settings);
      //process new CSS mapping setting, if provided
      htmlElementFactory.setCSSMapping(HTMLWidgetUtilities.processCSSOverrides(settings));

      // Inline style overrides come straight from the "style" setting, applied to the factory
      // before any element is rendered.
      htmlElementFactory.setStyleOverrides(settings.getProperty("style"));
      StringBuffer buffer = null;
      buffer = new StringBuffer(256);

      // check if a BIDI codepage is being used
      isBIDI = (codepage == 420 || codepage == 424 || codepage == 803);
      HTMLElement divElement = null;
      // if BIDI, add div tag with the given DIR, if any
      if (isBIDI) 
      {
        // Codepage starts at 31, so this wrapper is written only when a subclass sets one of the
        // three listed codepages; the div then carries the widget's direction.
        divElement = new HTMLElement("div");
        divElement.setAttribute("dir", dirWidget);
        divElement.render(buffer);
      }
      // Write the component values
      for (int i = 0; i < componentElements.length; i++) 
      {
        // Every element is assumed to be a text element; any other type fails here with a
        // ClassCastException.
        TextComponentElement tce = (TextComponentElement) componentElements[i];
        drawSelection(tce, buffer);
        // The break goes only between labels, never after the last one.
        if (i < (componentElements.length - 1))
          buffer.append("<br>");
      }
      // close the pending tag
      if (isBIDI) 
        divElement.renderEndTag(buffer);
      return buffer;
    } 
    else 
    {
      return new StringBuffer();
    }
  }

  protected void drawSelection(TextComponentElement tce, StringBuffer buffer)
  {
    //draw span tag and corresponding style class
  	HTMLElement spanElement = new HTMLElement("span");
    spanElement.setClassName(styleClass);
    spanElement.setStyle(style);
    
    String line = tce.getText();
    // Trimming happens on the raw text before escaping, so only real leading and trailing
    // whitespace is removed.
    if (trim)
      line = line.trim();
    spanElement.render(buffer);
    // Screen text is escaped so characters like "<" show as text instead of forming markup.
    HTMLWidgetUtilities.htmlEscape(line,buffer,true);
    spanElement.renderEndTag(buffer);
  }


  /*
    * @see com.ibm.hats.transform.widgets.Widget#getCustomProperties(int, Properties, ResourceBundle)
    **/
  public Vector getCustomProperties(int iPageNumber, Properties properties, ResourceBundle bundle)
  {
    Vector v = new Vector();
    v.add(HCustomProperty.new_Boolean(PROPERTY_TRIM, bundle.getString("TRIM"), true, null, "com.ibm.hats.doc.hats1377"));
    v.add(HCustomProperty.new_Separator());
    v.add(HCustomProperty.new_StyleClass(HTMLWidgetUtilities.getStyleClassPropertyName("label"),
                                         bundle.getString("STYLE_CLASS"), false,
                                         defaults.getProperty(HTMLWidgetUtilities.getStyleClassPropertyName("label")), null, "com.ibm.hats.doc.hats1355"));
    v.add(HCustomProperty.new_Style("style", bundle.getString("STYLE"), false,
                                    defaults.getProperty("style"), null, "com.ibm.hats.doc.hats1209"));
    return v;
  }

  /**
    * @see com.ibm.hats.transform.widgets.Widget#getPropertyPageCount()
   */
  public int getPropertyPageCount()
  {
    return 1;
  }

  /** 
    * @see com.ibm.hats.transform.widgets.Widget#getDefaultValues(int)
    */
  public Properties getDefaultValues(int iPageNumber)
  {
    // Returns the shared static table itself, not a copy.
    return defaults;

  }

}
// End class LabelWidget
