/*
 * Bundles a workspace resource, a name, an integer type and a resource-change event behind
 * read-only getters. The class has no setters, so its private fields are reachable only through
 * these getters.
 */
package com.ibm.hats.studio.events;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceChangeEvent;

public class StudioEvent {
  private static final String Copyright = "\u00A9 Copyright IBM Corp. 2007, 2013.";
  private IResource resource;
  private String name;
  private int type;
  private IResourceChangeEvent changeEvent;

  public IResource getResource() {
    return resource;
  }

  public String getName() {
    return name;
  }

  public int getType() {
    return type;
  }

  public IResourceChangeEvent getResourceChangeEvent() {
    return changeEvent;
  }

}
