/*
 * Recognizes host screens by matching registered screen descriptions against presentation spaces
 * and notifying a listener when one matches. RegisterScreen stores each description with its
 * notify target, optionally checks it against the screens at once, and AddPS attaches this
 * instance's screen and OIA notify objects to each presentation space. IsMatch either evaluates a
 * logic clause or splits the description into non-optional descriptors, which must all hold, and
 * optional ones, of which one is enough; it filters both by host id. A match is dispatched through
 * SDtoNotify, after which screenAlreadyRecoed blocks further recognition until a screen is
 * registered again or DoReco runs. recoLock serializes registration, unregistration and the DoReco
 * thread, and the instance monitor guards the registered list and the debug dispatcher.
 */
package com.ibm.eNetwork.ECL;

import com.ibm.eNetwork.ECL.bidi.HODbidiAttribute;
import com.ibm.eNetwork.ECL.bidi.HODbidiOrder;
import com.ibm.eNetwork.ECL.bidi.HODbidiShape;
import com.ibm.eNetwork.ECL.screenreco.ECLSDAttrib;
import com.ibm.eNetwork.ECL.screenreco.ECLSDBlock;
import com.ibm.eNetwork.ECL.screenreco.ECLSDChecksum;
import com.ibm.eNetwork.ECL.screenreco.ECLSDCondition;
import com.ibm.eNetwork.ECL.screenreco.ECLSDCursor;
import com.ibm.eNetwork.ECL.screenreco.ECLSDCustom;
import com.ibm.eNetwork.ECL.screenreco.ECLSDFields;
import com.ibm.eNetwork.ECL.screenreco.ECLSDInputFields;
import com.ibm.eNetwork.ECL.screenreco.ECLSDOIA;
import com.ibm.eNetwork.ECL.screenreco.ECLSDString;
import com.ibm.eNetwork.ECL.screenreco.ECLSDVarUpdate;
import com.ibm.eNetwork.ECL.screenreco.ECLScreenDescriptor;
import com.ibm.eNetwork.ECL.screenreco.event.ECLCustomRecoEvent;
import com.ibm.eNetwork.ECL.screenreco.event.ECLCustomRecoListener;
import com.ibm.eNetwork.ECL.screenreco.event.ECLRecoDebugEvent;
import com.ibm.eNetwork.ECL.screenreco.event.ECLRecoDebugListener;
import com.ibm.eNetwork.ECL.trace.ECLLogInterface;
import com.ibm.eNetwork.ECL.trace.ECLTrace;
import com.ibm.eNetwork.HOD.common.CodePage;
import com.ibm.eNetwork.HOD.common.HODThread;

import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Auxiliary class for event notification of screens.
 **/
public class ECLScreenReco {

  static final String copyright =
    "Licensed Materials - Property of Acme Systems\n" +
    "5648-D70\n" +
    "(C)Copyright Acme Systems 1996, 2002. All Rights Reserved\n" +
    "US Government Users Restricted Rights - Use, duplication\n" +
    "or disclosure restricted by GSA ADP Schedule Contract with\n" +
    "Acme Systems.\n\n" ;

   /**
     *  for traces 
     **/
    protected String className = getClass().getName();
    protected static boolean registered = false;
    // RAS ...
    protected static  boolean trace = false;
    /**
     * Static, so every instance shares it and each constructor reassigns it through init_RAS; the
     * static matching and shaping helpers write to it whenever trace is true.
     */
    protected static ECLLogInterface logRASObj = null;


    /**
     * Presentation spaces added through AddPS; AddPS checks contains first, so each appears at
     * most once. Registration and the DoReco thread walk this list in insertion order.
     */
    protected Vector activeScreens;
    /**
     * Created once per instance in init, and the same object is registered with every presentation
     * space added, so RemovePS can unregister it by identity.
     */
    private ECLScreenNotify screenNotify;
    /**
     * Shared across all added presentation spaces in the same way as screenNotify; it is
     * registered with each space's session OIA.
     */
    private OIANotify oiaNotify;
    /**
     * SDtoNotify entries in registration order; because compareScreens stops at the first active
     * match, an earlier registration wins over a later one that also matches.
     */
    private Vector vectorSDtoNotify;
    /**
     * Holds debug listeners only until the first debug event; fireRecoDebug then moves them into
     * mRecoDebugDispather and empties this list.
     */
    private Vector debugListeners;
    /**
     * Created lazily by fireRecoDebug, bound to the session of the first presentation space that
     * produced a debug event.
     */
    EventDispatcher mRecoDebugDispather;
    /**
     * When non-null, every SDtoNotify sends its recognition, stop and error events here instead of
     * through its own per-presentation-space dispatchers.
     */
    EventDispatcher mRecoDispatcher = null;
    /* in macro mode no debug or stop events are fired */
    boolean macroMode=false;

    /**
     * Code that takes both locks takes recoLock first and then this, as in RegisterScreen,
     * UnregisterAllScreens and the DoReco thread, which keeps the lock order the same everywhere.
     */
    Object recoLock = new Object();
    /**
     * screenAlreadyRecoed: true once a screen has been recognized or all
     * screens were unregistered; further recognition is skipped until a
     * screen is registered again.
     */ 
    protected boolean screenAlreadyRecoed =  false;
    
    
  
    // IS Screen Reco Active
    protected boolean active = true;
    /**
     * True only while the DoReco thread runs; compareScreens then clears each description's reco
     * handler before matching it again.
     */
    boolean doreco = false;

  /**
     * Macro tracer id and the original host id used during recognition.
     **/

    public int id; 
    /**
     * Static copy of the id last given to setID on any instance, so the last caller wins; the
     * static BIDI helpers read it through getMacID.
     */
    public static  int mID;
    /**
     * Used by compareScreens as the host id passed to IsMatch and by the multi-screen paths to ask
     * how many hosts must match.
     */
    public String oHostid = "";  //default
    /**
     * Shared by all instances; setTraceLevel also derives the trace flag from it, and the BIDI
     * helpers log their strings only at level 2 or more.
     */
    private static int traceLevel = 0;
    /**
     * Static, so SetZipPrint on any instance switches compareTextInRect to the BIDI zip-print path
     * for every instance.
     */
    private static boolean ZipPrint = false;

   

    /**
     * Default constructor
     * This creates an active screen reco
     */
    public ECLScreenReco() {
        // init builds all collections and notify objects, so every constructor must call it before
        // using them.
        init();
    }
    
    /**
     * This creates a screen reco with active flag set to passed value
     * @param aActive is it an active reco class (generates events)
     */
    public ECLScreenReco(boolean aActive) {
        init();
        // Overrides the true that init just set.
        active = aActive;
    }
    
    /**
     * This creates a screen reco with active flag set to passed value
     * and adds an event handler for the default ECLScreenRecoEvent
     * @param aActive is it an active reco class (generates events)
     */
    public ECLScreenReco(boolean aActive, ECLRecoNotify notify, ECLSession sess) {
        init();
        active = aActive;
        // Done after init so the shared dispatcher exists before any screen is registered; from
        // then on SDtoNotify routes everything through it.
        registerRecoListener(notify,sess);
    }
    
	/**
	 * Sets the macro tracer ID.
	 * Internal Use Only
	 */
	public void setID(int id)	{
          // id starts at 0, so macro tracer messages are sent unless setID(-1) has been called;
          // the value is also copied into the static mID.
          this.id=id;
        // for tracer
          mID = this.id;
        }

      /**
        * Returns the macro tracer ID.
         * internal Use Only
       */
      public int getMacroID() {
           return id;
      }

    /**
      * Returns the macro tracer ID for use in static methods.
      */
      public static int getMacID()
      {
         // Static counterpart of getMacroID, for the static helpers that have no instance.
         return mID;
      }

    /**
     * Sets the original host id used when matching screens on several hosts.
     */
	 public void setOriginalHostid(String oH)
	 {
          // Stored for compareScreens; the RegisterScreen overloads take their own host id
          // argument instead.
          oHostid= oH;
         }

	/**
	 * Sets macro mode; in macro mode no debug or stop events are fired.
	 */

    public void setMacroMode(boolean isMac){
         // Suppresses debug events in RegisterScreen and compareScreens and stop events in
         // UnregisterScreen and UnregisterAllScreens; generateStops still sends stops.
         macroMode=isMac;
	}


    /**
     * Add a ECLRecoNotify listener
     * @param listener Object which implements ECLRecoNotify
     */
    public void registerRecoListener(ECLRecoNotify listener, ECLSession sess) {
        // A new dispatcher replaces any earlier one on each call, so only the listener given last
        // is attached to the current dispatcher.
        mRecoDispatcher = new EventDispatcher(this, "ECLScreenRecoEvent", sess);
        mRecoDispatcher.addListener(listener);
    }
    
    /**
     * Dispose method for screen recognition class.  Frees the dispatchers
     * and the registered listeners and screens.
     */
    public void dispose() {
        // Both dispatchers may still be null if no debug event was fired and no reco listener was
        // registered.
        if (mRecoDebugDispather != null)
            mRecoDebugDispather.dispose();
        
        if (mRecoDispatcher != null)
            mRecoDispatcher.dispose();
        
        // The registered pairs and pending debug listeners are dropped; presentation spaces added
        // earlier stay attached until RemovePS detaches them.
        debugListeners.removeAllElements();
        vectorSDtoNotify.removeAllElements();
    }

    private void init() {
        // The log is created first so the rest of the instance can trace from its first call.
        init_RAS();
        activeScreens = new Vector();
        screenNotify = new ECLScreenNotify(this);
        oiaNotify = new OIANotify(this);
        vectorSDtoNotify = new Vector(0);
        debugListeners = new Vector(0);
        // Resets the flag so the boolean constructors see a known value before setting their own.
        active = true;
    }
    
    private void init_RAS() {
        
        // Assigns the shared static log; the arguments name the component, the session trace
        // category and a short tag.
        logRASObj = ECLTrace.CreateLog("Host Access Class Library", ECLSession.SESSION_TRACE_SCRN_RECO, "scr");
        
     }

    /**
     * Set the screen reco trace level.
     * @param level the level of tracing; 1 and above turns tracing on
     */
    public static void setTraceLevel(Integer level) {
        // Example: level 1 turns trace on; level 2 also makes the BIDI helpers log their input and
        // output strings; level 0 turns both off.
        traceLevel = level.intValue();
        trace = (traceLevel >= 1);
    }
    
    public static Integer getTraceLevel() {
        // Boxes the static level for callers that compare it with intValue.
        return new Integer(traceLevel);
    }

    // Register for recognition of basic screen.
    /**
     * Register a screen sd to be notified to the screen handler notify.
     * @param sd the ECLScreenDesc to register
     * @param notify the handler to notify
     */
    public void RegisterScreen(ECLScreenDesc sd, ECLRecoNotify notify) {
        if(this.trace)    logRASObj.traceEntry(this.className, "RegisterScreen", sd, notify);
	    // An empty host id lets descriptors without a host id match on any session, and true
	    // checks the current screens at once.
	    RegisterScreen("", sd, notify, true);
        if(this.trace)    logRASObj.traceExit(this.className, "RegisterScreen", "");
    }

    /**
     * Register a screen sd to be notified to the screen handler notify.
     * @param origHostid the original host id
     * @param sd the ECLScreenDesc to register
     * @param notify the handler to notify
     */
    public void RegisterScreen(String origHostid, ECLScreenDesc sd, ECLRecoNotify notify) {
        if(this.trace)    logRASObj.traceEntry(this.className, "RegisterScreen", origHostid, sd, notify);
	    RegisterScreen(origHostid, sd, notify, true);
        if(this.trace)    logRASObj.traceExit(this.className, "RegisterScreen", "");
    }

    /**
     * Register a screen sd to be notified to the screen handler notify.
     * @param sd the ECLScreenDesc to register
     * @param notify the handler to notify
     * @param recoContinually check the current screens right away
     */
    public void RegisterScreen(ECLScreenDesc sd, ECLRecoNotify notify, boolean recoContinually) {
        // Same as the four-argument form with an empty original host id.
        RegisterScreen("", sd, notify, recoContinually);
    }
    
    /**
     * Register a screen sd to be notified to the screen handler notify.
     * @param origHostid the original host id
     * @param sd the ECLScreenDesc to register
     * @param notify the handler to notify
     * @param recoContinually check the current screens right away
     */
    public void RegisterScreen(String origHostid, ECLScreenDesc sd, ECLRecoNotify notify, boolean recoContinually) {
	     // Holding recoLock keeps the DoReco thread and unregistration from changing state while
	     // this description is added and checked.
	     synchronized(recoLock) {
                // The tracer is told of every registration whenever id is not -1.
                if(id!=-1)
                {
                  ECLSession.macroTracer.macroTracerMessage(1,id, new Date().toString() ," ECLScreenReco.RegisterScreen",  "HOD_MACRO_TRACER_REGISTERING_SCREEN", new Object[] { sd.GetName() });
                }
                if(this.trace)    logRASObj.traceEntry(this.className, "RegisterScreen", sd, notify);
                SDtoNotify sdNotify = new SDtoNotify(sd, notify);
                // The list is changed under this because analyzeEvent and the unregister methods
                // walk it under the same monitor.
                synchronized (this) {
                    vectorSDtoNotify.addElement(sdNotify);
                }
                // Clears the match left from an earlier run, and resetting screenAlreadyRecoed
                // lets analyzeEvent try recognition again on the next screen event.
                sdNotify.sd.SetMatch(false);
                screenAlreadyRecoed = false;

                // With recoContinually false, the description is only checked on later screen
                // events or a DoReco run.
                if (recoContinually == true) {
                    Enumeration e = activeScreens.elements();

                    while (e.hasMoreElements()) {
                    ECLPS ps = (ECLPS)e.nextElement();
                        try {
                            // Uses the origHostid argument and this instance's tracer id; each
                            // active presentation space is tested in turn.
                            boolean matched = IsMatch(origHostid, ps, sdNotify.sd, id);
		                    // A clone is sent so debug listeners keep the match flags as they were
		                    // at this moment, even after later matching changes them.
		                    if(macroMode == false)
                                this.fireRecoDebug(ps, (ECLScreenDesc)sdNotify.sd.clone(), matched);

                            // A description whose active flag is false is still matched and
                            // reported to debug listeners but gets no recognition event.
                            if (matched && sdNotify.sd.active) {
                                // The loop continues after a match, so one description can be
                                // dispatched once for each matching presentation space here.
                                sdNotify.dispatchEvent(ps);
                                if(id!=-1)
                                {
                                 ECLSession.macroTracer.macroTracerMessage(1,id, new Date().toString() ," ECLScreenReco.RegisterScreen",  "HOD_MACRO_TRACER_RECOGNIZED_SCREEN", new Object[] { sdNotify.sd.GetName() });
                                }
                                // From now on analyzeEvent returns at once until a screen is
                                // registered again or DoReco resets the flag.
                                screenAlreadyRecoed = true;
                             }
                        }
                    catch (ECLErr e2) {
                            // The description stays registered even though checking it failed.
                            if(this.trace)    logRASObj.logException("ECLScreenReco", e2);
                            // Only the message of the ECLErr survives in the unchecked exception.
                            throw new RuntimeException(e2.getMessage());
                        }
                    }
                }
                if(this.trace)    logRASObj.traceExit(this.className, "RegisterScreen", "");
	    }
    }
    
