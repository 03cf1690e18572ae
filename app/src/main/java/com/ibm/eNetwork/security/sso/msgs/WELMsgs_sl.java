/*
 * Supplies the Slovenian texts for the single sign-on credential messages as a list resource
 * bundle, so a ResourceBundle lookup of base name WELMsgs under a Slovenian locale lands here. The
 * key/text pairs sit in one flat array. A static initializer regroups them once, at class load,
 * into the two-column table that getContents hands to ListResourceBundle, which builds its key
 * lookup from it.
 */
package com.ibm.eNetwork.security.sso.msgs;

import java.util.ListResourceBundle;

public class WELMsgs_sl
  extends ListResourceBundle
{
  /**
   * Keys and texts alternate: an even index holds a key and the following odd index holds its
   * text, so the 44 entries here give 22 messages. Placeholders such as {0} stay in the text for
   * whoever formats it.
   */
  private static final Object[] resourcesTemp = { "SSO_CMR_TIMEOUT", "WELM011 Zahteva za priporočilo/prepustnico se je iztekla", "SSO_CMR_API_NOT_SUPPORTED", "WELM013 API ni podprt.  Obrnite se na skrbnika sistema, ki vam bo pokazal dnevnik strežnika.", "SSO_CMR_USER_ID_NOT_FOUND_IN_DB", "WELM007 V bazi ne najdem ujemajočega ID-ja uporabnika", "SSO_CMR_INVALID_USER_ID", "WELM009 Neveljaven ID uporabnika", "SSO_CMR_PASSTICKET_ERROR", "WELM010 Ne morem pridobiti prepustnice", "SSO_CMR_NO_NETWORK_SECURITY_PLUGIN", "WELM019 Dodatek za zaščito omrežja ni bil definiran v preslikovalniku priporočil.", "SSO_CMR_LOCAL_USERID_NOT_AVAILABLE", "WELM016 Lokalni ID uporabnika ni na voljo", "SSO_CMR_EXCEPTION", "WELM008 Programček strežnika preslikovalnika priporočil je javil izjemno stanje med obdelavo zahteve za priporočila.  Podrobne informacije boste našli v dnevniku strežnika.", "SSO_CMR_CREDENTIAL_MAPPER_NOT_FOUND", "WELM002 Ne najdem primernega dodatka gostitelja za priporočila", "SSO_CMR_INVALID_WEB_ID", "WELM003 Neveljaven ID uporabnika", "SSO_CMR_DUPLICATE_XML_TAGS", "WELM017 Odziv preslikovalnika priporočil je vseboval podvojen ID uporabnika, geslo ali oznako statusa", "SSO_CMR_UNABLE_TO_PARSE_RESPONSE", "WELM015 Ne morem razčleniti odziva preslikovalnika priporočil", "SSO_CMR_DATABASE_CONNECTION_ERROR", "WELM006 Ne morem vzpostaviti povezave z bazo podatkov", "SSO_CMR_CLIENT_EXCEPTION", "WELM018 Med obdelavo zahteve za poverilnico je prišlo do izjemnega stanja: {0}", "SSO_CMR_PORTAL_ID_NOT_AVAILABLE", "WELM020 ID portala ni na voljo", "SSO_CMR_INVALID_APPL_ID", "WELM004 Neveljaven ID aplikacije", "SSO_CMR_SUCCESS", "Uspelo", "SSO_CMR_UNKNOWN_STATUS_CODE", "WELM001 Ključa sporočila ni mogoče najti: status={0}", "SSO_CMR_USER_ID_NOT_FOUND_IN_PORTAL", "WELM021 Ujemajočega se ID-ja uporabnika ni bilo mogoče najti v bazi portala", "SSO_CMR_INVALID_SERVER_ADDR", "WELM005 Neveljaven naslov strežnika", "SSO_CMR_BAD_URL", "WELM014 Za naslov strežnika preslikovalnika priporočil je bil podan napačno oblikovan URL", "SSO_CMR_UNEXPECTED_DCAS_RC", "WELM012 DCAS je vrnil nepričakovano povratno kodo" };
  
  /**
   * Built only by the static block below; each row is a two-element {key, text} array.
   */
  private static Object[][] resources;
  
  static
  {
    // Integer division drops a trailing key that has no text instead of failing; for example, 45
    // entries would still give 22 rows.
    int cnt = resourcesTemp.length / 2;
    resources = new Object[cnt][];
    // Runs cnt times, once per pair. With the 44 entries here cnt is 22, and an odd-length array
    // would silently lose its last entry.
    for (int i = 0; i < cnt; i++) {
      resources[i] = new Object[2];
      // Row i takes entries 2i and 2i+1, so row 1 pairs index 2 with index 3.
      resources[i][0] = resourcesTemp[(2 * i)];
      resources[i][1] = resourcesTemp[(2 * i + 1)];
    }
  }
  
  /**
   * Returns the shared static table itself, not a copy, so every instance and caller sees the same
   * rows, and any change to them would be visible to all.
   */
  public Object[][] getContents()
  {
    return resources;
  }
}
