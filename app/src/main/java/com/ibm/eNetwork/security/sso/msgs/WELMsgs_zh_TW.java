/*
 * Holds the Traditional Chinese texts of the single sign-on credential messages for locale zh_TW.
 * ResourceBundle tries this class before WELMsgs_zh, and any key defined here hides the same key
 * there. A static initializer regroups the flat, alternating key/text array into rows, and
 * getContents serves those rows to ListResourceBundle.
 */
package com.ibm.eNetwork.security.sso.msgs;

import java.util.ListResourceBundle;

public class WELMsgs_zh_TW
  extends ListResourceBundle
{
  /**
   * Even positions are keys and odd positions are their texts; the {0} in two of the texts is left
   * for the caller to fill.
   */
  private static final Object[] resourcesTemp = { "SSO_CMR_TIMEOUT", "WELM011 認證/Passticket要求逾時", "SSO_CMR_API_NOT_SUPPORTED", "WELM013 不支援 API。請聯絡系統管理員來取得伺服器日誌。", "SSO_CMR_USER_ID_NOT_FOUND_IN_DB", "WELM007 在資料庫中找不到相符的使用者 ID", "SSO_CMR_INVALID_USER_ID", "WELM009 無效的使用者 ID", "SSO_CMR_PASSTICKET_ERROR", "WELM010 無法取得 Passticket", "SSO_CMR_NO_NETWORK_SECURITY_PLUGIN", "WELM019 未對 Credential Mapper 定義網路安全外掛程式。", "SSO_CMR_LOCAL_USERID_NOT_AVAILABLE", "WELM016 沒有可用的本端使用者 ID", "SSO_CMR_EXCEPTION", "WELM008 Credential Mapper Servlet 在處理認證要求時提出異常報告。如需詳細資訊，請參閱伺服器日誌。", "SSO_CMR_CREDENTIAL_MAPPER_NOT_FOUND", "WELM002 找不到適合的主機認證外掛程式", "SSO_CMR_INVALID_WEB_ID", "WELM003 無效的使用者 ID", "SSO_CMR_DUPLICATE_XML_TAGS", "WELM017 Credential Mapper 回應包含重複的使用者 ID、密碼或狀態標示", "SSO_CMR_UNABLE_TO_PARSE_RESPONSE", "WELM015 無法解析 Credential Mapper 回應", "SSO_CMR_DATABASE_CONNECTION_ERROR", "WELM006 無法連接資料庫", "SSO_CMR_CLIENT_EXCEPTION", "WELM018 處理認證要求時發生異常：{0}", "SSO_CMR_PORTAL_ID_NOT_AVAILABLE", "WELM020 沒有可用的入口網站 ID", "SSO_CMR_INVALID_APPL_ID", "WELM004 無效的應用程式 ID", "SSO_CMR_SUCCESS", "成功", "SSO_CMR_UNKNOWN_STATUS_CODE", "WELM001 找不到訊息鍵：狀態 ={0}", "SSO_CMR_USER_ID_NOT_FOUND_IN_PORTAL", "WELM021 在「入口網站儲存庫」中找不到相符的使用者 ID", "SSO_CMR_INVALID_SERVER_ADDR", "WELM005 無效的伺服器位址", "SSO_CMR_BAD_URL", "WELM014 指定給 Credential Mapper 伺服器位址的是格式不完整的 URL", "SSO_CMR_UNEXPECTED_DCAS_RC", "WELM012 收到來自 DCAS 的非預期回覆碼" };
  
  private static Object[][] resources;
  
  static
  {
    int cnt = resourcesTemp.length / 2;
    resources = new Object[cnt][];
    for (int i = 0; i < cnt; i++) {
      resources[i] = new Object[2];
      resources[i][0] = resourcesTemp[(2 * i)];
      resources[i][1] = resourcesTemp[(2 * i + 1)];
    }
  }
  
  public Object[][] getContents()
  {
    // Returns the same array object on every call, shared by all instances.
    return resources;
  }
}
