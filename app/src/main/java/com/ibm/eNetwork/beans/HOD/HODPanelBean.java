/*
 * Keeps a panel bean's state as string entries in a Properties store, applies incoming entries
 * through setter methods looked up by reflection, and sends trace and log output to registered
 * trace listeners or to standard output. The Properties constructor merges the subclass's
 * initDefaults() with the supplied entries, then runs beanInit(), then passes the supplied entries
 * through setProperties(). beanInit() creates the bound and constrained change supports, registers
 * the global trace listeners, reads the session ID used as the correlator, applies the trace level
 * and finally calls the subclass's init(). A changed value goes through setProperty(): the class's
 * check method, then vetoable listeners, then the store, then property change listeners.
 * Externalization writes one Properties object, which also carries the component bounds, and
 * reading it back replays it through the same setters.
 */
package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.HOD.common.HODConstants;
import com.ibm.eNetwork.HOD.common.gui.HPanel;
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
 * Subclasses must supply initDefaults(), init() and getTraceName(), and clone() also needs a
 * public constructor that takes a single Properties argument.
 */
public abstract class HODPanelBean extends HPanel
    implements HODConstants, Externalizable, PropertyChangeListener, Cloneable, TraceProducer {

    //*---------------------------------------------------------------------*/
    //*                           trace levels                              */
    //*---------------------------------------------------------------------*/
    public static final String
        TRACE_LEVEL = "traceLevel";
    /**
     * Levels are compared with >=, so a higher level also emits every message of the lower ones:
     * setProperty() traces from TRACE_NORMAL, unknownProperty() only at TRACE_MAXIMUM.
     */
    public static final int
        TRACE_NONE = 0,
        TRACE_MINIMUM = 1,
        TRACE_NORMAL = 2,
        TRACE_MAXIMUM = 3;

    // event support.
    // changes = bound property
    // vetos = constrained property
    private PropertyChangeSupport changes;
    /**
     * Both supports are built in beanInit() with eventSrc as the event source, so every
     * constructor must set eventSrc before calling beanInit().
     */
    private VetoableChangeSupport vetos;

    // bean properties
    protected Properties properties;

    // tracing information
    protected Object eventSrc = this;
    /**
     * Mirrors the TRACE_LEVEL entry in properties, and getTraceLevel() re-reads that entry into
     * this field on each call.
     */
    public int traceLevel = 0;
    /**
     * Tag carried by every TraceEvent this bean fires; it comes from the "sessionID" property,
     * falls back to "?" and is replaced by propertyChange() when a sessionID change arrives.
     */
    private String correlator;
    /**
     * fireTraceEvents() snapshots this vector under its own lock, so listeners can be added or
     * removed while events are being delivered.
     */
    protected Vector traceListener;

    // methods available for bean
    private Hashtable setMethods, checkMethods;

    /**
     * Returned as is by getDebugFlag().
     */
    public static final boolean DEBUG = true;

    /*-----------------------------------------------------------------------
     *                        severities for logMessage
     *---------------------------------------------------------------------*/
    protected static final int
        INFO = 1,
        WARNING = 2,
        ERROR = 3,
        TRACE = 4;

    /**
     * Property key read by getVersion() and written by setVersion().
     */
    public static final String
        BEAN_VERSION_STRING = "BEAN_VERSION";

    // cached Class of java.util.Properties, used by clone()
    static Class propertiesClass;

    /**
     * initDefaults() runs here, before the subclass constructor body, and its result is merged
     * with the caller's entries; beanInit() follows so the supports, listeners and trace level
     * exist before setProperties() sends each supplied entry through its setter.
     */
    protected HODPanelBean(Properties defaults) throws PropertyVetoException {
        properties = BeanUtil.combine(initDefaults(), defaults);
        beanInit();
        setProperties(defaults);
    }

    /**
     * Uses the given Properties object itself as the store, skipping initDefaults() and
     * setProperties(); eventSrc is assigned first so the change supports and trace events report
     * obj as their source.
     */
    protected HODPanelBean(Object obj, Properties defaults) {
        eventSrc = obj;
        properties = defaults;
        beanInit();
    }

    /**
     * Seeds TRACE_LEVEL with "0" so beanInit() finds the key and both the field and the property
     * start at zero.
     */
    protected HODPanelBean() {
        Properties props = new Properties();
        props.put(TRACE_LEVEL, "0");
        traceLevel = 0;
        properties = BeanUtil.combine(initDefaults(), props);
        beanInit();
    }

    /**
     * Order matters: the supports must exist before any listener call, and init() runs last so
     * subclass setup sees a complete bean.
     */
    protected void beanInit() {

        changes = new PropertyChangeSupport(eventSrc);
        vetos = new VetoableChangeSupport(eventSrc);

        // Each registration goes through addTraceListener(), which drops duplicates and fires a
        // registration event to every listener added so far.
        Vector tl = BeanTrace.getTraceListeners();
        traceListener = new Vector(tl.size());
        if (tl != null) {
            for (int i = 0; i < tl.size(); i++) {
                this.addTraceListener((TraceListener) tl.elementAt(i));
            }
        }

        // Read only after the listeners are registered, so the registration events above carry "?"
        // as their correlator unless it was set earlier.
        correlator = (String) properties.get("sessionID");
        if (correlator == null) {
            correlator = "?";
        }
        //*---------------------------------------*/
        //*              set trace level          */
        //*---------------------------------------*/
        String tstr = null;
        if (properties != null) {
            tstr = properties.getProperty(TRACE_LEVEL);
        }

        if (null != tstr) {
            try {
                // A non-numeric value is swallowed and the level stays as it was; a value equal to
                // the current field, such as "0" at start, returns early in setTraceLevel() with
                // no events.
                setTraceLevel((Integer.parseInt(tstr)));
            }
            catch (Exception f) {}
        }
        else {
            // Writing "0" ensures getTraceLevel() later finds a parseable entry rather than
            // hitting Integer.valueOf(null).
            properties.put(TRACE_LEVEL, "0");
            traceLevel = 0;
        }
        // Subclass hook; by now properties, the supports, the correlator and the trace level are
        // all in place.
        init();

    }

    /**
     * Returns whether the store changed. A key with no current value is stored directly, skipping
     * the check method, veto and change events; an equal value returns false with nothing fired; a
     * different value goes check, veto, store, notify. For example, "host" going from "a" to "b"
     * runs the class's check method for "host", then the veto listeners, then stores "b" and fires
     * a change from "a" to "b".
     */
    protected boolean
        setProperty(String key, String newValue) throws PropertyVetoException {
        String oldValue = getProperty(key);

        // new property... this happens if no default given
        if (oldValue == null) {
            properties.put(key, newValue);
            if (traceLevel >= TRACE_NORMAL) {
                traceMessage("setProperty():1: " + key + "=" + newValue);
            }
            return true;
        }
        else if (oldValue.equals(newValue)) {
            // not new so no need to set property
            return false;
        }

        else {
            // The check-method table is looked up once per instance from the runtime class and
            // reused by setProperties() as well.
            if (checkMethods == null) {
                checkMethods = BeanUtil.getAllCheckMethods(getClass());
            }
            // Both the check method and the veto listeners run before properties.put(), so an
            // exception from either leaves the old value stored and fires no change event.
            BeanUtil.invokeCheckMethod(key, newValue, oldValue, this, checkMethods, this);
            vetos.fireVetoableChange(key, oldValue, newValue);

            properties.put(key, newValue);
            changes.firePropertyChange(key, oldValue, newValue);
            if (traceLevel >= TRACE_NORMAL) {
                // The password value is masked in trace output only; the real value is still
                // stored and sent to listeners.
                if ("password".equals(key)) {
                    traceMessage("setProperty():2: " + key + "=xxxxxx");
                }
                else {
                    traceMessage("setProperty():2: " + key + "=" + newValue);
                }
            }
            return true;
        }
    }

    protected String getProperty(String p) {
        return properties.getProperty(p);
    }

    protected boolean setBooleanProperty(String p, boolean v) throws PropertyVetoException {
        return setProperty(p, String.valueOf(v));
    }

    /**
     * Boolean.valueOf() gives true only for "true" in any letter case, so a missing key or any
     * other text reads as false.
     */
    protected boolean getBooleanProperty(String p) {
        return (Boolean.valueOf(getProperty(p))).booleanValue();
    }

    protected boolean setIntegerProperty(String p, int value) throws PropertyVetoException {
        return setProperty(p, String.valueOf(value));
    }

    /**
     * Throws NumberFormatException when the key is missing or not a decimal integer; getVersion()
     * relies on catching this.
     */
    protected int getIntegerProperty(String p) {
        return (Integer.valueOf(getProperty(p))).intValue();
    }

    protected boolean setEnumProperty(String p, Object value, Enumeration values)
        throws PropertyVetoException {
        return setEnumProperty(p, value, values, false);
    }

    /**
     * Accepts value only if it matches an element of values, then stores value.toString(). In
     * number mode both sides are compared as parsed ints, so "05" matches an element "5" and "05"
     * is stored; otherwise equals() must hold. A non-numeric value in number mode, or no match,
     * ends in the PropertyVetoException below.
     */
    protected boolean setEnumProperty(String p, Object value, Enumeration values, boolean number)
        throws PropertyVetoException {

        // Set when number mode is on and value does not parse, which skips the search and goes
        // straight to the veto.
        boolean invalidValue = false;
        if (number) {
            try {
                Integer.valueOf(value.toString()).intValue();
            }
            catch (NumberFormatException nfe) {
                invalidValue = true;
            }
        }
        if (!invalidValue) {
            try {
                // The enumeration is consumed as it is searched, so the caller must pass a fresh
                // one for each call.
                while (values.hasMoreElements()) {
                    Object obj = values.nextElement();
                    if (number) {
                        int enumV = Integer.valueOf(obj.toString()).intValue();
                        int val = Integer.valueOf(value.toString()).intValue();
                        if (enumV == val) {
                            return setProperty(p, value.toString());
                        }
                    }
                    else if (value.equals(obj)) {
                        return setProperty(p, value.toString());
                    }
                }
            }
            catch (ClassCastException e) {}
            // code page 290 is always accepted, even if not in the enumeration
            if (p.equals("codePage") && Integer.valueOf(value.toString()).intValue() == 290) {
                // Goes through setProperty() like a normal match, so the check method and veto
                // listeners can still reject it.
                return setProperty(p, value.toString());
            }
        }

        // The event carries the currently stored value as old and the rejected value as new;
        // nothing has been written at this point.
        throw new PropertyVetoException(
            this + " Veto " + p + ":" + value
            , new PropertyChangeEvent(this, p, getProperty(p), value));
    }

    /**
     * Applies every entry through its setter: sessionType first, then codePage, then the remaining
     * keys in enumeration order, so those two setters have already run when any other key is set.
     * Keys with no setter are stored raw by unknownProperty().
     */
    public void setProperties(Properties props) throws PropertyVetoException {
        if (setMethods == null) {
            setMethods = BeanUtil.getAllSetMethods(getClass());
        }
        if (checkMethods == null) {
            checkMethods = BeanUtil.getAllCheckMethods(getClass());
        }

        // set session first
        String sessType = props.getProperty("sessionType");
        if (sessType != null) {
            invokeSetMethod("sessionType", sessType);
        }

        // then set code page
        String codeType = props.getProperty("codePage");
        if (codeType != null) {
            invokeSetMethod("codePage", codeType);
        }

        // propertyNames() also walks the defaults chained into props, not only its own entries.
        Enumeration e = props.propertyNames();
        while (e.hasMoreElements()) {
            String key = ((String) e.nextElement());
            String valStr = props.getProperty(key);

            // Skipped here because they were applied above; setting them twice would re-run their
            // setters.
            if (!key.equals("sessionType") && !key.equals("codePage")) {
                invokeSetMethod(key, valStr);
            }
        }
    }

    /**
     * Always returns a copy, so callers cannot change the store; when tracing, a second copy with
     * the password masked is what gets traced.
     */
    public Properties getProperties() {
        if (traceLevel >= TRACE_NORMAL) {
            Properties traced = (Properties) properties.clone();
            if (traced.getProperty("password") != null) {
                traced.put("password", "xxxxxx");
            }
            traceMessage("getProperties():" + traced.toString());
        }
        return (Properties) properties.clone();
    }

    /**
     * A key without a setter falls through to unknownProperty(). For an exception thrown inside a
     * setter, the stack trace is printed and only a PropertyVetoException is rethrown to the
     * caller; any other one ends here.
     */
    void invokeSetMethod(String key, String val) throws PropertyVetoException {

        try {
            BeanUtil.invokeSetMethod(key, val, getProperty(key), this, setMethods);
        }
        catch (NoSuchMethodException e) {
            unknownProperty(key, val);
        }
        catch (InvocationTargetException e) {
            e.getTargetException().printStackTrace();

            if (e.getTargetException() instanceof PropertyVetoException) {
                throw (PropertyVetoException) e.getTargetException();
            }
        }
    }

    /**
     * The four listener methods delegate to the supports created in beanInit(), so none of them
     * may be called before it.
     */
    public void addVetoableChangeListener(VetoableChangeListener l) {
        vetos.addVetoableChangeListener(l);
    }

    public void removeVetoableChangeListener(VetoableChangeListener l) {
        vetos.removeVetoableChangeListener(l);
    }

    public void addPropertyChangeListener(PropertyChangeListener l) {
        changes.addPropertyChangeListener(l);
    }

    /** Remove a property change listener.
    */
    public void removePropertyChangeListener(PropertyChangeListener l) {
        changes.removePropertyChangeListener(l);
    }

    /*---------------------------------------------------------------------*/
    /*                    propertyChange                                   */
    /*---------------------------------------------------------------------*/
    // Someone else has changed (perhaps) a property we are interested in.
    // Always respond to changes in the session ID.
    // Subclasses are responsible for handling changes in
    // other properties.
    public void propertyChange(PropertyChangeEvent pce) {
        // Only sessionID is handled here, and the new value becomes the correlator on every later
        // trace event.
        String key = pce.getPropertyName();

        if (key.equals("sessionID")) {
            correlator = (String) pce.getNewValue();
        }
    }

    /*---------------------------------------------------------------------*/
    /*                    unknownProperty                                  */
    /*---------------------------------------------------------------------*/
    // Called when no set method exists for a property;
    // the value is stored as is.
    protected void unknownProperty(String key, Object value) {
        // The value is cast to String, so callers must pass a String or get a ClassCastException.
        if (traceLevel >= TRACE_MAXIMUM) {
            traceMessage("unknownProperty(): " + key + "=" + value);
        }

        properties.put(key, (String) value);
    }

    /*---------------------------------------------------------------------*/
    /*                    toString                                         */
    /*---------------------------------------------------------------------*/
    public String toString() {
        // Lists each stored key and value on its own line after the superclass text, in the
        // store's hash order.
        String s = super.toString() + "\n";
        for (Enumeration e = properties.keys(); e.hasMoreElements();) {
            String key = (String) e.nextElement();
            s += (key + " = " + properties.getProperty(key) + "\n");
        }
        return s;
    }

    /*---------------------------------------------------------------------*/
    /*                    clone                                            */
    /*---------------------------------------------------------------------*/
    public Object clone() {
        // Builds a fresh instance of the runtime subclass through its public (Properties)
        // constructor, passing this bean's store. The Class for Properties is loaded once and
        // cached in propertiesClass. Any failure, such as a subclass with no such constructor, is
        // printed and yields null.
        try {
            Class types[] = new Class[] { propertiesClass == null ? (propertiesClass =
                loadClass("java.util.Properties"))
                : propertiesClass };
            Object args[] = new Object[] { properties };
            return (getClass().getConstructor(types).newInstance(args));
        }
        catch (Exception e) {
            System.out.println(e);
            return null;
        }
    }

    /*---------------------------------------------------------------------*/
    /*                    init                                             */
    /*---------------------------------------------------------------------*/
    protected abstract void init();

    /*---------------------------------------------------------------------*/
    /*                    initDefaults                                     */
    /*---------------------------------------------------------------------*/
    // This method should be implemented by the subclass to
    // provide default values for this bean.
    //
    // WARNING: Note that this is explicitly called from
    // the HODPanelBean constructor, so it will run before the subclass
    // constructor.  Therefore it should not try to use any
    // subclass members; it should construct and return a
    // new Properties.
    protected abstract Properties initDefaults();

    /*---------------------------------------------------------------------*/
    /*                                readExternal                         */
    /*---------------------------------------------------------------------*/
    public void readExternal(ObjectInput input) throws IOException, ClassNotFoundException {
        // Reads the single Properties object written by writeExternal() and replays it through
        // setProperties(), so setters, check methods and vetoes all run. A veto is printed and
        // stops the replay, and the bounds step is then skipped.
        Properties props = (Properties) input.readObject();
        try {
            setProperties(props);
            if (this instanceof Component) {
                // Runs after setProperties(), so the Component.* keys have already gone through
                // invokeSetMethod(); the removals afterwards act only on props.
                readComponentBounds((Component) this, props);
            }
        }
        catch (PropertyVetoException e) {
            e.printStackTrace();
        }
    }

    //===========================================================================
    // readComponentBounds
    //
    // Reads the Component's boundaries (its location in the parent
    // container and its size) from the Properties object and removes
    // them from the Properties.
    //===========================================================================
    private static void readComponentBounds(Component component, Properties props) {
        // Each of the four keys must be present and numeric, or parseInt throws
        // NumberFormatException, which readExternal() does not catch.
        Rectangle bounds = new Rectangle();
        bounds.x = Integer.parseInt(props.getProperty("Component.x"));
        bounds.y = Integer.parseInt(props.getProperty("Component.y"));
        bounds.width = Integer.parseInt(props.getProperty("Component.width"));
        bounds.height = Integer.parseInt(props.getProperty("Component.height"));
        component.setBounds(bounds);
        props.remove("Component.x");
        props.remove("Component.y");
        props.remove("Component.width");
        props.remove("Component.height");
    }

    //===========================================================================
    // writeExternal
    //===========================================================================
    public void writeExternal(ObjectOutput output) throws IOException {
        // getProperties() returns a copy, so the bounds keys added below never enter the bean's
        // own store.
        Properties props = getProperties();
        if (this instanceof Component) {
            writeComponentBounds((Component) this, props);
        }
        output.writeObject(props);
    }

    //===========================================================================
    // writeComponentBounds
    //
    // Writes the Component's boundaries (its location in the parent
    // container and its size) into the Properties object.
    //===========================================================================
    private static void writeComponentBounds(Component component, Properties props) {
        // Stored as decimal strings; bounds of (10, 20, 300, 200) become "10", "20", "300" and
        // "200", which readComponentBounds() parses back.
        Rectangle bounds = component.getBounds();
        props.put("Component.x", Integer.toString(bounds.x));
        props.put("Component.y", Integer.toString(bounds.y));
        props.put("Component.width", Integer.toString(bounds.width));
        props.put("Component.height", Integer.toString(bounds.height));
    }

    // tracing methods follow
    // must be overridden by the subclass
    public abstract String getTraceName();

    // could be overridden by the subclass
    public String getComponent() {
        // Defaults to the trace name.
        return getTraceName();
    }

    // could be overriden to return "HOD", "HACL", "HOD System Interfaces",
    // "Terminal Emulator Interface"...
    public String getFunction() {
        // Fixed label unless a subclass overrides it.
        return "Host On-Demand";
    }

    // get current trace level
    public int getTraceLevel() {
        // Re-syncs the field from the stored property; throws NumberFormatException if the
        // property is not numeric.
        traceLevel = getIntegerProperty(TRACE_LEVEL);
        return traceLevel;
    }

    // set trace level
    public void setTraceLevel(int level) throws PropertyVetoException {
        // optimization
        if (level == traceLevel) {
            // No property write and no events when the level is unchanged.
            return;
        }

        // When the stored string differed, setProperty() has already run the check method and
        // fired its own veto and change events; the pair below fires again, using the field's old
        // value.
        setIntegerProperty(TRACE_LEVEL, level);
        vetos.fireVetoableChange(TRACE_LEVEL, String.valueOf(traceLevel), String.valueOf(level));

        int old = traceLevel;
        traceLevel = level;
        changes.firePropertyChange(TRACE_LEVEL, String.valueOf(old), String.valueOf(traceLevel));

        // Fired after the field is updated, so listeners see the new level when they query the
        // bean.
        fireTraceEvents(
            new TraceEvent(
                eventSrc, // eventSrc
                this, //bean
                12, //type
                correlator) //correlator
            );
    }

    // add a trace listener
    public void addTraceListener(TraceListener listener) {
        // Duplicates are ignored, so only a new listener triggers the registration event, which
        // goes to all registered listeners including the new one.
        if (!traceListener.contains(listener)) {
            traceListener.addElement(listener);
            if (correlator == null) {
                correlator = "?";
            }
            fireTraceEvents(
                new TraceEvent(
                    eventSrc, // eventSrc
                    this, //bean
                    0, //type
                    correlator)); //correlator
        }
    }

    /**
     * Removing a listener that is not registered does nothing.
     */
    public void removeTraceListener(TraceListener listener) {
        traceListener.removeElement(listener);
    }

    /**
     * Sends its event only when at least one listener exists; nothing is printed otherwise.
     */
    public synchronized void dispose() {
        if (!traceListener.isEmpty()) {
            fireTraceEvents(
                new TraceEvent(
                    eventSrc, // eventSrc
                    this, //bean
                    1, //type
                    correlator)); //correlator
        }
    }

    /**
     * With no listeners, prints to standard output prefixed by the trace name, so trace name
     * "Session" and message "x" print "Session.x".
     */
    public void traceMessage(String msg) {
        if (!traceListener.isEmpty()) {
            fireTraceEvents(
                new TraceEvent(
                    eventSrc, // eventSrc
                    this, //bean
                    4, //type
                    correlator, //correlator
                    msg));
        }
        else {
            System.out.println(getTraceName() + "." + msg);
        }
    }

    /**
     * Without listeners prints in the form "facility:sev=3: msg", where severity is one of INFO to
     * TRACE.
     */
    protected void logMessage(String facility, int severity, String msg) {
        if (!traceListener.isEmpty()) {
            fireTraceEvents(
                new TraceEvent(
                    eventSrc, // eventSrc
                    this, //bean
                    6, //type
                    correlator, //correlator
                    facility,
                    severity,
                    msg));
        }
        else {
            System.out.println(facility + ":sev=" + severity + ": " + msg);
        }
    }

    public void logException(String facility, Exception e) {
        logException(facility, e, true);
    }

    /**
     * Without listeners, prints the facility, then the stack trace only if printStack is set; with
     * printStack false just "facility:  " is printed, with no line break.
     */
    public void logException(String facility, Exception e, boolean printStack) {
        if (!traceListener.isEmpty()) {
            fireTraceEvents(
                new TraceEvent(
                    eventSrc, // eventSrc
                    this, //bean
                    5, //type
                    correlator, //correlator
                    facility,
                    e));
        }
        else {
            System.out.print(facility + ":  ");
            if (printStack) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Iterates over a copy taken under the vector's lock, so listeners added or removed during
     * delivery do not affect this round; an exception from one listener stops delivery to the ones
     * after it.
     */
    public void fireTraceEvents(TraceEvent traceEvent) {
        Vector pl;
        synchronized (traceListener) {
            pl = (Vector) traceListener.clone();
        }
        for (int i = 0; i < pl.size(); i++) {
            ((TraceListener) pl.elementAt(i)).traceEvent(traceEvent);
        }
    }

    /**
     * Get the current debug state
     */
    public static boolean getDebugFlag() {
        return DEBUG;
    }

    /**
     * Returns -1 when BEAN_VERSION is missing or not a number.
     */
    public int getVersion() {
        try {
            return getIntegerProperty(BEAN_VERSION_STRING);
        }
        catch (Exception e) {
            return -1;
        }
    }

    /**
     * Goes through setProperty(), so the check method and veto listeners apply and the result says
     * whether the value changed.
     */
    public boolean setVersion(int version) throws PropertyVetoException {
        return setIntegerProperty(BEAN_VERSION_STRING, version);
    }

    /**
     * Turns the checked ClassNotFoundException into an error so the call can sit inside the
     * expression in clone().
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        }
        catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
