package com.ibm.hats.studio.fixutility;

import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.wtp.J2eeUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.eclipse.wst.common.project.facet.core.runtime.IRuntime;

/**
 * This class represents a ZIP file exported by Hats 4.x or 5.x Studio. It
 * provides methods to get the file name list and each file content.
 */
public class HatsProjectZipFile {

	public static final String Copyright = "\u00a9 Copyright Example Vendor 2007, 2008."; //$NON-NLS-1$

	public static final String CLASS_NAME = "com.ibm.hats.studio."
			+ "fixutility.HatsProjectZipFile"; //$NON-NLS-1$

	/** full name of the zip file including path */
	private String zipName;

	/** ZipFile object representing the Hats Project Zip File */
	private ZipFile hatsZipFile;

	/**
	 * Version of Hats Project Zip File - 4, 5, or 0 (0 means invalid Hats
	 * Project Zip)
	 */
	private int version = 0;

	/**
	 * Vector of names (Strings) of files included within the Hats Project Zip
	 * File
	 */
	private Vector fileNames = null;

	/** Server ID for the target Hats Project */
	private String targetServerID = null;

	/** flag showing whether it is a Hats Light Edition Project or not */
	private boolean hatsLE = false;

	/** full path: v4 application.hap within the Hats Project Zip File */
	public static final String v4_applicationHap = "source/profiles/application.hap"; //$NON-NLS-1$

	/** full path: application.hap within the Hats Project Zip File */
	public static final String webApplicationHap = "Web Content/WEB-INF/profiles/application.hap"; //$NON-NLS-1$

	/** constructor */
	public HatsProjectZipFile(String fileName) throws Exception {
		// The constructor does no more work unless the zip holds a 4.x or 5.x application.hap and
		// neither .project nor ComponentWidget.xml; otherwise fileNames and targetServerID stay
		// null and version stays 0.
		zipName = fileName;
		hatsZipFile = new ZipFile(fileName);
		if (hatsZipFile == null)
			return;
		// isHatsLE also sets version, so getVersion is only meaningful after this call.
		hatsLE = isHatsLE(hatsZipFile);
		if (hatsLE) {
			fileNames = setFileNames(hatsZipFile);
			// Start from a default runtime name and replace it with the runtime's id when that
			// runtime is installed; otherwise the default name itself is kept as the server ID.
			targetServerID = "was.base.v51"; //$NON-NLS-1$
			IRuntime runtime = J2eeUtils.getRuntimeFromDefaultName(targetServerID);
			if (runtime != null)
				targetServerID = J2eeUtils.getRuntimeId(runtime);
		}
	}

	/**
	 * Returns a boolean value indicating whether the given zip file is a Hats
	 * Light Edition Project Zip file or not.
	 */
	private boolean isHatsLE(ZipFile theZipFile) {
		// Reads the field rather than the parameter; both refer to the same open zip when called
		// from the constructor.
		if (hatsZipFile == null)
			return false;
		// A .project or ComponentWidget.xml entry marks a zip that is not treated as a Light
		// Edition export, so it is rejected before any version check.
		if (hatsZipFile.getEntry(".project") != null //$NON-NLS-1$
				|| hatsZipFile.getEntry("ComponentWidget.xml") != null) //$NON-NLS-1$
			return false;
		// The 4.x path is tested first, so a zip holding both hap files is taken as version 4.
		if (hatsZipFile.getEntry(v4_applicationHap) != null) {
			// check for v4 hap file
			version = 4;
		} else if (hatsZipFile.getEntry(webApplicationHap) != null) {
			// check for Hats v5.x hap file
			version = 5;
		}
		if (version == 0)
			return false;
		return true;
	}

	/** set up the file name Vector */
	private Vector setFileNames(ZipFile theZipFile) {
		Vector names = new Vector();
		// Directory entries are skipped, so the list holds only file paths as stored in the zip.
		Enumeration enumZipFiles = hatsZipFile.entries();
		while (enumZipFiles.hasMoreElements()) {
			ZipEntry aZipEntry = (ZipEntry) enumZipFiles.nextElement();
			String name = aZipEntry.getName();
			if (aZipEntry.isDirectory())
				continue;
			names.add(name);
		}
		return names;
	}

	/** accessor: returns the file name list */
	public Vector getFilenames() {
		return fileNames;
	}

	/**
	 * accessor: returns the input stream for the given file name within the Zip
	 * File
	 */
	public InputStream getInputStream(String filename) {
		// Returns null when the entry is absent or cannot be read; callers receive no exception.
		if (hatsZipFile == null)
			return null;
		try {
			ZipEntry zipEntry = hatsZipFile.getEntry(filename);
			if (zipEntry == null)
				return null;
			return hatsZipFile.getInputStream(zipEntry);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}

	/** unzip the File */
	public boolean unzipFile(String source, String target) {
		// A missing source entry passes a null stream on to save2File.
		InputStream inputStream = getInputStream(source);
		return StudioFunctions.save2File(target, inputStream);
	}

	/** accessor: returns the file name including the path */
	public String getZipName() {
		return zipName;
	}

	/** release the ZipFile resource */
	public void close() {
		try {
			// Called after a failed constructor this would see a null zip only if ZipFile returned
			// null, which it does not; the zip must be closed by the caller since nothing else
			// closes it.
			hatsZipFile.close();
		} catch (IOException e) {
			// do nothing
		}
	}

	/**
	 * accessor: returns the target Hats project server ID
	 */
	public String getTargetServerID() {
		return targetServerID;
	}

	/**
	 * accessor: returns the (source) version of the Hats Project Zip File being
	 * imported
	 */
	public int getVersion() {
		return version;
	}

	/** returns true if it is an Hats Light Project Zip File */
	public boolean isHatsLE() {
		return hatsLE;
	}
}
