/*
 * Generates an IO from a host macro file. execute checks the macro's file name and its extract and
 * prompt names, then queues CreateIOOperation on the display thread inside a progress dialog. That
 * operation parses the file into an HMacro and calls createIO. createIO turns each distinct
 * extract and prompt, including those inside if actions, into a WiggerMacroObject, adds a global
 * object carrying the bean, package and chaining data, and passes them with bean and BeanInfo
 * templates to a CodeGenManager that writes the Java sources. For EJB projects execute then waits
 * for the compiled class and runs CreateEjbAccessBean, which reads the intObjFile set by the
 * operation.
 */
package com.ibm.hats.studio.perspective.actions;

import com.ibm.eNetwork.beans.HOD.Macro;
import com.ibm.eNetwork.beans.HOD.MacroAction;
import com.ibm.eNetwork.beans.HOD.MacroActionExtract;
import com.ibm.eNetwork.beans.HOD.MacroActionIf;
import com.ibm.eNetwork.beans.HOD.MacroActionPlayMacro;
import com.ibm.eNetwork.beans.HOD.MacroActionPrompt;
import com.ibm.eNetwork.beans.HOD.MacroActions;
import com.ibm.eNetwork.beans.HOD.MacroScreen;
import com.ibm.eNetwork.beans.HOD.MacroScreens;
import com.ibm.hats.common.ColumnExtractInfo;
import com.ibm.hats.common.HMacro;
import com.ibm.hats.common.IOChainingInfo;
import com.ibm.hats.common.MacroExtractInfo;
import com.ibm.hats.common.MacroPromptInfo;
import com.ibm.hats.common.ResourceLoader;
import com.ibm.hats.common.ResourceProvider;
import com.ibm.hats.common.connmgr.HodPoolSpec;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.HostAccess.AdvancedIOGen.AdvancedIOGen;
import com.ibm.hats.studio.HostAccess.beangen.Planter;
import com.ibm.hats.studio.PathFinder;
import com.ibm.hats.studio.StudioConstants;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.StudioMsgDlg;
import com.ibm.hats.studio.codegen.CodeGenManager;
import com.ibm.hats.studio.codegen.FileOutput;
import com.ibm.hats.studio.codegen.InputStreamTemplate;
import com.ibm.hats.studio.codegen.MIO;
import com.ibm.hats.studio.codegen.WiggerInput;
import com.ibm.hats.studio.codegen.WiggerMacroObject;
import com.ibm.hats.studio.codegen.WiggerMerger;
import com.ibm.hats.studio.terminal.TerminalSupport;

import java.lang.reflect.InvocationTargetException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.actions.WorkspaceModifyOperation;
import org.w3c.dom.Document;

public class CreateIOFromMacro implements StudioConstants {
	public static final String Copyright = "\u00a9 Copyright Sample Vendor 2007, 2013.";
	public static final String CLASS_NAME = "com.ibm.hats.studio.perspective.actions.CreateIOFromMacro";
	Shell shell;
	IFile macroFile;
	/**
	 * Set by CreateIOOperation only when createIO returns a file. It stays null when the macro
	 * can't be parsed, has no screens or the user declines the warning, and CreateEjbAccessBean
	 * then does nothing.
	 */
	IFile intObjFile = null;
	IOChainingInfo iocinfo;
	/**
	 * Static so the anonymous runnable in displayConfirmDialog can write the user's answer; every
	 * instance shares it.
	 */
	static boolean confirmIOGen = false;
	/**
	 * Set only by the validation failures in execute; it does not reflect failures during the
	 * asynchronous generation.
	 */
	boolean errorFound = false;

	public CreateIOFromMacro(Shell shell, IFile macroFile) {
		this.shell = shell;
		this.macroFile = macroFile;
	}

	/**
	 * When iocinfo is non-null, createIO switches the bean's start and/or end from the pool to a
	 * labelled connection according to iocinfo.position.
	 */
	public CreateIOFromMacro(Shell shell, IFile macroFile,
			IOChainingInfo iocinfo) {
		this(shell, macroFile);
		this.iocinfo = iocinfo;
	}

	/**
	 * Generates an IO from a macro.
	 */
	public void execute() {
		execute(true);
	}

