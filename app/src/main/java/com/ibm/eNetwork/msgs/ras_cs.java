/*
 * Provides the Czech strings for the trace and message console as a ListResourceBundle, which
 * getBundle selects for the cs locale. getContents hands the key/value table to
 * ListResourceBundle, and it builds a map from the table on the first lookup. Callers then fetch
 * each label, description or automatic-trace message by key.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

/**
 * The class is public with an implicit no-argument constructor, which getBundle needs in order to
 * create the bundle by class name.
 */
public class ras_cs extends ListResourceBundle 
{
   /**
    * Gives ListResourceBundle the instance field directly. Any change made to the returned array
    * before the first lookup changes what the bundle serves.
    */
   public Object[][] getContents() 
   { 
      return contents; 
   }

   /**
    * Each row is one key/value pair. A key that is missing here is looked up in whatever parent
    * bundle getBundle chained in, and if no bundle has it, MissingResourceException is thrown.
    * KEY_OK and KEY_TRACE_AUTO_TRACE_OK are separate keys, so their texts can differ even though
    * they match now. The comma after the last row is legal in a Java array initializer.
    */
   private Object[][] contents = 
   {
      { "KEY_TRACE_LEVEL_DESC", "Zobrazí informace o úrovni trasování." },
      { "KEY_TRACE_LEVEL",    "Úroveň trasování:" },
      { "KEY_LEVEL_ZERO",     "Úroveň 0" },
      { "KEY_LEVEL_ONE",      "Úroveň 1" },
      { "KEY_LEVEL_TWO",      "Úroveň 2" },
      { "KEY_LEVEL_THREE",    "Úroveň 3" },
      { "KEY_FUNCTION_DESC",  "Zobrazí informace o funkci." },
      { "KEY_FUNCTION",       "Funkce:" },
      { "KEY_SERVER",         "Server" },
      { "KEY_LOCAL",          "Lokální" },
      { "KEY_SETTINGS",       "Nastavení" },
      { "KEY_SETTINGS_ELLIPSES","Nastavení..." },
      { "KEY_COMPONENT_DESC", "Zobrazí informace o komponentě." },
      { "KEY_COMPONENT",      "Komponenta:" },
      { "KEY_ON",             "Zapnuto" },
      { "KEY_OFF",            "Vypnuto" },
      { "KEY_SAVETO",         "Umístění uložení" },
      { "KEY_JAVA_CONSOLE",   "Ukládání na konzoli Java" },
      { "KEY_FILE",           "Soubor" },
      { "KEY_CONSOLE",        "Konzole" },
      { "KEY_REFRESH",        "Obnovit" },
      { "KEY_CLEAR",          "Smazat" },
      { "KEY_BUFFER_SIZE",    "Počet trasovacích položek" },
      { "KEY_SAVE",           "Uložit" },
      { "KEY_SAVE_ELLIPSES",  "Uložit..." },

      { "KEY_SAVED_TO_SERVER", "Trasování bylo uloženo na server." },
      { "KEY_OK",             "OK" },
      { "KEY_CANCEL",         "Storno" },
      { "KEY_START",          "Spustit" },
      { "KEY_STOP",           "Zastavit" },
      { "KEY_CLOSE",          "Zavřít" },
      { "KEY_HELP",           "Nápověda" },
      { "KEY_TRACE_FACILITY", "Trasovací prostředek" },  
      { "KEY_TRACE_MESSAGE_CONSOLE", "Konzole trasování/zpráv" },
      { "KEY_MESSAGE_CONSOLE", "Konzole zpráv" },
      { "KEY_SAVE_TO_SERVER_INFO", "Informace" },
      { "KEY_MESSAGE_CONSOLE_TEXTAREA", "Protokolování zpráv" },
      { "KEY_MESSAGE_CONSOLE_TEXTAREA_DESC", "Zobrazí informace o protokolování zpráv." },

      { "KEY_TRACE_AUTO_TRACE_TITLE",   "Automatické trasování komponent produktu Host On-Demand" },
      { "KEY_TRACE_AUTO_TRACE_OK",      "OK" },
      { "KEY_TRACE_AUTO_TRACE_CANCEL",  "Storno" },
      { "KEY_TRACE_AUTO_TRACE_END_TRACE","Ukončit trasování" },
      { "KEY_TRACE_AUTO_TRACE_MSG",     "Bylo spuštěno trasování produktu Host On-Demand.  Jakmile budete chtít trasování ukončit a uložit trasovací informace, klepněte na tlačítko Ukončit trasování." },
      { "KEY_TRACE_AUTO_TRACE_CANCELED_MSG", "Automatické trasování bylo zrušeno.  Nebudou uloženy žádné trasovací informace." },
      { "KEY_TRACE_AUTO_TRACE_ABENDED", "Při ukládání trasovacího souboru automatického trasování došlo k chybě." },
      { "KEY_TRACE_AUTO_TRACE_ENDED",   "Údaje získané automatickým trasováním byly uloženy." },

        // control-character key mapped to an empty string
      { "\u001A",           "" },        

   };
}
