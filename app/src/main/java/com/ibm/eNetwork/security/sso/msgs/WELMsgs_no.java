/*
 * Norwegian texts for the credential-mapper status keys, declared as a flat key/text array that
 * the static initializer pairs into a two-column table at class load. getContents returns that
 * table, and ListResourceBundle uses it for lookups by key.
 */
package com.ibm.eNetwork.security.sso.msgs;

import java.util.ListResourceBundle;

/**
 *  Norwegian language strings for the Credential Mapper Servlet.
 */
public class WELMsgs_no extends ListResourceBundle 
{
	private static final Object [] resourcesTemp = {
		"SSO_CMR_TIMEOUT", "WELM011 Foresp\u00f8rsel om legitimasjon/passeddel ble tidsavbrutt",
		"SSO_CMR_API_NOT_SUPPORTED",
		  "WELM013 API st\u00f8ttes ikke. Kontakt systemadministratoren for tjenerloggen.", 
		"SSO_CMR_USER_ID_NOT_FOUND_IN_DB", 
		  "WELM007 En samsvarende bruker-ID ble ikke funnet i databasen",
		"SSO_CMR_INVALID_USER_ID", "WELM009 Ugyldig bruker-ID",
		"SSO_CMR_PASSTICKET_ERROR", "WELM010 Passeddel kunne ikke hentes",
		"SSO_CMR_NO_NETWORK_SECURITY_PLUGIN",
	          "WELM019 Plug-in-modul for nettverkssikkerhet ikke definert for Credential Mapper.",
 		"SSO_CMR_LOCAL_USERID_NOT_AVAILABLE", "WELM016 Lokal bruker-ID er ikke tilgjengelig",
		"SSO_CMR_EXCEPTION", 
		  "WELM008 Credential Mapper-servletten rapporterte et unntak under behandlingen av en " + 
                  "legitimasjonsforesp\u00f8rsel. Se i tjenerloggen for flere opplysninger.", 
		"SSO_CMR_CREDENTIAL_MAPPER_NOT_FOUND", "WELM002 Ingen passende Host Credential plug-in ble funnet",
		"SSO_CMR_INVALID_WEB_ID", "WELM003 Ugyldig bruker-ID", 
		"SSO_CMR_DUPLICATE_XML_TAGS",
		  "WELM017 Credential Mapper-svar inneholdt en duplisert bruker-Id-, passord- eller statuskode",
		"SSO_CMR_UNABLE_TO_PARSE_RESPONSE", "WELM015 Kan ikke analysere Credential Mapper-svar",
		"SSO_CMR_DATABASE_CONNECTION_ERROR", "WELM006 Kunne ikke tilkoble database",
		"SSO_CMR_CLIENT_EXCEPTION", "WELM018 Det oppstod et unntak under behandling av legitimasjonsforesp\u00f8rsel: {0}",
		"SSO_CMR_PORTAL_ID_NOT_AVAILABLE", "WELM020 Portal-ID er ikke tilgjengelig",
		"SSO_CMR_INVALID_APPL_ID", "WELM004 Ugyldig applikasjons-ID",
		"SSO_CMR_SUCCESS", "Vellykket", 
		"SSO_CMR_UNKNOWN_STATUS_CODE", "WELM001 Meldingsn\u00f8kkel ikke funnet: status={0}", 
		"SSO_CMR_USER_ID_NOT_FOUND_IN_PORTAL",
	    "WELM021 En samsvarende bruker-ID ble ikke funnet i Portal-hvelvet", 
		"SSO_CMR_INVALID_SERVER_ADDR", "WELM005 Ugyldig tjeneradresse", 
		"SSO_CMR_BAD_URL", "WELM014 En URL med feil form ble oppgitt for adressen til Credential Mapper-tjeneren",
		"SSO_CMR_UNEXPECTED_DCAS_RC",
                  "WELM012 Uventet returkode mottatt fra DCAS"
	};

	/**
	 * Stays null until the static block runs. Class initialization finishes before any instance
	 * exists, so getContents never sees it unset.
	 */
	private static Object [][] resources;

	// Pair up the flat key/value list into the table returned by getContents()
	static {
		int count = resourcesTemp.length / 2;
		int i = 0;
		resources = new Object[count][];
		// With 44 elements the loop runs 22 times, k from 0 to 21. Each pass reads
		// resourcesTemp[i] and resourcesTemp[i+1], then moves i on by two.
		for(int k=0;k<count;k++) 
		{
			Object [] entry = new Object[2];
			entry[0] = resourcesTemp[i++];
			entry[1] = resourcesTemp[i++];
			resources[k] = entry;						
		} 	
	}

    public Object [][] getContents()
    {
    	return resources;
    }
}
