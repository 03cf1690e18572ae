package com.ibm.extend.awt;

import com.ibm.extend.util.Item;

import java.awt.Image;

/*
    Title: ContainerItem
    Description: An item shown by a DataContainer: an Item with an icon and the
                 display state the container keeps for it (selected, holding the
                 keyboard cursor, the column that has the focus in details view).

                 The container shows items in one of two orders. In tree order
                 (tree == true) the items are listed depth first, and the children
                 of an item are listed only while the item is expanded
                 (isChildrenVisible). Otherwise only the items of the top level,
                 the siblings of the root, are listed. The "visible" navigation
                 methods walk these orders; positions are 0 based.
*/
public class ContainerItem extends Item
{
    private Object icon;
    private boolean selected = false;
    private boolean cursored = false;
    private int focusColumn = -1;

    public ContainerItem()
    {
        this(null, null);
    }

    public ContainerItem(Object icon, Object description)
    {
        super(description);
        this.icon = icon;
    }

    public ContainerItem(Object icon, Object description, Object data)
    {
        super(description, data);
        this.icon = icon;
    }

    public Object getIcon()
    {
        return icon;
    }

    public Image getImage()
    {
        // An icon that is null or is not an Image gives null.
        return (icon instanceof Image) ? (Image) icon : null;
    }

    public void setIcon(Object icon)
    {
        this.icon = icon;
    }

    public boolean isSelected()
    {
        return selected;
    }

    public void setSelected(boolean selected)
    {
        this.selected = selected;
    }

    /** True while this item has the keyboard cursor. */
    public boolean isCursored()
    {
        return cursored;
    }

    public void setCursored(boolean cursored)
    {
        this.cursored = cursored;
    }

    /** The details view column that has the focus, or -1 when none. */
    public int getFocusColumn()
    {
        return focusColumn;
    }

    public void setFocusColumn(int focusColumn)
    {
        this.focusColumn = focusColumn;
    }

    /** True when every item above this one is expanded, so that it is listed in tree order. */
    public boolean isVisible()
    {
        // The item's own expanded state does not matter, so an item without a parent is always
        // visible.
        for (Item p = getParent(); p != null; p = p.getParent())
        {
            if (!p.isChildrenVisible())
                return false;
        }
        return true;
    }

    private Item topLevel()
    {
        Item top = this;
        // This walks up to the ancestor with no parent; its siblings are the top level.
        while (top.getParent() != null)
            top = top.getParent();
        return top;
    }

    /** The first item listed. */
    public ContainerItem getFirstVisible(boolean tree)
    {
        // tree is not used, since both orders start with the first top level sibling.
        return (ContainerItem) topLevel().getFirst();
    }

    /** The last item listed. */
    public ContainerItem getLastVisible(boolean tree)
    {
        Item last = topLevel().getLast();
        if (tree)
        {
            // In tree order, as long as the last item is expanded and has children, the walk steps
            // to the last of them. The result is the deepest listed descendant.
            while (last.isChildrenVisible() && last.getChildCount() > 0)
                last = last.getFirstChild().getLast();
        }
        return (ContainerItem) last;
    }

    /** The item listed after this one, or null after the last. */
    public ContainerItem getNextVisible(boolean tree)
    {
        if (!tree)
            return (ContainerItem) topLevel().getNext();
        if (isChildrenVisible() && getChildCount() > 0)
            return (ContainerItem) getFirstChild().getFirst();
        // When no child is listed, the next item is the next sibling of this item or of the
        // nearest ancestor that has one.
        for (Item i = this; i != null; i = i.getParent())
        {
            if (i.getNext() != null)
                return (ContainerItem) i.getNext();
        }
        return null;
    }

    /** The item listed before this one, or null before the first. */
    public ContainerItem getPreviousVisible(boolean tree)
    {
        if (!tree)
            return (ContainerItem) topLevel().getPrevious();
        // Without an earlier sibling, the parent is listed just before this item.
        Item prev = getPrevious();
        if (prev == null)
            return (ContainerItem) getParent();
        // Otherwise the previous item is the last listed descendant of the earlier sibling.
        while (prev.isChildrenVisible() && prev.getChildCount() > 0)
            prev = prev.getFirstChild().getLast();
        return (ContainerItem) prev;
    }

    /** How many items are listed. */
    public int getVisibleItemCount(boolean tree)
    {
        int count = 0;
        // This walks the whole list, so the cost grows with the number of listed items.
        for (ContainerItem i = getFirstVisible(tree); i != null; i = i.getNextVisible(tree))
            count++;
        return count;
    }

    /** The position of this item in the list, or -1 when it is not listed. */
    public int getVisibleItemPosition(boolean tree)
    {
        // Outside tree order, only items with no parent are listed.
        if (tree ? !isVisible() : getParent() != null)
            return -1;
        int pos = 0;
        for (ContainerItem i = getFirstVisible(tree); i != null; i = i.getNextVisible(tree), pos++)
        {
            if (i == this)
                return pos;
        }
        return -1;
    }

    public String toString()
    {
        return String.valueOf(getDescription());
    }
}
