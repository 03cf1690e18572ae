/*
 * Supplies Slovenian display strings for the message and trace console dialogs as a
 * ListResourceBundle. Texts are written as one flat sequence of key followed by value, which a
 * static initializer regroups once into the pair rows that getContents hands to the superclass.
 * ResourceBundle lookups on this class then resolve keys from those rows and fall back to the
 * parent bundle for any key not listed.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

/** Resource Bundle for dialogs, buttons, labels
  * for Slovenian Language.
*/
public class ras_sl
  extends ListResourceBundle
{
  /**
   * Pairing depends only on position: entry 2k is a key and entry 2k+1 is its text, so each
   * insertion or deletion must add or remove both together.
   */
  private static final Object [] keyValueStrings =
  {
    "KEY_MESSAGE_CONSOLE_TEXTAREA", "Beleženje sporočil",
    "KEY_TRACE_AUTO_TRACE_TITLE", "Samodejno sledenje komponentam Host On-Demand",
    "KEY_SERVER",        "Strežnik",
    "KEY_LEVEL_THREE",   "Raven 3",
    "KEY_SAVE_ELLIPSES", "Shrani...",
    "KEY_SAVETO",        "Mesto shranitve",
    "KEY_SAVE_TO_SERVER_INFO", "Informacije",
    "KEY_FUNCTION_DESC", "Prikaže informacije o funkciji.",
    "KEY_TRACE_LEVEL",   "Raven sledenja:",
    "KEY_SETTINGS",	 "Nastavitve",
    "KEY_FUNCTION", "Funkcija:",
    "KEY_TRACE_AUTO_TRACE_MSG", "Zagnano je bilo sledenje Host On-Demand.  Ko boste pripravljeni zaustaviti sledenje in shraniti informacije o sledenju, pritisnite Zaustavi sledenje.",
    "KEY_STOP", "Zaustavi",
    "KEY_FILE", "Datoteka",
    "KEY_LEVEL_ZERO", "Raven 0",
    "KEY_TRACE_FACILITY", "Pomožni program za sledenje",
    "KEY_TRACE_AUTO_TRACE_ABENDED", "Napaka pri shranjevanju datoteke sledenja, povezane s samodejnim sledenjem.",
    "KEY_TRACE_LEVEL_DESC", "Prikaže informacije o ravni sledenja.",
    "KEY_REFRESH",        "Osveži",
    "KEY_MESSAGE_CONSOLE_TEXTAREA_DESC", "Prikaže informacije o beleženju sporočil",
    "KEY_HELP", "Pomoč",
    "KEY_SAVE", "Shrani",
    "KEY_LEVEL_TWO", "Raven 2",
    "KEY_SAVED_TO_SERVER", "Podatki sledenje so shranjeni na strežnik",
    "KEY_JAVA_CONSOLE", "Shranitev na ukazno mizo Java",
    "KEY_TRACE_AUTO_TRACE_CANCELED_MSG", "Samodejno sledenje je bilo prekinjeno.  Sledenje ne bo shranjeno.",
    "KEY_ON", "Vključeno",
    "KEY_TRACE_AUTO_TRACE_CANCEL", "Prekini",
    "KEY_LEVEL_ONE", "Raven 1",
    "KEY_TRACE_AUTO_TRACE_OK", "Potrdi",
    "KEY_CLOSE",	"Zapri",
    "KEY_CLEAR",	"Clear",
    "KEY_OK",		"Potrdi",
    "KEY_TRACE_AUTO_TRACE_END_TRACE", "Zaustavi sledenje",
    "\u001a", "",
    "KEY_SETTINGS_ELLIPSES", "Nastavitve...",
    "KEY_START",	"Zaženi",
    "KEY_COMPONENT_DESC", "Prikaže informacije o komponenti.",
    "KEY_COMPONENT", "Komponenta:",
    "KEY_CONSOLE",	"Ukazna miza",
    "KEY_BUFFER_SIZE", "Število postavk sledenja",
    "KEY_CANCEL",	"Prekini",
    "KEY_LOCAL", 	"Lokalno",
    "KEY_OFF",		"Izključeno",
    "KEY_TRACE_AUTO_TRACE_ENDED", "Sledenje, povezano s samodejnim sledenjem je bilo shranjeno.",
    "KEY_TRACE_MESSAGE_CONSOLE", "Ukazna miza za sledenje/sporočila",
    "KEY_MESSAGE_CONSOLE", "Ukazna miza za sporočila"
  }; // end of array

     /**
      * Holds the regrouped rows; it is assigned only in the static block below, before any
      * instance can call getContents.
      */
     private static Object[][] contentPairs;

     // split the flat key/value list into pairs
     static
     {
         // Halving rounds down, so the 94 entries here give 47 rows, and an odd count would
         // silently lose its final entry.
         int size = keyValueStrings.length / 2;
         contentPairs = new Object[size][];
         for (int i = 0; i < size; i++)
         {
             Object[] set = new Object[2];
             // For i = 2, entries 4 and 5 become the row KEY_SERVER, "Strežnik".
             set[0] = keyValueStrings[i*2];
             set[1] = keyValueStrings[i*2+1];
             contentPairs[i] = set;
         }
     }

     /**
      * Every call returns the same array built at class load, so rows are never rebuilt per call
      * or per instance.
      */
     public Object[][] getContents()
     {
         return contentPairs;
     }
}
