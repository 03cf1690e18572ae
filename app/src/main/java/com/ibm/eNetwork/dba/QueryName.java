package com.ibm.eNetwork.dba;

/**
 * query name class to remember which group the query belongs to.
 */
public class QueryName
{
  /**
   * No equals or hashCode is defined, so as a Hashtable key each instance matches only itself;
   * lookups by name must scan.
   */
  private String qname_;
  private String ugName_;
  private boolean user_;
  
  /** 
   * constructor.
   * @param name name of query
   * @param usergroup name of user group
   */
  public QueryName(String name, String usergroup, boolean user)
  {
    qname_ = name;
    ugName_ = usergroup;
    user_ = user;
  }

  /**
   * return query name
   * @return query name
   */
  public String getQueryName()
  {
    return qname_;
  }

  /**
   * return user group name that owns this query
   * @return user group name
   */
  public String getUserGroupName()
  {
    return ugName_;
  }

  /**
   * return true if this query belongs to a user.
   * @return boolean answer
   */
  public boolean isUser()
  {
    return user_;
  }
  
  /**
   * set a new query name
   * @param name new query name
   */
  public void setQueryName(String name)
  {
    // Changing the name of an instance already used as a key does not move it in the table, since
    // identity hashing ignores the name.
    qname_ = name;
  }
  
  /**
   * return the user facing query name
   * @returns string formatted as "query:User_group"
   */
  public String toString()
  {
    String str = null;
    // A null or empty group gives the bare name, e.g. "Q1"; group "G" gives "Q1:G". Note the
    // colon, unlike the newline used by QueryList.
    if (ugName_ != null && ugName_.length() > 0)
      str = new StringBuffer().append(qname_).append(":").append(ugName_).toString();
    else
      str = qname_;
    return str;
  }
  
}
