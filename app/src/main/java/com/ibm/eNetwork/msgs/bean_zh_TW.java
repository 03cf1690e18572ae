/*
 * Supplies a fixed table of message strings to Java's ResourceBundle machinery, keyed by
 * identifier strings such as KEY_SS_HOST or KEY_MacName. The table is written as one flat array
 * that alternates key and value. At class initialization a static helper regroups it into the
 * two-element rows that ListResourceBundle expects, and getContents hands back that prebuilt
 * result. The class keeps no per-instance state, so every instance serves the same pairs. Loading,
 * caching and parent fallback are done by the library, which calls getContents rather than reading
 * the flat array.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

/**
 * Because it extends ListResourceBundle, the library calls getContents to build its key-to-value
 * map and answers getObject and getString from that map. ResourceBundle.getBundle chooses this
 * class by its fully qualified name, the base name plus the zh_TW locale suffix, so renaming it or
 * moving its package changes which requests reach it. A key missing here is not an error at this
 * level: handleGetObject returns null, and getObject then searches the parent bundle. It throws
 * MissingResourceException only when no bundle in the chain has the key. Lookups match key
 * spelling exactly, case included.
 */
public class bean_zh_TW extends ListResourceBundle  { 

   /**
    * Entries alternate strictly. Every even index holds a String key, and the odd index after it
    * holds that key's display text. Inserting or deleting one lone element shifts every later
    * pair, so keys end up matched with the wrong values. When the library loads the pairs, each
    * key must be a non-null String and each value non-null, or loading throws an exception. If a
    * key appeared twice, the later value would replace the earlier one in the library's map.
    * Unicode escapes are resolved as the source is read, so each value is an ordinary String.
    * Values are returned verbatim, including trailing spaces such as those in the two proxy-server
    * entries.
    */
   private final static Object[] contents = {
      "KEY_SS_VT_ANS_BACK_MSG", "ENQ \u6307\u4ee4\u56de\u61c9\u8a0a\u606f",
      "KEY_CCP_PASTE_FIELD_WRAP", "\u63a1\u6b04\u4f4d\u81ea\u52d5\u63db\u884c\u65b9\u5f0f\u4f86\u8cbc\u4e0a",
      "KEY_SS_THAI_DISPLAY_MODE", "\u6cf0\u6587\u986f\u793a\u6a21\u5f0f\uff08\u50c5\u9650\u6cf0\u6587\u5b57\u78bc\u9801\uff09",
      "KEY_SEND_KEY_EVT", "\u50b3\u9001\u6309\u9375",
      "KEY_FOREGROUND", "\u524d\u666f\u984f\u8272",
      "KEY_HostFileOrientation", "\u9810\u8a2d\u4e3b\u6a5f\u6a94\u6848\u65b9\u5411\uff08\u50c5\u9650 BIDI \u5b57\u78bc\u9801\uff09",
      "KEY_SS_SSL_CERT_URL", "\u7528\u6236\u7aef\u6191\u8b49\u6240\u9700\u7684 URL",
      "KEY_CCP_PASTE_WORD_BREAK", "\u4e0d\u5206\u5272\u5b57\u8cbc\u4e0a",
      "KEY_CCP_PASTE_TO_TRIMMED_AREA", "\u8cbc\u4e0a\u5230\u8abf\u6574\u5340",
      "KEY_TimeoutValue", "\u4e3b\u6a5f\u4f5c\u696d\u7684\u903e\u6642\u503c\u9577\u5ea6\uff08\u79d2\uff09",
      "KEY_SS_VT_LE", "\u4f7f\u7528 VT \u672c\u6a5f\u56de\u61c9",
      "KEY_SCR_BLOCK", "\u4f7f\u7528\u5340\u584a\u6e38\u6a19",
      "KEY_SS_SESSION_NAME", "\u968e\u6bb5\u4f5c\u696d\u540d\u7a31",
      "KEY_SS_VT_REVERSE_SCREEN", "\u8a2d\u5b9a VT \u53cd\u8f49\u756b\u9762\u6a21\u5f0f",
      "KEY_SS_BIDI_MODE", "BIDI \u6a21\u5f0f\uff08\u50c5\u9650\u963f\u62c9\u4f2f\u6587\u5b57\u78bc\u9801\uff09",
      "KEY_SCR_MOUSE", "\u8655\u7406\u756b\u9762\u6ed1\u9f20\u4e8b\u4ef6",
      "KEY_SCR_FNAME", "\u5b57\u578b\u540d\u7a31",
      "KEY_J2EE_TIMEOUT_4NEW_CONN_EST", "\u5c07\u5efa\u7acb\u7684\u65b0\u9023\u7dda\u903e\u6642",
      "KEY_PCCodePage", "\u6a94\u6848\u8f49\u9001\u671f\u9593\u6240\u4f7f\u7528\u7684\u5340\u57df\u5b57\u78bc\u9801",
      "KEY_KEY_RELEASED", "\u8655\u7406 keyReleased \u4e8b\u4ef6",
      "KEY_MMOTION_EVT", "\u6ed1\u9f20\u52d5\u4f5c",
      "KEY_VMDefaultMode", "VM/CMS \u9810\u8a2d\u8f49\u9001\u6a21\u5f0f",
      "KEY_SS_PROXY_PASSWORD", "\u300cProxy \u4f3a\u670d\u5668\u9451\u5225\u300d\u6240\u9700\u7684\u4f7f\u7528\u8005\u5bc6\u78bc",
      "KEY_MIN", "\u6700\u5c0f\u503c",
      "KEY_CANCEL", "\u53d6\u6d88\u70ba KeyRemap \u6240\u4f5c\u7684\u8b8a\u66f4",
      "KEY_LamAlefExpansion", "\u9810\u8a2d\u7684 Lam Alef \u64f4\u5f35\uff08\u50c5\u9650\u963f\u62c9\u4f2f\u6587\u5b57\u78bc\u9801\uff09",
      "KEY_MacDescr", "\u5de8\u96c6\u8aaa\u660e",
      "KEY_FOCUS", "\u8f49\u9001\u7126\u9ede\u81f3 bean",
      "KEY_MVSGetText", "MVS/TSO \u4e3b\u6a5f\u8f49\u9001\u81f3\u672c\u7aef\u6587\u5b57\u9078\u9805",
      "KEY_SS_LUM_LICENSING", "\u8edf\u9ad4\u4f7f\u7528\u7a0b\u5f0f\u985e\u578b",
      "KEY_PSEVENTS", "\u8655\u7406 PS \u4e8b\u4ef6",
      "KEY_CCP_COPY_ONLY_IF_TRIMMED", "\u53ea\u5728\u8abf\u6574\u5340\u5b58\u5728\u6642\u624d\u526a\u4e0b/\u8cbc\u4e0a",
      "KEY_KEYPAD_PAD", "\u986f\u793a\u7684\u87a2\u5e55\u9375\u53f0",
      "KEY_SCR_CUT", "\u5c07\u6240\u6a19\u793a\u7684\u5340\u584a\u526a\u4e0b\u5230\u526a\u8cbc\u7c3f\u4e2d",
      "KEY_SCR_OIA_VIS", "\u4f7f\u7528\u300c\u64cd\u4f5c\u54e1\u8cc7\u8a0a\u5340\u300d",
      "KEY_SCREEN", "\u8655\u7406\u756b\u9762\u4e8b\u4ef6",
      "KEY_SS_LUM_PORT", "\u8edf\u9ad4\u4f7f\u7528\u7a0b\u5f0f\u57e0",
      "KEY_SIZE", "\u5927\u5c0f",
      "KEY_SS_CUSTOM_TABLE", "\u81ea\u8a02\u5b57\u5143\u8f49\u63db\u8868",
      "KEY_CodePage", "\u6a94\u6848\u8f49\u9001\u6642\u6240\u4f7f\u7528\u7684\u4e3b\u6a5f\u5b57\u78bc\u9801",
      "KEY_CCP_ENTRYASSIST_BELLCOL", "\u7576\u6e38\u6a19\u9032\u5165\u6642\u8981\u767c\u51fa\u9234\u8072\u7684\u76f4\u6b04",
      "KEY_CCP_ENTRYASSIST_DOCMODE", "\u300c\u6587\u4ef6\u6a21\u5f0f\u300d\u70ba\u958b\u555f\u6216\u95dc\u9589",
      "KEY_MacInitPrompt", "\u5728\u5de8\u96c6\u8d77\u59cb\u6642\u63d0\u793a\u6240\u6709\u63d0\u793a\u503c",
      "KEY_SS_HISTORY", "\u6b77\u7a0b\u8a18\u9304\u8996\u7a97\u6a21\u5f0f",
      "KEY_SS_VT_TERM_TYPE", "VT \u7d42\u7aef\u6a5f\u985e\u578b",
      "KEY_J2EE_COL_COORD_CURS_POS", "\u6e38\u6a19\u4f4d\u7f6e\u7684\u76f4\u6b04\u5ea7\u6a19",
      "KEY_SS_ROUNDTRIP", "\u4f86\u56de\u8f49\u63db\uff08\u50c5\u9069\u7528\u65bc BIDI \u5b57\u78bc\u9801\uff09",
      "KEY_SS_AUTO_CON", "\u4f7f\u7528\u81ea\u52d5\u9023\u63a5",
      "KEY_MacInitScreenBound", "\u81ea\u52d5\u63d2\u5165\u5099\u8a3b\u7684\u756b\u9762\u7b49\u5f85",
      "KEY_getMacroOutStr", "\u7528 OutputStream \u4f86\u53d6\u5f97\u76ee\u524d\u7684\u5de8\u96c6",
      "KEY_SS_PROXY_SERVER_PORT", "\u4f7f\u7528\u65bc\u968e\u6bb5\u4f5c\u696d\u9023\u7dda\u7684\u300cProxy \u4f3a\u670d\u5668\u300d\u57e0",
      "KEY_CCP_PASTE_TAB_OPTIONS_FIELD", "\u6a19\u7c64\u79fb\u5230\u4e0b\u500b\u6b04\u4f4d",
      "KEY_SS_SERVICE_MGR_HOST", "\u670d\u52d9\u7a0b\u5f0f\u7ba1\u7406\u8005\u4e3b\u6a5f",
      "KEY_OIAEVENTS", "\u8655\u7406 OIA \u4e8b\u4ef6",
      "KEY_SCR_CENTER", "\u4f7f\u7528\u87a2\u5e55\u6587\u5b57\u5c0d\u4e2d",
      "KEY_SESSION_TYPE", "\u6240\u9023\u7d50\u4e4b\u968e\u6bb5\u4f5c\u696d\u7684\u968e\u6bb5\u4f5c\u696d\u985e\u578b",
      "KEY_SCR_RULE", "\u4f7f\u7528\u898f\u5247\u7dda\u689d",
      "KEY_SS_TEXT_TYPE", "\u6587\u5b57\u985e\u578b\uff08\u50c5\u9650 BIDI \u5b57\u78bc\u9801\uff09",
      "KEY_SS_NUM_FIELD", "\u4f7f\u7528\u6578\u5b57\u6b04\u4f4d\u9396\u5b9a",
      "KEY_toString", "\u5c07\u300c\u5de8\u96c6\u300d\u7269\u4ef6\u50b3\u56de\u70ba\u5b57\u4e32",
      "KEY_macpanel", "\u5de8\u96c6\u756b\u9762",
      "KEY_CICSPutBinary", "CICS \u672c\u7aef\u8f49\u9001\u81f3\u4e3b\u6a5f\u4e8c\u9032\u4f4d\u9078\u9805",
      "KEY_SS_PROXY_SERVER_NAME", "\u4f7f\u7528\u968e\u6bb5\u4f5c\u696d\u9023\u7dda\u7684\u300cProxy \u4f3a\u670d\u5668\u300d\u540d\u7a31 ",
      "KEY_OS400ProxyServerEnabled", "\u555f\u7528 OS400 Proxy \u4f3a\u670d\u5668",
      "KEY_VMGetBinary", "VM/CMS \u4e3b\u6a5f\u8f49\u9001\u81f3\u672c\u7aef\u4e8c\u9032\u4f4d\u9078\u9805",
      "KEY_SS_CICS_GWCP", "CICS \u9598\u9053\u5b57\u78bc\u9801",
      "KEY_OS400DefaultMode", "OS400 \u9810\u8a2d\u8f49\u9001\u6a21\u5f0f",
      "KEY_CCP_ENTRYASSIST_ENDCOL", "\u300c\u6587\u4ef6\u6a21\u5f0f\u300d\u754c\u9650\u7684\u7d50\u675f\u76f4\u6b04",
      "KEY_J2EE_COL_COORD_CURS_TO_RECO", "\u5c07\u8fa8\u8b58\u7684\u6e38\u6a19\u76f4\u6b04\u5ea7\u6a19",
      "KEY_BACKGROUND", "\u80cc\u666f\u984f\u8272",
      "KEY_SS_VT_ID", "\u8a2d\u5b9a VT \u7d42\u7aef\u6a5f ID",
      "KEY_KEYPAD_LAYOUT", "\u87a2\u5e55\u9375\u53f0\u7684\u914d\u7f6e",
      "KEY_CCP_PASTE_WORD_LINE_WRAP", "\u63a1\u5b57\u884c\u81ea\u52d5\u63db\u884c\u65b9\u5f0f\u4f86\u8cbc\u4e0a",
      "KEY_SS_NUM_SHAPE", "\u6578\u503c\u5f62\u614b\uff08\u50c5\u9650 BIDI \u5b57\u78bc\u9801\uff09",
      "KEY_record", "\u9304\u88fd\u65b0\u5de8\u96c6",
      "KEY_VMPutText", "VM/CMS \u672c\u7aef\u8f49\u9001\u81f3\u4e3b\u6a5f\u6587\u5b57\u9078\u9805",
      "KEY_SS_SESSION_ID", "\u968e\u6bb5\u4f5c\u696d ID",
      "KEY_SCR_3D", "\u4f7f\u7528 3D \u756b\u9762",
      "KEY_SS_SYM_SWAP_ENABLED", "\u5df2\u555f\u7528\u5c0d\u7a31\u4ea4\u63db\uff08\u50c5\u9650\u963f\u62c9\u4f2f\u6587 3270 \u968e\u6bb5\u4f5c\u696d\uff09",
      "KEY_J2EE_ENABLE_USE_USER_DATA", "\u555f\u7528\u6240\u4f7f\u7528\u7684\u4f7f\u7528\u8005\u8cc7\u6599",
      "KEY_CCP_PASTE_STOP_PRO_LINE", "\u8cbc\u4e0a\u4f5c\u696d\u505c\u6b62\u65bc\u53d7\u4fdd\u8b77\u7684\u884c",
      "KEY_J2EE_INTERACTION_MODE", "\u4ea4\u8ac7\u6a21\u5f0f",
      "KEY_VMClear", "VM/CMS \u8f49\u9001\u4e4b\u524d\u6e05\u9664",
      "KEY_CCP_TRIM_RECT_SIZING_HANDLES", "\u8abf\u6574\u65b9\u6846\u6709\u8abf\u6574\u5927\u5c0f\u7684\u63a7\u5236\u78bc",
      "KEY_J2EE_ROW_COORD_STR_TO_RECO", "\u5c07\u8fa8\u8b58\u7684\u5b57\u4e32\u5217\u5ea7\u6a19",
      "KEY_ButtonTextVisible", "\u986f\u793a\u6309\u9215\u6587\u5b57",
      "KEY_SCR_LPEN", "\u4f7f\u7528\u5149\u7b46\u6a21\u5f0f",
      "KEY_SS_AUTHEN_METHOD", "\u300cProxy \u4f3a\u670d\u5668\u300d\u6240\u9700\u7684\u9451\u5225\u985e\u578b",
      "KEY_J2EE_USER_NAME", "\u4f7f\u7528\u8005\u540d\u7a31",
      "KEY_PS_EVT", "\u5448\u73fe\u7a7a\u9593",
      "KEY_SS_TN_ENHANCED", "\u4f7f\u7528 Telnet \u5df2\u5f37\u5316\u7684\u652f\u63f4",
      "KEY_setMacroBuffRdr", "\u7528 BufferedReader \u4f86\u8a2d\u5b9a\u76ee\u524d\u7684\u5de8\u96c6",
      "KEY_SS_HOST", "\u4e3b\u6a5f\u540d\u7a31",
      "KEY_COLOR_EVT", "\u984f\u8272\u91cd\u65b0\u5c0d\u6620",
      "KEY_CICSGetBinary", "CICS \u4e3b\u6a5f\u8f49\u9001\u81f3\u672c\u7aef\u4e8c\u9032\u4f4d\u9078\u9805",
      "KEY_OS400XferDstAddr", "OS400 \u6a94\u6848\u8f49\u9001\u76ee\u6a19\u4f4d\u5740",
      "KEY_SS_CODEPAGE", "\u5b57\u78bc\u9801",
      "KEY_MVSGetBinary", "MVS/TSO \u4e3b\u6a5f\u8f49\u9001\u81f3\u672c\u7aef\u4e8c\u9032\u4f4d\u9078\u9805",
      "KEY_J2EE_ADD_DELAY_4HOST_UPDATE", "\u4e3b\u6a5f\u66f4\u65b0\u7684\u984d\u5916\u5ef6\u9072",
      "KEY_SCR_FSIZE_BOUND", "\u5b57\u578b\u5927\u5c0f\u662f\u5426\u8981\u653e\u5728\u87a2\u5e55\u5927\u5c0f\u5167",
      "KEY_RESET", "\u91cd\u8a2d KeyRemap \u8b93\u5b83\u53ea\u5305\u542b\u9810\u8a2d\u8cc7\u8a0a",
      "KEY_GUI_EVT", "GUI",
      "KEY_CCP_PASTE_TAB_OPTIONS_COLUMN", "\u6a19\u7c64\u8df3\u5230\u4e0b\u500b\u76f4\u6b04",
      "KEY_MacRuntime", "\u5de8\u96c6\u57f7\u884c\u4e8b\u4ef6",
      "KEY_getMacroPrtWrt", "\u7528 PrintWriter \u4f86\u53d6\u5f97\u76ee\u524d\u7684\u5de8\u96c6",
      "KEY_setPrompts", "\u8655\u7406 MacroPromptEvent \u4e4b\u5f8c\uff0c\u60a8\u53ef\u4ee5\u7528\u4f86\u5c07\u63d0\u793a\u503c\u50b3\u56de\u300c\u5de8\u96c6\u300d",
      "KEY_SS_SSL_CERT_PASS", "\u7528\u6236\u7aef\u6191\u8b49\u7684\u5bc6\u78bc",
      "KEY_play", "\u57f7\u884c\u76ee\u524d\u7684\u5de8\u96c6",
      "KEY_SCR_COLOR_EVT", "\u8655\u7406\u984f\u8272\u91cd\u65b0\u5c0d\u6620\u4e8b\u4ef6",
      "KEY_SS_LUM_SERVER", "\u8edf\u9ad4\u4f7f\u7528\u7a0b\u5f0f\u4f3a\u670d\u5668",
      "KEY_SS_SSL_CERT_PROV", "\u5fc5\u8981\u6642\u9700\u50b3\u9001\u7684\u6191\u8b49",
      "KEY_MacDate", "\u5de8\u96c6\u65e5\u671f",
      "KEY_CCP_ENTRYASSIST_BELL", "\u662f\u5426\u8981\u767c\u51fa\u9234\u8072",
      "KEY_CCP_PASTE_TAB_SPACES", "\u8cbc\u4e0a\u542b n \u500b\u7a7a\u683c\u7684\u53d6\u4ee3\u6a19\u7c64",
      "KEY_CICSGetText", "CICS \u4e3b\u6a5f\u8f49\u9001\u81f3\u672c\u7aef\u6587\u5b57\u9078\u9805",
      "KEY_MVSPutBinary", "MVS/TSO \u672c\u7aef\u8f49\u9001\u81f3\u4e3b\u6a5f\u4e8c\u9032\u4f4d\u9078\u9805",
      "KEY_recordAppend", "\u9304\u88fd\u65b0\u7684\u5de8\u96c6\u6216\u9644\u52a0\u5230\u73fe\u5b58\u7684\u5de8\u96c6\u4e2d",
      "KEY_CCP_ENTRYASSIST_TABSTOP", "\u8981\u4f7f\u7528\u7684\u5b9a\u4f4d\u9ede\u5927\u5c0f",
      "KEY_MacMgrADVREC_ENABLED", "\u9032\u968e\u9304\u88fd\u9078\u9805\u72c0\u614b\uff08\u63d0\u793a\u3001SmartWait\u3001\u64f7\u53d6\uff09",
      "KEY_J2EE_KEY_2SEND_2HOST", "\u5c07\u50b3\u9001\u81f3\u4e3b\u6a5f\u7684\u91d1\u9470",
      "KEY_CICSClear", "CICS \u8f49\u9001\u4e4b\u524d\u6e05\u9664",
      "KEY_MVSPutText", "MVS/TSO \u672c\u7aef\u8f49\u9001\u81f3\u4e3b\u6a5f\u6587\u5b57\u9078\u9805",
      "KEY_CCP_PASTE_TAB_OPTIONS_SPACE", "\u6a19\u7c64\u63d2\u5165 n \u500b\u7a7a\u683c",
      "KEY_COMM_EVT", "\u901a\u8a0a",
      "KEY_NORMAL", "\u6b63\u5e38",
      "KEY_SCR_S", "\u756b\u9762",
      "KEY_VMPutBinary", "VM/CMS \u672c\u7aef\u8f49\u9001\u81f3\u4e3b\u6a5f\u4e8c\u9032\u4f4d\u9078\u9805",
      "KEY_MacMgrSTATE", "\u57f7\u884c\u6642\u72c0\u614b",
      "KEY_KEY_PRESSED", "\u8655\u7406 keyPressed \u4e8b\u4ef6",
      "KEY_SCR_DBCS_INP_VIS", "\u4f7f\u7528 DBCS \u8f38\u5165",
      "KEY_MVSClear", "MVS/TSO \u8f49\u9001\u4e4b\u524d\u6e05\u9664",
      "KEY_MacAuth", "\u5de8\u96c6\u4f5c\u8005",
      "KEY_SCR_ACCESS", "\u555f\u7528\u5b58\u53d6\u6027\uff08\u5b58\u53d6 Swing \u6a94\u6848\u5eab\u6240\u9700\uff09",
      "KEY_MacName", "\u5de8\u96c6\u540d\u7a31",
      "KEY_SS_HISTORY_SIZE", "\u8a2d\u5b9a\u6b77\u7a0b\u8a18\u9304\u8996\u7a97\u7684\u5927\u5c0f",
      "KEY_SCR_PASTE", "\u5c07\u526a\u8cbc\u7c3f\u5167\u5bb9\u8cbc\u5728\u6e38\u6a19\u4f4d\u7f6e\u4e0a",
      "KEY_CCP_PASTE_TAB_COLUMNS", "\u8cbc\u4e0a\u6bcf\u500b\u76f4\u6b04\u7684\u6a19\u7c64\u7a7a\u683c",
      "KEY_OS400GetText", "OS400 \u4e3b\u6a5f\u8f49\u9001\u81f3\u672c\u7aef\u6587\u5b57\u9078\u9805",
      "KEY_VETO_PROP_CHANGE_EVT", "\u5bb9\u8a31\u5167\u5bb9\u8b8a\u66f4",
      "KEY_SS_TEXT_TYPE_DISP", "\u6aa2\u8996\u6587\u5b57\u985e\u578b\uff08\u50c5\u9650\u5e0c\u4f2f\u4f86\u6587\u5b57\u78bc\u9801\uff09",
      "KEY_SS_VT_KP_MOD", "VT \u87a2\u5e55\u9375\u53f0\u6a21\u5f0f",
      "KEY_SS_STOP_COMM", "\u505c\u6b62\u8207\u4e3b\u6a5f\u901a\u8a0a",
      "KEY_pause", "\u66ab\u505c\u64ad\u653e\u6216\u9304\u88fd\u76ee\u524d\u7684\u5de8\u96c6",
      "KEY_CCP_TRIM_RECT_REMAIN_AFTER", "\u8abf\u6574\u65b9\u6846\u6703\u7dad\u6301\u5728\u526a\u4e0b/\u8907\u88fd/\u8cbc\u4e0a\u4e4b\u5f8c",
      "KEY_FOCUS_EVT", "\u7126\u9ede",
      "KEY_J2EE_ROW_COORD_CURS_POS", "\u6e38\u6a19\u4f4d\u7f6e\u7684\u5217\u5ea7\u6a19",
      "KEY_SS_PROXY_USERSID", "\u300cProxy \u4f3a\u670d\u5668\u9451\u5225\u300d\u6240\u9700\u7684\u4f7f\u7528\u8005 ID",
      "KEY_ACTION_EVT", "\u52d5\u4f5c\u4e8b\u4ef6",
      "KEY_CCP_ENTRYASSIST_TABSTOPS", "\u8981\u4f5c\u70ba\u5b9a\u4f4d\u9ede\u7684\u76f4\u6b04",
      "KEY_MacState", "\u57f7\u884c\u6642\u72c0\u614b",
      "KEY_CCP_ENTRYASSIST_STARTCOL", "\u300c\u6587\u4ef6\u6a21\u5f0f\u300d\u754c\u9650\u7684\u958b\u59cb\u76f4\u6b04",
      "KEY_SCR_IME_AUTOSTART", "\u4f7f\u7528 IME \u81ea\u52d5\u555f\u52d5",
      "KEY_PROP_CHANGE_EVT", "\u5167\u5bb9\u8b8a\u66f4",
      "KEY_SS_LU_NAME", "LU \u6216\u5132\u5b58\u5340\u540d\u7a31",
      "KEY_J2EE_LOGON_LOGOFF_CLASS_NAME", "\u767b\u5165/\u767b\u51fa\u985e\u5225\u7684\u540d\u7a31",
      "KEY_LamAlefCompression", "\u9810\u8a2d\u7684 Lam Alef \u58d3\u7e2e\uff08\u50c5\u9650\u963f\u62c9\u4f2f\u6587\u5b57\u78bc\u9801\uff09",
      "KEY_OFF", "\u95dc\u9589",
      "KEY_J2EE_SCR_DESC_TO_RECO", "\u5c07\u8fa8\u8b58\u7684\u87a2\u5e55\u63cf\u8ff0",
      "KEY_clear", "\u6e05\u9664\u76ee\u524d\u7684\u5de8\u96c6",
      "KEY_SS_CURSOR_DIRECTION", "\u6e38\u6a19\u65b9\u5411\uff08\u50c5\u9650\u5e0c\u4f2f\u4f86\u6587\u5b57\u78bc\u9801\uff09",
      "KEY_MacDebug", "\u5de8\u96c6\u9664\u932f\u4e8b\u4ef6",
      "KEY_SCR_AUTOFS", "\u81ea\u52d5\u8a2d\u5b9a\u9069\u5408\u87a2\u5e55\u5927\u5c0f\u7684\u6700\u4f73\u5b57\u578b\u5927\u5c0f",
      "KEY_CICSDefaultMode", "CICS \u9810\u8a2d\u8f49\u9001\u6a21\u5f0f",
      "KEY_SS_SSL_TN_NEGOTIATED", "\u555f\u7528\u5df2\u5354\u8b70 Telnet \u7684 SSL \u5b89\u5168\u63a7\u7ba1",
      "KEY_SCR_FSIZE", "\u5b57\u578b\u5927\u5c0f",
      "KEY_SS_AUTO_RECON", "\u4f7f\u7528\u81ea\u52d5\u91cd\u65b0\u9023\u63a5",
      "KEY_SS_PROXY_TYPE", "\u968e\u6bb5\u4f5c\u696d\u9023\u7dda\u4f7f\u7528\u7684\u300cProxy \u4f3a\u670d\u5668\u300d\u985e\u578b ",
      "KEY_MacStandTimeout", "\u6a19\u6e96\u7b49\u5f85\u6642\u9593\uff08\u6beb\u79d2\uff09",
      "KEY_HostType", "\u4e3b\u6a5f\u985e\u578b",
      "KEY_SS_SSL_S_AUTH", "\u4f7f\u7528 SSL \u4f3a\u670d\u5668\u9451\u8b49",
      "KEY_getMacroArray", "\u7528\u5b57\u4e32\u9663\u5217\u4f86\u53d6\u5f97\u76ee\u524d\u7684\u5de8\u96c6",
      "KEY_KEY_TYPED", "\u8655\u7406 keyTyped \u4e8b\u4ef6",
      "KEY_MVSDefaultMode", "MVS/TSO \u9810\u8a2d\u8f49\u9001\u6a21\u5f0f",
      "KEY_SS_CICS_SNAME", "CICS \u9598\u9053",
      "KEY_PRINTJOB_EVT", "\u5217\u5370\u5de5\u4f5c",
      "KEY_SS_SESSION_TYPE", "\u968e\u6bb5\u4f5c\u696d\u985e\u578b",
      "KEY_MacPauseTime", "\u6a19\u6e96\u6216\u667a\u6167\u578b\u7b49\u5f85\u4e4b\u5f8c\u6240\u66ab\u505c\u7684\u6642\u9593\uff08\u6beb\u79d2\uff09",
      "KEY_J2EE_PW_4USERNAME", "\u4f7f\u7528\u8005\u540d\u7a31\u7684\u5bc6\u78bc",
      "KEY_J2EE_ROW_COORD_OF_CURS_TO_RECO", "\u5c07\u8fa8\u8b58\u6e38\u6a19\u7684\u5217\u5ea7\u6a19",
      "KEY_SCR_PSCREEN", "\u5217\u5370\u756b\u9762",
      "KEY_MOUSE_EVT", "\u6ed1\u9f20",
      "KEY_KEYPAD_RADIO", "\u986f\u793a\u5713\u9215",
      "KEY_VISIBILITY", "\u53ef\u898b\u5ea6",
      "KEY_OS400ProxyServerDstPort", "OS400 Proxy \u4f3a\u670d\u5668\u76ee\u7684\u57e0",
      "KEY_KEYPAD2", "\u87a2\u5e55\u9375\u53f0 2",
      "KEY_KEYPAD1", "\u87a2\u5e55\u9375\u53f0 1",
      "KEY_KEY_EVT", "\u6309\u9375",
      "KEY_SS_SSL", "\u4f7f\u7528 SSL \u52a0\u5bc6",
      "KEY_TRACE_EVT", "\u8ffd\u8e64",
      "KEY_OS400ProxyServerDstAddr", "OS400 Proxy \u4f3a\u670d\u5668\u76ee\u6a19\u4f4d\u5740",
      "KEY_Pause", "\u8f49\u9001\u4f5c\u696d\u4e4b\u9593\u9700\u66ab\u505c\u7684\u6642\u9593\u9577\u5ea6\uff08\u6beb\u79d2\uff09",
      "KEY_MAX", "\u6700\u5927\u503c",
      "KEY_PROPERTY_CHANGE", "\u8655\u7406\u5167\u5bb9\u8b8a\u66f4\u4e8b\u4ef6",
      "KEY_SCR_FSTYLE", "\u5b57\u578b\u6a23\u5f0f",
      "KEY_OS400XferUserID", "OS400 \u9810\u8a2d\u6a94\u6848\u8f49\u9001\u4f7f\u7528\u8005 ID",
      "KEY_OS400PutText", "OS400 \u672c\u7aef\u8f49\u9001\u81f3\u4e3b\u6a5f\u6587\u5b57\u9078\u9805",
      "KEY_SENDKEYS", "\u8655\u7406\u50b3\u9001\u4e3b\u8981\u4e8b\u4ef6",
      "KEY_SCR_COPY", "\u5c07\u6240\u6a19\u793a\u7684\u5340\u584a\u8907\u88fd\u81f3\u526a\u8cbc\u7c3f\u4e2d",
      "KEY_AUTO_APPLY", "\u81ea\u52d5\u5957\u7528",
      "KEY_APPLY", "\u5957\u7528\u70ba KeyRemap \u6240\u4f5c\u7684\u8b8a\u66f4",
      "KEY_SCR_MARKED_AREA_PRT", "\u555f\u7528\u6a19\u793a\u5340\u5217\u5370",
      "KEY_SCR_SMOTION", "\u87a2\u5e55\u52d5\u4f5c",
      "KEY_SS_NUM_SHAPE_DISP", "\u6aa2\u8996\u6578\u503c\u578b\u614b\uff08\u50c5\u9650\u963f\u62c9\u4f2f\u6587\u5b57\u78bc\u9801\uff09",
      "KEY_SS_NUM_SWAP_ENABLED", "\u5df2\u555f\u7528\u6578\u5b57\u4ea4\u63db\uff08\u50c5\u9650\u963f\u62c9\u4f2f\u6587 3270 \u968e\u6bb5\u4f5c\u696d\uff09",
      "KEY_empty", "\u5de8\u96c6\u70ba\u7a7a\u7684",
      "KEY_SS_VT_NL", "VT \u63db\u884c\u6a21\u5f0f",
      "KEY_J2EE_STRING_TO_RECO", "\u5c07\u8fa8\u8b58\u7684\u5b57\u4e32",
      "KEY_SCR_AUTOP", "\u6839\u64da\u5b57\u578b\u58d3\u7e2e\u87a2\u5e55\u5927\u5c0f",
      "KEY_MacMgrREC_ENABLED", "\u8a18\u9304\u4f7f\u7528\u72c0\u614b",
      "KEY_SS_VT_CUR_MOD", "VT \u6e38\u6a19\u6a21\u5f0f",
      "KEY_SS_START_COMM", "\u958b\u59cb\u8207\u4e3b\u6a5f\u901a\u8a0a",
      "KEY_J2EE_TIMEOUT_4INTERACT_PROC", "\u4ea4\u8ac7\u8655\u7406\u7684\u903e\u6642",
      "KEY_TimeoutValueMS", "\u4e3b\u6a5f\u4f5c\u696d\u7684\u903e\u6642\u503c\u9577\u5ea6\uff08\u6beb\u79d2\uff09",
      "KEY_SCR_SMOUSE", "\u87a2\u5e55\u6ed1\u9f20",
      "KEY_CCP_ENTRYASSIST_DOCWORDWRAP", "\u662f\u5426\u8981\u81ea\u52d5\u63db\u884c",
      "KEY_SS_PORT", "\u4e3b\u6a5f\u57e0\u865f",
      "KEY_PCFileOrientation", "\u9810\u8a2d\u672c\u7aef\u6a94\u6848\u65b9\u5411\uff08\u50c5\u9650 BIDI \u5b57\u78bc\u9801\uff09",
      "KEY_SS_LAMALEF", "\u914d\u7f6e\u7a7a\u9593\u7d66 LamAlef\uff08\u50c5\u9069\u7528\u65bc\u963f\u62c9\u4f2f\u6587\u7684 5250 \u968e\u6bb5\u4f5c\u696d\uff09",
      "KEY_KEYPAD_FONT_SIZE", "\u87a2\u5e55\u9375\u53f0\u7684\u5b57\u578b\u5927\u5c0f",
      "KEY_clone", "\u50b3\u56de\u76ee\u524d\u300c\u5de8\u96c6\u300d\u7269\u4ef6\u7684\u65b0\u6848\u4f8b",
      "KEY_TRACE_LEVEL", "\u8ffd\u8e64\u5c64\u6b21",
      "KEY_boxSelected", "\u8655\u7406\u65b9\u6846\u9078\u53d6\u7684\u4e8b\u4ef6",
      "KEY_SS_SCREEN_SIZE", "\u756b\u9762\u4e0a\u7684\u5217\u6578\u53ca\u6b04\u6578",
      "KEY_PCFileType", "\u9810\u8a2d\u672c\u7aef\u6a94\u6848\u985e\u578b\uff08\u50c5\u9650 BIDI \u5b57\u78bc\u9801\uff09",
      "KEY_CCP_PASTE_TAB_OPTIONS", "\u8cbc\u4e0a\u6a19\u7c64\u5b57\u5143\u8655\u7406\u6a21\u5f0f",
      "KEY_setMacroArray", "\u7528\u5b57\u4e32\u9663\u5217\u4f86\u8a2d\u5b9a\u76ee\u524d\u7684\u5de8\u96c6",
      "KEY_OS400GetBinary", "OS400 \u4e3b\u6a5f\u8f49\u9001\u81f3\u672c\u7aef\u4e8c\u9032\u4f4d\u9078\u9805",
      "KEY_SS_VT_BS", "VT \u5012\u9000\u6a21\u5f0f",
      "KEY_VMGetText", "VM/CMS \u4e3b\u6a5f\u8f49\u9001\u81f3\u672c\u7aef\u6587\u5b57\u9078\u9805",
      "KEY_CODE_PAGE", "\u6240\u9023\u7d50\u4e4b\u968e\u6bb5\u4f5c\u696d\u7684\u5b57\u78bc\u9801",
      "KEY_CICSPutText", "CICS \u672c\u7aef\u8f49\u9001\u81f3\u4e3b\u6a5f\u6587\u5b57\u9078\u9805",
      "KEY_SS_VT_AUTOWRAP", "\u4f7f\u7528 VT \u81ea\u52d5\u6298\u8fd4",
      "KEY_CCP_COPY_ALT_SIGN_LOCATION", "\u79fb\u52d5\u6b63\u8ca0\u865f\u5b57\u5143\u5230\u5e36\u6b63\u8ca0\u865f\u300c\u526a\u4e0b/\u8907\u88fd\u300d\u7684\u6578\u5b57\u6b04\u4f4d",
      "KEY_COMMEVENT", "\u8655\u7406\u901a\u8a0a\u4e8b\u4ef6",
      "KEY_DISPOSE", "\u8655\u7f6e bean",
      "KEY_GUIEVENTS", "\u8655\u7406 GUI \u4e8b\u4ef6",
      "KEY_MacRecordUI", "\u8a18\u9304\u4f7f\u7528\u8005\u4ecb\u9762\u4e8b\u4ef6",
      "KEY_FONT", "\u5b57\u578b",
      "KEY_SS_TEXT_ORIENTATION", "\u6587\u5b57\u65b9\u5411\uff08\u50c5\u9650 BIDI \u5b57\u78bc\u9801\uff09",
      "KEY_OIA_EVT", "OIA",
      "KEY_OS400PutBinary", "OS400 \u672c\u7aef\u8f49\u9001\u81f3\u4e3b\u6a5f\u4e8c\u9032\u4f4d\u9078\u9805",
      "KEY_stop", "\u505c\u6b62\u64ad\u653e\u6216\u9304\u88fd\u76ee\u524d\u7684\u5de8\u96c6",
      "KEY_SS_WORKSTATION_ID", "\u5de5\u4f5c\u7ad9 ID",
      "KEY_setMacro", "\u7528\u300c\u5b57\u4e32\u300d\u4f86\u8a2d\u5b9a\u76ee\u524d\u7684\u5de8\u96c6",
      "KEY_J2EE_COL_COORD_STR_TO_RECO", "\u5c07\u8fa8\u8b58\u7684\u5b57\u4e32\u76f4\u6b04\u5ea7\u6a19",
      "KEY_getMacro", "\u7528\u5b57\u4e32\u4f86\u53d6\u5f97\u76ee\u524d\u7684\u5de8\u96c6",
      "KEY_setMacroInStr", "\u7528 InputStream \u4f86\u8a2d\u5b9a\u76ee\u524d\u7684\u5de8\u96c6",
   };

