// Stand-in for the message-set core model (com.ibm.etools.msg.coremodel) of the message-set tooling, not on any public registry: only the members this project calls.
package com.ibm.etools.msg.coremodel.resource.mxsd;

import org.w3c.dom.Element;

/**
 * Composes the app-info elements of model objects into the form written to a schema and
 * decomposes them when read; the form written is the element itself.
 */
public class MXSDCompositor {
	private static final MXSDCompositor INSTANCE = new MXSDCompositor();

	protected MXSDCompositor() {
	}

	public static MXSDCompositor getInstance() {
		return INSTANCE;
	}

	public Element compose(Element element) {
		return element;
	}

	public static Element decompose(Element element) {
		return element;
	}

	/** The app-info element to read the top model object named tagName from. */
	public Element handleTopMRObjectCASEBWD(Element appInfo, String tagName) {
		return appInfo;
	}
}
