/*
 * Supplies the Japanese text for a trace facility's windows and messages as a
 * java.util.ListResourceBundle. A flat array of alternating keys and values is split once, when
 * the class is initialized, into the two-element rows that getContents hands to the bundle
 * machinery. The _ja suffix follows the ResourceBundle naming rule, so ResourceBundle.getBundle
 * can pick this class for locales whose language is Japanese. Lookups by key then resolve through
 * the rows it returns.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

public class ras_ja extends ListResourceBundle
{
   /**
    * Even positions hold keys and the next odd position holds that key's Japanese value, so every
    * key must be followed directly by its own value; the 46 pairs give 92 elements. This array is
    * declared before the static block, and Java's textual initialization order fills it before the
    * split reads it.
    */
   static private final Object[] lres = {

     /* java.util.ResourceBundle for trace local strings */

     "KEY_MESSAGE_CONSOLE_TEXTAREA"                    , "ログ・メッセージ",
     "KEY_TRACE_AUTO_TRACE_TITLE"                      , "Host On-Demand 自動コンポーネント・トレース",
     "KEY_SERVER"                                      , "サーバー",
     "KEY_LEVEL_THREE"                                 , "レベル 3",
     "KEY_SAVE_ELLIPSES"                               , "保管...",
     "KEY_SAVETO"                                      , "保管位置",
     "KEY_SAVE_TO_SERVER_INFO"                         , "情報",
     "KEY_FUNCTION_DESC"                               , "機能についての情報をリストします。",
     "KEY_TRACE_LEVEL"                                 , "トレース・レベル:",
     "KEY_SETTINGS"                                    , "設定",
     "KEY_FUNCTION"                                    , "機能:",
     "KEY_TRACE_AUTO_TRACE_MSG"                        , "Host On-Demand トレースが開始されました。トレースを停止してトレース情報を保管する準備ができている場合は、「トレースの終了」を押してください。",
     "KEY_STOP"                                        , "停止",
     "KEY_FILE"                                        , "ファイル",
     "KEY_LEVEL_ZERO"                                  , "レベル 0",
     "KEY_TRACE_FACILITY"                              , "トレース機能",
     "KEY_TRACE_AUTO_TRACE_ABENDED"                    , "自動トレースに関連付けられたトレース・ファイルの保管のエラー。",
     "KEY_TRACE_LEVEL_DESC"                            , "トレース・レベルについての情報をリストします。",
     "KEY_REFRESH"                                     , "最新表示",
     "KEY_MESSAGE_CONSOLE_TEXTAREA_DESC"               , "ログ・メッセージについての情報をリストします。",
     "KEY_HELP"                                        , "ヘルプ",
     "KEY_SAVE"                                        , "保管",
     "KEY_LEVEL_TWO"                                   , "レベル 2",
     "KEY_SAVED_TO_SERVER"                             , "トレースはサーバーに保管されました",
     "KEY_JAVA_CONSOLE"                                , "Java コンソールに保管",
     "KEY_TRACE_AUTO_TRACE_CANCELED_MSG"               , "自動トレースがキャンセルされました。トレースは保管されません。",
     "KEY_ON"                                          , "オン",
     "KEY_TRACE_AUTO_TRACE_CANCEL"                     , "キャンセル",
     "KEY_LEVEL_ONE"                                   , "レベル 1",
     "KEY_TRACE_AUTO_TRACE_OK"                         , "OK",
     "KEY_CLOSE"                                       , "閉じる",
     "KEY_CLEAR"                                       , "クリア",
     "KEY_OK"                                          , "OK",
     "KEY_TRACE_AUTO_TRACE_END_TRACE"                  , "トレースの終了",
     "KEY_SETTINGS_ELLIPSES"                           , "設定...",
     "KEY_START"                                       , "開始",
     "KEY_COMPONENT_DESC"                              , "コンポーネントについての情報をリストします。",
     "KEY_COMPONENT"                                   , "コンポーネント:",
     "KEY_CONSOLE"                                     , "コンソール",
     "KEY_BUFFER_SIZE"                                 , "トレース項目数",
     "KEY_CANCEL"                                      , "キャンセル",
     "KEY_LOCAL"                                       , "ローカル",
     "KEY_OFF"                                         , "オフ",
     "KEY_TRACE_AUTO_TRACE_ENDED"                      , "自動トレースに関連付けられたトレースが保管されました。",
     "KEY_TRACE_MESSAGE_CONSOLE"                       , "トレース/メッセージ・コンソール",
     "KEY_MESSAGE_CONSOLE"                             , "メッセージ・コンソール"};

   static private Object[][] contents;

   // key/value pairs are built once from the flat list
   static
   {
	// Integer division counts whole pairs: 92 elements give 46, and an odd length would silently
	// drop the last unpaired key.
	int numKVPairs = lres.length / 2;
	contents = new Object[numKVPairs][];
	for(int i=0; i < numKVPairs; i++)
	{
	    contents[i] = new Object[2];
	    // Pair i takes its key from index 2i and its value from 2i+1, so i=45 reads elements 90
	    // and 91, the last two.
	    contents[i][0] = lres[i*2];
	    contents[i][1] = lres[i*2 + 1];
	}
   }


     /**
      * ListResourceBundle calls this to build its key lookup. It returns the same static array on
      * every call, already filled because class initialization finishes before any instance
      * exists.
      */
     public Object[][] getContents()
     {
	return contents;
     }

}
