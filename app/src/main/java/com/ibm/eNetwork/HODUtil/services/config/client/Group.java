package com.ibm.eNetwork.HODUtil.services.config.client;

import com.ibm.eNetwork.HOD.Config;
import com.ibm.eNetwork.HOD.common.Policy;
import com.ibm.eNetwork.HOD.common.QuickSorter;
import com.ibm.eNetwork.HOD.common.StringComparator;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Vector;

/**
 * This class represents a group in an LDAP directory (or a similar
 * user/group directory).  A group basically is a collection of users.
 * It also represents a hierarchical structure. A group consists of
 * subgroups and members of a group are users.
 */
public class Group implements UserGroupIntf, Serializable, Cloneable
{
  private String name;
  private String description;
  /**
   * Transient: after deserialization both directory fields are null, so directory calls throw
   * NoDirectoryException until setDirectory or setGroupDirectory runs again.
   */
  private transient Directory directory  = null;
  private transient DirectoryIntf dirImpl = null;

  private boolean           rootGroup    = false;
  private boolean           groupStub     = false;
  private boolean           userStub    = false;

  private Group parent                   = null;
  private Vector subGroups               = new Vector();
  private Vector members                 = new Vector();

  // Transient states of this Group object.
  private transient boolean nameOrDescriptionChanged = true;
  private transient boolean parentChanged            = true;
  private transient boolean newSubGroups             = false;
  private transient boolean newMembers               = false;

  /**
   * Snapshot taken by getWorkingConfigs; setWorkingConfigs compares against it to send only what
   * changed.
   */
  private transient Vector originalWorkingConfigs    = null;

  private transient boolean childrenVisible = false;

  private final static String TRC_CLASS_NAME = "Group"; 

  // Add serialVersionUID to enable future compatibility.
  static final long serialVersionUID = -1281374322176797330L;

  /**
   * Creates a new Group.  This Group is not persistent.
   */
  public Group(String groupName, String description)
  {
    name = groupName;
    this.description = description;
    if (this.description == null)
      this.description = "";
    directory = null;
  }

  // Only for the internal use.
  Group(String groupName, String description, Directory dir)
  {
    name = groupName;
    this.description = description;
    if (this.description == null)
      this.description = "";
    directory = dir;
    if (dir != null)
      dirImpl = dir.getDirectoryImpl();
  }

  public Object clone()
  {
    try
    {
      Group clonedObj = (Group) super.clone();

      // subGroups can be null here on name-only copies. The Vectors are cloned shallowly, so the
      // clone shares the child Group and User objects with the original.
      if (subGroups != null)
        clonedObj.subGroups = (Vector) subGroups.clone();

      clonedObj.members = (Vector) members.clone();

      return clonedObj;
    } catch (CloneNotSupportedException ce)
    {
    }
    return null;
  }

  public void setGroupDirectory(Directory dir)
  {
    directory = dir;
    if ( directory != null )
    {
      dirImpl = dir.getDirectoryImpl();
    }
  }

  // For the package use.
  void setDirectory(Directory dir)
  {
    directory = dir;
    if ( directory != null )
      dirImpl = dir.getDirectoryImpl();
  }

  /**
   * Walks down recursively through members and subgroups, and skips null entries.
   */
  static void setDirectoryForWholeGroup(Group group, Directory dir)
  {
    group.setDirectory(dir);
    for (Enumeration mems = group.members.elements(); mems.hasMoreElements();)
    {
      User user = (User) mems.nextElement();
      if (user != null)
        user.setDirectory(dir);
    }
    for (Enumeration subgrps = group.subGroups.elements();
         subgrps.hasMoreElements(); )
    {
      Group subgrp = (Group) subgrps.nextElement();
      if (subgrp != null)
        setDirectoryForWholeGroup(subgrp, dir);
    }
  }

  public void setChildrenVisible(boolean flag)
  {
    childrenVisible = flag;
  }

  public boolean isChildrenVisible()
  {
    return ( childrenVisible );
  }

  /**
   * Creates the root group of the directory.  There should be only
   * one root group per directory.  This is a convenience method.
   * @param  dir the directory where this group is created.
   * @return the created group object.
   */
  public static Group createRootGroup(Directory dir)
  {
    Group grp = new Group("root", "The root group", dir);
    grp.rootGroup = true;
    return grp;
  }

  /**
   * This is for the server side code which has no Directory object.
   */
  public static Group serverCreateRootGroup()
  {
    Group grp = new Group("root", "The root group", null);
    grp.rootGroup = true;
    return grp;
  }

  /**
   * Create a plain group object (not a root group).  This is for the
   * server side code.
   */
  public static Group serverCreateGroup(String groupName, String description)
  {
    return new Group(groupName, description, null);
  }

