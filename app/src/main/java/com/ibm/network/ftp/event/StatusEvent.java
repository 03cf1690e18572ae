package com.ibm.network.ftp.event;

import java.util.EventObject;
import java.util.Vector;

/**
 * Status event carrying an event id, a message, up to three arguments
 * and optional additional information.
 */
public class StatusEvent extends EventObject {
  
  private String message = null; 
  private String event_id = null;
  private String[] args;
  
  /**
   * Vector that contains additional information about the event.
   */
  private Vector additionalInfo = null;
  
  /**
   * Constructs a new StatusEvent with the specified value
   * */
  public StatusEvent(Object obj) {  	
  	this(obj, null, null, null, null, null);
  }

  /**
   * Constructs a new StatusEvent with the specified values, setting
   * event_id to event_id
   * */
  public StatusEvent(Object obj, String event_id) {  	
    this(obj, event_id, null, null, null, null);
  }
    
  /**
   * Constructs a new StatusEvent with the specified values, setting
   * event_id to event_id and message to message.
   * */
  public StatusEvent(Object obj, String event_id, String message) { 
    this(obj, event_id, message, null, null, null);
  }
    
  /**
   * Constructs a new StatusEvent with the specified values, setting
   * event_id to event_id, message to message, and the additional
   * information to info.
   * */
  public StatusEvent(Object obj, String event_id, String message, Vector info) {
    // Delegates with all three args null so the args array still exists, then stores info; the
    // other delegating constructors leave additionalInfo null.
    this(obj, event_id, message, null, null, null);
    additionalInfo = info;
  }
  /**
   * Constructs a new StatusEvent with the specified values.
   * */
  public StatusEvent(Object obj, String event_id, String message, String argA0, String argA1, String argA2) {
	  super(obj);
	  this.event_id = event_id;
	  this.message = message;
	  // Always exactly three slots, whatever constructor ran, so setArg and getArg accept only
	  // indices 0 to 2 and unset slots read as null.
	  args = new String[3];
	  args[0] = argA0;
	  args[1] = argA1;
	  args[2] = argA2;

  }

  /**
   * Returns the message associated with this StatusEvent
   * @return The message associated with the StatusEvent.
   * */
  public String getMessage() {
    return message;
  }

  /**
   * Sets the associated message for this StatusEvent
   * @param message The new message for this StatusEvent.
   * */
  public void setMessage(String message) {
    this.message = message;
  }

  /**
   * Sets the associated event id for this StatusEvent
   * @param event_id An event id for this status event.
   * */
  public void setEvent_id(String event_id) {
    this.event_id = event_id;
  }
  
  /**
   * Replaces all three args, so any slot not passed here becomes null even if setArg filled it
   * earlier.
   */
  public void setEvent_id_args_message(String event_id, String message, 
		                               String argA0, String argA1, String argA2) {
	  this.event_id = event_id;
	  this.message = message;
	  args[0] = argA0;
	  args[1] = argA1;
	  args[2] = argA2;
  }
  
  public void setEvent_id_message(String event_id, String message) {
	  // Clears all three args as well, unlike setEvent_id, which changes only the id.
	  setEvent_id_args_message(event_id, message, null, null, null);
  }

  /**
   * Returns the associated event id for this StatusEvent
   * @return The event id associated with this StatusEvent.
   * */
  public String getEvent_id() {
    return event_id;
  }
  
  public void setArg(int i, String s) {
	  // An index outside 0 to 2 is ignored silently rather than throwing.
	  if ((i < args.length) && (i >=0)) 
		  args[i] = s;
  }

  /**
   * Returns the argument at the given index of this StatusEvent
   * @return The argument, or null if the index is out of range.
   * */
  public String getArg(int i) {
	 // Returns null both for an out-of-range index and for an unset slot, so callers cannot tell
	 // the two apart.
	 if ((i < args.length) && (i >=0))
	   return args[i]; 
	 else return null;
  }
  
  /**
   * Set the additional information associated with this StatusEvent
   * @param info The additional properties associated with this event.
   * */
  public void setInfo(Vector info) {
    // Keeps the caller's Vector itself, so later changes the caller makes to it show through
    // getInfo.
    additionalInfo = info;
  }

  /**
   * Get the additional information associated with this StatusEvent
   * @return The additional information associated with this StatusEvent
   * */
  public Vector getInfo() {
    return additionalInfo;
  }
}
