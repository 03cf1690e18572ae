package com.ibm.hats.studio.HostAccess.events;

import com.ibm.hats.studio.HostAccess.model.MacroTreeNode;

/**
 * This class represents a change to a MacroTree.
 * It is the event that a MacroTreeNode passes
 * to its MacroTreeListeners.
 */
public class MacroTreeEvent {
	
	private static final String Copyright =
		"© Copyright Example Corp. 2007, 2013.";

    
    /**
     * the selected node
     */
    public MacroTreeNode selectedNode;
    
    /**
     * the new object that has changed
     */
    public Object newObj;
    
    /**
     * Type codes read by listeners such as MacroNode.macroTreeChanged; each create, remove and
     * update group covers screen, action and next screen in that order.
     */
    public static final int NEW_SCREEN_EVENT      = 0;
    public static final int NEW_ACTION_EVENT      = 1;
    public static final int NEW_NEXT_SCREEN_EVENT = 2;
    
    public static final int REMOVE_SCREEN_EVENT      = 3;
    public static final int REMOVE_ACTION_EVENT      = 4;
    public static final int REMOVE_NEXT_SCREEN_EVENT = 5;
    
    public static final int UPDATE_SCREEN_EVENT      = 6;
    public static final int UPDATE_ACTION_EVENT      = 7;
    public static final int UPDATE_NEXT_SCREEN_EVENT = 8;
    
    
    /**
     * the type of event
     */
    public int type;
/**
 * Create a MacroTreeEvent.
 * @param myType int - the type of event
 * @param myTreeNode MacroTreeNode - the selected node in the tree
 * @param myNewObj Object - the new object that was added, removed, or changed
 */
public MacroTreeEvent(int myType, MacroTreeNode myTreeNode, Object myNewObj) {
    // Fields are public and never checked here, so a listener must cast selectedNode and newObj to
    // what the sender put in for this type.
    this.type = myType;
    selectedNode = myTreeNode;
    newObj = myNewObj;
}
}
