package com.ibm.eNetwork.ECL;

/**
 * A link of a TMList. A link holds one element and can be moved from one list to another
 * without allocation, which is how the thread manager moves jobs between its queues.
 */
public class TMLink
{
    Object element;
    TMLink next;
    TMLink prev;

    public TMLink(Object element)
    {
        this.element = element;
        // A link that points to itself belongs to no list. TMList.removeLink relies on this to
        // ignore it.
        next = prev = this;
    }

    public Object getElement()
    {
        return element;
    }
}
