/*
 * Rewrites the DOM of a JSP page so that the page loads Dojo. It sets the body class to the
 * project's theme and adds a hatsdojo.js script. It then either builds a new head element or
 * patches the existing one with dijit and theme stylesheet links, a Dojo loader, a dojo.require
 * script, the widget stylesheets and, for data grids, a style block, a column width function and a
 * scriptlet of Java declarations. The constructor resolves the workspace file, project and theme
 * name once, and updateJsp then drives the edits in a fixed order. Static helpers build the same
 * tags as markup strings, and getDojoInformationFromWidget gathers from a widget class the require
 * statements and stylesheets that callers then pass to the constructor.
 */
package com.ibm.hats.studio.misc;

import com.ibm.etools.webtools.dojo.core.DojoSettings;
import com.ibm.etools.webtools.dojo.core.DojoVersion;
import com.ibm.etools.webtools.dojo.ui.internal.util.DojoPageUtil;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.dialogs.DefineOutputPropDialog;
import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.transform.widgets.Widget;
import com.ibm.hats.transform.widgets.dojo.IDojoWidget;

import java.net.URL;
import java.util.Iterator;
import java.util.Properties;
import java.util.Set;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jst.jsp.core.internal.domdocument.DOMModelForJSP;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;

public class JspUpdateForDojo {
	
	public static final String COPYRIGHT = "© Copyright IBM Corp. 2007, 2013."; //$NON-NLS-1$
	public static final String CLASSNAME = JspUpdateForDojo.class.getName();
	
	public static String ENHANCEDGRID_REQUIRES = "dojo.require(\"dojox.grid.EnhancedGrid\");"; //$NON-NLS-1$
    /**
     * CSS appended to the head's style element when a data grid is present; updateGridStyleTag
     * checks for the ".dojoxGrid" selector so that the block is added once.
     */
    public static String gridStyle = ".dojoxGrid {\n\tborder: 1px solid silver;\n\ttext-align: left;\n}\n"; //$NON-NLS-1$
    /**
     * Java locals emitted inside a jsp:scriptlet so that the grid code in the page has variables
     * to work with; each declaration is on its own line.
     */
    public static String gridJavaDeclarations = "StringBuffer strBuf;\nString data;\nStringBuffer headers;\n"; //$NON-NLS-1$
    /**
     * Substring that containsGridJavaDeclarations looks for in scriptlet text to tell whether the
     * declarations are already present.
     */
    public static String gridJavaDeclarationsEyecatcher = "StringBuffer strBuf"; //$NON-NLS-1$

	/**
	 * Document that every create and update method builds nodes with and edits in place.
	 */
	private IDOMDocument doc;
	private Set dojoRequires;
	/**
	 * Private copy of the caller's stylesheet paths, with {theme} already replaced; updateHeadTag
	 * removes the entries that it matches to existing links.
	 */
	private Vector dojoStyleSheets;
	/**
	 * Set only in the constructor; when true, the grid style, the Java declarations and the column
	 * width function are all added.
	 */
	private boolean containsDataGrid = false;
	/**
	 * Workspace file found from the model's base location; when none is found, project stays null
	 * and the theme falls back to tundra.
	 */
	private IFile jspFile;
	private IProject project = null;
	/**
	 * Theme name taken from the project's theme CSS path; used for the body class, for matching
	 * the theme link and for the dojo.addClass script.
	 */
	private String themeName;
	
	public JspUpdateForDojo(IDOMDocument doc, Set dojoRequires){
		this(doc, dojoRequires, new Vector());
	}
	
	/**
	 * Copies the incoming stylesheets into a new Vector, so the removals made later by
	 * updateHeadTag leave the caller's vector unchanged.
	 */
	public JspUpdateForDojo(IDOMDocument doc, Set dojoRequires, Vector dojoStyleSheets){
		this.doc=doc;
		this.dojoRequires=dojoRequires;
		
		this.dojoStyleSheets = new Vector();
		
		if (dojoStyleSheets != null && !dojoStyleSheets.isEmpty()) {
			this.dojoStyleSheets.addAll(dojoStyleSheets);
		}
		// The data grid flag depends only on whether the set holds the exact
		// DATAGRID_REQUIRES_IMPORT string; a null or empty set leaves it false.
		if(dojoRequires!=null && !dojoRequires.isEmpty())
			containsDataGrid = dojoRequires.contains(DefineOutputPropDialog.DATAGRID_REQUIRES_IMPORT);
		// The base location is treated as a workspace-relative path and resolved through the
		// workspace root; the result is cast to IFile.
		String fileLocation = doc.getModel().getBaseLocation();
		jspFile=(IFile)ResourcesPlugin.getWorkspace().getRoot().findMember(fileLocation);
		if (jspFile != null) {
			project = jspFile.getProject();
		}
		// getThemeName returns "tundra" when project is null, so themeName has a value even when
		// the file was not found.
		themeName = getThemeName(project);
		//handle {theme}
		if(!this.dojoStyleSheets.isEmpty()) {
			// Replaces the {theme} placeholder in each stylesheet path; for example, with theme
			// claro, "dojox/grid/resources/{theme}Grid.css" becomes
			// "dojox/grid/resources/claroGrid.css".
			for(int i=0;i<this.dojoStyleSheets.size();i++) {
				String ds = (String)this.dojoStyleSheets.elementAt(i);
				if (ds.contains("{theme}")) {
					ds = ds.replace("{theme}", themeName);
					this.dojoStyleSheets.set(i, ds);;
				}
			}
		}
	}
	
	public JspUpdateForDojo(DOMModelForJSP jspModel, Set dojoRequires, Vector dojoStyleSheets){
		this(jspModel.getDocument(), dojoRequires, dojoStyleSheets);
	}
	
	public JspUpdateForDojo(DOMModelForJSP jspModel, Set dojoRequires){
		this(jspModel.getDocument(), dojoRequires, null);
	}
	
