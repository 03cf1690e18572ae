/*
 * Gives Russian texts for the twenty-two SSO_CMR status keys through java.util.ListResourceBundle.
 * The class-level list alternates keys and messages, and the static block copies them pairwise
 * into a 22-by-2 table. getContents exposes that table, so ResourceBundle lookup can map a key
 * such as SSO_CMR_TIMEOUT to its WELM011 text.
 */
package com.ibm.eNetwork.security.sso.msgs;

import java.util.ListResourceBundle;

public class WELMsgs_ru extends ListResourceBundle {
  /**
   * Keys match those in the Polish and Portuguese bundles; only the second element of each pair is
   * translated.
   */
  private static final Object resourcesTemp[] = {
    "SSO_CMR_TIMEOUT",  "WELM011 Истек тайм-аут запроса о полномочиях/пропуске",
    "SSO_CMR_API_NOT_SUPPORTED",  "WELM013 API не поддерживается.  Обратитесь к администратору системы, чтобы он проверил журнал сервера.",
    "SSO_CMR_USER_ID_NOT_FOUND_IN_DB",  "WELM007 Соответствующий ID пользователя не найден в базе данных",
    "SSO_CMR_INVALID_USER_ID",  "WELM009 Неправильный ID пользователя",
    "SSO_CMR_PASSTICKET_ERROR",  "WELM010 Не удалось получить пропуск",
    "SSO_CMR_NO_NETWORK_SECURITY_PLUGIN",  "WELM019 Для Credential Mapper не задан модуль plug-in сетевой защиты.",
    "SSO_CMR_LOCAL_USERID_NOT_AVAILABLE",  "WELM016 Локальный ID пользователя недоступен",
    "SSO_CMR_EXCEPTION",  "WELM008 Сервлет Credential Mapper сообщил об исключении при обработке запроса о полномочиях.  Дополнительную информацию смотрите в журнале сервера.",
    "SSO_CMR_CREDENTIAL_MAPPER_NOT_FOUND",  "WELM002 Не найден подходящий модуль plug-in полномочий хоста",
    "SSO_CMR_INVALID_WEB_ID",  "WELM003 Неправильный ID пользователя",
    "SSO_CMR_DUPLICATE_XML_TAGS",  "WELM017 В ответе Credential Mapper содержался дубликат ID пользователя, пароля или тега состояния",
    "SSO_CMR_UNABLE_TO_PARSE_RESPONSE",  "WELM015 Невозможно проанализировать ответ Credential Mapper",
    "SSO_CMR_DATABASE_CONNECTION_ERROR",  "WELM006 Не удалось соединиться с базой данных",
    "SSO_CMR_CLIENT_EXCEPTION",  "WELM018 Произошло исключение при обработке запроса о полномочиях: {0}",
    "SSO_CMR_PORTAL_ID_NOT_AVAILABLE",  "WELM020 Нет ID портала",
    "SSO_CMR_INVALID_APPL_ID",  "WELM004 Неправильный ID приложения",
    "SSO_CMR_SUCCESS",  "Операция завершилась успешно",
    "SSO_CMR_UNKNOWN_STATUS_CODE",  "WELM001 Не найден ключ сообщения: состояние={0}",
    "SSO_CMR_USER_ID_NOT_FOUND_IN_PORTAL",  "WELM021 Соответствующий ID пользователя не найден в Portal Vault",
    "SSO_CMR_INVALID_SERVER_ADDR",  "WELM005 Неправильный адрес сервера",
    "SSO_CMR_BAD_URL", "WELM014 В качестве адреса сервера Credential Mapper указан неправильно сформированный URL",
    "SSO_CMR_UNEXPECTED_DCAS_RC", "WELM012 Поступил неожиданный код возврата от DCAS"
  };

  /**
   * One row per pair: 44 entries divided by 2 gives 22 rows, each filled below.
   */
  private static Object[][] resources = new Object[resourcesTemp.length / 2][];

  static {
    // Depends on textual order, because resourcesTemp must already be initialized when this block
    // runs.
    for (int i=0;i<resources.length;i++) {
      resources[i] = new Object[2];
      // Slot i*2 is the key, so row 0 takes "SSO_CMR_TIMEOUT" from slot 0 and its value from slot
      // 1.
      resources[i][0] = resourcesTemp[i*2];
      resources[i][1] = resourcesTemp[i*2+1];
    }
  }

  public Object[][] getContents() {
    return resources;
  }

}
