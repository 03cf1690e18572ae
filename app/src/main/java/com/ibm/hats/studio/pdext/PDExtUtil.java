package com.ibm.hats.studio.pdext;

import com.ibm.etools.webedit.palette.PaletteItemInfo;
import com.ibm.etools.webedit.palette.PaletteItemInfoRegistry;
import com.ibm.hats.common.HostScreen;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.HatsResourceCache;
import com.ibm.hats.studio.PathFinder;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.misc.HRegistryManager;
import com.ibm.hats.studio.misc.TransformationCapturedScreenReg;
import com.ibm.hats.studio.perspective.actions.HOpenTerminalAction;
import com.ibm.hats.studio.perspective.actions.OpenTerminalFromHatsProjectAction;

import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorReference;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.IWorkbenchPage;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;
import org.w3c.dom.ranges.Range;

public class PDExtUtil {
	public final static String Copyright = "\u00a9 Copyright IBM Corp. 2007, 2013.";

	public final static String CLASS_NAME = "com.ibm.hats.studio.pdext.PDExtUtil"; //$NON-NLS-1$

	public static String INSERT_COMMENT_STRING = "Insert your HATS component tags here."; //$NON-NLS-1$

	/**
	 * Builds an element with an optional text child and attributes; returns null when doc or name
	 * is null, and skips empty or null attrs.
	 */
	public static Element createElement(Document doc, String name,
			String value, Properties attrs) {
		if (doc == null || name == null) {
			return null;
		}
		Element element = doc.createElement(name);
		if (value != null) {
			Text text = doc.createTextNode(value);
			element.appendChild(text);
		}
		if (attrs != null && attrs.size() != 0) {
			Enumeration enumKeys = attrs.keys();
			while (enumKeys.hasMoreElements()) {
				// Keys are cast to String, so a Properties holding a non-String key throws
				// ClassCastException here.
				String aName = (String) enumKeys.nextElement();
				element.setAttribute(aName, attrs.getProperty(aName));
			}
		}
		return element;
	}

	/**
	 * Modify an element attributes
	 * 
	 * @param element
	 *            The element to be modified
	 * @param attrs
	 *            New attributes for the element
	 */
	public static void modifyElementAttributes(Element element, Properties attrs) {
		if (element == null) {
			return;
		}
		// Unlike createElement, attrs is not checked, so a null attrs throws NullPointerException;
		// existing attributes not in attrs are kept.
		Enumeration enumKeys = attrs.keys();
		while (enumKeys.hasMoreElements()) {
			String aName = (String) enumKeys.nextElement();
			element.setAttribute(aName, attrs.getProperty(aName));
		}
	}

	/**
	 * Return true if rang is in a 'tagName' tag, false otherwise
	 * 
	 * @param range
	 *            The range to be checked
	 * @param tagName
	 *            The tag name to be verified
	 * @return boolean
	 */
	static public boolean isRangeInsideTag(Range range, String tagName) {
		// Walks from the range end up through all ancestors, matching the tag name
		// case-insensitively.
		Node aNode = range.getEndContainer();
		while (aNode != null) {
			int nodeType = aNode.getNodeType();
			if (nodeType == Node.ELEMENT_NODE
					&& aNode.getNodeName().equalsIgnoreCase(tagName))
				return true;
			aNode = aNode.getParentNode();
		}
		return false;
	}
	
	/**
	 * Returns the same Range object, possibly mutated; it is only moved when the end container has
	 * no insert comment before it and its parent matches tagName exactly (case-sensitive).
	 */
	static public Range moveRangeBelowTag(Range range, String tagName) {
		Range newRange = range;
		Node node = range.getEndContainer();
		if (node == null) {
			return newRange;
		}
		
		// Checks the end container and its earlier siblings for the insert comment; node ends null
		// when none is found.
		while (node != null && !isInsertHatsComment(node)) {
			node = node.getPreviousSibling();
		}
		Node parentNode = range.getEndContainer().getParentNode();
		if (node == null && parentNode != null
				&& parentNode.getNodeName().equals(tagName)) {
			Node newNode = range.getEndContainer();
			while (newNode != null) {
				if (isInsertHatsComment(newNode)) {
					// Places the caret just after the first insert comment found at or after the
					// end container.
					newRange.setStartAfter(newNode);
					newRange.collapse(true);
					return newRange;
				}
				newNode = newNode.getNextSibling();
			}
		}
		return newRange;
	}

