package com.ibm.eNetwork.HODUtil.services.config.client;

import java.io.Serializable;

/**
 * One user search: the group filter and the user filter ("*" for all), and whether its result is
 * held in the search cache.
 */
public class SearchCriteriaElement implements Serializable
{
  private final String groupString;
  private final String userString;
  private boolean inCache = false;

  public SearchCriteriaElement(String groupString, String userString)
  {
    // Null becomes "", so equals and hashCode never meet null and a null filter counts as the same
    // search as an empty one.
    this.groupString = groupString == null ? "" : groupString;
    this.userString = userString == null ? "" : userString;
  }

  public String getGroupString()
  {
    return groupString;
  }

  public String getUserString()
  {
    return userString;
  }

  public void setInCache(boolean inCache)
  {
    this.inCache = inCache;
  }

  public boolean isInCache()
  {
    return inCache;
  }

  /**
   * inCache takes no part in equality or the hash, so marking a search as cached does not change
   * which searches it equals.
   */
  public boolean equals(Object o)
  {
    if (!(o instanceof SearchCriteriaElement))
      return false;
    SearchCriteriaElement e = (SearchCriteriaElement) o;
    return groupString.equals(e.groupString) && userString.equals(e.userString);
  }

  public int hashCode()
  {
    return groupString.hashCode() * 31 + userString.hashCode();
  }
}
