/*
 * Provides the German strings for the trace and message console as a ListResourceBundle, which
 * getBundle chooses for the de locale. ListResourceBundle gets the key/value table from
 * getContents and builds a lookup map from it once. Callers then get each label, description or
 * automatic-trace message by key.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

/**
 * The _de suffix on the class name is what lets getBundle find this bundle. getBundle creates it
 * through its implicit public no-argument constructor.
 */
public class ras_de extends ListResourceBundle 
{
   /**
    * Hands over the table without copying it. ListResourceBundle turns it into a HashMap, where a
    * repeated key keeps only the later row's value.
    */
   public Object[][] getContents() 
   { 
      return contents; 
   }

   private Object[][]   contents = 
   {
      { "KEY_TRACE_LEVEL_DESC", "Listet Informationen zur Tracestufe auf." },
      { "KEY_TRACE_LEVEL",    "Trace-Stufe:" },
      { "KEY_LEVEL_ZERO",     "Stufe 0" },
      { "KEY_LEVEL_ONE",      "Stufe 1" },
      { "KEY_LEVEL_TWO",      "Stufe 2" },
      { "KEY_LEVEL_THREE",    "Stufe 3" },
      { "KEY_FUNCTION_DESC",  "Listet Informationen zur Funktion auf." },
      { "KEY_FUNCTION",       "Funktion:" },
      { "KEY_SERVER",         "Server" },
      { "KEY_LOCAL",          "Lokal" },
      { "KEY_SETTINGS",       "Einstellungen" },
      { "KEY_SETTINGS_ELLIPSES","Einstellungen..." },
      { "KEY_COMPONENT_DESC", "Listet Informationen zur Komponente auf." },
      { "KEY_COMPONENT",      "Komponente:" },
      { "KEY_ON",             "Ein" },
      { "KEY_OFF",            "Aus" },
      { "KEY_SAVETO",         "Speicherstandort" },
      { "KEY_JAVA_CONSOLE",   "In Java-Konsole speichern" },
      { "KEY_FILE",           "Datei" },
      { "KEY_CONSOLE",        "Konsole" },
      { "KEY_REFRESH",        "Aktualisieren" },
      { "KEY_CLEAR",          "Clear" },
      { "KEY_BUFFER_SIZE",    "Anzahl Trace-Einträge" },
      { "KEY_SAVE",           "Speichern" },
      { "KEY_SAVE_ELLIPSES",  "Speichern..." },

      { "KEY_SAVED_TO_SERVER", "Trace auf dem Server gespeichert" },
      { "KEY_OK",             "OK" },
      { "KEY_CANCEL",         "Abbrechen" },
      { "KEY_START",          "Start" },
      { "KEY_STOP",           "Stopp" },
      { "KEY_CLOSE",          "Schlie\u00dfen" },
      { "KEY_HELP",           "Hilfe" },
      { "KEY_TRACE_FACILITY", "Tracefunktion" },  
      { "KEY_TRACE_MESSAGE_CONSOLE", "Trace-/Nachrichtenkonsole" },
      { "KEY_MESSAGE_CONSOLE", "Nachrichtenkonsole" },
      { "KEY_SAVE_TO_SERVER_INFO", "Informationen" },
      { "KEY_MESSAGE_CONSOLE_TEXTAREA", "Protokollnachrichten" },
      { "KEY_MESSAGE_CONSOLE_TEXTAREA_DESC", "Listet Informationen zu Protokollnachrichten auf." },

      { "KEY_TRACE_AUTO_TRACE_TITLE",   "Host On-Demand-Komponente 'Automatischer Trace'" },
      { "KEY_TRACE_AUTO_TRACE_OK",      "OK" },
      { "KEY_TRACE_AUTO_TRACE_CANCEL",  "Abbrechen" },
      { "KEY_TRACE_AUTO_TRACE_END_TRACE","Trace beenden" },
      { "KEY_TRACE_AUTO_TRACE_MSG",     "Es wurde ein Host On-Demand-Trace gestartet.  Wenn Sie den Trace stoppen und die Trace-Informationen speichern m\u00f6chten, klicken Sie auf 'Trace beenden'." },
      { "KEY_TRACE_AUTO_TRACE_CANCELED_MSG", "Der automatische Trace wurde abgebrochen.  Es wird kein Trace gespeichert." },
      { "KEY_TRACE_AUTO_TRACE_ABENDED", "Fehler beim Speichern der Trace-Datei, die dem automatischen Trace zugeordnet ist." },
      { "KEY_TRACE_AUTO_TRACE_ENDED",   "Der dem automatischen Trace zugeordnete Trace wurde gespeichert." },

   };
}
