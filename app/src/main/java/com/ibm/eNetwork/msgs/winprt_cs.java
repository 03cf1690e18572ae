/*
 * Supplies the Czech texts for a set of Windows printing, host printer selection and trace-tool
 * messages as a standard Java resource bundle. The static initializer runs once when the class
 * loads and turns the flat key/value list into the two-column table. `getContents` then hands that
 * table to `ListResourceBundle`, which looks texts up by key. The `_cs` suffix is what lets
 * `ResourceBundle` lookup for the base name `winprt` pick this class for a Czech locale.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

/**
 * Lookup by key is handled by `ListResourceBundle` from the table returned by `getContents`, so
 * this class only has to build that table.
 */
public class winprt_cs extends ListResourceBundle {
	/**
	 * Even positions hold keys and the odd position after each holds that key's text. The keys
	 * must be `String`s, because `ListResourceBundle` treats the first column as keys. The `%1`
	 * and `%2` markers stay in the text unchanged, since nothing here fills them.
	 */
	private static final Object[] flatMessages = {
		 "WPEX_DLL_LOAD_ERROR", "Nelze zavést knihovnu DLL pro podporu tiskárny.",
		 "WPIN_DEF_MOD_SELECT_SUCCESSFUL", "Pro tiskárnu tiskové hostitelské relace byl vybrán standardní model tiskárny %1.",
		 "WPIN_OTHER", "Jiná",
		 "WPIN_NO_MODEL", "Pro tiskový ovladač %1 nebyl nalezen odpovídající nebo standardní model tiskárny.",
		 "WPIN_MOD_SELECT_SUCCESSFUL", "Pro tiskárnu tiskové hostitelské relace byl vybrán model tiskárny %1.",
		 "WPIN_PRINT_COLOR", "Barevný tisk",
		 "WPIN_PRT_NAME", "Jméno tiskárny ",
		 "WPIN_DOWNLOAD_WARN", "Výběr tiskárny systému Windows vyžaduje zavedení přibližně 60 kB softwaru.",
		 "WPIN_USE_ADOBE_Y_DESC", "Vytvořit soubor ve formátu Adobe PDF",
		 "WPIN_USE_ADOBE_N_DESC", "Nevytvářet soubor ve formátu Adobe PDF",
		 "WPIN_PRT_SELECT", "Výběr tiskárny ",
		 "WPIN_TRACE_HELP_8", "příklad: hodtracetool -L3 -Fc:\\temp\\trace.txt -M10000",
		 "WPIN_TRACE_HELP_7", "-M[max_položek]     určuje maximální počet trasovacích položek",
		 "WPIN_PDT_NAME", "Soubor PDT",
		 "WPIN_TRACE_HELP_6", "-F[jméno_souboru]   určuje jméno výstupního souboru",
		 "WPIN_DEF_PDT_SELECT_SUCCESSFUL", "Pro tiskárnu tiskové hostitelské relace byla vybrána standardní tabulka PDT %1.",
		 "WPIN_TRACE_HELP_5", "3 ... všechny trasovací údaje",
		 "WPIN_TRACE_HELP_4", "0 ... žádné trasování ",
		 "WPEX_PDT_SELECT_ERROR", "Vybranou tabulku PDT %1 nelze mezi instalovanými soubory PDT najít.",
		 "WPIN_TRACE_HELP_3", "-L[úroveň_trasování] určuje úroveň trasování (0-3)",
		 "WPIN_FACE_NAME", "Jméno typu písma",
		 "WPIN_TRACE_HELP_2", "kde volby zahrnují:",
		 "WPIN_USE_PDT_Y_DESC", "Použít definiční tabulku tiskárny",
		 "WPIN_USE_PDT_N_DESC", "Nepoužívat definiční tabulku tiskárny",
		 "WPEX_WRITE_DIR_ERROR", "Nelze zapsat konfigurační data do adresáře.",
		 "WPIN_TRACE_HELP_1", "použití: hodtracetool [-volby]",
		 "WPIN_NO_MODEL_MANUFACTURER", "Výrobce vybraného modelu tiskárny %1 nebyl v seznamu výrobců nalezen.",
		 "WPIN_USE_DEFAULT", "Použít předvolbu",
		 "WPEX_READ_DIR_ERROR", "Nelze načíst konfigurační data z adresáře.",
		 "WPIN_USE_WINDOWS_DEFAULT_PRINTER", "Vybrat tiskárnu systému Windows",
		 "WPEX_DLL_CALL_ERROR", "Nelze vyvolat požadovanou metodu z knihovny DLL pro podporu tiskárny.",
		 "WPIN_PRINT_ATTRIBUTES", "Atributy tisku",
		 "WPIN_VIEW_BROWSER_Y_DESC", "Zobrazovat soubory v prohlížeči",
		 "WPIN_WIN_PRT_NAME_DESC", "Jméno tiskárny systému Windows",
		 "WPIN_USE_WINDOWS_PRINTER", "Způsob tisku",
		 "WPIN_SELECT_PRT_DESC", "Vyvolání obecného dialogového okna Nastavení tisku systému Windows ",
		 "WPIN_NO_INSTALLED_MODEL", "Vybraný model tiskárny %1 nebyl v seznamu instalovaných modelů tiskáren nalezen.",
		 "WPIN_BAD_MODEL", "V souboru se seznamem modelů je chyba.  Neexistuje vyhovující nebo předvolený soubor modelu tiskárny.",
		 "WPEX_FILE_WRITE_ERROR", "Nelze zapisovat do souboru %1.",
		 "WPIN_FONT", "Písmo",
		 "WPIN_PDT_SELECT_SUCCESSFUL", "Pro tiskárnu tiskové hostitelské relace byla vybrána tabulka PDT %1.",
		 "WPIN_SELECT_PRT", "Vybrat tiskárnu...",
		 "WPIN_TRACE_LEVEL", "Úroveň trasování:",
		 "WPIN_SELECT_FONT_DESC", "Vyvolání dialogového okna pro výběr písma ",
		 "WPIN_SESS_NAME", "Jméno relace",
		 "WPIN_HOST_PRT_SELECT", "Výběr hostitelské tiskárny  ",
		 "WPIN_BESTFIT_Y_DESC", "Spočítat nejvhodnější velikost písma",
		 "WPIN_BESTFIT_N_DESC", "Nepočítat nejvhodnější velikost písma",
		 "WPIN_DRV_NAME", "Ovladač tiskárny",
		 "WPIN_LOGOFF", "Odhlásit",
		 "WPIN_PRT_SELECT_NO_SESS_OR_PRT", "Neexistuje žádná relace nebo tiskárna na výběr.",
		 "WPIN_BEST_FIT", "Přizpůsobit",
		 "WPIN_NO_PDT", "Pro tiskový ovladač %1 nebyla nalezena odpovídající nebo standardní tabulka PDT.",
		 "WPIN_USE_DEFAULT_DESC", "Použít předvolenou tiskárnu",
		 "WPIN_VIEW_BROWSER_N_DESC", "Nezobrazovat soubory v prohlížeči",
		 "WPIN_SELECT_FONT", "Vybrat písmo...",
		 "WPIN_TRACE_OUTPUT_FILENAME", "Jméno výstupního souboru:",
		 "WPIN_CHANGE_PRT", "Změnit tiskárnu...",
		 "WPIN_TRACE_MAX_ENTRIES", "Maximální počet trasovacích položek:",
		 "WPIN_WINDOWS_PRINTER", "Tiskárna systému Windows",
		 "WPIN_FONT_DESC", "Vybrané písmo systému Windows ",
		 "WPIN_USE_OTHER_DESC", "Použít jinou tiskárnu",
		 "WPIN_BAD_PDT", "V souboru se seznamem tabulek PDT je chyba.  Neexistuje vyhovující nebo předvolený soubor PDT. ",
		 "WPEX_PDT_PROP_ERROR", "Nelze načíst seznam tabulek PDT.",
		 "WPIN_WINDOWS_PRINTER_NAME", "Jméno tiskárny systému Windows",
		 "WPEX_FILE_DOWNLOAD_ERROR", "Nelze načíst soubor %1 z %2.",
		 "WPIN_USE_PDT", "Použít definiční tabulku tiskárny",
		 "WPIN_USE_WIN_DESC", "Seznam cílů tisku ",
		 "WPIN_NO_INSTALLED_PDT", "Vybraná tabulka PDT %1 nebyla v seznamu instalovaných souborů PDT nalezena."
		};

	/**
	 * Filled once by the static initializer before any call to `getContents`, and never reassigned
	 * after that.
	 */
	private static Object[][] messageTable;

	static {
		// Integer division gives the number of complete pairs, so an odd-length list would
		// silently drop its last key. Here there are 140 entries, so n is 70.
		int n = flatMessages.length/2;
		// The outer array is sized to the pair count. Each row is allocated in the loop.
		messageTable = new Object[n][];
		for (int i=0; i<n; i++) {
			Object[] pair = new Object[2];
			// Pair i takes elements 2i and 2i+1. For example, i = 1 reads indexes 2 and 3, which
			// are `WPIN_OTHER` and its text.
			pair[0] = flatMessages[i*2];
			pair[1] = flatMessages[(i*2)+1];
			// Row order follows the flat list, but lookups go by key, so the order does not affect
			// which text is found.
			messageTable[i] = pair;
		}
	}

	/**
	 * Returns the same shared static array on every call, not a new one per call.
	 */
	public Object[][] getContents()  {
		return messageTable;
	}
}
