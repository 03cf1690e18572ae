package com.ibm.hats.studio.terminal;

/**
 * Event passed from the Terminal bean to its listeners: a type code paired with the host-specific
 * event it was built from. Codes 1 to 4 are connection and screen events; 10 and up are macro,
 * selection and recording events, so new codes must not reuse a value.
 */
public class TerminalEvent {
    private static final String Copyright = "\u00a9 Copyright Example Vendor 2007, 2013.";

    
    /**
     * connect event indicator
     */
    public static final int CONNECT_EVENT = 1;
    
    /**
     * disconnect event indicator
     */
    public static final int DISCONNECT_EVENT = 2;
    
    /**
     * screen change event indicator
     */
    public static final int SCREEN_CHANGE_EVENT = 3;
    
    /**
     * property error event indicator
     */
    public static final int PROPERTY_ERROR_EVENT = 4;
    
    /**
     * macro playing event indicator
     */
    public static final int MACRO_PLAYING_EVENT = 10;
    
    /**
     * macro recording event indicator
     */
    public static final int MACRO_RECORDING_EVENT = 11;
    
    /**
     * macro stop event indicator
     */
    public static final int MACRO_STOP_EVENT = 12;
    
    /**
     * macro prompt event indicator
     */
    public static final int MACRO_PROMPT_EVENT = 13;
    
    /**
     * macro extract event indicator
     */
    public static final int MACRO_EXTRACT_EVENT = 14;
    
    /**
     * selection made event indicator
     */
    public static final int SELECTION_EVENT = 15;
    
    /**
     * unselection made event indicator
     */
    public static final int UNSELECTION_EVENT = 16;
 
    /**
     * url selected event indicator
     */
    public static final int URL_SELECTED_EVENT = 17;
    
    /**
     * change macro event indicator
     */
    public static final int MACRO_CHANGE_EVENT = 18;
    
    /**
     * record macro loop ended
     */
    public static final int RECORD_LOOP_ENDED_EVENT = 19;
    
    /**
     * Macro-recording codes continue the sequence after RECORD_LOOP_ENDED_EVENT; listeners compare
     * against these numbers, so existing values must stay fixed.
     */
    public static final int MACRO_SCREEN_DEF_REQUIRED = 20;
    
    public static final int MACRO_SAVED_EVENT = 21;  
    
    private int type;
    private Object sourceEvent;
    
    /**
     * No check is made that type is one of the constants above, and sourceEvent may be null;
     * callers decide what they pass.
     */
    public TerminalEvent (int type, Object sourceEvent) {
        this.type = type;
        this.sourceEvent = sourceEvent;
    }
    
    /**
     * The type of the event for Terminal bean
     * @return the event type
     */
    public int getType () {
        return type;
    }
    
    /**
     * 
     * @return The host specific event over which the current TerminalEvent is built
     */
    public Object getSourceEvent () {
        return sourceEvent;
    }
    
}