    /**
     * Register a vector of screens to be notified to the screen handler notify.
     * @param sdVector the ECLScreenDesc objects to register
     * @param notify the handler to notify
     * @param recoContinually check the current screens right away
     */
    public void RegisterScreen(Vector sdVector, ECLRecoNotify notify, boolean recoContinually) {
        // Same as the vector form with an empty original host id.
        RegisterScreen("", sdVector, notify, recoContinually);
    }
    
    /**
     * Register a vector of screens to be notified to the screen handler notify.
     * @param origHostid the original host id
     * @param sdVector the ECLScreenDesc objects to register
     * @param notify the handler to notify
     * @param recoContinually check the current screens right away
     */
    public void RegisterScreen(String origHostid, Vector sdVector, ECLRecoNotify notify, boolean recoContinually) {
	     // All descriptions are added and checked under one hold of recoLock, so no screen event
	     // is analyzed halfway through.
	     synchronized(recoLock)
	     {
	     	if(this.trace)     logRASObj.traceEntry(this.className, "RegisterScreen", sdVector, notify);
    		// add each screen description to our list
			for (int i=0; i<sdVector.size(); i++)
			{
			    ECLScreenDesc sd = (ECLScreenDesc)sdVector.elementAt(i);
                if(id!=-1)
                {
                 ECLSession.macroTracer.macroTracerMessage(1,id, new Date().toString() ," ECLScreenReco.RegisterScreen",  "HOD_MACRO_TRACER_REGISTERING_SCREEN", new Object[] { sd.GetName() });
                }

    			// Each description gets its own SDtoNotify sharing the same notify target.
    			SDtoNotify sdNotify = new SDtoNotify(sd, notify);				
    			synchronized (this) {
    				vectorSDtoNotify.addElement(sdNotify);
    			}
    
    			sdNotify.sd.SetMatch(false);
			}
            // Reset once after all descriptions are added, which re-enables analyzeEvent.
            screenAlreadyRecoed = false;

	    	// The check walks every registered entry, including those registered earlier, not only
	    	// the ones in sdVector.
	    	if (recoContinually == true) {
				// The label lets a match end both the screen loop and the description loop at
				// once.
				screens:
				for (int i=0; i<vectorSDtoNotify.size(); i++)
				{
					// Counts how many active presentation spaces this description matches; a
					// description that spans several hosts must match on that many screens.
					int matchCount = 0;
					SDtoNotify sdNotify = (SDtoNotify) vectorSDtoNotify.elementAt(i);

		    		try {
						// Uses the stored oHostid field, while IsMatch below uses the origHostid
						// argument.
						int numHostids = sdNotify.sd.getMultiHostidNum(oHostid);
		    			ECLPS ps=null;
		    			boolean matched = false;
	    				Enumeration e = activeScreens.elements();

						while (e.hasMoreElements()) {
	    					ps = (ECLPS)e.nextElement();
	    					// Example: numHostids 2 with screens A and B; A matches (count 1, no
	    					// dispatch), B matches (count 2) so the event is dispatched for B.
	    					matched = IsMatch(origHostid, ps, sdNotify.sd, id);
	    					if (matched)
	    						matchCount++;

		    				// When numHostids is 0 this holds before any match, so the matched
		    				// test below is what keeps an unmatched screen from being dispatched.
		    				if (matchCount == numHostids) {
									if(macroMode == false)
      			    			        this.fireRecoDebug(ps, (ECLScreenDesc)sdNotify.sd.clone(), true);

	    							// Dispatch needs the current screen to have matched and the
	    							// description to be active.
	    							if (matched && sdNotify.sd.active) {
							            if(id!=-1)
            					        {
                 							 ECLSession.macroTracer.macroTracerMessage(1,id, new Date().toString() ," ECLScreenReco.RegisterScreen",  "HOD_MACRO_TRACER_RECOGNIZED_SCREEN", new Object[] { sdNotify.sd.GetName() });
                						}
										sdNotify.dispatchEvent(ps);
										screenAlreadyRecoed = true;
										// Leaves both loops, so no later description is checked
										// once one is recognized.
										break screens;
									}
							}
						}
						// The failure debug event names the last presentation space visited, or
						// null when there are no active screens.
						if (matchCount != numHostids) {
							if (macroMode == false)
							    this.fireRecoDebug(ps, (ECLScreenDesc)sdNotify.sd.clone(), false);
						}
					}
		    		catch (ECLErr e2) {
                        if(this.trace)     logRASObj.logException("ECLScreenReco", e2);
                            throw new RuntimeException(e2.getMessage());
					}
				}
		    }
       	    if(this.trace)     logRASObj.traceExit(this.className, "RegisterScreen", "");
       }
    }

   
    /**
     * Unregister the screen recognition description previously registered
     * @param sd the ECLScreenDesc to unregister
     */
    public void UnregisterScreen(ECLScreenDesc sd, ECLRecoNotify notify) {
      // Held so that unregistering cannot interleave with registration or the DoReco thread.
      synchronized(recoLock) {
        if(this.trace)    logRASObj.traceEntry(this.className, "UnregisterScreen", sd);
        synchronized(this) {
            // Walking backwards keeps indexes valid while removing, and every entry with this same
            // description and notify object is removed.
            for (int i = vectorSDtoNotify.size()-1; i >= 0; i--) {
                SDtoNotify sdNotify = (SDtoNotify) vectorSDtoNotify.elementAt(i);
                // Both are compared by identity, so an equal but different description object is
                // left registered.
                if ((sdNotify.sd == sd) && (sdNotify.rn == notify)) {
                        vectorSDtoNotify.removeElementAt(i);
        	            // Outside macro mode the removed entry sends a stop event through its
        	            // dispatchers.
        	            if(macroMode == false)  
                            sdNotify.dispatchStop();
                    }
                }
			}
        if(this.trace)   logRASObj.traceExit(this.className, "UnregisterScreen", "");
        }
	}

    /**
     * Add a new ECLPS to the virtual screen buffer
     * @param ps the ECLPS to add
     */
    public void AddPS(ECLPS ps) { 
        if(this.trace)    logRASObj.traceEntry(this.className, "AddPS", ps);
        // Delegates with event mask 2; the mask is passed on to RegisterPSEvent unchanged.
        this.AddPS(ps, 2);
        if(this.trace)    logRASObj.traceExit(this.className, "AddPS", "");
    }

    /**
     * Add a new ECLPS to the virtual screen buffer with an event mask
     * @param ps the ECLPS to add
     * @param event the event mask to use
     */
    public void AddPS(ECLPS ps, int event) { 
        if(this.trace)    logRASObj.traceEntry(this.className, "AddPS", ps);

	    // A second add of the same space returns without registering its notify objects again.
	    if (activeScreens.contains(ps))
            return;

        // The space is listed before its events are registered, so it stays listed if
        // RegisterPSEvent throws below.
        activeScreens.addElement(ps);
        try {
			// The notify object is given the tracer id current at the time of the add.
			screenNotify.setID(id);
            // Any exception from the registration is rethrown unchecked with its message only.
            ps.RegisterPSEvent(screenNotify, event);
		}  catch (Exception e) {
            if(this.trace)    logRASObj.logException("ECLScreenReco", e);
            throw new RuntimeException(e.getMessage());
		}
                oiaNotify.setID(id);
		// OIA changes are watched on the session that owns this space, not on the space itself.
		ps.GetParent().GetOIA().RegisterOIAEvent(oiaNotify);
        if(this.trace)    logRASObj.traceExit(this.className, "AddPS", "");
    }

    /**
     * Remove an ECLPS from the list of screens in the virtual screen buffer
     * @param ps the ECLPS to remove
     */
    public void RemovePS(ECLPS ps) {
        if(this.trace)    logRASObj.traceEntry(this.className, "RemovePS", ps);
        this.RemovePS(ps, 2);
        if(this.trace)    logRASObj.traceExit(this.className, "RemovePS", "");
    }

    /**
     * Remove an ECLPS from the list of screens in the virtual screen buffer with a given event mask
     * @param ps the ECLPS to remove
     * @param event the event mask to use
     */
    public void RemovePS(ECLPS ps, int event) {
        if(this.trace)    logRASObj.traceEntry(this.className, "RemovePS", ps);

        // Events are unregistered with the same mask that should have been used to register them;
        // the defaults of AddPS and RemovePS both use 2.
        activeScreens.removeElement(ps);
        ps.UnregisterPSEvent(screenNotify, event);
		ps.GetParent().GetOIA().UnregisterOIAEvent(oiaNotify);
        if(this.trace)    logRASObj.traceExit(this.className, "RemovePS", "");
    }

    public void AddECLRecoDebugListener(ECLRecoDebugListener aRecoDebugListener) {
        synchronized(this) {
            // Before the first debug event no dispatcher exists, so listeners wait in
            // debugListeners; fireRecoDebug moves them over when it creates the dispatcher.
            if (mRecoDebugDispather == null)
                debugListeners.addElement(aRecoDebugListener);
            else
                mRecoDebugDispather.addListener(aRecoDebugListener);
        }
    }

    public void RemoveECLRecoDebugListener(ECLRecoDebugListener aRecoDebugListener) {
        synchronized(this) {
            // Removes from whichever holder currently owns the listeners, matching
            // AddECLRecoDebugListener.
            if (mRecoDebugDispather == null)
                debugListeners.removeElement(aRecoDebugListener);
            else
                mRecoDebugDispather.removeListener(aRecoDebugListener);
        }
    }

    /**
     * Set the active state to the value passed.
     * @param value set the current active state
     */
    public void SetActive(boolean value) {
        if(this.trace)    logRASObj.traceEntry(this.className, "setActive", new Boolean(value));
        active = value;
        if(this.trace)    logRASObj.traceExit(this.className, "setActive", "");
    }

    /**
     * Retrieve the current active flag.
     * Return true if the flag is set otherwise not
     */
    public boolean IsActive() {
        if(this.trace)    logRASObj.traceEntry(this.className, "disable","");
        if(this.trace)    logRASObj.traceExit(this.className, "disable", "");
        return (active);
    }

    /**
     * Starts a thread that checks the registered screens against the
     * current screens, if screen reco is active.
     */
    public void DoReco() {
	// Returns at once; the thread does the matching and sets active back to true when it ends, so
	// an inactive instance does nothing here.
	if (active)
		new StaticRecoThread(this).start();
    }
    
    /**
     * Unregisters all registered screens.
     * This will dispatch a STOP event for each Screen registered
     * unless in macro mode.
     */
    public void UnregisterAllScreens() {
      // Held so no registration or DoReco pass runs while screens are being removed.
      synchronized(recoLock) {
        // Set before removing so analyzeEvent stops at once; RegisterScreen or a DoReco run clears
        // it again.
        screenAlreadyRecoed = true;  //to prevent further reco's..
        if(this.trace)    logRASObj.traceEntry(this.className, "UnregisterAllScreens", "");
        synchronized(this) {
            // Walks from the end so removals do not shift the entries still to be visited.
            for (int i = vectorSDtoNotify.size()-1; i >= 0; i--) {
                SDtoNotify sdNotify = (SDtoNotify) vectorSDtoNotify.elementAt(i);
     	          // The stop is sent before the entry is removed, so its dispatchers still exist
     	          // when the event goes out.
     	          if(macroMode == false)     
                    sdNotify.dispatchStop();
                vectorSDtoNotify.removeElementAt(i);
            }
        }
        if(this.trace)    logRASObj.traceExit(this.className, "UnregisterAllScreens", "");
        }
    }

    /**
     * This determines if the screen that is currently being displayed in the host emulator
     * matches the sd that is passed.
     * 
     * @param p the ECLPS to check for match.
     * @param sd screen description to check.
     * @return True if the screen matches, otherwise False
     */
    public static boolean IsMatch(ECLPS p, ECLScreenDesc sd) throws ECLErr {
		// The convenience overloads pass an empty original host id and/or id -1, which turns off
		// macro tracer messages.
		return IsMatch("", p, sd, -1);
    }

    /**
     * This determines if the screen that is currently being displayed in the host emulator
     * matches the sd that is passed.
     * 
     * @param origHostid the original host id
     * @param p the ECLPS to check for match.
     * @param sd screen description to check.
     * @return True if the screen matches, otherwise False
     */
    public static boolean IsMatch(String origHostid, ECLPS p, ECLScreenDesc sd) throws ECLErr {
		return IsMatch(origHostid, p, sd, -1);
    }

    /**
     * This determines if the screen that is currently being displayed in the host emulator
     * matches the sd that is passed.
     * 
     * @param p the ECLPS to check for match.
     * @param sd screen description to check.
     * @param id the macro tracer id
     * @return True if the screen matches, otherwise False
     */
    public static boolean IsMatch(ECLPS p, ECLScreenDesc sd, int id) throws ECLErr {
		return IsMatch("", p, sd, id);
    }

    /**
     * This determines if the screen that is currently being displayed in the host emulator
     * matches the sd that is passed.
     * 
     * @param origHostid the original host id
     * @param p the ECLPS to check for match.
     * @param sd screen description to check.
     * @param id the macro tracer id
     * @return True if the screen matches, otherwise False
     */

