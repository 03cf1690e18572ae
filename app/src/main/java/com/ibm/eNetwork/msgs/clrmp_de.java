/*
 * Supplies the German texts for the color remapping screens as a ListResourceBundle. The flat
 * key/value list is split into two-element rows once, when the class is initialized. getContents
 * then hands those rows to ListResourceBundle, which builds its key lookup from them the first
 * time a string is requested. A key missing here is searched for in the parent bundle chain under
 * the usual ResourceBundle rules.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

/**
 * This class contains the German version of the string labels, messages
 * and descriptions for the color remapping components.
 *
 */

public class clrmp_de extends ListResourceBundle
{
	private static final Object[] keyValuePairs =
	{

	/* general labels */
	"KEY_CLRMAP_CUSTCOLOR", "Angepasste Farbe",
	"KEY_CLRMAP_OTHER_CAT", "Sonstige",
	/* Labels for basic colors */
	"KEY_CLRMAP_BLACK", "Standard (Schwarz)",
	"KEY_CLRMAP_BLUE", "Blau",
	"KEY_CLRMAP_GREEN", "Gr\u00fcn",
	"KEY_CLRMAP_RED", "Rot",
	/* Labels and descriptions for custom color chooser */
	"KEY_CLRMAP_FG_COLORCHOOSER", 	"Angepasste Vordergrundfarbe ausw\u00e4hlen",
	"KEY_CLRMAP_BG_COLORCHOOSER", 	"Angepasste Hintergrundfarbe ausw\u00e4hlen",
	"KEY_CLRMAP_FG_COLORCHOOSER_DESC", "Ruft den Farbauswahldialog auf, in dem Sie eine angepasste Vordergrundfarbe ausw\u00e4hlen k\u00f6nnen. ",
	"KEY_CLRMAP_BG_COLORCHOOSER_DESC", "Ruft den Farbauswahldialog auf, in dem Sie eine angepasste Hintergrundfarbe ausw\u00e4hlen k\u00f6nnen.",
	/* Labels for the category tree */
	"KEY_CLRMAP_TREE_TITLE", "Kategorien",
	"KEY_CLRMAP_3270_BA", "Basisattribute",
	"KEY_CLRMAP_3270_BL", "Blau",
	"KEY_CLRMAP_3270_GN", "Gr\u00fcn",
	"KEY_CLRMAP_3270_TQ", "T\u00fcrkis",
	"KEY_CLRMAP_3270_RD", "Rot",
	"KEY_CLRMAP_3270_PK", "Pink",
	"KEY_CLRMAP_3270_YW", "Gelb",
	"KEY_CLRMAP_3270_WT", "Wei\u00df",
	"KEY_CLRMAP_3270_BK", "Schwarz",
	"KEY_CLRMAP_3270_GA", "Grafikattribute",
	"KEY_CLRMAP_3270_BR", "Braun",
	"KEY_CLRMAP_3270_DB", "Dunkelblau",
	"KEY_CLRMAP_3270_DG", "Dunkelgr\u00fcn",
	"KEY_CLRMAP_3270_DT", "Dunkles T\u00fcrkis",
	"KEY_CLRMAP_3270_OR", "Orange",
	"KEY_CLRMAP_3270_PP", "Purpurrot",
	"KEY_CLRMAP_3270_GY", "Grau",
	"KEY_CLRMAP_3270_DI", "Standard Intensiv",
	"KEY_CLRMAP_3270_DF", "Standard",
	"KEY_CLRMAP_3270_II", "Informationsanzeiger",
	"KEY_CLRMAP_3270_NU", "Normal, Ungesch\u00fctzt",
	"KEY_CLRMAP_3270_IU", "Intensiv, Ungesch\u00fctzt",
	"KEY_CLRMAP_3270_IP", "Intensiv, Gesch\u00fctzt",
	"KEY_CLRMAP_3270_NP", "Normal, Gesch\u00fctzt",
	"KEY_CLRMAP_3270_OC", "OIA-Farbe",
	"KEY_CLRMAP_3270_EA", "Erweiterte Attribute",
	"KEY_CLRMAP_3270_OB", "OIA-Hintergrund",
	"KEY_CLRMAP_3270_EI", "Fehleranzeiger",
	"KEY_CLRMAP_3270_SI", "Statusanzeiger",
	"KEY_CLRMAP_3270_AI", "Warnungsanzeiger",
	"KEY_CLRMAP_3270_MD", "Senffarben",
	"KEY_CLRMAP_5250_BL", "Blau",
	"KEY_CLRMAP_5250_GN", "Gr\u00fcn",
	"KEY_CLRMAP_5250_TQ", "T\u00fcrkis",
	"KEY_CLRMAP_5250_RD", "Rot",
	"KEY_CLRMAP_5250_PK", "Pink",
	"KEY_CLRMAP_5250_YW", "Gelb",
	"KEY_CLRMAP_5250_WT", "Wei\u00df",
	"KEY_CLRMAP_5250_II", "Informationsanzeiger",
	"KEY_CLRMAP_5250_EI", "Fehleranzeiger",
	"KEY_CLRMAP_5250_OC", "OIA-Farbe",
	"KEY_CLRMAP_5250_OB", "OIA-Hintergrund",
	"KEY_CLRMAP_5250_SI", "Statusanzeiger",
	"KEY_CLRMAP_5250_AI", "Warnungsanzeiger",
	"KEY_CLRMAP_5250_FC", "Feldfarbe",
	"KEY_CLRMAP_VT_AA", "ANSI-Attribute",
	"KEY_CLRMAP_VT_AB", "Blau",
	"KEY_CLRMAP_VT_AG", "Gr\u00fcn",
	"KEY_CLRMAP_VT_AT", "T\u00fcrkis",
	"KEY_CLRMAP_VT_AR", "Rot",
	"KEY_CLRMAP_VT_AP", "Pink",
	"KEY_CLRMAP_VT_AY", "Gelb",
	"KEY_CLRMAP_VT_AW", "Wei\u00df",
	"KEY_CLRMAP_VT_BC", "Grundfarbe",
	"KEY_CLRMAP_VT_AI", "Warnungsanzeiger",
	"KEY_CLRMAP_VT_BN", "Normal",
	"KEY_CLRMAP_VT_BO", "Fett",
	"KEY_CLRMAP_VT_SI", "Statusanzeiger",
	"KEY_CLRMAP_VT_OC", "OIA-Farbe",
	"KEY_CLRMAP_VT_OB", "OIA-Hintergrund",
	"KEY_CLRMAP_VT_EI", "Fehleranzeiger",
	"KEY_CLRMAP_VT_II", "Informationsanzeiger",
	"KEY_CLRMAP_VT_HIS_BN", "Protokoll Normal",
	"KEY_CLRMAP_VT_HIS_BO", "Protokoll Fett",
	"KEY_CLRMAP_SCREEN_BG", "Anzeigenhintergrund",
	
	/* Labels for Color-conflict-dialog */
	"KEY_CLR_CFLT1", "Die folgenden Vordergrundfarben sind identisch mit dem Anzeigenhintergrund und k\u00f6nnten daher bewirken, dass Sie manche Anzeigedaten nicht erkennen k\u00f6nnen:",
	"KEY_CLR_CFLT2", ". %1, %2",
	"KEY_CLR_CFLT3", "Klicken Sie auf 'Best\u00e4tigen', um trotz der Konflikte fortzufahren. Klicken Sie auf 'Zur\u00fcck', um zum Fenster 'Farbenneuzordnung' zur\u00fcckzukehren.",
	"KEY_CLR_CFLT4", "Warnung - Farbkonflikt",
	"KEY_CLR_ACCEPT", "Best\u00e4tigen",
	"KEY_CLR_RETURN", "Zur\u00fcck",
	/* Labels for Remap-default-dialog  */
	"KEY_CLR_REMAP_DEF_DLG_TLE", "Warnung",
	"KEY_CLR_REMAP_DEF_DLG_MSG1", "Alle Ihre Farbzuordnungen werden auf die Standardeinstellungen zur\u00fcckgesetzt.",
	"KEY_CLR_REMAP_DEF_DLG_MSG2", "Klicken Sie zur Best\u00e4tigung auf 'OK'.",
	"KEY_CLR_REMAP_DEF_DLG_OK", "OK",
	"KEY_CLR_REMAP_DEF_DLG_CANCEL", "Abbrechen",
	
	/* Labels for color editing and preview */
	"KEY_CLRMAP_ERROR", "Fehler",
	"KEY_CLRMAP_FG_COLOR", "Vordergrundfarbe",
	"KEY_CLRMAP_BG_COLOR", "Hintergrundfarbe",
	"KEY_CLRMAP_INPUTFORMAT", "Formatfehler bei der Eingabe. Es wird eine ganze Zahl zwischen 0 und 255 erwartet.",
	"KEY_CLRMAP_SAMPLE", "Beispiel",
	"KEY_CLRMAP_PREVIEW", "Vorschau",
	"KEY_CLRMAP_PREV_DESC", "Vorschau f\u00fcr Farbwerte",
	/* Descriptions */
	"KEY_BG_DESC", "Hintergrundfarbe ausw\u00e4hlen",
	"KEY_FG_DESC", "Vordergrundfarbe ausw\u00e4hlen",
	/* instructions */
	"KEY_DIRECTIONS1", "Klicken Sie in der Anzeige auf den Bereich, den Sie \u00e4ndern wollen.",
	"KEY_DIRECTIONS2", "ODER w\u00e4hlen Sie einen Eintrag in der folgenden Liste aus:"
	};

