/*
 * Inserts the tabbed folder tags from a TabbedFolderFactory, then makes sure the folder's script
 * is on the page. After the inherited tag insertion, adjustRange moves the range to the start of
 * an existing script element's content, or of BODY when there is no script. A script element is
 * built from the factory's script source with an HTInfoInit call as parameter. It is inserted
 * there unless a script with the same src already exists.
 */
package com.ibm.hats.studio.pdext.commands;

import com.ibm.etools.webedit.common.commands.utils.CommandTreeManipulator;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.pdext.factories.ScriptFactory;
import com.ibm.hats.studio.pdext.factories.TabbedFolderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.ranges.DocumentRange;
import org.w3c.dom.ranges.Range;

public class InsertTabbedFolderCommand extends InsertTagsCommand {

  public static final String Copyright = "\u00a9 Copyright Example Corp. 2007, 2013.";

  public final static String CLASS_NAME =
    "com.ibm.hats.studio.pdext.InsertTabbedFolderCommand";

  public InsertTabbedFolderCommand(TabbedFolderFactory factory) {
    super(HatsPlugin.getString("Insert_tab_folder_cmd"), factory);
  }

  @Override
  public boolean isValidatingSelectionRangeNeeded() {
    return true;
  }

  @Override
  protected Range doInsert(Document document, Range range) {
    // InsertTagsCommand.doInsert returns the same range object it was given, so adjustRange moves
    // that object, and the container and offset read from range below are the adjusted position.
    Range myRange = super.doInsert(document, range);
    myRange = adjustRange(myRange);
    Node targetNode = range.getEndContainer();
    int targetOffset = range.getEndOffset();
    if (!myRange.getCollapsed())
      myRange.collapse(false);
    //add the javascripts
    String scriptSource = ((TabbedFolderFactory) this.factory).getScriptSource();
    ScriptFactory factory = new ScriptFactory(scriptSource);
    factory.addParam(
      "HTInfoInit(null,false,null,\"hatsportletid\");");   
    // The ScriptFactory gets a fresh range from the document, and only the first node it creates
    // is used.
    Range textTargetRange = ((DocumentRange) document).createRange();
    Node scriptNode = (Node)factory.createNodes(document, textTargetRange).get(0);
    CommandTreeManipulator manipulator = new CommandTreeManipulator(myRange);
    if (!isScriptTagExists(scriptNode)) {
    	manipulator.insertNode(scriptNode, null, targetNode, targetOffset, true);
    }
    return range;
  }

  /**
   * Check to see if a script tag with the same src as the given node already exists
   */
  protected boolean isScriptTagExists(Node node) {
	  // Only elements are compared; the src match ignores case and runs over every script element
	  // in the document, so a later insert with the same script source does not add a second copy.
	  if (node.getNodeType() != Node.ELEMENT_NODE)
		  return false;
	  
	  Element targetElement = (Element)node;
	  String targetSrc = targetElement.getAttribute("src");
	  if (targetSrc == null)
		  return false;
	  
	  Document document = getDocument();
	  NodeList scripts = document.getElementsByTagName("script");
	  int count = scripts.getLength();
	  for (int i=0; i<count; i++) {
		  Element next = (Element)scripts.item(i);
		  String src = next.getAttribute("src");
		  if ((src != null) && (src.equalsIgnoreCase(targetSrc)))
			  return true;
	  }
	  
	  return false;
  }
  
  protected Range adjustRange(Range range) {
    NodeList scripts = getDocument().getElementsByTagName("script");
    // Index of the anchor script: the first one whose src contains /lxgwfunctions.js, else 0; for
    // scripts a.js and js/lxgwfunctions.js it becomes 1. When the page has no script, index 0 of
    // the BODY list is used instead.
    int childItem = 0; 

    // If there are no script nodes, try to find the body node 
    if (scripts == null || scripts.getLength() == 0) {
    	scripts = getDocument().getElementsByTagName("body");
    	if (scripts == null || scripts.getLength() == 0)
    		return range;	// Don't know what to do without body...
    } else {
	    for (int i=0; i<scripts.getLength(); i++) {
	    	Element scriptTag = (Element)scripts.item(i);
	    	String srcAttr = scriptTag.getAttribute("src");
	    	if (srcAttr != null) {
	    		 // Use the lxgwfunctions.js script as the anchor, otherwise the first script
		    	 if (srcAttr.indexOf("/lxgwfunctions.js") != -1) {
		    	   childItem = i;
		    	   break;
		    	 }
	    	}
	    }
    }
    // Ending before the first child, or at offset 0 for an empty node, and then collapsing puts
    // the range at the very start of the anchor node's content.
    Node node = scripts.item(childItem);
    Node firstChild = node.getFirstChild();
    if (firstChild != null)
      range.setEndBefore(firstChild);
    else
      range.setEnd(node, 0);
    range.collapse(false);
    return range;
  }

}