    public static boolean IsMatch(String origHostid, ECLPS p, ECLScreenDesc sd, int id) throws ECLErr {

		//if desc has logic then handle logic expressions
		if((sd.useLogic())) {

			// A description with logic is decided wholly by its clause; the descriptor lists below
			// are not consulted.
			Clause cls = sd.getClause();
			// The evaluator gets the shared trace flag and log so it can trace like the rest of
			// this class.
			ScreenEvaluator se = new ScreenEvaluator(trace, logRASObj);
			se.setID(id);
			boolean answer = false;
			// The clause is evaluated with the presentation space, the description and the
			// original host id as its arguments.
			answer = cls.evaluate(se, new Object[]{p, sd, origHostid});
			// The result is stored on the description so later readers of its match flag see this
			// outcome.
			sd.SetMatch(answer);
			return answer;
		}

	    // Collects the descriptors that pass the host filter, first the non-optional ones and
	    // then, reused, the optional ones.
	    Vector sdV = new Vector(0);
		int numRequired = 0;
		Vector descriptors = sd.GetDescriptors();
		int n = descriptors.size();

		// Temporary description carrying only the filtered descriptors; the real sd is only
		// marked, never changed.
		ECLScreenDesc descNonOptional = new ECLScreenDesc();
		descNonOptional.SetName(sd.GetName());

		// Every ECLSDVarUpdate is updated from the screen before any descriptor is tested, whether
		// or not the screen then matches.
		if(sd.useVarUpdates) {
			ECLSDVarUpdate varUpdate = null;
			for(int index = 0; index < n; index++)
			{
				if (descriptors.elementAt(index) instanceof ECLSDVarUpdate)   {	
					varUpdate = (ECLSDVarUpdate) descriptors.elementAt(index);
					varUpdate.Update(p);
				}
			}			
			sdV.removeAllElements();
			sdV.trimToSize();		
		}

		// try with non-optional descriptors first...
		for(int i=0; i<n; i++) 
		{
			ECLScreenDescriptor sdes = (ECLScreenDescriptor) descriptors.elementAt(i);
			// Optional descriptors are skipped in this pass and gathered in the next loop.
			if (sdes.IsOptional() == false)	
			{ 
								// A descriptor applies when its host equals the session host, when
								// it has none and the session host equals origHostid, or when both
								// it and origHostid are blank. Example: session H1, descriptor
								// blank, origHostid h1 gives a match by the second test, case
								// ignored; descriptor H2 on session H1 is skipped.
								if (p.GetParent().GetHostid().equalsIgnoreCase(sdes.GetHostid()) || 
					(sdes.GetHostid().trim().equals("") && p.GetParent().GetHostid().equalsIgnoreCase(origHostid))	||
					(origHostid.trim().equals("") && sdes.GetHostid().trim().equals("")) )	 				
				{
			   		sdV.addElement(sdes);
				}			
			}
		}

			// When no non-optional descriptor applies, this pass is skipped and the result rests
			// on the optional ones alone.
			if (sdV.size() != 0)	// can be used with available descriptors

			{	
				descNonOptional.SetDescriptors(sdV);
				
				// Every applicable non-optional descriptor must pass for this to return true.
				boolean ret = nonOptionalIsMatch(p, descNonOptional);

				// Only a full success ends here; a failure falls through and the optional
				// descriptors are tried.
				if (ret == true)	//handled completely..	 
				{
					sd.SetMatch(true);						
		            if(id !=-1) {
				          ECLSession.macroTracer.macroTracerMessage(1,id, new Date().toString() ," ECLScreenReco.IsMatch",  "HOD_MACRO_TRACER_SCREEN_MATCHED", new Object[] { });
					}
					return ret;	
				}	
			
			}
		
		// The same vector is emptied and reused for the optional descriptors.
		sdV.removeAllElements();
        sdV.trimToSize();
	
		// Same host filter as the first pass, applied to optional descriptors only.
		for(int i=0; i<n; i++) 
		{
			ECLScreenDescriptor sdes = (ECLScreenDescriptor) descriptors.elementAt(i);
			if (sdes.IsOptional())	//add only optional
			{
				if (p.GetParent().GetHostid().equalsIgnoreCase(sdes.GetHostid()) || 
					(sdes.GetHostid().trim().equals("") && p.GetParent().GetHostid().equalsIgnoreCase(origHostid)) ||	 
					(origHostid.trim().equals("") && sdes.GetHostid().trim().equals("")) )	 //and dont care about hostid
			   			  sdV.addElement(sdes);
			}
		}
        // With no optional descriptor left to try, the screen does not match, whether the
        // non-optional pass failed or there was none.
        if (sdV.size() == 0){	
             if(id !=-1) {
				 ECLSession.macroTracer.macroTracerMessage(2,id, new Date().toString() ," ECLScreenReco.IsMatch",       new StringBuffer().append(" Screen: " ).append(sd.GetName()).append("  Not Matched").toString());
			 }
			 return false;
		}

        // now have something to be tested
  	  	descNonOptional.dispose();
        // A fresh description holds only the optional descriptors for optionalIsMatch.
        ECLScreenDesc descOptional = new ECLScreenDesc();
       
        descOptional.SetDescriptors(sdV);	

		// One passing optional descriptor is enough for true.
		boolean ret = optionalIsMatch(p, descOptional);

		// Only a true result marks sd; on false its flag is left as it was.
		if (ret == true)	//handled completely..	 
		{
			sd.SetMatch(true);			
            if(id !=-1) {
			    ECLSession.macroTracer.macroTracerMessage(1,id, new Date().toString() ," ECLScreenReco.IsMatch",  "HOD_MACRO_TRACER_SCREEN_MATCHED", new Object[] { });
			}
			return ret;	
		}
		else{
            if(id !=-1)  {
		    ECLSession.macroTracer.macroTracerMessage(2,id, new Date().toString() ," ECLScreenReco.IsMatch",       new StringBuffer().append(" Screen: ").append(sd.GetName()).append(" Not Matched").toString());
} 			return ret;
		}


	}

    /**
     * Checks the non-optional descriptors; all of them must match.
     * 
     * @param ps the ECLPS to check for match.
     * @param sd screen description to check.
     * @return True if the screen matches, otherwise False
     */
    protected static boolean nonOptionalIsMatch(ECLPS ps, ECLScreenDesc sd) throws ECLErr {
		//is called by ECLScreenReco.IsMatch
        int rows = 0;
        int cols = 0;
	
        // The flag on this description starts false and is only set true once every check below
        // has passed.
        if(trace)    logRASObj.traceEntry("ECLScreenReco", "IsMatch", ps, sd);
	sd.SetMatch(false);

        ECLSession psSession = ps.GetParent();

        // For sessions where getTNEnhanced is true the OIA is checked first, before any screen
        // data is read; other sessions check it last.
        if (psSession.getTNEnhanced()) {
            ECLSDOIA sdoia = sd.GetSDOIA();
            if (null != sdoia) {
                sdoia.SetMatch(true);
                // An OIA type of 0 skips the inhibit check, so the descriptor counts as matched.
                if (sdoia.GetOIAType() != 0 ) {
                    ECLOIA oia = psSession.GetOIA();
                    // An inhibited OIA fails unless the descriptor is inverted; a non-inhibited
                    // OIA fails when it is inverted.
                    if ((oia.InputInhibited() != 0) && !sdoia.IsInvertMatch()) {
                        sdoia.SetMatch(false);
                        return false;
                    }
                    if ((oia.InputInhibited() == 0) && sdoia.IsInvertMatch()) {
                        sdoia.SetMatch(false);
                        return false;
                    }
                }
            }
        } // end of checking A devices

        // Screen reads happen while holding the presentation space's monitor; the custom,
        // condition, checksum and late OIA checks run after it is released.
        synchronized(ps) {
            rows = ps.GetSizeRows();
            cols = ps.GetSizeCols();
          
            if (sd.useCursor) {
                Vector curVec = sd.GetSDCursors();
                for (int i = 0; i < curVec.size(); i++) {
                    boolean match = true;
                    ECLSDCursor curSD = (ECLSDCursor)curVec.elementAt(i);
                    
                    // Every cursor descriptor must agree with the current cursor row and column.
                    if ((curSD.GetRow() != ps.GetCursorRow()) || (curSD.GetCol() != ps.GetCursorCol()))
                        match = false;
                    // A descriptor passes when its match result differs from its invert flag.
                    // Example: a descriptor at 1,1 with invert set, cursor at 5,10: match is
                    // false, invert is true, so it passes.
                    if (((match == true) && (curSD.IsInvertMatch() == false)) ||
                        ((match == false) && (curSD.IsInvertMatch() == true))) {
                      curSD.SetMatch(true);
                    }
                    else {
                        if (trace)    logRASObj.traceMessage("IsMatch: ", "Cursor at" + curSD.GetRow() + "," + curSD.GetCol() + "  Not Matched");
                        curSD.SetMatch(false);
                        return false;
                    }
                }  
            } // end of useCursor
			
            // Each field-count descriptor is compared with the total field count of a freshly
            // refreshed field list.
            if (sd.useNumFields) {
                boolean match = true;
                Vector numFieldVec = sd.GetSDFieldsVec();
                // The field list is refreshed before counting so the count reflects the current
                // screen.
                ECLFieldList fields = ps.GetFieldList(319);
                fields.Refresh(319);
                for (int i = 0; i < numFieldVec.size(); i++)  {
                    ECLSDFields numFields = (ECLSDFields)numFieldVec.elementAt(i);
                    match = true;
                    if (numFields.GetNum() != fields.GetFieldCount())
                        match = false;
                    if (((match == true) && (numFields.IsInvertMatch() == false)) ||
                        ((match == false) && (numFields.IsInvertMatch() == true))) {
                        numFields.SetMatch(true);
                    }
                    else {
                        if (trace)    logRASObj.traceMessage("IsMatch: ", "Field Count Not Matched");
                        numFields.SetMatch(false);
                        return false;
                    }
                }  
            } // end of useNumFields

            // The input field count is the number of fields whose IsProtected is false.
            if (sd.useNumInputFields) {
                boolean match = true;
                Vector numInputFieldVec = sd.GetSDInputFieldsVec();
                ECLFieldList fields = ps.GetFieldList(16);
                fields.Refresh(319);
                int numInputFields = 0;
                ECLField field = fields.GetFirstField(0);
                int fieldCount = fields.GetFieldCount();
                // The walk stops after GetFieldCount fields or when GetNextField returns null,
                // whichever comes first.
                for (int i = 0; i < fieldCount && field != null; i++) {
                     if (field.IsProtected() == false)
                        numInputFields++;
                    field = fields.GetNextField(field, 0);
                }
                for (int i = 0; i < numInputFieldVec.size(); i++) {
                    ECLSDInputFields numInputFields2 = (ECLSDInputFields)numInputFieldVec.elementAt(i);
                    match = true;
                    if (numInputFields2.GetNum() != numInputFields)
                        match = false;
                    if (((match == true) && (numInputFields2.IsInvertMatch() == false)) ||
                        ((match == false) && (numInputFields2.IsInvertMatch() == true))
                        ) {
                        numInputFields2.SetMatch(true);
                    }
                    else {
                        if (trace)    logRASObj.traceMessage("IsMatch: ", "Input Field Count Not Matched");
                        numInputFields2.SetMatch(false);
                        return false;
                    }
                }  
            } // end of useNumInputFields

            // Type 1 strings are tested at one position; other types are searched for inside a
            // rectangle.
            if (sd.useText) {
                boolean match = true;
                int size = ps.GetSize() + 1;
                Vector textVec = sd.GetSDStrings();
                for (int i=0; i<textVec.size(); i++) {
                    ECLSDString text = (ECLSDString)textVec.elementAt(i);
                    match = true;
                    text.SetMatch(true);
                    // The descriptor is marked matched before comparing and set false only on
                    // failure.
                    if (text.GetStringType() ==  1) {
                        // The case-sense flag is passed as midCheck, which keeps the comparison
                        // case sensitive when true.
                        match = compareTextAt(ps, text.GetString(), text.GetSRow(), text.GetSCol(), 
                                                   rows, cols, text.IsCaseSense());
                        if (((match == true) && (text.IsInvertMatch() == false)) ||
                        	((match == false) && (text.IsInvertMatch() == true))) {
                        }
                        else {
                            if (trace)    logRASObj.traceMessage("IsMatch: ", "String " + text.GetString() + " at position " + text.GetSRow() + ", " + text.GetSCol() + " Not Matched"); 
                            text.SetMatch(false);
                            return false;
                        }
                   }

                    else { 
                        // IsWrap lets the text continue across the end of a row inside the
                        // rectangle.
                        match = compareTextInRect(ps, text.GetString(), text.GetSRow(), text.GetSCol(), 
                                                      text.GetERow(), text.GetECol(), rows, cols, 
                                                      text.IsCaseSense(), text.IsWrap());

                        if (((match == true) && (text.IsInvertMatch() == false)) ||
                            ((match == false) && (text.IsInvertMatch() == true))) {
                        }
                        else {
                            if (trace)    logRASObj.traceMessage("IsMatch: ", "String " + text.GetString() + " in Rect " + text.GetSRow() + ", " + text.GetSCol() + ", " + text.GetERow() + ", " + text.GetECol() + " Not Matched");
                            text.SetMatch(false);
                            return false;
                        }
                    }
                }
            } // end of match text
            
            // Block text descriptors hold several lines, one per screen row.
            if (sd.useBlockText) {
                boolean match = true;
                int size = ps.GetSize() + 1;
                Vector blockVec = sd.GetSDBlock();
                
                for (int i=0; i<blockVec.size(); i++) {
                    ECLSDBlock block = (ECLSDBlock)blockVec.elementAt(i);
                    match = true;
                    block.SetMatch(true);
                    // A type 1 block is anchored at its start row and column; other types are
                    // searched for anywhere in the rectangle.
                    if (block.GetBlockType() ==  1) {
                        // Line j is compared at row SRow+j in the same column, and the loop stops
                        // at the first line that fails.
                        for (int j=0; match && j < block.GetStrings().length; j++) {
                            match = compareTextAt(ps, block.GetStrings()[j], (block.GetSRow() + j), block.GetSCol(),
                                                       rows, cols, block.IsCaseSense());                
                        } 
                        if (((match == true) && (block.IsInvertMatch() == false)) ||
                        	((match == false) && (block.IsInvertMatch() == true))) {
                        }
                        else {
                            if (trace)    logRASObj.traceMessage("IsMatch: ", "BlockString " + block.Format(0, true) + " at position " + block.GetSRow() + ", " + block.GetSCol() + " Not Matched");
                            block.SetMatch(false);
                            return false;
                        }
                   }                                      
                    else { 
                        // compareBlockInRect rewrites the array it is given in place while
                        // preparing the lines.
                        match = compareBlockInRect(ps, block.GetStrings(), block.GetSRow(), block.GetSCol(), 
                                                    block.GetERow(), block.GetECol(), rows, cols, 
                                                    block.IsCaseSense());                

                        if (((match == true) && (block.IsInvertMatch() == false)) ||
                            ((match == false) && (block.IsInvertMatch() == true))) {
                        }
                        else {
                            if (trace)    logRASObj.traceMessage("IsMatch: ", "BlockString "  + block.GetStrings() + " in Rect " + block.GetSRow() + ", " + block.GetSCol() + ", " + block.GetERow() + ", " + block.GetECol() + " Not Matched");
                            block.SetMatch(false);
                            return false;
                        }
                    }
                }        
            } // end of block Text
            
            if (sd.useAttrib) {
                boolean match = true;
                Vector attribVec = sd.GetSDAttribs();
                for (int i=0; i<attribVec.size(); i++) {
                    ECLSDAttrib attrib = (ECLSDAttrib)attribVec.elementAt(i);
                    // check for out of bounds
                    if (outOfBounds(rows, cols, attrib.GetRow(), attrib.GetCol())) {
                        // An attribute outside the screen fails at once, even if the descriptor is
                        // inverted.
                        if (trace)    logRASObj.traceMessage("IsMatch: ", "Match Attribute: " + attrib.GetAttrib() + " at " + attrib.GetRow() + ", " + attrib.GetCol() + " Out of bounds");
                        attrib.SetMatch(false);
                        return false;
                    }
                    // One character is read from the plane the descriptor names, at its row and
                    // column.
                    char [] ch = new char[1];
                    ps.GetScreen(ch, 1, attrib.GetRow(), attrib.GetCol(), 1, attrib.GetPlane());
                    char attr = ch[0];
                    match = true;
                    if (attr != attrib.GetAttrib())
                        match = false;
                    if (((match == true) && (attrib.IsInvertMatch() == false)) ||
                        ((match == false) && (attrib.IsInvertMatch() == true))) {
                            // SUCCESSFUL MATCH
                        attrib.SetMatch(true);
                    }
                    else {
						if (trace)    logRASObj.traceMessage("IsMatch: ", "Match Attribute: " + attrib.GetAttrib() + " at " + attrib.GetRow() + ", " + attrib.GetCol() + " Not Matched");
						attrib.SetMatch(false);
						return false;
                    }
                }
            } // end of Attrib
        }
        
        // Each custom descriptor asks its listener; with no listener the check counts as a match
        // unless inverted.
        if (sd.useCustom) {
            Vector customVec = sd.GetSDCustom();                
            for (int i=0; i<customVec.size(); i++) {
                ECLSDCustom custom = (ECLSDCustom)customVec.elementAt(i);
				// The event carries the filtered temporary description, not the caller's original
				// one.
				ECLCustomRecoEvent evt = new ECLCustomRecoEvent(custom.GetID(), ps, sd);

                boolean match = true; 
                ECLCustomRecoListener customReco = custom.GetListener();
                if (customReco != null) 
                    match = customReco.DoReco(evt); 
                if (((match == true) && (custom.IsInvertMatch() == false)) ||
                    ((match == false) && (custom.IsInvertMatch() == true))) {   
                    custom.SetMatch(true);
                } else {
                    if (trace)    logRASObj.traceMessage("IsMatch: ", "Custom, " + customReco + ", " +  custom.GetID() + " Not Matched");
                    custom.SetMatch(false);
                    return false;
                }
            }
        } // end of Custom
         
        // Conditions are evaluated on their own and do not read the screen here.
        if (sd.useCondition) {
            Vector conVec = sd.GetSDConditions();
            for (int i=0; i<conVec.size(); i++) {
                ECLSDCondition condition = (ECLSDCondition)conVec.elementAt(i);
                boolean match = condition.Evaluate();
                if (((match == true) && (condition.IsInvertMatch() == false)) ||
                    ((match == false) && (condition.IsInvertMatch() == true))) {
                    condition.SetMatch(true);
                }
                else {
                    if (trace)    logRASObj.traceMessage("IsMatch: ", "Condition Not Matched");
                    condition.SetMatch(false);
                    return false;
                }
            }
        }
        
        // The checksum is computed once and compared with every checksum descriptor.
        if (sd.useChecksum) {
            boolean match = true;
            Vector checksumVec = sd.GetSDChecksums();
		// A null checksum list is skipped, so useChecksum alone cannot fail the match.
		if (checksumVec != null) {
                ECLFieldList fl = ps.GetFieldList(319);
                fl.Refresh(319);
                // Computed from a freshly refreshed field list and the screen size.
                int checksum = ECLSDChecksum.CalculateChecksum(fl, ps.GetSize());
                for (int i=0; i<checksumVec.size(); i++) {
                    ECLSDChecksum sdChecksum = (ECLSDChecksum)checksumVec.elementAt(i);
                    match = true;
                    if (sdChecksum.GetValue() != checksum)
                        match = false;
                    if (((match == true) && (sdChecksum.IsInvertMatch() == false)) ||
                        ((match == false) && (sdChecksum.IsInvertMatch() == true))) {
                        sdChecksum.SetMatch(true);
                    }
                    else {
                        if (trace)    logRASObj.traceMessage("IsMatch: ", "Checksum Not Matched");
                        sdChecksum.SetMatch(false);
                        return false;
                    }
                }
		}
        } // end of Checksum

        // Sessions where getTNEnhanced is false get their OIA check here, after all screen checks
        // have passed.
        if (!psSession.getTNEnhanced()) {
            ECLSDOIA sdoia = sd.GetSDOIA();
            if (null != sdoia) {
                sdoia.SetMatch(true);
                if (sdoia.GetOIAType() != 0 ) {
                    ECLOIA oia = psSession.GetOIA();
                    if ((oia.InputInhibited() != 0) && !sdoia.IsInvertMatch()) {
                        sdoia.SetMatch(false);
                        return false;
                    }
                    if ((oia.InputInhibited() == 0) && sdoia.IsInvertMatch()) {
                        sdoia.SetMatch(false);
                        return false;
                    }
                }
            }
        } // end of checking A devices
        
        if(trace)    logRASObj.traceExit("ECLScreenReco", "IsMatch", " Matched Successfully");
		// Reached only when no check returned false.
		sd.SetMatch(true);
        return true;

    }


