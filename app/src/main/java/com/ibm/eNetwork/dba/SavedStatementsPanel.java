/*
 * Swing panel that loads saved database queries from the user's properties into a TableSelector
 * and tracks which one the user picks. The constructor builds the layout once and fills the list
 * through populateSQLStatementList, and the Refresh button calls it again. Selection changes
 * arrive through propertyChange, which stores the chosen item, sets the notebook status through
 * the SQLAssistPanel and asks its query to rebuild the SQL. Callers read the choice with
 * isSQLStatementSelected, getSelectedItem and getSelectedItemProperties, which look the name up in
 * the list from the most recent load.
 */
package com.ibm.eNetwork.dba;

import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.HOD.common.gui.HLabel;
import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.sqlassist.SQLAssistPanel;
import com.ibm.sqlassist.common.JPanelComponent;
import com.ibm.sqlassist.support.TableSelectorItem;
import com.ibm.sqlassist.view.TableSelector;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

import javax.swing.ImageIcon;

public class SavedStatementsPanel extends com.ibm.eNetwork.HOD.common.gui.HPanel implements ActionListener, PropertyChangeListener
{
	private HButton refreshButton = null;
	/**
	 * Holds the query list from the most recent populateSQLStatementList call, and
	 * getSelectedItemProperties looks the selected name up in it.
	 */
	private QueryList sqlStatementList = null;
	private SQLAssistPanel resource;
	private Environment env;
	private UserProperties userProp;

	private TableSelector sqlStatementsTable;
	/**
	 * Set only by selection events in propertyChange; null means nothing is selected.
	 */
	private TableSelectorItem selectedItem;

	public SavedStatementsPanel(SQLAssistPanel resource, Environment env, UserProperties userProp) throws ProfileException
	{
		this.resource = resource;
		this.env = env;
		// A null Environment is replaced by a new one, so messages and images can still be loaded.
		if(this.env == null)
			this.env = Environment.createEnvironment();
		this.userProp = userProp;
		build();
	}
	
	synchronized private void build() throws ProfileException
	{
		//Set the default image
		if(TableSelectorItem.getTableIcon() == null) {
			// The icons are static on TableSelectorItem, so they are set once, by the first panel
			// built while no table icon exists yet.
			TableSelectorItem.setSchemaIcon(new ImageIcon(env.getImage("schema.gif")));
			TableSelectorItem.setTableIcon(new ImageIcon(env.getImage("table.gif")));
		}

		sqlStatementsTable = new TableSelector() {
			// Renderer with no folder or leaf icons, so the entries show as text only.
			protected javax.swing.tree.TreeCellRenderer getTreeCellRendererLeft() {
				javax.swing.tree.DefaultTreeCellRenderer treeCellRenderer = new javax.swing.tree.DefaultTreeCellRenderer();
				treeCellRenderer.setClosedIcon(null);
				treeCellRenderer.setOpenIcon(null);
				treeCellRenderer.setLeafIcon(null);
				
				return treeCellRenderer;
			}
			protected String getSloshTitleLeft() {return Environment.createEnvironment().getMessage("dba", "SQL_STATEMENT_NAME");}
			protected String getSloshTitleRight() {return Environment.createEnvironment().getMessage("dba", "SELECTED_SQL_STATEMENT");}
		};
		sqlStatementsTable.addPropertyChangeListener(this);

		refreshButton = new HButton(env.getMessage("dba", "REFRESH"));

		// The list is loaded before layout so the table already holds entries when shown; a
		// ProfileException here ends the constructor.
		populateSQLStatementList();
				
    	JPanelComponent newTable = new JPanelComponent(env.getMessage("dba", "SELECT_SAVED_SQL_STATEMENT"), 5);

    	HPanel titlePanel = new HPanel();
    	titlePanel.setLayout(new BorderLayout(5,5));
    	titlePanel.add("Center", sqlStatementsTable);

		HPanel buttonPanel = new HPanel();
		buttonPanel.setLayout(new FlowLayout());
		buttonPanel.add(refreshButton);

		HPanel buttonRow = new HPanel();
		buttonRow.setLayout(new BorderLayout(0,0));
		buttonRow.add("Center", new HLabel());
		buttonRow.add("West", buttonPanel);
		titlePanel.add("South", buttonRow);
		
		HPanel panel = new HPanel();
		panel.setLayout(new BorderLayout(5,5));	
      
    	this.setLayout(new BorderLayout(10,10));
    	
    	
    	panel.add("North", newTable);
    	panel.add("Center", titlePanel);
    	this.add("Center", panel);

		refreshButton.addActionListener(this);

		sqlStatementsTable.addPropertyChangeListener(this);
	}
	
