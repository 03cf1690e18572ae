package com.ibm.hats.common;

import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.ECL.ECLScreenDesc;
import com.ibm.eNetwork.ECL.screenreco.ECLSDCustom;
import com.ibm.eNetwork.ECL.screenreco.event.ECLCustomRecoListener;
import com.ibm.eNetwork.beans.HOD.Macro;
import com.ibm.eNetwork.beans.HOD.MacroAction;
import com.ibm.eNetwork.beans.HOD.MacroActionExtract;
import com.ibm.eNetwork.beans.HOD.MacroActionPrompt;
import com.ibm.eNetwork.beans.HOD.MacroActions;
import com.ibm.eNetwork.beans.HOD.MacroException;
import com.ibm.eNetwork.beans.HOD.MacroNextScreens;
import com.ibm.eNetwork.beans.HOD.MacroPrompts;
import com.ibm.eNetwork.beans.HOD.MacroScreen;
import com.ibm.eNetwork.beans.HOD.MacroScreens;
import com.ibm.eNetwork.beans.HOD.Session;
import com.ibm.eNetwork.beans.HOD.event.MacroErrorEvent;
import com.ibm.eNetwork.beans.HOD.event.MacroExtractEvent;
import com.ibm.eNetwork.beans.HOD.event.MacroMessageEvent;
import com.ibm.eNetwork.beans.HOD.event.MacroPromptEvent;
import com.ibm.eNetwork.beans.HOD.event.MacroRuntimeListener;
import com.ibm.eNetwork.beans.HOD.event.MacroStateEvent;
import com.ibm.eNetwork.beans.HOD.event.MacroTraceEvent;
import com.ibm.hats.common.connmgr.RuntimeUtil;
import com.ibm.hats.common.customlogic.HatsCustomListener;
import com.ibm.hats.util.HODWatcher;
import com.ibm.hats.util.HatsConstants;
import com.ibm.hats.util.Ras;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * This class plays a HOD macro on a session and keeps track of its progress.
 * <br>
 * It provides methods that retrieve information from the macro, such as the current screen's
 * name and the screen's action (the index of the action), and whether the macro itself is playing,
 * paused, done, in an error state, etc.
 * <br>
 * It also fields all the macro events -- error, prompt, extract, trace and message.
 * The methods <code>macroErrorEvent</code>, <code>macroPromptEvent</code>,
 * <code>macroExtractEvent</code>, <code>macroTraceEvent</code>, <code>macroMessageEvent</code>,
 * and <code>macroStateEvent</code>, are the MacroRuntimeListener implementation 
 * hooks to manage these events.
 * <br>
 *
 */
public class HandleMacro implements HatsConstants, MacroRuntimeListener
{
    private final static String CLASSNAME = "com.ibm.hats.common.HandleMacro"; 
    private final static String COPYRIGHT = "(C) Copyright Sample Vendor 2003."; 

    HODWatcher hodWatcher = null;
        
    /**
     * Macro Not Started State 
     *<br>
    */
    public static final int MACRONOTSTARTED = 0;
    /**
     * Macro Playing State 
     *<br>
    */
    public static final int MACROPLAYING    = 1;
    /**
     * Macro Paused State 
     *<br>
    */
    public static final int MACROPAUSED     = 2;
    /**
     * Macro Done State 
     *<br>
    */
    public static final int MACRODONE       = 3;
    /**
     * Macro Error State 
     *<br>
    */
    public static final int MACROERROR      = 4;

    /**
     * Macro in STOPPED State 
     *<br>
    */
    public static final int MACROSTOPPED    = 6;


    private Session        session          = null;
    private HMacro         hatsmacro        = null;
    private Macro          hod_macro        = new Macro();
    private MacroPrompts   promptstorage    = null;

    /**
     * Moves between the MACRO* constants; written by the event callbacks on the macro's thread and
     * read by play callers after their timed wait.
     */
    private int macroplace = MACRONOTSTARTED; // new macro is not started
    /**
     * True only between a STATE_PLAYING event and the next pause, stop or error event; decides
     * whether a stop means done and whether resumePayingAttention waits.
     */
    private boolean isplaying = false; // is the macro playing?
    /**
     * Set once by the first STATE_PLAYING event; stop, disconnect or empty events before that are
     * ignored, so a new macro is not reported done before it starts.
     */
    private boolean hasbeenprocessed = false; // was the macro ever started?
    /**
     * When true, every prompt is tied to screen 0 and action 0, because an initial prompt-all asks
     * for all prompts before the first screen plays.
     */
    private boolean promptallcheck = false; // was the macro started with prompt all ?

    /**
     * Prompt sets the macro could not answer from promptstorage; each queued set was cancelled in
     * macroPromptEvent, and getCurrentPrompts takes them oldest first.
     */
    Vector pvect = new Vector(); // prompt storage
    /**
     * Extract events in arrival order; nothing here trims them, so callers drain them with
     * getCurrentExtracts.
     */
    Vector evect = new Vector(); // extract storage
    Hashtable stor = new Hashtable();

    /**
     * Stores the prompt vector and the JSP collection.
     * <br>
     *
     * @param prompts     A Vector of prompts
     * @param jsp         A Hashtable of JSP's
     */
    public void placeinstorage(Vector prompts, Hashtable jsp)
    {
        stor.put("prompts", prompts);
        stor.put("jsp", jsp);
    }
    /**
     * Retrieves the prompt vector from storage.
     * <br>
     *
     *
     * @return the stored prompt Vector, or null if none is stored
     */
    public Vector retrievestoragePrompts()
    {
        // Removing rather than reading makes each stored value a one-time handoff; a second call
        // returns null until placeinstorage runs again.
        return (Vector)stor.remove("prompts");
    }

    /**
     * Retrieves the JSP collection from storage.
     * <br>
     *
     *
     * @return the stored JSP Hashtable, or null if none is stored
     */
    public Hashtable retrievestorageJsp()
    {
        return (Hashtable)stor.remove("jsp");
    }

    /**
     * Upper bound on each wait in the play methods; a notify from a state event wakes them sooner.
     * With 15000 and no event, play returns after 15 seconds with whatever state was last
     * recorded.
     */
    private int timeoutwait = 15000; // 15 seconds

