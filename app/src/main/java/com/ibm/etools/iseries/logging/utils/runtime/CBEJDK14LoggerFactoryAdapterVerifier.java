package com.ibm.etools.iseries.logging.utils.runtime;

import com.ibm.etools.iseries.logging.utils.LoggerFactoryAdapterVerifier;
import com.ibm.etools.iseries.logging.utils.impl.LoggerImplUtils;

/**
 * This class is to verify the loading of CBE-JRE14-LoggingAdapter. 
 * It satisfies the LoggerFactoryAdapterVerifier interface. 
 *
 *@see LoggerFactoryAdapterVerifier
 *
 */
public class CBEJDK14LoggerFactoryAdapterVerifier implements LoggerFactoryAdapterVerifier
{
   /**
    * Names are kept as strings so the check can run even when these classes are absent.
    */
   private static final String TPTP_EVENT_FACTORY_HOME_CLASS_NAME = "org.eclipse.hyades.logging.events.cbe.EventFactoryHome";//$NON-NLS-1$
   private static final String TPTP_COMMON_BASE_EVENT_LOG_RECORD_CLASS_NAME = "org.eclipse.hyades.logging.java.CommonBaseEventLogRecord";//$NON-NLS-1$

   /**  
    * this method is to test if the logger factory class can be instantiated
    * @return boolean  the status if this logger factory class can be used  
    */
  public boolean isFactoryInstantiable()
   {
      // test the classes which will be needed
      if (!LoggerImplUtils.isClassAvailable(this.getClass().getClassLoader(),TPTP_EVENT_FACTORY_HOME_CLASS_NAME,false))
      {
         // Both classes must be found through this class's loader; either one missing returns
         // false.
         return false;
      }
      if (!LoggerImplUtils.isClassAvailable(this.getClass().getClassLoader(),TPTP_COMMON_BASE_EVENT_LOG_RECORD_CLASS_NAME,false))
      {
         return false;
      }
      else
      {
         return true;
      }
   }
}
