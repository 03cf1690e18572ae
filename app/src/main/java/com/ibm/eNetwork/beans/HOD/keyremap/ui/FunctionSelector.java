package com.ibm.eNetwork.beans.HOD.keyremap.ui;

import com.ibm.eNetwork.HOD.awt.AWTUtil;
import com.ibm.eNetwork.HOD.awt.MultiColumnList;
import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import com.ibm.eNetwork.HOD.common.HODCollator;
import com.ibm.eNetwork.HOD.common.gui.HChoice;
import com.ibm.eNetwork.HOD.common.gui.HLabel;
import com.ibm.eNetwork.HOD.common.gui.HMultiColumnList;
import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.eNetwork.HOD.common.gui.HSystemColor;
import com.ibm.eNetwork.beans.HOD.keyremap.Data;

import java.awt.AWTEventMulticaster;
import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Dimension;
import java.awt.ItemSelectable;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Lets the user pick a function through a category choice and a card of two-column lists
 * (function, key); it reports the selected function to its item listeners.
 */
public class FunctionSelector extends HPanel implements ItemListener, ItemSelectable {

  private static final Dimension LIST_SIZE = new Dimension(200, 200);
  private BaseEnvironment env;
  private Data data;
  private CardLayout cardLayout;
  private HPanel listsPanel;
  private HChoice groupSelector;
  private ItemListener itemListeners;
  private String currentFunction;
  private MultiColumnList currentList;
  /**
   * Group name -> (function -> Vector of the keys mapped to it).
   */
  private Hashtable groups;
  /**
   * The key is the localized group title followed by the function text, so the same text in two
   * groups stays distinct.
   */
  private Hashtable functionTextToFunction;
  private Hashtable keyTextToKey;
  private Hashtable groupToMCL;
  private boolean currentListSizeSet;
  private int minListSize;

  /**
   * Constructor
   */
  public FunctionSelector(BaseEnvironment env, Data data) {

    this.env = env;
    this.data = data;

    // Create components.
    groupSelector = new HChoice();
    groupSelector.addItemListener(this);
    HPanel temp = new HPanel();
    BorderLayout bl = new BorderLayout(0, 0);
    bl.setHgap(20);
    temp.setLayout(bl);
    HLabel label = new HLabel(env.getMessage("keyremap", "KEY_CATEGORY"));
    label.setAccessDesc(env.getMessage("keyremap", "KEY_CATEGORY_DESC"));
    temp.add(label, BorderLayout.WEST);
    temp.add(groupSelector, BorderLayout.CENTER);
    label.createAssociation(groupSelector);

    cardLayout = new CardLayout();
    listsPanel = new HPanel(cardLayout);
    listsPanel.setBackground(HSystemColor.control);
    setLayout(new BorderLayout(0, 10));
    add(temp, BorderLayout.NORTH);
    add(listsPanel, BorderLayout.CENTER);

    // Fill the list
    currentListSizeSet = false;
    // The height of the list panel in rows, applied once, on the first refresh where a list
    // exists.
    minListSize = 11;
    refresh();
  }

  /**
   * ItemSelectable methods
   */
  public Object[] getSelectedObjects() {
    return new Object[] {currentFunction};
  }

  /**
   * Provide a means for selecting a function while this is open
   */
  public void selectFunction(String function) {
    // Only functions that are themselves mapped are found here; the call also assumes a list
    // already exists for the resulting group.
    String group = data.getGroup(data.getMapping(function));
    groupSelector.select(env.getMessage("keyremap", group));
    itemStateChanged(new ItemEvent(groupSelector, ItemEvent.ITEM_LAST,
        groupSelector.getHSelectedItem(), ItemEvent.SELECTED));

    HMultiColumnList mcl = (HMultiColumnList) groupToMCL.get(group);
    mcl.deselectAll();
    String search = env.getMessage("keyremap", Data.getText(function, env));
    String[][] values = mcl.getData();
    for (int i = 0; i < values.length; i++) {
      // Every row whose key column equals the search text is selected, not only the first.
      if (values[i][1].equals(search)) mcl.select(i);
    }
  }

  /**
   * Returns the selected function
   */
  public String getSelectedFunction() {
    return currentFunction;
  }

