/*
 * Supplies Danish display text for key-remapping labels and messages as a Java ListResourceBundle.
 * A flat array of alternating key and value strings is regrouped, once at class initialization,
 * into the two-column table that getContents hands back. ListResourceBundle calls getContents when
 * it first builds its lookup, then answers getString and getObject for a key from that lookup. The
 * static initializer must run after the flat array is filled, which holds because static
 * initializers execute in textual order. Keys cover bracketed tokens such as "[pf7]",
 * "vt"-prefixed tokens, upper-case names such as "F24" or "KEY_ASSIGN", and lower-case category
 * names such as "macro".
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle chooses bundle classes by base name plus locale suffix, so this class
 * name, not any code in it, is what ties it to the "da" locale. Keys it lacks fall through to the
 * parent bundle that getBundle chains in.
 */
public class keyremap_da extends ListResourceBundle
{
  /**
   * Returns the table built by the static block below, the same array object on every call, with
   * each row holding a String key at index 0 and its Danish text at index 1. ListResourceBundle
   * rejects a null key or value with a NullPointerException while loading, so every row must be
   * filled.
   */
  public Object[][] getContents()
  {
    // By the time any instance exists, class initialization has already run the static block, so
    // this is never the unassigned null.
    return contents;
  }

  /**
   * Left without an initializer and assigned only in the static block, so it stays null until that
   * block has paired up DATA.
   */
  private static Object[][] contents;

