package com.ibm.hats.vme.terminal;

/**
 * Interface to handle hilighting of macro
 */
public interface IHighlightHandler
{
    /**
     * Constant only; no method reads it.
     */
    static final String COPYRIGHT = "\u00a9 Copyright Example Corp. 2007, 2013."; //$NON-NLS-1$
    
    /**
     * highlight macro
     * @param name name of the hilite label.
     */
    void highlight(String name);
}
