package com.ibm.eNetwork.security.sso.msgs;

import java.util.ListResourceBundle;

/**
 * Swedish entries of the WEL message bundle, selected for the "sv" locale; key names must mirror
 * the other locale bundles.
 */
public class WELMsgs_sv
  extends ListResourceBundle
{
  /**
   * Alternating key then message; the total count must stay even or the last key is silently lost.
   * The {0} placeholders are MessageFormat arguments.
   */
  private static final Object[] resourcesTemp = { "SSO_CMR_TIMEOUT", "WELM011 Tidsgränsen har uppnåtts för begäran om identitet/passerbiljett", "SSO_CMR_API_NOT_SUPPORTED", "WELM013 API går inte att använda. Kontakta systemadministratören.", "SSO_CMR_USER_ID_NOT_FOUND_IN_DB", "WELM007 Det finns inget motsvarande användarnamn i databasen", "SSO_CMR_INVALID_USER_ID", "WELM009 Ogiltigt användarnamn", "SSO_CMR_PASSTICKET_ERROR", "WELM010 Det gick inte att hämta passerbiljetten", "SSO_CMR_NO_NETWORK_SECURITY_PLUGIN", "WELM019 Insticksprogrammet för nätverkssäkerhet har inte definierats för kreditivmappning.", "SSO_CMR_LOCAL_USERID_NOT_AVAILABLE", "WELM016 Det lokala användarnamnet är inte tillgängligt", "SSO_CMR_EXCEPTION", "WELM008 Kreditivmappningsservletten rapporterade ett undantagsfel vid bearbetning av en identitetsbegäran. Mer information finns i serverloggen.", "SSO_CMR_CREDENTIAL_MAPPER_NOT_FOUND", "WELM002 Det finns inget passande insticksprogram för värdidentifiering", "SSO_CMR_INVALID_WEB_ID", "WELM003 Ogiltigt användarnamn", "SSO_CMR_DUPLICATE_XML_TAGS", "WELM017 Kreditivmappningssvaret innehöll två förekomster av samma användarnamn, lösenord eller status.", "SSO_CMR_UNABLE_TO_PARSE_RESPONSE", "WELM015 Det går inte att tolka kreditivmappningssvaret", "SSO_CMR_DATABASE_CONNECTION_ERROR", "WELM006 Det gick inte att ansluta till databasen", "SSO_CMR_CLIENT_EXCEPTION", "WELM018 Undantagsfel vid bearbetning av identitetsbegäran: {0}", "SSO_CMR_PORTAL_ID_NOT_AVAILABLE", "WELM020 Portal-ID ej tillgängligt", "SSO_CMR_INVALID_APPL_ID", "WELM004 Ogiltigt program-ID", "SSO_CMR_SUCCESS", "Klart!", "SSO_CMR_UNKNOWN_STATUS_CODE", "WELM001 Meddelandenyckeln finns inte: status={0}", "SSO_CMR_USER_ID_NOT_FOUND_IN_PORTAL", "WELM021 Det finns inget motsvarande användarnamn i portalbanken", "SSO_CMR_INVALID_SERVER_ADDR", "WELM005 Ogiltig serveradress", "SSO_CMR_BAD_URL", "WELM014 Ogiltig URL-adress till kreditivmappningsservern", "SSO_CMR_UNEXPECTED_DCAS_RC", "WELM012 Oväntad returkod från DCAS" };
  
  /**
   * Filled by the static block before any getContents call, and shared by every instance.
   */
  private static Object[][] resources;
  
  static
  {
    // Integer halving: 42 entries yield 21 rows.
    int cnt = resourcesTemp.length / 2;
    resources = new Object[cnt][];
    for (int i = 0; i < cnt; i++) {
      resources[i] = new Object[2];
      // Key at the even slot, message at the following odd slot, so moving one string shifts every
      // later pairing.
      resources[i][0] = resourcesTemp[(2 * i)];
      resources[i][1] = resourcesTemp[(2 * i + 1)];
    }
  }
  
  /**
   * Returns the shared array itself; ListResourceBundle builds its map from it and rejects null
   * keys or values.
   */
  public Object[][] getContents()
  {
    return resources;
  }
}
