/*
 * Provides the French texts for the trace and message console screens, picked by
 * ResourceBundle.getBundle for the fr language from the class name suffix. ListResourceBundle
 * obtains the rows through getContents once and stores them in a map. Every later getString is
 * answered from that map.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

/**
  * Resource bundle representing the French Java resource.
  */

public class ras_fr extends ListResourceBundle
{
    /**
     * Returns the key and value rows that make up this bundle. It takes no locale or argument
     * because the class itself already stands for one language.
     */
    public Object[][] getContents()
    {
        // The final field is assigned once, during class initialization, so each call sees the
        // same array.
        return contents;
    }
    /**
     * When ListResourceBundle loads these rows it puts each pair into a hash map, so row order
     * does not affect lookups, and a key written twice would keep only its later value. A null key
     * or value would instead make that load throw NullPointerException.
     */
    private static final Object[][] contents =
    {
		{"KEY_MESSAGE_CONSOLE_TEXTAREA", "Messages journalis\u00e9s"},
		{"KEY_TRACE_AUTO_TRACE_TITLE", "Trace de composant automatique Host On-Demand"},
		{"KEY_SERVER", "Serveur"},
		{"KEY_LEVEL_THREE", "Niveau 3"},
		{"KEY_SAVE_ELLIPSES", "Enregistrer..."},
		{"KEY_SAVETO", "Emplacement de la sauvegarde"},
		{"KEY_SAVE_TO_SERVER_INFO", "Informations"},
		{"KEY_FUNCTION_DESC", "Liste des informations relatives \u00e0 la fonction."},
		{"KEY_TRACE_LEVEL", "Niveau de trace :"},
		{"KEY_SETTINGS", "Param\u00e8tres"},
		{"KEY_FUNCTION", "Fonction :"},
		{"KEY_TRACE_AUTO_TRACE_MSG",
			"Une trace Host On-Demand a d\u00e9marr\u00e9.  Lorsque vous voulez arr\u00eater cette trace et sauvegarder les informations, cliquez sur Fin de la trace."},
		{"KEY_STOP", "Arr\u00eat"},
		{"KEY_FILE", "Fichier"},
		{"KEY_LEVEL_ZERO", "Niveau 0"},
		{"KEY_TRACE_FACILITY", "Fonction de trace"},
		{"KEY_TRACE_AUTO_TRACE_ABENDED",
			"Erreur lors de la sauvegarde du fichier de trace associ\u00e9 \u00e0 la trace automatique."},
		{"KEY_TRACE_LEVEL_DESC", "Liste des informations relatives au niveau de trace."},
		{"KEY_REFRESH", "R\u00e9g\u00e9n\u00e9ration"},
		{"KEY_MESSAGE_CONSOLE_TEXTAREA_DESC", "Liste des informations relatives aux messages journalis\u00e9s."},
		{"KEY_HELP", "Aide"},
		{"KEY_SAVE", "Enregistrer"},
		{"KEY_LEVEL_TWO", "Niveau 2"},
		{"KEY_SAVED_TO_SERVER", "Trace sauvegard\u00e9e sur le serveur"},
		{"KEY_JAVA_CONSOLE", "Sauvegarde sur la console Java"},
		{"KEY_TRACE_AUTO_TRACE_CANCELED_MSG",
			"La trace automatique a \u00e9t\u00e9 annul\u00e9e.  Aucune trace ne sera sauvegard\u00e9e."},
		{"KEY_ON", "Activ\u00e9(e)"},
		{"KEY_TRACE_AUTO_TRACE_CANCEL", "Annuler"},
		{"KEY_LEVEL_ONE", "Niveau 1"},
		{"KEY_TRACE_AUTO_TRACE_OK", "OK"},
		{"KEY_CLOSE", "Fermer"},
		{"KEY_CLEAR", "Effacer"},
		{"KEY_OK", "OK"},
		{"KEY_TRACE_AUTO_TRACE_END_TRACE", "Fin de la trace"},
		{"KEY_SETTINGS_ELLIPSES", "Param\u00e8tres..."},
		{"KEY_START", "D\u00e9marrer"},
		{"KEY_COMPONENT_DESC", "Liste des informations relatives au composant."},
		{"KEY_COMPONENT", "Composant :"},
		{"KEY_CONSOLE", "Console"},
		{"KEY_BUFFER_SIZE", "Nombre d'entr\u00e9es de trace"},
		{"KEY_CANCEL", "Annuler"},
		{"KEY_LOCAL", "Local"},
		{"KEY_OFF", "D\u00e9sactiv\u00e9(e)"},
		{"KEY_TRACE_AUTO_TRACE_ENDED",
			"La trace associ\u00e9e \u00e0 la trace automatique a \u00e9t\u00e9 sauvegard\u00e9e."},
		{"KEY_TRACE_MESSAGE_CONSOLE", "Console de trace/messages"},
		{"KEY_MESSAGE_CONSOLE", "Console de messages"},
	};

}
