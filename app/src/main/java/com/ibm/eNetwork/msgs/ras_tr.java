/*
 * Supplies Turkish text for the trace and message console screens as a ListResourceBundle keyed by
 * fixed KEY_ identifiers. ResourceBundle picks this class when the locale resolves to Turkish and
 * calls getContents once. Later getString calls are served from the map it builds from that array,
 * and any key absent here is looked up in the parent bundle, if there is one.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

public class ras_tr extends ListResourceBundle {

/**
 * Returns the shared static array itself rather than a copy, so callers must not change it;
 * ListResourceBundle copies the pairs into its own lookup table on first use.
 */
public Object[][] getContents() {
return contents;
}

/**
 * Each row is a key followed by its translated value. Row order has no effect on lookup, and a
 * null key or value makes the first lookup fail with NullPointerException.
 */
private static final Object[][] contents = {

// LOCALIZE THIS
{"KEY_TRACE_FACILITY","İzleme Olanağı"},
{"KEY_TRACE_LEVEL","İzleme Düzeyi:"},
{"KEY_REFRESH","Yenile"},
{"KEY_FILE","Dosya"},
{"KEY_SAVE","Sakla"},
{"KEY_SAVE_ELLIPSES","Sakla..."},
{"KEY_SAVETO","Saklama Yeri"},
{"KEY_SAVED_TO_SERVER","İzleme bilgileri sunucuya saklandı"},
{"KEY_JAVA_CONSOLE","Java Konsoluna Sakla"},
{"KEY_MESSAGE_CONSOLE","İleti Konsolu"},
{"KEY_SERVER","Sunucu"},
{"KEY_LOCAL","Yerel"},
{"KEY_ON","Açık"},
{"KEY_OFF","Kapalı"},
{"KEY_OK","Tamam"},
{"KEY_CANCEL","İptal "},
{"KEY_HELP","Yardım"},
{"KEY_CLOSE","Kapat"},
{"KEY_TRACE_MESSAGE_CONSOLE","İzleme/İleti Konsolu"},
{"KEY_MESSAGE_CONSOLE_TEXTAREA","Günlük İletileri"},
{"KEY_MESSAGE_CONSOLE_TEXTAREA_DESC","Günlük iletileriyle ilgili bilgileri listeler."},
{"KEY_LEVEL_ZERO","Düzey 0"},
{"KEY_LEVEL_ONE","Düzey 1"},
{"KEY_LEVEL_TWO","Düzey 2"},
{"KEY_LEVEL_THREE","Düzey 3"},
{"KEY_TRACE_LEVEL_DESC","İzleme düzeyiyle ilgili bilgileri listeler."},
{"KEY_COMPONENT","Bileşen:"},
{"KEY_COMPONENT_DESC","Bileşenler ilgili bilgileri listeler."},
{"KEY_SETTINGS","Ayarlar"},
{"KEY_SETTINGS_ELLIPSES","Ayarlar..."},
{"KEY_BUFFER_SIZE","İzleme Girişleri Sayısı"},
{"KEY_FUNCTION_DESC","İşlevle ilgili bilgileri listeler."},
{"KEY_FUNCTION","İşlev:"},
{"KEY_SAVE_TO_SERVER_INFO","Bilgi"},
{"KEY_CLEAR","Temizle"},
{"KEY_CONSOLE","Konsol"},
{"KEY_START","Başlat"},
{"KEY_STOP","Durdur"},
{"KEY_TRACE_AUTO_TRACE_TITLE","Host On-Demand Otomatik Bileşen İzleme İşlevi"},
{"KEY_TRACE_AUTO_TRACE_CANCELED_MSG","Otomatik izleme iptal edildi. İzleme bilgileri saklanmayacak."},
{"KEY_TRACE_AUTO_TRACE_ENDED","Otomatik izleme ile ilişkili izleme bilgileri saklandı."},
{"KEY_TRACE_AUTO_TRACE_ABENDED","Otomatik izleme ile ilişkili izleme dosyası saklanırken hata oluştu."},
{"KEY_TRACE_AUTO_TRACE_CANCEL","İptal"},
{"KEY_TRACE_AUTO_TRACE_MSG","Host On-Demand izleme işlemi başlatıldı. İzlemeyi durdurup izleme bilgilerini saklamaya hazır olduğunuzda İzlemeye son ver'i tıklatın."},
{"KEY_TRACE_AUTO_TRACE_OK","Tamam"},
{"KEY_TRACE_AUTO_TRACE_END_TRACE","İzlemeye Son Ver"}
};
}
