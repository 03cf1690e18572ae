package com.ibm.eNetwork.ECL;

import com.ibm.eNetwork.HOD.common.HODConstants;
import com.ibm.eNetwork.beans.HOD.trace.BeanTrace;
import com.ibm.eNetwork.beans.HOD.trace.TraceEvent;
import com.ibm.eNetwork.beans.HOD.trace.TraceListener;
import com.ibm.eNetwork.beans.HOD.trace.TraceProducer;

import java.awt.Component;
import java.awt.Rectangle;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.beans.VetoableChangeSupport;
import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.lang.reflect.InvocationTargetException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

/**
 * The ECLBean class. This class implements features commond to all beans. It provides methods to
 * deal with property changes and for event notification. Provides Trace and Logging capabilities.
 */
public abstract class ECLBean implements HODConstants, Externalizable, PropertyChangeListener, Cloneable, TraceProducer {
	/**
	 *   java.beans.PropertyChangeSupport
	 */ 
	private PropertyChangeSupport changes;

	/**
	 * property vetoing
	 */
	private VetoableChangeSupport vetos;

	/**
	 *  properies associated with this bean
	 */ 
	protected Properties properties;

	/** 
	 *  twoWay properties operate on event producers/consumers
	 */
	protected Object eventSrc = this;

	/**
	 * Property used to determine the trace level;
	 * @see #setTraceLevel(int)
	 * @see #getTraceLevel()
	 */
	public int traceLevel=0;		

	/**
	 * id used to associate trace messages with a session
	 */
	private String correlator;

	/**
	 * collection of classes that want to recieve trace messages
	 */
	protected java.util.Vector traceListener;

	
	/**
	 * Hashtable of "setXXX"  methods
	 */
	private Hashtable setMethods;

	/**
	 * Hashtable of "checkXXX" methods
	 */
	private Hashtable checkMethods;

	/**
	 * Debug flag for doing type checking and debugging
	 */
	public static final boolean DEBUG = true;

	/** 
	 * Trace - to emit debugging traces.  Just call the method & relax when in a production env
	 * Setting the traceLevel is not necessary 
	 */
	protected static final int
	  INFO     = 1,
	  WARNING  = INFO+1,
	  ERROR    = WARNING+1,
	  TRACE    = ERROR+1;	/* debugging trace */


	/**
	 * This is the list of Constants that define trace levels
	 */
	public static final int
			TRACE_NONE = 0,
			TRACE_MINIMUM = 1,
			TRACE_NORMAL = 2,
			TRACE_MAXIMUM = 3;

       /*
	* This is the list of property name constants defined for
	* all beans
	*/
	public static final String
			TRACE_LEVEL = "traceLevel",			
			BEAN_VERSION_STRING = "BEAN_VERSION";




 	/**
	 * Constructor to set properties for the bean
	 *
	 * @param p - the Properties
	 */
	protected ECLBean(Properties p) throws PropertyVetoException {
		// Defaults come from the subclass before beanInit, so initDefaults must not depend on
		// fields that beanInit sets.
		properties = ECLBeanUtil.combine(initDefaults(),p);

		beanInit();

		// Applies p again through the set methods so each value is checked and events fire; the
		// combine call alone fires nothing.
		setProperties(p);
	}

	/**
	 * Constructor to set properties for the bean
	 *
	 * @param source Object - the source to be used to initiate the event.
	 * @param p - the Properties
	 */
	protected ECLBean(Object source, Properties p) {
		this.eventSrc = source;
		// This constructor keeps p as given, with no defaults merged and no set methods run; a
		// null p fails when beanInit reads sessionID.
		properties = p;

                beanInit();
	}

	protected ECLBean() {
		Properties props = new Properties();
		props.put(TRACE_LEVEL,"0");
		traceLevel=0;
		properties = ECLBeanUtil.combine(this.initDefaults(),props);
		beanInit();
	}

	/**
	 * init the Bean
	 *
	 */
	protected void beanInit() {

                // create the change and veto support for the event source
		changes = new PropertyChangeSupport(eventSrc);
		vetos = new VetoableChangeSupport(eventSrc);

                // get the globally registered trace listeners
		Vector t = BeanTrace.getTraceListeners();
		// t is dereferenced here before the null test below, so a null listener list throws at
		// this line.
		traceListener = new Vector(t.size());
		
                // register each of them with this bean
		if (t != null) {
			for (int i=0; i<t.size(); i++) {
				addTraceListener((TraceListener)t.elementAt(i));
			}
		}
		// Reads sessionID before the trace level, because listeners added above fired with a null
		// correlator replaced by "?".
		correlator = (String)properties.get("sessionID");
                if (correlator == null) {
                  correlator = "?";  // default when no session id is set
                }

		String tl=null;

		if (properties != null) {
			tl = properties.getProperty(TRACE_LEVEL);
		}
		if (null != tl) {
			try {
				// A non-numeric trace level is ignored and the level stays 0.
				setTraceLevel(Integer.parseInt(tl));
			}
			catch(Exception e) {}
		}
		else {
			// Keeps TRACE_LEVEL always present, so getIntegerProperty on it does not parse null.
			properties.put(TRACE_LEVEL, "0");
			traceLevel = 0;
		}

		// Subclass init runs last, after listeners, correlator and trace level are in place.
		init();
	}

