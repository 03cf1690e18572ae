/*
 * Shows a pair of mutually exclusive AND/OR radio buttons inside a gray-bordered panel, and keeps
 * its own selected and enabled flags as the model. The constructor runs initModel before initUI,
 * because initUI reads those flags to set the first button states. A click on either button
 * reaches setSelected through that button's item listener. setSelected updates the flag, fires a
 * property change named by getSelectionPropertyName with the old and new int codes, and then calls
 * refreshUI to push the flags back into the buttons.
 */
package com.ibm.sqlassist.view;

import com.ibm.sqlassist.common.SQLAssistStrings;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.border.LineBorder;

public class AndOrSelector extends JComponent 
{
/**
 * Selection codes returned by getSelected and accepted by setSelected; setSelected ignores any
 * other int.
 */
public final static int AND = 0;
public final static int OR = 1;

/**
 * True means AND is selected and false means OR, so the model has no state in which neither is
 * chosen.
 */
private boolean myIsAndSelectedFlag; 
/**
 * The enabled state is kept here instead of in JComponent; isEnabled and setEnabled read and write
 * this flag.
 */
private boolean myIsEnabledFlag;

private JRadioButton myAndButton;
private JRadioButton myOrButton;

static private final String copyright = 
"Licensed Materials -- Property of Example Vendor\n"+
"(c) Copyright Example Vendor Inc., 1999.\n"+
"All Rights Reserved.\n"+
"US Government Users Restricted Rights -\n"+
"Use, duplication or disclosure restricted by\n"+
"GSA ADP Schedule Contract with Example Vendor Inc.";
/**
 * Name used for selection change events; it is protected and static, so a change by a subclass
 * applies to every instance.
 */
protected static String mySelectedItemPropertyName = "selectedButton";


public AndOrSelector()
{
  super();
  
  initModel();
  initUI();
}


public boolean getEnabled()
{
  return isEnabled();
}


public int getSelected()
{                  
  if(myIsAndSelectedFlag)
    return (AND);
  else
    return (OR);
}

// Returns the name of the property which changes when the selection changes.

static public String getSelectionPropertyName()
{                                  
  return mySelectedItemPropertyName;
} 


protected void initModel()
{                                
  myIsAndSelectedFlag = true;
  myIsEnabledFlag = true;
}


protected void initUI()
{
  Container outerContainer;
  Container wrapperPanel;
  GridBagConstraints gridBagConstraints;
                                   
  myAndButton =  new JRadioButton(SQLAssistStrings.getText(SQLAssistStrings.OperatorAnd));
  myOrButton =  new JRadioButton(SQLAssistStrings.getText(SQLAssistStrings.OperatorOr));
  myAndButton.getAccessibleContext().setAccessibleDescription(
                       SQLAssistStrings.getText(SQLAssistStrings.OperatorAnd));	        
  myOrButton.getAccessibleContext().setAccessibleDescription(
                       SQLAssistStrings.getText(SQLAssistStrings.OperatorOr));	        

  // Make the two buttons mutually exclusive.
  ButtonGroup group = new ButtonGroup();
  group.add(myAndButton);
  group.add(myOrButton);             
                                        
  // Stack the radio buttons vertically, then
  // put that Container in a more useful one.
  outerContainer = Box.createVerticalBox();
  outerContainer.add(myAndButton);
  outerContainer.add(myOrButton);

  wrapperPanel = new JPanel();
  wrapperPanel.setLayout(new GridBagLayout());
  gridBagConstraints = new GridBagConstraints();
  gridBagConstraints.anchor = GridBagConstraints.WEST;
  gridBagConstraints.insets = new Insets(4, 6, 6, 4);
  wrapperPanel.add(outerContainer, gridBagConstraints);  
  
// Show the current selection.
  if(myIsAndSelectedFlag)
    myAndButton.setSelected(true);
  else
    myOrButton.setSelected(true);
    
  // Buttons start enabled, so only the disabled case needs handling here.
  if(!myIsEnabledFlag)
  {
    myAndButton.setEnabled(false);
    myOrButton.setEnabled(false);
  }

                                    
// Lay out the panel with a gray border.
  setLayout(new BorderLayout());
  add(wrapperPanel, BorderLayout.CENTER);
  setBorder(LineBorder.createGrayLineBorder());
  
  myAndButton.addItemListener
  (
    new ItemListener()
    {
      public void itemStateChanged(ItemEvent e)
      {
        // Checking for SELECTED skips the DESELECTED event that the other button gets when the
        // group switches, so each click calls setSelected once.
        if(e.getStateChange()==ItemEvent.SELECTED)
        {
// Changing the selection goes through setSelected, which
// fires the selection property change.
          setSelected(AND);
        }
      }
    }
  );
  
  myOrButton.addItemListener
  (
    new ItemListener()
    {
      public void itemStateChanged(ItemEvent e)
      {
        if(e.getStateChange()==ItemEvent.SELECTED)
        {
// Changing the selection goes through setSelected, which
// fires the selection property change.
          setSelected(OR);
        }
      }
    }
  );
  
} // initUI

public boolean isEnabled()
{                    
  return myIsEnabledFlag;
}


/**
 * Runs after every model change; selecting a button that is already selected fires no item event,
 * so this never loops back into setSelected.
 */
protected void refreshUI()
{
  if(myIsAndSelectedFlag)
    myAndButton.setSelected(true);
  else
    myOrButton.setSelected(true);
    
  myAndButton.setEnabled(myIsEnabledFlag);
  myOrButton.setEnabled(myIsEnabledFlag);
  repaint();
}


/**
 * Does not call the JComponent setEnabled; the flag is stored here and applied to both buttons by
 * refreshUI.
 */
public void setEnabled(boolean b)
{                   
  myIsEnabledFlag = b;
  refreshUI();
}


public void setSelected(int value)
{
  int oldValue;
 
  if(myIsAndSelectedFlag)
    oldValue = AND;
  else
    oldValue = OR;
    
  // An equal value returns with no event, so reselecting the current operator is silent; for
  // example, setSelected(OR) while AND is selected clears the flag, fires a change from 0 to 1,
  // then selects the OR button.
  if(value!=oldValue)
  {
    if((value==AND)||(value==OR))
    {
      if(value==AND)
        myIsAndSelectedFlag = true;
      else
        myIsAndSelectedFlag = false;  
     
      firePropertyChange
      (
        getSelectionPropertyName(),
        oldValue,
        value
      );
      
      refreshUI();      
    }
  }
}
}
