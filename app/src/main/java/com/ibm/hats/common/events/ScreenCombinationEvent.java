package com.ibm.hats.common.events;

import com.ibm.eNetwork.ECL.ECLScreenDesc;
import com.ibm.hats.common.ResourceLoader;
import com.ibm.hats.common.ScreenNavigation;
import com.ibm.hats.common.TextReplacementList;
import com.ibm.hats.common.actions.HAction;
import com.ibm.hats.common.actions.HActionList;
import com.ibm.hats.common.actions.MultiScreenLoadAction;
import com.ibm.hats.common.actions.MultiScreenUpdateAction;
import com.ibm.hats.transform.RenderingItem;
import com.ibm.hats.transform.RenderingSet;
import com.ibm.hats.transform.regions.BlockScreenRegion;
import com.ibm.hats.util.Ras;

import java.util.Iterator;
import java.util.Properties;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.NodeList;

/**
 * Screen Combination event ==============================
 * 
 * A Screen Combination is a screen event that describes a set of successive
 * terminal screens combined into one output page. Besides the screen
 * description of the first screen, it holds an end screen description, the
 * combination type, the rendering item applied to present the combined screen
 * and the navigation used to reach the following screens (see
 * setNavigation() and getNavigation()).
 * 
 * @see ScreenNavigation
 * @see HScreenEvent
 * @see ScreenRecognizeEvent
 * @see HEvent
 */
public class ScreenCombinationEvent extends HScreenCombinationEvent {

	private static final String Copyright = "\u00a9 Copyright Example Corp. 2007, 2011.";
	private final static String CLASSNAME = "com.ibm.hats.common.events.ScreenCombinationEvent";

	/** standard string representation of event **/
	public static final String EVENT_TYPE = "screenCombination";

	/**
	 * The "combinations" element is used for storing the RenderingItem and
	 * combination style. It has one string attribute: type, which is either
	 * "normal" or "dynamic".
	 */
	private static final String COMBINATIONS_TAG = "combinations";
	private static final String COMBINATIONS_TYPE_ATTR = "type";

	public static final String COMBINATIONS_TYPE_DYNAMIC = "dynamic";

	public static final String COMBINATIONS_TYPE_NORMAL = "normal";

	/**
	 * The optional "associatedScreen" attribute of the end screen description,
	 * holding the name of the screen associated with the end screen.
	 */
	private static final String ASSOCIATED_END_SCREEN = "associatedScreen";
	private String associatedEndScreen = "";

	public String getAssociatedEndScreen() {
		return associatedEndScreen;
	}

	/**
	 * A null name leaves the current value unchanged; an empty string is accepted and stops the
	 * attribute from being written.
	 */
	public void setAssociatedEndScreen(String screenName) {
		if (screenName != null) {
			associatedEndScreen = screenName;
		}
	};

	/** the type of combination that defined for the event **/
	private String combinationType = COMBINATIONS_TYPE_NORMAL;

	public String getCombinationType() {
		return combinationType;
	}

	/**
	 * Null resets the type to "normal"; any other string, including values other than "normal" or
	 * "dynamic", is stored as given.
	 */
	public void setCombinationType(String combinationType) {
		if (combinationType == null) {
			this.combinationType = COMBINATIONS_TYPE_NORMAL;
			return;
		}

		this.combinationType = combinationType;
	}

	/** the merge rendering item associated with this event. **/
	private RenderingSet renderingItemContainer = new RenderingSet();

	public RenderingItem getCombinationItem() {
		if (renderingItemContainer == null) {
			return null;
		}

		if (renderingItemContainer.size() == 0) {
			return null;
		}

		return (RenderingItem) renderingItemContainer.get(0);
	}

	/**
	 * Null is ignored, so the current item stays; otherwise the container is cleared first so that
	 * it holds exactly this item.
	 */
	public void setCombinationItem(RenderingItem item) {
		if (item == null) {
			return;
		}

		renderingItemContainer.clear();
		renderingItemContainer.add(item);
	}

	// for combination support
	private ScreenNavigation navigation = null;

	public ScreenNavigation getNavigation() {
		return navigation;
	}

	public void setNavigation(ScreenNavigation navigation) {
		this.navigation = navigation;
	}

	private ECLScreenDesc end_sd;

	public void setEndScreenDescription(ECLScreenDesc end_sd) {
		this.end_sd = end_sd;
	}

	public ECLScreenDesc getEndScreenDescription() {
		if (end_sd == null) {
			end_sd = new ECLScreenDesc();
		}

		return end_sd;
	}

