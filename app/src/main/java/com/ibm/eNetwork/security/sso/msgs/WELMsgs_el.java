/*
 * Supplies the Greek text for credential mapping status and error messages to Java's
 * ResourceBundle lookup. The messages are written as one flat array that alternates key and text.
 * A static initializer regroups that array into the two-element rows that ListResourceBundle
 * expects, and getContents hands those rows out. The keys are the same status names used by the
 * other locale classes, so one key gives the same WELM message number in each language.
 */
package com.ibm.eNetwork.security.sso.msgs;

import java.util.ListResourceBundle;

/**
 * Locale specific messages for the credential mapping errors.
 */
public class WELMsgs_el extends ListResourceBundle
{
  /**
   * Even positions hold lookup keys and odd positions hold the Greek text that follows them, so
   * pair n sits at indexes 2n and 2n+1. Most texts begin with a WELM message number, and {0} marks
   * a slot for a caller to fill in.
   */
  private static final Object[] resourcesTemp = {
    "SSO_CMR_TIMEOUT", "WELM011 Έληξε η προθεσμία της αίτησης παροχής στοιχείων ταυτότητας/προσωρινού κωδικού πρόσβασης (passticket)",
    "SSO_CMR_API_NOT_SUPPORTED", "WELM013 Το API δεν υποστηρίζεται. Επικοινωνήστε με το διαχειριστή του συστήματος για τα περιεχόμενα του ημερολογίου του εξυπηρετητή.",
    "SSO_CMR_USER_ID_NOT_FOUND_IN_DB", "WELM007 Δεν εντοπίστηκε αντίστοιχη ταυτότητα χρήστη στη βάση δεδομένων",
    "SSO_CMR_INVALID_USER_ID", "WELM009 Μη έγκυρη ταυτότητα χρήστη",
    "SSO_CMR_PASSTICKET_ERROR", "WELM010 Δεν ήταν δυνατή η απόκτηση του προσωρινού κωδικού πρόσβασης (passticket)",
    "SSO_CMR_NO_NETWORK_SECURITY_PLUGIN", "WELM019 Η πρόσθετη λειτουργία ασφάλειας δικτύου δεν έχει δηλωθεί στο Credential Mapper.",
    "SSO_CMR_LOCAL_USERID_NOT_AVAILABLE", "WELM016 Η τοπική ταυτότητα χρήστη δεν είναι διαθέσιμη",
    "SSO_CMR_EXCEPTION", "WELM008 Το Credential Mapper Servlet ανέφερε εξαίρεση κατά την επεξεργασία μιας αίτησης για την παροχή στοιχείων ταυτότητας. Ανατρέξτε στο ημερολόγιο του εξυπηρετητή για λεπτομέρειες.",
    "SSO_CMR_CREDENTIAL_MAPPER_NOT_FOUND", "WELM002 Δεν εντοπίστηκε κατάλληλη πρόσθετη λειτουργία Credential Mapper",
    "SSO_CMR_INVALID_WEB_ID", "WELM003 Μη έγκυρη ταυτότητα χρήστη",
    "SSO_CMR_DUPLICATE_XML_TAGS", "WELM017 Η απόκριση του Credential Mapper περιέχει μια διπλότυπη ταυτότητα χρήστη, κωδικό πρόσβασης ή προσδιοριστικό κατάστασης",
    "SSO_CMR_UNABLE_TO_PARSE_RESPONSE", "WELM015 Δεν είναι δυνατή η ανάλυση της απόκρισης του Credential Mapper",
    "SSO_CMR_DATABASE_CONNECTION_ERROR", "WELM006 Δεν ήταν δυνατή η σύνδεση στη βάση δεδομένων",
    "SSO_CMR_CLIENT_EXCEPTION", "WELM018 Προέκυψε εξαίρεση κατά την επεξεργασία της αίτησης παροχής στοιχείων ταυτότητας: {0}",
    "SSO_CMR_PORTAL_ID_NOT_AVAILABLE", "WELM020 Η ταυτότητα της πύλης δεν είναι διαθέσιμη",
    "SSO_CMR_INVALID_APPL_ID", "WELM004 Μη έγκυρη ταυτότητα εφαρμογής",
    "SSO_CMR_SUCCESS", "Επιτυχία",
    "SSO_CMR_UNKNOWN_STATUS_CODE", "WELM001 Δεν εντοπίστηκε το κλειδί μηνύματος: κατάσταση={0}",
    "SSO_CMR_USER_ID_NOT_FOUND_IN_PORTAL", "WELM021 Δεν βρέθηκε αντίστοιχη ταυτότητα χρήστη στο χώρο φύλαξης στοιχείων ταυτότητας του Portal",
    "SSO_CMR_INVALID_SERVER_ADDR", "WELM005 Μη έγκυρη διεύθυνση εξυπηρετητή",
	"SSO_CMR_BAD_URL", "WELM014 Καθορίστηκε μη έγκυρη διεύθυνση URL για το Credential Mapper Server",
	"SSO_CMR_UNEXPECTED_DCAS_RC", "WELM012 Ελήφθη μη αναμενόμενος επιστρεφόμενος κωδικός από το DCAS"
  };
  /**
   * Sized to half the flat array, so 44 entries give 22 rows. It reads resourcesTemp.length, which
   * works because resourcesTemp is declared and set first.
   */
  private static Object[][] resources = new Object[resourcesTemp.length / 2][];

  static
  {
    for( int i = 0; i < resources.length; i++)
    {
      // Each row is a fresh two-element array with the key first; for example, i = 2 copies
      // indexes 4 and 5 into row 2.
      Object[] objs = new Object[2];
      objs[0] = resourcesTemp[i*2];
      objs[1] = resourcesTemp[i*2 + 1];
      resources[i] = objs;
    }
  }

  /**
   * Returns the static table itself, built once when the class loads; ListResourceBundle reads it
   * to answer getString and getObject by key.
   */
  public Object[][] getContents() {
    return resources;
  }
}