    /**
     * Method that will set the amount of time to wait for the
     * macro to reach its next state.
     * <br>
     * 
     * @param timeout  Amount of time to wait for the macro, in milliseconds.
     */
    public void setTimeOut(int timeout)
    {
        // Passed straight to Object.wait, so 0 means wait until notified with no time limit, and a
        // negative value makes wait throw IllegalArgumentException.
        timeoutwait = timeout;
    }

    /**
     * Gets the amount of time to wait for the
     * macro to reach its next state.
     * <br>
     *
     *
     * @return amount of time to wait for the macro, in milliseconds.
     */
    public final int getTimeOut() { return timeoutwait; }

    private HatsCustomListener customreco = null;
    /**
     * Sets the custom recognition listener for the macro.
     * <br>
     *
     * @param customrecolistener the custom recognition listener to use for the macro.
     */
    public void setHatsCustomListener(HatsCustomListener customrecolistener)
    {
        customreco = customrecolistener;
        // Custom screen descriptions must be registered one by one by ID; the action listener
        // added below does not cover screen recognition.
        registerCustomScreenListener(customrecolistener);
        try {
            hod_macro.addMacroCustomActionListener(customrecolistener);
        }
        catch (MacroException me) {
            System.out.println("MacroException");
	    me.printStackTrace();
        }
    }
    /**
     * Gets the custom recognition  listener used for the macro.
     * <br>
     *
     * @return the custom recognition  listener used for the macro.
     */
    public HatsCustomListener getHatsCustomListener() { return customreco; }

    /**
     * Removes the custom recognition  listener used for the macro.
     * <br>
    */
    public void removeHatsCustomListener()
    {
        if (customreco != null) {
            try {
                hod_macro.removeMacroCustomActionListener(customreco);
            }
            catch (MacroException me) {
                System.out.println("MacroException");
	        me.printStackTrace();
            }
        }
    }

    /**
     * Custom Screen Definition method  
     * <br>
     * Registers the listener for every custom screen description in the macro's screens.
     * <br> 
     * 
     * @param customrecolistener the custom recognition listener to register
     */
    public void registerCustomScreenListener(ECLCustomRecoListener customrecolistener)
    {
        if (hod_macro == null)
            return;
        // Relies on screenTree, which the field initializer fills before the constructor body
        // runs; the constructor calls this through setHatsCustomListener only after reassigning
        // screenTree from the newly set macro.
        MacroScreens macScreens = screenTree;
        MacroScreen macscr = null;
        ECLScreenDesc scrdesc = null;
        Vector        customscr = null;
        ECLSDCustom   customsd = null;
        String idString = null;

        for (int i = 0; i < macScreens.size(); i++) {
            macscr = macScreens.get(i);
	    scrdesc = macscr.getDescription();
	    customscr = scrdesc.GetSDCustom();
	    if (customscr != null) {
	        for (int j = 0; j < customscr.size(); j++) {
	            customsd = (ECLSDCustom) customscr.elementAt(j);
		    idString = customsd.GetID();
      	            try  {
                        // A failure for one ID is printed and the loop goes on, so the other
                        // custom descriptions still get the listener.
                        hod_macro.setCustomRecoListener(customrecolistener, idString);
                    }
                    catch (Exception e) {
                        e.printStackTrace();
	            }
	        }
	   }
        }
    }
       

    /**
     * Macro Constructor. 
     * <br>
     * @param session    session the macro plays on.
     * @param hatsMacro  hats macro used in this class.
     * @param hodMacro   macro whose contents are loaded into this class's own macro.
     * @param appName    application name
     * @param macroName  macro name
     * @param organizer  macro IO provider for the macro
     * @param customreco custom listener for the macro, if present
     */

    public HandleMacro(Session session, HMacro hatsMacro, Macro hodMacro, 
                       String appName, String macroName,
                       MacroOrganizer organizer, HatsCustomListener customreco) {

        this.session = session;
        this.hatsmacro = hatsMacro;
        macroOrganizer = organizer;


       try {
           hod_macro.setMacroIOProvider(macroOrganizer); 
           // The macro text must be set before getParsedMacro and isInitialPrompt below, since
           // both read the loaded macro.
           hod_macro.setMacro(hodMacro.getMacro()); // set the macro
           session.addCommListener(hod_macro); // add the comm listener
           // From here the macro's events reach the synchronized callbacks in this class; the play
           // methods depend on them to notify their wait.
           hod_macro.addMacroRuntimeListener(this); // add this class as a runtime listener
         
           promptallcheck = hod_macro.isInitialPrompt(); // get the initial prompt setting

           promptstorage = new MacroPrompts(hod_macro);
           // Replaces the tree built when the field was initialized with the one parsed from the
           // macro just set; the registration below walks this tree.
           screenTree = hod_macro.getParsedMacro();

           // Runs after screenTree is set because registerCustomScreenListener walks the screens
           // to find custom description IDs.
           setHatsCustomListener(customreco);

           hodWatcher = new HODWatcher(hatsmacro, appName, macroName); 
       }
       catch (MacroException me) {
           System.out.println("MacroException");
	   me.printStackTrace();
       }
    }
    MacroOrganizer macroOrganizer = null;

    /**
     * Dispose method. 
     * <br>
     * Will dispose the macro and several other components
     * in this class.
     * <br>
     */
    public void dispose() {
         if (Ras.anyTracing)Ras.traceDispose(CLASSNAME, "dispose", this);

         if (hod_macro != null) {
           try {
                // Stops playback before detaching this listener, so the stop's state events can
                // still reach this object and wake any thread waiting in play.
                hod_macro.stop();
                hod_macro.removeMacroRuntimeListener(this);  
                removeHatsCustomListener();
                if (session != null)
                    session.removeCommListener(hod_macro);
                hod_macro.dispose();
                if (hodWatcher != null)
                    hodWatcher.dispose();
            }
            catch (MacroException me) {
                System.out.println("MacroException");
                me.printStackTrace();
            }
         }
    }