  public Vector getWorkingConfigs(String productID)
      throws NoDirectoryException, DirectoryException
  {
	  ClientConfigTrace traceObj = new ClientConfigTrace(Group.TRC_CLASS_NAME, "getWorkingConfigs");
    if ( dirImpl == null )
    {
      throw new NoDirectoryException();
    }

    Group grp = getGroupWithNameOnly();
    // Sends a copy that carries only the name and parent chain, so the member and subgroup trees
    // are not sent with the request.
    Vector configs = dirImpl.getWorkingGroupConfigs( grp, productID );
    traceObj.logMessage(ClientConfigTrace.LEVEL_2, "configs.length = " + configs.size());

    // Clones each Config so that later edits to the returned configs do not change the baseline
    // used for the delta.
    originalWorkingConfigs = new Vector(configs.size());
    for ( int i = 0; i < configs.size(); ++i )
    {
      originalWorkingConfigs.addElement(((Config)configs.elementAt(i)).clone());
    }
    traceObj.logMessage(ClientConfigTrace.LEVEL_2, "Copied original vector size = " + configs.size());
    return(configs);
  }

  public void setWorkingConfigs(String productID, Vector configs)
    throws DirectoryException, NoDirectoryException
  {
	  ClientConfigTrace traceObj = new ClientConfigTrace(Group.TRC_CLASS_NAME, "setWorkingConfigs");
      traceObj.logMessage(ClientConfigTrace.LEVEL_1, "product = " + productID 
		    + " userName = " + this.getName());
    traceObj.logMessage(ClientConfigTrace.LEVEL_1, "configs.length = " + configs.size());
    if ( dirImpl == null )
    { 
       throw new NoDirectoryException();
    }

    Group grp = this.getGroupWithNameOnly();

    // If first save
    if (originalWorkingConfigs == null || productID == null || !productID.equalsIgnoreCase("HOD"))
    {
      traceObj.logMessage(ClientConfigTrace.LEVEL_2, "Saving Group Working Config for " + productID);
      dirImpl.setWorkingGroupConfigs(grp, productID, configs);
    }
    else
    {
      // Deleted minor keys go out before the changed configs, and each goes out in a separate call
      // only if it is non-empty.
      Vector deleteMinorKeys = User.getMinorKeyDelete(originalWorkingConfigs, configs);
      traceObj.logMessage(ClientConfigTrace.LEVEL_2, "deleteMinorKeys.size = " + deleteMinorKeys.size());
      if (deleteMinorKeys.size() > 0)
        dirImpl.setWorkingGroupConfigs(grp, productID, deleteMinorKeys);

      Vector deltaConfigs = User.getConfigDelta(originalWorkingConfigs, configs);
      traceObj.logMessage(ClientConfigTrace.LEVEL_2,"deltaConfigs.size = " + deltaConfigs.size());
      // Send to server
      if (deltaConfigs.size() > 0)
        dirImpl.setWorkingGroupConfigs(grp, productID, deltaConfigs);

      // Folds the sent delta into the baseline so that the next save compares against what the
      // server now holds.
      User.updateConfigDelta( originalWorkingConfigs, deltaConfigs);
    }
  }

  /**
   * Gets the group's policy.  This policy is used by the admin to
   * define the group's capabilities.
   * @param productID Product ID.
   * @return Policy object returned by the directory.
   * @exception DirectoryException if unexpected error condition returned
   *                               from the HOD config server.
   */
  public Policy getPolicy(String productID)
    throws DirectoryException, NoDirectoryException
  {
    if ( dirImpl == null )
    {
      throw new NoDirectoryException();
    }
    return ( dirImpl.getPolicy( this, productID ) );
  }

  /**
   * Returns the parent policy of this node.
   */
  public Policy getParentPolicy(String product)
    throws DirectoryException, NoDirectoryException
  {
    if ( dirImpl == null )
    {
      throw new NoDirectoryException();
    }
    return ( dirImpl.getParentPolicy( this, product ) );
  }

  /**
   * Sets the policy of this group.
   * @param productID Product ID.
   * @param policy New policy object.
   * @exception DirectoryException if unexpected error condition returned
   *                               from the HOD config server.
   */
  public void setPolicy(String productID, Policy policy)
    throws DirectoryException, NoDirectoryException
  {
    if ( dirImpl == null )
    {
      throw new NoDirectoryException();
    }
    dirImpl.setPolicy( this, productID, policy );
  }


  /**
   * Creates a new subgroup of this group.
   */
  public Group addSubGroup(String groupName, String description)
    throws IllegalOperationException, DirectoryException
  {
    // The new subgroup inherits this group's directory and sets newSubGroups; the overload that
    // takes a Group sets neither.
    Group grp = new Group( groupName, description, directory );
    grp.parent = this;
    subGroups.addElement(grp);
    newSubGroups = true;
    return(grp);
  }

