package com.ibm.hats.studio.pdext.factories;

import com.ibm.hats.common.Application;
import com.ibm.hats.common.CommonFunctions;
import com.ibm.hats.common.TextReplacementList;
import com.ibm.hats.studio.HatsResourceCache;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.pdext.PDExtUtil;
import com.ibm.hats.transform.RenderingItem;
import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.transform.regions.BlockScreenRegion;
import com.ibm.hats.transform.regions.ScreenRegion;
import com.ibm.hats.transform.widgets.Widget;
import com.ibm.hats.transform.widgets.dojo.IDojoWidget;

import java.util.ArrayList;
import java.util.Properties;

import org.eclipse.core.resources.IProject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.ranges.Range;

/**
 * RenderingItem based creating/modifying/converting factory class.
 * 
 */
public class RenderFactory extends TagsFactory {
	public static final String Copyright = "\u00a9 Copyright IBM Corp. 2007, 2013.";
	public static final String CLASS_NAME = "com.ibm.hats.studio.pdext.factories.RenderFactory";
	public static final String DEFAULT_PREFIX = "HATS";

	// the data
	protected RenderingItem item;
	protected String data = "";

	public RenderFactory() {
		this(null);
	}

	/**
	 * Constructor taking RenderingItem
	 * 
	 * @param item
	 *            RenderingItem
	 */
	public RenderFactory(RenderingItem item) {
		this(item, null);
	}

	/**
	 * Constructor taking RenderingItem and tag data
	 * 
	 * @param item
	 *            RenderingItem
	 * @param data
	 *            String tag data
	 */
	public RenderFactory(RenderingItem item, String data) {
		// A null item is replaced by a placeholder FieldComponent with an out-of-range region of
		// -2 on every side, so later calls never dereference a null item.
		if (item == null) { // if something bad, set to an empty one for a hope
			this.item = new RenderingItem(
					"com.ibm.hats.transform.components.FieldComponent", "",
					new BlockScreenRegion(-2, -2, -2, -2), new Properties(),
					new Properties(), new TextReplacementList());
		} else { // ok, good
			this.item = item;
		}

		// Explicit data, even an empty string, suppresses createData(); only null triggers
		// generating the widget markup.
		if (data != null) {
			this.data = data;
		} else {
			createData();
		}
	}
    
    public RenderingItem getRenderingItem(){
    	return item;
    }
    
	/**
	 * Get the tag name prefix.
	 * 
	 * @return
	 */
	private static String getPrefix() {
		return DEFAULT_PREFIX;
	}

	/**
	 * Get the correct tag name for rendering element
	 * 
	 * @return
	 */
	public static String getTagName() {
		return getPrefix() + ":" + "Render";
	}

	/**
	 * Try to tell the given node is a <Render> node.
	 * 
	 * @param node
	 *            the node to check.
	 * 
	 * @return whether the node is a <Render> node.
	 */
	public static boolean isRenderNode(Node node) {
		String name = node.getNodeName();
		if (name == null) {
			return false;
		}

		// The match is exact on "HATS:Render", so a tag with another prefix or different case is
		// not treated as a Render node.
		if (!name.equals(getTagName())) { // not with correct prefix
			return false;
		} else {
			return true;
		}
	}

	/**
	 * This method allows creation of a node (or its tree) from an empty
	 * location.
	 */
	public ArrayList createNodes(Document doc, Range range) {
		Element element = generateRenderTag(doc);
		if (element == null) {
			return null;
		}

		if (range != null) {
			range.setStart(element, 0);
			range.collapse(true);
		}

		ArrayList al = new ArrayList();
		al.add(element);
		return al;
	}

	/**
	 * Always true
	 */
	public boolean canCreateNodes(Document doc) {
		return true;
	}

	/**
	 * Update the node's attributes from the rendering item
	 */
	public Range modifyNode(Node node, Range range) {
		// Callers must pass a non-null range and an Element node; unlike createNodes, neither is
		// checked here.
		Properties props = convertItemToProperties();
		Element elem = (Element) node;
		PDExtUtil.modifyElementAttributes(elem, props);
		range.setStart(node, 0);
		range.collapse(true);
		return range;
	}

	/**
	 * This method returns whether this node can be modified, i.e. whether it
	 * is a <Render> node.
	 */
	public boolean canModifyNode(Node node) {
		if (node == null) {
			return false;
		}
		if (isRenderNode(node)) {
			return true;
		}
		return false;
	}

	/**
	 * This method is to convert the old raw tags into ones under the latest
	 * scheme.
	 */
	public Range convertNode(Node node, Range range) {
		Element elem = (Element) node;
		Document doc = elem.getOwnerDocument();
		Element renderElem = generateRenderTag(doc);
		// The old node must have an Element parent; a node directly under the document would fail
		// this cast.
		Element parent = (Element) elem.getParentNode();
		parent.insertBefore(renderElem, elem);
		parent.removeChild(elem);
		parent.normalize();
		// The markup is wrapped so the comment closes before the data and reopens after it,
		// leaving the widget markup outside the comment when the page is rendered as text, with
		// matching marker comments named after the widget class on either side.
		Node datacomment = doc.createComment(" " + item.widgetClassName
				+ " -->" + data + "<!-- /" + item.widgetClassName + " ");
		renderElem.appendChild(datacomment);
		// The old element was already removed, so the range is set around the new Render element
		// before collapsing to its start.
		range.setStartBefore(renderElem);
		range.setEndAfter(renderElem);
		range.collapse(true);
		return range;
	}

