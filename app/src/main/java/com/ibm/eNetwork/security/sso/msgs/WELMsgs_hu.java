/*
 * Supplies Hungarian texts for the single sign-on credential status keys as a ListResourceBundle.
 * The alternating key and text list is turned into two-element rows by a static initializer. That
 * initializer runs once at class load, so the rows already exist when getContents returns them to
 * ResourceBundle for its lookup table.
 */
package com.ibm.eNetwork.security.sso.msgs;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle loads this class for Hungarian locales via the _hu suffix and consults
 * the parent bundle for keys absent here.
 */
public class WELMsgs_hu extends ListResourceBundle {

/** Hungarian resources.
 */
static private final Object[]
resourcesTemp = {
	"SSO_CMR_TIMEOUT",
	"WELM011 Azonosító/Passticket kérés túllépte az időkorlátot",

	"SSO_CMR_API_NOT_SUPPORTED",
	"WELM013 Az API nem támogatott.  Lépjen kapcsolatba a rendszeradminisztrátorral.",

	"SSO_CMR_USER_ID_NOT_FOUND_IN_DB",
	"WELM007 Nem található egyező felhasználói azonosító az adatbázisban",

	"SSO_CMR_INVALID_USER_ID",
	"WELM009 Érvénytelen felhasználói azonosító",

	"SSO_CMR_PASSTICKET_ERROR",
	"WELM010 Passticket nem szerezhető meg",

	"SSO_CMR_NO_NETWORK_SECURITY_PLUGIN",
	"WELM019 Nincs meghatározva hálózati biztonsági bedolgozó az Azonosító leképezőhöz.",

	"SSO_CMR_LOCAL_USERID_NOT_AVAILABLE",
	"WELM016 Helyi felhasználói azonosító nem áll rendelkezésre",

	"SSO_CMR_EXCEPTION",
	"WELM008 Az Azonosító leképező kiszolgáló kisalkalmazás kivételt jelentett egy azonosító kérés feldolgozása során.  A részleteket a kiszolgáló naplója tartalmazza.",

	"SSO_CMR_CREDENTIAL_MAPPER_NOT_FOUND",
	"WELM002 Nem található megfelelő gazda azonosító bedolgozó",

	"SSO_CMR_INVALID_WEB_ID",
	"WELM003 Érvénytelen felhasználói azonosító",

	"SSO_CMR_DUPLICATE_XML_TAGS",
	"WELM017 Az Azonosító leképező válasza többször szereplő felhasználói azonosítót, jelszót vagy állapot címkét adott vissza",

	"SSO_CMR_UNABLE_TO_PARSE_RESPONSE",
	"WELM015 Nem lehet elemezni az Azonosító leképező válaszát",

	"SSO_CMR_DATABASE_CONNECTION_ERROR",
	"WELM006 Nem lehet csatlakozni az adatbázishoz",

	"SSO_CMR_CLIENT_EXCEPTION",
	"WELM018 Kivétel történt az azonosító kérés feldolgozása közben: {0}",

	"SSO_CMR_PORTAL_ID_NOT_AVAILABLE",
	"WELM020 A portálazonosító nem elérhető",

	"SSO_CMR_INVALID_APPL_ID",
	"WELM004 Érvénytelen alkalmazásazonosító",

	"SSO_CMR_SUCCESS",
	"Sikerült",

	"SSO_CMR_UNKNOWN_STATUS_CODE",
	"WELM001 Üzenetkulcs nem található: állapot={0}",

	"SSO_CMR_USER_ID_NOT_FOUND_IN_PORTAL",
	"WELM021 Nem található megegyező felhasználói azonosító a portál tárolóban",

	"SSO_CMR_INVALID_SERVER_ADDR",
	"WELM005 Érvénytelen kiszolgálócím",

	"SSO_CMR_BAD_URL",
	"WELM014 Hibás formátumú URL-t adott meg az Azonosító leképező kiszolgáló címeként.",

	"SSO_CMR_UNEXPECTED_DCAS_RC",
	"WELM012 Nem várt visszatérési kód érkezett a DCAS-tól"
};

/** Used to create the 2d objects array that makes up the resursebundle.
 */
static private Object[][] resources;

static {
	int len = resourcesTemp.length;
	// Allocates len/2 rows, 22 for the 44 entries here; each row is filled in the loop below.
	resources = new Object[len/2][];
	// one key/value pair per row
	for (int i = 0; i + 1 < len; i += 2) {
		// Pairs are copied in order, so the last pair, at i=42, becomes row 21 holding
		// SSO_CMR_UNEXPECTED_DCAS_RC and its message; the check i + 1 < len keeps i+1 inside the
		// array.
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
        // The returned array is the class-wide one, shared by all instances, and ResourceBundle
        // reads it when it first needs the lookup table.
        return resources;
    }
}