	/**
	 * Mutates and returns aRange; only the first element named tagName is used, and the range is
	 * left unchanged when there is none.
	 */
	static public Range moveRangeInsideTag(Range aRange, Document document,
			String tagName, String beforeTagName) {
		NodeList nl = document.getElementsByTagName(tagName);
		if (nl.getLength() == 0) {
			return aRange;
		}
		Node node = nl.item(0);
		Node childNode = node.getLastChild();
		if (childNode != null) {
			Node tempNode = childNode;
			if (beforeTagName != null) {
				// Searches backward from the last child, so the last matching beforeTagName child
				// wins.
				while (tempNode != null) {
					if (tempNode.getNodeName().equalsIgnoreCase(beforeTagName)) {
						aRange.setStartBefore(tempNode);
						break;
					}
					tempNode = tempNode.getPreviousSibling();
				}
			
				if (tempNode == null) {
					// No beforeTagName child was found, so this falls back to the start of the
					// last child, as the no-beforeTagName case does.
					aRange.setStart(childNode, 0);
				}
			} else {
				aRange.setStart(childNode, 0);			
			}
		} else {
			// An empty tag gets the caret at its own start.
			aRange.setStart(node, 0);
		}
		// Collapsing to the start turns the range into a single insertion point.
		aRange.collapse(true);
		return aRange;
	}

	static public boolean isInsertHatsComment(Node node) {
		if (node.getNodeType() != Node.COMMENT_NODE) {
			return false;
		}
		// Surrounding whitespace is ignored, so a comment with padding around the text still
		// matches.
		String comment = node.getNodeValue().trim();
		if (comment.equals(INSERT_COMMENT_STRING))
			return true;
		return false;
	}

	public static PaletteItemInfo getPaletteSelectionInfo(IAction action) {		
		PaletteItemInfoRegistry registry = PaletteItemInfoRegistry.getInstance();
		PaletteItemInfo pItem = registry.getPaletteItemInfo(action);
		return pItem;	
	}

	/**
	 * Get the current editing file
	 * 
	 * @return IFile the current editing file
	 */
	public static IFile getCurrentEditingFile() {
		// Assumes an active window and page; a null active window throws NullPointerException.
		IWorkbenchPage page = (HatsPlugin.getPluginWorkbench()
				.getActiveWorkbenchWindow()).getActivePage();
		IEditorPart activeEditor = page.getActiveEditor();
		IFileEditorInput eInput = null;
		if (activeEditor == null)
			return null;
		if (activeEditor.getEditorInput() instanceof IFileEditorInput)
			eInput = (IFileEditorInput) activeEditor.getEditorInput();
		else {
			// Fall back to the first open editor that has a file input
			try {
				IEditorReference[] eRefs = page.getEditorReferences();
				boolean bFound = false;
				for (int k = 0; k < eRefs.length && !bFound; k++) {
					IEditorPart editor = eRefs[k].getEditor(false);
					if (editor != null && editor.getEditorInput() instanceof IFileEditorInput) {
						bFound = true;
						eInput = (IFileEditorInput) editor.getEditorInput();
					}
				}
			} catch (ClassCastException cce) {
				return null;
			}

		}
		if (eInput == null)
			return null;
		return eInput.getFile();
	}

	/**
	 * Returns path of the current editing file
	 * 
	 * @return current editing file path
	 */
	public static String getCurrentEditingFilePath() {
		IFile file = getCurrentEditingFile();
		if (file == null)
			return null;
		return file.getFullPath().toOSString();
	}

