/*
 * A Hashtable whose reads and writes depend on one static switch shared by every table: while it
 * is off, get, put and remove change nothing and return null, and keys and elements enumerate
 * nothing, so registries built on it act empty. When tracing is on, each change logs the table
 * name, the key and the resulting key list.
 */
package com.ibm.hats.common.connmgr;

import com.ibm.hats.util.HatsConstants;
import com.ibm.hats.util.Ras;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Special Hashtable class to add tracing to it. Entries are only
 * stored and returned while lookups are enabled.
 */
public class LookupTable
 extends Hashtable
 implements HatsConstants
{
	private static final String CLASSNAME = "com.ibm.hats.common.connmgr.LookupTable";
	private static final String Copyright = "(C) Copyright Example Vendor 2003.";

     /**
      * Starts false, so entries are ignored until setEnabled(true) is called.
      */
     private static boolean enablelookups = false;

       public static boolean isEnabled() {return enablelookups;}

      /*

       * Returns whether the diagnostic lookup table is enabled.

       */
  public static boolean enabled()
  {
   return enablelookups;
  }

 public static void setEnabled(boolean is)
 {
  enablelookups = is;
 }

 private String tableName = null;

 public LookupTable(String _tableName)
 {
  tableName = _tableName;
 }

 public synchronized Object get(Object key)
 {
  Object result = null;
  if(isEnabled())
  {
   result = super.get(key);

   if (Ras.anyTracing)
   {
    Ras.trace(1048576L, CLASSNAME, "get",
	"Table: {0}\n  Key: {1}\n  Result: {2}",
	new Object[] {tableName, key, result});
   }
  }
  return result;
 }

 public synchronized Enumeration elements()
 {
  if(isEnabled())
  {
   return super.elements();
  }
  else
  {
   return new Hashtable().elements();
  }
 }

 /**
  * Returns null when disabled, the same as for a new key, so callers cannot tell a dropped insert
  * from a fresh one.
  */
 public synchronized Object put(Object key, Object value)
 {
  Object ret = null;
  if(isEnabled())
  {
   ret = super.put(key, value);
   if (Ras.anyTracing)
   {
    Ras.trace(1048576L, CLASSNAME, "put",
	"Table: {0}\n  Key: {1}\n  Value: {2}\n  Keylist: {3}",
	new Object[] {tableName, key, value, keyList()});
   }
  }
  return ret;
 }

 /**
  * Walks the underlying entries directly, so it lists keys even while lookups are disabled; every
  * key is cast to String.
  */
 public String keyList()
 {
  StringBuffer sb = new StringBuffer(200);
  Enumeration e = super.keys();
  while (e.hasMoreElements())
  {
   sb.append((String)e.nextElement());
   if (e.hasMoreElements())
    sb.append(", ");
  }
  return 	sb.toString();
 }

 public synchronized Object remove(Object key)
 {
  Object ret = null;
  // The null check comes first because Hashtable rejects null keys; an absent key returns null
  // without tracing.
  if(isEnabled() && key != null && super.containsKey(key))
  {
   ret = super.remove(key);
   if (Ras.anyTracing)
   {
    Ras.trace(1048576L, CLASSNAME, "remove",
	"Table: {0}\n  Key: {1}\n  Keylist: {2}",
	new Object[] {tableName, key, keyList()});
   }
  }
  return ret;
 }

 /**
  * Unlike the other operations, clearing ignores the switch.
  */
 public synchronized void clear()
 {
  if (Ras.anyTracing)
  {
   Ras.trace(1048576L, CLASSNAME, "clear",
	"Table: {0}\n", tableName);
  }
  super.clear();
 }

 public synchronized Enumeration keys()
 {
  if(isEnabled())
  {
   return super.keys();
  }
  else
  {
   return new Hashtable().keys();
  }
 }
}
