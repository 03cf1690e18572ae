/*
 * Holds the attribute values of a selected HATS:Component element for the attribute view. update
 * reads the first node of a node selection and, when it is a Component element, caches its type,
 * widget, settings, text replacement, identifier and screen bounds, which the getters then return.
 * Edits collected in changedAttributes reach the owning page through fireValueChange.
 */
package com.ibm.hats.studio.pdext.attrview.data;

import com.ibm.etools.attrview.AVSelection;
import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVPart;
import com.ibm.etools.webedit.common.attrview.NodeSelection;
import com.ibm.hats.transform.regions.BlockScreenRegion;

import java.util.Properties;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class ComponentData extends AVData {

	public final static String Copyright = 
		"\u00A9 Copyright Example Corp. 2007, 2013."; //$NON-NLS-1$

	public final static String CLASS_NAME =
		"com.ibm.hats.studio.pdext.attrview.data.ComponentData"; //$NON-NLS-1$

	protected String type;
	protected String widget;
	protected String typeSettings;
	protected String widgetSettings;
	protected String textReplacement;
	protected String componentIdentifier;
	protected int srow;
	protected int erow;
	protected int scol;
	protected int ecol;

	/**
	 * Attribute edits waiting to be sent; fireValueChange does nothing while this is empty, and
	 * setChangedAttributes replaces the reference with the caller's object rather than copying it.
	 */
	protected Properties changedAttributes = new Properties();

	public ComponentData(AVPage page) {
		// Initialize information about this data item
		super(page);
	}

	protected void update(AVSelection selection) {
		// Use the selection to request the model to supply changed values.
		// Then, pre-calculate the types of values the UI (part) is interested in.
		if (selection != null && selection instanceof NodeSelection) {
			NodeSelection ns = (NodeSelection) selection;
			NodeList nl = ns.getNodeList();
			// An empty selection leaves every cached field at its previous value.
			if (nl.getLength() == 0)
				return;
			Node node = nl.item(0);
			// Only the first selected node is read, and only if its local name is Component; any
			// other node also leaves the fields unchanged.
			if (node instanceof Element && node.getLocalName().equals(getLocalTagName())) {
				Element element = (Element) node;
				type = element.getAttribute("type"); //$NON-NLS-1$
				widget = element.getAttribute("widget"); //$NON-NLS-1$
				// The componentSettings attribute is cached as typeSettings.
				typeSettings = element.getAttribute("componentSettings"); //$NON-NLS-1$
				widgetSettings = element.getAttribute("widgetSettings"); //$NON-NLS-1$
				textReplacement = element.getAttribute("textReplacement"); //$NON-NLS-1$
				componentIdentifier = element.getAttribute("componentIdentifier"); //$NON-NLS-1$
				// Start row and column default to 1, and end row and column default to -1, when
				// the attribute is missing or not a number; for row="3" and col="x", srow becomes
				// 3 and scol becomes 1.
				srow = parseInt(element.getAttribute("row"), 1); //$NON-NLS-1$
				scol = parseInt(element.getAttribute("col"), 1); //$NON-NLS-1$
				erow = parseInt(element.getAttribute("erow"), -1); //$NON-NLS-1$
				ecol = parseInt(element.getAttribute("ecol"), -1); //$NON-NLS-1$
			}
		}
	}

	/**
	 * Integer.parseInt throws NumberFormatException for null, empty or non-numeric text, so each
	 * of these cases yields defaultValue.
	 */
	private int parseInt(String strValue, int defaultValue) {
		int value = 0;
		try {
			value = Integer.parseInt(strValue);
		} catch (NumberFormatException e) {
			value = defaultValue;
		}
		return value;
	}

	public void fireValueChange(AVPart part) {
		// Do not fire value change if no object has been selected (i.e. the
		// data is "empty")
		if (getSelection() == null)
			return;
		// Fire only if some attribute has changed
		if (!changedAttributes.isEmpty()) {
			// ComponentPage responds by reading getChangedAttributes and launching an edit
			// command.
			page.fireValueChange(this);
		}
	}

	public void clearChangedAttributes() {
		changedAttributes.clear();
	}

	public void setChangedAttributes(Properties props) {
		changedAttributes = props;
	}

	public Properties getChangedAttributes() {
		return changedAttributes;
	}

	public final String getTagName() {
		return "HATS:Component"; //$NON-NLS-1$
	}

	public final String getLocalTagName() {
		return "Component"; //$NON-NLS-1$
	}

	////////// Accessors for pre-calculated values //////////
	public String getType() {
		return type;
	}

	public String getWidget() {
		return widget;
	}

	public String getTypeSettings() {
		return typeSettings;
	}

	public String getWidgetSettings() {
		return widgetSettings;
	}

	public String getTextReplacement() {
		return textReplacement;
	}

	public String getComponentIdentifier() {
		return componentIdentifier;
	}

	public int getSRow() {
		return srow;
	}

	public int getERow() {
		return erow;
	}

	public int getSCol() {
		return scol;
	}

	public int getECol() {
		return ecol;
	}
	
	public BlockScreenRegion getScreenRegion() {
		// Arguments are passed in start row, start column, end row, end column order, so the -1
		// defaults reach the region unchanged when the element gives no end bounds.
		return new BlockScreenRegion(srow, scol, erow, ecol);
	}
}
