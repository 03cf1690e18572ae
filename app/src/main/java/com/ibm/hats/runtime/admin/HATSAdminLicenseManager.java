/*
 * Keeps a snapshot of per-application license usage taken from an admin client and turns each
 * entry into string fields for display. It also totals the active sessions and sorts and pages the
 * rows for an admin page. refresh must run first: it stores the admin client and license info that
 * the license getters and setLicenseOptions read, and it rebuilds the row array that sorting,
 * paging and getLicenseUsageInfoAsArray index into. One int holds the sort choice, an even
 * criterion plus 1 for descending order, and the comparators read it at compare time. Paging keeps
 * a window of ten inclusive indexes, clamped to the number of rows.
 */
package com.ibm.hats.runtime.admin;

import com.ibm.hats.runtime.connmgr.LicenseInfo;
import com.ibm.hats.util.HatsMsgs;
import com.ibm.hats.util.Ras;

import java.util.Arrays;
import java.util.Comparator;

import javax.servlet.http.HttpServletRequest;

public class HATSAdminLicenseManager {

	// String constants to track java file
	private static final String Copyright = "\u00a9 Copyright IBM Corp. 2007, 2013.";
	public static final String CLASSNAME = "com.ibm.hats.runtime.admin.HATSAdminLicenseManager";
	HATSAdminBean bean;
	HatsMsgs msgs; // resource bundle
	AdminClient adminClient;
	/**
	 * Raw entries as fetched; licenseSortableInfos holds string copies of them in sorted order,
	 * and every index handed out refers to that sorted array.
	 */
	AdminLicenseInfo[] licenseUsageInfos;
	LicenseInfo licenseInfo;
	private class LicenseSortableInfo {
		String appName;
		String activeSessions;
		String lifeMax;
		String hourMax;
		public String toString() {
			return "appName = " + appName +
				   ", activeSessions = " + activeSessions +
				   ", lifeMax" + lifeMax + 
				   ", hourMax = " + hourMax;
		}
	}
	LicenseSortableInfo[] licenseSortableInfos;
	/**
	 * Recomputed from zero on each refresh by adding every entry's active-session count.
	 */
	int numTotalActiveSessions;