	/**
	 * Runs the edits in order: body class, hatsdojo.js script, then head. A missing body is
	 * tolerated, and a missing head is created under html.
	 */
	public void updateJsp(){
		
		Element bodyTag=null;
		NodeList nodeList=doc.getElementsByTagName("body"); //$NON-NLS-1$
		if(nodeList!=null && nodeList.getLength()>0){
			bodyTag=(Element)nodeList.item(0);
			updateBodyTag(bodyTag);
		}
		
		// Called before the head is touched, so the script search inside it sees only the scripts
		// that were already on the page, not the loader and require scripts added below; bodyTag
		// may be null here.
		addHatsDojoJS(bodyTag);
		
		nodeList=doc.getElementsByTagName("head"); //$NON-NLS-1$
		if(nodeList!=null && nodeList.getLength()!=0){
		    Element headTag=(Element)nodeList.item(0);
		    updateHeadTag(headTag, dojoRequires, dojoStyleSheets);
		}
	    else{
			// With no head in the page, a complete head is built from the requires and stylesheets
			// held by this instance.
			Element headTag=createHeadTag(dojoRequires, dojoStyleSheets);
			nodeList=doc.getElementsByTagName("html"); //$NON-NLS-1$
			if(nodeList!=null && nodeList.getLength()>0){
				Node htmlTag=nodeList.item(0);
				// Skips the leading text children so that the head goes before the first element
				// child of html; a newline text node is placed in front of it. If html has only
				// text children, the head is appended at the end.
				Node insertionPoint = htmlTag.getFirstChild();
				while (insertionPoint!=null && insertionPoint instanceof Text) {
					//look for first child that's not text (can't assume \n and \t from formatting)
					insertionPoint = insertionPoint.getNextSibling();
				}
				if (insertionPoint != null) {
					htmlTag.insertBefore(doc.createTextNode("\n"), insertionPoint); //$NON-NLS-1$
					htmlTag.insertBefore(headTag, insertionPoint);
				}
				else htmlTag.appendChild(headTag);
			}
		}
	}
	
	/**
	 * Portlet projects get a JSP expression that passes the path through response.encodeURL; other
	 * projects get a path relative to the page folder.
	 */
	public Element createHatsDojoJSTag() {
		Element element=doc.createElement("script"); //$NON-NLS-1$
		element.setAttribute("type", "text/javascript"); //$NON-NLS-1$ //$NON-NLS-2$
		
		String src = "../common/hatsdojo.js";
		if(StudioFunctions.isPortletProject(project)){
			src = "<%=response.encodeURL(\"/common/hatsdojo.js\")%>"; //$NON-NLS-1$
		}
		element.setAttribute("src", src); //$NON-NLS-1$
		
		return element;
	}
	
	/**
	 * Builds a head with children in this order: dijit.css, theme CSS, loader (left out when there
	 * is no Dojo root), require script, each extra stylesheet, then the grid scriptlet and style.
	 * Every element is followed by a newline text node.
	 */
	public Element createHeadTag(Set dojoRequires, Vector dojoStyleSheets) {
		
		Element head=doc.createElement("head"); //$NON-NLS-1$
		head.appendChild(doc.createTextNode("\n")); //$NON-NLS-1$
		
		Element e=createLinkTag(DojoSettings.getDijitCSS(project));
		head.appendChild(e);
		head.appendChild(doc.createTextNode("\n")); //$NON-NLS-1$
		e=createLinkTag(DojoSettings.getThemeCSS(project));
		head.appendChild(e);
		head.appendChild(doc.createTextNode("\n")); //$NON-NLS-1$
		e=createDojoLoaderTag();
		if (e != null) {
			head.appendChild(e);
			head.appendChild(doc.createTextNode("\n")); //$NON-NLS-1$
		}
		e=createDojoRequiresTag(dojoRequires);
		head.appendChild(e);
		head.appendChild(doc.createTextNode("\n")); //$NON-NLS-1$
		if (dojoStyleSheets != null && dojoStyleSheets.size() > 0) {
			Iterator i = dojoStyleSheets.iterator();
			while (i.hasNext()) {
				String styleSheet = (String)i.next();
				e=createLinkTag(styleSheet);
				head.appendChild(e);
				head.appendChild(doc.createTextNode("\n")); //$NON-NLS-1$
			}
		}
		if(containsDataGrid){
			e=createGridJavaDeclarations();
			head.appendChild(e);
			head.appendChild(doc.createTextNode("\n")); //$NON-NLS-1$
			e=createGridStyleTag();
			head.appendChild(e);
			head.appendChild(doc.createTextNode("\n")); //$NON-NLS-1$
		}
		return head;
	}
	
