package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

/** 
  Polish translations of the logon messages.

  Be sure to make the additions, deletions, modifications to all language
  files if doing so for one.
 
  The language file names have ISO language code specifiers
  in their names.

******************************************************************************/

public class logon_pl extends ListResourceBundle {

    /** Returns a two-dimensional array of Messages for the local language
     * @return a two-dimensional array of Messages for the local language
     */
public Object[][] getContents() {
    // The same array object is returned each time; nothing is rebuilt per call.
    return contentTable;
}

/**
 * Null until the static block has run; it is assigned nowhere else.
 */
static private Object[][] contentTable;

/**
 * Each value belongs to the key just before it; a missing or extra element would shift every later
 * value onto the wrong key, so edits must add and remove whole pairs.
 */
static private final Object[] flatPairs = new Object[] {
    "KEY_CHANGE_PASSWORD", "Zmie\u0144 has\u0142o",
    "KEY_PASSWORD_NOT_CONFIRMED", "Has\u0142o nie zosta\u0142o potwierdzone, spr\u00f3buj jeszcze raz.",
    "KEY_ACCESS_DENIED", "Brak dost\u0119pu.",
    "KEY_LOGON_PANEL_DESC", "Panel logowania programu Host On-Demand",
    "KEY_GUEST", "Go\u015b\u0107",
    "KEY_SYSTEM_PROBLEM", "Problem systemowy. Skontaktuj si\u0119 z administratorem. B\u0142\u0105d = %1",
    "KEY_CONFIRM_PASSWORD", "Potwierd\u017a has\u0142o",
    "KEY_USERID", "Identyfikator u\u017cytkownika",
    "KEY_PASSWORD_CHANGED_SUCCESSFULLY", "Has\u0142o zosta\u0142o pomy\u015blnie zmienione.",
    "KEY_LOGON_IN_PROGRESS", "Trwa logowanie. .",
    "KEY_UNKNOWN_USER", "Nieznany u\u017cytkownik. Spr\u00f3buj ponownie.",
    "KEY_PW_DESC", "Wpisane has\u0142o u\u017cytkownika programu Host On-Demand",
    "KEY_PASSWORD_CHANGE_NOT_ALLOWED", "Zmiana has\u0142a dla %1 nie jest dozwolona.",
    "KEY_PMP_SERVER_READ_FAILED", "Nie dysponujesz odpowiednimi uprawnieniami do uruchomienia tego apletu. Skontaktuj si\u0119 z administratorem.",
    "KEY_LOGON_DESC", "Kliknij, aby zalogowa\u0107 si\u0119 do programu Host On-Demand",
    "KEY_OK_DESC", "Kliknij, je\u015bli OK",
    "KEY_LOGON", "Zaloguj si\u0119",
    "KEY_HELP", "Pomoc",
    "KEY_NEW_PASSWORD", "Nowe has\u0142o",
    "KEY_HELP_DESC", "Kliknij, aby otworzy\u0107 system pomocy",
    "KEY_OK", "OK",
    "KEY_CH_PW_DESC", "Kliknij, aby zmieni\u0107 has\u0142o",
"\u001a", "",
    "KEY_PASSWORD_CHANGED_FAILED", "Has\u0142o nie zosta\u0142o zmienione. B\u0142\u0105d = %1.",
    "KEY_CANCEL", "Anuluj",
    "KEY_PASSWORD_INCORRECT", "Nieprawid\u0142owe has\u0142o. Spr\u00f3buj ponownie.",
    "KEY_USERID_DESC", "Wpisany identyfikator u\u017cytkownika programu Host On-Demand",
    "KEY_GUEST_DESC", "Kliknij, aby zalogowa\u0107 si\u0119 na konto go\u015bcinne",
    "KEY_PASSWORD", "Has\u0142o",
    "LOG0002", "Klient Host On-Demand u\u017cywa nast\u0119puj\u0105cego adresu URL serwletu konfiguracji:\n\"%1\" i nie mo\u017cna nawi\u0105za\u0107 po\u0142\u0105czenia z Mened\u017cerem us\u0142ug programu Host On-Demand z jednego z nast\u0119puj\u0105cych powod\u00f3w: \n1. Serwlet konfiguracji nie jest zainstalowany, nie dzia\u0142a lub jego konfiguracja zawiera nieprawid\u0142ow\u0105 nazw\u0119 hosta i numer portu Mened\u017cera us\u0142ug. \n2. Parametr ConfigServerURL klienta nie wskazuje na serwlet konfiguracji lub na ko\u0144cu adresu URL brakuje rozszerzenia \"/hod\". \n3. Wyst\u0105pi\u0142 problem sieciowy, kt\u00f3ry uniemo\u017cliwi\u0142 nawi\u0105zanie po\u0142\u0105czenia. \n4. Mened\u017cer us\u0142ug nie jest uruchomiony lub nie dzia\u0142a. \nSkontaktuj si\u0119 z administratorem systemu.",
    "LOG0001", "Klient Host On-Demand nie mo\u017ce nawi\u0105za\u0107 po\u0142\u0105czenia z Mened\u017cerem us\u0142ug programu Host On-Demand z jednego z nast\u0119puj\u0105cych powod\u00f3w: \n 1. Mened\u017cer us\u0142ug znajduje si\u0119 po drugiej stronie firewalla, co uniemo\u017cliwia po\u0142\u0105czenie. \n 2. Konfiguracja serwera proxy przegl\u0105darki uniemo\u017cliwia po\u0142\u0105czenie. \n 3. Wyst\u0105pi\u0142 problem sieciowy, kt\u00f3ry uniemo\u017cliwi\u0142 nawi\u0105zanie po\u0142\u0105czenia. \n4. Mened\u017cer us\u0142ug nie jest uruchomiony lub nie dzia\u0142a. \nSkontaktuj si\u0119 z administratorem systemu." 
};
    
/**
 * Placed after flatPairs because it reads that field during class initialization; moving it above
 * would be a compile-time forward-reference error.
 */
static
{
    // One row per pair: the length is halved with integer division, so an odd length would lose
    // its last key silently.
    contentTable = new Object[flatPairs.length / 2][];
    // counter n maps to flat indices 2n and 2n+1; for n = 0 that is "KEY_CHANGE_PASSWORD" and its
    // text.
    for (int counter = 0; counter < contentTable.length; counter++)
	contentTable[counter] = new Object[]{flatPairs[counter * 2], 
					     flatPairs[counter * 2 + 1]};
}

}
