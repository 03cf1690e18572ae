/*
 * Holds the Spanish texts for credential mapping results, each tied to a status key and most
 * tagged with a WELM number shared across languages. The pairs are written inline as a single
 * alternating array. A static block folds that array into the key and value rows that
 * ListResourceBundle reads through getContents.
 */
package com.ibm.eNetwork.security.sso.msgs;

import java.util.ListResourceBundle;

/**
 * Locale specific messages for the credential mapping errors.
 */
public class WELMsgs_es extends ListResourceBundle
{
	/**
	 * Keys sit at even indexes and the Spanish texts come right after them; the keys are the same
	 * status names used by the other locale classes, so each status resolves to the same WELM
	 * number in every language.
	 */
	private static final Object[] resourcesTemp = {
		"SSO_CMR_TIMEOUT", "WELM011 Excedido el tiempo de espera de petición de identidad/passticket",
		"SSO_CMR_API_NOT_SUPPORTED", "WELM013 API no soportada. Contacte con el administrador del sistema para ver el archivo de anotaciones cronológicas.",
		"SSO_CMR_USER_ID_NOT_FOUND_IN_DB", "WELM007 No se ha encontrado un ID de usuario coincidente en la base de datos",
		"SSO_CMR_INVALID_USER_ID", "WELM009 ID de usuario no válido",
		"SSO_CMR_PASSTICKET_ERROR", "WELM010 No se pudo obtener el passticket",
		"SSO_CMR_NO_NETWORK_SECURITY_PLUGIN", "WELM019 No se ha definido el plug-in de seguridad de red para Credential Mapper.",
		"SSO_CMR_LOCAL_USERID_NOT_AVAILABLE", "WELM016 ID de usuario local no disponible",
		"SSO_CMR_EXCEPTION", "WELM008 El servlet Credential Mapper ha informado de una excepción al procesar una petición de identidad. Consulte el archivo de anotaciones cronológicas del servidor para obtener más detalles.",
		"SSO_CMR_CREDENTIAL_MAPPER_NOT_FOUND", "WELM002 No se ha encontrado plug-in de identidad de sistema principal adecuado",
		"SSO_CMR_INVALID_WEB_ID", "WELM003 ID de usuario no válido",
		"SSO_CMR_DUPLICATE_XML_TAGS", "WELM017 La respuesta de Credential Mapper contenía un ID de usuario, contraseña o código de estado duplicado",
		"SSO_CMR_UNABLE_TO_PARSE_RESPONSE", "WELM015 No se puede analizar la respuesta de Credential Mapper",
		"SSO_CMR_DATABASE_CONNECTION_ERROR", "WELM006 No se ha podido conectar a la base de datos",
		"SSO_CMR_CLIENT_EXCEPTION", "WELM018 Se ha producido una excepción al procesar la petición de identidad: {0}",
		"SSO_CMR_PORTAL_ID_NOT_AVAILABLE", "WELM020 ID de Portal no disponible",
		"SSO_CMR_INVALID_APPL_ID", "WELM004 ID de aplicación no válido",
		"SSO_CMR_SUCCESS", "Satisfactorio",
		"SSO_CMR_UNKNOWN_STATUS_CODE", "WELM001 No se ha encontrado la clave del mensaje: estado={0}",
		"SSO_CMR_USER_ID_NOT_FOUND_IN_PORTAL", "WELM021 No se ha encontrado un ID de usuario coincidente en Portal Vault",
		"SSO_CMR_INVALID_SERVER_ADDR", "WELM005 Dirección del servidor no válida",
		"SSO_CMR_BAD_URL", "WELM014 Se ha especificado un URL erróneo para la dirección del servidor de correlación de identidad",
		"SSO_CMR_UNEXPECTED_DCAS_RC", "WELM012 Se ha recibido un código de retorno inesperado de DCAS"
  	};
  	/**
  	 * One row per pair, so 44 flat entries become 22 rows. The block below fills them before any
  	 * lookup can run, because class initialization finishes first.
  	 */
  	private static Object[][] resources = new Object[resourcesTemp.length / 2][];

  	static
  	{
		// For i = 0 the row is SSO_CMR_TIMEOUT with its text, and the last row, i = 21, takes
		// indexes 42 and 43.
		for( int i = 0; i < resources.length; i++)
		{
			Object[] objs = new Object[2];
			objs[0] = resourcesTemp[i*2];
			objs[1] = resourcesTemp[i*2 + 1];
			resources[i] = objs;
		}
  	}

  	/**
  	 * Gives ListResourceBundle the prepared rows; the array is built once and shared by every
  	 * call.
  	 */
  	public Object[][] getContents() {
		return resources;
  	}
}
