/*
 * Supplies the English texts for the color remapping screens as a ListResourceBundle. A flat list
 * of alternating keys and texts is regrouped into two-element rows by a static initializer.
 * getContents returns those rows, and ListResourceBundle turns them into its lookup table on the
 * first request. Lookups by key then return the strings below unchanged.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

/**
 * This class contains the English version of the string labels, messages
 * and descriptions for the color remapping components.
 *
 */

public class clrmp_en extends ListResourceBundle
{
	/**
	 * Every even index is a key and the following odd index is its English text, so entries must
	 * always be added in pairs. Strings are kept verbatim, including the trailing space in one
	 * chooser description and the %1 and %2 markers. This class never substitutes those markers.
	 */
	private static final Object[] keyValuePairs =
	{

	/* general labels */
	"KEY_CLRMAP_CUSTCOLOR", "Custom Color",
	"KEY_CLRMAP_OTHER_CAT", "Other",
	/* Labels for basic colors */
	"KEY_CLRMAP_BLACK", "Default (Black)",
	"KEY_CLRMAP_BLUE", "Blue",
	"KEY_CLRMAP_GREEN", "Green",
	"KEY_CLRMAP_RED", "Red",
	/* Labels and descriptions for custom color chooser */
	"KEY_CLRMAP_FG_COLORCHOOSER", 	"Foreground Custom Color Chooser",
	"KEY_CLRMAP_BG_COLORCHOOSER", 	"Background Custom Color Chooser",
	"KEY_CLRMAP_FG_COLORCHOOSER_DESC", "Invokes the color chooser dialog to select a custom foreground color ",
	"KEY_CLRMAP_BG_COLORCHOOSER_DESC", "Invokes the color chooser dialog to select a custom background color",
	/* Labels for the category tree */
	"KEY_CLRMAP_TREE_TITLE", "Categories",
	"KEY_CLRMAP_3270_BA", "Base Attributes",
	"KEY_CLRMAP_3270_BL", "Blue",
	"KEY_CLRMAP_3270_GN", "Green",
	"KEY_CLRMAP_3270_TQ", "Turquoise",
	"KEY_CLRMAP_3270_RD", "Red",
	"KEY_CLRMAP_3270_PK", "Pink",
	"KEY_CLRMAP_3270_YW", "Yellow",
	"KEY_CLRMAP_3270_WT", "White",
	"KEY_CLRMAP_3270_BK", "Black",
	"KEY_CLRMAP_3270_GA", "Graphics Attributes",
	"KEY_CLRMAP_3270_BR", "Brown",
	"KEY_CLRMAP_3270_DB", "Dark Blue",
	"KEY_CLRMAP_3270_DG", "Dark Green",
	"KEY_CLRMAP_3270_DT", "Dark Turquoise",
	"KEY_CLRMAP_3270_OR", "Orange",
	"KEY_CLRMAP_3270_PP", "Purple",
	"KEY_CLRMAP_3270_GY", "Grey",
	"KEY_CLRMAP_3270_DI", "Default Intensified",
	"KEY_CLRMAP_3270_DF", "Default",
	"KEY_CLRMAP_3270_II", "Information Indicators",
	"KEY_CLRMAP_3270_NU", "Normal, Unprotected",
	"KEY_CLRMAP_3270_IU", "Intensified, Unprotected",
	"KEY_CLRMAP_3270_IP", "Intensified, Protected",
	"KEY_CLRMAP_3270_NP", "Normal, Protected",
	"KEY_CLRMAP_3270_OC", "OIA Color",
	"KEY_CLRMAP_3270_EA", "Extended Attributes",
	"KEY_CLRMAP_3270_OB", "OIA Background",
	"KEY_CLRMAP_3270_EI", "Error Indicators",
	"KEY_CLRMAP_3270_SI", "Status Indicators",
	"KEY_CLRMAP_3270_AI", "Attention Indicators",
	"KEY_CLRMAP_3270_MD", "Mustard",
	"KEY_CLRMAP_5250_BL", "Blue",
	"KEY_CLRMAP_5250_GN", "Green",
	"KEY_CLRMAP_5250_TQ", "Turquoise",
	"KEY_CLRMAP_5250_RD", "Red",
	"KEY_CLRMAP_5250_PK", "Pink",
	"KEY_CLRMAP_5250_YW", "Yellow",
	"KEY_CLRMAP_5250_WT", "White",
	"KEY_CLRMAP_5250_II", "Information Indicators",
	"KEY_CLRMAP_5250_EI", "Error Indicators",
	"KEY_CLRMAP_5250_OC", "OIA Color",
	"KEY_CLRMAP_5250_OB", "OIA Background",
	"KEY_CLRMAP_5250_SI", "Status Indicators",
	"KEY_CLRMAP_5250_AI", "Attention Indicators",
	"KEY_CLRMAP_5250_FC", "Field Color",
	"KEY_CLRMAP_VT_AA", "ANSI Attributes",
	"KEY_CLRMAP_VT_AB", "Blue",
	"KEY_CLRMAP_VT_AG", "Green",
	"KEY_CLRMAP_VT_AT", "Turquoise",
	"KEY_CLRMAP_VT_AR", "Red",
	"KEY_CLRMAP_VT_AP", "Pink",
	"KEY_CLRMAP_VT_AY", "Yellow",
	"KEY_CLRMAP_VT_AW", "White",
	"KEY_CLRMAP_VT_BC", "Base Color",
	"KEY_CLRMAP_VT_AI", "Attention Indicators",
	"KEY_CLRMAP_VT_BN", "Normal",
	"KEY_CLRMAP_VT_BO", "Bold",
	"KEY_CLRMAP_VT_SI", "Status Indicators",
	"KEY_CLRMAP_VT_OC", "OIA Color",
	"KEY_CLRMAP_VT_OB", "OIA Background",
	"KEY_CLRMAP_VT_EI", "Error Indicators",
	"KEY_CLRMAP_VT_II", "Information Indicators",
	"KEY_CLRMAP_VT_HIS_BN", "History Normal",
	"KEY_CLRMAP_VT_HIS_BO", "History Bold",
	"KEY_CLRMAP_SCREEN_BG", "Screen Background",
	
	/* Labels for Color-conflict-dialog */
	"KEY_CLR_CFLT1", "The following foreground colors match the screen background, and this may prevent you from seeing some data on the screen:",
	"KEY_CLR_CFLT2", ".   %1, %2",	
	"KEY_CLR_CFLT3", "Click Accept to continue despite the conflicts or Return to return to the Color Remap window.",
	"KEY_CLR_CFLT4", "Warning - Color conflict",
	"KEY_CLR_ACCEPT", "Accept",
	"KEY_CLR_RETURN", "Return",
	/* Labels for Remap-default-dialog  */
	"KEY_CLR_REMAP_DEF_DLG_TLE", "Warning",
	"KEY_CLR_REMAP_DEF_DLG_MSG1", "This will reset all your color mappings to default.",
	"KEY_CLR_REMAP_DEF_DLG_MSG2", "Press OK to accept.",
	"KEY_CLR_REMAP_DEF_DLG_OK", "OK",
	"KEY_CLR_REMAP_DEF_DLG_CANCEL", "Cancel",
	/* Labels for color editing and preview */
	"KEY_CLRMAP_ERROR", "Error",
	"KEY_CLRMAP_FG_COLOR", "Foreground color",
	"KEY_CLRMAP_BG_COLOR", "Background color",
	"KEY_CLRMAP_INPUTFORMAT", "Input-format error. An integer between 0 and 255 is expected.",
	"KEY_CLRMAP_SAMPLE", "Sample",
	"KEY_CLRMAP_PREVIEW", "Preview",
	"KEY_CLRMAP_PREV_DESC", "Preview of color settings",
	/* Descriptions */
	"KEY_BG_DESC", "Select the background color",
	"KEY_FG_DESC", "Select the foreground color",
	/* instructions */
	"KEY_DIRECTIONS1", "On your screen, click the area you want to change",
	"KEY_DIRECTIONS2", "OR select from the list below:"
	};

