package com.ibm.hats.studio;

import com.ibm.eNetwork.ECL.ECLScreenDesc;
import com.ibm.eNetwork.ECL.screenreco.ECLSDOIA;
import com.ibm.eNetwork.ECL.screenreco.ECLScreenDescriptor;
import com.ibm.eNetwork.beans.HOD.MacroAction;
import com.ibm.eNetwork.beans.HOD.MacroActions;
import com.ibm.eNetwork.beans.HOD.MacroScreen;
import com.ibm.eNetwork.beans.HOD.MacroScreens;
import com.ibm.hats.common.Application;
import com.ibm.hats.common.CommonConstants;
import com.ibm.hats.common.ResourceLoader;
import com.ibm.hats.studio.dialogs.DoNotDisplayWarningDialog;
import com.ibm.hats.studio.editors.ConnectionEditor;
import com.ibm.hats.studio.editors.EventEditor;
import com.ibm.hats.studio.editors.HEditorPage;
import com.ibm.hats.studio.editors.ProjectEditor;
import com.ibm.hats.studio.fixutility.FixInstaller;
import com.ibm.hats.studio.misc.AccessibilityHandler;
import com.ibm.hats.studio.views.ProjectTreeView;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.util.Enumeration;
import java.util.Vector;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.text.IDocument;
import org.eclipse.swt.accessibility.Accessible;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorDescriptor;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorReference;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.ide.IDE;
import org.eclipse.ui.part.FileEditorInput;
import org.eclipse.ui.texteditor.AbstractDecoratedTextEditor;

public class StudioFunctions implements CommonConstants, StudioConstants {

	// Ensure that the maintenance is only applied once
	private static boolean maintenanceApplied = false;

	/**
	 * Find the screen capture named in the transformation's setScreenCapture call, falling back
	 * to the registry when none can be found.
	 */
	private static IFile findScreenCaptureSpecifiedInTransformation(IFile transformationFile) {
		// The active editor is not checked against transformationFile, so the text searched may
		// come from a different open file.
		try {
			String content = null;
			IEditorPart activeEditor = HatsPlugin.getActivePage().getActiveEditor();
			if (activeEditor instanceof AbstractDecoratedTextEditor) {
				AbstractDecoratedTextEditor textEditor = (AbstractDecoratedTextEditor) activeEditor;
				IDocument document = textEditor.getDocumentProvider().getDocument(textEditor.getEditorInput());
				if (document != null)
					content = document.get();
			} else {
				content = getContentFromFile(transformationFile);
			}
			if (content != null) {
				String searchingString = ".setScreenCapture(\"";
				int index = content.indexOf(searchingString);
				if (index > -1) {
					int endIndex = content.indexOf("\");", index + searchingString.length());
					if (endIndex > -1) {
						String screenCapture = content.substring(index + searchingString.length(), endIndex).trim();
						IProject project = transformationFile.getProject();
						return project.getFile(new Path("screens/" + screenCapture + ".hsc"));
					}
				}
			}
		} catch (Exception e) {
		}
		return findScreenCaptureInRegistry(transformationFile);
	}

	/**
	 * The flag makes the update run at most once per JVM. It is set only after applyUpdate
	 * returns, so an exception leaves it unset and a later call retries.
	 */
	public static void applyMaintenance() {
		if (!maintenanceApplied) {
			FixInstaller fixInstaller = new FixInstaller();
			fixInstaller.applyUpdate();
			maintenanceApplied = true;
		}
	}

	/**
	 * The warning is shown once for the first open project found to be legacy of any kind. The
	 * scan stops early, and exceptions from individual projects are ignored. The dialog is keyed
	 * to the same preference that suppresses it.
	 */
	public static void showMigrationMessage() {
		IPreferenceStore store = HatsPlugin.getDefault().getPreferenceStore();
		if (!store.getBoolean("DISPLAY_MIGRATION_WARNING_PREF"))
			return;

		boolean showMessage = false;

		IWorkspaceRoot root = HatsPlugin.getWorkspace().getRoot();
		IProject[] projList = root.getProjects();
		if (projList != null) {
			for (int i = 0; i < projList.length && !showMessage; i++) {
				try {
					if (projList[i].isOpen()) {
						showMessage = isLegacyProject(projList[i]);
						if (!showMessage)
							showMessage = isLegacyHatsPluginProject(projList[i]);
						if (!showMessage)
							showMessage = isLegacyEjbProject(projList[i]);
					}
				} catch (Exception ex) {

				}
			}
		}

		if (showMessage) {
			DoNotDisplayWarningDialog msgDialog = new DoNotDisplayWarningDialog(new Shell(Display.getCurrent()), HatsPlugin.getString("standardDialogTitle"), HatsPlugin.getString("migrationWarning"), "DISPLAY_MIGRATION_WARNING_PREF");
			msgDialog.open();
		}
	}

