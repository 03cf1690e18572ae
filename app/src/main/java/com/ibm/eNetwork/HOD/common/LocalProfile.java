/*
 * Keeps one profile's session configurations as numbered cfgN.cf files in a local HODData
 * directory and reads them either from there or from a web-server relative URL, recording the
 * information version in version.txt. The constructor builds both directory paths and calls
 * setDirectory, whose setState computes the state field. That state decides where read gets its
 * configs (0 means local, anything else remote) and whether write proceeds (negative means
 * refused). Each read, write and state computation first asks for file-access privilege according
 * to BaseEnvironment's security-manager setting, then runs a matching _work method. In ELP mode a
 * write can store only the differences from the local originals as cfgN.df files, which are loaded
 * instead of .cf files when deltas are requested.
 */
package com.ibm.eNetwork.HOD.common;

import com.ibm.eNetwork.HOD.Config;
import com.ibm.eNetwork.HOD.FileConfig;
import com.ibm.eNetwork.HODUtil.services.config.client.ProfileInterface;
import com.ms.security.PermissionID;
import com.ms.security.PolicyEngine;

import java.io.File;
import java.io.FilenameFilter;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;
import java.util.zip.CRC32;

/**
 * Acts as its own FilenameFilter, so localFile.list(this) yields only names ending in .cf.
 */
public class LocalProfile implements ProfileInterface, FilenameFilter {
	protected Environment env;
	private String localDirectory;
	private String remoteDirectory;
	private String configDirectory;
	private boolean createDirectory;
	/**
	 * 0 sends reads to the local directory; a positive count (missing directories, version
	 * mismatch, ELP write disabled or config server reachable) sends them to remoteDirectory; -1
	 * marks a path that is not a directory, and write returns it unchanged.
	 */
	private int state;
	public boolean canUpdate = false;
	private Hashtable hashValue; // Used to detect config changes
	// Parameter and version.txt key holding the information version
	public static final String INFO_VERSION = "InformationVersion";
	/**
	 * Stays 0 until a parseable version is set; compared with version.txt to decide overwriting
	 * and written back to it by write.
	 */
	private int infoVersion;
	/**
	 * When false, write_work leaves version.txt untouched; the constructor sets it to true.
	 */
	public boolean writeVersionFile;

	/**
	 * Configs from the first local .cf read; later local reads return a shallow clone of this
	 * instead of reloading, except in HOD admin mode. Null until that first read.
	 */
	private Vector saveOrigCFs = null;

	/**
	 * The LocalProfile constructor.
	 * 
	 * @param env  An instance of Environment class
	 * @param profileName  The name of this profile
	 * @param createDir  A boolean that determines if this profile
	 *              should be created if it doesn't exist
	 */
	public LocalProfile(Environment env, String profileName, boolean createDir) {
		this.env = env;
		this.hashValue = new Hashtable();
		// The version must be applied before setDirectory, because the state computed there
		// compares infoVersion with version.txt.
		String strInfo = env.getParameter(LocalProfile.INFO_VERSION);
		setInfoVersion(strInfo);
		writeVersionFile = true;
		localDirectory = env.getLocalFileRootDir();
		// Example: root /home/u and profile p give /home/u/HODData/p locally and HODData, URL
		// separator, p remotely; the profile name also becomes configDirectory, which
		// setState_work strips to find the HODData parent.
		localDirectory += File.separator + "HODData" + File.separator
				+ profileName;
		remoteDirectory = "HODData" + env.URLSeparator() + profileName;
		setDirectory(localDirectory, remoteDirectory, profileName, createDir);
	}

	/** 
	 * -------------------------------------------------------------
	 * @Description : sets the information version
	 * -------------------------------------------------------------
	 * @param : String version -- the version number.
	 * -------------------------------------------------------------
	 */
	public void setInfoVersion(String version) {
		try {
			// A null or non-numeric value makes Integer.valueOf throw NumberFormatException, which
			// is swallowed, so the previous value (0 on a new object) is kept.
			this.infoVersion = Integer.valueOf(version).intValue();
		} catch (NumberFormatException e) {
		}
	}

	/** 
	 * -------------------------------------------------------------
	 * @Description : returns the information version
	 * -------------------------------------------------------------
	 * @return : int the information version
	 * -------------------------------------------------------------
	 */
	public int getInfoVersion() {
		return this.infoVersion;
	}

