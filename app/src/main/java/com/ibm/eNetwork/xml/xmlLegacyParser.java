/*
 * Walks a DOM tree that describes a session and a screen, and turns it into an xmlSession and an
 * xmlScreen whose maps hold element and attribute text as strings. All parsing happens in the
 * constructor: each element child of the root goes to traverseNodes, which sends session elements
 * to traverseSession and screen elements to traverseScreen. traverseScreen then hands its content,
 * interaction, display and description children to the parse methods, which fill the vectors and
 * tables the new screen exposes. Each getter returns what the last matching element produced, or
 * null if none appeared.
 */
package com.ibm.eNetwork.xml;

import com.ibm.etools.terminal.common.TerminalScreenDesc;

import java.util.Hashtable;
import java.util.Vector;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;

/**
 * Generate partially-filled in objects based on
 * an XML script of incoming data stream.
 *
 * @see <A TARGET="_top" HREF="xmlSession.html"><B>xmlSession</B></A>
 * @see <A TARGET="_top" HREF="xmlScreen.html"><B>xmlScreen</B></A>
 * @see <A TARGET="_top" HREF="xmlAction.html"><B>xmlAction</B></A>
 */
public class xmlLegacyParser
{
	  public static final String copyright = "Licensed Materials - Property of IBM 5724-B75 AIMCSFM00 5724T07 " +
	  "(C) Copyright IBM Corp. 2001, 2008 All Rights Reserved. " +
		"US Government Users Restricted Rights - Use, duplication or disclosure " +
		"restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * Given to the screen as its name when a screen element is parsed; it has no effect on session
	 * parsing.
	 */
	protected String screenTypeName = null;

	// tag names
	static final protected String SESSION = "session";
	static final protected String SCREEN = "screen";

	/**
	 * Element and attribute names are matched with String.equals, so matching is case-sensitive
	 * and "Screen" would not match.
	 */
	static final protected String SESSION_ID = "id";
	static final protected String SESSION_TYPE = "type";
	static final protected String SESSION_DESCRIPTION = "description";
	static final protected String SESSION_HOST_NAME = "host";
	static final protected String SESSION_HOST_PORT = "port";
	static final protected String SESSION_SIZE = "size";
	static final protected String SESSION_CODEPAGE = "codepage";
	static final protected String SESSION_RECONNECT = "reconnect";
	static final protected String SESSION_NUMBER = "sessionnumber";

	static final protected String SCREEN_CONTENT = "content";
	static final protected String SCREEN_INTERACTION = "interaction";
	static final protected String SCREEN_DISPLAY = "display";
	static final protected String SCREEN_DESCRIPTION = "description";

	/**
	 * Attribute names on a field element; parseField maps each one to the xmlField key with the
	 * same meaning.
	 */
	static final protected String FIELD_START_POSITION = "position";
	static final protected String FIELD_LENGTH = "length";
	static final protected String FIELD_PROTECTED = "protected";
	static final protected String FIELD_NUMERIC = "numeric";
	static final protected String FIELD_PENDETECTABLE = "selectable";
	static final protected String FIELD_HIDDEN = "hidden";
	static final protected String FIELD_RESERVED = "reserved";
	static final protected String FIELD_CLEAR = "clear";
	static final protected String FIELD_MODIFIED = "modified";
	static final protected String FIELD_TEXT = "text";
	// Field Names
	static final protected String FIELD_NAME = "name";
	static final protected String FIELD_DBCS_ARRAY = "dbcsarray";
	static final protected String FIELD_NSYMBOL = "nsymbol";
	static final protected String FIELD_ATTRIBUTE = "fieldattribute";

	// action tags
	static final protected String ACTION_COMMAND = "action";
	static final protected String ACTION_TO_SELECT_COMMAND = "action_to_select";
	static final protected String ACTION_TYPE = "type";
	static final protected String ACTION_CAPTION = "caption";

	// display tags
	static final protected String DISPLAY_BACKGROUND = "background";
	static final protected String DISPLAY_FOREGROUND = "foreground";
	static final protected String DISPLAY_EXFIELD = "exfield";

	/**
	 * Attributes of a description element; a descriptor object is created only when the value
	 * attribute is present.
	 */
	static final protected String DESCRIPTOR_NAME = "name";
	static final protected String DESCRIPTOR_UUID = "uuid";
	static final protected String DESCRIPTOR_VALUE = "value";

	/**
	 * Both stay null until the constructor meets a matching element; a second session or screen
	 * element replaces the object built from the first.
	 */
	private xmlSession session;
	private xmlScreen screen;