	/**
	 * Filled once by the static block below and only read afterwards. getContents returns this
	 * array itself rather than a copy, so every caller shares the same rows.
	 */
	private static Object[][] contents;
	static
	{
		// Integer division pairs the entries, so an odd length would drop the last element without
		// any error. A text left out in the middle of the list would shift every later key into a
		// value slot.
		int numpairs = keyValuePairs.length / 2;
		contents = new Object[numpairs][];

		// Row loopindex takes elements 2*loopindex and 2*loopindex+1. For loopindex 1 that is
		// indexes 2 and 3: the key KEY_CLRMAP_OTHER_CAT and its text "Sonstige".
		for(int loopindex = 0; loopindex < numpairs; loopindex++)
		{
			// Each row gets its own two-element array because ListResourceBundle reads element 0
			// as the key and element 1 as the value. A null in either place makes its table
			// loading fail with a NullPointerException.
			Object [] temparray = new Object[2];
			temparray[0] = keyValuePairs[2 * loopindex];
			temparray[1] = keyValuePairs[(2 * loopindex) + 1];
			contents[loopindex] = temparray;
		}
	}

	/**
	 * ListResourceBundle calls this when it first loads its lookup table. The static block has
	 * already run by then, so the result is never null. If a key appeared twice, the later row
	 * would replace the earlier one in that table.
	 */
	public Object[][] getContents()
	{
		return contents;
	}
}