	/**
	 * sets a property on the bean, including causing the events to be fired.
	 *
	 * @param name - the name of the property to set.
	 * @param newValue - the new value for the property.
	 * @return true if the property was set, false if it already had this value.
	 */
	protected boolean setProperty(String name, String newValue) throws PropertyVetoException {
		String oldValue = getProperty(name);

		// A property seen for the first time is stored without check methods, vetoes or change
		// events.
		if (oldValue == null) {
			properties.put(name,newValue);
			if (traceLevel >= 2) {
				traceMessage("setProperty():1: "+ name + "=" + ("password".equals(name) ? "xxxxxx" : newValue));
			}
			return true;
		}
		else if (oldValue.equals(newValue)) {
			return false;
		}

		if (checkMethods == null) {
			checkMethods = ECLBeanUtil.getAllCheckMethods(this.getClass());
		}

		// call the check method for this property
		ECLBeanUtil.invokeCheckMethod(name,newValue,oldValue,this,checkMethods,this);

		// notify vetos
		vetos.fireVetoableChange(name, oldValue, newValue);

		//not vetoed - change the property
		properties.put(name,newValue);

		// notify listeners
		changes.firePropertyChange(name, oldValue, newValue);

		if (traceLevel >= 2) {
			// The password value is masked in traces at level 2 and up.
			if ("password".equals(name)) {
				traceMessage("setProperty():2: "+ name + "=xxxxxx");
			}
			else {
				traceMessage("setProperty():2: "+ name + "=" + newValue);
			}
		}

		return true;
	}

	/**
	 * get the return value of a property
	 *
	 * @param name - the name of the property to retrieve.
	 */
	protected String getProperty(String name) {
		return properties.getProperty(name);
	}

	/**
	 * sets a boolean property on the bean, includes type checking.
	 *
	 * @param name - the name of the property to set.
	 * @param newValue - the new value for the property.
	 */
	protected boolean setBooleanProperty(String name, boolean newValue) throws PropertyVetoException {
		return setProperty(name, String.valueOf(newValue));
	}

	/**
	 * gets a boolean property from the bean, includes type checking.
	 *
	 * @param name - the name of the property to gtethe value for.
	 */
	protected boolean getBooleanProperty(String name) {
		return Boolean.valueOf(getProperty(name)).booleanValue();
	}

	/**
	 * sets a integer property on the bean, includes type checking.
	 *
	 * @param name - the name of the property to set.
	 * @param newValue - the new value for the property.
	 */
	protected boolean setIntegerProperty(String name, int newValue) throws PropertyVetoException {
		return setProperty(name, String.valueOf(newValue));
	}

	/**
	 * gets a integer property from the bean
	 *
	 * @param name - the name of the property to gtethe value for.
	 */
	protected int getIntegerProperty(String name) {
		// Throws NumberFormatException if the property is missing or not numeric.
		return Integer.valueOf(getProperty(name)).intValue();
	}

	/**
	 * Sets an enum property.  The new value is only set if it is one of the
	 * values of the enumeration; otherwise a veto is thrown.  If the enumeration
	 * is integer based (passed as strings), the values are compared as integers
	 * and a non-numeric value is vetoed.
	 * 
	 * @param name property name
	 * @param new value
	 * @param enumeration of valid values
         * @param isInteger true if enum is integral, false otherwise
	 */
	protected boolean setEnumProperty(String name, Object newValue,
			Enumeration values)
			throws PropertyVetoException {
				return setEnumProperty(name, newValue, values, false);
			}

