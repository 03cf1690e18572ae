/*
 * Carries the Norwegian strings for a trace facility's user interface, covering trace levels, save
 * locations, buttons and the automatic trace messages, as a java.util.ListResourceBundle. The text
 * is kept as one flat list of alternating keys and values, and the static block copies it into the
 * two-column rows that getContents supplies. The _no suffix fits the ResourceBundle naming rule,
 * so ResourceBundle.getBundle can select this class for Norwegian locales and then look values up
 * by key.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

public class ras_no extends ListResourceBundle
{
   /**
    * Layout is key, value, key, value: 46 pairs occupying 92 slots, so order within each pair
    * matters and the keys must not be separated from their values. This array is declared ahead of
    * the static block so it is assigned before that block runs.
    */
   static private final Object[] lres = {

     /* java.util.ResourceBundle for trace local strings */


     "KEY_MESSAGE_CONSOLE_TEXTAREA"                    , "Loggmeldinger",
     "KEY_TRACE_AUTO_TRACE_TITLE"                      , "Host On-Demand - Automatisk komponentsporing",
     "KEY_SERVER"                                      , "Tjener",
     "KEY_LEVEL_THREE"                                 , "Nivå 3",
     "KEY_SAVE_ELLIPSES"                               , "Lagre...",
     "KEY_SAVETO"                                      , "Lagringsplassering",
     "KEY_SAVE_TO_SERVER_INFO"                         , "Informasjon",
     "KEY_FUNCTION_DESC"                               , "Viser informasjon om funksjonen.",
     "KEY_TRACE_LEVEL"                                 , "Sporingsnivå:",
     "KEY_SETTINGS"                                    , "Innstillinger",
     "KEY_FUNCTION"                                    , "Funksjon:",
     "KEY_TRACE_AUTO_TRACE_MSG"                        , "En Host On-Demand-sporing er startet. Når du vil stoppe sporingen og lagre sporingsinformasjonen, trykker du på Avslutt sporing.",
     "KEY_STOP"                                        , "Stopp",
     "KEY_FILE"                                        , "Fil",
     "KEY_LEVEL_ZERO"                                  , "Nivå 0",
     "KEY_TRACE_FACILITY"                              , "Sporingsfunksjon",
     "KEY_TRACE_AUTO_TRACE_ABENDED"                    , "Feil under lagring av sporingsfilen som er knyttet til den automatiske sporingen.",
     "KEY_TRACE_LEVEL_DESC"                            , "Viser informasjon om sporingsnivået.",
     "KEY_REFRESH"                                     , "Forny",
     "KEY_MESSAGE_CONSOLE_TEXTAREA_DESC"               , "Viser informasjon om loggmeldinger",
     "KEY_HELP"                                        , "Hjelp",
     "KEY_SAVE"                                        , "Lagre",
     "KEY_LEVEL_TWO"                                   , "Nivå 2",
     "KEY_SAVED_TO_SERVER"                             , "Sporingen er lagret på tjeneren.",
     "KEY_JAVA_CONSOLE"                                , "Lagre i Java-konsoll",
     "KEY_TRACE_AUTO_TRACE_CANCELED_MSG"               , "Den automatiske sporingen ble avbrutt. Ingen sporing blir lagret.",
     "KEY_ON"                                          , "På",
     "KEY_TRACE_AUTO_TRACE_CANCEL"                     , "Avbryt",
     "KEY_LEVEL_ONE"                                   , "Nivå 1",
     "KEY_TRACE_AUTO_TRACE_OK"                         , "OK",
     "KEY_CLOSE"                                       , "Lukk",
     "KEY_CLEAR"                                       , "Tøm",
     "KEY_OK"                                          , "OK",
     "KEY_TRACE_AUTO_TRACE_END_TRACE"                  , "Avslutt sporing",
     "KEY_SETTINGS_ELLIPSES"                           , "Innstillinger...",
     "KEY_START"                                       , "Start",
     "KEY_COMPONENT_DESC"                              , "Viser informasjon om komponenten.",
     "KEY_COMPONENT"                                   , "Komponent:",
     "KEY_CONSOLE"                                     , "Konsoll",
     "KEY_BUFFER_SIZE"                                 , "Antall sporingsposter",
     "KEY_CANCEL"                                      , "Avbryt",
     "KEY_LOCAL"                                       , "Lokalt",
     "KEY_OFF"                                         , "Av",
     "KEY_TRACE_AUTO_TRACE_ENDED"                      , "Sporingen ble lagret.",
     "KEY_TRACE_MESSAGE_CONSOLE"                       , "Sporings-/meldingskonsoll",
     "KEY_MESSAGE_CONSOLE"                             , "Meldingskonsoll"};

   /**
    * Filled by the static block and shared by every instance of this class; each row holds a key
    * at index 0 and its value at index 1.
    */
   static private Object[][] contents;

   // key/value pairs are built once from the flat list
   static
   {
	// Counts complete pairs by integer division: 92 elements yield 46 rows, while 93 would also
	// yield 46 and leave the extra element unused.
	int numKVPairs = lres.length / 2;
	contents = new Object[numKVPairs][];
	// Every row needs its own new two-element array, since the outer array starts with all rows
	// null.
	for(int i=0; i < numKVPairs; i++)
	{
	    contents[i] = new Object[2];
	    // Pair i is read from positions 2i and 2i+1, so the first row holds elements 0 and 1 and
	    // the last, i=45, holds elements 90 and 91.
	    contents[i][0] = lres[i*2];
	    contents[i][1] = lres[i*2 + 1];
	}
   }


     /**
      * ListResourceBundle uses the returned rows to build its lookup. The same static array comes
      * back on each call and is already complete, because class initialization finishes first.
      */
     public Object[][] getContents()
     {
	return contents;
     }

}
