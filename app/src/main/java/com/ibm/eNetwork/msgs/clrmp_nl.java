/*
 * Supplies Dutch display text for the color-remapping screens as a ListResourceBundle, pairing
 * keys for 3270, 5250 and VT color slots and dialog messages with Dutch strings. A flat static
 * array of 98 key/value pairs is reshaped once during class initialization into the two-column
 * table that getContents returns; nothing changes afterwards.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle picks this class by its _nl suffix for a Dutch locale; lookups of keys
 * not listed here go to the parent bundle, if any.
 */
public class clrmp_nl extends ListResourceBundle {
    /**
     * Hands out the static table directly, so every bundle instance and caller shares one array.
     * ListResourceBundle copies it into a map on first use and rejects null keys or values with
     * NullPointerException.
     */
    public Object[][] getContents() {
        return contents;
    }

	/**
	 * Keys sit at even indexes and their values right after them; adding or removing an entry must
	 * keep both halves together, or every following key is paired with the wrong text.
	 * KEY_CLR_CFLT2 keeps its %1 and %2 tokens literally, and accented letters are written as
	 * Unicode escapes.
	 */
	private static final Object[] keyValuePairs = {
	"KEY_CLRMAP_BLUE", "Blauw",
	"KEY_BG_DESC", "Achtergrondkleur selecteren",
	"KEY_CLRMAP_BG_COLORCHOOSER", "Achtergrondkleur aanpassen",
	"KEY_CLRMAP_FG_COLORCHOOSER", "Voorgrondkleur aanpassen",
	"KEY_CLRMAP_3270_YW", "Geel",
	"KEY_CLRMAP_5250_YW", "Geel",
	"KEY_CLRMAP_3270_WT", "Wit",
	"KEY_CLRMAP_5250_WT", "Wit",
	"KEY_CLRMAP_VT_SI", "Statusindicators",
	"KEY_CLRMAP_3270_TQ", "Turkoois",
	"KEY_CLRMAP_5250_TQ", "Turkoois",
	"KEY_CLRMAP_3270_SI", "Statusindicators",
	"KEY_CLRMAP_5250_SI", "Statusindicators",
	"KEY_CLRMAP_VT_OB", "OIA-achtergrond",
	"KEY_CLRMAP_VT_OC", "OIA-kleur",
	"KEY_CLRMAP_3270_RD", "Rood",
	"KEY_CLRMAP_5250_RD", "Rood",
	"KEY_CLRMAP_PREVIEW", "Bekijken",
	"KEY_CLRMAP_3270_PK", "Roze",
	"KEY_CLRMAP_3270_PP", "Paars",
	"KEY_CLRMAP_5250_PK", "Roze",
	"KEY_CLRMAP_3270_OB", "OIA-achtergrond",
	"KEY_CLRMAP_3270_OC", "OIA-kleur",
	"KEY_CLRMAP_3270_OR", "Oranje",
	"KEY_CLRMAP_5250_OB", "OIA-achtergrond",
	"KEY_CLRMAP_5250_OC", "OIA-kleur",
	"KEY_CLRMAP_3270_NU", "Normaal, niet-beschermd",
	"KEY_CLRMAP_3270_NP", "Normaal, beschermd",
	"KEY_CLRMAP_3270_MD", "Mosterdgeel",
	"KEY_CLRMAP_VT_II", "Informatie-indicators",
	"KEY_CLRMAP_3270_IU", "Helder, niet-beschermd",
	"KEY_CLRMAP_3270_IP", "Helder, beschermd",
	"KEY_CLRMAP_3270_II", "Informatie-indicators",
	"KEY_CLRMAP_5250_II", "Informatie-indicators",
	"KEY_CLRMAP_VT_EI", "Foutindicators",
	"KEY_CLRMAP_3270_GN", "Groen",
	"KEY_CLRMAP_3270_GA", "Grafische kenmerken",
	"KEY_CLRMAP_3270_GY", "Grijs",
	"KEY_CLRMAP_5250_GN", "Groen",
	"KEY_CLRMAP_5250_FC", "Veldkleur",
	"KEY_CLRMAP_VT_BN", "Normaal",
	"KEY_CLRMAP_VT_BO", "Vet",
	"KEY_CLRMAP_VT_BC", "Standaardkleur",
	"KEY_CLRMAP_3270_EI", "Foutindicators",
	"KEY_CLRMAP_3270_EA", "Uitgebreide kenmerken",
	"KEY_CLRMAP_5250_EI", "Foutindicators",
	"KEY_CLRMAP_VT_AB", "Blauw",
	"KEY_CLRMAP_VT_AG", "Groen",
	"KEY_CLRMAP_VT_AP", "Roze",
	"KEY_CLRMAP_VT_AR", "Rood",
	"KEY_CLRMAP_VT_AT", "Turkoois",
	"KEY_CLRMAP_VT_AW", "Wit",
	"KEY_CLRMAP_VT_AY", "Geel",
	"KEY_CLRMAP_VT_AI", "Attentie-indicators",
	"KEY_CLRMAP_VT_AA", "ANSI-kenmerken",
	"KEY_CLRMAP_3270_DI", "Standaard helder",
	"KEY_CLRMAP_3270_DF", "Standaardwaarde",
	"KEY_CLRMAP_3270_DB", "Donkerblauw",
	"KEY_CLRMAP_3270_DG", "Donkergroen",
	"KEY_CLRMAP_3270_DT", "Donkerturkoois",
	"KEY_CLRMAP_3270_BL", "Blauw",
	"KEY_CLRMAP_3270_BA", "Standaardkenmerken",
	"KEY_CLRMAP_3270_BK", "Zwart",
	"KEY_CLRMAP_3270_BR", "Bruin",
	"KEY_CLRMAP_5250_BL", "Blauw",
	"KEY_CLRMAP_3270_AI", "Attentie-indicators",
	"KEY_CLRMAP_5250_AI", "Attentie-indicators",
	"KEY_FG_DESC", "Voorgrondkleur selecteren",
	"KEY_CLRMAP_VT_HIS_BN", "Historie normaal",
	"KEY_CLRMAP_VT_HIS_BO", "Historie vet",
	"KEY_CLRMAP_SCREEN_BG", "Schermachtergrond",
	"KEY_CLR_CFLT4", "Waarschuwing - Kleurconflict",
	"KEY_CLR_CFLT3", "Kies Accepteren als u deze conflicten wilt negeren, of Terug om terug te gaan naar het venster Kleuren opnieuw defini\u00EBren.",
	"KEY_CLR_CFLT2", ".   %1, %2",
	"KEY_CLR_CFLT1", "De volgende voorgrondkleuren komen zodanig overeen met de schermachtergrond, dat u mogelijk een deel van de gegevens niet kunt lezen:",
	"KEY_CLR_ACCEPT", "Accepteren",
	"KEY_CLR_RETURN", "Terug",
	"KEY_CLR_REMAP_DEF_DLG_MSG1", "Hiermee zet u alle kleurinstellingen terug op de beginwaarden.",
	"KEY_CLR_REMAP_DEF_DLG_MSG2", "Kies OK als u daarmee akkoord gaat.",
	"KEY_CLR_REMAP_DEF_DLG_TLE", "Waarschuwing",
	"KEY_CLRMAP_FG_COLORCHOOSER_DESC", "Hiermee start u de dialoog voor het selecteren van een nieuwe voorgrondkleur. ",
	"KEY_CLRMAP_BG_COLORCHOOSER_DESC", "Hiermee start u de dialoog voor het selecteren van een nieuwe achtergrondkleur.",
	"KEY_CLRMAP_OTHER_CAT", "Overig",
	"KEY_CLRMAP_RED", "Rood",
	"KEY_CLRMAP_ERROR", "Fout",
	"KEY_CLRMAP_GREEN", "Groen",
	"KEY_CLR_REMAP_DEF_DLG_OK", "OK",
	"KEY_CLRMAP_PREV_DESC", "Kleurinstellingen bekijken",
	"KEY_CLRMAP_SAMPLE", "Voorbeeld",
	"KEY_CLR_REMAP_DEF_DLG_CANCEL", "Annuleren",
	"KEY_CLRMAP_BLACK", "Standaard (Zwart)",
	"KEY_DIRECTIONS2", "Of selecteer een waarde in de onderstaande lijst.",
	"KEY_DIRECTIONS1", "Klik in het sessievenster op het veld dat u wilt wijzigen.",
	"KEY_CLRMAP_BG_COLOR", "Achtergrondkleur",
	"KEY_CLRMAP_FG_COLOR", "Voorgrondkleur",
	"KEY_CLRMAP_INPUTFORMAT", "Fout in invoer. Geef een geheel getal tussen 0 en 255 op.",
	"KEY_CLRMAP_TREE_TITLE", "Categorie\u00EBn",
	"KEY_CLRMAP_CUSTCOLOR", "Aangepaste kleuren",
	};

	/**
	 * Filled by the static block, which follows keyValuePairs in the source and therefore runs
	 * after that array is initialized.
	 */
	private static Object[][] contents;
	
	static {
	
        // 196 elements divided by 2 gives 98 rows; with an odd length, integer division would drop
        // the final unpaired key.
        contents = new Object[keyValuePairs.length / 2][];
        
        // For i = 4 the row reads keyValuePairs[8], KEY_CLRMAP_3270_YW, and keyValuePairs[9],
        // Geel.
        for (int i = 0; i < contents.length; i++) {
            contents[i] = new Object[2];
            contents[i][0] = keyValuePairs[i * 2];
            contents[i][1] = keyValuePairs[i * 2 + 1];
        }
        
    }
}
