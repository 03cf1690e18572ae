package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

/**
 * Hungarian translations for FTP
 */
public class ftp_hu extends ListResourceBundle
{

/**
 * Flat list of alternating key and value entries, read two at a time by the static block below.
 * Every key must be followed directly by its text. A missing or extra entry shifts every later
 * pair, so keys end up matched to the wrong strings with no error. Parameters are written as %1
 * and %2 and are filled in by the caller, so a translation may reorder them but must keep the same
 * numbers. Some entries, such as the command echoes and the PASS line, are protocol or log text
 * rather than Hungarian wording, and their spelling and line endings are kept exactly as given.
 */
private static final Object [] flatStrings = new Object[] {

/* READ_CTRL_ERROR(the error that is displayed when a read from the control connection fails). */
"RMTE_READ_CTRL", "Hiba a vezérlőkapcsolatról olvasáskor",
"CONNECT_FAILED", "Nem lehet csatlakozni az FTP kiszolgálóhoz.",
"LOGON_Password","Jelszó:",
"MI_CHDIR_HELP", "Átváltás másik könyvtárba",
/* Text of choice that will cause workstation to display Show Errors dialog. */
"FTPSCN_SHOW_ERRORS", "Állapot megjelenítése...",
/* File not found on host */
"RMTE_FILE_NOEXIT_1", "%1 nem található.",
"MI_CHDIR", "Könyvtárváltás",
/* Text that is displayed when client doesn't locally log onto FTP server, and file is trying to be put onto server */
"RMTE_NO_LOGIN_CANT_SEND", "Nem jelentkezett be FTP kiszolgálóra, így nem lehet fájlt küldeni",
"FTPSCN_CurrentDir", "Aktuális alkönyvtár:",
"RMTE_SOCKET_CLOSE_SSL", "Hiba a biztonságos socket bezárása közben.",
"MI_VIEW_FILE_HELP", "Kijelölt fájl megjelenítése",
"FTPSCN_ChdirTitle", "Könyvtárváltás",
"MI_COPY", "Másolás",
"MI_ASCII", "ASCII",
/* Message associated with a generic Secure Session error for the socket */
"RMTE_GENERIC_SSL1", "Hiba a socket védetté tételekor.",
/* ERROR_OCCURRED_WHILE_CONNECTING(the error that is displayed when an error occurs while connecting during initialization) */
"RMTE_WHILE_CONNECTING", "Hiba a csatlakozás során",
"MI_SEND_FILE_AS", "Fájl küldése a gazdagépnek más néven...",
"FTPSCN_PCName", "Helyi fájl neve",
"FTPSCN_TRANS_LIST_FIN", "A lista %1 hibával ért véget.",
/* Text that shows up in an error message when you try to do an operation that requires client to be logged onto FTP server before a login occurs. */
"RMTE_NOT_LOGGEDIN", "Nem jelentkezett be FTP kiszolgálóra",
/* Message that is displayed in DataTransfer dialog when a file will be overwritten. Param 1 is file name. */
"MSG_FILE_OVERWRITTEN", "Fájl felülírása: %1",
/* Text used when used wants to make a new directory */
"MI_MKDIR_HELP", "Új könyvtár létrehozása",
"DIRVIEW_up_help", "Szülőkönyvtárba váltás",
/* error message displayed when generic socket error occurs when creating data connection. */
"RMTE_CREATE_DATACONN_1", "Nem hozható létre socket az adatkapcsolathoz: %1",
/* Text that is displayed when system tries to find local file, but isn't on local system. param 1 is filename */
"RMTE_LOCAL_FILE_DNE_1", "%1 fájl nem található a helyi gépen",
/* Text used for the generic title for confirming a deletion. */
"FTPSCN_ConfirmDelete", "Törlés megerősítése",
"LCLE_CDUP_NO_PARENT_B", "A szülőkönyvtár nem létezik",
"FTPSCN_HostName", "Gazdafájl neve",
"LCLE_CDUP_NO_PARENT_A", "Nincs szülőkönyvtár",
/* Text of button that will cause workstation to skip the current file in an error dialog. */
"FTPSCN_SkipButton", "Kihagyás",
"MI_RECEIVE_AS_FILE_ICON", "Fogadás másként...",
/* File transfer error that occurs when Receive File is done and there wasn't file specified. */
"ERR_NO_REMOTE_FILE",  "Nincs megadva távoli fájl.",
"SORT_LOCAL_FILES_HELP", "Helyi fájlok rendezésének beállítása",
/* text that is displayed in prompt to allow the user to enter a quote command. */
"QUOTE_EnterQuoteCommand",  "Adja meg a távoli gazdagépnek elküldeni kívánt parancsot.",
/* Text that is show in the Tool Tip flyover for the mkdir icon */
"FTPSCN_Mkdir_HELP", "Adja meg az új könyvtár nevét",
"PRDLG_LOCAL_FILE", "Helyi fájl: %1",
"LOGON_Save", "Mentés",
"FTPSCN_Download_As", "Fájl fogadása a gazdagéptől más néven...",
"MI_FTP_LOG", "Átviteli napló...",
"MI_VIEW_FILE", "Fájl megjelenítése",
"RMTE_IOFAIL_CLOSE", "I/O hiba a kapcsolat lezárásakor",
"MI_MENU_QUOTE", "Parancs átadása",
"FTPSCN_SaveAsTitle", "Mentés másként",
/* Text that is displayed in DataTransferDialog. Param 1 is # of bytes received. Param 2 is file size. */
"PRDLG_RECEIVE_INFO", "%1 Kb / %2 Kb fogadva",
"FTPSCN_SEND_LIST_TITLE", "Átviteli lista küldése",
"LCLE_RNFR_MISSING_1", "%1 nem található",
"MI_PASTE_HELP", "Fájl beillesztése",
"FTPSCN_SEND_HELP", "Kijelölt fájlok küldése a gazdagépre",
"FTPSCN_ConfirmDeleteDir", "Kattintson az OK gombra a könyvtár és a tartalma törléséhez:",
"FTPSCN_Rename", "Átnevezés...",
"MI_PASTE", "Beillesztés",
/* Text that is displays in a tooltip. */
"FTPSCN_Rename_HELP", "Adja meg az új fájlnevet",
"FTPSCN_ConfirmDeleteFile", "Kattintson az OK gombra a fájl törléséhez:",
"MI_ADD_TO_TRANSFER_LIST", "Hozzáadás az aktuális átviteli listához",
/* Text that is displayed in popup message when server does not support UTF-8. */
"NO_UTF8_SUPPORT", "A(z) %1 FTP kiszolgáló nem támogatja az UTF-8 kódolást",
/* READ_DATA_ERROR(the error that is displayed when a read from the data connection fails).  param 1 socket, param 2 message. */
"RMTE_READ_FAIL_2", "Hiba az adat socket lekérdezésekor a kiszolgáló socketről: %1, %2",
/* Text - login dialog has been unsuccessful, and FTP server has refused client's login credentials. */
"ERR_LOGIN_FAILED", "Bejelentkezés sikertelen.\nGyőződjön meg róla, hogy a felhasználói azonosító és a jelszó helyes, majd próbálkozzon újra.",
/* Text that is displayed in DataTransferDialog when a file has been done uploaded. */
"PRDLG_UPLOAD_COMPLETE", "A feltöltés befejeződött!",
"MI_RECEIVE_FILE", "Fájlok fogadása a gazdagéptől",
"RMTE_NO_DATA_IO_1", "Nem kérdezhető le az I/O az adat sockethez: %1",
/* The local file doesn't exist. param 1 is filename */
"LCLE_FILE_NOEXIST_1", "%1 fájl nem létezik",
"FTPSCN_Mkdir", "Könyvtár létrehozása...",
"FTPSCN_EditFile", "Fájl szerkesztése",
"FTPSCN_NewList", "Új átviteli lista",
"FTPSCN_Delete", "Törlés...",
/* Text that is show in the Tool Tip flyover for the mkdir icon */
"DIRVIEW_mkdir_help", "Könyvtár létrehozása",
"PRDLG_STOP_BUTTON", "Bezárás",
/* Text that user will click on to sort by date */
"SORT_BY_DATE", "Dátum szerint",
"PRDLG_TRANSFER_RATE", "%2 %1 Kb/másodperc sebességgel",
"DIRVIEW_DirTraverse_DESC", "Könyvtárinformációk.",
"MI_STACKED", "Egymás feletti megjelenítés",
"RMTE_CANT_NLST_NOT_CONN", "Nem csatlakozik FTP kiszolgálóhoz, így a fájlok nem listázhatók",
"FTPSCN_ListExists2","Lista már létezik",
"FTPSCN_ListExists","Átviteli lista már létezik",
"LCLE_DIR_NOEXIST_1", "%1 könyvtár nem található",
"ERR_INVALID_DIR_NAME", "Érvénytelen könyvtárnév: %1.\nCsak a könyvtár nevét kell megadni, nem a teljes elérési utat.",
"FTPSCN_Update", "Frissítés...",
"FTPSCN_RemoveAllButton", "Mindet eltávolítja",
"FTPSCN_Upload", "Fájlok küldése a gazdagépnek",
"MI_FTP_LOG_HELP", "Fájlátviteli napló",
"MI_AUTO_HELP", "Átviteli mód automatikus felismerése",
/* Text that is displayed in DataTransferDialog when a transfer is taking a while. This will let the user know that they should be patient. */
"RMTI_PATIENCE", "Ez eltarthat egy darabig",
"LCLI_CWD_1", "lcd %1",
"RMTE_CANT_NLST_NOT_LOGGED", "Nem jelentkezett be FTP kiszolgálóra, így a fájlok nem listázhatók",
"MI_ASCII_TYPES", "ASCII fájltípusok...",
"FTPSCN_Add", "Hozzáadás...",
"DIRVIEW_Size", "Méret",
/* ERROR_ACCEPT_FAILED(the error that is displayed when a generic accept error occurs)) */
"RMTE_ACCEPT_FAIL_2", "Adat socket nem hozható létre. Fogadás sikertelen: %1, %2",
"RMTE_NLST", "A fájllista nem kérdezhető le",
"DIRVIEW_mkdir", "mkdir",
"RMTI_PASS", "PASS xxxxxx\r\n",
/* Error message shown when you enter directory information for an invalid directory. param 1 has the partial path recieved from the host, param 2 has filename recieved from the host. */
"ERR_LIST_ENTRY", "Bejegyzés: %1  %2",
/* This is the menu item that will allow the user to do a receive of a transfer list. */
"MI_RECV_TRANSFER_LIST", "Átviteli lista vétele a gazdagéptől...",
/* Text that user will click on to sort by name */
"SORT_BY_NAME", "Név szerint",
"FTPSCN_CHOOSE_LIST_DESC", "Válasszon egy átviteli listát, majd kattintson az OK gombra.",
"FTPSCN_Local", "Helyi",
"RMTI_RESTART_DISABLE",  "Az újraindíthatóság szolgáltatás tiltott",
"MI_DETAILS", "Részletek",
/* File transfer information that will show up in output log verbose mode when a directory has been succesfully created. Param is the name of the directory.) */
"LCLI_MKD_OK_1", "%1 könyvtár létrehozva",
"RECONNECTED", "Az FTP kiszolgáló kapcsolata megszakadt, de automatikus újracsatlakozásra került sor.\nA legutóbbi parancs lehet, hogy nem fejeződött be sikeresen.",
"LCLI_DELE_FILE_OK_1", "%1 fájl törölve",
"LCLE_DELE_FILE_OK_1", "%1 fájl törölve",
"MI_CONVERTER_ELLIPSES", "Kódlap átalakító...",
/* DIR_EXISTS_1(Error message when a MKD command was entered, but the directory already exists.) */
"LCLE_DIR_EXISTS_1", "%1 már létezik",
"MI_SEND_AS_FILE_ICON","Küldés másként...",
"RMTI_NLSTPASS_WORKING", "Próbálkozás a fájlok listázására passzív módban",
"FTPSCN_RECEIVE_HELP", "Kijelölt fájlok fogadása a gazdagépről",
/* Text for message needed to report that the connection with the host was lost. */
"RMTI_CONN_LOST", "A kapcsolat megszakadt.",
"FTPSCN_RECV_LIST_TITLE", "Átviteli lista fogadása",
/* Help text for the ASCII transfer mode button */
"MI_ASCII_HELP", "ASCII átviteli mód",
"MI_DELETE_FILE", "Törlés...",
"RMTE_CLOSE_SOCKET", "Hiba a kiszolgáló socket lezárásakor.",
"DIRVIEW_DirTraverse", "Könyvtár:",
"MI_RENAME_FILE","Átnevezés...",
/* The icon help text for the "Other Command" icon. Specifies that it will create a quote command. */
"MI_QUOTE_HELP", "Megadott parancs átadása az FTP kiszolgálónak.",
"FTPSCN_OptionRename", "Adja meg az új fájlnevet",
/* Text for the "cancel transfer" button on the data transfer dialog */
"PRDLG_CANCEL_TRANSFER", "Mégse",
"MI_VIEW_HOST", "Gazdagép könyvtárlistája...",
"RMTI_R_1", "R%1",
"DIRVIEW_Attributes","Tulajdonságok",
"LOGON_Directions", "Adja meg a felhasználói azonosítót és jelszót",
"LCLI_DELE_FILE_INFO_1","del %1",
"FTPSCN_SEND", "Küldés a gazdagépre",
"MI_CONVERTER_HELP", "ASCII fájlok átalakítása különféle kódlapok között.",
/* "Text displayed when client does not have a connection with FTP server, but user tries to send file to server, which is not possible */
"RMTE_NO_SVR_CANT_SEND", "Nem csatlakozik FTP kiszolgálóhoz, így nem lehet fájlt küldeni",
"MI_SEND_FILE", "Fájlok küldése a gazdagépnek",
"MI_SIDE_BY_SIDE","Egymás melletti megjelenítés",
"MI_SEND_TRANSFER_LIST", "Átviteli lista küldése a gazdagépnek...",
"RMTE_SSL_NO_IO_4HOST_1","Nem lehet biztonságossá tenni a bemenet/kimeneti adatfolyamot a következőhöz: %1",
"MI_RENAME_FILE_HELP","Kijelölt fájl vagy könyvtár átnevezése",
"PRDLG_TRANSFER_TIME", "%2 %1 másodperc alatt",
"RMTE_CANT_SEND",  "Hiba a fájl kiszolgálóra küldési kísérlete során.",
"MI_AUTO", "Automatikus",
/*  File not found on host */
"RMTE_REMOTE_FILE_DNE_1",  "A(z) %1 fájl nem található a távoli gazdagépen",
"MI_CUT_HELP", "Fájl kivágása",
"DIRVIEW_up", "Fel",
"PRDLG_REMOTE_FILE", "Távoli fájl: %1",
"PRDLG_UPLOAD_START", "Fájl feltöltése folyamatban...",
"SORT_HOST_FILES_HELP", "Gazdafájlok rendezésének beállítása",
"MI_SELECT_ALL","Mindet kijelöli",
"FTPSCN_RECEIVE", "Fogadás a gazdagépről",
"FTPSCN_RECV_LIST", "Lista fogadása",
"SORT_BY_ATTRIBUTES", "Attribútum szerint ",
"MI_MKDIR", "Könyvtár létrehozása...",
"FTPSCN_Chdir_HELP", "Adja meg, melyik könyvtárba kíván átváltani",
"LCLE_RNFR_TO_FAILED_2", "%1 nem nevezhető át %2 névre",
"MI_RECEIVE_FILE_AS", "Fájl fogadása a gazdagéptől más néven...",
"MI_TRANSFER_MODE", "Átviteli mód",
"RMTI_SITE_OK", "SITE parancs sikeres",
"LCLI_RNFR_TO_OK_2", "%1 átnevezve %2 névre",
/* Text that is displayed in popup when a file is skipped. If verbose output is set to on in preferences, this message will show up for each file that is skipped. */
"MSG_FILE_SKIPPED", "Fájl kihagyása: %1",
"RMTI_RESTART_ENABLED",  "Az újraindíthatóság szolgáltatás engedélyezett",
"LCLI_MKD_INFO_1", "mkdir %1",
"MI_STOP_XFER_HELP", "Folyamatban lévő átvitel leállítása",
"LCLE_DELE_FILE_FAILED_1", "%1 fájl nem törölhető",
"DIRVIEW_Date", "Dátum",
"RECONNECTING", "Újracsatlakozás megkísérlése az FTP kiszolgálóhoz...",
// Generic title for confirmation dialogs.
"FTPSCN_ConfirmTitle" , "Megerősítés",
/* This message is displayed on the DataTransferDialog when a file has been completed with a download. */
"PRDLG_DOWNLOAD_COMPLETE", "A letöltés befejeződött!",
"RMTE_NO_FTP_SVR","Nem csatlakozik FTP kiszolgálóhoz",
"FTPSCN_CHOOSE_LIST","Átviteli lista kijelölése",
/* This is a message that is displayed to user when is asked whether they want to add a file to an existing transfer list. Param 1 is the name of the local file on the PC. Param 2 is the name of the transfer list to add this file to. */
"FTPSCN_TRANS_LIST_ADD", "A(z) %1 hozzá lett adva a(z) %2 listához.",
"FTPSCN_NotConnected", "Nincs kapcsolat",
"RMTI_SOCKS_SET_2", "SOCKS kiszolgáló beállítva gazdanév = %1; port = %2",
"FTPSCN_SEND_LIST_DIALOG","Lista küldése...",
/* Text of informational message that UTF-8 encoding is not supported by the server and the chosen language not supported. */
"NO_LANG_SUPPORT", "A(z) %1 FTP kiszolgáló nem támogatja a kiválasztott\nnyelvet. A kiszolgáló üzenetei és válaszai\nASCII angol nyelven fognak megjelenni.",
"FTPSCN_Download", "Fájlok fogadása a gazdagéptől",
"TMODE_GetTransferMode","Átviteli mód" ,
"FTPSCN_OverwriteAllButton", "Mindet felülírja",
"RMTE_WRIT_FILE", "Fájl írási hiba.",
"DIRVIEW_Name", "Név",
"MI_SELECT_ALL_HELP", "Minden fájl kijelölése",
/* error message displayed when generic socket error occurs when creating data connection. */
"RMTE_NO_DATA_2", "Nem hozható létre adatkapcsolat %1, %2",
"FTPSCN_MkdirTitle",
"Könyvtár létrehozása",
"CONNECTION_CLOSED", "Az FTP kiszolgáló kapcsolata megszakadt.\nA legutóbbi parancs lehet, hogy nem fejeződött be sikeresen.",
"MI_RESUME_XFER", "Átvitel folytatása",
"LCLI_DELE_DIR_INFO_1", "del %1",
"RMTI_CONN_CLOSED_RMT", "A távoli gazda lezárta a kapcsolatot",
"RMTE_CANT_NLST", "A fájllista nem kérdezhető le",
"FTPSCN_Upload_As", "Fájl küldése a gazdagépnek más néven...",
"MI_ADD_TO_TRANSFER_LIST_SH","Hozzáadás listához",
"RMTE_CANT_DOWNLOAD",  "Hiba a fájl letöltési kísérlet során.",
"RMTE_NO_LISTEN_2",  "Nem hozható létre figyelési port:  %1, %2",
"FTPSCN_DirectoryTitle","Gazdagép könyvtárlistája",
"FTPSCN_SkipAllButton", "Mindet kihagyja",
"FTPSCN_TRANS_LIST_STATUS", "Átviteli lista állapota",
"FTPSCN_Remove", "Eltávolítás",
"MI_QUOTE","Parancs átadása...",
"RMTE_PLEASE_LOGIN","Jelentkezzen be az FTP kiszolgálóra",
"MI_DEFAULTS", "Fájlátviteli alapértelmezések...",
"SSO_LOGIN_FAILED",  "Web Express bejelentkezés sikertelen. Hiba: %1",
"RMTE_BROKEN_PIPE","A kapcsolat megszakadt. Megszakadt cső.",
"RMTE_NO_SRVR_IO_2", "Nem kérdezhető le az I/O a kiszolgáló sockethez: %1, %2",

"FTPSCN_Chdir", "Könyvtárra ugrás",
"RMTE_UNKNOWN_HOST_1", "Ismeretlen gazda: %1",
"PRDLG_UNKNOWN", "(ismeretlen)",
"FTPSCN_SEND_LIST","Lista küldése",
"RMTI_SYST_OK", "SYST parancs sikeres",
"MI_VIEW_HOST_ICON", "Gazdagép megtekintése...",
"FTPSCN_RenameButton", "Mentés másként",
"FTPSCN_Mode", "Üzemmód",
"FTPSCN_OverwriteTitle", "Felülírás megerősítése",
"FTPSCN_DelEntries", "Törli a kijelölt bejegyzéseket?",
"MI_DELETE_FILE_HELP","Kijelölt fájl vagy könyvtár törlése",
"RMTE_NO_IO_4HOST_1", "Nem kérdezhető le bemenet/kimeneti adatfolyam a következőhöz: %1",
"RMTE_GENERIC_1",  "%1",
"MI_STOP_XFER","Átvitel leállítása",
"MI_RESUME_XFER_HELP","Korábban megszakított átvitel folytatása",
/* Text that is displayed in DataTransferDialog when a file is being uploaded. Param 1 is # of bytes received. Param 2 is file size. */
"PRDLG_SEND_INFO", "%1 Kb / %2 Kb elküldve",
"MI_BINARY_HELP","Bináris átviteli mód",
"MI_REFRESH", "Frissítés",
"FTPSCN_EditList", "Átviteli lista szerkesztése",
"FTPSCN_RECV_LIST_DIALOG", "Lista fogadása...",
"SECURE_SOCKET_FAILED","A socket nem tehető biztonságossá.",
"MI_RECEIVE_FILE_ICON", "Fogadás",
/* File transfer information that will show up in output log verbose mode when a local change directory had to go to the parent directory. */
"LCLI_CWD_UP", "lcd ..",
"MI_BINARY", "Bináris",
"MI_SEND_FILE_ICON", "Küldés",
"RMTE_CREATE_PASSIVE_1", "Nem hozható létre passzív adatkapcsolat: %1",
"RMTE_SSL_BAD_CN","Hibás igazolásnév (CN), a kiszolgálót nem lehet hitelesíteni.",
"LCLI_RNFR_TO_INFO_2","Rename %1  %2",
"ERR_NO_LOCAL_FILE", "Nincs megadva helyi fájl.",
"SORT_HOST_FILES", "Gazdafájlok rendezése",
"RMTE_PLEASE_CONNECT","Csatlakozzon az FTP kiszolgálóhoz",
"SORT_LOCAL_FILES", "Helyi fájlok rendezése",
"MI_REFRESH_HELP", "Nézet frissítése",
"PRDLG_CLEAR_BUTTON", "Törlés",
"LOGON_Title", "FTP bejelentkezés",
"RMTE_CLOSE_PASSIVE", "Hiba a passzív adat socket lezárásakor.",
"MI_DESELECT_ALL_HELP","Aktív nézet valamennyi kijelölésének megszüntetése",
"MI_LIST","Lista",
/* sent for remote view */
"FTPSCN_Remote", "Távoli",
"MI_COPY_HELP","Fájl másolása",
"FTPSCN_DelList", "Törli a kijelölt listákat?",
"RMTI_QUOTE_OK", "QUOTE parancs sikeres",
"RMTI_SFTP_CONNECTING", "Csatlakozás... ( sftp )",
"FTPSCN_RenameTitle","Átnevezés",
/* File transfer information that will show up in output log verbose mode for an error condition. Message shown when the local directory was decended to the parent directory, but parent directory couldn't be resolved.  Param 1 is relative path, param 2 is absolute path */
"LCLE_REL2ABSPATH_2", "Megpróbálta lecserélni a(z) %1 relatív elérési utat a(z) %2 abszolút elérési úttal",
"QUOTE_GetQuoteCommand", "Parancs átadása",
"SORT_BY_SIZE", "Méret szerint",
/* This error is received when the connection to the server could not be initialized */
"RMTE_CONN_FAIL_SSL", "A kiszolgáló nem támogatja a TLS vagy az SSL biztonságot.",

/* * File transfer information that will show up in output log verbose mode when a mkdir of a local directory failed. Param is the name of the directory.) */
"LCLE_MKD_FAILED_1", "%1 könyvtár nem hozható létre",
"FTPSCN_OptionOverwrite",  "Célfájl már létezik.",
"LCLI_DELE_DIR_OK_1","%1 könyvtár törölve" ,
"LCLE_DELE_DIR_FAILED_1","%1 könyvtár nem törölhető. Lehet, hogy nem üres.",
"MI_DESELECT_ALL","Kijelölések megszüntetése",
"LCLI_NLST_INFO","Helyi fájllista",
"ERR_CODEPAGE_CONVERTER", "A Kódlap átalakító nem futtatható Java2 böngészőből. Használja a letöltő ügyfelet hibafelderítéssel vagy a tárolt ügyfelet, vagy kérdezze meg a rendszergazdát a további lehetőségekről.",
"ERR_DELETE_FOLDER", "Törlés sikertelen.\nLehet, hogy a könyvtár nem üres, vagy az engedélyek nem teszik lehetővé a műveletet.",
/* Output message to user - contains information that CWD was issued to subdirectory but subdirectory wasn't specified */
"PROE_CWD_NO_NAME_SM","Könyvtárváltási kísérlet könyvtárnév megadása nélkül",
"MI_PROGRESS_BAR","Folyamatjelző",
"RMTE_EPSV_ERROR", "Az FTP kiszolgáló nem támogatja az EPSV parancsot. Változtassa meg az adatkapcsolati módot az FTP tulajdonságoknál.",
"PRDLG_DOWNLOAD_START","Fájl letöltése folyamatban...",
"LOGIN_FAILED", "Nem lehet bejelentkezni az FTP kiszolgálóra.",
"MI_CONVERTER","Kódlap átalakító",
"MI_CUT","Kivágás",
"FTPSCN_AddFile", "Fájl hozzáadása",
"FTPSCN_OverwriteButton"  ,  "Felülírás"
};

