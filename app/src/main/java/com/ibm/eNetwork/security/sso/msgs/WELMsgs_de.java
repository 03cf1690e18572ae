/*
 * Provides the German texts for the credential-mapper result keys, and ResourceBundle selects this
 * class for the de locale by its _de suffix. The messages are first written as a single list of
 * alternating keys and texts, then copied once, when the class is loaded, into the key/value rows
 * that ListResourceBundle expects from getContents. Each of the 22 SSO_CMR_ keys in
 * SSOConstants.messageKeys has a German text. The texts for SSO_CMR_CLIENT_EXCEPTION and
 * SSO_CMR_UNKNOWN_STATUS_CODE hold a {0} placeholder.
 */
package com.ibm.eNetwork.security.sso.msgs;

import java.util.ListResourceBundle;

public class WELMsgs_de extends ListResourceBundle {
	
	/**
	 * This flat list is read two elements at a time by the static block below. Each key must be
	 * followed directly by its text, or keys and texts will be mixed up.
	 */
	private static final Object[] resourcesTemp = new Object[] {
		"SSO_CMR_TIMEOUT", "WELM011 Zeitlimit für Anforderung von Identitätsnachweis/Passticket überschritten",
		"SSO_CMR_API_NOT_SUPPORTED", "WELM013 API wird nicht unterstützt.  Wenden Sie sich an den Systemadministrator für das Serverprotokoll.",
		"SSO_CMR_USER_ID_NOT_FOUND_IN_DB", "WELM007 Keine übereinstimmende Benutzer-ID in Datenbank gefunden",
		"SSO_CMR_INVALID_USER_ID", "WELM009 Ungültige Benutzer-ID",
		"SSO_CMR_PASSTICKET_ERROR", "WELM010 Passticket konnte nicht angefordert werden",
		"SSO_CMR_NO_NETWORK_SECURITY_PLUGIN", "WELM019 Plug-in für Netzsicherheit ist für Credential Mapper nicht definiert",
		"SSO_CMR_LOCAL_USERID_NOT_AVAILABLE", "WELM016 Lokale Benutzer-ID ist nicht verfügbar",
		"SSO_CMR_EXCEPTION", "WELM008 Das Credential Mapper Servlet hat bei der Verarbeitung einer Identitätsnachweisanforderung eine Ausnahmebedingung gemeldet.  Details finden Sie im Serverprotokoll.",
		"SSO_CMR_CREDENTIAL_MAPPER_NOT_FOUND", "WELM002 Kein passendes Plug-in für Hostidentitätsnachweis gefunden",
		"SSO_CMR_INVALID_WEB_ID", "WELM003 Ungültige Benutzer-ID",
		"SSO_CMR_DUPLICATE_XML_TAGS", "WELM017 Antwort vom Credential Mapper enthielt eine doppelte Benutzer-ID, ein doppeltes Kennwort oder ein Statuskennzeichen",
		"SSO_CMR_UNABLE_TO_PARSE_RESPONSE", "WELM015 Antwort vom Credential Mapper konnte nicht syntaktisch analysiert werden",
		"SSO_CMR_DATABASE_CONNECTION_ERROR", "WELM006 Keine Verbindung zur Datenbank",
		"SSO_CMR_CLIENT_EXCEPTION", "WELM018 Bei der Verarbeitung der Identitätsnachweisanforderung ist eine Ausnahmebedingung aufgetreten: {0}",
		"SSO_CMR_PORTAL_ID_NOT_AVAILABLE", "WELM020 Portal-ID ist nicht verfügbar",
		"SSO_CMR_INVALID_APPL_ID", "WELM004 Ungültige Anwendungs-ID",
		"SSO_CMR_SUCCESS", "Erfolgreich",
		"SSO_CMR_UNKNOWN_STATUS_CODE", "WELM001 Nachrichtenschlüssel nicht gefunden: Status={0}",
		"SSO_CMR_USER_ID_NOT_FOUND_IN_PORTAL", "WELM021 Keine übereinstimmtende Benutzer-ID in Portal Vault gefunden",
		"SSO_CMR_INVALID_SERVER_ADDR", "WELM005 Ungültige Serveradresse",
		"SSO_CMR_BAD_URL", "WELM014 Es wurde eine falsch formatierte URL als Serveradresse für den Credential Mapper angegeben",
		"SSO_CMR_UNEXPECTED_DCAS_RC", "WELM012 Unerwarteten Rückkehrcode von DCAS empfangen",
	};
	
	private static Object[][] resources;

	static {
		// There are 22 pairs, so size is 44 / 2 = 22. An odd element count would lose its last
		// element through truncating division.
		int size = resourcesTemp.length / 2;
		resources = new Object[size][];
		for (int i = 0; i < size; i++) {
			resources[i] = new Object[2];
			// Each row is a new two-element array: element 0 is the lookup key and element 1 is
			// the message object that ResourceBundle returns for it.
			resources[i][0] = resourcesTemp[2*i];
			resources[i][1] = resourcesTemp[2*i+1];
		}
	}
	
	/**
	 * ListResourceBundle reads this table to build its key map, and a key missing here is looked
	 * up in the parent bundle instead.
	 */
	public Object[][] getContents() {
		return resources;
	}

}
