/*
 * Holds a tree of configuration entries in which each node is one of three kinds: a simple node
 * carrying a string value, a complex node whose daughters are stored in a table by name, and a
 * collection node grouping daughters that share one name, stored by key value. When a complex node
 * gets a keyed daughter, createKeyword wraps it in a collection stored under its name. get,
 * numberOf and deleteKeyword then look through that collection without the caller naming it.
 * Values are kept as strings, and the typed getters parse them on each call. toString flattens the
 * tree into one line per simple node, and elements lists daughters with collections opened up one
 * level.
 */
package com.ibm.eNetwork.HODUtil.services.config.client;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.StringTokenizer;

/**
 * A configuration keyword: either a simple name/value pair or a collection
 * of nested keywords.
 *
 */

public class Keyword implements KeywordConstants, Cloneable, Serializable {

    final static String copyright =
        "Licensed Materials - Property of Example Vendor\n" +
            "5648-D70\n" +
            "(C)Copyright Example Vendor 1997, 2002 All Rights Reserved\n" +
            "US Government Users Restricted Rights - Use, duplication\n" +
            "or disclosure restricted by GSA ADP Schedule Contract with\n" +
            "Example Vendor.\n\n";

    /**
     * Node kind, one of the OOC_KWTYPE values; only the constructor sets it.
     */
    protected int kwType = KeywordConstants.OOC_KWTYPE_SIMPLE;
    /**
     * Starts as string. Complex and collection nodes switch to the keyword data type in the
     * constructor, and a simple node may be given another type code, which toString writes after
     * '#'.
     */
    protected int dataType = KeywordConstants.OOC_DATATYPE_STRING;
    /**
     * Key that tells apart repeated daughters sharing one name; empty for an unkeyed node.
     */
    protected String keyVal;
    protected String name;
    protected String value;
    /**
     * Daughter table, created only for complex and collection nodes and left null for simple ones;
     * complex nodes key it by name, collection nodes by key value.
     */
    protected Hashtable kwColl;

    /**
     * Every node starts with an empty value; only complex and collection nodes get a daughter
     * table.
     */
    protected Keyword(int kwType, String name, String keyVal) {
        this.name = name;
        this.kwType = kwType;
        this.keyVal = keyVal;
        this.value = NullString;

        if (this.kwType == KeywordConstants.OOC_KWTYPE_COMPLEX
            || this.kwType == KeywordConstants.OOC_KWTYPE_SUBKWCOLL) {
            this.dataType = KeywordConstants.OOC_DATATYPE_KEYWORD;
            this.kwColl = new Properties();
        }
    }

    public int getType() {
        return this.kwType;
    }

    public int getDataType() {
        return this.dataType;
    }

    public void setDataType(int dataType) {
        // change data type
        this.dataType = dataType;
    }

    public String getName() {
        return (this.name);
    }

    /**
     * Works from keyVal's length, so keyVal must not be null.
     */
    public boolean isKeyed() {
        if (this.keyVal.length() == 0)
            return false;
        else
            return true;
    }

    public String getKeyValue() {
        return (this.keyVal);
    }

    /**
     * How the lookup works depends on this node's kind. A collection looks up keyVal only. A
     * complex node looks up name and, when that finds a collection, descends into it by keyVal, so
     * get("sess","2") returns the daughter keyed 2 inside collection sess. When name finds a
     * non-collection node, that node is returned whatever keyVal is.
     */
    public Keyword get(String name, String keyVal) {
        switch (this.kwType) {
        // Unknown kinds fall through to the simple case and return null.
        default:
            /* default type returns null */
        case KeywordConstants.OOC_KWTYPE_SIMPLE:
            return null;

        case KeywordConstants.OOC_KWTYPE_SUBKWCOLL:
            return (Keyword) this.kwColl.get(keyVal);

        case KeywordConstants.OOC_KWTYPE_COMPLEX:
            Keyword kw = (Keyword) this.kwColl.get(name);
            if (kw == null) {
                /* return null */
            } else if (kw.getType() == KeywordConstants.OOC_KWTYPE_SUBKWCOLL) {
                kw = kw.get(name, keyVal);
            }
            return kw;
        }
    }

