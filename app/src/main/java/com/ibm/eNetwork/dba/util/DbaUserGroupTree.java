/*
 * Builds a selectable tree of directory groups under a "Groups" anchor and, when users are
 * included, lists each group's members and a "Users" anchor that is filled on demand. populate
 * authenticates as administrator, reads the root group and calls populateSubGroups recursively,
 * which sorts the groups, skips pruned names and marks selected ones. Stub groups and the user
 * anchor get one placeholder child so they show an expand node, and actionPerformed swaps that
 * placeholder for real content on expansion. The getSelected methods read the selection back, with
 * the group anchor standing for the root group. populate must run before the visibility setters,
 * which dereference the anchors.
 */
package com.ibm.eNetwork.dba.util;

import com.ibm.eNetwork.HOD.awt.AWTUtil;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.QuickSorter;
import com.ibm.eNetwork.HOD.common.StringComparator;
import com.ibm.eNetwork.HODUtil.services.config.client.Directory;
import com.ibm.eNetwork.HODUtil.services.config.client.DirectoryException;
import com.ibm.eNetwork.HODUtil.services.config.client.DirectoryExceptionActionEvent;
import com.ibm.eNetwork.HODUtil.services.config.client.FastContainerItem;
import com.ibm.eNetwork.HODUtil.services.config.client.Group;
import com.ibm.eNetwork.HODUtil.services.config.client.User;
import com.ibm.eNetwork.HODUtil.services.config.client.UserGroupIntf;
import com.ibm.eNetwork.dba.Icons;
import com.ibm.extend.awt.ContainerItem;
import com.ibm.extend.awt.ContainerItemActionEvent;
import com.ibm.extend.awt.DataContainer;
import com.ibm.extend.util.Item;

import java.awt.Cursor;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.util.Vector;

/**
 * Displays the group tree and optionally the user list.
 * The selected Users and/or Groups can be retrieved.
 */
public class DbaUserGroupTree extends DataContainer implements ActionListener
{
	/**
	 * Null until populate; selecting this item is reported as rootGroup_ by the selection getters.
	 */
	private FastContainerItem groupAnchor_ = null;
	private FastContainerItem userAnchor_ = null;
	/**
	 * Marker strings stored as item data to tell anchors and placeholders from Group or User data;
	 * actionPerformed tests USER_ANCHOR by identity, so the same instance must be used.
	 */
	public static String GROUP_ANCHOR = "anchor_group";
	public static String USER_ANCHOR = "anchor_user";
	public static String STUB_ITEM = "stub_item";
	private Image userIcon_;
	private Image groupIcon_;
	private Image multiGroupIcon_;
	private Image multiUserIcon_;

	private Environment env_;
	private boolean includeUsers_ = false;
	private boolean showUsersInRootGroup_ = false;
	private Directory dir_ = null;
	private Group rootGroup_ = null;
	private Group [] pruneGroups_ = null;
	private Group [] selectedGroups_ = null;
	private QuickSorter sorter_ = null;
	/**
	 * Holds up to five recently added group items, newest in slot 0, until a selected group is
	 * seen. Example: groups A to F added with F selected leaves F, E, D, C, B, and populate
	 * scrolls to B.
	 */
	private ContainerItem [] findScrollTo_;
	private boolean foundFirstSelectedGroup_;
	/**
	 * True while the user anchor holds only its placeholder; populate resets it and
	 * expandUserAnchor clears it.
	 */
	private boolean userAnchorIsStub_ = true;

	public DbaUserGroupTree(Environment env, boolean includeUsers, boolean showUsersInRootGroup)
	{
		super(12);
		init(env, includeUsers, showUsersInRootGroup);
	}
	
	public DbaUserGroupTree(Environment env, boolean includeUsers)
	{
		super(12);
		init(env, includeUsers, false);
	}


	/**
	 * Registers the tree as its own action listener so expansion events reach actionPerformed.
	 */
	private void init(Environment env,
	                  boolean includeUsers,
					  boolean showUsersInRootGroup)
	{
		setRoot(null);
		setSelectionType(1);
		setHScroll(true);
		env_ = env;
		includeUsers_ = includeUsers;
		showUsersInRootGroup_ = showUsersInRootGroup;
		sorter_ = new QuickSorter();
		sorter_.setComparator(new StringComparator());
		userIcon_ = Icons.getUserIcon();
		groupIcon_ = Icons.getGroupIcon();
		multiGroupIcon_ = Icons.getMultiGroupIcon();
		multiUserIcon_ = Icons.getMultiUserIcon();
		addActionListener(this);
	}


	/**
	 * Each overload without the flag passes false, overwriting the value given to the constructor.
	 */
	public void populate() throws DirectoryException
	{
		populate(null, null, false);
	}

