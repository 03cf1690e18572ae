package com.ibm.hats.studio.pdext.factories;

import com.ibm.hats.studio.dhtmlcontrol.TabElement;
import com.ibm.hats.studio.dhtmlcontrol.TabbedFolder;
import com.ibm.hats.studio.pdext.PDExtUtil;

import java.util.ArrayList;
import java.util.Properties;
import java.util.Vector;

import org.w3c.dom.Comment;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.Text;
import org.w3c.dom.ranges.Range;

/**
 * This class is used to create HTML content for a TabbedFolder widget.
 */
public class TabbedFolderFactory extends TagsFactory {
	/**
	 * Copyright statement.
	 */
	public static final String Copyright = "\u00a9 Copyright Example Software Inc. 2007, 2013.";
	public static final String CLASS_NAME = "com.ibm.hats.studio.pdext.factories.TabbedFolderFactory"; //$NON-NLS-1$
	
	protected TabbedFolder tabbedFolder;
	protected String scriptSource;
	
	/**
	 * The constructor.
	 */
	public TabbedFolderFactory(TabbedFolder tabbedFolder) {
		this.tabbedFolder = tabbedFolder;
		// The script path is relative, so it resolves against the location of the page being
		// edited; callers can replace it through setScriptSource.
		this.scriptSource = "../common/TabbedFolder.js";
	}

	/* Do nothing */
	public Range modifyNode(Node arg0, Range arg1) {
		return null;
	}

	/* Return false */
	public boolean canModifyNode(Node arg0) {
		return false;
	}

	/* Return true */
	public boolean canCreateNodes(Document arg0) {
		return true;
	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.hats.studio.pdext.factories.HatsFactory#createNodes(org.w3c.dom.Document,
	 *      org.w3c.dom.ranges.Range) This method creates HTML content for a
	 *      TabbedFolder widget. If a range is given, it is collapsed to the
	 *      start of the created content.
	 */
	public ArrayList createNodes(Document doc, Range range) {
		// Without a folder model nothing is created, and callers get null rather than an empty
		// list.
		if (tabbedFolder == null) {
			return null;
		}

		// The order of the list is the order of the page: start comment, mark, CSS script, body
		// div, show-folder script, end comment.
		ArrayList al = new ArrayList();
		Comment tabbedFolderStart = createComment(doc, tabbedFolder
				.getStartComment());
		Comment tabbedFolderMark = createComment(doc, tabbedFolder.getMark());
		al.add(tabbedFolderStart);
		al.add(tabbedFolderMark);

		al.add(createJS(doc, tabbedFolder.getDrawCSSScriptContent()));
		al.add(createTabFolderBodySection(doc));
		al.add(createJS(doc, tabbedFolder.getShowFolderScript()));
		al.add(createComment(doc, tabbedFolder.getEndComment()));

		// The range is collapsed onto the start comment, so the caret ends up just before the
		// inserted widget.
		if (range != null) {
			range.setStart(tabbedFolderStart, 0);
			range.collapse(true);
		}

		return al;
	}

	/* Create a text object */
	private Text createText(Document doc, String string) {
		Text t = doc.createTextNode(string);
		return t;
	}

	/* Create a HTML comment object */
	private Comment createComment(Document doc, String comment) {
		Comment c = doc.createComment(comment);
		return c;
	}

	/*
	 * Creates a script element that can be used to insert JavaScript content in
	 * an HTML document
	 */
	private Element createJS(Document doc, String script) {
		Element e = doc.createElement("script");
		e.setAttribute("language", "javascript");
		Text t = doc.createTextNode(script);
		e.appendChild(t);
		return e;
	}
	
	/**
	 * Create a DIV element for the tabbed folder.
	 * 
	 * @param doc
	 *            the DOM document
	 * @return the created element
	 */
	private Element createTabFolderBodySection(Document doc) {
		Element root = PDExtUtil.createElement(doc, "div", null, tabbedFolder
				.getOuterDivProperties());
		Element tabSection = createTabTable(doc);
		root.appendChild(tabSection);
		addAllTabsSection(doc, root);
		return root;
	}

	/**
	 * Creates the section which contains the Tabs themselves.
	 * 
	 * @param doc
	 *            the DOM document
	 */
	private Element createTabTable(Document doc) {
		Properties props = new Properties();
		props.setProperty("border", "0");
		props.setProperty("cellspacing", "0");
		props.setProperty("cellpadding", "0");
		Element table = PDExtUtil.createElement(doc, "table", null, props);
		Element tr = doc.createElement("tr");
		table.appendChild(tr);
		Vector tabs = new Vector();
		// If the tabs cannot be read, the empty vector is kept and the table gets a row with no
		// cells.
		try {
			tabs = tabbedFolder.getTabs();
		} catch (Exception ve) {

		}

		int tabNum = tabs.size();
		for (int i = 0; i < tabNum; i++) {
			// The index i links this cell to the folder div that addAllTabsSection gives the same
			// index.
			Element td = createTabCell(doc, (TabElement) tabs.elementAt(i), i, tabNum);
			tr.appendChild(td);
		}

		return table;

	}

