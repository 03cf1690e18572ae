/*
 * Supplies the Spanish texts for the Windows printer selection and trace-tool messages as a
 * java.util.ListResourceBundle. The translations are kept as a flat key/value list, and a static
 * initializer converts that list into the array of two-element rows that getContents must return.
 * The conversion happens once, when the class is initialized, and the resulting static array is
 * shared by all instances. Following the ResourceBundle naming rule, the _es suffix lets
 * ResourceBundle.getBundle choose this class for a Spanish locale, and keys must match the names
 * used in lookups.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

public class winprt_es extends ListResourceBundle
{
    static private final Object[] m_contents =
        {
            "WPIN_BEST_FIT", "Mejor ajuste",
            "WPIN_DRV_NAME", "Controlador de impresora",
            "WPIN_FACE_NAME", "Nombre de tipo",
            "WPIN_PDT_NAME", "Archivo PDT",
            "WPIN_PRT_NAME", "Nombre de la impresora ",
            "WPIN_PRT_SELECT", "Selecci\u00f3n de impresora ",
            "WPIN_SESS_NAME", "Nombre de sesi\u00f3n",
            "WPIN_WINDOWS_PRINTER", "Impresora de Windows",
            "WPIN_WINDOWS_PRINTER_NAME", "Nombre de impresora de Windows",
            "WPIN_FONT", "Font",
            "WPIN_PRINT_ATTRIBUTES", "Imprimir atributos",
            "WPIN_PRT_SELECT_NO_SESS_OR_PRT", "No hay ninguna sesi\u00f3n ni impresora seleccionable.",
            "WPIN_MOD_SELECT_SUCCESSFUL", "Se ha seleccionado el modelo de impresora %1 como impresora de sesi\u00f3n de impresi\u00f3n del sistema principal.",
            "WPIN_DEF_MOD_SELECT_SUCCESSFUL", "Se ha seleccionado el modelo de impresora por omisi\u00f3n %1 como impresora de sesi\u00f3n de impresi\u00f3n del sistema principal.",
            "WPIN_NO_MODEL", "No se ha encontrado ning\u00fan modelo de impresora coincidente o por omisi\u00f3n para el controlador de impresora %1.",
            "WPIN_PDT_SELECT_SUCCESSFUL", "Se ha seleccionado la PDT %1 como impresora de sesi\u00f3n de impresi\u00f3n del sistema principal.",
            "WPIN_DEF_PDT_SELECT_SUCCESSFUL", "Se ha seleccionado la PDT por omisi\u00f3n %1 como impresora de sesi\u00f3n de impresi\u00f3n del sistema principal.",
            "WPIN_NO_PDT", "No se ha encontrado PDT coincidente o por omisi\u00f3n para el controlador de impresora %1.",
            "WPIN_NO_INSTALLED_MODEL", "No se ha encontrado el modelo de impresora %1 seleccionado en la lista de modelos de impresora instalados.",
            "WPIN_NO_MODEL_MANUFACTURER", "No se ha encontrado el fabricante del modelo de impresora %1 seleccionado en la lista de fabricantes.",
            "WPIN_NO_INSTALLED_PDT", "No se ha encontrado la PDT %1 seleccionada en la lista de archivos PDT instalados.",
            "WPIN_BAD_MODEL", "Existe un error en el archivo de lista de modelos.  No se ha encontrado ning\u00fan modelo de impresora coincidente o por omisi\u00f3n.",
            "WPIN_BAD_PDT", "Existe un error en el archivo de lista de PDT.  No se ha encontrado PDT coincidente o por omisi\u00f3n. ",
            "WPEX_DLL_CALL_ERROR", "No se puede llamar al m\u00e9todo solicitado en la DLL de soporte de impresora.",
            "WPEX_DLL_LOAD_ERROR", "No se puede cargar la DLL de soporte de impresora.",
            "WPEX_PDT_PROP_ERROR", "La lista de PDT no se han podido cargar.",
            "WPEX_FILE_WRITE_ERROR", "No se puede grabar en el archivo %1.",
            "WPEX_FILE_DOWNLOAD_ERROR", "No se puede descargar el archivo %1 de %2.",
            "WPEX_READ_DIR_ERROR", "No se pueden leer datos de configuraci\u00f3n del directorio.",
            "WPEX_WRITE_DIR_ERROR", "No se pueden grabar datos de configuraci\u00f3n en el directorio.",
            "WPEX_PDT_SELECT_ERROR", "La PDT seleccionada %1 no se ha podido localizar entre los archivos PDT instalados.",
            "WPIN_BESTFIT_Y_DESC", "Calcular el mejor ajuste de tama\u00f1o de font",
            "WPIN_BESTFIT_N_DESC", "No calcular el mejor ajuste tama\u00f1o de font",
            "WPIN_USE_DEFAULT_DESC", "Utilizar la impresora por omisi\u00f3n",
            "WPIN_USE_OTHER_DESC", "Utilizar otra impresora",
            "WPIN_TRACE_LEVEL", "Nivel de rastreo:",
            "WPIN_TRACE_MAX_ENTRIES", "N\u00famero m\u00e1ximo de entradas de rastreo:",
            "WPIN_TRACE_OUTPUT_FILENAME", "Nombre del archivo de salida:",
            "WPIN_VIEW_BROWSER_N_DESC", "No ver los archivos en un navegador",
            "WPIN_VIEW_BROWSER_Y_DESC", "Ver los archivos en un navegador",
            "WPIN_USE_PDT_Y_DESC", "Utilizar la tabla de definici\u00f3n de impresora",
            "WPIN_USE_PDT_N_DESC", "No utilizar la tabla de definici\u00f3n de impresora",
            "WPIN_USE_PDT", "Utilizar tabla de definici\u00f3n de impresora",
            "WPIN_DOWNLOAD_WARN", "La selecci\u00f3n de impresora de Windows requiere descargar 60 K bytes, aproximadamente, de software.",
            "WPIN_FONT_DESC", "Font de Windows seleccionado",
            "WPIN_WIN_PRT_NAME_DESC", "Nombre de la impresora de Windows",
            "WPIN_SELECT_PRT_DESC", "Invoca el di\u00e1logo com\u00fan Configurar impresora de Windows",
            "WPIN_SELECT_FONT_DESC", "Invoca el di\u00e1logo de selecci\u00f3n de font",
            "WPIN_USE_DEFAULT", "Utilizar por omisi\u00f3n",
            "WPIN_CHANGE_PRT", "Cambiar impresora...",
            "WPIN_SELECT_PRT", "Seleccionar impresora...",
            "WPIN_SELECT_FONT", "Seleccionar font...",
            "WPIN_OTHER", "Otro",
            "WPIN_HOST_PRT_SELECT", "Selecci\u00f3n de impresora de sistema principal  ",
            "WPIN_USE_WINDOWS_DEFAULT_PRINTER", "Elegir impresora de Windows",
            "WPIN_USE_ADOBE_N_DESC", "No generar un archivo PDF de Adobe",
            "WPIN_USE_ADOBE_Y_DESC", "Generar un archivo PDF de Adobe",
            "WPIN_LOGOFF", "Finalizar sesi\u00f3n",
            "WPIN_TRACE_HELP_1", "Uso: hodtracetool [-opciones]",
            "WPIN_TRACE_HELP_2", "las opciones son;",
            "WPIN_TRACE_HELP_3", "-L[nivel_rastreo] especifica el nivel de rastreo (0-3)",
            "WPIN_TRACE_HELP_4", "0 indica sin rastreo ",
            "WPIN_TRACE_HELP_5", "3 indica rastreo total",
            "WPIN_TRACE_HELP_6", "-F[nombre_archivo]   especifica el nombre del archivo de salida",
            "WPIN_TRACE_HELP_7", "-M[entradas_m\u00e1x]   especifica el n\u00famero m\u00e1ximo de entradas de rastreo",
            "WPIN_TRACE_HELP_8", "ejemplo: hodtracetool -L3 -Fc:\\temp\\trace.txt -M10000",
            "WPIN_USE_WIN_DESC", "Lista de los destinos de impresi\u00f3n",
            "WPIN_USE_WINDOWS_PRINTER", "Imprimir en",
            "WPIN_PRINT_COLOR", "Imprimir color",
        };

    /**
     * Set once by the static block below; as a static field it is shared by every instance of this
     * bundle.
     */
    static private Object[][] m_contentPairs;

    // Split the flat key/value list into key-value pairs
    static
    {
        // Integer division: a list of 2n elements yields n pairs, while 2n+1 elements would still
        // yield n and the extra element would be ignored. This block runs after the m_contents
        // initializer because static initialization follows source order.
        int count = m_contents.length / 2;
        m_contentPairs = new Object[count][];
        // Creates each row as a fresh two-element array, as ListResourceBundle expects one key and
        // one value per row.
        for (int index = 0; index < count; index++)
        {
            Object[] pair = new Object[2];
            // Key at 2i, value at 2i+1: index 2 reads elements 4 and 5, giving WPIN_PRT_NAME with
            // Nombre de la impresora followed by a trailing space, which is kept.
            pair[0] = m_contents[index * 2];
            pair[1] = m_contents[index * 2 + 1];
            // Each row is stored at the same index its key/value pair had in the flat list, so the
            // pair order matches the source order.
            m_contentPairs[index] = pair;
        }
    }

    /**
     * ListResourceBundle calls this to fill its lookup table; a null key or value would make it
     * throw NullPointerException.
     */
    public Object[][] getContents()
    {
        // Returns the static array itself, not a copy, so changes made through this reference
        // would be seen by every instance.
        return m_contentPairs;
    }
}
