package com.ibm.hats.util;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.IOException;
import java.util.Properties;

/**
 * A ConfigSet represents a set of configuration data stored in a Properties set.
 * Name/value pairs can be set, get, and removed. The type encoding for the value
 * for a given name is up to the handler of the name. The ConfigSet provides
 * get() and set() methods for types that appear to be more commonly used.
 * The setter methods in this class do not fire a change event or call trySave()
 * when the value being set is the same as the current value.
 * Unless readOnly is passed, a getter stores the value it returns.
 * Subclasses override trySave() and save() to persist the settings.
 */


public class ConfigSet implements 
	HatsConstants
	{
		
		
		private static final String className = "com.ibm.hats.util.ConfigSet"; //$NON-NLS-1$
		private static final String Copyright = "(C) Copyright IBM Corp. 2003."; //$NON-NLS-1$


		public ConfigSet(String shortName, String comment) {
			this.shortName = shortName;
			this.comment = comment;
		}
		
		public boolean isPersistent(){ return false; }
		
		public boolean isTemporary(){ return true; };
		
		//==============
		// comment
		
		private String comment = null;
		
		public String getComment(){
			return comment;
		}
		
		//==============
		// shortName
		
		private String shortName = null;
		
		public String getShortName(){
			return shortName;
		}
		
		//==============
		// initialized
		private boolean initialized = false;

		public boolean isInitialized(){ return initialized; }
		
		public void setInitialized(boolean state){
			this.initialized = state;
		}

		//==============
		// configSetProps
		
		protected Properties configSetProps;

		protected boolean inRas = false;
		
		//==============
		// default methods

		protected boolean init(){
			// Creates the empty property set lazily on first use. When init() returns false,
			// getters return the default and setters and remove do nothing.
			if (!isInitialized()){
				this.configSetProps=createDefaultProperties();
				setInitialized(true);
				// the init might fail, caller needs to check return
			}
			return isInitialized(); // can fail and return false
		}

		/**
		 * All accessors lock this object, and listeners are notified and trySave() is called while
		 * the lock is held.
		 */
		public synchronized boolean getBoolean(String name, boolean defaultVal){
			return getBoolean(name, defaultVal, false);
		}
		
		public synchronized boolean getBoolean(String name, boolean defaultVal, boolean readOnly){
			// Booleans are kept as int 1 or 0; any non-zero number reads as true, e.g. "2", and a
			// non-number reads as the default.
			boolean value = (0 != getInt(name, (defaultVal) ? 1 : 0, readOnly));
			return value;
		}

		public synchronized String get(String name, String defaultVal){
			return getString(name, defaultVal, false);
		}
		
		public synchronized String getString(String name, String defaultVal){
			return getString(name, defaultVal, false);
		}
		
		public synchronized String get(String name, String defaultVal, boolean readOnly){
			return getString(name, defaultVal, readOnly);
		}
		
		public synchronized String getString(String name, String defaultVal, boolean readOnly){
			String value = null;
			if (init()){
				value = configSetProps.getProperty(name);
			}
			// A missing key is written back with the default unless readOnly, which fires a change
			// event and trySave(). A null default is not written back, since Properties rejects
			// null values.
			if (value == null){  // probably not set...
				value = defaultVal;
				if (!readOnly && defaultVal != null){
					setString(name, defaultVal);  // ensures that the same default will be kept.
				}
			}
			return value;
		}
		
		public synchronized int get(String name, int defaultVal){
			return getInt(name, defaultVal, false);
		}
		
		public synchronized int getInt(String name, int defaultVal){
			return getInt(name, defaultVal, false);
		}
		
		public synchronized int get(String name, int defaultVal, boolean readOnly){
			return getInt(name, defaultVal, readOnly);
		}
		
		public synchronized int getInt(String name, int defaultVal, boolean readOnly){
			int value = defaultVal;
			if (init()){
				String stringValue = configSetProps.getProperty(name);
				
				if (stringValue != null) {
					try {
						value = Integer.parseInt(stringValue);
					} catch (NumberFormatException nfe) {
						// inRas keeps a nested number lookup from logging a second message while
						// this one is being logged.
						if (!inRas){
							inRas = true;
	        				Object[] messageValues = {stringValue,name,shortName,String.valueOf(defaultVal)};
							Ras.logMessage(4L,
											className,"getInt", 1,"INVALID_NUMBER_IN_SETTINGS",messageValues);
							inRas = false;				
						}
					}
				}
				// The value written back is the default when parsing failed, so a bad entry is
				// replaced: "abc" with default 5 becomes "5" and fires an event.
				if (!readOnly) {
					setInt(name, value);  // ensures that the same default will be kept.
				}
			}
			return value;
		}
		
		public synchronized long get(String name, long defaultVal){
			return getLong(name, defaultVal, false);
		}
		
		public synchronized long getLong(String name, long defaultVal){
			return getLong(name, defaultVal, false);
		}
		
		public synchronized long get(String name, long defaultVal, boolean readOnly){
			return getLong(name, defaultVal, readOnly);
		}
		
		public synchronized long getLong(String name, long defaultVal, boolean readOnly){
			long value = defaultVal;
			if (init()){
				String stringValue = configSetProps.getProperty(name);
				
				if (stringValue != null) {
					try {
						value = Long.parseLong(stringValue);
					} catch (NumberFormatException nfe) {
						if (!inRas){
							inRas = true;
	        				Object[] messageValues = {stringValue,name,shortName,String.valueOf(defaultVal)};
							Ras.logMessage(4L,
											className,"getLong", 2,"INVALID_NUMBER_IN_SETTINGS",messageValues);
							inRas = false;				
						}
					}
				}
				if (!readOnly) {
					setLong(name, value);
				}
			}
			return value;
		}
		
		/**
		 * note: the value is stored as a hexadecimal string
		 */
		public synchronized long getHexLong(String name, long defaultVal){
			return getHexLong(name, defaultVal, false);
		}
		
		/**
		 * note: the value is stored as a hexadecimal string
		 */
		public synchronized long getHexLong(String name, long defaultVal, boolean readOnly){
			long value = defaultVal;
			if (init()){
				String stringValue = configSetProps.getProperty(name);
				
				if (stringValue != null) {
					try {
						// Parsed in base 16, e.g. "ff" gives 255. The low 64 bits are kept, so an
						// unsigned value above 7fffffffffffffff reads back as a negative long.
						value = new java.math.BigInteger(stringValue, 16).longValue();
					} catch (NumberFormatException nfe) {
						if (!inRas){
							inRas = true;
	        				Object[] messageValues = {stringValue,name,shortName,String.valueOf(defaultVal)};
							Ras.logMessage(4L,
											className,"getLong", 3,"INVALID_NUMBER_IN_SETTINGS",messageValues);
							inRas = false;				
						}
					}
				}
				if (!readOnly) {
					setHexLong(name, value);
				}
			}
			return value;
		}
		
		
		//==============
		// setter methods
		
		/**
		 * note: removes the key,value pair if present
		 */
		public synchronized void remove(String name){
			if (init() && configSetProps.containsKey(name)){
				// The old value is read before removal so the event can report it.
				String oldvalue = configSetProps.getProperty(name);  //create property event				
				configSetProps.remove(name);
				listeners.firePropertyChange(name, oldvalue, null);
				
				trySave();
			}
		}
		
		public synchronized void set(String name, int value){
			setInt(name, value);
		}
		
		public synchronized void setInt(String name, int value){
			if (init()){
				String encoding = String.valueOf(value);				
				String oldvalue = configSetProps.getProperty(name);  //create property event
				// Only a real change writes, fires an event and calls trySave(); the containsKey
				// test also covers the first write, when oldvalue is null.
				if ((!configSetProps.containsKey(name))||(!encoding.equals(oldvalue))){

					configSetProps.put(name,encoding);			//encoding as a string
					listeners.firePropertyChange(name, oldvalue, encoding);
					
					trySave();
				}
			}
		}
		
		
		public synchronized void set(String name, long value){
			setLong(name, value);
		}
		
		public synchronized void setLong(String name, long value){
			if (init()){
				String encoding = String.valueOf(value);
				String oldvalue = configSetProps.getProperty(name);  //create property event					
				if ((!configSetProps.containsKey(name))||(!encoding.equals(oldvalue))){					
					
					configSetProps.put(name,encoding);			//encoding as a string
					listeners.firePropertyChange(name, oldvalue, encoding);
					
					trySave();					
				}
			}
		}
		
		public synchronized void setHexLong(String name, long value){
			if (init()){
				// Stored as hex, so the same key must be read with getHexLong; getLong would parse
				// it as decimal.
				String encoding = Util.toPLZHexString(value);
				
				String oldvalue = configSetProps.getProperty(name);  //create property event							
				if ((!configSetProps.containsKey(name))||(!encoding.equals(oldvalue))){					
					
					configSetProps.put(name,encoding);			//encoding as a string
					listeners.firePropertyChange(name, oldvalue, encoding);
					
					trySave();														
					
				}
			}
		}

		public synchronized void set(String name, boolean value){
			setBoolean(name, value);
		}
		
		public synchronized void setBoolean(String name, boolean value){
			setInt(name, (value) ? 1 : 0);
		}
		
		public synchronized void set(String name, String value){
			setString(name, value);
		}
		
		public synchronized void setString(String name, String value){
			if (init()){
				String oldvalue = configSetProps.getProperty(name);  //create property event				
				// value must not be null: equals throws when the key exists, and Properties
				// rejects a null value on put.
				if ((!configSetProps.containsKey(name))||(!value.equals(oldvalue))){			
					configSetProps.put(name, value);
					listeners.firePropertyChange(name, oldvalue, value);
					
					trySave(); 
					
				}
			}
		}
		
		// no-op here; subclasses override to persist
		protected void trySave(){};
		
		// no-op here; subclasses override to persist
		public synchronized boolean save() throws IOException
		{
			return false;
		}
	    
	    
		/**
		 * Property listener methods.
		 */
		
		protected PropertyChangeSupport listeners = new PropertyChangeSupport(this);
		
		public void addPropertyChangeListener(PropertyChangeListener listener)
		{
			listeners.addPropertyChangeListener(listener);
		}
		
		public void removePropertyChangeListener(PropertyChangeListener listener)
		{
			listeners.removePropertyChangeListener(listener);
		}
		
		/**
		 * Static, so init() always calls this version; a subclass cannot swap the starting
		 * properties by declaring its own.
		 */
		protected static Properties createDefaultProperties()
		{
			return new Properties();
		}
		
		// test
	    public static void main(String[] args){
			System.out.println("ConfigSet.main()");
	    }
	    
	    /*
	     * default toString method
	     * default only prints out the 
	     * size of the configSetProps Properties object
	     */
	    public String toString(){
	    		// Calling toString initialises the set as a side effect.
	    		if (init()){
				return new String(
					"ConfigSet:" 
					+ "\t\tentries:\t" + configSetProps.size()
					);
	    		} else {
	    			return super.toString();
	    		}
	    }
	    
	}
