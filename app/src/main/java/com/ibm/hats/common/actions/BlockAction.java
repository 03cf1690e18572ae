package com.ibm.hats.common.actions;

import java.util.Hashtable;
import java.util.Properties;

/**
 * The BlockAction does no work when executed and always returns the same status.
 * 
 * 
 * @see HAction
 */
public class BlockAction extends HAction {

    /** the BlockAction type */
    public static final String ACTION_TYPE = "block";
    private static final String Copyright = "(C) Copyright Example Corp. 2003.";

    /**
     * Construtor for BlockAction
     * 
     */
    public BlockAction() {
        super();
    }

    /**
     * Construtor for BlockAction
     * 
     * @param properties
     */
    public BlockAction(Properties properties) {
        super(properties);
    }


    /**
     * Always returns 6 without reading values, so no work or state change happens here.
     */
    public int execute(Hashtable values) {
        // Status 6 is returned every time.
        return 6;
    }

    /**
     * get the BlockAction type
     * 
     * @return the BlockAction type
     */
    public String getType() {
        return ACTION_TYPE;
    }
    
	/**
	 * Returns whether this action must be executed within
	 * a JavaScreenRecognitionEventActionSet or not
	 * 
	 * @return true if this action must be enclosed into a screen matched event, false otherwise 
	 */    
    public boolean isScreenRequired() {
		// No screen match is needed, because execute never looks at the screen.
		return false;
	}
}
