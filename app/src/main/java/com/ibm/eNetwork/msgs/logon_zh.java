/*
 * Provides the Chinese text for the logon panel and its messages through the standard
 * ListResourceBundle mechanism: getContents hands a key-to-text table to the superclass, and
 * callers fetch strings with getString. ResourceBundle selects this class for a Chinese locale by
 * its _zh suffix. A locale with a country, such as zh_TW, first looks for a more specific class
 * and falls back here if none loads.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

/**
 * Lookup instantiates bundles reflectively, so the class must stay public with a no-argument
 * constructor; it relies on the implicit one.
 */
public class logon_zh extends ListResourceBundle
{
   private static final Object contents[][] = {
   {"KEY_CHANGE_PASSWORD","\u66f4\u6539\u5bc6\u7801"},
   {"KEY_PASSWORD_NOT_CONFIRMED","\u5bc6\u7801\u6ca1\u6709\u5f97\u5230\u786e\u8ba4\uff0c\u8bf7\u518d\u8bd5\u4e00\u6b21\u3002"},
   {"KEY_ACCESS_DENIED","\u62d2\u7edd\u8bbf\u95ee\u3002"},
   {"KEY_LOGON_PANEL_DESC","Host On-Demand \u767b\u5f55\u9762\u677f"},
   {"KEY_GUEST","\u5ba2\u6237"},
   {"KEY_SYSTEM_PROBLEM","\u7cfb\u7edf\u95ee\u9898\u3002\u4e0e\u60a8\u7684\u7ba1\u7406\u5458\u8054\u7cfb\u3002\u9519\u8bef=%1"},
   {"KEY_CONFIRM_PASSWORD","\u786e\u8ba4\u5bc6\u7801"},
   {"KEY_USERID","\u7528\u6237\u6807\u8bc6"},
   {"KEY_PASSWORD_CHANGED_SUCCESSFULLY","\u6210\u529f\u5730\u66f4\u6539\u4e86\u5bc6\u7801\u3002"},
   {"KEY_LOGON_IN_PROGRESS","\u6b63\u5728\u767b\u5f55\u4e2d . . . . ."},
   {"KEY_UNKNOWN_USER","\u672a\u77e5\u7528\u6237\u3002\u8bf7\u518d\u8bd5\u4e00\u6b21\u3002"},
   {"KEY_PW_DESC","Host On-Demand \u5bc6\u7801\u6ce8\u518c"},
   {"KEY_PASSWORD_CHANGE_NOT_ALLOWED","\u4e0d\u5141\u8bb8\u66f4\u6539 %1 \u7684\u5bc6\u7801\u3002"},
   {"KEY_PMP_SERVER_READ_FAILED","\u60a8\u6ca1\u6709\u88ab\u6388\u6743\u8fd0\u884c\u6b64 Applet\u3002\u8bf7\u4e0e\u60a8\u7684\u7ba1\u7406\u5458\u8054\u7cfb\u3002"},
   {"KEY_LOGON_DESC","\u9009\u62e9\u4ee5\u767b\u5f55\u5230 Host On-Demand"},
   {"KEY_OK_DESC","\u5982\u679c\u201c\u786e\u5b9a\u201d\uff0c\u8bf7\u9009\u62e9"},
   {"KEY_LOGON","\u767b\u5f55"},
   {"KEY_HELP","\u5e2e\u52a9"},
   {"KEY_NEW_PASSWORD","\u65b0\u5bc6\u7801"},
   {"KEY_HELP_DESC","\u9009\u62e9\u4ee5\u8c03\u7528\u201c\u5e2e\u52a9\u201d"},
   {"KEY_OK","\u786e\u5b9a"},
   {"KEY_CH_PW_DESC","\u9009\u62e9\u4ee5\u66f4\u6539\u5bc6\u7801"},
   {"KEY_PASSWORD_CHANGED_FAILED","\u5bc6\u7801\u66f4\u6539\u4e0d\u6210\u529f\uff0c\u9519\u8bef=%1"},
   {"KEY_CANCEL","\u53d6\u6d88"},
   {"KEY_PASSWORD_INCORRECT","\u5bc6\u7801\u4e0d\u6b63\u786e\u3002\u8bf7\u518d\u8bd5\u4e00\u6b21\u3002"},
   {"KEY_USERID_DESC","Host On-Demand \u7528\u6237\u6807\u8bc6\u6ce8\u518c"},
   {"KEY_GUEST_DESC","\u9009\u62e9\u7528\u4e8e\u201c\u5ba2\u6237\u673a\u201d\u767b\u5f55"},
   {"KEY_PASSWORD","\u5bc6\u7801"},
   {"LOG0002","Host On-Demand \u5ba2\u6237\u673a\u6b63\u5728\u4f7f\u7528\u201c\u914d\u7f6e Servlet\u201dURL\uff1a\n \u201c%1\u201d\uff0c\u5e76\u56e0\u4ee5\u4e0b\u67d0\u4e00\u539f\u56e0\u800c\u65e0\u6cd5\u4e0e\u201cHost On-Demand \u670d\u52a1\u7ba1\u7406\u5668\u201d\u8054\u7cfb\uff1a\n 1. \u201c\u914d\u7f6e Servlet\u201d\u672a\u5b89\u88c5\u3001\u4e0d\u53ef\u64cd\u4f5c\u6216\u672a\u4f7f\u7528\u6b63\u786e\u7684\u4e3b\u673a\u540d\u548c\u201c\u670d\u52a1\u7ba1\u7406\u5668\u201d\u7aef\u53e3\u53f7\u914d\u7f6e\u3002\n 2. \u5ba2\u6237\u673a\u7684 ConfigServerURL \u53c2\u6570\u65e0\u6cd5\u6307\u5411\u201c\u914d\u7f6e Servlet\u201d\u6216\u5728 URL \u7684\u672b\u5c3e\u4e22\u5931\u201c/hod\u201d\u6269\u5c55\u540d\u3002\n 3. \u6709\u7f51\u7edc\u95ee\u9898\u963b\u6b62\u4e86\u8be5\u8fde\u63a5\u3002\n 4. \u201c\u670d\u52a1\u7ba1\u7406\u5668\u201d\u672a\u542f\u52a8\u6216\u4e0d\u53ef\u64cd\u4f5c\u3002\n \u8bf7\u4e0e\u60a8\u7684\u7cfb\u7edf\u7ba1\u7406\u5458\u8054\u7cfb\u3002"},
   {"LOG0001","Host On-Demand \u5ba2\u6237\u673a\u56e0\u4ee5\u4e0b\u67d0\u4e00\u539f\u56e0\u800c\u65e0\u6cd5\u4e0e\u201cHost On-Demand \u670d\u52a1\u7ba1\u7406\u5668\u201d\u8054\u7cfb\uff1a\n 1. \u670d\u52a1\u7ba1\u7406\u5668\u4f4d\u4e8e\u9632\u706b\u5899\u4e0d\u5141\u8bb8\u8fde\u63a5\u7684\u53e6\u4e00\u65b9\u3002\n 2. \u6d4f\u89c8\u5668\u7684\u4ee3\u7406\u914d\u7f6e\u963b\u788d\u4e86\u8054\u7cfb\u3002\n 3. \u6709\u7f51\u7edc\u95ee\u9898\u963b\u6b62\u4e86\u8be5\u8fde\u63a5\u3002\n 4. \u201c\u670d\u52a1\u7ba1\u7406\u5668\u201d\u672a\u542f\u52a8\u6216\u4e0d\u53ef\u64cd\u4f5c\u3002\n \u8bf7\u4e0e\u60a8\u7684\u7cfb\u7edf\u7ba1\u7406\u5458\u8054\u7cfb\u3002"},
   };

   /**
    * This is the only override. getString on an unknown key throws MissingResourceException once
    * the parent chain is also exhausted.
    */
   public Object[][] getContents()
   {
      // Hands the same static array to every caller.
      return contents;
   }
}