    /**
     * A collection enumerates its own daughters; other kinds return a KeywordEnum, which yields
     * each collection's daughters in place of the collection itself.
     */
    public Enumeration elements() {
        if (this.kwType == KeywordConstants.OOC_KWTYPE_SUBKWCOLL) {
            return kwColl.elements();
        } else {
            return new KeywordEnum(kwColl);
        }
    }

    public String getValue() {
        return value;
    }

    /**
     * Only a complex node resolves name and keyVal; any other node returns its own value and
     * ignores both arguments. A missing daughter gives an empty string, not null.
     */
    public String getValue(String name, String keyVal) {
        if (kwType == KeywordConstants.OOC_KWTYPE_COMPLEX) {
            Keyword tmpKw = this.get(name, keyVal);

            if (tmpKw != null) {
                return tmpKw.getValue();
            } else {
                return "";
            }
        } else {
            return this.value;
        }
    }

    /**
     * Boolean.valueOf yields true only for "true" in any letter case, so a missing keyword reads
     * as false.
     */
    public boolean getBooleanValue(String name, String keyVal) {
        boolean blReturn = Boolean.valueOf(getValue(name, keyVal)).booleanValue();

        return blReturn;
    }

    /**
     * A missing keyword yields "", which Integer.valueOf rejects with NumberFormatException; the
     * long, double and float getters below behave the same way.
     */
    public int getIntValue(String name, String keyVal) {
        int intReturn = Integer.valueOf(getValue(name, keyVal)).intValue();

        return intReturn;
    }

    public long getLongValue(String name, String keyVal) {
        long longReturn = Long.valueOf(getValue(name, keyVal)).longValue();

        return longReturn;
    }

    public double getDoubleValue(String name, String keyVal) {
        double dReturn = Double.valueOf(getValue(name, keyVal)).doubleValue();

        return dReturn;
    }

    public float getFloatValue(String name, String keyVal) {
        float fReturn = Float.valueOf(getValue(name, keyVal)).floatValue();

        return fReturn;
    }

    /**
     * Parses the comma-separated hex form written by setValue(byte[]); "0a,ff" gives bytes 10 and
     * -1. An empty value, a missing value, or any token that is not hex gives null.
     */
    public byte[] getBinaryValue(String name, String keyVal) {
        String sVal = getValue(name, keyVal);

        if (sVal == null || sVal.length() == 0) {
            return null;
        }

        StringTokenizer sTokn = new StringTokenizer(sVal, ",");

        // Array length comes from the token count, and StringTokenizer skips empty tokens between
        // adjacent commas, so they are not counted.
        byte[] bReturn = new byte[sTokn.countTokens()];

        int i = 0;

        while (sTokn.hasMoreTokens()) {
            try {
                // The cast keeps the low eight bits, so "ff" (255) becomes -1.
                bReturn[i] = (byte) Integer.parseInt(sTokn.nextToken(), 16);
                i++;
            } catch (NumberFormatException e) {
                return null;
            }
        }
        return bReturn;

    }

    public void setValue(String val) {
        this.value = val;
    }

    /**
     * Writes each byte as two lowercase hex digits joined by commas. Integer.toHexString
     * sign-extends negative bytes, so -1 first gives "ffffffff" and is cut to its last two digits
     * "ff"; 10 gives "a" and is padded to "0a". An empty array gives an empty value.
     */
    public void setValue(byte[] val) {
        String newValue = "";
        String kBytes = "";
        String sTmp;

        for (int i = 0; i < val.length; i++) {
            sTmp = Integer.toHexString((int) val[i]);

            if (sTmp.length() == 1) {
                sTmp = "0" + sTmp;
            } else if (sTmp.length() > 2) {
                sTmp = sTmp.substring(sTmp.length() - 2);
            }

            if (i > 0) {
                newValue += "," + sTmp;
            } else {
                newValue = sTmp;
            }
        }

        this.value = newValue;
    }

