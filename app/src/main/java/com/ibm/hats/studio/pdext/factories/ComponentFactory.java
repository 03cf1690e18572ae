package com.ibm.hats.studio.pdext.factories;

import com.ibm.hats.common.Application;
import com.ibm.hats.common.CommonFunctions;
import com.ibm.hats.common.ResourceLoader;
import com.ibm.hats.common.TextReplacementList;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.pdext.PDExtUtil;
import com.ibm.hats.studio.views.HatsProjectView;
import com.ibm.hats.studio.views.nodes.ContainerNode;
import com.ibm.hats.studio.views.nodes.FileNode;
import com.ibm.hats.studio.views.nodes.ITreeNode;
import com.ibm.hats.transform.RenderingItem;
import com.ibm.hats.transform.regions.BlockScreenRegion;
import com.ibm.hats.transform.regions.ScreenRegion;

import java.util.ArrayList;
import java.util.Properties;

import org.eclipse.core.resources.IProject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.ranges.Range;

/**
 * <p>
 * The component factory is used to generate the Component tag (that is combined
 * with the widget) along with its attributes.
 * </p>
 */
public class ComponentFactory extends TagsFactory {

  public final static String Copyright = "\u00a9 Copyright Example Corp. 2007, 2013."; //$NON-NLS-1$

  // class information
  public final static String CLASS_NAME = "com.ibm.hats.studio.pdext.factories.ComponentFactory"; //$NON-NLS-1$

  // prefix name (the default value)
  public final static String DEFAULT_PREFIX = "HATS"; //$NON-NLS-1$

  // the rendering item that contains all the information
  // needed to output
  protected RenderingItem item;

  /**
   * Constructor for the factory
   */
  public ComponentFactory() {
    this(null);
  }

  /**
   * Constructor for the factory
   * 
   * @param item
   *          the RenderingItem instance
   */
  public ComponentFactory(RenderingItem item) {

    // A null item is replaced by a field component with a FieldWidget over region (-2,-2,-2,-2),
    // so later calls can read item without null checks.
    if (item == null)
      this.item = new RenderingItem(
          "com.ibm.hats.transform.components.FieldComponent", //$NON-NLS-1$
          "com.ibm.hats.transform.widgets.FieldWidget", //$NON-NLS-1$
          new BlockScreenRegion(-2, -2, -2, -2), new Properties(),
          new Properties(), new TextReplacementList());
    else
      this.item = item;
  }

  /**
   * Get the rendering item
   */
  public RenderingItem getRenderingItem() {
    return item;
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
    return getPrefix() + ":Component"; //$NON-NLS-1$
  }