	/**
	 * Resets the LocalProfile to point to a new profile directory
	 * @param localDirectory  The local profile directory
	 *  @param remoteDirectory  The remote profile directory
	 *  @param configDirectory  The local config directory
	 */
	public void setDirectory(String localDirectory, String remoteDirectory,
			String configDirectory, boolean createDirectory) {
		this.localDirectory = localDirectory;
		this.remoteDirectory = remoteDirectory;
		this.configDirectory = configDirectory;
		this.createDirectory = createDirectory;
		// State is recomputed at once, so this call can create directories when createDirectory is
		// true.
		setState();
		if (env.isDebug(16384L)) {
			System.out.println("Local Directory = " + localDirectory);
			System.out.println("Remote Directory = " + remoteDirectory);
		}
	}

	private void setState() {
		if (env.isUsingELP()) {
			setStateELP();
			return;
		}

		String securityManager = BaseEnvironment.getUseSecurityManager();
		if (securityManager.equals("IE")) {
			setState_IE();
		} else {
			setState_other();
		}

	}

	private void setState_IE() {
		try {
			// Asks PolicyEngine for file I/O permission; any failure is ignored and the work runs
			// anyway.
			PolicyEngine.assertPermission(PermissionID.FILEIO);
		} catch (Exception e) {

		}
		setState_work();
	}

	private void setState_other() {

		try {
			String securityManager = BaseEnvironment.getUseSecurityManager();
			if (securityManager.equals("NS")) {
				// For the NS setting, enablePrivilege("UniversalFileAccess") is found and invoked
				// by reflection, so the class is needed only at run time; a missing class or
				// refused privilege is ignored.
				Class cNSPriv = Class.forName("netscape.security.PrivilegeManager");
				Class withArgs[] = new Class[1];
				withArgs[0] = "".getClass();
				java.lang.reflect.Method mNSEnable = cNSPriv.getMethod("enablePrivilege",
						withArgs);
				Object nsArgs[] = new Object[1];
				nsArgs[0] = "UniversalFileAccess";

				mNSEnable.invoke(cNSPriv, nsArgs);
			}
		} catch (Exception ex) {
		}

		setState_work();
	}

	private void setState_work() {
		int beginIndex;
		File dir;
		// State is rebuilt from zero on every call.
		state = 0;

		// Make sure that local directory exists and is a directory
		beginIndex = localDirectory.lastIndexOf(File.separator + configDirectory);
		dir = new File(localDirectory.substring(0, beginIndex));
		if (!dir.exists()) {
			if (createDirectory) {
				if (env.isDebug(16384L))
					System.out.println("Creating local directory " + dir);
				// mkdir creates one level only, which is why the parent is handled before the
				// profile directory. A directory that was missing adds one to state even after it
				// is created, so a fresh profile is read remotely.
				dir.mkdir();
			}
			state++;
		}
		// A path that exists as a plain file, or could not be created, makes the profile unusable
		// with -1.
		if (!dir.isDirectory()) {
			state = -1;
			return;
		}

		dir = new File(localDirectory);
		if (!dir.exists()) {
			if (createDirectory) {
				if (env.isDebug(16384L))
					System.out.println("Creating local directory " + dir);
				dir.mkdir();
			}
			state++;
		}
		if (!dir.isDirectory())
			state = -1;
		// Determine if copy should be overwritten
		FileProperties fp = new FileProperties(localDirectory + File.separator
				+ "version.txt");
		fp.load();
		int localVersion = 0;
		try {
			// A null or non-numeric InformationVersion entry makes Integer.valueOf throw, and the
			// local version then counts as equal to infoVersion, so no overwrite is signalled.
			localVersion = Integer.valueOf((String) fp.get(LocalProfile.INFO_VERSION)).intValue();
		} catch (NumberFormatException e) {
			localVersion = infoVersion;
		}
		if (env.isDebug(16384L)) {
			System.out.println("Information Version = " + infoVersion);
			System.out.println("Local Information Version = " + localVersion);
		}
		// Example: infoVersion 3, version.txt holding 2 and overwriting allowed add one, so read
		// fetches the remote copy; a later write records 3.
		if (localVersion != infoVersion && env.canOverwrite())
			state++;
	}

