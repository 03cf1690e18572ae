/*
 * Supplies the Spanish texts for the color remapping screens as a ListResourceBundle. The
 * alternating key/text list is split into two-element rows in a static initializer that runs once,
 * when the class is initialized. getContents returns those rows for ListResourceBundle to load
 * into its lookup table on first use. Keys absent here fall back to parent bundles by the standard
 * ResourceBundle search.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

/**
 * This class contains the Spanish version of the string labels, messages
 * and descriptions for the color remapping components.
 *
 */

public class clrmp_es extends ListResourceBundle
{
	/**
	 * Positions alternate between a key at each even index and its Spanish text at the next odd
	 * index. The same text may appear under several keys, as "Aceptar" does for KEY_CLR_ACCEPT and
	 * KEY_CLR_REMAP_DEF_DLG_OK, since lookup goes by key alone. Texts are returned verbatim,
	 * including trailing spaces and the unreplaced %1 and %2 markers.
	 */
	private static final Object[] keyValuePairs =
	{

	/* general labels */
	"KEY_CLRMAP_CUSTCOLOR", "Color personalizado",
	"KEY_CLRMAP_OTHER_CAT", "Otro",
	/* Labels for basic colors */
	"KEY_CLRMAP_BLACK", "Por omisi\u00f3n (Negro)",
	"KEY_CLRMAP_BLUE", "Azul",
	"KEY_CLRMAP_GREEN", "Verde",
	"KEY_CLRMAP_RED", "Rojo",
	/* Labels and descriptions for custom color chooser */
	"KEY_CLRMAP_FG_COLORCHOOSER", 	"Selector del color de primer plano personalizado",
	"KEY_CLRMAP_BG_COLORCHOOSER", 	"Selector del color de fondo personalizado",
	"KEY_CLRMAP_FG_COLORCHOOSER_DESC", "Invoca el di\u00e1logo del selector de color para seleccionar un color de primer plano personalizado ",
	"KEY_CLRMAP_BG_COLORCHOOSER_DESC", "Invoca el di\u00e1logo del selector de color para seleccionar un color de fondo personalizado ",
	/* Labels for the category tree */
	"KEY_CLRMAP_TREE_TITLE", "Categor\u00edas",
	"KEY_CLRMAP_3270_BA", "Atributos b\u00e1sicos",
	"KEY_CLRMAP_3270_BL", "Azul",
	"KEY_CLRMAP_3270_GN", "Verde",
	"KEY_CLRMAP_3270_TQ", "Turquesa",
	"KEY_CLRMAP_3270_RD", "Rojo",
	"KEY_CLRMAP_3270_PK", "Rosa",
	"KEY_CLRMAP_3270_YW", "Amarillo",
	"KEY_CLRMAP_3270_WT", "Blanco",
	"KEY_CLRMAP_3270_BK", "Negro",
	"KEY_CLRMAP_3270_GA", "Atributos gr\u00e1ficos",
	"KEY_CLRMAP_3270_BR", "Marr\u00f3n",
	"KEY_CLRMAP_3270_DB", "Azul oscuro",
	"KEY_CLRMAP_3270_DG", "Verde oscuro",
	"KEY_CLRMAP_3270_DT", "Turquesa oscuro",
	"KEY_CLRMAP_3270_OR", "Naranja",
	"KEY_CLRMAP_3270_PP", "P\u00farpura",
	"KEY_CLRMAP_3270_GY", "Gris",
	"KEY_CLRMAP_3270_DI", "Grado de intensidad por omisi\u00f3n",
	"KEY_CLRMAP_3270_DF", "Por omisi\u00f3n",
	"KEY_CLRMAP_3270_II", "Indicadores de informaci\u00f3n",
	"KEY_CLRMAP_3270_NU", "Normal, no protegido",
	"KEY_CLRMAP_3270_IU", "Intenso, no protegido",
	"KEY_CLRMAP_3270_IP", "Intenso, protegido",
	"KEY_CLRMAP_3270_NP", "Normal, protegido",
	"KEY_CLRMAP_3270_OC", "Color del OIA",
	"KEY_CLRMAP_3270_EA", "Atributos ampliados",
	"KEY_CLRMAP_3270_OB", "Fondo del OIA",
	"KEY_CLRMAP_3270_EI", "Indicadores de error",
	"KEY_CLRMAP_3270_SI", "Indicadores de estado",
	"KEY_CLRMAP_3270_AI", "Indicadores de atenci\u00f3n",
	"KEY_CLRMAP_3270_MD", "Mostaza",
	"KEY_CLRMAP_5250_BL", "Azul",
	"KEY_CLRMAP_5250_GN", "Verde",
	"KEY_CLRMAP_5250_TQ", "Turquesa",
	"KEY_CLRMAP_5250_RD", "Rojo",
	"KEY_CLRMAP_5250_PK", "Rosa",
	"KEY_CLRMAP_5250_YW", "Amarillo",
	"KEY_CLRMAP_5250_WT", "Blanco",
	"KEY_CLRMAP_5250_II", "Indicadores de informaci\u00f3n",
	"KEY_CLRMAP_5250_EI", "Indicadores de error",
	"KEY_CLRMAP_5250_OC", "Color del OIA",
	"KEY_CLRMAP_5250_OB", "Fondo del OIA",
	"KEY_CLRMAP_5250_SI", "Indicadores de estado",
	"KEY_CLRMAP_5250_AI", "Indicadores de atenci\u00f3n",
	"KEY_CLRMAP_5250_FC", "Color del campo",
	"KEY_CLRMAP_VT_AA", "Atributos ANSI",
	"KEY_CLRMAP_VT_AB", "Azul",
	"KEY_CLRMAP_VT_AG", "Verde",
	"KEY_CLRMAP_VT_AT", "Turquesa",
	"KEY_CLRMAP_VT_AR", "Rojo",
	"KEY_CLRMAP_VT_AP", "Rosa",
	"KEY_CLRMAP_VT_AY", "Amarillo",
	"KEY_CLRMAP_VT_AW", "Blanco",
	"KEY_CLRMAP_VT_BC", "Color b\u00e1sico",
	"KEY_CLRMAP_VT_AI", "Indicadores de atenci\u00f3n",
	"KEY_CLRMAP_VT_BN", "Normal",
	"KEY_CLRMAP_VT_BO", "Negrita",
	"KEY_CLRMAP_VT_SI", "Indicadores de estado",
	"KEY_CLRMAP_VT_OC", "Color del OIA",
	"KEY_CLRMAP_VT_OB", "Fondo del OIA",
	"KEY_CLRMAP_VT_EI", "Indicadores de error",
	"KEY_CLRMAP_VT_II", "Indicadores de informaci\u00f3n",
	"KEY_CLRMAP_VT_HIS_BN", "Hist\u00f3rico normal",
	"KEY_CLRMAP_VT_HIS_BO", "Hist\u00f3rico negrita",
	"KEY_CLRMAP_SCREEN_BG", "Fondo de pantalla",
	
	/* Labels for Color-conflict-dialog */
	"KEY_CLR_CFLT1", "Los colores de primer plano siguientes coinciden con el fondo de pantalla y podr\u00edan impedir la visualizaci\u00f3n de algunos datos en pantalla:",
	"KEY_CLR_CFLT2", ".   %1, %2",
	"KEY_CLR_CFLT3", "Pulse Aceptar para continuar a pesar de los conflictos o Volver para regresar a la ventana Correlaci\u00f3n del color.",
	"KEY_CLR_CFLT4", "Aviso - Conflicto de colores",
	"KEY_CLR_ACCEPT", "Aceptar",
	"KEY_CLR_RETURN", "Volver",
	/* Labels for Remap-default-dialog  */
	"KEY_CLR_REMAP_DEF_DLG_TLE", "Aviso",
	"KEY_CLR_REMAP_DEF_DLG_MSG1", "Esto har\u00e1 que todas sus correlaciones de colores se restablezcan en el valor por omisi\u00f3n.",
	"KEY_CLR_REMAP_DEF_DLG_MSG2", "Pulse Aceptar si est\u00e1 conforme.",
	"KEY_CLR_REMAP_DEF_DLG_OK", "Aceptar",
	"KEY_CLR_REMAP_DEF_DLG_CANCEL", "Cancelar",
	
	/* Labels for color editing and preview */
	"KEY_CLRMAP_ERROR", "Error",
	"KEY_CLRMAP_FG_COLOR", "Color del primer plano",
	"KEY_CLRMAP_BG_COLOR", "Color de fondo",
	"KEY_CLRMAP_INPUTFORMAT", "Error de formato de entrada. Se esperaba un entero entre 0 y 255.",
	"KEY_CLRMAP_SAMPLE", "Muestra",
	"KEY_CLRMAP_PREVIEW", "Previsualizar",
	"KEY_CLRMAP_PREV_DESC", "Previsualizaci\u00f3n de los valores de color",
	/* Descriptions */
	"KEY_BG_DESC", "Seleccione el color de fondo",
	"KEY_FG_DESC", "Seleccione el color de primer plano",
	/* instructions */
	"KEY_DIRECTIONS1", "En la pantalla, pulse el \u00e1rea que desea cambiar",
	"KEY_DIRECTIONS2", "O seleccione en la lista siguiente:"
	};

