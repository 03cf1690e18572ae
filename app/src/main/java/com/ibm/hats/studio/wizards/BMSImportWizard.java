/*
 * Imports BMS map source files into a project as one .bmc file per map, optionally adding a .hsc
 * screen capture per map. performFinish saves the page's choices, then runs migrateBMS in a
 * forked, cancelable workspace operation. migrateBMS converts each file, writes its maps, asks
 * before overwriting, and calls saveSourceFile and copyToScreenCapture. All these methods share
 * the cancel, yes-to-all, response, success and bidi flags held in fields. Overwrite questions
 * open on the UI thread through syncExec and hand the answer back in response; tree expansion runs
 * later through asyncExec.
 */
package com.ibm.hats.studio.wizards;

import com.ibm.hats.common.HatsBIDIServices;
import com.ibm.hats.common.HostScreen;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.PathFinder;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.builders.BMSSourceBuilder;
import com.ibm.hats.studio.misc.BMSConversion;
import com.ibm.hats.studio.views.nodes.BMSMapsFolderNode;
import com.ibm.hats.studio.wizards.pages.BMSImportPage;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.InvocationTargetException;
import java.util.Hashtable;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.QualifiedName;
import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.IImportWizard;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.actions.WorkspaceModifyOperation;

/**
 * BMS Import Wizard. It extends the com.ibm.hats.studio.wizards.HWizard class.
 * This wizard collects the BMS Map Source file/files that needs to be imported into the selected project. 
 */
public class BMSImportWizard extends HWizard implements IImportWizard {

	public static final String Copyright = "© Copyright Example Corp. 2007, 2013.";

	public static final String CLASS_NAME = "com.ibm.hats.studio.wizards.BMSImportWizard"; //$NON-NLS-1$

	/**
	 * Plugin dialog settings; performFinish stores the page's last check box and code page choices
	 * here.
	 */
	private final IDialogSettings dstore = HatsPlugin.getDefault().getDialogSettings();
	
	/**
	 * Plugin preference store; performFinish keeps the file code page text here.
	 */
	private final IPreferenceStore pstore = HatsPlugin.getDefault().getPreferenceStore();

	/** The import page. */
	private BMSImportPage importPage;

	// Set when the user cancels; remaining files and maps are skipped.
	private boolean cancelProcessing;

	/**
	 * Written by the dialog runnables on the UI thread and read by the worker after syncExec
	 * returns, which orders the write before the read; holds one of the RESP_ values.
	 */
	private int response;

	/**
	 * Answer codes 0 to 3 follow the order of the dialog buttons, so button index maps straight to
	 * the code; any other return code is treated as cancel.
	 */
	private final int RESP_YES = 0;

	private final int RESP_ALL = 1;

	private final int RESP_NO = 2;

	private final int RESP_CANCEL = 3;

	/**
	 * Set by a "yes to all maps" answer and reset at the start of each migrateBMS run; while true,
	 * existing .bmc files are replaced without asking.
	 */
	private boolean yesToAllMaps = false;

	/**
	 * Same role as yesToAllMaps, but for existing .hsc screen captures in copyToScreenCapture.
	 */
	private boolean yesToAllCaptures = false;

	/**
	 * Set true in performFinish and cleared by a conversion error, a map write failure or a source
	 * copy failure; it decides the return value of performFinish and whether the tree is
	 * refreshed.
	 */
	private boolean importSucceeded = false;
	
	/**
	 * Bidi attribute table from the page, read with the keys symmetricSwap, numericSwap,
	 * screenOrientation and textType; it is replaced for each file only when the host code page is
	 * bidi.
	 */
	private Hashtable tempBidiAttr = new Hashtable(); 
	
	//Flags for Bidi specific attributes -- set to their default values at start
	private boolean isSymSwap = false;
	private boolean isNumSwap = false;
	private boolean isLTRScreen = true;
	private boolean isLogicalTxtType = false;			

