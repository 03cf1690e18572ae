/*
 * Paints a line graph of the component elements to a JPG file through LineGraph and returns an img
 * tag that points at that file, logging entry and exit when logging is enabled.
 */
package com.ibm.hats.transform.widgets;

import com.ibm.hats.transform.context.ContextAttributes;
import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.transform.graph.LineGraph;
import com.ibm.hats.transform.renderers.HTMLRenderer;

import java.io.File;
import java.util.Properties;
import java.util.logging.Logger;

public class LineGraphWidget extends GraphWidget implements HTMLRenderer {

	public static final String CLASS_NAME = "com.ibm.hats.transform.widgets.LineGraphWidget";

	public LineGraphWidget(ComponentElement[] componentElements,
			Properties customProperties) {
		super(componentElements, customProperties);
	}

	public StringBuffer drawHTML() {
		// log entry
		if (ContextAttributes.anyLogging) {
			try {
				((Logger) contextAttributes.get("hsrLogger")).entering(CLASS_NAME, "drawHTML");
			} catch (Exception e) {
			}
		}

		String imageString = "";
		if (componentElements == null || componentElements.length == 0) {
			if (ContextAttributes.anyLogging) {
				try {
					((Logger) contextAttributes.get("hsrLogger")).exiting(CLASS_NAME, "drawHTML",
							new StringBuffer());
				} catch (Exception e) {
				}
			}
			return new StringBuffer();
		}

		StringBuffer sb = new StringBuffer();
		// The graph file is written before the tag is built, and the tag uses only that file's
		// name.
		File f = new LineGraph(this, settings).paintJPG("LineGraph");

		String path = this.getVirtualImagePathName();
		String altText = this.getAlternateText();
		// A null alternate text leaves the alt attribute out entirely.
		if (altText != null) {
			altText = "alt=\"" + this.getAlternateText() + "\"";
		} else {
			altText = "";
		}
		// With path "img" and a file named "g.jpg", the src is "img" plus File.separator plus
		// "g.jpg". A null path leaves src empty.
		imageString = "<img src=\""
				+ (path != null ? (path + File.separator + f.getName()) : "")
				+ "\" " + altText + " />";
		sb.append(imageString);
		if (ContextAttributes.anyLogging) {
			try {
				((Logger) contextAttributes.get("hsrLogger")).exiting(CLASS_NAME, "drawHTML", sb);
			} catch (Exception e) {
			}
		}

		return sb;
	}

}
