/*
 * An abstract base that converts legacy macro files into .hma documents in the project's macro
 * folder. Subclasses decide where each file's bytes come from, its macro name, its pool name and
 * its extract column data. migrate loops over the configured names, and migrateMacro parses each
 * one with a Macro bean, builds an HMacro with default prompt and extract settings, and saves it.
 * The class listens to its own parses: macroParseFailure records whether the UTF-8 parse failed,
 * which triggers a second parse with no explicit encoding. File names must be set through a
 * constructor or setMacroFileNames before migrate is called.
 */
package com.ibm.hats.studio.hpMigration;

import com.ibm.eNetwork.beans.HOD.Macro;
import com.ibm.eNetwork.beans.HOD.event.MacroParseEvent;
import com.ibm.eNetwork.beans.HOD.event.MacroParseListener;
import com.ibm.hats.common.CommonConstants;
import com.ibm.hats.common.HMacro;
import com.ibm.hats.common.HpMigrationException;
import com.ibm.hats.common.MacroExtractInfo;
import com.ibm.hats.common.MacroPromptInfo;
import com.ibm.hats.common.ResourceProvider;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.PathFinder;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.misc.OverwriteQuery;
import com.ibm.hats.util.OrderedHashtable;

import java.io.File;
import java.io.InputStream;
import java.util.Vector;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.swt.widgets.Shell;

/**
 * Migrate macros into the project's macro folder
 * 
 */
public abstract class MacroMigrator implements CommonConstants, MacroParseListener {

	public static final String Copyright = "\u00a9 Copyright Sample Vendor 2007, 2013.";

	public final static String CLASS_NAME = 
		"com.ibm.hats.studio.hpMigration.MacroMigrator";

	IProject project;

	/**
	 * A private copy of the names; it must be non-null before migrate runs.
	 */
	String macroFileNames[];

	Shell shell;
	MigrationStatusReport migrationReport;
	/**
	 * Set by the listener callbacks while setMacro runs and read right after it to decide whether
	 * to parse again.
	 */
	private boolean macroParseFailure = false;

	/**
	 * Leaves macroFileNames unset, so setMacroFileNames has to be called later.
	 */
	public MacroMigrator(IProject project, Shell shell) {
		this.project = project;
		this.shell = shell;
	}

	public MacroMigrator(String[] macroFileNames, IProject project, Shell shell) {
		this.project = project;
		this.shell = shell;

		setMacroFileNames(macroFileNames);
	}
	
	public MacroMigrator(Vector macroFileNames, IProject project, Shell shell) {
		this.project = project;
		this.shell = shell;

		setMacroFileNames(macroFileNames);
	}

	public void setMigrationReport(MigrationStatusReport report) {
		migrationReport = report;
	}

	/**
	 * A null argument is ignored and the previous list kept. The array is copied, so later changes
	 * to the caller's array have no effect.
	 */
	public void setMacroFileNames(String macroFileNames[]) {
		if (macroFileNames == null) 
			return;
		this.macroFileNames = new String[macroFileNames.length];
		System.arraycopy(macroFileNames, 0, this.macroFileNames, 0, macroFileNames.length);
	}

	/**
	 * The elements must be Strings; any other element makes arraycopy throw ArrayStoreException.
	 */
	public void setMacroFileNames(Vector macroFileNames) {
		if (macroFileNames == null) 
			return;
		this.macroFileNames = new String[macroFileNames.size()];
		System.arraycopy(macroFileNames.toArray(), 0, this.macroFileNames, 0, macroFileNames.size());
	}
	
	/**
	 * Five units: one after the loop and four for the refresh. Names whose stream is null are
	 * skipped. migrateMacro handles its own failures, so only errors outside it, such as closing a
	 * stream, abort the run. Cancellation is rethrown unchanged.
	 */
	public void migrate(IProgressMonitor monitor) throws HpMigrationException {
		monitor.beginTask(HatsPlugin.getString("Migrate_hp_macros"), 5); //$NON-NLS-1$
		IFolder macroFolder = project.getFolder(PathFinder.getMacroFolder(project));
		String macroDir = macroFolder.getLocation().toString() + File.separator;
		InputStream is = null;
		String macroName = ""; //$NON-NLS-1$
		File desFile = null;
		try {
			for (int i = 0; i < macroFileNames.length; i++) {
				is = getMacroInputStream(macroFileNames[i]);
				if (is != null) {
					macroName = getMacroName(macroFileNames[i]);
					// Macro "Logon" goes to "<macroDir>/Logon.hma".
					desFile = new File(macroDir + macroName + "."
							+ "hma");
					migrateMacro(macroName,is, desFile, macroFileNames[i]);
					is.close();
				}
			}
			monitor.worked(1);
			macroFolder.refreshLocal(IResource.DEPTH_INFINITE, new SubProgressMonitor(monitor, 4));
		} catch (OperationCanceledException e) {
			throw e;
		} catch (Exception e) {
			String msg = HatsPlugin.getString("Error_migrate_macro", macroName); //$NON-NLS-1$
			MigrationStatus status = new MigrationStatus(IStatus.ERROR,
					macroName, msg, e);
			MigrationUtil.addMigrationStatus(migrationReport, status);
			HatsPlugin.getStudioLog().logError(msg, e);
			e.printStackTrace();
			throw new HpMigrationException(e.getMessage());
		}
	}
	
