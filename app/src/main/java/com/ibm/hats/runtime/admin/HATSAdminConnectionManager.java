package com.ibm.hats.runtime.admin;

import com.ibm.hats.common.connmgr.ConnSpec;
import com.ibm.hats.common.connmgr.DbPoolSpec;
import com.ibm.hats.common.connmgr.HodPoolSpec;
import com.ibm.hats.common.connmgr.LogonSpec;
import com.ibm.hats.common.connmgr.PoolSpec;
import com.ibm.hats.common.connmgr.UserPool;
import com.ibm.hats.runtime.connmgr.AuthInfo;
import com.ibm.hats.runtime.connmgr.ConnInfo;
import com.ibm.hats.runtime.connmgr.ConnStats;
import com.ibm.hats.runtime.connmgr.DbConnInfo;
import com.ibm.hats.runtime.connmgr.HodConnInfo;
import com.ibm.hats.runtime.connmgr.HodConnStats;
import com.ibm.hats.runtime.connmgr.PoolInfo;
import com.ibm.hats.runtime.connmgr.PoolStats;
import com.ibm.hats.runtime.connmgr.RteException;
import com.ibm.hats.util.HatsMsgs;
import com.ibm.hats.util.Ras;

import java.text.DateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;
import java.util.Vector;

/**
 * This class is for managing the connections and connection pools in HATS
 * 
 */

public class HATSAdminConnectionManager {
	/**
	 * Fully qualified class name passed to every Ras trace and log call so entries can be traced
	 * back to this class.
	 */
	public static final String CLASSNAME = "com.ibm.hats.runtime.admin.HATSAdminConnectionManager";
	private static final String Copyright = "© Copyright Example Corp. 2007, 2013.";
	private HATSAdminBean bean = null;
	private HatsMsgs msgs = null;

	/**
	 * Class-level data members
	 */

	// The AdminClient used to get all our data for the connections,
	// connection pools etc.
	private AdminClient adminClient = null;

	// A vector used to store connection data until we process and refine it
	// Because the objects stored in these vectors don't get sorted etc, we also
	// use arrays
	// This gives us control over sort order, sort preferences and which
	// connections we're retrieving next/previous
	// We populate the arrays from the data stored in the vectors
	private Vector hostconnv;
	private HostConnSortableInfo[] hostConnSortableInfos;

	private Vector dbconnv;
	private DBConnSortableInfo[] dbConnSortableInfos;

	// As above, but for connection pools
	private Vector poolv;
	private ConnPoolSortableInfo[] connPoolSortableInfos;

	// As above, but for configured pool definitions
	private Vector poolspecv;
	private PoolSpecSortableInfo[] poolSpecSortableInfos;

	/**
	 * One display row of the host connections table. Every field is a String so one comparator
	 * pattern can sort any column.
	 */
	private class HostConnSortableInfo {
		// Create an object to contain sortable information for each host
		// connection
		String connID; // Connection ID - used for internal processing and
		// table data displayed
		String connSpec; // Connection spec name
		String IPAddress; // Owner of the connection
		String hostPort; // Connection destination
		String luName; // Logical unit name (3270 only)
		String sessionID; // HTTP session ID
		String appName; // Application Name (derived from admin server name)
		String commStatus; // Communication status
		String displayStatus; // Display status

		public String toString() {
			return "connID = " + connID + ", connSpec = " + connSpec
					+ ", IPAddress = " + IPAddress + ", hostPort = " + hostPort
					+ ", sessionID = " + sessionID + ", luName = " + luName
					+ ", appName = " + appName + ", commStatus = " + commStatus
					+ ", displayStatus = " + displayStatus;
		}
	}

	/**
	 * One display row of the database connections table. Fields that have no value are filled with
	 * the KEY_NONE message instead of null.
	 */
	private class DBConnSortableInfo {
		// Create an object to contain sortable information for each database
		// connection
		String connID; // Connection ID - used for internal processing and
		// table data displayed
		String connSpec; // Connection spec name
		String bean; // Bean class name for connection
		String dbProduct; // database product name
		String dbVersion; // database product version
		String jdbc; // JDBC driver used
		String url; // Connection destination
		String username; // User name

		public String toString() {
			return "connID = " + connID + ", connSpec = " + connSpec
					+ ", bean = " + bean + ", dbProduct = " + dbProduct
					+ ", dbVersion = " + dbVersion + ", jdbc = " + jdbc
					+ ", url = " + url + ", username = " + username;
		}
	}

	/**
	 * One display row of the connection pools table. The counts are stored as text, so sorting on
	 * them is by text, not by number.
	 */
	private class ConnPoolSortableInfo {
		// Create an object to contain sortable information for each connection
		// pool
		String poolName;
		String poolDefName;
		String numActiveConns;
		String numInUseConns;
		String numIdleConns;
		String numUnusableConns;

		public String toString() {
			return "poolName = " + poolName + ", poolDefName = " + poolDefName
					+ ", numActiveConns = " + numActiveConns
					+ ", numInUseConns = " + numInUseConns + ", numIdleConns = "
					+ numIdleConns + ", numUnusableConns = " + numUnusableConns;
		}
	}

	/**
	 * One display row of the pool definitions table. It is built only for names that resolved to a
	 * PoolSpec.
	 */
	private class PoolSpecSortableInfo {
		// Create an object to contain sortable information for each Pool
		// Definition
		String poolDefName;
		String type;
		String connSpec;
		String logonSpec;
		String userPool;

		public String toString() {
			return "poolDefName = " + poolDefName + ", type = " + type
					+ ", connSpec = " + connSpec + ", logonSpec = " + logonSpec
					+ ", userPool = " + userPool;
		}
	}

