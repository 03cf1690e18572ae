package com.ibm.eNetwork.beans.HOD;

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
 * <P>
 * The HODBean class is the base for all Host On-Demand beans. 
 */

public abstract class HODBean
    implements HODConstants, java.io.Externalizable,
               PropertyChangeListener, Cloneable,
               TraceProducer {

    /**
     * Global UI Bean constant thats identifies the bean version.
     */
    public static final String BEAN_VERSION_STRING = "BEAN_VERSION";
/**
* Global UI Bean constant thats identifies the trace level.
*/
    public static final String TRACE_LEVEL = "traceLevel";
/**
* Global UI Bean constant thats identifies the trace level when no tracing is required.
*/
    public static final int TRACE_NONE = 0;
/**
* Global UI Bean constant thats identifies the trace level when the least amount of tracing is required.
*/
    public static final int TRACE_MINIMUM = 1;
/**
* Global UI Bean constant thats identifies the trace level when tracing normal events.
*/
    public static final int TRACE_NORMAL = 2;
/**
* Global UI Bean constant thats identifies the trace level when the maximum amount of tracing is required.
*/
    public static final int TRACE_MAXIMUM = 3;

    private PropertyChangeSupport changes;
    private VetoableChangeSupport vetos;
    protected Properties properties;
    protected Object eventSrc=this;
    public int traceLevel = TRACE_NONE;
    private String correlator;
    protected Vector traceListener;
    private Hashtable setMethods;
    private Hashtable checkMethods;

    /**
     * global debug constant.
     */
    public final static boolean DEBUG = true;
    protected final static int INFO = 1;
    protected final static int WARNING = 2;
    protected final static int ERROR = 3;
    protected final static int TRACE = 4;

    /**
     * Constructor taking the initial properties.
     * Derived classes should implement a protected constructor.
     */

    protected HODBean(Properties initProps) throws PropertyVetoException {
	super();
	// Caller values are merged over the defaults first, so init() already sees them. setProperties
	// then replays them through the setters so their checks and side effects run.
	properties = BeanUtil.combine(initDefaults(), initProps);  
	beanInit();
	setProperties(initProps);
    }

    /**
     * Protected constructor taking the event source to use.
     */
    protected HODBean(Object parent, Properties initProps) {
	// This constructor takes the given table without merging defaults and without going through
	// the setters. Events are sourced from parent instead of this bean.
	eventSrc = parent;
	properties  = initProps;
	beanInit();
    }

    /**
     * Default constructor.
     * Derived classes should implement a protected constructor.
     */

    protected HODBean() {
	super();
        Properties initProps = new Properties();
        // The trace level is forced to "0" so that beanInit never parses a missing value.
        initProps.put("traceLevel", "0");
        traceLevel = 0; /* default to no trace */
	properties = BeanUtil.combine(initDefaults(), initProps);  
	beanInit();
    }

    protected void beanInit() {
	changes = new PropertyChangeSupport(eventSrc);
	vetos = new VetoableChangeSupport(eventSrc);

	/* Add any TraceListeners that have already been registered
	   with the BeanTrace object.
        */
	Vector preRegisteredListeners = BeanTrace.getTraceListeners();
        traceListener = new Vector(preRegisteredListeners.size());
        if (preRegisteredListeners != null) {
            for (int i=0; i<preRegisteredListeners.size(); ++i)
                {
                    // This runs before correlator is assigned below, which is why addTraceListener
                    // replaces a null correlator with "?".
                    addTraceListener((TraceListener)preRegisteredListeners.elementAt(i));
                }
        }

	// Without a sessionID, trace events carry "?" as their correlator.
	correlator = (String) properties.get("sessionID");
	if (correlator == null) correlator = "?";   

	/*  Setup initial trace level */
	String traceLevelStr = null;
	if (properties != null) 
	    traceLevelStr = properties.getProperty(TRACE_LEVEL);
	if (null != traceLevelStr) {
	    try {
		// A non-numeric trace level is ignored silently, and the field keeps its current value.
		int intTraceLevel = (Integer.parseInt(traceLevelStr));
		setTraceLevel(intTraceLevel);
	    } catch (Exception e) {
	    }
	} else	{
	    /* This block is reached if properties is null
	       or if traceLevelStr is null.  */
	    properties.put("traceLevel", "0");
	    traceLevel = 0; /* default to no trace */
	}
	init();
    }

    // internal use
    protected boolean setProperty(String name, String value) 
	throws PropertyVetoException {
	// A property with no previous value is stored directly. No check method, veto or change event
	// runs for it.
	String oldValue = getProperty(name);
	if (oldValue == null) {
	    properties.put(name, value);
	    if (traceLevel >= TRACE_NORMAL) {
		// mask password from trace
		if ("password".equals(name))
		    traceMessage("setProperty():1: "+name+"=xxxxxx");
		else
		    traceMessage("setProperty():1: "+name+"="+value);
	    }
	    return true;
	} else if (oldValue.equals(value)) {
	    return false;
	} 
	// The check methods are looked up by reflection once per instance and then cached.
	if (checkMethods == null) checkMethods = BeanUtil.getAllCheckMethods(getClass());
	// The check method runs before the veto listeners. Either one can abort the change before
	// anything is stored.
	BeanUtil.invokeCheckMethod(name, value, oldValue, this, checkMethods, this);
	vetos.fireVetoableChange(name, oldValue, value);
	// The value is stored only after every veto listener has accepted it, and change listeners are
	// told afterwards.
	properties.put(name, value);
	changes.firePropertyChange(name, oldValue, value);
	if (traceLevel >= TRACE_NORMAL) {
	    // mask password from trace
	    if ("password".equals(name))
		traceMessage("setProperty():2: "+name+"=xxxxxx");
	    else
		traceMessage("setProperty():2: "+name+"="+value);
	}
	return true;
    }
    protected String getProperty(String key) {
	return properties.getProperty(key);
    }
    protected boolean setBooleanProperty(String name, boolean value)
	throws PropertyVetoException {
	return setProperty(name, String.valueOf(value));
    }
    protected boolean getBooleanProperty(String name) {
	// A missing or non-"true" value reads as false.
	return(Boolean.valueOf(getProperty(name)).booleanValue());
    }
    protected boolean setIntegerProperty(String name, int value)
	throws PropertyVetoException {
	return setProperty(name, String.valueOf(value));
    }
    protected int getIntegerProperty(String name) {
	// This throws NumberFormatException when the property is missing or not numeric.
	return(Integer.valueOf(getProperty(name)).intValue());
    }
    protected boolean setEnumProperty(String name, Object value, Enumeration ev) 
	throws PropertyVetoException {
        return setEnumProperty(name, value, ev, false);
    }
    protected boolean setEnumProperty(String name, Object value, Enumeration ev, boolean valueIsInteger)
	throws PropertyVetoException {
        boolean intFormatError = false;
        // This only validates the format. A non-integer value skips the search and ends in the
        // veto below.
        if (valueIsInteger) {
            try {
		Integer.valueOf(value.toString()).intValue();
            } catch (NumberFormatException e) {
                intFormatError = true;
            }
        }

	if (!intFormatError) {
	    try {
                while(ev.hasMoreElements()) {
                    Object obj = ev.nextElement();
                    if (valueIsInteger) {
                        // Values are compared as integers, so "037" matches an allowed 37.
                        if (Integer.valueOf(obj.toString()).intValue() == Integer.valueOf(value.toString()).intValue()) {
                            return setProperty(name, value.toString());
                        }
                    } else if (value.equals(obj)) {
                        return setProperty(name, value.toString());
                    }
                }
            } catch (ClassCastException e) {}
	    // codePage 290 is accepted even when the enumeration does not list it.
	    if (name.equals("codePage")) {
		if (Integer.valueOf(value.toString()).intValue() == 290 )
		    return setProperty(name, value.toString());
	    } 
        }
	// A value that nothing accepted is vetoed, and the stored property is left unchanged.
	throw new PropertyVetoException(
					this+" Veto "+name+":"+value,
					new PropertyChangeEvent(this, name, getProperty(name), value));    
    }

    protected abstract void init(); 
    protected abstract Properties initDefaults();

    public void setProperties(Properties props) throws PropertyVetoException {
	// The setter and check tables are cached on first use. setProperty may already have filled
	// checkMethods.
	if (setMethods == null) setMethods = BeanUtil.getAllSetMethods(getClass());
	if (checkMethods == null) checkMethods = BeanUtil.getAllCheckMethods(getClass()); 
	/* if necessary sessionType will be changed from the outside, so do it first.*/
	String sessionType = props.getProperty("sessionType"); 
	// sessionType is applied first because it can change how other properties are handled.
	if (sessionType != null) invokeSetMethod("sessionType", sessionType); 
	
	/* make sure code page is set before any other property. There may be some validation needed when setting it...*/
	String code = props.getProperty("codePage");
	// codePage comes second so that its validation runs before any dependent property is set.
	if (code != null) invokeSetMethod("codePage", code);

	Enumeration keyVals = props.propertyNames();
	String key, value;
	while (keyVals.hasMoreElements()) {
	    key = (String)keyVals.nextElement();
	    value = props.getProperty(key);
	    
	    // These two keys were already applied above and must not be set twice.
	    if (key.equals("sessionType") || key.equals("codePage")) continue;

	    invokeSetMethod(key, value);
	} 
    }

    public Properties getProperties() {
	if (traceLevel >= TRACE_NORMAL) {
	    // mask password from trace
	    Properties traced = (Properties) properties.clone();
	    if (traced.getProperty("password") != null) traced.put("password", "xxxxxx");
	    traceMessage("getProperties():"+traced.toString());
	}
	// A copy is returned, so adding or removing keys on it does not affect the bean's own table.
	return (Properties) properties.clone();
    }

    void invokeSetMethod(String key, String value) throws PropertyVetoException
    {
	try {
	    BeanUtil.invokeSetMethod(key, value, getProperty(key), this, setMethods);
	} catch (NoSuchMethodException e) {
	    // A key with no setter is kept as a plain property instead of being rejected.
	    unknownProperty(key, value);
	} catch (InvocationTargetException e) {
	    e.getTargetException().printStackTrace();
	    // Only vetoes reach the caller. Any other exception thrown by a setter is printed and
	    // swallowed.
	    if (e.getTargetException() instanceof PropertyVetoException)
		throw (PropertyVetoException)e.getTargetException();
	} 
    }
    
    public void addVetoableChangeListener(VetoableChangeListener l) {
	vetos.addVetoableChangeListener(l);
    }

    public void removeVetoableChangeListener(VetoableChangeListener l) {
	vetos.removeVetoableChangeListener(l);			
    }

    public void addPropertyChangeListener(PropertyChangeListener l) {
	changes.addPropertyChangeListener(l);
    }

    public void removePropertyChangeListener(PropertyChangeListener l) {
	changes.removePropertyChangeListener(l);
    }

    public void propertyChange(PropertyChangeEvent evt)
    {
	// Trace events follow later sessionID changes reported by observed beans.
	if (evt.getPropertyName().equals("sessionID"))
	    correlator = (String)evt.getNewValue();
    }
    protected void unknownProperty(String key, Object value) {
	if (traceLevel >= TRACE_MAXIMUM) traceMessage("unknownProperty(): "+key+"="+value);
	// The value must be a String, otherwise this cast throws ClassCastException.
	properties.put(key, (String)value);
    }

    public String toString() {
	String s = super.toString()+"\n";
	Enumeration e = properties.keys();
	while (e.hasMoreElements())	{
	    String key = (String)e.nextElement();
	    s += key + " = "+ properties.getProperty(key);
	    s += "\n";
	}
	return s;
    }

    public Object clone() {
	Object obj = null;
	try	{
	    Class[] cArgs = {Properties.class};
	    Object[]oArgs = {properties};

	    // The subclass needs a public constructor that takes Properties. Without one, clone prints
	    // the exception and returns null.
	    java.lang.reflect.Constructor create = this.getClass().getConstructor(cArgs);
	    obj = create.newInstance(oArgs);
	} catch(Exception e) {
	    System.out.println(e);
	}
	return obj;
    }
    
/*******************************************************************************
Implementation of the externalizable inteface.
********************************************************************************/

    public void readExternal(ObjectInput in)
	throws IOException, ClassNotFoundException {
	Properties props = (Properties) in.readObject();
	try {
	    // A veto while restoring is printed and ignored, so the remaining properties may be only
	    // partly applied.
	    setProperties(props);
	} catch (PropertyVetoException pv) {
	    pv.printStackTrace();
	}
    }
    private static void readComponentBounds(Component c, Properties p) {
	Rectangle r = new Rectangle();
	// A missing or non-numeric bound throws NumberFormatException before setBounds is reached.
	r.x = Integer.parseInt(p.getProperty("Component.x"));
	r.y = Integer.parseInt(p.getProperty("Component.y"));
	r.width = Integer.parseInt(p.getProperty("Component.width"));
	r.height = Integer.parseInt(p.getProperty("Component.height"));
	c.setBounds(r);
	// The bounds keys are removed so they are not later applied as ordinary properties.
	p.remove("Component.x");
	p.remove("Component.y");
	p.remove("Component.width");
	p.remove("Component.height");
    }
    public void writeExternal(ObjectOutput out) throws IOException {
	// Only the property table is written, and readExternal restores the bean through
	// setProperties.
	out.writeObject(getProperties());
    }
    private static void writeComponentBounds(Component c, Properties p) {
	Rectangle r = c.getBounds();
	p.put("Component.x", Integer.toString(r.x));
	p.put("Component.y", Integer.toString(r.y));
	p.put("Component.width", Integer.toString(r.width));
	p.put("Component.height", Integer.toString(r.height));
    }

    /*******************************************************************
     * V i r t u a l    T r a c e    M e t h o d s 
     ******************************************************************/

    /**
     * Subclasses implement this. Return component name.
     */
    public abstract String getTraceName();

    public String getComponent() {
	return getTraceName();
    }

    public String getFunction(){
	return "Host On-Demand";
    }

    public int getTraceLevel() {
	// The field is re-read from the stored property, so both stay in step whenever this is called.
	return traceLevel = getIntegerProperty("traceLevel");
    }

    public void setTraceLevel(int aTraceLevel) throws PropertyVetoException {
	// An unchanged level returns here without updating the property or firing any events.
	if (aTraceLevel == traceLevel) return;
	setIntegerProperty("traceLevel", aTraceLevel);
	vetos.fireVetoableChange("traceLevel", String.valueOf(traceLevel),
				 String.valueOf(aTraceLevel));
	int oldTraceLevel = traceLevel;
	traceLevel = aTraceLevel;
	changes.firePropertyChange("traceLevel",
				   String.valueOf(oldTraceLevel),
				   String.valueOf(traceLevel));
        // Trace event type code 12 is sent to all trace listeners after the level has changed.
        TraceEvent evt = new TraceEvent(eventSrc,(TraceProducer)this, 12, correlator); 
        fireTraceEvents(evt);
    }

    /**
     * Add the listener to this producers list of trace listeners.
     */
    public void addTraceListener(TraceListener l) {  
	// Adding the same listener again does nothing.
	if (!traceListener.contains(l)) {
	    traceListener.addElement(l);
	    if (correlator==null) correlator = "?";
	    // Type code 0 is fired to every registered listener, including the one just added.
	    TraceEvent evt = new TraceEvent(eventSrc,(TraceProducer)this, 0, correlator); 
	    fireTraceEvents(evt);
	}
    }


    /**
     * Remove the listener from this producers list of trace listeners.
     */
    public void removeTraceListener(TraceListener l) {
	traceListener.removeElement(l);
    }
    
    /**
     * Fire the bean destroyed trace event if any listeners are registered.
     */
    public synchronized void dispose() {
	// With no listeners registered, dispose does nothing.
	if (!traceListener.isEmpty()) {
	    TraceEvent evt = new TraceEvent(eventSrc,(TraceProducer)this, 1, correlator);
	   fireTraceEvents(evt);
	}
    }

    /**
     * Fire a TraceEvent to all registered listeners
     */
    public void traceMessage(String s) {
	// With no listeners, the message is printed to the console, prefixed with the trace name.
	if (!traceListener.isEmpty()) {
	    TraceEvent te=new TraceEvent(eventSrc, this, 4,
					 correlator, s);
	    fireTraceEvents(te);
	} else {
	    // no listeners registered: write to the console
	    System.out.println(getTraceName()+"."+s);
	}
    }
    /**
     * Fire a TraceEvent to all registered listeners
     */
    protected void logMessage(String comp, int sev, String s) {
	if (!traceListener.isEmpty()) {
	    TraceEvent te=new TraceEvent(eventSrc, this, 
					 6,
					 correlator, comp, sev, s);
	    fireTraceEvents(te);
	} else {
	    // no listeners registered: write to the console
	    System.out.println(comp+":sev="+sev+": "+s);
	}
    }
    public void logException(String message, Exception e) {
	logException(message, e, true);
    }
    public void logException(String component, Exception e, boolean stackTrace) {
	if (!traceListener.isEmpty()) {
	    TraceEvent te=new TraceEvent(eventSrc, this, 
					 5,  correlator, 
					 component, e);
	    fireTraceEvents(te);
	} else {
	    // no listeners registered: write to the console
	    System.out.print(component+":  ");
	    // The component prefix is printed even when stackTrace is false, and in that case no
	    // newline follows it.
	    if (stackTrace) e.printStackTrace();
	}
    }
    
    public void fireTraceEvents(TraceEvent e) {
        Vector listeners;
        synchronized (traceListener) {
            // Listeners are copied under the lock so they can add or remove themselves while
            // events are being dispatched.
            listeners = (Vector) traceListener.clone();
        }
	for (int i=0; i<listeners.size(); i++) {
	    ((TraceListener) listeners.elementAt(i)).traceEvent(e);
	}
    }

    /**
     * Returns the debug flag.
     */
    public static boolean getDebugFlag() {
	return DEBUG;
    }
    /**
     * Returns the bean version property, or -1 if it cannot be read.
     */
    public int getVersion() {
	// A missing or non-numeric version gives -1 instead of an exception.
	try {
	    return getIntegerProperty(BEAN_VERSION_STRING);
	} catch (Exception e) {
	    return -1;
	}
    }
    /**
     * Sets the bean version property.
     */
    public boolean setVersion(int version) throws PropertyVetoException {
	return setIntegerProperty(BEAN_VERSION_STRING,version);
    }
}
