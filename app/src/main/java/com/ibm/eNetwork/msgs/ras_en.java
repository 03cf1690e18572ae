/*
 * Provides the English strings for the trace and message console as a ListResourceBundle, which
 * getBundle picks for the en locale. ListResourceBundle calls getContents, caches the key-to-text
 * pairs and answers getString calls from that cache. The keys match those of the other ras
 * bundles, so callers use the same names whatever the locale.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

/**
 * getBundle locates this class from the ras base name plus the _en suffix and creates it through
 * the implicit public no-argument constructor.
 */
public class ras_en extends ListResourceBundle 
{
   /**
    * Returns the field directly. ListResourceBundle reads it only when it first needs a lookup and
    * then keeps its own map.
    */
   public Object[][] getContents() 
   { 
      return contents; 
   }

   /**
    * Keys must be unique and non-null, and values non-null. A null in any row makes building the
    * map throw, and a repeated key silently keeps the last value. KEY_CANCEL and
    * KEY_TRACE_AUTO_TRACE_CANCEL hold the same text but are separate keys, so editing one does not
    * change the other.
    */
   private Object[][]   contents = 
   {
      { "KEY_TRACE_LEVEL_DESC", "Lists Information about the trace Level." },
      { "KEY_TRACE_LEVEL",    "Trace Level:" },
      { "KEY_LEVEL_ZERO",     "Level 0" },
      { "KEY_LEVEL_ONE",      "Level 1" },
      { "KEY_LEVEL_TWO",      "Level 2" },
      { "KEY_LEVEL_THREE",    "Level 3" },
      { "KEY_FUNCTION_DESC",  "Lists Information about the function." },
      { "KEY_FUNCTION",       "Function:" },
      { "KEY_SERVER",         "Server" },
      { "KEY_LOCAL",          "Local" },
      { "KEY_SETTINGS",       "Settings" },
      { "KEY_SETTINGS_ELLIPSES","Settings..." },
      { "KEY_COMPONENT_DESC", "Lists Information about the component." },
      { "KEY_COMPONENT",      "Component:" },
      { "KEY_ON",             "On" },
      { "KEY_OFF",            "Off" },
      { "KEY_SAVETO",         "Save Location" },
      { "KEY_JAVA_CONSOLE",   "Save to Java Console" },
      { "KEY_FILE",           "File" },
      { "KEY_CONSOLE",        "Console" },
      { "KEY_REFRESH",        "Refresh" },
      { "KEY_CLEAR",          "Clear" },
      { "KEY_BUFFER_SIZE",    "Number of Trace Entries" },
      { "KEY_SAVE",           "Save" },
      { "KEY_SAVE_ELLIPSES",  "Save..." },

      { "KEY_SAVED_TO_SERVER", "Trace saved to server" },
      { "KEY_OK",             "OK" },
      { "KEY_CANCEL",         "Cancel" },
      { "KEY_START",          "Start" },
      { "KEY_STOP",           "Stop" },
      { "KEY_CLOSE",          "Close" },
      { "KEY_HELP",           "Help" },
      { "KEY_TRACE_FACILITY", "Trace Facility" },  
      { "KEY_TRACE_MESSAGE_CONSOLE", "Trace/Message Console" },
      { "KEY_MESSAGE_CONSOLE", "Message Console" },
      { "KEY_SAVE_TO_SERVER_INFO", "Information" },
      { "KEY_MESSAGE_CONSOLE_TEXTAREA", "Log Messages" },
      { "KEY_MESSAGE_CONSOLE_TEXTAREA_DESC", "Lists Information about Log Messages" },

      { "KEY_TRACE_AUTO_TRACE_TITLE",   "Host On-Demand Automatic Component Trace" },
      { "KEY_TRACE_AUTO_TRACE_OK",      "OK" },
      { "KEY_TRACE_AUTO_TRACE_CANCEL",  "Cancel" },
      { "KEY_TRACE_AUTO_TRACE_END_TRACE","End Trace" },
      { "KEY_TRACE_AUTO_TRACE_MSG",     "A Host On-Demand Trace has been started.  When you are ready to stop the trace and save the trace information, press End Trace." },
      { "KEY_TRACE_AUTO_TRACE_CANCELED_MSG", "The Automatic Trace has been canceled.  No trace will be saved." },
      { "KEY_TRACE_AUTO_TRACE_ABENDED", "Error saving the trace file associated with the Automatic Trace." },
      { "KEY_TRACE_AUTO_TRACE_ENDED",   "The trace associated with the Automatic Trace has been saved." },

   };
}
