/*
 * Builds the DOM elements that let a page run each macro listed in a MacroInsertInfo. They can be
 * one button per macro, one link per macro, or a single dropdown with a GO button. The constructor
 * computes the second argument for the page's ms call once, from the kind of the current project.
 * generateTags then picks a generator from getDisplayedAs(). Each generator walks getMacros(),
 * turns backslashes in the names into forward slashes, and uses the name as the label when the
 * description is empty. Existing nodes are never modified.
 */
package com.ibm.hats.studio.pdext.factories;

import com.ibm.hats.common.HMacro;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.misc.MacroInsertInfo;
import com.ibm.hats.studio.pdext.PDExtUtil;
import com.ibm.hats.wtp.J2eeUtils;

import java.util.ArrayList;
import java.util.ListIterator;
import java.util.Properties;

import org.eclipse.core.resources.IProject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.ranges.Range;

/**
 * Factory creating tags that run macros
 * 
 */
public class MacroFactory extends TagsFactory {
	public static final String Copyright = "\u00a9 Copyright IBM Corp. 2007, 2013.";
	public static final String CLASS_NAME = "com.ibm.hats.studio.pdext.factories.MacroFactory";

	IProject project;
	/**
	 * Set by the constructor to a literal that already carries its own double quotes, so it can be
	 * spliced directly into the onclick and href JavaScript as the second argument of ms.
	 */
	String hatsPortletId = "";

	private MacroInsertInfo macroInsertInfo;

	/**
	 * Set macroInsertInfo
	 * 
	 * @param macroInsertInfo MacroInsertInfo
	 */
	public MacroFactory(MacroInsertInfo macroInsertInfo) {
		this.macroInsertInfo = macroInsertInfo;
		project = PDExtUtil.getCurrentProject();
		// A JSR portlet gets a JSP expression reading renderRequest, any other portlet a JSP
		// expression reading request, and a non-portlet project the fixed string "HATSForm".
		if (StudioFunctions.isPortletProject(project)){
			if (J2eeUtils.isJsrPortletProject(project)) {
		    	 hatsPortletId = "\"<%=(String)renderRequest.getAttribute(\"hatsportletid\")%>\"";
		     } else {
		         	hatsPortletId = "\"<%=(String)request.getAttribute(\"hatsportletid\")%>\"";
			}
		} else {
			hatsPortletId = "\"HATSForm\"";
		}
	}
	/**
	 * Generate the nodes at the current cursor position
	 */
	public ArrayList createNodes(Document doc, Range range) {
		ArrayList nodes = generateTags(doc);
		// Button and link modes give an empty list when there are no macros, so this returns null.
		// Dropdown mode still yields one table, even with an empty select.
		if (nodes == null || nodes.size() == 0) {
			return null;
		}

		if (range != null) {
			// Every generator returns only Elements, so the cast holds. The caret is collapsed to
			// the start of the first one.
			Element newElement = (Element) nodes.get(0);
			range.setStart(newElement, 0);
			range.collapse(true);
		}
		return (nodes);
	}

	/**
	 * ALways true
	 */
	public boolean canCreateNodes(Document doc) {
		return true;
	}

	public Range modifyNode(Node elem, Range range) {
		return null;
	}

	public boolean canModifyNode(Node elem) {
		return false;
	}

	/**
	 * Generate the tags
	 * 
	 * @param doc Document
	 * @return the macro tags
	 */
	private ArrayList generateTags(Document doc) {
		if (macroInsertInfo == null)
			return null;

		// 0 means buttons and 1 means links. Any other value, for example 2, falls through to the
		// dropdown.
		if (macroInsertInfo.getDisplayedAs() == 0) {
			return generateButtonTags(doc);
		} else if (macroInsertInfo.getDisplayedAs() == 1) {
			return generateLinkTags(doc);
		} else { // dropdown
			return generateDropdownTags(doc);
		}
	}