    /**
     * Checks the optional descriptors; one matching descriptor is enough.
     * 
     * @param ps the ECLPS to check for match.
     * @param sd screen description to check.
     * @return True if the screen matches, otherwise False
     */
    protected static boolean optionalIsMatch(ECLPS ps, ECLScreenDesc sd) throws ECLErr {
		//is called by ECLScreenReco.IsMatch
        boolean match = false;
        int rows = 0;
        int cols = 0;
        ECLSession psSession = ps.GetParent();

        // For sessions where getTNEnhanced is true an OIA descriptor is tried first and returns
        // true as soon as it passes.
        if (psSession.getTNEnhanced()) {
            ECLSDOIA sdoia = sd.GetSDOIA();
            if (null != sdoia) {
                sdoia.SetMatch(true);
                ECLOIA oia = psSession.GetOIA();
                // Passes when the OIA is not inhibited and the descriptor is not inverted, or is
                // inhibited and the descriptor is inverted.
                if ((oia.InputInhibited() == 0) && !sdoia.IsInvertMatch())
                    return true;
                if ((oia.InputInhibited() != 0) && sdoia.IsInvertMatch())
                    return true;
				if (trace)    logRASObj.traceMessage("IsMatch", "OIA Descriptor Not Matched");
				sdoia.SetMatch(false);
            } // end of sdoia != null
        } // end of checking A devices

        // Screen checks run under the space's monitor; the first passing descriptor returns true
        // and releases it.
        synchronized(ps) {
        	if(trace)    logRASObj.traceEntry("ECLScreenReco", "IsMatch", ps, sd);
	    	// The description is marked matched up front; the final lines set it back to false
	    	// when nothing passed.
	    	sd.SetMatch(true);
            
            rows = ps.GetSizeRows();
            cols = ps.GetSizeCols();
          
            if (sd.useCursor) {
                Vector curVec = sd.GetSDCursors();
                for (int i = 0; i < curVec.size(); i++) {
                    boolean cur_match = false;
                    ECLSDCursor curSD = (ECLSDCursor)curVec.elementAt(i);
                    curSD.SetMatch(true);
                    
                    // Passes on an exact cursor position, or on a different position when the
                    // descriptor is inverted; a failing descriptor is marked and the loop moves
                    // on.
                    if ((curSD.GetRow() == ps.GetCursorRow()) && (curSD.GetCol() == ps.GetCursorCol()))
                        cur_match = true;
                    if ((cur_match == true) && (curSD.IsInvertMatch() == false)) {
                        return true;
                    }
                    else if ((cur_match == false) && (curSD.IsInvertMatch() == true)) {
                        return true;
                    }
                   	if (trace)    logRASObj.traceMessage("IsMatch: ", "Cursor at" + curSD.GetRow() + "," + curSD.GetCol() + "  Not Matched");
                   	curSD.SetMatch(false);
                }  
            } // end of useCursor
			
            // Any field-count descriptor equal to the field total of the refreshed list returns
            // true, with inversion as for the cursor.
            if (sd.useNumFields) {
                boolean match2 = false;
                ECLFieldList fields = ps.GetFieldList(319);
                fields.Refresh(319);
                Vector numFieldVec = sd.GetSDFieldsVec();
                for (int i = 0; i < numFieldVec.size(); i++)  {
                    ECLSDFields numFields = (ECLSDFields)numFieldVec.elementAt(i);
                    numFields.SetMatch(true);
                    match2 = false;
                    if (numFields.GetNum() == fields.GetFieldCount())
                        match2 = true;
            
                    if ((match2 == true) && (numFields.IsInvertMatch() == false)) {
                        return true;
                    } else if ((match2 == false) && (numFields.IsInvertMatch() == true)) {
                        return true;
                    }
                   	if (trace)    logRASObj.traceMessage("IsMatch: ", "Field Count Not Matched");
                   	numFields.SetMatch(false);
                }  
            } // end of useNumFields

            // Counts unprotected fields the same way as nonOptionalIsMatch, then returns true on
            // the first descriptor that agrees.
            if (sd.useNumInputFields) {
                boolean match2 = false;
                ECLFieldList fields = ps.GetFieldList(16);
                fields.Refresh(319);
                int numInputFields = 0;
                ECLField field = fields.GetFirstField(0);
                int fieldCount = fields.GetFieldCount();
                for (int i = 0; i < fieldCount && field != null; i++) {
                     if (field.IsProtected() == false)
                        numInputFields++;
                    field = fields.GetNextField(field, 0);
                }
                Vector numInputFieldVec = sd.GetSDInputFieldsVec();
                for (int i = 0; i < numInputFieldVec.size(); i++) {
                    ECLSDInputFields numInputFields2 = (ECLSDInputFields)numInputFieldVec.elementAt(i);
                    numInputFields2.SetMatch(true);
                    match2 = false;
                    if (numInputFields2.GetNum() == numInputFields)
                        match2 = true;
            
                    if ((match2 == true) && (numInputFields2.IsInvertMatch() == false)) {
                        return true;
                    } else if ((match2 == false) && (numInputFields2.IsInvertMatch() == true)) {
                        return true;
                    }
                   	if (trace)    logRASObj.traceMessage("IsMatch: ", "Input Field Count Not Matched");
                   	numInputFields2.SetMatch(false);
                }  
            } // end of useNumInputFields

            // Each string is tried in turn; unlike nonOptionalIsMatch a failing string is marked
            // and the next one is tried.
            if (sd.useText) {
                int size = ps.GetSize() + 1;
                Vector textVec = sd.GetSDStrings();
                for (int i=0; i<textVec.size(); i++) {
                    ECLSDString text = (ECLSDString)textVec.elementAt(i);
                    text.SetMatch(true);
                    // Type 1 strings are compared at a fixed position and others are searched for
                    // inside their rectangle.
                    if (text.GetStringType() ==  1) {
                        boolean thisMatch = compareTextAt(ps, text.GetString(), text.GetSRow(), text.GetSCol(), 
                                                               rows, cols, text.IsCaseSense());
                        if ((thisMatch == true) && (text.IsInvertMatch() == false)) {
                            return true;
                        }
                        else if ((thisMatch == false) && (text.IsInvertMatch() == true)) {
                            return true;
                        }
                        if (trace)    logRASObj.traceMessage("IsMatch: ", "String " + text.GetString() + " at position " + text.GetSRow() + ", " + text.GetSCol() + " Not Matched"); 
                        text.SetMatch(false);
                   }
                    else { 
                        boolean thisMatch = compareTextInRect(ps, text.GetString(), text.GetSRow(), text.GetSCol(), 
                                                                   text.GetERow(), text.GetECol(), rows, cols, 
                                                                   text.IsCaseSense(), text.IsWrap());

                        if ((thisMatch == true) && (text.IsInvertMatch() == false)) {
                            return true;
                        }
                        else if ((thisMatch == false) && (text.IsInvertMatch() == true)) {
                            return true;
                        }
                        if (trace)    logRASObj.traceMessage("IsMatch: ", "String " + text.GetString() + " in Rect " + text.GetSRow() + ", " + text.GetSCol() + ", " + text.GetERow() + ", " + text.GetECol() + " Not Matched");
                        text.SetMatch(false);
                    }
                }
            } // end of match text
            
            if (sd.useBlockText) {
                int size = ps.GetSize() + 1;
                int pos = 0;
                Vector blockVec = sd.GetSDBlock();
                
                for (int i=0; i<blockVec.size(); i++) {
                    ECLSDBlock block = (ECLSDBlock)blockVec.elementAt(i);
                    block.SetMatch(true);
                    // A type 1 block passes only when all of its lines match at their rows; the
                    // loop stops at the first line that fails.
                    if (block.GetBlockType() ==  1) {
                        boolean all_true = true;
                        for (int j=0; all_true && j < block.GetStrings().length; j++) {
                            all_true = compareTextAt(ps, block.GetStrings()[j], 
                                                               (block.GetSRow() + j), block.GetSCol(),
                                                               rows, cols, block.IsCaseSense());                
                        } 
                        if ((all_true == true) && (block.IsInvertMatch() == false)) {
                            return true;
                        }
                        else if ((all_true == false) && (block.IsInvertMatch() == true)) {
                            return true;
                        }
                        if (trace)    logRASObj.traceMessage("IsMatch: ", "Block " + block.Format(0, true) + " at position " + block.GetSRow() + ", " + block.GetSCol() + " Not Matched");
                        block.SetMatch(false);
				   }                                      
                    else { 
                        // A block in a rectangle passes when its lines are found aligned anywhere
                        // inside it.
                        boolean thisMatch = compareBlockInRect(ps, block.GetStrings(), block.GetSRow(), block.GetSCol(), 
                                                                    block.GetERow(), block.GetECol(), rows, cols, 
                                                                    block.IsCaseSense());                

                        if ((thisMatch == true) && (block.IsInvertMatch() == false)) {
                            return true;
                        }
                        else if ((thisMatch == false) && (block.IsInvertMatch() == true)) {
                            return true;
                        }

                        if (trace)    logRASObj.traceMessage("IsMatch: ", "Block" + "\n" + block.Format(0, true) + "in Rect " + block.GetSRow() + ", " + block.GetSCol() + ", " + block.GetERow() + ", " + block.GetECol() + " Not Matched");
                        block.SetMatch(false);
                    }
                }
            } // end of block Text
            
            if (sd.useAttrib) {
                boolean match2 = false;
                Vector attribVec = sd.GetSDAttribs();
                for (int i=0; i<attribVec.size(); i++) {
                    ECLSDAttrib attrib = (ECLSDAttrib)attribVec.elementAt(i);
                    attrib.SetMatch(true);
                    // check for out of bounds
                    if (outOfBounds(rows, cols, attrib.GetRow(), attrib.GetCol())) {
                        // An out-of-bounds attribute is marked failed and the loop continues with
                        // the next attribute instead of returning.
                        if (trace)    logRASObj.traceMessage("IsMatch: ", "Match Attribute: " + attrib.GetAttrib() + " at " + attrib.GetRow() + ", " + attrib.GetCol() + " Out of bounds");
                        attrib.SetMatch(false);
                    }
                    else {
                        char [] ch = new char[1];
                        ps.GetScreen(ch, 1, attrib.GetRow(), attrib.GetCol(), 1, attrib.GetPlane());
                        char attr = ch[0];
                        match2 = false;
                        if (attr == attrib.GetAttrib())
                            match2 = true;
            
                        if ((match2 == true) && (attrib.IsInvertMatch() == false)) {
                            return true;
                        }
                        else if ((match2 == false) && (attrib.IsInvertMatch() == true)) {
                            return true;
                        }
                        if (trace)    logRASObj.traceMessage("IsMatch: ", "Match Attribute: " + attrib.GetAttrib() + " at " + attrib.GetRow() + ", " + attrib.GetCol() + " Not Matched");
                        attrib.SetMatch(false);
                    }
                }
            } // end of Attrib
             
            if (sd.useChecksum) {
                boolean match2 = false;
                Vector checksumVec = sd.GetSDChecksums();
		if (checksumVec != null) {
                ECLFieldList fl = ps.GetFieldList(319);
                fl.Refresh(319);
                int checksum = ECLSDChecksum.CalculateChecksum(fl, ps.GetSize());
                for (int i=0; i<checksumVec.size(); i++) {
                    ECLSDChecksum sdChecksum = (ECLSDChecksum)checksumVec.elementAt(i);
                    sdChecksum.SetMatch(true);
                    match2 = false;
                    if (sdChecksum.GetValue() == checksum)
                        match2 = true;
                    if ((match2 == true) && (sdChecksum.IsInvertMatch() == false)) {
                        return true;
                    } else if ((match2 == false) && (sdChecksum.IsInvertMatch() == true)) {
                        return true;
                    }
                    if (trace)    logRASObj.traceMessage("IsMatch: ", "Checksum Not Matched");
                    sdChecksum.SetMatch(false);
                }
		}
            } // end of Checksum
        }
        
        // With no listener thisMatch stays false, so a custom descriptor without a listener passes
        // only when inverted.
        if (sd.useCustom) {
            Vector customVec = sd.GetSDCustom();                
            for (int i=0; i<customVec.size(); i++) {
                ECLSDCustom custom = (ECLSDCustom)customVec.elementAt(i);
                ECLCustomRecoEvent evt = new ECLCustomRecoEvent(custom.GetID(), ps, sd);
                custom.SetMatch(true);
                boolean thisMatch = false;
                ECLCustomRecoListener customReco = custom.GetListener();
                if (customReco != null) 
                    thisMatch = customReco.DoReco(evt); 
                if ((thisMatch == true) && (custom.IsInvertMatch() == false)) {   
                    return true;
                } else if ((thisMatch == false) && (custom.IsInvertMatch() == true)) {
                    return true;
                }
                if (trace)    logRASObj.traceMessage("IsMatch: ", "Custom, " + customReco + ", " +  custom.GetID() + " Not Matched");
                custom.SetMatch(false);
            }
        } // end of Custom
         
        // Each condition is evaluated in turn and the first that passes after inversion returns
        // true.
        if (sd.useCondition) {
            Vector conVec = sd.GetSDConditions();
            for (int i=0; i<conVec.size(); i++) {
                ECLSDCondition condition = (ECLSDCondition)conVec.elementAt(i);
                condition.SetMatch(true);
                match = true;
                boolean thisMatch = condition.Evaluate();
                if ((thisMatch == true) && (condition.IsInvertMatch() == false)) {
                    return true;
                }
                else if ((thisMatch == false) && (condition.IsInvertMatch() == true)) {
                    return true;
                }
                if (trace)    logRASObj.traceMessage("IsMatch: ", "Condition Not Matched");
                condition.SetMatch(false);
            }
        }
        
        // For sessions where getTNEnhanced is false the OIA descriptor is the last chance to pass.
        if (!psSession.getTNEnhanced()) {
            ECLSDOIA sdoia = sd.GetSDOIA();
            if (null != sdoia) {
                sdoia.SetMatch(true);
                ECLOIA oia = psSession.GetOIA();
                if ((oia.InputInhibited() == 0) && !sdoia.IsInvertMatch())
                    return true;
                if ((oia.InputInhibited() != 0) && sdoia.IsInvertMatch())
                    return true;
				if (trace)    logRASObj.traceMessage("IsMatch", "OIA Descriptor Not Matched");
				sdoia.SetMatch(false);
            } // end of sdoia != null
        } // end of checking A devices
        
        if(trace)    logRASObj.traceExit("ECLScreenReco", "IsMatch", " Matched Successfully");
        // Reaching here means no descriptor passed, so the description is marked unmatched.
        sd.SetMatch(false);
        return false;

    }  // end of optionalIsMatch

    
    protected static boolean compareTextAt(ECLPS ps, String str, int row, int col, boolean midCheck) {
        int pos = 0;
        // Uses the presentation space's own size as the bounds.
        return compareTextAt(ps, str, row, col, ps.GetSizeRows(), ps.GetSizeCols(), midCheck);
    }
    
