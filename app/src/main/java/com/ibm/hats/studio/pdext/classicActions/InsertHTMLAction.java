package com.ibm.hats.studio.pdext.classicActions;

import com.ibm.etools.webedit.editor.HTMLEditor;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.misc.JspUpdateForDojo;

import java.util.Set;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.IDocument;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.wst.xml.core.internal.document.ElementImpl;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * This is abstract class for all actions that plugin to insert content at a
 * specific position in an HTMLEditor.
 *
 * <p>
 * This class get all the information necessary through HTMLEditor<br>
 * Subclass of this class has to compute accurate position of cursor<br>
 * Subclass of this class can also get all the DOM node of the
 * HTMLEditingEnviroment to perform necessary action if needed.
 */

public abstract class InsertHTMLAction extends org.eclipse.jface.action.Action {
	public static final String Copyright = "\u00a9 Copyright Sample Works 2007, 2013.";

	public static final String CLASS_NAME = "com.ibm.hats.studio.pdext.classicActions.InsertHTMLAction"; //$NON-NLS-1$

	private HTMLEditor htmlEditor;

	protected void setActiveExtendedEditor(HTMLEditor htmlEditor) {
		this.htmlEditor = htmlEditor;
	}

	public InsertHTMLAction() {		
	}

	public void update() {
	}

	public boolean isVisible() {
		return true;
	}

	/**
	 * Runs the whole insert flow and stops with false at the first failed step: editor, document,
	 * HATS project, tag text, then the insert itself. Subclasses that override this must keep that
	 * order, since later steps read the editor set by validateEditor.
	 */
	protected boolean execute() {
		if (!validateEditor())
			return false;

		IDocument doc = getCurrentDocument();
		if (doc == null) {
			return false;
		}
		if (!validateProject(getCurrentProject()))
			return false;

		//		-- the subclass computes the true cursor position from the caret offset
		int pos = getCursorPosition();
		// Subclasses may move the position here and record caret context in fields that
		// getHtmlTags later reads, so this call has to come before getHtmlTags.
		pos = validateCursorPosition(doc, pos);

		//  -- this function is defined by its subclass to compute the true html Tags
		// string
		String tag = getHtmlTags(doc, pos);
		// A null tag means nothing should be inserted, for example when the dialog was cancelled,
		// so the document is left unchanged.
		if (tag == null)
			return false;

		//  -- Now it is passing the tag string to document to perform action.
		return doInsertTagAtPosition(doc, pos, tag);
	}

	/**
	 * Final so every action returns focus to the editor; the focus is restored even when execute
	 * returned false.
	 */
	public final void run() {
		execute();

		//Return the focus after the run()
		if (htmlEditor != null)
			htmlEditor.getEditorPart().setFocus();
	}

	/**
	 * This method is open to all the implementation class, implementation class has to implement
	 * this function to compute the true cursor position instead using the position returned by
	 * getCursorPosition().
	 */
	protected abstract int validateCursorPosition(IDocument doc, int pos);

	/**
	 * Implementation class has to use the computed cursor position and implement this method to find
	 * the tag string to insert at this position.
	 */
	protected abstract String getHtmlTags(IDocument doc, int pos);

	protected boolean validateEditor() {
		// Reassigns htmlEditor from the active page on every run, replacing any editor given
		// through setActiveExtendedEditor.
		if (!(HatsPlugin.getActivePage().getActiveEditor() instanceof HTMLEditor))
			return false;

		// -- Get the current active extended HTML Editor instance.
		htmlEditor = (HTMLEditor)HatsPlugin.getActivePage().getActiveEditor();
		return htmlEditor != null;
	}

	protected IDocument getCurrentDocument() {
		return htmlEditor.getDocument();
	}

	protected org.w3c.dom.Document getDOMDocument() {
		return htmlEditor.getDOMDocument();
	}