  // Flat list of alternating key/value pairs, split into contents below
  private static final Object[] DATA = {
  "[pf7]", "PF7", "ACCEPT", "Accept\u00E9r", "[home]", "Hjem", "[Spf6]",
      "Skift F6", "[field+]", "Felt+", "[pf24]", "PF24", "END_MAIN", "End            ", "[keypad1]", "Tastgruppe",
      "[erinp]", "Slet input", "MINUS", "Minus", "[dup]", "DUP-felt", "[fieldshape]", "Feltfacon", "INSERT_MAIN",
      "Insert", "FINAL", "Slut", "[fieldmark]", "Feltmarkering", "[pf6]", "PF6", "NUMLOCK", "Num Lock",
      "vt[home]", "Select", "[Spf20]", "Skift F20", "RIGHT_BRACE", "H\u00F8jre kr\u00F8llet parentes", "[Spf5]",
      "Skift F5", "[fieldbase]", "Feltbasis", "[pf23]", "PF23", "END_NUMPAD", "End (num. tast.)",
      "KEY_KEY_REPETITION", "Repeterende taster", "[keypad0]", "Tastgruppe", "DEAD_BREVE", "Dead Breve",
      "[docmode]", "Dokumenttilstand", "DEAD_ABOVE_RING", "D\u00F8dtast cirkel over", "[moveleft]",
      "Flyt afsk\u00E6ringsrektangel til venstre", "[toggle7heb]", "Skift mellem 7-bit hebraisk tilstand", "F24",
      "F24", "[autopush]", "Automatisk skub", "F23", "F23", "[csd]", "Rettelsesdiskette", "DEAD_DOUBLE_ACUTE",
      "D\u00F8dtast dobbelt accent", "F22", "F22", "F21", "F21", "F20", "F20", "EXCLAMATION_MARK",
      "Udr\u00E5bstegn", "macro", "Makroer", "[pf5]", "PF5", "[autorev]", "Automatisk omvendt fremvisning",
      "[keypad_minus]", "Tastgruppe", "[Spf4]", "Skift F4", "[clear]", "Ryd", "DEAD_OGONEK",
      "D\u00F8dtast Ogonek", "KEY_EURO", "Euro", "[insert]", "Insert", "[pf22]", "PF22", "INSERT_NUMPAD",
      "Insert (num. tast.)", "[reset]", "Reset", "F19", "F19", "F18", "F18", "F17", "F17", "BUTTON1", "Knap1",
      "F16", "F16", "KEY_REMOVE_KEY", "Fjern tast", "F15", "F15", "F14", "F14", "F13", "F13", "F12", "F12", "F11",
      "F11", "F10", "F10", "DEAD_ACUTE", "D\u00F8dtast accent", "[down]", "Mark\u00F8r ned", "[pf4]", "PF4",
      "[cursorrev]", "Omvendt mark\u00F8rretning", "SPACE", "Mellemrum", "[print]", "Udskriv sk\u00E6rmbillede",
      "KEY_KEY_ASSIGNMENT", "Tilknyt taster", "LEFT_BRACE", "Venstre kr\u00F8llet parentes", "[Spf3]", "Skift F3",
      "[telnetbreak]", "Break", "PASTE", "Klistre", "[isolated]", "Isoleret", "PAGE_UP_MAIN", "Page Up", "[pf21]",
      "PF21", "CANCEL", "Annull\u00E9r ", "[paste]", "Klistre", "JAPANESE_HIRAGANA", "Japansk Hiragana",
      "HOME_MAIN", "Hjem", "[attn]", "Attention", "DOUBLE_QUOTE", "Dobbelt anf\u00F8rselstegn", "[sysreq]",
      "SysRq", "applet", "Miniprogrammer", "KEY_DATA_ASSIGNED_MESSAGE",
      "Disse data er allerede knyttet til funktionen \"%1\" i kategorien \"%2\".", "[pf3]", "PF3", "FIND",
      "S\u00F8g", "[markright]", "Mark\u00E9r til h\u00F8jre", "[moveright]",
      "Flyt afsk\u00E6ringsrektangel til h\u00F8jre", "[Spf2]", "Skift F2", "KEY_ASSIGN", "Tilknyt tast",
      "[wordleft]", "Ryk et ord tilbage", "DOWN_NUMPAD", "Down (num. tast.)", "HIRAGANA", "Hiragana",
      "[markdown]", "Mark\u00E9r ned", "[pf20]", "PF20", "[push]", "Skub", "BACKSPACE", "Baktast",
      "DEAD_DIAERESIS", "D\u00F8dtast tre prikker", "LEFT_NUMPAD", "Venstre (num. tast.)", "PAGE_DOWN_MAIN",
      "Page Down", "[pf2]", "PF2", "KEY_NOT_ASSIGNED", "Ikke tilknyttet", "[Spf1]", "Skift F1", "KEY_CATEGORY",
      "Kategori", "[delete]", "Slet tegn", "RIGHT_NUMPAD", "H\u00F8jre (num. tast.)", "[left]",
      "Mark\u00F8r til venstre", "RIGHT_PARENTHESIS", "H\u00F8jre parentes", "CONVERT", "Konvert\u00E9r",
      "ALPHANUMERIC", "Alfanumerisk", "CONTROL_RIGHT", "Control (h\u00F8jre)", "KEY_NAME_COLON", "Navn:", "ALT",
      "Alt", "QUOTE", "Anf\u00F8rselstegn", "vt[pageup]", "Forrige sk\u00E6rmbillede", "AMPERSAND", "Og-tegn",
      "[pf1]", "PF1", "KEY_NON_REPEATING", "Ikke-repeterende taster", "DEAD_SEMIVOICED_SOUND",
      "Dead Semivoiced Sound", "[latinlayer]", "Latinsk tastatur", "ALT_GRAPH", "Alt Gr", "KEY_UPPER_BAR",
      "H\u00E6vet understregningstegn", "GREATER", "St\u00F8rre", "PLUS", "Plus", "[dspsosi]",
      "SO/SI-fremvisning", "[markleft]", "Mark\u00E9r til venstre", "KEY_NON_REPEATING_LIST",
      "Liste over ikke-repeterende taster", "KEY_WON", "Koreansk", "[Spf19]", "Skift F19", "[pageup]", "Side op",
      "KEY_CUSTOM_FUNCTION_EDITOR_TITLE", "Redigering af tilpassede funktioner", "KEY_YAMAKKAN", "Thai Yamakkan",
      "DEAD_IOTA", "D\u00F8dtast Iota", "SUBTRACT", "- (num. tast.)", "[Spf18]", "Skift F18", "[nextword]",
      "N\u00E6ste ord", "[wordwrap]", "Automatisk linjeskift", "KEY_POUND", "Pund", "[eof]", "Slut p\u00E5 felt",
      "KEY_YES", "Ja", "KEY_CATEGORY_DESC", "V\u00E6lg kategorien af tilknyttede taster, der skal \u00E6ndres.",
      "[Spf17]", "Skift F17", "FULL_WIDTH", "Fuld bredde", "KEY_YEN", "Forenklet yen", "[previousword]",
      "Forrige ord", "KEY_CUSTOM_FUNCTIONS_BUTTON", "Tilpassede funktioner...", "KEY_NO_NAME_MESSAGE",
      "Angiv et navn p\u00E5 en tilpasset funktion.", "[jump]", "Skift til n\u00E6ste session", "CONTROL_LEFT",
      "Control (venstre)", "[keypadenter]", "Tastgruppe - Enter", "[endpush]", "Slut skub",
      "KEY_CUSTOM_FUNCTION_EXISTS_MESSAGE", "Navnet p\u00E5 den tilpassede funktion findes i forvejen.",
      "[tabword]", "Ryk et ord frem", "KEY_RESET_QUESTION",
      "Funktionen vil inds\u00E6tte den oprindelige tilknytning for alle taster. Vil du forts\u00E6tte?",
      "JAPANESE_KATAKANA", "Japansk Katakana", "KEY_SEARCH", "S\u00F8g efter tast", "CLEAR", "Ryd", "user",
      "Brugerdefinerede v\u00E6rtsfunktioner", "COPY", "Kopi\u00E9r", "INPUT_METHOD_ON_OFF",
      "Inputmetode aktiveret/deaktiveret", "KEY_INVALID_DATA_MESSAGE",
      "Data for den tilpassede funktion er ugyldige. Der er flere oplysninger i hj\u00E6lpen.", "DELETE_MAIN",
      "Delete", "KEY_CENT", "Cent", "DEAD_MACRON", "D\u00F8dtast Macron", "[newline]", "Ny linje", "[toggleheb]",
      "Skift mellem 7-bit og 8-bit", "META_LEFT", "Meta (venstre)", "[Spf16]", "Skift F16", "DOWN_MAIN", "Ned",
      "PROPS", "Props", "ALL_CANDIDATES", "Alle kandidater", "[pf19]", "PF19", "INVERTED_EXCLAMATION_MARK",
      "Omvendt udr\u00E5bstegn", "host", "V\u00E6rtsfunktioner", "ALT_RIGHT", "Alt (h\u00F8jre)", "CUT", "Klip",
      "KEY_RESET", "Reset alle", "KEY_ADD_CUSTOM_FUNCTION_TITLE", "Tilf\u00F8j en tilpasset funktion",
      "DEAD_CIRCUMFLEX", "D\u00F8dtast circumflex", "CIRCUMFLEX", "Cirkumfleks", "[Spf15]", "Skift F15",
      "KATAKANA", "Katakana", "ENTER_MAIN", "Enter", "[altview]", "Alternativ fremvisning", "[pf18]", "PF18",
      "DEAD_CARON", "Dead Caron", "ALT_LEFT", "Alt (venstre)", "[thailayer]", "Thai-tastaturlag", "[up]",
      "Mark\u00F8r op", "[backspace]", "Baktast", "[base]", "Basis", "KEY_TILDE", "Tilde",
      "KEY_CONFIRM_DELETION_TITLE", "Bekr\u00E6ft sletning", "[Spf14]", "Skift F14", "CODE_INPUT", "Kodeindput",
      "[right]", "Mark\u00F8r til h\u00F8jre", "[deleteword]", "Slet ord", "DELETE_NUMPAD", "Delete (num. tast.)",
      "[pf17]", "PF17", "KEY_ADD_DESC", "F\u00F8j en ny tilpasset funktion til oversigten", "PAGE_DOWN_NUMPAD",
      "Page Down (num. tast.)", "MODE_CHANGE", "Tilstands\u00E6ndring", "[pa3]", "PA3", "META", "Meta",
      "[vt-pf4]", "PF4", "KANA_LOCK", "Kana Lock", "KEY_WARNING", "Advarsel", "KEY_BROKEN_BAR", "Pipe-tegn",
      "[Spf13]", "Skift F13", "COLON", "Kolon", "[altcsr]", "Alternativ mark\u00F8r", "[pf16]", "PF16",
      "[tabout]", "Ryk et felt tilbage", "[pa2]", "PA2", "[vt-pf3]", "PF3", "[Spf12]", "Skift F12", "ADD",
      "+ (num. tast)", "DIVIDE", "/ (num. tast.)", "META_RIGHT", "Meta (h\u00F8jre)", "[pf15]", "PF15",
      "vt[pf16]", "Udf\u00F8r", "RIGHT_MAIN", "H\u00F8jre", "[keypad9]", "Tastgruppe", "KEY_BACKSLASH",
      "Omvendt skr\u00E5streg", "[pa1]", "PA1", "KEY_DELETE_QUESTION", "Vil du slette den tilpassede funktion?",
      "[columnhead]", "Just\u00E9r kolonneoverskrift", "HELP", "Hj\u00E6lp", "[vt-pf2]", "PF2", "[screenrev]",
      "Sk\u00E6rm med omvendt fremvisning", "UNDERSCORE", "Understregning", "STOP", "Stop", "[Spf11]",
      "Skift F11", "[help]", "Hj\u00E6lp", "DEAD_ABOVE_DOT", "D\u00F8dtast prik over", "KEY_CIRCUMFLEX",
      "Cirkumfleks", "custom", "Tilpassede funktioner", "DEAD_VOICED_SOUND", "Dead Voiced Sound", "[pf14]",
      "PF14", "KEY_PRESS_KEY", "Tryk p\u00E5 en tast", "[bidilayer]", "Nationalt tastatur", "vt[pf15]",
      "Hj\u00E6lp", "CAPSLOCK", "Caps Lock", "[keypad8]", "Tastgruppe", "LEFT_MAIN", "Venstre", "PAGE_UP_NUMPAD",
      "Page Up (num. tast.)", "BACK_QUOTE", "Tilbage-Quote", "KEY_UNASSIGN", "Oph\u00E6v tilknytning",
      "KEY_DELETE_DESC", "Slet en tilpasset funktion fra oversigten", "AGAIN", "Igen", "[vt-pf1]", "PF1",
      "[wordright]", "Ryk et ord frem", "DOLLAR", "Dollar", "[enter]", "Enter", "KEY_NAME_DESC",
      "Navnet p\u00E5 den tilpassede funktion", "KEY_DELETE", "Slet", "[Spf10]", "Skift F10",
      "KEY_NO_DATA_MESSAGE", "Angiv data for den tilpassede funktion.", "[test]", "Testanmodning", "[pf13]",
      "PF13", "PREVIOUS_CANDIDATE", "Tidligere kandidat", "F9", "F9", "F8", "F8", "[keypad7]", "Tastgruppe", "F7",
      "F7", "SHIFT", "Skift", "F6", "F6", "LESS", "Mindre end", "F5", "F5", "menu", "Menukommandoer", "F4", "F4",
      "F3", "F3", "HALF_WIDTH", "Halv bredde", "KEY_KHOMUT", "Thai Khomut", "F2", "F2", "KEY_DATA_DESC",
      "Data til den tilpassede funktion", "F1", "F1", "SHIFT_RIGHT", "Skift (h\u00F8jre)", "[fldrev]",
      "Felt med omvendt fremvisning", "SCROLL_LOCK", "Scroll Lock", "[+cr]", "Grafikmark\u00F8r", "[backtab]",
      "Tilbagetabulering", "DEAD_CEDILLA", "D\u00F8dtast cedille", "DECIMAL", ". (num. tast.)", "[unmark]",
      "Fjern markering", "[changeformat]", "Skift format", "MULTIPLY", "* (num. tast.)", "[pf12]", "PF12",
      "KEY_ADD", "Tilf\u00F8j", "NO_CONVERT", "Ingen konvertering", "[keypad6]", "Tastgruppe", "char", "Tegn",
      "ENTER_NUMPAD", "Enter (num. tast.)", "[initial]", "Start", "UP_MAIN", "Op", "PAUSE", "Pause",
      "KEY_NON_REPEATING_LIST_DESC", "Viser alle ikke-repeterende taster.", "[pf11]", "PF11", "[keypad_comma]",
      "Tastgruppe ,", "KEY_NO", "Nej", "[keypad5]", "Tastgruppe", "[tab]", "Ryk et felt frem",
      "KEY_REASSIGN_QUESTION", "%1 er i \u00F8jeblikket tilknyttet \"%2\". Tilknyt i stedet til \"%3\"?",
      "[enterreset]", "Enter eller Reset\t", "vt[eof]", "S\u00F8g", "NUMBER_SIGN", "Nummertegn", "[bof]",
      "Start p\u00E5 felt", "KEY_ANGKHANKHU", "Thai Angkhankhu", "[backtabword]", "Et ord tilbage", "CONTROL",
      "Ctrl", "TAB", "Tabulatortast", "DEAD_GRAVE", "D\u00F8dtast accent grave", "[Spf9]", "Skift F9", "KANA",
      "Kana", "[middle]", "Midterst", "[pf10]", "PF10", "JAPANESE_ROMAN", "Japansk Roman", "LEFT_PARENTHESIS",
      "Venstre parentes", "[keypad4]", "Tastgruppe", "SEPARATOR", ", (num. tast.)", "[markup]", "Mark\u00E9r op",
      "KEY_BAD_NAME_MESSAGE", "Navnet p\u00E5 den tilpassede funktion kan ikke slutte med \" *\".", "[pf9]",
      "PF9", "[fldext]", "Feltslut", "vt[pagedn]", "N\u00E6ste sk\u00E6rmbillede", "ASTERISK", "Stjerne", "KANJI",
      "Kanji", "[field-]", "Felt-", "[Spf8]", "Skift F8", "KEY_FONGMAN", "Thai Fongman", "COMPOSE",
      "Sammens\u00E6t", "KEY_KEY", "Tast", "vt[delete]", "Fjern", "PRINT_SCREEN", "Udskriv sk\u00E6rmbillede",
      "[keypad3]", "Tastgruppe", "SHIFT_LEFT", "Skift (venstre)", "[rule]", "Lineal", "[final]", "Slut",
      "[moveup]", "Flyt afsk\u00E6ringsrektangel op", "AT", "Og-tegn", "[close]", "Luk", "ROMAN_CHARACTERS",
      "Roman-tegn", "KEY_DATA_COLON", "Data:", "[movedown]", "Flyt afsk\u00E6ringsrektangel ned", "[pf8]", "PF8",
      "UP_NUMPAD", "Op (num. tast.)", "ESCAPE", "Escape", "[erasefld]", "Slet felt", "[keypad_dot]",
      "Tastgruppe .", "[Spf7]", "Skift F7", "UNDO", "Fortryd", "KEY_CUSTOM_FUNCTIONS_LABEL",
      "Tilpassede funktioner", "DEAD_TILDE", "D\u00F8dtast Tilde", "[copy]", "Kopi\u00E9r", "[pagedn]",
      "Side ned", "[printhost]", "V\u00E6rtsudskrivning", "[eraseeof]", "Slet resten af feltet", "[keypad2]",
      "Tastgruppe", "NUMPAD_9", "9 (num. tast.)", "NUMPAD_8", "8 (num. tast.)", "HOME_NUMPAD",
      "Home (num. tast.)", "NUMPAD_7", "7 (num. tast.)", "NUMPAD_6", "6 (num. tast.)", "NUMPAD_5",
      "5 (num. tast.)", "NUMPAD_4", "4 (num. tast.)", "EURO", "Euro", "KEY_STATIC_FUNCTION_MESSAGE",
      "* Disse funktioner kan ikke slettes.", "NUMPAD_3", "3 (num. tast.)", "NUMPAD_2", "2 (num. tast.)",
      "NUMPAD_1", "1 (num. tast.)", "NUMPAD_0", "0 (num. tast.)", "KEY_DEFAULT", "Reset tast", "[cut]", "Klip",
      "KEY_LOGICAL_NOT", "Logisk IKKE", "KEY_ADD_KEY", "Tilf\u00F8j tast"
};