	public void setStateELP() {
		state = 0;

		// With writing disabled, state 1 sends every read to the remote configs and all directory
		// checks are skipped.
		if (env.isWriteEnabled() == false) {
			state = 1;
			return;
		}

		String securityManager = BaseEnvironment.getUseSecurityManager();
		if (securityManager.equals("IE")) {
			setStateELP_IE();
		} else {
			setStateELP_other();
		}

	}

	/**
	 * Same privilege step as setState_IE, followed by the ELP checks.
	 */
	private void setStateELP_IE() {

		try {
			PolicyEngine.assertPermission(PermissionID.FILEIO);
		} catch (Exception e) {

		}
		setStateELP_work();
	}

	private void setStateELP_other() {

		try {
			String securityManager = BaseEnvironment.getUseSecurityManager();
			if (securityManager.equals("NS")) {
				Class cNSPriv = Class.forName("netscape.security.PrivilegeManager");
				Class withArgs[] = new Class[1];
				withArgs[0] = "".getClass();
				java.lang.reflect.Method mNSEnable = cNSPriv.getMethod("enablePrivilege",
						withArgs);
				Object nsArgs[] = new Object[1];
				nsArgs[0] = "UniversalFileAccess";

				mNSEnable.invoke(cNSPriv, nsArgs);
			}
		} catch (Exception ex) {
		}

		setStateELP_work();
	}

	private void setStateELP_work() {

		int beginIndex;
		File dir;
		boolean doingWin95 = false;
		String strVersion = new String();
		String os = System.getProperty("os.name");
		// Matches any Windows os.name containing 98.
		if (os != null && os.indexOf("98") != -1 && BaseEnvironment.isWindows()) {
			doingWin95 = true;
		}

		boolean doingSave = false;
		String str = env.getParameter("Save");

		if (str != null) {
			doingSave = true;
		}

		// Only then is the directory above HODData checked and created as well, giving three
		// levels: that root, the HODData parent and the profile directory, each counted in state
		// if missing.
		if (doingWin95 || doingSave) {

			// Make sure that the directory above HODData exists on Windows 98
			// and for the save function.
			beginIndex = localDirectory.lastIndexOf(File.separator + "HODData");
			// trim removes surrounding blanks before the File is built.
			String strTemp = localDirectory.substring(0, beginIndex);
			strTemp = strTemp.trim();
			dir = new File(strTemp);
			if (env.isDebug(16384L))
				System.out.println("Checking for existence of directory " + strTemp);
			if (!dir.exists()) {
				if (createDirectory) {
					if (env.isDebug(16384L))
						System.out.println("Attempting to create directory " + dir);
					dir.mkdir();
				}
				state++;
			}
			if (!dir.isDirectory()) {
				state = -1;
				if (env.isDebug(16384L))
					System.out.println("Could not create directory " + strTemp);
				return;
			}
		}

		// Make sure that local directory exists and is a directory
		beginIndex = localDirectory.lastIndexOf(File.separator + configDirectory);
		String strTemp = localDirectory.substring(0, beginIndex);
		dir = new File(strTemp);
		if (env.isDebug(16384L))
			System.out.println("Checking for existence of directory " + strTemp);
		if (!dir.exists()) {
			if (createDirectory) {
				if (env.isDebug(16384L))
					System.out.println("Attempting to create directory " + dir);
				dir.mkdir();
			}
			state++;
		}
		if (!dir.isDirectory()) {
			state = -1;
			if (env.isDebug(16384L))
				System.out.println("Could not create directory " + strTemp);
			return;
		}

		dir = new File(localDirectory);
		strTemp = localDirectory;
		if (env.isDebug(16384L))
			System.out.println("Checking for existence of directory " + strTemp);
		if (!dir.exists()) {
			if (createDirectory) {
				if (env.isDebug(16384L))
					System.out.println("Attempting to create directory " + dir);
				dir.mkdir();
			}
			state++;

		}
		if (!dir.isDirectory()) {
			state = -1;
			if (env.isDebug(16384L))
				System.out.println("Could not create directory " + strTemp);
		}

		// If the ConfigServer is down, don't allow an update of the CFs.
		if ((env.isConfigServerUnavailable() == false) && (state != -1))
			state++;

		// Determine if copy should be overwritten
		FileProperties fp = new FileProperties(localDirectory + File.separator
				+ "version.txt");
		fp.load();
		int localVersion = 0;
		try {
			localVersion = Integer.valueOf((String) fp.get(LocalProfile.INFO_VERSION)).intValue();
		} catch (NumberFormatException e) {
			localVersion = infoVersion;
		}
		if (env.isDebug(16384L)) {
			System.out.println("Information Version = " + infoVersion);
			System.out.println("Local Information Version = " + localVersion);
		}
		if (localVersion != infoVersion && env.canOverwrite())
			state++;
	}