	protected boolean setEnumProperty(String name, Object newValue,	Enumeration values, boolean isInteger) throws PropertyVetoException {

		//the newValue might be of the type as a number whereas the enumeration might a string
		boolean typeError = false;

		if ( isInteger) {
                	try {
                		// Parsed only to test it; a non-number sets typeError so the value is
                		// vetoed.
                		Integer.valueOf(newValue.toString()).intValue();
                	} catch (java.lang.NumberFormatException e){
                        	typeError = true;
                	}
                }

		if (!typeError) {
			try {
				while (values.hasMoreElements()) {
					Object temp = values.nextElement();
					if (isInteger) { 
						if (Integer.valueOf(temp.toString()).intValue() ==
                                			Integer.valueOf(newValue.toString()).intValue()) {
                                			return setProperty(name, newValue.toString());
                        			}
					}  
					else {
						if (newValue.equals(temp)) {
							return setProperty(name, newValue.toString());
						}
					}
				}
			}
			catch (java.lang.ClassCastException e) {}

			// code page 290 is accepted even when it is not in the enumeration
			if (name.equals("codePage") && (Integer.valueOf(newValue.toString()).intValue() == 290))
				return setProperty(name, newValue.toString());
		}


		throw new PropertyVetoException(this + " Veto " + name + ":" + newValue, new PropertyChangeEvent(this, name, getProperty(name), newValue));
	}

	/**
	 * sets a number of properties on the bean, performing type checking.
	 * An "invalid arguments in method call" exception indicates that one
	 * of the property values does not parse into the correct type (e.g. a
	 * String for "codePage")
	 */
	public void setProperties(Properties props) throws PropertyVetoException {

		if (setMethods == null) {
			setMethods = ECLBeanUtil.getAllSetMethods(this.getClass());
		}
		if( checkMethods==null){
			checkMethods = ECLBeanUtil.getAllCheckMethods(this.getClass());
		}

		// set the session type first
		String st = props.getProperty("sessionType");
		if (st != null) {
			// sessionType and then codePage go first because other setters may depend on them; the
			// loop below skips both.
			invokeSetMethod("sessionType", st);
		}

		// then the code page
		String cp = props.getProperty("codePage");
		if( cp != null ) {
			invokeSetMethod("codePage", cp);
		}

		// set the rest
		Enumeration p = props.propertyNames();
		while( p.hasMoreElements() ) {
			String name = (String) p.nextElement();
			String value = props.getProperty(name);

			// TRACE_LEVEL is never applied from props here; beanInit reads it instead.
			if (!name.equals("sessionType") && !name.equals("codePage") && !name.equals(TRACE_LEVEL)) {
				invokeSetMethod(name, value);
			}
		}
	}

	/**
	 * returns properties and their values as a Properties object
	 */
	public Properties getProperties() {
		// debugging TRACE statements
		if (traceLevel >= 2) {
			Properties shown = (Properties) properties.clone();
			if (shown.containsKey("password")) {
				shown.put("password", "xxxxxx");
			}
			traceMessage("getProperties():"+shown.toString());
		}
		// Returns a copy, so callers cannot change the bean's properties without events.
		return (Properties) properties.clone();
	}

	/**
	 * invokes a setXXX method for a given method name.
	 * @see #setProperties(Properties props)
	 */
	void invokeSetMethod(String propName, String param) throws PropertyVetoException {
		try {
			ECLBeanUtil.invokeSetMethod(propName,param,getProperty(propName),this,setMethods);
		}
		catch (java.lang.NoSuchMethodException e) {
			// A name with no set method is stored as is through unknownProperty.
			unknownProperty(propName, param);  //assume non-property
		}
		catch (InvocationTargetException e) { 
			e.getTargetException().printStackTrace();
			if (e.getTargetException() instanceof PropertyVetoException) {
				// Only a veto is passed on; any other exception from a setter is printed and
				// dropped.
				throw (PropertyVetoException) e.getTargetException();
			}
		}
	}

	/**
	 * All subclasses of ECLBean must implement the init method.
	 */
	abstract protected void init();

	/**
	 * All subclasses of ECLBean must implement the initDefaults method.
	 */
	abstract protected Properties initDefaults();

	// vetoableChangeSupport methods
	/**
	 * Register a listener to get notified when a property value changes.
	 */
	public void addVetoableChangeListener(VetoableChangeListener listener) {
		vetos.addVetoableChangeListener(listener);
	}

	/**
	 * Remove a listener from this component.
	 */
	public void removeVetoableChangeListener(VetoableChangeListener listener) {
		vetos.removeVetoableChangeListener(listener);
	}

	// end vetos support
	//

	/**
	 * Register a listener to get notified after a property value changed.
	 */
	public void addPropertyChangeListener(PropertyChangeListener listener) {
		changes.addPropertyChangeListener(listener);
	}

	/**
	 * Remove a property change listener from this component.
	 */
	public void removePropertyChangeListener(PropertyChangeListener listener) {
		changes.removePropertyChangeListener(listener);
	}

