/*
 * Supplies the Traditional Chinese logon-panel text as a ListResourceBundle.
 * ResourceBundle.getBundle picks the class by its locale suffix and calls getContents, then maps
 * each row's first element (the key) to its second (the text). Callers then fetch button labels,
 * their _DESC descriptions, logon and password-change results, and two long connection-failure
 * messages by key.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

/**
 * The class name must stay the logon base name plus the _zh_TW suffix, because getBundle builds
 * that name from the base name and the locale when it looks for this bundle.
 */
public class logon_zh_TW extends ListResourceBundle 
{
   /**
    * Returns the field itself, not a copy. ListResourceBundle reads it when it first needs a
    * lookup and caches a map built from it. Every row therefore needs a non-null String key and a
    * non-null value, or building that map throws.
    */
   public Object[][] getContents() 
   { 
      // Values that contain %1 come back with the placeholder still in them, so the caller must
      // fill it in. LOG0001 and LOG0002 are each one string joined at compile time, with \n breaks
      // splitting them into lines.
      return contents; 
   }

   /**
    * The raw Chinese characters in these literals are only correct if the compiler reads this file
    * in its actual encoding. A repeated key is not rejected: the later row overwrites the earlier
    * one in the lookup map.
    */
   private Object[][] contents = 
   {
      { "KEY_LOGON_DESC", "選取以登入 Host On-Demand" },
      { "KEY_LOGON",      "登入" },
      { "KEY_OK_DESC",    "確定時請選取" },
      { "KEY_OK",         "確定" },
      { "KEY_CANCEL",     "取消" },
      { "KEY_HELP_DESC",  "選取以呼叫說明" },
      { "KEY_HELP",       "說明" },
      { "KEY_CH_PW_DESC", "選取以變更密碼" },
      { "KEY_CHANGE_PASSWORD",           "變更密碼" },
      { "KEY_NEW_PASSWORD",              "新建密碼" },
      { "KEY_USERID_DESC",               "Host On-Demand 使用者 ID 登入" },
      { "KEY_USERID",                    "使用者 ID" },
      { "KEY_GUEST_DESC",                "選取「訪客」登入" },
      { "KEY_GUEST",                     "訪客" },
      { "KEY_PW_DESC",                   "Host On-Demand 密碼登入" },
      { "KEY_PASSWORD",                  "密碼" },
      { "KEY_CONFIRM_PASSWORD",          "確認密碼" },
      { "KEY_LOGON_PANEL_DESC",          "Host On-Demand 登入畫面" },
      { "KEY_UNKNOWN_USER",              "不明的使用者。請再試一次。" },
      { "KEY_PASSWORD_CHANGE_NOT_ALLOWED", "不允許 %1 的密碼變更。" },
      { "KEY_PASSWORD_NOT_CONFIRMED",    "密碼未確認，請再重試一遍。" },
      { "KEY_ACCESS_DENIED",             "拒絕存取。" },
      { "KEY_PASSWORD_CHANGED_FAILED",   "未順利變更密碼，錯誤 = %1" },
      { "KEY_PASSWORD_CHANGED_SUCCESSFULLY", "已順利變更密碼。" },
      { "KEY_LOGON_IN_PROGRESS",         "登入中 . . ." },
      { "KEY_PMP_SERVER_READ_FAILED",    "您未被授權執行此 Applet。請和您的管理員聯絡。" },
      { "KEY_PASSWORD_INCORRECT",        "不正確的密碼。請再試一次。" },
      { "KEY_SYSTEM_PROBLEM",            "系統問題。請和您的管理員聯絡。錯誤 = %1" },

      { "LOG0001",    "Host On-Demand 用戶端因下列原因，無法聯絡 Host On-Demand 服務程式管理者：\n" +
                      "1. 「服務程式管理者」位於防火牆的另一端，不允許連線。\n" +
                      "2. 您瀏覽器的 proxy 配置不允許連線。\n" +
                      "3. 網路問題妨礙了連線的建立。\n" +
                      "4. 「服務程式管理者」尚未啟動或無法作業。\n" +
                      "請與您的系統管理員連絡。" },
 
      { "LOG0002",    "Host On-Demand 用戶端正在使用 Configuration Servlet URL：\n" +
                      "\"%1\"，且因下列其中一個原因，無法聯絡 Host On-Demand 服務程式管理者：\n" +
                      "1. Configuration Servlet 尚未安裝、無法作業，或者未以正確的「服務程式管理者」主機名稱和埠號配置好。\n" +
                      "2. 用戶端的 ConfigServerURL 參數沒有指向 Configuration Servlet，或 URL 尾端遺漏 \"/hod\" 副檔名。\n" +
                      "3. 網路問題妨礙了連線的建立。\n" +
                      "4. 「服務程式管理者」尚未啟動或無法作業。\n" +
                      "請與您的系統管理員連絡。" }
   };
}
