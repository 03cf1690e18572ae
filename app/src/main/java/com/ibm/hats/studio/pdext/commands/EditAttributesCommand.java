/*
 * Sets a fixed group of attributes on the nearest element with a given tag name. The search runs
 * upward from the node at the end of the selection and falls back to the first such element in the
 * whole document. The attribute map is cloned at construction. If it holds a widget key, the page
 * is updated for that widget's Dojo needs after the attributes are written.
 */
package com.ibm.hats.studio.pdext.commands;

import java.util.Enumeration;
import java.util.Properties;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.ranges.Range;

public class EditAttributesCommand extends HatsCommand {

  public static final String Copyright = "\u00a9 Copyright Example Company 2007, 2013."; //$NON-NLS-1$

  public static final String CLASS_NAME = "com.ibm.hats.studio.pdext.commands.EditAttributesCommand"; //$NON-NLS-1$

  protected Node targetNode;
  protected String nodeName;
  protected Properties attributes;

  public EditAttributesCommand(String nodeName, Properties attributes) {
    super(""); //$NON-NLS-1$
    this.nodeName = nodeName;
    // Cloned so that later changes to the caller's map do not alter what this command applies; a
    // null map fails here with NullPointerException.
    this.attributes = (Properties) attributes.clone();
  }

  protected void doExecute() {

    // No tag name or an empty map makes the command do nothing, before any range is read.
    if ((nodeName == null) || (attributes.isEmpty()))
      return;

    // The target is taken from the range's end container only while it is still null, so a node
    // already held is reused.
    if (targetNode == null) {
      Range range = getRange();
      if (range == null) {
        return;
      }
      targetNode = range.getEndContainer();
    }

    Node node;
    // Walks from the target up through its ancestors, comparing tag names without case, so "td"
    // matches "TD"; the loop ends with node null when no ancestor matches.
    for (node = targetNode; node != null; node = node.getParentNode()) {

      if (node.getNodeName().equalsIgnoreCase(nodeName)) {
        break;
      }
    }

    if ((node != null) && (node.getNodeName().equalsIgnoreCase(nodeName))) {
      Element element = (Element) node;
      setAttribute(element);
    } else if (node == null) {
      // No ancestor matched, so the first element of that name anywhere in the owner document is
      // used; if there is none, nothing is changed.
      NodeList nodelist = targetNode.getOwnerDocument().getElementsByTagName(
    		  nodeName);
      if ((nodelist != null) && (nodelist.item(0) != null)) {
        Element element = (Element) nodelist.item(0);
        setAttribute(element);
      }
    }

  }
  
  protected void setAttribute(Element element)
  {
	  Enumeration enumKeys = attributes.keys();
      while (enumKeys.hasMoreElements()) {
        String key = (String) enumKeys.nextElement();
        String value = attributes.getProperty(key);
        element.setAttribute(key, value);
      }
      
      // The Dojo update runs only when a widget property is present, using this class's own class
      // loader to read the widget.
      if (attributes.containsKey("widget"))
      {
    	  InsertComponentCommand.jspUpdateForDojo(getDocument(), attributes.getProperty("widget"), getClass().getClassLoader());
      }

  }
}