   /**
    ** Converts the flattened array over into a pair list.
    **/
   private static Object[][] getPairs(Object[] array) {
      // Integer division sizes the result to one row per complete key/value pair: a 6-element
      // array gives 3 rows. With an odd length, the last element has no partner and is left out,
      // so it can never be looked up. Rows start out null and are filled by the loop below. An
      // empty array yields an empty table, and the loop body never runs. A null argument throws
      // NullPointerException here when array.length is read.
      Object[][] result = new Object[array.length / 2][];

      // The loop is bounded by the row count rather than array.length, which keeps 2 * index + 1
      // inside the array. With 6 elements the last index is 2, and that row reads elements 4 and
      // 5. The rows keep the order of the flat array, which matters only for duplicates, where the
      // later pair wins in the library's map.
      for (int index = 0; index < result.length; index++) {
         // Each row is a new two-element array holding references to the same key and value
         // objects as the flat array, key first and value second. That is the layout
         // ListResourceBundle reads: element 0 of each row is taken as the key and element 1 as
         // the value. For index 1, elements 2 and 3 of the flat array become the row.
         result[index] = new Object[] {
               array[2 * index], array[2 * index + 1]
         };
      }
      // The caller receives a newly allocated outer array of newly allocated rows. The key and
      // value objects inside are shared with the source array, not copied.
      return result;
   }

   /**
    ** Returns the contents as pairs
    **/
   public Object[][] getContents() {
      // Returns the same array built once during class initialization instead of regrouping on
      // each call, so repeated calls do no work and every instance sees identical rows. The
      // library builds its lookup map from this result on first use. After that, getObject and
      // getString are answered from the map without calling this method again.
      return entryPairs;
   }

   /**
    * Static initializers run in textual order, so this field must stay below contents. If it were
    * declared above, getPairs would receive null, throw NullPointerException, and class
    * initialization would fail with ExceptionInInitializerError. Being static, the pairs are built
    * once per loading of the class, before any instance exists or getContents can run.
    */
   private static Object[][] entryPairs = getPairs(contents);
}