    /**
     * A complex node counts by name: zero when absent, one for an unkeyed daughter, or the size of
     * the collection holding keyed ones. A collection returns its own size, and a simple node
     * returns zero.
     */
    public int numberOf(String name) {
        // won't work too well for SUBKWCOLLs if name isn't the same as the collection name
        int count = 0;

        switch (this.kwType) {
        case KeywordConstants.OOC_KWTYPE_COMPLEX:
            Keyword kw = (Keyword) this.kwColl.get(name);

            if (kw == null) {
                count = 0;
            } else {
                // Check to see if kw is a list (SUBKWCOLL) of repeated keywords
                if (kw.getType() == KeywordConstants.OOC_KWTYPE_SUBKWCOLL) {
                    count = kw.numberOf(name);
                } else {
                    count = 1;
                }

            }
            break;
        case KeywordConstants.OOC_KWTYPE_SUBKWCOLL:
            count = this.kwColl.size();
            break;
        }
        return count;
    }

    /**
     * The returned node is the one just stored, fetched back from the table. Putting under an
     * existing key replaces the earlier node and all its daughters.
     */
    public Keyword createKeyword(int kwType, String name, String keyVal, String value) {
        // a non-empty keyVal puts the new keyword into a SUBKWCOLL named by name,
        // keyed by keyVal
        // it is user's responsibility to ensure that kwd doesn't exist before creating one
        if (this.kwType == KeywordConstants.OOC_KWTYPE_COMPLEX) {
            // An unkeyed daughter goes straight into this table under its name; a simple daughter
            // keeps the empty initial value when value is empty.
            if (keyVal.length() == 0) {
                Keyword kwd = new Keyword(kwType, name, keyVal);

                if (kwType == KeywordConstants.OOC_KWTYPE_SIMPLE
                    && value.length() != 0) {
                    kwd.setValue(value);

                }
                kwColl.put(name, kwd);
                return (Keyword) this.kwColl.get(name);
            } else {
                // check if kw is already a member of SUBKWCOLL; if not create one
                Keyword kwd = (Keyword) kwColl.get(name);

                // For the first keyed daughter of this name, create the unkeyed collection node,
                // fill it, then store it under name. createKeyword(SIMPLE,"port","3","23") on a
                // complex node leaves port -> collection -> 3 -> simple port=23.
                if (kwd == null) {
                    kwd = new Keyword(KeywordConstants.OOC_KWTYPE_SUBKWCOLL,
                        name, "");
                    kwd.createKeyword(kwType, name, keyVal, value);
                    kwColl.put(name, kwd);
                } else {
                    kwd.createKeyword(kwType, name, keyVal, value);
                }
                // Reads back through the collection, so the result is the keyed daughter, not the
                // collection.
                return kwd.get(name, keyVal);
            }
        } else { // daughter being created for SUBKWCOLL parent
            // A collection parent stores the daughter by key value, and a simple daughter takes
            // value even when it is empty.
            Keyword kwd = new Keyword(kwType, name, keyVal);

            if (kwType == KeywordConstants.OOC_KWTYPE_SIMPLE) {
                kwd.setValue(value);
            }
            kwColl.put(keyVal, kwd);
            return (Keyword) kwColl.get(keyVal);
        }
    }

    /**
     * Works only on a complex target and returns null otherwise. A complex source is copied by
     * walking elements(), which opens up collections, so each keyed daughter is recreated through
     * createKeyword with its own key and its collection is rebuilt around it. A simple source
     * carries over its value and data type.
     */
    public Keyword copyKeyword(Keyword kwd, String newKeyValue) {
        // keyword and all daughters is copied into this kwd
        // object with newKeyValue as key
        Keyword kwCollElm;

        if (this.kwType != KeywordConstants.OOC_KWTYPE_COMPLEX) {
            return null;
        }

        Keyword newKwd = this.createKeyword(kwd.getType(),
            kwd.getName(),
            newKeyValue,
            kwd.getValue());

        if (kwd.getType() != KeywordConstants.OOC_KWTYPE_SIMPLE) {
            Enumeration enumElm = kwd.elements();

            while (enumElm.hasMoreElements()) {
                kwCollElm = (Keyword) enumElm.nextElement();
                newKwd.copyKeyword(kwCollElm, kwCollElm.getKeyValue());
            }
        } else {
            newKwd.dataType = kwd.getDataType();
        }
        return newKwd;
    }

