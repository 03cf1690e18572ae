/*
 * Supplies the Czech display texts for a set of message keys through the standard
 * ListResourceBundle mechanism. The texts cover session settings, clipboard paste and entry-assist
 * options, macro operations, file-transfer options for several host types, J2EE interaction
 * settings and event categories. The strings are written as one flat array that alternates key and
 * text. A static initializer regroups that array into two-element rows when the class is
 * initialized. getContents hands those rows to the ResourceBundle machinery, which builds its key
 * lookup from them on first access and serves getString and getObject calls from it.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

/**
 * By the standard ResourceBundle naming convention, the "_cs" suffix makes
 * ResourceBundle.getBundle select this class for a Czech locale when it is asked for the base name
 * com.ibm.eNetwork.msgs.bean. Keys it does not define are looked up in the parent bundle chain.
 * Because the table is built in a static initializer, every instance shares the same rows, and no
 * per-instance state exists.
 */
public class bean_cs extends ListResourceBundle {

    /**
     * ListResourceBundle calls this to obtain its key/value rows, reading each row's element 0 as
     * the String key and element 1 as the value. A row with a null key or value makes that lookup
     * build throw NullPointerException. Lookups therefore work only after this returns a fully
     * filled table, which the static initializer guarantees.
     */
    public Object[][] getContents() {
        // Returns the shared static array itself rather than a new one per call, so every instance
        // and every call sees the same row objects. The field is always filled before any instance
        // can exist, because Java runs the static initializer during class initialization, ahead
        // of any constructor.
        return contentsTable;
    }