	/** standard creator **/
	public ScreenCombinationEvent() {
		super();

		// prepare for possible xml import
		setNavigation(new ScreenNavigation());
		// Empty descriptions are set up front so the getters return usable objects even when the
		// XML being imported lacks these elements.
		setScreenDescription(new ECLScreenDesc());
		setEndScreenDescription(new ECLScreenDesc());

		// The default combination item covers the whole screen: block region from row 1, column 1
		// with -1 extents.
		RenderingItem item = new RenderingItem(
				"com.ibm.hats.transform.components.FieldTableComponent",
				"com.ibm.hats.transform.widgets.TableWidget",
				new BlockScreenRegion(1, 1, -1, -1), new Properties(),
				new Properties(), new TextReplacementList());

		setCombinationItem(item);
		// Null selects the "normal" combination type.
		setCombinationType(null);
	}

	/** standard creator with full description **/
	public ScreenCombinationEvent(Document doc) {
		super(doc);
		// Runs after the superclass has read the common event data from the same document.
		fromDocument(doc);
	}

	/**
	 * Support method to read in the XML information. The "enddescription"
	 * element holds the end screen description and may carry the
	 * "associatedScreen" attribute naming the screen it is associated with.
	 * The "combinations" element holds the combination type and rendering
	 * items, and the "navigation" element holds the screen navigation.
	 */
	protected void fromDocument(Document doc) {
		if (Ras.anyTracing)
			Ras.traceEntry(CLASSNAME, "fromDocument");

		// gather the end description for a combination
		Element endScreenDescription = (Element) doc.getElementsByTagName(
				"enddescription").item(0);

		// create a document using the resource loader
		if (endScreenDescription != null) {
			// The attribute is read and then removed so that it is not copied onto the
			// "description" element handed to ECLScreenDesc.
			if (endScreenDescription.hasAttribute(ASSOCIATED_END_SCREEN)) {
				setAssociatedEndScreen(endScreenDescription
						.getAttribute(ASSOCIATED_END_SCREEN));
				endScreenDescription.removeAttribute(ASSOCIATED_END_SCREEN);
			}

			// The end description is rebuilt as a "description" element with the same attributes
			// and children, the form ECLScreenDesc parses from a string.
			Element sourceElement = endScreenDescription;
			Element desc = doc.createElement("description");

			NamedNodeMap attributeMap = sourceElement.getAttributes();
			for (int i = 0; i < attributeMap.getLength(); i++) {
				Attr attr = (Attr) doc.importNode(attributeMap.item(i), true);
				desc.getAttributes().setNamedItem(attr);
			}

			// now append the children from the source tree
			while (sourceElement.hasChildNodes())
				desc.appendChild(sourceElement.getFirstChild());

			String temp = ResourceLoader.convertElementToString(desc);

			setEndScreenDescription(new ECLScreenDesc(temp));
		}

		// grab the combination items after the end screen
		Element combinationsNode = (Element) doc.getElementsByTagName(
				COMBINATIONS_TAG).item(0);
		// handle documents with no combinations element
		if (combinationsNode != null) {

			// collect the combination attributes
			if (!combinationsNode.hasAttribute(COMBINATIONS_TYPE_ATTR)) {
				// default when no type is given
				setCombinationType(COMBINATIONS_TYPE_NORMAL);
			} else {
				// The value is stored as written; an empty attribute yields an empty type, not
				// "normal".
				setCombinationType(combinationsNode
						.getAttribute(COMBINATIONS_TYPE_ATTR));
			}

			// Items from the XML are appended, so any item already present, such as the default
			// one set by the no-argument constructor, is kept in front of them.
			if (renderingItemContainer == null) {
				renderingItemContainer = new RenderingSet();
			}

			NodeList renderingItemList = combinationsNode
					.getElementsByTagName("renderingItem");
			for (int j = 0; j < renderingItemList.getLength(); j++) {
				Element item = (Element) renderingItemList.item(j);
				renderingItemContainer.add(new RenderingItem(item));
			}
		} // end of combinations read

		// gather the navigation data
		Element navigationElement = (Element) doc.getElementsByTagName(
				"navigation").item(0);
		// Without a "navigation" element the navigation already present is kept.
		if (navigationElement != null)
			setNavigation(new ScreenNavigation(navigationElement));

		if (Ras.anyTracing)
			Ras.traceExit(CLASSNAME, "fromDocument", "added MultiScreen support");
	}

