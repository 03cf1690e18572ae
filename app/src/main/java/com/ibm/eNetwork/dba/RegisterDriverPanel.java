/*
 * Lets the user register and remove JDBC drivers, kept as a private Properties table that maps
 * driver class name to description and is shown in a two-column listbox. The constructor clones
 * the supplied table, lays out an entry group and a list group with GridBagLayout, fills the list,
 * then registers the panel as listener on the buttons, text fields and list. Every text or
 * selection change re-runs enableButtons, while add and remove edit the table and rebuild the
 * whole list through populateList. Each change is also forwarded to the DefaultLoginPanel once
 * setDefaultLoginPanel has supplied one.
 */
package com.ibm.eNetwork.dba;

import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.HOD.common.gui.HLabel;
import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.eNetwork.HOD.common.gui.HSystemColor;
import com.ibm.eNetwork.HOD.common.gui.HTextField;
import com.ibm.extend.awt.GroupBox;
import com.ibm.webrunner.util.SelectionSorter;
import com.ibm.webrunner.widget.ListboxColumn;
import com.ibm.webrunner.widget.MultiColumnListbox;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.util.Enumeration;
import java.util.EventObject;
import java.util.Properties;

/**
 * register driver panel.
 * this panel is used within database options panel.
 */
public class RegisterDriverPanel extends OptionsPanel implements ActionListener, KeyListener, TextListener, ItemListener
{
  private GroupBox      drvGroup;
	private HLabel        descLabel;
	private HTextField    descTextField;
	private HLabel        nameLabel;
	private HTextField    nameTextField;
  private HButton       addButton;
  private GroupBox      listGroup;
  private MultiColumnListbox    driverList;
  private HButton       removeButton;
  /**
   * Keyed by driver class name with the description as value, so registering a class name already
   * present replaces its description instead of adding a second row.
   */
  private Properties    drivers;
  private Environment   env;
  /**
   * Stays null until setDefaultLoginPanel is called; processAdd and the remove branch test for
   * null before forwarding changes.
   */
  private DefaultLoginPanel  userOptions;

