package com.ibm.eNetwork.HODUtil.services.ras;

import java.util.Observable;
import java.util.Observer;
import java.util.Vector;

/**
 * 
 * This class is a component of RAS from which other RAS components are
 * extended.
 * 
 */
public class RASComp extends Observable implements RASCompInterface,
	HODRASConstants {

    /**
     * Shared with subclasses as a public constant; being static and final, it adds no per-instance
     * state.
     */
    public static final String copyright = "Licensed Materials - Property of IBM "
	    + "5648-D70 "
	    + "AIMCSFM00 "
	    + "5724T07 "
	    + "(C) Copyright "
	    + "IBM Corp. "
	    + "1998, 2008 "
	    + "All Rights Reserved. "
	    + "US Government Users Restricted Rights - "
	    + "Use, duplication or disclosure restricted by "
	    + "GSA ADP Schedule Contract with IBM Corp.";

    /**
	 * The name of the Component
	 */
    private String compName;

    /**
	 * The name of the function, e.g. main, constructor, etc
	 */
    private String funcName;

    /* Private Data Memebers */

    /**
	 * Vector which stores all keys registered by this Object
	 */
    private Vector keyList;

    /**
	 * Vector(of Observers) which stores the Observers that are registered with
	 * this Object together with a key
	 */
    private Vector observerList;

    /**
	 * Vector of Observers attached with this component.
	 */
    private Vector observers;

    /**
	 * Represents the Trace Level of this Object. Initialized to 0.
	 */
    private int traceLevel = 0;

    /* End Private Data Members */

    /**
	 * Constructor for the RASComp object
	 * 
	 * @param name
	 *            component name
	 * @param inFuncName
	 *            function name in which object is being constructed
	 */

    public RASComp(String name, String inFuncName) {
	// Names are stored as given; null is not rejected here, so getName and getFuncName may return
	// null.
	compName = name;
	funcName = inFuncName;

	// The three vectors start with capacity 10 and grow as needed. keyList and observerList are
	// parallel: the entry at index i of one belongs with index i of the other.
	keyList = new Vector(10);
	observerList = new Vector(10);
	observers = new Vector(10);
    }

    /**
	 * Notifies all Observers registered with this object. An observer is
	 * skipped if it was the one notified just before. Cloning is done in order
	 * to avoid any concurrency Problems
	 */
    public void notifyComponent() {
	// ob holds the observer notified on the previous pass, so an observer that appears in two
	// adjacent slots is called only once in a row. Repeats that are not adjacent are still
	// notified again.
	Observer ob = null;
	Vector l;
	// The copy is taken under the lock and the callbacks run outside it, so an observer may
	// register or deregister from inside update without corrupting the iteration.
	synchronized (this) {
	    l = (Vector) observers.clone();
	}

	// Observers are notified from the last one added to the first.
	for (int i = l.size() - 1; i >= 0; i--) {
	    if (ob != (Observer) l.elementAt(i)) {
		((Observer) l.elementAt(i)).update(this, null);
		ob = (Observer) l.elementAt(i);
	    }
	}
    }

    /**
	 * Returns the name of the Component
	 * 
	 * @return Name of the Component
	 */
    public String getName() {
	return compName;
    }

    /**
	 * Returns the function name.
	 * 
	 * @return Function name in which object is being constructed.
	 */
    public String getFuncName() {
	return funcName;
    }

    /**
	 * Returns current trace level.
	 * 
	 * @return Current Trace Level.
	 */
    public int getLevel() {
	return traceLevel;
    }

    /**
	 * Sets trace level.
	 * 
	 * @param level
	 *            trace level to be set.
	 * @return boolean true if the level is in the valid range
	 */

    public boolean setLevel(int level) {
	return privateSetLevel(level, true);
    }

    /**
	 * Sets the value of the Trace Level for that component, but does not
	 * notify the observers. Allows derived classes to suppress notification
	 * on specific components.
	 * 
	 * @param level
	 *            the trace level to be set.
	 * @return true, if the trace level is in the valid range.
	 */
    protected boolean setLevelNoNotify(int level) {
	return privateSetLevel(level, false);
    }

    /**
	 * Actually performs the work of setting the trace level on the RAS
	 * Component, and notifies if needed.
	 * 
	 * @return true, if trace level was in the appropriate range (0 to 3).
	 */
    private boolean privateSetLevel(int level, boolean notify) {
	// Only levels 0 to 3 are accepted. An out-of-range value returns false and leaves the current
	// level unchanged.
	if ((level < 0) || (level > 3))
	    return false;

	// Setting the same level again returns true but sends no notification.
	if (level != traceLevel) {
	    traceLevel = level;
	    if (notify)
		notifyComponent();
	}

	return true;
    }

    /**
	 * Used to keep track of keys and Observers in 2 separate Vectors.
	 * 
	 * @param regKeyObject
	 *            key object which was registered
	 * @param compObserver
	 *            the observer associated with this object
	 */

    protected synchronized void addKeyAndObserver(Object regKeyObject,
	    Observer compObserver) {
	// A pair is recorded only when both key and observer are present. The observer still goes into
	// observers without a key, so it is notified but cannot be removed by key.
	if ((regKeyObject != null) && (compObserver != null)) {
	    keyList.addElement(regKeyObject);
	    observerList.addElement(compObserver);
	}
	if (compObserver != null) {
	    observers.addElement(compObserver);
	}
    }

    /**
	 * Method called when a key and Observer are to be de-registered from the
	 * Component
	 * 
	 * @param regKey
	 *            key object which was de-registered
	 * @param compObserver
	 *            the observer associated with this object
	 */
    protected synchronized void deleteKeyAndObserver(Object regKey,
	    Observer compObserver) {
	// Every matching key/observer pair is removed. After a removal the search restarts at the same
	// index, because the following elements have shifted down by one.
	if ((regKey != null) && (compObserver != null)) {
	    int index;
	    int from = 0;
	    while ((index = keyList.indexOf(regKey, from)) != -1) {
		if (observerList.elementAt(index) == compObserver) {
		    // removeElement drops only the first occurrence of the observer in observers, once for
		    // each matching pair removed.
		    observers.removeElement(compObserver);
		    observerList.removeElementAt(index);
		    keyList.removeElementAt(index);
		    from = index;
		} else {
		    from = index + 1;
		}
	    }
	} else if ((regKey == null) && (compObserver != null)) {
	    // A null key removes the observer from observers only; any key pairs that hold it stay in
	    // place.
	    observers.removeElement(compObserver);
	}
    }

    /**
	 * Method called when a Key Object is to be de-registered, the key itself is
	 * deleted and so are the Obsevers attached with it.
	 * 
	 * @param regKey
	 *            key object which was de-registered
	 */
    protected synchronized void deleteObserversWithKey(Object regKey) {
	int index;
	// Removes every pair with this key, not just the first. Each removal shifts the list, so the
	// search starts again from the front each time.
	while ((index = keyList.indexOf(regKey)) != -1) {
	    Observer o = (Observer) observerList.elementAt(index);
	    observers.removeElement(o);
	    observerList.removeElementAt(index);
	    keyList.removeElementAt(index);
	}
    }
}