	/**
	 * Returns null when the Dojo root cannot be found or its lookup throws; callers check for null
	 * before inserting.
	 */
	public Element createDojoLoaderTag(){
		Element element = null;
		Object dojoRoot = null;
		try {
			dojoRoot = DojoSettings.getDojoRoot(project);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if(dojoRoot!=null){
			element=doc.createElement("script"); //$NON-NLS-1$
			element.setAttribute("type", "text/javascript"); //$NON-NLS-1$ //$NON-NLS-2$
			String djConfig = "isDebug: false, parseOnLoad: true"; //$NON-NLS-1$
			String dojoLoader = DojoSettings.getDojoLoaderJS(project);
			// Only a URL root whose loader ends in dojo.xd.js gets a base URL; djconfig then reads
			// "isDebug: false, parseOnLoad: true, baseUrl: './'".
			if(dojoRoot instanceof URL && dojoLoader.endsWith("dojo.xd.js")){ //$NON-NLS-1$
				djConfig = djConfig.concat(", baseUrl: './'"); //$NON-NLS-1$
			}
			element.setAttribute("djconfig", djConfig); //$NON-NLS-1$
			element.setAttribute("src", getHref(project, jspFile.getFullPath(), dojoLoader)); //$NON-NLS-1$
		}
		return element;
	}
		
	/**
	 * The script always holds a leading newline. With no requires it holds nothing else, and
	 * dojo.parser is not added either.
	 */
	public Element createDojoRequiresTag(Set dojoRequires) {
		
		Element element=doc.createElement("script"); //$NON-NLS-1$
		element.setAttribute("type", "text/javascript"); //$NON-NLS-1$ //$NON-NLS-2$
		
		element.appendChild(doc.createTextNode("\n")); //$NON-NLS-1$
		if (dojoRequires == null || dojoRequires.isEmpty()) {
			return element;
		}
		
		StringBuffer elementTextBuffer=new StringBuffer();
        // dojo.parser is listed first, then each entry of the set on its own line in the set's
        // iteration order, then the grid function if a grid is present.
        elementTextBuffer.append("dojo.require(\"dojo.parser\");\n");//$NON-NLS-1$
		
		Iterator i=dojoRequires.iterator();
		while(i.hasNext()){
			elementTextBuffer.append((String)i.next()+"\n"); //$NON-NLS-1$
		}
		
		if(containsDataGrid) elementTextBuffer.append(getDataGridFunction());
		
		Text elementText =doc.createTextNode(elementTextBuffer.toString());
		element.appendChild(elementText);
		
		return element;
	}
		
	/**
	 * The href comes from getHref relative to the JSP's full workspace path; if that resolution
	 * fails, relativePath is used unchanged.
	 */
	public Element createLinkTag(String relativePath) {
		String href =  getHref(project, jspFile.getFullPath(), relativePath);
		Element element=doc.createElement("link"); //$NON-NLS-1$
		element.setAttribute("rel", "stylesheet"); //$NON-NLS-1$ //$NON-NLS-2$
		element.setAttribute("type", "text/css"); //$NON-NLS-1$ //$NON-NLS-2$
		element.setAttribute("href", href); //$NON-NLS-1$
		return element;
	}
	
	public Element createGridStyleTag() {
		Element element=doc.createElement("style"); //$NON-NLS-1$
		element.setAttribute("type", "text/css"); //$NON-NLS-1$ //$NON-NLS-2$
		
		element.appendChild(doc.createTextNode("\n")); //$NON-NLS-1$

		Text elementText = doc.createTextNode(gridStyle);
		element.appendChild(elementText);
		return element;
	}

	public Element createGridJavaDeclarations() {
		// The XML form of a JSP scriptlet, so the declarations become Java code in the generated
		// servlet.
		Element element=doc.createElement("jsp:scriptlet"); //$NON-NLS-1$
		element.appendChild(doc.createTextNode("\n")); //$NON-NLS-1$

		Text elementText = doc.createTextNode(gridJavaDeclarations);
		element.appendChild(elementText);
		return element;
	}
	
	/**
	 * Body element with the fixed class "tundra" and a newline child, not themeName.
	 */
	public Element createBodyTag() {
		Element element=doc.createElement("body"); //$NON-NLS-1$
		element.setAttribute("class", "tundra"); //$NON-NLS-1$ //$NON-NLS-2$
		
		element.appendChild(doc.createTextNode("\n")); //$NON-NLS-1$
		return element;
	}

	/**
	 * Replaces the whole class attribute with the theme name unless it already equals that name,
	 * ignoring case; for example, class="main tundra" becomes "claro" when the theme is claro.
	 */
	public void updateBodyTag(Element tag){
		if(tag==null) return;
		String classAttribute=tag.getAttribute("class"); //$NON-NLS-1$
		if(classAttribute!=null && classAttribute.equalsIgnoreCase(themeName)){
			//same theme - no update necessary
			return;
		}
		tag.setAttribute("class", themeName); //$NON-NLS-1$
	}
	
	/**
	 * Does nothing unless a grid is present. Reads only the first text child that is not empty and
	 * is not a lone newline, and appends gridStyle when ".dojoxGrid" is not already in it, either
	 * replacing that text node or adding a new one.
	 */
	public void updateGridStyleTag(Node styleTag){
		if(styleTag==null || !containsDataGrid) return;
		
		Node styleTextNode = getTextNode(styleTag);
		String styleTextValue = ""; //$NON-NLS-1$
		if (styleTextNode!=null) styleTextValue=styleTextNode.getNodeValue();
		if(!styleTextValue.contains(".dojoxGrid")){ //$NON-NLS-1$
			StringBuffer sbuf = new StringBuffer(styleTextValue);
			sbuf.append("\n"+gridStyle); //$NON-NLS-1$
			
			Text newStyleText = doc.createTextNode(sbuf.toString());
			if (styleTextNode != null) styleTag.replaceChild(newStyleText, styleTextNode);
			else styleTag.appendChild(newStyleText);
		}
	}
	
	/**
	 * Builds JavaScript that sizes grid columns. Each column starts at its header name's length,
	 * grows to the longest cell read through eval on name+".items[row].colN.length", and then
	 * becomes chars*scale em. For example, a 20-character longest cell gives 15em at scale 0.75.
	 */
	public static String getDataGridFunction() {
		StringBuffer sbuf = new StringBuffer();
        sbuf.append("\nfunction calculateGridColumnWidths(name, data, layout){\n"); //$NON-NLS-1$
        sbuf.append("\tvar col;\n");                                               //$NON-NLS-1$
        sbuf.append("\tvar numColumns=layout[0].length;\n");                        //$NON-NLS-1$
        sbuf.append("\tvar colWidths=new Array(numColumns);\n");                    //$NON-NLS-1$
        sbuf.append("\tfor(col=0;col<numColumns;col++){\n");                        //$NON-NLS-1$
        sbuf.append("\t\tcolWidths[col]=layout[0][col].name.length;\n");            //$NON-NLS-1$
        sbuf.append("\t}\n");                                                       //$NON-NLS-1$
        sbuf.append("\tfor(var row=0; row<data.items.length;row++){\n");             //$NON-NLS-1$
        sbuf.append("\t\tfor(col=0; col< numColumns;col++){\n");                    //$NON-NLS-1$
        sbuf.append("\t\t\tvar len=eval(name+\".items[\"+row+\"].col\"+col+\".length\");\n"); //$NON-NLS-1$
        sbuf.append("\t\t\tif(len>colWidths[col]) colWidths[col]=len;\n");         //$NON-NLS-1$
        sbuf.append("\t\t}\n");                                                     //$NON-NLS-1$
        sbuf.append("\t}\n");                                                       //$NON-NLS-1$
        sbuf.append("\tvar scale = 0.75;\n");                                       //$NON-NLS-1$
        sbuf.append("\tif ((navigator.appName == 'Microsoft Internet Explorer')){\n"); //$NON-NLS-1$
        sbuf.append("\t\tscale = 0.78;\n");
        sbuf.append("\t}\n");                                                       //$NON-NLS-1$
        sbuf.append("\tfor(col=0;col<numColumns;col++){\n");                        //$NON-NLS-1$
        sbuf.append("\t\tlayout[0][col].width = (colWidths[col]*scale)+'em';\n");                      //$NON-NLS-1$
        sbuf.append("\t}\n");                                                       //$NON-NLS-1$
        sbuf.append("}\n");                                                         //$NON-NLS-1$
		return sbuf.toString();
	}

	/**
	 * Places the node and then a newline text node before insertionPoint, or appends both when
	 * insertionPoint is null, so every added element is followed by a line break.
	 */
	public void insertRelativeTo(Node baseNode, Node nodeToInsert, Node insertionPoint) {
		if (insertionPoint != null) {
			baseNode.insertBefore(nodeToInsert, insertionPoint);
			baseNode.insertBefore(doc.createTextNode("\n"), insertionPoint);
		}
		else {
			baseNode.appendChild(nodeToInsert);
			baseNode.appendChild(doc.createTextNode("\n"));
		}
	}

	//************************
	// updateHeadTag
	//*************************
	public void updateHeadTag(Element head, Set dojoRequires, Vector dojoStyleSheets){
		
		//check style sheets
		//NOTE: assuming order dijit.css theme.css
		Node dijitCSSnode = null;
		// Patches an existing head in this order: stylesheet links, Dojo loader, require script,
		// leftover stylesheets, then grid support. Each part is added only when it is missing, and
		// the stylesheet vector passed in loses every entry that matches an existing link.
		Node themeCSSnode = null;

		NodeList linkTags=head.getElementsByTagName("link"); //$NON-NLS-1$
		for (int i=0; i<linkTags.getLength(); i++) {
			Node linkTag = linkTags.item(i);
			if (linkTag instanceof Element) {
				String href = ((Element)linkTag).getAttribute("href"); //$NON-NLS-1$
				// For each link, the href is checked against "/dijit.css", then against "/" +
				// themeName + ".css" (for example ".../claro/claro.css" when the theme is claro),
				// and otherwise against the pending stylesheet paths.
				if (href.contains("/dijit.css")) { //$NON-NLS-1$
					dijitCSSnode = linkTag;
				}
				else if (href.contains("/" + themeName + ".css")) { //$NON-NLS-1$ //$NON-NLS-2$
					themeCSSnode = linkTag;
				}
				else {
					//is there a refrence to this style sheet?
					boolean found = false;
					Iterator it = dojoStyleSheets.iterator();
					while (!found && it.hasNext()) {
						String styleSheet = (String)it.next();
						if (href.contains(styleSheet)) {
							//remove from vector so that we don't replicate when checking for additions
							it.remove();
							found = true;
						}
					}
				}
			}
		}
		
		// A missing dijit.css goes before the theme link, or else before the head's first element
		// child, or else at the end, so that it stays ahead of the theme CSS.
		if(dijitCSSnode==null) {
			//didn't find - add
			dijitCSSnode=createLinkTag(DojoSettings.getDijitCSS(project));
			Node insertionPoint = themeCSSnode;
			if(insertionPoint == null){
				//if no theme, get first child that is not text
				NodeList nodes = head.getChildNodes();
				for (int i=0; i<nodes.getLength() && insertionPoint == null; i++) {
					Node aNode = nodes.item(i);
					if (!(aNode instanceof Text)) {
						insertionPoint = aNode;	
					}
				}
			}
			insertRelativeTo(head, dijitCSSnode, insertionPoint);
		}
		
		// dijitCSSnode is never null at this point; the theme link goes after it, skipping one
		// text node, so a dijit newline is not split from its link.
		if(themeCSSnode==null) {
			themeCSSnode=createLinkTag(DojoSettings.getThemeCSS(project));
			//add after dijit.css
			Node insertionPoint = dijitCSSnode.getNextSibling();
			//if text node, use next sibling
			if (insertionPoint instanceof Text) {
				insertionPoint = insertionPoint.getNextSibling();
			}
			insertRelativeTo(head, themeCSSnode, insertionPoint);
		}


		//check dojo loader and require statements
		boolean dojoLoaderFound = false;
		Node dojoRequiresNode = null;
		Node dojoRequiresTextNode = null;
		NodeList scriptTags=head.getElementsByTagName("script"); //$NON-NLS-1$
		// The scan stops once both the loader and a require script have been found; scripts that
		// appear later are not examined.
		for (int i=0; i<scriptTags.getLength() && !(dojoLoaderFound && dojoRequiresNode!=null); i++) {
			Node scriptTag = scriptTags.item(i);
			//check loader
			if (!dojoLoaderFound && scriptTag instanceof Element) {
				String src = ((Element)scriptTag).getAttribute("src"); //$NON-NLS-1$
				// Any script whose src contains dojo.js or dojo.xd.js counts as the loader,
				// whichever project or path it points to.
				if (src.contains("dojo.js")||src.contains("dojo.xd.js")) { //$NON-NLS-1$
					dojoLoaderFound = true;
				}
				
			}
			//check require statements
			if(dojoRequiresNode == null){
				Node textNode = getTextNode(scriptTag);
				String content = ""; //$NON-NLS-1$
				if (textNode!=null) content=textNode.getNodeValue();
				
				// The first script whose first meaningful text mentions dojo.require becomes the
				// script to patch; its text node is kept so that it can be replaced later.
				if (textNode != null && !content.equals("") && content.contains("dojo.require")) {  //$NON-NLS-1$
					dojoRequiresNode = scriptTag;
					dojoRequiresTextNode = textNode;
				}
			}
		}

		// The loader goes in front of the existing require script so that dojo is defined before
		// dojo.require runs; otherwise it is appended. Nothing is added when there is no Dojo
		// root.
		if (!dojoLoaderFound) {
			//add dojo loader
			Element e=createDojoLoaderTag();
			if (e != null) {
				if (dojoRequiresNode != null) {
					head.insertBefore(e, dojoRequiresNode);
					head.insertBefore(doc.createTextNode("\n"), dojoRequiresNode);
				}
				else {
					head.appendChild(e);
					head.appendChild(doc.createTextNode("\n"));
				}
			}
		}

		if (dojoRequiresNode == null) {
			//add script node for require statements
			head.appendChild(createDojoRequiresTag(dojoRequires));
			head.appendChild(doc.createTextNode("\n"));
		}
		else {
			//node with text content - add missing future requirements
			String nodeValueText = dojoRequiresTextNode.getNodeValue();
			//drop a trailing newline
			if (nodeValueText.endsWith("\n")) { //$NON-NLS-1$
				nodeValueText = nodeValueText.substring(0, nodeValueText.length() - 1);
			}
			StringBuffer dojoRequiresTagText = new StringBuffer(nodeValueText);
			if (!nodeValueText.startsWith("\n")) { //$NON-NLS-1$
				dojoRequiresTagText.insert(0, "\n"); //$NON-NLS-1$
			}
			if (!nodeValueText.endsWith("\n")) { //$NON-NLS-1$
				dojoRequiresTagText.append("\n"); //$NON-NLS-1$
			}
			boolean textUpdated = false;
			
			//Always add dojo.parser
			if (dojoRequiresTagText.indexOf("dojo.parser")==-1) {
				dojoRequiresTagText.insert(0,"\ndojo.require(\"dojo.parser\");");
				textUpdated = true;
			}
			
			Iterator i = (dojoRequires != null) ? dojoRequires.iterator() : new Vector().iterator();
			while(i.hasNext()) {
				String dojoRequire = (String)i.next();
				// A require is added only if its exact text is not already a substring, so the
				// same statement written with different spacing would be added a second time.
				if (dojoRequiresTagText.indexOf(dojoRequire)==-1) {
					dojoRequiresTagText.append(dojoRequire+"\n");
					textUpdated = true;
				}
			}
			
			if(containsDataGrid && dojoRequiresTagText.indexOf("function calculateGridColumnWidths")==-1){ //$NON-NLS-1$
				dojoRequiresTagText.append(getDataGridFunction());
				textUpdated = true;
			}
			
			// The text node is replaced only when something was added, so a head that is already
			// complete is left untouched.
			if (textUpdated) {
				//update doc (if necessary)
				Text e = doc.createTextNode(dojoRequiresTagText.toString());
				dojoRequiresNode.replaceChild(e, dojoRequiresTextNode);
			}
		}

		//Add any remaining style sheets that haven't already been added (no need to check order)
		Iterator i = dojoStyleSheets.iterator();
		while (i.hasNext()) {
			Element e=createLinkTag((String)(i.next()));
			head.appendChild(e);
			head.appendChild(doc.createTextNode("\n")); //$NON-NLS-1$
		}

		// The grid CSS goes into the head's first style element if there is one, otherwise into a
		// new style element; the Java declarations are added only when no scriptlet in the head
		// already holds them.
		if(containsDataGrid){
			NodeList styleTags = head.getElementsByTagName("style"); //$NON-NLS-1$
			Node styleTag=null;
			if(styleTags!=null && styleTags.getLength()!=0){
				styleTag = styleTags.item(0);
				updateGridStyleTag(styleTag);
			}else{
				styleTag=doc.createElement("style"); //$NON-NLS-1$
				Text styleText = doc.createTextNode(gridStyle);
				styleTag.appendChild(doc.createTextNode("\n")); //$NON-NLS-1$
				styleTag.appendChild(styleText);
				head.appendChild(styleTag);
				head.appendChild(doc.createTextNode("\n")); //$NON-NLS-1$
			}
			
			boolean found = containsGridJavaDeclarations(head);
			if(!found){
				Element declarations = doc.createElement("jsp:scriptlet");
				declarations.appendChild(doc.createTextNode("\n"));
				Text scriptletText = doc.createTextNode(gridJavaDeclarations);
				declarations.appendChild(scriptletText);
				head.appendChild(declarations);
				head.appendChild(doc.createTextNode("\n"));
			}
		}
	}
	
	/**
	 * Looks through every jsp:scriptlet under element, reading only the first meaningful text of
	 * each, and stops at the first one containing the declarations eyecatcher.
	 */
	public boolean containsGridJavaDeclarations(Element element){
		boolean found = false;
		NodeList nl = element.getElementsByTagName("jsp:scriptlet");
		if(nl!=null && nl.getLength()!=0){
			for(int i=0;i<nl.getLength() && !found;i++){
				Node n=nl.item(i);
				String code = getTextContent(n);
				if(code.contains(gridJavaDeclarationsEyecatcher))
					found = true;
			}
		}
		
		return found;
	}
		
	//********************
	// getTextNode
	// get a TextNode that is not empty and does not contain only a new line
	//********************
	public Node getTextNode(Node node){
		// Looks only at direct children; text that holds only whitespace other than a single "\n",
		// such as "\n\t", still counts as content. Returns null when no such child exists.
		Node textNode = null;
		NodeList children = node.getChildNodes();
		if (children != null) {
			for (int i=0; i<children.getLength() && textNode == null; i++) {
				Node child = children.item(i);
				if (child != null) {
					if (child.getNodeType()==Node.TEXT_NODE) {
						String content = child.getNodeValue();
						if(content != null && !"\n".equals(content) && !"".equals(content)){ //$NON-NLS-1$
							textNode = child;
						}
					}
				}
			}
		}
		return textNode;
	}
	
	/**
	 * Same selection rule as getTextNode, but returns the string value, and "" instead of null
	 * when nothing qualifies.
	 */
	public String getTextContent(Node node){
		String textContent = null;
		NodeList children = node.getChildNodes();
		if (children != null) {
			for (int i=0; i<children.getLength() && textContent == null; i++) {
				Node child = children.item(i);
				if (child != null) {
					if (child.getNodeType()==Node.TEXT_NODE) {
						String content = child.getNodeValue();
						if(!"".equals(content) && !"\n".equals(content)){ //$NON-NLS-1$ //$NON-NLS-2$
							textContent = content;
						}
					}
				}
			}
		}
		if(textContent==null) textContent = ""; //$NON-NLS-1$
		return textContent;
	}
	
	//--------------------
	//Utility functions
	//--------------------
	
	//*********************************************************************************
	// addHatsDojoJS
	// add hatsdojo.js script tag to document
	// In order to support pages for which we already generated dojo code this function
	// looks for a script tag referencing hatsdojo.js.  If not found, hatsdojo.js is
	// added immediately before HatsJS.js (if there) or immediately after
	// lxgwfunctions.js
	//*********************************************************************************
	private void addHatsDojoJS(Node bodyTag) {
		// Searches every script element in the document, head included, not just the body.
		NodeList nodeList=doc.getElementsByTagName("script"); //$NON-NLS-1$
		// With no scripts at all, the tag becomes the first child of body, or of the document when
		// body is missing.
		if(nodeList==null || nodeList.getLength()==0) {
			Node hatsDojoJSTag = createHatsDojoJSTag();
			Node parentNode = bodyTag;
			if (parentNode == null) {
				parentNode = doc;
			}
			Node firstChild = parentNode.getFirstChild();
			if (firstChild != null) {
				parentNode.insertBefore(hatsDojoJSTag, firstChild);
			} else {
				parentNode.appendChild(hatsDojoJSTag);
			}
		}
		else {
			Node lxgwfunctions = null;
			Node hatsJS = null;

			//look for hatsdojo.js - if present, do nothing
			boolean foundHatsDojoJS = false;
			// Stops at the first hatsdojo.js reference. Each later match for lxgwfunctions.js or
			// HatsJS.js overwrites the earlier one, so the last match of each before the stop is
			// kept.
			for(int i=0;i<nodeList.getLength() && !foundHatsDojoJS;i++) {
				Element scriptTag=(Element)nodeList.item(i);
				String text = scriptTag.getAttribute("src"); //$NON-NLS-1$
				if (text.contains("common/hatsdojo.js")) {//$NON-NLS-1$
					foundHatsDojoJS = true;
				}
				else if (text.contains("common/lxgwfunctions.js")) { //$NON-NLS-1$
					lxgwfunctions = scriptTag;
				}
				else if (text.contains("common/HatsJS.js")) { //$NON-NLS-1$
					hatsJS = scriptTag;
				}
			}
			if (!foundHatsDojoJS) {
				Node hatsDojoJSTag = createHatsDojoJSTag();
				Node insertionPoint = null;
				//insert before HatsJS.js or after lxgwfunctions.js
				if (hatsJS != null) {
					insertionPoint = hatsJS;
				}
				else if (lxgwfunctions != null) {
					insertionPoint = lxgwfunctions.getNextSibling();
				}
				
				if (insertionPoint != null) {
					insertionPoint.getParentNode().insertBefore(hatsDojoJSTag, insertionPoint);
				}
				else if (insertionPoint == null && lxgwfunctions != null) {
					//no space after lxgwfunctions
					lxgwfunctions.getParentNode().appendChild(hatsDojoJSTag);
				}
				else {
					// Neither anchor script was found, so the tag falls back to the start of body
					// or of the document.
					Node parentNode = bodyTag;
					if (parentNode == null) {
						parentNode = doc;
					}
					Node firstChild = parentNode.getFirstChild();
					if (firstChild != null) {
						parentNode.insertBefore(hatsDojoJSTag, firstChild);
					} else {
						parentNode.appendChild(hatsDojoJSTag);
					}
				}
			}
		}
	}
	   
	/**
	 * Resolves relativePath against the project's Dojo root as seen from containerPath; any
	 * exception is printed and the unresolved relativePath is returned.
	 */
	public static String getHref(IProject project, IPath containerPath, String relativePath) {

		String href=relativePath;
		try {
			href=DojoPageUtil.getHrefToDojoResource(DojoSettings.getDojoRoot(project), new Path(relativePath), containerPath);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return href;
	}
	
	/**
	 * String form of createDojoLoaderTag's output that ends with a newline; returns "" when no
	 * Dojo root is found.
	 */
	public static String getDojoLoader(IProject project, IPath containerPath) {
		StringBuffer scriptTag=new StringBuffer();
		Object dojoRoot = null;
		try {
			dojoRoot = DojoSettings.getDojoRoot(project);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if(dojoRoot!=null){
			scriptTag.append("<script type=\"text/javascript\" djconfig=\"isDebug: false, parseOnLoad: true"); //$NON-NLS-1$
			String dojoLoader = DojoSettings.getDojoLoaderJS(project);
			if(dojoRoot instanceof URL && dojoLoader.endsWith("dojo.xd.js")){ //$NON-NLS-1$
				scriptTag.append(", baseUrl: './'");
			}
			scriptTag.append("\" src=\""); //$NON-NLS-1$
			String href = getHref(project, containerPath, dojoLoader);
			scriptTag.append(href+"\"></script>\n"); //$NON-NLS-1$
		}
		return scriptTag.toString();
	}

	/**
	 * Returns a complete link tag string followed by a newline; getDijitCSS and getThemeCSS below
	 * follow the same pattern for their own settings.
	 */
	public static String getDojoCSS(IProject project, IPath containerPath) {
		String relativePath = DojoSettings.getDojoCSS(project);
		String href =  getHref(project, containerPath, relativePath);
		return "<link rel=\"stylesheet\" type=\"text/css\" href=\""+href+"\">\n"; //$NON-NLS-1$ //$NON-NLS-2$
	}
	
	public static String getDijitCSS(IProject project, IPath containerPath) {
		String relativePath = DojoSettings.getDijitCSS(project);
		String href = getHref(project, containerPath, relativePath);
		return "<link rel=\"stylesheet\" type=\"text/css\" href=\""+href+"\">\n"; //$NON-NLS-1$ //$NON-NLS-2$
	}
	
	public static String getThemeCSS(IProject project, IPath containerPath) {
		String relativePath = DojoSettings.getThemeCSS(project);
		String href = getHref(project, containerPath, relativePath);
		return "<link rel=\"stylesheet\" type=\"text/css\" href=\""+href+"\">\n"; //$NON-NLS-1$ //$NON-NLS-2$
	}
	
	/**
	 * Grid.css is always at index 0; for nihilo, soria, tundra and claro a theme file follows, for
	 * example claro adds "dojox/grid/resources/claroGrid.css". Any other theme gets only Grid.css.
	 */
	public static String[] getDataGridCSS(IProject project) {
		String themeName = getThemeName(project);
		String[] gridCSS;
        if(themeName!=null && (themeName.equals("nihilo")||themeName.equals("soria")||themeName.equals("tundra")||themeName.equals("claro"))){ //$NON-NLS-1$
            gridCSS = new String[2]; gridCSS[1] = "dojox/grid/resources/"+themeName+"Grid.css"; //$NON-NLS-1$
        }else{
            gridCSS = new String[1];
        }
        gridCSS[0] = "dojox/grid/resources/Grid.css"; //$NON-NLS-1$
		return gridCSS;
	}
	
    /**
     * One link tag string per grid stylesheet, in the same order, each resolved through getHref.
     */
    public static String[] getDataGridCSSTags(IProject project, IPath containerPath){
        String[] css = getDataGridCSS(project); 
        
        if (css==null || css.length==0) return new String[] {""}; //$NON-NLS-1$
        
        String[] tags = new String[css.length];
        for (int i=0;i<css.length;i++) {
            String href = getHref(project, containerPath, css[i]); 
            tags[i]="<link rel=\"stylesheet\" type=\"text/css\" href=\""+href+"\">\n"; //$NON-NLS-1$ //$NON-NLS-2$
        }
        return tags;
    }
    
	/**
	 * Takes the last path segment without its extension, so "dijit/themes/claro/claro.css" gives
	 * "claro", keeping its case. Returns "tundra" when project or the CSS setting is null, or when
	 * the path is not valid.
	 */
	public static String getThemeName(IProject project) {
		if (project == null) {
			return "tundra";
		}

		String themeName = "tundra"; //$NON-NLS-1$
		String themeCSS = DojoSettings.getThemeCSS(project);
		if (themeCSS == null) {
			return themeName;
		}
		IPath path = new Path(themeCSS);
		if(path.isValidPath(themeCSS)){
			path = path.removeFileExtension();
			themeName = path.lastSegment();
		}
		return themeName;
	}
	
	public static String getDojoLocation(Object dojoRoot, String basePath, String projectName) {
		String dojoLocation = ""; //$NON-NLS-1$
		if(dojoRoot!=null){
			String root = null;
			if(dojoRoot instanceof URL) root = ((URL)dojoRoot).toString();
			else root = ((Path)dojoRoot).toString();
			if(dojoRoot instanceof URL) dojoLocation = root;
			else{
				StringBuffer path = new StringBuffer("file:///"+basePath); //$NON-NLS-1$
				if(root.startsWith("/"+projectName)){ //$NON-NLS-1$
					String dojoPath = ((Path)dojoRoot).lastSegment();
					path.append("/../"+dojoPath); //$NON-NLS-1$
				}else{
					path.append("/../../.."+root); //$NON-NLS-1$
				}
				dojoLocation = path.toString();
			}
			dojoLocation = dojoLocation.replace('\\', '/');
		}
		return dojoLocation;
	}
	
	/**
	 * Unlike getDojoLoader, the src is location + "/" + loader, joined directly without getHref,
	 * so location must already be a usable base URL.
	 */
	public static String getDojoLoaderForPreview(Object dojoRoot, IProject project, String location) {
		StringBuffer scriptTag=new StringBuffer();
		scriptTag.append("<script type=\"text/javascript\" djconfig=\"isDebug: false, parseOnLoad: true"); //$NON-NLS-1$
		String dojoLoader = DojoSettings.getDojoLoaderJS(project);
		if(dojoRoot instanceof URL && dojoLoader.endsWith("dojo.xd.js")){ //$NON-NLS-1$
			scriptTag.append(", baseUrl: './'");
		}
		scriptTag.append("\" src=\""); //$NON-NLS-1$
		String href = location+"/"+dojoLoader; //$NON-NLS-1$
		scriptTag.append(href+"\"></script>\n"); //$NON-NLS-1$
		return scriptTag.toString();
	}
	
	//---------------
	
	public void updateJsp(boolean addThemeScript) {
		// Runs the full update first, so the theme script search and insertion see the finished
		// page.
		updateJsp();
		if(addThemeScript && themeName!=null){
			NodeList nodeList=doc.getElementsByTagName("body"); //$NON-NLS-1$
			if(nodeList!=null && nodeList.getLength()>0){
				addDojoTheme((Element)nodeList.item(0));
			}
		}
	}
	
	/**
	 * If a script already calls dojo.addClass(dojo.body(), its whole text is replaced with a
	 * single statement whenever the quoted theme name is absent. Otherwise a new theme script is
	 * added after the first scriptlet that prints "-->".
	 */
	private void addDojoTheme(Node bodyTag) {
		if(bodyTag==null) return;
		boolean foundDojoTheme = false;
		//first search for existing script tag
		NodeList nl = doc.getElementsByTagName("script"); //$NON-NLS-1$
		if(nl!=null && nl.getLength()>0){
			for(int i=0;i<nl.getLength() && !foundDojoTheme;i++){
				Element scriptTag = (Element)nl.item(i);
				Node textNode = getTextNode(scriptTag);
				if(textNode!=null){
					String value = textNode.getNodeValue();
					if(value!=null && !value.equals("") && value.contains("dojo.addClass(dojo.body()")){ //$NON-NLS-1$
						foundDojoTheme = true;
						//found - now make sure refers to correct theme
						if (!value.contains("\""+themeName+"\"")) { //$NON-NLS-1$
							textNode.setNodeValue("dojo.addClass(dojo.body(),\""+themeName+"\");"); //$NON-NLS-1$
						}
					}
				}
			}
		}

		if (!foundDojoTheme) {
			nl = doc.getElementsByTagName("jsp:scriptlet"); //$NON-NLS-1$
			if(nl!=null && nl.getLength()>0){
				Node node = null;
				boolean found = false;
				for(int i=0;i<nl.getLength() && !found;i++){
					Node n = nl.item(i);
					String code = getTextContent(n);
					if(code.contains("out.println(\"-->\");")){
						found = true;
						node = n;
					}
				}
				if(found && node!=null){
					// Nothing is inserted when that scriptlet is the last child. insertBefore on
					// bodyTag expects the sibling to be a direct child of body.
					Node insertionPoint = node.getNextSibling();
					if (insertionPoint != null) {
						bodyTag.insertBefore(doc.createTextNode("\n"), insertionPoint);
						bodyTag.insertBefore(createDojoThemeTag(), insertionPoint);
					}
				}
			}
		}
	}

	/**
	 * Script that adds the theme class to the body at run time, for example
	 * dojo.addClass(dojo.body(),"claro");.
	 */
	public Element createDojoThemeTag() {
		Element element=doc.createElement("script"); //$NON-NLS-1$
		element.setAttribute("type", "text/javascript"); //$NON-NLS-1$ //$NON-NLS-2$
		Text elementText = doc.createTextNode("dojo.addClass(dojo.body(),\""+themeName+"\");"); //$NON-NLS-1$
		element.appendChild(elementText);
		return element;
	}
	
	/**
	 * Instantiates the widget with no component elements and reads its Dojo needs; nothing is
	 * collected when the class name is null, when both collections are null, or when the widget
	 * does not implement IDojoWidget.
	 */
	public static void getDojoInformationFromWidget(IProject project, String widgetClassName, ClassLoader classLoader, Set dojoRequires, Vector dojoStyleSheets) {
		if (widgetClassName == null || (dojoRequires == null && dojoStyleSheets == null)) {
			return;
		}
		
		Properties widgetSettings = new Properties();
		if (StudioFunctions.isBidiDefaultConnection(project)) {
			// Bidi projects pass isBidi so that the widget can report bidi-specific requires and
			// stylesheets.
			widgetSettings.put("isBidi", "true");
		}
		Widget w = null;
		w = Widget.newInstance(widgetClassName, classLoader, new ComponentElement[0], widgetSettings);
		if (w instanceof IDojoWidget) {
			IDojoWidget iDojo = (IDojoWidget)w;
			if (dojoRequires != null) {
				String[] requireStatements = iDojo.getDojoRequires();
				if(requireStatements!=null){
					for(int i=0;i<requireStatements.length;i++) 
						dojoRequires.add("dojo.require(\"" + requireStatements[i] + "\");");
				}
			}
		
			if (dojoStyleSheets!=null) {
				String theme = ""; //$NON-NLS-1$
				// Version 1.4 and an empty theme are used when there is no project; the version
				// also stays 1.4 if the lookup throws.
				short major = 1;
				short minor = 4;
				if (project != null) {
					String themeCSS = DojoSettings.getThemeCSS(project);
					if (themeCSS != null && !themeCSS.equals("")) {
						IPath path = new Path(themeCSS);
						if(path.isValidPath(themeCSS)){
							path = path.removeFileExtension();
							theme = path.lastSegment();
							// Unlike getThemeName, the theme is lower-cased before the widget
							// receives it.
							theme = theme.toLowerCase();
						}
					}
					
					try {
						DojoVersion dojoVersion = DojoSettings.getDojoVersion(project);
						major = dojoVersion.getMajor();
						minor = dojoVersion.getMinor();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				String [] styleSheets = iDojo.getDojoStylesheets(theme,major,minor);
				if(styleSheets!=null){
					for(int i=0;i<styleSheets.length;i++) {
						// The Vector allows duplicates, so each stylesheet is checked with
						// contains before it is added.
						if (!dojoStyleSheets.contains(styleSheets[i])) {
							dojoStyleSheets.add(styleSheets[i]);
						}
					}
				}
			}
		}
	}
}