	/**
	 * Create a new SubPanel and init this panel with the supplied properties.
	 *@param userProp Properties colletion of registered drivers
	 *@param env Environment holding resource bundles.
	 */
	public RegisterDriverPanel(Properties userProp, Environment env)
	{
		this.env = env;
		// Cloning keeps edits made in this panel off the caller's Properties object; callers read
		// the result back through getProperties.
		drivers = (Properties)userProp.clone();

		// Create GroupBox
		drvGroup = new GroupBox(env.getMessage("dba","REGISTER_DRIVER"));

    descLabel = new HLabel(env.getMessage("dba","DRIVER_DESCRIPTION"));
    descLabel.setAccessDesc(env.getMessage("dba","DRIVER_DESCRIPTION_DESC"));
		descTextField = new HTextField();
    descLabel.createAssociation(descTextField);

	  nameLabel = new HLabel(env.getMessage("dba","CLASS_NAME"));
	  nameLabel.setAccessDesc(env.getMessage("dba","CLASS_NAME_DESC"));
		nameTextField = new HTextField();
	  nameLabel.createAssociation(nameTextField);
	  
	  addButton = new HButton(env.getMessage("dba","REGISTER_DRIVER_BUTTON"));
	  addButton.setAccessDesc(env.getMessage("dba","REGISTER_DRIVER_BUTTON_DESC"));
	  
	  listGroup = new GroupBox(env.getMessage("dba","REGISTERED_DRIVERS"));
	  driverList = new MultiColumnListbox();
	  driverList.setPreferredSize(new Dimension(400,170));
	  // specific set up for the driver list for registered JDBC drivers
	  driverList.noScrollbarsFocus();
	  driverList.setContinuousDrag(true);
	  driverList.setHorizontalScrollbarVisible(true);
	  driverList.setHorizontalSeparatorVisible(false);
	  driverList.setVerticalScrollbarVisible(true);
	  driverList.setVerticalSeparatorVisible(false);
	  driverList.setCaptionBarBackground(HSystemColor.control);
	  driverList.setCaptionBarForeground(HSystemColor.controlText);
	  driverList.setSeparatorColor(HSystemColor.textText);
	  driverList.setSelectionBackground(HSystemColor.textHighlight);
	  driverList.setSelectionForeground(HSystemColor.textHighlightText);
	  driverList.setBackground(HSystemColor.window);
	  driverList.setForeground(HSystemColor.windowText);
	  // Multiple selection lets one remove act on several rows, which performAction handles by
	  // walking getSelectedIndexes.
	  driverList.setMultipleSelections(true);
	  
	  // set names and widths for all columns in list
	  String[] columnInfo = new String[2];
	  columnInfo[0] = env.getMessage("dba","DESCRIPTION");
	  columnInfo[1] = env.getMessage("dba","CLASS_NAME_NOCOLON");
	  String[] columnWidths = new String[2];
	  columnWidths[0] = "200";
	  columnWidths[1] = "200";

	  driverList.setTitleAndWidths(columnInfo, columnWidths);

	  // Create a SelectionSorter on the ListboxColumn that will be sorted
	  ListboxColumn ix = driverList.getColumnInfo(0);
    ix.setWidth(200);
	  // Each column gets its own sorter, so either column can be used to order the rows.
	  ix.setSorter(new SelectionSorter());

	  ix = driverList.getColumnInfo(1);
    ix.setWidth(200);
	  ix.setSorter(new SelectionSorter());

	  removeButton = new HButton(env.getMessage("dba","REMOVE"));
	  removeButton.setAccessDesc(env.getMessage("dba","REMOVE_DESC"));
	  
		Container drvContainer = new HPanel();
		drvContainer.setLayout(new GridBagLayout());
		
		GridBagConstraints gridBag	 = new GridBagConstraints();
		gridBag.insets       		 = new Insets(2,5,2,5);
		gridBag.gridwidth			   = GridBagConstraints.REMAINDER;
		gridBag.fill           = GridBagConstraints.BOTH;
		gridBag.weightx			   = 1;
		gridBag.weighty		     = 1;
		gridBag.insets.bottom	 = 10;
		gridBag.anchor            = GridBagConstraints.WEST;

	  gridBag.weightx	= 0;
    gridBag.fill			= GridBagConstraints.NONE;
		gridBag.gridwidth       = 1;
    // The first row gets a top inset of 10; the name row below resets it to 0 and keeps a bottom
    // inset of 10.
    gridBag.insets.top = 10;
    gridBag.insets.left = 10;
		drvContainer.add(descLabel,gridBag);
    gridBag.weightx 		= 1;
    gridBag.fill        = GridBagConstraints.HORIZONTAL;
	  gridBag.gridwidth       = GridBagConstraints.REMAINDER;
    gridBag.insets.left = 30;
		drvContainer.add(descTextField,gridBag);

    gridBag.weightx	= 0;
    gridBag.fill			= GridBagConstraints.NONE;
		gridBag.gridwidth       = 1;
    gridBag.insets.top = 0;
		gridBag.insets.bottom = 10;
    gridBag.insets.left = 10;
		drvContainer.add(nameLabel,gridBag);
    gridBag.weightx 		= 1;
    gridBag.fill        = GridBagConstraints.HORIZONTAL;
	  gridBag.gridwidth       = GridBagConstraints.REMAINDER;
    gridBag.insets.left = 30;
		drvContainer.add(nameTextField,gridBag);

    gridBag.ipady		= 0;
    gridBag.weighty	= 1;  

    gridBag.insets    = new Insets(10,0,0,0);
    gridBag.fill	    = GridBagConstraints.NONE;
    gridBag.anchor    = GridBagConstraints.SOUTHEAST;
    gridBag.insets.right = 10;
    // The add button goes in column 1, row 2, under the name text field, anchored to the
    // south-east corner of its cell.
    gridBag.gridx     = 1;
    gridBag.gridwidth = 1;
    gridBag.gridy     = 2;
		drvContainer.add(addButton,gridBag);

		drvGroup.setLayout(new BorderLayout(10,10));
		drvGroup.add("Center",drvContainer);
		
		Container listContainer = new HPanel(new GridBagLayout());

    GridBagConstraints listGridbag = new GridBagConstraints();
    listGridbag.insets   	= new Insets(2,5,2,5);
    listGridbag.weightx	= 1;
    listGridbag.weighty	= 1;  
    listGridbag.anchor  = GridBagConstraints.WEST;
    listGridbag.weightx	= 2;
    listGridbag.fill		= GridBagConstraints.HORIZONTAL;
    listGridbag.gridx   = 0;
    listGridbag.gridy		= 0;
    // The list spans three rows and all columns but the last; the remove button sits in the cell
    // to its right, anchored to the top.
    listGridbag.gridwidth    = GridBagConstraints.RELATIVE;
    listGridbag.gridheight   = 3;
    listContainer.add(driverList, listGridbag);

    listGridbag.weightx	= 0;
    listGridbag.fill			= GridBagConstraints.NONE;
    listGridbag.gridwidth      = 1;
    listGridbag.gridheight     = 1;
    listGridbag.gridx          = 4;
    listGridbag.gridy		      = 0;
    listGridbag.insets.top     = 10;
    
    listGridbag.anchor  = GridBagConstraints.NORTHEAST;
		listContainer.add(removeButton,listGridbag);

		listGroup.setLayout(new BorderLayout(10,10));
		listGroup.add("Center",listContainer);

		// Populate Main Container
		Container pnlMain = new HPanel();
	  pnlMain.setLayout(new BorderLayout(10,10));
	  pnlMain.add("North",drvGroup);
	  pnlMain.add("Center",listGroup);

		setLayout(new BorderLayout());
	  // Empty labels on the four edges act as margins around the main container.
	  add("North", new HLabel());
	  add("West", new HLabel());
	  add("East", new HLabel());
	  add("South", new HLabel());
    add("Center",pnlMain);

    // Rows are built before the listeners are attached; enableButtons then sets the starting
    // state, and add starts disabled because both fields are empty.
    populateList();
    
    // set listeners
    addButton.addActionListener(this);
    removeButton.addActionListener(this);
    addButton.addKeyListener(this);
    removeButton.addKeyListener(this);
    descTextField.addTextListener(this);
    nameTextField.addTextListener(this);
    descTextField.addKeyListener(this);
    nameTextField.addKeyListener(this);
    driverList.addItemListener(this);
    
    enableButtons();
	}

