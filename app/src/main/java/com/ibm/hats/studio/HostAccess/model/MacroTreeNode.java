package com.ibm.hats.studio.HostAccess.model;

import com.ibm.hats.studio.HostAccess.events.MacroTreeEvent;
import com.ibm.hats.studio.HostAccess.events.MacroTreeListener;

import java.util.Vector;

import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;

/**
 * Abstract subclass for the other tree node classes.  This defines the basic
 * functionality of a MacroTreeNode.
 */
public abstract class MacroTreeNode extends TreeItem implements MacroTreeListener {

	private static final String Copyright =
		"© Copyright Example Corp. 2007, 2013.";
		
    /**
     * the images for defined screen
     */
    public static String DEFINED_SCREEN_IMG = "images/definedscreen.gif";
    /**
     * the images for undefined screen
     */
    public static String UNDEFINED_SCREEN_IMG = "images/undefinedscreen.gif";
    /**
     * the images for global screen
     */
    public static String TRANSIENT_SCREEN_IMG = "images/globalscreen.gif";
    /**
     * the images for the macro
     */
    public static String MACRO_IMG = "images/macro.gif";
    /**
     * the images for the next screen folder
     */
    public static String NEXT_SCREENS_IMG = "images/macroScreenFolder.gif";
    /** 
     * the images for custom macro action
     */
    public static String CUSTOM_IMG = "images/screen.gif";
    /**
     * the images for the extract macro action
     */
    public static String EXTRACT_IMG = "images/macroExtract.gif";
    /**
     * the images for the prompt macro action
     */
    public static String PROMPT_IMG = "images/macroPrompt.gif";
    /**
     * the images for the mouse macro action
     */
    public static String MOUSE_IMG = "images/macromouse.gif";
    /**
     * the images for the input macro action
     */
    public static String INPUT_IMG = "images/macroinput.gif";
    /**
     * The images for the pause action.
     */
    public static String PAUSE_IMG = "images/set_trace.gif";
    
    /**
     * The images for the loop action.
     */
    public static String LOOP_IMG = "images/loopscreen1.gif";  
    
    /**
     * The images for the wel action.
     */
    public static String WEL_IMG = "images/userMgmnt.gif";    
    
    /**
     * The images for the unknown action.
     */
    public static String UNKNOWN_IMG = "images/macroFolder.gif";
    
    /**
     * List of listeners.
     */
    protected Vector listeners = new Vector();
    
/**
 * Create a MacroTreeNode.
 * @param parent MacroTreeNode - the parent of this node
 */
public MacroTreeNode(MacroTreeNode parent) {
    // Style 0 is passed and the new item is added to the parent's children.
    super(parent, 0);
}
/**
 * Create a MacroTreeNode.
 * @param parent MacroTreeNode - the parent of this node
 * @param pos int - the position of this node under its parent
 */
public MacroTreeNode(MacroTreeNode parent, int pos) {
    super(parent, 0, pos);
}
/**
 * Create a MacroTreeNode.
 * @param parent Tree - the tree this node is a root of
 */
public MacroTreeNode(Tree parent) {
    super(parent, 0);
}
/**
 * Add an MacroTreeListener to this node's listener list.
 * @param l MacroTreeListener - the listener
 */
public void addMacroTreeListener(MacroTreeListener l) {
    listeners.addElement(l);
}
/**
 * overriding this with no functionality so that TreeItem can be subclassed.
 */
protected void checkSubclass() {

}
/**
 * Fire a MacroTreeEvent to all listeners.
 * @param type int - the type of event.
 * @param node MacroTreeNode - the selected node in the tree
 * @param o Object - the object that was modified, added, or deleted
 */
public void fireMacroTreeEvent(int type, MacroTreeNode node, Object o) {

    MacroTreeEvent e = new MacroTreeEvent(type, node, o);

    // Listeners are called from the newest to the oldest, which lets a listener remove itself
    // during the call without skipping another.
    for (int i=listeners.size()-1; i>=0; i--) {

        MacroTreeListener l = (MacroTreeListener)listeners.elementAt(i);
        l.macroTreeChanged(e);

    }

}
/**
 * Method that is called whenever the data within the macro tree changes.
 * @param e com.ibm.hats.studio.HostAccess.events.MacroTreeEvent
 */
public abstract void macroTreeChanged(MacroTreeEvent e);
/**
 * Remove an MacroTreeListener from this node's listener list.
 * @param l MacroTreeListener - the listener
 */
public void removeMacroTreeListener(MacroTreeListener l) {
    listeners.removeElement(l);
}
/**
 * Set the image for this node.
 */
protected abstract void setImage();
}
