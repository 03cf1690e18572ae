/*
 * Lets a property take one of three proxy authentication choices, each key matched by position to
 * a SESSION_PROXY_AUTHEN value string.
 */
package com.ibm.eNetwork.beans.HOD.editors;

public class ProxyAuthenticationMethodEditor extends ListPropertyEditor
{

   static String[] keys = { "KEY_AUTHEN_NONE", "KEY_AUTHEN_CLEAR_TEXT", "KEY_AUTHEN_BASIC"};

   static String[] values = { "SESSION_PROXY_AUTHEN_NONE", "SESSION_PROXY_AUTHEN_CLEAR_TEXT",
                               "SESSION_PROXY_AUTHEN_BASIC"};


   public ProxyAuthenticationMethodEditor()
   {
      super(keys, values, "hod");
   }

}
