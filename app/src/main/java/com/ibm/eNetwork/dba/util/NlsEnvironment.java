/*
 * Holds one process-wide Environment in a static field; MessageBox reads it and creates its own
 * when it is null.
 */
package com.ibm.eNetwork.dba.util;

import com.ibm.eNetwork.HOD.common.Environment;

public class NlsEnvironment {

   private static Environment env = null;


   public NlsEnvironment() { }


   public static void
   setEnvironment(Environment env) {
      NlsEnvironment.env = env;
   }

   public static Environment
   getEnvironment() {
      return env;
   }

}
