/*
 * Holds European Portuguese texts for the twenty-two SSO_CMR keys as a ListResourceBundle. Under
 * standard ResourceBundle lookup, a pt_PT locale loads this class first, with WELMsgs_pt as its
 * parent. Because every key is defined here, that parent is not consulted for these keys. The
 * static block turns the flat list into the rows that getContents returns.
 */
package com.ibm.eNetwork.security.sso.msgs;

import java.util.ListResourceBundle;

public class WELMsgs_pt_PT extends ListResourceBundle {
  /**
   * Order matters only pairwise: each key must sit directly before its text, otherwise keys and
   * messages shift into the wrong rows.
   */
  private static final Object resourcesTemp[] = {
    "SSO_CMR_TIMEOUT",  "WELM011 O pedido de Credencial/Passticket esgotou o tempo de espera",
    "SSO_CMR_API_NOT_SUPPORTED",  "WELM013 API não suportada. Contacte o administrador do sistema para ver o registo do servidor.",
    "SSO_CMR_USER_ID_NOT_FOUND_IN_DB",  "WELM007 Não foi encontrado um ID de utilizador correspondente na base de dados",
    "SSO_CMR_INVALID_USER_ID",  "WELM009 ID de utilizador não válido",
    "SSO_CMR_PASSTICKET_ERROR",  "WELM010 Não foi possível obter o Passticket",
    "SSO_CMR_NO_NETWORK_SECURITY_PLUGIN",  "WELM019 Plug-in de segurança da rede não definido para o Definidor de Credenciais.",
    "SSO_CMR_LOCAL_USERID_NOT_AVAILABLE",  "WELM016 ID de utilizador local não disponível",
    "SSO_CMR_EXCEPTION",  "WELM008 O Servlet de Definição de Credenciais comunicou uma excepção ao processar um pedido de credencial. Consulte o registo do servidor para ver detalhes.",
    "SSO_CMR_CREDENTIAL_MAPPER_NOT_FOUND",  "WELM002 Não foi encontrado nenhum plug-in de credencial do sistema central adequado",
    "SSO_CMR_INVALID_WEB_ID",  "WELM003 ID de utilizador não válido",
    "SSO_CMR_DUPLICATE_XML_TAGS",  "WELM017 A resposta do Definidor de Credenciais continha um ID de utilizador, palavra-passe ou controlo de estado duplicado.",
    "SSO_CMR_UNABLE_TO_PARSE_RESPONSE",  "WELM015 Não é possível interpretar a resposta do Definidor de Credenciais",
    "SSO_CMR_DATABASE_CONNECTION_ERROR",  "WELM006 Não é possível ligar à base de dados",
    "SSO_CMR_CLIENT_EXCEPTION",  "WELM018 Ocorreu uma excepção ao processar o pedido de credencial: {0}",
    "SSO_CMR_PORTAL_ID_NOT_AVAILABLE",  "WELM020 ID de Portal não disponível",
    "SSO_CMR_INVALID_APPL_ID",  "WELM004 ID de aplicação não válido",
    "SSO_CMR_SUCCESS",  "Êxito",
    "SSO_CMR_UNKNOWN_STATUS_CODE",  "WELM001 Chave de mensagem não encontrada: estado={0}",
    "SSO_CMR_USER_ID_NOT_FOUND_IN_PORTAL",  "WELM021 Não foi encontrado um ID de utilizador correspondente no Cofre do Portal",
    "SSO_CMR_INVALID_SERVER_ADDR",  "WELM005 Endereço de servidor não válido",
    "SSO_CMR_BAD_URL", "WELM014 Foi especificado um URL mal construído como Endereço do Servidor de Definição de Credenciais",
    "SSO_CMR_UNEXPECTED_DCAS_RC", "WELM012 Foi recebido um código de erro inesperado a partir do DCAS"
  };

  /**
   * Integer division means 44 entries yield 22 rows, and a trailing unpaired entry would be
   * ignored.
   */
  private static Object[][] resources = new Object[resourcesTemp.length / 2][];

  static {
    // Each pass builds a fresh two-element row, so no row is shared between keys.
    for (int i=0;i<resources.length;i++) {
      resources[i] = new Object[2];
      resources[i][0] = resourcesTemp[i*2];
      resources[i][1] = resourcesTemp[i*2+1];
    }
  }

  /**
   * ListResourceBundle calls this to build its lookup. The returned array is the static one
   * itself, shared by every instance of this bundle.
   */
  public Object[][] getContents() {
    return resources;
  }

}
