package com.ibm.eNetwork.ECL;

import java.util.Vector;

/**
 * MacroTracer is a class for logging messages about Hops during the execution
 * of a macro. A MacroTracer and a MacroTracerListener are needed to make use of
 * the MacroTracer. The MacroTracer receives messages computed by the Hops
 * during macro play and fires the messages to the macro tracer listener. The
 * MacroTracerListener is then is able to display the macro trace.
 * <p>
 * It is never necessary to use any of the methods in this class. The
 * MacroTracerListener need only be used.
 */

public class MacroTracer
{
    /**
     * Shared by all registered listeners. Adding the same listener twice makes it receive each
     * message twice.
     */
    Vector listener = new Vector();

    /**
     * The level and on/off flag are static, so they apply to every MacroTracer instance. The level
     * starts at -1, so no message passes until a level is set, since message levels are 1 or 2.
     */
    static public int macroTracerLevel = -1;

    static public boolean macroTracerOn = false;

    public static final int LEVEL1 = 1;

    public static final int LEVEL2 = 2;

    /**
     * Indicates whether Macro Tracing is enabled.
     * 
     * @return "true" if Macro Tracing is on; "false" otherwise.
     */
    public boolean isMacroTracerOn()
    {
        return macroTracerOn;
    }

    /**
     * Return the current level of Macro Tracing.
     * 
     * @return The macro trace level. -1 if tracing is at level off.
     */
    public int getMacroTracerLevel()
    {
        return macroTracerLevel;
    }

    /**
     * Enable or disable Macro Tracing. If disabled, no messages will be logged
     * by the MacroTracer.
     * 
     * @param value <code>true</code> to turn Macro Tracing on. <code>
     * false</code> to turn macro tracing off.
     */
    public void setMacroTracer(boolean value)
    {
        macroTracerOn = value;
    }

    /**
     * Set the level of Macro Tracing. If Macro Tracing is at level 1, only error
     * and warning messages are logged. If Macro Tracing is at level 2, all types
     * of messages are logged.
     * 
     * @param newLevel
     *          The level of Macro Tracing.Should be levelOff, level1 or level2.
     */

    public void setMacroTracerLevel(int newLevel)
    {
        macroTracerLevel = newLevel;
    }

    /**
     * Add a MacroTracerListener to this object.
     * 
     * @param mtl
     *          The MacroTracerListener that will handle the Macro Tracer
     *          messages.
     */
    public synchronized void addMacroTracerListener(MacroTracerListener mtl)
    {
        listener.addElement(mtl);
    }

    /**
     * Remove a MacroTracerListener to this object.
     * 
     * @param mtl
     *          The MacroTracerListener that would have handled the Macro Tracer
     *          messages.
     */
    public synchronized void removeMacroTracerListener(MacroTracerListener mtl)
    {
        listener.removeElement(mtl);
    }

    /**
     * Create a MacroTracer message and fire it to all the MacroTracerListeners.
     * 
     * @param messageLevel
     *          The Macro Tracer level associated with this message.
     * @param id
     *          Message ID of this message.
     * @param date
     *          Time of message creation.
     * @param source
     *          Source of the message.
     * @param message
     *          The Macro Tracer message a string.
     */
    public void macroTracerMessage(int messageLevel, int id, String date,
            String source, String message)
    {
        // A message is fired only when tracing is on, the message level is at or below the current
        // level, and at least one listener is registered. Example: at level 1, a level 2 message
        // is dropped.
        if ((macroTracerOn == true) && (messageLevel <= macroTracerLevel)
                && (!listener.isEmpty()))
            fireMacroTracerEvent(new MacroTracerEvent(messageLevel, id, date,
                    source, message));
    }

    /**
     * Create a MacroTracer message and fire it to all the MacroTracerListeners.
     * 
     * @param messageLevel
     *          The Macro Tracer level associated with this message.
     * @param id
     *          Message ID of this message.
     * @param date
     *          Time of message creation.
     * @param source
     *          Source of the message.
     * @param message
     *          The Macro Tracer message as an object resource reference.
     * @param parms
     *          The parameters associated with the message.
     */
    public void macroTracerMessage(int messageLevel, int id, String date,
            String source, String message, Object[] parms)
    {
        if ((macroTracerOn == true) && (messageLevel <= macroTracerLevel)
                && (!listener.isEmpty()))
            fireMacroTracerEvent(new MacroTracerEvent(messageLevel, id, date,
                    source, message, parms));
    }

    /**
     * Accepts a MacroTracer message with a single String parameter; such
     * messages are ignored and not fired to the MacroTracerListeners.
     * 
     * @param messageLevel
     *          The Macro Tracer level associated with this message.
     * @param id
     *          Message ID of this message.
     * @param date
     *          Time of message creation.
     * @param source
     *          Source of the message.
     * @param message
     *          The Macro Tracer message as an object resource reference.
     * @param parms
     *          The parameter associated with the message.
     */
    public void macroTracerMessage(int messageLevel, int id, String date,
            String source, String message, String parms)
    {
        // MacroTracerEvents with a String parm are not supported.
        // Use macroTracerMessage(int,int,String,String,String,Object[]) instead.
    }

    synchronized void fireMacroTracerEvent(MacroTracerEvent mte)
    {

        // Listeners are called one after another on the caller's thread, while this object's lock
        // is held.
        for (int i = 0; i < listener.size(); i++)
        {
            ((MacroTracerListener) listener.elementAt(i))
                    .macroTracerEvent(mte);
        }
    }

}
