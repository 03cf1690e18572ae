/*
 * Keeps a session's client id and a synchronized map of named attributes that callers read,
 * replace or remove by name.
 */
package com.ibm.hats.runtime;

import java.util.Hashtable;

public class BaseSession implements ISession {
  private static final String COPYRIGHT = "© Copyright Example Corp. 2007.";

  private static final String CLASSNAME = BaseSession.class.getName();

  private IContext context = null;

  private String id = "";

  /**
   * Being a Hashtable, this map throws NullPointerException on a null name or value.
   */
  protected Hashtable attributes;

  public BaseSession(String clientId) {
    id = clientId;
    attributes = new Hashtable();
  }
  
  public String getId() {
    return id;
  }

  public IContext getContext() {
    return context;
  }
  
	public Object getAttribute(String name) {
	  // An absent name yields null.
	  return attributes.get(name);
	}

   public void setAttribute(String name, Object value) {
     // Setting an existing name replaces its earlier value.
     attributes.put(name, value);
   }
   
   public void removeAttribute(String name) {
     attributes.remove(name);
   }
  
}