  /**
   * Must stay textually after the DATA declaration: static initializers run top to bottom, and if
   * this block came first, DATA would still be null and DATA.length would throw a
   * NullPointerException during class loading.
   */
  static
  {
    // Integer division gives one row per key and value pair, so the 2N entries of DATA yield N
    // rows. With an odd length the final unpaired element is dropped, for example a length of 7
    // gives 3 rows and DATA[6] is never read.
    int len = DATA.length / 2;
    // Only the outer array is sized here; each inner row is created inside the loop, because a
    // two-column size cannot be given in this form of the allocation.
    contents = new Object[len][];
    // Walks pairs in order, so the rows of contents keep the same order as the pairs in DATA.
    // Order does not affect lookup by key, but if a key appeared twice, the lookup map
    // ListResourceBundle builds would keep only one of the two values.
    for (int i = 0; i < len; i++)
    {
      // Each row gets its own two-element array, so rows share no storage with each other. Because
      // this is an Object array, the String type of the key and value is not checked here; a
      // non-String key would only fail later when the bundle builds its lookup.
      contents[i] = new Object[2];
      // Even indexes of DATA are keys. For i = 0 this reads DATA[0], "[pf7]", and for i = 2 it
      // reads DATA[4], "[home]".
      contents[i][0] = DATA[2 * i];
      // Odd indexes are the matching values, so row 2 pairs "[home]" with "Hjem" from DATA[5].
      // Values are copied as stored, including any "%1", "%2" or "%3" markers and escaped Danish
      // letters, so placeholder substitution is left to whoever reads the string.
      contents[i][1] = DATA[2 * i + 1];
    }
  }
}