	/**
	 * Returns a sorted copy, ordered by length first and then lexicographically, so numbered names
	 * sort numerically. Example: cfg10.cf, cfg2.cf, cfg1.cf: at i=1 cfg10 and cfg2 swap; at i=2
	 * cfg1 swaps with cfg2, then cfg2 with cfg10, giving cfg1.cf, cfg2.cf, cfg10.cf.
	 */
	private static String[] sortArray(String[] sortIt) {
		try {
			String[] sortSet = sortIt.clone();

			for (int i = 0; i < sortSet.length; i++) {
				// Each pass swaps into position i any earlier element greater than it, which
				// leaves the first i+1 elements in order; the cost grows with the square of the
				// file count.
				for (int j = 0; j < i; j++) {
					if (sortSet[j].length() > sortSet[i].length()
							|| ((sortSet[j].length() == sortSet[i].length()) && (sortSet[j]
									.compareTo(sortSet[i]) > 0))) {
						String s = sortSet[j];
						sortSet[j] = sortSet[i];
						sortSet[i] = s;
					}
				}

			}
			return sortSet;

		} catch (Exception e) {

			System.out
					.println("ERROR: Exception thrown in LocalProfile.sortArray(), no sorting done.");
			e.printStackTrace();
			// On any exception the input array is returned unsorted.
			return sortIt;
		}

	}

	public Vector read() {
		// Reading deltas forces the local branch of read_work, whatever the directory and version
		// checks decided.
		if (env.isUsingELP() && env.isReadDeltas())
			state = 0;

		String securityManager = BaseEnvironment.getUseSecurityManager();
		if (securityManager.equals("IE")) {
			return read_IE();
		} else {
			return read_other();
		}

	}

	private Vector read_IE() {

		try {
			PolicyEngine.assertPermission(PermissionID.FILEIO);
		} catch (Exception e) {

		}
		return read_work();

	}

	private Vector read_other() {

		try {
			String securityManager = BaseEnvironment.getUseSecurityManager();
			if (securityManager.equals("NS")) {
				Class cNSPriv = Class.forName("netscape.security.PrivilegeManager");
				Class withArgs[] = new Class[1];
				withArgs[0] = "".getClass();
				java.lang.reflect.Method mNSEnable = cNSPriv.getMethod("enablePrivilege",
						withArgs);
				Object nsArgs[] = new Object[1];
				nsArgs[0] = "UniversalFileAccess";

				mNSEnable.invoke(cNSPriv, nsArgs);
			}
		} catch (Exception ex) {
		}

		return read_work();
	}