    /**
     * Gets the current macro's state.
     * <br>
     *
     * @return The current macro state, e.g. <code>MACRONOTSTARTED</code>
     */
    public final int getCurrentState() {  return macroplace; }

    /**
     * Takes the oldest pending set of prompts from the macro.
     * <br>
     * 
     * @return the oldest pending <code>MacroPrompts</code>, or null if there are none.
     */
    public MacroPrompts getCurrentPrompts() {
	// Queue order: element 0 is the oldest prompt set, so prompts are handed out in the order the
	// macro raised them.
	if (pvect.size() > 0) {
	    MacroPrompts temp = (MacroPrompts)pvect.elementAt(0);
	    pvect.removeElementAt(0);
	    return temp;
	}
	return null;
    }

    /**
     * Are there any more prompts left in the vector?
     * <br>
     * @return Are there more prompts from the macro (that need handling ) left in the vector?
     */
    public boolean areMorePrompts() {
        return !pvect.isEmpty();
    }

    /**
     * Override of the prompt data within the stored prompts (only if not set
     * to empty string/null).
     * <br>
     * @param prompts the collection of <code>MacroPrompts</code> prompt objects from the macro
     * that need to have their data overriden.
     */

    public void setPrompts(MacroPrompts prompts) {
        if (Ras.anyTracing)Ras.traceEntry(CLASSNAME, "setPrompts", this);
        try {
            for (int i = 0; i < prompts.size(); i++) {
                 String name = prompts.getPromptName(i);
                 String pval = prompts.getPromptValue(name);
                 String pdef = prompts.getPromptDefault(name);
                 String val  = promptstorage.getPromptValue(name);
                 String def  = promptstorage.getPromptDefault(name);
                 String setvalto = "";

                 // A prompt not yet in promptstorage is added as it is; a known prompt is
                 // overwritten by the first non-empty of the incoming value, incoming default,
                 // stored value, stored default. If all are null or empty it is set to "".
                 if (val == null) { // prompt not set
                     // The macro's first unanswered set is the storage itself: it holds the
                     // prompt already, and adding to it would never end this loop.
                     if (prompts != promptstorage)
                         promptstorage.add(prompts.get(i));
                 } 
                 else { 
                     if ((pval  != null) && (!pval.equals("")))
                         setvalto = pval;
                     else 
                     if ((pdef != null) && (!pdef.equals("")))
                         setvalto = pdef;
                     else
                     if ((val != null) && (!val.equals("")))
                         setvalto = val;
                     else
                     if ((def != null) && (!def.equals("")))
                         setvalto = def;
                    
                     // Password prompts are masked so their values never appear in the trace.
                     if (Ras.anyTracing)Ras.trace(1048576L,CLASSNAME, "setPrompts", "prompts -> promptstorage :: name:" + name + " value:" + (prompts.isPromptPassword(name) ? "********" : setvalto) + " at item # " + (i+1) + " of " + prompts.size());
                     promptstorage.setPromptValue(name, setvalto);
                 }
             }
        }
        catch (Exception e) {
            // An exception stops the loop part way, so prompts after the failing one are left
            // unchanged.
            e.printStackTrace();
        }
        if (Ras.anyTracing)Ras.traceExit(CLASSNAME, "setPrompts");
    }

    /**
     * Takes the oldest pending extract event from the macro.
     * <br>
     * 
     * @return the oldest pending <code>MacroExtractEvent</code>, or null if there are none.
     */
    public MacroExtractEvent getCurrentExtracts() {
         if (evect.size() > 0) {
	     MacroExtractEvent temp = (MacroExtractEvent)evect.elementAt(0);
             evect.removeElementAt(0);
	     return temp;
	 }
	 return null;
    }
        
    /**
     * Are there any more extractions left in the vector?
     * <br>
     * @return Are there more extractions from the macro (that need handling ) left in the vector?
     */
    public boolean areMoreExtracts() {
        return !evect.isEmpty();
    }

    /**
     * The "pop" method that queries whether or not the vectors
     * still has more elements. 
     * <br>
     *
     * @return true if the prompt or extraction vector is not empty.
     */
    public boolean areMoreEvents()
    {
        return ((!evect.isEmpty()) || (!pvect.isEmpty()));
    }

    /**
     * Decides, from the current macro state, which start method to call.
     * <br>
     * @return the current macro event state.
     * <br>
     * 
     */
    public int runFromPlayAction() {
        if (Ras.anyTracing)Ras.traceEntry(CLASSNAME, "runFromPlayAction", this);
        // For the error and done states val keeps macroplace and nothing is played.
        int val = macroplace;

        if (macroplace == MACROERROR) {
            if (Ras.anyTracing)Ras.trace(1048576L,CLASSNAME, "runFromPlayAction", "error already occurred: return");
        }
        else
        if (macroplace == MACRODONE) {
            if (Ras.anyTracing)Ras.trace(1048576L,CLASSNAME, "runFromPlayAction", "complete already occurred: return");
        }
        else
        if (macroplace == MACRONOTSTARTED) { // first time
            if (Ras.anyTracing)Ras.trace(1048576L,CLASSNAME, "runFromPlayAction", "start for the first time");
            // A first start always begins at screen 0; the prompt lookup uses this name to search
            // from the starting screen.
            startedScreenName = screenTree.get(0).getName();
            startedScreenActionIndex = 0;
            val = play();
        }
        else
        if (macroplace == MACROSTOPPED) { // macro was stopped for a prompt
            if (Ras.anyTracing)Ras.trace(1048576L,CLASSNAME, "runFromPlayAction", "macro had stopped due to supposed prompt: start from last position");
            // A macro stopped for prompts restarts from where the last prompt or extract event
            // placed it, not from the beginning.
            startedScreenName = currentScreenName;
            startedScreenActionIndex = currentScreenActionIndex;
            val = resumeFromCurrent();
        }
        else {
            if (Ras.anyTracing)Ras.trace(1048576L,CLASSNAME, "runFromPlayAction", "huh? ");
            // Playing or paused: if still playing, only wait for the next state; otherwise play
            // again from the start.
            if (isplaying)
                val = resumePayingAttention();
            else
                val = play();
        }
            
        // track the last screen started from
        startedScreenName = currentScreenName;
        // Overwrites the values set in each branch with the position tracked by the event
        // handlers. This stores the screen index, not the action index.
        startedScreenActionIndex = currentScreenIndex;

        if (Ras.anyTracing)Ras.traceExit(CLASSNAME, "runFromPlayAction", val);
        return val;
    }

