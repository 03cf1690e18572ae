/*
 * Supplies the Czech texts for the credential-mapper result keys through ListResourceBundle, so a
 * ResourceBundle lookup for the cs locale finds this class by its _cs suffix. The keys are stored
 * as one flat list of key/text pairs, and a static initializer reshapes that list once into the
 * two-column table that getContents hands back. Every one of the 22 SSO_CMR_ keys in
 * SSOConstants.messageKeys has an entry here. Texts containing {0} keep that placeholder for the
 * caller to fill in.
 */
package com.ibm.eNetwork.security.sso.msgs;

import java.util.ListResourceBundle;

public class WELMsgs_cs extends ListResourceBundle {
	
	/**
	 * Even positions hold keys and the odd position after each holds its text, so pairs must never
	 * be split. The order of pairs does not matter to the bundle's lookup. The comma after the
	 * last pair is legal in a Java array initializer.
	 */
	private static final Object[] resourcesTemp = new Object[] {
		"SSO_CMR_TIMEOUT", "WELM011 Časový limit žádosti o přihlašovací údaje nebo přístupový tiket vypršel",
		"SSO_CMR_API_NOT_SUPPORTED", "WELM013 Funkce API není podporována.  Požádejte administrátora systému o poskytnutí protokolu serveru.",
		"SSO_CMR_USER_ID_NOT_FOUND_IN_DB", "WELM007 V databázi nebylo nalezeno odpovídající ID uživatele",
		"SSO_CMR_INVALID_USER_ID", "WELM009 Neplatné ID uživatele",
		"SSO_CMR_PASSTICKET_ERROR", "WELM010 Nelze získat přístupový tiket",
		"SSO_CMR_NO_NETWORK_SECURITY_PLUGIN", "WELM019 V serveru Credential Mapper není definován modul síťového zabezpečení.",
		"SSO_CMR_LOCAL_USERID_NOT_AVAILABLE", "WELM016 ID lokálního uživatele není k dispozici",
		"SSO_CMR_EXCEPTION", "WELM008 Servlet Credential Mapper ohlásil výjimku při zpracování žádosti o přihlašovací údaje.  Podrobnosti prosím vyhledejte v protokolu serveru.",
		"SSO_CMR_CREDENTIAL_MAPPER_NOT_FOUND", "WELM002 Nebyl nalezen vhodný hostitelský modul přihlašovacích údajů",
		"SSO_CMR_INVALID_WEB_ID", "WELM003 Neplatné ID uživatele",
		"SSO_CMR_DUPLICATE_XML_TAGS", "WELM017 Odezva serveru Credential Mapper obsahuje duplicitní značku userid, password nebo status",
		"SSO_CMR_UNABLE_TO_PARSE_RESPONSE", "WELM015 Nelze provést syntaktickou analýzu odezvy serveru Credential Mapper",
		"SSO_CMR_DATABASE_CONNECTION_ERROR", "WELM006 Nelze se připojit k databázi",
		"SSO_CMR_CLIENT_EXCEPTION", "WELM018 Při zpracování žádosti o přihlašovací údaje se vyskytla výjimka: {0}",
		"SSO_CMR_PORTAL_ID_NOT_AVAILABLE", "WELM020 ID portálu není k dispozici",
		"SSO_CMR_INVALID_APPL_ID", "WELM004 Neplatné ID aplikace",
		"SSO_CMR_SUCCESS", "Úspěch",
		"SSO_CMR_UNKNOWN_STATUS_CODE", "WELM001 Klíč zprávy nebyl nalezen: stav={0}",
		"SSO_CMR_USER_ID_NOT_FOUND_IN_PORTAL", "WELM021 V bezpečném úložišti portálu nebylo nalezeno odpovídající ID uživatele",
		"SSO_CMR_INVALID_SERVER_ADDR", "WELM005 Neplatná adresa serveru",
		"SSO_CMR_BAD_URL", "WELM014 Jako adresa serveru Credential Mapper byla zadána nesprávně utvořená adresa URL",
		"SSO_CMR_UNEXPECTED_DCAS_RC", "WELM012 Byl přijat neočekávaný návratový kód od DCAS",
	};
	
	private static Object[][] resources;

	static {
		// Integer division halves 44 elements into 22 rows. If the count were odd, the last
		// unpaired element would be silently dropped.
		int size = resourcesTemp.length / 2;
		resources = new Object[size][];
		for (int i = 0; i < size; i++) {
			resources[i] = new Object[2];
			// Row i takes elements 2i and 2i+1. For i = 3 that is positions 6 and 7, the key
			// SSO_CMR_INVALID_USER_ID and its WELM009 text.
			resources[i][0] = resourcesTemp[2*i];
			resources[i][1] = resourcesTemp[2*i+1];
		}
	}
	
	/**
	 * ListResourceBundle calls this method when it builds its lookup. The same static table is
	 * returned each time, so every instance of the class shares it.
	 */
	public Object[][] getContents() {
		return resources;
	}


}
