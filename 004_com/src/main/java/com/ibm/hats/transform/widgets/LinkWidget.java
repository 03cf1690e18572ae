/*
 * Renders function keys, selection list items and URL elements as HTML links. drawHTML picks
 * either a table layout or a separated layout from the settings, then sends each element to the
 * drawItem overload for its type. setSettings resolves the caption type that the function key and
 * list item overloads read, so it must run before drawHTML. A BIDI codepage adds a dir attribute,
 * on the table when one is built and on a wrapping div otherwise. isPropertyAllowed hides
 * layout-related properties in the wizard according to the component class named in the context
 * attributes.
 */
package com.ibm.hats.transform.widgets;

import com.ibm.hats.common.CommonFunctions;
import com.ibm.hats.common.HCustomProperty;
import com.ibm.hats.common.IContextDependent;
import com.ibm.hats.transform.TransformationFunctions;
import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.transform.elements.FunctionKeyComponentElement;
import com.ibm.hats.transform.elements.ListItemComponentElement;
import com.ibm.hats.transform.elements.SelectionComponentElement;
import com.ibm.hats.transform.elements.URLComponentElement;
import com.ibm.hats.transform.html.HTMLElement;
import com.ibm.hats.transform.html.HTMLElementFactory;
import com.ibm.hats.transform.html.LinkElement;
import com.ibm.hats.transform.renderers.HTMLRenderer;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;

public class LinkWidget extends Widget implements HTMLRenderer, IContextDependent
{
    public final static String CLASS_NAME = "com.ibm.hats.transform.widgets.LinkWidget";
	private static final String Copyright = "(C) Copyright IBM Corp. 2003.";
  private HTMLElementFactory htmlElementFactory = null;
  public static final String PROPERTY_TARGET = "target";
  private String linkStyleClass;
  protected String captionType;
  /**
   * This one static Properties object is returned directly by getDefaultValues, so every instance
   * shares it and sees any change made to it.
   */
  public static Properties defaults = new Properties();
  static
  {
    defaults.put("captionType", "BOTH");
    defaults.put("layout", "TABLE");
    defaults.put("columnsPerRow", "1");
    defaults.put("separator", " | ");
    defaults.put(PROPERTY_TARGET, "_blank");
    defaults.put(HTMLWidgetUtilities.getStyleClassPropertyName("link"), HTMLWidgetUtilities.getDefaultElementStyle("link"));
    defaults.put("style", "");
  }

  /**
   * Only codepages 420, 424 and 803 count as BIDI in drawHTML; the starting value 31 is not among
   * them, so dir handling is off unless this field changes.
   */
  protected int codepage = 31;
  private boolean isBIDI = false;
  protected String dir = null;

  public LinkWidget(ComponentElement[] componentElement, Properties settings)
  {
    super(componentElement, settings);
  }