	private Vector read_work() {
		Vector configVector = new Vector();
		if (state != 0) {
			if (env.isDebug(16384L))
				System.out.println("Reading configs from webserver directory "
						+ remoteDirectory + "...");

			boolean done = false;
			int fileCt = 0;
			// -1 means no limit; a non-numeric SessionCount also falls back to it.
			int maxFiles = -1;
			String strTemp = env.getParameter("SessionCount");

			try {
				if (strTemp != null)
					maxFiles = Integer.parseInt(strTemp);
			} catch (Exception e) {
				maxFiles = -1;
			}

			// Loads cfg0.cf, cfg1.cf and so on until one fails to load or SessionCount files have
			// been tried. Example: SessionCount 2 stops after cfg1.cf even if cfg2.cf exists; a
			// failed cfg1.cf stops with only cfg0.cf collected.
			while (!done) {
				URL url = env.getRelativeConfigURL(remoteDirectory 
						+ env.URLSeparator() + "cfg" + fileCt + ".cf");
				url = env.getErrorCorrectingURL(url);
				url = Environment.UrlForOfflineSupport(url);
				FileConfig cfg = new FileConfig(url);
				if (env.isDebug(16384L))
					System.out.println("cfg" + fileCt + ".cf");
				fileCt++;
				done = !cfg.load();

				if (done == false)
					configVector.addElement(cfg);

				if (maxFiles > -1 && fileCt >= maxFiles)
					done = true;
			}
		} else {
			if (env.isDebug(16384L))
				System.out.println("Reading configs from local directory "
						+ localDirectory + " ...");

			if (env.isUsingELP() && env.isReadDeltas()) {
				// Loads the .df delta configs instead of the .cf files.
				configVector = loadConfigDeltas();
				// After this function is called, the user may read again without going
				// through a read loop, so we don't want it to read deltas again.
				env.setReadDeltas(false);
			} else {

				// The first local read fills saveOrigCFs; later reads reuse a clone of it, so
				// changes on disk are not seen by this object, except in HOD admin mode, which
				// reloads every time.
				if ((saveOrigCFs == null) || (env.isHODAdmin())) {
					File localFile = new File(localDirectory);

					// List the .cf files
					String[] strFile = localFile.list(this);

					strFile = sortArray(strFile);

					for (int i = 0; i < strFile.length; i++) {
						FileConfig cfg = new FileConfig(localDirectory + File.separator
								+ strFile[i]);
						// The load result is ignored here, unlike in the remote loop, so every
						// listed file adds one entry.
						cfg.load();
						if (env.isDebug(16384L))
							System.out.println("cfg" + i + ".cf");
						configVector.addElement(cfg);
					}

					// Vector.clone is shallow, so the cache and each returned vector share the
					// same FileConfig objects.
					saveOrigCFs = (Vector) configVector.clone();
				}

				else {
					configVector = (Vector) saveOrigCFs.clone();
				}
			}
		}
		// Hashes of what was read are kept so write_work can tell whether anything changed;
		// recorded only in local, non-ELP mode.
		if (env.isLocal() && !env.isUsingELP())
			hashValue = calculateHash(configVector);

		return configVector;
	}

	/**
	 *  @param  configVector  A Vector containing the config values
	 */
	public int write(Vector configVector) {
		// A negative state from the directory checks is returned at once and nothing is written or
		// deleted.
		if (state < 0)
			return state;

		String securityManager = BaseEnvironment.getUseSecurityManager();
		if (securityManager.equals("IE")) {
			return write_IE(configVector);
		} else {
			return write_other(configVector);
		}

	}

	private int write_IE(Vector configVector) {
		try {
			PolicyEngine.assertPermission(PermissionID.FILEIO);
		} catch (Exception e) {

		}
		return write_work(configVector);

	}

	private int write_other(Vector configVector) {
		try {
			String securityManager = BaseEnvironment.getUseSecurityManager();
			if (securityManager.equals("NS")) {
				Class cNSPriv = Class.forName("netscape.security.PrivilegeManager");
				Class withArgs[] = new Class[1];
				withArgs[0] = "".getClass();
				java.lang.reflect.Method mNSEnable = cNSPriv.getMethod("enablePrivilege",
						withArgs);
				Object nsArgs[] = new Object[1];
				nsArgs[0] = "UniversalFileAccess";

				mNSEnable.invoke(cNSPriv, nsArgs);
			}
		} catch (Exception ex) {
		}
		
		return write_work(configVector);
	}