	/**
	 * With validateMacroName true, a bad file name or any illegal extract or prompt method name
	 * shows an error, sets errorFound and stops before generation. Otherwise the work is queued
	 * with asyncExec, so this returns before the IO is written.
	 */
	public void execute(boolean validateMacroName) {
		if (validateMacroName) {
			if (!validateMacroFilename(macroFile.getName())) {
				errorFound = true;
				return;
			}

			if (!validateAllMethodNames(macroFile)) {
				errorFound = true;
				return;
			}
		}
		final CreateIOOperation op = new CreateIOOperation();
		final ProgressMonitorDialog dialog = new ProgressMonitorDialog(shell);
		shell.getDisplay().asyncExec(new Runnable() {
			public void run() {
				try {
					String ioClassName = macroFile.getName();
					// Swaps the extension for .class and capitalises the first letter, e.g.
					// logon.hma -> logon.class -> Logon.class, looked up under
					// build/classes/MelvoVio.
					ioClassName = ioClassName.substring(0, ioClassName
							.lastIndexOf("."))
							+ ".class";
					ioClassName = ioClassName.substring(0, 1).toUpperCase()
							+ ioClassName.substring(1, ioClassName.length());
					final IFile ioClassFile = macroFile.getProject().getFile(
							new Path("build/classes/MelvoVio/"
									+ ioClassName));
					// Records the class timestamp before generation (0 when no class exists yet)
					// so the wait below can tell when a fresh class has been built.
					long timestamp = 0;
					if (ioClassFile.exists()) {
						timestamp = ioClassFile.getLocalTimeStamp();
					}
					// Generate the IO
					dialog.run(true, false, op);

					// dialog.run(true, false, ...) forks each runnable off the UI thread and makes
					// it non-cancelable. Each call blocks here until the runnable ends, so
					// generation, waiting and the access bean run in that order.
					if (StudioFunctions.isEjbProject(macroFile.getProject())) {
						final long startTimestamp = timestamp;
						// Wait up to ten seconds for the compiled IO class
						// to be created or updated
						dialog.run(true, false, new IRunnableWithProgress() {
							public void run(IProgressMonitor monitor)
									throws InterruptedException {
								// Polls once a second, at most ten times, stopping early once the
								// class exists with a timestamp different from the recorded one.
								// After ten tries it falls through to the access bean step
								// regardless.
								for (int i = 0; i < 10; i++) {
									if (ioClassFile.exists()
											&& ioClassFile.getLocalTimeStamp() != startTimestamp) {
										break;
									} else {
										Thread.sleep(1000);
									}
								}
							}
						});
						// Generate the EJB Access Bean
						dialog
								.run(true, false,
										new CreateEjbAccessBean());
					}
				} catch (Exception e) {
					// Failures from any of the three dialog runs are only printed; errorFound is
					// not changed here.
					e.printStackTrace();
				}
			}
		});
	}

	public boolean isErrorFound() {
		return errorFound;
	}

	public IFile getIOFile() {
		return intObjFile;
	}

	/**
	 * Returns the result of StudioFunctions.validateMacroFilenameForIOs, showing an error dialog
	 * first when it fails.
	 */
	public static boolean validateMacroFilename(String macroFilename) {
		boolean rc = StudioFunctions
				.validateMacroFilenameForIOs(macroFilename);
		if (!rc) {
			displayErrorMacroFilename(macroFilename);
		}
		return rc;
	}

	private static boolean validateMethodName(String name,
			boolean isPrompt) {
		boolean rc = StudioFunctions.isLegalJavaMethodName(name);
		if (!rc) {
			displayErrorMacroMethodName(name, isPrompt);
		}
		return rc;
	}

	/**
	 * Checks every extract name, then every prompt name, as a Java method name and stops at the
	 * first illegal one, so only one error dialog appears. Hashtable enumeration order decides
	 * which bad name is reported when there are several.
	 */
	public static boolean validateAllMethodNames(IFile macroFile) {
		HMacro macro = StudioFunctions.getHMacroFromFile(macroFile);
		// Check method names for extracts
		Hashtable extracts = macro.getExtractsInfo();
		Enumeration extractEnum = extracts.elements();
		while (extractEnum.hasMoreElements()) {
			MacroExtractInfo eInfo = (MacroExtractInfo) extractEnum
					.nextElement();
			if (!validateMethodName(eInfo.getName(), false)) {
				return false;
			}
		}

		// Check method names for prompts
		Hashtable prompts = macro.getPromptsInfo();
		Enumeration promptEnum = prompts.elements();
		while (promptEnum.hasMoreElements()) {
			MacroPromptInfo pInfo = (MacroPromptInfo) promptEnum.nextElement();
			if (!validateMethodName(pInfo.getName(), true)) {
				return false;
			}
		}

		return true;
	}

