/*
 * Describes a connection pool bound to a DbConnSpec. create checks that the argument table names a
 * connection spec under the dbconnspec key, the Hashtable constructor resolves that name in the
 * ConnSpec registry, and toXml writes the pool back with a refname pointing at the spec. Every
 * constructor shown sets poolType to "dbpoolspec".
 */
package com.ibm.hats.common.connmgr;

import com.ibm.hats.common.HatsException;
import com.ibm.hats.util.ProductMsgs;
import com.ibm.hats.util.Ras;
import com.ibm.hats.util.Util;

import java.io.Serializable;
import java.util.Hashtable;
import java.util.Properties;

import org.w3c.dom.Document;

public class DbPoolSpec extends PoolSpec implements Serializable
{

  private static final String Copyright = "(C) Copyright Example Corp. 2003.";

  private static final String CLASSNAME =
       "com.ibm.hats.common.connmgr.DbPoolSpec";

  /**
   * Checks the mandatory dbconnspec attribute and creates the pool spec
   * through PoolSpec.create.
   */

  public
   static PoolSpec create(Hashtable args) throws HatsException
  {
     Ras.traceEntry("com.ibm.hats.common.connmgr.DbPoolSpec", "create", args);
     // DbConnSpec.KEY_TYPE serves here as the argument key whose value is the name of the
     // connection spec the pool uses.
     PoolSpec spec;
       // check mandatory dbconnspec attr
     if ((String)args.get(DbConnSpec.KEY_TYPE) == null) {
         Ras.logMessage(4L,
                        CLASSNAME,
                        "create",
                        1,
                        Spec.getMsgs(),
                        "MISSING_MANDATORY_ATTRIBUTE",
                        DbConnSpec.KEY_TYPE,
                        (String)args.get(ConnSpec.KEY_NAME));
         throw new HatsException(((ProductMsgs)Spec.getMsgs()).get("MISSING_MANDATORY_ATTRIBUTE",
                                                DbConnSpec.KEY_TYPE,
                                                (String)args.get(ConnSpec.KEY_NAME)));
     }
     spec = PoolSpec.create(args);

     Ras.traceExit(CLASSNAME, "DbPoolSpec");
     return spec;
  }
  
  /**
   * Returns the names of all DbPoolSpec instances.
   */
  public static String[] getNames() {
		return Spec.getSpecNames(PoolSpec.poolSpecs, DbPoolSpec.CLASSNAME);
  }

  /**
   * Constructor for DbPoolSpec
   * @param args arguments to the pool spec
   */

  DbPoolSpec(Hashtable args)
    throws HatsException
  {
    super(args);

    Ras.traceEntry(CLASSNAME, "DbPoolSpec");

    String connSpecName = (String)args.get(DbConnSpec.KEY_TYPE);

	// lookup is ConnSpec's static registry search; a name registered to a ConnSpec of another kind
	// fails this cast with ClassCastException instead of reaching the null check below.
	super.connSpec = (DbConnSpec) DbConnSpec.lookup(connSpecName);

	// For example, args holding dbconnspec=db1 succeed only after DbConnSpec.create has registered
	// db1; otherwise OBJ_NOT_DEFINED is logged with the pool and connection names and then thrown.
	if (super.connSpec == null) {
		Ras.logMessage(4L,
					   CLASSNAME,
					   "DbPoolSpec",
					   2,
					   Spec.getMsgs(),
					   "OBJ_NOT_DEFINED",
					   super.poolName,
					   connSpecName);
		throw new HatsException(((ProductMsgs)Spec.getMsgs()).get("OBJ_NOT_DEFINED",
											super.poolName,
											connSpecName));
	}

    super.poolType = "dbpoolspec";

    Ras.traceExit(CLASSNAME, "DbPoolSpec");
  }

    /**
     * This constructor does not assign connSpec itself, and toXml dereferences connSpec, so the
     * field must be set before toXml is called.
     */
    public DbPoolSpec(String poolName)
     throws HatsException
    {
        super(poolName);
        super.poolType = "dbpoolspec";
    }

    public DbPoolSpec(Document doc, Properties modifiers, String name) throws Exception
    {
        super(doc, modifiers, name);
        super.poolType = "dbpoolspec";
    }

    public String
      toXml()
       throws HatsException {
        Ras.traceEntry(CLASSNAME, "toXml");

        StringBuffer  bfr = new StringBuffer(toXmlPrefix());
        bfr.append(super.toXml());
        // For a spec named db1 this yields the line <dbconnspec refname="db1"/>, followed by the
        // closing tag built from poolType, </dbpoolspec>; the name goes through
        // Util.quoteXmlMetachars before it is placed in the attribute.
        bfr.append("  <dbconnspec refname=\"" + Util.quoteXmlMetachars(connSpec.getName()) + "\"" );
        bfr.append("/>\n");
        bfr.append("</" + poolType + ">\n");
        bfr.append(toXmlSuffix());

        String result = bfr.toString();
        Ras.traceExit(CLASSNAME, "toXml", result);

        return result;
    }
}
