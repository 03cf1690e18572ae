/*
 * Gives the Danish texts for the credential-mapper result keys as a ListResourceBundle that
 * ResourceBundle chooses for the da locale. It has the same layout as the other WELMsgs bundles. A
 * flat list of key/text pairs becomes a two-column table in the static initializer when the class
 * loads, and getContents returns that table. All 22 keys from SSOConstants.messageKeys are
 * present, and the {0} markers in two of the texts are kept for later substitution.
 */
package com.ibm.eNetwork.security.sso.msgs;

import java.util.ListResourceBundle;

public class WELMsgs_da extends ListResourceBundle {
	
	/**
	 * Keys and texts alternate, key first. Entries may be in any order, but adding a key without
	 * its text would shift every following pair.
	 */
	private static final Object[] resourcesTemp = new Object[] {
		"SSO_CMR_TIMEOUT", "WELM011 Tidsfrist for \"Credential/Passticket\"-kommando udløbet",
		"SSO_CMR_API_NOT_SUPPORTED", "WELM013 API understøttes ikke. Kontakt systemadministratoren for at få serverloggen.",
		"SSO_CMR_USER_ID_NOT_FOUND_IN_DB", "WELM007 Der er ikke fundet en passende bruger-id i databasen",
		"SSO_CMR_INVALID_USER_ID", "WELM009 Ugyldig bruger-id",
		"SSO_CMR_PASSTICKET_ERROR", "WELM010 Adgangsbillet kunne ikke hentes",
		"SSO_CMR_NO_NETWORK_SECURITY_PLUGIN", "WELM019 Plug-in til netværkssikkerhed er ikke defineret til \"Credential Mapper\".",
		"SSO_CMR_LOCAL_USERID_NOT_AVAILABLE", "WELM016 Lokal bruger-id er ikke tilgængelig",
		"SSO_CMR_EXCEPTION", "WELM008 Miniserver til Credential Mapper rapporterede en fejl under behandling af anmodning om oplysninger. Der er flere oplysninger i serverloggen.",
		"SSO_CMR_CREDENTIAL_MAPPER_NOT_FOUND", "WELM002 Der er ikke fundet nogen passende \"Host credential plug-in\"",
		"SSO_CMR_INVALID_WEB_ID", "WELM003 Ugyldig bruger-id",
		"SSO_CMR_DUPLICATE_XML_TAGS", "WELM017 Svar fra \"Credential Mapper\" indeholdte en bruger-id, et kodeord eller en statuskode, der er sammenfaldende",
		"SSO_CMR_UNABLE_TO_PARSE_RESPONSE", "WELM015 \"Credential Mapper\"-svar kan ikke analyseres.",
		"SSO_CMR_DATABASE_CONNECTION_ERROR", "WELM006 Kan ikke oprette forbindelse til database",
		"SSO_CMR_CLIENT_EXCEPTION", "WELM018 Fejl under behandling af anmodning om oplysninger: {0}",
		"SSO_CMR_PORTAL_ID_NOT_AVAILABLE", "WELM020 Portal-id er ikke tilgængelig",
		"SSO_CMR_INVALID_APPL_ID", "WELM004 Ugyldig applikations-id",
		"SSO_CMR_SUCCESS", "Udført",
		"SSO_CMR_UNKNOWN_STATUS_CODE", "WELM001 Meddelelsesnøgle er ikke fundet: status={0}",
		"SSO_CMR_USER_ID_NOT_FOUND_IN_PORTAL", "WELM021 Der er ikke fundet en passende bruger-id WebSphere Portal-boks",
		"SSO_CMR_INVALID_SERVER_ADDR", "WELM005 Ugyldig serveradresse",
		"SSO_CMR_BAD_URL", "WELM014 URL til \"Credential Mapper\"-serveradresse er angivet forkert.",
		"SSO_CMR_UNEXPECTED_DCAS_RC", "WELM012 Uventet returkode modtaget fra DCAS",
	};
	
	private static Object[][] resources;

	static {
		// The 44 elements give 22 rows, because Java int division rounds down.
		int size = resourcesTemp.length / 2;
		resources = new Object[size][];
		for (int i = 0; i < size; i++) {
			resources[i] = new Object[2];
			// Position 2i is always a key and 2i+1 is always its text. For i = 0 that gives
			// SSO_CMR_TIMEOUT with its WELM011 message.
			resources[i][0] = resourcesTemp[2*i];
			resources[i][1] = resourcesTemp[2*i+1];
		}
	}
	
	/**
	 * Returns the table built in the static block and not a copy, so changing the returned array
	 * would change it for every user of this class.
	 */
	public Object[][] getContents() {
		return resources;
	}

}