	/**
	 * Returns the project of the current editing file
	 * 
	 * @return current editing project
	 */
	public static IProject getCurrentProject() {
		IFile file = getCurrentEditingFile();
		if (file == null)
			return null;
		return file.getProject();
	}

	/**
	 * Get the current host screen for a transformation file If the transformation file has a record of associated captured screen, then the captured screen is returned.  Otherwise, null is returned.
	 * 
	 * @param transformationFile the transformation file
	 * @return current host screen or null
	 */
	public static HostScreen getCurrentHostScreen(IFile transformationFile) {
		// Returns null at every missing link: file, project, registry, recorded location, or the
		// captured screen file.
		if (transformationFile == null || transformationFile.exists() == false) {
			return null;
		}

		IProject project = transformationFile.getProject();
		if (project == null)
			return null;
		TransformationCapturedScreenReg reg = HRegistryManager
				.getTransformationCapturedScreenRegistry(project);
		if (reg == null)
			return null;
		String location = reg.getCapturedScreen(transformationFile);
		if (location == null)
			return null;
		// The recorded location is resolved relative to the project.
		IPath iPath = new Path(location);
		IFile capturedScreenFile = project.getFile(iPath);
		if (capturedScreenFile == null || capturedScreenFile.exists() == false) {
			return null;
		}
		return HatsResourceCache.getHostScreen(capturedScreenFile);
	}

	/**
	 * Escape html characters for a string
	 * @param s  original string
	 * @return	 escaped string
	 */
	static public String htmlEscape(String s) {
		StringBuffer buffer = new StringBuffer();
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			switch (c) {
				case '&':
					buffer.append("&amp;"); //$NON-NLS-1$
					break;
				case '<':
					buffer.append("&lt;"); //$NON-NLS-1$
					break;
				case '>':
					buffer.append("&gt;"); //$NON-NLS-1$
					break;
				// Spaces become &nbsp;, so the output suits element text rather than attribute
				// values; e.g. "a b" gives "a&nbsp;b". A null s throws NullPointerException.
				case ' ':
					buffer.append("&nbsp;"); //$NON-NLS-1$
					break;
				case '"':
					buffer.append("&quot;"); //$NON-NLS-1$
					break;
				default:
					buffer.append(c);
			}
		}
		return (buffer.toString());
	}

	/*
	 * Verify whether there are screens captured in the project
	 * @param shell	The parent shell
	 * @return		true if there are captured screens stored in the project, otherwise false
	 */
	public static boolean checkExistingScreenCaptures(Shell shell) {
		// With no current project this returns true, letting callers continue without a check.
		IProject project = getCurrentProject();
		if (project != null && StudioFunctions.getCapturedScreens(project).size() == 0) {
			// Offers to open a terminal so screens can be captured; the method returns false
			// whether or not the user accepts.
			if (MessageDialog.openQuestion(shell, HatsPlugin.getString("No_Screens_Title"),  //$NON-NLS-1$
				HatsPlugin.getString("No_Screens_Warning"))) { //$NON-NLS-1$ 
				HOpenTerminalAction action = new OpenTerminalFromHatsProjectAction(
					project);
				action.run();
			}
			return false;
		}
		return true;
	}
	
	/**
	 * Returns a default screen capture
	 * @param project	The HATS project
	 * @return	The default screen capture file
	 */
	public static IFile getDefaultScreenCapture(IProject project) {
		Vector v = StudioFunctions.getCapturedScreens(project);
		if (v.size() == 0) {
			return null;
		}
		// Uses the first name from the list; the file name is that name plus the ".hsc" extension
		// inside the captured screen folder, and it may not exist.
		String name = (String)v.get(0);
		return project.getFile(PathFinder.getCapturedScreenFolder() + "/" + name + "." + "hsc"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}
}