	/**
	 * Constructs a Screen descriptor from the node
	 * at treeRoot.
	 */

	public xmlLegacyParser(Node treeRoot, String namedDescriptor) {
		screenTypeName = namedDescriptor;
		// Only direct children of the root are examined, so session or screen elements nested
		// deeper are not found; text, comment and other non-element children are skipped.
		if (treeRoot.hasChildNodes()) {
			NodeList nl = treeRoot.getChildNodes();
			int size = nl.getLength();
			for (int i = 0; i < size; i++) {
				Node item = nl.item(i);
				if (item instanceof Element) {
					traverseNodes(item);
				}
			}
		}
	}

	protected String getLeafValue(Node leaf) {
		// Reads the text of the first child of an element or attribute node, so <size>24x80</size>
		// yields "24x80". An empty element has no first child, so item(0) returns null and this
		// throws NullPointerException; a first child that is an element rather than text throws
		// ClassCastException.
		return ((Text) leaf.getChildNodes().item(0)).getNodeValue();
	}

	public xmlScreen getXMLScreen() {
		return screen;
	}

	/**
	 * getXMLSession - Get a reference to xmlSession
	 */
	public xmlSession getXMLSession() {
		return session;
	}

	/**
	 * parseAction - load xmlAction properties from xml node
	 */
	protected void parseAction(
		Node actionNode,
		xmlAction action,
		xmlActionToSelect actionToSelect) {
		// Only one of the two holders is filled: an action element fills action, an
		// action_to_select element fills actionToSelect, and any other name leaves both empty. The
		// filled holder gets InputType and Caption from the attributes and Command from the
		// element text.
		if (actionNode instanceof Element) {
			if (actionNode.getNodeName().equals(ACTION_COMMAND)) {
				// handle the action attributes
				NamedNodeMap nodes = actionNode.getAttributes();

				Node attribute =
					nodes.getNamedItem(ACTION_TYPE); // type attribute
				if (attribute != null) // if it exists
					{
					action.put("InputType", getLeafValue(attribute)); // get it
				}

				nodes = actionNode.getAttributes();
				attribute = nodes.getNamedItem(ACTION_CAPTION); // caption attribute
				if (attribute != null) // if it exists
					{
					action.put("Caption", getLeafValue(attribute)); // get it
				}

				// handle the action command
				action.put("Command", this.getLeafValue(actionNode));
			} else if (
				actionNode.getNodeName().equals(ACTION_TO_SELECT_COMMAND)) {
				// handle the action attributes
				NamedNodeMap nodes = actionNode.getAttributes();

				Node attribute =
					nodes.getNamedItem(ACTION_TYPE); // type attribute
				if (attribute != null) // if it exists
					{
					actionToSelect.put(
						"InputType",
						this.getLeafValue(attribute)); // get it
				}

				nodes = actionNode.getAttributes();
				attribute = nodes.getNamedItem(ACTION_CAPTION); // caption attribute
				if (attribute != null) // if it exists
					{
					actionToSelect.put(
						"Caption",
						this.getLeafValue(attribute)); // get it
				}

				// handle the action command
				actionToSelect.put("Command", this.getLeafValue(actionNode));
			}
		}
	}

	/**
	 * parseContent - load xmlField properties from xml node
	 */
	protected void parseContent(Node contentNode, Vector content) {
		xmlField field =
			null; // re-used holder for all the field items in this content

		// traverse the field nodes
		if (contentNode.hasChildNodes()) {
			NodeList nl = contentNode.getChildNodes();
			int size = nl.getLength();
			for (int i = 0; i < size; i++) {
				Node item = nl.item(i);
				if (item instanceof Element) {
					// parse the field
					field = new xmlField();
					parseField(item, field);
					content.addElement(field);
				}
			}
		}
	}