	// Display error message if a macro prompt or extract name is not a valid method name
	protected static void displayErrorMacroMethodName(final String name,
			final boolean isPrompt) {
		// syncExec runs the dialog on the UI thread and blocks the calling thread until the
		// runnable finishes, so this can be called from worker threads.
		Display.getDefault().syncExec(new Runnable() {
			public void run() {
				String msg;
				if (isPrompt) {
					msg = HatsPlugin.getString(
							"Invalid_macro_prompt_name_for_io", name);
				} else {
					msg = HatsPlugin.getString(
							"Invalid_macro_extract_name_for_io", name);
				}

				StudioMsgDlg.error(msg);
			}
		});
	}

	// Display error message if the macro does not have a valid filename
	protected static void displayErrorMacroFilename(final String filename) {
		Display.getDefault().syncExec(new Runnable() {
			public void run() {
				String msg = HatsPlugin.getString(
						"Error_generate_IO",
						filename)
						+ "\n"
						+ HatsPlugin
								.getString("Invalid_macro_file_name_for_io");

				StudioMsgDlg.error(msg);
			}
		});
	}

	/**
	 * Reads the file into a DOM, wraps it in an HMacro named by TerminalSupport.getMacroName, and
	 * returns null when no document results or reading or parsing throws.
	 */
	public static HMacro getHMacroFromFile(IFile file) {
		try {
			Document doc = ResourceProvider.getDocumentFromStream(file
					.getContents());
			if (doc == null) {
				return null;
			}
			HMacro hMacro = new HMacro(doc);
			hMacro.setName(TerminalSupport.getMacroName(file));
			return hMacro;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Returns true unless some screen holds a play-macro action; in that case the user's yes or no
	 * answer to the warning decides.
	 */
	protected static boolean validateUnsupportedFeatures(Macro macro,
			String macroName) {
		MacroScreens msList = macro.getParsedMacro();
		Enumeration enumScreens = msList.screens();

		boolean found = false;
		// found ends the outer loop; the inner break only leaves the current screen's actions.
		while (!found && enumScreens.hasMoreElements()) {
			MacroScreen ms = (MacroScreen) enumScreens.nextElement();
			MacroActions maList = ms.getActions();
			Enumeration actionEnum = maList.actions();

			while (actionEnum.hasMoreElements()) {
				MacroAction ma = (MacroAction) actionEnum.nextElement();

				if (ma instanceof MacroActionPlayMacro) {
					found = true;
					break;
				}
			}
		}

		boolean isChained = !macro.getChainedMacros().isEmpty();
		if (found) {
			return displayConfirmDialog(HatsPlugin.getString(
					"Unsupported_io_features",
					macroName));
		}
		return true;
	}

	protected static boolean displayConfirmDialog(final String msg) {
		// Reset first so the result is false unless the dialog records a yes answer; the static
		// field carries the answer out of the runnable.
		confirmIOGen = false;
		Display.getDefault().syncExec(new Runnable() {
			public void run() {
				confirmIOGen = StudioMsgDlg.question(msg);
			}
		});
		return confirmIOGen;
	}

	/**
	 * Returns the FileOutput for the bean's Java source, or null when the macro has no parsed
	 * screens or the user declines the play-macro warning. Progress out of 100: 5 after the
	 * globals, about 10 spread over the screens, 5 more, then 80 for code generation.
	 */
	public static FileOutput createIO(Shell shell, HMacro hMacro,
			IProject project, IOChainingInfo iocinfo,
			IProgressMonitor monitor) {
		Macro macro = hMacro.getHODMacro();
		MacroScreens screens = macro.getParsedMacro();
		if (screens == null)
			return null;
		if (monitor == null) {
			monitor = new NullProgressMonitor();
		}
		String macroName;
		String beanName;
		FileOutput wo;
		InputStreamTemplate wt;

		monitor.beginTask("", 100);
		macroName = hMacro.getName();
		// Falls back to the name stored inside the macro when the HMacro has no name of its own.
		if (macroName == null || macroName.length() == 0) {
			macroName = macro.getMacroName();
		}
		String macroFilename = macroName + ".hma";
		// Drops any directory part of the name, e.g. macros/logon -> logon.
		beanName = getBeanNameFromMacro(macroName);
		if (!validateUnsupportedFeatures(macro, macroName)) {
			return null;
		}

		// Capitalises the first letter, e.g. logon -> Logon; an empty name throws
		// StringIndexOutOfBoundsException here.
		beanName = beanName.substring(0, 1).toUpperCase()
				+ //$NON-NLS-1$
				beanName.substring(1, beanName.length());
		String packageName = "MelvoVio";
		String poolName = hMacro.getDefaultConnection();

		// Contains wiggerObjects used for merging later
		Vector mios = new Vector();

		// Deal with bean first

		HatsPlugin.getInstallLocalDir();
		String templateFile = HatsPlugin.getDefault().getPreferenceStore()
				.getString("HOD_BEAN_TEMPLATE_PATH");

		boolean isBIDI = false;
		ResourceLoader resLoader = HatsPlugin.getDefault().getResourceLoader();
		// The macro's default connection in this project supplies the code page that selects BIDI
		// templates.
		HodPoolSpec aConnection = (HodPoolSpec) resLoader.getConnection(
				project.getName(), poolName);
		String codePage = aConnection.getCodePage();
		// Any code page in this fixed list marks the connection as BIDI.
		isBIDI = codePage.equals("424") || codePage.equals("420")
				|| codePage.equals("803") || codePage.equals("916")
				|| codePage.equals("1134") || codePage.equals("1349")
				|| codePage.equals("449") || codePage.equals("1089");
		if (isBIDI
				&& templateFile
						.endsWith("HPubTemplateHODBean.Default")) {
			// Removes the trailing 8 characters ".Default" and appends "BIDI.Default", so
			// HPubTemplateHODBean.Default becomes HPubTemplateHODBeanBIDI.Default.
			String temp = templateFile.substring(0, templateFile.length() - 8);
			templateFile = temp + "BIDI.Default";
		}

		wt = new InputStreamTemplate(templateFile);
		String srcFolder = PathFinder.getSourceFolder(project);
		// For bean Logon this gives <source folder>/MelvoVio/Logon.java; packageName has no dots,
		// so replace leaves it unchanged.
		String outputFile = srcFolder + "/" + packageName.replace('.', '/')
				+ "/" + beanName + ".java";
		wo = new FileOutput(project, outputFile);
		// Kept so the method returns the bean source rather than the BeanInfo output added next.
		FileOutput ioFile = wo;
		// Each MIO pairs a template with its output file; the merger fills all of them from one
		// shared input.
		mios.add(new MIO(wt, wo));

		// make beanInfo
		templateFile = HatsPlugin.getDefault().getPreferenceStore().getString(
				"HOD_BEAN_INFO_TEMPLATE_PATH");
		if (isBIDI
				&& templateFile
						.endsWith("HPubTemplateHODBeanInfo.Default")) {
			// Removes the trailing 16 characters "BeanInfo.Default" and appends
			// "BeanBIDIBeanInfo.Default", e.g. HPubTemplateHODBeanInfo.Default ->
			// HPubTemplateHODBeanBeanBIDIBeanInfo.Default.
			String temp = templateFile.substring(0, templateFile.length() - 16);
			templateFile = temp + "BeanBIDIBeanInfo.Default";
		}
		wt = new InputStreamTemplate(templateFile);

		outputFile = srcFolder + "/" + packageName.replace('.', '/') + "/"
				+ beanName + "BeanInfo.java";
		wo = new FileOutput(project, outputFile);
		mios.add(new MIO(wt, wo));

		// By default the bean starts and ends on the macro's pool. Position 0 changes only the end
		// to stopLabel, 1 changes both ends to the labels, 2 changes only the start to startLabel;
		// any other position keeps the defaults.
		String startType = "pool";
		String startChainName = poolName;
		String endType = "pool";
		String endChainName = poolName;
		if (iocinfo != null) {
			if (iocinfo.position == 0) {
				endType = "connection";
				endChainName = iocinfo.stopLabel;
			} else if (iocinfo.position == 1) {
				startType = "connection";
				startChainName = iocinfo.startLabel;
				endType = "connection";
				endChainName = iocinfo.stopLabel;
			} else if (iocinfo.position == 2) {
				startType = "connection";
				startChainName = iocinfo.startLabel;
			}
		}

		Vector macroNames = new Vector();

		// Add globals
		WiggerMacroObject globalMacro = new WiggerMacroObject(
				"%Global");
		// Parameters are positional, so the template depends on this order: bean name, jar name,
		// macro file, package, start type and name, end type and name, then the package again.
		globalMacro.addParam(beanName);
		globalMacro.addParam(beanName + ".jar");
		globalMacro.addParam(macroFilename);
		globalMacro.addParam(packageName);
		globalMacro.addParam(startType);
		globalMacro.addParam(startChainName);
		globalMacro.addParam(endType);
		globalMacro.addParam(endChainName);
		globalMacro.addParam(packageName);
		macroNames.add(globalMacro);

		monitor.worked(5);
		// Integer division: 3 screens give 3 ticks each (9 in total), and 11 or more screens give
		// 0 each.
		int workedPercentage = 10 / screens.size(); // total percentage of 10%
		// Generate methods

		Vector alreadyProcessedActions = new Vector();
		// Holds the names already turned into methods, so an action name met again on a later
		// screen or inside an if yields no second method.
		Enumeration enumScreens = screens.screens();

		while (enumScreens.hasMoreElements()) {
			MacroScreen macroScreen = (MacroScreen) enumScreens.nextElement();
			MacroActions actions = macroScreen.getActions();
			Enumeration actionEnum = actions.actions();

			// Only extract, prompt and if actions contribute methods; other action types are
			// passed over.
			while (actionEnum.hasMoreElements()) {
				MacroAction action = (MacroAction) actionEnum.nextElement();

				// Extract
				if (action instanceof MacroActionExtract) {
					processExtractAction(beanName, (MacroActionExtract) action,
							macroNames, alreadyProcessedActions, hMacro);
				}
				// Prompt
				else if (action instanceof MacroActionPrompt) {
					processPromptAction(beanName, (MacroActionPrompt) action,
							macroNames, alreadyProcessedActions);
				}
				// If
				else if (action instanceof MacroActionIf) {
					processIfAction((MacroActionIf) action, beanName,
							macroNames, alreadyProcessedActions, hMacro);
				}
			}
			monitor.worked(workedPercentage);
		}
		monitor.worked(5);

		// One WiggerInput built from all the macro objects feeds both templates.
		WiggerInput sharedInput = new WiggerInput(macroNames);

		CodeGenManager cgMan = new CodeGenManager(shell);
		cgMan.setMerger(new WiggerMerger(mios, sharedInput));

		cgMan.run(new SubProgressMonitor(monitor, 80));
		return ioFile;
	}

	/**
	 * Takes the text after the last backslash, then, when a slash is present, the text after the
	 * last slash of the original string.
	 */
	private static String getBeanNameFromMacro(String macro) {
		String temp = macro;
		int index = macro.lastIndexOf('\\');
		if (index > -1) {
			temp = macro.substring(index + 1);
		}
		index = macro.lastIndexOf('/');
		if (index > -1) {
			temp = macro.substring(index + 1);
		}
		return temp;
	}

	/**
	 * Process an extract action to add the right wigger macro object to the
	 * list. This also handles tables and table columns.
	 */
	private static void processExtractAction(String beanName,
			MacroActionExtract action, Vector macroNames,
			Vector alreadyProcessedActions, HMacro hMacro) {
		// Extract
		String name = action.getName();
		// A repeated extract name is skipped before anything is built, so its table columns are
		// also added only once.
		if (alreadyProcessedActions.indexOf(name) != -1) {
			// Already processed, so just return
			return;
		} else {
			// One method per extract
			// call handler
			WiggerMacroObject macroObj = generateExtractMacroObject(beanName,
					action);
			String extractName = name;
			macroNames.add(macroObj);
			alreadyProcessedActions.add(name);

			// Table column
			MacroExtractInfo meInfo = hMacro.getExtractInfo(name, false);
			// When the HMacro has table info for this extract, each column gets its own
			// vector-variable object after the main one.
			if (meInfo != null) {
				Vector columns = meInfo.getColumnList();
				Enumeration columnEnum = columns.elements();

				while (columnEnum.hasMoreElements()) {
					ColumnExtractInfo ceInfo = (ColumnExtractInfo) columnEnum
							.nextElement();

					// call handler for table column
					WiggerMacroObject obj = generateTableColumnExtractMacroObject(
							beanName, action, ceInfo);
					macroNames.add(obj);
				}
			}
		}
	}

	private static void processPromptAction(String beanName,
			MacroActionPrompt action, Vector macroNames,
			Vector alreadyProcessedActions) {
		// Prompt
		String name = action.getName();
		if (alreadyProcessedActions.indexOf(name) != -1) {
			// Already processed, so just return
			return;
		} else {
			// call handler
			WiggerMacroObject macroObj = generatePromptMacroObject(beanName,
					action);
			macroNames.add(macroObj);
			alreadyProcessedActions.add(name);
		}
	}

	private static void processIfAction(MacroActionIf action,
			String beanName, Vector macroNames,
			Vector alreadyProcessedActions, HMacro hMacro) {
		// If
		// Process the if and else parts.
		Vector actions = action.getIfActions();
		Vector elseActions = action.getElseActions();
		// Appends the else actions so both branches are scanned in one pass. Only extracts and
		// prompts at this level are handled; ifs nested inside are not walked.
		actions.addAll(elseActions);

		Enumeration enumActions = actions.elements();

		while (enumActions.hasMoreElements()) {
			MacroAction nestedAction = (MacroAction) enumActions.nextElement();
			// Extract
			if (nestedAction instanceof MacroActionExtract) {
				processExtractAction(beanName,
						(MacroActionExtract) nestedAction, macroNames,
						alreadyProcessedActions, hMacro);
			} else if (nestedAction instanceof MacroActionPrompt) {
				processPromptAction(beanName,
						(MacroActionPrompt) nestedAction, macroNames,
						alreadyProcessedActions);
			}
		}
	}

	private static WiggerMacroObject generateExtractMacroObject(
			String beanName, MacroActionExtract action) {
		WiggerMacroObject macroObj = new WiggerMacroObject(
				"%HAO_Variable_Definition");

		String name = action.getName();
		String extractName = name;
		int x = action.getSCol();
		int y = action.getSRow();
		// Bounds are inclusive: columns 5 to 14 give dx 10, and a single row 3 to 3 gives dy 1.
		int dx = action.getECol() - x + 1;
		int dy = action.getERow() - y + 1;

		String methodName = name.substring(0, 1).toUpperCase()
				+ //$NON-NLS-1$
				name.substring(1, name.length());
		// Positional params for %HAO_Variable_Definition: name, empty string, extract name, false
		// where prompts pass true, empty string, zero offsets, size, bean name, capitalised method
		// name, then start column and row.
		macroObj.addParam(name);
		macroObj.addParam("");
		macroObj.addParam(extractName);
		macroObj.addParam(false);
		macroObj.addParam("");
		macroObj.addParam(0);
		macroObj.addParam(0);
		macroObj.addParam(dx);
		macroObj.addParam(dy);
		macroObj.addParam(beanName);
		macroObj.addParam(methodName);
		macroObj.addParam(x);
		macroObj.addParam(y);
		return macroObj;
	}

	private static WiggerMacroObject generateTableColumnExtractMacroObject(
			String beanName, MacroActionExtract action,
			ColumnExtractInfo ceInfo) {
		WiggerMacroObject obj = new WiggerMacroObject(
				"%HAO_Variable_Vector_Definition");

		String extractName = action.getName();

		int x = action.getSCol();
		int y = action.getSRow();

		// Joins the column name to the extract name, e.g. extract orders with column Qty gives
		// variable ordersQty and method OrdersQty.
		String temp = extractName + ceInfo.name;
		String varName = temp.substring(0, 1).toLowerCase() + //$NON-NLS-1$
				temp.substring(1, temp.length());
		String subMethodName = temp.substring(0, 1).toUpperCase() + //$NON-NLS-1$
				temp.substring(1, temp.length());

		obj.addParam(varName);
		obj.addParam("");
		obj.addParam(extractName);
		obj.addParam(false);
		obj.addParam("");
		obj.addParam(ceInfo.x);
		obj.addParam(ceInfo.y);
		obj.addParam(ceInfo.dx);
		obj.addParam(ceInfo.dy);
		obj.addParam(beanName);
		obj.addParam(subMethodName);
		// Absolute position is the extract's start plus the column offset, e.g. start column 10 +
		// offset 2 = 12.
		obj.addParam(x + ceInfo.x);
		obj.addParam(y + ceInfo.y);

		return obj;
	}

	private static WiggerMacroObject generatePromptMacroObject(
			String beanName, MacroActionPrompt action) {
		WiggerMacroObject macroObj = new WiggerMacroObject(
				"%HAO_Variable_Definition");

		String name = action.getName();
		int len = action.getLength();

		String methodName = name.substring(0, 1).toUpperCase()
				+ //$NON-NLS-1$
				name.substring(1, name.length());
		// Unlike extracts, a prompt passes its name twice, the string "null" for the extract name,
		// true for the flag, its length as width with height 0, and position 0,0.
		macroObj.addParam(name);
		macroObj.addParam(name);
		macroObj.addParam("null");
		macroObj.addParam(true);
		macroObj.addParam("");
		macroObj.addParam(0);
		macroObj.addParam(0);
		macroObj.addParam(len);
		macroObj.addParam(0);
		macroObj.addParam(beanName);
		macroObj.addParam(methodName);
		macroObj.addParam(0);
		macroObj.addParam(0);
		return macroObj;
	}

	/**
	 * Runs on the progress dialog's worker thread and returns quietly when the macro can't be
	 * parsed, leaving intObjFile null.
	 */
	class CreateIOOperation implements IRunnableWithProgress {
		public CreateIOOperation() {
		}

		public void run(IProgressMonitor monitor) {
			HMacro hMacro = getHMacroFromFile(macroFile);
			if (hMacro == null) {
				return;
			}
			IProject project = macroFile.getProject();
			int ticks = 9;

			monitor.beginTask(HatsPlugin.getString("Create_io_task"), ticks);
			FileOutput ioFile = createIO(shell, hMacro, project, iocinfo,
					new SubProgressMonitor(monitor, 9));
			// No IO is generated when the macro has no screens or the user declines
			if (ioFile != null) {
				// The output path is resolved as a project file; execute's EJB step and getIOFile
				// both read this value.
				intObjFile = project.getFile(ioFile.getFilePath());
			}
		}
	}

	/**
	 * Does nothing unless the AUTO_GENERATE_EJB_ACCESS preference is on and the generated IO file
	 * exists.
	 */
	class CreateEjbAccessBean extends WorkspaceModifyOperation {
		protected void execute(IProgressMonitor monitor)
				throws CoreException, InvocationTargetException,
				InterruptedException {
			boolean generateEJBAccessBean = HatsPlugin.getDefault()
					.getPreferenceStore().getBoolean(
							"AUTO_GENERATE_EJB_ACCESS");
			if (generateEJBAccessBean && intObjFile != null
					&& intObjFile.exists()) {
				Planter planter = new Planter(shell);
				planter.setOverwriteAll(true);
				try {
					AdvancedIOGen advancedGen = new AdvancedIOGen(shell,
							planter);
					String ioName = intObjFile.getName();
					// Strips the extension, e.g. Logon.java -> Logon, which AdvancedIOGen.process
					// receives together with the "HPubEJB2_Reference" argument.
					ioName = ioName.substring(0, ioName.lastIndexOf("."));
					IProject project = intObjFile.getProject();
					advancedGen.process(ioName, project, monitor,
							project,
							"HPubEJB2_Reference");
				} catch (Exception e) {
					// Wrapping lets the progress dialog rethrow the error, and the catch in
					// execute prints it.
					throw new InvocationTargetException(e);
				}
			}
		}
	}
}
