/*
 * Converts transformation JSPs for one portlet type: the inherited JSP conversion runs first, and
 * its output is then passed through PortletUtil.separateScriptBodyTag twice, once for each of two
 * script paths under /common.
 */
package com.ibm.hats.studio.portlet;

import java.lang.reflect.InvocationTargetException;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;

public class TransformationConversionOperation extends JspConversionOperation {

	public static final String Copyright = "\u00a9 Copyright IBM Corp. 2007, 2013.";
	public TransformationConversionOperation(IFile jspFile, String portletType) {
		super(jspFile, portletType);
	}

	public TransformationConversionOperation(Vector jspFiles, String portletType) {
		super(jspFiles, portletType);
	}

	protected String convert(IFile jspFile, String jspContent)
			throws CoreException, InvocationTargetException, InterruptedException {

		String convertedContent = super.convert(jspFile, jspContent);

		// Separate the script bodies of the recorder's lxgw and kbs script tags
		convertedContent = PortletUtil.separateScriptBodyTag(convertedContent, "/common/lxgwfunctions.js");
		// Each call takes the output of the call before it, so the kbs pass works on text the lxgw
		// pass may already have changed.
		convertedContent = PortletUtil.separateScriptBodyTag(convertedContent, "/common/kbs.js");

		return convertedContent;
	}

}
