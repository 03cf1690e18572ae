package com.ibm.hats.studio.events;

import com.ibm.hats.studio.HatsPlugin;

import java.util.HashSet;
import java.util.Hashtable;
import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;

public class StudioEventSupport implements IResourceChangeListener, IStudioEventListener {
  private final static String Copyright = "\u00A9 Copyright IBM Corp. 2007, 2013.";

  public static final int TEMPLATE_ADDED = 1 << 0;
  public static final int TEMPLATE_CHANGED = 1 << 1;
  public static final int TEMPLATE_RENAMED = 1 << 2;
  public static final int TEMPLATE_DELETED = 1 << 3;
  /**
   * A single bit, distinct from the other template masks, so bit tests can tell them apart.
   */
  public static final int TEMPLATE_ASSOCIATED = 1 << 4;
  public static final int TEMPLATE_UNASSOCIATED = 1 << 5;
  /**
   * The union of all template masks.
   */
  public static final int TEMPLATE_ALL = TEMPLATE_ADDED | TEMPLATE_CHANGED | TEMPLATE_RENAMED
      | TEMPLATE_DELETED | TEMPLATE_ASSOCIATED | TEMPLATE_UNASSOCIATED;

  public static final int MACRO_ADDED = 1 << 6;
  public static final int MACRO_CHANGED = 1 << 7;
  public static final int MACRO_RENAMED = 1 << 8;
  public static final int MACRO_DELETED = 1 << 9;
  public static final int MACRO_ASSOCIATED = 1 << 10;
  public static final int MACRO_UNASSOCIATED = 1 << 11;
  public static final int MACRO_ALL = MACRO_ADDED | MACRO_CHANGED | MACRO_RENAMED | MACRO_DELETED
      | MACRO_ASSOCIATED | MACRO_UNASSOCIATED;
  public static final int EVENT_ADDED = 1 << 12;
  public static final int EVENT_CHANGED = 1 << 13;
  /**
   * Each event value is a single bit, so mask tests against them match exactly one event.
   */
  public static final int EVENT_RENAMED = 1 << 14;
  public static final int EVENT_DELETED = 1 << 15;
  public static final int EVENT_ALL = EVENT_ADDED | EVENT_CHANGED | EVENT_RENAMED | EVENT_DELETED;

  /**
   * One registration: the listener, its project filter (null means all projects) and its event
   * mask.
   */
  private class EventListener {
    public IStudioEventListener listener;
    public IProject project;
    public int eventMask;

  }

  private Hashtable associatedTemplates = new Hashtable();
  // project to hash set
  private Hashtable associatedMacros = new Hashtable();
  private Vector listeners = new java.util.Vector();

  /**
   * Constructs a StudioEventSupport object
   */
  public StudioEventSupport() {
  }

  /**
   * @see IResourceChangeListener#resourceChanged(IResourceChangeEvent)
   */
  public void resourceChanged(IResourceChangeEvent event) {
  }

  /**
   * Adds a listener that listens to events arising from any changes that
   * occur in any project.
   * 
   * @param listener
   *          listener which will get notifications.
   * @param eventMask
   *          the type of events you want to listen to
   * 
   */
  public void addStudioEventListener(IStudioEventListener listener, int eventMask) {
    addStudioEventListener(listener, null, eventMask);
  }

  /**
   * Adds a listener that listens to events arising from any changes that
   * occur in the given project resource.
   * 
   * @param listener
   *          listener which will get notifications.
   * @param project
   *          project to listen to, or <code>null</code> to listen to all.
   * @param eventMask
   *          the type of events you want to listen to for the project
   * 
   */
  public void addStudioEventListener(IStudioEventListener listener, IProject project, int eventMask) {
    // The same listener may be added more than once; each call makes a separate entry.
    EventListener e = new EventListener();
    e.listener = listener;
    e.project = project;
    e.eventMask = eventMask;

    listeners.add(e);
  }

  /**
   * Removes a resource listener.
   * 
   * @param listener
   *          resource listener
   */
  public void removeEventListener(IStudioEventListener listener) {
    // After a removal the next entry shifts into index i and is skipped, so one pass may leave a
    // second registration of the same listener in place.
    for (int i = 0; i < listeners.size(); i++) {
      EventListener e = (EventListener) listeners.get(i);
      if (e.listener == listener) {
        listeners.remove(i);
      }
    }
  }

  public void actionOccurred(StudioEvent e) {
  }

  public void intiAssociatedTemplates(IProject project) {
  }

  /**
   * <p>
   * Initializes the cache of associated macros for a project.
   * 
   * @param project
   */
  public void initAssociatedMacros(IProject project) {
    // Creates an empty per-project set on first use so later lookups for this project find a set
    // rather than null.
    HashSet projectAssociatedMacros;
    projectAssociatedMacros = (HashSet) associatedMacros.get(project);
    if (projectAssociatedMacros == null) {
      projectAssociatedMacros = new HashSet();
      associatedMacros.put(project, projectAssociatedMacros);
    }
    HatsPlugin.getDefault().getResourceLoader();
  }
}
