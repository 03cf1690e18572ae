/*
 * Holds the Korean strings for a tracing feature's dialogs, such as trace levels, save targets,
 * buttons and console titles, in a java.util.ListResourceBundle. Keys and values sit in one flat
 * list that the static block regroups into key/value rows when the class is initialized, and
 * getContents returns those rows for the bundle to index by key. The _ko suffix matches the
 * ResourceBundle naming rule, so ResourceBundle.getBundle can select this class for Korean
 * locales.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

public class ras_ko extends ListResourceBundle
{
   /**
    * Entries alternate key then Korean value, so inserting or removing a single element would
    * shift every later key onto a value. The list has 46 pairs in 92 elements, and it must stay
    * declared above the static block so it is set before the split runs.
    */
   static private final Object[] lres = {

     /* java.util.ResourceBundle for trace local strings */


     "KEY_MESSAGE_CONSOLE_TEXTAREA"                    , "로그 메시지",
     "KEY_TRACE_AUTO_TRACE_TITLE"                      , "Host On-Demand 자동 구성요소 추적",
     "KEY_SERVER"                                      , "서버",
     "KEY_LEVEL_THREE"                                 , "레벨 3",
     "KEY_SAVE_ELLIPSES"                               , "저장...",
     "KEY_SAVETO"                                      , "저장 위치",
     "KEY_SAVE_TO_SERVER_INFO"                         , "정보",
     "KEY_FUNCTION_DESC"                               , "기능에 대한 정보를 나열합니다.",
     "KEY_TRACE_LEVEL"                                 , "추적 레벨:",
     "KEY_SETTINGS"                                    , "설정",
     "KEY_FUNCTION"                                    , "기능:",
     "KEY_TRACE_AUTO_TRACE_MSG"                        , "Host On-Demand 추적이 시작되었습니다. 추적을 중지하고 추적 정보를 저장할 준비가 되었으면 추적 종료를 누르십시오.",
     "KEY_STOP"                                        , "정지",
     "KEY_FILE"                                        , "파일",
     "KEY_LEVEL_ZERO"                                  , "레벨 0",
     "KEY_TRACE_FACILITY"                              , "추적 기능",
     "KEY_TRACE_AUTO_TRACE_ABENDED"                    , "자동 추적과 연관된 추적 파일을 저장하는 중에 오류가 발생했습니다.",
     "KEY_TRACE_LEVEL_DESC"                            , "추적 레벨에 대한 정보를 나열합니다.",
     "KEY_REFRESH"                                     , "새로 고침",
     "KEY_MESSAGE_CONSOLE_TEXTAREA_DESC"               , "로그 메시지에 대한 정보를 나열합니다.",
     "KEY_HELP"                                        , "도움말",
     "KEY_SAVE"                                        , "저장",
     "KEY_LEVEL_TWO"                                   , "레벨 2",
     "KEY_SAVED_TO_SERVER"                             , "추적이 서버에 저장되었습니다",
     "KEY_JAVA_CONSOLE"                                , "Java 콘솔에 저장",
     "KEY_TRACE_AUTO_TRACE_CANCELED_MSG"               , "자동 추적이 취소되었습니다. 저장되는 추적은 없습니다.",
     "KEY_ON"                                          , "설정",
     "KEY_TRACE_AUTO_TRACE_CANCEL"                     , "취소",
     "KEY_LEVEL_ONE"                                   , "레벨 1",
     "KEY_TRACE_AUTO_TRACE_OK"                         , "확인",
     "KEY_CLOSE"                                       , "닫기",
     "KEY_CLEAR"                                       , "지우기",
     "KEY_OK"                                          , "확인",
     "KEY_TRACE_AUTO_TRACE_END_TRACE"                  , "추적 종료",
     "KEY_SETTINGS_ELLIPSES"                           , "설정...",
     "KEY_START"                                       , "시작",
     "KEY_COMPONENT_DESC"                              , "구성요소에 대한 정보를 나열합니다.",
     "KEY_COMPONENT"                                   , "구성요소:",
     "KEY_CONSOLE"                                     , "콘솔",
     "KEY_BUFFER_SIZE"                                 , "추적 항목 수",
     "KEY_CANCEL"                                      , "취소",
     "KEY_LOCAL"                                       , "로컬",
     "KEY_OFF"                                         , "해제",
     "KEY_TRACE_AUTO_TRACE_ENDED"                      , "자동 추적과 연관된 추적이 저장되었습니다.",
     "KEY_TRACE_MESSAGE_CONSOLE"                       , "추적/메시지 콘솔",
     "KEY_MESSAGE_CONSOLE"                             , "메시지 콘솔"};

   static private Object[][] contents;

   // key/value pairs are built once from the flat list
   static
   {
	// With 92 elements this gives 46 rows; integer division means a leftover odd element would be
	// ignored rather than cause an error.
	int numKVPairs = lres.length / 2;
	contents = new Object[numKVPairs][];
	for(int i=0; i < numKVPairs; i++)
	{
	    contents[i] = new Object[2];
	    // Row i pairs lres[2i] with lres[2i+1]; for example, row 0 maps the first key to the
	    // string after it.
	    contents[i][0] = lres[i*2];
	    contents[i][1] = lres[i*2 + 1];
	}
   }


     /**
      * Each call returns the one shared array that the static initializer built, so every instance
      * and every call sees the same 46 rows.
      */
     public Object[][] getContents()
     {
	return contents;
     }

}