	/**
	 * parseDescriptors - load TerminalScreenDesc properties from xml node
	 */
	protected void parseDescriptors(
		xmlScreen screen,
		Node descriptorNode,
		java.util.Hashtable descriptors) {
		// The descriptor is built from the value attribute alone; name and uuid may stay null and
		// are passed on to it as they are.
		TerminalScreenDesc screenDesc = null;
		String descName = null;
		String descUUID = null;

		// handle the descriptor attributes
		NamedNodeMap nodes = descriptorNode.getAttributes();

		Node attribute = nodes.getNamedItem(DESCRIPTOR_NAME); // name attribut
		if (attribute != null) {
			descName = this.getLeafValue(attribute);
		}

		attribute = nodes.getNamedItem(DESCRIPTOR_UUID); // uuid attribute
		if (attribute != null) {
			descUUID = this.getLeafValue(attribute);
		}

		attribute = nodes.getNamedItem(DESCRIPTOR_VALUE); // value attribute
		if (attribute != null) {
			// The value attribute text is passed unparsed to the TerminalScreenDesc constructor.
			screenDesc = new TerminalScreenDesc(this.getLeafValue(attribute));
		}

		if (screenDesc != null) {
			screenDesc.SetName(descName);
			screenDesc.setUUID(descUUID);
			// Links the descriptor back to the screen being built, so this relies on
			// traverseScreen having created that screen first.
			screenDesc.setScreen(screen);
			// Keyed by UUID, so a later descriptor with the same UUID replaces the earlier one; a
			// descriptor without a uuid is not stored.
			if (descUUID != null) {
				descriptors.put(descUUID, screenDesc);
			}
		}
	}

	/**
	 * parseDisplay - load display properties from xml node
	 */
	protected void parseDisplay(Node displayNode, xmlDisplay display) {
		if (displayNode.hasChildNodes()) {
			NodeList nl = displayNode.getChildNodes();
			int size = nl.getLength();
			for (int i = 0; i < size; i++) {
				Node item = nl.item(i);
				if (item instanceof Element) {
					// Only background, foreground and exfield are recognized and other children
					// are ignored; a repeated tag overwrites the earlier value in display.
					if (item
						.getNodeName()
						.equals(DISPLAY_BACKGROUND)) {
						display.put(
							"Background",
							getLeafValue(item));
					} else if (
						item.getNodeName().equals(DISPLAY_FOREGROUND)) {
						display.put(
							"Foreground",
							getLeafValue(item));
					} else if (
						item.getNodeName().equals(DISPLAY_EXFIELD)) {
						display.put(
							"ExtendedFieldAttributes",
							getLeafValue(item));
					}
				}
			}
		}
	}

	/**
	 * parseField - load xmlField properties from xml node
	 */
	protected void parseField(Node fieldNode, xmlField field) {
		Node item;

		// handle the field attributes
		NamedNodeMap nodes = fieldNode.getAttributes();

		// Each attribute is copied only if present, so an absent attribute leaves no key and the
		// xmlField getters fall back to their defaults. Values are stored unparsed, so a position
		// of "abc" fails only later, in getPosition.
		item = nodes.getNamedItem(FIELD_START_POSITION);
		if (item != null) {
			field.put(xmlField.START_POSITION, getLeafValue(item));
		}
		item = nodes.getNamedItem(FIELD_LENGTH);
		if (item != null) {
			field.put(xmlField.LENGTH, getLeafValue(item));
		}
		item = nodes.getNamedItem(FIELD_PROTECTED);
		if (item != null) {
			field.put(xmlField.PROTECTED, getLeafValue(item));
		}
		item = nodes.getNamedItem(FIELD_NUMERIC);
		if (item != null) {
			field.put(xmlField.NUMERIC, getLeafValue(item));
		}
		item = nodes.getNamedItem(FIELD_PENDETECTABLE);
		if (item != null) {
			field.put(xmlField.PENDETECTABLE, getLeafValue(item));
		}
		item = nodes.getNamedItem(FIELD_HIDDEN);
		if (item != null) {
			field.put(xmlField.HIDDEN, getLeafValue(item));
		}
		item = nodes.getNamedItem(FIELD_RESERVED);
		if (item != null) {
			field.put(xmlField.RESERVED, getLeafValue(item));
		}
		item = nodes.getNamedItem(FIELD_MODIFIED);
		if (item != null) {
			field.put(xmlField.MODIFIED, getLeafValue(item));
		}
		item = nodes.getNamedItem(FIELD_CLEAR);
		if (item != null) {
			field.put(xmlField.CLEAR, getLeafValue(item));
		}

		item = nodes.getNamedItem(FIELD_NAME);
		if (item != null) {
			field.put(xmlField.NAME, getLeafValue(item));
		}
		item = nodes.getNamedItem(FIELD_DBCS_ARRAY);
		if (item != null)
			field.put(xmlField.DBCS_ARRAY, getLeafValue(item));
		item = nodes.getNamedItem(FIELD_NSYMBOL);
		if (item != null)
			field.put(xmlField.NSYMBOL, getLeafValue(item));
		item = nodes.getNamedItem(FIELD_ATTRIBUTE);
		if (item != null)
			field.put(xmlField.FIELD_ATTRIBUTE, getLeafValue(item));

		// handle the field text

		if (fieldNode.hasChildNodes()) {
			// Text is gathered only when the field element has children; an empty field gets no
			// Text key, and getValue then returns null unless the field is hidden.
			NodeList nl = fieldNode.getChildNodes();
			int size = nl.getLength();
			StringBuffer sb = new StringBuffer();
			for (int i = 0; i < size; i++) {
				item = nl.item(i);
				// Direct text nodes are appended in order, and CDATA sections count as Text. From
				// a child element only its first text node is taken, so
				// <field>AB<b>CD</b>EF</field> yields "ABCDEF" while <b>C<i>D</i></b> contributes
				// only "C"; comments have no children and are skipped.
				if (item instanceof Text) {
					sb.append(item.getNodeValue());
				} else if (item.hasChildNodes()) {
					sb.append(getLeafValue(item)); // wrapped text
				}
			}
			field.put(xmlField.TEXT, new String(sb));
		}
	}