    /**
     * Play method that will play from begining of the macro.
     * <br>
     *
     * @return The current macro event state.
     */
    public int play() {
        if (Ras.anyTracing)Ras.traceEntry(CLASSNAME, "play", this);
        if (macroplace != MACROERROR) {
            // hod_macro.play is called inside the monitor so the state event callbacks, which are
            // synchronized, cannot notify before this thread is waiting.
            synchronized(this) {
                hod_macro.play();
                try {
                    // The caller gets macroplace as it stands when notified or after timeoutwait,
                    // so MACROPLAYING can come back if nothing finished in time.
                    wait(timeoutwait); 
                }
                catch (InterruptedException ie) {
                    System.out.println("InterruptedException");
                    ie.printStackTrace();
                }
            }
        }
        if (Ras.anyTracing)Ras.traceExit(CLASSNAME, "play", macroplace);
        // No play is started once in MACROERROR; the error state is returned as it is.
        return macroplace;
    }

    /**
     * Resume method that will resume from the current screen
     * and action index (usually used in a runtime prompt
     * event).
     * <br>
     * @return The current macro state (event state).
     * <br>
     */
    public int resumeFromCurrent()
    { return play(currentScreenName, currentScreenActionIndex); }
    
    /**
     * Waits for a macro that is already playing to reach
     * its next state.
     * <br>
     * @return The current macro state (event state).
     * <br>
     */
    public int resumePayingAttention()
    { 
        if (Ras.anyTracing)Ras.traceEntry(CLASSNAME, "resumePayingAttention", this);
        if (Ras.anyTracing)Ras.trace(1048576L,CLASSNAME, "resumePayingAttention", "resuming from (guess) screen name:" +
        currentScreenName + " index:" + currentScreenIndex + " ," +
        "action name:" + currentScreenActionName + " type:" + currentScreenActionType + " index:" + currentScreenActionIndex);

        if (macroplace != MACROERROR) {
            synchronized(this) {
                // Waits only while playing; if playing stopped before the lock was taken, the
                // state is returned at once.
                if (isplaying) {
                    try {
                        wait(timeoutwait); 
                    }
                    catch (InterruptedException ie) {
                        System.out.println("InterruptedException");
                        ie.printStackTrace();
                    }
                }
            }
        }
        if (Ras.anyTracing)Ras.traceExit(CLASSNAME, "resumePayingAttention", macroplace);
        return macroplace;
    }

    /**
     * Resume method that allows the user to
     * play from a certain point using a custom
     * screen name and index.
     * <br>
     *
     * @param startScreen the screen name to play from
     * @param index       the index of the action in the screen
     * @return The current macro state (event state).
     */
    public int play(String startScreen, int index) {
        if (Ras.anyTracing)Ras.traceEntry(CLASSNAME, "play/2", this);
        // track the last screen started from
        startedScreenName = startScreen;
        // The prompt and extract lookup in attemptToGetCurrentScreenFromAction searches from this
        // screen and its next screens.
        startedScreenActionIndex = index;

        if (Ras.anyTracing)Ras.trace(1048576L,CLASSNAME, "play/2", "start screen: " + startScreen + " action index:" + index);
        if (macroplace != MACROERROR) {
            try {
                synchronized(this) {
                    // Like the one-argument play, it runs while holding the lock so no state
                    // notify can come before the wait.
                    hod_macro.play(startScreen, index);
                    try {
                        wait(timeoutwait); 
                    }
                    catch (InterruptedException ie) {
                        System.out.println("InterruptedException");
                        ie.printStackTrace();
                    }
                }
            }
            catch (MacroException me) {
                System.out.println("MacroException");
	        me.printStackTrace();
            }
        }
        if (Ras.anyTracing)Ras.traceExit(CLASSNAME, "play/2", macroplace);
        return macroplace;
    }

    
    // MacroRuntimeListener implementation

