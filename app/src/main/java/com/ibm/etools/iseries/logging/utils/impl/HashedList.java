package com.ibm.etools.iseries.logging.utils.impl;

import java.io.File;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;

/**
 * An ordered list of session names with a hash set beside it for quick membership tests.
 * New sessions go to the front, so the last element is the oldest.
 */
public class HashedList
{
	private final LinkedList _list = new LinkedList();
	private final HashSet _set = new HashSet();

	public synchronized boolean hasElement(Object element)
	{
		return _set.contains(element);
	}

	public synchronized void addToFront(Object element)
	{
		// Duplicates are ignored: an element that is already present keeps its old position and is
		// not moved to the front.
		if (_set.add(element)) _list.addFirst(element);
	}

	/** Removes and returns the oldest element, or null when the list is empty. */
	public synchronized Object removeLast()
	{
		if (_list.isEmpty()) return null;
		Object last = _list.removeLast();
		// Keeps the set in step with the list; both change only while this object is locked.
		_set.remove(last);
		return last;
	}

	public synchronized int size()
	{
		return _list.size();
	}

	/** Prints the list, newest first, to standard output. */
	public synchronized void printContents()
	{
		StringBuffer sb = new StringBuffer("HashedList ["); //$NON-NLS-1$
		for (Iterator i = _list.iterator(); i.hasNext();)
		{
			sb.append(i.next());
			if (i.hasNext()) sb.append(", "); //$NON-NLS-1$
		}
		sb.append(']');
		System.out.println(sb.toString());
	}

	/** Orders files by last modification time, oldest first (name breaks ties). */
	public Comparator getFileSorter()
	{
		return new Comparator()
		{
			// Independent of the list and not synchronized. lastModified is 0 for a missing file,
			// so such a file sorts first.
			public int compare(Object o1, Object o2)
			{
				File f1 = (File) o1;
				File f2 = (File) o2;
				long t1 = f1.lastModified();
				long t2 = f2.lastModified();
				if (t1 != t2) return t1 < t2 ? -1 : 1;
				return f1.getName().compareTo(f2.getName());
			}
		};
	}
}
