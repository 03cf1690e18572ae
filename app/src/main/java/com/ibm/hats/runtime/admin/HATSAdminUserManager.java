package com.ibm.hats.runtime.admin;

import com.ibm.hats.common.connmgr.LocalUserPool;
import com.ibm.hats.runtime.connmgr.RteException;
import com.ibm.hats.runtime.connmgr.UserPoolInfo;
import com.ibm.hats.runtime.connmgr.UserPoolStats;
import com.ibm.hats.util.HatsMsgs;
import com.ibm.hats.util.Ras;

import java.util.Arrays;
import java.util.Comparator;

/**
 * Collects, pages and sorts the user pool information shown in the administration console.
 */
public class HATSAdminUserManager {
	private static final String Copyright = "© Copyright IBM Corp. 2007, 2013.";
	
	public static final String CLASSNAME = "com.ibm.hats.runtime.admin.HATSAdminUserManager";

	private HATSAdminBean bean;
	private HatsMsgs msgs;
	private AdminClient adminClient;
	
	UserPoolInfo[] userPoolInfos;
	UserPoolSortableInfo[] userPoolSortableInfos;
	int indexForSelectedUserPool;
	
	/**
	 * Constructs a HATSAdminUserManager object.
	 * @param bean 
	 */
	public HATSAdminUserManager(HATSAdminBean bean) {
		// The bean must already carry its messages; msgs is taken from it here and used later for
		// the "not available" and user state texts.
		if (Ras.anyTracing) {
		     Ras.traceEntry(CLASSNAME, "<init>");
		}
		this.bean = bean;
		this.msgs = bean.msgs;
		// Both arrays start empty rather than null, so the count and paging methods return 0
		// before the first refresh.
		userPoolInfos = new UserPoolInfo[0];
		userPoolSortableInfos = new UserPoolSortableInfo[0];
		if (Ras.anyTracing) {
		     Ras.traceExit(CLASSNAME, "<init>");
		}
	}
	
	/**
	 * Refreshes data for user pools and users in the pool.  (Does not refresh the row positions
	 * within the scroller).
	 */
	public synchronized void refresh(AdminClient adminclient) {
		if (Ras.anyTracing) {
		     Ras.traceEntry(CLASSNAME, "refresh", adminClient);
		}
		try {
			// The client is stored before the call that uses it, so it stays recorded even if
			// getUserPools throws.
			this.adminClient = adminclient;
			// userPoolInfos and userPoolSortableInfos are kept index-aligned: entry i of one
			// describes entry i of the other until sortUserPools reorders the sortable array.
			userPoolInfos = adminClient.getUserPools();
			// If getUserPools throws, the catch below keeps the arrays from the previous refresh,
			// or the empty ones from the constructor.
			userPoolSortableInfos = new UserPoolSortableInfo[userPoolInfos.length];
			for (int i = 0; i < userPoolInfos.length; i++) {
				UserPoolSortableInfo upsi = new UserPoolSortableInfo();
				int count = 0;
				UserPoolStats uPoolStats = null;
				String[] users = null;
				int userCount = 0;
				UserPoolInfo userPoolInfo = userPoolInfos[i];
				// A null pool entry still gets an empty UserPoolSortableInfo at the same index, so
				// the array has no null slots but its fields stay null.
				if (userPoolInfo != null) {
					// Main attributes
					int column = 0;
					upsi.poolName = userPoolInfo.getPoolName();
					upsi.info = userPoolInfo;
					try {
						uPoolStats = userPoolInfo.getUserPoolStats();
					} catch (RteException rte) {
						// A failure to read statistics is logged and only that pool falls back to
						// the "not available" text; the other pools are still processed.
						Ras.logMessage(4L, CLASSNAME, "getUserPoolBasics", 1, "KEY_EXCEPTION_GET_USERPOOLINFO");
						if (Ras.anyTracing) {
						     Ras.traceException(CLASSNAME, "getUserPoolBasics", 1, rte);
						}

						uPoolStats = null;
					}// end of try
					if(uPoolStats != null){
						// Counts are stored as strings; the count comparators parse them to
						// order them by number.
						upsi.executionCount = String.valueOf(uPoolStats.getNumNoFreeExceptions());
						upsi.freeRequests = String.valueOf(uPoolStats.getNumFreeRequests());
						upsi.getRequests = String.valueOf(uPoolStats.getNumGetRequests());
						// The user count is read only when statistics are available.
						users = userPoolInfo.getUserNames();
						userCount = users.length;
						upsi.userCount = String.valueOf(userCount);
					}else { // uPoolStats = null - the 'data not available' message is shown instead
						upsi.executionCount = msgs.get("KEY_NOTAVAIL");
						upsi.freeRequests = msgs.get("KEY_NOTAVAIL");
						upsi.getRequests = msgs.get("KEY_NOTAVAIL");
						upsi.userCount = msgs.get("KEY_NOTAVAIL");
					}
				}
				// Any other exception within the loop ends the whole refresh, and the remaining
				// slots of the new array stay null.
				userPoolSortableInfos[i] = upsi;
			}
		} catch (Exception e) {
			Ras.logMessage(4L, CLASSNAME, "refresh", 1, "KEY_EXCEPTION_GETTING_USER_NAMES");
			if (Ras.anyTracing) {
			     Ras.traceException(CLASSNAME, "refresh", 1, e);
			}
		}
		if (Ras.anyTracing) {
		     Ras.traceExit(CLASSNAME, "refresh", adminClient);
		}
	}