	/**
	 * Assigned once by the static block and afterwards only read. getContents hands out this very
	 * array rather than a copy.
	 */
	private static Object[][] contents;
	static
	{
		// Halving by integer division gives the row count, so an odd-length list would drop its
		// final element unnoticed. A text omitted in the middle would turn each later key into a
		// value and each later value into a key.
		int numpairs = keyValuePairs.length / 2;
		contents = new Object[numpairs][];

		// Row loopindex reads elements 2*loopindex and 2*loopindex+1. For loopindex 1 these are
		// indexes 2 and 3: KEY_CLRMAP_OTHER_CAT and "Otro".
		for(int loopindex = 0; loopindex < numpairs; loopindex++)
		{
			// Each row is a separate key-then-value array in the shape ListResourceBundle
			// requires. A null in either slot makes its loading fail with a NullPointerException.
			Object [] temparray = new Object[2];
			temparray[0] = keyValuePairs[2 * loopindex];
			temparray[1] = keyValuePairs[(2 * loopindex) + 1];
			contents[loopindex] = temparray;
		}
	}

	/**
	 * ListResourceBundle calls this when it first needs its lookup table, which is after the
	 * static block has finished, so the rows are complete. If the same key were listed twice, the
	 * later row would overwrite the earlier one there.
	 */
	public Object[][] getContents()
	{
		return contents;
	}
}