  /**
   * Returns if the node is a Component node or not
   * 
   * @param node
   *          the node instance to test
   * @return boolean true is a Component node
   */
  public static boolean isComponentNode(Node node) {
    // Matches the exact qualified name "HATS:Component"; another prefix or different case returns
    // false. A null node throws here, so callers check for null first.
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

    Element element = generateComponentTag(doc);

    if (element == null)
      return null;

    // A null range is allowed here; the element is still returned in a one-item list.
    if (rangeToModify != null) {
      // set start/end position
      rangeToModify.setStart(element, 0);
      // Collapsing to the start leaves the caret at offset 0 inside the new element.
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
   * Modify the node with the item instance
   */
  public Range modifyNode(Node node, Range rangeToModify) {

    // Every attribute is rebuilt from item and written to the node. The cast expects an Element.
    Properties props = convertItemToProperties();
    PDExtUtil.modifyElementAttributes((Element) node, props);

    // set start/end position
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

    return isComponentNode(node);
  }

  /**
   * Convert a node from one instance to another. Applies the item's
   * attributes to the node.
   */
  public Range convertNode(Node node, Range rangeToModify) {

    Properties props = convertItemToProperties();
    PDExtUtil.modifyElementAttributes((Element) node, props);

    // set start/end position
    rangeToModify.setStart(node, 0);
    rangeToModify.collapse(true);

    return rangeToModify;
  }

  /**
   * Can convert a node from one instance to another. In this case (Component
   * node), cannot be converted.
   */
  public boolean canConvertNode(Node node) {
    // Always false, so convertNode is never chosen through this check even though it works like
    // modifyNode.
    return false;
  }

  // /////////////////////////////////////////////////////////////////
  // -------------------------- Private methods -----------------------------
  // /////////////////////////////////////////////////////////////////

  /**
   * Generate the Component tag
   * 
   * @return the Component element
   */
  private Element generateComponentTag(Document doc) {

    Properties props = convertItemToProperties();
    return PDExtUtil.createElement(doc, getTagName(), null, props);
  }

  /**
   * Convert the current RenderingItem to properties
   */
  private Properties convertItemToProperties()
  {
    Properties props = new Properties();

    String alt = item.getAlternate();
    // Only the exact value "DEFAULT" keeps an alternate. Any other value, or null, writes both
    // alternate attributes as empty strings.
    if (alt != null && alt.equals("DEFAULT"))
    {
   	 props.setProperty("alternate", alt); //$NON-NLS-1$
   	 String alternateSet = item.getAlternateRenderingSet();
     if (alternateSet == null)
     {
    	 // With no selection in the project view, or a selection that is not a file or container,
    	 // the rendering set stays empty.
    	 alternateSet = ""; //$NON-NLS-1$
    	 HatsProjectView projView = HatsPlugin.getHatsProjectView();
    	 Object element = projView.getSelectedItem();
    	 if (element != null)
    	 {
    		 ITreeNode aNode = null;
    		 if (element instanceof FileNode)
    		 {
    			 // For a file, its parent container is used to find the project.
    			 aNode = ((FileNode)element).getNodeParent();
    		 }
    		 else if (element instanceof ContainerNode)
    		 {
    			 aNode = (ContainerNode)element;
    		 }
    		 if (aNode != null)
    		 {
    			 IProject project = aNode.getProjectNode().getProject();
    			 ResourceLoader loader = HatsPlugin.getDefault().getResourceLoader();
    			 Application app =  loader.getApplication(project.getName(), null, false, false, true);
    			 // Falls back to the project's default rendering set name.
    			 alternateSet = app.getDefaultRenderingSetName();
    		 }
    	 }
     }
   	 props.setProperty("alternateRenderingSet", alternateSet); //$NON-NLS-1$
    }
    else
    {
    	props.setProperty("alternate", ""); //$NON-NLS-1$ //$NON-NLS-2$
      	props.setProperty("alternateRenderingSet", ""); //$NON-NLS-1$ //$NON-NLS-2$
    }

	// Case-insensitive "true" is written as "true", any other non-null value as "false", and for
	// null the attribute is left out.
	if ("true".equalsIgnoreCase((item.getBIDIOpposite()))) { //$NON-NLS-1$
		props.setProperty("BIDIOpposite", "true"); //$NON-NLS-1$ //$NON-NLS-2$
	} else if (item.getBIDIOpposite() != null) {
       	props.setProperty("BIDIOpposite", "false"); //$NON-NLS-1$ //$NON-NLS-2$
	}

    // The component settings escape "\n" as "\\n", and FactoryManager reverses this when reading
    // the tag back.
    props.setProperty("type", item.getComponentClassName()); //$NON-NLS-1$

    props.setProperty("widget", item.getWidgetClassName()); //$NON-NLS-1$

    // the line below helps cr's field scape...
    props.setProperty("componentSettings",
        CommonFunctions.replaceString(CommonFunctions.propertiesToString(item.getComponentSettings()), "\\n",
            "\\\\n"));

    props.setProperty("widgetSettings",
        CommonFunctions.propertiesToString(item.getWidgetSettings()));

    // replace the '\' by a double '\'
    props.setProperty(
        "textReplacement",
        item.getTextReplacementList() != null ? CommonFunctions.replaceString(
            item.getTextReplacementList().toSettingsString(), "\\", "\\\\")
            : ""); //$NON-NLS-1$

    // A dynamic region name takes the place of row/col/erow/ecol; the two are never both written.
    if (item.dynamicRegionName != null) {
      props.setProperty("dynamicRegion", item.getDynamicRegionName()); //$NON-NLS-1$
    } else {
      ScreenRegion region = item.getRegion();
      props.setProperty("row", region.startRow + ""); //$NON-NLS-1$
      props.setProperty("col", region.startCol + ""); //$NON-NLS-1$
      props.setProperty("erow", region.endRow + ""); //$NON-NLS-1$
      props.setProperty("ecol", region.endCol + ""); //$NON-NLS-1$      
    }
    
    return props;
  }

  /**
   * Outputs a text format of the factory
   */
  public String toString() {
    if (item == null)
      return ""; //$NON-NLS-1$

    // This text form always uses fixed coordinates and leaves out alternate, BIDIOpposite and
    // dynamicRegion. Attribute values are not XML-escaped.
    String type = item.getComponentClassName();
    String widget = item.getWidgetClassName();

    // the line below helps but takes space. cr's field scape...
    String componentSettings = CommonFunctions.replaceString(
        CommonFunctions.propertiesToString(item.getComponentSettings()), "\\n", "\\\\n");

    String widgetSettings = CommonFunctions.propertiesToString(item.getWidgetSettings());

    // replace the '\' by a double '\'
    String textReplacement = item.getTextReplacementList() != null ? CommonFunctions.replaceString(
        item.getTextReplacementList().toSettingsString(), "\\", "\\\\")
        : "";

    ScreenRegion region = item.getRegion();

    String tagStr = "<" + getTagName() + " type=\"" + type + "\" widget=\""
        + widget + "\" componentSettings=\"" + componentSettings
        + "\" widgetSettings=\"" + widgetSettings + "\" textReplacement=\""
        + textReplacement + "\" row=\"" + region.startRow + "\" col=\""
        + region.startCol + "\" erow=\"" + region.endRow + "\" ecol=\""
        + region.endCol + "\" />";

    return tagStr;
  }
}