	/** Returns the basic attributes of the user pool identified by the specified index */
	 public String[] getUserPoolBasics(int index) {
		 if (Ras.anyTracing) {
		     Ras.traceEntry(CLASSNAME, "getUSerPoolBasics", Integer.toString(index));
		 }
		 // The array length follows the header count while five columns are filled. The column
		 // order here must match the table headers.
		 String[] userPoolBasics = new String[HATSAdminConstants.USER_LISTS_HEADERS.length];
		 int column = 0;
		 userPoolBasics[column++] = userPoolSortableInfos[index].poolName;
		 userPoolBasics[column++] = userPoolSortableInfos[index].executionCount;
		 userPoolBasics[column++] = userPoolSortableInfos[index].freeRequests;
		 userPoolBasics[column++] = userPoolSortableInfos[index].getRequests;
		 userPoolBasics[column++] = userPoolSortableInfos[index].userCount;

		 if (Ras.anyTracing) {
		     Ras.traceExit(CLASSNAME, "getUserPoolBasics", userPoolBasics);
		 }		 
		 
		 return userPoolBasics;
	 } 

	 /**
	  * Returns the attributes of the users in the user pool identified by the specified index.
	  */
	 public String[][] getUserPoolMembers(int index) {
		 if (Ras.anyTracing) {
		     Ras.traceEntry(CLASSNAME, "getUserPoolMembers", Integer.toString(index));
		 }
		 
		 LocalUserPool lpool = null;
		 String[] userNames = null;
		 int userCount = 0;
		 // The pool is taken from the sortable array, so the index refers to the order shown
		 // after sortUserPools.
		 UserPoolInfo userPoolInfo = userPoolSortableInfos[index].info;
		 if (userPoolInfo != null) {
			 userNames = userPoolInfo.getUserNames();
			 if (userNames != null) {
				 userCount = userNames.length;
			 }
		 }
		 // With a null pool or a null name list the count stays 0 and an empty table is returned.
		 UserPoolMemberSortableInfo[] userPoolMemberSortableInfos = new UserPoolMemberSortableInfo[userCount];
		 for (int i = 0; i < userCount; ++i ) {
			 int row = 0;
			 userPoolMemberSortableInfos[i] = new UserPoolMemberSortableInfo();
			 // Get the Name
			 userPoolMemberSortableInfos[i].name = userNames[i];
			 int state;
			 try {
				 state = userPoolInfo.getUserState(userNames[i]);
			 } catch (RteException rte) {
				 Ras.logExceptionMessage(CLASSNAME, "getUserPoolMembers", 1, rte);
				 // A failed state lookup maps to -1, which falls through to the "unknown" label.
				 state = -1;
			 }
			 //Get the user state
			 String stateString;
			 // States 0 to 3 map to free, locked, in use and pending. Any other value is shown as
			 // unknown.
			 switch ( state ) {
				case 0: stateString = msgs.get("KEY_FREE");	    break;
				case 1: stateString = msgs.get("KEY_LOCKED");	 break;
				case 2: stateString = msgs.get("KEY_INUSE");	    break;
				case 3: stateString = msgs.get("KEY_PENDING"); break;
				default: stateString = msgs.get("KEY_UNKNOWN"); break;
			 } // end of switch
			 userPoolMemberSortableInfos[i].state = stateString;
		 }
		 // Sorting happens on the helper objects so that each name stays paired with its state,
		 // and only then are they copied into the two-column result.
		 sortUserPoolMembers(userPoolMemberSortableInfos);
		 String[][] userPoolMemberInfos = new String[userCount][2];
		 for (int i = 0; i < userCount; ++i ) {
			 userPoolMemberInfos[i][0] = userPoolMemberSortableInfos[i].name;
			 userPoolMemberInfos[i][1] = userPoolMemberSortableInfos[i].state;
		 }
		 return userPoolMemberInfos;
	 }		 

