package com.ibm.hats.studio.misc;

import java.util.ArrayList;
import java.util.HashMap;

public class LRUCache {
	public static final String Copyright = "\u00A9 Copyright IBM Corp. 2007, 2008.";  //$NON-NLS-1$
	public static final String CLASS_NAME = "com.ibm.hats.studio.misc.LRUCache";

	/**
	 * elementList holds the keys from most recent at index 0 to least recent at the end; cacheMap
	 * holds the values.
	 */
	private ArrayList elementList = new ArrayList();

	private HashMap cacheMap = new HashMap();

	private int maxElements;

	/**
	 * constructor
	 * 
	 * @param maxElements
	 */
	public LRUCache(int maxElements) {
		this.maxElements = maxElements;
	}
	/**
	 * put() method adds an entry into the cache. Checks for size information
	 * before doing an insert.
	 * <p>
	 * <br>
	 * (1) If the key is already cached, move it to the top and replace its value.
	 * <br>
	 * (2) Otherwise, if the cache is full, remove the last element.
	 * <br>
	 * (3) Add the element to the "top" of the cache.
	 * 
	 * @param key
	 *            the element used as a key
	 * @param value
	 *            the element that is mapped to the key
	 */
	public void put(Object key, Object value) {
		// A key mapped to null counts as absent here, so it goes to the add path, which leaves a
		// key already in the list unchanged.
		if (cacheMap.get(key) != null) {
			touch(key);
			cacheMap.put(key, value);
		} else {
			if (!checkSpace()) {
				// Evicts the least recently used key. With maxElements 0 the list is empty, so
				// this throws.
				removeCacheEntry(elementList.get(elementList.size() - 1));
			}
			addCacheEntry(key, value);
		}
	}
	/**
	 * get(Object key) method retrieves the cache entry associated with the
	 * unique key.
	 * 
	 * @param key
	 * @return Object
	 */
	public Object get(Object key) {
		Object value = cacheMap.get(key);
		// A miss still calls touch, which does nothing for unknown keys.
		touch(key);
		return value;
	}
	/**
	 * remove() method removes a particular entry from the cache 
	 */
	public void remove(Object key) {
		removeCacheEntry(key);
	}
	/**
	 * addCacheEntry() method adds an entry into the cache.
	 * 
	 * @param key
	 * @param value
	 */
	protected void addCacheEntry(Object key, Object value) {
		// Guards against the same key appearing twice in elementList.
		if (!elementList.contains(key)) {
			elementList.add(0, key);
			cacheMap.put(key, value);
		}
	}
	/**
	 * removeCacheEntry() method removes an entry from the cache.
	 *   
	 * @param key
	 */
	protected void removeCacheEntry(Object key) {
		elementList.remove(key);
		cacheMap.remove(key);
	}
	/**
	 * containsKey check for the existence of a key object
	 * 
	 * @param key
	 * @return boolean
	 */
	public boolean containsKey(Object key) {
		return cacheMap.containsKey(key);
	}
	/**
	 * touch() method places a cache element at the top of the LRU list.
	 * 
	 * @param key
	 */
	private void touch(Object key) {
		if (!elementList.contains(key)) {
			return;
		}
		synchronized (elementList) {
			int index = -1;
			for (int i = 0; i < elementList.size(); i++) {
				if (key.equals(elementList.get(i))) {
					index = i;
					break;
				}
			}
			if (index > -1) {
				// Inserting at 0 shifts the old entry to index+1, so that index is the one
				// removed.
				elementList.add(0, elementList.get(index));
				elementList.remove((index + 1));
			}
		}
	}
	/**
	 * checkSpace() method tells whether another element fits in the cache.
	 * 
	 * @return boolean
	 */
	private boolean checkSpace() {
		boolean status;
		// The cache is full at maxElements entries; e.g. with max 3, a fourth new key evicts one.
		if (this.elementList.size() > this.maxElements - 1) {
			status = false;
		} else {
			status = true;
		}
		return status;
	}
	/**
	 * clear() method removes all entries from the cache.
	 */
	public void clear() {
		this.elementList.clear();
		this.cacheMap.clear();
	}

	public int size() {
		return this.cacheMap.size();
	}
}
