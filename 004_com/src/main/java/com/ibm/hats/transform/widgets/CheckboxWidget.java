/*
 * Renders a set of input components as HTML checkboxes, each with hidden inputs and a caption, and
 * describes the widget's editable settings. setSettings copies the select and deselect values from
 * the settings into fields, and drawItem later writes those fields into each checkbox and hidden
 * input. drawHTML builds an element factory from the current settings, decides whether to wrap the
 * items in a table, and calls drawItem once for each input component. One static table of defaults
 * supplies the rendering fallbacks and the default values on the property page that
 * getCustomProperties builds.
 */
package com.ibm.hats.transform.widgets;

import com.ibm.hats.common.CommonFunctions;
import com.ibm.hats.common.HCustomProperty;
import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.transform.elements.InputComponentElement;
import com.ibm.hats.transform.html.CheckboxElement;
import com.ibm.hats.transform.html.HTMLElement;
import com.ibm.hats.transform.html.HTMLElementFactory;
import com.ibm.hats.transform.html.InputElement;
import com.ibm.hats.transform.renderers.HTMLRenderer;

import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * HATS custom widget definition
 */
public class CheckboxWidget extends Widget implements HTMLRenderer
{

   private static final String Copyright = "(C) Copyright Example Corp. 2003.";

   public static final String PROPERTY_SELECT_VALUE = "selectValue";
   public static final String PROPERTY_DESELECT_VALUE = "deselectValue";

   private HTMLElementFactory htmlElementFactory;
   private String selectValue;
   private String deselectValue;
   /**
    * Shared by every instance and filled once when the class loads; getDefaultValues hands out
    * this same object rather than a copy.
    */
   static private Properties defaults = null;

   static
   {
      defaults = new Properties();
      defaults.put(PROPERTY_SELECT_VALUE, "Y");
      defaults.put(PROPERTY_DESELECT_VALUE, "N");
      defaults.put("columnsPerRow", "1");
      defaults.put("captionSource", "COMPONENT");
      defaults.put("caption", "");
      defaults.put(HTMLWidgetUtilities.getStyleClassPropertyName("table"),
         HTMLWidgetUtilities.getDefaultElementStyle("table"));
      defaults.put(HTMLWidgetUtilities.getStyleClassPropertyName("tableRow"), "");
      defaults.put(HTMLWidgetUtilities.getStyleClassPropertyName("tableCell"), "");
      defaults.put(HTMLWidgetUtilities.getStyleClassPropertyName("tableCaptionCell"), "");
      defaults.put(HTMLWidgetUtilities.getStyleClassPropertyName("label"),
         HTMLWidgetUtilities.getDefaultElementStyle("label"));
      defaults.put(HTMLWidgetUtilities.getStyleClassPropertyName("inputField"),
         HTMLWidgetUtilities.getDefaultElementStyle("inputField"));
      defaults.put(HTMLWidgetUtilities.getStyleClassPropertyName("checkbox"),
         HTMLWidgetUtilities.getDefaultElementStyle("checkbox"));
      defaults.put("style", "");
   }

   /**
    * Creates a new instance of CheckboxWidget
    */
   public CheckboxWidget(ComponentElement[] componentElement, Properties settings)
   {
      super(componentElement, settings);
   }

   /**
    * A table is used only when there are at least two components, so a single checkbox is written
    * inline with no table markup.
    */
   protected boolean renderTable()
   {
      return (componentElements.length > 1);
   }

