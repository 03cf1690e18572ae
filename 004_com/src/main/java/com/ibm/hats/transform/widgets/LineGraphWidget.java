/*
 * Renders a line graph for the widget's component elements as an HTML image tag. It creates a
 * LineGraph from this widget and its settings, has it write a JPG file, and points the img src at
 * that file under the virtual image path. With no elements it returns an empty buffer.
 */
package com.ibm.hats.transform.widgets;

import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.transform.graph.LineGraph;
import com.ibm.hats.transform.renderers.HTMLRenderer;

import java.io.File;
import java.util.Properties;

/**
* LineGraphWidget, renders a line graph as an image
*
*/
public class LineGraphWidget extends GraphWidget implements HTMLRenderer {
	private static final String Copyright = "(C) Copyright IBM Corp. 2003.";
	public final static String CLASS_NAME = "com.ibm.hats.transform.widgets.LineGraphWidget";

	/**
	 * LineGraphWidget constructor
	 */
	public LineGraphWidget(ComponentElement[] componentElements, Properties settings) {
		super(componentElements, settings);
	}

	public StringBuffer drawHTML() {
		if (componentElements == null || componentElements.length == 0) {
			return new StringBuffer();
		}

		StringBuffer screen = new StringBuffer();

		LineGraph hbg = new LineGraph(this, settings);

		//create the JPG file
		File imageFile = hbg.paintJPG("LineGraph");

		String imagePathName = getVirtualImagePathName();

		String alternateText = getAlternateText();
		String alternateTextAttribute = "";
		if (alternateText != null) {
			alternateTextAttribute = "alt=\"" + getAlternateText() + "\"";
		}

		// The src is the virtual path joined to the image file name with File.separator; if no
		// virtual path is set, the src is empty. The alt attribute is added only when alternate
		// text is present.
		screen.append(
				"<img src=\""
					+ (imagePathName != null ? imagePathName + File.separator + imageFile.getName() : "")
					+ "\" "
					+ alternateTextAttribute
					+ " />");

		return screen;
	}

}
