package com.ibm.sqlassist.view;

import com.ibm.eNetwork.HOD.HODJVMProperties;
import com.ibm.sqlassist.support.ColumnSelectorItem;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.lang.reflect.Method;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

/**
 *  This class allows a user to select a database table column from a tree of available
 * columns.  A change to the selected column generates a property change event.
 */
public class ColumnSelector extends JPanel implements javax.swing.event.TreeSelectionListener {

    // The currently selected column.
    private ColumnSelectorItem mySelectedColumn;
    // The tree used to display a list of available columns.
    private JTree myAvailableColumnsTree;
    // The tree model used by myAvailableColumnsTree
    private DefaultTreeModel myAvailableColumnsTreeModel;
    // The scroll pane used by myAvailableColumnsTree
    private JScrollPane myScrollPane;
    private String myLabel = "";
    private boolean mySelectSignificant;
    /** @label Whether or not selected table column should be shown in a 
     * 		color other than the default selection color.
     */
    private boolean myHilightSelection;
    private final static String copyright = "Licensed Materials -- Property of Northwind Systems\n" +
            "(c) Copyright Northwind Systems," +
            " 1999." + "\nAll Rights Reserved." + "\nUS Government Users Restricted Rights -" + "\nUse, duplication or disclosure restricted by" +
            "\nGSA ADP Schedule Contract with Northwind Systems.";
    protected static String mySelectedItemPropertyName = "selectedColumn";

    public ColumnSelector() {
        super();
        initModel();
        initUI();
    }

    // The database the columns come from; may be null.
    private com.ibm.sqlassist.common.DatabaseObject selectorDatabase;

    /**
     * Creates a selector for the columns of the given database (which may be null).
     */
    public ColumnSelector(com.ibm.sqlassist.common.DatabaseObject database) {
        this();
        selectorDatabase = database;
    }

    /** @return the database given at construction, or null. */
    public com.ibm.sqlassist.common.DatabaseObject getDatabase() {
        return selectorDatabase;
    }

    /**
     * Returns the text shown for a column name in the tree. Subclasses may override it, for
     * example to mark host variables.
     */
    public String format(Object object) {
        return (object == null) ? "" : object.toString().trim();
    }

    /**
     * @return the tree node for theCol, or null if it is not in the tree
     */
    protected DefaultMutableTreeNode findColumnInTree(ColumnSelectorItem theCol) {
        DefaultMutableTreeNode returnVal = null;

        if (theCol != null) {
            // Get the column name
            String colName = theCol.getName();
            // Find the node corresponding to the column's table in the tree.
            DefaultMutableTreeNode tableNode = findTableInTree(theCol.getTableName());

            if (tableNode != null) {
                int numColChildren = tableNode.getChildCount();

                for (int i = 0; i < numColChildren; i++) {
                    DefaultMutableTreeNode child = (DefaultMutableTreeNode) tableNode.getChildAt(i);

                    // Columns are matched by node text, so a column name that appears twice in a
                    // table resolves to the first node.
                    if (child.toString().equals(colName)) {
                        return child;
                    }
                }
            }
        }

        return returnVal;
    }

    /**
     * @return the tree node for theTable, or null if it is not in the tree
     */
    protected DefaultMutableTreeNode findTableInTree(String theTable) {
        DefaultMutableTreeNode returnVal = null;
        DefaultMutableTreeNode root = (DefaultMutableTreeNode) (myAvailableColumnsTreeModel.getRoot());
        int numTables = myAvailableColumnsTreeModel.getChildCount(root);

        for (int i = 0; i < numTables; i++) {
            DefaultMutableTreeNode tableNode = (DefaultMutableTreeNode) (root.getChildAt(i));

            if (tableNode.toString().equals(theTable)) {
                returnVal = tableNode;
                break;
            }
        }

        return returnVal;
    }

