/*
 * Supplies a fixed table of translated user-interface strings and numbered messages as a Java
 * resource bundle. The key/value data is written once as a flat alternating list, and a static
 * initializer splits it into the two-column array that the bundle machinery asks for. getContents
 * then hands out that array, so every lookup through this bundle reads the same static data built
 * when the class is first initialized. The only state is class-level and is populated before any
 * instance can exist, so no call order has to be kept by users of the class.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

/**
 * As a ListResourceBundle subclass, the only member it must provide is getContents; key lookup,
 * key enumeration and parent fallback are done by the inherited ResourceBundle code using the
 * pairs returned here. Instances hold no fields of their own, so every instance answers with the
 * same static table.
 */
public class filex_no extends ListResourceBundle {
   /**
    * Returns the static array itself rather than a fresh copy, so any caller that writes into the
    * returned rows changes the text seen by every other user of this class for the rest of the
    * run. The array is already complete when this runs, because the static initializer finishes
    * before any instance exists.
    */
   public Object[][] getContents()  {
      // Each row is a two-element array with the key at index 0 and the display value at index 1,
      // which is the row layout ListResourceBundle expects from this method.
      return contents;
   }
   /**
    * Keys and values alternate: every even index holds a key and the following odd index holds its
    * text, so inserting or deleting a single element shifts every later key onto a value and
    * scrambles the whole table; entries must always be added or removed two at a time. Keys
    * beginning with KEY_ name labels, titles and descriptions, while the letter-and-digit codes
    * name status and error messages. Some values carry markers such as %1 and %2 or embedded line
    * breaks, and a few keep trailing spaces; this class stores all of them exactly as written and
    * does no substitution or trimming.
    */
   static private final Object[]     PAIRS   = { "KEY_SELECT_LIST", "Velg en liste", "KEY_TEXT_GET", "Alternativer for Motta tekst", "KEY_NO", "Nei",
                                                   "KEY_MIXED_USE_RECVINFO", "Overf\u00f8ringslisten er fra en tidligere utgave av Host On-Demand. Den inneholder overf\u00f8ringer b\u00e5de for sending og mottak. Bare Motta-informasjonen kan brukes fra dette vinduet.", 
                                                   "KEY_LAM_ALEF_EXPANSION", "Lam-Alef-utvidelse", "KEY_DELETE_QUESTION", "Er du sikker p\u00e5 at du vil slette denne listen?", 
                                                   "KEY_XFER_UID_DESC", "OS/400-bruker-ID", "KEY_ICONTEXT_RECV", "Motta", "KEY_BINARY_PUT", "Alternativer for Send bin\u00e6rt", 
                                                   "KEY_VM/CMS", "VM/CMS", "KEY_NUMERALS_NATIONAL", "NASJONAL", "KEY_SAVE_LIST_TITLE", "Lagre filoverf\u00f8ringsliste", 
                                                   "KEY_XFER_USERID", "Bruker-ID for filoverf\u00f8ring", "KEY_ICONTEXT_SEND", "Send", "KEY_YES", "Ja", 
                                                   "KEY_SYM_SWAP_OFF", "Av", "KEY_PAUSE_DESC", "Antall sekunder systemet skal ta pause mellom hver overf\u00f8ring", 
                                                   "KEY_CURRENT_DIRECTORY", "Gjeldende katalog:", "KEY_DELETE_LIST_TITLE", "Slett filoverf\u00f8ringsliste", 
                                                   "KEY_PC_FILE_NAME", "Lokalt filnavn", "KEY_OPENLIST_DIALOG", "\u00c5pne liste...", 
                                                   "KEY_TYPE_MBR", "AS/400 fysiske filkomponenter (*.MBR)", "ECL0149", "Kan ikke overf\u00f8re fil med nullengde: Filoverf\u00f8ringen ble avbrutt.", 
                                                   "KEY_IMPLICIT", "Implisitt", "KEY_LAMALEF_COMP_ON_DESC", "Bruk Lam Alef-komprimering", 
                                                   "ECL0148", "Filoverf\u00f8ringen ble avbrutt av en ekstern anroper.", "ECL0147", "Feil under skriving til det lokale filsystemet.", 
                                                   "ECL0146", "Feil under lesing fra det lokale filsystemet.", "KEY_RT_ON_DESC", "Rundtur-alternativ aktivert  ", 
                                                   "ECL0145", "Kan ikke \u00e5pne den lokale filen for skriving.", "ECL0144", "Kan ikke \u00e5pne den lokale filen for lesing.", 
                                                   "ECL0142", "Vertsmaskinoperasjonen ble ikke fullf\u00f8rt f\u00f8r tidsgrensen ble n\u00e5dd.", "ECL0141", "Vertsprogramfeil. Filoverf\u00f8ringen er avbrutt.", 
                                                   "KEY_MIXED_USE_SENDINFO", "Overf\u00f8ringslisten er fra en tidligere utgave av Host On-Demand. Den inneholder overf\u00f8ringer b\u00e5de for sending og mottak. Bare Send-informasjonen kan brukes fra dette vinduet.", 
                                                   "KEY_GENERAL", "Generelt", "KEY_WARN_OPEN", "Den gjeldende listen har endringer som g\u00e5r tapt hvis du \u00e5pner en ny liste.\n\nVil du \u00e5pne en liste uten \u00e5 lagre endringene f\u00f8rst?", 
                                                   "KEY_AUTOMATIC", "Automatisk", "KEY_HOST_RTL_DESC", "Tekstretning for vertsfil er h\u00f8yre til venstre", 
                                                   "KEY_HOST_LTR_DESC", "Tekstretning for vertsfil er venstre til h\u00f8yre", "KEY_DEFAULTS", "Standardverdier", 
                                                   "KEY_RECV_SUFFIX", "_motta", "KEY_TEXT_GET_DESC", "Alternativer for Motta tekst", 
                                                   "KEY_NOT_FOR_SEND_WINDOW", "Overf\u00f8ringslisten du har valgt, inneholder ikke Send-informasjon. Den kan ikke brukes fra dette vinduet.", "KEY_BIN_GET_DESC", "Alternativer for Motta bin\u00e6rt ", 
                                                   "ECL0136", "Bare ett av alternativene TRACKS, CYLINDERS, AVBLOCK er tillatt. Filoverf\u00f8ringen er avbrutt.", "ECL0135", "Feil ved lesing fra eller skriving til vertsmaskinlager. Filoverf\u00f8ringen er avbrutt.", 
                                                   "ECL0134", "Ugyldig alternativ oppgitt. Filoverf\u00f8ringen er avbrutt.", "ECL0132", "Ugyldig eller manglende TSO-datasett. Filoverf\u00f8ringen er avbrutt.", 
                                                   "ECL0131", "Feil foresp\u00f8rselskode. Filoverf\u00f8ringen er avbrutt.", "KEY_TEXT_PUT_DESC", "Alternativer for Send tekst", 
                                                   "ECL0130", "N\u00f8dvendig minne p\u00e5 vertsmaskinen er ikke tilgjengelig. Filoverf\u00f8ringen er avbrutt.", "HOD0008", "Kunne ikke laste inn klasse %1.", 
                                                   "HOD0006", "Kunne ikke klargj\u00f8re sporing for %1.", "HOD0005", "Intern feil oppstod: %1.", 
                                                   "HOD0004", "Sporing for %1 satt til niv\u00e5 %2.", "HOD0003", "Unntak, ugyldig tilgang for klasse %1.", 
                                                   "HOD0002", "Unntak, kunne ikke klargj\u00f8re klasse %1.", "HOD0001", "Unntak, kunne ikke laste inn klasse %1.", 
                                                   "KEY_TEXT_PUT", "Alternativer for Send tekst", "KEY_MIXEDLIST_MIGRATION", "Det er oppdaget minst en overf\u00f8ringsliste fra en tidligere utgave av Host On-Demand, som inneholder b\u00e5de Send- og Motta-overf\u00f8ringer. Hver liste er erstattet med to lister, slik at for eksempel listx n\u00e5 er listx_receive og listx_send.", 
                                                   "KEY_PC_VISUAL_DESC", "Lagre filer i formatet de er vist i", "KEY_RECV_CAP", "Motta", 
                                                   "KEY_EN_PROXY_N_DESC", "Proxy-tjener ikke aktivert", "KEY_EN_PROXY_Y_DESC", "Aktiverer proxy-tjener", 
                                                   "KEY_XFER_ENABLE_PROXY_SERVER", "Aktiver proxy-tjener", "KEY_SAVELIST_DIALOG", "Lagre liste...", 
                                                   "KEY_LOGON", "P\u00e5logging", "KEY_HOST_FILE_ORIENTATION", "Vertsfilretning", 
                                                   "KEY_TEXT", "Tekst", "ECL0128", "Feil ved skriving til vertsmaskinen. Filoverf\u00f8ringen er avbrutt.", 
                                                   "ECL0127", "Filoverf\u00f8ringen er ferdig.", "KEY_MVS/TSO", "MVS/TSO", 
                                                   "ECL0126", "Et unntak ble oppdaget ved referanseplassering %1.", "KEY_BINARY", "Bin\u00e6r", 
                                                   "KEY_FILE", "Filer:", "KEY_LAMALEF_EXP_OFF_DESC", "Ikke bruk Lam Alef-utvidelse", 
                                                   "KEY_USERID", "Bruker-ID:", "KEY_DELETELIST_DIALOG", "Slett liste...", 
                                                   "KEY_LAM_ALEF_COMPRESSION", "Lam-Alef-komprimering", "KEY_XFER_PROXY_SERVER_DSTPORT", "M\u00e5lport til proxy-tjener", 
                                                   "KEY_ROUND_TRIP", "Rundtur", "KEY_DELETE", "Slett", 
                                                   "KEY_XFER_DSTADDR", "M\u00e5ladresse for filoverf\u00f8ring", "KEY_CLEAR_Y_DESC", "Send kommandoen T\u00f8m visningsomr\u00e5de ", 
                                                   "KEY_NAME_USED", "Listen eksisterer og blir overskrevet.", "KEY_XFER_PROXY_SERVER_DSTADDR", "M\u00e5ladresse til proxy-tjener", 
                                                   "KEY_UPDATE_INLIST", "Oppdater i listen", "KEY_DEFAULTS_DIALOG", "Standardverdier for filoverf\u00f8ring...", 
                                                   "KEY_XFER_DSTADDR_DESC", "Endelig m\u00e5ladresse for filoverf\u00f8ring", "KEY_PC_LTR_DESC", "Tekstretning for lokal fil er venstre til h\u00f8yre", 
                                                   "KEY_TIME_OUT_VALUE", "Tidsgrense (i sekunder)", "KEY_DEFAULT_CLIPBOARD_DIRECTORY", "Standard mottakskatalog:", 
                                                   "KEY_REMOVE_BUTTON", "Fjern", "KEY_RIGHT_TO_LEFT", "H\u00f8yre til venstre", 
                                                   "KEY_PC_CODE_PAGE", "Lokalt kodesett", "KEY_TO", "Til:", 
                                                   "KEY_SELECT_DELETE_LIST", "Velg en liste som skal slettes", "KEY_FILE_TO_SAVE", "Lagre som", 
                                                   "KEY_BROWSE", "Bla gjennom", "KEY_TRANSFER_OPTIONS", "Alternativer for filoverf\u00f8ring", 
                                                   "KEY_PASSWORD", "Passord:", "KEY_FILE_OPEN", "\u00c5pne", 
                                                   "KEY_SEND_SUFFIX", "_send", "KEY_BIN_PUT_DESC", "Alternativer for Send bin\u00e6rt", 
                                                   "KEY_CICS", "CICS", "KEY_FILE_TO_SEND", "Velg en fil", 
                                                   "KEY_VISUAL", "Visuell", "KEY_CLEAR_N_DESC", "Ikke send kommandoen T\u00f8m visningsomr\u00e5de ", 
                                                   "KEY_SWAP_OFF_DESC", "Symmetrisk segmentveksling ikke aktivert ", "KEY_PC_FILE_TYPE", "Lokal filtype", 
                                                   "KEY_TRANSFER_LIST", "Overf\u00f8ringsliste", "KEY_TRANSFER_LIST2", "Overf\u00f8ringsliste: %1", 
                                                   "KEY_TIMEOUT_DESC", "Ventetid for svar fra tjener", "KEY_BYTES_TRANSFERED", "Byte overf\u00f8rt", 
                                                   "KEY_FILE_SAVE", "Lagre", "KEY_TYPE_ALL", "Alle filer (*.*)", 
                                                   "ECL0264", "Kan ikke konvertere data i UNICODE-modus: gjeldende versjon av Java VM kan ikke behandle %1-koding.", "KEY_OPTIONS", "Alternativer", 
                                                   "ECL0263", "Overf\u00f8ringen ble ikke fullf\u00f8rt. Bare %1 byte ble overf\u00f8rt.", "ECL0262", "Sikkerhetsfeil: %1", 
                                                   "ECL0261", "Overf\u00f8ringsfeil: %1", "ECL0260", "Kan ikke \u00e5pne vertsfilen for lesing.", 
                                                   "KEY_HOSTTYPE_DESC", "Liste over vertsmaskintyper", "KEY_SYM_SWAP_ON", "P\u00e5", "KEY_PROXY_DSTADDR_DESC", "M\u00e5ladresse for proxy-tjener", 
                                                   "KEY_LEFT_TO_RIGHT", "Venstre til h\u00f8yre", "KEY_SEND_CAP", "Send", "KEY_SWAP_ON_DESC", "Symmetrisk segmentveksling aktivert", 
                                                   "ECL0259", "Kan ikke \u00e5pne vertsfilen for skriving.", "ECL0258", "Bare bin\u00e6rmodus er tillatt for overf\u00f8ring av AS/400 SAVF-filer.", 
                                                   "ECL0257", "Den valgte vertsfiltypen st\u00f8ttes ikke.", "KEY_HOST_FILE_NAME", "Vertsfilnavn", 
                                                   "ECL0255", "Den lokale filen finnes allerede: Filoverf\u00f8ringen ble avbrutt.", "KEY_FILE_NAME", "Filnavn:", 
                                                   "ECL0254", "Vertsfilen finnes ikke: Filoverf\u00f8ringen ble avbrutt.", "ECL0253", "Vertsfilen finnes allerede: Filoverf\u00f8ringen ble avbrutt.", 
                                                   "ECL0252", "Ugyldig vertsfilnavn. Bruk riktig format: Biblioteknavn/Filnavn ELLER Biblioteknavn/Filnavn(Komponentnavn) ELLER /Kat1/.../KatX/Filnavn", "KEY_CLIPBOARD_DIALOG", "Utklippstavle...", 
                                                   "ECL0251", "Oppn\u00e5r ikke kontakt med vertsmaskinen.", "KEY_RECEIVE_DIALOG", "Motta filer fra vertsmaskin...", 
                                                   "KEY_MODE", "Modus", "KEY_SEND", "Send filer til vertsmaskin", 
                                                   "KEY_NOT_FOR_RECV_WINDOW", "Overf\u00f8ringslisten du har valgt, inneholder ikke Motta-informasjon. Den kan ikke brukes fra dette vinduet.", "KEY_CHOOSE_CODEPAGE", "Velg kodesett...", 
                                                   "KEY_PC_IMPLICIT_DESC", "Lagre filer i formatet de er lagret i", "KEY_NUMERALS_CONTEXTUAL", "KONTEKSTUELL", 
                                                   "KEY_WARN_CLOSE", "Den gjeldende listen har endringer som g\u00e5r tapt hvis du lukker.\n\nVil du lukke uten \u00e5 lagre endringene f\u00f8rst?", "KEY_PC_RTL_DESC", "Tekstretning for lokal fil er h\u00f8yre til venstre", 
                                                   "KEY_BINARY_GET", "Alternativer for Motta bin\u00e6rt", "KEY_XFER_MODE_DESC", "Liste over st\u00f8ttede overf\u00f8ringsmodi ", 
                                                   "KEY_ROUND_TRIP_ON", "P\u00e5", "KEY_FROM", "Fra:", 
                                                   "KEY_BROWSE_DIALOG", "Bla gjennom...", "KEY_CLIPBOARD_DIALOG_TITLE", "Lim inn vertsfilnavn", 
                                                   "KEY_ROUND_TRIP_OFF", "Av", "KEY_XFER_STATUS2", "Bruker proxy-tjener %1:%2", 
                                                   "KEY_XFER_STATUS1", "Logger p\u00e5 %1", "KEY_CLEAR_BEFORE_TRANSFER", "T\u00f8m f\u00f8r overf\u00f8ring", 
                                                   "KEY_ADD_TOLIST", "Tilf\u00f8y til listen", "KEY_LAM_ALEF_COMPRESSION_OFF", "Av", 
                                                   "KEY_TRANSFER", "Overf\u00f8r", "KEY_NAME_LIST", "Oppgi et navn for listen", 
                                                   "KEY_LAM_ALEF_COMPRESSION_ON", "P\u00e5", "KEY_OS400", "OS/400", 
                                                   "KEY_LAM_ALEF_EXPANSION_ON", "P\u00e5", "KEY_DIRECTORY", "Kataloger:", 
                                                   "KEY_LAM_ALEF_EXPANSION_OFF", "Av", "KEY_ADD_FILE_TOLIST", "Tilf\u00f8y fil til overf\u00f8ringslisten", 
                                                   "KEY_PC_FILE_ORIENTATION", "Lokal filretning", "KEY_OPEN_LIST_TITLE", "\u00c5pne filoverf\u00f8ringsliste", 
                                                   "KEY_BACK", "<<< Tilbake", "KEY_REMOVE", "Fjern", 
                                                   "KEY_NOLISTS", "Det er ingen filoverf\u00f8ringslister for denne sesjonen.", "KEY_NUMERALS_NOMINAL", "NOMINAL", 
                                                   "KEY_NUMERALS_DESC", "Liste over tallformer ", "KEY_PROXY_DSTPORT_DESC", "Portnummer for proxy-tjener", 
                                                   "KEY_OPTIONS_DIALOG", "Alternativer...", "KEY_ADD", "Tilf\u00f8y", 
                                                   "KEY_TYPE_HTML", "HTML-filer (*.HTM)", "\u001a", "", 
                                                   "KEY_RECEIVE", "Motta filer fra vertsmaskin", "KEY_TYPE_FILE", "AS/400 fysiske filer (*.FILE)", 
                                                   "KEY_FILE_TYPE", "Filtype:", "KEY_WRONG_HOSTTYPE", "Overf\u00f8ringslisten du har valgt, oppgir feil vertsmaskintype (%1). Den kan ikke brukes fra dette vinduet.", 
                                                   "KEY_PAUSE", "Pause", "KEY_FILE_TRANSFER", "Filoverf\u00f8ring", 
                                                   "KEY_LAMALEF_EXP_ON_DESC", "Bruk Lam Alef-utvidelse", "KEY_RT_OFF_DESC", "Rundtur-alternativ ikke aktivert ", 
                                                   "KEY_SYM_SWAP", "Symmetrisk veksling", "KEY_SEND_DIALOG", "Send filer til vertsmaskin...", 
                                                   "KEY_NUMERALS", "Tallform", "KEY_HOST_TYPE", "Vertsmaskintype", 
                                                   "KEY_LAMALEF_COMP_OFF_DESC", "Ikke bruk Lam Alef-komprimering", "KEY_TRANSFER_MODE", "Overf\u00f8ringsmodus"  
                                                };
   /**
    * Built by the static block below and never reassigned afterwards; it has one row per key/value
    * pair in PAIRS.
    */
   static private       Object[][] contents;
   static {
      // Split the flat key/value list into pairs
      contents = new Object[PAIRS.length / 2][2];
      // The row count comes from integer division of PAIRS.length by two, so a list of 2n elements
      // yields n rows; if the length were odd, the last element would fall outside every row and
      // be left out of the bundle. PAIRS is declared above this block, and static initializers run
      // in the order they appear in the source, so PAIRS is fully populated before this loop reads
      // from it.
      for (int i = 0; i < contents.length; i++) {
         // Row i takes its key from index 2i, the even slots of the flat list. For example, at i
         // equals 0 this reads PAIRS[0], which is "KEY_SELECT_LIST", and at i equals 1 it reads
         // PAIRS[2], which is "KEY_TEXT_GET".
         contents[i][0] = PAIRS[i * 2];
         // The value sits at index 2i plus one, right after its key. Continuing the example, row 0
         // becomes "KEY_SELECT_LIST" with "Velg en liste", and row 1 becomes "KEY_TEXT_GET" with
         // "Alternativer for Motta tekst". The largest index read is 2 times (contents.length
         // minus 1) plus 1, which is at most PAIRS.length minus 1, so the loop never reads past
         // the end of the flat list.
         contents[i][1] = PAIRS[i * 2 + 1];
      }
   }
}
