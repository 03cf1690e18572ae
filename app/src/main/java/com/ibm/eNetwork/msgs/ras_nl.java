/*
 * Provides the Dutch wording for a trace and message console, including level names, save and
 * console options and the automatic trace prompts, as a java.util.ListResourceBundle. The strings
 * are written as one flat list of alternating keys and values, and a static initializer converts
 * them into the two-column table that getContents returns. ResourceBundle.getBundle can choose
 * this class for Dutch locales because of its _nl suffix, after which the bundle finds each value
 * by its key.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

public class ras_nl extends ListResourceBundle
{
   /**
    * Each key is immediately followed by its Dutch translation, giving 46 pairs in 92 elements;
    * the pairing relies on position alone, so a missing value would misalign every following pair.
    * This array precedes the static block, and Java runs static initializers in textual order, so
    * it is already set when the block reads it.
    */
   static private final Object[] lres = {

     /* java.util.ResourceBundle for trace local strings */

     "KEY_MESSAGE_CONSOLE_TEXTAREA"                    , "Berichten in logboek vastleggen",
     "KEY_TRACE_AUTO_TRACE_TITLE"                      , "Host On-Demand - Automatische componenttracering",
     "KEY_SERVER"                                      , "Server",
     "KEY_LEVEL_THREE"                                 , "Niveau 3",
     "KEY_SAVE_ELLIPSES"                               , "Opslaan...",
     "KEY_SAVETO"                                      , "Opslaglocatie",
     "KEY_SAVE_TO_SERVER_INFO"                         , "Informatie",
     "KEY_FUNCTION_DESC"                               , "Hiermee beeldt u informatie over de functie af.",
     "KEY_TRACE_LEVEL"                                 , "Traceerniveau:",
     "KEY_SETTINGS"                                    , "Instellingen",
     "KEY_FUNCTION"                                    , "Functie:",
     "KEY_TRACE_AUTO_TRACE_MSG"                        , "Er is een tracering gestart voor Host On-Demand. Wanneer u de tracering wilt stoppen en de traceergegevens wilt opslaan, kiest u Tracering beëindigen.",
     "KEY_STOP"                                        , "Stoppen",
     "KEY_FILE"                                        , "Bestand",
     "KEY_LEVEL_ZERO"                                  , "Niveau 0",
     "KEY_TRACE_FACILITY"                              , "Traceerfunctie",
     "KEY_TRACE_AUTO_TRACE_ABENDED"                    , "Er is een fout opgetreden bij het opslaan van de automatisch verzamelde traceergegevens.",
     "KEY_TRACE_LEVEL_DESC"                            , "Hiermee beeldt u informatie over het traceringsniveau af.",
     "KEY_REFRESH"                                     , "Vernieuwen",
     "KEY_MESSAGE_CONSOLE_TEXTAREA_DESC"               , "Hiermee beeldt u informatie over logboekberichten af.",
     "KEY_HELP"                                        , "Help",
     "KEY_SAVE"                                        , "Opslaan",
     "KEY_LEVEL_TWO"                                   , "Niveau 2",
     "KEY_SAVED_TO_SERVER"                             , "Tracering opgeslagen op server",
     "KEY_JAVA_CONSOLE"                                , "Kopiëren naar Java-console",
     "KEY_TRACE_AUTO_TRACE_CANCELED_MSG"               , "De automatische tracering is geannuleerd. Er worden geen traceergegevens opgeslagen.",
     "KEY_ON"                                          , "Aan",
     "KEY_TRACE_AUTO_TRACE_CANCEL"                     , "Annuleren",
     "KEY_LEVEL_ONE"                                   , "Niveau 1",
     "KEY_TRACE_AUTO_TRACE_OK"                         , "OK",
     "KEY_CLOSE"                                       , "Sluiten",
     "KEY_CLEAR"                                       , "Wissen",
     "KEY_OK"                                          , "OK",
     "KEY_TRACE_AUTO_TRACE_END_TRACE"                  , "Tracering beëindigen",
     "KEY_SETTINGS_ELLIPSES"                           , "Instellingen...",
     "KEY_START"                                       , "Starten",
     "KEY_COMPONENT_DESC"                              , "Hiermee beeldt u informatie over de component af.",
     "KEY_COMPONENT"                                   , "Component:",
     "KEY_CONSOLE"                                     , "Console",
     "KEY_BUFFER_SIZE"                                 , "Aantal traceergegevens",
     "KEY_CANCEL"                                      , "Annuleren",
     "KEY_LOCAL"                                       , "Lokaal",
     "KEY_OFF"                                         , "Uit",
     "KEY_TRACE_AUTO_TRACE_ENDED"                      , "De bij de automatische tracering verzamelde gegevens zijn opgeslagen.",
     "KEY_TRACE_MESSAGE_CONSOLE"                       , "Tracering en Berichten",
     "KEY_MESSAGE_CONSOLE"                             , "Berichtenconsole"};

   /**
    * Built once per class initialization and shared by all instances; each row is a two-element
    * array of key then value, the shape ListResourceBundle expects from getContents.
    */
   static private Object[][] contents;

   // key/value pairs are built once from the flat list
   static
   {
	// Whole pairs only: 92 / 2 = 46, and with an odd length the final key without a value would be
	// dropped.
	int numKVPairs = lres.length / 2;
	contents = new Object[numKVPairs][];
	// Each pass allocates its own two-element row before filling it, because the outer array
	// starts with all rows null.
	for(int i=0; i < numKVPairs; i++)
	{
	    contents[i] = new Object[2];
	    // Index arithmetic maps pair i to lres[2i] and lres[2i+1]; the last pass, i=45, uses
	    // elements 90 and 91.
	    contents[i][0] = lres[i*2];
	    contents[i][1] = lres[i*2 + 1];
	}
   }


     /**
      * ListResourceBundle reads these rows to build its lookup table. The method returns the
      * static array directly, and that array is complete before any instance can call it.
      */
     public Object[][] getContents()
     {
	return contents;
     }

}
