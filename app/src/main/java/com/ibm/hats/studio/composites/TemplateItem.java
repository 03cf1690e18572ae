/*
 * Pairs a name and an arbitrary data object with a display label, and uses that label as the
 * item's text.
 */
package com.ibm.hats.studio.composites;

class TemplateItem {
  public String name;
  public Object data;
  public String displayName;
  
  public TemplateItem(String name, Object data, String displayName){
    this.name = name;
    this.data = data;
    this.displayName = displayName;
  }
  
  /**
   * Text conversion yields displayName rather than name, and returns null if the item was built
   * with a null label.
   */
  public String toString(){
    return displayName;
  }
}
