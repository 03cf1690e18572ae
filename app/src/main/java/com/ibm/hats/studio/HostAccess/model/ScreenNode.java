/*
 * Represents one macro screen as a tree item: the constructor stores the MacroScreen, creates one
 * ActionNode per screen action and then a NextScreenRootNode, so child position i matches action
 * i. macroTreeChanged keeps the screen's action list in step with add, update and remove events
 * from its children. The node reports its creation, deletion, modification and next-screen changes
 * by firing events to its parent, which is registered as listener before any event fires.
 */
package com.ibm.hats.studio.HostAccess.model;

import com.ibm.eNetwork.beans.HOD.MacroAction;
import com.ibm.eNetwork.beans.HOD.MacroActions;
import com.ibm.eNetwork.beans.HOD.MacroNextScreens;
import com.ibm.eNetwork.beans.HOD.MacroScreen;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.HostAccess.events.MacroTreeEvent;

import java.util.Enumeration;
import java.util.Vector;

import org.eclipse.swt.widgets.TreeItem;

public class ScreenNode extends MacroTreeNode {

    public static final String Copyright = "\u00a9 Copyright Example Vendor 2007, 2013."; //$NON-NLS-1$

    public static final String CLASS_NAME = "com.ibm.hats.studio.HostAccess.model.ScreenNode"; //$NON-NLS-1$

    /**
     * True only during buildActions, so events that arrive while existing actions are turned into
     * child nodes don't change the action list.
     */
    private boolean buildingActions = false;
    private MacroScreen screen;

    public ScreenNode(MacroTreeNode parent, MacroScreen screen) {
        super(parent);
        this.addMacroTreeListener(parent);
        setData(screen);
        // Action nodes are created before the next-screen root node so child positions equal
        // action indexes, which getActionNode and macroTreeChanged rely on.
        buildActions(screen);
        new NextScreenRootNode(this);
        // screen created
        this.fireMacroTreeEvent(0, this, screen);
    }

    private void buildActions(MacroScreen s) {
        buildingActions = true;
        MacroActions actions = screen.getActions();
        for (int i = 0; i < actions.size(); i++) {
            new ActionNode(this, actions.get(i));
        }
        buildingActions = false;
    }

    public void dispose() {
        // screen deleted
        this.fireMacroTreeEvent(3, this, this.getMacroScreen());
        super.dispose();
    }

    /**
     * A match needs equal size and equal names at each position, so [A, B] against [B, A] gives
     * false.
     */
    private boolean doNextScreensMatch(MacroNextScreens mns1, MacroNextScreens mns2) {
        if (mns1.size() != mns2.size()) {
            return false;
        }
        Enumeration e1 = mns1.nextScreens();
        Enumeration e2 = mns2.nextScreens();
        while (e2.hasMoreElements()) {
            MacroScreen s1 = (MacroScreen) e1.nextElement();
            MacroScreen s2 = (MacroScreen) e2.nextElement();
            if (!s1.getName().equals(s2.getName())) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns -1 if the Action does not exist on this screen.
     */

    public int getActionIndex(MacroAction ma) {
        MacroActions actions = screen.getActions();
        for (int i = 0; i < actions.size(); i++) {
            MacroAction action = actions.get(i);
            if (action.isFormatEqual(ma)) { return i; }
        }
        return -1;
    }

    /**
     * Compares by identity over all child items, the next-screen root included; returns -1 if
     * selNode is not a child.
     */
    public int getActionIndex(MacroTreeNode selNode) {
        int index = -1;
        TreeItem[] kids = getItems();
        for (int k = 0; index == -1 && k < kids.length; k++) {
            if (kids[k] == selNode) {
                index = k;
            }
        }
        return index;
    }

    /**
     * An index past the child items yields null through the caught exception; otherwise the child
     * at the same position is cast.
     */
    public ActionNode getActionNode(int index) {
        MacroActions actions = screen.getActions();
        try {
            if (actions.get(index) == null) { return null; }
            return (ActionNode) this.getItems()[index];
        } catch (ArrayIndexOutOfBoundsException e) {
        }
        return null;
    }

    public MacroScreen getMacroScreen() {
        if (getData() == null) { return null; }
        MacroScreen newScreen = (MacroScreen) ((MacroScreen) getData()).clone();
        // The clone then receives the stored screen's own next-screens object.
        newScreen.setNextScreens(((MacroScreen) getData()).getNextScreens());
        return newScreen;
    }

    public NextScreenRootNode getNextScreenRootNode() {
        TreeItem[] items = getItems();
        for (int i = 0; i < items.length; i++) {
            if (items[i] instanceof NextScreenRootNode) { return (NextScreenRootNode) items[i]; }
        }
        return null;
    }

    public void macroTreeChanged(MacroTreeEvent event) {
        if (buildingActions) { return; }
        MacroActions actions = screen.getActions();
        // action added
        if (event.type == 1) {
            // newObj holds the insert position as a decimal string; "-1" appends, and "2" inserts
            // before the current third action.
            int pos = new Integer((String) event.newObj).intValue();
            if (pos != -1) {
                actions.add(pos, (MacroAction) event.selectedNode.getData());
            } else {
                actions.add((MacroAction) event.selectedNode.getData());
            }
        // action updated
        } else if (event.type == 7) {
            int index = -1;
            TreeItem[] items = getItems();
            // Keeps the last matching item; if selectedNode is not a child, the event is dropped
            // without expanding.
            for (int i = 0; i < items.length; i++) {
                if (items[i].equals(event.selectedNode)) {
                    index = i;
                }
            }
            if (index == -1) { return; }
            actions.set((MacroAction) event.newObj, index);
        // action removed
        } else if (event.type == 4) {
            int index = -1;
            TreeItem[] items = getItems();
            for (int i = 0; i < items.length; i++) {
                if (items[i].equals(event.selectedNode)) {
                    index = i;
                }
            }
            if (index == -1) { return; }
            actions.remove(index);
        }
        setExpanded(true);
    }

    public void setData(Object data) {
        // Anything other than a MacroScreen is ignored, leaving label, data and image unchanged.
        if (data instanceof MacroScreen) {
            screen = (MacroScreen) data;
            this.setText(((MacroScreen) data).getName());
            // Must precede setImage, which reads the screen back through getData.
            super.setData(data);
            setImage();
        }
    }

    protected void setImage() {
        if (getMacroScreen() == null) {
            setImage(HatsPlugin.getImage(UNDEFINED_SCREEN_IMG));
            return;
        }
        // Transient wins; otherwise 0 or 1 descriptors shows as undefined and 2 or more as
        // defined.
        Vector desc = getMacroScreen().getDescription().GetDescriptors();
        if (getMacroScreen().getDescription().IsTransient()) {
            setImage(HatsPlugin.getImage(TRANSIENT_SCREEN_IMG));
        } else if (desc.size() <= 1) {
            setImage(HatsPlugin.getImage(UNDEFINED_SCREEN_IMG));
        } else {
            setImage(HatsPlugin.getImage(DEFINED_SCREEN_IMG));
        }
    }

    public void setMacroScreen(MacroScreen screen) {
        MacroScreen newScreen = screen;
        if (!doNextScreensMatch(((MacroScreen) getData()).getNextScreens(), newScreen.getNextScreens())) {
            // next screens changed
            this.fireMacroTreeEvent(8, this, newScreen);
            getNextScreenRootNode().setExpanded(true);
        }
        // screen modified
        this.fireMacroTreeEvent(6, this, newScreen);
        setData(newScreen);
    }
    
}