    /**
     * Built once when the class is loaded and returned as-is by getContents, so every instance
     * shares this same array. Changing its contents at runtime would affect every bundle of this
     * class. ListResourceBundle reads the contents when it first looks up a key, so later edits
     * may not be seen by a bundle that has already loaded them.
     */
    private static Object [][] contests;

    static {
        // Each entry of flatStrings is a key followed by its translated text, so the pair count is
        // half the array length. With an odd length the last key has no text, integer division
        // drops it, and it is left out of the bundle instead of causing an out-of-bounds read. For
        // example, 20 entries give 10 pairs and 21 entries also give 10.
        final int flatSize = flatStrings.length/2;
        contests = new Object[flatSize][];
        for (int i = 0; i < flatSize; i++) {
            // Each row is a new two-element array holding the key at index 0 and the text at index
            // 1, which is the row shape ListResourceBundle requires.
            final Object [] newByIndex = new Object[2];
            // The key comes from the even index and its text from the next odd index. Pair 3, for
            // example, reads flatStrings[6] and flatStrings[7].
            newByIndex[0] = flatStrings[2*i];
            newByIndex[1] = flatStrings[2*i+1];
            contests[i] = newByIndex;
        }
    }

    /**
     * Gets the locale specific contents for this locale.
     *
     * @return 2-dim array of objects which contains key-value pair of locale specific contents
     */
    public Object[][] getContents() {  return contests; }
}
