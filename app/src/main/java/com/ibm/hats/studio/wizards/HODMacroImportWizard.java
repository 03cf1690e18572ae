package com.ibm.hats.studio.wizards;

import com.ibm.eNetwork.beans.HOD.Macro;
import com.ibm.eNetwork.beans.HOD.event.MacroParseEvent;
import com.ibm.eNetwork.beans.HOD.event.MacroParseListener;
import com.ibm.hats.common.CommonFunctions;
import com.ibm.hats.common.HMacro;
import com.ibm.hats.common.HpiFile;
import com.ibm.hats.common.MacroExtractInfo;
import com.ibm.hats.common.MacroPromptInfo;
import com.ibm.hats.common.ResourceProvider;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.wizards.pages.MacroImportPage;
import com.ibm.hats.util.OrderedHashtable;
import com.ibm.hats.util.OutputVariable;

import java.io.File;
import java.io.FileInputStream;
import java.util.Enumeration;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IImportWizard;
import org.eclipse.ui.IWorkbench;

/**
 * Wizard for importing Recorded macro file(.mac)
 */
public class HODMacroImportWizard extends HWizard implements IImportWizard, MacroParseListener {

	/**
	 * Imports HOD .mac macro files as HATS .hma macros; it listens to parse events to learn
	 * whether each file parsed.
	 */
	public static final String Copyright =
		"\u00a9 Copyright IBM Corp. 2007, 2013.";

	public final static String CLASS_NAME = "com.ibm.hats.studio.wizards.HODMacroImportWizard";

	private MacroImportPage importPage;
	private boolean successParse;

	/**
	 * Constructs a new HodMacroImportWizard
	 */
	public HODMacroImportWizard() {
		super();
		setWindowTitle(HatsPlugin.getString("HOD_MACRO_IMPORT_TITLE"));
		setDefaultPageImageDescriptor(HatsPlugin.createImageDescriptor("images/hats_wiz.gif"));
		setNeedsProgressMonitor(false);
	}

	/**
	 * Name:	addPages<br>
	 * Function: adds import page to this wizard<br>
	 */
	public void addPages() {
		super.addPages();
		importPage = new MacroImportPage(
			"hats.wizards.macroImport",
			true);
		importPage.setTitle(HatsPlugin.getString("HOD_MACRO_IMPORT_TITLE"));
		importPage.setDescription(HatsPlugin.getString("MACRO_IMPORT_SELECT_FILES"));
		addPage(importPage);
	}