  /**
   * Returns the key that is currently selected
   */
  public String getSelectedKey() {
    if (currentList != null) {
      int idx = currentList.getSelectedIndex();
      if (idx != -1) {
        Object[] data = currentList.getSelectedRow();
        return (String) keyTextToKey.get(data[1]);
      }
    }

    return null;
  }

  /**
   * Gets the keys mapped to this function
   * 
   * @return Vector
   */
  public Vector getSelectedFunctionKeys() {
    if (currentFunction == null) {
      return null;
    } else {
      String group = data.getGroup(currentFunction);
      return getFunction(group, currentFunction);
    }

  }

  /**
   * Rebuild the information for the groups from the backing data
   */
  public void rebuildInformation() {
    groups = new Hashtable();

    // Build the modules hashtable

    String module;
    Enumeration functions = data.functions();

    while (functions.hasMoreElements()) {
      String function = (String) functions.nextElement();

      module = data.getGroup(function);

      // Create Vector for the groups of this module
      getFunction(module, function);
    }

    String key, mapping;
    Enumeration e = data.keys();
    while (e.hasMoreElements()) {
      key = (String) e.nextElement();
      mapping = data.getMapping(key);

      module = data.getGroup(mapping);
      // A mapping that has no group is treated as a duplicate name: it is rewritten to its
      // normalized code and the data is updated too.
      if (module == null) { // Is a duplicate
        mapping = getFromRemovedDuplicates(mapping);
        // Set the module as the duplicate
        data.addMapping(key, mapping, 1);
        module = data.getGroup(mapping);
      }

      // Add key to group entry
      Vector vec = getFunction(module, mapping);
      vec.addElement(key);
    }

    // Ensure custom is created
    getGroup("custom");

  }

  /**
   * Refreshes the lists of this FunctionSelector
   */
  protected void refresh() {
    int cgidx = -1;
    int clidx = -1;
    int vidx = -1;

    // Exceptions are swallowed because on the first call currentList is null and the controls are
    // empty; the indexes then stay -1.
    try {
      cgidx = groupSelector.getSelectedIndex();
    } catch (Exception e) {
    }
    try {
      clidx = currentList.getSelectedIndex();
      vidx = currentList.getVerticalScrollValue();
    } catch (Exception e) {
    }

    groupToMCL = new Hashtable();
    functionTextToFunction = new Hashtable();
    keyTextToKey = new Hashtable();

    rebuildInformation();

    listsPanel.removeAll();
    groupSelector.removeAll();
    currentList = null;
    currentFunction = null;

    // Rebuild the groups and function entries from the group hashtable
    Enumeration e = groups.keys();
    while (e.hasMoreElements()) {
      createMultiColumnList((String) e.nextElement());
    }

    // The old group index may lie beyond the rebuilt choice, in which case the first group is
    // chosen.
    if (cgidx != -1 && cgidx < groupSelector.getItemCount())
      groupSelector.select(cgidx);
    else
      // Fall back to the first group
      groupSelector.select(0);

    // Ensure the business logic is in sync
    itemStateChanged(new ItemEvent(groupSelector, ItemEvent.ITEM_LAST,
        groupSelector.getHSelectedItem(), ItemEvent.SELECTED));

    if (!currentListSizeSet && currentList != null) {
      listsPanel.setPreferredSize(new Dimension(0, currentList.getRowHeight()
          * minListSize));
      currentListSizeSet = true;
    }

    // If any selection state, restore it
    if (clidx != -1) {
      currentList.setVerticalScrollValue(vidx);
      currentList.select(clidx);
      setCurrentList(currentList);
    }

  }

  /**
   * Updates all of the lists from the backing data
   */
  public void updateAllLists() {

    // Selection is saved first because updating the lists can change currentList.
    String cfunc = currentFunction;
    MultiColumnList clist = currentList;

    // The item moves so we need to update all of the collections
    Enumeration e = groups.keys();
    while (e.hasMoreElements()) {
      String group = (String) e.nextElement();
      MultiColumnList mcc = (MultiColumnList) groupToMCL.get(group);
      updateMultiColumnList(group, mcc);
    }

    // Restore the current list if it has changed
    if (currentList != clist) {
      currentList = clist;
      currentFunction = cfunc;
    }
    if (currentList != null) setCurrentList(currentList);
  }