	 /** Returns the number of user pools that refresh retrieved */	 
	 public int getNumUserLists() { return userPoolSortableInfos.length; }
	 
	 /** Returns the index for the selected user pool (with respect to its position in userPoolSortableInfos array) */	 
	 public int getIndexForSelectedUserList() { return indexForSelectedUserPool; }
	 
	 /** Sets the index for the selected user pool (with respect to its position in userPoolSortableInfos array) */
	 public void setIndexForSelectedUserList(int index)  { indexForSelectedUserPool = index; }
	 
	 /** Gets the number of users in the user pool identified by the specified index */	 
	 public int getNumUserListMembers(int index) { return userPoolSortableInfos[index].info.getUserNames().length; }
	 
	 /** Gets the unique ID of a UserPoolInfo.  The unique ID is basically the name of the user pool */	 
	 public String getUniqueIDForUserListAt(int index) { return userPoolSortableInfos[index].poolName; }
	 
	 /** Gets index of a UserPoolInfo from the specified unique ID */	 
	 public int getIndexUsingUserListUniqueID(String uniqueID) {		 
		int index;
		// A linear search on pool names that stops at the first match, so a repeated name resolves
		// to its lowest index. The loop body is empty on purpose.
		for (index = 0; index < userPoolSortableInfos.length && !uniqueID.equals(getUniqueIDForUserListAt(index)); ++index);
		// Returns -1 when no pool has that name, including when no pools are loaded.
		if (index == userPoolSortableInfos.length) {
			index = -1;
		}
		return index;
	 }
	 	 
	 /* variables used for partial list of users */
	 int startUserPool = 0;
	 /**
	  * Pages hold 10 rows, so the inclusive indexes 0 to 9 are the first page.
	  */
	 int finishUserPool = 9;
	 int startUserPoolMember = 0;
	 int finishUserPoolMember = 9;

	 /** Gets the starting user pool ID */
	 public int getStartUserPool() {
		 if (userPoolInfos.length > 0) {
			 // The start is clamped to the last pool when the list has shrunk since paging. For
			 // example, start 20 with 15 pools gives 14.
			 return Math.min(startUserPool, userPoolInfos.length - 1);
		 } else {
			 return 0;
		 }
	 }

	 /** Gets the starting user pool member */
	 public int getStartUserPoolMember() {
		 // indexForSelectedUserPool must be a valid index into the current userPoolSortableInfos.
		 int total = userPoolSortableInfos[indexForSelectedUserPool].info.getUserNames().length;
		 if (total > 0) {
			 return Math.min(startUserPoolMember, total - 1);
		 } else {
			 return 0;
		 }
	 }

	 /** Gets the finish user pool */
	 public int getFinishUserPool() {
		 if (userPoolInfos.length > 0) {
			 // The finish is worked out from the start rather than read from finishUserPool. For
			 // example, start 10 with 15 pools gives min(19, 14) = 14.
			 return Math.min(startUserPool + 10 - 1, userPoolInfos.length - 1);
		 } else {
			 return 0;
		 }
	 }

	 /** Gets the finish user pool member */
	 public int getFinishUserPoolMember() {
		 int total = userPoolSortableInfos[indexForSelectedUserPool].info.getUserNames().length;
		 if (total > 0) {
			 return Math.min(finishUserPoolMember, total - 1);
		 } else {
			 return 0;
		 }
	 }

	 /** Sets the index for the starting and finishing user pool, to be one page ahead */
	 public void moveNextUserPools() {
		 int total = userPoolInfos.length; 
		 // Only advances when a pool exists beyond the current page. For example, with 25 pools
		 // start 10 moves to 20 and finish becomes 24.
		 if (total > startUserPool + 10) {
			 startUserPool += 10;
			 finishUserPool = Math.min(startUserPool + 10 - 1, total - 1); 
		 } else {
			 if (total != 0) {
				 // On the last page, the window is pinned so it ends at the last pool and spans up
				 // to 10 rows. With 25 pools that gives 15 to 24.
				 finishUserPool = total - 1;
				 startUserPool = Math.max(0, finishUserPool - 10 + 1);
			 } else {
				 startUserPool = finishUserPool = 0;
			 }
		 }
	 }