    protected static boolean compareTextAt(ECLPS ps, String str, int row, int col, int rows, int cols, boolean midCheck) {
       boolean match = false;
       // A negative row or column counts from the end. Example: 24 rows and row -1 gives 24, row
       // -2 gives 23.
       if (row < 0)
            row = rows + row + 1;
        if (col < 0)
            col = cols + col + 1;
        // A position outside the screen gives false without reading anything.
        if (outOfBounds(rows, cols, row, col)) {
            match = false;
        }
        else {
		    // The number of screen characters to read starts as the length of the search string.
		    int lenToRead = str.length();

		    // only the length of the shaped string is used here
		    if (ps.GetPSBIDIServices() != null) {
				// With BIDI services the shaped form's length decides how much is read, since
				// shaping can change the length.
				lenToRead =  shapeBIDIString(ps, str).length();
		    }

            // Linear screen position from a 1-based row and column. Example: row 2, column 5 on an
            // 80-column screen gives 85.
            int pos = ((row - 1) * cols) + col;

			int lenDBCSReturn = 0;

            // In DBCS sessions each DBCS character in the search string adds one more position to
            // the read.
            if (ps.DBCSsession) {
				for (int i=0; i< lenToRead; i++)
				{
					if (CodePage.IsDBCSChar(str.charAt(i)))
							lenDBCSReturn++;
				}
            }   // end of dbcs

            // Example: a 2-character string with one DBCS character reads 3 positions.
            int actualLen = lenToRead + lenDBCSReturn;

			// The buffer is one longer than the read length, matching the length given to
			// GetString.
			char [] cValue = new char [actualLen+1];
			try	{
					// A read failure makes the comparison false instead of throwing.
					ps.GetString(cValue, actualLen + 1, pos, actualLen);
			} catch	(ECLErr e2)	{
					return false;
			}

			// Only lenToRead characters are kept, so the extra DBCS positions read above are
			// dropped from the comparison.
			String workStr= new String(cValue, 0, lenToRead );

            // Without any BIDI services, midCheck other than true lowercases both sides for a
            // case-insensitive compare; BIDI sessions always compare with case.
            if (ps.GetPSBIDIServices() == null && ps.GetPSVTBIDIServices() == null) {
			// BIDI sessions compare case sensitive

				if (midCheck != true) {
					workStr = workStr.toLowerCase();
					str = str.toLowerCase();	 
				}
			}			

            // With BIDI services the search string is shaped, and in Arabic code pages the screen
            // text is shaped too.
            if (ps.GetPSBIDIServices() != null) {          
				str = shapeBIDIString(ps, str);	       		// BIDI project
				if (ps.getCodePage().IsArabic() )
				{
					workStr =  shapePSString(ps, workStr);
				}  // BIDI project
			}

			// With VT BIDI services, Arabic code pages convert the screen text with ConvertFEto06;
			// other code pages shape the search string when the display type is VISUAL_DISP.
			if (ps.GetPSVTBIDIServices() != null) {      
				HODbidiOrder order = new HODbidiOrder();
				if (ps.getCodePage().IsArabic()) {  
	                if (getMacID() != -1) {
	                                 ECLSession.macroTracer.macroTracerMessage(1,getMacID(), new Date().toString() ," ECLScreenReco.compareTextAt",  "compareTextAt: Input=", str);
					ECLSession.macroTracer.macroTracerMessage(1,getMacID(),new Date().toString() ," ECLScreenReco.compareTextAt",  "compareTextAt: workStr=", workStr);
					}
				
					if (getTraceLevel().intValue() >= 2)
					{

							logRASObj.traceMessage( new StringBuffer().append("ECLScreenReco.compareTextAt : Arabic String WorkStr before processing is  :").append(workStr).toString());
							logRASObj.traceMessage( new StringBuffer().append("ECLScreenReco.compareTextAt : Arabic String str before processing is  :").append(str).toString());
					}

					// The conversion works on a char array in place, so the string is rebuilt from
					// it afterwards.
					char [] charString = workStr.toCharArray(); 
					order.ConvertFEto06(charString);
					workStr = new String (charString);

		            if (getMacID() !=-1) {
                                                ECLSession.macroTracer.macroTracerMessage(1,getMacID(), new Date().toString() ," ECLScreenReco.compareTextAt",  "compareTextAt: output from Arabic processing=", workStr);
               						}
			 		if (getTraceLevel().intValue() >= 2)
					{
							logRASObj.traceMessage( new StringBuffer().append("ECLScreenReco.compareTextAt : Arabic String after processing is  :").append(workStr).toString());

					}
				}
				else {	// non-arabic
					// Non-Arabic VT sessions reshape only the search string, and only for that
					// display type.
					if ((ps.GetPSVTBIDIServices().GetTextTypeDisp()) == "VISUAL_DISP")
					{
						str = shapeVTBIDIString(ps, str);
					}
				}
			}      // BIDI Project
           
			// In DBCS sessions both sides have double-width spaces and shift-out/shift-in
			// characters turned into blanks.
			if (ps.DBCSsession) {
				 workStr = massageString(workStr);
				 str = massageString(str);
            }

			// Whole-string equality, so the screen text must match the search string exactly over
			// its length.
			if (workStr.equals(str))
					match = true;
           
        }
        return match;
    }
    

    protected static boolean compareTextInRect(ECLPS ps, String str, int r1, int c1, int r2, int c2, boolean midCheck) {
        int rows = 0;
        int cols = 0;
        rows = ps.GetSizeRows();
        cols = ps.GetSizeCols();

        // Uses the presentation space's own size as the bounds.
        return compareTextInRect(ps, str, r1, c1, r2, c2, rows, cols, midCheck);
    }
    
    protected static boolean compareTextInRect(ECLPS ps, String str, int r1, int c1, int r2, int c2, int rows, int cols, boolean midCheck) {
        // Without a wrap argument each row is searched on its own.
        return compareTextInRect(ps, str, r1, c1, r2, c2, rows, cols, midCheck, false);
    }  
    