    /**
     * Entries alternate strictly: each even index holds a key and the following odd index holds
     * its Czech text. An entry added or removed without its partner shifts every later pair by
     * one, turning keys into texts and texts into keys. Keys must be unique, but texts may repeat:
     * KEY_SCR_FNAME and KEY_FONT both map to "Písmo", and KEY_MacState and KEY_MacMgrSTATE share
     * "Běhový stav". Some texts keep a trailing space, for example the one for KEY_AUTO_APPLY, and
     * callers receive that space unchanged. The order of pairs does not affect lookup.
     */
    static private final Object[] flatPairs = {
        "KEY_SS_VT_ANS_BACK_MSG",  "Zpráva odezvy příkazu ENQ",
        "KEY_CCP_PASTE_FIELD_WRAP", "Vložit se zalamováním polí",
        "KEY_SS_THAI_DISPLAY_MODE", "Thajský režim zobrazení (pouze thajské kódové stránky)",
        "KEY_SEND_KEY_EVT", "Odeslání kláves",
        "KEY_FOREGROUND", "Barva popředí",
        "KEY_HostFileOrientation", "Standardní orientace souboru hostitele (pouze kódové stránky BIDI)",
        "KEY_SS_SSL_CERT_URL", "Adresa URL pro certifikát klienta",
        "KEY_CCP_PASTE_WORD_BREAK", "Vložit bez rozdělování slov",
        "KEY_CCP_PASTE_TO_TRIMMED_AREA", "Vložit do výběrové oblasti",
        "KEY_TimeoutValue", "Délka časového limitu pro úlohy hostitele (v sekundách)",
        "KEY_SS_VT_LE", "Povolit lokální echo relace VT",
        "KEY_SCR_BLOCK", "Povolit kurzor ve tvaru bloku",
        "KEY_SS_SESSION_NAME", "Jméno relace",
        "KEY_SS_VT_REVERSE_SCREEN", "Nastavit reverzní režim obrazovky VT",
        "KEY_SS_BIDI_MODE", "Režim BIDI (pouze arabské kódové stránky)",
        "KEY_SCR_MOUSE", "Zpracování obrazovkových událostí myši",
        "KEY_SCR_FNAME", "Písmo",
        "KEY_J2EE_TIMEOUT_4NEW_CONN_EST", "Časový limit nově navazovaného spojení",
        "KEY_PCCodePage", "Lokální kódová stránka použitá během přenosu souborů",
        "KEY_KEY_RELEASED", "Zpracování událostí typu keyReleased",
        "KEY_MMOTION_EVT", "Pohyb myši",
        "KEY_VMDefaultMode", "VM/CMS: standardní režim přenosu",
        "KEY_SS_PROXY_PASSWORD", "Heslo uživatele vyžadované pro ověření serverem proxy",
        "KEY_MIN", "Minimální",
        "KEY_CANCEL", "Zrušit změny provedené pro funkci KeyRemap",
        "KEY_LamAlefExpansion", "Standardní expanze Lam-Alef (pouze arabské kódové stránky)",
        "KEY_MacDescr", "Popis makra",
        "KEY_FOCUS", "Přenos fokusu na objekt",
        "KEY_MVSGetText", "MVS/TSO: hostitel -> lokální - textové volby",
        "KEY_SS_LUM_LICENSING", "Typ správy licencí",
        "KEY_PSEVENTS", "Zpracování událostí PS",
        "KEY_CCP_COPY_ONLY_IF_TRIMMED", "Vyjmout/Kopírovat, je-li přítomna výběrová oblast",
        "KEY_KEYPAD_PAD", "Zobrazená klávesnice",
        "KEY_SCR_CUT", "Vyjmout označený blok do schránky",
        "KEY_SCR_OIA_VIS", "Povolit oblast OIA",
        "KEY_SCREEN", "Zpracování událostí obrazovky",
        "KEY_SS_LUM_PORT", "Port správy licencí",
        "KEY_SIZE", "Velikost",
        "KEY_SS_CUSTOM_TABLE", "Vlastní tabulka převodu znaků",
        "KEY_CodePage", "Kódová stránka hostitele použitá během přenosu souborů",
        "KEY_CCP_ENTRYASSIST_BELLCOL", "Sloupec, ve kterém se má při vstupu kurzoru ozvat zvukový signál",
        "KEY_CCP_ENTRYASSIST_DOCMODE", "Zapnutí nebo vypnutí režimu dokumentu",
        "KEY_MacInitPrompt", "Výzva pro všechny hodnoty výzev při spuštění makra",
        "KEY_SS_HISTORY", "Režim okna historie",
        "KEY_SS_VT_TERM_TYPE", "Typ terminálu VT",
        "KEY_J2EE_COL_COORD_CURS_POS", "Sloupcová souřadnice pozice kurzoru",
        "KEY_SS_ROUNDTRIP", "Zpětný přenos (pouze kódové stránky BIDI)",
        "KEY_SS_AUTO_CON", "Povolit automatické navázání spojení",
        "KEY_MacInitScreenBound", "Automatické vkládání obrazovek s komentáři při čekání",
        "KEY_getMacroOutStr", "Získává aktuální makro pomocí funkce OutputStream.",
        "KEY_SS_PROXY_SERVER_PORT", "Port serveru proxy, který má být použit pro spojení relace",
        "KEY_CCP_PASTE_TAB_OPTIONS_FIELD", "Tabelátor přesouvá na další pole",
        "KEY_SS_SERVICE_MGR_HOST", "Hostitel správce služeb",
        "KEY_OIAEVENTS", "Zpracování událostí oblasti OIA",
        "KEY_SCR_CENTER", "Povolit zarovnání písma na střed",
        "KEY_SESSION_TYPE", "Typ přidružené relace",
        "KEY_SCR_RULE", "Povolit vodicí čáry",
        "KEY_SS_TEXT_TYPE", "Typ textu (pouze kódové stránky BIDI)",
        "KEY_SS_NUM_FIELD", "Povolit zamčení číselných polí",
        "KEY_toString", "Vrací objekt makra jako řetězec.",
        "KEY_macpanel", "Panely makra",
        "KEY_CICSPutBinary", "CICS: lokální -> hostitel - binární volby",
        "KEY_SS_PROXY_SERVER_NAME", "Jméno serveru proxy, který má být použit pro spojení relace ",
        "KEY_OS400ProxyServerEnabled", "OS400: povolit server proxy",
        "KEY_VMGetBinary", "VM/CMS: hostitel -> lokální - binární volby",
        "KEY_SS_CICS_GWCP", "Kódová stránka brány CICS",
        "KEY_OS400DefaultMode", "OS400: standardní režim přenosu",
        "KEY_CCP_ENTRYASSIST_ENDCOL", "Koncový sloupec hranic režimu dokumentu",
        "KEY_J2EE_COL_COORD_CURS_TO_RECO", "Sloupcová souřadnice rozpoznávaného kurzoru",
        "KEY_BACKGROUND", "Barva pozadí",
        "KEY_SS_VT_ID", "Nastavit ID terminálu VT",
        "KEY_KEYPAD_LAYOUT", "Rozvržení pomocné klávesnice",
        "KEY_CCP_PASTE_WORD_LINE_WRAP", "Vložit se zalamováním slov",
        "KEY_SS_NUM_SHAPE", "Číselný tvar (pouze kódové stránky BIDI)",
        "KEY_record", "Zaznamenává nové makro.",
        "KEY_VMPutText", "VM/CMS: lokální -> hostitel - textové volby",
        "KEY_SS_SESSION_ID", "ID relace",
        "KEY_SCR_3D", "Povolit 3D obrazovku",
        "KEY_SS_SYM_SWAP_ENABLED", "Povoleno symetrické překlopení (pouze arabské relace 3270)",
        "KEY_J2EE_ENABLE_USE_USER_DATA", "Povolit práci s uživatelskými daty",
        "KEY_CCP_PASTE_STOP_PRO_LINE", "Vložit se zastavením na chráněném řádku",
        "KEY_J2EE_INTERACTION_MODE", "Interaktivní režim",
        "KEY_VMClear", "VM/CMS: smazat před přenosem",
        "KEY_CCP_TRIM_RECT_SIZING_HANDLES", "Výběrová oblast má úchyty pro změnu velikosti",
        "KEY_J2EE_ROW_COORD_STR_TO_RECO", "Řádková souřadnice rozpoznávaného řetězce",
        "KEY_ButtonTextVisible", "Zobrazit text tlačítek",
        "KEY_SCR_LPEN", "Povolit režim světelného pera",
        "KEY_SS_AUTHEN_METHOD", "Typ ověřování požadovaný serverem proxy",
        "KEY_J2EE_USER_NAME", "Jméno uživatele",
        "KEY_PS_EVT", "Prezentační prostor",
        "KEY_SS_TN_ENHANCED", "Povolit rozšířenou podporu telnetu",
        "KEY_setMacroBuffRdr", "Nastavuje aktuální makro pomocí funkce BufferedReader.",
        "KEY_SS_HOST", "Jméno hostitele",
        "KEY_COLOR_EVT", "Přemapování barev",
        "KEY_CICSGetBinary", "CICS: hostitel -> lokální - binární volby",
        "KEY_OS400XferDstAddr", "OS400: cílová adresa pro přenos souborů",
        "KEY_SS_CODEPAGE", "Kódová stránka",
        "KEY_MVSGetBinary", "MVS/TSO: hostitel -> lokální - binární volby",
        "KEY_J2EE_ADD_DELAY_4HOST_UPDATE", "Další prodleva hostitelské aktualizace",
        "KEY_SCR_FSIZE_BOUND", "Neměnné písmo pro danou velikost obrazovky",
        "KEY_RESET", "Obnovit funkci KeyRemap tak, aby obsahovala pouze předvolené informace",
        "KEY_GUI_EVT", "Rozhraní GUI",
        "KEY_CCP_PASTE_TAB_OPTIONS_COLUMN", "Tabelátor odsadí k dalšímu sloupci",
        "KEY_MacRuntime", "Události za běhu makra",
        "KEY_getMacroPrtWrt", "Získává aktuální makro pomocí funkce PrintWriter.",
        "KEY_setPrompts", "Používá se pro vracení hodnot výzev zpět do makra po zpracování události MacroPromptEvent.",
        "KEY_SS_SSL_CERT_PASS", "Heslo pro certifikát klienta",
        "KEY_play", "Spouští aktuální makro.",
        "KEY_SCR_COLOR_EVT", "Zpracování událostí přemapování barev",
        "KEY_SS_LUM_SERVER", "Server správy licencí",
        "KEY_SS_SSL_CERT_PROV", "Certifikát odeslaný na žádost",
        "KEY_MacDate", "Datum vytvoření makra",
        "KEY_CCP_ENTRYASSIST_BELL", "Zapnutí nebo vypnutí zvukového signálu",
        "KEY_CCP_PASTE_TAB_SPACES", "Vložit s náhradou tabelátorů n mezerami",
        "KEY_CICSGetText", "CICS: hostitel -> lokální - textové volby",
        "KEY_MVSPutBinary", "MVS/TSO: lokální -> hostitel - binární volby",
        "KEY_recordAppend", "Zaznamenává nové makro nebo připojí k existujícímu makru.",
        "KEY_CCP_ENTRYASSIST_TABSTOP", "Velikost použité zarážky tabelátoru",
        "KEY_MacMgrADVREC_ENABLED", "Stav umožňující rozšířený záznam (výzvy, SmartWait, extrakce)",
        "KEY_J2EE_KEY_2SEND_2HOST", "Klíč odesílaný hostiteli",
        "KEY_CICSClear", "CICS: smazat před přenosem",
        "KEY_MVSPutText", "MVS/TSO: lokální -> hostitel - textové volby",
        "KEY_CCP_PASTE_TAB_OPTIONS_SPACE", "Tabelátor vkládá n mezer",
        "KEY_COMM_EVT", "Komunikace",
        "KEY_NORMAL", "Normální",
        "KEY_SCR_S", "Obrazovka",
        "KEY_VMPutBinary", "VM/CMS: lokální -> hostitel - binární volby",
        "KEY_MacMgrSTATE", "Běhový stav",
        "KEY_KEY_PRESSED", "Zpracování událostí typu keyPressed",
        "KEY_SCR_DBCS_INP_VIS", "Povolit vstup znaků DBCS",
        "KEY_MVSClear", "MVS/TSO: smazat před přenosem",
        "KEY_MacAuth", "Autor makra",
        "KEY_SCR_ACCESS", "Povolení přístupu (nutné pro přístup ke knihovnám Swing)",
        "KEY_MacName", "Jméno makra",
        "KEY_SS_HISTORY_SIZE", "Nastavuje velikost okna historie",
        "KEY_SCR_PASTE", "Vložit obsah schránky na pozici kurzoru",
        "KEY_CCP_PASTE_TAB_COLUMNS", "Vložit s odsazením tabelátorů pro sloupec",
        "KEY_OS400GetText", "OS400: hostitel -> lokální - textové volby",
        "KEY_VETO_PROP_CHANGE_EVT", "Změna vlastností s možností veta",
        "KEY_SS_TEXT_TYPE_DISP", "Zobrazit typ textu (pouze hebrejské kódové stránky)",
        "KEY_SS_VT_KP_MOD", "Režim pomocné klávesnice relace VT",
        "KEY_SS_STOP_COMM", "Ukončit komunikaci s hostitelem",
        "KEY_pause", "Přerušuje přehrávání nebo záznam aktuálního makra.",
        "KEY_CCP_TRIM_RECT_REMAIN_AFTER", "Výběrová oblast zůstává po operaci Vyjmout/Kopírovat/Vložit zachována",
        "KEY_FOCUS_EVT", "Fokus",
        "KEY_J2EE_ROW_COORD_CURS_POS", "Řádková souřadnice pozice kurzoru",
        "KEY_SS_PROXY_USERSID", "ID uživatele vyžadované pro ověření serverem proxy",
        "KEY_ACTION_EVT", "Událost akce",
        "KEY_CCP_ENTRYASSIST_TABSTOPS", "Sloupce použité jako zarážky tabelátoru",
        "KEY_MacState", "Běhový stav",
        "KEY_CCP_ENTRYASSIST_STARTCOL", "Počáteční sloupec hranic režimu dokumentu",
        "KEY_SCR_IME_AUTOSTART", "Povolit automatické spuštění IME",
        "KEY_PROP_CHANGE_EVT", "Změna vlastností",
        "KEY_SS_LU_NAME", "Jméno LU nebo společné oblasti",
        "KEY_J2EE_LOGON_LOGOFF_CLASS_NAME", "Jméno třídy přihlášení a odhlášení",
        "KEY_LamAlefCompression", "Standardní komprese Lam-Alef (pouze arabské kódové stránky)",
        "KEY_OFF", "Vypnuto",
        "KEY_J2EE_SCR_DESC_TO_RECO", "Rozpoznávané deskriptory obrazovky",
        "KEY_clear", "Maže aktuální makro.",
        "KEY_SS_CURSOR_DIRECTION", "Směr kurzoru (pouze hebrejské kódové stránky)",
        "KEY_MacDebug", "Události při ladění makra",
        "KEY_SCR_AUTOFS", "Automaticky nastavit optimální velikost písma pro danou velikost obrazovky",
        "KEY_CICSDefaultMode", "CICS: standardní režim přenosu",
        "KEY_SS_SSL_TN_NEGOTIATED", "Povolit zabezpečení SSL domluvené pomocí telnetu",
        "KEY_SCR_FSIZE", "Velikost písma",
        "KEY_SS_AUTO_RECON", "Povolit automatické nové navázání spojení",
        "KEY_SS_PROXY_TYPE", "Typ serveru proxy, který má být použit pro spojení relace ",
        "KEY_MacStandTimeout", "Doba standardního čekání (v milisekundách)",
        "KEY_HostType", "Typ hostitele",
        "KEY_SS_SSL_S_AUTH", "Povolit autentizaci serverů SSL",
        "KEY_getMacroArray", "Získává aktuální makro pomocí pole String.",
        "KEY_KEY_TYPED", "Zpracování událostí typu keyTyped",
        "KEY_MVSDefaultMode", "MVS/TSO: standardní režim přenosu",
        "KEY_SS_CICS_SNAME", "Brána CICS",
        "KEY_PRINTJOB_EVT", "Tisková úloha",
        "KEY_SS_SESSION_TYPE", "Typ relace",
        "KEY_MacPauseTime", "Prodleva po standardním čekání nebo čekání Smart Wait (v milisekundách)",
        "KEY_J2EE_PW_4USERNAME", "Heslo pro dané jméno uživatele",
        "KEY_J2EE_ROW_COORD_OF_CURS_TO_RECO", "Řádková souřadnice rozpoznávaného kurzoru",
        "KEY_SCR_PSCREEN", "Vytisknout obrazovku",
        "KEY_MOUSE_EVT", "Myš",
        "KEY_KEYPAD_RADIO", "Zobrazit přepínače",
        "KEY_VISIBILITY", "Viditelnost",
        "KEY_OS400ProxyServerDstPort", "OS400: cílový port serveru proxy",
        "KEY_KEYPAD2", "Klávesnice 2",
        "KEY_KEYPAD1", "Klávesnice 1",
        "KEY_KEY_EVT", "Klávesa",
        "KEY_SS_SSL", "Povolit šifrování SSL",
        "KEY_TRACE_EVT", "Trasování",
        "KEY_OS400ProxyServerDstAddr", "OS400: cílová adresa serveru proxy",
        "KEY_Pause", "Délka prodlevy mezi přenosy (v milisekundách)",
        "KEY_MAX", "Maximální",
        "KEY_PROPERTY_CHANGE", "Zpracování událostí změn vlastností",
        "KEY_SCR_FSTYLE", "Styl písma",
        "KEY_OS400XferUserID", "OS400: standardní jméno uživatele pro přenos souborů",
        "KEY_OS400PutText", "OS400: lokální -> hostitel - textové volby",
        "KEY_SENDKEYS", "Zpracování událostí odeslání kláves",
        "KEY_SCR_COPY", "Kopírovat označený blok do schránky",
        "KEY_AUTO_APPLY", "Automaticky použít ",
        "KEY_APPLY", "Použít změny provedené pro funkci KeyRemap",
        "KEY_SCR_MARKED_AREA_PRT", "Povolení tisku označené oblasti",
        "KEY_SCR_SMOTION", "Pohyb na obrazovce",
        "KEY_SS_NUM_SHAPE_DISP", "Zobrazit číselný tvar (pouze arabské kódové stránky)",
        "KEY_SS_NUM_SWAP_ENABLED", "Povoleno číselné překlopení (pouze arabské relace 3270)",
        "KEY_empty", "Makro je prázdné.",
        "KEY_SS_VT_NL", "Režim přechodu na nový řádek relace VT",
        "KEY_J2EE_STRING_TO_RECO", "Rozpoznávaný řetězec",
        "KEY_SCR_AUTOP", "Upravit velikost obrazovky podle písma",
        "KEY_MacMgrREC_ENABLED", "Stav umožňující záznam",
        "KEY_SS_VT_CUR_MOD", "Režim kurzoru relace VT",
        "KEY_SS_START_COMM", "Zahájit komunikaci s hostitelem",
        "KEY_J2EE_TIMEOUT_4INTERACT_PROC", "Časový limit interaktivního procesu",
        "KEY_TimeoutValueMS", "Délka časového limitu pro úlohy hostitele (v milisekundách)",
        "KEY_SCR_SMOUSE", "Myš na obrazovce",
        "KEY_CCP_ENTRYASSIST_DOCWORDWRAP", "Zapnutí nebo vypnutí zalamování řádků",
        "KEY_SS_PORT", "Port hostitele",
        "KEY_PCFileOrientation", "Standardní orientace lokálního souboru (pouze kódové stránky BIDI)",
        "KEY_SS_LAMALEF", "Alokace místa pro znaky LamAlef (pouze arabské relace 5250)",
        "KEY_KEYPAD_FONT_SIZE", "Velikost písma pomocné klávesnice",
        "KEY_clone", "Vrací novou instanci aktuálního objektu makra.",
        "KEY_TRACE_LEVEL", "Úroveň trasování",
        "KEY_boxSelected", "Zpracovává události označených políček.",
        "KEY_SS_SCREEN_SIZE", "Počet řádků a sloupců na obrazovce",
        "KEY_PCFileType", "Standardní typ lokálního souboru (pouze kódové stránky BIDI)",
        "KEY_CCP_PASTE_TAB_OPTIONS", "Vložit se zpracováním tabelátorů",
        "KEY_setMacroArray", "Nastavuje aktuální makro pomocí funkce String.",
        "KEY_OS400GetBinary", "OS400: hostitel -> lokální - binární volby",
        "KEY_SS_VT_BS", "Režim funkce Backspace relace VT",
        "KEY_VMGetText", "VM/CMS: hostitel -> lokální - textové volby",
        "KEY_CODE_PAGE", "Kódová stránka přidružené relace",
        "KEY_CICSPutText", "CICS: lokální -> hostitel - textové volby",
        "KEY_SS_VT_AUTOWRAP", "Povolit automatické zalamování v relaci VT",
        "KEY_CCP_COPY_ALT_SIGN_LOCATION", "Přesunout znaménko při vyjmutí/kopírování numerických polí",
        "KEY_COMMEVENT", "Zpracování komunikačních událostí",
        "KEY_DISPOSE", "Zrušení objektu",
        "KEY_GUIEVENTS", "Zpracování událostí rozhraní GUI",
        "KEY_MacRecordUI", "Záznam událostí uživatelského rozhraní",
        "KEY_FONT", "Písmo",
        "KEY_SS_TEXT_ORIENTATION", "Orientace textu (pouze kódové stránky BIDI)",
        "KEY_OIA_EVT", "Oblast OIA",
        "KEY_OS400PutBinary", "OS400: lokální -> hostitel - binární volby",
        "KEY_stop", "Ukončuje přehrávání nebo záznam aktuálního makra.",
        "KEY_SS_WORKSTATION_ID", "ID pracovní stanice",
        "KEY_setMacro", "Nastavuje aktuální makro pomocí funkce String.",
        "KEY_J2EE_COL_COORD_STR_TO_RECO", "Sloupcová souřadnice rozpoznávaného řetězce",
        "KEY_getMacro", "Získává aktuální makro pomocí funkce String.",
        "KEY_setMacroInStr", "Nastavuje aktuální makro pomocí funkce InputStream."
    };