	public void actionPerformed(ActionEvent e)
	{
		if (e.getSource().equals(refreshButton))
			//reload the saved statements list
			try{populateSQLStatementList();} catch (Exception ex) {}
	}
	
	private void populateSQLStatementList() throws ProfileException
	{
		// The pattern is set on userProp before getQueryList is called, so the fetch that follows
		// sees it.
		userProp.setQueryString("%dbaquery%");
		sqlStatementList = userProp.getQueryList(null);
		
    	// A null list gives an empty vector here; the null check below skips filling it.
    	Vector items = new Vector(sqlStatementList == null ? 0 : sqlStatementList.size());

		if (sqlStatementList != null && !sqlStatementList.isEmpty())
		{			
			Enumeration keys = sqlStatementList.keys();
			while(keys.hasMoreElements())
			{
				QueryName queryName = (QueryName)keys.nextElement();

				// Each entry is labelled with the user or group queries message, chosen by isUser,
				// and paired with the query's name.
				String name = (queryName.isUser())? env.getMessage("dba", "USER_QUERIES") : env.getMessage("dba", "GROUP_QUERIES");
				items.addElement(new TableSelectorItem(name, queryName.getQueryName()));
			}
		}

		// When the fetch yields null or an empty list, the table keeps whatever it showed before.
		if(sqlStatementList != null && !sqlStatementList.isEmpty())
			sqlStatementsTable.setAvailableList(items);
	}
	
	public boolean isSQLStatementSelected()
	{
		if(selectedItem != null)
			return true;
		
		return false;
	}
	
	/**
	 * Returns the stored properties of the selected query, keyed by the item's name, or null when
	 * nothing is selected or no list was loaded.
	 */
	public Properties getSelectedItemProperties()
	{
		if(sqlStatementList != null && selectedItem != null)
		{
			String queryKey = selectedItem.getName();
				return sqlStatementList.getQuery(queryKey);
		}
		return null;
	}

	/**
	 * Returns the selected item's name, or an empty string when nothing is selected or no list was
	 * loaded.
	 */
	public String getSelectedItem()
	{
		if(sqlStatementList != null && selectedItem != null)
		{
			return selectedItem.getName();
		}
		return "";
	}
	
	/**
	 * Selects each available item whose name matches the argument, ignoring case; with an empty
	 * table it does nothing.
	 */
	public void setSelectedItem(String selectedItem)
	{
		Vector availableItems = sqlStatementsTable.getAvailableList();
		if(availableItems.size() > 0) //the vector is not empty!
		{
			// The listener is detached while selecting so propertyChange is not called for this
			// change from code, and this method leaves selectedItem as it was; it is reattached
			// afterwards.
			sqlStatementsTable.removePropertyChangeListener(this);
			for(int i = 0; i < availableItems.size(); i++)
			{
				TableSelectorItem currentItem = (TableSelectorItem)availableItems.elementAt(i);
				if(currentItem.getName().equalsIgnoreCase(selectedItem))
					sqlStatementsTable.setSelectedItem(currentItem);
			}
			sqlStatementsTable.addPropertyChangeListener(this);
		}
	}

	/**
	 * For selection events it stores the new item, then shows a prompt status when that item is
	 * null or clears the status otherwise; for every event, including other properties, it
	 * rebuilds the query's SQL.
	 */
	public void propertyChange(PropertyChangeEvent evt) 
	{
		if(evt.getPropertyName().equals(TableSelector.getSelectedItemPropertyName())) {		
			//Get the old value and the new value
			TableSelectorItem oldItem = (TableSelectorItem)evt.getOldValue();
			selectedItem = (TableSelectorItem)evt.getNewValue();

			if (selectedItem == null)
			    resource.getNotebook().setStatus(env.getMessage("dba", "SELECT_TABLE_OR_SAVED_STATEMENT"));
			else
			    resource.getNotebook().setStatus();
		}
		//Rebuild the query's SQL
		resource.getQuery().buildSQL();
	}

}
