/*
 * Supplies a fixed table of Turkish user-interface text for a file transfer client, keyed by
 * identifiers for menu items, dialog labels, progress messages, and local and remote error
 * reports. The strings sit in one flat array of alternating keys and values, and a static
 * initializer splits that array into two-element rows once, when the class is initialized.
 * getContents hands those rows to ListResourceBundle, which builds its key lookup from them on
 * first use. Each later getString or getObject call on the bundle then resolves a key to its
 * translated text. No state changes after initialization, and every call returns the same rows.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

/**
 * Extends ListResourceBundle, so getContents is the only method this class has to provide; lookup
 * by key, key enumeration and parent fallback come from the base class. A key not listed here is
 * not found in this table; the base class then consults any parent bundle and otherwise throws
 * MissingResourceException.
 */
public class ftp_tr extends ListResourceBundle
{
    /**
     * Entries are stored pairwise: every even index holds a key string and the following odd index
     * holds its translated text. Index 0 is a key, index 1 its message, index 2 the next key, and
     * so on. Adding or removing a single element shifts every later key into a value slot and
     * every later value into a key slot, so edits have to add or remove whole pairs. Keys must be
     * non-null and distinct; ListResourceBundle throws a NullPointerException for a null key or
     * value when it loads the table, and a repeated key would leave only one of its values
     * reachable. Values may repeat under different keys, as the two parent-directory messages do
     * here. Markers such as %1 and %2 and embedded \n line breaks are stored exactly as written,
     * because the bundle itself performs no substitution.
     */
    private static final Object[] flatEntries = {"RMTE_READ_CTRL","Denetim ba\u011flant\u0131s\u0131ndan okuma hatas\u0131","CONNECT_FAILED"
        ,"FTP sunucusuyla ba\u011flant\u0131 kurulamad\u0131.","LOGON_Password"
        ,"Parola:","MI_CHDIR_HELP","Bir dizine ge\u00e7er","FTPSCN_SHOW_ERRORS"
        ,"Durum G\u00f6ster...","RMTE_FILE_NOEXIT_1","%1 bulunamad\u0131.","MI_CHDIR"
        ,"Dizin De\u011fi\u015ftir","RMTE_NO_LOGIN_CANT_SEND","FTP sunucusunda oturum a\u00e7mad\u0131n\u0131z; dosya g\u00f6nderemezsiniz."
        ,"FTPSCN_CurrentDir","Y\u00fcr\u00fcrl\u00fckteki Dizin:","RMTE_SOCKET_CLOSE_SSL"
        ,"G\u00fcvenli yuva kapat\u0131l\u0131rken hata olu\u015ftu.","MI_VIEW_FILE_HELP","Se\u00e7ilen dosyay\u0131 g\u00f6r\u00fcnt\u00fcler"
        ,"FTPSCN_ChdirTitle","Dizin De\u011fi\u015ftir","MI_COPY","Kopyala","MI_ASCII"
        ,"ASCII","RMTE_GENERIC_SSL1","Yuva g\u00fcvenli k\u0131l\u0131n\u0131rken hata olu\u015ftu.","RMTE_WHILE_CONNECTING"
        ,"Ba\u011flan\u0131rken hata olu\u015ftu","MI_SEND_FILE_AS","Anasisteme Yeni Adla Dosya G\u00f6nder...","FTPSCN_PCName"
        ,"Yerel Dosya Ad\u0131","FTPSCN_TRANS_LIST_FIN","Liste %1 hatayla bitti.","RMTE_NOT_LOGGEDIN"
        ,"Hi\u00e7bir FTP sunucusunda oturum a\u00e7\u0131lmad\u0131","MSG_FILE_OVERWRITTEN","Dosyan\u0131n \u00fczerine yaz\u0131l\u0131yor: %1","MI_MKDIR_HELP"
        ,"Yeni dizin yarat\u0131r","DIRVIEW_up_help","\u00dcst dizine ge\u00e7er","RMTE_CREATE_DATACONN_1"
        ,"Veri ba\u011flant\u0131s\u0131 i\u00e7in yuva yarat\u0131lamad\u0131: %1","RMTE_LOCAL_FILE_DNE_1","%1 dosyas\u0131 yerel makinede bulunamad\u0131","FTPSCN_ConfirmDelete"
        ,"Silmeyi Do\u011frulat","LCLE_CDUP_NO_PARENT_B","\u00dcst dizin yok","FTPSCN_HostName"
        ,"Anasistem Dosyas\u0131 Ad\u0131","LCLE_CDUP_NO_PARENT_A","\u00dcst dizin yok","FTPSCN_SkipButton"
        ,"Atla","MI_RECEIVE_AS_FILE_ICON","Yeni Adla Al...","ERR_NO_REMOTE_FILE"
        ,"Uzak dosya belirtilmedi.","SORT_LOCAL_FILES_HELP","Yerel Dosyalar\u0131 S\u0131rala se\u00e7im men\u00fcs\u00fc","QUOTE_EnterQuoteCommand"
        ,"Uzak anasisteme g\u00f6nderilecek komutu girin.","FTPSCN_Mkdir_HELP","Yeni dizin ad\u0131n\u0131 girin","PRDLG_LOCAL_FILE"
        ,"Yerel Dosya: %1","LOGON_Save","Sakla","FTPSCN_Download_As"
        ,"Anasistemden Yeni Adla Dosya Al...","MI_FTP_LOG","Aktarma G\u00fcnl\u00fc\u011f\u00fc...","MI_VIEW_FILE"
        ,"Dosyay\u0131 G\u00f6r\u00fcnt\u00fcle","RMTE_IOFAIL_CLOSE","Ba\u011flant\u0131 kapat\u0131l\u0131rken G/\u00c7 ba\u015far\u0131s\u0131z oldu","MI_MENU_QUOTE"
        ,"Quote Komutu","FTPSCN_SaveAsTitle","Yeni Adla Sakla","PRDLG_RECEIVE_INFO"
        ,"%1Kb / %2Kb al\u0131nd\u0131","FTPSCN_SEND_LIST_TITLE","Aktarma Listesini G\u00f6nder","LCLE_RNFR_MISSING_1"
        ,"%1 bulunamad\u0131","MI_PASTE_HELP","Dosyay\u0131 yap\u0131\u015ft\u0131r\u0131r","FTPSCN_SEND_HELP"
        ,"Se\u00e7ilen dosyalar\u0131 anasisteme g\u00f6nderir","FTPSCN_ConfirmDeleteDir","Dizini ve i\u00e7eri\u011fini silmek i\u00e7in Tamam d\u00fc\u011fmesini t\u0131klat\u0131n:","FTPSCN_Rename"
        ,"Yeniden Adland\u0131r...","MI_PASTE","Yap\u0131\u015ft\u0131r","FTPSCN_Rename_HELP"
        ,"Yeni dosya ad\u0131n\u0131 girin","FTPSCN_ConfirmDeleteFile","Dosyay\u0131 silmek i\u00e7in Tamam d\u00fc\u011fmesini t\u0131klat\u0131n:","MI_ADD_TO_TRANSFER_LIST"
        ,"Y\u00fcr\u00fcrl\u00fckteki Aktarma Listesine Ekle","NO_UTF8_SUPPORT","%1 FTP sunucusu UTF-8 kodlamas\u0131n\u0131 desteklemiyor","RMTE_READ_FAIL_2"
        ,"Sunucu yuvas\u0131ndan veri yuvas\u0131 al\u0131nam\u0131yor: %1, %2","ERR_LOGIN_FAILED","Oturum a\u00e7ma ba\u015far\u0131s\u0131z oldu.\nKullan\u0131c\u0131 kimli\u011finizin ve parolan\u0131z\u0131n do\u011fru \nolup olmad\u0131\u011f\u0131n\u0131 denetleyin ve yeniden deneyin."
        ,"PRDLG_UPLOAD_COMPLETE","Yukar\u0131 y\u00fckleme tamamland\u0131!","MI_RECEIVE_FILE","Anasistemden Dosya Al"
        ,"RMTE_NO_DATA_IO_1","Veri yuvas\u0131 i\u00e7in G/\u00c7 al\u0131namad\u0131: %1","LCLE_FILE_NOEXIST_1"
        ,"%1 dosyas\u0131 yok","FTPSCN_Mkdir","Dizin Yarat...","FTPSCN_EditFile"
        ,"Dosyay\u0131 D\u00fczenle","FTPSCN_NewList","Yeni Aktarma Listesi","FTPSCN_Delete"
        ,"Sil...","DIRVIEW_mkdir_help","Dizin yarat\u0131r","PRDLG_STOP_BUTTON"
        ,"Kapat ","SORT_BY_DATE","Tarihe g\u00f6re","PRDLG_TRANSFER_RATE"
        ,"%2 - %1Kb/saniye","DIRVIEW_DirTraverse_DESC","Dizin Bilgileri","MI_STACKED"
        ,"\u00dcst \u00dcste G\u00f6r\u00fcn\u00fcm","RMTE_CANT_NLST_NOT_CONN","Hi\u00e7bir FTP sunucusuna ba\u011fl\u0131 de\u011filsiniz; dosyalar\u0131 listeleyemezsiniz","FTPSCN_ListExists2"
        ,"Liste Zaten Var","FTPSCN_ListExists","Aktarma Listesi Zaten Var","LCLE_DIR_NOEXIST_1"
        ,"%1 dizini bulunamad\u0131","ERR_INVALID_DIR_NAME","%1 dizin ad\u0131 ge\u00e7ersiz.\nTam yolu de\u011fil, yaln\u0131zca dizinin \nad\u0131n\u0131 yazmaya dikkat edin.","FTPSCN_Update"
        ,"G\u00fcncelle...","FTPSCN_RemoveAllButton","T\u00fcm\u00fcn\u00fc Kald\u0131r","FTPSCN_Upload"
        ,"Anasisteme Dosya G\u00f6nder","MI_FTP_LOG_HELP","Dosya aktarma g\u00fcnl\u00fc\u011f\u00fc","MI_AUTO_HELP"
        ,"Aktarma kipini otomatik olarak saptar","RMTI_PATIENCE","Bu i\u015flem biraz uzun s\u00fcrebilir","LCLI_CWD_1"
        ,"lcd %1","RMTE_CANT_NLST_NOT_LOGGED","Hi\u00e7bir FTP sunucusunda oturum a\u00e7mad\u0131n\u0131z; dosyalar\u0131 listeleyemezsiniz","MI_ASCII_TYPES"
        ,"ASCII Dosya Tipleri...","FTPSCN_Add","Ekle...","DIRVIEW_Size"
        ,"B\u00fcy\u00fckl\u00fck","RMTE_ACCEPT_FAIL_2","Veri yuvas\u0131 yarat\u0131lamad\u0131. Kabul ba\u015far\u0131s\u0131z oldu: %1, %2","RMTE_NLST"
        ,"Dosya listesi al\u0131namad\u0131","DIRVIEW_mkdir","mkdir","RMTI_PASS"
        ,"PASS xxxxxx\r\n","ERR_LIST_ENTRY","Giri\u015f: %1  %2","MI_RECV_TRANSFER_LIST"
        ,"Aktarma Listesini Anasistemden Al...","SORT_BY_NAME","Ada g\u00f6re","FTPSCN_CHOOSE_LIST_DESC"
        ,"Aktarma listesi se\u00e7ip Tamam d\u00fc\u011fmesini t\u0131klat\u0131n.","FTPSCN_Local","Yerel","RMTI_RESTART_DISABLE"
        ,"Yeniden ba\u015flat\u0131labilir \u00f6zelli\u011fi ge\u00e7ersiz k\u0131l\u0131nd\u0131","MI_DETAILS","Ayr\u0131nt\u0131lar","LCLI_MKD_OK_1"
        ,"%1 dizini yarat\u0131ld\u0131","RECONNECTED","FTP sunucusuyla ba\u011flant\u0131 kaybedildi ve otomatik olarak yeniden ba\u011flant\u0131 kuruldu.\nSon komut ba\u015far\u0131yla tamamlanmam\u0131\u015f olabilir.","LCLI_DELE_FILE_OK_1"
        ,"%1 dosyas\u0131 silindi","LCLE_DELE_FILE_OK_1","%1 dosyas\u0131 silindi","MI_CONVERTER_ELLIPSES"
        ,"Kod Sayfas\u0131 D\u00f6n\u00fc\u015ft\u00fcr\u00fcc\u00fc...","LCLE_DIR_EXISTS_1","%1 zaten var","MI_SEND_AS_FILE_ICON"
        ,"Yeni Adla G\u00f6nder...","RMTI_NLSTPASS_WORKING","PASSIVE (edilgen) kipte dosya listeleme giri\u015fimi","FTPSCN_RECEIVE_HELP"
        ,"Se\u00e7ilen dosyalar\u0131 anasistemden al\u0131r","RMTI_CONN_LOST","Ba\u011flant\u0131 kaybedildi.","FTPSCN_RECV_LIST_TITLE"
        ,"Aktarma Listesini Al","MI_ASCII_HELP","ASCII aktarma kipi","MI_DELETE_FILE"
        ,"Sil...","RMTE_CLOSE_SOCKET","Sunucu yuvas\u0131 kapat\u0131l\u0131rken hata olu\u015ftu","DIRVIEW_DirTraverse"
        ,"Dizin:","MI_RENAME_FILE","Yeniden Adland\u0131r...","MI_QUOTE_HELP"
        ,"FTP sunucusunda ger\u00e7ek komutu yay\u0131nlar","FTPSCN_OptionRename","Yeni dosya ad\u0131n\u0131 girin","PRDLG_CANCEL_TRANSFER"
        ,"\u0130ptal ","MI_VIEW_HOST","Anasistem Dizin \u0130\u00e7erik Listesi...","RMTI_R_1"
        ,"R%1","DIRVIEW_Attributes","\u00d6znitelikler","LOGON_Directions"
        ,"Kullan\u0131c\u0131 kimli\u011finizi ve parolan\u0131z\u0131 girin","LCLI_DELE_FILE_INFO_1","del  %1","FTPSCN_SEND"
        ,"Anasisteme G\u00f6nder","MI_CONVERTER_HELP","Ascii dosyalar\u0131n\u0131 bir kod sayfas\u0131ndan di\u011ferine d\u00f6n\u00fc\u015ft\u00fcr\u00fcr","RMTE_NO_SVR_CANT_SEND"
        ,"FTP sunucusuna ba\u011fl\u0131 de\u011filsiniz; dosya g\u00f6nderemezsiniz.","MI_SEND_FILE","Anasisteme Dosya G\u00f6nder","MI_SIDE_BY_SIDE"
        ,"Yan Yana G\u00f6r\u00fcn\u00fcm","MI_SEND_TRANSFER_LIST","Aktarma Listesini Anasisteme G\u00f6nder...","RMTE_SSL_NO_IO_4HOST_1"
        ,"%1 i\u00e7in giri\u015f/\u00e7\u0131k\u0131\u015f ak\u0131m\u0131 al\u0131namad\u0131.","MI_RENAME_FILE_HELP","Se\u00e7ilen dosyay\u0131 ya da dizini yeniden adland\u0131r\u0131r","PRDLG_TRANSFER_TIME"
        ,"%2 %1 saniyede","RMTE_CANT_SEND","Sunucuya dosya g\u00f6nderme giri\u015fimi s\u0131ras\u0131nda hata olu\u015ftu","MI_AUTO"
        ,"Otomatik","RMTE_REMOTE_FILE_DNE_1","%1 dosyas\u0131 uzak anasistemde bulunamad\u0131","MI_CUT_HELP"
        ,"Dosyay\u0131 keser","DIRVIEW_up","Yukar\u0131","PRDLG_REMOTE_FILE"
        ,"Uzak Dosya: %1","PRDLG_UPLOAD_START","Yukar\u0131 dosya y\u00fckleme devam ediyor...","SORT_HOST_FILES_HELP"
        ,"Anasistem Dosyalar\u0131n\u0131 S\u0131rala se\u00e7im men\u00fcs\u00fc","MI_SELECT_ALL","T\u00fcm\u00fcn\u00fc Se\u00e7","FTPSCN_RECEIVE"
        ,"Anasistemden Al","FTPSCN_RECV_LIST","Listeyi Al","SORT_BY_ATTRIBUTES"
        ,"\u00d6zniteliklere g\u00f6re ","MI_MKDIR","Dizin Yarat...","FTPSCN_Chdir_HELP"
        ,"Ge\u00e7ilecek dizini girin","LCLE_RNFR_TO_FAILED_2","%1, %2 olarak yeniden adland\u0131r\u0131lamad\u0131","MI_RECEIVE_FILE_AS"
        ,"Anasistemden Yeni Adla Dosya Al...","MI_TRANSFER_MODE","Aktarma Kipi","RMTI_SITE_OK"
        ,"SITE komutu ba\u015far\u0131l\u0131 oldu","LCLI_RNFR_TO_OK_2","%1, %2 olarak yeniden adland\u0131r\u0131ld\u0131","MSG_FILE_SKIPPED"
        ,"Dosya atlan\u0131yor: %1","RMTI_RESTART_ENABLED","Yeniden ba\u015flat\u0131labilir \u00f6zelli\u011fi etkinle\u015ftirildi","LCLI_MKD_INFO_1"
        ,"mkdir %1","MI_STOP_XFER_HELP","Devam etmekte olan aktarmay\u0131 durdurur","LCLE_DELE_FILE_FAILED_1"
        ,"%1 dosyas\u0131 silinemedi.","DIRVIEW_Date","Tarih","RECONNECTING"
        ,"FTP sunucusuna yeniden ba\u011flanma giri\u015fiminde bulunuluyor...","FTPSCN_ConfirmTitle","Do\u011frulama","PRDLG_DOWNLOAD_COMPLETE"
        ,"A\u015fa\u011f\u0131 y\u00fckleme tamamland\u0131!","RMTE_NO_FTP_SVR","Hi\u00e7bir FTP sunucusuyla ba\u011flant\u0131 kurulmad\u0131","FTPSCN_CHOOSE_LIST"
        ,"Aktarma Listesi Se\u00e7","FTPSCN_TRANS_LIST_ADD","%1 dosyas\u0131 %2 listesine ekledi.","FTPSCN_NotConnected"
        ,"Ba\u011fl\u0131 De\u011fil","RMTI_SOCKS_SET_2","Socks sunucusu anasistem ad\u0131 = %1 ve kap\u0131 = %2 ile tan\u0131mland\u0131","FTPSCN_SEND_LIST_DIALOG"
        ,"Listeyi G\u00f6nder...","NO_LANG_SUPPORT","%1 FTP sunucusu, se\u00e7ilen dili\ndesteklemiyor. Sunucu iletileri ve yan\u0131tlar\u0131\nASCII ABD \u0130ngilizcesi g\u00f6r\u00fcnt\u00fclenir.","FTPSCN_Download"
        ,"Anasistemden Dosya Al","TMODE_GetTransferMode","Aktarma Kipi","FTPSCN_OverwriteAllButton"
        ,"T\u00fcm\u00fcn\u00fcn \u00dczerine Yaz","RMTE_WRIT_FILE","Dosyaya yaz\u0131l\u0131rken hata olu\u015ftu.","DIRVIEW_Name"
        ,"Ad\u0131","MI_SELECT_ALL_HELP","T\u00fcm dosyalar\u0131 se\u00e7er","RMTE_NO_DATA_2"
        ,"Veri ba\u011flant\u0131s\u0131 yarat\u0131lamad\u0131: %1, %2","FTPSCN_MkdirTitle","Dizin Yarat","CONNECTION_CLOSED"
        ,"FTP sunucusuyla ba\u011flant\u0131 kaybedildi.\nSon komut ba\u015far\u0131yla tamamlanmam\u0131\u015f olabilir.","MI_RESUME_XFER","Aktarmay\u0131 S\u00fcrd\u00fcr","LCLI_DELE_DIR_INFO_1"
        ,"del  %1","RMTI_CONN_CLOSED_RMT","Uzak anasistem ba\u011flant\u0131y\u0131 kapatt\u0131","RMTE_CANT_NLST"
        ,"Dosya listesi al\u0131namad\u0131","FTPSCN_Upload_As","Anasisteme Yeni Adla Dosya G\u00f6nder...","MI_ADD_TO_TRANSFER_LIST_SH"
        ,"Listeye Ekle","RMTE_CANT_DOWNLOAD","Dosyay\u0131 a\u015fa\u011f\u0131 y\u00fckleme giri\u015fimi s\u0131ras\u0131nda hata olu\u015ftu.","RMTE_NO_LISTEN_2"
        ,"Dinlemek i\u00e7in kap\u0131 yarat\u0131lamad\u0131:  %1, %2","FTPSCN_DirectoryTitle","Anasistem Dizin \u0130\u00e7erik Listesi","FTPSCN_SkipAllButton"
        ,"T\u00fcm\u00fcn\u00fc Atla","FTPSCN_TRANS_LIST_STATUS","Aktarma Listesi Durumu","FTPSCN_Remove"
        ,"Kald\u0131r","MI_QUOTE","Quote Komutu...","RMTE_PLEASE_LOGIN"
        ,"L\u00fctfen FTP sunucusunda oturum a\u00e7\u0131n.","MI_DEFAULTS","Dosya Aktarma Varsay\u0131lanlar\u0131...","SSO_LOGIN_FAILED"
        ,"Web Express Logon \u015fu hatayla ba\u015far\u0131s\u0131z oldu: %1","RMTE_BROKEN_PIPE","Ba\u011flant\u0131 kaybedildi. Veri ba\u011flant\u0131s\u0131 k\u0131r\u0131k.","RMTE_NO_SRVR_IO_2"
        ,"Sunucu yuvas\u0131 i\u00e7in G/\u00c7 al\u0131namad\u0131: %1, %2","FTPSCN_Chdir","Dizine Ge\u00e7","RMTE_UNKNOWN_HOST_1"
        ,"Bilinmeyen anasistem: %1","PRDLG_UNKNOWN","(bilinmiyor)","FTPSCN_SEND_LIST"
        ,"Listeyi G\u00f6nder","RMTI_SYST_OK","SYST komutu ba\u015far\u0131l\u0131 oldu","MI_VIEW_HOST_ICON"
        ,"Anasistemi G\u00f6r\u00fcnt\u00fcle...","FTPSCN_RenameButton","Yeni Adla Sakla","FTPSCN_Mode"
        ,"Kip","FTPSCN_OverwriteTitle","\u00dczerine Yazma Do\u011frulamas\u0131","FTPSCN_DelEntries"
        ,"Se\u00e7ilen giri\u015fler silinsin mi?","MI_DELETE_FILE_HELP","Se\u00e7ilen dosyay\u0131 ya da dizini siler","RMTE_NO_IO_4HOST_1"
        ,"\u0130lgili giri\u015f/\u00e7\u0131k\u0131\u015f ak\u0131m\u0131 al\u0131namad\u0131: %1","RMTE_GENERIC_1","%1","MI_STOP_XFER"
        ,"Aktarmay\u0131 Durdur","MI_RESUME_XFER_HELP","Kesilen aktar\u0131m\u0131 s\u00fcrd\u00fcr\u00fcr","PRDLG_SEND_INFO"
        ,"%1 Kb  /  %2 Kb  g\u00f6nderildi","MI_BINARY_HELP","\u0130kili aktarma kipi","MI_REFRESH"
        ,"Yenile","FTPSCN_EditList","Aktarma Listesini D\u00fczenle","FTPSCN_RECV_LIST_DIALOG"
        ,"Listeyi Al...","SECURE_SOCKET_FAILED","Yuva g\u00fcvenli k\u0131l\u0131namad\u0131.","MI_RECEIVE_FILE_ICON"
        ,"Al","LCLI_CWD_UP","lcd ..","MI_BINARY"
        ,"\u0130kili","MI_SEND_FILE_ICON","G\u00f6nder","RMTE_CREATE_PASSIVE_1"
        ,"Edilgen veri ba\u011flant\u0131s\u0131 yarat\u0131lamad\u0131: %1","RMTE_SSL_BAD_CN","Sertifika ad\u0131 (CN) hatal\u0131, sunucunun kimli\u011fi do\u011frulanam\u0131yor.","LCLI_RNFR_TO_INFO_2"
        ,"Yeniden adland\u0131r: %1  %2","ERR_NO_LOCAL_FILE","Yerel dosya belirtilmedi.","SORT_HOST_FILES"
        ,"Anasistem Dosyalar\u0131n\u0131 S\u0131rala","RMTE_PLEASE_CONNECT","L\u00fctfen FTP sunucusuna ba\u011flan\u0131n.","SORT_LOCAL_FILES"
        ,"Yerel Dosyalar\u0131 S\u0131rala","MI_REFRESH_HELP","G\u00f6r\u00fcnt\u00fcy\u00fc yeniler","PRDLG_CLEAR_BUTTON"
        ,"Temizle","LOGON_Title","FTP Oturumu A\u00e7ma","RMTE_CLOSE_PASSIVE"
        ,"Edilgen veri yuvas\u0131 kapat\u0131l\u0131rken hata olu\u015ftu","MI_DESELECT_ALL_HELP","Etkin g\u00f6r\u00fcn\u00fcmdeki t\u00fcm se\u00e7ili dosyalardan se\u00e7im imini kald\u0131r\u0131r","MI_LIST"
        ,"Liste","FTPSCN_Remote","Uzak","MI_COPY_HELP","Dosyay\u0131 kopyalar"
        ,"FTPSCN_DelList","Se\u00e7ilen liste silinsin mi?","RMTI_QUOTE_OK","QUOTE komutu ba\u015far\u0131l\u0131 oldu","RMTI_SFTP_CONNECTING"
        ,"Ba\u011flant\u0131 kuruluyor ... ( sftp )","FTPSCN_RenameTitle","Yeniden Adland\u0131r","LCLE_REL2ABSPATH_2"
        ,"%1 g\u00f6reli yolunu %2 mutlak yoluyla de\u011fi\u015ftirme giri\u015fimde bulundunuz","QUOTE_GetQuoteCommand","Quote Komutu","SORT_BY_SIZE"
        ,"B\u00fcy\u00fckl\u00fc\u011fe g\u00f6re","RMTE_CONN_FAIL_SSL","Sunucu TLS ya da SSL g\u00fcvenli\u011fini desteklemiyor.","LCLE_MKD_FAILED_1"
        ,"%1 dizini yarat\u0131lamad\u0131","FTPSCN_OptionOverwrite","Hedef dosya zaten var.","LCLI_DELE_DIR_OK_1"
        ,"%1 dizini silindi","LCLE_DELE_DIR_FAILED_1","%1 dizini silinemedi. Bo\u015f olmayabilir.","MI_DESELECT_ALL"
        ,"T\u00fcm\u00fcnden Se\u00e7imi Kald\u0131r","LCLI_NLST_INFO","Yerel dosya listesi","ERR_CODEPAGE_CONVERTER"
        ,"Kod Sayfas\u0131 D\u00f6n\u00fc\u015ft\u00fcr\u00fcc\u00fc Java2 etkinle\u015ftirilmi\u015f bir taray\u0131c\u0131dan \u00e7al\u0131\u015ft\u0131r\u0131lamaz. Sorun saptama yetenekli a\u015fa\u011f\u0131 y\u00fcklenen istemciyi ya da \u00f6nbelle\u011fe y\u00fcklenen istemciyi kullan\u0131n ya da di\u011fer \u00e7\u00f6z\u00fcmler i\u00e7in sistem denetimcinize ba\u015fvurun."
        ,"ERR_DELETE_FOLDER","Silme i\u015flemi ba\u015far\u0131s\u0131z oldu.\nDizin bo\u015f olmayabilir ya da izinler \nbu i\u015fleme olanak vermeyebilir.","PROE_CWD_NO_NAME_SM","Dizin ad\u0131 belirtilmeden dizin de\u011fi\u015ftirme giri\u015fiminde bulunuluyor"
        ,"MI_PROGRESS_BAR","A\u015fama \u00c7ubu\u011fu","RMTE_EPSV_ERROR","FTP sunucusu EPSV komutunu desteklemiyor. L\u00fctfen FTP \u00f6zelliklerinde veri ba\u011flant\u0131s\u0131 kipini de\u011fi\u015ftirin."
        ,"PRDLG_DOWNLOAD_START","A\u015fa\u011f\u0131 dosya y\u00fckleme devam ediyor...","LOGIN_FAILED","FTP sunucusunda oturum a\u00e7\u0131lamad\u0131.","MI_CONVERTER"
        ,"Kod Sayfas\u0131 D\u00f6n\u00fc\u015ft\u00fcr\u00fcc\u00fc","MI_CUT","Kes","FTPSCN_AddFile"
        ,"Dosya Ekle","FTPSCN_OverwriteButton","\u00dczerine Yaz"};
    /**
     * Holds the rows handed to ListResourceBundle, each a two-element array of key then value.
     * Only the static initializer below fills it, and getContents reads it; nothing in this class
     * writes it afterward.
     */
    private static Object[][] contentPairs;

