/*
 * Shows a HATS element-id custom tag in the visual editor as read-only text: the component element
 * id name built by HTMLUniqueIDManager. doStart and doEnd both copy the tag's attributes into the
 * elementId, iterationCounter and renderId fields and then build the same name, so the start and
 * end visuals match. These fields keep their values between calls on one instance.
 */
package com.ibm.hats.studio.pdext.vct;

import com.ibm.etools.webedit.vct.Context;
import com.ibm.etools.webedit.vct.VisualizerReturnCode;
import com.ibm.hats.transform.html.HTMLUniqueIDManager;

import org.eclipse.core.resources.IProject;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class ElementIdTagVisualizer extends HATSCustomTagVisualizer implements
		VCTCommonConstants {
	public final static String Copyright = "\u00a9 Copyright IBM Corp. 2007, 2013.";

	public final static String CLASS_NAME = "com.ibm.hats.studio.pdext.vct.ElementIdTagVisualizer";

	private IProject project;

	public com.ibm.etools.webedit.vct.VisualizerReturnCode doStart(
			Context context) {
		Node node = context.getSelf();
		if (node == null) {
			return VisualizerReturnCode.IGNORE;
		}
		retrieveNodeAttributes(node);
		project = VCTCommonFunctions.getProjectFromContext(context);
		// The name is built from the three fields as they stand after retrieveNodeAttributes, so
		// any attribute that was not read keeps its earlier value.
		context.putVisual(HTMLUniqueIDManager.createComponentElementIdName(
				elementId, iterationCounter, renderId));
		return VisualizerReturnCode.OK;
	}

	public com.ibm.etools.webedit.vct.VisualizerReturnCode doEnd(Context context) {
		Node node = context.getSelf();
		if (node == null) {
			return VisualizerReturnCode.IGNORE;
		}
		retrieveNodeAttributes(node);
		project = VCTCommonFunctions.getProjectFromContext(context);
		context.putVisual(HTMLUniqueIDManager.createComponentElementIdName(
				elementId, iterationCounter, renderId));
		return VisualizerReturnCode.OK;
	}

	/**
	 * The defaults "0", "0" and "#" apply only until an attribute value replaces them, and nothing
	 * resets them for a later tag.
	 */
	protected String iterationCounter = 0 + "";
	protected String renderId = 0 + "";
	protected String elementId = "#";

	// name strings
	public static final String ATT_ELEMENT_ID = "elementId";

	public String getElementId() {
		return elementId;
	}

	public void setElementId(String elementId) {
		this.elementId = elementId;
	}

	/**
	 * A non-Element node leaves every field unchanged. Each non-null attribute value overwrites
	 * its field: RenderTagProvidedComponentElementId fills iterationCounter and
	 * RenderTagProvidedRenderTagId fills renderId.
	 */
	private void retrieveNodeAttributes(Node domNode) {

		if (domNode == null || !(domNode instanceof Element)) {
			return;
		}

		Element elem = (Element) domNode;
		String parm = elem
				.getAttribute("RenderTagProvidedComponentElementId");
		if (parm != null) {
			iterationCounter = parm;
		}
		parm = elem.getAttribute("RenderTagProvidedRenderTagId");
		if (parm != null) {
			renderId = parm;
		}
		parm = elem.getAttribute(ElementIdTagVisualizer.ATT_ELEMENT_ID);
		if (parm != null) {
			elementId = parm;
		}
	}

	/**
	 * Returns true so the editor treats the generated id text as read-only.
	 */
	@Override
	public boolean isReadOnlyVisual() {
		return true;
	}

	@Override
	public boolean useCustomAttributeView() {
		return false;
	}

}
