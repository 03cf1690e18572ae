package com.ibm.hats.studio.builders;

import com.ibm.hats.common.CommonFunctions;
import com.ibm.hats.studio.HatsBuilder;
import com.ibm.hats.studio.HatsDependencies;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.PathFinder;
import com.ibm.hats.studio.StudioConstants;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.misc.BMSConversion;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.StringTokenizer;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.QualifiedName;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.swt.widgets.Display;

/**
 * Builder for .bms mapset sources in the BMS maps folder; each build converts the mapset into one
 * .bmc file per map.
 */
public class BMSSourceBuilder extends ResourceSpecificBuilder implements
		StudioConstants {
	public static final String Copyright = "\u00a9 Copyright Example Vendor 2007, 2013."; //$NON-NLS-1$
	public static final String CLASS_NAME = "com.ibm.hats.studio.builders.BMSSourceBuilder"; //$NON-NLS-1$
	private HatsDependencies deps;

	private final IPreferenceStore pstore = HatsPlugin.getDefault()
			.getPreferenceStore();

	// Marker type for BMS import errors.
	private static final String BMS_MARKER_ID = "com.ibm.hats.bmserrornmarker"; //$NON-NLS-1$

	public BMSSourceBuilder(HatsDependencies dependencies) {
		this.deps = dependencies;
	}

	public boolean isType(IResource resource) {
		if (!super.isType(resource))
			return false;
		String relPath = resource.getParent().getProjectRelativePath().toOSString();
        // Only files directly inside the BMS maps folder count; .bms files in subfolders are not
        // this type.
        boolean destisBMSFolder = relPath.equals(PathFinder.getBMSMapsFolder());
		return destisBMSFolder && "bms".equals(resource.getFileExtension()); //$NON-NLS-1$
	}

	public void added(IResource res) {
	}

	public void moved(IResource oldres, IResource res) {
	}

	public void buildDependencies(IResource res) {
		Migrate(res);
	}

	public void fullBuild(IProject project) {
		Vector v = StudioFunctions.getBMSSourceFiles(project);
		for (int i = 0; i < v.size(); i++) {
			// Joins with '/' since project-relative paths use forward slashes.
			String fileName = PathFinder.getBMSMapsFolder() + '/' + (String) v.elementAt(i);
			IFile bmsFile = project.getFile(fileName);
			buildDependencies(bmsFile);
		}
	}

	public void removed(IResource res) {
		res.getLocation().toOSString();
	}

	/*
	 * The Migrate function is invoked whenever a bms file is added or modified.
	 * It's purpose is to invoke the import functionality to parse the mapset
	 * and modify the appropriate maps.
	 * 
	 * If the conversion reports an error, an error marker is placed on the
	 * bms file and no bmc file is written.
	 * 
	 * Note that the function will not overwrite an existing bmc file
	 * whose changed indicator is set; a warning marker is placed on
	 * that bmc file instead.
	 * 
	 * @param res -
	 *            the bms file as an IResource
	 */

	private void Migrate(IResource res) {
		String sourceFile = res.getLocation().toOSString();
		boolean isltr = true;
		boolean isSymSwap = false;
		boolean isNumSwap = false;
		boolean isLogical = false;
		int HostCodePage = establishHostCodePage(res);
		String fileCodePage = establishFileCodePage(res);

		// Orientation, swap and text type settings only apply to these host code pages
		if (HostCodePage == 420 || HostCodePage == 424 || HostCodePage == 803) {
			isltr = establishOrientation(res);
			isSymSwap = establishSymmetricSwap(res);
			isNumSwap = establishNumericSwap(res);
			isLogical = establishTextType(res);
		}

		BMSConversion conversion = new BMSConversion(sourceFile, HostCodePage,
				fileCodePage, isLogical, isltr, isNumSwap, isSymSwap);

		// Old errors are cleared before reporting so a fixed source leaves no stale marker.
		HatsBuilder.deleteBMSErrorMarkers(res);

		if (conversion.getErrorCode() != 0) {
			final IResource finRes = res;
			final String errmsg = conversion.getErrorMessage();
			final int errline = conversion.getErrorLine();
			// Marker creation is run on the display thread and waits for it to finish before
			// returning.
			Display.getDefault().syncExec(new Runnable() {
				public void run() {
					HatsBuilder.createBMSErrorMarker(finRes, HatsPlugin
							.getString(errmsg), IMarker.SEVERITY_ERROR,
							errline);
				}
			});
			return;
		}

		// Write each map in the mapset to its own .bmc file, skipping
		// existing bmc files that carry user modifications.
		for (int mapNumber = 0; mapNumber < conversion.size(); mapNumber++) {
			String fileMapName = conversion.getBMSMapName(mapNumber);
			String fileMapSetName = conversion.getBMSMapSetName(mapNumber);
			String errName = fileMapSetName + "/" + fileMapName; //$NON-NLS-1$
			try {
			    // The source file name, with extension, is part of the folder name, so two .bms
			    // files with the same mapset name write to separate folders.
			    String filename  = res.getFullPath().lastSegment(); // has extension

				IFolder destFolder = res.getProject().getFolder(
						PathFinder.getBMSMapsFolder()
								+ '/' + fileMapSetName + " (" + filename + ")"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				if (!destFolder.exists())
					destFolder.create(true, true, null);
				IFile dest = destFolder.getFile(File.separator
						+ fileMapName + "." + "bmc"); //$NON-NLS-1$ //$NON-NLS-2$
				// Refresh first so exists() reflects files changed outside the workspace.
				dest.refreshLocal(IResource.DEPTH_ZERO, null);
				if (dest.exists()) {
					HatsBuilder.deleteBMSErrorMarkers(dest);
					// A .bmc with the changed indicator set to "Yes" is kept and flagged with a
					// warning instead of being overwritten.
					if (hasChangedIndicator(dest)) {
					    HatsBuilder.createBMSErrorMarker(dest, HatsPlugin.getString(
					            "BMS_IMPORT_NOT_OVERWRITTEN", fileMapSetName + "/" + fileMapName), //$NON-NLS-1$
					            IMarker.SEVERITY_WARNING, 0);
					} else {
						dest
								.setContents(
										getDataStream(conversion
												.getXMLrepresentation(mapNumber)),
										false, // don't force
									      true, // keep history
									      null);
					}
				} else {
					// dest doesn't exist create a new one.
					dest.create(getDataStream(conversion
							.getXMLrepresentation(mapNumber)),
							true, // force
							null); // don't need a monitor.
				}
			} catch (Exception e) {
				// One failing map does not stop the remaining maps from being written.
				e.printStackTrace();
			}
		}
	// Remember the code page and host code page used for this source file
	    try {
	        // Code pages are stored only after a successful conversion, so the next build of this
	        // file reuses them instead of the preferences.
	        res.setPersistentProperty(new QualifiedName("com.ibm.hats","bms.map.localcp"),fileCodePage);
	        res.setPersistentProperty(new QualifiedName("com.ibm.hats","bms.map.hostcp"),Integer.toString(HostCodePage));
	    } catch (CoreException e) {
	    }
	}

	/**
	 * Returns the persistent property for the local code page, using the
	 * preference for the file code page if none set.
	 */
	private String establishFileCodePage(IResource res) {
		String fileCodePage = null;
		try {
		    fileCodePage = res.getPersistentProperty(new QualifiedName("com.ibm.hats","bms.map.localcp"));
		} catch (CoreException e){
		}
		if (null == fileCodePage)
			try {
				fileCodePage = pstore
						.getString("BMS_PREF_FILE_CODEPAGE"); //$NON-NLS-1$
			} catch (Exception e) {
			}
		return fileCodePage;
	}

	/**
	 * Returns the persistent property for the host code page, using the
	 * hats preference for host code page if none set.
	 */
	private int establishHostCodePage(IResource res) {
		// Default 37 is kept when neither the stored property nor the preference yields a number.
		int HostCodePage = 37;
		// The first time through, it might not have been set on the file.
		try {
			String cp = res.getPersistentProperty(new QualifiedName("com.ibm.hats","bms.map.hostcp"));
	        if (cp == null)
	            throw new Exception(); // send control to exception handler
	        HostCodePage = Integer.parseInt(cp);
		} catch (Exception e) {
			try {
				String desc = CommonFunctions.getCodePageDescriptions("1")[pstore
						.getInt("BMS_PREF_HOST_CODEPAGE")]; //$NON-NLS-1$
				StringTokenizer st = new StringTokenizer(desc);
				// The description's first token is taken as the number only when there are at
				// least two tokens; a single token keeps the default.
				if (st.countTokens() > 1)
					HostCodePage = Integer.parseInt(st.nextToken());
			} catch (Exception e2) {
			}
		}
		return HostCodePage;
	}

	/**
	 * @return a boolean indicating if the text type of the file is logical (true) or visual (false).
	 */
	private boolean establishTextType(IResource res) {
		boolean isLogical = false;
		String isLogicalSTR;
		// The first time through, it might not have been set on the file.
		try {
			QualifiedName qname = new QualifiedName("com.ibm.hats", "TEXTTYPE");
			isLogicalSTR = res.getPersistentProperty(qname);
			if (isLogicalSTR != null)
				isLogical = new Boolean(isLogicalSTR).booleanValue();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return isLogical;
	}

	/**
	 * @return a boolean indicating the text orientation of the file
	 */
	private boolean establishOrientation(IResource res) {
		boolean isLtr = true;
		String isLtrSTR;
		// The first time through, it might not have been set on the file.
		try {
			QualifiedName qname = new QualifiedName("com.ibm.hats",
					"ORIENTATION");
			isLtrSTR = res.getPersistentProperty(qname);
			if (isLtrSTR != null)
				isLtr = new Boolean(isLtrSTR).booleanValue();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return isLtr;
	}

	/**
	 * @return a boolean indicating the symmetric swap of the file
	 */
	private boolean establishSymmetricSwap(IResource res) {
		String symmSwapSTR;
		boolean symmericSwapis = false;
		// The first time through, it might not have been set on the file.
		try {
			QualifiedName qname = new QualifiedName("com.ibm.hats",
					"SYMMETRICSWAP");
			symmSwapSTR = res.getPersistentProperty(qname);
			if (symmSwapSTR != null)
				symmericSwapis = new Boolean(symmSwapSTR).booleanValue();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return symmericSwapis;
	}

	/**
	 * @return a boolean indicating the numeric swap of the file
	 */
	private boolean establishNumericSwap(IResource res) {
		boolean numericSwapis = false;
		String numSwapSTR;
		// The first time through, it might not have been set on the file.
		try {
			QualifiedName qname = new QualifiedName("com.ibm.hats",
					"NUMERICSWAP");
			numSwapSTR = res.getPersistentProperty(qname);
			if (numSwapSTR != null)
				numericSwapis = new Boolean(numSwapSTR).booleanValue();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return numericSwapis;
	}

	/**
	 * Returns an InputStream of the passed in String.
	 * 
	 * @param is
	 */
	private InputStream getDataStream(String is) {
		try {
			// UTF-8 so the .bmc bytes do not depend on the platform default encoding.
			return new ByteArrayInputStream(is.getBytes("UTF-8")); //$NON-NLS-1$
		} catch (UnsupportedEncodingException ex) {
			// Unexpected as UTF-8 support is mandatory for Java implementations
		}
		return new ByteArrayInputStream(is.getBytes());
	}

	private boolean hasChangedIndicator(IFile res) {
		QualifiedName umod = new QualifiedName("com.ibm.hats", "bms.map.bmc.usermod");
		try {
		    String changedIndicator = res.getPersistentProperty(umod);
			// Only the exact value "Yes" counts; a missing property or any other value means
			// unchanged.
			if (changedIndicator != null && changedIndicator.equals("Yes"))
				return true;
        } catch (CoreException e) {
        }
        return false;
    }
	
	public static void setChangedIndicator(IFile res, String value) {
		QualifiedName umod = new QualifiedName("com.ibm.hats", "bms.map.bmc.usermod");
		try {
			res.setPersistentProperty(umod, value);
		} catch (CoreException e) {
			e.printStackTrace();
		}
	}
	
    public static void clearChangedIndicator(IFile res) {
        // Sets "No" rather than removing the property, and drops any not-overwritten warning on
        // the file.
        setChangedIndicator(res,"No");
        HatsBuilder.deleteBMSErrorMarkers(res);
    }
}
