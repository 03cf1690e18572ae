package com.ibm.hats.transform;

import java.util.ArrayList;
import java.util.Iterator;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Stores a list of rendering rules.
 * The actual rules not screen-specific - no pattern matching or context required.
 * 
 */
public class RenderingRuleSet extends ArrayList implements IRenderingRuleSet {

	private static final String Copyright = "(C) Copyright Example Corp. 2003.";

	public final static String TAG_GLOBAL_RULES = "globalRules";

	public RenderingRuleSet() {
	}

	/**
	 * Read from the XML file to populate a RenderingRuleList.
	 * @param set
	 */
	public RenderingRuleSet(Element set) {

		// Finds rule elements at any depth under the set, in document order; list order is the
		// order the engine tries them.
		NodeList globalRulesList = set.getElementsByTagName(RenderingRule.TAG_RULE);
		for (int j = 0; j < globalRulesList.getLength(); j++) {
			Element item = (Element) globalRulesList.item(j);
			add(
				new RenderingRule(
					item));
		}
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		// Each rule goes on its own line after the header.
		StringBuffer buffer = new StringBuffer("RenderingRulesSet:");
		Iterator lister = iterator();
		while (lister.hasNext()) {
			buffer.append(
				"\n").append(
				lister.next());
		}
		return buffer.toString();
	}

	/**
	 * Return an XML element used to represent this object.
	 * @param doc
	 * @return the element
	 */
	public Element toElement(Document doc) {
		Element set = doc.createElement(TAG_GLOBAL_RULES);
		Iterator lister = iterator();
		while (lister.hasNext()) {
			RenderingRule next = (RenderingRule) lister.next();
			set.appendChild(next.toElement(doc));
		}
		return set;
	}


	/**
	 * Returns the rule at the given position.
	 */
	public IRenderingRule getRule(int index) {
		return (IRenderingRule) get(index);
	}
}
