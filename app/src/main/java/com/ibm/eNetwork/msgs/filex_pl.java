/*
 * Supplies Polish display text for file transfer dialogs, their options, and their status and
 * error messages, as a ListResourceBundle keyed by string. The text is written as one flat array
 * that alternates key and value. When the class is initialized, a static block copies that array
 * pair by pair into a two-column table. getContents hands the table to ListResourceBundle, which
 * does the lookups by key. Nothing is computed per request, and no state changes after class
 * initialization. Some values carry %1 or %2 markers, which this class keeps exactly as written
 * and never fills in.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

/**
 * Only getContents is overridden; ListResourceBundle builds getObject, getString and getKeys on
 * top of it. The class needs no constructor or instance fields because all of its data is static
 * and shared by every instance.
 */
public class filex_pl extends ListResourceBundle {

	/**
	 * Even indexes hold keys, and each odd index holds the value for the key just before it, so an
	 * entry must be added or removed as both strings together. A lone extra string would shift
	 * every later pair and turn values into keys. Keys must be Strings because ListResourceBundle
	 * treats the first column as keys. Values are typed Object, but every value here is a String,
	 * so getString can read any of them. Order does not affect lookup. The _send and _receive
	 * suffix values match the list names in the migration message, so a change to one means a
	 * change to the other.
	 */
	private static final Object[] keyValuePairs = {
		"KEY_SELECT_LIST",	"Wybierz list\u0119",
		"KEY_TEXT_GET",		"Opcje odbierania danych tekstowych",
		"KEY_NO",		"Nie",
		"KEY_MIXED_USE_RECVINFO",		"Lista przesy\u0142ania plik\u00f3w pochodzi z poprzedniej wersji programu Host On-Demand. Zawiera ona zar\u00f3wno operacje wysy\u0142ania, jak i pobierania. W tym oknie mo\u017cna korzysta\u0107 tylko z informacji dotycz\u0105cych pobierania.",
		"KEY_LAM_ALEF_EXPANSION",	"Rozszerzenie Lam-Alef",
		"KEY_DELETE_QUESTION", "Czy na pewno chcesz usun\u0105\u0107 t\u0119 list\u0119?",
		"KEY_XFER_UID_DESC",	"Identyfikator u\u017cytkownika OS/400",
		"KEY_ICONTEXT_RECV", "Pobierz",
		"KEY_BINARY_PUT",	"Opcje wysy\u0142ania danych binarnych",
		"KEY_VM/CMS",		"VM/CMS",
		"KEY_NUMERALS_NATIONAL",	"NARODOWY",
		"KEY_SAVE_LIST_TITLE", "Zapisz list\u0119 przesy\u0142ania plik\u00f3w",
		"KEY_XFER_USERID", "Przesy\u0142anie plik\u00f3w - identyfikator u\u017cytkownika",
		"KEY_ICONTEXT_SEND", "Wy\u015blij",
		"KEY_YES",		"Tak",
		"KEY_SYM_SWAP_OFF",		"WY\u0141.",
		"KEY_PAUSE_DESC",	 "Przerwa w sekundach mi\u0119dzy operacjami przesy\u0142ania",
		"KEY_CURRENT_DIRECTORY",	"Bie\u017c\u0105cy katalog:",
		"KEY_DELETE_LIST_TITLE", "Usu\u0144 list\u0119 przesy\u0142ania plik\u00f3w",
		"KEY_PC_FILE_NAME",	"Nazwa pliku komputera lokalnego",
		"KEY_OPENLIST_DIALOG",	"Otw\u00f3rz list\u0119...",
		"KEY_TYPE_MBR",		"Podzbiory zbioru fizycznego AS/400 (*.MBR)",
		"ECL0149",	"Nie mo\u017cna przesy\u0142a\u0107 plik\u00f3w o d\u0142ugo\u015bci zero: przesy\u0142anie pliku zosta\u0142o anulowane.",
		"KEY_IMPLICIT",	"Domy\u015blny",
		"KEY_LAMALEF_COMP_ON_DESC",	"U\u017cyj kompresji Lam Alef",
		"ECL0148",	"Przesy\u0142anie pliku anulowane przez zewn\u0119trzne wywo\u0142anie.",
		"ECL0147",	"Podczas zapisu do lokalnego systemu plik\u00f3w wyst\u0105pi\u0142 b\u0142\u0105d.",
		"ECL0146",	"Podczas odczytu z lokalnego systemu plik\u00f3w wyst\u0105pi\u0142 b\u0142\u0105d.",
		"KEY_RT_ON_DESC", "Opcja zmiany kierunku jest w\u0142\u0105czona",
		"ECL0145",	"Nie mo\u017cna otworzy\u0107 do zapisu pliku lokalnego.",
		"ECL0144",	"Nie mo\u017cna otworzy\u0107 do odczytu pliku lokalnego.",
		"ECL0142",	"Operacja hosta nie zosta\u0142a zako\u0144czona w przedziale czasu oczekiwania.",
		"ECL0141",	"B\u0142\u0105d w programie hosta: przesy\u0142anie pliku zosta\u0142o przerwane.",
		"KEY_MIXED_USE_SENDINFO",		"Lista przesy\u0142ania plik\u00f3w pochodzi z poprzedniej wersji programu Host On-Demand. Zawiera ona zar\u00f3wno operacje wysy\u0142ania, jak i pobierania. W tym oknie mo\u017cna korzysta\u0107 tylko z informacji dotycz\u0105cych wysy\u0142ania.",
		"KEY_GENERAL",		"Og\u00f3lne",
		"KEY_WARN_OPEN", "W bie\u017c\u0105cej li\u015bcie wprowadzono zmiany, kt\u00f3re zostan\u0105 utracone, gdy zostanie otwarta nowa lista.\n\nCzy chcesz otworzy\u0107 list\u0119 bez zapisywania wprowadzonych zmian?",
		"KEY_AUTOMATIC",	"Automatyczny",
		"KEY_HOST_RTL_DESC",	"Tekst w pliku hosta ma orientacj\u0119 od prawej do lewej",
		"KEY_HOST_LTR_DESC",	"Tekst w pliku hosta ma orientacj\u0119 od lewej do prawej",
		"KEY_DEFAULTS",	"Ustawienia domy\u015blne",
		"KEY_RECV_SUFFIX",		"_receive",
		"KEY_TEXT_GET_DESC",	"Opcje odbierania danych tekstowych",
		"KEY_NOT_FOR_SEND_WINDOW",	"Wybrana lista przesy\u0142ania plik\u00f3w nie zawiera informacji dotycz\u0105cych wysy\u0142ania. Nie mo\u017cna z niej korzysta\u0107 w tym oknie.",
		"KEY_BIN_GET_DESC",	"Opcje odbierania danych binarnych",
		"ECL0136",	"Mo\u017cna u\u017cy\u0107 tylko jednej opcji: TRACKS, CYLINDERS, AVBLOCK: przesy\u0142anie pliku zosta\u0142o przerwane.",
		"ECL0135",	"Wyst\u0105pi\u0142 b\u0142\u0105d podczas odczytywania lub zapisywania danych na dysku hosta: przesy\u0142anie pliku zosta\u0142o przerwane.",
		"ECL0134",	"Podano b\u0142\u0119dne opcje: przesy\u0142anie pliku zosta\u0142o przerwane.",
		"ECL0132",	"Niew\u0142a\u015bciwy lub brakuj\u0105cy zestaw danych TSO: przesy\u0142anie pliku zosta\u0142o przerwane.",
		"ECL0131",	"B\u0142\u0119dny kod \u017c\u0105dania: przesy\u0142anie pliku zosta\u0142o przerwane.",
		"KEY_TEXT_PUT_DESC",	"Opcje wysy\u0142ania danych tekstowych",
		"ECL0130",	"Brak wystarczaj\u0105cej ilo\u015bci miejsca na dysku hosta: przesy\u0142anie pliku zosta\u0142o przerwane.",
		"HOD0008",	"Nie mo\u017cna za\u0142adowa\u0107 klasy %1.",
		"HOD0006",	"Nie mo\u017cna zainicjowa\u0107 \u015bledzenia dla %1.",
		"HOD0005",	"Wyst\u0105pi\u0142 b\u0142\u0105d zewn\u0119trzny: %1.",
		"HOD0004",	"\u015aledzenie dla %1 zosta\u0142o skonfigurowane na poziomie %2.",
		"HOD0003",	"Wyj\u0105tek, nieprawid\u0142owy dost\u0119p do klasy %1.",
		"HOD0002",	"Wyj\u0105tek, nie mo\u017cna przygotowa\u0107 klasy %1.",
		"HOD0001",	"Wyj\u0105tek, nie mo\u017cna za\u0142adowa\u0107 klasy %1.",
		"KEY_TEXT_PUT",		"Opcje wysy\u0142ania danych tekstowych",
		"KEY_MIXEDLIST_MIGRATION",		"Wykryto przynajmniej jedn\u0105 list\u0119 przesy\u0142ania plik\u00f3w pochodz\u0105c\u0105 z poprzedniej wersji programu Host On-Demand, kt\u00f3ra zawiera zar\u00f3wno operacje wysy\u0142ania, jak i pobierania. Ka\u017cda taka lista zosta\u0142a zast\u0105piona dwoma listami. Na przyk\u0142ad lista listx zosta\u0142a podzielona na listy listx_receive i listx_send.",
		"KEY_PC_VISUAL_DESC",	"Zapisz pliki w formacie, w jakim s\u0105 wy\u015bwietlane",
		"KEY_RECV_CAP",		"Pobierz",
		"KEY_EN_PROXY_N_DESC",	"Serwer proxy nie jest w\u0142\u0105czony",
		"KEY_EN_PROXY_Y_DESC",	"W\u0142\u0105cza serwer proxy",
		"KEY_XFER_ENABLE_PROXY_SERVER",	"W\u0142\u0105cz serwer proxy",
		"KEY_SAVELIST_DIALOG",	"Zapisz list\u0119...",
		"KEY_LOGON",		"Logowanie",
		"KEY_HOST_FILE_ORIENTATION",		"Orientacja pliku hosta",
		"KEY_TEXT",		"Tekst",
		"ECL0128",	"Wyst\u0105pi\u0142 b\u0142\u0105d podczas zapisywania pliku na ho\u015bcie: przesy\u0142anie pliku zosta\u0142o przerwane.",
		"ECL0127",		"Zako\u0144czono przesy\u0142anie pliku.",
		"KEY_MVS/TSO",		"MVS/TSO",
		"ECL0126",	"Wykryto wyj\u0105tek przy %1.",
		"KEY_BINARY",	"Binarny",
		"KEY_FILE",		"Pliki:",
		"KEY_LAMALEF_EXP_OFF_DESC",		"Nie u\u017cywaj rozszerzenia Lam Alef",
		"KEY_USERID",		"Identyfikator u\u017cytkownika:",
		"KEY_DELETELIST_DIALOG",	"Usu\u0144 list\u0119...",
		"KEY_LAM_ALEF_COMPRESSION",		"Kompresja Lam-Alef",
		"KEY_XFER_PROXY_SERVER_DSTPORT", "Port docelowy serwera proxy",
		"KEY_ROUND_TRIP",	"Zmiana kierunku",
		"KEY_DELETE",		"Usu\u0144",
		"KEY_XFER_DSTADDR",	"Przesy\u0142anie plik\u00f3w - adres docelowy",
		"KEY_CLEAR_Y_DESC",	"Wy\u015blij komend\u0119 Wyczy\u015b\u0107 obszar prezentacji",
		"KEY_NAME_USED",	"Lista o tej nazwie istnieje i zostanie zast\u0105piona.",
		"KEY_XFER_PROXY_SERVER_DSTADDR", "Adres docelowy serwera proxy",
		"KEY_UPDATE_INLIST",	"Aktualizuj na li\u015bcie",
		"KEY_DEFAULTS_DIALOG",	"Ustawienia domy\u015blne przesy\u0142ania plik\u00f3w...",
		"KEY_XFER_DSTADDR_DESC",	"Ostateczny adres docelowy przesy\u0142ania plik\u00f3w",
		"KEY_PC_LTR_DESC",	"Tekst w pliku komputera lokalnego ma orientacj\u0119 od lewej do prawej",
		"KEY_TIME_OUT_VALUE",	"Czas oczekiwania (sekundy)",
		"KEY_DEFAULT_CLIPBOARD_DIRECTORY", "Domy\u015blny katalog odbiorczy:",
		"KEY_REMOVE_BUTTON", "Usu\u0144",
		"KEY_RIGHT_TO_LEFT", "Od prawej do lewej",
		"KEY_PC_CODE_PAGE", "Strona kodowa komputera lokalnego",
		"KEY_TO",		"Do:",
		"KEY_SELECT_DELETE_LIST", "Wybierz list\u0119 do usuni\u0119cia",
		"KEY_FILE_TO_SAVE", "Zapisz jako",
		"KEY_BROWSE",		"Przegl\u0105daj",
		"KEY_TRANSFER_OPTIONS",	"Opcje przesy\u0142ania plik\u00f3w",
		"KEY_PASSWORD",	"Has\u0142o:",
		"KEY_FILE_OPEN", "Otw\u00f3rz",
		"KEY_SEND_SUFFIX",		"_send",
		"KEY_BIN_PUT_DESC",	"Opcje wysy\u0142ania danych binarnych",
		"KEY_CICS",		"CICS",
		"KEY_FILE_TO_SEND", "Wybierz plik",
		"KEY_VISUAL",		"Wizualny",
		"KEY_CLEAR_N_DESC",	"Nie wysy\u0142aj komendy Wyczy\u015b\u0107 obszar prezentacji",
		"KEY_SWAP_OFF_DESC",	"Wymiana znak\u00f3w symetrycznych jest wy\u0142\u0105czona",
		"KEY_PC_FILE_TYPE",	"Typ pliku komputera lokalnego",
		"KEY_TRANSFER_LIST",	"Prze\u015blij list\u0119",
		"KEY_TRANSFER_LIST2",		"Lista przesy\u0142ania:  %1",
		"KEY_TIMEOUT_DESC",	"Czas oczekiwania na odpowied\u017a serwera",
		"KEY_BYTES_TRANSFERED", "Przes\u0142ano bajt\u00f3w",
		"KEY_FILE_SAVE",		"Zapisz",
		"KEY_TYPE_ALL",		"Wszystkie pliki (*.*)",
		"ECL0264",	"Nie mo\u017cna przekszta\u0142ca\u0107 danych w trybie UNICODE: aktualna wersja maszyny wirtualnej Java nie jest w stanie rozkodowa\u0107 %1.",
		"KEY_OPTIONS",		"Opcje",
		"ECL0263",	"Przesy\u0142anie nieuko\u0144czone. Przes\u0142ano tylko %1 bajt\u00f3w.",
		"ECL0262",		"B\u0142\u0105d ochrony: %1",
		"ECL0261",		"B\u0142\u0105d przesy\u0142ania: %1",
		"ECL0260",	"Nie mo\u017cna otworzy\u0107 do odczytu pliku hosta.",
		"KEY_HOSTTYPE_DESC",	"Lista typ\u00f3w host\u00f3w",
		"KEY_SYM_SWAP_ON",	"W\u0141.",
		"KEY_PROXY_DSTADDR_DESC", "Adres docelowy serwera proxy",
		"KEY_LEFT_TO_RIGHT", "Od lewej do prawej",
		"KEY_SEND_CAP",		"Wy\u015blij",
		"KEY_SWAP_ON_DESC",	"Wymiana znak\u00f3w symetrycznych jest w\u0142\u0105czona",
		"ECL0259",	"Nie mo\u017cna otworzy\u0107 do zapisu pliku hosta.",
		"ECL0258",	"Pliki AS/400 SAVF mo\u017cna przesy\u0142a\u0107 tylko w trybie binarnym.",
		"ECL0257",	"Wybrany typ pliku hosta nie jest obs\u0142ugiwany.",
		"KEY_HOST_FILE_NAME",	"Nazwa pliku hosta",
		"ECL0255",	"Plik komputera lokalnego ju\u017c istnieje: przesy\u0142anie pliku zosta\u0142o anulowane.",
		"KEY_FILE_NAME",	"Nazwa pliku:",
		"ECL0254",	"Plik hosta nie istnieje: przesy\u0142anie pliku zosta\u0142o anulowane.",
		"ECL0253",	"Istnieje ju\u017c plik hosta: przesy\u0142anie pliku zosta\u0142o anulowane.",
		"ECL0252",	"Niepoprawna nazwa pliku hosta. Zastosuj poprawny format: NazwaBiblioteki/NazwaPliku lub NazwaBiblioteki/NazwaPliku(NazwaPodzbioru) lub /Kat1/.../KatX/NazwaPliku",
		"KEY_CLIPBOARD_DIALOG",		"Schowek...",
		"ECL0251",	"Nie mo\u017cna skontaktowa\u0107 si\u0119 z hostem.",
		"KEY_RECEIVE_DIALOG",	"Pobierz pliki z hosta...",
		"KEY_MODE",	"Tryb",
		"KEY_SEND",		"Wy\u015blij pliki do hosta",
		"KEY_NOT_FOR_RECV_WINDOW",	"Wybrana lista przesy\u0142ania plik\u00f3w nie zawiera informacji dotycz\u0105cych pobierania. Nie mo\u017cna z niej korzysta\u0107 w tym oknie.",
		"KEY_CHOOSE_CODEPAGE", "Wybierz stron\u0119 kodow\u0105...",
		"KEY_PC_IMPLICIT_DESC",	"Zapisz pliki w formacie, w jakim s\u0105 zapisane",
		"KEY_NUMERALS_CONTEXTUAL",	"KONTEKSTOWY",
		"KEY_WARN_CLOSE", "W bie\u017c\u0105cej li\u015bcie wprowadzono zmiany, kt\u00f3re zostan\u0105 utracone, gdy lista zostanie zamkni\u0119ta.\n\nCzy chcesz zamkn\u0105\u0107 list\u0119 bez zapisywania wprowadzonych zmian?",
		"KEY_PC_RTL_DESC",	"Tekst w pliku komputera lokalnego ma orientacj\u0119 od prawej do lewej",
		"KEY_BINARY_GET",		"Opcje odbierania danych binarnych",
		"KEY_XFER_MODE_DESC",	"Lista obs\u0142ugiwanych tryb\u00f3w przesy\u0142ania",
		"KEY_ROUND_TRIP_ON",	"W\u0141.",
		"KEY_FROM",		"Od:",
		"KEY_BROWSE_DIALOG",	"Przegl\u0105daj...",
		"KEY_CLIPBOARD_DIALOG_TITLE", "Wklej nazwy plik\u00f3w hosta",
		"KEY_ROUND_TRIP_OFF",	"WY\u0141.",
		"KEY_XFER_STATUS2",	"Korzystanie z serwera proxy %1:%2",
		"KEY_XFER_STATUS1",	"Logowanie do %1",
		"KEY_CLEAR_BEFORE_TRANSFER",	"Wyczy\u015b\u0107 przed rozpocz\u0119ciem przesy\u0142ania",
		"KEY_ADD_TOLIST",		"Dodaj do listy",
		"KEY_LAM_ALEF_COMPRESSION_OFF",	"WY\u0141.",
		"KEY_TRANSFER",		"Przesy\u0142anie",
		"KEY_NAME_LIST",	"Wprowad\u017a nazw\u0119 listy",
		"KEY_LAM_ALEF_COMPRESSION_ON",	"W\u0141.",
		"KEY_OS400",		"OS/400",
		"KEY_LAM_ALEF_EXPANSION_ON",	"W\u0141.",
		"KEY_DIRECTORY",	"Katalogi:",
		"KEY_LAM_ALEF_EXPANSION_OFF",	"WY\u0141.",
		"KEY_ADD_FILE_TOLIST",	"Dodaj plik do listy przesy\u0142ania",
		"KEY_PC_FILE_ORIENTATION", "Orientacja pliku komputera lokalnego",
		"KEY_OPEN_LIST_TITLE", "Otw\u00f3rz list\u0119 przesy\u0142ania plik\u00f3w",
		"KEY_BACK",		"<<< Wstecz",
		"KEY_REMOVE",		"Usu\u0144",
		"KEY_NOLISTS",		"Dla tej sesji nie ma \u017cadnych list przesy\u0142ania plik\u00f3w.",
		"KEY_NUMERALS_NOMINAL",	"NOMINALNY",
		"KEY_NUMERALS_DESC",		"Lista kszta\u0142t\u00f3w cyfr",
		"KEY_PROXY_DSTPORT_DESC", "Numer portu serwera proxy",
		"KEY_OPTIONS_DIALOG",	"Opcje...",
		"KEY_ADD",		"Dodaj",
		"KEY_TYPE_HTML",		"Pliki HTML (*.HTM)",
		"\u001a",			"",
		"KEY_RECEIVE",		"Pobierz pliki z hosta",
		"KEY_TYPE_FILE",		"Zbiory fizyczne AS/400 (*.FILE)",
		"KEY_FILE_TYPE",	"Typ pliku:",
		"KEY_WRONG_HOSTTYPE",	"Wybrana lista przesy\u0142ania plik\u00f3w zawiera niepoprawny typ hosta (%1). Nie mo\u017cna z niej korzysta\u0107 w tym oknie.",
		"KEY_PAUSE",		"Pauza",
		"KEY_FILE_TRANSFER",	"Przesy\u0142anie plik\u00f3w",
		"KEY_LAMALEF_EXP_ON_DESC",	"U\u017cyj rozszerzenia Lam Alef",
		"KEY_RT_OFF_DESC",	"Opcja zmiany kierunku jest wy\u0142\u0105czona",
		"KEY_SYM_SWAP",		"Wymiana znak\u00f3w symetrycznych",
		"KEY_SEND_DIALOG",	"Wy\u015blij pliki do hosta...",
		"KEY_NUMERALS",	"Kszta\u0142t cyfr",
		"KEY_HOST_TYPE",	"Typ hosta",
		"KEY_LAMALEF_COMP_OFF_DESC",		"Nie u\u017cywaj kompresji Lam Alef",
		"KEY_TRANSFER_MODE",	"Tryb przesy\u0142ania"
	};
	/**
	 * Sized at half the flat array, one row per key/value pair. Integer division means an
	 * odd-length array would lose its last element without notice: for example, 7 elements give 3
	 * rows and element 6 is never copied. This declaration must stay below keyValuePairs, because
	 * static initializers run in source order and Java does not allow keyValuePairs to be read by
	 * its simple name before it is declared.
	 */
	private static Object contents[][] = new Object[keyValuePairs.length / 2][];
	// Pair up the flat key/value list into the rows ListResourceBundle expects
	static {
		// Runs once during class initialization, before any instance exists or getContents can be
		// called. The allocation above creates only the outer array, so every row starts null and
		// has to be created inside this loop.
		for(int i = 0; i < contents.length; i++) {
			// Each row is a new two-element array: column 0 holds the key and column 1 holds its
			// value, which is the row shape ListResourceBundle reads from getContents.
			contents[i] = new Object[2];
			// Row i takes its key from index 2 * i. For i = 0 that is element 0, and for i = 3 it
			// is element 6.
			contents[i][0] = keyValuePairs[2 * i];
			// Row i takes its value from index 2 * i + 1, which is element 7 for i = 3. The
			// largest i is contents.length - 1, so this index stays inside keyValuePairs even when
			// that array has an odd length. For a length of 7, the last row uses i = 2 and reads
			// element 5.
			contents[i][1] = keyValuePairs[2 * i + 1];
		}
	}

	/**
	 * ListResourceBundle calls this to get the key/value rows it builds its lookups from. The
	 * method returns the single static table filled in the static block, not a copy. Every call
	 * and every instance therefore sees the same rows, and nothing here rebuilds the table or
	 * reads keyValuePairs again.
	 */
	public Object[][] getContents() {
		// Needs no null check, because class initialization has already filled every row by the
		// time any instance can call this method.
		return contents;
	}
}