	/**
	 * parseInteraction - load xmlAction properties from xml node
	 */
	protected void parseInteraction(Node interactionNode, Vector interaction) {
		xmlAction action =
			null; // re-used holder for all the action items in this interaction
		xmlActionToSelect actionToSelect;

		// traverse the action nodes
		if (interactionNode.hasChildNodes()) {
			NodeList nl = interactionNode.getChildNodes();
			int size = nl.getLength();
			for (int i = 0; i < size; i++) {
				Node item = nl.item(i);
				if (item instanceof Element) {
					// handle the action
					action = new xmlAction();
					actionToSelect = new xmlActionToSelect();
					parseAction(item, action, actionToSelect);
					interaction.addElement(action);
					interaction.addElement(actionToSelect);
				}
			}
		}

	}

	/**
	 * printXMLScreen - print the parsed screen content and interaction to standard output
	 */
	protected void printXMLScreen() {
		// Requires that a screen element was parsed, since a null screen throws
		// NullPointerException here; absent keys print as "null" through string concatenation.
		Vector content = screen.getContent();
		Vector interaction = screen.getInteraction();

		System.out.println("XML Screen:");
		System.out.println("    Content:");
		int i;
		for (i = 0; i < content.size(); i++) {
			xmlField field = (xmlField) content.elementAt(i);
			System.out.println(
				"         Field " + (i + 1) + " :");
			System.out.println(
				"              position:       "
					+ (String) field.get(xmlField.START_POSITION));
			System.out.println(
				"              length:         "
					+ (String) field.get(xmlField.LENGTH));
			System.out.println(
				"              protected:      "
					+ (String) field.get(xmlField.PROTECTED));
			System.out.println(
				"              numeric:        "
					+ (String) field.get(xmlField.NUMERIC));
			System.out.println(
				"              hidden:         "
					+ (String) field.get(xmlField.HIDDEN));
			System.out.println(
				"              clear:          "
					+ (String) field.get(xmlField.CLEAR));
			System.out.println(
				"              text:           "
					+ (String) field.get(xmlField.TEXT));
		}
		System.out.println();
		System.out.println("    Interaction:");
		for (i = 0; i < interaction.size(); i++) {
			System.out.println(
				"         Action " + (i + 1) + " :");
			xmlAction action = (xmlAction) interaction.elementAt(i);
			System.out.println(
				"              type:    "
					+ (String) action.get("InputType"));
			System.out.println(
				"              command: " + (String) action.get("Command"));
			System.out.println(
				"              caption: " + (String) action.get("Caption"));
		}

	}

	/**
	 * printXMLSession - print the parsed session properties to standard output
	 */
	protected void printXMLSession() {
		// Like printXMLScreen, this needs a parsed session; CodePage, sessionnumber and ReConnect
		// are stored but not printed.
		System.out.println("XML Session:");
		System.out.print("    id:          ");
		System.out.println((String) session.get("SessionID"));
		System.out.print("    type:        ");
		System.out.println((String) session.get("SessionType"));
		System.out.print("    description: ");
		System.out.println(
			(String) session.get("SessionDescription"));
		System.out.print("    host:        ");
		System.out.println(
			(String) session.get("HostName"));
		System.out.print("    port:        ");
		System.out.println(
			(String) session.get("HostPortNumber"));
		System.out.print("    size:        ");
		System.out.println((String) session.get("SessionSize"));
	}

	/**
	 * Parse the individual nodes.
	 * 
	 */
	protected void traverseNodes(Node node) {

		// Other element names are ignored, so the root may hold further elements without effect.
		if (node.getNodeName().equals(SESSION)) {
			traverseSession(node);
		} else if (node.getNodeName().equals(SCREEN)) {
			traverseScreen(node);
		}

	}

