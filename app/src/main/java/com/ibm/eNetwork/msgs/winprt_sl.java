/*
 * Supplies the Slovenian texts for the printer-support messages as a ListResourceBundle, keyed by
 * strings such as WPEX_ names for errors and WPIN_ names for information, labels and help lines.
 * The key/text list is written as one flat array. A static initializer runs once when the class is
 * initialized and folds that array into the two-column table that getContents hands to
 * ListResourceBundle, which builds its key lookup from the table on first use. Texts keep
 * positional markers such as %1 and %2 unchanged, because this class performs no substitution.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

/**
 * The class name ends in the locale suffix sl, which is how ResourceBundle.getBundle matches this
 * class to the Slovenian locale for the winprt base name.
 */
public class winprt_sl extends ListResourceBundle {
    // Message keys and texts, alternating; paired up in the static block below
    private static final Object[] flatEntries = {
        "WPEX_DLL_LOAD_ERROR", "Ne morem nalo\u017eiti DLL-ja za podporo tiskalniku.",

        "WPIN_DEF_MOD_SELECT_SUCCESSFUL", 
        "Za tiskalnik seje za gostiteljsko tiskanje je bil izbran privzeti model tiskalnika %1.", "WPIN_OTHER", "Drugi",

        "WPIN_NO_MODEL", "Za gonilnik tiskalnika %1 nisem na\u0161el nobenega ustreznega ali privzetega modela tiskalnika.",

        "WPIN_MOD_SELECT_SUCCESSFUL", 
        "Za tiskalnik seje za gostiteljsko tiskanje je bil izbran model tiskalnika %1.", "WPIN_PRINT_COLOR", 
        "Barva tiskanja", "WPIN_PRT_NAME", "Ime tiskalnika ",

        "WPIN_DOWNLOAD_WARN", 
        "\u010ce \u017eelite izbrati tiskalnik Windows, boste morali presneti pribli\u017eno 60 kilobajtov programske opreme.", "WPIN_USE_ADOBE_Y_DESC", 
        "Ustvari datoteko PDF Adobe", "WPIN_USE_ADOBE_N_DESC",
        "Ne ustvari datoteke PDF Adobe", "WPIN_PRT_SELECT", "Izbira tiskalnika ", "WPIN_TRACE_HELP_8",
        "zgled: hodtracetool -L3 -Fc:\\temp\\trace.txt -M10000", "WPIN_TRACE_HELP_7", 
        "-M[max_vnosov]   dolo\u010da najve\u010dje \u0161tevilo vnosov sledenja", 
        "WPIN_PDT_NAME", "Datoteka PDT", 
        "WPIN_TRACE_HELP_6", "-F[ime_datoteke]   dolo\u010da ime izhodne datoteke",
        "WPIN_DEF_PDT_SELECT_SUCCESSFUL", 
        "Za tiskalnik seje za gostiteljsko tiskanje je bil izbran privzeti PDT %1.", "WPIN_TRACE_HELP_5",
        "3 pomeni popolno sledenje", 
        "WPIN_TRACE_HELP_4", "0 pomeni brez sledenja ",
        "WPEX_PDT_SELECT_ERROR", 
        "Izbranega PDT-ja %1 v name\u0161\u010denih datotekah s PDT-ji ni mogo\u010de najti.", "WPIN_TRACE_HELP_3",
        "-L[raven_sledenja] dolo\u010da raven sledenja (0-3)", 
        "WPIN_FACE_NAME", "Ime dru\u017eine pisav", "WPIN_TRACE_HELP_2", 
        "kjer mo\u017enosti vklju\u010dujejo naslednje;", "WPIN_USE_PDT_Y_DESC", 
        "Uporabi tabelo z definicijo tiskalnika", "WPIN_USE_PDT_N_DESC",
        "Ne uporabi tabele z definicijo tiskalnika", 
        "WPEX_WRITE_DIR_ERROR", "Podatkov konfiguracije ne morem zapisati v imenik.", "WPIN_TRACE_HELP_1",
        "uporaba: hodtracetool [-mo\u017enosti]",
        "WPIN_NO_MODEL_MANUFACTURER", 
        "Na seznamu proizvajalcev ni bilo mogo\u010de najti proizvajalca izbranega modela tiskalnika %1.",
        "WPIN_USE_DEFAULT", "Uporabi privzetek", 
        "WPEX_READ_DIR_ERROR", "Iz imenika ne morem prebrati podatkov konfiguracije.", "WPIN_USE_WINDOWS_DEFAULT_PRINTER",
        "Izberi tiskalnik Windows",
        "WPEX_DLL_CALL_ERROR", "Ne morem poklicati zahtevane metode v DLL-ju za podporo tiskalniku.", "WPIN_PRINT_ATTRIBUTES",
        "Lastnosti tiskanja", "WPIN_VIEW_BROWSER_Y_DESC", "Prika\u017ei datoteke v pregledovalniku", "WPIN_WIN_PRT_NAME_DESC", 
        "Ime tiskalnika Windows", "WPIN_USE_WINDOWS_PRINTER",
        "Natisni na", "WPIN_SELECT_PRT_DESC", "Pokli\u010de skupno pogovorno okno sistema Windows Nastavitev tiskanja ",
        "WPIN_NO_INSTALLED_MODEL",
            "Izbranega modela tiskalnika %1 na seznamu name\u0161\u010denih modelov tiskalnikov ni bilo mogo\u010de najti.",
        "WPIN_BAD_MODEL",
            "V datoteki seznama modelov je bila odkrita napaka.  " +
            "Privzetega ali ujemajo\u010dega privzetega modela tiskalnika ni bilo mogo\u010de najti.", "WPEX_FILE_WRITE_ERROR", 
        "Ne morem pisati v datoteko %1.", "WPIN_FONT", "Pisava",
        "WPIN_PDT_SELECT_SUCCESSFUL", "Za tiskalnik seje za gostiteljsko tiskanje je bil izbran PDT %1.", "WPIN_SELECT_PRT",
        "Izberi tiskalnik...", "WPIN_TRACE_LEVEL", "Raven sledenja:", "WPIN_SELECT_FONT_DESC", 
        "Pokli\u010de pogovorno okno za izbiro pisave ", "WPIN_SESS_NAME", "Ime seje", "WPIN_HOST_PRT_SELECT",
        "Izbira gostiteljskega tiskalnika  ", "WPIN_BESTFIT_Y_DESC", "Izra\u010dunaj velikost pisave za najbolj\u0161e prileganje",
        "WPIN_BESTFIT_N_DESC", "Ne izra\u010dunaj velikosti pisave za najbolj\u0161e prileganje",  
        "WPIN_DRV_NAME", "Gonilnik tiskalnika", "WPIN_LOGOFF",
        "Odjava", 
        "WPIN_PRT_SELECT_NO_SESS_OR_PRT", "Na izbiro ni nobene seje ali tiskalnika.", "WPIN_BEST_FIT", "Najbolj\u0161e prileganje",
        "WPIN_NO_PDT",
            "Za gonilnik tiskalnika %1 nisem na\u0161el nobenega ustreznega ali privzetega PDT-ja.", 
        "WPIN_USE_DEFAULT_DESC", "Uporabi privzeti tiskalnik", "WPIN_VIEW_BROWSER_N_DESC",
        "Ne prika\u017ei datotek v pregledovalniku", 
        "WPIN_SELECT_FONT", "Izberi pisavo...", "WPIN_TRACE_OUTPUT_FILENAME",
        "Ime izhodne datoteke:", "WPIN_CHANGE_PRT", "Spremeni tiskalnik...", "WPIN_TRACE_MAX_ENTRIES",
        "Najve\u010dje \u0161tevilo vnosov sledenja:", "WPIN_WINDOWS_PRINTER", "Tiskalnik Windows", "WPIN_FONT_DESC",
        "Izbrana pisav Windows ", "WPIN_USE_OTHER_DESC", "Uporabi drugi tiskalnik",   
        "WPIN_BAD_PDT",
            "V datoteki seznama PDT-jev je bila odkrita napaka.  Privzetega ali ujemajo\u010dega PDT-ja ni bilo mogo\u010de najti. ",
        "WPEX_PDT_PROP_ERROR",
            "Seznama PDT ni mogo\u010de nalo\u017eiti.", "WPIN_WINDOWS_PRINTER_NAME", 
        "Ime tiskalnika Windows", "WPEX_FILE_DOWNLOAD_ERROR",
            "Ne morem presneti datoteke %1 iz %2.", "WPIN_USE_PDT", "Uporabi tabelo z definicijo tiskalnika", 
        "WPIN_USE_WIN_DESC", "Seznam ciljev tiskanja ",
        "WPIN_NO_INSTALLED_PDT",
            "Izbranega PDT-ja %1 na seznamu name\u0161\u010denih datotek s PDT-ji ni bilo mogo\u010de najti.",   
        
    };
    