    /**
     * Method that will handle the MacroStateEvent(s) that 
     * the macro will issue.
     * <br>
     * @param stateEv the MacroStateEvent object passed to the application
     */
    public synchronized void macroStateEvent(MacroStateEvent stateEv) 
    { 
        int macroState = stateEv.getState();
        if (Ras.anyTracing)Ras.traceEntry(CLASSNAME, "macroStateEvent", macroStateFromEvent(macroState));

        MacroScreen ms =  stateEv.getMacroScreen();
        if (ms != null)
            if (Ras.anyTracing)Ras.trace(1048576L,CLASSNAME, "macroStateEvent", "screen name:" + currentScreenName + " index:" + currentScreenIndex + " , action name:" + currentScreenActionName + " type:" + currentScreenActionType + " index:" + currentScreenActionIndex);

        // All three error kinds end the same way: the state becomes MACROERROR, details go into
        // errorbuffer, and waiters are released.
        if ((macroState == MacroStateEvent.STATE_PLAY_ERROR) ||
            (macroState == MacroStateEvent.STATE_INTERNAL_ERROR) ||
            (macroState == MacroStateEvent.STATE_USER_ERROR)) { // any type of error ...
            macroplace = MACROERROR;
            if (Ras.anyTracing)Ras.trace(1048576L,CLASSNAME, "macroStateEvent", "error state");

            String errortype = macroStateFromEvent(macroState);
            if (errortype != null) {
                errorbuffer.put("macroStateFromEvent(MacroStateEvent.getState())", errortype);
                errorbuffer.put("MacroStateEvent.getState()", macroState + "");
            }
            String line = stateEv.getLine();
            if (line != null)
                errorbuffer.put("MacroStateEvent.getLine()", line);
            ECLErr err = stateEv.getECLErr();
            if (err != null) {
                int msgnum = err.GetMsgNumber();
                String msgtxt = err.GetMsgText();
                errorbuffer.put("MacroStateEvent.getECLErr().GetMsgNumber()", msgnum +"");
                if (msgtxt != null)
                    errorbuffer.put("MacroStateEvent.getECLErr().GetMsgText()", msgtxt);
            }

            if (ms != null) {
                String msname = ms.getName();
                if (msname != null)
                    errorbuffer.put("MacroStateEvent.getMacroScreen()", msname);
            }
            // Clearing isplaying stops a later pause or stop event from being read as normal
            // progress.
            isplaying = false;
            errorConditionExists = true;
            // Wakes a thread blocked in a play method so it returns MACROERROR without waiting for
            // the timeout.
            notify();
        }
        else
        if (macroState == MacroStateEvent.STATE_PLAYING) {
            if (Ras.anyTracing)Ras.trace(1048576L,CLASSNAME, "macroStateEvent", "play state");

            // Once an error is recorded a later playing event cannot move the state back to
            // MACROPLAYING, and the error stays sticky.
            if (thereIsError() == false) {
                isplaying = true;
                macroplace = MACROPLAYING;

                try {

                    if (Ras.anyTracing)Ras.trace(1048576L,CLASSNAME, "macroStateEvent", "play state:  set prompts done");
                }
                catch (Exception me) {
                   if (Ras.anyTracing)Ras.trace(1048576L,CLASSNAME, "macroStateEvent", "play state: (non-fatal) error on set prompts:" + me.getMessage());
                }
                if (!hasbeenprocessed) {
                    if (Ras.anyTracing)Ras.trace(1048576L,CLASSNAME, "macroStateEvent", "playing has started");
                    hasbeenprocessed = true;
                }
            }
            else {
               if (Ras.anyTracing)Ras.trace(1048576L,CLASSNAME, "macroStateEvent", "play state: state error detected");
            }
        }
        else
        if (macroState == MacroStateEvent.STATE_PLAY_PAUSED) {
            if (Ras.anyTracing)Ras.trace(1048576L,CLASSNAME, "macroStateEvent", "pause state");

            // A pause counts only after playing has started and with no error; a pause before that
            // wakes nobody.
            if ((isplaying) && (thereIsError() == false)) {
                macroplace = MACROPAUSED;
                if (Ras.anyTracing)Ras.trace(1048576L,CLASSNAME, "macroStateEvent", "pause from  playing: no errors yet, promptall=true" + promptallcheck);
                isplaying = false;
                notify();
            }
            else
              if (Ras.anyTracing)Ras.trace(1048576L,CLASSNAME, "macroStateEvent", "not playing yet ( or error condition state )");
        }
        else
        if ((macroState == MacroStateEvent.STATE_STOPPED) ||
            (macroState == MacroStateEvent.STATE_DISCONNECTED) ||
            (macroState == MacroStateEvent.STATE_EMPTY)) {
            if (Ras.anyTracing)Ras.trace(1048576L,CLASSNAME, "macroStateEvent", "stop/disconnect/empty state");

            // Before the first playing event these states can come from setup alone, so they are
            // ignored and a new macro is not marked done.
            if (hasbeenprocessed && (thereIsError() == false)) { 
                if (Ras.anyTracing)Ras.trace(1048576L,CLASSNAME, "macroStateEvent", "stop/disconnect/empty state with no errors: macro has been started");
                // Pending prompts mean the stop came from the cancelled prompt event, so the macro
                // can be resumed with runFromPlayAction after they are answered.
                if (pvect.size() > 0) { // the macro stopped while prompts are still pending
                    if (Ras.anyTracing)Ras.trace(1048576L,CLASSNAME, "macroStateEvent", "macro was  stopped for a prompt");
                    macroplace = MACROSTOPPED;
                }
                else
                if (isplaying) {
                    macroplace = MACRODONE;

                    if (Ras.anyTracing)Ras.trace(1048576L,CLASSNAME, "macroStateEvent", "macro was previously playing");
                    isplaying = false;
                }
                else {
                    if (Ras.anyTracing)Ras.trace(1048576L,CLASSNAME, "macroStateEvent", "macro was already stopped");
                    macroplace = MACRODONE;
                }
                // Done and stopped-for-prompt both release the waiting play caller here.
                notify();
            }
            else
              if (Ras.anyTracing)Ras.trace(1048576L,CLASSNAME, "macroStateEvent", "state stop/disconnect/empty detected: macro has not been processed, so it is OK");
        }
        else {
            if (Ras.anyTracing)Ras.trace(1048576L,CLASSNAME, "macroStateEvent", "???"); 
        }
        if (Ras.anyTracing)Ras.traceExit(CLASSNAME, "macroStateEvent"); 
    }

