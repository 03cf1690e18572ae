package com.ibm.hats.transform.components;

import com.ibm.hats.transform.ConsumableFieldList;
import com.ibm.hsr.screen.HsrScreen;

/**
* Abstract class representing the common super class for all components based on a pattern
*/
public abstract class PatternComponent extends Component {
    /**
     * <code>consumableFieldList</code> - Field list the composite should use to populate its children
     */
    protected ConsumableFieldList consumableFieldList;

    /*
     * Create a default PatternComponent
     */
    public PatternComponent(HsrScreen hostScreen) {
        this(hostScreen, null);
    }

    /*
     * Create the relevant PatternComponent
     */
    public PatternComponent(HsrScreen hostScreen, ConsumableFieldList consumableFields) {
        super(hostScreen);
        this.setConsumableFieldList(consumableFields);
    }
    
    public ConsumableFieldList getConsumableFieldList() {
        return consumableFieldList;
    }

    public void setConsumableFieldList(ConsumableFieldList consumableFieldList) {
        this.consumableFieldList = consumableFieldList;
    }
    
    /*
     * Create components based on selection
     */
	public static PatternComponent newInstance(String className, ClassLoader provider, HsrScreen hostScreen, ConsumableFieldList fields) {

		PatternComponent rv = null;
		
		try {
			// The parameter classes are loaded lazily and cached in static fields; the cache is
			// not synchronized, so two threads may both load them.
			rv = (PatternComponent)Class.forName(className, true, provider).getConstructor(hsrScreenClass == null ? (hsrScreenClass = loadClass("com.ibm.hsr.screen.HsrScreen")) : hsrScreenClass, consumableFieldListClass == null ? (consumableFieldListClass = loadClass("com.ibm.hats.transform.ConsumableFieldList")) : consumableFieldListClass).newInstance(new Object[] { hostScreen, fields } );
		}
		catch(Exception ex) {
			ex.printStackTrace();
		}
		return rv;
	}
	
	/*
	 * Helper methods for the Class
	 */ 
	static Class hsrScreenClass;
	static Class consumableFieldListClass;
	static Class loadClass(String nm) {
		try {
			return Class.forName(nm);
		}
		catch (ClassNotFoundException e) {
			// A missing class is turned into an Error, which the catch of Exception in newInstance
			// does not catch.
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
	
}