    /**
     * Holds one two-element row per key/text pair and is shared by every instance of the bundle.
     * It is filled once by the static block below and is not reassigned afterwards.
     */
    private static Object[][] entryPairs;
    static {
        // Integer division drops a final unpaired element. With 5 entries, size is 2 and the fifth
        // string is ignored, so an odd count quietly loses the last key instead of failing.
        // Pairing goes strictly by position, not by how strings are spread across source lines,
        // and here several pairs share a line. Deleting a single string therefore shifts every
        // later key onto the wrong text.
        int size = flatEntries.length / 2;
        entryPairs = new Object[size][];
        // Row i takes elements 2i and 2i+1. For example, i = 1 pairs index 2,
        // WPIN_DEF_MOD_SELECT_SUCCESSFUL, with index 3, its text.
        for (int i = 0; i < size; ++i) {
            Object[] pair = new Object[2];
            pair[0] = flatEntries[i*2];
            pair[1] = flatEntries[i*2+1];
            entryPairs[i] = pair;
        }
    }
    
    /**
     * Returns the shared table itself rather than a copy. ListResourceBundle reads it to build its
     * lookup, and under that class's contract every key must be a String and no key or value may
     * be null, otherwise the first lookup throws.
     */
    public Object[][] getContents() {
        return entryPairs;
    }    
}