    /**
     * Runs once, when the JVM initializes this class. That happens before any instance can call
     * getContents, so getContents never returns a null contentPairs. The loop copies references
     * only, so flatEntries and the rows share the same string objects.
     */
    static
    {
        // Initialize content pairs
        int numPairs = flatEntries.length / 2;
        // Integer division sizes the table: 2n elements give n rows. If a single element were left
        // over at the end, no row would reach its index, and it would be dropped without any
        // error. The row array is sized to exactly numPairs, so it has no empty trailing slots; a
        // null row would make the base class throw a NullPointerException when it reads the row.
        contentPairs = new Object[numPairs][];
        // Row i draws from positions 2i and 2i+1. For i = 0 that is positions 0 and 1, the first
        // key and its message; for i = 1 it is positions 2 and 3, the second key and its message.
        // The last row, i = numPairs - 1, reads position 2*numPairs - 1 at most, which never
        // passes the last index of flatEntries.
        for ( int i=0; i<numPairs; i++ )
        {
            // A fresh two-element array is created for each row because ListResourceBundle reads
            // element 0 as the key and element 1 as the value. Reusing one array across iterations
            // would make every row point at the same, last-written pair.
            Object objPair[] = new Object[2];
            // The even position holds the key, the identifier callers pass to getString.
            // ListResourceBundle casts this element to String, so a non-string key here would fail
            // with a ClassCastException when the table loads.
            objPair[0] = flatEntries[i * 2];
            // The odd position holds the translated text returned for that key. The base class
            // types values as Object, but every value in this table is a String literal, so
            // getString succeeds for each key listed.
            objPair[1] = flatEntries[(i * 2) + 1];
            // Rows keep the order of flatEntries. Order has no effect on lookup, because the base
            // class indexes rows by key.
            contentPairs[i] = objPair;
        }
    }

	/** 
     * Get content as 2D Object Array.
     */
    public Object[][] getContents()
    {
        // Returns the same array built in the static initializer on every call, so each call is
        // cheap and yields identical row references. ListResourceBundle calls this method when it
        // first needs its lookup table and then answers later lookups from its own map.
        return contentPairs;
    }
}
