/*
 * Produces the page designer's visual for a JSON tag. The start and end callbacks both read the
 * tag's attributes into fields and show a JSON variable name, which HTMLUniqueIDManager builds
 * from the variable name, iteration counter, render id and component element id. The iteration,
 * render id and element id attributes use the names RenderTagVisualizer defines. The visual is
 * read-only and the default attribute view is used.
 */
package com.ibm.hats.studio.pdext.vct;

import com.ibm.etools.webedit.vct.Context;
import com.ibm.etools.webedit.vct.VisualizerReturnCode;
import com.ibm.hats.transform.html.HTMLUniqueIDManager;

import org.eclipse.core.resources.IProject;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * This class is the content model visualizer for the HATS:JSON tag.
 */
public class JSONTagVisualizer extends HATSCustomTagVisualizer implements
		VCTCommonConstants {

	public static final String Copyright = "© Copyright IBM Corp. 2007, 2013.";
	public static final String CLASS_NAME = "com.ibm.hats.studio.pdext.vct.JSONTagVisualizer";

	// Editor related
	private IProject project;

	public static final String PREFIX_JSON_VARIABLE = "HATSJSON_"; //$NON-NLS-1$

	/**
	 * doStart : generate the JSON variable name
	 */
	public VisualizerReturnCode doStart(Context context) {
		Node node = context.getSelf();
		// With no DOM node, the raw tag source is shown as is and IGNORE is returned, so no
		// attributes are read.
		if (node == null) {
			context.putVisual(context.getSelfString() + "");
			return VisualizerReturnCode.IGNORE;
		}

		// Attributes must be read before the name is built, because the name is made from the
		// fields this call fills.
		retrieveNodeAttributes(node);
		project = VCTCommonFunctions.getProjectFromContext(context);
		context.putVisual(HTMLUniqueIDManager.createJSONVariableName(variableName,
				iterationCounter, renderId, componentElementId));

		return VisualizerReturnCode.OK;
	}

	/**
	 * doEnd : generate the JSON variable name
	 */
	public VisualizerReturnCode doEnd(Context context) {
		// Repeats the start-tag steps, so the end tag shows the same name for the same attributes.
		Node node = context.getSelf();
		if (node == null) {
			context.putVisual(context.getSelfString() + "");
			return VisualizerReturnCode.IGNORE;
		}

		retrieveNodeAttributes(node);
		project = VCTCommonFunctions.getProjectFromContext(context);
		context.putVisual(HTMLUniqueIDManager.createJSONVariableName(variableName,
				iterationCounter, renderId, componentElementId));

		return VisualizerReturnCode.OK;
	}

	/**
	 * These defaults hold until retrieveNodeAttributes reads an Element node.
	 */
	protected boolean createVariable = false;
	protected boolean createScriptTag = false;
	protected boolean createOneJSONObject = false;
	/**
	 * Matches the default RenderTagVisualizer builds from PREFIX_JSON_VARIABLE plus "$".
	 */
	protected String variableName = "HATSJSON_$";
	protected String iterationCounter;
	protected String renderId;
	protected String componentElementId;

	public static final String ATT_CREATEVARIABLE = "createVariable"; //$NON-NLS-1$
	public static final String ATT_CREATESCRIPTTAG = "createScriptTag"; //$NON-NLS-1$
	public static final String ATT_CREATEONEJSONOBJECT = "createOneJSONObject"; //$NON-NLS-1$
	public static final String ATT_VARIABLENAME = "variableName"; //$NON-NLS-1$

	/**
	 * retrieve attributes for tag
	 */
	private void retrieveNodeAttributes(Node node) {
		if (node == null) {
			return;
		}

		if (node instanceof Element) {
			Element e = (Element) node;

			// Reads attribute names defined by RenderTagVisualizer, so the iteration values here
			// use that class's constants.
			String parm = e.getAttribute(RenderTagVisualizer.ATT_JSON_COUNT_FOR_ITERATION_COUNT);
			if (parm != null) {
				iterationCounter = parm;
			}
			
			parm = e.getAttribute(RenderTagVisualizer.ATT_ELEMENT_ID_FOR_ITERATION_COUNT);
			if (parm != null) {
				componentElementId = parm;
			}
			
			parm = e.getAttribute(RenderTagVisualizer.ATT_RENDER_ID_FOR_ITERATION_COUNT);
			if (parm != null) {
				renderId = parm;
			}
			
			parm = e.getAttribute(ATT_CREATEVARIABLE);
			if (parm != null) {
				// Boolean.parseBoolean gives true only for "true" in any letter case and false for
				// any other text, for example "yes".
				createVariable = Boolean.parseBoolean(parm);
			}
			
			parm = e.getAttribute(ATT_CREATESCRIPTTAG);
			if (parm != null) {
				createScriptTag = Boolean.parseBoolean(parm);
			}

			parm = e.getAttribute(ATT_CREATEONEJSONOBJECT);
			if (parm != null) {
				createOneJSONObject = Boolean.parseBoolean(parm);
			}

			// The variable name is the first argument to createJSONVariableName in both callbacks.
			parm = e.getAttribute(ATT_VARIABLENAME);
			if (parm != null) {
				variableName = parm;
			}
		}
	}

	@Override
	public boolean isReadOnlyVisual() {
		return true;
	}

	@Override
	public boolean useCustomAttributeView() {
		return false;
	}

}