	/**
	 *
	 *  @param  configVector  A Vector containing the config values
	 */
	private int write_work(Vector configVector) {

		// Need to know if the CFs have been modified. calculateHash() will generate a hash
		// table for the configVector. isDifferent() will compare the hashtable of the
		// configVector against the hashtable of the existing CFs. If they are different, then
		// we set canUpdate to true.
		if (env.isLocal() && !env.isUsingELP()) {
			// Compares hashes of the configs being written with those recorded by the last read;
			// the outcome is reported through canUpdate().
			Hashtable v = calculateHash(configVector);
			if (isDifferent(hashValue, v)) {
				canUpdate = true;
			} else {
				canUpdate = false;
			}
		}

		// Remove old copy of CFs
		if (env.isDebug(16384L))
			System.out.println("Deleting configs in " + localDirectory + " ...");

		File localFile = new File(localDirectory);
		
		// In delta mode only .df files are removed, found by checking the unfiltered listing by
		// hand. Otherwise .cf files are removed, except in ELP mode with the config server down,
		// where the existing .cf files stay as the originals.
		if (env.isUsingELP() && env.isWriteDeltas()) {
			String strFile[] = localFile.list();
			int j = 0;

			for (int i = 0; i < strFile.length; i++) {
				if (strFile[i].toLowerCase().endsWith(".df")) {
					File f = new File(localDirectory + File.separator + strFile[i]);
					if (env.isDebug(16384L))
						System.out.println("cfg" + j + ".df");
					f.delete();
					j++;
				}
			}

		} else {
			if (!env.isUsingELP() || !env.isConfigServerUnavailable()) {
				String[] strFile = localFile.list(this);

				for (int i = 0; i < strFile.length; i++) {
					File f = new File(localDirectory + File.separator + strFile[i]);
					if (env.isDebug(16384L))
						System.out.println("cfg" + i + ".cf");
					f.delete();
				}
			} else
				if (env.isDebug(16384L))
					System.out.println("Config server down, no .cf files deleted");
		}// Write new copy of CFs

		if (env.isDebug(16384L))
			System.out.println("Writing configs to " + localDirectory 
					+ " ...");

		if (!env.isUsingELP() || !env.isWriteDeltas()) {
			// Files are numbered from zero in vector order, so cfgN.cf always holds element N,
			// whatever names were deleted above.
			for (int i = 0; i < configVector.size(); i++) {
				Config cfg = (Config) configVector.elementAt(i);
				FileConfig fc = new FileConfig(localDirectory + File.separator + "cfg" + i
						+ ".cf");
				// Merging into a new FileConfig built on the target path copies the config's
				// contents into that file object before it is saved.
				fc.merge(cfg, true);
				if (env.isDebug(16384L))
					System.out.println("cfg" + i + ".cf");

				try {
					if (!fc.save()) {
						if (env.isDebug(16384L))
							System.out.println("Error: Local profile write was unsuccessful.");
						// A failed or throwing save stops writing at once and returns -1, without
						// touching version.txt.
						return -1;
					}
				} catch (Exception e) {
					System.out.println("Exception caught while writing profile: " + e);
					return -1;
				}
			}
		}

		else {
			// Delta mode writes only the differences from the local originals.
			writeDeltaConfigs(configVector);
		}

		// Save information version
		if (env.isDebug(16384L))
			System.out.println("Writing version file - " + localDirectory
					+ File.separator + "version.txt");

		if (writeVersionFile) {
			FileProperties fp = new FileProperties(localDirectory + File.separator
					+ "version.txt");
			// Recording infoVersion makes the version comparison in the next setState add nothing.
			fp.put(LocalProfile.INFO_VERSION, String.valueOf(infoVersion));
			fp.save();
		}

		// 0 reports success.
		return 0;
	}

