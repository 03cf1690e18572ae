package com.ibm.hats.rcp.ui.jve;

import java.util.Hashtable;

/**
 * A thread-safe table of CachedObjects keyed by a search id (a path or a workspace/project pair).
 */
public class CachedHash
{
    private static final String COPYRIGHT = "\u00a9 Copyright Example Holdings 2007, 2011."; //$NON-NLS-1$

    /**
     * Hashtable synchronizes each single call, but a get followed by a put is not one atomic step.
     */
    private Hashtable table = new Hashtable();

    /**
     * @return the cached entry for the id, or null when there is none (or the id is null)
     */
    public CachedObject getCachedObject(String searchId)
    {
        if (searchId == null)
        {
            return null;
        }
        return (CachedObject)table.get(searchId);
    }

    /**
     * Stores or replaces the entry for the id; a null id or entry is ignored.
     */
    public void putCachedObject(String searchId, CachedObject cachedObject)
    {
        if (searchId == null || cachedObject == null)
        {
            return;
        }
        table.put(searchId, cachedObject);
    }

    /**
     * Returns the removed entry, or null when there was none or the id is null.
     */
    public CachedObject removeCachedObject(String searchId)
    {
        return searchId == null ? null : (CachedObject)table.remove(searchId);
    }

    public void clear()
    {
        table.clear();
    }
}