	public void populate(boolean showUsersInRootGroup)
							throws DirectoryException
	{
		populate(null, null, showUsersInRootGroup);
	}

	public void populate(Group [] selectedGroups, Group [] pruneGroups)
                                                  throws DirectoryException
	{
		populate(selectedGroups, pruneGroups, false);
	}

	public void populate(Group [] selectedGroups,
						 Group [] pruneGroups,
						 boolean showUsersInRootGroup)
                                                  throws DirectoryException
	{
		// Each call rebuilds both anchors, so items from a previous populate are dropped.
		selectedGroups_ = selectedGroups;
		pruneGroups_ = pruneGroups;
		showUsersInRootGroup_ = showUsersInRootGroup;

		groupAnchor_ = new FastContainerItem(multiGroupIcon_,
									env_.getMessage("dba", "GROUPS"));
		groupAnchor_.setData(GROUP_ANCHOR);
	
		userAnchor_ = new FastContainerItem(multiUserIcon_,
									env_.getMessage("dba", "USERS"));
		userAnchor_.setData(USER_ANCHOR);
		userAnchorIsStub_ = true;

		// Seeded with the group anchor, so scrolling falls back to the top when few groups precede
		// the selection.
		findScrollTo_ = new ContainerItem[5];
		findScrollTo_[0] = groupAnchor_;
		foundFirstSelectedGroup_ = false;
	
		// A DirectoryException from authentication or lookup propagates before setRoot, leaving
		// the previous root displayed.
		dir_ = Directory.getActiveDirectory();
		dir_.authenticateAdmin(env_.getUser(), env_.getUserPassword());
		rootGroup_ = dir_.getRootGroup();
		populateSubGroups(groupAnchor_, rootGroup_.getSubGroups());
		if (includeUsers_) {
			if (showUsersInRootGroup_) {
				includeUsers(rootGroup_.getMembers(), groupAnchor_);
			}
	
			// add stub item to get expand node of userAnchor
	
			Item stubItem = new FastContainerItem(groupIcon_,STUB_ITEM );
			stubItem.setData(STUB_ITEM);
			stubItem.addAsChild(userAnchor_);
		}

		if (includeUsers_)
			userAnchor_.addLast(groupAnchor_);
		setRoot(groupAnchor_);

		// Full expansion and scrolling happen only when users are left out.
		if (! includeUsers_) {
			expandAllGroups();
			ContainerItem ci = findScrollTo_[findScrollTo_.length - 1];
			try {
				// Scrolls only if a selected group was found and the oldest slot was filled, so
				// fewer than four groups before it means no scroll.
				if (foundFirstSelectedGroup_ && ci != null)
					scrollTo(ci);
			} catch (IllegalArgumentException iae) {
				// scrolling is best effort; ignore items it rejects
			}
		}
	}


	/**
	 * Showing the user anchor first loads the users if it still holds the placeholder.
	 */
	public void setUserAnchorVisible(boolean visible)
	{
		if (visible && userAnchorIsStub_) {
			expandUserAnchor(userAnchor_);
		}
		userAnchor_.setChildrenVisible(visible);
	}


	public void setGroupAnchorVisible(boolean visible)
	{
		groupAnchor_.setChildrenVisible(visible);
	}


	/**
	 * Copies the vector into an array, sorts it and appends items in sorted order, passing the
	 * previous item as the insertion point; an empty vector adds nothing.
	 */
	private void includeUsers(Vector users, FastContainerItem parent)
	{
		User [] u = new User[users.size()];
	
		for (int i = 0; i < users.size(); i++) {
			u[i] = (User)users.elementAt(i);
		}
	
		sorter_.sort(u);
		FastContainerItem p2 = null;
	
		for (int i = 0; i < u.length; i++) {
			User junk = u[i];
	
			FastContainerItem stuff = 
				new FastContainerItem(userIcon_, junk.getNameAndDescription());
			stuff.setData(junk);

			p2 = (FastContainerItem)stuff.addFastLastAsChild(parent, p2);
		}
	}