	/**
	 * Create the data snippet based on the rendering item.
	 */
	protected void createData() {
		if (item != null) {
			String widgetClassName = item.getWidgetClassName();
			// try to hook up the script
			try {
				// Widget creation failures are swallowed; data then stays empty and the tag is
				// emitted without widget markup.
				Widget w = null;

				try {
					w = Widget.newInstance(widgetClassName,
							StudioFunctions.createProjectClassLoader(
									PDExtUtil.getCurrentProject(), getClass()
											.getClassLoader()),
							new ComponentElement[0], new Properties());
				} catch (Exception exc) {
					// error occurs, likely the widget is not known yet.
					w = null;
				}

				if (w instanceof IDojoWidget) {
					IDojoWidget dojoW = (IDojoWidget) w;
					Properties widgetSettings = item.getWidgetSettings();
					// Missing widget settings are filled first from the application defaults,
					// then, if still empty, by merging the defaults of every property page of the
					// widget.
					if (widgetSettings.size() == 0) { // something wrong
						// try to reset it by getting application default
						// settings
						IProject project = PDExtUtil.getCurrentProject();
						if (project != null) {
							Application app = HatsResourceCache
									.getApplication(project);
							if (app != null) {
								widgetSettings = app.getDefaultSettings(item
										.getWidgetClassName());
							}
						}

						// still nothing, retrieve from widget definition
						if (widgetSettings.size() == 0
								&& w.getPropertyPageCount() > 0) {
							for (int i = 0; i < w.getPropertyPageCount(); i++) {
								widgetSettings = CommonFunctions
										.combineProperties(widgetSettings, w
												.getDefaultValues(i));
							}
						}
					}
					StringBuffer sbDojo = dojoW.expand(item
							.getComponentClassName(), widgetSettings);
					data = sbDojo.toString();
				}
			} catch (Throwable t) {
				// nothing, simply quit
			}
		}
	}

	/**
	 * Handy switch to tell if an old tag is worth conversion to new scheme.
	 * 
	 * 
	 * @param node
	 * @return
	 */
	public boolean canConvertNode(Node node) {
		// Only Render or component nodes whose widget can be loaded and is a Dojo widget are worth
		// converting.
		if (isRenderNode(node) || ComponentFactory.isComponentNode(node)) {
			if (item != null) {
				String widgetClassName = item.getWidgetClassName();
				// try to hook up the script
				try {
					Widget w = null;

					try {
						w = Widget.newInstance(
								widgetClassName,
								StudioFunctions.createProjectClassLoader(
										PDExtUtil.getCurrentProject(),
										getClass().getClassLoader()),
								new ComponentElement[0], new Properties());
					} catch (Exception exc) {
						// error occurs, likely the widget is not known yet.
						w = null;
					}

					if (w instanceof IDojoWidget) {
						return true;
					} else {
						return false;
					}
				} catch (Throwable t) {
					// nothing, simply quit
					return false;
				}
			} else {
				return false;
			}
		} else
			return false;
	}

	/**
	 * Generate the <Render> tag with the right properties.
	 * 
	 * @param doc
	 *            the document the Render tag element is created in.
	 */
	private Element generateRenderTag(Document doc) {
		Properties props = convertItemToProperties();

		// create the Render element
		Element renderElem = PDExtUtil.createElement(doc, getTagName(), null,
				props);

		return renderElem;
	}

	/**
	 * Helper method to create a property table.
	 * 
	 * @return Properties instance with the Render tag attributes.
	 */
	private Properties convertItemToProperties() {
		Properties props = new Properties();
		props.setProperty("type", item.getComponentClassName());
		// Literal backslash-n sequences are doubled so they survive as text inside the attribute
		// instead of being read as newlines.
		props.setProperty("componentSettings", CommonFunctions
				.replaceString(CommonFunctions.propertiesToString(item
						.getComponentSettings()), "\\n", "\\\\n"));
		// Every backslash in the text replacement settings is doubled; a missing list becomes an
		// empty attribute.
		props.setProperty("textReplacement",
				(item.getTextReplacementList() != null) ? CommonFunctions
						.replaceString(item.getTextReplacementList()
								.toSettingsString(), "\\", "\\\\") : "");

		ScreenRegion region = item.getRegion();
		// Region coordinates are written as decimal strings; the placeholder item gives -2 for all
		// four.
		props.setProperty("row", region.startRow + "");
		props.setProperty("col", region.startCol + "");
		props.setProperty("erow", region.endRow + "");
		props.setProperty("ecol", region.endCol + "");

		return props;
	}

	/**
	 * Get the generated <Render> tag (usually in whole)
	 */
	public String toString() {
		// item is never null after construction, so this branch is reached only if a subclass
		// clears it.
		if (item == null) {
			return data;
		} else {
			String type = item.getComponentClassName();
			String componentSettings = CommonFunctions.replaceString(
					CommonFunctions.propertiesToString(item
							.getComponentSettings()), "\\n", "\\\\n");
			String textReplacement = (item.getTextReplacementList() != null) ? CommonFunctions
					.replaceString(item.getTextReplacementList()
							.toSettingsString(), "\\", "\\\\")
					: "";
			ScreenRegion region = item.getRegion();

			// Attribute values are concatenated without XML escaping, so a quote in any setting
			// ends the attribute early.
			String tagStr = "<" + getTagName() + " " + "type"
					+ "=\"" + type + "\" "
					+ "componentSettings" + "=\""
					+ componentSettings + "\" "
					+ "textReplacement" + "=\""
					+ textReplacement + "\" " + "row" + "=\""
					+ region.startRow + "\" " + "col" + "=\""
					+ region.startCol + "\" " + "erow" + "=\""
					+ region.endRow + "\" " + "ecol" + "=\""
					+ region.endCol + "\" " + ">" + data + "</" + getTagName()
					+ ">";
			return tagStr;
		}
	}
}