	/*
	 * Open instance of the editor associated with the given file.
	 */
	public static IEditorPart openEditor(IFile file) {
		return openEditor(file, null);
	}

	/**
	 * Open instance of the editor associated with the given file.
	 */
	public static IEditorPart openEditor(IFile file,
			String editorId) {
		return openEditor(new FileEditorInput(file), editorId);
	}

	/**
	 * Open instance of the editor associated with the given file.
	 */
	public static IEditorPart openEditor(FileEditorInput editorInput,
			String editorId) {

		// get the current workbench window
		IWorkbenchWindow dw = PlatformUI.getWorkbench()
				.getActiveWorkbenchWindow();
		if (dw == null)
			return null;

		// get the active page
		IWorkbenchPage page = dw.getActivePage();
		if (page == null)
			return null;

		try {
			if (editorId == null) {
				IEditorDescriptor editorDesc = IDE.getDefaultEditor(editorInput.getFile());
				if (editorDesc == null) {
					editorId = "org.eclipse.ui.systemExternalEditor";
				} else {
					editorId = editorDesc.getId();
				}
			}
			return page.openEditor(editorInput, editorId);
		} catch (PartInitException e) {

		}
		return null;
	}

	/**
	 * Close the editor associated with the given file
	 * 
	 * @param file
	 *            - IFile
	 */
	public static void closeAssociatedEditor(IFile file, boolean promptToSave) {
		// Any failure, including a missing active window or page, is silently ignored.
		try {
			IWorkbenchPage page = PlatformUI.getWorkbench()
					.getActiveWorkbenchWindow().getActivePage();
			IEditorPart editorPart = page.findEditor(new FileEditorInput(file));
			if (editorPart != null)
				page.closeEditor(editorPart, promptToSave);
		} catch (Exception e) {

		}
	}

	/**
	 * Walks up the parent chain, so a composite nested at any depth under an HEditorPage counts.
	 */
	public static boolean isCompositeInEditor(Composite c) {
		boolean ret = false;
		if (c != null) {
			Composite parent = c;
			while (parent != null) {
				if (parent instanceof HEditorPage) {
					ret = true;
					break;
				} else
					parent = parent.getParent();
			}
		}
		return ret;
	}

	public static IEditorPart getParentEditor(Composite c) {
		IEditorPart editor = null;
		if (c != null) {
			Composite parent = c;
			while (parent != null) {
				if (parent instanceof HEditorPage) {
					editor = ((HEditorPage) parent).getParentEditor();
					break;
				} else
					parent = parent.getParent();
			}
		}
		return editor;
	}

	/*
	 * UTILITY methods
	 */

	public static RGB convertHTMLColorToRGB(String str, RGB defaultValue) {
		RGB ret = null;
		if (str != null && str.length() >= 7) {
			try {
				ret = new RGB(Integer.parseInt(str.substring(1, 3), 16),
						Integer.parseInt(str.substring(3, 5), 16),
						Integer.parseInt(str.substring(5, 7), 16));
			} catch (NumberFormatException e) {
			}
		}

		if (ret == null) {
			ret = defaultValue;
		}
		return ret;
	}

