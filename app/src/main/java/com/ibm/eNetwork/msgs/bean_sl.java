/*
 * Supplies Slovenian display text for a set of message keys through the standard Java
 * resource-bundle lookup. All keys and texts are written as one flat array, with each key directly
 * followed by its text. When the class loads, a static initializer copies that array into the
 * two-column table that ListResourceBundle expects. getContents then hands out that table. The
 * field declarations and the static block must stay in their current order, because each step
 * reads the result of the one before it.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

/**
 * As a ListResourceBundle subclass named with the suffix _sl, this class is found by
 * ResourceBundle.getBundle under the base name bean for a locale whose language is sl. getBundle
 * creates it through the implicit public no-argument constructor, so adding a constructor that
 * takes arguments, or making the class non-public, would stop it from being loaded. If a key is
 * not found here, getBundle's parent chain falls back to less specific bundles. ListResourceBundle
 * asks getContents for the table once and builds its lookup map from it.
 */
public class bean_sl extends ListResourceBundle {
    private static final Object keyValuePairs[] = new Object[] { "KEY_SS_VT_ANS_BACK_MSG",
            "Odzivno sporo\u010dilo ukaza ENQ", "KEY_CCP_PASTE_FIELD_WRAP", "Prilepi s prepisovanjem polja",
            "KEY_SS_THAI_DISPLAY_MODE", "Tajski na\u010din prikaza (samo za tajske kodne strani)", "KEY_SEND_KEY_EVT",
            "Po\u0161lji klju\u010de", "KEY_FOREGROUND", "Barva ospredja", "KEY_HostFileOrientation",
            "Privzeta orientacija datoteke gostitelja (samo kodne tabele BIDI)", "KEY_SS_SSL_CERT_URL",
            "URL za potrdilo odjemalca", "KEY_CCP_PASTE_WORD_BREAK", "Prilepi brez deljenja besed",
            "KEY_CCP_PASTE_TO_TRIMMED_AREA", "Prilepi na ozna\u010devalno obmo\u010dje", "KEY_TimeoutValue",
            "Dol\u017eina vrednosti \u010dakalnega \u010dasa za naloge gostitelja (sekund)", "KEY_SS_VT_LE",
            "Omogo\u010di lokalno ponovitev VT", "KEY_SCR_BLOCK", "Omogo\u010di blokovno kazalko", "KEY_SS_SESSION_NAME",
            "Ime seje", "KEY_SS_VT_REVERSE_SCREEN", "Nastavi obratni na\u010din zaslona VT", "KEY_SS_BIDI_MODE",
            "Na\u010din BIDI (samo za arabske kodne strani)", "KEY_SCR_MOUSE", "Obravnavanje dogodkov mi\u0161ke",
            "KEY_SCR_FNAME", "Ime pisave", "KEY_J2EE_TIMEOUT_4NEW_CONN_EST", "\u010cakalni \u010das za vzpostavitev nove povezave",
            "KEY_PCCodePage", "Lokalna kodna stran, uporabljena med prenosom datoteke", "KEY_KEY_RELEASED",
            "Obravnavaj dogodke keyReleased", "KEY_MMOTION_EVT", "Gibanje mi\u0161ke", "KEY_VMDefaultMode",
            "Privzeti na\u010din prenosa VM/CMS", "KEY_SS_PROXY_PASSWORD",
            "Geslo uporabnika, potrebno za overjanje stre\u017enika proxy", "KEY_MIN", "Najmanj\u0161a", "KEY_CANCEL",
            "Prekli\u010di spremembe, opravljene v preslikavi tipk", "KEY_LamAlefExpansion",
            "Privzeto raz\u0161irjanje Lam Alef (samo za arabske kodne strani)", "KEY_MacDescr", "Opis makra",
            "KEY_FOCUS", "\u017dari\u0161\u010de prenosa na gradniku", "KEY_MVSGetText",
            "Mo\u017enosti za prenos besedila z gostitelja v lokalni sistem za MVS/TSO", "KEY_SS_LUM_LICENSING",
            "Tip licence za upravljanje licen\u010dne uporabe", "KEY_PSEVENTS", "Obravnavanje dogodkov PS",
            "KEY_CCP_COPY_ONLY_IF_TRIMMED", "Izre\u017ei/Kopiraj samo, \u010de obstaja ozna\u010devalno obmo\u010dje", "KEY_KEYPAD_PAD",
            "Tipkovnica je prikazana", "KEY_SCR_CUT", "Ozna\u010deni blok odre\u017ei v odlo\u017ei\u0161\u010de", "KEY_SCR_OIA_VIS",
            "Omogo\u010di sporo\u010dila informacijskega podro\u010dja za operaterja", "KEY_SCREEN", "Obravnavanje dogodkov zaslona",
            "KEY_SS_LUM_PORT", "Vrata za upravljanje licen\u010dne uporabe", "KEY_SIZE", "Velikost",
            "KEY_SS_CUSTOM_TABLE", "Tabela za pretvorbo znakov po meri", "KEY_CodePage",
            "Kodna stran gostitelja med prenosom datoteke", "KEY_CCP_ENTRYASSIST_BELLCOL",
            "Stolpec, v katerem naj ra\u010dunalnik zapiska pri vstopu kazalke", "KEY_CCP_ENTRYASSIST_DOCMODE",
            "Ali je na\u010din dokumenta vklju\u010den ali izklju\u010den", "KEY_MacInitPrompt",
            "Poziv za vse vrednosti poziva pri zagonu makra", "KEY_SS_HISTORY", "Na\u010din okna zgodovine",
            "KEY_SS_VT_TERM_TYPE", "Tip terminala VT", "KEY_J2EE_COL_COORD_CURS_POS", "Koordinata stolpca polo\u017eaja kazalke",
            "KEY_SS_ROUNDTRIP", "RoundTrip (Samo kodne strani BIDI)", "KEY_SS_AUTO_CON",
            "Omogo\u010di samodejno povezovanje", "KEY_MacInitScreenBound",
            "Samodejno vstavi komentirana \u010dakanja zaslona", "KEY_getMacroOutStr",
            "Preberi trenutni makro s pomo\u010djo OutputStream", "KEY_SS_PROXY_SERVER_PORT",
            "Vrata stre\u017enika proxy za povezavo seje", "KEY_CCP_PASTE_TAB_OPTIONS_FIELD",
            "Tabulator premakne na naslednje polje", "KEY_SS_SERVICE_MGR_HOST", "Gostitelj Upravljalnika storitev",
            "KEY_OIAEVENTS", "Obravnavanje dogodkov OIA", "KEY_SCR_CENTER", "Omogo\u010di poravnavo besedila na sredino",
            "KEY_SESSION_TYPE", "Tip seje povezane seje", "KEY_SCR_RULE", "Omogo\u010di \u010drte ravnila",
            "KEY_SS_TEXT_TYPE", "Tekstovna oblika (samo za kodne strani BIDI)", "KEY_SS_NUM_FIELD",
            "Omogo\u010di zaklepanje \u0161tevil\u010dnega polja", "KEY_toString", "Vrni objekt makra kot niz",
            "KEY_macpanel", "Zasloni makra", "KEY_CICSPutBinary",
            "Mo\u017enosti za prenos dvoji\u0161kih datotek iz lokalnega sistema na gostitelja za CICS",
            "KEY_SS_PROXY_SERVER_NAME", "Ime stre\u017enika proxy za povezavo seje ", "KEY_OS400ProxyServerEnabled",
            "Omogo\u010di stre\u017enik proxy OS400", "KEY_VMGetBinary",
            "Mo\u017enosti za prenos dvoji\u0161kih datotek z gostitelja v lokalni sistem za VM/CMS",
            "KEY_SS_CICS_GWCP", "Kodna stran prehoda CICS", "KEY_OS400DefaultMode", "Privzeti na\u010din prenosa OS400",
            "KEY_CCP_ENTRYASSIST_ENDCOL", "Kon\u010dni stolpec meja na\u010dina dokumenta", "KEY_J2EE_COL_COORD_CURS_TO_RECO",
            "Koordinata stolpca kazalke, ki naj bo prepoznana", "KEY_BACKGROUND", "Barva ozadja", "KEY_SS_VT_ID",
            "Nastavi ID terminala VT", "KEY_KEYPAD_LAYOUT", "Postavitev tipkovnice", "KEY_CCP_PASTE_WORD_LINE_WRAP",
            "Prilepi s prepisovanjem vrstice besede", "KEY_SS_NUM_SHAPE",
            "\u0160tevilska oblika (samo za kodne strani BIDI)", "KEY_record", "Posnemi nov makro", "KEY_VMPutText",
            "Mo\u017enosti za prenos besedila iz lokalnega sistema na gostitelja za VM/CMS", "KEY_SS_SESSION_ID", "ID seje",
            "KEY_SCR_3D", "Omogo\u010di 3D zaslon", "KEY_SS_SYM_SWAP_ENABLED",
            "Omogo\u010dena simetri\u010dna izmenjava (samo za arabske seje 3270)", "KEY_J2EE_ENABLE_USE_USER_DATA",
            "Omogo\u010di uporabo uporabni\u0161kih podatkov", "KEY_CCP_PASTE_STOP_PRO_LINE",
            "Lepljenje zaustavi v za\u0161\u010diteni vrstici", "KEY_J2EE_INTERACTION_MODE", "Na\u010din vzajemnega delovanja",
            "KEY_VMClear", "Po\u010disti pred prenosom VM/CMS", "KEY_CCP_TRIM_RECT_SIZING_HANDLES",
            "Ozna\u010devalni pravokotnik ima spremenljivo velikost ro\u010dk", "KEY_J2EE_ROW_COORD_STR_TO_RECO",
            "Koordinata vrstice niza, ki naj bo prepoznan", "KEY_ButtonTextVisible", "Prika\u017ei besedilo gumba",
            "KEY_SCR_LPEN", "Omogo\u010di svetlobno pero", "KEY_SS_AUTHEN_METHOD",
            "Tip overjanja, ki ga zahteva stre\u017enik proxy", "KEY_J2EE_USER_NAME", "Uporabni\u0161ko ime",
            "KEY_PS_EVT", "Predstavitveni prostor", "KEY_SS_TN_ENHANCED", "Omogo\u010di izbolj\u0161ano podporo telnet",
            "KEY_setMacroBuffRdr", "Nastavi trenutni makro s pomo\u010djo BufferedReader", "KEY_SS_HOST",
            "Ime gostitelja", "KEY_COLOR_EVT", "Preslikava barv", "KEY_CICSGetBinary",
            "Mo\u017enosti za prenos dvoji\u0161kih datotek z gostitelja v lokalni sistem za CICS", "KEY_OS400XferDstAddr",
            "Ciljni naslov prenosa datotek OS400", "KEY_SS_CODEPAGE", "Kodna stran", "KEY_MVSGetBinary",
            "Mo\u017enosti za prenos dvoji\u0161kih datotek z gostitelja v lokalni sistem za MVS/TSO",
            "KEY_J2EE_ADD_DELAY_4HOST_UPDATE", "Dodatna zakasnitev za a\u017euriranja gostitelja",
            "KEY_SCR_FSIZE_BOUND", "Dolo\u010da, ali bo velikost pisave znotraj velikosti zaslona", "KEY_RESET",
            "Na novo nastavi preslikavo tipk, da bo vsebovala samo privzete informacije", "KEY_GUI_EVT", "GUI",
            "KEY_CCP_PASTE_TAB_OPTIONS_COLUMN", "Tabulatorskih presledkov do naslednjega stolpca", "KEY_MacRuntime",
            "Dogodki izvajalnega okolja makra", "KEY_getMacroPrtWrt", "Preberi trenutni makro s pomo\u010djo PrintWriter",
            "KEY_setPrompts",
            "Se uporablja za vra\u010danje vrednosti ukazne vrstice v makro, potem ko je bil obravnavan MacroPromptEvent",
            "KEY_SS_SSL_CERT_PASS", "Geslo za potrdilo odjemalca", "KEY_play", "Za\u017eeni trenutni makro",
            "KEY_SCR_COLOR_EVT", "Obravnavanje dogodkov preslikave barv", "KEY_SS_LUM_SERVER",
            "Stre\u017enik za upravljanje licen\u010dne uporabe", "KEY_SS_SSL_CERT_PROV", "Potrdilo, ki bo poslano na zahtevo",
            "KEY_MacDate", "Datum makra", "KEY_CCP_ENTRYASSIST_BELL", "Ali je pisk vklju\u010den ali izklju\u010den",
            "KEY_CCP_PASTE_TAB_SPACES", "Pri lepljenju tabulatorje zamenjaj z n presledki", "KEY_CICSGetText",
            "Mo\u017enosti za prenos besedila z gostitelja v lokalni sistem za CICS", "KEY_MVSPutBinary",
            "Mo\u017enosti za prenos dvoji\u0161kih datotek iz lokalnega sistema na gostitelja za MVS/TSO",
            "KEY_recordAppend", "Posnemite nov makro ali priklju\u010dite obstoje\u010di makro", "KEY_CCP_ENTRYASSIST_TABSTOP",
            "Velikost tabulatorskega kazalca", "KEY_MacMgrADVREC_ENABLED",
            "Stanje zahtevnej\u0161ih mo\u017enosti snemanja (poziv, SmartWait, povzemanje)", "KEY_J2EE_KEY_2SEND_2HOST",
            "Tipka, ki naj bo poslana gostitelju", "KEY_CICSClear", "Po\u010disti pred prenosom CICS",
            "KEY_MVSPutText", "Mo\u017enosti za prenos besedila iz lokalnega sistema na gostitelja za MVS/TSO",
            "KEY_CCP_PASTE_TAB_OPTIONS_SPACE", "Tabulator vrine n presledkov", "KEY_COMM_EVT", "Komunikacija",
            "KEY_NORMAL", "Obi\u010dajno", "KEY_SCR_S", "Zaslon", "KEY_VMPutBinary",
            "Mo\u017enosti za prenos dvoji\u0161kih datotek iz lokalnega sistema na gostitelja za VM/CMS", "KEY_MacMgrSTATE",
            "Stanje ob zagonu", "KEY_KEY_PRESSED", "Obravnavaj dogodke keyPressed", "KEY_SCR_DBCS_INP_VIS",
            "Omogo\u010danje vnosa DBCS", "KEY_MVSClear", "Po\u010disti pred prenosom MVS/TSO", "KEY_MacAuth",
            "Avtor makra", "KEY_SCR_ACCESS", "Omogo\u010di dostopnost (potreben dostop do knji\u017enic Swing)", "KEY_MacName",
            "Ime makra", "KEY_SS_HISTORY_SIZE", "Nastavi velikost okna zgodovine", "KEY_SCR_PASTE",
            "Vsebino odlo\u017ei\u0161\u010da prilepi na mesto utripalke", "KEY_CCP_PASTE_TAB_COLUMNS",
            "Prilepi tabulatorske presledke na stolpec", "KEY_OS400GetText", "Besedilne mo\u017enosti iz gostitelja OS400 v lokalno",
            "KEY_VETO_PROP_CHANGE_EVT", "Prepovedana sprememba lastnosti", "KEY_SS_TEXT_TYPE_DISP",
            "Prika\u017ei tip besedila (samo za hebrejske kodne strani)", "KEY_SS_VT_KP_MOD", "Na\u010din \u0161tevilske tipkovnice VT",
            "KEY_SS_STOP_COMM", "Zaustavi komunikacije z gostiteljem", "KEY_pause",
            "Za\u010dasno ustavi predvajanje ali snemanje trenutnega makra", "KEY_CCP_TRIM_RECT_REMAIN_AFTER",
            "Ozna\u010devalni pravokotnik ostane po izrezovanju/kopiranju/lepljenju", "KEY_FOCUS_EVT", "\u017dari\u0161\u010de",
            "KEY_J2EE_ROW_COORD_CURS_POS", "Koordinata vrstice polo\u017eaja utripalke", "KEY_SS_PROXY_USERSID",
            "ID uporabnika, potreben za overjanje stre\u017enika proxy", "KEY_ACTION_EVT", "Akcijski dogodek",
            "KEY_CCP_ENTRYASSIST_TABSTOPS", "Stolpci, uporabljeni kot tabulatorski kazalci", "KEY_MacState",
            "Stanje ob zagonu", "KEY_CCP_ENTRYASSIST_STARTCOL", "Za\u010detni stolpec meja na\u010dina dokumenta",
            "KEY_SCR_IME_AUTOSTART", "Omogo\u010di samodejni zagon IME", "KEY_PROP_CHANGE_EVT", "Sprememba lastnosti",
            "KEY_SS_LU_NAME", "Ime podro\u010dja LU", "KEY_J2EE_LOGON_LOGOFF_CLASS_NAME", "Ime razreda za prijavo/odjavo",
            "KEY_LamAlefCompression", "Privzeto stiskanje Lam Alef (samo za arabske kodne strani)", "KEY_OFF", "Izklju\u010den",
            "KEY_J2EE_SCR_DESC_TO_RECO", "Deskriptorji zaslona, ki naj bodo prepoznani", "KEY_clear", "Po\u010disti trenutni marko",
            "KEY_SS_CURSOR_DIRECTION", "Smer utripalke (samo za hebrejske kodne strani)", "KEY_MacDebug",
            "Dogodki razhro\u0161\u010devanja makra", "KEY_SCR_AUTOFS",
            "Samodejno nastavi najprimernej\u0161o velikost pisave za prilagoditev velikosti zaslona", "KEY_CICSDefaultMode",
            "Privzeti na\u010din prenosa CICS", "KEY_SS_SSL_TN_NEGOTIATED", "Omogo\u010di prek Telneta sklenjeno za\u0161\u010dito SSL",
            "KEY_SCR_FSIZE", "Velikost pisave", "KEY_SS_AUTO_RECON", "Omogo\u010di samodejno ponovno povezovanje",
            "KEY_SS_PROXY_TYPE", "Tip stre\u017enika proxy za povezavo seje ", "KEY_MacStandTimeout",
            "\u010cas za obi\u010dajno \u010dakanje (milisekund)", "KEY_HostType", "Tip gostitelja", "KEY_SS_SSL_S_AUTH",
            "Overovitev stre\u017enika SSL", "KEY_getMacroArray", "Preberi trenutni makro s pomo\u010djo String array",
            "KEY_KEY_TYPED", "Obravnavaj dogodke keyTyped", "KEY_MVSDefaultMode", "Privzeti na\u010din prenosa MVS/TSO",
            "KEY_SS_CICS_SNAME", "Prehod CICS", "KEY_PRINTJOB_EVT", "Tiskalno opravilo", "KEY_SS_SESSION_TYPE", "Tip seje",
            "KEY_MacPauseTime", "\u010cas za odmor po obi\u010dajnem ali pametnem \u010dakanju (milisekunde)",
            "KEY_J2EE_PW_4USERNAME", "Geslo za uporabni\u0161ko ime", "KEY_J2EE_ROW_COORD_OF_CURS_TO_RECO",
            "Koordinata vrstice kazalca, ki naj bo prepoznan", "KEY_SCR_PSCREEN", "Natisni zaslon", "KEY_MOUSE_EVT",
            "Mi\u0161ka", "KEY_KEYPAD_RADIO", "Prika\u017ei izbirne gumbe", "KEY_VISIBILITY", "Vidnost",
            "KEY_OS400ProxyServerDstPort", "Ciljna vrata stre\u017enika proxy OS400", "KEY_KEYPAD2", "Tipkovnica 2",
            "KEY_KEYPAD1", "Tipkovnica 1", "KEY_KEY_EVT", "Klju\u010d", "KEY_SS_SSL", "Omogo\u010deno \u0161ifriranje SSL",
            "KEY_TRACE_EVT", "Sledenje", "KEY_OS400ProxyServerDstAddr", "Ciljni naslov stre\u017enika proxy OS400", "KEY_Pause",
            "Dol\u017eina \u010dasa za premor med prenosi (milisekund)", "KEY_MAX", "Najve\u010dje \u0161tevilo",
            "KEY_PROPERTY_CHANGE", "Obravnavanje dogodkov spremembe lastnosti", "KEY_SCR_FSTYLE", "Slog pisave",
            "KEY_OS400XferUserID", "Privzeti ID uporabnika za prenos datotek OS400", "KEY_OS400PutText",
            "Besedilne mo\u017enosti iz lokalnega OS400 v gostitelja", "KEY_SENDKEYS", "Obravnavanje dogodkov po\u0161iljanja tipke",
            "KEY_SCR_COPY", "Ozna\u010deni blok prekopiraj v odlo\u017ei\u0161\u010de", "KEY_AUTO_APPLY", "Samodejno uveljavi ",
            "KEY_APPLY", "Uveljavi spremembe, opravljeni v preslikavi tipk", "KEY_SCR_MARKED_AREA_PRT",
            "Omogo\u010di tiskanje ozna\u010denega podro\u010dja", "KEY_SCR_SMOTION", "Gibanje zaslona", "KEY_SS_NUM_SHAPE_DISP",
            "Prika\u017ei \u0161tevilsko obliko (samo za arabske kodne strani)", "KEY_SS_NUM_SWAP_ENABLED",
            "Omogo\u010dena \u0161tevil\u010dna obdelava (samo za arabske seje 3270)", "KEY_empty", "Makro je prazen", "KEY_SS_VT_NL",
            "Na\u010din nove vrstice VT", "KEY_J2EE_STRING_TO_RECO", "Niz, ki naj bo prepoznan", "KEY_SCR_AUTOP",
            "Prilagodi velikost zaslona pisavi", "KEY_MacMgrREC_ENABLED", "Stanje omogo\u010denega zapisa", "KEY_SS_VT_CUR_MOD",
            "Na\u010din kazalke VT", "KEY_SS_START_COMM", "Za\u017eeni komunikacije z gostiteljem",
            "KEY_J2EE_TIMEOUT_4INTERACT_PROC", "\u010cakalni \u010das za postopek vzajemnega delovanja", "KEY_TimeoutValueMS",
            "Dol\u017eina vrednosti \u010dakalnega \u010dasa za naloge gostitelja (milisekund)", "KEY_SCR_SMOUSE", "Zaslonska mi\u0161ka",
            "KEY_CCP_ENTRYASSIST_DOCWORDWRAP", "Ali naj bodo besede prepisane ali ne", "KEY_SS_PORT", "Vrata gostitelja",
            "KEY_PCFileOrientation", "Privzeta orientacija lokalne datoteke (samo kodne strani BIDI)", "KEY_SS_LAMALEF",
            "Dodeli prostor za LamAlef (Samo arabske seje 5250)", "KEY_KEYPAD_FONT_SIZE", "Velikost pisave za \u0161tevilsko tipkovnico",
            "KEY_clone", "Vrni novi primerek trenutnega objekta makra", "KEY_TRACE_LEVEL", "Raven sledenja", "KEY_boxSelected",
            "Obravnavanje dogodkov izbire polj", "KEY_SS_SCREEN_SIZE", "\u0160tevilo vrstic in stolpcev na zaslonu", "KEY_PCFileType",
            "Tip privzete lokalne datoteke (samo kodne strani BIDI)", "KEY_CCP_PASTE_TAB_OPTIONS",
            "Prilepi na\u010din obdelave tabulatorskega znaka", "KEY_setMacroArray",
            "Nastavi trenutni makro s pomo\u010djo String array", "KEY_OS400GetBinary",
            "Dvoji\u0161ke mo\u017enosti iz gostitelja OS400 v lokalno", "KEY_SS_VT_BS", "Na\u010din backspace VT", "KEY_VMGetText",
            "Mo\u017enosti za prenos besedila z gostitelja v lokalni sistem za VM/CMS", "KEY_CODE_PAGE", "Kodna stran povezane seje",
            "KEY_CICSPutText", "Mo\u017enosti za prenos besedila iz lokalnega sistema na gostitelja za CICS", "KEY_SS_VT_AUTOWRAP",
            "Omogo\u010di samodejno prelivanje VT", "KEY_CCP_COPY_ALT_SIGN_LOCATION",
            "Premakni predznak na prekopirana predzna\u010dena \u0161tevilska polja", "KEY_COMMEVENT",
            "Obravnavanje komunikacijskih dogodkov", "KEY_DISPOSE", "Predlo\u017ei zrno", "KEY_GUIEVENTS",
            "Obravnavanje dogodkov GUI", "KEY_MacRecordUI", "Posnemi dogodke uporabni\u0161kega vmesnika", "KEY_FONT", "Pisava",
            "KEY_SS_TEXT_ORIENTATION", "Tekstovna orientacija (samo za kodne strani BIDI)", "KEY_OIA_EVT", "OIA", "KEY_OS400PutBinary",
            "Dvoji\u0161ke mo\u017enosti iz lokalnega OS400 v gostitelja", "KEY_stop", "Zaustavi predvajanje ali snemanje trenutnega makra",
            "KEY_SS_WORKSTATION_ID", "ID delovne postaje", "KEY_setMacro", "Nastavi trenutni makro s pomo\u010djo String",
            "KEY_J2EE_COL_COORD_STR_TO_RECO", "Koordinata stolpca niza, ki naj bo prepoznan", "KEY_getMacro",
            "Preberi trenutni makro s pomo\u010djo String", "KEY_setMacroInStr", "Nastavi trenutni makro s pomo\u010djo InputStream" };

