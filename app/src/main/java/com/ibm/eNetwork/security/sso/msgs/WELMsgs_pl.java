/*
 * Supplies Polish texts for twenty-two SSO_CMR status keys as a java.util.ListResourceBundle.
 * Pairs are written as one flat key/value list, and a static initializer regroups them into the
 * two-column table that getContents hands back. ResourceBundle lookup reads that table, so the
 * regrouping must finish before any lookup, which class initialization guarantees.
 */
package com.ibm.eNetwork.security.sso.msgs;

import java.util.ListResourceBundle;

public class WELMsgs_pl extends ListResourceBundle {
  /**
   * Even indexes hold keys, and the following odd index holds that key's text. Entries such as
   * WELM018 keep a {0} slot that this class leaves unfilled.
   */
  private static final Object resourcesTemp[] = {
    "SSO_CMR_TIMEOUT",  "WELM011 Upłynął dopuszczalny czas dla uwierzytelnienia/przepustki Passticket",
    "SSO_CMR_API_NOT_SUPPORTED",  "WELM013 Interfejs API nie jest obsługiwany. Skontaktuj się z administratorem w celu otrzymania protokołu serwera.",
    "SSO_CMR_USER_ID_NOT_FOUND_IN_DB",  "WELM007 W bazie danych nie znaleziono odpowiedniego identyfikatora użytkownika",
    "SSO_CMR_INVALID_USER_ID",  "WELM009 Niepoprawny identyfikator użytkownika",
    "SSO_CMR_PASSTICKET_ERROR",  "WELM010 Nie można otrzymać przepustki Passticket",
    "SSO_CMR_NO_NETWORK_SECURITY_PLUGIN",  "WELM019 Na serwerze Credential Mapper nie zdefiniowano modułu dodatkowego ochrony w sieci.",
    "SSO_CMR_LOCAL_USERID_NOT_AVAILABLE",  "WELM016 Lokalny identyfikator użytkownika jest niedostępny ",
    "SSO_CMR_EXCEPTION",  "WELM008 Serwlet Credential Mapper zgłosił wyjątek podczas przetwarzania żądania uwierzytelnienia. Szczegółowe informacje można znaleźć w protokole serwera.",
    "SSO_CMR_CREDENTIAL_MAPPER_NOT_FOUND",  "WELM002 Nie znaleziono odpowiedniego modułu dodatkowego uwierzytelniania hosta",
    "SSO_CMR_INVALID_WEB_ID",  "WELM003 Niepoprawny identyfikator użytkownika",
    "SSO_CMR_DUPLICATE_XML_TAGS",  "WELM017 Odpowiedź serwera Credential Mapper zawiera powielony identyfikator użytkownika, hasło lub znacznik statusu",
    "SSO_CMR_UNABLE_TO_PARSE_RESPONSE",  "WELM015 Nie można dokonać analizy odpowiedzi serwera Credential Mapper",
    "SSO_CMR_DATABASE_CONNECTION_ERROR",  "WELM006 Nie można nawiązać połączenia z bazą danych",
    "SSO_CMR_CLIENT_EXCEPTION",  "WELM018 Podczas przetwarzania żądania uwierzytelnienia wystąpił wyjątek: {0}",
    "SSO_CMR_PORTAL_ID_NOT_AVAILABLE",  "WELM020 Identyfikator portalu jest niedostępny",
    "SSO_CMR_INVALID_APPL_ID",  "WELM004 Niepoprawny identyfikator aplikacji",
    "SSO_CMR_SUCCESS",  "Sukces",
    "SSO_CMR_UNKNOWN_STATUS_CODE",  "WELM001 Nie znaleziono klucza komunikatu: status={0}",
    "SSO_CMR_USER_ID_NOT_FOUND_IN_PORTAL",  "WELM021 W skarbcu portalu nie znaleziono zgodnego identyfikatora użytkownika",
    "SSO_CMR_INVALID_SERVER_ADDR",  "WELM005 Niepoprawny adres serwera",
    "SSO_CMR_BAD_URL", "WELM014 Jako adres serwera Credential Mapper podano nieprawidłowy adres URL",
    "SSO_CMR_UNEXPECTED_DCAS_RC", "WELM012 Nieoczekiwany kod powrotu z serwera DCAS"
  };

  /**
   * Sized by integer division, so 44 flat entries give 22 rows; an odd count would drop the final
   * key.
   */
  private static Object[][] resources = new Object[resourcesTemp.length / 2][];

  static {
    // This block relies on resourcesTemp being declared above resources, since static fields
    // initialize in text order and a later declaration would still be null here.
    for (int i=0;i<resources.length;i++) {
      resources[i] = new Object[2];
      // Row i takes flat entries 2i and 2i+1, so row 3 reads "SSO_CMR_INVALID_USER_ID" from slot 6
      // and its message from slot 7.
      resources[i][0] = resourcesTemp[i*2];
      resources[i][1] = resourcesTemp[i*2+1];
    }
  }

  public Object[][] getContents() {
    return resources;
  }

}
