package com.ibm.eNetwork.ECL;

import java.util.Enumeration;
import java.util.NoSuchElementException;

/**
 * A doubly linked circular list with a head sentinel, used by the thread managers for their
 * queues. Links are handed out and taken back, so an element can be removed or moved to another
 * list in constant time. Not synchronized.
 */
public class TMList
{
    /** The sentinel; head.next is the first link, head.prev the last. */
    final TMLink head = new TMLink(null);
    /**
     * Kept separately from the links; isEmpty, firstElement and linkList go by it.
     */
    private int count = 0;

    public TMList()
    {
    }

    public int size()
    {
        return count;
    }

    public boolean isEmpty()
    {
        return count == 0;
    }

    /** Adds the element at the end and returns its link. */
    public TMLink addElement(Object element)
    {
        TMLink link = new TMLink(element);
        addLinkToLast(link);
        return link;
    }

    /** Adds the element at the front and returns its link. */
    public TMLink addFirst(Object element)
    {
        TMLink link = new TMLink(element);
        addLinkToFirst(link);
        return link;
    }

    public void addLinkToFirst(TMLink link)
    {
        insertAfter(head, link);
    }

    public void addLinkToLast(TMLink link)
    {
        // head.prev is the last link, so inserting after it appends. On an empty list, head.prev
        // is head itself.
        insertAfter(head.prev, link);
    }

    void insertAfter(TMLink where, TMLink link)
    {
        link.prev = where;
        // where.next must be set last, because the two steps before it still read the old value.
        link.next = where.next;
        where.next.prev = link;
        where.next = link;
        count++;
    }

    /** Unlinks the link from this list; a link of no list is ignored. */
    public void removeLink(TMLink link)
    {
        // The head check keeps the sentinel in place. Callers must pass a link of this list, since
        // count is decremented here whatever list the link is in.
        if (link == null || link == head || link.next == link)
            return;
        link.prev.next = link.next;
        link.next.prev = link.prev;
        // Self-linking makes a second removeLink of the same link a no-op.
        link.next = link.prev = link;
        count--;
    }

    /** Returns the first element, or null when the list is empty. */
    public Object firstElement()
    {
        return (count == 0) ? null : head.next.element;
    }

    /** Returns the last element, or null when the list is empty. */
    public Object lastElement()
    {
        return (count == 0) ? null : head.prev.element;
    }

    /** Moves all links of the other list to the end of this one; the other list is left as is
     *  until the caller empties it with removeAllElements. */
    public void linkList(TMList other)
    {
        // Linking a list to itself would make the links a cycle without a head.
        if (other == this || other.count == 0)
            return;
        TMLink first = other.head.next;
        TMLink last = other.head.prev;
        TMLink tail = head.prev;
        tail.next = first;
        first.prev = tail;
        // other.head still points at the moved links and other.count is unchanged, so other must
        // be emptied before it is used again.
        last.next = head;
        head.prev = last;
        count += other.count;
    }

    /** Empties the list (without touching the links, which may now be in another list). */
    public void removeAllElements()
    {
        // The links are not unlinked one by one; they keep their next and prev pointers.
        head.next = head.prev = head;
        count = 0;
    }

    public Enumeration elements()
    {
        return new Enumeration() {
            // The list must not change while the enumeration is used, since each next link is read
            // only when it is reached.
            TMLink cur = head.next;

            public boolean hasMoreElements()
            {
                return cur != head;
            }

            public Object nextElement()
            {
                if (cur == head)
                    throw new NoSuchElementException();
                Object o = cur.element;
                cur = cur.next;
                return o;
            }
        };
    }
}
