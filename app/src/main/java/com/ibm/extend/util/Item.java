package com.ibm.extend.util;

import java.util.Vector;

/*
    Title: Item
    Description: This class represents a single item in a hierarchy.
                 An item can have a parent, a sibling before it and a
                 sibling after it. It can also have children.
*/

public class Item
{
    private static String Copyright = "\r\n\r\nLicensed Materials - Property of Example Vendor.\r\n(C) Copyright Example Vendor 1997.\r\nAll Rights Reserved US Government Users Restricted Rights -\r\nUse, duplication or disclosure\r\nrestricted by GSA ADP Schedule Contract\r\nwith Example Vendor.\r\n\r\n";

    // the parent of this item (null if there isn't one)
    protected Item parent = null;

    // the next sibling of this item (null if there isn't one)
    protected Item nextSibling = null;

    // the previous sibling of this item (null if there isn't one)
    protected Item previousSibling = null;

    // a child of this item. If the Item has children then 0->n-1 will be
    // children of this item where n is the number of children this item has.
    // A null value indicates that there are no children of this item.
    protected Item aChild = null;

    // a user-friendly label associated with the data
    protected Object description;

    // the information associated with this item
    protected Object data;

    // a Vector containing the children of this item
    protected Vector children;

    // whether or not the children of this item should be visible
    protected boolean hideChildren;

    public Item ()
    {
    this (null, null);
    }

    public Item (Object description)
    {
    this (description, null);
    }

    public Item (Object description, Object data)
    {
    this.data = data;
    this.description = description;
    // children are hidden by default
    hideChildren = true;
    // initialize the children which otherwise defaults to null
    children = new Vector (10, 5);
    }

    /**
     * Links this item in front of thisItem and takes thisItem's parent. This item's old neighbours
     * are not unlinked here, so callers detach it first, as moveBefore does.
     */
    public Item addBefore(Item thisItem)
    {
    nextSibling = thisItem;
    previousSibling = thisItem.previousSibling;
    parent = thisItem.parent;
    // link this item in front of the given item
    thisItem.previousSibling = this;
    if (previousSibling != null)
        previousSibling.nextSibling = this;
    // This registers the item in parent.children and may reset parent.aChild to the first item of
    // the level.
    addAsChild(parent);

    return this;
    }

    public Item moveBefore(Item thisItem)
    {
    remove();
    return addBefore(thisItem);
    }

    public Item addAfter(Item thisItem)
    {
    previousSibling = thisItem;
    nextSibling = thisItem.nextSibling;
    parent = thisItem.parent;
    // link this item behind the given item
    thisItem.nextSibling = this;
    if (nextSibling != null)
        nextSibling.previousSibling = this;
    addAsChild(parent);
    return this;
    }

    public Item moveAfter(Item thisItem)
    {
    remove();
    return addAfter(thisItem);
    }

    public Item addFirst(Item thisItem)
    {
    // Inserts in front of the first item of thisItem's level, not in front of thisItem itself.
    return addBefore(thisItem.getFirst());
    }

    public Item moveFirst(Item thisItem)
    {
    remove();
    return addFirst(thisItem);
    }

    public Item addLast(Item thisItem)
    {
    return addAfter(thisItem.getLast());
    }

    public Item moveLast(Item thisItem)
    {
    remove();
    return addLast(thisItem);
    }

    /**
     * This item takes thisItem's place among its siblings and under its parent. thisItem ends with
     * no parent and no siblings. A null argument changes nothing.
     */
    public Item replace(Item thisItem)
    {
    if (thisItem != null)
    {
        // Saved first because removeAsChild clears thisItem.parent.
        Item theParent = thisItem.parent;
        nextSibling = thisItem.nextSibling;
        previousSibling = thisItem.previousSibling;
        // This runs while thisItem's sibling links are intact, because removeAsChild picks the
        // parent's new aChild from those links.
        thisItem.removeAsChild();
        // break the bond between the item and its
        // siblings to avoid removing all the siblings
        thisItem.nextSibling = null;
        thisItem.previousSibling = null;
        // With both links already cleared, remove() only detaches thisItem. Its old neighbours are
        // then pointed at this item below.
        thisItem.remove();
        if (nextSibling != null)
            nextSibling.previousSibling = this;
        if (previousSibling != null)
            previousSibling.nextSibling = this;
        addAsChild(theParent);
    }
    return this;
    }