	// Support for serialization

	/**
	 * reads the state of the Bean
	 */
	public void readExternal(ObjectInput input) throws IOException, ClassNotFoundException {
		Properties p = (Properties) input.readObject();
		
		try {
			// Vetoed values during deserialization are printed and skipped, leaving the rest of
			// the state partly set.
			setProperties(p);
		}
		catch (PropertyVetoException e) {
			e.printStackTrace();
		}
	}

	static private void readComponentBounds(Component c, Properties p) {
		Rectangle r = new Rectangle();
		// Any missing bound key throws NumberFormatException, before any key is removed.
		r.x = Integer.parseInt(p.getProperty("Component.x"));
		r.y = Integer.parseInt(p.getProperty("Component.y"));
		r.width = Integer.parseInt(p.getProperty("Component.width"));
		r.height = Integer.parseInt(p.getProperty("Component.height"));
		c.setBounds(r);
		p.remove("Component.x");
		p.remove("Component.y");
		p.remove("Component.width");
		p.remove("Component.height");
	}

	/**
	 * can write this Bean to an ObjectOutput stream
	 */
	public void writeExternal(ObjectOutput output) throws IOException {
		output.writeObject(getProperties());
	}

	static private void writeComponentBounds(Component c, Properties p) {
		Rectangle r = c.getBounds();
		p.put("Component.x", Integer.toString(r.x));
		p.put("Component.y", Integer.toString(r.y));
		p.put("Component.width", Integer.toString(r.width));
		p.put("Component.height", Integer.toString(r.height));
	}

	// Trace support

	/**
	 * Get the component in the system that is being traced.
	 * @return the component portion of the trace record
	 */
	abstract public String getTraceName();

	public String getComponent() {
		return getTraceName();
	}

	public String getFunction() {
		return "Host On-Demand";
	}

	/**
	 * Get the current trace level for this TraceProducer.
	 *
	 * @return the current trace level.
	 * @see #setTraceLevel(int)
	 */
	public int getTraceLevel() {
		// Reloads the field from the property, so a failed or vetoed update is reflected here.
		traceLevel = getIntegerProperty(TRACE_LEVEL);
		return traceLevel;
	}

	/**
	 * Sets the trace level for this TraceProducer.  The default is no tracing.
	 *
	 * @param i the level of tracing given in the bean constants
	 * @see #getTraceLevel()
	 */
	public void setTraceLevel(int i) throws PropertyVetoException {
		// Compares against the field, which may be stale if the property was changed through
		// setProperty directly.
		if (i == traceLevel) {
			return;
		}
		// The property changes, with its own veto check, before the veto below; a later veto
		// leaves the property changed while the field keeps the old level.
		setIntegerProperty(TRACE_LEVEL, i);

		// notify vetos
		vetos.fireVetoableChange(TRACE_LEVEL,
					String.valueOf(traceLevel),
					String.valueOf(i));
		int temp = traceLevel;
		traceLevel = i;

		// notify listeners
		changes.firePropertyChange(TRACE_LEVEL,
					String.valueOf(temp),
					String.valueOf(traceLevel));

		// event type 12: trace level set
		fireTraceEvents(new TraceEvent(eventSrc,
					this,
					12,
					correlator));
	}

	/**
	 * Register trace consumers for this production.
	 *
	 * @param tl the TraceListener.
	 */
	public void addTraceListener(TraceListener tl) {
		// A listener added twice is kept once and only the first add fires an event.
		if (!traceListener.contains(tl)) {
			traceListener.addElement(tl);

			// make sure a correlator is set
			if (correlator == null) {
				correlator = "?";
			}

			// event type 0: trace listener added
			fireTraceEvents(new TraceEvent(eventSrc,
						this,
						0,
						correlator));
		}
	}



	/**
	 * Remove a TraceListener when it is no longer interested in events from the producer.
	 * A listener that is not registered is ignored.
	 *
	 * @param tl the TraceListener.
	 */
	public void removeTraceListener(TraceListener tl) {
		traceListener.removeElement(tl);
	}

