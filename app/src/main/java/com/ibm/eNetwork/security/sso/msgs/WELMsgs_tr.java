/*
 * Provides the Turkish texts of the single sign-on credential messages for a ResourceBundle lookup
 * of base name WELMsgs under a Turkish locale. The messages are written as one flat array of
 * alternating keys and texts. The static initializer pairs them into rows at class load, before
 * getContents can be called, and ListResourceBundle builds its key lookup from what getContents
 * returns.
 */
package com.ibm.eNetwork.security.sso.msgs;

import java.util.ListResourceBundle;

public class WELMsgs_tr
  extends ListResourceBundle
{
  /**
   * The key set matches the other WELMsgs locale classes here; a key left out of this class would
   * be looked up in a parent bundle, if one exists. Two texts carry a {0} placeholder for a status
   * or exception detail.
   */
  private static final Object[] resourcesTemp = { "SSO_CMR_TIMEOUT", "WELM011 Kimlik bilgisi/geçiş bileti (passticket) isteği zamanaşımına uğradı", "SSO_CMR_API_NOT_SUPPORTED", "WELM013 API desteklenmiyor.  Sunucu günlüğü için sistem denetimcisine başvurun.", "SSO_CMR_USER_ID_NOT_FOUND_IN_DB", "WELM007 Veritabanında eşleşen bir kullanıcı kimliği bulunamadı", "SSO_CMR_INVALID_USER_ID", "WELM009 Kullanıcı kimliği geçersiz", "SSO_CMR_PASSTICKET_ERROR", "WELM010 Geçiş bileti (passticket) elde edilemedi", "SSO_CMR_NO_NETWORK_SECURITY_PLUGIN", "WELM019 Ağ güvenliği eklentisi Credential Mapper'e tanımlanmadı.", "SSO_CMR_LOCAL_USERID_NOT_AVAILABLE", "WELM016 Yerel kullanıcı kimliği kullanılamıyor", "SSO_CMR_EXCEPTION", "WELM008 Credential Mapper Servlet, bir kimlik bilgisi isteğini işlerken kural dışı durum bildirdi. Ayrıntılar için sunucu günlüğüne bakın.", "SSO_CMR_CREDENTIAL_MAPPER_NOT_FOUND", "WELM002 Uygun bir anasistem kimlik bilgisi eklentisi bulunamadı", "SSO_CMR_INVALID_WEB_ID", "WELM003 Kullanıcı kimliği geçersiz", "SSO_CMR_DUPLICATE_XML_TAGS", "WELM017 Credential Mapper yanıtı, yinelenen bir kullanıcı kimliği, parola ya da durum etiketi içeriyor", "SSO_CMR_UNABLE_TO_PARSE_RESPONSE", "WELM015 Credential Mapper yanıtı ayrıştırılamıyor", "SSO_CMR_DATABASE_CONNECTION_ERROR", "WELM006 Veritabanıyla bağlantı kurulamadı", "SSO_CMR_CLIENT_EXCEPTION", "WELM018 Kimlik bilgileri isteği işlenirken kural dışı durum oluştu: {0}", "SSO_CMR_PORTAL_ID_NOT_AVAILABLE", "WELM020 Portal kimliği yok.", "SSO_CMR_INVALID_APPL_ID", "WELM004 Uygulama kimliği geçersiz", "SSO_CMR_SUCCESS", "Başarılı", "SSO_CMR_UNKNOWN_STATUS_CODE", "WELM001 İleti anahtarı bulunamadı: durum={0}", "SSO_CMR_USER_ID_NOT_FOUND_IN_PORTAL", "WELM021 Portal kasasında eşleşen bir kullanıcı kimliği bulunamadı.", "SSO_CMR_INVALID_SERVER_ADDR", "WELM005 Sunucu adresi geçersiz", "SSO_CMR_BAD_URL", "WELM014 Credential Mapper sunucusu adresi için yanlış biçimli bir URL adresi belirtildi", "SSO_CMR_UNEXPECTED_DCAS_RC", "WELM012 DCAS'tan beklenmeyen dönüş kodu alındı" };
  
  private static Object[][] resources;
  
  static
  {
    int cnt = resourcesTemp.length / 2;
    resources = new Object[cnt][];
    for (int i = 0; i < cnt; i++) {
      // Allocates a fresh two-slot row per pair; the outer array was created with only its first
      // dimension, so each row must be allocated here.
      resources[i] = new Object[2];
      resources[i][0] = resourcesTemp[(2 * i)];
      resources[i][1] = resourcesTemp[(2 * i + 1)];
    }
  }
  
  public Object[][] getContents()
  {
    return resources;
  }
}