    /**
     * Detaches this item from its parent and joins its neighbours together. Its own children stay
     * linked through aChild.
     */
    public Item remove()
    {
    removeAsChild();

    // relink the list of the siblings (if any)
    if (nextSibling != null)
        nextSibling.previousSibling = previousSibling;
    if (previousSibling != null)
        previousSibling.nextSibling = nextSibling;
    nextSibling = null;
    previousSibling = null;
    return this;
    }


    /**
     * Removes this item, then prunes every descendant level depth-first.
     */
    public Item prune ()
    {
    // store the pointer to a child if it exists
    Item thisItem = aChild;

    // remove this item from the tree
    remove();

    // if this item has a child at the time prune is called then
    // remove its children as well
    if (thisItem != null)
    {
        // aChild may be any item in the child level, so the walk starts from the first one.
        thisItem = thisItem.getFirst();

        Item nextItem;
        while (thisItem != null)
        {
        // Read before prune(), which clears thisItem.nextSibling.
        nextItem = thisItem.nextSibling;
        thisItem.prune();
        thisItem = nextItem;
        }
    }
    return this;
    }

    public Item addAsChild(Item theParent)
    {
    parent = theParent;
    // parent.aChild is any one member of the child level, and parent.children mirrors that level.
    // A first child becomes aChild. An item not yet in the level is appended at its end. An item
    // already linked in, for example by addBefore, is only recorded.
    if (parent != null)
    {
        // if parent does not have any children then make this
        // the first child
        if (parent.aChild == null)
        {
        parent.aChild = this;
        parent.children.addElement(this);
        }
        // if this leaf is not on the parent's level then add it
        // to the end of the level
        else if (getItemPosition(parent.aChild) < 0)
        {
        // add it at the end of the level
        addLast(parent.aChild);

        // the child will be the most recently added to the level
        parent.children.addElement(this);
        }
        // let the item be added to the parent's level
        else
        {
        // The indexOf guard keeps the vector from holding the same item twice.
        if (parent.children.indexOf(this) == -1)
           parent.children.addElement(this);
        parent.aChild = getFirst();
        }
    }
    return this;
    }

    /**
     * If this item is the parent's aChild, aChild moves to the previous sibling, else to the next.
     * It becomes null only when this was the only child. The sibling links are left intact in that
     * branch.
     */
    public Item removeAsChild()
    {
    // can only remove this item if there are children
    if ((parent != null) && (parent.aChild != null))
    {
        // is this item the designated child for now?
        if (parent.aChild.equals(this))
        {
        // yes, change the designated child
        if (previousSibling != null)
            parent.aChild = previousSibling;
        else
            parent.aChild = nextSibling;
        // always remove it from the vector of children
        parent.children.removeElementAt(parent.children.indexOf(this));
        }
        // is it possible that the child is on this level?
        else if (getItemPosition(parent.aChild) >= 0)
        {
        // unlink it from the parent and from its siblings
        parent.children.removeElementAt(parent.children.indexOf(this));
        // Cleared before remove() so that remove's own call to removeAsChild does nothing here.
        parent = null;
        remove();
        }
    }

    // ensure that the parent pointer is cleared
    parent = null;
    return this;
    }

    public void setDescription(Object description)
    {
    this.description = description;
    }

    public Object getDescription()
    {
    return description;
    }

    public void setData(Object data)
    {
    this.data = data;
    }

    public Object getData()
    {
    return data;
    }

    public void setChildrenVisible(boolean visible)
    {
    hideChildren = !visible;
    }

    public boolean isChildrenVisible()
    {
    return !hideChildren;
    }

    //
    // NAVIGATION METHODS
    //

    public Item getFirst()
    {
    Item theItem = this;
    while (theItem.previousSibling != null)
        theItem = theItem.previousSibling;
    return theItem;
    }

    public Item getNext()
    {
    return nextSibling;
    }