	/*
	 * Support method to build the XML information for a class
	 * 
	 */
	public Document toDocument() {
		// The end description, combinations and navigation are appended after the data written by
		// the superclass, the same element names fromDocument looks up.
		Document doc = super.toDocument();
		Element root = doc.getDocumentElement();
		try {
			Element desc;

			// stock in initial data for combinations
			if (getEndScreenDescription() != null) {
				// The description is serialised and parsed again so its content can be renamed to
				// "enddescription", the reverse of the step in fromDocument.
				String temp = getEndScreenDescription().toString();
				Document end_sdDoc = ResourceLoader
						.convertStringToDocument(temp);
				Element sourceElement = end_sdDoc.getDocumentElement();

				// attach the combination items to the description
				desc = end_sdDoc.createElement("enddescription");

				NamedNodeMap attributeMap = sourceElement.getAttributes();
				for (int i = 0; i < attributeMap.getLength(); i++) {
					Attr attr = (Attr) end_sdDoc.importNode(attributeMap.item(i),
							true);
					desc.getAttributes().setNamedItem(attr);
				}

				// now append the children from the source tree
				while (sourceElement.hasChildNodes())
					desc.appendChild(sourceElement.getFirstChild());

				// save the associated server side screen name
				if (associatedEndScreen != null
						&& !"".equals(associatedEndScreen)) {
					desc.setAttribute(ASSOCIATED_END_SCREEN,
							getAssociatedEndScreen());
				}

				// The element was built in the temporary document, so it must be imported before
				// it can be appended to the result.
				Element importedDesc = (Element) doc.importNode(
						desc, true);
				root.appendChild(importedDesc);
			}

			// save the rendering item style and combination type.
			Element combinationsNode = doc
					.createElement(COMBINATIONS_TAG);
			combinationsNode.setAttribute(COMBINATIONS_TYPE_ATTR,
					getCombinationType());

			// The combinations element, with its type, is written only while the container exists,
			// and it holds only items that produce an element.
			if (renderingItemContainer != null) {
				Iterator lister = renderingItemContainer.iterator();
				while (lister.hasNext()) {
					RenderingItem next = (RenderingItem) lister.next();
					Element nextElement = next.toElement(doc);
					if (nextElement != null) {

						combinationsNode.appendChild(nextElement);
					}

				}
				root.appendChild(combinationsNode);
			}

			// save the navigation information
			if (getNavigation() != null) {
				Element nav = getNavigation().toElement(doc);
				if (nav != null) {
					root.appendChild(nav);
				}
			}
		} catch (Exception ex) {
			// Any failure is printed and the document is returned holding only the parts appended
			// before the exception.
			ex.printStackTrace();
		}

		return doc;
	}

	/**
	 * Create a new screen combination event with no screen description and
	 * no end screen description.
	 * 
	 * @param name
	 *            the name for this event.
	 * @param description
	 *            the description for this event.
	 * @param actions
	 *            the list of actions for this event.
	 */
	public ScreenCombinationEvent(String name, String description,
			HActionList actions) {
		this(name, description, actions, null);
	}

	/**
	 * Create a new Screen combination event.
	 * 
	 * @param name
	 *            the name for this event.
	 * @param description
	 *            the description for this event.
	 * @param actions
	 *            the list of actions for this event.
	 * @param sd
	 *            the screen descriptions for this event.
	 */
	public ScreenCombinationEvent(String name, String description,
			HActionList actions, ECLScreenDesc sd) {
		this(name, description, actions, sd, null);
	}

	/**
	 * Create a new screen combination event.
	 * 
	 * @param name
	 *            the name for this event.
	 * @param description
	 *            the description for this event.
	 * @param actions
	 *            the list of actions for this event.
	 * @param sd
	 *            the screen descriptions for this event.
	 * @param end_sd
	 *            the end screen descriptions for this event.
	 */
	public ScreenCombinationEvent(String name, String description,
			HActionList actions, ECLScreenDesc sd, ECLScreenDesc end_sd) {
		this(name, description, actions, sd, end_sd, null);
	}

	/**
	 * Create a new screen combination event.
	 * 
	 * @param name
	 *            the name for this event.
	 * @param description
	 *            the description for this event.
	 * @param actions
	 *            the list of actions for this event.
	 * @param sd
	 *            the screen descriptions for this event.
	 * @param end_sd
	 *            the screen description for the end event.
	 * @param combinationType
	 *            the combination type for this event.
	 */
	public ScreenCombinationEvent(String name, String description,
			HActionList actions, ECLScreenDesc sd, ECLScreenDesc end_sd,
			String combinationType) {
		this(name, description, actions, sd, end_sd, combinationType, null);
	}