  /**
   * method to reset button active status.
   */
  private void enableButtons()
  {
    // Remove needs at least one selected row; add needs text in both fields. keyPressed repeats
    // the add test because the Enter key bypasses the button's enabled state.
    if (driverList.getSelectedIndex() >= 0)
      removeButton.setEnabled(true);
    else
      removeButton.setEnabled(false);

    if (descTextField.getText().length() > 0 && 
        nameTextField.getText().length() > 0)
      addButton.setEnabled(true);
    else
      addButton.setEnabled(false);
  }
  
  /**
   * populate drivers to list.
   */
  private void populateList()
  {
	  driverList.removeAllRows();
	  
	  // Rows follow the table's key enumeration order, not a sorted order.
	  Enumeration names = drivers.keys();
	  String[] row = new String[2];
	  
	  while (names.hasMoreElements())
	  {
      // Column 1 holds the class name (the table key) and column 0 the description; the remove
      // code reads row[1] as the key, so this order must match.
      row[1] = (String) names.nextElement();
	    row[0] = drivers.getProperty(row[1],"");
	    driverList.addRow(row);
	  }
  }
  
	/**
	 * Get all the prefrences managed by this panel.
	 *@return Object containing the changes in this panel.
	 */
	public Properties getProperties()
	{
		// Returns the live table rather than a copy, so later edits in this panel remain visible
		// to the caller.
		return drivers;
	}

