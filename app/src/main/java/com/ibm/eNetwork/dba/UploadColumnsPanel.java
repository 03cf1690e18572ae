package com.ibm.eNetwork.dba;

import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.HOD.common.gui.HLabel;
import com.ibm.eNetwork.HOD.common.gui.HList;
import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.sqlassist.SQLAssistPanel;
import com.ibm.sqlassist.common.ColumnObject;
import com.ibm.sqlassist.common.DatabaseObject;
import com.ibm.sqlassist.common.JPanelComponent;
import com.ibm.sqlassist.common.SQLAssistPropertiesObject;
import com.ibm.sqlassist.common.TableObject;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 *  This panel is used for displaying the columns selections
 *  available for the selected columns for Upload
 */
public class UploadColumnsPanel extends SQLAssistTabPanel
                                 implements ActionListener, ItemListener, KeyListener
{
/**
   *  @param  panelResource SQL Assist panel
   *  @param  envr Environment
   */
   public UploadColumnsPanel(SQLAssistPanel panelResource, Environment envr, UserProperties up, String PanelName, int[] abc) throws ProfileException {
     super(panelResource, envr, up, PanelName, abc);
     // The layout is built here rather than in build(), which is empty, presumably so the field
     // initializers below have already run.
     myBuild();
   }

   
 public void build() {
 }

/**
  * Display the gui
  */
	private void myBuild()
	{
      // Set up the buttons.
      
      addButton.setLabel(">");
      addButton.setAccessName(env.getMessage("dba", "Add_Button"));
      addButton.setAccessDesc(env.getMessage("dba", "Add_Button_DESC"));

      removeButton.setLabel("<");
      removeButton.setAccessName(env.getMessage("dba", "Remove_Button"));
      removeButton.setAccessDesc(env.getMessage("dba", "Remove_Button_DESC"));

      selectAllButton.setLabel(">>");
      selectAllButton.setAccessName(env.getMessage("dba", "SelectAll_Button"));
      selectAllButton.setAccessDesc(env.getMessage("dba", "SelectAll_Button_DESC"));
      
      unselectAllButton.setLabel("<<");
      unselectAllButton.setAccessName(env.getMessage("dba", "UnselectAll_Button"));
      unselectAllButton.setAccessDesc(env.getMessage("dba", "UnselectAll_Button_DESC"));



      // Add the available columns list
      JPanelComponent availableColsPanel = new JPanelComponent(env.getMessage("dba", "AVAILABLE_COLUMNS") );
      
      availableColsPanel.getLabel().getAccessibleContext().setAccessibleDescription(env.getMessage("dba", "AVAILABLE_COLUMNS_DESC"));
      // Linking each label to the inner list object lets assistive technology announce the list by
      // its caption.
      availableColsPanel.getLabel().setLabelFor(availableList.getListObject());
      availableColsPanel.add("Center", availableList);

      // Add the Add|Remove|Select|Unselect buttonlist
      Container buttons = new HPanel();
      buttons.setLayout( new GridLayout(4, 1, 10,10) );
      buttons.add(addButton);
      buttons.add(removeButton);
      buttons.add(selectAllButton);
      buttons.add(unselectAllButton);
      
      Container buttonsOuter = new HPanel();
      buttonsOuter.setLayout( new BorderLayout(5,5) );
      buttonsOuter.add("Center", buttons);
      buttonsOuter.add("North", new HLabel());
      buttonsOuter.add("South", new HLabel());
      buttonsOuter.add("East", new HLabel());
      buttonsOuter.add("West", new HLabel());
      
      JPanelComponent selectedColsPanel = new JPanelComponent(env.getMessage("dba", "SELCTED_COLUMNS"));
      selectedColsPanel.getLabel().getAccessibleContext().setAccessibleDescription(env.getMessage("dba", "SELCTED_COLUMNS_DESC"));
      selectedColsPanel.getLabel().setLabelFor(selectedList.getListObject());
      selectedColsPanel.add("Center", selectedList);


      Container availablePanel = new HPanel();
      GridBagLayout gbl = new GridBagLayout();
      availablePanel.setLayout(gbl);
      GridBagConstraints gbc = new GridBagConstraints();
      gbc.fill = GridBagConstraints.BOTH;
      gbc.weightx = 1.0;
      gbc.weighty = 1.0;
      gbc.insets = new Insets(2, 2, 5, 2); 
      // Add the available columns panel to the left.
      availablePanel.add(availableColsPanel);
      gbl.setConstraints(availableColsPanel, gbc);
     
      // Add the add\remove buttonlist Panel
      gbc.gridwidth = GridBagConstraints.RELATIVE;
      gbc.weighty = 0;
      gbc.weightx = 0;
      gbc.fill = GridBagConstraints.NONE;
      availablePanel.add(buttonsOuter); 
      gbl.setConstraints(buttonsOuter, gbc);
     
      // Add the Selected columns to the right.
      gbc.gridwidth = GridBagConstraints.REMAINDER;
      gbc.weighty = 1;
      gbc.weightx = 1;
      gbc.fill = GridBagConstraints.BOTH;
      availablePanel.add(selectedColsPanel);
      gbl.setConstraints(selectedColsPanel, gbc);

      Container availableColsList = new HPanel();
      availableColsList.setLayout( new BorderLayout(5,5) );
      availableColsList.add("Center",availablePanel); 

      Container outerPanel = new HPanel();
      outerPanel.setLayout( new BorderLayout(10,10) );
      outerPanel.add("North", new HLabel( env.getMessage("dba", "SELECT_KEY_COLUMNS") ));
      outerPanel.add("Center", availableColsList);
      outerPanel.add("South", new HLabel());

      setLayout(new BorderLayout(20,20));
      add("North", new HLabel());
      add("Center", outerPanel);
      add("South", buildStatusbarPanel());
      add("East", new HLabel());
      add("West", new HLabel());

      // Set up listeners
      availableList.addItemListener(this);
      selectedList.addItemListener(this);
	  addButton.addActionListener(this);
      removeButton.addActionListener(this);
      selectAllButton.addActionListener(this);
      unselectAllButton.addActionListener(this);   
  
      availableList.addKeyListener(this);
      selectedList.addKeyListener(this);
      addButton.addKeyListener(this);
      removeButton.addKeyListener(this);
      selectAllButton.addKeyListener(this);
      unselectAllButton.addKeyListener(this);   
      
      //  Set focus order
      availableList.getListObject().setNextFocusableComponent(addButton);
      addButton.setNextFocusableComponent(removeButton);
      removeButton.setNextFocusableComponent(selectAllButton);
      selectAllButton.setNextFocusableComponent(unselectAllButton);
      unselectAllButton.setNextFocusableComponent(selectedList.getListObject());
      // The focus chain runs available list, the four buttons, the selected list, then the status
      // bar.
      selectedList.getListObject().setNextFocusableComponent(getStatusbar());
      
      // Load the stored column lists
      getProperties();
	}



    /**
    *  Whenever this panel becomes visible, this method
    *  should be called to refresh the information in this
    *  panel
    */
    public void refresh() 
    {
     
	// Lists are repopulated only while the key columns tab is the notebook's current page, so this
	// tab's refresh does no work while another tab is showing.
	if (resource.getNotebook().getCurrentTitle().equals(env.getMessage("dba","KEY_COLUMNS"))) 
	{
  	    populateAvailableColumnsList();
	    refreshButtons();
            updateStatusBar();
	}
    }
    

   /**
    *  When this tab is navigated to, refresh the panel
    */
    public void gainedFocus()
    {
      refresh();
    }

   public void reset()
   {
	// If there was a system error and a reset occurs, then
	// let's reload the previous item profile data.
	getProperties();

   }

  /**
    *  Sets the message in the status line of the notebook
    */
    public void updateStatusBar()
    {
      // Validate that we have at least one column selected
      //
	if (isKeyColumnsSelected())
	{
        	// Calling setStatus with no argument clears the missing-key-columns message.
        	resource.getNotebook().setStatus();
	}
      else
        	resource.getNotebook().setStatus( env.getMessage("dba", "KEY_COULUMNS_MISSING") );
    }


	public boolean isKeyColumnsSelected()
	{
		// At least one key column must be selected; the status bar reports this when it is
		// missing.
		if (selectedList.getItemCount() > 0 )
			return true;
		else
			return false;
	}

   /**
     *  Enables and disables the buttons according to the
     *  contents and selections of the lists.
     */
     private void refreshButtons()
     {
         if (availableList.getSelectedIndexes().length> 0)
             addButton.setEnabled(true);
         else
             addButton.setEnabled(false);

         if(selectedList.getSelectedIndexes().length > 0)
             removeButton.setEnabled(true);
         else
             removeButton.setEnabled(false);

         if(availableList.getItemCount() > 0)
             selectAllButton.setEnabled(true);
         else
             selectAllButton.setEnabled(false);

         if (selectedList.getItemCount() > 0)
             unselectAllButton.setEnabled(true);
         else
             unselectAllButton.setEnabled(false);
     }


   /**
    *  Common method to handle an action that is performed on a button
    *  or on a component by pressing Enter.
    */
    private void performAction( AWTEvent ev )
    {
      if (ev.getSource().equals(addButton)) {
        populateAddList();
      }
      else if (ev.getSource().equals(removeButton)) {
         populateRemoveList();
      }
      else if (ev.getSource().equals(selectAllButton)) {
         processSelect(true);
      }
      else if (ev.getSource().equals(unselectAllButton)) {
          processSelect(false);
      }

      refreshButtons();

      // Focus moves off a button that this action may have just disabled: to unselect-all when
      // nothing is left to add, and to select-all when nothing is selected.
      if (availableList.getItemCount() == 0)
        unselectAllButton.requestFocus();

      if (selectedList.getItemCount() == 0)
        selectAllButton.requestFocus();

        updateStatusBar();
    }


   /**
    * Handle Button Push events.
    */
    public void actionPerformed(ActionEvent ae) {
      performAction(ae);
    }



  public void itemStateChanged(ItemEvent e) {
    refreshButtons();
    updateStatusBar();
   }



   /**
    *  Called when any key is pressed
    *
    *  @param  evt KeyEvent
    */
     public void keyPressed(KeyEvent evt)
     {
       // Enter on a list or button acts like a click; performAction does nothing but refresh when
       // the source is not one of the four buttons.
       if (evt.getKeyCode() == KeyEvent.VK_ENTER)
       {
         performAction(evt);
       }

     }


  /**
    *  Called when any key is released
    *
    *  @param  evt KeyEvent
    */
     public void keyReleased(KeyEvent evt)
     {
	// The lists' selection can change by keyboard without a click, so buttons and status are
	// recomputed on every key release.
	refreshButtons();
        updateStatusBar();
     }


   /**
    * Key typed events are ignored.
    */
    public void keyTyped(KeyEvent keyev) {}

    
    /**
     * Populates the available columns list
     */
    private void populateAvailableColumnsList()
	{
		boolean newTable = true;
		String[] tmpTables = resource.getQuery().getSelectedDatabaseTables();

		// With no table selected, both lists and the column table are cleared and the remembered
		// table name is dropped, so picking the same table later reloads its columns.
		if (tmpTables == null || tmpTables.length <= 0)
		{
			// Clear up the list
			columnNames.clear();
			availableList.removeAll();
			selectedList.removeAll();
            
			selectedTableName = null;			
			return;
		}

		// There should be only one table to display columns for...
		if (selectedTableName != null)
		{
			// Only the first selected table is used; a change of table discards all prior column
			// choices, while the same table keeps the current selection.
			newTable = !tmpTables[0].equals(selectedTableName);
		}

		if (!newTable)
		{
			return;
		}
		
		// Remove previous column names
		selectedTableName = tmpTables[0];
		columnNames.clear();
		availableList.removeAll();
		selectedList.removeAll();
		
		// Get the TableObject for the selected tables
		DatabaseObject db = resource.getQuery().getDatabase();
		if (db == null)
		{
				return;
		}
		TableObject  tbl = db.getTable(selectedTableName);
		if (tbl == null)
		{
			return;
		}
		
		// Add the columns for the selected table to the available list
		// and also add it to the hashtable
		addColumnsToAvailableList(tbl);

		// Check for Primary key columns
		try
		{
			// First determine if the table has a schema name.
			int i = selectedTableName.indexOf(".");
			String tname = selectedTableName;
			if (i > 0)
			{
				tname = selectedTableName.substring(i+1);
			}

   		DatabaseMetaData dbmd = db.getConnection().getMetaData();
			// getPrimaryKeys takes the bare table name, so any schema prefix is stripped above,
			// and the schema comes from the TableObject. For example, "SCHEMA1.ORDERS" becomes
			// "ORDERS".
			ResultSet rs = dbmd.getPrimaryKeys(null, tbl.getSchema(), tname);
			while (rs.next())
			{
		    	// Column 4 of the getPrimaryKeys result is COLUMN_NAME; each primary key column is
		    	// marked as selected by default.
		    	columnNames.put(rs.getString(4), "true"); 	
			}

			// Any failure while reading primary keys is swallowed, and the lists stay as
			// addColumnsToAvailableList filled them, with every column available.
			refreshColumns();
		}
		catch(Exception e) 
	 	{
		}
	}

	/**
	 * Adds the column names in the given table to the available
	 * list.
	 */
	private void addColumnsToAvailableList(TableObject tbl)
	{
		Vector columnList = tbl.getColumns();
		
		String cname = "";
		for (int i = 0; i < columnList.size(); i++)
		{
			cname = ((ColumnObject) columnList.elementAt(i)).getName();
			availableList.add(cname);
			// Putting the name again overwrites the entry, so a column name that appears twice
			// shows twice in the list but only once after refreshColumns.
			columnNames.put(cname, "false");
		}
	}


    /**
     * Populates the add list
     */
	public void populateAddList()
	{
		String[] pos = availableList.getSelectedItems();
		for (int i = pos.length-1; i >  -1 ; i--)
		{			
			columnNames.put(pos[i], "true");
		}

		refreshColumns();
	}

    /**
     * Populates the remove list
     */
    private void populateRemoveList()
	{
		String[] pos = selectedList.getSelectedItems();
		for (int i = pos.length-1; i >  -1 ; i--)
		{			
			columnNames.put(pos[i], "false");
		}

		refreshColumns();
	}


	/**
	 * Rebuilds both lists from the column name table.
	 */
	private void refreshColumns()
	{
		availableList.removeAll();
		selectedList.removeAll();
		
		// Both lists are rebuilt from the Hashtable, so their order follows hashtable enumeration,
		// not the table's column order or the order in which columns were added.
		Enumeration keys = columnNames.keys();

		String key = "";
		while( keys.hasMoreElements() ) 
		{
			key = (String) keys.nextElement();
			
			// The values are the strings "true" and "false", not Booleans; any other value places
			// the column in the available list.
			if (((String) columnNames.get(key)).equals("true"))
			{
				selectedList.add(key);
			}
			else
			{
				availableList.add(key);
			}
		}

	}



  /**
   * Both lists are fully selected first, whatever the flag, so that populateAddList or
   * populateRemoveList then moves every item across.
   */
  private void processSelect( boolean flag ) {

    processSelect( availableList, true );
    processSelect( selectedList, true );


    if (flag)
      populateAddList();
    else
      populateRemoveList();
  }

  /**
   * Only items whose selection state differs from the flag are toggled; items already in the
   * wanted state are left alone.
   */
  private void processSelect( HList list, boolean flag ) {
    for( int i=0; i<list.getItemCount(); i++ )
      if( flag != list.isIndexSelected(i) )
        if( flag )
          list.select( i );
        else
          list.deselect( i );
  }

   /**
    *  Used to retrieve the selected columns from the list for the
    *  create statement
    *  @return String array of the selected columns
    *
    */
    public String[] getSelectedColumns()
     {
       // The columns come back in the selected list's current order, which is hashtable order
       // after any add or remove.
       String[] items = selectedList.getItems();
       return items;
     }


   /**
     *  Method used to store properties of the SQL Assist applet.
     */
     synchronized public void putProperties()
     {
	int i;
	String[] strg = new String[1];
	SQLAssistPropertiesObject p = resource.getProperties();

	// Save available list table selection
	int cnt1 = availableList.getItemCount();
	// The counts are stored as decimal strings. getProperties reads exactly that many indexed
	// names back, so a count and its names must be saved together.
	p.put( "UploadAvailableKeyColumns", cnt1+"" );
	if( cnt1 > 0 ){
		String[] nms1 = availableList.getItems();
		for( i=0; i<cnt1; i++ )
		{
  			// The index fills the {0} placeholder of the name pattern, giving keys such as
  			// UploadAvailableKeyColumnName_0, _1 and so on.
  			strg[0] = i+"";
  			putProperty( AVAILABLE_COLUMN_NAME, nms1[i], strg, p );
		}
	}

	// Save selected list table selection
	int cnt2 = selectedList.getItemCount();
	p.put( "UploadSelectedKeyColumns", cnt2+"" );
	if( cnt2 > 0 ){
		String[] nms2 = selectedList.getItems();
		for( i=0; i<cnt2; i++ )
		{
  			strg[0] = i+"";
  			putProperty( SELECTED_COLUMN_NAME, nms2[i], strg, p );
		}
	}

	// The table name is saved only when it is non-empty, so a property stored earlier is never
	// cleared here.
	if (selectedTableName != null && selectedTableName.length() > 0)
		p.put("UploadTableName", selectedTableName);
     }


/**
     *  Method used to retrieve properties from the SQL Assist applet
     */
    synchronized public void getProperties() 
    {
      	// Everything is cleared first so a reset replaces the lists rather than adding to them.
      	columnNames.clear();
      	availableList.removeAll();
      	selectedList.removeAll();

	int i;
	int cnt = 0;
	String name;
	String[] strg = new String[1];
	SQLAssistPropertiesObject p = resource.getProperties();

	try {
		// A missing or unparsable count leaves cnt at 0, which restores an empty list.
		cnt = Integer.parseInt( p.getProperty("UploadAvailableKeyColumns") );
	} catch( Exception ex ) {}
	    
	for( i=0; i<cnt; i++ )
	{
  		strg[0] = i+"";
          	name = getProperty(AVAILABLE_COLUMN_NAME, "", strg, p );
		availableList.add( name );
		columnNames.put(name,"false");
	}

	cnt = 0;
	try {
        	cnt = Integer.parseInt( p.getProperty("UploadSelectedKeyColumns") );
	} catch( Exception ex ) {}
		
	for( i=0; i<cnt; i++ )
	{
  		strg[0] = i+"";
          	name = getProperty( SELECTED_COLUMN_NAME, "", strg, p );
		selectedList.add( name );
	    	columnNames.put(name,"true");
	}

	// Get the property stored for table name
	selectedTableName = p.getProperty("UploadTableName");
     }


    //================== Properties ==================
    
    // Properties names
    public static final String AVAILABLE_COLUMN_NAME = "UploadAvailableKeyColumnName_{0}"; 
    public static final String SELECTED_COLUMN_NAME = "UploadSelectedKeyColumnName_{0}"; 
    
     
  //================== Instance variables ==================
    private HList  availableList = new HList(5, true);
    private HList  selectedList = new HList(5, true);
    private HButton addButton = new HButton();
    private HButton removeButton = new HButton();
    private HButton selectAllButton = new HButton();
    private HButton unselectAllButton = new HButton();

    private Vector selectedColumns = new Vector();
    private String selectedTableName = null;
    private Hashtable columnNames = new Hashtable(); 

}
