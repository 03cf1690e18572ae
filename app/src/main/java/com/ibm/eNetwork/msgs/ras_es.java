/*
 * Supplies the Spanish text for the trace and message console screens as a ListResourceBundle.
 * ResourceBundle.getBundle selects this class when the requested locale's language is Spanish,
 * because the class name carries the _es suffix after the bundle's base name. The inherited
 * getString(key) reads the table returned by getContents, so callers get one translated string per
 * KEY_ name.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

/**
  * Resource bundle representing the Spanish Java resource.
  */

public class ras_es extends ListResourceBundle
{
    /**
     * Called by ListResourceBundle rather than on each lookup: the first time the bundle needs a
     * key, it takes this array once and builds its own map from it, so later getString calls never
     * come back here.
     */
    public Object[][] getContents()
    {
        // Hands back the static table itself rather than building a new one, so each call costs
        // the same no matter how many entries there are.
        return contents;    
    }
    /**
     * Each row is a key followed by its value. Lookups match keys exactly and case-sensitively,
     * and values come back verbatim, trailing spaces included.
     */
    private static final Object[][] contents =
    {
		{"KEY_MESSAGE_CONSOLE_TEXTAREA", "Mensajes de anotaci\u00f3n cronol\u00f3gica"},
		{"KEY_TRACE_AUTO_TRACE_TITLE", "Rastreo autom\u00e1tico de componentes de Host On-Demand"},
		{"KEY_SERVER", "Servidor"},
		{"KEY_LEVEL_THREE", "Nivel 3"},
		{"KEY_SAVE_ELLIPSES", "Guardar..."},
		{"KEY_SAVETO","Ubicaci\u00f3n de guardar"},
		{"KEY_SAVE_TO_SERVER_INFO", "Informaci\u00f3n"},
		{"KEY_FUNCTION_DESC", "Muestra informaci\u00f3n sobre la funci\u00f3n."},
		{"KEY_TRACE_LEVEL", "Nivel de rastreo:"},
		{"KEY_SETTINGS", "Valores"},
		{"KEY_FUNCTION", "Funci\u00f3n:"},
		{"KEY_TRACE_AUTO_TRACE_MSG", "Se ha iniciado un rastreo de Host On-Demand.  Cuando desee detener el rastreo y guardar la informaci\u00f3n de rastreo, pulse en Fin de rastreo."},
		{"KEY_STOP", "Detener"},
		{"KEY_FILE", "Archivo"},
		{"KEY_LEVEL_ZERO", "Nivel 0"},
		{"KEY_TRACE_FACILITY", "Recurso de rastreo"},
		{"KEY_TRACE_AUTO_TRACE_ABENDED", "Error al guardar el archivo de rastreo asociado con el rastreo autom\u00e1tico."},
		{"KEY_TRACE_LEVEL_DESC", "Muestra informaci\u00f3n sobre el nivel de rastreo."},
		{"KEY_REFRESH", "Renovar    "},
		{"KEY_MESSAGE_CONSOLE_TEXTAREA_DESC", "Muestra informaci\u00f3n sobre los mensajes de anotaci\u00f3n cronol\u00f3gica"},
		{"KEY_HELP", "Ayuda"},
		{"KEY_SAVE", "Guardar"},
		{"KEY_LEVEL_TWO", "Nivel 2"},
		{"KEY_SAVED_TO_SERVER", "Rastreo guardado en servidor"},
		{"KEY_JAVA_CONSOLE", "Guardar en consola de Java"},
		{"KEY_TRACE_AUTO_TRACE_CANCELED_MSG", "Se ha cancelado el rastreo autom\u00e1tico.  No se guardar\u00e1 el rastreo."},
		{"KEY_ON", "Activado"},
		{"KEY_TRACE_AUTO_TRACE_CANCEL", "Cancelar"},
		{"KEY_LEVEL_ONE", "Nivel 1"},
		{"KEY_TRACE_AUTO_TRACE_OK", "Aceptar"},
		{"KEY_CLOSE", "Cerrar"},
		{"KEY_CLEAR", "Borrar"},
		{"KEY_OK", "Aceptar"},
		{"KEY_TRACE_AUTO_TRACE_END_TRACE", "Fin de rastreo"},
		{"KEY_SETTINGS_ELLIPSES", "Valores..."},
		{"KEY_START", "Iniciar"},
		{"KEY_COMPONENT_DESC", "Muestra informaci\u00f3n sobre el componente."},
		{"KEY_COMPONENT", "Componente:"},
		{"KEY_CONSOLE", "Consola"},
		{"KEY_BUFFER_SIZE", "N\u00famero de entradas de rastreo"},
		{"KEY_CANCEL", "Cancelar"},
		{"KEY_LOCAL", "Local"},
		{"KEY_OFF", "Desactivado"},
		{"KEY_TRACE_AUTO_TRACE_ENDED", "Se ha guardado el rastreo asociado con el rastreo autom\u00e1tico."},
		{"KEY_TRACE_MESSAGE_CONSOLE", "Consola de rastreo/mensajes"},
		{"KEY_MESSAGE_CONSOLE", "Consola de mensajes"},
	};
	
}