  public void addSubGroup(Group grp)
    throws IllegalOperationException
  {
    subGroups.addElement(grp);
    grp.parent = this;
  }

  /**
   * Gets all the subgroups of this group.
   */
  public Vector getSubGroups()
  {
    // Returns a shallow copy: adding to or removing from the list does not affect this group, but
    // the Group objects are shared.
    return((Vector)subGroups.clone());
  }

  /**
   * Gets a copy of the named subgroup of this group.  If a group with the
   * specified name is not found, null is returned.
   */
  public Group getSubGroup(String name)
  {
    Enumeration subgrps = subGroups.elements(); 
    while ( subgrps.hasMoreElements() )
    { 
      Group grp = (Group)subgrps.nextElement(); 
      // Matches the name exactly, with case counting, and returns a clone, so changes to the
      // result do not reach the tree.
      if ( grp.getName().equals( name ) )
        return((Group)grp.clone());
    }
  
    return(null);
  }

  private Group findSubGroup(String name)
  {
    for ( Enumeration subgrps = subGroups.elements(); subgrps.hasMoreElements(); )
    {
      Group grp = (Group)subgrps.nextElement();
      if ( grp.getName().equals( name ) )
        return(grp);
    }
    return(null);
  }

  public void removeSubGroup(String name)
  {
    Enumeration subgrps = subGroups.elements();
    while ( subgrps.hasMoreElements() )
    { 
      Group grp = (Group)subgrps.nextElement();
      // Removes every matching entry, not only the first.
      if ( grp.getName().equals( name ) )
        subGroups.removeElement( grp );
    }
  }

  /**
   * Finds and removes the specified group from this group's hierarchy.
   * @param  grp Group to be removed including the hierarchy.
   * @return true if the group was removed, false if not found.
   */
  public boolean removeGroupFromHierarchy(Group grp)
  {
	  
	  if (grp==null||grp.getName().equals("")) {
		  return false;
	  }
	  
    // hier[0] must equal this group's name, and each middle element must be found as a subgroup.
    // The last element is removed by name from the group reached at that point.
    String[] hier = grp.getHierarchy();
    Group curr = this;

    // root must be found first
    if ( curr == null || !curr.getName().equals( hier[0] ))
            return(false);
    
    // Each step works on the actual subgroup, not on a clone.
    for ( int i = 1; i < hier.length-1; i++ )
    {
      curr = curr.findSubGroup( hier[i] );
      if ( !(curr!=null) || !curr.getName().equals( hier[i] ) )
        return(false);
    }

    if ( curr != null )
    {
      curr.removeSubGroup( grp.getName() );
      return true;
    }
    return(false);
  }

  /**
   * Returns the hierarchy of this group in string array.  Each element
   * in the array corresponds to one group name in the hierarchy.  First
   * element is the highest group name in the hierarchy (usually "root").
   * Each element is not fully qualified name.
   */
  public String[] getHierarchy()
  {
    // find the highest parent
    int i;
    Group curr;
    // Counts the group and its ancestors, so a group with no parent gives an array of length 1.
    for (i = 0, curr = this; curr != null; i++)
      curr = curr.parent;
    
    // initialize String array
    String[] hier = new String[i];
    
    // go to the top again to construct the hierarchy
    curr = this;
    // Fills the array from the end, so the topmost ancestor ends up at index 0.
    i--;
    for (; i >= 0; i--)
    {
      hier[i] = curr.getName();
      curr = curr.parent;
    }
    return( hier );
  }

  public void clearSubGroups()
  {
    subGroups = new Vector();
  }

  /**
   * Adds a member user to this group.  Returns a copy of the added
   * User object.
   * @param  newUser The user to be added.
   * @return Returns a User object representing the added user.
   */
  public User addMember(User newUser)
    throws DirectoryException
  {
    // The list stores the passed object itself; the caller gets back a clone.
    members.addElement(newUser);
    return((User)newUser.clone());
  }

  public User addMember(String userName, String password, String parm1)
    throws DirectoryException
  {
	    return(addMember(new User(userName, password, parm1)));
    }

  /**
   * Removes a member user from this group.
   * @param  user The user to be removed.
   */
  public void removeMember(User user)
    throws DirectoryException
  {
    for ( Enumeration mems = members.elements(); mems.hasMoreElements(); )
    {
      User mem = (User)mems.nextElement();
      // Matches members by name only and removes every match.
      if ( mem.getName().equals( user.getName() ))
        members.removeElement(mem);
    }
  }

  public Vector getMembers()
  {
    // Returns the live Vector, so changes made by the caller change this group.
    return (members);
  }

