/*
 * Supplies the Hungarian texts for the Windows printer messages (printer and PDT selection, fonts,
 * tracing help, errors) as a java.util.ListResourceBundle. A flat alternating key/value array is
 * folded once, at class initialization, into the two-column table that ListResourceBundle expects,
 * and getContents hands that table over. ResourceBundle.getBundle picks this class for Hungarian
 * locales by the _hu suffix on its name, and ListResourceBundle turns the table into its key
 * lookup the first time a key is requested.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

/**
 * Public with an implicit no-argument constructor, which ResourceBundle.getBundle needs so it can
 * create the bundle by reflection.
 */
public class winprt_hu extends ListResourceBundle
{
  private static final Object[] flatEntries = { 
"WPEX_DLL_LOAD_ERROR", "Nem lehet bet\u00f6lteni a nyomtat\u00f3 t\u00e1mogat\u00e1si DLL-t.", 
"WPIN_DEF_MOD_SELECT_SUCCESSFUL", "A(z) %1 alap\u00e9rtelmezett nyomtat\u00f3modell kiv\u00e1laszt\u00e1sra ker\u00fclt a gazda nyomtat\u00f3szekci\u00f3 nyomtat\u00f3jak\u00e9nt.", 
"WPIN_OTHER", "Egy\u00e9b", 
"WPIN_NO_MODEL", "A(z) %1 nyomtat\u00f3 illeszt\u0151programhoz nem tal\u00e1lhat\u00f3 megfelel\u0151 vagy alap\u00e9rtelmezett nyomtat\u00f3modell.", 
"WPIN_MOD_SELECT_SUCCESSFUL", "A(z) %1 nyomtat\u00f3modell kiv\u00e1laszt\u00e1sra ker\u00fclt a gazda nyomtat\u00f3szekci\u00f3 nyomtat\u00f3jak\u00e9nt.", 
"WPIN_PRINT_COLOR", "Nyomtat\u00e1s sz\u00edne", 
"WPIN_PRT_NAME", "Nyomtat\u00f3 neve ", 
"WPIN_DOWNLOAD_WARN", "A Windows nyomtat\u00f3 kijel\u00f6l\u00e9s\u00e9hez le kell t\u00f6lteni megk\u00f6zel\u00edt\u0151leg 60 KB szoftvert.", 
"WPIN_USE_ADOBE_Y_DESC", "Adobe PDF f\u00e1jl l\u00e9trehoz\u00e1sa", 
"WPIN_USE_ADOBE_N_DESC", "Nem hoz l\u00e9tre Adobe PDF f\u00e1jlt", 
"WPIN_PRT_SELECT", "Nyomtat\u00f3 kiv\u00e1laszt\u00e1sa ", 
"WPIN_TRACE_HELP_8", "p\u00e9ld\u00e1ul: hodtracetool -L3 -Fc:\\temp\\trace.txt -M10000", 
"WPIN_TRACE_HELP_7", "-M[max_bejegyz\u00e9sek]   megadja a nyomk\u00f6vet\u00e9si bejegyz\u00e9sek maxim\u00e1lis sz\u00e1m\u00e1t", 
"WPIN_PDT_NAME", "PDT f\u00e1jl", 
"WPIN_TRACE_HELP_6", "-F[f\u00e1jln\u00e9v]   megadja a kimeneti f\u00e1jl nev\u00e9t", 
"WPIN_DEF_PDT_SELECT_SUCCESSFUL", "A(z) %1 alap\u00e9rtelmezett PDT kiv\u00e1laszt\u00e1sra ker\u00fclt a gazda nyomtat\u00f3szekci\u00f3 nyomtat\u00f3jak\u00e9nt.", 
"WPIN_TRACE_HELP_5", "3 - mindenr\u0151l nyomk\u00f6vet\u00e9s k\u00e9sz\u00fcl", 
"WPIN_TRACE_HELP_4", "0 - nincs nyomk\u00f6vet\u00e9s ", 
"WPEX_PDT_SELECT_ERROR", "A kijel\u00f6lt %1 PDT nem tal\u00e1lhat\u00f3 a telep\u00edtett PDT f\u00e1jlok k\u00f6z\u00f6tt.", 
"WPIN_TRACE_HELP_3", "-L[nyomk\u00f6vet\u00e9si_szint] megadja a nyomk\u00f6vet\u00e9si szintet (0-3)", 
"WPIN_FACE_NAME", "Bet\u0171k\u00e9p neve", 
"WPIN_TRACE_HELP_2", "ahol a param\u00e9terek a k\u00f6vetkez\u0151k:", 
"WPIN_USE_PDT_Y_DESC", "Nyomtat\u00f3defin\u00edci\u00f3s t\u00e1bla haszn\u00e1lata", 
"WPIN_USE_PDT_N_DESC", "Nem haszn\u00e1l nyomtat\u00f3defin\u00edci\u00f3s t\u00e1bl\u00e1t", 
"WPEX_WRITE_DIR_ERROR", "Nem \u00edrhat\u00f3k a konfigur\u00e1ci\u00f3s adatok a k\u00f6nyvt\u00e1rba.", 
"WPIN_TRACE_HELP_1", "haszn\u00e1lat: hodtracetool [-param\u00e9terek]", 
"WPIN_NO_MODEL_MANUFACTURER", "A kijel\u00f6lt %1 nyomtat\u00f3modell gy\u00e1rt\u00f3ja nem tal\u00e1lhat\u00f3 a gy\u00e1rt\u00f3k list\u00e1j\u00e1ban.", 
"WPIN_USE_DEFAULT", "Alap\u00e9rtelmezett haszn\u00e1lata", 
"WPEX_READ_DIR_ERROR", "Nem olvashat\u00f3k a konfigur\u00e1ci\u00f3s adatok a k\u00f6nyvt\u00e1rb\u00f3l.", 
"WPIN_USE_WINDOWS_DEFAULT_PRINTER", "Windows nyomtat\u00f3 kiv\u00e1laszt\u00e1sa", 
"WPEX_DLL_CALL_ERROR", "Nem lehet megh\u00edvni a k\u00e9rt met\u00f3dust a nyomtat\u00f3 t\u00e1mogat\u00e1si DLL-ben.", 
"WPIN_PRINT_ATTRIBUTES", "Nyomtat\u00e1si tulajdons\u00e1gok", 
"WPIN_VIEW_BROWSER_Y_DESC", "F\u00e1jlok megjelen\u00edt\u00e9se egy b\u00f6ng\u00e9sz\u0151ben", 
"WPIN_WIN_PRT_NAME_DESC", "Windows nyomtat\u00f3 neve", 
"WPIN_USE_WINDOWS_PRINTER", "Nyomtat\u00e1s a k\u00f6vetkez\u0151n:", 
"WPIN_SELECT_PRT_DESC", "Megnyitja a Windows Nyomtat\u00f3be\u00e1ll\u00edt\u00e1s p\u00e1rbesz\u00e9dablak\u00e1t ", 
"WPIN_NO_INSTALLED_MODEL", "A kijel\u00f6lt %1 nyomtat\u00f3modell nem tal\u00e1lhat\u00f3 a telep\u00edtett nyomtat\u00f3modellek list\u00e1j\u00e1ban.", 
"WPIN_BAD_MODEL", "Hiba a modell lista f\u00e1jlban.  Nem tal\u00e1lhat\u00f3 egyez\u0151 vagy alap\u00e9rtelmezett nyomtat\u00f3modell.", 
"WPEX_FILE_WRITE_ERROR", "A(z) %1 f\u00e1jlba nem lehet \u00edrni.", 
"WPIN_FONT", "Bet\u0171k\u00e9szlet", 
"WPIN_PDT_SELECT_SUCCESSFUL", "A(z) %1 PDT kiv\u00e1laszt\u00e1sra ker\u00fclt a gazda nyomtat\u00f3szekci\u00f3 nyomtat\u00f3jak\u00e9nt.", 
"WPIN_SELECT_PRT", "Nyomtat\u00f3 kiv\u00e1laszt\u00e1sa...", 
"WPIN_TRACE_LEVEL", "Nyomk\u00f6vet\u00e9si szint:", 
"WPIN_SELECT_FONT_DESC", "Megnyitja a bet\u0171k\u00e9szlet kiv\u00e1laszt\u00f3 p\u00e1rbesz\u00e9dablakot ", 
"WPIN_SESS_NAME", "Szekci\u00f3 neve", 
"WPIN_HOST_PRT_SELECT", "Gazdanyomtat\u00f3 kiv\u00e1laszt\u00e1sa  ", 
"WPIN_BESTFIT_Y_DESC", "Legjobban illeszked\u0151 bet\u0171m\u00e9ret kisz\u00e1m\u00edt\u00e1sa", 
"WPIN_BESTFIT_N_DESC", "Nem sz\u00e1m\u00edtja ki a legjobban illeszked\u0151 bet\u0171m\u00e9retet", 
"WPIN_DRV_NAME", "Nyomtat\u00f3illeszt\u0151", 
"WPIN_LOGOFF", "Kijelentkez\u00e9s", 
"WPIN_PRT_SELECT_NO_SESS_OR_PRT", "Nincs kiv\u00e1laszthat\u00f3 szekci\u00f3 vagy nyomtat\u00f3.", 
"WPIN_BEST_FIT", "Legjobban illeszked\u0151", 
"WPIN_NO_PDT", "A(z) %1 nyomtat\u00f3 illeszt\u0151programhoz nem tal\u00e1lhat\u00f3 megfelel\u0151 vagy alap\u00e9rtelmezett PDT.", 
"WPIN_USE_DEFAULT_DESC", "Alap\u00e9rtelmezett nyomtat\u00f3 haszn\u00e1lata", 
"WPIN_VIEW_BROWSER_N_DESC", "A f\u00e1jlok nem egy b\u00f6ng\u00e9sz\u0151ben jelennek meg", 
"WPIN_SELECT_FONT", "Bet\u0171k\u00e9szlet kiv\u00e1laszt\u00e1sa...", 
"WPIN_TRACE_OUTPUT_FILENAME", "Kimeneti f\u00e1jl neve:", 
"WPIN_CHANGE_PRT", "Nyomtat\u00f3 m\u00f3dos\u00edt\u00e1sa...", 
"WPIN_TRACE_MAX_ENTRIES", "Nyomk\u00f6vet\u00e9si bejegyz\u00e9sek maxim\u00e1lis sz\u00e1ma:", 
"WPIN_WINDOWS_PRINTER", "Windows nyomtat\u00f3", 
"WPIN_FONT_DESC", "Kiv\u00e1lasztott Windows bet\u0171k\u00e9szlet ", 
"WPIN_USE_OTHER_DESC", "M\u00e1sik nyomtat\u00f3 haszn\u00e1lata", 
"WPIN_BAD_PDT", "Hiba a PDT lista f\u00e1jlban.  Nem tal\u00e1lhat\u00f3 egyez\u0151 vagy alap\u00e9rtelmezett PDT. ", 
"WPEX_PDT_PROP_ERROR", "A PDT list\u00e1t nem siker\u00fclt bet\u00f6lteni.", 
"WPIN_WINDOWS_PRINTER_NAME", "Windows nyomtat\u00f3 neve", 
"WPEX_FILE_DOWNLOAD_ERROR", "%1 f\u00e1jl nem t\u00f6lthet\u0151 le a(z) %2 helyr\u0151l.", 
"WPIN_USE_PDT", "Nyomtat\u00f3defin\u00edci\u00f3s t\u00e1bla haszn\u00e1lata", 
"WPIN_USE_WIN_DESC", "Kilist\u00e1zza a nyomtat\u00e1si c\u00e9lokat ", 
"WPIN_NO_INSTALLED_PDT", "A kijel\u00f6lt %1 PDT nem tal\u00e1lhat\u00f3 a telep\u00edtett PDT f\u00e1jlok list\u00e1j\u00e1ban." 
};

  /**
   * Filled only by the static block below, and the same array is returned by every getContents
   * call.
   */
  private static Object[][] contents;

  // Group the flat key/value list into pairs.
  static {
    // Integer division, so with the 138 elements here this gives 69 pairs; an odd length would
    // silently drop the last, unpaired key.
    int numPairs = flatEntries.length / 2;
    // The static block sits after flatEntries because static initializers run in textual order;
    // placed earlier, flatEntries would still be null here.
    contents = new Object[numPairs][];

    for (int i = 0; i < numPairs; i++) {
      // Pair i takes elements 2i and 2i+1; for example i = 2 reads indexes 4 and 5, giving the row
      // "WPIN_OTHER", "Egyéb".
      contents[i] = new Object[]{ flatEntries[(i * 2)], flatEntries[(i * 2 + 1)] };
    }
  }

  /**
   * ListResourceBundle calls this when it first needs a key and copies the rows into its own
   * lookup map, where a repeated key would keep the later value.
   */
  @Override
  public Object[][] getContents() {
    // Returns the shared static array itself, so any change a caller makes to it would be seen by
    // every later call.
    return contents;
  }
}
