package com.ibm.hats.studio.HostAccess.model;

import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.HostAccess.events.MacroTreeEvent;

/**
 * Node that represents a NextScreen under the MacroScreen Folder.
 */
public class NextScreenNode extends MacroTreeNode {

	private static final String Copyright =
		"© Copyright Example Corp. 2007, 2013.";
	
	
/**
 * Create a NextScreenNode.
 * @param parent MacroTreeNode - the parent of this node
 * @param name java.lang.String - the text that will appear in this node
 */
public NextScreenNode(MacroTreeNode parent, String name) {
    super(parent);
    // The text is the next screen's name, and MacroNode matches on it when renaming or removing.
    setText(name);
    setImage();
}
/**
 * Dispose of this node and notify my listeners.
 */
public void dispose() {
    // Listeners, including MacroNode, get the node's text before the widget is disposed, because
    // it cannot be read afterwards.
    fireMacroTreeEvent(MacroTreeEvent.REMOVE_NEXT_SCREEN_EVENT, this, getText());
    super.dispose();
}
/**
 * Method that is called whenever the data within the macro tree changes.
 */
public void  macroTreeChanged(MacroTreeEvent e) { }
/**
 * Set the image for this node.
 */
protected void setImage() {   
    this.setImage(HatsPlugin.getImage(DEFINED_SCREEN_IMG));
}
}
