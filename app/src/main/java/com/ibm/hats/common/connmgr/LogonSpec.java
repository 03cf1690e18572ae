package com.ibm.hats.common.connmgr;

import com.ibm.hats.common.HatsException;
import com.ibm.hats.common.HpEarFile;
import com.ibm.hats.util.ProductMsgs;
import com.ibm.hats.util.Ras;
import com.ibm.hats.util.Util;

import java.io.Serializable;
import java.util.Hashtable;
import java.util.Properties;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Base class for logon specifications. Each spec is registered
 * by name in a lookup table.
 */
public abstract class LogonSpec
 extends Spec
 implements Serializable,     Cloneable
{
	private static final String Copyright = "(C) Copyright Example Vendor 2003.";
 private static final String CLASSNAME = "com.ibm.hats.common.connmgr.LogonSpec";

 /**
  * An XML config hashtable key for a string that specifies the
  * display name of a spec.
  */
 static final String KEY_NAME  = "name";
 
 /**
  * Shared registry of all logon specs by name; it is null until the first lookup and again after
  * destroy.
  */
 protected static LookupTable instanceTable = null;
 private String name;


 /**
  * This method returns the registered LogonSpec object with the
  * name given, or null if not present. The lookup table is
  * created on first use.
  *
  * @param name the string that uniquely identifies the Spec object
  * @return the registered LogonSpec, or null if there is none
  */
 public static LogonSpec lookup(String name)
 {
  if ( Ras.anyTracing )
   Ras.traceEntry(CLASSNAME, "lookup", name);

  LogonSpec entry = null;
  // The first call only creates the table and returns null without looking anything up.
  if(instanceTable ==null)
  {
   instanceTable = new LookupTable("LogonSpec");
  }
  else
  {
   // This returns null while lookups are disabled, because LookupTable.get yields nothing then.
   entry = (LogonSpec) instanceTable.get(name);
  }

  if ( Ras.anyTracing )
   Ras.traceExit(CLASSNAME, "lookup", entry);

  return entry;
 }

 /**
  * This method removes the spec object from the registry.
  *
  * @exception HatsException if lookups are enabled and the spec was not registered
  */
 public void deregister() throws HatsException
 {
  if ( Ras.anyTracing )
   Ras.traceEntry(CLASSNAME, "deregister", name);

  // This throws a NullPointerException if no lookup has run since start or since destroy.
  Object o = instanceTable.remove(name);

  // A missing entry is an error only when lookups are enabled; otherwise remove always returns
  // null.
  if (LookupTable.enabled() && o == null)
  {
   HatsException e = new HatsException(((ProductMsgs)Spec.getMsgs()).get("UNEXPECTED_ERROR", "1", ""));
   Ras.logMessage(4L, CLASSNAME, "deregister",
	1, Spec.getMsgs(), "UNEXPECTED_ERROR",
	"1", Util.getStackTrace(e));
   throw e;
  }
  if ( Ras.anyTracing )
   Ras.traceExit(CLASSNAME, "deregister", name);
 }

 public static void destroy()
 {
  instanceTable = null;
 }


 /**
  * This method returns the names of all the configured LogonSpec
  * objects.
  *
  * @return String[] containing all the names or an empty
  * array if there are none.
  */
 public static String[] getNames()
 {
  if ( Ras.anyTracing )
   Ras.traceEntry(CLASSNAME, "getNames");

  // The table may be null here; getSpecNames receives it as is.
  return getSpecNames(instanceTable, null);
 }

 /**
  * This method takes the name/value pairs from the hashtable
  * (argument 1), and creates the correct type of LogonSpec object from the information in the argument.
  */
 public static LogonSpec create(Hashtable args)
  throws HatsException
 {
  LogonSpec spec = null;
  if ( Ras.anyTracing )
   Ras.traceEntry(CLASSNAME, "create", args);

  String type = (String)args.get("type");

  // Only the "hodlogonspec" type is built; any other type returns null.
  if ("hodlogonspec".equals(type))
  {
   spec = HodLogonSpec.create(args);
  }

  Ras.traceExit(CLASSNAME, "create");
  return spec;
 }


 /**
  * Creates a HodLogonSpec from an XML document, registered under
  * the qualified name given in the modifiers.
  */
 public static synchronized LogonSpec create(Document doc, Properties modifiers, String name)
  throws Exception
 {
  LogonSpec spec = null;
  if ( Ras.anyTracing )
   Ras.traceEntry(CLASSNAME, "create", doc, modifiers);

  modifiers.getProperty("application");
  String qualifiedName = modifiers.getProperty("qualifiedname");

  /*
   * If an object of the same name already exists, we
   * complain about that.
   */
  if (lookup(qualifiedName) != null)
  {
   Ras.logMessage(4L, CLASSNAME, "create",
	2, Spec.getMsgs(), "OBJ_ALREADY_DEFINED", name);
   throw new HatsException(((ProductMsgs)Spec.getMsgs()).get("OBJ_ALREADY_DEFINED", name));
  }

  Spec.getFirstElementByTagName(doc, "hodlogonspec");
  spec = new HodLogonSpec(doc, modifiers, qualifiedName);
  Ras.traceExit(CLASSNAME, "create");
  return spec;
 }

 /**
  * Registers the new spec under the given name.
  */
 protected LogonSpec(String name)
  throws HatsException
 {
  if ( Ras.anyTracing )
   Ras.traceEntry(CLASSNAME, "LogonSpec", name);

  // The lookup also creates the table when needed, so the put below never sees null. With lookups
  // disabled, duplicates are not detected and the put stores nothing.
  if(LogonSpec.lookup(name) != null)
  {
   throw new HatsException("LogonSpec with this name (" +name + ") already exists.");
  }
  instanceTable.put(name, this);
  this.name = name;

  if ( Ras.anyTracing )
   Ras.traceExit(CLASSNAME, "LogonSpec");
 }

 public String getName()
 {
  return name;
 }

 public void setName(String name)
 {
  this.name = name;
 }

 public abstract void updateXML(Document doc, Element spec);

  /*
    Migration Code
    */
 /**
  * This method takes an Hastable containing the information
  * about the spec to be migrated from the old to the new repository.
  */
 public static LogonSpec migrateLogonSpec(Hashtable hash, String filename, HpEarFile earFile)
  throws HatsException
 {
  LogonSpec logonspec = LogonSpec.create(migrateHashValues(hash));
  return logonspec;
 }

 /**
  * This method takes an Hastable containing the information
  * about the spec to be migrated from the old to the new repository.
  */
 public static LogonSpec migrateLogonSpec(Hashtable hash)
  throws Exception
 {
  LogonSpec logonspec = LogonSpec.create(migrateHashValues(hash));
  return logonspec;
 }

 /**
  * This rewrites the table passed in, turning ".macro" macro file names into ".hma", and returns
  * the same object.
  */
 public static Hashtable migrateHashValues(Hashtable hash)
 {
  System.out.println("\n\nLogonSpec.migrateHashValues(Hashtable hash); hash IN= "+hash+"\n\n");
  String logonMacro = (String) hash.get("logonmacrofilename");
  String logoffMacro = (String) hash.get("logoffmacrofilename");
  if(logonMacro != null)
  {
   hash.put("logonmacrofilename", replaceExtension(logonMacro, ".macro", ".hma"));
  }
  if(logoffMacro != null)
  {
   hash.put("logoffmacrofilename", replaceExtension(logoffMacro, ".macro", ".hma"));
  }
  System.out.println("\n\nLogonSpec.migrateHashValues(Hashtable hash); hash OUT= "+hash+"\n\n");
  return hash;
 }


 /**
  * Replaces the passed extension with the new extension.
  * If the extension is not found, the original is returned.
  */
 private static String replaceExtension(String filename, String oldExt, String newExt)
 {
  if(!filename.endsWith(oldExt))
  {
   return filename;
  }

  // A name is changed only when it ends with the old extension, for example "a.macro" becomes
  // "a.hma".
  return filename.substring(0, filename.lastIndexOf(oldExt))+newExt;
 }
}
