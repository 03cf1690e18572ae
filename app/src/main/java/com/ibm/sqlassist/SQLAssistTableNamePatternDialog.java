package com.ibm.sqlassist;

import com.ibm.eNetwork.HOD.help.HelpListener;
import com.ibm.eNetwork.HOD.help.HelpSource;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

/**
 * Dialog for setting the TABLE_TYPE values and the table name pattern.
 * <p>
 */
public class SQLAssistTableNamePatternDialog extends JDialog implements java.awt.event.ActionListener, java.awt.event.WindowListener, java.awt.event.KeyListener, javax.swing.event.ListSelectionListener,HelpSource
{

	// The root content pane for this dialog
	private SQLAssistPanel resource;

	private JTextField values;
	private JButton okButton;
	private JButton cancelButton;
	private JButton helpButton;
	private String[] originalTable_Type;
	private String originalTableNamePattern;

	// List selection model
	public com.ibm.sqlassist.common.ToggleListSelectionModel listSelectionModel;
	private JPanel typesPanel;
	private java.util.Vector checkBoxes = new java.util.Vector();
	private HelpListener listener_;

	// Internal names used globally
	private String[] DBtypes =
	{ "ALIAS", "SYSTEM TABLE", "TABLE", "VIEW" };

	// Translated names used to display to the user
	private String[] TRtypes =
	{ com.ibm.sqlassist.common.SQLAssistStrings.getText(com.ibm.sqlassist.common.SQLAssistStrings.FilterTableTypeAlias), com.ibm.sqlassist.common.SQLAssistStrings.getText(com.ibm.sqlassist.common.SQLAssistStrings.FilterTableTypeSystemTable), com.ibm.sqlassist.common.SQLAssistStrings.getText(com.ibm.sqlassist.common.SQLAssistStrings.FilterTableTypeTable), com.ibm.sqlassist.common.SQLAssistStrings.getText(com.ibm.sqlassist.common.SQLAssistStrings.FilterTableTypeView) };