    /**
     * @return a vector of ColumnSelectorItem for every column in the tree
     */
    public java.util.Vector getAvailableColumns() {
        Vector returnVal = null;
        DefaultMutableTreeNode root = (DefaultMutableTreeNode) (myAvailableColumnsTreeModel.getRoot());
        // The vector starts with room for one item per table. Its capacity grows only for tables
        // with more than 10 columns. For example, 3 tables with 4, 12 and 5 columns give a
        // capacity of 3, then 15; Vector grows on its own for the rest.
        int tableChildrenHint = 10;

        // The root is set once in initUI and is never null afterwards, so the else branch does not
        // run in practice.
        if (root != null) {
            int numTables = root.getChildCount();
            int capacity = numTables;

            returnVal = new java.util.Vector(capacity);

            for (int i = 0; i < numTables; i++) {
                DefaultMutableTreeNode node = (DefaultMutableTreeNode) (root.getChildAt(i));
                String tblName = node.toString();
                int numTableChildren = node.getChildCount();

                // If this table has more columns than the hint, grow the vector's
                // capacity by the table's column count.
                if (numTableChildren > tableChildrenHint) {
                    capacity += numTableChildren;
                    returnVal.ensureCapacity(capacity);
                }

                for (int j = 0; j < numTableChildren; j++) {
                    DefaultMutableTreeNode columnNode = (DefaultMutableTreeNode) (node.getChildAt(j));
                    String colName = columnNode.toString();

                    ColumnSelectorItem theCol = new ColumnSelectorItem(tblName, colName);

                    returnVal.addElement(theCol);
                }
            }
        } else {
            returnVal = new java.util.Vector();
        }

        return returnVal;
    }

    /**
     * @return whether the selected column is shown in the selection color
     */
    public boolean getHilightSelection() {
        return this.myHilightSelection;
    }

    /**
     * @return the selected column
     */
    public ColumnSelectorItem getSelectedColumn() {
        return mySelectedColumn;
    }

    /**
     * @return String
     */
    public static String getSelectionPropertyName() {
        return mySelectedItemPropertyName;
    }

    /**
     * @return whether a plain selection fires a property change
     */
    public boolean getSelectSignificant() {
        return mySelectSignificant;
    }

    /**
     * @param theEvent javax.swing.event.TreeSelectionEvent
     */
    public void valueChanged(javax.swing.event.TreeSelectionEvent theEvent) {
        // A tree selection of a leaf counts as a plain selection and goes through the
        // single-argument update, so it fires only when mySelectSignificant is true. Table nodes
        // are never leaves here because the model asks each node whether it allows children.
        DefaultMutableTreeNode selNode = (DefaultMutableTreeNode) (myAvailableColumnsTree.getLastSelectedPathComponent());

        if ((selNode != null) && (selNode.isLeaf())) {
            String tblName = ((DefaultMutableTreeNode) (selNode.getParent())).toString();
            String colName = selNode.toString();
            ColumnSelectorItem theSelection = new ColumnSelectorItem(tblName, colName);
            this.updateSelectedColumn(theSelection);
        }
    }

    /**
     * @param theEvent java.awt.event.MouseEvent
     */
    protected void handleMouseClick(MouseEvent theEvent) {

        if (theEvent.getSource().equals(myAvailableColumnsTree)) {
            int numClicks = theEvent.getClickCount();

            // A double click arrives after the first click has already changed the tree selection.
            // The selection is read back from the tree rather than from the mouse position.
            if (numClicks > 1) {
                DefaultMutableTreeNode selNode = (DefaultMutableTreeNode) (myAvailableColumnsTree.getLastSelectedPathComponent());

                if ((selNode != null) && (selNode.isLeaf())) {
                    String tblName = ((DefaultMutableTreeNode) (selNode.getParent())).toString();
                    String colName = selNode.toString();
                    ColumnSelectorItem theSelection = new ColumnSelectorItem(tblName, colName);
                    this.updateSelectedColumn(theSelection, true);
                }
            }
        }
    }

    /**
     * Initialize this object's member variables.
     */
    protected void initModel() {
        mySelectedColumn = null;
        mySelectSignificant = false;
        this.myHilightSelection = true;
    }

