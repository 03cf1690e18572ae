package com.ibm.hats.runtime;

import com.ibm.hats.common.HandleMacro;
import com.ibm.hats.common.actions.HAction;
import com.ibm.hats.common.events.HEvent;

import java.util.Hashtable;

/**
 * This class records an Event State.
 */
public class EventState implements RuntimeConstants {

	private final static String Copyright = "\u00a9 Copyright IBM Corp. 2007, 2013.";
	
	private static final String CLASSNAME = "com.ibm.hats.runtime.EventState";	
	
	/**
	 * Type of this event. See RuntimeConstants for possible values. Used to request a specific action (e.g., STARTEVENT)
	 * or to indicate that a specific event has returned (e.g., DISCONNECTEVENT)
	 * @see com.ibm.hats.runtime.RuntimeConstants
	 */
	int eventType;
	
	/**
	 * Status of this event. See RuntimeConstants for possible values. Used to indicate status of this event during execution
	 * (e.g., EVENTCOMPLETE)
	 * @see com.ibm.hats.runtime.RuntimeConstants
	 */
	int eventStatus;
	
	/**
	 * Index of action within this event currently being executed
	 */
	int actionIndex;
	
	/**
	 * Status of action within this event currently being executed
	 */
	int actionStatus;
	
	/**
	 * Hashtable of Key/Value pairs associated with this EventState.
	 */
	private Hashtable ht;
	
	/**
	 * Pointer to HEvent object associated with this EventState
	 */
	private HEvent  het;
	
	
	/**
	 * Pointer to current HAction within this Event
	 */
	private HAction ha;
		
	/**
	 * Pointer to current HandleMacro within this Event
	 */
	private HandleMacro macroState;
	
	
	public void setEventType(int et){
		eventType = et;
	}
	
	public int getEventType(){
		return eventType;
	}
	
	public void setEventStatus(int es){
		eventStatus = es;
	}
	
	public int getEventStatus(){
		return eventStatus;
	}
	
	public void setActionIndex(int ai){
		actionIndex = ai;
	}
	
	public int getActionIndex(){
		return actionIndex;
	}
	
	public void setActionStatus(int as){
		actionStatus = as;
	}
	
	public int getActionStatus(){
		return actionStatus;
	}
	
	 public void setHashtable(Hashtable h)
	 {
		 ht = h;
	 }
	 
	 public Hashtable getHashtable()
	 {
	     return ht;
	 }                                  
	 
	 public void setEvent(HEvent hevent)
	 {
		 het = hevent;
	 }
	 
	 public HEvent getEvent()
	 {
	     return het;
	 }
	 
	 public void setAction(HAction haction)
	 {
		 ha = haction;
	 }

	 public HAction getAction()
	 {
	     return ha;
	 }                 
	 
	 public void setMacroState(HandleMacro hm)
	 {
		 macroState = hm;
	 }
	 
	 public HandleMacro getMacroState()
	 {
	     return macroState;
	 }  

	public void setEvent(HEvent hevent, int etype, int estatus) {
	    setEvent(hevent);
		setEventType(etype);
		setEventStatus(estatus);
	}

	public void setAction(HAction haction, int aindex, int astatus) {
	    setAction(haction);
		setActionIndex(aindex);
		setActionStatus(astatus);
	}
	
	
	/**
	 * Every type, status and index field starts at 0, and the event, action, macro state and
	 * hashtable stay null until set.
	 */
	public EventState() {
		this(0, 0, 0, 0);
	}
      
    public EventState(int etype) {
        this(etype, 0, 0, 0);
    }       
	
	/**
	 * Adds newAction to the given event's own action list before storing the event, so the
	 * caller's HEvent is changed; newEvent must not be null. Event status, action index and action
	 * status all start at 0.
	 */
	public EventState(int etype, HEvent newEvent, HAction newAction) {
		this(etype, 0, 0, 0);
		newEvent.getActionList().addAction(newAction);
		setEvent(newEvent);
	}   

	public EventState(int etype, int estatus, int aindex, int astatus) {
		eventType = etype;
		eventStatus =  estatus;
		actionIndex = aindex;
		actionStatus = astatus;
	}

	/**
	 * Sets the same four fields as the four-argument constructor, leaving the event, action, macro
	 * state and hashtable unchanged.
	 */
	public void setState(int etype, int estatus, int aindex, int astatus) {
		eventType = etype;
		eventStatus =  estatus;
		actionIndex = aindex; 
		actionStatus = astatus;
	}
		
	/**
	 * Type and status print by name through the static helpers; the action status is formatted by
	 * HAction.
	 */
	public String toString() {
		return "EventState[ eventType=" + eventType(eventType)
			+ ", eventStatus=" + eventStatus(eventStatus)
			+ ", actionIndex=" + actionIndex
			+ ", actionStatus=" + HAction.getStatusAsString(actionStatus)
			+ ", event=" + het 
			+ "]";
	}
	
	/**
	 * Start, stop, no-more, connect and disconnect events report false; every other type,
	 * including screen recognition and unknown values, is taken to need a host.
	 */
	public boolean requiresHost()
	{
		switch (eventType)
		{
			case STARTEVENT:
			case STOPEVENT:
			case NOMOREEVENT:
			case CONNECTEVENT:
		    case DISCONNECTEVENT:
				return false;
		}
		return true;
	}       

	/**
	 * Returns a readable name for logging. Types above SCREENRECOEVENT that match no named case
	 * print as "SCREENRECO{n}"; any other unmatched value prints as "EventType(n)".
	 */
	public static String eventType(int eventtype) {
		String s = null;
		switch (eventtype) {
		case NOMOREEVENT:
			s = "NOMOREEVENT";
			break;
		// Blank-screen events are matched by the literal -11, not by a constant.
		case -11:
			s = "BLANKSCREENEVENT";
			break;
		case SCREENRECOEVENT:
			s = "SCREENRECOEVENT";
			break;
		case UNMATCHEDSCREENEVENT:
			s = "UNMATCHEDSCREENEVENT";
			break;
		case STARTEVENT:
			s = "STARTEVENT";
			break;
		case STOPEVENT:
			s = "STOPEVENT";
			break;
		case TIMEOUTEVENT:
			s = "TIMEOUTEVENT";
			break;
		case ERROREVENT:
			s = "ERROREVENT";
			break;
		case MACROERROREVENT:
		    s = "MACROERROREVENT";
		    break;
		case CONNECTEVENT:
			s = "CONNECTEVENT";
			break;
		case DISCONNECTEVENT:
			s = "DISCONNECTEVENT";
			break;
		default:
			if (eventtype > SCREENRECOEVENT){
				s = "SCREENRECO{"+eventtype+"}";
			}
			else{
				s = "EventType("+eventtype+")";
			}
		}
		return s;
	}
	
	/**
	 * Values other than the three known statuses print as "EventStatus(n)", so they still show up
	 * in traces.
	 */
	public static String eventStatus(int eventStatus) {
		String s;
		switch (eventStatus) {
		case EVENTNOTSTARTED:
			s = "EVENTNOTSTARTED";
			break;
		case EVENTINCOMPLETE:
			s = "EVENTINCOMPLETE";
			break;
		case EVENTCOMPLETE:
			s = "EVENTCOMPLETE";
			break;
		default:
			s = "EventStatus("+eventStatus+")";
		}
		return s;
	}   
}
