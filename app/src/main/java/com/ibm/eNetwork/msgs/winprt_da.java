/*
 * Holds the Danish texts for the same message keys, so a Danish locale resolves the `winprt`
 * bundle name to this class. The flat list is split into key/text rows once, when the class is
 * initialised. Those rows are what `ListResourceBundle` reads through `getContents` when it builds
 * its key lookup. Keys missing here would be taken from a parent bundle by standard bundle
 * fallback.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

/**
 * Has no instance state; every instance shares the single static table.
 */
public class winprt_da extends ListResourceBundle {
	/**
	 * Entries alternate key, text, key, text. A missing value would shift every later key into a
	 * text slot, so the pairing depends on the count and order being exact.
	 */
	private static final Object[] flatMessages = {
		 "WPEX_DLL_LOAD_ERROR", "Printerstøtte-DLL kan ikke indlæses.",
		 "WPIN_DEF_MOD_SELECT_SUCCESSFUL", "Standardprintermodel %1 er valgt som printer til værtsudskrivningssessionen.",
		 "WPIN_OTHER", "Andet",
		 "WPIN_NO_MODEL", "Der er ikke fundet nogen tilsvarende eller standardprintermodel til printerstyreprogram %1.",
		 "WPIN_MOD_SELECT_SUCCESSFUL", "Printermodel %1 er valgt som printer til værtsudskrivningssessionen.",
		 "WPIN_PRINT_COLOR", "Udskriv farve",
		 "WPIN_PRT_NAME", "Navn på printer",
		 "WPIN_DOWNLOAD_WARN", "Valg af Windows-printer kræver, at der overføres ca. 60 KB software.",
		 "WPIN_USE_ADOBE_Y_DESC", "Opret en Adobe PDF-fil",
		 "WPIN_USE_ADOBE_N_DESC", "Opret ikke en Adobe PDF-fil",
		 "WPIN_PRT_SELECT", "Valg af printer",
		 "WPIN_TRACE_HELP_8", "Eksempel: hodtracetool -L3 -Fc:\\temp\\trace.txt -M10000",
		 "WPIN_TRACE_HELP_7", "-M[maks_indgange] angiver det maksimale antal sporingsindgange",
		 "WPIN_PDT_NAME", "PDT-fil",
		 "WPIN_TRACE_HELP_6", "-F[filnavn] angiver navnet på outputfilen",
		 "WPIN_DEF_PDT_SELECT_SUCCESSFUL", "Standard-PDT %1 er valgt som printer til værtsudskrivningssessionen.",
		 "WPIN_TRACE_HELP_5", "3 er alle sporinger",
		 "WPIN_TRACE_HELP_4", "0 er ingen sporing",
		 "WPEX_PDT_SELECT_ERROR", "Den valgte PDT %1 er ikke fundet mellem de installerede PDT-filer.",
		 "WPIN_TRACE_HELP_3", "-L[sporingsniveau] angiver sporingsniveauet (0-3)",
		 "WPIN_FACE_NAME", "Skifttypenavn",
		 "WPIN_TRACE_HELP_2", "hvor parametrene omfatter:",
		 "WPIN_USE_PDT_Y_DESC", "Brug printerdefinitionstabel",
		 "WPIN_USE_PDT_N_DESC", "Brug ikke printerdefinitionstabel",
		 "WPEX_WRITE_DIR_ERROR", "Konfigurationsdata kan ikke skrives til kataloget.",
		 "WPIN_TRACE_HELP_1", "Syntaks: hodtracetool [-parametre]",
		 "WPIN_NO_MODEL_MANUFACTURER", "Producent af den valgte printermodel %1 er ikke fundet i listen over producenter. ",
		 "WPIN_USE_DEFAULT", "Brug standard",
		 "WPEX_READ_DIR_ERROR", "Konfigurationsdata kan ikke læses fra kataloget.",
		 "WPIN_USE_WINDOWS_DEFAULT_PRINTER", "Vælg Windows-printer",
		 "WPEX_DLL_CALL_ERROR", "Den angivne metode kan ikke aktiveres i printerstøtte-DLL'en.",
		 "WPIN_PRINT_ATTRIBUTES", "Udskriv attributter",
		 "WPIN_VIEW_BROWSER_Y_DESC", "Vis filer med en browser",
		 "WPIN_WIN_PRT_NAME_DESC", "Navn på Windows-printer",
		 "WPIN_USE_WINDOWS_PRINTER", "Udskriv til",
		 "WPIN_SELECT_PRT_DESC", "Vis dialogboksen med printerindstillinger",
		 "WPIN_NO_INSTALLED_MODEL", "Den valgte printermodel %1 er ikke fundet i listen over installerede printermodeller.",
		 "WPIN_BAD_MODEL", "Der er en fejl i modellistefilen. Der er ikke fundet nogen tilsvarende eller standardprintermodel. ",
		 "WPEX_FILE_WRITE_ERROR", "Kan ikke skrive til filen %1.",
		 "WPIN_FONT", "Font",
		 "WPIN_PDT_SELECT_SUCCESSFUL", "PDT %1 er valgt som printer til værtsudskrivningssessionen.",
		 "WPIN_SELECT_PRT", "Vælg printer...",
		 "WPIN_TRACE_LEVEL", "Sporingsniveau:",
		 "WPIN_SELECT_FONT_DESC", "Vis dialogboksen med fontindstillinger",
		 "WPIN_SESS_NAME", "Sessionsnavn",
		 "WPIN_HOST_PRT_SELECT", "Valg af værtsprinter",
		 "WPIN_BESTFIT_Y_DESC", "Beregn nærmeste fontstørrelse",
		 "WPIN_BESTFIT_N_DESC", "Beregn ikke nærmeste fontstørrelse",
		 "WPIN_DRV_NAME", "Printerstyreprogram",
		 "WPIN_LOGOFF", "Log af",
		 "WPIN_PRT_SELECT_NO_SESS_OR_PRT", "Ingen session eller printer kan vælges.",
		 "WPIN_BEST_FIT", "Nærmeste font",
		 "WPIN_NO_PDT", "Der er ikke fundet nogen tilsvarende eller standard-PDT til printerstyreprogram %1.",
		 "WPIN_USE_DEFAULT_DESC", "Brug standardprinter",
		 "WPIN_VIEW_BROWSER_N_DESC", "Vis ikke filer med en browser",
		 "WPIN_SELECT_FONT", "Vælg font...",
		 "WPIN_TRACE_OUTPUT_FILENAME", "Outputfilnavn:",
		 "WPIN_CHANGE_PRT", "Skift printer...",
		 "WPIN_TRACE_MAX_ENTRIES", "Maksimalt antal sporingsindgange:",
		 "WPIN_WINDOWS_PRINTER", "Windows-printer",
		 "WPIN_FONT_DESC", "Valgt Windows-font",
		 "WPIN_USE_OTHER_DESC", "Brug en anden printer",
		 "WPIN_BAD_PDT", "Der er en fejl i PDT-listefilen. Der er ikke fundet nogen tilsvarende eller standard-PDT.",
		 "WPEX_PDT_PROP_ERROR", "PDT-listen kan ikke indlæses.",
		 "WPIN_WINDOWS_PRINTER_NAME", "Windows-printernavn",
		 "WPEX_FILE_DOWNLOAD_ERROR", "Kan ikke overføre filen %1 fra %2.",
		 "WPIN_USE_PDT", "Brug printerdefinitionstabel",
		 "WPIN_USE_WIN_DESC", "Oversigt over udskrivningsdestinationer",
		 "WPIN_NO_INSTALLED_PDT", "Den valgte PDT %1 er ikke fundet i listen over installerede PDT-filer."
		};

	/**
	 * Not final, because it is assigned inside the static block rather than at its declaration.
	 */
	private static Object[][] messageTable;

	static {
		// The list has 140 elements, so 70 rows are built. An extra trailing key would be ignored
		// because the division rounds down.
		int n = flatMessages.length/2;
		messageTable = new Object[n][];
		// Each pass copies exactly one key and the text after it. The loop bound n keeps index
		// 2i+1 inside the array.
		for (int i=0; i<n; i++) {
			// Each row is a new two-element array of key at index 0 and text at index 1, which is
			// the row shape `ListResourceBundle` expects.
			Object[] pair = new Object[2];
			pair[0] = flatMessages[i*2];
			pair[1] = flatMessages[(i*2)+1];
			messageTable[i] = pair;
		}
	}

	/**
	 * No copy is made, so anything that changes the returned rows would change the texts for all
	 * later users of this class.
	 */
	public Object[][] getContents()  {
		return messageTable;
	}
}