    public Item getPrevious()
    {
    return previousSibling;
    }

    public Item getLast()
    {
    Item theItem = this;
    while (theItem.nextSibling != null)
        theItem = theItem.nextSibling;
    return theItem;
    }

    /**
     * Positions are 0-based from the first item of the level. A negative position yields the first
     * item. A position past the last item throws.
     */
    public Item getItem(int position)
    {
    Item theItem = getFirst();
    while ((position > 0) && (theItem != null))
    {
        theItem = theItem.nextSibling;
        position--;
    }
    if (theItem == null)
        throw new IllegalArgumentException("No such item");
    return theItem;
    }

    public int getItemPosition()
    {
    int position = 0;
    Item thisItem = previousSibling;
    while (thisItem != null)
    {
        thisItem = thisItem.previousSibling;
        position++;
    }
    return position;
    }



    /**
     * Returns -1 when thisItem is not in this level. getItemCount is recounted on every pass, so a
     * level of n items costs about n squared steps.
     */
    public int getItemPosition(Item thisItem)
    {
    Item theItem = getFirst();
    int index = 0;
    int position = -1;
    while((index < getItemCount()) && (position < 0))
    {
        if (theItem.equals(thisItem))
        position = index;

        theItem = theItem.nextSibling;
        index++;
    }
    return position;
    }

    // counts the items in this level, including this item
    public int getItemCount()
    {
    int itemCount = 0;
    Item theItem = getFirst();
    while (theItem != null)
    {
        itemCount++;
        theItem = theItem.nextSibling;
    }
    return itemCount;
    }

    /**
     * Counts the linked child level from aChild, not the size of the children vector.
     */
    public int getChildCount()
    {
    int count = 0;
    if (aChild != null)
        count = aChild.getItemCount();
    return count;
    }

    public Item getParent()
    {
    return parent;
    }

    public Item getFirstChild()
    {
    Item child = null;
    if (aChild != null)
        child = aChild.getFirst();
    return child;
    }

    /**
     * 0-based like getItem, but an out-of-range index returns null instead of throwing.
     */
    public Item getChild(int index)
    {
    Item child = null;
    if (aChild != null)
    {
        child = aChild.getFirst();
        for (int i = 1; (i <= index) && (child != null); i++)
        child = child.nextSibling;
    }
    return child;
    }

    //
    // TRAVERSAL MECHANICS
    //

    /**
    ** Calls the traverse method with automatic recursive descending over
    ** visisble items
    **/
    public void traverse (ItemProcessor itemProc, Object prevResult)
    {
    // Passing true descends into children even when they are hidden.
    traverse(itemProc, prevResult, true);
    }

    /**
    ** Traverses over all items in a tree calling the method processItem in
    ** the ItemProcessor interface implementation. The user can specify
    ** whether or not the children of items should be traverse regardless
    ** of whether the item as "isChildrenVisible()" set to "false."
    **/

    public void traverse (ItemProcessor itemProc, Object prevResult, boolean recurse)
    {
    // Depth-first, parents before children. It starts at the first item of this level, so siblings
    // before this item are visited too. processItem returning false stops the whole walk, and
    // every call gets the same prevResult.
    Item thisItem = this.getFirst();
    int level = 0;
    boolean moreLevels = true;

    while (thisItem != null)
    {
        if (itemProc.processItem(thisItem, prevResult) == false)
        thisItem = null;
        else
        {
        // recurse down if there are children and either the recurse
        // flag is true or the parent is "visible"
        if((thisItem.getChildCount() > 0) &&
           ((thisItem.hideChildren == false) || recurse) )
        {
            // RECURSE LEVEL
            thisItem = thisItem.getFirstChild();
            level++;
        }
        // move down the next sibling in the same level
        else if (thisItem.getNext() != null)
        {
            // NEXT LEVEL
            // level stays the same
            thisItem = thisItem.getNext();
        }
        // climb up the levels until there are no more siblings
        else
        {
            // UNRECURSE LEVEL
            thisItem = thisItem.getParent();
            level--;
            // Level falls below 0 only after climbing above the starting level. The walk then ends
            // rather than visiting the starting level's ancestors or their siblings.
            moreLevels = ((thisItem != null) && (level >= 0));
            // check for siblings in levels above this one
            while (moreLevels)
            {
            if (thisItem.getNext() == null)
            {
            // UNRECURSE LEVEL (again)
                thisItem = thisItem.getParent();
                level--;
                moreLevels = ((thisItem != null) && (level >= 0));
            }
            // we found a non-null sibling so move to it and exit
            else
            {
            // NEXT LEVEL
                thisItem = thisItem.getNext();
                moreLevels = false;
            }
            }
            // nothing to traverse found
            if (level < 0)
            thisItem = null;
        }
        }
    }
    }

