/*
 * Supplies the Japanese text for the color-mapping utility as a ListResourceBundle. A flat array
 * that alternates keys and display strings is regrouped into the two-column table that getContents
 * returns. The regrouping runs once, in a static initializer, when the class is initialized. The
 * keys cover the 3270, 5250 and VT color categories, color names, color-conflict warnings and
 * dialog labels. Some values carry %1 and %2 markers rather than finished text. The
 * ListResourceBundle superclass performs lookups by key, using the table it obtains from
 * getContents.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

/**
 * Resource Bundle for the ColorMap Utility.
 * The ColorMap Utility lets users choose custom colors to
 * be used by the emulator.
 */

public class clrmp_ja extends ListResourceBundle {
  
  /**
   * Returns the static table built by the initializer below. The same array object is handed back
   * on every call, not a copy, so any change a caller makes to it changes the bundle's data for
   * all later lookups.
   */
  public Object[][] getContents() {
      
      // Static initialization completes before any instance can exist, so contentTable is already
      // filled when this line runs and is never null here.
      return contentTable;
  }
  
  /********************************
   *                                *
   *            VALUES             *
   *                                *
   * ****************************** **/
  
  
  private static final Object[] keyValuePairs = {
      
      "KEY_CLRMAP_BLUE",            "青",
      "KEY_BG_DESC",                "背景色の選択",
      "KEY_CLRMAP_BG_COLORCHOOSER", "カスタム背景色選択機能",
      "KEY_CLRMAP_FG_COLORCHOOSER", "カスタム前景色選択機能",
      "KEY_CLRMAP_3270_YW",         "黄",
      "KEY_CLRMAP_5250_YW",         "黄",
      "KEY_CLRMAP_3270_WT",         "白",
      "KEY_CLRMAP_5250_WT",         "白",
      "KEY_CLRMAP_VT_SI",           "状況標識",
      "KEY_CLRMAP_3270_TQ",         "青緑",
      "KEY_CLRMAP_5250_TQ",         "青緑",
      "KEY_CLRMAP_3270_SI",         "状況標識",
      "KEY_CLRMAP_5250_SI",         "状況標識",
      "KEY_CLRMAP_VT_OB",           "OIA 背景",
      "KEY_CLRMAP_VT_OC",           "OIA カラー",
      "KEY_CLRMAP_3270_RD",         "赤",
      "KEY_CLRMAP_5250_RD",         "赤",
      "KEY_CLRMAP_PREVIEW",         "プレビュー",
      "KEY_CLRMAP_3270_PK",         "ピンク",
      "KEY_CLRMAP_3270_PP",         "紫",
      "KEY_CLRMAP_5250_PK",         "ピンク",
      "KEY_CLRMAP_3270_OB",         "OIA 背景",
      "KEY_CLRMAP_3270_OC",         "OIA カラー",
      "KEY_CLRMAP_3270_OR",         "オレンジ",
      "KEY_CLRMAP_5250_OB",         "OIA 背景",
      "KEY_CLRMAP_5250_OC",         "OIA カラー",
      "KEY_CLRMAP_3270_NU",         "通常表示、無保護",  // 3270 only
      "KEY_CLRMAP_3270_NP",         "通常表示、保護",    // 3270 only
      "KEY_CLRMAP_3270_MD",         "からし",
      "KEY_CLRMAP_VT_II",           "情報標識",
      "KEY_CLRMAP_3270_IU",         "高輝度表示、無保護",
      "KEY_CLRMAP_3270_IP",         "高輝度表示、保護",
      "KEY_CLRMAP_3270_II",         "情報標識",
      "KEY_CLRMAP_5250_II",         "情報標識",
      "KEY_CLRMAP_VT_EI",           "エラー標識",
      "KEY_CLRMAP_3270_GN",         "緑",
      "KEY_CLRMAP_3270_GA",         "グラフィックス属性",
      "KEY_CLRMAP_3270_GY",         "グレー",
      "KEY_CLRMAP_5250_GN",         "緑",
      "KEY_CLRMAP_5250_FC",         "フィールド・カラー",
      "KEY_CLRMAP_VT_BN",           "通常",
      "KEY_CLRMAP_VT_BO",           "太字",
      "KEY_CLRMAP_VT_BC",           "基本カラー",
      "KEY_CLRMAP_3270_EI",         "エラー標識",
      "KEY_CLRMAP_3270_EA",         "拡張属性",
      "KEY_CLRMAP_5250_EI",         "エラー標識",
      "KEY_CLRMAP_VT_AB",           "青",
      "KEY_CLRMAP_VT_AG",           "緑",
      "KEY_CLRMAP_VT_AP",           "ピンク",
      "KEY_CLRMAP_VT_AR",           "赤",
      "KEY_CLRMAP_VT_AT",           "青緑",
      "KEY_CLRMAP_VT_AW",           "白",
      "KEY_CLRMAP_VT_AY",           "黄",
      "KEY_CLRMAP_VT_AI",           "重要標識",
      "KEY_CLRMAP_VT_AA",           "ANSI 属性",
      "KEY_CLRMAP_3270_DI",         "デフォルト高輝度",
      "KEY_CLRMAP_3270_DF",         "デフォルト",
      "KEY_CLRMAP_3270_DB",         "紺",
      "KEY_CLRMAP_3270_DG",         "深緑",
      "KEY_CLRMAP_3270_DT",         "濃い青緑",
      "KEY_CLRMAP_3270_BL",         "青",
      "KEY_CLRMAP_3270_BA",         "基本属性",
      "KEY_CLRMAP_3270_BK",         "黒",
      "KEY_CLRMAP_3270_BR",         "茶",
      "KEY_CLRMAP_5250_BL",         "青",
      "KEY_CLRMAP_3270_AI",         "重要標識",
      "KEY_CLRMAP_5250_AI",         "重要標識",
      "KEY_FG_DESC",                "前景色の選択",
      "KEY_CLRMAP_VT_HIS_BN",       "ヒストリー (通常)",
      "KEY_CLRMAP_VT_HIS_BO",       "ヒストリー (太字)",
      "KEY_CLRMAP_SCREEN_BG",       "画面の背景",
      "KEY_CLR_CFLT4",              "警告 - カラーの競合",
      "KEY_CLR_CFLT3",
      "「受け入れ」をクリックして競合にかかわらず継続するか、または「戻る」をクリックして「カラー再マップ」ウィンドウに戻ります。",
      "KEY_CLR_CFLT2",              ".   %1, %2",
      "KEY_CLR_CFLT1",
      "次の前景色は画面背景と一致し、そのために一部のデータが画面に表示されない場合があります。",
      "KEY_CLR_ACCEPT",             "受け入れ",
      "KEY_CLR_RETURN",             "戻る",
      "KEY_CLR_REMAP_DEF_DLG_MSG1", "すべてのカラー・マッピングをデフォルトにリセットします。",
      "KEY_CLR_REMAP_DEF_DLG_MSG2", "受け入れる場合は「OK」を押してください。",
      "KEY_CLR_REMAP_DEF_DLG_TLE",  "警告",      // title for default dialog
      "KEY_CLRMAP_FG_COLORCHOOSER_DESC", "「カラー選択機能」ダイアログを起動して、カスタム前景色を選択します。 ",
      "KEY_CLRMAP_BG_COLORCHOOSER_DESC", "「カラー選択機能」ダイアログを起動して、カスタム背景色を選択します。",
      "KEY_CLRMAP_OTHER_CAT",       "その他",
      "KEY_CLRMAP_RED",             "赤",
      "KEY_CLRMAP_ERROR",           "エラー",
      "KEY_CLRMAP_GREEN",           "緑",
      "KEY_CLR_REMAP_DEF_DLG_OK",   "OK",
      "KEY_CLRMAP_PREV_DESC",       "カラー設定のプレビュー",
      "KEY_CLRMAP_SAMPLE",          "サンプル",
      "KEY_CLR_REMAP_DEF_DLG_CANCEL", "キャンセル",
      "KEY_CLRMAP_BLACK",           "デフォルト (黒)",
      "KEY_DIRECTIONS2",            "または、以下のリストから選択してください。",
      "KEY_DIRECTIONS1",            "画面上で変更したい領域をクリックしてください。",
      "KEY_CLRMAP_BG_COLOR",        "背景色",
      "KEY_CLRMAP_FG_COLOR",        "前景色",
      "KEY_CLRMAP_INPUTFORMAT",     "入力フォーマット・エラー。 整数は、0 から 255 まででなければなりません。",
      "KEY_CLRMAP_TREE_TITLE",      "カテゴリー",
      "KEY_CLRMAP_CUSTCOLOR",       "カスタム・カラー"
  };
  
