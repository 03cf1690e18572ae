/*
 * Offers four choices for how often a certificate prompt appears, pairing each display key by
 * position with a SESSION_SSL_CERTIFICATE string, so a new option needs an entry in both arrays at
 * the same index.
 */
package com.ibm.eNetwork.beans.HOD.editors;

public class SSLCertificatePromptHowOftenEditor extends ListPropertyEditor
{

   static String[] keys = { "KEY_SSL_PROMPT_EACH_CONNECT",
			    "KEY_SSL_PROMPT_FIRST_CONNECT",
			    "KEY_SSL_PROMPT_ONLY_ONCE",
			    "KEY_SSL_DO_NOT_PROMPT"};

   static String[] values = {"SESSION_SSL_CERTIFICATE_PROMPT_EACH_CONNECT",
			     "SESSION_SSL_CERTIFICATE_PROMPT_FIRST_CONNECT",
			     "SESSION_SSL_CERTIFICATE_PROMPT_ONLY_ONCE",
			     "SESSION_SSL_CERTIFICATE_DO_NOT_PROMPT"};

   public SSLCertificatePromptHowOftenEditor()
   {
      super(keys, values, "hod");
   }

}
