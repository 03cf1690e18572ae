package com.ibm.sqlassist.view;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import com.ibm.db2.tools.common.SloshBucketItemsVectorPanel;
import com.ibm.sqlassist.common.DatabaseObject;
import com.ibm.sqlassist.support.SelectorItem;

/**
 * An "N slosh bucket" selector: the available items are shown in a tree on
 * the left (grouped by their parent, e.g. columns under their table), the
 * selected items in a list or table on the right, and buttons move items
 * between the two sides and reorder the selection.
 *
 * <p>Subclasses define how model items ({@link SelectorItem}s) map to the
 * two sides: a tree path (Object[] of tree nodes, root first) on the left,
 * a table row (Object[]) on the right.  Every change of the selected list is
 * reported as a property change named {@link #getSelectionPropertyName()}.</p>
 */
public abstract class DefaultNSelector extends JPanel implements ActionListener
{
  /** Name of the property fired when the selected list changes. Subclasses may replace it. */
  protected static String mySelectedListPropertyName = "selectedList"; //$NON-NLS-1$

  protected DatabaseObject myDatabase;
  protected boolean myAllColumnsAllowed = true;

  protected DefaultMutableTreeNode myLeftRoot;
  protected DefaultTreeModel myLeftModel;
  protected JTree myLeftTree;
  protected SloshBucketItemsVectorPanel mySloshRight;
  protected JLabel myLeftTitle;

  protected JButton myAddButton;
  protected JButton myAddAllButton;
  protected JButton myRemoveButton;
  protected JButton myRemoveAllButton;
  protected JButton myUpButton;
  protected JButton myDownButton;

  /** The available items (model items shown on the left). */
  protected Vector myAvailableList = new Vector();
  /** Selected items that the user may not remove (may be null). */
  protected Vector myNonSloshableSelectedList = null;

  private boolean myBuilt = false;
  private Vector myLastSelected = new Vector();

  public DefaultNSelector()
  {
    this(null, true);
  }

  public DefaultNSelector(DatabaseObject databaseObject)
  {
    this(databaseObject, true);
  }

  /**
   * Nothing is built here, because building calls the abstract hooks, which would run before the
   * subclass constructor has set its fields.
   */
  public DefaultNSelector(DatabaseObject databaseObject, boolean isAllColumnsAllowed)
  {
    super();
    myDatabase = databaseObject;
    myAllColumnsAllowed = isAllColumnsAllowed;
  }

  /** Builds the component on first display, when subclasses are fully constructed. */
  public void addNotify()
  {
    // Built before super.addNotify so the children exist when the peers are created.
    buildIfNeeded();
    super.addNotify();
  }

