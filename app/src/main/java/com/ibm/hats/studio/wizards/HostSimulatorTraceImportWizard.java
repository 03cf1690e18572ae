package com.ibm.hats.studio.wizards;

import com.ibm.eNetwork.beans.HOD.event.MacroParseEvent;
import com.ibm.eNetwork.beans.HOD.event.MacroParseListener;
import com.ibm.hats.common.CommonFunctions;
import com.ibm.hats.common.HHostSimulator;
import com.ibm.hats.common.ResourceProvider;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.wizards.pages.HostSimulationImportPage;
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
import org.w3c.dom.Document;

/**
 * Wizard for importing host simulation trace files.
 * 
 *
 */
public class HostSimulatorTraceImportWizard extends HWizard implements
		IImportWizard, MacroParseListener {

	public static final String Copyright = "\u00a9 Copyright Example Corp. 2007, 2013."; //$NON-NLS-1$

	public static final String CLASS_NAME = "com.ibm.hats.studio.wizards.HostSimulatorTraceImportWizard"; //$NON-NLS-1$

	private HostSimulationImportPage importPage;

	private boolean successParse;

	/**
	 * Default Constructor.
	 */
	public HostSimulatorTraceImportWizard() {
		super();
		setWindowTitle(HatsPlugin
				.getString("HOST_SIMULATOR_TRACE_IMPORT_TITLE")); //$NON-NLS-1$
		setDefaultPageImageDescriptor(HatsPlugin
				.createImageDescriptor("images/hats_wiz.gif")); //$NON-NLS-1$
		setNeedsProgressMonitor(false);
	}

	/*
	 * @see IWorkbenchWizard#init(IWorkbench,
	 * IStructuredSelection)
	 */
	public void init(IWorkbench workbench, IStructuredSelection selection) {
		// Don't need this.
	}

	/*
	 * @see IWizard#addPages
	 */
	public void addPages() {
		super.addPages();
		importPage = new HostSimulationImportPage(
				"hats.wizards.hostSimulationImport", true); //$NON-NLS-1$
		importPage.setTitle(HatsPlugin
				.getString("HOST_SIMULATOR_TRACE_IMPORT_TITLE")); //$NON-NLS-1$
		importPage.setDescription(HatsPlugin
				.getString("HOST_SIMULATOR_IMPORT_SELECT_FILES")); //$NON-NLS-1$
		addPage(importPage);
	}

	/*
	 * @see IWizard#performFinish()
	 */
	public boolean performFinish() {
		boolean importHPInfo = true;
		String[] files = importPage.getFiles();

		// Each selected file is handled on its own; a bad name, a declined overwrite or any
		// exception skips only that file, and the wizard always returns true so the dialog closes.
		for (int i = 0; i < files.length; i++) {
			File source = new File(files[i]);
			if (source.exists()) {
				try {

					// first to validate file name, if it's not valid, show an error and process
					// next file.
					try {
						StudioFunctions.validateHostSimulationFilename(new StringBuffer(source	
						.getName()));
					} catch (Exception e) {
						String msg = HatsPlugin.getString("HOST_SIMULATION_IMPORT_FAILED", source.getName())+"\n"; //$NON-NLS-1$  //$NON-NLS-2$
						msg = msg+HatsPlugin.getString("Invalid_host_simulation_file_name");
						MessageDialog
						.openError(
								getShell(),
								HatsPlugin
										.getString("INTERNAL_HOST_SIMULATION_ERROR"), //$NON-NLS-1$
								msg);
						// Skips this file only; no stream has been opened yet for it.
						continue;
					}

					FileInputStream hsmStream = new FileInputStream(source);

					// The destination keeps the source base name with its extension replaced by
					// "hhs", so "trace.txt" becomes "trace.hhs" in the chosen destination
					// container.
					IFile dest = importPage.getDestination().getFile(
							CommonFunctions.removeFileExtension(source
									.getName()) + "." //$NON-NLS-1$
									+ "hhs"); //$NON-NLS-1$

					// Check if the user wants to over write the file if it
					// exists
					if (!dest.exists() || importPage.getOverwrite()
							|| MessageDialog
									.openQuestion(
											getShell(),
											HatsPlugin
													.getString("HOST_SIMULATION_IMPORT_OVERWRITE_CONFIRM"), //$NON-NLS-1$
											HatsPlugin
													.getString(
															"HOST_SIMULATION_IMPORT_OVERWRITE_MESSAGE", //$NON-NLS-1$
															dest.getName()))) {
						// Prompts only when the target exists and the overwrite option is off;
						// declining leaves the existing file untouched.
						HHostSimulator hostsim = null;

						// Loads the selected connection's .hco document from the destination
						// project's "connections" folder, e.g. connection "main" gives
						// "connections/main.hco".
						Document connDoc = HatsPlugin.getDefault()
								.getResourceLoader().getProvider().getResource(
										dest.getProject().getName(),
										"connections" //$NON-NLS-1$
												+ "/" + importPage.getConnection() + "." + "hco"); //$NON-NLS-1$  //$NON-NLS-2$  //$NON-NLS-3$

						Document hhsDoc = null;
						try {
							// validate the file name again; on failure the
							// import of this file is reported as failed.
							StudioFunctions.validateHostSimulationFilename(new StringBuffer(source	
							.getName()));

							hostsim = new HHostSimulator(hsmStream,importPage.getConnection(),
									connDoc);
							hostsim.setName(CommonFunctions.removeFileExtension(source.getName()));

							// make sure we can write out this object to its
							// XML representation AND read it back in again
							hhsDoc = hostsim.toDocument();
							// Round-trip check: a document that cannot be parsed back throws here,
							// clearing hostsim so nothing is written.
							new HHostSimulator(hhsDoc);

						} catch (Exception e) {
							// A null hostsim routes to the failure dialog below rather than
							// writing a partial result.
							hostsim = null;
						}

						// If we were able to create the HHostSimulator object
						// then write out the hhs representation
						if ((hostsim != null) && (hhsDoc != null)) {
							// setContents replaces an existing file, create adds a new one.
							if (dest.exists())
								dest.setContents(ResourceProvider
										.getStreamFromDocument(hhsDoc), false,
										true, null);
							else
								dest.create(ResourceProvider
										.getStreamFromDocument(hhsDoc), true,
										null);
						} else {
							String msg = HatsPlugin
									.getString(
											"HOST_SIMULATION_IMPORT_FAILED", source.getName()); //$NON-NLS-1$ //$NON-NLS-2$
							MessageDialog
									.openError(
											getShell(),
											HatsPlugin
													.getString("INTERNAL_HOST_SIMULATION_ERROR"), msg); //$NON-NLS-1$
						}
					}

				} catch (Exception e) {
					// Failures outside the inner handlers are only printed; the loop moves on with
					// no dialog.
					e.printStackTrace();
				}
			}
		}

		return true;

	}

	/**
	 * Process the macro parse pass event for the sessions
	 * 
	 */
	public void parsePassed() {
		// Parse callbacks only record the outcome in successParse; performFinish does not read it.
		successParse = true;
	}

	/**
	 * Process the macro parse fail event for the sessions
	 * 
	 * @param evt
	 *            A MacroParseEvent object that contains the exception
	 */
	public void parseFailed(MacroParseEvent evt) {
		successParse = false;
	}

	/**
	 * Finds the matching output variable in array and returns the vector of the
	 * sub variables
	 * 
	 * @param outputVars
	 *            Enumeration of the output variables from the macro
	 * @param extractVarName
	 *            Name of extract variable to get the vector
	 * @return Vector of the columns
	 */
	protected Vector getExtractColumnInfo(Enumeration outputVars,
			String extractVarName) {
		Vector colInfo = new Vector();
		if (outputVars == null)
			return colInfo;

		while (outputVars.hasMoreElements()) {
			OutputVariable outputVar = (OutputVariable) outputVars
					.nextElement();
			if (outputVar.name.equals(extractVarName)) {
				Vector subVars = outputVar.subVars;
				for (int i = 0; i < subVars.size(); i += 1) {
					colInfo.add(subVars.elementAt(i));
				}
			}

		}
		return colInfo;

	}

}
