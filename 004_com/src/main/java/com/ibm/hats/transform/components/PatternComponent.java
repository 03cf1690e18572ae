package com.ibm.hats.transform.components;

import com.ibm.hats.common.HostScreen;
import com.ibm.hats.transform.ConsumableFieldList;

import java.lang.reflect.Constructor;

/**
 * A pattern component works on a set of symbolic fields of 
 * a screen instead of a single symbolic field and can potentially
 * create component elements for multiple symbolic fields.  One
 * characteristic of a pattern component is that unless it is 
 * nested within another pattern component (by making it a subcomponent
 * of another pattern component) no two pattern components should
 * ever process the same symbolic field.  
 *<p>
 * To ensure this constraint all instantiations of pattern 
 * components should be done using the newInstance method.  Do not
 * use the constructor!  The newInstance method passes the
 * ConsumableFieldList to the constructor.  This class is abstract
 * to prevent instantiation without subclassing.
 *<p>
 * Pattern components need not respect the refinement by field concept
 * found in non-pattern components and typically always function at the 
 * screen level.
 */
public abstract class PatternComponent extends Component
{
	private static final String Copyright = "(C) Copyright Sample Vendor 2003.";
	protected ConsumableFieldList consumableFieldList;
	
	/**
	 * Leaves the consumable field list null; newInstance always passes one to the two-argument
	 * constructor instead.
	 */
	public PatternComponent(HostScreen hostScreen) {
		this(hostScreen, null);
	}

	public PatternComponent(HostScreen hostScreen, ConsumableFieldList consumableFieldList) {
		super(hostScreen);
		setConsumableFieldList(consumableFieldList);
	}

	public ConsumableFieldList getConsumableFieldList() {
		return consumableFieldList;
	}

	public void setConsumableFieldList(ConsumableFieldList consumableFieldList) {
		this.consumableFieldList = consumableFieldList;
	}

	/**
	 * Loads and initializes the named class through the given loader, and calls its public
	 * (HostScreen, ConsumableFieldList) constructor. Returns null, after printing the stack trace,
	 * when any step fails, including a missing constructor or a class that is not a
	 * PatternComponent.
	 */
	public static PatternComponent newInstance(String className,
											   ClassLoader loader,
											   HostScreen hostScreen,
											   ConsumableFieldList consumableFieldList) {
		try {
			Class clz = Class.forName(className, true, loader);
			// The parameter classes are looked up once and cached in static fields. Unsynchronized
			// concurrent first calls can only repeat the same lookup.
			Constructor constructor = clz.getConstructor(
				(hostScreenClass != null ? 
			     hostScreenClass :
			     (hostScreenClass = classForName("com.ibm.hats.common.HostScreen"))),
				(consumableFieldListClass != null ? 
				 consumableFieldListClass : 
				 (consumableFieldListClass = classForName("com.ibm.hats.transform.ConsumableFieldList"))));
			return (PatternComponent) constructor.newInstance(hostScreen, consumableFieldList);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/*
	 * Cached classes of the constructor parameter types
	 */
	static Class hostScreenClass;
    static Class consumableFieldListClass;
	
	static Class classForName(String name) {
		try {
			return Class.forName(name);
		} catch(ClassNotFoundException ex) {
			// A missing core class is turned into an error instead of a checked exception, so it
			// is not caught by the Exception handler in newInstance.
			throw new NoClassDefFoundError(ex.getMessage());
		}
	}
}
