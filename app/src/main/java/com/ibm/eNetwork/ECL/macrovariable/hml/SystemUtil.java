package com.ibm.eNetwork.ECL.macrovariable.hml;

import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ms.security.PermissionID;
import com.ms.security.PolicyEngine;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;

/**
An unprotected utility class for macro variable access to system supplied values or operations.
*/
public class SystemUtil
{
    static final String copyright = "Copyright IBM Corporation 2005. All rights reserved.\n"
        +"U.S. Government Users Restricted Rights - Use, duplication\n"
        +"or disclosure restricted by GSA ADP Schedule Contract with\n"
        +"IBM Corp.\n\n";

    /**
     * Work code that routes the lookup to the process environment.
     */
    final int WORK_ENV=0;
    /**
     * Work code that routes the lookup to Java system properties.
     */
    final int WORK_JAVASYS=1;


    Environment env = null;

    /**
     * Return the value of an HTML parameter. 
     *
     * @param param  The parameter name.
     *
     * @return  parameter value or "".
    */
    public String getHTMLParameter( String param )
    {
       String value = "";
       if ( param == null || param.equals("") ) return value;

       // The environment is created on first use and reused by later calls.
       if ( env == null ) env = Environment.createEnvironment();
       value = env.getParameter( param, true );
       if ( value == null ) value = "";
       return value;
    }

    /**
     * Return the value of an environment variable. 
     *
     * @param param  The environment variable name.
     *
     * @return  environment variable value or "".
    */
    public String getenv( String param )
    {
      return getPropUsingSecurityMgr( param, WORK_ENV );
    }

    /**
     * Return the value of a system property. 
     * Only return those values internal to the java runtime environment.
     *
     * @param param  The property name.
     *
     * @return  property value or "".
    */
    public String getSystemProperty( String param )
    {
       return getPropUsingSecurityMgr( param, WORK_JAVASYS );
    }

    /*********************************************************
    * Requests the privileges of the browser's security manager
    * (Internet Explorer or Netscape) before doing the lookup.
    * If the privileges cannot be obtained, "" is returned.
    *
    *********************************************************/
    protected String getPropUsingSecurityMgr( String param, int work )

    {
      if ( param == null || param.equals("") )
         return "";

      // Only the exact value "IE" takes the PolicyEngine path; every other value, including "NS",
      // goes through the other path.
      if ( BaseEnvironment.getUseSecurityManager().equals("IE") )
        return getPropUsingSecurityMgr_IE( param, work );
      else
        return getPropUsingSecurityMgr_other( param, work );
    }

    private String getPropUsingSecurityMgr_IE( String param, int work )
    {
        try {
           // All four permissions must be asserted before the lookup; if any one throws, the
           // lookup is skipped and "" is returned.
           PolicyEngine.assertPermission(PermissionID.PROPERTY);
           PolicyEngine.assertPermission(PermissionID.SYSTEM);
           PolicyEngine.assertPermission(PermissionID.FILEIO);
           PolicyEngine.assertPermission(PermissionID.EXEC);
        }
        catch( Throwable t ) {
           System.out.println("Caught Exception: "+t);
           t.printStackTrace();
	   return "";
        }

        return getPropUsingSecurityMgr_work( param, work );
    }

    private String getPropUsingSecurityMgr_other( String param, int work )
    {
        // Only "NS" asks for browser privileges; any other value goes straight to the lookup with
        // no privilege request.
        if( BaseEnvironment.getUseSecurityManager().equals("NS")  )
        {
           try {
              // The privilege manager is loaded by reflection, so this class loads and runs where
              // the netscape classes are absent.
              Class pmClass = Class.forName("netscape.security.PrivilegeManager");
              Class []cargs = {("").getClass()};
              Method m = pmClass.getMethod("enablePrivilege", cargs);
              Object []args = new Object[1];
              args[0] = "UniversalFileAccess";
              // enablePrivilege is called as a static method, so the class object passed as the
              // receiver is ignored.
              m.invoke(pmClass, args);
              args[0] = "UniversalExecAccess";
              m.invoke(pmClass, args);
              args[0] = "UniversalPropertyRead";
              m.invoke(pmClass, args);
           }
           catch (Exception eSec)
           {
             System.out.println("Caught Exception: "+eSec);
             eSec.printStackTrace();
	     return "";
           }
        }

        return getPropUsingSecurityMgr_work( param, work );
    }

    private String getPropUsingSecurityMgr_work( String param, int work )
    {
        if ( work == WORK_ENV ) return doWorkEnv( param );
        if ( work == WORK_JAVASYS ) return doWorkJavaSys( param );
        // An unknown work code yields "" rather than an error.
        return "";
    }

    private String doWorkEnv( String param )
    {
	String result="";

        try{
          // Both Exception and Error are caught, so a runtime without a working getenv still
          // reaches the shell fallback.
          result = System.getenv( param );
          if ( result == null || result.equals("") ) result = "";
        }
        catch (Exception | Error e)
        {
          //System.getenv is not available, so on Windows
          //fall back to listing the variables through the command shell
          if( BaseEnvironment.isWindows() )
          {
              String command = "";
	      try {
	      if ( BaseEnvironment.isWindows9x() )
	         command = "command.com /c set";
	      else
	         command = "cmd.exe /c set";
 
	      Process p = Runtime.getRuntime().exec(command);
	      InputStream inputStream = p.getInputStream();
	      BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
	      // Lines look like NAME=value. The name is matched case-insensitively and only the first
	      // match is kept, e.g. param "path" matches "Path=C:\x" and gives "C:\x".
	      String prefix = param + "=";
	      String found = null;
	      String line;
	      // The whole output is read before waitFor, so the child process cannot block on a full
	      // output pipe.
	      while ( (line = reader.readLine()) != null )
	      {
	         if ( found == null && line.length() >= prefix.length() &&
	              line.regionMatches(true, 0, prefix, 0, prefix.length()) )
	            found = line.substring(prefix.length());
	      }
	      p.waitFor();
	      result = found;
              // A missing variable gives "", never null.
              if( result == null || result.equals("") ) result="";
	      }
	      catch(Exception | Error einner) { }
          }
         }
         return result;
     }

    private String doWorkJavaSys( String param )
    {
	String result="";

        try{
          result = System.getProperty( param );
          // An absent property gives "", never null.
          if ( result == null ) result = "";
        }
        catch (Exception e)
        {
          result = "";
        }
        return result;
     }
     /**
      * Returns the name of the object as a String.
      *
      * @return  The name of the object as a <code>String</code>.
     */
     public String getID()
     {
         return "SystemUtil";
     }
}