	/**
	 * Built once when the class is initialized and never reassigned. The same array object is
	 * returned to every caller of getContents.
	 */
	private static Object[][] contents;
	static
	{
		// The pair count comes from integer division. An odd-length list would silently lose its
		// last element, and a missing text partway through would misalign every following key and
		// value.
		int numpairs = keyValuePairs.length / 2;
		contents = new Object[numpairs][];

		// Row loopindex copies elements 2*loopindex and 2*loopindex+1. For loopindex 2, indexes 4
		// and 5 give the key KEY_CLRMAP_BLACK and its text "Default (Black)".
		for(int loopindex = 0; loopindex < numpairs; loopindex++)
		{
			// ListResourceBundle expects each row to be exactly key then value. A null key or
			// value makes its loading fail with a NullPointerException.
			Object [] temparray = new Object[2];
			temparray[0] = keyValuePairs[2 * loopindex];
			temparray[1] = keyValuePairs[(2 * loopindex) + 1];
			contents[loopindex] = temparray;
		}
	}

	/**
	 * Invoked by ListResourceBundle when it first loads its lookup table. The static block is
	 * guaranteed to have completed before any instance method runs, so the array is ready. A
	 * duplicated key would keep only its last row.
	 */
	public Object[][] getContents()
	{
		return contents;
	}
}