	protected void writeDeltaConfigs(Vector configVector) {
		Vector originalConfigs = new Vector();
		Vector v = (Vector) configVector.clone();
		Config origConfig = null;
		Config newConfig = null;
		Properties orig = null;
		Properties change = null;
		String ssOrig = null;
		String ssChange = null;
		String ssIdName = new String();
		String ssIdUid = new String();
		String ssChangeOption = new String();
		String ssOrigOption = new String();
		int i = 0;

		// Forcing state 0 and turning delta reading off makes read() return the local .cf configs,
		// or their cache, as the originals to compare against.
		state = 0;

		env.setReadDeltas(false);
		originalConfigs = read();

		// outside loop used for icon name
		for (int j = 0; j < v.size(); j++) {
			Config deltaConfig = (Config) ((Config) v.elementAt(j)).clone();
			// Each config is matched by its Icon uid, or by its Icon name when it has no uid; a
			// missing name is compared as the empty string.
			ssIdName = deltaConfig.getProperty("Icon", "name");
			ssIdUid = deltaConfig.getProperty("Icon", "uid");
			boolean findName = false;

			if (ssIdUid == null) {
				findName = true;
				if (ssIdName == null)
					ssIdName = "";
			}

			// inside loop identifies icon name of configs for comparing deltas
			boolean keepLooking = true;
			// Stops at the first match or after the last original. With a uid, an original matches
			// by equal uid, or by equal name when the original itself has no uid; without a uid
			// only names are compared.
			for (i = 0; keepLooking; i++) {
				if (i < originalConfigs.size()) {
					Config tempConfig = (Config) originalConfigs.elementAt(i);
					String tempName = tempConfig.getProperty("Icon", "name");
					String tempUid = tempConfig.getProperty("Icon", "uid");
					if (!findName) {
						if ((tempUid != null) && (tempUid.equals(ssIdUid))) {
							origConfig = tempConfig;
							keepLooking = false;
						} else if ((tempUid == null) && (tempName != null)
								&& (tempName.equals(ssIdName))) {
							origConfig = tempConfig;
							keepLooking = false;
						}
					} else if ((tempName != null) && (tempName.equals(ssIdName))) {
						origConfig = tempConfig;
						keepLooking = false;
					} else {
						origConfig = null;
					}
				} else {
					keepLooking = false;
					origConfig = null;
				}
			}

			// Finds matching configs
			if (origConfig != null) {
				Enumeration allKeys = null;
				Enumeration allValues = null;
				// keys() and elements() are advanced together to pair each section with its name.
				allValues = deltaConfig.elements();
				allKeys = deltaConfig.keys();

				while (allValues.hasMoreElements()) {
					// loop through each section
					orig = (Properties) allValues.nextElement();
					Enumeration change_nameList = orig.propertyNames();
					String containsOrigName = allKeys.nextElement().toString();

					while (change_nameList.hasMoreElements()) {
						// loop through each section and delete those entries that match
						ssChange = change_nameList.nextElement().toString();
						if (ssChange == null)
							ssChange = "";

						String ssTempOrig;
						String ssTempChange;

						// extract the value from the delta config
						ssTempChange = (String) orig.get(ssChange);

						// entry in delta is same as original and delete from delta
						// but always send icon/uid name
						if (containsOrigName.equals("Icon") && ssChange.equals("uid")) {
							continue;
						}

						// A key ending in Admin whose value is true in any case removes both
						// itself and its base key from the delta. Example: hostAdmin=true removes
						// hostAdmin and host.
						if (ssTempChange != null && ssChange.endsWith("Admin")
								&& !ssChange.equals("Admin")
								&& (ssTempChange.toLowerCase().equals("true"))) {
							String strDummy = (String) deltaConfig.get(containsOrigName).remove(
									ssChange.substring(0, ssChange.indexOf("Admin")));
							strDummy = (String) deltaConfig.get(containsOrigName).remove(
									ssChange);
						}

						try {
							// Entries equal to the original are removed, leaving only changes. An
							// entry absent from the original makes the comparison throw
							// NullPointerException, which is caught, so that entry stays in the
							// delta.
							if ((ssTempOrig = origConfig.getProperty(containsOrigName,
									ssChange)).equals(ssTempChange)) {
								ssOrig = (String) deltaConfig.get(containsOrigName).remove(
										ssChange);
							}
						} catch (NullPointerException ne) {
							// one of the conditions is null, skip the compare
						}
					}
				}
			} else {
				// record doesn't exist in orig, leave new alone
			}

			// write modified icons and new icons without a uid
			if (origConfig != null || deltaConfig.getProperty("Icon", "uid") == null) {
				FileConfig rtnConfig = new FileConfig(localDirectory + File.separator
						+ "cfg" + j + ".df");
				rtnConfig.merge(deltaConfig, true);

				if (env.isDebug(16384L)) {
					if (origConfig != null) { // update record
						System.out.println("cfg" + j + ".df");
					} else
						System.out.println("cfg" + j + ".df" + " (orphan)"); // new record
				}

				saveDelta(rtnConfig);
			}
		}
	}

	/**
	 * Save the config to a local directory.
	 *
	 * @param rtnConfig The config object that we'd like to save.
	 */
	protected void saveDelta(FileConfig rtnConfig) {
		if (env.isDebug(16384L))
			System.out.println("LocalProfile - saveDelta() - Saving config to local directory");

		// The boolean result of save is not examined.
		rtnConfig.save();
	}

	public Vector readDefaults() {
		// No defaults are kept locally, so an empty vector is returned.
		return new Vector();
	}

	public String getLocalDirectory() {
		return localDirectory;
	}

	public int getProfile() {
		// read uses remote configs for any nonzero value, and write refuses negative ones.
		return state;
	}

	/**
	 * Gets a descriptor for this Profile Admin.
	 * @return The Profile Admin descriptor.
	 */
	public String getDescription() {
		return "";
	}

