/*
 * Supplies French texts for the single sign-on credential status keys as a ListResourceBundle.
 * Keys and texts are written alternately in one flat array. A static initializer, run once at
 * class load, pairs them into rows before any call to getContents. ResourceBundle reads those rows
 * once to build its key lookup.
 */
package com.ibm.eNetwork.security.sso.msgs;

import java.util.ListResourceBundle;

/**
 * Chosen by ResourceBundle.getBundle for French locales through the _fr suffix; keys missing here
 * are looked up in the parent bundle.
 */
public class WELMsgs_fr extends ListResourceBundle {

/** French resources.
 */
static private final Object[]
resourcesTemp = {
	"SSO_CMR_TIMEOUT",
	"WELM011 Le délai d'attente de l'accréditation/Passticket a expiré",

	"SSO_CMR_API_NOT_SUPPORTED",
	"WELM013 API non prise en charge.  Contactez l'administrateur système du journal du serveur.",

	"SSO_CMR_USER_ID_NOT_FOUND_IN_DB",
	"WELM007 Aucun ID utilisateur correspondant n'a été détecté dans la base de données",

	"SSO_CMR_INVALID_USER_ID",
	"WELM009 ID utilisateur incorrect",

	"SSO_CMR_PASSTICKET_ERROR",
	"WELM010 Impossible d'obtenir un Passticket",

	"SSO_CMR_NO_NETWORK_SECURITY_PLUGIN",
	"WELM019 Plug-in de sécurité des réseaux non défini pour le mappeur d'accréditations.",

	"SSO_CMR_LOCAL_USERID_NOT_AVAILABLE",
	"WELM016 ID utilisateur local indisponible",

	"SSO_CMR_EXCEPTION",
	"WELM008 Le servlet du mappeur d'accréditations a signalé une exception lors du traitement d'une demande d'accréditation.  Pour plus de détails, consultez le journal du serveur.",

	"SSO_CMR_CREDENTIAL_MAPPER_NOT_FOUND",
	"WELM002 Aucun plug-in d'accréditation n'a été détecté",

	"SSO_CMR_INVALID_WEB_ID",
	"WELM003 ID utilisateur incorrect",

	"SSO_CMR_DUPLICATE_XML_TAGS",
	"WELM017 La réponse du mappeur d'accréditations contenait un ID utilisateur, un mot de passe ou une balise d'état en double",

	"SSO_CMR_UNABLE_TO_PARSE_RESPONSE",
	"WELM015 Impossible d'analyser la réponse du mappeur d'accréditations",

	"SSO_CMR_DATABASE_CONNECTION_ERROR",
	"WELM006 Impossible de se connecter à la base de données",

	"SSO_CMR_CLIENT_EXCEPTION",
	"WELM018 Une exception s'est produite lors du traitement de la demande d'accréditation : {0}",

	"SSO_CMR_PORTAL_ID_NOT_AVAILABLE",
	"WELM020 ID portail indisponible",

	"SSO_CMR_INVALID_APPL_ID",
	"WELM004 ID application incorrect",

	"SSO_CMR_SUCCESS",
	"Opération réussie",

	"SSO_CMR_UNKNOWN_STATUS_CODE",
	"WELM001 Clé de message non détectée : statut={0}",

	"SSO_CMR_USER_ID_NOT_FOUND_IN_PORTAL",
	"WELM021 Aucun ID utilisateur correspondant n'a été détecté dans le coffre du portail",

	"SSO_CMR_INVALID_SERVER_ADDR",
	"WELM005 Adresse de serveur incorrecte",

	"SSO_CMR_BAD_URL",
	"WELM014 Une adresse URL non conforme a été indiquée pour le serveur du mappeur d'accréditations",

	"SSO_CMR_UNEXPECTED_DCAS_RC",
	"WELM012 Réception d'un code retour inattendu émanant de DCAS"
};

/** Used to create the 2d objects array that makes up the resursebundle.
 */
static private Object[][] resources;
    
static {
	int len = resourcesTemp.length;
	// One row per key/value pair: 44 entries give 22 rows, and integer division drops a lone
	// trailing entry, which the loop condition below also skips.
	resources = new Object[len/2][];
	// one key/value pair per row
	for (int i = 0; i + 1 < len; i += 2) {
		// Row i/2 takes the key at i and the text at i+1, so i=0 makes row 0 hold SSO_CMR_TIMEOUT
		// and its message.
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
        // Hands out the same static array on every call rather than a copy. If a key were listed
        // twice, the lookup table ResourceBundle builds would keep the later text.
        return resources;
    }
}
