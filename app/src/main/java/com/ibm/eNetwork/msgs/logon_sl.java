/*
 * Supplies the Slovenian text for the logon panel and its connection error messages through
 * ListResourceBundle. Key/text pairs written as one flat array are copied into a two-column table
 * during class initialization, and getContents exposes that table for lookup by key. Non-ASCII
 * letters appear both as literal characters and as Unicode escape sequences, which the Java
 * compiler turns into the same characters.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

public class logon_sl extends ListResourceBundle {

    /**
     * Each key sits at an even index with its text right after it, and the pairing loop below
     * relies on every key and value staying adjacent.
     */
    private static final Object[] slIds = {

        "KEY_CHANGE_PASSWORD",                  "Spremeni geslo",
        "KEY_PASSWORD_NOT_CONFIRMED",           "Geslo ni bilo potrjeno, poskusite znova.",
        "KEY_ACCESS_DENIED",                    "Dostop je zavrnjen.",
        "KEY_LOGON_PANEL_DESC",                 "Okno za prijavo programa Host On-Demand",
        "KEY_GUEST",                            "Gost",
        "KEY_SYSTEM_PROBLEM",                   "Sistemska napaka. Obrnite se na skrbnika sistema. Napaka = %1",
        "KEY_CONFIRM_PASSWORD",                 "Potrditev gesla",
        "KEY_USERID",                           "ID uporabnika",
        "KEY_PASSWORD_CHANGED_SUCCESSFULLY",    "Geslo je bilo uspe\u0161no spremenjeno.",
        "KEY_LOGON_IN_PROGRESS",                "Prijava poteka . . .",
        "KEY_UNKNOWN_USER",                     "Neznani uporabnik. Poskusite znova.",
        "KEY_PW_DESC",                          "Prijava gesla Host On-Demand",
        "KEY_PASSWORD_CHANGE_NOT_ALLOWED",      "Sprememba gesla ni dopu\u0161\u010dena za %1.",
        "KEY_PMP_SERVER_READ_FAILED",           "Za izvajanje tega programčka niste pooblaščeni. Obrnite se na skrbnika sistema.",
        "KEY_LOGON_DESC",                       "Izberite za prijavo v program Host On-Demand ",
        "KEY_OK_DESC",                          "Izberite, \u010de je v redu",
        "KEY_LOGON",                            "Prijava",
        "KEY_HELP",                             "Pomoč",
        "KEY_NEW_PASSWORD",                     "Novo geslo",
        "KEY_HELP_DESC",                        "Izberite za prikaz pomoči",
        "KEY_OK",                               "Potrdi",
        "KEY_CH_PW_DESC",                       "Izberite za spremembo gesla",
        "\u001a",         "",
        "KEY_PASSWORD_CHANGED_FAILED",          "Geslo ni bilo uspe\u0161no spremenjeno, napaka = %1",
        "KEY_CANCEL",                           "Prekini",
        "KEY_PASSWORD_INCORRECT",               "Nepravilno geslo. Poskusite znova.",
        "KEY_USERID_DESC",                      "Prijava ID-ja uporabnika Host On-Demand",
        "KEY_GUEST_DESC",                       "Izberite za prijavo gosta",
        "KEY_PASSWORD",                         "Geslo",
        "LOG0002",                              "Odjemalec Host On-Demand uporablja URL programčka strežnika za konfiguriranje:\n\"%1\" in ne more vzpostaviti povezave z Upravljalnikom storitev Host On-Demand zaradi enega od naslednjih razlogov: \n1. Programček strežnika ni nameščen, ne deluje ali pa ni konfiguriran s pravilnim imenom gostitelja ali številko vrat Upravljalnika storitev.\n2. Parameter ConfigServerURL odjemalca ne kaže na programček strežnika za konfiguriranje ali pa mu manjka pripona \"/hod\" s konca URL-ja. \n3. Težava v omrežju je preprečila povezavo.\n4. Upravljalnik storitev ni zagnan ali pa ne deluje.  \nProsimo, obrnite se na skrbnika sistema.",
        "LOG0001",                              "Upravljalnik storitev Host On-Demand ni uspel vzpostaviti povezave z imenikom LDAP zaradi enega izmed naslednjih razlogov: \n1. Upravljalnik storitev je na drugi strani požarnega zidu, ki ne omogoča vzpostavitve povezave. \n2. Konfiguracija proxy pregledovalnika ne omogoča vzpostavljanja povezav.\n3. Težava v omrežju je preprečila povezavo.\n4. Upravljalnik storitev ni zagnan ali pa ne deluje.  \nProsimo, obrnite se na skrbnika sistema.",
    };

    /**
     * Integer division by two gives one row per pair; for example, a flat length of 4 yields 2
     * rows, and an odd length would drop the last element.
     */
    private static Object[][] contents = new Object[slIds.length / 2][2];

    static {
        // Filled once when the class initializes, after slIds is set because it is declared
        // earlier, so lookups never see an empty row.
        for (int i = 0; i < contents.length; i++)
        {
            // Row i reads flat positions 2i and 2i+1; for row 2 that means element 4 as the key
            // and element 5 as its text.
            contents[i][0] = slIds[i * 2];
            contents[i][1] = slIds[i * 2 + 1];
        }
    }

    /**
     * Hands back the single static table itself on each call, so the ResourceBundle machinery and
     * any other caller share one array.
     */
    public Object[][] getContents() {
        return contents;
    }
}