    /**
     * Method that will handle the MacroPromptEvent(s) that
     * the macro will issue.
     * <br>
     *
     * @param mpEv the MacroPromptEvent object passed to the application
     */
    public synchronized void macroPromptEvent(MacroPromptEvent mpEv) 
    { 
        if (Ras.anyTracing)Ras.traceEntry(CLASSNAME, "macroPromptEvent", "mpEv data");
        MacroPrompts prompts = mpEv.getPrompts(); 
        if (Ras.anyTracing) {
            StringBuffer buff = new StringBuffer();
            if (!prompts.isEmpty()) {
                for (int i = 0; i < prompts.size();i++) {
               		String promptName = prompts.getPromptName(i);
               		String promptDef = prompts.getPromptDefault(promptName);
               		String promptValue = prompts.getPromptValue(promptName);
               		boolean isPW = prompts.isPromptPassword(promptName);
                    buff.append("| prompt " + i + " name:" + promptName
               		+ " value:" + (isPW ? "********" : promptValue) + " default:" + (isPW ? "********" : promptDef) + " ispw:" + isPW);
                }
            }  
            Ras.trace(1048576L,CLASSNAME, "macroPromptEvent", buff.toString());
        }

        // settings the current screen name
        if (!prompts.isEmpty()) { // if they  exist        
            // Only the first prompt name is used to place the current screen; the prompts in one
            // event are assumed to share a screen.
            attemptToGetCurrentScreenFromAction(prompts.getPromptName(0), MACROPROMPTACTION);
            if ((promptstorage != null) && (!promptstorage.isEmpty())) {
                if (Ras.anyTracing)Ras.trace(1048576L,CLASSNAME, "macroPromptEvent", "prompt set isnt empty: use prompts in storage");
                int numberanswered = 0;
                for (int i = 0; i < prompts.size(); i++) {
                    String name = prompts.getPromptName(i);
      		    String pval = prompts.getPromptValue(name);
      		    String pdef = prompts.getPromptDefault(name);
      		    String val = promptstorage.getPromptValue(name);
      		    String def = promptstorage.getPromptDefault(name);
                    String setvalto = "";

                    // Unknown prompts are added to storage but not answered, so numberanswered
                    // stays below the size and the whole set is queued for the caller.
                    if (val == null) { // prompt not handled yet
                        if (Ras.anyTracing)Ras.trace(1048576L,CLASSNAME, "macroPromptEvent", "prompt not handled yet-> name:" + name + " at item # " + (i+1) + " of " + prompts.size());
                        MacroActionPrompt ma = prompts.get(i);
                        promptstorage.add(ma); 
                    } 
                    else {
                        // Here stored values win over the event's own value and default, the
                        // reverse of setPrompts, so answers the caller gave earlier take effect on
                        // replay.
                        numberanswered++;           
                        // take the value from promptstorage first
                        if ((val   != null) && (!val.equals("")))
                            setvalto = val; 
                        else
                            if ((def != null) && (!def.equals("")))
                                setvalto = def; 
                            else
                                if ((pval  != null) && (!pval.equals("")))
                                    setvalto = pval; 
                                else
                                    if ((pdef != null) && (!pdef.equals("")))
                                        setvalto = pdef;
                    
                        if (Ras.anyTracing)Ras.trace(1048576L,CLASSNAME, "macroPromptEvent", "prompt event handled name:" + name + " value:" + (prompts.isPromptPassword(name) ? "********" : setvalto) + " at item # " + (i+1) + " of " + prompts.size());
                        prompts.setPromptValue(name, setvalto);
                    }
                }
                // check to see that all prompts were answered
                if (numberanswered != prompts.size()) {
                    if (Ras.anyTracing)Ras.trace(1048576L,CLASSNAME, "macroPromptEvent", "must handle non-handled prompts");
                    pvect.addElement(mpEv.getPrompts()); 
                    // Cancelling the event makes the macro stop; the stop event then sees pvect is
                    // non-empty and records MACROSTOPPED.
                    mpEv.setCancel(true); // kill this event
                }
            }
            else { // no stored prompts to answer with
                if (Ras.anyTracing)Ras.trace(1048576L,CLASSNAME, "macroPromptEvent", "must handle non-handled prompts: promptstorage was empty");
                pvect.addElement(mpEv.getPrompts()); 
                // The first unanswered set becomes the storage, so a later event with the same
                // names finds entries here and can be answered.
                promptstorage = mpEv.getPrompts();
                mpEv.setCancel(true); // kill this event
            }
        }
        if (Ras.anyTracing)Ras.traceExit(CLASSNAME, "macroPromptEvent"); 
    }

    /**
     * Method that will handle the MacroExtractEvent(s) that
     * the macro will issue.
     * <br>
     *
     * @param meEv the MacroExtractEvent object passed to the application
     */
    public synchronized void macroExtractEvent(MacroExtractEvent meEv) { 
        // meEv.toString is called before the null check below, so a null event would fail here
        // whenever tracing is on.
        if (Ras.anyTracing)Ras.traceEntry(CLASSNAME, "macroExtractEvent", meEv.toString());
        if (meEv != null) {
             evect.addElement(meEv);
             if (Ras.anyTracing) { // printout info for user
                 String name = meEv.getExtractName();
                 Ras.trace(1048576L,CLASSNAME, "macroExtractEvent", "extract name:" + name);

                 String[] rows = meEv.getData();
                 for (int i = 0; i < rows.length; i++) {
                     Ras.trace(1048576L,CLASSNAME, "macroExtractEvent", "extract line " + i + ":" + rows[i]);
                 }
             }           
             // set the current screen name
             attemptToGetCurrentScreenFromAction(meEv.getExtractName(), MACROEXTRACTACTION);
        }
        if (Ras.anyTracing)Ras.traceExit(CLASSNAME, "macroExtractEvent"); 
    }

    /**
     * Method that will handle the MacroTraceEvent(s) that
     * the macro will issue.
     * <br>
     * The event is only traced.
     * 
     * @param mtEv the MacroTraceEvent object passed to the application
     */
    public synchronized void macroTraceEvent(MacroTraceEvent mtEv) { 
        if (Ras.anyTracing)Ras.traceEntry(CLASSNAME, "macroTraceEvent", mtEv.toString());
        if (Ras.anyTracing)Ras.traceExit(CLASSNAME, "macroTraceEvent"); 
    }

    /**
     * Method that will handle the MacroMessageEvent(s) that
     * the macro will issue.
     * <br>
     * The event is only traced.
     * <br>
     * @param mmEv the MacroMessageEvent object passed to the application
     */
    public synchronized void macroMessageEvent(MacroMessageEvent mmEv) { 
        if (Ras.anyTracing)Ras.traceEntry(CLASSNAME, "macroMessageEvent", mmEv.toString());
        if (Ras.anyTracing)Ras.traceExit(CLASSNAME, "macroMessageEvent"); 
    }

