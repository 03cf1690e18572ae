/*
 * Supplies the Norwegian texts for the WinPrt messages as a java.util.ResourceBundle, so
 * ResourceBundle.getBundle can choose it by its _no suffix for a locale whose language is
 * Norwegian. Its only state is the static contents table of key and text pairs. getContents hands
 * that table to ListResourceBundle, which reads it the first time a key is looked up and then
 * answers getString or getObject from its own lookup table. No call order is needed beyond that,
 * and instances hold no state of their own.
 */
package com.ibm.eNetwork.msgs;

/**
 * This class contains a variety of message text for the WinPrt package. For
 * each message text, there are two strings. The first entry is known as the
 * id of the message. It is generally an English phrase to help distinguish
 * the message and to look up the corresponding message text. Programmers use
 * this entry to get the corresponding message text. The second entry is the
 * corresponding message text.
 *
 * See ListResourceBundle for more information on class usage.
 */

public class winprt_no extends java.util.ListResourceBundle {

  /**
   * ListResourceBundle calls this when it first builds its lookup table, not on every lookup, so
   * the order of rows has no meaning. If a requested key is absent here, getString falls back to
   * any parent bundle and otherwise throws MissingResourceException.
   */
  public Object[][] getContents() {
    // Returns the shared static array itself, so every instance of this bundle answers from the
    // same table.
    return contents;
  }

