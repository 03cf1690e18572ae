/*
 * Declares the operations a concrete pool manager must supply (getting, releasing, recovering and
 * discarding connections for a request and session object, shutdown, and license counting) and
 * holds defaults for recovery time and measurements. The defaults are static, so a value stored
 * through any setter is what every later getter call returns, whichever subclass or caller reads
 * it.
 */
package com.ibm.hats.runtime.connmgr;

import com.ibm.hats.util.HatsConstants;

import javax.servlet.http.HttpServletRequest;

/**
 * PoolMgr is the abstract pool manager. 
 * 
 */
public abstract class PoolMgr implements HatsConstants
{

   private static final String Copyright =
       "(C) Copyright Example Software 2003.";

   private static final String ClassName = "com.ibm.hats.runtime.connmgr.PoolMgr";

   private static long defaultRecoveryTime = 300000;

   /**
    * Failures to obtain a connection are reported as ConnException rather than a null return being
    * declared.
    */
   public abstract Conn getConn(String poolName, HttpServletRequest request,
       Object useSession, int playbackFlags) throws ConnException;

   public abstract void releaseConn(Conn conn, HttpServletRequest request,
       Object useSession) throws ConnException;

   public abstract void recoverConn(Conn conn);

   public abstract void discardConn(Conn conn, HttpServletRequest request,
       Object useSession);

   /**
    * This and the two license counter methods are package-private, so only code in this package
    * can call them.
    */
   abstract void shutdown();

   abstract void incrementLicenseCounter();

   abstract void decrementLicenseCounter();

   /**
    * The value is stored as given, with no check of sign or range.
    */
   public static void setDefaultRecoveryTime(long recoveryTime)
   {
      defaultRecoveryTime = recoveryTime;
   }

   public static long getDefaultRecoveryTime()
   {
      return defaultRecoveryTime;
   }

   /**
    * Starts at 60; the setter below stores any int unchanged.
    */
   private static int defaultMeasurementsCounter = 60;
   public static void setDefaultMeasurementsCounter(int measurementsCounter)
   {
      defaultMeasurementsCounter = measurementsCounter;
   }

   public static int getDefaultMeasurementsCounter()
   {
      return defaultMeasurementsCounter;
   }

   private static int defaultMeasurementsInterval = 60000; /* in milliseconds, 1 minute */
   public static void setDefaultMeasurementsInterval(int measurementsInterval)
   {
      defaultMeasurementsInterval = measurementsInterval;
   }

   public static int getDefaultMeasurementsInterval()
   {
      return defaultMeasurementsInterval;
   }

}
