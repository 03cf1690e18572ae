package com.ibm.sqlassist.view;

import com.ibm.db2.tools.common.SloshBucketItemsVectorPanel;
import com.ibm.db2.tools.common.smartx.SmartTable;
import com.ibm.db2.tools.common.smartx.support.SmartTableModel;
import com.ibm.sqlassist.common.DatabaseObject;
import com.ibm.sqlassist.common.SQLAssistStrings;
import com.ibm.sqlassist.support.ColumnSelectorItem;
import com.ibm.sqlassist.support.DBIdentifierParser;
import com.ibm.sqlassist.support.SASloshBucketTable;
import com.ibm.sqlassist.support.SelectorItem;

import java.util.Vector;

import javax.swing.JScrollPane;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreeCellRenderer;

public class ColumnNSelector extends DefaultNSelector
{
/**
 * Runs at class load and overwrites the inherited static property name with the column-list name.
 */
static  
{
  mySelectedListPropertyName = "selectedColumnsList";
}  

               
static private final String copyright = 
"Licensed Materials -- Property of Example Vendor\n"+
"(c) Copyright Example Vendor Inc., 1999.\n"+
"All Rights Reserved.\n"+
"US Government Users Restricted Rights -\n"+
"Use, duplication or disclosure restricted by\n"+
"GSA ADP Schedule Contract with Example Vendor Inc.";


// Default constructor.
public ColumnNSelector()
{
  super();
}

public ColumnNSelector(DatabaseObject databaseObject)
{
  super(databaseObject);  
}


public ColumnNSelector(DatabaseObject databaseObject, boolean isAllColumnsAllowed)
{
  super(databaseObject, isAllColumnsAllowed);
}


///////////////////////////////// DefaultNSelector ///////////////////////////////////////


// Given an Object[] with selected items of the LEFT tree of the N slosh
// bucket, 
// return a ColumnSelectorItem that reflects the selected items of the LH tree in the N slosh bucket.
public SelectorItem getModelItemFromSloshLeft(Object items[])
{
   String s;
   
   // Expects the tree path [root, table, column]: at least three elements, with index 0 unused.
   // This is the same shape that getSloshLeftItemFromModel builds.
   DefaultMutableTreeNode tableNode = (DefaultMutableTreeNode)items[1]; 
   DefaultMutableTreeNode columnNode = (DefaultMutableTreeNode)items[2]; 
   
   s = tableNode.toString();
   String tableName = s;
   String columnName = columnNode.toString();
   
   return (new ColumnSelectorItem(tableName, columnName));
}


// Given an object[] with selected items of the RIGHT list of the N slosh
// bucket, 
// return a ColumnSelectorItem that reflects the selected items of the RH list in the N slosh bucket.
public SelectorItem getModelItemFromSloshRight(Object items[])
{
  String[] parts;
  
  String x = "";
  // Index 0 holds the plain column name and is not used here.
  Object columnName = items[1]; // The second element holds the qualified column identifier.
  
  // Expects three parts: schema, table, column. For example, {"S","T","C"} gives table "S.T" and
  // column "C". With no schema, the table is just "T".
  parts = DBIdentifierParser.parseColumnId((String)columnName);

  if (parts[1].length() > 0)
    x = parts[1];
  
  if(parts[0].length() > 0)
    x = parts[0]+"."
          +parts[1];
          

  return (new ColumnSelectorItem(x, parts[2]));
}


// Given a ColumnsSelectorItem,
// return an Object[] to be used to set selections in the left tree
// of an N slosh bucket.
public Object[] getSloshLeftItemFromModel(SelectorItem item)
{
  DefaultMutableTreeNode root;
  DefaultMutableTreeNode parentTreeNode;
  DefaultMutableTreeNode childTreeNode;
  
  ColumnSelectorItem tmpItem = (ColumnSelectorItem)item;
  String tableName = tmpItem.getTableName();
  String columnName = tmpItem.getName();

  // root              
  root = new DefaultMutableTreeNode("");
  
  // parent                       
  parentTreeNode = new DefaultMutableTreeNode(tableName);
  parentTreeNode.setAllowsChildren(true);
  
  // child
  childTreeNode = new DefaultMutableTreeNode(columnName);
  childTreeNode.setAllowsChildren(false);
  
  // An Object array of three elements [treeRoot-node, treeParent-node, treeChild-node]
  Object[] leftItemArray = new Object[]{root, parentTreeNode, childTreeNode};
  return leftItemArray;
}


// Given a ColumnsSelectorItem,
// return an Object[] to be used to set selections in the right list
// of an N slosh bucket. The Object[] holds the column name and the
// qualified name; the derivation is not passed.
public Object[] getSloshRightItemFromModel(SelectorItem item)
{
  ColumnSelectorItem tmpItem = (ColumnSelectorItem)item;  	  
  String name = tmpItem.getName();
  // Builds "table.column", for example "T" and "C" give "T.C". This is the form
  // getModelItemFromSloshRight parses back.
  String qualifiedName = tmpItem.getTableName()+"."
    + tmpItem.getName();
 
    return (new Object[]{name, qualifiedName});
}


protected String getSloshTitleLeft()
{
  return SQLAssistStrings.getText(SQLAssistStrings.ColumnsAvailable);
}


protected String getSloshTitleRight()
{
  return SQLAssistStrings.getText(SQLAssistStrings.ColumnsSelected);
}


// The tree cell renderer can be specific to the type of values
// put in the left tree.
protected TreeCellRenderer getTreeCellRendererLeft()
{
  DefaultTreeCellRenderer renderer = new DefaultTreeCellRenderer();
  // The icons are replaced only when a table icon exists. The column icon is not checked and may
  // be null.
  if(ColumnSelectorItem.getTableIcon()!=null)
  {
    renderer.setClosedIcon
    (
      ColumnSelectorItem.getTableIcon()
    );
    renderer.setOpenIcon
    (
      ColumnSelectorItem.getTableIcon()
    );
    renderer.setLeafIcon
    (
      ColumnSelectorItem.getColumnIcon()
    );
  }
  return renderer;
}


protected SloshBucketItemsVectorPanel newSloshRight()
{
  String[] headings = new String[]
  {
    SQLAssistStrings.getText(SQLAssistStrings.ColumnsSelectedName)
  , SQLAssistStrings.getText(SQLAssistStrings.ColumnsSelectedDerivation)
  };

  // The slosh table listens to the table model and its selection
  // so that it follows changes made in the table.
  SmartTableModel tableModel = new SmartTableModel(headings);
  SmartTable table = new SmartTable(null, tableModel, new String[0], "* 2*", false);
  table.setRequired(false);

  JScrollPane pane = table.getScrollPane();

  // The slosh table must be registered on both the model and the selection model to follow edits
  // and selection in the table.
  SASloshBucketTable newItem = new SASloshBucketTable(this, true, getSloshTitleRight(), true, pane);
	
  table.getModel().addTableModelListener(newItem);
  table.getSelectionModel().addListSelectionListener(newItem);
  return newItem;
}    


protected void verifyList(Vector list)
{
  // A null list, or any element that is not a ColumnSelectorItem, raises IllegalArgumentException.
  // An empty list is accepted.
  if(list==null)
    throw new IllegalArgumentException();
  int m = list.size();
  for(int i=0;i<m;i++)
  {
    if(!(list.elementAt(i) instanceof ColumnSelectorItem))
      throw new IllegalArgumentException();
  }
}

} // ColumnNSelector