  static private final Object[][] contents = {
      { "WPEX_DLL_LOAD_ERROR", "Kan ikke laste inn DLL-filen for skriverst\u00F8tte." },
      { "WPIN_DEF_MOD_SELECT_SUCCESSFUL", "Standard skrivermodell %1 ble valgt som skriver for vertsutskriftssesjonen." },
      { "WPIN_OTHER", "Annen" },
      { "WPIN_NO_MODEL", "Det ble ikke funnet noen samsvarende eller standard skrivermodell for skriverstyreprogrammet %1." },
      { "WPIN_MOD_SELECT_SUCCESSFUL", "Skrivermodellen %1 ble valgt som skriver for vertsutskriftssesjonen." },
      { "WPIN_PRINT_COLOR", "Utskriftsfarge" },
      { "WPIN_PRT_NAME", "Skrivernavn " },
      { "WPIN_DOWNLOAD_WARN", "Skrivervalg i Windows krever nedlasting av ca. 60 kilobyte programvare." },
      { "WPIN_USE_ADOBE_Y_DESC", "Generer en Adobe PDF-fil" },
      { "WPIN_USE_ADOBE_N_DESC", "Ikke generer en Adobe PDF-fil" },
      { "WPIN_PRT_SELECT", "Skrivervalg " },
      { "WPIN_TRACE_HELP_8", "Eksempel: hodtracetool -L3 -Fc:\\temp\\trace.txt -M10000" },
      { "WPIN_TRACE_HELP_7", "-M[maks_poster]   oppgir maksimalt antall sporingsposter" },
      { "WPIN_PDT_NAME", "PDT-fil" },
      { "WPIN_TRACE_HELP_6", "-F[filnavn]   oppgir navnet p\u00E5 utdatafilen" },
      { "WPIN_DEF_PDT_SELECT_SUCCESSFUL", "Standard PDT-fil %1 ble valgt for skriveren for vertsutskriftssesjonen." },
      { "WPIN_TRACE_HELP_5", "3 betyr full sporing" },
      { "WPIN_TRACE_HELP_4", "0 betyr ingen sporing " },
      { "WPEX_PDT_SELECT_ERROR", "Valgt PDT-fil %1 ble ikke funnet blant installerte PDT-filer." },
      { "WPIN_TRACE_HELP_3", "-L[sporingsniv\u00E5] oppgir sporingsniv\u00E5et (0-3)" },
      { "WPIN_FACE_NAME", "Skrift" },
      { "WPIN_TRACE_HELP_2", "der parametere omfatter;" },
      { "WPIN_USE_PDT_Y_DESC", "Bruk skriverdefinisjonstabell" },
      { "WPIN_USE_PDT_N_DESC", "Ikke bruk skriverdefinisjonstabell" },
      { "WPEX_WRITE_DIR_ERROR", "Kan ikke lagre konfigurasjonsopplysninger i katalogen." },
      { "WPIN_TRACE_HELP_1", "Bruk: hodtracetool [-parametere]" },
      { "WPIN_NO_MODEL_MANUFACTURER", "Produsenten av valgt skrivermodell %1 ble ikke funnet p\u00E5 listen over installerte produsenter." },
      { "WPIN_USE_DEFAULT", "Bruk standard" },
      { "WPEX_READ_DIR_ERROR", "Kan ikke lese konfigurasjonsopplysninger fra katalogen." },
      { "WPIN_USE_WINDOWS_DEFAULT_PRINTER", "Velg Windows-skriver" },
      { "WPEX_DLL_CALL_ERROR", "Kan ikke starte forespurt metode i DLL-filen for skriverst\u00F8tte." },
      { "WPIN_PRINT_ATTRIBUTES", "Utskriftsattributter" },
      { "WPIN_VIEW_BROWSER_Y_DESC", "Vis filer i en nettleser" },
      { "WPIN_WIN_PRT_NAME_DESC", "Navn p\u00E5 Windows-skriver" },
      { "WPIN_USE_WINDOWS_PRINTER", "Skriv ut til" },
      { "WPIN_SELECT_PRT_DESC", "\u00C5pner vinduet Skriveroppsett " },
      { "WPIN_NO_INSTALLED_MODEL", "Den valgte skrivermodellen %1 ble ikke funnet p\u00E5 listen over installerte skrivermodeller." },
      { "WPIN_BAD_MODEL", "Det er en feil i modellistefilen. Det ble ikke funnet noen samsvarende eller standard skrivermodell." },
      { "WPEX_FILE_WRITE_ERROR", "Kan ikke skrive til filen %1." },
      { "WPIN_FONT", "Font" },
      { "WPIN_PDT_SELECT_SUCCESSFUL", "PDT-filen %1 ble valgt for skriveren for vertsutskriftssesjonen." },
      { "WPIN_SELECT_PRT", "Velg skriver..." },
      { "WPIN_TRACE_LEVEL", "Sporingsniv\u00E5:" },
      { "WPIN_SELECT_FONT_DESC", "\u00C5pner vinduet for fontvalg " },
      { "WPIN_SESS_NAME", "Sesjonsnavn" },
      { "WPIN_HOST_PRT_SELECT", "Valg av vertsskriver  " },
      { "WPIN_BESTFIT_Y_DESC", "Beregn fontst\u00F8rrelse for beste tilpassing" },
      { "WPIN_BESTFIT_N_DESC", "Ikke beregn fontst\u00F8rrelse for beste tilpassing" },
      { "WPIN_DRV_NAME", "Skriverstyreprogram" },
      { "WPIN_LOGOFF", "Logg av" },
      { "WPIN_PRT_SELECT_NO_SESS_OR_PRT", "Ingen sesjon eller skriver som kan velges." },
      { "WPIN_BEST_FIT", "Beste tilpassing" },
      { "WPIN_NO_PDT", "Det ble ikke funnet noen samsvarende eller standard PDT-fil for skriverstyreprogrammet %1." },
      { "WPIN_USE_DEFAULT_DESC", "Bruk standardskriver" },
      { "WPIN_VIEW_BROWSER_N_DESC", "Ikke vis filer i en nettleser" },
      { "WPIN_SELECT_FONT", "Velg font..." },
      { "WPIN_TRACE_OUTPUT_FILENAME", "Navn p\u00E5 utdatafil:" },
      { "WPIN_CHANGE_PRT", "Endre skriver..." },
      { "WPIN_TRACE_MAX_ENTRIES", "Maksimalt antall sporingsposter:" },
      { "WPIN_WINDOWS_PRINTER", "Windows-skriver" },
      { "WPIN_FONT_DESC", "Valgt Windows-font " },
      { "WPIN_USE_OTHER_DESC", "Bruk annen skriver" },
      { "WPIN_BAD_PDT", "Det er en feil i PDT-listefilen. Ingen samsvarende eller standard PDT ble funnet. " },
      { "WPEX_PDT_PROP_ERROR", "PDT-liste kunne ikke lastes inn." },
      { "WPIN_WINDOWS_PRINTER_NAME", "Navn p\u00E5 Windows-skriver" },
      { "WPEX_FILE_DOWNLOAD_ERROR", "Kan ikke laste ned filen %1 fra %2." },
      { "WPIN_USE_PDT", "Bruk skriverdefinisjonstabell" },
      { "WPIN_USE_WIN_DESC", "Liste over utskriftsm\u00E5l " },
      { "WPIN_NO_INSTALLED_PDT", "Den valgte PDTen %1 ble ikke funnet p\u00E5 listen over installerte PDT-filer." }
  };

} // end of winprt_no.java