	/**
	 * Parse the 'screen' node that looks like...
	 * <p>
	 * <XMP>
	 * <screen>
	 * <content><field>....</field>....</content>
	 * <interaction><action>...</action> .... </interaction>
	 * <display><background></display>
	 * </XMP>
	 * <p>
	 * 
	 * @param node Node the screen node
	 */
	protected void traverseScreen(Node node) {
		screen = new xmlScreen();
		// The name comes from the constructor's namedDescriptor argument, not from the XML.
		screen.setName(screenTypeName);

		// handle the screen attributes
		NamedNodeMap nodes = node.getAttributes();
		Node attribute =
			nodes.getNamedItem(
				"cursor"); // only implement one attribute for now
		if (attribute != null) // if it exists
			{
			// A non-numeric cursor value is caught and leaves 0, so cursor="abc" sets position 0;
			// with no cursor attribute at all, setCursorPosition is not called.
			int curPos = 0;
			try {
				curPos = Integer.valueOf(getLeafValue(attribute)).intValue();
			} catch (Exception e) {
			}
			screen.setCursorPosition(curPos);
		}

		if (node.hasChildNodes()) {
			NodeList nl = node.getChildNodes();
			int size = nl.getLength();
			for (int i = 0; i < size; i++) {
				Node item = nl.item(i);
				if (item instanceof Element) {
					// Children are dispatched by tag name in document order; each content element
					// appends its fields to the vector returned by getContent, and each
					// interaction element does the same with getInteraction.
					if (item.getNodeName().equals(SCREEN_CONTENT)) {
						parseContent(item, screen.getContent());
					} else if (item.getNodeName().equals(SCREEN_INTERACTION)) {
						parseInteraction(item, screen.getInteraction());
					} else if (item.getNodeName().equals(SCREEN_DISPLAY)) {
						parseDisplay(item, screen.getDisplay());
					} else if (
						item.getNodeName().equals(SCREEN_DESCRIPTION)) {
						parseDescriptors(
							screen,
							item,
							screen.getDescriptors());
					}
				}
			}
		}
	}

	/**
	 * Parse the session node.
	 * 
	 */
	protected void traverseSession(Node node) {
		// create a new XML Session object
		session = new xmlSession();

		// handle the session elements
		if (node.hasChildNodes()) {
			// Child elements are matched by name; a repeated one overwrites the earlier map entry,
			// and unrecognized names are skipped.
			NodeList nl = node.getChildNodes();
			int size = nl.getLength();
			for (int i = 0; i < size; i++) {
				Node item = nl.item(i);
				if (item instanceof Element) {
					// The id element supplies SessionID from its text and SessionType from its
					// type attribute; the host element likewise supplies HostName, and
					// HostPortNumber from its port attribute.
					if (item.getNodeName().equals(SESSION_ID)) {
						NamedNodeMap nodes = item.getAttributes();
						Node attribute =
							nodes.getNamedItem(SESSION_TYPE);
						if (attribute != null) {
							session.put(
								"SessionType",
								getLeafValue(attribute));
						}
						session.put(
							"SessionID",
							getLeafValue(item));
					} else if (
						item.getNodeName().equals(SESSION_DESCRIPTION)) {
						session.put(
							"SessionDescription",
							getLeafValue(item));
					} else if (
						item.getNodeName().equals(SESSION_HOST_NAME)) {
						NamedNodeMap nodes = item.getAttributes();
						Node attribute =
							nodes.getNamedItem(SESSION_HOST_PORT);
						if (attribute != null) {
							session.put(
								"HostPortNumber",
								getLeafValue(attribute));
						}
						session.put(
							"HostName",
							getLeafValue(item));
					} else if (item.getNodeName().equals(SESSION_SIZE)) {
						session.put(
							"SessionSize",
							getLeafValue(item));
					}
					else if (
						item.getNodeName().equals(SESSION_CODEPAGE)) {
						session.put(
							"CodePage",
							getLeafValue(item));
					}
					else if (
						item.getNodeName().equals(SESSION_NUMBER)) {
						// Stored under the lowercase key sessionnumber, unlike the capitalized
						// keys used for the other session values.
						session.put(
							"sessionnumber",
							getLeafValue(item));
					}

					else if (
						item.getNodeName().equals(SESSION_RECONNECT)) {
						session.put(
							"ReConnect",
							getLeafValue(item));
					}

				}
			}

		}

	}

}
