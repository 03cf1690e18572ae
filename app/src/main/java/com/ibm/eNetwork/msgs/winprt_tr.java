/*
 * Supplies the Turkish text for the printer-support messages as a ListResourceBundle. The
 * key/value pairs are written as one flat list, and a static initializer folds them into the
 * two-column table that ListResourceBundle expects. Keys start with WPEX_ or WPIN_, and values may
 * hold %1 or %2 markers, which this class leaves in place. Under the standard ResourceBundle
 * naming rules, the _tr suffix makes getBundle pick this class for a Turkish locale of the winprt
 * base name.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

/**
 * Holds no state per instance; every instance shares the static table, and ListResourceBundle
 * builds its key lookup from getContents.
 */
public class winprt_tr extends ListResourceBundle
{
  private static final Object[] flatEntries = { 
        "WPEX_DLL_LOAD_ERROR", "Yaz\u0131c\u0131 deste\u011fi DLL y\u00fcklenemiyor.", 
        "WPIN_DEF_MOD_SELECT_SUCCESSFUL", 
        "Anasistemde yazd\u0131rma oturumu yaz\u0131c\u0131s\u0131 i\u00e7in %1 varsay\u0131lan yaz\u0131c\u0131 modeli se\u00e7ildi.", 
        "WPIN_OTHER", "Di\u011fer", "WPIN_NO_MODEL", 
        "Yaz\u0131c\u0131 s\u00fcr\u00fcc\u00fcs\u00fc %1 i\u00e7in e\u015fle\u015fen ya da varsay\u0131lan bir yaz\u0131c\u0131 modeli bulunamad\u0131.", 
        "WPIN_MOD_SELECT_SUCCESSFUL", 
        "Anasistemde yazd\u0131rma oturumu yaz\u0131c\u0131s\u0131 i\u00e7in %1 yaz\u0131c\u0131 modeli se\u00e7ildi.", 
        "WPIN_PRINT_COLOR", "Renk Yazd\u0131r", "WPIN_PRT_NAME", "Yaz\u0131c\u0131 Ad\u0131  ", 
        "WPIN_DOWNLOAD_WARN", 
        "Windows yaz\u0131c\u0131 se\u00e7imi yakla\u015f\u0131k 60 Kilobyte'l\u0131k yaz\u0131l\u0131m\u0131n a\u015fa\u011f\u0131 y\u00fcklenmesini gerektiriyor.", 
        "WPIN_USE_ADOBE_Y_DESC", "Adobe PDF dosyas\u0131 olu\u015fturulur", "WPIN_USE_ADOBE_N_DESC", 
        "Adobe PDF dosyas\u0131 olu\u015fturulmaz", "WPIN_PRT_SELECT", "Yaz\u0131c\u0131 Se\u00e7imi  ", 
        "WPIN_TRACE_HELP_8", "\u00f6rnek: hodtracetool -L3 -Fc:\\temp\\trace.txt -M10000", "WPIN_TRACE_HELP_7", 
        "-M[en\u00e7ok_giri\u015f]   izleme giri\u015fi say\u0131s\u0131 \u00fcst s\u0131n\u0131r\u0131n\u0131 belirtir", 
        "WPIN_PDT_NAME", "PDT Dosyas\u0131", "WPIN_TRACE_HELP_6", "-F[dosya_ad\u0131]   \u00e7\u0131k\u0131\u015f dosyas\u0131 ad\u0131n\u0131 belirtir", 
        "WPIN_DEF_PDT_SELECT_SUCCESSFUL", 
        "Anasistemde yazd\u0131rma oturumu yaz\u0131c\u0131s\u0131 i\u00e7in %1 varsay\u0131lan yaz\u0131c\u0131 tan\u0131mlama \u00e7izelgesi se\u00e7ildi.", 
        "WPIN_TRACE_HELP_5", "3 t\u00fcm izlemeleri belirtir", "WPIN_TRACE_HELP_4", "0 izleme yok anlam\u0131ndad\u0131r", 
        "WPEX_PDT_SELECT_ERROR", "Se\u00e7ilen PDT %1, kurulu PDT dosyalar\u0131 aras\u0131nda bulunamad\u0131.", 
        "WPIN_TRACE_HELP_3", "-L[izleme_d\u00fczeyi] izleme d\u00fczeyini (0-3) belirtir", "WPIN_FACE_NAME", "Tip Ad\u0131", 
        "WPIN_TRACE_HELP_2", "Se\u00e7enekler \u015funlard\u0131r;", "WPIN_USE_PDT_Y_DESC", 
        "Yaz\u0131c\u0131 tan\u0131mlama \u00e7izelgesi kullan\u0131l\u0131r", "WPIN_USE_PDT_N_DESC", 
        "Yaz\u0131c\u0131 tan\u0131mlama \u00e7izelgesi kullan\u0131lmaz", "WPEX_WRITE_DIR_ERROR", 
        "Dizine yap\u0131lan\u0131\u015f verileri yaz\u0131lam\u0131yor.", "WPIN_TRACE_HELP_1", 
        "kullan\u0131m: hodtracetool [-se\u00e7enekler]", "WPIN_NO_MODEL_MANUFACTURER", 
        "Se\u00e7ilen %1 yaz\u0131c\u0131 modelinin \u00fcreticisi, \u00fcreticiler listesinde bulunamad\u0131.", "WPIN_USE_DEFAULT", 
        "Varsay\u0131lan\u0131 Kullan", "WPEX_READ_DIR_ERROR", "Dizinden yap\u0131lan\u0131\u015f verileri okunam\u0131yor.", 
        "WPIN_USE_WINDOWS_DEFAULT_PRINTER", "Windows Yaz\u0131c\u0131s\u0131 Se\u00e7in", "WPEX_DLL_CALL_ERROR", 
        "Yaz\u0131c\u0131 deste\u011fi DLL'de istenen y\u00f6ntem \u00e7a\u011fr\u0131lam\u0131yor.", "WPIN_PRINT_ATTRIBUTES", 
        "\u00d6znitelikleri Yazd\u0131r", "WPIN_VIEW_BROWSER_Y_DESC", "Dosyalar taray\u0131c\u0131da g\u00f6r\u00fcnt\u00fclenir", 
        "WPIN_WIN_PRT_NAME_DESC", "Windows yaz\u0131c\u0131s\u0131 ad\u0131", "WPIN_USE_WINDOWS_PRINTER", "Yazd\u0131rma Hedefi", 
        "WPIN_SELECT_PRT_DESC", "Yazd\u0131rma d\u00fczeni Windows ileti\u015fim kutusunu \u00e7a\u011f\u0131r\u0131r", 
        "WPIN_NO_INSTALLED_MODEL", 
        "Se\u00e7ilen yaz\u0131c\u0131 modeli %1, kurulu yaz\u0131c\u0131 modelleri listesinde bulunamad\u0131.", 
        "WPIN_BAD_MODEL", 
        "Model listesi dosyas\u0131nda hata var. E\u015fle\u015fen ya da varsay\u0131lan bir yaz\u0131c\u0131 modeli bulunamad\u0131. ", 
        "WPEX_FILE_WRITE_ERROR", "%1 dosyas\u0131na yaz\u0131lam\u0131yor.", "WPIN_FONT", "Yaz\u0131y\u00fcz\u00fc", 
        "WPIN_PDT_SELECT_SUCCESSFUL", 
        "Anasistemde yazd\u0131rma oturumu yaz\u0131c\u0131s\u0131 i\u00e7in %1 yaz\u0131c\u0131 tan\u0131mlama \u00e7izelgesi se\u00e7ildi.", 
        "WPIN_SELECT_PRT", "Yaz\u0131c\u0131 Se\u00e7...", "WPIN_TRACE_LEVEL", "\u0130zleme d\u00fczeyi:", 
        "WPIN_SELECT_FONT_DESC", "Yaz\u0131y\u00fcz\u00fc se\u00e7imi ileti\u015fim kutusunu \u00e7a\u011f\u0131r\u0131r", 
        "WPIN_SESS_NAME", "Oturum Ad\u0131", "WPIN_HOST_PRT_SELECT", "Anasistemde Yazd\u0131rma Se\u00e7imi  ", 
        "WPIN_BESTFIT_Y_DESC", "En uygun yaz\u0131y\u00fcz\u00fc b\u00fcy\u00fckl\u00fc\u011f\u00fc hesaplan\u0131r", 
        "WPIN_BESTFIT_N_DESC", "En uygun yaz\u0131y\u00fcz\u00fc b\u00fcy\u00fckl\u00fc\u011f\u00fc hesaplanmaz", 
        "WPIN_DRV_NAME", "Yaz\u0131c\u0131 S\u00fcr\u00fcc\u00fcs\u00fc", "WPIN_LOGOFF", "Oturum Kapat", 
        "WPIN_PRT_SELECT_NO_SESS_OR_PRT", "Se\u00e7ilebilir oturum ya da yaz\u0131c\u0131 yok.", "WPIN_BEST_FIT", 
        "En Uygun B\u00fcy\u00fckl\u00fck", "WPIN_NO_PDT", 
        "Yaz\u0131c\u0131 s\u00fcr\u00fcc\u00fcs\u00fc %1 i\u00e7in e\u015fle\u015fen ya da varsay\u0131lan bir PDT bulunamad\u0131.", 
        "WPIN_USE_DEFAULT_DESC", "Varsay\u0131lan yaz\u0131c\u0131 kullan\u0131l\u0131r", "WPIN_VIEW_BROWSER_N_DESC", 
        "Dosyalar taray\u0131c\u0131da g\u00f6r\u00fcnt\u00fclenmez", "WPIN_SELECT_FONT", "Yaz\u0131y\u00fcz\u00fc Se\u00e7...", 
        "WPIN_TRACE_OUTPUT_FILENAME", "\u00c7\u0131k\u0131\u015f dosyas\u0131 ad\u0131:", "WPIN_CHANGE_PRT", "Yaz\u0131c\u0131y\u0131 De\u011fi\u015ftir...", 
        "WPIN_TRACE_MAX_ENTRIES", "\u0130zleme giri\u015fi say\u0131s\u0131 \u00fcst s\u0131n\u0131r\u0131:", "WPIN_WINDOWS_PRINTER", 
        "Windows Yaz\u0131c\u0131s\u0131", "WPIN_FONT_DESC", "Se\u00e7ilen Windows yaz\u0131y\u00fcz\u00fc ", "WPIN_USE_OTHER_DESC", "Di\u011fer yaz\u0131c\u0131 kullan\u0131l\u0131r", 
        "WPIN_BAD_PDT", 
        "PDT listesi dosyas\u0131nda hata var. E\u015fle\u015fen ya da varsay\u0131lan PDT bulunamad\u0131.", 
        "WPEX_PDT_PROP_ERROR", "PDT listesi y\u00fcklenemedi.", "WPIN_WINDOWS_PRINTER_NAME", 
        "Windows Yaz\u0131c\u0131s\u0131 Ad\u0131", "WPEX_FILE_DOWNLOAD_ERROR", "%1 dosyas\u0131 %2 kayna\u011f\u0131ndan y\u00fcklenemiyor.", 
        "WPIN_USE_PDT", "Yaz\u0131c\u0131 Tan\u0131mlama \u00c7izelgesi Kullan", "WPIN_USE_WIN_DESC", 
        "Yazd\u0131rma hedeflerinin listesi", "WPIN_NO_INSTALLED_PDT", 
        "Se\u00e7ilen PDT %1, kurulu PDT dosyalar\u0131 listesinde bulunamad\u0131."};
  /**
   * Sized by integer division, so 146 flat entries give 73 rows, and an odd count would drop the
   * last entry. Static fields initialize in textual order, so this line needs flatEntries already
   * filled and must stay below it.
   */
  private static Object[][] contents = new Object[flatEntries.length / 2][];

  static {
    // Fills rows in order, so row i mirrors pair i of the flat list.
    for (int i = 0; i < contents.length; i++) {
      // Each row is a fresh two-element array: slot 0 holds the key and slot 1 holds the text.
      contents[i] = new Object[2];
      // For row 2, index 4 gives the key and index 5 its text.
      contents[i][0] = flatEntries[i * 2];
      contents[i][1] = flatEntries[i * 2 + 1];
    }
  }

  /**
   * Is called by ListResourceBundle when it builds its lookup, not by application code looking up
   * single messages.
   */
  public Object[][] getContents()
  {
    // Returns the shared static array itself, so any change a caller makes to it is seen by every
    // instance.
    return contents;
  }
}