	public HATSAdminLicenseManager(HATSAdminBean bean) {
		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME, "<init>");
		}
		this.bean = bean;
		this.msgs = bean.msgs;
		// Empty arrays let getNumLicenseUsageInfos and the paging methods report zero rows before
		// any refresh.
		licenseUsageInfos = new AdminLicenseInfo[0];
		licenseSortableInfos = new LicenseSortableInfo[0];
		if (Ras.anyTracing) {
			Ras.traceExit(CLASSNAME, "<init>");
		}			
	}

	public synchronized void refresh(AdminClient adminClient) {
		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME, "refresh");
		}
		try {
			this.adminClient = adminClient;
			// If getAllAdminLicenseInfo throws, the total stays 0 while the previous rows are
			// kept.
			numTotalActiveSessions = 0;
			licenseUsageInfos = adminClient.getAllAdminLicenseInfo();
			licenseInfo = adminClient.getLicenseInfo();
			if (Ras.anyTracing) {
				Ras.trace(CLASSNAME, "refresh", "Number of LicenseUsageInfos fetched = " + licenseUsageInfos.length );
			}
			licenseSortableInfos = new LicenseSortableInfo[licenseUsageInfos.length];
			for (int i = 0; i < licenseUsageInfos.length; i++) {
				LicenseSortableInfo lsi = new LicenseSortableInfo();
				lsi.appName = licenseUsageInfos[i].appName;
				// Counts are stored as decimal text, so the comparators order them as strings:
				// ascending, "10" comes before "9".
				lsi.activeSessions = String.valueOf(licenseUsageInfos[i].numActiveSessions);
				numTotalActiveSessions += licenseUsageInfos[i].numActiveSessions;
				lsi.lifeMax = String.valueOf(licenseUsageInfos[i].numLifeMaximum);
				lsi.hourMax = String.valueOf(licenseUsageInfos[i].numHourMaximum);
				licenseSortableInfos[i] = lsi;
			}
		} catch (Exception e) {			
			// The user sees the failure; rows already built are not rolled back.
			bean.addUserMessage(3,"KEY_UNABLE_TO_OBTAIN_LICENSEINFO");
			Ras.logExceptionMessage(CLASSNAME, "refresh", 1, e);
			if (Ras.anyTracing) {
				Ras.traceException(CLASSNAME, "refresh", 1, e);
			}			
		}
		// Sorting runs even after a failure, on whatever row array is current.
		sortLicenseUsageInfos();
	}
	
	/**
	 * The index refers to the sorted array and should come from the paging range; the result is
	 * name, active sessions, lifetime maximum, hourly maximum, in that order.
	 */
	public String[] getLicenseUsageInfoAsArray(int index) {
		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME, "getLicenseUsageInfoAsArray", String.valueOf(index));
		}
		String[] licenseUsageInfoArray = new String[4];
		licenseUsageInfoArray[0] = licenseSortableInfos[index].appName;
		licenseUsageInfoArray[1] = licenseSortableInfos[index].activeSessions;
		licenseUsageInfoArray[2] = licenseSortableInfos[index].lifeMax;
		licenseUsageInfoArray[3] = licenseSortableInfos[index].hourMax;
		if (Ras.anyTracing) {
			Ras.traceExit(CLASSNAME, "getlicenseUsageInfoAsArray", licenseUsageInfoArray.toString());
		}
		return licenseUsageInfoArray;
	}

	public int getNumLicenseUsageInfos() {
		return licenseSortableInfos.length;
	}
	
	public int getNumTotalActiveSessions() {
		return numTotalActiveSessions;
	}

	public int getNumLicenses() {
		return licenseInfo.getNumLicenses();
	}
	
	public boolean isLicenseTrackingOn() {
		return licenseInfo.isLicenseTracking();
	}
	
	public String getLicenseFileName() {
		return licenseInfo.getLicenseFilename();
	}
	
	/**
	 * The tracking flag is true whenever the checkbox parameter is present, whatever its value. A
	 * missing or non-numeric count changes no setting and is shown to the user as an error message.
	 */
	public void setLicenseOptions(HttpServletRequest request) {
		try {
			int numLicenses = Integer.parseInt(request.getParameter("numLicenses"));
			boolean licenseTrackingFlag = (request.getParameter("licenseTrackingFlag") != null);
			String licenseFileName = request.getParameter("licenseFileName");
			licenseInfo.setNumLicenses(numLicenses);
			licenseInfo.setLicenseTracking(licenseTrackingFlag);
			licenseInfo.setLicenseFilename(licenseFileName);
			// The success message is added only after the admin client accepts the changed
			// settings.
			adminClient.setLicenseInfo(licenseInfo);
			bean.addUserMessage(1, "KEY_SETTINGS_CHANGED_SUCCESS");
		} catch(Exception e) {
			e.printStackTrace();
			bean.addUserMessage(2, "KEY_ERROR_GENERIC_TITLE");
		}
	}
	
	// Paging Code
	int startLicenseUsageInfo=0;  // i.e. start with the first element
	int finishLicenseUsageInfo=9; // i.e. finish with the 10th element
	/**
	 * Clamps to the last row: with 5 rows and finish 9, getFinishLicenseUsageInfo returns 4, and
	 * the start is clamped the same way.
	 */
	public int getStartLicenseUsageInfo() {
		if (licenseSortableInfos.length > 0)
			return Math.min(startLicenseUsageInfo, licenseSortableInfos.length-1);
		else
			return 0;
	}
	public int getFinishLicenseUsageInfo() {
		if (licenseSortableInfos.length > 0)
			return Math.min(finishLicenseUsageInfo, licenseSortableInfos.length-1);
		else
			return 0;
	}
	public void moveNextLicenseUsageInfos() {
		int total = licenseSortableInfos.length;
		// With 25 rows: from start 0 the window becomes 10 to 19, then 20 to 24. A further call
		// fails this test and sets finish 24 and start 15.
		if (total > (startLicenseUsageInfo + 10)) {
			startLicenseUsageInfo += 10;
			finishLicenseUsageInfo = Math.min(startLicenseUsageInfo + 10 - 1, total - 1);
		} else {
			if (total != 0) {
				finishLicenseUsageInfo = total - 1;
				// keep a full last page where possible
				startLicenseUsageInfo = Math.max(0, finishLicenseUsageInfo - 10 + 1);
			} else {
				finishLicenseUsageInfo=0;
				startLicenseUsageInfo=0;
			}
		}
	}
	public void movePreviousLicenseUsageInfos() {
		int total = licenseSortableInfos.length;
		if (total > 0) {
			// From start 15 this gives 5 to 14; from start 5 it stops at 0 to 9.
			startLicenseUsageInfo =Math.max(startLicenseUsageInfo - 10, 0);
			finishLicenseUsageInfo = Math.min(startLicenseUsageInfo + 10 - 1, total - 1);
		} else {
			finishLicenseUsageInfo=0;
			startLicenseUsageInfo=0;
		}
	}

	
	// Sorting Code
	public final int SORT_LICENSE_APPNAME = 2;
	/**
	 * Criteria are even powers of two, so adding 1 marks descending without changing the
	 * criterion: 5 means active sessions, descending.
	 */
	public final int SORT_LICENSE_ACTIVE_SESSIONS = 4;
	public final int SORT_LICENSE_LIFE_MAX = 8;
	public final int SORT_LICENSE_HOUR_MAX = 16;
	
	private int sortOrderLicense=SORT_LICENSE_APPNAME; // default

	public int getSortLicensePreference() {
		return sortOrderLicense;
	}
	public void setSortLicensePreference(int sortPreference) {
		sortOrderLicense = sortPreference;
	}

	public void sortLicenseUsageInfos() {
		int sortOrder = getSortLicensePreference();
		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME, "sortLicenseUsageInfos", "sortOrder = " + sortOrder);
		}
		// Odd values are descending; 17 gives criterion 16, hour maximum, descending.
		int descending = (sortOrder % 2);
		int sortCriteria = sortOrder - descending;
		switch(sortCriteria) {
		case SORT_LICENSE_APPNAME:
			Arrays.sort(licenseSortableInfos, new LicenseAppNameComparator());	
			break;
		case SORT_LICENSE_ACTIVE_SESSIONS:
			Arrays.sort(licenseSortableInfos, new LicenseActiveSessionsComparator());
			break;
		case SORT_LICENSE_LIFE_MAX:
			Arrays.sort(licenseSortableInfos, new LicenseLifeMaxComparator());
			break;
		case SORT_LICENSE_HOUR_MAX:
			Arrays.sort(licenseSortableInfos, new LicenseHourMaxComparator());
			break;
		// Unknown criteria fall back to the app-name order; the direction still comes from the
		// parity of sortOrderLicense.
		default:
			Arrays.sort(licenseSortableInfos, new LicenseAppNameComparator());
			break;
		}
		if (Ras.anyTracing) {
			Ras.traceExit(CLASSNAME, "sortLicenseUsageInfos");
		}
	}
	
	private class LicenseAppNameComparator implements Comparator {
		public int compare(Object o1, Object o2) {
			String id1 = ((LicenseSortableInfo) o1).appName;
			String id2 = ((LicenseSortableInfo) o2).appName;
			// Reads the field directly, so the direction matches the parity sortLicenseUsageInfos
			// used as long as the preference is not changed during the sort.
			if (sortOrderLicense%2 == 0) // ascending sort 
				return id1.compareTo(id2);
			else
				return id2.compareTo(id1); // descending sort 
		}
		/**
		 * Two comparators are equal only when they are the same instance.
		 */
		public boolean equals(Object o1) {
			return (o1 == this);
		}
	}

	private class LicenseActiveSessionsComparator implements Comparator {
		public int compare(Object o1, Object o2) {
			String id1 = ((LicenseSortableInfo) o1).activeSessions;
			String id2 = ((LicenseSortableInfo) o2).activeSessions;
			if (sortOrderLicense%2 == 0) // ascending sort 
				return id1.compareTo(id2);
			else
				return id2.compareTo(id1); // descending sort 
		}
		public boolean equals(Object o1) {
			return (o1 == this);
		}
	}

	private class LicenseLifeMaxComparator implements Comparator {
		public int compare(Object o1, Object o2) {
			String id1 = ((LicenseSortableInfo) o1).lifeMax;
			String id2 = ((LicenseSortableInfo) o2).lifeMax;
			if (sortOrderLicense%2 == 0) // ascending sort 
				return id1.compareTo(id2);
			else
				return id2.compareTo(id1); // descending sort 
		}
		public boolean equals(Object o1) {
			return (o1 == this);
		}
	}

	private class LicenseHourMaxComparator implements Comparator {
		public int compare(Object o1, Object o2) {
			String id1 = ((LicenseSortableInfo) o1).hourMax;
			String id2 = ((LicenseSortableInfo) o2).hourMax;
			if (sortOrderLicense%2 == 0) // ascending sort 
				return id1.compareTo(id2);
			else
				return id2.compareTo(id1); // descending sort 
		}
		public boolean equals(Object o1) {
			return (o1 == this);
		}
	}

}