    protected static boolean compareTextInRect(ECLPS ps, String str, int r1, int c1, int r2, int c2, int rows, int cols, boolean midCheck, boolean wrap) {
        boolean match = false;

		// Zip-print mode in a BIDI session uses its own comparison and skips everything below.
		if(ZipPrint) {
			if (ps.getCodePage().IsBIDIsession()) {

				return compareTextInRectBIDIZipPrint(ps, str, r1, c1, r2, c2, rows, cols, midCheck, wrap);
			}
		}

        //Calculates the height and width of the passed Rectangle and creates a matching string  
        if (r1 < 0)
            r1 = rows + r1;
        // Negative values count from the end, but the start corner and end corner differ by one.
        // Example: 24 rows and -1 gives r1 23 but r2 24.
        if (c1 < 0)
            c1 = cols + c1;
        if (r2 < 0)
            r2 = rows + r2 + 1;
        if (c2 < 0)
            c2 = cols + c2 + 1;
        // Both corners must lie inside the screen, otherwise the result is false.
        if (!outOfBounds(rows, cols, r1, c1) && !outOfBounds(rows, cols, r2, c2)) {
            int height = r2 - r1 + 1;
            int width = c2 - c1 + 1;
            
            // The search string is prepared once here; each screen row is prepared inside the
            // loop.
            if (midCheck != true && ps.GetPSBIDIServices() == null && ps.GetPSVTBIDIServices() == null) {
		              str = str.toLowerCase();
		    }
            if (ps.DBCSsession) 
            	str = massageString(str);

            // BIDI shaping of the search string comes after lowercasing and DBCS cleanup.
            if (ps.GetPSBIDIServices() != null) {         
			    str = shapeBIDIString(ps, str);
            }

            // Only non-Arabic VT sessions with a VISUAL_DISP display reshape the search string.
            if (ps.GetPSVTBIDIServices() != null) {      
				new HODbidiOrder();
				if (!ps.getCodePage().IsArabic()) {
					if ((ps.GetPSVTBIDIServices().GetTextTypeDisp()) == "VISUAL_DISP")
					{
				        	str = shapeVTBIDIString(ps, str);
					}
				}
			}      // BIDI Project
            
			// Linear position of the top-left corner, computed as in compareTextAt.
			int pos = ((r1 - 1) * cols) + c1;

			int lenToRead = width;
			int lenDBCSReturn = 0;
			char [] cValue = null ;
			String workStr = "";
			String accumStr = "";
		    int k = - 1;

            // One read of width characters per rectangle row, moving down by cols each time.
            for (int i=0; i < height; i++) {

			  	cValue = new char [lenToRead+1];

				// A failed read stops the row loop; rows read before still count when wrapping.
				try	{
						ps.GetString(cValue, lenToRead + 1, pos, width);	
						
				} catch	(ECLErr e2)	{
						break;
				}
				lenDBCSReturn = 0;
			
	            // The DBCS count runs over the whole buffer, including its extra slot.
	            if (ps.DBCSsession) {

					for (int j=0; j < cValue.length; j++)
					{
						if (CodePage.IsDBCSChar(cValue[j]))
								lenDBCSReturn++;
					}
	            }

				// Each DBCS character shortens the kept text by one. Example: width 10 with 2 DBCS
				// characters keeps 8.
				int ap = lenToRead-lenDBCSReturn;

				workStr = new String (cValue, 0, ap);

			 
				// Rows are lowercased under the same rule as the search string so both sides fold
				// case together.
				if (midCheck != true && ps.GetPSBIDIServices() == null && ps.GetPSVTBIDIServices() == null) {
					workStr = workStr.toLowerCase();
				}

	            if (ps.DBCSsession) 
            		workStr = massageString(workStr);
			    
			    if (ps.GetPSBIDIServices() != null ) {
					if (ps.getCodePage().IsArabic() )
					{
						workStr =  shapePSString(ps, workStr);
					}  
				}			

				if (ps.GetPSVTBIDIServices() != null) {   
					HODbidiOrder order1 = new HODbidiOrder();
					if (ps.getCodePage().IsArabic()) {  

		   		    	char [] strIn = workStr.toCharArray(); 
						order1.ConvertFEto06(strIn);
						workStr = new String (strIn);

					}
				}	 // BIDI Project
				 
                // With wrap the rows are joined so the text can run across a row end; without it
                // any single row containing the text returns true at once.
                if (wrap == true) {
                    accumStr =  accumStr + workStr;   
                }
				else {
					if ((workStr.indexOf(str)) != -1)  {
							return true;
				    }

				}
            
				// Moves to the same column on the next row.
				pos = pos + cols;
            }
        
			// With wrap the joined text of all rows read is searched once at the end.
			if ((wrap) && (accumStr.indexOf(str) != -1))   
					match = true;
			
       }
     return match;
    }
    
		/**
		 * Writes the static flag, so the setting applies to every instance.
		 */
		public void SetZipPrint(boolean value)
		{
			this.ZipPrint = value;
		}

		public boolean GetZipPrint()
		{
			return this.ZipPrint;
		}

        protected static boolean compareTextInRectBIDIZipPrint(ECLPS ps, String str, int r1, int c1, int r2, int c2, int rows, int cols, boolean midCheck, boolean wrap) {
		
			// Negative corners are mapped the same way as in compareTextInRect.
			if (r1 < 0)
            	r1 = rows + r1;
				if (c1 < 0)
					c1 = cols + c1;
				if (r2 < 0)
					r2 = rows + r2 + 1;
				if (c2 < 0)
					c2 = cols + c2 + 1;
				// Out-of-range corners fall through to the final false.
				if (!outOfBounds(rows, cols, r1, c1) && !outOfBounds(rows, cols, r2, c2)) {

			boolean match = false;
			int h = r2 - r1 + 1;
			int w = c2 - c1 + 1;
			char[] cValue = null;

			// The comparison below uses this session's BIDI services for direction and conversion.
			ECLPSBIDIServices bidi = ps.GetPSBIDIServices();
					
			// The read length runs from the start corner to the end corner using cols: for h=2,
			// w=10 on 80 columns it is 80*1+10 = 90 chars.
			int lenToRead = cols*(h-1) + w ;
            cValue = new char[lenToRead];
            try {
                // One read from the start corner covering all the rows between, including the
                // columns outside the rectangle.
                ps.GetString(cValue,lenToRead,r1,c1,lenToRead);
            }
            catch(Exception e2){ 	
                    System.out.println("cannot get PS");
                    e2.printStackTrace();
                    // A failed read prints the error and gives false.
                    return false;
            }

			String screenString = new String(cValue);

			// On right-to-left screens five tokens in the search string are each replaced by the
			// single character given beside them.
			if (bidi.isRTLScreen())
			{

				str = ECLScreenReco.replaceToken(str,";pma&","&");
				str = ECLScreenReco.replaceToken(str,";tl&","<");
				str = ECLScreenReco.replaceToken(str,";tg&",">");
				str = ECLScreenReco.replaceToken(str,";touq&","\"");
				str = ECLScreenReco.replaceToken(str,";sopa\\&","'");

			}

	         // The search string is converted to visual order, with the last flag depending on
	         // whether the screen is right to left.
	         str = bidi.ConvertLogicalToVisual(str, true, ( bidi.isRTLScreen()) ? false : true );  

			// Lam-alef expansion and Arabic data handling run on the search string before the
			// screen text gets the same steps.
			str = bidi.ExpandLamAlef(str,str.length(),true, true);
			str = bidi.handleArabicData(str);
		    int navint = 0;
			int pInt;

			// drop the no-break space between alef and lam
			while ((pInt = str.indexOf("ا\u00A0ل")) >= 0) {
				// Keeps text up to and including pInt and resumes at pInt+2, so only the middle
				// character goes; the loop repeats until no such sequence remains.
				str = new StringBuffer()
                   .append(str.substring(0, pInt+1))
                   .append(str.substring(pInt+2))
                   .toString();
			}

			// Same removal for the sequence in the other letter order.
			while ((pInt = str.indexOf("ل\u00A0ا")) >= 0) {
				str = new StringBuffer()
                   .append(str.substring(0, pInt+1))
                   .append(str.substring(pInt+2))
                   .toString();
			}

			// The screen text goes to logical order and back to visual so that it ends in the same
			// form as the search string.
			screenString = bidi.ConvertLogicalToVisual(bidi.ConvertVisualToLogical(screenString, bidi.isRTLScreen() ? false : true, true),true, (bidi.isRTLScreen()) ? false : true ); 

			screenString = bidi.ExpandLamAlef(screenString,screenString.length(),true, true);
			screenString = bidi.handleArabicData(screenString);

			           	
			// Both sides get the same replacement, so the two-letter sequence compares equal
			// whichever order it is stored in.
			str = ECLScreenReco.replaceToken(str, "ال", "لا");
			screenString = ECLScreenReco.replaceToken(screenString, "ال", "لا");

			// A substring search over the whole read span, so a match may lie partly outside the
			// rectangle's columns.
			if (screenString.indexOf(str) > -1)
				match = true;
	
			return match;
		}
		// Reached only when a corner is out of bounds.
		return false;
        }

    /**
     * Each DBCS character is written twice, and the double-width space becomes two single spaces.
     * Example: one plain character followed by one DBCS character gives three characters.
     */
    private static String singleDBCS2double(String str, boolean unicodeEnabled) {
        StringBuffer buf = new StringBuffer();
        for (int i = 0; i < str.length(); i++)
            if (CodePage.IsDBCSChar(str.charAt(i))) {
                // Change double width space to two single spaces
                if (str.charAt(i) == 0x3000) {
                    buf.append((char)0x20);
                    buf.append((char)0x20);
                } else {
                    // Double single width characters
                    buf.append(str.charAt(i));
                    buf.append(str.charAt(i));
                }
            } else {
                buf.append(str.charAt(i));
            }
        return new String(buf);
    }  // end of singleDBCS2double
    
    /**
     * Cuts one substring per rectangle row from the whole screen string, using 1-based rows and
     * columns.
     */
    private static String[] getRectStrfromPS(ECLPS mps, int r1, int c1, int r2, int c2, int rows, int cols) {
        String str = new String(mps.getString());
        int h = r2 - r1 + 1;
        int w = c2 - c1 + 1;
        
        String [] Pstr = new String[h];
        for (int j=0; j< h; j++) {
            // Example: r1 2, c1 5, width 10 on 80 columns cuts indexes 84 to 94, which is 10
            // characters.
            Pstr[j] = str.substring( (r1+j-1)*cols + c1 - 1,
                (r1+j-1)*cols +c1 + w -1);

        }
        return Pstr;
    }


    
    /**
     * Uses the presentation space's own size as the bounds.
     */
    protected static boolean compareBlockInRect(ECLPS ps, String[] str, int r1, int c1, int r2, int c2, boolean midCheck) {
        return compareBlockInRect(ps, str, r1, c1, r2, c2, ps.GetSizeRows(), ps.GetSizeCols(), midCheck);
    }
    
    /**
     * Finds the block lines on consecutive screen rows, each line starting at the same column,
     * anywhere in the rectangle.
     */
    protected static boolean compareBlockInRect(ECLPS ps, String[] str, int r1, int c1, int r2, int c2, int rows, int cols, boolean midCheck) {
        boolean match = false;
        String workStr = "";
        String accumStr = "";
        int k = - 1;
        
        // Negative corners are mapped the same way as in compareTextInRect.
        if (r1 < 0)
            r1 = rows + r1;
        if (c1 < 0)
            c1 = cols + c1;
        if (r2 < 0)
            r2 = rows + r2 + 1;
        if (c2 < 0)
            c2 = cols + c2 + 1;
        if (!outOfBounds(rows, cols, r1, c1) && !outOfBounds(rows, cols, r2, c2)) {
            int h = r2 - r1 + 1;
            int w = c2 - c1 + 1;

            // The caller's array is rewritten in place here and in the shaping steps below.
            if (midCheck != true && ps.GetPSBIDIServices() == null && ps.GetPSVTBIDIServices() == null)   {
                for(int j=0; j< str.length; j++) {
                    str[j] = str[j].toLowerCase();
                 }
            }   
            // Shift-out/shift-in characters in the block lines become blanks, keeping their
            // length.
            if (ps.DBCSsession)    
                for(int j=0; j< str.length; j++) 
                    str[j] = removeSOSI(str[j]);
            
            // The screen rows of the rectangle, one string per row.
            String[] spStr = getRectStrfromPS(ps, r1, c1, r2, c2, rows, cols);

            // Screen rows fold case under the same rule as the block lines.
            if (midCheck != true && ps.GetPSBIDIServices() == null && ps.GetPSVTBIDIServices() == null)   {
                for(int j=0; j< spStr.length; j++) {
                    spStr[j] = spStr[j].toLowerCase();
                 }
            }   
			// With BIDI services Arabic screen rows are shaped, and every block line is shaped.
			if (ps.GetPSBIDIServices() != null ) {  
				for (int i= 0; i < spStr.length ; i++) {
					if (ps.getCodePage().IsArabic() )
					{
						spStr[i] =  ECLScreenReco.shapePSString(ps, spStr[i]);
					}
				}

			
			     for(int j=0; j< str.length; j++) 
			  		str[j] = shapeBIDIString(ps, str[j]);
			
				} //BIDI project


	    	// VT sessions convert Arabic screen rows with ConvertFEto06 and reshape block lines
	    	// for non-Arabic VISUAL_DISP displays.
	    	if (ps.GetPSVTBIDIServices() != null ) {  // BIDI project
					HODbidiOrder order = new HODbidiOrder();
				
					if (ps.getCodePage().IsArabic())
					{
					
						for (int i= 0; i < spStr.length ; i++) {

		 	            if (getMacID() != -1) {
                       		ECLSession.macroTracer.macroTracerMessage(1,getMacID(), new Date().toString() , " ECLScreenReco.compareBlockInRect",  "compareBlockInRect: Input=", spStr[i]);

					    }
					if (getTraceLevel().intValue() >= 2)
					{

							logRASObj.traceMessage( new StringBuffer().append("ECLScreenReco.compareBlockInRect : Arabic String before processing is  :").append(spStr[i]).toString());


					}

  	   				  	char [] spStrChar = spStr[i].toCharArray(); 
						order.ConvertFEto06(spStrChar);
						spStr[i] = new String (spStrChar);

                         if (getMacID() !=-1) {	
                                  ECLSession.macroTracer.macroTracerMessage(1,getMacID(), new Date().toString() ,                                                       " ECLScreenReco.compareBlockInRect",  "compareBlockInRect: Outputput=", spStr[i]);
				         }

					if (getTraceLevel().intValue() >= 2)
					{

							logRASObj.traceMessage( new StringBuffer().append("ECLScreenReco.compareBlockInRect : Arabic String After processing is  :").append(spStr[i]).toString());


					}

			 
						}
					}
					else {  // non-arabic

						if ((ps.GetPSVTBIDIServices().GetTextTypeDisp()) == "VISUAL_DISP")
						{
							 for(int j=0; j< str.length; j++) 
				   				str[j] = shapeVTBIDIString(ps, str[j]);
						}
					}
				} // BIDI Project
               
          
			
			// Block lines are widened so each DBCS character takes two positions.
			if (ps.DBCSsession)     {
                boolean unicodEnabled = ps.GetParent().GetUnicodeDataStreamEnabled();
                for(int j=0; j< str.length; j++) 
                    str[j] = singleDBCS2double(str[j], unicodEnabled);
       
            }
           int i = 0;
           // Only rows where the whole block still fits below are tried as the first row.
           while (i <= (spStr.length- str.length)) {
                    if (ps.DBCSsession)
                    	spStr[i] = massageString(spStr[i]);
                    // The first line may occur anywhere in the row; the column of that occurrence
                    // is where the other lines must start.
                    if ((spStr[i].indexOf(str[0])) != -1)  {                           

                        int skip = 0;
                        // Each occurrence of the first line is tried in turn until one lines up
                        // with all the others.
                        while ((spStr[i].indexOf(str[0])) != -1)  {
                          int find = 1;
                          match = true;

						  // firstIndex counts within the shortened row, and skip adds back the
						  // characters already cut off.
						  int firstIndex = spStr[i].indexOf(str[0]);
						  int s0length = str[0].length();

                          // the following lines must start at the same column
                          while (find < str.length && match) {
                                // The follower row is copied and cleaned, so the stored row is
                                // left whole for its own turn as a first row.
                                workStr = new String(spStr[i+find]);
                                if (ps.DBCSsession)   
                                	workStr = massageString(workStr);

                                // The following line must start exactly at the same column.
                                // Example: block AB over CD, rows xABxAB and yyyyCD: the first try
                                // at column 1 fails, the row is cut to BxAB with skip 2, AB is
                                // found at 2, and CD starts at 2+2=4 in the next row, so true is
                                // returned.
                                accumStr = new String(workStr.substring(firstIndex + skip, workStr.length()));
                                if ((accumStr.indexOf(str[find])) == 0)
                                    find++;
                                else 
                                    match = false;
                            }  // end of while
                            // All lines found in place ends the search with true.
                            if (find == str.length)
                                return match;
                            // Drops everything up to and including the first character of this
                            // occurrence, so the next indexOf finds a later one.
                            spStr[i] = spStr[i].substring(firstIndex + 1, spStr[i].length());
                            skip = skip + firstIndex + 1;
                         } // outer while
                        
                     }  // end of if
                     i++;
            }
            // Reaching here means no alignment held, so match is false.
            return match;

        }
        // Reached only when a corner is out of bounds.
        return false;
    }
    
	
         /**
          * Replaces double-width spaces and shift-out/shift-in with blanks, keeping the length so
          * positions still line up.
          */
         static String massageString (String mstr) {
         StringBuffer buf = new StringBuffer();
	         // replace double width spaces and shift-out/shift-in with blanks
         int len = mstr.length();
         for (int i = 0; i < len; i++) {
             if ((mstr.charAt(i) ==  0x3000) || (mstr.charAt(i) ==  0x0e) || (mstr.charAt(i) ==  0x0f)) { 
                 buf.append(' ');
             }
             else 
                 buf.append(mstr.charAt(i));
         }
         return (new String(buf)); 
     }

