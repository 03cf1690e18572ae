package com.ibm.hats.studio.pdext.factories;

import com.ibm.hats.common.CommonFunctions;
import com.ibm.hats.studio.pdext.PDExtUtil;
import com.ibm.hats.transform.regions.BlockScreenRegion;

import java.util.ArrayList;
import java.util.Properties;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.ranges.Range;

/**
 * <p>
 * The default rendering factory is used to mark the rendering coverage for a
 * screen.
 * </p>
 */
public class DefaultRenderingFactory extends TagsFactory {

  public final static String Copyright = "\u00a9 Copyright Example Corp. 2007, 2013."; //$NON-NLS-1$

  // class information
  public final static String CLASS_NAME = "com.ibm.hats.studio.pdext.factories.DefaultRenderingFactory"; //$NON-NLS-1$

  // prefix name (the default value)
  public final static String DEFAULT_PREFIX = "HATS"; //$NON-NLS-1$

  // the region of the current default rendering
  protected BlockScreenRegion region;

  // the name of the rendering set
  protected String renderingSetName;

  // boolean for applying the global rules
  protected boolean applyGlobalRules;

  // boolean for applying the text replacement
  protected boolean applyTextReplacement;

  // rendering settings
  protected Properties settings;

  // name (path) of the associated screen capture
  protected String screenCapture;

  /**
   * Constructor with default values
   */
  public DefaultRenderingFactory() {
    this(null, null, null, true, true, null);
  }

  /**
   * Constructor
   */
  public DefaultRenderingFactory(BlockScreenRegion region,
      String renderingSetName, String screenCapture, boolean applyGlobalRules,
      boolean applyTextReplacement, Properties settings) {

    // A missing region becomes (-2,-2,-2,-2), the same marker FactoryManager uses for coordinates
    // that are missing or unparsable.
    if (region == null)
      this.region = new BlockScreenRegion(-2, -2, -2, -2);
    else
      this.region = region;

    // Without a name the rendering set is "main", the same default FactoryManager uses for an
    // empty renderingSet attribute.
    if (renderingSetName == null)
      this.renderingSetName = "main"; //$NON-NLS-1$
    else
      this.renderingSetName = renderingSetName;

    if (screenCapture == null)
      this.screenCapture = ""; //$NON-NLS-1$
    else
      this.screenCapture = screenCapture;

    this.applyGlobalRules = applyGlobalRules;
    this.applyTextReplacement = applyTextReplacement;

    if (settings == null)
      this.settings = new Properties();
    else
      this.settings = settings;
  }

  /**
   * Requires a non-null node; canModifyNode does the same test with a null guard.
   */
  public static boolean isDefaultRenderingNode(Node node) {
    String name = node.getNodeName();

    if (name == null)
      return false;

    if (!name.equals(getTagName()))
      return false;

    return true;
  }

  public BlockScreenRegion getScreenRegion() {
    return region;
  }

  public String getRenderingSetName() {
    return renderingSetName;
  }

  public boolean isApplyGlobalRules() {
    return applyGlobalRules;
  }

  public boolean isApplyTextReplacement() {
    return applyTextReplacement;
  }

  public Properties getSettings() {
    return settings;
  }

  /**
   * Returns the current prefix
   * 
   * @return the prefix
   */
  private static String getPrefix() {
    return DEFAULT_PREFIX;
  }

  /**
   * Returns the tagname
   * 
   * @return the tagname
   */
  public static String getTagName() {
    return getPrefix() + ":DefaultRendering"; //$NON-NLS-1$
  }

  /**
   * Modify the node with the item instance
   */
  public Range modifyNode(Node node, Range rangeToModify) {

    // Every attribute is rebuilt from the factory fields and written to the node. The cast expects
    // an Element.
    Properties props = convertDataToProperties();
    PDExtUtil.modifyElementAttributes((Element) node, props);

    // set start position
    rangeToModify.setStart(node, 0);
    rangeToModify.collapse(true);

    return rangeToModify;
  }

  /**
   * Can modify the node with the item instance
   */
  public boolean canModifyNode(Node node) {
    if (node == null)
      return false;

    String name = node.getNodeName();

    if (name == null)
      return false;

    if (!name.equals(getTagName()))
      return false;

    return true;
  }

  /**
   * Create the node
   */
  public ArrayList createNodes(Document doc, Range rangeToModify) {

    Element element = generateDefaultRenderingTag(doc);

    if (element == null)
      return null;

    if (rangeToModify != null) {
      // set start/end position
      rangeToModify.setStart(element, 0);
      rangeToModify.collapse(true);
    }

    ArrayList al = new ArrayList();
    al.add(element);

    return al;
  }

  /**
   * Can create the node
   */
  public boolean canCreateNodes(Document doc) {
    return true;
  }

  /**
   * Generate the default Rendering tag
   * 
   * @return the Rendering element
   */
  private Element generateDefaultRenderingTag(Document doc) {

    Properties props = convertDataToProperties();
    return PDExtUtil.createElement(doc, getTagName(), null, props);
  }

  /**
   * Convert the current factory data to properties
   */
  private Properties convertDataToProperties() {

    Properties props = new Properties();

    // The region is read through methods here, while ComponentFactory reads ScreenRegion fields
    // directly.
    props.setProperty("row", region.startRow() + ""); //$NON-NLS-1$
    props.setProperty("col", region.startCol() + ""); //$NON-NLS-1$
    props.setProperty("erow", region.endRow() + ""); //$NON-NLS-1$
    props.setProperty("ecol", region.endCol() + ""); //$NON-NLS-1$      

    props.setProperty("renderingSet", renderingSetName);

    // Booleans are written as "true"/"false", which getBooleanValue in FactoryManager reads back.
    props.setProperty("applyGlobalRules", applyGlobalRules + "");
    props.setProperty("applyTextReplacement", applyTextReplacement + "");
    props.setProperty("settings", CommonFunctions.propertiesToString(settings));

    return props;
  }

  /**
   * Return the name (path) of the associated screen
   */
  public String getAssociatedScreen() {
    // Empty when built by FactoryManager, which always passes "".
    return screenCapture;
  }
}
