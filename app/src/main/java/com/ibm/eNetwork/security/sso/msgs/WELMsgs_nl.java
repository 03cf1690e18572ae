/*
 * Dutch texts for the credential-mapper status keys. The flat alternating array is turned into
 * rows of key and text once, when the class initializes, and getContents returns those rows
 * unchanged for ListResourceBundle to index. Order within the array matters only in that each text
 * must directly follow its key.
 */
package com.ibm.eNetwork.security.sso.msgs;

import java.util.ListResourceBundle;

/**
 *  Dutch language strings for the Credential Mapper Servlet.
 */
public class WELMsgs_nl extends ListResourceBundle 
{
	/**
	 * Some keys sit on one line and their text on the next. The pairing counts elements, not
	 * lines, so this layout changes nothing.
	 */
	private static final Object [] resourcesTemp = {
		"SSO_CMR_TIMEOUT", "WELM011 Timeout bij verzoek om persoongegevens/toegangscode", 
		"SSO_CMR_API_NOT_SUPPORTED", 
			"WELM013 API wordt niet ondersteund. Neem contact op met de systeembeheerder om het serverlogboek te bekijken.", 
		"SSO_CMR_USER_ID_NOT_FOUND_IN_DB", 
			"WELM007 Geen overeenkomend gebruikers-ID gevonden in database",
		"SSO_CMR_INVALID_USER_ID", "WELM009 Ongeldig gebruikers-ID",
		"SSO_CMR_PASSTICKET_ERROR", "WELM010 Geen toegangscode verkregen",
		"SSO_CMR_NO_NETWORK_SECURITY_PLUGIN", 
			"WELM019 Plugin voor netwerkbeveiliging is niet gedefinieerd voor Credential Mapper.",
		"SSO_CMR_LOCAL_USERID_NOT_AVAILABLE", "WELM016 Lokaal gebruikers-ID is niet beschikbaar",
		"SSO_CMR_EXCEPTION", 
		 "WELM008 Uitzonderingsfout in servlet Credential Mapper bij opvragen van persoonsgegevens. Raadpleeg het serverlogboek voor details.",
		"SSO_CMR_CREDENTIAL_MAPPER_NOT_FOUND", "WELM002 Geen geschikte plugin gevonden voor persoonsgegevens op host",
		"SSO_CMR_INVALID_WEB_ID", "WELM003 Ongeldig gebruikers-ID", 
		"SSO_CMR_DUPLICATE_XML_TAGS",
		  "WELM017 Respons van Credential Mapper bevat een al gebruikt gebruikers-ID, wachtwoord of statuscode",
		"SSO_CMR_UNABLE_TO_PARSE_RESPONSE", "WELM015 Onduidelijke respons van Credential Mapper",
		"SSO_CMR_DATABASE_CONNECTION_ERROR", "WELM006 Verbinding met database is mislukt",
		"SSO_CMR_CLIENT_EXCEPTION", "WELM018 Uitzonderingsfout bij opvragen van persoonsgegevens: {0}",
		"SSO_CMR_PORTAL_ID_NOT_AVAILABLE", "WELM020 Portal-ID is niet beschikbaar",
		"SSO_CMR_INVALID_APPL_ID", "WELM004 Ongeldig toepassings-ID",
	    "SSO_CMR_SUCCESS", "Voltooid",  
		"SSO_CMR_UNKNOWN_STATUS_CODE", "WELM001 Onbekende berichtsleutel: status={0}", 
		"SSO_CMR_USER_ID_NOT_FOUND_IN_PORTAL",
	    "WELM021 Geen overeenkomend gebruikers-ID gevonden in portalkluis", 
		"SSO_CMR_INVALID_SERVER_ADDR", "WELM005 Ongeldig serveradres", 
		"SSO_CMR_BAD_URL", "WELM014 Foutieve URL opgegeven voor serveradres voor toewijzing persoonsgegevens",
		"SSO_CMR_UNEXPECTED_DCAS_RC", "WELM012 Onverwachte retourcode ontvangen van DCAS"
	};

	/**
	 * The static block below fills this array. getContents hands out this same array rather than a
	 * copy, so any caller writing into it changes the texts for every instance.
	 */
	private static Object [][] resources;

	// Pair up the flat key/value list into the table returned by getContents()
	static {
		int count = resourcesTemp.length / 2;
		int i = 0;
		// Only the outer array is sized here; each row is created as a fresh two-element array
		// inside the loop.
		resources = new Object[count][];
		for(int k=0;k<count;k++) 
		{
			Object [] entry = new Object[2];
			entry[0] = resourcesTemp[i++];
			entry[1] = resourcesTemp[i++];
			resources[k] = entry;						
		} 	
	}

    /**
     * Returns the rows built at class load and does no work of its own, so every call costs the
     * same.
     */
    public Object [][] getContents()
    {
    	return resources;
    }
}
