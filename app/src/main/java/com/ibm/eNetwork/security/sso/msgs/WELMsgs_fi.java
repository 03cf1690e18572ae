/*
 * Supplies Finnish texts for the single sign-on credential status keys as a ListResourceBundle. A
 * flat array alternates keys and texts. A static initializer, run once when the class loads, folds
 * that array into key/value rows. getContents hands the rows to ResourceBundle, which builds its
 * lookup table from them on first use.
 */
package com.ibm.eNetwork.security.sso.msgs;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle selects this class for Finnish locales by the _fi suffix on the bundle
 * base name, and falls back to a parent bundle for any key not listed here.
 */
public class WELMsgs_fi extends ListResourceBundle {

/** Finnish resources.
 */
static private final Object[]
resourcesTemp = {
	"SSO_CMR_TIMEOUT",
	"WELM011 On tapahtunut valtuustieto- tai passticket-pyynnön aikakatkaisu",

	"SSO_CMR_API_NOT_SUPPORTED",
	"WELM013 API-funktiota ei tueta. Pyydä pääkäyttäjää tutkimaan palvelimen loki.",

	"SSO_CMR_USER_ID_NOT_FOUND_IN_DB",
	"WELM007 Vastaavaa käyttäjätunnusta ei ole löytynyt tietokannasta",

	"SSO_CMR_INVALID_USER_ID",
	"WELM009 Virheellinen käyttäjätunnus",

	"SSO_CMR_PASSTICKET_ERROR",
	"WELM010 Passticket-salasanan poiminta ei ole onnistunut",

	"SSO_CMR_NO_NETWORK_SECURITY_PLUGIN",
	"WELM019 Valtuustietojen tallennuspalvelimelle ei ole määritetty verkkosuojauksen lisäosaa.",

	"SSO_CMR_LOCAL_USERID_NOT_AVAILABLE",
	"WELM016 Paikallinen käyttäjätunnus ei ole käytettävissä.",

	"SSO_CMR_EXCEPTION",
	"WELM008 Valtuustietojen tallennuksen palvelinsovelma on ilmoittanut poikkeuksesta käsitellessään valtuustietopyyntöä. Katso lisätietoja palvelimen lokista.",

	"SSO_CMR_CREDENTIAL_MAPPER_NOT_FOUND",
	"WELM002 Sopivaa valtuustietojen pääkonetallennuksen lisäosaa ei ole löytynyt",

	"SSO_CMR_INVALID_WEB_ID",
	"WELM003 Virheellinen käyttäjätunnus",

	"SSO_CMR_DUPLICATE_XML_TAGS",
	"WELM017 Valtuustietojen tallennuspalvelimen vastaus sisältää käyttäjätunnuksen, salasanan tai tilatunnisteen kahteen kertaan",

	"SSO_CMR_UNABLE_TO_PARSE_RESPONSE",
	"WELM014 Valtuustietojen tallennuspalvelimen vastauksen jäsennys ei onnistu",

	"SSO_CMR_DATABASE_CONNECTION_ERROR",
	"WELM006 Ohjelma ei ole onnistunut muodostamaan yhteyttä tietokantaan",

	"SSO_CMR_CLIENT_EXCEPTION",
	"WELM018 On ilmennyt poikkeus käsiteltäessä valtuustietopyyntöä: {0}",

	"SSO_CMR_PORTAL_ID_NOT_AVAILABLE",
	"WELM020 Portaalitunnus ei ole käytettävissä",

	"SSO_CMR_INVALID_APPL_ID",
	"WELM004 Virheellinen sovellustunnus",

	"SSO_CMR_SUCCESS",
	"Toiminto on onnistunut",

	"SSO_CMR_UNKNOWN_STATUS_CODE",
	"WELM001 Sanomaviitettä ei ole löytynyt: tila={0}",

	"SSO_CMR_USER_ID_NOT_FOUND_IN_PORTAL",
	"WELM021 Vastaavaa käyttäjätunnusta ei ole löytynyt portaalisäilöstä",

	"SSO_CMR_INVALID_SERVER_ADDR",
	"WELM005 Virheellinen palvelimen osoite",

	"SSO_CMR_BAD_URL",
	"WELM014 Valtuustietojen tallennuspalvelimelle määritetty URL-osoite on virheellinen",

	"SSO_CMR_UNEXPECTED_DCAS_RC",
	"WELM012 DCAS-palvelin on palauttanut odottamattoman paluukoodin"
};

/** Used to create the 2d objects array that makes up the resursebundle.
 */
static private Object[][] resources;
    
static {
	int len = resourcesTemp.length;
	// Halving the length gives one row per pair, so 44 entries become 22 rows; an odd trailing
	// entry would get no row, because the loop only copies when both i and i+1 exist.
	resources = new Object[len/2][];
	// one key/value pair per row
	for (int i = 0; i + 1 < len; i += 2) {
		// Even index i holds a key and i+1 its text, so i=6 fills row 3 with
		// SSO_CMR_INVALID_USER_ID and its message.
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
        // Returns the shared static array itself, so every instance and every caller sees the same
        // rows. ResourceBundle throws on a null key or value when it loads them.
        return resources;
    }
}