    /**
     * Method that will handle the MacroErrorEvent(s) that
     * the macro will issue.
     * <br>
     * @param meEv the MacroErrorEvent object passed to the application
     */
    public synchronized void macroErrorEvent(MacroErrorEvent meEv) 
    { 
        if (Ras.anyTracing)Ras.traceEntry(CLASSNAME, "macroErrorEvent", meEv.toString());
        if (meEv != null) {
            String msg = meEv.getMessage();
            if (msg != null)
                errorbuffer.put("MacroErrorEvent.getMessage()", msg);
            int msgid = meEv.getMessageID();
            errorbuffer.put("MacroErrorEvent.getMessageID()",msgid + "");

            String err = meEv.toString();
            if (err != null)
                errorbuffer.put("MacroErrorEvent.toString()", err);

            Object obj = meEv.getSource(); 
            if (obj != null) {
                String errobjname = obj.getClass().getName();
                // Tests err rather than obj, so the class name is stored whenever the event's
                // string form is non-null.
                if (err != null)
                    errorbuffer.put("MacroErrorEvent.getSource().getClass.getName()", errobjname);
            }
            Ras.logMessage(4L, CLASSNAME, "macroErrorEvent", 
                44, RuntimeUtil.getMsgs(), "HOD_MACRO_ERROR_EVENT", msg);
        }
        // Unlike the state-event error path, this does not notify, so a waiting play returns only
        // on timeout or a later state event.
        macroplace = MACROERROR;
        errorConditionExists = true;
        if (Ras.anyTracing)Ras.traceExit(CLASSNAME, "macroErrorEvent");  
    }

    /**
     * Only the error paths set this and nothing clears it, so after one error every later play
     * call does nothing.
     */
    boolean errorConditionExists = false;
    /**
     * Was the an error condition with the macro? 
     * This is obtained from the many methods that 
     * will detect a problem. 
     * <br>
     * @return Is there an error condition that has to be handled for a macro?
     */
    public boolean thereIsError() 
    { return errorConditionExists; }

    Hashtable errorbuffer = new Hashtable();
    
    /**
     * Get the error data collection from a macro.
     * The string representation of the data can also be extracted
     * from <code>getErrorString()</code>.
     * <br>
     *
     * @return a collection of error data from a macro.
     */
    public Hashtable getErrorHashtable()
    { return errorbuffer; }
     
    /**
     * Get the error data collection from a macro in string form.
     * The raw  <code>Hashtable</code> object can be extracted
     * from <code>getErrorHashtable()</code>.
     * <br>
     * @return the error data collection from a macro in string form.
     */
    public String getErrorString()
    {
        Enumeration enumeration = errorbuffer.keys();
        StringBuffer sb = new StringBuffer();
        while (enumeration.hasMoreElements()) {
            String name = (String) enumeration.nextElement();
            String val = (String) errorbuffer.get(name);
            // Hashtable key order is not defined, so the order of the entries in the string may
            // differ between runs.
            sb.append(" [").append(name).append(":->").append(val).append("<-] ");  
        }  
        return sb.toString();
    }

    /**
     * Convert the state of the <code>MacroStateEvent</code> 
     * to String form.
     * <br>
     * @param state the state of the <code>MacroStateEvent</code>
     * @return Convert the state of the <code>MacroStateEvent</code> to String form.
     */
    public static String macroStateFromEvent(int state) {
        switch (state) {
            case MacroStateEvent.STATE_STOPPED:
                return "STATE_STOPPED";
            case MacroStateEvent.STATE_PLAYING:
                return "STATE_PLAYING";
            case MacroStateEvent.STATE_RECORDING:
                return "STATE_RECORDING";
            case MacroStateEvent.STATE_PLAY_PAUSED:
                return "STATE_PLAY_PAUSED";
            case MacroStateEvent.STATE_RECORD_PAUSED:
                return "STATE_RECORD_PAUSED";
            case MacroStateEvent.STATE_EMPTY:
                return "STATE_EMPTY";
            case MacroStateEvent.STATE_DISCONNECTED:
                return "STATE_DISCONNECTED";
            case MacroStateEvent.STATE_PLAY_ERROR:
                return "STATE_PLAY_ERROR";
            case MacroStateEvent.STATE_RECORD_ERROR:
                return "STATE_RECORD_ERROR";
            case MacroStateEvent.STATE_INTERNAL_ERROR:
                return "STATE_INTERNAL_ERROR";
            case MacroStateEvent.STATE_USER_ERROR:
                return "STATE_USER_ERROR";
            default:
                return "UNKNOWN (" + state + ")";
        }
    }

    String startedScreenName = null;
    int startedScreenActionIndex = 0;

    String currentScreenName = ""; 
    int currentScreenIndex = 0;
    int currentScreenActionIndex = 0;
    String currentScreenActionName = "";
    int currentScreenActionType = 0;

    MacroScreen tmpCurrentMacroScreen;
    MacroActions tmpCurrentActions;

    /**
     * Get the current screen name from the current screen,
     * for use in playing.
     * <br>
     * @return The current screen name that the macro is playing from.
     */
    public String getCurrentScreenName()
    { return currentScreenName; }

    /**
     * Get the current screen action index to the current screen,
     * for use in playing.
     * <br>
     * @return The index of the current screen action that this macro is playing from.
     */
    public int getCurrentScreenActionIndex()
    { return currentScreenActionIndex; }

    /**
     * Field initializers run in textual order, so hod_macro is already built here; the constructor
     * later replaces this tree with the one parsed after setMacro, which is what the play and
     * screen lookups use.
     */
    MacroScreens screenTree = hod_macro.getParsedMacro();

    /**
     * Static mode flag to signal the macro action is a prompt
     */
    public static final int MACROPROMPTACTION  = 0;
    /**
     * Static mode flag to signal the macro action is a extract
     */
    public static final int MACROEXTRACTACTION = 1;

