/*
 * Supplies Swedish display strings for the message and trace console dialogs as a
 * ListResourceBundle. A flat array of alternating keys and texts is split by a static initializer
 * into two-element rows, which getContents returns for the superclass to build its lookup. Keys
 * not found here resolve through the parent bundle.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

/** Resource Bundle for dialogs, buttons, labels for Swedish Language
*/

public class ras_sv extends ListResourceBundle {

	/**
	 * Pairs run across line breaks here, so a line does not match a pair; only an entry's position
	 * in the array decides whether it is a key or a text.
	 */
	private static final Object[] keyValueStrings = {
			"KEY_MESSAGE_CONSOLE_TEXTAREA", "Loggmeddelanden", "KEY_TRACE_AUTO_TRACE_TITLE",
			"Host On-Demand, automatisk komponentspårning", "KEY_SERVER", "Server", "KEY_LEVEL_THREE", "Nivå 3",
			"KEY_SAVE_ELLIPSES", "Spara...", "KEY_SAVETO", "Spara", "KEY_SAVE_TO_SERVER_INFO", "Information",
			"KEY_FUNCTION_DESC", "Visar information om funktionen.", "KEY_TRACE_LEVEL", "Spårningsnivå:",
			"KEY_SETTINGS", "Inställningar", "KEY_FUNCTION", "Funktion:", "KEY_TRACE_AUTO_TRACE_MSG",
			"En Host On-Demand-spårning har startats. När du vill stoppa spårningen och spara spårningsinformationen, trycker du på Avsluta spårning.",
			"KEY_STOP", "Stoppa", "KEY_FILE", "Fil", "KEY_LEVEL_ZERO", "Nivå 0", "KEY_TRACE_FACILITY",
			"Spårningsfunktionen", "KEY_TRACE_AUTO_TRACE_ABENDED",
			"Ett fel uppstod när den automatiska spårningens utfil skulle sparas.", "KEY_TRACE_LEVEL_DESC",
			"Visar information om spårningsnivån.", "KEY_REFRESH", "Uppdatera",
			"KEY_MESSAGE_CONSOLE_TEXTAREA_DESC", "Visar information om loggmeddelanden.", "KEY_HELP", "Hjälp",
			"KEY_SAVE", "Spara", "KEY_LEVEL_TWO", "Nivå 2", "KEY_SAVED_TO_SERVER",
			"Spårningen har sparats på servern", "KEY_JAVA_CONSOLE", "Spara till Java-konsol",
			"KEY_TRACE_AUTO_TRACE_CANCELED_MSG",
			"Den automatiska spårningen har avbrutits. Spårningen sparas inte.", "KEY_ON", "På",
			"KEY_TRACE_AUTO_TRACE_CANCEL", "Avbryt", "KEY_LEVEL_ONE", "Nivå 1", "KEY_TRACE_AUTO_TRACE_OK", "OK",
			"KEY_CLOSE", "Stäng", "KEY_CLEAR", "Töm", "KEY_OK", "OK", "KEY_TRACE_AUTO_TRACE_END_TRACE",
			"Avsluta spårning", "KEY_SETTINGS_ELLIPSES", "Inställningar...", "KEY_START", "Starta",
			"KEY_COMPONENT_DESC", "Visar information om komponenten.", "KEY_COMPONENT", "Komponent:", "KEY_CONSOLE",
			"Konsol", "KEY_BUFFER_SIZE", "Antal spårningsposter", "KEY_CANCEL", "Avbryt", "KEY_LOCAL", "Lokalt",
			"KEY_OFF", "Av", "KEY_TRACE_AUTO_TRACE_ENDED", "Den automatiska spårningens utfil har sparats.",
			"KEY_TRACE_MESSAGE_CONSOLE", "Spårnings-/meddelandekonsol", "KEY_MESSAGE_CONSOLE", "Meddelandekonsol" }; // end of array

	/**
	 * Set once by the static block and shared by every instance through getContents.
	 */
	private static Object[][] contentPairs;

	// split the flat key/value list into pairs
	static {
		// 92 entries give 46 rows; halving rounds down, so an odd length would drop the last
		// entry.
		int size = keyValueStrings.length / 2;
		contentPairs = new Object[size][];
		for (int i = 0; i < size; i++) {
			Object[] set = new Object[2];
			// Row 0 takes entries 0 and 1, KEY_MESSAGE_CONSOLE_TEXTAREA and "Loggmeddelanden".
			set[0] = keyValueStrings[i * 2];
			set[1] = keyValueStrings[i * 2 + 1];
			contentPairs[i] = set;
		}
	}

	/**
	 * Called by ListResourceBundle to obtain the key and text rows it serves lookups from.
	 */
	public Object[][] getContents() {
		// The same array built at class load is returned on each call, not a copy.
		return contentPairs;
	}
}
