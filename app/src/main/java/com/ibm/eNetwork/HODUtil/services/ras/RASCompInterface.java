package com.ibm.eNetwork.HODUtil.services.ras;

/**
 * 
 * The "public interface" for any RAS Component. 
 *  
 */

public interface RASCompInterface {
 
    /**
     * Any component must expose name, function name and a trace level. In RASComp, setLevel
     * accepts only 0 to 3.
     */
    public static final String copyright = "Licensed Materials - Property of IBM " +
								   "5648-D70 " +
								   "AIMCSFM00 " +
								   "5724T07 " +
								   "(C) Copyright " +
								   "IBM Corp. " +
								   "1998, 2008 " +
								   "All Rights Reserved. " +
								   "US Government Users Restricted Rights - " +
								   "Use, duplication or disclosure restricted by " +
								   "GSA ADP Schedule Contract with IBM Corp.";

    /**
	 * Will Notify all observers that there has been a change in the component.
	 *  
	 */
    public void notifyComponent();

    /**
     * Gets the name of the component
     * @return name of the component
     */
    public String getName();

    /**
     * gets the function name
     * @return function name
     */
    public String getFuncName();

    /**
     * Gets the current trace level which is set for the component.
     * @return trace level
     */
    public int getLevel();

    /**
     * sets the trace level for the component
     * @param level value for the trace level.
     * @return true, if trace level was in the appropriate range.
     */
    public boolean setLevel(int level);
}