	/**
	 * Remove all the TraceListeners when it is no longer interested in events from the producer.
	 */
	public synchronized void dispose() {
		// Listeners are told of removal only if there are any, then all are dropped.
		if (!traceListener.isEmpty()) {
			// event type 1: trace listener removed
			fireTraceEvents(new TraceEvent(eventSrc, this, 1, correlator));
		}
		traceListener.removeAllElements();
	}
	/**
	 * emit a formatted message to trace, should be formatted to contain
	 * component name, method or reason, basic message, and any significant
	 * values.
	 * @param msg the detail portion of the trace record.
	 */
	public void traceMessage(String msg) {
		if (!traceListener.isEmpty()) {
			// event type 4: trace message
			fireTraceEvents(new TraceEvent(eventSrc,
						this,
						4,
						correlator,
						msg));
		}
		else {
			// With no trace listeners messages go to standard output, so tracing is never fully
			// silent.
			System.out.println(getTraceName()+"."+msg);
		}
	}
	/**
	 * log a significant message
	 */
	protected void logMessage(String tag, int level, String msg) {
		if (!traceListener.isEmpty()) {
			// event type 6: log message
			fireTraceEvents(new TraceEvent(eventSrc,
						this,
						6,
						correlator,
						tag, 
						level, 
						msg));
		}
		else {
			System.out.println(tag+":sev="+level+": "+msg);
		}
	}

	/**
	 * log an Exception
	 */
	public void logException(String tag, Exception e) {
		if (!traceListener.isEmpty()) {
			// event type 5: log exception
			fireTraceEvents(new TraceEvent(eventSrc,
						this,
						5,
						correlator,
						tag, 
						e));
		}
		else {
			System.out.print(tag+":  ");
			e.printStackTrace();
		}
	}

	/**
	 * Method that causes any objects registered with addTraceListener
	 * to be notified.
	 * @param te Trace Event to be associated with message
	 */
	public void fireTraceEvents(TraceEvent te) {
		Vector sl;

		synchronized (traceListener) {
			// Iterates a copy, so a listener may add or remove listeners during the callback
			// without breaking the loop.
			sl = (Vector)traceListener.clone();
		}

		for (int i=0; i<sl.size(); i++) {
			((TraceListener)sl.elementAt(i)).traceEvent(te);
		}
	} // fireTraceEvents()
	/**
	 * returns the debugging flag.
	 */
	static public boolean getDebugFlag() {
		return DEBUG;
	}

	/**
	 * returns the version property of this bean. It is an error for a 
	 * this call to be made for a bean that does not have the version
	 * property defined.
	 */
	public int getVersion() { 
		try {
			return getIntegerProperty(BEAN_VERSION_STRING);
		}
		catch (Exception e) {}  // if version properties not defined
		// -1 means the version property is missing or not numeric.
		return -1;   // if version property not defined 
	}

	/**
	 * sets the version property of this bean.
	 */
	public boolean setVersion(int ver) throws PropertyVetoException { 
		return setIntegerProperty(BEAN_VERSION_STRING, ver);
	} 

	/**
	 *	updates the correlator when the session id changes
	 */
	public void propertyChange(PropertyChangeEvent evt) {
		if (evt.getPropertyName().equals("sessionID")) {
			// A sessionID event with a null new value sets the correlator to null, and later
			// events carry null until a listener is added.
			correlator = (String)evt.getNewValue();
		}
	}
	/**
	 *	stores a property that has no set method
	 */
	protected void unknownProperty(String x, Object y) {
		if (traceLevel >= 3) {	 
			traceMessage("unknownProperty(): "+x+"="+y);
		}
		// A non-String value throws ClassCastException here.
		properties.put(x, (String)y); 
	}
	/**
	 *	   returns the properties laid out in name/value pairs
	 */
	public String toString() {
		String x = super.toString()+"\n";
		Enumeration e = properties.keys();

		while(e.hasMoreElements()){
			String key = (String)e.nextElement();
			// format:  name + " = " + value
			x += key+" = "+properties.getProperty(key)+"\n";
		}

		return x;
	}
	// utility

	/** cached Class object for java.util.Properties
	 */
	static Class propertiesClass;
	
	/** create a clone of this bean
	 */
	public Object clone() { 
		// doesn't handle listeners very well... assume the member is
		// creating a new Object and setting all the appropriate listeners.
		try {
			Class c[] = { (propertiesClass != null) ? propertiesClass
						: (propertiesClass =
							classForName("java.util.Properties")) };
			Object invocationArgs[] = { this.properties };
			// Needs a public constructor taking Properties; without one this prints the error and
			// returns null. The clone shares this bean's properties object and no listeners are
			// copied.
			return this.getClass().getConstructor(c).newInstance(invocationArgs);
		}
		catch (Exception e) {
			System.out.println(e);
		}
		return null;
	}

	/*
	* Replicating a Class::forName method for a NoClassDefFoundError return value
	*/
	static Class classForName(String className) {
		try {
			return Class.forName(className);
		}
		catch (ClassNotFoundException exception) {
			// Turns the checked exception into an error so the caller needs no catch.
			throw new NoClassDefFoundError(exception.getMessage());
		}
	}
}