	/**
	 * Builds a descriptor-logic expression from 1-based descriptor positions. The OIA descriptor's
	 * number always comes first, joined to the rest by OR if it is optional and by AND otherwise.
	 * Non-optional entries are ANDed, optional entries are ORed, and the two groups are ORed
	 * together. Example: descriptors [OIA, required, optional, inverted required] give "1 AND ((2
	 * AND !4) OR 3)".
	 */
	public static String buildUselogic(ECLScreenDesc obj) {
		// The OIA descriptor always goes first
		int iOIA = 0;
		boolean bOptionalOIA = false, bInvertOIA = false;

		Vector vOptionals = new Vector(), vNonOptionals = new Vector();
		StringBuffer bufferAll = new StringBuffer(), bufferOpt = new StringBuffer(), bufferNonOpt = new StringBuffer();
		ECLScreenDescriptor eclsd = null;
		Vector descriptors = obj.GetDescriptors();

		// Positions are counted from 1 because the logic string refers to descriptors by 1-based
		// number; the element is read at i - 1.
		for (int i = 1; i <= descriptors.size(); i++) {
			eclsd = (ECLScreenDescriptor) descriptors.elementAt(i - 1);
			// If more than one OIA descriptor exists, the last one wins. With none, iOIA stays 0
			// and the result still starts with "0".
			if (eclsd instanceof ECLSDOIA) {
				iOIA = i;
				bOptionalOIA = eclsd.IsOptional();
				bInvertOIA = eclsd.IsInvertMatch();
			} else if (eclsd.IsOptional()) {
				if (eclsd.IsInvertMatch())
					vOptionals.add("!".concat(Integer.toString(i)));
				else
					vOptionals.add(Integer.toString(i));
			} else {
				if (eclsd.IsInvertMatch())
					vNonOptionals.add("!".concat(Integer.toString(i)));
				else
					vNonOptionals.add(Integer.toString(i));
			}
		}
		// Build optionals string
		if (!vOptionals.isEmpty()) {
			// Parentheses are added only when a group has more than one entry, so a single entry
			// appears bare.
			if (vOptionals.size() > 1)
				bufferOpt.append("(");
			bufferOpt.append(vOptionals.elementAt(0));
			for (int j = 1; j < vOptionals.size(); j++) {
				bufferOpt.append(" OR ").append(vOptionals.elementAt(j));
			}
			if (vOptionals.size() > 1)
				bufferOpt.append(")");
		}

		// Build non-optionals string
		if (!vNonOptionals.isEmpty()) {
			if (vNonOptionals.size() > 1)
				bufferNonOpt.append("(");
			bufferNonOpt.append(vNonOptionals.elementAt(0));
			for (int k = 1; k < vNonOptionals.size(); k++) {
				bufferNonOpt.append(" AND ").append(vNonOptionals.elementAt(k));
			}
			if (vNonOptionals.size() > 1)
				bufferNonOpt.append(")");
		}

		// Combine OIA, non-optionals and optionals
		String sNonOpt = bufferNonOpt.toString();
		String sOpt = bufferOpt.toString();
		if (bInvertOIA)
			bufferAll.append("!");
		bufferAll.append(iOIA);
		if (!(sNonOpt.equals("")) || !(sOpt.equals(""))) {
			if (bOptionalOIA)
				bufferAll.append(" OR ");
			else
				bufferAll.append(" AND ");
			// The outer parentheses are needed only when both groups are present, to keep the OR
			// between them from binding to the OIA term.
			if (!(sNonOpt.equals("")) && !(sOpt.equals("")))
				bufferAll.append("(");
			if (!(sNonOpt.equals(""))) {
				bufferAll.append(sNonOpt);
				if (!(sOpt.equals("")))
					bufferAll.append(" OR ");
			}
			if (!(sOpt.equals("")))
				bufferAll.append(sOpt);
			if (!(sNonOpt.equals("")) && !(sOpt.equals("")))
				bufferAll.append(")");
		}

		return bufferAll.toString();
	}

	/**
	 * Matches by isFormatEqual rather than identity and returns the first match's 0-based index,
	 * or -1.
	 */
	public static int getIndexOfMacroScreen(MacroScreens macScreens,
			MacroScreen theScreen) {
		int retVal = -1;
		int i = 0;
		for (Enumeration screens = macScreens.screens(); screens.hasMoreElements(); i++) {
			MacroScreen msscrn = (MacroScreen) screens.nextElement();
			if (msscrn.isFormatEqual(theScreen))
				return i;
		}
		return retVal;
	}

	public static int getIndexOfMacroAction(MacroActions macActions,
			MacroAction theAction) {
		int retVal = -1;
		int i = 0;
		for (Enumeration screens = macActions.actions(); screens
				.hasMoreElements(); i++) {
			MacroAction msscrn = (MacroAction) screens.nextElement();
			if (msscrn.isFormatEqual(theAction))
				return i;
		}
		return retVal;
	}

	public static void removeMacroAction(MacroScreen macScreen,
			MacroAction theAction) {
		// Removes only the first format-equal action, directly from the screen's own action
		// vector.
		Vector actions = macScreen.getActions().getActions();

		for (int i = 0; i < actions.size(); i++) {
			MacroAction msAction = (MacroAction) actions.elementAt(i);
			if (msAction.isFormatEqual(theAction)) {
				actions.remove(i);
				return;
			}
		}
	}

