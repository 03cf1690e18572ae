/*
 * Supplies Czech text for a set of message keys through the standard ListResourceBundle mechanism.
 * The keys and their values sit in one flat array. A static initializer regroups them once, when
 * the class initializes, into two-element rows. getContents hands those rows to
 * ListResourceBundle, which builds its lookup table from them on first use. Field order matters:
 * the flat array must be initialized before the row array and before the loop that reads it.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle picks this class for a Czech-language locale because the name ends in
 * _cs, so renaming it breaks that match; a key absent from this table is looked up in the parent
 * bundle, if getBundle found one.
 */
public class clrmp_cs extends ListResourceBundle {

	/**
	 * Entries alternate key, value, key, value: even indexes hold keys and odd indexes hold their
	 * text. ListResourceBundle stores the pairs in a map, so a repeated key keeps only its last
	 * value. A null key or value makes it throw NullPointerException when the table loads. The VT,
	 * 3270 and 5250 variants often carry identical text but remain separate keys, each resolvable
	 * on its own.
	 */
	private static final Object[] keyValueList = new Object[] {
					"KEY_CLRMAP_BLUE", "Modr\u00E1" ,
					"KEY_BG_DESC", "Vyberte barvu pozad\u00ED" ,
					"KEY_CLRMAP_BG_COLORCHOOSER", "V\u00FDb\u011Br vlastn\u00ED barvy pozad\u00ED" ,
					"KEY_CLRMAP_FG_COLORCHOOSER", "V\u00FDb\u011Br vlastn\u00ED barvy pop\u0159ed\u00ED" ,
					"KEY_CLRMAP_3270_YW", "\u017Dlut\u00E1" ,
					"KEY_CLRMAP_5250_YW", "\u017Dlut\u00E1" ,
					"KEY_CLRMAP_3270_WT", "B\u00EDl\u00E1" ,
					"KEY_CLRMAP_5250_WT", "B\u00EDl\u00E1" ,
					"KEY_CLRMAP_VT_SI", "Indik\u00E1tory stavu" ,
					"KEY_CLRMAP_3270_TQ", "Tyrkysov\u00E1" ,
					"KEY_CLRMAP_5250_TQ", "Tyrkysov\u00E1" ,
					"KEY_CLRMAP_3270_SI", "Indik\u00E1tory stavu" ,
					"KEY_CLRMAP_5250_SI", "Indik\u00E1tory stavu" ,
					"KEY_CLRMAP_VT_OB", "Podklad oblasti OIA" ,
					"KEY_CLRMAP_VT_OC", "Barva oblasti OIA" ,
					"KEY_CLRMAP_3270_RD", "\u010Cerven\u00E1" ,
					"KEY_CLRMAP_5250_RD", "\u010Cerven\u00E1" ,
					"KEY_CLRMAP_PREVIEW", "N\u00E1hled" ,
					"KEY_CLRMAP_3270_PK", "R\u016F\u017Eov\u00E1" ,
					"KEY_CLRMAP_3270_PP", "Purpurov\u00E1" ,
					"KEY_CLRMAP_5250_PK", "R\u016F\u017Eov\u00E1" ,
					"KEY_CLRMAP_3270_OB", "Podklad oblasti OIA" ,
					"KEY_CLRMAP_3270_OC", "Barva oblasti OIA" ,
					"KEY_CLRMAP_3270_OR", "Oran\u017Eov\u00E1" ,
					"KEY_CLRMAP_5250_OB", "Podklad oblasti OIA" ,
					"KEY_CLRMAP_5250_OC", "Barva oblasti OIA" ,
					"KEY_CLRMAP_3270_NU", "Norm\u00E1ln\u00ED, nechr\u00E1n\u011Bn\u00E9" ,
					"KEY_CLRMAP_3270_NP", "Norm\u00E1ln\u00ED, chr\u00E1n\u011Bn\u00E9" ,
					"KEY_CLRMAP_3270_MD", "Okrov\u00E1" ,
					"KEY_CLRMAP_VT_II", "Informa\u010Dn\u00ED indik\u00E1tory" ,
					"KEY_CLRMAP_3270_IU", "Zv\u00FDrazn\u011Bn\u00ED, nechr\u00E1n\u011Bn\u00E9" ,
					"KEY_CLRMAP_3270_IP", "Zv\u00FDrazn\u011Bn\u00ED, chr\u00E1n\u011Bn\u00E9" ,
					"KEY_CLRMAP_3270_II", "Informa\u010Dn\u00ED indik\u00E1tory" ,
					"KEY_CLRMAP_5250_II", "Informa\u010Dn\u00ED indik\u00E1tory" ,
					"KEY_CLRMAP_VT_EI", "Indik\u00E1tory chyby" ,
					"KEY_CLRMAP_3270_GN", "Zelen\u00E1" ,
					"KEY_CLRMAP_3270_GA", "Grafick\u00E9 atributy" ,
					"KEY_CLRMAP_3270_GY", "\u0160ed\u00E1" ,
					"KEY_CLRMAP_5250_GN", "Zelen\u00E1" ,
					"KEY_CLRMAP_5250_FC", "Barva pole" ,
					"KEY_CLRMAP_VT_BN", "Norm\u00E1ln\u00ED" ,
					"KEY_CLRMAP_VT_BO", "Tu\u010Dn\u00E9" ,
					"KEY_CLRMAP_VT_BC", "Z\u00E1kladn\u00ED barva" ,
					"KEY_CLRMAP_3270_EI", "Indik\u00E1tory chyby" ,
					"KEY_CLRMAP_3270_EA", "Roz\u0161\u00ED\u0159en\u00E9 atributy" ,
					"KEY_CLRMAP_5250_EI", "Indik\u00E1tory chyby" ,
					"KEY_CLRMAP_VT_AB", "Modr\u00E1" ,
					"KEY_CLRMAP_VT_AG", "Zelen\u00E1" ,
					"KEY_CLRMAP_VT_AP", "R\u016F\u017Eov\u00E1" ,
					"KEY_CLRMAP_VT_AR", "\u010Cerven\u00E1" ,
					"KEY_CLRMAP_VT_AT", "Tyrkysov\u00E1" ,
					"KEY_CLRMAP_VT_AW", "B\u00EDl\u00E1" ,
					"KEY_CLRMAP_VT_AY", "\u017Dlut\u00E1" ,
					"KEY_CLRMAP_VT_AI", "Indik\u00E1tory upozorn\u011Bn\u00ED" ,
					"KEY_CLRMAP_VT_AA", "Atributy ANSI" ,
					"KEY_CLRMAP_3270_DI", "P\u0159edvolba zv\u00FDrazn\u011Bn\u00ED" ,
					"KEY_CLRMAP_3270_DF", "P\u0159edvolba" ,
					"KEY_CLRMAP_3270_DB", "Tmav\u011B modr\u00E1" ,
					"KEY_CLRMAP_3270_DG", "Tmav\u011B zelen\u00E1" ,
					"KEY_CLRMAP_3270_DT", "Tmav\u011B tyrkysov\u00E1" ,
					"KEY_CLRMAP_3270_BL", "Modr\u00E1" ,
					"KEY_CLRMAP_3270_BA", "Z\u00E1kladn\u00ED atributy" ,
					"KEY_CLRMAP_3270_BK", "\u010Cern\u00E1" ,
					"KEY_CLRMAP_3270_BR", "Hn\u011Bd\u00E1" ,
					"KEY_CLRMAP_5250_BL", "Modr\u00E1" ,
					"KEY_CLRMAP_3270_AI", "Indik\u00E1tory upozorn\u011Bn\u00ED" ,
					"KEY_CLRMAP_5250_AI", "Indik\u00E1tory upozorn\u011Bn\u00ED" ,
					"KEY_FG_DESC", "Vyberte barvu pop\u0159ed\u00ED" ,
					"KEY_CLRMAP_VT_HIS_BN", "Historie - norm\u00E1ln\u00ED" ,
					"KEY_CLRMAP_VT_HIS_BO", "Historie - tu\u010Dn\u00E9" ,
					"KEY_CLRMAP_SCREEN_BG", "Pozad\u00ED obrazovky" ,
					"KEY_CLR_CFLT4", "Varov\u00E1n\u00ED - konflikt barev" ,
					"KEY_CLR_CFLT3", "Klepnut\u00EDm na tla\u010D\u00EDtko P\u0159ijmout budete pokra\u010Dovat bez ohledu na konflikty nebo se klepnut\u00EDm na tla\u010D\u00EDtko N\u00E1vrat vr\u00E1t\u00EDte do okna P\u0159emapov\u00E1n\u00ED barev." ,
					"KEY_CLR_CFLT2", ".   %1, %2" ,
					"KEY_CLR_CFLT1", "N\u00E1sleduj\u00EDc\u00ED barvy pop\u0159ed\u00ED odpov\u00EDdaj\u00ED pozad\u00ED obrazovky a mohou br\u00E1nit z\u0159eteln\u00E9mu zobrazen\u00ED n\u011Bkter\u00FDch dat na obrazovce:" ,
					"KEY_CLR_ACCEPT", "P\u0159ijmout" ,
					"KEY_CLR_RETURN", "N\u00E1vrat" ,
					"KEY_CLR_REMAP_DEF_DLG_MSG1", "T\u00EDmto se obnov\u00ED ve\u0161ker\u00E9 mapov\u00E1n\u00ED barev na v\u00FDchoz\u00ED." ,
					"KEY_CLR_REMAP_DEF_DLG_MSG2", "Klepnut\u00EDm na tla\u010D\u00EDtko OK akci potvr\u010Fte." ,
					"KEY_CLR_REMAP_DEF_DLG_TLE", "Varov\u00E1n\u00ED" ,
					"KEY_CLRMAP_FG_COLORCHOOSER_DESC", "Vyvol\u00E1 dialogov\u00E9 okno pro v\u00FDb\u011Br vlastn\u00ED barvy pop\u0159ed\u00ED. " ,
					"KEY_CLRMAP_BG_COLORCHOOSER_DESC", "Vyvol\u00E1 dialogov\u00E9 okno pro v\u00FDb\u011Br vlastn\u00ED barvy pozad\u00ED. " ,
					"KEY_CLRMAP_OTHER_CAT", "Jin\u00E9" ,
					"KEY_CLRMAP_RED", "\u010Cerven\u00E1" ,
					"KEY_CLRMAP_ERROR", "Chyba" ,
					"KEY_CLRMAP_GREEN", "Zelen\u00E1" ,
					"KEY_CLR_REMAP_DEF_DLG_OK", "OK" ,
					"KEY_CLRMAP_PREV_DESC", "Uk\u00E1zka nastaven\u00ED barev" ,
					"KEY_CLRMAP_SAMPLE", "Uk\u00E1zka" ,
					"KEY_CLR_REMAP_DEF_DLG_CANCEL", "Storno" ,
					"KEY_CLRMAP_BLACK", "P\u0159edvolba (\u010Cern\u00E1)" ,
					"KEY_DIRECTIONS2", "NEBO vyberte po\u017Eadovanou polo\u017Eku z n\u00E1sleduj\u00EDc\u00EDho seznamu:" ,
					"KEY_DIRECTIONS1", "Klepn\u011Bte na obrazovce na oblast, kterou chcete zm\u011Bnit" ,
					"KEY_CLRMAP_BG_COLOR", "Barva pozad\u00ED" ,
					"KEY_CLRMAP_FG_COLOR", "Barva pop\u0159ed\u00ED" ,
					"KEY_CLRMAP_INPUTFORMAT", "Chyba form\u00E1tov\u00E1n\u00ED vstupu. Je o\u010Dek\u00E1v\u00E1no cel\u00E9 \u010D\u00EDslo v rozmez\u00ED 0 a\u017E 255." ,
					"KEY_CLRMAP_TREE_TITLE", "Kategorie" ,
					"KEY_CLRMAP_CUSTCOLOR", "Vlastn\u00ED barva"
	};

	/**
	 * Holds one row per key/value pair. Integer division means an odd-length list silently drops
	 * its final element: 7 elements give 3 rows, and element 6 is never read. This field is
	 * declared after keyValueList so that keyValueList.length is already set when the size is
	 * computed. Placed above it, initialization would throw NullPointerException.
	 */
	private static Object[][] keyValuePairs = new Object[keyValueList.length/2][];

	static {
	  // j caches the row count, so the loop runs exactly keyValuePairs.length times.
	  for (int i=0,j=keyValueList.length/2; i< j;i++) {
	    // Each row is a fresh two-slot array, the shape ListResourceBundle requires for every
	    // entry returned by getContents.
	    keyValuePairs[i]=new Object[2];
	    // Row i takes its key from index 2i and its value from the next index; for i = 2 that is
	    // element 4 and element 5.
	    keyValuePairs[i][0]=keyValueList[i*2];
	    keyValuePairs[i][1]=keyValueList[i*2+1];
	  }
	}


	/**
	 * Returns the shared static array itself rather than a copy, so writing into it alters the
	 * rows every later caller of getContents receives.
	 */
	public Object[][] getContents() {
	  return keyValuePairs;
	}

}
