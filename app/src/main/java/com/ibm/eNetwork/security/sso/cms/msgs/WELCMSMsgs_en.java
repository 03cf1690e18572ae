/*
 * Supplies the English message texts for the credential mapper, DCAS and SSL parts as a Java
 * resource bundle. The messages are written as one flat list of alternating keys and texts. A
 * static initializer pairs them into the key/value table that ListResourceBundle needs.
 * ResourceBundle loads that table through getContents when it first looks up a key. The `_en`
 * suffix on the class name is what ResourceBundle.getBundle matches for English locales. Several
 * texts hold numbered placeholders such as {0} and {1}, which whatever formats the message must
 * fill in order.
 */
package com.ibm.eNetwork.security.sso.cms.msgs;

import java.util.ListResourceBundle;

/**
 *
 * <p> This class contains the English messages for the credential mapper, DCAS and SSL components
 *
 **/

public class WELCMSMsgs_en extends ListResourceBundle {

   /**
    * ListResourceBundle calls this to build its key lookup, and it does so after the static
    * initializer below has filled `resources`. Each row must be a two-element array with a
    * non-null String key and a non-null value. A null key or value makes ListResourceBundle throw
    * a NullPointerException while loading. If a key appears twice, only one of its values can be
    * kept in the lookup. Adding a message means adding a key/value pair to `resourcesTemp`, not
    * editing this method.
    */
   public Object[][] getContents() {
      // Returns the shared static table itself rather than a new array. Any change a caller makes
      // to the rows would therefore be seen by every later lookup that reads this table.
      return resources;
   }

