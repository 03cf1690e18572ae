/*
 * Supplies Czech translations for a file-transfer user interface as a locale-specific resource
 * bundle. Each entry pairs a lookup key with display text, so callers fetch strings by key instead
 * of hard-coding them. The KEY_ entries label dialogs, options and their descriptions. The ECL and
 * HOD entries hold status and error messages keyed by message code. Some strings contain %1 or %2
 * markers that this class leaves untouched, so any substitution happens in the code that reads
 * them.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

/**
 * The _cs suffix follows the ResourceBundle naming pattern, so a ResourceBundle.getBundle lookup
 * for a Czech locale on the matching base name can resolve to this class. ListResourceBundle
 * supplies every lookup method, and this class only provides the table. A key absent here is
 * searched in the parent bundle chain. getString throws MissingResourceException if no bundle in
 * that chain has the key.
 */
public class filex_cs extends ListResourceBundle {
    /**
     * The table is static, so one array serves every instance of the bundle. It is filled once in
     * the static initializer and is never reassigned afterward. Each row must hold exactly two
     * elements: a String key first, then the value. ListResourceBundle reads them in that order,
     * and a row of another shape breaks loading of the whole bundle.
     */
    private static Object contents[][];
    static {
        contents = new Object[][] {
                        { "KEY_RT_OFF_DESC",
                                  "Volba Zp\u011btn\u00fd p\u0159enos je vypnuta " },
                        { "KEY_RT_ON_DESC", "Volba Zp\u011btn\u00fd p\u0159enos je zapnuta  " },
                        { "KEY_ROUND_TRIP", "Zp\u011btn\u00fd p\u0159enos" },
                        { "KEY_ROUND_TRIP_OFF", "VYPNUTO" },
                        { "KEY_ROUND_TRIP_ON", "ZAPNUTO" },
                        { "KEY_SYM_SWAP", "Symetrick\u00e9 p\u0159eklopen\u00ed" },
                        { "KEY_SYM_SWAP_ON", "ZAPNUTO" }, { "KEY_SYM_SWAP_OFF", "VYPNUTO" },
                        { "KEY_CLEAR_Y_DESC", "Odes\u00edlat p\u0159\u00edkazu Smazat prezenta\u010dn\u00ed prostor " },
                        { "KEY_CLEAR_N_DESC", "Neodes\u00edlat p\u0159\u00edkaz Smazat prezenta\u010dn\u00ed prostor " },
                        { "KEY_CLEAR_BEFORE_TRANSFER", "Smazat p\u0159ed p\u0159enosem" },
          { "KEY_EN_PROXY_Y_DESC", "Povolen\u00ed serveru proxy" },
          { "KEY_EN_PROXY_N_DESC", "Zak\u00e1z\u00e1n\u00ed serveru proxy" },
          { "KEY_PROXY_DSTADDR_DESC", "C\u00edlov\u00e1 adresa serveru proxy" },
          { "KEY_PROXY_DSTPORT_DESC", "\u010c\u00edslo portu serveru proxy" },
          { "KEY_TIMEOUT_DESC", "Doba \u010dek\u00e1n\u00ed na odpov\u011b\u010f serveru" },
                        { "KEY_NUMERALS_DESC", "Seznam \u010d\u00edseln\u00fdch tvar\u016f " },
                        { "KEY_LAM_ALEF_COMPRESSION", "Komprese Lam-Alef" },
                        { "KEY_LAM_ALEF_COMPRESSION_ON", "ZAPNUTO" },
                        { "KEY_LAM_ALEF_COMPRESSION_OFF", "VYPNUTO" },
                        { "KEY_LAM_ALEF_EXPANSION", "Expanze Lam-Alef" },
                        { "KEY_LAM_ALEF_EXPANSION_ON", "ZAPNUTO" },
                        { "KEY_LAM_ALEF_EXPANSION_OFF", "VYPNUTO" },
        { "KEY_XFER_DSTADDR_DESC", "Koncov\u00e1 c\u00edlov\u00e1 adresa p\u0159i p\u0159enosu soubor\u016f" },
        { "KEY_XFER_MODE_DESC", "Seznam podporovan\u00fdch re\u017eim\u016f p\u0159enosu " },
        { "KEY_LAMALEF_COMP_ON_DESC", "Pou\u017eit\u00ed komprese znak\u016f Lam-Alef" },
        { "KEY_LAMALEF_COMP_OFF_DESC", "Vypnut\u00ed komprese znak\u016f Lam-Alef" },
        { "KEY_LAMALEF_EXP_ON_DESC", "Pou\u017eit\u00ed expanze znak\u016f Lam-Alef" },
        { "KEY_LAMALEF_EXP_OFF_DESC", "Vypnut\u00ed expanze znak\u016f Lam-Alef" },
        { "KEY_IMPLICIT", "Implicitn\u00ed" },
        { "KEY_PC_IMPLICIT_DESC", "Ulo\u017een\u00ed soubor\u016f ve form\u00e1tu, ve kter\u00e9m jsou ulo\u017eeny" },
        { "KEY_VISUAL", "Vizu\u00e1ln\u00ed" },
        { "KEY_PC_VISUAL_DESC", "Ulo\u017een\u00ed soubor\u016f ve form\u00e1tu, ve kter\u00e9m jsou zobrazeny" },
        { "KEY_AUTOMATIC", "Automatick\u00fd" },
        { "KEY_DEFAULT_CLIPBOARD_DIRECTORY", "P\u0159edvolen\u00fd adres\u00e1\u0159 pro p\u0159\u00edjem:" },
        { "KEY_PC_FILE_NAME", "Jm\u00e9no lok\u00e1ln\u00edho souboru" },
        { "KEY_PC_FILE_TYPE", "Typ lok\u00e1ln\u00edho souboru" },
        { "KEY_PC_FILE_ORIENTATION", "Orientace lok\u00e1ln\u00edho souboru" },
        { "KEY_HOST_FILE_NAME", "Jm\u00e9no souboru hostitele" },
        { "KEY_CLIPBOARD_DIALOG_TITLE", "Vlo\u017een\u00ed jmen soubor\u016f hostitele" },
        { "KEY_SAVELIST_DIALOG", "Ulo\u017een\u00ed seznamu..." },
        { "KEY_OPENLIST_DIALOG", "Otev\u0159en\u00ed seznamu..." },
        { "KEY_DELETELIST_DIALOG", "Odstran\u011bn\u00ed seznamu..." },
        { "KEY_CLIPBOARD_DIALOG", "Schr\u00e1nka..." },
            { "KEY_FILE_NAME", "Jm\u00e9no souboru:" },

        { "KEY_FROM", "Z:" }, { "KEY_TO", "Na:" },
        { "KEY_FILE", "Soubory:" },
        { "KEY_FILE_TYPE", "Typ souboru:" },
        { "KEY_RECEIVE", "P\u0159\u00edjem soubor\u016f od hostitele" },
        { "KEY_SEND", "Odes\u00edl\u00e1n\u00ed soubor\u016f hostiteli" },
        { "KEY_DEFAULTS", "P\u0159edvolby" },
        { "KEY_TYPE_ALL", "V\u0161echny soubory (*.*)" },
        { "KEY_TYPE_HTML", "Soubory HTML (*.HTM)" },
        { "KEY_TYPE_FILE", "Fyzick\u00e9 soubory AS/400 (*.FILE)" },
        { "KEY_TYPE_MBR", "\u010clenov\u00e9 fyzick\u00fdch soubor\u016f AS/400 (*.MBR)" },
        { "KEY_GENERAL", "Obecn\u00e9"},
        { "KEY_USERID", "ID u\u017eivatele:" },
        { "KEY_PASSWORD", "Heslo:" },

        { "KEY_MODE", "Re\u017eim" },
        { "KEY_VM/CMS", "VM/CMS" },
        { "KEY_MVS/TSO", "MVS/TSO" },
        { "KEY_OS400", "OS/400" },
        { "KEY_CICS", "CICS" },

        { "KEY_SEND_DIALOG", "Odes\u00edl\u00e1n\u00ed soubor\u016f hostiteli..." },
        { "KEY_RECEIVE_DIALOG", "P\u0159\u00edjem soubor\u016f od hostitele..." },
        { "KEY_BACK", "<<< Zp\u011bt" },
        { "KEY_ADD", "P\u0159idat" },
        { "KEY_REMOVE", "Odstranit" },
        { "KEY_REMOVE_BUTTON", "Odstranit" },
        { "KEY_BROWSE", "Proch\u00e1zet" },
        { "KEY_BROWSE_DIALOG", "Proch\u00e1zet..." },
        { "KEY_OPTIONS", "Volby" },
        { "KEY_OPEN_LIST_TITLE", "Otev\u0159\u00edt seznam pro p\u0159enos soubor\u016f" },
        { "KEY_SAVE_LIST_TITLE", "Ulo\u017eit seznam pro p\u0159enos soubor\u016f" },
        { "KEY_DELETE_LIST_TITLE", "Odstranit seznam pro p\u0159enos soubor\u016f" },
        { "KEY_ADD_TOLIST", "P\u0159idat do seznamu" },
        { "KEY_UPDATE_INLIST", "Aktualizovat v seznamu" },
        { "KEY_ADD_FILE_TOLIST", "P\u0159idat soubor do seznamu pro p\u0159enos" },
        { "KEY_OPTIONS_DIALOG", "Volby..." },
        { "KEY_DELETE", "Odstranit" },
        { "KEY_TRANSFER", "P\u0159en\u00e9st" }, { "KEY_FILE_TO_SAVE", "Ulo\u017eit jako" },
        { "KEY_FILE_TO_SEND", "V\u00fdb\u011br souboru" },
        { "KEY_FILE_SAVE", "Ulo\u017eit" }, { "KEY_SELECT_LIST", "Vybrat seznam" },
        { "KEY_SELECT_DELETE_LIST", "Vybrat seznam pro odstran\u011bn\u00ed" },
        { "KEY_MIXED_USE_RECVINFO",
                  "Seznam pro p\u0159enos poch\u00e1z\u00ed z p\u0159edch\u00e1zej\u00edc\u00ed verze programu Host On-Demand.  " +
                  "Obsahuje p\u0159enosy typu odes\u00edl\u00e1n\u00ed i p\u0159\u00edjem."
                                + "  V tomto okn\u011b lze pou\u017e\u00edt pouze informace t\u00fdkaj\u00edc\u00ed se p\u0159\u00edjmu." },
        { "KEY_MIXED_USE_SENDINFO",
                  "Seznam pro p\u0159enos poch\u00e1z\u00ed z p\u0159edch\u00e1zej\u00edc\u00ed verze programu Host On-Demand.  " +
                  "Obsahuje p\u0159enosy typu odes\u00edl\u00e1n\u00ed i p\u0159\u00edjem."
                                + "  V tomto okn\u011b lze pou\u017e\u00edt pouze informace t\u00fdkaj\u00edc\u00ed se odes\u00edl\u00e1n\u00ed." },
        { "KEY_NOT_FOR_SEND_WINDOW",
                  "Vybran\u00fd seznam pro p\u0159enos neobsahuje informace t\u00fdkaj\u00edc\u00ed "
          + "se odes\u00edl\u00e1n\u00ed. Nelze jej pou\u017e\u00edt v tomto okn\u011b." },
        { "KEY_NOT_FOR_RECV_WINDOW",
                  "Vybran\u00fd seznam pro p\u0159enos neobsahuje informace t\u00fdkaj\u00edc\u00ed "
          + "se p\u0159\u00edjmu. Nelze jej pou\u017e\u00edt v tomto okn\u011b." },
        { "KEY_TEXT", "Textov\u00fd" },
            { "KEY_BINARY", "Bin\u00e1rn\u00ed" },
        { "KEY_TRANSFER_LIST", "Seznam pro p\u0159enos" },
        { "KEY_TRANSFER_LIST2", "Seznam pro p\u0159enos:  %1" },
        { "KEY_NAME_LIST", "Zadejte jm\u00e9no pro tento seznam." },
        { "KEY_TEXT_GET", "Volby textov\u00e9ho p\u0159\u00edjmu" },
        { "KEY_TEXT_PUT", "Volby textov\u00e9ho odes\u00edl\u00e1n\u00ed" },
        { "KEY_NO", "Ne" }, { "KEY_YES", "Ano" },
        { "KEY_TEXT_GET_DESC", "Volby textov\u00e9ho p\u0159\u00edjmu" },
        { "KEY_TEXT_PUT_DESC", "Volby textov\u00e9ho odes\u00edl\u00e1n\u00ed" },
        { "KEY_BINARY_GET", "Volby bin\u00e1rn\u00edho p\u0159\u00edjmu" },
        { "KEY_BINARY_PUT", "Volby bin\u00e1rn\u00edho odes\u00edl\u00e1n\u00ed" },
        { "KEY_BIN_GET_DESC", "Volby bin\u00e1rn\u00edho p\u0159\u00edjmu " },
        { "KEY_BIN_PUT_DESC", "Volby bin\u00e1rn\u00edho odes\u00edl\u00e1n\u00ed" },
            { "KEY_RIGHT_TO_LEFT", "Zprava doleva" },
            { "KEY_LEFT_TO_RIGHT", "Zleva doprava" },
            { "KEY_SWAP_OFF_DESC",
                      "Symetrick\u00e9 p\u0159eklopen\u00ed je zak\u00e1z\u00e1no " },
        { "KEY_SWAP_ON_DESC",
                "Symetrick\u00e9 p\u0159eklopen\u00ed je povoleno" },
            { "KEY_HOST_RTL_DESC",
                    "Orientace textu souboru hostitele je zprava doleva" },
            { "KEY_HOST_LTR_DESC",
                    "Orientace textu souboru hostitele je zleva doprava" },
            { "KEY_PC_RTL_DESC",
                    "Orientace textu lok\u00e1ln\u00edho souboru je zprava doleva" },
            { "KEY_PC_LTR_DESC",
                    "Orientace textu lok\u00e1ln\u00edho souboru je zleva doprava" },
            { "KEY_NUMERALS_NOMINAL", "NOMINAL" },
            { "KEY_NUMERALS_NATIONAL", "NATIONAL" },
            { "KEY_NUMERALS_CONTEXTUAL", "CONTEXTUAL" },
        { "KEY_BYTES_TRANSFERED", "P\u0159eneseno bajt\u016f" },
        { "KEY_CURRENT_DIRECTORY", "Aktu\u00e1ln\u00ed adres\u00e1\u0159:" },
        { "KEY_DIRECTORY", "Adres\u00e1\u0159e:" },
        { "KEY_FILE_OPEN", "Otev\u0159\u00edt" },
        { "KEY_MIXEDLIST_MIGRATION",
                  "Byl detekov\u00e1n nejm\u00e9n\u011b jeden seznam pro p\u0159enos poch\u00e1zej\u00edc\u00ed "
          + "z p\u0159edch\u00e1zej\u00edc\u00ed verze programu Host On-Demand, kter\u00fd "
          + "obsahuje p\u0159enosy typu odes\u00edl\u00e1n\u00ed i p\u0159\u00edjem."
          + " Ka\u017ed\u00fd seznam byl nahrazen dv\u011bma seznamy; nap\u0159\u00edklad "
          + "seznam listx je nyn\u00ed rozd\u011blen na listx_p\u0159\u00edjem a listx_odes." },
        { "KEY_WARN_OPEN",
                  "Zm\u011bny v aktu\u00e1ln\u00edm seznamu budou p\u0159i otev\u0159en\u00ed nov\u00e9ho seznamu ztraceny.\n\n"
          + "Chcete otev\u0159\u00edt nov\u00fd seznam bez ulo\u017een\u00ed proveden\u00fdch zm\u011bn?" },
        { "KEY_WARN_CLOSE",
                  "Zm\u011bny v aktu\u00e1ln\u00edm seznamu budou p\u0159i zav\u0159en\u00ed ztraceny.\n\n"
          + "Chcete zav\u0159\u00edt seznam bez ulo\u017een\u00ed proveden\u00fdch zm\u011bn?" },
        { "KEY_NUMERALS", "\u010c\u00edseln\u00fd tvar" },
        { "KEY_DEFAULTS_DIALOG", "P\u0159edvolby p\u0159enosu soubor\u016f..." },
          { "KEY_RECV_CAP", "P\u0159\u00edjem" }, { "KEY_SEND_CAP", "Odesl\u00e1n\u00ed" },
          { "KEY_ICONTEXT_RECV", "P\u0159\u00edj" }, { "KEY_ICONTEXT_SEND", "Odes" },
        { "KEY_CHOOSE_CODEPAGE", "Zvolit k\u00f3dovou str\u00e1nku..." },
        { "KEY_DELETE_QUESTION", "Opravdu chcete odstranit tento seznam?" },
        { "KEY_HOST_FILE_ORIENTATION", "Orientace soubor\u016f hostitele" },
        { "KEY_TIME_OUT_VALUE", "\u010casov\u00fd limit (v sekund\u00e1ch)" },
        { "KEY_PC_CODE_PAGE", "Lok\u00e1ln\u00ed k\u00f3dov\u00e1 str\u00e1nka" },
        { "KEY_RECV_SUFFIX", "_p\u0159\u00edj" },
        { "KEY_SEND_SUFFIX", "_odes" },
        { "KEY_NAME_USED", "Tento seznam ji\u017e existuje a bude p\u0159eps\u00e1n." },
    { "KEY_WRONG_HOSTTYPE", "Vybran\u00fd seznam pro p\u0159enos ud\u00e1v\u00e1 \u0161patn\u00fd "
          + "typ hostitele (%1). Nelze jej pou\u017e\u00edt v tomto okn\u011b." },
    { "KEY_NOLISTS", "Pro tuto relaci nejsou \u017e\u00e1dn\u00e9 seznamy pro p\u0159enos soubor\u016f." },
    { "KEY_PAUSE", "Pozastaven\u00ed" },

    { "KEY_PAUSE_DESC", "Doba pozastaven\u00ed mezi p\u0159enosy v sekund\u00e1ch" },
    { "KEY_XFER_ENABLE_PROXY_SERVER", "Povolit server proxy" },
    { "KEY_XFER_USERID", "ID u\u017eivatele pro p\u0159enos soubor\u016f" },

    { "KEY_XFER_UID_DESC", "ID u\u017eivatele OS/400" },
    { "KEY_XFER_DSTADDR", "C\u00edlov\u00e1 adresa p\u0159enosu soubor\u016f" },
    { "KEY_XFER_PROXY_SERVER_DSTADDR", "C\u00edlov\u00e1 adresa serveru proxy" },
    { "KEY_XFER_PROXY_SERVER_DSTPORT", "C\u00edlov\u00fd port serveru proxy" },
    { "KEY_XFER_STATUS1", "P\u0159ipojov\u00e1n\u00ed k %1" },
    { "KEY_XFER_STATUS2", "Pomoc\u00ed serveru proxy %1:%2" },
    { "KEY_TRANSFER_OPTIONS", "Volby p\u0159enosu soubor\u016f" },
    { "KEY_FILE_TRANSFER", "P\u0159enos soubor\u016f" },
    { "KEY_LOGON", "P\u0159ihl\u00e1\u0161en\u00ed" },

    { "ECL0251", "Nelze se p\u0159ipojit k hostiteli." },
        { "ECL0254", "Soubor hostitele neexistuje: p\u0159enos souboru byl zru\u0161en." },
    { "ECL0253", "Soubor hostitele ji\u017e existuje: p\u0159enos souboru byl zru\u0161en." },
        { "ECL0252", "Neplatn\u00e9 jm\u00e9no souboru hostitele. Pou\u017eijte spr\u00e1vn\u00fd form\u00e1t: Jm\u00e9no" + "Knihovny/Jm\u00e9noSouboru NEBO Jm\u00e9noKnihovny/Jm\u00e9noSouboru(Jm\u00e9no\u010clenu) NEBO " + "/Adr1/.../AdrX/Jm\u00e9noSouboru" },
    { "ECL0255", "Lok\u00e1ln\u00ed soubor ji\u017e existuje: p\u0159enos souboru byl zru\u0161en." },
        { "ECL0257", "Vybran\u00fd typ souboru hostitele nen\u00ed podporov\u00e1n." },
    { "ECL0128", "Chyba p\u0159i z\u00e1pisu do souboru: p\u0159enos soubor\u016f byl zru\u0161en." },
    { "ECL0126", "Byla detekov\u00e1na v\u00fdjimka na referen\u010dn\u00ed pozici %1." },
        { "ECL0127", "P\u0159enos soubor\u016f byl dokon\u010den." },
    { "ECL0264", "Nelze p\u0159ev\u00e9st data v re\u017eimu UNICODE: aktu\u00e1ln\u00ed verze prost\u0159ed\u00ed Java VM nedok\u00e1\u017ee zpracovat k\u00f3dov\u00e1n\u00ed %1." },
    { "ECL0262", "Chyba zabezpe\u010den\u00ed: %1" },
    { "ECL0261", "Chyba p\u0159enosu: %1" },

        { "ECL0263", "P\u0159enos je ne\u00fapln\u00fd. Bylo p\u0159eneseno pouze %1 bajt\u016f." },
        { "ECL0260", "Nelze otev\u0159\u00edt soubor hostitele pro \u010dten\u00ed." },
    { "KEY_HOST_TYPE", "Typ hostitele" },
        { "KEY_HOSTTYPE_DESC", "Seznam typ\u016f hostitel\u016f" },
        { "KEY_TRANSFER_MODE", "Re\u017eim p\u0159enosu" },
        { "ECL0259", "Nelze otev\u0159\u00edt soubor hostitele pro z\u00e1pis." },
        { "ECL0258", "Pro p\u0159enos soubor\u016f SAVF syst\u00e9mu AS/400 je dovolen pouze bin\u00e1rn\u00ed re\u017eim." },

    { "ECL0149", "Nelze p\u0159en\u00e9st soubor nulov\u00e9 d\u00e9lky: p\u0159enos byl zru\u0161en." },
    { "ECL0148", "P\u0159enos soubor\u016f byl zru\u0161en extern\u00edm vol\u00e1n\u00edm." },
    { "ECL0147", "Chyba p\u0159i z\u00e1pisu do lok\u00e1ln\u00edho souborov\u00e9ho syst\u00e9mu." },
        { "ECL0146", "Chyba p\u0159i \u010dten\u00ed z lok\u00e1ln\u00edho souborov\u00e9ho syst\u00e9mu." },
            { "ECL0145", "Nelze otev\u0159\u00edt lok\u00e1ln\u00ed soubor pro z\u00e1pis." },
            { "ECL0144", "Nelze otev\u0159\u00edt lok\u00e1ln\u00ed soubor pro \u010dten\u00ed." },
            { "ECL0142", "Operace hostitele nebyla dokon\u010dena v \u010dasov\u00e9m limitu." },
            { "ECL0141", "Chyba programu hostitele: p\u0159enos soubor\u016f byl zru\u0161en." },
            { "ECL0136",
              "Je povolena pouze jedna z hodnot TRACKS, CYLINDERS, "
                        + "AVBLOCK: p\u0159enos soubor\u016f byl zru\u0161en." },
            { "ECL0135",
                      "Chyba p\u0159i \u010dten\u00ed nebo z\u00e1pisu na disk hostitele: p\u0159enos soubor\u016f "
            + "byl zru\u0161en." }, { "ECL0134", "Byla zad\u00e1na nespr\u00e1vn\u00e1 "
                  + "volba: p\u0159enos soubor\u016f byl zru\u0161en." },
            { "ECL0132",
                       "Nespr\u00e1vn\u00e1 nebo chyb\u011bj\u00edc\u00ed datov\u00e1 sada TSO: p\u0159enos "
             + "soubor\u016f byl zru\u0161en." }, { "ECL0131",
                      "Nespr\u00e1vn\u00fd k\u00f3d po\u017eadavku: p\u0159enos soubor\u016f byl zru\u0161en." },
            { "ECL0130",
                    "Hostitel nem\u00e1 k dispozici po\u017eadovan\u00e9 mno\u017estv\u00ed "
            + "pam\u011bti: p\u0159enos soubor\u016f byl zru\u0161en." },
        /* HOD exception handling messages */
        { "HOD0001", "V\u00fdjimka, nelze na\u010d\u00edst t\u0159\u00eddu %1." }, { "HOD0002",
                  "V\u00fdjimka, nelze um\u00edstit t\u0159\u00eddu %1." }, { "HOD0003",
                  "V\u00fdjimka, neopr\u00e1vn\u011bn\u00fd p\u0159\u00edstup ke t\u0159\u00edd\u011b %1." },
                  { "HOD0004", "Trasov\u00e1n\u00ed %1 nastaveno na \u00farove\u0148 %2." },
                  { "HOD0005", "Vyskytla se vnit\u0159n\u00ed chyba: %1." }, { "HOD0006",
                  "Nelze inicializovat trasov\u00e1n\u00ed %1." }, { "HOD0008", "Nelze na\u010d\u00edst t\u0159\u00eddu \u0025\u0031\u002e" },
        { "\u001a", "" }
    };
  }

  /**
   * ListResourceBundle calls this when the bundle first needs its key table and builds its lookup
   * map from the rows returned. It returns the shared static array itself rather than a copy, so
   * every caller receives the same array object.
   */
  public Object[][] getContents() {
    return contents;
  }
}
