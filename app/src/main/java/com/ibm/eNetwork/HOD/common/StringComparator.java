package com.ibm.eNetwork.HOD.common;

import java.util.Locale;

/** The StringComparator class compares two Strings, using the
 * <i>compareTo()</i> method.  This comparator has an option to ignore
 * element case
 * @see java.lang.String
 */

public class StringComparator implements Comparator {
  /** indicates whether or not case should be ignored */
  private boolean ignoreCase = false;

  /** This method performs the comparison.
   * @param e1 the object to compare from.
   * @param e2 the object to compare to.
   * @return an integer less than zero if e1 is lexicographically less
   * than e2; greater than zero if e1 is lexicographically greater than e2;
   * and zero if e1 and e2 are equal.
   */
  public int compare(Object e1, Object e2)
  {
    // Only the language code is checked, so a language of "zh" covers both Chinese variants;
    // "zh_TW" as a whole is never returned as a language.
    String language = Locale.getDefault().getLanguage();
    if (
	language.equals("ja") ||   // Japanese
	language.equals("ko") ||   // Korean
	language.equals("zh") ||   // Chinese simplified
	language.equals("zh_TW")   // Chinese traditional
        ) {
      // For these languages, strings starting with '{' sort after all others, whatever the case
      // rule. An empty string counts as not starting with '{'; a null element throws a
      // NullPointerException.
      if ((!e1.toString().startsWith("{")) && (e2.toString().startsWith("{")))
        return(-1);
      else
      if ((e1.toString().startsWith("{")) && (!e2.toString().startsWith("{")))
        return(1);
    }

    // The ignore-case path upper-cases with the default locale before an ordinary compareTo.
    if (ignoreCase)
      return(e1.toString().toUpperCase().compareTo(e2.toString().toUpperCase()));
    else {
      return(e1.toString().compareTo(e2.toString()));
    }
  }

  /** sets the comparator to ignore case
   * @param newValue the new ignore case value.
   */
  public void setIgnoreCase(boolean newValue) {
    ignoreCase = newValue;
  }

  /** returns true if this comparator ignores case */
  public boolean isIgnoreCase() {
    return ignoreCase;
  }
}
