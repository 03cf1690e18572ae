/*
 * Supplies the Swedish texts for the printer-support messages as a ListResourceBundle, using the
 * same WPEX_ and WPIN_ keys as the other locale bundles of this family. Keys and texts are listed
 * alternately in one flat array. A static initializer converts that array once, at class
 * initialization, into the key/text rows that getContents returns for ListResourceBundle to index
 * on first lookup. Placeholders such as %1 and %2 stay in the texts as written.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

/**
 * The sv suffix on the class name lets ResourceBundle.getBundle select this class for the Swedish
 * locale of the winprt base name.
 */
public class winprt_sv extends ListResourceBundle {
    // Message keys and texts, alternating; paired up in the static block below
    private static final Object[] flatEntries = {
        "WPEX_DLL_LOAD_ERROR", "Det g\u00E5r inte att l\u00E4sa in skrivarens DLL-fil.",

        "WPIN_DEF_MOD_SELECT_SUCCESSFUL", "Skrivarmodell %1 har valts som standardskrivare f\u00F6r v\u00E4rddatorutskrift.",
        "WPIN_OTHER", "Annan",

        "WPIN_NO_MODEL", "Det finns ingen motsvarande eller standardskrivarmodell f\u00F6r skrivardrivrutinen %1.",

        "WPIN_MOD_SELECT_SUCCESSFUL", "Skrivarmodell %1 har valts f\u00F6r v\u00E4rddatorutskrift.",
        "WPIN_PRINT_COLOR", "Utskriftsf\u00E4rg",
        "WPIN_PRT_NAME", "Skrivare",

        "WPIN_DOWNLOAD_WARN", "F\u00F6r Windows-skrivare kr\u00E4vs ca 60K programvara.",
        "WPIN_USE_ADOBE_Y_DESC", "Generera Adobe PDF-fil",
        "WPIN_USE_ADOBE_N_DESC", "Generera inte Adobe PDF-fil",
        "WPIN_PRT_SELECT", "Skrivare",
        "WPIN_TRACE_HELP_8", "exempel: hodtracetool -L3 -Fc:\\temp\\trace.txt -M10000",
        "WPIN_TRACE_HELP_7", "-M[max_entry] anger maximalt antal sp\u00E5rningsposter",
        "WPIN_PDT_NAME", "PDT-fil",
        "WPIN_TRACE_HELP_6", "-F[file_name] anger namnet p\u00E5 utfilen",

        "WPIN_DEF_PDT_SELECT_SUCCESSFUL", "PDT %1 har valts som standard f\u00F6r v\u00E4rddatorutskrift.",
        "WPIN_TRACE_HELP_5", "3 inneb\u00E4r fullst\u00E4ndig sp\u00E5rning",
        "WPIN_TRACE_HELP_4", "0 inneb\u00E4r ingen sp\u00E5rning",

        "WPEX_PDT_SELECT_ERROR", "Det g\u00E5r inte att hitta PDT %1 bland de PDT-filer som har installerats.",
        "WPIN_TRACE_HELP_3", "-L[trace_level] anger sp\u00E5rningsniv\u00E5 (0-3)",
        "WPIN_FACE_NAME", "Typsnitt",
        "WPIN_TRACE_HELP_2", "d\u00E4r f\u00F6ljande alternativ ing\u00E5r:",
        "WPIN_USE_PDT_Y_DESC", "Anv\u00E4nd skrivardefinitionstabell",
        "WPIN_USE_PDT_N_DESC", "Anv\u00E4nd inte skrivardefinitionstabell",
        "WPEX_WRITE_DIR_ERROR", "Det g\u00E5r inte att skriva konfigurationsdata till katalogen.",
        "WPIN_TRACE_HELP_1", "syntax: hodtracetool [-alternativ]",

        "WPIN_NO_MODEL_MANUFACTURER", "Tillverkaren f\u00F6r skrivarmodell %1 finns inte i listan med tillverkare. ",
        "WPIN_USE_DEFAULT", "Anv\u00E4nd standard",
        "WPEX_READ_DIR_ERROR", "Det g\u00E5r inte att l\u00E4sa konfigurationsdata fr\u00E5n katalogen.",
        "WPIN_USE_WINDOWS_DEFAULT_PRINTER", "V\u00E4lj Windows-skrivare",
        "WPEX_DLL_CALL_ERROR", "Det g\u00E5r inte att anropa metoden i skrivarens DLL-fil.",
        "WPIN_PRINT_ATTRIBUTES", "Utskriftsattribut",
        "WPIN_VIEW_BROWSER_Y_DESC", "Visa filer i webbl\u00E4sare",
        "WPIN_WIN_PRT_NAME_DESC", "Namn p\u00E5 Windows-skrivare",
        "WPIN_USE_WINDOWS_PRINTER", "Skriv ut till",
        "WPIN_SELECT_PRT_DESC", "\u00D6ppna dialogrutan f\u00F6r Windows-skrivarinst\u00E4llningar",

        "WPIN_NO_INSTALLED_MODEL", "Skrivarmodell %1 finns inte i listan med installerade skrivare.",

        "WPIN_BAD_MODEL",
            "Det har uppst\u00E5tt ett fel i listfilen f\u00F6r modellen. Det finns ingen motsvarande eller standardskrivarmodell.",
        "WPEX_FILE_WRITE_ERROR", "Det g\u00E5r inte att skriva till filen %1.",
        "WPIN_FONT", "Teckensnitt",
        "WPIN_PDT_SELECT_SUCCESSFUL", "PDT %1 har valts f\u00F6r v\u00E4rddatorutskrift.",
        "WPIN_SELECT_PRT", "V\u00E4lj skrivare...",
        "WPIN_TRACE_LEVEL", "Sp\u00E5rningsniv\u00E5:",
        "WPIN_SELECT_FONT_DESC", "\u00D6ppna dialogrutan f\u00F6r teckensnittsval",
        "WPIN_SESS_NAME", "Sessionsnamn",
        "WPIN_HOST_PRT_SELECT", "V\u00E4rddatorskrivare",
        "WPIN_BESTFIT_Y_DESC", "Ber\u00E4kna b\u00E4sta teckenstorlek",
        "WPIN_BESTFIT_N_DESC", "Ber\u00E4kna inte b\u00E4sta teckenstorlek",
        "WPIN_DRV_NAME", "Skrivardrivrutin",
        "WPIN_LOGOFF", "Logga av",
        "WPIN_PRT_SELECT_NO_SESS_OR_PRT", "Det g\u00E5r inte att v\u00E4lja n\u00E5gon session eller skrivare.",
        "WPIN_BEST_FIT", "B\u00E4sta anpassning",

        "WPIN_NO_PDT", "Det finns ingen motsvarande eller standard-PDT f\u00F6r skrivardrivrutinen %1.",
        "WPIN_USE_DEFAULT_DESC", "Anv\u00E4nd standardskrivare",
        "WPIN_VIEW_BROWSER_N_DESC", "Visa inte filer i webbl\u00E4sare",
        "WPIN_SELECT_FONT", "V\u00E4lj teckensnitt...",
        "WPIN_TRACE_OUTPUT_FILENAME", "Utfil:",
        "WPIN_CHANGE_PRT", "Byt skrivare...",
        "WPIN_TRACE_MAX_ENTRIES", "Maximalt antal sp\u00E5rningsposter:",
        "WPIN_WINDOWS_PRINTER", "Windows-skrivare",
        "WPIN_FONT_DESC", "Valt Windows-teckensnitt",
        "WPIN_USE_OTHER_DESC", "Anv\u00E4nd annan skrivare",

        "WPIN_BAD_PDT",
            "Det har uppst\u00E5tt ett fel i filen med PDT-listan. Det finns ingen motsvarande eller standard-PDT.",

        "WPEX_PDT_PROP_ERROR", "Det gick inte att l\u00E4sa in PDT-listan.",
        "WPIN_WINDOWS_PRINTER_NAME", "Namn p\u00E5 Windows-skrivare",
        "WPEX_FILE_DOWNLOAD_ERROR", "Det g\u00E5r inte att h\u00E4mta filen %1 fr\u00E5n %2.",
        "WPIN_USE_PDT", "Anv\u00E4nd skrivardefinitionstabell",
        "WPIN_USE_WIN_DESC", "Lista \u00F6ver utskriftsdestinationer",

        "WPIN_NO_INSTALLED_PDT", "PDT %1 finns inte i listan med installerade PDT-filer.",

    };

    /**
     * One row of two elements, key then text, for each entry. Every instance of the bundle shares
     * it, and it is set only by the static block.
     */
    private static Object[][] entryPairs;
    static {
        // The pair count is half the array length, rounded down. An odd-length array, for example
        // 7 strings, gives 3 rows and silently drops the seventh string. The trailing comma after
        // the last text adds no element, so it does not affect this count.
        int size = flatEntries.length / 2;
        entryPairs = new Object[size][];
        // Each iteration copies positions 2i and 2i+1. For i = 2 that is index 4, WPIN_OTHER, and
        // index 5, its text. The mapping depends only on order, so adding or removing one string
        // without its partner misaligns all later keys.
        for (int i = 0; i < size; ++i) {
            Object[] pair = new Object[2];
            pair[0] = flatEntries[i*2];
            pair[1] = flatEntries[i*2+1];
            entryPairs[i] = pair;
        }
    }

    /**
     * Hands out the shared array without copying, so the same table serves every instance.
     * ListResourceBundle requires String keys and non-null keys and values here, otherwise the
     * first lookup throws.
     */
    public Object[][] getContents() {
        return entryPairs;
    }
}