  public StringBuffer drawHTML()
  {
    if (componentElements == null || componentElements.length == 0)
      return new StringBuffer();
    else
    {
      htmlElementFactory = HTMLElementFactory.newInstance(contextAttributes, settings);
      //process new CSS mapping setting, if provided
      htmlElementFactory.setCSSMapping(HTMLWidgetUtilities.processCSSOverrides(settings));
      htmlElementFactory.setStyleOverrides(settings.getProperty("style"));
      // The layout is compared case-insensitively with TABLE, and a missing layout falls back to
      // the default TABLE. Any other value, such as SEPARATED, gives the separated layout.
      boolean tableLayout = settings.getProperty(
                               "layout", defaults.getProperty("layout")).equalsIgnoreCase("TABLE");

      StringBuffer buffer = null;
      // columnsPerRow defaults to 1, and values below 1 are raised to 1 so that the modulo tests
      // below never divide by zero.
      int columnsPerRow = CommonFunctions.getSettingProperty_int(settings, "columnsPerRow", 1);
      String separator = settings.getProperty("separator", defaults.getProperty("separator"));
      if (columnsPerRow < 1)
        columnsPerRow = 1;
      // A table is built only in table layout and only when the first element is a selection, or
      // is a function key with more than one element present. For example, a single function key
      // in TABLE layout is written as a bare link with no table. The first element alone decides
      // this for the whole list.
      boolean buildTable = tableLayout && 
		(componentElements[0].getType() == ComponentElement.FUNCTION_KEY && componentElements.length > 1 ||
         componentElements[0].getType() == ComponentElement.SELECTION);
      // Build Table in pieces if Function keys are displayed vertically.
      buffer = new StringBuffer(256);
      // check if a BIDI codepage is being used
      isBIDI = (codepage == 420 || codepage == 424 || codepage == 803);
      HTMLElement tableElement = null;
      HTMLElement tableRowElement = null;
      HTMLElement tableCellElement = null;
      // The table, row and cell elements are created for table layout even when buildTable is
      // false. The dir attribute goes on the table, but the table start tag is rendered only when
      // buildTable is true.
      if (tableLayout)
      {
        tableElement = htmlElementFactory.createGenericElement("table", "table");
        tableRowElement = htmlElementFactory.createGenericElement("tr", "tableRow");
        tableCellElement = htmlElementFactory.createGenericElement("td", "tableCell");
		if (isBIDI)
		  tableElement.setAttribute("dir", dir);
        if (buildTable)
          tableElement.render(buffer);
      }

     	HTMLElement divElement = null;
     	// if BIDI, add div tag with the given DIR, if any
     	if (isBIDI && !buildTable) 
     	{    		
     		divElement = new HTMLElement("div");
     		divElement.setAttribute("dir", dir);   
     		divElement.render(buffer);  		   			    		
     	}

      for (int i = 0; i < componentElements.length; i++)
      {
        if (componentElements[i].getType() == ComponentElement.FUNCTION_KEY)
        {
          // A new row starts at every index that is a multiple of columnsPerRow. For example, with
          // 3 columns, rows start at i = 0, 3 and 6, and with 1 column each key gets its own row.
          if (buildTable && (columnsPerRow==1 || i==0 || i % columnsPerRow == 0))
            tableRowElement.render(buffer);
          if (buildTable)
            tableCellElement.render(buffer);
          drawItem((FunctionKeyComponentElement)componentElements[i], buffer);
          // In the separated layout the escaped separator goes between keys, never after the last
          // element.
          if (i < componentElements.length - 1 && !buildTable){
            buffer.append(HTMLWidgetUtilities.htmlEscape(separator));
          }
        }
        else if (componentElements[i].getType() == ComponentElement.SELECTION)
        {
          // index counts list items within this selection only, so row breaks restart for each
          // selection element.
          int index = 0;
          SelectionComponentElement sce = (SelectionComponentElement)componentElements[i];
          Iterator j = sce.getListItems().getIterator();
          while (j.hasNext())
          {
            if (buildTable && (columnsPerRow == 1 || index == 0 || index % columnsPerRow == 0))
              tableRowElement.render(buffer);
            if (buildTable)
              tableCellElement.render(buffer);
            ListItemComponentElement lice =
              (ListItemComponentElement)j.next();
            // A placeholder item fills an empty table cell with a non-breaking space. In the
            // separated layout it writes nothing and no separator follows it.
            if (lice.getType() == ComponentElement.PLACEHOLDER_LIST_ITEM)
            {
              if (buildTable)
                buffer.append("&nbsp;");
            }
            else
              drawItem(lice, buffer);
            // The separator follows a real item only when more items remain in this selection, so
            // none trails the last link.
            if (!buildTable && j.hasNext() && lice.getType() != ComponentElement.PLACEHOLDER_LIST_ITEM){
              buffer.append(HTMLWidgetUtilities.htmlEscape(separator));
            }
            index++;
          }
          //add hidden field for the selection field
          HTMLElement hidden = htmlElementFactory.createHiddenInput(sce.getField());
          hidden.render(buffer);
        }
        else if (componentElements[i].getType() == ComponentElement.URL)
        {
          // Each URL link is followed by a non-breaking space.
          drawItem((URLComponentElement)componentElements[i], buffer);
          if (i < componentElements.length)
            buffer.append("&nbsp;");
        }
      }
     // close pending div tag, if any
     if (isBIDI && !buildTable) 
     {
     	divElement.renderEndTag(buffer);
     }
            
      // Row and cell end tags are not rendered here; only the table end tag closes the structure.
      if (buildTable)
        tableElement.renderEndTag(buffer);
      return buffer;
    }
  }

