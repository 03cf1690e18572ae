/*
 * Supplies the Japanese text for the logon and password-change message keys as a
 * ListResourceBundle. The literal lists keys and texts in one flat alternating array. A static
 * initializer regroups them once, when the class loads, into the two-element rows that getContents
 * returns. Strings holding %1 keep that token as written, because nothing in this class replaces
 * it.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

public class logon_ja extends ListResourceBundle {
   /**
    * Each even index holds a key and the next odd index holds its text. The 30 pairs give 60
    * elements, so adding a key without its text shifts every later pairing.
    */
   static private final Object[] flatEntries = {

    "KEY_CHANGE_PASSWORD",                    "パスワードの変更",
    "KEY_PASSWORD_NOT_CONFIRMED",             "パスワードが確認できません、やり直してください。",
    "KEY_ACCESS_DENIED",                      "アクセスが拒否されました。",
    "KEY_LOGON_PANEL_DESC",                   "Host On-Demand ログオン・パネル",
    "KEY_GUEST",                              "ゲスト",
    "KEY_SYSTEM_PROBLEM",                     "システムの問題です。管理者に連絡してください。 エラー = %1",
    "KEY_CONFIRM_PASSWORD",                   "パスワードの確認",
    "KEY_USERID",                             "ユーザー ID",
    "KEY_PASSWORD_CHANGED_SUCCESSFULLY",      "パスワード変更が正常に完了しました。",
    "KEY_LOGON_IN_PROGRESS",                  "ログオン進行中...",
    "KEY_UNKNOWN_USER",                       "不明ユーザー。もう一度実行してください。",
    "KEY_PW_DESC",                            "Host On-Demand パスワードのサインオン",
    "KEY_PASSWORD_CHANGE_NOT_ALLOWED",        "%1 にはパスワード変更が許可されていません。",
    "KEY_PMP_SERVER_READ_FAILED",             "このアプレットの実行は許可されていません。ユーザーの管理者に連絡してください。",
    "KEY_LOGON_DESC",                         "Host On-Demand にログオンする場合に選択します",
    "KEY_OK_DESC",                            "OK の場合に選択します",
    "KEY_LOGON",                              "ログオン",
    "KEY_HELP",                               "ヘルプ",
    "KEY_NEW_PASSWORD",                       "新規パスワード",
    "KEY_HELP_DESC",                          "ヘルプを呼び出す場合に選択します",
    "KEY_OK",                                 "OK",
    "KEY_CH_PW_DESC",                         "パスワードを変更する場合に選択します",
    "KEY_PASSWORD_CHANGED_FAILED",            "パスワード変更が正常に完了しませんでした。エラー = %1",
    "KEY_CANCEL",                             "キャンセル",
    "KEY_PASSWORD_INCORRECT",                 "パスワードが正しくありません。もう一度実行してください。",
    "KEY_USERID_DESC",                        "Host On-Demand ユーザー ID のサインオン",
    "KEY_GUEST_DESC",                         "ゲストとしてログオンする場合に選択します",
    "KEY_PASSWORD",                           "パスワード",

    /*
     *  %1 - the config server URL
     */
    "LOG0002", "Host On-Demand クライアントは構成サーブレット URL:\n\"%1\" を使用し、次の理由のいずれかによ" +
            "り、Host On-Demand サービス・マネージャーには接続できません:\n1. 構成サーブレットがインストールされていないか、" +
            "作動可能になっていないか、またはサービス・マネージャーの正しいホスト名およびポート番号で構成されていな" +
            "い。\n2. クライアントの ConfigServerURL パラメーターが構成サーブレットを指していないか、あるいは URL の" +
            "終わりから \"/hod\" 拡張子が欠落している。\n3. ネットワークの問題で接続が妨げられている。\n4. サービス・マネージャ" +
            "ーが開始されていないか、または作動可能でない。\nシステム管理者に連絡してください。",

    "LOG0001", "Host On-Demand クライアントが次のいずれかの理由によって Host On-Demand サービス・マネージャー" +
            "に接続できません。\n1. サービス・マネージャーがファイアウォールの内側にいないので、接続できない。\n" +
            "2. ブラウザーのプロキシー構成が接続を妨げている。\n3. ネットワークの問題で接続が妨げられている。\n" +
            "4. サービス・マネージャーが開始されていないか、または作動可能でない。\nシステム管理者に連絡してください。"
   };
   /**
    * Built once and shared by all instances, since it is static.
    */
   static private Object [][]entryPairs;
   static {
      // Integer division drops a trailing element if the length is odd; 60 / 2 gives 30 rows.
      entryPairs = new Object[flatEntries.length/2][];
      // flatEntries is already filled here because static initializers run in textual order and
      // its declaration comes first.
      for(int i=0; i<entryPairs.length; i++){
         Object []entryPair = new Object[2];
         // Row i takes indexes 2i and 2i+1, so row 29 gets indexes 58 and 59, the LOG0001 key and
         // its text.
         entryPair[0] = flatEntries[2*i];
         entryPair[1] = flatEntries[2*i+1];
         entryPairs[i] = entryPair;
      }
   }
   /**
    * ListResourceBundle builds its key lookup from these rows. Every call returns the same shared
    * array, not a copy.
    */
   public Object[][] getContents() {
      return entryPairs;
   }
}
