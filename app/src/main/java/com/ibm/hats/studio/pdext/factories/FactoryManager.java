package com.ibm.hats.studio.pdext.factories;

import com.ibm.hats.common.CommonFunctions;
import com.ibm.hats.common.TextReplacementList;
import com.ibm.hats.transform.RenderingItem;
import com.ibm.hats.transform.regions.BlockScreenRegion;

import java.util.Properties;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * <p>
 * The factory manager is used to create a tag factory based on the node type
 * </p>
 * 
 * @see com.ibm.hats.studio.pdext.factories.TagsFactory
 * @see com.ibm.hats.studio.pdext.factories.RenderFactory
 * @see com.ibm.hats.studio.pdext.factories.ComponentFactory
 */
public class FactoryManager {

  public final static String Copyright = "\u00a9 Copyright Example Corp. 2007, 2013.";

  // class information
  public final static String CLASS_NAME = "com.ibm.hats.studio.pdext.factories.FactoryManager";

  /**
   * Creates a TagsFactory based on the node
   * 
   * @param node
   *          the node instance to test
   * @return TagsFactory, null if the tag is not recognized
   */
  public static TagsFactory createTagsFactory(Node node) {
    // The order of the tests decides which factory wins. An unknown tag returns null.
    if (node == null)
      return null;

    if (ComponentFactory.isComponentNode(node))
      return generateComponentFactory(node);

    if (RenderFactory.isRenderNode(node))
      return generateRenderFactory(node);

    if (DefaultRenderingFactory.isDefaultRenderingNode(node))
      return generateDefaultRenderingFactory(node);

    return null;
  }

  /**
   * Generate the component factory based on the node passed in. The node must
   * be tested upfront
   * 
   * @param node
   *          the node instance
   * @return TagsFactory
   */
  private static ComponentFactory generateComponentFactory(Node node) {
    // A node with a matching name that is not an element yields null.
    if (node.getNodeType() != Node.ELEMENT_NODE)
      return null;

    Element element = (Element) node;

    RenderingItem renderingItem = null;

    String dynamicRegion = null;
    int row = -2;
    int col = -2;
    int erow = -2;
    int ecol = -2;

    // The return value is ignored.
    node.getAttributes();

    // get the attributes
    String type = element.getAttribute("type"); // component class
    String widget = element.getAttribute("widget"); // widget class

    String applyTextReplacement = element.getAttribute("applyTextReplacement"); //boolean flag to apply text replacement
    boolean replaceText = true;
    // Only the exact value "false" turns text replacement off. An absent or other value keeps it
    // on.
    if (applyTextReplacement != null && applyTextReplacement.equals("false"))
        replaceText = false;
   
    String attribute = element.getAttribute("dynamicRegion");

    // DOM getAttribute returns "" for an absent attribute, so these null checks rarely skip. An
    // empty value is treated as no dynamic region further down.
    if (attribute != null)
      dynamicRegion = attribute;

    attribute = element.getAttribute("row");

    if (attribute != null)
      row = getIntValue(attribute, -2);

    attribute = element.getAttribute("col");

    if (attribute != null)
      col = getIntValue(attribute, -2);

    attribute = element.getAttribute("erow");

    if (attribute != null)
      erow = getIntValue(attribute, -2);

    attribute = element.getAttribute("ecol");

    if (attribute != null)
      ecol = getIntValue(attribute, -2);

    String strComponentSettings = element.getAttribute("componentSettings");

    // handle '\''
    strComponentSettings = CommonFunctions.replaceString(strComponentSettings, "\\\\n", "\\n");

    String strWidgetSettings = element.getAttribute("widgetSettings");

    String strTextReplacement = null;

    attribute = element.getAttribute("textReplacement");
    // With replacement off, the list is built from null and the stored replacements are dropped.
    if (attribute != null && replaceText ) {

      // handle '\''
      strTextReplacement = CommonFunctions.replaceString(attribute, "\\\\", "\\");
    }

    Properties componentSettings = CommonFunctions.stringToProperties(strComponentSettings);
    Properties widgetSettings = CommonFunctions.stringToProperties(strWidgetSettings);

    String alternate = element.getAttribute("alternate");
    String alternateRenderingSet = element.getAttribute("alternateRenderingSet");
    String BIDIOpposite = element.getAttribute("BIDIOpposite");

    // create a new RenderingItem and set the attributes
    if (dynamicRegion != null && !dynamicRegion.trim().equals("")) {
      renderingItem = new RenderingItem(type, widget, dynamicRegion,
          componentSettings, widgetSettings, new TextReplacementList(
              strTextReplacement));
    } else {
      renderingItem = new RenderingItem(type, widget, row, col, erow, ecol,
          componentSettings, widgetSettings, new TextReplacementList(
            strTextReplacement));
      // Alternate and BIDI values are set only for fixed regions; a dynamic-region item never
      // receives them.
      renderingItem.setAlternate( alternate );
      renderingItem.setAlternateRenderingSet( alternateRenderingSet );
      renderingItem.setBIDIOpposite( BIDIOpposite );
    }

    if (renderingItem == null)
      return null;

    renderingItem.setApplyTextReplacement( replaceText );
    // handle optional componentIdentifier
    attribute = element.getAttribute("componentIdentifier");
    if (attribute != null) {
      renderingItem.setComponentIdentifier(attribute);
    }

    return new ComponentFactory(renderingItem);
  }

