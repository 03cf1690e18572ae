/*
 * Provides the French versions of the printer-selection, printer definition table, trace-tool
 * usage and error texts as a ListResourceBundle, using the same message keys as winprt_fi. A
 * static initializer runs when the class is initialized and regroups a flat array of alternating
 * keys and texts into {key, text} rows. getContents then returns those rows for lookup by key. The
 * placeholders %1 and %2 stay in the returned texts for the caller to fill.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

public class winprt_fr extends ListResourceBundle
{
	private static final Object[] messages =
		{
			"WPEX_DLL_LOAD_ERROR",
			"Impossible de charger la DLL de support d'imprimante.",
			"WPIN_DEF_MOD_SELECT_SUCCESSFUL",
			"Le mod\u00E8le d'imprimante par d\u00E9faut %1 a \u00E9t\u00E9 s\u00E9lectionn\u00E9 pour l'imprimante de la session d'impression h\u00F4te.",
			"WPIN_OTHER",
			"Autre",
			"WPIN_NO_MODEL",
			"Aucun mod\u00E8le d'imprimante par d\u00E9faut ni correspondant au pilote d'imprimante %1"
				+ " n'a \u00E9t\u00E9 localis\u00E9.",
			"WPIN_MOD_SELECT_SUCCESSFUL",
			"Le mod\u00E8le d'imprimante %1 a \u00E9t\u00E9 s\u00E9lectionn\u00E9 pour l'imprimante de la session"
				+ " d'impression h\u00F4te.",
			"WPIN_PRINT_COLOR",
			"Couleur d'impression",
			"WPIN_PRT_NAME",
			"Nom de l'imprimante ",
			"WPIN_DOWNLOAD_WARN",
			"La s\u00E9lection de l'imprimante Windows requiert le t\u00E9l\u00E9chargement d'environ 60 ko"
				+ " de logiciels.",
			"WPIN_USE_ADOBE_Y_DESC",
			"G\u00E9n\u00E8re un fichier Adobe PDF",
			"WPIN_USE_ADOBE_N_DESC",
			"Ne g\u00E9n\u00E8re pas de fichier Adobe PDF",
			"WPIN_PRT_SELECT",
			"S\u00E9lectionner une imprimante ",
			"WPIN_TRACE_HELP_8",
			"exemple : hodtracetool -L3 -Fc:\\temp\\trace.txt -M10000",

			"WPIN_TRACE_HELP_7",
			"-M[nombre_max_entr\u00E9es] indique le nombre maximal d'entr\u00E9es de trace",
			"WPIN_PDT_NAME",
			"Fichier PDT",
			"WPIN_TRACE_HELP_6",
			"-F[nom_fichier] indique le nom du fichier de sortie",
			"WPIN_DEF_PDT_SELECT_SUCCESSFUL",
			"Le fichier PDT par d\u00E9faut %1 a \u00E9t\u00E9 s\u00E9lectionn\u00E9 pour l'imprimante de la session"
				+ " d'impression h\u00F4te.",
			"WPIN_TRACE_HELP_5",
			"3 = trace int\u00E9grale",
			"WPIN_TRACE_HELP_4",
			"0 = pas de trace ",
			"WPEX_PDT_SELECT_ERROR",
			"Le fichier PDT s\u00E9lectionn\u00E9 (%1) n'a pas pu \u00EAtre localis\u00E9 parmi les fichiers"
				+ " PDT install\u00E9s.",
			"WPIN_TRACE_HELP_3",
			"-L[niveau_trace] indique le niveau de trace (0 \u00E0 3)",
			"WPIN_FACE_NAME",
			"Nom de la police",
			"WPIN_TRACE_HELP_2",
			"Les options disponibles sont :",
			"WPIN_USE_PDT_Y_DESC",
			"Utilise la table de d\u00E9finition des imprimantes",
			"WPIN_USE_PDT_N_DESC",
			"N'utilise pas la table de d\u00E9finition des imprimantes",
			"WPEX_WRITE_DIR_ERROR",
			"Impossible d'\u00E9crire les donn\u00E9es de configuration dans le r\u00E9pertoire.",
			"WPIN_TRACE_HELP_1",
			"syntaxe : hodtracetool [-options]",
			"WPIN_NO_MODEL_MANUFACTURER",
			"Le fabricant du mod\u00E8le d'imprimante s\u00E9lectionn\u00E9 (%1) est introuvable dans la"
				+ " liste des fabricants.",
			"WPIN_USE_DEFAULT",
			"Utilisation de l'imprimante par d\u00E9faut",
			"WPEX_READ_DIR_ERROR",
			"Impossible de lire les donn\u00E9es de configuration dans le r\u00E9pertoire.",
			"WPIN_USE_WINDOWS_DEFAULT_PRINTER",
			"Choisissez une imprimante Windows",
			"WPEX_DLL_CALL_ERROR",
			"Impossible d'appeler la m\u00E9thode demand\u00E9e dans la DLL de support d'imprimante.",
			"WPIN_PRINT_ATTRIBUTES",
			"Attributs d'impression",
			"WPIN_VIEW_BROWSER_Y_DESC",
			"Permet de visualiser les fichiers dans un navigateur.",
			"WPIN_WIN_PRT_NAME_DESC",
			"Nom de l'imprimante Windows \u00E0 utiliser.",
			"WPIN_USE_WINDOWS_PRINTER",
			"Impression sur",
			"WPIN_SELECT_PRT_DESC",
			"Appelle la bo\u00EEte de dialogue commune Impression de Windows ",
			"WPIN_NO_INSTALLED_MODEL",
			"Le mod\u00E8le d'imprimante s\u00E9lectionn\u00E9 (%1) est introuvable dans la liste des mod\u00E8les d'imprimante install\u00E9s.",
			"WPIN_BAD_MODEL",
			"Le fichier de liste de mod\u00E8les contient une erreur.  Aucun mod\u00E8le d'imprimante correspondant ou par d\u00E9faut n'a \u00E9t\u00E9 localis\u00E9.",
			"WPEX_FILE_WRITE_ERROR",
			"Impossible d'\u00E9crire dans le fichier %1.",
			"WPIN_FONT",
			"Police",
			"WPIN_PDT_SELECT_SUCCESSFUL",
			"Le fichier PDT %1 a \u00E9t\u00E9 s\u00E9lectionn\u00E9 pour l'imprimante de la session d'impression h\u00F4te.",
			"WPIN_SELECT_PRT",
			"S\u00E9lectionner une imprimante...",
			"WPIN_TRACE_LEVEL",
			"Niveau de trace :",
			"WPIN_SELECT_FONT_DESC",
			"Appelle la bo\u00EEte de dialogue de s\u00E9lection des polices ",
			"WPIN_SESS_NAME",
			"Nom de session",
			"WPIN_HOST_PRT_SELECT",
			"S\u00E9lectionner l'imprimante h\u00F4te  ",
			"WPIN_BESTFIT_Y_DESC",
			"Calcule la taille de police optimale",
			"WPIN_BESTFIT_N_DESC",
			"Ne calcule pas la taille de police optimale",
			"WPIN_DRV_NAME",
			"Pilote d'imprimante",
			"WPIN_LOGOFF",
			"D\u00E9connexion",
			"WPIN_PRT_SELECT_NO_SESS_OR_PRT",
			"Pas de session ni d'imprimante \u00E0 s\u00E9lectionner.",
			"WPIN_BEST_FIT",
			"Ajustement automatique",
			"WPIN_NO_PDT",
			"Aucun fichier PDT par d\u00E9faut ni correspondant au pilote d'imprimante %1 n'a \u00E9t\u00E9 localis\u00E9.",
			"WPIN_USE_DEFAULT_DESC",
			"Utilise l'imprimante par d\u00E9faut",
			"WPIN_VIEW_BROWSER_N_DESC",
			"Ne permet pas de visualiser les fichiers dans un navigateur.",
			"WPIN_SELECT_FONT",
			"S\u00E9lectionner une police...",
			"WPIN_TRACE_OUTPUT_FILENAME",
			"Nom du fichier de sortie :",
			"WPIN_CHANGE_PRT",
			"S\u00E9lectionner une autre imprimante...",
			"WPIN_TRACE_MAX_ENTRIES",
			"Nombre maximal d'entr\u00E9es de trace :",
			"WPIN_WINDOWS_PRINTER",
			"Imprimante Windows",
			"WPIN_FONT_DESC",
			"Police Windows s\u00E9lectionn\u00E9e ",
			"WPIN_USE_OTHER_DESC",
			"Utilise une autre imprimante",
			"WPIN_BAD_PDT",
			"Le fichier de liste PDT contient une erreur.  Aucun fichier PDT correspondant ou par d\u00E9faut n'a \u00E9t\u00E9 localis\u00E9. ",
			"WPEX_PDT_PROP_ERROR",
			"La liste du fichier PDT n'a pas pu \u00EAtre charg\u00E9e.",
			"WPIN_WINDOWS_PRINTER_NAME",
			"Nom de l'imprimante Windows",
			"WPEX_FILE_DOWNLOAD_ERROR",
			"Impossible de t\u00E9l\u00E9charger le fichier %1 \u00E0 partir de %2.",
			"WPIN_USE_PDT",
			"Utilisation de la table de d\u00E9finition d'imprimante",
			"WPIN_USE_WIN_DESC",
			"Dresse la liste des destinations des travaux d'impression ",
			"WPIN_NO_INSTALLED_PDT",
			"Le fichier PDT s\u00E9lectionn\u00E9 (%1) est introuvable dans la liste de fichiers PDT install\u00E9s."
	};

	/**
	 * Holds the {key, text} rows. It is assigned only in the static block below, so it is set
	 * before any instance exists to call getContents.
	 */
	private static Object[][] messagePairs;

	static {
		// Half the array length, rounded down: 138 strings give 69 rows, and an odd length would
		// leave its last key out of every row.
		int n = messages.length / 2;
		// Reads messages, which its own initializer has already filled, because static field
		// initializers and static blocks run in the order they appear.
		messagePairs = new Object[n][];
		// Row i copies elements 2i and 2i+1, so for i = 2 it pairs messages[4], the WPIN_OTHER
		// key, with messages[5], Autre. The string references are shared with messages, not
		// duplicated.
		for (int i = 0; i < n; ++i)
			messagePairs[i] = new Object[] { messages[i*2], messages[i*2+1] };
	}

	/**
	 * Hands ListResourceBundle the same row array on every call; the array is built once for the
	 * class rather than per instance. Lookup goes by key, so the order of the rows carries no
	 * meaning.
	 */
	public Object[][] getContents()
	{
		return messagePairs;
	}
}