  /**
   * Updates the current list
   */
  public void updateCurrentList() {
    if (currentFunction == null || currentList == null) return;
    updateMultiColumnList(data.getGroup(currentFunction), currentList);
    setCurrentList(currentList);
  }

  /**
   * Updates the custom list, creating it if needed
   */
  public void updateCustomList() {
    // Once the list is created nothing more is done, since createMultiColumnList already fills it.
    MultiColumnList mcc = (MultiColumnList) groupToMCL.get("custom");
    if (mcc == null) createMultiColumnList("custom");
    if (mcc != null) updateMultiColumnList("custom", mcc);
  }

  /**
   * Creates a MultiColumnList for the given group
   */
  private void createMultiColumnList(String group) {
    MultiColumnList multiColumnList = new MultiColumnList();
    multiColumnList.addItemListener(this);
    updateMultiColumnList(group, multiColumnList);
    multiColumnList.setGrid(true);
    multiColumnList.setSelectionColumn(0);
    groupToMCL.put(group, multiColumnList);

    String key = env.getMessage("keyremap", group);
    groupSelector.add(key);
    // The localized group title serves both as the choice label and as the card name, which
    // itemStateChanged relies on.
    listsPanel.add(multiColumnList, key);
  }

  /**
   * Fills the MultiColumnList modules with data
   */
  private void updateMultiColumnList(String group,
      MultiColumnList multiColumnList) {

    Vector vec;
    Hashtable tab;
    String function, functiontext, keytxt, key;

    tab = getGroup(group);

    String titles[] = new String[2];
    titles[0] = env.getMessage("keyremap", group);
    titles[1] = env.getMessage("keyremap", "KEY_KEY");

    // Each function takes one row per key, or a single row when it has no keys; countKeys gives
    // the same total.
    String data[][] = new String[countKeys(tab)][2];
    int count = 0;

    int idx = multiColumnList.getSelectedIndex();

    Enumeration functions = tab.keys();
    while (functions.hasMoreElements()) {
      function = (String) functions.nextElement();
      vec = (Vector) tab.get(function);

      // Map the functions text to internal function
      functiontext = this.data.getFunctionText(function, env);
      // Uses the same title+text key that setCurrentList builds from the selected choice item and
      // the row text.
      functionTextToFunction.put(titles[0] + functiontext, function);

      if (vec.size() == 0) { // Add in empty string for function value back
                              // to list
        data[count][0] = functiontext;
        data[count][1] = "";
        count++;
      } else {
        // For each key in the key list, map it to the function key
        for (int i = 0; i < vec.size(); i++) {
          key = (String) vec.elementAt(i);

          keytxt = Data.getText(key, env);
          // Key texts form one table across all groups, so equal texts from different keys
          // overwrite one another.
          keyTextToKey.put(keytxt, key);

          data[count][0] = functiontext;
          data[count++][1] = keytxt;
        }
      }
    }

    int verticalScrollValue = multiColumnList.getVerticalScrollValue();
    int horizontalScrollValue = multiColumnList.getHorizontalScrollValue();

    if (HODCollator.isLocaleAvailable()) {
      multiColumnList.setComparator(new HODCollator());
    }

    multiColumnList.setTitleAndData(titles, data);
    multiColumnList.sortDataByColumn(0);
    multiColumnList.deselectAll();
    // The old index is reapplied after sorting, so it marks a position, not the same entry.
    if (idx >= 0) {
      multiColumnList.select(idx);
    }
    multiColumnList.setVerticalScrollValue(verticalScrollValue);
    multiColumnList.setHorizontalScrollValue(horizontalScrollValue);
  }

  /**
   * Provides a count to the number of keys in the hashtable of --> vectors
   */
  private int countKeys(Hashtable h) {
    int count = 0;
    Enumeration e = h.elements();
    while (e.hasMoreElements()) {
      Vector v = (Vector) e.nextElement();
      // Example: vectors of size 0, 2 and 1 count 1+2+1 = 4 rows.
      count += Math.max(v.size(), 1); // always count at least one to handle
                                      // empty list
    }
    return count;
  }