    //create contents table by grouping Keys and Values
    //from flatPairs array
    static private Object[][] contentsTable;

    static {
        // Integer division gives the number of complete key/text pairs. For example, six elements
        // give three rows. An odd element count would silently drop the final unpaired key,
        // because the loop below never reads past index 2*len-1.
        int len = flatPairs.length / 2;
        // Only the outer array is created here, so every row starts as null. Each row is filled
        // exactly once by the loop, before the static initializer finishes and before getContents
        // can be reached.
        contentsTable = new Object[len][];
        // Walks the pairs in source order, so row i corresponds to flat indices 2i and 2i+1. With
        // len derived from the array length, the highest index read is 2*len-1, which always lies
        // within flatPairs.
        for (int i = 0; i < len; i++) {
            // A fresh two-element array is allocated for each row, so no two rows share storage,
            // and each row has the exact shape ListResourceBundle expects.
            Object[] pair = new Object[2];
            // The key comes from the even index. For example, at i = 0 this reads index 0,
            // "KEY_SS_VT_ANS_BACK_MSG", and at i = 1 it reads index 2, "KEY_CCP_PASTE_FIELD_WRAP".
            pair[0] = flatPairs[i * 2];
            // The text comes from the odd index just after the key. For example, at i = 0 this
            // reads index 1, "Zpráva odezvy příkazu ENQ", and at i = 1 it reads index 3, "Vložit
            // se zalamováním polí".
            pair[1] = flatPairs[(i * 2) + 1];
            // Storing the row at position i keeps the table in the same order as the flat array,
            // which makes a row easy to find by counting pairs in the source.
            contentsTable[i] = pair;
        }
    }
}