     /**
      * Blanks only shift-out/shift-in, leaving double-width spaces as they are.
      */
     static String removeSOSI (String mstr) {
         StringBuffer buf = new StringBuffer();
         int len = mstr.length(); // replace shift-out/shift-in with blanks
         for (int i = 0; i < len; i++) {
             if ((mstr.charAt(i) ==  0x0e) || (mstr.charAt(i) ==  0x0f)) 
                 buf.append(' ');
             else
                 buf.append(mstr.charAt(i));
         }
         return (new String(buf)); 
     }

     private static boolean checkOIA(ECLOIA oia) {
        boolean match = false;
        if (oia.InputInhibited() == 0)
            match = true;        
        return match;
     }
     
     /**
      * Negative values are counted from the end by adding rows or cols. Example: 24 rows gives -1
      * as 23 and -30 as -6, which is out of bounds; 25 is out, 0 and 24 are in.
      */
     protected static boolean outOfBounds(int rows, int cols, int r, int c) {
        if (r < 0)
            r = r + rows;
        if (c < 0)
            c = c + cols;
        if ((r > rows) || (r < 0)) {
            return true;
        }
        if ((c > cols) || (c < 0)) {
            return true;
        }
        return false;
    }  // end of outOfBounds  

    /**
     * Tries the given descriptions in order against one presentation space and dispatches the
     * first active one that matches.
     */
    protected void compareScreens(ECLPS ps, Vector comparisonVector) {

        if(id!=-1)
        {
         ECLSession.macroTracer.macroTracerMessage(2,id, new Date().toString() ," ECLScreenReco.compareScreens",    " Comparing Screen");
        }


        for (int i = 0; i<comparisonVector.size(); i++) {
            SDtoNotify sdNotify = (SDtoNotify)comparisonVector.elementAt(i);
            sdNotify.sd.SetMatch(false);
            // During a DoReco run the description's handler for this space is cleared before
            // matching.
            if (doreco == true)
				sdNotify.clearRecoHandler(ps);
            try {
                // Uses the stored oHostid and tracer id.
                boolean matched =  IsMatch(oHostid, ps, sdNotify.sd, id);
                if(macroMode == false)
                 this.fireRecoDebug(ps, (ECLScreenDesc)sdNotify.sd.clone(), matched);

                // An inactive description that matches is still reported to debug listeners but is
                // not dispatched.
                if (matched && sdNotify.sd.active) {

                    if(id !=-1) {
					ECLSession.macroTracer.macroTracerMessage(1,id,new Date().toString() ," ECLScreenReco.compareScreens",  "HOD_MACRO_TRACER_SCREENS_MATCH", new Object[] {sdNotify.sd.GetName(),sdNotify.sd.toString()   });
					}
                    sdNotify.dispatchEvent(ps);
                    screenAlreadyRecoed = true;
                    // The first dispatch ends the pass and sets screenAlreadyRecoed, so no later
                    // description in the list is tried.
                    return;  // User MUST register again to recognize the same screen again
                }
            }
            catch (ECLErr e) {
                // A failing description is logged and skipped, and the next one is tried.
                if(this.trace)   logRASObj.logException("ECLScreenReco", e);

                if(id !=-1) {
			    	ECLSession.macroTracer.macroTracerMessage(2,id, new Date().toString()  ," ECLScreenReco.compareScreens",     " Not Matched");
		   		}

            }
        }
    }  // end of compareScreens 

    /**
     * Tests each description across all active presentation spaces, requiring as many matching
     * spaces as getMultiHostidNum reports for oHostid.
     */
    protected void compareScreens(Vector comparisonVector) {
        if(id!=-1)
        {
         ECLSession.macroTracer.macroTracerMessage(2,id, new Date().toString() ," ECLScreenReco.compareScreens",    " Comparing Screen");
        }

        for (int i = 0; i<comparisonVector.size(); i++) {
            SDtoNotify sdNotify = (SDtoNotify)comparisonVector.elementAt(i);
            sdNotify.sd.SetMatch(false);
            try {
                int matchCount = 0;
                // Example: numHostids 1 and screens A and B; if A matches the count reaches 1 and
                // the event is dispatched for A at once.
                int numHostids = sdNotify.sd.getMultiHostidNum(oHostid);
                ECLPS ps=null;
                boolean matched = false;
                Enumeration e = activeScreens.elements();

                while (e.hasMoreElements()) {
                    ps = (ECLPS)e.nextElement();
					// During a DoReco run each space's handler is cleared before that space is
					// tested.
					if (doreco == true)
                    	sdNotify.clearRecoHandler(ps);

                	matched = IsMatch(oHostid, ps, sdNotify.sd, id);
                	if (matched)
                		matchCount++;

                    // When the count reaches numHostids, the current space must itself have
                    // matched to be dispatched.
                    if (matchCount == numHostids) {
                        if(macroMode == false)
                        	this.fireRecoDebug(ps, (ECLScreenDesc)sdNotify.sd.clone(), true);

                        if (matched && sdNotify.sd.active) {
                            if(id !=-1) {
                                ECLSession.macroTracer.macroTracerMessage(1,id, new Date().toString() ," ECLScreenReco.RegisterScreen",  "HOD_MACRO_TRACER_RECOGNIZED_SCREEN", new Object[] { sdNotify.sd.GetName() });
                            }
                            sdNotify.dispatchEvent(ps);
                            screenAlreadyRecoed = true;
                            return;  // User MUST register again to recognize the same screen again
                        }
                    }
                }
                // The failure debug event names the last space visited, or null when there are
                // none.
                if (matchCount != numHostids) { 
                   	if (macroMode == false)
                    	this.fireRecoDebug(ps, (ECLScreenDesc)sdNotify.sd.clone(), false);
                }
            }
            catch (ECLErr e) {
                if(this.trace)   logRASObj.logException("ECLScreenReco", e);

                if(id !=-1) {
				    ECLSession.macroTracer.macroTracerMessage(2,id, new Date().toString() , " ECLScreenReco.compareScreens",   " Not Matched");
				}

            }
        }
    }  // end of compareScreens



	
   /**
     * get non-transient screen descriptions.
     * 
     * @param vSDtoNotify SDtoNotify vector.
     * @return non-transient SDtoNotify vector
     */
   protected Vector getNonTransientSD(Vector vSDtoNotify) {
		// Keeps registration order, so compareScreens still tries earlier registrations first.
		Vector vNew = new Vector(0);
        
		for (int i=0; i<vSDtoNotify.size(); i++)
		{
		    SDtoNotify sdnEntry = (SDtoNotify)vSDtoNotify.elementAt(i);
			if ( sdnEntry.sd.IsTransient() == false)
				vNew.addElement(sdnEntry);
		}
		return vNew;	
	}


   /**
     * get transient screen descriptions.
     * 
     * @param vSDtoNotify SDtoNotify vector.
     * @return transient SDtoNotify vector
     */
   protected Vector getTransientSD(Vector vSDtoNotify) {
		// Also keeps registration order.
		Vector vNew = new Vector(0);
        
		for (int i=0; i<vSDtoNotify.size(); i++)
		{
		    SDtoNotify sdnEntry = (SDtoNotify)vSDtoNotify.elementAt(i);
			if ( sdnEntry.sd.IsTransient() == true)
				vNew.addElement(sdnEntry);
		}
		return vNew;	
	}



    
    /**
     * Returns without locking when a screen is already recognized, so each event after a match
     * costs little.
     */
    protected void analyzeEvent(ECLPS ps) {
	// skip if a screen has already been recognized
		if (screenAlreadyRecoed == true)
			return; 

        if(trace)    logRASObj.traceEntry(this.className, "analyzeEvent", ps);
        // Events from a space not added through AddPS are ignored.
        if (activeScreens.contains(ps)) {
            synchronized (this) {
                // try non transients first
				if(id !=-1) {
				   ECLSession.macroTracer.macroTracerMessage(2,id, new Date().toString() ," ECLScreenReco.analyzeEvent"," ECLScreenReco.analyseEvent calling Comparing Screens ");
				}

                // Non-transient descriptions are tried first; transient ones only when none of
                // those matched.
                compareScreens (ps, getNonTransientSD(vectorSDtoNotify));

                if (screenAlreadyRecoed == false)
					compareScreens (ps, getTransientSD(vectorSDtoNotify));


            }
        }
         if(trace)   logRASObj.traceExit(this.className, "analyzeEvent", "");

    }  // end of analyzeEvent

	 /**
	  * Checks every active space instead of one; used by the DoReco thread.
	  */
	 protected void analyzeEvent() {
		// skip if a screen has already been recognized
		if (screenAlreadyRecoed == true)
			return; 

        if(trace)    logRASObj.traceEntry(this.className, "analyzeEvent", "");
            synchronized (this) {

			//try non-transient screen ...
				if(id !=-1) {
			       ECLSession.macroTracer.macroTracerMessage(2,id, new Date().toString() ,                               								" ECLScreenReco.analyzeEvent"," ECLScreenReco.analyseEvent calling Comparing Screens ");
				}

                // A match here sets screenAlreadyRecoed, which keeps the transient pass from
                // running.
                compareScreens (getNonTransientSD(vectorSDtoNotify));
                

				if (screenAlreadyRecoed == false)
					compareScreens (getTransientSD(vectorSDtoNotify));
            }
         if(trace)   logRASObj.traceExit(this.className, "analyzeEvent", "");

   }  // end of analyzeEvent

    /**
     * Sends a stop for every registered entry when the space is active, whether or not in macro
     * mode; registrations are kept.
     */
    protected void generateStops(ECLPS ps, int id) {
        if(trace)    logRASObj.traceEntry(this.className, "generateStops", ps);
        if (activeScreens.contains(ps)) {
            synchronized (this) {
                for (int i = 0; i<vectorSDtoNotify.size(); i++) {
                    SDtoNotify sdNotify = (SDtoNotify)vectorSDtoNotify.elementAt(i);
                    sdNotify.dispatchStop();
                }              
            }
        }
        if(trace)   logRASObj.traceExit(this.className, "generateStops", "");
    }

    /**
     * Sends an error for every registered entry when the space is active.
     */
    protected void generateErrors(ECLPS ps, ECLErr err) {
        if(trace)    logRASObj.traceEntry(this.className, "generateErrors", ps);

        if (activeScreens.contains(ps)) {
            synchronized (this) {
                for (int i = 0; i<vectorSDtoNotify.size(); i++) {
                    SDtoNotify sdNotify = (SDtoNotify)vectorSDtoNotify.elementAt(i);
                    // Without a shared dispatcher this creates the per-space dispatcher if needed.
                    sdNotify.dispatchError(ps, err);
                }              
            }
        }
        if(trace)    logRASObj.traceExit(this.className, "generateErrors", "");
    }
 
    /**
     * The first debug event creates the dispatcher and moves the queued listeners into it; later
     * events go straight to it.
     */
    private void fireRecoDebug(ECLPS aPS, ECLScreenDesc aSD, boolean AMatch) {
        ECLRecoDebugEvent anEvent = new ECLRecoDebugEvent(this, aPS, aSD);
        anEvent.SetMatch(AMatch);
        
        if (mRecoDebugDispather == null) {
            synchronized(this) {
                mRecoDebugDispather = new EventDispatcher(this, "ECLRecoDebugEvent", aPS.GetParent());
                ECLRecoDebugListener aListener;
                // Listeners are added from the end of the queue back to its start.
                for (int i = debugListeners.size()-1; i >= 0; i--) {
                    aListener = (ECLRecoDebugListener) debugListeners.elementAt(i);
                    mRecoDebugDispather.addListener(aListener);
                }
                
                // The queue is emptied so listeners are not added twice; later adds go to the
                // dispatcher directly.
                debugListeners.removeAllElements();
            } //end synchronized
        } //end if mRecoDebugDispather is null

        mRecoDebugDispather.dispatchEvent(anEvent);
    }
   
