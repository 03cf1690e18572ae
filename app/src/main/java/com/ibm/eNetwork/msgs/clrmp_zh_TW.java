/*
 * Supplies the Traditional Chinese text for a color-mapping settings screen as a
 * ListResourceBundle. A flat array of alternating keys and strings is split once, when the class
 * loads, into the two-element rows ListResourceBundle expects, and getContents hands those rows
 * back. Lookup by key and fallback to a parent bundle come from ListResourceBundle itself. The
 * flat list depends on order: each key must sit directly before its text.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle finds this class by its base name plus the zh_TW locale suffix, so the
 * class name must keep that exact form for the bundle to load for that locale.
 */
public class clrmp_zh_TW
  extends ListResourceBundle
{

  /**
   * Even indexes hold keys and odd indexes hold their text; for example, index 0 is
   * KEY_DIRECTIONS1 and index 1 is its sentence. Dropping or adding one element shifts every later
   * pair, so keys become values. The KEY_CLR_CFLT2 text keeps its %1 and %2 markers exactly as
   * written; they are not java.text.MessageFormat {0} placeholders.
   */
  private static final Object[] keyValueList = {


    //User Settings.

    "KEY_DIRECTIONS1",                 "請在畫面上，按一下要變更的區域",
    "KEY_DIRECTIONS2",                 "或從下列清單中選取：",
    
    "KEY_CLRMAP_PREV_DESC",            "顏色設定的預覽",

    "KEY_CLRMAP_TREE_TITLE",           "種類",

    "KEY_CLRMAP_ERROR",           "錯誤",

    "KEY_CLRMAP_BLACK",           "預設值（黑色）",
    "KEY_CLRMAP_RED",             "紅色",
    "KEY_CLRMAP_GREEN",           "綠色",
    "KEY_CLRMAP_BLUE",            "藍色",

    "KEY_CLRMAP_FG_COLOR",          "前景顏色",
    "KEY_CLRMAP_BG_COLOR",          "背景顏色",


    "KEY_CLRMAP_INPUTFORMAT",    "輸入格式錯誤。期望的是 0 到 255 之間的整數。",
    "KEY_CLRMAP_OTHER_CAT",       "其他",
    "KEY_CLRMAP_CUSTCOLOR",       "自訂顏色",

    "KEY_CLRMAP_FG_COLORCHOOSER_DESC",          "呼叫顏色選擇器對話框來選取自訂的前景顏色",
    "KEY_CLRMAP_BG_COLORCHOOSER_DESC",          "呼叫顏色選擇器對話框來選取自訂的背景顏色",
    
    "KEY_CLRMAP_FG_COLORCHOOSER",          "前景自訂顏色選擇器",
    "KEY_CLRMAP_BG_COLORCHOOSER",          "背景自訂顏色選擇器",

    //Generic Reset to default dialog.
    "KEY_CLR_REMAP_DEF_DLG_TLE",           "警告", 
    "KEY_CLR_REMAP_DEF_DLG_MSG1",          "這個會重設所有您對映至預設值的顏色。",
    "KEY_CLR_REMAP_DEF_DLG_MSG2",          "按一下「確定」來接受。",    
    "KEY_CLR_REMAP_DEF_DLG_OK",            "確定",
    "KEY_CLR_REMAP_DEF_DLG_CANCEL",        "取消",

    //User Defined panel.
    "KEY_CLR_ACCEPT",                  "接受",
    "KEY_CLR_RETURN",                  "返回",
    "KEY_CLR_CFLT1",                   "下列前景顏色與畫面背景吻合，可能導致您看不見畫面上部份資料：",
    "KEY_CLR_CFLT2",                   ".   %1, %2",
    "KEY_CLR_CFLT3",                   "按一下「接受」，忽略衝突並繼續；或按一下「返回」來回到「顏色重新對映」視窗。",
    "KEY_CLR_CFLT4",                   "警告 - 顏色衝突",

    //General.

    "KEY_CLRMAP_3270_BK",                      "黑色",
    "KEY_CLRMAP_3270_BL",                      "藍色",
    "KEY_CLRMAP_3270_GN",                      "綠色",
    "KEY_CLRMAP_3270_RD",                      "紅色",
    "KEY_CLRMAP_3270_PK",                      "粉紅色",
    "KEY_CLRMAP_3270_TQ",                      "藍綠色",
    "KEY_CLRMAP_3270_YW",                      "黃色",
    "KEY_CLRMAP_3270_WT",                      "白色",
    "KEY_CLRMAP_3270_BA",                      "基本屬性",
    "KEY_CLRMAP_3270_GA",                      "圖形屬性",
    "KEY_CLRMAP_3270_DB",                      "深藍色",
    "KEY_CLRMAP_3270_DT",                      "深藍綠色",
    "KEY_CLRMAP_3270_DG",                      "深綠色",
    "KEY_CLRMAP_3270_MD",                      "深黃色",
    "KEY_CLRMAP_3270_DF",                      "預設值",
    "KEY_CLRMAP_3270_NU",                      "正常，未受保護的",
    "KEY_CLRMAP_3270_NP",                      "正常，受保護的",
    "KEY_CLRMAP_3270_IU",                      "已加強色彩，未受保護的",
    "KEY_CLRMAP_3270_IP",                      "已加強色彩，受保護的",
    "KEY_CLRMAP_3270_BR",                      "棕色",
    "KEY_CLRMAP_3270_GY",                      "灰色",
    "KEY_CLRMAP_3270_OR",                      "橘色",
    "KEY_CLRMAP_3270_PP",                      "紫色",
    "KEY_CLRMAP_3270_EA",                      "延伸屬性",
    "KEY_CLRMAP_3270_OB",                      "OIA 背景",
    "KEY_CLRMAP_3270_OC",                      "OIA 顏色",
    "KEY_CLRMAP_SCREEN_BG",                    "畫面背景",

    "KEY_CLRMAP_3270_DI",                      "已加強預設色彩",

    "KEY_CLRMAP_3270_AI",                      "警告指示器",       
    "KEY_CLRMAP_3270_EI",                      "錯誤指示器",
    "KEY_CLRMAP_3270_II",                      "資訊指示器",
    "KEY_CLRMAP_3270_SI",                      "狀態指示器",

    "KEY_CLRMAP_5250_BL",                      "藍色",
    "KEY_CLRMAP_5250_GN",                      "綠色",
    "KEY_CLRMAP_5250_RD",                      "紅色",
    "KEY_CLRMAP_5250_PK",                      "粉紅色",
    "KEY_CLRMAP_5250_TQ",                      "藍綠色",
    "KEY_CLRMAP_5250_YW",                      "黃色",
    "KEY_CLRMAP_5250_WT",                      "白色",
    "KEY_CLRMAP_5250_FC",                      "欄位顏色",
    "KEY_CLRMAP_5250_OB",                      "OIA 背景",
    "KEY_CLRMAP_5250_OC",                      "OIA 顏色",

    "KEY_CLRMAP_5250_AI",                      "警告指示器",

    "KEY_CLRMAP_5250_SI",                      "狀態指示器",
    "KEY_CLRMAP_5250_II",                      "資訊指示器",
    "KEY_CLRMAP_5250_EI",                      "錯誤指示器",

    // VT
    "KEY_CLRMAP_VT_II",                        "資訊指示器",
    "KEY_CLRMAP_VT_AI",                        "警告指示器",
    "KEY_CLRMAP_VT_SI",                        "狀態指示器",
    "KEY_CLRMAP_VT_OB",                        "OIA 背景",
    "KEY_CLRMAP_VT_OC",                        "OIA 顏色",
    "KEY_CLRMAP_VT_EI",                        "錯誤指示器",
    "KEY_CLRMAP_VT_BN",                        "一般",
    "KEY_CLRMAP_VT_BO",                        "粗體",
    "KEY_CLRMAP_VT_BC",                        "基底顏色",
    "KEY_CLRMAP_VT_AA",                        "ANSI 屬性",
    "KEY_CLRMAP_VT_AB",                        "藍色",
    "KEY_CLRMAP_VT_AG",                        "綠色",
    "KEY_CLRMAP_VT_AP",                        "粉紅色",
    "KEY_CLRMAP_VT_AR",                        "紅色",
    "KEY_CLRMAP_VT_AT",                        "藍綠色",
    "KEY_CLRMAP_VT_AW",                        "白色",
    "KEY_CLRMAP_VT_AY",                        "黃色",
    "KEY_CLRMAP_VT_HIS_BN",            "一般歷程記錄",
    "KEY_CLRMAP_VT_HIS_BO",            "粗體歷程記錄",

    //Preview Section
    "KEY_CLRMAP_SAMPLE",               "範例",
    "KEY_CLRMAP_PREVIEW",              "預覽",

    //Color selection descriptions
    "KEY_FG_DESC",                       "選取前景顏色",
    "KEY_BG_DESC",                       "選取背景顏色"



  };           // end of key/value pairs

  /**
   * Integer division gives one row per pair, so an odd-length list silently loses its last
   * element. This field must be declared after keyValueList, because static fields are initialized
   * in textual order and the length would otherwise be read from a null array.
   */
  private static Object[][] contentPairs = new Object[keyValueList.length / 2][];

  /**
   * Runs once at class load, after both static fields above are set, so getContents never sees an
   * unfilled row.
   */
  static
  {
    // Walks every row index, so it reads the flat list up to element 2 * (contentPairs.length - 1)
    // + 1, the last complete pair.
    for (int i = 0; i < contentPairs.length; i++)
    {
      // Each row is a fresh two-element array, holding the key in slot 0 and the text in slot 1.
      contentPairs[i] = new Object[2];
      // Row i takes its key from element 2i; for example, row 1 takes element 2, KEY_DIRECTIONS2.
      contentPairs[i][0] = keyValueList[2 * i];
      // Row i takes its text from element 2i + 1; for example, row 1 takes element 3, the text
      // that goes with KEY_DIRECTIONS2.
      contentPairs[i][1] = keyValueList[2 * i + 1];
    }

  }

  /**
   * ListResourceBundle calls this to build its lookup table. It returns the shared static array
   * itself rather than a copy, so any change a caller makes to it is seen by every later call.
   */
  public Object[][] getContents()
  {
    return contentPairs;
  }

}