   public StringBuffer drawHTML()
   {

      // The null and empty check comes before renderTable(), which reads the array length.
      if (componentElements == null || componentElements.length == 0)
      {
         return new StringBuffer();
      }

      // The factory is rebuilt on every call so that CSS overrides and the "style" setting always
      // match the current settings; drawItem depends on this field and must only run after this
      // point.
      htmlElementFactory = HTMLElementFactory.newInstance(contextAttributes, settings);
      htmlElementFactory.setCSSMapping(HTMLWidgetUtilities.processCSSOverrides(settings));
      htmlElementFactory.setStyleOverrides(settings.getProperty("style"));

      String captionSource = settings.getProperty("captionSource",
         defaults.getProperty("captionSource"));
      String caption = settings.getProperty("caption", defaults.getProperty("caption"));
      // Falls back to one column when the setting is absent.
      int columnsPerRow = CommonFunctions.getSettingProperty_int(settings, "columnsPerRow", 1);

      StringBuffer buffer = new StringBuffer(256);
      boolean renderTable = renderTable();

      HTMLElement table = null;
      HTMLElement td = null;
      HTMLElement tr = null;
      HTMLElement labeltd = null;

      if (renderTable)
      {
         table = htmlElementFactory.createGenericElement("table", "table");
         insertDir(table);
         tr = htmlElementFactory.createGenericElement("tr", "tableRow");
         labeltd = htmlElementFactory.createGenericElement("td", "tableCaptionCell");
         td = htmlElementFactory.createGenericElement("td", "tableCell");
         table.render(buffer);
      }

      // The index i counts every element, including non-input ones skipped below, so row breaks
      // follow positions in the array and not the number of checkboxes drawn.
      for (int i = 0; i < componentElements.length; i++)
      {

         if (componentElements[i].getType() == ComponentElement.INPUT)
         {

            InputComponentElement ice = (InputComponentElement) componentElements[i];
            // With "COMPONENT" each item gets its own bidi-converted caption; any other value
            // gives every item the same custom caption.
            String itemCaption = (captionSource.equals("COMPONENT") == true)
               ? convertBidi(ice.getCaption()) : caption;

            if (renderTable)
            {
               // Starts a new row when i is a multiple of columnsPerRow; for example, with 2
               // columns and four inputs, rows start at i = 0 and i = 2.
               if (columnsPerRow == 1 || i == 0 || i % columnsPerRow == 0) {
                  tr.render(buffer);
               }
               td.render(buffer);
            }
            drawItem(ice, itemCaption, buffer);
            if (renderTable)
            {
               labeltd.render(buffer);
            }
            else
            {
               // Without a table, a non-breaking space keeps the caption apart from the checkbox.
               buffer.append("&nbsp;");
            }
            HTMLWidgetUtilities.renderCaption(itemCaption, htmlElementFactory, buffer);
         }
      }
      if (renderTable)
      {
         table.renderEndTag(buffer);
      }
      return buffer;
   }

   /**
    * Writes a checkbox that submits selectValue, then two hidden inputs that both carry
    * deselectValue. One hidden input comes from the factory, and the other is named "deselect_"
    * plus the generated element name.
    */
   protected void drawItem(InputComponentElement ice, String caption, StringBuffer buffer)
   {
      CheckboxElement element = htmlElementFactory.createCheckbox(ice);
      element.setValue(selectValue);
      InputElement hiddenElement = htmlElementFactory.createHiddenInput(ice);
      hiddenElement.setValue(deselectValue);
      InputElement hiddenDeselect = new InputElement();
      hiddenDeselect.setType("hidden");
      hiddenDeselect.setName("deselect_" + HTMLElementFactory.generateElementName(ice));
      hiddenDeselect.setValue((deselectValue));
      // The component text is trimmed before the comparison, so text " Y " with selectValue "Y"
      // renders the box as checked, while "y" does not, because the comparison is case sensitive.
      if (ice.getText().trim().equals(selectValue))
      {
         element.setSelected(true);
      }
      // Runs before the checkbox is rendered, so anything it appends for accessibility lands in
      // the buffer ahead of the input.
      HTMLWidgetUtilities.makeAccessible(element, caption, htmlElementFactory, contextAttributes, buffer);
      element.render(buffer);
      hiddenElement.render(buffer);
      // Browsers leave unchecked checkboxes out of form submissions, so these hidden inputs are
      // the only fields on the form that carry deselectValue.
      hiddenDeselect.render(buffer);
   }

   /**
    * Get the number of pages of properties for the widget
    */
   public int getPropertyPageCount()
   {
      return 1;
   }