	/**
	 * FilenameFilter method for selecting to return only *.cf files
	 * @param dir  The directory where the file is located
	 * @param name  The name of the file
	 */
	public boolean accept(File dir, String name) {
		// The test ignores case, so CFG0.CF also passes.
		return name.toLowerCase().endsWith(".cf");
	}

	/**
	 * Returns a hashtable  with the icon name from the configvector  and
	 * a hash value generated for that config.
	 * @param configVector  A Vector containing the config values
	 */
	public Hashtable calculateHash(Vector configVector) {
		Hashtable newHashTable = new Hashtable();
		CRC32 crc = new CRC32();

		for (int i = 0; i < configVector.size(); i++) {
			// Configs are keyed by Icon name, or the empty string without one; configs sharing a
			// name overwrite one another, so only the last one's hash is kept.
			String id = ((Config) configVector.elementAt(i)).getProperty("Icon", "name");
			if (id == null)
				id = "";
			// CRC32 of the config's string form, stored as a decimal string; reset keeps each
			// checksum independent of the previous config.
			crc.update(((Config) configVector.elementAt(i)).toString().getBytes());
			newHashTable.put(id, String.valueOf(crc.getValue()));
			crc.reset();
		}

		return newHashTable;
	}

	/**
	 * Returns whether the configs changed on the last write
	 */
	public boolean canUpdate() {
		return canUpdate;
	}

	/**
	 * Returns true if the there is a difference in the number of entries, icon names
	 * or hash value
	 */
	public boolean isDifferent(Hashtable oldHashTable, Hashtable newHashTable) {
		boolean result = false;

		// Differing sizes mean a change. With equal sizes each old key is checked against every
		// new key: a case-insensitive key match with a different value, or an old key missing from
		// the new table, returns true at once. Example: old {a=5, b=7} and new {a=5, b=9} return
		// true when b is reached.
		if (oldHashTable.size() == newHashTable.size()) {
			Enumeration oldKeys = oldHashTable.keys();

			while (oldKeys.hasMoreElements()) {
				String oldKey = (String) oldKeys.nextElement();
				String oldValue = (String) oldHashTable.get(oldKey);

				Enumeration newKeys = newHashTable.keys();

				while (newKeys.hasMoreElements()) {
					String newKey = (String) newKeys.nextElement();
					String newValue = (String) newHashTable.get(newKey);

					if (oldKey.equalsIgnoreCase(newKey)) {
						if (oldValue.equalsIgnoreCase(newValue)) {
							result = false;
						} else
							return true;
					} else {
						if (!newHashTable.containsKey(oldKey))
							return true;
					}
				}
			}
		} else
			result = true;

		return result;
	}

	protected Vector loadConfigDeltas() {

		// Delta loading is delegated to loadConfigFromFile.
		return loadConfigFromFile();

	}

	protected Vector loadConfigFromFile() {
		if (env.isDebug(16384L))
			System.out.println("LocalProfile - loadConfigFromFile() - Loading config from local directory");

		Vector configVector = new Vector();
		File localFile = new File(localDirectory);
		FileConfig cfg = null;

		int j = 0;
		// All files are listed and sorted, but only names ending in .df are used, so a cfg0.dfbk
		// backup is never loaded on its own.
		String strFile[] = localFile.list();
		strFile = sortArray(strFile);
		for (int i = 0; i < strFile.length; i++) {
			if (strFile[i].toLowerCase().endsWith(".df")) {
				cfg = new FileConfig(localDirectory + File.separator + strFile[i]);
				cfg.load();

				// An empty delta falls back to the same name plus bk; a usable backup takes its
				// place and the backup file is deleted, while an empty backup drops the entry. j
				// counts only loaded deltas.
				if (cfg.isEmpty()) {
					// Try to load from backup version
					cfg = new FileConfig(localDirectory + File.separator + strFile[i] + "bk");
					cfg.load();
					if (cfg.isEmpty()) {
						System.out.println("Error: " + strFile[i]
								+ " is empty, and no backup was found. Discarding file");
						continue;
					} else {
						if (env.isDebug(16384L))
							System.out.println(strFile[i] + " is empty, loading from backup");
						File backup = new File(localDirectory + File.separator + strFile[i]
								+ "bk");
						backup.delete();
					}

				}
				if (env.isDebug(16384L))
					System.out.println("cfg" + j + ".df");
				configVector.addElement(cfg);
				j++;
			}
		}
		return configVector;
	}

}
