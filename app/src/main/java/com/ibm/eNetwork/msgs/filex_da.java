/*
 * Supplies Danish user-interface strings and messages for file transfer as a Java resource bundle.
 * A static initializer runs once when the class is loaded. It takes a flat array that alternates
 * keys and values and regroups it into the two-element rows that ListResourceBundle expects.
 * getContents then hands that grouped table to the ListResourceBundle machinery, which looks up
 * each string by its key. Some values hold %1 or %2 markers, and embedded \n sequences that break
 * a message into paragraphs.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

/**
 * ResourceBundle lookup finds this class by its base name plus locale suffix, so renaming it cuts
 * it off from that lookup. ListResourceBundle reads getContents when the first key is requested
 * and builds its key-to-value map from the returned rows. That map throws NullPointerException if
 * any key or value in those rows is null.
 */
public class filex_da extends ListResourceBundle {
/**
 * Holds the {key, value} rows filled by the static initializer. It is static, so every instance of
 * this bundle shares one table, and nothing assigns it again after class initialization.
 */
private static Object[][] contents;

/**
 * Returns the shared static array itself, not a copy, so a caller that changes a row changes it
 * for every instance. The static initializer has already run by the time any instance can call
 * this, so the result is never null. The array ListResourceBundle receives holds only the rows
 * built from the full key/value pairs of the flat list.
 */
public Object[][] getContents(){
  return contents;
}

static {
  // Keys sit at even indexes and their values at the following odd indexes, so inserting or
  // deleting only one element shifts every later pairing. For example, dropping "KEY_NO" would
  // make "Nej" a key and "KEY_MIXED_USE_RECVINFO" its value. The trailing comma after the last
  // pair is legal in a Java array initializer and adds no element.
  Object[] table1 = {
"KEY_SELECT_LIST","Vælg en oversigt", 
"KEY_TEXT_GET","Modtageparametre for tekst", 
"KEY_NO","Nej", 
"KEY_MIXED_USE_RECVINFO","Overførselsoversigten er fra en tidligere release af Host On-Demand. Den indeholder både overførsler, der skal sendes og modtages. Kun oplysningerne om modtagelse kan anvendes i dette vindue.", 
"KEY_LAM_ALEF_EXPANSION","Lam-Alef-udvidelse", 
"KEY_DELETE_QUESTION","Vil du slette denne oversigt?", 
"KEY_XFER_UID_DESC","OS/400-bruger-id", 
"KEY_ICONTEXT_RECV","Modtag", 
"KEY_BINARY_PUT","Binære sendeparametre", 
"KEY_VM/CMS","VM/CMS", 
"KEY_NUMERALS_NATIONAL","NATIONAL", 
"KEY_SAVE_LIST_TITLE","Gem filoverførselsoversigt", 
"KEY_XFER_USERID","Bruger-id for filoverførsel", 
"KEY_ICONTEXT_SEND","Send", 
"KEY_YES","Ja", 
"KEY_SYM_SWAP_OFF","Deaktiveret", 
"KEY_PAUSE_DESC","Antal sekunder mellem overførsler", 
"KEY_CURRENT_DIRECTORY","Aktuelt bibliotek:", 
"KEY_DELETE_LIST_TITLE","Slet filoverførselsoversigt", 
"KEY_PC_FILE_NAME","Lokalt filnavn", 
"KEY_OPENLIST_DIALOG","Åbn oversigt...", 
"KEY_TYPE_MBR","AS/400 - fysiske fil-members (*.MBR)", 
"ECL0149","Kan ikke overføre en fil med længden nul. Overførslen er afbrudt.", 
"KEY_IMPLICIT","Implicit", 
"KEY_LAMALEF_COMP_ON_DESC","Brug Lam Alef-komprimering", 
"ECL0148","Filoverførslen er annulleret eksternt.", 
"ECL0147","Fejl under skrivning til lokalt filsystem.", 
"ECL0146","Fejl under læsning fra lokalt filsystem.", 
"KEY_RT_ON_DESC","Omløbsfunktion er aktiveret", 
"ECL0145","Den lokale fil kan ikke åbnes til skrivning.", 
"ECL0144","Den lokale fil kan ikke åbnes til læsning.", 
"ECL0142","Funktionen på værten er ikke udført inden for tidsfristen.", 
"ECL0141","Værtsprogramfejl. Filoverførslen er annulleret.", 
"KEY_MIXED_USE_SENDINFO","Overførselsoversigten er fra en tidligere release af Host On-Demand. Den indeholder både overførsler, der skal sendes og modtages. Kun oplysningerne om afsendelse kan anvendes i dette vindue.", 
"KEY_GENERAL","Generelt", 
"KEY_WARN_OPEN","Den aktuelle oversigt indeholder ændringer, der går tabt, hvis du åbner en ny oversigt.\n\nVil du åbne en oversigt uden først at gemme dine ændringer?", 
"KEY_AUTOMATIC","Automatisk", 
"KEY_HOST_RTL_DESC","Værtsfilens tekstretning er fra højre mod venstre", 
"KEY_HOST_LTR_DESC","Værtsfilens tekstretning er fra venstre mod højre", 
"KEY_DEFAULTS","Standarder", 
"KEY_RECV_SUFFIX","_modtag", 
"KEY_TEXT_GET_DESC","Modtageparametre for tekst", 
"KEY_NOT_FOR_SEND_WINDOW","Den overførselsoversigt, du har valgt, indeholder ikke oplysninger om afsendelse. Den kan ikke anvendes i dette vindue.", 
"KEY_BIN_GET_DESC","Binære modtageparametre", 
"ECL0136","Du kan kun anvende én af parametrene TRACKS, CYLINDERS eller AVBLOCK. Filoverførslen er annulleret.", 
"ECL0135","Fejl under læsning eller skrivning til disk. Filoverførslen er annulleret.", 
"ECL0134","Der er angivet en forkert parameter. Filoverførslen er annulleret.", 
"ECL0132","Forkert eller manglende TSO-datasæt. Filoverførslen er annulleret.", 
"ECL0131","Forkert anmodningskommando. Filoverførslen er annulleret.", 
"KEY_TEXT_PUT_DESC","Sendeparametre for tekst", 
"ECL0130","Der er ikke tilstrækkelig plads på værten. Filoverførslen er annulleret.", 
"HOD0008","Kan ikke indlæse klassen %1.", 
"HOD0006","Sporing kan ikke initialiseres for %1.", 
"HOD0005","Der er opstået en intern fejl: %1.", 
"HOD0004","Sporing efter %1 er sat til niveau %2.", 
"HOD0003","Fejl: ugyldig adgang til klassen %1.", 
"HOD0002","Fejl: kan ikke oprette forekomst af klassen %1.", 
"HOD0001","Fejl: kan ikke indlæse klassen %1.", 
"KEY_TEXT_PUT","Sendeparametre for tekst", 
"KEY_MIXEDLIST_MIGRATION","Der er registreret mindst én overførselsoversigt fra en tidligere version af Host on-Demand, der indeholder både overførsler, der skal sendes og modtages. Hver oversigt er erstattet af to oversigter: listx er f.eks. nu listx_send og listx_modtag.", 
"KEY_PC_VISUAL_DESC","Gem filer i det viste format", 
"KEY_RECV_CAP","Modtag", 
"KEY_EN_PROXY_N_DESC","Proxyserveren er ikke aktiveret", 
"KEY_EN_PROXY_Y_DESC","Aktivér proxyserver", 
"KEY_XFER_ENABLE_PROXY_SERVER","Aktivér proxyserver", 
"KEY_SAVELIST_DIALOG","Gem oversigt...", 
"KEY_LOGON","Logon", 
"KEY_HOST_FILE_ORIENTATION","Filretning på vært", 
"KEY_TEXT","Tekst", 
"ECL0128","Fejl under skrivning af fil til vært. Filoverførslen er annulleret.", 
"ECL0127","Filoverførslen er udført.", 
"KEY_MVS/TSO","MVS/TSO", 
"ECL0126","Der er opstået en fejl ved %1.", 
"KEY_BINARY","Binær", 
"KEY_FILE","Filer:", 
"KEY_LAMALEF_EXP_OFF_DESC","Brug ikke Lam Alef-udvidelse", 
"KEY_USERID","Bruger-id:", 
"KEY_DELETELIST_DIALOG","Slet oversigt...", 
"KEY_LAM_ALEF_COMPRESSION","Lam-Alef-komprimering", 
"KEY_XFER_PROXY_SERVER_DSTPORT","Destinationsport for proxyserver", 
"KEY_ROUND_TRIP","Omløb", 
"KEY_DELETE","Slet", 
"KEY_XFER_DSTADDR","Destinationsadresse for filoverførsel", 
"KEY_CLEAR_Y_DESC","Send kommando til rydning af præsentationsplads", 
"KEY_NAME_USED","Oversigten findes. Den overskrives.", 
"KEY_XFER_PROXY_SERVER_DSTADDR","Destinationsadresse for proxyserver", 
"KEY_UPDATE_INLIST","Opdatér i oversigt", 
"KEY_DEFAULTS_DIALOG","Standardværdier for filoverførsel...", 
"KEY_XFER_DSTADDR_DESC","Endelig destinationsadresse for filoverførsel", 
"KEY_PC_LTR_DESC","Lokal fils tekstretning er fra venstre mod højre", 
"KEY_TIME_OUT_VALUE","Tidsfrist (i sekunder)", 
"KEY_DEFAULT_CLIPBOARD_DIRECTORY","Standardbibliotek til modtagelse:", 
"KEY_REMOVE_BUTTON","Fjern", 
"KEY_RIGHT_TO_LEFT","Højre mod venstre", 
"KEY_PC_CODE_PAGE","Lokal tegntabel", 
"KEY_TO","Til:", 
"KEY_SELECT_DELETE_LIST","Vælg en oversigt, der skal slettes", 
"KEY_FILE_TO_SAVE","Gem som", 
"KEY_BROWSE","Gennemse", 
"KEY_TRANSFER_OPTIONS","Filoverførselsindstillinger", 
"KEY_PASSWORD","Kodeord:", 
"KEY_FILE_OPEN","Åbn", 
"KEY_SEND_SUFFIX","_send", 
"KEY_BIN_PUT_DESC","Binære sendeparametre", 
"KEY_CICS","CICS", 
"KEY_FILE_TO_SEND","Vælg en fil", 
"KEY_VISUAL","Visuel", 
"KEY_CLEAR_N_DESC","Send ikke kommando til rydning af præsentationsplads", 
"KEY_SWAP_OFF_DESC","Symmetrisk swapping er ikke aktiveret", 
"KEY_PC_FILE_TYPE","Lokal filtype", 
"KEY_TRANSFER_LIST","Overførselsoversigt", 
"KEY_TRANSFER_LIST2","Overførselsoversigt: %1", 
"KEY_TIMEOUT_DESC","Tidsrum, der skal ventes på serversvar", 
"KEY_BYTES_TRANSFERED","Antal overførte byte", 
"KEY_FILE_SAVE","Gem", 
"KEY_TYPE_ALL","Alle filer (*.*)", 
"ECL0264","Kan ikke konvertere data til UNICODE-tilstand. Den aktuelle version af Java VM kan ikke håndtere %1-kodning.", 
"KEY_OPTIONS","Tilpasning", 
"ECL0263","Overførslen er ikke afsluttet. Der er kun overført %1 byte.", 
"ECL0262","Sikkerhedsfejl: %1", 
"ECL0261","Overførselsfejl: %1", 
"ECL0260","Kan ikke åbne værtsfil for læsning.", 
"KEY_HOSTTYPE_DESC","Oversigt over værtstyper", 
"KEY_SYM_SWAP_ON","Aktiveret", 
"KEY_PROXY_DSTADDR_DESC","Destinationsadresse for proxyserver", 
"KEY_LEFT_TO_RIGHT","Venstre mod højre", 
"KEY_SEND_CAP","Send", 
"KEY_SWAP_ON_DESC","Symmetrisk swapping er aktiveret", 
"ECL0259","Kan ikke åbne værtsfil for skrivning.", 
"ECL0258","Kun binær tilstand er tilladt ved overførsel af AS/400 SAVF -filer.", 
"ECL0257","Den valgte værtsfiltype understøttes ikke.", 
"KEY_HOST_FILE_NAME","Værtsfilnavn", 
"ECL0255","Lokal fil findes allerede. Filoverførslen er afbrudt.", 
"KEY_FILE_NAME","Filnavn:", 
"ECL0254","Værtsfilen findes ikke. Filoverførslen er afbrudt.", 
"ECL0253","Værtsfilen findes allerede. Filoverførslen er afbrudt.", 
"ECL0252","Ugyldigt værtsfilnavn. Brug det korrekte format: LibraryName/FileName ELLER LibraryName/FileName(MemberName) ELLER /Dir1/.../DirX/FileName", 
"KEY_CLIPBOARD_DIALOG","Udklipsholder...", 
"ECL0251","Kan ikke kontakte vært.", 
"KEY_RECEIVE_DIALOG","Modtag filer fra vært...", 
"KEY_MODE","Tilstand", 
"KEY_SEND","Send filer til vært", 
"KEY_NOT_FOR_RECV_WINDOW","Den overførselsoversigt, du har valgt, indeholder ikke oplysninger om modtagelse. Den kan ikke anvendes i dette vindue.", 
"KEY_CHOOSE_CODEPAGE","Vælg tegntabel...", 
"KEY_PC_IMPLICIT_DESC","Gem filer i det gemte format", 
"KEY_NUMERALS_CONTEXTUAL","KONTEKST", 
"KEY_WARN_CLOSE","Den aktuelle oversigt indeholder ændringer, der går tabt, hvis du lukker.\n\nVil du lukke uden først at gemme dine ændringer?", 
"KEY_PC_RTL_DESC","Lokal fils tekstretning er fra højre mod venstre", 
"KEY_BINARY_GET","Binære modtageparametre", 
"KEY_XFER_MODE_DESC","Oversigt over overførselstilstande", 
"KEY_ROUND_TRIP_ON","Aktiveret", 
"KEY_FROM","Fra:", 
"KEY_BROWSE_DIALOG","Gennemse...", 
"KEY_CLIPBOARD_DIALOG_TITLE","Indsæt værtsfilnavne", 
"KEY_ROUND_TRIP_OFF","Deaktiveret", 
"KEY_XFER_STATUS2","Vha. proxyserver %1:%2", 
"KEY_XFER_STATUS1","Logger på %1", 
"KEY_CLEAR_BEFORE_TRANSFER","Ryd før overførsel", 
"KEY_ADD_TOLIST","Føj til oversigt", 
"KEY_LAM_ALEF_COMPRESSION_OFF","Deaktiveret", 
"KEY_TRANSFER","Overførsel", 
"KEY_NAME_LIST","Indtast et navn på oversigten", 
"KEY_LAM_ALEF_COMPRESSION_ON","Aktiveret", 
"KEY_OS400","OS/400", 
"KEY_LAM_ALEF_EXPANSION_ON","Aktiveret", 
"KEY_DIRECTORY","Biblioteker:", 
"KEY_LAM_ALEF_EXPANSION_OFF","Deaktiveret", 
"KEY_ADD_FILE_TOLIST","Tilføj fil på overførselsoversigt", 
"KEY_PC_FILE_ORIENTATION","Lokal filretning", 
"KEY_OPEN_LIST_TITLE","Åbn filoverførselsoversigt", 
"KEY_BACK","<<< Tilbage", 
"KEY_REMOVE","Fjern", 
"KEY_NOLISTS","Der er ingen filoverførselsoversigt for denne session.", 
"KEY_NUMERALS_NOMINAL","NOMINEL", 
"KEY_NUMERALS_DESC","Oversigt over talfaconer", 
"KEY_PROXY_DSTPORT_DESC","Portnummer for proxyserver", 
"KEY_OPTIONS_DIALOG","Tilpasning...", 
"KEY_ADD","Tilføj", 
"KEY_TYPE_HTML","HTML-filer (*.HTM)", 
"KEY_RECEIVE","Modtag filer fra vært", 
"KEY_TYPE_FILE","AS/400 - fysiske filer (*.FILE)", 
"KEY_FILE_TYPE","Filtype:", 
"KEY_WRONG_HOSTTYPE","Den overførselsoversigt, du har valgt, angiver den forkerte værtstype (%1). Den kan ikke anvendes i dette vindue.", 
"KEY_PAUSE","Pause", 
"KEY_FILE_TRANSFER","Filoverførsel", 
"KEY_LAMALEF_EXP_ON_DESC","Brug Lam Alef-udvidelse", 
"KEY_RT_OFF_DESC","Omløbsfunktion er ikke aktiveret", 
"KEY_SYM_SWAP","Symmetrisk swapping", 
"KEY_SEND_DIALOG","Send filer til vært...", 
"KEY_NUMERALS","Talfacon", 
"KEY_HOST_TYPE","Værtstype", 
"KEY_LAMALEF_COMP_OFF_DESC","Brug ikke Lam Alef-komprimering", 
"KEY_TRANSFER_MODE","Overførselstilstand",
  };
  // Split the flat key/value list into {key, value} pairs
  contents = new Object[table1.length / 2][];
  // The row count comes from table1.length / 2, which uses integer division. An odd-length list
  // would therefore yield one row fewer than its element count suggests, and the unpaired last
  // element would be ignored. For example, 7 elements give 3 rows, and element 6 is never read. An
  // empty list would give a zero-length table and no keys.
  for (int i = 0; i < contents.length; i++) {
    // Each row must have exactly two slots, because ListResourceBundle reads index 0 as the key
    // and index 1 as the value. A fresh array per row keeps the rows independent of one another.
    Object[] pair = new Object[2];
    // Row i takes its key from flat index 2*i. For example, i = 0 reads index 0,
    // "KEY_SELECT_LIST", and i = 2 reads index 4, "KEY_NO". Keys must be Strings, because
    // ListResourceBundle casts each key to String when building its map.
    pair[0] = table1[i * 2];
    // The value comes from the odd index right after the key. For example, i = 0 reads index 1,
    // "Vælg en oversigt", and i = 2 reads index 5, "Nej". Because i stays below table1.length / 2,
    // the largest index read is at most table1.length - 1, so this access never runs past the end
    // of the array.
    pair[1] = table1[i * 2 + 1];
    contents[i] = pair;
  }
}

}
