/*
 * Supplies the Dutch strings for the logon dialog as a ListResourceBundle, so a ResourceBundle
 * lookup for this base name under a Dutch locale resolves here through the "_nl" suffix. The
 * messages are written as one flat key, value, key, value array. A static block runs once at class
 * load and folds that array into the two-column table that getContents hands to
 * ListResourceBundle. Keys are shared with the other language files, so a key added or renamed
 * here needs the same change in each of them.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

/** 
  Dutch translations of the logon messages.

  Be sure to make the additions, deletions, modifications to all language
  files if doing so for one.
 
  The language file names have ISO language code specifiers
  in their names.

******************************************************************************/

public class logon_nl extends ListResourceBundle {

    /** Returns a two-dimensional array of Messages for the local language
     * @return a two-dimensional array of Messages for the local language
     */
public Object[][] getContents() {
    // Hands back the same static table on every call rather than a fresh copy, so a caller that
    // writes into it changes it for every later lookup.
    return contentTable;
}

/**
 * Filled only by the static block below; it stays null until class initialization finishes.
 */
static private Object[][] contentTable;

/**
 * Even indices hold keys, and odd indices hold the text for the key before them; "%1" in a value
 * stays as literal text.
 */
static private final Object[] flatPairs = new Object[] {
    "KEY_CHANGE_PASSWORD", "Wachtwoord wijzigen",
    "KEY_PASSWORD_NOT_CONFIRMED", "Geen wachtwoordbevestiging. Probeer het opnieuw.",
    "KEY_ACCESS_DENIED", "Toegang geweigerd",
    "KEY_LOGON_PANEL_DESC", "Aanmeldingsvenster Host On-Demand",
    "KEY_GUEST", "Gast",
    "KEY_SYSTEM_PROBLEM", "Systeemprobleem opgetreden. Neem contact op met de systeembeheerder. Fout = %1",
    "KEY_CONFIRM_PASSWORD", "Wachtwoord bevestigen",
    "KEY_USERID", "Gebruikers-ID",
    "KEY_PASSWORD_CHANGED_SUCCESSFULLY", "Het wachtwoord is gewijzigd.",
    "KEY_LOGON_IN_PROGRESS", "Bezig met aanmelden...",
    "KEY_UNKNOWN_USER", "Onbekende gebruiker. Probeer het opnieuw.",
    "KEY_PW_DESC", "Host On-Demand-wachtwoord",
    "KEY_PASSWORD_CHANGE_NOT_ALLOWED", "Wijziging wachtwoord is niet toegestaan voor %1.",
    "KEY_PMP_SERVER_READ_FAILED", "U bent niet gemachtigd om deze applet te gebruiken. Neem contact op met de systeembeheerder.",
    "KEY_LOGON_DESC", "Aanmelden bij Host On-Demand",
    "KEY_OK_DESC", "Selecteer deze optie indien OK",
    "KEY_LOGON", "Aanmelden",
    "KEY_HELP", "Help",
    "KEY_NEW_PASSWORD", "Nieuw wachtwoord",
    "KEY_HELP_DESC", "Help-informatie oproepen",
    "KEY_OK", "OK",
    "KEY_CH_PW_DESC", "Wachtwoord wijzigen",
    "KEY_PASSWORD_CHANGED_FAILED", "Wijziging wachtwoord is mislukt: fout = %1",
    "KEY_CANCEL", "Annuleren ",
    "KEY_PASSWORD_INCORRECT", "Onjuist wachtwoord. Probeer het opnieuw.",
    "KEY_USERID_DESC", "Host On-Demand-gebruiker",
    "KEY_GUEST_DESC", "Aanmelden als Gast",
    "KEY_PASSWORD", "Wachtwoord" ,
    "LOG0002", "De Host On-Demand-client maakt gebruik van de configuratieservlet-URL \n\"%1\" en kan om een van de volgende redenen geen contact krijgen met Host On-Demand Service Manager:\n1. De configuratiservlet is niet ge\u00efnstalleerd, is niet actief of is niet geconfigureerd met de juiste hostnaam of het juiste poortnummer van de Service Manager.\n2. Voor de clientparameter ConfigServerURL parameter is niet de juiste configuratieservlet opgegeven of de extensie \"/hod\" aan het eind van de URL ontbreekt.\n3. Er is een netwerkprobleem opgetreden waardoor er geen verbinding kan worden gemaakt.\n4. De Service Manager is niet gestart of niet actief.\nNeem contact op met de systeembeheerder.",
    "LOG0001", "De Host On-Demand-client kan om een van de volgende redenen geen contact krijgen met Host On-Demand Service Manager:\n1. De Service Manager bevindt zich op een locatie buiten de firewall waarmee geen verbinding kan worden gemaakt.\n2. De proxyconfiguratie van de browser maakt contact onmogelijk.\n3. Er is een netwerkprobleem opgetreden waardoor er geen verbinding kan worden gemaakt.\n4. De Service Manager is niet gestart of niet actief.\nNeem contact op met de systeembeheerder." 
};
    
/**
 * This block reads flatPairs, so it has to stay below that declaration; Java runs static
 * initializers in source order and rejects the forward read at compile time.
 */
static
{
    // Integer division gives one row per pair; with an odd length the last, unpaired key would be
    // dropped without error.
    contentTable = new Object[flatPairs.length / 2][];
    // Row n takes elements 2n and 2n+1, so row 2 gets indices 4 and 5, the "KEY_ACCESS_DENIED"
    // pair.
    for (int counter = 0; counter < contentTable.length; counter++)
	contentTable[counter] = new Object[]{flatPairs[counter * 2], 
					     flatPairs[counter * 2 + 1]};
}

}