  /**
   * BOTH shows the trimmed full caption and TOKEN shows the item as is. Any other caption type, in
   * practice DESCRIPTION after setSettings, shows the trimmed caption. captionType must already be
   * set by setSettings.
   */
  protected void drawItem(FunctionKeyComponentElement fkce, StringBuffer buffer)
  {
    LinkElement element = htmlElementFactory.createLink(fkce);
    if (captionType.equalsIgnoreCase("BOTH"))
      element.setContent(fkce.getFullCaption().trim());
    else if (captionType.equalsIgnoreCase("TOKEN"))
      element.setContent(fkce.getItem());
    else
      element.setContent(fkce.getCaption().trim());
    element.render(buffer);
    element.renderEndTag(buffer);
  }

  /**
   * Follows the same caption rules as the function key overload, but uses the list item's
   * description for the DESCRIPTION case.
   */
  protected void drawItem(ListItemComponentElement lice, StringBuffer buffer)
  {
    LinkElement element = htmlElementFactory.createLink(lice);
    if (captionType.equalsIgnoreCase("BOTH"))
      element.setContent(lice.getFullCaption().trim());
    else if (captionType.equalsIgnoreCase("TOKEN"))
      element.setContent(lice.getItem());
    else
      element.setContent(lice.getDescription().trim());
    element.render(buffer);
    element.renderEndTag(buffer);
  }


  /**
   * URL links ignore captionType; only the target is set, taken from the settings or from the
   * default _blank.
   */
  protected void drawItem(URLComponentElement urlce, StringBuffer buffer)
  {
    LinkElement element = htmlElementFactory.createLink(urlce);
    element.setTarget(settings.getProperty(PROPERTY_TARGET,
                                           defaults.getProperty(PROPERTY_TARGET)));
    element.render(buffer);
    element.renderEndTag(buffer);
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
    return defaults;
  }

  /**
   * Builds the property page descriptors. The caption type and layout choices pair bundle-resolved
   * labels with the stored values, for example TOKEN, DESCRIPTION and BOTH, in matching array
   * order.
   */
  public Vector getCustomProperties(int iPageNumber, Properties properties,
                                    ResourceBundle bundle)
  {
    Vector v = new Vector();
    HCustomProperty hcp;

    // DisplayText
    v.add(new HCustomProperty("captionType", 4, bundle.getString("CAPTION_TYPE"), true,
                              new String[]
                              {
                              bundle.getString("CAPTION_SHOW_LEADING_TOKEN"), bundle.getString("CAPTION_SHOW_DESCRIPTION"), bundle.getString("CAPTION_SHOW_BOTH")
      }, new String[]
                              {
                              "TOKEN", "DESCRIPTION", "BOTH"
      }, defaults.getProperty("captionType"), null, "com.ibm.hats.doc.hats2791")
    );

    // Layout            
    v.add(new HCustomProperty("layout", 4, bundle.getString("LAYOUT"), false,
                              new String[]
                              {
                              bundle.getString("TABLE_LAYOUT"), bundle.getString("SEPARATED_LAYOUT")
      }, new String[]
                              {
                              "TABLE", "SEPARATED"
      }, defaults.getProperty("layout"), null, "com.ibm.hats.doc.hats2793")
    );

    // Number of columns
    hcp = HCustomProperty.new_IntGreaterZero("columnsPerRow",
                                             bundle.getString("NUMBER_COLUMNS_PER_ROW"), false, 1, null, "com.ibm.hats.doc.hats1281");
    // columnsPerRow is enabled only when its parent layout property is TABLE.
    hcp.setParent("layout");
    hcp.setChildEnablementValues(new String[]
                                 {
                                 "TABLE"
    });
    v.add(hcp);

    // Separator
    hcp = HCustomProperty.new_String("separator",
                                     bundle.getString("Separator"), false, new String[]
                                     {
                                     " | ", "<br>", "<p>"
    }, defaults.getProperty("separator"), null, "com.ibm.hats.doc.hats2794");
    // The separator is enabled only when layout is SEPARATED. Its offered values are a pipe, a
    // line break and a paragraph tag.
    hcp.setParent("layout");
    hcp.setChildEnablementValues(new String[]
      {
      "SEPARATED"});
      v.add(hcp);

      // Link style class
      v.add(HCustomProperty.new_Separator());
      v.add(HCustomProperty.new_StyleClass(HTMLWidgetUtilities.getStyleClassPropertyName("link"),
                                           bundle.getString("LINK_STYLE_CLASS"), false,
                                           defaults.getProperty(HTMLWidgetUtilities.getStyleClassPropertyName("link")), null, "com.ibm.hats.doc.hats1327"));

      // Style inline css for all links
      v.add(HCustomProperty.new_Style("style", bundle.getString("STYLE"), false,
                                      defaults.getProperty("style"), null, "com.ibm.hats.doc.hats1209"));

      return v;
    }

