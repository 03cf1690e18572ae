/*
 * Supplies Turkish text for a file-transfer dialog and its status and error messages, as a
 * standard Java resource bundle. A flat static array holds keys and values side by side, and a
 * static initializer regroups them into the two-element rows that ListResourceBundle expects.
 * getContents hands those rows to the ListResourceBundle machinery, which reads them when a lookup
 * first needs its table. The contents field must be initialized before the static block runs; Java
 * runs static initializers in textual order, so declaring contents first guarantees it. Following
 * the ResourceBundle naming convention, the _tr suffix makes ResourceBundle.getBundle pick this
 * class for a Turkish locale.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

/**
 * Only getContents is overridden. Key lookup, the parent-bundle fallback for keys missing here,
 * and the MissingResourceException for unknown keys all come from ListResourceBundle.
 */
public class filex_tr extends ListResourceBundle
{
    /**
     * Entries alternate key, value, key, value, so each even index holds a key and the odd index
     * after it holds its value. Inserting or deleting a single element shifts every later pair and
     * silently swaps keys with values, so edits must always add or remove whole pairs. Keys fall
     * into KEY_ labels and ECL or HOD message codes. Values may hold %1 or %2 markers and newline
     * escapes, which this class stores unchanged. Trailing spaces in some values are part of the
     * stored text. ListResourceBundle throws NullPointerException on a null key or value when it
     * builds its table.
     */
    static private Object contents[] =
    {
        "KEY_SELECT_LIST", "Liste seçin",
        "KEY_TEXT_GET", "Metin Alma Seçenekleri",
        "KEY_NO", "Hayır ",
        "KEY_MIXED_USE_RECVINFO", "Aktarma listesi Host On-Demand'ın önceki bir yayınından. Hem gönderme, hem de alma bilgileri içeriyor. Bu pencereden yalnızca alma bilgileri kullanılabilir.",
        "KEY_LAM_ALEF_EXPANSION", "Lam-Elif Genişletmesi",
        "KEY_DELETE_QUESTION", "Bu listeyi silmek istediğinizden emin misiniz?",
        "KEY_XFER_UID_DESC", "OS/400 kullanıcı kimliği",
        "KEY_ICONTEXT_RECV", "Al",
        "KEY_BINARY_PUT", "İkili Gönderme Seçenekleri",
        "KEY_VM/CMS", "VM/CMS",
        "KEY_NUMERALS_NATIONAL", "Ulusal",
        "KEY_SAVE_LIST_TITLE", "Dosya aktarma listesini sakla",
        "KEY_XFER_USERID", "Dosya Aktarma Kullanıcı Kimliği",
        "KEY_ICONTEXT_SEND", "Gönder",
        "KEY_YES", "Evet",
        "KEY_SYM_SWAP_OFF", "Kapalı",
        "KEY_PAUSE_DESC", "Aktarımlar arasındaki duraklama süresi",
        "KEY_CURRENT_DIRECTORY", "Yürürlükteki Dizin:",
        "KEY_DELETE_LIST_TITLE", "Dosya aktarma listesini sil",
        "KEY_PC_FILE_NAME", "Yerel Dosya Adı",
        "KEY_OPENLIST_DIALOG", "Listeyi Aç...",
        "KEY_TYPE_MBR", "AS/400 Fiziksel Dosya Üyeleri (*.MBR)",
        "ECL0149", "Sıfır uzunluğundaki dosya aktarılamaz: dosya aktarımı iptal edildi.",
        "KEY_IMPLICIT", "Örtük",
        "KEY_LAMALEF_COMP_ON_DESC", "Lam Elif sıkıştırması kullanılır",
        "ECL0148", "Dosya aktarımı bir dış çağrı tarafından iptal edildi.",
        "ECL0147", "Yerel dosya sistemine yazılırken hata oluştu.",
        "ECL0146", "Yerel dosya sisteminden okunurken hata oluştu.",
        "KEY_RT_ON_DESC", "Dönüşlü seçeneği etkinleştirilir  ",
        "ECL0145", "Yerel dosya yazmak için açılamıyor.",
        "ECL0144", "Yerel dosya okumak için açılamıyor.",
        "ECL0142", "Anasistem işlemi zamanaşımı süresi içinde tamamlanamadı.",
        "ECL0141", "Anasistem program hatası; dosya aktarımı iptal edildi.",
        "KEY_MIXED_USE_SENDINFO", "Aktarma listesi Host On-Demand'ın önceki bir yayınından. Hem gönderme, hem de alma bilgileri içeriyor. Bu pencereden yalnızca gönderme bilgileri kullanılabilir.",
        "KEY_GENERAL", "Genel",
        "KEY_WARN_OPEN", "Yeni bir liste açarsanız, yürürlükteki listede yapılan değişiklikler kaybedilir.\n\nDeğişiklikleri saklamadan yeni bir liste açmak istiyor musunuz?",
        "KEY_AUTOMATIC", "Otomatik",
        "KEY_HOST_RTL_DESC", "Anasistem dosyasının metin yönü sağdan sola",
        "KEY_HOST_LTR_DESC", "Anasistem dosyasının metin yönü soldan sağa",
        "KEY_DEFAULTS", "Varsayılanlar",
        "KEY_RECV_SUFFIX", "_receive",
        "KEY_TEXT_GET_DESC", "Metin alma seçenekleri",
        "KEY_NOT_FOR_SEND_WINDOW", "Seçtiğiniz aktarma listesi gönderme bilgisi içermiyor. Bu pencereden kullanılamaz.",
        "KEY_BIN_GET_DESC", "İkili alma seçenekleri  ",
        "ECL0136", "TRACKS, CYLINDERS, AVBLOCK'tan yalnızca biri kullanılabilir; dosya aktarımı iptal edildi.",
        "ECL0135", "Anasistem diskinden okunurken ya da diske yazılırken hata oluştu; dosya aktarımı iptal edildi.",
        "ECL0134", "Belirtilen seçenek hatalı; dosya aktarımı iptal edildi.",
        "ECL0132", "TSO veri kümesi hatalı ya da eksik; dosya aktarımı iptal edildi.",
        "ECL0131", "İstek kodu hatalı; dosya aktarımı iptal edildi.",
        "KEY_TEXT_PUT_DESC", "Metin gönderme seçenekleri",
        "ECL0130", "Gereken anasistem yeri kullanılamıyor; dosya aktarımı iptal edildi.",
        "HOD0008", "%1 sınıfı yüklenemiyor.",
        "HOD0006", "%1 bileşenine ilişkin izleme başlatılamıyor.",
        "HOD0005", "İç hata oluştu: %1.",
        "HOD0004", "%1 bileşenine ilişkin izleme %2 düzeyine ayarlandı.",
        "HOD0003", "Kural dışı durum; %1 sınıfına yetkisiz erişim girişimi.",
        "HOD0002", "Kural dışı durum; %1 sınıfının kopyası yaratılamıyor.",
        "HOD0001", "Kural dışı durum; %1 sınıfı yüklenemiyor.",
        "KEY_TEXT_PUT", "Metin Gönderme Seçenekleri",
        "KEY_MIXEDLIST_MIGRATION", "Host On-Demand'ın önceki bir yayınına ilişkin, hem gönderme, hem de alma bilgileri içeren en az bir aktarma listesi saptandı. Her listenin yerine iki liste kondu; örneğin, listx şimdi listx_receive ve listx_send.",
        "KEY_PC_VISUAL_DESC", "Dosyaları görüntülendikleri biçimde saklar",
        "KEY_RECV_CAP", "Al",
        "KEY_EN_PROXY_N_DESC", "Yetkili sunucu etkinleştirilmez",
        "KEY_EN_PROXY_Y_DESC", "Yetkili sunucuyu etkinleştirir",
        "KEY_XFER_ENABLE_PROXY_SERVER", "Yetkili Sunucuyu Etkinleştir",
        "KEY_SAVELIST_DIALOG", "Listeyi Sakla...",
        "KEY_LOGON", "Oturum Aç",
        "KEY_HOST_FILE_ORIENTATION", "Anasistem Dosyası Yönü",
        "KEY_TEXT", "Metin",
        "ECL0128", "Anasisteme dosya yazılırken hata oluştu; dosya aktarımı iptal edildi.",
        "ECL0127", "Dosya aktarma tamamlandı.",
        "KEY_MVS/TSO", "MVS/TSO",
        "ECL0126", "İlgili %1 yerinde kural dışı durum saptandı.",
        "KEY_BINARY", "İkili",
        "KEY_FILE", "Dosyalar:",
        "KEY_LAMALEF_EXP_OFF_DESC", "Lam Elif genişletmesi kullanılmaz",
        "KEY_USERID", "Kullanıcı Kimliği:",
        "KEY_DELETELIST_DIALOG", "Listeyi Sil...",
        "KEY_LAM_ALEF_COMPRESSION", "Lam-Elif Sıkıştırması",
        "KEY_XFER_PROXY_SERVER_DSTPORT", "Yetkili Sunucu Hedef Kapısı",
        "KEY_ROUND_TRIP", "Dönüşlü",
        "KEY_DELETE", "Sil",
        "KEY_XFER_DSTADDR", "Dosya Aktarma Hedef Adresi",
        "KEY_CLEAR_Y_DESC", "Sunu Alanını Temizle komutu gönderir  ",
        "KEY_NAME_USED", "Liste var ve bu listenin üzerine yazılacak.",
        "KEY_XFER_PROXY_SERVER_DSTADDR", "Yetkili Sunucu Hedef Adresi",
        "KEY_UPDATE_INLIST", "Listede Güncelle",
        "KEY_DEFAULTS_DIALOG", "Dosya Aktarma Varsayılanları...",
        "KEY_XFER_DSTADDR_DESC", "Dosya aktarımının hedef adresi",
        "KEY_PC_LTR_DESC", "Yerel dosyanın metin yönü soldan sağa",
        "KEY_TIME_OUT_VALUE", "Zamanaşımı (saniye)",
        "KEY_DEFAULT_CLIPBOARD_DIRECTORY", "Varsayılan Alma Dizini:",
        "KEY_REMOVE_BUTTON", "Kaldır",
        "KEY_RIGHT_TO_LEFT", "Sağdan Sola",
        "KEY_PC_CODE_PAGE", "Yerel Kod Sayfası",
        "KEY_TO", "Kime:",
        "KEY_SELECT_DELETE_LIST", "Silinecek listeyi seçin",
        "KEY_FILE_TO_SAVE", "Yeni Adla Sakla",
        "KEY_BROWSE", "Göz At",
        "KEY_TRANSFER_OPTIONS", "Dosya Aktarma Seçenekleri",
        "KEY_PASSWORD", "Parola:",
        "KEY_FILE_OPEN", "Aç",
        "KEY_SEND_SUFFIX", "_send",
        "KEY_BIN_PUT_DESC", "İkili gönderme seçenekleri",
        "KEY_CICS", "CICS",
        "KEY_FILE_TO_SEND", "Dosya seçin",
        "KEY_VISUAL", "Görünür",
        "KEY_CLEAR_N_DESC", "Sunu Alanını Temizle komutu göndermez  ",
        "KEY_SWAP_OFF_DESC", "Simetrik değiş tokuş etkinleştirilmez  ",
        "KEY_PC_FILE_TYPE", "Yerel Dosya Tipi",
        "KEY_TRANSFER_LIST", "Listeyi Aktar",
        "KEY_TRANSFER_LIST2", "Aktarma Listesi:  %1",
        "KEY_TIMEOUT_DESC", "Sunucunun yanıt vermesini bekleme süresi",
        "KEY_BYTES_TRANSFERED", "Aktarılan byte sayısı",
        "KEY_FILE_SAVE", "Sakla",
        "KEY_TYPE_ALL", "Tüm dosyalar (*.*)",
        "ECL0264", "UNICODE kipinde veri dönüşümü yapılamadı; yürürlükteki Java VM sürümü %1 kodlamasını işleyemiyor.",
        "KEY_OPTIONS", "Seçenekler",
        "ECL0263", "Aktarma tamamlanmadı. Yalnızca %1 byte aktarıldı.",
        "ECL0262", "Güvenlik hatası: %1",
        "ECL0261", "Aktarma hatası: %1",
        "ECL0260", "Anasistem dosyası okumak için açılamıyor.",
        "KEY_HOSTTYPE_DESC", "Anasistem tipi listesi",
        "KEY_SYM_SWAP_ON", "Açık",
        "KEY_PROXY_DSTADDR_DESC", "Yetkili sunucu hedef adresi",
        "KEY_LEFT_TO_RIGHT", "Soldan Sağa",
        "KEY_SEND_CAP", "Gönder",
        "KEY_SWAP_ON_DESC", "Simetrik değiş tokuş etkinleştirilir",
        "ECL0259", "Anasistem dosyası yazmak için açılamıyor.",
        "ECL0258", "AS/400 SAVF dosyaları aktarılırken yalnızca ikili kip kullanılabilir.",
        "ECL0257", "Seçilen anasistem dosyası tipi desteklenmiyor.",
        "KEY_HOST_FILE_NAME", "Anasistem Dosyası Adı",
        "ECL0255", "Yerel dosya zaten var: Dosya aktarımı iptal edildi.",
        "KEY_FILE_NAME", "Dosya Adı:",
        "ECL0254", "Anasistem dosyası yok: Dosya aktarımı iptal edildi.",
        "ECL0253", "Anasistem dosyası zaten var: Dosya aktarımı iptal edildi.",
        "ECL0252", "Anasistem dosyası adı geçersiz. Doğru biçimi kullanın: KitaplıkAdı/DosyaAdı YA DA KitaplıkAdı/DosyaAdı(ÜyeAdı) YA DA /Dizin1/.../DizinX/DosyaAdı",
        "KEY_CLIPBOARD_DIALOG", "Pano...",
        "ECL0251", "Anasistemle iletişim kurulamıyor.",
        "KEY_RECEIVE_DIALOG", "Anasistemden Dosya Al...",
        "KEY_MODE", "Kip",
        "KEY_SEND", "Anasisteme Dosya Gönder",
        "KEY_NOT_FOR_RECV_WINDOW", "Seçtiğiniz aktarma listesi alma bilgisi içermiyor. Bu pencereden kullanılamaz.",
        "KEY_CHOOSE_CODEPAGE", "Kod Sayfası Seç...",
        "KEY_PC_IMPLICIT_DESC", "Dosyaları saklandıkları biçimde saklar",
        "KEY_NUMERALS_CONTEXTUAL", "Bağlamsal",
        "KEY_WARN_CLOSE", "Kapatırsanız, yürürlükteki listede yapılan değişiklikler kaybedilir.\n\nDeğişiklikleri saklamadan kapatmak istiyor musunuz?",
        "KEY_PC_RTL_DESC", "Yerel dosyanın metin yönü sağdan sola",
        "KEY_BINARY_GET", "İkili Alma Seçenekleri",
        "KEY_XFER_MODE_DESC", "Desteklenen aktarım kipleri listesi  ",
        "KEY_ROUND_TRIP_ON", "Açık",
        "KEY_FROM", "Kimden:",
        "KEY_BROWSE_DIALOG", "Göz At...",
        "KEY_CLIPBOARD_DIALOG_TITLE", "Anasistem Dosya Adlarını Yapıştır",
        "KEY_ROUND_TRIP_OFF", "Kapalı",
        "KEY_XFER_STATUS2", "Yetkili sunucu kullanılıyor %1:%2",
        "KEY_XFER_STATUS1", "%1 oturumu açılıyor",
        "KEY_CLEAR_BEFORE_TRANSFER", "Aktarımdan Önce Temizle",
        "KEY_ADD_TOLIST", "Listeye Ekle",
        "KEY_LAM_ALEF_COMPRESSION_OFF", "Kapalı",
        "KEY_TRANSFER", "Aktar",
        "KEY_NAME_LIST", "Bu liste için bir ad girin",
        "KEY_LAM_ALEF_COMPRESSION_ON", "Açık",
        "KEY_OS400", "OS/400",
        "KEY_LAM_ALEF_EXPANSION_ON", "Açık",
        "KEY_DIRECTORY", "Dizinler:",
        "KEY_LAM_ALEF_EXPANSION_OFF", "Kapalı",
        "KEY_ADD_FILE_TOLIST", "Dosyayı Aktarma Listesine Ekle",
        "KEY_PC_FILE_ORIENTATION", "Yerel Dosya Yönü",
        "KEY_OPEN_LIST_TITLE", "Dosya aktarma listesini aç",
        "KEY_BACK", "<<< Geri",
        "KEY_REMOVE", "Kaldır",
        "KEY_NOLISTS", "Bu oturum için dosya aktarma listesi yok.",
        "KEY_NUMERALS_NOMINAL", "Tanımlanmış",
        "KEY_NUMERALS_DESC", "Sayı biçimi listesi  ",
        "KEY_PROXY_DSTPORT_DESC", "Yetkili sunucu kapı numarası",
        "KEY_OPTIONS_DIALOG", "Seçenekler...",
        "KEY_ADD", "Ekle",
        "KEY_TYPE_HTML", "HTML Dosyaları (*.HTM)",
        "\u001A", "",
        "KEY_RECEIVE", "Anasistemden Dosya Al",
        "KEY_TYPE_FILE", "AS/400 Fiziksel Dosyaları (*.FILE)",
        "KEY_FILE_TYPE", "Dosya Tipi:",
        "KEY_WRONG_HOSTTYPE", "Seçtiğiniz aktarma listesinde belirtilen anasistem tipi (%1) yanlış. Bu pencereden kullanılamaz.",
        "KEY_PAUSE", "Duraklat",
        "KEY_FILE_TRANSFER", "Dosya Aktar",
        "KEY_LAMALEF_EXP_ON_DESC", "Lam Elif genişletmesi kullanılır",
        "KEY_RT_OFF_DESC", "Dönüşlü seçeneği etkinleştirilmez  ",
        "KEY_SYM_SWAP", "Simetrik Değiş Tokuş",
        "KEY_SEND_DIALOG", "Anasisteme Dosya Gönder...",
        "KEY_NUMERALS", "Sayı Biçimi",
        "KEY_HOST_TYPE", "Anasistem Tipi",
        "KEY_LAMALEF_COMP_OFF_DESC", "Lam Elif sıkıştırması kullanılmaz",
        "KEY_TRANSFER_MODE", "Aktarma Kipi"

    };