  /**
   * Initializes contents table.
   */

  static private Object[][] contentTable;
  
  static {
      
      // The row count is half the flat array's length, using integer division. For example, six
      // flat entries give three rows. If the array had an odd length, the division would drop its
      // final element without any error, so keys and values must stay strictly paired.
      contentTable = new Object[keyValuePairs.length/2][];
      
      // Row i draws on flat elements 2*i and 2*i+1. For example, row 0 pairs "KEY_CLRMAP_BLUE"
      // with "青", and row 1 pairs "KEY_BG_DESC" with "背景色の選択". Rows keep the same order as the
      // flat list.
      for (int i=0; i<contentTable.length; i++) {
          
          // Each row gets its own two-element array because ListResourceBundle expects every entry
          // in the {key, value} shape.
          Object valuePair[] = new Object[2];
          
          // Even positions in the flat array always hold the key strings, which are the names the
          // program looks up.
          valuePair[0] = keyValuePairs[2*i];
          // Odd positions hold the Japanese text. The largest index reached is length-1, so this
          // stays in bounds whenever the flat array's length is even.
          valuePair[1] = keyValuePairs[2*i+1];
          
          // Stores the finished pair. After the loop completes, every row of contentTable is
          // filled, so getContents never returns a table with null rows.
          contentTable[i] = valuePair;
      }
  }
}