   /**
    * Flat list where every even index holds a key and the following odd index holds its text.
    * Entries must always be added in pairs. An extra or missing element shifts every later key
    * onto the wrong text, and the pairing loop does not detect this. Keys are the names callers
    * pass to getString or getObject. Each value is the message shown for that key, and the texts
    * keep their own codes and {n} placeholders. The trailing comma after the last pair is allowed
    * by Java array initializers and adds no element.
    */
   private static final Object[] resourcesTemp = {

      "SSO_CMR_SUCCESS",                        "Success",

      "CMNPI_NULL_ID",                          "No Security Plug-in Is Specified",
      "CMNPI_NULL_DESC",                        "No Security Plug-in is specified, it is assumed the network id is provided on the credential request",

      "CMNPI_SITEMINDER_ID",                    "SiteMinder Network Security",
      "CMNPI_SITEMINDER_DESC",                  "Acquires the SiteMinder User ID information",

      "CMNPI_ACCESS_MANAGER_ID",                "Access Manager Network Security",
      "CMNPI_ACCESS_MANAGER_DESC",              "Acquires the Access Manager User ID information",

      "CMPI_HARDCODE_ID",                       "Test Credential Mapper",
      "CMPI_HARDCODE_DESC",                     "Test credential mapper that provides fixed credentials with no external lookup",

      "CMPI_DCAS_ID",                           "DCAS/RACF/JDBC Credential Mapper",
      "CMPI_DCAS_DESC",                         "Retrieves host credentials from z/OS DCAS component",

      "CMPI_DCASELF_ID",                        "Certificate-based DCAS/RACF Credential Mapper",
      "CMPI_DCASELF_DESC",                      "Credentials from z/OS DCAS based on client-authenticated X.509 certificate",

      "CMPI_VAULT_ID",                          "JDBC Vault Credential Mapper",
      "CMPI_VAULT_DESC",                        "Retrieves host credentials from a JDBC vault",

      "CMPI_NET_ECHO_ID",                       "Net Echo Credential Mapper",
      "CMPI_NET_ECHO_DESC",                     "Returns the network User ID as host credentials",

      "PORTAL_NS_ID",                           "WebSphere Portal Network Security",
      "PORTAL_NS_DESC",                         "Retrieves the WebSphere Portal User ID",

      "PORTAL_CVCM_ID",                         "WebSphere Portal Credential Vault Credential Mapper",
      "PORTAL_CVCM_DESC",                       "Retrieves a passive user-password credential from the specified administrative slot",
      "PORTAL_CVCM_DESC2",                      "Retrieves a passive user-password credential from the specified slot of the specified type",

      "SQL_EXCEPTION",                          "CMPIE012 SQLException: {0}",
      "PARAMETER_ERROR",                        "CMPIE008 Invalid value for parameter: {0}",
      "PARAMETER_EMPTY",                        "CMPIW001 No value provided for parameter: {0}",

      "NO_CREDENTIAL_MAPPER",                   "CMPIE004 No Credential Mapper plug-ins have been specified.",
      "NO_CM_FOUND_FOR_AUTHTYPE",               "CMPIE005 No Credential Mapper plug-in found for Auth type: {0}",
      "CM_PLUGIN_FOUND",                        "CMPII001 Credential Mapper plug-in \"{0}\" found for auth type \"{1}\" and host mask \"{2}\".",
      "CM_PLUGIN_CONFIG_NOT_FOUND",             "CMPIE003 No CM configuration can be found for the CM identified by the \"{0}\" name.",
      "CM_PLUGIN_OBJECT_ERROR",                 "CMPIE002 Unable to intialize the CM object identified by the \"{0}\" name.",
      "CM_PLUGIN_INIT_FAILED",                  "CMPIE001 Credential Mapper plug-in initialization failed for: {0}",
      "INVALID_AUTH_TYPE",                      "CMPIE006 Invalid authentication type: {0}",
      "CM_NO_NETWORK_SEC_PLUGIN",               "CMPIW002 Network Security Plug-in not configured.",
      "NO_AUTHTYPE_FOR_CM",                     "CMPIE007 No authentication type specified for CM object: {0}",
      "EXCEPTION",                              "CMPIE013 Exception: {0}",
      "API_NOT_SUPPORTED",                      "CMPIE014 API \"{0}\" is not supported.",
      "NO_CERTIFICATE_PROVIDED",                "CMPIE015 No certificate was provided, so a passticket request can not be made.",
      "CM_CUSTOM_TRACE_FAILED",                 "CMPIE016 An exception occurred while creating instance of custom trace class {0}.  The default trace implementation will be used.",
      "CM_CUSTOM_TRACE_INIT_FAILED",            "CMPIE017 Custom trace class {0} init method failed with value {1}.  The default trace implementation will be used.",
      "DCAS_EXCEPTION_SSL_INIT",                "CMPIE018 An exception occurred while initializing the SSL context.",

      "DB_CONNECTED",                           "CMPII002 Connected to Database: {0}",
      "DB_CLOSED",                              "CMPII003 Connection to {0} database closed.",
      "CM_LOCAL_ID_IGNORED",                    "CMPIW003 Local id \"{0}\" ignored, using Network ID.",
      "CM_NO_LOCAL_ID",                         "CMPIW004 Local id not specified, the request may fail.",

      "DB_CONNECTION_ERROR",                    "CMPIE009 Database Connection not established.",
      "DB_EXCEPTION_USER_ID_ERROR",             "CMPIE010 Exception and Host User ID not found for NetWork ID: {0}.",
      "DB_USER_ID_ERROR",                       "CMPIE011 Host User ID not found for Network ID: {0}.",

      "DCAS_PASSTICKET_REQUESTED",              "DCASI002 Passticket requested for: {0}",
      "DCAS_PASSTICKET_GENERATED",              "DCASI003 Passticket Generated for Host User ID: {0}.",
      "DCAS_IMPORTED_KEYRING",                  "DCASI004 Imported certificates from {0} keyring.",
      "DCAS_RECEIVE_THREAD_WAITING",            "DCASI005 DCAS Connection receive thread waiting for incoming request.",
      "DCAS_USING_DEFAULT_TRUST",               "DCASI006 Using default truststore.",
      "DCAS_USING_CUSTOM_TRUST",                "DCASI007 Using truststore {0}.",
      "DCAS_TRACE_NOT_INITIALIZED",             "DCASI001 Trace should have been initialized by DCASClient.",
      "DCAS_INVALID_SERVER_PORT",               "DCASW001 Invalid DCAS server port {0}, using the default port.",
      "DCAS_CA_IMPORT_ERROR",                   "DCASE001 Cannot import the CA certificates contained in {0}.",
      "DCAS_CANNOT_READ_KEYRING",               "DCASE002 Cannot read the keyring file: {0}",
      "DCAS_INVALID_SERVER_ADDRESS",            "DCASE003 The DCAS server address is either blank or null.",
      "DCAS_INVALID_KEYRING_FILE",              "DCASE004 The Keyring file name is either blank or null.",
      "DCAS_INVALID_KEYRING_PASSWORD",          "DCASE005 The Keyring password is either blank or null.",
      "DCAS_INVALID_USER_ID",                   "DCASE006 The host user id is either blank or null.",
      "DCAS_INVALID_APPL_ID",                   "DCASE007 The host application id is either blank or null.",
      "DCAS_PASSTICKET_ERROR",                  "DCASE008 Passticket could not be obtained for user ID: {0}",
      "DCAS_CLIENT_TIMEOUT",                    "DCASE009 DCAS timer expired - no response from server: {0}",
      "DCAS_UNEXPECTED_RC",                     "DCASE010 Unexpected DCAS return code: {0}",
      "DCAS_EXCEPTION",                         "DCASE013 DCAS Exception: {0}",
      "DCAS_ERROR_SENDING_REQUEST",             "DCASE021 Cannot send passticket request to server {0}.",
      "DCAS_UNEXPECTED_ERROR",                  "DCASE022 An unexpected error occurred while processing a passticket request.",
      "DCAS_IO_RECEIVE_ERROR",                  "DCASE023 An error occurred while receiving data from the passticket server {0}.  The connection is closing.",
      "DCAS_REQUEST_RESPONSE_MISMATCH",         "DCASE024 There is a mismatch between the DCAS request ID {0} and DCAS response ID {1}. Request failed with status {2}.",
      "DCAS_CANNOT_TALK_TO_DCAS",               "DCASE050 Cannot create socket to the passticket server at {0}. See other messages for details.",
      "DCAS_IO_ERROR",                          "DCASE052 Cannot create socket to the passticket server at {0} because of an I/O error.",
      "DCAS_UNKNOWN_DCAS_SERVER",               "DCASE051 The DCAS server at {0} is an unknown host.",
      "DCAS_PEER_COMMON_NAME_NULL",             "DCASE060 The common name in the certificate received from {0} is empty.  SSL connection is terminated.",
      "DCAS_PEER_NO_ADDRESS",                   "DCASE061 The common name in the certificate received from {0} has no address.  SSL connection is terminated.",
      "DCAS_PEER_SOCKET_NO_ADDRESS",            "DCASE062 The passticket servers name {0} has no address.  SSL connection is terminated.",
      "DCAS_PEER_SOCKET_MISMATCH",              "DCASE063 The common name in the certificate received from {0} does not match the common name of the partner.  SSL connection is terminated.",
      "DCAS_PEER_MISSING_CERT_CHAIN",           "DCASE064 No certificate chain received from {0}.  SSL connection is terminated.",


      "DCAS_PASSWORD_EXPIRED",                  "DCASE035 DCAS return codes {0}-{1}-{2}-{3}. The password is expired.",
      "DCAS_NOTRUST_USERID",                    "DCASE039 DCAS return codes {0}-{1}-{2}-{3}. No user ID is defined for this certificate.",
      "DCAS_FC_CERTIFICATE_CHECK",              "DCASE042 DCAS return codes {0}-{1}-{2}-{3}. DCAS certificate not associated with a valid userid in the RACF database.",
      "DCAS_FF_CLIENT_AUTH1_FAILED",            "DCASE040 DCAS return codes {0}-{1}-{2}-{3}. Client authentication failed.",
      "DCAS_FE_CLIENT_AUTH2_FAILED",            "DCASE041 DCAS return codes {0}-{1}-{2}-{3}. Client authentication failed.",
      "DCAS_USERID_REVOKED",                    "DCASE036 DCAS return codes {0}-{1}-{2}-{3}. The user ID is revoked.",
      "DCAS_FD_INVALID_INPUT",                  "DCASE043 DCAS return codes {0}-{1}-{2}-{3}. DCAS server received invalid input.",
      "DCAS_FA_INTERNAL_ERROR",                 "DCASE045 DCAS return codes {0}-{1}-{2}-{3}. Internal error occurred at the DCAS server.",
      "DCAS_PASSTICKET_NOT_VALID",              "DCASE034 DCAS return codes {0}-{1}-{2}-{3}. The password or passticket is not valid.",
      "DCAS_FB_PASSTICKET_GEN_FAILED",          "DCASE044 DCAS return codes {0}-{1}-{2}-{3}. Passticket generation failed for this userid or certificate and application id.  Check that the application id is valid.",
      "DCAS_PARAMETER_LIST_ERROR",              "DCASE031 DCAS return codes {0}-{1}-{2}-{3}. A parameter list error occurred.",
      "DCAS_USER_UNAUTHORIZED",                 "DCASE037 DCAS return codes {0}-{1}-{2}-{3}. The user is not authorized.",
      "DCAS_USERID_NOT_DEFINED",                "DCASE033 DCAS return codes {0}-{1}-{2}-{3}. The user ID is not defined to RACF.",
      "DCAS_PASSTICKET_REQUEST_ERROR",          "DCASE046 DCAS return codes {0}-{1}-{2}-{3}. Unknown passticket request error occurred.",
      "DCAS_INTERNAL_RACF_ERROR",               "DCASE032 DCAS return codes {0}-{1}-{2}-{3}. An internal error occurred during RACF processing.",
      "DCAS_CERTIFICATE_NOT_VALID",             "DCASE038 DCAS return codes {0}-{1}-{2}-{3}. The certificate is not valid.",


       "SSL_INTERNAL_ERROR",                      "SSLE0080 reason={0} and alert={1}. An internal error unrelated to the peer or the correctness of the protocol makes it impossible to continue.",
       "SSL_INSUFFICIENT_SECURITY",               "SSLE0071 reason={0} and alert={1}. Insufficient security failure. The server requires ciphers more secure then those supported by the client.",
       "SSL_PROTOCOL_VERSION",                    "SSLE0070 reason={0} and alert={1}. The protocol version is not supported. The protocol version the client has attempted to negotiate is recognized, but not supported.",
       "SSL_EXPORT_RESTRICTION",                  "SSLE0060 reason={0} and alert={1}. An export restriction violation. The SSL negotiation not in compliance with export restrictions.",
       "SSL_ACCESS_DENIED",                       "SSLE0049 reason={0} and alert={1}. Access denied. A valid certificate was received, but when access control was applied, the sender decided not to proceed with negotiation.",
       "SSL_UNKNOWN_CA",                          "SSLE0048 reason={0} and alert={1}. The certificate is signed by an unknown CA.",
       "SSL_ILLEGAL_PARAMETER",                   "SSLE0047 reason={0} and alert={1}. Incorrect parameter detected.",
       "SSL_CERTIFICATE_UNKNOWN",                 "SSLE0046 reason={0} and alert={1}. An unknown certificate received from the peer.",
       "SSL_CERTIFICATE_EXPIRED",                 "SSLE0045 reason={0} and alert={1}. An expired certificate received from the peer.",
       "SSL_CERTIFICATE_REVOKED",                 "SSLE0044 reason={0} and alert={1}. A revoked certificate received from the peer.",
       "SSL_UNSUPPORTED_CERTIFICATE",             "SSLE0043 reason={0} and alert={1}. An unsupported certificate received from the peer.",
       "SSL_BAD_CERTIFICATE",                     "SSLE0042 reason={0} and alert={1}. Bad certificate received from the peer.",
       "SSL_HANDSHAKE_FAILURE",                   "SSLE0040 reason={0} and alert={1}. SSL handshake failure.",
       "SSL_DECOMPRESSION_FAILURE",               "SSLE0030 reason={0} and alert={1}. SSL decompression failure.",
       "SSL_RECORD_OVERFLOW",                     "SSLE0022 reason={0} and alert={1}. Record overflow.",
       "SSL_DECRYPTION_FAILED",                   "SSLE0021 reason={0} and alert={1}. Message decryption failed.",
       "SSL_BAD_RECORD_MAC",                      "SSLE0020 reason={0} and alert={1}. A message with a bad record MAC was received from the server.",
       "SSL_UNEXPECTED_MESSAGE",                  "SSLE0010 reason={0} and alert={1}. An unexpected message received from the server.",
       "SSL_WRONG_FORMAT",                        "SSLRE002 reason={0}. The supplied data cannot be processed.",
       "SSL_WRONG_SIGNATURE",                     "SSLRE003 reason={0}. The signature of the supplied data cannot be verified.",
       "SSL_CERT_NAME",                           "SSLRE010 reason={0}. The subject name of the signer certificate does not match the issuer name of the certificate.",
       "SSL_CERT_SIGNATURE",                      "SSLRE014 reason={0}. The certificate signature cannot be verified.",
       "SSL_CERT_EXPIRED",                        "SSLRE013 reason={0}. The certificate is expired.",
       "SSL_CERT_INVALID",                        "SSLRE012 reason={0}. The certificate is used before its validity period.",
       "SSL_CERT_UNSUPPORTED",                    "SSLRE011 reason={0}. The certificate type is not supported.",
       "SSL_CERT_ERROR",                          "SSLRE015 reason={0}. The certificate cannot be used.",
       "SSL_KEY_EXISTS",                          "SSLRE028 reason={0}. The public key to be certified already exists.",
       "SSL_NAME_EXISTS",                         "SSLRE027 reason={0}. The name to be certified already exists.",
       "SSL_BAD_SERIAL_NUMBER",                   "SSLRE029 reason={0}. Some serial number or key (certifiate, CRL, etc.) is wrong.",
       "SSL_NO_CERTIFICATE",                      "SSLRE022 reason={0}. Certificate not available.",
       "SSL_UNSUPPORTED",                         "SSLRE023 reason={0}. Some algorithm or type of format is not supported.",
       "SSL_OBSOLETE",                            "SSLRE024 reason={0}. Obsolete information rejection.",
       "SSL_CERT_REVOKED",                        "SSLRE025 reason={0}. Use of revoked certificate is not allowed.",
       "SSL_INCOMPLETE",                          "SSLRE026 reason={0}. The set of CRLs is incomplete (some delta CRLs are missing).",
       "SSL_AUTH_FAILED",                         "SSLRE030 reason={0}. Authentication failed.",
       "SSL_WRONG_USAGE",                         "SSLRE001 reason={0}. Wrong usage of a SSL method or one or more input parameters are out of bounds.",
       "SSL_NO_COMPRESSION_METHOD",               "SSLRE021 reason={0}. All the compression methods proposed by the client are not supported by the server.",
       "SSL_NO_CIPHER_SUITE",                     "SSLRE020 reason={0}. All the cipher suites proposed by the client are not supported by the server.",
       "SSL_UNKNOWN_REASON_CODE",                 "SSLRE099 reason={0}. The SSLRuntimeException reason code is unknown.",
       "SSL_USER_CANCELED",                       "SSLE0090 reason={0} and alert={1}. The SSL handshake is being canceled by the application for some reason unrelated to a protocol failure.",
       "SSL_DECODE_ERROR",                        "SSLE0050 reason={0} and alert={1}. Decode error. A message could not be decoded because some field was out of the specified range or the length of the message was incorrect.",
       "SSL_DECRYPT_ERROR",                       "SSLE0051 reason={0} and alert={1}. Decrypt error. A handshake cryptographic operation failed, including being unable to correctly verify a signature, decrypt a key exchange, or validate a finished message.",
       "SSL_UNKNOWN_ALERT_CODE",                  "SSLE0099 reason={0} and alert={1}. The SSLException alert code is unknown.",

       "KEY_ENCRYPT_INVALID_INPUT",          "Invalid input",
       "KEY_ENCRYPT_USAGE",                  "Usage:",

       "KEY_ENCRYPT_PASS_FILE_PROMPT",       "File \"{0}\" already exist - do you want to overwrite? (Y/N):",
       "KEY_ENCRYPT_PASS_FILE_READ_ERROR",   "Cannot read file \"{0}\"",
       "KEY_ENCRYPT_PASS_FILE_WRITE_ERROR",  "Unable to write password file \"{0}\"",

       "KEY_ENCRYPT_WHERE",                  "Where",
       "KEY_ENCRYPT_WHERE_PASSWORD",                 "is a password to be encrypted",
       "KEY_ENCRYPT_WHERE_FILENAME",                 "is the name of password file. (default: password.txt)",


   };

