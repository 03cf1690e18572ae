/*
 * Lays out a row of JButtons flush right in a panel, with spacers above and below, and looks
 * buttons up by the component name that the *_ID constants supply. The Vector myButtons is the
 * model: newButtonArea builds a preset list for a style, initModel copies whatever list it is
 * given, and initUI and refreshUI fill the inner panel from it in vector order. addButton,
 * removeButton and reset change the vector and then call refreshUI. Code that edits the vector
 * returned by getButtons directly must trigger a refresh before the panel will match.
 */
package com.ibm.sqlassist.view;

import com.ibm.sqlassist.common.SQLAssistStrings;
import com.ibm.sqlassist.common.Utilities;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JPanel;

// Notes:
// ButtonArea houses instances of JButton and lays them out in a row
// on the right side of the panel. Buttons are identified by their names.
// This class does not add any actionListeners to the buttons; the caller
// owns the buttons and handles their actions.
public class ButtonArea extends JPanel
{
/**
 * Button identifiers, stored with setName and matched by getButton, removeButton and the enable
 * methods; they are compared as strings, not as numbers.
 */
public final static String BACK_ID = "1";
public final static String NEXT_ID = "2";
public final static String OK_ID = "3";
public final static String APPLY_ID = "4";
public final static String CANCEL_ID = "5";
public final static String RESET_ID = "6";
public final static String HELP_ID = "7";

/**
 * Styles accepted by newButtonArea; any other value gives an area with no buttons.
 */
public final static int DIALOG_STYLE = 1;
public final static int WIZARD_STYLE = 2;
public final static int WIZARD_WITH_HELP_STYLE = 3;

static protected final Integer classBALastButtonIdNum = Integer.getInteger(HELP_ID);

static private final String copyright = 
"Licensed Materials -- Property of Example Vendor\n"+
"(c) Copyright Example Vendor Inc., 1999.\n"+
"All Rights Reserved.\n"+
"US Government Users Restricted Rights -\n"+
"Use, duplication or disclosure restricted by\n"+
"GSA ADP Schedule Contract with Example Vendor Inc.";


/**
 * Inner FlowLayout panel held in the EAST slot; refreshUI empties and refills it, so anything else
 * added to it is dropped at the next refresh.
 */
protected JPanel myButtonPanel;
/**
 * Holds a shallow copy of the caller's list, so later changes to that Vector don't reach this
 * area, though the JButton objects are shared. Every element is cast to JButton, so any other type
 * causes a ClassCastException during lookup or layout.
 */
private Vector myButtons;

                        
public ButtonArea(Vector buttonList)
{
  super();
  
  initModel(buttonList);
  initUI();
}


/**
 * Creates every standard button, then keeps only the ones the style needs, in display order; for
 * WIZARD_WITH_HELP_STYLE that is Back, Next, Cancel and Help from left to right.
 */
public static ButtonArea newButtonArea(int style)
{
  Vector buttonVector = new Vector();
  String buttonPropertyName;
  
  JButton nextButton = new JButton(SQLAssistStrings.getText(
                                                SQLAssistStrings.CommonNextButton));
  buttonPropertyName = NEXT_ID;                                              
  nextButton.setName(buttonPropertyName);
  nextButton.getAccessibleContext().setAccessibleDescription(
                                                SQLAssistStrings.getText(
                                                SQLAssistStrings.CommonNextButton));
  JButton backButton = new JButton(SQLAssistStrings.getText(SQLAssistStrings.
                                                                        CommonBackButton));
  buttonPropertyName = BACK_ID;                                              
  backButton.setName(buttonPropertyName);
  backButton.getAccessibleContext().setAccessibleDescription(
                                                SQLAssistStrings.getText(
                                                SQLAssistStrings.CommonBackButton));
  JButton okButton = new JButton(SQLAssistStrings.getText(SQLAssistStrings.CommonOKButton));
  buttonPropertyName = OK_ID;                                              
  okButton.setName(buttonPropertyName);
  okButton.getAccessibleContext().setAccessibleDescription(
                                                SQLAssistStrings.getText(
                                                SQLAssistStrings.CommonOKButton));
  JButton finishButton = new JButton(SQLAssistStrings.getText(SQLAssistStrings.CommonFinishButton));
  buttonPropertyName = OK_ID;                                              
  finishButton.setName(buttonPropertyName);
  finishButton.getAccessibleContext().setAccessibleDescription(
                                                SQLAssistStrings.getText(
                                                SQLAssistStrings.CommonFinishButton));
  JButton cancelButton = new JButton(SQLAssistStrings.getText(SQLAssistStrings.CommonCancelButton));
  buttonPropertyName = CANCEL_ID;                                              
  cancelButton.setName(buttonPropertyName);
  cancelButton.getAccessibleContext().setAccessibleDescription(
                                                SQLAssistStrings.getText(
                                                SQLAssistStrings.CommonCancelButton));
  JButton applyButton = new JButton(SQLAssistStrings.getText(SQLAssistStrings.CommonApplyButton));
  buttonPropertyName = APPLY_ID;                                              
  applyButton.setName(buttonPropertyName);
  applyButton.getAccessibleContext().setAccessibleDescription(
                                                SQLAssistStrings.getText(
                                                SQLAssistStrings.CommonApplyButton));
  JButton resetButton = new JButton(SQLAssistStrings.getText(SQLAssistStrings.CommonResetButton));
  buttonPropertyName = RESET_ID;                                              
  resetButton.setName(buttonPropertyName);
  resetButton.getAccessibleContext().setAccessibleDescription(
                                                SQLAssistStrings.getText(
                                                SQLAssistStrings.CommonResetButton));
  JButton helpButton = new JButton(SQLAssistStrings.getText(SQLAssistStrings.CommonHelpButton));
  buttonPropertyName = HELP_ID;                                              
  helpButton.setName(buttonPropertyName);
  helpButton.getAccessibleContext().setAccessibleDescription(
                                                SQLAssistStrings.getText(
                                                SQLAssistStrings.CommonHelpButton));
                                                   
  // The order of the addElement calls sets the left-to-right order, because FlowLayout places
  // components in the order they are added.
  switch(style)
  {
    case DIALOG_STYLE: 
	{
	  buttonVector.addElement(okButton);
	  buttonVector.addElement(cancelButton);
	  buttonVector.addElement(helpButton);
      break;
	}
	case WIZARD_STYLE:
	{
	  buttonVector.addElement(backButton);
	  buttonVector.addElement(nextButton);
	  buttonVector.addElement(cancelButton);
      break;
	}
	case WIZARD_WITH_HELP_STYLE:
	{
	  buttonVector.addElement(backButton);
	  buttonVector.addElement(nextButton);
	  buttonVector.addElement(cancelButton);
	  buttonVector.addElement(helpButton);
      break;
	}
  } // Switch
	  
  
  return (new ButtonArea(buttonVector)); 
}


// Names the button with the given identifier, then adds it.
public void addButton(JButton button, String buttonIdentifier)
{
  button.setName(buttonIdentifier);
  addButton(button);
}


public void addButton(JButton button)
{
  getButtons().addElement(button);
  refreshUI();
}


/**
 * Linear search that returns the first button whose name equals the given one, or null if none
 * matches; a null name throws NullPointerException once the list is nonempty.
 */
public JButton getButton(String name)
{
  JButton returnButton = null;
  
  int buttonCount = myButtons.size();
  for(int i=0;i<buttonCount;i++)
  {
    if (name.equals(((JButton)(myButtons.elementAt(i))).getName()))
    {
      returnButton = (JButton)(myButtons.elementAt(i));
      break;
    }    
  }
  
  return (returnButton);
}


public Vector getButtons()
{
  return myButtons;
}


/**
 * A null list gives an empty area rather than an error.
 */
protected void initModel(Vector buttonList)
{       
  if(buttonList==null)
    myButtons = new Vector();
  else
    myButtons = (Vector)(buttonList.clone());
}
                     

/**
 * Adds the inner panel only once, from the constructor; refreshUI later changes only its contents.
 */
protected void initUI()
{
  int buttonCount = myButtons.size();

  myButtonPanel = new JPanel();
  myButtonPanel.setLayout(new FlowLayout());
  for(int i=0;i<buttonCount;i++)
    myButtonPanel.add((JButton)(myButtons.elementAt(i)));

  setLayout(new BorderLayout());
  add(BorderLayout.EAST, myButtonPanel);
  add(BorderLayout.NORTH, Utilities.spacer(5));
  add(BorderLayout.SOUTH, Utilities.spacer(5));
}


/**
 * An unknown identifier reports false, the same as a disabled button.
 */
public boolean isButtonEnabled(String buttonIdentifier)
{
  boolean returnValue = false;

  Component button = getButton(buttonIdentifier);

  if(button!=null)
    returnValue = button.isEnabled();

  return returnValue;
}


/**
 * Rebuilds the panel from scratch, so its order always matches the vector after adds and removals.
 */
protected void refreshUI()
{
  myButtonPanel.removeAll();
  
  int buttonCount = myButtons.size();
  for(int i=0;i<buttonCount;i++)
    myButtonPanel.add((JButton)(myButtons.elementAt(i)));

  repaint();
}


public void removeButton(String name)
{
  int buttonCount = myButtons.size();                
  // Stops after the first match, because removing an element shifts the later ones down and leaves
  // buttonCount stale; if a name is duplicated, each call removes only one of those buttons.
  for(int i=0;i<buttonCount;i++)
  {
    if(name.equals(((JButton)myButtons.elementAt(i)).getName()))
    {
      myButtons.removeElementAt(i);
      refreshUI();
      break;
    }
  }
}


/**
 * Replaces the list with a copy of the given one, or an empty list if it is null, and then
 * rebuilds the panel.
 */
public void reset(Vector buttonList)
{
  initModel(buttonList);
  refreshUI();
}


/**
 * Does nothing when no button has the identifier.
 */
public void setButtonEnabled(String buttonIdentifier, boolean flag)
{
  AbstractButton button = getButton(buttonIdentifier);
  if(button!=null)
    button.setEnabled(flag);
}

} // ButtonArea
