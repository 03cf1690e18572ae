package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

/**
 * Portuguese resource bundle for the ras message family. It serves the pt locale and is also the
 * parent that ras_pt_PT falls back to for any key it lacks.
 */
public class ras_pt extends ListResourceBundle
{
	/**
	 * Keys and values alternate in one flat array. The blank lines and uneven indentation carry no
	 * meaning, but every key must still be followed by exactly one value. A missing entry
	 * misaligns all following pairs. Keep the key set the same as in the other ras bundles so
	 * lookups do not fall through to a parent bundle.
	 */
	static private final Object keyValueStrings[] =	
					{
			        			/*KeyName*/ "KEY_MESSAGE_CONSOLE_TEXTAREA",
							/*Value*/   "Mensagens do Log",
			        			/*KeyName*/ "KEY_TRACE_AUTO_TRACE_TITLE",
							/*Value*/	"Rastreio do Componente Automático do Host On-Demand",

							/*KeyName*/ "KEY_SERVER",
							/*Value*/   "Servidor",
							/*KeyName*/ "KEY_LEVEL_THREE",
							/*Value*/   "Nível 3",
							/*KeyName*/ "KEY_SAVE_ELLIPSES",
							/*Value*/   "Salvar...",
							/*KeyName*/ "KEY_SAVETO",
							/*Value*/   "Salvar Localização",
							/*KeyName*/ "KEY_SAVE_TO_SERVER_INFO",
							/*Value*/   "Informações",
							/*KeyName*/ "KEY_FUNCTION_DESC",
							/*Value*/   "Lista Informações sobre a função.",
							/*KeyName*/ "KEY_TRACE_LEVEL",
							/*Value*/   "Nível de Rastreamento:",
							/*KeyName*/ "KEY_SETTINGS",
							/*Value*/   "Definições",
							/*KeyName*/ "KEY_FUNCTION",
							/*Value*/   "Função:",
							/*KeyName*/ "KEY_TRACE_AUTO_TRACE_MSG",
							/*Value*/	"Um Rastreio do Host On-Demand foi iniciado.  Quando estiver pronto para encerrar o rastreio e salvar as informações de rastreio, pressione Encerrar Rastreio.",

							/*KeyName*/ "KEY_STOP",
							/*Value*/	"Parar",
							/*KeyName*/ "KEY_FILE",
							/*Value*/	"Arquivo",
							/*KeyName*/ "KEY_LEVEL_ZERO",
							/*Value*/   "Nível 0",
							/*KeyName*/ "KEY_TRACE_FACILITY",
							/*Value*/   "Função de Rastreamento",
							/*KeyName*/ "KEY_TRACE_AUTO_TRACE_ABENDED",
							/*Value*/	"Erro ao salvar o arquivo de rastreio associado ao Rastreio Automático.",
			                                                /*KeyName*/ "KEY_TRACE_LEVEL_DESC",
							/*Value*/   "Lista Informações sobre o nível de rastreio.",
							/*KeyName*/ "KEY_REFRESH",
							/*Value*/   "Atualizar",
			                                                /*KeyName*/ "KEY_MESSAGE_CONSOLE_TEXTAREA_DESC",
							/*Value*/ "Lista Informações sobre Mensagens do Log",
							/*KeyName*/ "KEY_HELP",
							/*Value*/   "Ajuda",
							/*KeyName*/ "KEY_SAVE",
							/*Value*/   "Salvar",
							/*KeyName*/ "KEY_LEVEL_TWO",
							/*Value*/   "Nível 2",
							/*KeyName*/ "KEY_SAVED_TO_SERVER",
							/*Value*/   "Rastreio salvo para o servidor",
							/*KeyName*/ "KEY_JAVA_CONSOLE",
							/*Value*/   "Salvar no Console Java",
							/*KeyName*/ "KEY_TRACE_AUTO_TRACE_CANCELED_MSG",
							/*Value*/   "O Rastreio Automático foi cancelado.  Nenhum rastreio será salvo.",
			                                                /*KeyName*/ "KEY_ON",
							/*Value*/   "Ativado",
							/*KeyName*/ "KEY_TRACE_AUTO_TRACE_CANCEL",
							/*Value*/   "Cancelar ",
							/*KeyName*/ "KEY_LEVEL_ONE",
							/*Value*/   "Nível 1",
							/*KeyName*/ "KEY_TRACE_AUTO_TRACE_OK",
							/*Value*/	"OK",
							/*KeyName*/ "KEY_CLOSE",
							/*Value*/   "Fechar",
							/*KeyName*/ "KEY_CLEAR",
							/*Value*/   "Remover",
							/*KeyName*/ "KEY_OK",
							/*Value*/   "OK",
							/*KeyName*/ "KEY_TRACE_AUTO_TRACE_END_TRACE",
							/*Value*/	"Encerrar Rastreio",
			                                                /*KeyName*/ "KEY_SETTINGS_ELLIPSES",
							/*Value*/   "Configurações...",
							/*KeyName*/ "KEY_START",
							/*Value*/   "Iniciar",
			                                                /*KeyName*/ "KEY_COMPONENT_DESC",
							/*Value*/   "Lista Informações sobre o componente.",
							/*KeyName*/ "KEY_COMPONENT",
							/*Value*/   "Componente:",
							/*KeyName*/ "KEY_CONSOLE",
							/*Value*/   "Console",
							/*KeyName*/ "KEY_BUFFER_SIZE",
							/*Value*/   "Número de Entradas de Rastreamento",
			                                                /*KeyName*/ "KEY_CANCEL",
							/*Value*/	"Cancelar ",
			                                                /*KeyName*/ "KEY_LOCAL",
							/*Value*/   "Local",
			                                                /*KeyName*/ "KEY_OFF",
							/*Value*/   "Desativado",
			                                                /*KeyName*/ "KEY_TRACE_AUTO_TRACE_ENDED",
							/*Value*/	"O rastreio associado ao Rastreio Automático foi salvo.",
			                                                /*KeyName*/ "KEY_TRACE_MESSAGE_CONSOLE",
							/*Value*/   "Console de Rastreio/Mensagens",
							/*KeyName*/ "KEY_MESSAGE_CONSOLE",
							/*Value*/   "Console de Mensagens",

					    };   
	
	/**
	 * Two-column table filled from keyValueStrings when the class loads. Column 0 holds keys and
	 * column 1 holds values.
	 */
	private static Object contents[][];
 
	/**
	 * Relies on keyValueStrings being initialized first. Static initializers run in textual order,
	 * so this block must stay below the array declaration.
	 */
	static
	{
		// Number of pairs, truncated. With an odd-length array the trailing key would be ignored
		// without any error.
		int len = keyValueStrings.length / 2;
		contents = new Object[len][2];

		for (int i=0; i<len; i++)
		{
			// Key at even position: pair i = 0 uses entry 0, "KEY_MESSAGE_CONSOLE_TEXTAREA".
			contents[i][0] = keyValueStrings[i*2];
			// Value at the following odd position: pair 0 uses entry 1, "Mensagens do Log".
			contents[i][1] = keyValueStrings[i*2+1];
		}
	}

	/**
	 * Hands ListResourceBundle the prebuilt table. The same array instance is returned each time,
	 * so it is not rebuilt per call.
	 */
	public Object[][] getContents()
	{
		return contents;
    }
}
