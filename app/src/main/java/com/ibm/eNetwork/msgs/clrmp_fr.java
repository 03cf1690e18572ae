/*
 * Supplies the French texts of the color-remapping screens through the ListResourceBundle
 * contract. A single static initializer turns a flat alternating key/value array into the rows
 * returned by getContents. The inherited ResourceBundle lookups read those rows and map each key
 * to its text. The keys cover conflict warnings, 3270, VT and 5250 color and attribute names,
 * chooser labels, input errors and the restore-defaults dialog, and they are the same keys in the
 * same order as the Finnish bundle. The _fr suffix is the locale part that
 * ResourceBundle.getBundle matches.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

public class clrmp_fr extends ListResourceBundle {

	/**
	 * Position carries the meaning here: every even index holds a key and the following odd index
	 * holds its text. Inserting a lone string would shift every later pair, turning values into
	 * keys. The KEY_CLR_CFLT2 value keeps the same %1 and %2 markers as the Finnish one.
	 */
	private static final Object[] flatEntries = {
		"KEY_BG_DESC", "Sélectionner la couleur d'arrière-plan",
		"KEY_FG_DESC", "Sélectionner la couleur d'avant-plan",
		"KEY_CLRMAP_SCREEN_BG", "Arrière-plan", 
		"KEY_CLR_ACCEPT", "Accepter", 
		"KEY_CLR_RETURN", "Retour", 
		"KEY_CLR_CFLT1", "Les couleurs d'avant-plan suivantes sont identiques à la couleur d'arrière-plan de l'écran ; certaines données peuvent donc ne pas apparaître à l'écran :",
		"KEY_CLR_CFLT2", ".   %1, %2", 
		"KEY_CLR_CFLT3", "Cliquez sur Accepter pour poursuivre malgré les conflits ou sur Retour pour revenir à la fenêtre Réaffecter des couleurs.", 
		"KEY_CLR_CFLT4", "Avertissement - Conflit de couleurs",
		"KEY_CLRMAP_BLUE", "Bleu",
		"KEY_CLRMAP_GREEN", "Vert",
		"KEY_CLRMAP_RED", "Rouge",
		"KEY_CLRMAP_BG_COLORCHOOSER","Sélecteur de couleur d'arrière-plan personnalisée",
		"KEY_CLRMAP_FG_COLORCHOOSER", "Sélecteur de couleur d'avant-plan personnalisée",
		"KEY_CLRMAP_3270_BA", "Attributs de base",
		"KEY_CLRMAP_3270_BK", "Noir",
		"KEY_CLRMAP_3270_BL", "Bleu",
		"KEY_CLRMAP_3270_BR", "Marron",
		"KEY_CLRMAP_3270_DF", "Par défaut",
		"KEY_CLRMAP_3270_RD", "Rouge",
		"KEY_CLRMAP_3270_WT", "Blanc",
		"KEY_CLRMAP_3270_YW", "Jaune",		
		"KEY_CLRMAP_3270_DI", "Intensifié par défaut",
		"KEY_CLRMAP_3270_GA", "Attributs graphiques",
		"KEY_CLRMAP_3270_GN", "Vert",
		"KEY_CLRMAP_3270_GY", "Gris",
		"KEY_CLRMAP_3270_PP", "Pourpre",
		"KEY_CLRMAP_3270_PK", "Rose",
		"KEY_CLRMAP_3270_OR", "Orange",
		"KEY_CLRMAP_3270_TQ", "Turquoise",
		"KEY_CLRMAP_3270_DB", "Bleu foncé",
		"KEY_CLRMAP_3270_DT", "Turquoise foncé",
		"KEY_CLRMAP_3270_DG", "Vert foncé",
		"KEY_CLRMAP_3270_SI", "Indicateurs d'état",
		"KEY_CLRMAP_3270_AI", "Indicateurs de mise en garde",
		"KEY_CLRMAP_3270_II", "Indicateurs d'information",
		"KEY_CLRMAP_3270_EI", "Indicateurs d'erreur",
		"KEY_CLRMAP_3270_EA", "Attributs étendus",
		"KEY_CLRMAP_3270_NP", "Normal, Protégé",
		"KEY_CLRMAP_3270_NU", "Normal, Non protégé",
		"KEY_CLRMAP_3270_IP", "Intensifié, Protégé",
		"KEY_CLRMAP_3270_IU", "Intensifié, Non protégé",
		"KEY_CLRMAP_3270_MD", "Jaune moutarde",		
		"KEY_CLRMAP_3270_OB", "Arrière-plan ZIO",
		"KEY_CLRMAP_3270_OC", "Couleur ZIO",
		"KEY_CLRMAP_VT_AA", "Attributs ANSI",
		"KEY_CLRMAP_VT_AW", "Blanc",
		"KEY_CLRMAP_VT_AR", "Rouge",
		"KEY_CLRMAP_VT_AG", "Vert",
		"KEY_CLRMAP_VT_AY", "Jaune",
		"KEY_CLRMAP_VT_AB", "Bleu",
		"KEY_CLRMAP_VT_AP", "Rose",
		"KEY_CLRMAP_VT_AT", "Turquoise",		
		"KEY_CLRMAP_VT_AI", "Indicateurs de mise en garde",
		"KEY_CLRMAP_VT_SI", "Indicateurs d'état",
		"KEY_CLRMAP_VT_II", "Indicateurs d'information",
		"KEY_CLRMAP_VT_EI", "Indicateurs d'erreur",
		"KEY_CLRMAP_VT_HIS_BN", "Historique, Normal",
		"KEY_CLRMAP_VT_HIS_BO", "Historique, Gras",
		"KEY_CLRMAP_VT_BN", "Normal",
		"KEY_CLRMAP_VT_BO", "Gras",
		"KEY_CLRMAP_VT_BC", "Couleurs de Base",
		"KEY_CLRMAP_VT_OB", "Arrière-plan ZIO",
		"KEY_CLRMAP_VT_OC", "Couleur ZIO",
		"KEY_CLRMAP_PREV_DESC", "Aperçu des paramètres de couleurs",
		"KEY_CLRMAP_PREVIEW", "Aperçu",
		"KEY_CLRMAP_CUSTCOLOR", "Couleur personnalisée",
		"KEY_CLRMAP_BG_COLOR", "Couleur d'arrière-plan",
		"KEY_CLRMAP_FG_COLOR", "Couleur d'avant-plan",
		"KEY_CLRMAP_BG_COLORCHOOSER_DESC", "Permet d'appeler la boîte de dialogue de sélection des couleurs permettant de sélectionner une couleur d'arrière-plan personnalisée",
		"KEY_CLRMAP_FG_COLORCHOOSER_DESC", "Permet d'appeler la boîte de dialogue de sélection des couleurs permettant de sélectionner une couleur d'avant-plan personnalisée ",
		"KEY_CLRMAP_INPUTFORMAT", "Erreur dans le format d'entrée. La valeur doit être un entier compris entre 0 et 255.",
		"KEY_CLRMAP_ERROR", "Erreur",
		"KEY_CLRMAP_SAMPLE", "Echantillon",
		"KEY_CLRMAP_BLACK", "Par défaut (noir)",
		"KEY_CLRMAP_5250_AI", "Indicateurs de mise en garde",
		"KEY_CLRMAP_5250_II", "Indicateurs d'information",
		"KEY_CLRMAP_5250_BL", "Bleu",
		"KEY_CLRMAP_5250_EI", "Indicateurs d'erreur",
		"KEY_CLRMAP_5250_FC", "Couleur de zone",
		"KEY_CLRMAP_5250_GN", "Vert",
		"KEY_CLRMAP_5250_PK", "Rose",
		"KEY_CLRMAP_5250_RD", "Rouge",
		"KEY_CLRMAP_5250_SI", "Indicateurs d'état",
		"KEY_CLRMAP_5250_TQ", "Turquoise",
		"KEY_CLRMAP_5250_WT", "Blanc",
		"KEY_CLRMAP_5250_YW", "Jaune",		
		"KEY_CLRMAP_5250_OB", "Arrière-plan ZIO",
		"KEY_CLRMAP_5250_OC", "Couleur ZIO",
		"KEY_CLRMAP_OTHER_CAT", "Autre",
		"KEY_DIRECTIONS1", "Cliquez sur la zone de l'écran à modifier",
		"KEY_DIRECTIONS2", "OU sélectionnez une option dans la liste ci-dessous :",
		"KEY_CLR_REMAP_DEF_DLG_MSG1", "Toutes les définitions de couleurs seront restaurées à leur valeur par défaut.", 
		"KEY_CLR_REMAP_DEF_DLG_MSG2", "Cliquez sur OK pour accepter.",
		"KEY_CLR_REMAP_DEF_DLG_OK", "OK",
		"KEY_CLR_REMAP_DEF_DLG_CANCEL", "Annuler",
		"KEY_CLR_REMAP_DEF_DLG_TLE", "Avertissement",
		"KEY_CLRMAP_TREE_TITLE", "Catégories",
		
		
	};
	   /**
	    * Left null until the static block below fills it. From then on, the same array is shared
	    * by every caller of getContents.
	    */
	   private static Object[][] contents;

	   static {
		  
		  int i, j;
		  // Each row consumes two flat elements, so the row count is half the array length,
		  // rounded down. For example, 10 elements give 5 rows, and an eleventh, unpaired element
		  // would be skipped.
		  int contentsLength = flatEntries.length / 2;
		  
		  // Only the outer array is sized here. Each slot stays null until the loop stores a fresh
		  // two-element row in it.
		  contents = new Object[contentsLength][];
		  
		  // j counts rows and i counts flat elements. The loop stops on j alone, and since i grows
		  // by exactly two per row it stays in bounds.
		  for (i = 0, j = 0; j < contentsLength; j++) {
			  // The two i++ are evaluated left to right, so the key comes from the even index and
			  // the value from the odd one. For j = 0 the row is {flatEntries[0], flatEntries[1]},
			  // and i becomes 2 for the next row.
			  contents[j] = new Object[] {flatEntries[i++], flatEntries[i++]};
		  }
		  
	   }

	   // Overrides
	   public Object[][] getContents() {
		   // Gives back the table built at class initialization rather than a new copy. Any null
		   // key or value in it would make ListResourceBundle throw a NullPointerException when it
		   // builds its lookup.
		   return contents;
	   }
	}
