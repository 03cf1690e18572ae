package com.ibm.hats.common.events;

import com.ibm.hats.common.ResourceLoader;
import com.ibm.hats.common.TextReplacementList;
import com.ibm.hats.common.TextReplacementPair;
import com.ibm.hats.common.actions.HActionList;

import java.util.Vector;

import org.w3c.dom.Document;
import com.ibm.hats.transform.RenderingRuleSet;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Base class for events tied to host screens. It adds associated screen names and text replacement
 * pairs to the XML form.
 */
public abstract class HScreenEvent extends HEvent {

	private static final String Copyright = "(C) Copyright Example Corp. 2003.";
	
	private static final String CLASSNAME = "com.ibm.hats.common.events.HScreenEvent";

	protected Vector associatedScreens;

	protected TextReplacementList trl;

	private static final String 
		ASSOCIATED_SCREENS_TAG = "associatedScreens",
		SCREEN_TAG = "screen",
		NAME_ATTR = "name";

	public HScreenEvent() {
		super();
	}

	/**
	* Constructs a screen event from a given XML DOM.
	*
	* @param doc The XML DOM from which to initialize the object.
	*/
	public HScreenEvent(Document doc) {
		super(doc);
		if (doc != null && doc.getDocumentElement().hasAttribute(DEFAULT_HOST_KEY_ATTR)) {
			defaultHostKey = doc.getDocumentElement().getAttribute(DEFAULT_HOST_KEY_ATTR);
		}
		try {
			// Only the first associatedScreens element is read. When it is absent, the list stays
			// null until getAssociatedScreens is called.
			Element screensNode = (Element)doc.getElementsByTagName(ASSOCIATED_SCREENS_TAG).item(0);
			if (screensNode!=null) {
				NodeList screensList =	screensNode.getElementsByTagName(SCREEN_TAG);
				associatedScreens = new Vector();
				for (int i=0; i<screensList.getLength(); i++) {
					Element e = (Element)screensList.item(i);
					associatedScreens.add(e.getAttribute(NAME_ATTR));
				}
			}
			// read the text replacement pairs
			trl = new TextReplacementList();
			// Replace elements are searched for across the whole document, not only inside
			// textReplacement.
			NodeList replaces = doc.getElementsByTagName("replace");
			for (int i=0;i<replaces.getLength();i++){
				Element e = (Element)replaces.item(i);
				String toAttr = null, toImageAttr = null;
				// When "to" is present, "toImage" is ignored. Any caseSensitive value other than
				// "true" means case-insensitive.
				if (e.hasAttribute("to")){
					toAttr = e.getAttribute("to");
				} else {
					toImageAttr = e.getAttribute("toImage");
				}
				TextReplacementPair pair = new TextReplacementPair(e
					.getAttribute("from"), toAttr, 
					toImageAttr, ("true".equals(e.getAttribute("caseSensitive")))?true:false);
				// The bidirectional match flags are written only for bidirectional pairs.
				if (e.hasAttribute("matchLTR")){
					pair.setBIDI(true);
					pair.setMatchLTR("true".equals(e.getAttribute("matchLTR")));
					pair.setMatchRTL("true".equals(e.getAttribute("matchRTL")));
					pair.setMatchReverse("true".equals(e.getAttribute("matchReverse")));
				}
				trl.add(pair);
			}
			// screen level rendering rules, kept as in the application's globalRules element
			NodeList rules = doc.getDocumentElement().getElementsByTagName(RenderingRuleSet.TAG_GLOBAL_RULES);
			renderingRuleSet = rules.getLength() > 0 ? new RenderingRuleSet((Element) rules.item(0)) : new RenderingRuleSet();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	public HScreenEvent(String name, String description, HActionList actions) {
		super(name, description, actions);
	}

	public Document toDocument() {

		Document doc = super.toDocument();
		Element root = doc.getDocumentElement();
		if (defaultHostKey != null && defaultHostKey.length() > 0) {
			root.setAttribute(DEFAULT_HOST_KEY_ATTR, defaultHostKey);
		}

		try {
			Element screensNode = doc.createElement(ASSOCIATED_SCREENS_TAG);
			if (associatedScreens!=null) {
				for (int i=0; i<associatedScreens.size(); i++) {
					Element screenNode = doc.createElement(SCREEN_TAG);
					screenNode.setAttribute(NAME_ATTR, associatedScreens.get(i).toString());
					screensNode.appendChild(screenNode);
				}
			}
			// The screens element is always appended, even when it is empty.
			root.appendChild(screensNode);
			
			// build textReplacement node
			Element textReplacement = ResourceLoader.getElement("textReplacement", root, true);
			TextReplacementList l = getTextReplacements();
			for (int i=0;l!=null && i<l.size();i++){
				Element replace = doc.createElement("replace");
				TextReplacementPair pair = l.getPair(i);
				replace.setAttribute("from",pair.getFrom());
				if (pair.getTo()!=null)
					replace.setAttribute("to",pair.getTo());
				if (pair.getImageName()!=null)
					replace.setAttribute("toImage",pair.getImageName());
				replace.setAttribute("caseSensitive",pair.isCaseSensitive()+"");
				if (pair.isBIDI()){
					replace.setAttribute("matchLTR",pair.isMatchLTR()+"");
					replace.setAttribute("matchRTL",pair.isMatchRTL()+"");
					replace.setAttribute("matchReverse",pair.isMatchReverse()+"");
				}
				textReplacement.appendChild(replace);
			}
			if (renderingRuleSet != null && renderingRuleSet.size() > 0) {
				root.appendChild(renderingRuleSet.toElement(doc));
			}

		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return doc;
	}	
	
	//////////// getter/setters, other non-static methods //////////////////
	private RenderingRuleSet renderingRuleSet = new RenderingRuleSet();

	/** The rendering rules of this screen, applied before the application's global rules. */
	public RenderingRuleSet getRenderingRuleSet() {
		return renderingRuleSet;
	}

	public void setRenderingRuleSet(RenderingRuleSet renderingRuleSet) {
		this.renderingRuleSet = renderingRuleSet != null ? renderingRuleSet : new RenderingRuleSet();
	}


	/** Attribute of the event element that holds the default host key. */
	public static final String DEFAULT_HOST_KEY_ATTR = "defaultHostKey";

	/**
	 * The host key the runtime sends for the screen when the user submits it without choosing
	 * one ("" for none).
	 */
	private String defaultHostKey = "";

	public String getDefaultHostKey() {
		return defaultHostKey;
	}

	public void setDefaultHostKey(String defaultHostKey) {
		this.defaultHostKey = (defaultHostKey == null) ? "" : defaultHostKey;
	}

	/**
	* Gets the vector of screen names that match this event
	* @return The vector of screen names associated with this event
	*/
	public Vector getAssociatedScreens() {
		if (associatedScreens == null) {
			associatedScreens = new Vector();
		}
		return associatedScreens;
	}
	
	/**
	* Sets the associated screens of this event.
	* @param newAssociatedScreens The names of the associated screens
	*/
	public void setAssociatedScreens(Vector newAssociatedScreens) {
		associatedScreens = newAssociatedScreens;
		if (associatedScreens == null)
			associatedScreens = new Vector();
	}


	/**
	 * Return the first associated screen that we're dealing with.
	 * @return The default screen name associated with this event, 
	 * or null if there are no associated screens for this event.
	 */
	public String getDefaultAssociatedScreen() {
		if (associatedScreens == null || associatedScreens.size() == 0) {
			return null;
		} else {
			// Elements are not required to be Strings; toString converts each one.
			return associatedScreens.get(0).toString();
		}
	}

	public TextReplacementList getTextReplacements(){
		if (trl==null)
			trl = new TextReplacementList();
		return trl;
	}

	public void setTextReplacements(TextReplacementList trl){
		this.trl = trl;
	}
	
}
