package com.ibm.hats.rcp.ui.jve;

/**
 * An object read from a file, kept with the modification time of that file so that a cache user
 * can tell when it is stale.
 */
public class CachedObject
{
    private static final String COPYRIGHT = "\u00a9 Copyright Example Holdings 2007, 2011."; //$NON-NLS-1$

    /** The cached object; may be null */
    public Object object;

    /** Last-modified time of the file the object was read from */
    public long timestamp;

    /**
     * Stores both values as given; a null object is still a valid cache entry.
     */
    public CachedObject(Object object, long timestamp)
    {
        this.object = object;
        this.timestamp = timestamp;
    }
}