	/**
	 * get the charset from a stringBuffer representing a html file.
	 * 
	 * For example, if the html (stringBuffer) contains <meta http-equiv='Content-Type'
	 * content='text/html; charset=UTF-8'>
	 * 
	 * charset string is UTF-8
	 */
	public static String getCharsetFromStringBuffer(StringBuffer input) {
		String strCompare = new String(input).toUpperCase();
		String target = "CHARSET=";
		String charset = "UTF-8";

		int end = -1;

		int start = strCompare.indexOf(target);
		if (start == -1) {
			return charset;
		}

		// The value ends at whichever quote, double or single, comes first after "CHARSET=". With
		// no quote at all, the default "UTF-8" is returned, even when a charset is present.
		int index1 = strCompare.indexOf("\"", start);
		if (index1 != -1)
			end = index1;

		int index2 = strCompare.indexOf("'", start);
		if (index2 != -1) {
			if (end == -1) {
				end = index2;
			} else {
				end = Math.min(index2, end);
			}
		}

		if (end == -1) {
			return charset;
		}

		charset = input.substring(start + target.length(), end);
		return charset.trim();
	}

	public static void addAccessibleInfo(Accessible accObj, String name) {
		addAccessibleInfo(accObj, name, null, null, null);
	}

	public static void addAccessibleInfo(Accessible accObj, String name,
			String desc) {
		addAccessibleInfo(accObj, name, desc, null, null);
	}

	public static void addAccessibleInfo(Accessible accObj, String name,
			String desc, String help) {
		addAccessibleInfo(accObj, name, desc, help, null);
	}

	public static void addAccessibleInfo(Accessible accObj, String name,
			String desc, String help, String kbShortcut) {
		AccessibilityHandler accHandler = new AccessibilityHandler(accObj);
		accHandler.setAccessibleName(name);
		accHandler.setAccessibleDescription(desc);
		accHandler.setAccessibleHelp(help);
		accHandler.setAccessibleKeyboardShortcut(kbShortcut);
	}

