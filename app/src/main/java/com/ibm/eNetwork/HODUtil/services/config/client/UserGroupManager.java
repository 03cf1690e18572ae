package com.ibm.eNetwork.HODUtil.services.config.client;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Lists the users and groups of the active directory for an administrator
 * (for example to share saved statements with users or groups).  One
 * manager is kept per host, port and user; the lists are read from the
 * directory once and kept until a refresh is asked for.
 *
 * <p>The directory used is the session's active {@link Directory}; the host
 * and port only identify the manager.  When the directory cannot be read
 * the lists are empty.</p>
 */
public class UserGroupManager
{
  /**
   * Keyed by "host:port:userName" and shared by all callers, so every access goes through the
   * class lock.
   */
  private static final Hashtable managers = new Hashtable();

  private final String host;
  private final int port;
  private final String userName;
  private final String password;

  private String[] users;
  private String[] usersWithDescription;
  private String[] groups;
  private String[] groupsWithDescription;

  private UserGroupManager(String host, int port, String userName, String password)
  {
    this.host = host;
    this.port = port;
    this.userName = userName;
    this.password = password;
  }

  /**
   * Returns the manager for a host, port and user, creating it on first use.
   */
  public static synchronized UserGroupManager instance(String host, int port, String userName,
      String password)
  {
    // The password is not part of the key: "h:8999:admin" holds one manager whatever password is
    // given.
    String key = host + ":" + port + ":" + userName; //$NON-NLS-1$ //$NON-NLS-2$
    UserGroupManager m = (UserGroupManager) managers.get(key);
    // A different non-null password replaces the manager and so drops its lists. A null password
    // reuses whatever manager is there.
    if (m == null || (password != null && !password.equals(m.password)))
    {
      m = new UserGroupManager(host, port, userName, password);
      managers.put(key, m);
    }
    return m;
  }

  /** Forgets every manager (the lists are read again on next use). */
  public static synchronized void reset()
  {
    managers.clear();
  }

  public String getHost() { return host; }
  public int getPort() { return port; }
  public String getUserName() { return userName; }

  /** Forgets the lists read so far. */
  public synchronized void refresh()
  {
    // With the lists null, the next getUserList or getGroupList reads all of them again.
    users = usersWithDescription = groups = groupsWithDescription = null;
  }

  private Group getRoot()
  {
    // Any directory failure counts as no directory, so the lists come out empty instead of
    // throwing.
    try
    {
      Directory d = Directory.getActiveDirectory();
      return (d == null) ? null : d.getRootGroup();
    }
    catch (DirectoryException e)
    {
      return null;
    }
  }

  /**
   * @param withDescription true to append each user's description
   * @return the names of all users of the directory, sorted, without duplicates
   */
  public synchronized String[] getUserList(boolean withDescription)
  {
    // One read fills all four lists.
    if (users == null)
      readLists();
    // Hands out a copy, so callers cannot change the cached array.
    return (withDescription ? usersWithDescription : users).clone();
  }

  /**
   * @param withDescription true to append each group's description
   * @return the fully qualified names of all groups, in directory order
   */
  public synchronized String[] getGroupList(boolean withDescription)
  {
    if (groups == null)
      readLists();
    return (withDescription ? groupsWithDescription : groups).clone();
  }

  private void readLists()
  {
    Vector userNames = new Vector();
    Vector userDescs = new Vector();
    Vector groupNames = new Vector();
    Vector groupDescs = new Vector();
    Group root = getRoot();
    if (root != null)
      walk(root, userNames, userDescs, groupNames, groupDescs);
    // Users are sorted ignoring case. Groups keep walk order, each parent before its subgroups.
    users = sorted(userNames);
    usersWithDescription = sorted(userDescs);
    groups = toArray(groupNames);
    groupsWithDescription = toArray(groupDescs);
  }

  private static void walk(Group g, Vector userNames, Vector userDescs, Vector groupNames,
      Vector groupDescs)
  {
    // The group is added before its members and subgroups, so the list runs depth first from the
    // root.
    groupNames.addElement(qualifiedName(g));
    groupDescs.addElement(qualifiedName(g) + describe(g.getDescription()));
    Vector members = g.getMembers();
    for (int i = 0; members != null && i < members.size(); i++)
    {
      User u = (User) members.elementAt(i);
      // A user in several groups is listed once. This check scans the whole list, so the cost
      // grows with the square of the number of users.
      if (!userNames.contains(u.getName()))
      {
        userNames.addElement(u.getName());
        userDescs.addElement(u.getName() + describe(u.getDescription()));
      }
    }
    Vector subs = g.getSubGroups();
    for (int i = 0; subs != null && i < subs.size(); i++)
      walk((Group) subs.elementAt(i), userNames, userDescs, groupNames, groupDescs);
  }

  private static String describe(String description)
  {
    // A null or empty description adds nothing; otherwise "u1" with "Sales" becomes "u1 (Sales)".
    return (description == null || description.length() == 0) ? "" : " (" + description + ")"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
  }

  /** The group's hierarchy joined with "/" (root first). */
  private static String qualifiedName(Group g)
  {
    // e.g. hierarchy {"A","B","C"} gives "A/B/C".
    String[] h = g.getHierarchy();
    StringBuffer sb = new StringBuffer();
    for (int i = 0; i < h.length; i++)
    {
      if (i > 0)
        sb.append('/');
      sb.append(h[i]);
    }
    return sb.toString();
  }

  /**
   * @param base the name (simple or qualified) of a group
   * @return the qualified names of the groups of this manager's user that are
   *         the base group or lie below it
   */
  public synchronized String[] getInList(String base)
  {
    Vector result = new Vector();
    try
    {
      Directory d = Directory.getActiveDirectory();
      // The user is looked up by this manager's userName in the session's active directory,
      // whatever host and port the manager holds.
      User u = (d == null) ? null : d.getUser(userName);
      Vector memberOf = (u == null) ? null : u.getGroups();
      for (int i = 0; memberOf != null && i < memberOf.size(); i++)
      {
        Group g = (Group) memberOf.elementAt(i);
        String[] h = g.getHierarchy();
        String q = qualifiedName(g);
        // A null or empty base matches every group of the user.
        boolean below = (base == null || base.length() == 0);
        // A simple name matches when it is any level of the hierarchy: base "B" takes in "A/B" and
        // "A/B/C".
        for (int k = 0; !below && k < h.length; k++)
          below = h[k].equals(base);
        // A qualified base matches itself and everything under it. Because "/" is appended, "A/B"
        // takes in "A/B/C" but not "A/BC".
        if (!below && (q.equals(base) || q.startsWith(base + "/"))) //$NON-NLS-1$
          below = true;
        // A group matched twice is listed once.
        if (below && !result.contains(q))
          result.addElement(q);
      }
    }
    catch (DirectoryException e)
    {
      // no directory: no groups
    }
    return toArray(result);
  }

  private static String[] toArray(Vector v)
  {
    String[] a = new String[v.size()];
    v.copyInto(a);
    return a;
  }

  private static String[] sorted(Vector v)
  {
    String[] a = toArray(v);
    // Arrays.sort on objects is stable, so names that differ only in case keep the order they were
    // found in.
    java.util.Arrays.sort(a, String.CASE_INSENSITIVE_ORDER);
    return a;
  }
}