	private static final String copyright = "Licensed Materials -- Property of IBM\n" + "(c) Copyright International Business Machines Corporation, 1999.\n" + "All Rights Reserved.\n" + "" + "US Government Users Restricted Rights -\n" + "Use, duplication or disclosure restricted by\n" + "GSA ADP Schedule Contract with IBM Corp.";

/***********************************************************
 * Constructor.
 * @param source  the root content pane for the SQLAssist dialog or notebook panel
 */
public SQLAssistTableNamePatternDialog(SQLAssistPanel source)
{
	super(source.getFrame(), "", true);
	addHelpListener(com.ibm.eNetwork.HOD.common.Environment.createEnvironment());
	resource = source;
	// The current table types and name pattern are saved here so that Cancel can put them back.
	originalTable_Type = resource.getQuery().getTable_Type();
	originalTableNamePattern = resource.getQuery().getTableNamePattern();
	build();
}

/*****************************************************************************
 * Method called when an action event occurs
 */
public void actionPerformed(ActionEvent evt)
{
	// Every source other than the three buttons is a type check box, which only changes whether OK
	// is enabled.
	if (evt.getSource().equals(okButton))
	{
		processOkButton();
	}
	else if (evt.getSource().equals(cancelButton))
	{
		processCancelButton();
	}
	else if (evt.getSource().equals(helpButton))
		processHelpButton();
	else
		resetOkButton();    //Checkboxes
}
/*****************************************************************************
 * Method to build the dialog
 */
private void build()
{
	// Set the title for the dialog
	setTitle(com.ibm.sqlassist.common.SQLAssistStrings.getText(com.ibm.sqlassist.common.SQLAssistStrings.FilterTableTypesTitle));

	JPanel buttonPanel;
	JPanel panel;
	getContentPane().setLayout(new BorderLayout(0, 0));

	// Panel for the background
	panel = new JPanel();
	panel.setLayout(new BorderLayout(5, 5));

	// Text field for the table name pattern
	values = new JTextField(resource.getQuery().getTableNamePattern());
	// The caret is placed at the end of the existing pattern, with no text selected.
	values.setSelectionStart(values.getText().length());
	values.setSelectionEnd(values.getText().length());

	// Instruction text label
	JPanel instructionPanel = new JPanel();
	instructionPanel.setLayout(new BorderLayout());
	JLabel instructionLabel = new JLabel(com.ibm.sqlassist.common.SQLAssistStrings.getText(com.ibm.sqlassist.common.SQLAssistStrings.FilterTableTypesInstructions));
	instructionPanel.add(BorderLayout.NORTH, instructionLabel);

	// Add the text field to the instruction panel
	instructionPanel.add(BorderLayout.CENTER, values);
	panel.add(BorderLayout.NORTH, instructionPanel);

	// Associate the label with the text field
	instructionLabel.setLabelFor(values);
	values.getAccessibleContext().setAccessibleDescription(instructionLabel.getText());

	// Create the table type selection panel
	{
		// OK, cancel and help button panel
		buttonPanel = new JPanel();
		buttonPanel.setLayout(new GridLayout(1, 3, 10, 10));
		okButton = new JButton(com.ibm.sqlassist.common.SQLAssistStrings.getText(com.ibm.sqlassist.common.SQLAssistStrings.CommonOKButton));
		cancelButton = new JButton(com.ibm.sqlassist.common.SQLAssistStrings.getText(com.ibm.sqlassist.common.SQLAssistStrings.CommonCancelButton));
		helpButton = new JButton(com.ibm.sqlassist.common.SQLAssistStrings.getText(com.ibm.sqlassist.common.SQLAssistStrings.CommonHelpButton));
		okButton.getAccessibleContext().setAccessibleDescription(okButton.getText());
		cancelButton.getAccessibleContext().setAccessibleDescription(cancelButton.getText());
		helpButton.getAccessibleContext().setAccessibleDescription(helpButton.getText());
		buttonPanel.add(okButton);
		buttonPanel.add(cancelButton);
		buttonPanel.add(helpButton);
		JPanel southPanel = new JPanel();
		southPanel.setLayout(new BorderLayout());
		southPanel.add(BorderLayout.EAST, buttonPanel);

		JPanel labelPanel = new JPanel();
		labelPanel.setLayout(new BorderLayout(10, 10));

		// JPanel to contain the checkboxes for the table types
		typesPanel = new JPanel();
		typesPanel.setBackground(values.getBackground());

		// The check boxes must exist before resetOkButton, which reads them, and before the size
		// test below that decides whether the types area is shown.
		populateAvailableMappings(typesPanel);
		resetOkButton();

		if (checkBoxes.size() > 0)
		{
			JScrollPane scrollPanel = new JScrollPane(typesPanel);
			scrollPanel.setBorder(BorderFactory.createLoweredBevelBorder());
			// The scroll pane is sized to the panel plus 5 pixels in width and 10 in height, which
			// leaves room for the bevel border.
			scrollPanel.setPreferredSize(new java.awt.Dimension(typesPanel.getPreferredSize().width + 5, typesPanel.getPreferredSize().height + 10));
			labelPanel.add(BorderLayout.CENTER, scrollPanel);

			// Add the table type prompting label
			JLabel typesLabel = new JLabel(com.ibm.sqlassist.common.SQLAssistStrings.getText(com.ibm.sqlassist.common.SQLAssistStrings.FilterTableTypes));
			labelPanel.add(BorderLayout.NORTH, typesLabel);
			typesLabel.setLabelFor(scrollPanel);
		}
		labelPanel.add(BorderLayout.SOUTH, southPanel);
		panel.add(BorderLayout.CENTER, labelPanel);
	}
	getContentPane().add(BorderLayout.CENTER, panel);
	getContentPane().add(BorderLayout.NORTH, com.ibm.sqlassist.common.Utilities.spacer(10));
	getContentPane().add(BorderLayout.SOUTH, com.ibm.sqlassist.common.Utilities.spacer(10));
	getContentPane().add(BorderLayout.EAST, com.ibm.sqlassist.common.Utilities.spacer(10));
	getContentPane().add(BorderLayout.WEST, com.ibm.sqlassist.common.Utilities.spacer(10));
	this.setResizable(true);

	// Pack the components to determine appropriate sizes
	pack();

	// Establish tab order for the components
	setTabOrder();

	// Connect Listeners to underlying models
	okButton.addActionListener(this);
	cancelButton.addActionListener(this);
	helpButton.addActionListener(this);
	values.addKeyListener(this);
	okButton.addKeyListener(this);
	cancelButton.addKeyListener(this);
	addWindowListener(this);
}

/*****************************************************************************
 * Returns the help button
 */
public JButton getHelpButton()
{
	return helpButton;
}

/*****************************************************************************
 * Returns the cancel button
 */
public JButton getCancelButton()
{
	return cancelButton;
}

/*****************************************************************************
 * Returns the OK button
 */
public JButton getOkButton()
{
	return okButton;
}

/***********************************************************
 * Get the user visible name of the TABLE_TYPE token
 */
private String getTranslated(String dbName)
{
	for (int i = 0; i < DBtypes.length; i++)
	{
		// The match ignores case. A type with no known translation is shown under its database
		// name.
		if (dbName.equalsIgnoreCase(DBtypes[i]))
			return TRtypes[i];
	}
	return dbName;
}
/***********************************************************
 * Get the internal TABLE_TYPE token for a user visible name
 */
private String getUntranslated(String trName)
{
	for (int i = 0; i < DBtypes.length; i++)
	{
		// This is the reverse lookup, from display text back to database token. It depends on the
		// translated names being distinct, and unmatched text is returned unchanged.
		if (trName.equalsIgnoreCase(TRtypes[i]))
			return DBtypes[i];
	}
	return trName;
}
/*****************************************************************************
 * Invoked when a key has been pressed.
 */
public void keyPressed(KeyEvent evt)
{
	// Enter acts on OK only while OK is enabled, so the enabled rules also hold for the keyboard.
	// Enter on Cancel always cancels.
	if ((evt.getSource() == okButton) && evt.getKeyCode() == KeyEvent.VK_ENTER && okButton.isEnabled())
	{
		processOkButton();
	}
	else if ((evt.getSource() == cancelButton) && evt.getKeyCode() == KeyEvent.VK_ENTER)
	{
		processCancelButton();
	}
	else if (evt.getKeyCode() == KeyEvent.VK_ESCAPE && resource.getSupportEscapeCancelDialog())
	{
		processCancelButton();
	}
}

/*****************************************************************************
 * Invoked when a key has been released.
 */
public void keyReleased(KeyEvent evt)
{
	// The OK state is recomputed after each key, so it follows the text field as the user types.
	resetOkButton();
}

/**
 * Invoked when a key has been typed.
 */
public void keyTyped(KeyEvent evt)
{}

/**
 * Populate the panel with a check box for each table type
 * @param panel  the panel to hold the check boxes
 */
public void populateAvailableMappings(JPanel panel)
{
	JCheckBox item;

	// Get the list of current types
	String types = com.ibm.sqlassist.common.Utilities.arrayToString(resource.getQuery().getTable_Type());

	// Any failure, such as reading the database types, goes to the owning panel's handler. The
	// boxes added before the failure stay in the panel.
	try
	{
		// Add a check box for each table type of this database
		int size = resource.getQuery().getDatabase().getAllTable_Type().size();
		panel.setLayout(new GridLayout(size, 1));

		for (int i = 0; i < size; i++)
		{
			String name = (String) resource.getQuery().getDatabase().getAllTable_Type().elementAt(i);

			// A type is checked when the query has no types at all, so every box starts selected.
			// Otherwise it is checked when its name, wrapped in semicolons, occurs in the joined
			// type string.
			item = new JCheckBox(getTranslated(name));
			item.getAccessibleContext().setAccessibleDescription(item.getText());
			item.setBackground(values.getBackground());
			panel.add(item);
			checkBoxes.addElement(item);
			item.addActionListener(this);

			// If the type is in the list of selected types, then select this one
			if (types.equals("") || types.indexOf(";" + name + ";") > -1)
				item.setSelected(true);
		}
	}
	catch (Exception e)
	{
		resource.handleException(e);
	}
}

/*****************************************************************************
 * The user pressed the Help button
 */
private void processHelpButton()
{
	fireHelpEvent();
}

/*****************************************************************************
 * The user selected the cancel button
 */
private void processCancelButton()
{
	// Cancel restores the saved values. Closing the window through terminate does not restore
	// them.
	resource.getQuery().setTable_Type(originalTable_Type);
	resource.getQuery().setTableNamePattern(originalTableNamePattern);
	terminate();
}

/*****************************************************************************
 * Process the OK button
 */
private void processOkButton()
{
	// Get an array of the selected table_types
	int count = 0;
	// If no box is checked, selected stays null, and null is stored in both the query and the
	// database.
	String[] selected = null;
	java.util.Vector elements = new java.util.Vector(4, 4);
	int numBoxes = checkBoxes.size();
	for (int i = 0; i < numBoxes; i++)
	{
		JCheckBox item = (JCheckBox) checkBoxes.elementAt(i);
		if (item.isSelected())
		{
			elements.addElement(item.getText());
			count++;
		}
	}

	// Create an array of the selected dbnames
	if (count > 0)
	{
		selected = new String[count];
		for (int i = 0; i < count; i++)
		{
			// The check box labels hold translated text, so each one is mapped back to its
			// database token here.
			selected[i] = getUntranslated((String) elements.elementAt(i));
		}
	}

	// Set the model for the query
	resource.getQuery().setTable_Type(selected);

	// Set the type in the database model
	resource.getQuery().getDatabase().setTable_Type(selected);

	// Only set the pattern if one was entered
	if (!values.getText().equals(""))
		resource.getQuery().setTableNamePattern(values.getText());

	terminate();
}

/*****************************************************************************
 * Reset the enabled state of the OK button based on the number of selected
 * options.
 */
private void resetOkButton()
{
	boolean enabled = false;
	for (int i = 0; i < checkBoxes.size(); i++)
	{
		if (((JCheckBox) checkBoxes.elementAt(i)).isSelected())
		{
			enabled = true;
			break;
		}
	}
	// Having no type checked disables OK; an empty pattern does not.
	okButton.setEnabled(enabled);
}

/*****************************************************************************
 * Sets the value of the container's Help button instance variable.
 * @param newHelpButton	an instance of a JButton class
 */
public void setHelplButton(JButton newHelpButton)
{
	helpButton = newHelpButton;
}

/*****************************************************************************
 * Sets the value of the container's Cancel button instance variable.
 * @param newCancelButton	an instance of a JButton class
 */
public void setCancelButton(JButton newCancelButton)
{
	cancelButton = newCancelButton;
}

/*****************************************************************************
 * Sets the value of the container's OK button instance variable.
 * @param newOkButton	an instance of a JButton class
 */
public void setOkButton(JButton newOkButton)
{
	okButton = newOkButton;
}

/*****************************************************************************
 * Close the object
 */
public void terminate()
{
	setVisible(false);
	dispose();
}

/**
 * Value for the selection has changed.  Update the UI
 */
public void valueChanged(javax.swing.event.ListSelectionEvent e)
{
	resetOkButton();
}

/**
 * Window has been activated.
 */
public void windowActivated(java.awt.event.WindowEvent e)
{}

/** 
 * Window has been closed.
 */
public void windowClosed(java.awt.event.WindowEvent e)
{}

/**
 * Window has been closing.
 */
public void windowClosing(java.awt.event.WindowEvent e)
{
	// Force termination of the dialog
	terminate();
}

/**
 * WindowEvent has been deactivated
 */
public void windowDeactivated(java.awt.event.WindowEvent e)
{}

/**
 * WindowEvent has deiconified.
 */
public void windowDeiconified(java.awt.event.WindowEvent e)
{}

/**
 * WindowEvent has iconified.
 */
public void windowIconified(java.awt.event.WindowEvent e)
{}

/**
 * WindowEvent has been opened.
 */
public void windowOpened(java.awt.event.WindowEvent e)
{}

/***********************************************************
 * Set the tabing order among components
 */
private void setTabOrder()
{
	if (checkBoxes.size() > 0)
	{
		// Focus cycles from the text field through the check boxes to OK, Cancel and Help, then
		// back to the text field.
		values.setNextFocusableComponent((JCheckBox) checkBoxes.elementAt(0));
		((JCheckBox) checkBoxes.elementAt(checkBoxes.size() - 1)).setNextFocusableComponent(okButton);
	}
	else
	{
		// With no check boxes, the empty types panel stands in as the focus step between the field
		// and OK.
		values.setNextFocusableComponent(typesPanel);
		typesPanel.setNextFocusableComponent(okButton);
	}
	okButton.setNextFocusableComponent(cancelButton);
	cancelButton.setNextFocusableComponent(helpButton);
	helpButton.setNextFocusableComponent(values);
}

/**
* This method sends an event to fire the HelpListener to show the help for this context
*/
public void fireHelpEvent()
{
	// With no listener, a help request does nothing.
	if (listener_ == null)
		return;

	listener_.helpRequest(new com.ibm.eNetwork.HOD.help.HelpEvent(this, getHelpContext()));
}

/**
* Returns the HelpContext for this  
*/
public int getHelpContext()
{
	return 0;
}

/**
* Tells the control to add a HelpListener to the current list of listeners.
*/
public void addHelpListener(HelpListener listener)
{
	// Only one help listener is kept, and adding another replaces it.
	listener_ = listener;
}

/**
* Tells the control to remove a HelpListener from the current list of listeners.
*/
public void removeHelpListener(HelpListener listener)
{
	// The listener is cleared only when the same instance is passed in.
	if (listener_ == listener)
	{
		listener_ = null;
	}
}

}
