package com.ibm.hats.transform.widgets;

import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.transform.graph.VerticalBarGraph;
import com.ibm.hats.transform.renderers.HTMLRenderer;

import java.io.File;
import java.util.Properties;

/**
 *This is a graphical representation of VerticalBarGraph.
 */
public class VerticalBarGraphWidget extends GraphWidget implements HTMLRenderer {
	private static final String Copyright = "(C) Copyright IBM Corp. 2003.";

	/**
	 *Class name constant.
	 */
	public static final String CLASS_NAME = "com.ibm.hats.transform.widgets.VerticalBarGraphWidget";

	/**
	 *Constructs the widget with the specified list of component elements and
	 * settings. These are to be used by the {@link #drawHTML() drawHTML()} method.
	 *@param componentElements
	 *The list of component elements that are to be used by {@link #drawHTML() drawHTML()}.
	 *@param settings
	 *The properties to customize the {@link #drawHTML() drawHTML()} method.
	 */
	public VerticalBarGraphWidget(ComponentElement[] componentElements, Properties settings) {
		super(componentElements, settings);
	}

	/**
	 *Renders this widget as an HTML image tag.
	 */
	public StringBuffer drawHTML() {
		// With no elements nothing is drawn and no image file is painted.
		if (componentElements == null || componentElements.length == 0)
			return new StringBuffer();
		StringBuffer screen = new StringBuffer();
		VerticalBarGraph hbg = new VerticalBarGraph(this, settings);
		// The graph is painted to an image file first; only the file name is used in the tag.
		File imageFile = hbg.paintJPG("VerticalBarGraph");
		String imagePathName = this.getVirtualImagePathName();
		String alternateText = this.getAlternateText();
		String alternateTextAttribute = "";
		if (alternateText != null)
			alternateTextAttribute = "alt=\"" + this.getAlternateText() + "\"";
		screen
			.append(
				"<img src=\""
					+ (imagePathName != null ? (imagePathName + File.separator + imageFile.getName()) : "")
					+ "\" "
					+ alternateTextAttribute
					+ " />");
		return screen;
	}
}
