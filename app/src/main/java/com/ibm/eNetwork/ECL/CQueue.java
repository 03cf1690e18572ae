package com.ibm.eNetwork.ECL;

/**
 * A queue in a circular array that grows when full. Elements can be added at either end and
 * are taken from the front. Not synchronized.
 */
public class CQueue
{
    private Object[] items;
    private int first = 0;
    private int count = 0;

    public CQueue(int initialSize)
    {
        // A size of zero or less falls back to 16, so the modulo arithmetic never runs on an empty
        // array.
        items = new Object[(initialSize > 0) ? initialSize : 16];
    }

    public int size()
    {
        return count;
    }

    public boolean isEmpty()
    {
        return count == 0;
    }

    /** Adds the element at the end. */
    public void addElement(Object o)
    {
        ensureRoom();
        // The slot after the last element wraps, e.g. length 4, first 3, count 2 gives index 1.
        items[(first + count) % items.length] = o;
        count++;
    }

    /** Adds the element at the front. */
    public void addFirst(Object o)
    {
        ensureRoom();
        // Adding items.length keeps the index non-negative when first is 0: (0 - 1 + 4) % 4 = 3.
        first = (first - 1 + items.length) % items.length;
        items[first] = o;
        count++;
    }

    /** Takes the first element, or returns null when empty. */
    public Object removeFirst()
    {
        if (count == 0)
            return null;
        Object o = items[first];
        // Clears the slot so the queue keeps no reference to a taken element.
        items[first] = null;
        first = (first + 1) % items.length;
        count--;
        return o;
    }

    public Object firstElement()
    {
        return (count == 0) ? null : items[first];
    }

    public void removeAllElements()
    {
        // Only the occupied slots can hold references, so only they are cleared.
        for (int i = 0; i < count; i++)
            items[(first + i) % items.length] = null;
        first = 0;
        count = 0;
    }

    private void ensureRoom()
    {
        if (count < items.length)
            return;
        // Copies in queue order from index 0, which undoes the wrap, so first restarts at 0.
        Object[] bigger = new Object[items.length * 2];
        for (int i = 0; i < count; i++)
            bigger[i] = items[(first + i) % items.length];
        items = bigger;
        first = 0;
    }
}