	protected IProject getCurrentProject() {
		// Assumes the editor input is file based; any other input makes this cast throw.
		IFileEditorInput eInput = (IFileEditorInput) htmlEditor.getEditorPart().getEditorInput();
		return eInput.getFile().getProject();
	}

	protected IFile getCurrentFile() {
		IFileEditorInput eInput = (IFileEditorInput) htmlEditor.getEditorPart().getEditorInput();
		return eInput.getFile();
	}

	protected boolean validateProject(IProject project) {
		if (project != null && StudioFunctions.isHatsProject(project)) {
			return true;
		}
		return false;
	}

	protected int getCursorPosition() {
		return htmlEditor.getCaretOffset();
	}

	protected Node getCaretNode() {
		return htmlEditor.getCaretNode();
	}

	protected Node getSelectedNode() {
		java.util.List list = htmlEditor.getSelectedNodes();
		if (list == null || list.size() == 0)
			return null;
		Node selectedNode = (Node) list.get(0);

		return selectedNode;
	}

	protected boolean doInsertTagAtPosition(IDocument doc, int pos, String tag) {
		try {
			// Inserts the tag with a zero length replace, so no existing text is overwritten.
			doc.replace(pos, 0, tag);
			return true ;
		} catch (BadLocationException e) {
			e.printStackTrace();				
		}
		return false ;
	}

	protected boolean isNestedInTag(String tagName) {
		Node siblingNode;
		Node parentNode;

		Node caretNode = getCaretNode();
		// A missing caret node counts as nested, so callers treat an unknown position as inside
		// the tag.
		if (caretNode == null) {
			return true;
		}
		siblingNode = caretNode;
		parentNode = siblingNode.getParentNode();
		// The search stops at body, so only ancestors below body are checked.
		while (parentNode != null && !(parentNode.getNodeName().equalsIgnoreCase("body"))) {
			if (parentNode.getNodeName().equalsIgnoreCase(tagName)) {
				return true;
			}
			parentNode = parentNode.getParentNode();
		}

		return false;
	}

	protected boolean isCommentRightAfterCursor() {
		if (getNextNodeTypeAfterCursor() == Node.COMMENT_NODE)
			return true;
		return false;
	}

	protected short getNextNodeTypeAfterCursor() {
		Node caretNode = getCaretNode();
		if (caretNode == null) {
			// DOCUMENT_NODE stands for "no following node", both when there is no caret node and
			// when the caret node is the last sibling.
			return Node.DOCUMENT_NODE;
		}
		Node nextNode = null;
		nextNode = caretNode.getNextSibling();
		if (nextNode == null) {
			return Node.DOCUMENT_NODE;
		}
		return nextNode.getNodeType();
	}

	protected Node getNextElementAfterCursor(String tgName) {
		return getNextNodeAfterCursor(tgName, Node.ELEMENT_NODE);
	}

	protected Node getNextCommentAfterCursor(String tgName) {
		return getNextNodeAfterCursor(tgName, Node.COMMENT_NODE);
	}

	private Node getNextNodeAfterCursor(String tgName, short nodeType) {
		Node retNode;
		Node caretNode = getCaretNode();
		if (caretNode == null) {
			return null;
		}
		retNode = caretNode;
		// The caret node itself is tested first, and tgName is never compared: the first sibling
		// of the wanted node type is returned, whatever its name.
		while (retNode != null) {
			if (retNode.getNodeType() == nodeType) {
				return retNode;
			}
			retNode = retNode.getNextSibling();
		}
		return null;
	}

	/**
	 * Returns all elements with the given tag name in a NodeList
	 */
	protected NodeList getAllElements(String tagName) {
		Document document = getDOMDocument();
		return document.getElementsByTagName(tagName);
	}

