package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

/**
 * Polish resource bundle for the ras message family. ResourceBundle.getBundle picks it for the pl
 * locale from the class name suffix.
 */
public class ras_pl extends ListResourceBundle
{
	/**
	 * Flat list of alternating key and value, so every key must be directly followed by its value.
	 * One dropped or extra entry shifts every later pair and pairs keys with the wrong text. Keys
	 * must be unique, because lookup keeps only one value per key.
	 */
	static private final Object keyValueStrings[] =	{
			/*KeyName*/ "KEY_MESSAGE_CONSOLE_TEXTAREA",
			/*Value*/ "Protoko\u0142owanie komunikat\u00f3w",
			/*KeyName*/ "KEY_TRACE_AUTO_TRACE_TITLE",
			/*Value*/	"\u015aledzenie automatyczne komponentu Host On-Demand",
			/*KeyName*/ "KEY_SERVER",
			/*Value*/ "Serwer",
			/*KeyName*/ "KEY_LEVEL_THREE",
			/*Value*/ "Poziom 3",
			/*KeyName*/ "KEY_SAVE_ELLIPSES",
			/*Value*/ "Zapisz...",
			/*KeyName*/ "KEY_SAVETO",
			/*Value*/ "Miejsce zapisania",
			/*KeyName*/ "KEY_SAVE_TO_SERVER_INFO",
			/*Value*/ "Informacje",
			/*KeyName*/ "KEY_FUNCTION_DESC",
			/*Value*/ "Wy\u015bwietla list\u0119 informacji na temat funkcji.",
			/*KeyName*/ "KEY_TRACE_LEVEL",
			/*Value*/ "Poziom \u015bledzenia:",
			/*KeyName*/ "KEY_SETTINGS",
			/*Value*/ "Ustawienia",
			/*KeyName*/ "KEY_FUNCTION",
			/*Value*/ "Funkcja:",
			/*KeyName*/ "KEY_TRACE_AUTO_TRACE_MSG",
			/*Value*/	"Uruchomiono \u015bledzenie Host On-Demand. Aby zatrzyma\u0107 \u015bledzenie i zapisa\u0107 wyniki "
				 	+ "\u015bledzenia, nale\u017cy klikn\u0105\u0107 przycisk Zako\u0144cz \u015bledzenie.",
			/*KeyName*/ "KEY_STOP",
			/*Value*/ "Zatrzymaj",
			/*KeyName*/ "KEY_FILE",
			/*Value*/ "Plik",
			/*KeyName*/ "KEY_LEVEL_ZERO",
			/*Value*/ "Poziom 0",
			/*KeyName*/ "KEY_TRACE_FACILITY",
			/*Value*/ "Narz\u0119dzie do \u015bledzenia",
			/*KeyName*/ "KEY_TRACE_AUTO_TRACE_ABENDED",
			/*Value*/ "Wyst\u0105pi\u0142 b\u0142\u0105d podczas zapisywania danych powi\u0105zanych ze \u015bledzeniem automatycznym.",
			/*KeyName*/ "KEY_TRACE_LEVEL_DESC",
			/*Value*/ "Wy\u015bwietla list\u0119 informacji na temat poziomu \u015bledzenia.",
			/*KeyName*/ "KEY_REFRESH",
			/*Value*/ "Od\u015bwie\u017c",
			/*KeyName*/ "KEY_MESSAGE_CONSOLE_TEXTAREA_DESC",
			/*Value*/ "Wy\u015bwietla list\u0119 informacji na temat protoko\u0142owania komunikat\u00f3w.",
			/*KeyName*/ "KEY_HELP",
			/*Value*/ "Pomoc",
			/*KeyName*/ "KEY_SAVE",
			/*Value*/ "Zapisz",
			/*KeyName*/ "KEY_LEVEL_TWO",
			/*Value*/ "Poziom 2",
			/*KeyName*/ "KEY_SAVED_TO_SERVER",
			/*Value*/ "Wynik \u015bledzenia zosta\u0142 zapisany na serwerze",
			/*KeyName*/ "KEY_JAVA_CONSOLE",
			/*Value*/ "Zapisz na konsoli Java",
			/*KeyName*/ "KEY_TRACE_AUTO_TRACE_CANCELED_MSG",
			/*Value*/ "\u015aledzenie automatyczne zosta\u0142o anulowane. Wyniki \u015bledzenia nie zostan\u0105 zapisane.",
			/*KeyName*/ "KEY_ON",
			/*Value*/ "W\u0142\u0105cz",
			/*KeyName*/ "KEY_TRACE_AUTO_TRACE_CANCEL",
			/*Value*/ "Anuluj",
			/*KeyName*/ "KEY_LEVEL_ONE",
			/*Value*/ "Poziom 1",
			/*KeyName*/ "KEY_TRACE_AUTO_TRACE_OK",
			/*Value*/ "OK",
			/*KeyName*/ "KEY_CLOSE",
			/*Value*/ "Zamknij ",
			/*KeyName*/ "KEY_CLEAR",
			/*Value*/ "Wyczy\u015b\u0107",
			/*KeyName*/ "KEY_OK",
			/*Value*/ "OK",
			/*KeyName*/ "KEY_TRACE_AUTO_TRACE_END_TRACE",
			/*Value*/	"Zako\u0144cz \u015bledzenie",
			/*KeyName*/ "\u001A",
			/*Value*/ "",
			/*KeyName*/ "KEY_SETTINGS_ELLIPSES",
			/*Value*/ "Ustawienia...",
			/*KeyName*/ "KEY_START",
			/*Value*/ "Uruchom",
			/*KeyName*/ "KEY_COMPONENT_DESC",
			/*Value*/ "Wy\u015bwietla list\u0119 informacji na temat komponentu.",
			/*KeyName*/ "KEY_COMPONENT",
			/*Value*/ "Komponent:",
			/*KeyName*/ "KEY_CONSOLE",
			/*Value*/ "Konsola",
			/*KeyName*/ "KEY_BUFFER_SIZE",
			/*Value*/	"Liczba pozycji \u015bledzenia",
			/*KeyName*/ "KEY_CANCEL",
			/*Value*/ "Anuluj",
			/*KeyName*/ "KEY_LOCAL",
			/*Value*/ "Lokalny",
			/*KeyName*/ "KEY_OFF",
			/*Value*/ "Wy\u0142\u0105cz",
			/*KeyName*/ "KEY_TRACE_AUTO_TRACE_ENDED",
			/*Value*/ "Dane powi\u0105zane ze \u015bledzeniem automatycznym zosta\u0142y zapisane.",
			/*KeyName*/ "KEY_TRACE_MESSAGE_CONSOLE",
			/*Value*/ "Konsola \u015bledzenia/komunikat\u00f3w",
			/*KeyName*/ "KEY_MESSAGE_CONSOLE",
			/*Value*/ "Konsola komunikat\u00f3w",
			    };

	/**
	 * Built once when the class loads. Each row holds a key and its value, as getContents
	 * requires.
	 */
	private static Object contents[][];
 
	/**
	 * The static initializer runs after keyValueStrings is assigned, because static initializers
	 * run in source order. Moving this block above the array would leave it null here.
	 */
	static
	{
		// Integer division. An odd length would silently drop the last key, e.g. 81 entries gives
		// 40 pairs.
		int len = keyValueStrings.length / 2;
		contents = new Object[len][2];

		for (int i=0; i<len; i++)
		{
			// Even index i*2 is the key. For i = 3 it reads entry 6, "KEY_SAVE_ELLIPSES".
			contents[i][0] = keyValueStrings[i*2];
			// Odd index i*2+1 is the value paired with the key above. A null here would make
			// bundle lookup fail with NullPointerException.
			contents[i][1] = keyValueStrings[i*2+1];
		}
	}

	/**
	 * Returns the same shared array on every call rather than a copy. Changing its rows affects
	 * every caller holding it.
	 */
	public Object[][] getContents()
	{
		return contents;
    }
}