	/**
	 * Creates a Tab
	 * 
	 * @param doc
	 *            the DOM document
	 */
	private Element createTabCell(Document doc, TabElement element, int i, int tabNum) {
		// These getter results are never used; only the label and the folder's tab ID affect the
		// markup.
		element.getTabWidth();
		element.getBGColor();
		element.getSelectedBGColor();
		String label = element.getLabel();
		String id = tabbedFolder.getTabID();
		// Every tab shares the folder's tab ID as a prefix, so two folders on one page need
		// different IDs to keep element IDs and script names apart.
		String tid = id + "tab";	
		String lid = id + "label";	

		// create a td element
		Properties props = new Properties();
		props.setProperty("class", id + "hatstabtd");
		props.setProperty("valign", "bottom");
		Element td = PDExtUtil.createElement(doc, "td", null, props);

		// Create a div element
		props = new Properties();
		// The handlers name a script variable built from the ID plus "TabbedFolder", which the
		// folder's scripts are expected to define.
		props.setProperty("onclick", "showFolder('" + i + "'," + id
				+ "TabbedFolder,true)");
		props.setProperty("id", tid + i + "");
		props
				.setProperty("class", id + "hatstab");
		// Earlier tabs get a higher z-index, so with 3 tabs the values are 3, 2 and 1 and the
		// first tab is drawn on top.
		props.setProperty("style", "z-index:" + (tabNum - i) + ";");
		props.setProperty("onMouseOver", "hover(" + i + "," + id
				+ "TabbedFolder);");
		props.setProperty("onMouseOut", "out(" + i + "," + id
				+ "TabbedFolder);");
		Element div = PDExtUtil.createElement(doc, "div", null, props);
		td.appendChild(div);

		// Add a href to the div
		props = new Properties();
		props.setProperty("id", lid + i);
		// Unlike the div's onclick, which passes true, the link passes false as the third argument
		// to showFolder.
		props.setProperty("href", "javascript:showFolder('" + i + "',"
				+ id + "TabbedFolder,false)");
		props.setProperty("class", id + "hatslabel");
		Element a = PDExtUtil.createElement(doc, "a", label, props);
		div.appendChild(a);
		return td;
	}

	/**
	 * Creates the folder section for one Tab, filled with the nodes of its
	 * components
	 */
	private Element createTabSection(Document doc, TabElement element, int i, int tabNum,
			ArrayList components) {
		element.getTabWidth();
		element.getBGColor();
		element.getLabel();
		String id = tabbedFolder.getTabID();
		String pid = id + "folder";

		// Create the element for the folder
		Properties props = new Properties();
		props.setProperty("id", pid + i);
		props.setProperty("class", id + "hatsfolder");
		// The folder divs use the same z-index order as the tabs, so the first folder is on top.
		props.setProperty("style", "z-index:" + (tabNum - i) + ";");
		// The single space gives the div a child even when no component adds a node.
		Element div = PDExtUtil.createElement(doc, "div", " ", props);
		for (int j = 0; j < components.size(); j++) {
			ComponentFactory cf = (ComponentFactory)components.get(j);
			ArrayList al = cf.createNodes(doc,null);
			// A component's nodes are appended only if it returns exactly one node; null, empty or
			// multi-node results are dropped.
			if ((al != null) && (al.size() == 1))
				div.appendChild((Node) al.get(0));
		}
		return div;
	}
	
	/**
	 * Add all the tab sections to create the complete tabbed folder.
	 * 
	 * @param doc
	 *            the DOM document
	 * @param root
	 *            the element to be added the tab sections into
	 */
	private void addAllTabsSection(Document doc, Element root) {
		Vector v = new Vector();
		try{
			// If reading the tabs fails, no folder sections are added, which matches the empty tab
			// row from createTabTable.
			v = tabbedFolder.getTabs();
		}catch(Exception ve){
		
		}
		for (int i = 0; i < v.size(); i++){
			TabElement te = (TabElement)v.elementAt(i);
			// The total tab count is passed on so each folder's z-index lines up with its tab.
			root.appendChild(createTabSection(doc,te, i, v.size(), te.getComponents()));
		}
		
	}

	/**
	 * @param src
	 *            The scriptSource to set.
	 */
	public void setScriptSource(String src) {
		this.scriptSource = src;
	}

	/**
	 * @return Returns the scriptSource.
	 */
	public String getScriptSource() {
		return scriptSource;
	}

}