	 /** Sets the index for the starting and finishing user pool, to be one page behind */
	 public void movePreviousUserPools() {
		 int total = userPoolInfos.length; 
		 if (total > 0) {
			 // The start never goes below 0. For example, start 5 moves to 0 and the finish
			 // becomes min(9, total - 1).
			 startUserPool = Math.max(startUserPool - 10, 0);
			 finishUserPool = Math.min(startUserPool + 10 - 1, total - 1); 
		 } else {
			 startUserPool = finishUserPool = 0;
		 }
	 }
	 
	/* The next constants define the possible arguments for setSortUserListPreference and
	 * setSortUserListMemberPreference. They are even because the low-order bit of the
	 * argument is used to determine the direction of the sort.
	 */
	public final int SORT_USERLIST_POOLNAME             = 2;
	/**
	 * Each criterion is a distinct even value. Adding 1 to it asks for the same criterion in
	 * descending order, for example 5 means execution count descending.
	 */
	public final int SORT_USERLIST_EXECUTION_COUNT      = 4;
	public final int SORT_USERLIST_FREE_REQUESTS        = 8;
	public final int SORT_USERLIST_GET_REQUESTS         = 16;
	public final int SORT_USERLIST_USERCOUNT            = 32;

	/**
	 * The member constants reuse 2 and 4. They are interpreted only together with the member sort
	 * preference.
	 */
	public final int SORT_USERLISTMEMBER_NAME             = 2;
	public final int SORT_USERLISTMEMBER_STATE            = 4;
	
	private int sortOrderUserList                     = SORT_USERLIST_POOLNAME; // initial sort order
	private int sortOrderUserListMember               = SORT_USERLISTMEMBER_NAME; // initial sort order

	
	/**
	 * Gets the current sort preference for user Lists.
	 */
	public int getSortUserListPreference()
	{
		return sortOrderUserList;
	}

	/**
	 * Sets the current sort preference for user Lists.
	 */
	public void setSortUserListPreference(int sortPreference)
	{
		// The value is not validated. An unknown criterion falls back to sorting by pool name.
		sortOrderUserList = sortPreference;
	}


	/**
	 * Gets the current sort preference for users in the User pool.
	 */
	public int getSortUserListMemberPreference()
	{
		return sortOrderUserListMember;
	}


	/**
	 * Sets the current sort preference for users in the User pool.
	 */
	public void setSortUserListMemberPreference(int sortPreference)
	{
		sortOrderUserListMember = sortPreference;
	}


	/**
	 * Sorts the user pools in accordance with the current sort preference
	 * chosen by the user.
	 */
	public void sortUserPools(){
		int sortOrder = getSortUserListPreference();
		// The low bit selects direction and the rest selects the column. For example, 9 gives
		// descending 1 and criterion 8, which means free requests descending.
		int descending = sortOrder % 2;
		int sortCriteria = sortOrder - descending;

		switch(sortCriteria){
			case SORT_USERLIST_POOLNAME:
				// Arrays.sort is stable, so pools with equal keys keep their relative order.
				Arrays.sort(userPoolSortableInfos, new UserPoolNameComparator());
				break;
			case SORT_USERLIST_EXECUTION_COUNT:
				Arrays.sort(userPoolSortableInfos, new UserPoolExecCountComparator());
				break;
			case SORT_USERLIST_FREE_REQUESTS:
				Arrays.sort(userPoolSortableInfos, new UserPoolFreeReqComparator());
				break;
			case SORT_USERLIST_GET_REQUESTS:
				Arrays.sort(userPoolSortableInfos, new UserPoolGetReqComparator());
				break;
			case SORT_USERLIST_USERCOUNT:
				Arrays.sort(userPoolSortableInfos, new UserPoolUserCountComparator());
				break;
			default: //default case is to sort by poolName
				Arrays.sort(userPoolSortableInfos, new UserPoolNameComparator());
				break;
		}
	}


