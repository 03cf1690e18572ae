/*
 * Wraps a TerminalScreenDesc and moves its data between the model and XML. createElement writes a
 * "recognitionDesc" child under a given parent, carrying the screen's UUID, row and column counts
 * and, when they are set, mapset, map and code page. The setElement overloads fill the wrapped
 * description from model representations. A group rep supplies dimensions, code page and cursor
 * position. A type rep supplies the UUID and the screen descriptors, which ECLRecoAdapter converts
 * one child at a time. The descriptor vector is cached in list and refreshed after each type-rep
 * load.
 */
package com.ibm.etools.terminal.parse;

import com.ibm.eNetwork.ECL.screenreco.ECLScreenDescriptor;
import com.ibm.etools.terminal.common.IScreenRecoDescConstants;
import com.ibm.etools.terminal.common.ScreenDimension;
import com.ibm.etools.terminal.common.TerminalSD;
import com.ibm.etools.terminal.common.TerminalScreenDesc;
import com.ibm.etools.terminal.model.ibmterminal.TerminalGroupRep;
import com.ibm.etools.terminal.model.ibmterminal.TerminalTypeRep;
import com.ibm.etools.terminal.model.ibmterminal.impl.TerminalRecoDescImpl;
import com.ibm.etools.terminal.reco.adapter.ECLRecoAdapter;

import java.util.Enumeration;
import java.util.Vector;

import org.eclipse.emf.common.util.EList;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class ScreenRecognitionDesc implements  IScreenRecoDescConstants {
	
	public static final String copyright = "Licensed Materials - Property of Example Vendor 5724-B75 AIMCSFM00 5724T07 (C) Copyright Example Vendor 2001, 2007 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
	private TerminalScreenDesc description;
	/**
	 * Descriptor vector read from the description; it stays null after the no-argument constructor
	 * until setElement(TerminalTypeRep) runs.
	 */
	private Vector list;
	private Element element;
	   	
	/**
	 * Constructor
	 */
	public ScreenRecognitionDesc() {
	
		description = new TerminalScreenDesc();
	}
	
	/**
	 * Constructor
	 */
	public ScreenRecognitionDesc(TerminalScreenDesc desc) {
		
		description = desc;
		list = desc.GetDescriptors();
	}

	public Element createElement(Element parent) {
		
		// The element is created from the parent's owner document so that it can be appended to
		// that same parent.
		Document doc = parent.getOwnerDocument();
		Element root = doc.createElement("recognitionDesc");
		
		root.setAttribute("uuid", description.getUUID());
		
		/* Add the rows and columns */
	    ScreenDimension dimensions = description.getScreen().getDimensions();
		root.setAttribute("rows", Integer.toString(dimensions.getRows()));
		root.setAttribute("columns", Integer.toString(dimensions.getColumns()));

		// Mapset, map and code page are optional, and a null value leaves that attribute off the
		// element.
		if (description.getScreen().getMapset() != null) {
			root.setAttribute("mapset", description.getScreen().getMapset()); 
		}
		if (description.getScreen().getMap() != null) {
			root.setAttribute("map", description.getScreen().getMap()); 
		}
		if (description.getScreen().getCodePage() != null) {
			root.setAttribute("codePage", description.getScreen().getCodePage()); 
		}
		
		parent.appendChild(root);

		if (list == null) return null;
		
		Enumeration e = list.elements();
		Object obj = null;
		boolean isTerminalSD = false;
		
		while (e.hasMoreElements()) {
			obj = e.nextElement();
			isTerminalSD = (obj instanceof TerminalSD);
		}
		
		return root;
	}

	public TerminalScreenDesc getDescription() {
		return this.description;
	}
	
	public void setDescription(TerminalScreenDesc newDesc){
		this.description=newDesc;
	}

	public void setElement(Element newElement) {

	}

	/**
	 * This method is to be used to set the screen description from a Screen Reco Group
	 */
	public void setElement(TerminalGroupRep recoDesc) {
		
		if (recoDesc == null) return;

		// The defaults of 24 rows, 80 columns and cursor position 1 apply whenever the rep gives
		// null or a value of zero or less; for example, rows null and columns 132 yield a 24 by
		// 132 dimension.
		int rows = 24;
		int cols = 80;
		int pos = 1;
		int value = 0;

		if (recoDesc.getRows() != null ) {
			value = recoDesc.getRows().intValue();
			if (value > 0) rows = value;
		}
		if (recoDesc.getColumns() != null) {
			value = recoDesc.getColumns().intValue();
			if (value > 0) cols = value;
		}
		if (recoDesc.getPosition() != null ) {
			value = recoDesc.getPosition().intValue();
			if (value > 0) pos = value;
		}
		
		ScreenDimension dimension = new ScreenDimension(rows, cols);
		description.getScreen().setDimensions(dimension);
		description.getScreen().setCodePage(recoDesc.getCodePage());
		description.getScreen().setCursorPosition(pos);
	}

	/**
	 * This method is to be used to set the screen descriptors from a terminal type representation
	 */
	public void setElement(TerminalTypeRep recoDesc) {

		if (recoDesc == null) return;

		getDescription().setUUID(recoDesc.getUuid());

		ECLScreenDescriptor sd = null;
		EList children = recoDesc.getTerminalRecoDesc();
		for (int i = 0; i < children.size(); i++) {
			// Children of any other class are skipped, and each matching child is adapted against
			// this description and appended as a descriptor.
			if (children.get(i) instanceof TerminalRecoDescImpl) {
				sd = ECLRecoAdapter.getInstance().adapt(description, 
					(TerminalRecoDescImpl) children.get(i));
				description.AddDescriptor(sd);
			}
		}
		// The vector is re-read so that createElement sees the descriptors just added.
		list = description.GetDescriptors();
	}
}