    /**
     * Clears the handler of the first entry with this same description and notify object, by
     * identity.
     */
    public void clearRecoDispatcher(ECLPS p, ECLScreenDesc sd, ECLRecoNotify notify) {	
        if(this.trace)    logRASObj.traceEntry(this.className, "clearRecoDispatcher", sd);
        synchronized(this) {
            for (int i = 0; i < vectorSDtoNotify.size(); i++) {
                SDtoNotify sdNotify = (SDtoNotify) vectorSDtoNotify.elementAt(i);
                if (sdNotify.sd == sd && sdNotify.rn == notify) {
                    sdNotify.clearRecoHandler(p);
                    break;
                }
            }
        }
        if(this.trace)    logRASObj.traceExit(this.className, "clearRecoDispatcher", "");
	}


    
    /**
     * Runs a full recognition pass on its own thread, holding recoLock for the whole pass.
     */
    class StaticRecoThread extends HODThread {
	 	ECLScreenReco ecl;
        
        public StaticRecoThread(ECLScreenReco er) {
            ecl=er;
        }
        
        public void run() {
            synchronized (recoLock) {
            	// Clears the flag so analyzeEvent runs again even after an earlier match.
            	screenAlreadyRecoed = false;
             	// Makes compareScreens clear reco handlers during this pass.
             	ecl.doreco = true;
            	Enumeration e = ecl.activeScreens.elements();
            	while (e.hasMoreElements()) {
                	ECLPS ps = (ECLPS)e.nextElement();
	                if(id!=-1)
                {
                         ECLSession.macroTracer.macroTracerMessage(2,id, new Date().toString() ," ECLScreenReco.analyzeEvent",   " ECLScreenReco.run calling analyzeEvent");
                }
                // Each call already checks every active space, so once one matches the flag makes
                // the remaining calls return at once.
                ecl.analyzeEvent();
            }

			ecl.doreco = false;
	   		}
            // Set after the lock is released.
            ecl.active = true;
        }
    } // end of StaticRecoThread

    /**
     * Pairs a description with its notify target and holds one event dispatcher per presentation
     * space.
     */
    protected class SDtoNotify {        
        public ECLScreenDesc sd;
        public ECLRecoNotify rn;
        /**
         * Created on first use and keyed by presentation space; stays null until an event or error
         * is dispatched without a shared dispatcher.
         */
        public Hashtable dispatchers = null; //for event dispatchers
        public SDtoNotify(ECLScreenDesc idx, ECLRecoNotify jdx) {
            sd=idx;
            rn=jdx;
        }

        /**
         * Creates the dispatcher for a space on first request, bound to that space's session.
         */
        EventDispatcher getDispatcher(ECLPS aPS) {
            if (dispatchers == null)
                dispatchers = new Hashtable();
			
            EventDispatcher anEvDisp = (EventDispatcher)dispatchers.get(aPS);
            if (anEvDisp == null) {
                anEvDisp = new EventDispatcher(this, "ECLScreenRecoEvent", aPS.GetParent());
                dispatchers.put(aPS, anEvDisp);
            }

            // addListener is called with rn on every lookup, not only when the dispatcher is
            // created.
            anEvDisp.addListener(rn);
            return anEvDisp;
        }

        void dispatchEvent(ECLPS aPS) {
            // The shared dispatcher from registerRecoListener takes priority over the per-space
            // ones.
            if (mRecoDispatcher == null) {
            EventDispatcher anEvDisp = getDispatcher(aPS);
            anEvDisp.dispatchEvent(new ECLScreenRecoEvent(sd, aPS));
        } else {
            mRecoDispatcher.dispatchEvent(new ECLScreenRecoEvent(sd, aPS));
        }
        }// end of dispatchEvent

       /**
        * Sends a stop through the shared dispatcher, or through every per-space dispatcher created
        * so far.
        */
       void dispatchStop() {
        if (mRecoDispatcher == null) {
				 // Nothing was dispatched for this entry yet, so no stop is sent.
				 if (dispatchers == null)
                return;

            Enumeration allDispatchers = dispatchers.elements();
				
			while (allDispatchers.hasMoreElements())
		        ((EventDispatcher)allDispatchers.nextElement()).dispatchEvent(new ECLStopEvent(sd,0));
		} else 	{
				mRecoDispatcher.dispatchEvent(new ECLStopEvent(sd,0));
		}
       }// end of dispatchStop

        /**
         * Routed like dispatchEvent, carrying the space and the error.
         */
        void dispatchError(ECLPS aPS, ECLErr err) {
        if (mRecoDispatcher == null) {
            EventDispatcher anEvDisp = getDispatcher(aPS);
            anEvDisp.dispatchEvent(new ECLScreenRecoErrorEvent(sd, aPS, err));
        } else {
            mRecoDispatcher.dispatchEvent(new ECLScreenRecoErrorEvent(sd, aPS, err));
        }
        }

		/**
		 * Clears the RecoHandler belonging to this SDtoNotify.
		 *
		 * @param aPS The ECLPS this ScreenDesc was registered with.  The
		 * RecoHandler is tied to the named ps
		 *
		 */
		void clearRecoHandler(ECLPS aPS) {
			if(trace)    logRASObj.traceEntry(className, "clearRecoHandler", this);

			RecoEventHandler aHandler = null;
             // Looks in the per-space dispatcher unless a shared dispatcher exists.
             if (mRecoDispatcher == null) {
			if (dispatchers == null) {
      		      if(trace)    logRASObj.traceMessage("clearRecoHandler: ", "dispatchers not yet created for ps " + aPS);
				return;
			}

				EventDispatcher anEvDisp = (EventDispatcher)dispatchers.get(aPS);
				if (anEvDisp == null) {
       			if(trace)    logRASObj.traceMessage("clearRecoHandler: ", "no dispatcher for ps " + aPS);
					return;
				}

				// The handler found for rn is cast to RecoEventHandler.
				aHandler = (RecoEventHandler) anEvDisp.locateHandler(rn);
			} 
			else {
				aHandler = (RecoEventHandler) mRecoDispatcher.locateHandler(rn);
			}

			// With no handler for rn there is nothing to clear.
			if (aHandler == null) {
   			if(trace)    logRASObj.traceMessage("clearRecoHandler: ", "no RecoEventHandler for SDtoNotify " + sd);
				return;
			}
			else {
		        if(trace)    logRASObj.traceMessage("clearRecoHandler: ", "clearing reco handler for " + sd);
				aHandler.clear();
			}

			if(trace)    logRASObj.traceExit(className, "clearRecoHandler", "");

		}
    } // end of SDtoNotify
	/**
	 * Replaces a token with another String.
	 *<p>
	 * @param aBase  the original String
	 * @param aToken the token to search for
	 * @param aNewToken the token to replace aToken with
	 *<p>
	 * @return aBase with all occurrences of aToken replaced with aNewToken
	 */
	    public static String replaceToken(String aBase, String aToken, String aNewToken) {
        // Each pass rescans from the start of the current string and replaces the first
        // occurrence, until none is left. Example: "a-b-c" with "-" and "+" gives "a+b+c".
        int offset = 0;
        int pos = 0;
        while(true) {
            pos = aBase.indexOf(aToken);
            if (pos >= 0) {
                aBase = new StringBuffer()
                   .append(aBase.substring(0, pos))
                   .append(aNewToken)
                   .append(aBase.substring(pos + aToken.length(), aBase.length()))
                   .toString();

            }
            else {
                break;
            }
        }
        return aBase;
    } 


 /**
  * Turns a logical-order search string into the visual, shaped form used on BIDI screens.
  */
 public static String shapeBIDIString(ECLPS ps, String str) {
        if (getMacID() !=-1) {
					ECLSession.macroTracer.macroTracerMessage(1,getMacID(), new Date().toString() ," ECLScreenReco.shapeBIDIString",  "shapeBIDIString: Input=", str);
		}
		if (getTraceLevel().intValue() >= 2)
		{
				logRASObj.traceEntry("ECLScreenReco", "shapeBIDIString", new StringBuffer().append("Input String is  :").append(str).toString() );
		}

		HODbidiOrder order = new HODbidiOrder();
		HODbidiShape shape = new HODbidiShape();
	   	int length=0;
       	int ssType=0;
	   	length = str.length();

       	ECLPSBIDIServices bidi = ps.GetPSBIDIServices();

		// Right-to-left screens reverse the string before ordering.
		StringBuffer strUpd = new StringBuffer(str);
		if (bidi.isRTLScreen())
			strUpd.reverse();

		char[] charString = new String(strUpd).toCharArray(); 
		CodePage cp = ps.getCodePage();

		HODbidiAttribute attrLogical = new HODbidiAttribute(16987135L, 16777232L);
      
	    HODbidiAttribute attrVisual;
 		if (cp.IsArabic())
		{
			if (bidi.isRTLScreen() == true) 
			{
  		    	attrVisual =  new HODbidiAttribute(16987135L, 12288L);
			}
			else
			{
			  	attrVisual =  new HODbidiAttribute(16987135L, 12288L);
			}
		}
		else	// DBCS or CP Baltic.
		{
			if (bidi.isRTLScreen() == true) 
			{
 		    	attrVisual =  new HODbidiAttribute(16987135L, 16L);
			}
			else
			{
				attrVisual =  new HODbidiAttribute(16987135L, 16L);
			}
		}   // for DBCS.
		// Arabic code pages compress lam-alef pairs first, with an extra form of the call on
		// right-to-left screens.
		if (cp.IsArabic() == true) 
		{
			if(bidi.isRTLScreen()) {
				charString = shape.CompressLamAlef(charString, charString.length, true);
			}	 
			else	{
				charString = shape.CompressLamAlef(charString);
			}
		}      
        // Reorders the char array in place from the logical to the visual attributes chosen above.
        order.order(attrLogical, attrVisual, charString);
		// Only Arabic code pages are shaped, and right-to-left screens use a different visual
		// attribute for shaping.
		if (cp.IsArabic()) {
			if (bidi.isRTLScreen()) {
				attrVisual =  new HODbidiAttribute(16987135L, 77824L);
			}
			shape.shape(attrLogical, attrVisual, charString);
		}  

		String shapedStr = new String(charString);

		if (getMacID() !=-1) {
					ECLSession.macroTracer.macroTracerMessage(1,getMacID(), new Date().toString() , " ECLScreenReco.shapeBIDIString",  "shapeBIDIString: Output=", shapedStr);
		}
		if (getTraceLevel().intValue() >= 2)
		{
				logRASObj.traceExit("ECLScreenReco", "shapeBIDIString", new StringBuffer().append("Output String is  :").append(shapedStr).toString() );

		}


		// Returns a new string from the ordered and shaped array.
		return (new String(charString));
   
   } 


	/**
	 * Reorders a search string for VT BIDI sessions and reverses it on right-to-left screens.
	 */
	public static String shapeVTBIDIString(ECLPS ps, String str) {

		if (getMacID() !=-1) {
					ECLSession.macroTracer.macroTracerMessage(1,getMacID(), new Date().toString() ," ECLScreenReco.shapeVTBIDIString",  "shapeVTBIDIString: Input =", str);

		}
		if (getTraceLevel().intValue() >= 2)
		{
				logRASObj.traceEntry("ECLScreenReco", "shapeVTBIDIString", new StringBuffer().append("Input String is  :").append(str).toString() );

		}

		HODbidiOrder order = new HODbidiOrder();
		HODbidiShape shapeVT = new HODbidiShape();

			char[] charString = str.toCharArray();
	
			HODbidiAttribute attrLogicalVT = new HODbidiAttribute(16987135L, 16777232L);
			HODbidiAttribute attrVisualVT = new HODbidiAttribute(16987135L, 16L);

            // Ordering runs first and reversal second, the opposite of shapeBIDIString.
            order.order(attrLogicalVT, attrVisualVT, charString);

			StringBuffer strUpd = new StringBuffer(new String(charString));

			if (ps.isRTLScreen()) {
				strUpd.reverse(); 
			}

			String strUpd1 = new String(strUpd); 
			if (getMacID() !=-1) {
					ECLSession.macroTracer.macroTracerMessage(1,getMacID(), new Date().toString() , " ECLScreenReco.shapeVTBIDIString",  "shapeVTBIDIString: Output=", strUpd1);
			}
		if (getTraceLevel().intValue() >= 2)
		{
				logRASObj.traceExit("ECLScreenReco", "shapeVTBIDIString", new StringBuffer().append("Output String is  :").append(strUpd1).toString() );
 
		}


           	return strUpd1;

    }


/**
 * Shapes screen text for comparison, without reordering it.
 */
public static String shapePSString(ECLPS ps, String str) {

	    if (getMacID() !=-1) {
					ECLSession.macroTracer.macroTracerMessage(1,getMacID(), new Date().toString() ," ECLScreenReco.shapeVTBIDIString",  "shapePSString: Input=", str);
		}
		if (getTraceLevel().intValue() >= 2)
		{
				logRASObj.traceEntry("ECLScreenReco", "shapePSString", new StringBuffer().append("Input String is  :").append(str).toString() );

		}
		HODbidiShape shape = new HODbidiShape();
	  	char[] charString = str.toCharArray();
   
		HODbidiAttribute attrLogical, attrVisual;


      	// The visual attribute depends on the screen direction; the logical attribute is the same
      	// either way.
      	if (ps.GetPSBIDIServices().isRTLScreen()) {
			attrLogical = new HODbidiAttribute(16987135L, 16L);
			attrVisual = new HODbidiAttribute(16987135L, 78080L);
		}
		else
		{
			attrLogical = new HODbidiAttribute(16987135L, 16L);
			attrVisual = new HODbidiAttribute(16987135L, 12544L);
		}
		// Shapes the array in place, and a new string is built from it.
		shape.shape(attrLogical, attrVisual, charString);

		String shapedStr = new String(charString);
		
		if (getMacID() !=-1) {
					ECLSession.macroTracer.macroTracerMessage(1,getMacID(), new Date().toString() ,  " ECLScreenReco.shapeVTBIDIString",   "shapePSString: Output=", shapedStr);
		}
		if (getTraceLevel().intValue() >= 2)
		{
				logRASObj.traceExit("ECLScreenReco", "shapePSString", new StringBuffer().append("Output String is  :").append(shapedStr).toString() );

		}


		return (new String(charString));



	}
}
