package com.ibm.hats.runtime.connmgr;

import com.ibm.hats.common.connmgr.PoolSpec;
import com.ibm.hats.common.connmgr.RuntimeUtil;
import com.ibm.hats.runtime.admin.AdminInterface;
import com.ibm.hats.runtime.admin.AdminInterfaceImpl;
import com.ibm.hats.util.HatsConstants;
import com.ibm.hats.util.Ras;

import java.io.Serializable;

/**
 * Property bag holding a pool's settings, with access to its stats and connections
 */
public class PoolInfo implements HatsConstants, PoolInterface, Serializable
{
   private static final String Copyright = "(C) Copyright Example Software 2003.";

   private static final String CLASSNAME = "com.ibm.hats.runtime.connmgr.PoolInfo";
   private PoolSpec poolSpec;
   private String poolName;
   /**
    * Transient, so a serialized copy arrives with pool null and only the remote path in the
    * methods below can work on it.
    */
   private transient Pool pool;

   /**
    * Starts false in the constructor; whoever hands this object out must set it to true for the
    * null pool to be bypassed.
    */
   public boolean callerIsRemote;  // Flag whether caller is local or remote

   // If caller is remote, need the handle to the rteAdmin in order to
   // do things remotely.
   public AdminInterface rteAdmin = null;

   /**
    * Constructor
    * 
    */
   public PoolInfo(PoolSpec poolSpec, Pool pool, AdminInterface rteAdmin)
   {
      if (Ras.anyTracing)
      {
         Ras.traceEntry(CLASSNAME, "PoolInfo");
      }
      this.poolSpec = poolSpec;
      // Dereferences pool, so a null pool fails here with a NullPointerException.
      this.poolName = pool.getPoolName();
      this.pool = pool;
      this.rteAdmin = rteAdmin;
      callerIsRemote = false;
      if (Ras.anyTracing)
      {
         Ras.traceExit(CLASSNAME, "PoolInfo");
      }
   }

   /*
    * "get" method
    */
   public PoolSpec getPoolSpec()
   {
      return poolSpec;
   }

   /*
    * "get" method
    */
   public String getPoolName()
   {
      return poolName;
   }

   /*
    * "set" method for the admin handle used on remote calls
    */
   public void setRteAdmin(AdminInterface rteAdmin)
   {
      this.rteAdmin = rteAdmin;
   }

   /**
    * Retrieves stats for this pool only
    */
   public PoolStats getPoolStats() throws RteException
   {
      PoolStats poolStats = null;
      if (Ras.anyTracing)
         Ras.traceEntry(CLASSNAME, "getPoolStats");

      // if called locally (i.e. invoked from inside Runtime).  Perform our major function.
      if (!callerIsRemote)
         poolStats = AdminInterfaceImpl.getPoolStatsHelper(pool);
      else
      {
         // if called remotely, then go through the admin interface.
         if (rteAdmin == null)
         {
            Ras.logMessage(4L, CLASSNAME, "getPoolStats", 1,
               RuntimeUtil.getMsgs(), "INTERNAL_ERROR_UNEXPECTED_PARAM_OR_RESULT",
               "rteAdmin==null");
            throw new RteException(RteMsgs.genMsg(
               "INTERNAL_ERROR_UNEXPECTED_PARAM_OR_RESULT", "rteAdmin==null"));
         }
         try
         {
            // Remote lookup keys on the qualified name from the spec, unlike getConnections, which
            // uses the plain pool name.
            poolStats = rteAdmin.getPoolStats(getPoolSpec().getQualifiedPoolName());
         }
         catch (Exception e)
         {
            // Only the message survives; the original exception and its stack are dropped.
            throw new RteException(e.getMessage());
         }
      }
      if (Ras.anyTracing)
         Ras.traceExit(CLASSNAME, "getPoolStats", poolStats);
      return poolStats;
   }

   /**
    * gets conns from this pool.
    */
   public ConnInfo[] getConnections() throws RteException
   {
      if (Ras.anyTracing)
         Ras.traceEntry(CLASSNAME, "getConnections");

      // if called locally (i.e. invoked from inside Runtime).  Perform our major function.
      if (!callerIsRemote)
         return AdminInterfaceImpl.getPoolConnectionsHelper(pool);
      else
      {
         // if called remotely, then go through the admin interface.
         if (rteAdmin != null)
         {
            try
            {
               // Keyed by the plain poolName, not the qualified name used by getPoolStats.
               return rteAdmin.getPoolConnections(poolName);
            }
            catch (Exception e1)
            {
               throw new RteException(e1.getMessage());
            }
         }
         else
         {
            Ras.logMessage(4L, CLASSNAME, "getConnections", 2,
                RuntimeUtil.getMsgs(), "INTERNAL_ERROR_UNEXPECTED_PARAM_OR_RESULT",
                "rteAdmin==null");
            throw new RteException(RteMsgs.genMsg(
               "INTERNAL_ERROR_UNEXPECTED_PARAM_OR_RESULT", "rteAdmin==null"));
         }
      }
   }

}
