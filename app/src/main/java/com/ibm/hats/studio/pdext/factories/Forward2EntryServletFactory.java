package com.ibm.hats.studio.pdext.factories;

import com.ibm.hats.studio.pdext.PDExtUtil;
import com.ibm.hats.wtp.J2eeUtils;

import java.util.ArrayList;
import java.util.Properties;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.ranges.Range;

/**
 * <p>
 * The factory is used to generate the form and input tags which forward to HATS
 * entry page.
 * </p>
 */
public class Forward2EntryServletFactory extends TagsFactory {

	public final static String Copyright = "\u00a9 Copyright Example Corp. 2007, 2013."; //$NON-NLS-1$

	// class information
	public final static String CLASS_NAME = "com.ibm.hats.studio.pdext.factories.Forward2EntryServletFactory"; //$NON-NLS-1$

	/**
	 * Constructor for the factory
	 */
	public Forward2EntryServletFactory() {
		super();
	}

	/**
	 * Modify the node with the item instance
	 */
	public Range modifyNode(Node node, Range rangeToModify) {
		// does nothing
		return null;
	}

	/**
	 * Can modify the node with the item instance
	 */
	public boolean canModifyNode(Node node) {
		// never modified
		return false;
	}

	/**
	 * Create the node
	 */
	public ArrayList createNodes(Document doc, Range rangeToModify) {
		Properties props = new Properties();

		// JSR portlet projects post to the submit URI stored in the session, while other projects
		// use GET to the context's /entry servlet.
		boolean isJsrPortlet = J2eeUtils.isJsrPortletProject(PDExtUtil.getCurrentProject());
		
		props.setProperty("name", "generatedName"); //$NON-NLS-1$ 
		if (isJsrPortlet) {
			props.setProperty("method", "POST"); //$NON-NLS-1$ 
			// This is a JSP expression written as text into the action attribute.
			// getSession(false) returns null when there is no session.
			props.setProperty("action", "<%= (String)request.getSession(false).getAttribute(CommonConstants.REQ_SUBMIT_URI) %>"); //$NON-NLS-1$ 
		} else {
			props.setProperty("method", "GET");
			props.setProperty("action", "<%= response.encodeURL(request.getContextPath() + \"/entry\") %>");
		}

		Element elementForm = PDExtUtil.createElement(doc, "form", null, props); //$NON-NLS-1$ 

		Properties props2 = new Properties();
		props2.setProperty("type", "submit"); //$NON-NLS-1$ 
		props2.setProperty("value", "Forward to HATS application"); //$NON-NLS-1$ 
		Element elementInput = PDExtUtil.createElement(doc, "input", null, props2); //$NON-NLS-1$

		// The submit button is nested inside the form, so only the form is returned.
		elementForm.appendChild(elementInput);
		ArrayList al = new ArrayList();
		al.add(elementForm);

		return al;
	}

	/**
	 * Can create the node
	 */
	public boolean canCreateNodes(Document doc) {
		// currently always valid
		return true;
	}
}
