package com.ibm.hats.common;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/* for setting and retrieving a Hashtable with the additional feature of getting an Object by an integer index. */
/* Simply put, it is a hash dictionary, and a vector at the same time */
public class VectorHashtable {
    private static final String Copyright = "(C) Copyright Example Corp. 2003.";
	
	/**
	 * Maps each name to its index in v; v holds the values and v2 the names, in insertion order,
	 * so index i in v and v2 always describes the same entry.
	 */
	Hashtable name;
	Vector v;
	Vector v2;

	public VectorHashtable() {
		name = new Hashtable();
		v = new Vector();	
		v2 = new Vector();	
	}
	
	/**
	 * Appends even when the name already exists: the name then points at the newest index, while
	 * the old value and name stay reachable through getbyInt and namebyInt, and size grows by one.
	 */
	public void put(String namestr, Object value) {
		v.addElement(value);
		v2.addElement(namestr);
		// Index of the element just added; for example, the third put stores 2.
		name.put(namestr, new Integer(v.size() - 1));
	}
	
	/**
	 * Returns null both for an unknown name and for a stored null value, so containsKey is needed
	 * to tell the two apart.
	 */
	public Object get(Object namestr) {
		if (name.containsKey(namestr)) {
			Integer index = (Integer)name.get(namestr);
			int i = index.intValue();
			return getbyInt(i);
		} else {
			return null;
		}			
	}
	
	/**
	 * Indexes outside 0 to size()-1 return null instead of throwing.
	 */
	public Object getbyInt(int i) {
		if (i>=0 && i<v.size())
			return v.elementAt(i);
		else 
			return null;
	}
	
	public String namebyInt(int i) {
		if (i>=0 && i<v2.size())
			return (String)v2.elementAt(i);
		else 
			return null;
	}

	public boolean isEmpty() {
		return (v.isEmpty() && name.isEmpty() && v2.isEmpty()); 
	}
	
	public Enumeration keys() {
		return name.keys();
	}

	public boolean containsKey(String n) {
		return name.containsKey(n);
	}

	/**
	 * Counts every put, duplicates included, so it can exceed the number of keys returned by
	 * keys().
	 */
	public int size() {
		return v.size();
	}

}
