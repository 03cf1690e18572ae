/*
 * Supplies a Java resource bundle of Traditional Chinese (Taiwan) message texts, chosen through
 * the standard base-name-plus-locale naming when a caller asks for the winprt bundle in the zh_TW
 * locale. The texts sit in one flat array that alternates a key with its value. A static
 * initializer runs once when the class loads and splits that array into the key/value pair rows
 * that ListResourceBundle expects. getContents then hands back those rows.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

/**
 * Being a ListResourceBundle, it gets its lookup from the rows that getContents returns;
 * ListResourceBundle builds that lookup itself and throws NullPointerException if any key or value
 * is null.
 */
public class winprt_zh_TW extends ListResourceBundle {
  /**
   * Even positions hold keys and odd positions hold the value for the key just before. The WPEX_
   * and WPIN_ key prefixes are the lookup strings. Values with %1 or %2 tokens are stored as
   * written, since nothing in this class replaces them. Add or remove a key and its value
   * together, because one stray element would shift every later pair.
   */
  static private final Object[] messages = {
    "WPEX_DLL_LOAD_ERROR", "\u7121\u6cd5\u8f09\u5165\u5370\u8868\u6a5f\u652f\u63f4 DLL\u3002",
    "WPIN_DEF_MOD_SELECT_SUCCESSFUL", "\u5df2\u91dd\u5c0d\u4e3b\u6a5f\u5217\u5370\u968e\u6bb5\u4f5c\u696d\u5370\u8868\u6a5f\u9078\u53d6\u9810\u8a2d\u5370\u8868\u6a5f\u6a5f\u578b %1\u3002",
    "WPIN_OTHER", "\u5176\u4ed6",
    "WPIN_NO_MODEL", "\u627e\u4e0d\u5230\u5217\u5370\u9a45\u52d5\u7a0b\u5f0f %1 \u7684\u76f8\u7b26\u6216\u9810\u8a2d\u5370\u8868\u6a5f\u6a5f\u578b\u3002",
    "WPIN_MOD_SELECT_SUCCESSFUL", "\u5df2\u91dd\u5c0d\u4e3b\u6a5f\u5217\u5370\u968e\u6bb5\u4f5c\u696d\u5370\u8868\u6a5f\u9078\u53d6\u5370\u8868\u6a5f\u6a5f\u578b %1\u3002",
    "WPIN_PRINT_COLOR", "\u5217\u5370\u984f\u8272",
    "WPIN_PRT_NAME", "\u5370\u8868\u6a5f\u540d\u7a31 ",
    "WPIN_DOWNLOAD_WARN", "Windows \u5370\u8868\u6a5f\u9078\u53d6\u9700\u8981\u4e0b\u8f09\u5c07\u8fd1 60K \u500b\u4f4d\u5143\u7d44\u7684\u8edf\u9ad4\u3002",
    "WPIN_USE_ADOBE_Y_DESC", "\u7522\u751f Adobe PDF \u6a94\u6848",
    "WPIN_USE_ADOBE_N_DESC", "\u4e0d\u7522\u751f Adobe PDF \u6a94\u6848",
    "WPIN_PRT_SELECT", "\u5370\u8868\u6a5f\u9078\u53d6",
    "WPIN_TRACE_HELP_8", "\u7bc4\u4f8b\uff1ahodtracetool -L3 -Fc:\\temp\\trace.txt -M10000",
    "WPIN_TRACE_HELP_7", "-M[max_entry]   \u6307\u5b9a\u8ffd\u8e64\u9805\u76ee\u7684\u6700\u5927\u6578\u76ee",
    "WPIN_PDT_NAME", "PDT \u6a94",
    "WPIN_TRACE_HELP_6", "-F[file_name]   \u6307\u5b9a\u8f38\u51fa\u6a94\u540d\u7a31",
    "WPIN_DEF_PDT_SELECT_SUCCESSFUL", "\u5df2\u91dd\u5c0d\u4e3b\u6a5f\u5217\u5370\u968e\u6bb5\u4f5c\u696d\u5370\u8868\u6a5f\u9078\u53d6\u9810\u8a2d PDT %1\u3002",
    "WPIN_TRACE_HELP_5", "3 \u8868\u793a\u5168\u90e8\u8ffd\u8e64",
    "WPIN_TRACE_HELP_4", "0 \u8868\u793a\u4e0d\u8ffd\u8e64",
    "WPEX_PDT_SELECT_ERROR", "\u5728\u5df2\u5b89\u88dd\u7684 PDT \u6a94\u4e2d\u627e\u4e0d\u5230\u6240\u9078\u53d6\u7684 PDT %1\u3002",
    "WPIN_TRACE_HELP_3", "-L[trace_level] \u6307\u5b9a\u8ffd\u8e64\u5c64\u6b21 (0-3)",
    "WPIN_FACE_NAME", "\u5b57\u9ad4\u540d\u7a31",
    "WPIN_TRACE_HELP_2", "\u5176\u4e2d\u9078\u9805\u5305\u542b\uff1a",
    "WPIN_USE_PDT_Y_DESC", "\u4f7f\u7528\u5370\u8868\u6a5f\u5b9a\u7fa9\u8868",
    "WPIN_USE_PDT_N_DESC", "\u4e0d\u4f7f\u7528\u5370\u8868\u6a5f\u5b9a\u7fa9\u8868",
    "WPEX_WRITE_DIR_ERROR", "\u7121\u6cd5\u5c07\u914d\u7f6e\u8cc7\u6599\u5beb\u5165\u6b64\u76ee\u9304\u3002",
    "WPIN_TRACE_HELP_1", "\u7528\u6cd5\uff1ahodtracetool [-options]",
    "WPIN_NO_MODEL_MANUFACTURER", "\u5728\u88fd\u9020\u5546\u6e05\u55ae\u4e2d\u627e\u4e0d\u5230\u6240\u9078\u53d6\u7684\u5370\u8868\u6a5f\u6a5f\u578b %1 \u7684\u88fd\u9020\u5546\u3002 ",
    "WPIN_USE_DEFAULT", "\u4f7f\u7528\u9810\u8a2d\u503c",
    "WPEX_READ_DIR_ERROR", "\u7121\u6cd5\u81ea\u6b64\u76ee\u9304\u8b80\u53d6\u914d\u7f6e\u8cc7\u6599\u3002",
    "WPIN_USE_WINDOWS_DEFAULT_PRINTER", "\u9078\u53d6 Windows \u5370\u8868\u6a5f",
    "WPEX_DLL_CALL_ERROR", "\u7121\u6cd5\u5728\u5370\u8868\u6a5f\u652f\u63f4 DLL \u4e2d\u547c\u53eb\u6240\u8981\u6c42\u7684\u65b9\u6cd5\u3002",
    "WPIN_PRINT_ATTRIBUTES", "\u5217\u5370\u5c6c\u6027",
    "WPIN_VIEW_BROWSER_Y_DESC", "\u5728\u700f\u89bd\u5668\u4e2d\u6aa2\u8996\u6a94\u6848",
    "WPIN_WIN_PRT_NAME_DESC", "Windows \u5370\u8868\u6a5f\u540d\u7a31",
    "WPIN_USE_WINDOWS_PRINTER", "\u5217\u5370\u81f3",
    "WPIN_SELECT_PRT_DESC", "\u547c\u53eb\u300c\u5217\u5370\u8a2d\u5b9a\u8996\u7a97\u300d\u4e00\u822c\u5c0d\u8a71\u6846",
    "WPIN_NO_INSTALLED_MODEL", "\u5728\u5df2\u5b89\u88dd\u7684\u5370\u8868\u6a5f\u6a5f\u578b\u6e05\u55ae\u4e2d\u627e\u4e0d\u5230\u6240\u9078\u53d6\u7684\u5370\u8868\u6a5f\u6a5f\u578b %1\u3002",
    "WPIN_BAD_MODEL", "\u6a21\u578b\u6e05\u55ae\u6a94\u4e2d\u6709\u932f\u8aa4\u3002\u627e\u4e0d\u5230\u76f8\u7b26\u6216\u9810\u8a2d\u9810\u8a2d\u5370\u8868\u6a5f\u3002",
    "WPEX_FILE_WRITE_ERROR", "\u7121\u6cd5\u5beb\u5165\u6a94\u6848 %1\u3002",
    "WPIN_FONT", "\u5b57\u578b",
    "WPIN_PDT_SELECT_SUCCESSFUL", "\u5df2\u91dd\u5c0d\u4e3b\u6a5f\u5217\u5370\u968e\u6bb5\u4f5c\u696d\u5370\u8868\u6a5f\u9078\u53d6 PDT %1\u3002",
    "WPIN_SELECT_PRT", "\u9078\u53d6\u5370\u8868\u6a5f...",
    "WPIN_TRACE_LEVEL", "\u8ffd\u8e64\u5c64\u6b21\uff1a",
    "WPIN_SELECT_FONT_DESC", "\u547c\u53eb\u5b57\u578b\u9078\u53d6\u5c0d\u8a71\u6846",
    "WPIN_SESS_NAME", "\u968e\u6bb5\u4f5c\u696d\u540d\u7a31 ",
    "WPIN_HOST_PRT_SELECT", "\u4e3b\u6a5f\u5370\u8868\u6a5f\u9078\u53d6",
    "WPIN_BESTFIT_Y_DESC", "\u8a08\u7b97\u6700\u9069\u7576\u7684\u5b57\u578b\u5927\u5c0f",
    "WPIN_BESTFIT_N_DESC", "\u4e0d\u8a08\u7b97\u6700\u9069\u7576\u7684\u5b57\u578b\u5927\u5c0f",
    "WPIN_DRV_NAME", "\u5370\u8868\u6a5f\u9a45\u52d5\u7a0b\u5f0f",
    "WPIN_LOGOFF", "\u767b\u51fa",
    "WPIN_PRT_SELECT_NO_SESS_OR_PRT", "\u6c92\u6709\u53ef\u9078\u53d6\u7684\u968e\u6bb5\u4f5c\u696d\u6216\u5370\u8868\u6a5f",
    "WPIN_BEST_FIT", "\u6700\u9069\u7576",
    "WPIN_NO_PDT", "\u627e\u4e0d\u5230\u5217\u5370\u9a45\u52d5\u7a0b\u5f0f %1 \u7684\u76f8\u7b26\u6216\u9810\u8a2d PDT\u3002",
    "WPIN_USE_DEFAULT_DESC", "\u4f7f\u7528\u9810\u8a2d\u5370\u8868\u6a5f",
    "WPIN_VIEW_BROWSER_N_DESC", "\u4e0d\u5728\u700f\u89bd\u5668\u4e2d\u6aa2\u8996\u6a94\u6848",
    "WPIN_SELECT_FONT", "\u9078\u53d6\u5b57\u578b...",
    "WPIN_TRACE_OUTPUT_FILENAME", "\u8f38\u51fa\u6a94\u6848\u540d\u7a31\uff1a",
    "WPIN_CHANGE_PRT", "\u8b8a\u66f4\u5370\u8868\u6a5f...",
    "WPIN_TRACE_MAX_ENTRIES", "\u8ffd\u8e64\u9805\u76ee\u7684\u6700\u5927\u6578\u76ee\uff1a",
    "WPIN_WINDOWS_PRINTER", "Windows \u5370\u8868\u6a5f",
    "WPIN_FONT_DESC", "\u9078\u53d6 Windows \u5b57\u578b",
    "WPIN_USE_OTHER_DESC", "\u4f7f\u7528\u5176\u4ed6\u5370\u8868\u6a5f",
    "WPIN_BAD_PDT", "PDT \u6e05\u55ae\u6a94\u4e2d\u6709\u932f\u8aa4\u3002\u627e\u5230\u4e0d\u7b26\u5408\u6216\u9810\u8a2d\u7684 PDT\u3002",
    "WPEX_PDT_PROP_ERROR", "\u7121\u6cd5\u8f09\u5165 PDT \u6e05\u55ae\u3002",
    "WPIN_WINDOWS_PRINTER_NAME", "Windows \u5370\u8868\u6a5f\u540d\u7a31",
    "WPEX_FILE_DOWNLOAD_ERROR", "\u7121\u6cd5\u81ea %2 \u4e0b\u8f09\u6a94\u6848 %1\u3002",
    "WPIN_USE_PDT", "\u4f7f\u7528\u5370\u8868\u6a5f\u5b9a\u7fa9\u8868",
    "WPIN_USE_WIN_DESC", "\u5217\u5370\u76ee\u7684\u5730\u6e05\u55ae",
    "WPIN_NO_INSTALLED_PDT", "\u5728\u5df2\u5b89\u88dd\u7684 PDT \u6a94\u6e05\u55ae\u4e2d\u627e\u4e0d\u5230\u6240\u9078\u53d6\u7684 PDT %1\u3002",
  };

  /**
   * Built once by the static block below and shared by every instance of this class.
   */
  static private Object[][] contents;
  static {
    // build mapping
    int size = messages.length/2;
    // The row count comes from integer division, so an odd-length array would silently leave its
    // last element out of the table.
    contents = new Object[size][];
    // Example: when i is 3, the row takes messages[6] as its key and messages[7] as its value,
    // which is the fourth key/value line of the array.
    for (int i = 0; i < size; i++) {
      // Each row must have exactly two elements, key first and value second, because that is the
      // shape ListResourceBundle reads.
      Object[] entry = new Object[2];
      entry[0] = messages[i * 2];
      entry[1] = messages[i * 2 + 1];
      contents[i] = entry;
    }
  }
  /**
   * Needs no locking or lazy set-up, because class loading has already filled contents before any
   * instance can call this.
   */
  public Object[][] getContents()
  {
    // Gives back the same array object on every call rather than building new rows.
    return contents;
  }
}