    /**
     * Initialize this object's user interface.
     */
    protected void initUI() {
        // Create an emtpy tree containing a single root node.
        DefaultMutableTreeNode rootNode = new DefaultMutableTreeNode(new String(""));
        // Passing true makes the model treat nodes that allow children as non-leaves. An empty
        // table node therefore still shows as a table and is never taken for a column.
        myAvailableColumnsTreeModel = new DefaultTreeModel(rootNode, true);
        myAvailableColumnsTree = new JTree(myAvailableColumnsTreeModel);

        myAvailableColumnsTree.setCellRenderer(new ColumnSelectorRenderer(this));
        myAvailableColumnsTree.getSelectionModel().setSelectionMode(javax.swing.tree.TreeSelectionModel.SINGLE_TREE_SELECTION);
        myAvailableColumnsTree.setRootVisible(false);
        myScrollPane = new JScrollPane(myAvailableColumnsTree);

        // setFocusable is called through reflection because it is resolved at run time instead of
        // being bound when the class is compiled. Any failure is printed and ignored, so the
        // scroll bars just stay focusable.
        if (HODJVMProperties.getMajorVersion() >= 14) {
            // Make the scroll bars unfocusable; setFocusable is looked up by reflection.
            java.lang.reflect.Method setFocusable = null;

            try {
                Class[] myParms = new Class[1];

                myParms[0] = boolean.class;

                setFocusable = myScrollPane.getClass().getMethod("setFocusable", myParms);

                if (setFocusable != null) {
                    Object[] args = new Object[1];
                    args[0] = new Boolean(false);
                    // The Method was found on the scroll pane's class, but it is invoked on the
                    // scroll bars. This works only because both inherit the same public
                    // setFocusable.
                    setFocusable.invoke(myScrollPane.getHorizontalScrollBar(), args);
                    setFocusable.invoke(myScrollPane.getVerticalScrollBar(), args);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        this.setLayout(new BorderLayout());
        this.add(myScrollPane, "Center");
        myAvailableColumnsTree.setShowsRootHandles(true);
        myAvailableColumnsTree.addTreeSelectionListener(this);

        MouseListener mouseAdaptor = 
			new MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent theEvent) {
                handleMouseClick(theEvent);
            }
        };

        myAvailableColumnsTree.addMouseListener(mouseAdaptor);
    }

    /**
     * @return boolean
     * @param theCol the column to look for
     */
    public boolean isAvailableColumn(ColumnSelectorItem theCol) {
        boolean returnVal = false;
        DefaultMutableTreeNode theColNode = findColumnInTree(theCol);
        if (theColNode != null) {
            // In the tree
            returnVal = true;
        }
        return returnVal;
    }

    /**
     * @param theColumns java.util.Vector
     * @exception java.lang.IllegalArgumentException - if theColumns holds anything other than ColumnSelectorItem objects
     */
    public void populateAvailableColumnsTree(Vector theColumns) {
        int listSz;
        String tblNameFromList = "";
        String tblName = "";
        String colName = "";
        ColumnSelectorItem col = null;
        DefaultMutableTreeNode tableNode = null;
        DefaultMutableTreeNode columnNode =null;

        // If theColumns is null, the vector will be empty after the following statement.
        if (theColumns == null) {
            theColumns = new java.util.Vector();
        }

        // Verify that theColumns is a vector of ColumnSelectorItem objects.
        verifyList(theColumns);

        // Get a reference to the root node in the master columns tree.
        DefaultMutableTreeNode rootNode = (DefaultMutableTreeNode) (myAvailableColumnsTreeModel.getRoot());

        //  If the tree is already populated, remove all nodes from the current tree.
        if (rootNode != null) {
            // The root node is kept and only its children are dropped. setRoot with the same node
            // makes the model notify the tree that the whole structure changed.
            rootNode.removeAllChildren();
            myAvailableColumnsTreeModel.setRoot(rootNode);
        }
        // Loop if there is anything in theColList
        listSz = theColumns.size();
        for (int i = 0; i < listSz; i++) {
            // Get the ith column from the list.
            col = (ColumnSelectorItem) (theColumns.elementAt(i));
            // Get the column's name and table name.
            colName = col.getName();
            tblNameFromList = col.getTableName();

            columnNode = new DefaultMutableTreeNode(colName, false);

            // Only the table of the previous list item is remembered, so a list grouped by table
            // appends each column without searching the tree again. tblName is reset whenever
            // tableNode changes, whether a new table node is made or an existing table is reached
            // through findTableInTree.
            if (tblNameFromList.equals(tblName)) {
                // Add columnNode to nodeForTableInTree as the last child node.
                int insertAt = tableNode.getChildCount();
                myAvailableColumnsTreeModel.insertNodeInto(columnNode, tableNode, insertAt);
            } else {
                // Different than the last newly added table name.
                tableNode = findTableInTree(tblNameFromList);

                if (tableNode == null) {
                    // Not in the tree.  Insert and add this column as it first.
                    tableNode = new DefaultMutableTreeNode(tblNameFromList, true);
                    // Add to the end of the root's list of children
                    int childCount = rootNode.getChildCount();
                    myAvailableColumnsTreeModel.insertNodeInto(tableNode, rootNode, childCount);
                    tblName = tblNameFromList;
                    // Add the column node to tableNode as the first child.
                    myAvailableColumnsTreeModel.insertNodeInto(columnNode, tableNode, 0 /* insert at the beginning */
                        );
                } else {
                    // Append the columnNode to tableNode's list of children.
                    tblName = tblNameFromList;
                    int insertAt = tableNode.getChildCount();
                    myAvailableColumnsTreeModel.insertNodeInto(columnNode, tableNode, insertAt);
                }
            }
        }
    }

    /**
     * Populate the available columns tree and clear the selected column.
     */
    public void setAvailableColumns(java.util.Vector theColumns) {
        populateAvailableColumnsTree(theColumns);
        DefaultMutableTreeNode rootNode = (DefaultMutableTreeNode) (myAvailableColumnsTreeModel.getRoot());

        // Expand the row whose index is that of the last table.
        int numRootChildren = rootNode.getChildCount();
        if (numRootChildren > 0) {
            // With the root hidden, row numbers count only visible rows. When every table is
            // collapsed, row numbers equal table indices, so this expands the last table. If an
            // earlier table were already expanded, the row would fall inside that table's columns.
            myAvailableColumnsTree.expandRow(numRootChildren - 1);
        }
        
        // A new column list always drops the previous selection. The old value is passed as null,
        // so a change event is fired only when mySelectSignificant is true.
        updateSelectedColumn(null);
    }

    public void setHilightSelection(boolean hiLite) {
        this.myHilightSelection = hiLite;
    }

    /**
     * Set this object's selected column to theCol.
     * @param theCol the new value for this object's mySelectedColumn member variable. If null,
     *   the tree selection is cleared and mySelectedColumn is set to null.
     */
    public void setSelectedColumn(ColumnSelectorItem theCol) {
        DefaultMutableTreeNode colNode = findColumnInTree(theCol);
        if (colNode != null) {
            TreePath theSelectionPath = new TreePath(colNode.getPath());
            myAvailableColumnsTree.setSelectionPath(theSelectionPath);
        } else {
            myAvailableColumnsTree.clearSelection();
        }
        // The stored column is updated even when theCol is not in the tree; in that case the tree
        // selection is cleared while getSelectedColumn still returns theCol.
        updateSelectedColumn(theCol);

    }

    /**
     * Set this object's mySelectSignificant member variable to sel.
     * @param sel the new value for this object's mySelectSignificant member variable.
     */
    public void setSelectSignificant(boolean sel) {
        mySelectSignificant = sel;
    }

    /**
     * Update this object's selected column to theCol, as for a single selection.
     * @param theCol the new selected column
     */
    protected void updateSelectedColumn(ColumnSelectorItem theCol) {
        updateSelectedColumn(theCol, false);
    }

    /**
     * Update this object's selected column to theCol and fire a property change
     * depending on fireEvent and mySelectSignificant.
     * @param theCol the new selected column
     * @param fireEvent true when the selection came from a double click
     */
    protected void updateSelectedColumn(ColumnSelectorItem theCol, boolean fireEvent) {
        // With a non-null old and new value, a double click (fireEvent true) fires only when
        // mySelectSignificant is false, and a plain selection fires only when it is true. When
        // either value is null, only mySelectSignificant decides.
        ColumnSelectorItem oldVal = mySelectedColumn;
        mySelectedColumn = theCol;

        if (mySelectedColumn != null && oldVal != null) {
            // We have a new value for mySelectedColumn and an old value
            if (fireEvent) {
                if (!mySelectSignificant) {
                	if (mySelectedColumn.equals(oldVal)) {
                		// A double click on the column that is already selected still needs a
                		// notification. Both values are equal, so a named change would not be
                		// delivered; an all-null change is always delivered to listeners.
                		firePropertyChange(null, null, null);
                	} else {
                		firePropertyChange(getSelectionPropertyName(), oldVal, mySelectedColumn);
                	}
                }
            } else {
                if (mySelectSignificant) {
                    firePropertyChange(getSelectionPropertyName(), oldVal, mySelectedColumn);
                }
            }
        } else {
            if (mySelectSignificant) {
                firePropertyChange(getSelectionPropertyName(), oldVal, mySelectedColumn);
            }
        }
    }

    /**
     * Verify that theList is not null and only contain table columns.
     * @param theList java.util.Vector
     */
    protected void verifyList(java.util.Vector theList) throws IllegalArgumentException {

        if (theList == null) {
            throw new IllegalArgumentException();
        }
        // Verify that theList contains all columns
        int size = theList.size();

        for (int i = 0; i < size; i++) {
            // A null element fails instanceof and is rejected in the same way as an object of the
            // wrong type.
            if (!(theList.elementAt(i) instanceof ColumnSelectorItem)) {
                throw new IllegalArgumentException();
            }
        }
    }

    public javax.swing.JTree getmyAvailableColumnsTree() {
        return this.myAvailableColumnsTree;
    }

    public static class ColumnSelectorRenderer extends DefaultTreeCellRenderer {

        private final ColumnSelector columnSelector;

        Color backSelColor;

        public ColumnSelectorRenderer(ColumnSelector theSelector) {
            super();
            columnSelector = theSelector;
            // This captures the default selection color once, so it can be restored after a cell
            // was drawn without a highlight.
            backSelColor = getBackgroundSelectionColor();
            
            // The leaf icon is set only when a table icon exists. Columns fall back to the default
            // icons whenever the table icon is missing.
            if (ColumnSelectorItem.getTableIcon() != null) {
                this.setClosedIcon(ColumnSelectorItem.getTableIcon());
                this.setOpenIcon(ColumnSelectorItem.getTableIcon());
                this.setLeafIcon(ColumnSelectorItem.getColumnIcon());
            }
        }

        /**
         * Return the current component. 
         * If the cell is selected and the column selector's hilightSelection flag is off,
         * draw it in the non-selection colors; otherwise use the selection colors.
         * parameters:
         *   theTree - the JTree that is asking the renderer to draw; can be null
         *   value - the value of the cell to be rendered
         *   isSelected - true if the cell is to be rendered with the selection 
         *                highlighted; otherwise, false 
         *	expanded - true if the node is expanded
         * 	leaf - if the specified node is a leaf node
         * 	row - an integer specifying the node's display row, where 0 is the first row 
         * 		 in the display
         * 	hasFocus - if the node has the focus
         */
        public java.awt.Component getTreeCellRendererComponent(
            javax.swing.JTree theTree, 
            Object value, 
            boolean isSelected, 
            boolean expanded, 
            boolean leaf, 
            int row, 
            boolean hasFocus) {
            super.getTreeCellRendererComponent(
                theTree, 
                value, 
                isSelected,
                expanded,
                leaf,
                row,
                hasFocus);
            // Column (leaf) names are shown as the selector formats them.
            if (leaf && value instanceof DefaultMutableTreeNode) {
                setText(columnSelector.format(((DefaultMutableTreeNode) value).getUserObject()));
            }
            // The renderer is one shared component for all cells, so a changed background
            // selection color stays until it is set again. Every branch therefore sets it
            // explicitly.
            if (isSelected) {
                // Allow column selector to override the hiLite.
                if (!columnSelector.myHilightSelection) {
                    // No hiLite
                    setForeground(this.getTextNonSelectionColor());
                    // The selection background is set to the normal background, so a selected cell
                    // looks unselected.
                    setBackgroundSelectionColor(getBackgroundNonSelectionColor());
                } else {
                	setForeground(getTextSelectionColor());
                	setBackgroundSelectionColor(backSelColor);
                }
            } else {
				setBackgroundSelectionColor(backSelColor);                 
            }

            return this;
        }
    }
}