	/**
	 * Returns all elements with the given tag name located BEFORE the caret.
	 */
	protected Vector getAllElementsBeforeCursor(String tagName) {
		Document doc = getDOMDocument();
		Vector v = new Vector();
		int caretOffset = htmlEditor.getCaretOffset();
		NodeList lists = doc.getElementsByTagName(tagName);
		for (int i = 0; i < lists.getLength(); i++) {
			Node node = lists.item(i);
			if (node instanceof ElementImpl) {
				ElementImpl element = (ElementImpl) node;
				// An element counts only once its end offset is at or before the caret, so an
				// element that encloses the caret is left out.
				if (element.getEndOffset() <= caretOffset)
					v.add(node);
			}
		}
		return v;
	}

	/**
	 * Returns all elements with the given tag name located AFTER the caret.
	 */
	protected Vector getAllElementsAfterCursor(String tagName) {
		Vector v = new Vector();
		Node node = getCaretNode();
		if (node == null)
			return v;
		while (node != null && !isEndDocumentNode(node)) {
			if (node.getNodeType() == Node.ELEMENT_NODE && node.getNodeName().equalsIgnoreCase(tagName))
				v.add(node);
			// The walk descends into children first; when no sibling is left, it climbs to the next
			// sibling of the nearest ancestor, so it covers the rest of the document in order after the caret.
			if (node.getFirstChild() != null)
				node = node.getFirstChild();
			else if (node.getNextSibling() != null)
				node = node.getNextSibling();
			else {
				while (node != null && node.getNextSibling() == null)
					node = node.getParentNode();
				if (node != null)
					node = node.getNextSibling();
			}
		}
		return v;
	}

	private boolean isRootNode(Node node) {
		if (node.getNodeName().equalsIgnoreCase("html") || node.getNodeName().equalsIgnoreCase("body"))
			return true;
		return false;
	}

	private boolean isEndDocumentNode(Node node) {
		if (node.getNodeName().equalsIgnoreCase("/html") || node.getNodeName().equalsIgnoreCase("/body"))
			return true;
		return false;
	}

	protected Element getTag(String tagName) {
		NodeList nodeList = getAllElements(tagName);
		if (nodeList.getLength() == 0) {
			return null;
		}
		Element tag = (Element) nodeList.item(0);
		return tag;
	}

	private static NodeList generateEmptyNodeList() {
		NodeList emptyList = new NodeList() {
			public Node item(int index) {
				return null;
			}

			public int getLength() {
				return 0;
			}
		};
		return emptyList;
	}

	/**
	 * Moves pos past an open TabbedFolder comment block or an unclosed tag. For example, with text
	 * "<a |href>" (caret at |) the position moves to just after ">". If the closing text is
	 * missing, indexOf returns -1 and the result lands before pos.
	 */
	protected int validatePositionWithinTabbedFolder(IDocument doc, int pos) {
		String toPos = doc.get().substring(0, pos);
		String afterPos = doc.get().substring(pos);
		int start = toPos.lastIndexOf("<");
		int finish = toPos.lastIndexOf(">");
		int tabbedStart = toPos.lastIndexOf("TabbedFolder start");
		int tabbedEnd = toPos.lastIndexOf("TabbedFolder end");
		// The TabbedFolder check takes priority: when a start marker appears later than the last
		// end marker, the caret is inside a folder.
		if (tabbedStart > tabbedEnd) {
			String end = "TabbedFolder end -->";
			pos = afterPos.indexOf(end) + pos + end.length();
		} else if (start > finish) {
			pos = afterPos.indexOf(">") + pos + 1;
		}
		return pos;
	}

	protected void updatePageForDojo(Set dojoRequires) {
		JspUpdateForDojo updater = new JspUpdateForDojo(htmlEditor.getModel().getDocument(), dojoRequires);
		updater.updateJsp();
	}

	protected void updatePageForDojo(Set dojoRequires, Vector dojoStyleSheets) {
		JspUpdateForDojo updater = new JspUpdateForDojo(htmlEditor.getModel().getDocument(), dojoRequires, dojoStyleSheets);
		updater.updateJsp();
	}
}