  /** Builds the two sides and the buttons, once. */
  protected synchronized void buildIfNeeded()
  {
    if (myBuilt)
      return;
    // Set before building, so a hook that calls back into buildIfNeeded returns at once instead of
    // building twice; such a call finds the parts not yet created.
    myBuilt = true;

    myLeftRoot = new DefaultMutableTreeNode(""); //$NON-NLS-1$
    // With asksAllowsChildren on, a group with no children still shows as a folder, and only nodes
    // created without allowsChildren are leaves.
    myLeftModel = new DefaultTreeModel(myLeftRoot, true);
    myLeftTree = new JTree(myLeftModel);
    myLeftTree.setRootVisible(false);
    myLeftTree.setShowsRootHandles(true);
    if (getTreeCellRendererLeft() != null)
      myLeftTree.setCellRenderer(getTreeCellRendererLeft());
    myLeftTree.addTreeSelectionListener(new TreeSelectionListener()
    {
      public void valueChanged(TreeSelectionEvent e)
      {
        updateButtonsState();
      }
    });
    myLeftTree.addMouseListener(new MouseAdapter()
    {
      public void mouseClicked(MouseEvent e)
      {
        // Only leaves are added on double click; a double click on a group keeps its usual expand
        // or collapse.
        if (e.getClickCount() == 2 && myLeftTree.getSelectionPath() != null
            && ((DefaultMutableTreeNode) myLeftTree.getSelectionPath().getLastPathComponent()).isLeaf())
          addSelected();
      }
    });

    JPanel left = new JPanel(new BorderLayout(0, 5));
    myLeftTitle = new JLabel(getSloshTitleLeft());
    myLeftTitle.setLabelFor(myLeftTree);
    left.add(myLeftTitle, BorderLayout.NORTH);
    left.add(new JScrollPane(myLeftTree), BorderLayout.CENTER);

    mySloshRight = newSloshRight();
    // The table is found inside the panel newSloshRight returns. Listeners go on its current
    // model, so a model set later is not watched.
    JTable rightTable = getRightTable();
    if (rightTable != null)
    {
      rightTable.getSelectionModel().addListSelectionListener(new ListSelectionListener()
      {
        public void valueChanged(ListSelectionEvent e)
        {
          if (!e.getValueIsAdjusting())
            updateButtonsState();
        }
      });
      // Every model change, cell edits included, calls fireSelectionChanged, which fires only when
      // the list really differs.
      rightTable.getModel().addTableModelListener(new TableModelListener()
      {
        public void tableChanged(TableModelEvent e)
        {
          fireSelectionChanged();
        }
      });
    }

    myAddButton = newButton(">"); //$NON-NLS-1$
    myAddAllButton = newButton(">>"); //$NON-NLS-1$
    myRemoveButton = newButton("<"); //$NON-NLS-1$
    myRemoveAllButton = newButton("<<"); //$NON-NLS-1$
    myUpButton = newButton("\u2191"); //$NON-NLS-1$
    myDownButton = newButton("\u2193"); //$NON-NLS-1$
    // Must follow the creation of the buttons it shows or hides.
    myAllColumnsAllowedChanged();

    JPanel buttons = new JPanel(new GridLayout(0, 1, 0, 5));
    buttons.add(myAddButton);
    buttons.add(myAddAllButton);
    buttons.add(myRemoveButton);
    buttons.add(myRemoveAllButton);
    JPanel middle = new JPanel(new GridBagLayout());
    middle.add(buttons, new GridBagConstraints(0, 0, 1, 1, 0, 0, GridBagConstraints.CENTER,
        GridBagConstraints.NONE, new Insets(0, 5, 0, 5), 0, 0));

    JPanel order = new JPanel(new GridLayout(0, 1, 0, 5));
    order.add(myUpButton);
    order.add(myDownButton);
    JPanel east = new JPanel(new GridBagLayout());
    east.add(order, new GridBagConstraints(0, 0, 1, 1, 0, 0, GridBagConstraints.CENTER,
        GridBagConstraints.NONE, new Insets(0, 5, 0, 0), 0, 0));

    JPanel right = new JPanel(new BorderLayout());
    right.add(mySloshRight, BorderLayout.CENTER);
    right.add(east, BorderLayout.EAST);

    JPanel sides = new JPanel(new GridBagLayout());
    sides.add(left, new GridBagConstraints(0, 0, 1, 1, 1, 1, GridBagConstraints.CENTER,
        GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
    sides.add(middle, new GridBagConstraints(1, 0, 1, 1, 0, 1, GridBagConstraints.CENTER,
        GridBagConstraints.VERTICAL, new Insets(0, 0, 0, 0), 0, 0));
    sides.add(right, new GridBagConstraints(2, 0, 1, 1, 1, 1, GridBagConstraints.CENTER,
        GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));

    setLayout(new BorderLayout());
    add(sides, BorderLayout.CENTER);
    // setEnabled before building cannot reach these parts, so the current state is copied to them
    // here.
    myLeftTree.setEnabled(isEnabled());
    if (rightTable != null)
      rightTable.setEnabled(isEnabled());
    rebuildLeftTree();
    updateButtonsState();
  }

  private void myAllColumnsAllowedChanged()
  {
    myAddAllButton.setVisible(myAllColumnsAllowed);
    myRemoveAllButton.setVisible(myAllColumnsAllowed);
  }

  private JButton newButton(String text)
  {
    JButton b = new JButton(text);
    b.addActionListener(this);
    return b;
  }

  // ------------------------------------------------------------ subclass hooks

  /** The model item of a left tree path (Object[] of tree nodes, root first). */
  public abstract SelectorItem getModelItemFromSloshLeft(Object[] items);

  /** The model item of a right row. */
  public abstract SelectorItem getModelItemFromSloshRight(Object[] items);

  /** The left tree path (Object[] of tree nodes, root first) of a model item. */
  public abstract Object[] getSloshLeftItemFromModel(SelectorItem item);

  /** The right row of a model item. */
  public abstract Object[] getSloshRightItemFromModel(SelectorItem item);

  protected abstract String getSloshTitleLeft();

  protected abstract String getSloshTitleRight();

  protected abstract javax.swing.tree.TreeCellRenderer getTreeCellRendererLeft();

  /** Creates the right side. */
  protected abstract SloshBucketItemsVectorPanel newSloshRight();

  /** Throws IllegalArgumentException when the list holds items of the wrong kind. */
  protected abstract void verifyList(Vector list);

  // ------------------------------------------------------------ properties

  /** @return the name of the property fired when the selected list changes. */
  public static String getSelectionPropertyName()
  {
    return mySelectedListPropertyName;
  }

  public DatabaseObject getDatabase()
  {
    return myDatabase;
  }

  public void setDatabase(DatabaseObject database)
  {
    myDatabase = database;
  }

  /** @return a copy of the available items. */
  public Vector getAvailableList()
  {
    return (Vector) myAvailableList.clone();
  }

  /** Replaces the available items shown on the left. */
  public void setAvailableList(Vector list)
  {
    if (list == null)
      list = new Vector();
    verifyList(list);
    // verifyList runs first, so a rejected list leaves the current one in place. A copy is stored
    // so later changes by the caller do not show.
    myAvailableList = (Vector) list.clone();
    if (myBuilt)
    {
      rebuildLeftTree();
      updateButtonsState();
    }
  }

  /** @return the selected items, in order. */
  public Vector getSelectedList()
  {
    // Building first makes the right side exist even before the selector was ever shown.
    buildIfNeeded();
    Vector v = mySloshRight.getAllObjects();
    return (v == null) ? new Vector() : v;
  }

  /** Replaces the selected items. */
  public void setSelectedList(Vector list)
  {
    if (list == null)
      list = new Vector();
    verifyList(list);
    buildIfNeeded();
    DefaultTableModel model = getRightModel();
    // Clearing the rows triggers the model listener, so property listeners may first see an empty
    // list and then the new one.
    if (model != null)
      model.setRowCount(0);
    if (list.size() > 0)
      mySloshRight.addItems(list, false);
    clearRightSelection();
    fireSelectionChanged();
    updateButtonsState();
  }

  /** Items that stay selected; the remove buttons skip them. */
  public void setNonSloshableSelectedList(Vector list)
  {
    // Stored as a copy; the getter returns this copy itself.
    myNonSloshableSelectedList = (list == null) ? null : (Vector) list.clone();
    updateButtonsState();
  }

  public Vector getNonSloshableSelectedList()
  {
    return myNonSloshableSelectedList;
  }

  protected boolean isSloshable(SelectorItem item)
  {
    // Uses equals, so an item stays when the list holds any item with the same text.
    return myNonSloshableSelectedList == null || !myNonSloshableSelectedList.contains(item);
  }

  // ------------------------------------------------------------ left tree

  /** Rebuilds the tree of available items, merging paths by node text. */
  protected void rebuildLeftTree()
  {
    // Starts from an empty root, so items no longer available also disappear.
    myLeftRoot.removeAllChildren();
    for (int i = 0; i < myAvailableList.size(); i++)
    {
      SelectorItem item = (SelectorItem) myAvailableList.elementAt(i);
      Object[] path = getSloshLeftItemFromModel(item);
      // Element 0 of a path stands for the root and is skipped; a path with nothing after it has
      // nothing to show.
      if (path == null || path.length < 2)
        continue;
      DefaultMutableTreeNode parent = myLeftRoot;
      for (int p = 1; p < path.length; p++)
      {
        DefaultMutableTreeNode node = (DefaultMutableTreeNode) path[p];
        boolean leaf = (p == path.length - 1);
        // Groups with the same text are merged, so the columns of one table share one table node.
        // Leaves are never merged, so an item listed twice shows twice.
        DefaultMutableTreeNode existing = leaf ? null : findChild(parent, node.toString());
        if (existing == null)
        {
          // A new node is made instead of adding the hook's node, because add would take that node
          // out of any tree it is in.
          existing = new DefaultMutableTreeNode(node.getUserObject(), !leaf);
          parent.add(existing);
        }
        parent = existing;
      }
    }
    myLeftModel.reload();
    // getRowCount grows as rows expand, so this loop also opens nested groups.
    for (int r = 0; r < myLeftTree.getRowCount(); r++)
      myLeftTree.expandRow(r);
  }

  private static DefaultMutableTreeNode findChild(DefaultMutableTreeNode parent, String text)
  {
    for (Enumeration e = parent.children(); e.hasMoreElements();)
    {
      DefaultMutableTreeNode c = (DefaultMutableTreeNode) e.nextElement();
      // Only groups match, so a leaf with the same text as a group never becomes a parent.
      if (c.getAllowsChildren() && c.toString().equals(text))
        return c;
    }
    return null;
  }

  /** Model items of the selected leaves (a selected parent stands for all its leaves). */
  protected Vector getLeftSelectedItems()
  {
    Vector result = new Vector();
    TreePath[] paths = myLeftTree.getSelectionPaths();
    if (paths == null)
      return result;
    for (int i = 0; i < paths.length; i++)
      collectLeaves((DefaultMutableTreeNode) paths[i].getLastPathComponent(), result);
    return result;
  }

  private void collectLeaves(DefaultMutableTreeNode node, Vector result)
  {
    if (node.getAllowsChildren())
    {
      for (Enumeration e = node.children(); e.hasMoreElements();)
        collectLeaves((DefaultMutableTreeNode) e.nextElement(), result);
      return;
    }
    // The path passed to the hook is from this tree, root first, and the root holds "".
    SelectorItem item = getModelItemFromSloshLeft(node.getPath());
    // Duplicates by equals are dropped, for example a leaf selected both on its own and through
    // its group.
    if (item != null && !result.contains(item))
      result.addElement(item);
  }

  // ------------------------------------------------------------ right side

  /** The table shown on the right side, or null. */
  protected JTable getRightTable()
  {
    return (mySloshRight == null) ? null : findTable(mySloshRight);
  }

  private static JTable findTable(Container c)
  {
    Component[] children = c.getComponents();
    for (int i = 0; i < children.length; i++)
    {
      if (children[i] instanceof JTable)
        return (JTable) children[i];
      if (children[i] instanceof Container)
      {
        JTable t = findTable((Container) children[i]);
        if (t != null)
          return t;
      }
    }
    return null;
  }

  protected DefaultTableModel getRightModel()
  {
    JTable t = getRightTable();
    if (t != null && t.getModel() instanceof DefaultTableModel)
      return (DefaultTableModel) t.getModel();
    return null;
  }

  /** Selected model rows of the right table, ascending. */
  protected int[] getRightSelectedRows()
  {
    JTable t = getRightTable();
    if (t == null)
      return new int[0];
    // A running edit is committed first, so the rows and values read include it.
    if (t.isEditing())
      t.getCellEditor().stopCellEditing();
    int[] rows = t.getSelectedRows();
    int[] model = new int[rows.length];
    // View indexes are turned into model indexes because the model is what gets changed. They are
    // sorted so that callers can walk them backwards.
    for (int i = 0; i < rows.length; i++)
      model[i] = t.convertRowIndexToModel(rows[i]);
    java.util.Arrays.sort(model);
    return model;
  }

  private void clearRightSelection()
  {
    JTable t = getRightTable();
    if (t != null)
      t.clearSelection();
  }

  private SelectorItem rightItemAt(DefaultTableModel model, int row)
  {
    Object[] data = new Object[model.getColumnCount()];
    for (int c = 0; c < data.length; c++)
      data[c] = model.getValueAt(row, c);
    return getModelItemFromSloshRight(data);
  }

  // ------------------------------------------------------------ actions

  public void actionPerformed(ActionEvent e)
  {
    Object src = e.getSource();
    if (src == myAddButton)
      addSelected();
    else if (src == myAddAllButton)
      addAll();
    else if (src == myRemoveButton)
      removeSelected();
    else if (src == myRemoveAllButton)
      removeAll(false);
    else if (src == myUpButton)
      moveSelected(-1);
    else if (src == myDownButton)
      moveSelected(1);
  }

  /** Adds the items selected on the left to the selection. */
  public void addSelected()
  {
    Vector items = getLeftSelectedItems();
    if (items.size() == 0)
      return;
    mySloshRight.addItems(items, false);
    fireSelectionChanged();
    updateButtonsState();
  }

  /** Adds every available item to the selection. */
  public void addAll()
  {
    if (myAvailableList.size() == 0)
      return;
    mySloshRight.addItems((Vector) myAvailableList.clone(), false);
    fireSelectionChanged();
    updateButtonsState();
  }

  /** Removes the selected rows of the right side (rows that must stay are kept). */
  public void removeSelected()
  {
    DefaultTableModel model = getRightModel();
    if (model == null)
      return;
    int[] rows = getRightSelectedRows();
    // Rows are removed from the highest index down, so that earlier removals do not shift rows
    // still to come; for rows {1, 3}, row 3 goes first.
    for (int i = rows.length - 1; i >= 0; i--)
      if (isSloshable(rightItemAt(model, rows[i])))
        model.removeRow(rows[i]);
    clearRightSelection();
    fireSelectionChanged();
    updateButtonsState();
  }

  /**
   * Removes every row of the right side.
   *
   * @param force true to remove also the rows that must stay
   */
  public void removeAll(boolean force)
  {
    DefaultTableModel model = getRightModel();
    if (model == null)
      return;
    // Same back-to-front order as in removeSelected.
    for (int r = model.getRowCount() - 1; r >= 0; r--)
      if (force || isSloshable(rightItemAt(model, r)))
        model.removeRow(r);
    clearRightSelection();
    fireSelectionChanged();
    updateButtonsState();
  }

  /** Moves the selected rows one place up (-1) or down (+1). */
  public void moveSelected(int direction)
  {
    DefaultTableModel model = getRightModel();
    JTable t = getRightTable();
    if (model == null || t == null)
      return;
    int[] rows = getRightSelectedRows();
    if (rows.length == 0)
      return;
    int first = rows[0];
    int last = rows[rows.length - 1];
    // For rows {2, 3, 4}, 4 - 2 + 1 = 3 matches the count, so the block moves; {2, 4} is not
    // contiguous and nothing moves.
    if (last - first + 1 != rows.length)
      return; // only a contiguous block can move
    if (direction < 0 && first == 0)
      return;
    if (direction > 0 && last >= model.getRowCount() - 1)
      return;
    // Moving {2, 3, 4} up puts the block at rows 1 to 3. The selection is then set on those rows,
    // converted to view indexes, so it follows the block.
    model.moveRow(first, last, first + direction);
    t.getSelectionModel().setSelectionInterval(t.convertRowIndexToView(first + direction),
        t.convertRowIndexToView(last + direction));
    fireSelectionChanged();
    updateButtonsState();
  }

  /** Enables the buttons that can act on the current state. */
  public void updateButtonsState()
  {
    if (!myBuilt)
      return;
    boolean enabled = isEnabled();
    DefaultTableModel model = getRightModel();
    int count = (model == null) ? 0 : model.getRowCount();
    // Reading the selected rows commits any running edit, so every button update also ends an
    // edit.
    int[] rows = getRightSelectedRows();
    boolean removable = false;
    // Remove is enabled when any selected row may go; removeSelected then skips the others.
    for (int i = 0; model != null && i < rows.length && !removable; i++)
      removable = isSloshable(rightItemAt(model, rows[i]));
    boolean anyRemovable = false;
    for (int r = 0; model != null && r < count && !anyRemovable; r++)
      anyRemovable = isSloshable(rightItemAt(model, r));

    myAddButton.setEnabled(enabled && myLeftTree.getSelectionCount() > 0);
    myAddAllButton.setEnabled(enabled && myAvailableList.size() > 0);
    myRemoveButton.setEnabled(enabled && removable);
    myRemoveAllButton.setEnabled(enabled && anyRemovable);
    boolean contiguous = rows.length > 0 && rows[rows.length - 1] - rows[0] + 1 == rows.length;
    // contiguous is false for an empty selection, so rows[0] is never read then.
    myUpButton.setEnabled(enabled && contiguous && rows[0] > 0);
    myDownButton.setEnabled(enabled && contiguous && rows[rows.length - 1] < count - 1);
  }

  public void setEnabled(boolean enabled)
  {
    super.setEnabled(enabled);
    if (myBuilt)
    {
      myLeftTree.setEnabled(enabled);
      JTable t = getRightTable();
      if (t != null)
        t.setEnabled(enabled);
      updateButtonsState();
    }
  }

  /** Fires the selection property change when the selected list changed. */
  protected void fireSelectionChanged()
  {
    Vector now = (mySloshRight == null) ? new Vector() : mySloshRight.getAllObjects();
    if (now == null)
      now = new Vector();
    // Vector equality uses SelectorItem.equals, which compares text only, so a change that keeps
    // each item's text, such as a new AS name or sort direction, fires nothing.
    if (now.equals(myLastSelected))
      return;
    Vector old = myLastSelected;
    // A copy is kept so that later changes to the returned vector cannot alter the saved state.
    myLastSelected = (Vector) now.clone();
    firePropertyChange(mySelectedListPropertyName, old, now);
  }
}