	/**
	 * Adds one sorted level of groups under parent and recurses into non-stub groups, so each
	 * subtree is built depth first.
	 */
	private void populateSubGroups(FastContainerItem parent, Vector subGroups)
	{
		Group [] sg = new Group[subGroups.size()];
	
		for (int i = 0; i < subGroups.size(); i++) {
			sg[i] = (Group)subGroups.elementAt(i);
		}
	
		sorter_.sort(sg);
		FastContainerItem p2 = null;
	
		// put the child groups first
		for (int i = 0; i < sg.length; i++) {
			
			Group junk = sg[i];
			boolean pruned = false;
	
			// Pruning matches by name; a pruned group drops together with its whole subtree, and
			// null entries are ignored.
			if (pruneGroups_ != null) {
				for (int j = 0; j < pruneGroups_.length; j++) {
					if (pruneGroups_[j] != null) {
						if (pruneGroups_[j].getName().equals(junk.getName())) {
							pruned = true;
						}
					}
				}
			}

			if (! pruned) {
				FastContainerItem stuff = 
				   new FastContainerItem(groupIcon_, junk.getNameAndDescription());
				stuff.setData(junk);
				p2 = (FastContainerItem)stuff.addFastLastAsChild(parent, p2);
		
				// Initial expansion follows the group's own flag.
				stuff.setChildrenVisible(junk.isChildrenVisible());

				// until the first selected group is found, remember the
				// most recent items to decide how far down the tree to scroll
				if (! foundFirstSelectedGroup_) {
					for (int k = findScrollTo_.length - 1; k >= 1; k--) {
						findScrollTo_[k] = findScrollTo_[k - 1];
					}
					findScrollTo_[0] = stuff;
				}
		
				// see if this group is selected
				if (selectedGroups_ != null) {
					// Matching is by name and does not stop at the first hit; once a match sets
					// the flag, the scroll history stops changing.
					for (int j = 0; j < selectedGroups_.length; j++) {
						if (selectedGroups_[j] != null) {
							if (selectedGroups_[j].getName()
							                      .equals(junk.getName()))
							{
								stuff.setSelected(true);
								foundFirstSelectedGroup_ = true;
							}
						}
					}
				}
	
				// Stub groups stay collapsed with a placeholder child until expandStubGroup loads
				// them; other groups get subgroups first, then members, so groups list before
				// users.
				if (junk.isStub()) {
					stuff.setChildrenVisible(false);
					Item stubItem = new FastContainerItem(groupIcon_,STUB_ITEM );
					stubItem.setData(STUB_ITEM);
					stubItem.addAsChild(stuff);
				}
				else {
					populateSubGroups(stuff, junk.getSubGroups());
					if (includeUsers_)
						includeUsers(junk.getMembers(), stuff);
				}
			}
		}
	}


	/**
	 * Return the currently selected Groups. Returns an empty array if
	 * there are no selected groups.
	 */
	public Group [] getSelectedGroups()
	{
		// Counts matching items first to size the array, then fills it in selection order; users
		// and placeholders are skipped because their data is not a Group.
		ContainerItem [] ci = (ContainerItem [])getSelectedObjects();
		int count = 0;
		int i;
		int j;
	
		if (ci == null) {
			return (new Group[0]);
		}
	
		if (ci.length == 0) {
			return (new Group[0]);
		}

		for (i = 0; i < ci.length; i++) {
			if (ci[i] == groupAnchor_ ||
			    ci[i].getData() instanceof Group) 
			{
				count++;
			}
		}


		Group [] groups = new Group[count];
		j = 0;
		for (i = 0; i < ci.length; i++) {
			if (ci[i] == groupAnchor_) {
				groups[j++] = rootGroup_;	
			}
			else if (ci[i].getData() instanceof Group) {
				groups[j++] = (Group)ci[i].getData();
			}
		} 

		return (groups);
	}

	public User [] getSelectedUsers()
	{
		// Same two-pass count and fill, keeping only items whose data is a User.
		ContainerItem [] ci = (ContainerItem [])getSelectedObjects();
		int count = 0;
		int i;
		int j;
	
		if (ci == null) {
			return (new User[0]);
		}
	
		if (ci.length == 0) {
			return (new User[0]);
		}

		for (i = 0; i < ci.length; i++) {
			if (ci[i].getData() instanceof User) 
			{
				count++;
			}
		}


		User [] users = new User[count];
		j = 0;
		for (i = 0; i < ci.length; i++) {
			if (ci[i].getData() instanceof User) {
				users[j++] = (User)ci[i].getData();
			}
		} 

		return (users);
	}


	public UserGroupIntf [] getSelectedUsersAndGroups()
	{
		// Returns groups and users together, again mapping the group anchor to rootGroup_.
		ContainerItem [] ci = (ContainerItem [])getSelectedObjects();
		int count = 0;
		int i;
		int j;
	
		if (ci == null) {
			return (new UserGroupIntf[0]);
		}
	
		if (ci.length == 0) {
			return (new UserGroupIntf[0]);
		}

		for (i = 0; i < ci.length; i++) {
			if (ci[i] == groupAnchor_ ||
			    ci[i].getData() instanceof UserGroupIntf) 
			{
				count++;
			}
		}


		UserGroupIntf [] groups = new UserGroupIntf[count];
		j = 0;
		for (i = 0; i < ci.length; i++) {
			if (ci[i] == groupAnchor_) {
				groups[j++] = rootGroup_;	
			}
			else if (ci[i].getData() instanceof UserGroupIntf) {
				groups[j++] = (UserGroupIntf)ci[i].getData();
			}
		} 

		return (groups);
	}


