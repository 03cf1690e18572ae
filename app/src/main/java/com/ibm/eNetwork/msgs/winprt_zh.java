/*
 * Supplies the Simplified Chinese text for the same WPEX_ and WPIN_ message keys, as a
 * ListResourceBundle. The pairs start out as one flat list, and a static initializer splits them
 * into the rows of key and text that ListResourceBundle reads. The %1 and %2 markers in the values
 * are left for the code that formats the message. Under ResourceBundle naming rules, the _zh
 * suffix makes this class the match for a Chinese locale of the winprt base name.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

/**
 * Keeps no instance fields, so every instance serves the same static table through getContents.
 */
public class winprt_zh extends ListResourceBundle
{
  private static final Object[] flatEntries = { 
        "WPEX_DLL_LOAD_ERROR", "\u65E0\u6CD5\u88C5\u5165\u6253\u5370\u673A\u652F\u6301 DLL\u3002", 
        "WPIN_DEF_MOD_SELECT_SUCCESSFUL", 
        "\u4E3A\u4E3B\u673A\u6253\u5370\u4F1A\u8BDD\u6253\u5370\u673A\u9009\u62E9\u4E86\u7F3A\u7701\u6253\u5370\u673A\u578B\u53F7 %1\u3002", 
        "WPIN_OTHER", "\u5176\u5B83", "WPIN_NO_MODEL", 
        "\u6CA1\u6709\u627E\u5230\u4E0E\u6253\u5370\u9A71\u52A8\u7A0B\u5E8F %1 \u5339\u914D\u7684\u6253\u5370\u673A\u578B\u53F7\u6216\u7F3A\u7701\u6253\u5370\u673A\u578B\u53F7\u3002", 
        "WPIN_MOD_SELECT_SUCCESSFUL", 
        "\u4E3A\u4E3B\u673A\u6253\u5370\u4F1A\u8BDD\u6253\u5370\u673A\u9009\u62E9\u4E86\u6253\u5370\u673A\u578B\u53F7 %1\u3002", 
        "WPIN_PRINT_COLOR", "\u6253\u5370\u989C\u8272", "WPIN_PRT_NAME", "\u6253\u5370\u673A\u540D\u79F0", 
        "WPIN_DOWNLOAD_WARN", 
        "Windows \u6253\u5370\u673A\u9009\u9879\u9700\u8981\u4E0B\u8F7D\u5927\u7EA6 60K \u5B57\u8282\u7684\u8F6F\u4EF6\u3002", 
        "WPIN_USE_ADOBE_Y_DESC", "\u751F\u6210 Adobe PDF \u6587\u4EF6", "WPIN_USE_ADOBE_N_DESC", 
        "\u65E0\u6CD5\u751F\u6210 Adobe PDF \u6587\u4EF6", "WPIN_PRT_SELECT", "\u6253\u5370\u673A\u9009\u62E9", 
        "WPIN_TRACE_HELP_8", "\u793A\u4F8B\uFF1Ahodtracetool -L3 -Fc:\\temp\\trace.txt -M10000", "WPIN_TRACE_HELP_7", 
        "-M[max_entry]   \u6307\u5B9A\u6700\u5927\u8DDF\u8E2A\u9879\u6570", "WPIN_PDT_NAME", 
        "PDT \u6587\u4EF6", "WPIN_TRACE_HELP_6", "-F[file_name]   \u6307\u5B9A\u8F93\u51FA\u6587\u4EF6\u540D\u79F0", 
        "WPIN_DEF_PDT_SELECT_SUCCESSFUL", 
        "\u4E3A\u4E3B\u673A\u6253\u5370\u4F1A\u8BDD\u6253\u5370\u673A\u9009\u62E9\u4E86\u7F3A\u7701 PDT %1\u3002", 
        "WPIN_TRACE_HELP_5", "3 \u8868\u793A\u5168\u90E8\u8DDF\u8E2A", "WPIN_TRACE_HELP_4", "0 \u8868\u793A\u65E0\u8DDF\u8E2A", 
        "WPEX_PDT_SELECT_ERROR", 
        "\u65E0\u6CD5\u5728\u5DF2\u5B89\u88C5\u7684 PDT \u6587\u4EF6\u4E2D\u627E\u5230\u9009\u5B9A\u7684 PDT %1\u3002", 
        "WPIN_TRACE_HELP_3", "-L[trace_level] \u6307\u5B9A\u8DDF\u8E2A\u7EA7\u522B\uFF080-3\uFF09", 
        "WPIN_FACE_NAME", "\u5916\u89C2\u540D\u79F0", "WPIN_TRACE_HELP_2", "\u5176\u4E2D\u9009\u9879\u5305\u62EC\uFF1A", 
        "WPIN_USE_PDT_Y_DESC", "\u4F7F\u7528\u6253\u5370\u673A\u5B9A\u4E49\u8868", "WPIN_USE_PDT_N_DESC", 
        "\u65E0\u6CD5\u4F7F\u7528\u6253\u5370\u673A\u5B9A\u4E49\u8868", "WPEX_WRITE_DIR_ERROR", 
        "\u65E0\u6CD5\u5C06\u914D\u7F6E\u6570\u636E\u5199\u5165\u76EE\u5F55\u3002", "WPIN_TRACE_HELP_1", 
        "\u7528\u6CD5\uFF1Ahodtracetool [-options]", "WPIN_NO_MODEL_MANUFACTURER", 
        "\u6CA1\u6709\u5728\u5236\u9020\u5546\u5217\u8868\u4E2D\u627E\u5230\u6240\u9009\u7684\u6253\u5370\u673A\u578B\u53F7 %1 \u7684\u5236\u9020\u5546\u3002", 
        "WPIN_USE_DEFAULT", "\u4F7F\u7528\u7F3A\u7701\u503C", "WPEX_READ_DIR_ERROR", 
        "\u65E0\u6CD5\u4ECE\u76EE\u5F55\u4E2D\u8BFB\u53D6\u914D\u7F6E\u6570\u636E\u3002", "WPIN_USE_WINDOWS_DEFAULT_PRINTER", 
        "\u9009\u62E9 Windows \u6253\u5370\u673A", "WPEX_DLL_CALL_ERROR", 
        "\u65E0\u6CD5\u5728\u6253\u5370\u673A\u652F\u6301 DLL \u4E2D\u8C03\u7528\u6240\u8BF7\u6C42\u7684\u65B9\u6CD5\u3002", "WPIN_PRINT_ATTRIBUTES", 
        "\u6253\u5370\u5C5E\u6027", "WPIN_VIEW_BROWSER_Y_DESC", "\u67E5\u770B\u6D4F\u89C8\u5668\u4E2D\u7684\u6587\u4EF6", 
        "WPIN_WIN_PRT_NAME_DESC", "Windows \u6253\u5370\u673A\u540D\u79F0", "WPIN_USE_WINDOWS_PRINTER", 
        "\u6253\u5370\u81F3", "WPIN_SELECT_PRT_DESC", "\u8C03\u7528\u201C\u6253\u5370\u5B89\u88C5 Windows \u516C\u5171\u201D\u5BF9\u8BDD\u6846", 
        "WPIN_NO_INSTALLED_MODEL", 
        "\u6CA1\u6709\u5728\u5DF2\u5B89\u88C5\u7684\u6253\u5370\u673A\u578B\u53F7\u5217\u8868\u4E2D\u627E\u5230\u6240\u9009\u7684\u6253\u5370\u673A\u578B\u53F7 %1\u3002", 
        "WPIN_BAD_MODEL", 
        "\u578B\u53F7\u5217\u8868\u6587\u4EF6\u4E2D\u5B58\u5728\u9519\u8BEF\u3002\u6CA1\u6709\u627E\u5230\u5339\u914D\u6216\u7F3A\u7701\u7684\u6253\u5370\u673A\u578B\u53F7\u3002", 
        "WPEX_FILE_WRITE_ERROR", "\u65E0\u6CD5\u5199\u5165\u6587\u4EF6 %1\u3002", "WPIN_FONT", "\u5B57\u4F53", 
        "WPIN_PDT_SELECT_SUCCESSFUL", 
        "\u4E3A\u4E3B\u673A\u6253\u5370\u4F1A\u8BDD\u6253\u5370\u673A\u9009\u62E9\u4E86 PDT %1\u3002", 
        "WPIN_SELECT_PRT", "\u9009\u62E9\u6253\u5370\u673A...", "WPIN_TRACE_LEVEL", "\u8DDF\u8E2A\u7EA7\u522B\uFF1A", 
        "WPIN_SELECT_FONT_DESC", "\u8C03\u7528\u5B57\u4F53\u9009\u62E9\u5BF9\u8BDD\u6846", 
        "WPIN_SESS_NAME", "\u4F1A\u8BDD\u540D\u79F0", "WPIN_HOST_PRT_SELECT", "\u4E3B\u673A\u6253\u5370\u673A\u9009\u9879", 
        "WPIN_BESTFIT_Y_DESC", "\u8BA1\u7B97\u6700\u5408\u9002\u7684\u5B57\u4F53\u5927\u5C0F", "WPIN_BESTFIT_N_DESC", 
        "\u65E0\u6CD5\u8BA1\u7B97\u6700\u5408\u9002\u7684\u5B57\u4F53\u5927\u5C0F", "WPIN_DRV_NAME", 
        "\u6253\u5370\u673A\u9A71\u52A8\u7A0B\u5E8F", "WPIN_LOGOFF", "\u6CE8\u9500", 
        "WPIN_PRT_SELECT_NO_SESS_OR_PRT", "\u65E0\u53EF\u9009\u7684\u4F1A\u8BDD\u6216\u6253\u5370\u673A\u3002", "WPIN_BEST_FIT", 
        "\u6700\u9002\u5408", "WPIN_NO_PDT", 
        "\u6CA1\u6709\u627E\u5230\u4E0E\u6253\u5370\u9A71\u52A8\u7A0B\u5E8F %1 \u5339\u914D\u7684 PDT \u6216\u7F3A\u7701\u7684 PDT\u3002", 
        "WPIN_USE_DEFAULT_DESC", "\u4F7F\u7528\u7F3A\u7701\u7684\u6253\u5370\u673A", "WPIN_VIEW_BROWSER_N_DESC", 
        "\u4E0D\u8981\u5728\u6D4F\u89C8\u5668\u4E2D\u67E5\u770B\u6587\u4EF6", "WPIN_SELECT_FONT", "\u9009\u62E9\u5B57\u4F53...", 
        "WPIN_TRACE_OUTPUT_FILENAME", "\u8F93\u51FA\u6587\u4EF6\u540D\uFF1A", "WPIN_CHANGE_PRT", "\u66F4\u6539\u6253\u5370\u673A...", 
        "WPIN_TRACE_MAX_ENTRIES", "\u6700\u5927\u8DDF\u8E2A\u9879\u6570\uFF1A", "WPIN_WINDOWS_PRINTER", 
        "Windows \u6253\u5370\u673A", "WPIN_FONT_DESC", "\u9009\u62E9\u7684 Windows \u5B57\u4F53 ", 
        "WPIN_USE_OTHER_DESC", "\u4F7F\u7528\u53E6\u4E00\u4E2A\u6253\u5370\u673A", "WPIN_BAD_PDT", 
        "PDT \u5217\u8868\u6587\u4EF6\u4E2D\u5B58\u5728\u9519\u8BEF\u3002\u6CA1\u6709\u627E\u5230\u5339\u914D\u6216\u7F3A\u7701\u7684 PDT\u3002", 
        "WPEX_PDT_PROP_ERROR", "\u65E0\u6CD5\u88C5\u5165 PDT \u5217\u8868\u3002", "WPIN_WINDOWS_PRINTER_NAME", 
        "Windows \u6253\u5370\u673A\u540D\u79F0", "WPEX_FILE_DOWNLOAD_ERROR", "\u65E0\u6CD5\u4ECE %2 \u4E0B\u8F7D\u6587\u4EF6 %1\u3002", 
        "WPIN_USE_PDT", "\u4F7F\u7528\u6253\u5370\u673A\u5B9A\u4E49\u8868", "WPIN_USE_WIN_DESC", 
        "\u6253\u5370\u76EE\u6807\u4F4D\u7F6E\u5217\u8868 ", "WPIN_NO_INSTALLED_PDT", 
        "\u6CA1\u6709\u5728\u5DF2\u5B89\u88C5\u7684 PDT \u6587\u4EF6\u5217\u8868\u4E2D\u627E\u5230\u6240\u9009\u7684 PDT %1\u3002"};
  /**
   * Row count is half the flat length, rounded down by integer division: 146 entries give 73 rows.
   * Java runs static initializers top to bottom, so this declaration and the block below must
   * follow flatEntries or they would read it as null.
   */
  private static Object[][] contents = new Object[flatEntries.length / 2][];

  static {
    // Walks rows 0 to contents.length - 1, and that bound keeps the index 2i + 1 inside
    // flatEntries.
    for (int i = 0; i < contents.length; i++) {
      // Allocates a separate two-slot row for each pair rather than reusing one array, so rows do
      // not overwrite each other.
      contents[i] = new Object[2];
      // For example, row 1 takes index 2 as its key and index 3 as its text.
      contents[i][0] = flatEntries[i * 2];
      contents[i][1] = flatEntries[i * 2 + 1];
    }
  }

  /**
   * ListResourceBundle calls this while loading the bundle and builds its own lookup from the rows
   * returned.
   */
  public Object[][] getContents()
  {
    // Hands back the static array directly, not a copy, so a caller that edits a row changes it
    // for every user of the bundle.
    return contents;
  }
}
