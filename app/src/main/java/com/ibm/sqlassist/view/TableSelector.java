/*
 * Shows a two-pane selector that holds at most one chosen item. The Swing components are built
 * lazily, on the first addNotify. Until then setAvailableList and setSelectedItem only store data,
 * and buildIfNeeded later draws whatever they stored. Available items go into a tree with one
 * folder node per non-empty schema name and a leaf per item. A double-click on a leaf, or the ">"
 * button, passes the leaf's item to setSelectedItem, and "<" passes null. That setter is the
 * single place where the choice changes, the right-hand list is redrawn and the property change
 * fires.
 */
package com.ibm.sqlassist.view;

import java.awt.BorderLayout;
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

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.ListSelectionModel;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreePath;

import com.ibm.sqlassist.common.SQLAssistStrings;
import com.ibm.sqlassist.support.TableSelectorItem;

/**
 * Selector for exactly one table (or other item grouped under a heading).
 * The available items are shown in a tree, grouped by their schema; the
 * chosen item is shown on the right.  A change of the chosen item is
 * reported as the property {@link #getSelectedItemPropertyName()} with the
 * old and new {@link TableSelectorItem} (either may be null).
 */
public class TableSelector extends JPanel implements ActionListener
{
  /**
   * The same string is returned by getSelectedItemPropertyName and passed to firePropertyChange,
   * so listeners can register for exactly this name.
   */
  private static final String SELECTED_ITEM_PROPERTY = "selectedItem"; //$NON-NLS-1$

  /**
   * Holds only TableSelectorItem elements, which setAvailableList checks; the field is replaced
   * with a new copy rather than edited in place.
   */
  private Vector myAvailableList = new Vector();
  private TableSelectorItem mySelectedItem;

  /**
   * Every UI field below stays null until buildIfNeeded sets this flag, so each method that
   * touches them checks the flag first.
   */
  private boolean myBuilt = false;
  private DefaultMutableTreeNode myRoot;
  private DefaultTreeModel myTreeModel;
  private JTree myTree;
  private DefaultListModel myRightModel;
  private JList myRightList;
  private JButton mySelectButton;
  private JButton myRemoveButton;

  public TableSelector()
  {
    super();
  }

  /** @return the name of the property fired when the chosen item changes. */
  public static String getSelectedItemPropertyName()
  {
    return SELECTED_ITEM_PROPERTY;
  }

  public void addNotify()
  {
    // The children are created before super.addNotify, so they already exist when the panel and
    // its children become displayable.
    buildIfNeeded();
    super.addNotify();
  }

