/*
 * Provides the Danish strings for the trace and message console as a ListResourceBundle, which
 * getBundle chooses for the da locale. ListResourceBundle calls getContents once and caches a
 * key-to-text map. Callers look up labels, _DESC descriptions and automatic-trace messages by the
 * same keys the other ras bundles use.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

/**
 * getBundle creates this class by name through its implicit public no-argument constructor, so the
 * name must keep the _da suffix.
 */
public class ras_da extends ListResourceBundle 
{
   /**
    * Returns the instance field itself. A null key or value in any row would make
    * ListResourceBundle throw when it builds its map.
    */
   public Object[][] getContents() 
   { 
      return contents; 
   }

   private Object[][]   contents = 
   {
      { "KEY_TRACE_LEVEL_DESC", "Viser oplysninger om sporingsniveauet." },
      { "KEY_TRACE_LEVEL",    "Sporingsniveau:" },
      { "KEY_LEVEL_ZERO",     "Niveau 0" },
      { "KEY_LEVEL_ONE",      "Niveau 1" },
      { "KEY_LEVEL_TWO",      "Niveau 2" },
      { "KEY_LEVEL_THREE",    "Niveau 3" },
      { "KEY_FUNCTION_DESC",  "Viser oplysninger om funktionen." },
      { "KEY_FUNCTION",       "Funktion:" },
      { "KEY_SERVER",         "Server" },
      { "KEY_LOCAL",          "Lokal" },
      { "KEY_SETTINGS",       "Indstillinger" },
      { "KEY_SETTINGS_ELLIPSES","Indstillinger..." },
      { "KEY_COMPONENT_DESC", "Viser oplysninger om komponenten." },
      { "KEY_COMPONENT",      "Komponent:" },
      { "KEY_ON",             "Aktiveret" },
      { "KEY_OFF",            "Deaktiveret" },
      { "KEY_SAVETO",         "Placering" },
      { "KEY_JAVA_CONSOLE",   "Gem til Java-konsol" },
      { "KEY_FILE",           "Fil" },
      { "KEY_CONSOLE",        "Konsol" },
      { "KEY_REFRESH",        "Opfrisk" },
      { "KEY_CLEAR",          "Ryd" },
      { "KEY_BUFFER_SIZE",    "Antal sporingsindgange" },
      { "KEY_SAVE",           "Gem" },
      { "KEY_SAVE_ELLIPSES",  "Gem..." },

      { "KEY_SAVED_TO_SERVER", "Sporingsoplysninger er gemt p\u00e5 serveren" },
      { "KEY_OK",             "OK" },
      { "KEY_CANCEL",         "Annull\u00e9r " },
      { "KEY_START",          "Start" },
      { "KEY_STOP",           "Stop" },
      { "KEY_CLOSE",          "Luk" },
      { "KEY_HELP",           "Hj\u00e6lp" },
      { "KEY_TRACE_FACILITY", "Sporingsfunktion" },  
      { "KEY_TRACE_MESSAGE_CONSOLE", "Sporings-/meddelelseskonsol" },
      { "KEY_MESSAGE_CONSOLE", "Meddelelseskonsol" },
      { "KEY_SAVE_TO_SERVER_INFO", "Oplysninger" },
      { "KEY_MESSAGE_CONSOLE_TEXTAREA", "Logmeddelelser" },
      { "KEY_MESSAGE_CONSOLE_TEXTAREA_DESC", "Viser oplysninger om logmeddelelser" },

      { "KEY_TRACE_AUTO_TRACE_TITLE",   "Host On-Demand - automatisk komponentsporing" },
      { "KEY_TRACE_AUTO_TRACE_OK",      "OK" },
      { "KEY_TRACE_AUTO_TRACE_CANCEL",  "Annull\u00e9r " },
      { "KEY_TRACE_AUTO_TRACE_END_TRACE","Stop sporing" },
      { "KEY_TRACE_AUTO_TRACE_MSG",     "Der er startet en Host On-Demand-sporing. Tryk p\u00e5 Stop sporing, n\u00e5r du vil stoppe sporingen og gemme oplysningerne." },
      { "KEY_TRACE_AUTO_TRACE_CANCELED_MSG", "Den automatiske sporing er annulleret. Sporingen gemmes ikke." },
      { "KEY_TRACE_AUTO_TRACE_ABENDED", "Fejl under lagring af den sporing, der er knyttet til den automatiske sporing." },
      { "KEY_TRACE_AUTO_TRACE_ENDED",   "Den sporing, der er knyttet til den automatiske sporing, er gemt." },

   };
}