  /**
   * Hashtable Utility methods for creating the hashtable structure required
   * 
   * 
   * ************************************************************************************************************************/
  /**
   * Hashtable Key ---> Value, which is a hashtable with key/vector (vector holds
   * 
   * keys for a give function). This function will create one if it not already
   * there.
   * 
   * 
   * ************************************************************************************************************************/
  private Hashtable getGroup(String key) {
    Hashtable tab = (Hashtable) groups.get(key);
      if (tab == null) {
          tab = new Hashtable();
          groups.put(key, tab);
      }
    return tab;
  }

  /**
   * Get the vector with the specified function, creating one if needed
   */
  private Vector getFunction(String group, String function) {
    Hashtable vector = getGroup(group);
    Vector vec = (Vector) vector.get(function);
      if (vec == null) {
          vec = new Vector();
          vector.put(function, vec);
      }
    return vec;
  }

  /**
   * Handles the tracking required for the currently selected module
   */
  private void setCurrentList(MultiColumnList mcc) {

    currentList = mcc;
    String oldFunction = currentFunction;
    if (currentList.getSelectedIndex() == -1) {
      currentFunction = null;
      if (itemListeners != null) itemListeners.itemStateChanged(new ItemEvent(
          this, ItemEvent.ITEM_LAST, oldFunction, ItemEvent.DESELECTED));
    } else {
      Object[] items = currentList.getSelectedRow();
      String functionItem = groupSelector.getHSelectedItem() + items[0];
      currentFunction = (String) functionTextToFunction.get(functionItem);
      if (itemListeners != null) itemListeners.itemStateChanged(new ItemEvent(
          this, ItemEvent.ITEM_LAST, currentFunction, ItemEvent.SELECTED));

    }
    AWTUtil.validateComponent(currentList);
  }

  /**
   * ItemSelectable Methods
   */
  public void addItemListener(ItemListener il) {
    itemListeners = AWTEventMulticaster.add(itemListeners, il);
  }

  public void removeItemListener(ItemListener il) {
    itemListeners = AWTEventMulticaster.remove(itemListeners, il);
  }

  /**
   * ItemListener (called when the group and list selections are made)
   */
  public void itemStateChanged(ItemEvent e) {
    if (e.getSource() == groupSelector) {
      // If group selector, show the card
      cardLayout.show(listsPanel, groupSelector.getHSelectedItem());
      // Cards are found by their choice index, which assumes they were added to listsPanel in the
      // same order as the choice items.
      setCurrentList((MultiColumnList) listsPanel.getComponent(groupSelector
          .getSelectedIndex()));
    } else if (e.getSource() instanceof MultiColumnList) {
      setCurrentList((MultiColumnList) e.getSource());
    }
  }

  /***************************************************************************************************************************
   * misc callbacks
   **************************************************************************************************************************/

  /**
   * Returns the current selected category
   * 
   * @return current category
   */
  public String getCategory() {
    return groupSelector.getHSelectedItem();
  }

  /**
   * Selects a category.
   * 
   * @param category
   *            The target category.
   */
  public void selectCategory(String category) {
    String key = env.getMessage("keyremap", category);
    groupSelector.select(key);
    itemStateChanged(new ItemEvent(groupSelector, ItemEvent.ITEM_LAST,
        groupSelector.getHSelectedItem(), ItemEvent.SELECTED));
  }

  /**
   * Function to convert from a known duplicate to the normalized function
   */
  private String getFromRemovedDuplicates(String function) {
    Hashtable duplicates = new Hashtable();
    duplicates.put("[cut]", String.valueOf(5));
    duplicates.put("[copy]", String.valueOf(6));
    duplicates.put("[paste]", String.valueOf(7));
    duplicates.put("[undo]", String.valueOf(206));
    duplicates.put("[jump]", String.valueOf(0x01));
    duplicates.put("[print]", String.valueOf(0x23));
    duplicates.put("[textlogicaldisp]", String.valueOf(0xC4));
    duplicates.put("[textvisualdisp]", String.valueOf(0xC3));
    String normal = (String) duplicates.get(function);
      if (normal != null) return normal;
    return null;
  }


}
