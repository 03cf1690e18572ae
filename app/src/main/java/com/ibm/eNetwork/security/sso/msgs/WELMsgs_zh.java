/*
 * Supplies the Simplified Chinese texts of the single sign-on credential messages to
 * ResourceBundle under base name WELMsgs and locale zh, which also serves as the parent of the
 * zh_TW bundle. The static initializer folds the flat key/text array into two-column rows once,
 * and getContents returns those rows.
 */
package com.ibm.eNetwork.security.sso.msgs;

import java.util.ListResourceBundle;

public class WELMsgs_zh
  extends ListResourceBundle
{
  private static final Object[] resourcesTemp = { "SSO_CMR_TIMEOUT", "WELM011 凭证／Passticket 请求超时", "SSO_CMR_API_NOT_SUPPORTED", "WELM013 API 不受支持。请与系统管理员联系获取服务器日志。", "SSO_CMR_USER_ID_NOT_FOUND_IN_DB", "WELM007 在数据库中找不到匹配的用户标识", "SSO_CMR_INVALID_USER_ID", "WELM009 无效的用户标识", "SSO_CMR_PASSTICKET_ERROR", "WELM010 无法获取 Passticket", "SSO_CMR_NO_NETWORK_SECURITY_PLUGIN", "WELM019 未对 Credential Mapper 定义网络安全插件。", "SSO_CMR_LOCAL_USERID_NOT_AVAILABLE", "WELM016 本地用户标识不可用", "SSO_CMR_EXCEPTION", "WELM008 在处理凭证请求时，Credential Mapper Servlet 报告异常。有关详细信息，请查看服务器日志。", "SSO_CMR_CREDENTIAL_MAPPER_NOT_FOUND", "WELM002 未找到适当的主机凭证插件", "SSO_CMR_INVALID_WEB_ID", "WELM003 无效的用户标识", "SSO_CMR_DUPLICATE_XML_TAGS", "WELM017 Credential Mapper 响应包含重复的用户标识、密码或状态标记", "SSO_CMR_UNABLE_TO_PARSE_RESPONSE", "WELM015 无法分析 Credential Mapper 响应", "SSO_CMR_DATABASE_CONNECTION_ERROR", "WELM006 无法连接到数据库", "SSO_CMR_CLIENT_EXCEPTION", "WELM018 处理凭证请求时出现异常：{0}", "SSO_CMR_PORTAL_ID_NOT_AVAILABLE", "WELM020 Portal 标识不可用", "SSO_CMR_INVALID_APPL_ID", "WELM004 无效的应用程序标识", "SSO_CMR_SUCCESS", "成功", "SSO_CMR_UNKNOWN_STATUS_CODE", "WELM001 未找到消息密钥：状态={0}", "SSO_CMR_USER_ID_NOT_FOUND_IN_PORTAL", "WELM021 在门户网站保险库中找不到匹配的用户标识", "SSO_CMR_INVALID_SERVER_ADDR", "WELM005 无效的服务器地址", "SSO_CMR_BAD_URL", "WELM014 为 Credential Mapper 服务器地址指定了一个格式不正确的 URL", "SSO_CMR_UNEXPECTED_DCAS_RC", "WELM012 从 DCAS 收到意外的返回码" };
  
  private static Object[][] resources;
  
  static
  {
    // Half the flat length gives the row count: 44 entries make 22 rows.
    int cnt = resourcesTemp.length / 2;
    resources = new Object[cnt][];
    for (int i = 0; i < cnt; i++) {
      resources[i] = new Object[2];
      resources[i][0] = resourcesTemp[(2 * i)];
      // Odd index 2i+1 holds the text for the key at 2i; for i = 21 that is index 43, the last
      // entry.
      resources[i][1] = resourcesTemp[(2 * i + 1)];
    }
  }
  
  public Object[][] getContents()
  {
    return resources;
  }
}
