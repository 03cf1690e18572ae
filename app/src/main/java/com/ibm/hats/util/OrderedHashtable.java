package com.ibm.hats.util;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * <p>Similar to HashTable in that a unique key maps to a unique value.</p>
 * <p>Unlike HashTable, the keys can be retrieved in the order they were added.</p>
 */
public class OrderedHashtable extends Hashtable
{
    public static final String Copyright = "© Copyright Sample Software Co. 2007, 2011.";

	/**
	 * Holds keys added to table in the order they were added.
	 */
	private Vector orderedEntries = new Vector();

	/**
	 * <p>Adds an entry to the table.</p>
	 * @param key the key
	 * @param value the value associated with the key
	 * @return the value previously associated with key, or null if no such value
	 */
	public synchronized Object put( Object key, Object value )
	{
		// Hashtable rejects null values, so a null result means the key was new. Re-putting an
		// existing key keeps its original position.
		Object temp = super.put(key, value);
		if(temp == null) {
		    orderedEntries.add(key);
		}
		return temp;
	}

	/**
	 * Retrieve the keys in the same order in which they were added.
	 * @return the keys in the order they were added via put
	 */
	public Enumeration keys()
	{
		// Only this method gives insertion order. keySet(), entrySet() and elements() still follow
		// hash order.
		return orderedEntries.elements();
	}

	/**
	 * Clears the hashtable.
	 */
	public synchronized void clear()
	{
		orderedEntries.clear();
		super.clear();
	}

	/**
	 * Removes an entry from the table.
	 * @param key the key to remove
	 * @return the value associated with the key
	 */
	public synchronized Object remove(Object key)
	{
		Object temp = super.remove(key);
		if(temp != null) {
		    orderedEntries.remove(key);
		}
		return temp;
	}

	/**
	 * Replaces the key in the vector at the same location.
	 * @param existingKey the old key to be replaced
	 * @param newKey the new key to replace the old one
	 * @param value the value associatied with the keys (can be the same key)
	 */
	public synchronized void replace_2( Object existingKey, Object newKey, Object value )
	{
		// The new key takes the old key's slot. If existingKey is absent, nothing changes. If
		// newKey already exists, its value is replaced at its own position and existingKey is
		// still removed.
		int index = orderedEntries.indexOf(existingKey);
		if(index >= 0) {
		    remove(existingKey);
		    put(newKey, value, index);
		}
	}

	/**
	 * Get the index of the key location within the vector.
	 * @param key the key to check
	 * @return the index of the key in the vector or -1 if not used.
	 */
	public int indexOf( Object key )
	{
		return orderedEntries.indexOf(key);
	}

	/**
	 * Add a key at a specific location.
	 * @param key the key
	 * @param value the value to associate with the key
	 * @param index the index location in the vector to store this key
	 */
	public synchronized void put( Object key, Object value, int index )
	{
		// If the key already exists, only the value changes and index is ignored.
		if(super.put(key, value) == null) {
		    orderedEntries.insertElementAt(key, index);
		}
	}
	/**
	 * Provides a clone of this object.
	 * @return clone of this object
	 */
	public synchronized Object clone()
	{
		try {
		    OrderedHashtable clone = (OrderedHashtable)super.clone();
		    // Copies the order list so the clone and the original do not share one.
		    clone.orderedEntries = (Vector)orderedEntries.clone();
		    return clone;
		}
		catch(Exception e) {
		}
		// If cloning fails, an empty table is returned.
		return new OrderedHashtable();
	}

}