    /**
     * Returns the same static table object on every call, not a copy, so all callers share it.
     * ListResourceBundle calls this method when it builds its lookup map. After that, getString
     * and getObject read from the map and do not call this method again. The table is already
     * filled by the time any call happens, because the class's static initialization finishes
     * before an instance can call this method. Every stored value is a String, so getString can
     * return any entry without a ClassCastException.
     */
    public Object[][] getContents() {
        return contentTable;
    }

    /**
     * Has one row per key/text pair, with column 0 for the key and column 1 for its text. The row
     * count is the flat array's length divided by two with integer division. For example, a
     * 10-element array gives 5 rows, and an 11-element array would also give 5 rows, silently
     * dropping the last element. This declaration must come after keyValuePairs, because static
     * fields are initialized in textual order. If it came first, keyValuePairs would still be null
     * here, and class loading would fail with an ExceptionInInitializerError. The static block
     * below must follow this line for the same reason: the rows have to exist before it fills
     * them.
     */
    private static Object[][] contentTable = new Object[keyValuePairs.length / 2][2];
    static {
        // Runs once, when the class is initialized, and fills each pre-allocated row from the flat
        // array. The loop is bounded by the number of table rows, not by the flat array's length,
        // so the indices it computes never pass the end of keyValuePairs. With an empty flat array
        // the table has zero rows, the loop body never runs, and the bundle simply answers no
        // keys.
        for (int i = 0; i < contentTable.length; i++) {
            // i << 1 equals 2 * i, which is the position of the key for row i. For example, row 3
            // takes its key from index 6. The shift matches multiplication here because i stays
            // small and non-negative.
            contentTable[i][0] = keyValuePairs[i << 1];
            // (i << 1) + 1 is the element right after the key, where that key's text sits.
            // Continuing the example, row 3 takes its text from index 7. The parentheses are
            // required: in Java, + binds more tightly than <<, so i << 1 + 1 would mean i << 2 and
            // would read the wrong element.
            contentTable[i][1] = keyValuePairs[(i << 1) + 1];
        }
    }
}
