/*
 * Wraps one MacroAction in a macro tree item and tells the parent node about every change to it.
 * Each constructor clones the given action, registers the parent as a listener and then fires
 * NEW_ACTION_EVENT, so the parent hears about the new node. dispose fires REMOVE_ACTION_EVENT and
 * setMacroAction fires UPDATE_ACTION_EVENT. Each time the data is set, setData refreshes the icon
 * and the label from the action's concrete type. getMacroAction hands out a fresh clone on each
 * call, so callers must pass changes back through setMacroAction.
 */
package com.ibm.hats.studio.HostAccess.model;

import com.ibm.eNetwork.beans.HOD.MacroAction;
import com.ibm.eNetwork.beans.HOD.MacroActionBoxSelect;
import com.ibm.eNetwork.beans.HOD.MacroActionCommWait;
import com.ibm.eNetwork.beans.HOD.MacroActionCustom;
import com.ibm.eNetwork.beans.HOD.MacroActionExtract;
import com.ibm.eNetwork.beans.HOD.MacroActionIf;
import com.ibm.eNetwork.beans.HOD.MacroActionInput;
import com.ibm.eNetwork.beans.HOD.MacroActionMessage;
import com.ibm.eNetwork.beans.HOD.MacroActionMouseClick;
import com.ibm.eNetwork.beans.HOD.MacroActionPause;
import com.ibm.eNetwork.beans.HOD.MacroActionPlayMacro;
import com.ibm.eNetwork.beans.HOD.MacroActionPrompt;
import com.ibm.eNetwork.beans.HOD.MacroActionRunProgram;
import com.ibm.eNetwork.beans.HOD.MacroActionTrace;
import com.ibm.eNetwork.beans.HOD.MacroActionVarUpdate;
import com.ibm.eNetwork.beans.HOD.MacroActions;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.HostAccess.events.MacroTreeEvent;

/**
 * A macro action node.  An node under the macro in the MacroTree.
 */
public class ActionNode extends MacroTreeNode {