	/**
	 * Name:	performFinish<br>
	 * Function: To be called when finish button is pressed. Converts each selected HOD macro
	 *           file and imports it into the destination folder.<br>
	 */
	public boolean performFinish() {
		boolean importHPInfo = importPage.getImportHPExtraInfo();
		String[] files = importPage.getFiles();

		for (int i = 0; i < files.length; i++) {
			File source = new File(files[i]);
			if (source.exists()) {
				try {
				// A bad file name shows an error and moves on to the next file without stopping
				// the import.
				try{
					StudioFunctions.validateMacroFilename(new StringBuffer(source.getName()));
				}catch(Exception e) {
					String msg = HatsPlugin.getString("MACRO_IMPORT_FAILED",source.getName())+"\n";
					msg = msg +HatsPlugin.getString("Invalid_macro_file_name");
					MessageDialog.openError(
						getShell(),
						HatsPlugin.getString("INTERNAL_MACRO_ERROR"),
						msg );
					continue;
				}
					FileInputStream fis = new FileInputStream(source);
					// Destination keeps the base name: "logon.mac" becomes "logon.hma" in the
					// chosen folder.
					IFile dest = importPage.getDestination().getFile(CommonFunctions.removeFileExtension(source.getName()) + "." + "hma");
					if (dest.exists())
					{
						// With the page's overwrite option set, an existing file is replaced
						// without asking.
						if (!importPage.getOverwrite() && !MessageDialog.openQuestion(
							getShell(),
							HatsPlugin.getString("MACRO_IMPORT_OVERWRITE_CONFIRM"),
							HatsPlugin.getString("MACRO_IMPORT_OVERWRITE_MESSAGE", dest.getName()))) {
							continue;
						}
					}

					Macro macro = new Macro();
					macro.addMacroParseListener(this);
					// Reset before each parse; parseFailed clears it, so a false value after
					// setMacro means this file failed.
					successParse = true;
					macro.setMacro(fis);
					// Removed right away so this wizard only receives events for the file being
					// parsed.
					macro.removeMacroParseListener(this);

					if (!successParse)
					{
						MessageDialog.openError(
							getShell(),
							HatsPlugin.getString("INTERNAL_MACRO_ERROR"),
							HatsPlugin.getString("MACRO_INVALID_DATA_ERROR_MESSAGE", source));
					}
					else
					{
						// Check for multi-session scenario that is not currently
						// supported in the import
						String macroString = macro.getMacro();
						// Any occurrence of the text "hostid" counts as multi-session; the user
						// may still choose to go on.
						if (macroString.indexOf("hostid") != -1)
						{
							// Multi-session scenario
							String msg = HatsPlugin.getString("UNSUPPORTED_MACRO_ACTION_MULTISESSION");
							if (!MessageDialog.openQuestion(
								getShell(),
								HatsPlugin.getString("UNSUPPORTED_MACRO_ACTION_CONFIRM"),
								HatsPlugin.getString(
									"UNSUPPORTED_MACRO_ACTION_MESSAGE",
									msg)))
							{
								continue;
							}
						}
						HMacro hMacro = new HMacro();
						hMacro.setMacro(macro.getMacro());
						// scan the macro for prompts and extracts
						Vector prompts = HMacro.scanMacroForPrompts(hMacro.getMacro());
						Vector extracts = HMacro.scanMacroForExtracts(hMacro.getMacro());

						HMacro iMacro = null;
						// Prompt and extract details come from a .hmi file with the same base name
						// beside the source, when it exists and can be read.
						if(importPage.getImportExtraInfo()){
						File infoFile = new File(source.getParentFile(), CommonFunctions.removeFileExtension(source.getName()) + "." + "hmi");
							if (infoFile.exists() && infoFile.canRead())
							{
								FileInputStream ifis = new FileInputStream(infoFile);
								iMacro = new HMacro(ResourceProvider.getDocumentFromStream(ifis));
								ifis.close();
						    }
						}

						HpiFile hpi = null;
						// A missing or unreadable .hpi file is ignored and the import goes on
						// without it.
						if (importHPInfo)
						{
							try
							{
								File hpiFile = new File(source.getParentFile(), CommonFunctions.removeFileExtension(source.getName()) + ".hpi");
								if (hpiFile.exists())
								{
									hpi = new HpiFile(hpiFile);
								}
							}
							catch (Exception e)
							{
								hpi = null;
							}
						}

						Enumeration outputVarsEnum = null;
						// The .hpi file is used only when no .hmi info file was loaded; the .hmi
						// file wins.
						if (iMacro == null && hpi != null)
						{
							// Get the connection pool
							String poolName = hpi.getPoolName();
							if (poolName != null && poolName.length() > 0)
							{
								hMacro.setDefaultConnection(poolName);
							}
							// Get the output variables from the .HPI file
							outputVarsEnum = hpi.getOutputVars().elements();
						}
						// Initialize the prompt information for the macro.  If there is an info file then
						// use it.  Otherwise, set up the default
						OrderedHashtable promptsInfo = new OrderedHashtable();
						for (int j = 0; j < prompts.size(); j++)
						{
							MacroPromptInfo pInfo = null;
							String promptName = (String) prompts.get(j);
							// With an .hmi file, prompt details come only from it.
							if (iMacro != null)
							{
								pInfo = iMacro.getPromptInfo(promptName);
							}
							else
							{
								// Add prompt from macro with default values
								pInfo= MacroPromptInfo.buildDefault();
								pInfo.setName(promptName);
							}
							// Keyed by the prompt info's own name, so prompts of the same name end
							// up as one entry.
							promptsInfo.put(pInfo.getName(), pInfo);
						}
						hMacro.setPromptsInfo(promptsInfo);

						// Initialize the extraction information for the macro.  If there is an info file then
						// use it.  Otherwise, get information from the HPI file if it exists.  Otherwise, use
						// the defaults
						OrderedHashtable extractsInfo = new OrderedHashtable();
						for (int j = 0; j < extracts.size(); j++)
						{
							MacroExtractInfo eInfo = null;
							String extractName = (String) extracts.get(j);
							if (iMacro != null)
							{
								eInfo = iMacro.getExtractInfo(extractName,false);
							}
							// An extract missing from the .hmi file, or any extract without one,
							// falls back to defaults plus .hpi column data.
							if (eInfo == null)
							{
								// Add extract with default values or .HPI file values
								eInfo = MacroExtractInfo.buildDefault();
								eInfo.setName(extractName);
								eInfo.setVariableName(extractName);
								eInfo.setColumnList(getExtractColumnInfo(outputVarsEnum == null ? null : hpi.getOutputVars().elements(), extractName));
							}
							extractsInfo.put(eInfo.getName(), eInfo);
						}
						hMacro.setExtractsInfo(extractsInfo);
						// write the converted macro to the destination
						if (dest.exists()){
							// Existing files are replaced keeping local history; new ones are
							// created with force set.
							dest.setContents(ResourceProvider.getStreamFromDocument(hMacro.toDocument()), false , true , null);
						}else{
							dest.create(ResourceProvider.getStreamFromDocument(hMacro.toDocument()), true, null);
						}
					}
				}
				catch (Exception e)
				{
					// A failure on one file is shown to the user; the loop continues and the wizard
					// still returns true.
					e.printStackTrace();
					MessageDialog.openError(
						getShell(),
						HatsPlugin.getString("INTERNAL_MACRO_ERROR"),
						HatsPlugin.getString("MACRO_IMPORT_FAILED", source.getName()));
				}
			}
		}
		return true;
	}

	/**
	 * Implementation of IWorkbenchWizard
	 * @see org.eclipse.ui.IWorkbenchWizard#init(IWorkbench, IStructuredSelection)
	 */
	public void init(IWorkbench workbench, IStructuredSelection selection) {
	}

	/*
	 * Implementation of MacroParseListener
	 * @see MacroParseListener#parsePassed()
	 */
	public void parsePassed() {
		successParse = true;
	}

	/*
	 * Implementation of MacroParseListener
	 * @see MacroParseListener#parseFailed(MacroParseEvent)
	 */
	public void parseFailed(MacroParseEvent e) {
		successParse = false;
	}

	/*
	 * Collects the sub-variables of the output variable named like the extract
	 */
	protected Vector getExtractColumnInfo(Enumeration enumVars, String extractName)
	{
		Vector v = new Vector();
		// No .hpi data means the extract gets an empty column list.
		if (enumVars == null)
		{
			return v;
		}
		while (enumVars.hasMoreElements())
		{
			OutputVariable outputVar = (OutputVariable) enumVars.nextElement();
			// Every output variable with the extract's name adds its sub-variables, in order.
			if (outputVar.name.equals(extractName))
			{
				Vector subVars = outputVar.subVars;
				for (int i=0; i < subVars.size(); i++)
				{
					v.add(subVars.elementAt(i));
				}
			}
		}
		return v;
	}
}
