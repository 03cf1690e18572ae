package com.ibm.sqlassist;

import com.ibm.db2.tools.common.MultiLineLabel;
import com.ibm.sqlassist.common.ColumnObject;
import com.ibm.sqlassist.common.NotebookTabPanelComponent;
import com.ibm.sqlassist.common.SQLAssistStrings;
import com.ibm.sqlassist.common.TableObject;
import com.ibm.sqlassist.support.ColumnSelectorEditorItem;
import com.ibm.sqlassist.support.ColumnSelectorItem;
import com.ibm.sqlassist.support.DBIdentifierParser;
import com.ibm.sqlassist.support.SortColumnSelectorItem;
import com.ibm.sqlassist.view.DefaultNSelector;
import com.ibm.sqlassist.view.SortColumnNSelector;

import java.awt.BorderLayout;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Notebook tab panel that allows the user to set the ORDER BY clause.
 * <p>
 */
public class SQLAssistSortPanel extends NotebookTabPanelComponent implements PropertyChangeListener
{
	/**
	 * The title of this notebook panel.
	 */
	public static final String TITLE = SQLAssistStrings.getText(SQLAssistStrings.NotebookOrderTab);

	private boolean supportSortTableSelect = true;
	private SortColumnNSelector  myColumnSelector;

	private static final String copyright = "Licensed Materials -- Property of IBM\n" + "(c) Copyright International Business Machines Corporation, 1999.\n" + "All Rights Reserved.\n" + "" + "US Government Users Restricted Rights -\n" + "Use, duplication or disclosure restricted by\n" + "GSA ADP Schedule Contract with IBM Corp.";

/*****************************************************************************
 * Constructor. Initialize the notebook panel by calling the constructor for
 * NotebookTabPanelComponent.
 * @param onPage1  the root content pane for the SQLAssist dialog
 */
public SQLAssistSortPanel(SQLAssistPanel onPage1)
{
	// This tab is placed at positions 0 and 1, and in each position it goes before the finish tab.
	super(onPage1, TITLE, new int[]
	{ 0, 1 });

	// Insert this tab before the "finish" tab in both positions
	getInsertBeforeTab()[0] = SQLAssistFinishPanel.TITLE;
	getInsertBeforeTab()[1] = SQLAssistFinishPanel.TITLE;
}

/*****************************************************************************
 * Build the GUI components for this panel
 */
public void build()
{
	// The icons are static and shared. A null ascending icon marks the first build, so the images
	// load only once. Table and column icons set elsewhere are kept.
	if (SortColumnSelectorItem.getSortAscendingIcon() == null)
	{
		// Obtain the environment
		com.ibm.eNetwork.HOD.common.BaseEnvironment env = com.ibm.eNetwork.HOD.common.Environment.createEnvironment();

		if (ColumnSelectorItem.getTableIcon() == null)
			ColumnSelectorItem.setTableIcon(new ImageIcon(env.getImage("table.gif")));
		if (ColumnSelectorItem.getColumnIcon() == null)
			ColumnSelectorItem.setColumnIcon(new ImageIcon(env.getImage("column.gif")));
		SortColumnSelectorItem.setSortAscendingIcon(new ImageIcon(env.getImage("ascending_arrow.gif")));
		SortColumnSelectorItem.setSortDescendingIcon(new ImageIcon(env.getImage("descending_arrow.gif")));
	}
	myColumnSelector = new SortColumnNSelector();
	JPanel selectPanel = new JPanel();
	selectPanel.setLayout(new BorderLayout(5, 5));

	// Instruction text area
	String instructionText = SQLAssistStrings.getText(SQLAssistStrings.OrderPanelInstructions);
	MultiLineLabel instructionLabel = new MultiLineLabel(instructionText);
	selectPanel.add(instructionLabel, BorderLayout.NORTH);
	selectPanel.add(myColumnSelector, BorderLayout.CENTER);

	//Also add some dummy panels to provide some padding
	setLayout(new BorderLayout(10, 10));
	add(new JLabel(), BorderLayout.NORTH);
	add(selectPanel, BorderLayout.CENTER);
	add(new JLabel(), BorderLayout.EAST);
	add(new JLabel(), BorderLayout.WEST);
	add(buildStatusbarPanel(), BorderLayout.SOUTH);
	// The selector is populated before super.build() runs at the end of this method.
	populateColumnSelector();

	// Call the parent's method at the end
	super.build();
}

/*****************************************************************************
 * The user selected the clear query control; clear the selected lists.
 */
public void clearSelectedColumns()
{
	// The selector is null until build() has run.
	if (myColumnSelector != null)
		myColumnSelector.setSelectedList(new Vector());
}

/*****************************************************************************
 * Read the sort columns from the properties into the column selector
 */
public synchronized void getProperties()
{
	Vector propItems = new Vector();

	// Determine the number of columns to show
	int numItems = Integer.parseInt(getResource().getProperties().getProperty("401", "0"));
	// Each index i reads the keys 402_i (direction, "1" means ascending), 403_i (column value),
	// 404_i ("1" means calculated) and 405_i (AS name).
	for (int i = 0; i < numItems; i++)
	{
		String value = getResource().getProperties().getProperty("403_{0}", "", new String[]
		{ "" + i });
		String calculated = getResource().getProperties().getProperty("404_{0}", "0", new String[]
		{ "" + i });
		if (value.equals(null) || value.equals(""))
			continue;
		// Only non-calculated columns are checked against the current database. Calculated
		// expressions are kept as stored.
		if (!calculated.equals("1"))
		{
			// Skip a non-calculated column that is not part of the current database
			if (getResource().getQuery().getDatabase().validateColumnExists(value) == false)
				continue;
		}
		String sortDirection = getResource().getProperties().getProperty("402_{0}", "", new String[]
		{ "" + i });
		// Any stored direction other than "1", including a missing one, loads as descending.
		if (sortDirection.equals("1"))
			sortDirection = SQLAssistStrings.getText(SQLAssistStrings.OrderDirectionAscending);
		else
			sortDirection = SQLAssistStrings.getText(SQLAssistStrings.OrderDirectionDescending);
		String asName = getResource().getProperties().getProperty("405_{0}", "", new String[]
		{ "" + i });
		if (calculated.equals("1"))
		{
			ColumnSelectorEditorItem newItem = new SortColumnSelectorItem(sortDirection, value);
			newItem.setAsName(asName);
			propItems.addElement(newItem);
		}
		else
		{
			String arrayValue[] = DBIdentifierParser.parseColumnId(value);
			// The first parsed part is a qualifier. When present, it is joined to the second part
			// with a dot to form the table id; otherwise the second part alone is the table id.
			String tableId = (!"".equals(arrayValue[0])) ? arrayValue[0] + "." + arrayValue[1] : arrayValue[1];
			String columnId = arrayValue[2];
			ColumnSelectorEditorItem newItem = new SortColumnSelectorItem(sortDirection, tableId, columnId);
			newItem.setAsName(asName);
			propItems.addElement(newItem);
		}
	}

	// The listener is detached while the list is replaced in code, so this panel gets no selection
	// events for its own changes.
	myColumnSelector.removePropertyChangeListener(this);
	myColumnSelector.setSelectedList(propItems);
	// The listener is reattached only after the new list is in place.
	myColumnSelector.addPropertyChangeListener(this);
}

/*****************************************************************************
 * Return the items comprising the ORDER BY clause.
 * @return the items comprising the ORDER BY clause
 */
public String[] getSortList()
{
	String[] sortList = null;

	Vector selected = myColumnSelector.getSelectedList();
	// When the selector has no list, null is returned instead of an empty array.
	if (selected == null)
		return sortList;

	int size = selected.size();
	sortList = new String[size];
	for (int i = 0; i < size; i++)
	{
		SortColumnSelectorItem item = (SortColumnSelectorItem) selected.elementAt(i);

		// Use the AS name if it was supplied
		String name = null;
		if (item.getAsName().length() > 0)
			name = item.getAsName();
		else
		{
			// No as name field specified.  We will try to get the column expression
			// if this is not a calculated column.  For a calculated column we must
			// use ordinal number.
			if (item.isCalculatedColumn() == false)
			{
				name = item.getColumnExpression();
			}
			else
			{
				// A calculated column without an AS name is sorted by its position in the result
				// columns, counted from 1. For example, the third result column gives "3".
				int rcSize = myColumnSelector.getResultColumnsList().indexOf(item) + 1;
				name = rcSize + "";
			}
		}

		// Add ASC/DESC depending on the direction selected
		String dir = item.getSortDirection();
		// The direction is compared with the translated display text, not with a fixed token.
		// Anything other than the ascending text produces DESC.
		if (dir.equals(SQLAssistStrings.getText(SQLAssistStrings.OrderDirectionAscending)))
			sortList[i] = name;
		else
			sortList[i] = name + " DESC";
	}
	return sortList;
}

/*****************************************************************************
 * Return the ORDER BY clause for the current selection.
 */
public String getSQL()
{
	String sql = "";

	// Refresh the panel
	refresh();

	// getSQL calls refresh first, so the list is rebuilt from the current query before the clause
	// is read.
	String[] sortList = getSortList();
	int numEls = sortList.length;

	// If no sort elements, return an empty string.
	if (numEls <= 0)
		return sql;

	// For example, the items "A" and "B DESC" give "\nORDER BY\n   A,\n   B DESC". A comma and
	// newline are added between items, never after the last one.
	sql += "\nORDER BY\n";
	for (int i = 0; i < numEls; i++)
	{
		sql += "   " + sortList[i];
		if (i < numEls - 1)
			sql += ",\n";
	}
	//eliminate the last carriage return
	if (sql.endsWith("\n"))
		sql = sql.substring(0, sql.length() - 1);
	return sql;
}

/*****************************************************************************
 * Returns whether sorting by table selection is supported
 */
public boolean getSupportSortTableSelect()
{
	return supportSortTableSelect;
}

/*****************************************************************************
 * Populate the column selector.
 */
public void populateColumnSelector()
{
	// Check to see if the database has been set
	if (getResource().getQuery().getDatabase() == null)
		return;

	// Each element is an Object[] pair of {TableObject, ColumnObject}. Every available column
	// starts as ascending with no AS name.
	Vector avail = getResource().getQuery().getAvailableFieldsAsTableObjectColumnObjectArray();
	if (avail == null)
		avail = new Vector();
	Vector items = new Vector();

	// Pre-populate the full list of table columns
	int availSize = avail.size();
	for (int i = 0; i < availSize; i++)
	{
		Object[] pair = (Object[]) avail.elementAt(i);
		TableObject tbl = (TableObject) pair[0];
		ColumnObject col = (ColumnObject) pair[1];
		ColumnSelectorEditorItem newItem = new SortColumnSelectorItem(SQLAssistStrings.getText(SQLAssistStrings.OrderDirectionAscending), tbl.getName(), col.getName());
		newItem.setAsName("");
		items.addElement(newItem);
	}

	// Prepopulate list of selected columns
	Vector selected = getResource().getQuery().getSelectedFieldsAsTableObjectColumnObjectArray();
	if (selected == null)
		selected = new Vector();
	Vector selItems = new Vector();
	int selectedSize = selected.size();
	for (int i = 0; i < selectedSize; i++)
	{
		Object[] pair = (Object[]) selected.elementAt(i);
		TableObject tbl = (TableObject) pair[0];
		ColumnObject col = (ColumnObject) pair[1];
		ColumnSelectorEditorItem newItem;
		// A calculated column has no table, so only its name is passed.
		if (col.isCalculatedColumn())
			newItem = new SortColumnSelectorItem(SQLAssistStrings.getText(SQLAssistStrings.OrderDirectionAscending), col.getName());
		else
		{
			newItem = new SortColumnSelectorItem(SQLAssistStrings.getText(SQLAssistStrings.OrderDirectionAscending), tbl.getName(), col.getName());
		}
		// The AS name of a selected column comes from its output name. getSortList then prefers it
		// over the column expression.
		newItem.setAsName(col.getOutputName());
		selItems.addElement(newItem);
	}

	myColumnSelector.removePropertyChangeListener(this);
	myColumnSelector.setAllAvailableColumns(items, selItems);
	myColumnSelector.addPropertyChangeListener(this);
}

/**
 * A property of the source bean has changed; respond accordingly
 */
public void propertyChange(PropertyChangeEvent evt)
{
	String pName = evt.getPropertyName();

	// Did the selection change
	if (pName.equals(DefaultNSelector.getSelectionPropertyName()))
	{
	}

	// Did the available columns type change
	else if (pName.equals(SortColumnNSelector.getAvailableColumnsTypePropertyName()))
	{
	}
}

/*****************************************************************************
 * Store the sort columns from the column selector in the properties
 */
public synchronized void putProperties()
{
	// Put the select columns
	Vector selected = myColumnSelector.getSelectedList();
	if (selected == null)
		return;

	int size = selected.size();
	// The count is written before the items because getProperties reads key 401 first to know how
	// many indexed entries to load.
	getResource().getProperties().put("401", size + "");

	for (int i = 0; i < size; i++)
	{
		SortColumnSelectorItem item = (SortColumnSelectorItem) selected.elementAt(i);
		// Set the ascending or descending flag
		String dir = item.getSortDirection();
		if (dir.equals(SQLAssistStrings.getText(SQLAssistStrings.OrderDirectionAscending)))
			getResource().getProperties().put("402_{0}", "1", new String[]
			{ "" + i });
		else
			getResource().getProperties().put("402_{0}", "0", new String[]
			{ "" + i });

		// Mark if the value is calculated (does not contain a tablename)
		if (item.isCalculatedColumn() == true)
			getResource().getProperties().put("404_{0}", "1", new String[]
			{ "" + i });
		// Set the value for the column
		getResource().getProperties().put("403_{0}", item.getColumnExpression(), new String[]
		{ "" + i });
		getResource().getProperties().put("405_{0}", item.getAsName(), new String[]
		{ "" + i });
	}
}

/*****************************************************************************
 * Update the available columns filter and repopulate the column selector
 */
public void refresh()
{
	// If this database type does not support order by unrelated, or if there is
	// a group by or distinct, then only offer the selected fields
	if (getResource().getQuery().getDatabase() == null || !getResource().getQuery().getDatabase().getSupportsOrderByUnrelated() || getResource().getQuery().getSelectDistinct() || getResource().getQuery().getGroupBy())
		myColumnSelector.setEnabledAvailableColumnsFilter(2);
	else if (!myColumnSelector.isColumnsTypeEnabled(1))
		myColumnSelector.setEnabledColumnsType(1, true);
	// The columns filter is set first, and the selector is repopulated after it.
	populateColumnSelector();
}

/*****************************************************************************
 * Enable or disable support for sorting by table/select
 */
public void setSupportSortTableSelect(boolean enable)
{
	supportSortTableSelect = enable;
}
}