   /**
    * Returns the default values for custom properties of the widget
    */
   public Properties getDefaultValues(int iPageNumber)
   {
      return defaults;
   }

   /**
    * Return a list of custom properties for a given page
    */
   public Vector getCustomProperties(int iPageNumber, Properties properties, ResourceBundle bundle)
   {
      // HATS properties and default values
      Vector v = new Vector();
      HCustomProperty c = HCustomProperty.new_String(PROPERTY_SELECT_VALUE, bundle.getString("SELECTED_VALUE"), false,
         null, defaults.getProperty(PROPERTY_SELECT_VALUE), null, "com.ibm.hats.doc.hats1262");
      v.add(c);
      c = HCustomProperty.new_String(PROPERTY_DESELECT_VALUE, bundle.getString("DESELECTED_VALUE"), false, null,
         defaults.getProperty(PROPERTY_DESELECT_VALUE), null, "com.ibm.hats.doc.hats1263");
      v.add(c);
      v.add(HCustomProperty.new_Separator());
      c = HCustomProperty.new_Enumeration("captionSource", bundle.getString("CAPTION"), false, new String[]
      {
         bundle.getString("CAPTION_EXTRACT"),
         bundle.getString("CAPTION_CUSTOM") },
         new String[]
         {
            "COMPONENT",
            "VALUE" }, defaults.getProperty("captionSource"), null, "com.ibm.hats.doc.hats1264");
      v.add(c);
      c = HCustomProperty.new_String("caption", bundle.getString("CUSTOM_CAPTION"), false, null, defaults
         .getProperty("caption"), null, "com.ibm.hats.doc.hats1266");
      // Ties the custom caption to captionSource, with "VALUE" as its enablement value.
      c.setParent("captionSource");
      c.setChildEnablementValues(new String[]
      { "VALUE" });

      v.add(c);
      // Restricted to integers above zero with a default of 1, which keeps the modulo in drawHTML
      // away from zero.
      c = HCustomProperty.new_IntGreaterZero("columnsPerRow", bundle.getString("NUMBER_COLUMNS_PER_ROW"),
         false, 1, null, "com.ibm.hats.doc.hats1267");
      v.add(c);
      v.add(HCustomProperty.new_Separator());
      c = HCustomProperty.new_StyleClass(HTMLWidgetUtilities
         .getStyleClassPropertyName("checkbox"), bundle
         .getString("CHECKBOX_STYLE_CLASS"), false, defaults.getProperty(HTMLWidgetUtilities
         .getStyleClassPropertyName("checkbox")), null, "com.ibm.hats.doc.hats1269");
      v.add(c);
      c = HCustomProperty.new_StyleClass(HTMLWidgetUtilities
         .getStyleClassPropertyName("label"), bundle
         .getString("CAPTION_STYLE_CLASS"), false, defaults.getProperty(HTMLWidgetUtilities
         .getStyleClassPropertyName("label")), null, "com.ibm.hats.doc.hats1268");
      v.add(c);
      c = HCustomProperty.new_StyleClass(HTMLWidgetUtilities
         .getStyleClassPropertyName("table"), bundle.getString("TABLE_STYLE_CLASS"),
         false, defaults.getProperty(HTMLWidgetUtilities
            .getStyleClassPropertyName("table")), null, "com.ibm.hats.doc.hats1207");
      v.add(c);
      c = HCustomProperty.new_Style("style", bundle.getString("STYLE"), false, defaults
         .getProperty("style"), null, "com.ibm.hats.doc.hats1209");
      v.add(c);

      return v;
   }

   public void setSettings(Properties newSettings)
   {
      super.setSettings(newSettings);
      // The fields are read back from the settings field after the superclass call, and when that
      // field is null they keep their previous values.
      if (settings != null)
      {
         selectValue = settings.getProperty(PROPERTY_SELECT_VALUE, defaults.getProperty(PROPERTY_SELECT_VALUE));
         deselectValue = settings.getProperty(PROPERTY_DESELECT_VALUE, defaults.getProperty(PROPERTY_DESELECT_VALUE));
      }
   }
}
