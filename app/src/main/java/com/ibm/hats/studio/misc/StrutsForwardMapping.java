/*
 * Holds one forward as a public, mutable pair of name and path strings.
 */
package com.ibm.hats.studio.misc;

public class StrutsForwardMapping {
  private static final String Copyright = "© Copyright Example Corp. 2007, 2008.";

  public String name;
  public String path;

  public StrutsForwardMapping(String name, String path) {
    this.name = name;
    this.path = path;
  }
}