	/**
	 * Restores whatever cursor was set before the superclass handled the move.
	 */
	public void mouseMoved(MouseEvent event)
	{
		Cursor c = getCursor();

		super.mouseMoved(event);

		setCursor(c);
	}


	public void actionPerformed(ActionEvent event)
	{
		if (event instanceof ContainerItemActionEvent) {
			ContainerItemActionEvent ciae = (ContainerItemActionEvent)event;
			ContainerItem item = ciae.getContainerItem();

			switch (ciae.getItemAction()) {
			// The anchor event sent by expandAllGroups carries string data, so it matches neither
			// branch and loads nothing.
			case 2: // item expanded
				if (item.getData() instanceof Group) {
					Group group = (Group)item.getData();
					if (group.isStub()) {
						AWTUtil.setWaitCursor(this);
						expandStubGroup(group, item);
						AWTUtil.setReadyCursor(this);
					}
				}
				else if (item.getData() == USER_ANCHOR && userAnchorIsStub_) 
				{
					AWTUtil.setWaitCursor(this);
					expandUserAnchor((FastContainerItem)item);
					AWTUtil.setReadyCursor(this);
				}
				break;
			}
		}
	}

	
	/**
	 * Expands a group that is stubbed out.
	 */
	private void expandStubGroup(Group stubGroup, ContainerItem parent)
	{
		// Refetches the full group by name; a null or still-stub result counts as failure, so the
		// item collapses, keeps its placeholder for a later retry, and listeners get a
		// DirectoryExceptionActionEvent.
		Group g;
		try {
			g = dir_.getGroup(stubGroup.getName());
			if (g == null || g.isGroupStub()) {
				throw new DirectoryException("EX_NO_CONFIG");
			}
		}
		catch (DirectoryException ex) {
			parent.setChildrenVisible(false);
			processActionEvent(new DirectoryExceptionActionEvent(parent, ex));
			return;
		}
		
		// The first child is the placeholder added in populateSubGroups, since nothing else was
		// attached to a stub item.
		Item stub = parent.getFirstChild();
		stub.remove();
		// Cleared so lazily loaded subtrees are neither preselected nor pruned.
		selectedGroups_ = null;
		pruneGroups_ = null;
		// Replacing the data with the full group stops later expansions of this item from
		// reloading it.
		parent.setData(g);

		populateSubGroups((FastContainerItem)parent, g.getSubGroups());
		if (includeUsers_) {
			includeUsers(g.getMembers(), (FastContainerItem)parent);
		}
	}


	/**
	 * Fills the user anchor with all users of the directory, removes
	 * its stub child and sets "userAnchorIsStub_" to false.
	 */
	private void expandUserAnchor(FastContainerItem parent)
	{
		// An empty user list is treated as failure and keeps the placeholder; users are appended
		// after it, so the placeholder is still the first child when removed.
		Vector users;
		
		try {
			users = dir_.getAllUsers();
			if (users.size() <= 0) {
				throw new DirectoryException("EX_NO_CONFIG");
			}
		}
		catch (DirectoryException ex) {
			parent.setChildrenVisible(false);
			processActionEvent(new DirectoryExceptionActionEvent(parent, ex));
			return;
		}

		includeUsers(users, parent);
		Item stub = parent.getFirstChild();
		stub.remove();
		userAnchorIsStub_ = false;	
	}

	/**
	 * Walks items from the group anchor through getNextVisible and expands each collapsed item
	 * that has children.
	 */
	public void expandAllGroups()
	{
		boolean changed = false;
		if (groupAnchor_ != null) {
			for (ContainerItem ci = groupAnchor_;
					ci != null;
					ci = ci.getNextVisible(true))
			{
				if (ci.getChildCount() > 0) {
					if (! ci.isChildrenVisible()) {
						if (ci.getData() instanceof Group) {
							// Group stubs stay collapsed so their placeholder is never shown as
							// content.
							if (((Group)ci.getData()).isGroupStub()) {
								continue;
							}
						}
						changed = true;
						ci.setChildrenVisible(true);
					}
				}
			}

			// Sends one expansion event for the anchor and refreshes only if something was
			// actually expanded.
			if (changed) {
				groupAnchor_.setFocusColumn(-1);
				processActionEvent(new ContainerItemActionEvent(this,
				                              2,
											   groupAnchor_));
				refresh();	
			}
		}
	}
}