	/**
	 * Restore values for all fields to the values
	 * supplied in the hashtable.
	 */
	public void restoreProperties(Properties props)
	{
	  // Replaces the working table with a clone of the given one, rebuilds the list and resets
	  // both buttons to match.
	  drivers = (Properties)props.clone();
	  populateList();
	  enableButtons();
	}

  /**
   * process add event.
   */
  private void processAdd()
  {
  	// Copy all settings from the gui interface
  	String desc  = descTextField.getText();
  	String clazz = nameTextField.getText();
  		
  	// put overwrites the description when the class name is already registered, so the rebuilt
  	// list never shows two rows for one class.
  	drivers.put(clazz,desc);
    populateList();
    // Clearing the fields and returning focus to the description field readies the panel for the
    // next entry.
    descTextField.setText("");
    nameTextField.setText("");
    enableButtons();
    descTextField.requestFocus();

    // The login panel is told only after the local table and list are updated.
    if (userOptions != null)
      userOptions.registerDriver(desc,clazz);
  }
  
  /**
   * process add and remove events.
   */
  private void performAction(EventObject evt)
  {
    if (evt.getSource() == addButton)
      processAdd();
    else if (evt.getSource() == removeButton)
    {
      // The selected indexes are read before populateList rebuilds the list, because each row is
      // looked up by its old index.
      int[] idx = driverList.getSelectedIndexes();
      int len = idx.length;
      
      for (int i = 0; i < len; i++)
      {
        Object[] row = driverList.getRow(idx[i]);
        String clazz = (String) row[1];
        // The description is fetched before removal so that unregisterDriver receives both
        // description and class name.
        String desc = (String) drivers.get(clazz);
        drivers.remove(clazz);
        if (userOptions != null)
          userOptions.unregisterDriver(desc,clazz);
      }
      populateList();
      
      // make next to the last selected one as sellected
      int next = idx[len-1] - idx.length;
      // The new index is the last selected index minus the number removed. For example, removing
      // rows 2 and 5 gives 3, and removing rows 0 and 1 gives -1, which is clamped to 0.
      if (next < 0)
        next = 0;
      // Selection is skipped when every row has been removed, since there is nothing left to
      // select.
      if (driverList.getRowCount() > 0)
        driverList.selectRow(next);
      
      enableButtons();
    }
  }

  /**
   * action event handler.
   */
  public void actionPerformed(ActionEvent evt)
  {
    // Button clicks and Enter on a focused button share performAction, which picks the branch by
    // event source.
    performAction(evt);
  }

  /**
   * key event handler.
   */  
  public void keyPressed(KeyEvent evt)
  {
    // Only Enter is handled. On a text field it adds only when both fields are filled; on the
    // buttons it goes to performAction, which ignores any other source.
    if (evt.getKeyCode() == KeyEvent.VK_ENTER)
    {
      // Enter typed in text fields means add button hit
      if (evt.getSource() == descTextField || evt.getSource() == nameTextField)
      {
        if (descTextField.getText().length() > 0 && 
            nameTextField.getText().length() > 0)
          processAdd();
      }
      else // other events handled in action handler
        performAction(evt);
    }
  }
  public void keyReleased(KeyEvent evt)
  {
  }
  public void keyTyped(KeyEvent evt)
  {
  }
  
  /**
   * text event handler.
   */
  public void textValueChanged(TextEvent evt)
  {
    // Each edit in either text field re-checks whether add should be enabled.
    enableButtons();
  }
  
  /**
   * item event handler.
   */
  public void itemStateChanged(ItemEvent evt)
  {
    // Each selection change in the list re-checks whether remove should be enabled.
    enableButtons();
  }

  /**
   * set DefaultLoginPanel to set it aware of driver changes.
   */  
  void setDefaultLoginPanel(DefaultLoginPanel panel)
  {
    // Package-private; the options dialog code in this package links the two panels so the login
    // panel learns of driver changes.
    userOptions = panel;
  }
}
