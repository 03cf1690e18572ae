/*
 * Supplies the Korean-locale text for printer selection, fonts, PDF output and trace help, looked
 * up by string key. A static initializer runs once when the class is initialized. It reads a flat
 * array in which each key is followed directly by its message, and regroups the array into
 * two-element rows held in a shared static field. getContents hands that field to
 * ListResourceBundle, which builds its key lookup from it. The class-name suffix follows
 * ResourceBundle locale naming, so a lookup for a Korean locale can resolve to this class, and
 * messages keep their %1 and %2 markers unchanged.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

/**
 * Subclassing ListResourceBundle means only getContents has to be written; lookup by key, key
 * listing and fallback to a parent bundle all come from ResourceBundle and ListResourceBundle
 * using the returned rows.
 */
public class winprt_ko extends ListResourceBundle
{
   /**
    * Returns the static array itself with no copy, so every call and every instance of this class
    * sees the same rows. ListResourceBundle requires each row to be a key followed by its value,
    * and it throws NullPointerException while building its lookup if any key or value is null.
    */
   public Object[][] getContents() { return contents; }

   /**
    * Has no initializer of its own, so nothing that runs after the static block can overwrite the
    * rows it assigns; it is filled once, during class initialization, before getContents can be
    * called.
    */
   private static Object[][] contents;
   /**
    * Runs once per class loader, when the class is first initialized; the pairing loop below
    * depends on temp strictly alternating key, message, key, message.
    */
   static
   {

      // Flat list in key-then-message order. Adding a key without its message, or a message
      // without its key, shifts every later pair: following keys get the wrong text and the final
      // string may be dropped. The trailing comma after the last message adds no element. Pairs
      // may appear in any order, because lookup is by key and not by position.
      Object[] temp =
      {
         "WPEX_DLL_LOAD_ERROR",
         "\uD504\uB9B0\uD130 \uC9C0\uC6D0 DLL\uC744 \uB85C\uB4DC\uD560 \uC218 \uC5C6\uC2B5\uB2C8\uB2E4.",
         "WPIN_DEF_MOD_SELECT_SUCCESSFUL",
         "\uD638\uC2A4\uD2B8 \uC778\uC1C4 \uC138\uC158 \uD504\uB9B0\uD130\uC5D0 %1 \uAE30\uBCF8 \uD504\uB9B0\uD130 \uBAA8\uB378\uC774 \uC120\uD0DD\uB418\uC5C8\uC2B5\uB2C8\uB2E4.",
         "WPIN_OTHER",
         "\uAE30\uD0C0",
         "WPIN_NO_MODEL",
         "%1 \uD504\uB9B0\uD130 \uB4DC\uB77C\uC774\uBC84\uC5D0 \uC77C\uCE58\uD558\uB294 \uD504\uB9B0\uD130 \uBAA8\uB378 \uB610\uB294 \uAE30\uBCF8 \uD504\uB9B0\uD130 \uBAA8\uB378\uC774 \uC5C6\uC2B5\uB2C8\uB2E4.",
         "WPIN_MOD_SELECT_SUCCESSFUL",
         "\uD638\uC2A4\uD2B8 \uC778\uC1C4 \uC138\uC158 \uD504\uB9B0\uD130\uC5D0 %1 \uD504\uB9B0\uD130 \uBAA8\uB378\uC774 \uC120\uD0DD\uB418\uC5C8\uC2B5\uB2C8\uB2E4.",
         "WPIN_PRINT_COLOR",
         "\uC778\uC1C4 \uC0C9\uC0C1",
         "WPIN_PRT_NAME",
         "\uD504\uB9B0\uD130 \uC774\uB984",
         "WPIN_DOWNLOAD_WARN",
         "Windows \uD504\uB9B0\uD130\uB97C \uC120\uD0DD\uD558\uB824\uBA74 \uC57D 60K \uBC14\uC774\uD2B8\uC758 \uC18C\uD504\uD2B8\uC6E8\uC5B4\uB97C \uB2E4\uC6B4\uB85C\uB4DC\uD574\uC57C \uD569\uB2C8\uB2E4.",
         "WPIN_USE_ADOBE_Y_DESC",
         "Adobe PDF \uD30C\uC77C\uC744 \uC0DD\uC131\uD569\uB2C8\uB2E4.",
         "WPIN_USE_ADOBE_N_DESC",
         "Adobe PDF \uD30C\uC77C\uC744 \uC0DD\uC131\uD558\uC9C0 \uC54A\uC2B5\uB2C8\uB2E4.",
         "WPIN_PRT_SELECT",
         "\uD504\uB9B0\uD130 \uC120\uD0DD",
         "WPIN_TRACE_HELP_8",
         "\uC608\uC81C: hodtracetool -L3 -Fc:\\temp\\trace.txt -M10000",
         "WPIN_TRACE_HELP_7",
         "-M[max_entry]\uC740 \uCD94\uC801 \uD56D\uBAA9\uC758 \uCD5C\uB300\uC218\uB97C \uC9C0\uC815\uD569\uB2C8\uB2E4.",
         "WPIN_PDT_NAME",
         "PDT \uD30C\uC77C",
         "WPIN_TRACE_HELP_6",
         "-F[file_name]\uB294 \uCD9C\uB825 \uD30C\uC77C \uC774\uB984\uC744 \uC9C0\uC815\uD569\uB2C8\uB2E4.",
         "WPIN_DEF_PDT_SELECT_SUCCESSFUL",
         "\uD638\uC2A4\uD2B8 \uC778\uC1C4 \uC138\uC158 \uD504\uB9B0\uD130\uC5D0 \uAE30\uBCF8 PDT %1\uC774(\uAC00) \uC120\uD0DD\uB418\uC5C8\uC2B5\uB2C8\uB2E4.",
         "WPIN_TRACE_HELP_5",
         "3\uC740 \uBAA8\uB4E0 \uCD94\uC801\uC744 \uC758\uBBF8\uD569\uB2C8\uB2E4.",
         "WPIN_TRACE_HELP_4",
         "0\uC740 \uCD94\uC801\uC774 \uC5C6\uB2E4\uB294 \uC758\uBBF8\uC785\uB2C8\uB2E4.",
         "WPEX_PDT_SELECT_ERROR",
         "\uC124\uCE58\uB41C PDT \uD30C\uC77C \uC911\uC5D0\uC11C \uC120\uD0DD\uD55C PDT %1\uC744(\uB97C) \uCC3E\uC744 \uC218 \uC5C6\uC2B5\uB2C8\uB2E4.",
         "WPIN_TRACE_HELP_3",
         "-L[trace_level]\uC740 \uCD94\uC801 \uB808\uBCA8(0-3)\uC744 \uC9C0\uC815\uD569\uB2C8\uB2E4.",
         "WPIN_FACE_NAME",
         "\uC11C\uCCB4 \uC774\uB984",
         "WPIN_TRACE_HELP_2",
         "\uC5EC\uAE30\uC11C \uC635\uC158\uC740 \uB2E4\uC74C\uACFC \uAC19\uC2B5\uB2C8\uB2E4.",
         "WPIN_USE_PDT_Y_DESC",
         "\uD504\uB9B0\uD130 \uC815\uC758 \uD14C\uC774\uBE14\uC744 \uC0AC\uC6A9\uD569\uB2C8\uB2E4.",
         "WPIN_USE_PDT_N_DESC",
         "\uD504\uB9B0\uD130 \uC815\uC758 \uD14C\uC774\uBE14\uC744 \uC0AC\uC6A9\uD558\uC9C0 \uC54A\uC2B5\uB2C8\uB2E4.",
         "WPEX_WRITE_DIR_ERROR",
         "\uB514\uB809\uD1A0\uB9AC\uC5D0 \uAD6C\uC131 \uB370\uC774\uD130\uB97C \uAE30\uB85D\uD560 \uC218 \uC5C6\uC2B5\uB2C8\uB2E4.",
         "WPIN_TRACE_HELP_1",
         "\uC0AC\uC6A9\uBC95: hodtracetool [-options]",
         "WPIN_NO_MODEL_MANUFACTURER",
         "\uC81C\uC870\uC5C5\uCCB4 \uBAA9\uB85D\uC5D0 \uC120\uD0DD\uB41C \uD504\uB9B0\uD130 \uBAA8\uB378 %1\uC758 \uC81C\uC870\uC5C5\uCCB4\uAC00 \uC5C6\uC2B5\uB2C8\uB2E4.",
         "WPIN_USE_DEFAULT",
         "\uAE30\uBCF8\uAC12 \uC0AC\uC6A9",
         "WPEX_READ_DIR_ERROR",
         "\uB514\uB809\uD1A0\uB9AC\uC5D0\uC11C \uAD6C\uC131 \uB370\uC774\uD130\uB97C \uC77D\uC744 \uC218 \uC5C6\uC2B5\uB2C8\uB2E4.",
         "WPIN_USE_WINDOWS_DEFAULT_PRINTER",
         "Windows \uD504\uB9B0\uD130 \uC120\uD0DD",
         "WPEX_DLL_CALL_ERROR",
         "\uD504\uB9B0\uD130 \uC9C0\uC6D0 DLL\uC5D0\uC11C \uC694\uCCAD\uB41C \uBA54\uC18C\uB4DC\uB97C \uD638\uCD9C\uD560 \uC218 \uC5C6\uC2B5\uB2C8\uB2E4.",
         "WPIN_PRINT_ATTRIBUTES",
         "\uC778\uC1C4 \uC18D\uC131",
         "WPIN_VIEW_BROWSER_Y_DESC",
         "\uBE0C\uB77C\uC6B0\uC800\uC5D0\uC11C \uD30C\uC77C\uC744 \uBD05\uB2C8\uB2E4.",
         "WPIN_WIN_PRT_NAME_DESC",
         "Windows \uD504\uB9B0\uD130 \uC774\uB984",
         "WPIN_USE_WINDOWS_PRINTER",
         "\uC778\uC1C4 \uB300\uC0C1",
         "WPIN_SELECT_PRT_DESC",
         "\uC778\uC1C4 \uC124\uC815 Windows \uACF5\uD1B5 \uB300\uD654 \uC0C1\uC790\uB97C \uD638\uCD9C\uD569\uB2C8\uB2E4.",
         "WPIN_NO_INSTALLED_MODEL",
         "\uC124\uCE58\uB41C \uD504\uB9B0\uD130 \uBAA8\uB378 \uBAA9\uB85D\uC5D0 \uC120\uD0DD\uB41C \uD504\uB9B0\uD130 \uBAA8\uB378 %1\uC774(\uAC00) \uC5C6\uC2B5\uB2C8\uB2E4.",
         "WPIN_BAD_MODEL",
         "\uBAA8\uB378 \uBAA9\uB85D \uD30C\uC77C\uC5D0 \uC624\uB958\uAC00 \uC788\uC2B5\uB2C8\uB2E4. \uC77C\uCE58\uD558\uB294 \uD504\uB9B0\uD130 \uBAA8\uB378 \uB610\uB294 \uAE30\uBCF8 \uD504\uB9B0\uD130 \uBAA8\uB378\uC774 \uC5C6\uC2B5\uB2C8\uB2E4.",
         "WPEX_FILE_WRITE_ERROR",
         "%1 \uD30C\uC77C\uC5D0 \uAE30\uB85D\uD560 \uC218 \uC5C6\uC2B5\uB2C8\uB2E4.",
         "WPIN_FONT",
         "\uAE00\uAF34",
         "WPIN_PDT_SELECT_SUCCESSFUL",
         "\uD638\uC2A4\uD2B8 \uC778\uC1C4 \uC138\uC158 \uD504\uB9B0\uD130\uC5D0 PDT %1\uC774(\uAC00) \uC120\uD0DD\uB418\uC5C8\uC2B5\uB2C8\uB2E4.",
         "WPIN_SELECT_PRT",
         "\uD504\uB9B0\uD130 \uC120\uD0DD...",
         "WPIN_TRACE_LEVEL",
         "\uCD94\uC801 \uB808\uBCA8:",
         "WPIN_SELECT_FONT_DESC",
         "\uAE00\uAF34 \uC120\uD0DD\uC0AC\uD56D \uB300\uD654 \uC0C1\uC790\uB97C \uD638\uCD9C\uD569\uB2C8\uB2E4.",
         "WPIN_SESS_NAME",
         "\uC138\uC158 \uC774\uB984",
         "WPIN_HOST_PRT_SELECT",
         "\uD638\uC2A4\uD2B8 \uD504\uB9B0\uD130 \uC120\uD0DD",
         "WPIN_BESTFIT_Y_DESC",
         "\uCD5C\uC801 \uB9DE\uCDA4 \uAE00\uAF34 \uD06C\uAE30\uB97C \uACC4\uC0B0\uD569\uB2C8\uB2E4.",
         "WPIN_BESTFIT_N_DESC",
         "\uCD5C\uC801 \uB9DE\uCDA4 \uAE00\uAF34 \uD06C\uAE30\uB97C \uACC4\uC0B0\uD558\uC9C0 \uC54A\uC2B5\uB2C8\uB2E4.",
         "WPIN_DRV_NAME",
         "\uD504\uB9B0\uD130 \uB4DC\uB77C\uC774\uBC84",
         "WPIN_LOGOFF",
         "\uB85C\uADF8\uC624\uD504",
         "WPIN_PRT_SELECT_NO_SESS_OR_PRT",
         "\uC120\uD0DD\uD560 \uC218 \uC788\uB294 \uC138\uC158 \uB610\uB294 \uD504\uB9B0\uD130\uAC00 \uC5C6\uC2B5\uB2C8\uB2E4.",
         "WPIN_BEST_FIT",
         "\uCD5C\uC801 \uB9DE\uCDA4",
         "WPIN_NO_PDT",
         "%1 \uD504\uB9B0\uD130 \uB4DC\uB77C\uC774\uBC84\uC5D0 \uC77C\uCE58\uD558\uB294 PDT \uB610\uB294 \uAE30\uBCF8 PDT\uAC00 \uC5C6\uC2B5\uB2C8\uB2E4.",
         "WPIN_USE_DEFAULT_DESC",
         "\uAE30\uBCF8 \uD504\uB9B0\uD130\uB97C \uC0AC\uC6A9\uD569\uB2C8\uB2E4.",
         "WPIN_VIEW_BROWSER_N_DESC",
         "\uBE0C\uB77C\uC6B0\uC800\uC5D0\uC11C \uD30C\uC77C\uC744 \uBCF4\uC9C0 \uC54A\uC2B5\uB2C8\uB2E4.",
         "WPIN_SELECT_FONT",
         "\uAE00\uAF34 \uC120\uD0DD...",
         "WPIN_TRACE_OUTPUT_FILENAME",
         "\uCD9C\uB825 \uD30C\uC77C \uC774\uB984:",
         "WPIN_CHANGE_PRT",
         "\uD504\uB9B0\uD130 \uBCC0\uACBD...",
         "WPIN_TRACE_MAX_ENTRIES",
         "\uCD94\uC801 \uD56D\uBAA9\uC758 \uCD5C\uB300\uC218:",
         "WPIN_WINDOWS_PRINTER",
         "Windows \uD504\uB9B0\uD130",
         "WPIN_FONT_DESC",
         "\uC120\uD0DD\uB41C Windows \uAE00\uAF34",
         "WPIN_USE_OTHER_DESC",
         "\uAE30\uD0C0 \uD504\uB9B0\uD130\uB97C \uC0AC\uC6A9\uD569\uB2C8\uB2E4.",
         "WPIN_BAD_PDT",
         "PDT \uBAA9\uB85D \uD30C\uC77C\uC5D0 \uC624\uB958\uAC00 \uC788\uC2B5\uB2C8\uB2E4. \uC77C\uCE58\uD558\uB294 PDF \uB610\uB294 \uAE30\uBCF8 PDT\uAC00 \uC5C6\uC2B5\uB2C8\uB2E4.",
         "WPEX_PDT_PROP_ERROR",
         "PDT \uBAA9\uB85D\uC744 \uB85C\uB4DC\uD560 \uC218 \uC5C6\uC2B5\uB2C8\uB2E4.",
         "WPIN_WINDOWS_PRINTER_NAME",
         "Windows \uD504\uB9B0\uD130 \uC774\uB984",
         "WPEX_FILE_DOWNLOAD_ERROR",
         "%2\uC5D0\uC11C %1 \uD30C\uC77C\uC744 \uB2E4\uC6B4\uB85C\uB4DC\uD560 \uC218 \uC5C6\uC2B5\uB2C8\uB2E4.",
         "WPIN_USE_PDT",
         "\uD504\uB9B0\uD130 \uC815\uC758 \uD14C\uC774\uBE14 \uC0AC\uC6A9",
         "WPIN_USE_WIN_DESC",
         "\uC778\uC1C4 \uB300\uC0C1 \uBAA9\uB85D",
         "WPIN_NO_INSTALLED_PDT",
         "\uC124\uCE58\uB41C PDT \uD30C\uC77C \uBAA9\uB85D\uC5D0 \uC120\uD0DD\uB41C PDT %1\uC774(\uAC00) \uC5C6\uC2B5\uB2C8\uB2E4.",

      };
      // Integer division gives one row per complete pair. With 6 entries there are 3 rows; with 7
      // entries there would still be 3 rows, and the unpaired last string would be ignored without
      // any error.
      contents = new Object[temp.length / 2][];
      // Loops over rows rather than over temp indices, so row i always reads the two entries that
      // start at index 2*i.
      for (int i = 0; i < contents.length; ++i)
      {
         // Each row holds exactly two slots, a key and its value, which is the shape
         // ListResourceBundle expects.
         contents[i] = new Object[2];
         // Even indices hold keys: for i = 2 this reads temp[4].
         contents[i][0] = temp[i * 2];
         // Odd indices hold messages: for i = 2 this reads temp[5], the text placed right after
         // the key in temp[4].
         contents[i][1] = temp[i * 2 + 1];
      }
   }
}