  private synchronized void buildIfNeeded()
  {
    // addNotify runs again whenever the panel is re-added to a container; the flag stops a second
    // set of components being built.
    if (myBuilt)
      return;
    myBuilt = true;

    myRoot = new DefaultMutableTreeNode(""); //$NON-NLS-1$
    // With asksAllowsChildren true, a node is drawn as a leaf according to its allowsChildren
    // flag. Schema nodes are created with true and item nodes with false, and rebuildTree relies
    // on the same flag to tell them apart.
    myTreeModel = new DefaultTreeModel(myRoot, true);
    myTree = new JTree(myTreeModel);
    myTree.setRootVisible(false);
    myTree.setShowsRootHandles(true);
    myTree.getSelectionModel().setSelectionMode(
        javax.swing.tree.TreeSelectionModel.SINGLE_TREE_SELECTION);
    // A subclass may return null here to keep the tree's default renderer.
    TreeCellRenderer r = getTreeCellRendererLeft();
    if (r != null)
      myTree.setCellRenderer(r);
    myTree.addTreeSelectionListener(new TreeSelectionListener()
    {
      public void valueChanged(TreeSelectionEvent e)
      {
        updateButtonsState();
      }
    });
    myTree.addMouseListener(new MouseAdapter()
    {
      public void mouseClicked(MouseEvent e)
      {
        // On a schema node this does nothing, because getTreeSelection returns null for nodes that
        // do not hold a TableSelectorItem.
        if (e.getClickCount() == 2)
          selectFromTree();
      }
    });

    myRightModel = new DefaultListModel();
    myRightList = new JList(myRightModel);
    myRightList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

    JPanel left = new JPanel(new BorderLayout(0, 5));
    JLabel leftTitle = new JLabel(getSloshTitleLeft());
    leftTitle.setLabelFor(myTree);
    left.add(leftTitle, BorderLayout.NORTH);
    left.add(new JScrollPane(myTree), BorderLayout.CENTER);

    JPanel right = new JPanel(new BorderLayout(0, 5));
    JLabel rightTitle = new JLabel(getSloshTitleRight());
    rightTitle.setLabelFor(myRightList);
    right.add(rightTitle, BorderLayout.NORTH);
    right.add(new JScrollPane(myRightList), BorderLayout.CENTER);

    mySelectButton = new JButton(">"); //$NON-NLS-1$
    myRemoveButton = new JButton("<"); //$NON-NLS-1$
    mySelectButton.addActionListener(this);
    myRemoveButton.addActionListener(this);
    JPanel buttons = new JPanel(new GridLayout(0, 1, 0, 5));
    buttons.add(mySelectButton);
    buttons.add(myRemoveButton);
    JPanel middle = new JPanel(new GridBagLayout());
    middle.add(buttons, new GridBagConstraints(0, 0, 1, 1, 0, 0, GridBagConstraints.CENTER,
        GridBagConstraints.NONE, new Insets(0, 5, 0, 5), 0, 0));

    setLayout(new GridBagLayout());
    add(left, new GridBagConstraints(0, 0, 1, 1, 1, 1, GridBagConstraints.CENTER,
        GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
    add(middle, new GridBagConstraints(1, 0, 1, 1, 0, 1, GridBagConstraints.CENTER,
        GridBagConstraints.VERTICAL, new Insets(0, 0, 0, 0), 0, 0));
    add(right, new GridBagConstraints(2, 0, 1, 1, 1, 1, GridBagConstraints.CENTER,
        GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
    // Shows data that was stored before the component was built, because the setters skip all UI
    // updates while myBuilt is false.
    rebuildTree();
    showSelected();
  }

  // ------------------------------------------------------------ overridable

  protected String getSloshTitleLeft()
  {
    return SQLAssistStrings.getText(SQLAssistStrings.TablesAvailable);
  }

  protected String getSloshTitleRight()
  {
    return SQLAssistStrings.getText(SQLAssistStrings.TablesSelectedOne);
  }

  protected TreeCellRenderer getTreeCellRendererLeft()
  {
    DefaultTreeCellRenderer renderer = new DefaultTreeCellRenderer();
    // Schema icons are applied only when a table icon exists as well.
    if (TableSelectorItem.getTableIcon() != null)
    {
      renderer.setLeafIcon(TableSelectorItem.getTableIcon());
      if (TableSelectorItem.getSchemaIcon() != null)
      {
        renderer.setOpenIcon(TableSelectorItem.getSchemaIcon());
        renderer.setClosedIcon(TableSelectorItem.getSchemaIcon());
      }
    }
    return renderer;
  }

  // ------------------------------------------------------------ lists

  /** @return a copy of the available items. */
  public Vector getAvailableList()
  {
    // Vector.clone is shallow: callers can reorder or change the copy without touching this list,
    // but they share the item objects.
    return (Vector) myAvailableList.clone();
  }

  /** Replaces the available items (TableSelectorItems); a chosen item no longer available is dropped. */
  public void setAvailableList(Vector list)
  {
    // A null list counts as empty, which also clears any chosen item.
    if (list == null)
      list = new Vector();
    // Every element is checked before any state changes, so an invalid list leaves the old list
    // and the old choice as they were.
    for (int i = 0; i < list.size(); i++)
      if (!(list.elementAt(i) instanceof TableSelectorItem))
        throw new IllegalArgumentException();
    myAvailableList = (Vector) list.clone();
    // contains uses equals. A chosen item equal to a new entry is kept, while a missing one fires
    // a change from that item to null.
    if (mySelectedItem != null && !myAvailableList.contains(mySelectedItem))
      setSelectedItem(null);
    if (myBuilt)
      rebuildTree();
  }

  /** @return the chosen item, or null. */
  public TableSelectorItem getSelectedItem()
  {
    return mySelectedItem;
  }

  /** Chooses an item (null clears the choice) and fires the property change. */
  public void setSelectedItem(TableSelectorItem item)
  {
    TableSelectorItem old = mySelectedItem;
    mySelectedItem = item;
    if (myBuilt)
      showSelected();
    // Fires only when the choice differs by equals. Null to null, or an equal item set again,
    // fires nothing, but the display is still refreshed above.
    if (old == null ? item != null : !old.equals(item))
      firePropertyChange(SELECTED_ITEM_PROPERTY, old, item);
  }

  private void rebuildTree()
  {
    // The tree is rebuilt from scratch each time, so nodes that were expanded or selected before
    // are not preserved.
    myRoot.removeAllChildren();
    for (int i = 0; i < myAvailableList.size(); i++)
    {
      TableSelectorItem item = (TableSelectorItem) myAvailableList.elementAt(i);
      DefaultMutableTreeNode parent = myRoot;
      // Items with an empty schema name are added directly under the hidden root.
      if (item.getSchemaName().length() > 0)
      {
        parent = null;
        // Linear search through the root's children. getAllowsChildren skips item leaves at root
        // level whose text happens to equal a schema name. For example, items S.A, S.B and C (no
        // schema) give the root children S (holding A and B) and C.
        for (Enumeration e = myRoot.children(); e.hasMoreElements();)
        {
          DefaultMutableTreeNode c = (DefaultMutableTreeNode) e.nextElement();
          if (c.getAllowsChildren() && c.toString().equals(item.getSchemaName()))
            parent = c;
        }
        if (parent == null)
        {
          parent = new DefaultMutableTreeNode(item.getSchemaName(), true);
          myRoot.add(parent);
        }
      }
      parent.add(new DefaultMutableTreeNode(item, false));
    }
    myTreeModel.reload();
    // getRowCount is read again on each pass. Expanding row r adds its children as the rows after
    // r, so folders further down are still reached and expanded.
    for (int r = 0; r < myTree.getRowCount(); r++)
      myTree.expandRow(r);
    updateButtonsState();
  }

  private void showSelected()
  {
    myRightModel.removeAllElements();
    // The list holds only the item's name, never the item itself.
    if (mySelectedItem != null)
      myRightModel.addElement(mySelectedItem.getName());
    updateButtonsState();
  }

  private TableSelectorItem getTreeSelection()
  {
    TreePath p = myTree.getSelectionPath();
    if (p == null)
      return null;
    Object o = ((DefaultMutableTreeNode) p.getLastPathComponent()).getUserObject();
    // Schema nodes hold their name as a String, so selecting one yields null.
    return (o instanceof TableSelectorItem) ? (TableSelectorItem) o : null;
  }

  private void selectFromTree()
  {
    TableSelectorItem item = getTreeSelection();
    if (item != null)
      setSelectedItem(item);
  }

  private void updateButtonsState()
  {
    if (!myBuilt)
      return;
    // ">" is enabled only when the panel is enabled and an item leaf, not a schema folder, is
    // selected in the tree.
    mySelectButton.setEnabled(isEnabled() && getTreeSelection() != null);
    myRemoveButton.setEnabled(isEnabled() && mySelectedItem != null);
  }

  public void setEnabled(boolean enabled)
  {
    super.setEnabled(enabled);
    // The tree and the list exist only after the build, so before it only the panel's own enabled
    // flag changes.
    if (myBuilt)
    {
      myTree.setEnabled(enabled);
      myRightList.setEnabled(enabled);
      updateButtonsState();
    }
  }

  public void actionPerformed(ActionEvent e)
  {
    // Both buttons share this one listener and are told apart by comparing the event source.
    if (e.getSource() == mySelectButton)
      selectFromTree();
    else if (e.getSource() == myRemoveButton)
      setSelectedItem(null);
  }
}