	/**
	 * Requests a progress monitor so the container can show progress and a cancel button during
	 * the import.
	 */
	public BMSImportWizard() {
		setWindowTitle(HatsPlugin.getString("BMS_IMPORT_TITLE")); //$NON-NLS-1$
		setDefaultPageImageDescriptor(HatsPlugin
				.createImageDescriptor("images/bms_wiz.gif")); //$NON-NLS-1$
		setNeedsProgressMonitor(true);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.wizard.IWizard#addPages()
	 */
	@Override
	public void addPages() {
		// The wizard has one import page, and every value performFinish uses is read from it.
		super.addPages();
		importPage = new BMSImportPage("hats.wizards.bmsImport"); //$NON-NLS-1$
		importPage.setTitle(HatsPlugin.getString("BMS_IMPORT_TITLE_LOWCASE")); //$NON-NLS-1$
		importPage
				.setDescription(HatsPlugin.getString("BMS_IMPORT_SELECT_FILES")); //$NON-NLS-1$
		addPage(importPage);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.wizard.IWizard#needsProgressMonitor()
	 */
	public boolean needsProgressMonitor() {
		// Kept true to match setNeedsProgressMonitor in the constructor.
		return true;
	}

	/**
	 * Perform Finish operation (Import the files) in a workspace
	 * modify operation.
	 */
	@Override
	public boolean performFinish() {
		// Page values are copied into final locals so the anonymous operation below can use them.
		final String[] files = (importPage).getFiles();
		final IFolder bmsMapsFolder = (importPage).getDestination();
		final boolean overwriteMap = (importPage).getOverwriteMap();
		final boolean overwriteCapture = (importPage).getOverwriteCapture();
		final boolean genScreenCaptures = (importPage)
				.getGenerateScreenCaptures();
		boolean genRTLScreenCaptures = false;
		final int ebcdicCodepage = (importPage).getCodePage();
		final String fileCodepage = (importPage).getFileCodePage();
		importSucceeded = true;
		// Persists the chosen options so the page can offer them again next time.
		dstore.put("BMS_IMPORT_CREATE_SCRCAP", genScreenCaptures); //$NON-NLS-1$
		dstore.put("BMS_IMPORT_OVERWRITE_MAP", overwriteMap); //$NON-NLS-1$
		dstore.put("BMS_IMPORT_OVERWRITE_CAP", overwriteCapture); //$NON-NLS-1$
		dstore.put("BMS_IMPORT_CODEPAGE", importPage.getCodePageIndex()); //$NON-NLS-1$
		pstore.setValue("BMS_IMPORT_FILE_CODEPAGE", fileCodepage); //$NON-NLS-1$

		try {
			// run(true, true, ...) forks the work off the UI thread and makes it cancelable;
			// WorkspaceModifyOperation batches the resource changes made by migrateBMS.
			getContainer().run(true, true, new WorkspaceModifyOperation() {
				public void execute(IProgressMonitor monitor) {
					migrateBMS(files, bmsMapsFolder, overwriteMap,
							overwriteCapture, genScreenCaptures,
							ebcdicCodepage, fileCodepage, monitor, false);
				}
			});
		} catch (InvocationTargetException e) {
			// InvocationTargetException wraps whatever the operation threw; returning false keeps
			// the wizard open.
			e.printStackTrace();
			return false;
		} catch (InterruptedException e) {
			return false;
		} catch (Exception e) {
			// Any other exception is printed only, and the result still comes from
			// importSucceeded.
			e.printStackTrace();
		}

		if (importSucceeded) {
			final String destFolder = importPage.getDestinationProject();
			// Posted to the UI thread to run later; it waits briefly, then expands the destination
			// project and selects its BMS maps folder node.
			Display.getDefault().asyncExec(new Runnable() {
				public void run() {
					try {
						// Short delay before the project tree is updated
						Thread.sleep(400);
					} catch (Exception e) {
					}
					TreeItem[] items = HatsPlugin.getActiveProjectView()
							.getTreeControl().getItems();
					for (int i = 0; i < items.length; i++) {
						// Top-level items are matched by comparing their data's toString with the
						// destination project name.
						if (destFolder
								.equals(items[i].getData().toString())) {
							items[i].setExpanded(true);
							HatsPlugin.getActiveProjectView()
									.refreshProjectTree();
							TreeItem[] subItems = items[i].getItems();
							for (int j = 0; j < subItems.length; j++) {
								if (subItems[j].getData() instanceof BMSMapsFolderNode) {
									subItems[j].setExpanded(true);
									HatsPlugin.getActiveProjectView()
											.getTreeControl()
											.setSelection(
													new TreeItem[] { subItems[j] });
								}
							}
						}
						// The tree refresh runs once for every top-level item, whether or not it
						// matched.
						HatsPlugin.getActiveProjectView()
								.refreshProjectTree();
					}
				}
			});

		}

		return importSucceeded;
	}

	/**
	 * Returns cancelProcessing, so true means the user cancelled. Progress has 1 + 2 units per
	 * file: with 3 files that is 7, with one at start, one as each file begins and one more when
	 * its conversion succeeds.
	 */
	public boolean migrateBMS(String[] files, IFolder bmsMapsFolder,
			boolean overwriteMap, boolean overwriteCapture,
			boolean genScreenCaptures, int ebcdicCodepage, String fileCodepage,
			IProgressMonitor monitor, boolean genRTLScreenCaptures) {
		// Resets the flags so answers from an earlier run do not carry over.
		cancelProcessing = false;
		yesToAllMaps = false;
		yesToAllCaptures = false;
		monitor.beginTask("", 1 + files.length * 2); //$NON-NLS-1$
		monitor.worked(1);

		for (int fileNumber = 0; fileNumber < files.length
				&& cancelProcessing == false; fileNumber++) {
			monitor.worked(1);

			// Bidi attributes are read only for bidi host code pages; otherwise the flags keep
			// their current values.
			if(isBidi(ebcdicCodepage))
			{
				tempBidiAttr = (importPage).getBidiAttributes();
				String tempSymSwap = "off";
				String tempNymSwap = "off";
				
				if(tempBidiAttr != null)
				{
					//Assign value to each of tempSymSwap and tempNymSwap variables as per "on"/"off" value 
					tempSymSwap = ((String)tempBidiAttr.get("symmetricSwap"));
					// Each attribute is compared without regard to case: "on" sets a swap flag,
					// "RTL" clears isLTRScreen and "Logical" sets isLogicalTxtType.
					if(tempSymSwap.equalsIgnoreCase("on"))
					{
						isSymSwap = true;
					}
					
					tempNymSwap = ((String)tempBidiAttr.get("numericSwap"));
					if(tempNymSwap.equalsIgnoreCase("on"))
					{
						isNumSwap = true;
					}
					
					String tempOrient = ((String)tempBidiAttr.get("screenOrientation"));
					if(tempOrient.equalsIgnoreCase("RTL"))
					{
						isLTRScreen = false;
					}
					
					String txtType = ((String)tempBidiAttr.get("textType"));
					if(txtType.equalsIgnoreCase("Logical"))
					{
						isLogicalTxtType = true;
					}					    
				}
			}	
			
			// An error code of 0 means the file parsed, and size() gives the number of maps to
			// write.
			BMSConversion conversion = new BMSConversion(files[fileNumber],
					ebcdicCodepage, fileCodepage, isLogicalTxtType, isLTRScreen, isNumSwap, isSymSwap);
			if (conversion.getErrorCode() == 0) {
				boolean sourceSaved = false;
				monitor.worked(1);
				for (int mapNumber = 0; mapNumber < conversion.size()
						&& cancelProcessing == false; mapNumber++) {
					String fileMapName = conversion.getBMSMapName(mapNumber);
					String fileMapSetName = conversion
							.getBMSMapSetName(mapNumber);
					String errName = fileMapSetName + '/' + fileMapName;
					try {
						// Maps go into a folder named after the mapset and the source file name;
						// for example, map M1 of mapset S from /x/a.bms becomes "S
						// (a.bms)/M1.bmc".
						String filename = bmsMapsFolder.getFile(files[fileNumber])
								.getFullPath().lastSegment();
						IFolder destFolder = bmsMapsFolder.getFolder(fileMapSetName + " (" + filename + ")");
						if(!destFolder.exists()) {
							destFolder.create(true, true, null);
						}						
						IFile dest = destFolder.getFile(File.separator + fileMapName + '.'
								+ "bmc"); //$NON-NLS-1$
						// Asks only if the map exists and neither the overwrite check box nor an
						// earlier "yes to all" allows replacing it.
						if (dest.exists() && overwriteMap == false
								&& yesToAllMaps == false) {
							// syncExec opens the question on the UI thread and blocks this worker
							// until the user answers.
							Display.getDefault().syncExec(new Runnable() {
								public void run() {
									String[] options = new String[] {
											HatsPlugin.getString("BMS_IMPORT_YES"), HatsPlugin.getString("BMS_IMPORT_YES_TO_ALL_MAPS"), HatsPlugin.getString("BMS_IMPORT_NO"), //$NON-NLS-1$ //$NON-NLS-2$
											HatsPlugin.getString("BMS_IMPORT_CANCEL")}; //$NON-NLS-1$
									MessageDialog md = new MessageDialog(
											BMSImportWizard.this.getShell(),
											HatsPlugin.getString("BMS_IMPORT_OVERWRITE_CONFIRM"), //$NON-NLS-1$
											null,
											HatsPlugin.getString("BMS_IMPORT_OVERWRITE_MESSAGE",errName), //$NON-NLS-1$
											MessageDialog.QUESTION, options, 0);
									md.open();
									response = md.getReturnCode();
									switch (response) {
									case 0:
										response = RESP_YES;
										break;
									case 1:
										response = RESP_ALL;
										break;
									case 2:
										response = RESP_NO;
										break;

									default:
										response = RESP_CANCEL;
									}

								}
							});
							// RESP_ALL goes on to write the map; RESP_NO skips only this map;
							// RESP_CANCEL skips it and stops both loops through cancelProcessing.
							if (response == RESP_ALL) {
								yesToAllMaps = true;
							}
							if (response == RESP_CANCEL) {
								cancelProcessing = true;
							}
							if (response == RESP_NO || response == RESP_CANCEL) {
								continue;
							}
						}

						// setContents replaces an existing file and keeps local history; otherwise
						// a new file is created; either way the map XML is written as UTF-8
						// through getDataStream.
						if (dest.exists()) {
							dest.setContents(
									getDataStream(conversion
											.getXMLrepresentation(mapNumber)),
									false, true, null);
						} else {
							dest.create(getDataStream(conversion
									.getXMLrepresentation(mapNumber)), true,
									null);
						}
						BMSSourceBuilder.clearChangedIndicator(dest);
						// The source file is copied once per input file, after its first map is
						// written; if every map is skipped, it is not copied.
						if(sourceSaved == false) {
							saveSourceFile(files[fileNumber], bmsMapsFolder, fileCodepage, ebcdicCodepage);
							sourceSaved = true;
						}
						if (genScreenCaptures) {
							HostScreen hs = StudioFunctions
									.getHostScreenFromFile(dest);
							HatsBIDIServices hatsBidi = null;
							// Filler fields are inferred on the loaded screen before any bidi
							// settings are applied.
							BMSMergeWizard.inferFillerFields(hs);
							// For bidi screens, the screen's existing bidi services are reused, or
							// new ones are created and attached, and then the swap and orientation
							// flags are applied.
							if(null != hs && hs.isBidi())
							{
								//Use the screen's bidi services, creating them if missing
								hatsBidi = (HatsBIDIServices)hs.getHsrBidiServices();
								if (hatsBidi == null ) {
									hatsBidi = new HatsBIDIServices(hs);
									hs.setHsrBidiServices(hatsBidi);
								}
											
								//if tempBidiAttr is not null and has been populated, then only set bidi attributes
								if(tempBidiAttr != null)
								{
									hatsBidi.setSymmetricSwap(isSymSwap);
									hatsBidi.setNumericSwap(isNumSwap);
									hatsBidi.setRuntimeRtl(!isLTRScreen);
								}							    
							}
							// The capture is named mapset_map, for example S_M1.hsc.
							copyToScreenCapture(
									dest,
									(fileMapSetName + '_' + fileMapName),
									bmsMapsFolder, overwriteCapture, hs);
						}
					} catch (Exception e) {
						// A failure on one map marks the import as failed, but processing goes on
						// with the next map.
						e.printStackTrace();
						importSucceeded = false;
					}

				}
			} else {
				// A file that fails to convert shows an error on the UI thread, marks the import
				// failed, and the loop moves on to the next file.
				final String errmsg = conversion.getErrorMessage();
				Display.getDefault().syncExec(new Runnable() {
					public void run() {
						MessageDialog.openError(BMSImportWizard.this.getShell(),
								HatsPlugin.getString("BMS_IMPORT_FAILED"), errmsg); //$NON-NLS-1$
						importSucceeded = false;
					}
				});

			}
		}
		return cancelProcessing;
	}

	@Override
	public boolean performCancel() {
		// The running loops check this flag before each map and each file, so work stops at the
		// next such check.
		this.cancelProcessing = true;
		return super.performCancel();
	}

	/**
	 * Encodes as UTF-8, falling back to the platform default charset if UTF-8 is unsupported.
	 */
	private InputStream getDataStream(String content) {
		InputStream result;
		try {
			result = new ByteArrayInputStream(content.getBytes("UTF-8")); //$NON-NLS-1$
		} catch (UnsupportedEncodingException e) {
			result = new ByteArrayInputStream(content.getBytes());
		}
		return result;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.ui.IWorkbenchWizard#init(org.eclipse.ui.IWorkbench,
	 *      org.eclipse.jface.viewers.IStructuredSelection)
	 */
	@Override
	public void init(IWorkbench workbench, IStructuredSelection selection) {
	}

	/**
	 * Saves the screen into the project's captured screen folder as name.hsc, asking first in the
	 * same way as for maps. A "no" or "cancel" answer returns without saving. Exceptions are
	 * printed only and leave importSucceeded unchanged.
	 */
	private void copyToScreenCapture(IFile bmcFile, String captureName,
			IFolder folder, boolean overwrite, HostScreen hs) {
		try {

			new FileInputStream((bmcFile.getLocation()).toString());
			IFile dest = folder
					.getProject()
					.getFile(
							PathFinder.getCapturedScreenFolder() + '/'
									+ captureName + '.'
									+ "hsc"); //$NON-NLS-1$
			if (dest.exists() && overwrite == false && yesToAllCaptures == false) {
				final String name = captureName;
				Display.getDefault().syncExec(new Runnable() {
					public void run() {
						String[] options = new String[] {
								HatsPlugin.getString("BMS_IMPORT_YES"), HatsPlugin.getString("BMS_IMPORT_YES_TO_ALL_CAPS"), HatsPlugin.getString("BMS_IMPORT_NO"), //$NON-NLS-1$ //$NON-NLS-2$
								HatsPlugin.getString("BMS_IMPORT_CANCEL")}; //$NON-NLS-1$
						MessageDialog md = new MessageDialog(
								BMSImportWizard.this.getShell(),
								HatsPlugin.getString("BMS_CAPTURE_OVERWRITE_CONFIRM"), //$NON-NLS-1$
								null,
								HatsPlugin.getString("BMS_CAPTURE_OVERWRITE_MESSAGE", name), //$NON-NLS-1$
								MessageDialog.QUESTION, options, 0);
						md.open();
						response = md.getReturnCode();
						switch (response) {
						case 0:
							response = RESP_YES;
							break;
						case 1:
							response = RESP_ALL;
							break;
						case 2:
							response = RESP_NO;
							break;

						default:
							response = RESP_CANCEL;
						}

					}
				});
				if (response == RESP_ALL) {
					yesToAllCaptures = true;
				}
				if (response == RESP_CANCEL) {
					cancelProcessing = true;
				}
				if (response == RESP_NO || response == RESP_CANCEL) {
					return;
				}
			}
			// Saving goes through StudioFunctions under the capture name; dest is used only for
			// the existence check and its project.
			StudioFunctions.saveScreenCapture(dest.getProject(), captureName,
					hs);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/*
	 * Return true if the code page is one of the bidi code pages 420, 424 or 803
	 */
	public boolean isBidi(int codePage) {
		boolean isbidiCdPg = false;
		// Only these three code page numbers count as bidi; any other value, including 0, returns
		// false.
		if (codePage == 420 || codePage == 424 || codePage == 803) {
			isbidiCdPg = true;
		}

		return isbidiCdPg;
	}	

	/**
	 * Copies the BMS source file into the project's BMS maps folder and
	 * records its code pages as persistent properties.
	 */
	private void saveSourceFile(String sourceFile, IFolder bmsMapsFolder, String fileCodepage, int ebcdicCodepage) {
		try {
			// The target is the project's BMS maps folder plus the source file's name.
			FileInputStream fis = new FileInputStream(sourceFile);
			String srcFileName = PathFinder.getBMSMapsFolder() + '/'
					+ (bmsMapsFolder.getFile(sourceFile)).getName();
			IFile dest = bmsMapsFolder.getProject().getFile(srcFileName);
			// Refreshes the target first so exists() reflects the file system before choosing
			// between setContents and create.
			dest.refreshLocal(IResource.DEPTH_ZERO, null);
			if (dest.exists()) {
				dest.setContents(fis, false, true, null);
			} else {
				dest.create(fis, true, null);
			}
			fis.close();
			// Now persist the property
			dest.setPersistentProperty(new QualifiedName("com.ibm.hats", "bms.map.localcp"), fileCodepage);
		    dest.setPersistentProperty(new QualifiedName("com.ibm.hats", "bms.map.hostcp"), Integer.toString(ebcdicCodepage));

		    //Set the "Bidi" properties if ebcdicCodepage value in bidi-compliant codepages -- otherwise it does not make sense
		    if(isBidi(ebcdicCodepage))
		    {
		    	// The bidi flags are stored as "true" or "false"; ORIENTATION holds isLTRScreen,
		    	// so "true" means left to right.
		    	dest.setPersistentProperty(new QualifiedName("com.ibm.hats", "SYMMETRICSWAP"), Boolean.toString(isSymSwap));
		    	dest.setPersistentProperty(new QualifiedName("com.ibm.hats", "NUMERICSWAP"), Boolean.toString(isNumSwap));
		    	dest.setPersistentProperty(new QualifiedName("com.ibm.hats", "ORIENTATION"), Boolean.toString(isLTRScreen));
		    	dest.setPersistentProperty(new QualifiedName("com.ibm.hats", "TEXTTYPE"), Boolean.toString(isLogicalTxtType));
		    }
		    
			
		} catch (Exception e1) {
			e1.printStackTrace();
			// A failed copy marks the whole import as failed.
			importSucceeded = false;
		}
	}

}
