/*
 * Supplies Finnish texts for printer selection, printer definition tables, trace-tool usage and
 * error reports as a ListResourceBundle. The keys and texts sit in one flat array, where each key
 * is immediately followed by its text. A static initializer runs once when the class is
 * initialized and splits that array into the two-element rows that getContents hands to the
 * ListResourceBundle machinery, which then looks entries up by key. Texts holding %1 or %2 are
 * returned with those markers unchanged.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

public class winprt_fi extends ListResourceBundle
{
	/**
	 * Even positions hold keys and odd positions hold the text for the key just before. Inserting
	 * or removing a single string shifts every later pair, so texts would become keys and keys
	 * would become texts. The order of the pairs has no effect on lookup. Letters such as ä and ö
	 * are written literally, so the file must be compiled with a source encoding that keeps them.
	 */
	private static final Object[] messages = {
		"WPEX_DLL_LOAD_ERROR",
                "Kirjoitintuen DLL-tiedoston lataus ei onnistu.",
		"WPIN_DEF_MOD_SELECT_SUCCESSFUL",
                "Pääkoneen kirjoitinistunnon kirjoittimeksi on valittu oletusmalli %1.",
		"WPIN_OTHER",
                "Muu",
		"WPIN_NO_MODEL",
                "Kirjoitinajuria %1 vastaavaa kirjoitinmallia ei löydy.",
		"WPIN_MOD_SELECT_SUCCESSFUL",
                "Pääkoneen kirjoitinistunnon kirjoittimeksi on valittu malli %1.",
		"WPIN_PRINT_COLOR",
                "Tulostusväri",
		"WPIN_PRT_NAME",
                "Kirjoittimen nimi",
		"WPIN_DOWNLOAD_WARN",
                "Windows-kirjoittimen valinta edellyttää noin 60 kilotavun kokoisen tiedoston latausta.",
		"WPIN_USE_ADOBE_Y_DESC",
                "Luo Adobe PDF -tiedoston",
		"WPIN_USE_ADOBE_N_DESC",
                "Ei luo Adobe PDF -tiedostoa",
		"WPIN_PRT_SELECT",
                "Kirjoittimen valinta ",
		"WPIN_TRACE_HELP_8",
                "esimerkki: hodtracetool -L3 -Fc:\\temp\\trace.txt -M10000",
		"WPIN_TRACE_HELP_7",
                "-M[enimmäismerkinnät] määrittää jäljitysmerkintöjen enimmäismäärän",
		"WPIN_PDT_NAME",
                "Kirjoittimen määritystaulukkotiedosto (PDT)",
		"WPIN_TRACE_HELP_6",
                "-F[tiedostonimi] määrittää tulostiedoston nimen",
		"WPIN_DEF_PDT_SELECT_SUCCESSFUL",
                "Kirjoittimen oletusmääritystaulukko %1 on valittu pääkoneen kirjoitinistunnon kirjoittimelle.",
		"WPIN_TRACE_HELP_5",
                "3 tarkoittaa kaikki jäljitykset",
		"WPIN_TRACE_HELP_4",
                "0 tarkoittaa ei jäljitystä",
		"WPEX_PDT_SELECT_ERROR",
                "Valittua kirjoittimen määritystaulukkoa %1 ei löydy.",
		"WPIN_TRACE_HELP_3",
                "-L[jäljitystaso] määrittää jäljitystason (0-3)",
		"WPIN_FACE_NAME",
                "Leikkauksen nimi",
		"WPIN_TRACE_HELP_2",
                "valitsimet ovat seuraavat:",
		"WPIN_USE_PDT_Y_DESC",
                "Käyttää kirjoittimen määritystaulukkoa",
		"WPIN_USE_PDT_N_DESC",
                "Ei käytä kirjoittimen määritystaulukkoa",
		"WPEX_WRITE_DIR_ERROR",
                "Kokoonpanotietojen kirjoitus hakemistoon ei onnistu.",
		"WPIN_TRACE_HELP_1",
                "käyttö: hodtracetool [-valitsimet]",
		"WPIN_NO_MODEL_MANUFACTURER",
                "Valitun kirjoittimen %1 valmistajaa ei löydy valmistajien luettelosta.",
		"WPIN_USE_DEFAULT",
                "Käytä oletusarvoa",
		"WPEX_READ_DIR_ERROR",
                "Kokoonpanotietojen luku hakemistosta ei onnistu.",
		"WPIN_USE_WINDOWS_DEFAULT_PRINTER",
                "Valitse Windows-kirjoitin",
		"WPEX_DLL_CALL_ERROR",
                "Kirjoitintuen DLL-tiedoston menetelmän kutsuminen ei onnistu.",
		"WPIN_PRINT_ATTRIBUTES",
                "Tulostuksen asetukset",
		"WPIN_VIEW_BROWSER_Y_DESC",
                "Tuo tiedostot näkyviin selaimessa",
		"WPIN_WIN_PRT_NAME_DESC",
                "Windows-kirjoittimen nimi",
		"WPIN_USE_WINDOWS_PRINTER",
                "Tulosta kirjoittimeen",
		"WPIN_SELECT_PRT_DESC",
                "Avaa Windowsin kirjoitinasetusten valintaikkunan",
		"WPIN_NO_INSTALLED_MODEL",
                "Valittua kirjoittimen mallia %1 ei löydy asennettujen kirjoittimien luettelosta.",
		"WPIN_BAD_MODEL",
                "Malliluettelotiedostossa on virhe. Vastaavaa kirjoittimen mallia tai oletusmallia ei löydy.",
		"WPEX_FILE_WRITE_ERROR",
                "Järjestelmä ei voi kirjoittaa tiedostoon %1.",
		"WPIN_FONT",
                "Fontti",
		"WPIN_PDT_SELECT_SUCCESSFUL",
                "Kirjoittimen määritystaulukko %1 on valittu pääkoneen kirjoitinistunnon kirjoittimelle.",
		"WPIN_SELECT_PRT",
                "Valitse kirjoitin...",
		"WPIN_TRACE_LEVEL",
                "Jäljitystaso:",
		"WPIN_SELECT_FONT_DESC",
                "Avaa fonttien valinnan valintaikkunan",
		"WPIN_SESS_NAME",
                "Istunnon nimi",
		"WPIN_HOST_PRT_SELECT",
                "Pääkoneen kirjoittimen valinta  ",
		"WPIN_BESTFIT_Y_DESC",
                "Laskee parhaiten sopivan fonttikoon",
		"WPIN_BESTFIT_N_DESC",
                "Ei laske parhaiten sopivaa fonttikokoa",
		"WPIN_DRV_NAME",
                "Kirjoitinajuri",
		"WPIN_LOGOFF",
                "Kirjaudu ulos",
		"WPIN_PRT_SELECT_NO_SESS_OR_PRT",
                "Istuntoa tai kirjoitinta ei ole valittavissa.",
		"WPIN_BEST_FIT",
                "Sovita",
		"WPIN_NO_PDT",
                "Kirjoitinajurin %1 määritystaulukkoa (PDT) ei löydy.",
		"WPIN_USE_DEFAULT_DESC",
                "Käyttää oletuskirjoitinta",
		"WPIN_VIEW_BROWSER_N_DESC",
                "Ei tuo tiedostoja näkyviin selaimessa",
		"WPIN_SELECT_FONT",
                "Valitse fontti...",
		"WPIN_TRACE_OUTPUT_FILENAME",
                "Tulostiedoston nimi:",
		"WPIN_CHANGE_PRT",
                "Vaihda kirjoitin...",
		"WPIN_TRACE_MAX_ENTRIES",
                "Jäljitysmerkintöjen enimmäismäärä:",
		"WPIN_WINDOWS_PRINTER",
                "Windows-kirjoitin",
		"WPIN_FONT_DESC",
                "Valittu Windows-fontti",
		"WPIN_USE_OTHER_DESC",
                "Käyttää muuta kirjoitinta",
		"WPIN_BAD_PDT",
                "Kirjoittimen määritystaulukon (PDT) luettelotiedostossa on virhe. Vastaavaa taulukkoa tai oletustaulukkoa ei löydy. ",
		"WPEX_PDT_PROP_ERROR",
                "Kirjoittimen määritystaulukon luettelon lataus ei onnistu.",
		"WPIN_WINDOWS_PRINTER_NAME",
                "Windows-kirjoittimen nimi",
		"WPEX_FILE_DOWNLOAD_ERROR",
                "Tiedoston %1 lataus kohteesta %2 ei onnistu.",
		"WPIN_USE_PDT",
                "Käytä kirjoittimen määritystaulukkoa",
		"WPIN_USE_WIN_DESC",
		"Luettelo tulostuskohteista",
		"WPIN_NO_INSTALLED_PDT",
		"Valittua kirjoittimen määritystaulukkoa %1 ei ole asennettu."
		};

	/**
	 * Built once by the static block below and not reassigned anywhere else in this class; each
	 * row has the form {key, text}.
	 */
	private static Object[][] messagePairs;

	static {
		// Integer division drops a trailing unmatched key: the 138 strings here give 69 rows, and
		// 139 strings would still give 69 and lose the last key.
		int n = messages.length / 2;
		// The field initializer for messages has already run, because static initializers execute
		// in source order, so the array is filled by the time it is read here.
		messagePairs = new Object[n][];
		// Row i takes elements 2i and 2i+1; for i = 2 that is messages[4] and messages[5], the
		// WPIN_OTHER key and its text Muu.
		for (int i = 0; i < n; ++i)
			messagePairs[i] = new Object[] { messages[i*2], messages[i*2+1] };
	}

	/**
	 * Returns the static array itself rather than a copy, so every instance and every call sees
	 * the same rows. ListResourceBundle reads them when it builds its key lookup.
	 */
	public Object[][] getContents()
	{
		return messagePairs;
	}
}
