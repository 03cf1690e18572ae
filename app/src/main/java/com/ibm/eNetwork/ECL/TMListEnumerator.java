package com.ibm.eNetwork.ECL;

/**
 * A TMList with a cursor. The thread manager walks its queues with the cursor: it looks at the
 * current element (peekElement), then either takes it out (removeCurrent, which moves the cursor
 * to the next link) or steps over it (nextElement). When the cursor reaches the head sentinel it
 * is set back to the first link with reset.
 */
public class TMListEnumerator
{
    final TMList list;
    TMLink curr;

    public TMListEnumerator(TMList list)
    {
        this.list = list;
        // On an empty list the cursor is the head. Elements added later are reached only after
        // reset.
        this.curr = list.head.next;
    }

    public int size()
    {
        return list.size();
    }

    /** Sets the cursor to the first link. */
    public void reset()
    {
        curr = list.head.next;
    }

    public boolean hasMoreElements()
    {
        return curr != list.head;
    }

    /** Returns the current element without moving the cursor (null at the head). */
    public Object peekElement()
    {
        // At the head this returns the sentinel's null element.
        return curr.element;
    }

    /** Returns the current element and moves the cursor to the next link. */
    public Object nextElement()
    {
        Object o = curr.element;
        // At the head the cursor moves on to the first link, so walking wraps around instead of
        // stopping.
        curr = curr.next;
        return o;
    }

    /** Unlinks the current link, moves the cursor to the next one and returns the link. */
    public TMLink removeCurrent()
    {
        TMLink link = curr;
        if (link == list.head)
            return null;
        // The cursor must move before unlinking, because removeLink self-links the link and its
        // next would then be itself.
        curr = link.next;
        list.removeLink(link);
        return link;
    }

    public void removeLink(TMLink link)
    {
        // For the same reason as removeCurrent, the cursor moves before the link is unlinked.
        if (link == curr)
            curr = link.next;
        list.removeLink(link);
    }

    public void addLinkToLast(TMLink link)
    {
        // Adding does not move the cursor. A link added last is still reached in this pass, but
        // one added first is reached only after reset.
        list.addLinkToLast(link);
    }

    public void addLinkToFirst(TMLink link)
    {
        list.addLinkToFirst(link);
    }

    public TMLink addFirst(Object element)
    {
        return list.addFirst(element);
    }

    public TMLink addElement(Object element)
    {
        return list.addElement(element);
    }
}