	/**
	 * Create a new screen combination event.
	 * 
	 * @param name
	 *            the name for this event.
	 * @param description
	 *            the description for this event.
	 * @param actions
	 *            the list of actions for this event.
	 * @param sd
	 *            the screen descriptions for this event.
	 * @param end_sd
	 *            the end screen descriptions for this event.
	 * @param combinationType
	 *            the combination type for this event.
	 * @param item
	 *            the merge rendering item for this event.
	 */
	public ScreenCombinationEvent(String name, String description,
			HActionList actions, ECLScreenDesc sd, ECLScreenDesc end_sd,
			String combinationType, RenderingItem item) {

		this(name, description, actions, sd, end_sd, combinationType, item, null);
	}

	/**
	 * Create a new screen combination event.
	 * 
	 * @param name
	 *            the name for this event.
	 * @param description
	 *            the description for this event.
	 * @param actions
	 *            the list of actions for this event.
	 * @param sd
	 *            the screen descriptions for this event.
	 * @param end_sd
	 *            the end screen descriptions for this event.
	 * @param combinationType
	 *            the combination type for this event.
	 * @param item
	 *            the merge rendering item for this event.
	 * @param navigation
	 *            the associated navigation for this event.
	 */
	public ScreenCombinationEvent(String name, String description,
			HActionList actions, ECLScreenDesc sd, ECLScreenDesc end_sd,
			String combinationType, RenderingItem item,
			ScreenNavigation navigation) {
		// Nulls fall back through the setters: empty end description on first get, type "normal",
		// no combination item, no navigation.
		super(name, description, actions, sd);
		setEndScreenDescription(end_sd);
		setCombinationType(combinationType);
		setCombinationItem(item);
		setNavigation(navigation);
	}

	/**
	 * Return the type for this event. The type string Must match the
	 * EVENT_TYPE.
	 */
	public String getType() {
		return EVENT_TYPE;
	}

	/** standard toString method for an event **/
	public String toString() {
		StringBuffer buffer = new StringBuffer(1024);
		buffer.append(super.toString() + "\n");

		buffer.append("end screen association: " + getAssociatedEndScreen()
				+ "\n");
		buffer.append("end screen descriptor: " + getEndScreenDescription()
				+ "\n");
		buffer.append("combination type: " + getCombinationType() + "\n");
		buffer.append("combination rendering item: " + getCombinationItem()
				+ "\n");
		buffer.append("navigation: " + getNavigation() + "\n");
		return buffer.toString();
	}

	/**
	 * Must run before the event starts, so that every multi-screen action in the list refers back
	 * to this event.
	 */
	public void prepareForStarting() {
		if (Ras.anyTracing)
			Ras.traceEntry(CLASSNAME, "prepareForStarting");

		// check the actionlist for MultiScreenLoad actions
		// and link them to us
		HActionList hal = getActionList();
		boolean foundLoad = false;
		for (int i = 0; i < hal.size(); ++i) {
			HAction ha = hal.getAction(i);
			// Each load action found is linked, not just the first one.
			if (ha.getType().equals("multiScreenLoad")) {
				((MultiScreenLoadAction) ha).setCombinationEvent(this);
				foundLoad = true;
			}
		}

		if (!foundLoad) {
			MultiScreenLoadAction msla = new MultiScreenLoadAction(this);
			// A missing load action is inserted at index 0 so it runs before the other actions.
			hal.addAction(msla, 0);
		}

		boolean foundUpdate = false;
		for (int i = 0; i < hal.size(); ++i) {
			HAction ha = hal.getAction(i);
			// The loop runs again after the possible insertion at index 0, so the indexes it uses
			// match the current list.
			if (ha.getType().equals("multiScreenUpdate")) {
				((MultiScreenUpdateAction) ha).setCombinationEvent(this);
				foundUpdate = true;
			}
		}

		if (!foundUpdate) {
			MultiScreenUpdateAction msua = new MultiScreenUpdateAction(this);
			// A missing update action is appended, so it runs after all the existing actions.
			hal.addAction(msua);
		}

		if (Ras.anyTracing)
			Ras.traceExit(CLASSNAME, "prepareForStarting",
					"added MultiScreen actions");
	}
}
