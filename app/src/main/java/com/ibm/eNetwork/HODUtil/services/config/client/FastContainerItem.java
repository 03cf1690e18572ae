package com.ibm.eNetwork.HODUtil.services.config.client;

import com.ibm.extend.awt.ContainerItem;
import com.ibm.extend.util.Item;

/**
 * A container item for the user and group tree, which fills in long sorted lists of users and
 * groups. addFastLastAsChild appends an item behind the one added just before it in constant
 * time, where a plain add would search the level on every call.
 */
public class FastContainerItem extends ContainerItem
{
  public FastContainerItem(Object icon, Object description)
  {
    super(icon, description);
  }

  /**
   * Adds this item as the last child of parent. lastAdded is the item this method returned for
   * the previous child of the same parent, or null for the first one; it must still be the last
   * child of parent.
   * @return this item, to be passed as lastAdded for the next child.
   */
  public Item addFastLastAsChild(FastContainerItem parent, FastContainerItem lastAdded)
  {
    // Falls back when lastAdded is not a child of parent or is no longer its last child. Linking
    // behind it then would cut off the siblings after it.
    if (lastAdded == null || lastAdded.parent != parent || lastAdded.nextSibling != null)
    {
      // No usable last child: add the ordinary way.
      if (parent.getFirstChild() == null)
        addAsChild(parent);
      else
        addLast(parent.getFirstChild());
      return this;
    }
    // The sibling links and the children vector are both updated so that walking by sibling and
    // walking by index agree. This path does not detach the item from an earlier parent.
    this.parent = parent;
    this.previousSibling = lastAdded;
    this.nextSibling = null;
    lastAdded.nextSibling = this;
    parent.children.addElement(this);
    return this;
  }
}