	/**
	 * Sorts the users in the User pool in accordance with the current sort preference
	 * chosen by the user.
	 */
	private void sortUserPoolMembers(UserPoolMemberSortableInfo[] userPoolMemberSortableInfos){
		int sortOrder = getSortUserListMemberPreference();
		int descending = sortOrder % 2;
		int sortCriteria = sortOrder - descending;

		switch(sortCriteria){
			// SORT_USERLIST_POOLNAME has the same value 2 as SORT_USERLISTMEMBER_NAME, so this
			// case sorts members by name.
			case SORT_USERLIST_POOLNAME:
				Arrays.sort(userPoolMemberSortableInfos, new UserPoolMemberNameComparator());
				break;
			case SORT_USERLISTMEMBER_STATE:
				Arrays.sort(userPoolMemberSortableInfos, new UserPoolMemberStateComparator());
				break;
			default: //default case is to sort by user name
				Arrays.sort(userPoolMemberSortableInfos, new UserPoolMemberNameComparator());
				break;
		}
	}

	
	private class UserPoolNameComparator implements Comparator{
		public int compare(Object o1, Object o2){
			// The key fields may be null for a pool entry that was null, in which case compareTo
			// throws.
			String id1 = ((UserPoolSortableInfo) o1).poolName;
			String id2 = ((UserPoolSortableInfo) o2).poolName;
			// The comparators read the current preference on every comparison rather than taking a
			// direction parameter. Changing the preference during a sort would make the order
			// inconsistent.
			if (sortOrderUserList % 2 == 0)
				return id1.compareTo(id2);
			else
				return id2.compareTo(id1);
		}

		public boolean equals(Object o1) {
			return o1 == this;
		}
	}

	private class UserPoolExecCountComparator implements Comparator{
		public int compare(Object o1, Object o2) {
			String id1 = ((UserPoolSortableInfo) o1).executionCount;
			String id2 = ((UserPoolSortableInfo) o2).executionCount;
			if (sortOrderUserList % 2 == 0)
				return compareCounts(id1, id2);
			else
				return compareCounts(id2, id1);
		}

		public boolean equals(Object o1) {
			return o1 == this;
		}
	}

	private class UserPoolFreeReqComparator implements Comparator{
		public int compare(Object o1, Object o2) {
			String id1 = ((UserPoolSortableInfo) o1).freeRequests;
			String id2 = ((UserPoolSortableInfo) o2).freeRequests;
			if (sortOrderUserList % 2 == 0)
				return compareCounts(id1, id2);
			else
				return compareCounts(id2, id1);
		}

		public boolean equals(Object o1) {
			return o1 == this;
		}
	}

	private class UserPoolGetReqComparator implements Comparator{
		public int compare(Object o1, Object o2) {
			String id1 = ((UserPoolSortableInfo) o1).getRequests;
			String id2 = ((UserPoolSortableInfo) o2).getRequests;
			if (sortOrderUserList % 2 == 0)
				return compareCounts(id1, id2);
			else
				return compareCounts(id2, id1);
		}

		public boolean equals(Object o1) {
			return o1 == this;
		}
	}

	private class UserPoolUserCountComparator implements Comparator{
		public int compare(Object o1, Object o2) {
			String id1 = ((UserPoolSortableInfo) o1).userCount;
			String id2 = ((UserPoolSortableInfo) o2).userCount;
			if (sortOrderUserList % 2 == 0)
				return compareCounts(id1, id2);
			else
				return compareCounts(id2, id1);
		}

		public boolean equals(Object o1) {
			return o1 == this;
		}
	}

	private class UserPoolMemberNameComparator implements Comparator{
		public int compare(Object o1, Object o2){
			String id1 = ((UserPoolMemberSortableInfo) o1).name;
			String id2 = ((UserPoolMemberSortableInfo) o2).name;
			if (sortOrderUserListMember % 2 == 0)
				return id1.compareTo(id2);
			else
				return id2.compareTo(id1);
		}

		public boolean equals(Object o1) {
			return o1 == this;
		}
	}
	private class UserPoolMemberStateComparator implements Comparator{
		public int compare(Object o1, Object o2){
			String id1 = ((UserPoolMemberSortableInfo) o1).state;
			String id2 = ((UserPoolMemberSortableInfo) o2).state;
			if (sortOrderUserListMember % 2 == 0)
				return id1.compareTo(id2);
			else
				return id2.compareTo(id1);
		}

		public boolean equals(Object o1) {
			return o1 == this;
		}
	}
	private static int compareCounts(String s1, String s2) {
		return Long.compare(parseCount(s1), parseCount(s2));
	}

	private static long parseCount(String count) {
		try {
			return Long.parseLong(count);
		} catch (NumberFormatException e) {
			return -1;
		}
	}

	/**
	 * Holds display strings, either numbers or the localized "not available" text, which is why
	 * all the fields are Strings.
	 */
	private class UserPoolSortableInfo {
		UserPoolInfo info;
		String poolName;
		String executionCount;
		String freeRequests;
		String getRequests;
		String userCount;
	}
	private class UserPoolMemberSortableInfo {
		String name;
		String state;
	}
}
