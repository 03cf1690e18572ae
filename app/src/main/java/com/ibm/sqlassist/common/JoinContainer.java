package com.ibm.sqlassist.common;

import com.ibm.sqlassist.support.DBIdentifierParser;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.ItemSelectable;
import java.awt.Rectangle;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * This class represents a container for a series of JPanels containing lists and labels.
 * Thus, it contains a series of JoinListPanelObjects which are used for adding tables
 * to a join, as well as JoinObjects which define the actual joins.
 * <p>
 * This class also handles the drawing of the join lines between the JoinListPanelObjects
 * and detects when the user selects a new column in a table.
 */
public class JoinContainer extends     JPanel
                           implements  ItemSelectable, ListSelectionListener
{

	//PRIVATE MEMBERS, housekeeping	
	/**
	 *	Vector stores JoinObjects of every join between 2 tables created by the user through this
	 *  container's visual interface
	 */
	private Vector myJoinList = new Vector();

	/**
	 * Vector containing the JoinListPanelObjects currently on display, in the order in which they
	 * were added to the JoinContainer.
	 */
	private Vector myJoinTableList = new Vector();

	/**
	 * This vector contains the ItemListeners currently listening for changes in the JoinContainer.  
	 */
	private Vector myListenerList = new Vector();
	
	/**
	 * When the user selects an item from one of the JoinListPanelObjects' column lists, this reference is
	 * updated to indicate which JoinListPanelObject is currently being used.
	 */
	private JoinListPanelObject mySelectedJoinTable;

	/**
	 * The JoinListPanelObject which, in a series of selections from the JoinListPanelObjects'
	 * column lists, wasn't the last one selected.
	 */
	private JoinListPanelObject myLastSelectedJoinTable;

	/**
	 * When the user selects an item from one of the JoinListPanelObjects' column lists, this integer
	 * maintains the index of that item.  This integer is -1 if no item is selected.
	 */
	private int mySelectedIndex=-1;

	/**
	 * The index of the last item selected from one of the JoinListPanelObjects' column lists.
	 */
	private int myLastSelectedIndex=-1;
	
	/**
	 * Indicates which join we're currently "on" in our list of potential joins.
	 */
	private int myCurrentJoinIndex=-1;

	/**
	 * Indicates whether or not the JoinObjects between the JoinListPanelObjects displayed
	 * have changed, and therefore need to be checked again in this container's repaint method.
	 */
	private boolean myIsJoinListChanged=false;
	
	/**
	 * Indicates whether or not the order of, or amount of, JoinListPanelObjects is different from the previous repaint.
	 * This is used to determine whether or not we need to recalculate the joins between them.
	 */
	private boolean myIsJoinTableListChanged=false;
	
	//PRIVATE MEMBERS, storing states of joins not yet updated in stmt (param. names)
	/**
	 * Stores a JoinObject temporarily during the time between when both JoinListPanelObjects 
	 * of the join have columns selected and when the join is actually added.
	 */
	private JoinObject  myTempJoin;

	/**
	 * Return status for method checkPotentialJoin; the potential join between the two
	 * tables passed in will work.
	 */
	public static final int JOIN_OK = 0;

	/**
	 * Return status for method checkPotentialJoin; this join already exists.
	 */
	public static final int ALREADY_JOINED = 1;

	/**
	 * Return status for method checkPotentialJoin; due to data type mismatch, this join
	 * cannot be made.
	 */
	public static final int JOIN_TYPE_MISMATCH = 2;

	/**
	 * Return status for method checkPotentialJoin; the join cannot be made due to the
	 * the selected column is already used in another join.
	 */
	public static final int COLUMN_IN_OTHER_JOIN = 3;

	/**
	 * Return status for method checkPotentialJoin; a null parameter was passed in or
	 * one of the two chosen columns in the potential join was null.
	 */
	public static final int JOIN_CHECK_ERROR = 4;

	private Vector myJoinTablePanels = new Vector();

	private static final String copyright =
	"Licensed Materials -- Property of Acme Software\n" +
	"(c) Copyright Acme Software, 1999.\n" +
	"All Rights Reserved.\n" +
	"US Government Users Restricted Rights -\n" +
	"Use, duplication or disclosure restricted by\n" +
	"GSA ADP Schedule Contract with Acme Software.";

/**
 * Creates a JoinContainer with default properties.
 */

public JoinContainer()
{
	super();
	// One row with as many columns as panels, with 15-pixel gaps; drawJoin uses the same 15 when
	// working out where panels sit.
	GridLayout flowLayout = new GridLayout(1,0,15,15);
	setLayout(flowLayout);
}

/**
 * This method adds another ItemListener to the listener list of this component.
 * 
 * <p>The ItemListener is added in a synchronized way to ensure safety in events.
 * 
 * @param listener an ItemListener
 */
public synchronized void addItemListener(ItemListener listener) 
{
	myListenerList.addElement(listener);
}

/**
 * This method adds a join between the columns currently selected in the two
 * JoinListPanelObjects, if checkPotentialJoin allows it.
 * 
 * @param    joinPanel1 JoinListPanelObject for one side of the join
 * @param    joinPanel2 JoinListPanelObject for the other side of the join
 * @param    joinType the type of the join
 * @param    operator String the operator to be used for the comparison
 */

public void addJoin(JoinListPanelObject joinPanel1, JoinListPanelObject joinPanel2, int joinType, String operator)
{
	//if all is well, add potential join to list
	if (joinPanel1!=null && joinPanel2!=null && checkPotentialJoin(joinPanel1, joinPanel2)==JOIN_OK)
	{
		// Only joins that pass checkPotentialJoin with JOIN_OK are added; a duplicate or
		// conflicting pair is silently ignored.
		myJoinList.addElement(new JoinObject(joinPanel1, joinPanel2, joinType, operator));
		myIsJoinListChanged = true;
		//update indexes
		myCurrentJoinIndex = myJoinList.size()-1;
		myTempJoin = null;
		repaint();
	}
}

/**
 * This method creates a new join from the joinPanel sources passed in and adds it to the current list.
 * No dialogs are launched, nor checks made.
 * 
 * @param    joinPanel1 JoinListPanelObject for one side of the join
 * @param    joinPanel2 JoinListPanelObject for the other side of the join
 * @param    col1Name String signifying the column name for the column in the first JoinListPanelObject
 * @param	 col2Name String signifying the column name for the column in the second JoinListPanelObject
 * @param	joinType The type of the specified join
 * @param operator String the operator to be used for the comparison (e.g., "<>", ">=", etc.)
 */

public void addJoin(JoinListPanelObject joinPanel1, JoinListPanelObject joinPanel2, String col1Name
					, String col2Name, int joinType, String operator)
{
	// This form skips checkPotentialJoin, so duplicate or conflicting joins can be added through
	// it.
	if (joinPanel1!=null && joinPanel2!=null)
	{
		myJoinList.addElement(new JoinObject(joinPanel1, joinPanel2, col1Name, col2Name, joinType, operator));
		myIsJoinListChanged = true;
		//update indexes
		myCurrentJoinIndex = myJoinList.size()-1;
		myTempJoin = null;
		repaint();
	}
}

/**
 * Adds a new JoinListPanelObject to the window (starts with no column selected, 
 * current table -> no join lines by default, drawn afterward when selections made).
 * 
 * @param    table the Table to add to the join
 */

public void addJoinTable(TableObject table)
{
	JPanel aPanel = new JPanel();
	aPanel.setOpaque(false);
	
	JoinListPanelObject joinListPanelObject = new JoinListPanelObject(table);
	aPanel.add(joinListPanelObject);
	
	//Add Selection Listener to Join List Panel Object
	joinListPanelObject.addListSelectionListener(this);
	
	//Add Joint List Panel Object to Vector of current list of Join Tables
	myJoinTableList.addElement(joinListPanelObject);
	// myJoinTablePanels is kept at the same index as myJoinTableList; drawJoin and removeJoinTable
	// depend on this.
	myJoinTablePanels.addElement(aPanel);
	this.add(aPanel);
	
	//joins must be recalculated on next paint
	myIsJoinTableListChanged = true;
}

//method: check potential join
/**
 * This method checks whether the potential join between the specified JoinListPanelObjects can be made.
 * The method checks whether or not the two columns specified are selected; if not, the check can't be made.
 * Requirements below...
 * <p>
 *
 * requirements:
 *	1. the data types of the columns must be compatible
 *	2. two joins in one join window cannot share a common column on either side
 *
 * @param    joinPanel1 the first JoinListPanelObject involved in the potential join
 * @param    joinPanel2 the second JoinListPanelObject involved in the potential join
 * @return    JOIN_OK if the join can be made, ALREADY_JOINED if it already exists, JOIN_TYPE_MISMATCH if the data types don't match,
 * COLUMN_IN_OTHER_JOIN if a column is used in another join, or JOIN_CHECK_ERROR if a column is not selected or values are null
 */

public int checkPotentialJoin(JoinListPanelObject joinPanel1, JoinListPanelObject joinPanel2)
{
	int returnVal = JOIN_OK;

	if (joinPanel1==null || joinPanel2==null)
		return JOIN_CHECK_ERROR;
	
	//see if col name is in this table
	ColumnObject col1 = joinPanel1.getTable().getColumn((String)joinPanel1.getList().getSelectedValue());
	ColumnObject col2 = joinPanel2.getTable().getColumn((String)joinPanel2.getList().getSelectedValue());
	
	if (col1==null || col2==null)
		return JOIN_CHECK_ERROR;
	
	//check data types
	
	//generic type 1111: the specific data types must match
	if (col1.getGenericData_Type()==1111 && col2.getGenericData_Type()==1111)
	{
		if (col1.getData_Type()!=col2.getData_Type())
			returnVal = JOIN_TYPE_MISMATCH;
	}
	
	//diff. generics
	if (col1.getGenericData_Type()!=col2.getGenericData_Type())
	{
				//generic types 2 and 4 may be joined
				if ((col1.getGenericData_Type()==2 && col2.getGenericData_Type()==4) ||
					(col1.getGenericData_Type()==4 && col2.getGenericData_Type()==2))
					returnVal = JOIN_OK;
				else
					returnVal = JOIN_TYPE_MISMATCH;
	}
	
	if (returnVal==JOIN_OK)
	{	
		//other columns and join checks
		String colName1 = col1.getName();
		String colName2 = col2.getName();
	
		//check against every potential join for col. matches
		int listSize = myJoinList.size();
	
		for (int i=0; i<listSize; i++)
		{
			JoinObject tempJoinObj = (JoinObject)(myJoinList.elementAt(i));
			JoinListPanelObject table1 = tempJoinObj.getJoinTable1();
			JoinListPanelObject table2 = tempJoinObj.getJoinTable2();
			String tempCol1Name = tempJoinObj.getJoinCol1().getName();
			String tempCol2Name = tempJoinObj.getJoinCol2().getName();
		
			// Stored joins are matched in either direction, so the selected columns are compared
			// with the stored columns in the order that fits the tables.
			if (table1==joinPanel1 && table2==joinPanel2)
			{
				// The same column pair gives ALREADY_JOINED; sharing only one column with a join
				// between the same two tables gives COLUMN_IN_OTHER_JOIN.
				if (tempCol1Name.equals(colName1))
				{
					if (tempCol2Name.equals(colName2))
						returnVal = ALREADY_JOINED;
					else 
						returnVal = COLUMN_IN_OTHER_JOIN;
				}
				else
				{
					if (tempCol2Name.equals(colName2))
						returnVal = COLUMN_IN_OTHER_JOIN;
				}
			}
			else if (table1==joinPanel2 && table2==joinPanel1)
			{
				if (tempCol1Name.equals(colName2))
				{
					if (tempCol2Name.equals(colName1))
						returnVal = ALREADY_JOINED;
					else	
						returnVal = COLUMN_IN_OTHER_JOIN;
				}
				else
				{
					if (tempCol2Name.equals(colName1))
						returnVal = COLUMN_IN_OTHER_JOIN;
				}
			}
		
			// The loop stops at the first conflict, so only that status is returned.
			if (returnVal!=JOIN_OK)
				break;
		}	
	}
			
	return returnVal;
}

//method: draw join
/********************************************************************************************
 * This method draws the line for the specified join between its two JoinListPanelObjects.
 *
 * @param    join the Graphics object in which the line is drawn
 * @param    joinObj the join to draw
 * @param    lineColor the color of the line, dark blue if null
 */
protected void drawJoin(Graphics join, JoinObject joinObj, Color lineColor)
{
	if(joinObj == null)
		return;

	Color ourColor = lineColor;
	if(ourColor == null)
		ourColor = Color.blue.darker();

	JoinListPanelObject table1 = joinObj.getJoinTable1();
	JoinListPanelObject table2 = joinObj.getJoinTable2();
	ColumnObject col1 = joinObj.getJoinCol1();
	ColumnObject col2 = joinObj.getJoinCol2();

	if(table1 != null && table2 != null && col1 != null && col2 != null)
	{
		int i = 0;
		int table1Index = -1;
		int table2Index = -1;
		// Both indexes start at -1 and the scan stops once both tables are found; a table missing
		// from myJoinTableList keeps -1, so it is treated as the leftmost one below.
		while((table1Index == -1 || table2Index == -1) && i < myJoinTableList.size())
		{
			if(myJoinTableList.get(i) == table1)
				table1Index = i;
			else if(myJoinTableList.get(i) == table2)
				table2Index = i;

			i++;
		}

		//left side column
		ColumnObject myLCol;
		//right side column
		ColumnObject myRCol;
		//left side table
		JoinListPanelObject table1L;
		//right side table
		JoinListPanelObject table2R;
		//x offset of the left side panel
		int borderL = 0;
		//x offset of the right side panel
		int borderR = 0;

		//if table 1 is on the left half of the join pair
		if(table1Index < table2Index)
		{
			myLCol = col1;
			table1L = table1;
			myRCol = col2;
			table2R = table2;

			// Each panel before the left table adds its width plus the 15-pixel horizontal gap of
			// the GridLayout; for two 120-wide panels before it, borderL is 270.
			for(int j = 0; j < table1Index; j++)
			{
				borderL += ((JPanel)(myJoinTablePanels.get(j))).getBounds().width + 15;
			}
			borderR = borderL;
			// borderR counts on from borderL over the panels from the left table up to the right
			// one, so the line ends at the right panel's left edge.
			for(int k = table1Index; k < table2Index; k++)
			{
				borderR += ((JPanel)(myJoinTablePanels.get(k))).getBounds().width + 15;
			}
		}
		else
		{
			myLCol = col2;
			table1L = table2;
			myRCol = col1;
			table2R = table1;

			for(int j = 0; j < table2Index; j++)
			{
				borderL += ((JPanel)(myJoinTablePanels.get(j))).getBounds().width + 15;
			}
			borderR = borderL;
			for(int k = table2Index; k < table1Index; k++)
			{
				borderR += ((JPanel)(myJoinTablePanels.get(k))).getBounds().width + 15;
			}
		}

		// The JoinListPanelObject bounds are relative to its wrapping JPanel, which is why the
		// panel offsets above are added to get container coordinates.
		Rectangle lTableBounds = table1L.getBounds();
		Rectangle rTableBounds = table2R.getBounds();

		int x1 = lTableBounds.x + lTableBounds.width + borderL;
		int x2 = rTableBounds.x + borderR;

		// An x2 of 0 means the right panel has not been laid out yet, so nothing is drawn.
		if(x2 == 0)
			return;

		int lRow = table1L.getColumnIndex(myLCol.getName());

		// A column name missing from the list falls back to row 0 so the line still ends on the
		// table.
		if(lRow == -1)
			lRow = 0;

		int rRow = table2R.getColumnIndex(myRCol.getName());

		if(rRow == -1)
			rRow = 0;

		int lLabelHeight = table1L.getLabel().getBounds().height;
		int rLabelHeight = table2R.getLabel().getBounds().height;

		int lTableRows = table1L.getList().getModel().getSize();
		// An empty column list counts as one row so the row height division below never divides by
		// zero.
		if(lTableRows < 1)
				lTableRows = 1;

		int rTableRows = table2R.getList().getModel().getSize();
		if(rTableRows < 1)
				rTableRows = 1;

		// Row height is the list height shared evenly among rows; a 220-high panel with a 20-high
		// label and 10 rows gives 20 per row.
		int lRowHeight = (lTableBounds.height - lLabelHeight) / lTableRows;
		int rRowHeight = (rTableBounds.height - rLabelHeight) / rTableRows;

		// The line ends at the vertical middle of the column's row: label height, plus whole rows
		// above, plus half a row.
		int y1 = lTableBounds.y + lLabelHeight + (lRow * lRowHeight) + ((lRowHeight) / 2);
		int y2 = rTableBounds.y + rLabelHeight + (rRow * rRowHeight) + ((rRowHeight) / 2);

		join.setColor(ourColor);

		//draw the lines
		join.drawLine(x1, y1, x2, y2);
		// Three lines one pixel apart give a line three pixels thick.
		join.drawLine(x1, y1 + 1, x2, y2 + 1);
		join.drawLine(x1, y1 + 2, x2, y2 + 2);
	}
}

/**
 * This method returns the currently selected join.
 * 
 * @return JoinObject the current join
 */

public JoinObject getCurrentJoin()
{
	if (myCurrentJoinIndex==-1)
		return null;
	
	return (JoinObject)myJoinList.elementAt(myCurrentJoinIndex);
}

/**
 * This method returns the position of the currently selected join in the joinList.
 * 
 * @return int the position of the current join in the joinList
 */

public int getCurrentJoinIndex()
{
	return myCurrentJoinIndex;
}

/**
 * This method returns the number of joins currently on the window.
 * 
 * @return the number of joins currently on the window
 */

public int getJoinCount()
{
	return myJoinList.size();
}

/**
 * This method returns a vector of the JoinObjects that represent the Joins between the JoinListPanelObjects.
 * 
 * @return    a vector of the JoinObjects between JoinListPanelObjects 
 */

public Vector getJoinList()
{
	return myJoinList;
}

/**
 * This method returns the JoinObject between the columns selected in the specified JoinListPanelObjects.
 * 
 * @param joinPanel1 the first table involved in the join
 * @param joinPanel2 the other table involved in the join
 * @return    the join between the two tables
 */

public JoinObject getJoinObject(JoinListPanelObject joinPanel1, JoinListPanelObject joinPanel2)
{
	JoinObject returnJoin = null;
	
	if (joinPanel1==null || joinPanel2==null)
		return null;
	
	int listSize = myJoinList.size();

	for (int i=0; i<listSize; i++)
	{
		JoinObject tempJoinObj = (JoinObject)(myJoinList.elementAt(i));
		
		//check for null references
		if (tempJoinObj.getJoinTable1()==null || tempJoinObj.getJoinTable2()==null
			|| tempJoinObj.getJoinCol1()==null || tempJoinObj.getJoinCol2()==null)
				continue;
			
		if ((tempJoinObj.getJoinTable1()==joinPanel1 && tempJoinObj.getJoinTable2()==joinPanel2)
			|| (tempJoinObj.getJoinTable1()==joinPanel2 && tempJoinObj.getJoinTable2()==joinPanel1))
		{
			// With no column selected on either side the search stops and returns null.
			if (joinPanel1.getList().getSelectedValue()==null || joinPanel2.getList().getSelectedValue()==null)
				break;
					
			if ((tempJoinObj.getJoinCol1().getName().equals(joinPanel1.getTable().getColumn((String)joinPanel1.getList().getSelectedValue()).getName())
				&& tempJoinObj.getJoinCol2().getName().equals(joinPanel2.getTable().getColumn((String)joinPanel2.getList().getSelectedValue()).getName()))
				|| (tempJoinObj.getJoinCol1().getName().equals(joinPanel2.getTable().getColumn((String)joinPanel2.getList().getSelectedValue()).getName())
				&& tempJoinObj.getJoinCol2().getName().equals(joinPanel1.getTable().getColumn((String)joinPanel1.getList().getSelectedValue()).getName())))
			{
				returnJoin = tempJoinObj;
				//found join, break
				break;
			}
		}
	}

	return returnJoin;
}

/**
 * This method returns the JoinListPanelObject for a specified TableObject
 * 
 * @param    table the TableObject for the JoinListPanelObject being searched for
 * @return    the JoinListPanelObject containing the specified tableobject
 */

public JoinListPanelObject getJoinTable(TableObject table)
{
	JoinListPanelObject listObj = null;
	
	if (table==null)
		return null;
	
	int listSize = myJoinTableList.size();

	for (int i=0; i<listSize; i++)
	{
		JoinListPanelObject tempListObj = (JoinListPanelObject)(myJoinTableList.elementAt(i));

		if (tempListObj.getTable() == table)
		{
			listObj = tempListObj;
			//found table, break
			break;
		}
	}

	return listObj;
}

/**
 * This method returns the JoinListPanelObject whose selected column matches the specified
 * table+column id.
 * 
 * @param    tableColumnId the table+column id to search for
 * @return    the JoinListPanelObject
 */

public JoinListPanelObject getJoinTable(String tableColumnId)
{
	JoinListPanelObject listObj = null;
	
	if (tableColumnId==null || tableColumnId.length()==0)
		return null;

	int listSize = myJoinTableList.size();

	for (int i=0; i<listSize; i++)
	{
		JoinListPanelObject tempListObj = (JoinListPanelObject)(myJoinTableList.elementAt(i));

		int colIndex = tempListObj.getSelectedColumnIndex();
	
		// The selected column's qualified name is split into table and column parts and joined
		// again with a dot, to compare against the given id.
		String[] parts = DBIdentifierParser.parseColumnId(tempListObj.getQualifiedName(colIndex));
		String aliasTableName = parts[0];
		String aliasColName = parts[1];
		
		if (aliasTableName.length()>0 && aliasColName.length()>0)
		{
			aliasColName = aliasTableName +"."+aliasColName;
		}
		
		if (aliasColName.equals(tableColumnId))
		{
			listObj = tempListObj;
			break;
		}		
	}

	return listObj;
}

/**
 * This method returns a vector of the JoinListPanelObjects that are currently on the panel.
 * 
 * @return    a vector of the JoinListPanelObjects on the panel
 */

public Vector getJoinTableList()
{
	return myJoinTableList;
}

/**
 * This method returns the JoinListPanelObject that was previously selected before
 * the currently selected JoinListPanelObject.
 * 
 * @return    the previously selected JoinListPanelObject
 */

public JoinListPanelObject getLastSelectedJoinTable()
{
	return myLastSelectedJoinTable;
}

/**
 * This method returns the JoinListPanelObject where the user made the most recent
 * selection from a column lists.
 * 
 * @return    the JoinListPanelObject where the user most recently made a selection
 */

public JoinListPanelObject getSelectedJoinTable()
{
	return mySelectedJoinTable;
}

/**
 * This method returns an empty Object array.
 * 
 * @return    Object[]
 */

public Object [] getSelectedObjects()
{
	return new Object[0];
}

/**
 * Advances to the the next join in the list of joins drawn on the screen.
 */
 
public void nextJoin()
{
	int sizeOfList = myJoinList.size();
	
	if (sizeOfList>0)
	{
		myCurrentJoinIndex++;
	
		// The index wraps from the last join back to the first.
		if (myCurrentJoinIndex > sizeOfList-1)
			myCurrentJoinIndex = 0;
		
		setCurrentJoin((JoinObject)(myJoinList.elementAt(myCurrentJoinIndex)));
	}
}

/**
 * Reimplemented from JComponent to draw the lines linking the various JoinListPanelObjects.
 */
 
public void paintComponent(Graphics panel)
{
	super.paintComponent(panel);
		

	// Joins are matched to the panels only when tables or joins changed since the last paint, and
	// before any line is drawn.
	if (myIsJoinTableListChanged || myIsJoinListChanged)
	{
		updateJoins(); //using table objects, getting JoinListPanelObjects then
		
		myIsJoinTableListChanged = false;
		myIsJoinListChanged = false;
	}	
	
	String col1SelectedName = null;
	String col2SelectedName = null;

	//if no pair of columns selected, use the current join
	if (myLastSelectedJoinTable==null || mySelectedJoinTable==null || myLastSelectedIndex==-1 || mySelectedIndex==-1)
	{
		JoinObject currentJoin = getCurrentJoin();
		if (currentJoin != null)
		{
			col1SelectedName = currentJoin.getJoinCol1().getName();
			col2SelectedName = currentJoin.getJoinCol2().getName();
		}
	}
	else
	{
		col1SelectedName = (String)myLastSelectedJoinTable.getList().getModel().getElementAt(myLastSelectedIndex);
		col2SelectedName = (String)mySelectedJoinTable.getList().getModel().getElementAt(mySelectedIndex);
	}
	
	int listSize = myJoinList.size();

	for (int i=0; i<listSize; i++)
	{
		JoinObject tempJoinObj = (JoinObject)(myJoinList.elementAt(i));
		
		Color chosenColor = Color.blue.darker();

		//set color to green when most recently selected columns are in join, set to blue otherwise
		if (mySelectedJoinTable!=null && myLastSelectedJoinTable!=null)
		{
			JoinListPanelObject table1 = tempJoinObj.getJoinTable1();
			JoinListPanelObject table2 = tempJoinObj.getJoinTable2();
			
			String col1Name = tempJoinObj.getJoinCol1().getName();
			String col2Name = tempJoinObj.getJoinCol2().getName();

			// A join is drawn in green when it links the two most recently selected columns, in
			// either direction.
			if ((table1==myLastSelectedJoinTable && table2==mySelectedJoinTable && col1Name.equals(col1SelectedName) && col2Name.equals(col2SelectedName)) ||
				(table2==myLastSelectedJoinTable && table1==mySelectedJoinTable && col2Name.equals(col1SelectedName) && col1Name.equals(col2SelectedName)))
				chosenColor = Color.green.darker();
		}

		drawJoin(panel, tempJoinObj, chosenColor);
 	}
 	
 	// The pending join is drawn last, in gray, or in red when checkPotentialJoin reports anything
 	// but JOIN_OK.
 	if (myTempJoin != null)
 	{
 		Color chosenColor = Color.gray;
 		
 		if (checkPotentialJoin(myTempJoin.getJoinTable1(), myTempJoin.getJoinTable2())!=JOIN_OK)
 			chosenColor = Color.red;
 	
 		drawJoin(panel, myTempJoin, chosenColor);
 	}	
}

/**
 * Moves to the previous join in the list of joins drawn on the screen.
 */
 
public void previousJoin()
{
	int sizeOfList = myJoinList.size();
	
	// With a single join there is nothing to step back to, so the index is left unchanged.
	if (sizeOfList>1)
	{
		myCurrentJoinIndex--;
	
		if (myCurrentJoinIndex < 0)
			myCurrentJoinIndex = sizeOfList-1;
	
		setCurrentJoin((JoinObject)(myJoinList.elementAt(myCurrentJoinIndex)));
	}
}

/**
 * Remove all joins currently visually represented from the list.
 */
 
public void removeAllJoins()
{
	int sizeOfList = myJoinList.size();

	// Removal runs from the end so that indexes still to be visited do not move.
	for (int i=sizeOfList-1; i>=0; i--)
		removeJoin((JoinObject)(myJoinList.elementAt(i)));
	
		//update table selection list
		myIsJoinListChanged = true;
		repaint();
}

/**
 * This method removes all of the current JoinListPanelObjects from the panel, and also removes the join lines between them.
 */
 
public void removeAllJoinTables()
{
	int sizeOfList = myJoinTableList.size();

	for (int i=sizeOfList-1; i>=0; i--)
		removeJoinTable((JoinListPanelObject)myJoinTableList.elementAt(i));
	
		// removeJoinTable takes the wrapping panels off the container; removeAll clears anything
		// else left on it.
		removeAll();
		
		//update table selection list
		myLastSelectedJoinTable = null;
		mySelectedJoinTable = null;
		myLastSelectedIndex = -1;
		mySelectedIndex = -1;
		myIsJoinTableListChanged = true;
		repaint();
}

/**
 * The swing version of removeItemListener
 */
public synchronized void removeItemListener(ItemListener listener) 
{
	myListenerList.removeElement(listener);
}

/**
 * Removes the joinObject from the list of joinObjects
 * 
 * @param   joinObject the Join to remove
 */
 
public void removeJoin(JoinObject joinObject)
{
	// Removing a join at or before the current index moves the current index back by one, to keep
	// it on the same join.
	if (myJoinList.indexOf(joinObject)<=myCurrentJoinIndex)
		myCurrentJoinIndex--;
	
	myJoinList.removeElement(joinObject);
	
	// If the current join was the first, the new first join becomes current while any joins
	// remain.
	if (myCurrentJoinIndex==-1 && myJoinList.size()>0)
		myCurrentJoinIndex=0;
	
	//update table selection list, repaint
	if (myCurrentJoinIndex!=-1)
		setCurrentJoin((JoinObject)(myJoinList.elementAt(myCurrentJoinIndex)));
	
	myIsJoinListChanged = true;
	repaint();
}

/**
 * Removes the JoinListPanelObject passed in from the list of JoinListPanelObjects representing tables
 * on the container.
 * 
 * @param    joinTable the Table+column panel (JoinListPanelObject) to remove
 */

public void removeJoinTable(JoinListPanelObject joinTable)
{
	// The index is taken before the removal so the wrapping panel at the same index can be removed
	// too.
	int indexOfRemove = myJoinTableList.indexOf(joinTable);
	
	myJoinTableList.removeElement(joinTable);
	remove((JPanel)myJoinTablePanels.elementAt(indexOfRemove));
	myJoinTablePanels.removeElementAt(indexOfRemove);
	
	if (joinTable==myLastSelectedJoinTable)
	{
		myLastSelectedJoinTable = null;
		myLastSelectedIndex = -1;
	}
	else if (joinTable==mySelectedJoinTable)
	{
		// If the most recent panel is removed, the previous selection becomes the most recent one.
		if (myLastSelectedJoinTable!=null)
		{
			mySelectedJoinTable = myLastSelectedJoinTable;
			mySelectedIndex = myLastSelectedIndex;
			myLastSelectedJoinTable = null;
			myLastSelectedIndex = -1;
		}
		else
		{
			mySelectedJoinTable = null;
	 		mySelectedIndex = -1;
	 	}
	}

	myIsJoinTableListChanged = true;
}

/**
 * Selects the index in each of the joinTable's columnLists that has the specified colName.
 * 
 * @param   join the join whose columns are selected
 */
 
public void setCurrentJoin(JoinObject join)
{
	JoinListPanelObject join1 = join.getJoinTable1();
	JoinListPanelObject join2 = join.getJoinTable2();
	
	int join1index = join1.getColumnIndex(join.getJoinCol1().getName());
	int join2index = join2.getColumnIndex(join.getJoinCol2().getName());
	
	join1.getList().setSelectedIndex(join1index);
	join2.getList().setSelectedIndex(join2index);
}

/**
 * Makes sure the JoinObjects reference the JoinListPanelObjects currently on display,
 * removing joins whose tables are gone; also checks the temp join.
 */
 
public void updateJoins()
{
	// The scan runs backwards because removeJoin takes items out of myJoinList during the loop.
	for (int i = myJoinList.size()- 1; i >= 0; i--)
	{
		JoinObject tempJoinObj = (JoinObject)myJoinList.elementAt(i);
		
		// Joins are matched again by TableObject, so a join follows the panel that now shows its
		// table, or loses it when the table is gone.
		JoinListPanelObject joinTable = getJoinTable((tempJoinObj.getJoinTable1()).getTable());
		tempJoinObj.setJoinTable1(joinTable);
		joinTable = getJoinTable((tempJoinObj.getJoinTable2()).getTable());
		tempJoinObj.setJoinTable2(joinTable);
		
		if (tempJoinObj.getJoinTable1()==null || tempJoinObj.getJoinTable2()==null)
			removeJoin(tempJoinObj);
	}

	if (myTempJoin != null)
	{
		JoinListPanelObject joinTable = getJoinTable((myTempJoin.getJoinTable1()).getTable());
		myTempJoin.setJoinTable1(joinTable);
		
		joinTable = getJoinTable((myTempJoin.getJoinTable2()).getTable());
		myTempJoin.setJoinTable2(joinTable);

		if (myTempJoin.getJoinTable1()==null || myTempJoin.getJoinTable2()==null)
			myTempJoin = null;
	}
}

/**
 * Sets the type of the given join on every join (with a type other than 0) between
 * the same two tables.
 * 
 * @return    the number of joins between the two tables that were changed, less one
 */

public int updateJoinType(JoinObject join)
{
	int ourJoinCount = 0;
	
	TableObject ourTable1 = join.getJoinTable1().getTable();
	TableObject ourTable2 = join.getJoinTable2().getTable();
	int ourJoinType = join.getJoinType();
	
	Vector joins = getJoinList();

	int sizeOfList = joins.size();
	for (int i=0; i<sizeOfList; i++)
	{
		JoinObject tempJoin = (JoinObject) joins.elementAt(i); 
		
		// Joins of type 0 are skipped and left as they are.
		if (tempJoin.getJoinType()==0)
			continue;
		
		if ((ourTable1==tempJoin.getJoinTable1().getTable() && ourTable2==tempJoin.getJoinTable2().getTable()) 
			|| (ourTable1==tempJoin.getJoinTable2().getTable() && ourTable2==tempJoin.getJoinTable1().getTable()))
		{
			ourJoinCount++;
			tempJoin.setJoinType(ourJoinType);
		}

	}
	
	// The count leaves out one join, which is taken to be the given join itself.
	if (ourJoinCount > 0)
		ourJoinCount--;
	
	return ourJoinCount;
}

/**
 * Called when a column is selected in one of the JoinListPanelObjects' lists.
 * Updates the selection state and the temp join, notifies the ItemListeners
 * and repaints the join lines.
 */
 
public void valueChanged(ListSelectionEvent event)
{
	// Events fired while the selection is still changing are ignored; only the final one is
	// handled.
	if (event.getValueIsAdjusting())
		return;

	JList myList = (JList)event.getSource();
	int myListIndex = -1;

	//find the selected index within the changed range
	if (myList.isSelectedIndex(event.getFirstIndex()))	
		myListIndex = event.getFirstIndex();
	else if (myList.isSelectedIndex(event.getLastIndex()))	
		myListIndex = event.getLastIndex();
	
	//nothing selected
	if (myListIndex==-1)
		return;

	// The list's parent is taken to be the JoinListPanelObject, because build adds the list
	// directly to it.
	JoinListPanelObject myJoinPanel = (JoinListPanelObject)((JList)event.getSource()).getParent();

	boolean eventProcessed = false;
	
	//new table selected from obj.
	if (myJoinPanel!=mySelectedJoinTable)
	{
		//deselect last list select in last obj. selected from
		if (myLastSelectedJoinTable!=null && myJoinPanel!=myLastSelectedJoinTable)
			myLastSelectedJoinTable.getList().clearSelection();
		
		// The previous panel and its index move to the "last" fields before the new ones are
		// stored.
		myLastSelectedJoinTable = mySelectedJoinTable;
		mySelectedJoinTable = myJoinPanel;
		myLastSelectedIndex = mySelectedIndex;
		mySelectedIndex = myListIndex;
		eventProcessed = true;
	}

	//new column in same table selected in obj.
	else if (myListIndex != mySelectedIndex)
	{
		mySelectedIndex = myListIndex;
		eventProcessed = true;
	}
	
	if (eventProcessed)
	{
		//create temp join if potential join is possible, join type 0 for now
		if (mySelectedJoinTable!=null && myLastSelectedJoinTable!=null &&
			checkPotentialJoin(mySelectedJoinTable, myLastSelectedJoinTable)!=ALREADY_JOINED &&
			checkPotentialJoin(mySelectedJoinTable, myLastSelectedJoinTable)!=JOIN_CHECK_ERROR)
		{
			myTempJoin = new JoinObject(mySelectedJoinTable, myLastSelectedJoinTable, 0, "=");
		}
		else
		{
			myTempJoin = null;
		}
	
		//notify listeners, then repaint
		Vector listeners;
		
		synchronized (myListenerList)
		{
			// Listeners are called on a copy so they can add or remove listeners while being
			// notified.
			listeners = (Vector)((myListenerList).clone());
		}
		
		ItemEvent itemEvent = new ItemEvent(this, ItemEvent.ITEM_STATE_CHANGED, 
			myJoinPanel, ItemEvent.SELECTED);
		
		int size = listeners.size();
		for (int i = 0; i < size; i++)
		{
			ItemListener listener = (ItemListener)listeners.elementAt(i);
			listener.itemStateChanged(itemEvent);
		}
	
		repaint();
	}
}

}
