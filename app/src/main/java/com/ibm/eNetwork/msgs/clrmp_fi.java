/*
 * Supplies the Finnish texts of the color-remapping screens as a ListResourceBundle. A flat
 * key/value array is folded once, during class initialization, into the two-column table that
 * getContents returns. The keys cover conflict warnings, 3270, VT and 5250 color and attribute
 * names, color chooser labels, input errors and the restore-defaults dialog. Lookups such as
 * getString go through the inherited ResourceBundle methods, which read getContents and index the
 * pairs by key. The _fi suffix is the locale part that ResourceBundle.getBundle matches.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

public class clrmp_fi extends ListResourceBundle {

	/**
	 * Entries alternate key, value, key, value. A key must sit at an even index with its text
	 * right after it, because the fold below pairs elements strictly by position. The trailing
	 * comma after the last pair adds no element.
	 */
	private static final Object[] flatEntries = {
		"KEY_BG_DESC", "Valitse taustaväri",
		"KEY_FG_DESC", "Valitse edustaväri",
		"KEY_CLRMAP_SCREEN_BG", "Näytön tausta", 
		"KEY_CLR_ACCEPT", "Hyväksy", 
		"KEY_CLR_RETURN", "Palaa", 
		"KEY_CLR_CFLT1", "Seuraavat edustavärit ovat samoja kuin taustaväri, mikä saattaa estää näkemästä  joitakin tietoja näytössä:",
		"KEY_CLR_CFLT2", ".   %1, %2", 
		"KEY_CLR_CFLT3", "Voit jatkaa ristiriidoista huolimatta napsauttamalla Hyväksy-painiketta tai palata Värien uudelleenmääritys -ikkunaan napsauttamalla Palaa-painiketta.", 
		"KEY_CLR_CFLT4", "Varoitus - Väriristiriita",
		"KEY_CLRMAP_BLUE", "sininen",
		"KEY_CLRMAP_GREEN", "vihreä",
		"KEY_CLRMAP_RED", "punainen",
		"KEY_CLRMAP_BG_COLORCHOOSER","Mukautetun taustavärin valinta",
		"KEY_CLRMAP_FG_COLORCHOOSER", "Mukautetun edustavärin valinta",
		"KEY_CLRMAP_3270_BA", "perusattribuutit",
		"KEY_CLRMAP_3270_BK", "musta",
		"KEY_CLRMAP_3270_BL", "sininen",
		"KEY_CLRMAP_3270_BR", "ruskea",
		"KEY_CLRMAP_3270_DF", "oletus",
		"KEY_CLRMAP_3270_RD", "punainen",
		"KEY_CLRMAP_3270_WT", "valkoinen",
		"KEY_CLRMAP_3270_YW", "keltainen",		
		"KEY_CLRMAP_3270_DI", "korostuksen oletusarvo",
		"KEY_CLRMAP_3270_GA", "graafiset attribuutit",
		"KEY_CLRMAP_3270_GN", "vihreä",
		"KEY_CLRMAP_3270_GY", "harmaa",
		"KEY_CLRMAP_3270_PP", "violetti",
		"KEY_CLRMAP_3270_PK", "vaaleanpunainen",
		"KEY_CLRMAP_3270_OR", "oranssi",
		"KEY_CLRMAP_3270_TQ", "turkoosi",
		"KEY_CLRMAP_3270_DB", "tummansininen",
		"KEY_CLRMAP_3270_DT", "tumma turkoosi",
		"KEY_CLRMAP_3270_DG", "tummanvihreä",
		"KEY_CLRMAP_3270_SI", "tilailmaisimet",
		"KEY_CLRMAP_3270_AI", "varoitusilmaisimet",
		"KEY_CLRMAP_3270_II", "tietoilmaisimet",
		"KEY_CLRMAP_3270_EI", "virheilmaisimet",
		"KEY_CLRMAP_3270_EA", "laajennetut attribuutit",
		"KEY_CLRMAP_3270_NP", "normaali, suojattu",
		"KEY_CLRMAP_3270_NU", "normaali, suojaamaton",
		"KEY_CLRMAP_3270_IP", "korostettu, suojattu",
		"KEY_CLRMAP_3270_IU", "korostettu, suojaamaton",
		"KEY_CLRMAP_3270_MD", "sinapinkeltainen",		
		"KEY_CLRMAP_3270_OB", "OIA-tilarivin tausta",
		"KEY_CLRMAP_3270_OC", "OIA-tilarivin väri",
		"KEY_CLRMAP_VT_AA", "ANSI-attribuutit",
		"KEY_CLRMAP_VT_AW", "valkoinen",
		"KEY_CLRMAP_VT_AR", "punainen",
		"KEY_CLRMAP_VT_AG", "vihreä",
		"KEY_CLRMAP_VT_AY", "keltainen",
		"KEY_CLRMAP_VT_AB", "sininen",
		"KEY_CLRMAP_VT_AP", "vaaleanpunainen",
		"KEY_CLRMAP_VT_AT", "turkoosi",		
		"KEY_CLRMAP_VT_AI", "varoitusilmaisimet",
		"KEY_CLRMAP_VT_SI", "tilailmaisimet",
		"KEY_CLRMAP_VT_II", "tietoilmaisimet",
		"KEY_CLRMAP_VT_EI", "virheilmaisimet",
		"KEY_CLRMAP_VT_HIS_BN", "Normaali tapahtumaloki",
		"KEY_CLRMAP_VT_HIS_BO", "Lihavoitu tapahtumaloki",
		"KEY_CLRMAP_VT_BN", "Normaali",
		"KEY_CLRMAP_VT_BO", "Lihavoitu",
		"KEY_CLRMAP_VT_BC", "Perusväri",
		"KEY_CLRMAP_VT_OB", "OIA-tilarivin tausta",
		"KEY_CLRMAP_VT_OC", "OIA-tilarivin väri",
		"KEY_CLRMAP_PREV_DESC", "Väriasetusten esikatselu",
		"KEY_CLRMAP_PREVIEW", "Esikatselu",
		"KEY_CLRMAP_CUSTCOLOR", "Mukautettu väri",
		"KEY_CLRMAP_BG_COLOR", "Taustan väri",
		"KEY_CLRMAP_FG_COLOR", "Edustan väri",
		"KEY_CLRMAP_BG_COLORCHOOSER_DESC", "Aukaisee värin valintaikkunan, jossa voit valita oman taustavärin",
		"KEY_CLRMAP_FG_COLORCHOOSER_DESC", "Aukaisee värin valintaikkunan, jossa voit valita oman edustavärin",
		"KEY_CLRMAP_INPUTFORMAT", "Syötetyn tiedon muoto on virheellinen. Arvon on oltava jokin kokonaisluku 0 - 255.",
		"KEY_CLRMAP_ERROR", "Virhe",
		"KEY_CLRMAP_SAMPLE", "Esimerkki",
		"KEY_CLRMAP_BLACK", "Oletusväri (musta)",
		"KEY_CLRMAP_5250_AI", "varoitusilmaisimet",
		"KEY_CLRMAP_5250_II", "tietoilmaisimet",
		"KEY_CLRMAP_5250_BL", "sininen",
		"KEY_CLRMAP_5250_EI", "virheilmaisimet",
		"KEY_CLRMAP_5250_FC", "kentän väri",
		"KEY_CLRMAP_5250_GN", "vihreä",
		"KEY_CLRMAP_5250_PK", "vaaleanpunainen",
		"KEY_CLRMAP_5250_RD", "punainen",
		"KEY_CLRMAP_5250_SI", "tilailmaisimet",
		"KEY_CLRMAP_5250_TQ", "turkoosi",
		"KEY_CLRMAP_5250_WT", "valkoinen",
		"KEY_CLRMAP_5250_YW", "keltainen",		
		"KEY_CLRMAP_5250_OB", "OIA-tilarivin tausta",
		"KEY_CLRMAP_5250_OC", "OIA-tilarivin väri",
		"KEY_CLRMAP_OTHER_CAT", "Muu",
		"KEY_DIRECTIONS1", "Napsauta kuvaruudun aluetta, jota haluat muuttaa.",
		"KEY_DIRECTIONS2", "TAI valitse seuraavasta luettelosta:",
		"KEY_CLR_REMAP_DEF_DLG_MSG1", "Tämä palauttaa kaikki väriasetukset oletusasetusten mukaisiksi.", 
		"KEY_CLR_REMAP_DEF_DLG_MSG2", "Hyväksy palauttaminen valitsemalla OK-painike.",
		"KEY_CLR_REMAP_DEF_DLG_OK", "OK",
		"KEY_CLR_REMAP_DEF_DLG_CANCEL", "Peruuta",
		"KEY_CLR_REMAP_DEF_DLG_TLE", "Varoitus",
		"KEY_CLRMAP_TREE_TITLE", "Luokat",
		
	};
	   /**
	    * Built once by the static block and then handed out by every call to getContents. It is
	    * the same array object each time, so writing into it would change what this class returns
	    * later.
	    */
	   private static Object[][] contents;

	   static {
		  
		  // The block depends on flatEntries being declared above it. Static initializers run in
		  // textual order, so if this block were placed before the array it would find null and
		  // fail.
		  int i, j;
		  // Integer division drops an unpaired last element. For example, 6 elements give 3 rows,
		  // and 7 elements would also give 3, with the seventh never read.
		  int contentsLength = flatEntries.length / 2;
		  
		  contents = new Object[contentsLength][];
		  
		  for (i = 0, j = 0; j < contentsLength; j++) {
			  // Java evaluates operands left to right, so the first i++ reads the key and the
			  // second reads the value. This moves i ahead by two per row, and it ends at 2 *
			  // contentsLength, inside the array. With i = 4 and j = 2, the row is
			  // {flatEntries[4], flatEntries[5]}.
			  contents[j] = new Object[] {flatEntries[i++], flatEntries[i++]};
		  }
		  
	   }

	   // Overrides
	   public Object[][] getContents() {
		   // Returns the prebuilt table without copying it. ListResourceBundle throws a
		   // NullPointerException for a null key or value in it when it builds its lookup.
		   return contents;
	   }
	}