	private static final String Copyright =
		"© Copyright Example Corp. 2007, 2013.";
		
		
/**
 * Create ActionNode.
 * @param myParent MacroTreeNode - the parent of this node (will always be a macro node)
 * @param myAction MacroAction - the data that this node represents
 */
public ActionNode(MacroTreeNode myParent, MacroAction myAction) {
    super(myParent);
     // The node stores its own clone, so later edits to the caller's action do not reach the tree.
     MacroAction action = (MacroAction)myAction.clone();
    // The listener must be registered before the event below fires, or the parent would miss the
    // new action.
    addMacroTreeListener(myParent);
    setData(action);
    // The event's object is the insert position as a string; "-1" marks the form that takes no
    // explicit position.
    fireMacroTreeEvent(MacroTreeEvent.NEW_ACTION_EVENT, this, "-1");
}
/**
 * Create ActionNode.
 * @param myParent MacroTreeNode 
 * @param myAction MacroAction 
 * @param pos int
 */
public ActionNode(MacroTreeNode myParent, MacroAction myAction, int pos) {
    super(myParent, pos);
    MacroAction action = (MacroAction)myAction.clone();
    addMacroTreeListener(myParent);
    setData(action);
    // The position travels as text, so pos 3 is sent as "3".
    fireMacroTreeEvent(MacroTreeEvent.NEW_ACTION_EVENT, this, pos+"");
}
/**
 * Method to create a string representation of a macroaction input string.  This will handle
 * keyword keys and isEncrypted.
 * @return String - the string representation.
 */
private String actionInputToString(MacroActionInput mai) {

    String text = mai.getText();
    char c;
    StringBuffer sb;

    // Plain text is shown as-is; only encrypted input is masked below.
    if (!mai.isEncrypted()) return text;
    sb = new StringBuffer("");

    // Each ordinary character, each doubled bracket and each bracketed keyword collapses to one
    // asterisk. For example, "ab[enter]c" gives "****" and "[[x" gives "**".
    for (int i = 0; i < text.length(); i++) {

        c = text.charAt(i);
        if (c != '[' && c != ']') sb.append("*");
        else if (i + 1 != text.length()) {

            // A doubled bracket counts as one literal character, so the loop skips the second
            // bracket.
            if (text.charAt(i) == '[' && text.charAt(i+1) == '[') {
                sb.append("*");
                i++;
            } else if (text.charAt(i) == ']' && text.charAt(i+1) == ']') {
                sb.append("*");
                i++;
            } else {
                while ((i < text.length()) && text.charAt(i) != ']') i++;
                sb.append("*");
            }

        } else sb.append("*");

    }

    return sb.toString();
}
/**
 * Dispose of this node and notify my listeners.
 */
public void dispose() {
    // The event fires before super.dispose so the node still holds its data, and listeners get a
    // clone of the removed action.
    fireMacroTreeEvent(MacroTreeEvent.REMOVE_ACTION_EVENT, this, getMacroAction());
    super.dispose();
}
/**
 * Get the MacroAction that this node represents.
 * @return MacroAction
 */
public MacroAction getMacroAction() {
    if (getData() == null) return null;
    // A clone is returned, so changing the result does not change the node until it is passed to
    // setMacroAction.
    return (MacroAction)((MacroAction)getData()).clone();
}
/**
 * Method that is called whenever the data within the macro tree changes.
 */
public void macroTreeChanged(MacroTreeEvent e) { }
/**
 * set the data for this node
 * @param o Object - should be a MacroAction
 */
public void setData(Object o) {
  // Any other object is ignored, leaving the data, icon and label unchanged.
  if (o instanceof MacroAction) {

    super.setData(o);
    // The icon and the label are both derived from the data just stored, so they must come after
    // super.setData.
    setImage();
    setText();

  }
}
/**
 * Set the image of this node.
 */
protected void setImage() {

  MacroAction action = getMacroAction();
  if (action == null) this.setImage(HatsPlugin.getImage(UNKNOWN_IMG));

  if (action instanceof MacroActionExtract) this.setImage(HatsPlugin.getImage(EXTRACT_IMG));
  else if (action instanceof MacroActionPrompt) this.setImage(HatsPlugin.getImage(PROMPT_IMG));
  else if (action instanceof MacroActionInput) this.setImage(HatsPlugin.getImage(INPUT_IMG));
  else if (action instanceof MacroActionMouseClick) this.setImage(HatsPlugin.getImage(MOUSE_IMG));
  else if (action instanceof MacroActionCustom) {
      String data = ((MacroActionCustom)action).getID();
      // Custom actions whose ID starts with either loop prefix get the loop icon; all other custom
      // actions get the generic custom icon.
      if (data.startsWith("HPubFixedIterationLoop") || 
          data.startsWith("HPubIncrementLoop"))
         this.setImage(HatsPlugin.getImage(LOOP_IMG));       
      else
         this.setImage(HatsPlugin.getImage(CUSTOM_IMG));
  } else if (action instanceof MacroActionIf) {
      //determine if we have an if .. elseif wel
      String data = ((MacroActionIf) action).format(0, false);
      // The If action is rendered to text and searched for the WEL availability marker. An If
      // action without the marker keeps whatever image it already had.
      if (data.indexOf("$SSO.isWELAvailable()$") != -1) {
        this.setImage(HatsPlugin.getImage(WEL_IMG));
      }
  } else if ( (action instanceof MacroActionPause) || (action instanceof MacroActionCommWait))
      this.setImage(HatsPlugin.getImage(PAUSE_IMG));
  else
      this.setImage(HatsPlugin.getImage(CUSTOM_IMG));

}
/**
 * Change the MacroAction that this node represents.
 * @param action com.ibm.eNetwork.beans.HOD.MacroAction
 */
public void setMacroAction(MacroAction action) {
     MacroAction myAction = action;
    // The event fires while the node still holds the old action, so a listener can compare
    // getMacroAction with the new one in the event.
    fireMacroTreeEvent(MacroTreeEvent.UPDATE_ACTION_EVENT, this, myAction);
    // Storing the new action also refreshes the icon and the label through setData.
    setData(myAction);
}
/**
 * Set the text of this node, depending upon the type of the action.
 */
private void setText() {

  MacroAction macroAction = getMacroAction();
  if (macroAction == null) {
      this.setText("");
  } else if (macroAction instanceof MacroActionInput) {
      // Encrypted input is shown masked by actionInputToString, not in clear.
      this.setText(actionInputToString((MacroActionInput)macroAction));
  } else if (macroAction instanceof MacroActionMouseClick) { 
      // The raw row and column numbers are turned into strings for the localized message, so row
      // 5, column 10 is passed as "5" and "10".
      this.setText(HatsPlugin.getString("MacroTree_MouseClick", ((MacroActionMouseClick)macroAction).getRowRaw()+"", ((MacroActionMouseClick)macroAction).getColRaw()+""));                                                    
  } else if (macroAction instanceof MacroActionPrompt) {
      this.setText(((MacroActionPrompt)macroAction).getName());
  } else if (macroAction instanceof MacroActionExtract) {
      this.setText(((MacroActionExtract)macroAction).getName());
  } else if (macroAction instanceof MacroActionIf) {
      //determine if we have an if .. elseif wel
      String data = ((MacroActionIf) macroAction).format(0, false);
      // The same WEL marker test as in setImage decides whether the label uses the WEL message.
      if (data.indexOf("$SSO.isWELAvailable()$") != -1) {
        MacroActions elseActions= ((MacroActionIf) macroAction).getElseMacroActions();        
        // Only the first action in the else branch is examined; if it is a prompt, its name goes
        // into the WEL label.
        MacroAction action =  elseActions.get(0);
        if (action instanceof MacroActionPrompt) {          
          this.setText(HatsPlugin.getString("MacroTree_WEL", ((MacroActionPrompt)action).getName()));
        } else {
          this.setText(macroAction.format(0, false));
        }   
      } else
        this.setText(macroAction.format(0, false));  
  } else if (macroAction instanceof MacroActionCustom) {
      String data = ((MacroActionCustom)macroAction).getID();
      // The loop prefixes match those in setImage, so a loop action gets the loop icon and the
      // loop label together.
      if (data.startsWith("HPubFixedIterationLoop") ||
          data.startsWith("HPubIncrementLoop"))
          this.setText(HatsPlugin.getString("MacroTree_IncrementLoop"));
      else this.setText(macroAction.format(0, false));
      
  } else if (macroAction instanceof MacroActionPause) {
      this.setText(HatsPlugin.getString("MacroTree_PauseAction", ((MacroActionPause)macroAction).getTimeout()+""));        
  } else if (macroAction instanceof MacroActionRunProgram) {
      this.setText(HatsPlugin.getString("MacroTree_RunProgramAction", ((MacroActionRunProgram)macroAction).getExec()));
  } else if (macroAction instanceof MacroActionVarUpdate) {
      this.setText(HatsPlugin.getString("MacroTree_VarUpdateAction", ((MacroActionVarUpdate)macroAction).getName()));  
  } else if (macroAction instanceof MacroActionBoxSelect) {
      this.setText(HatsPlugin.getString("MacroTree_BoxSelectAction"));
  } else if (macroAction instanceof MacroActionCommWait) {
      this.setText(HatsPlugin.getString("MacroTree_CommWaitAction", ((MacroActionCommWait)macroAction).getTimeout()+""));        
  } else if (macroAction instanceof MacroActionPlayMacro) {
      this.setText(HatsPlugin.getString("MacroTree_PlayMacroAction", ((MacroActionPlayMacro)macroAction).getName()));
  } else if (macroAction instanceof MacroActionTrace) {
      this.setText(HatsPlugin.getString("MacroTree_TraceAction"));
  } else if (macroAction instanceof MacroActionMessage) {
      this.setText(HatsPlugin.getString("MacroTree_MessageAction", ((MacroActionMessage)macroAction).getTitle()));
  } else {
     // Any action type not listed above falls back to its own formatted text.
     this.setText(macroAction.format(0, false));
  }

}
}
