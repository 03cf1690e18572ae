/*
 * Maps five proxy-type display keys by array position to SESSION_PROXY strings, e.g.
 * KEY_SOCKS_V5_THEN_V4 to SESSION_PROXY_SOCKS_V5_THEN_V4, so both arrays must stay the same
 * length.
 */
package com.ibm.eNetwork.beans.HOD.editors;

public class ProxyTypeEditor extends ListPropertyEditor
{

   static String[] keys = { "KEY_PROXY_DEFAULT", "KEY_SOCKSV4", "KEY_SOCKSV5", "KEY_SOCKS_V5_THEN_V4",
                             "KEY_HTTP_PROXY"};

   static String[] values = { "SESSION_PROXY_BROWSER_DEFAULT", "SESSION_PROXY_SOCKS_V4", "SESSION_PROXY_SOCKS_V5",
                              "SESSION_PROXY_SOCKS_V5_THEN_V4", "SESSION_PROXY_HTTP"};


   public ProxyTypeEditor()
   {
      super(keys, values, "hod");
   }

}