	private ArrayList generateButtonTags(Document doc) {
		ArrayList tags = new ArrayList();
		// One Properties object is reused for every macro. type and class stay fixed, while name,
		// value and onclick are overwritten before each element is built.
		Properties tagProperties = new Properties();
		tagProperties.setProperty("type", "button");
		tagProperties.setProperty("class", "ApplicationButton");

		ListIterator li = macroInsertInfo.getMacros();
		while (li.hasNext()) {
			HMacro macro = (HMacro)li.next();
			// A macro name such as sub\m1 becomes sub/m1, so the same name appears in the element
			// name and in the macrorun_ value.
			String name = replaceFilePath(macro.getName());
			String description = macro.getDescription();
			if (description.length() == 0)
				description = name;
			tagProperties.setProperty("name", name);
			tagProperties.setProperty("value", description);
			// For the macro logon in a non-portlet project this yields
			// ms("macrorun_logon","HATSForm").
			tagProperties.setProperty("onclick", "ms(\"macrorun_"+name+"\","+hatsPortletId+")");
			tags.add(PDExtUtil.createElement(doc, "input", null,
					tagProperties));
		}
		return tags;
	}

	private ArrayList generateLinkTags(Document doc) {
		ArrayList tags = new ArrayList();
		Properties tagProperties = new Properties();
		tagProperties.setProperty("class", "ApplicationKeyLink");

		ListIterator li = macroInsertInfo.getMacros();
		while (li.hasNext()) {
			HMacro macro = (HMacro)li.next();
			String name = replaceFilePath(macro.getName());
			String description = macro.getDescription();
			if (description.length() == 0)
				description = name;
			tagProperties.setProperty("name", name);
			tagProperties.setProperty("href", "javascript:ms(\"macrorun_"
					+ name + "\","+hatsPortletId+");");
			// Links carry the description as text content instead of a value attribute.
			tags.add(PDExtUtil.createElement(doc, "a", description,
					tagProperties));
		}
		return tags;
	}

	private ArrayList generateDropdownTags(Document doc) {
		// The current time in milliseconds makes the select name and id differ between dropdowns
		// inserted at different moments, so the GO button's getElementById finds its own list.
		String uniqueSelectName = "MacroDropDown"+ "hatsportletid"
				+ System.currentTimeMillis();
		ArrayList tags = new ArrayList();
		// Table
		Properties tableProperties = new Properties();
		tableProperties.setProperty("border", "0");
		Element table = PDExtUtil.createElement(doc, "table", null,
				tableProperties);
		// Builds a table with one row of two cells: the select goes in the first cell and the GO
		// button in the second.
		Element tr = doc.createElement("tr");
		table.appendChild(tr);
		// Table Data
		Element td = doc.createElement("td");
		tr.appendChild(td);
		// Select
		Properties selectProperties = new Properties();
		selectProperties.setProperty("name", uniqueSelectName);
		selectProperties.setProperty("id", uniqueSelectName);
		selectProperties.setProperty("class", "HATSDROPDOWNLIST");
		Element select = PDExtUtil.createElement(doc, "select", null,
				selectProperties);
		td.appendChild(select);
		// Options
		Properties optionProperties = new Properties();

		ListIterator li = macroInsertInfo.getMacros();
		int count = 0;
		while (li.hasNext()) {
			HMacro macro = (HMacro)li.next();
			String name = replaceFilePath(macro.getName());
			String description = macro.getDescription();
			if (description.length() == 0)
				description = name;
			// Cleared on each pass so the selected attribute set for the first option does not
			// carry over to later ones.
			optionProperties.clear();
		
			optionProperties.setProperty("value", "macrorun_"+ name);
			// The post-increment means only the first macro's option is preselected.
			if (count++ == 0) {
				optionProperties.setProperty("selected", "selected");
			}
			select.appendChild(PDExtUtil.createElement(doc, "option",
					description, optionProperties));
		}
		// Table Data
		td = doc.createElement("td");
		tr.appendChild(td);
		// Input
		Properties inputProperties = new Properties();
		inputProperties.setProperty("class", "HATSBUTTON");
		inputProperties.setProperty("type", "button");
		inputProperties.setProperty("value", "GO");
		// GO passes the chosen option's value, macrorun_ plus the name, together with the id
		// literal.
		inputProperties.setProperty("onClick",
				"ms(document."+ "getElementById(\"" + uniqueSelectName
						+ "\").value," + hatsPortletId + ")");
		Element input = PDExtUtil.createElement(doc, "input", null,
				inputProperties);
		td.appendChild(input);

		// Only the table is returned. The select and the button are inside it.
		tags.add(table);
		return tags;
	}

	private String replaceFilePath(String path) {
		return path.replace('\\', '/');
	}
}