	// MacroParseListener interface
	public void parseFailed(MacroParseEvent mpEv) {
		macroParseFailure = true;
	}
	
	// MacroParseListener interface
	public void parsePassed() {
		macroParseFailure = false;
	}

	private boolean migrateMacro(String macroName, InputStream is,
			File desFile, String macroFileName) {
		// A declined overwrite returns false before anything is parsed.
		if ((desFile.exists()) && !OverwriteQuery.promptOverwrite(desFile, shell))
			return false;
		try {
			Macro macro = new Macro();
			
			// Try to set the macro as UTF-8.  If parsing fails, reopen the macro
			// and set it again without an explicit encoding.
			macro.addMacroParseListener(this);
			// Reset so that only callbacks from this setMacro call decide the retry.
			macroParseFailure = false;
			macro.setMacro(is, "UTF-8"); //$NON-NLS-1$
			macro.setMacroName(macroName);
			// Removed before the retry, so the retry's outcome never changes the flag.
			macro.removeMacroParseListener(this);
			if (macroParseFailure) {
				macro.dispose();
				macro = new Macro();
				// A new stream is opened because the first attempt has already read the original
				// one.
				InputStream is2 = getMacroInputStream(macroFileName);
				macroParseFailure = false;
				macro.setMacro(is2);
				macro.setMacroName(macroName);
				is2.close();
			}
			
			HMacro hMacro = new HMacro(macroName, macro.getMacro(),
					getPoolName(macroName));
			
			// Scan macro for prompts and extracts
			Vector prompts = HMacro.scanMacroForPrompts(hMacro.getMacro());
			Vector extracts = HMacro.scanMacroForExtracts(hMacro.getMacro());
			// Scan macro for prompts
			OrderedHashtable promptsInfo = new OrderedHashtable();
			for (int j = 0; j < prompts.size(); ++j) {
				MacroPromptInfo pInfo = null;
				String promptName = (String) prompts.get(j);
				// Don't keep any prompt info
				pInfo = MacroPromptInfo.buildDefault();
				pInfo.setName(promptName);
				
				if (promptName.equals("_userid") || promptName.equals("_password"))//$NON-NLS-1$ //$NON-NLS-2$
					pInfo.setSource("userList"); //$NON-NLS-1$
				
				promptsInfo.put(pInfo.getName(), pInfo);
			}
			hMacro.setPromptsInfo(promptsInfo);

			OrderedHashtable extractsInfo = new OrderedHashtable();
			for (int j = 0; j < extracts.size(); j++) {
				MacroExtractInfo eInfo = null;
				String extractName = (String) extracts.get(j);
				// Don't keep any extract info
				eInfo = MacroExtractInfo.buildDefault();
				eInfo.setName(extractName);
				// The extract is stored under a variable with the same name as the extract itself.
				eInfo.setVariableName(extractName);
				eInfo.setColumnList(getExtractColumnInfo(macroName,extractName));
				extractsInfo.put(eInfo.getName(), eInfo);
			}
			hMacro.setExtractsInfo(extractsInfo);

			StudioFunctions.save2File(desFile, ResourceProvider.getStreamFromDocument(hMacro.toDocument()));
			return true;
		} catch (Exception e) {
			String msg = HatsPlugin.getString("Error_migrate_macro", macroName); //$NON-NLS-1$
			MigrationStatus status = new MigrationStatus(IStatus.ERROR,
					macroName, msg, e);
			MigrationUtil.addMigrationStatus(migrationReport, status);
			HatsPlugin.getStudioLog().logError(msg, e);
			e.printStackTrace();
		}
		return false;
	}

	protected abstract String getMacroName(String macroFileName);

	protected abstract InputStream getMacroInputStream(String macroFileName);

	/**
	 * Get pool name for a macro.
	 */
	protected abstract String getPoolName(String macroName);

	/**
	 * Always returns "main" whatever name is passed; subclasses can use it as their pool name.
	 */
	protected String getDefaultPoolName(String macroFileName) {
		return "main"; //$NON-NLS-1$
	}

	/**
	 * Get extract column information for a specific extract variable
	 */
	protected abstract Vector getExtractColumnInfo(String macroName,
			String extractName);
}
