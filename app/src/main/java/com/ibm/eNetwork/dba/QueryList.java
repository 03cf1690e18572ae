package com.ibm.eNetwork.dba;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

/**
 * a collection of queries saved by the user.
 */
public class QueryList extends Hashtable
{    
  /**
   * get a list of query names in the list.
   * @return vector of Strings of query names
   */ 
  public Vector listQueries()
  {
    // sort the names
    Vector sortedNames = new Vector();
    // Keys are QueryName objects; a key of any other type makes this cast throw
    // ClassCastException.
    for (Enumeration e = keys(); e.hasMoreElements();)
      addQuery(sortedNames,(QueryName) e.nextElement());

    // return primitive Strings, not QueryNames
    Vector names = new Vector();
    for (int i = 0; i < sortedNames.size(); i++)
      names.addElement(((QueryName) sortedNames.elementAt(i)).getQueryName());
    return names;
  }

  /**
   * Insertion sort by query name, ascending and case-sensitive per String.compareTo. An equal name
   * goes after existing equals, so duplicates across user groups stay in enumeration order.
   */
  private void addQuery(Vector sortedNames, QueryName newQuery)
  {
    for (int i = 0; i < sortedNames.size(); i++)
    {
      QueryName qn = (QueryName) sortedNames.elementAt(i);
      if (newQuery.getQueryName().compareTo(qn.getQueryName()) < 0)
      {
        sortedNames.insertElementAt(newQuery,i);
        return;
      }
    }
    sortedNames.addElement(newQuery);
  }

  /**
   * delete a query from the list of query names of the collection.
   * @param query name formatted as "query\nUser_group"
   */
  public void deleteQuery(String q)
  {
    // The last newline separates the query name from the user group, so a query name may itself
    // contain newlines.
    int sep = q.lastIndexOf('\n');
    if (sep >= 0)
    {
      String qname = q.substring(0,sep);
      String usergroup = q.substring(sep+1);

      for (Enumeration e = keys(); e.hasMoreElements();)
      {
        QueryName qn = (QueryName) e.nextElement();
        // The query name must match exactly, but the user group matches ignoring case.
        if (qn.getQueryName().compareTo(qname) == 0 &&
            qn.getUserGroupName().equalsIgnoreCase(usergroup))
        {
          remove(qn);
          return;
        }
      }
    }
    else
    { // sep < 0: no user_group with the query name
      // With no group given, the first key with a matching name is removed, whichever group owns
      // it; Hashtable enumeration order decides which.
      for (Enumeration e = keys(); e.hasMoreElements();)
      {
        QueryName qn = (QueryName) e.nextElement();
        if (qn.getQueryName().compareTo(q) == 0)
        {
          // Removing while enumerating is followed at once by leaving the loop, so the enumeration
          // is never advanced after the change.
          remove(qn);
          break;
        }
      }
    }
  }

  /**
   * get properties of a query from the query name.
   * @param query name formatted as "query\nUser_group"
   * @return Properties if name found; otherwise empty Properties
   */
  public Properties getQuery(String q)
  {
    // Never returns null; a missing query yields a fresh empty Properties that is not stored in
    // the list.
    Properties ret = null;
    int sep = q.lastIndexOf('\n');
    if (sep >= 0)
    {
      String qname = q.substring(0,sep);
      String usergroup = q.substring(sep+1);

      for (Enumeration e = keys(); e.hasMoreElements();)
      {
        QueryName qn = (QueryName) e.nextElement();
        if (qn.getQueryName().compareTo(qname) ==0 &&
            qn.getUserGroupName().equalsIgnoreCase(usergroup))
        {
          ret = (Properties) get(qn);
          break;
        }
      }
    }
    // sep < 0: no user_group with the query name
    else
    { 
      for (Enumeration e = keys(); e.hasMoreElements();)
      {
        QueryName qn = (QueryName) e.nextElement();
        // As in deleteQuery, a bare name returns the first match in enumeration order when several
        // groups share it.
        if (qn.getQueryName().compareTo(q) == 0)
        {
          ret = (Properties) get(qn);
          break;
        }
      }
    }
    
    if (ret == null)
      ret = new Properties();
    return ret;
  }

  /**
   * compares two Properties objects for equality.
   * @return true iff objects are identical
   */
  private static boolean isSame(Properties p1, Properties p2)
  {
    boolean ret = false;
    // Different sizes mean different contents, so only equal-size tables are compared key by key.
    int len = p1.size();
    if (len == p2.size())
    {
      // lets assume they are identical
      ret = true;
      
      Enumeration k1 = p1.keys();
      Enumeration k2 = p2.keys();
      // build a vector of keys from both collections
      Vector vk = new Vector();
      while (k1.hasMoreElements())
        vk.addElement((String) k1.nextElement());
      // Keys from both tables are checked, so a key present in only one still fails unless its
      // value is the empty string, which equals the "" default.
      while (k2.hasMoreElements())
        vk.addElement((String) k2.nextElement());
      // make sure each key value has same value
      for (int i = 0; i < vk.size(); i++)
      {
        // Non-String values are invisible to getProperty and read as "", so such entries never
        // cause a mismatch.
        String v1 = p1.getProperty((String) vk.elementAt(i),"");
        String v2 = p2.getProperty((String) vk.elementAt(i),"");
        if (v1.compareTo(v2) != 0)
        {
          ret = false;
          break;
        }
      }
    }

    return ret;
  }
  
  /**
   * compare two Hashtables, and return the queries of the 'new' list
   * that are missing from or changed in the 'old' list.
   * @param n a new list of queries
   * @param os an old list of queries
   * @return Hashtable containing query diff
   */
  public static Hashtable getDelta(Hashtable n, Hashtable os)
  {
    Hashtable delta = new Hashtable();
    
    for (Enumeration e = n.keys(); e.hasMoreElements();)
    {
      Object k = e.nextElement();
      // Keys absent from n are never reported; a deleted query produces no entry in the delta.
      Properties o = (Properties) os.get(k);
      Properties p = (Properties) n.get(k);
      if (o == null)
        delta.put(k,p); // no such query in the old
      else if (!isSame(p,o))
        delta.put(k,p); // found a diff
    }

    return delta;
  }
  
}
