/*
 * Checked exception HsrEngine throws when it is not initialized, is already initialized, or cannot
 * load its default rules or settings.
 */
package com.ibm.hsr.engine;

public class HsrEngineException extends Exception
{
    public HsrEngineException()
    {
	super();
    }

    public HsrEngineException(String msg)
    {
	super(msg);
    }
}