   /**
    * Holds one row per key/value pair, so its length is half the flat list. For example, a
    * 10-element list gives 5 rows. The flat list is declared above this field, and Java
    * initializes static fields in textual order, so `resourcesTemp.length` is already set when
    * this runs. If the flat list had an odd length, integer division would drop its last element
    * and leave it out of the bundle. The rows start as null and are filled only by the static
    * block below.
    */
   private static Object[][] resources =  new Object[resourcesTemp.length/2][];

   // Pair up the flat key/value list into the two-column table returned by getContents
   static {

      // Walks the row indexes 0 up to, but not including, half the flat length. Row `i` reads flat
      // indexes `2i` and `2i+1`, so every element up to the last full pair is read exactly once.
      // With the current list, the first pass (i = 0) reads indexes 0 and 1 and pairs
      // "SSO_CMR_SUCCESS" with "Success". The second pass (i = 1) reads indexes 2 and 3 and pairs
      // "CMNPI_NULL_ID" with its text. This runs once when the class is initialized, before
      // getContents can be called.
      for (int i = 0; i < (resourcesTemp.length/2) ; ++i) {

         // Each row gets its own fresh two-element array, in the [key, value] shape that
         // ListResourceBundle reads. Reusing a single array across passes would leave every row
         // pointing at the last pair.
         Object[] obj = new Object[2];
         // The key comes from the even position `2i`. For i = 2 that is index 4,
         // "CMNPI_NULL_DESC".
         obj[0] = resourcesTemp[i*2];
         // The value comes from the odd position right after its key, `2i+1`. For i = 2 that is
         // index 5, the description text that belongs with "CMNPI_NULL_DESC".
         obj[1] = resourcesTemp[(i*2)+1];
         // Stores the pair at row `i`, so the rows keep the same order as the flat list. After the
         // loop every row is filled, and no null row is left for ListResourceBundle to trip over.
         resources[i] = obj;

      }
   }

}
