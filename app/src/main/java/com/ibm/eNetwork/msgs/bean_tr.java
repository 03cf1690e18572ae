/*
 * Supplies the "tr" locale texts for the bean message bundle as a Java ListResourceBundle, which
 * ResourceBundle.getBundle selects through the _tr suffix on the base name bean. The message texts
 * sit in one flat array of alternating keys and values. A static initializer regroups that array
 * once, when the class is initialized, into the two-element rows that ListResourceBundle expects.
 * getContents hands those rows to the base class, which builds its lookup table from them and
 * answers getString and getObject calls. The only state is the two static arrays, and every
 * instance of the class shares them.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

/**
 * Resource bundle for the bean messages
 **/
public class bean_tr extends ListResourceBundle
{


	static private final Object[] flatEntries =
	{
		"KEY_SS_VT_ANS_BACK_MSG", "ENQ komutu yan\u0131t iletisi",
		"KEY_CCP_PASTE_FIELD_WRAP", "Alan kayd\u0131rmayla yap\u0131\u015ft\u0131r",
		"KEY_SS_THAI_DISPLAY_MODE", "Tay g\u00f6r\u00fcnt\u00fcleme kipi (yaln\u0131zca Tay kod sayfalar\u0131)",
		"KEY_SEND_KEY_EVT", "Tu\u015f vuru\u015flar\u0131n\u0131 g\u00f6nder",
		"KEY_FOREGROUND", "\u00d6nalan rengi",
		"KEY_HostFileOrientation", "Varsay\u0131lan anasistem dosyas\u0131 y\u00f6n\u00fc (yaln\u0131zca BIDI kod sayfalar\u0131)",
		"KEY_SS_SSL_CERT_URL", "\u0130stemci sertifikas\u0131 i\u00e7in URL adresi",
		"KEY_CCP_PASTE_WORD_BREAK", "S\u00f6zc\u00fckleri b\u00f6lmeden yap\u0131\u015ft\u0131r",
		"KEY_CCP_PASTE_TO_TRIMMED_AREA", "K\u0131rpma alan\u0131na yap\u0131\u015ft\u0131r",
		"KEY_TimeoutValue", "Anasistem g\u00f6revleri i\u00e7in zamana\u015f\u0131m\u0131 de\u011feri (saniye)",
		"KEY_SS_VT_LE", "VT yerel yank\u0131 kipini etkinle\u015ftir",
		"KEY_SCR_BLOCK", "Kutu bi\u00e7imli imleci etkinle\u015ftir",
		"KEY_SS_SESSION_NAME", "Oturum ad\u0131",
		"KEY_SS_VT_REVERSE_SCREEN", "VT ekranda ters g\u00f6r\u00fcnt\u00fc kipini ayarla",
		"KEY_SS_BIDI_MODE", "BIDI Kipi (yaln\u0131zca Arap\u00e7a kod sayfalar\u0131)",
		"KEY_SCR_MOUSE", "Ekrandaki fare olaylar\u0131n\u0131 i\u015fle",
		"KEY_SCR_FNAME", "Yaz\u0131y\u00fcz\u00fc ad\u0131",
		"KEY_J2EE_TIMEOUT_4NEW_CONN_EST", "Yeni ba\u011flant\u0131 kurulmas\u0131 zamana\u015f\u0131m\u0131",
		"KEY_PCCodePage", "Dosya aktarmada kullan\u0131lan yerel kod sayfas\u0131",
		"KEY_KEY_RELEASED", "keyReleased olaylar\u0131n\u0131 i\u015fle",
		"KEY_MMOTION_EVT", "Fare Hareketi",
		"KEY_VMDefaultMode", "VM/CMS varsay\u0131lan aktarma kipi",
		"KEY_SS_PROXY_PASSWORD", "Yetkili sunucu kimlik denetimi i\u00e7in gereken kullan\u0131c\u0131 parolas\u0131",
		"KEY_MIN", "En az",
		"KEY_CANCEL", "Tu\u015fu yeniden e\u015fleme de\u011fi\u015fikliklerini iptal et",
		"KEY_LamAlefExpansion", "Varsay\u0131lan Lam Elif geni\u015fletmesi (yaln\u0131zca Arap\u00e7a kod sayfalar\u0131)",
		"KEY_MacDescr", "Makro a\u00e7\u0131klamas\u0131",
		"KEY_FOCUS", "Oda\u011f\u0131 yap\u0131ta\u015f\u0131na (bean) ta\u015f\u0131",
		"KEY_MVSGetText", "MVS/TSO anasistem-yerel metin aktarma se\u00e7enekleri",
		"KEY_SS_LUM_LICENSING", "Lisans Kullan\u0131m Y\u00f6netimi lisans tipi",
		"KEY_PSEVENTS", "Sunu alan\u0131 olaylar\u0131n\u0131 i\u015fle",
		"KEY_CCP_COPY_ONLY_IF_TRIMMED", "K\u0131rpma alan\u0131 varsa kes/kopyala",
		"KEY_KEYPAD_PAD", "Tu\u015f tak\u0131m\u0131 g\u00f6r\u00fcnt\u00fclenir",
		"KEY_SCR_CUT", "\u0130mli \u00f6be\u011fi keserek panoya al",
		"KEY_SCR_OIA_VIS", "\u0130\u015fletmen bilgi alan\u0131n\u0131 (BLG) etkinle\u015ftir",
		"KEY_SCREEN", "Ekran olaylar\u0131n\u0131 i\u015fle",
		"KEY_SS_LUM_PORT", "Lisans Kullan\u0131m Y\u00f6netimi kap\u0131s\u0131",
		"KEY_SIZE", "B\u00fcy\u00fckl\u00fck",
		"KEY_SS_CUSTOM_TABLE", "\u00d6zel Karakter D\u00f6n\u00fc\u015ft\u00fcrme \u00c7izelgesi",
		"KEY_CodePage", "Dosya aktarmada kullan\u0131lan anasistem kod sayfas\u0131",
		"KEY_CCP_ENTRYASSIST_BELLCOL", "\u0130mle\u00e7 girdi\u011finde zilin \u00e7al\u0131naca\u011f\u0131 kolon",
		"KEY_CCP_ENTRYASSIST_DOCMODE", "Belge kipinin a\u00e7\u0131k m\u0131, kapal\u0131 m\u0131 oldu\u011fu",
		"KEY_MacInitPrompt", "\u0130stenecek de\u011ferlerin t\u00fcm\u00fcn\u00fc makro ba\u015flat\u0131ld\u0131\u011f\u0131nda iste",
		"KEY_SS_HISTORY", "Ge\u00e7mi\u015f penceresi kipi",
		"KEY_SS_VT_TERM_TYPE", "VT u\u00e7birim tipi",
		"KEY_J2EE_COL_COORD_CURS_POS", "\u0130mle\u00e7 konumunun kolon koordinat\u0131",
		"KEY_SS_ROUNDTRIP", "D\u00f6n\u00fc\u015fl\u00fc (yaln\u0131zca BIDI kod sayfalar\u0131)",
		"KEY_SS_AUTO_CON", "Otomatik ba\u011flanmay\u0131 etkinle\u015ftir",
		"KEY_MacInitScreenBound", "A\u00e7\u0131klamal\u0131 ekran beklemelerini otomatik ekle",
		"KEY_getMacroOutStr", "Y\u00fcr\u00fcrl\u00fckteki makroyu OutputStream kullanarak al",
		"KEY_SS_PROXY_SERVER_PORT", "Oturum ba\u011flant\u0131s\u0131 i\u00e7in kullan\u0131lacak yetkili sunucu kap\u0131s\u0131",
		"KEY_CCP_PASTE_TAB_OPTIONS_FIELD", "Sekme sonraki alana ge\u00e7er",
		"KEY_SS_SERVICE_MGR_HOST", "Service Manager anasistemi",
		"KEY_OIAEVENTS", "\u0130\u015fletmen bilgi alan\u0131 olaylar\u0131n\u0131 i\u015fle",
		"KEY_SCR_CENTER", "Metnin ekrana g\u00f6re ortalanmas\u0131n\u0131 etkinle\u015ftir",
		"KEY_SESSION_TYPE", "\u0130li\u015fkili oturumun tipi",
		"KEY_SCR_RULE", "Cetvel \u00e7izgilerini etkinle\u015ftir",
		"KEY_SS_TEXT_TYPE", "Metin Tipi (yaln\u0131zca BIDI kod sayfalar\u0131)",
		"KEY_SS_NUM_FIELD", "Say\u0131sal alan kilidini etkinle\u015ftir",
		"KEY_toString", "Makro nesnesini dizgi olarak d\u00f6nd\u00fcr",
		"KEY_macpanel", "Makro Panolar\u0131",
		"KEY_CICSPutBinary", "CICS yerel-anasistem ikili aktarma se\u00e7enekleri",
		"KEY_SS_PROXY_SERVER_NAME", "Oturum ba\u011flant\u0131s\u0131n\u0131 kullanacak yetkili sunucunun ad\u0131",
		"KEY_OS400ProxyServerEnabled", "OS400 yetkili sunucusunu etkinle\u015ftir",
		"KEY_VMGetBinary", "VM/CMS anasistem-yerel ikili aktarma se\u00e7enekleri",
		"KEY_SS_CICS_GWCP", "CICS Gateway kod sayfas\u0131",
		"KEY_OS400DefaultMode", "OS400 varsay\u0131lan aktarma kipi",
		"KEY_CCP_ENTRYASSIST_ENDCOL", "Belge Kipi s\u0131n\u0131rlar\u0131n\u0131n biti\u015f kolonu",
		"KEY_J2EE_COL_COORD_CURS_TO_RECO", "Tan\u0131nacak imlecin kolon koordinat\u0131",
		"KEY_BACKGROUND", "Artalan rengi",
		"KEY_SS_VT_ID", "VT u\u00e7birim tan\u0131t\u0131c\u0131s\u0131n\u0131 belirle",
		"KEY_KEYPAD_LAYOUT", "Tu\u015f tak\u0131m\u0131 d\u00fczeni",
		"KEY_CCP_PASTE_WORD_LINE_WRAP", "S\u00f6zc\u00fck sat\u0131r\u0131 kayd\u0131rmayla yap\u0131\u015ft\u0131r",
		"KEY_SS_NUM_SHAPE", "Say\u0131 Bi\u00e7imi (yaln\u0131zca BIDI kod sayfalar\u0131)",
		"KEY_record", "Yeni makro kaydet",
		"KEY_VMPutText", "VM/CMS yerel-anasistem metin aktarma se\u00e7enekleri",
		"KEY_SS_SESSION_ID", "Oturum tan\u0131t\u0131c\u0131s\u0131",
		"KEY_SCR_3D", "3 boyutlu ekran\u0131 etkinle\u015ftir",
		"KEY_SS_SYM_SWAP_ENABLED", "Simetrik De\u011fi\u015f Toku\u015f Etkin (yaln\u0131zca Arap\u00e7a 3270 oturumlar\u0131)",
		"KEY_J2EE_ENABLE_USE_USER_DATA", "Kullan\u0131c\u0131 verisi kullan\u0131m\u0131n\u0131 etkinle\u015ftir",
		"KEY_CCP_PASTE_STOP_PRO_LINE", "Yap\u0131\u015ft\u0131rmay\u0131 korunan sat\u0131rda durdur",
		"KEY_J2EE_INTERACTION_MODE", "Etkile\u015fim kipi",
		"KEY_VMClear", "VM/CMS aktar\u0131mdan \u00f6nce temizle",
		"KEY_CCP_TRIM_RECT_SIZING_HANDLES", "K\u0131rpma d\u00f6rtgeninin boyutland\u0131rma tutama\u00e7lar\u0131 var",
		"KEY_J2EE_ROW_COORD_STR_TO_RECO", "Tan\u0131nacak dizginin sat\u0131r koordinat\u0131",
		"KEY_ButtonTextVisible", "D\u00fc\u011fme metnini g\u00f6ster",
		"KEY_SCR_LPEN", "I\u015f\u0131k kalemi kipini etkinle\u015ftir",
		"KEY_SS_AUTHEN_METHOD", "Yetkili sunucunun gerektirdi\u011fi kimlik denetimi tipi",
		"KEY_J2EE_USER_NAME", "Kullan\u0131c\u0131 ad\u0131",
		"KEY_PS_EVT", "Sunu Alan\u0131",
		"KEY_SS_TN_ENHANCED", "Geli\u015ftirilmi\u015f Telnet deste\u011fini etkinle\u015ftir",
		"KEY_setMacroBuffRdr", "Y\u00fcr\u00fcrl\u00fckteki makroyu BufferedReader kullanarak tan\u0131mla",
		"KEY_SS_HOST", "Anasistem ad\u0131",
		"KEY_COLOR_EVT", "Renkleri yeniden e\u015fle",
		"KEY_CICSGetBinary", "CICS anasistem-yerel ikili aktarma se\u00e7enekleri",
		"KEY_OS400XferDstAddr", "OS400 dosya aktarma hedefi adresi",
		"KEY_SS_CODEPAGE", "Kod sayfas\u0131",
		"KEY_MVSGetBinary", "MVS/TSO anasistem-yerel ikili aktarma se\u00e7enekleri",
		"KEY_J2EE_ADD_DELAY_4HOST_UPDATE", "Anasistem g\u00fcncellemeleri i\u00e7in ek gecikme s\u00fcresi",
		"KEY_SCR_FSIZE_BOUND", "Yaz\u0131y\u00fcz\u00fc b\u00fcy\u00fckl\u00fc\u011f\u00fcn\u00fcn ekran boyutunu a\u015f\u0131p a\u015fmayaca\u011f\u0131n\u0131 belirler",
		"KEY_RESET", "Yeniden e\u015flemeyi yaln\u0131zca varsay\u0131lan bilgileri i\u00e7erecek \u015fekilde ilk durumuna getir",
		"KEY_GUI_EVT", "GUI",
		"KEY_CCP_PASTE_TAB_OPTIONS_COLUMN", "Sonraki kolona sekme bo\u015fluklar\u0131",
		"KEY_MacRuntime", "Makro y\u00fcr\u00fct\u00fcm olaylar\u0131",
		"KEY_getMacroPrtWrt", "Y\u00fcr\u00fcrl\u00fckteki makroyu PrintWriter kullanarak al",
		"KEY_setPrompts", "MacroPromptEvent i\u015flendikten sonra istenen de\u011ferleri makroya d\u00f6nd\u00fcrmek i\u00e7in kullan\u0131l\u0131r",
		"KEY_SS_SSL_CERT_PASS", "\u0130stemci sertifikas\u0131 parolas\u0131",
		"KEY_play", "Y\u00fcr\u00fcrl\u00fckteki makroyu \u00e7al\u0131\u015ft\u0131r",
		"KEY_SCR_COLOR_EVT", "Rengi yeniden e\u015fleme olaylar\u0131n\u0131 i\u015fle",
		"KEY_SS_LUM_SERVER", "Lisans Kullan\u0131m Y\u00f6netimi sunucusu",
		"KEY_SS_SSL_CERT_PROV", "\u0130stendi\u011finde g\u00f6nderilecek sertifika",
		"KEY_MacDate", "Makro tarihi",
		"KEY_CCP_ENTRYASSIST_BELL", "Zilin \u00e7al\u0131p \u00e7almayaca\u011f\u0131",
		"KEY_CCP_PASTE_TAB_SPACES", "Sekme karakteri yerine n bo\u015fluk koyarak yap\u0131\u015ft\u0131r",
		"KEY_CICSGetText", "CICS anasistem-yerel metin aktarma se\u00e7enekleri",
		"KEY_MVSPutBinary", "MVS/TSO yerel-anasistem ikili aktarma se\u00e7enekleri",
		"KEY_recordAppend", "Yeni makro kaydet ya da varolan makronun sonuna ekle",
		"KEY_CCP_ENTRYASSIST_TABSTOP", "Kullan\u0131lacak sekme dura\u011f\u0131n\u0131n b\u00fcy\u00fckl\u00fc\u011f\u00fc",
		"KEY_MacMgrADVREC_ENABLED", "\u0130leri d\u00fczey kay\u0131t se\u00e7enekleri durumu (komut istemi, ak\u0131ll\u0131 bekleme, veri alma)",
		"KEY_J2EE_KEY_2SEND_2HOST", "Anasisteme g\u00f6nderilecek tu\u015f",
		"KEY_CICSClear", "CICS aktar\u0131mdan \u00f6nce temizle",
		"KEY_MVSPutText", "MVS/TSO yerel-anasistem metin aktarma se\u00e7enekleri",
		"KEY_CCP_PASTE_TAB_OPTIONS_SPACE", "Sekme n bo\u015fluk ekler",
		"KEY_COMM_EVT", "\u0130leti\u015fim",
		"KEY_NORMAL", "Ola\u011fan",
		"KEY_SCR_S", "Ekran",
		"KEY_VMPutBinary", "VM/CMS yerel-anasistem ikili aktarma se\u00e7enekleri",
		"KEY_MacMgrSTATE", "Y\u00fcr\u00fct\u00fcm durumu",
		"KEY_KEY_PRESSED", "keyPressed olaylar\u0131n\u0131 i\u015fle",
		"KEY_SCR_DBCS_INP_VIS", "DBCS giri\u015fini etkinle\u015ftir",
		"KEY_MVSClear", "MVS/TSO aktar\u0131mdan \u00f6nce temizle",
		"KEY_MacAuth", "Makroyu yazan",
		"KEY_SCR_ACCESS", "Eri\u015filirli\u011fi etkinle\u015ftir (Swing kitapl\u0131klar\u0131na eri\u015fim gereklidir)",
		"KEY_MacName", "Makro ad\u0131",
		"KEY_SS_HISTORY_SIZE", "Ge\u00e7mi\u015f penceresinin boyutlar\u0131n\u0131 ayarla",
		"KEY_SCR_PASTE", "Pano i\u00e7eri\u011fini imle\u00e7 konumuna yap\u0131\u015ft\u0131r",
		"KEY_CCP_PASTE_TAB_COLUMNS", "Her kolon i\u00e7in sekme bo\u015flu\u011fuyla yap\u0131\u015ft\u0131r",
		"KEY_OS400GetText", "OS400 anasistem-yerel metin aktarma se\u00e7enekleri",
		"KEY_VETO_PROP_CHANGE_EVT", "Reddedilebilir \u00f6zellik de\u011fi\u015fikli\u011fi",
		"KEY_SS_TEXT_TYPE_DISP", "Metin tipini g\u00f6r\u00fcnt\u00fcle (yaln\u0131zca \u0130branice kod  sayfalar\u0131)",
		"KEY_SS_VT_KP_MOD", "VT tu\u015f tak\u0131m\u0131 kipi",
		"KEY_SS_STOP_COMM", "Anasistemle ileti\u015fimi durdur",
		"KEY_pause", "Y\u00fcr\u00fcrl\u00fckteki makronun y\u00fcr\u00fct\u00fclmesini ya da kaydedilmesini ask\u0131ya al",
		"KEY_CCP_TRIM_RECT_REMAIN_AFTER", "Kesme/kopyalama/yap\u0131\u015ft\u0131rmadan sonra k\u0131rpma d\u00f6rtgeni kal\u0131r",
		"KEY_FOCUS_EVT", "Odaklan",
		"KEY_J2EE_ROW_COORD_CURS_POS", "\u0130mle\u00e7 konumunun sat\u0131r koordinat\u0131",
		"KEY_SS_PROXY_USERSID", "Yetkili sunucu kimlik denetimi i\u00e7in gereken kullan\u0131c\u0131 kimli\u011fi",
		"KEY_ACTION_EVT", "\u0130\u015flem olay\u0131",
		"KEY_CCP_ENTRYASSIST_TABSTOPS", "Sekme dura\u011f\u0131 olarak kullan\u0131lacak kolonlar",
		"KEY_MacState", "Y\u00fcr\u00fct\u00fcm durumu",
		"KEY_CCP_ENTRYASSIST_STARTCOL", "Belge Kipi s\u0131n\u0131rlar\u0131n\u0131n ba\u015flang\u0131\u00e7 kolonu",
		"KEY_SCR_IME_AUTOSTART", "IME'yi otomatik ba\u015flatmay\u0131 etkinle\u015ftir",
		"KEY_PROP_CHANGE_EVT", "\u00d6zellik de\u011fi\u015fikli\u011fi",
		"KEY_SS_LU_NAME", "LU ya da havuz ad\u0131",
		"KEY_J2EE_LOGON_LOGOFF_CLASS_NAME", "Oturum a\u00e7ma/oturum kapatma s\u0131n\u0131f\u0131 ad\u0131",
		"KEY_LamAlefCompression", "Varsay\u0131lan Lam Elif s\u0131k\u0131\u015ft\u0131rmas\u0131 (yaln\u0131zca Arap\u00e7a kod sayfalar\u0131)",
		"KEY_OFF", "Kapal\u0131",
		"KEY_J2EE_SCR_DESC_TO_RECO", "Tan\u0131nacak ekran tan\u0131mlay\u0131c\u0131lar",
		"KEY_clear", "Y\u00fcr\u00fcrl\u00fckteki makroyu temizle",
		"KEY_SS_CURSOR_DIRECTION", "\u0130mle\u00e7 Y\u00f6n\u00fc (yaln\u0131zca \u0130branice kod sayfalar\u0131)",
		"KEY_MacDebug", "Makro hata ay\u0131klama olaylar\u0131",
		"KEY_SCR_AUTOFS", "Otomatik olarak ekran boyutuna en uygun b\u00fcy\u00fckl\u00fckl\u00fc yaz\u0131y\u00fcz\u00fcn\u00fc ayarla",
		"KEY_CICSDefaultMode", "CICS varsay\u0131lan aktarma kipi",
		"KEY_SS_SSL_TN_NEGOTIATED", "Telnet anla\u015fmal\u0131 SSL g\u00fcvenli\u011fini etkinle\u015ftir",
		"KEY_SCR_FSIZE", "Yaz\u0131y\u00fcz\u00fc b\u00fcy\u00fckl\u00fc\u011f\u00fc",
		"KEY_SS_AUTO_RECON", "Otomatik yeniden ba\u011flanmay\u0131 etkinle\u015ftir",
		"KEY_SS_PROXY_TYPE", "Oturum ba\u011flant\u0131s\u0131yla kullan\u0131lacak yetkili sunucunun tipi",
		"KEY_MacStandTimeout", "Standart bekleme s\u00fcresi (milisaniye)",
		"KEY_HostType", "Anasistem tipi",
		"KEY_SS_SSL_S_AUTH", "SSL sunucu kimlik denetimini etkinle\u015ftir",
		"KEY_getMacroArray", "Y\u00fcr\u00fcrl\u00fckteki makroyu String dizisi kullanarak al",
		"KEY_KEY_TYPED", "keyTyped olaylar\u0131n\u0131 i\u015fle",
		"KEY_MVSDefaultMode", "MVS/TSO varsay\u0131lan aktarma kipi",
		"KEY_SS_CICS_SNAME", "CICS Gateway",
		"KEY_PRINTJOB_EVT", "Yazd\u0131rma \u0130\u015fi",
		"KEY_SS_SESSION_TYPE", "Oturum tipi",
		"KEY_MacPauseTime", "Standart ya da ak\u0131ll\u0131 bekleme sonras\u0131 duraklama s\u00fcresi (milisaniye)",
		"KEY_J2EE_PW_4USERNAME", "Kullan\u0131c\u0131 ad\u0131na ili\u015fkin parola",
		"KEY_J2EE_ROW_COORD_OF_CURS_TO_RECO", "Tan\u0131nacak imlecin sat\u0131r koordinat\u0131",
		"KEY_SCR_PSCREEN", "Ekran\u0131 yazd\u0131r",
		"KEY_MOUSE_EVT", "Fare",
		"KEY_KEYPAD_RADIO", "Radyo d\u00fc\u011fmelerini g\u00f6ster",
		"KEY_VISIBILITY", "G\u00f6r\u00fcn\u00fcrl\u00fck",
		"KEY_OS400ProxyServerDstPort", "OS400 yetkili sunucusu hedef kap\u0131s\u0131",
		"KEY_KEYPAD2", "Tak\u0131m 2",
		"KEY_KEYPAD1", "Tak\u0131m 1",
		"KEY_KEY_EVT", "Tu\u015f",
		"KEY_SS_SSL", "SSL \u015fifrelemesini etkinle\u015ftir",
		"KEY_TRACE_EVT", "\u0130zleme",
		"KEY_OS400ProxyServerDstAddr", "OS400 yetkili sunucusu hedef adresi",
		"KEY_Pause", "Aktarmalar aras\u0131 duraklama s\u00fcresi (milisaniye)",
		"KEY_MAX", "En \u00e7ok",
		"KEY_PROPERTY_CHANGE", "\u00d6zellik de\u011fi\u015ftirme olaylar\u0131n\u0131 i\u015fle",
		"KEY_SCR_FSTYLE", "Yaz\u0131y\u00fcz\u00fc bi\u00e7emi",
		"KEY_OS400XferUserID", "OS400 varsay\u0131lan dosya aktarma kullan\u0131c\u0131 kimli\u011fi",
		"KEY_OS400PutText", "OS400 yerel-anasistem metin aktarma se\u00e7enekleri",
		"KEY_SENDKEYS", "Tu\u015f g\u00f6nderme olaylar\u0131n\u0131 i\u015fle",
		"KEY_SCR_COPY", "\u0130mli \u00f6be\u011fi panoya kopyala",
		"KEY_AUTO_APPLY", "Otomatik Uygula ",
		"KEY_APPLY", "Tu\u015fu yeniden e\u015fleme de\u011fi\u015fikliklerini uygula",
		"KEY_SCR_MARKED_AREA_PRT", "\u0130mli alan yazd\u0131rmay\u0131 etkinle\u015ftir",
		"KEY_SCR_SMOTION", "Ekrandaki hareket",
		"KEY_SS_NUM_SHAPE_DISP", "Say\u0131 bi\u00e7imini g\u00f6r\u00fcnt\u00fcle (yaln\u0131zca Arap\u00e7a kod sayfalar\u0131)",
		"KEY_SS_NUM_SWAP_ENABLED", "Say\u0131sal De\u011fi\u015f Toku\u015f etkin (yaln\u0131zca Arap\u00e7a 3270 oturumlar\u0131)",
		"KEY_empty", "Makro bo\u015f",
		"KEY_SS_VT_NL", "VT yeni sat\u0131r kipi",
		"KEY_J2EE_STRING_TO_RECO", "Tan\u0131nacak dizgi",
		"KEY_SCR_AUTOP", "Ekran\u0131 yaz\u0131y\u00fcz\u00fc b\u00fcy\u00fckl\u00fc\u011f\u00fcne g\u00f6re k\u00fc\u00e7\u00fclt",
		"KEY_MacMgrREC_ENABLED", "Kay\u0131t etkin durumu",
		"KEY_SS_VT_CUR_MOD", "VT imle\u00e7 kipi",
		"KEY_SS_START_COMM", "Anasistemle ileti\u015fimi ba\u015flat",
		"KEY_J2EE_TIMEOUT_4INTERACT_PROC", "Etkile\u015fim s\u00fcreci zamana\u015f\u0131m\u0131",
		"KEY_TimeoutValueMS", "Anasistem g\u00f6revleri i\u00e7in zamana\u015f\u0131m\u0131 de\u011feri (saniye)",
		"KEY_SCR_SMOUSE", "Ekrandaki fare hareketi",
		"KEY_CCP_ENTRYASSIST_DOCWORDWRAP", "S\u00f6zc\u00fcklerin alt sat\u0131ra kayd\u0131r\u0131l\u0131p kayd\u0131r\u0131lmayaca\u011f\u0131",
		"KEY_SS_PORT", "Anasistem kap\u0131s\u0131",
		"KEY_PCFileOrientation", "Varsay\u0131lan yerel dosya y\u00f6n\u00fc (yaln\u0131zca BIDI kod sayfalar\u0131)",
		"KEY_SS_LAMALEF", "Lam Elif i\u00e7in yer ay\u0131r (yaln\u0131zca Arap\u00e7a 5250 oturumu)",
		"KEY_KEYPAD_FONT_SIZE", "Tu\u015f tak\u0131m\u0131 i\u00e7in yaz\u0131y\u00fcz\u00fc b\u00fcy\u00fckl\u00fc\u011f\u00fc",
		"KEY_clone", "Y\u00fcr\u00fcrl\u00fckteki makro nesnesinin yeni kopyas\u0131n\u0131 d\u00f6nd\u00fcr",
		"KEY_TRACE_LEVEL", "\u0130zleme d\u00fczeyi",
		"KEY_boxSelected", "Kutuyla se\u00e7me olaylar\u0131n\u0131 i\u015fle",
		"KEY_SS_SCREEN_SIZE", "Ekrandaki sat\u0131r ve kolon say\u0131s\u0131",
		"KEY_PCFileType", "Varsay\u0131lan yerel dosya tipi (yaln\u0131zca BIDI kod sayfalar\u0131)",
		"KEY_CCP_PASTE_TAB_OPTIONS", "Sekme karakteri i\u015fleme kipine g\u00f6re yap\u0131\u015ft\u0131r",
		"KEY_setMacroArray", "Y\u00fcr\u00fcrl\u00fckteki makroyu String dizisi kullanarak tan\u0131mla",
		"KEY_OS400GetBinary", "OS400 anasistem-yerel ikili aktarma se\u00e7enekleri",
		"KEY_SS_VT_BS", "VT geri tu\u015fu kipi",
		"KEY_VMGetText", "VM/CMS anasistem-yerel metin aktarma se\u00e7enekleri",
		"KEY_CODE_PAGE", "\u0130li\u015fkili oturumun kod sayfas\u0131",
		"KEY_CICSPutText", "CICS yerel-anasistem metin aktarma se\u00e7enekleri",
		"KEY_SS_VT_AUTOWRAP", "VT otomatik kayd\u0131rma kipini etkinle\u015ftir",
		"KEY_CCP_COPY_ALT_SIGN_LOCATION", "\u0130mli say\u0131sal alanlar i\u00e7in kesme/kopyalama i\u015fleminde imi ta\u015f\u0131",
		"KEY_COMMEVENT", "\u0130leti\u015fim olaylar\u0131n\u0131 i\u015fle",
		"KEY_DISPOSE", "Yap\u0131ta\u015f\u0131n\u0131 (bean) at",
		"KEY_GUIEVENTS", "Grafik kullan\u0131c\u0131 arabirimi olaylar\u0131n\u0131 i\u015fle",
		"KEY_MacRecordUI", "Kullan\u0131c\u0131 arabirimi olaylar\u0131n\u0131 kaydet",
		"KEY_FONT", "Yaz\u0131y\u00fcz\u00fc",
		"KEY_SS_TEXT_ORIENTATION", "Metin Y\u00f6n\u00fc (yaln\u0131zca BIDI kod sayfalar\u0131)",
		"KEY_OIA_EVT", "BLG",
		"KEY_OS400PutBinary", "OS400 yerel-anasistem ikili aktarma se\u00e7enekleri",
		"KEY_stop", "Y\u00fcr\u00fcrl\u00fckteki makronun y\u00fcr\u00fct\u00fclmesini ya da kaydedilmesini durdur",
		"KEY_SS_WORKSTATION_ID", "\u0130\u015f istasyonu tan\u0131t\u0131c\u0131s\u0131",
		"KEY_setMacro", "Y\u00fcr\u00fcrl\u00fckteki makroyu bir dizgi kullanarak tan\u0131mla",
		"KEY_J2EE_COL_COORD_STR_TO_RECO", "Tan\u0131nacak dizginin kolon koordinat\u0131",
		"KEY_getMacro", "Y\u00fcr\u00fcrl\u00fckteki makroyu String kullanarak al",
		"KEY_setMacroInStr", "Y\u00fcr\u00fcrl\u00fckteki makroyu InputStream kullanarak tan\u0131mla",

	};
	/**
	 * Holds the regrouped rows that getContents returns. It is declared with null and then filled
	 * by the static block that follows. Java runs static field initializers and static blocks in
	 * source order, so the block's assignment replaces this null. Because the field is static,
	 * every bundle instance shares the same rows and the grouping work is done only once.
	 */
	static private Object[][] contentPairs = null;
	/**
	 * Runs once when the class is initialized, before any instance exists to call getContents, so
	 * that method never sees contentPairs as null. The block must stay below the flatEntries
	 * declaration. Reading flatEntries by simple name before its declaration would be an illegal
	 * forward reference. Because of source ordering, flatEntries is already populated when this
	 * loop reads it.
	 */
	static
	{
		// Group the flat key/value list into pairs for getContents().
		int length = flatEntries.length;
		// Integer division gives the number of complete key/value pairs. A flat array of 6
		// elements gives 3 pairs. An array of 7 elements would also give 3, so its final element
		// would appear in no row. An empty array gives 0, which yields an empty table and a bundle
		// with no keys of its own.
		int pairLength = length / 2;
		// Allocates only the outer array, with one slot per pair. Each row is created separately
		// inside the loop, which is why the inner dimension is left unspecified here.
		contentPairs = new Object[pairLength][];
		// Counts pair indices rather than flat indices. Because i stays below pairLength, the
		// index i * 2 + 1 is at most 2 * pairLength - 1. That index is always inside flatEntries,
		// even when its length is odd. For example, with a length of 7, pairLength is 3 and the
		// largest index read is 5.
		for (int i = 0; i < pairLength; i++)
		{
			// Row i takes the elements at 2i and 2i+1. For i = 2, that is flatEntries[4] as the
			// key and flatEntries[5] as its text. Each row is a fresh two-element array holding
			// references to the same String objects as flatEntries, so no text is duplicated.
			// ListResourceBundle reads element 0 of each row as the String key and element 1 as
			// the value when it fills its lookup map. A row's key therefore has to be a String for
			// lookups by name to find it.
			contentPairs[i] = new Object[] { flatEntries[i * 2], flatEntries[i * 2 + 1] };
		}
	}

	/**
	 * ListResourceBundle calls this when it first needs its lookup table for an instance, rather
	 * than on every getString call. It builds a map from the returned rows and answers later
	 * lookups from that map. A key missing from these rows is searched for in the parent bundle
	 * when getBundle has set one. If no bundle in the chain has the key, getString throws
	 * MissingResourceException.
	 */
	public Object[][] getContents()
	{
		// Returns the shared static array itself rather than a copy. Any change a caller makes to
		// these rows would therefore be seen by bundle instances that read the contents
		// afterwards. Instances that have already built their lookup map keep the texts they read
		// at that time.
		return contentPairs;
	}

}