    /**
     * Filled exactly once by the static block below and never reassigned. Each row is a
     * two-element array of key then value, which is the shape ListResourceBundle requires from
     * getContents.
     */
    static private Object contentsArray[][];

    // Split the flat key/value list into key/value pairs.
    static
    {
        // Integer division gives the number of pairs. With an odd-length array the last element
        // would be dropped with no error: an array of 7 elements yields 3 pairs and discards index
        // 6.
        int count = contents.length / 2;
        // The outer array is sized to the pair count. Each row is left null here and filled in by
        // the loop.
        contentsArray = new Object[count][];
        // Each pass copies one pair, so the rows keep the same order as the flat list. The order
        // does not change lookups, since ListResourceBundle matches by key.
        for (int i = 0; i < count; i++)
        {
            // A fresh two-element array is created on each pass. Reusing one array across passes
            // would make every row point at the last pair.
            Object[] pair = new Object[2];
            // The key sits at the even index. For example, when i is 3 the key comes from
            // contents[6].
            pair[0] = contents[i * 2];
            // The value sits directly after its key. When i is 3 the value is contents[7], paired
            // with the key taken from contents[6].
            pair[1] = contents[i * 2 + 1];
            // Stores the pair at row i, so row i always holds the key and value found at flat
            // positions 2i and 2i+1.
            contentsArray[i] = pair;
        }
    }

    /**
     * ListResourceBundle calls this method to build its lookup table, and that happens after class
     * initialization has already filled contentsArray.
     */
    public Object[][] getContents()
    {
        // Returns the same array object on every call rather than a copy. Any change a caller
        // makes to a row would also change the data this class gives to later callers.
        return contentsArray;
    }
}
