/*
 * Holds a pool's connection counts in four groups: active, in use, idle and unusable. An instance
 * starts at zero or from four given counts, and addPoolStats folds another instance's counts into
 * this one. Nothing ties the four counts to each other.
 */
package com.ibm.hats.runtime.connmgr;

import com.ibm.hats.util.HatsConstants;

import java.io.Serializable;

/**
 * Connection counts for a pool
 */
public class PoolStats implements HatsConstants, Serializable
{
   private static final String Copyright = "(C) Copyright Example Software 2003.";

   private static final String CLASSNAME = "com.ibm.hats.runtime.connmgr.PoolStats";
   private int numActiveConns;
   private int numInuseConns;
   private int numIdleConns;
   private int numUnusableConns;

   public PoolStats()
   {
      this.numActiveConns = 0;
      this.numInuseConns = 0;
      this.numIdleConns = 0;
      this.numUnusableConns = 0;
   }

   public PoolStats(int numActiveConns, int numInuseConns, int numIdleConns,
       int numUnusableConns)
   {
      this.numActiveConns = numActiveConns;
      this.numInuseConns = numInuseConns;
      this.numIdleConns = numIdleConns;
      this.numUnusableConns = numUnusableConns;
   }

   public int getNumActiveConns()
   {
      return this.numActiveConns;
   }

   public int getNumInuseConns()
   {
      return this.numInuseConns;
   }

   public int getNumIdleConns()
   {
      return this.numIdleConns;
   }

   public int getNumUnusableConns()
   {
      return this.numUnusableConns;
   }

   /**
    * Changes this instance and returns it so calls can be chained to total several pools. For
    * example, adding counts 3,0,2,1 to 2,1,1,0 leaves 5,1,3,1. A null argument throws
    * NullPointerException.
    */
   public PoolStats addPoolStats(PoolStats poolStats)
   {
      this.numActiveConns += poolStats.getNumActiveConns();
      this.numInuseConns += poolStats.getNumInuseConns();
      this.numIdleConns += poolStats.getNumIdleConns();
      this.numUnusableConns += poolStats.getNumUnusableConns();
      return this;
   }

}