    /**
     * Attempts to find the current screen during a 
     * MacroPrompt or a MacroExtract event. 
     * @param actionname    name of prompt or extract (depending
     *                      on the type flag)
     * @param actiontype    whether the action is a prompt
     *                      or a extract.
     * @return Whether the action could be cross referenced to a screen.
     */
    // called from the prompt / extract events to track the current screen name
    public boolean attemptToGetCurrentScreenFromAction(String actionname, int actiontype) {

        boolean flag = false;
        Enumeration screens = null;
	// special case: with an initial prompt all, prompts belong to the first screen

        if ((promptallcheck) && (actiontype == MACROPROMPTACTION)) { // at 0 ...
            // With initial prompt-all, all prompts belong to screen 0 action 0, so the action name
            // is not looked up at all.
            tmpCurrentMacroScreen = screenTree.get(0); // first
            currentScreenName = tmpCurrentMacroScreen.getName();
            currentScreenIndex = 0;
            currentScreenActionIndex = 0;
            currentScreenActionName = actionname;
            currentScreenActionType = actiontype;
            tmpCurrentActions = tmpCurrentMacroScreen.getActions();
            if (Ras.anyTracing)Ras.trace(1048576L,CLASSNAME, "attemptToGetCurrentScreenFromAction[no entry/exit]", "made screen and action index to 0: isPrompt=true and promptallcheck=" + promptallcheck);
            flag= true;
        }
        else {
            // Search space: every screen if nothing was started yet or the start screen name is
            // not found; otherwise the start screen first, then its next screens.
            if (startedScreenName == null) {
                screens = screenTree.screens(); // full load
            }
            else { // partial load
                MacroScreen rootScreen = screenTree.getByName(startedScreenName);
                if (rootScreen != null) {
                    flag = handlingScreenMatchCriteria(rootScreen, actionname, actiontype);
                    if (!flag) { // not on the root screen, so try its next screens
                        MacroNextScreens childTree = rootScreen.getNextScreens();
                        screens =  childTree.nextScreens();
                    }
                }
                else
                    screens = screenTree.screens(); // full load if not found
            }
                
            try { 
                if (!flag) {
                    flag = traverseNextScreens(screens, actionname, actiontype);
                }
            }
            catch (NullPointerException npe) {
                flag = false;
            }
        }
        return flag;
    }

    /**
     * Method to parse the enumeration of possible MacroScreen(s)
     * and attempt to find the current one with the name of a
     * <code>MacroActionPrompt</code> or <code>MacroActionExtract</code>.
     * @param screens       enumeration of possible screens to 
     *                      match criteria
     * @param actionname    name of prompt or extract (depending
     *                      on the type flag)
     * @param actiontype    whether the action is a prompt
     *                      or a extract.
     * @return Whether the action could be cross referenced to a screen.
     */
    public boolean traverseNextScreens(Enumeration screens, String actionname, int actiontype) {
        boolean flag = false;
        int counter = 0;
        while ((screens.hasMoreElements() && !flag)) {
            MacroScreen screen = (MacroScreen)screens.nextElement();
            flag = handlingScreenMatchCriteria(screen, actionname, actiontype);
            counter++;
        }
        return flag;
    }

    /**
     * Assigns the internal screen name and action index for the
     * current screen from the 
     * methods <code>attemptToGetCurrentScreenFromAction/2</code> and
     * <code>traverseNextScreens</code>.
     * @param screen        possible screen to match criteria
     * @param actionname    name of prompt or extract (depending
     *                      on the type flag)
     * @param actiontype    whether the action is a prompt
     *                      or a extract.
     * @return Whether the action could be cross referenced to a screen.
     */
    public boolean handlingScreenMatchCriteria(MacroScreen screen, String actionname, int actiontype) {
        boolean flag = false;
        int maindex = getCurrentActionIndexFromScreen(screen, actionname, actiontype);
        if (maindex >= 0) {
            tmpCurrentActions = screen.getActions();
            tmpCurrentMacroScreen = screen;
            currentScreenName = screen.getName();
            currentScreenIndex = screenTree.indexOf(screen);
            boolean isActionPromptAll = tmpCurrentActions.isPromptAll(); // check for promptall inside
            // A prompt-all on the screen or for the whole macro makes the screen's prompts be
            // asked together, so replay must start at action 0 of the screen.
            boolean somepromptall =  ((isActionPromptAll) || (promptallcheck));

            if ((somepromptall) 
                 && (actiontype == MACROPROMPTACTION)) { // at 0 if true
                if (Ras.anyTracing)Ras.trace(1048576L,CLASSNAME, "handlingScreenMatchCriteria[no entry/exit]", "action Index explicitly changed to 0: isPrompt=true isActionPromptAll=" + isActionPromptAll + " promptallcheck=" + promptallcheck);
            	currentScreenActionIndex = 0;
            }
            else // use index
            	currentScreenActionIndex = maindex;

            currentScreenActionName = actionname;
            currentScreenActionType = actiontype;
            if (Ras.anyTracing)Ras.trace(1048576L,CLASSNAME, "handlingScreenMatchCriteria[no entry/exit]", "screen name:" + currentScreenName + " index:" + currentScreenIndex + " ," +
                "action name:" + currentScreenActionName + " type:" + currentScreenActionType + " index:" + currentScreenActionIndex);
            flag = true;
        }
        return flag;
    }

    /**
     * Method that will return the  index location of
     * <code>MacroActionPrompt</code> or <code>MacroActionExtract</code>
     * from a MacroScreen.
     * @param screen        possible screen to match criteria
     * @param actionname    name of prompt or extract (depending
     *                      on the type flag)
     * @param actiontype    whether the action is a prompt
     *                      or a extract.
     * @return Get the index of the action.
     */
    public static int getCurrentActionIndexFromScreen(MacroScreen screen, String actionname, int actiontype) {
    	// -1 means no match; the scan stops at the first action of the right type whose name
    	// matches, so with duplicate names the earliest index wins.
    	int index = -1;
        MacroActions screenActions = screen.getActions();
        Enumeration keys = screenActions.actions();
        // scan the screen's actions for the named prompt or extract
        int counter = 0;
        while (keys.hasMoreElements() && (index < 0)) {
            MacroAction ma = (MacroAction)keys.nextElement();
            if (actiontype == MACROPROMPTACTION) {
                if (ma instanceof MacroActionPrompt) {
                    MacroActionPrompt map = (MacroActionPrompt)ma;
                    if (map.getName().equals(actionname)) {
                        index = counter;
                    }
                }
            }
            else
            if (actiontype == MACROEXTRACTACTION) {
                if (ma instanceof MacroActionExtract) {
                    MacroActionExtract mae = (MacroActionExtract)ma;
                    if (mae.getName().equals(actionname)) {
                    	index = counter;
                    }
                }
            }
            // Counts every action, not only prompts or extracts, so the result is a position in
            // the screen's full action list and can be passed to play(screen, index).
            counter++;
        }
    	return index;
    }
}
