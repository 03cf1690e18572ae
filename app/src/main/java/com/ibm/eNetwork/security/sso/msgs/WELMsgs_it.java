/*
 * Supplies Italian texts for the single sign-on credential status keys as a ListResourceBundle. A
 * flat array lists each key followed by its text. A static initializer, executed once at class
 * load, splits the array into two-element rows. getContents gives those rows to ResourceBundle,
 * which turns them into its key lookup on first access.
 */
package com.ibm.eNetwork.security.sso.msgs;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle resolves to this class for Italian locales from the _it suffix, falling
 * back to the parent bundle for unlisted keys.
 */
public class WELMsgs_it extends ListResourceBundle {

/** Italian resources.
 */
static private final Object[]
resourcesTemp = {
	"SSO_CMR_TIMEOUT",
	"WELM011 Timeout della richiesta di credenziali/Passticket",

	"SSO_CMR_API_NOT_SUPPORTED",
	"WELM013 API non supportata. Rivolgersi all'amministratore di sistema per il file di log del server.",

	"SSO_CMR_USER_ID_NOT_FOUND_IN_DB",
	"WELM007 Nel database non è stato trovato un ID utente corrispondente",

	"SSO_CMR_INVALID_USER_ID",
	"WELM009 ID utente non valido",

	"SSO_CMR_PASSTICKET_ERROR",
	"WELM010 Impossibile ottenere Passticket",

	"SSO_CMR_NO_NETWORK_SECURITY_PLUGIN",
	"WELM019 Plug-in di protezione di rete non definito per Credential Mapper.",
	
	"SSO_CMR_LOCAL_USERID_NOT_AVAILABLE",
	"WELM016 ID utente locale non disponibile",

	"SSO_CMR_EXCEPTION",
	"WELM008 Credential Mapper Servlet ha notificato un'eccezione durante l'elaborazione di una richiesta di credenziali. Consultare il file di log del server per ulteriori dettagli.",

	"SSO_CMR_CREDENTIAL_MAPPER_NOT_FOUND",
	"WELM002 Non è stato trovato un plug-in di credenziale Host adeguato",

	"SSO_CMR_INVALID_WEB_ID",
	"WELM003 ID utente non valido",

	"SSO_CMR_DUPLICATE_XML_TAGS",
	"WELM017 La risposta del Credential Mapper conteneva un id utente, una password o una tag di stato duplicati",

	"SSO_CMR_UNABLE_TO_PARSE_RESPONSE",
	"WELM015 Impossibile analizzare la risposta del Credential Mapper",

	"SSO_CMR_DATABASE_CONNECTION_ERROR",
	"WELM006 Impossibile stabilire una connessione con il database",
	
	"SSO_CMR_CLIENT_EXCEPTION",
	"WELM018 Si è verificata un'eccezione durante l'elaborazione della richiesta di credenziali: {0}",

	"SSO_CMR_PORTAL_ID_NOT_AVAILABLE",
	"WELM020 ID portale non disponibile",

	"SSO_CMR_INVALID_APPL_ID",
	"WELM004 ID applicazione non valido",

	"SSO_CMR_SUCCESS",
	"Operazione eseguita correttamente",

	"SSO_CMR_UNKNOWN_STATUS_CODE",
	"WELM001 Chiave di messaggio non trovata: stato={0}",

	"SSO_CMR_USER_ID_NOT_FOUND_IN_PORTAL",
	"WELM021 Nel Portal Vault non è stato trovato un ID utente corrispondente",

	"SSO_CMR_INVALID_SERVER_ADDR",
	"WELM005 Indirizzo server non valido",

	"SSO_CMR_BAD_URL",
	"WELM014 E' stato specificato un URL non corretto per l'indirizzo del Credential Mapper Server",

	"SSO_CMR_UNEXPECTED_DCAS_RC",
	"WELM012 DCAS ha ricevuto un codice di ritorno non previsto"
};

/** Used to create the 2d objects array that makes up the resursebundle.
 */
static private Object[][] resources;

static {
	int len = resourcesTemp.length;
	// Integer division sizes the result at one row per pair, 44 entries to 22 rows; an unpaired
	// final entry would be left out.
	resources = new Object[len/2][];
	// one key/value pair per row
	for (int i = 0; i + 1 < len; i += 2) {
		// Each row is a fresh two-slot array, key first, text second; for example i=32 writes row
		// 16 as SSO_CMR_SUCCESS with its message.
		resources[i/2] = new Object[2];
		resources[i/2][0] = resourcesTemp[i];
		resources[i/2][1] = resourcesTemp[i+1];
	}
}
	/** Get my static resources
	  *
	  * <p>The resources are returned as an Object[][].
	  *
	  * @return Object[][] The contents of the bundle
	  */
    public Object[][] getContents () {
        // Gives back the single static array built above, so changes made through the returned
        // reference would affect every lookup that reads it later.
        return resources;
    }
}