    //
    // SORTING MECHANICS
    //

    /**
    ** Sorts the items in this level using the method compareItems of the
    ** given ItemProcessor.
    **/
    public void sort (ItemProcessor itemProc)
    {
    // PREPROCESS THE LIST
    // only sort if there is something to sort
    if (getItemCount() > 1)
    {
        // Reorders only this level. Child levels keep their own order, and parent.children keeps
        // its old order.
        Item [] items = getItemList();
        // compareItems is expected to return exactly -1 or 1 for less or greater. Any other value
        // is treated as equal to the pivot.
        quickSort(itemProc, items, 0, items.length - 1);
        rebuildSiblingChain(items);
    }
    }

    /** PRIVATE METHOD
    ** Copies the items in this sibling chain to an array to allow it to
    ** be sorting with a constant access time.
    **/
    private Item [] getItemList()
    {
    int itemCount = getItemCount();
    Item [] items = new Item [itemCount];

    // DUPLICATE THE LIST IN AN ARRAY STRUCTURE
    items[0] = getFirst();
    for (int i=1; i < itemCount; i++)
        items[i] = items[i-1].nextSibling;
    return items;
    }

    /** PRIVATE METHOD
    ** Sorts the items of the sibling chain sandwiched between bubble - top.
    ** This is a recursive method that uses Hoare's Quick Sort approach.
    **/
    private void quickSort(ItemProcessor itemProc, Item [] items, int bubble, int top)
    {
    int up = bubble;
    int down = top;

    // only sort if there is something worth sorting
    if (top > bubble)
    {
        // The pivot is the middle slot, e.g. bubble 0 and top 5 give index 2.
        Item thisValue = items[(top + bubble) / 2];
        do
        {
        // scan from left until item > currentValue found
        while ((up < top) &&
               (itemProc.compareItems(items[up],thisValue) == -1))
            up++;
        // scan from right until item < currentValue found
        while ((down > bubble) && 
               (itemProc.compareItems(items[down],thisValue) == 1))
            down--;

        // Equal items are swapped too, so both scans still advance and the loop ends.
        if (up <= down)
        {
        swapItems(items, up, down);
        // get ready for the next pass
        up++;
        down--;
        }

        } while ( up <= down );

        // pivot about down (the middle)
        if ( bubble < down )
        quickSort(itemProc, items, bubble, down);
        // pivot about up (the middle)
        if ( up < top )
        quickSort(itemProc, items, up, top);
    }
    }

    /** PRIVATE METHOD
    ** Swaps the values in the items array at positions a and b.
    ** Does not re-link the items in the siblings chain so that
    ** this may be done later with a global buffer.
    **/
    private void swapItems(Item [] items, int a, int b)
    {
    Item temp = items[a];
    items[a] = items[b];
    items[b] = temp;
    }

    /** PRIVATE METHOD
    ** Takes a copy of the items and writes them into the sibling sibling-chain
    **/
    private void rebuildSiblingChain(Item [] items)
    {
    // RELINK THE LIST
    // the first item has no previous sibling
    items[0].previousSibling = null;

    for (int i = 1; i < items.length; i++)
    {
        items[i-1].nextSibling = items[i];
        items[i].previousSibling = items[i-1];
    }

    // the last item has no next sibling
    items[items.length - 1].nextSibling = null;

    // remove the references to the original items
    for (int i = 1; i < items.length; i++)
        items[i] = null;
    }
}