  /**
   * Gets all the users in this group.
   */
  public String[] getListOfMembers()
  {
    return( getListOfMembers( false ) );
  }

  /**
   * Gets all the users in this group in an array.  The array data
   * is sorted.
   */
  public String[] getListOfMembers(boolean concatDescription)
  {
    String mems[] = new String[members.size()];
    int i = 0;
    for ( Enumeration mems1 = members.elements(); mems1.hasMoreElements(); )
    {
      mems[i++] = ((User)mems1.nextElement()).getNameAndDescription(
								       concatDescription);
    }

    QuickSorter sorter = new QuickSorter();
    sorter.setComparator(new StringComparator() );
    // The result is sorted, so its order does not follow insertion order.
    sorter.sort(mems);

    return( mems );
  }

  public void clearMembers()
  {
    members = new Vector();
  }

  public boolean isEmpty()
  {
    return ( members.size() == 0 && subGroups.size() == 0 );
  }

  public void setStub(boolean stub)
  {
    groupStub = stub;
    userStub = stub;
  }

  public void setGroupStub(boolean stub)
  {
    groupStub = stub;
  }

  public void setUserStub(boolean stub)
  {
    userStub = stub;
  }

  public boolean isStub()
  {
    return ( groupStub || userStub );
  }

  public boolean isGroupStub()
  {
    return ( groupStub );
  }

  public boolean isUserStub()
  {
    return ( userStub );
  }

  public String getName()
  {
    return ( name );
  }

  public void setName(String newName)
  {
    name = newName;
    nameOrDescriptionChanged = true;
  }

  public String getDescription()
  {
    return ( description );
  }

  public void setDescription(String newDescription)
    throws DirectoryException
  {
    description = newDescription;
    nameOrDescriptionChanged = true;
  }

  public String getNameAndDescription()
  {
    return ( getNameAndDescription(true) );
  }

  public String getNameAndDescription(boolean includeDescription)
  {
    // A null or empty description yields only the name; otherwise the result looks like "name
    // (desc)".
    if (includeDescription && description != null && description.length()>0)
    {
      return ( "" + name + " (" + description + ")" );
    }
    else
    {
      return ( "" + name );
    }
  }

  public Group getParent()
  {
    return ( parent );
  }

  public Group getRoot()
  {
    Group root = this;
    while ( root.parent != null )
    {
      root = root.parent;
    }
    return ( root );
  }

  public boolean isRoot()
  {
    return ( rootGroup );
  }

  public String toString()
  {
    return ( "" + name );
  }

  /**
   * Returns the copy of current group object with only name available.
   */
  Group getGroupWithNameOnly()
  {
    // Copies each ancestor with empty member and subgroup lists. The copy keeps the description
    // and the hierarchy path, but the rootGroup flag is not carried over.
    Group grp = new Group(this.getName(), this.getDescription(), null);
    grp.subGroups = null;
    grp.members = null;
    Group parentOne = this.getParent();
    Group parentTwo = grp;
    while ( parentOne != null )
    {
      Group tempGrp = new Group(parentOne.getName(), parentOne.getDescription(), null);
      tempGrp.subGroups = null;
      tempGrp.members = null;
      parentTwo.parent = tempGrp;
      parentTwo = tempGrp;
      parentOne = parentOne.getParent();
    }
    return(grp);
  }

  /**
   * Util internal method to clear all the dirty bits of this group
   * and its subgroups.
   */
  void clearDirtyBits()
  {
    nameOrDescriptionChanged = false;
    parentChanged = false;
    newSubGroups = false;
    newMembers = false;

    // Clears the flags on the whole subtree recursively, but not on the members.
    Enumeration grps = subGroups.elements();
    for (; grps.hasMoreElements(); )
    {
      Group grp = (Group) grps.nextElement();
      grp.clearDirtyBits();
    }
  }

  boolean isSubGroup(Group grp)
  {
	Vector subGroups = this.getSubGroups();
    if(subGroups.size() > 0){
    for(int i=0 ; i<subGroups.size();i++)
  	    {
    	    // Compares ignoring case here, while the leaf case below compares exactly.
    	    boolean aFlag = this.getName().equalsIgnoreCase(grp.getName());
		// Once childrenVisible is true it stays true, and the remaining subgroups are not checked.
		// Each check made also marks matching descendants visible as a side effect.
		if(!this.isChildrenVisible()){
    	this.setChildrenVisible(((Group)subGroups.elementAt(i)).isSubGroup(grp) || aFlag);
		}
  	    }
    	  return this.isChildrenVisible();
    }else{
      if(grp.getName().equals(this.getName())){
	    this.setChildrenVisible(true);
	    grp.setChildrenVisible(true);
	    return true;
       }
      else
  	    return false;
    }
  }

}
