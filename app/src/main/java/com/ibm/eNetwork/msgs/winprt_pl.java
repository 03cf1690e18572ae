/*
 * Supplies the Polish texts for the WinPrt messages as a java.util.ResourceBundle, which
 * ResourceBundle.getBundle can choose by the _pl suffix of the class name for a locale whose
 * language is Polish. The keys are the same message ids that callers pass to getString, and only
 * the text beside each id is Polish. The static contents table is the only state, and
 * ListResourceBundle reads it through getContents on the first lookup. After that, getString and
 * getObject answer from the lookup table that ListResourceBundle keeps, and no other call order
 * applies.
 */
package com.ibm.eNetwork.msgs;

/**
 * This class contains a variety of message text for the WinPrt package. For
 * each message text, there are two strings. The first entry is known as the
 * id of the message. It is generally an English phrase to help distinguish
 * the message and to look up the corresponding message text. Programmers use
 * this entry to get the corresponding message text. The second entry is the
 * corresponding message text.
 *
 * See ListResourceBundle for more information on class usage.
 */

public class winprt_pl extends java.util.ListResourceBundle {

  /**
   * ListResourceBundle calls this once, when it first needs its key table, rather than on every
   * lookup, so the order of entries does not affect which text a key returns. When a key is
   * missing here, the lookup moves on to any parent bundle, and getString throws
   * MissingResourceException if none has it.
   */
  public Object[][] getContents() {
    // Returns the single static array, so every instance of this bundle and every lookup shares
    // one table.
    return contents;
  }

