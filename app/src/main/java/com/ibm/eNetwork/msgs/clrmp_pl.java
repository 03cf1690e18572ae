/*
 * Supplies the Polish texts for the color-mapping dialogs as a ListResourceBundle keyed by the
 * same KEY_ strings. A flat array lists keys and texts in alternation, and a static initializer
 * splits it into the key/value rows that getContents returns. The table is built once when the
 * class is initialized and is then shared by every instance, so getContents has no setup of its
 * own. The text for KEY_CLR_CFLT2 keeps the markers %1 and %2 verbatim, because the bundle returns
 * strings exactly as stored.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

public class clrmp_pl extends ListResourceBundle
{
    /**
     * Keys sit at even positions, each followed at the next odd position by its Polish text.
     * Adding or removing an entry must move a key and its text together, or every later key would
     * be paired with the wrong text.
     */
    private static final Object keyValuePairs[] =
    {
        "KEY_CLRMAP_BLUE","Niebieski",
        "KEY_BG_DESC","Wybierz kolor tła",
        "KEY_CLRMAP_BG_COLORCHOOSER","Wybieranie niestandardowego koloru tła",
        "KEY_CLRMAP_FG_COLORCHOOSER","Wybieranie niestandardowego koloru pierwszego planu",
        "KEY_CLRMAP_3270_YW","Żółty",
        "KEY_CLRMAP_5250_YW","Żółty",
        "KEY_CLRMAP_3270_WT","Biały",
        "KEY_CLRMAP_5250_WT","Biały",
        "KEY_CLRMAP_VT_SI","Wskaźniki statusu",
        "KEY_CLRMAP_3270_TQ","Turkusowy",
        "KEY_CLRMAP_5250_TQ","Turkusowy",
        "KEY_CLRMAP_3270_SI","Wskaźniki statusu",
        "KEY_CLRMAP_5250_SI","Wskaźniki statusu",
        "KEY_CLRMAP_VT_OB","Tło obszaru OIA",
        "KEY_CLRMAP_VT_OC","Kolor obszaru OIA",
        "KEY_CLRMAP_3270_RD","Czerwony",
        "KEY_CLRMAP_5250_RD","Czerwony",
        "KEY_CLRMAP_PREVIEW","Podgląd",
        "KEY_CLRMAP_3270_PK","Różowy",
        "KEY_CLRMAP_3270_PP","Purpurowy",
        "KEY_CLRMAP_5250_PK","Różowy",
        "KEY_CLRMAP_3270_OB","Tło obszaru OIA",
        "KEY_CLRMAP_3270_OC","Kolor obszaru OIA",
        "KEY_CLRMAP_3270_OR","Pomarańczowy",
        "KEY_CLRMAP_5250_OB","Tło obszaru OIA",
        "KEY_CLRMAP_5250_OC","Kolor obszaru OIA",
        "KEY_CLRMAP_3270_NU","Normalny, niechroniony",
        "KEY_CLRMAP_3270_NP","Normalny, chroniony",
        "KEY_CLRMAP_3270_MD","Musztardowy",
        "KEY_CLRMAP_VT_II","Wskaźniki informacyjne",
        "KEY_CLRMAP_3270_IU","Intensywniejszy, niechroniony",
        "KEY_CLRMAP_3270_IP","Intensywniejszy, chroniony",
        "KEY_CLRMAP_3270_II","Wskaźniki informacyjne",
        "KEY_CLRMAP_5250_II","Wskaźniki informacyjne",
        "KEY_CLRMAP_VT_EI","Wskaźniki błędów",
        "KEY_CLRMAP_3270_GN","Zielony",
        "KEY_CLRMAP_3270_GA","Atrybuty graficzne",
        "KEY_CLRMAP_3270_GY","Szary",
        "KEY_CLRMAP_5250_GN","Zielony",
        "KEY_CLRMAP_5250_FC","Kolor pola",
        "KEY_CLRMAP_VT_BN","Normalny",
        "KEY_CLRMAP_VT_BO","Pogrubiona",
        "KEY_CLRMAP_VT_BC","Kolor podstawowy",
        "KEY_CLRMAP_3270_EI","Wskaźniki błędów",
        "KEY_CLRMAP_3270_EA","Atrybuty rozszerzone",
        "KEY_CLRMAP_5250_EI","Wskaźniki błędów",
        "KEY_CLRMAP_VT_AB","Niebieski",
        "KEY_CLRMAP_VT_AG","Zielony",
        "KEY_CLRMAP_VT_AP","Różowy",
        "KEY_CLRMAP_VT_AR","Czerwony",
        "KEY_CLRMAP_VT_AT","Turkusowy",
        "KEY_CLRMAP_VT_AW","Biały",
        "KEY_CLRMAP_VT_AY","Żółty",
        "KEY_CLRMAP_VT_AI","Wskaźniki ostrzegawcze",
        "KEY_CLRMAP_VT_AA","Atrybuty ANSI",
        "KEY_CLRMAP_3270_DI","Domyślny intensywniejszy",
        "KEY_CLRMAP_3270_DF","Domyślny",
        "KEY_CLRMAP_3270_DB","Ciemnoniebieski",
        "KEY_CLRMAP_3270_DG","Ciemnozielony",
        "KEY_CLRMAP_3270_DT","Ciemnoturkusowy",
        "KEY_CLRMAP_3270_BL","Niebieski",
        "KEY_CLRMAP_3270_BA","Atrybuty podstawowe",
        "KEY_CLRMAP_3270_BK","Czarny",
        "KEY_CLRMAP_3270_BR","Brązowy",
        "KEY_CLRMAP_5250_BL","Niebieski",
        "KEY_CLRMAP_3270_AI","Wskaźniki ostrzegawcze",
        "KEY_CLRMAP_5250_AI","Wskaźniki ostrzegawcze",
        "KEY_FG_DESC","Wybierz kolor pierwszego planu",
        "KEY_CLRMAP_VT_HIS_BN","Historia, zwykła",
        "KEY_CLRMAP_VT_HIS_BO","Historia, pogrubiona",
        "KEY_CLRMAP_SCREEN_BG","Tło ekranu",
        "KEY_CLR_CFLT4","Ostrzeżenie - konflikt kolorów",
        "KEY_CLR_CFLT3","Kliknij przycisk Akceptuj, aby kontynuować pomimo konfliktów, lub przycisk Powrót, aby powrócić do okna Zmiana przypisania kolorów.",
        "KEY_CLR_CFLT2",".   %1, %2",
        "KEY_CLR_CFLT1","Poniższe kolory pierwszego planu są takie same, jak kolor tła, przez co niektóre dane na ekranie nie będą widoczne:",
        "KEY_CLR_ACCEPT","Accept",
        "KEY_CLR_RETURN","Powrót",
        "KEY_CLR_REMAP_DEF_DLG_MSG1","Spowoduje to zresetowanie wszystkich odwzorowań kolorów do ustawień domyślnych.",
        "KEY_CLR_REMAP_DEF_DLG_MSG2","Naciśnij przycisk OK, aby zaakceptować.",
        "KEY_CLR_REMAP_DEF_DLG_TLE","Ostrzeżenie",
        "KEY_CLRMAP_FG_COLORCHOOSER_DESC","Wywołuje okno dialogowe, w który można wybrać niestandardowy kolor pierwszego planu ",
        "KEY_CLRMAP_BG_COLORCHOOSER_DESC","Wywołuje okno dialogowe, w który można wybrać niestandardowy kolor tła",
        "KEY_CLRMAP_OTHER_CAT","Inne",
        "KEY_CLRMAP_RED","Czerwony",
        "KEY_CLRMAP_ERROR","Błąd",
        "KEY_CLRMAP_GREEN","Zielony",
        "KEY_CLR_REMAP_DEF_DLG_OK","OK",
        "KEY_CLRMAP_PREV_DESC","Podgląd ustawień kolorów",
        "KEY_CLRMAP_SAMPLE","Przykład",
        "KEY_CLR_REMAP_DEF_DLG_CANCEL","Anuluj",
        "KEY_CLRMAP_BLACK","Default (Black)",
        "KEY_DIRECTIONS2","lub wybierz z poniższej listy:",
        "KEY_DIRECTIONS1","Kliknij obszar na ekranie, który chcesz zmienić",
        "KEY_CLRMAP_BG_COLOR","Kolor tła",
        "KEY_CLRMAP_FG_COLOR","Kolor pierwszego planu",
        "KEY_CLRMAP_INPUTFORMAT","Błąd formatu wejściowego. Oczekiwano liczby całkowitej z zakresu od 0 do 255.",
        "KEY_CLRMAP_TREE_TITLE","Kategorie",
        "KEY_CLRMAP_CUSTCOLOR","Kolor niestandardowy"
    };

    // Overrides
    public Object[][] getContents()
    {
        // This returns the shared static table itself. ListResourceBundle builds its own key
        // lookup from it the first time a key is requested.
        return contentTable;
    }

    /**
     * The field is left unassigned at its declaration and gets its only value in the static block
     * below.
     */
    private static Object[][] contentTable;

    /**
     * The block reads keyValuePairs, so it must stay after that array's declaration, because
     * static initializers run in source order.
     */
    static
    {
        // The element count is halved with integer division, so an unpaired trailing element is
        // dropped without an error. For example, 9 elements give 4 rows and the ninth element is
        // lost.
        int size = keyValuePairs.length / 2;
        // Only the row slots are allocated here; each row stays null until the loop creates it.
        contentTable = new Object[size][];

        for (int index = 0; index < size; index++)
        {
            // Each row gets its own two-slot array holding the key and then its text, the shape
            // ListResourceBundle reads from getContents.
            contentTable[index] = new Object[2];
            // Row index draws on elements index * 2 and index * 2 + 1. For example, row 4 takes
            // elements 8 and 9, "KEY_CLRMAP_3270_YW" and "Żółty".
            contentTable[index][0] = keyValuePairs[index * 2];
            contentTable[index][1] = keyValuePairs[index * 2 + 1];
        }
    }
}