    /**
     * Returns whether something was removed. An unkeyed target is removed by name, which drops its
     * whole subtree.
     */
    public boolean deleteKeyword(Keyword kwd) {
        // deletion by user... kwd can be a collection, of course all daughters
        // must be deleted too.

        if (kwd.getKeyValue().length() == 0) {
            // user kwd to delete is no repeating keyword/collection
            return (Keyword) this.kwColl.remove(kwd.getName()) != null;
        } else {
            // A keyed target inside a collection is removed by its key value.
            if (this.kwType
                == KeywordConstants.OOC_KWTYPE_SUBKWCOLL) // user mistake
            {
                return (Keyword) this.kwColl.remove(kwd.getKeyValue()) != null;
            } else {
                // this should be the collection name to be deleted

                Keyword kw = (Keyword) this.kwColl.get(kwd.getName());

                if (kw != null) {
                    boolean rc = kw.deleteKeyword(kwd);

                    // kw.deleteKeyword will never delete us!!!

                    if (rc) {
                        // Drops the collection once its last keyed daughter is gone, so numberOf
                        // and get then see the name as absent.
                        if (kw.kwColl.isEmpty()) {
                            this.kwColl.remove(kw.getName());
                        }
                        return true;
                    } else {
                        // prob user error - keyword doesn't exist
                        return false;
                    }
                } else {
                    // prob user error - mother doesn't exist
                    return false;
                }
            }
        }
    }

    /**
     * Maps each daughter's name to its value. Complex daughters contribute empty strings, and
     * keyed daughters sharing a name collapse into one entry because put replaces the earlier
     * value.
     */
    public Properties toProperties() {
        Properties properties = new Properties();

        for (Enumeration list = elements(); list.hasMoreElements();) {
            Keyword kwd = (Keyword) list.nextElement();

            properties.put(kwd.getName(), kwd.getValue());
        }
        return properties;
    }

    /**
     * Emits one line per simple node, with its path joined by '|' and each keyed step suffixed
     * with [key]. With qualifier "P", a root R holding sess[2] with simple port=23 gives
     * "P|R|sess[2]|port=23\r\n". A collection adds nothing to the path, since its daughters carry
     * the name. In direct mode, or for a non-string data type, the type code follows a '#', as in
     * "R|sess[2]|port#1=23". Daughter order follows the table's enumeration order.
     */
    protected String toString(String qualifier, boolean direct) {
        String outStr = "";
        String oQualifier;

        if (this.kwType == KeywordConstants.OOC_KWTYPE_SUBKWCOLL) {
            // a collection adds no name of its own
            oQualifier = qualifier;
        } else {
            if (qualifier.length() != 0) {
                oQualifier = qualifier + "|" + this.getName();
            } else {
                oQualifier = this.getName();
            }
        }

        // if keyed daughter, append it!

        if (this.keyVal.length() != 0) {
            oQualifier += "[" + this.keyVal + "]";
        }

        switch (this.kwType) {
        case KeywordConstants.OOC_KWTYPE_COMPLEX:
        case KeywordConstants.OOC_KWTYPE_SUBKWCOLL:
            Keyword kwDaughter;

            Enumeration obj = this.kwColl.elements();

            while (obj.hasMoreElements()) {
                kwDaughter = (Keyword) obj.nextElement();
                outStr = outStr + kwDaughter.toString(oQualifier, direct);
            }
            return outStr;
        case KeywordConstants.OOC_KWTYPE_SIMPLE:
            if (!direct && this.dataType == KeywordConstants.OOC_DATATYPE_STRING) {
                return oQualifier + "=" + this.getValue() + "\r\n";
            } else {
                return oQualifier + "#" + this.getDataType()
                    + "=" + this.getValue() + "\r\n";
            }
        }
        // Reached only for a node kind outside the three known ones.
        return null;
    }

    static final long serialVersionUID = -3991462138514273650L;
}
