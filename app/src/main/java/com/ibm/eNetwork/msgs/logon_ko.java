/*
 * Provides Korean strings for the same logon message keys through ListResourceBundle. The literal
 * alternates keys and texts. When the class loads, a static block copies each adjacent pair into
 * its own two-element row, and getContents returns that prebuilt table on every call. Texts
 * containing %1 keep the token as written.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

public class logon_ko extends ListResourceBundle {
   /**
    * The trailing comma after the final LOG0001 text is legal Java and adds no element, so the
    * array still has 60 entries, or 30 key/text pairs.
    */
   static private final Object[] flatEntries = {
    "KEY_CHANGE_PASSWORD",                    "암호 변경",
    "KEY_PASSWORD_NOT_CONFIRMED",             "암호가 확인되지 않았습니다. 다시 입력하십시오.",
    "KEY_ACCESS_DENIED",                      "액세스가 거부되었습니다.",
    "KEY_LOGON_PANEL_DESC",                   "Host On-Demand 로그온 패널",
    "KEY_GUEST",                              "게스트",
    "KEY_SYSTEM_PROBLEM",                     "시스템 문제. 관리자에게 문의하십시오. 오류 = %1",
    "KEY_CONFIRM_PASSWORD",                   "암호 확인",
    "KEY_USERID",                             "사용자 ID",
    "KEY_PASSWORD_CHANGED_SUCCESSFULLY",      "암호 변경이 완료되었습니다.",
    "KEY_LOGON_IN_PROGRESS",                  "로그온 진행 중 . . .",
    "KEY_UNKNOWN_USER",                       "알 수 없는 사용자. 다시 시도하십시오.",
    "KEY_PW_DESC",                            "Host On-Demand 암호 사인온",
    "KEY_PASSWORD_CHANGE_NOT_ALLOWED",        "%1에 대해서는 암호 변경이 허용되지 않습니다.",
    "KEY_PMP_SERVER_READ_FAILED",             "이 애플릿을 실행하도록 권한이 부여되지 않았습니다. 관리자에게 문의하십시오.",
    "KEY_LOGON_DESC",                         "Host On-Demand에 로그온하려면 선택하십시오.",
    "KEY_OK_DESC",                            "만족할 경우 선택하십시오.",
    "KEY_LOGON",                              "로그온",
    "KEY_HELP",                               "도움말",
    "KEY_NEW_PASSWORD",                       "새 암호",
    "KEY_HELP_DESC",                          "도움말을 호출하려면 선택하십시오.",
    "KEY_OK",                                 "확인",
    "KEY_CH_PW_DESC",                         "암호를 변경하려면 선택하십시오.",
    "KEY_PASSWORD_CHANGED_FAILED",            "암호를 변경하지 못했습니다. 오류 = %1",
    "KEY_CANCEL",                             "취소",
    "KEY_PASSWORD_INCORRECT",                 "올바르지 않은 암호. 다시 시도하십시오.",
    "KEY_USERID_DESC",                        "Host On-Demand 사용자 ID 사인온",
    "KEY_GUEST_DESC",                         "게스트 로그온의 경우 선택하십시오.",
    "KEY_PASSWORD",                           "암호",
    
    /*
     *  %1 - the config server URL
     */
   "LOG0002", "Host On-Demand 클라이언트는 구성 Servlet URL:\n\"%1\"을 사용하고, 다음과 같은 이유로 Host On-Demand 서" +
            "비스 관리자에 접속할 수 없습니다.\n 1. 구성 Servlet이 설치되지 않았거나, 작동 중이 아니거나, 서비스 관리자의" +
            " 올바른 호스트 이름 및 포트 번호로 구성되어 있지 않습니다. \n 2. 클라이언트의 ConfigServerURL 매개변수" +
            "가 구성 Servlet을 가리키지 않거나 URL 끝에서 \"/hod\" 확장자가 누락되었습니다. \n 3. 네트워크 문제" +
            " 때문에 연결이 되지 않습니다. \n 4. 서비스 관리자가 시작되지 않았거나 작동 중이 아닙니다.\n 시스템 관리" +
            "자에게 문의하십시오.   ",

   "LOG0001", "Host On-Demand 클라이언트는 다음과 같은 이유로 Host On-Demand 서비스 관리자에 접속할 수 없습니" +
            "다.\n 1. 서비스 관리자가 방화벽의 반대편에 위치하므로 연결을 허용하지 않습니다.\n 2. 브라우저의 프록시" +
            " 구성 때문에 연결이 되지 않습니다.\n 3. 네트워크 문제 때문에 연결이 되지 않습니다. \n 4. 서비스 관" +
            "리자가 시작되지 않았거나 작동 중이 아닙니다.\n 시스템 관리자에게 문의하십시오.   ",
   };
   /**
    * Static table shared by every instance of this bundle.
    */
   static private Object [][]entryPairs;
   static {
      // Only the outer array is allocated here, and the loop creates each two-slot row; 60 / 2
      // yields 30 rows.
      entryPairs = new Object[flatEntries.length/2][];
      // Depends on flatEntries being initialized first, which holds because it is declared above
      // this static block.
      for(int i=0; i<entryPairs.length; i++){
         Object []entryPair = new Object[2];
         // Row i takes its key from even index 2i. For i = 0 that is KEY_CHANGE_PASSWORD at index
         // 0, with its text at index 1.
         entryPair[0] = flatEntries[2*i];
         entryPair[1] = flatEntries[2*i+1];
         entryPairs[i] = entryPair;
      }
   }
   /**
    * Returns the rows built at class load instead of rebuilding them, so the pairing work happens
    * once.
    */
   public Object[][] getContents() {
      return entryPairs;
   }
}
