package com.ibm.hats.util;

import java.util.Vector;

/**
 * This is a container to hold the info about an Output Variable.
 * It can be a simple variable or one with subvariables.
 * 
 */
public class OutputVariable {
    public String name;
    public String type; // "simple" by default
    public ScreenCoordinates screenCoordinates;
   
    public Vector subVars;
    
    /**
     * Defaults give an empty name, type "simple" and empty subvariables.
     */
    public OutputVariable() {
        this.name = "";
        this.type = "simple";
        this.screenCoordinates = new ScreenCoordinates();
        this.subVars = new Vector();
    }
    
    /**
     * subVars is shallow-copied, so later changes to the caller's Vector don't show here, but the
     * elements are shared. A null subVars throws NullPointerException.
     */
    public OutputVariable(String name, String type, ScreenCoordinates screenCoor,
                Vector subVars) {
        this.name = name;
        this.type = type;
        this.screenCoordinates = screenCoor;
        this.subVars = (Vector) subVars.clone();
    }
}
