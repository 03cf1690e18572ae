/*
 * Supplies the Hungarian text for the logon and password-change dialogs as a
 * java.util.ListResourceBundle, which ResourceBundle.getBundle selects for Hungarian locales
 * through the _hu suffix. The texts are listed as a flat run of alternating keys and messages. A
 * static initializer turns that run, once at class load, into the two-column table returned by
 * getContents, which the bundle then uses to answer lookups by key.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

/**
 * Lookups for keys that are not listed here fall through to the parent bundles that ResourceBundle
 * links behind this one.
 */
public class logon_hu extends ListResourceBundle {

    /**
     * Each key must sit directly before its message, so the array length has to stay even; a
     * single missing or extra element misaligns every pair after it. Messages with %1 keep the
     * marker as written.
     */
    private static final Object[] hungarianFlatMessages = {
        "KEY_CHANGE_PASSWORD", "Jelszó megváltoztatása",
        "KEY_PASSWORD_NOT_CONFIRMED",
                "A jelszó nem jóváhagyott, próbálja meg ismét.",
        "KEY_ACCESS_DENIED", "A hozzáférés visszautasítva.",
        "KEY_LOGON_PANEL_DESC", "Host On-Demand bejelentkezési párbeszédablak",
        "KEY_GUEST", "Vendég",
        "KEY_SYSTEM_PROBLEM",
                "Rendszer probléma. Konzultáljon a rendszergazdával. "
                + "Hibakód: = %1",
        "KEY_CONFIRM_PASSWORD", "Jelszó megerősítése",
        "KEY_USERID", "Felhasználói azonosító",
        "KEY_PASSWORD_CHANGED_SUCCESSFULLY",
                "A jelszó megváltoztatása sikerült.",
        "KEY_LOGON_IN_PROGRESS", "A bejelentkezés folyamatban . . .",
        "KEY_UNKNOWN_USER", "Ismeretlen felhasználó. Próbálja meg újra.",
        "KEY_PW_DESC", "Bejelentkezés Host On-Demand felhasználói jelszóval",
        "KEY_PASSWORD_CHANGE_NOT_ALLOWED",
                "%1 részére a jelszó módosítása nem megengedett.",
        "KEY_PMP_SERVER_READ_FAILED",
                "Nem jogosult a kisalkalmazás futtatására. Keresse meg a "
                + "rendszergazdát.",
        "KEY_LOGON_DESC", "Kattintson ide a bejelentkezéshez a Host "
        + "On-Demand programba ",
        "KEY_OK_DESC", "Válassza ezt, ha végzett",
        "KEY_LOGON", "Bejelentkezés", "KEY_HELP", "Súgó",
        "KEY_NEW_PASSWORD", "Új jelszó",
        "KEY_HELP_DESC", "Kattintson ide a súgó megnyitásához",
        "KEY_OK", "OK",
        "KEY_CH_PW_DESC", "Kattintson ide a jelszó módosításához",
        "\u001a", "",
        "KEY_PASSWORD_CHANGED_FAILED",
                "A jelszó megváltoztatása sikertelen, hiba = %1",
        "KEY_CANCEL", "Mégse",
        "KEY_PASSWORD_INCORRECT",
                "Hibás jelszó. Próbálja meg újra.",
        "KEY_USERID_DESC", "Bejelentkezés Host On-Demand felhasználói "
        + "azonosítóval",
        "KEY_GUEST_DESC", "Kattintson ide vendég bejelentkezéshez",
        "KEY_PASSWORD", "Jelszó",
        "LOG0002", "A Host On-Demand ügyfél az alábbi konfigurációs "
                + "kiszolgáló kisalkalmazás URL-t használja:\n"
                + "\"%1\", és az alábbi okok valamelyike miatt nem tudja "
                + "elérni a Host On-Demand szolgáltatáskezelőt: \n"
                + "1. A konfigurációs kiszolgáló kisalkalmazás nincs "
                + "telepítve, nem működik, vagy nincs beállítva benne a "
                + "szolgáltatáskezelő helyes gazdaneve és portszáma. \n"
                + "2. Az ügyfél ConfigServerURL paramétere nem a "
                + "konfigurációs kiszolgáló kisalkalmazásra mutat, "
                + "vagy hiányzik a \"/hod\" kiterjesztés az URL "
                + "végéről. \n"
                + "3. Hálózati hiba akadályozza a kapcsolatot. \n"
                + "4. A szolgáltatáskezelő nincs elindítva, vagy nem "
                + "működik. \n"
                + "Konzultáljon a rendszergazdával.",
        "LOG0001", "A Host On-Demand ügyfél nem képes kapcsolatba lépni a "
                + "Host On-Demand szolgáltatáskezelővel az alábbi okok "
                + "egyike miatt:\n"
                + "1. A szolgáltatáskezelő egy tűzfal másik oldalán található, "
                + "és a Böngészője nem támogatja a hozzá történő "
                + "csatlakozást. \n"
                + "2. A Böngésző proxy beállítása megakadályozza a "
                + "kapcsolatfelvételt. \n"
                + "3. Hálózati hiba akadályozza a kapcsolatot. \n"
                + "4. A szolgáltatáskezelő nincs elindítva, vagy nem "
                + "működik. \n"
                + "Konzultáljon a rendszergazdával."};

    /**
     * Built by the static block below, which must stay after the flat array because static
     * initialization runs top to bottom.
     */
    private static Object[][] hungarianMessageTable;

    // Pair each key with the message that follows it
    static {
        // With 62 elements this yields 31 rows; any odd trailing element would be ignored by the
        // integer division.
        int n = hungarianFlatMessages.length / 2;
        hungarianMessageTable = new Object[n][];
        for (int i = 0; i < n; i++) {
            // A new two-slot row per pair keeps key and message together.
            hungarianMessageTable[i] = new Object[2];
            // Row i copies elements 2i and 2i+1, so row 2 copies elements 4 and 5,
            // KEY_ACCESS_DENIED and "A hozzáférés visszautasítva.".
            hungarianMessageTable[i][0] = hungarianFlatMessages[i * 2];
            hungarianMessageTable[i][1] = hungarianFlatMessages[i * 2 + 1];
        }
    }

    /**
     * Hands out the one static table itself, shared by all instances; keys must be non-null
     * Strings and values non-null for ListResourceBundle to accept them.
     */
    public Object[][] getContents() {
        return hungarianMessageTable;
    }

}
