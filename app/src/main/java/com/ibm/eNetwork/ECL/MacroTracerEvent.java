package com.ibm.eNetwork.ECL;

/**
 * This class represents a MacroTracer Event. MacroTracerEvent contains the trace
 * information of a ECL Hop or macro execution step.
 *  
 */

public class MacroTracerEvent
{
    int messageLevel; //level of the message

    int id;

    String date; //date the message was created

    String source; //the source of the message

    String message; //the message as a String

    String msgID; //the MessageID of the message

    Object[] parms; //the parms of the message

    /**
     * Creates a MacroTraceEvent that contains a string message.
     * 
     * @param messageLevel
     *            The message level for this message.
     * @param id
     *            The ID of this message.
     * @param date
     *            The date when the message was computed.
     * @param source
     *            The source of the message.
     * @param message
     *            The message string.
     */
    MacroTracerEvent(int messageLevel, int id, String date, String source,
            String message)
    {
        this.messageLevel = messageLevel;
        this.id = id;
        this.date = date;
        this.source = source;
        this.message = message;
        // These assign the fields to themselves, so msgID and parms stay null for a string-message
        // event.
        this.msgID = msgID;
        this.parms = parms;
    }

    /**
     * Creates a MacroTraceEvent that contains a object resource reference and
     * parameter array.
     * 
     * @param messageLevel
     *            The message level for this message.
     * @param id
     *            The ID of this message.
     * @param date
     *            The date when the message was computed.
     * @param source
     *            The source of the message.
     * @param message
     *            The object resource reference.
     * @param parms
     *            The parameter array.
     */

    MacroTracerEvent(int messageLevel, int id, String date, String source,
            String message, Object[] parms)
    {
        this.messageLevel = messageLevel;
        this.id = id;
        this.date = date;
        this.source = source;
        // Here the message argument is a resource reference and goes into msgID, not into message;
        // getMessage() returns null for these events.
        this.message = null;
        this.msgID = message;
        this.parms = parms;
    }

    public Object[] getParms()
    {
        return parms;
    }

    public String getMessageID()
    {
        return msgID;
    }

    /**
     * Returns the message level of this message.
     * 
     * @return The message level of this message.
     */
    public int getMessageLevel()
    {
        return messageLevel;
    }

    /**
     * Returns the message ID of this message.
     * 
     * @return The message ID of this message.
     */
    public int getID()
    {
        return id;
    }

    /**
     * Returns the date the message was computed.
     * 
     * @return The date the message was computed.
     */
    public String getDate()
    {
        return date;
    }

    /**
     * Returns the source of the message.
     * 
     * @return The source of the message.
     */
    public String getSource()
    {
        return source;
    }

    /**
     * Returns the message in the form of a string.
     * 
     * @return The message in the form of a string.
     */
    public String getMessage()
    {
        return message;
    }

    /**
     * Formats the ECL macro trace message.
     */
    public String toString()
    {
        // Returns null whenever tracing is off, including for events created before it was turned
        // off.
        if (MacroTracer.macroTracerOn == false)
            return null;

        String messageString = null;

        // Level 1 messages leave out the source. Both forms show the message text or, if there is
        // none, the message ID.
        if (messageLevel == MacroTracer.LEVEL1)
            messageString = id + " " + date + " "
                    + ((message == null) ? msgID : message);
        else
            messageString = id + " " + date + " " + source + " "
                    + ((message == null) ? msgID : message);

        return messageString;
    }

}
