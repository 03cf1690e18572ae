/*
 * Derives a connection pool specification from a named pool plus override settings and returns the
 * new pool name that ConnMgr.createDeepImplicitPoolSpec reports. The String overload converts the
 * override text to Properties and passes it to the Properties overload. That overload wraps the
 * servlet request in a WebRequest when one is present.
 */
package com.ibm.HostPublisher.MelvoVio;

import com.ibm.hats.runtime.connmgr.ConnMgr;
import com.ibm.hats.util.Util;
import com.ibm.hats.web.runtime.WebRequest;

import java.util.Properties;

import javax.servlet.http.HttpServletRequest;

public class HPubPoolFactory
{
   private static final String Copyright = "© Copyright Sample Vendor 2007, 2011.";

   private static final String CLASSNAME = "com.ibm.HostPublisher.MelvoVio.HPubPoolFactory";

   public static String create (String poolName, String overrides, HttpServletRequest httpServletRequest)
   {                               
      String newPoolName = null;
                                                  
      // Null or empty override text skips pool creation, and null is returned.
      if (overrides != null && !overrides.equals(""))
      {                                                                
         Properties overridesProperties = Util.convertToProperties(overrides);                 
         newPoolName = create(poolName, overridesProperties, httpServletRequest);               
      }

      return newPoolName;

   }

   public static String create(String poolName, Properties overrides, HttpServletRequest httpServletRequest)
   {
      String newPoolName = null;

      // Both the overrides and the base pool name are required; without either, null is returned.
      // A missing request is allowed and is passed on as null.
      if (overrides != null && poolName != null)
      {
         if (httpServletRequest != null)
         {
            newPoolName = ConnMgr.createDeepImplicitPoolSpec(overrides, poolName, new WebRequest(httpServletRequest));
         }                                      
         else
         {              
            newPoolName = ConnMgr.createDeepImplicitPoolSpec(overrides, poolName, null);
         }
      }
      
      return newPoolName;

   }
}