	/**
	 * Starts every sortable array at length zero, so the count, getter and pagination methods work
	 * before the first refresh.
	 */
	public HATSAdminConnectionManager(HATSAdminBean bean) {
		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME, "<init>");
		}

		// Set up data elements for this instance
		this.bean = bean;
		// Every placeholder text in this class, such as KEY_NONE or KEY_NOTAVAIL, comes from this
		// message source.
		msgs = bean.msgs;

		// Set up connection data structures
		hostconnv = new Vector();
		hostConnSortableInfos = new HostConnSortableInfo[0]; // Initialise with
		// nothing
		dbconnv = new Vector();
		dbConnSortableInfos = new DBConnSortableInfo[0]; // Initialise with
		// nothing

		// Set up connection pool data structures
		poolv = new Vector();
		connPoolSortableInfos = new ConnPoolSortableInfo[0]; // Initialise with
		// nothing

		// Set up connection pool specification data structures
		poolspecv = new Vector();
		poolSpecSortableInfos = new PoolSpecSortableInfo[0]; // Initialise with
		// nothing

		if (Ras.anyTracing) {
			Ras.traceExit(CLASSNAME, "<init>");
		}

	}

	/***************************************************************************
	 * Method to refresh the connection data so that if some connections have
	 * been added and/or removed since we last validated, then we update with
	 * the current data.
	 * 
	 **************************************************************************/
	public synchronized boolean refreshConnections(AdminClient adminClient) {
		// Rebuilds both the host and database tables from one fetch. Synchronized so a concurrent
		// refresh cannot interleave the clear, count and fill steps.
		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME, "refreshConnections");
		}
		// Initialise connection vectors
		this.adminClient = adminClient;
		// The vectors are cleared before fetching. If the fetch fails, they stay empty rather than
		// holding stale connections.
		hostconnv.clear();
		dbconnv.clear();

		ConnInfo[] connInfos = null; // Contains a list of connections read in
		// using the AdminClient
		ConnInfo connInfo = null;
		ConnStats connStats = null;

		int hostCount = 0;
		int dbCount = 0;

		try {
			ConnInfo[] tempArray;

			// User hasn't provided a search string to restrict the search
			// so search for all connections
			if (searchKey.equals("KEY")) {
				tempArray = adminClient.getAllConnections();
			} else {
				// User has provided search string, so search for connections
				// matching this string only
				tempArray = adminClient.getAllConnectionsSearch(searchKey,
						searchValue, searchLocale);
			}

			// The fetched array is copied, so this method works on its own array.
			connInfos = new ConnInfo[tempArray.length];
			System.arraycopy(tempArray, 0, connInfos, 0, tempArray.length);

			if (Ras.anyTracing) {
				Ras.trace(CLASSNAME, "refreshConnections", "Fetched "
						+ connInfos.length
						+ "connections using the adminClient");
			}

			// Now count the number of connections of each type - this will help
			// us initialise the arrays
			for (int i = 0; i < connInfos.length; i++) {
				String connType = connInfos[i].getConnType();
				if (connType.equals("JDBC")) {
					dbCount++;
				} else {
					hostCount++;
				}
			}

			if (Ras.anyTracing) {
				Ras.trace(CLASSNAME, "refreshConnections", "Hostcount = "
						+ hostCount + ", DBCount = " + dbCount);
			}

			// Set up arrays of the correct length to contain data objects for
			// each connection type

			hostConnSortableInfos = new HostConnSortableInfo[hostCount];
			dbConnSortableInfos = new DBConnSortableInfo[dbCount];

			// Reset the counters which we'll use to populate the table arrays
			hostCount = 0;
			dbCount = 0;

		} catch (Exception e) {
			Ras.logExceptionMessage(CLASSNAME, "refreshConnections",
					4, e);
			connInfos = new ConnInfo[0];
			hostConnSortableInfos = new HostConnSortableInfo[0];
			dbConnSortableInfos = new DBConnSortableInfo[0];
			if (Ras.anyTracing) {
				Ras.traceException(CLASSNAME, "refreshConnections", 4,
						e);
			}
		}

		// iterate through the connections and add them to the host or
		// database table
		for (int i = 0; i < connInfos.length; i++) {
			try {
				String connType = connInfos[i].getConnType();
				// If we've found a JDBC (Database) connection
				if (connType.equals("JDBC")) {
					try {
						String beanName = null;

						dbconnv.addElement(connInfos[i]);
						DBConnSortableInfo dbcsi = new DBConnSortableInfo();
						// The slot is filled before its fields are read. If reading a field fails
						// below, the entry stays in the array with only some fields set, and later
						// entries still land at consecutive positions.
						dbConnSortableInfos[dbCount++] = dbcsi;
						connInfo = connInfos[i];
						dbcsi.connID = connInfo.getTitle();
						ConnSpec spec = connInfo.getSpec();

						// A connection with no spec shows the KEY_NONE text, so the sort
						// comparators never get a null here.
						if (spec != null) {
							dbcsi.connSpec = spec.getName();
						} else {
							dbcsi.connSpec = msgs.get("KEY_NONE");
						}

						// If the stats cannot be read, the bean shows as KEY_NONE instead of
						// dropping the whole row.
						try {
							connStats = connInfo.getConnStats();
							beanName = connStats.getBeanClassName();
						} catch (RteException rte) {
							// Stats unavailable, so no bean name
							beanName = null;
						}
						// A null bean name and an empty bean name are both shown as KEY_NONE.
						if (beanName == null
								|| beanName.length() == 0) {
							dbcsi.bean = msgs.get("KEY_NONE");
						} else {
							dbcsi.bean = beanName;
						}

						// The cast holds because getConnType() returned "JDBC" for this entry.
						DbConnInfo dcI = (DbConnInfo) connInfo;

						if (dcI.getDatabaseProductName() != null)
							dbcsi.dbProduct = dcI.getDatabaseProductName();
						else
							dbcsi.dbProduct = msgs.get("KEY_NONE");

						if (dcI.getDatabaseProductVersion() != null)
							dbcsi.dbVersion = dcI.getDatabaseProductVersion();
						else
							dbcsi.dbVersion = msgs.get("KEY_NONE");

						if (dcI.getDriverName() != null)
							dbcsi.jdbc = dcI.getDriverName();
						else
							dbcsi.jdbc = msgs.get("KEY_NONE");

						dbcsi.url = connInfo.getConnDestination();

						if (connInfo.getUserName() != null)
							dbcsi.username = connInfo.getUserName();
						else
							dbcsi.username = msgs.get("KEY_NONE");
						if (Ras.anyTracing) {
							Ras.trace(CLASSNAME, "refreshConnections",
									"Fetched connection = " + dbcsi.toString());
						}

					} catch (Exception e) {
						Ras.logExceptionMessage(CLASSNAME, "refreshConnections",
								1, e);
						if (Ras.anyTracing) {
							Ras.traceException(CLASSNAME, "refreshConnections",
									1, e);
						}

					}

				} else if (connType.equals("3270") || connType.equals("5250")
						|| connType.equals("VT")) {
					// If we've found a host connection
					hostconnv.addElement(connInfos[i]);
					HostConnSortableInfo hcsi = new HostConnSortableInfo();
					hostConnSortableInfos[hostCount++] = hcsi;

					try {
						String connTitle = null;
						connStats = null;
						ConnSpec connSpec = null;
						String beanName = null;
						
						connInfo = connInfos[i];
						connType = connInfo.getConnType();
						// The cast holds because connType is one of the three host types.
						HodConnInfo hcI = (HodConnInfo) connInfo;
						connTitle = connInfo.getTitle();
						hcsi.connID = connInfo.getTitle();
						connSpec = connInfo.getSpec();
						if (connSpec != null)
							hcsi.connSpec = connSpec.getName();
						else
							hcsi.connSpec = msgs.get("KEY_NONE");

						hcsi.IPAddress = connInfo.getOwner();

						hcsi.hostPort = connInfo.getConnDestination();

						// Only 3270 emulator connections use LU (Logical Unit)
						// names
						if (connType.equals("3270")) {
							String luName = hcI.getLuName();
							if (luName == null || luName.length() == 0) {
								hcsi.luName = msgs.get("KEY_NONE");
							} else {
								hcsi.luName = hcI.getLuName();
							}

						} else {
							hcsi.luName = msgs.get("KEY_NOTAPPLICABLE");
						} // End else

						hcsi.sessionID = connInfo.getHttpSessionId();

						String name = connInfo.getAdminServerName();

						// Extract the app name from the admin server fully
						// qualified name (the part after the last '|')
						int j;
						if ((j = name.lastIndexOf('|')) == -1) {
							j = 0;
						}

						if (name != null && name.length() >= (j + 1)) {
							hcsi.appName = name.substring(j + 1);
						}

						try {
							connStats = connInfo.getConnStats();
						} catch (RteException rte) {
							// Stats unavailable for this connection
							connStats = null;
						}
						if (connStats != null) {
							// Communication status codes 0 to 5 map to message keys. Any other
							// code shows KEY_UNKNOWN in this table, while the details view shows
							// the raw number instead.
							int commStatus = ((HodConnStats) connStats)
									.getCommStatus();
							switch (commStatus) {
							case 0:
								hcsi.commStatus = msgs.get("KEY_INIT");
								break;
							case 1:
								hcsi.commStatus = msgs.get("KEY_PNDINACT");
								break;
							case 2:
								hcsi.commStatus = msgs.get("KEY_INACTIVE");
								break;
							case 3:
								hcsi.commStatus = msgs.get("KEY_PNDACT");
								break;
							case 4:
								hcsi.commStatus = msgs.get("KEY_ACTIVE");
								break;
							case 5:
								hcsi.commStatus = msgs.get("KEY_READY");
								break;
							default:
								hcsi.commStatus = msgs.get("KEY_UNKNOWN");
								break;
							}
						} else {
							// Unreadable stats show KEY_NONE here. The details view shows
							// KEY_NOTAVAIL for the same case.
							hcsi.commStatus = msgs.get("KEY_NONE");
						}

						// The flag separates "hasDisplay() failed", shown as KEY_UNKNOWN, from a
						// real false, shown as KEY_OFF.
						boolean toggle = false;
						int except = 0;

						try {
							toggle = hcI.hasDisplay();
						} catch (RteException re) {
							except = 1;
						}

						if (except == 1) {
							hcsi.displayStatus = msgs.get("KEY_UNKNOWN");
						} else if (toggle) {
							hcsi.displayStatus = msgs.get("KEY_ON");
						} else {
							hcsi.displayStatus = msgs.get("KEY_OFF");
						}

						if (Ras.anyTracing) {
							Ras.trace(CLASSNAME, "refreshConnections",
									"Fetched connection = " + hcsi.toString());
						}

					} catch (Exception e) {
						Ras.logExceptionMessage(CLASSNAME, "refreshConnections",
								2, e);
						if (Ras.anyTracing) {
							Ras.traceException(CLASSNAME, "refreshConnections",
									2, e);
						}
					}
				}
			} catch (Exception e) {
				// An exception outside the per-type blocks skips only this connection. The loop
				// carries on with the next one.
				Ras.logExceptionMessage(CLASSNAME, "refreshConnections",
						3, e);
				if (Ras.anyTracing) {
					Ras.traceException(CLASSNAME, "refreshConnections",
							3, e);
					Ras.traceExit(CLASSNAME, "refreshConnections", false);
				}
			}
		} // end for

		// Re-sort database and host connections by the current sort
		// preferences so that when the bean refreshes we see the sort
		// order we want
		sortHostConnections();
		sortDBConnections();

		if (Ras.anyTracing) {
			Ras.traceExit(CLASSNAME, "refreshConnections", true);
		}

		// Always returns true. Fetch and per-row failures are logged, not reported to the caller.
		return true;
	}

	/***************************************************************************
	 * refreshConnectionPools
	 * 
	 * @param adminClient
	 *            - client used to fetch the connection pools
	 * @return boolean - false if the pools could not be fetched
	 **************************************************************************/

	public synchronized boolean refreshConnectionPools(AdminClient adminClient) {
		// Rebuilds the pool table. Unlike refreshConnections, a failure returns false.
		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME, "refreshConnectionPools");
		}
		// Initialise pool vector
		this.adminClient = adminClient;
		poolv.clear();

		try {
			// Get the connection pools with their stats from the adminClient
			PoolInfo[] poolInfo = adminClient.getPools();

			// Set up the sortable array with the correct number of
			// ConnPoolSortableInfo objects
			connPoolSortableInfos = new ConnPoolSortableInfo[poolInfo.length];

			if (Ras.anyTracing) {
				Ras.trace(CLASSNAME, "refreshConnectionPools",
						"Number of connection pools fetched = "
								+ poolInfo.length);
			}

			for (int i = 0; i < poolInfo.length; i++) {
				poolv.addElement(poolInfo[i]);

				ConnPoolSortableInfo cpsi = new ConnPoolSortableInfo();

				PoolStats poolStats = null;
				int column = 0;

				// Add the new connection pool data into the sortable object
				cpsi.poolName = poolInfo[i].getPoolName();
				PoolSpec spec = poolInfo[i].getPoolSpec();

				// Get and store the qualified pool definition name too
				cpsi.poolDefName = spec.getQualifiedPoolName();

				try {
					poolStats = poolInfo[i].getPoolStats();
				} catch (RteException re) {
					poolStats = null;
				}

				if (poolStats != null) {
					cpsi.numActiveConns = String.valueOf(poolStats
							.getNumActiveConns());
					cpsi.numInUseConns = String.valueOf(poolStats
							.getNumInuseConns());
					cpsi.numIdleConns = String.valueOf(poolStats
							.getNumIdleConns());
					cpsi.numUnusableConns = String.valueOf(poolStats
							.getNumUnusableConns());
				} else {
					// When the stats cannot be read, all four counts show KEY_NOTAVAIL together.
					cpsi.numActiveConns = msgs.get("KEY_NOTAVAIL");
					cpsi.numInUseConns = msgs.get("KEY_NOTAVAIL");
					cpsi.numIdleConns = msgs.get("KEY_NOTAVAIL");
					cpsi.numUnusableConns = msgs.get("KEY_NOTAVAIL");

				}

				connPoolSortableInfos[i] = cpsi;

				if (Ras.anyTracing) {
					Ras.trace(CLASSNAME, "refreshConnectionPools",
							"Fetched connection pool= " + cpsi.toString());
				}
			}

		} catch (Exception e) {
			Ras.logExceptionMessage(CLASSNAME, "refreshConnectionPools",
					1, e);

			if (Ras.anyTracing) {
				Ras.traceException(CLASSNAME, "refreshConnectionPools",
						1, e);
				Ras.traceExit(CLASSNAME, "refreshConnectionPools", false);
			}
			// Returning here skips the sort, so the table keeps its fill order.
			return false;
		}
		// Re-sort by the current sort preference
		sortConnectionPools();

		if (Ras.anyTracing) {
			Ras.traceExit(CLASSNAME, "refreshConnectionPools", true);
		}

		return true;
	}

	/***************************************************************************
	 * refreshPoolDefinitions
	 * 
	 * @param adminClient
	 *            - client used to fetch the pool definitions
	 * @return boolean - false if the pool definitions could not be fetched
	 **************************************************************************/

	public synchronized boolean refreshPoolDefinitions(AdminClient adminClient) {
		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME, "refreshPoolDefinitions");
		}
		// Initialise pool vector
		this.adminClient = adminClient;
		poolspecv.clear();

		// Create a vector to hold new PoolSpecSortableInfo objects until we
		// have created the array at the end of this method
		Vector poolSpecInfoVector = new Vector();

		try {
			// Get the list of pool specification names from the adminClient
			String[] poolspecNames = adminClient.getPoolSpecNames();

			if (Ras.anyTracing) {
				Ras.trace(CLASSNAME, "refreshConnectionPools",
						"Number of connection pools fetched = "
								+ poolspecNames.length);
			}

			// For each of the pool specification objects, get the data we need
			for (int i = 0; i < poolspecNames.length; i++) {

				PoolSpec spec = adminClient.getPoolSpec(poolspecNames[i]);
				// Skip names that have no pool specification
				if (spec != null) {
					// Save this pool spec in the vector for more
					// detailed data later
					poolspecv.addElement(spec);

					PoolSpecSortableInfo pssi = new PoolSpecSortableInfo();

					ConnSpec connSpec = null;
					LogonSpec logonSpec = null;
					UserPool userPool = null;
					// Save the qualified pool name
					pssi.poolDefName = spec.getQualifiedPoolName();
					// Identify the pool specification type
					if (spec instanceof HodPoolSpec) {
						pssi.type = msgs.get("KEY_HOSTSPEC");
						int connType = 2;
					} else if (spec instanceof DbPoolSpec) {
						pssi.type = msgs.get("KEY_DBSPEC");
						int connType = 1;
					} else {
						pssi.type = msgs.get("KEY_UNKNOWN");
					}
					// Get the connSpec information

					connSpec = spec.connSpec;
					if (connSpec != null) {
						pssi.connSpec = connSpec.getName();
					} else {
						pssi.connSpec = msgs.get("KEY_NONE");
					}

					// Get the logonSpec information

					logonSpec = spec.getLogonSpec();
					if (logonSpec != null) {
						pssi.logonSpec = logonSpec.getName();
					} else {
						// A definition without a logon spec shows KEY_NOTAPPLICABLE rather than
						// KEY_NONE.
						pssi.logonSpec = msgs.get("KEY_NOTAPPLICABLE");
					}

					// Get the userPool information

					userPool = spec.getUserPool();
					if (userPool != null) {
						// The pool name goes through AdminUtil.removeAsid before display, the same
						// as in getPoolDefinitionDetails.
						pssi.userPool = AdminUtil.removeAsid(userPool
								.getPoolName());
					} else {
						pssi.userPool = msgs.get("KEY_NONE");
					}

					// Add the pool info to the vector built up for all pool
					// definitions
					poolSpecInfoVector.add(pssi);

					if (Ras.anyTracing) {
						Ras.trace(CLASSNAME, "refreshPoolDefinitions",
								"Fetched pool definition = " + pssi.toString());
					}
				}
			}

		} catch (Exception e) {
			Ras.logExceptionMessage(CLASSNAME, "refreshPoolDefinitions",
					1, e);

			if (Ras.anyTracing) {
				Ras.traceException(CLASSNAME, "refreshPoolDefinitions",
						1, e);
				Ras.traceExit(CLASSNAME, "refreshPoolDefinitions", false);
			}
			return false;
		}

		// Create the array of PoolSpecSortableInfo objects using the vector
		// that we've built up of all the pool definition info
		poolSpecSortableInfos = new PoolSpecSortableInfo[poolSpecInfoVector
				.size()];
		poolSpecInfoVector.copyInto(poolSpecSortableInfos);

		sortPoolDefinitions();

		if (Ras.anyTracing) {
			Ras.traceExit(CLASSNAME, "refreshPoolDefinitions", true);
		}

		return true;
	}

	// =========================================================================
	// Search restriction applied when fetching connections; a search key of
	// "KEY" means all connections are fetched
	private String searchKey = "KEY"; // Default search is for all connections
	/**
	 * Used only when searchKey is not "KEY".
	 */
	private String searchValue = ""; // Default search value is empty string
	private Locale searchLocale = null;

	public String getSearchKey() {
		return searchKey;
	}

	public void setSearchKey(String key) {
		this.searchKey = key;
	}

	public String getSearchValue() {
		return searchValue;
	}

	public void setSearchValue(String value) {
		this.searchValue = value;
	}

	public void setSearchLocale(Locale locale) {
		this.searchLocale = locale;
	}

	public Locale getSearchLocale() {
		return searchLocale;
	}

	/***************************************************************************
	 * getHostConnectionBasics(int index) Gets the basic details about a
	 * specific host connection
	 * 
	 * @param index
	 *            - index into array containing basic connection details
	 * @return String[] - basic details about the connection at index
	 * 
	 **************************************************************************/
	public String[] getHostConnectionBasics(int index) {
		// Returns one table row in the same column order as HOST_CONNECTIONS_HEADERS. The index is
		// a position in the current sorted order.
		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME, "getHostConnectionBasics",
					String.valueOf(index));
		}

		// The array length comes from the header count. Adding a field here needs a matching
		// header, or the write goes past the end of the array.
		String[] hostConnBasics = new String[HATSAdminConstants.HOST_CONNECTIONS_HEADERS.length];
		int column = 0;

		// Setup details about this connection
		// Add in connID, connSpec, IP Address, Host Port, LU name, Session ID,
		// App Name, Comm Status and Display Status
		hostConnBasics[column++] = hostConnSortableInfos[index].connID;
		hostConnBasics[column++] = hostConnSortableInfos[index].connSpec;
		hostConnBasics[column++] = hostConnSortableInfos[index].IPAddress;
		hostConnBasics[column++] = hostConnSortableInfos[index].hostPort;
		hostConnBasics[column++] = hostConnSortableInfos[index].luName;
		hostConnBasics[column++] = hostConnSortableInfos[index].sessionID;
		hostConnBasics[column++] = hostConnSortableInfos[index].appName;
		hostConnBasics[column++] = hostConnSortableInfos[index].commStatus;
		hostConnBasics[column++] = hostConnSortableInfos[index].displayStatus;

		if (Ras.anyTracing) {
			Ras.traceExit(CLASSNAME, "gethostConnectionBasics", hostConnBasics
					.toString());
		}

		return hostConnBasics;
	}

	/***************************************************************************
	 * getDBConnectionBasics(int index) Gets the basic details about a
	 * specific database connection
	 * 
	 * @param index
	 *            - index into array containing basic connection details
	 * @return String[] - basic details about the connection at index
	 * 
	 **************************************************************************/
	public String[] getDBConnectionBasics(int index) {
		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME, "getDBConnectionBasics",
					String.valueOf(index));
		}

		// The column order must match DB_CONNECTIONS_HEADERS, which also sets the array length.
		String[] dbConnBasics = new String[HATSAdminConstants.DB_CONNECTIONS_HEADERS.length];
		int column = 0;

		// Setup details about this connection
		// Add in connID, connSpec, bean, database product and version, JDBC
		// driver, URL and user name
		dbConnBasics[column++] = dbConnSortableInfos[index].connID;
		dbConnBasics[column++] = dbConnSortableInfos[index].connSpec;
		dbConnBasics[column++] = dbConnSortableInfos[index].bean;
		dbConnBasics[column++] = dbConnSortableInfos[index].dbProduct;
		dbConnBasics[column++] = dbConnSortableInfos[index].dbVersion;
		dbConnBasics[column++] = dbConnSortableInfos[index].jdbc;
		dbConnBasics[column++] = dbConnSortableInfos[index].url;
		dbConnBasics[column++] = dbConnSortableInfos[index].username;

		if (Ras.anyTracing) {
			Ras.traceExit(CLASSNAME, "getDBConnectionBasics", dbConnBasics
					.toString());
		}

		return dbConnBasics;
	}

	/***************************************************************************
	 * getHostConnectionDetails(int index)
	 * 
	 * Gets the detailed details about a specific host connection using the
	 * connection stored in the vector
	 * 
	 * @param index
	 *            - index into array containing basic connection details
	 * @return String[] - detailed details about the connection at position
	 *         index in array
	 * 
	 **************************************************************************/
	public String[] getHostConnectionDetails(int index) throws Exception {

		// Builds the detail rows in the order of HOST_CONNECTION_DETAILS_HEADERS.
		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME, "getHostConnectionDetails",
					String.valueOf(index));
		}

		String[] connDetails = new String[HATSAdminConstants.HOST_CONNECTION_DETAILS_HEADERS.length];

		int i = 0;
		ConnInfo connInfo = null;
		HodConnInfo hcI;
		ConnSpec connSpec = null;
		String bean = null;
		ConnStats connStats = null;
		HodConnStats hodconnStats = null;

		// Get the basic information about this connection
		connInfo = getHostConnectionFromVector(getUniqueIDForHostConnAt(index));
		connSpec = connInfo.getSpec();
		try {
			connStats = connInfo.getConnStats();
		} catch (RteException rte) {
			// Stats unavailable for this connection
			connStats = null;
		}

		if (connStats != null) {
			bean = connStats.getBeanClassName();
		} else {
			bean = null;
		}

		// Get the remaining information we need
		String connType = connInfo.getConnType();

		String poolname = connInfo.getPoolName();

		// The pool is looked up live by name. A null result shows as KEY_NONE in the pool row.
		PoolInfo poolInfo = adminClient.getPool(poolname);

		String title = connInfo.getTitle();

		String user = connInfo.getUserName();

		// Set up the table data for host connection details

		// First row
		connDetails[i++] = title;

		// Second row
		if (connSpec != null)
			connDetails[i++] = connSpec.getName();
		else
			connDetails[i++] = msgs.get("KEY_NONE");

		// Third row
		connDetails[i++] = connInfo.getOwner();

		// Fourth row
		connDetails[i++] = connInfo.getConnDestination();

		// Cast the ConnInfo object as a HodConnInfo object
		hcI = (HodConnInfo) connInfo;

		// Fifth row
		connDetails[i++] = hcI.getSessionId();

		// Sixth row
		if (connType.equals("3270")) {
			// The type row is written only for the three host types. Any other type would shift
			// every later row up by one.
			connDetails[i++] = "3270"; // column is pure technical
			// information
		} else if (connType.equals("5250")) {
			connDetails[i++] = "5250"; // column is pure technical
			// information
		} else if (connType.equals("VT")) {
			connDetails[i++] = "VT"; // column is pure technical information
		}

		// Seventh row
		hodconnStats = (HodConnStats) connStats;
		if (hodconnStats != null) {
			int commStatus = hodconnStats.getCommStatus();
			switch (commStatus) {
			case 0:
				connDetails[i++] = msgs.get("KEY_INIT");
				break;
			case 1:
				connDetails[i++] = msgs.get("KEY_PNDINACT");
				break;
			case 2:
				connDetails[i++] = msgs.get("KEY_INACTIVE");
				break;
			case 3:
				connDetails[i++] = msgs.get("KEY_PNDACT");
				break;
			case 4:
				connDetails[i++] = msgs.get("KEY_ACTIVE");
				break;
			case 5:
				connDetails[i++] = msgs.get("KEY_READY");
				break;
			default:
				// An unrecognised communication code is shown as its number rather than
				// KEY_UNKNOWN.
				connDetails[i++] = String.valueOf(commStatus);
				break;
			}
		} else {
			connDetails[i++] = msgs.get("KEY_NOTAVAIL");
		}

		// Eighth row
		{
			boolean toggle = false;
			int except = 0;

			try {
				toggle = hcI.hasDisplay();
			} catch (RteException re) {
				except = 1;
			}

			if (except == 1) {
				connDetails[i++] = msgs.get("KEY_UNKNOWN");
			} else if (toggle) {
				connDetails[i++] = msgs.get("KEY_ON");
			} else {
				connDetails[i++] = msgs.get("KEY_OFF");
			}
		}

		// Ninth row
		if (connType.equals("3270")) {
			String lu = hcI.getLuName();
			if (lu == null || lu.length() == 0) {
				connDetails[i++] = msgs.get("KEY_NONE");
			} else {
				connDetails[i++] = hcI.getLuName();
			}

		} else {
			connDetails[i++] = msgs.get("KEY_NOTAPPLICABLE");
		} // End else

		// Tenth row
		connDetails[i++] = String.valueOf(connInfo.getSerialNumber());

		// Eleventh row - connection state

		if (connStats != null) {
			// Connection states: 1 is idle, 2 is in use, 3 is unusable. Any other value is shown
			// as a number.
			int state = connStats.getState();
			switch (state) {
			case 1:
				connDetails[i++] = msgs.get("KEY_IDLE");
				break;
			case 2:
				connDetails[i++] = msgs.get("KEY_INUSE");
				break;
			case 3:
				connDetails[i++] = msgs.get("KEY_UNUSABLE");
				break;
			default:
				connDetails[i++] = String.valueOf(state);
				break;
			}
		} else {
			connDetails[i++] = msgs.get("KEY_NOTAVAIL");

		} // End else

		// Twelfth row

		if (poolInfo != null) {
			connDetails[i++] = poolInfo.getPoolName();
		} else {
			connDetails[i++] = msgs.get("KEY_NONE");
		}

		// Thirteenth row
		if (connInfo.poolingEnabled()) {
			connDetails[i++] = msgs.get("KEY_YES");
		} else {
			connDetails[i++] = msgs.get("KEY_NO");
		}
		// Fourteenth row
		Date d = connInfo.getCreationDate();
		// Creation and last-used dates are formatted in FULL style using the message locale, so
		// they match the language of the labels.
		connDetails[i++] = DateFormat.getDateTimeInstance(DateFormat.FULL,
				DateFormat.FULL, msgs.getLocale()).format(d);

		// Fifteenth row
		if (connStats != null) {
			// The timestamp is read as milliseconds since the epoch, which is what new Date(long)
			// expects.
			d = new Date(connStats.getLastUsedTimestamp());
			connDetails[i++] = DateFormat.getDateTimeInstance(
					DateFormat.FULL, DateFormat.FULL, msgs.getLocale())
					.format(d);
		} else {
			connDetails[i++] = msgs.get("KEY_NOTAVAIL");
		}

		// Sixteenth (and final) row
		if (user == null || user.equals("")) {
			connDetails[i++] = msgs.get("KEY_NONE");
		} else {
			connDetails[i++] = user;
		}

		if (Ras.anyTracing) {
			Ras.traceExit(CLASSNAME, "getHostConnectionDetails", connDetails
					.toString());
		}

		return connDetails;
	}

	/***************************************************************************
	 * getDBConnectionDetails(int index)
	 * 
	 * Gets the detailed details about a specific database connection using the
	 * connection stored in the vector
	 * 
	 * @param index
	 *            - index into array containing basic connection details
	 * @return String[] - detailed details about the connection at position
	 *         index in array
	 * 
	 **************************************************************************/
	public String[] getDBConnectionDetails(int index) throws Exception {

		// Builds the detail rows in the order of DBCONNECTION_DETAILS_HEADERS. The title from the
		// sorted array finds the original DbConnInfo in the vector.
		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME, "getDBConnectionDetails",
					String.valueOf(index));
		}

		String[] connDetails = new String[HATSAdminConstants.DBCONNECTION_DETAILS_HEADERS.length];

		int i = 0;
		ConnInfo connInfo = null;
		DbConnInfo dcI;
		ConnSpec connSpec = null;
		String bean = null;
		ConnStats connStats = null;

		// Get the basic information about this connection
		connInfo = getDBConnectionFromVector(getUniqueIDForDBConnAt(index));
		connSpec = connInfo.getSpec();
		try {
			connStats = connInfo.getConnStats();
		} catch (RteException rte) {
			// Stats unavailable for this connection
			connStats = null;
		}

		if (connStats != null) {
			bean = connStats.getBeanClassName();
		} else {
			bean = null;
		}

		// Get the remaining information we need
		String connType = connInfo.getConnType();

		String poolname = connInfo.getPoolName();

		PoolInfo poolInfo = adminClient.getPool(poolname);

		String title = connInfo.getTitle();

		String user = connInfo.getUserName();

		// Set up the table data for database connection details

		// First row
		connDetails[i++] = title;

		// Second row
		if (connSpec != null)
			connDetails[i++] = connSpec.getName();
		else
			connDetails[i++] = msgs.get("KEY_NONE");

		// Third row
		if (bean == null || bean.length() == 0) {
			connDetails[i++] = msgs.get("KEY_NONE");
		} else {
			connDetails[i++] = bean;
		}

		// Fourth row

		// Cast the ConnInfo object as a DbConnInfo object
		dcI = (DbConnInfo) connInfo;

		if (dcI.getDatabaseProductName() != null)
			connDetails[i++] = dcI.getDatabaseProductName();
		else
			connDetails[i++] = msgs.get("KEY_NONE");

		// Fifth row
		if (dcI.getDatabaseProductVersion() != null)
			connDetails[i++] = dcI.getDatabaseProductVersion();
		else
			connDetails[i++] = msgs.get("KEY_NONE");

		// Sixth row
		if (dcI.getDriverName() != null)
			connDetails[i++] = dcI.getDriverName();
		else
			connDetails[i++] = msgs.get("KEY_NONE");

		// Seventh row
		connDetails[i++] = connInfo.getConnDestination();

		// Eighth row
		if (connInfo.getUserName() != null)
			connDetails[i++] = connInfo.getUserName();
		else
			connDetails[i++] = msgs.get("KEY_NONE");

		// Ninth row
		connDetails[i++] = String.valueOf(connInfo.getSerialNumber());

		// Tenth row - connection state

		if (connStats != null) {
			int state = connStats.getState();
			switch (state) {
			case 1:
				connDetails[i++] = msgs.get("KEY_IDLE");
				break;
			case 2:
				connDetails[i++] = msgs.get("KEY_INUSE");
				break;
			case 3:
				connDetails[i++] = msgs.get("KEY_UNUSABLE");
				break;
			default:
				connDetails[i++] = String.valueOf(state);
				break;
			}
		} else {
			connDetails[i++] = msgs.get("KEY_NOTAVAIL");
		}

		// Eleventh row

		if (poolInfo != null) {
			connDetails[i++] = poolInfo.getPoolName();
		} else {
			connDetails[i++] = msgs.get("KEY_NONE");

		}

		// Twelfth row
		if (connInfo.poolingEnabled()) {
			connDetails[i++] = msgs.get("KEY_YES");
		} else {
			connDetails[i++] = msgs.get("KEY_NO");

		}
		// Thirteenth row
		Date d = connInfo.getCreationDate();
		connDetails[i++] = DateFormat.getDateTimeInstance(DateFormat.FULL,
				DateFormat.FULL, msgs.getLocale()).format(d);

		// Fourteenth row
		if (connStats != null) {
			d = new Date(connStats.getLastUsedTimestamp());
			connDetails[i++] = DateFormat.getDateTimeInstance(
					DateFormat.FULL, DateFormat.FULL, msgs.getLocale())
					.format(d);
		} else {
			connDetails[i++] = msgs.get("KEY_NOTAVAIL");
		}

		if (Ras.anyTracing) {
			Ras.traceExit(CLASSNAME, "getHostConnectionDetails", connDetails
					.toString());
		}

		return connDetails;
	}

	/**
	 * The counts come from the last refresh, not from the live server.
	 */
	public int getNumHostConnections() {
		return hostConnSortableInfos.length;
	}

	public int getNumDBConnections() {
		return dbConnSortableInfos.length;
	}

	/********************************************************************************
	 * getEncodedHostConnectionID(int index) Returns an encoded version
	 * of the unique host connection ID
	 * 
	 * @param index
	 *            - index into array containing basic information about host
	 *            connections
	 * @return String - encoded unique identifier / title of the host
	 *         connection at position index
	 * 
	 *******************************************************************************/
	public String getEncodedHostConnectionID(int index) {
		// The ID is the connection title, encoded by HATSAdminBean. shutdownConnections and
		// displayTerminals decode it back before looking it up.
		return HATSAdminBean.encode(getUniqueIDForHostConnAt(index));
	}

	public String getEncodedDBConnectionID(int index) {
		return HATSAdminBean.encode(getUniqueIDForDBConnAt(index));
	}

	public String getUniqueIDForHostConnAt(int index) {
		return hostConnSortableInfos[index].connID;

	}

	public String getUniqueIDForDBConnAt(int index) {
		return dbConnSortableInfos[index].connID;

	}

	/**
	 * Linear search by title through the sorted array. Returns -1 when the title is not present.
	 */
	public int getIndexUsingHostConnUniqueID(String uniqueID) {
		int index = 0;

		// Iterate through the host connections comparing the connection ID
		while (index < hostConnSortableInfos.length) {
			if (uniqueID.equals(getUniqueIDForHostConnAt(index))) {
				break;
			}
			index++;
		}
		if (index == hostConnSortableInfos.length) {
			return -1;
		}

		return index;

	}

	public int getIndexUsingDBConnUniqueID(String uniqueID) {
		int index = 0;

		// Iterate through the database connections comparing the connection
		// ID
		while (index < dbConnSortableInfos.length) {
			if (uniqueID.equals(getUniqueIDForDBConnAt(index))) {
				break;
			}
			index++;
		}
		if (index == dbConnSortableInfos.length) {
			return -1;
		}

		return index;

	}

	/**
	 * Searches the unsorted vector by title. Returns null when the title was not in the last
	 * refresh.
	 */
	public HodConnInfo getHostConnectionFromVector(String uniqueID) {
		int index = 0;

		// Iterate through the vector of all host connections return the object
		// with matched connection id
		while (index < hostconnv.size()) {

			if (uniqueID.equals(((HodConnInfo) hostconnv.elementAt(index))
					.getTitle())) {
				break;
			}
			index++;
		}
		if (index == hostconnv.size()) {
			return null;
		}

		return (HodConnInfo) hostconnv.elementAt(index);

	}

	public DbConnInfo getDBConnectionFromVector(String uniqueID) {
		int index = 0;

		// Iterate through the database connection objects comparing the
		// connection title
		while (index < dbconnv.size()) {

			if (uniqueID.equals(((DbConnInfo) dbconnv.elementAt(index))
					.getTitle())) {
				break;
			}
			index++;
		}
		if (index == dbconnv.size()) {
			return null;
		}

		return (DbConnInfo) dbconnv.elementAt(index);

	}

	/********************************************************************************
	 * shutdownConnections()
	 * 
	 * Called when the user requests connections should be shutdown
	 * 
	 * @param String[] -
	 *            array containing the encoded IDs for all connections that
	 *            are to be shutdown
	 * 
	 * @param AuthInfo -
	 *            authentication used for the connections that are to be
	 *            shutdown
	 * @return void
	 * 
	 *******************************************************************************/
	public void shutdownConnections(String[] shutDownList, AuthInfo authInfo) {
		// Need to get the ID for each connection to be deleted and call
		// deleteConn on it
		// Need to decode the ID before attempting to delete the connection
		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME, "shutdownConnections",
					"About to try and disconnect the following connection : "
							+ shutDownList.toString(), authInfo);
		}

		// Each ID is decoded back to a title before deleteConn. A failed delete adds a user
		// message and the loop moves on to the next ID.
		for (int i = 0; i < shutDownList.length; i++) {
			String shutMeDown = HATSAdminBean.decode(shutDownList[i]);

			try {
				adminClient.deleteConn(shutMeDown, authInfo);
				if (Ras.anyTracing) {
					Ras.trace(CLASSNAME, "shutdownConnections",
							"Shutdown connection : " + shutMeDown);
				}
			} catch (Exception e)

			{
				bean.addUserMessage(3, "KEY_SD_ERROR",
						shutMeDown);
				Ras.logExceptionMessage(CLASSNAME, "shutdownConnections",
						1, e);
			}

			// Now we need to repopulate the connections after the shutdown
			refreshConnections(adminClient);

		} // end for
	}

	public void displayTerminals(String[] displayTerminalList) {
		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME, "displayTerminals", displayTerminalList
					.toString());
		}

		// Each listed terminal has its display toggled: turned off if it has one, added if it does
		// not.
		for (int i = 0; i < displayTerminalList.length; i++) {
			String toggleMyDisplay = HATSAdminBean
					.decode(displayTerminalList[i]);

			// Get the connection from the vector
			HodConnInfo hci = getHostConnectionFromVector(toggleMyDisplay);

			// A title that is no longer in the vector is reported to the user instead of failing.
			if (hci == null) {
				bean.addUserMessage(3, "KEY_TD_ERROR",
						toggleMyDisplay);
			} else {
				try {
					if (hci.hasDisplay()) {
						hci.removeDisplay();
						if (Ras.anyTracing) {
							Ras.trace(CLASSNAME, "displayTerminals",
									"Removing the display for "
											+ toggleMyDisplay);
						}

						// Check whether the removeDisplay() worked
						if (hci.hasDisplay())
						{
							bean.addUserMessage(3,
									"KEY_TD_ERROR", toggleMyDisplay);
						}
					} else {
						hci.addDisplay();
						if (Ras.anyTracing) {
							Ras.trace(CLASSNAME, "displayTerminals",
									"Adding the display for "
											+ toggleMyDisplay);
						}

						// Check whether the addDisplay() worked
						if (!hci.hasDisplay())
						{
							bean.addUserMessage(3,
									"KEY_TD_ERROR", toggleMyDisplay);
						}
					}

				} catch (Exception e)

				{
					bean.addUserMessage(3, "KEY_TD_ERROR",
							toggleMyDisplay);
					Ras.logExceptionMessage(CLASSNAME, "displayTerminals",
							1, e);
				}

			}

		} // end for

		// Refresh the connections after enabling/disabling the terminals
		refreshConnections(adminClient);

	}

	public String[] getConnectionPoolBasics(int index) {
		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME, "getConnectionPoolBasics", String
					.valueOf(index));
		}

		String[] poolBasics = new String[HATSAdminConstants.CONNECTIONS_POOLS_HEADERS.length];
		int column = 0;

		// Setup details about this connection pool
		// Add in the connection pool name, definition name, number of active,
		// in-use, idle and unusable connections
		poolBasics[column++] = connPoolSortableInfos[index].poolName;
		poolBasics[column++] = connPoolSortableInfos[index].poolDefName;
		poolBasics[column++] = connPoolSortableInfos[index].numActiveConns;
		poolBasics[column++] = connPoolSortableInfos[index].numInUseConns;
		poolBasics[column++] = connPoolSortableInfos[index].numIdleConns;
		poolBasics[column++] = connPoolSortableInfos[index].numUnusableConns;

		if (Ras.anyTracing) {
			Ras.traceExit(CLASSNAME, "getConnectionPoolBasics", poolBasics
					.toString());
		}

		return poolBasics;
	}

	/**
	 * Always returns an empty array.
	 */
	public String[] getConnectionPoolDetails(int index) {
		// Placeholder: no details are returned
		String[] connPoolDetails = new String[0];
		return connPoolDetails;
	}

	public int getNumConnectionPools() {
		return connPoolSortableInfos.length;
	}

	/**
	 * The pool name is the unique ID for a connection pool.
	 */
	public String getUniqueIDForConnPoolAt(int index) {
		// The pool name identifies the connection pool
		return connPoolSortableInfos[index].poolName;

	}

	public String[] getPoolDefinitionBasics(int index) {
		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME, "getPoolDefinitionBasics", String
					.valueOf(index));
		}

		// Five columns, one for each PoolSpecSortableInfo field, in field order.
		String[] poolDefBasics = new String[5];
		int column = 0;

		// Setup details about this pool definition
		// Add in the pool definition name, type name, connection spec name,
		// logon spec name and user pool name
		poolDefBasics[column++] = poolSpecSortableInfos[index].poolDefName;
		poolDefBasics[column++] = poolSpecSortableInfos[index].type;
		poolDefBasics[column++] = poolSpecSortableInfos[index].connSpec;
		poolDefBasics[column++] = poolSpecSortableInfos[index].logonSpec;
		poolDefBasics[column++] = poolSpecSortableInfos[index].userPool;

		if (Ras.anyTracing) {
			Ras.traceExit(CLASSNAME, "getPoolDefinitionBasics", poolDefBasics
					.toString());
		}

		return poolDefBasics;

	}

	/***************************************************************************
	 * getPoolDefinitionDetails(int index)
	 * 
	 * Gets configuration details about the specified pool definition
	 * 
	 * @param index
	 *            - index into data structure containing basic connection pool
	 *            definition details
	 * @return String[] - configuration details for the pool definition in the
	 *         array position index
	 * 
	 **************************************************************************/

	public String[] getPoolDefinitionDetails(int index) {
		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME, "getPoolDefinitionDetails", String
					.valueOf(index));
		}

		String[] poolDefDetails = new String[HATSAdminConstants.POOLDEF_DETAILS_HEADERS.length];

		// Get the pool specification object from the vector containing all the
		// pool definitions
		PoolSpec poolSpec = getPoolDefFromVector(getUniqueIDForPoolDefAt(index));

		int connType = 0;

		// To separate out the logic based on the connection type use some
		// defines
		final int poolDBSpec = 1;
		final int poolHODSpec = 2;

		// Create shorthand objects
		ConnSpec connSpec = poolSpec.connSpec;
		LogonSpec logonSpec = poolSpec.getLogonSpec();
		UserPool userPool = poolSpec.getUserPool();

		// Identify the pool specification type
		if (poolSpec instanceof DbPoolSpec) {
			connType = poolDBSpec;
		} else if (poolSpec instanceof HodPoolSpec) {
			connType = poolHODSpec;
		}

		// Setup details about this connection pool
		// Add in the pool specification type, name, it's connection spec name,
		// it's logon spec name, the user pool name, overflow etc.
		int i = 0;

		// Row 1 - Pool Definition
		poolDefDetails[i++] = poolSpec.getQualifiedPoolName();

		// Row 2 - Spec Type
		if (poolSpec instanceof HodPoolSpec) {
			poolDefDetails[i++] = msgs.get("KEY_HOSTSPEC");
		} // End if
		else if (poolSpec instanceof DbPoolSpec) {
			poolDefDetails[i++] = msgs.get("KEY_DBSPEC");
		} // End else

		// Row 3 - Connection Spec
		if (connSpec != null) {
			poolDefDetails[i++] = connSpec.getName();
		} // End if
		else {
			poolDefDetails[i++] = msgs.get("KEY_NONE");
		} // End else

		// Row 4 - Logon Specification
		if (logonSpec != null) {
			poolDefDetails[i++] = logonSpec.getName();
		} // End if.
		else {
			poolDefDetails[i++] = msgs.get("KEY_NOTAPPLICABLE");
		} // End else

		// Row 5 - User Pool
		if (userPool != null) {
			// Uses the same name transformation as the definitions table, so both views show the
			// same user pool text.
			poolDefDetails[i++] = AdminUtil.removeAsid(userPool.getPoolName());
		} // End if
		else {
			poolDefDetails[i++] = msgs.get("KEY_NONE");
		} // End else

		// Row 6 - Max Connections
		poolDefDetails[i++] = String.valueOf(poolSpec.getMaxConnections());

		// Row 7 - Min Connections
		poolDefDetails[i++] = String.valueOf(poolSpec.getMinConnections());

		// Row 8 - Connect Timeout
		poolDefDetails[i++] = String.valueOf(poolSpec.getConnectTimeout());

		// Row 9 - Max Busy Time
		poolDefDetails[i++] = String.valueOf(poolSpec.getMaxBusyTime());

		// Row 10 - Max Idle Time
		poolDefDetails[i++] = String.valueOf(poolSpec.getMaxIdleTime());

		// Row 11 - Overflow Allowed

		if (poolSpec.isOverflowAllowed()) {
			poolDefDetails[i++] = msgs.get("KEY_YES");
		} // End if
		else {
			poolDefDetails[i++] = msgs.get("KEY_NO");
		} // End else

		// Row 12 - Connection Pooling Enabled
		if (poolSpec.isPoolingEnabled()) {
			poolDefDetails[i++] = msgs.get("KEY_YES");
		} // End if
		else {
			poolDefDetails[i++] = msgs.get("KEY_NO");
		} // End else

		if (Ras.anyTracing) {
			Ras.traceExit(CLASSNAME, "getPoolDefinition Details", poolDefDetails
					.toString());
		}

		return poolDefDetails;
	}

	public int getNumPoolDefinitions() {
		return poolSpecSortableInfos.length;
	}

	public String getEncodedPoolDefID(int index) {
		return HATSAdminBean.encode(getUniqueIDForPoolDefAt(index));
	}

	public String getUniqueIDForPoolDefAt(int index) {
		return poolSpecSortableInfos[index].poolDefName;

	}

	public int getIndexUsingPoolDefUniqueID(String uniqueID) {
		int index = 0;

		// Iterate through the pool definition objects comparing the Pool Def
		while (index < poolSpecSortableInfos.length) {
			if (uniqueID.equals(getUniqueIDForPoolDefAt(index))) {
				break;
			}
			index++;
		}
		if (index == poolSpecSortableInfos.length) {
			return -1;
		}

		return index;

	}

	public PoolSpec getPoolDefFromVector(String uniqueID) {
		int index = 0;

		// Iterate through the vector containing all the pool definitions
		// comparing the Pool Definition name
		while (index < poolspecv.size()) {

			if (uniqueID.equals(((PoolSpec) poolspecv.elementAt(index))
					.getQualifiedPoolName())) {
				break;
			}
			index++;
		}
		if (index == poolspecv.size()) {
			return null;
		}

		return (PoolSpec) poolspecv.elementAt(index);

	}

	// ==========================================================================
	// Host Connection Navigation methods
	// Need to know which connection to start at in the list of all
	// connections
	// Need to know which connection to finish at truncated list
	// start: index of the first of the displayed connections
	// finish: index of the last of the displayed connections

	int startHostConn = 0;
	/**
	 * start and finish are zero-based inclusive indexes of the visible rows. For example, 0 and 9
	 * is the first ten rows.
	 */
	int startDBConn = 0;
	/**
	 * The host page size is maxfinishHostConn + 1 and can be changed. The other tables use a fixed
	 * page of 10.
	 */
	int maxfinishHostConn = 9;
	int finishHostConn = maxfinishHostConn; // NB finish as count starts at
	// zero

	int finishDBConn = 9;

	private int startConnPool = 0;
	private int startPoolDef = 0;
	private int finishConnPool = 9;
	private int finishPoolDef = 9;

	// Getter methods all apply the same checks - need to ensure that the start
	// isn't greater than or equal to the total
	// Unlikely that this would occur, but it's possible that the values could
	// be re-set via setter method or via sort order
	// method
	// Also need to ensure that the finish isn't greater than or equal to the
	// total
	public int getStartHostConn() {
		// Start is clamped to the last valid index, so a table that shrank after a refresh still
		// shows rows. An empty table gives 0.
		if (hostConnSortableInfos.length > 0) {
			return Math.min(startHostConn, hostConnSortableInfos.length - 1);
		} else {
			return 0;
		}

	}

	public void setStartHC(int start) {
		startHostConn = start;
	}

	public void setFinishHC(int finish) {
		finishHostConn = finish;
	}

	public int getStartDBConn() {
		if (dbConnSortableInfos.length > 0) {
			return Math.min(startDBConn, dbConnSortableInfos.length - 1);
		} else {
			return 0;
		}
	}

	public int getStartConnPool() {
		if (connPoolSortableInfos.length > 0) {
			return Math.min(startConnPool, connPoolSortableInfos.length - 1);
		} else {
			return 0;
		}
	}

	public int getStartPoolDef() {
		if (poolSpecSortableInfos.length > 0) {
			return Math.min(startPoolDef, poolSpecSortableInfos.length - 1);
		} else {
			return 0;
		}
	}

	/**
	 * Finish is clamped to the last valid index. For example, finish 9 with 4 rows returns 3.
	 */
	public int getFinishHostConn() {
		if (hostConnSortableInfos.length > 0) {
			return Math.min(finishHostConn, hostConnSortableInfos.length - 1);
		} else {
			return 0;
		}
	}
	
	public void setFinishHostConn(int newFinish)
	{		
		// newFinish is a page size, stored here as the last index on the page. For example, 20
		// gives 19. The view also goes back to the first page.
		maxfinishHostConn = newFinish - 1;
				
		startHostConn = 0;		
		finishHostConn = maxfinishHostConn; // NB finish as count starts at zero
	}
	
	public int getMaxFinishHostConn()
	{
		return maxfinishHostConn;
	}

	public int getFinishDBConn() {
		if (dbConnSortableInfos.length > 0) {
			return Math.min(finishDBConn, dbConnSortableInfos.length - 1);
		} else {
			return 0;
		}
	}

	public int getFinishConnPool() {
		if (connPoolSortableInfos.length > 0) {
			return Math.min(finishConnPool, connPoolSortableInfos.length - 1);
		} else {
			return 0;
		}
	}

	public int getFinishPoolDef() {
		if (poolSpecSortableInfos.length > 0) {
			return Math.min(finishPoolDef, poolSpecSortableInfos.length - 1);
		} else {
			return 0;
		}
	}

	// /////////////////////////////////////////////////////////////////////
	// Pagination routines
	//
	// //////////////////////////////////////////////////////////////////

	public void moveNextHostConns() {
		// Moves forward one page. For example, with 25 rows and a page of 10, start goes 0 to 10
		// to 20, and finish goes 9 to 19 to 24.
		int total = hostConnSortableInfos.length;

		int maxFinish = getMaxFinishHostConn() + 1;
		
		if (Ras.anyTracing) {
			String debugtxt = "total = " + total + " startHostconn = "
					+ startHostConn + " finishHostConn = " + finishHostConn
					+ " maxFinish= " + maxFinish;
			Ras.trace(CLASSNAME, "moveNextHostConns", debugtxt);
		}

		// Note numbering starts at zero: start = 0 means first record to
		// display is zero
		// total = 10 means last record displayable is total -1 or 9

		if (total > (startHostConn + maxFinish)) {
			startHostConn += maxFinish;
			finishHostConn = Math.min(startHostConn
					+ maxFinish - 1, total - 1);
		} else if (total != 0) {
			finishHostConn = total - 1;
			startHostConn = Math.max(0, finishHostConn
					- maxFinish+ 1);
		} else {
			finishHostConn = 0;
			startHostConn = 0;
		}

	}

	public void moveNextDBConns() {
		int total = dbConnSortableInfos.length;
		int maxFinish = 10;

		// Note numbering starts at zero: start = 0 means first record to
		// display is zero
		// total = 10 means last record displayable is total -1 or 9
		if (total > (startDBConn + maxFinish)) {
			startDBConn += maxFinish;
			finishDBConn = Math.min(startDBConn + maxFinish - 1, total - 1);
		} else if (total != 0) {

			finishDBConn = total - 1;
			startDBConn = Math.max(0,
					finishDBConn - maxFinish + 1);
		} else {
			finishDBConn = 0;
			startDBConn = 0;
		}

	}

	public void moveNextConnPools() {
		int total = connPoolSortableInfos.length;
		int maxFinish = 10;

		// Note numbering starts at zero: start = 0 means first record to
		// display is zero
		// total = 10 means last record displayable is total -1 or 9
		if (total > (startConnPool + maxFinish)) {
			startConnPool += maxFinish;
			finishConnPool = Math.min(startConnPool + maxFinish - 1, total - 1);
		} else if (total != 0) {
			finishConnPool = total - 1;
			startConnPool = Math.max(0,
					finishConnPool - maxFinish + 1);
		} else {
			finishConnPool = 0;
			startConnPool = 0;
		}

	}

	public void moveNextPoolDefs() {
		int total = poolSpecSortableInfos.length;
		int maxFinish = 10;

		// Note numbering starts at zero: start = 0 means first record to
		// display is zero
		// total = 10 means last record displayable is total -1 or 9
		if (total > (startPoolDef + maxFinish)) {
			startPoolDef += maxFinish;
			finishPoolDef = Math.min(startPoolDef + maxFinish - 1, total - 1);
		} else if (total != 0) {
			finishPoolDef = total - 1;
			startPoolDef = Math
					.max(0, finishPoolDef - maxFinish + 1);
		} else {
			finishPoolDef = 0;
			startPoolDef = 0;
		}

	}

	/**
	 * Moves back one page, stopping at 0. For example, start 20 with a page of 10 gives start 10
	 * and finish 19.
	 */
	public void movePreviousHostConns() {
		int total = hostConnSortableInfos.length;

		int maxFinish = getMaxFinishHostConn() + 1;
		

		if (total > 0) {
			startHostConn = Math.max(startHostConn - maxFinish, 0);
			finishHostConn = Math.min(startHostConn
					+ maxFinish - 1, total - 1);
		} else {
			finishHostConn = 0;
			startHostConn = 0;
		}
	}

	public void movePreviousDBConns() {

		int total = dbConnSortableInfos.length;
		int maxFinish = 10;

		if (total > 0) {
			startDBConn = Math.max(startDBConn - maxFinish, 0);

			finishDBConn = Math.min(startDBConn + maxFinish - 1, total - 1);
		} else {
			finishDBConn = 0;
			startDBConn = 0;
		}
	}

	public void movePreviousConnPools() {

		int total = connPoolSortableInfos.length;
		int maxFinish = 10;

		if (total > 0) {
			startConnPool = Math.max(startConnPool - maxFinish, 0);

			finishConnPool = Math.min(startConnPool + maxFinish - 1, total - 1);
		} else {
			finishConnPool = 0;
			startConnPool = 0;
		}
	}

	public void movePreviousPoolDefs() {

		int total = poolSpecSortableInfos.length;
		int maxFinish = 10;

		if (total > 0) {
			startPoolDef = Math.max(startPoolDef - maxFinish, 0);

			finishPoolDef = Math.min(startPoolDef + maxFinish - 1, total - 1);
		} else {
			finishPoolDef = 0;
			startPoolDef = 0;
		}
	}

	// Sort methods - check what the preference is for a specific type of
	// connection / pool etc and re-sort the appropriate table for that
	// preference
	// sortOrder - each sort column is a power of two; an odd value (lowest
	// bit set) means the sort is reversed

	public final int SORT_HOSTCONN_CONN_ID = 2; // 0000 0010
	public final int SORT_HOSTCONN_CONN_SPEC = 4; // 0000 0100
	public final int SORT_HOSTCONN_IP_ADDRESS = 8; // 0000 1000
	public final int SORT_HOSTCONN_HOSTPORT = 16; // 0001 0000
	public final int SORT_HOSTCONN_SESSION_ID = 32; // 0010 0000
	public final int SORT_HOSTCONN_LUNAME_ID = 512; // 10 0000 0000
	public final int SORT_HOSTCONN_APPNAME = 64; // 0100 0000
	public final int SORT_HOSTCONN_COMM_STATUS = 128; // 1000 0000
	public final int SORT_HOSTCONN_DISPLAY_STATUS = 256; // 1 0000 0000

	public final int SORT_DBCONN_CONN_ID = 2; // 0000 0010
	public final int SORT_DBCONN_CONN_SPEC = 4; // 0000 0100
	public final int SORT_DBCONN_BEAN = 8; // 0000 1000
	public final int SORT_DBCONN_DBPRODUCT = 16; // 0001 0000
	public final int SORT_DBCONN_DBVERSION = 32; // 0010 0000
	public final int SORT_DBCONN_JDBC = 64; // 0100 0000
	public final int SORT_DBCONN_URL = 128; // 1000 0000
	public final int SORT_DBCONN_USERNAME = 256; // 1 0000 0000

	public final int SORT_CONNPOOL_POOL_NAME = 2; // 0000 0010
	public final int SORT_CONNPOOL_POOLDEF_NAME = 4; // 0000 0100
	public final int SORT_CONNPOOL_ACTIVE_CONN = 8; // 0000 1000
	public final int SORT_CONNPOOL_INUSE_CONN = 16; // 0001 0000
	public final int SORT_CONNPOOL_IDLE_CONN = 32; // 0010 0000
	public final int SORT_CONNPOOL_UNUSABLE_CONN = 64; // 0100 0000

	public final int SORT_POOLDEF_POOLDEF_NAME = 2; // 0000 0010
	public final int SORT_POOLDEF_TYPE = 4; // 0000 0100
	public final int SORT_POOLDEF_CONNSPEC = 8; // 0000 1000
	public final int SORT_POOLDEF_LOGONSPEC = 16; // 0001 0000
	public final int SORT_POOLDEF_USERPOOL = 32; // 0010 0000

	/**
	 * Every table starts sorted ascending on its first column.
	 */
	private int sortOrderHostConn = SORT_HOSTCONN_CONN_ID;
	private int sortOrderDBConn = SORT_DBCONN_CONN_ID;
	private int sortOrderConnPool = SORT_CONNPOOL_POOL_NAME;
	private int sortOrderPoolDef = SORT_POOLDEF_POOLDEF_NAME;

	public int getSortHostConnPreference() {
		return sortOrderHostConn;
	}

	public int getSortDBConnPreference() {
		return sortOrderDBConn;
	}

	public int getSortConnPoolPreference() {
		return sortOrderConnPool;
	}

	public int getSortPoolDefPreference() {
		return sortOrderPoolDef;
	}

	/**
	 * Setting a preference does not re-sort. The new order takes effect at the next sort call or
	 * refresh.
	 */
	public void setSortHostConnPreference(int sortOrder) {
		sortOrderHostConn = sortOrder;
	}

	public void setSortDBConnPreference(int sortOrder) {
		sortOrderDBConn = sortOrder;
	}

	public void setSortConnPoolPreference(int sortOrder) {
		sortOrderConnPool = sortOrder;
	}

	public void setSortPoolDefPreference(int sortOrder) {
		sortOrderPoolDef = sortOrder;
	}

	public void sortHostConnections() {
		// Get the current sort preference
		int sortOrder = getSortHostConnPreference();

		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME, "sortHostConnections", "sortOrder = "
					+ sortOrder);
		}

		// This is reverse if the lowest bit is set
		int descending = sortOrder % 2;
		int sortCriteria = sortOrder - descending;

		// Pick the comparator for the sort column
		switch (sortCriteria) {
		case SORT_HOSTCONN_CONN_ID:

			// The comparators read sortOrderHostConn when they run, so the direction follows the
			// current preference and is not fixed when the comparator is created.
			Arrays.sort(hostConnSortableInfos, new HostConnConnIDComparator());
			break;
		case SORT_HOSTCONN_CONN_SPEC:

			Arrays.sort(hostConnSortableInfos,
					new HostConnConnSpecComparator());
			break;
		case SORT_HOSTCONN_IP_ADDRESS:

			Arrays.sort(hostConnSortableInfos,
					new HostConnIPAddressComparator());
			break;
		case SORT_HOSTCONN_HOSTPORT:

			Arrays.sort(hostConnSortableInfos,
					new HostConnHostPortComparator());
			break;
		case SORT_HOSTCONN_SESSION_ID:
			Arrays.sort(hostConnSortableInfos,
					new HostConnSessionIDComparator());
			break;
		case SORT_HOSTCONN_LUNAME_ID:
			Arrays.sort(hostConnSortableInfos, new HostConnLuNameComparator());
			break;
		case SORT_HOSTCONN_APPNAME:
			Arrays
					.sort(hostConnSortableInfos,
							new HostConnAppNameComparator());
			break;
		case SORT_HOSTCONN_COMM_STATUS:
			Arrays.sort(hostConnSortableInfos,
					new HostConnCommStatusComparator());
			break;
		case SORT_HOSTCONN_DISPLAY_STATUS:
			Arrays.sort(hostConnSortableInfos,
					new HostConnDisplayStatusComparator());
			break;
		default:
			Arrays.sort(hostConnSortableInfos, new HostConnConnIDComparator());
			break;
		}

		if (Ras.anyTracing) {
			Ras.traceExit(CLASSNAME, "sortHostConnections");
		}

	}

	public void sortDBConnections() {
		// Get the current sort preference
		int sortOrder = getSortDBConnPreference();

		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME, "sortDBConnections", "sortOrder = "
					+ sortOrder);
		}

		// This is reverse if the lowest bit is set
		int descending = sortOrder % 2;
		int sortCriteria = sortOrder - descending;

		// Pick the comparator for the sort column
		switch (sortCriteria) {
		case SORT_DBCONN_CONN_ID:

			Arrays.sort(dbConnSortableInfos, new DBConnConnIDComparator());
			break;
		case SORT_DBCONN_CONN_SPEC:

			Arrays.sort(dbConnSortableInfos, new DBConnConnSpecComparator());
			break;
		case SORT_DBCONN_BEAN:

			Arrays.sort(dbConnSortableInfos, new DBConnBeanComparator());
			break;
		case SORT_DBCONN_DBPRODUCT:

			Arrays.sort(dbConnSortableInfos, new DBConnDBProductComparator());
			break;
		case SORT_DBCONN_DBVERSION:
			Arrays.sort(dbConnSortableInfos, new DBConnDBVersionComparator());
			break;
		case SORT_DBCONN_JDBC:
			Arrays.sort(dbConnSortableInfos, new DBConnJDBCComparator());
			break;
		case SORT_DBCONN_URL:
			Arrays.sort(dbConnSortableInfos, new DBConnURLComparator());
			break;
		case SORT_DBCONN_USERNAME:
			Arrays.sort(dbConnSortableInfos, new DBConnUserNameComparator());
			break;
		default:
			Arrays.sort(dbConnSortableInfos, new DBConnConnIDComparator());
			break;
		}

		if (Ras.anyTracing) {
			Ras.traceExit(CLASSNAME, "sortDBConnections");
		}

	}

	public void sortConnectionPools() {
		// Get the current sort preference
		int sortOrder = getSortConnPoolPreference();

		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME, "sortConnectionPools", "sortOrder = "
					+ sortOrder);
		}

		// This is reverse if the lowest bit is set
		int descending = sortOrder % 2;
		int sortCriteria = sortOrder - descending;

		// Pick the comparator for the sort column
		switch (sortCriteria) {
		case SORT_CONNPOOL_POOL_NAME:

			// Counts are compared as text, so "10" sorts before "9".
			Arrays.sort(connPoolSortableInfos, new ConnPoolPoolNameComparator());
			break;
		case SORT_CONNPOOL_POOLDEF_NAME:

			Arrays.sort(connPoolSortableInfos,
					new ConnPoolPoolDefNameComparator());
			break;
		case SORT_CONNPOOL_ACTIVE_CONN:

			Arrays.sort(connPoolSortableInfos,
					new ConnPoolNumActiveConnsComparator());
			break;
		case SORT_CONNPOOL_INUSE_CONN:

			Arrays.sort(connPoolSortableInfos,
					new ConnPoolNumInUseConnsComparator());
			break;
		case SORT_CONNPOOL_IDLE_CONN:

			Arrays
					.sort(connPoolSortableInfos,
							new ConnPoolNumIdleConnsComparator());
			break;
		case SORT_CONNPOOL_UNUSABLE_CONN:
			Arrays.sort(connPoolSortableInfos,
					new ConnPoolNumUnusableConnsComparator());
			break;
		default:
			Arrays.sort(connPoolSortableInfos,
					new ConnPoolPoolNameComparator());
			break;
		}

		if (Ras.anyTracing) {
			Ras.traceExit(CLASSNAME, "sortConnectionPools");
		}
	}

	public void sortPoolDefinitions() {
		// Get the current sort preference
		int sortOrder = getSortPoolDefPreference();

		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME, "sortPoolDefinitions", "sortOrder = "
					+ sortOrder);
		}

		// This is reverse if the lowest bit is set
		int descending = sortOrder % 2;
		int sortCriteria = sortOrder - descending;

		// Pick the comparator for the sort column
		switch (sortCriteria) {
		case SORT_POOLDEF_POOLDEF_NAME:

			Arrays.sort(poolSpecSortableInfos,
					new PoolDefPoolDefNameComparator());
			break;
		case SORT_POOLDEF_TYPE:

			Arrays.sort(poolSpecSortableInfos, new PoolDefTypeComparator());
			break;
		case SORT_POOLDEF_CONNSPEC:

			Arrays.sort(poolSpecSortableInfos, new PoolDefConnSpecComparator());
			break;
		case SORT_POOLDEF_LOGONSPEC:

			Arrays
					.sort(poolSpecSortableInfos,
							new PoolDefLogonSpecComparator());
			break;
		case SORT_POOLDEF_USERPOOL:
			Arrays.sort(poolSpecSortableInfos, new PoolDefUserPoolComparator());
			break;
		default:
			Arrays.sort(poolSpecSortableInfos,
					new PoolDefPoolDefNameComparator());
			break;
		}

		if (Ras.anyTracing) {
			Ras.traceExit(CLASSNAME, "sortPoolDefinitions");
		}
	}

	// Comparator classes for each field that we want to sort on
	// Each compares the field of two sortable info objects, reversing the
	// order when the matching sort preference is odd

	private class HostConnConnIDComparator implements java.util.Comparator {
		/**
		 * The comparator reverses order by swapping the operands. It relies on the row fields
		 * being Strings filled by the refresh methods.
		 */
		public int compare(Object o1, Object o2) {

			String id1 = ((HATSAdminConnectionManager.HostConnSortableInfo) o1).connID;
			String id2 = ((HATSAdminConnectionManager.HostConnSortableInfo) o2).connID;

			// sortOrderHostConn % 2 produces a positive result so 0 = ascending,
			// 1 = descending
			if (sortOrderHostConn % 2 == 0) {
				return id1.compareTo(id2);
			} else {
				return id2.compareTo(id1);
			}

		}

		/**
		 * Two comparators are equal only if they are the same instance.
		 */
		public boolean equals(Object o1) {
			return o1 == this;
		}

	}

	private class HostConnConnSpecComparator implements java.util.Comparator {
		public int compare(Object o1, Object o2) {
			String id1 = ((HATSAdminConnectionManager.HostConnSortableInfo) o1).connSpec;
			String id2 = ((HATSAdminConnectionManager.HostConnSortableInfo) o2).connSpec;

			// sortOrderHostConn % 2 produces a positive result so 0 = ascending,
			// 1 = descending
			if (sortOrderHostConn % 2 == 0) {
				return id1.compareTo(id2);
			} else {
				return id2.compareTo(id1);
			}
		}

		public boolean equals(Object o1) {
			return o1 == this;
		}

	}

	private class HostConnIPAddressComparator implements java.util.Comparator {
		public int compare(Object o1, Object o2) {
			String id1 = ((HATSAdminConnectionManager.HostConnSortableInfo) o1).IPAddress;
			String id2 = ((HATSAdminConnectionManager.HostConnSortableInfo) o2).IPAddress;

			// sortOrderHostConn % 2 produces a positive result so 0 = ascending,
			// 1 = descending
			if (sortOrderHostConn % 2 == 0) {
				return id1.compareTo(id2);
			} else {
				return id2.compareTo(id1);
			}
		}

		public boolean equals(Object o1) {
			return o1 == this;
		}

	}

	private class HostConnHostPortComparator implements java.util.Comparator {
		public int compare(Object o1, Object o2) {
			String id1 = ((HATSAdminConnectionManager.HostConnSortableInfo) o1).hostPort;
			String id2 = ((HATSAdminConnectionManager.HostConnSortableInfo) o2).hostPort;

			// sortOrderHostConn % 2 produces a positive result so 0 = ascending,
			// 1 = descending
			if (sortOrderHostConn % 2 == 0) {
				return id1.compareTo(id2);
			} else {
				return id2.compareTo(id1);
			}
		}

		public boolean equals(Object o1) {
			return o1 == this;
		}

	}

	private class HostConnSessionIDComparator implements java.util.Comparator {
		public int compare(Object o1, Object o2) {
			String id1 = ((HATSAdminConnectionManager.HostConnSortableInfo) o1).sessionID;
			String id2 = ((HATSAdminConnectionManager.HostConnSortableInfo) o2).sessionID;

			// sortOrderHostConn % 2 produces a positive result so 0 = ascending,
			// 1 = descending
			if (sortOrderHostConn % 2 == 0) {
				return id1.compareTo(id2);
			} else {
				return id2.compareTo(id1);
			}
		}

		public boolean equals(Object o1) {
			return o1 == this;
		}

	}

	private class HostConnLuNameComparator implements java.util.Comparator {
		public int compare(Object o1, Object o2) {
			String id1 = ((HATSAdminConnectionManager.HostConnSortableInfo) o1).luName;
			String id2 = ((HATSAdminConnectionManager.HostConnSortableInfo) o2).luName;

			// sortOrderHostConn % 2 produces a positive result so 0 = ascending,
			// 1 = descending
			if (sortOrderHostConn % 2 == 0) {
				return id1.compareTo(id2);
			} else {
				return id2.compareTo(id1);
			}
		}

		public boolean equals(Object o1) {
			return o1 == this;
		}

	}

	private class HostConnAppNameComparator implements java.util.Comparator {
		public int compare(Object o1, Object o2) {
			String id1 = ((HATSAdminConnectionManager.HostConnSortableInfo) o1).appName;
			String id2 = ((HATSAdminConnectionManager.HostConnSortableInfo) o2).appName;

			// sortOrderHostConn % 2 produces a positive result so 0 = ascending,
			// 1 = descending
			if (sortOrderHostConn % 2 == 0) {
				return id1.compareTo(id2);
			} else {
				return id2.compareTo(id1);
			}
		}

		public boolean equals(Object o1) {
			return o1 == this;
		}

	}

	private class HostConnCommStatusComparator implements java.util.Comparator {
		public int compare(Object o1, Object o2) {
			String id1 = ((HATSAdminConnectionManager.HostConnSortableInfo) o1).commStatus;
			String id2 = ((HATSAdminConnectionManager.HostConnSortableInfo) o2).commStatus;

			// sortOrderHostConn % 2 produces a positive result so 0 = ascending,
			// 1 = descending
			if (sortOrderHostConn % 2 == 0) {
				return id1.compareTo(id2);
			} else {
				return id2.compareTo(id1);
			}
		}

		public boolean equals(Object o1) {
			return o1 == this;
		}

	}

	private class HostConnDisplayStatusComparator implements
			java.util.Comparator {
		public int compare(Object o1, Object o2) {
			String id1 = ((HATSAdminConnectionManager.HostConnSortableInfo) o1).displayStatus;
			String id2 = ((HATSAdminConnectionManager.HostConnSortableInfo) o2).displayStatus;

			// sortOrderHostConn % 2 produces a positive result so 0 = ascending,
			// 1 = descending
			if (sortOrderHostConn % 2 == 0) {
				return id1.compareTo(id2);
			} else {
				return id2.compareTo(id1);
			}
		}

		public boolean equals(Object o1) {
			return o1 == this;
		}

	}

	private class DBConnConnIDComparator implements java.util.Comparator {
		public int compare(Object o1, Object o2) {

			String id1 = ((HATSAdminConnectionManager.DBConnSortableInfo) o1).connID;
			String id2 = ((HATSAdminConnectionManager.DBConnSortableInfo) o2).connID;

			// sortOrderDBConn % 2 produces a positive result so 0 = ascending, 1 =
			// descending
			if (sortOrderDBConn % 2 == 0) {
				return id1.compareTo(id2);
			} else {
				return id2.compareTo(id1);
			}

		}

		public boolean equals(Object o1) {
			return o1 == this;
		}

	}

	private class DBConnConnSpecComparator implements java.util.Comparator {
		public int compare(Object o1, Object o2) {
			String id1 = ((HATSAdminConnectionManager.DBConnSortableInfo) o1).connSpec;
			String id2 = ((HATSAdminConnectionManager.DBConnSortableInfo) o2).connSpec;

			// sortOrderDBConn % 2 produces a positive result so 0 = ascending, 1 =
			// descending
			if (sortOrderDBConn % 2 == 0) {
				return id1.compareTo(id2);
			} else {
				return id2.compareTo(id1);
			}
		}

		public boolean equals(Object o1) {
			return o1 == this;
		}

	}

	private class DBConnBeanComparator implements java.util.Comparator {
		public int compare(Object o1, Object o2) {
			String id1 = ((HATSAdminConnectionManager.DBConnSortableInfo) o1).bean;
			String id2 = ((HATSAdminConnectionManager.DBConnSortableInfo) o2).bean;

			// sortOrderDBConn % 2 produces a positive result so 0 = ascending, 1 =
			// descending
			if (sortOrderDBConn % 2 == 0) {
				return id1.compareTo(id2);

			} else {
				return id2.compareTo(id1);
			}
		}

		public boolean equals(Object o1) {
			return o1 == this;
		}

	}

	private class DBConnDBProductComparator implements java.util.Comparator {
		public int compare(Object o1, Object o2) {
			String id1 = ((HATSAdminConnectionManager.DBConnSortableInfo) o1).dbProduct;
			String id2 = ((HATSAdminConnectionManager.DBConnSortableInfo) o2).dbProduct;

			// sortOrderDBConn % 2 produces a positive result so 0 = ascending, 1 =
			// descending
			if (sortOrderDBConn % 2 == 0) {
				return id1.compareTo(id2);
			} else {
				return id2.compareTo(id1);
			}
		}

		public boolean equals(Object o1) {
			return o1 == this;
		}

	}

	private class DBConnDBVersionComparator implements java.util.Comparator {
		public int compare(Object o1, Object o2) {
			String id1 = ((HATSAdminConnectionManager.DBConnSortableInfo) o1).dbVersion;
			String id2 = ((HATSAdminConnectionManager.DBConnSortableInfo) o2).dbVersion;

			// sortOrderDBConn % 2 produces a positive result so 0 = ascending, 1 =
			// descending
			if (sortOrderDBConn % 2 == 0) {
				return id1.compareTo(id2);
			} else {
				return id2.compareTo(id1);
			}
		}

		public boolean equals(Object o1) {
			return o1 == this;
		}

	}

	private class DBConnJDBCComparator implements java.util.Comparator {
		public int compare(Object o1, Object o2) {
			String id1 = ((HATSAdminConnectionManager.DBConnSortableInfo) o1).jdbc;
			String id2 = ((HATSAdminConnectionManager.DBConnSortableInfo) o2).jdbc;

			// sortOrderDBConn % 2 produces a positive result so 0 = ascending, 1 =
			// descending
			if (sortOrderDBConn % 2 == 0) {
				return id1.compareTo(id2);
			} else {
				return id2.compareTo(id1);
			}
		}

		public boolean equals(Object o1) {
			return o1 == this;
		}

	}

	private class DBConnURLComparator implements java.util.Comparator {
		public int compare(Object o1, Object o2) {
			String id1 = ((HATSAdminConnectionManager.DBConnSortableInfo) o1).url;
			String id2 = ((HATSAdminConnectionManager.DBConnSortableInfo) o2).url;

			// sortOrderDBConn % 2 produces a positive result so 0 = ascending, 1 =
			// descending
			if (sortOrderDBConn % 2 == 0) {
				return id1.compareTo(id2);
			} else {
				return id2.compareTo(id1);
			}
		}

		public boolean equals(Object o1) {
			return o1 == this;
		}

	}

	private class DBConnUserNameComparator implements java.util.Comparator {
		public int compare(Object o1, Object o2) {
			String id1 = ((HATSAdminConnectionManager.DBConnSortableInfo) o1).username;
			String id2 = ((HATSAdminConnectionManager.DBConnSortableInfo) o2).username;

			// sortOrderDBConn % 2 produces a positive result so 0 = ascending, 1 =
			// descending
			if (sortOrderDBConn % 2 == 0) {
				return id1.compareTo(id2);
			} else {
				return id2.compareTo(id1);
			}
		}

		public boolean equals(Object o1) {
			return o1 == this;
		}

	}

	private class ConnPoolPoolNameComparator implements java.util.Comparator {
		public int compare(Object o1, Object o2) {
			String id1 = ((HATSAdminConnectionManager.ConnPoolSortableInfo) o1).poolName;
			String id2 = ((HATSAdminConnectionManager.ConnPoolSortableInfo) o2).poolName;

			// sortOrderConnPool % 2 produces a positive result so 0 = ascending, 1 =
			// descending
			if (sortOrderConnPool % 2 == 0) {
				return id1.compareTo(id2);
			} else {
				return id2.compareTo(id1);
			}
		}

		public boolean equals(Object o1) {
			return o1 == this;
		}

	}

	private class ConnPoolPoolDefNameComparator implements java.util.Comparator {
		public int compare(Object o1, Object o2) {
			String id1 = ((HATSAdminConnectionManager.ConnPoolSortableInfo) o1).poolDefName;
			String id2 = ((HATSAdminConnectionManager.ConnPoolSortableInfo) o2).poolDefName;

			// sortOrderConnPool % 2 produces a positive result so 0 = ascending, 1 =
			// descending
			if (sortOrderConnPool % 2 == 0) {
				return id1.compareTo(id2);
			} else {
				return id2.compareTo(id1);
			}
		}

		public boolean equals(Object o1) {
			return o1 == this;
		}

	}

	private class ConnPoolNumActiveConnsComparator implements
			java.util.Comparator {
		public int compare(Object o1, Object o2) {
			String id1 = ((HATSAdminConnectionManager.ConnPoolSortableInfo) o1).numActiveConns;
			String id2 = ((HATSAdminConnectionManager.ConnPoolSortableInfo) o2).numActiveConns;

			// sortOrderConnPool % 2 produces a positive result so 0 = ascending, 1 =
			// descending
			if (sortOrderConnPool % 2 == 0) {
				// The count is a text field that may also hold the KEY_NOTAVAIL message, so it is
				// compared with String.compareTo.
				return id1.compareTo(id2);
			} else {
				return id2.compareTo(id1);
			}
		}

		public boolean equals(Object o1) {
			return o1 == this;
		}

	}

	private class ConnPoolNumInUseConnsComparator implements
			java.util.Comparator {
		public int compare(Object o1, Object o2) {
			String id1 = ((HATSAdminConnectionManager.ConnPoolSortableInfo) o1).numInUseConns;
			String id2 = ((HATSAdminConnectionManager.ConnPoolSortableInfo) o2).numInUseConns;

			// sortOrderConnPool % 2 produces a positive result so 0 = ascending, 1 =
			// descending
			if (sortOrderConnPool % 2 == 0) {
				return id1.compareTo(id2);
			} else {
				return id2.compareTo(id1);
			}
		}

		public boolean equals(Object o1) {
			return o1 == this;
		}

	}

	private class ConnPoolNumIdleConnsComparator implements
			java.util.Comparator {
		public int compare(Object o1, Object o2) {
			String id1 = ((HATSAdminConnectionManager.ConnPoolSortableInfo) o1).numIdleConns;
			String id2 = ((HATSAdminConnectionManager.ConnPoolSortableInfo) o2).numIdleConns;

			// sortOrderConnPool % 2 produces a positive result so 0 = ascending, 1 =
			// descending
			if (sortOrderConnPool % 2 == 0) {
				return id1.compareTo(id2);
			} else {
				return id2.compareTo(id1);
			}
		}

		public boolean equals(Object o1) {
			return o1 == this;
		}

	}

	private class ConnPoolNumUnusableConnsComparator implements
			java.util.Comparator {
		public int compare(Object o1, Object o2) {
			String id1 = ((HATSAdminConnectionManager.ConnPoolSortableInfo) o1).numUnusableConns;
			String id2 = ((HATSAdminConnectionManager.ConnPoolSortableInfo) o2).numUnusableConns;

			// sortOrderConnPool % 2 produces a positive result so 0 = ascending, 1 =
			// descending
			if (sortOrderConnPool % 2 == 0) {
				return id1.compareTo(id2);
			} else {
				return id2.compareTo(id1);
			}
		}

		public boolean equals(Object o1) {
			return o1 == this;
		}

	}

	private class PoolDefPoolDefNameComparator implements java.util.Comparator {
		public int compare(Object o1, Object o2) {
			String id1 = ((HATSAdminConnectionManager.PoolSpecSortableInfo) o1).poolDefName;
			String id2 = ((HATSAdminConnectionManager.PoolSpecSortableInfo) o2).poolDefName;

			// sortOrderPoolDef % 2 produces a positive result so 0 = ascending, 1 =
			// descending
			if (sortOrderPoolDef % 2 == 0) {
				return id1.compareTo(id2);
			} else {
				return id2.compareTo(id1);
			}
		}

		public boolean equals(Object o1) {
			return o1 == this;
		}

	}

	private class PoolDefTypeComparator implements java.util.Comparator {
		public int compare(Object o1, Object o2) {
			String id1 = ((HATSAdminConnectionManager.PoolSpecSortableInfo) o1).type;
			String id2 = ((HATSAdminConnectionManager.PoolSpecSortableInfo) o2).type;

			// sortOrderPoolDef % 2 produces a positive result so 0 = ascending, 1 =
			// descending
			if (sortOrderPoolDef % 2 == 0) {
				return id1.compareTo(id2);
			} else {
				return id2.compareTo(id1);
			}
		}

		public boolean equals(Object o1) {
			return o1 == this;
		}

	}

	private class PoolDefConnSpecComparator implements java.util.Comparator {
		public int compare(Object o1, Object o2) {
			String id1 = ((HATSAdminConnectionManager.PoolSpecSortableInfo) o1).connSpec;
			String id2 = ((HATSAdminConnectionManager.PoolSpecSortableInfo) o2).connSpec;

			// sortOrderPoolDef % 2 produces a positive result so 0 = ascending, 1 =
			// descending
			if (sortOrderPoolDef % 2 == 0) {
				return id1.compareTo(id2);

			} else {
				return id2.compareTo(id1);
			}
		}

		public boolean equals(Object o1) {
			return o1 == this;
		}

	}

	private class PoolDefLogonSpecComparator implements java.util.Comparator {
		public int compare(Object o1, Object o2) {
			String id1 = ((HATSAdminConnectionManager.PoolSpecSortableInfo) o1).logonSpec;
			String id2 = ((HATSAdminConnectionManager.PoolSpecSortableInfo) o2).logonSpec;

			// sortOrderPoolDef % 2 produces a positive result so 0 = ascending, 1 =
			// descending
			if (sortOrderPoolDef % 2 == 0) {
				return id1.compareTo(id2);

			} else {
				return id2.compareTo(id1);
			}
		}

		public boolean equals(Object o1) {
			return o1 == this;
		}

	}

	private class PoolDefUserPoolComparator implements java.util.Comparator {
		public int compare(Object o1, Object o2) {
			String id1 = ((HATSAdminConnectionManager.PoolSpecSortableInfo) o1).userPool;
			String id2 = ((HATSAdminConnectionManager.PoolSpecSortableInfo) o2).userPool;

			// sortOrderPoolDef % 2 produces a positive result so 0 = ascending, 1 =
			// descending
			if (sortOrderPoolDef % 2 == 0) {
				return id1.compareTo(id2);
			} else {
				return id2.compareTo(id1);
			}
		}

		public boolean equals(Object o1) {
			return o1 == this;
		}

	}
}
