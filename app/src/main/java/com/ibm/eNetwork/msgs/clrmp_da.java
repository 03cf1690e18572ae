/*
 * Supplies Danish text for a set of message keys through ListResourceBundle. One flat literal
 * array lists keys and values in alternation. A static initializer splits that array into
 * two-element rows when the class initializes. getContents returns those rows for
 * ListResourceBundle to load into its lookup map on first lookup. The flat array has to be
 * initialized ahead of the row array and the loop.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

/**
 * The _da suffix is what ResourceBundle.getBundle matches against a Danish-language locale, so the
 * class name cannot change independently of that lookup.
 */
public class clrmp_da extends ListResourceBundle {

	/**
	 * Even positions are keys and odd positions their Danish text; removing one element shifts
	 * every later key onto a value and every value onto a key. Keys must stay unique, since a
	 * duplicate overwrites the earlier value in ListResourceBundle's map. A null anywhere raises
	 * NullPointerException when that map is built. KEY_CLR_CFLT2 carries the %1 and %2 tokens
	 * exactly as the Czech table does.
	 */
	private static final Object[] keyValueList = new Object[] {
					"KEY_CLRMAP_BLUE", "Bl\u00E5" ,
					"KEY_BG_DESC", "V\u00E6lg baggrundsfarve" ,
					"KEY_CLRMAP_BG_COLORCHOOSER", "V\u00E6lg tilpasset baggrundsfarve" ,
					"KEY_CLRMAP_FG_COLORCHOOSER", "V\u00E6lg tilpasset forgrundsfarve" ,
					"KEY_CLRMAP_3270_YW", "Gul" ,
					"KEY_CLRMAP_5250_YW", "Gul" ,
					"KEY_CLRMAP_3270_WT", "Hvid" ,
					"KEY_CLRMAP_5250_WT", "Hvid" ,
					"KEY_CLRMAP_VT_SI", "Statusindikatorer" ,
					"KEY_CLRMAP_3270_TQ", "Turkis" ,
					"KEY_CLRMAP_5250_TQ", "Turkis" ,
					"KEY_CLRMAP_3270_SI", "Statusindikatorer" ,
					"KEY_CLRMAP_5250_SI", "Statusindikatorer" ,
					"KEY_CLRMAP_VT_OB", "OIA-baggrund" ,
					"KEY_CLRMAP_VT_OC", "OIA-farve" ,
					"KEY_CLRMAP_3270_RD", "R\u00F8d" ,
					"KEY_CLRMAP_5250_RD", "R\u00F8d" ,
					"KEY_CLRMAP_PREVIEW", "Vis" ,
					"KEY_CLRMAP_3270_PK", "Pink" ,
					"KEY_CLRMAP_3270_PP", "Lilla" ,
					"KEY_CLRMAP_5250_PK", "Pink" ,
					"KEY_CLRMAP_3270_OB", "OIA-baggrund" ,
					"KEY_CLRMAP_3270_OC", "OIA-farve" ,
					"KEY_CLRMAP_3270_OR", "Orange" ,
					"KEY_CLRMAP_5250_OB", "OIA-baggrund" ,
					"KEY_CLRMAP_5250_OC", "OIA-farve" ,
					"KEY_CLRMAP_3270_NU", "Normal, ikke-beskyttet" ,
					"KEY_CLRMAP_3270_NP", "Normal, beskyttet" ,
					"KEY_CLRMAP_3270_MD", "Sennep" ,
					"KEY_CLRMAP_VT_II", "Oplysningsindikatorer" ,
					"KEY_CLRMAP_3270_IU", "Forst\u00E6rket, ikke-beskyttet" ,
					"KEY_CLRMAP_3270_IP", "Forst\u00E6rket, beskyttet" ,
					"KEY_CLRMAP_3270_II", "Oplysningsindikatorer" ,
					"KEY_CLRMAP_5250_II", "Oplysningsindikatorer" ,
					"KEY_CLRMAP_VT_EI", "Fejlindikatorer" ,
					"KEY_CLRMAP_3270_GN", "Gr\u00F8n" ,
					"KEY_CLRMAP_3270_GA", "Grafikattributter" ,
					"KEY_CLRMAP_3270_GY", "Gr\u00E5" ,
					"KEY_CLRMAP_5250_GN", "Gr\u00F8n" ,
					"KEY_CLRMAP_5250_FC", "Feltfarve" ,
					"KEY_CLRMAP_VT_BN", "Normal" ,
					"KEY_CLRMAP_VT_BO", "Fed" ,
					"KEY_CLRMAP_VT_BC", "Grundfarve" ,
					"KEY_CLRMAP_3270_EI", "Fejlindikatorer" ,
					"KEY_CLRMAP_3270_EA", "Udvidede attributter" ,
					"KEY_CLRMAP_5250_EI", "Fejlindikatorer" ,
					"KEY_CLRMAP_VT_AB", "Bl\u00E5" ,
					"KEY_CLRMAP_VT_AG", "Gr\u00F8n" ,
					"KEY_CLRMAP_VT_AP", "Pink" ,
					"KEY_CLRMAP_VT_AR", "R\u00F8d" ,
					"KEY_CLRMAP_VT_AT", "Turkis" ,
					"KEY_CLRMAP_VT_AW", "Hvid" ,
					"KEY_CLRMAP_VT_AY", "Gul" ,
					"KEY_CLRMAP_VT_AI", "Attention-indikatorer" ,
					"KEY_CLRMAP_VT_AA", "ANSI-attributter" ,
					"KEY_CLRMAP_3270_DI", "Standard forst\u00E6rket" ,
					"KEY_CLRMAP_3270_DF", "Standard" ,
					"KEY_CLRMAP_3270_DB", "M\u00F8rkebl\u00E5" ,
					"KEY_CLRMAP_3270_DG", "M\u00F8rkegr\u00F8n" ,
					"KEY_CLRMAP_3270_DT", "M\u00F8rk turkis" ,
					"KEY_CLRMAP_3270_BL", "Bl\u00E5" ,
					"KEY_CLRMAP_3270_BA", "Basisattributter" ,
					"KEY_CLRMAP_3270_BK", "Sort" ,
					"KEY_CLRMAP_3270_BR", "Brun" ,
					"KEY_CLRMAP_5250_BL", "Bl\u00E5" ,
					"KEY_CLRMAP_3270_AI", "Attention-indikatorer" ,
					"KEY_CLRMAP_5250_AI", "Attention-indikatorer" ,
					"KEY_FG_DESC", "V\u00E6lg forgrundsfarve" ,
					"KEY_CLRMAP_VT_HIS_BN", "Historik, normal" ,
					"KEY_CLRMAP_VT_HIS_BO", "Historik, fed" ,
					"KEY_CLRMAP_SCREEN_BG", "Sk\u00E6rmbaggrund" ,
					"KEY_CLR_CFLT4", "Advarsel - Farvesammenfald" ,
					"KEY_CLR_CFLT3", "Klik p\u00E5 Accept\u00E9r for at forts\u00E6tte trods sammenfald eller p\u00E5 Tilbage for at vende tilbage til vinduet Omdefin\u00E9r farve." ,
					"KEY_CLR_CFLT2", ".   %1, %2" ,
					"KEY_CLR_CFLT1", "F\u00F8lgende forgrundsfarver svarer til baggrundsfarven og kan bevirke, at nogle data ikke kan ses p\u00E5 sk\u00E6rmen:" ,
					"KEY_CLR_ACCEPT", "Accept\u00E9r" ,
					"KEY_CLR_RETURN", "Tilbage" ,
					"KEY_CLR_REMAP_DEF_DLG_MSG1", "Alle farvedefinitioner nulstilles." ,
					"KEY_CLR_REMAP_DEF_DLG_MSG2", "V\u00E6lg OK for at acceptere." ,
					"KEY_CLR_REMAP_DEF_DLG_TLE", "Advarsel" ,
					"KEY_CLRMAP_FG_COLORCHOOSER_DESC", "Aktiverer dialogboksen til farvevalg for at v\u00E6lge en tilpasset forgrundsfarve. " ,
					"KEY_CLRMAP_BG_COLORCHOOSER_DESC", "Aktiverer dialogboksen til farvevalg for at v\u00E6lge en tilpasset baggrundsfarve." ,
					"KEY_CLRMAP_OTHER_CAT", "Andet" ,
					"KEY_CLRMAP_RED", "R\u00F8d" ,
					"KEY_CLRMAP_ERROR", "Fejl" ,
					"KEY_CLRMAP_GREEN", "Gr\u00F8n" ,
					"KEY_CLR_REMAP_DEF_DLG_OK", "OK" ,
					"KEY_CLRMAP_PREV_DESC", "Vis farveindstillinger" ,
					"KEY_CLRMAP_SAMPLE", "Eksempel" ,
					"KEY_CLR_REMAP_DEF_DLG_CANCEL", "Annull\u00E9r " ,
					"KEY_CLRMAP_BLACK", "Standard (Sort)" ,
					"KEY_DIRECTIONS2", "Eller v\u00E6lg fra oversigten nedenfor." ,
					"KEY_DIRECTIONS1", "Klik p\u00E5 det sk\u00E6rmomr\u00E5de, du vil \u00E6ndre." ,
					"KEY_CLRMAP_BG_COLOR", "Baggrundsfarve" ,
					"KEY_CLRMAP_FG_COLOR", "Forgrundsfarve" ,
					"KEY_CLRMAP_INPUTFORMAT", "Fejl ved inputformat. Heltal mellem 0 og 255 forventet." ,
					"KEY_CLRMAP_TREE_TITLE", "Kategorier" ,
					"KEY_CLRMAP_CUSTCOLOR", "Tilpasset farve"
	};

	/**
	 * The row count is half the list length, rounded down: a list of 9 elements yields 4 rows and
	 * leaves element 8 unused. It must follow keyValueList in the source because static fields
	 * initialize in textual order.
	 */
	private static Object[][] keyValuePairs = new Object[keyValueList.length/2][];

	static {
	  // The loop bound j is computed once and matches the number of allocated rows.
	  for (int i=0,j=keyValueList.length/2; i< j;i++) {
	    // A new two-element array per row gives ListResourceBundle its required key-then-value
	    // layout.
	    keyValuePairs[i]=new Object[2];
	    // For row i the key is element 2i; row 0 reads element 0 and row 3 reads element 6.
	    keyValuePairs[i][0]=keyValueList[i*2];
	    // The value is the element right after its key, 2i + 1, so row 3 takes element 7.
	    keyValuePairs[i][1]=keyValueList[i*2+1];
	  }
	}


	/**
	 * Hands out the static row array directly, so every call returns the same instance and any
	 * change made to it is visible to later callers.
	 */
	public Object[][] getContents() {
	  return keyValuePairs;
	}

}