	/**
	 * Runs later on the UI thread, so it can be called from any thread. Nothing happens if the
	 * file no longer exists or no project view is open.
	 */
	public static void selectFile(final IFile file) {
		Display.getDefault().asyncExec(new Runnable() {
			public void run() {
				if (file == null) {
					return;
				}
				try {
					ProjectTreeView viewer = HatsPlugin.getActiveProjectView();
					if (file.exists() && viewer != null) {
						viewer.setSelection(file);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Ask the user to save a dirty project editor of the given application.
	 * 
	 * @return true if the user cancelled, false otherwise
	 */
	public static boolean isProjectEditorDirty(String appName) {
		IEditorReference[] editors;
		try {
			editors = HatsPlugin.getDefault().getWorkbench().getActiveWorkbenchWindow().getActivePage()
					.getEditorReferences();
		} catch (Exception e) {
			return false;
		}
		for (int k = 0; k < editors.length; k++) {
			IEditorPart part = editors[k].getEditor(false);
			if (part != null && part.getEditorInput() instanceof IFileEditorInput) {
				IFileEditorInput input = (IFileEditorInput) part.getEditorInput();
				if (input.getFile().getFullPath().toString().endsWith("application.hap")
						&& input.getFile().getFullPath().segment(0).equals(appName) && part instanceof ProjectEditor
						&& part.isDirty()) {
					Shell shell = HatsPlugin.getPluginWorkbench().getActiveWorkbenchWindow().getShell();
					MessageDialog dlg = new MessageDialog(shell, HatsPlugin.getString("CONN_SETTINGS_PROJECT_SAVE"),
							null, HatsPlugin.getString("CONN_SETTINGS_PROJECT_SAVE_EXPLAIN"), MessageDialog.QUESTION,
							new String[] { HatsPlugin.getString("Continue_button"), HatsPlugin.getString("Cancel_button") },
							0);
					dlg.open();
					if (dlg.getReturnCode() == 0) {
						part.doSave(null);
						return false;
					}
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Ask the user to save a dirty screen event editor of the given application.
	 * 
	 * @return true if the user cancelled, false otherwise
	 */
	public static boolean isScreenEventEditorDirty(String appName) {
		IEditorReference[] editors;
		try {
			editors = HatsPlugin.getDefault().getWorkbench().getActiveWorkbenchWindow().getActivePage()
					.getEditorReferences();
		} catch (Exception e) {
			return false;
		}
		for (int k = 0; k < editors.length; k++) {
			IEditorPart part = editors[k].getEditor(false);
			if (part != null && part.getEditorInput() instanceof IFileEditorInput) {
				IFileEditorInput input = (IFileEditorInput) part.getEditorInput();
				if (input.getFile().getFullPath().toString().endsWith("evnt")
						&& input.getFile().getFullPath().segment(0).equals(appName) && part instanceof EventEditor
						&& part.isDirty()) {
					Shell shell = HatsPlugin.getPluginWorkbench().getActiveWorkbenchWindow().getShell();
					MessageDialog dlg = new MessageDialog(shell, HatsPlugin.getString("CONN_SETTINGS_PROJECT_SAVE"),
							null, HatsPlugin.getString("EVENT_SAVE_EXPLAIN"), MessageDialog.QUESTION,
							new String[] { HatsPlugin.getString("Continue_button"), HatsPlugin.getString("Cancel_button") },
							0);
					dlg.open();
					if (dlg.getReturnCode() == 0) {
						part.doSave(null);
						return false;
					}
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Ask the user to save a dirty connection editor.
	 * 
	 * @return true if the user cancelled, false otherwise
	 */
	public static boolean isConnectionEditorDirty(IProject project) {
		ResourceLoader loader = HatsPlugin.getDefault().getResourceLoader();
		Application app = null;
		try {
			app = loader.getApplication(project.getName(), null, false, false, true);
		} catch (Exception e) {
			return false;
		}
		app.loadConnections(false);
		IResource[] members = null;
		try {
			members = project.getFolder(PathFinder.getConnectionFolder(project)).members();
		} catch (CoreException exception) {
			return false;
		}
		Vector v = new Vector();
		IPath connPath = new Path(PathFinder.getConnectionFolder(project));
		for (int i = 0; i < members.length; i++) {
			IResource res = members[i];
			if (res.getType() == IResource.FILE) {
				String hcoName = res.getProjectRelativePath().removeFirstSegments(connPath.segmentCount())
						.removeFileExtension().toString();
				v.addElement(hcoName);
			}
		}
		IEditorReference[] editors;
		try {
			editors = HatsPlugin.getDefault().getWorkbench().getActiveWorkbenchWindow().getActivePage()
					.getEditorReferences();
		} catch (Exception e) {
			return false;
		}
		for (int k = 0; k < editors.length; k++) {
			IEditorPart part = editors[k].getEditor(false);
			if (part != null && part.getEditorInput() instanceof IFileEditorInput) {
				IFileEditorInput input = (IFileEditorInput) part.getEditorInput();
				if (input.getFile().getFullPath().toString().endsWith("hco")
						&& part instanceof ConnectionEditor && part.isDirty()) {
					Shell shell = HatsPlugin.getPluginWorkbench().getActiveWorkbenchWindow().getShell();
					MessageDialog dlg = new MessageDialog(shell, HatsPlugin.getString("CONN_SETTINGS_PROJECT_SAVE"),
							null, HatsPlugin.getString("CONN_SETTINGS_CONNECTION_SAVE_EXPLAIN"), MessageDialog.QUESTION,
							new String[] { HatsPlugin.getString("Continue_button"), HatsPlugin.getString("Cancel_button") },
							0);
					dlg.open();
					if (dlg.getReturnCode() == 0) {
						part.doSave(null);
						return false;
					}
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Write everything from the reader to the file using the given encoding, creating missing
	 * parent directories.
	 */
	public static boolean save2File(File file, Reader reader, String encoding) {
		File parentDir = file.getParentFile();
		if (parentDir != null && !parentDir.exists() && !parentDir.mkdirs()) {
			return false;
		}
		try {
			BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file), encoding));
			char[] b = new char[1024];
			for (int count = reader.read(b); count != -1; count = reader.read(b)) {
				writer.write(b, 0, count);
			}
			writer.close();
			return true;
		} catch (Exception e) {
			setDetailedErrorMessage(e.getLocalizedMessage());
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Replace the %NLS...% placeholders in the hap contents with their translated labels.
	 */
	public static String translateLabels(String hapContents) {
		StringBuffer tmp = new StringBuffer(1000);
		int startPos = 0;
		for (int pos = hapContents.indexOf("%NLS", startPos); pos != -1; pos = hapContents.indexOf("%NLS", startPos)) {
			int endTagPos = hapContents.indexOf("%", pos + 1);
			// Without a closing '%', the loop stops, and everything from the last copied position
			// onward, including the unmatched "%NLS", is appended untranslated by the tail append
			// after the loop.
			if (endTagPos == -1) {
				System.out.println("error in predefined hap contents, aborting updating for nls");
				break;
			}
			String labelKey = hapContents.substring(pos + 5, endTagPos);
			String substitution = HatsPlugin.getString(labelKey);
			tmp.append(hapContents.substring(startPos, pos)).append(substitution);
			startPos = endTagPos + 1;
		}
		tmp.append(hapContents.substring(startPos));
		return tmp.toString();
	}

}
