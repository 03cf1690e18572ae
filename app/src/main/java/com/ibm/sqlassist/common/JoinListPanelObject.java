package com.ibm.sqlassist.common;

import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import com.ibm.eNetwork.HOD.common.Environment;

import java.awt.BorderLayout;

import javax.swing.DefaultListModel;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;
import javax.swing.event.ListSelectionListener;

/**
 * This class represents a JoinListPanelObject, which is essentially a label
 * with a list of selectable columns below it.  It is used by the JoinContainer
 * class to store the table, its name, and its list of columns to be used in
 * joins.
 * <p>
 * A JoinListPanelObject communicates with the JoinContainer through the
 * ListSelectionListeners registered on its column list.
 */

public class JoinListPanelObject extends JPanel
{
//PRIVATE MEMBERS, housekeeping

	/**
	 * This references the TableObject represented by this JoinListPanelObject
	 */
	private TableObject myTable;
	
	/**
	 * This is the label component of this JoinListPanelObject; it displays
	 * the name of this object's table.
	 */
	private JLabel myNameLabel;
	
	/**
	 * This list contains selectable labels for each column in the specified
	 * table.
	 */
	private JList myColList;

	private static final String copyright =
	"Licensed Materials -- Property of Acme Software\n" +
	"(c) Copyright Acme Software, 1999.\n" +
	"All Rights Reserved.\n" +
	"US Government Users Restrictfd Rights -\n" +
	"Use, duplication or disclosure restrictfd by\n" +
	"GSA ADP Schedule Contract with Acme Software.";

/**
 * Constructs a JoinListPanelObject for the specified table.
 * 
 * @param    table the table this object represents
 */   
 
public JoinListPanelObject(TableObject table)
{
	super();
	myTable = table;
	
	myNameLabel = new JLabel("",SwingConstants.CENTER);
	
	DefaultListModel listModel = new DefaultListModel();
	myColList = new JList(listModel);
	// Single selection means each table offers one column at a time for a join.
	myColList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		
	//construct cols from col labels
	build();
}	

public synchronized void addListSelectionListener(ListSelectionListener listener)
{
	myColList.addListSelectionListener(listener);
}

/**
 * This method lays out this JoinListPanelObject's JLabel and JList and fills
 * the list with the names of the table's columns.
 */

public void build()
{
	BaseEnvironment environment = Environment.createEnvironment();

	this.setLayout(new BorderLayout());

	//label
	myNameLabel.setText(myTable.getName(true));
	// The label's accessible description comes from the "dba" message group.
	myNameLabel.getAccessibleContext().setAccessibleDescription(environment.getMessage("dba", "JoinPanelTableLabel"+"_DESC"));
	
	myNameLabel.setBorder(new BevelBorder(BevelBorder.RAISED));
	this.add("North",myNameLabel);
	
	
	//list
	myColList.setBorder(new BevelBorder(BevelBorder.RAISED));
	// The list is added straight to this panel; JoinContainer.valueChanged depends on this when it
	// casts the list's parent.
	this.add("Center",myColList);

	//construct list
	int colVectorSize = myTable.getColumns().size();

	DefaultListModel listModel = (DefaultListModel)myColList.getModel();
	
	myNameLabel.setLabelFor(myColList);
	
	// Column names go in the order of the table's columns, so list indexes match column positions.
	for (int i=0; i<colVectorSize; i++)
	{
		listModel.addElement(((ColumnObject)(myTable.getColumns().elementAt(i))).getName());
	}
}

/**
 * This method returns the index of the column labeled "colName" in the table list.  0-based.
 * 
 * @param   colName the column name to search for
 * @return    the index of the named column, -1 if not found
 */
 
public int getColumnIndex(String colName)
{
	int listModelSize = myColList.getModel().getSize();
	
	for (int i=0; i<listModelSize; i++)
	{
		// Names are compared exactly, by equals, with case taken into account.
		if (((String)(myColList.getModel().getElementAt(i))).equals(colName))
			return i;
	}
	
	return -1;
}

/**
 * This method returns the name of the column specified by index.
 * For example, 0 would retrieve the column name of the first column
 * in the table.
 * 
 * @param   index the index of the column to be found (0-based)
 * @return    the String containing the name of the column (no table/col prefix), null if can't be found
 */
 
public String getColumnName(int index)
{
	int listModelSize = myColList.getModel().getSize();	
	
	if (index>=0 && index<=listModelSize-1)
		return (String)(myColList.getModel().getElementAt(index));

	return null;
}

/**
 * This method returns the JLabel that names the table.
 * 
 * @return    the JLabel
 */
 
public JLabel getLabel()
{
	return myNameLabel;
}

/**
 * This method returns the JList component.
 * 
 * @return    the JList component
 */
 
public JList getList()
{
	return myColList;
}	

/**
 * Returns the name of the table.
 */

public String getName()
{
	return getTable().getName();
}

/**
 * Returns the name of the table portion of the join list panel
 * appended with the name of the specified column (index) without identifier.
 */
 
 public String getQualifiedName(int colIndex)
{
	String tableLabel = getName();
	
	// When the index is out of range, getColumnName returns null and the text "null" is added
	// after the dot.
	return new StringBuffer().append(tableLabel).append(".").append(getColumnName(colIndex)).toString();
}

/**
 * This method returns the index of the selected column. 
 *
 * @return    the index of the selected column
 */
 
public int getSelectedColumnIndex()
{
	return myColList.getSelectedIndex();
}

	
/**
 * This method returns the TableObject being represented.
 * 
 * @return    the TableObject represented
 */
 
public TableObject getTable()
{
	return myTable;
}

public synchronized void removeListSelectionListener(ListSelectionListener listener)
{
	myColList.removeListSelectionListener(listener);
}

public void setLabel(JLabel label)
{
	// Replacing the label or list after build does not change the components already added to this
	// panel.
	myNameLabel = label;
}

public void setList(JList list)
{
	myColList = list;
}

/**
 * This method sets the selected index, or clears the selection if the index is out of range.
 * 
 * @param   index the column index to be selected
 */

public void setSelectedColumnIndex(int index)
{
	int listModelSize = myColList.getModel().getSize();
	
	// An index outside 0 to size-1 clears the selection.
	if (index>=0 && index<=listModelSize-1)
		myColList.setSelectedIndex(index);
	else
		myColList.clearSelection();
}

/**
 * This method changes the TableObject for this JoinListPanelObject.
 *
 * @param    table the new current TableObject
 */
 
public void setTable(TableObject table)
{
	myTable = table;
}

}
