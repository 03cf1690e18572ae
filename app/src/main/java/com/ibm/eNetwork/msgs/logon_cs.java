/*
 * Supplies Czech logon texts as a ListResourceBundle. A flat array lists each key followed by its
 * text, and a static initializer folds it into the key/value rows that getContents hands to the
 * bundle lookup. The rows are built once, at class initialization, and every call returns the same
 * shared array.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

public class logon_cs extends ListResourceBundle {
	/**
	 * Class initialization finishes before any instance method can run, so contents is never null
	 * here.
	 */
	public Object[][] getContents() {
		return (contents);
	}

	/**
	 * Entries alternate key then text, so each key must sit at an even index; adding or removing
	 * one lone string shifts every later pair out of step. The pieces joined with + under LOG0002
	 * and LOG0001 form a single value each, so each still counts as one entry.
	 */
	private static final Object[] keyValuePairs = { "KEY_CHANGE_PASSWORD",
			"Změna hesla", "KEY_PASSWORD_NOT_CONFIRMED",
			"Heslo není potvrzeno, opakujte prosím zadání.",
			"KEY_ACCESS_DENIED", "Přístup byl odepřen.",
			"KEY_LOGON_PANEL_DESC",
			"Panel pro přihlášení k produktu Host On-Demand", "KEY_GUEST",
			"Host", "KEY_SYSTEM_PROBLEM",
			"Systémový problém. Obraťte se na administrátora. Chyba = %1",
			"KEY_CONFIRM_PASSWORD", "Potvrzení hesla", "KEY_USERID",
			"ID uživatele", "KEY_PASSWORD_CHANGED_SUCCESSFULLY",
			"Heslo bylo úspěšně změněno.", "KEY_LOGON_IN_PROGRESS",
			"Probíhá přihlášení . . .", "KEY_UNKNOWN_USER",
			"Neznámý uživatel. Opakujte prosím operaci.", "KEY_PW_DESC",
			"Heslo pro přihlašování k produktu Host On-Demand",
			"KEY_PASSWORD_CHANGE_NOT_ALLOWED",
			"Změna hesla není pro uživatele %1 povolena.",
			"KEY_PMP_SERVER_READ_FAILED",
			"Nemáte oprávnění ke spuštění tohoto apletu. Obraťte se prosím na administrátora.",
			"KEY_LOGON_DESC",
			"Stisknutím tohoto tlačítka se přihlásíte k produktu Host On-Demand ",
			"KEY_OK_DESC", "Stiskněte toto tlačítko, je-li vše v pořádku",
			"KEY_LOGON", "Přihlásit", "KEY_HELP", "Nápověda",
			"KEY_NEW_PASSWORD", "Nové heslo", "KEY_HELP_DESC",
			"Stisknutím tohoto tlačítka vyvoláte nápovědu", "KEY_OK", "OK",
			"KEY_CH_PW_DESC",
			"Po stisknutí tohoto tlačítka lze změnit heslo", "\u001a", "",
			"KEY_PASSWORD_CHANGED_FAILED",
			"Změna hesla nebyla úspěšná, chyba = %1", "KEY_CANCEL", "Storno",
			"KEY_PASSWORD_INCORRECT",
			"Nesprávné heslo. Opakujte prosím operaci.", "KEY_USERID_DESC",
			"ID uživatele pro přihlašování k produktu Host On-Demand",
			"KEY_GUEST_DESC",
			"Stisknutím tohoto tlačítka se přihlásíte jako host",
			"KEY_PASSWORD", "Heslo", "LOG0002",
			"Klient Host On-Demand používá adresu URL konfiguračního servletu\n"
					+ "\"%1\" a nemůže navázat kontakt se správcem služeb Host On-Demand z některého "
					+ "z následujících důvodů: \n"
					+ "1. Konfigurační server není instalován, je nefunkční nebo na něm není nastaveno správné "
					+ "jméno hostitele a číslo portu správce služeb. \n"
					+ "2. Parametr ConfigServerURL na straně klienta neodkazuje na konfigurační server nebo "
					+ "v adrese URL obsažené v tomto parametru chybí předpona \"/hod\". \n"
					+ "3. Spojení zabránil problém v síti. \n"
					+ "4. Správce služeb není spuštěn nebo je nefunkční. \n"
					+ "Obraťte se na administrátora systému.",
			"LOG0001",
			"Klient Host On-Demand nemůže navázat kontakt se správcem služeb Host On-Demand z některého "
					+ "z následujících důvodů: \n"
					+ "1. Správce služeb se nachází za ochrannou bariérou, která neumožňuje spojení. \n"
					+ "2. Konfigurace serveru proxy vašeho prohlížeče neumožňuje spojení.\n"
					+ "3. Spojení zabránil problém v síti. \n"
					+ "4. Správce služeb není spuštěn nebo je nefunkční. \n"
					+ "Obraťte se na administrátora systému." };

	// This code takes the array key value pairs and
	// converts them into the two d object array
	private static Object[][] contents;
	static {
		// This block runs after keyValuePairs is initialized because it comes later in the file.
		// The 62 strings give 31 rows; an odd count would silently drop the last key through
		// integer division.
		int arraysize = keyValuePairs.length / 2;
		contents = new Object[arraysize][];
		for (int i = 0; i < arraysize; i++) {
			// A new two-element array per row keeps the rows from sharing storage.
			Object[] tempPair = new Object[2];
			// Row i takes the key at 2i and its text at 2i+1; for i = 3, indexes 6 and 7 give
			// KEY_LOGON_PANEL_DESC and its description.
			tempPair[0] = keyValuePairs[i * 2];
			tempPair[1] = keyValuePairs[i * 2 + 1];
			contents[i] = tempPair;

		}

	}
}