  /**
   * Generate the Render factory based on the node passed in. The node must
   * be tested upfront
   * 
   * @param node
   *          the node instance
   * @return TagsFactory
   */
  private static RenderFactory generateRenderFactory(Node node) {
    if (node.getNodeType() != Node.ELEMENT_NODE)
      return null;

    Element element = (Element) node;

    RenderingItem renderingItem = null;

    String dynamicRegion = null;
    int row = -2;
    int col = -2;
    int erow = -2;
    int ecol = -2;

    node.getAttributes();

    // get the attributes
    String type = element.getAttribute("type"); // render class

    String applyTextReplacement = element.getAttribute("applyTextReplacement"); //boolean flag to apply text replacement
    boolean replaceText = true;
    if (applyTextReplacement != null && applyTextReplacement.equals("false"))
        replaceText = false;
    String attribute = element.getAttribute("dynamicRegion");

    if (attribute != null)
      dynamicRegion = attribute;

    attribute = element.getAttribute("row");

    if (attribute != null)
      row = getIntValue(attribute, -2);

    attribute = element.getAttribute("col");

    if (attribute != null)
      col = getIntValue(attribute, -2);

    attribute = element.getAttribute("erow");

    if (attribute != null)
      erow = getIntValue(attribute, -2);

    attribute = element.getAttribute("ecol");

    if (attribute != null)
      ecol = getIntValue(attribute, -2);

    String strComponentSettings = element.getAttribute("componentSettings");

    // handle '\''
    strComponentSettings = CommonFunctions.replaceString(strComponentSettings, "\\\\n", "\\n");


    String strTextReplacement = null;

    attribute = element.getAttribute("textReplacement");
    if (attribute != null && replaceText) {

      // handle '\''
      strTextReplacement = CommonFunctions.replaceString(attribute, "\\\\", "\\");
    }

    Properties componentSettings = CommonFunctions.stringToProperties(strComponentSettings);

    // a render tag carries no widget information
    String widget = "";
    Properties widgetSettings = new Properties();

    String alternate = element.getAttribute("alternate");
    String alternateRenderingSet = element.getAttribute("alternateRenderingSet");
    String BIDIOpposite = element.getAttribute("BIDIOpposite");

    // create a new RenderingItem and set the attributes
    if (dynamicRegion != null && !dynamicRegion.trim().equals("")) {
      renderingItem = new RenderingItem(type, widget, dynamicRegion,
          componentSettings, widgetSettings, new TextReplacementList(
              strTextReplacement));
    } else {
      renderingItem = new RenderingItem(type, widget, row, col, erow, ecol,
          componentSettings, widgetSettings, new TextReplacementList(
            strTextReplacement));
      renderingItem.setAlternate( alternate );
      renderingItem.setAlternateRenderingSet( alternateRenderingSet );
      renderingItem.setBIDIOpposite( BIDIOpposite );
    }

    if (renderingItem == null)
      return null;

    renderingItem.setApplyTextReplacement( replaceText );
    // handle optional componentIdentifier
    attribute = element.getAttribute("componentIdentifier");
    if (attribute != null) {
      renderingItem.setComponentIdentifier(attribute);
    }

    return new RenderFactory(renderingItem);
  }

  /**
   * Generate the Default Rendering factory based on the node passed in. The
   * node must be tested upfront
   * 
   * @param node
   *          the node instance
   * @return DefaultRenderingFactory
   */
  private static DefaultRenderingFactory generateDefaultRenderingFactory(Node node) {
    if (node.getNodeType() != Node.ELEMENT_NODE)
      return null;

    int row = -2;
    int col = -2;
    int erow = -2;
    int ecol = -2;

    // get the attributes
    Element element = (Element) node;

    String attr = element.getAttribute("row");

    if (attr != null)
      row = getIntValue(attr, -2);

    attr = element.getAttribute("col");

    if (attr != null)
      col = getIntValue(attr, -2);

    attr = element.getAttribute("erow");

    if (attr != null)
      erow = getIntValue(attr, -2);

    attr = element.getAttribute("ecol");

    if (attr != null)
      ecol = getIntValue(attr, -2);

    BlockScreenRegion bsr = new BlockScreenRegion(row, col, erow, ecol);

    String renderingSetName = "main";
    attr = element.getAttribute("renderingSet");
    // An empty renderingSet attribute keeps "main".
    if (attr != null && attr.length() > 0)
      renderingSetName = attr;

    // Anything other than case-insensitive "true", including an absent attribute, gives false.
    // This differs from the constructor default of true.
    boolean applyGlobalRules = getBooleanValue(element.getAttribute("applyGlobalRules"));
    boolean applyTextReplacement = getBooleanValue(element.getAttribute("applyTextReplacement"));

    String settingStr = element.getAttribute("settings");
    Properties settings = getProperties(settingStr);

    return new DefaultRenderingFactory(bsr, renderingSetName, "",
        applyGlobalRules, applyTextReplacement, settings);
  }

  /**
   * Get int value from a string value
   * 
   * @param value
   *          the string value
   * @param defaultValue
   *          the default value
   * @return the int value
   */
  private static int getIntValue(String value, int defaultValue) {

    try {
      // Surrounding whitespace or overflow also falls back to the default.
      return Integer.parseInt(value);
    } catch (NumberFormatException e) {
    }

    return defaultValue;
  }

  /**
   * Get boolean value from a string value
   * 
   * @param value
   *          the string value
   * @return the boolean value
   */
  private static boolean getBooleanValue(String value){

    return Boolean.valueOf(value).booleanValue();
  }

  /**
   * Get properties value from a string value
   * 
   * @param value
   *          the string value
   * @return the Properties value
   */
  private static Properties getProperties(String value) {

    return CommonFunctions.stringToProperties(value);
  }
}
