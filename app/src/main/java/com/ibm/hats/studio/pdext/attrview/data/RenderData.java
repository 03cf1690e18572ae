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

/**
 * Attribute-view data for a HATS:Render tag. It follows ComponentData but has no widget,
 * widgetSettings or componentIdentifier.
 */
public class RenderData extends AVData {

	public final static String Copyright = 
		"\u00A9 Copyright Example Corp. 2007, 2013."; //$NON-NLS-1$

	public final static String CLASS_NAME =
		"com.ibm.hats.studio.pdext.attrview.data.RenderData"; //$NON-NLS-1$

	protected String type;
	protected String typeSettings;
	protected String textReplacement;
	protected int srow;
	protected int erow;
	protected int scol;
	protected int ecol;

	protected Properties changedAttributes = new Properties();

	public RenderData(AVPage page) {
		// Initialize information about this data item
		super(page);
	}

	protected void update(AVSelection selection) {
		// Use the selection to request the model to supply changed values.
		// Then, pre-calculate the types of values the UI (part) is interested in.
		if (selection != null && selection instanceof NodeSelection) {
			NodeSelection ns = (NodeSelection) selection;
			NodeList nl = ns.getNodeList();
			if (nl.getLength() == 0)
				return;
			Node node = nl.item(0);
			// Only a Render element refreshes the cached values. Any other node leaves the
			// previous values in place.
			if (node instanceof Element && node.getLocalName().equals(getLocalTagName())) {
				Element element = (Element) node;
				type = element.getAttribute("type"); //$NON-NLS-1$
				// The typeSettings field is read from the componentSettings attribute, not from an
				// attribute named typeSettings.
				typeSettings = element.getAttribute("componentSettings"); //$NON-NLS-1$
				textReplacement = element.getAttribute("textReplacement"); //$NON-NLS-1$
				// Missing or non-numeric bounds fall back to 1 for row and col, and to -1 for erow
				// and ecol.
				srow = parseInt(element.getAttribute("row"), 1); //$NON-NLS-1$
				scol = parseInt(element.getAttribute("col"), 1); //$NON-NLS-1$
				erow = parseInt(element.getAttribute("erow"), -1); //$NON-NLS-1$
				ecol = parseInt(element.getAttribute("ecol"), -1); //$NON-NLS-1$
			}
		}
	}

	/**
	 * Any NumberFormatException, including one for null or empty text, gives defaultValue.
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

	/**
	 * No command is issued when nothing is selected or when changedAttributes is empty.
	 */
	public void fireValueChange(AVPart part) {
		// Do not fire value change if no object has been selected (i.e. the
		// data is "empty")
		if (getSelection() == null)
			return;
		// Fire only if some attribute has changed
		if (!changedAttributes.isEmpty()) {
			page.fireValueChange(this);
		}
	}

	public void clearChangedAttributes() {
		changedAttributes.clear();
	}

	/**
	 * The given Properties object is kept by reference, not copied.
	 */
	public void setChangedAttributes(Properties props) {
		changedAttributes = props;
	}

	public Properties getChangedAttributes() {
		return changedAttributes;
	}

	public final String getTagName() {
		return "HATS:Render"; //$NON-NLS-1$
	}

	public final String getLocalTagName() {
		return "Render"; //$NON-NLS-1$
	}

	////////// Accessors for pre-calculated values //////////
	public String getType() {
		return type;
	}

	public String getTypeSettings() {
		return typeSettings;
	}

	public String getTextReplacement() {
		return textReplacement;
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
		return new BlockScreenRegion(srow, scol, erow, ecol);
	}
}
