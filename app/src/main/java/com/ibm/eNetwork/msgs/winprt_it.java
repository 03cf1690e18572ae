/*
 * Supplies the Italian texts for the Windows printer messages as a java.util.ListResourceBundle,
 * chosen by ResourceBundle.getBundle for Italian locales through the _it suffix. The alternating
 * key/value array below is regrouped once, when the class is initialized, into the row-per-pair
 * table that getContents returns, and ListResourceBundle builds its key lookup from those rows on
 * first use.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

/**
 * Needs to stay public with a usable no-argument constructor so that ResourceBundle.getBundle can
 * create it by reflection.
 */
public class winprt_it extends ListResourceBundle
{
  private static final Object[] flatEntries = { 
"WPEX_DLL_LOAD_ERROR", "Impossibile caricare DLL supporto della stampante.", 
"WPIN_DEF_MOD_SELECT_SUCCESSFUL", "E' stato selezionato il modello predefinito della stampante %1  per la stampante della sessione stampa host .", 
"WPIN_OTHER", "Altro", 
"WPIN_NO_MODEL", "Non \u00e8 stato trovato nessun modello di stampante corrispondente o predefinito per il driver della stampante %1. ", 
"WPIN_MOD_SELECT_SUCCESSFUL", "E' stato selezionato il modello della stampante %1 per la stampante della sessione stampa.", 
"WPIN_PRINT_COLOR", "Stampa a colori", 
"WPIN_PRT_NAME", "Nome stampante", 
"WPIN_DOWNLOAD_WARN", "La selezione della stampante di Windows richiede approssimativamente 60Kb dei software per essere scaricata.", 
"WPIN_USE_ADOBE_Y_DESC", "Genera un file PDF Adobe", 
"WPIN_USE_ADOBE_N_DESC", "Non genera un file PDF Adobe", 
"WPIN_PRT_SELECT", "Selezione della  stampante", 
"WPIN_TRACE_HELP_8", "esempio: hodtracetool -L3 -Fc:\\temp\\trace.txt -M10000", 
"WPIN_TRACE_HELP_7", "-M[voci_max]   specifica il numero massimo delle voci di traccia", 
"WPIN_PDT_NAME", "File PDT", 
"WPIN_TRACE_HELP_6", "-F[nome_file]   specifica il nome del file dell'emissione", 
"WPIN_DEF_PDT_SELECT_SUCCESSFUL", "Il PDT predefinito %1 \u00e8 stato selezionato per la stampante della sessione stampa host.", 
"WPIN_TRACE_HELP_5", "3 significa tutte le tracce", 
"WPIN_TRACE_HELP_4", "0 significa nessuna traccia", 
"WPEX_PDT_SELECT_ERROR", "PDT selezionato %1 non pu\u00f2 essere localizzato tra i file PDT installati           ", 
"WPIN_TRACE_HELP_3", "-L[livello_traccia] specifica il livello di traccia (0-3)", 
"WPIN_FACE_NAME", "Nome del tipo di carattere", 
"WPIN_TRACE_HELP_2", "dove le opzioni includono;", 
"WPIN_USE_PDT_Y_DESC", "Utilizza tabella definizione stampanti", 
"WPIN_USE_PDT_N_DESC", "Non utilizza la tabella definizione stampanti", 
"WPEX_WRITE_DIR_ERROR", "Impossibile scrivere i dati della configurazione nella directory. ", 
"WPIN_TRACE_HELP_1", "Sintassi di comando: hodtracetool [-opzioni]", 
"WPIN_NO_MODEL_MANUFACTURER", "non \u00e8 stato trovato il produttore per il modello della stampante %1 nell'elenco dei produttori. ", 
"WPIN_USE_DEFAULT", "Utilizza valori predefiniti", 
"WPEX_READ_DIR_ERROR", "Impossibile leggere i dati della configurazione dalla directory.", 
"WPIN_USE_WINDOWS_DEFAULT_PRINTER", "Scegli stampante di Windows", 
"WPEX_DLL_CALL_ERROR", "Impossibile richiamare il metodo richiesto in DLL supporto della stampante ", 
"WPIN_PRINT_ATTRIBUTES", "Attributi della stampa", 
"WPIN_VIEW_BROWSER_Y_DESC", "Visualizza i file in un browser", 
"WPIN_WIN_PRT_NAME_DESC", "Nome stampante Windows", 
"WPIN_USE_WINDOWS_PRINTER", "Stampa su", 
"WPIN_SELECT_PRT_DESC", "Richiama la finestra di dialogo per l'impostazione stampante comune di Windows", 
"WPIN_NO_INSTALLED_MODEL", "Non \u00e8 stato trovato il modello della stampante %1 nell'elenco dei modelli  installati della stampante. ", 
"WPIN_BAD_MODEL", "C'\u00e8 un errore nel file dell'elenco del modello. Non \u00e8 stata trovato nessun modello di stampante corrispondente o predefinito. ", 
"WPEX_FILE_WRITE_ERROR", "Impossibile scrivere nel file %1.", 
"WPIN_FONT", "Carattere", 
"WPIN_PDT_SELECT_SUCCESSFUL", "PDT %1 \u00e8 stato selezionato per la stampante della sessione stampa host ", 
"WPIN_SELECT_PRT", "Seleziona stampante...", 
"WPIN_TRACE_LEVEL", "Livello di traccia:", 
"WPIN_SELECT_FONT_DESC", "Richiama la finestra di dialogo per la selezione del carattere", 
"WPIN_SESS_NAME", "Nome sessione", 
"WPIN_HOST_PRT_SELECT", "Selezione della stampante di Host", 
"WPIN_BESTFIT_Y_DESC", "Calcola la dimensione del carattere pi\u00f9 adeguata", 
"WPIN_BESTFIT_N_DESC", "Non calcola la dimensione del carattere pi\u00f9 adeguata", 
"WPIN_DRV_NAME", "Driver della stampante", 
"WPIN_LOGOFF", "Scollega", 
"WPIN_PRT_SELECT_NO_SESS_OR_PRT", "Nessuna stampante o sessione selezionabile.", 
"WPIN_BEST_FIT", "Adatta", 
"WPIN_NO_PDT", "Non \u00e8 stato trovato nessun PDT corrispondente o predefinito per il driver della stampante%1. ", 
"WPIN_USE_DEFAULT_DESC", "Utilizza stampante predefinita", 
"WPIN_VIEW_BROWSER_N_DESC", "Non visualizza i file in un browser", 
"WPIN_SELECT_FONT", "Seleziona  carattere...", 
"WPIN_TRACE_OUTPUT_FILENAME", "Nome file dell'emissione:", 
"WPIN_CHANGE_PRT", "Cambia stampante...", 
"WPIN_TRACE_MAX_ENTRIES", "Numero massimo di voci di traccia:", 
"WPIN_WINDOWS_PRINTER", "Stampante di Windows", 
"WPIN_FONT_DESC", "Carattere di Windows selezionato", 
"WPIN_USE_OTHER_DESC", "Utilizza un'altra stampante", 
"WPIN_BAD_PDT", "C'\u00e8 un errore nel file dell'elenco PDT.  Non \u00e8 stato trovato nessun PDT corrispondente o predefinito. ", 
"WPEX_PDT_PROP_ERROR", "Impossibile caricare l'elenco PDT.", 
"WPIN_WINDOWS_PRINTER_NAME", "Nome della stampante di Windows", 
"WPEX_FILE_DOWNLOAD_ERROR", "Impossibile scaricare il file %1 da %2.", 
"WPIN_USE_PDT", "Utilizzare la tabella di definizione della stampante", 
"WPIN_USE_WIN_DESC", "Elenco delle destinazioni di stampa", 
"WPIN_NO_INSTALLED_PDT", "Non \u00e8 stato trovato il PDT %1 nell'elenco dei file PDT installati. " 
};

  /**
   * Set once by the static block below; getContents never rebuilds it.
   */
  private static Object[][] contents;

  // Group the flat key/value list into pairs.
  static {
    // This array holds 138 elements, so it yields 69 pairs; because of integer division, an odd
    // length would silently lose the final key.
    int numPairs = flatEntries.length / 2;
    // This has to run after flatEntries is assigned, which textual order guarantees; moving the
    // block above the array would make flatEntries null here.
    contents = new Object[numPairs][];

    for (int i = 0; i < numPairs; i++) {
      // Row i copies indexes 2i and 2i+1; for example i = 0 gives "WPEX_DLL_LOAD_ERROR" with its
      // text.
      contents[i] = new Object[]{ flatEntries[(i * 2)], flatEntries[(i * 2 + 1)] };
    }
  }

  /**
   * ListResourceBundle reads these rows when a key is first looked up, so contents is always
   * filled by then.
   */
  @Override
  public Object[][] getContents() {
    // Every call gets the same static array rather than a copy.
    return contents;
  }
}
