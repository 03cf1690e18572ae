/*
 * Supplies the Turkish-suffixed strings for the color remapping dialog as a ListResourceBundle.
 * The strings sit in one flat array of alternating keys and values. A static initializer regroups
 * them into the two-element rows that ListResourceBundle expects, and getContents hands back that
 * prebuilt table. The regrouping runs once, when the class is initialized, so every bundle
 * instance shares the same table and no work repeats on later lookups.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

/**
 * The class name is the base name clrmp plus the tr suffix, which is how ResourceBundle.getBundle
 * matches a bundle class to a locale's language; only getContents is overridden.
 */
public class clrmp_tr extends ListResourceBundle {

   /**
    * Even positions hold keys and the following odd position holds that key's value. Several keys
    * share the same value, and KEY_CLR_CFLT2 keeps %1 and %2 placeholders that this class never
    * fills in. Inserting or removing a single element shifts every later pair out of step.
    */
   private static final Object[] flatEntries = {
      "KEY_CLRMAP_BLUE", "Mavi", "KEY_BG_DESC", "Artalan rengini se\u00e7in", "KEY_CLRMAP_BG_COLORCHOOSER",
      "Artalan i\u00e7in \u00d6zel Renk Se\u00e7imi", "KEY_CLRMAP_FG_COLORCHOOSER", "\u00d6nalan i\u00e7in \u00d6zel Renk Se\u00e7imi",
      "KEY_CLRMAP_3270_YW", "Sar\u0131", "KEY_CLRMAP_5250_YW", "Sar\u0131", "KEY_CLRMAP_3270_WT", "Beyaz", "KEY_CLRMAP_5250_WT",
      "Beyaz", "KEY_CLRMAP_VT_SI", "Durum G\u00f6stergeleri", "KEY_CLRMAP_3270_TQ", "T\u00fcrkuvaz", "KEY_CLRMAP_5250_TQ", "T\u00fcrkuvaz",
      "KEY_CLRMAP_3270_SI", "Durum G\u00f6stergeleri", "KEY_CLRMAP_5250_SI", "Durum G\u00f6stergeleri", "KEY_CLRMAP_VT_OB", "BLG Artalan\u0131",
      "KEY_CLRMAP_VT_OC", "BLG Rengi", "KEY_CLRMAP_3270_RD", "K\u0131rm\u0131z\u0131", "KEY_CLRMAP_5250_RD", "K\u0131rm\u0131z\u0131", "KEY_CLRMAP_PREVIEW",
      "\u00d6nizleme", "KEY_CLRMAP_3270_PK", "Pembe", "KEY_CLRMAP_3270_PP", "Mor", "KEY_CLRMAP_5250_PK", "Pembe",
      "KEY_CLRMAP_3270_OB", "BLG Artalan\u0131", "KEY_CLRMAP_3270_OC", "BLG Rengi", "KEY_CLRMAP_3270_OR", "Turuncu", "KEY_CLRMAP_5250_OB",
      "BLG Artalan\u0131", "KEY_CLRMAP_5250_OC", "BLG Rengi", "KEY_CLRMAP_3270_NU", "Ola\u011fan, Korunmayan", "KEY_CLRMAP_3270_NP",
      "Ola\u011fan, Korunan", "KEY_CLRMAP_3270_MD", "Hardal rengi", "KEY_CLRMAP_VT_II", "Bilgi G\u00f6stergeleri", "KEY_CLRMAP_3270_IU",
      "Yo\u011fun, Korunmayan", "KEY_CLRMAP_3270_IP", "Yo\u011fun, Korunan", "KEY_CLRMAP_3270_II", "Bilgi G\u00f6stergeleri", "KEY_CLRMAP_5250_II",
      "Bilgi G\u00f6stergeleri", "KEY_CLRMAP_VT_EI", "Hata G\u00f6stergeleri", "KEY_CLRMAP_3270_GN", "Ye\u015fil", "KEY_CLRMAP_3270_GA",
      "Grafik \u00d6znitelikleri", "KEY_CLRMAP_3270_GY", "Gri", "KEY_CLRMAP_5250_GN", "Ye\u015fil", "KEY_CLRMAP_5250_FC", "Alan Rengi",
      "KEY_CLRMAP_VT_BN", "Ola\u011fan", "KEY_CLRMAP_VT_BO", "Koyu", "KEY_CLRMAP_VT_BC", "Temel Renk", "KEY_CLRMAP_3270_EI",
      "Hata G\u00f6stergeleri", "KEY_CLRMAP_3270_EA", "Ek \u00d6znitelikler", "KEY_CLRMAP_5250_EI", "Hata G\u00f6stergeleri",
      "KEY_CLRMAP_VT_AB", "Mavi", "KEY_CLRMAP_VT_AG", "Ye\u015fil", "KEY_CLRMAP_VT_AP", "Pembe", "KEY_CLRMAP_VT_AR",
      "K\u0131rm\u0131z\u0131", "KEY_CLRMAP_VT_AT", "T\u00fcrkuvaz", "KEY_CLRMAP_VT_AW", "Beyaz", "KEY_CLRMAP_VT_AY", "Sar\u0131",
      "KEY_CLRMAP_VT_AI", "Dikkat G\u00f6stergeleri", "KEY_CLRMAP_VT_AA", "ANSI \u00d6znitelikleri", "KEY_CLRMAP_3270_DI",
      "Varsay\u0131lan-Yo\u011fun", "KEY_CLRMAP_3270_DF", "Varsay\u0131lan", "KEY_CLRMAP_3270_DB", "Koyu mavi", "KEY_CLRMAP_3270_DG",
      "Koyu ye\u015fil", "KEY_CLRMAP_3270_DT", "Koyu t\u00fcrkuvaz", "KEY_CLRMAP_3270_BL", "Mavi", "KEY_CLRMAP_3270_BA", "Temel \u00d6znitelikler",
      "KEY_CLRMAP_3270_BK", "Siyah", "KEY_CLRMAP_3270_BR", "Kahverengi", "KEY_CLRMAP_5250_BL", "Mavi", "KEY_CLRMAP_3270_AI",
      "Dikkat G\u00f6stergeleri", "KEY_CLRMAP_5250_AI", "Dikkat G\u00f6stergeleri", "KEY_FG_DESC", "\u00d6nalan rengini se\u00e7in",
      "KEY_CLRMAP_VT_HIS_BN", "Ge\u00e7mi\u015f-Ola\u011fan", "KEY_CLRMAP_VT_HIS_BO", "Ge\u00e7mi\u015f-Koyu", "KEY_CLRMAP_SCREEN_BG",
      "Ekran Artalan\u0131", "KEY_CLR_CFLT4", "Uyar\u0131 - Renk \u00c7ak\u0131\u015fmas\u0131",
      "KEY_CLR_CFLT3", "\u00c7ak\u0131\u015fmalar\u0131 kabul ederek devam etmek i\u00e7in Kabul d\u00fc\u011fmesini ya da Rengi Yeniden E\u015fle penceresine d\u00f6nmek i\u00e7in D\u00f6n d\u00fc\u011fmesini t\u0131klat\u0131n.",
      "KEY_CLR_CFLT2", ".   %1, %2", "KEY_CLR_CFLT1", "A\u015fa\u011f\u0131daki \u00f6nalan renkleri ekran artalan\u0131yla e\u015fle\u015fiyor; ekrandaki baz\u0131 verileri g\u00f6remeyebilirsiniz:",
      "KEY_CLR_ACCEPT", "Kabul", "KEY_CLR_RETURN", "D\u00f6n", "KEY_CLR_REMAP_DEF_DLG_MSG1", "T\u00fcm renk e\u015flemleriniz varsay\u0131lan de\u011ferlere geri \u00e7evrilir.",
      "KEY_CLR_REMAP_DEF_DLG_MSG2", "Kabul etmek i\u00e7in Tamam d\u00fc\u011fmesini t\u0131klat\u0131n.", "KEY_CLR_REMAP_DEF_DLG_TLE", "Uyar\u0131",
      "KEY_CLRMAP_FG_COLORCHOOSER_DESC", "\u00d6zel bir \u00f6nalan rengi se\u00e7ilebilecek renk se\u00e7me ileti\u015fim kutusunu ba\u015flat\u0131r  ",
      "KEY_CLRMAP_BG_COLORCHOOSER_DESC", "\u00d6zel bir artalan rengi se\u00e7ilebilecek renk se\u00e7me ileti\u015fim kutusunu ba\u015flat\u0131r  ",
      "KEY_CLRMAP_OTHER_CAT", "Di\u011fer", "KEY_CLRMAP_RED", "K\u0131rm\u0131z\u0131", "KEY_CLRMAP_ERROR", "Hata",
      "KEY_CLRMAP_GREEN", "Ye\u015fil", "KEY_CLR_REMAP_DEF_DLG_OK", "Tamam", "KEY_CLRMAP_PREV_DESC", "Renk ayarlar\u0131 \u00f6nizlemesi",
      "KEY_CLRMAP_SAMPLE", "\u00d6rnek", "KEY_CLR_REMAP_DEF_DLG_CANCEL", "\u0130ptal ", "KEY_CLRMAP_BLACK", "Varsay\u0131lan (Siyah)",
      "KEY_DIRECTIONS2", "YA DA a\u015fa\u011f\u0131daki listeden se\u00e7im yap\u0131n:", "KEY_DIRECTIONS1", "Ekran\u0131n\u0131zda, de\u011fi\u015ftirmek istedi\u011finiz alan\u0131 t\u0131klat\u0131n",
      "KEY_CLRMAP_BG_COLOR", "Artalan Rengi", "KEY_CLRMAP_FG_COLOR", "\u00d6nalan Rengi", "KEY_CLRMAP_INPUTFORMAT", "Giri\u015f bi\u00e7imi hatas\u0131. 0 ile 255 aras\u0131 bir tamsay\u0131 bekleniyor.",
      "KEY_CLRMAP_TREE_TITLE", "Kategoriler", "KEY_CLRMAP_CUSTCOLOR", "\u00d6zel Renk"
   };

   /**
    * Filled by the static block below and returned unchanged by getContents, so it is complete
    * before any lookup can reach it.
    */
   private static Object[][] contentPairs;
   static {
      // Group the flat key/value list into pairs
      int flatNdx = 0;
      // Integer division gives one row per key/value pair. With an odd length, the last element
      // would be silently left out rather than raise an error.
      contentPairs = new Object[flatEntries.length/2][];
      for (int ndx = 0; ndx < contentPairs.length; ndx++) {
         // Java evaluates array initializer elements left to right, so the first flatNdx++ reads
         // the key and the second reads its value. For example, positions 0 and 1 become
         // contentPairs[0], and positions 2 and 3 become contentPairs[1].
         contentPairs[ndx] = new Object[] { flatEntries[flatNdx++], flatEntries[flatNdx++] };
      }
   }

   /**
    * ListResourceBundle calls this to build its key lookup. It receives the shared static array
    * itself, not a copy, so writing into it would change the table for every instance of this
    * class.
    */
   public Object[][] getContents() {
      return contentPairs;
   }

}
