package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

/** 
  Norwegian translations of the logon messages.

  Be sure to make the additions, deletions, modifications to all language
  files if doing so for one.
 
  The language file names have ISO language code specifiers
  in their names.

******************************************************************************/

public class logon_no extends ListResourceBundle {

    /** Returns a two-dimensional array of Messages for the local language
     * @return a two-dimensional array of Messages for the local language
     */
public Object[][] getContents() {
    // Returns the prebuilt table directly; no work is done per call, and the array is shared.
    return contentTable;
}

/**
 * Rows of two elements, a String key and its String value, in the shape ListResourceBundle
 * expects.
 */
static private Object[][] contentTable;

/**
 * Laid out as alternating key, value entries; within the LOG0001 and LOG0002 texts, \n starts a
 * new line of the numbered list and \" puts quotes around the %1 slot.
 */
static private final Object[] flatPairs = new Object[] {
    "KEY_CHANGE_PASSWORD", "Endre passord",
    "KEY_PASSWORD_NOT_CONFIRMED", "Passord er ikke bekreftet. Pr\u00f8v igjen.",
    "KEY_ACCESS_DENIED", "Tilgang nektet.",
    "KEY_LOGON_PANEL_DESC", "Host On-Demand-p\u00e5loggingsvindu",
    "KEY_GUEST", "Gjest",
    "KEY_SYSTEM_PROBLEM", "Systemproblem. Kontakt administratoren. Feil = %1",
    "KEY_CONFIRM_PASSWORD", "Bekreft passord",
    "KEY_USERID", "Bruker-ID",
    "KEY_PASSWORD_CHANGED_SUCCESSFULLY", "Passordet er endret.",
    "KEY_LOGON_IN_PROGRESS", "P\u00e5logging p\u00e5g\u00e5r. . . .",
    "KEY_UNKNOWN_USER", "Ukjent bruker. Pr\u00f8v igjen.",
    "KEY_PW_DESC", "Passord for Host On-Demand-p\u00e5logging",
    "KEY_PASSWORD_CHANGE_NOT_ALLOWED", "Endring av passord er ikke tillatt for %1.",
    "KEY_PMP_SERVER_READ_FAILED", "Du er ikke autorisert til \u00e5 kj\u00f8re denne appletten. Kontakt administratoren.",
    "KEY_LOGON_DESC", "Velg for \u00e5 logge p\u00e5 Host On-Demand ",
    "KEY_OK_DESC", "Velg hvis OK",
    "KEY_LOGON", "Logg p\u00e5",
    "KEY_HELP", "Hjelp",
    "KEY_NEW_PASSWORD", "Nytt passord",
    "KEY_HELP_DESC", "Velg for \u00e5 \u00e5pne hjelpen",
    "KEY_OK", "OK",
    "KEY_CH_PW_DESC", "Velg for \u00e5 endre passord",
    "KEY_PASSWORD_CHANGED_FAILED", "Passordet ble ikke endret. Feil = %1",
    "KEY_CANCEL", "Avbryt",
    "KEY_PASSWORD_INCORRECT", "Du har oppgitt feil passord. Pr\u00f8v igjen.",
    "KEY_USERID_DESC", "Bruker-ID for Host On-Demand-p\u00e5logging",
    "KEY_GUEST_DESC", "Velg for guest-p\u00e5logging",
    "KEY_PASSWORD", "Passord",
    "LOG0002", "Host On-Demand-klienten bruker en URL for konfigurasjonsservletten:\n\"%1\" f\u00e5r ikke kontakt med Host On-Demand-tjenestestyreren. Det kan skyldes en av disse \u00e5rsakene: \n1. Konfigurasjonsservletten er ikke installert, er ikke operativ eller er ikke konfigurert med riktig vertsnavn og portnummer for tjenestestyreren. \n2. Parameteren ConfigServerURL for klienten peker ikke p\u00e5 konfigurasjonsservletten, eller mangler elementet \"/hod\" til slutt i URLen. \n3. Et nettverksproblem har hindret forbindelsen. \n4. Tjenestestyreren er ikke startet eller er ikke operativ. \nKontakt administratoren.",
    "LOG0001", "Host On-Demand-klienten f\u00e5r ikke kontakt med Host On-Demand-tjenestestyreren. Det kan skyldes en av disse \u00e5rsakene: \n1. Tjenestestyreren befinner seg utenfor en brannmur, slik at tilkobling ikke er tillatt. \n2. Proxy-konfigurasjonen for nettleseren hindrer kontakt. \n3. Et nettverksproblem har hindret forbindelsen. \n4. Tjenestestyreren er ikke startet eller er ikke operativ. \nKontakt administratoren."
};
    
/**
 * Runs once when the class initializes, after flatPairs above already holds its array.
 */
static
{
    // Half the flat length, rounded down; the 60 entries above give 30 rows.
    contentTable = new Object[flatPairs.length / 2][];
    // Each pass copies one key and the value after it into a new two-element row, keeping source
    // order.
    for (int counter = 0; counter < contentTable.length; counter++)
	contentTable[counter] = new Object[]{flatPairs[counter * 2], 
					     flatPairs[counter * 2 + 1]};
}

}
