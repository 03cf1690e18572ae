package com.ibm.hats.common.events;

/**
 * Used to represent a pseudo-screen.
 */
public class PseudoScreenRecognizeEvent extends HScreenRecognizeEvent {

	/**
	 * <code>EVENT_TYPE</code>: <code>String</code> representing the type
	 * for this event.
	 */
	public static final String EVENT_TYPE = "screenRecognize";

	/**
	 * Starts as EVENT_TYPE but is mutable per instance, so two pseudo-screen events may report
	 * different types, and setType accepts null.
	 */
	private String type = EVENT_TYPE;


	/**
	 * Retrieves the type identifier for this event.
	 * @return <code>String</code> containing the type identifier ("screenRecognize" unless set otherwise).
	 */
	public String getType() { return type; }
	public void setType(String type) { this.type = type; }
}
