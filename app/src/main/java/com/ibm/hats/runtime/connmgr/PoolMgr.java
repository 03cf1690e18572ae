package com.ibm.hats.runtime.connmgr;

import com.ibm.hats.runtime.IRequest;
import com.ibm.hats.util.HatsConstants;

/**
 * PoolMgr defines methods which must be implemented by classes which
 * implement connection pool management.
 * A connection pool management class has a pair of getConn() and releaseConn() methods whose
 * job is to acquire a connection and release a connection.
 */
public abstract class PoolMgr implements HatsConstants
{
    private static final String Copyright =
        "\u00A9 Copyright Example Vendor 2007, 2011."; //$NON-NLS-1$
    private static final String ClassName = "com.ibm.hats.runtime.connmgr.PoolMgr"; //$NON-NLS-1$

    /**
     *      get Conn method for a particular protocol
     *      
     * @param  proto      protocol name String
     * @param  request    IRequest in progress
     * @param  connParms  connection specific parameters
     * @param  poolSize   pool size
     * @return     a Conn instance
     * @exception  ConnException when the connection cannot be acquired for some reason
     */
    public abstract Conn getConn( final String proto,
            final IRequest request,
            final Object connParms,
            final int poolSize
    ) throws ConnException;    
    
    public abstract void releaseConn(Conn conn, IRequest request, Object connParms) throws ConnException;

    public abstract void recoverConn(Conn conn);

    public abstract void discardConn(Conn conn, IRequest request, Object connParms);

    /**
     * Package-private, so only classes in this package can shut a manager down or change license
     * counts.
     */
    abstract void shutdown();
    
    /**
     * Notify pool manager that the license counter has been incremented.
     */
    abstract void incrementLicenseCounter();
    
    /**
     * Notify pool manager that the license counter has been decremented.
     */
    abstract void decrementLicenseCounter();

    /**
     * Set the default recoveryTime of a pool.
     * 
     * @param recoveryTime time in milliseconds
     */
    public static void setDefaultRecoveryTime(long recoveryTime) {
        defaultRecoveryTime = recoveryTime;
    }
    
    /**
     * @return defaultRecoveryTime in milliseconds
     */
    public static long getDefaultRecoveryTime() {
        return defaultRecoveryTime;
    }    
    /**
     * 5 * 60 * 1000 = 300000 ms, which is five minutes.
     */
    private static long defaultRecoveryTime = 5 * 60 * 1000;
    
    /**
     * Set the default measurementsCounter of a pool.
     * 
     * @param measurementsCounter 
     */
    public static void setDefaultMeasurementsCounter(int measurementsCounter) {
      defaultMeasurementsCounter = measurementsCounter;
    }
    
    /**
     * @return defaultMeasurementsCounter 
     */
    public static int getDefaultMeasurementsCounter() {
      return defaultMeasurementsCounter;
    }    
    /**
     * Stays a plain count, unlike the interval below, which is in milliseconds.
     */
    private static int defaultMeasurementsCounter = 60;

    /**
     * Set the default measurementsInterval of a pool.
     * 
     * @param measurementsInterval 
     */
    public static void setDefaultMeasurementsInterval(int measurementsInterval) {
      defaultMeasurementsInterval = measurementsInterval;
    }
    
    /**
     * @return defaultMeasurementsInterval 
     */
    public static int getDefaultMeasurementsInterval() {
      return defaultMeasurementsInterval;
    }    
    private static int defaultMeasurementsInterval = 60000; // 60 Seconds
}
