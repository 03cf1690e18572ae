package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

/**
 * Resource bundle for Portugal Portuguese. ResourceBundle.getBundle looks it up first for the
 * pt_PT locale, and any key missing here is then resolved from ras_pt.
 */
public class ras_pt_PT extends ListResourceBundle
{
	/**
	 * Flat alternating key/value list using the same keys as ras_pt, with Portugal wording. Every
	 * key needs exactly one following value. A skipped entry pairs later keys with the wrong
	 * strings, and a repeated key leaves only one of its values reachable.
	 */
	static private final Object keyValueStrings[] =	
					{
			        			/*KeyName*/ "KEY_MESSAGE_CONSOLE_TEXTAREA",
							/*Value*/   "Mensagens de Registo",
			        			/*KeyName*/ "KEY_TRACE_AUTO_TRACE_TITLE",
							/*Value*/	"Rastreio Automático de Componentes do Host On-Demand",

							/*KeyName*/ "KEY_SERVER",
							/*Value*/   "Servidor",
							/*KeyName*/ "KEY_LEVEL_THREE",
							/*Value*/   "Nível 3",
							/*KeyName*/ "KEY_SAVE_ELLIPSES",
							/*Value*/   "Guardar...",
							/*KeyName*/ "KEY_SAVETO",
							/*Value*/   "Localização de Salvaguarda",
							/*KeyName*/ "KEY_SAVE_TO_SERVER_INFO",
							/*Value*/   "Informação",
							/*KeyName*/ "KEY_FUNCTION_DESC",
							/*Value*/   "Apresenta Informações sobre a função.",
							/*KeyName*/ "KEY_TRACE_LEVEL",
							/*Value*/   "Nível de Rastreio:",
							/*KeyName*/ "KEY_SETTINGS",
							/*Value*/   "Definições",
							/*KeyName*/ "KEY_FUNCTION",
							/*Value*/   "Função:",
							/*KeyName*/ "KEY_TRACE_AUTO_TRACE_MSG",
							/*Value*/	"Foi iniciado um Rastreio do Host On-Demand. Quando estiver pronto para parar o rastreio e guardar as respectivas informações, prima Terminar Rastreio.",

							/*KeyName*/ "KEY_STOP",
							/*Value*/	"Parar",
							/*KeyName*/ "KEY_FILE",
							/*Value*/	"Ficheiro",
							/*KeyName*/ "KEY_LEVEL_ZERO",
							/*Value*/   "Nível 0",
							/*KeyName*/ "KEY_TRACE_FACILITY",
							/*Value*/   "Função de Rastreio",
							/*KeyName*/ "KEY_TRACE_AUTO_TRACE_ABENDED",
							/*Value*/	"Erro ao guardar o ficheiro de rastreio associado ao Rastreio Automático.",
			                                                /*KeyName*/ "KEY_TRACE_LEVEL_DESC",
							/*Value*/   "Apresenta Informações sobre o Nível de rastreio.",
							/*KeyName*/ "KEY_REFRESH",
							/*Value*/   "Actualizar",
			                                                /*KeyName*/ "KEY_MESSAGE_CONSOLE_TEXTAREA_DESC",
							/*Value*/ "Apresenta Informações sobre Mensagens de Registo",
							/*KeyName*/ "KEY_HELP",
							/*Value*/   "Ajuda",
							/*KeyName*/ "KEY_SAVE",
							/*Value*/   "Guardar",
							/*KeyName*/ "KEY_LEVEL_TWO",
							/*Value*/   "Nível 2",
							/*KeyName*/ "KEY_SAVED_TO_SERVER",
							/*Value*/   "Rastreio guardado no servidor",
							/*KeyName*/ "KEY_JAVA_CONSOLE",
							/*Value*/   "Guardar na Consola de Java",
							/*KeyName*/ "KEY_TRACE_AUTO_TRACE_CANCELED_MSG",
							/*Value*/   "O Rastreio Automático foi cancelado. Não será guardado nenhum rastreio.",
			                                                /*KeyName*/ "KEY_ON",
							/*Value*/   "Activado",
							/*KeyName*/ "KEY_TRACE_AUTO_TRACE_CANCEL",
							/*Value*/   "Cancelar",
							/*KeyName*/ "KEY_LEVEL_ONE",
							/*Value*/   "Nível 1",
							/*KeyName*/ "KEY_TRACE_AUTO_TRACE_OK",
							/*Value*/	"OK",
							/*KeyName*/ "KEY_CLOSE",
							/*Value*/   "Fechar",
							/*KeyName*/ "KEY_CLEAR",
							/*Value*/   "Limpar",
							/*KeyName*/ "KEY_OK",
							/*Value*/   "OK",
							/*KeyName*/ "KEY_TRACE_AUTO_TRACE_END_TRACE",
							/*Value*/	"Terminar Rastreio",
			                                                /*KeyName*/ "KEY_SETTINGS_ELLIPSES",
							/*Value*/   "Definições...",
							/*KeyName*/ "KEY_START",
							/*Value*/   "Iniciar",
			                                                /*KeyName*/ "KEY_COMPONENT_DESC",
							/*Value*/   "Apresenta Informações sobre o componente.",
							/*KeyName*/ "KEY_COMPONENT",
							/*Value*/   "Componente:",
							/*KeyName*/ "KEY_CONSOLE",
							/*Value*/   "Consola",
							/*KeyName*/ "KEY_BUFFER_SIZE",
							/*Value*/   "Número de Entradas de Rastreio",
			                                                /*KeyName*/ "KEY_CANCEL",
							/*Value*/	"Cancelar",
			                                                /*KeyName*/ "KEY_LOCAL",
							/*Value*/   "Local",
			                                                /*KeyName*/ "KEY_OFF",
							/*Value*/   "Desligado",
			                                                /*KeyName*/ "KEY_TRACE_AUTO_TRACE_ENDED",
							/*Value*/	"O rastreio associado ao Rastreio Automático foi guardado.",
			                                                /*KeyName*/ "KEY_TRACE_MESSAGE_CONSOLE",
							/*Value*/   "Consola de Rastreio/Mensagem",
							/*KeyName*/ "KEY_MESSAGE_CONSOLE",
							/*Value*/   "Consola de Mensagem",
					    };   

	
	/**
	 * Rows of {key, value} derived from keyValueStrings once at class load and shared by all
	 * instances.
	 */
	private static Object contents[][];
 
	/**
	 * Must follow the keyValueStrings declaration. Static initializers run top to bottom, and the
	 * array would still be null if this block came first.
	 */
	static
	{
		// Half the flat length, rounded down. For example, 80 entries give 40 rows, and an
		// unpaired last entry would be dropped.
		int len = keyValueStrings.length / 2;
		contents = new Object[len][2];

		for (int i=0; i<len; i++)
		{
			// Even positions hold keys: row 1 takes entry 2, "KEY_TRACE_AUTO_TRACE_TITLE".
			contents[i][0] = keyValueStrings[i*2];
			// The next odd position holds that key's value: row 1 takes entry 3. A null value
			// would cause a NullPointerException when the bundle builds its lookup.
			contents[i][1] = keyValueStrings[i*2+1];
		}
	}

	/**
	 * Returns the shared static table itself, so altering its rows would change the text seen by
	 * every user of this bundle.
	 */
	public Object[][] getContents()
	{
		return contents;
    }
}
