package com.ibm.hats.studio.HostAccess.model;

import com.ibm.eNetwork.ECL.macrovariable.MacroVariables;
import com.ibm.eNetwork.beans.HOD.Macro;
import com.ibm.eNetwork.beans.HOD.MacroNextScreens;
import com.ibm.eNetwork.beans.HOD.MacroScreen;
import com.ibm.eNetwork.beans.HOD.MacroScreens;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.HostAccess.events.MacroTreeEvent;
import com.ibm.hats.studio.StudioFunctions;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;

/**
 * this represents the root node of a macro.
 */
public class MacroNode extends MacroTreeNode {

	private static final String Copyright =
		"© Copyright Example Corp. 2007, 2013.";
		
	/**
	 * the current screen object used to build this tree
	 */
	private MacroScreens screens;

	/**
	 * Hashtable of all the next screens for each key.  Each key is the name
	 * of a screen, and that contains a vector which contains all the
	 * next screens.  each key will be a string, and each element will be a string.
	 */
	private Hashtable nsScreens;

	/**
	 * if we are currently building the tree.
	 */
	private boolean buildingTree = false;
/**
 * Create a new MacroNode.
 * @param parentTree the parent of this node.
 * @param macro this is the MacroObject that this node will create
 */
public MacroNode(Tree parentTree, Macro macro) {

    // The screens field is set by setData, so it must run before buildTree.
    super(parentTree);
    nsScreens = new Hashtable();
    setData(macro);
    buildTree();
    setExpanded(true);
}
/**
 * Method to add the next screens for this node to the tree.  This will add them to the Next Screen root node and set
 * up the proper listeners.
 */
public void addNextScreenNodes(ScreenNode node) {

    NextScreenRootNode nsRoot = node.getNextScreenRootNode();
    // The next screen table must already hold an entry for this screen's name.
    Vector nextScreens = (Vector)nsScreens.get(node.getMacroScreen().getName());
    for (int i = 0; i < nextScreens.size(); i++) {

        NextScreenNode nsNode = new NextScreenNode(nsRoot, (String)nextScreens.elementAt(i));
        nsNode.addMacroTreeListener(this);

    }
}
/**
 * add the names of the next screens in the MacroScreen to the next screen table.
 */
private void addNSToHashtable(MacroScreen theScreen) {

    MacroNextScreens mns = theScreen.getNextScreens();
    Vector nextScreens = new Vector();

    Enumeration e = mns.nextScreens();
    while(e.hasMoreElements()) {

       MacroScreen theNextScreen = (MacroScreen)e.nextElement();
       nextScreens.addElement(theNextScreen.getName());

    }
    // An existing entry for the same screen name is replaced.
    nsScreens.put(theScreen.getName(), nextScreens);
}
/**
 * Method to build the initial Macro tree.
 */
private void buildTree() {

    // buildingTree is set to true for the whole loop and false afterwards; nothing shown here
    // reads it.
    buildingTree = true;

    for (int i = 0; i < screens.size(); i++) {

        MacroScreen theScreen = screens.get(i);
        // Each new ScreenNode is expected to report back through NEW_SCREEN_EVENT, which fills
        // nsScreens and adds the next screen nodes.
        new ScreenNode(this, theScreen);

    }

    buildingTree = false;

}
public void convertForVariables() {

  try {

    screens.convertForVariables();

  } catch(Exception e) {
     e.printStackTrace();
  }

}
public void createVariableCustom(String name, String value, String varFile) {

  try {

    MacroVariables macVars = screens.getVariables();
    // A variable with a name already in use is left as it is.
    boolean alreadyDefined =  macVars.containsKey(name);
    if (!alreadyDefined) {
       screens.createVariableCustom(name,value,varFile);
    }

  } catch (Exception e) {
     e.printStackTrace();
  }
}
public void defineVariableType(String name, String file) {
  try {
    MacroVariables macVars = screens.getVariables();
    boolean alreadyDefined =  macVars.isDefinedUserType(name);
    if (!alreadyDefined) {
       screens.defineVariableType(name,file);
    }

  } catch (Exception e) {
      e.printStackTrace();
  }
}
/**
 * Get the Macro.
 * @return com.ibm.eNetwork.beans.HOD.Macro
 */
public Macro getMacro() { 
    // Next screen lists are written back into the MacroScreens first, so the returned Macro
    // reflects the tree.
    updateMacro();
    return (Macro)getData(); 
}
/**
 * Get the MacroScreens.
 * @return com.ibm.eNetwork.beans.HOD.MacroScreens
 */
public MacroScreens getMacroScreens() {
    return screens;
}
/**
 * Method to get all of the nextScreens for a screen.
 * @return MacroNextScreens
 * @param node the screen that we are looking for.
 */
private MacroNextScreens getNextScreens(String node) {

    MacroNextScreens mns = new MacroNextScreens();
    Vector nextScreens = (Vector)nsScreens.get(node);
    for (int i = 0; i < nextScreens.size(); i++) {
        // Each name is looked up in screens again, so a name with no matching screen adds whatever
        // getByName returns.
        mns.put(screens.getByName((String)nextScreens.elementAt(i)));
    }
    return mns;
}
/**
 * Returns the next screen table.
 * @return Hashtable
 */
protected Hashtable getNextScreenTable() {
    return nsScreens;
}
/**
 * Get a ScreenNode based upon the name of the screen.
 * @return com.ibm.hats.studio.HostAccess.model.ScreenNode
 * @param name java.lang.String
 */
public ScreenNode getScreenNode(String name) {

    TreeItem[] screens = this.getItems();
    for (int i = 0; i < screens.length; i++)
        if (name.equals(((ScreenNode)screens[i]).getMacroScreen().getName()))
            return (ScreenNode)screens[i];

    return null;
}
/**
 * Method that is called when a macroTreeChange has occurred on some node in the tree.
 */
public void macroTreeChanged(MacroTreeEvent e) {

    if (e.type == MacroTreeEvent.NEW_SCREEN_EVENT) {

        MacroScreen theScreen = (MacroScreen)e.newObj;
        // A screen already in screens is not added a second time, but its next screen entry and
        // nodes are still rebuilt.
        if (!screens.contains(theScreen))
            screens.add(theScreen);

        addNSToHashtable(theScreen);
        addNextScreenNodes((ScreenNode)e.selectedNode);

   } else if (e.type == MacroTreeEvent.UPDATE_SCREEN_EVENT) {

        //replace the screen in screens, and update the references if it was renamed

        int index = StudioFunctions.getIndexOfMacroScreen(screens, ((ScreenNode)e.selectedNode).getMacroScreen());
        // A screen that is not found leaves the model unchanged and also skips updateMacro.
        if (index == -1) return;
        screens.set((MacroScreen)e.newObj, index);

        // The old name is read from the node before it takes on the new screen, so a rename can be
        // detected.
        String oldName = ((ScreenNode)e.selectedNode).getMacroScreen().getName();
        String newName = ((MacroScreen)e.newObj).getName();

        if (!oldName.equals(newName))
            updateNextScreenReferences(oldName, newName);

   } else if (e.type == MacroTreeEvent.REMOVE_SCREEN_EVENT) {

       //remove all references to the screen, then remove the screen itself

       removeNextScreenReferences(((ScreenNode)e.selectedNode).getMacroScreen().getName());

       int index = StudioFunctions.getIndexOfMacroScreen(screens,((ScreenNode)e.selectedNode).getMacroScreen());
       if (index == -1) return;
       screens.remove(index);

   } else if (e.type == MacroTreeEvent.UPDATE_NEXT_SCREEN_EVENT) {

       //get the next screens node, and remove it and the screens under it.  update them in screens, and put them back on the tree

       String screenName = ((ScreenNode)e.selectedNode).getMacroScreen().getName();

       removeNextScreenNodes(((ScreenNode)e.selectedNode));
       nsScreens.remove(screenName);

       //rebuild
       addNSToHashtable((MacroScreen)e.newObj);
       addNextScreenNodes((ScreenNode)e.selectedNode);


   } else if (e.type == MacroTreeEvent.REMOVE_NEXT_SCREEN_EVENT) {

       //get the owning screen, and remove the next screen from its list
       ScreenNode screenNode = (ScreenNode)e.selectedNode.getParentItem().getParentItem();
       removeNextScreen(screenNode.getMacroScreen().getName(), e.selectedNode.getText());


   }

    updateMacro();
    setExpanded(true);

}
/**
 * remove the nextscreen from a particular screen.
 * @param screen String - the screen that we are modifying.
 * @param nsScreen String - the nextscreen that we are removing.
 */
private void removeNextScreen(String screen, String nsScreen) {

    Vector nextScreens = (Vector)nsScreens.get(screen);
    // After a removal the index still moves forward, so the element right after a match is not
    // checked; two matches in a row leave the second one.
    for (int i = 0; i < nextScreens.size(); i++)
        if (nsScreen.equals((String)nextScreens.elementAt(i))) {
            nextScreens.removeElementAt(i);
        }

    nsScreens.put(screen, nextScreens);
}
/**
 * Method to remove all next screen nodes from the next screen root node for a particular ScreenNode.
 */
public void removeNextScreenNodes(ScreenNode node) {
    NextScreenRootNode nsRoot = node.getNextScreenRootNode();
    nsRoot.removeAll();
}
/**
 * remove an next screen from all screens in the tree.
 */
private void removeNextScreenReferences (String name) {
    String screenName, nsScreenName;
    Vector nextScreens;

    Enumeration keys = nsScreens.keys();
    while (keys.hasMoreElements()) {

        screenName = (String)keys.nextElement();
        nextScreens = (Vector)nsScreens.get(screenName);

        for (int i = 0; i < nextScreens.size(); i++) {
            nsScreenName = (String)nextScreens.elementAt(i);
            if (name.equals(nsScreenName)) {
                 // The same index step applies here, so a duplicate right after a match is
                 // skipped.
                 nextScreens.removeElementAt(i);

                 ScreenNode screenNode = getScreenNode(screenName);
                 if (screenNode == null) {
                   break;
                 }
                 NextScreenRootNode nsRoot = screenNode.getNextScreenRootNode();
                 if (nsRoot == null)
                   break;
                 NextScreenNode nsNode = nsRoot.getNextScreenNode(name);
                 if (nsNode != null)
                    nsNode.dispose();

           }

        }

        nsScreens.put(screenName, nextScreens);

    }
    nsScreens.remove(name);
}
/**
 * Set the data for this node.  We assume that you will only call this when you pass in a Macro.
 * @param o java.lang.Object (expects Macro)
 */
public void setData(Object o) {
 if (o instanceof Macro) {

   this.setText(((Macro)o).getMacroName());  
   // The parsed screens are written straight back; any failure in doing so is ignored.
   screens = ((Macro)o).getParsedMacro();
   try {
     ((Macro) o).setParsedMacro(screens);
   } catch (Exception e) {};
   super.setData(o);
   setImage();

 }
}
/**
 * Set the image of this node.
 */
protected void setImage() {
    this.setImage(HatsPlugin.getImage(MACRO_IMG));
}
public void setInitialPrompt(boolean value) {
  screens.setInitialPrompt(value);
}
/**
 * Set the macro.
 * @param m the new macro
 */
public void setMacro(Macro m) {
    setData(m);
}
/**
 * Update the next screens of each MacroScreen.
 */
private void updateMacro() {

    //call updateMacro() whenever we change something on the tree or change a MacroScreen

    Enumeration keys = nsScreens.keys();
    while (keys.hasMoreElements()) {

        //lets get the screen that we are working on
        String screenName = (String)keys.nextElement();

        MacroScreen screen = screens.getByName(screenName);
        MacroNextScreens ns = getNextScreens(screenName);
        // Every key in nsScreens has to name a screen in screens, otherwise screen is null here.
        screen.setNextScreens(ns);

    }
}
/**
 * Update the key for the hashtable of nextscreens.
 * @param oldKey java.lang.String
 * @param newKey java.lang.String
 */
private void updateNextScreenKeyName(String oldKey, String newKey) {
    // The old list moves to the new key unchanged.
    Vector nextScreens = (Vector)nsScreens.remove(oldKey);
    nsScreens.put(newKey, nextScreens);
}
/**
 * this will change all references to the new screen name when the screen name changes.  This will change the MacroScreen and the Tree.
 */
private void updateNextScreenReferences(String oldName, String newName) {

    String screenName, nsScreenName;
    Vector nextScreens;

    Enumeration keys = nsScreens.keys();
    while (keys.hasMoreElements()) {

        screenName = (String)keys.nextElement();
        nextScreens = (Vector)nsScreens.get(screenName);

        for (int i = 0; i < nextScreens.size(); i++) {
            nsScreenName = (String)nextScreens.elementAt(i);
            if (oldName.equals(nsScreenName)) {
                 nextScreens.setElementAt(newName, i);
                 //change it on the tree as well
                 ScreenNode screenNode = getScreenNode(screenName);
                 if (screenNode == null) {
                   break;
                 }
                 NextScreenRootNode nsRoot = screenNode.getNextScreenRootNode();
                 NextScreenNode nsNode = nsRoot.getNextScreenNode(oldName);
                 if (nsNode != null)
                    nsNode.setText(newName);


           }
        }

        nsScreens.put(screenName, nextScreens);

        // Changing the key while its enumeration is running relies on Hashtable's enumeration,
        // which does not fail fast.
        if (screenName.equals(oldName))
            updateNextScreenKeyName(oldName, newName);

    }

}
}