  static private final Object[][] contents = {
      { "WPEX_DLL_LOAD_ERROR", "Nie mo\u017cna za\u0142adowa\u0107 biblioteki DLL obs\u0142ugi drukarki." },
      { "WPIN_DEF_MOD_SELECT_SUCCESSFUL", "Domy\u015blny model drukarki %1 zosta\u0142 wybrany jako drukarka sesji drukowania z hosta." },
      { "WPIN_OTHER", "Inne" },
      { "WPIN_NO_MODEL", "Dla sterownika drukarki %1 nie znaleziono pasuj\u0105cego ani domy\u015blnego modelu drukarki." },
      { "WPIN_MOD_SELECT_SUCCESSFUL", "Model drukarki %1 zosta\u0142 wybrany jako drukarka sesji drukowania z hosta." },
      { "WPIN_PRINT_COLOR", "Kolor wydruku" },
      { "WPIN_PRT_NAME", "Nazwa drukarki " },
      { "WPIN_DOWNLOAD_WARN", "Wyb\u00F3r drukarki Windows wymaga pobrania oko\u0142o 60 kB oprogramowania." },
      { "WPIN_USE_ADOBE_Y_DESC", "Utw\u00F3rz plik Adobe PDF" },
      { "WPIN_USE_ADOBE_N_DESC", "Nie tw\u00F3rz pliku Adobe PDF" },
      { "WPIN_PRT_SELECT", "Wyb\u00F3r drukarki " },
      { "WPIN_TRACE_HELP_8", "przyk\u0142ad: hodtracetool -L3 -Fc:\\temp\\trace.txt -M10000" },
      { "WPIN_TRACE_HELP_7", "-M[maks_pozycji]     okre\u015Bla maksymaln\u0105 liczb\u0119 pozycji \u015Bledzenia" },
      { "WPIN_PDT_NAME", "Plik PDT" },
      { "WPIN_TRACE_HELP_6", "-F[nazwa_pliku]      okre\u015Bla nazw\u0119 pliku wyj\u015Bciowego" },
      { "WPIN_DEF_PDT_SELECT_SUCCESSFUL", "Domy\u015Blny plik PDT %1 zosta\u0142 wybrany dla drukarki sesji drukowania z hosta." },
      { "WPIN_TRACE_HELP_5", "3 oznacza \u015Bledzenie pe\u0142ne" },
      { "WPIN_TRACE_HELP_4", "0 oznacza brak \u015Bledzenia " },
      { "WPEX_PDT_SELECT_ERROR", "Wybranego pliku %1 nie znaleziono w\u015Br\u00F3d zainstalowanych plik\u00F3w PDT." },
      { "WPIN_TRACE_HELP_3", "-L[poziom_\u015Bledzenia] okre\u015Bla poziom \u015Bledzenia (0-3)" },
      { "WPIN_FACE_NAME", "Nazwa kroju czcionki" },
      { "WPIN_TRACE_HELP_2", "gdzie opcje obejmuj\u0105;" },
      { "WPIN_USE_PDT_Y_DESC", "U\u017Cyj tabeli definicji drukarki" },
      { "WPIN_USE_PDT_N_DESC", "Nie u\u017Cywaj tabeli definicji drukarki" },
      { "WPEX_WRITE_DIR_ERROR", "Nie mo\u017Cna zapisa\u0107 danych konfiguracyjnych w tym katalogu." },
      { "WPIN_TRACE_HELP_1", "u\u017Cycie: hodtracetool [-opcje]" },
      { "WPIN_NO_MODEL_MANUFACTURER", "Producenta wybranego modelu drukarki %1 nie znaleziono na li\u015Bcie producent\u00F3w." },
      { "WPIN_USE_DEFAULT", "U\u017Cyj domy\u015Blnej" },
      { "WPEX_READ_DIR_ERROR", "Nie mo\u017Cna pobra\u0107 danych konfiguracyjnych z tego katalogu." },
      { "WPIN_USE_WINDOWS_DEFAULT_PRINTER", "Wybierz drukark\u0119 Windows" },
      { "WPEX_DLL_CALL_ERROR", "Wywo\u0142anie \u017C\u0105danej metody z biblioteki DLL obs\u0142ugi drukarki nie powiod\u0142o si\u0119." },
      { "WPIN_PRINT_ATTRIBUTES", "Atrybuty wydruku" },
      { "WPIN_VIEW_BROWSER_Y_DESC", "Wy\u015Bwietl pliki w przegl\u0105darce" },
      { "WPIN_WIN_PRT_NAME_DESC", "Nazwa drukarki Windows" },
      { "WPIN_USE_WINDOWS_PRINTER", "Drukuj do" },
      { "WPIN_SELECT_PRT_DESC", "Otwiera standardowe okno dialogowe Ustawienia wydruku" },
      { "WPIN_NO_INSTALLED_MODEL", "Zaznaczonego modelu drukarki %1 nie znaleziono na li\u015Bcie zainstalowanych modeli drukarek." },
      { "WPIN_BAD_MODEL", "W pliku listy modeli wyst\u0105pi\u0142 b\u0142\u0105d. Nie znaleziono pasuj\u0105cego ani domy\u015Blnego modelu drukarki." },
      { "WPEX_FILE_WRITE_ERROR", "Nie mo\u017Cna zapisa\u0107 danych w pliku %1." },
      { "WPIN_FONT", "Czcionka" },
      { "WPIN_PDT_SELECT_SUCCESSFUL", "Plik PDT %1 zosta\u0142 wybrany dla drukarki sesji drukowania z hosta." },
      { "WPIN_SELECT_PRT", "Wybierz drukark\u0119..." },
      { "WPIN_TRACE_LEVEL", "Poziom \u015Bledzenia:" },
      { "WPIN_SELECT_FONT_DESC", "Otwiera okno dialogowe wyboru czcionki" },
      { "WPIN_SESS_NAME", "Nazwa sesji" },
      { "WPIN_HOST_PRT_SELECT", "Wyb\u00F3r drukarki hosta  " },
      { "WPIN_BESTFIT_Y_DESC", "Oblicz najlepiej dopasowan\u0105 wielko\u015B\u0107 czcionki" },
      { "WPIN_BESTFIT_N_DESC", "Nie obliczaj najlepiej dopasowanej wielko\u015Bci czcionki" },
      { "WPIN_DRV_NAME", "Sterownik drukarki" },
      { "WPIN_LOGOFF", "Wyloguj si\u0119" },
      { "WPIN_PRT_SELECT_NO_SESS_OR_PRT", "Nie ma sesji ani drukarki do wyboru." },
      { "WPIN_BEST_FIT", "Najlepsze dopasowanie" },
      { "WPIN_NO_PDT", "Dla sterownika drukarki %1 nie znaleziono pasuj\u0105cej ani domy\u015Blnej tabeli PDT." },
      { "WPIN_USE_DEFAULT_DESC", "U\u017Cyj domy\u015Blnej drukarki" },
      { "WPIN_VIEW_BROWSER_N_DESC", "Nie wy\u015Bwietlaj plik\u00F3w w przegl\u0105darce" },
      { "WPIN_SELECT_FONT", "Wybierz czcionk\u0119..." },
      { "WPIN_TRACE_OUTPUT_FILENAME", "Nazwa pliku wyj\u015Bciowego:" },
      { "WPIN_CHANGE_PRT", "Zmie\u0144 drukark\u0119..." },
      { "WPIN_TRACE_MAX_ENTRIES", "Maksymalna liczba pozycji \u015Bledzenia:" },
      { "WPIN_WINDOWS_PRINTER", "Drukarka Windows" },
      { "WPIN_FONT_DESC", "Wybrana czcionka Windows" },
      { "WPIN_USE_OTHER_DESC", "U\u017Cyj innej drukarki" },
      { "WPIN_BAD_PDT", "W pliku listy tabel PDT wyst\u0105pi\u0142 b\u0142\u0105d. Nie znaleziono pasuj\u0105cego ani domy\u015Blnego pliku PDT. " },
      { "WPEX_PDT_PROP_ERROR", "Nie mo\u017Cna by\u0142o za\u0142adowa\u0107 listy tabel PDT" },
      { "WPIN_WINDOWS_PRINTER_NAME", "Nazwa drukarki Windows" },
      { "WPEX_FILE_DOWNLOAD_ERROR", "Nie mo\u017Cna pobra\u0107 pliku %1 z %2." },
      { "WPIN_USE_PDT", "U\u017Cyj tabeli definicji drukarki" },
      { "WPIN_USE_WIN_DESC", "Lista docelowych miejsc drukowania" },
      { "WPIN_NO_INSTALLED_PDT", "Wybranego pliku PDT %1 nie znaleziono na li\u015Bcie zainstalowanych plik\u00F3w PDT." }
  };

} // end of winprt_pl.java
