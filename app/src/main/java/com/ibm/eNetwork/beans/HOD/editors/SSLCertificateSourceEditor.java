/*
 * Chooses whether the certificate comes from the URL or the CSP source, storing the matching
 * SESSION_SSL_CERTIFICATE_IN_ string.
 */
package com.ibm.eNetwork.beans.HOD.editors;

public class SSLCertificateSourceEditor extends ListPropertyEditor
{

   static String[] keys = { "KEY_SSL_CERTIFICATE_IN_URL",
			    "KEY_SSL_CERTIFICATE_IN_CSP"};

   static String[] values ={"SESSION_SSL_CERTIFICATE_IN_URL",
			    "SESSION_SSL_CERTIFICATE_IN_CSP"};

   public SSLCertificateSourceEditor()
   {
      super(keys, values, "hod");
   }

}
