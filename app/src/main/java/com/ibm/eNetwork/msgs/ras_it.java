/*
 * Gives the Italian texts for the trace and message console screens, which
 * ResourceBundle.getBundle selects for the it language from the class name suffix.
 * ListResourceBundle reads the rows through getContents once and serves getString from the map it
 * builds.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

/**
  * Resource bundle representing the Italian Java resource.
  */
   
public class ras_it extends ListResourceBundle
{
    /**
     * The contents field is set during class initialization, which finishes before any instance
     * exists. So this method cannot observe the field unassigned, even though the field is
     * declared below it.
     */
    public Object[][] getContents()
    {
        // Gives back the table as written, with no per-locale processing, because the class is
        // itself the Italian variant.
        return contents;
    }

    /**
     * Rows are key then value. Row count and order are free, since lookups go through the map
     * ListResourceBundle builds, and Java array initializers allow the trailing comma after the
     * last row.
     */
    private static final Object[][] contents =
    {
		{"KEY_MESSAGE_CONSOLE_TEXTAREA", "Messaggi di registrazione"},
		{"KEY_TRACE_AUTO_TRACE_TITLE", "Traccia della componente automatica di Host On-Demand"},
		{"KEY_SERVER", "Server"},
		{"KEY_LEVEL_THREE", "Livello 3"},
		{"KEY_SAVE_ELLIPSES", "Salva..."},
		{"KEY_SAVETO", "Ubicazione salvataggio   "},
		{"KEY_SAVE_TO_SERVER_INFO", "Informazioni"},
		{"KEY_FUNCTION_DESC", "Elenca le informazioni sulla funzione."},
		{"KEY_TRACE_LEVEL", "Livello di traccia:"},
		{"KEY_SETTINGS", "Impostazioni"},
		{"KEY_FUNCTION", "Funzione:"},
		{"KEY_TRACE_AUTO_TRACE_MSG",
			"E' stata avviata una traccia di Host On-Demand. Quando si \u00de pronti ad arrestare la traccia e salvare l'informazione relativa alla stessa, premere Fine Traccia."},
		{"KEY_STOP", "Arresta"},
		{"KEY_FILE", "File"},
		{"KEY_LEVEL_ZERO", "Livello 0"},
		{"KEY_TRACE_FACILITY", "Utilit\u00d3 per la traccia"},
		{"KEY_TRACE_AUTO_TRACE_ABENDED",
			"Errore nel salvare il file di traccia associato alla Traccia Automatica."},
		{"KEY_TRACE_LEVEL_DESC", "Elenca le informazioni sul livello di traccia."},
		{"KEY_REFRESH", "Aggiorna"},
		{"KEY_MESSAGE_CONSOLE_TEXTAREA_DESC", "Elenca le informazioni sui messaggi di registrazione"},
		{"KEY_HELP", "Guida"},
		{"KEY_SAVE", "Salva"},
		{"KEY_LEVEL_TWO", "Livello 2"},
		{"KEY_SAVED_TO_SERVER", "Traccia salvata nel server"},
		{"KEY_JAVA_CONSOLE", "Salva sulla console di Java"},
		{"KEY_TRACE_AUTO_TRACE_CANCELED_MSG",
			"La traccia automatica \u00de stata cancellata.  Nessuna traccia sar\u00d3 salvata."},
		{"KEY_ON",  "Attivato"},
		{"KEY_TRACE_AUTO_TRACE_CANCEL", "Annulla"},
		{"KEY_LEVEL_ONE", "Livello 1"},
		{"KEY_TRACE_AUTO_TRACE_OK", "OK"},
		{"KEY_CLOSE", "Chiudi"},
		{"KEY_CLEAR", "Elimina dati  "},
		{"KEY_OK", "OK"},
		{"KEY_TRACE_AUTO_TRACE_END_TRACE", "Fine Traccia"},
		{"KEY_SETTINGS_ELLIPSES", "Impostazioni..."},
		{"KEY_START", "Avvia"},
		{"KEY_COMPONENT_DESC", "Elenca le informazioni sul componente."},
		{"KEY_COMPONENT", "Componente:"},
		{"KEY_CONSOLE", "Console"},
		{"KEY_BUFFER_SIZE", "Numero ber of Trace Entries"},
		{"KEY_CANCEL", "Annulla"},
		{"KEY_LOCAL", "Locale"},
		{"KEY_OFF", "Disattivato"},
		{"KEY_TRACE_AUTO_TRACE_ENDED", "La traccia insieme alla traccia automatica \u00de stata salvata."},
		{"KEY_TRACE_MESSAGE_CONSOLE", "Console Traccia/Messaggio"},
		{"KEY_MESSAGE_CONSOLE", "Console di Messaggio"},
	};
}