    /**
     * Set Settings
     *
     * Also resolves the caption type, falling back to the
     * default when the configured value is not recognized.
     */
    public void setSettings(Properties settings)
    {
      // The superclass stores the settings first. Then captionType is resolved from these
      // settings, with BOTH as the fallback for a missing value. An unrecognized value such as
      // NONE is also replaced by BOTH, so the drawItem overloads always see a known type.
      super.setSettings(settings);
      if (settings != null)
      {
        this.captionType = settings.getProperty("captionType",
                                                defaults.getProperty("captionType"));
        if (!(captionType.equalsIgnoreCase("BOTH")
                || captionType.equalsIgnoreCase("DESCRIPTION")
                || captionType.equals("TOKEN")))
          this.captionType = defaults.getProperty("captionType");
      }
    }

	/*
	 * Disables the columnsPerRow, separator and layout properties in the wizard when the LinkWidget
	 * is used for the default rendering of a FunctionKeyComponent, and the layout, separator,
	 * columnsPerRow and captionType properties when it is used for a URLComponent.
	 *           
	 * (non-Javadoc)
	 * @see com.ibm.hats.common.IContextDependent#isPropertyAllowed(java.lang.String, java.util.Hashtable)
	 */
	public boolean isPropertyAllowed(String name, Hashtable contextAttributes) {
		// Both component flags start false, so if the class name is missing or any Exception
		// occurs while loading it, every property is allowed.
		boolean ret = true;
		boolean inWizard=TransformationFunctions.isInWizard(contextAttributes);
		boolean inDefaultRendering = TransformationFunctions.isInDefaultRendering(contextAttributes);
		boolean isFunctionKeyComponent=false;
		boolean isUrlComponent=false;
		
		try {
			String componentClassName = (String) contextAttributes.get("componentClassName");
			if(componentClassName!=null){
				// The component class is loaded by name with the class loader from the context, or
				// with this class's own loader if none is given. Passing false skips static
				// initialization.
				ClassLoader cl = (ClassLoader) contextAttributes.get("classLoader");
				cl = (cl!=null) ? cl : this.getClass().getClassLoader();
				Class c = Class.forName(componentClassName, false, cl);
				// Each flag is true when the loaded class is FunctionKeyComponent or URLComponent,
				// or a supertype of it. Those two classes are loaded once and cached in the static
				// fields below.
				isFunctionKeyComponent = c.isAssignableFrom(functionKeyComponentClass==null ? (functionKeyComponentClass = classForName("com.ibm.hats.transform.components.FunctionKeyComponent")) : functionKeyComponentClass);
				isUrlComponent = c.isAssignableFrom(urlComponentClass==null ? (urlComponentClass = classForName("com.ibm.hats.transform.components.URLComponent")) : urlComponentClass);
			}

		} catch (Exception ex) {
			//ignore..
		}
		
		// In the wizard's default rendering of a function key component, the three layout
		// properties are hidden. For a URL component in the wizard, captionType and **separator**
		// are hidden as well.
		if(inWizard && isFunctionKeyComponent && inDefaultRendering){
			if(name.equals("layout")||name.equals("separator") || name.equals("columnsPerRow"))
				ret = false;
		}else if(inWizard && isUrlComponent){
			if(name.equals("layout")||name.equals("separator") || name.equals("columnsPerRow") ||
					name.equals("captionType")|| name.equals("**separator**"))
				ret=false;
		}
		
		return ret;
	}

	/**
	 * These cache fields are shared by all instances and filled on first use by isPropertyAllowed.
	 */
	static Class functionKeyComponentClass;
	static Class urlComponentClass;

	/**
	 * ClassNotFoundException becomes NoClassDefFoundError, which is an Error, so the catch of
	 * Exception in isPropertyAllowed does not stop it.
	 */
	static Class classForName(String string) {
		try {
			return Class.forName(string);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
	/*
	 * (non-Javadoc)
	 * @see com.ibm.hats.common.IContextDependent#isAllowed(java.util.Hashtable)
	 */
	public boolean isAllowed(Hashtable contextAttributes) {
		//always allowed in any context
		return true;
	}

}
// End LinkWidget
