package com.ibm.hats.studio.HostAccess.model;

import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.HostAccess.events.MacroTreeEvent;

import org.eclipse.swt.widgets.TreeItem;

/**
 * The "Next Screens" folder under a screen node: its children are the NextScreenNodes naming the
 * screens that may follow the screen. It is always the last child of the screen node.
 */
public class NextScreenRootNode extends MacroTreeNode {

	private static final String Copyright =
		"© Copyright Example Corp. 2007, 2013.";

/**
 * Create the next screens folder of a screen node.
 * @param parent ScreenNode - the screen whose next screens this node holds
 */
public NextScreenRootNode(ScreenNode parent) {
    super(parent);
    setText(HatsPlugin.getString("MacroTree_NextScreens")); //$NON-NLS-1$
    setImage();
}
/**
 * Returns the next screen node with the given screen name, or null.
 */
public NextScreenNode getNextScreenNode(String name) {
    TreeItem[] items = getItems();
    for (int i = 0; i < items.length; i++) {
        // Matching is on the shown text, so each NextScreenNode's text must be exactly its screen
        // name. When names repeat, the first match wins.
        if (items[i] instanceof NextScreenNode && items[i].getText().equals(name)) {
            return (NextScreenNode) items[i];
        }
    }
    return null;
}
/**
 * Removes every next screen node. Each one tells its listeners as it is disposed.
 */
public void removeAll() {
    // getItems returns a fresh array, so disposing items inside the loop does not disturb it.
    // Every child is disposed, whatever its type.
    TreeItem[] items = getItems();
    for (int i = 0; i < items.length; i++) {
        items[i].dispose();
    }
}
/**
 * The folder holds no data of its own, so tree changes need nothing here.
 */
public void macroTreeChanged(MacroTreeEvent e) { }
/**
 * Set the image for this node.
 */
protected void setImage() {
    this.setImage(HatsPlugin.getImage(NEXT_SCREENS_IMG));
}
}
